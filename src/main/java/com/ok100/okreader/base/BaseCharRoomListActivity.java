/*
 * Takes the user into a chat room through two chained requests: gotoChatRoom posts the room id to
 * creatToken, and only an errno of 0 in that reply leads to the room details request
 * getHomeInfoNew. Both requests run on the io scheduler and report back on the main thread, and a
 * failed request is only logged. With the room details in hand, entry is refused while the user is
 * hosting, either in the floating window or in an open room activity. Otherwise the current RTC
 * channel is left, at most one open room activity is torn down through its static field, the
 * matching room screen is started, the app float is dismissed and this activity finishes.
 */
package com.ok100.okreader.base;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.okreader.App;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.bean.HomeCreatToken;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.MyFunction;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseCharRoomListActivity extends BaseMVPActivity {
    //进入房间
    public void gotoChatRoom(String homeid){
        httpCreatToken(homeid);
    }

    /**
     * Errno 0 moves on to the room details request; 400 shows a removed-from-room toast; any other
     * code shows the server's errmsg.
     */
    private void httpCreatToken(final String homeid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeid);

        // The body is a JSON object with one homeId property, e.g. homeid "12" gives
        // {"homeId":"12"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().creatToken(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeCreatToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeCreatToken homeCreatToken) {
                        if(homeCreatToken.getErrno() == 0){
                            httpHomeInfo(""+homeid);

                        }else if(homeCreatToken.getErrno() == 400){
                            Toast.makeText(getApplication(), "您已被移出房间", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getApplication(), homeCreatToken.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the chain ends here with only a log line, so the user gets
                        // no message and stays on this screen.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    private void httpHomeInfo(final String homeId) {
        // An empty id returns before any request is made.
        if(TextUtils.isEmpty(homeId))return;
        RemoteRepository.getInstance().getApi().getHomeInfoNew(homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeInfoBean bean) {

                        if (bean.getErrno() == 0) {//房间信息

                            // Any exception from the floating-window check, such as one from a
                            // null FloatUtils.homeType, is swallowed, and entry goes on as if no
                            // host check applied.
                            try {
                                if (EasyFloat.appFloatIsShow()) {
                                    // This host check applies only while the app float is shown
                                    // and its homeType is "3" or "5".
                                    if (FloatUtils.homeType.equals("3") || FloatUtils.homeType.equals("5")) {
                                        Toast.makeText(getApplication(), "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                            } catch (Exception e) {

                            }
                            // The room category is read before any teardown; it later picks which
                            // room activity to start.
                            String homeType = bean.getData().getAppUserHome().getHomeCate();
                            // The RTC channel is left only after the isBroadcast check passes.
                            // Only one open room is torn down, and PlayChatRoomActivity is
                            // checked first.
                            if (PlayChatRoomActivity.playChatRoomActivity != null) {
                                // A hosting user is stopped here before any channel is left, so
                                // the open room stays untouched.
                                if (PlayChatRoomActivity.playChatRoomActivity.isBroadcast.equals("1")) {
                                    Toast.makeText(getApplication(), "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                //先离开通信频道
                                ((App) App.getContext()).getRtcManager().leavelRtcChannel();
                                // After the RTC channel is left, the open room runs loadMaiwei,
                                // leavelChannel and relesePara in that order.
                                PlayChatRoomActivity.playChatRoomActivity.loadMaiwei();
                                PlayChatRoomActivity.playChatRoomActivity.leavelChannel();
                                PlayChatRoomActivity.playChatRoomActivity.relesePara();
                            } else if (YuleChatRoomActivity.yuleChatRoomActivity != null) {
                                if (YuleChatRoomActivity.yuleChatRoomActivity.isBroadcast.equals("1")) {
                                    Toast.makeText(getApplication(), "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                //先离开通信频道
                                ((App) App.getContext()).getRtcManager().leavelRtcChannel();
                                YuleChatRoomActivity.yuleChatRoomActivity.loadMaiwei();
                                YuleChatRoomActivity.yuleChatRoomActivity.leavelChannel();
                                YuleChatRoomActivity.yuleChatRoomActivity.relesePara();
                            } else {
                                //先离开通信频道
                                ((App) App.getContext()).getRtcManager().leavelRtcChannel();
                            }

                            // Category "3" opens PlayChatRoomActivity and every other category
                            // opens YuleChatRoomActivity; both get the room id as the homeId
                            // extra.
                            if (homeType.equals("3")) {
                                Intent in = new Intent(getApplication(), PlayChatRoomActivity.class);
                                in.putExtra("homeId", "" + homeId);
                                startActivity(in);
                            } else {
                                Intent in = new Intent(getApplication(), YuleChatRoomActivity.class);
                                in.putExtra("homeId", "" + homeId);
                                startActivity(in);

                            }

                            // The float is dismissed and this list screen is finished only after
                            // the new room activity has been started.
                            EasyFloat.dismissAppFloat();
                            finish();

                        } else {
                            // A non-zero errno shows the server's errmsg, and nothing is left or
                            // started.
                            Toast.makeText(getApplication(), bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }

}
