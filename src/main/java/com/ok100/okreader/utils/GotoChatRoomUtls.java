/*
 * Moves the user from wherever they are into a target chat room, tearing down any room they are
 * already in. A public entry first refreshes the request token through HttpGetTokenUtil.
 * httpCreatToken then asks the server for a room token and, on success, checks the static
 * instances of PlayChatRoomActivity and YuleChatRoomActivity to close, block or leave the current
 * room. httpHomeInfo reads the target room's details; when the EasyFloat floating room window is
 * showing, it uses FloatUtils' static state to return to that room, refuse, or first step down
 * from a mic through httpDelMic. Every path that enters a room ends in startRoomActivity, and all
 * network results are handled on the main thread.
 */
package com.ok100.okreader.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.okreader.App;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.activity.ChatMessageListActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.activity.UserHomeInfoActivity;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.base.BaseActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.HomeCreatToken;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 跳转关联群组聊天室Utils
 */
public class GotoChatRoomUtls {
    /**
     * Eagerly built singleton. The class keeps no per-call fields, so the activity, room id and
     * cheduiId travel through parameters and captured finals rather than shared state.
     */
    private static GotoChatRoomUtls instance = new GotoChatRoomUtls();

    private GotoChatRoomUtls() {
    }

    public static GotoChatRoomUtls getInstance() {
        return instance;
    }

