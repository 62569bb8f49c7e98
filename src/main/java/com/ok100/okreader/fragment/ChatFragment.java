/*
 * Lists chat rooms in a two-column grid, fetched from getHomeList with fixed arguments on init, on
 * every onVisible and on pull-to-refresh; each response replaces the whole list. Tapping a room
 * opens CharRoomAudActivity with the room's id. The start-chat button fetches the user profile
 * and, from its fields, sends the user to LoginAActivity, AddVideoBgActivity or
 * AliInditifyActivity. Each request's Disposable goes into mDisposables, which is cleared when the
 * view is destroyed.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.AddVideoBgActivity;
import com.ok100.okreader.activity.AliInditifyActivity;
import com.ok100.okreader.activity.CharRoomAudActivity;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.adapter.ChatRoomListAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.model.bean.my.HomeListBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.MyFunction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private ChatRoomListAdapter chatRoomListAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.tv_start_chat)
    TextView tvStartChat;
    /**
     * clear() in onDestroyView disposes pending requests so their callbacks do not touch released
     * views; unlike dispose(), it leaves the container able to accept requests if the view is
     * created again.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public ChatFragment() {

    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState, @NonNull View view) {
        recycleview.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        chatRoomListAdapter = new ChatRoomListAdapter(getActivity());
        recycleview.setAdapter(chatRoomListAdapter);
        // Load-more is off, so the list holds only what one getHomeList call returns, and
        // pull-to-refresh is the only gesture that reloads it.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                httpGetHomeList();
            }
        });

        chatRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding HomeListBean.DataBean.ListBean items,
                // which is what httpGetHomeList supplies.
                HomeListBean.DataBean.ListBean itembean = (HomeListBean.DataBean.ListBean) adapter.getData().get(position);
                onClickJoin(itembean.getHomeId());
            }
        });
        httpGetHomeList();
    }

    public void onClickJoin(int homeid) {
        Intent intent = new Intent(getActivity(), CharRoomAudActivity.class);
        // The id travels as a String, so 12 becomes "12" and has to be read back as a String
        // extra.
        intent.putExtra("homeId", "" + homeid);
        startActivity(intent);

    }

    private void httpGetHomeList() {
        RemoteRepository.getInstance()
                .getApi()
                .getHomeList("1", "50")
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(HomeListBean bean) {
                        String errmsg = bean.getErrmsg();
                        // The refresh spinner is stopped as successful for any response that
                        // arrives, including error codes; only a thrown error reports failure.
                        refreshLayout.finishRefresh(true);
                        // errno 0 replaces the list with the returned rooms; 403 shows an empty
                        // list with the empty_view layout; any other code only shows errmsg as a
                        // toast and leaves the current list.
                        if (bean.getErrno() == 0) {
                            HomeListBean.DataBean data = bean.getData();
                            chatRoomListAdapter.setNewData(data.getList());
                        } else if (bean.getErrno() == 403) {
                            List<HomeListBean.DataBean.ListBean> dataList = new ArrayList<>();
                            chatRoomListAdapter.setNewData(dataList);
                            chatRoomListAdapter.setEmptyView(R.layout.empty_view, recycleview);
                        } else {
                            Toast.makeText(getActivity(), errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into "null" for the log.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        refreshLayout.finishRefresh(false);
                    }
                });
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloading here refreshes the list each time the fragment becomes visible, in addition to
        // the load in init.
        httpGetHomeList();
        Log.e("onVisible", "onVisible");
    }

    private void httpUserInfo() {
        RemoteRepository.getInstance()
                .getApi()
                .getUserInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        String errmsg = bean.getErrmsg();
                        if (bean.getErrno() == 0) {
                            // A getUserMobileIsValidated value of "0" sends the user to
                            // LoginAActivity with the RealStatus extra. Otherwise a RealStatus of
                            // "2" leads to AddVideoBgActivity, and any other value leads to
                            // AliInditifyActivity. Both fields are compared by calling equals on
                            // the returned value, so they must be non-null.
                            if (bean.getData().getUserMobileIsValidated().equals("0")) {
                                Intent intent = new Intent(getActivity(), LoginAActivity.class);
                                intent.putExtra("RealStatus", bean.getData().getRealStatus());
                                startActivity(intent);
                            } else {
                                if (bean.getData().getRealStatus().equals("2")) {
                                    Intent intent = new Intent(getActivity(), AddVideoBgActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), AliInditifyActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), errmsg, Toast.LENGTH_SHORT).show();
                        }
                        // The button is re-enabled on success and on error, so it does not stay
                        // disabled after a finished request.
                        tvStartChat.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        tvStartChat.setEnabled(true);
                    }
                });
    }


    @OnClick(R.id.tv_start_chat)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_chat:
                // Disabling the button until httpUserInfo finishes keeps repeated taps from
                // starting several requests and opening several activities.
                tvStartChat.setEnabled(false);
                httpUserInfo();
        }
    }
}
