/*
 * Renders one page of the home room list inside a ViewPagerForScrollView, with rows handed in by a
 * parent through setData. The page at index 0 first requests the rank lists and inserts one rank
 * card, item type 1, into that same list. notifyAdatperData pushes the list to the adapter only
 * once both the data and the adapter exist, so setData and init may run in either order. Row taps
 * open a room for type 0 and HomeRankActivity otherwise. Child-view taps follow the room and then
 * call refulsDateListener. newInstance must be used so the static pager and the page index are set
 * before init.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.okpay.Utils;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.HomeRankActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.adapter.ChatRoomListChildPlayGameAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.bean.HomeDataBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.HomeRankListInfo;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.GotoChatRoomUtls;
import com.ok100.okreader.utils.LoginUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.widget.ViewPagerForScrollView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private ChatRoomListChildPlayGameAdapter chatRoomListAdapter;
    /**
     * Static, so it is shared by every HomeFragment; each newInstance call overwrites it, and init
     * registers with whichever pager was set last.
     */
    private static ViewPagerForScrollView viewpager;

    View emptyView;
    public static final String FRAGMENT_TAG = "fragment_tag";
    /**
     * Set by newInstance and read by setData: 0 turns on the rank-card fetch. A fragment built
     * without newInstance also keeps 0.
     */
    private int index = 0;
    /**
     * Null until setData runs, which notifyAdatperData treats as nothing to show; httpHomeRank may
     * insert a rank card into this same list.
     */
    private List<HomeDataBean.DataBean.AppHomesBean> listData;
    /**
     * Called after a successful follow so the parent can reload its data.
     */
    ChatRoomMainFragment.RefulsDateListener refulsDateListener;
    /**
     * Holds only the rank request's subscription, so onDestroyView can drop a pending rank
     * response.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void init(Bundle arguments, View root) {
        Bundle bundle = getArguments();
        // Inflated on each init; it is attached only when the list turns out to be empty.
        emptyView = View.inflate(getActivity(), R.layout.empty_view_zidingyi1, null);
        // A bundle exists only when created through newInstance, which has already set the static
        // pager; the same index is used for registration.
        if (bundle != null) {
            //1、利用getInt的方法，得到孩子标识
            int position = bundle.getInt(FRAGMENT_TAG, 0);

            //2、把自己的view对象存放到viewpager中。
            viewpager.setObjectForPosition(root, position);
        }

        // The list never scrolls on its own; with nested scrolling also off below, the surrounding
        // scroll container does all the scrolling.
        LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                //禁止列表自身纵向滚动
                return false;
            }
        };

        recycleview.setLayoutManager(layoutManager);

        recycleview.setNestedScrollingEnabled(false);


        chatRoomListAdapter = new ChatRoomListChildPlayGameAdapter(getActivity());
        recycleview.setAdapter(chatRoomListAdapter);

        chatRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Both branches run only when Utils.isFastClick(2000) returns true, which
                // throttles repeated taps.
                if (Utils.isFastClick(2000)) {
                    HomeDataBean.DataBean.AppHomesBean bean = chatRoomListAdapter.getData().get(position);
                    // Type 0 is an ordinary room: its id is stored in App.homeId and opened
                    // through gotoNewRoom. Any other type, such as the type 1 rank card, opens
                    // HomeRankActivity.
                    if (bean.getItemtype() == 0) {
                        App.homeId = bean.getHomeId();
                        GotoChatRoomUtls.getInstance().gotoNewRoom(getActivity(),bean.getHomeId() + "");
                    } else {
                        //榜单
                        Intent intent = new Intent(getActivity(), HomeRankActivity.class);
                        startActivity(intent);
                    }
                }


            }
        });


        chatRoomListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view tap follows the room, and only when LoginUtils.checkLogin returns
                // true.
                if (LoginUtils.checkLogin(getActivity())) {

                    HomeDataBean.DataBean.AppHomesBean bean = chatRoomListAdapter.getData().get(position);
                    httpCreateHome("" + bean.getHomeId(), view);
                }

            }
        });


        // This pushes data that arrived through setData before the view and adapter existed, with
        // the empty view for an empty list. notifyAdatperData does nothing while either is null.
        notifyAdatperData();

    }

    /**
     * The pager is stored before the fragment exists. The index goes both into the bundle, read by
     * init, and into the field, read by setData.
     */
    public static HomeFragment newInstance(ViewPagerForScrollView mviewpager, int index) {
        //1、把主界面的ViewPager对象，得到。
        viewpager = mviewpager;

        Bundle bundle = new Bundle();
        // 2、将索引记录，并且传入bundle中，并在init中取出
        bundle.putInt(FRAGMENT_TAG, index);
        //3、当前ChildFragment 指定了自己的Tag标识。
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        fragment.index = index;
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_chat;
    }

    /**
     * 阅读房间
     */
    public void onClickJoin(int homeId) {
        // Guard: with the floating window showing and homeType "3" or "5", the toast says the user
        // is hosting and the method returns without leaving the RTC channel. Exceptions in the
        // check are swallowed.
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
        Intent intent = new Intent(getActivity(), PlayChatRoomActivity.class);
        intent.putExtra("homeId", homeId + "");
        startActivity(intent);
        // Only this game-room path closes the floating window.
        EasyFloat.dismissAppFloat();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes a pending rank request so its callbacks do not run against a destroyed
        // view, while the container stays usable for the next view.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Both setData and init call this, so whichever runs second is the one that actually shows the
     * data.
     */
    private void notifyAdatperData() {
        if (listData == null || chatRoomListAdapter == null) {
            return;
        }
        if (listData.size() == 0) {
            // An empty list also gets the empty view before its data is set.
            chatRoomListAdapter.setEmptyView(emptyView);
        }
        chatRoomListAdapter.setNewData(listData);
        chatRoomListAdapter.notifyDataSetChanged();
    }

    /**
     * 关注房间
     */
    private void httpCreateHome(String homeId, View view) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString());
        RemoteRepository.getInstance().getApi().followHome(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        // Once the fragment is detached getActivity is null, so the response is
                        // dropped rather than shown in a toast.
                        if (getActivity() == null) {
                            return;
                        }
                        if (bean.getErrno() == 0) {
                            Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                            // A successful follow (errno 0) shows a confirmation toast and tells
                            // the parent to reload; other errno values show the server message.
                            refulsDateListener.listener();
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
     * Requests rank lists for gameId, which setData passes as null, and builds a single card from
     * the first rank. Every path, including errors, ends in notifyAdatperData, so the page is
     * shown with or without the card.
     */
    private void httpHomeRank(String gameId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gameId", gameId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                jsonObject.toString());
        RemoteRepository.getInstance().getApi().getHomeRankList(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeRankListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(HomeRankListInfo bean) {
                        try {
                            Log.e("=========", "--+--" + bean.getData());
                            Log.e("=========", "----" + bean.getData().getRanks().size());

                            if (bean.getErrno() == 0) {
                                if (bean.getData().getRanks() != null && bean.getData().getRanks().size() > 0) {
                                    // Only ranks[0] becomes a card. Its title, label, background,
                                    // game image and start image fill the homeName, userLabels,
                                    // homePic, gameIcon and homeLabelValue slots.
                                    HomeDataBean.DataBean.AppHomesBean bBean = new HomeDataBean.DataBean.AppHomesBean();
                                    bBean.setItemtype(1);
                                    bBean.setUserLogo(bean.getData().getRanks().get(0).getUserLogo());
                                    bBean.setUserName(bean.getData().getRanks().get(0).getUserName());
                                    bBean.setHomeName(bean.getData().getRanks().get(0).getRanksTitle());
                                    bBean.setUserLabels(bean.getData().getRanks().get(0).getRanksLabel());
                                    bBean.setHomePic(bean.getData().getRanks().get(0).getRanksBackImg());
                                    bBean.setGameIcon(bean.getData().getRanks().get(0).getGameImgUrl());
                                    bBean.setHomeLabelValue(bean.getData().getRanks().get(0).getStartBackImg());
                                    List<String> userLogosLit = new ArrayList<>();
                                    // Collects one avatar per entry of the first rank's details,
                                    // in order, for the card's avatar row.
                                    for (HomeRankListInfo.DataBean.RanksBean.DetailsBean detailsBean : bean.getData().getRanks().get(0).getDetails()) {
                                        userLogosLit.add(detailsBean.getUserLogo());
                                    }

                                    bBean.setUserLogos(userLogosLit);


                                    // Skips the insert when the list already holds a type 1 item,
                                    // for example when setData is called again with a list that
                                    // already received the card.
                                    boolean isAddRank = true;
                                    for (HomeDataBean.DataBean.AppHomesBean item : listData) {
                                        if (item.getItemtype() == 1) {
                                            isAddRank = false;
                                            break;
                                        }
                                    }

                                    if (isAddRank) {
                                        // The card becomes the third row when there are at least
                                        // two rows: a five-row list gets it at index 2. A one-row
                                        // list has it appended as the second row.
                                        if (listData.size() < 2) {
                                            listData.add(bBean);
                                        } else {
                                            listData.add(2, bBean);
                                        }
                                    }
                                    notifyAdatperData();
                                } else {

                                    notifyAdatperData();

                                }
                            } else {
                                notifyAdatperData();

                            }

                        } catch (Exception e) {
                            // Any exception while reading the response, such as a null data or
                            // ranks field, still shows the list, without a card.
                            notifyAdatperData();

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure also shows the list without a card, so the page is not
                        // left blank waiting on the rank request.
                        notifyAdatperData();
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * The list reference is stored, not copied. An empty list shows the empty view through
     * notifyAdatperData, at once or, when it comes before init, once init has run.
     */
    public void setData(List<HomeDataBean.DataBean.AppHomesBean> listData) {
        this.listData = listData;
        Log.e("oooo", "setData: " + listData.size());
        // An empty list skips the rank fetch entirely, so no card is added to an empty page.
        if (listData.size() == 0) {

            notifyAdatperData();
            return;
        }

        // Only the first page, index 0, gets a rank card; other pages are shown straight away.
        if (index == 0) {
            httpHomeRank(null);
        } else {
            notifyAdatperData();
        }


    }

    public ChatRoomMainFragment.RefulsDateListener getRefulsDateListener() {
        return refulsDateListener;
    }

    public void setRefulsDateListener(ChatRoomMainFragment.RefulsDateListener refulsDateListener) {
        this.refulsDateListener = refulsDateListener;
    }
}
