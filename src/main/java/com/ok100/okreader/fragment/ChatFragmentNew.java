/*
 * Shows a list of chat rooms loaded from the home-page config endpoint with the argument "1". init
 * sets up a vertical RecyclerView that does not scroll by itself, backed by
 * ChatRoomListMainAdapter, inside a SmartRefreshLayout, and then fetches the list. The fetch runs
 * again on pull-to-refresh, on onVisible and on onResume. Each response is mapped through
 * MyFunction, requested on the io scheduler and handled on the main thread: errno 0 replaces the
 * adapter data, 403 clears it and shows an empty view, and any other code shows errmsg in a toast.
 * setNewData applies the same handling to a bean that comes from outside.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ok100.okreader.R;
import com.ok100.okreader.activity.CharRoomAudActivity;
import com.ok100.okreader.adapter.ChatRoomListMainAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.HomePageConfigBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.widget.ViewPagerForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ChatFragmentNew extends BaseFragment {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Created in init, so setNewData and the response handlers rely on init having run first.
     */
    private ChatRoomListMainAdapter chatRoomListNew3Adapter;

    /**
     * Fixed by the chosen constructor and read only in init.
     */
    private final ViewPagerForScrollView viewPager;


    /**
     * Used when the fragment manager recreates this fragment. No viewPager is given, so init
     * does not register the root view.
     */
    public ChatFragmentNew() {
        this.viewPager = null;
    }

    /**
     * init calls setObjectForPosition on viewPager when it is not null.
     */
    public ChatFragmentNew(ViewPagerForScrollView viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_chat_new;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        if (viewPager != null) {
            // Hands the root view to the pager as the page for position 0.
            viewPager.setObjectForPosition(view, 0);
        }
        // The list itself does not scroll vertically
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleview.setLayoutManager(layoutManager);
        chatRoomListNew3Adapter = new ChatRoomListMainAdapter(getActivity());
        recycleview.setAdapter(chatRoomListNew3Adapter);

        // Paging is turned off because each response replaces the whole list, so pull-to-refresh
        // is the only gesture left.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                httpGetCageHomeList();
            }
        });
        httpGetCageHomeList();
    }

    /**
     * The id is sent as a String extra, so 42 becomes "42".
     */
    public void onClickJoin(int homeId) {
        Intent intent = new Intent(getActivity(), CharRoomAudActivity.class);
        intent.putExtra("homeId", "" + homeId);
        startActivity(intent);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        httpGetCageHomeList();
        Log.e("onVisible", "onVisible");
    }


    /**
     * Each call starts a new request and ignores the Disposable, so overlapping triggers such as
     * onResume and onVisible can deliver more than one response.
     */
    private void httpGetCageHomeList() {
        RemoteRepository.getInstance().getApi()
                .getHomePageConfig("1")
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SingleObserver<HomePageConfigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomePageConfigBean ret) {
                        String msg = ret.getErrmsg();
                        // Ends the refresh indicator for any response that arrives, before errno
                        // is checked.
                        refreshLayout.finishRefresh(true);
                        if (ret.getErrno() == 0) {
                            chatRoomListNew3Adapter.setNewData(ret.getData().getList());
                        } else if (ret.getErrno() == 403) {
                            List<HomePageConfigBean.DataBeanX.ListBean> list = new ArrayList<>();
                            chatRoomListNew3Adapter.setNewData(list);
                            // For 403 the list is emptied and the empty_view layout is shown in
                            // its place.
                            chatRoomListNew3Adapter.setEmptyView(R.layout.empty_view, recycleview);
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        // On a network or mapping failure the refresh ends as failed and the
                        // current list is kept.
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        httpGetCageHomeList();

    }

    /**
     * Uses the same three-way errno handling as the fetch, for a bean obtained by the caller, and
     * needs the views and adapter from init.
     */
    public void setNewData(HomePageConfigBean ret) {
        String msg = ret.getErrmsg();
        refreshLayout.finishRefresh(true);
        if (ret.getErrno() == 0) {
            chatRoomListNew3Adapter.setNewData(ret.getData().getList());
        } else if (ret.getErrno() == 403) {
            List<HomePageConfigBean.DataBeanX.ListBean> list = new ArrayList<>();
            chatRoomListNew3Adapter.setNewData(list);
            chatRoomListNew3Adapter.setEmptyView(R.layout.empty_view, recycleview);
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
