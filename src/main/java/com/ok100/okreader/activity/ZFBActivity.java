/*
 * Lets the user view, edit and delete the ali account name and number stored for them. On start,
 * httpUserInfo fills the two EditTexts from the user-info response. The edit icon opens
 * EditAliAccountDialog: its first item enables both fields and shows the commit button, and its
 * second opens a confirmation that sends the delete request. The commit button checks both fields
 * and sends them as JSON to editAccount. Every request runs on the io scheduler and reports on the
 * main thread, where errno 0 means success and any other value shows errmsg in a toast.
 */
package com.ok100.okreader.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ok100.okpay.PayContract;
import com.ok100.okpay.PayPresenter;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.dialog.EditAliAccountDialog;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.ActivityBarSettingUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ZFBActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View {
    /**
     * num holds the account number and anncount the real name; httpUserInfo and httpTixian both
     * keep this pairing.
     */
    @BindView(R.id.num)
    EditText num;
    @BindView(R.id.anncount)
    EditText anncount;
    /**
     * Made visible by the edit dialog's first item.
     */
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected PayContract.Presenter bindPresenter() {
        return new PayPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
      httpUserInfo();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks the ids up under the window's decor view, so the layout must already be in
        // place when this runs after super.onCreate.
        ButterKnife.bind(this);
    }


    @Override
    protected int getContentId() {
        return R.layout.activity_account_zfb;
    }

    @Override
    public void complete() {

    }
    private void httpUserInfo() {
        RemoteRepository.getInstance()
                .getApi()
                .getUserInfo()
                .map(new Function<UserInfoBean, UserInfoBean>() {
                    @Override
                    public UserInfoBean apply(UserInfoBean data) throws Exception {

                        return data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserInfoBean data) {
                        String msg = data.getErrmsg();
                        // errno 0 fills the two fields from the data part; any other code leaves
                        // them as they are and shows errmsg.
                        if (data.getErrno() == 0) {
                            anncount.setText(data.getData().getAliRealName());
                            num.setText(data.getData().getAliAccountNumber());
                        }else {
                            Toast.makeText(ZFBActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }



    @Override
    public void showError() {

    }



    /**
     * One handler serves three ids; the click listeners that call it are attached by
     * ZFBActivity_ViewBinding.
     */
    @OnClick({R.id.tv_commit, R.id.iv_edit,R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit://提交
                httpTixian();
                break;
            case R.id.iv_edit:
                showDialog();
                break;
            case    R.id.back:
                finish();
                break;
        }
    }



    /**
     * The dialog reports the user's pick through three callbacks, and item3 does nothing.
     */
    public void showDialog() {
        EditAliAccountDialog dialog = new EditAliAccountDialog(ZFBActivity.this);
        dialog.setCancelable(true);
        dialog.setOnItemDialogListener(new EditAliAccountDialog.EditAliAccListener() {
            @Override
            public void item1() {
                // Enables both fields, moves focus to the account number and reveals the commit
                // button.
                num.setEnabled(true);
                anncount.setEnabled(true);
                num.requestFocus();
                tvCommit.setVisibility(View.VISIBLE);
            }

            @Override
            public void item2() {
                deleteAli();
            }

            @Override
            public void item3() {

            }




        });
        showDialogStateLoss(dialog, "applyTixianDialog");
    }
    // 删除支付宝账号
    public  void  deleteAli() {
        // Empty title; the content asks for confirmation, the first button deletes and the second
        // cancels.
        String title = "";
        String content = "您确定要删除吗？";
        String title_1 = "删除";
        String title_2 = "取消";
        DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(ZFBActivity.this, title, content, title_1, title_2);
        defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String index) {
                // The first button sends the delete request; the dialog is not dismissed in this
                // callback.
                httpDelete();
            }

            @Override
            public void setChoose2(String index) {
             // The second button only closes the confirmation.
             defultDialogIOSpop.dismiss();
            }
        });
        showDialog(defultDialogIOSpop, "defultDialogIOSpop");
    }
    private   void  httpDelete() {
        // The body sent is {} with a JSON content type, so the delete call carries no fields.
        JsonObject jsonObject = new JsonObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());

        RemoteRepository.getInstance()
                .getApi()
                .delAccount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean data) {
                        // On success a toast is shown and the screen closes; otherwise errmsg is
                        // shown and the screen stays open.
                        if (data.getErrno() == 0) {
                            Toast.makeText(ZFBActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    finish();
                        } else {
                            String msg = data.getErrmsg();
                            Toast.makeText(ZFBActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }



    /**
     * Checks the account number first and then the name, stopping at the first empty one with a
     * toast; isEmpty only rejects zero-length text, so a single space passes.
     */
    private void httpTixian() {
        String strZHB = anncount.getText().toString();
        String strName = num.getText().toString();
        if (TextUtils.isEmpty(strName)) {
            Toast.makeText(this, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(strZHB)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // Keys follow the same pairing as httpUserInfo: num's text goes to aliAccountNumber and
        // anncount's text to aliRealName.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("aliAccountNumber",strName);
        jsonObject.addProperty("aliRealName",strZHB);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
               ,jsonObject.toString());

        RemoteRepository.getInstance()
                .getApi()
               .editAccount(body)
                .map(new Function<DefultBean, DefultBean>() {
                    @Override
                    public DefultBean apply(DefultBean data) throws Exception {

                        return data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean data) {
                        // Success only shows a toast; the screen stays open with the entered
                        // values.
                        if (data.getErrno() == 0) {
                            Toast.makeText(ZFBActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {

                            Toast.makeText(ZFBActivity.this, data.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }


}
