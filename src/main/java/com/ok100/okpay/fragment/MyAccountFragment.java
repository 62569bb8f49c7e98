/*
 * Shows a summary of the Ali account. On init it fetches user info and writes the account number
 * into anncount, and a tap on the constraintlauyout container asks the fragment's listener to move
 * on through doNext. The reply is delivered on the main thread. An errno other than 0 shows errmsg
 * as a toast, and network failures are only logged.
 */
package com.ok100.okpay.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ok100.okreader.R;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付宝账户
 */
public class MyAccountFragment extends BaseFragment {
    @BindView(R.id.constraintlauyout)
    ConstraintLayout constraintlauyout;
    @BindView(R.id.anncount)
    TextView anncount;
    @BindView(R.id.name)
    TextView name;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_pay_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        constraintlauyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getListener can return null when no listener is set, and then the tap does
                // nothing.
                if(getListener()!=null){
                    getListener().doNext();
                }
            }
        });
        httpUserInfo();
    }

    private void httpUserInfo() {
        // MyFunction maps the reply before the observer sees it. The call runs on the io
        // scheduler, and the result is handled on the main thread so the view can be updated.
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
                        if (userInfoBean.getErrno() == 0) {

                            // Only the account number from the reply is displayed.
                            anncount.setText(userInfoBean.getData().getAliAccountNumber());

                        } else {
                            Toast.makeText(getActivity(), errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


}
