/*
 * Opens the room screen for a given room id after loading its details. httpHomeInfo requests the
 * room info and stops with a message when the floating room window shows a room of type "3" or
 * "5". Otherwise it leaves the current RTC channel, opens PlayChatRoomActivity for room category
 * "3" or CharRoomAudActivity for any other category, and dismisses the floating window. Unlike
 * GotoChatRoomUtls, no token refresh, mic release or chat-home leave happens here.
 */
package com.ok100.okreader.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.lzf.easyfloat.EasyFloat;
import com.ok100.okreader.App;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.activity.CharRoomAudActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 跳转播放activity
 */
public class IntentPlayActivityUtil {
    /**
     * homeid goes straight to getHomeInfo and the intent without an empty check. The call runs on
     * the io scheduler, and the result is handled on the main thread.
     */
    public static void httpHomeInfo(final Activity activity, final String homeid) {
        RemoteRepository.getInstance()
                .getApi()
                .getHomeInfo(homeid)
                .map(new MyFunction<HomeInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeInfoBean homeInfoBean) {
                        if (homeInfoBean.getErrno() == 0) {
                            // Any exception while reading the floating state is dropped and the
                            // method goes on to open the room. Only a clean type "3" or "5" match
                            // blocks entry.
                            try {
                                if (EasyFloat.appFloatIsShow()) {
                                    if (FloatUtils.homeType.equals("3") || FloatUtils.homeType.equals("5")) {
                                        Toast.makeText(activity, "您当前正在主持,下麦前无法进入其他房间间", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                            }catch (Exception e){
                            }
                            if (homeInfoBean.getData().getAppUserHome().getHomeCate().equals("3")) {
                                final RtcManager rtcManager = ((App) App.getContext()).getRtcManager();
                                // The RTC channel is left before the new activity starts, and the
                                // floating window is dismissed only after startActivity.
                                rtcManager.leavelRtcChannel();
                                Intent intent = new Intent(activity, PlayChatRoomActivity.class);
                                intent.putExtra("homeId", homeid);
                                activity.startActivity(intent);
                                EasyFloat.dismissAppFloat();
                            } else {
                                final RtcManager rtcManager = ((App) App.getContext()).getRtcManager();
                                rtcManager.leavelRtcChannel();
                                Intent intent = new Intent(activity, CharRoomAudActivity.class);
                                intent.putExtra("homeId", homeid);
                                activity.startActivity(intent);
                                EasyFloat.dismissAppFloat();
                            }

                        } else {
                            // A non-zero errno shows the server's errmsg; onError below only logs.
                            Toast.makeText(activity, homeInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()), e);
                    }
                });
    }

}
