/*
 * Renders a home page whose rows come in four layouts, picked by parsing each row's homePageType
 * string: 0 is an image carousel, 1 a vertical non-scrolling list, 2 a horizontal list and 3 a
 * two-column grid. Each row's details list feeds the carousel or a nested child adapter. Room
 * clicks and carousel room pushes go through goHome, which sends the user to the login screen
 * while the stored "isLogin" flag is "1" and otherwise hands the room id to GotoChatRoomUtls. The
 * follow button in layout 1 posts a follow request, flags that detail's room as followed and
 * rebinds every row. The token request picks the play or entertainment room screen, and both
 * screens are blocked while a floating window is shown for host type "3" or "5".
 */
package com.ok100.okreader.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.oder.activity.FragmentActivity2;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.activity.XiaohonghuaActivity;
import com.ok100.okreader.activity.XieyiWebActivity;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.bean.HomeCreatToken;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.HomePageConfigBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.GotoChatRoomUtls;
import com.ok100.okreader.utils.LoginUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChatRoomListMainAdapter extends BaseQuickAdapter<HomePageConfigBean.DataBeanX.ListBean, BaseViewHolder> {


    /**
     * Kept as an Activity rather than a plain Context because click handlers start activities and
     * show toasts from it, and it is passed to every nested adapter.
     */
    private Activity mContext;

    public ChatRoomListMainAdapter(Activity mContext) {
        // No single layout is passed here because the multi-type delegate below supplies one
        // layout per row type; rows arrive later through the library's data setters.
        super((List<HomePageConfigBean.DataBeanX.ListBean>) null);
        this.mContext = mContext;
        setMultiTypeDelegate(new MultiTypeDelegate<HomePageConfigBean.DataBeanX.ListBean>() {
            @Override
            protected int getItemType(HomePageConfigBean.DataBeanX.ListBean dataBean) {
                // The type string is parsed directly, so "2" becomes view type 2 (the horizontal
                // list); a null or non-numeric value makes parseInt throw, and only 0 to 3 have
                // layouts registered below.
                return Integer.parseInt(dataBean.getHomePageType());
            }
        });
        //这里绑定的是item布局
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.chat_room_list_child0)//首页轮播
                .registerItemType(1, R.layout.chat_room_list_child1)
                .registerItemType(2, R.layout.chat_room_list_child2)
                .registerItemType(3, R.layout.chat_room_list_child3);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePageConfigBean.DataBeanX.ListBean item) {
        // The view type equals the parsed homePageType, so each case builds the view for one of
        // the four registered layouts.
        switch (helper.getItemViewType()) {
            case 0:
                List<String> dataObjects = new ArrayList<>();
                // Only the first image URL of each detail is collected. Any missing link in that
                // chain throws and is swallowed, which stops the loop and keeps only the URLs
                // gathered so far. For example, if detail 2 of 4 has no image data, the carousel
                // shows the images for details 0 and 1 only.
                try {
                    for (int i = 0; i < item.getDetails().size(); i++) {
                        dataObjects.add(item.getDetails().get(i).getImageDot().getData().get(0).getUrl());
                    }
                } catch (Exception e) {

                }
                BannerImageAdapter mBannerAdapter = new BannerImageAdapter<String>(dataObjects) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        // Each slide loads its URL with Glide and rounds the corners with a radius
                        // of 30 pixels.
                        Glide.with(holder.itemView)
                                .load(data)
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                .into(holder.imageView);
                    }
                };
                Banner bBanner = helper.getView(R.id.banner);

                bBanner.setIndicator(new CircleIndicator(mContext));
                // Indicator width and spacing are both 1dp, converted to pixels for the current
                // screen density.
                bBanner.setIndicatorNormalWidth((int) BannerUtils.dp2px(1));
                bBanner.setIndicatorSpace((int) BannerUtils.dp2px(1));
                bBanner.setAdapter(mBannerAdapter).setIndicator(new CircleIndicator(mContext));
                mBannerAdapter.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // "1" is also the default when the key is missing, so a user with no
                        // stored flag counts as logged out and is sent to login.
                        if (((String) SharePreferencesUtil.get(mContext, "isLogin", "1")).equals("1")) {
                            Intent intent = new Intent(mContext, LoginAActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            //跳转h5
                            if (item.getDetails().get(position).getPushType().equals("2")) {
                                Intent intent = new Intent(mContext, XieyiWebActivity.class);
                                intent.putExtra("title", "活动");
                                intent.putExtra("url", item.getDetails().get(position).getPushUrl());
                                mContext.startActivity(intent);
                            }
                            //进入房间
                            if (item.getDetails().get(position).getPushType().equals("3")) {
                                // A homeCate of "3" marks a play room. Any other category, or a
                                // different string form of the same number, counts as a non-play
                                // room.
                                boolean isPlayGame = item.getDetails().get(position).getAppUserHome().getHomeCate().equals("3");
                                goHome(isPlayGame, item.getDetails().get(position).getAppUserHome().getHomeId());
                            }

                            if (item.getDetails().get(position).getPushType().equals("4")) {
                                String target = item.getDetails().get(position).getPushUrl();
                                Intent intent = new Intent(mContext, FragmentActivity2.class);
                                intent.putExtra("adUrl", target);
                                mContext.startActivity(intent);
                            }

                            if(item.getDetails().get(position).getPushType().equals("5")){
                                String pkId = item.getDetails().get(position).getPushUrl();
                                Intent intent = new Intent(mContext, XiaohonghuaActivity.class);
                                intent.putExtra("pkId", pkId);
                                mContext.startActivity(intent);
                            }

                        }

                    }
                });

                break;
            case 1:
                // A new child adapter and layout manager are created on every bind, so rebinding a
                // row, for example after notifyDataSetChanged, rebuilds its nested list from the
                // current details.
                ChatRoomListChildXiongmaoAdapter chatRoomListChild1Adapter = new ChatRoomListChildXiongmaoAdapter(mContext);
                RecyclerView recyclerView = helper.getView(R.id.rv_list);
                // Vertical scrolling is disabled so the nested list lays out all of its items
                // inside the outer list instead of scrolling on its own.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // The nested list is given this row's details list, so index position inside the
                // child adapter matches index position in item.getDetails().
                chatRoomListChild1Adapter.setNewData(item.getDetails());
                recyclerView.setAdapter(chatRoomListChild1Adapter);
                chatRoomListChild1Adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        gotoHome(adapter, position);
                    }
                });
                chatRoomListChild1Adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only the iv_shouchong child view triggers a follow, and
                        // LoginUtils.checkLogin must pass first.
                        if (view.getId() == R.id.iv_shouchong) {
                            if (LoginUtils.checkLogin(mContext)) {
                                HomePageConfigBean.DataBeanX.ListBean.DetailsBean dataBean = chatRoomListChild1Adapter.getData().get(position);
                                String homeId = dataBean.getHomeId() + "";
                                // Both indexes are captured at click time: the outer row position
                                // finds this row and the inner position finds the detail, so the
                                // success callback can flag the right room.
                                httpCreateHome(homeId, helper.getAdapterPosition(), position);
                            }
                        }
                    }
                });

                helper.setText(R.id.tv_title, item.getHomePageTitle());

                break;
            case 2:
                ChatRoomListChild2Adapter chatRoomListChild2Adapter = new ChatRoomListChild2Adapter(mContext);
                RecyclerView recyclerView2 = helper.getView(R.id.rv_list);
                // The horizontal list keeps its own horizontal scrolling; only vertical scrolling
                // is turned off so it does not compete with the outer list.
                recyclerView2.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                chatRoomListChild2Adapter.setNewData(item.getDetails());
                recyclerView2.setAdapter(chatRoomListChild2Adapter);
                chatRoomListChild2Adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        gotoHome(adapter, position);
                    }
                });
                helper.setText(R.id.tv_title, item.getHomePageTitle());

                break;
            case 3:
                ChatRoomListChild3Adapter chatRoomListChild3Adapter = new ChatRoomListChild3Adapter(mContext);
                RecyclerView recyclerView3 = helper.getView(R.id.rv_list);
                // Two columns, scrolling vertically; unlike the other nested lists, its layout
                // manager is not overridden to block scrolling.
                recyclerView3.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
                chatRoomListChild3Adapter.setNewData(item.getDetails());
                recyclerView3.setAdapter(chatRoomListChild3Adapter);
                chatRoomListChild3Adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        gotoHome(adapter, position);
                    }
                });
                helper.setText(R.id.tv_title, item.getHomePageTitle());
                break;
        }
    }

    /**
     * Posts {"homeId": id} as JSON. On the main thread, errno 0 opens the play or entertainment
     * room depending on isPlayGame, errno 400 shows the removed-from-room toast, and any other
     * errno shows the server's errmsg. Network or mapping errors are only logged.
     */
    private void httpCreatToken(int homeid, boolean isPlayGame) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("homeId", homeid);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the IO scheduler and its result is observed on the Android main
        // thread, because the callbacks show toasts and start activities.
        RemoteRepository.getInstance().getApi().creatToken(body)
                .map(new MyFunction<HomeCreatToken>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeCreatToken>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull HomeCreatToken result) {
                        if (result.getErrno() == 0) {
                            if (isPlayGame) {
                                onClickJoinPlay(homeid);
                            } else {
                                onClickJoin(homeid);
                            }
                        } else if (result.getErrno() == 400) {
                            Toast.makeText(mContext, "您已被移出房间", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, result.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * The adapter comes in raw from the click listener, so the clicked detail is read from its
     * data by position and cast. This works for every nested adapter, since each was given
     * item.getDetails().
     */
    private void gotoHome(BaseQuickAdapter adapter, int position) {
        HomePageConfigBean.DataBeanX.ListBean.DetailsBean dataBean = (HomePageConfigBean.DataBeanX.ListBean.DetailsBean) adapter.getData().get(position);
        // A homeCate of "3" marks a play room; the room id comes from the detail's appUserHome,
        // the same source the carousel's pushType "3" uses.
        boolean isPlayGame = dataBean.getAppUserHome().getHomeCate().equals("3");
        goHome(isPlayGame, dataBean.getAppUserHome().getHomeId());
    }

    private void goHome(boolean isPlayGame, int homeid) {
        // This is the same login check as the carousel: "1", or no stored value at all, means
        // logged out.
        if (((String) SharePreferencesUtil.get(mContext, "isLogin", "1")).equals("1")) {
            Intent intent = new Intent(mContext, LoginAActivity.class);
            mContext.startActivity(intent);
        } else {
            // The numeric room id goes to GotoChatRoomUtls as a string.
            GotoChatRoomUtls.getInstance().gotoNewRoom(mContext, homeid + "");
        }
    }

    /**
     * Joining is refused with a toast only when a floating window is showing and
     * FloatUtils.homeType is "3" or "5". Exceptions thrown by that check, for example when
     * homeType is null, are swallowed and joining goes ahead.
     */
    public void onClickJoin(int roomId) {
        try {
            if (EasyFloat.appFloatIsShow() && (FloatUtils.homeType.equals("3") || FloatUtils.homeType.equals("5"))) {
                Toast.makeText(mContext, "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {

        }

        ((App) App.getContext()).getRtcManager().leavelRtcChannel();

        // This is reached only after the current RTC channel has been left; the room id is passed
        // to the room screen as a string extra.
        Intent intent = new Intent(mContext, YuleChatRoomActivity.class);
        intent.putExtra("homeId", roomId + "");
        mContext.startActivity(intent);

    }

    /**
     * This follows the same guard and RTC-leave sequence as onClickJoin, but opens the play room
     * screen and then dismisses the floating window.
     */
    public void onClickJoinPlay(int roomId) {
        try {
            if (EasyFloat.appFloatIsShow() && (FloatUtils.homeType.equals("3") || FloatUtils.homeType.equals("5"))) {
                Toast.makeText(mContext, "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {

        }

        ((App) App.getContext()).getRtcManager().leavelRtcChannel();

        Intent intent = new Intent(mContext, PlayChatRoomActivity.class);
        intent.putExtra("homeId", roomId + "");
        mContext.startActivity(intent);
        // The floating window is dismissed only on the play-room path, and only after the new
        // activity has been started.
        EasyFloat.dismissAppFloat();
    }


    //关注
    private void httpCreateHome(String homeId, int position1, int position2) {

        JsonObject jsonObject = new JsonObject();
        // The room id is sent here as a JSON string, whereas the token request sends it as a JSON
        // number.
        jsonObject.addProperty("homeId", homeId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().followHome(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DefultBean result) {
                        // On errno 0 the follow flag is set on the same detail object the nested
                        // list shows, and notifyDataSetChanged rebinds every row so the nested
                        // adapters are rebuilt with the new state.
                        if (result.getErrno() == 0) {
                            Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                            getData().get(position1).getDetails().get(position2).getAppUserHome().setIsFansHome(true);
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, result.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed follow request is only logged: the user sees no toast and the
                        // flag stays unchanged.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
}
