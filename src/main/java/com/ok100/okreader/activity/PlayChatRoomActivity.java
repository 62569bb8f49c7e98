package com.ok100.okreader.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.ok100.message.ChatManager;
import com.ok100.oder.FiveDialogListener;
import com.ok100.okreader.OkChatManager;
import com.ok100.okreader.R;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.adapter.AdIconsAdapter;
import com.ok100.okreader.adapter.ChatListNewAdapter;
import com.ok100.okreader.adapter.CheduiListAdapter;
import com.ok100.okreader.adapter.EmojiPagerAdapter;
import com.ok100.okreader.adapter.PlayCheduiListAdapter;
import com.ok100.okreader.adapter.PlayLianmaiMineListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.HomeIconsBean;
import com.ok100.okreader.bean.MyRanksBean;
import com.ok100.okreader.bean.PayKtMsgBean;
import com.ok100.okreader.bean.SVGABean;
import com.ok100.okreader.dialog.ChatRoomLianmaiPeopleDialog;
import com.ok100.okreader.fragment.BiaoqingFragment;
import com.ok100.okreader.fragment.ShoucangFragment;
import com.ok100.okreader.model.bean.my.AllHomeGiftBean;
import com.ok100.okreader.model.bean.my.EmojiResultInfo;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.RoleDotBean;
import com.ok100.okreader.myinterface.CallVadioListener;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.view.svgaplayer.SVGAImageView;
import com.ok100.okreader.view.svgaplayer.SVGAParser;
import com.ok100.player.bean.SongListInfo;
import com.youth.banner.Banner;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    @BindView(R.id.tv_channel_number)
    TextView tvChannelNumber;
    @BindView(R.id.tv_zhubo_name_up)
    TextView tvZhuboNameUp;
    @BindView(R.id.ll_play_chatroom_join)
    LinearLayout llPlayChatroomJoin;
    @BindView(R.id.iv_bimai_au)
    ImageView ivBimaiAu;
    @BindView(R.id.iv_shangmai_au)
    ImageView ivShangmaiAu;
    @BindView(R.id.recycleview_chedui)
    RecyclerView recycleviewChedui;
    @BindView(R.id.iv_chat_room_notice)
    TextView ivChatRoomNotice;
    @BindView(R.id.ll_chedui_list)
    LinearLayout llCheduiList;
    @BindView(R.id.iv_lianmai_number)
    TextView ivLianmaiNumber;
    @BindView(R.id.tv_adu_join)
    TextView tvAduJoin;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_edittext_input)
    LinearLayout llEdittextInput;
    @BindView(R.id.iv_image_shoucang)
    ImageView iv_image_shoucang;
    @BindView(R.id.iv_image_biaoqing)
    ImageView iv_image_biaoqing;
    @BindView(R.id.iv_image_biaoqing1)
    ImageView iv_image_biaoqing1;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.tv_send_input)
    TextView tv_send_input;
    @BindView(R.id.cl_kt)
    FrameLayout cl_kt;
    @BindView(R.id.tv_receive_new_message)
    TextView tv_receive_new_message;
    @BindView(R.id.rl_show_liwu_content)
    RelativeLayout rlShowLiwuContent;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_home_id)
    TextView tvHomeId;
    @BindView(R.id.red_pot_au)
    View red_pot_au;
    @BindView(R.id.rl_all_bg)
    RelativeLayout rlAllBg;
    @BindView(R.id.tv_play_chatroom_create)
    TextView tvPlayChatroomCreate;
    @BindView(R.id.ll_bottom_edit)
    LinearLayout llBottomEdit;
    @BindView(R.id.iv_homecate_logo)
    ImageView ivHomecateLogo;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_play_chatroom_create)
    LinearLayout llPlayChatroomCreate;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;

    @BindView(R.id.ll_play_chatroom_liedui)
    LinearLayout llPlayChatroomLiedui;
    @BindView(R.id.iv_add_zhubo)
    ImageView ivAddZhubo;

    @BindView(R.id.tv_apply_mic_number)
    TextView tv_apply_mic_number;
    @BindView(R.id.recyclerView_maiwei)
    RecyclerView recyclerViewMaiwei;
    @BindView(R.id.recyclerView_zudui)
    RecyclerView recyclerViewZudui;
    @BindView(R.id.recycleview_ad_icon)
    RecyclerView recycleview_ad_icon;
    @BindView(R.id.ll_play_chatroom_likai)
    LinearLayout llPlayChatroomLikai;
    @BindView(R.id.iv_chedui_up)
    ImageView ivCheduiUp;
    @BindView(R.id.iv_choose_chat_room_close)
    ImageView ivChooseChatRoomClose;

    @BindView(R.id.dbg)
    ImageView dbg;

    @BindView(R.id.red_pot)
    View red_pot;
    @BindView(R.id.linearlayout1)
    LinearLayout linearlayout1;
    @BindView(R.id.iv_jingyin)
    ImageView iv_jingyin;
    @BindView(R.id.give_num)
    TextView giveNum;
    @BindView(R.id.rl_all_shouchong)
    RelativeLayout rl_all_shouchong;
    @BindView(R.id.rl_biaoqing)
    RelativeLayout rl_biaoqing;
    @BindView(R.id.tv_number_x)
    TextView tv_number_x;
    @BindView(R.id.iv_kt)
    ImageView iv_kt;
    @BindView(R.id.num_kt)
    TextView num_kt;
    @BindView(R.id.kt_count)
    TextView kt_count;
    @BindView(R.id.iv_bimai_broad)
    ImageView iv_bimai_broad;
    @BindView(R.id.ll_play_chatroom_start)
    LinearLayout llPlayChatroomStart;
    @BindView(R.id.ll_play_chatroom_jiesan)
    LinearLayout llPlayChatroomJiesan;
    @BindView(R.id.iv_chat_room_user_list)
    ImageView ivChatRoomUserList;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.iv_zhubo_up_head)
    ImageView ivZhuboUpHead; //主播头像
    @BindView(R.id.iv_piaoping_level)
    ImageView iv_piaoping_level;//主播票票等级
    @BindView(R.id.iv_zhubo_up_head_kuang)
    ImageView iv_zhubo_up_head_kuang;//音波
    @BindView(R.id.iv_shouchong_image)
    ImageView iv_shouchong_image;
    @BindView(R.id.tv_show_liwu_title1)
    TextView tv_show_liwu_title1;
    @BindView(R.id.tv_show_liwu_content1)
    TextView tv_show_liwu_content1;
    @BindView(R.id.tv_show_liwu_title2)
    TextView tv_show_liwu_title2;
    @BindView(R.id.tv_show_liwu_content2)
    TextView tv_show_liwu_content2;
    @BindView(R.id.tv_show_liwu_title3)
    TextView tv_show_liwu_title3;
    @BindView(R.id.tv_show_liwu_content3)
    TextView tv_show_liwu_content3;
    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.imageview3)
    ImageView imageview3;
    @BindView(R.id.banner_huodong)
    Banner banner_huodong;
    @BindView(R.id.tv_show_liwu_content4)
    TextView tv_show_liwu_content4;
    @BindView(R.id.imageview6)
    ImageView imageview6;
    @BindView(R.id.imageview7)
    ImageView imageview7;
    @BindView(R.id.imageview4)
    ImageView imageview4;
    @BindView(R.id.imageview5)
    ImageView imageview5;
    @BindView(R.id.guard_num)
    TextView guardNum;
    @BindView(R.id.iv_show_liwu_head)
    ImageView ivShowLiwuHead;
    @BindView(R.id.tv_show_liwu_name)
    TextView tvShowLiwuName;
    @BindView(R.id.tv_show_liwu_number)
    TextView tvShowLiwuNumber;
    @BindView(R.id.iv_show_liwu_icon)
    ImageView ivShowLiwuIcon;
    @BindView(R.id.viewpager_biaoqing)
    ViewPager viewpager_biaoqing;

