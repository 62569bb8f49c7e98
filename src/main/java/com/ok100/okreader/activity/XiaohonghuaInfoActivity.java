/*
 * Fetches the app configuration and shows one image from it. initWidget finds the ImageView, makes
 * the back view finish the activity, then starts the request on the io scheduler. The result
 * arrives on the main thread, where the activityByPk value is loaded into imageview with Glide.
 * The subscription is kept in configDisposable so onDestroy can dispose it, and the presenter
 * contract callbacks are left empty.
 */
package com.ok100.okreader.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.AppConfigBean;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class XiaohonghuaInfoActivity extends BaseMVPActivity<BookShelfContract.Presenter>
        implements BookShelfContract.View {
   /**
    * Data part of the last successful config response; null until onSuccess has run.
    */
   AppConfigBean.DataBean appConfigBean;
    ImageView imageview;
    /**
     * Set in onSubscribe and disposed in onDestroy, so a response arriving after destruction does
     * not reach onSuccess.
     */
    private Disposable configDisposable;

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }



    @Override
    protected void initWidget() {
        super.initWidget();

        // Assigned before the request starts, because onSuccess loads the image into this view.
        imageview = (ImageView) findViewById(R.id.imageview);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        httpMyFans("1");
    }
    private void httpMyFans(String lastId) {
        // The response passes through MyFunction before reaching the observer; observeOn makes the
        // callbacks run on the main thread, where Glide and view access happen.
        RemoteRepository.getInstance()
                .getApi()
                .appConfig(lastId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AppConfigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        configDisposable = d;
                    }

                    @Override
                    public void onSuccess(AppConfigBean appConfigBeans) {
                      // Keeps the data in a field, then uses the value of its activityByPk entry
                      // as the image URL.
                      appConfigBean=  appConfigBeans.getData();
                       String url= appConfigBean.getActivityByPk().getValue();
                        Glide.with(XiaohonghuaInfoActivity.this).load(url).into(imageview);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the image stays empty.
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }



    @Override
    protected void onDestroy() {
        // Null when initWidget never got as far as subscribing.
        if (configDisposable != null) {
            configDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_xiaohonghua_info;
    }

    /**
     * These contract callbacks do nothing here; the screen's only data comes from its own config
     * request.
     */
    @Override
    public void complete() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> bookList) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void finishUpdate() {

    }
}
