/*
 * Shows the rooms the user follows in a pull-to-refresh list, loaded from followHomeList when init
 * runs, on pull-to-refresh, in onVisible and in onResume, with each load replacing the adapter's
 * whole data. Tapping a row checks the stored login flag and then hands the room id to
 * GotoChatRoomUtls. The two join methods share one guard: while the app-level floating window is
 * shown and FloatUtils.homeType is "3" or "5", they only show a toast. Otherwise they leave the
 * app's RTC channel and then open the reading or game room activity. setNewData lets a caller push
 * a fetched response into the list using the same errno rule as the network load.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.adapter.ChatRoomListGuanzhuAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.bean.FollowHomeListBean;
import com.ok100.okreader.bean.FollowHomeListBean.DataBean.ListBean;
import com.ok100.okreader.bean.HomeCreatToken;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.GotoChatRoomUtls;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的关注
 */
@Deprecated
public class ChatroomGuanzhuFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    /**
     * Created in init, so setNewData and the load callbacks need init to have run first.
     */
    private ChatRoomListGuanzhuAdapter chatRoomListGuanzhuAdapter;
    /**
     * The pager is supplied through the constructor and kept for init, where this fragment's root
     * is registered with it. It is null when the fragment manager recreates this fragment.
     */
    private final ViewPagerForScrollView viewPager;

    public ChatroomGuanzhuFragment() {
        this.viewPager = null;
    }

    public ChatroomGuanzhuFragment(ViewPagerForScrollView viewPager) {
        this.viewPager = viewPager;
    }


    @Override
    protected void init(Bundle arguments, View root) {
        if (viewPager != null) {
            // The position is fixed at 1 here, unlike HomeFragment, which reads its position from
            // its arguments.
            viewPager.setObjectForPosition(root, 1);
        }

        chatRoomListGuanzhuAdapter = new ChatRoomListGuanzhuAdapter(getActivity());
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(chatRoomListGuanzhuAdapter);
        // Both load-more switches are off, so the list is always fetched whole and only
        // pull-to-refresh reloads it.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                httpGetAdByCate();
            }
        });

        // The row is read inside gotoHome from the adapter it is passed, not from the local read
        // just before the call.
        chatRoomListGuanzhuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ListBean listBean = chatRoomListGuanzhuAdapter.getData().get(position);
                gotoHome(adapter, position);
            }
        });
        // First load; onVisible and onResume load again, so one appearance of the fragment can
        // send several identical requests.
        httpGetAdByCate();
    }

    private void gotoHome(BaseQuickAdapter adapter, int position) {

        // The flag is stored as a string, and "1", which is also the default when nothing is
        // stored, counts as logged out and opens the login screen instead of the room.
        String login = (String) SharePreferencesUtil.get(getActivity(), "isLogin", "1");
        if (login.equals("1")) {
            Intent intent = new Intent(getActivity(), LoginAActivity.class);
            getActivity().startActivity(intent);
            return;
        }
        ListBean listBean = (ListBean) adapter.getData().get(position);
        // The int room id is turned into a string by concatenation because gotoNewRoom takes it as
        // a string.
        GotoChatRoomUtls.getInstance().gotoNewRoom(getActivity(), "" + listBean.getHomeId());
    }

    /**
     * Requests a room token for homeid. On errno 0 it routes to onClickJoinPlay or onClickJoin
     * according to isPlayGame, errno 400 shows a toast saying the user was removed from the room,
     * any other errno shows the server message, and a network error is only logged.
     */
    private void httpCreatToken(int homeid, boolean isPlayGame) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeid);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RemoteRepository.getInstance().getApi().creatToken(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeCreatToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(HomeCreatToken bean) {
                        if (bean.getErrno() == 0) {
                            if (isPlayGame) {
                                onClickJoinPlay(homeid);
                            } else {
                                onClickJoin(homeid);
                            }
                        } else if (bean.getErrno() == 400) {
                            Toast.makeText(getActivity(), "您已被移出房间", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * 阅读房间
     */
    public void onClickJoin(int homeId) {
        // Guard: with the floating window showing and homeType "3" or "5", the toast says the user
        // is hosting and cannot enter another room before leaving the mic, and the method returns
        // before leaving the RTC channel. Any exception in the check is swallowed and the join
        // goes ahead.
        try {
            if (EasyFloat.appFloatIsShow()) {
                if (FloatUtils.homeType.equals("3") || FloatUtils.homeType.equals("5")) {
                    Toast.makeText(getActivity(), "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception e) {
        }

        ((App) App.getContext()).getRtcManager().leavelRtcChannel();
        Intent intent = new Intent(getActivity(), YuleChatRoomActivity.class);
        intent.putExtra("homeId", homeId + "");
        startActivity(intent);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads each time the fragment becomes visible, so follow changes made elsewhere show
        // up.
        httpGetAdByCate();
        Log.e("onVisible", "onVisible");
    }

    /**
     * Loads the followed-room list and replaces the adapter data. On success finishRefresh(true)
     * runs first, so the pull spinner stops whatever errno comes back.
     */
    private void httpGetAdByCate() {
        RemoteRepository.getInstance().getApi().followHomeList()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<FollowHomeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(FollowHomeListBean bean) {
                        List<ListBean> mDatas;
                        refreshLayout.finishRefresh(true);
                        if (bean.getErrno() == 0) {
                            mDatas = bean.getData().getList();
                            chatRoomListGuanzhuAdapter.setNewData(mDatas);
                        } else {
                            // A nonzero errno clears the list: three rows shown before become zero
                            // rows, not the old data.
                            mDatas = new ArrayList<>();
                            chatRoomListGuanzhuAdapter.setNewData(mDatas);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        // On a network error the spinner is marked failed and the previous rows
                        // stay.
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_chat_new;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Together with onVisible this means a resume can trigger two loads in a row.
        httpGetAdByCate();
    }

    /**
     * 游戏房间
     */
    public void onClickJoinPlay(int homeId) {

        try {
            if (EasyFloat.appFloatIsShow()) {
                if (FloatUtils.homeType.equals("3") || FloatUtils.homeType.equals("5")) {
                    Toast.makeText(getActivity(), "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

        } catch (Exception e) {
        }

        ((App) App.getContext()).getRtcManager().leavelRtcChannel();
        // Same guard as onClickJoin. Here the activity is started through getActivity(), and the
        // floating window is dismissed after the start.
        Intent intent = new Intent(getActivity(), PlayChatRoomActivity.class);
        intent.putExtra("homeId", homeId + "");
        getActivity().startActivity(intent);
        // Only the game-room path closes the floating window; the reading-room path leaves it
        // open.
        EasyFloat.dismissAppFloat();
    }

    /**
     * Applies an already fetched response with the same errno rule as httpGetAdByCate but leaves
     * the refresh layout alone; it needs init to have created the adapter.
     */
    public void setNewData(FollowHomeListBean bean) {
        List<ListBean> mDatas;
        if (bean.getErrno() == 0) {
            mDatas = bean.getData().getList();
            chatRoomListGuanzhuAdapter.setNewData(mDatas);
        } else {
            mDatas = new ArrayList<>();
            chatRoomListGuanzhuAdapter.setNewData(mDatas);
        }
    }
}
