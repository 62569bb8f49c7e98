package com.ok100.okreader.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;
import androidx.annotation.RequiresApi;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.ok100.oder.FiveBagDialog;
import com.ok100.oder.FiveDialogListener;
import com.ok100.okreader.App;
import com.ok100.okreader.OkChatManager;
import com.ok100.okreader.adapter.CheduiListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.CollectAddBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.FiveDataBean;
import com.ok100.okreader.bean.HomeIconsBean;
import com.ok100.okreader.bean.HomeUserByUserIdBean;
import com.ok100.okreader.bean.HomeUserByUserPostBean;
import com.ok100.okreader.bean.SocketMsgBean;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.model.bean.my.ActivityNewInfo;
import com.ok100.okreader.model.bean.my.DefultNoResultBean;
import com.ok100.okreader.model.bean.my.UpRanksBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.LoginUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.shan.socket.SocketIOListener;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Chat room screen. It joins the RTM channel and the socket room, loads member levels, banners and
 * activities, and sends rank up, rank down and disband requests.
 */
public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    private RtmChannel mRtmChannel;
    private RtmClient mRtmClient;

    public String homeId = "";
    private FiveDialogListener fiveDialogListener;


    /**
     * Fetches the current channel members and requests their user levels. A failed member query is
     * ignored.
     */
    private void getMembers() {
        mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(List<RtmChannelMember> responseInfo) {
                try {
                    ArrayList<Integer> userList = new ArrayList<>();
                    for (int i = 0; i < responseInfo.size(); i++) {
                        // Member ids must be numeric. One non-numeric id throws
                        // NumberFormatException, the catch swallows it, and no request is made for
                        // any member.
                        userList.add(Integer.parseInt(responseInfo.get(i).getUserId()));
                    }

                    // The request is started on the UI thread, whichever thread delivers the RTM
                    // callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            httpGetHomeUserByUserId(userList);
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }


    CheduiListAdapter cheduiListAdapter;

    /**
     * Posts the member ids as JSON and stores each returned user's level in userLevelMap. Only
     * errno 0 updates the map, and errors are only logged.
     */
    private void httpGetHomeUserByUserId(ArrayList<Integer> userIds) {
        HomeUserByUserPostBean homeUserByUserPostBean = new HomeUserByUserPostBean();
        homeUserByUserPostBean.setUserId(userIds);
        String json = JSONObject.toJSONString(homeUserByUserPostBean);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("idBean", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
        Single<HomeUserByUserIdBean> single = RemoteRepository.getInstance().getApi().getHomeUserByUserId(requestBody);
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeUserByUserIdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeUserByUserIdBean bean) {
                        if (bean.getErrno() == 0) {
                            for (int i = 0; i < bean.getData().getList().size(); i++) {
                                HomeUserByUserIdBean.DataBean.ListBean listBean = bean.getData().getList().get(i);
                                int level = listBean.getUserLever();
                                // Keys are user ids as decimal strings, the same form onRestart
                                // builds from fristUserId.
                                userLevelMap.put(listBean.getId() + "", level);
                                getHomeHot();
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", e.getMessage());
                    }


                });

    }

    HomeIconsBean.DataBean homeIconsBean;

    /**
     * Loads the banner icons, then merges room activities into them. Nothing happens on error or a
     * nonzero errno.
     */
    private void httpGetHomeIconsBean() {
        RemoteRepository.getInstance().getApi().getHomeIconsBean("4").map(new MyFunction<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeIconsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeIconsBean bean) {
                        if (bean.getErrno() == 0) {
                            homeIconsBean = bean.getData();
                            List<HomeIconsBean.DataBean.ListBean> bannerList = homeIconsBean.getList();
                            httpHuodongNew(bannerList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Requests activities for homeId, turns each one into a banner entry marked with adCate and
     * adType "100", and hands the merged list to initHuodongBanner. On error or a nonzero errno
     * the banner is not initialised.
     */
    private void httpHuodongNew(List<HomeIconsBean.DataBean.ListBean> bannerList) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().getRoomActivtyNew(requestBody)
                .map(new MyFunction<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ActivityNewInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ActivityNewInfo huodongInfo) {
                        if (huodongInfo.getErrno() == 0) {
                            List<ActivityNewInfo.DataBean> huodongList = huodongInfo.getData();
                            for (ActivityNewInfo.DataBean dataBean : huodongList) {
                                HomeIconsBean.DataBean.ListBean bean = new HomeIconsBean.DataBean.ListBean();
                                bean.setAdCate("100");//activity
                                bean.setAdId(dataBean.getId());
                                bean.setAdUrl(dataBean.getActivityPic());
                                bean.setStarTime(dataBean.getStartTime());
                                bean.setEndTime(dataBean.getEndTime());
                                bean.setAdImg(dataBean.getActivityFloatPic());
                                bean.setAdType("100");
                                // Each activity is inserted at the front, so activities come
                                // before the existing banners, in reverse order of the response.
                                // For example, activities [A, B] with banners [X] give [B, A, X].
                                // This is the same list object held by homeIconsBean, so it gains
                                // these entries too.
                                bannerList.add(0, bean);
                            }

                            initHuodongBanner(bannerList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * 当前用户在麦上时下麦
     */
    public void loadMaiwei() {
        if (isOnMic()) {
            //上麦的用户
            cancleLianmai(false);
        }
    }

    public void showFiveBag() {
        FiveBagDialog fiveBagDialog = new FiveBagDialog(PlayChatRoomActivity.this, homeId);
        // Kept so that lucky-bag socket messages can be forwarded to the dialog's fragment.
        fiveDialogListener = fiveBagDialog.getMainFragment();
        fiveBagDialog.setCancelable(true);
        showDialogStateLoss(fiveBagDialog, "fivedialog");
    }

    /**
     * Enters the hall through the app-wide OkChatManager. It registers a listener that turns
     * roll-text, lucky-bag and gift socket messages into chat entries. Parse failures are dropped
     * silently.
     */
    private void goHome(String hallId, Activity activity) {
        okChatManager = ((App) App.getContext()).getOkChatManager();
        okChatManager.goHome(hallId, activity);
        okChatManager.registerListener(new SocketIOListener() {
            @Override
            public void onConnectionStateChanged(int i, String s) {
                Log.e("=======", i + "-----" + s);
            }

            @Override
            public void onMessageReceived(int i, String s, String s1) {
                try {
                    SocketMsgBean socketMsgBean = JSON.parseObject(s1, SocketMsgBean.class);
                    if (socketMsgBean == null) {
                        return;
                    }
                    if (socketMsgBean.getData() == null) {
                        return;
                    }
                    // One entry object is shared by whichever delayed branch runs for this
                    // message.
                    CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                    // A null message type throws here, and the catch drops the message.
                    if (socketMsgBean.getMsgType().equals("MSG_USER_ROLL_TEXT")) {
                        //上麦走马灯
                        long delayTime = 200;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setMaiEmpgji(dataBean, s1);
                            }
                        }, delayTime);
                    } else {
                        long delayTime = 1000;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Message types other than the two cases below are ignored.
                                switch (socketMsgBean.getMsgType()) {
                                    case "MSG_LUCKY_BAG5":
                                        //领取五福大礼包
                                        FiveDataBean fiveDataBean = JSON.parseObject(s1, FiveDataBean.class);
                                        dataBean.setMessageType("MSG_LUCKY_BAG5");
                                        dataBean.setUserName(fiveDataBean.getData().getUserName());
                                        dataBean.setName("");
                                        dataBean.setContent(fiveDataBean.getData().getMsg());
                                        refulsChatList(dataBean);
                                        // Set only by showFiveBag, so it is null until the bag
                                        // dialog has been opened. In that case the message only
                                        // reaches the chat list.
                                        if (fiveDialogListener != null) {
                                            fiveDialogListener.domessage(s1);
                                        }
                                        break;

                                    case "MSG_GIFT_TEXT":
                                        FiveDataBean fiveDataBean2 = JSON.parseObject(s1, FiveDataBean.class);
                                        dataBean.setMessageType("MSG_GIFT_TEXT");
                                        dataBean.setUserName(fiveDataBean2.getData().getUserName());
                                        // Null gift or user names become empty strings. The user
                                        // name set above is overwritten here.
                                        if (fiveDataBean2.getData().getGiftName() != null) {
                                            dataBean.setName(fiveDataBean2.getData().getGiftName());
                                        } else {
                                            dataBean.setName("");
                                        }

                                        if (fiveDataBean2.getData().getUserName() != null) {
                                            dataBean.setUserName(fiveDataBean2.getData().getUserName());
                                        } else {
                                            dataBean.setUserName("");
                                        }

                                        dataBean.setContent(fiveDataBean2.getData().getMsg());
                                        refulsChatList(dataBean);
                                        break;
                                }
                            }
                        }, delayTime);

                    }
                } catch (Exception e) {

                }

            }
        });
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every Enter key event, both down and up, so no view in this activity receives
        // Enter.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sends an image url with its width and height. The result is reported only through the toast
     * below.
     */
    private void httpCollectAdd(String url, int width, int height) {
        HomeUserByUserPostBean homeUserByUserPostBean = new HomeUserByUserPostBean();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("url", url);
        jsonObject.addProperty("width", width);
        jsonObject.addProperty("height", height);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        Single<CollectAddBean> single = RemoteRepository.getInstance().getApi().collectAdd(requestBody);
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CollectAddBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CollectAddBean bean) {
                        // Only errno 0 shows the server message. Other codes and request errors
                        // give the user no feedback.
                        if (bean.getErrno() == 0) {
                            Toast.makeText(PlayChatRoomActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", e.getMessage());
                    }


                });
    }

    public void setCheduiAdapterState() {
        if (cheduiListAdapter != null) {
            // isBroadcast must be set before this is called, because a null value throws. Only "1"
            // counts as host.
            if (isBroadcast.equals("1")) {
                //主播
                cheduiListAdapter.setZhubo(true);
            } else {
                cheduiListAdapter.setZhubo(false);
            }
        }
    }

    /**
     * Sends homeId together with the given id. Request errors are ignored.
     */
    private void httpDownRanks(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId);
        jsonObject.addProperty("id", id);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().downRanks(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultNoResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultNoResultBean defultNoResultBean) {

                        // For this call errno 1 is the value that suppresses the message, unlike
                        // the 0 checked by other calls in this class. Any other value shows
                        // errmsg.
                        if (defultNoResultBean.getErrno() != 1) {
                            Toast.makeText(PlayChatRoomActivity.this, defultNoResultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * Same body as httpDownRanks, posted to the up-ranks endpoint. Request errors are ignored.
     */
    private void httpUpRanks(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId);
        jsonObject.addProperty("id", id);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().upRanks(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UpRanksBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UpRanksBean defultNoResultBean) {
                        // Same errno 1 rule as httpDownRanks.
                        if (defultNoResultBean.getErrno() != 1) {
                            Toast.makeText(PlayChatRoomActivity.this, defultNoResultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    /**
     * 解散小队
     */
    public void jiesanRank(String id) {
        final DefultDialogIOSpop dialogIOSpop = new DefultDialogIOSpop(PlayChatRoomActivity.this, "", "是否解散小队？", "取消", "确定");
        dialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String defultDialogIOSpop) {

            }

            @Override
            public void setChoose2(String defultDialogIOSpop) {
                // Only the confirm button sends the disband request. The cancel callback does
                // nothing here.
                httpDisbandedRanksNew(id);
            }
        });
        showDialog(dialogIOSpop, "defultDialogIOSpop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only when the user was logged out while this screen was in use and has logged in
        // since. The cached level of fristUserId is dropped so it can be fetched again. Removal
        // goes through the iterator, because removing from the map directly while iterating throws
        // ConcurrentModificationException. A null fristUserId becomes the key "null" and removes
        // nothing.
        if (!isLogin && LoginUtils.isLogin()) {
            Iterator<Map.Entry<String, Integer>> iterator = userLevelMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> entry = iterator.next();
                if (entry.getKey().equals(fristUserId + "")) {
                    iterator.remove();
                }
            }
            httpUserInfo();
        }
    }

    public String isBroadcast;

    /**
     * Fetches the profile, caches it in SharePreferences, and publishes it as RTM user attributes.
     * It then joins the channel and reloads room data, in that order.
     */
    private void httpUserInfo() {
        RemoteRepository.getInstance().getApi().getUserInfo().map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        try {
                            String errmsg = userInfoBean.getErrmsg();
                            if (userInfoBean.getErrno() != 0) {
                                // Any nonzero errno shows errmsg and returns before anything is
                                // stored or any channel is joined. For 601 the chat manager is
                                // logged out first.
                                if (userInfoBean.getErrno() == 601) {
                                    //登录另一台设备上线  此设备下线
                                    ((App) App.getContext()).getChatManager().LoginOut();
                                    getChapterInfo();
                                }
                                Toast.makeText(PlayChatRoomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            SharePreferencesUtil.put(App.getContext(), "locationUserId", userInfoBean.getData().getId());
                            SharePreferencesUtil.put(App.getContext(), "locationUserName", userInfoBean.getData().getUserName());
                            SharePreferencesUtil.put(App.getContext(), "locationUserHead", userInfoBean.getData().getUserLogo());
                            SharePreferencesUtil.put(App.getContext(), "locationUserBalance", userInfoBean.getData().getUserAndroidBalance());
                            SharePreferencesUtil.put(App.getContext(), "locationUserLever", userInfoBean.getData().getUserLever() + "");
                            SharePreferencesUtil.put(App.getContext(), "userLeverImage", userInfoBean.getData().getUserLeverImage() + "");
                            SharePreferencesUtil.put(App.getContext(), "userIsSvga", userInfoBean.getData().getUserIsSvga() + "");
                            Log.e("userId", (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0) + "");

                            try {
                                // Without the attire list, the stored avatar keeps its previous
                                // value. A missing face entry throws inside this inner try, so the
                                // steps after it still run.
                                if (userInfoBean.getData().getAppAttireUserListDto() != null) {
                                    boolean isEmpty = TextUtils.isEmpty(userInfoBean.getData().getAppAttireUserListDto().getFace().getAttireImg());
                                    if (!isEmpty) {
                                        SharePreferencesUtil.put(App.getContext(), "locationUserTouxiang", userInfoBean.getData().getAppAttireUserListDto().getFace().getAttireImg() + "");

                                    } else {
                                        SharePreferencesUtil.put(App.getContext(), "locationUserTouxiang", "");
                                    }
                                }
                            } catch (Exception e) {

                            }
                            try {
                                RtmAttribute rtmAttribute = new RtmAttribute();
                                // These read back the values stored just above, so the
                                // SharePreferences writes must stay before this block.
                                String useNameSp = (String) SharePreferencesUtil.get(App.getContext(), "locationUserName", "");
                                String userheadSp = (String) SharePreferencesUtil.get(App.getContext(), "locationUserHead", "");
                                String userLevelSp = (String) SharePreferencesUtil.get(App.getContext(), "locationUserLever", "");
                                String userLeverImage = (String) SharePreferencesUtil.get(App.getContext(), "userLeverImage", "");
                                rtmAttribute.setKey(useNameSp);
                                rtmAttribute.setValue(userheadSp);
                                rtmAttributeList.add(rtmAttribute);

                                RtmAttribute robjectName = new RtmAttribute();
                                RtmAttribute rjobjectLogo = new RtmAttribute();
                                RtmAttribute robjectLever = new RtmAttribute();
                                RtmAttribute rjobject = new RtmAttribute();
                                robjectName.setKey("userName");
                                robjectName.setValue(useNameSp);
                                rjobjectLogo.setKey("userLogo");
                                rjobjectLogo.setValue(userheadSp);
                                robjectLever.setKey("userLever");
                                robjectLever.setValue(userLevelSp);
                                rjobject.setKey("userLeverImage");
                                rjobject.setValue(userLeverImage);
                                // The list must already hold at least five entries. Slots 1 to 4
                                // are overwritten with set, but the name/head pair above is
                                // appended with add, so each successful call grows the list by
                                // one. With fewer than five entries this throws
                                // IndexOutOfBoundsException, the catch swallows it, and every step
                                // from isLogin onward is skipped.
                                rtmAttributeList.set(1, robjectName);
                                rtmAttributeList.set(2, rjobjectLogo);
                                rtmAttributeList.set(3, robjectLever);
                                rtmAttributeList.set(4, rjobject);
                                // The attribute update is asynchronous and its result is only
                                // logged. The channel join below does not wait for it.
                                mRtmClient.addOrUpdateLocalUserAttributes(rtmAttributeList, new ResultCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void responseInfo) {
                                        Log.e("addOrUpdate", "onSuccess");
                                    }

                                    @Override
                                    public void onFailure(ErrorInfo errorInfo) {
                                        Log.e("addOrUpdate", "onFailure");
                                    }
                                });

                                // isLogin becomes true only after the attributes are sent. Any
                                // exception earlier leaves it false, so the next onRestart calls
                                // httpUserInfo again.
                                isLogin = true;
                                setMyHead();
                                isWelcome = false;
                                createChancel();
                                mRtmJoinChannel(false);
                                httpHomeInfoOther();
                                httpSongInfo(true);
                            } catch (Exception e) {

                            }


                        } catch (Exception e) {


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", e.getMessage());

                    }


                });
    }

    public boolean isLogin;
    public boolean isWelcome;
    ArrayList<RtmAttribute> rtmAttributeList;

    private HashMap<String, Integer> userLevelMap;
    Integer fristUserId;
    OkChatManager okChatManager;
    private Handler handler;

}
