package com.ok100.okreader.activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.message.ChatManager;
import com.ok100.okreader.App;
import com.ok100.okreader.ConstantsReader;
import com.ok100.okreader.R;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.adapter.PlayLianmaiMineListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.HomeIconsBean;
import com.ok100.okreader.bean.SVGABean;
import com.ok100.okreader.dialog.NewActivityImageDialog;
import com.ok100.okreader.model.bean.my.AllHomeGiftBean;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.LoginUtils;
import com.ok100.okreader.utils.MyBannerImageAdapter;
import com.ok100.okreader.utils.RecycleViewUtils;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.view.svgaplayer.SVGAParser;
import com.ok100.player.activity.PlayerListActivity;
import com.ok100.player.bean.EnumMusicState;
import com.ok100.player.bean.SongListInfo;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements
        BookShelfContract.View {

    public static PlayChatRoomActivity playChatRoomActivity;

    @BindView(R.id.recyclerView_maiwei)
    RecyclerView recyclerViewMaiwei;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    public final int REQUEST_CODE_CHEDUI = 1100;
    private ChatManager mChatManager;
    private RtmClientListener mClientListener;
    private RtcEngine mRtcEngine;
    private RtcManager mRtcManager;
    private RtmClient mRtmClient;
    PlayLianmaiMineListAdapter playLianmaiListAdapter;
    public String homeId = "";
    public String cheduiId = "";
    boolean shouldLoop = false;
    boolean replaceMic = false;
    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList = new ArrayList<>();

    public int LIANMAISTATE = 0;

    int endTime = 0;

    public int hideAudTime = 0;

    String homeMicStatus = "0";

    String homeIsMicOpen = "0";
    public boolean homeGiftIsOpen = true;

    SVGAParser svgaParser;
    SongListInfo songListInfo;


    @BindView(R.id.dbg)
    ImageView dbg;

    //文件下载路径
    private String DOWNLOAD_PATH = android.os.Environment.getExternalStorageDirectory().getPath();

    @BindView(R.id.banner_huodong)
    Banner banner_huodong;
    public String isBroadcast = "0";

    public String myCheduiId = "";

    String loactionxx = "";
    private boolean zhuboUi = true;
    public boolean isXuanting = false;

    private HashMap<String, Integer> userLevelMap = new HashMap<>();

    public boolean isNowXiaodui = false;

    public int keyBoardheight = 0;
    //是否点击了表情按钮
    public boolean isClickBiaoqiao = false;

    public boolean isWelcome = false;

    public boolean isLogin;

    @Override
    protected void initWidget() {
        super.initWidget();
        isLogin = LoginUtils.isLogin();
        httpEmojiConfig();

        // This is 0 when no user id has been stored yet.
        fristUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);

        // Any failure while reading the app config hides the dbg icon. Only a value of 0 hides it
        // otherwise.
        try {
            int isOpen = ((App) App.getContext()).getAppConfigBean().getBingoEnable().getValue();
            if (isOpen == 0) {
                findViewById(R.id.dbg).setVisibility(View.GONE);
            } else {
                findViewById(R.id.dbg).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            findViewById(R.id.dbg).setVisibility(View.GONE);
        }
        Boolean isShouye = false;

        // The static field points at the latest instance. It is reassigned on every initWidget.
        playChatRoomActivity = this;

        // The shared SVGA parser is initialised before it is fetched into svgaParser below.
        SVGAParser.Companion.shareParser().init(this);

        homeId = getIntent().getStringExtra("homeId");
        cheduiId = getIntent().getStringExtra("cheduiId");

        //接受上个界面传过来的房间号
        try {
            // A missing extra makes homeId null, and a null or non-numeric id throws here, so
            // HOME_ID falls back to -1 instead of keeping a stale room id.
            ConstantsReader.HOME_ID = Integer.valueOf(homeId);
        } catch (Exception e) {
            ConstantsReader.HOME_ID = -1;
        }

        svgaParser = SVGAParser.Companion.shareParser();

        // The count timer is started before the views, adapters and chat client are set up.
        startTime();


        //设置状态栏颜色
        ImmersionBar.with(this).init();
        //设置屏幕常量防止睡眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置背景颜色
        getWindow().setBackgroundDrawableResource(R.mipmap.chat_room_bg);

        getTimeNow();

        Glide.with(this).asGif().load(R.drawable.icon_dbg).into(dbg);

        initMaiweiAdapter();

        initCheduiAdapter();

        //初始化IM
        mChatManager = ((App) App.getContext()).getChatManager();
        mRtmClient = mChatManager.getRtmClient();
        rtmCallManager = mRtmClient.getRtmCallManager();
        // The listener is created and registered on the shared ChatManager before the call mode
        // and the chat adapter are set up.
        mClientListener = new MyRtmClientListener();
        mChatManager.registerListener(mClientListener);

        mChatManager.setCallVadio();

        initEdittext();

        //聊天数据动态渲染
        initChatAdapter();

        setSoftKeyBoardListener();
    }


    RtmCallManager rtmCallManager;


    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, int elapsed) {
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            Log.e("IRtcEngineEvent", "onTokenPrivilegeWillExpire");
            // The token is renewed before it expires, so the engine session continues without a
            // rejoin.
            httpRenewToken();
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            for (final AudioVolumeInfo audioVolumeInfo : speakers) {
                // Engine callbacks come off the UI thread, so all view work below is posted with
                // runOnUiThread. The local speaker is animated only when totalVolume exceeds 50.
                // Remote speakers are animated regardless of volume.
                if (audioVolumeInfo.uid == 0) { //Local user
                    if (totalVolume > 50) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                                for (int xxx = 0; xxx < lianmaiCommitPeopleList.size(); xxx++) {
                                    ApplyGetMicsBean.DataBean.ListBean listBean = lianmaiCommitPeopleList.get(xxx);
                                    if (listBean != null) {
                                        if (listBean.getUserId() == locationUserId) {
                                            // Only rows that are currently laid out return a view,
                                            // so off-screen seats are skipped by the null check.
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) playLianmaiListAdapter.getViewByPosition(recyclerViewMaiwei, xxx, R.id.lottieAnimationView);
                                            if (lottieAnimationView != null) {
                                                // A running animation is left alone, so repeated
                                                // volume reports do not restart it from the first
                                                // frame.
                                                if (!lottieAnimationView.isAnimating()) {
                                                    lottieAnimationView.playAnimation();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                } else { //Remote user
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            for (int xxx = 0; xxx < lianmaiCommitPeopleList.size(); xxx++) {
                                ApplyGetMicsBean.DataBean.ListBean listBean = lianmaiCommitPeopleList.get(xxx);
                                if (listBean != null) {
                                    // Remote seats are matched by comparing the engine uid with
                                    // the seat's user id.
                                    if (listBean.getUserId() == audioVolumeInfo.uid) {
                                        LottieAnimationView lottieAnimationView = (LottieAnimationView) playLianmaiListAdapter.getViewByPosition(recyclerViewMaiwei, xxx, R.id.lottieAnimationView);
                                        if (lottieAnimationView != null) {
                                            if (!lottieAnimationView.isAnimating()) {
                                                lottieAnimationView.playAnimation();
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    });
                }
            }
        }


        @Override
        public void onConnectionStateChanged(final int state, final int reason) {
            super.onConnectionStateChanged(state, reason);
            Log.e("IRtcEngineEvent", state + "---" + reason);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Only reason 3 tears the room down. The anchor reload runs first, and only
                    // when isBroadcast is "1". Then the channel is left and the state is released.
                    if (reason == 3) {

                        if (isBroadcast.equals("1")) {
                            httpAnchorLoad(true);
                        }

                        //离开频道
                        leavelChannel();

                        relesePara();
                    }
                }
            });

        }
    };


    Boolean isShowLogout = false;
    Integer fristUserId;


    ArrayList<RtmAttribute> rtmAttributeList = new ArrayList<>();

    public boolean isGetChannelNumber = true;
    /**
     * The total is 60000000 ms, about 16.7 hours, with a tick every 3 s, so the channel count is
     * polled roughly 20000 times. Exceptions are swallowed so a failing poll does not escape the
     * timer callback.
     */
    private CountDownTimer timer = new CountDownTimer(60000000, 3 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            //每xs回调一次
            try {
                // Setting isGetChannelNumber to false pauses polling while the timer keeps
                // running.
                if (isGetChannelNumber) {
                    getChannelNumber(homeId);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFinish() {
        }
    };


    public ArrayList<AllHomeGiftBean> quanzhianGiftList = new ArrayList<>();

    public ArrayList<SVGABean> giftUrlList = new ArrayList<>();

    private boolean isLoadAnimation = false;

    //播放器控制
    private FloatUtils.PlayerListener playerListener = new FloatUtils.PlayerListener() {
        @Override
        public void play() {
            mRtcManager.setPlayState(EnumMusicState.PLAY.getState());
        }

        @Override
        public void pause() {
            mRtcManager.setPlayState(EnumMusicState.PAUSE.getState());
        }

        @Override
        public void toList() {
            // Without song data there is nothing to list, so the call is ignored. Otherwise the
            // list opens with request code 5002 and stopTime() is called.
            if (songListInfo == null || (songListInfo.getData() == null)) {
                return;
            }
            Intent intent = new Intent(PlayChatRoomActivity.this, PlayerListActivity.class);
            startActivityForResult(intent, 5002);
            stopTime();
        }

        @Override
        public void playmode(int recount) {
            if (songListInfo == null || (songListInfo.getData() == null)) {
                return;
            }
            // The new play mode is stored before the float listener is notified, so the reported
            // state already reflects it.
            songListInfo.getData().setRecount(recount);

            if (FloatUtils.getInstance().playListener != null) {
                FloatUtils.getInstance().playListener.playstate(songListInfo.getData().getPlayState(),
                        recount, songListInfo.getData().getPlayname());
            }
        }

        @Override
        public void stop() {
            // stop and resume are ignored without song data. play, pause, next and last send their
            // state without this check.
            if (songListInfo == null || (songListInfo.getData() == null)) {
                return;
            }
            mRtcManager.setPlayState(EnumMusicState.STOP.getState());
        }

        @Override
        public void resume() {
            if (songListInfo == null || (songListInfo.getData() == null)) {
                return;
            }
            mRtcManager.setPlayState(EnumMusicState.RESUME.getState());
        }

        @Override
        public void playnext() {
            mRtcManager.setPlayState(EnumMusicState.NEXT.getState());
        }

        @Override
        public void playlast() {
            mRtcManager.setPlayState(EnumMusicState.LAST.getState());
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 10001:
                    try {
                        if (songListInfo != null && songListInfo.getData() != null) {
                            // This detects the end of the current track: less than 1000 ms left
                            // while the state is PLAY, NEXT, LAST or RESUME. For example, a
                            // duration of 200000 and a position of 199500 leave 500 ms. The stored
                            // recount (play mode) is then passed as the next play state.
                            if (mRtcEngine.getAudioMixingDuration() - mRtcEngine.getAudioMixingCurrentPosition() < 1000 &&
                                    (songListInfo.getData().getPlayState() == EnumMusicState.PLAY.getState() ||
                                            songListInfo.getData().getPlayState() == EnumMusicState.NEXT.getState() || songListInfo.getData().getPlayState() == EnumMusicState.LAST.getState() || songListInfo.getData().getPlayState() == EnumMusicState.RESUME.getState())) {
                                // Before mixing starts, both duration and position are 0, so their
                                // difference of 0 would also pass the check above. Requiring a
                                // position above 0 keeps an unstarted track from being skipped.
                                if (mRtcEngine.getAudioMixingCurrentPosition() > 0) {
                                    mRtcManager.setPlayState(songListInfo.getData().getRecount());
                                }
                            }
                        }
                        if (FloatUtils.getInstance().playListener != null){
                            FloatUtils.getInstance().playListener.playprogress(mRtcEngine.getAudioMixingCurrentPosition(), mRtcEngine.getAudioMixingDuration());
                        }
                        setKtlist();
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    private Boolean timeIsRuning = false;

    private boolean isRecording = true;


    public int choosePicType = 1;

    private int maxSelectNum = 9;

    String[] upImageUrl = new String[2];


    int sendMessageNumber = 0;//发送消息数量
    int sendMessageStop = 2000;//消息限制

    public boolean isLengquanIng = false;

    public boolean messageTimerStart = false;
    /**
     * 第一个参数为总时间，第二个为间隔时间
     */
    private CountDownTimer messageTimer = new CountDownTimer(10000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            //每xs回调一次
            Log.e("millisUntilFinished", millisUntilFinished + "");

        }

        @Override
        public void onFinish() {
            isLengquanIng = false;
            messageTimerStart = false;
        }
    };


    Long timecc = 0l;

    @BindView(R.id.rl_all_shouchong)
    RelativeLayout rl_all_shouchong;
    @BindView(R.id.iv_shouchong_image)
    ImageView iv_shouchong_image;

    //活动横幅
    public void initHuodongBanner(List<HomeIconsBean.DataBean.ListBean> huodongList) {
        try {
            List imageList = new ArrayList<>();
            // The whole body sits in the try, so a null list or any failure leaves the banner
            // without an adapter.
            for (int i = 0; i < huodongList.size(); i++) {
                imageList.add(huodongList.get(i).getAdImg());
            }
            // The images are added in list order, so a click's position indexes huodongList
            // directly.
            MyBannerImageAdapter<String> adapter = new MyBannerImageAdapter<String>(imageList) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    Glide.with(holder.itemView).load(data).into(holder.imageView);
                }
            };
            CircleIndicator indicator = new CircleIndicator(this);
            banner_huodong.setIndicator(indicator, false);
            banner_huodong.setIndicatorNormalWidth((int) BannerUtils.dp2px(1.0F));
            banner_huodong.setIndicatorSpace((int) BannerUtils.dp2px(1.0F));
            banner_huodong.setAdapter(adapter).setIndicator(new CircleIndicator(this));
            indicator.getIndicatorConfig().setSelectedColor(Color.parseColor("#ffffff"));
            indicator.getIndicatorConfig().setNormalColor(Color.parseColor("#aaaaaa"));
            adapter.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Every banner action requires a login. When not logged in, the click ends
                    // here.
                    if (!LoginUtils.checkLogin(PlayChatRoomActivity.this)) {
                        return;
                    }
                    HomeIconsBean.DataBean.ListBean listBean = huodongList.get(position);
                    // Ad types are compared as strings. A type matching none of the branches does
                    // nothing.
                    if (listBean.getAdType().equals("3")) {
                        gotoSuipian(listBean.getAdUrl());
                    } else if (listBean.getAdType().equals("2")) {
                        Intent intent = new Intent(PlayChatRoomActivity.this, XieyiWebActivity.class);
                        intent.putExtra("title", "活动");
                        intent.putExtra("url", listBean.getAdUrl());
                        startActivity(intent);
                    } else if (listBean.getAdType().equals("1")) {
                        // Type 1 shows its image inline in the first-charge overlay instead of
                        // opening a screen.
                        rl_all_shouchong.setVisibility(View.VISIBLE);
                        Glide.with(PlayChatRoomActivity.this).load(listBean.getAdUrl()).into(iv_shouchong_image);
                    } else if (listBean.getAdType().equals("4")) {
                        showFiveBag();
                    } else if (listBean.getAdType().equals("5")) {
                        Intent intent = new Intent(PlayChatRoomActivity.this, XiaohonghuaActivity.class);
                        intent.putExtra("pkId", "" + listBean.getAdUrl());
                        startActivity(intent);
                    } else if (TextUtils.equals(listBean.getAdType(), "100")) {
                        NewActivityImageDialog dialog = new NewActivityImageDialog(PlayChatRoomActivity.this, listBean.getAdUrl());
                        showDialogStateLoss(dialog, "activiyImageDialog");
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void processLogic() {
        super.processLogic();
        // Any app-level floating window is dismissed before the room's pages and data load.
        EasyFloat.dismissAppFloat();
        initViewPager();
        gotoCreateHome();
        HttpGetKtList();
        RecycleViewUtils.doTopGradualEffect(recycleview);
        huanyingMessage();
    }


}
