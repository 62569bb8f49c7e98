package com.ok100.okreader.activity;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.ok100.message.ChatManager;
import com.ok100.okreader.R;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.model.bean.my.AllHomeGiftBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.myinterface.CallVadioListener;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.PermissionsChecker;
import com.ok100.okreader.utils.UserIdUtils;
import com.ok100.player.bean.SongListInfo;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    public  String homeId="";
    public String chatName="直播间";
    public String chatRoomBgUrl="https://images.example/chat_room_bg.jpg";
    public String chatRoomTitleBgUrl="";
    public String chatNoticeTitle="";
    public String chatNoticeContent="";
    /**
     * This is set to false in relesePara, and the new-message hint checks it.
     */
    public boolean isAcitvity=true;

    @BindView(R.id.iv_lianmai_number)
    TextView ivLianmaiNumber;

    @BindView(R.id.tv_apply_mic_number)
    TextView tv_apply_mic_number;

    CallVadioListener callVadioListener;

    private ChatManager mChatManager;
    private RtmChannel mRtmChannel;
    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList;
    int endTime;
    public String isBroadcast;
    public boolean isXuanting;
    private final IRtcEngineEventHandler mRtcEventHandler;
    public boolean isGetChannelNumber;

    public interface FinishListener {
        void isFinish();
    }
    /**
     * This is a static handle to the open room screen; relesePara sets it back to null.
     */
    public static  PlayChatRoomActivity playChatRoomActivity=null;
    public static FinishListener myFinishListener;



    private void setLianmaiNumber() {
        ArrayList list = mChatManager.getCallPeopleNumber();
        try {
            if (ivLianmaiNumber != null){
                // A count of 0 hides the badge, while the apply-mic counter still shows "0". Any
                // view exception is swallowed.
                if (list.size() != 0) {
                    ivLianmaiNumber.setText("" + list.size());
                    ivLianmaiNumber.setVisibility(View.VISIBLE);
                }else {
                    ivLianmaiNumber.setVisibility(View.GONE);
                }
            }
            if (tv_apply_mic_number != null)
            tv_apply_mic_number.setText("" +list.size());
        }catch (Exception e){

        }

    }

    public void httpUpRoomInfo(final String homeStatus) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeStatus", homeStatus);
        jsonObject.addProperty("homeId", homeId);


        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .updateHomeStatus(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean dataBean) {
                        // Only homeStatus "0" does anything here. With overlay permission it
                        // stores the room state in FloatUtils and opens the floating window;
                        // without it, it leaves both channels. In either case it then finishes
                        // this screen.
                        if (homeStatus.equals("0")) {
                            if (PermissionsChecker.xuanfu(PlayChatRoomActivity.this)) {
                                // homeid is overwritten only when homeId is non-empty, so an
                                // earlier value in FloatUtils survives an empty one.
                                if (!TextUtils.isEmpty(homeId))
                                    FloatUtils.homeid = homeId;
                                // A broadcaster (isBroadcast "1") is stored as homeType "3" with
                                // the last mic slot; any other user is stored as "4" with their
                                // own mic index.
                                if (!TextUtils.isEmpty(isBroadcast) && isBroadcast.equals("1")) {
                                    if (!TextUtils.isEmpty(homeId))
                                        FloatUtils.homeid = homeId;
                                    FloatUtils.chatName = chatName;
                                    FloatUtils.chatRoomTitleBgUrl = chatRoomTitleBgUrl;
                                    FloatUtils.chatNoticeContent = chatNoticeContent;
                                    FloatUtils.chatNoticeTitle = chatNoticeTitle;
                                    FloatUtils.chatRoomBgUrl = chatRoomBgUrl;
                                    FloatUtils.homeCate = homeCate;
                                    FloatUtils.gameListValue = gameListValue;
                                    FloatUtils.homeType = "3";

                                    int scaollPostion = -1;
                                    try {
                                        // This is the last index of the list; for example, 3
                                        // entries give slot 2. An empty or null list throws here,
                                        // and the catch records -1.
                                        scaollPostion = lianmaiCommitPeopleList.size() - 1;
                                        // A userId of 0 counts as an empty slot, so micLoction1
                                        // becomes -1 and micGuardID keeps its earlier value.
                                        if (lianmaiCommitPeopleList.get(scaollPostion).getUserId() != 0) {
                                            FloatUtils.micLoction1 = scaollPostion;
                                            FloatUtils.micGuardID = lianmaiCommitPeopleList.get(scaollPostion).getUserId();
                                        } else
                                            FloatUtils.micLoction1 = -1;
                                    } catch (Exception e) {
                                        FloatUtils.micLoction1 = -1;
                                    }
                                } else {
                                    int mPosition = -1;
                                    // The loop keeps the last index whose userId matches the
                                    // current user, or -1 when the user holds no mic.
                                    for (int i = 0; i < lianmaiCommitPeopleList.size(); i++) {
                                        if (UserIdUtils.isMyself("" + lianmaiCommitPeopleList.get(i).getUserId()))
                                            mPosition = i;
                                    }

                                    FloatUtils.micLoction = mPosition;
                                    FloatUtils.homeType = "4";
                                }

                                try {
                                    FloatUtils.getInstance().setUrl(homeAllInfoBean.getAppUserHome().getHomePic());
                                    FloatUtils.getInstance().getFloatInstance(YuleChatRoomActivity.class, homeAllInfoBean.getAppUserHome().getHomePic(),songListInfo).show();
                                } catch (Exception e) {
                                    leavelChannel();
                                }
                            } else
                                leavelChannel();

                            relesePara();

                        }
                    }

                    // Errors are ignored, so a failed status update leaves the activity open and
                    // the channels joined.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void leaveRtmChannel() {
        if (mRtmChannel != null) {
            mRtmChannel.leave(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                }
            });
            // release() is called right after leave() without waiting for its callback; the leave
            // result is ignored.
            mRtmChannel.release();
        }
    }

    /**
     * This tears down the room screen. It clears the static instance, empties homeId, and marks
     * the activity inactive. It notifies myFinishListener once and then drops it, then finishes.
     */
    public void relesePara() {
        playChatRoomActivity=null;


        homeId = "";
        isAcitvity=false;

        try {
            isGetChannelNumber = false;
            timer = null;
            // Unregistering is wrapped in try because mRtcManager may be null here; a failure is
            // ignored so finish() still runs.
            if (mRtcEventHandler != null)
                mRtcManager.unregisterListener(mRtcEventHandler);
        } catch (Exception e) {

        }


        // The listener is cleared after the call, so each registration fires at most once.
        if (myFinishListener != null) {
            myFinishListener.isFinish();
            myFinishListener = null;
        }

        finish();
    }

    public void leavelChannel() {

        if (mRtcManager != null)
            mRtcManager.leavelRtcChannel();
        leaveRtmChannel();

    }

    @BindView(R.id.tv_receive_new_message)
    TextView tv_receive_new_message;

    /**
     * 上麦     修改房间基础信息
     *
     * @param homeMicStatus
     */
    private void httpUpRoomInfo(String homeMicStatus, String homeIsMic) {
        // Empty homeMicStatus or homeIsMic values are left out of the body; homeId is always sent.
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(homeMicStatus))
            jsonObject.addProperty("homeMicStatus", homeMicStatus);
        jsonObject.addProperty("homeId", homeId);
        if (!TextUtils.isEmpty(homeIsMic))
            jsonObject.addProperty("homeIsMic", homeIsMic);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .updateHome(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean dataBean) {
                        // The response is read but not acted on, and errors are ignored, so the
                        // update is fire-and-forget.
                        dataBean.getErrno();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }



    SongListInfo songListInfo;
    private RtmClient mRtmClient;
    private RtcManager mRtcManager;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu never reach the superclass handler. Back goes through exitRoom instead of
        // the default finish, and menu is dropped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitRoom();
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideTvNewMessage() {
        // The new-message hint is made visible only when both isXuanting and isAcitvity are true.
        if (isXuanting&&isAcitvity) {
            if (tv_receive_new_message != null)
                tv_receive_new_message.setVisibility(View.VISIBLE);


        }
    }


    private void setCallVadio() {
        callVadioListener = new CallVadioListener() {

            @Override
            public void callReceived(String userId) {
                Log.e("channel=======", "999");
                if (mRtmClient==null)
                    return;
                mRtmClient.getUserAttributes("" + userId, new ResultCallback<List<RtmAttribute>>() {
                    @Override
                    public void onSuccess(List<RtmAttribute> attrs) {

                        // The badge is refreshed only when the caller has at least one user
                        // attribute. RTM callbacks do not run on the UI thread, hence
                        // runOnUiThread.
                        if (attrs != null && attrs.size() > 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ivLianmaiNumber != null){
                                        try {
                                            ivLianmaiNumber.setVisibility(View.VISIBLE);
                                        }catch (Exception e){

                                        }
                                    }
                                    setLianmaiNumber();

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        Log.e("setLocalUserAttributes", errorInfo.getErrorDescription());
                    }
                });


            }

            @Override
            public void notifyCallVadioNumber() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLianmaiNumber();
                    }
                });

            }

            @Override
            public void bocastRefused(LocalInvitation localInvitation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CreateHomeMsgBean.DataBean data = new CreateHomeMsgBean.DataBean();
                        // The callee id must be a numeric string, because it becomes the message
                        // id shown in the chat list.
                        data.setId(Integer.parseInt(localInvitation.getCalleeId()));
                        if (TextUtils.isEmpty("" + localInvitation.getCalleeId()))
                            return;
                        // The leading space separates this text from the name shown before it.
                        data.setContent(" 拒绝了您的邀请");
                        data.setMessageType("LIANMAI");

                        refulsChatList(data);
                    }
                });


            }
        };
        // The listener is registered before the first count refresh, so later call events keep the
        // badge current.
        mChatManager.addCallVadioListener(callVadioListener);
        setLianmaiNumber();

    }


    HomeInfoBean.DataBean homeAllInfoBean;


    @BindView(R.id.rl_show_liwu_content)
    RelativeLayout rlShowLiwuContent;
    @BindView(R.id.iv_piaoping_level)
    ImageView iv_piaoping_level;
    @BindView(R.id.tv_show_liwu_title1)
    TextView tv_show_liwu_title1;
    @BindView(R.id.tv_show_liwu_title2)
    TextView tv_show_liwu_title2;
    @BindView(R.id.tv_show_liwu_title3)
    TextView tv_show_liwu_title3;
    @BindView(R.id.tv_show_liwu_content1)
    TextView tv_show_liwu_content1;
    @BindView(R.id.tv_show_liwu_content2)
    TextView tv_show_liwu_content2;
    @BindView(R.id.tv_show_liwu_content3)
    TextView tv_show_liwu_content3;
    @BindView(R.id.tv_show_liwu_content4)
    TextView tv_show_liwu_content4;

    @BindView(R.id.iv_show_liwu_icon)
    ImageView ivShowLiwuIcon;

    @BindView(R.id.iv_show_liwu_head)
    ImageView ivShowLiwuHead;

    @BindView(R.id.tv_show_liwu_name)
    TextView tvShowLiwuName;

    @BindView(R.id.tv_show_liwu_number)
    TextView tvShowLiwuNumber;
    @BindView(R.id.tv_number_x)
    TextView tv_number_x;

    public ArrayList<AllHomeGiftBean> quanzhianGiftList;//全服礼物列表
    Animation animationIn;
    Animation animationOut;


    public void showAllHomeGiftView(final AllHomeGiftBean allHomeGiftBean) {


        if (rlShowLiwuContent == null)
            return;
        // Only one banner shows at a time: a gift that arrives while the banner is visible is
        // appended to quanzhianGiftList and shown later.
        if (rlShowLiwuContent.getVisibility() == View.VISIBLE) {
            quanzhianGiftList.add(allHomeGiftBean);
            return;
        }

        initAnimations_One();

        rlShowLiwuContent.setVisibility(View.VISIBLE);
        rlShowLiwuContent.startAnimation(animationIn);

        // The banner stays up while a background thread counts endTime down once per second, then
        // hides it on the UI thread; for example, endTime 5 gives about five one-second sleeps
        // before the hide step.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (endTime > 0) {
                    SystemClock.sleep(1000);
                    endTime--;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The hide step runs only while mRtmClient is set.
                        if (mRtmClient==null)
                            return;
                        if (rlShowLiwuContent != null) {
                            rlShowLiwuContent.setVisibility(View.GONE);
                            rlShowLiwuContent.startAnimation(animationOut);
                            animationOut.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // When the exit animation ends, the oldest queued gift is
                                    // taken with remove(0), so queued gifts play one by one in
                                    // arrival order.
                                    if (quanzhianGiftList.size() > 0)
                                        showAllHomeGiftView(quanzhianGiftList.remove(0));
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                        }
                    }
                });

            }
        }).start();
        // This is the countdown the thread above reads; each unit is one SystemClock.sleep(1000),
        // so 5 means roughly five seconds on screen.
        endTime = 5;
        String type = allHomeGiftBean.getAllType();
        // The allType value decides which title and content views are shown; a type other than "1"
        // to "5" leaves the text from the previous gift in place.
        if (type.equals("1")) {
            tv_show_liwu_title1.setVisibility(View.VISIBLE);
            tv_show_liwu_title2.setVisibility(View.VISIBLE);
            tv_show_liwu_title3.setVisibility(View.VISIBLE);
            tv_show_liwu_title1.setText(allHomeGiftBean.getSendUserName());
            tv_show_liwu_title2.setText(allHomeGiftBean.getLableType());
            tv_show_liwu_title3.setText(allHomeGiftBean.getGetUserName());
            tv_show_liwu_content1.setVisibility(View.GONE);
            tv_show_liwu_content2.setVisibility(View.GONE);
            tv_show_liwu_content3.setVisibility(View.GONE);
            tv_show_liwu_content4.setVisibility(View.VISIBLE);
            tv_show_liwu_content1.setText("");
            tv_show_liwu_content2.setText("");
            tv_show_liwu_content3.setText("");
            tv_show_liwu_content4.setText(allHomeGiftBean.getGiftName() + allHomeGiftBean.getLableSymbol() + allHomeGiftBean.getGiftNum());
        } else if (type.equals("2")) {
            tv_show_liwu_title1.setVisibility(View.VISIBLE);
            tv_show_liwu_title2.setVisibility(View.VISIBLE);
            tv_show_liwu_title3.setVisibility(View.VISIBLE);
            tv_show_liwu_title1.setText(allHomeGiftBean.getSendUserName());
            tv_show_liwu_title2.setText(allHomeGiftBean.getLableType());
            tv_show_liwu_title3.setText(allHomeGiftBean.getGetUserName());
            tv_show_liwu_content1.setVisibility(View.GONE);
            tv_show_liwu_content2.setVisibility(View.VISIBLE);
            tv_show_liwu_content3.setVisibility(View.VISIBLE);
            tv_show_liwu_content4.setVisibility(View.VISIBLE);
            tv_show_liwu_content1.setText("");
            tv_show_liwu_content2.setText(allHomeGiftBean.getBoxName() + allHomeGiftBean.getLableSymbol() + allHomeGiftBean.getBoxNum());
            tv_show_liwu_content3.setText(allHomeGiftBean.getLableStatus());
            tv_show_liwu_content4.setText(allHomeGiftBean.getGiftName() + allHomeGiftBean.getLableSymbol() + allHomeGiftBean.getGiftNum());
        } else if (type.equals("3")) {
            tv_show_liwu_title1.setVisibility(View.VISIBLE);
            tv_show_liwu_title2.setVisibility(View.GONE);
            tv_show_liwu_title3.setVisibility(View.GONE);
            tv_show_liwu_title1.setText(allHomeGiftBean.getSendUserName());
            tv_show_liwu_title2.setText("");
            tv_show_liwu_title3.setText("");
            tv_show_liwu_content1.setVisibility(View.VISIBLE);
            tv_show_liwu_content2.setVisibility(View.VISIBLE);
            tv_show_liwu_content3.setVisibility(View.VISIBLE);
            tv_show_liwu_content4.setVisibility(View.VISIBLE);
            tv_show_liwu_content1.setText(allHomeGiftBean.getLableType());
            tv_show_liwu_content2.setText(allHomeGiftBean.getBoxName() + allHomeGiftBean.getLableSymbol() + allHomeGiftBean.getBoxNum());
            tv_show_liwu_content3.setText(allHomeGiftBean.getLableStatus());
            tv_show_liwu_content4.setText(allHomeGiftBean.getGiftName() + allHomeGiftBean.getLableSymbol() + allHomeGiftBean.getGiftNum());
        } else if (type.equals("4")) {
            tv_show_liwu_title1.setVisibility(View.VISIBLE);
            tv_show_liwu_title2.setVisibility(View.VISIBLE);
            tv_show_liwu_title3.setVisibility(View.VISIBLE);
            tv_show_liwu_title1.setText(allHomeGiftBean.getSendUserName());
            tv_show_liwu_title2.setText(allHomeGiftBean.getLableType());
            tv_show_liwu_title3.setText(allHomeGiftBean.getGetUserName());
            tv_show_liwu_content1.setVisibility(View.GONE);
            tv_show_liwu_content2.setVisibility(View.VISIBLE);
            tv_show_liwu_content3.setVisibility(View.VISIBLE);
            tv_show_liwu_content4.setVisibility(View.VISIBLE);
            tv_show_liwu_content1.setText("");
            tv_show_liwu_content2.setText(allHomeGiftBean.getBagName());
            tv_show_liwu_content3.setText(allHomeGiftBean.getLableStatus());
            tv_show_liwu_content4.setText(allHomeGiftBean.getGiftName() + allHomeGiftBean.getLableSymbol() + allHomeGiftBean.getGiftNum());
        } else if (type.equals("5")) {
            tv_show_liwu_title1.setVisibility(View.VISIBLE);
            tv_show_liwu_title2.setVisibility(View.VISIBLE);
            tv_show_liwu_title3.setVisibility(View.VISIBLE);
            tv_show_liwu_title1.setText(allHomeGiftBean.getSendUserName());
            tv_show_liwu_title2.setText(allHomeGiftBean.getLableType());
            tv_show_liwu_title3.setText(allHomeGiftBean.getGetUserName());
            tv_show_liwu_content1.setVisibility(View.GONE);
            tv_show_liwu_content2.setVisibility(View.VISIBLE);
            tv_show_liwu_content3.setVisibility(View.VISIBLE);
            tv_show_liwu_content4.setVisibility(View.VISIBLE);
            tv_show_liwu_content1.setText("");
            tv_show_liwu_content2.setText(allHomeGiftBean.getGiftName() + allHomeGiftBean.getLableSymbol() + allHomeGiftBean.getGiftNum());
            tv_show_liwu_content3.setText(allHomeGiftBean.getLableStatus());
            tv_show_liwu_content4.setText(allHomeGiftBean.getNaming() + allHomeGiftBean.getLableSymbol() + allHomeGiftBean.getNamingNum());
        }

        tvShowLiwuName.setText(allHomeGiftBean.getHomeName());//直播房间名字
        // The font is loaded from assets on every banner.
        Typeface Bold = Typeface.createFromAsset(getAssets(), "helveticaneue_bolditalic.otf");
        tvShowLiwuNumber.setTypeface(Bold);
        tv_number_x.setTypeface(Bold);
        tvShowLiwuNumber.setText("" + allHomeGiftBean.getGiftNum());// 礼物数量

        //礼物Icon
        Glide.with(this)
                .load(allHomeGiftBean.getGiftUrl())
                .into(ivShowLiwuIcon);

        Glide.with(this)
                .load(allHomeGiftBean.getSendUserLeverImage())
                .into(iv_piaoping_level);

        // The sender avatar is cropped to a circle and cached on disk and in memory.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(this)
                .load(allHomeGiftBean
                        .getSendUserLogo())
                .apply(options)
                .into(ivShowLiwuHead);


    }

    private CountDownTimer timer;

    public String gameListValue,homeCate;

}
