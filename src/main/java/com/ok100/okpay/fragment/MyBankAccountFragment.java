/*
 * Shows the user's bank account name and number and, when the Alipay config flag allows it, the
 * Alipay account number and real name. Both are fetched from the server in init and again each
 * time the fragment becomes visible. Results arrive on the main thread and are written straight
 * into the bound views. Taps on the two card layouts go to an optional ViewClickListener set by
 * the host, and nothing happens if none is set. The Alipay card is hidden whenever the user info
 * request reports an error or either Alipay field is empty.
 */
package com.ok100.okpay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.SignInfoBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyBankAccountFragment extends BaseFragment {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.anncount)
    TextView anncount;
    @BindView(R.id.name1)
    TextView name1;    @BindView(R.id.anncount1)
    TextView anncount1;


    @BindView(R.id.constraintlauyout)
    ConstraintLayout constraintlauyout;
    @BindView(R.id.constraintlauyout1)
    ConstraintLayout constraintlauyout1;



    @Override
    protected int getLayoutID() {
        return R.layout.layout_bank_account;
    }

    /**
     * The click handlers read the field at tap time, so the host can set or replace the listener
     * after init.
     */
    public void setViewClickListener(ViewClickListener viewClickListener1) {
        viewClickListener = viewClickListener1;
    }

    public ViewClickListener getViewClickListener() {
        return viewClickListener;
    }

    public ViewClickListener viewClickListener;

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        // The first card maps to clickView, the second card to clickViewZFB.
        constraintlauyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(viewClickListener!=null){
                    viewClickListener.clickView();
                }
            }
        });
        constraintlauyout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(viewClickListener!=null){
                    viewClickListener.clickViewZFB();
                }
            }
        });
        httSignInfoBean();
        // Only the exact string "0" disables Alipay; "1", "2" or any other value enables it. It
        // must be set before the check below, and onVisible reuses the stored value.
        isAlipay = !((App) App.getContext()).getAppConfigBean().getIsShowAlipay().getValue().equals("0");//1是开启

        if(isAlipay){
            httpUserInfo();
        }

    }

    /**
     * Both requests are sent again on every visibility change, so the shown details follow
     * server-side edits.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        httSignInfoBean();
        if(isAlipay){
            httpUserInfo();
        }
    }


    Boolean isAlipay =false;

    /**
     * Posts an empty JSON object, "{}", as the request body; the call runs on the io scheduler and
     * the result is delivered on the main thread so it can touch views.
     */
    private void httSignInfoBean() {
        JsonObject o = new JsonObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), o.toString());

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
                    public void onSuccess(SignInfoBean loginBean) {
                        // errno 0 means success; if data is null the previous texts stay as they
                        // were.
                        if (loginBean.getErrno() == 0) {

                            if (loginBean.getData() != null) {
                                name.setText(loginBean.getData().getName());
                                anncount.setText(loginBean.getData().getBankAccount());
                            }
                        } else {
                            Toast.makeText(getActivity(), loginBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the views keep whatever they showed before.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

//请求获取收款码
    private void httpUserInfo() {
        // The identity map passes the UserInfoBean through unchanged.
        RemoteRepository.getInstance()
                .getApi()
                .getUserInfo()
                .map(loginBean -> loginBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(UserInfoBean loginBean) {
                        String message = loginBean.getErrmsg();
                        if (loginBean.getErrno() == 0) {
                            //当名字和收款码有空时候隐藏收款码
                            if(TextUtils.isEmpty(loginBean.getData().getAliAccountNumber()) || TextUtils.isEmpty(loginBean.getData().getAliRealName())){
                                constraintlauyout1.setVisibility(View.GONE);
                            }else{
                                constraintlauyout1.setVisibility(View.VISIBLE);
                                anncount1.setText(loginBean.getData().getAliAccountNumber());
                                name1.setText(loginBean.getData().getAliRealName());
                            }
                        } else {
                            // Any error response hides the Alipay card, as well as showing errmsg
                            // in a toast.
                            constraintlauyout1.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
    /**
     * The host implements this to react to the bank card (clickView) and the Alipay card
     * (clickViewZFB).
     */
    public interface ViewClickListener{
        void clickView();
        void clickViewZFB();
    }

}
