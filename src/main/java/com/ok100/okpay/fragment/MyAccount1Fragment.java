/*
 * Shows, edits and deletes the account whose real name and number come from the user-info request.
 * On init it loads getUserInfo into the anncount and num fields. showDialog opens a menu: its
 * first item enables both fields and shows the commit button, and its second item leads through a
 * confirmation to httpDelete. Tapping tv_commit calls httpTixian, which checks the two fields and
 * posts them to editAccount. Both dialogs are shown through the host activity, which must be a
 * PayAccountActivity, and only the delete request's subscription is kept, to be disposed in
 * onDestroy.
 */
package com.ok100.okpay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ok100.okpay.activity.PayAccountActivity;
import com.ok100.okreader.R;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.dialog.EditAliAccountDialog;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyAccount1Fragment extends BaseFragment {


    /**
     * Holds the real name despite the field name. httpTixian sends it as aliRealName.
     */
    @BindView(R.id.anncount)
    EditText anncount;
    /**
     * Holds the account number, which httpTixian sends as aliAccountNumber.
     */
    @BindView(R.id.num)
    EditText num;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Subscription of the delete request. Disposing it in onDestroy stops a late reply from
     * reaching the callbacks.
     */
    private Disposable deleteDisposable;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_pay_mine1;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        httpUserInfo();
    }

    private void httpUserInfo() {
        // The reply passes through MyFunction before the observer sees it. The call runs on the io
        // scheduler and results arrive on the main thread, where the setText calls must run.
        RemoteRepository.getInstance()
                .getApi()
                .getUserInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        String errmsg = userInfoBean.getErrmsg();
                        // errno 0 means success. Any other value shows the server's errmsg as a
                        // toast and leaves both fields untouched.
                        if (userInfoBean.getErrno() == 0) {
                            anncount.setText(userInfoBean.getData().getAliRealName());
                            num.setText(userInfoBean.getData().getAliAccountNumber());


                        } else {
                            Toast.makeText(getActivity(), errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the fields stay as they were and the user
                        // sees no message.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    public void showDialog() {
        // The cast throws ClassCastException unless the host is a PayAccountActivity, and
        // showDialogStateLoss is called on that host.
        PayAccountActivity activity = (PayAccountActivity) getActivity();

        EditAliAccountDialog editAliAccountDialog = new EditAliAccountDialog(getActivity());
        editAliAccountDialog.setCancelable(true);
        editAliAccountDialog.setOnItemDialogListener(new EditAliAccountDialog.EditAliAccListener() {
            @Override
            public void item1() {

                // Enabling both fields and showing tv_commit is what makes an edit possible,
                // because only a tap on tv_commit sends the change.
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
        activity.showDialogStateLoss(editAliAccountDialog, "applyTixianDialog");
    }

    public void deleteAli() {
        PayAccountActivity activity = (PayAccountActivity) getActivity();

        DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(getActivity(), "", "您确定要删除吗？", "删除", "取消");
        // setChoose1 sends the delete request. setChoose2 only dismisses the dialog.
        defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String s) {
                httpDelete();
            }

            @Override
            public void setChoose2(String s) {
                defultDialogIOSpop.dismiss();
            }
        });

        activity.showDialog(defultDialogIOSpop, "defultDialogIOSpop");


    }

    private void httpDelete() {

        // The delete request body is the empty JSON object {}.
        JsonObject jsonObject = new JsonObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // Unlike the other requests here, this one is not mapped through MyFunction, so the raw
        // DefultBean reaches onSuccess.
        RemoteRepository.getInstance()
                .getApi()
                .delAccount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        deleteDisposable = d;
                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                            // A successful delete closes the host activity, leaving the account
                            // screen.
                            getActivity().finish();
                        } else {
                            String errmsg = defultBean.getErrmsg();
                            Toast.makeText(getActivity(), errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void httpTixian() {
        String realName = anncount.getText().toString();
        String accountNumber = num.getText().toString();
        // The account number is checked before the name, so with both empty only the account
        // prompt shows.
        if (TextUtils.isEmpty(accountNumber)) {
            Toast.makeText(getActivity(), "请输入支付宝账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        // For name A and number 123 the body becomes {"aliAccountNumber":"123","aliRealName":"A"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("aliAccountNumber",accountNumber);
        jsonObject.addProperty("aliRealName",realName);


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance()
                .getApi()
                .editAccount(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        // Success only shows a toast. The fields stay enabled and the commit
                        // button stays visible.
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null when httpDelete has not run.
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked(View view) {
        // Only tv_commit is bound to this handler.
        if (view.getId() == R.id.tv_commit) {
            httpTixian();
        }
    }
}
