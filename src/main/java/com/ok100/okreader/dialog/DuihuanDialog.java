/*
 * Lets the user exchange account balance for another unit: it shows the balance, checks an amount
 * typed in, and posts it to the moneyToMb endpoint. init shows the constructor balance and starts
 * httpUserInfo to replace it with the server value. A tap on tv_commit first runs HttpGetTokenUtil
 * and calls httpDuihuan only if that succeeds. tv_commit is disabled for the whole chain, and each
 * validation exit, the token failure and both network outcomes turn it back on. On success the
 * optional ApplyTixianDialogListener receives the entered text and the dialog closes.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.bean.MoneyToMbBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.BaseDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressLint("ValidFragment")
public class DuihuanDialog extends BaseDialog implements View.OnClickListener {

    private EditText edittext;
    public TextView tv_commit;
    public TextView tv_money;
    public TextView tv_all_money;
    /**
     * Balance as text. It starts as the constructor value, is replaced by the fetched
     * divisionBalance, and is the upper bound httpDuihuan checks the input against.
     */
    private String money;
    private LinearLayout ll_bg;
    private RelativeLayout rl_bg;
    private Context context;

    /**
     * Needs init to have run first, because tv_money is bound there.
     */
    public void setTv_money() {
        tv_money.setText("可用余额："+money);
    }

    public DuihuanDialog(Context context, String money) {
        this.money = money;
        this.context = context;
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_apply_duihuan;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setCancelable(true);
        edittext = (EditText) view.findViewById(R.id.edittext);
        tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        tv_all_money = (TextView) view.findViewById(R.id.tv_all_money);
        edittext = (EditText) view.findViewById(R.id.edittext);
        rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
        SpannableString ss = new SpannableString("请输入兑换金额，1元兑换10竹子");//定义hint的值
        // With its dip flag set to true, AbsoluteSizeSpan draws the whole hint at 14dp, apart from
        // the text size of the field.
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edittext.setHint(ss);
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This empty listener makes the inner panel consume its taps, so they do not reach rl_bg
        // and close the dialog.
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the token request so that repeated taps cannot start a second
                // exchange; each outcome below turns it back on.
                tv_commit.setClickable(false);
                new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean bean) {
                        httpDuihuan();
                    }

                    @Override
                    public void fail() {
                        tv_commit.setClickable(true);
                    }
                }).httpGetToken();

            }
        });
        tv_all_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the whole balance text into the field as the amount to exchange.
                edittext.setText(money);
            }
        });
        // Shows the constructor balance right away; httpUserInfo overwrites both the field and the
        // label when its response arrives.
        if (!TextUtils.isEmpty(money)){
            setTv_money();
        }
        httpUserInfo();




    }

    @Override
    public void onClick(View v) {

    }

    private ApplyTixianDialogListener applyTixianDialogListener;

    /**
     * Optional: httpDuihuan checks it for null before calling it.
     */
    public interface ApplyTixianDialogListener {
        void paySuccess(String money);
    }

    public void setOnOffDialogListener(ApplyTixianDialogListener applyTixianDialogListener) {
        this.applyTixianDialogListener = applyTixianDialogListener;
    }

    /*兑换*/
    private void httpDuihuan() {
        // Final so that the success handler can use the same text in its message.
        final String editString = edittext.getText().toString();
        if (TextUtils.isEmpty(editString)) {
            Toast.makeText(context, "您输入的兑换金额有误，请重新输入", Toast.LENGTH_SHORT).show();
            tv_commit.setClickable(true);
            return;
        }
        // Inputs longer than 10 characters are refused before any parsing.
        if (editString.length() > 10) {
            Toast.makeText(context, "数值太大，请从新输入", Toast.LENGTH_SHORT).show();
            tv_commit.setClickable(true);
            return;
        }
        // Float.valueOf throws on input that is not a number, and also when money is null or not a
        // number, so all of these end in the catch. Example: with a balance of "20", input "25"
        // gives 25 > 20 and shows the low-balance toast, while input "abc" ends in the catch.
        try {
            if (Float.valueOf(editString) > Float.valueOf(money)) {
                Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
                tv_commit.setClickable(true);
                return;
            }
        } catch (Exception e) {
             Toast.makeText(context, "数值不正确", Toast.LENGTH_SHORT).show();
            tv_commit.setClickable(true);
            return;
        }


        // 数据区
        JsonObject data = new JsonObject();
        // The amount is sent as the raw typed string, not as the parsed float.
        data.addProperty("money", editString);
        // 请求体
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());
        // 请求
        RemoteRepository.getInstance().getApi().moneyToMb(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MoneyToMbBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MoneyToMbBean data) {
                        // An errno of 0 means success. Any other value shows the server's errmsg
                        // and leaves the dialog open for another try.
                        if (data.getErrno() == 0) {
                            // A literal "0" is appended to the typed amount, so an input of 5
                            // reads as 50, in line with the ten-to-one rate stated in the hint.
                            Toast.makeText(context, "兑换完成！增加" + editString + "0竹子", Toast.LENGTH_SHORT).show();
                            if (applyTixianDialogListener != null) {
                                applyTixianDialogListener.paySuccess(edittext.getText().toString());
                            }

                            dismiss();

                        } else {
                            Toast.makeText(context, data.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                        tv_commit.setClickable(true);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is only logged; no toast is shown and the dialog stays
                        // open.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        tv_commit.setClickable(true);

                    }
                });
    }


    /*
    * 请求用户信息
    */
    private void httpUserInfo() {
        // Replaces money and its label with the server's divisionBalance. On error it only logs,
        // so the constructor value stays in use as the limit.
        RemoteRepository.getInstance().getApi().getUserInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserInfoBean data) {
                        String errmsg = data.getErrmsg();
                        if (data.getErrno() == 0) {
                            if (data.getErrno() == 0) {
                                money = data.getData().getDivisionBalance() + "";
                                tv_money.setText("可用余额：" + money);
                            } else {
                                Toast.makeText(getActivity(), errmsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


}
