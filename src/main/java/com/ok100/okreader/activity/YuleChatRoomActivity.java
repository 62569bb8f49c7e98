/*
 * Runs one voice room screen end to end. initWidget wires the views, the RTM client listener and
 * the chat list, and processLogic then calls gotoCreateHome, which checks audio permissions, loads
 * room data and joins both the RTC audio channel and the RTM message channel for homeId. Seat
 * state lives in lianmaiCommitPeopleList: index 0 is the host seat and an entry with userId 0 is
 * an empty seat. noticyMicAdpter rebuilds that list from server mic lists or from "home_mic_list"
 * channel texts and pushes it to the seat grid and the host/guest views. The room switches
 * homeMicStatus and homeIsMicOpen are strings that change through this user's own dialogs, which
 * also broadcast a channel text, or through incoming channel texts. Leaving goes through exitRoom
 * or httpUpRoomInfo("0"), which hand off to a floating window or leave both channels; relesePara
 * then finishes the activity.
 */
package com.ok100.okreader.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.message.ChatManager;
import com.ok100.message.bean.MessageBeanSend;
import com.ok100.oder.FiveBagDialog;
import com.ok100.oder.FiveDialogListener;
import com.ok100.oder.OderDialog;
import com.ok100.oder.OderUserBean;
import com.ok100.oder.QXDialog;
import com.ok100.oder.activity.FragmentActivity2;
import com.ok100.okpay.RankDialog;
import com.ok100.okpay.Utils;
import com.ok100.okreader.App;
import com.ok100.okreader.ConstantsReader;
import com.ok100.okreader.OkChatManager;
import com.ok100.okreader.R;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.adapter.AdIconsAdapter;
import com.ok100.okreader.adapter.ChatListNewAdapter;
import com.ok100.okreader.adapter.EmojiPagerAdapter;
import com.ok100.okreader.adapter.PlayLianmaiMineListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.AppUserCollectBean;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.CheduiListBean;
import com.ok100.okreader.bean.CheduiUserListBean;
import com.ok100.okreader.bean.CollectAddBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.CreateHomeMsgListBean;
import com.ok100.okreader.bean.FiveDataBean;
import com.ok100.okreader.bean.HomeIconsBean;
import com.ok100.okreader.bean.HomeMicListBean;
import com.ok100.okreader.bean.HomeRanksByNewsBean;
import com.ok100.okreader.bean.HomeUserByUserIdBean;
import com.ok100.okreader.bean.HomeUserByUserPostBean;
import com.ok100.okreader.bean.LianmaiPeopleBean;
import com.ok100.okreader.bean.MineData;
import com.ok100.okreader.bean.PayBagMsgBean;
import com.ok100.okreader.bean.PayKtMsgBean;
import com.ok100.okreader.bean.PayMsgListBean;
import com.ok100.okreader.bean.PayOpenBagBean;
import com.ok100.okreader.bean.PayOpenBagMsgBean;
import com.ok100.okreader.bean.PayOpenKtBean;
import com.ok100.okreader.bean.PayOpenKtMsgBean;
import com.ok100.okreader.bean.SVGABean;
import com.ok100.okreader.bean.SocketEmojiBean;
import com.ok100.okreader.bean.SocketMsgBean;
import com.ok100.okreader.bean.SocketMsgUserBean;
import com.ok100.okreader.bean.TimeBean;
import com.ok100.okreader.bean.UserIdBean;
import com.ok100.okreader.bean.WelcomeMessageBean;
import com.ok100.okreader.dialog.ChatRoomJinyanBgDialog;
import com.ok100.okreader.dialog.ChatRoomLianmaiPeopleDialog;
import com.ok100.okreader.dialog.ChatRoomNoticeDialog;
import com.ok100.okreader.dialog.ChatRoomUserListDialog;
import com.ok100.okreader.dialog.ChooseImageSaveTypeNew;
import com.ok100.okreader.dialog.ChoosePayListDialog;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.dialog.GetOfferBagNewDialog;
import com.ok100.okreader.dialog.GetOfferBagPersonNewDialog;
import com.ok100.okreader.dialog.GuardNoDialog;
import com.ok100.okreader.dialog.HeadViewChatRoomNewDialog;
import com.ok100.okreader.dialog.HeadViewGuardDialog;
import com.ok100.okreader.dialog.HeadViewPlayerRankDialog;
import com.ok100.okreader.dialog.NameGiftDialog;
import com.ok100.okreader.dialog.NewActivityImageDialog;
import com.ok100.okreader.dialog.PhotoChooseDialog;
import com.ok100.okreader.fragment.BiaoqingFragment;
import com.ok100.okreader.fragment.ShoucangFragment;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.ActivityNewInfo;
import com.ok100.okreader.model.bean.my.AesResultBean;
import com.ok100.okreader.model.bean.my.AllHomeGiftBean;
import com.ok100.okreader.model.bean.my.AnchorLoadBean;
import com.ok100.okreader.model.bean.my.AnchorUpBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DefultNoResultBean;
import com.ok100.okreader.model.bean.my.DelHomeMessageBean;
import com.ok100.okreader.model.bean.my.DeleteMessageJsonBean;
import com.ok100.okreader.model.bean.my.DisBanderRanksBean;
import com.ok100.okreader.model.bean.my.EmojiResultInfo;
import com.ok100.okreader.model.bean.my.GuardInfoBean;
import com.ok100.okreader.model.bean.my.HomeGuardInfoBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.LiwuOptionBean;
import com.ok100.okreader.model.bean.my.RoleDotBean;
import com.ok100.okreader.model.bean.my.RtmTokenBean;
import com.ok100.okreader.model.bean.my.UpRanksBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.bean.my.UserloadBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.myinterface.CallVadioListener;
import com.ok100.okreader.myinterface.MessageInterface;
import com.ok100.okreader.pictureutil.GlideEngine;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.AEScbcUtil;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.FileSaveUtil;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.LinearLayoutManagerWrap;
import com.ok100.okreader.utils.LoginUtils;
import com.ok100.okreader.utils.MyBannerImageAdapter;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.OnRecyclerViewScrollListener;
import com.ok100.okreader.utils.PermissionsChecker;
import com.ok100.okreader.utils.RecycleViewUtils;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.SoftKeyBoardListener;
import com.ok100.okreader.utils.SpacesItemDecoration;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.utils.UserIdUtils;
import com.ok100.okreader.view.GifImageView;
import com.ok100.okreader.view.GlideRoundedCornersTransform;
import com.ok100.okreader.view.svgaplayer.SVGACallback;
import com.ok100.okreader.view.svgaplayer.SVGAImageView;
import com.ok100.okreader.view.svgaplayer.SVGAParser;
import com.ok100.okreader.view.svgaplayer.SVGAVideoEntity;
import com.ok100.player.activity.MyRoomSetActivity;
import com.ok100.player.activity.PlayerListActivity;
import com.ok100.player.bean.EnumMusicState;
import com.ok100.player.bean.SongListInfo;
import com.ok100.player.okhttp.Model.Progress;
import com.ok100.player.okhttp.OkHttpProxy;
import com.ok100.player.okhttp.listener.UploadListener;
import com.shan.socket.SocketIOListener;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import share.sss.com.emoji.lib.EmojiUtils;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmChannelMemberCount;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmStatusCode;
import io.agora.rtm.SendMessageOptions;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 娱乐厅：除陪玩房（homeCate 3）以外的所有房间。
 *
 * Voice chat room screen. It joins the RTC audio channel and the RTM message channel for homeId,
 * loads room and seat data, and relays room state changes over the channel. Seat 0 is the host
 * (主持位) and seat 1 the guest (嘉宾位), shown above the seat grid; there are no squads here.
 */
