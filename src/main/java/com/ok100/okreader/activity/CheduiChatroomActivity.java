package com.ok100.okreader.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.message.ChatManager;
import com.ok100.message.bean.MessageBeanSend;
import com.ok100.oder.OderUserBean;
import com.ok100.okreader.App;
import com.ok100.okreader.OkChatManager;
import com.ok100.okreader.R;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.adapter.ChatListNewAdapter;
import com.ok100.okreader.adapter.EmojiPagerAdapter;
import com.ok100.okreader.adapter.PlayCheduiListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.AppUserCollectBean;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.BaseEmojiBean;
import com.ok100.okreader.bean.CheduiUserListBean;
import com.ok100.okreader.bean.CollectAddBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.MineData;
import com.ok100.okreader.bean.MyRanksBean;
import com.ok100.okreader.bean.PayBagMsgBean;
import com.ok100.okreader.bean.PayOpenBagBean;
import com.ok100.okreader.bean.PayOpenBagMsgBean;
import com.ok100.okreader.bean.PayOpenKtMsgBean;
import com.ok100.okreader.bean.SVGABean;
import com.ok100.okreader.bean.SocketEmojiBean;
import com.ok100.okreader.bean.SocketMsgBean;
import com.ok100.okreader.bean.SocketMsgUserBean;
import com.ok100.okreader.bean.UserLableListBean;
import com.ok100.okreader.dialog.ChatRoomLianmaiAudDialog;
import com.ok100.okreader.dialog.ChatRoomNoticeDialog;
import com.ok100.okreader.dialog.ChatRoomUserListDialog;
import com.ok100.okreader.dialog.ChooseImageSaveTypeNew;
import com.ok100.okreader.dialog.CustomerDialog;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.dialog.GetOfferBagPersonNewDialog;
import com.ok100.okreader.dialog.GetOfferBlackBagNewDialog;
import com.ok100.okreader.dialog.HeadViewChatRoomNewDialog;
import com.ok100.okreader.dialog.HeadViewGuardDialog;
import com.ok100.okreader.dialog.HeadViewPlayerRankDialog;
import com.ok100.okreader.dialog.NameGiftDialog;
import com.ok100.okreader.fragment.BiaoqingFragment;
import com.ok100.okreader.fragment.ShoucangFragment;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.AesResultBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DelHomeMessageBean;
import com.ok100.okreader.model.bean.my.DeleteMessageJsonBean;
import com.ok100.okreader.model.bean.my.DisBanderRanksBean;
import com.ok100.okreader.model.bean.my.EmojiResultInfo;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.LiwuOptionBean;
import com.ok100.okreader.model.bean.my.RtmTokenBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.pictureutil.GlideEngine;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.AEScbcUtil;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.FileSaveUtil;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.OnRecyclerViewScrollListener;
import com.ok100.okreader.utils.ScreenUtils;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.SoftKeyBoardListener;
import com.ok100.okreader.view.GifImageView;
import com.ok100.okreader.view.svgaplayer.SVGACallback;
import com.ok100.okreader.view.svgaplayer.SVGAImageView;
import com.ok100.okreader.view.svgaplayer.SVGAParser;
import com.ok100.okreader.view.svgaplayer.SVGAVideoEntity;
import com.ok100.player.okhttp.Model.Progress;
import com.ok100.player.okhttp.OkHttpProxy;
import com.ok100.player.okhttp.listener.UploadListener;
import com.shan.socket.SocketIOListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import share.sss.com.emoji.lib.EmojiUtils;

/**
 * The BookShelfContract.View callbacks below are all empty. Every network call this screen makes
 * goes straight through RemoteRepository with RxJava, subscribing on the io scheduler and
 * observing on the main thread so that results can touch views directly.
 */
public class CheduiChatroomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {


    @BindView(R.id.tv_channel_number)
    TextView tvChannelNumber;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.iv_chat_room_user_list)
    ImageView ivChatRoomUserList;
    @BindView(R.id.viewpager_biaoqing)
    ViewPager viewpager_biaoqing;
    @BindView(R.id.iv_chat_room_notice)
    ImageView ivChatRoomNotice;
    @BindView(R.id.iv_choose_chat_room_close)
    ImageView ivChooseChatRoomClose;
    @BindView(R.id.linearlayout1)
    LinearLayout linearlayout1;
    @BindView(R.id.recyclerView_maiwei)
    RecyclerView recyclerViewMaiwei;
    @BindView(R.id.relativalayout)
    RelativeLayout relativalayout;
    @BindView(R.id.relativalayout1)
    RelativeLayout relativalayout1;
    @BindView(R.id.tv_home_id)
    TextView tvHomeId;
    @BindView(R.id.ll_edittext_input)
    LinearLayout llEdittextInput;
    /**
     * h_gif1 and h_img1 are the captain's emoji slots in the header. setMaiEmpgji passes them to
     * setResultEmoji when the roll emoji comes from the user held in remove.
     */
    @BindView(R.id.gif1)
    GifImageView h_gif1;
    @BindView(R.id.img1)
    ImageView h_img1;
    /**
     * This is the floating gift banner. ShowGiftView fills it and slides it in, and a countdown
     * thread driven by endTime hides it again.
     */
    @BindView(R.id.rl_show_liwu_content)
    RelativeLayout rlShowLiwuContent;
    @BindView(R.id.tv_show_liwu_content)
    TextView tvShowLiwuContent;
    @BindView(R.id.tv_show_liwu_name)
    TextView tvShowLiwuName;
    @BindView(R.id.tv_show_liwu_number)
    TextView tvShowLiwuNumber;
    @BindView(R.id.iv_show_liwu_icon)
    ImageView ivShowLiwuIcon;
    @BindView(R.id.iv_show_liwu_head)
    ImageView ivShowLiwuHead;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.rl_all_bg)
    RelativeLayout rlAllBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_adu_join)
    TextView tvAduJoin;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_people_photo)
    ImageView ivPeoplePhoto;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.iv_homecate_logo)
    ImageView ivHomecateLogo;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    /**
     * The "new messages" indicator. It is shown only while isXuanting is true, meaning the user
     * has scrolled up away from the newest chat line. It is hidden again on reaching the bottom or
     * on tapping it.
     */
    @BindView(R.id.tv_receive_new_message)
    TextView tv_receive_new_message;
    @BindView(R.id.iv_image_biaoqing)
    ImageView iv_image_biaoqing;
    @BindView(R.id.iv_image_biaoqing1)
    ImageView iv_image_biaoqing1;
    @BindView(R.id.iv_image_shoucang)
    ImageView iv_image_shoucang;
    /**
     * The emoji panel container. Its height is set once to the first keyboard height reported by
     * setSoftKeyBoardListener, so the panel fills the space the keyboard occupied.
     */
    @BindView(R.id.rl_biaoqing)
    RelativeLayout rl_biaoqing;
    @BindView(R.id.iv_maikefeng)
    ImageView ivMaikefeng;
    @BindView(R.id.iv_yinliang)
    ImageView ivYinliang;
    @BindView(R.id.iv_youxi)
    ImageView ivYouxi;
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    /**
     * The leave and disband buttons start hidden. httpGetRanks makes exactly one of them visible:
     * disband if the local user is the first roster entry (the captain), leave otherwise.
     */
    @BindView(R.id.ll_play_chatroom_likai)
    LinearLayout llPlayChatroomLikai;
    @BindView(R.id.ll_play_chatroom_jiesan)
    LinearLayout llPlayChatroomJiesan;
    /**
     * Shows the ranksTitle intent extra when httpHomeInfo succeeds and the extra is non-empty.
     */
    @BindView(R.id.tv_zhubo_name_up)
    TextView tvZhuboNameUp;
    @BindView(R.id.iv_zhubo_up_head)
    ImageView ivZhuboUpHead;
    @BindView(R.id.iv_liwu)
    ImageView ivLiwu;

    @BindView(R.id.iv_add_zhubo)
    ImageView ivAddZhubo;
    @BindView(R.id.tv_send_input)
    TextView tv_send_input;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    private EmojiPagerAdapter mPagerAdapter;
    /**
     * animationView is looked up with findViewById inside loadAnimation each time an SVGA
     * animation is queued or played.
     */
    SVGAImageView animationView;
    /**
     * okChatManager is the app-wide socket manager. goHome stores it here and registers
     * socketIOListener on it, so that onDestroy can unregister the same listener instance.
     */
    OkChatManager okChatManager;
    SocketIOListener socketIOListener;
    /**
     * The three pager fragments are cached, so repeated getFragments calls return the same
     * instances instead of building new ones.
     */
    private ShoucangFragment fragment2;
    private BiaoqingFragment fragment1;
    private BiaoqingFragment fragment3;
    private Button btn_camera;
    private Button btn_local;
    private Button btn_photo_cancel;
    /**
     * These slide animations are reloaded from resources by initAnimations_One on every
     * ShowGiftView call and are used for the gift banner's entry and exit.
     */
    Animation animationOut;
    Animation animationIn;
    /**
     * Created lazily in goHome on the UI thread, so the runnables it delays there run on the UI
     * thread too.
     */
    private Handler handler;
    /**
     * The squad id from the intent. It names the RTC and RTM channels and the socket room, and it
     * is sent as the id in squad chat, disband and gift requests.
     */
    public String cheduiId;
    /**
     * mChatManager is the shared RTM manager from App, and mRtmClient is its client. mRtmChannel
     * is created by createChancel and left and released in onDestroy.
     */
    private ChatManager mChatManager;
    private RtmClient mRtmClient;
    private RtmChannel mRtmChannel;
    private RtmClientListener mClientListener;
    RtmCallManager rtmCallManager;
    RemoteInvitation mRemoteInvitation;
    LocalInvitation mlocalInvitation;

    /**
     * The home owner's user id taken from home info. It is passed to the red-packet float card in
     * getRedPackt.
     */
    private String userid = "";
    private String homeName = "";
    /**
     * Read from the intent first, then overwritten by httpHomeInfo with the id the server returns.
     * Later requests such as ranks, leave and disband use whichever value is current.
     */
    private String homeId = "";
    /**
     * The number of seconds the gift banner stays up. ShowGiftView sets it to 5 on every gift, and
     * the banner thread decrements it once per second until it reaches 0.
     */
    int endTime = 0;
    PlayCheduiListAdapter playCheduiListAdapter;
    ChatListNewAdapter chatListAdapter;
    private String TAG = "CheduiChatroomActivity";

    /**
     * The Agora client role passed to setClientRole. It is 1 (broadcaster) while in the squad
     * channel and 2 (audience) after joinChannel moves back to the home channel.
     */
    public int mRole = 1;
    private ChatRoomLianmaiAudDialog chatRoomLianmaiAudDialog;

    String isBroadcast = "0";
    private String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath();
    /**
     * Backing list of chatListAdapter. refulsChatList appends to it and scrolls using its size, so
     * it must stay the same list object the adapter was given.
     */
    List<CreateHomeMsgBean.DataBean> adapterList = new ArrayList<>();
    public String chatName = "直播间";
    public String chatRoomBgUrl = "https://cdn.example/images/1594624578437_4Um3O1.jpg";
    public String chatRoomTitleBgUrl = "";
    public String chatNoticeTitle = "";
    public String chatNoticeContent = "";
    String homeMicStatus = "0";
    int loopCount = -1;
    boolean shouldLoop = false;
    boolean replaceMic = false;
    /**
     * Set to 2 when a member join welcome is shown in onMemberJoined.
     */
    public int hideAudTime=0;
    private RtcManager mRtcManager;

    /**
     * The full home info from httpHomeInfo. showNoticPow returns early until it is set, and the
     * notice dialog edits its title and brief in place.
     */
    HomeInfoBean.DataBean homeAllInfoBean;

    SVGAParser svgaParser;

    /**
     * The roster's first detail entry, split off from the grid. It is the captain shown in the
     * header (tvName, ivPeople), and it decides who may long-press to remove members. It stays
     * null until httpGetRanks or a roster message supplies one.
     */
    CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean remove;

    /**
     * Passed to setResultEmoji as the timer to cancel before a new header emoji starts playing.
     */
    CountDownTimer countDownTimer1;

    /**
     * The emoji label/URL table. It is taken from the App cache when present, otherwise fetched by
     * httpEmojiConfig. setMaiEmpgji drops roll messages while it is null.
     */
    List<EmojiResultInfo.DataBean> emojiConfigBean;

    /**
     * Maps an emoji preContent label to a drawable resource id. Taken from App in setMaiEmpgji.
     */
    Map<String, Integer> emoji_map;

    /**
     * True while this user is still in the squad. Leave, disband and roster-drop paths clear it
     * before rejoining the home channel, after which roster, chat and gift messages on the channel
     * are no longer acted on.
     */
    public boolean isAcitvity=true;
    /**
     * Roster entries from httpGetRanks. The list is only ever appended to, so a repeated fetch
     * (for example after CHANGE_CHAT_BG) adds the members again. Index 0 of the first load is the
     * captain, and the leave and disband decisions scan it for the local user id.
     */
    List<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> arrayList = new ArrayList<>();

    /**
     * Duration in milliseconds of the input bar's slide-up animation, used when the keyboard
     * appears.
     */
    public final static int jianPanTime = 20;

    public String homeCate;

    private RtcEngine mRtcEngine;

    String rtcToken = "";

    /**
     * The microphone and speaker switches mirror enableLocalAudio and muteAllRemoteAudioStreams.
     * youxiSwitch (game mode) forces both off together, and turning it off forces both back on.
     */
    public boolean maikefengSwitch = true;

    public boolean yinliangwitch = true;

    public boolean youxiSwitch = false;

    /**
     * True after the user drags the chat list toward older lines. While it is set, refulsChatList
     * does not auto-scroll and incoming messages show the new-message indicator.
     */
    public boolean isXuanting = false;
    /**
     * Recorded once, from the first keyboard show event. A value of 0 means no height has been
     * measured yet.
     */
    public int keyBoardheight = 0;
    /**
     * Set when the emoji button hides the keyboard, so that the next keyboard-hide event keeps the
     * input bar visible. The emoji panel takes the keyboard's place. The flag is cleared on every
     * hide.
     */
    public boolean isClickBiaoqiao = false;



    /**
     * maiweiList is the grid adapter's own data and excludes the captain. allUserBean is the full
     * roster including the captain, used as gift recipients and for the activity result.
     * allMaiweiListBean is another full copy written by notifyPlayChatroomAdapter.
     */
    List<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> maiweiList = new ArrayList<>();
    List<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> allUserBean = new ArrayList<>();
    List<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> allMaiweiListBean = new ArrayList<>();
/**
 * RTC event callbacks for the squad channel. initializeEngine registers this handler with the
 * shared RtcManager, and it is unregistered when the user returns to the home channel or the
 * activity is destroyed.
 */
