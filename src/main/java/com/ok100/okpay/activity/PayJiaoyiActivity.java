/*
 * Shows a single, unpaged list from getGiltList in a XiaofeiListAdapter, with load-more turned
 * off. initWidget sets up the list and then sends the one request. The response callback fills the
 * adapter or shows the server's message. The BookShelfContract view callbacks have empty bodies,
 * so the presenter's results change nothing on this screen.
 */
package com.ok100.okpay.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ok100.okreader.R;
import com.ok100.okreader.adapter.XiaofeiListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.PayXiaofeiBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PayJiaoyiActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    @BindView(R.id.relativelayout_title)
    RelativeLayout relativelayoutTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initWidget before the request is sent, so the response callback always finds it.
     */
    private XiaofeiListAdapter xiaofeiListAdapter;
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this,true);
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this,true);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setEnableAutoLoadMore(false);
        // The request takes no page arguments, so there is nothing further to load and the
        // load-more footer stays off.
        refreshLayout.setEnableLoadMore(false);
        xiaofeiListAdapter = new XiaofeiListAdapter(this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(xiaofeiListAdapter);
        // This is sent only after the adapter is attached, so a reply can be shown at once.
        httpGetGiltList();
    }


    @Override
    protected int getContentId() {
        return R.layout.activity_pay_jiaoyi;
    }

    /**
     * This and the following contract callbacks are empty, so presenter results leave this screen
     * unchanged.
     */
    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finishUpdate() {

    }

    /**
     * Fetches the whole list in one call: it is mapped through MyFunction, run on the IO
     * scheduler, and its result is handled on the main thread.
     */
    private void httpGetGiltList() {
        RemoteRepository.getInstance()
                .getApi()
                .getGiltList()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PayXiaofeiBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(PayXiaofeiBean bean) {
                        if (bean.getErrno()==0){
                            // On success the list replaces the adapter's rows; a null list keeps
                            // whatever rows were shown.
                            if (bean.getData().getList() != null) {
                                xiaofeiListAdapter.setNewData(bean.getData().getList());
                            }
                        }else {
                            // A non-zero errno shows the server's errmsg as a short toast and
                            // leaves the list unchanged.
                            Toast.makeText(PayJiaoyiActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping failures are only logged; the list and the refresh
                        // layout are not touched.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }


    /**
     * The back icon closes the screen; a tap on the title is received but does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                break;
        }
    }

}
