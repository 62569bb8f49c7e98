/*
 * Shows a paged list of earnings records grouped by month, with pull-to-refresh and load-more. The
 * page field holds the page to request: refresh resets it to 1 and clears the adapter, load-more
 * increments it, and init, refresh and load-more all call httpList. httpList flattens each month
 * into a summary row followed by that month's detail rows and appends the result to the adapter.
 * The adapter shows an inflated empty view when it holds no rows.
 */
package com.ok100.okpay.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ok100.okpay.adapter.ShouYiListAdapter;
import com.ok100.okpay.bean.ShowYiBean;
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

public class IntFragment extends com.ok100.okreader.base.BaseFragment{
    ShouYiListAdapter adapter;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * 1-based page number, read by httpList at the moment each request is made.
     */
    int page=1;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pay_child;
    }
    @Override
    protected void init(Bundle savedInstanceState, View view) {

        adapter = new ShouYiListAdapter(getContext());

        View view1 = View.inflate(getActivity(), R.layout.empty_view_zidingyi, null);
        adapter.setEmptyView(view1);

        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied before the request, so it stays blank while page 1 loads.
                page = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                httpList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the call so httpList requests the next page.
                page++;
                httpList();
            }
        });
        httpList();
    }

    private void httpList() {

        RemoteRepository.getInstance().getApi().getDivisionList(page).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ShowYiBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ShowYiBean value) {
                        // Both indicators are stopped whatever gesture started the load, including
                        // when errno is non-zero.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (value.getErrno()==0) {

                            // When the reported total equals the reported page, for example page 3
                            // with total 3, load-more is switched off. A later refresh calls
                            // httpList again from page 1.
                            if(value.getData().getTotal()==value.getData().getPage()){

                                refreshLayout.finishLoadMoreWithNoMoreData();

                            }
                            // 每个月先插入一条汇总行(type=1)，再加入该月的明细
                            ArrayList<ShowYiBean.DataBean.ListBean.MemberStoreDivisionsBean> data = new ArrayList<>();
                            // Each month becomes one type 1 row carrying the month and its
                            // sumMoney as divisionMoney, followed by that month's detail rows
                            // unchanged. Two months with 2 and 3 details give 7 rows.
                            for (ShowYiBean.DataBean.ListBean listBean : value.getData().getList()) {
                                ShowYiBean.DataBean.ListBean.MemberStoreDivisionsBean o = new ShowYiBean.DataBean.ListBean.MemberStoreDivisionsBean();
                                o.setType(1);
                                o.setMonth(listBean.getMonth());
                                o.setDivisionMoney(listBean.getSumMoney());
                                data.add(o);
                                data.addAll(listBean.getMemberStoreDivisions());
                            }


                            // Starts a new list when the adapter has none; otherwise appends, so
                            // page 2 rows land after page 1.
                            if (adapter.getData() == null) {
                                adapter.setNewData(data);
                            } else {
                                adapter.addData(data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load still stops both indicators; the error is only logged.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

}