private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
    @Override
    public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
        // Agora delivers these callbacks off the UI thread, so the work is posted with
        // runOnUiThread.
        CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRtmClient == null) {
                    return;
                }
                // Only a failure of this attribute lookup is acted on, and it is just logged. A
                // successful result is not used.
                mRtmClient.getUserAttributes("" + uid, new ResultCallback<List<RtmAttribute>>() {
                    @Override
                    public void onSuccess(List<RtmAttribute> responseInfo) {

                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        Log.e("setLocalUserAttributes", errorInfo.getErrorDescription());
                    }
                });

                // Masking with 0xFFFFFFFFL prints the int uid as unsigned. For example, uid -1 is
                // logged as 4294967295.
                Log.e("agora", "Join channel success, uid: " + (uid & 0xFFFFFFFFL));
            }
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("agora", "User offline, uid: " + (uid & 0xFFFFFFFFL));
            }
        });
    }

    @Override
    public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, final int totalVolume) {
        for (final AudioVolumeInfo audioVolumeInfo : speakers) {
            if (audioVolumeInfo.uid == 0) {
                if (totalVolume > 50) {
                    CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The local user's own id comes from preferences. A missing value
                            // reads as 0, which matches no real grid member, so the header
                            // animation plays instead.
                            Integer integer_locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                            boolean isShowCaijue = true;
                            for (int i = 0; i < maiweiList.size(); i++) {
                                CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean bean = maiweiList.get(i);
                                if (bean != null) {
                                    if (bean.getUserId() == (integer_locationUserId)) {
                                        // getViewByPosition returns null for grid cells that are
                                        // not currently bound, which is why the view is
                                        // null-checked before animating.
                                        LottieAnimationView lottieAnimationView = (LottieAnimationView) playCheduiListAdapter.getViewByPosition(recyclerViewMaiwei, i, R.id.lottieAnimationView);
                                        // Skipping cells whose animation is already running keeps
                                        // indications that arrive every 500 ms from restarting the
                                        // Lottie clip.
                                        if (lottieAnimationView != null && !lottieAnimationView.isAnimating()) {
                                            lottieAnimationView.playAnimation();
                                        }
                                        isShowCaijue = false;
                                    }
                                }
                            }
                            // isShowCaijue stays true when no grid cell matched. The captain is
                            // never in maiweiList, so the header's lottieAnimationView field plays
                            // for the captain and for anyone else not found in the grid.
                            if (isShowCaijue) {
                                // This refers to the header field. The variable of the same name
                                // inside the loop above is a local that shadows it only within
                                // that block.
                                if (lottieAnimationView != null && !lottieAnimationView.isAnimating()) {
                                    lottieAnimationView.playAnimation();
                                }
                            }
                        }
                    });
                }
            } else {

                CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isShowCaijue = true;
                        for (int i = 0; i < maiweiList.size(); i++) {
                            CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean bean = maiweiList.get(i);

                            if (bean != null) {
                                // Grid user ids and Agora uids are compared directly as ints. This
                                // works because joinChannel passes the numeric local user id as
                                // the RTC uid.
                                if (bean.getUserId() == (audioVolumeInfo.uid)) {
                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) playCheduiListAdapter.getViewByPosition(recyclerViewMaiwei, i, R.id.lottieAnimationView);
                                    if (lottieAnimationView != null && !lottieAnimationView.isAnimating()) {
                                        lottieAnimationView.playAnimation();
                                    }
                                    isShowCaijue = false;

                                }

                            }
                        }
                        if (isShowCaijue) {

                            if (lottieAnimationView != null && !lottieAnimationView.isAnimating()) {
                                lottieAnimationView.playAnimation();
                            }

                        }
                    }
                });

            }

        }
    }

    // Agora warns before the token expires. httpRenewToken fetches a fresh token for cheduiId and
    // hands it to renewToken without leaving the channel.
    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        Log.e("mRtcEventHandler", "onTokenPrivilegeWillExpire");
        httpRenewToken();
    }


};

    /**
     * Disbands the squad on the server. On errno 0 it clears isAcitvity and calls
     * httpGetRtcToken(""), which rejoins the home channel and finishes this screen with the roster
     * result. Any other errno only shows the server message.
     */
    private void httpDisbandedRanks() {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("homeId",homeId);
        jsonObject.addProperty("id",cheduiId);
        Log.e("1111",jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // RxJava sends the request on the io scheduler and delivers onSuccess on the main thread,
        // so the toasts and flag changes below run on the UI thread.
        RemoteRepository.getInstance().getApi().disbandedRanks(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();


                            DisBanderRanksBean bean = JSON.parseObject(string, DisBanderRanksBean.class);
                            String errmsg = bean.getErrmsg();

                            // A parse failure of the body is swallowed by the empty catch below,
                            // leaving the user in the squad with no message.
                            if (bean.getErrno() == 0) {
                                Toast.makeText(CheduiChatroomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                                isAcitvity=false;
                                httpGetRtcToken("");

                            } else {
                                Toast.makeText(CheduiChatroomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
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

    /**
     * Joins the socket room named packPath through the shared OkChatManager and registers a
     * listener for it. The listener turns only MSG_USER_ROLL_TEXT messages into chat and emoji
     * updates, handing each to setMaiEmpgji 200 ms later on the UI thread.
     */
    private void goHome(String packPath, Activity activity) {
        Log.e("=======", "-----");
        if (handler == null) {
            handler = new Handler();
        }
        // Stored in the field so onDestroy can call leaveHome and unregister exactly this
        // listener.
        okChatManager = ((App) App.getContext()).getOkChatManager();
        okChatManager.goHome(packPath, activity);
        socketIOListener = new SocketIOListener() {
            @Override
            public void onConnectionStateChanged(final int connectionState, final String debug) {
                Log.e("=======", connectionState + "-----" + debug);
            }

            @Override
            public void onMessageReceived(final int connectionState, final String messagePack, String message) {
                try {
                    Log.e("=======", connectionState + "-----" + message);
                    SocketMsgBean socketMsgBean = JSON.parseObject(message, SocketMsgBean.class);
                    // Messages that fail to map, or that carry no data, are dropped before
                    // anything is scheduled.
                    if (socketMsgBean == null) {
                        return;
                    }

                    if (socketMsgBean.getData() == null) {
                        return;
                    }

                    // The handler belongs to the UI thread, so the delayed runnable can safely
                    // touch the chat and grid adapters.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            String msgType = socketMsgBean.getMsgType();
                            // The string type is mapped to a switch index. Any type other than
                            // MSG_USER_ROLL_TEXT leaves i at -1 and nothing happens.
                            int i = -1;
                            if (msgType.equals("MSG_USER_ROLL_TEXT")) {
                                i = 0;
                            }
                            switch (i) {
                                case 0:
                                    // The empty DataBean built above is filled in by setMaiEmpgji
                                    // from the raw message JSON.
                                    setMaiEmpgji(dataBean, message);
                                    break;
                            }
                        }
                    }, 200);
                } catch (Exception e) {
                    Log.e("aaa", String.valueOf(e.getMessage()));
                }
            }
        };
        okChatManager.registerListener(socketIOListener);
    }

    /**
     * Builds the three-page emoji pager: first emoji set, second emoji set, favourites. It also
     * keeps the three tab icons in step with the selected page.
     */
    private void initViewPager() {
        mPagerAdapter = new EmojiPagerAdapter(getSupportFragmentManager(), getFragments());
        viewpager_biaoqing.setAdapter(mPagerAdapter);
        //  设置当前的fragment
        viewpager_biaoqing.setCurrentItem(0);
        // The second getFragments call returns the same cached fragments, so the limit is 3 and
        // all three pages stay alive instead of being recreated on swipe.
        viewpager_biaoqing.setOffscreenPageLimit(getFragments().size());
        //切换监听
        viewpager_biaoqing.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 highlights the first emoji tab and page 1 the second. Any other position,
                // which in practice is 2, highlights favourites.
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
     * Creates the two BiaoqingFragment pages and the ShoucangFragment once and wires their click
     * callbacks into this screen. The list order (fragment1, fragment3, fragment2) fixes the page
     * indexes that onClick and onPageSelected rely on.
     */
    public List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragment1 = (null == fragment1) ? new BiaoqingFragment() : fragment1;
        fragment3 = (null == fragment3) ? new BiaoqingFragment() : fragment3;
        fragment2 = (null == fragment2) ? new ShoucangFragment() : fragment2;
        // The "teshu" argument tells the two BiaoqingFragment instances apart: "0" for the first
        // page and "1" for the second. The favourites fragment gets no arguments.
        Bundle bundle = new Bundle();
        bundle.putString("teshu", "0");
        Bundle bundle1 = new Bundle();
        bundle1.putString("teshu", "1");
        fragment3.setArguments(bundle1);
        fragment1.setArguments(bundle);
        fragmentList.add(fragment1);
        fragmentList.add(fragment3);
        fragmentList.add(fragment2);
        fragment1.setOnEmojiItemClick(new BiaoqingFragment.OnEmojiItemClick() {
            @Override
            public void click(String emojititle) {
                // Rebuilds the whole text as existing text plus the emoji title, run through
                // EmojiUtils to render emoji spans. For example, "hi" plus a title becomes
                // "hi<title>" re-rendered as spans.
                edittext.setText(EmojiUtils.getEmotionContent(CheduiChatroomActivity.this, edittext, edittext.getText().toString() + emojititle));
                //设置光标位置
                Editable etable = edittext.getText();
                // setText puts the cursor back at the start, so it is moved to the end to let the
                // next emoji or typed character append.
                Selection.setSelection(etable, etable.length());
            }

            @Override
            public void clickGif(String gifContent) {
                // A GIF emoji is sent at once as its own message through httpCreateHomeMsgEmoji.
                // It bypasses the text box, which is why the keyboard and input bar are closed
                // first.
                if (!TextUtils.isEmpty(gifContent)) {
                    hideKeyboard(edittext.getWindowToken());
                    llEdittextInput.setVisibility(View.GONE);
                    httpCreateHomeMsgEmoji(gifContent);
                }
            }
        });
        fragment3.setOnEmojiItemClick(new BiaoqingFragment.OnEmojiItemClick() {
            @Override
            public void click(String emojititle) {
                edittext.setText(EmojiUtils.getEmotionContent(CheduiChatroomActivity.this, edittext, edittext.getText().toString() + emojititle));
                //设置光标位置
                Editable etable = edittext.getText();
                Selection.setSelection(etable, etable.length());
            }

            @Override
            public void clickGif(String gifContent) {
                if (!TextUtils.isEmpty(gifContent)) {
                    hideKeyboard(edittext.getWindowToken());
                    llEdittextInput.setVisibility(View.GONE);
                    httpCreateHomeMsgEmoji(gifContent);
                }
            }
        });
        fragment2.setOnEmojiItemClick(new ShoucangFragment.OnImageItemClick() {
            @Override
            public void click(AppUserCollectBean picurl) {
                hideKeyboard(edittext.getWindowToken());
                llEdittextInput.setVisibility(View.GONE);
                // Saved favourites are re-sent as image messages (type "2") with the stored size.
                // Height is passed before width to match httpCreateHomeImageMsg's parameter order.
                httpCreateHomeImageMsg(picurl.getUrl(), "2", picurl.getHeight(), picurl.getWidth());
            }
        });
        return fragmentList;
    }


    /**
     * Runs the room setup after the base class. The emoji pager is built, then gotoCreateHome
     * starts the permission, home-info, token and join chain. The header Lottie is prepared to
     * play one pass per trigger, the chat list gets its top fade, and a local welcome line is
     * added about 100 ms later.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void processLogic() {
        super.processLogic();

        initViewPager();
        gotoCreateHome();

        lottieAnimationView.setAnimation("head_bg.json");
        lottieAnimationView.loop(false);


        doTopGradualEffect();

        // The welcome line is added from a short-lived thread that sleeps 100 ms and then posts
        // back to the UI thread. The append therefore happens after the current setup pass has
        // returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(100);
                CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        huanyingMessage();
                    }
                });
            }
        }).start();
    }
/**
 * Holds the id returned by saveLayer in the decoration's onDraw, so that onDrawOver can restore
 * exactly that layer.
 */
int layerId;

    /**
     * Fades the top of the chat list. onDraw opens an offscreen layer before the items are drawn,
     * and onDrawOver paints a DST_IN gradient mask over it. The gradient runs from alpha 0 at y=0
     * to opaque at y=100 and is clamped beyond that. Items are invisible at the very top, half
     * visible around y=50, and fully visible from y=100 down.
     */
    public void doTopGradualEffect() {
        if(recycleview==null){
            return;
        }
        Paint mPaint = new Paint();
        // DST_IN keeps the already-drawn item pixels, scaled by the mask's alpha, so the mask's
        // own colour never shows, only its transparency.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfermode);
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, 100, new int[]{0, 0xff000000,}, null, Shader.TileMode.CLAMP);//渐变
        recycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                // The xfermode and shader are set again on every frame because the end of this
                // method clears the xfermode.
                mPaint.setXfermode(xfermode);
                mPaint.setShader(linearGradient);
                // The rect is 200 px tall, but with CLAMP everything past y=100 takes the
                // gradient's last, opaque colour. The band from 100 to 200 therefore leaves the
                // items unchanged.
                c.drawRect(0, 0, parent.getRight(), 200, mPaint);
                // Cleared so that the paint holds no xfermode when the next onDraw passes it to
                // saveLayer.
                mPaint.setXfermode(null);
                // Composites the masked layer onto the real canvas. It depends on onDraw having
                // called saveLayer earlier in the same frame so that layerId is current.
                c.restoreToCount(layerId);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // The layer covers the whole RecyclerView, so every item drawn afterwards lands in
                // it and is later masked.
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }
    /**
     * Adds a local-only WECOME_MESSAGE entry to the chat list. It is never sent to the channel, so
     * each user sees only their own copy.
     */
    public void huanyingMessage() {
        CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
        dataBean.setContent("温馨提示：为了营造合法健康的网络环境，连麦发言和评论中严禁包含低俗、暴力、色情违法等内容，官方24小时巡查，如遇以上行为及时举报。请文明互动哦~");
        dataBean.setMessageType("WECOME_MESSAGE");
        refulsChatList(dataBean);
    }

    /**
     * Nothing in the room starts until RECORD_AUDIO, WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE
     * are all granted. Otherwise permissions are requested, and quanxianResult calls this method
     * again once every requested permission is granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void gotoCreateHome() {
        if (checkAudioPermission()) {
            // Must run before setClientRole below, because it is what assigns mRtcEngine from the
            // shared RtcManager.
            initializeEngine();
            isBroadcast = getIntent().getStringExtra("isBroadcast");

            String locationUserHead = (String) SharePreferencesUtil.get(CheduiChatroomActivity.this, "locationUserHead", "");

            RequestOptions requestOptions = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(CheduiChatroomActivity.this).load(locationUserHead).apply(requestOptions).into(ivZhuboUpHead);

            rlBottomView.setVisibility(View.VISIBLE);
            // The user joins the squad as a broadcaster (role 1) so the microphone can be heard.
            // joinChannel sets the role again after the actual join.
            mRole = 1;
            mRtcEngine.setClientRole(mRole);
            // Both ids are read from the intent again, so httpHomeInfo starts with the intent's
            // homeId. Its response may then replace homeId with the server's value.
            homeId = getIntent().getStringExtra("homeId");
            cheduiId = getIntent().getStringExtra("cheduiId");
            tvHomeId.setText("ID " + cheduiId);

            httpHomeInfo();

            // A token refresh must succeed before the RTC token is requested. On failure nothing
            // is joined and no message is shown.
            new HttpGetTokenUtil(CheduiChatroomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                @Override
                public void success(DefultBean defultBean) {
                    httpGetRtcToken();
                }

                @Override
                public void fail() {

                }
            }).httpGetToken();

        } else {
            requestAudioPermissions();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestAudioPermissions() {
        // Location is requested along with the three permissions that checkAudioPermission tests.
        // quanxianResult requires every result to be granted, so refusing location also closes the
        // screen.
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION}, 10001);
    }


    /**
     * Request code 10001 (room permissions) and 10002 to 10004 all go through quanxianResult.
     * REQUEST_PERMISSION_CODE (camera and storage for taking a photo) opens the camera only when
     * every result is granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = false;
        switch (requestCode) {
            case 10001:
                quanxianResult(grantResults, granted);
                break;
            case 10002:
                quanxianResult(grantResults, granted);
                break;
            case 10003:
                quanxianResult(grantResults, granted);
                break;
            case 10004:
                quanxianResult(grantResults, granted);
                break;
            case REQUEST_PERMISSION_CODE:
                boolean b = false;
                // b ends true only if the loop reaches its end with all results granted. An empty
                // grantResults, as when the request is interrupted, leaves b false and shows the
                // refusal toast.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        b = false;
                        break;
                    }
                    b = true;
                }
                if (b) {
                    PictureSelector.create(CheduiChatroomActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(new MyResultCallback());
                } else {
                    Toast.makeText(CheduiChatroomActivity.this, "该功能不授权无法使用", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * PHOTO_REQUEST_CAMERA is the request code camera() uses for the system capture intent.
     * REQUEST_PERMISSION_CODE pairs requestPermissions() with the camera branch of
     * onRequestPermissionsResult.
     */
    private static final int PHOTO_REQUEST_CAMERA = 0x01;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 0x02;// 相册
    private static final int REQUEST_PERMISSION_CODE = 101;

    /**
     * Launches the system camera to write a JPEG named by the current millisecond into the app's
     * private files/images folder. savePhoto keeps that target file, and the result returns with
     * request code PHOTO_REQUEST_CAMERA.
     */
    public void camera() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

        String path = CheduiChatroomActivity.this.getFilesDir() + File.separator + "images" + File.separator;
        savePhoto = new File(path, System.currentTimeMillis() + ".jpg");

        File file = savePhoto.getParentFile();
        // The images folder is created on first use, because the camera app cannot create it and
        // would have nowhere to write.
        if (!file.exists()) {
            file.mkdirs();
        }

        // The later putExtra with the same key replaces this value, so the camera receives
        // photouri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(savePhoto));
        Uri photouri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photouri = FileProvider.getUriForFile(CheduiChatroomActivity.this, "com.ok100.okreader.provider", savePhoto);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else {
            photouri = Uri.fromFile(savePhoto);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photouri);
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    /**
     * The granted parameter is overwritten by the loop, so only grantResults matters. All granted
     * restarts gotoCreateHome, whose check now passes. Any refusal, or an empty result array,
     * shows a toast and finishes the activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void quanxianResult(@NonNull int[] grantResults, boolean granted) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
            granted = true;
        }
        if (granted) {
            gotoCreateHome();
        } else {
            Toast.makeText(CheduiChatroomActivity.this, "请授予权限再使用该功能", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Returns true only when recording, external storage writing and phone state are all granted.
     * Location is not part of this test even though requestAudioPermissions asks for it.
     */
    private boolean checkAudioPermission() {
        boolean audioPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean sdcardPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean phonePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;


        boolean result = audioPermission && sdcardPermission && phonePermission;
        return result;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_chedui_chatroom;
    }

    /**
     * Binds all views and listeners. It loads the emoji table, reads the intent extras,
     * initialises the shared SVGA parser, sets up the member grid and chat list, registers the RTM
     * client listener and socket listener, and installs the keyboard listener. Channel joining
     * happens later through processLogic.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        httpEmojiConfig();
        homeId = getIntent().getStringExtra("homeId");
        cheduiId = getIntent().getStringExtra("cheduiId");

        // The shared parser needs the context before any decodeFromURL call in loadAnimation.
        SVGAParser.Companion.shareParser().init(this);
        svgaParser = SVGAParser.Companion.shareParser();

        // chatName keeps its default unless a non-empty extra is supplied. The other string extras
        // below are assigned directly and are null when absent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("chatName"))) {
            chatName = getIntent().getStringExtra("chatName");
        }
        chatRoomBgUrl = getIntent().getStringExtra("chatRoomBgUrl");
        chatRoomTitleBgUrl = getIntent().getStringExtra("chatRoomTitleBgUrl");
        chatNoticeContent = getIntent().getStringExtra("chatNoticeContent");
        chatNoticeTitle = getIntent().getStringExtra("chatNoticeTitle");
        homeCate=getIntent().getStringExtra("homeCate");
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(CheduiChatroomActivity.this, true);
        // Four members per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        recyclerViewMaiwei.setLayoutManager(gridLayoutManager);
        playCheduiListAdapter = new PlayCheduiListAdapter(this);
        playCheduiListAdapter.setShowLebal(false);
        // The adapter is given maiweiList itself. Later code mutates that list in place and calls
        // notifyDataSetChanged rather than passing in new data.
        playCheduiListAdapter.setNewData(maiweiList);
        recyclerViewMaiwei.setAdapter(playCheduiListAdapter);

        // Long-pressing a grid member opens the removal confirmation, but only when the local user
        // is the captain held in remove. Empty slots (user id 0) are ignored. The handler always
        // returns true, consuming the press.
        playCheduiListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                if (remove == null) {
                    return true;
                }
                Integer integer_locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);

                if (remove.getUserId() == (integer_locationUserId)) {

                    CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean appUserHomeRanksDetailListBean1 = playCheduiListAdapter.getData().get(position);
                    if (appUserHomeRanksDetailListBean1.getUserId() == 0) {

                        return true;
                    }
                    deleteCheduiUserDialog(appUserHomeRanksDetailListBean1);
                }
                return true;
            }
        });
        // Tapping another member opens their profile card. Tapping your own cell does nothing, and
        // id 0 is skipped. A string built from an int is never empty, so only the zero check
        // filters here.
        playCheduiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean bean = playCheduiListAdapter.getData().get(position);

                Integer integer_locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);

                if (bean.getUserId() == (integer_locationUserId)) {
                    return;
                }

                if (!TextUtils.isEmpty("" + bean.getUserId()) && bean.getUserId() != 0) {
                    showHeadViewDialog("" + bean.getUserId());
                }
            }
        });
        // The screen stays on for the whole room session, while the audio is live.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setBackgroundDrawableResource(R.mipmap.chat_room_bg);

        // The RTM client is shared app-wide. The listener registered here is removed in onDestroy,
        // so the client stops calling into a finished activity.
        mChatManager = ((App) App.getContext()).getChatManager();

        mRtmClient = mChatManager.getRtmClient();
        mClientListener = new MyRtmClientListener();
        mChatManager.registerListener(mClientListener);

        // Joins the socket room keyed by cheduiId. onDestroy leaves the same room id.
        goHome(cheduiId, CheduiChatroomActivity.this);

        Log.e("onResume",(float) ScreenUtils.getStatusBarHeight()+"---"+(float) ScreenUtils.getNavigationBarHeight());


        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                // && binds tighter than ||, so IME_ACTION_SEND alone qualifies. Otherwise the key
                // event must be non-null, ENTER and ACTION_DOWN. Hardware ENTER therefore sends
                // once, on the press and not on the release.
                if (i == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode())
                        && KeyEvent.ACTION_DOWN == keyEvent.getAction()) {
                    //获取EditText的文本
                    handled = true;
                    String content = edittext.getText().toString();
                    // Empty text is not sent, but handled stays true, so the editor action is
                    // still consumed.
                    if (!TextUtils.isEmpty(content)) {
                        hideKeyboard(edittext.getWindowToken());
                        llEdittextInput.setVisibility(View.GONE);
                        // Type "1" is a plain text message. httpCreateHomeMsg appends the server's
                        // copy and broadcasts it.
                        httpCreateHomeMsg(content, "1");
                    }
                }
                return handled;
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
                String content = edittext.getText().toString();
                // The send button styling follows whether there is text: grey when empty,
                // highlighted otherwise. No sending logic depends on it.
                if (TextUtils.isEmpty(content)) {
                    tv_send_input.setBackgroundResource(R.drawable.shape_chat_room_edittext_bg);
                    tv_send_input.setTextColor(Color.parseColor("#ffa1a4a6"));
                } else {
                    tv_send_input.setBackgroundResource(R.drawable.shape_chat_room_edittext_bg_true);
                    tv_send_input.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
        recycleview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        chatListAdapter = new ChatListNewAdapter(CheduiChatroomActivity.this);
        chatListAdapter.setNewData(adapterList);
        recycleview.setAdapter(chatListAdapter);

        // A negative dy means the user dragged toward older messages. That sets isXuanting, which
        // stops auto-scroll and lets showTvNewMessage raise the indicator.
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (dy < 0) {
                            isXuanting = true;
                            tv_receive_new_message.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // When this listener reports the bottom of the list, normal auto-scroll resumes and the
        // indicator is hidden.
        recycleview.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                isXuanting = false;
                tv_receive_new_message.setVisibility(View.GONE);
            }
        });


        chatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CreateHomeMsgBean.DataBean dataBean = chatListAdapter.getData().get(position);
                // Text messages (type "1") open the sender's profile unless the sender is the
                // local user. Image messages (type "2") open a one-item image viewer at position
                // 0.
                if (dataBean.getMessageType().equals("1")) {
                    Integer integer_locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                    if (dataBean.getUserId() == (integer_locationUserId)) {
                        return;
                    }
                    // Both branches request the profile of any non-empty id. showHeadViewDialog
                    // itself rejects "0", so id 0 still opens nothing.
                    if (!TextUtils.isEmpty("" + dataBean.getUserId()) && dataBean.getUserId() != 0) {
                        showHeadViewDialog("" + dataBean.getUserId());
                    } else if (!TextUtils.isEmpty("" + dataBean.getUserId())) {
                        showHeadViewDialog("" + dataBean.getUserId());
                    }
                } else if (dataBean.getMessageType().equals("2")) {
                    ArrayList<String> images = new ArrayList<>();
                    images.add(dataBean.getText());
                    Intent intent = new Intent(CheduiChatroomActivity.this, ImageShowActivity.class);
                    intent.putStringArrayListExtra("list", images);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            }
        });
        // The avatar opens the sender's profile with no self-check here. tv_join_home on a squad
        // invitation card joins that squad through its ranksId.
        chatListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CreateHomeMsgBean.DataBean dataBean = chatListAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rl_head:
                        if (!TextUtils.isEmpty("" + dataBean.getUserId())) {
                            showHeadViewDialog("" + dataBean.getUserId());
                        }
                        break;
                    case R.id.tv_join_home:
                        httpJoinRanksByRands(dataBean.getRanksId());
                        break;
                }
            }
        });
        // The tapped item view is passed along so getRedPackt can rewrite its state text and
        // background without rebinding the row.
        chatListAdapter.setRedlistener(new ChatListNewAdapter.OpenRedClickListener() {
            @Override
            public void GetRedPacket(CreateHomeMsgBean.DataBean msg, View viewgg) {
                getRedPackt(viewgg, msg);
            }
        });


        // Only image messages react to a long press, with a save/favourite sheet. Returning false
        // leaves the press unconsumed, so the view's normal click handling can still run
        // afterwards.
        chatListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CreateHomeMsgBean.DataBean chatListItemBean = chatListAdapter.getData().get(position);
                String messageType = chatListItemBean.getMessageType();
                int id = chatListItemBean.getId();
                if (messageType.equals("2")) {
                    showChooseImage(id, messageType, chatListItemBean.getText(), chatListItemBean.getHeight(), chatListItemBean.getWidth());
                }
                return false;
            }
        });
        setSoftKeyBoardListener();
    }

    /**
     * Shows the save/favourite sheet for a chat image. btn2 saves the image at the content URL to
     * the device, and btn3 adds it to favourites with its width and height. id is not sent
     * anywhere here.
     */
    private void showChooseImage(int id, String type, String content, int height, int width) {

        ChooseImageSaveTypeNew chooseImageSaveTypeNew = new ChooseImageSaveTypeNew(this);
        // setGuanli(false) is passed for every message here, and image mode is enabled only for
        // type "2".
        chooseImageSaveTypeNew.setGuanli(false);

        chooseImageSaveTypeNew.setCancelable(true);
        if (type.equals("2")) {
            chooseImageSaveTypeNew.setImage(true);
        }
        chooseImageSaveTypeNew.setPhotoChooseDialogListener(new ChooseImageSaveTypeNew.PhotoChooseDialogListener() {
            @Override
            public void btn1() {
            }

            @Override
            public void btn2() {
                FileSaveUtil.saveFile(CheduiChatroomActivity.this, content);
                chooseImageSaveTypeNew.dismiss();
            }

            @Override
            public void btn3() {
                httpCollectAdd(content, width, height);
                chooseImageSaveTypeNew.dismiss();
            }
        });
        showDialogStateLoss(chooseImageSaveTypeNew, "chooseImageSaveTypeNew");
    }


    /**
     * Adds an image URL and its size to the user's favourites. This call skips the MyFunction
     * mapping used elsewhere and reads CollectAddBean directly. It confirms with a toast only on
     * errno 0 and otherwise stays silent apart from the error log.
     */
    private void httpCollectAdd(String url, int width, int height) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("url", url);
        jsonObject.addProperty("width", width);
        jsonObject.addProperty("height", height);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().collectAdd(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CollectAddBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CollectAddBean defultBean) {

                        int errno = defultBean.getErrno();
                        if (errno == 0) {
                            Toast.makeText(CheduiChatroomActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Takes the shared RtcEngine from App and configures it for this room. The profile is live
     * broadcasting, volume reports come every 500 ms, remote audio is unmuted and the microphone
     * is on. Any setup exception is rethrown as a RuntimeException, which ends the activity
     * instead of leaving it without audio.
     */
    private void initializeEngine() {
        try {
            mRtcManager = ((App) App.getContext()).getRtcManager();
            mRtcManager.registerListener(mRtcEventHandler);
            mRtcEngine = mRtcManager.getRtcClient();

            mRtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);


            // 500 ms is the interval that drives onAudioVolumeIndication, 3 is the smoothing
            // factor, and true adds local voice activity detection.
            mRtcEngine.enableAudioVolumeIndication(500, 3, true);

            mRtcEngine.muteAllRemoteAudioStreams(false);

            mRtcEngine.enableLocalAudio(true);


        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }


    /**
     * Single click handler for every bound control. Each case maps one view id to its action, and
     * the default is no action.
     */
    @OnClick({R.id.iv_choose_chat_room_close, R.id.iv_image_biaoqing, R.id.iv_image_biaoqing1, R.id.iv_image_shoucang, R.id.iv_chat_room_user_list,
            R.id.iv_chat_room_notice, R.id.tv_chat, R.id.relativalayout_zhubo, R.id.tv_receive_new_message, R.id.iv_maikefeng, R.id.iv_yinliang,
            R.id.iv_youxi, R.id.ll_play_chatroom_likai, R.id.ll_play_chatroom_jiesan, R.id.iv_liwu, R.id.iv_send_message_image, R.id.iv_send_message_biaoqing, R.id.tv_send_input, R.id.rl_all_bg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send_message_image:
                showPopupWindow();
                break;
            case R.id.iv_send_message_biaoqing:
                // The flag is set before the keyboard hides, so keyBoardHide leaves the input bar
                // up and the emoji panel can show beneath it.
                isClickBiaoqiao = true;
                hideKeyboard(edittext.getWindowToken());
                break;
            case R.id.rl_all_bg:
                // Closes the app's floating windows tagged "player" and "vol" whenever the
                // background is tapped.
                EasyFloat.dismiss(CheduiChatroomActivity.this,"player");
                EasyFloat.dismiss(CheduiChatroomActivity.this,"vol");
                break;
            case R.id.tv_send_input:
                String content = edittext.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    hideKeyboard(edittext.getWindowToken());
                    llEdittextInput.setVisibility(View.GONE);
                    httpCreateHomeMsg(content, "1");
                }
                break;
            case R.id.iv_liwu:
                showGiftDialog("" + homeId);
                break;
            case R.id.ll_play_chatroom_jiesan:
                // Disbanding starts immediately with no confirmation dialog. The close button path
                // reaches the same request after confirming.
                httpDisbandedRanks();
                break;
            case R.id.ll_play_chatroom_likai:
                // Sends a leave request for every roster entry matching the local user. arrayList
                // only grows, so a user listed twice gets two requests.
                Integer userIdthis = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                for (int i = 0; i < arrayList.size(); i++) {
                    if (("" + arrayList.get(i).getUserId()).equals("" + userIdthis)) {
                        httpLeaveRanksByUser("" + arrayList.get(i).getRanksId(), "" + arrayList.get(i).getId());
                    }
                }

                break;
            case R.id.iv_maikefeng:


                // Any microphone change first drops game mode. The microphone then toggles local
                // capture on its own, without affecting speaker output.
                ivYouxi.setImageResource(R.mipmap.icon_chedui_youxi_false);
                youxiSwitch = false;
                if (maikefengSwitch) {
                    ivMaikefeng.setImageResource(R.mipmap.icon_chedui_maikefeng_false);
                    maikefengSwitch = false;
                    mRtcEngine.enableLocalAudio(false);
                } else {
                    ivMaikefeng.setImageResource(R.mipmap.icon_chedui_maikefeng_true);
                    maikefengSwitch = true;
                    mRtcEngine.enableLocalAudio(true);
                }


                break;
            case R.id.iv_yinliang:

                // The speaker toggle mutes or unmutes all remote streams and also drops game mode.
                // The microphone is left as it is.
                ivYouxi.setImageResource(R.mipmap.icon_chedui_youxi_false);
                youxiSwitch = false;
                if (yinliangwitch) {
                    ivYinliang.setImageResource(R.mipmap.icon_chedui_yinliang_false);
                    yinliangwitch = false;


                    mRtcEngine.muteAllRemoteAudioStreams(true);

                } else {
                    ivYinliang.setImageResource(R.mipmap.icon_chedui_yinliang_true);
                    yinliangwitch = true;
                    mRtcEngine.muteAllRemoteAudioStreams(false);

                }
                break;
            case R.id.iv_youxi:

                // Game mode moves the microphone and speaker together. Switching it on turns both
                // off, and switching it off turns both on, whatever each was before.
                if (youxiSwitch) {
                    ivYouxi.setImageResource(R.mipmap.icon_chedui_youxi_false);
                    youxiSwitch = false;

                    //不是游戏模式
                    ivYinliang.setImageResource(R.mipmap.icon_chedui_yinliang_true);
                    yinliangwitch = true;


                    ivMaikefeng.setImageResource(R.mipmap.icon_chedui_maikefeng_true);
                    maikefengSwitch = true;

                    mRtcEngine.enableLocalAudio(true);
                    mRtcEngine.muteAllRemoteAudioStreams(false);

                    Toast.makeText(CheduiChatroomActivity.this, "游戏模式已关闭，开启房间语音", Toast.LENGTH_SHORT).show();
                } else {

                    ivYouxi.setImageResource(R.mipmap.icon_chedui_youxi_true);
                    youxiSwitch = true;


                    ivYinliang.setImageResource(R.mipmap.icon_chedui_yinliang_false);
                    yinliangwitch = false;


                    ivMaikefeng.setImageResource(R.mipmap.icon_chedui_maikefeng_false);
                    maikefengSwitch = false;

                    mRtcEngine.enableLocalAudio(false);
                    mRtcEngine.muteAllRemoteAudioStreams(true);
                    Toast.makeText(CheduiChatroomActivity.this, "游戏模式已开启，关闭房间语音", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.iv_choose_chat_room_close:
                // Close asks for confirmation first. Confirming runs httpUpRoomInfo("0"), which
                // then disbands or leaves.
                exitRoom();
                break;
            case R.id.iv_chat_room_user_list:
                openChatRoomUserList();
                break;
            case R.id.iv_chat_room_notice:
                showNoticPow(v);
                break;
            case R.id.tv_chat:
                llEdittextInput.setVisibility(View.VISIBLE);
                showInput(edittext);
                break;
            case R.id.relativalayout_zhubo:
                // Before the roster arrives, remove is null and the captain header does nothing.
                if (remove == null) {
                    break;
                }
                int userId = remove.getUserId();
                Integer userIdcompare = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);

                if (userId == (userIdcompare)) {

                    // return here ends onClick just as break would, so tapping your own header is
                    // simply ignored.
                    return;
                }
                if (!TextUtils.isEmpty("" + userId) && userId != 0) {
                    showHeadViewDialog("" + userId);
                }
                break;
            case R.id.iv_image_biaoqing:
                viewpager_biaoqing.setCurrentItem(0);
                break;
            case R.id.iv_image_biaoqing1:
                viewpager_biaoqing.setCurrentItem(1);
                break;
            case R.id.iv_image_shoucang:
                viewpager_biaoqing.setCurrentItem(2);
                break;
            case R.id.tv_receive_new_message:
                tv_receive_new_message.setVisibility(View.GONE);
                if (recycleview != null) {
                    // Jumps to the newest line. Later scroll events keep isXuanting correct.
                    recycleview.scrollToPosition(adapterList.size() - 1);
                }
                break;
        }
    }
    /**
     * Opens the red-packet/gift sheet for the whole squad. Every member in allUserBean, captain
     * included, becomes a possible recipient. A paid red packet is shown locally at once,
     * including its SVGA when isSvga is "1", and the same JSON is broadcast so other members
     * render it through mRtmChannelListener.
     */
    public void showGiftDialog(String homeId) {

        GetOfferBlackBagNewDialog getOfferBlackBagDialog = new GetOfferBlackBagNewDialog(this, homeId);
        getOfferBlackBagDialog.setCancelable(true);
        getOfferBlackBagDialog.setRanksId(cheduiId);
        ArrayList<ApplyGetMicsBean.DataBean.ListBean> listBeanList1 = new ArrayList<>();
        for (int i = 0; i < allUserBean.size(); i++) {
            ApplyGetMicsBean.DataBean.ListBean listBean = new ApplyGetMicsBean.DataBean.ListBean();
            listBean.setUserName(allUserBean.get(i).getUserName());
            listBean.setUserId(allUserBean.get(i).getUserId());
            listBean.setUserLogo(allUserBean.get(i).getUserLogo());
            listBeanList1.add(listBean);
        }
        getOfferBlackBagDialog.setListLianmaiBean(listBeanList1);
        getOfferBlackBagDialog.setOnOffDialogListener(new GetOfferBlackBagNewDialog.PayDialogListener() {
            @Override
            public void payBag(String content) {
                CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                dataBean.setMessageType("app_user_home_bag_pay");

                PayBagMsgBean payBagMsgBean1 = JSON.parseObject(content, PayBagMsgBean.class);
                dataBean.setPayBagMsgBean(payBagMsgBean1);
                dataBean.setUserId(payBagMsgBean1.getAppUserHomeBagPay().getUserId());
                // A newly paid packet always starts in the unclaimed state text. getRedPackt later
                // rewrites it after a claim attempt.
                dataBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("未领取");
                dataBean.setAppAttireUserListDto(payBagMsgBean1.getAppAttireUserListDto());
                if (dataBean.getPayBagMsgBean().getAppUserHomeBagPay().getIsSvga().equals("1")) {
                    SVGABean svgaBean = new SVGABean(dataBean.getPayBagMsgBean().getAppUserHomeBagPay().getBagSvga());
                    // Type 1 makes loadAnimation put this animation at the front of the queue if
                    // another is playing, so the sender's own packet plays next.
                    svgaBean.setType(1);
                    loadAnimation(svgaBean);
                }

                refulsChatList(dataBean);
                // The content still contains "app_user_home_bag_pay", which is the marker
                // receivers match to rebuild the packet entry.
                sendChannelMessage(content);
            }

            @Override
            public void payFile() {

            }

            @Override
            public void payNameGift(String homeId, String giftKey, String content, long[] userIdsDate) {
                //点名礼物。
                NameGiftDialog nameGiftDialog = new NameGiftDialog(CheduiChatroomActivity.this, CheduiChatroomActivity.this.homeId, giftKey, userIdsDate, content);
                nameGiftDialog.setCancelable(true);
                showDialogStateLoss(nameGiftDialog, "gotoNameEndlDialog");

            }

            @Override
            public void paySuccess(String uid, String gift, String number, String giftLogo) {


            }

        });
        showDialogStateLoss(getOfferBlackBagDialog, "gotoGetshowEndlDialog");
    }


    /**
     * Lists the users of the squad identified by cheduiId. Tapping one opens their profile card
     * through showHeadViewDialog.
     */
    public void openChatRoomUserList() {

        ChatRoomUserListDialog chatRoomUserListDialog = new ChatRoomUserListDialog(this, cheduiId);
        chatRoomUserListDialog.setCancelable(true);
        chatRoomUserListDialog.setChatRoomUserClickListListener(new ChatRoomUserListDialog.ChatRoomUserClickListListener() {
            @Override
            public void clickListener(OderUserBean userBean) {
                showHeadViewDialog("" + userBean.getToUserId());
            }
        });
        showDialogStateLoss(chatRoomUserListDialog, "chatRoomUserListDialog");
    }


    /**
     * Shows the notice popup under the notice icon using the cached home title and brief. It does
     * nothing until httpHomeInfo has filled homeAllInfoBean. The edit link opens
     * ChatRoomNoticeDialog and closes the popup.
     */
    private void showNoticPow(View popwindowAnchor) {

        if (homeAllInfoBean == null) {
            return;
        }

        View contentView = LayoutInflater.from(CheduiChatroomActivity.this).inflate(R.layout.pop_chatroom_notice, null, false);
        // The last argument makes the popup focusable, so a touch outside it dismisses it.
        PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //选择框失去焦点之后关闭popWindow
        popWindow.setFocusable(true);
        popWindow.showAsDropDown(popwindowAnchor, Gravity.BOTTOM, 0, 0);

        TextView tvNoticeTitle = contentView.findViewById(R.id.tv_notice_title);
        TextView tvNoticeContent = contentView.findViewById(R.id.tv_notice_content);

        tvNoticeTitle.setText(homeAllInfoBean.getAppUserHome().getHomeTitle());
        tvNoticeContent.setText(homeAllInfoBean.getAppUserHome().getHomeBrief());
        //加上滚动方法
        tvNoticeContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        contentView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNoticeDialog();
                popWindow.dismiss();
            }
        });
    }

    /**
     * Opens the notice editor. It is not cancelable, so it must be closed through its own buttons.
     * A successful save writes the new title and brief into homeAllInfoBean, so the next popup
     * shows them without a reload.
     */
    public void showNoticeDialog() {
        if (TextUtils.isEmpty(homeId)) {
            return;
        }
        ChatRoomNoticeDialog chatRoomNoticeDialog = new ChatRoomNoticeDialog(this, homeId);
        chatRoomNoticeDialog.setCancelable(false);

        chatRoomNoticeDialog.setNoticeTitle(homeAllInfoBean.getAppUserHome().getHomeTitle());
        chatRoomNoticeDialog.setNoticeContent(homeAllInfoBean.getAppUserHome().getHomeBrief());
        chatRoomNoticeDialog.setChangeNoticeListener(new ChatRoomNoticeDialog.ChangeNoticeListener() {
            @Override
            public void changeSuccess(String noticeTitle, String content) {
                homeAllInfoBean.getAppUserHome().setHomeTitle(noticeTitle);
                homeAllInfoBean.getAppUserHome().setHomeBrief(content);
            }

            @Override
            public void fail() {

            }
        });
        showDialogStateLoss(chatRoomNoticeDialog, "chatRoomNoticeDialog");
    }


    /**
     * Asks the user to confirm leaving the squad. Confirming runs httpUpRoomInfo("0"), and its
     * success path disbands when the user is the captain or leaves otherwise.
     */
    public void exitRoom() {

        DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(this, "", "确定要离开小队吗？", "是的", "手滑了");
        defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String info) {


                httpUpRoomInfo("0");
            }

            @Override
            public void setChoose2(String info) {

            }
        });
        showDialog(defultDialogIOSpop, "defultDialogIOSpop");



    }

    /**
     * Appends one chat entry and redraws the whole list. The view follows the new entry only when
     * the user has not scrolled up (isXuanting false).
     */
    private void refulsChatList(CreateHomeMsgBean.DataBean dataBean) {
        adapterList.add(dataBean);
        chatListAdapter.notifyDataSetChanged();
        if (recycleview != null && !isXuanting) {
            recycleview.scrollToPosition(adapterList.size() - 1);
        }
    }

    /**
     * Keeps the input bar and emoji panel in step with the soft keyboard. The first show sizes the
     * emoji panel to the keyboard height and slides the bar in. A hide closes the bar unless the
     * emoji button caused it.
     */
    private void setSoftKeyBoardListener() {
        new SoftKeyBoardListener(this).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Only the first reported height is kept, so later keyboard changes do not resize
                // the emoji panel.
                if (keyBoardheight == 0) {
                    keyBoardheight = height;
                    ViewGroup.LayoutParams layoutParams = rl_biaoqing.getLayoutParams();
                    layoutParams.height = keyBoardheight;
                    rl_biaoqing.setLayoutParams(layoutParams);
                }

                bottomMoveToViewLocation(llEdittextInput, jianPanTime);
            }

            @Override
            public void keyBoardHide(int height) {
                if (!isClickBiaoqiao) {
                    llEdittextInput.setVisibility(View.GONE);
                }
                isClickBiaoqiao = false;
            }
        });
    }

    /**
     * Slides a hidden view up from one full own-height below into place over millis ms, for
     * example 20 ms for the input bar. A view that is already visible is left alone, so repeated
     * keyboard events do not replay the slide.
     */
    public void bottomMoveToViewLocation(final View view, long millis) {
        if (view.getVisibility() == View.VISIBLE) {

            return;
        }
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(millis);
        view.clearAnimation();
        view.setAnimation(mHiddenAction);
        view.setVisibility(View.VISIBLE);
    }


    /**
     * Fetches a fresh RTC token for the squad channel and applies it with renewToken, keeping the
     * current session. On a non-zero errno it shows the server message and keeps the old token.
     */
    private void httpRenewToken() {
        RemoteRepository.getInstance().getApi().getRtcToken(cheduiId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RtmTokenBean>() {
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RtmTokenBean rtmTokenBean) {
                        String errmsg = rtmTokenBean.getErrmsg();
                        if (rtmTokenBean.getErrno() == 0) {
                            String token = rtmTokenBean.getData().getToken();
                            mRtcEngine.renewToken(token);
                        } else {
                            Toast.makeText(CheduiChatroomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * Opens the profile card for a user in this squad. Empty ids and "0" are ignored. The card's
     * callbacks open the gift sheet for that user, the guard and rank dialogs, an @ mention input,
     * or a removal notice sent directly to that user.
     */
    public void showHeadViewDialog(final String bUserId) {

        if (TextUtils.isEmpty(bUserId) || bUserId.equals("0")) {
            return;
        }
        final HeadViewChatRoomNewDialog headViewChatRoomDialog = new HeadViewChatRoomNewDialog(CheduiChatroomActivity.this, bUserId, cheduiId, false);
        headViewChatRoomDialog.setCancelable(true);
        headViewChatRoomDialog.setOnOffDialogListener(new HeadViewChatRoomNewDialog.HeadViewChatroomDialogListener() {
            @Override
            public void clickLiwu(String content, String uid, String userName, String userLogo) {
                //送礼物
                try {
                    // Integer.parseInt throws on a non-numeric uid. The empty catch then means no
                    // gift sheet opens and nothing is shown.
                    int uid_int = Integer.parseInt(uid);
                    showGiftDialogSendUser(homeId, Integer.parseInt(uid), userName, userLogo);
                } catch (Exception e) {

                }
            }

            @Override
            public void showMyGuard(final String directId) {
                HeadViewGuardDialog headViewGuardDialog = new HeadViewGuardDialog("" + directId);
                showDialogStateLoss(headViewGuardDialog, "ss");

                headViewGuardDialog.setListener(new HeadViewGuardDialog.Listener() {
                    @Override
                    public void showGift(String uidg, String tohisHeadUserNameg, String tohisHeadUserlogog) {
                        try {
                            showGiftDialogSendUser(homeId, Integer.valueOf(uidg), tohisHeadUserNameg, tohisHeadUserlogog);
                        } catch (Exception eg) {

                        }
                    }

                    @Override
                    public void showRank() {
                        HeadViewPlayerRankDialog headViewPlayerRankDialog = new HeadViewPlayerRankDialog("" + directId);
                        showDialogStateLoss(headViewPlayerRankDialog, "ss1");
                    }
                });
            }

            @Override
            public void clickAnte(String uid) {
                headViewChatRoomDialog.dismiss();
                llEdittextInput.setVisibility(View.VISIBLE);
                // The keyboard is requested from a background thread 100 ms after the card is
                // dismissed, and the request is posted back to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(100);
                        CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showInput(edittext);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void clickTiren(String tirenUserId) {
                // Sends the removal notice as a peer message.
                // MyRtmClientListener.onMessageReceived on the receiving side compares against
                // this same literal text.
                sendPeerMessage(tirenUserId, "您已被主持移出房间");
            }

            @Override
            public void clickLahei(String uid) {
            }


            @Override
            public void clickYichu(String uid) {

            }

            @Override
            public void clickMic(String uid, int chooseAudPos) {

            }

            @Override
            public void clickWenzi(String uid, int chooseAudPos) {

            }
        });
        showDialogStateLoss(headViewChatRoomDialog, "headViewDialog");
    }


    /**
     * Broadcasts text to everyone in the squad RTM channel with historical messaging enabled. It
     * returns when there is no client, and uses the channel created by createChancel. The outcome
     * is only logged.
     */
    public void sendChannelMessage(String content) {
        if (mRtmClient == null) {
            return;
        }
        RtmMessage message = mRtmClient.createMessage();
        message.setText(content);
        SendMessageOptions sendMessageOptions = new SendMessageOptions();
        sendMessageOptions.enableHistoricalMessaging = true;
        mRtmChannel.sendMessage(message, sendMessageOptions, new ResultCallback<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                Log.e("sendChannelMessage", "sendChannelMessage");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("sendChannelMessage", errorInfo.getErrorDescription());
            }
        });
    }

    /**
     * Sends text to one user. Offline messaging is enabled, so the message can reach a user who is
     * not connected at that moment. Both result callbacks are empty.
     */
    public void sendPeerMessage(String userId, String content) {
        RtmMessage message = mRtmClient.createMessage();
        message.setText(content);
        SendMessageOptions sendMessageOptions = new SendMessageOptions();
        sendMessageOptions.enableOfflineMessaging = true;
        mRtmClient.sendMessageToPeer(userId, message, sendMessageOptions, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    public void showInput(EditText edit) {
        try {
            // Any time the input opens, the emoji pager returns to its first page. Exceptions from
            // the pager are ignored so the keyboard still opens.
            viewpager_biaoqing.setCurrentItem(0);
        } catch (Exception e) {

        }
        edit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT, a non-forced request to show the soft
        // keyboard for the focused field.
        inputManager.showSoftInput(edit, 1);
    }

    /**
     * Gets the RTC token for the squad channel. On errno 0 it stores the token, joins the RTC
     * channel as broadcaster and then creates and joins the RTM channel, whose join success starts
     * the member-count timer. Any other errno only shows a toast.
     */
    private void httpGetRtcToken() {
        RemoteRepository.getInstance().getApi().getRtcToken(cheduiId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RtmTokenBean>() {
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RtmTokenBean rtmTokenBean) {
                        String errmsg = rtmTokenBean.getErrmsg();
                        if (rtmTokenBean.getErrno() == 0) {
                            rtcToken = rtmTokenBean.getData().getToken();
                            joinChannel(cheduiId, true);
                            createChancel();
                        } else {
                            Toast.makeText(CheduiChatroomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    // 离开小队后回到房间频道，并把队伍成员信息带回上一个页面
    private void httpGetRtcToken(String extra) {
        // The token here is for homeId, the outer room, not the squad. The String parameter is
        // never read and serves only to pick this overload over the squad version.
        RemoteRepository.getInstance().getApi().getRtcToken(homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RtmTokenBean>() {
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RtmTokenBean rtmTokenBean) {
                        String errmsg = rtmTokenBean.getErrmsg();
                        if (rtmTokenBean.getErrno() == 0) {
                            rtcToken = rtmTokenBean.getData().getToken();
                            // Clearing isAcitvity first stops further roster, chat and gift
                            // messages from being acted on while the screen is closing.
                            isAcitvity = false;
                            // joinChannel leaves the squad RTC channel and joins the home channel
                            // as audience (role 2).
                            joinChannel(homeId, false);
                            // After this, volume indications and token-expiry warnings no longer
                            // reach this screen's handler.
                            mRtcManager.unregisterListener(mRtcEventHandler);
                            mRtmChannelListener = null;
                            Intent intent = new Intent();
                            ArrayList<Integer> userIds = new ArrayList<>();
                            ArrayList<String> userLogos = new ArrayList<>();
                            // The two extras are parallel lists, where index i describes the same
                            // member in both. A missing logo becomes "" to keep them aligned. For
                            // example, A with a logo and B without give ids [A, B] and logos
                            // ["url", ""].
                            for (int i = 0; i < allUserBean.size(); i++) {
                                userIds.add(allUserBean.get(i).getUserId());
                                if (TextUtils.isEmpty(allUserBean.get(i).getUserLogo())) {
                                    userLogos.add("");
                                } else {
                                    userLogos.add(allUserBean.get(i).getUserLogo());
                                }
                            }
                            intent.putIntegerArrayListExtra("listBean", userIds);
                            intent.putStringArrayListExtra("listBeanUrl", userLogos);
                            // Result code 20001 tells the calling screen that the user came back
                            // from a squad, with the roster in listBean and listBeanUrl.
                            setResult(20001, intent);
                            finish();
                        } else {
                            Toast.makeText(CheduiChatroomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Creates the RTM channel named cheduiId with mRtmChannelListener and joins it. If creation
     * throws, the error is logged and mRtmChannel stays null, so no join is attempted. A
     * successful join starts the member-count timer on the UI thread.
     */
    public void createChancel() {
        try {
            mRtmChannel = mRtmClient.createChannel(cheduiId, mRtmChannelListener);
        } catch (RuntimeException e) {
            Log.e(TAG, "Fails to create channel. Maybe the channel ID is invalid, or already in use. See the API Reference for more information.");
        }
        if (mRtmChannel == null) {
            return;
        }
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e(TAG, "Successfully joins the channel!");
                CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The timer was created on the UI thread, and join callbacks arrive off
                        // it, so start() is posted there.
                        timer.start();
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "join channel failure! errorCode = " + errorInfo.getErrorCode());
            }
        });
    }

    /**
     * Moves the RTC session to channelId. The current channel is always left first, then the
     * channel is joined with rtcToken and the local user id as uid, and the role is set
     * afterwards. isChedui true means broadcaster (1), false means audience (2).
     */
    private void joinChannel(String channelId, boolean isChedui) {
        Log.e(TAG, "房间id" + homeId);
        Log.e(TAG, "cheduiId--" + cheduiId);
        Integer integer_locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        mRtcEngine.leaveChannel();
        Log.e(TAG, channelId + channelId);
        // The local user id read from preferences is the RTC uid. This is what lets
        // onAudioVolumeIndication match speakers to grid members. The return code is only logged.
        int joinChannel = mRtcEngine.joinChannel(rtcToken, channelId, "Extra Optional Data", integer_locationUserId);
        if (isChedui) {
            mRole = 1;
            mRtcEngine.setClientRole(mRole);
        } else {
            mRole = 2;
            mRtcEngine.setClientRole(mRole);
        }
        Log.e("extra_optional_data", "--" + joinChannel);
    }

    /**
     * Loads the home room's details. It sets userid, homeName, homeId and homeAllInfoBean, then
     * starts the roster and level-list requests, sets the category logo, title and host id, and
     * loads the background image off the main thread. CHANGE_CHAT_BG messages call it again, which
     * also re-runs httpGetRanks.
     */
    private void httpHomeInfo() {
        RemoteRepository.getInstance().getApi().getHomeInfo(homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfoBean>() {
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeInfoBean homeInfoBean) {
                        if (homeInfoBean.getErrno() == 0) {
                            userid = "" + homeInfoBean.getData().getAppUser().getId();
                            homeName = homeInfoBean.getData().getAppUserHome().getHomeName();
                            // From here on, homeId is the server's value, which later requests
                            // use.
                            homeId = "" + homeInfoBean.getData().getAppUserHome().getHomeId();
                            homeAllInfoBean = homeInfoBean.getData();
                            // The roster fetch needs homeId, so it is chained from here rather
                            // than started in parallel with home info.
                            httpGetRanks();
                            httpGetUserLeverList();
                            homeInfoBean.getData().getAppUser().getUserName();
                            homeInfoBean.getData().getAppUser().getUserLogo();
                            if (homeInfoBean.getData().getAppUserHome() != null) {
                                Glide.with(CheduiChatroomActivity.this).load(homeInfoBean.getData().getAppUserHome().getHomeCateLogo()).into(ivHomecateLogo);
                            }
                            String ranksTitle = getIntent().getStringExtra("ranksTitle");
                            if (!TextUtils.isEmpty(ranksTitle)) {
                                tvZhuboNameUp.setText(ranksTitle);
                            }
                            // Tells the chat adapter which user id is the home owner, so it can
                            // render that user's lines differently.
                            chatListAdapter.setZhuboUid("" + homeInfoBean.getData().getAppUserHome().getUserId());
                            // submit() gives a FutureTarget whose get() blocks until the bitmap is
                            // ready. Glide does not allow that blocking call on the main thread,
                            // so it runs on a new thread and only the setBackground call goes back
                            // to the UI thread.
                            FutureTarget<Bitmap> futureBitmap = Glide.with(CheduiChatroomActivity.this).asBitmap()
                                    .load(homeInfoBean.getData().getAppUserHome().getHomeBgPic()).submit();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Bitmap bitmap = futureBitmap.get();
                                        CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                                                rlAllBg.setBackground(drawable);
                                            }
                                        });
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            Toast.makeText(CheduiChatroomActivity.this, homeInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Message handler for the squad RTM channel. Raw messages carry a serialized gift for the
     * banner. Text messages are routed by substring markers into chat entries, roster refreshes,
     * message withdrawals, background reloads or a return to the home channel.
     */
    private RtmChannelListener mRtmChannelListener = new RtmChannelListener() {
        @Override
        public void onMemberCountUpdated(int i) {
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {

        }

        @Override
        public void onMessageReceived(final RtmMessage message, final RtmChannelMember fromMember) {
            if (mRtmClient == null) {
                return;
            }

            // Only messages from the squad channel (cheduiId) are handled. Anything else is
            // dropped.
            String channelId = fromMember.getChannelId();
            if (!channelId.equals(cheduiId)) {
                return;
            }


            // Message type 2 is RTM's raw type. Its bytes are a Java-serialized LiwuOptionBean for
            // the gift banner.
            if (message.getMessageType() == 2) {
                ByteArrayInputStream bais = new ByteArrayInputStream(message.getRawMessage());
                try {
                    ObjectInputStream ois = new ObjectInputStream(bais) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                            // resolveClass admits only LiwuOptionBean and classes directly inside
                            // java.lang. "java.lang." is 10 characters, so a name like
                            // java.lang.String passes because no dot follows index 10, while
                            // java.lang.reflect.Proxy or any other package is rejected with
                            // InvalidClassException.
                            String name = desc.getName();
                            if (!name.equals(LiwuOptionBean.class.getName())
                                    && !(name.startsWith("java.lang.") && name.indexOf('.', 10) < 0)) {
                                throw new InvalidClassException(name);
                            }
                            return super.resolveClass(desc);
                        }
                    };
                    Log.e("liwuOptionBean", "liwuOptionBean");
                    // A rejected class or a malformed stream throws here and lands in the catch.
                    // The banner is skipped, and the method still returns without reaching the
                    // text handling.
                    LiwuOptionBean liwuOptionBean = (LiwuOptionBean) ois.readObject();
                    Log.e("liwuOptionBean", liwuOptionBean.toString());

                    CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowGiftView(liwuOptionBean);
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("", "");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // The order of these checks matters because each uses contains.
            // "app_user_home_bag_pay_detail" must be tested before "app_user_home_bag_pay", which
            // is a substring of it. The catch-all "home_mic_list" must come after every specific
            // home_mic_list_ marker.
            final String text = message.getText();
            CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("texttext", text);
                    // Squad-creation messages are recognised only so that the later home_mic_list
                    // branch does not log them.
                    if (text.contains("home_mic_list_create_ranks")) {
                    } else if (text.contains("app_user_home_bag_pay_detail")) {
                        //领取列表。
                        showTvNewMessage();
                        CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                        dataBean.setMessageType("app_user_home_bag_pay_detail");
                        // A claim record becomes a chat line reading "<sender>的<bag name>", with
                        // the claimer as userName and the gift as content.
                        PayOpenBagMsgBean openBagMsgBean = JSON.parseObject(text, PayOpenBagMsgBean.class);
                        dataBean.setUserId(openBagMsgBean.getAppUserHomeBagPayDetail().getUserId());
                        dataBean.setName(openBagMsgBean.getAppUserHomeBagPayDetail().getSendUserName() + "的" + openBagMsgBean.getAppUserHomeBagPayDetail().getBagName());
                        dataBean.setUserName(openBagMsgBean.getAppUserHomeBagPayDetail().getUserName());
                        dataBean.setContent(openBagMsgBean.getAppUserHomeBagPayDetail().getGiftName());
                        refulsChatList(dataBean);
                    } else if (text.contains("app_user_home_bag_pay")) {
                        //红包。
                        showTvNewMessage();
                        CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                        dataBean.setMessageType("app_user_home_bag_pay");
                        PayBagMsgBean payBagMsgBean1 = JSON.parseObject(text, PayBagMsgBean.class);
                        dataBean.setPayBagMsgBean(payBagMsgBean1);
                        dataBean.setUserId(payBagMsgBean1.getAppUserHomeBagPay().getUserId());
                        // Packets arriving from the channel also start as unclaimed. Claiming goes
                        // through the chat adapter's red-packet callback into getRedPackt.
                        dataBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("未领取");
                        dataBean.setAppAttireUserListDto(payBagMsgBean1.getAppAttireUserListDto());
                        refulsChatList(dataBean);
                    } else if (text.contains("app_user_home_gift_open_pay")) {

                        CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                        dataBean.setMessageType("app_user_home_gift_open_pay");

                        PayOpenKtMsgBean payOpenKtMsgBean1 = JSON.parseObject(text, PayOpenKtMsgBean.class);
                        dataBean.setUserName(payOpenKtMsgBean1.getAppUserHomeGiftOpenDetail().getUserName());
                        // Airdrop openings are shown as "<sender>的空投", with the gift name, icon,
                        // type and price copied from the detail.
                        dataBean.setName(payOpenKtMsgBean1.getAppUserHomeGiftOpenDetail().getSendUserName() + "的空投");

                        dataBean.setContent(payOpenKtMsgBean1.getAppUserHomeGiftOpenDetail().getGiftName());
                        dataBean.setImageUrl(payOpenKtMsgBean1.getAppUserHomeGiftOpenDetail().getGiftIcon());
                        dataBean.setCate(payOpenKtMsgBean1.getAppUserHomeGiftOpenDetail().getGiftDetailType());
                        dataBean.setNumber(payOpenKtMsgBean1.getAppUserHomeGiftOpenDetail().getDetailPrice() + "");

                        refulsChatList(dataBean);
                    } else if (text.contains("home_mic_list_new_ranks")) {

                        // New and joined roster messages carry the full roster. While the user is
                        // still in the squad, the grid is rebuilt from it. After leaving they are
                        // ignored.
                        if (isAcitvity) {
                            notifyPlayChatroomAdapter(text);
                            return;
                        }

                    } else if (text.contains("home_mic_list_join_ranks")) {
                        //加入队伍成功。

                        if (isAcitvity) {
                            notifyPlayChatroomAdapter(text);
                            return;
                        }


                    } else if (text.contains("home_mic_list_disbanded_ranks")) {


                        // When the captain disbands, every member still active returns to the home
                        // channel and this screen closes with the roster result.
                        if (isAcitvity) {
                            httpGetRtcToken("");
                            return;
                        }
                    } else if (text.contains("home_mic_list_deleted_message")) {
                        //删除屏幕上的消息。
                        DeleteMessageJsonBean deleteMessageJsonBean = JSON.parseObject(text, DeleteMessageJsonBean.class);
                        // A withdrawal message carries the chat message id. setChexiaoView
                        // replaces that line's text in place.
                        int messageId = deleteMessageJsonBean.getId();
                        setChexiaoView(messageId);
                    }else if (text.contains("home_mic_list_leave_ranks")) {
                        Integer userIdthis = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                        CheduiUserListBean cheduiUserListBean = JSON.parseObject(text, CheduiUserListBean.class);
                        List<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> appUserHomeRanksDetailList = cheduiUserListBean.getRanks().getAppUserHomeRanksDetailList();
                        boolean isNotinRunk = true;
                        // The leave message carries the remaining roster. If the local user is no
                        // longer in it, this user was the one who left or was removed, so the
                        // screen returns to the home channel. Otherwise only the grid is
                        // refreshed.
                        for (int i = 0; i < appUserHomeRanksDetailList.size(); i++) {
                            if (appUserHomeRanksDetailList.get(i).getUserId() == (userIdthis)) {
                                isNotinRunk = false;
                            }
                        }

                        if (isAcitvity) {
                            if (isNotinRunk) {
                                httpGetRtcToken("");
                            } else {
                                notifyPlayChatroomAdapter(text);
                            }
                            return;
                        }

                    } else if (text.contains("create_messsage_by_home")) {
                        if (isAcitvity) {


                            showTvNewMessage();
                        // Squad chat messages are the server's DataBean JSON, so they are parsed
                        // straight into a chat entry and appended.
                        CreateHomeMsgBean.DataBean dataBean = JSON.parseObject(text, CreateHomeMsgBean.DataBean.class);
                        refulsChatList(dataBean);
                        return;
                        }

                    } else if (text.contains("open_box_gift")) {

                        CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();

                        // Box-opening messages keep the raw text as content, and the chat adapter
                        // renders it according to the open_box_gift type.
                        dataBean.setContent(text);
                        dataBean.setMessageType("open_box_gift");
                        refulsChatList(dataBean);
                    } else if (text.contains("home_mic_list_start_ranks")) {

                    } else if (text.contains("create_messsage_by_ranks")) {
                        if (isAcitvity) {
                            showTvNewMessage();
                        CreateHomeMsgBean.DataBean dataBean = JSON.parseObject(text, CreateHomeMsgBean.DataBean.class);
                        refulsChatList(dataBean);
                        }
                    } else if (text.contains("home_mic_list")) {
                        Log.e("home_mic_list", "" + text);
                    } else if (text.startsWith("ALL_NO_SPEEK_CLOSE")) {
                    } else if (text.startsWith("ALL_NO_SPEEK_OPEN")) {
                    } else if (text.startsWith("GIFT_MESSAGE_STAR")) {
                        return;
                    } else if (text.startsWith("CHANGE_CHAT_BG")) {
                        //房间设置背景图
                        if (isAcitvity) {
                            httpHomeInfo();
                        return;
                        }
                    } else if (text.contains("ADU_SEND_GIFT")) {

                        if (isAcitvity) {

                        LiwuOptionBean liwuOptionBean = JSON.parseObject(text, LiwuOptionBean.class);

                        // The gift's SVGA plays only when the stored userIsSvga preference is
                        // exactly "0". With the default "", no animation plays. The chat line is
                        // added either way.
                        String userIsSvga = (String) SharePreferencesUtil.get(App.getContext(), "userIsSvga", "");
                        if (userIsSvga.equals("0")) {
                            SVGABean svgaBean = new SVGABean(liwuOptionBean.getSvgaUrl());
                            loadAnimation(svgaBean);
                        }
                        CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                        dataBean.setContent(text);
                        dataBean.setMessageType("ADU_SEND_GIFT");
                        refulsChatList(dataBean);
                        return;
                        }

                    } else if (text.contains("LIVE_SEND_LIANMAI")) {
                    } else if (text.contains("user_up")) {
                    }
                }
            });
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

        }

        // When a member joins, their first RTM user attribute is fetched and its key is shown as
        // "欢迎<key>进入房间" in tvAduJoin. Members with no attributes get no welcome.
        @Override
        public void onMemberJoined(final RtmChannelMember rtmChannelMember) {
            CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRtmClient == null) {
                        return;
                    }
                    mRtmClient.getUserAttributes("" + rtmChannelMember.getUserId(), new ResultCallback<List<RtmAttribute>>() {
                        @Override
                        public void onSuccess(List<RtmAttribute> responseInfo) {
                            if (responseInfo != null && responseInfo.size() > 0) {
                                RtmAttribute rtmAttribute = responseInfo.get(0);
                                hideAudTime = 2;
                                // getUserAttributes answers off the UI thread, so the text update
                                // is posted back, and tvAduJoin is null-checked in case the view
                                // is gone.
                                CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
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

        // Member departures only trigger an attribute lookup. A successful result is ignored and
        // failures are logged.
        @Override
        public void onMemberLeft(final RtmChannelMember rtmChannelMember) {
            CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRtmClient == null) {
                        return;
                    }
                    mRtmClient.getUserAttributes("" + rtmChannelMember.getUserId(), new ResultCallback<List<RtmAttribute>>() {
                        @Override
                        public void onSuccess(List<RtmAttribute> responseInfo) {

                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            Log.e("setLocalUserAttributes", errorInfo.getErrorDescription());
                        }
                    });
                }
            });
        }
    };

    /**
     * Receives images picked or shot through PictureSelector. For each one it chooses the first
     * non-empty path in the order real, Android Q, compressed, original, and splits the file name
     * into name and extension. It then refreshes the token and passes the image to httpUploadOss.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        public MyResultCallback() {
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            ArrayList<String> images = new ArrayList<>();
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
                // images is rebuilt per item but not used after this point.
                images.clear();
                images.add(media.getPath());
                if (!TextUtils.isEmpty(media.getRealPath())) {
                    // upImageUrl is a shared field that the token callback reads later. It holds
                    // whatever the last loop iteration wrote, and selection mode is SINGLE, so one
                    // item is expected. For example, "/x/IMG_1.jpg" gives ["IMG_1", "jpg"].
                    upImageUrl = stringSplit(media.getRealPath());
                } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    upImageUrl = stringSplit(media.getAndroidQToPath());
                } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                    upImageUrl = stringSplit(media.getCompressPath());
                } else if (!TextUtils.isEmpty(media.getPath())) {
                    upImageUrl = stringSplit(media.getPath());
                }
                new HttpGetTokenUtil(CheduiChatroomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean defultBean) {
                        httpUploadOss(media, upImageUrl);
                    }

                    @Override
                    public void fail() {

                    }
                }).httpGetToken();
            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    /**
     * Listens to the shared RTM client for connection changes and peer messages. An aborted
     * connection shows the logout dialog and sets result code 1. Peer texts are matched but take
     * no action here.
     */
    class MyRtmClientListener implements RtmClientListener {

        @Override
        public void onConnectionStateChanged(final int state, final int reason) {
            CheduiChatroomActivity.this.runOnUiThread(() -> {
                // 4：重连中，5：连接已中止
                switch (state) {
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING:
                        break;
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED:
                        // isShowLogout is true while the activity is paused (set in onPause) and
                        // false while it is in front.
                        showLoginOutDialog(true, isShowLogout);
                        setResult(1);
                        break;
                    default:
                        break;
                }
            });
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
            if (mRtmClient == null) {
                return;
            }
            final String msg = rtmMessage.getText();
            Log.e(TAG, msg + "onMessageReceived" + peerId);
            CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msg.equals("您已被主持移出房间")) {
                    } else if (msg.contains(":取消连麦")) {
                    }
                }
            });
        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {
        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

        }


        @Override
        public void onTokenExpired() {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }
    }

    /**
     * Rebuilds the member grid from a roster message. The full list is copied into
     * allMaiweiListBean and allUserBean before its first entry is taken off into remove, so those
     * copies keep the captain while maiweiList does not. The header name and avatar are not
     * refreshed here.
     */
    public void notifyPlayChatroomAdapter(String text) {
        CheduiUserListBean cheduiUserListBean = JSON.parseObject(text, CheduiUserListBean.class);
        List<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> listBeanList = cheduiUserListBean.getRanks().getAppUserHomeRanksDetailList();

        //保留列表。
        allMaiweiListBean.clear();
        allMaiweiListBean.addAll(listBeanList);


        allUserBean.clear();
        allUserBean.addAll(listBeanList);

        maiweiList.clear();


        // An empty roster leaves remove unchanged and empties the grid.
        if (listBeanList.size() > 0) {
            remove = listBeanList.remove(0);
        }

        maiweiList.addAll(listBeanList);
        playCheduiListAdapter.notifyDataSetChanged();
    }


    /**
     * Loads the banner's slide-out and slide-in animations. ShowGiftView calls it on every gift.
     */
    private void initAnimations_One() {
        animationOut = AnimationUtils.loadAnimation(CheduiChatroomActivity.this, R.anim.slide_left_out);
        animationIn = AnimationUtils.loadAnimation(CheduiChatroomActivity.this, R.anim.slide_right_in);
    }



    /**
     * Shows a received gift in the banner. If the banner is hidden, it slides in and a thread
     * counts endTime down one second at a time, then hides it. A gift that arrives while the
     * banner is up only refreshes the content and puts endTime back to 5. For example, a gift 3 s
     * after the first keeps the banner up about 5 s longer.
     */
    public void ShowGiftView(LiwuOptionBean liwuOptionBeanGift) {
        initAnimations_One();
        if (rlShowLiwuContent == null) {
            return;
        }
        if (rlShowLiwuContent.getVisibility() != View.VISIBLE) {
            rlShowLiwuContent.setVisibility(View.VISIBLE);
            rlShowLiwuContent.startAnimation(animationIn);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (endTime > 0) {
                        SystemClock.sleep(1000);
                        endTime--;
                    }
                    CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the RTM client is gone, the hide step is skipped.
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


        endTime = 5;
        // The text is "赠送" followed by the receiver and the gift name. Colouring starts after the
        // two-character prefix and the receiver's name. For example, receiver "Amy" and gift
        // "Rose" colour characters 5 to the end, that is "Rose". With no receiver, colouring
        // starts at 2.
        String content = "赠送" + liwuOptionBeanGift.getReceiveName() + liwuOptionBeanGift.getName();
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF7B89"));
        if (TextUtils.isEmpty(liwuOptionBeanGift.getReceiveName())) {
            spannableString.setSpan(foregroundColorSpan, 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(foregroundColorSpan, 2 + liwuOptionBeanGift.getReceiveName().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvShowLiwuContent.setText(spannableString);

        tvShowLiwuName.setText(liwuOptionBeanGift.getSendName());
        tvShowLiwuNumber.setText("x" + liwuOptionBeanGift.getNumber());

        Glide.with(CheduiChatroomActivity.this).load(liwuOptionBeanGift.getImageUrl()).into(ivShowLiwuIcon);

        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);

        Glide.with(CheduiChatroomActivity.this).load(liwuOptionBeanGift.getSendHeadUrl()).apply(requestOptions).into(ivShowLiwuHead);
    }


    /**
     * Asks the server to put upUserId on mic position location in this home. Only an error is
     * surfaced, as a toast. Success changes nothing locally.
     */
    private void httpUpMic(String userId, int location) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId);
        jsonObject.addProperty("micLoction", location);
        jsonObject.addProperty("upUserId", userId);
        String stringJson = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringJson);
        RemoteRepository.getInstance().getApi().upMic(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageBeanSend>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(MessageBeanSend messageBeanSend) {
                        if (messageBeanSend.getErrno() == 0) {
                        } else {
                            Toast.makeText(CheduiChatroomActivity.this, messageBeanSend.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * On a finger-down above the focused text field, the keyboard and input bar close, and the
     * touch is consumed so it does not also reach the view underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(getCurrentFocus(), ev)) {
                hideKeyboard(getCurrentFocus().getWindowToken());
                llEdittextInput.setVisibility(View.GONE);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null token, as when nothing has focus, is ignored. HIDE_NOT_ALWAYS hides only a keyboard
     * that was not forced open.
     */
    private void hideKeyboard(IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only the vertical position is compared. A touch whose window y is above the field's top
     * returns true. For example, with the field top at 1500 px, a tap at y 800 closes input, while
     * a tap at 1600, even beside the field, does not. Non-EditText focus never closes it.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getY() > top) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Plays SVGA gift animations one at a time. While one is playing or decoding, a new bean is
     * queued in giftUrlList: type 1 or higher goes to the front and any other type to the back.
     * When a run finishes, the bean is removed from the queue and the queue head plays next.
     */
    private void loadAnimation(SVGABean svgaBean) {
        try {
            if (TextUtils.isEmpty(svgaBean.getImageUrl())) {
                return;
            }

            animationView = findViewById(R.id.animationView_home);
            if (animationView.isAnimating() || isLoadAnimation) {
                Log.e("animationView", "isAnimating");
                if (svgaBean.getType() == 1) {
                    // Example: with [A(type 0)] queued, a new B(type 1) gives [B, A], so B plays
                    // before A.
                    giftUrlList.add(0, svgaBean);
                } else if (svgaBean.getType() > 1) {
                    giftUrlList.add(0, svgaBean);
                } else {
                    giftUrlList.add(svgaBean);
                }
                return;
            }
            // Set before decoding starts, so requests arriving during the network fetch are queued
            // instead of fighting over the view.
            isLoadAnimation = true;

            animationView.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    // A bean that started immediately was never queued, while one taken from the
                    // queue is still in it. In both cases the list ends without this bean.
                    if (giftUrlList.contains(svgaBean)) {
                        giftUrlList.remove(svgaBean);
                    }
                    animationView.clear();

                    if (giftUrlList.size() > 0) {
                        loadAnimation(giftUrlList.get(0));
                    }
                }

                @Override
                public void onPause() {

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
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    Log.d("##", "## FromNetworkActivity load onComplete");
                    animationView.setVideoItem(svgaVideoEntity);
                    // Plays a single loop and clears the last frame when it stops, so onFinished
                    // fires once and the view goes blank.
                    animationView.setLoops(1);
                    animationView.startAnimation();
                    animationView.setClearsAfterStop(true);
                    isLoadAnimation = false;
                }

                @Override
                public void onError() {
                    // A decode failure drops this bean and releases the loading flag so later
                    // gifts can start.
                    giftUrlList.remove(svgaBean);
                    isLoadAnimation = false;
                }

            });


        } catch (MalformedURLException e) {
            Log.e("========", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }
    public ArrayList<SVGABean> giftUrlList = new ArrayList<>();
    private boolean isLoadAnimation = false;


    /**
     * Joins another squad from a chat invitation card, using its ranksId. Both outcomes only show
     * the server message. Parse errors are swallowed.
     */
    private void httpJoinRanksByRands(String ranksId) {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("homeId",homeId);
        jsonObject.addProperty("ranksId",""+ranksId);

        Log.e("1111",jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().joinRanksByRands(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();


                            DisBanderRanksBean bean = JSON.parseObject(string, DisBanderRanksBean.class);
                            String errmsg = bean.getErrmsg();

                            if (bean.getErrno() == 0) {
                                Toast.makeText(CheduiChatroomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CheduiChatroomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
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





    /**
     * Loads this home's squad roster. Every entry is appended to arrayList, and either the disband
     * or the leave button is shown depending on whether the local user is the first entry. The
     * first entry is split off into remove for the header, and the rest fill the grid. Any parse
     * error is swallowed.
     */
    private void httpGetRanks(){
        RemoteRepository.getInstance().getApi().getRanks(homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            MyRanksBean bean = JSON.parseObject(string, MyRanksBean.class);
                            if (bean.getErrno() == 0) {
                                List<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> rankList = bean.getData().getAppUserHomeRanksDetailList();

                                // The list is added before remove(0) below, so arrayList keeps the
                                // captain at index 0 on the first load.
                                arrayList.addAll(rankList);
                                Integer intUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                                if (arrayList.size() > 0) {
                                    // Ids are compared as strings. Equal numbers therefore match
                                    // whether or not the preference value came back as an Integer.
                                    if (("" + arrayList.get(0).getUserId()).equals("" + intUserId)) {
                                        llPlayChatroomJiesan.setVisibility(View.VISIBLE);
                                    } else {
                                        llPlayChatroomLikai.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (rankList.size() > 0) {

                                    // allUserBean receives the full roster, captain included,
                                    // before it is split.
                                    allUserBean.clear();
                                    allUserBean.addAll(rankList);
                                    remove = rankList.remove(0);

                                    tvName.setText(remove.getUserName());
                                    RequestOptions requestOptions = RequestOptions.circleCropTransform()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .skipMemoryCache(false);
                                    Glide.with(CheduiChatroomActivity.this).load(remove.getUserLogo()).apply(requestOptions).into(ivPeople);
                                    // The face attire frame is drawn only when the captain has
                                    // one. Otherwise ivPeoplePhoto keeps whatever it showed
                                    // before.
                                    if (remove.getAppAttireUserListDto() != null && remove.getAppAttireUserListDto().getFace() != null) {
                                        Glide.with(CheduiChatroomActivity.this).load(remove.getAppAttireUserListDto().getFace().getAttireImg()).into(ivPeoplePhoto);
                                    }
                                }
                                maiweiList.clear();
                                maiweiList.addAll(rankList);
                                playCheduiListAdapter.notifyDataSetChanged();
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

    /**
     * Asks the captain to confirm removing a member. Yes sends the removal, and the grid update
     * then arrives as a leave_ranks channel message. No just closes the dialog.
     */
    public void deleteCheduiUserDialog(final CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean bean) {
        final DefultDialogIOSpop defultDialogIOS= new DefultDialogIOSpop(CheduiChatroomActivity.this, "", "确定要移除当前用户？", "是的", "手滑了");
        defultDialogIOS.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String info) {
                httpLeaveRanksByCaptain(bean);
            }

            @Override
            public void setChoose2(String info) {
                defultDialogIOS.dismiss();
            }
        });
        showDialog(defultDialogIOS, "defultDialogYichuMaiwei");
    }

    /**
     * Captain-side removal of one roster entry, identified by its ranksId and detail id. Both
     * outcomes only show the server message. The local grid changes when the channel's leave
     * message comes back.
     */
    private void httpLeaveRanksByCaptain(CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean appUserHomeRanksDetailListBean1) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId);
        jsonObject.addProperty("ranksId", "" + appUserHomeRanksDetailListBean1.getRanksId());
        jsonObject.addProperty("id", "" + appUserHomeRanksDetailListBean1.getId());

        Log.e("1111", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().leaveRanksByCaptain(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        String errmsg = defultBean.getErrmsg();
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(CheduiChatroomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(CheduiChatroomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
    /**
     * The local user leaves the squad, identified by ranksId and detail id. Success clears
     * isAcitvity and returns to the home channel with the roster result. Server errors whose
     * message contains "参数" are not shown.
     */
    private void httpLeaveRanksByUser(String ranksId, String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId);
        jsonObject.addProperty("ranksId", "" + ranksId);
        jsonObject.addProperty("id", "" + id);

        Log.e("1111", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().leaveRanksByUser(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            DisBanderRanksBean bean = JSON.parseObject(string, DisBanderRanksBean.class);
                            String errmsg = bean.getErrmsg();

                            if (bean.getErrno() == 0) {
                                Toast.makeText(CheduiChatroomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                                isAcitvity = false;
                                httpGetRtcToken("");
                            } else {
                                if (!errmsg.contains("参数")) {
                                    Toast.makeText(CheduiChatroomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                                }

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

    /**
     * Fetches the user level list after home info loads. Only an error is logged. A success is
     * checked by errno and nothing is stored.
     */
    private void httpGetUserLeverList() {
        RemoteRepository.getInstance().getApi().getUserLeverList()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserLableListBean>() {
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserLableListBean userLableListBean) {
                        if (userLableListBean.getErrno() == 0) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Tries to claim a red packet and updates both the stored state and the tapped view. Errno 0
     * means claimed (已领取) and shows the result card. Errno 200 means already claimed or all taken
     * (已抢完), depending on the view's current text, and also shows the card. Errno -1 means not
     * claimable (不可领取). Any other errno changes nothing.
     */
    private void getRedPackt(View viewgg, CreateHomeMsgBean.DataBean dataBean) {
        JsonObject jsonObject = new JsonObject();
        // bagPayId arrives as a string in the packet JSON and is sent to the server as a number.
        jsonObject.addProperty("bagPayId", Integer.valueOf(dataBean.getPayBagMsgBean().getAppUserHomeBagPay().getBagPayId()));
        SingleObserver<PayOpenBagBean> observer = new SingleObserver<PayOpenBagBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(PayOpenBagBean payOpenBagBean) {
                if (payOpenBagBean.getErrno() == 0) {
                    //如果在下拉状态，显示小红点。

                    if (isXuanting) {
                        tv_receive_new_message.setVisibility(View.VISIBLE);
                    }

                    // Both the bean and the view are updated. The view shows the change now, and
                    // the bean keeps it when the row is later rebound.
                    dataBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("已领取");
                    ((TextView) viewgg.findViewById(R.id.state)).setText("已领取");
                    FloatUtils.getInstance().getFloatBagInstance(CheduiChatroomActivity.this, dataBean.getPayBagMsgBean(), payOpenBagBean, userid).show();
                    viewgg.findViewById(R.id.content_bg).setBackgroundResource(R.drawable.red_room_packet_bg_no);
                } else if (payOpenBagBean.getErrno() == 200) {
                    if (((TextView) viewgg.findViewById(R.id.state)).getText().toString().equals("已领取")) {
                        dataBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("已领取");
                        ((TextView) viewgg.findViewById(R.id.state)).setText("已领取");
                    } else
                    if (((TextView) viewgg.findViewById(R.id.state)).getText().toString().equals("未领取")) {
                        dataBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("已抢完");
                        ((TextView) viewgg.findViewById(R.id.state)).setText("已抢完");

                    }

                    FloatUtils.getInstance().getFloatBagInstance(CheduiChatroomActivity.this, dataBean.getPayBagMsgBean(), payOpenBagBean, userid).show();
                    viewgg.findViewById(R.id.content_bg).setBackgroundResource(R.drawable.red_room_packet_bg_no);
                } else if (payOpenBagBean.getErrno() == -1) {
                    dataBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("不可领取");
                    ((TextView) viewgg.findViewById(R.id.state)).setText("不可领取");
                    viewgg.findViewById(R.id.content_bg).setBackgroundResource(R.drawable.red_room_packet_bg_no);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        };

        // The claim request is sent only after a successful token refresh. If the refresh fails,
        // the tap does nothing.
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                RemoteRepository.getInstance().getApi().myPayBagOpenNew(requestBody)
                        .map(new MyFunction<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();

    }









    /**
     * Tears down the room: it leaves the socket room and unregisters the socket, RTM client and
     * RTC listeners, leaves and releases the RTM channel, removes floating windows and stops the
     * member-count timer. okChatManager was set in goHome during initWidget.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        ((App) App.getContext()).getOkChatManager().leaveHome(cheduiId);
        okChatManager.unregisterListener(socketIOListener);
        if (mClientListener != null) {
            mChatManager.unregisterListener(mClientListener);
        }
        if (mRtcManager != null) {
            mRtcManager.unregisterListener(mRtcEventHandler);
        }
        if (mRtmChannel != null) {
            mRtmChannel.leave(null);
            mRtmChannel.release();
        }
        FloatUtils.getInstance().removeAll();
        timer.cancel();
    }

    /**
     * The new-message indicator appears only while the user is scrolled up and still in the squad.
     */
    private void showTvNewMessage() {
        if (isXuanting && isAcitvity) {
            if (tv_receive_new_message != null) {
                tv_receive_new_message.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Turns a socket roll-emoji message into a chat line and an emoji on the sender's avatar. The
     * emoji URL is the config entry whose label equals the content. preContent, when present,
     * picks an animated drawable from emoji_map. The header plays it when the sender is the
     * captain, and the grid adapter plays it for other members.
     */
    private void setMaiEmpgji(CreateHomeMsgBean.DataBean dataBean, String data) {
        if (emoji_map == null) {
            emoji_map = ((App) App.getContext()).getMapemoji_gif();
        }
        if (emojiConfigBean == null) {
            emojiConfigBean = ((App) App.getContext()).getEmojiConfigBean();
        }
        // Without the emoji config the message is dropped entirely, with no chat line added.
        if (emojiConfigBean == null) {
            return;
        }
        try {

            dataBean.setMessageType("MSG_USER_ROLL_TEXT");
            dataBean.setMineData(new MineData());

            SocketEmojiBean socketEmojiBean = JSON.parseObject(data, SocketEmojiBean.class);

            // The sender's profile is JSON nested as a string inside the data's msg field, so it
            // is parsed a second time.
            SocketMsgUserBean socketMsgUserBean = JSON.parseObject(socketEmojiBean.getData().getMsg(), SocketMsgUserBean.class);


            dataBean.setAppAttireUserListDto(socketMsgUserBean.getAppAttireUserListDto());

            String gifContent = "";

            // Every matching label overwrites gifContent, so if labels repeat the last match wins.
            // No match leaves it "", which means no static image.
            for (EmojiResultInfo.DataBean emojiInbean : emojiConfigBean) {
                if (TextUtils.equals(socketEmojiBean.getData().getContent(), emojiInbean.getEmojiLabel())) {
                    gifContent = emojiInbean.getEmojiUrl();
                    dataBean.getMineData().setGif_emoji(gifContent);
                }
            }

            dataBean.setUserId(socketMsgUserBean.getUserId());
            dataBean.setUserName(socketMsgUserBean.getUserName());
            dataBean.setUserLogo(socketMsgUserBean.getUserLogo());
            dataBean.setUserLever(socketMsgUserBean.getUserLever());
            dataBean.setUserLeverImage(socketMsgUserBean.getUserLeverImage());

            String pre_gifName = socketEmojiBean.getData().getPreContent();
            if (TextUtils.isEmpty(pre_gifName)) {
                dataBean.getMineData().setGifResult(false);
                dataBean.getMineData().setPlayState(0);
            } else {
                dataBean.getMineData().setGifResult(true);
                // A preContent label missing from emoji_map gives null. Unboxing it throws here,
                // before the chat line is added, and the catch below drops the whole message.
                int gifResourt = emoji_map.get(socketEmojiBean.getData().getPreContent());
                // A mapped id of 0 falls back to a placeholder drawable.
                if (gifResourt == 0) gifResourt = R.drawable.emoji_hld_adapter;
                dataBean.getMineData().setResurse(gifResourt);
                dataBean.getMineData().setPlayState(0);
            }

            // The creation time is what setResultEmoji measures its 1.5 s and 3 s steps from, and
            // what makes stale rebinds hide immediately.
            dataBean.getMineData().setEmojiCreateTime(System.currentTimeMillis());
            dataBean.getMineData().setGif_emoji(gifContent);

            int userId = socketMsgUserBean.getUserId();


            refulsChatList(dataBean);
            // While remove is still null (before the roster loads), this throws after the chat
            // line was added, and the catch skips the avatar update.
            if (remove.getUserId() == userId && userId != 0) {
                remove.setPlayState(dataBean.getMineData().getPlayState());
                remove.setGif_emoji(dataBean.getMineData().getGif_emoji());
                remove.setGifResult(dataBean.getMineData().isGifResult());
                remove.setEmojiCreateTime(dataBean.getMineData().getEmojiCreateTime());
                remove.setResurse(dataBean.getMineData().getResurse());

                setResultEmoji(h_gif1, h_img1, countDownTimer1, remove);
                return;

            } else {
                // Every grid bean with the sender's id gets the new emoji state with play state 0.
                // The adapter starts it when notifyDataSetChanged rebinds the cell.
                for (final CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean ranksBean : maiweiList) {
                    if (ranksBean.getUserId() == userId && userId != 0) {
                        if (TextUtils.isEmpty(socketEmojiBean.getData().getPreContent())) {
                            ranksBean.setGifResult(false);
                        } else {
                            int gifResourt = emoji_map.get(socketEmojiBean.getData().getPreContent());
                            if (gifResourt == 0) gifResourt = R.drawable.emoji_hld_adapter;
                            ranksBean.setGifResult(true);
                            ranksBean.setResurse(gifResourt);
                        }

                        ranksBean.setEmojiCreateTime(System.currentTimeMillis());
                        ranksBean.setPlayState(0);
                        ranksBean.setEmojiUrl(gifContent);
                        ranksBean.setGif_emoji(gifContent);
                    }
                }
            }


            playCheduiListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Loads the emoji table once per app run. The App cache is used when present, otherwise it is
     * requested with type "2". The result is kept both in this field and in App for other screens.
     */
    private void httpEmojiConfig() {
        if (emojiConfigBean == null) {
            emojiConfigBean = ((App) App.getContext()).getEmojiConfigBean();
        }
        if (emojiConfigBean != null) {
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), " {\"type\":\"2\"}");
        RemoteRepository.getInstance().getApi().getResultEmoji(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<EmojiResultInfo>() {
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

    // 播放表情：先显示动图，1.5 秒后换成结果图，3 秒后全部隐藏
    private <T extends BaseEmojiBean> void setResultEmoji(ImageView gifImageView, ImageView imgImageView, CountDownTimer countDownTimer, T item) {
        // The static result image always loads from gif_emoji. The animated view uses the drawable
        // id when isGifResult is set, otherwise the same URL as a GIF.
        Glide.with(this).load(item.getGif_emoji()).into(imgImageView);
        if (item.isGifResult()) {
            Glide.with(this).asGif().load(Integer.valueOf(item.getResurse())).into(gifImageView);
        } else {
            Glide.with(this).asGif().load(item.getGif_emoji()).into(gifImageView);
        }
        long createTime = item.getEmojiCreateTime();
        // Items with no creation time have never been triggered, so both views stay hidden.
        if (createTime == 0) {
            gifImageView.setVisibility(View.GONE);
            imgImageView.setVisibility(View.GONE);
            return;
        }
        // A rebind more than 2 s after creation (for example after a scroll) does not restart the
        // emoji. It is marked finished (3) and hidden.
        if (System.currentTimeMillis() - createTime > 2000) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            item.setPlayState(3);
            gifImageView.setVisibility(View.GONE);
            imgImageView.setVisibility(View.GONE);
            return;
        }
        // State 0 starts playback and state 1 means a timer is already running, so the views are
        // left alone. State 3 stays hidden. A 3 s timer ticking every 500 ms switches to the
        // result image once 1.5 s have passed since creation and hides both after 3 s.
        if (item.getPlayState() == 0) {
            item.setPlayState(1);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            CountDownTimer emojiTimer = new CountDownTimer(3000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long passed = System.currentTimeMillis() - createTime;
                    if (passed > 3000) {
                        item.setPlayState(3);
                        gifImageView.setVisibility(View.GONE);
                        imgImageView.setVisibility(View.GONE);
                    } else if (passed > 1500) {
                        gifImageView.setVisibility(View.GONE);
                        imgImageView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinish() {
                    item.setPlayState(3);
                    gifImageView.setVisibility(View.GONE);
                    imgImageView.setVisibility(View.GONE);
                }
            };
            gifImageView.setVisibility(View.VISIBLE);
            imgImageView.setVisibility(View.GONE);
            emojiTimer.start();
        } else if (item.getPlayState() == 3) {
            gifImageView.setVisibility(View.GONE);
            imgImageView.setVisibility(View.GONE);
        }
    }


    /**
     * Sends a squad chat message, identified by cheduiId, with the given type. Here errno 1 means
     * success. The data field is AES-decrypted into a DataBean, appended locally, the input is
     * cleared, and the same JSON is broadcast to the squad channel for the other members.
     */
    private void httpCreateHomeMsg(String content, String chooseMsgType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", cheduiId);
        jsonObject.addProperty("msgType", chooseMsgType);
        jsonObject.addProperty("text", content);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().createRanksMsg(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResponseBody rb) {
                        try {
                            String string = rb.string();

                            AesResultBean bean = JSON.parseObject(string, AesResultBean.class);

                            if (bean.getErrno() == 1) {
                                String dataEncrypt = bean.getData();
                                String data = AEScbcUtil.Decrypt(dataEncrypt, "YOUR_AES_KEY");

                                // The server's copy is used rather than the typed text, so the
                                // local line carries the message id and sender fields that later
                                // withdrawals and clicks depend on.
                                CreateHomeMsgBean.DataBean dataBean = JSON.parseObject(data, CreateHomeMsgBean.DataBean.class);
                                Integer integer_locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                                refulsChatList(dataBean);
                                String json = JSONObject.toJSONString(dataBean);
                                edittext.setText("");
                                sendChannelMessage(json);
                            } else {
                                Toast.makeText(CheduiChatroomActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Sends a GIF emoji as squad message type 1. Nothing is appended locally or broadcast here,
     * and the response is only logged.
     */
    private void httpCreateHomeMsgEmoji(String content) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", cheduiId);
        jsonObject.addProperty("msgType", 1);
        jsonObject.addProperty("text", content);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().createRanksMsg(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Log.e("=======", "发送成功");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Withdraws a squad message by id. On errno 0 the local line is replaced and the
     * server-supplied JSON is broadcast so other members replace theirs too. The server message is
     * shown in every outcome.
     */
    private void httpDelRanksMessage(int id) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("paramsId", cheduiId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().delRanksMessage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DelHomeMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DelHomeMessageBean bean) {
                        if (bean.getErrno() == 0) {
                            setChexiaoView(id);
                            sendChannelMessage(bean.getData().getJson());
                        }
                        String errmsg = bean.getErrmsg();
                        Toast.makeText(CheduiChatroomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Replaces the text of every chat line with this id by the withdrawal notice and redraws the
     * list after each match. An unknown id changes nothing.
     */
    private void setChexiaoView(int messageId) {
        List<CreateHomeMsgBean.DataBean> data = chatListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            int id = data.get(i).getId();
            if (id == messageId) {
                data.get(i).setText("主持撤回了这条消息");
                chatListAdapter.notifyDataSetChanged();
            }
        }
    }


    private File savePhoto;
    /**
     * Opens the full-screen photo source dialog after closing the keyboard and input bar. The
     * camera option checks camera and storage permission on M and later, or requests it with
     * REQUEST_PERMISSION_CODE. The gallery option opens single selection. Both hand their results
     * to MyResultCallback.
     */
    private void showPopupWindow() {
        //弹框
        hideJianpan();
        llEdittextInput.setVisibility(View.GONE);
        CustomerDialog dlg = new CustomerDialog(this, R.layout.personalinfophoto);
        dlg.setDlgIfClick(true);
        dlg.setOnCustomerViewCreated(new CustomerDialog.CustomerViewInterface() {
            @Override
            public void getCustomerView(Window win, AlertDialog dialog2) {
                btn_camera = (Button) win.findViewById(R.id.btn_camera);
                btn_local = (Button) win.findViewById(R.id.btn_local);
                btn_photo_cancel = (Button) win.findViewById(R.id.btn_photo_cancel);
                btn_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismissDlg();
                        // choosePicType records the source: 1 for camera, 2 for gallery.
                        choosePicType = 1;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            if (checkPermission()) {
                                PictureSelector.create(CheduiChatroomActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(maxSelectNum)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .forResult(new MyResultCallback());
                            } else {
                                requestPermissions();
                            }
                        } else {
                            PictureSelector.create(CheduiChatroomActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(maxSelectNum)
                                    .isGif(true)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .forResult(new MyResultCallback());
                        }
                    }
                });
                btn_local.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismissDlg();
                        choosePicType = 2;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            // On M and later the gallery compresses at quality 60. Below M it uses
                            // 50 and hides the in-gallery camera entry.
                            PictureSelector.create(CheduiChatroomActivity.this)
                                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                                    .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                                    .compressQuality(60)
                                    .isGif(true)
                                    .forResult(new MyResultCallback());

                        } else {
                            PictureSelector.create(CheduiChatroomActivity.this)
                                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                                    .isCamera(false)
                                    .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                                    .isGif(true)
                                    .compressQuality(50)
                                    .forResult(new MyResultCallback());
                        }

                    }
                });
                btn_photo_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismissDlg();
                    }
                });
            }
        });
        dlg.showDlg();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this dialog's window take input-method focus.
        dlg.getDlg().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        Display display = getWindowManager().getDefaultDisplay();
        // The dialog window is stretched to the full display size after it is shown, so it covers
        // the whole screen.
        WindowManager.LayoutParams layoutParams = dlg.getDlg().getWindow().getAttributes();
        layoutParams.height = display.getHeight();
        layoutParams.width = display.getWidth();
        dlg.getDlg().getWindow().setAttributes(layoutParams);
    }

    /**
     * True only when both camera and external storage writing are granted.
     */
    private boolean checkPermission() {
        boolean granted_CAMERA = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean granted_SDCARD = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        return granted_CAMERA && granted_SDCARD;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_PERMISSION_CODE);
    }



    public void hideJianpan() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//输入管理对象
        if (imm != null) {
            // Uses the decor view's token, so the keyboard closes whichever view has focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 取最后一个/号后的文件名，再按.号分割
     *
     * @param aFileName
     */
    public String[] stringSplit(String aFileName) {
        // Example: "/a/b/IMG_1.jpg" splits on "/" to the last part "IMG_1.jpg", then on "." to
        // ["IMG_1", "jpg"].
        String[] sourceStrArray = aFileName.split("/");
        return new String(sourceStrArray[sourceStrArray.length - 1]).split("\\.");
    }

    /**
     * Asks the server for an upload address for the file name plus the extension at strings[1].
     * Here errno 1 means success. The AES-decrypted JSON supplies uploadUrl for uploadFile and is
     * passed along whole, so the final imageUrl can be read after the upload.
     */
    public void httpUploadOss(LocalMedia media, String[] strings) {
        JsonObject params = new JsonObject();
        params.addProperty("fileName", media.getFileName() + "." + strings[1]);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params.toString());
        RemoteRepository.getInstance().getApi().getMsgUposs(requestBody).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean defaultBean) {
                        String errmsg = defaultBean.getErrmsg();
                        if (defaultBean.getErrno() == 1) {
                            String data = defaultBean.getData();
                            String aeDecrypt = "";
                            try {
                                aeDecrypt = AEScbcUtil.Decrypt(data, "YOUR_AES_KEY");
                                JSONObject jsonObject = JSONObject.parseObject(aeDecrypt);
                                String url0r = jsonObject.getString("uploadUrl");
                                uploadFile(media, 0, url0r, jsonObject);
                            } catch (Exception e) {
                                Log.e("========>", "------" + e.getMessage());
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
    /**
     * Uploads the image file, chosen by the same path priority as MyResultCallback, to urlGet. A
     * missing file shows a toast and stops. After a successful upload the image message is created
     * from the imageUrl in the address response and the picker's height and width.
     */
    public void uploadFile(LocalMedia media, final int position, String urlGet, final JSONObject jsonObject) {
        String pathNew1 = "";

        if (!TextUtils.isEmpty(media.getRealPath())) {
            pathNew1 = media.getRealPath();
        } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            pathNew1 = media.getAndroidQToPath();
        } else if (!TextUtils.isEmpty(media.getCompressPath())) {
            pathNew1 = media.getCompressPath();
        } else if (!TextUtils.isEmpty(media.getPath())) {
            pathNew1 = media.getPath();
        }

        File file = new File(pathNew1);
        if (!file.exists()) {
            Toast.makeText(CheduiChatroomActivity.this, "图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("OkHttpProxy", urlGet);
        OkHttpProxy.upload()
                .url(urlGet)
                .file(file)
                .setWriteTimeOut(20)
                .start(new UploadListener() {
                    @Override
                    public void onSuccess(Response response) {
                        Log.e("OkHttpProxy", "上传成功");
                        String imageUrlUpload = jsonObject.getString("imageUrl");
                        Log.e("OkHttpProxy----", imageUrlUpload);

                        httpCreateHomeImageMsg(imageUrlUpload, "2", media.getHeight(), media.getWidth());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.e("OkHttpProxy", "上传失败");
                        Toast.makeText(getBaseContext(), "上传失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onUIProgress(Progress progress) {
                        // The percentage comes from double division. For example, 512 of 2048
                        // bytes gives 25. It is only logged.
                        int pro = (int) ((progress.getCurrentBytes() + 0.0) / progress.getTotalBytes() * 100);
                        Log.e("pro", "" + pro);
                    }
                });
    }


    /**
     * Creates an image chat message through createHomeMsg, keyed by homeId. Squad text goes
     * through createRanksMsg with cheduiId instead. The body always sends msgType "2". Here errno
     * 1 means success: the decrypted DataBean is appended and broadcast to the squad channel.
     */
    private void httpCreateHomeImageMsg(String imageUrlUpload, String chooseMsgType, int height, int width) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", homeId);
        jsonObject.addProperty("msgType", "2");
        jsonObject.addProperty("height", height);
        jsonObject.addProperty("text", imageUrlUpload);
        jsonObject.addProperty("width", width);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().createHomeMsg(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResponseBody rb) {
                        try {
                            String string = rb.string();

                            AesResultBean bean = JSON.parseObject(string, AesResultBean.class);

                            if (bean.getErrno() == 1) {
                                String dataEncrypt = bean.getData();
                                String data = AEScbcUtil.Decrypt(dataEncrypt, "YOUR_AES_KEY");

                                CreateHomeMsgBean.DataBean dataBean = JSON.parseObject(data, CreateHomeMsgBean.DataBean.class);
                                Integer integer_locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                                refulsChatList(dataBean);
                                String json = JSONObject.toJSONString(dataBean);
                                sendChannelMessage(json);
                            } else {
                                Toast.makeText(CheduiChatroomActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Posts the home status, and on "0" goes on to end the user's squad membership. If the user is
     * the first roster entry (the captain), the squad is disbanded. Otherwise each matching entry
     * is left. The response body is not checked, and an empty roster leaves the user in the room.
     */
    private void httpUpRoomInfo(String noSpeaking) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeStatus", noSpeaking);
        jsonObject.addProperty("homeId", homeId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().updateHomeStatus(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        if(noSpeaking.equals("0")){
                            Integer integer_locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                            if (arrayList.size() > 0) {
                                if (("" + arrayList.get(0).getUserId()).equals("" + integer_locationUserId)) {
                                    httpDisbandedRanks();
                                }else{
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        if (("" + arrayList.get(i).getUserId()).equals("" + integer_locationUserId)) {
                                            httpLeaveRanksByUser("" + arrayList.get(i).getRanksId(), "" + arrayList.get(i).getId());
                                        }
                                    }
                                }

                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same confirmation as the close button. super is not called for it,
        // so the system default of closing the activity is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监听返回键，禁用
            exitRoom();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {// 菜单键

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onResume() {
        // isShowLogout and isGetChannelNumber follow the foreground state. Member-count polling
        // runs only while the activity is resumed, and the logout dialog flag is true only while
        // it is paused.
        super.onResume();
        isShowLogout = false;
        isGetChannelNumber = true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        isShowLogout = true;
        isGetChannelNumber = false;
    }

    /**
     * Opens the gift sheet for a single recipient in this squad. Sending to yourself is refused
     * with a toast. The sheet gets a one-entry list with that user's name, id and logo.
     */
    public void showGiftDialogSendUser(String homeId, int uid, String userName, String userLogo) {
        Integer integer_locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        if (integer_locationUserId == uid) {
            Toast.makeText(CheduiChatroomActivity.this, "不能给自己送礼物", Toast.LENGTH_SHORT).show();
            return;
        }
        GetOfferBagPersonNewDialog getOfferBagPersonDialog = new GetOfferBagPersonNewDialog(this, homeId);
        getOfferBagPersonDialog.setCancelable(true);
        getOfferBagPersonDialog.setUser(true);
        getOfferBagPersonDialog.setRanksId(cheduiId);
        ArrayList<ApplyGetMicsBean.DataBean.ListBean> listBeanList1 = new ArrayList<>();
        ApplyGetMicsBean.DataBean.ListBean listBean = new ApplyGetMicsBean.DataBean.ListBean();
        listBean.setUserName(userName);
        listBean.setUserId(uid);
        listBean.setUserLogo(userLogo);
        listBeanList1.add(listBean);
        getOfferBagPersonDialog.setListLianmaiBean(listBeanList1);
        getOfferBagPersonDialog.setOnOffDialogListener(new GetOfferBagPersonNewDialog.PayDialogListener() {
            @Override
            public void payNameGift(String homeId, String giftKey, String content, long[] userIdsDate) {
                NameGiftDialog nameGiftDialog = new NameGiftDialog(CheduiChatroomActivity.this, CheduiChatroomActivity.this.homeId, giftKey, userIdsDate, content);
                nameGiftDialog.setCancelable(true);
                showDialogStateLoss(nameGiftDialog, "gotoNameEndlDialog");
            }

            @Override
            public void payFile() {

            }

            @Override
            public void paySuccess(String uid, String gift, String number, String giftLogo) {

            }
        });
        showDialogStateLoss(getOfferBagPersonDialog, "gotoGetshowEndlDialog");
    }

    Boolean isShowLogout = false;

    public boolean isGetChannelNumber = true;

    /**
     * Runs for 60,000,000 ms (about 16.7 hours) and ticks every 2 s, which is up to 30,000 polls
     * of the member count, made only while resumed. It is started after the RTM join and cancelled
     * in onDestroy.
     */
    private CountDownTimer timer = new CountDownTimer(60000000L, 2000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (isGetChannelNumber) {
                getChannelNumber(cheduiId);
            }
        }
        @Override
        public void onFinish() {

        }
    };
    /**
     * Asks RTM for the member count of channelId and shows it as "<n>人" in tvChannelNumber when
     * the returned entry matches cheduiId. The callback runs off the UI thread, hence the post
     * back.
     */
    private void getChannelNumber(String channelId) {
        List<String> mChannelIDList = new ArrayList<>();
        mChannelIDList.add(channelId);
        // 获取频道成员数
        mRtmClient.getChannelMemberCount(mChannelIDList, new ResultCallback<List<RtmChannelMemberCount>>() {
            @Override
            public void onSuccess(final List<RtmChannelMemberCount> responseInfo) {
                for (int i = 0; i < responseInfo.size(); i++) {
                    //频道名
                    if (responseInfo.get(i).getChannelID().equals(cheduiId)) {

                        final int memberCount = responseInfo.get(i).getMemberCount();
                        CheduiChatroomActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tvChannelNumber != null) {
                                    tvChannelNumber.setText("" + memberCount + "人");
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(ErrorInfo exception) {
                Log.e("getChannelNumber", exception.getErrorDescription());
            }
        });
    }

    private boolean micIsOpen = true;
    /**
     * 1 means the camera was chosen and 2 the gallery. showPopupWindow sets it.
     */
    public int choosePicType = 1;
    /**
     * Passed to PictureSelector as the selection limit, but every call also sets SINGLE mode,
     * which selects one image.
     */
    private int maxSelectNum = 9;
    /**
     * The starting two-slot array is replaced by stringSplit's result, whose length follows the
     * file name. The upload reads index 1 as the extension.
     */
    String[] upImageUrl = new String[2];
}
