/*
 * Shows a paged list of books from getBookList in a RecyclerView with pull-to-refresh and
 * load-more, and opens PlayBookActivity for a tapped row. init wires the adapter and both refresh
 * listeners, then makes the first request. Both listeners only adjust page and call httpView,
 * which sends the request and updates the list. page and limit hold the paging state that the
 * listeners and httpView share: page 1 replaces the list and any higher page appends to it.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.PlayBookActivity;
import com.ok100.okreader.adapter.FragmentChildListAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.GetBookListBean;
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
import java.util.List;

public class JvbenChildFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    List<Fragment> myFragmentChild = new ArrayList<>();
    private List<String> mTitleDataList = new ArrayList<>();
    FragmentChildListAdapter fragmentChildListAdapter;
    /**
     * Page size sent with each request; page is the 1-based number of the page being requested or
     * last loaded.
     */
    public int limit=10;
    public int page=1;
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentChildListAdapter=new FragmentChildListAdapter(getActivity());
        recycleview.setAdapter(fragmentChildListAdapter);
        fragmentChildListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This read holds only while the adapter is filled with ListBean rows from
                // getBookList.
                GetBookListBean.DataBeanX.ListBean data=fragmentChildListAdapter.getData().get(position);

                Intent intent=new Intent(getActivity(), PlayBookActivity.class);
                // The id goes to PlayBookActivity as a String under the key "bookid", built by
                // concatenating getId() with an empty string.
                intent.putExtra("bookid",data.getId()+"");
                getActivity().startActivity(intent);
            }
        });

        // Auto load-more fires the load-more listener when the list is scrolled near its end,
        // without a pull gesture.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, so onSuccess replaces the adapter
                // data instead of appending to it.
                page=1;
                httpView();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request goes out; onError rolls it back so a failed
                // load-more retries the same page.
                page++;
                httpView();
            }
        });
        // Initial load, with page 1 and limit 10.
        httpView();
    }

    private void httpView() {
        RemoteRepository.getInstance().getApi().getBookList(page,limit)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetBookListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetBookListBean getBookListBean) {
                        Log.e("value",getBookListBean.getErrmsg());
                        if (getBookListBean.getErrno()==0){
                            // Example: page 1 replaces the rows with the first 10 books, and page
                            // 2 appends the next 10 after them.
                            if (page==1)
                                fragmentChildListAdapter.setNewData(getBookListBean.getData().getList());
                            else {
                                fragmentChildListAdapter.addData(getBookListBean.getData().getList());
                                fragmentChildListAdapter.notifyDataSetChanged();
                            }
                            // Both finish calls run whichever gesture started the request, so one
                            // success path serves both refresh and load-more.
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            // Example: when getPages() returns 3, loading the third page sets
                            // no-more-data, so the footer stops asking for further pages.
                            if (page>=getBookListBean.getData().getPages()){
                                refreshLayout.setNoMoreData(true);
                            }

                        }else {
                            // A non-zero errno empties the list whatever page was requested, and
                            // page keeps its current value.
                            ArrayList<GetBookListBean.DataBeanX.ListBean> newDatas=new ArrayList<>();
                            fragmentChildListAdapter.setNewData(newDatas);
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: if the request for page 3 fails, page goes back to 2, so the
                        // next load-more asks for page 3 again; page 1 is never lowered to 0.
                        if (page>1)
                            page--;
                        // Passing false closes the header or footer as a failed refresh or load.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_child_jvben;
    }

}