public class YuleChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    //以下视图由 YuleChatRoomActivity_ViewBinding 绑定
    TextView kt_count;
    ImageView iv_kt;
    TextView num_kt;
    /**
     * h_gif and h_img hold the host seat's emoji animation and its result image, and h_gif1 and
     * h_img1 do the same for the guest seat; setZhuchiAndJiabin passes each pair to setSeatView.
     */
    GifImageView h_gif;
    ImageView h_img;
    GifImageView h_gif1;
    ImageView h_img1;
    FrameLayout cl_kt;
    ImageView imageview1;
    ImageView imageview2;
    ImageView imageview3;
    /**
     * Badge with the number of pending mic requests held by ChatManager; setLianmaiNumber hides it
     * when that count is 0.
     */
    TextView ivLianmaiNumber;
    ImageView imageview7;
    ImageView imageview4;
    ImageView imageview5;
    ImageView imageview6;
    LinearLayout llBottomEdit;
    ImageView ivChooseChatRoomClose;
    TextView tvZhuboNameUp;
    ImageView ivHomecateLogo;
    TextView tvHomeId;
    TextView tv_apply_mic_number;
    TextView tvChannelNumber;
    LinearLayout linearlayout1;
    ImageView ivAddZhubo;
    TextView tvStartTime;
    ImageView ivChatRoomUserList;
    TextView ivChatRoomNotice;
    RelativeLayout rlTitle;
    /**
     * Seat grid laid out by initMaiweiAdapter as four columns, fed from lianmaiCommitPeopleList
     * through playLianmaiListAdapter.
     */
    RecyclerView recyclerViewMaiwei;
    RecyclerView recyclerViewZudui;
    RecyclerView recycleview;
    EditText edittext;
    TextView tv_send_input;
    LinearLayout llEdittextInput;
    ImageView ivShowLiwuHead;
    TextView tvShowLiwuName;
    ImageView ivShowLiwuIcon;
    TextView tvShowLiwuNumber;
    RelativeLayout rlShowLiwuContent;
    FrameLayout rlAllBg;
    TextView tvAduJoin;
    RelativeLayout rlBottomView;
    ImageView iv_all;
    ImageView ivZhuboUpHead;
    ImageView iv_zhubo_up_head_kuang;
    ImageView iv_shouchong_image;
    ImageView iv_jingyin;
    RelativeLayout rl_all_shouchong;
    ImageView ivShangmaiAu;
    ImageView ivBimaiAu;
    ImageView iv_bimai_broad;
    /**
     * Banner shown by showTvNewMessage when messages arrive while the chat list is pinned above
     * the bottom; tapping it scrolls to the newest item.
     */
    TextView tv_receive_new_message;
    /**
     * Shows the room heat number computed by getHomeHot from userLevelMap.
     */
    TextView giveNum;
    LinearLayout llNotifyAndFair;
    LottieAnimationView lottieAnimationViewZhuchi;
    ImageView ivZhuchi;
    ImageView ivZhuchiPhoto;
    TextView tvZhuchiName;
    LottieAnimationView lottieAnimationViewJiabin;
    ImageView ivJiabin;
    ImageView ivJiabinPhoto;
    TextView tvJiabinName;
    LinearLayout llZhuchiAndJiabin;
    ImageView iv_piaoping_level;
    Banner banner_huodong;
    RelativeLayout rl_biaoqing;
    TextView tv_show_liwu_title1;
    TextView tv_show_liwu_title2;
    TextView tv_show_liwu_title3;
    TextView tv_show_liwu_content1;
    TextView tv_show_liwu_content2;
    TextView tv_show_liwu_content3;
    TextView tv_show_liwu_content4;
    TextView tv_number_x;
    ImageView dbg;
    /**
     * Shows the host's guard member count, filled by httpHomeGuardInfo and hidden when the host
     * seat is empty or the request fails.
     */
    TextView guardNum;
    RecyclerView recycleview_ad_icon;
    ViewPager viewpager_biaoqing;
    ImageView iv_image_biaoqing1;
    ImageView iv_image_biaoqing;
    ImageView iv_image_shoucang;
    /**
     * Both red dots are made visible by any peer text that MyRtmClientListener does not recognise;
     * gotoChatMessageList hides them again.
     */
    View red_pot;
    View red_pot_au;

    /**
     * Whether every remote audio stream is muted. Because it is static, the choice carries over to
     * the next room opened, and createChancel reapplies it to the engine on each join.
     */
    public static boolean isJingyin = false;
    /**
     * The App-wide ChatManager. initWidget registers the client listener and createChancel a send
     * listener; onDestroy unregisters the client listener and the call listener.
     */
    private ChatManager mChatManager;
    /**
     * Assigned only in gotoCreateHome once audio permissions pass. playerListener, the handler
     * tick and every mic-role change call through it or its engine and so assume that step has
     * run.
     */
    private RtcManager mRtcManager;
    /**
     * Polls the channel member count every 3 s for up to 60,000,000 ms, about 20,000 ticks.
     * mRtmJoinChannel starts it; isGetChannelNumber, cleared in onPause and relesePara, turns each
     * tick into a no-op.
     */
    private CountDownTimer timer = new CountDownTimer(60000000, 3 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            //每xs回调一次
            try {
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
    /**
     * Backing list of the chat adapter. The same instance is passed to setNewData, so
     * refulsChatList only has to append to it and then notify.
     */
    List<CreateHomeMsgBean.DataBean> adapterList = new ArrayList<>();
    /**
     * 弹幕adapter
     */
    ChatListNewAdapter chatListAdapter;
    /**
     * Loaded lazily from App in setMaiEmpgji; it maps an emoji's preContent label to the drawable
     * id played on a seat.
     */
    Map<String,Integer> emoji_map;

    AdIconsAdapter adIconsAdapter;
    //小队列表
    PlayLianmaiMineListAdapter playLianmaiListAdapter;

    private String TAG = "YuleChatRoomActivity";
    /**
     * Static handle to the live room screen. initWidget sets it and relesePara clears it, so it is
     * non-null only while this screen is in a room.
     */
    public static  YuleChatRoomActivity yuleChatRoomActivity=null;
    /**
     * userId
     */
    private String userid = "";
    /**
     * 房间号name
     */
    private String homeName = "";
    /**
     * 聊天室
     */
    //房间id
    /**
     * 房间号ID
     */
    public String homeId = "";
    public String cheduiId = "";
    public String chatName = "直播间";
    /**
     * Copied into FloatUtils.chatRoomBgUrl when the host leaves through the floating window in
     * httpUpRoomInfo.
     */
    public String chatRoomBgUrl = "https://cdn.example/images/chat_room_bg.jpg";
    /**
     * Set from the room picture in httpHomeInfo and handed to FloatUtils when the host minimises
     * the room.
     */
    public String chatRoomTitleBgUrl = "";
    public String chatNoticeTitle = "";
    public String chatNoticeContent = "";
    /**
     * Current RTC client role. setBrocast writes it as CLIENT_ROLE_BROADCASTER or
     * CLIENT_ROLE_AUDIENCE just before applying it to the engine.
     */
    public int mRole = 1;
    /**
     * 活动执行
     */
    public boolean isAcitvity = true;
    /**
     * The default is 4 until httpHomeInfo replaces it with the room's getHomeMicNum.
     */
    //有几麦位
    /**
     * 麦位个数
     */
    private int maiweiNumber = 4;
    /**
     * Set by showPopupWindow: 1 for the camera path and 2 for the gallery path.
     */
    public int choosePicType = 1;
    private EmojiPagerAdapter mPagerAdapter;
    /**
     * onRequestPermissionsResult and requestPermissions use the literal 101 rather than this
     * constant; it is the camera permission request.
     */
    private static final int REQUEST_PERMISSION_CODE = 101;
    public static final int jianPanTime = 20;
    /**
     * Holds the same value, 10001, as the audio permission request code and as MSG_TIME. The
     * permission callback switches on the literal, so the two uses stay apart only because one is
     * a permission request code and the other a Handler message code.
     */
    public static final int REQUEST_DIALOG_PERMISSION = 10001;
    /**
     * Equals the what value posted by the startTime ticker and handled by the handler; onDestroy
     * removes any of these messages still pending.
     */
    private static final int MSG_TIME = 10001;
    int loopCount = -1;
    boolean shouldLoop = false;
    boolean replaceMic = false;
    /**
     * Taken from ChatManager in initWidget. Several callbacks return early when it is null, which
     * also makes them inert after teardown.
     */
    private RtmClient mRtmClient;
    /**
     * Static finish callback. finishActivity sets it, and relesePara calls isFinish once and then
     * clears it, so one registration fires at most once.
     */
    public static FinishListener myFinishListener;
    /**
     * Registered with ChatManager in initWidget and unregistered in onDestroy; it handles
     * connection aborts and peer-to-peer texts.
     */
    private RtmClientListener mClientListener;
    /**
     * Created by createChancel for homeId. Channel sends, member queries and leaving all go
     * through it.
     */
    private RtmChannel mRtmChannel;
    //连麦list
    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList = new ArrayList<>();
    public int LIANMAISTATE = 0;
    /**
     * Seconds left before the gift banner slides out. The banner threads count it down once per
     * second, so assigning it a new value extends the current display instead of starting a second
     * one.
     */
    int endTime = 0;
    /**
     * Set to 2 when a member joins the channel.
     */
    public int hideAudTime = 0;
    //是否全员禁言
    String homeMicStatus = "0";
    //是否可以连麦
    String homeIsMicOpen = "0";
    public boolean homeGiftIsOpen = true;
    //文件下载路径
    private String DOWNLOAD_PATH = android.os.Environment.getExternalStorageDirectory().getPath();
    //是否播播     1 在播  ，0 没再播
    public String isBroadcast = "0";
    public String myCheduiId = "";
    String loactionxx = "";
    private boolean zhuboUi = true;
    //是否悬停状态，默认为不悬停
    public boolean isXuanting = false;
    //存取用户自定义等级
    private HashMap<String, Integer> userLevelMap = new HashMap<>();
    /**
     * Keyboard height seen on the first show. keyBoardShow sizes the emoji panel rl_biaoqing to it
     * once, so the panel can take the keyboard's place without the layout jumping.
     */
    public int keyBoardheight = 0;
    //是否点击了表情按钮
    public boolean isClickBiaoqiao = false;
    /**
     * True when the RTC engine was already in this room on entry. httpSelectHomeMessageBylately
     * then skips the "欢迎" join message so that re-entry does not announce the user twice.
     */
    public boolean isWelcome = false;
    /**
     * Login state captured in initWidget. onRestart compares it with the current state to detect a
     * login that happened on another screen.
     */
    public boolean isLogin;
    /**
     * Target file for camera(), named by the current time in milliseconds under the app's images
     * folder.
     */
    private File savePhoto;
    /**
     * camera() starts its intent with the literal 1, the value of PHOTO_REQUEST_CAMERA.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 相册选择
    /**
     * RTM call manager used for mic requests: sending, cancelling, accepting and refusing
     * invitations.
     */
    RtmCallManager rtmCallManager;
    //用于语聊房连麦
    private RtcEngine mRtcEngine;
    /**
     * 本地发出的上麦邀请
     */
    LocalInvitation invitationAud;
    /**
     * 麦克风列表
     */
    ChatRoomLianmaiPeopleDialog chatRoomLianmaiPeopleDialog;
    /**
     * Song list shared with mRtcManager. The player callbacks return early when it or its data is
     * null, and the music buttons show "没有音乐" when reading it throws.
     */
    SongListInfo songListInfo;
    private Button btn_photo_cancel,btn_camera,btn_local;
    /**
     * Taken from httpHomeInfo as a string and copied to FloatUtils when the host minimises the
     * room.
     */
    public String gameListValue;
    private   static  final  int  PERMISSION_REQ_ID_RECORD_AUDIO  = 22 ;
    /**
     * Copied into FloatUtils.homeCate when the host leaves through the floating window.
     */
    public  String  homeCate;
    /**
     * User id stored at creation time. If the user logs in later, onRestart removes this id from
     * userLevelMap so the pre-login entry no longer counts toward the heat.
     */
    Integer fristUserId;
    /**
     * True while the screen is paused; showLoginOutDialog receives it when the RTM connection is
     * aborted.
     */
    Boolean isShowLogout = false;
    /**
     * Local RTM user attributes. setClientArr builds index 0 as a pair with the name as key and
     * the head URL as value, then userName, userLogo, userLever and userLeverImage at indices 1 to
     * 4 and "guest" at index 5. updateUserRtmArr and httpUserInfo overwrite those indices
     * directly.
     */
    ArrayList<RtmAttribute> rtmAttributeList = new ArrayList<>();
    /**
     * Gate for the 3 s member-count poll; onResume sets it and onPause and relesePara clear it.
     */
    public boolean isGetChannelNumber = true;
    /**
     * Callback run by relesePara just before finish(), so a caller of finishActivity learns when
     * the room screen is gone.
     */
    public  interface FinishListener {
        void isFinish();
    }
    /**
     * Slide-in and slide-out animations for the gift banner, reloaded by initAnimations_One on
     * each banner show.
     */
    Animation animationIn,animationOut;
    /**
     * Emoji pager pages in order: fragment1 (teshu "0") at page 0, fragment3 (teshu "1") at page 1
     * and fragment2, the saved-image page, at page 2.
     */
    private BiaoqingFragment fragment1;
    private ShoucangFragment fragment2; // 收藏Fragment
    private BiaoqingFragment fragment3; // 表情Fragment
    /**
     * Airdrops waiting in this room. Only the head entry is shown and opened, and setKtlist
     * removes the head once its end time passes.
     */
    private List<PayKtMsgBean.GiftOpenBean> ktlist;
    /**
     * Emoji entries that pair a label with an image URL, taken from App or fetched by
     * httpEmojiConfig; setMaiEmpgji looks labels up in it.
     */
    List<EmojiResultInfo.DataBean> emojiConfigBean;
    /**
     * One-second ticker created by startTime; its task posts message 10001 to handler.
     */
    private Timer timerStartTime;
    private TimerTask timerTask;

    /**
     * Registered with ChatManager in setCallVadio and removed in onDestroy; it keeps the mic
     * request badge current.
     */
    CallVadioListener callVadioListener;
    /**
     * Taken from the open FiveBagDialog; the socket handler forwards each MSG_LUCKY_BAG5 text to
     * it.
     */
    private  FiveDialogListener  fiveDialogListener;
/**
 * The SVGA view looked up again on each loadAnimation call; it plays one animation at a time.
 */
SVGAImageView animationView;
    SVGAParser svgaParser;
    //全服礼物列表
    public ArrayList<AllHomeGiftBean> quanzhianGiftList = new ArrayList<>();
    /**
     * Queue of SVGA animations waiting to play. loadAnimation adds to it while one is running, and
     * onFinished removes the finished bean and starts the new head.
     */
    public ArrayList<SVGABean> giftUrlList = new ArrayList<>();
    //获取角色
    RoleDotBean roleDot;
    /**
     * 主页的所有信息
     */
    HomeInfoBean.DataBean homeAllInfoBean;
    /**
     * Socket manager from App. goHome joins the room through it and registers the listener for
     * lucky bag, gift and seat emoji texts.
     */
    OkChatManager okChatManager;
    /**
     * True while an SVGA URL is being decoded, so a second loadAnimation call queues its bean
     * instead of starting a parallel decode.
     */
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
            if (songListInfo == null || (songListInfo.getData() == null)) {
                return;
            }
            Intent intent = new Intent(YuleChatRoomActivity.this, PlayerListActivity.class);
            // The list screen is opened with request code 5002 and the 1 s progress ticker is
            // stopped. onActivityResult restarts it when the result code is 5002.
            startActivityForResult(intent, 5002);
            stopTime();
        }

        @Override
        public void playmode(int recount) {
            if (songListInfo == null || (songListInfo.getData() == null)) {
                return;
            }
            // The play mode is stored first and then echoed back to the floating player, together
            // with the current state and name.
            songListInfo.getData().setRecount(recount);

            if (FloatUtils.getInstance().playListener != null) {
                FloatUtils.getInstance().playListener.playstate(songListInfo.getData().getPlayState(),
                        recount, songListInfo.getData().getPlayname());
            }
        }

        @Override
        public void stop() {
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
    /**
     * Created on the main thread during construction, so it runs on the main looper. It handles
     * the 1 s tick from startTime: auto-advance, progress push and the airdrop countdown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 10001:
                    try {
                        if (songListInfo != null && songListInfo.getData() != null) {
                            // Moves on when the track has under 1000 ms left while it is playing,
                            // next, last or resumed. For example, a duration of 180000 and a
                            // position of 179500 leaves 500 ms, so setPlayState is called with the
                            // play mode (recount) as the state. The position > 0 test keeps a
                            // track that has not started, where both values are 0, from
                            // triggering.
                            if (mRtcEngine.getAudioMixingDuration() - mRtcEngine.getAudioMixingCurrentPosition() < 1000 &&
                                    (songListInfo.getData().getPlayState() == EnumMusicState.PLAY.getState() ||
                                            songListInfo.getData().getPlayState() == EnumMusicState.NEXT.getState() || songListInfo.getData().getPlayState() == EnumMusicState.LAST.getState() || songListInfo.getData().getPlayState() == EnumMusicState.RESUME.getState())) {
                                if (mRtcEngine.getAudioMixingCurrentPosition() > 0) {
                                    mRtcManager.setPlayState(songListInfo.getData().getRecount());
                                }
                            }
                        }
                        // Progress is pushed every second, whatever the play state, whenever a
                        // floating player listener is attached.
                        if (FloatUtils.getInstance().playListener != null){
                            FloatUtils.getInstance().playListener.playprogress(mRtcEngine.getAudioMixingCurrentPosition(), mRtcEngine.getAudioMixingDuration());
                        }
                        // The airdrop button's countdown and expiry are also refreshed on this
                        // one-second tick.
                        setKtlist();
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };
    HomeIconsBean.DataBean homeIconsBean;
    /**
     * Keeps startTime from scheduling a second task on the same Timer; stopTime resets it.
     */
    private Boolean timeIsRuning = false;
    private boolean isRecording = true;
    // 照片最大选择数
    private int maxSelectNum = 9;
    /**
     * 上传给oss文件名
     */
    String[] upImageUrl = new String[2];
    /**
     * This counts successful sends; messageLengque sets it back to 0 every sendMessageStop
     * milliseconds. From the third send within that time on, the throttle path is taken.
     */
    int sendMessageNumber = 0;//发送消息数量
    /**
     * Period in ms of the messageLengque loop, which sets sendMessageNumber back to 0.
     */
    int sendMessageStop = 2000;//消息限制
    /**
     * True during the 10 s send cooldown started by messageTimer; all send paths check it first
     * and show the "too fast" toast.
     */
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
            // The cooldown ends 10 s after messageTimer.start(), when both flags are cleared and
            // sending works again.
            isLengquanIng = false;
            messageTimerStart = false;
        }
    };
    /**
     * Server time minus device time in ms, set by getTimeNow. For example, a server time 5 s ahead
     * of the device gives 5000; setKtlist adds it to System.currentTimeMillis.
     */
    Long timecc = 0l;

    /**
     * RTC event handler registered in gotoCreateHome and unregistered in relesePara. The SDK calls
     * it off the main thread, so every view change inside is posted with runOnUiThread.
     */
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
            // The RTC token is renewed in place from the server before it expires, so the call is
            // not dropped.
            httpRenewToken();
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // Each reported speaker is matched to a seat in lianmaiCommitPeopleList, and that
            // seat's Lottie ring plays.
            for (final AudioVolumeInfo audioVolumeInfo : speakers) {
                if (audioVolumeInfo.uid == 0) { //Local user
                    // The local user needs a total volume above 50 to animate; remote entries
                    // animate whenever they appear in the report.
                    if (totalVolume > 50) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The local user has uid 0 in the report, so the seat is found by
                                // the stored login id instead.
                                Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                                for (int xxx = 0; xxx < lianmaiCommitPeopleList.size(); xxx++) {
                                    ApplyGetMicsBean.DataBean.ListBean listBean = lianmaiCommitPeopleList.get(xxx);
                                    if (listBean != null) {
                                        if (listBean.getUserId() == locationUserId) {
                                            // getViewByPosition returns null for a seat that is
                                            // not bound on screen, so the null check skips those
                                            // seats.
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) playLianmaiListAdapter.getViewByPosition(recyclerViewMaiwei, xxx, R.id.lottieAnimationView);
                                            if (lottieAnimationView != null) {
                                                // The animation is started only when it is idle, so
                                                // repeated volume reports do not restart it
                                                // mid-play.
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
                                    // The seat's server user id is compared directly with the RTC
                                    // uid, which relies on users joining RTC with their numeric
                                    // user id.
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

                    // Only reason 3 is acted on. A host first ends the broadcast on the server,
                    // then the screen leaves both channels and finishes.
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

    /**
     * Runs before processLogic. It reads the intent, starts the timers, sets up the seat grid, the
     * edit text and the chat list, and registers the RTM client listener. Joining rooms and
     * loading data wait for processLogic.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        // The snapshot is kept so that onRestart can detect a login made while this screen was in
        // the background.
        isLogin = LoginUtils.isLogin();
        // Started early so that the emoji label table is ready before socket seat emoji texts
        // arrive.
        httpEmojiConfig();

        fristUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);

        try {
            // The bingo entry is shown only when the app config value is non-zero; a missing
            // config throws and the catch hides it.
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

        yuleChatRoomActivity = this;

        // The shared parser is initialised with this context before svgaParser takes the same
        // instance below.
        SVGAParser.Companion.shareParser().init(this);

        homeId = getIntent().getStringExtra("homeId");
        cheduiId = getIntent().getStringExtra("cheduiId");

        //接受上个界面传过来的房间号
        try {
            // homeId comes from the intent as a string. A null or non-numeric value makes
            // Integer.valueOf throw NumberFormatException, and HOME_ID becomes -1.
            ConstantsReader.HOME_ID = Integer.valueOf(homeId);
        } catch (Exception e) {
            ConstantsReader.HOME_ID = -1;
        }

        svgaParser = SVGAParser.Companion.shareParser();

        // The 1 s ticker starts at once, so music progress and the airdrop state update even
        // before the room loads.
        startTime();


        //设置状态栏颜色
        ImmersionBar.with(this).init();
        //设置屏幕常量防止睡眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置背景颜色
        getWindow().setBackgroundDrawableResource(R.mipmap.chat_room_bg);

        // Fetches the server time offset that setKtlist needs to decide when airdrops start and
        // end.
        getTimeNow();

        Glide.with(this).asGif().load(R.drawable.icon_dbg).into(dbg);

        // The adapter must exist before httpHomeInfo and the RTC volume callback use
        // playLianmaiListAdapter.
        initMaiweiAdapter();

        //初始化IM
        mChatManager = ((App) App.getContext()).getChatManager();
        // The RTM client and its call manager come from the app-level ChatManager, so the login
        // survives between rooms.
        mRtmClient = mChatManager.getRtmClient();
        rtmCallManager = mRtmClient.getRtmCallManager();
        mClientListener = new MyRtmClientListener();
        mChatManager.registerListener(mClientListener);

        // Lets ChatManager set up its incoming-call handling before the room listeners are added.
        mChatManager.setCallVadio();

        initEdittext();

        //聊天数据动态渲染
        initChatAdapter();

        setSoftKeyBoardListener();
    }

    //活动横幅
    public void initHuodongBanner(List<HomeIconsBean.DataBean.ListBean> huodongList) {
        // Any exception while building the banner, such as a null list, is swallowed and leaves
        // the banner empty.
        try {
            List imageList = new ArrayList<>();
            for (int i = 0; i < huodongList.size(); i++) {
                imageList.add(huodongList.get(i).getAdImg());
            }
            MyBannerImageAdapter<String> adapter = new MyBannerImageAdapter<String>(imageList) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    Glide.with(holder.itemView).load(data).into(holder.imageView);
                }
            };
            // The indicator is styled white when selected and grey otherwise, with 1 dp width and
            // spacing.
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
                    // Every banner click needs a login. The action is then chosen by adType: "3"
                    // opens FragmentActivity2 with the URL, "2" a web page, "1" the first-charge
                    // overlay, "4" the five-bag dialog, "5" XiaohonghuaActivity and "100" the
                    // activity image dialog built by httpHuodongNew.
                    if (!LoginUtils.checkLogin(YuleChatRoomActivity.this)) {
                        return;
                    }
                    HomeIconsBean.DataBean.ListBean listBean = huodongList.get(position);
                    if (listBean.getAdType().equals("3")) {
                        gotoSuipian(listBean.getAdUrl());
                    } else if (listBean.getAdType().equals("2")) {
                        Intent intent = new Intent(YuleChatRoomActivity.this, XieyiWebActivity.class);
                        intent.putExtra("title", "活动");
                        intent.putExtra("url", listBean.getAdUrl());
                        startActivity(intent);
                    } else if (listBean.getAdType().equals("1")) {
                        rl_all_shouchong.setVisibility(View.VISIBLE);
                        Glide.with(YuleChatRoomActivity.this).load(listBean.getAdUrl()).into(iv_shouchong_image);
                    } else if (listBean.getAdType().equals("4")) {
                        showFiveBag();
                    } else if (listBean.getAdType().equals("5")) {
                        Intent intent = new Intent(YuleChatRoomActivity.this, XiaohonghuaActivity.class);
                        intent.putExtra("pkId", "" + listBean.getAdUrl());
                        startActivity(intent);
                    } else if (TextUtils.equals(listBean.getAdType(), "100")) {
                        NewActivityImageDialog dialog = new NewActivityImageDialog(YuleChatRoomActivity.this, listBean.getAdUrl());
                        showDialogStateLoss(dialog, "activiyImageDialog");
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Second setup stage. It closes any app-level floating window, builds the emoji pager, joins
     * the room through gotoCreateHome, loads airdrops, adds the chat fade edge and posts the local
     * rules notice.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void processLogic() {
        super.processLogic();
        // An app float left from a minimised room is closed, because this screen now owns the
        // room.
        EasyFloat.dismissAppFloat();
        initViewPager();
        gotoCreateHome();
        HttpGetKtList();
        RecycleViewUtils.doTopGradualEffect(recycleview);
        huanyingMessage();
    }

    /**
     * Request 101 is the camera permission from showPopupWindow; codes 10001 to 10004 share the
     * audio permission handling.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101){
            boolean isPermit = false;
            // isPermit ends true only when every result is granted. The loop stops at the first
            // denial, and an empty result array leaves it false, which shows the refusal toast.
            for (int i=0;i<grantResults.length;i++){
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    isPermit = true;
                }else {
                    isPermit = false;
                    break;
                }
            }
            if (isPermit){
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(maxSelectNum)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(new MyResultCallback());
            }else {
                Toast.makeText(this,"该功能不授权无法使用",Toast.LENGTH_SHORT).show();
            }



        }else {
            // Only 10001 is requested in this class, but codes 10002 to 10004 take the same path.
            switch (requestCode){
                case 10001:
                    quanxianResult(grantResults,false);
                    break;
                case 10002:
                    quanxianResult(grantResults,false);
                    break;
                case 10003:
                    quanxianResult(grantResults,false);
                    break;
                case 10004:
                    quanxianResult(grantResults,false);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Walks the results like the camera case. If all are granted, gotoCreateHome runs again and
     * rechecks; otherwise the user sees a toast and the room closes, because it cannot work
     * without the audio permissions. The isPermit argument only sets the start value, which stays
     * when the array is empty.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void quanxianResult(@NonNull int[] grantResults, boolean isPermit) {
        for (int i=0;i<grantResults.length;i++){
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
                isPermit = true;
            }else {
                isPermit = false;
                break;
            }
        }
        if (isPermit){
            //申请到权限
            gotoCreateHome();
        }else {
            Toast.makeText(this,"请授予权限再使用该功能",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Starts the system camera with result code 1 and writes to savePhoto under the app files
     * folder.
     */
    public void camera(){
        /**
         * 调用系统的相机
         */

        Intent getImageByCamera = new Intent();
        getImageByCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建保存图片的文件
        String photoDir = getFilesDir()+File.separator+"images"+File.separator;//app根目录下的images文件夹
        // The file name is the current time in ms plus ".jpg", so each capture gets a new file.
        savePhoto = new File(photoDir, System.currentTimeMillis()+".jpg");
        if(!savePhoto.getParentFile().exists()){
            savePhoto.getParentFile().mkdirs();
        }
        //指定图片的输出地址
        getImageByCamera.putExtra("output", Uri.fromFile(savePhoto));
        Uri photoUri = null;
        // From Android N a FileProvider content URI with read permission is required; older
        // versions take a plain file URI.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(YuleChatRoomActivity.this, "com.ok100.okreader.provider", savePhoto);//通过FileProvider创建一个content类型的Uri
            getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(savePhoto);
        }
        // MediaStore.EXTRA_OUTPUT is the key "output", so this put replaces the file URI stored
        // under the same key just above.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(getImageByCamera, 1);

    }

    /**
     * The base MVP activity binds this presenter; the contract's view callbacks below are left
     * empty.
     */
    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    /**
     * Sends from the keyboard's send action or an Enter key-down. Empty trimmed text is ignored;
     * otherwise the cooldown, the speaking rights and the send count decide.
     */
    private void initEdittext() {
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    String send = edittext.getText().toString().trim();
                    if (!TextUtils.isEmpty(send)) {
                        // During the 10 s cooldown only the toast is shown and nothing is sent.
                        if (isLengquanIng){
                            Toast.makeText(YuleChatRoomActivity.this,"您的发言频率太快，请稍微休息一下",Toast.LENGTH_SHORT).show();
                        }else {

                            if (isAllowMsg()) {
                                sendMessageNumber = sendMessageNumber+1;
                                // The third send before messageLengque resets the count starts the
                                // cooldown instead of sending. For example, sends counted 1 and 2
                                // go out, and the next one makes the count 3, so the 10 s timer
                                // starts and that text stays in the box.
                                if (sendMessageNumber > 2){
                                    if (!isLengquanIng){
                                        messageTimer.start();
                                        messageTimerStart = true;
                                        isLengquanIng=true;
                                        Toast.makeText(YuleChatRoomActivity.this,"您的发言频率太快，请稍微休息一下",Toast.LENGTH_SHORT).show();
                                    }

                                }else {
                                    Log.e("edittext",send);

                                    // Before the server call the keyboard and input bar close; the
                                    // text is cleared only after the server accepts it.
                                    hideKeyboard(v.getWindowToken());
                                    llEdittextInput.setVisibility(View.GONE);
                                    httpCreateHomeMsg(send,"1");
                                }
                            }

                        }


                    }
                    // Returning true consumes the action, so the keyboard does not run its default
                    // send or newline.
                    return true;
                }
                return false;
            }
        });
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The send button style follows whether the trimmed text is empty.
                if (TextUtils.isEmpty(edittext.getText().toString().trim())){
                    tv_send_input.setBackgroundResource(R.drawable.shape_chat_room_edittext_bg);
                    tv_send_input.setTextColor(Color.parseColor("#ffa1a4a6"));
                }else {
                    tv_send_input.setBackgroundResource(R.drawable.shape_chat_room_edittext_bg_true);
                    tv_send_input.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    /**
     * Sets up the chat list: layout, spacing, the pin logic for upward scrolling and all item
     * click handlers.
     */
    private void initChatAdapter() {
        chatListAdapter = new ChatListNewAdapter(this);
        LinearLayoutManagerWrap mLinearLayoutMnager = new LinearLayoutManagerWrap(this, LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(mLinearLayoutMnager);
        // Adds 10 px between chat rows.
        recycleview.addItemDecoration(new SpacesItemDecoration(10));
        chatListAdapter.setNewData(adapterList);
        recycleview.setAdapter(chatListAdapter);
        recycleview.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            // Any upward scroll pins the list, so refulsChatList stops jumping to
                            // new messages until the bottom is reached again.
                            if (dy < 0) {
                                // 向上滚动
                                isXuanting=true;

                                tv_receive_new_message.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        // Reaching the bottom unpins the list and hides the new-message banner.
        recycleview.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                isXuanting=false;
                if (tv_receive_new_message != null){
                    tv_receive_new_message.setVisibility(View.GONE);
                }
            }


        });
        // A tap acts by message type: "1" opens the sender's profile, "2" opens the image viewer,
        // and "0" (a join) opens the profile unless the sender is a tourist.
        chatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CreateHomeMsgBean.DataBean chatListItemBean = chatListAdapter.getData().get(position);

                if (chatListItemBean.getMessageType().equals("1")) {
                    if (TextUtils.isEmpty(chatListItemBean.getUserId() + "")) return;
                    showHeadViewDialog(chatListItemBean.getUserId() + "", true);
                } else if (chatListItemBean.getMessageType().equals("2")) {
                    List<String> list = new ArrayList<>();
                    list.add(chatListItemBean.getText());
                    Intent intent = new Intent(YuleChatRoomActivity.this, ImageShowActivity.class);
                    // The viewer takes a list; here it has the single image URL at position 0.
                    intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                } else if (chatListItemBean.getMessageType().equals("0") && !TextUtils.isEmpty(chatListItemBean.getUserId() + "")) {
                        if (!chatListItemBean.isTourist()) {
                            showHeadViewDialog(chatListItemBean.getUserId() + "", true);
                        }
                    }
                }
            });

        // A tap on a message's head opens that user's card. CREATE_RANKS messages take the id from
        // their squad data, and an id of 0 opens nothing.
        chatListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CreateHomeMsgBean.DataBean chatListItemBean = chatListAdapter.getData().get(position);
                int viewId = view.getId();
                    if (viewId == R.id.rl_head) {
                        if (chatListItemBean.getMessageType().equals("CREATE_RANKS")) {
                            if (chatListItemBean.getCheduiUserListBean().getRanks().getUserId() == 0) {

                                return;
                            }
                            showHeadViewDialog(chatListItemBean.getCheduiUserListBean().getRanks().getUserId() + "", true);
                        } else {
                            if (chatListItemBean.getUserId() == 0) return;
                            showHeadViewDialog(chatListItemBean.getUserId() + "", true);
                        }
                    }
                }

            });

        // The adapter reports red packet taps with the row's root view so getRedPackt can restyle
        // that row in place.
        chatListAdapter.setRedlistener(new ChatListNewAdapter.OpenRedClickListener() {
            @Override
            public void GetRedPacket(CreateHomeMsgBean.DataBean chatListItemBean, View root) {
                getRedPackt(root, chatListItemBean);
            }
        });

        // A long press offers recall, save or collect. Non-admins get nothing for text messages,
        // while images and roll texts open the dialog for anyone, with admin options set by
        // isGuanli.
        chatListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CreateHomeMsgBean.DataBean chatListItemBean = chatListAdapter.getData().get(position);
                String messageType = chatListItemBean.getMessageType();
                int id = chatListItemBean.getId();
                    if (!isGuanli() && messageType.equals("1")) {
                        // 非管理员不能操作文字消息
                    } else if (messageType.equals("1") || messageType.equals("2")
                            || messageType.equals("MSG_USER_ROLL_TEXT")) {
                        showChooseImage(id, messageType, chatListItemBean.getText(), chatListItemBean.getHeight(), chatListItemBean.getWidth());
                    }


                return false;
            }
        });
    }

    /**
     * Asks for audio, phone state, storage and fine location with request code 10001.
     * checkAudioPermission does not require location, so refusing it only blocks if the other
     * three are also missing.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestAudioPermissions() {
        String []permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        requestPermissions(permissions,10001);
    }

    /**
     * True only when record audio, write storage and read phone state are all granted.
     */
    private boolean checkAudioPermission() {
        boolean  audio = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean write = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean read = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        // 定位权限只做检查，不影响结果
        ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (!audio){
            return false;
        }
        if (!write){
            return false;
        }
        if (!read){
            return false;
        }

        return true;
    }

    /**
     * Main room entry. Without permissions it requests them and returns, and the result comes back
     * here. With permissions it sets the host or audience layout, loads room info and songs, joins
     * the channels and applies the mic switch.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void gotoCreateHome() {

        if (checkAudioPermission() ) {


            mRtcManager = ((App) App.getContext()).getRtcManager();
            mRtcManager.registerListener(mRtcEventHandler);
            mRtcEngine = mRtcManager.getRtcClient();

            // A non-empty intent extra overrides the default "0"; an empty or missing extra keeps
            // it.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("isBroadcast"))){

                isBroadcast = getIntent().getStringExtra("isBroadcast");

            }


            // A host keeps the song list held by mRtcManager from an earlier stay and fetches only
            // when none exists; the audience always fetches a fresh list.
            if (!TextUtils.isEmpty(isBroadcast) && isBroadcast.equals("1")) {
                llBottomEdit.setVisibility(View.VISIBLE);
                rlBottomView.setVisibility(View.GONE);
                setBrocast(true);
                setLocationView();
                httpHomeInfo();
                songListInfo = mRtcManager.getSongListInfo();
                if (songListInfo == null){
                    httpSongInfo(false);
                }
            } else {
                llBottomEdit.setVisibility(View.GONE);
                rlBottomView.setVisibility(View.VISIBLE);
                setBrocast(false);
                setLocationView();
                httpHomeInfo();
                httpSongInfo(false);



            }


            // When the RTC engine is already in this room, for example after returning from the
            // floating window, only the RTM channel is rebuilt and joined. isWelcome suppresses
            // the second join message.
            String rtcHomeId = mRtcManager.getRtcHomeId();
            Log.e("rtcHomeId", "rtcHomeId---" + rtcHomeId);
            if (rtcHomeId.equals(homeId)) {
                isWelcome=true;
                Log.e("rtmChannel", "3333");
                createChancel();
                mRtmJoinChannel(true);
            } else {
                isWelcome=false;

                // For a different room the old RTM channel is left first. Success and failure both
                // continue the same way: set attributes, then get a token and join.
                RtmChannel rtmChannel = mChatManager.getmRtmChannel();
                if (rtmChannel != null) {
                    Log.e("rtmChannel", "1111");
                    rtmChannel.leave(new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            setClientArr();
                            joinRtcHome();
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            setClientArr();
                            joinRtcHome();
                        }
                    });
                } else {
                    Log.e("rtmChannel", "2222");
                    setClientArr();
                    joinRtcHome();
                }

            }



            // The local mic switch is applied to the engine and both mic icons in every branch.
            setRtcLoaclAudioAndView();

        } else {
            requestAudioPermissions();
        }

    }

    /**
     * Calls HttpGetTokenUtil first and requests the RTC channel token only after it succeeds; a
     * failure leaves the room unjoined with no message.
     */
    private void joinRtcHome() {
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpGetRtcToken();
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();
    }

    /**
     * Adds a local rules notice as the first chat row. It is never sent to the channel.
     */
    public void huanyingMessage(){
        CreateHomeMsgBean.DataBean mBean = new CreateHomeMsgBean.DataBean();


        mBean.setContent("温馨提示：为了营造合法健康的网络环境，连麦发言和评论中严禁包含低俗、暴力、色情违法等内容，官方24小时巡查，如遇以上行为及时举报。请文明互动哦~");
        // The adapter draws the type WECOME_MESSAGE as the notice style.
        mBean.setMessageType("WECOME_MESSAGE");
        refulsChatList(mBean);

    }

    /**
     * Shows the raw homeId at first; httpHomeInfo later replaces it with the display id. It also
     * joins the socket room and loads the user's own head.
     */
    private void setLocationView() {
        tvHomeId.setText("ID "+homeId);
        goHome(homeId, this);
        setMyHead();
    }

    private void setMyHead() {
        // Memory and disk caches are skipped, so an avatar changed elsewhere shows at once.
        RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        String locationUserHead = (String) SharePreferencesUtil.get(App.getContext(),"locationUserHead","");
        String locationUserTouxiang = (String) SharePreferencesUtil.get(App.getContext(),"locationUserTouxiang","");

        // The thread only posts back to the UI thread, where Glide runs; the avatar frame loads
        // only when one is stored.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(YuleChatRoomActivity.this).load(locationUserHead).apply(mRequestOptions).into(ivZhuboUpHead);
                        if (!TextUtils.isEmpty(locationUserTouxiang)){
                            Glide.with(YuleChatRoomActivity.this).load(locationUserTouxiang).into(iv_zhubo_up_head_kuang);
                        }

                    }
                });

            }
        });
        thread.start();

    }

    /**
     * btn1 recalls the message after a confirm, btn2 saves the image and btn3 adds it to the saved
     * images; the image option is enabled only for type "2".
     */
    private void showChooseImage(int messageId, String type, String imageUrl, int imageH, int imageW) {
        ChooseImageSaveTypeNew chooseImageSaveTypeNew = new ChooseImageSaveTypeNew(this);
        chooseImageSaveTypeNew.setGuanli(isGuanli());
        chooseImageSaveTypeNew.setCancelable(true);
        if (type.equals("2")) {
            chooseImageSaveTypeNew.setImage(true);
        }
        chooseImageSaveTypeNew.setPhotoChooseDialogListener(new ChooseImageSaveTypeNew.PhotoChooseDialogListener() {
            @Override
            public void btn1() {
                // Only the second button, setChoose2, sends the delete request; the first does
                // nothing.
                DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(YuleChatRoomActivity.this, "", "\u786e\u5b9a\u8981\u64a4\u56de\u8be5\u6761\u6d88\u606f\uff1f", "\u53d6\u6d88", "\u786e\u5b9a");
                defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
                    @Override
                    public void setChoose1(String s) {

                    }

                    @Override
                    public void setChoose2(String s) {
                        httpDelHomeMessage(messageId);
                    }
                });
                showDialog(defultDialogIOSpop, "defultDialogIOSpop");
                chooseImageSaveTypeNew.dismiss();
            }

            @Override
            public void btn2() {
                FileSaveUtil.saveFile(YuleChatRoomActivity.this, imageUrl);
                chooseImageSaveTypeNew.dismiss();
            }

            @Override
            public void btn3() {
                // The width and height are passed in the order httpCollectAdd expects.
                httpCollectAdd(imageUrl, imageW, imageH);
                chooseImageSaveTypeNew.dismiss();
            }
        });
        showDialogStateLoss(chooseImageSaveTypeNew, "chooseImageSaveTypeNew");
    }


    /**
     * Four columns. httpGuardInfo(1) runs now while the seat list is still empty, so it just sets
     * that empty list as the adapter data.
     */
    private void initMaiweiAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        recyclerViewMaiwei.setLayoutManager(gridLayoutManager);
        playLianmaiListAdapter = new PlayLianmaiMineListAdapter(this);
        httpGuardInfo(1);
        recyclerViewMaiwei.setAdapter(playLianmaiListAdapter);
        playLianmaiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!LoginUtils.checkLogin(YuleChatRoomActivity.this)) {
                    return;
                }

                // Data comes from the adapter, which may lag lianmaiCommitPeopleList until
                // httpGuardInfo or setNewData pushes the latest list.
                ApplyGetMicsBean.DataBean.ListBean applyGetMicsBean = playLianmaiListAdapter.getData().get(position);
                if (applyGetMicsBean.getUserId() == 0) {
                    // An empty host seat can be taken only by an admin (role 1 or 3). roleDot is
                    // read without a null check, so this assumes httpHomeInfo has loaded it.
                    if (position == 0) {
                        int role = roleDot.getRole();
                        if (role == 1 || role == 3) {
                            showShangmaiDialog();
                        } else {
                            Toast.makeText(YuleChatRoomActivity.this, "\u6682\u65e0\u6743\u9650", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Users already on a seat cannot apply again. Index 3 sends them through
                        // the guard check; other seats reset the "guest" attribute to "0" and send
                        // a plain request.
                        if (!isOnMic()) {
                            if (position == 3) {
                                //申请礼物守护位
                                httpGuardInfo(2);
                            } else {
                                updateUserRtmArr(false);
                                sendLianmai(false);
                            }
                        }
                    }
                } else {
                    //卡片
                    if (position == 0) {
                        // On an occupied host seat an admin who is not the current host gets the
                        // take-over dialog; the current host's own tap does nothing.
                        int role = roleDot.getRole();
                        if (role == 1 || role == 3) {
                            if (isBroadcast.equals("1")) {
                                return;
                            }
                            showShangmaiDialog();
                        } else {
                            showHeadViewDialog(applyGetMicsBean.getUserId() + "", true);
                        }
                    } else {
                        showHeadViewDialog(applyGetMicsBean.getUserId() + "", true);
                    }
                }

            }
        });

    }

    /**
     * 主持位（0号麦）和嘉宾位（1号麦）点击：空位时主持位由管理上播、嘉宾位申请上麦，有人时打开资料卡
     */
    private void clickZhuchiOrJiabin(int position) {
        if (!LoginUtils.checkLogin(this)) {
            return;
        }
        // No-op until httpHomeInfo has created at least position + 1 seats.
        if (lianmaiCommitPeopleList.size() <= position) {
            return;
        }
        ApplyGetMicsBean.DataBean.ListBean listBean = lianmaiCommitPeopleList.get(position);
        // Role 0 while roleDot is not loaded, so no admin rights apply.
        int role = roleDot == null ? 0 : roleDot.getRole();
        if (position == 0) {
            // Read as empty-seat OR (admin AND not hosting). For example, role 1 with someone else
            // on the seat and isBroadcast "0" gets the take-over dialog, while role 1 already
            // hosting falls to the profile branch, which showHeadViewDialog skips because it is
            // the user's own id.
            if (listBean.getUserId() == 0 || (role == 1 || role == 3) && !isBroadcast.equals("1")) {
                if (role == 1 || role == 3) {
                    showShangmaiDialog();
                } else if (listBean.getUserId() == 0) {
                    Toast.makeText(this, "暂无权限", Toast.LENGTH_SHORT).show();
                } else {
                    showHeadViewDialog(listBean.getUserId() + "", true);
                }
            } else {
                showHeadViewDialog(listBean.getUserId() + "", true);
            }
        } else {
            if (listBean.getUserId() == 0) {
                if (!isOnMic()) {
                    updateUserRtmArr(false);
                    // The guest seat request carries the content "isJiabin" instead of the head
                    // URL, so the receiving side can tell it apart.
                    sendLianmai(true);
                }
            } else {
                showHeadViewDialog(listBean.getUserId() + "", true);
            }
        }
    }

    /**
     * 刷新主持位和嘉宾位：头像、名字、装扮和麦上表情
     */
    public void setZhuchiAndJiabin() {
        // Returns early when views are not bound yet, as when a channel text arrives before
        // layout.
        if (ivZhuchiPhoto == null) {
            return;
        }
        // Missing entries are passed as null, and setSeatView draws them as an empty seat with its
        // label.
        ApplyGetMicsBean.DataBean.ListBean zhuchi = lianmaiCommitPeopleList.size() > 0 ? lianmaiCommitPeopleList.get(0) : null;
        ApplyGetMicsBean.DataBean.ListBean jiabin = lianmaiCommitPeopleList.size() > 1 ? lianmaiCommitPeopleList.get(1) : null;
        setSeatView(zhuchi, ivZhuchi, ivZhuchiPhoto, tvZhuchiName, lottieAnimationViewZhuchi, h_gif, h_img, "主持位");
        setSeatView(jiabin, ivJiabin, ivJiabinPhoto, tvJiabinName, lottieAnimationViewJiabin, h_gif1, h_img1, "嘉宾位");
        llZhuchiAndJiabin.setVisibility(View.VISIBLE);
    }

    /**
     * Draws one seat. An entry with no user, userId 0 or an empty logo shows the default head and
     * the emptyName label with every extra hidden.
     */
    private void setSeatView(ApplyGetMicsBean.DataBean.ListBean item, ImageView head, ImageView photo, TextView name,
                             LottieAnimationView lottie, ImageView gif, ImageView img, String emptyName) {
        // Seat heads use circle crop with full caching, unlike the user's own head.
        RequestOptions options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        if (item == null || item.getUserId() == 0 || TextUtils.isEmpty(item.getUserLogo())) {
            name.setText(emptyName);
            Glide.with(this).load(R.mipmap.chat_lianmai_bg).apply(options).into(head);
            photo.setVisibility(View.GONE);
            lottie.setVisibility(View.GONE);
            gif.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            return;
        }
        name.setText(item.getUserName());
        Glide.with(this).load(item.getUserLogo()).apply(options).into(head);
        lottie.setVisibility(View.VISIBLE);
        // The face frame appears only when the user's outfit has a face item.
        if (item.getAppAttireUserListDto() != null && item.getAppAttireUserListDto().getFace() != null) {
            photo.setVisibility(View.VISIBLE);
            Glide.with(this).load(item.getAppAttireUserListDto().getFace().getAttireImg()).into(photo);
        } else {
            photo.setVisibility(View.GONE);
        }
        //麦上表情：先播动效，1.5s后显示结果图，3s后隐藏
        long createTime = item.getEmojiCreateTime();
        // A seat emoji shows only within 2000 ms of its creation. For example, one created 2500 ms
        // before this redraw stays hidden, so later refreshes do not replay it.
        if (createTime == 0 || System.currentTimeMillis() - createTime > 2000) {
            gif.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            return;
        }
        Glide.with(this).load(item.getGif_emoji()).into(img);
        // An animated emoji plays the local drawable in resurse; otherwise the gif URL itself is
        // the animation.
        if (item.isGifResult()) {
            Glide.with(this).asGif().load(item.getResurse()).into(gif);
        } else {
            Glide.with(this).asGif().load(item.getGif_emoji()).into(gif);
        }
        gif.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);
        // The sequence plays the gif first, switches to the still result image at 1.5 s and hides
        // everything at 3 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gif != null && img != null) {
                    gif.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                }
            }
        }, 1500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (img != null) {
                    img.setVisibility(View.GONE);
                }
            }
        }, 3000);
    }

    private void showShangmaiDialog() {
        // The confirm button leads to cancleLianmai(true), which leaves any guest seat the user
        // holds and then goes on as host.
        DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(YuleChatRoomActivity.this, "", "\u662f\u5426\u8981\u4e0a\u64ad\uff1f", "\u53d6\u6d88", "\u786e\u5b9a");
        defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String s) {

            }

            @Override
            public void setChoose2(String s) {
                cancleLianmai(true);
            }
        });
        showDialog(defultDialogIOSpop, "defultDialogIOSpop");
    }

    /**
     * Calls HttpGetTokenUtil and then httpAnchorUp; a failure does nothing.
     */
    private void shangmai() {
        new HttpGetTokenUtil(YuleChatRoomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defaultBean) {
                httpAnchorUp();
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();
    }

    /**
     * Builds the three-page emoji pager and switches the tab icons as pages change.
     */
    private void initViewPager() {
        mPagerAdapter = new EmojiPagerAdapter(getSupportFragmentManager(), getFragments());
        viewpager_biaoqing.setAdapter(mPagerAdapter);
        viewpager_biaoqing.setCurrentItem(0);
        // getFragments runs a second time here. The fragments are reused because each field is
        // only created when null, so this just reapplies arguments and listeners; the limit of 3
        // keeps every page alive.
        viewpager_biaoqing.setOffscreenPageLimit(getFragments().size());  // ViewPager的缓存为 3帧
        viewpager_biaoqing.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 lights the first emoji tab, page 1 the second and page 2 the saved-images
                // tab.
                if (position == 0) {
                    iv_image_biaoqing.setImageResource(R.mipmap.icon_emoji_choose_true);
                    iv_image_biaoqing1.setImageResource(R.mipmap.icon_emoji_choose_false);
                    iv_image_shoucang.setImageResource(R.mipmap.icon_shoucang_choose_false);
                } else if (position == 1) {
                    iv_image_biaoqing.setImageResource(R.mipmap.icon_emoji_choose_false);
                    iv_image_biaoqing1.setImageResource(R.mipmap.icon_emoji_choose_true);
                    iv_image_shoucang.setImageResource(R.mipmap.icon_shoucang_choose_false);
                } else {
                    iv_image_biaoqing.setImageResource(R.mipmap.icon_emoji_choose_false);
                    iv_image_biaoqing1.setImageResource(R.mipmap.icon_emoji_choose_false);
                    iv_image_shoucang.setImageResource(R.mipmap.icon_shoucang_choose_true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Returns the pager pages in order: default emoji, special emoji, saved images.
     */
    public List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        // Lazy creation keeps the same fragment instances across calls, so listeners attach to the
        // pages the adapter holds.
        fragment1 = fragment1 == null ? new BiaoqingFragment() : fragment1;
        fragment3 = fragment3 == null ? new BiaoqingFragment() : fragment3;
        fragment2 = fragment2 == null ? new ShoucangFragment() : fragment2;
        Bundle bundle = new Bundle();
        bundle.putString("teshu", "0");
        Bundle bundle3 = new Bundle();
        bundle3.putString("teshu", "1");
        // The "teshu" argument is the only difference between the two emoji pages.
        fragment3.setArguments(bundle3);
        fragment1.setArguments(bundle);
        list.add(fragment1);
        list.add(fragment3);
        list.add(fragment2);
        // clickGif sends a gif emoji under the same login, cooldown and count rules as text; click
        // appends a plain emoji to the edit text.
        fragment1.setOnEmojiItemClick(new BiaoqingFragment.OnEmojiItemClick() {
            @Override
            public void clickGif(String s) {
                if (!LoginUtils.checkLogin(YuleChatRoomActivity.this)) {
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if(isLengquanIng){
                    Toast.makeText(YuleChatRoomActivity.this, "\u60a8\u7684\u53d1\u8a00\u9891\u7387\u592a\u5feb\uff0c\u8bf7\u7a0d\u5fae\u4f11\u606f\u4e00\u4e0b", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isAllowMsg()) {
                    sendMessageNumber++;
                    // As with text, the third send before the count resets starts the 10 s
                    // cooldown and this emoji is not sent.
                    if(sendMessageNumber>2){
                        //启动一个倒计时
                        if(!isLengquanIng){
                            messageTimer.start();
                            isLengquanIng=true;
                            Toast.makeText(YuleChatRoomActivity.this, "\u60a8\u7684\u53d1\u8a00\u9891\u7387\u592a\u5feb\uff0c\u8bf7\u7a0d\u5fae\u4f11\u606f\u4e00\u4e0b", Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        hideKeyboard(edittext.getWindowToken());
                        llEdittextInput.setVisibility(View.GONE);
                        httpCreateHomeMsgEmoji(s);
                    }
                }

            }

            @Override
            public void click(String s) {
                // The emoji is appended to the current text and the whole string is re-rendered
                // with emoji spans, then the cursor moves to the end.
                edittext.setText(EmojiUtils.getEmotionContent(YuleChatRoomActivity.this, edittext, edittext.getText().toString() + s));
                Editable charSequence = edittext.getText();
                Selection.setSelection(charSequence, charSequence.length());
            }
        });

        // Same as the first page's handler but for the special emoji page.
        fragment3.setOnEmojiItemClick(new BiaoqingFragment.OnEmojiItemClick() {
            @Override
            public void clickGif(String s) {
                if (!LoginUtils.checkLogin(YuleChatRoomActivity.this)) {
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if(isLengquanIng){
                    Toast.makeText(YuleChatRoomActivity.this, "\u60a8\u7684\u53d1\u8a00\u9891\u7387\u592a\u5feb\uff0c\u8bf7\u7a0d\u5fae\u4f11\u606f\u4e00\u4e0b", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isAllowMsg()) {
                    sendMessageNumber++;
                    if(sendMessageNumber>2){
                        //启动一个倒计时
                        if(!isLengquanIng){
                            messageTimer.start();
                            isLengquanIng=true;
                            Toast.makeText(YuleChatRoomActivity.this, "\u60a8\u7684\u53d1\u8a00\u9891\u7387\u592a\u5feb\uff0c\u8bf7\u7a0d\u5fae\u4f11\u606f\u4e00\u4e0b", Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        hideKeyboard(edittext.getWindowToken());
                        llEdittextInput.setVisibility(View.GONE);
                        httpCreateHomeMsgEmoji(s);
                    }
                }

            }

            @Override
            public void click(String s) {
                edittext.setText(EmojiUtils.getEmotionContent(YuleChatRoomActivity.this, edittext, edittext.getText().toString() + s));
                Editable charSequence = edittext.getText();
                Selection.setSelection(charSequence, charSequence.length());
            }
        });

        // Saved images are sent straight away as type "2" with their stored size, without the
        // cooldown or isAllowMsg checks.
        fragment2.setOnEmojiItemClick(new ShoucangFragment.OnImageItemClick() {
            @Override
            public void click(AppUserCollectBean appUserCollectBean) {
                hideKeyboard(edittext.getWindowToken());
                llEdittextInput.setVisibility(View.GONE);
                httpCreateHomeImageMsg(appUserCollectBean.getUrl(), "2", appUserCollectBean.getHeight(), appUserCollectBean.getWidth());
            }
        });

        return list;
    }

    /**
     * The handler dispatches on view id, so a case runs only if its id is also listed here; the
     * id in each case of the switch must appear in this list.
     */
    public void onClick(View view) {
        // Each case is one button. Most actions need a login first, and several are also gated by
        // role or seat.
        switch (view.getId()) {
            case R.id.imageview6:

                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                // homeMicStatus "1" means room-wide mute is on, so the dialog opens with its
                // switch on (first argument true).
                if (homeMicStatus.equals("0")) {
                    showJinyanDialog(false,false);
                } else {
                    showJinyanDialog(true,false);
                }
                break;

            case R.id.imageview7:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                OderDialog oderDialog = new OderDialog(this);
                oderDialog.setCancelable(true);
                // 只保留有效的连麦申请人
                ArrayList list = new ArrayList<>();
                for (int i = 0; i < lianmaiCommitPeopleList.size(); i++) {
                    if (lianmaiCommitPeopleList.get(i) != null && lianmaiCommitPeopleList.get(i).getUserId() != 0) {
                        list.add(lianmaiCommitPeopleList.get(i));
                    }
                }
                oderDialog.setLianmaiCommitPeopleList(list, homeId);
                showDialogStateLoss(oderDialog, "oderDialog");
                break;

            case R.id.give_num:
                openChatRoomUserList();
                break;

            case R.id.iv_bimai_au:
                // The mic switch is a global static flag toggled here; setRtcLoaclAudioAndView
                // applies it to the engine and both icons.
                ConstantsReader.maikefengOpen = !ConstantsReader.maikefengOpen;
                setRtcLoaclAudioAndView();
                break;
            case R.id.iv_bimai_broad:
                ConstantsReader.maikefengOpen = !ConstantsReader.maikefengOpen;
                setRtcLoaclAudioAndView();
                break;

            case R.id.iv_send_message_biaoqing:
                // The flag is set before hiding the keyboard, so keyBoardHide keeps the input bar
                // and emoji panel open.
                isClickBiaoqiao = true;
                hideKeyboard(edittext.getWindowToken());
                break;

            case R.id.iv_send_message_image:
                showPopupWindow();
                break;

            case R.id.iv_liwu_brocast:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                showGiftDialog(homeId + "");
                break;
            case R.id.iv_image_shoucang:
                viewpager_biaoqing.setCurrentItem(2);
                break;

            case R.id.room_set:
                try {
                    if (!LoginUtils.checkLogin(this)) {
                        return;
                    }
                    // "1" is the value that the other isBroadcast checks treat as the host. The host
                    // opens room settings for result code 1010, and everyone else opens the report
                    // screen. Any exception, such as a null isBroadcast or homeAllInfoBean, makes
                    // the click do nothing.
                    if (isBroadcast.equals("1")) {
                        Intent intent = new Intent(this, MyRoomSetActivity.class);
                        intent.putExtra("homeid", homeId);
                        intent.putExtra("homeIsMicOpen", homeIsMicOpen);
                        intent.putExtra("homeMicStatus",homeMicStatus);
                        startActivityForResult(intent, 1010);
                    } else {
                        Intent intent = new Intent(this, JvbaoActivity.class);
                        intent.putExtra("userName", homeAllInfoBean.getAppUserHome().getUserName());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
                break;

            case R.id.iv_jingyin:
                // Flips muting of every remote stream and updates the speaker icon.
                if (isJingyin) {
                    isJingyin = false;
                } else {
                    isJingyin = true;
                }
                mRtcEngine.muteAllRemoteAudioStreams(isJingyin);

                setJinyanImage();

                break;

            case R.id.tv_apply_mic_number:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                showLianmaiPeopleDialog();
                break;

            case R.id.imageview3:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                httpAnchorLoad(false);
                break;

            case R.id.iv_liwu:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                showGiftDialog("" + homeId);
                break;

            case R.id.guard_num:
                // The host id is read from the adapter's seat 0; 0 means no host, so a toast
                // replaces the guard dialog.
                int directId = playLianmaiListAdapter.getData().get(0).getUserId();
                if (directId == 0) {
                    ToastUtils.show("当前主持没有上播");
                    break;
                }
                HeadViewGuardDialog guardDialog = new HeadViewGuardDialog("" + directId);
                showDialogStateLoss(guardDialog, "ss");
                guardDialog.setListener(new HeadViewGuardDialog.Listener() {
                    @Override
                    public void showGift(String s, String s1, String s2) {
                        try {
                            showGiftDialogSendUser(homeId, Integer.valueOf(s), s1, s2);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void showRank() {
                        HeadViewPlayerRankDialog rankDialog = new HeadViewPlayerRankDialog("" + directId);
                        showDialogStateLoss(rankDialog, "ss1");
                    }
                });
                break;

            case R.id.ic_header:
                // The rank dialog reports "0" for an empty entry, which is ignored.
                RankDialog rankDialog = new RankDialog(homeId);
                rankDialog.setCancelable(true);
                rankDialog.setBankDialogClickListener(new RankDialog.BankDialogClickListener() {
                    @Override
                    public void onClick(String userId) {
                        if (!userId.equals("0")) {
                            showHeadViewDialog("" + userId, false);
                        }
                    }

                });
                showDialogStateLoss(rankDialog, "rankDialog");
                break;

            case R.id.iv_music:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }

                try {
                    // With no song data the chained getters throw, and the catch shows "没有音乐".
                    FloatUtils floatUtils = FloatUtils.getInstance();
                    floatUtils.setmRtcEngine(mRtcEngine);
                    floatUtils.getFloatPlayerInstance(YuleChatRoomActivity.this, playerListener, songListInfo.getData().getPlayState(),
                            songListInfo.getData().getRecount(), songListInfo.getData().getPlayname()).show();

                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "没有音乐", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_image_biaoqing:
                viewpager_biaoqing.setCurrentItem(0);
                break;
            case R.id.iv_image_biaoqing1:
                viewpager_biaoqing.setCurrentItem(1);
                break;


            case R.id.cl_kt:

                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                HttpOpenKt();
                break;

            case R.id.dbg:
                // Uses the isLogin snapshot rather than checkLogin, so it sends the user straight
                // to the login screen.
                if (!isLogin) {
                    startActivity(new Intent(this, LoginAActivity.class));
                    return;
                }

                QXDialog qxDialog = new QXDialog(YuleChatRoomActivity.this, homeId);
                qxDialog.setCancelable(true);
                showDialogStateLoss(qxDialog, "qxdialog");

                break;

            case R.id.rl_zhibo:
                //主持位
                clickZhuchiOrJiabin(0);
                break;

            case R.id.rl_jiabin:
                //嘉宾位
                clickZhuchiOrJiabin(1);
                break;

            case R.id.iv_shouchong_image:
                if(!LoginUtils.checkLogin(this)){
                    return;
                }
                ChoosePayListDialog dialog = new ChoosePayListDialog(this, "");
                dialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
                    @Override
                    public void paySuccess() {
                        dialog.dismiss();

                        // After a successful payment the banner icons are reloaded, which can
                        // change the first-charge entry.
                        httpGetHomeIconsBean();
                    }

                    @Override
                    public void payFail() {

                    }
                });
                showDialogStateLoss(dialog, "choosePayListDialog");
                break;

            case R.id.iv_shouchong_close:
                rl_all_shouchong.setVisibility(View.GONE);
                break;

            case R.id.tv_receive_new_message:
                tv_receive_new_message.setVisibility(View.GONE);
                isXuanting = false;
                if (recycleview != null) {
                    // Scrolls to the newest row and unpins the list.
                    recycleview.scrollToPosition(adapterList.size() - 1);
                }
                break;

            case R.id.rl_all_bg:
                //关闭所有的悬浮窗
                EasyFloat.dismiss(this, "player");
                EasyFloat.dismiss(this, "vol");

                break;

            case R.id.iv_chat_room_notice:
                showNoticPow(view);
                break;
            case R.id.tv_channel_number:
                openChatRoomUserList();
                break;
            case R.id.iv_chat_room_user_list:
                openChatRoomUserList();
                break;
            case R.id.imageview2:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                try {
                    FloatUtils.getInstance().getFloatPlayerInstance(YuleChatRoomActivity.this, playerListener, songListInfo.getData().getPlayState(),
                            songListInfo.getData().getRecount(), songListInfo.getData().getPlayname()).show();
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "没有音乐", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imageview_video:
                FloatUtils.getInstance().getFloatVolInstance(YuleChatRoomActivity.this, mRtcEngine).show();
                break;
            case R.id.imageview1:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                // The input bar opens only when isAllowMsg passes, which also shows the reason
                // toast when it fails.
                if (isAllowMsg()) {
                    bottomMoveToViewLocation(llEdittextInput, 20);
                    showInput(edittext);
                }
                break;
            case R.id.tv_chat:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                // This entry opens the keyboard without the speaking-rights check; the send paths
                // still check.
                showInput(edittext);
                break;

            // 退出房间
            case R.id.iv_choose_chat_room_close:
                exitRoom();
                break;
            case R.id.tv_sixin_au:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                gotoChatMessageList();
                break;
            case R.id.tv_sixin_brocast:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                gotoChatMessageList();
                break;

            case R.id.iv_shangmai_au:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                // Toggles the user's seat: apply (with the "guest" attribute reset to "0") when
                // not seated, leave when seated.
                if (!isOnMic()) {
                    updateUserRtmArr(false);
                    sendLianmai(false);
                } else {
                    cancleLianmai(false);
                }
                break;

            case R.id.tv_send_input:

                if (!LoginUtils.checkLogin(this)) {
                    return;
                }

                // Unlike the keyboard send action, the text is not trimmed here, so only a truly
                // empty box is skipped.
                String input = edittext.getText().toString();
                if (!TextUtils.isEmpty(input)) {

                    if ((isLengquanIng == true)) {
                        Toast.makeText(this, "您的发言频率太快，请稍微休息一下", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (isAllowMsg()) {
                        sendMessageNumber++;
                        // The third send before messageLengque resets the count starts the 10 s
                        // cooldown and returns without sending.
                        if (sendMessageNumber > 2) {
                            if (isLengquanIng == false) {
                                // 启动定时器
                                messageTimer.start();
                                isLengquanIng = true;

                                Toast.makeText(this, "您的发言频率太快，请稍微休息一下", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            return;
                        }

                        hideKeyboard(edittext.getWindowToken());
                        llEdittextInput.setVisibility(View.GONE);
                        httpCreateHomeMsg(input, "1");
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * The catch covers a call made before the view is bound.
     */
    private void setJinyanImage() {
        try {
            if(isJingyin){
                iv_jingyin.setImageResource(R.mipmap.chat_room_voice_false);
            }else{
                iv_jingyin.setImageResource(R.mipmap.chat_room_voice_true);
            }
        }catch (Exception e){
        }
    }

    /**
     * Local capture follows the global flag, and both bottom bars' mic icons show the same state.
     */
    private void setRtcLoaclAudioAndView() {
        if (ConstantsReader.maikefengOpen) {
            mRtcEngine.enableLocalAudio(true);
        } else {
            mRtcEngine.enableLocalAudio(false);
        }
        if (ConstantsReader.maikefengOpen) {
            ivBimaiAu.setImageResource(R.mipmap.icon_bimai_au_true_new);
            iv_bimai_broad.setImageResource(R.mipmap.icon_bimai_au_true_new);
        } else {
            ivBimaiAu.setImageResource(R.mipmap.icon_bimai_au_new);
            iv_bimai_broad.setImageResource(R.mipmap.icon_bimai_au_new);
        }
    }

    private void gotoSuipian(String adUrl) {
        Intent intent = new Intent(this, FragmentActivity2.class);
        intent.putExtra("adUrl", adUrl);
        startActivity(intent);
    }

    // 进入消息列表
    private void gotoChatMessageList() {
        // Opening the private message list clears both red dots.
        startActivity(new Intent(this, ChatMessageListActivity.class));
        red_pot.setVisibility(View.GONE);
        red_pot_au.setVisibility(View.GONE);
    }

    // 切换显示状态
    private void switchBimaiState() {
        // The host's role never changes here.
        if (isBroadcast.equals("1")) {
            // 主持不允许切换
            return;
        }

        // A seated guest broadcasts only when the room mic is open ("0") and they are not muted
        // one-by-one (isSetMicList false); otherwise, and when not seated at all, the user becomes
        // audience.
        if (isLianmaiNow()) {
            if (homeIsMicOpen.equals("0")) {
                if (roleDot.isIsSetMicList()) {
                    setBrocast(false);
                } else {
                    setBrocast(true);
                }
            } else {
                setBrocast(false);
            }

        } else {
            setBrocast(false);
        }
    }

    public void showGiftDialog(String homeId) {
        // Without room info there is no recipient data, so no dialog opens.
        if(homeAllInfoBean==null){
            return;
        }
        GetOfferBagNewDialog dialog = new GetOfferBagNewDialog(YuleChatRoomActivity.this,
                homeId);

        dialog.setCancelable(true);
        ArrayList<ApplyGetMicsBean.DataBean.ListBean> listBeans=new ArrayList<>();
        ApplyGetMicsBean.DataBean.ListBean listBean1 = new ApplyGetMicsBean.DataBean.ListBean();
        listBean1.setUserName(homeAllInfoBean.getAppUser().getUserName());
        listBean1.setUserId(homeAllInfoBean.getAppUser().getId());
        if(homeAllInfoBean!=null){
            listBean1.setUserLogo(homeAllInfoBean.getAppUser().getUserLogo());
        }else {
            listBean1.setUserLogo("");

        }
        // The dialog gets a copy of the current seats as recipients; later seat changes do not
        // reach it.
        listBeans.addAll(lianmaiCommitPeopleList);
        dialog.setListLianmaiBean(listBeans);

        dialog.setOnOffDialogListener(new GetOfferBagNewDialog.PayDialogListener() {
            @Override
            public void payNameGift(String giftId, String stringArrayList, String s1, long[] longs) {
                NameGiftDialog dialog2 = new NameGiftDialog(YuleChatRoomActivity.this, YuleChatRoomActivity.this.homeId, stringArrayList, longs, s1);
                dialog2.setCancelable(true);
                showDialogStateLoss(dialog2, "gotoNameEndlDialog");
            }

            @Override
            public void paySuccess(String bagNum, String money, String bagName, String giftUserNames) {
            }



            // A red packet bought here is sent as its raw JSON to the channel. Only after a
            // successful send is it shown locally, and its SVGA plays when isSvga is "1".
            @Override
            public void payBag(String payJson) {

                CreateHomeMsgBean.DataBean chatListItemBean=new CreateHomeMsgBean.DataBean();
                chatListItemBean.setMessageType("app_user_home_bag_pay");

                PayBagMsgBean payBagMsgBean = JSON.parseObject(payJson, PayBagMsgBean.class);
                chatListItemBean.setPayBagMsgBean(payBagMsgBean);
                chatListItemBean.setUserId(payBagMsgBean.getAppUserHomeBagPay().getUserId());
                // Every new packet starts with the unclaimed label, which getRedPackt later
                // changes.
                chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("未领取");
                chatListItemBean.setAppAttireUserListDto(payBagMsgBean.getAppAttireUserListDto());

                // No-op when the RTM client is gone.
                if(mRtmClient == null) return;
                RtmMessage message = mRtmClient.createMessage();
                message.setText(payJson);
                SendMessageOptions options = new SendMessageOptions();
                options.enableHistoricalMessaging = true;
                mRtmChannel.sendMessage(message, options,  new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void responseInfo) {
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {

                                if(chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().getIsSvga().equals("1")){
                                   // Type 1 sends this animation to the front of the queue in
                                   // loadAnimation when another one is playing.
                                   SVGABean svgaBean=new SVGABean(chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().getBagSvga());
                                   svgaBean.setType(1);
                                    loadAnimation(svgaBean);
                                }
                                refulsChatList(chatListItemBean);

                            }});
                    }
                    @Override public void onFailure(ErrorInfo errorInfo) {
                        Log.e("sendChannelMessage",errorInfo.getErrorDescription());

                    }
                });


            }

            @Override
            public void payFile() {

            }

        });
        showDialogStateLoss(dialog,"gotoGetshowEndlDialog");
    }

    public void openChatRoomUserList() {
        // Member ids come from the RTM channel; with no channel yet, nothing opens.
        if(mRtmChannel == null) return;
        mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(List<RtmChannelMember> rtmChannelMembers) {

                try {
                    ArrayList<Integer> userIdList=new ArrayList<>();
                    for(int i=0;i<rtmChannelMembers.size();i++){
                        // Ids are parsed as ints. A non-numeric RTM user id throws, the catch
                        // swallows it, and no dialog is shown.
                        userIdList.add(Integer.parseInt(rtmChannelMembers.get(i).getUserId()));
                    }

                    runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            ChatRoomUserListDialog chatRoomUserListDialog=new ChatRoomUserListDialog(YuleChatRoomActivity.this,homeId);
                            chatRoomUserListDialog.setCancelable(true);
                            chatRoomUserListDialog.setUserIdList(userIdList);
                            chatRoomUserListDialog.setChatRoomUserClickListListener(new ChatRoomUserListDialog.ChatRoomUserClickListListener() {
                                @Override
                                public void clickListener(OderUserBean oderUserBean) {
                                    int userId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                                    // Tapping oneself is ignored; tapping another member closes
                                    // the list and opens their card.
                                    if(oderUserBean.getToUserId()==userId){
                                        return;
                                    }
                                    showHeadViewDialog(oderUserBean.getToUserId()+"",true);
                                    chatRoomUserListDialog.dismiss();
                                }
                            });
                            chatRoomUserListDialog.setChatRoomUserLongClickListListener(new ChatRoomUserListDialog.ChatRoomUserLongClickListListener() {
                                @Override
                                public void longClickListener(OderUserBean oderUserBean) {
                                    // A long press goes straight to sending that member a gift.
                                    showGiftDialogSendUser(homeId,oderUserBean.getToUserId(),oderUserBean.getName(),oderUserBean.getUrl());
                                    chatRoomUserListDialog.dismiss();
                                }
                            });
                            showDialogStateLoss(chatRoomUserListDialog,"chatRoomUserListDialog");
                        }});

                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });

    }

    private void showNoticPow(View view){
        if(homeAllInfoBean==null){
            return;
        }
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_chatroom_notice_new,null,false);
        // The popup is focusable, so a tap outside dismisses it; it drops below the anchor shifted
        // 80 px right.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view,80,0,0);

        TextView tv_title=contentView.findViewById(R.id.tv_notice_title);
        TextView tv_content=contentView.findViewById(R.id.tv_notice_content);
        tv_title.setText(homeAllInfoBean.getAppUserHome().getHomeTitle());
        tv_content.setText(homeAllInfoBean.getAppUserHome().getHomeBrief());
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());


        TextView textView=contentView.findViewById(R.id.tv_edit);
        textView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                showNoticeDialog();
                popupWindow.dismiss();
            }});
        // Only the host sees the edit link.
        if(isBroadcast.equals("1")){
            textView.setVisibility(View.VISIBLE);
        }else{
            textView.setVisibility(View.GONE);

        }

    }

    public void showNoticeDialog(){
        if(TextUtils.isEmpty(homeId)){
            return;
        }
        ChatRoomNoticeDialog chatRoomNoticeDialog=new ChatRoomNoticeDialog(YuleChatRoomActivity.this,homeId);
        // Not cancellable, so the user must save or close explicitly; a successful save updates
        // the local title and brief.
        chatRoomNoticeDialog.setCancelable(false);
        chatRoomNoticeDialog.setNoticeTitle(homeAllInfoBean.getAppUserHome().getHomeTitle());
        chatRoomNoticeDialog.setNoticeContent(homeAllInfoBean.getAppUserHome().getHomeBrief());
        chatRoomNoticeDialog.setChangeNoticeListener(new ChatRoomNoticeDialog.ChangeNoticeListener() {
            @Override
            public void changeSuccess(String homeTitle, String homeBrief) {
                homeAllInfoBean.getAppUserHome().setHomeTitle(homeTitle);
                homeAllInfoBean.getAppUserHome().setHomeBrief(homeBrief);
            }

            @Override
            public void fail() {

            }
        });
        showDialogStateLoss(chatRoomNoticeDialog,"chatRoomNoticeDialog");

    }

    public void exitRoom() {
        // With overlay permission the room is minimised instead of left. If room info never
        // loaded, the float opens without a picture (or the channels are left if it fails) and the
        // screen finishes at once; otherwise httpUpRoomInfo("0") does the float hand-off after the
        // server call.
        if(PermissionsChecker.xuanfu(this)){

            if(homeAllInfoBean==null){
                try {

                    FloatUtils.getInstance().getFloatInstance(YuleChatRoomActivity.class,"",songListInfo).show();

                }catch (Exception e){
                    leavelChannel();
                }

                relesePara();

                return;
            }
            httpUpRoomInfo("0");


            return;
        }

        // Without overlay permission the user chooses. The first button leaves the room completely
        // and the second opens the overlay settings page.
        DefultDialogIOSpop dialogIosPop=new DefultDialogIOSpop(this,"开启悬浮窗", "是否开启悬浮窗，不开启将退出大厅",
                "取消", "确定");
        dialogIosPop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String choose1) {
                ((App) App.getContext()).getOkChatManager().leaveHome(homeId);

                // A host first ends the broadcast on the server.
                if(isBroadcast.equals("1")){
                    httpAnchorLoad(true);

                }
                // Leaves the user's seat if they hold one, then clears HOME_ID and reports the
                // room left. With no overlay permission httpUpRoomInfo leaves both channels.
                loadMaiwei();
                ConstantsReader.HOME_ID=-1;
                httpUpRoomInfo("0");
            }

            @Override
            public void setChoose2(String choose2) {
                requestSettingCanDrawOverlays();

            }

        });
        showDialog(dialogIosPop,"defultDialogIOSpop");

    }

    private void refulsChatList(CreateHomeMsgBean.DataBean chatListItemBean) {

        // The adapter shares adapterList, so appending and notifying the new last index is enough
        // to show the row.
        adapterList.add(chatListItemBean);

        chatListAdapter.notifyItemChanged(adapterList.size()-1);
        if (recycleview!=null) {
            // While pinned the list stays put and showTvNewMessage handles the banner; otherwise
            // it scrolls to the newest row.
            if (isXuanting){

            }else {
                recycleview.smoothScrollToPosition(adapterList.size() - 1);
                // If the smooth scroll leaves room below, an extra 500 px nudge brings the tall
                // last row fully into view.
                if (recycleview.canScrollVertically(1)) {
                    recycleview.scrollBy(0, 500);
                }
            }
        }

    }

    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(YuleChatRoomActivity.this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Only the first reported height is used; later shows keep the emoji panel size.
                if (keyBoardheight==0){
                    keyBoardheight=height;
                    if (rl_biaoqing!=null){
                        ViewGroup.LayoutParams layoutParams = rl_biaoqing.getLayoutParams();
                        layoutParams.height=keyBoardheight;
                        rl_biaoqing.setLayoutParams(layoutParams);
                    }
                }
                if (llEdittextInput!=null){
                    bottomMoveToViewLocation(llEdittextInput, 20);
                }

            }

            @Override
            public void keyBoardHide(int height) {
                // A keyboard hidden by the emoji button keeps the input bar open for the emoji
                // panel; isClickBiaoqiao is then reset so the next hide behaves normally.
                if (!isClickBiaoqiao&&llEdittextInput!=null){
                    llEdittextInput.setVisibility(View.GONE);
                }
                isClickBiaoqiao=false;
            }
        });
    }

    public void showHeadViewDialog(String userId, boolean canClick) {

        if (!LoginUtils.checkLogin(YuleChatRoomActivity.this)) return;
        // Empty ids, "0" and the user's own id open nothing.
        if(TextUtils.isEmpty(userId)||userId.equals("0")){
            return;
        }
        if(userId.equals(((Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0))+"")){
            return;
        }
        // Admin controls appear only for role 1 or 3 and only when canClick is true; the rank
        // dialog passes false.
        Boolean b=false;
        if(roleDot!=null) {
            b=roleDot.getRole() == 1 || roleDot.getRole() == 3;
        }
        if(!canClick){
            b=false;
        }
        HeadViewChatRoomNewDialog headViewDialog = new HeadViewChatRoomNewDialog(YuleChatRoomActivity.this,userId,homeId,b);
        headViewDialog.setCancelable(true);
        headViewDialog.setIsBroadcast(isBroadcast);
        if(!TextUtils.isEmpty(isBroadcast)){
            if(isBroadcast.equals("1")){
            }
        }
        //点击回调
        headViewDialog.setOnOffDialogListener(new HeadViewChatRoomNewDialog.HeadViewChatroomDialogListener() {
            @Override
            public void showMyGuard(String userId) {

                HeadViewGuardDialog headViewGuardDialog=new HeadViewGuardDialog(""+userId);
                showDialogStateLoss(headViewGuardDialog,"ss");
                headViewGuardDialog.setListener(new HeadViewGuardDialog.Listener() {
                    @Override
                    public void showGift(String userId, String userName, String userLogo) {

                        try {
                            showGiftDialogSendUser(homeId,Integer.valueOf(userId),userName,userLogo);
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void showRank() {
                        HeadViewPlayerRankDialog headViewPlayerRankDialog=new HeadViewPlayerRankDialog(""+userId);
                        showDialogStateLoss(headViewPlayerRankDialog,"ss1");
                    }
                });

            }

            // Kick (type 1) and remove from seat (type 0) both clear the seat on the server and
            // then send a peer text; the target acts on that text in MyRtmClientListener.
            @Override
            public void clickTiren(String s) {
                httpDelMicAndRoom(s, 1);

            }

            // Blacklist, mic mute and text mute are sent only as peer texts; the target's listener
            // updates its own roleDot flags when it receives them.
            @Override
            public void clickLahei(String s) {
                sendPeerMessage(s, "您已被主持加入黑名单");

            }

            @Override
            public void clickYichu(String s) {
                httpDelMicAndRoom(s, 0);

            }

            // State 0 mutes and any other value unmutes, for both the mic and the text switch.
            @Override
            public void clickMic(String s, int state) {
                if (state == 0) {
                    sendPeerMessage(s, "您已被主持闭麦");
                } else {
                    sendPeerMessage(s, "您已被主持解除闭麦");
                }
            }

            @Override
            public void clickWenzi(String s, int state) {
                if(state==0){
                    sendPeerMessage(s, "您已被主持禁言");
                }else {
                    sendPeerMessage(s, "您已被主持解除禁言");
                }


            }

            @Override
            public void clickAnte(String ante) {
                headViewDialog.dismiss();
                bottomMoveToViewLocation(llEdittextInput, 20);
                // After the card closes the input bar is shown, and the keyboard is requested 100
                // ms later from a background thread posting back to the UI.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(100);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                showInput(edittext);
                            }});


                    }
                }).start();

            }


            @Override
            public void clickLiwu(String homeId, String userId, String userName, String userLogo) {

                try {
                    // The id is parsed first, so a non-numeric id throws into the catch and no
                    // gift dialog opens.
                    Integer.parseInt(userId);

                    showGiftDialogSendUser(homeId,Integer.parseInt(userId),userName,userLogo);

                }catch (Exception e){

                }
            }
        });

        showDialogStateLoss(headViewDialog,"headViewDialog");

    }

    public void bottomMoveToViewLocation(View layout, long duration) {
        // Does nothing for a view that is already visible, so repeated calls do not replay the
        // slide.
        if (layout.getVisibility()==View.VISIBLE){
            return;
        }
        // Slides the view up from one full height below (1.0 of itself) to its place over the
        // given duration, 20 ms in this class.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        animation.setDuration(duration);

        layout.clearAnimation();
        layout.setAnimation(animation);
        layout.setVisibility(View.VISIBLE);
    }

    private void httpRenewToken() {
        RemoteRepository.getInstance().getApi().getRtcToken(homeId)
                .map(new MyFunction<RtmTokenBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RtmTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override
                    public void onSuccess(RtmTokenBean rtmTokenBean) {
                        String errmsg = rtmTokenBean.getErrmsg();
                        // errno 0 hands the new token to the engine; other codes show the server
                        // message, and network errors are ignored.
                        if (rtmTokenBean.getErrno() == 0) {
                            String token = rtmTokenBean.getData().getToken();
                            mRtcEngine.renewToken(token);
                        }else {
                            Toast.makeText(YuleChatRoomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) { }
                });

    }

    public void showGiftDialogSendUser(String content, int userId, String userName, String userLogo) {
        int userIdSelf = (int) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        // Gifts to oneself are refused before the dialog opens.
        if (userIdSelf == userId) {
            Toast.makeText(this, "不能给自己送礼物", Toast.LENGTH_SHORT).show();
            return;
        }
        GetOfferBagPersonNewDialog cityDialog = new GetOfferBagPersonNewDialog(YuleChatRoomActivity.this, content);
        cityDialog.setCancelable(true);
        cityDialog.setUser(true);
        // The local list shadows the seat field, so the dialog offers only this one recipient.
        ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList = new ArrayList<>();
        ApplyGetMicsBean.DataBean.ListBean listBean = new ApplyGetMicsBean.DataBean.ListBean();
        listBean.setUserName(userName);
        listBean.setUserId(userId);
        listBean.setUserLogo(userLogo);
        lianmaiCommitPeopleList.add(listBean);
        cityDialog.setListLianmaiBean(lianmaiCommitPeopleList);
        cityDialog.setOnOffDialogListener(new GetOfferBagPersonNewDialog.PayDialogListener() {
            @Override
            public void payNameGift(String number, String homeName, String homeLogo, long[] giftNumber) {
                NameGiftDialog cityDialog = new NameGiftDialog(YuleChatRoomActivity.this, YuleChatRoomActivity.this.homeId, homeName, giftNumber, homeLogo);
                cityDialog.setCancelable(true);
                showDialogStateLoss(cityDialog, "gotoNameEndlDialog");
            }

            @Override
            public void paySuccess(String content, String name, String listBean, String listBean22) {

            }

            @Override
            public void payFile() {

            }
        });
        showDialogStateLoss(cityDialog, "gotoGetshowEndlDialog");
    }

    /**
     * 发送频道消息
     *
     * @param content
     */
    public void sendChannelMessage(final String content) {

        if (mRtmClient == null) {
            return;
        }
        RtmMessage message = mRtmClient.createMessage();
        message.setText(content);

        SendMessageOptions options = new SendMessageOptions();
        // Historical messaging is on for channel texts, and failures are only logged.
        options.enableHistoricalMessaging = true;
        mRtmChannel.sendMessage(message, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.e("sendChannelMessage", "sendChannelMessage");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("sendChannelMessage", errorInfo.getErrorDescription());
            }
        });
    }

    /**
     * 发送个人消息
     *
     * @param peerId  个人消息的id
     * @param content
     */
    public void sendPeerMessage(String peerId, final String content) {
        // Sends a one-to-one text with offline messaging on, for admin actions that the target's
        // listener matches by exact text.
        RtmMessage message = mRtmClient.createMessage();
        message.setText(content);

        SendMessageOptions options = new SendMessageOptions();
        options.enableOfflineMessaging = true;

        mRtmClient.sendMessageToPeer(peerId, message, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    public void showInput(EditText edittext) {
        // The emoji pager goes back to page 0 before focus moves; the catch covers a pager that is
        // not ready.
        try {
            viewpager_biaoqing.setCurrentItem(0);
        } catch (Exception e) {
        }

        edittext.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as a non-forced show.
        imm.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);

    }

    private void httpGetRtcToken() {
        RemoteRepository.getInstance().getApi().getRtcToken(homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RtmTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RtmTokenBean rtmTokenBean) {
                        String message = rtmTokenBean.getErrmsg();
                        // On errno 0 the RTC channel is joined with the token, and the RTM channel
                        // is created and joined with the full data load (isshowName true); other
                        // codes show the server message.
                        if (rtmTokenBean.getErrno() == 0) {
                            String token = rtmTokenBean.getData().getToken();
                            Log.e(TAG, "加入房间" + homeId);
                            // audio profile 5, audio scenario 3
                            mRtcEngine.setAudioProfile(5, 3);
                            mRtcManager.joinChannel(token,
                                    homeId,
                                    "Extra Optional Data");
                            createChancel();
                            mRtmJoinChannel(true);//加入频道

                        } else {
                            Toast.makeText(YuleChatRoomActivity.this, message,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void createChancel() {
        // The saved mute-all choice is applied to the engine as soon as a channel is made.
        if (mRtcEngine != null) {
            mRtcEngine.muteAllRemoteAudioStreams(isJingyin);
        }
        setJinyanImage();
        try {
            // Creating the channel replaces mRtmChannel. The catch logs RuntimeException so that a
            // failed create does not crash the join path.
            mRtmChannel = mChatManager.createHomeChannel(homeId, new MyRtmChannelListener());
            // Texts passed to this listener come from ChatManager and are matched by substring.
            // Each match relays the text to the channel, updates the server and local state, and
            // adds a note row.
            mChatManager.registerListener(new ChatManager.SendChannelSenListener() {
                @Override
                public void SendMessage(String message) {
                    if (message.contains("开启了禁言")) {
                        sendChannelMessage(message);
                        httpUpRoomInfo("1", "");
                        CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                        dataBean.setContent("开启了禁言");
                        dataBean.setMessageType("LIANMAI");
                        dataBean.setId(Integer.parseInt(userid));
                        refulsChatList(dataBean);
                        homeMicStatus = "1";
                    } else if (message.contains("关闭了禁言")) {
                        sendChannelMessage(message);
                        httpUpRoomInfo("0", "");
                        CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                        dataBean.setContent("关闭了禁言");
                        dataBean.setId(Integer.parseInt(userid));
                        dataBean.setMessageType("LIANMAI");
                        refulsChatList(dataBean);
                        homeMicStatus = "0";
                    } else if (message.contains("开启了闭麦")) {
                        sendChannelMessage(message);
                        httpUpRoomInfo("0", "");
                        CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                        dataBean.setContent("开启了闭麦");
                        dataBean.setId(Integer.parseInt(userid));
                        dataBean.setMessageType("LIANMAI");
                        refulsChatList(dataBean);
                        homeIsMicOpen = "1";
                    } else if (message.contains("关闭了闭麦")) {
                        sendChannelMessage(message);
                        homeIsMicOpen = "0";
                        httpUpRoomInfo("0", "");
                        CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                        dataBean.setContent("关闭了闭麦");
                        dataBean.setId(Integer.parseInt(userid));
                        dataBean.setMessageType("LIANMAI");
                        refulsChatList(dataBean);
                    }
                }
            });
            Log.e(TAG, "homeId=" + homeId);
        } catch (RuntimeException e) {
            Log.e(TAG, "RuntimeException" + e.getMessage());
        }
    }

    private void mRtmJoinChannel(boolean isshowName) {
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.e(TAG, "Successfully joins the channel!");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("channel=======", "1");
                        // A screen already left (isAcitvity false) ignores the late join result.
                        if (!isAcitvity) {
                            return;
                        }
                        setCallVadio();
                        // A full join starts member polling, loads members, banners and recent
                        // history; a rejoin after login only posts the join message.
                        if (isshowName) {
                            timer.start();
                            getMembers();//获取频道成员列表
                            httpGetHomeIconsBean();
                            httpSelectHomeMessageBylately();//获取上一次信息列表
                        } else {
                            httpCreateHomeMsg("欢迎", "0");
                        }
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "join channel failure! errorCode = " + errorInfo.getErrorCode() + "---" + errorInfo.getErrorDescription());
                // Already being in the channel counts as success, except that the user attributes
                // are set again first; other errors are ignored.
                if (errorInfo.getErrorCode() == RtmStatusCode.JoinChannelError.JOIN_CHANNEL_ERR_ALREADY_JOINED) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAcitvity) {
                                return;
                            }
                            setClientArr();
                            setCallVadio();
                            if (isshowName) {
                                timer.start();
                                getMembers();
                                httpGetHomeIconsBean();
                                httpSelectHomeMessageBylately();
                            } else {
                                httpCreateHomeMsg("欢迎", "0");
                            }
                        }
                    });
                } else {
                    errorInfo.getErrorCode();
                }
            }
        });
    }

    /**
     * Publishes the user's profile as RTM attributes. onMemberJoined on other clients reads the
     * first entry's key as the joining user's name.
     */
    private void setClientArr() {
        String locationUserName = (String) SharePreferencesUtil.get(App.getContext(), "locationUserName", ""); //昵称
        String locationUserHead = (String) SharePreferencesUtil.get(App.getContext(), "locationUserHead", ""); //头像
        String userLever = (String) SharePreferencesUtil.get(App.getContext(), "locationUserLever", ""); //等级
        String userLeverImage = (String) SharePreferencesUtil.get(App.getContext(), "userLeverImage", "");
        RtmAttribute attribute2 = new RtmAttribute();
        attribute2.setKey(locationUserName);
        attribute2.setValue(locationUserHead);
        rtmAttributeList.add(attribute2);
        RtmAttribute rtmAttribute1e = new RtmAttribute();
        RtmAttribute locationUserHeade = new RtmAttribute();
        RtmAttribute rtmAttributee = new RtmAttribute();
        RtmAttribute rtmAttributeef = new RtmAttribute();
        RtmAttribute rtmAttribute1d = new RtmAttribute();
        rtmAttribute1e.setKey("userName");
        rtmAttribute1e.setValue(locationUserName);
        locationUserHeade.setKey("userLogo");
        locationUserHeade.setValue(locationUserHead);
        rtmAttributee.setKey("userLever");
        rtmAttributee.setValue(userLever);
        rtmAttributeef.setKey("userLeverImage");
        rtmAttributeef.setValue(userLeverImage);
        // "guest" starts at "0"; updateUserRtmArr sets it to "2" when applying for the guard seat.
        rtmAttribute1d.setKey("guest");
        rtmAttribute1d.setValue("0");

        rtmAttributeList.add(rtmAttribute1e);
        rtmAttributeList.add(locationUserHeade);
        rtmAttributeList.add(rtmAttributee);
        rtmAttributeList.add(rtmAttributeef);
        rtmAttributeList.add(rtmAttribute1d);

        // setLocalUserAttributes replaces the whole attribute set with this list.
        mRtmClient.setLocalUserAttributes(rtmAttributeList, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.e("setLocalUserAttributes", "onSuccess");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("setLocalUserAttributes", "onFailure");
            }
        });
    }

    private void httpHomeInfo() {
        // No request without a room id.
        if (TextUtils.isEmpty(homeId)) {
            return;
        }
        RemoteRepository.getInstance().getApi().getHomeInfoNew(homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(HomeInfoBean homeDetailInfoBean) {


                        try {
                            if (homeDetailInfoBean.getErrno() == 0) {
                                // A screen already left ignores the late result.
                                if (!isAcitvity) {
                                    return;
                                }

                                setHeadRank(homeDetailInfoBean.getData().getAppUserRecordSorts(), homeDetailInfoBean.getData().getAppUser().getGiftTotal());
                                String isAppUserCollect = homeDetailInfoBean.getData().getAppUserHome().getIsSendOrder();
                                if (imageview7 != null) {
                                    // isSendOrder "1" shows the order button.
                                    if (isAppUserCollect.equals("1")) {
                                        imageview7.setVisibility(View.VISIBLE);
                                    } else {
                                        imageview7.setVisibility(View.GONE);
                                    }
                                }


                                homeDetailInfoBean.getData().getAppUserHome().getHomeIsMic();//麦克风状态
                                // Both room switches are read from the server here; channel texts
                                // and dialogs change them later.
                                homeMicStatus = homeDetailInfoBean.getData().getAppUserHome().getHomeMicStatus();
                                homeIsMicOpen = homeDetailInfoBean.getData().getAppUserHome().getHomeIsMicOpen();

                                userid = "" + homeDetailInfoBean.getData().getAppUser().getId();

                                // Role data drives admin rights, blacklist, mute and mic rules
                                // across the screen.
                                roleDot = homeDetailInfoBean.getData().getRoleDot();
                                boolean isAdmin = false;
                                if (roleDot != null) {
                                    isAdmin = roleDot.getRole() == 1 || roleDot.getRole() == 3;
                                }
                                homeName = homeDetailInfoBean.getData().getAppUserHome().getHomeName();
                                // homeId is rewritten with the server's id, which later requests
                                // and channel filters use.
                                homeId = "" + homeDetailInfoBean.getData().getAppUserHome().getHomeId();

                                gameListValue = "" + homeDetailInfoBean.getData().getAppUserHome().getGameListValue();
                                chatRoomTitleBgUrl =
                                        "" + homeDetailInfoBean.getData().getAppUserHome().getHomePic();
                                tvHomeId.setText("ID " + homeDetailInfoBean.getData().getAppUserHome().getHomeIdName());
                                homeAllInfoBean = homeDetailInfoBean.getData();
                                // From here the seat count follows the server; noticyMicAdpter
                                // rebuilds exactly this many seats.
                                maiweiNumber = homeDetailInfoBean.getData().getAppUserHome().getHomeMicNum();//有几麦位

                                // Empty seats are appended to the list, and seat 0 is given to the
                                // room owner when the room is online (any value other than "0").
                                for (int i = 0; i < maiweiNumber; i++) {
                                    ApplyGetMicsBean.DataBean.ListBean listLianmaiBean = new ApplyGetMicsBean.DataBean.ListBean();
                                    lianmaiCommitPeopleList.add(listLianmaiBean);
                                }
                                if (lianmaiCommitPeopleList.size() > 0 && !homeAllInfoBean.getAppUserHome().getHomeIsOnline().equals("0")) {
                                    lianmaiCommitPeopleList.get(0).setUserId(homeAllInfoBean.getAppUser().getId());
                                    lianmaiCommitPeopleList.get(0).setUserName(homeAllInfoBean.getAppUser().getUserName());
                                    lianmaiCommitPeopleList.get(0).setUserLogo(homeAllInfoBean.getAppUser().getUserLogo());
                                    lianmaiCommitPeopleList.get(0).setAppAttireUserListDto(homeAllInfoBean.getAppUser().getAppAttireUserListDto());
                                }
                                // The real seat occupants and the guard data load next, so the
                                // first draw may show only the host.
                                httpGetMicList(true);
                                httpGuardInfo(1);
                                httpHomeGuardInfo();

                                homeDetailInfoBean.getData().getAppUser().getUserName();
                                homeDetailInfoBean.getData().getAppUser().getUserLogo();
                                if (homeDetailInfoBean.getData().getAppUserHome() != null) {
                                    Glide.with(YuleChatRoomActivity.this).load(homeDetailInfoBean.getData().getAppUserHome().getHomeCateLogo()).into(ivHomecateLogo);
                                }
                                tvZhuboNameUp.setText(homeDetailInfoBean.getData().getAppUserHome().getHomeName());
                                mRtcManager.setRtcHomeName(homeDetailInfoBean.getData().getAppUserHome().getHomeName());
                                tvZhuboNameUp.setSelected(true);
                                // Messages from this user id are drawn as the host's in the chat
                                // list.
                                chatListAdapter.setZhuboUid("" + homeDetailInfoBean.getData().getAppUserHome().getUserId());
                                Glide.with(YuleChatRoomActivity.this).load(homeDetailInfoBean.getData().getAppUserHome().getHomeBgPic()).into(iv_all);
                                // Each successful load starts a thread that clears the send count
                                // every 2000 ms while the room is active.
                                messageLengque();

                            } else {
                                Toast.makeText(YuleChatRoomActivity.this, homeDetailInfoBean.getErrmsg(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 获取频道成员人数
     *
     * @param channelList 频道id
     */
    private void getChannelNumber(String channelList) {
        ArrayList<String> cList = new ArrayList<>();
        cList.add(channelList);
        mRtmClient.getChannelMemberCount(cList, new ResultCallback<List<RtmChannelMemberCount>>() {
            @Override
            public void onSuccess(List<RtmChannelMemberCount> memberCounts) {
                // 获取频道成员数量成功
                for (int i = 0; i < memberCounts.size(); i++) {
                    // Only the count for this channel updates the label, for example "37人".
                    if (memberCounts.get(i).getChannelID().equals(channelList)) {
                        int number = memberCounts.get(i).getMemberCount();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tvChannelNumber != null) {
                                    tvChannelNumber.setText(number + "人");
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // 获取频道成员数量失败

                Log.e("getChannelNumber", errorInfo.getErrorDescription());
            }
        });

    }

    private void setLianmaiNumber() {
        // Pending mic requests come from ChatManager; the badge hides at 0, while the count label
        // always shows the number.
        ArrayList list = mChatManager.getCallPeopleNumber();
        try {
            if (ivLianmaiNumber != null){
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

    /**
     * Reports the room status. On success, "0" minimises into the floating window when overlays
     * are allowed, or leaves both channels otherwise, and then finishes; other statuses change
     * nothing locally.
     */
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
                        if (homeStatus.equals("0")) {
                            if (PermissionsChecker.xuanfu(YuleChatRoomActivity.this)) {
                                if (!TextUtils.isEmpty(homeId))
                                    FloatUtils.homeid = homeId;
                                // A host's room details go to FloatUtils so the floating window
                                // can restore the room with homeType "5".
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
                                    FloatUtils.homeType = "5";

                                    // The last seat is the guard seat. Its index and user are
                                    // recorded when someone holds it, otherwise -1.
                                    int scaollPostion = -1;
                                    try {
                                        scaollPostion = lianmaiCommitPeopleList.size() - 1;
                                        if (lianmaiCommitPeopleList.get(scaollPostion).getUserId() != 0) {
                                            FloatUtils.micLoction1 = scaollPostion;
                                            FloatUtils.micGuardID = lianmaiCommitPeopleList.get(scaollPostion).getUserId();
                                        } else
                                            FloatUtils.micLoction1 = -1;
                                    } catch (Exception e) {
                                        FloatUtils.micLoction1 = -1;
                                    }
                                } else {
                                    // The loop keeps the last seat index that belongs to this
                                    // user.
                                    int mPosition = -1;
                                    for (int i = 0; i < lianmaiCommitPeopleList.size(); i++) {
                                        if (UserIdUtils.isMyself("" + lianmaiCommitPeopleList.get(i).getUserId()))
                                            mPosition = i;
                                    }

                                    // 娱乐厅悬浮窗下麦时按 micLoction+2 提交，这里存列表下标减一
                                    FloatUtils.micLoction = mPosition > 0 ? mPosition - 1 : -1;
                                    FloatUtils.homeType = "6";
                                }

                                // A float that fails to open falls back to leaving both channels.
                                try {
                                    FloatUtils.getInstance().setUrl(homeAllInfoBean.getAppUserHome().getHomePic());
                                    FloatUtils.getInstance().getFloatInstance(YuleChatRoomActivity.class, homeAllInfoBean.getAppUserHome().getHomePic(),songListInfo).show();
                                } catch (Exception e) {
                                    leavelChannel();
                                }
                            } else
                                leavelChannel();

                            // Reached whether the float opened or the channels were left, so the
                            // screen always closes after a "0" success; a server error leaves it
                            // open.
                            relesePara();

                        }
                    }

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
            // The channel is released right after the leave call, without waiting for its
            // callback.
            mRtmChannel.release();
        }
    }

    public void relesePara() {
        yuleChatRoomActivity=null;


        // homeId is emptied, so the id-based requests that check it stop, and isAcitvity false
        // ends the send-count loop and makes late callbacks return early.
        homeId = "";
        isAcitvity=false;

        try {
            // Further timer ticks skip the member-count query once the flag is cleared.
            isGetChannelNumber = false;
            timer = null;
            // Engine events no longer reach this screen after it finishes.
            if (mRtcEventHandler != null)
                mRtcManager.unregisterListener(mRtcEventHandler);
        } catch (Exception e) {

        }


        // The finish callback fires once before finish() and is then dropped.
        if (myFinishListener != null) {
            myFinishListener.isFinish();
            myFinishListener = null;
        }

        finish();
    }

    /**
     * Leaves the RTC channel through the manager and then leaves and releases the RTM channel.
     */
    public void leavelChannel() {

        if (mRtcManager != null)
            mRtcManager.leavelRtcChannel();
        leaveRtmChannel();

    }

    /**
     * 上麦     修改房间基础信息
     *
     * @param homeMicStatus
     */
    private void httpUpRoomInfo(String homeMicStatus, String homeIsMic) {
        JsonObject jsonObject = new JsonObject();
        // Each field is added only when non-empty, so ("1", "") sends homeMicStatus and homeId
        // without homeIsMic; the result is not checked.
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
                        dataBean.getErrno();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitRoom();
            // Back never reaches super, so exitRoom alone decides between minimising and leaving;
            // the menu key is swallowed.
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTvNewMessage() {
        // The banner shows only while the list is pinned and the screen is active.
        if (isXuanting&&isAcitvity) {
            if (tv_receive_new_message != null)
                tv_receive_new_message.setVisibility(View.VISIBLE);


        }
    }

    private void setCallVadio() {
        callVadioListener = new CallVadioListener() {

            // A new mic request refreshes the badge once the caller's attributes load; an empty
            // attribute list leaves it unchanged.
            @Override
            public void callReceived(String userId) {
                Log.e("channel=======", "999");
                if (mRtmClient==null)
                    return;
                mRtmClient.getUserAttributes("" + userId, new ResultCallback<List<RtmAttribute>>() {
                    @Override
                    public void onSuccess(List<RtmAttribute> attrs) {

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

            // A refused invitation adds a note with the callee id.
            @Override
            public void bocastRefused(LocalInvitation localInvitation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CreateHomeMsgBean.DataBean data = new CreateHomeMsgBean.DataBean();
                        data.setId(Integer.parseInt(localInvitation.getCalleeId()));
                        if (TextUtils.isEmpty("" + localInvitation.getCalleeId()))
                            return;
                        data.setContent(" 拒绝了您的邀请");
                        data.setMessageType("LIANMAI");

                        refulsChatList(data);
                    }
                });


            }
        };
        // Registering the listener also redraws the badge from the current request count.
        mChatManager.addCallVadioListener(callVadioListener);
        setLianmaiNumber();

    }

    public void showAllHomeGiftView(final AllHomeGiftBean allHomeGiftBean) {


        if (rlShowLiwuContent == null)
            return;
        // A banner already on screen makes this one wait in quanzhianGiftList until the slide-out
        // ends.
        if (rlShowLiwuContent.getVisibility() == View.VISIBLE) {
            quanzhianGiftList.add(allHomeGiftBean);
            return;
        }

        initAnimations_One();

        rlShowLiwuContent.setVisibility(View.VISIBLE);
        rlShowLiwuContent.startAnimation(animationIn);

        // The thread sleeps one second at a time while endTime is above 0, then slides the banner
        // out on the UI thread; the exit animation's end shows the next queued banner.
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
        // Each banner stays about 5 s.
        endTime = 5;
        String type = allHomeGiftBean.getAllType();
        // allType picks the layout: "1" shows sender, label, receiver and the gift line; "2" adds
        // the box line and a status; "3" drops the receiver and puts the label in the first
        // content line; "4" shows a bag name; "5" shows the gift in line two and the naming line
        // in line four.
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
        // The bold italic font is loaded from assets on each call.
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

        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(this)
                .load(allHomeGiftBean
                        .getSendUserLogo())
                .apply(options)
                .into(ivShowLiwuHead);


    }

    /**
     * Both animations are reloaded each time, and the slide-out listener is attached to the
     * instance current at that point.
     */
    private void initAnimations_One() {
        animationOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        animationIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
    }

    public void ShowGiftView(LiwuOptionBean liwuOptionBean) {
        //展示界面
        initAnimations_One();
        if (rlShowLiwuContent == null) {
            return;
        }
        // A banner already on screen only has its countdown reset to 3 s below; a hidden one
        // slides in and starts its own countdown thread.
        if (rlShowLiwuContent.getVisibility() != View.VISIBLE) {
            rlShowLiwuContent.setVisibility(View.VISIBLE);
            rlShowLiwuContent.startAnimation(animationIn);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 倒计时结束后隐藏礼物横幅
                    while (endTime > 0) {
                        SystemClock.sleep(1000);
                        endTime--;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mRtmClient == null) {
                                return;
                            }
                            if (rlShowLiwuContent != null) {
                                rlShowLiwuContent.setVisibility(View.GONE);
                                rlShowLiwuContent.startAnimation(animationOut);
                            }
                        }
                    });
                }
            }).start();
        }
        endTime = 3;
        String s = "赠送" + liwuOptionBean.getReceiveName() + liwuOptionBean.getName();
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF7B89"));
        // The span starts after "赠送" (two characters) plus the receiver name. For example,
        // receiver "Ann" and gift "Rose" color from index 5, which covers "Rose".
        if (TextUtils.isEmpty(liwuOptionBean.getReceiveName())) {
            spannableString.setSpan(colorSpan, 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(colorSpan, liwuOptionBean.getReceiveName().length() + 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvShowLiwuName.setText(liwuOptionBean.getSendName());
        tvShowLiwuNumber.setText("x" + liwuOptionBean.getNumber());
        Glide.with(this).load(liwuOptionBean.getImageUrl()).into(ivShowLiwuIcon);

        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        Glide.with(this).load(liwuOptionBean.getSendHeadUrl()).apply(requestOptions).into(ivShowLiwuHead);
    }

    public void showLianmaiPeopleDialog() {
        //列表
        ArrayList<LianmaiPeopleBean> lianmaiPeopleList = mChatManager.getCallPeopleNumber();
        // Not cancellable; the host confirms or refuses each request inside the dialog.
        chatRoomLianmaiPeopleDialog = new ChatRoomLianmaiPeopleDialog(this, mRtcEngine);
        chatRoomLianmaiPeopleDialog.setCancelable(false);
        chatRoomLianmaiPeopleDialog.setHomeId(homeId);
        chatRoomLianmaiPeopleDialog.setLianmaiPeopleList(lianmaiPeopleList);
        chatRoomLianmaiPeopleDialog.setLianmaiCommitPeopleList(lianmaiCommitPeopleList);
        chatRoomLianmaiPeopleDialog.setLianmaiListener(new ChatRoomLianmaiPeopleDialog.ChooseItemListener() {
            @Override
            public void choosePosition(int position, boolean isConfirm, int upPosition, LianmaiPeopleBean lianmaiPeopleBean) {
                try {
                    if (isConfirm) {
                        List<RtmAttribute> rtmAttributeList = lianmaiPeopleBean.getRtmAttributeList();
                        // A requester with one attribute (no "guest" entry) goes to the chosen
                        // seat, replacing its occupant after a confirm if the seat is taken.
                        if (rtmAttributeList.size() == 1) {
                            if (lianmaiCommitPeopleList.get(upPosition).getUserId() != 0) {
                                isCommitTihuanRoomialog(lianmaiPeopleList.get(position), upPosition);
                            } else {
                                if (lianmaiPeopleList.get(position).getmRemoteInvitation() != null) {
                                    acceptLianmai(lianmaiPeopleList.get(position), upPosition);
                                }
                            }
                        } else {
                            for (int k = 0; k < rtmAttributeList.size(); k++) {
                                if (rtmAttributeList.get(k).getKey().equals("guest")) {
                                    // guest "2" is a guard seat applicant and always goes to seat
                                    // 3, replacing its occupant after a confirm when it is
                                    // occupied.
                                    if (rtmAttributeList.get(k).getValue().equals("2")) {
                                        if (lianmaiCommitPeopleList.get(lianmaiCommitPeopleList.size() - 1).getUserId() != 0) {
                                            isCommitTihuanRoomialog(lianmaiPeopleList.get(position), 3);
                                        } else {
                                            if (lianmaiPeopleList.get(position).getmRemoteInvitation() != null) {
                                                acceptLianmai(lianmaiPeopleList.get(position), 3);
                                            }
                                        }
                                    } else {
                                        //如果2，3位置都满了就不让连接，提示麦位已满
                                        if (lianmaiCommitPeopleList.get(1).getId() != 0 && lianmaiCommitPeopleList.get(2).getId() != 0) {
                                            // For plain applicants seats 1 and 2 are checked by
                                            // getId rather than getUserId; when both are non-zero
                                            // the request stops with "麦位已满".
                                            ToastUtils.show("麦位已满");
                                            return;
                                        }

                                        if (lianmaiCommitPeopleList.get(upPosition).getUserId() != 0) {
                                            isCommitTihuanRoomialog(lianmaiPeopleList.get(position), upPosition);
                                        } else {
                                            if (lianmaiPeopleList.get(position).getmRemoteInvitation() != null) {
                                                acceptLianmai(lianmaiPeopleList.get(position), upPosition);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    } else {
                        // Refusing rejects the RTM invitation, and on success that entry is
                        // removed from the list and the badge updates.
                        rtmCallManager.refuseRemoteInvitation(mChatManager.getCallPeopleNumber().get(position).getmRemoteInvitation(), new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Log.e("errorInfo", "onSuccess");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        lianmaiPeopleList.remove(position);
                                        setLianmaiNumber();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(ErrorInfo errorInfo) {
                                Log.e("errorInfo", errorInfo.getErrorDescription());

                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        });
        showDialogStateLoss(chatRoomLianmaiPeopleDialog, "chatRoomLianmaiPeopleDialog");
    }

    /**
     * 下麦
     */
    private void cancleLianmai(boolean isUpzhuchi) {
        if (invitationAud != null) {
            // An outstanding invitation is cancelled first, so the host does not accept a request
            // from a user who is leaving.
            rtmCallManager.cancelLocalInvitation(invitationAud, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        }
        // After the token call, httpDelMic leaves the seat and, when isUpzhuchi is true, goes on
        // as host.
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpDelMic(isUpzhuchi);
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();
    }

    /**
     * 修改公共状态
     */
    public void updateUserRtmArr(boolean state) {
        RtmAttribute rtmAttribute = new RtmAttribute();
        // Needs the six entries from setClientArr; before that this does nothing.
        if (rtmAttributeList.size() <= 5) {
            return;
        }
        if (state) {
            rtmAttribute.setKey("guest");
            rtmAttribute.setValue("2");
        } else {
            rtmAttribute.setKey("guest");
            rtmAttribute.setValue("0");
        }

        // Index 5 is the "guest" entry: "2" marks a guard seat applicant and "0" a plain one, and
        // the host reads it in showLianmaiPeopleDialog.
        rtmAttributeList.set(5, rtmAttribute);
        mRtmClient.addOrUpdateLocalUserAttributes(rtmAttributeList, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e("addOrUpdate", "onSuccess");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("addOrUpdate", "onFailure");
            }
        });
    }

    private void sendLianmai(boolean isJiabin) {
        // Blacklisted users, users muted one-by-one, rooms with mic closed and rooms without a
        // host stop here with a toast.
        if (!isAllowMic()) {
            return;
        }
        // The waiting toast shows before the invitation is sent, whatever the send result.
        Toast.makeText(this, "您已申请上麦，请等待主播同意", Toast.LENGTH_SHORT).show();
        if (rtmCallManager == null) {
            return;
        }
        //发送呼叫
        String locationUserHead = (String) SharePreferencesUtil.get(App.getContext(), "locationUserHead", "");
        int userId = -1;
        if (lianmaiCommitPeopleList.size() >= 1) {
            userId = lianmaiCommitPeopleList.get(0).getUserId();
        }
        if (userId == -1) {
            Log.e("========", "连麦1");
            return;
        }
        // The invitation goes to the seat-0 user, the host, and is tied to this room's channel id.
        invitationAud = rtmCallManager.createLocalInvitation("" + userId);
        invitationAud.setChannelId(homeId);
        // The content marks a guest seat request with "isJiabin"; otherwise it carries the
        // applicant's head URL.
        if (isJiabin) {
            invitationAud.setContent("isJiabin");
        } else {
            invitationAud.setContent(locationUserHead);
        }

        rtmCallManager.sendLocalInvitation(invitationAud, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                //发送
                Log.e("sendLianmai", "onSuccess");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("sendLianmai", "----" + errorInfo.getErrorDescription());
            }
        });
    }

    /**
     * 接受上麦邀请
     */
    private void acceptLianmai(LianmaiPeopleBean lianmaiPeopleBean, int upPosition) {
        rtmCallManager.acceptRemoteInvitation(lianmaiPeopleBean.getmRemoteInvitation(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The accepted invitation is dropped from ChatManager's pending list
                        // before the server seats the caller.
                        mChatManager.clearLianmaiPeopleList(lianmaiPeopleBean.getmRemoteInvitation());
                        if (lianmaiPeopleBean.getmRemoteInvitation() != null) {
                            new HttpGetTokenUtil(YuleChatRoomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    // The caller id from the invitation becomes upUserId, placed
                                    // at the seat the host chose.
                                    httpUpMic(lianmaiPeopleBean.getmRemoteInvitation().getCallerId(), upPosition);
                                }

                                @Override
                                public void fail() {

                                }
                            }).httpGetToken();

                        }
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("errorInfo", errorInfo.getErrorDescription());
                Toast.makeText(YuleChatRoomActivity.this, errorInfo.getErrorDescription(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void httpUpMic(String upuserId, int upPosition) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId);
        // The seat index is sent as is, whereas httpDelMic sends index + 1.
        jsonObject.addProperty("micLoction", upPosition);
        jsonObject.addProperty("upUserId", upuserId);
        String josn = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                josn
        );
        RemoteRepository.getInstance().getApi().upMic(requestBody).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageBeanSend>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MessageBeanSend messageBeanSend) {
                        if (messageBeanSend.getErrno() == 0) {
                            // Seating someone in seat 3 refreshes the guard level shown on that
                            // seat.
                            if (upPosition == 3) {
                                httpGuardInfo(1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void httpGetMicList(boolean isfrist) {
        RemoteRepository.getInstance().getApi().getMicList(homeId).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApplyGetMicsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ApplyGetMicsBean applyGetMicsBean) {
                        applyGetMicsBean.getErrmsg();
                        if (applyGetMicsBean.getErrno() == 0) {
                            List<ApplyGetMicsBean.DataBean.ListBean> list = applyGetMicsBean.getData().getList();
                            // Only the first load matches the user's own id against the server
                            // list to show the mic toggle and set the role from homeIsMicOpen;
                            // later loads leave that to noticyMicAdpter and switchBimaiState.
                            if (isfrist) {
                                Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getUserId() == locationUserId) {
                                        ivBimaiAu.setVisibility(View.VISIBLE);
                                        ivShangmaiAu.setImageResource(R.mipmap.icon_xiamai_au_new);
                                        //设置是否主持人闭麦
                                        if (homeIsMicOpen.equals("0")) {
                                            setBrocast(true);
                                        } else {
                                            setBrocast(false);
                                        }
                                    }
                                }
                            }

                            // The seat list is rebuilt from the server data, then the role is
                            // brought into line.
                            noticyMicAdpter(list);
                            switchBimaiState();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void noticyMicAdpter(List<ApplyGetMicsBean.DataBean.ListBean> list) {
        // Rebuilt from scratch as maiweiNumber empty seats; homeAllInfoBean must already be loaded
        // because seat 0 is read from it.
        lianmaiCommitPeopleList.clear();
        for (int i = 0; i < maiweiNumber; i++) {
            ApplyGetMicsBean.DataBean.ListBean listBean = new ApplyGetMicsBean.DataBean.ListBean();
            lianmaiCommitPeopleList.add(listBean);
        }
        //主持人在线时占0号麦位
        if (!homeAllInfoBean.getAppUserHome().getHomeIsOnline().equals("0")) {
            lianmaiCommitPeopleList.get(0).setUserId(homeAllInfoBean.getAppUser().getId());
            lianmaiCommitPeopleList.get(0).setUserName(homeAllInfoBean.getAppUser().getUserName());
            lianmaiCommitPeopleList.get(0).setUserLogo(homeAllInfoBean.getAppUser().getUserLogo());
            lianmaiCommitPeopleList.get(0).setAppAttireUserListDto(homeAllInfoBean.getAppUser().getAppAttireUserListDto());
        }

        for (int i = 0; i < list.size(); i++) {
            try {
                // Each server entry lands at its micLoction index when that index is below the
                // seat count. For example, with 4 seats micLoction 2 fills index 2, 5 is skipped,
                // and a negative value throws into the catch.
                if (lianmaiCommitPeopleList.size() > list.get(i).getMicLoction()) {
                    lianmaiCommitPeopleList.set(list.get(i).getMicLoction(), list.get(i));
                }
            } catch (Exception e) {

            }
        }
        Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        int j = -1;
        // Own seat detection starts at index 1, so being host does not show the guest mic toggle.
        for (int i = 1; i < lianmaiCommitPeopleList.size(); i++) {

            if (lianmaiCommitPeopleList.get(i).getUserId() == locationUserId) {
                ivBimaiAu.setVisibility(View.VISIBLE);
                ivShangmaiAu.setImageResource(R.mipmap.icon_xiamai_au_new);
                j = i;
            }
        }
        // Not seated: the mic toggle hides and the apply icon returns.
        if (j == -1) {
            try {
                ivBimaiAu.setVisibility(View.GONE);
                ivShangmaiAu.setImageResource(R.mipmap.guard_icon_shangmai_au);
            } catch (Exception e) {

            }

        }

        Log.e("lianmaiCommitPeopleList", "" + lianmaiCommitPeopleList.size());
        // Redraws the host and guest views, then the guard badge and count.
        setZhuchiAndJiabin();

        httpGuardInfo(1);

        httpHomeGuardInfo();

    }

    public void isCommitTihuanRoomialog(LianmaiPeopleBean lianmaiPeopleBean, int upPosition) {
        DefultDialogIOSpop defultDialogYichuMaiwei = new DefultDialogIOSpop(this, "", "要更改当前麦位用户么？", "是的", "手滑了");
        defultDialogYichuMaiwei.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            // The first button confirms. The current occupant is told by peer text, then the
            // applicant is accepted into the same seat; the second button only closes.
            @Override
            public void setChoose1(String msg) {
                if (lianmaiCommitPeopleList.get(upPosition).getUserId() != 0) {
                    sendPeerMessage("" + lianmaiCommitPeopleList.get(upPosition).getUserId(), "您已被主持移出麦位");
                }
                acceptLianmai(lianmaiPeopleBean, upPosition);

            }

            @Override
            public void setChoose2(String msg) {
                defultDialogYichuMaiwei.dismiss();

            }
        });
        showDialog(defultDialogYichuMaiwei, "defultDialogYichuMaiwei");
    }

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
                // Only switch position 1 is handled. The broadcast texts start with
                // "ALL_NO_SPEEK_CLOSE" or "ALL_NO_SPEEK_OPEN", which receivers match with
                // startsWith; the server, a local note and homeMicStatus are then updated.
                if (position == 1) {
                    if (state == true) {
                        sendChannelMessage("ALL_NO_SPEEK_CLOSE开启了禁言");
                        httpUpRoomInfo("1", "");
                        CreateHomeMsgBean.DataBean bean = new CreateHomeMsgBean.DataBean();
                        bean.setContent("开启了禁言");
                        bean.setMessageType("LIANMAI");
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
        // Only touch-down events are checked, and a touch that hides the keyboard is consumed and
        // never reaches the view under it.
        if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
            /*隐藏软键盘*/
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
                llEdittextInput.setVisibility(View.GONE);
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Does nothing when there is no window token, for example when nothing has focus.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only the vertical position counts: a touch with y above the focused EditText's top edge
     * hides the keyboard, and any touch at or below it keeps it; a non-EditText focus never hides.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getY() > top) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }



    private void loadAnimation(final SVGABean svgaBean) {
        try {
            // An animation without a URL is dropped.
            if (TextUtils.isEmpty(svgaBean.getImageUrl())) {
                return;
            }
            animationView = findViewById(R.id.animationViewChatRoom);
            if (animationView.isAnimating() || isLoadAnimation) {
                Log.e("animationView", "isAnimating");
                // While one is playing or decoding, types 1 and higher (packets, joins, airdrops)
                // go to the queue head and other types to its tail.
                if (svgaBean.getType() == 1) {
                    giftUrlList.add(0, svgaBean);
                } else if (svgaBean.getType() > 1) {
                    giftUrlList.add(0, svgaBean);
                } else {
                    giftUrlList.add(svgaBean);
                }
                return;
            }
            // Set before decoding so a second call in the meantime queues; cleared when decoding
            // completes or fails.
            isLoadAnimation = true;
            animationView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    // The finished bean is removed and the new head plays. A bean queued at the
                    // head while this one decodes runs next.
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
            // The URL is decoded over the network; the result plays once and clears after
            // stopping.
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
                    isLoadAnimation = false;
                }
            });
        } catch (MalformedURLException e) {
            Log.e("========", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }



    //录制时每秒向handler发送一次消息
    private void startTime() {
        if (timerStartTime == null) {
            timerStartTime = new Timer();
        }
        // Only one task is scheduled per running Timer, at a 1 s period after a 1 s delay.
        if (!timeIsRuning) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (isRecording) {
                        Message msg = new Message();
                        msg.what = 10001;
                        handler.sendMessage(msg);
                    }
                }
            };
            if (timerStartTime != null) {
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
        // A cancelled Timer cannot be reused, so the field is dropped and startTime creates a new
        // one.
        timerStartTime = null;
        timeIsRuning = false;
    }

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
                            // isGetMore replaces the list instead of appending, so after a login
                            // the songs are reloaded fresh.
                            if (isGetMore) {
                                songListInfo = null;
                                mRtcManager.setSongListInfo(songListInfo);
                            }
                            String errmsg = response.getErrmsg();
                            if (response.getErrno() == 0) {
                                // The first song is marked selected and its name becomes the play
                                // name. An empty list from the server makes get(0) throw, the
                                // catch swallows it, and nothing is stored.
                                if (songListInfo == null) {
                                    songListInfo = response;
                                    songListInfo.getData().getList().get(0).setSelected(true);
                                    songListInfo.getData().setPlayname(songListInfo.getData().getList().get(0).getFileName());
                                } else {
                                    songListInfo.getData().getList().addAll(response.getData().getList());
                                    songListInfo.getData().getList().get(0).setSelected(true);
                                    songListInfo.getData().setPlayname(songListInfo.getData().getList().get(0).getFileName());
                                }
                            } else {
                                // A failed response leaves an empty list with a placeholder name,
                                // so the player opens with nothing to play.
                                songListInfo = new SongListInfo();
                                SongListInfo.DataBeanX dataBeanX = new SongListInfo.DataBeanX();
                                dataBeanX.setList(new ArrayList<SongListInfo.DataBeanX.ListBean>());
                                songListInfo.setData(dataBeanX);
                                songListInfo.getData().setPlayname("暂无可播放的歌曲");
                            }
                            // Every load resets the player to stopped and stores the list on the
                            // manager.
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
        // RESULT_CANCELED is ignored. 5002, 20001 and 20002 are the custom results handled below.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // The player list screen reports 5002. The song list is reread from the manager, the
        // floating player updated and the ticker restarted; an empty list stops play.
        if (resultCode == 5002) {
            try {
                songListInfo = mRtcManager.getSongListInfo();
                if (FloatUtils.getInstance().playListener != null) {
                    FloatUtils.getInstance().playListener.playstate(songListInfo.getData().getPlayState(), songListInfo.getData().getRecount(), songListInfo.getData().getPlayname());
                }
                startTime();
                if (songListInfo.getData().getList().size() <= 0) {
                    playerListener.stop();
                }
            } catch (Exception e) {
                Log.e("=========", "item" + e.getMessage());
            }
        } else if (resultCode == 20002) {
            try {
                // Room settings return the mic switch under "myHomeIsMicOpen"; an empty value
                // keeps the current one.
                String anchorUserId = data.getStringExtra("myHomeIsMicOpen");
                if (!TextUtils.isEmpty(anchorUserId)) {
                    homeIsMicOpen = anchorUserId;
                }
            } catch (Exception e) {

            }
        }
    }


    private void requestSettingCanDrawOverlays() {
        applyOverlays(this);
    }

    /**
     * From Android M the overlay permission page for this package opens; older versions open the
     * app details page.
     */
    public void applyOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent =
                    new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } else {
            gotoDetailActivity();
        }
    }

    private void gotoDetailActivity() {
        Intent data = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        data.setData(Uri.fromParts("package", getPackageName(), null));
        // Opened with request code 10001.
        startActivityForResult(data, 10001);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is hidden 100 ms after resume, and the member-count poll restarts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.hideInput(YuleChatRoomActivity.this, edittext);
            }
        }, 100);
        isShowLogout = false;
        isGetChannelNumber = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        isShowLogout = true;
        isGetChannelNumber = false;
    }





    public void setBrocast(boolean isbro) {
        // Posted to the UI thread, so socket and RTM callbacks can call it from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isbro) {
                    mRole = Constants.CLIENT_ROLE_BROADCASTER;
                    mRtcEngine.setClientRole(mRole);
                } else {
                    mRole = Constants.CLIENT_ROLE_AUDIENCE;
                    mRtcEngine.setClientRole(mRole);
                }
            }
        });
    }

    //判断自己是否在连麦（跳过第一个麦位）
    public boolean isLianmaiNow() {
        // Seat 0, the host seat, is skipped, so this is true only for guest seats.
        for (int i = 1; i < lianmaiCommitPeopleList.size(); i++) {
            if (UserIdUtils.isMyself("" + lianmaiCommitPeopleList.get(i).getUserId())) {
                return true;
            }
        }
        return false;
    }




    /**
     * Does nothing when homeId is empty. The user leaves their own seat, then becomes audience,
     * or goes back on the mic when upZhuchi is true.
     */
    private void httpDelMic(boolean upZhuchi) {
        if (TextUtils.isEmpty(homeId)) {
            return;
        }

        Integer userId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);

        JsonObject object = new JsonObject();
        String micLoction;
        {
            String myPosition = "";
            // Only guest seats are searched, and the last match wins.
            for (int i = 1; i < lianmaiCommitPeopleList.size(); i++) {
                if (lianmaiCommitPeopleList.get(i).getUserId() == userId) {
                    myPosition = "" + i;
                }
            }
            // When not seated there is nothing to leave: the user becomes audience, or goes on as
            // host straight away when upZhuchi is true.
            if (TextUtils.isEmpty(myPosition)) {
                if (!upZhuchi) {
                    setBrocast(false);
                }
                if (upZhuchi) {
                    httpAnchorUp();
                }
                return;
            }
            if (ivBimaiAu != null) {
                ivBimaiAu.setVisibility(View.GONE);
            }
            if (ivShangmaiAu != null) {
                ivShangmaiAu.setImageResource(R.mipmap.guard_icon_shangmai_au);
            }
            micLoction = myPosition;
        }

        object.addProperty("homeId", "" + homeId);
        // The server counts mic seats from 1 while the list index is used here, so one is added.
        // For example, own entry at index 2 is sent as "3".
        object.addProperty("micLoction", "" + (Integer.parseInt(micLoction) + 1));
        object.addProperty("upUserId", "" + userId);

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // On errno 0 the user becomes audience or goes on as host; a failure keeps the role
        // unchanged.
        RemoteRepository.getInstance().getApi().downMic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApplyGetMicsBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ApplyGetMicsBean applyGetMicsBean) {
                if (applyGetMicsBean.getErrno() == 0) {
                    //下麦位
                    if (!upZhuchi) {
                        setBrocast(false);
                    }
                    if (upZhuchi) {
                        shangmai();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Loads up to three top-ranked avatars into the header slots.
     */
    private void setHeadRank( List<HomeInfoBean.DataBean.AppUserRecordSortsBean> rankBeans, int level ){
        try{
            //设置保留小数点
            DecimalFormat df = new DecimalFormat("#0.00");

            ImageView[] mImageMedalS = { findViewById(R.id.iv_head_1), findViewById(R.id.iv_head_2),
                    findViewById(R.id.iv_head_3) };

            //头像圆角
            GlideRoundedCornersTransform roundedCorners = new GlideRoundedCornersTransform( DpUtils.dip2px( this, 90.0F ),
                    GlideRoundedCornersTransform.CornerType.ALL );

            RequestOptions options = new RequestOptions().optionalTransform( roundedCorners );
            options.error( R.mipmap.zhubo_defult_man );


            //最多显示三个头像
            int listSize = 3;
            // With fewer than three ranks only that many slots load, and the others keep their old
            // image.
            if( rankBeans.size() <= 3 ){
                listSize = rankBeans.size();

            }
            for( int i = 0; i < listSize; i++ ){
                Glide.with(this).load( rankBeans.get( i ).getGetUserLogo()).apply(options).into(mImageMedalS[ i ] );

            }



        }catch ( Exception e ){
        }






    }

    /**
     * 发送消息请求
     * @param text
     * @param messageType
     */
    private void httpCreateHomeMsg( String text, String messageType){
        // Creates a chat message on the server. On success the returned record is added locally,
        // the input cleared and the server's sendJson relayed to the channel; for joins ("0") the
        // entry animation plays and the user's level updates the heat.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", homeId );
        jsonObject.addProperty("msgType", messageType );
        jsonObject.addProperty( "text", text );

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().createHomeMsg( body )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {

                        try {
                            AesResultBean aesBean = JSON.parseObject(responseBody.string(), AesResultBean.class);
                            // This endpoint marks success with errno 1, not 0.
                            if (aesBean.getErrno() == 1) {

                                String jsonStr = AEScbcUtil.Decrypt(aesBean.getData(), "YOUR_AES_KEY");
                                CreateHomeMsgBean.DataBean dataBean = JSON.parseObject(jsonStr, CreateHomeMsgBean.DataBean.class);
                                // The same decrypted JSON is read twice: once as the chat row,
                                // once for the sendJson field that other clients receive.
                                WelcomeMessageBean.DataBean dataMessage = JSON.parseObject(jsonStr, WelcomeMessageBean.DataBean.class);
                                //发送成功后回到底部
                                isXuanting = false;
                                tv_receive_new_message.setVisibility( View.GONE );
                                Integer lastLoginUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                                String lastLoginUserLever = (String) SharePreferencesUtil.get(App.getContext(), "locationUserLever", "0");
                                refulsChatList(dataBean);
                                edittext.setText("");
                                sendChannelMessage( dataMessage.getSendJson() );
                                // A join message plays the user's entry SVGA as type 2 and counts
                                // the stored level in the heat.
                                if( messageType.equals( "0" ) ){
                                    String svga = dataBean.getAppAttireUserListDto().getJoin().getAttireSvga();
                                    SVGABean svgaBean = new SVGABean( svga );
                                    svgaBean.setType( 2 );
                                    loadAnimation( svgaBean );

                                    //设置缓存用户自定义等级
                                    try{
                                        int userLevelTemp = Integer.parseInt( lastLoginUserLever );
                                        userLevelMap.put( lastLoginUserId + "", userLevelTemp );
                                        getHomeHot();
                                    }catch ( Exception e ){

                                    }
                                }
                            } else {
                                Toast.makeText(YuleChatRoomActivity.this, aesBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 发送表情
     * @param text
     */
    private void httpCreateHomeMsgEmoji( String text ){
        // Sends a gif emoji as message type 1 (a number here); the response is ignored, so no row
        // or channel text is added from this call.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", homeId );
        jsonObject.addProperty("msgType", 1 );
        jsonObject.addProperty( "text", text );

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().createHomeMsg( body )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 发送图片
     * @param text
     * @param messageType
     */
    private void httpCreateHomeImageMsg( String text, String messageType, int height, int width){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", homeId );
        // Always type "2" whatever messageType says, with the image size so receivers can lay it
        // out.
        jsonObject.addProperty("msgType", "2" );
        jsonObject.addProperty("height", height );
        jsonObject.addProperty( "text", text );
        jsonObject.addProperty( "width", width );

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().createHomeMsg( body )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {

                        try {
                            AesResultBean aesBean = JSON.parseObject(responseBody.string(), AesResultBean.class);
                            // errno 1 is success. The whole returned record, serialised again with
                            // fastjson, is relayed to the channel.
                            if (aesBean.getErrno() == 1) {
                                String jsonStr = AEScbcUtil.Decrypt(aesBean.getData(), "YOUR_AES_KEY");
                                CreateHomeMsgBean.DataBean dataBean = JSON.parseObject(jsonStr, CreateHomeMsgBean.DataBean.class);

                                Integer lastLoginUserId = (Integer) SharePreferencesUtil.get( App.getContext(), "locationUserId", 0 );
                                refulsChatList(dataBean);

                                String res = JSONObject.toJSONString( dataBean );
                                sendChannelMessage(res);
                            } else {
                                Toast.makeText(YuleChatRoomActivity.this, aesBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 进入房间状态请求
     * @param isExitRoom
     */
    private void httpAnchorLoad( boolean isExitRoom ){
        // Ends the host's broadcast on the server; an empty homeId skips it.
        if( TextUtils.isEmpty( homeId ) )
            return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId );

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().anchorLoad( body )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AnchorLoadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AnchorLoadBean anchorLoadBean) {

                        if( anchorLoadBean.getErrno() == 0 ){
                            // When the host is not leaving the room, the screen switches to the
                            // audience bar and role on success.
                            if( !isExitRoom ){
                                llBottomEdit.setVisibility( View.GONE );
                                rlBottomView.setVisibility( View.VISIBLE );
                                isBroadcast = "0";
                                setZhuchiAndJiabin();
                                setBrocast( false );
                            }
                        }else {
                            Toast.makeText( YuleChatRoomActivity.this, anchorLoadBean.getErrmsg(), Toast.LENGTH_SHORT ).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 成功上麦
     */
    private void httpAnchorUp(){
        // The current seat-0 user is told they were taken off before the request is sent, whatever
        // its result.
        if( lianmaiCommitPeopleList != null && lianmaiCommitPeopleList.size() > 0 )
            sendPeerMessage( lianmaiCommitPeopleList.get( 0 ).getUserId() + "", "您已被主持下播" );
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId );

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().anchorUp( body )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AnchorUpBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AnchorUpBean anchorUpBean) {

                        // On success the host bar appears, the role becomes broadcaster and music
                        // mixing volume is set to 0.
                        if( anchorUpBean.getErrno() == 0 ){
                            //已经上麦，播播
                            llBottomEdit.setVisibility( View.VISIBLE );
                            rlBottomView.setVisibility( View.GONE );
                            setBrocast( true );
                            //混音音量调为0
                            mRtcEngine.adjustAudioMixingVolume( 0 );

                        }else {
                            Toast.makeText( YuleChatRoomActivity.this, anchorUpBean.getErrmsg(), Toast.LENGTH_SHORT ).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 下麦
     * @param userId
     * @param type 0为下麦，1为踢出房间
     */
    private void httpDelMicAndRoom( String userId, int type ){
        // Both types call the same delMic endpoint; only the peer text differs, so kicking relies
        // on the target's client leaving when it reads the text.
        new HttpGetTokenUtil( this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("homeId", homeId + "" );
                jsonObject.addProperty("userId", userId );

                RequestBody body = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), jsonObject.toString() );
                RemoteRepository.getInstance().getApi().delMic( body )
                        .subscribeOn( Schedulers.io() )
                        .observeOn( AndroidSchedulers.mainThread() )
                        .subscribe(new SingleObserver<ApplyGetMicsBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(ApplyGetMicsBean defultBean) {
                                if( defultBean.getErrno() == 0 ){
                                    if( type == 0 ){
                                        sendPeerMessage( userId, "您已被主持移出麦位"  );
                                    }else{
                                        sendPeerMessage( userId, "您已被主持移出房间"  );
                                    }
                                    // The seat list is reloaded after the change.
                                    httpGetMicList( false );

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e( "onError", e.getMessage() );
                            }
                        });
            }

            @Override
            public void fail() {

            }
        } ).httpGetToken();
    }

    /**
     * 删除自己连麦
     */
    private void DeleteMineMic(){
        // Becomes audience and reloads the seats.
        setBrocast( false );
        httpGetMicList( false );
    }

    /**
     * 判断连麦
     */
    public boolean isAllowMic (){
        // A missing roleDot is treated like a blacklist and shows the blacklist toast.
        if( roleDot == null || roleDot.isIsSetBlackList() ){
            Toast.makeText(this, "您已经被加入黑名单", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A user who is not individually mic-muted still needs the room mic open ("1" means
        // closed) and a host on seat 0; a muted user is refused.
        if( roleDot != null && !roleDot.isIsSetMicList() ) {
            if( homeIsMicOpen.equals( "1" )) {
                Toast.makeText(this, "主持关闭了连麦", Toast.LENGTH_SHORT).show();
                return false;
            }

            if( lianmaiCommitPeopleList.size() == 0 || lianmaiCommitPeopleList.get( 0 ).getUserId() == 0 ){
                Toast.makeText(this, "当前暂无主持，请稍后再试~", Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }else{
            Toast.makeText(this, "您已被主持关闭了连麦", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 判断能否发言
     */
    public boolean isAllowMsg(){
        // The host can always speak; others are checked for blacklist, personal mute and room-wide
        // mute, in that order.
        if( isBroadcast.equals( "1" ) )//播播状态可直接发言
            return true;
        if( roleDot != null && roleDot.isIsSetBlackList() ){
            Toast.makeText(this, "您已经被加入黑名单", Toast.LENGTH_SHORT).show();
            return false;
        }

        if( roleDot != null && roleDot.isIsSetMsgList() ){
            Toast.makeText(this, "您已被主持禁止发言", Toast.LENGTH_SHORT).show();
            return false;
        }

        if( homeMicStatus.equals( "1" ) ){
            Toast.makeText(this, "主持开启了禁言", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * 判断是否在麦上
     * @return
     */
    public boolean isOnMic(){
        // Checks the adapter data including seat 0, unlike isLianmaiNow.
        List<ApplyGetMicsBean.DataBean.ListBean> lists = playLianmaiListAdapter.getData();
        for( int i = 0; i < lists.size(); i++ ){
            if( UserIdUtils.isMyself( lists.get( i ).getUserId() + "") )
                return true;
        }
        return false;
    }

    /**
     * 删除聊天消息
     */
    private void httpDelHomeMessage( int id ){
        // Recalls a message on the server; the room id goes as paramsId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty( "id", id + "" );
        jsonObject.addProperty( "paramsId", homeId );

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().delHomeMessage( body )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(new SingleObserver<DelHomeMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess( DelHomeMessageBean defultBean) {
                        // On success the row is rewritten locally and the server's JSON relayed so
                        // other clients do the same; the server message is shown either way.
                        if( defultBean.getErrno() == 0 ){
                            setChexiaoView( id );
                            sendChannelMessage( defultBean.getData().getJson() );

                        }
                        String msg = defultBean.getErrmsg();
                        Toast.makeText(YuleChatRoomActivity.this, msg, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 设置聊天信息撤回，item显示改变
     */
    private void setChexiaoView( int id ){
        List<CreateHomeMsgBean.DataBean> list = chatListAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if( list.get( i ).getId() == id ){
                // The recalled row becomes a plain text row ("1") with the recall notice, matched
                // by message id.
                list.get( i ).setText( "主持撤回了这条消息" );
                list.get( i ).setMessageType( "1" );
                chatListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 上传图片至服务
     * @param localMedia
     */
    public void httpUploadOss( LocalMedia localMedia, String[] type ) {
        JsonObject jsonObject = new JsonObject();
        // The upload name is the picker's file name plus the last dot-separated part of the path.
        // For example, parts ["IMG_01", "jpg"] give name + ".jpg".
        jsonObject.addProperty("fileName", localMedia.getFileName() + "." + type[ type.length - 1 ] );

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().getMsgUposs( body )
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean ossBean) {
                        String msg = ossBean.getErrmsg();
                        // errno 1 is success. The decrypted JSON carries both uploadUrl, used for
                        // the upload, and imageUrl, used for the message.
                        if ( ossBean.getErrno() == 1 ) {
                            try {
                                String desReturnStr= AEScbcUtil.Decrypt( ossBean.getData(),  "YOUR_AES_KEY" );
                                JSONObject jsonObject = JSONObject.parseObject(desReturnStr);

                                String url = jsonObject.getString( "uploadUrl" );
                                uploadFile( localMedia, 0, url, jsonObject );

                            } catch ( Exception e ) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getBaseContext(), "没有获取到上传地址", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void uploadFile(final LocalMedia localMedia, final int type, String ossBeanUrl, JSONObject jsonObject) {
        String path = "";
        // The first non-empty path wins in this order: real path, Android Q path, compressed path,
        // original path.
        if (!TextUtils.isEmpty(localMedia.getRealPath())) {
            path = localMedia.getRealPath();
        } else if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
            path = localMedia.getAndroidQToPath();
        } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
            path = localMedia.getCompressPath();
        } else if (!TextUtils.isEmpty(localMedia.getPath())) {
            path = localMedia.getPath();
        }
        File file = new File( path );
        if (!file.exists()) {
            Toast.makeText(this, "图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.e( "OkHttpProxy", ossBeanUrl );
        OkHttpProxy.upload()
                .url( ossBeanUrl )
                .file( file )
                .setWriteTimeOut( 20 )//上传写入超时
                .start(new UploadListener() {
                    @Override
                    public void onUIProgress(Progress progress) {
                        // Percent of bytes sent, for example 512 of 2048 gives 25; it is only
                        // logged.
                        int num = (int) (((double)progress.getCurrentBytes() + 0d) / (double)progress.getTotalBytes() * 100d);
                        Log.e( "pro", num + "" );
                    }

                    @Override
                    public void onSuccess( Response response ) {
                        Log.e( "OkHttpProxy", "上传成功" );
                        // After upload the public imageUrl from the same response is sent as an
                        // image message with the picker's size.
                        String headerPic = jsonObject.getString( "imageUrl" );
                        Log.e( "OkHttpProxy----", headerPic );
                        httpCreateHomeImageMsg( headerPic, "2",  localMedia.getHeight(), localMedia.getWidth() );

                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.e("OkHttpProxy", "上传失败");
                        Toast.makeText(getBaseContext(), "上传失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * True only for role 1 or 3; false when roles are not loaded.
     */
    public boolean isGuanli() {
        Boolean bl = false;
        if (roleDot != null) {
            if (roleDot.getRole() == 1 || roleDot.getRole() == 3) {
                return true;

            }
            return false;
        }
        return bl;
    }

    public FinishListener getFinishListener() {
        return myFinishListener;
    }

    public void setFinishListener(FinishListener finishListener) {
        myFinishListener = finishListener;
    }

    /**
     * Adds every cached level, counting level 0 as 1, then multiplies by 10. For example, levels
     * 0, 3 and 5 give 1 + 3 + 5 = 9, shown as "90".
     */
    public void getHomeHot(){
        int homehot = 0;
        for (Map.Entry<String, Integer> entry : userLevelMap.entrySet()) {
            Integer mapValue = entry.getValue();
            if (mapValue == 0) {
                mapValue = 1;
            }
            homehot += mapValue;
        }

        if (isAcitvity) {
            if (giveNum != null) {
                giveNum.setText(homehot * 10 + "");

            }
        }
    }

    private void showPopupWindow() {
        hideJianpan();
        llEdittextInput.setVisibility(View.GONE);
        PhotoChooseDialog dialog = new PhotoChooseDialog(this);
        dialog.setCancelable(true);
        dialog.setPhotoChooseDialogListener(new PhotoChooseDialog.PhotoChooseDialogListener() {
            //拍摄图片
            @Override
            public void bottonCamera() {
                // From Android M the camera needs CAMERA permission; without it request 101 is
                // sent, and its result opens the camera.
                choosePicType = 1;
                // 单独拍照
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 判断是否授权相机权限
                    if (checkPermission()) {
                        // 进入相机界面
                        PictureSelector.create(YuleChatRoomActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(maxSelectNum)
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(new MyResultCallback());
                    } else {
                        // 申请相机权限
                        requestPermissions();
                    }
                } else {
                    PictureSelector.create(YuleChatRoomActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(maxSelectNum)
                            .isGif(true)
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(new MyResultCallback());
                }
                dialog.dismiss();
            }

            @Override
            public void bottonLocal() {
                // Single-select gallery with gif allowed; compression quality is 60 from Android M
                // and 50 below.
                choosePicType = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 进入相册
                    PictureSelector.create(YuleChatRoomActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .maxSelectNum(maxSelectNum)// 最大图片选择数量
                            .selectionMode(PictureConfig.SINGLE)// 单选
                            .compressQuality(60) //压缩质量
                            .isGif(true)
                            .forResult(new MyResultCallback());
                } else {
                    PictureSelector.create(YuleChatRoomActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(maxSelectNum)
                            .isCamera(false)
                            .selectionMode(PictureConfig.SINGLE)
                            .isGif(true)
                            .compressQuality(50)
                            .forResult(new MyResultCallback());
                }

                dialog.dismiss();
            }
        });

        showDialogStateLoss(dialog, "photoChooseDialog");
    }

    /**
     * Check camera permission
     */
    private boolean checkPermission() {
        // True only when CAMERA is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
    }

    /**
     * 隐藏软键盘
     */
    public void hideJianpan() {
        // Hides the keyboard using the decor view's token, so it works whatever has focus.
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null)
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 取路径最后一段文件名，按 "." 拆分
     */
    public String[] stringSplit(String path) {
        // Returns the last path segment split on dots. For example, "/a/b/pic.v2.jpg" gives
        // ["pic", "v2", "jpg"], and a name with no dot gives one element, the whole name.
        String[] po = path.split("/");
        String url = new String(po[po.length - 1]);
        String[] name = url.split("\\.");
        return name;
    }

    /**
     * 定时清零发送计数 防止连发
     */
    public void messageLengque() {
        // The loop resets the send count every sendMessageStop ms until isAcitvity is false, which
        // makes the rate limit count sends per 2 s window.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isAcitvity) {
                    SystemClock.sleep(sendMessageStop);
                    sendMessageNumber = 0;
                }
            }

        }).start();
    }

    /**
     * 点击红包
     *
     * @param view
     * @param chatListItemBean
     */
    private void getRedPackt(View view, CreateHomeMsgBean.DataBean chatListItemBean) {
        // Claims a red packet after a token call and restyles the tapped row by result.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bagPayId", chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().getBagPayId());
        SingleObserver<PayOpenBagBean> singleObserver = new SingleObserver<PayOpenBagBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(PayOpenBagBean behavBean) {
                // errno 0 is a successful claim: the row shows the claimed label and the result
                // float opens.
                if (behavBean.getErrno() == 0) {

                    if (isXuanting) {
                        tv_receive_new_message.setVisibility(View.VISIBLE);
                    }
                    chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("已领取");
                    ((TextView) view.findViewById(R.id.state)).setText("已领取");
                    FloatUtils.getInstance().getFloatBagInstance(YuleChatRoomActivity.this, chatListItemBean.getPayBagMsgBean(), behavBean, userid).show();
                    view.findViewById(R.id.content_bg).setBackgroundResource(R.drawable.red_room_packet_bg_no);
                } else if (behavBean.getErrno() == 200) {
                    // errno 200 keeps a claimed label, turns an unclaimed one into "all taken",
                    // and still opens the result float.
                    if (((TextView) view.findViewById(R.id.state)).getText().toString().equals("已领取")) {
                        chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("已领取");
                        ((TextView) view.findViewById(R.id.state)).setText("已领取");
                    } else if (((TextView) view.findViewById(R.id.state)).getText().toString().equals("未领取")) {
                        chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("已抢完");
                        ((TextView) view.findViewById(R.id.state)).setText("已抢完");
                    }
                    FloatUtils.getInstance().getFloatBagInstance(YuleChatRoomActivity.this, chatListItemBean.getPayBagMsgBean(), behavBean, userid).show();
                    view.findViewById(R.id.content_bg).setBackgroundResource(R.drawable.red_room_packet_bg_no);
                } else if (behavBean.getErrno() == -1 ){
                    chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("不可领取");
                    ((TextView) view.findViewById(R.id.state)).setText("不可领取");
                    view.findViewById(R.id.content_bg).setBackgroundResource(R.drawable.red_room_packet_bg_no);
                }

            }

            @Override
            public void onError(Throwable e) {
            }
        };
        HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(YuleChatRoomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                RemoteRepository.getInstance().getApi().myPayBagOpenNew(body)
                        .map(new MyFunction<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(singleObserver);
            }

            @Override
            public void fail() {
            }
        });
        httpGetTokenUtil.httpGetToken();
    }

    private void HttpGetKtList() {
        if (TextUtils.isEmpty(homeId)) {
            return;
        }
        HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(YuleChatRoomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                SingleObserver<PayMsgListBean> singleObserver = new SingleObserver<PayMsgListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(PayMsgListBean behavBean) {
                        if (behavBean.getErrno() == 0) {
                            if (ktlist == null) {
                                ktlist = new ArrayList<>();
                            }
                            // The server list is put ahead of any airdrops already received from
                            // the channel.
                            ktlist.addAll(0,behavBean.getData().getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                };
                if (!TextUtils.isEmpty(homeId)) {
                    RemoteRepository.getInstance().getApi().myKtList(homeId)
                            .map(new MyFunction<>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(singleObserver);
                }
            }

            @Override
            public void fail() {
            }
        });
        httpGetTokenUtil.httpGetToken();
    }

    /**
     * 打开kt
     */
    private void HttpOpenKt() {
        if (ktlist != null) {
            JsonObject jsonObject = new JsonObject();
            // Always opens the head airdrop, the one setKtlist shows.
            jsonObject.addProperty("giftOpenId", ktlist.get(0).getGiftOpenId());
            jsonObject.addProperty("homeId", ktlist.get(0).getHomeId());
            HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(YuleChatRoomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                @Override
                public void success(DefultBean defultBean) {
                    SingleObserver<PayOpenKtBean> singleObserver = new SingleObserver<PayOpenKtBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(PayOpenKtBean behavBean) {
                            // On success a claim row is added, the button greyed and the result
                            // relayed to the channel; on failure an unclaimed head becomes "all
                            // taken" and the server message shows.
                            if (behavBean.getErrno() == 0) {
                                CreateHomeMsgBean.DataBean createHomeMsgBean = new CreateHomeMsgBean.DataBean();
                                createHomeMsgBean.setMessageType("app_user_home_gift_open_pay");
                                PayOpenKtMsgBean payOpenKtMsgBean = JSON.parseObject(behavBean.getData().getJson(), PayOpenKtMsgBean.class);
                                createHomeMsgBean.setUserName(payOpenKtMsgBean.getAppUserHomeGiftOpenDetail().getUserName());//用户名称
                                createHomeMsgBean.setName(payOpenKtMsgBean.getAppUserHomeGiftOpenDetail().getSendUserName() + "的空投");
                                createHomeMsgBean.setContent(payOpenKtMsgBean.getAppUserHomeGiftOpenDetail().getGiftName());//礼物名称
                                createHomeMsgBean.setImageUrl(payOpenKtMsgBean.getAppUserHomeGiftOpenDetail().getGiftIcon());//礼物图标
                                createHomeMsgBean.setCate(payOpenKtMsgBean.getAppUserHomeGiftOpenDetail().getGiftDetailType());//礼物类型，别名
                                createHomeMsgBean.setNumber("" + payOpenKtMsgBean.getAppUserHomeGiftOpenDetail().getDetailPrice());//总价格
                                refulsChatList(createHomeMsgBean);
                                ktlist.get(0).setTextcount("已领取");
                                kt_count.setTextColor(Color.parseColor("#66FFFFFF"));
                                kt_count.setBackgroundResource(R.drawable.kt_shape_gray);
                                kt_count.setText("已领取");
                                sendChannelMessage(behavBean.getData().getJson());


                            } else {
                                if (ktlist.get(0).getTextcount().equals("领取")) {
                                    ktlist.get(0).setTextcount("已抢光");
                                    kt_count.setTextColor(Color.parseColor("#66FFFFFF"));
                                    kt_count.setBackgroundResource(R.drawable.kt_shape_gray);
                                    kt_count.setText("已抢光");
                                }
                                ToastUtils.show(behavBean.getErrmsg());

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    };
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    RemoteRepository.getInstance().getApi().myKtOpen(body)
                            .map(new MyFunction<>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(singleObserver);
                }

                @Override
                public void fail() {
                }
            });
            httpGetTokenUtil.httpGetToken();
        }
    }

    /**
     * Runs every second from the handler tick and draws the head airdrop's state.
     */
    private void setKtlist() {
        if (ktlist == null) {
            return;
        }
        if (ktlist.size() > 0) {
            try {
                cl_kt.setVisibility(View.VISIBLE);
                Glide.with(this).load(ktlist.get(0).getGiftImgUrl()).into(iv_kt);
                num_kt.setText(ktlist.size() + "");
                // Start and end times are parsed from date strings and compared with device time
                // corrected by timecc.
                Long startTime = Long.valueOf(TimeUtils.dateToStamp(ktlist.get(0).getStartTime()));
                Long endTime = Long.valueOf(TimeUtils.dateToStamp(ktlist.get(0).getEndTime()));
                Long now = System.currentTimeMillis() + timecc;
                if (now < startTime) {
                    cl_kt.setEnabled(false);
                    // Before start the button is disabled and shows seconds left as
                    // minutes:seconds. For example, 125 s shows "02:05".
                    Long chazhi = (startTime - now) / 1000;
                    String hours = chazhi / 60 / 10 + "" + chazhi / 60 % 10;
                    String fens = chazhi % 60 / 10 + "" + chazhi % 60 % 10;
                    String all = hours + ":" + fens;
                    kt_count.setText("" + all);
                    kt_count.setTextColor(Color.parseColor("#FFFFFFFF"));
                    kt_count.setBackgroundResource(R.drawable.kt_shape_gray_light);
                } else {
                    // After the end the head is dropped and the server time reloaded; the next
                    // tick shows the new head.
                    if (now > endTime) {
                        cl_kt.setEnabled(false);
                        getTimeNow();
                        ktlist.remove(0);
                    } else {
                        // While open the button works only while its label is still "领取".
                        if (ktlist.get(0).getTextcount().equals("领取")) {
                            cl_kt.setEnabled(true);
                            kt_count.setTextColor(Color.parseColor("#FFFFFFFF"));
                            kt_count.setBackgroundResource(R.drawable.kt_shape_red);
                        } else {
                            cl_kt.setEnabled(false);
                            kt_count.setTextColor(Color.parseColor("#66FFFFFF"));
                            kt_count.setBackgroundResource(R.drawable.kt_shape_gray);
                        }
                        kt_count.setText(ktlist.get(0).getTextcount());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                cl_kt.setVisibility(View.GONE);

            } catch (Exception e) {
            }
        }

    }

    /**
     * 获取服务器时间
     */
    private void getTimeNow() {
        SingleObserver<TimeBean> singleObserver = new SingleObserver<TimeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(TimeBean behavBean) {
                if (behavBean.getErrno() == 0) {
                    try {
                        // Offset = server now minus device now, used by setKtlist.
                        timecc = Long.valueOf(TimeUtils.dateToStamp(behavBean.getData().getNowTime())) - System.currentTimeMillis();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        RemoteRepository.getInstance().getApi().myKtTimeNow()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);
    }

    /**
     * Unregisters listeners, stops the ticker and clears the handler message and floating windows;
     * leaving the channels is done elsewhere.
     */
    @Override
    protected void onDestroy() {
        //退出房间
        if (mClientListener != null) {
            mChatManager.unregisterListener(mClientListener);
        }
        mChatManager.removeCallVadioListener(callVadioListener);
        stopTime();
        handler.removeMessages(MSG_TIME);
        FloatUtils.getInstance().removeAll();
        super.onDestroy();
    }

    private void httpSelectHomeMessageBylately() {
        if (TextUtils.isEmpty(homeId)) {
            return;
        }
        RemoteRepository.getInstance().getApi().selectHomeMessageBylately(homeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            CreateHomeMsgListBean createHomeMsgListBean = JSON.parseObject(responseBody.string(), CreateHomeMsgListBean.class);
                            if (createHomeMsgListBean.getErrno() == 0) {
                                List<CreateHomeMsgBean.DataBean> allist = createHomeMsgListBean.getData().getList();
                                // Recent history is appended in server order.
                                for (int i = 0; i < allist.size(); i++) {
                                    CreateHomeMsgBean.DataBean bean = allist.get(i);
                                    refulsChatList(bean);
                                }
                                // In every outcome, including errors, the join message is sent
                                // unless the user was already in this room.
                                if (!isWelcome) {
                                    httpCreateHomeMsg("欢迎", "0");
                                }

                            } else {
                                if (!isWelcome) {
                                    httpCreateHomeMsg("欢迎", "0");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!isWelcome) {
                                httpCreateHomeMsg("欢迎", "0");
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        if (!isWelcome) {
                            httpCreateHomeMsg("欢迎", "0");
                        }
                    }
                });
    }

    public void finishActivity(FinishListener finishListener) {
        setFinishListener(finishListener);
        // A host ends the broadcast first; then the room is reported left, and that success path
        // finishes the screen and calls the listener.
        if (isBroadcast.equals("1")) {
            httpAnchorLoad(true);
        }

        httpUpRoomInfo("0");
    }

    /**
     * Member ids are parsed as ints and sent on the UI thread to the level lookup; a non-numeric
     * id drops the whole batch.
     */
    private void getMembers() {
        mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(List<RtmChannelMember> responseInfo) {
                try {
                    ArrayList<Integer> userList = new ArrayList<>();
                    for (int i = 0; i < responseInfo.size(); i++) {
                        userList.add(Integer.parseInt(responseInfo.get(i).getUserId()));
                    }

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

    private void httpGetHomeUserByUserId(ArrayList<Integer> userIds) {
        HomeUserByUserPostBean homeUserByUserPostBean = new HomeUserByUserPostBean();
        homeUserByUserPostBean.setUserId(userIds);
        String json = JSONObject.toJSONString(homeUserByUserPostBean);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("idBean", jsonObject.toString());
        // The body is the JSON of HomeUserByUserPostBean with the id list.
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
                                // Levels are keyed by id string, the same key format that
                                // onMemberLeft removes by.
                                userLevelMap.put(listBean.getId() + "", level);
                                getHomeHot();
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }


                });

    }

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
                            // The banner list from category "4" is merged with room activities
                            // before display.
                            httpHuodongNew(bannerList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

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
                                // Each activity is inserted at index 0, so activities A then B end
                                // up as [B, A, icons...].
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
        // Leaves the seat only when the user is on one.
        if (isOnMic()) {
            //上麦的用户
            cancleLianmai(false);
        }
    }

    public void showFiveBag() {
        FiveBagDialog fiveBagDialog = new FiveBagDialog(YuleChatRoomActivity.this, homeId);
        // Keeps the dialog's fragment so socket lucky-bag texts can reach it.
        fiveDialogListener = fiveBagDialog.getMainFragment();
        fiveBagDialog.setCancelable(true);
        showDialogStateLoss(fiveBagDialog, "fivedialog");
    }

    private void goHome(String hallId, Activity activity) {
        okChatManager = ((App) App.getContext()).getOkChatManager();
        // Joins the socket room and listens for seat emoji, lucky bag and gift texts.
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
                    CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                    // Seat emoji roll texts run after 200 ms; other types wait 1000 ms, and only
                    // MSG_LUCKY_BAG5 and MSG_GIFT_TEXT are handled.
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
                                switch (socketMsgBean.getMsgType()) {
                                    case "MSG_LUCKY_BAG5":
                                        //领取五福大礼包
                                        FiveDataBean fiveDataBean = JSON.parseObject(s1, FiveDataBean.class);
                                        dataBean.setMessageType("MSG_LUCKY_BAG5");
                                        dataBean.setUserName(fiveDataBean.getData().getUserName());
                                        dataBean.setName("");
                                        dataBean.setContent(fiveDataBean.getData().getMsg());
                                        refulsChatList(dataBean);
                                        // The open five-bag dialog also receives the raw text so
                                        // it can update.
                                        if (fiveDialogListener != null) {
                                            fiveDialogListener.domessage(s1);
                                        }
                                        break;

                                    case "MSG_GIFT_TEXT":
                                        FiveDataBean fiveDataBean2 = JSON.parseObject(s1, FiveDataBean.class);
                                        dataBean.setMessageType("MSG_GIFT_TEXT");
                                        dataBean.setUserName(fiveDataBean2.getData().getUserName());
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

    /**
     * Every Enter key event is consumed before any view, so sends come from the IME send action
     * rather than hardware Enter.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Adds an image to saved images; the server message shows only on errno 0.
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
                        if (bean.getErrno() == 0) {
                            Toast.makeText(YuleChatRoomActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }


                });
    }





    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only when the user was a visitor at start and is now logged in: the visitor's level
        // entry is removed, then the profile reloads.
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
                                // errno 601 logs the RTM client out and registers the device again
                                // before the error toast.
                                if (userInfoBean.getErrno() == 601) {
                                    //登录另一台设备上线  此设备下线
                                    ((App) App.getContext()).getChatManager().LoginOut();
                                    registerDevice();
                                }
                                Toast.makeText(YuleChatRoomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The new profile is stored where the rest of the app reads it.
                            SharePreferencesUtil.put(App.getContext(), "locationUserId", userInfoBean.getData().getId());
                            SharePreferencesUtil.put(App.getContext(), "locationUserName", userInfoBean.getData().getUserName());
                            SharePreferencesUtil.put(App.getContext(), "locationUserHead", userInfoBean.getData().getUserLogo());
                            SharePreferencesUtil.put(App.getContext(), "locationUserBalance", userInfoBean.getData().getUserAndroidBalance());
                            SharePreferencesUtil.put(App.getContext(), "locationUserLever", userInfoBean.getData().getUserLever() + "");
                            SharePreferencesUtil.put(App.getContext(), "userLeverImage", userInfoBean.getData().getUserLeverImage() + "");
                            SharePreferencesUtil.put(App.getContext(), "userIsSvga", userInfoBean.getData().getUserIsSvga() + "");
                            Log.e("userId", (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0) + "");

                            try {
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
                                String useNameSp = (String) SharePreferencesUtil.get(App.getContext(), "locationUserName", "");
                                String userheadSp = (String) SharePreferencesUtil.get(App.getContext(), "locationUserHead", "");
                                String userLevelSp = (String) SharePreferencesUtil.get(App.getContext(), "locationUserLever", "");
                                String userLeverImage = (String) SharePreferencesUtil.get(App.getContext(), "userLeverImage", "");
                                // A new name-to-head pair is appended, and indices 1 to 4 are
                                // overwritten in place, which relies on the layout set by
                                // setClientArr.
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
                                rtmAttributeList.set(1, robjectName);
                                rtmAttributeList.set(2, rjobjectLogo);
                                rtmAttributeList.set(3, robjectLever);
                                rtmAttributeList.set(4, rjobject);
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

                                // After login the screen rejoins the channel with only a join
                                // message (isshowName false), refreshes roles and reloads songs
                                // fresh.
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
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }


                });
    }

    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        public MyResultCallback() {

        }

        /**
         * Each picked item is uploaded in turn: derive the name parts, get a token, then request
         * an upload URL.
         */
        @Override
        public void onResult(List<LocalMedia> result) {
            ArrayList<String> ossImage = new ArrayList<>();
            // 结果回调
            for (LocalMedia media : result) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "Size: " + media.getSize());
                ossImage.clear();
                ossImage.add(media.getPath());

                if (!TextUtils.isEmpty(media.getRealPath())) {
                    upImageUrl = stringSplit(media.getRealPath());
                } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    upImageUrl = stringSplit(media.getAndroidQToPath());
                } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                    upImageUrl = stringSplit(media.getCompressPath());
                } else if (!TextUtils.isEmpty(media.getPath())) {
                    upImageUrl = stringSplit(media.getPath());
                }
                //获取token后上传到oss
                HttpGetTokenUtil.HttpGetTokenUtilCallback getTokenUtilCallback = new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean failMsgData) {
                        httpUploadOss(media, upImageUrl);
                    }

                    @Override
                    public void fail() {

                    }
                };
                // Each upload waits for HttpGetTokenUtil; a failure skips that item silently.
                new HttpGetTokenUtil(YuleChatRoomActivity.this, getTokenUtilCallback).httpGetToken();

            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    private void httpHomeInfoOther() {
        if (TextUtils.isEmpty(homeId)) {
            return;
        }
        RemoteRepository.getInstance().getApi().getHomeInfoNew(homeId)
                .map(new MyFunction<HomeInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HomeInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HomeInfoBean homeInfoBean) {
                // Refreshes only the order button and role; other room fields keep their values.
                if (homeInfoBean.getErrno() == 0) {
                    if (!isAcitvity) {
                        return;
                    }
                } else {
                    Toast.makeText(YuleChatRoomActivity.this, homeInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                    return;
                }

                String isSendOrder = homeInfoBean.getData().getAppUserHome().getIsSendOrder();
                if (imageview7 != null) {
                    if (isSendOrder.equals("1")) {
                        imageview7.setVisibility(View.VISIBLE);
                    } else {
                        imageview7.setVisibility(View.GONE);
                    }
                }
                roleDot = homeInfoBean.getData().getRoleDot();

                Boolean isOpenGift = false;
                if (roleDot != null) {
                    isOpenGift = roleDot.getRole() == 1 || roleDot.getRole() == 3;

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void httpHomeInfoMaiwei() {
        if (TextUtils.isEmpty(homeId)) {
            return;
        }
        RemoteRepository.getInstance().getApi().getHomeInfoNew(homeId)
                .map(new MyFunction<HomeInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HomeInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HomeInfoBean homeInfoBean) {
                try {
                    if (homeInfoBean.getErrno() == 0) {
                        if (!isAcitvity) {
                            return;
                        }
                        // Used after being taken off as host. It reloads both room switches, the
                        // role and seat 0, and refreshes the guard data when the room is online.
                        homeMicStatus = homeInfoBean.getData().getAppUserHome().getHomeMicStatus();
                        homeIsMicOpen = homeInfoBean.getData().getAppUserHome().getHomeIsMicOpen();

                        userid = homeInfoBean.getData().getAppUser().getId() + "";

                        roleDot = homeInfoBean.getData().getRoleDot();
                        setZhuchiAndJiabin();
                        homeAllInfoBean = homeInfoBean.getData();
                        if (lianmaiCommitPeopleList.size() > 0 && !homeAllInfoBean.getAppUserHome().getHomeIsOnline().equals("0")) {

                            lianmaiCommitPeopleList.get(0).setUserId(homeAllInfoBean.getAppUser().getId());
                            lianmaiCommitPeopleList.get(0).setUserName(homeAllInfoBean.getAppUser().getUserName());
                            lianmaiCommitPeopleList.get(0).setUserLogo(homeAllInfoBean.getAppUser().getUserLogo());
                            lianmaiCommitPeopleList.get(0).setAppAttireUserListDto(homeAllInfoBean.getAppUser().getAppAttireUserListDto());
                            //查询直播间主持的守护信息  1
                            httpGuardInfo(1);
                            //直播间的守护信息
                            httpHomeGuardInfo();
                        }

                    } else {
                        Toast.makeText(YuleChatRoomActivity.this, homeInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void httpGuardInfo(int type) {
        // Three outcomes all push the seat list to the adapter; type 1 refreshes the guard level
        // on the last seat, type 2 applies for that seat.
        if (lianmaiCommitPeopleList.size() < 1) {
            playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
            return;
        } else {
            ApplyGetMicsBean.DataBean.ListBean listBean = lianmaiCommitPeopleList.get(0);
            int directId = listBean.getUserId();
            // With no host, type 1 hides the guard count and type 2 shows a toast.
            if (directId == 0) {
                if (type == 1) {
                    guardNum.setVisibility(View.GONE);
                } else if (type == 2) {
                    ToastUtils.show("主持暂时不在线");
                }
                playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                return;
            }
            // The last seat is the guard seat; its occupant is read from the adapter data.
            int position = lianmaiCommitPeopleList.size() - 1;
            int guardId = playLianmaiListAdapter.getData().get(position).getUserId();
            // For type 2 an empty guard seat checks the user's own guard status for the host.
            if (guardId == 0) {
                if (type == 1) {
                    playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                    return;
                } else if (type == 2) {
                    try {
                        guardId = (int) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);

                    } catch (Exception e) {
                        playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                        return;
                    }
                } else {
                    playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                    return;
                }
            } else {
                // Type 2 on an occupied guard seat stops with a toast.
                if (type == 2) {
                    ToastUtils.show("麦位上有守护用户");
                    playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                    return;
                }
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("guardId", guardId);
            jsonObject.addProperty("directId", directId);
            SingleObserver<GuardInfoBean> singleObserver = new SingleObserver<GuardInfoBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(GuardInfoBean guardInfoBean) {
                    if (guardInfoBean.getErrno() == 0) {
                        // Type 1 stores the server identity plus one on the guard seat. Type 2
                        // sends a guard request when guardState is 1, and otherwise offers to
                        // become a guard through a gift.
                        if (type == 1) {
                            //server返回的守护身份 + 1才是app上守护身份
                            int size = lianmaiCommitPeopleList.size() - 1;
                            lianmaiCommitPeopleList.get(size).setShouhu(guardInfoBean.getData().getGuardIdentity() + 1);
                            playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                        } else if (type == 2) {
                            if (guardInfoBean.getData().getGuardState() == 1) {
                                updateUserRtmArr(true);
                                sendLianmai(true);
                            } else {
                                showNoGuard(directId, listBean.getUserName(), listBean.getUserLogo());
                            }
                        }
                    } else {
                        playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                }
            };
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBodyLogin = RequestBody.create(JSON, jsonObject.toString());
            RemoteRepository.getInstance().getApi().getGuardInfo(requestBodyLogin)
                    .map(new MyFunction<GuardInfoBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(singleObserver);

        }

    }

    /**
     * 显示主持的守护人数
     */
    private void httpHomeGuardInfo() {
        ApplyGetMicsBean.DataBean.ListBean listBean = null;
        try {
            listBean = lianmaiCommitPeopleList.get(0);
        } catch (Exception e) {
            return;
        }
        int directId = listBean.getUserId();

        // Needs a host with a logo on seat 0; otherwise the count hides.
        if (TextUtils.isEmpty(listBean.getUserLogo())) {
            guardNum.setVisibility(View.GONE);
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("directId", directId);
        SingleObserver<HomeGuardInfoBean> singleObserver = new SingleObserver<HomeGuardInfoBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HomeGuardInfoBean guardInfoBean) {
                try {
                    if (guardInfoBean.getErrno() == 0) {
                        guardNum.setText("守护:" + guardInfoBean.getData().getGuardMemberNum());
                        if (guardNum.getVisibility() != View.VISIBLE)
                            guardNum.setVisibility(View.VISIBLE);
                    } else {
                        guardNum.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                guardNum.setVisibility(View.GONE);
            }
        };
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBodyLogin = RequestBody.create(JSON, jsonObject.toString());
        RemoteRepository.getInstance().getApi().getHomeGuardInfo(requestBodyLogin)
                .map(new MyFunction<HomeGuardInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(singleObserver);
    }

    /**
     * Agreeing opens a gift dialog to the host.
     */
    public void showNoGuard(final int direct, final String userName, final String userLog) {
        GuardNoDialog guardNoDialog = new GuardNoDialog(this);
        guardNoDialog.setXieyiFirstListener(new GuardNoDialog.XieyiFirstListener() {
            @Override
            public void clickRefuse() {

            }

            @Override
            public void clickAgree() {
                showGiftDialogSendUser(homeId, direct, userName, userLog);
            }
        });
        showDialog(guardNoDialog, "guardNoDialog");
    }

    private void setMaiEmpgji(final CreateHomeMsgBean.DataBean response, String msg) {
        try {
            // The emoji tables come from App; without the label list the message is dropped.
            if (emoji_map == null) {
                emoji_map = ((App) App.getContext()).getMapemoji_gif();
            }
            if (emojiConfigBean == null) {
                emojiConfigBean = ((App) App.getContext()).getEmojiConfigBean();
            }
            if (emojiConfigBean == null) {
                return;
            }
            response.setMessageType("MSG_USER_ROLL_TEXT");
            response.setMineData(new MineData());
            // The socket data carries an inner JSON string with the sender's profile.
            SocketEmojiBean socketEmojiBean = JSON.parseObject(msg, SocketEmojiBean.class);
            SocketMsgUserBean roomMoodMessageBean = JSON.parseObject(socketEmojiBean.getData().getMsg(), SocketMsgUserBean.class);
            response.setAppAttireUserListDto(roomMoodMessageBean.getAppAttireUserListDto());
            response.setId(roomMoodMessageBean.getId());
            String gif_emoji = "";
            // The label in content is matched against each configured emoji to find its image URL.
            for (EmojiResultInfo.DataBean dataBean : emojiConfigBean) {
                try {
                    if (TextUtils.equals(socketEmojiBean.getData().getContent(), dataBean.getEmojiLabel())) {
                        gif_emoji = dataBean.getEmojiUrl();
                        response.getMineData().setGif_emoji(gif_emoji);
                    }
                } catch (Exception e) {

                }
            }
            response.setUserId(roomMoodMessageBean.getUserId());
            response.setUserName(roomMoodMessageBean.getUserName());
            response.setUserLogo(roomMoodMessageBean.getUserLogo());
            response.setUserLever(roomMoodMessageBean.getUserLever());
            response.setUserLeverImage(roomMoodMessageBean.getUserLeverImage());
            response.getMineData().setPlayState(0);
            // An empty preContent means a still emoji; otherwise the mapped drawable plays first,
            // with a default drawable for id 0.
            if (TextUtils.isEmpty(socketEmojiBean.getData().getPreContent())) {
                //不存在不动效表情

                response.getMineData().setGifResult(false);
                response.getMineData().setResurse(0);
            } else {
                //存在gif动画
                response.getMineData().setGifResult(true);
                int resurse = emoji_map.get(socketEmojiBean.getData().getPreContent());
                if (resurse == 0) {
                    resurse = R.drawable.emoji_hld_adapter;
                }
                response.getMineData().setResurse(resurse);
            }

            // The creation time starts setSeatView's 2 s display window.
            response.getMineData().setEmojiCreateTime(System.currentTimeMillis());

            int guardId = roomMoodMessageBean.getUserId();

            refulsChatList(response);

            // Every seat held by the sender gets the same emoji state; id 0 is skipped.
            for (ApplyGetMicsBean.DataBean.ListBean dataBean : lianmaiCommitPeopleList) {
                if (dataBean.getUserId() == guardId && guardId != 0) {
                    dataBean.setPlayState(0);
                    if (TextUtils.isEmpty(socketEmojiBean.getData().getPreContent())) {
                        //不存在不动效表情

                        dataBean.setGifResult(false);
                    } else {
                        //存在gif动画
                        dataBean.setGifResult(true);
                        int resurse = emoji_map.get(socketEmojiBean.getData().getPreContent());
                        if (resurse == 0) {
                            resurse = R.drawable.emoji_hld_adapter;
                        }
                        dataBean.setResurse(resurse);
                    }
                    dataBean.setGif_emoji(gif_emoji);
                    dataBean.setEmojiCreateTime(System.currentTimeMillis());
                }
            }
            // Both the grid and the host/guest views redraw.
            playLianmaiListAdapter.notifyDataSetChanged();
            setZhuchiAndJiabin();


        } catch (Exception e) {
            Log.e("=======", String.valueOf(e.getMessage()));
            return;
        }

    }

    private void httpEmojiConfig() {
        // Uses App's copy when present; otherwise it fetches type "2" and stores the result in
        // App.
        if (emojiConfigBean == null) {
            emojiConfigBean = ((App) App.getContext()).getEmojiConfigBean();
        }
        if (emojiConfigBean != null) {
            return;
        }

        String info = " {\"type\":\"2\"}";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, info);
        RemoteRepository.getInstance().getApi().getResultEmoji(requestBody)
                .map(new MyFunction<EmojiResultInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<EmojiResultInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(EmojiResultInfo emojiResultInfo) {
                emojiConfigBean = emojiResultInfo.getData();
                ((App) App.getContext()).setEmojiConfigBean(emojiResultInfo.getData());

            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * The presenter contract's view callbacks, all empty on this screen.
     */
    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * Layout inflated by the base activity.
     */
    @Override
    protected int getContentId() {
        return R.layout.activity_yule_chat_room;
    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    //主场消息类
    public class MyRtmChannelListener implements MessageInterface {
        /**
         * Handles channel messages for this room only, and ignores them once the screen is left or
         * the client is gone.
         */
        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
            if (mRtmClient == null) {
                return;
            }
            if (!isAcitvity) {
                return;
            }
            if (!rtmChannelMember.getChannelId().equals(homeId)) {
                return;
            }
            // 2: binary message
            if (rtmMessage.getMessageType() == 2) {
                // Binary messages are read as a serialized LiwuOptionBean; the object is only
                // logged.
                byte[] data = rtmMessage.getRawMessage();
                ByteArrayInputStream bi = new ByteArrayInputStream(data);
                try {
                    // Every class in the stream is checked. One that isLiwuOptionClass rejects
                    // throws InvalidClassException, and the catch below prints it.
                    ObjectInputStream objectInputStream = new ObjectInputStream(bi) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                            if (!isLiwuOptionClass(desc.getName())) {
                                throw new InvalidClassException(desc.getName(), "Unexpected class in gift message");
                            }
                            return super.resolveClass(desc);
                        }
                    };
                    Log.e("liwuOptionBean", "liwuOptionBean");
                    LiwuOptionBean liwuOptionBean = (LiwuOptionBean) objectInputStream.readObject();
                    Log.e("liwuOptionBean", liwuOptionBean.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("", "");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Texts are dispatched by substring on the UI thread.
                String text = rtmMessage.getText();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("texttexttext", text);
                        if (!isAcitvity) {
                            return;
                        }
                        // Order matters because several markers contain others:
                        // "app_user_home_bag_pay_detail" must be tested before
                        // "app_user_home_bag_pay", "app_user_home_gift_open_pay" before
                        // "app_user_home_gift_open", "home_mic_list_deleted_message" before
                        // "home_mic_list", and squad texts, which also contain "home_mic_list",
                        // first of all.
                        if (text.contains("home_mic_list") && text.contains("_ranks")) {// 车队消息，娱乐厅不组车队
                        } else if (text.contains("app_user_home_bag_pay_detail")) {// 礼物空投
                            // A claimed packet adds a row of the form "<sender>的<bag name>".
                            showTvNewMessage();
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            dataBean.setMessageType("app_user_home_bag_pay_detail");
                            PayOpenBagMsgBean data = JSON.parseObject(text, PayOpenBagMsgBean.class);
                            dataBean.setUserId(data.getAppUserHomeBagPayDetail().getUserId());
                            dataBean.setName(data.getAppUserHomeBagPayDetail().getSendUserName() + "的" + data.getAppUserHomeBagPayDetail().getBagName());
                            dataBean.setUserName(data.getAppUserHomeBagPayDetail().getUserName());
                            dataBean.setContent(data.getAppUserHomeBagPayDetail().getGiftName());
                            refulsChatList(dataBean);
                        } else if (text.contains("app_user_home_bag_pay")) {// 礼物空投
                            // A new packet arrives unclaimed.
                            showTvNewMessage();
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            dataBean.setMessageType("app_user_home_bag_pay");
                            PayBagMsgBean data = JSON.parseObject(text, PayBagMsgBean.class);
                            dataBean.setPayBagMsgBean(data);
                            dataBean.setUserId(data.getAppUserHomeBagPay().getUserId());
                            dataBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("未领取");
                            dataBean.setAppAttireUserListDto(data.getAppAttireUserListDto());
                            refulsChatList(dataBean);
                        } else if (text.contains("app_user_home_gift_open_pay")) {// 礼物空投
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            dataBean.setMessageType("app_user_home_gift_open_pay");
                            PayOpenKtMsgBean data = JSON.parseObject(text, PayOpenKtMsgBean.class);
                            dataBean.setUserName(data.getAppUserHomeGiftOpenDetail().getUserName());
                            dataBean.setName(data.getAppUserHomeGiftOpenDetail().getSendUserName() + "的空投");
                            dataBean.setContent(data.getAppUserHomeGiftOpenDetail().getGiftName());
                            dataBean.setImageUrl(data.getAppUserHomeGiftOpenDetail().getGiftIcon());
                            dataBean.setCate(data.getAppUserHomeGiftOpenDetail().getGiftDetailType());
                            dataBean.setNumber(data.getAppUserHomeGiftOpenDetail().getDetailPrice() + "");
                            refulsChatList(dataBean);
                        } else if (text.contains("app_user_home_gift_open")) {// 空投
                            // A new airdrop for this room joins the queue and plays its SVGA; one
                            // in another room shows only a float notice. Both add a chat row.
                            if (ktlist == null) {
                                ktlist = new ArrayList<>();
                            }
                            showTvNewMessage();
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            dataBean.setMessageType("app_user_home_gift_open");
                            PayKtMsgBean data = JSON.parseObject(text, PayKtMsgBean.class);
                            if (data.getGiftOpen().getHomeId().equals(homeId)) {// 当前房间发空投
                                ktlist.add(data.getGiftOpen());
                                getTimeNow();
                                SVGABean svgaBean = new SVGABean(data.getGiftOpen().getGiftSvgaUrl());
                                svgaBean.setType(4);
                                loadAnimation(svgaBean);
                            } else {
                                //在其他房间，动画不播放，在头部显示
                                FloatUtils.getInstance().getFloatKongtouInstance(YuleChatRoomActivity.this, data.getGiftOpen().getUserName() + "在  " + data.getGiftOpen().getHomeName() + "  召唤了 熊猫空投，点击领取吧", data.getGiftOpen().getHomeId(), isBroadcast, data.getHomeCate()).show();
                            }
                            dataBean.setUserId(data.getGiftOpen().getUserId());
                            dataBean.setUserName(data.getGiftOpen().getUserName());
                            dataBean.setContent(data.getGiftOpen().getGiftName());
                            refulsChatList(dataBean);
                        } else if (text.contains("create_messsage_by_home")) {// 弹幕
                            // A chat message from the server relay; joins also play the entry SVGA
                            // and update the heat.
                            showTvNewMessage();
                            CreateHomeMsgBean.DataBean dataBean = JSON.parseObject(text, CreateHomeMsgBean.DataBean.class);
                            refulsChatList(dataBean);
                            try {
                                if (dataBean.getMessageType().equals("0")) {
                                    if (!TextUtils.isEmpty(dataBean.getAppAttireUserListDto().getJoin().getAttireSvga())) {
                                        SVGABean svgaBean = new SVGABean(dataBean.getAppAttireUserListDto().getJoin().getAttireSvga());
                                        svgaBean.setType(2);
                                        loadAnimation(svgaBean);
                                    }
                                    int userLever = dataBean.getUserLever();
                                    int id = dataBean.getUserId();
                                    userLevelMap.put(id + "", userLever);
                                    Log.e("userLevelMap", userLevelMap.size() + "+++");
                                    getHomeHot();
                                }
                            } catch (Exception e) {
                            }
                        } else if (text.contains("home_mic_list_deleted_message")) {// 撤销
                            // A recall from another client rewrites the matching row.
                            DeleteMessageJsonBean deleteMessageJsonBean = JSON.parseObject(text, DeleteMessageJsonBean.class);
                            setChexiaoView(deleteMessageJsonBean.getId());
                        } else if (text.contains("open_box_gift")) {// 开宝箱
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            dataBean.setContent(text);
                            dataBean.setMessageType("open_box_gift");
                            refulsChatList(dataBean);
                        } else if (text.contains("home_mic_list")) {//麦位
                            // 更新麦位状态
                            try {
                                // A full seat list: rebuild, then fix this user's role.
                                HomeMicListBean homeMicListBean = JSON.parseObject(text, HomeMicListBean.class);
                                List<ApplyGetMicsBean.DataBean.ListBean> listBeans = homeMicListBean.getAppMics();
                                noticyMicAdpter(listBeans);
                                switchBimaiState();
                            } catch (Exception e) {
                            }


                        } else if (text.startsWith("ALL_NO_SPEEK_CLOSE")) {// 开启禁言
                            // The mute-all texts start with the prefixes that showJinyanDialog
                            // sends.
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            dataBean.setContent("开启了禁言");
                            dataBean.setId(Integer.parseInt(userid));
                            dataBean.setMessageType("LIANMAI");
                            refulsChatList(dataBean);
                            homeMicStatus = "1";
                        } else if (text.startsWith("ALL_NO_SPEEK_OPEN")) {// 关闭禁言
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            dataBean.setContent("关闭了禁言");
                            dataBean.setId(Integer.parseInt(userid));
                            dataBean.setMessageType("LIANMAI");
                            refulsChatList(dataBean);
                            homeMicStatus = "0";
                        } else if (text.startsWith("ALLOW_LIANMAI_OPEN")) {// 开启连麦
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            dataBean.setContent("开启连麦");
                            dataBean.setId(Integer.parseInt(userid));
                            dataBean.setMessageType("LIANMAI");
                            refulsChatList(dataBean);
                        } else if (text.startsWith("ALL_NO_MIC_CLOSE")) {// 关麦
                            // Closing the room mic sets "1" and turns this user into audience.
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            dataBean.setContent("开启房间闭麦");
                            dataBean.setId(Integer.parseInt(userid));
                            dataBean.setMessageType("LIANMAI");
                            refulsChatList(dataBean);
                            homeIsMicOpen = "1";
                            setBrocast(false);
                        } else if (text.startsWith("ALL_NO_MIC_OPEN")) {// 关闭关麦
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            dataBean.setContent("关闭房间闭麦");
                            dataBean.setId(Integer.parseInt(userid));
                            dataBean.setMessageType("LIANMAI");
                            refulsChatList(dataBean);
                            homeIsMicOpen = "0";
                            // Reopening the mic makes the user broadcaster again if they hold any
                            // seat, the host seat included.
                            List<ApplyGetMicsBean.DataBean.ListBean> allData = playLianmaiListAdapter.getData();
                            Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                            for (int i = 0; i < allData.size(); i++) {
                                if (allData.get(i).getUserId() == locationUserId) {// 在麦上
                                    if (homeIsMicOpen.equals("0")) {// 打开麦
                                        setBrocast(true);
                                    } else {
                                        setBrocast(false);
                                    }
                                }
                            }
                        } else if (text.startsWith("ALLOW_LIANMAI_CLOSE")) {// 禁止连麦
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            dataBean.setContent("禁止连麦");
                            dataBean.setId(Integer.parseInt(userid));
                            dataBean.setMessageType("LIANMAI");
                            refulsChatList(dataBean);
                        } else if (text.contains("all_home_message_info")) {// 礼物特效
                            // A room-wide gift goes to the banner queue.
                            AllHomeGiftBean allHomeGiftBean = JSON.parseObject(text, AllHomeGiftBean.class);
                            showAllHomeGiftView(allHomeGiftBean);
                        } else if (text.contains("ADU_SEND_GIFT")) {// 礼物特效
                            try {
                                LiwuOptionBean liwuOptionBean = JSON.parseObject(text, LiwuOptionBean.class);
                                String userIsSvga = (String) SharePreferencesUtil.get(App.getContext(), "userIsSvga", "");
                                // The SVGA plays only when the gift has one and the user's
                                // userIsSvga setting is "0".
                                if (!liwuOptionBean.getIsGiftSvga().equals("0") && userIsSvga.equals("0")) {// 播放特效
                                    SVGABean svgaBean = new SVGABean(liwuOptionBean.getSvgaUrl());
                                    loadAnimation(svgaBean);
                                }
                                CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                                dataBean.setContent(text);
                                dataBean.setMessageType("ADU_SEND_GIFT");
                                refulsChatList(dataBean);
                            } catch (Exception e) {
                            }
                        } else if (text.contains("LIVE_SEND_LIANMAI")) {
                            // 主播连麦，此处不处理
                        } else if (text.contains("user_load")) {
                            // Host went offline: music stops and host status is copied into the
                            // room info.
                            if (playerListener != null) {
                                playerListener.stop();
                            }
                            UserloadBean userloadBean = JSON.parseObject(text, new TypeToken<UserloadBean>() {
                            }.getType());
                            homeAllInfoBean.getAppUserHome().setHomeIsOnline(userloadBean.getAppUserHome().getHomeIsOnline());
                            // Offline ("0") empties seat 0, removes the guard seat user on the
                            // server and refreshes the guard data.
                            if (userloadBean.getAppUserHome().getHomeIsOnline().equals("0")) {
                                lianmaiCommitPeopleList.get(0).setUserId(0);
                                lianmaiCommitPeopleList.get(0).setUserName("");
                                lianmaiCommitPeopleList.get(0).setUserLogo("");
                                lianmaiCommitPeopleList.get(0).setAppAttireUserListDto(null);
                                int index1 = lianmaiCommitPeopleList.size() - 1;
                                if (index1 >= 0) {
                                    ApplyGetMicsBean.DataBean.ListBean listBean = lianmaiCommitPeopleList.get(index1);
                                    if (listBean.getUserId() != 0) {
                                        httpDelMicAndRoom(listBean.getUserId() + "", 0);
                                    }
                                }
                                httpGuardInfo(1);
                                httpHomeGuardInfo();
                            }
                        } else if (text.contains("user_up")) {// 房间主播信息更新
                            // New host data: music stops and the guard seat user is removed first.
                            if (playerListener != null) {
                                playerListener.stop();
                            }
                            int index = lianmaiCommitPeopleList.size() - 1;
                            if (index >= 0) {
                                ApplyGetMicsBean.DataBean.ListBean listBean = lianmaiCommitPeopleList.get(index);
                                if (listBean.getUserId() != 0) {
                                    httpDelMicAndRoom(listBean.getUserId() + "", 0);
                                }
                            }
                            // The payload replaces the room info as a whole.
                            homeAllInfoBean = JSON.parseObject(text, new TypeToken<HomeInfoBean.DataBean>() {
                            }.getType());
                            if (homeAllInfoBean.getAppUserHome().getIsSendOrder().equals("1")) {
                                YuleChatRoomActivity.this.imageview7.setVisibility(View.VISIBLE);
                            } else {
                                YuleChatRoomActivity.this.imageview7.setVisibility(View.GONE);
                            }
                            userid = homeAllInfoBean.getAppUser().getId() + "";
                            Integer locationUserId = (Integer) SharePreferencesUtil.get(YuleChatRoomActivity.this, "locationUserId", 0);
                            // When the new host is this user, the screen switches to host mode and
                            // stops music mixing; a former host drops back to audience.
                            if (userid.equals(locationUserId + "")) {
                                isBroadcast = "1";
                                setZhuchiAndJiabin();
                                llBottomEdit.setVisibility(View.VISIBLE);
                                rlBottomView.setVisibility(View.GONE);
                                setBrocast(true);
                                mRtcEngine.stopAudioMixing();
                            } else {
                                if (isBroadcast.equals("1")) {//不可发言时
                                    isBroadcast = "0";
                                    setZhuchiAndJiabin();
                                    llBottomEdit.setVisibility(View.GONE);
                                    rlBottomView.setVisibility(View.VISIBLE);
                                    setBrocast(false);
                                }
                            }
                            homeName = homeAllInfoBean.getAppUserHome().getHomeName();
                            // homeId and the seat count follow the new data, and seat 0 is
                            // refilled or emptied by online status.
                            homeId = homeAllInfoBean.getAppUserHome().getHomeId() + "";
                            gameListValue = homeAllInfoBean.getAppUserHome().getGameListValue() + "";
                            tvHomeId.setText("ID " + homeAllInfoBean.getAppUserHome().getHomeIdName());
                            maiweiNumber = homeAllInfoBean.getAppUserHome().getHomeMicNum();
                            if (lianmaiCommitPeopleList.size() > 0) {
                                if (!homeAllInfoBean.getAppUserHome().getHomeIsOnline().equals("0")) {
                                    lianmaiCommitPeopleList.get(0).setUserId(homeAllInfoBean.getAppUser().getId());
                                    lianmaiCommitPeopleList.get(0).setUserName(homeAllInfoBean.getAppUser().getUserName());
                                    lianmaiCommitPeopleList.get(0).setUserLogo(homeAllInfoBean.getAppUser().getUserLogo());
                                    lianmaiCommitPeopleList.get(0).setAppAttireUserListDto(homeAllInfoBean.getAppUser().getAppAttireUserListDto());
                                } else {
                                    lianmaiCommitPeopleList.get(0).setUserId(0);
                                    lianmaiCommitPeopleList.get(0).setUserName("");
                                    lianmaiCommitPeopleList.get(0).setUserLogo("");
                                    lianmaiCommitPeopleList.get(0).setAppAttireUserListDto(null);
                                }
                            }
                            httpGuardInfo(1);
                            httpHomeGuardInfo();
                            if (homeAllInfoBean.getAppUserHome() != null) {
                                Glide.with(YuleChatRoomActivity.this)
                                        .load(homeAllInfoBean.getAppUserHome().getHomeCateLogo())
                                        .into(ivHomecateLogo);
                            }
                            tvZhuboNameUp.setText(homeAllInfoBean.getAppUserHome().getHomeName());
                            chatListAdapter.setZhuboUid(homeAllInfoBean.getAppUserHome().getUserId() + "");
                        }


                    }
                });
            }
        }

        /**
         * Accepts LiwuOptionBean and its nested classes (names with "$"), two-character primitive
         * array names such as "[I", and the listed String and boxed types. An object array such as
         * "[Ljava.lang.String;" is longer than two characters and is rejected.
         */
        private boolean isLiwuOptionClass(String name) {
            String beanName = LiwuOptionBean.class.getName();
            if (name.equals(beanName) || name.startsWith(beanName + "$")) {
                return true;
            }
            if (name.length() == 2 && name.charAt(0) == '[') {
                return true;
            }
            switch (name) {
                case "java.lang.String":
                case "java.lang.Number":
                case "java.lang.Integer":
                case "java.lang.Long":
                case "java.lang.Short":
                case "java.lang.Byte":
                case "java.lang.Double":
                case "java.lang.Float":
                case "java.lang.Boolean":
                case "java.lang.Character":
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRtmClient == null) {
                        return;
                    }
                    mRtmClient.getUserAttributes("" + member.getUserId(), new ResultCallback<List<RtmAttribute>>() {
                        @Override
                        public void onSuccess(List<RtmAttribute> rtmAttributes) {
                            if (rtmAttributes != null && rtmAttributes.size() > 0) {
                                RtmAttribute rtmAttribute = rtmAttributes.get(0);
                                CreateHomeMsgBean.DataBean bean = new CreateHomeMsgBean.DataBean();
                                bean.setId(Integer.parseInt(member.getUserId()));
                                bean.setContent(" 进入房间");
                                bean.setMessageType("JOIN_ROOM_MESSAGE");
                                bean.setUserName(rtmAttribute.getKey());
                                hideAudTime = 2;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tvAduJoin != null) {
                                            tvAduJoin.setText("欢迎" + rtmAttribute.getKey() + "进入房间");
                                        }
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
            });
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
        }

        @Override
        public void onMemberCountUpdated(int count) {

        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
            if (mRtmClient == null) {
                return;
            }
            userLevelMap.remove(member.getUserId());
            Log.e("userLevelMap", userLevelMap.size() + "---");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHomeHot();
                }
            });

        }

        @Override
        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember member) {

        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmImageMessage, RtmChannelMember member) {

        }
}

    /**
     * Listens to the app-wide RTM client for connection state and peer-to-peer texts.
     */
    class MyRtmClientListener implements RtmClientListener {

        @Override
        public void onConnectionStateChanged(final int state, final int reason) {
            runOnUiThread(() -> {
                switch (state) {
                    // An aborted connection shows the logout dialog and sets result 1.
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED:
                        //提示登出
                        showLoginOutDialog(true, isShowLogout);
                        setResult(1);

                        break;
                }
            });
        }

        //长链消息
        @Override
        public void onMessageReceived(final RtmMessage message, final String peerId) {
            // Peer texts are matched exactly against the admin texts this class sends through
            // sendPeerMessage.
            if (mRtmClient == null) {
                return;
            }
            final String msg = message.getText();
            Log.e(TAG, msg + "onMessageReceived" + peerId);
            Runnable deal = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Being kicked shows a toast, leaves both channels and closes the screen.
                        if (msg.equals("您已被主持移出房间")) {
                            Toast.makeText(YuleChatRoomActivity.this, "您已被主持移出房间", Toast.LENGTH_SHORT).show();
                            leavelChannel();
                            relesePara();
                        } else if (msg.equals("您已被主持禁言")) {
                            Toast.makeText(YuleChatRoomActivity.this, "您已被主持禁言", Toast.LENGTH_SHORT).show();
                            // Mute and mic flags are changed on roleDot, which isAllowMsg and
                            // isAllowMic read; a null roleDot throws into the catch.
                            roleDot.setIsSetMsgList(true);

                        } else if (msg.equals("您已被主持解除禁言")) {
                            Toast.makeText(YuleChatRoomActivity.this, "您已被主持解除禁言", Toast.LENGTH_SHORT).show();
                            roleDot.setIsSetMsgList(false);
                        } else if (msg.equals("您已被主持闭麦")) {
                            // Individual mic mute switches the role as well.
                            roleDot.setIsSetMicList(true);
                            Toast.makeText(YuleChatRoomActivity.this, "您已被主持闭麦", Toast.LENGTH_SHORT).show();
                            setBrocast(false);
                        } else if (msg.equals("您已被主持解除闭麦")) {
                            roleDot.setIsSetMicList(false);
                            Toast.makeText(YuleChatRoomActivity.this, "您已被主持解除闭麦", Toast.LENGTH_SHORT).show();
                            setBrocast(true);
                        } else if (msg.contains(":取消连麦")) {

                        } else if (msg.equals("您已被主持移出麦位")) {
                            // Being removed from a seat becomes audience and reloads the seats.
                            setBrocast(false);
                            httpGetMicList(false);
                        } else if (msg.equals("您已被主持下播")) {
                            // Being taken off as host switches to the audience layout and reloads
                            // room and seat info.
                            llBottomEdit.setVisibility(View.GONE);
                            rlBottomView.setVisibility(View.VISIBLE);
                            isBroadcast = "0";
                            setZhuchiAndJiabin();
                            setBrocast(false);
                            httpHomeInfoMaiwei();
                        } else if (msg.equals("您已被主持加入黑名单")) {
                            // A blacklisted user also leaves any seat, after a token call.
                            roleDot.setIsSetBlackList(true);
                            HttpGetTokenUtil httpGetToken = new HttpGetTokenUtil(YuleChatRoomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    httpDelMic(false);
                                }

                                @Override
                                public void fail() {

                                }
                            });
                            httpGetToken.httpGetToken();
                        } else if (msg.equals("您已被主持移出黑名单")) {
                            roleDot.setIsSetBlackList(false);
                        } else if (msg.contains("快来一起玩")) {

                        } else {
                            // Any other text counts as a private message and lights both red dots.
                            if (red_pot != null) {
                                red_pot.setVisibility(View.VISIBLE);
                            }
                            if (red_pot_au != null) {
                                red_pot_au.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }

                }
            };
            // Admin texts, starting with "您已被主持", are passed to ChatManager.whenRoomManager with
            // the room and sender before they run; others run on the UI thread directly.
            if (msg != null && msg.startsWith("您已被主持")) {
                mChatManager.whenRoomManager(homeId, peerId, deal);
            } else {
                runOnUiThread(deal);
            }
        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmImageMessage, String s) {

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onTokenExpired() {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }
    }
}
