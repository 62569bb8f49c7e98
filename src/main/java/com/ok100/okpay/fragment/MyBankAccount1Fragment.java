/*
 * Shows and edits the bank-card account. On init, and whenever the fragment becomes visible, it
 * reloads signInfo into the name, card number and phone views. Each time it becomes visible it
 * also locks the two edit fields. setEdittextState clears and unlocks those fields and shows
 * tv_commit, and typing then restyles the commit button through isAllInput. A commit tap checks
 * both fields and opens a ChangeBankAcountDialog, whose success callback passes a mobile and a
 * code to httSignUpdate. httSignUpdate posts the card data and on success switches the host's
 * pager to page 0. Delete goes through showDialog and a confirmation to delAccount. showDialog and
 * deleteAli cast the host to PayAccountActivity, while the update flow casts it to
 * BindAccountActivity, so each path needs its matching host.
 */
package com.ok100.okpay.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.ok100.okreader.activity.BindAccountActivity;
import com.ok100.okreader.dialog.ChangeBankAcountDialog;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.dialog.EditAliAccountDialog;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.SignInfoBean;
import com.ok100.okreader.model.bean.my.SignUpdateBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 银行卡账户
 */
public class MyBankAccount1Fragment extends BaseFragment {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bank_number)
    EditText tvBankNumber;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_bank_account1;
    }

    /**
     * Enters edit mode. Focus is requested before focusability changes, and both fields are
     * cleared, so the user retypes the card number and phone instead of editing the loaded values.
     */
    public void setEdittextState(boolean isEditable) {
        tvBankNumber.requestFocus();
        tvBankNumber.setFocusable(isEditable);
        tvBankNumber.setFocusableInTouchMode(isEditable);

        tvPhone.requestFocus();
        tvPhone.setFocusable(isEditable);
        tvPhone.setFocusableInTouchMode(isEditable);

        // Clearing the fields fires their TextWatchers, which return tv_commit to its grey style
        // because isAllInput is now false.
        tvPhone.setText("");
        tvBankNumber.setText("");
        tvCommit.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves edit mode. It removes focusability, hides tv_commit and reloads the saved values,
     * which overwrite anything that was typed.
     */
    public void setEditNoFocusable() {
        tvPhone.setFocusable(false);
        tvBankNumber.setFocusable(false);

        tvCommit.setVisibility(View.GONE);

        httSignInfoBean();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The watchers are installed before the first load, so the loaded values already set the
        // commit button's style.
        setEditChangeText(tvBankNumber);
        setEditChangeText(tvPhone);

        httSignInfoBean();
    }

    //获取当前的银行卡信息
    private void httSignInfoBean() {

        // The request body is the empty JSON object {}.
        JsonObject jsonObject = new JsonObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance()
                .getApi()
                .signInfo(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SignInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SignInfoBean signInfoBean) {
                        // Any exception thrown while reading the reply or filling the views is
                        // caught and ignored, leaving the views as they were.
                        try {
                            if (signInfoBean.getErrno() == 0) {
                                // A success reply with no data leaves all three views unchanged.
                                if (signInfoBean.getData() != null) {

                                    tvName.setText(signInfoBean.getData().getName());
                                    tvBankNumber.setText(signInfoBean.getData().getBankAccount());
                                    tvPhone.setText(signInfoBean.getData().getMobile());

                                }
                            } else {
                                Toast.makeText(getActivity(), signInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });


    }

    public void showDialog() {
        PayAccountActivity activity = (PayAccountActivity) getActivity();

        EditAliAccountDialog editAliAccountDialog = new EditAliAccountDialog(getActivity());
        editAliAccountDialog.setCancelable(true);
        editAliAccountDialog.setOnItemDialogListener(new EditAliAccountDialog.EditAliAccListener() {
            @Override
            public void item1() {
            }

            // Only item2 has an action in this fragment, and it starts the delete confirmation.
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

        JsonObject jsonObject = new JsonObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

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
                    public void onSuccess(DefultBean defultBean) {
                        // Returns early when the fragment is detached, because both the toast and
                        // finish need an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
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

    /**
     * True only when both the card number and the phone are non-empty; the name is not checked.
     * For example, card 6222 with an empty phone gives false.
     */
    public boolean isAllInput() {
        String strAccount = tvBankNumber.getText().toString();
        String mobile = tvPhone.getText().toString();

        if (!TextUtils.isEmpty(strAccount) && !TextUtils.isEmpty(mobile)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Re-evaluates isAllInput after every edit of the given field. With watchers on both fields,
     * the button style follows the pair.
     */
    public void setEditChangeText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isAllInput()) {
                    // White text on the active background when both fields are filled, and grey
                    // text on the inactive background otherwise. The style does not block clicks,
                    // because onClick checks the fields again itself.
                    tvCommit.setBackgroundResource(R.drawable.shape_aliinditify_commit_bg_true);
                    tvCommit.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_aliinditify_commit_bg);
                    tvCommit.setTextColor(Color.parseColor("#A3A5A4"));
                }
            }
        });
    }


    /**
     * tv_name is bound here but has no case in the switch, so tapping it does nothing.
     */
    @OnClick({R.id.tv_name, R.id.tv_commit})
    public void onClick(View view) {
        String accountNumber;
        switch (view.getId()) {
            case R.id.tv_commit:

                accountNumber = tvBankNumber.getText().toString();
                String mobile = tvPhone.getText().toString();
                // The phone is checked before the card number, so with both empty only the phone
                // prompt shows.
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(accountNumber)) {
                    Toast.makeText(getActivity(), "请输入银行卡号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The update is sent only after the dialog reports success with a mobile and a
                // code.
                showChangeBankDialog();

                break;
        }

    }

    public void showChangeBankDialog() {
        // Skipped when detached. Otherwise the host must be a BindAccountActivity, or the cast
        // throws.
        if (getActivity() == null) {
            return;
        }
        BindAccountActivity activity = (BindAccountActivity) getActivity();

        ChangeBankAcountDialog changeBankAcountDialog = new ChangeBankAcountDialog(getActivity());
        changeBankAcountDialog.setCancelable(true);
        changeBankAcountDialog.setChangeBankAcountListener(new ChangeBankAcountDialog.ChangeBankAcountListener() {
            @Override
            public void success(String userMobile, String code) {
                httSignUpdate(userMobile, code);
                // The dialog is dismissed right after the request is started, and the request goes
                // on without it.
                changeBankAcountDialog.dismiss();
            }

            @Override
            public void fail() {

            }
        });
        activity.showDialogStateLoss(changeBankAcountDialog, "changeBankAcountDialog");

    }

    private void httSignUpdate(String userMobile, String code) {

        // The fields are checked again because they can be edited between the commit tap and the
        // dialog's success.
        if (!isAllInput()) {
            Toast.makeText(getActivity(), "请填写完整信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // With phone 555, card 6222, code 1234 and userMobile 777, the body is
        // {"mobile":"555","bankAccount":"6222","code":"1234","userMobile":"777"}. mobile comes
        // from the field, while userMobile comes from the dialog.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", tvPhone.getText().toString());
        jsonObject.addProperty("bankAccount", tvBankNumber.getText().toString());
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("userMobile", userMobile);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance()
                .getApi()
                .signUpdate(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SignUpdateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SignUpdateBean signUpdateBean) {
                        if (signUpdateBean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                            if (getActivity() != null) {
                                BindAccountActivity activity = (BindAccountActivity) getActivity();
                                // After a successful update the host pager goes back to page 0.
                                activity.changeViewpager(0);
                            }
                        } else {
                            Toast.makeText(getActivity(), signUpdateBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        setEditNoFocusable();
    }
}