/**
 * Static field, so one value is shared by every instance of this activity and outlives any single
 * one. It starts as false.
 */
public static boolean isJingyin;
    private ChatManager mChatManager;
    private RtcManager mRtcManager;
    private CountDownTimer timer;
    /**
     * Starts as an empty list rather than null, so it can be read before any data arrives.
     */
    List<CreateHomeMsgBean.DataBean> adapterList = new ArrayList<>();
    ChatListNewAdapter chatListAdapter;
    Map<String,Integer> emoji_map;

    CheduiListAdapter cheduiListAdapter;
    AdIconsAdapter adIconsAdapter;
    PlayCheduiListAdapter playCheduiListAdapter;
    PlayLianmaiMineListAdapter playLianmaiListAdapter;

    private String TAG = "PlayChatRoomActivity";
    /**
     * Static field that holds whichever instance last assigned it, not necessarily the one
     * currently on screen.
     */
    public static PlayChatRoomActivity playChatRoomActivity;
    /**
     * The id and name strings start empty rather than null, so string calls on them cannot throw
     * before real values are set.
     */
    private String userid = "";
    private String homeName = "";
    public String homeId = "";
    public String cheduiId = "";
    public String chatName = "直播间";
    public String chatRoomBgUrl = "https://cdn.example/images/chat_room_bg.jpg";
    public String chatRoomTitleBgUrl = "";
    public String chatNoticeTitle = "";
    public String chatNoticeContent = "";
    public int mRole = 1;
    public boolean isAcitvity = true;
    private int maiweiNumber = 4;
    public int choosePicType;
    /**
     * Blank final field. Java requires every constructor to assign it exactly once, and the value
     * cannot change after that.
     */
    public final int REQUEST_CODE_CHEDUI;
    private EmojiPagerAdapter mPagerAdapter;
    private static final int REQUEST_PERMISSION_CODE = 101;
    public static final int jianPanTime = 20;
    /**
     * Activity request codes must fit in the lower 16 bits (0 to 65535), and 10001 does.
     */
    public static final int REQUEST_DIALOG_PERMISSION = 10001;
    /**
     * Shares the value 10001 with REQUEST_DIALOG_PERMISSION, so code that matches on the number
     * alone cannot tell the two apart.
     */
    private static final int MSG_TIME = 10001;
    int loopCount = -1;
    boolean shouldLoop;
    boolean replaceMic;
    private RtmClient mRtmClient;
    /**
     * Static field that holds a single listener for all instances. Assigning it replaces the
     * previous listener.
     */
    public static FinishListener myFinishListener;
    private RtmClientListener mClientListener;
    private RtmChannel mRtmChannel;
    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList;
    public int LIANMAISTATE;
    int endTime;
    public int hideAudTime;
    String homeMicStatus;
    String homeIsMicOpen;
    public boolean homeGiftIsOpen;
    private String DOWNLOAD_PATH;
    public String isBroadcast;
    public String myCheduiId;
    String loactionxx;
    private boolean zhuboUi;
    public boolean isXuanting;
    private HashMap<String, Integer> userLevelMap;
    public boolean isNowXiaodui;
    public int keyBoardheight;
    public boolean isClickBiaoqiao;
    public boolean isWelcome;
    public boolean isLogin;
    private File savePhoto;
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 相册选择
    RtmCallManager rtmCallManager;
    private RtcEngine mRtcEngine;
    LocalInvitation invitationAud;
    ChatRoomLianmaiPeopleDialog chatRoomLianmaiPeopleDialog;
    SongListInfo songListInfo;
    private Button btn_photo_cancel,btn_camera,btn_local;
    public String gameListValue;
    private   static  final  int  PERMISSION_REQ_ID_RECORD_AUDIO  = 22 ;
    public  String  homeCate;
    /**
     * Boxed type that defaults to null. Unboxing it to an int before it is assigned throws a
     * NullPointerException.
     */
    Integer fristUserId;
    /**
     * Boxed Boolean that defaults to null. Using it in a condition before it is assigned throws a
     * NullPointerException.
     */
    Boolean isShowLogout;
    ArrayList<RtmAttribute> rtmAttributeList;
    public boolean isGetChannelNumber;
    String ranksTitle;
    /**
     * Callback with one no-argument method, used through the static myFinishListener.
     */
    public  interface FinishListener {
        void isFinish();
    }
    Animation animationIn,animationOut;
    private BiaoqingFragment fragment1;
    private ShoucangFragment fragment2; // 收藏Fragment
    private BiaoqingFragment fragment3; // 表情Fragment
    private List<PayKtMsgBean.GiftOpenBean> ktlist;
    List<EmojiResultInfo.DataBean> emojiConfigBean;
    /**
     * A cancelled Timer accepts no new tasks, so restarting needs a new Timer.
     */
    private Timer timerStartTime;
    /**
     * A TimerTask can be scheduled only once. Scheduling the same instance again throws
     * IllegalStateException, so each restart needs a new task.
     */
    private TimerTask timerTask;

    CallVadioListener callVadioListener;
    private  FiveDialogListener  fiveDialogListener;
