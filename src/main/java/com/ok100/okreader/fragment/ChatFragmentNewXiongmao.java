/*
 * Shows the chat room list from the home-page config endpoint with the argument "1", like
 * ChatFragmentNew but without a pager and with a RecyclerView that scrolls by itself. init sets up
 * the list and the SmartRefreshLayout and then fetches. Pull-to-refresh, onVisible and onResume
 * each trigger a new fetch. Responses are handled on the main thread: errno 0 replaces the rows,
 * 403 clears them and shows an empty view, and any other code shows errmsg in a toast.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatFragmentNewXiongmao extends BaseFragment {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.scroll)
    NestedScrollView scroll;


    private ChatRoomListMainAdapter chatRoomListNew3Adapter;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_chat_new;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {

        // The default LinearLayoutManager is vertical and keeps its own scrolling.
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatRoomListNew3Adapter = new ChatRoomListMainAdapter(getActivity());
        recycleview.setAdapter(chatRoomListNew3Adapter);

        refreshLayout.setEnableAutoLoadMore(false);
        // Paging is off because each response replaces the whole list.
        refreshLayout.setEnableLoadMore(false);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                httpGetCageHomeList();
            }
        });
        // Initial load; onResume calls the same fetch again.
        httpGetCageHomeList();
    }

    /**
     * Opens the room screen with the id as a String extra, so 7 becomes "7".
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
     * Builds a fresh request on each call and keeps no Disposable, so every trigger gets its own
     * response.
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
                        // Runs for every delivered response, so the spinner stops even when errno
                        // reports a failure.
                        refreshLayout.finishRefresh(true);
                        if (ret.getErrno() == 0) {
                            chatRoomListNew3Adapter.setNewData(ret.getData().getList());
                        } else if (ret.getErrno() == 403) {
                            List<HomePageConfigBean.DataBeanX.ListBean> list = new ArrayList<>();
                            chatRoomListNew3Adapter.setNewData(list);
                            // For 403 the adapter gets an empty list and shows empty_view instead
                            // of rows.
                            chatRoomListNew3Adapter.setEmptyView(R.layout.empty_view, recycleview);
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        // Marks the refresh as failed and leaves the rows already shown.
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    /**
     * Fetching here keeps the list current whenever the host resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        httpGetCageHomeList();

    }
}