    /**
     * 跳转到新房间
     *
     * @param activity
     */
    public void gotoNewRoom(final Activity activity, final String homeId) {
        // The room-token request starts only from success, so it always follows a fresh token. On
        // fail nothing is shown and the user stays where they are.
        final HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(activity, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void success(DefultBean defultBean) {
                // Passes an empty cheduiId, which startRoomActivity treats as "no cheduiId extra".
                // A null here would make its isEmpty checks throw.
                httpCreatToken(activity, homeId, "");
            }

            @Override
            public void fail() {

            }
        });
        httpGetTokenUtil.httpGetToken();

    }

    /**
     * 加入主播排行榜跳转到新房间
     *
     * @param activity
     */
    public void gotoNewRoomAndJoinRank(final Activity activity, final String homeId, final String cheduiID) {
        // Same flow as gotoNewRoom, but cheduiID is carried through every step and, if non-empty,
        // reaches the room activity as the "cheduiId" extra. Because startRoomActivity calls
        // isEmpty on it, cheduiID must not be null.
        final HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(activity, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void success(DefultBean defultBean) {
                httpCreatToken(activity, homeId, cheduiID);
            }

            @Override
            public void fail() {

            }
        });
        httpGetTokenUtil.httpGetToken();

    }


    /**
     * 获取房间token
     */
    private void httpCreatToken(final Activity activity, final String homeid, final String cheduiid) {
        // The body is the JSON object {"homeId": homeid}, sent as application/json, even when
        // homeid is empty.
        JsonObject params = new JsonObject();
        params.addProperty("homeId", homeid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        RemoteRepository.getInstance()
                .getApi()
                .creatToken(body)
                .map(new MyFunction<HomeCreatToken>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeCreatToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(HomeCreatToken homeCreatToken) {
                        // errno 0 means the room token was granted. 400 is shown as removal from
                        // the room, and any other code shows the server's errmsg; neither case
                        // moves the user.
                        if (homeCreatToken.getErrno() == 0) {
                            // Only one room activity is handled: if a PlayChatRoomActivity
                            // instance exists, the Yule branch is skipped even when both are set.
                            if (PlayChatRoomActivity.playChatRoomActivity != null) {
                                if (!TextUtils.isEmpty(PlayChatRoomActivity.playChatRoomActivity.homeId)){
                                    if (PlayChatRoomActivity.playChatRoomActivity.homeId.equals(homeid)){
                                        // 已在该房间内，关闭当前页面返回房间
                                        try {
                                            // The user is already in this room, so instead of
                                            // re-entering it the caller's screens are closed back
                                            // to it. If activity is not a BaseActivity, the cast
                                            // throws and the catch drops it. The code then falls
                                            // through to the broadcast check and a full re-entry.
                                            BaseActivity baseActivity = (BaseActivity) activity;
                                            baseActivity.finishActivities(ChatMessageListActivity.class);
                                            baseActivity.finishActivities(UserHomeInfoActivity.class);
                                            baseActivity.finish();
                                            return;
                                        }catch (Exception e){
                                        }
                                    }
                                }

                                // isBroadcast "1" means the user is hosting the current room. The
                                // move is refused before any teardown happens, so the current room
                                // is left intact.
                                if (PlayChatRoomActivity.playChatRoomActivity.isBroadcast.equals("1")) {
                                    Toast.makeText(activity, "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                //先卸载上一个麦
                                PlayChatRoomActivity.playChatRoomActivity.loadMaiwei();
                                //离开频道
                                PlayChatRoomActivity.playChatRoomActivity.leavelChannel();
                                // The mic seat is released and the channel left before the room's
                                // parameters are cleared. Only then is the target room loaded, so
                                // the old room is torn down before the new one starts.
                                PlayChatRoomActivity.playChatRoomActivity.relesePara();
                                httpHomeInfo(activity, homeid, cheduiid);
                            } else if (YuleChatRoomActivity.yuleChatRoomActivity != null) {
                                if (!TextUtils.isEmpty(YuleChatRoomActivity.yuleChatRoomActivity.homeId)){
                                    if (YuleChatRoomActivity.yuleChatRoomActivity.homeId.equals(homeid)){
                                        // Same check as the PlayChatRoomActivity branch, except
                                        // that only ChatMessageListActivity is finished here, not
                                        // UserHomeInfoActivity.
                                        try {
                                            BaseActivity baseActivity = (BaseActivity) activity;
                                            baseActivity.finishActivities(ChatMessageListActivity.class);
                                            baseActivity.finish();
                                            return;
                                        }catch (Exception e){
                                        }
                                    }
                                }

                                if (YuleChatRoomActivity.yuleChatRoomActivity.isBroadcast.equals("1")) {
                                    Toast.makeText(activity, "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                //先卸载上一个麦
                                YuleChatRoomActivity.yuleChatRoomActivity.loadMaiwei();
                                //离开频道
                                YuleChatRoomActivity.yuleChatRoomActivity.leavelChannel();
                                YuleChatRoomActivity.yuleChatRoomActivity.relesePara();
                                httpHomeInfo(activity, homeid, cheduiid);

                            } else {
                                // No room activity is open, so nothing needs tearing down and the
                                // target room is loaded directly.
                                httpHomeInfo(activity, homeid, cheduiid);
                            }

                        } else if (homeCreatToken.getErrno() == 400) {
                            Toast.makeText(activity, "您已被移出房间", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, homeCreatToken.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping errors are only logged. The user gets no message and
                        // stays on the current screen.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * 获取房间信息
     *
     * @param activity
     * @param homeid
     */
    private void httpHomeInfo(final Activity activity, final String homeid, final String cheduiid) {
        // An empty or null room id stops silently, so no request is sent and no screen changes.
        if (TextUtils.isEmpty(homeid)) {
            return;
        }
        RemoteRepository.getInstance()
                .getApi()
                .getHomeInfoNew(homeid)
                .map(new MyFunction<HomeInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(final HomeInfoBean homeInfoBean) {
                        if (homeInfoBean.getErrno() == 0) {
                            try {
                                // A true result means a room is still running in the floating
                                // window, whose id, type and mic seat are kept in FloatUtils'
                                // static fields. Floating room types other than "3", "4", "5" and
                                // "6" fall through every branch below, and nothing happens. Any
                                // exception in this block is caught and dropped, leaving the user
                                // where they are.
                                if (EasyFloat.appFloatIsShow()) {
                                    //悬浮窗存在
                                    if (FloatUtils.homeid.equals("" + homeInfoBean.getData().getAppUserHome().getHomeId())) {
                                        //在自己房间内
                                        FloatUtils.getInstance().gotoChatRoom(cheduiid);
                                    } else {
                                        //不在自己房间内
                                        if (FloatUtils.homeType.equals("3") || FloatUtils.homeType.equals("5")) {
                                            //在别人直播或者视频直播房间间
                                            Toast.makeText(activity, "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                                        } else if (FloatUtils.homeType.equals("4")) {
                                            //在别人语聊房间间
                                            PlayChatRoomActivity.isJingyin = false;
                                            // Both room activities' isJingyin flags are cleared
                                            // before leaving a type "4" room, so the next room
                                            // starts with the flag false.
                                            YuleChatRoomActivity.isJingyin = false;
                                            // micLoction -1 means the user holds no mic seat in
                                            // the floating room. Any other value is a seat that
                                            // httpDelMic must release, after a fresh token, before
                                            // the target room opens. If that token refresh fails,
                                            // nothing happens.
                                            if (FloatUtils.micLoction != -1) {
                                                //在别人麦上
                                                HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(activity, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                                    @Override
                                                    public void success(DefultBean defultBean) {
                                                        // Type "4" rooms send FloatUtils.micLoction
                                                        // unchanged. Compare the type "6" branch, which
                                                        // sends it plus one.
                                                        httpDelMic(activity,homeInfoBean,FloatUtils.homeid,FloatUtils.micLoction,cheduiid);
                                                    }

                                                    @Override
                                                    public void fail() {

                                                    }
                                                });
                                                httpGetTokenUtil.httpGetToken();

                                            } else {
                                                //在别人粉丝上
                                                startRoomActivity(homeInfoBean, activity, homeid,cheduiid);
                                            }

                                        } else if (FloatUtils.homeType.equals("6")) {
                                            //在别人新语聊房间间
                                            PlayChatRoomActivity.isJingyin = false;
                                            YuleChatRoomActivity.isJingyin = false;
                                            if (FloatUtils.micLoction != -1) {
                                                //在别人麦上
                                                HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(activity, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                                    @Override
                                                    public void success(DefultBean defultBean) {
                                                        // For type "6" rooms the seat number is shifted by
                                                        // one, so a stored micLoction of 0 is sent as 1.
                                                        // FloatUtils values are read when this callback
                                                        // runs, not when the token request was made.
                                                        httpDelMic(activity,homeInfoBean,FloatUtils.homeid,FloatUtils.micLoction+1,cheduiid);
                                                    }

                                                    @Override
                                                    public void fail() {

                                                    }
                                                });
                                                httpGetTokenUtil.httpGetToken();
                                            } else {
                                                //在别人粉丝上
                                                startRoomActivity(homeInfoBean, activity, homeid,cheduiid);
                                            }
                                        }
                                    }
                                } else {
                                    // With no floating room there is no seat to release, so the
                                    // target room opens directly.
                                    startRoomActivity(homeInfoBean, activity, homeid, cheduiid);
                                }
                            } catch (Exception e) {
                            }


                        } else {
                            // A non-zero errno shows the server's errmsg and goes no further.
                            Toast.makeText(activity, homeInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Leaves the chat home for homeid and then the RTC channel. It opens PlayChatRoomActivity when
     * homeCate is "3" and YuleChatRoomActivity for any other value. cheduiId must be non-null; an
     * empty string means no "cheduiId" extra is added. The floating window is dismissed only after
     * startActivity has been called.
     */
    private void startRoomActivity(HomeInfoBean homeInfoBean, Activity activity, String homeid, String cheduiId) {
        final RtcManager rtcManager = ((App) App.getContext()).getRtcManager();
        ((App) App.getContext()).getOkChatManager().leaveHome(homeid);
        rtcManager.leavelRtcChannel();
        if (homeInfoBean.getData().getAppUserHome().getHomeCate().equals("3")) {
            Intent intent = new Intent(activity, PlayChatRoomActivity.class);
            if (!cheduiId.isEmpty()) {
                intent.putExtra("cheduiId", cheduiId);
            }
            // homeId is passed as a String extra; concatenation with "" keeps it a string, and a
            // null homeid would arrive as the text "null".
            intent.putExtra("homeId", "" + homeid);
            activity.startActivity(intent);

        } else {
            Intent intent = new Intent(activity, YuleChatRoomActivity.class);
            if (!cheduiId.isEmpty()) {
                intent.putExtra("cheduiId", cheduiId);
            }
            intent.putExtra("homeId", "" + homeid);
            activity.startActivity(intent);
        }
        EasyFloat.dismissAppFloat();
    }

    /**
     * 从悬浮窗所在房间下麦，然后进入目标房间
     */
    private void httpDelMic(final Activity activity,final HomeInfoBean homeInfoBean,final String homeId,final int micLocation,final String cheduiId) {
        // An empty homeId returns silently, so the user neither leaves the mic nor enters the
        // target room.
        if (TextUtils.isEmpty(homeId)) {
            return;
        }
        // The current user's id is read from shared preferences under "locationUserId", defaulting
        // to 0 when absent. It is sent as upUserId along with the room and seat.
        Integer userId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        JsonObject params = new JsonObject();
        params.addProperty("homeId", "" + homeId);
        // Every value is sent as a string, including the numeric seat and user id; seat 2, for
        // example, becomes "2".
        params.addProperty("micLoction", "" + micLocation);
        params.addProperty("upUserId", "" + userId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        // Unlike the other requests here, the response is not passed through MyFunction, and
        // onSuccess enters the target room whatever the response contains. Only a transport error
        // keeps the user where they are, and that error is just logged.
        RemoteRepository.getInstance()
                .getApi()
                .downMic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApplyGetMicsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The target room id comes from homeInfoBean, not from homeId, which here is
                    // the floating room being left.
                    @Override
                    public void onSuccess(ApplyGetMicsBean applyGetMicsBean) {
                        //进入目标房间
                        startRoomActivity(homeInfoBean, activity, "" + homeInfoBean.getData().getAppUserHome().getHomeId(),cheduiId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }
                });

    }
}