SVGAImageView animationView;
    SVGAParser svgaParser;
    public ArrayList<AllHomeGiftBean> quanzhianGiftList;
    public ArrayList<SVGABean> giftUrlList;
    MyRanksBean.DataBean myNewCheduidata;
    RoleDotBean roleDot;
    HomeInfoBean.DataBean homeAllInfoBean;
    OkChatManager okChatManager;
    private boolean isLoadAnimation;
    private FloatUtils.PlayerListener playerListener;
    private Handler handler;
    HomeIconsBean.DataBean homeIconsBean;
    /**
     * Boxed Boolean that defaults to null, so a bare `if (timeIsRuning)` before assignment throws
     * a NullPointerException.
     */
    private Boolean timeIsRuning;
    private boolean isRecording;
    private int maxSelectNum;
    String[] upImageUrl;
    int sendMessageNumber;
    int sendMessageStop;
    public boolean isLengquanIng;
    public boolean messageTimerStart;
    private CountDownTimer messageTimer;
    /**
     * Boxed Long that defaults to null. Arithmetic on it before assignment throws a
     * NullPointerException.
     */
    Long timecc;

    /**
     * Blank final field. Every constructor must assign it, so the handler reference is fixed for
     * the life of the instance.
     */
    private final IRtcEngineEventHandler mRtcEventHandler;

}
