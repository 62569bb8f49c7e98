/*
 * Shows one category page of chat room entries inside a ViewPagerForScrollView. newInstance stores
 * the pager in a static field and puts the category and the page position into the arguments. init
 * reads those arguments, registers the root view with the pager at that position and sets up a
 * non-scrolling list with ChatRoomListChildPlayGameAdapter. Rows arrive through setData, which
 * stores the list, notifies the adapter and ends the refresh. Entering a room goes through
 * httpCreatToken, which on success calls onClickJoinPlay or onClickJoin. Both of those can refuse
 * while a floating window is showing for room type "3" or "5"; otherwise they leave the current
 * RTC channel and start a room activity.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.adapter.ChatRoomListChildPlayGameAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.bean.HomeCreatToken;
import com.ok100.okreader.bean.HomeListByTypeBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.HomeListBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.LoginUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.widget.ViewPagerForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Deprecated
public class ChatFragmentOld extends BaseFragment {

    /**
     * Argument key for the page position that init passes to the pager.
     */
    public static final String FRAGMENT_TAG = "fragment_tag";

    /**
     * Static, so every instance shares it and each newInstance call overwrites it; init uses
     * whichever pager was stored last.
     */
    private static ViewPagerForScrollView viewpager;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ChatRoomListChildPlayGameAdapter chatRoomListAdapter;
    private int limit = 100;
    /**
     * Starts at 1, and the load-more listener increments it before notifying the adapter.
     */
    private int page = 1;

    /**
     * Null until setData runs, and while it is null notifyAdatperData does nothing.
     */
    private List<HomeListByTypeBean.DataBean.AppUserHomeTypeBean.AppUserHomeJoinsBean> listData;

    /**
     * Empty until arguments are read in init; a missing "homeCate" key there yields null.
     */
    private String homeCate = "";

    /**
     * Called after a follow succeeds, so it must be set through setRefulsDateListener before
     * httpCreateHome returns success.
     */
    ChatRoomMainFragmentOld.RefulsDateListener refulsDateListener;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            homeCate = bundle.getString("homeCate");
            // Defaults to page 0 when no position was supplied.
            int fragment_tag = bundle.getInt(FRAGMENT_TAG, 0);
            if (viewpager != null)
                viewpager.setObjectForPosition(view, fragment_tag);
        }


        // The list itself does not scroll vertically
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleview.setLayoutManager(layoutManager);
        // Keeps the RecyclerView out of nested scrolling, in line with its layout manager refusing
        // vertical scrolls.
        recycleview.setNestedScrollingEnabled(false);
        chatRoomListAdapter = new ChatRoomListChildPlayGameAdapter(getActivity());
        recycleview.setAdapter(chatRoomListAdapter);

        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                notifyAdatperData();
            }
        });


        chatRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A stored "1", which is also the default when nothing is stored, opens the login
                // screen; any other value does nothing on a row tap.
                if (((String) SharePreferencesUtil.get(getActivity(), "isLogin", "1")).equals("1")) {
                    Intent intent = new Intent(getActivity(), LoginAActivity.class);
                    startActivity(intent);
                }


            }
        });
        chatRoomListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child view clicks only run the login check.
                LoginUtils.checkLogin(getActivity());

            }
        });

        // Has no effect on first creation unless setData already supplied a list.
        notifyAdatperData();
    }

    /**
     * Sets the shared static pager and packs the category and position into the arguments that
     * init later reads.
     */
    public static ChatFragmentOld newInstance(ViewPagerForScrollView vp, String homeCate, int position) {

        viewpager = vp;
        Bundle args = new Bundle();
        args.putString("homeCate", homeCate);
        args.putInt(FRAGMENT_TAG, position);
        ChatFragmentOld fragment = new ChatFragmentOld();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any exception from the check is swallowed: if FloatUtils.homeType is null, equals throws a
     * NullPointerException, the catch ignores it, and the join goes ahead.
     */
    public void onClickJoin(int homeId) {
        try {

            if (EasyFloat.appFloatIsShow() && (FloatUtils.homeType.equals("3") || FloatUtils.homeType.equals("5"))) {
                Toast.makeText(getActivity(), "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {

        }

        ((App) App.getContext()).getRtcManager().leavelRtcChannel();

        Intent intent = new Intent(getActivity(), YuleChatRoomActivity.class);
        intent.putExtra("homeId", "" + homeId);
        startActivity(intent);

    }


    public void onClickJoinPlay(int homeId) {
        try {

            if (EasyFloat.appFloatIsShow() && (FloatUtils.homeType.equals("3") || FloatUtils.homeType.equals("5"))) {
                Toast.makeText(getActivity(), "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {

        }

        ((App) App.getContext()).getRtcManager().leavelRtcChannel();

        // Opens the play room screen and then closes the floating window, which onClickJoin does
        // not do.
        Intent intent = new Intent(getActivity(), PlayChatRoomActivity.class);
        intent.putExtra("homeId", "" + homeId);
        startActivity(intent);

        EasyFloat.dismissAppFloat();

    }


    /**
     * Requests list "1" with size "50". A success only ends the refresh, and only errno values
     * other than 0 and 403 show errmsg in a toast.
     */
    private void httpGetHomeList() {
        RemoteRepository.getInstance().getApi().getHomeList("1", "50")
                .map(new MyFunction<>()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SingleObserver<HomeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeListBean ret) {
                        String msg = ret.getErrmsg();
                        refreshLayout.finishRefresh(true);
                        if (ret.getErrno() == 0) {

                        } else if (ret.getErrno() == 403) {

                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        refreshLayout.finishRefresh(false);
                    }
                });
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        notifyAdatperData();
        Log.e("onVisible", "onVisible");
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyAdatperData();

    }

    /**
     * Both checks are needed because setData, onVisible and onResume can run before init creates
     * the adapter or before any list exists.
     */
    private void notifyAdatperData() {

        if (listData != null && chatRoomListAdapter != null)
            chatRoomListAdapter.notifyDataSetChanged();
    }

    /**
     * Posts a JSON body such as {"homeId":7} for homeid 7. On errno 0 it continues to the play or
     * normal join, 400 shows a fixed toast, other codes show errmsg, and a failure is only logged.
     */
    private void httpCreatToken(int homeid, boolean isPlayGame) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi()
                .creatToken(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeCreatToken>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeCreatToken ret) {
                        if (ret.getErrno() == 0) {
                            if (isPlayGame) {
                                onClickJoinPlay(homeid);
                            } else {
                                onClickJoin(homeid);
                            }

                        } else if (ret.getErrno() == 400) {
                            Toast.makeText(getActivity(), "您已被移出房间", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), ret.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Sends homeId as a JSON string property, so "7" becomes {"homeId":"7"}, to the followHome
     * endpoint.
     */
    private void httpCreateHome(String homeId, View view) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi()
                .followHome(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean ret) {
                        if (ret.getErrno() == 0) {
                            Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                            // Fails with a NullPointerException if no listener was set.
                            refulsDateListener.listener();
                        } else {
                            Toast.makeText(getActivity(), ret.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * The size log dereferences the list, so a null argument throws here. The refreshLayout check
     * lets this run before the views are bound.
     */
    public void setData(List<HomeListByTypeBean.DataBean.AppUserHomeTypeBean.AppUserHomeJoinsBean> listData) {
        Log.e("数据条数为", "setData: " + listData.size());

        this.listData = listData;
        notifyAdatperData();
        if (refreshLayout != null)
            refreshLayout.finishRefresh(true);
    }

    public ChatRoomMainFragmentOld.RefulsDateListener getRefulsDateListener() {
        return refulsDateListener;
    }

    public void setRefulsDateListener(ChatRoomMainFragmentOld.RefulsDateListener refulsDateListener) {
        this.refulsDateListener = refulsDateListener;
    }
}
