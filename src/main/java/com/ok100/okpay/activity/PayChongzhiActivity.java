/*
 * Shows a paged list of records fetched 20 at a time with getOrderList and rendered by
 * ChongzhiListAdapter inside a SmartRefreshLayout. The shared field page drives every request:
 * pull-to-refresh resets it to 1, load-more increments it, and httpGetOrderList reads it both when
 * sending and when handling the reply. A reply for page 1 replaces the adapter's rows and later
 * pages are appended. Once page reaches the server's page count, further load-more is switched
 * off, and a failed request steps page back so the same page is asked for again.
 */
package com.ok100.okpay.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ok100.okpay.PayContract;
import com.ok100.okpay.PayPresenter;
import com.ok100.okpay.adapter.ChongzhiListAdapter;
import com.ok100.okpay.bean.PayChongzhiBean;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PayChongzhiActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View{

    /**
     * Created in initWidget after the first request is sent; the reply is delivered through the
     * main thread, so its callback runs after initWidget returns and finds this set.
     */
    ChongzhiListAdapter chongzhiListAdapter;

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
     * One-based page number shared by the refresh and load-more listeners and by the response
     * callback, which uses it to choose between replacing and appending.
     */
    int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler to this activity's views.
        ButterKnife.bind(this);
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

    @Override
    protected void initWidget() {
        super.initWidget();
        httpGetOrderList();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this,true);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // The next page is requested only when the user drags up past the end of the list, not
        // automatically when the bottom is reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply replace the list instead of appending to
                // it.
                page=1;
                httpGetOrderList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError moves it back if the request
                // fails.
                page++;
                httpGetOrderList();
            }
        });
        chongzhiListAdapter = new ChongzhiListAdapter(PayChongzhiActivity.this);
        recycleview.setLayoutManager(new LinearLayoutManager(PayChongzhiActivity.this));
        recycleview.setAdapter(chongzhiListAdapter);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_pay_chongzhi;
    }

    @Override
    protected PayContract.Presenter bindPresenter() {
        return new PayPresenter();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * Requests the current page with a page size of 20, maps the reply through MyFunction, runs
     * the call on the IO scheduler and delivers the result on the main thread.
     */
    private void httpGetOrderList() {
        RemoteRepository.getInstance()
                .getApi()
                .getOrderList(page,20)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PayChongzhiBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(PayChongzhiBean bean) {
                        // An errno of 0 is the only reply treated as success.
                        if (bean.getErrno()==0){
                            // The first page replaces the adapter's rows; a null list leaves the
                            // rows already shown in place.
                            if (page==1){
                                if (bean.getData().getList() != null) {
                                    chongzhiListAdapter.setNewData(bean.getData().getList());
                                }
                            }else {
                                // Later pages are added after the existing rows.
                                chongzhiListAdapter.addData(bean.getData().getList());
                                chongzhiListAdapter.notifyDataSetChanged();
                            }
                            // Both indicators are finished because either a refresh or a load-more
                            // may have started this request.
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            // For example, with pages = 3, loading page 3 gives 3 >= 3, so the
                            // footer reports no more data and stops offering load-more.
                            if (page>=bean.getData().getPages()){
                                refreshLayout.setNoMoreData(true);
                            }
                        }else {
                            // Any non-zero errno empties the list and stops both indicators, and
                            // page keeps its current value.
                            ArrayList<PayChongzhiBean.DataBean.ListBean> listBeans = new ArrayList<>();
                            chongzhiListAdapter.setNewData(listBeans);
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Steps back to the page that failed, so the next load-more asks for it
                        // again. Both indicators are finished here, whichever one started the
                        // request.
                        if (page>1){
                            page--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }


}
