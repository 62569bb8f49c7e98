/*
 * Shows a withdrawal form seeded with the caller's balance string and posts the entered amount to
 * the withdraw API. Tapping commit disables the button, requests a token through HttpGetTokenUtil,
 * and only when that succeeds runs httpTixian. httpTixian checks the text against the balance and
 * sends it as a JSON body. The token failure, each validation failure and each network outcome
 * turn the button back on, so extra taps are ignored while a request is pending. A response with
 * errno 0 reports the amount to ApplyTixianDialogListener and dismisses; tapping the outer
 * background also dismisses.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.DefultBean;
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
public class ApplyTixianDialog extends BaseDialog implements View.OnClickListener {
    public TextView tv_commit,tv_money,tv_all_money;
    private ApplyTixianDialogListener applyTixianDialogListener;
    private RelativeLayout rl_bg;
    private LinearLayout ll_bg;
    private EditText edittext;
    /**
     * Balance string from the caller; it is shown in tv_money, copied into the field by the
     * all-amount button, and parsed as the upper limit in httpTixian.
     */
    private String money;

    /**
     * Needs tv_money, which is bound in init; init calls this only when money is non-empty, so an
     * empty balance leaves the layout's own text.
     */
    public void setTv_money() {
        tv_money.setText("可用余额："+money);
    }

    private Context context;

    public ApplyTixianDialog(Context context, String money) {
        this.money=money;
        this.context = context;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_apply_tixian;
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected void init(Bundle bundle, View view) {
        setCancelable(true);

        edittext=view.findViewById(R.id.edittext);
        tv_commit = view.findViewById(R.id.tv_commit);
        tv_money = view.findViewById(R.id.tv_money);
        tv_all_money = view.findViewById(R.id.tv_all_money);
        edittext = view.findViewById(R.id.edittext);
        rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
        // Taps on the full-screen background close the dialog.
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Swallow clicks on the content so they don't reach the dismissing background
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the token request so repeated taps cannot start overlapping
                // withdrawals.
                tv_commit.setClickable(false);

                // The withdrawal runs only after the token fetch succeeds; the bean it returns is
                // not used here.
                new HttpGetTokenUtil(getActivity(), new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean bean) {
                        httpTixian();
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
                // Fills the field with the whole balance string, which then passes the balance
                // check because equal amounts are allowed.
                edittext.setText(money);
            }
        });
        if (!TextUtils.isEmpty(money)){
            setTv_money();
        }
    }

    /**
     * Required by the implemented interface; this instance is never registered as a listener,
     * since init attaches anonymous listeners instead.
     */
    @Override
    public void onClick(View v) {
    }


    /**
     * 设置监听
     *
     * @param applyTixianDialogListener
     */
    public void setOnOffDialogListener(ApplyTixianDialogListener applyTixianDialogListener) {
        // The stored listener is called only after a response with errno 0, and it may be left
        // null.
        this.applyTixianDialogListener = applyTixianDialogListener;
    }

    /**
     * 对话框更新ui
     */
    public interface ApplyTixianDialogListener {
        /**
         * Receives the field's text as read when the response arrives, not the parsed float.
         */
        void paySuccess(String money);
    }

    /**
     * Rejects empty input, non-numeric input, input over 10 characters, and amounts above the balance. Any other
     * input is posted.
     */
    private void httpTixian() {
        // This local money shadows the balance field; this.money below still means the balance.
        String money=edittext.getText().toString();
        if (TextUtils.isEmpty(money)){
            Toast.makeText(context,"请重新输入提现金额",Toast.LENGTH_SHORT).show();
            tv_commit.setClickable(true);
            return;
        }
        // Length is checked before parsing, so "12345678901" (11 characters) is rejected even
        // though it would parse.
        if (money.length()>10){
            Toast.makeText(context,"数值太大，请从新输入",Toast.LENGTH_SHORT).show();
            tv_commit.setClickable(true);
            return;
        }
        float money_xianjin;
        try {
            // Float.valueOf also accepts forms such as "1e3" (1000.0) and surrounding whitespace,
            // which pass this step.
            money_xianjin=Float.valueOf(money);
        } catch (NumberFormatException e) {
            Toast.makeText(context,"请重新输入提现金额",Toast.LENGTH_SHORT).show();
            tv_commit.setClickable(true);
            return;
        }
        // Example: balance "100.5" and input "200" give 200.0 > 100.5, so the insufficient-balance
        // toast shows; input "100.5" is equal and goes on.
        float user_money=Float.valueOf(this.money);
        if (money_xianjin>user_money){
            Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
            tv_commit.setClickable(true);
            return;
        }
        // The raw input string is sent, not the parsed number, so "050" is posted as "050".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("money", money);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the toasts and view updates below happen.
        RemoteRepository.getInstance()
                .getApi().withdraw(requestBody).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        // errno 0 means success; any other value shows the server's errmsg and
                        // keeps the dialog open for another attempt.
                        if (defultBean.getErrno()==0){
                            Toast.makeText(context, "提现成功", Toast.LENGTH_SHORT).show();
                            if (applyTixianDialogListener!=null){
                                applyTixianDialogListener.paySuccess(edittext.getText().toString());
                            }
                            dismiss();
                        }else{
                            Toast.makeText(context, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                        tv_commit.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping errors are only logged, with no toast for the user.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        tv_commit.setClickable(true);
                    }
                });
    }
}
