/*
 * Lists the user's withdrawal records in a RecyclerView backed by CashAdapter, fetched page by
 * page from getWithDrawList. init wires the adapter, an empty view and the refresh and load-more
 * listeners, then loads page 1. Pull-to-refresh clears the list and restarts at page 1, and
 * load-more requests the next page. Each response is flattened into month header rows followed by
 * that month's records and appended to the adapter. The shared page field decides which page every
 * request fetches.
 */
package com.ok100.okpay.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ok100.okpay.adapter.CashAdapter;
import com.ok100.okpay.bean.CashListBean;
import com.ok100.okreader.R;
import com.ok100.okreader.model.remote.RemoteRepository;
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

public class CashFragment  extends com.ok100.okreader.base.BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recycleview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    CashAdapter adapter;
    /**
     * One-based page index shared by refresh, load-more and httpList; its value at the moment
     * httpList runs decides which page is fetched.
     */
    int page=1;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pay_child;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        adapter = new CashAdapter(getContext());
        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleview.setAdapter(adapter);
        // Shown by the adapter when it holds no rows, such as right after a refresh clears it or
        // when the first page returns nothing.
        View view1 = View.inflate(getActivity(), R.layout.empty_view_zidingyi, null);
        adapter.setEmptyView(view1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                // Clearing before the request leaves the list empty while page 1 loads, and the
                // new rows are then appended onto this emptied list.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                httpList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page advances before the request is sent and is rolled back if the request
                // fails.
                page++;
                httpList();
            }
        });
        // Initial load of page 1, done once when the fragment's view is set up.
        httpList();
    }
    private void httpList() {
        RemoteRepository
                .getInstance()
                .getApi()
                .getWithDrawList(page)
                .map(new MyFunction<CashListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CashListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CashListBean bean) {
                        // Both finish calls run on every successful response, since either a
                        // refresh or a load-more may have started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A nonzero errno adds no rows and shows no message, but the refresh or
                        // load-more indicator has already been stopped above.
                        if (bean.getErrno() == 0) {
                            // When the response's total equals its page, load-more is switched
                            // off; for example total 3 and page 3 means scrolling asks for no
                            // further page.
                            if(bean.getData().getTotal()==bean.getData().getPage()){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Each month gets a header row (type 1) with its sum, followed by its withdrawals
                            ArrayList<CashListBean.DataBean.ListBean.MemberStoreWithdrawsBean> rows=new ArrayList<>();
                            for (CashListBean.DataBean.ListBean monthItem:
                                    bean.getData().getList()) {
                                CashListBean.DataBean.ListBean.MemberStoreWithdrawsBean header=new CashListBean.DataBean.ListBean.MemberStoreWithdrawsBean();
                                header.setType(1);
                                header.setMonth(monthItem.getMonth());
                                header.setWithdrawMoney(monthItem.getSumMoney());
                                rows.add(header);
                                rows.addAll(monthItem.getMemberStoreWithdraws());
                            }

                            // setNewData is used only if the adapter has no list yet; otherwise
                            // rows are appended, so a page fetched after a refresh lands in the
                            // cleared, empty list.
                            if (adapter.getData() == null) {
                                adapter.setNewData(rows);
                            } else {
                                adapter.addData(rows);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed first page keeps page at 1, so the next attempt asks for page 1
                        // again; if page 3 fails, page returns to 2 and the next load-more asks
                        // for 3 again.
                        if (page > 1) {
                            page--;
                        }
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }

}
