/*
 * Shows the verified real name and ID number after verification has succeeded. On setup it fetches
 * the certify info once from the server and fills two labels, each prefixed with a fixed caption.
 * A non-zero errno shows the server message instead, and of the bound clicks only back has any
 * effect.
 */
package com.ok100.okreader.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.CertifySuccessBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 阿里学习活体检测成功
 */

public class AliInditifySuccessActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_ali_inditify_success;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        // The request is sent once, each time the widgets are initialised.
        getCertifyInfo();
    }

    /**
     * tv_name and tv_number are bound too, but they have no case in the switch, so clicking them
     * does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_name, R.id.tv_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getCertifyInfo(){
        RemoteRepository.getInstance()
                .getApi()
                .getCertifyInfo()
                .map(new MyFunction<CertifySuccessBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CertifySuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CertifySuccessBean certifySuccessBean) {
                        // errno 0 is the only branch that writes the labels.
                        if (certifySuccessBean.getErrno() == 0){
                            // Any exception while reading the data, such as a null data object, is
                            // swallowed and the labels keep their previous text.
                            try {
                                tvName.setText("真实姓名：" + certifySuccessBean.getData().getRealName());
                                tvNumber.setText("证件号码：" + certifySuccessBean.getData().getRealCardId());
                            }catch (Exception e){

                            }
                        }else{
                            Toast.makeText(AliInditifySuccessActivity.this,certifySuccessBean.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is only logged; no message is shown and the labels
                        // stay unchanged.
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }


}
