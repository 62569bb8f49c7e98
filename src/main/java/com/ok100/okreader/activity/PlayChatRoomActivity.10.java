package com.ok100.okreader.activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.adapter.CheduiListAdapter;
import com.ok100.okreader.adapter.PlayCheduiListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.CheduiListBean;
import com.ok100.okreader.bean.CheduiUserListBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.HomeRanksByNewsBean;
import com.ok100.okreader.bean.SVGABean;
import com.ok100.okreader.bean.UserIdBean;
import com.ok100.okreader.dialog.ChatRoomJinyanBgDialog;
import com.ok100.okreader.dialog.DashangDialog;
import com.ok100.okreader.model.bean.my.DisBanderRanksBean;
import com.ok100.okreader.model.bean.my.RoleDotBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.svgaplayer.SVGACallback;
import com.ok100.okreader.view.svgaplayer.SVGAImageView;
import com.ok100.okreader.view.svgaplayer.SVGAParser;
import com.ok100.okreader.view.svgaplayer.SVGAVideoEntity;
import com.ok100.player.bean.EnumMusicState;
import com.ok100.player.bean.SongListInfo;
import io.agora.rtc.RtcEngine;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    String homeMicStatus;
    String homeIsMicOpen;
    SongListInfo songListInfo;
    RoleDotBean roleDot;
    /**
     * Static, so the mute-all-remote-audio choice is shared across instances of this activity.
     */
    public static boolean isJingyin = false;
    public boolean isAcitvity = true;
    @BindView(R.id.ll_chedui_list)
    LinearLayout llCheduiList;
    @BindView(R.id.ll_edittext_input)
    LinearLayout llEdittextInput;
    CheduiListAdapter cheduiListAdapter;
    PlayCheduiListAdapter playCheduiListAdapter;
    private RtcEngine mRtcEngine;
    private RtcManager mRtcManager;
    private String userid = "";
    public String homeId = "";
    public String cheduiId = "";
    public String myCheduiId;
    public boolean isNowXiaodui;
    private FloatUtils.PlayerListener playerListener;
    private boolean isRecording;


    /**
     * 显示全员禁言设置的弹窗
     *
     * @param iskefu
     * @param isZhuchi
     */
    public void showJinyanDialog(boolean iskefu, boolean isZhuchi) {
        ChatRoomJinyanBgDialog dialog = new ChatRoomJinyanBgDialog(this, iskefu, isZhuchi);
        dialog.setCancelable(false);
        dialog.setButtonStateListener(new ChatRoomJinyanBgDialog.ChooseItemListener() {
            @Override
            public void choosePosition(int position, boolean state) {
                // Only position 1, the mute-all switch, is handled. A true state turns muting on
                // and stores homeMicStatus "1"; false stores "0". These are the same values sent
                // to httpUpRoomInfo.
                if (position == 1) {
                    if (state == true) {
                        // The text after the ALL_NO_SPEEK_CLOSE / ALL_NO_SPEEK_OPEN prefix is the
                        // line shown in the chat.
                        sendChannelMessage("ALL_NO_SPEEK_CLOSE开启了禁言");
                        httpUpRoomInfo("1", "");
                        CreateHomeMsgBean.DataBean bean = new CreateHomeMsgBean.DataBean();
                        bean.setContent("开启了禁言");
                        bean.setMessageType("LIANMAI");
                        // userid must hold a numeric id here. With its default "" parseInt throws
                        // NumberFormatException.
                        bean.setId(Integer.parseInt(userid));
                        refulsChatList(bean);
                        homeMicStatus = "1";
                    } else {
                        sendChannelMessage("ALL_NO_SPEEK_OPEN关闭了禁言");
                        httpUpRoomInfo("0", "");
                        CreateHomeMsgBean.DataBean bean = new CreateHomeMsgBean.DataBean();
                        bean.setContent("关闭了禁言");
                        bean.setId(Integer.parseInt(userid));
                        bean.setMessageType("LIANMAI");
                        refulsChatList(bean);
                        homeMicStatus = "0";
                    }
                }
            }
        });
        showDialogStateLoss(dialog, "choosePayListDialog");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
            /*隐藏软键盘*/
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
                llEdittextInput.setVisibility(View.GONE);
                // The ACTION_DOWN is consumed, so a touch that closes the keyboard does not also
                // reach the view underneath.
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown in forced mode.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Only the vertical position is compared. A touch at or below the top edge of the
            // focused EditText is passed on, and any touch above it hides the keyboard.
            if (event.getY() > top) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void httpGetRanksList() {
        RemoteRepository.getInstance().getApi().getRanksList(
                homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CheduiListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CheduiListBean response) {
                        if (response.getErrno() == 0) {
                            if (isAcitvity) {
                                List<CheduiListBean.DataBean.ListBean> list = response.getData().getList();
                                if (list.size() > 0 && llCheduiList != null) {
                                    llCheduiList.setVisibility(View.VISIBLE);
                                } else {
                                    llCheduiList.setVisibility(View.GONE);
                                }
                                cheduiListAdapter.setNewData(list);
                                cheduiListAdapter.notifyDataSetChanged();
                            }
                            // The pending team is joined after the list loads, even when
                            // isAcitvity is false.
                            if (!TextUtils.isEmpty(cheduiId)) {
                                httpJoinRanksByRands(cheduiId);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    private void httpGetRanksList(boolean isShow) {
        RemoteRepository.getInstance().getApi().getRanksList(
                homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CheduiListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(CheduiListBean response) {
                        if (response.getErrno() == 0) {
                            List<CheduiListBean.DataBean.ListBean> list = response.getData().getList();
                            cheduiListAdapter.setNewData(list);
                            cheduiListAdapter.notifyDataSetChanged();
                            // An empty myCheduiId or "0" means the user is in no team, so the
                            // latest team's members are loaded instead.
                            if (TextUtils.isEmpty(myCheduiId) || myCheduiId.equals("0")) {
                                httpGetHomeRanksByNews();
                            }
                        } else {
                            // On a server error the team list is cleared, and five empty member
                            // beans give the member grid five blank slots.
                            ArrayList<CheduiListBean.DataBean.ListBean> list = new ArrayList<>();
                            cheduiListAdapter.setNewData(list);
                            cheduiListAdapter.notifyDataSetChanged();

                            ArrayList<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> list2 = new ArrayList<>();
                            for (int i = 0; i < 5; i++) {
                                list2.add(new CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean());
                            }
                            playCheduiListAdapter.setNewData(list2);
                            playCheduiListAdapter.notifyDataSetChanged();
                        }
                        // isShow reveals the list whether or not the request succeeded.
                        if (isShow) {
                            llCheduiList.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }


    SVGAImageView animationView;
    private boolean isLoadAnimation;
    SVGAParser svgaParser;
    public ArrayList<SVGABean> giftUrlList;

    private void loadAnimation(final SVGABean svgaBean) {
        try {
            // An empty URL returns early, so MalformedURLException only comes from non-empty
            // strings. giftUrlList and svgaParser must be set before the first call.
            if (TextUtils.isEmpty(svgaBean.getImageUrl())) {
                return;
            }
            animationView = findViewById(R.id.animationViewChatRoom);
            // While an animation plays or a decode is pending, the gift is queued instead. Types 1
            // and above go to the front, so the newest of them plays next; type 0 or below goes to
            // the back.
            if (animationView.isAnimating() || isLoadAnimation) {
                Log.e("animationView", "isAnimating");
                if (svgaBean.getType() == 1) {
                    giftUrlList.add(0, svgaBean);
                } else if (svgaBean.getType() > 1) {
                    giftUrlList.add(0, svgaBean);
                } else {
                    giftUrlList.add(svgaBean);
                }
                return;
            }
            // This flag covers the gap between starting the decode and startAnimation, when
            // isAnimating() is still false. Without it, two gifts could decode at once.
            isLoadAnimation = true;
            animationView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    // The finished gift is removed only if it was queued. The head of the queue
                    // then plays, so the list drains one gift at a time.
                    if (giftUrlList.contains(svgaBean)) {
                        giftUrlList.remove(svgaBean);
                    }
                    animationView.clear();
                    if (giftUrlList.size() > 0) {
                        loadAnimation(giftUrlList.get(0));
                    }
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int i, double v) {
                }
            });
            svgaParser.decodeFromURL(new URL(svgaBean.getImageUrl()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    Log.e("##", "## FromNetworkActivity load onComplete");
                    animationView.setVideoItem(videoItem);
                    animationView.setLoops(1);
                    animationView.startAnimation();
                    animationView.setClearsAfterStop(true);
                    isLoadAnimation = false;
                }

                @Override
                public void onError() {
                    // Only the flag is reset here. Queued gifts wait until the next loadAnimation
                    // call finds the view idle.
                    isLoadAnimation = false;
                }
            });
        } catch (MalformedURLException e) {
            Log.e("========", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 用户加入小队
     *
     * @param cheduiId 队ID
     */
    private void httpJoinRanksByRands(String cheduiId) {
        // isBroadcast "1" marks the host, who may not join a team. For everyone else roleDot must
        // already be loaded, or the blacklist check throws.
        if (!TextUtils.isEmpty(isBroadcast) && isBroadcast.equals("1")) {
            Toast.makeText(this, "主持无法加入小队", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (roleDot.isIsSetBlackList()) {
                Toast.makeText(this, "您已经被加入黑名单", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId);
        jsonObject.addProperty("ranksId", "" + cheduiId);
        Log.e("1111", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().joinRanksByRands(body).map(new MyFunction<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            DisBanderRanksBean dismissHomeBean = JSON.parseObject(response.string(), DisBanderRanksBean.class);
                            String errmsg = dismissHomeBean.getErrmsg();
                            if (dismissHomeBean.getErrno() == 0) {
                                Toast.makeText(PlayChatRoomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                                // myCheduiId is recorded only when errno is 0. Other screens then
                                // treat the user as being in this team.
                                myCheduiId = "" + cheduiId;
                                llCheduiList.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(PlayChatRoomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public String isBroadcast;

    private void httpGetHomeRanksByNews() {
        // Without a homeId no request is made and the member list keeps its current data.
        if (TextUtils.isEmpty(homeId)){
            return;
        }
        RemoteRepository.getInstance().getApi().getHomeRanksByNews(homeId).map(new MyFunction<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            HomeRanksByNewsBean dismissHomeBean = JSON.parseObject(response.string(), HomeRanksByNewsBean.class);

                            if (dismissHomeBean.getErrno() == 0) {
                                List<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> appUserHomeRanksDetailList = dismissHomeBean.getData().getAppUserHomeRanksDetailList();
                                playCheduiListAdapter.setNewData(appUserHomeRanksDetailList);
                                playCheduiListAdapter.notifyDataSetChanged();
                            } else {
                                ArrayList<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> list = new ArrayList<>();
                                // Same five blank member slots as in httpGetRanksList(boolean)
                                // when the server reports an error.
                                for (int i = 0; i < 5; i++) {
                                    list.add(new CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean());
                                }
                                playCheduiListAdapter.setNewData(list);
                                playCheduiListAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private Timer timerStartTime;
    private TimerTask timerTask;
    private Boolean timeIsRuning;

    //录制时每秒向handler发送一次消息
    private void startTime() {
        if (timerStartTime == null) {
            timerStartTime = new Timer();
        }
        // timeIsRuning is a Boolean that starts null, so it must be set before the first call or
        // unboxing it throws a NullPointerException.
        if (!timeIsRuning) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (isRecording) {
                        Message msg = new Message();
                        msg.what = 10001;
                        // Message 10001 is posted to handler once per second, so handler must be
                        // assigned before recording starts.
                        handler.sendMessage(msg);
                    }
                }
            };
            if (timerStartTime != null) {
                // The first tick comes after 1000 ms and then every 1000 ms. The task keeps
                // running while isRecording is false and simply posts nothing.
                timerStartTime.scheduleAtFixedRate(timerTask, 1000, 1000);
            }
            timeIsRuning = true;
        }
    }

    //停止定时器
    private void stopTime() {
        if (timerStartTime != null) {
            timerStartTime.cancel();
        }
        // A cancelled Timer cannot schedule again, so the field is cleared and startTime creates a
        // fresh one on the next run.
        timerStartTime = null;
        timeIsRuning = false;
    }

    private Handler handler;

    /**
     * 获取音乐列表
     *
     * @param isGetMore
     */
    private void httpSongInfo(boolean isGetMore) {
        RemoteRepository.getInstance().getApi().getSongListInfo().map(new MyFunction<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SongListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SongListInfo response) {
                        try {
                            // true throws away the held list and clears it in mRtcManager, so the
                            // response replaces it. false appends the response to the list already
                            // held.
                            if (isGetMore) {
                                songListInfo = null;
                                mRtcManager.setSongListInfo(songListInfo);
                            }
                            String errmsg = response.getErrmsg();
                            if (response.getErrno() == 0) {
                                if (songListInfo == null) {
                                    songListInfo = response;
                                    // The first entry becomes the selected song and supplies the
                                    // play name. An empty list makes get(0) throw, and the catch
                                    // below then skips the STOP state and setSongListInfo calls.
                                    songListInfo.getData().getList().get(0).setSelected(true);
                                    songListInfo.getData().setPlayname(songListInfo.getData().getList().get(0).getFileName());
                                } else {
                                    songListInfo.getData().getList().addAll(response.getData().getList());
                                    songListInfo.getData().getList().get(0).setSelected(true);
                                    songListInfo.getData().setPlayname(songListInfo.getData().getList().get(0).getFileName());
                                }
                            } else {
                                // On a server error, an empty list with a placeholder title is
                                // handed on instead of null, so the player always gets a data
                                // object.
                                songListInfo = new SongListInfo();
                                SongListInfo.DataBeanX dataBeanX = new SongListInfo.DataBeanX();
                                dataBeanX.setList(new ArrayList<SongListInfo.DataBeanX.ListBean>());
                                songListInfo.setData(dataBeanX);
                                songListInfo.getData().setPlayname("暂无可播放的歌曲");
                            }
                            mRtcManager.setPlayState(EnumMusicState.STOP.getState());
                            mRtcManager.setSongListInfo(songListInfo);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 is RESULT_CANCELED and is ignored. 5002, 20001 and 20002 are the custom
        // results handled below.
        if (resultCode == 0) {
            return;
        }
        if (resultCode == 5002) {
            try {
                // The song list is read back from mRtcManager, because the player screen may have
                // changed it.
                songListInfo = mRtcManager.getSongListInfo();
                if (FloatUtils.getInstance().playListener != null) {
                    FloatUtils.getInstance().playListener.playstate(songListInfo.getData().getPlayState(), songListInfo.getData().getRecount(), songListInfo.getData().getPlayname());
                }
                startTime();
                // An empty list stops the floating player after the timer starts.
                if (songListInfo.getData().getList().size() <= 0) {
                    playerListener.stop();
                }
            } catch (Exception e) {
                Log.e("=========", "item" + e.getMessage());
            }
        } else if (resultCode == 20001) {
            try {
                // The two extras are parallel lists matched by index. listBeanUrl must be at least
                // as long as listBean, or get(i) throws and the rest of this branch is skipped.
                ArrayList<Integer> anchorUserId = data.getIntegerArrayListExtra("listBean");
                ArrayList<String> anchorUserLogo = data.getStringArrayListExtra("listBeanUrl");
                List<UserIdBean> userIdBean = new ArrayList<>();
                for (int i = 0; i < anchorUserId.size(); i++) {
                    UserIdBean userIdBean1 = new UserIdBean();
                    userIdBean1.setClick(true);
                    userIdBean1.setUserId(anchorUserId.get(i));
                    userIdBean1.setUserLogo(anchorUserLogo.get(i));
                    userIdBean.add(userIdBean1);
                }
                dashangDialog(userIdBean);
                httpCreateHomeMsg("欢迎", "0");
                // Leaving team mode comes before applying isJingyin to remote audio and resetting
                // the mute icon, broadcast state and local audio/view.
                isNowXiaodui = false;
                if (mRtcEngine != null) {
                    mRtcEngine.muteAllRemoteAudioStreams(isJingyin);
                }
                setJinyanImage();
                setBrocast(false);
                setRtcLoaclAudioAndView();
            } catch (Exception e) {

            }
        } else if (resultCode == 20002) {
            try {
                String anchorUserId = data.getStringExtra("myHomeIsMicOpen");
                // Only a non-empty value overwrites homeIsMicOpen. A missing extra keeps the old
                // value.
                if (!TextUtils.isEmpty(anchorUserId)) {
                    homeIsMicOpen = anchorUserId;
                }
            } catch (Exception e) {

            }
        }
    }

    public void dashangDialog(List<UserIdBean> userIdBean) {
        // Without a homeId no tip dialog is shown.
        if (TextUtils.isEmpty(homeId)){
            return;
        }
        DashangDialog dashangDialog = new DashangDialog(this, homeId, userIdBean);
        dashangDialog.setOnDissmissListener(new DashangDialog.DissmissListener() {
            @Override
            public void closeDialog() {
                // Closing the tip dialog always leads to goHome for this room.
                goHome(homeId,PlayChatRoomActivity.this);
            }
        });
        showDialogStateLoss(dashangDialog, "dashangDialog");
    }

}
