/*
 * Runs the listener side of a live voice room. It joins an Agora RTC channel as audience for
 * audio, and an Agora RTM channel with the same id for chat text, host commands and gift payloads.
 * Startup runs processLogic → gotoCreateHome → httpHomeInfo plus a token fetch → httpGetRtcToken →
 * joinChannel and createChancel; after that the RTM and RTC listeners drive the chat list, the
 * seat grid and the gift banner. State such as homeId, zhuboId, homeMicStatus and the seat list
 * listLianmaiBean is filled by setHomeInfo and the mic-list calls, and read by the click handlers.
 * Leaving through exitRoom, an aborted connection or a removal message ends in finishActivity.
 */
package com.ok100.okreader.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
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
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.message.ChatManager;
import com.ok100.oder.OderUserBean;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.adapter.ChatListAdapter;
import com.ok100.okreader.adapter.ChoosePayListAdapter;
import com.ok100.okreader.adapter.LianmaiListAudAdapter;
import com.ok100.okreader.adapter.LiwuNumberAdapter;
import com.ok100.okreader.adapter.MoneyLIstAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.ChatRoomMessageBean;
import com.ok100.okreader.bean.HomeMicListBean;
import com.ok100.okreader.dialog.ChatRoomUserListDialog;
import com.ok100.okreader.dialog.ChoosePayListDialog;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.dialog.GetOfferDefalBlackNewDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.DefultGridViewBean;
import com.ok100.okreader.model.bean.my.AndroidListBean;
import com.ok100.okreader.model.bean.my.ChatListItemBean;
import com.ok100.okreader.model.bean.my.CreateOrderAliBean;
import com.ok100.okreader.model.bean.my.CreateOrderBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.GitListBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.LiwuOptionBean;
import com.ok100.okreader.model.bean.my.PayStatusBean;
import com.ok100.okreader.model.bean.my.RtmTokenBean;
import com.ok100.okreader.model.bean.my.SendGiftBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.AliPayUtils;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MessageUtlis;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.PermissionsChecker;
import com.ok100.okreader.utils.ScreenUtils;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.SoftKeyBoardListener;
import com.ok100.okreader.utils.UiUtils;
import com.ok100.okreader.view.ViewPagerAdapter;
import com.ok100.okreader.wxapi.WXPayEntryActivity;
import com.suke.widget.SwitchButton;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmCallEventListener;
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
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Built on BaseMVPActivity with the BookShelfPresenter contract, but the contract's View callbacks
 * at the end of the class are empty. All room work runs through direct RemoteRepository calls,
 * which are RxJava singles fetched on the io scheduler and observed on the main thread, and
 * through the Agora SDK listeners declared below. Views and click handlers are bound by
 * ButterKnife in onCreate.
 */
public class CharRoomAudActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {


    /**
     * Views of the sliding gift banner. ShowGiftView fills them with the sender avatar, the sender
     * name, the coloured "gift to receiver" text, the gift icon and the count.
     */
    @BindView(R.id.iv_show_liwu_icon)
    ImageView ivShowLiwuIcon;
    @BindView(R.id.tv_show_liwu_content)
    TextView tvShowLiwuContent;
    @BindView(R.id.tv_show_liwu_name)
    TextView tvShowLiwuName;
    @BindView(R.id.tv_show_liwu_number)
    TextView tvShowLiwuNumber;
    @BindView(R.id.iv_show_liwu_head)
    ImageView ivShowLiwuHead;
    @BindView(R.id.rl_show_liwu_content)
    RelativeLayout rlShowLiwuContent;

    /**
     * Backing list of the chat RecyclerView. refuseChatList appends to it and scrolls to its last
     * index, and the item click handler reads entries by position through the adapter's data,
     * which is this same list after setNewData.
     */
    List<ChatListItemBean> adapterList = new ArrayList<ChatListItemBean>();
    @BindView(R.id.tv_zhubo_info)
    TextView tvZhuboInfo;
    @BindView(R.id.edittext)
    public EditText edittext;
    @BindView(R.id.tv_home_id)
    TextView tvHomeId;
    @BindView(R.id.tv_send_luwu)
    TextView tvSendLuwu;
    @BindView(R.id.ll_choose_liwu_number)
    LinearLayout llChooseLiwuNumber;
    @BindView(R.id.rl_liwu_bg)
    RelativeLayout rlLiwuBg;
    @BindView(R.id.tv_liwu_number)
    TextView tvLiwuNumber;
    @BindView(R.id.tv_liwu_money)
    TextView tvLiwuMoney;
    @BindView(R.id.tv_zhubo_name)
    TextView tvZhuboName;
    @BindView(R.id.iv_zhubo_head)
    ImageView ivZhuboHead;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.iv_choose_chat_room_close)
    ImageView ivChooseChatRoomClose;
    @BindView(R.id.iv_liwu)
    ImageView ivLiwu;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @BindView(R.id.rl_guanzhu)
    RelativeLayout rlGuanzhu;
    @BindView(R.id.rl_zhuye)
    RelativeLayout rlZhuye;
    @BindView(R.id.tv_jvbao)
    TextView tvJvbao;

    /**
     * Save-layer id returned by canvas.saveLayer in the chat decoration's onDraw and restored in
     * its onDrawOver. Items drawn in between land on that offscreen layer, so the fade mask is
     * applied to all of them at once.
     */
    int layerId;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Request code for the RECORD_AUDIO request; onRequestPermissionsResult reacts only to this
     * code.
     */
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    /**
     * lianmaiListAudAdapter shows listLianmaiBean in the four-column seat grid; chatListAdapter
     * shows adapterList in the chat list.
     */
    LianmaiListAudAdapter lianmaiListAudAdapter;
    ChatListAdapter chatListAdapter;
    @BindView(R.id.rl_ante)
    RelativeLayout rlAnte;
    @BindView(R.id.rl_guanzhu_bottom_view)
    RelativeLayout rlGuanzhuBottomView;
    @BindView(R.id.tv_add_guanzhu_text)
    TextView tvAddGuanzhuText;
    @BindView(R.id.linearLayout_pay1)
    LinearLayout linearLayoutPay1;
    @BindView(R.id.linearLayout_pay2)
    LinearLayout linearLayoutPay2;
    @BindView(R.id.iv_guanzhu_bottom_view_head)
    ImageView ivGuanzhuBottomViewHead;
    @BindView(R.id.tv_guanzhu_bottom_view_name)
    TextView tvGuanzhuBottomViewName;
    @BindView(R.id.iv_guanzhu_bottom_view_close)
    ImageView ivGuanzhuBottomViewClose;
    @BindView(R.id.tv_guanzhu_bottom_view_content)
    TextView tvGuanzhuBottomViewContent;
    @BindView(R.id.tv_add_guanzhu_bottom_view)
    TextView tvAddGuanzhuBottomView;
    @BindView(R.id.recycleview_moneylist)
    RecyclerView recycleviewMoneylist;
    @BindView(R.id.recycleview_paylist)
    RecyclerView recycleviewPaylist;
    @BindView(R.id.tv_buy_money)
    TextView tvBuyMoney;
    @BindView(R.id.tv_get_money)
    TextView tvGetMoney;
    @BindView(R.id.tv_goto_pay)
    TextView tvGotoPay;
    @BindView(R.id.iv_money_list_back)
    ImageView ivMoneyListBack;
    @BindView(R.id.iv_money_list_close)
    ImageView ivMoneyListClose;
    @BindView(R.id.iv_pay_back)
    ImageView ivPayBack;
    @BindView(R.id.iv_pay_close)
    ImageView ivPayClose;
    @BindView(R.id.rl_pay_all)
    RelativeLayout rlPayAll;
    ChoosePayListAdapter choosePayListAdapter;
    @BindView(R.id.rl_all_bg)
    RelativeLayout rlAllBg;
    @BindView(R.id.rl_add_zhubo_bg)
    RelativeLayout rlAddZhuboBg;
    @BindView(R.id.vp_button)
    ViewPager vp_button;
    @BindView(R.id.ll_head3_viewpager)
    LinearLayout llHead3Viewpager;
    @BindView(R.id.ll_dot_button)
    LinearLayout ll_dot_button;

    /**
     * The RTM client comes from the app-wide ChatManager and is not created here. mRtmChannel is
     * this room's channel: it is created and joined in createChancel, then left, released and set
     * to null in finishActivity.
     */
    private RtmClient mRtmClient;
    RtmCallManager rtmCallManager;
    RtmChannel mRtmChannel;
    private RtmClientListener mClientListener;//监听接口
    private ViewPagerAdapter buttonViewPagerAdapter;

    LocalInvitation invitation;
    /**
     * RtcManager and its engine are obtained from App. This activity only registers
     * mRtcEventHandler and changes role, volumes and channel membership on the engine.
     */
    private RtcManager mRtcManager;
    private RtcEngine mRtcEngine;//声网引擎,用于通话状态的获取和一系列设置用于通话
    public int mRole = Constants.CLIENT_ROLE_AUDIENCE;//当前通话的身份,可以说/可以听，默认只听
    /**
     * Holds CLIENT_ROLE_BROADCASTER after the host accepts the invitation. It goes back to 0 when
     * the seat is released or the host removes the user. The voice switch grants speaking only
     * while it equals CLIENT_ROLE_BROADCASTER.
     */
    public int mRoleNow = 0;//当前处于连麦的状态
    private ChatManager mChatManager;

    /**
     * Room id from the "homeId" intent extra. It is used as the RTC channel name, as the RTM
     * channel id and as the key of every room request, so gotoCreateHome sets it before any of
     * those calls.
     */
    private String homeId;
    String userName;
    boolean loginStatus;
    private String TAG = "CharRoomAudActivity";
    private String userid = "10001";
    private  List<View> mViewsButton = new ArrayList<>();
    public String homeMicStatus = "1";//0允许发言，1禁止发言
    public String homeIsMic = "0";//1允许连麦，0禁止连麦
    /**
     * Host user id from setHomeInfo; it stays 0 until the home info arrives, which is why the
     * host-avatar click checks it. It is compared with RTC speaker uids and is the target of
     * follow requests, invitations and peer messages.
     */
    private int zhuboId = 0;
    /**
     * Selected gift count and unit price. The count popup shows their product: for example, 520 ×
     * 10 gives 5200 before the currency label.
     */
    private int liwuNumber = 1;
    private int liwuMoney = 0;
    private String liwuImageUrl = "";
    private String liwuTitle = "";
    /**
     * Values passed as getType to httpHomeInfo to choose what runs after the refresh. Any other
     * value, such as the empty string used at startup, takes the full initial-setup branch.
     */
    private String LIANMAI = "lianmai";
    private String JINYAN = "jinyan";
    private String ANTE = "ante";
    private String CHANGEBG = "changebg";
    /**
     * "1" sends the user to LoginAActivity in every guarded action. It is read from preferences
     * with "1" as the default, and read again in onResume, so a login done on that screen takes
     * effect when the user returns.
     */
    private String isLogin = "1";
    /**
     * Payment choices for the pay panel, filled in initWidget with exactly two entries. At most
     * one has click set, and the tv_goto_pay handler picks the payment route by the selected
     * title.
     */
    ArrayList<DefultGridViewBean> defultGridViewBeans = new ArrayList<>();
    /**
     * Gift id sent by httpSendGift; the send button does nothing while it is empty.
     */
    private String giftid = "";
    /**
     * Name written after "@" when the ANTE branch of httpHomeInfo opens the input box.
     */
    private String anteNmme = "";
    /**
     * Makes the first ANTE opening of the input wait 100 ms on a worker thread; later openings run
     * at once on the UI thread.
     */
    public boolean isFirstShowKeyboard = true;
    /**
     * One entry per seat, where the index is the seat position. Free seats hold fresh beans, and
     * the handlers compare user ids with 0 or with the saved local id. The list is rebuilt by
     * httpGetMicList and noticyMicAdpter, and read by the volume handler, the gift dialog,
     * exitRoom and httpDelMic.
     */
    ArrayList<ApplyGetMicsBean.DataBean.ListBean> listLianmaiBean = new ArrayList<>();
    /**
     * Seat count. It is 4 until a home info reply supplies getHomeMicNum, and every rebuild loop
     * creates exactly this many entries.
     */
    private int maiweiNumber = 4;
    private boolean sendMessageAllow = true;
    ObjectAnimator animatorShang;
    @BindView(R.id.iv_chat_room_user_list)
    ImageView ivChatRoomUserList;
    /**
     * Request code used when opening the overlay-permission settings screen from
     * requestSettingCanDrawOverlays.
     */
    public static final int REQUEST_DIALOG_PERMISSION = 10001;
    @BindView(R.id.ll_liwu_all_send)
    LinearLayout llLiwuAllSend;
    @BindView(R.id.ll_edittext_input)
    public LinearLayout ll_edittext_input;
    @BindView(R.id.tv_send_input)
    TextView tv_send_input;
    @BindView(R.id.rl_edit_bg)
    RelativeLayout rlEditBg;
    @BindView(R.id.iv_maikefeng)
    ImageView ivMaikefeng;
    @BindView(R.id.rl_guanzhu_lianmai_all)
    RelativeLayout rlGuanzhuLianmaiAll;
    @BindView(R.id.iv_zhubo_head_center)
    ImageView ivZhuboHeadCenter;
    @BindView(R.id.tv_zhubo_name_center)
    TextView tvZhuboNameCenter;
    @BindView(R.id.tv_zhubo_name_up)
    TextView tvZhuboNameUp;
    @BindView(R.id.iv_homecate_logo)
    ImageView ivHomecateLogo;
    @BindView(R.id.iv_zhubo_up_head)
    ImageView ivZhuboUpHead;
    @BindView(R.id.rl_add_zhuguan_bg)
    RelativeLayout rlAddZhuguanBg;
    @BindView(R.id.iv_add_zhubo)
    ImageView ivAddZhubo;
    @BindView(R.id.tv_apply_lianmai)
    TextView tvApplyLianmai;
    @BindView(R.id.iv_lianmai_head)
    ImageView ivLianmaiHead;
    @BindView(R.id.tv_lianmai_zhubo_name)
    TextView tvLianmaiZhuboName;
    @BindView(R.id.tv_zhubo_refuse)
    TextView tvZhuboRefuse;
    @BindView(R.id.tv_quxiao_lianmai)
    TextView tvQuxiaoLianmai;
    @BindView(R.id.rl_guanzhu_lianmai_view)
    LinearLayout rlGuanzhuLianmaiView;
    @BindView(R.id.rl_switch_button_yuyin)
    RelativeLayout rlSwitchButtonYuyin;
    @BindView(R.id.switch_button_yuyin)
    SwitchButton switchButtonYuyin;
    @BindView(R.id.tv_adu_join)
    TextView tvAduJoin;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    RecyclerView recycleview_people;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_liwu_noly_send)
    TextView tvLiwuNolySend;
    @BindView(R.id.tv_home_prople_number)
    TextView tvHomePropleNumber;

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    /**
     * Wires listeners and adapters once the views exist. It registers the RTM client listener,
     * keeps the screen on, offsets the title bar below the status bar, and sets up the chat list,
     * the recharge lists, the payment choices, the voice switch and the seat grid. No network call
     * starts here; that work begins in processLogic.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        // Closes any EasyFloat app-level float window before this room's screen is set up.
        EasyFloat.dismissAppFloat();
        mChatManager = ((App) App.getContext()).getChatManager();
        mRtmClient = mChatManager.getRtmClient();

        // Registered on the shared ChatManager and removed in finishActivity. Without that removal
        // it would keep receiving peer messages after this activity is gone.
        mClientListener = new CharRoomAudActivity.MyRtmClientListener();
        mChatManager.registerListener(mClientListener);

        // Keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        float statusHeight = ScreenUtils.getStatusBarHeight();
        Log.e("onResume",statusHeight+"---");
        // The top margin is the status bar height plus 10 dp. For example, a 24 px status bar at
        // density 3 gives 24 + 30 = 54 px.
        UiUtils.setMargins(rl_title,0,(int)statusHeight+ DpUtils.dip2px(this,10.0F),0,0);
        isLogin = (String) SharePreferencesUtil.get(this, "isLogin", "1");

        // Sends on the IME send action or on an Enter key-down. Non-empty text goes to
        // httpChatMessage only while homeMicStatus is "0"; otherwise a muted toast appears.
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String name = edittext.getText().toString();
                    if (!TextUtils.isEmpty(name)) {
                        if (homeMicStatus.equals("0")) {
                            httpChatMessage(name);
                        }else {
                            Toast.makeText(CharRoomAudActivity.this,"目前处于禁言中",Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Returning true for every matched action, even with empty text, stops the
                    // default editor action from running.
                    handled = true;
                }
                return handled;
            }
        });

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Switches the send button between its idle and active background and text colour,
            // depending on whether the box is empty after each edit.
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = edittext.getText().toString();

                if (TextUtils.isEmpty(inputText)){
                    tv_send_input.setBackgroundResource(R.drawable.shape_chat_room_edittext_bg);
                    tv_send_input.setTextColor(Color.parseColor("#ffa1a4a6"));
                }else {
                    tv_send_input.setBackgroundResource(R.drawable.shape_chat_room_edittext_bg_true);
                    tv_send_input.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(linearLayoutManager);
        chatListAdapter = new ChatListAdapter(this);
        chatListAdapter.setNewData(adapterList);
        recycleview.setAdapter(chatListAdapter);
        // Rows with a uid open the user dialog. System lines such as the welcome notice are
        // created without a uid, so clicking them does nothing.
        chatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChatListItemBean bean = chatListAdapter.getData().get(position);
                if (!TextUtils.isEmpty(bean.getUid())){
                    showHeadViewDialog(bean.getUid());
                }
            }
        });

        moneyLIstAdapter = new MoneyLIstAdapter (this);
        recycleviewMoneylist.setLayoutManager(new LinearLayoutManager(this));
        recycleviewMoneylist.setAdapter(moneyLIstAdapter);

        choosePayListAdapter = new ChoosePayListAdapter(this);
        recycleviewPaylist.setLayoutManager(new LinearLayoutManager(this));
        recycleviewPaylist.setAdapter(choosePayListAdapter);

        // Both payment choices start unselected, so tapping pay does nothing until the user picks
        // one.
        DefultGridViewBean bean0 = new DefultGridViewBean();
        bean0.setTitle("微信");
        bean0.setClick(false);
        DefultGridViewBean bean1 = new DefultGridViewBean();
        bean1.setTitle("支付宝");
        bean1.setClick(false);

        defultGridViewBeans.add(bean0);
        defultGridViewBeans.add(bean1);
        choosePayListAdapter.setNewData(defultGridViewBeans);
        // Single selection: every flag is cleared, then only the tapped row is marked, and the
        // whole list is redrawn.
        choosePayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < defultGridViewBeans.size(); i++) {
                    defultGridViewBeans.get(i).setClick(false);
                }
                defultGridViewBeans.get(position).setClick(true);
                choosePayListAdapter.notifyDataSetChanged();
            }
        });

        // Choosing a recharge plan hides the plan list, shows the payment panel and stores the
        // plan id in payid for the pay button. The labels show the plan name and the amount it
        // grants.
        moneyLIstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                linearLayoutPay1.setVisibility(View.GONE);
                linearLayoutPay2.setVisibility(View.VISIBLE);
                payid = moneyLIstAdapter.getData().get(position).getId();
                tvBuyMoney.setText(moneyLIstAdapter.getData().get(position).getSchemeName());
                tvGetMoney.setText("（得到"+moneyLIstAdapter.getData().get(position).getSchemeIntegral()+"竹子）");
            }
        });
       setSoftKeyBoardListener();//注册软键盘的全局布局监听器 键盘显示与隐藏
        // Host avatar ring animation. loop(false) makes each playAnimation run once, so the volume
        // handler can start it again only after the previous run has ended.
        lottieAnimationView.setAnimation("head_bg.json");
        lottieAnimationView.loop(false);

        // Speaking is granted only when the switch is on and the host has accepted an invitation
        // (mRoleNow is broadcaster); every other combination sets audience. This needs mRtcEngine
        // from initializeEngine.
        switchButtonYuyin.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){
                    if (mRoleNow == Constants.CLIENT_ROLE_BROADCASTER){
                        // 授予说权限
                        mRole = Constants.CLIENT_ROLE_BROADCASTER;
                        mRtcEngine.setClientRole(mRole);
                    }else {
                        // 授予听权限
                        mRole = Constants.CLIENT_ROLE_AUDIENCE;
                        mRtcEngine.setClientRole(mRole);
                    }
                }else {
                    // 授予听权限
                    mRole = Constants.CLIENT_ROLE_AUDIENCE;
                    mRtcEngine.setClientRole(mRole);
                }
            }
        });

        recycleview_people = findViewById(R.id.recycleview_people);
        // Four columns, so the default four seats fill one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4,GridLayoutManager.VERTICAL,false);
        recycleview_people.setLayoutManager(gridLayoutManager);
        lianmaiListAudAdapter = new LianmaiListAudAdapter(this);
        recycleview_people.setAdapter(lianmaiListAudAdapter);
        // If the seat list has entries, a logged-out user goes to login, a free seat (user id 0)
        // opens the mic-link panel, and an occupied seat opens that user's dialog. If the list is
        // empty, the panel opens without the login check.
        lianmaiListAudAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listLianmaiBean.size()>0){
                    if (isLogin.equals("1")){
                        Intent intent = new Intent(CharRoomAudActivity.this, LoginAActivity.class);
                        startActivity(intent);
                    }else {
                        if (listLianmaiBean.get(position).getUserId() == 0){
                            //申请连麦
                            rlGuanzhuLianmaiAll.setVisibility(View.VISIBLE);
                        }else {//点击头像显示当前连麦用户的信息
                            String zhuboId = listLianmaiBean.get(position).getUserId()+"";
                            showHeadViewDialog(zhuboId);
                        }
                    }
                }else {
                    //申请连麦
                    rlGuanzhuLianmaiAll.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Adds the fixed community-rules notice as a chat line with no uid, so clicking it does
     * nothing.
     */
    public void huanyingMessage(){
        ChatListItemBean homeHuanYing = new ChatListItemBean();
        homeHuanYing.setContent("温馨提示：为了营造合法健康的网络环境，连麦发言和评论中严禁包含低俗、暴力、色情违法等内容，官方24小时巡查，如遇以上行为及时举报。请文明互动哦~");
        refuseChatList(homeHuanYing);

    }

    /**
     * Starts the room: the permission check and channel joins through gotoCreateHome, the chat
     * fade, the welcome notice after a 100 ms sleep on a worker thread, and the join-banner loop.
     * Setting hideAudTime to 2 keeps the local user's welcome banner up for two loop ticks before
     * hideAudJoin hides it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void processLogic() {
        super.processLogic();
        gotoCreateHome();
        doTopGradualEffect();
        // The notice is added from a worker thread through runOnUiThread, because refuseChatList
        // touches the adapter and must run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(100);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        huanyingMessage();
                    }
                });
            }
        }).start();

        // Starts the banner loop, which runs until finishActivity clears isAcitvity.
        hideAudJoin();
        hideAudTime = 2;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String localName = (String) SharePreferencesUtil.get(App.getContext(),"locationUserName","");
                tvAduJoin.setText("欢迎"+localName+"进入房间");
            }
        });
    }

    //检查权限或创建房间并跳转过来
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void gotoCreateHome(){
        // Without RECORD_AUDIO, the permission is requested and the method returns;
        // onRequestPermissionsResult calls it again once every result is granted. With the
        // permission, the engine is set up first and homeId is read next, because httpHomeInfo,
        // httpGetRtcToken and createChancel all use it.
        if (!checkAudioPermission()){
            requestAudioPermissions();
        }else {
            initializeEngine();// 初始化声网引擎
            setChannelProfile();// 设置频道属性，直播模式
            homeId = getIntent().getStringExtra("homeId");
            tvHomeId.setText("ID "+homeId);
            httpHomeInfo("");//获取home的主播等信息
            // The RTC token is fetched only after HttpGetTokenUtil reports success. joinChannel
            // and createChancel are reached only from httpGetRtcToken, so a failure here leaves
            // the room without audio and without its RTM channel.
            new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                @Override
                public void success(DefultBean bean) {
                    httpGetRtcToken();//获取声网的token
                }
                @Override
                public void fail() {

                }
            }).httpGetToken();
            // The gift catalogue request runs in parallel with the home info and token requests;
            // none of these waits for another.
            httpGiftlist();//获取礼物列表信息
        }
    }

    /**
     * @param requestCode  在权限请求的时候传入的请求码
     * @param permissions  请求的权限
     * @param grantResults 授权结果
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each grant result must be PERMISSION_GRANTED. A denial shows a toast and closes the
        // activity with a plain finish(), without going through finishActivity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /*
         * 这里对权限授予结果的判断
         */
        switch (requestCode) {
            case PERMISSION_REQ_ID_RECORD_AUDIO: {
                // granted starts false, so an empty result array counts as a denial. The loop
                // stops at the first result that is not granted.
                boolean granted = false;
                for (int grantResult : grantResults) {
                    granted = (grantResult == PackageManager.PERMISSION_GRANTED);
                    if (!granted) {
                        break;
                    }
                }
                if (granted) {
                    gotoCreateHome();
                } else {
                    Toast.makeText(this, "请授予权限再使用该功能", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Checks the permission without requesting it; gotoCreateHome pairs it with
     * requestAudioPermissions.
     */
    private boolean checkAudioPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestAudioPermissions() {
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQ_ID_RECORD_AUDIO);
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts a request and
     * returns false; the result arrives at onRequestPermissionsResult, which ignores any code
     * other than PERMISSION_REQ_ID_RECORD_AUDIO.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.i("LOG_TAG", "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * 初始化声网的引擎
     * 并且在这里绑定引擎的监听事件
     */
    private void initializeEngine() {
        // A failure to get the shared engine is rethrown as a RuntimeException carrying the stack
        // trace, so startup stops here instead of going on with a null engine.
        try {
            mRtcManager = ((App) App.getContext()).getRtcManager();
            mRtcManager.registerListener(mRtcEventHandler);
            mRtcEngine = mRtcManager.getRtcClient();
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);//设置频道属性,直播
        // Volume reports every 200 ms with smoothing factor 3 and local voice detection on. These
        // reports drive onAudioVolumeIndication below.
        mRtcEngine.enableAudioVolumeIndication(200, 3,true);
        // Sets recording and playback gain to 200, against the engine's default level of 100.
        mRtcEngine.adjustRecordingSignalVolume(200);
        mRtcEngine.adjustPlaybackSignalVolume(200);
        int sValue = new Random().nextInt(100);
        mRtcEngine.adjustUserPlaybackSignalVolume(sValue,200);
        // Starts as audience, the default of mRole, so the listener sends no audio until an
        // accepted invitation and the voice switch change it.
        mRtcEngine.setClientRole(mRole);
    }

    private void setChannelProfile() {
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
    }

    /**
     * 加入频道的具体方法
     * 并且进行声网频道监听事件监听（不是RC）
     */
    private void joinChannel(String token) {
        // Joins with the saved "locationUserId" as uid, defaulting to 0. Seat entries and volume
        // reports are matched against this same id, and exitRoom and httpDelMic use it to find the
        // user's seat.
        Log.e(TAG,"加入房间"+homeId);
        Integer userId = (Integer) SharePreferencesUtil.get(App.getContext(),"locationUserId",0);
        mRtcEngine.joinChannel(token, homeId, "Extra Optional Data", userId);// 使用本地保存的用户id作为uid
    }

    /**
     * Only the superclass call. Listener removal, channel release and timer cancellation all
     * happen in finishActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * RTC callbacks arrive on an SDK thread, so every UI change below is posted with
     * runOnUiThread. The handler is registered in initializeEngine and unregistered in
     * finishActivity.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        // Each report is split by speaker. Uid 0 is the local user, whose seat ring plays when
        // totalVolume exceeds 50; the host's uid plays the host avatar ring; any other uid plays
        // the ring of the seat holding that id. The isAnimating checks keep a running ring from
        // restarting.
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            for(AudioVolumeInfo speaker : speakers){
                if (speaker.uid == 0) {//当是本地用户的uid的时候。
                    if (totalVolume > 50){
                        Integer locationId = (Integer) SharePreferencesUtil.get(App.getContext(),"locationUserId",0);
                        // Seat index i is the adapter position, so getViewByPosition can find that
                        // seat's ring view. Seats whose view is not laid out return null and are
                        // skipped.
                        for (int i = 0; i < listLianmaiBean.size(); i++) {
                            ApplyGetMicsBean.DataBean.ListBean bean = listLianmaiBean.get(i);
                            if (bean!=null && bean.getUserId() == locationId){
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) lianmaiListAudAdapter.getViewByPosition(recycleview_people, i, R.id.lottieAnimationView);
                                if(lottieAnimationView != null){
                                    CharRoomAudActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(lottieAnimationView != null && !lottieAnimationView.isAnimating()){
                                                lottieAnimationView.playAnimation();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }else if (speaker.uid == zhuboId){//当是主播的uid
                    CharRoomAudActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (lottieAnimationView!=null && !lottieAnimationView.isAnimating()){
                                lottieAnimationView.playAnimation();
                            }

                        }
                    });
                }else {// 其他人
                    // Several seats holding the same id would each get their ring played.
                    for (int i = 0; i < listLianmaiBean.size(); i++) {
                        ApplyGetMicsBean.DataBean.ListBean bean = listLianmaiBean.get(i);
                        if (bean!=null && bean.getUserId() == speaker.uid){
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) lianmaiListAudAdapter.getViewByPosition(recycleview_people, i, R.id.lottieAnimationView);
                            if(lottieAnimationView != null){
                                CharRoomAudActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(lottieAnimationView != null && !lottieAnimationView.isAnimating()){
                                            lottieAnimationView.playAnimation();
                                        }
                                    }
                                });
                            }

                        }
                    }
                }
            }
        }

        // The host's first join event is skipped once through isFirstShowZhuboJoin. Every other
        // join, including later host joins, looks up the user's first RTM attribute (whose key
        // setClientArr sets to the display name) and adds a "entered the room" line with a
        // randomly picked name colour.
        @Override
        public void onUserJoined(final int uid, int elapsed) {
            if (isFirstShowZhuboJoin && uid == zhuboId){
                isFirstShowZhuboJoin = false;
            }else {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // RTC uids are unsigned 32-bit values, so masking with 0xFFFFFFFFL
                            // logs them unsigned: for example, -1 logs as 4294967295.
                            Log.e("agora","Join channel success, uid: " + (uid & 0xFFFFFFFFL));
                            //判断是否已经释放.避免内存泄露
                            if (mRtmClient==null){
                                return;
                            }
                            // A null or empty attribute list adds nothing, so users who never
                            // published attributes enter without a chat line.
                            mRtmClient.getUserAttributes(""+uid, new ResultCallback<List<RtmAttribute>>(){
                                @Override
                                public void onSuccess(List<RtmAttribute> rtmAttributes) {
                                    if (rtmAttributes!=null && rtmAttributes.size()>0){
                                        RtmAttribute rtmAttribute =  rtmAttributes.get(0);
                                        ChatListItemBean bean = new ChatListItemBean();
                                        bean.setUid(""+uid);
                                        bean.setStartContent(rtmAttribute.getKey());
                                        bean.setContent(" 进入房间");
                                        int position = new Random().nextInt(colorList.length);
                                        bean.setStartColor(colorList[position]);
                                        CharRoomAudActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                refuseChatList(bean);
                                            }
                                        });
                                    }
                                }
                                @Override
                                public void onFailure(ErrorInfo errorInfo) {
                                    Log.e("setLocalUserAttributes",errorInfo.getErrorDescription());
                                }
                            });
                        }
                    });
                }catch (Exception e){

                }
            }
        }

        // Runs only while mRtmClient is set. Only USER_OFFLINE_QUIT adds the "left the room" line;
        // drops and other reasons are ignored.
        @Override
        public void onUserOffline(final int uid, int reason) {
            if (mRtmClient==null){
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("agora","User offline, uid: " + (uid & 0xFFFFFFFFL));
                    if (reason == Constants.USER_OFFLINE_QUIT) {
                        ChatListItemBean bean = new ChatListItemBean();
                        bean.setUid(""+uid);
                        if (TextUtils.isEmpty(""+uid)){
                            return;
                        }
                        bean.setContent(" 离开了直播间");
                        refuseChatList(bean);
                    }
                }
            });
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid,  int elapsed) {
        }
    };

    public void showHeadViewDialog(String uid){
        Toast.makeText(this,"这里有改动注释了",Toast.LENGTH_SHORT).show();
    }


    /**
     * One handler for every bound button. Login-guarded actions send logged-out users (isLogin
     * "1") to LoginAActivity. Actions that change server state run HttpGetTokenUtil first and
     * continue only on its success callback; a failure does nothing.
     */
    @OnClick({R.id.iv_chat_room_user_list, R.id.iv_chat_room_notice, R.id.iv_jvbao, R.id.iv_zhubo_head_center,
            R.id.tv_send_input, R.id.iv_money_list_back, R.id.iv_money_list_close, R.id.linearLayout_pay1,
            R.id.iv_pay_back, R.id.iv_pay_close, R.id.tv_goto_pay, R.id.linearLayout_pay2, R.id.rl_pay_all,
            R.id.tv_apply_lianmai, R.id.iv_zhubo_up_head, R.id.tv_add_guanzhu_bottom_view,
            R.id.ll_choose_liwu_number, R.id.tv_send_luwu, R.id.tv_quxiao_lianmai, R.id.rl_liwu_bg,
            R.id.ll_head3_viewpager, R.id.rl_guanzhu_lianmai_all, R.id.rl_guanzhu_lianmai_view,
            R.id.iv_guanzhu_bottom_view_close, R.id.iv_liwu, R.id.iv_maikefeng, R.id.tv_chat,
            R.id.iv_choose_chat_room_close, R.id.rl_add_zhubo_bg, R.id.iv_zhubo_head, R.id.rl_add_zhuguan_bg,
            R.id.iv_add_zhubo, R.id.tv_jvbao, R.id.rl_guanzhu, R.id.rl_zhuye, R.id.rl_ante})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ante:
                if (isLogin.equals("1")){
                    Intent intent = new Intent(this, LoginAActivity.class);
                    startActivity(intent);
                }else {
                    // ANTE refreshes home info first, so the mute state is current before the
                    // input box opens with "@" prefilled.
                    httpHomeInfo(ANTE);
                }
                break;
            case R.id.iv_add_zhubo:
                httpAddFans();
                break;
            case R.id.iv_liwu:
                if (isLogin.equals("1")){
                    Intent intent = new Intent(this, LoginAActivity.class);
                    startActivity(intent);
                }else {
                    showGiftDialog(homeId+"");
                }
                break;
            case R.id.tv_send_luwu:
                // No gift chosen yet means no request.
                if (TextUtils.isEmpty(giftid)){
                    break;
                }
                // httpSendGift reads the count from tvLiwuNumber when it runs, so a count picked
                // before the token reply arrives is still used.
                new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean bean) {
                        httpSendGift();
                    }
                    @Override
                    public void fail() {

                    }
                }).httpGetToken();

                break;
            case R.id.iv_choose_chat_room_close:
                // The close button and the back key both go through exitRoom, so the seat release
                // and the floating-window choice always apply.
                exitRoom();
                break;
            case R.id.ll_choose_liwu_number:
                // The count popup anchors on the same layout that was tapped.
                shwopop(llChooseLiwuNumber);
                break;
            case R.id.iv_zhubo_head_center:
                // Before home info arrives zhuboId is still 0 and the tap is ignored.
                if (zhuboId!=0){
                    showHeadViewDialog(zhuboId+"");
                }
                break;
            case R.id.iv_jvbao:
            case R.id.tv_jvbao:
                getoJvbao();
                break;
            case R.id.rl_add_zhuguan_bg:
                rlAddZhuguanBg.setVisibility(View.GONE);
                break;
            case R.id.rl_guanzhu:
                // The label text also serves as the follow state: it reads "已关注" (followed) after
                // a successful follow, or when home info reports the user as a fan.
                if (tvAddGuanzhuText.getText().equals("已关注")){
                    Toast.makeText(this,"已经关注了主持",Toast.LENGTH_SHORT).show();
                }else {
                    httpAddFans();
                }
                break;
            case R.id.tv_add_guanzhu_bottom_view://关注主播
                httpAddFans();
                break;
            case R.id.iv_pay_close:
                hidePayView();
                break;
            case R.id.tv_goto_pay:
                // Walks both payment choices and starts the route of the selected one; with none
                // selected nothing happens. The "微信" (WeChat) title picks httpCreateOrder; any
                // other selected title picks the Alipay order. Both use the plan id stored in
                // payid.
                for (int i = 0; i < defultGridViewBeans.size(); i++) {
                    if (defultGridViewBeans.get(i).isClick()){
                        if (defultGridViewBeans.get(i).getTitle().equals("微信")){
                            new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean bean) {
                                    httpCreateOrder(payid+"");//微信支付
                                }
                                @Override
                                public void fail() {

                                }
                            }).httpGetToken();

                        }else {
                            new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean bean) {
                                    httpCreateOrderAli(payid+"");//阿里支付
                                }
                                @Override
                                public void fail() {

                                }
                            }).httpGetToken();

                        }
                    }
                }
                break;
            case R.id.iv_money_list_close:
                hidePayView();
                break;
            case R.id.rl_pay_all:
                hidePayView();
                break;
            case R.id.iv_pay_back:
                linearLayoutPay1.setVisibility(View.VISIBLE);
                linearLayoutPay2.setVisibility(View.GONE);
                break;
            case R.id.iv_money_list_back:
                rlPayAll.setVisibility(View.GONE);
                break;
            case R.id.iv_guanzhu_bottom_view_close:
                // Closing the follow prompt also cancels the 120 s reminder, so the prompt does
                // not come back on its own.
                timer.cancel();
                rlGuanzhuBottomView.setVisibility(View.GONE);
                break;
            case R.id.rl_liwu_bg:
                rlLiwuBg.setVisibility(View.GONE);
                break;
            case R.id.rl_guanzhu_lianmai_all:
                rlGuanzhuLianmaiAll.setVisibility(View.GONE);
                break;
            case R.id.tv_apply_lianmai:
                // Home info is refreshed before the branch runs, so the LIANMAI branch checks the
                // current homeIsMic before sending the invitation.
                httpHomeInfo(LIANMAI);
                break;
            case R.id.tv_quxiao_lianmai:
                // Leaves a seat but stays in the room: after a token refresh, httpDelMic(false)
                // frees the seat and drops the user back to audience.
                new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean bean) {
                        httpDelMic(false);
                    }
                    @Override
                    public void fail() {

                    }
                }).httpGetToken();
                break;
            case R.id.iv_maikefeng:
                if (isLogin.equals("1")){
                    Intent intent = new Intent(this, LoginAActivity.class);
                    startActivity(intent);
                }else {
                    rlGuanzhuLianmaiAll.setVisibility(View.VISIBLE);
                }
                break;
            // Same rule as the keyboard send action, but order differs: a muted room shows the
            // toast even for empty text, while in an open room empty text is ignored silently.
            case R.id.tv_send_input:
                String chatString = edittext.getText().toString();

                if (homeMicStatus.equals("0")) {
                    if (!TextUtils.isEmpty(chatString)){
                        httpChatMessage(chatString);
                    }
                }else {
                    Toast.makeText(CharRoomAudActivity.this,"目前处于禁言中",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_chat:
                // The input bar opens, and the keyboard with it, only while chat is allowed.
                if (homeMicStatus.equals("0")) {
                    ll_edittext_input.setVisibility(View.VISIBLE);
                    showInput(edittext);
                }else {
                    Toast.makeText(CharRoomAudActivity.this,"目前处于禁言中",Toast.LENGTH_SHORT).show();
                }
              break;
            case R.id.iv_chat_room_user_list:
                openChatRoomUserList();
                break;
            case R.id.iv_chat_room_notice:
                // The notice popup is anchored under the tapped notice icon.
                httpNotice(view);
                break;
        }
    }

    /**
     * 在线小朋友列表（群成员）
     */
    public void openChatRoomUserList(){
        // Member dialog for this room. Picking a member opens the user dialog for that member's
        // toUserId.
        ChatRoomUserListDialog chatRoomUserListDialog = new ChatRoomUserListDialog(this,homeId);
        chatRoomUserListDialog.setCancelable(true);
        chatRoomUserListDialog.setChatRoomUserClickListListener(new ChatRoomUserListDialog.ChatRoomUserClickListListener() {
            @Override
            public void clickListener(OderUserBean getFriendListBean) {
                showHeadViewDialog(getFriendListBean.getToUserId()+"");
            }
        });
        showDialogStateLoss(chatRoomUserListDialog,"chatRoomUserListDialog");
    }

    /**
     * Shows the room title and brief from the freshly fetched info in a focusable, full-width
     * popup under the anchor. The brief scrolls and the edit button is hidden. Nothing is shown
     * until homeAllInfoBean has been set by an earlier load, even though the newer copy passed in
     * is what gets displayed.
     */
    private void showNoticPow(View view, HomeInfoBean homeInfoBean) {
        if (homeAllInfoBean==null){
            return;
        }
        View popViewPowNotice = LayoutInflater.from(this).inflate(R.layout.pop_chatroom_notice, null, false);
        PopupWindow popWindowNotice = new PopupWindow(popViewPowNotice, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindowNotice.setFocusable(true);
        // Focusable plus the true passed to the constructor lets a touch outside or the back key
        // close the popup.
        popWindowNotice.showAsDropDown(view, Gravity.BOTTOM, 0, 0);
        TextView tvNoticeTitle = popViewPowNotice.findViewById(R.id.tv_notice_title);
        TextView tv_notice_content = popViewPowNotice.findViewById(R.id.tv_notice_content);
        tvNoticeTitle.setText(homeInfoBean.getData().getAppUserHome().getHomeTitle());
        tv_notice_content.setText(homeInfoBean.getData().getAppUserHome().getHomeBrief());
        tv_notice_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        View tv_edit = popViewPowNotice.findViewById(R.id.tv_edit);
        tv_edit.setVisibility(View.GONE);
    }

    /**
     * Fetches home info again on each tap, so the notice reflects the server's current title and
     * brief. The result is not passed to setHomeInfo, so no other state changes.
     */
    private void httpNotice(View view) {
        RemoteRepository.getInstance()
                .getApi()
                .getHomeInfo(homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(HomeInfoBean homeInfoBean) {
                        int code = homeInfoBean.getErrno();
                        if (code == 0) {//显示房间公告
                            showNoticPow(view,homeInfoBean);
                        } else {
                            Toast.makeText(CharRoomAudActivity.this, homeInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Opens the report screen with the host name from setHomeInfo as the "userName" extra; that
     * name is null until home info loads.
     */
    private void getoJvbao() {
        if (isLogin.equals("1")){
            Intent intent = new Intent(this, LoginAActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this,JvbaoActivity.class);
            intent.putExtra("userName",userName);
            startActivity(intent);
        }
    }

    /**
     * Builds the gift recipient list with the host first, then every seat entry in seat order,
     * free seats included: four seats give five entries. The host logo falls back to an empty
     * string before home info loads. Both dialog callbacks are empty, so a payment result changes
     * nothing here.
     */
    public void showGiftDialog(String homeId){
        GetOfferDefalBlackNewDialog getOfferDefalBlackNewDialog = new GetOfferDefalBlackNewDialog(this,homeId);
        getOfferDefalBlackNewDialog.setCancelable(true);
        ArrayList<ApplyGetMicsBean.DataBean.ListBean> listLianmaiBeanTemp = new ArrayList<>();
        ApplyGetMicsBean.DataBean.ListBean listBeantemp = new ApplyGetMicsBean.DataBean.ListBean();
        listBeantemp.setUserName(userName);
        listBeantemp.setUserId(zhuboId);
        if (homeAllInfoBean!=null){
            listBeantemp.setUserLogo(homeAllInfoBean.getAppUser().getUserLogo());
        }else {
            listBeantemp.setUserLogo("");
        }
        listLianmaiBeanTemp.add(listBeantemp);
        // Adds references to the current seat beans, not new beans.
        listLianmaiBeanTemp.addAll(listLianmaiBean);
        getOfferDefalBlackNewDialog.setListLianmaiBean(listLianmaiBeanTemp);
        getOfferDefalBlackNewDialog.setOnOffDialogListener(new GetOfferDefalBlackNewDialog.PayDialogListener() {
            @Override
            public void payFile() {

            }
            @Override
            public void paySuccess(String targetUserId, String processTime, String offerKey, String txtmsg) {
            }
        });
        showDialogStateLoss(getOfferDefalBlackNewDialog,"gotoGetshowEndlDialog");
    }

    /**
     * Count picker. The popup is 200 px wide and 39 dp per row, so the six options make it 234 dp
     * tall, and it is shown 10 dp up over the anchor. Picking a number updates liwuNumber and both
     * labels. The custom entry fails Integer.parseInt, so it only closes the popup.
     */
    public void shwopop(View view){

        View popView = LayoutInflater.from(this).inflate(R.layout.buy_liwu_pop_view, null, false);
        RecyclerView recyclerView = popView.findViewById(R.id.recycleview_liwu_number);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LiwuNumberAdapter liwuNumberAdapter = new LiwuNumberAdapter(this);
        recyclerView.setAdapter(liwuNumberAdapter);

        ArrayList<String> numberList = new ArrayList<>();
        numberList.add("自定义");
        numberList.add("1314");
        numberList.add("520");
        numberList.add("66");
        numberList.add("10");
        numberList.add("1");
        liwuNumberAdapter.setNewData(numberList);
        PopupWindow popWindow = new PopupWindow(popView, 200, DpUtils.dip2px(this,39*numberList.size()), true);
        //设置背景
        ColorDrawable dw = new ColorDrawable(0);
        // A background drawable, here fully transparent, lets outside touches dismiss the popup
        // together with setOutsideTouchable.
        popWindow.setBackgroundDrawable(dw);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);//保证里面的控件可以点击
        popWindow.showAsDropDown(view,0,-DpUtils.dip2px(this,10.0F));
        liwuNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (popWindow!=null){
                    popWindow.dismiss();
                    try {
                        // Only numeric entries get past this point, so tvLiwuNumber always holds a
                        // parseable count, which httpSendGift sends.
                        liwuNumber = Integer.parseInt(numberList.get(position));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    tvLiwuNumber.setText(numberList.get(position));
                    tvLiwuMoney.setText((liwuNumber*liwuMoney)+" 竹子");
                }
            }
        });
    }

    // 关注
    public void httpAddFans() {
        // Follow request for the host (uid = zhuboId). Success hides every follow prompt, cancels
        // the 120 s reminder and marks the label as followed. Errno 604 opens the login screen,
        // other codes show the server message, and network errors are only logged.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", zhuboId);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .addFans(requestBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        if (bean.getErrno()==0){
                            ivAddZhubo.setVisibility(View.GONE);
                            rlAddZhuguanBg.setVisibility(View.GONE);
                            ivAddZhubo.setVisibility(View.GONE);

                            timer.cancel();
                            rlGuanzhuBottomView.setVisibility(View.GONE);
                            Toast.makeText(CharRoomAudActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                            if (tvAddGuanzhuText!=null){
                                tvAddGuanzhuText.setText("已关注");
                                tvAddGuanzhuText.setTextColor(Color.parseColor("#80393939"));
                            }
                        }else if (bean.getErrno()==604){
                            Intent intent = new Intent(CharRoomAudActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        }else {
                            Toast.makeText(CharRoomAudActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Loads the room info, applies it through setHomeInfo, runs the branch chosen by getType, then
     * reloads the seats with httpGetMicList. A non-zero errno shows the server message and skips
     * all three steps; network errors are only logged.
     */
    private void httpHomeInfo(String getType) {
        RemoteRepository.getInstance()
                .getApi()
                .getHomeInfo(homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(HomeInfoBean homeInfoBean) {
                        int code = homeInfoBean.getErrno();
                        if (code == 0) {//获取头部和麦位列表信息
                            // Applied before the branch, so each branch reads the current
                            // homeMicStatus, homeIsMic and zhuboId.
                            setHomeInfo(homeInfoBean.getData());

                            // With mic-link closed ("0") only a toast appears. Otherwise the apply
                            // button turns into cancel, the voice switch appears, and the
                            // invitation goes to the host.
                            if (getType.equals(LIANMAI)){
                                if (homeIsMic.equals("0")){
                                    Toast.makeText(CharRoomAudActivity.this,"主持没有开连麦",Toast.LENGTH_SHORT).show();
                                }else {
                                    tvApplyLianmai.setVisibility(View.GONE);
                                    tvQuxiaoLianmai.setVisibility(View.VISIBLE);
                                    rlSwitchButtonYuyin.setVisibility(View.VISIBLE);
                                    sendLianmai();
                                }
                            }else if (getType.equals(JINYAN)){
                                if (homeMicStatus.equals("0")) {
                                    ll_edittext_input.setVisibility(View.VISIBLE);
                                    showInput(edittext);
                                }else {
                                    Toast.makeText(CharRoomAudActivity.this,"目前处于禁言中",Toast.LENGTH_SHORT).show();
                                }
                            }else if (getType.equals(ANTE)) {
                                // Both paths below prefill "@" plus anteNmme and put the cursor
                                // after it: anteNmme "Li" gives "@Li" with selection 3. They also
                                // hide the follow overlay.
                                if (homeMicStatus.equals("0")) {
                                    if (isFirstShowKeyboard){
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                SystemClock.sleep(100);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ll_edittext_input.setVisibility(View.VISIBLE);
                                                        showInput(edittext);
                                                        edittext.setText("@"+anteNmme);
                                                        edittext.setSelection(("@"+anteNmme).length());
                                                        rlAddZhuguanBg.setVisibility(View.GONE);
                                                    }
                                                });
                                            }
                                        }).start();
                                        isFirstShowKeyboard = false;
                                    }else {
                                        ll_edittext_input.setVisibility(View.VISIBLE);
                                        showInput(edittext);
                                        edittext.setText("@"+anteNmme);
                                        edittext.setSelection(("@"+anteNmme).length());
                                        rlAddZhuguanBg.setVisibility(View.GONE);
                                    }
                                }else {
                                    Toast.makeText(CharRoomAudActivity.this,"目前处于禁言中",Toast.LENGTH_SHORT).show();
                                }
                            }else if (getType.equals(CHANGEBG)) {
                                // Glide's submit() returns a future whose get() blocks, so it is
                                // awaited on a new thread and only setBackground runs on the UI
                                // thread. Load errors are printed and leave the old background in
                                // place.
                                FutureTarget<Bitmap> future = Glide.with(CharRoomAudActivity.this).asBitmap().load(homeInfoBean.getData().getAppUserHome().getHomeBgPic()).submit();
                                new Thread(new Runnable() {
                                     @Override
                                     public void run() {
                                         try {
                                             final Bitmap bitmap = future.get();
                                             runOnUiThread(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                                                     rlAllBg.setBackground(bitmapDrawable);
                                                 }
                                             });
                                         } catch (ExecutionException e) {
                                             e.printStackTrace();
                                         } catch (InterruptedException e) {
                                             e.printStackTrace();
                                         }
                                    }
                                }).start();
                            }else {
                                // Initial setup. It appends maiweiNumber free seats so the grid
                                // shows places at once; httpGetMicList below clears and refills
                                // the list. It also passes the host uid to the chat adapter, fills
                                // the host and room names, and chooses the follow state.
                                maiweiNumber = homeInfoBean.getData().getAppUserHome().getHomeMicNum();
                                for (int i = 0; i < maiweiNumber; i++) {
                                    ApplyGetMicsBean.DataBean.ListBean bean = new ApplyGetMicsBean.DataBean.ListBean();
                                    listLianmaiBean.add(bean);
                                }
                                lianmaiListAudAdapter.setNewData(listLianmaiBean);
                                lianmaiListAudAdapter.notifyDataSetChanged();

                                // The chat adapter receives the host uid as a string, to compare
                                // against each line's uid.
                                chatListAdapter.setZhuboUid(homeInfoBean.getData().getAppUserHome().getUserId()+"");
                                tvGuanzhuBottomViewName.setText(userName);
                                tvZhuboName.setText(userName);
                                tvZhuboNameCenter.setText(userName);
                                tvZhuboNameUp.setText(homeInfoBean.getData().getAppUserHome().getHomeName());
                                // In both cases the add button stays hidden; fans also lose the
                                // follow overlay.
                                if (homeInfoBean.getData().isIsFans()){
                                    rlAddZhuguanBg.setVisibility(View.GONE);
                                    ivAddZhubo.setVisibility(View.GONE);
                                }else {
                                    ivAddZhubo.setVisibility(View.GONE);
                                }

                                // Non-fans start the 120 s reminder that shows the follow prompt;
                                // fans get the followed label and colour instead.
                                if (!homeInfoBean.getData().isIsFans()){
                                    timer.start();
                                }else {
                                    rlGuanzhuBottomView.setVisibility(View.GONE);
                                    tvAddGuanzhuText.setText("已关注");
                                    tvAddGuanzhuText.setTextColor(Color.parseColor("#80393939"));
                                }

                                // The same blocking Glide load as in the CHANGEBG branch, used
                                // here for the first background.
                                FutureTarget<Bitmap> future = Glide.with(CharRoomAudActivity.this).asBitmap().load(homeInfoBean.getData().getAppUserHome().getHomeBgPic()).submit();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            final Bitmap bitmap = future.get();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                                                    rlAllBg.setBackground(bitmapDrawable);
                                                }
                                            });
                                        } catch (ExecutionException e) {
                                            e.printStackTrace();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                            // Runs after every successful branch, so the seat list is re-synced on
                            // each home info load.
                            httpGetMicList();//获取麦位信息
                        } else {
                            Toast.makeText(CharRoomAudActivity.this, homeInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Latest room data, from setHomeInfo or from a "user_up" channel message. It is null until the
     * first load, which the notice popup, the gift dialog and the floating-window exit all check.
     */
    HomeInfoBean.DataBean homeAllInfoBean;
    /**
     * Copies the mute flag, mic-link flag, host id and host name into fields read elsewhere, then
     * loads the circle-cropped avatars from disk cache or network. ivZhuboUpHead gets the local
     * user's saved head picture rather than the host's.
     */
    private void setHomeInfo(HomeInfoBean.DataBean data) {
        homeAllInfoBean = data;
        homeMicStatus = data.getAppUserHome().getHomeMicStatus();
        homeIsMic = data.getAppUserHome().getHomeIsMic();
        zhuboId = data.getAppUser().getId();
        userName = data.getAppUser().getUserName();

        tvLianmaiZhuboName.setText(userName);
        String logoUrl = data.getAppUser().getUserLogo();
        RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(this).load(logoUrl).apply(mRequestOptions).into(ivZhuboHeadCenter);
        // The "locationUserHead" preference is the local user's avatar URL, the same value
        // setClientArr publishes as an RTM attribute.
        String userName1 = (String)SharePreferencesUtil.get(App.getContext(),"locationUserHead","");
        Glide.with(this).load(userName1).apply(mRequestOptions).into(ivZhuboUpHead);
        Glide.with(this).load(logoUrl).apply(mRequestOptions).into(ivGuanzhuBottomViewHead);
        Glide.with(this).load(logoUrl).apply(mRequestOptions).into(ivLianmaiHead);

        if (data.getAppUserHome()!=null){
            Glide.with(this).load(data.getAppUserHome().getHomeCateLogo()).into(ivHomecateLogo);
        }
    }

    /**
     * Seconds left for the gift banner. Each gift sets it to 3, and the banner thread counts it
     * down once per second.
     */
    int endTime = 0;
    boolean isEnd = true;
    /**
     * If the banner is hidden, it slides in and a thread counts endTime down to 0 before sliding
     * it out. While the banner is visible, a new gift only resets endTime to 3 and replaces the
     * contents. For example, gifts at 0 s and 2 s keep the banner up until about 5 s.
     */
    public void ShowGiftView(LiwuOptionBean bean){

        initAnimations_One();
        if (rlShowLiwuContent!=null && rlShowLiwuContent.getVisibility()!=View.VISIBLE){

            if (rlShowLiwuContent==null){
                return;
            }
            rlShowLiwuContent.setVisibility(View.VISIBLE);
            rlShowLiwuContent.startAnimation(animationIn);

            // One countdown thread per showing; later gifts reuse it by resetting endTime rather
            // than starting another.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (endTime>0){
                        SystemClock.sleep(1000);
                        endTime--;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //判断是否已经释放.避免内存泄露
                            if (mRtmClient==null){
                                return;
                            }
                                if (rlShowLiwuContent!=null){
                                    rlShowLiwuContent.setVisibility(View.GONE);
                                    rlShowLiwuContent.startAnimation(animationOut);
                                }
                        }
                    });
                }
            }).start();
        }

        // Reset on every gift, shown or already showing, which is what extends a visible banner.
        endTime = 3;
        // "赠送" is two characters, so the span starts after it and the receiver name, colouring
        // only the gift name. Receiver "Ann" and gift "Rose" give nine characters, with span [5,
        // 9) coloured; an empty receiver starts the span at 2.
        String content = "赠送"+bean.getReceiveName()+bean.getName();
        SpannableString spannableStringName = new SpannableString(content);
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.parseColor("#FF7B89"));
        if (TextUtils.isEmpty(bean.getReceiveName())){
            spannableStringName.setSpan(fcsRed,2,spannableStringName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            spannableStringName.setSpan(fcsRed,bean.getReceiveName().length()+2,spannableStringName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvShowLiwuContent.setText(spannableStringName);

        tvShowLiwuName.setText(bean.getSendName());
        tvShowLiwuNumber.setText("x"+bean.getNumber());
        Glide.with(this).load(bean.getImageUrl()).into(ivShowLiwuIcon);

        RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(this).load(bean.getSendHeadUrl()).apply(mRequestOptions).into(ivShowLiwuHead);
    }

    /**
     * 礼物动画
     * */
    Animation animationOut;
    Animation animationIn;
    /**
     * Reloads both slide animations on every gift, so each showing uses fresh animation objects.
     */
    private void initAnimations_One() {
        animationOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        animationIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
    }

    /**
     * On errno 0 it joins the RTC channel with the returned token, then creates and joins the RTM
     * channel. Otherwise it shows the server message and joins neither.
     */
    private void httpGetRtcToken(){
        RemoteRepository.getInstance()
                .getApi()
                .getRtcToken(homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RtmTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RtmTokenBean rtmTokenBean) {
                        String msg = rtmTokenBean.getErrmsg();
                        Integer status = rtmTokenBean.getErrno();
                        if (status == 0) {
                            String content = rtmTokenBean.getData().getToken();
                            // RTC is joined before the RTM channel is created; the two joins
                            // complete independently.
                            joinChannel(content);//加入频道
                            createChancel();//绑定RC聊天监听
                        } else {
                            Toast.makeText(CharRoomAudActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Fetches the gift catalogue at startup; a non-zero errno shows the server message and network
     * errors are only logged.
     */
    private void httpGiftlist(){
        RemoteRepository.getInstance()
                .getApi()
                .giftlist()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GitListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(GitListBean bean) {
                        String msg = bean.getErrmsg();
                        Integer status = bean.getErrno();
                        if (status == 0) {
                            List<GitListBean.DataBeanX.ListBean> list = bean.getData().getList();
                            List<Map<String, Object>> mListOutter = new ArrayList<>();
                            for (int j = 0; j < list.size(); j++) {
                                Map<String, Object> mapOut = new HashMap<>();
                                mapOut.put("giftid",list.get(j).getId()+"");
                                mapOut.put("title", list.get(j).getGiftName());
                                mapOut.put("icon",list.get(j).getImageDot().getData().get(0).getUrl());
                                mapOut.put("money",list.get(j).getGiftPrice()+"");
                                mapOut.put("imageUrl",list.get(j).getImageDot().getData().get(0).getUrl()+"");
                                mListOutter.add(mapOut);
                            }

                        } else {
                            Toast.makeText(CharRoomAudActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //获取到详细的人数信息
    private void getChannelNumber(String mChannel){
        // Asks RTM for the member count of this one channel and shows "N人" (N people) for the
        // matching id. Failures are ignored and leave the last count on screen.
        ArrayList<String> channelIds = new ArrayList<>();
        channelIds.add(mChannel);
        mRtmClient.getChannelMemberCount (channelIds, new ResultCallback<List<RtmChannelMemberCount>>() {//查询频道的用户数量
            @Override
            public void onSuccess(List<RtmChannelMemberCount> ids) {
                for (int i = 0; i < ids.size(); i++) {
                    if (ids.get(i).getChannelID().equals(mChannel)) {
                        int  peronnumber = ids.get(i).getMemberCount();
                        // The count callback runs off the UI thread, so the label update is
                        // posted, and the label is null-checked first.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tvHomePropleNumber!=null){
                                    tvHomePropleNumber.setText(peronnumber+"人");
                                }
                            }
                        });
                    }
                }
            }
            @Override
            public void onFailure(ErrorInfo errorInfo) {}
        });
    }

    /**
     * 将当前用户的信息设置给RC的连接中
     */
    private void setClientArr(){
        // Publishes one attribute whose key is the saved user name and whose value is the saved
        // head URL. Other clients read the first attribute's key as this user's display name in
        // their join line and welcome banner.
        List<RtmAttribute> list = new ArrayList<RtmAttribute> ();
        RtmAttribute  rtmAttribute = new RtmAttribute ();
        String locationUserName = (String)SharePreferencesUtil.get(App.getContext(),"locationUserName","");
        String locationUserHead = (String)SharePreferencesUtil.get(App.getContext(),"locationUserHead","");
        rtmAttribute.setKey(locationUserName);
        rtmAttribute.setValue(locationUserHead);
        list.add(rtmAttribute);
        mRtmClient.setLocalUserAttributes(list, new ResultCallback<Void>(){
            @Override
            public void onSuccess(Void aVoid) {
                Log.e("setLocalUserAttributes","onSuccess");
            }
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("setLocalUserAttributes","onFailure");
            }
        });
    }

    // 定时器：120秒提示关注主播
    private CountDownTimer timer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {}
        // Shows the follow prompt and restarts itself, so the prompt reappears every 120 s until a
        // follow, closing the prompt or finishActivity cancels the timer.
        @Override
        public void onFinish() {
            rlGuanzhuBottomView.setVisibility(View.VISIBLE);
            timer.start();
        }
    };

    /**
     * The login flag is reread here so that returning from LoginAActivity unlocks the guarded
     * actions without re-entering the room.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isLogin = (String) SharePreferencesUtil.get(this, "isLogin", "1");
    }

    /**
     * 点击输入框以外的区域时隐藏软键盘
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down, if an EditText has focus and the touch is above or below it, the
        // keyboard and input bar are hidden and the event is consumed, so that tap does not reach
        // other views. All other touches are passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                ll_edittext_input.setVisibility(View.GONE);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null token, as when no view has focus, skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 根据焦点来确定是否需要隐藏
     * @param v
     * @param event
     * @return 是否需要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only the vertical bounds are tested: a touch at any x within the box's top-to-bottom
        // band counts as inside. A focus that is null or not an EditText returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     *显示输入法
     * @param mEditTextInput
     */
    public void showInput(EditText mEditTextInput) {
        // Focus comes first, because showSoftInput targets the focused view.
        mEditTextInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditTextInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     *注册软键盘的全局布局监听器
     */
    private void setSoftKeyBoardListener() {
        // Hiding the keyboard also hides the input bar, so the bar is visible only while the
        // keyboard is up.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {//键盘显示了
            }
            @Override
            public void keyBoardHide(int height) {//键盘隐藏了
                ll_edittext_input.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Peer-level RTM callbacks on the shared client, registered in initWidget and removed in
     * finishActivity. Callbacks come on an SDK thread.
     */
    class MyRtmClientListener implements RtmClientListener {
        //监听RC的连接成功和退出
        //当连接中断时，SDK 会主动重连。该回调方法会在 SDK 连接状态改变时被触发。
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            Log.e("11111",state+"---"+reason);

            // Only the aborted state ends the room; every other state is just logged.
            switch (state) {
                case RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED:// 连接被中止
                    finishActivity();
                    break;
            }
        }

        /**
         * Acts on two exact host texts. Removal from the room finishes the activity; removal from
         * a seat drops the user to audience, resets mRoleNow and shows the apply button again.
         * Texts starting with the "您已被主持" prefix are handed with the room id and sender id to
         * ChatManager.whenRoomManager together with deal; all other texts are posted to the UI
         * thread, where deal ignores them.
         */
        @Override
        public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
            String text = rtmMessage.getText();
            Log.e(TAG, text+"onMessageReceived");
            Runnable deal = new Runnable() {
                @Override
                public void run() {
                    if (text.equals("您已被主持移出房间")){
                        Toast.makeText(CharRoomAudActivity.this,"您已被主持移出房间",Toast.LENGTH_SHORT).show();
                        finishActivity();
                    }else if (text.equals("您已被主持移出麦位")){
                        mRole = Constants.CLIENT_ROLE_AUDIENCE;
                        mRtcEngine.setClientRole(mRole);
                        mRoleNow = 0;
                        if (tvApplyLianmai!=null){
                            tvApplyLianmai.setVisibility(View.VISIBLE);
                            rlSwitchButtonYuyin.setVisibility(View.GONE);
                        }
                        if (tvQuxiaoLianmai!=null){
                            tvQuxiaoLianmai.setVisibility(View.GONE);
                        }
                        Toast.makeText(CharRoomAudActivity.this,"您已被主持移出麦位",Toast.LENGTH_SHORT).show();
                    }
                }
            };
            // A null text skips the prefix check and goes to the UI-thread branch.
            if (text != null && text.startsWith("您已被主持")) {
                mChatManager.whenRoomManager(homeId, peerId, deal);
            } else {
                runOnUiThread(deal);
            }
        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {
            Log.e(TAG, s+"onImageMessageReceivedFromPeer");
        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }
        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }
        @Override
        public void onTokenExpired() {

        }
    }

    /**
     * Sends text to one user with offline messaging on; both success and failure are ignored.
     * httpDelMic uses it to tell the host that a seat was released.
     */
    public void sendPeerMessage(String toPeerId, String message) {
        RtmMessage rtmMessage = mRtmClient.createMessage();
        rtmMessage.setText(message);

        SendMessageOptions options = new SendMessageOptions();
        // Asks RTM to hold the message if the peer is offline, instead of dropping it.
        options.enableOfflineMessaging = true;

        mRtmClient.sendMessageToPeer(toPeerId, rtmMessage, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     *返回键 退出房间
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back runs exitRoom instead of super.onKeyDown, so leaving always goes through the seat
        // and floating-window checks. Menu is swallowed the same way; all other keys get default
        // handling.
        if (i == KeyEvent.KEYCODE_BACK){
            exitRoom();
            return false;
        }else if (i == KeyEvent.KEYCODE_MENU){
            return false;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * 聊天列表顶部渐变效果
     */
    public void doTopGradualEffect(){
        // Fades the top of the chat list. onDraw opens an offscreen layer before the items are
        // drawn; onDrawOver paints a DST_IN gradient, transparent at y=0 and opaque at y=100, then
        // restores the layer. Items at y=0 vanish, at y=50 keep about half their alpha, and from
        // 100 px down are unchanged. It returns early if the list is not bound.
        if (recycleview == null){
            return;
        }
        final Paint mPaint = new Paint();
        final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfermode);
        // CLAMP keeps full black below y=100, so the 200 px rect drawn later changes nothing past
        // 100 px.
        final LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, 100.0f, new int[]{0, Color.BLACK}, null, Shader.TileMode.CLAMP);
        recycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(canvas, parent, state);
                mPaint.setXfermode(xfermode);
                mPaint.setShader(linearGradient);
                canvas.drawRect(0.0f, 0.0f, parent.getRight(), 200.0f, mPaint);
                mPaint.setXfermode(null);
                canvas.restoreToCount(layerId);
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(canvas, parent, state);
                // Saving the layer with mPaint before children draw is what gives the DST_IN rect
                // something to mask; onDrawOver must restore this same id.
                layerId = canvas.saveLayer(0.0f, 0.0f, parent.getWidth(), parent.getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }

    /**
     * When PermissionsChecker.xuanfu passes and the local user holds a seat, the seat is released
     * through httpDelMic(true), which calls finishActivity after the server replies; without a
     * seat the room ends at once. Otherwise a two-button dialog appears: the first button does the
     * same seat check and exit, the second opens the overlay settings.
     */
    public void exitRoom(){
        if (PermissionsChecker.xuanfu(CharRoomAudActivity.this)){
            Integer locationId = (Integer) SharePreferencesUtil.get(App.getContext(),"locationUserId",0);
            String locationName = (String)SharePreferencesUtil.get(App.getContext(),"locationUserName","");
            for (int i = 0; i < listLianmaiBean.size(); i++) {
                // Ids are compared as strings, so seat user 123 and saved id 123 both become
                // "123". The first matching seat returns from the method.
                if ((listLianmaiBean.get(i).getUserId()+"").equals(locationId+"")){
                    new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                        @Override
                        public void success(DefultBean bean) {
                            httpDelMic(true);//将连麦下去相关的接口
                        }
                        @Override
                        public void fail() {
                        }
                    }).httpGetToken();
                    return;
                }
            }
            finishActivity();
        }else {
            // The dialog's first button maps to setChoose1 and the second to setChoose2.
            String title = "开启悬浮窗";
            String content = "是否开启悬浮窗，不开启将退出大厅";
            DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(CharRoomAudActivity.this,title,content,"取消","确定");
            defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
                @Override
                public void setChoose1(String content) {
                    Integer locationId = (Integer) SharePreferencesUtil.get(App.getContext(),"locationUserId",0);
                    String locationName = (String)SharePreferencesUtil.get(App.getContext(),"locationUserName","");
                    for (int i = 0; i < listLianmaiBean.size(); i++) {
                        if ((listLianmaiBean.get(i).getUserId()+"").equals(locationId+"")){
                            new HttpGetTokenUtil(CharRoomAudActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean bean) {
                                    httpDelMic(true);//将连麦下去相关的接口
                                }
                                @Override
                                public void fail() {
                                }
                            }).httpGetToken();
                            return;
                        }
                    }
                    finishActivity();
                }
                @Override
                public void setChoose2(String content) {
                    //设置悬浮窗
                    requestSettingCanDrawOverlays();
                }
            });
            showDialog(defultDialogIOSpop,"defultDialogIOSpop");
        }
    }
    /**
     * Tears down in order: stops the banner loop, removes the RTM and RTC listeners, leaves and
     * releases the RTM channel, and cancels both timers. Then, if PermissionsChecker.xuanfu passes
     * and room info is loaded, the RTC channel stays joined and a floating window for
     * PlayChatRoomActivity is shown; otherwise the RTC channel is left. finish() runs in both
     * cases.
     */
    private void finishActivity(){
        isAcitvity = false;//销毁循环动作，所有doing的动画

        if (mClientListener!=null && mChatManager!=null){
            mChatManager.unregisterListener(mClientListener);
        }
        if (mRtcEventHandler!=null){
            mRtcManager.unregisterListener(mRtcEventHandler);
        }
        // Setting mRtmChannel to null after release means sendChannelMessage must not run after
        // this point.
        if (mRtmChannel!=null){
            mRtmChannel.leave(null);// leave the current channel
            mRtmChannel.release();
            mRtmChannel = null;
        }
        if (timer!=null){
            timer.cancel();
        }
        if (timerRoomNumber!=null){
            timerRoomNumber.cancel();
        }

        // The floating-window path needs homeAllInfoBean for the room picture, and records the
        // room id and type "2" in FloatUtils.
        if (PermissionsChecker.xuanfu(CharRoomAudActivity.this) && homeAllInfoBean != null) {
            FloatUtils.homeid = homeId;
            FloatUtils.homeType = "2";
            if (mRtmChannel!=null){
                mRtmChannel.release();
            }

            FloatUtils.getInstance().setUrl(homeAllInfoBean.getAppUserHome().getHomePic());
            FloatUtils.getInstance()
                    .getFloatInstance(PlayChatRoomActivity.class, homeAllInfoBean.getAppUserHome().getHomePic(), null)
                    .show();
        }else {
            // Leaving RTC here ends the audio; the floating-window branch above skips this so
            // audio keeps playing.
            mRtcEngine.leaveChannel();
            if (mRtmChannel!=null){
                mRtmChannel.release();
            }
        }
        finish();
    }

    /***
     * 创建房间  绑定监听
     */
    public void createChancel(){
        // createChannel throws RuntimeException for an invalid or duplicate id. That is logged and
        // mRtmChannel stays unset, and sendChannelMessage needs it set. On a successful join, the
        // 2 s member-count timer starts and the local attributes are published.
        try {
            mRtmChannel = mRtmClient.createChannel(homeId, mRtmChannelListener);
            Log.e(TAG,"homeId="+homeId);
        } catch (RuntimeException e) {
            Log.e(TAG, "Fails to create channel. Maybe the channel ID is invalid, or already in use. See the API Reference for more information.");
            return;
        }

        // The join result arrives on an SDK thread; only the timer start and the attribute
        // publishing depend on it.
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                timerRoomNumber.start();
                setClientArr();
                Log.e(TAG, "Successfully joins the channel!");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e(TAG, "join channel failure! errorCode = " + errorInfo.getErrorCode());
            }
        });
    }

    public boolean isAcitvity = true;//销毁循环动作，所有doing的动画

    /**
     * Number of ticks the join banner stays up. Each member join and processLogic set it to 2, and
     * the hideAudJoin loop counts it down. Trace: 2 becomes 1 and the banner is shown, 1 becomes 0
     * and it is shown, then 0 hides it on the third tick.
     */
    public int hideAudTime = 0;
    /**
     * One background loop for the activity's whole life. It sleeps 1 s, checks isAcitvity again so
     * finishActivity stops it before it touches views, then shows or hides tvAduJoin through
     * runOnUiThread.
     */
    public void hideAudJoin(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isAcitvity){
                    SystemClock.sleep(1000);
                    // This second check covers finishActivity running during the sleep.
                    if (!isAcitvity){
                        return;
                    }
                    if (hideAudTime==0){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tvAduJoin!=null){
                                    tvAduJoin.setVisibility(View.GONE);
                                }
                            }
                        });
                    }else {
                        hideAudTime--;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tvAduJoin!=null){
                                    tvAduJoin.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * 定时刷新房间人数
     */
    private CountDownTimer timerRoomNumber = new CountDownTimer(60000000, 2 * 1000) {
        // Fires every 2 s for up to 60,000,000 ms, about 30,000 member-count queries. The timer
        // starts after the RTM join and is cancelled in finishActivity; onFinish does nothing.
        @Override
        public void onTick(long millisUntilFinished) {
           getChannelNumber(homeId);
        }
        @Override
        public void onFinish() {
        }
    };

    /**
     *RC频道消息监听
     */
    private boolean isFirstShowZhuboJoin = true;
    /**
     * Channel-level RTM callbacks for this room, passed to createChannel. Member joins update the
     * welcome banner, and messages carry chat text, host commands and gifts. Callbacks arrive off
     * the UI thread.
     */
    private RtmChannelListener mRtmChannelListener = new RtmChannelListener() {
        @Override
        public void onMemberCountUpdated(int i) {

        }
        //对于信道的监听当信道中有朋友进来
        @Override
        public void onMemberJoined(final RtmChannelMember member) {
            // Reads the member's first attribute key as the name, shows it in the welcome banner
            // and resets hideAudTime to 2, so the banner stays for two more ticks. Members without
            // attributes change nothing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //判断是否已经释放.避免内存泄露
                    if (mRtmClient==null){
                        return;
                    }
                    mRtmClient.getUserAttributes(""+member.getUserId(), new ResultCallback<List<RtmAttribute>>(){
                        @Override
                        public void onSuccess(List<RtmAttribute> rtmAttributes) {
                            if (rtmAttributes!=null && rtmAttributes.size()>0){
                                RtmAttribute rtmAttribute = rtmAttributes.get(0);
                                // Written from the RTM callback thread while the banner loop reads
                                // it on its own thread.
                                hideAudTime = 2;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvAduJoin.setText("欢迎"+rtmAttribute.getKey()+"进入房间");
                                    }
                                });
                            }
                        }
                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            Log.e("setLocalUserAttributes",errorInfo.getErrorDescription());
                        }
                    });
                }
            });
        }

        @Override
        public void onMemberLeft(final RtmChannelMember member) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //判断是否已经释放.避免内存泄露
                    if (mRtmClient==null){
                        return;
                    }
                    mRtmClient.getUserAttributes(""+member.getUserId(), new ResultCallback<List<RtmAttribute>>(){
                        @Override
                        public void onSuccess(List<RtmAttribute> rtmAttributes) {
                            if (rtmAttributes!=null && rtmAttributes.size()>0){
                                RtmAttribute rtmAttribute =  rtmAttributes.get(0);
                            }
                        }
                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            Log.e("setLocalUserAttributes",errorInfo.getErrorDescription());
                        }
                    });
                }
            });
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributeList) {
        }

        // Raw messages (type 2) carry a serialized LiwuOptionBean that is shown as a gift banner.
        // Everything else is text matched in order, and the first match wins: seat-list JSON, mute
        // on or off, mic-link on or off, ignored gift-record and invite texts, a background
        // change, a JSON gift, and a host update. Text matching none of these becomes a chat line
        // from that member.
        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
            String msg = message.getText();
            String uid = fromMember.getUserId();
            int dealType = message.getMessageType();

            if (dealType == 2){//原始消息，礼物对象
                // The raw bytes are read as a Java object stream, so the sender must write one
                // LiwuOptionBean with ObjectOutputStream.
                ByteArrayInputStream bais = new ByteArrayInputStream(message.getRawMessage());
                try {
                    ObjectInputStream ois = new ObjectInputStream(bais) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                            String name = desc.getName();
                            if (!name.equals(LiwuOptionBean.class.getName())
                                    && !(name.startsWith("java.lang.") && name.indexOf('.', 10) < 0)) {
                                throw new InvalidClassException(name);
                            }
                            return super.resolveClass(desc);
                        }
                    };
                    // Any failure while reading, including the class check, is printed and the
                    // gift is dropped.
                    LiwuOptionBean liwuOptionBean = (LiwuOptionBean) ois.readObject();//获取转换的对象
                    Log.e("liwuOptionBean",liwuOptionBean.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowGiftView(liwuOptionBean);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A seat-list broadcast rebuilds the grid from its appMics entries.
                        if (msg.contains("home_mic_list")){//更新麦位列表
                            HomeMicListBean homeMicListBean = new Gson().fromJson(msg, HomeMicListBean.class);
                            List<ApplyGetMicsBean.DataBean.ListBean> list = homeMicListBean.getAppMics();
                            noticyMicAdpter(list);
                        }else if (msg.startsWith("ALL_NO_SPEEK_CLOSE")){//禁止发言
                            ChatListItemBean chatListItemBean = new ChatListItemBean();
                            chatListItemBean.setContent("开启了禁言");
                            chatListItemBean.setUid(uid);
                            refuseChatList(chatListItemBean);
                            homeMicStatus = "1";
                        }else if (msg.startsWith("ALL_NO_SPEEK_OPEN")){//允许发言
                            ChatListItemBean chatListItemBean = new ChatListItemBean();
                            chatListItemBean.setContent("关闭了禁言");
                            chatListItemBean.setUid(uid);
                            refuseChatList(chatListItemBean);
                            homeMicStatus = "0";
                        }else if (msg.startsWith("ALLOW_LIANMAI_OPEN")){//允许连麦
                            ChatListItemBean chatListItemBean = new ChatListItemBean();
                            chatListItemBean.setContent("开启连麦");
                            chatListItemBean.setUid(uid);
                            refuseChatList(chatListItemBean);
                        }else if (msg.startsWith("ALLOW_LIANMAI_CLOSE")){//禁止连麦
                            ChatListItemBean chatListItemBean = new ChatListItemBean();
                            chatListItemBean.setContent("禁止连麦");
                            chatListItemBean.setUid(uid);
                            refuseChatList(chatListItemBean);
                        }else if (msg.startsWith("GIFT_MESSAGE_STAR")){//礼物赠送记录，这里不处理
                        }else if (msg.startsWith("CHANGE_CHAT_BG")){//改变背景
                            // Refetches home info with CHANGEBG, which after setHomeInfo reloads
                            // only the background.
                            httpHomeInfo(CHANGEBG);//得到home背景
                        }else if (msg.contains("ADU_SEND_GIFT")){
                            // A JSON gift takes the same banner path as a raw type-2 gift.
                            LiwuOptionBean liwuOptionBean = new Gson().fromJson(msg, LiwuOptionBean.class);
                            ShowGiftView(liwuOptionBean);
                        }else if (msg.contains("LIVE_SEND_LIANMAI")){//连麦申请，这里不处理
                        }else if (msg.contains("user_up")){//主播信息更新
                            // Host update. The whole message is parsed as HomeInfoBean.DataBean,
                            // stored in homeAllInfoBean and applied like the initial-setup branch
                            // of httpHomeInfo, without the seat rebuild.
                            Gson gson = new Gson();
                            homeAllInfoBean = gson.fromJson(msg,new TypeToken<HomeInfoBean.DataBean>(){}.getType());
                            setHomeInfo(homeAllInfoBean);
                            chatListAdapter.setZhuboUid(homeAllInfoBean.getAppUserHome().getUserId()+"");
                            tvGuanzhuBottomViewName.setText(userName);
                            tvZhuboName.setText(userName);
                            tvZhuboNameCenter.setText(userName);
                            tvZhuboNameUp.setText(homeAllInfoBean.getAppUserHome().getHomeName());
                            if (homeAllInfoBean.isIsFans()){
                                rlAddZhuguanBg.setVisibility(View.GONE);
                                ivAddZhubo.setVisibility(View.GONE);
                            }else {
                                ivAddZhubo.setVisibility(View.GONE);
                            }

                            // A non-fan restarts the 120 s reminder from the beginning on each
                            // host update.
                            if (!homeAllInfoBean.isIsFans()){
                                timer.start();
                            }else {
                                rlGuanzhuBottomView.setVisibility(View.GONE);
                                tvAddGuanzhuText.setText("已关注");
                                tvAddGuanzhuText.setTextColor(Color.parseColor("#80393939"));
                            }
                            FutureTarget<Bitmap> future = Glide.with(CharRoomAudActivity.this).asBitmap().load(homeAllInfoBean.getAppUserHome().getHomeBgPic()).submit();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        final Bitmap bitmap = future.get();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                                                rlAllBg.setBackground(bitmapDrawable);
                                            }
                                        });
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }else {//文字聊天
                            ChatListItemBean chatListItemBean = new ChatListItemBean();
                            chatListItemBean.setContent(msg);
                            chatListItemBean.setUid(uid);
                            refuseChatList(chatListItemBean);
                        }
                    }
                });
            }
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {
        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

        }
    };

    /**
     * Rebuilds every seat: clear the list, add maiweiNumber fresh beans, then put each occupied
     * seat at its getMicLoction index. Four seats with one entry at location 2 give [free, free,
     * user, free]. A location outside 0 to maiweiNumber-1 makes set throw
     * IndexOutOfBoundsException, and a seat missing from the list becomes free.
     */
    private void noticyMicAdpter(List<ApplyGetMicsBean.DataBean.ListBean> list) {
        listLianmaiBean.clear();
        //处理数据，有数据的就放进去，没数据的就放一个0的
        for (int i = 0; i < maiweiNumber; i++) {
            ApplyGetMicsBean.DataBean.ListBean bean = new ApplyGetMicsBean.DataBean.ListBean();
            listLianmaiBean.add(bean);
        }

        // The adapter holds this same list object, so notifyDataSetChanged alone redraws the grid.
        for (int i = 0; i < list.size(); i++) {
            listLianmaiBean.set(list.get(i).getMicLoction(),list.get(i));
        }
        lianmaiListAudAdapter.notifyDataSetChanged();
    }

    /**
     * Same rebuild as noticyMicAdpter, but fed by the mic-list request instead of a channel
     * message. A non-zero errno leaves the grid unchanged and network errors are only logged.
     */
    private void httpGetMicList(){
        RemoteRepository.getInstance()
                .getApi()
                .getMicList(homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApplyGetMicsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApplyGetMicsBean applyGetMicsBean) {
                        String mssage = applyGetMicsBean.getErrmsg();
                        // The same location rule applies: each getMicLoction must be below
                        // maiweiNumber.
                        if (applyGetMicsBean.getErrno() == 0) {
                            List<ApplyGetMicsBean.DataBean.ListBean> list = applyGetMicsBean.getData().getList();
                            listLianmaiBean.clear();
                            //处理数据，有数据的就放进去，没数据的就放一个0的
                            for (int i = 0; i < maiweiNumber; i++) {
                                ApplyGetMicsBean.DataBean.ListBean bean = new ApplyGetMicsBean.DataBean.ListBean();
                                listLianmaiBean.add(bean);
                            }
                            for (int i = 0; i < list.size(); i++) {
                                listLianmaiBean.set(list.get(i).getMicLoction(),list.get(i));
                            }
                            lianmaiListAudAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    // 向主播发送连麦邀请
    private void sendLianmai(){
        // Invites the host (uid = zhuboId) for this room, with the saved head URL as the
        // invitation content. The event listener set afterwards turns acceptance into a role
        // change, and turns refusal or failure back into the apply state.
        rtmCallManager = mRtmClient.getRtmCallManager();
        String uid = ""+zhuboId;
        invitation = rtmCallManager.createLocalInvitation(uid);
        invitation.setChannelId(homeId);
        String laction = (String)SharePreferencesUtil.get(App.getContext(),"locationUserHead","");
        invitation.setContent(laction);

        // A send failure hides the mic-link panel and restores the apply button.
        rtmCallManager.sendLocalInvitation(invitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                Log.e("sendLianmai", "onSuccess");
            }
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("sendLianmai", "----"+errorInfo.getErrorDescription());
                if (rlGuanzhuLianmaiAll!=null){
                    rlGuanzhuLianmaiAll.setVisibility(View.GONE);

                    tvApplyLianmai.setVisibility(View.VISIBLE);
                    tvQuxiaoLianmai.setVisibility(View.GONE);
                    rlSwitchButtonYuyin.setVisibility(View.GONE);
                }
            }
        });

        // Each application sets a new listener on the call manager, replacing the previous one.
        rtmCallManager.setEventListener(new RtmCallEventListener() {
            @Override
            public void onLocalInvitationReceivedByPeer( LocalInvitation localInvitation) {
                Log.e("chatRoom", "onLocalInvitationReceivedByPeer" );
            }

            @Override
            public void onLocalInvitationAccepted( LocalInvitation localInvitation, String s) {
                Log.e("chatRoom", "onLocalInvitationAccepted" );
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The switch decides whether the user speaks at once; mRoleNow becomes
                        // broadcaster either way, so a later switch toggle can grant speaking.
                        if (switchButtonYuyin.isChecked()){
                            mRole = Constants.CLIENT_ROLE_BROADCASTER;
                        }else {
                            mRole = Constants.CLIENT_ROLE_AUDIENCE;
                        }
                        mRtcEngine.setClientRole(mRole);
                        // This is the only place mRoleNow becomes broadcaster.
                        mRoleNow = Constants.CLIENT_ROLE_BROADCASTER;
                        rlGuanzhuLianmaiAll.setVisibility(View.GONE);

                        tvApplyLianmai.setVisibility(View.GONE);
                        tvQuxiaoLianmai.setVisibility(View.VISIBLE);
                        rlSwitchButtonYuyin.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onLocalInvitationRefused( LocalInvitation localInvitation, String s) {
                Log.e("chatRoom", "onLocalInvitationRefused" );
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rlGuanzhuLianmaiAll!=null){
                            rlGuanzhuLianmaiAll.setVisibility(View.GONE);

                            tvApplyLianmai.setVisibility(View.VISIBLE);
                            tvQuxiaoLianmai.setVisibility(View.GONE);
                            rlSwitchButtonYuyin.setVisibility(View.GONE);
                        }

                        // Adds a refusal line tagged with the callee id, which is the host, so
                        // clicking it opens the host's dialog.
                        ChatListItemBean bean = new ChatListItemBean();
                        bean.setUid(""+localInvitation.getCalleeId());
                        if (TextUtils.isEmpty(""+localInvitation.getCalleeId())){
                            return;
                        }
                        bean.setContent(" 拒绝了您的邀请");
                        refuseChatList(bean);
                    }
                });

            }

            @Override
            public void onLocalInvitationCanceled( LocalInvitation localInvitation) {
                Log.e("chatRoom", "onLocalInvitationCanceled" );
            }

            @Override
            public void onLocalInvitationFailure( LocalInvitation localInvitation, int i) {
                Log.e("chatRoom", "onLocalInvitationFailure" );
                // On failure the panel stays open, but the buttons go back to the apply state.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rlGuanzhuLianmaiAll!=null){
                            tvApplyLianmai.setVisibility(View.VISIBLE);
                            tvQuxiaoLianmai.setVisibility(View.GONE);
                            rlSwitchButtonYuyin.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onRemoteInvitationReceived( RemoteInvitation remoteInvitation) {
                Log.e("chatRoom", "onRemoteInvitationReceived" );
            }
            @Override
            public void onRemoteInvitationAccepted( RemoteInvitation remoteInvitation) {
                Log.e("chatRoom", "onRemoteInvitationAccepted" );
            }

            @Override
            public void onRemoteInvitationRefused( RemoteInvitation remoteInvitation) {
                Log.e("chatRoom", "onRemoteInvitationRefused" );
            }
            @Override
            public void onRemoteInvitationCanceled( RemoteInvitation remoteInvitation) {
                Log.e("chatRoom", "onRemoteInvitationCanceled" );
            }
            @Override
            public void onRemoteInvitationFailure( RemoteInvitation remoteInvitation, int i) {
                Log.e("chatRoom", "onRemoteInvitationFailure" );
            }
        });
    }

    private boolean gotoLianmai(String uid){
        if (TextUtils.isEmpty(uid)){
            if (isLogin.equals("1")){
                startActivity(new Intent(this, LoginAActivity.class));
                return true;
            }
            rlGuanzhuLianmaiAll.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Finds the local user's seat by id. With no seat, the local state is reset to audience and no
     * request is sent. Otherwise it posts the room id, seat index and user id to downMic. On errno
     * 0 it tells the host by peer message, then either finishes (isLogout) or drops to audience
     * and cancels the invitation that sendLianmai stored.
     */
    private void httpDelMic(final boolean isLogout){
        Integer locationId = (Integer) SharePreferencesUtil.get(App.getContext(),"locationUserId",0);
        JsonObject jsonObject = new JsonObject();
        int mWeiId = -1;
        // The loop does not break, so if several seats hold the id, the highest index wins.
        for (int i = 0; i < listLianmaiBean.size(); i++) {
            if (listLianmaiBean.get(i).getUserId() == locationId){
                mWeiId = i;
            }
        }
        if (mWeiId==-1){
            Toast.makeText(CharRoomAudActivity.this,"您已经离开麦位置",Toast.LENGTH_SHORT).show();
            mRole = Constants.CLIENT_ROLE_AUDIENCE;
            mRtcEngine.setClientRole(mRole);
            mRoleNow = 0;
            rlGuanzhuLianmaiAll.setVisibility(View.GONE);

            tvApplyLianmai.setVisibility(View.VISIBLE);
            tvQuxiaoLianmai.setVisibility(View.GONE);
            rlSwitchButtonYuyin.setVisibility(View.GONE);
            return;
        }
        // Example body for seat 1: {"homeId":"88","micLoction":1,"upUserId":"123"}. homeId and
        // upUserId are strings, and the seat index is an int.
        jsonObject.addProperty("homeId", ""+homeId);//房间id homeId
        jsonObject.addProperty("micLoction", mWeiId);//操作麦位id
        jsonObject.addProperty("upUserId", ""+locationId);//上麦人id
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .downMic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApplyGetMicsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ApplyGetMicsBean memberListBean) {
                        if (memberListBean.getErrno() == 0) {
                            String locationUserName = (String)SharePreferencesUtil.get(App.getContext(),"locationUserName","");
                            // The peer message is "<name>:取消连麦" (cancel mic-link), sent to the
                            // host's id with offline messaging.
                            sendPeerMessage(zhuboId+"",locationUserName+":取消连麦");
                            if (isLogout){
                                finishActivity();
                            }else {
                                mRole = Constants.CLIENT_ROLE_AUDIENCE;
                                mRtcEngine.setClientRole(mRole);
                                mRoleNow = 0;
                                rlGuanzhuLianmaiAll.setVisibility(View.GONE);
                                tvApplyLianmai.setVisibility(View.VISIBLE);
                                tvQuxiaoLianmai.setVisibility(View.GONE);
                                rlSwitchButtonYuyin.setVisibility(View.GONE);

                                // Needs rtmCallManager and invitation from an earlier sendLianmai;
                                // the result is only logged.
                                rtmCallManager.cancelLocalInvitation(invitation, new ResultCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void v) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                                    }
                                    @Override
                                    public void onFailure(ErrorInfo errorInfo) {
                                        Log.e("errorInfo",errorInfo.getErrorDescription());
                                    }
                                });

                            }
                        } else {
                            Toast.makeText(App.getContext(), memberListBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError",String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Binds the annotated view fields and the onViewClicked handler to this activity after the
     * superclass setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 底部的列表聊天显示
     * 负责聊天部分
     */
    private void refuseChatList(ChatListItemBean bean)  {
        // Appends one line, refreshes the whole list and scrolls to the new last index: with 10
        // lines it scrolls to 9. It must run on the UI thread, which is why the RTM and RTC
        // callbacks post here with runOnUiThread.
        adapterList.add(bean);
        chatListAdapter.notifyDataSetChanged();

        if (recycleview!=null){
            recycleview.scrollToPosition(adapterList.size()-1);
        }
    }

    /*
    悬浮窗跳转
     */
    private void requestSettingCanDrawOverlays() {
        // Opens the overlay-permission screen. From Android 8.0 it opens without a package URI;
        // from 6.0 to 7.1 it is scoped to this package; below 6.0 nothing happens. The result
        // comes back with REQUEST_DIALOG_PERMISSION.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {//8.0以上
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            startActivityForResult(intent, REQUEST_DIALOG_PERMISSION);
        } else if (sdkInt >= Build.VERSION_CODES.M) {//6.0-8.0
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_DIALOG_PERMISSION);
        }
    }

    /**
     * The text goes to the server first. On errno 0 the returned string, passed through
     * MessageUtlis.getSendMessage, is added locally under the saved user id, the box is cleared,
     * and the same string is broadcast with sendChannelMessage. An error code shows the server
     * message and keeps the typed text.
     */
    private void httpChatMessage(final String msg) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId);
        jsonObject.addProperty("message", msg);

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());

        RemoteRepository.getInstance()
                .getApi()
                .postWords(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ChatRoomMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ChatRoomMessageBean chatRoomMessageBean) {
                        if (chatRoomMessageBean.getErrno() == 0) {
                            Integer locationId = (Integer) SharePreferencesUtil.get(App.getContext(),"locationUserId",0);
                            // The server's string is what gets shown and broadcast, not the raw
                            // input, so every client sees the same text.
                            String str = MessageUtlis.getSendMessage(chatRoomMessageBean.getData().getStr());
                            ChatListItemBean chatListItemBean = new ChatListItemBean();
                            chatListItemBean.setContent(str);
                            chatListItemBean.setUid(locationId+"");
                            refuseChatList(chatListItemBean);
                            edittext.setText("");
                            // Broadcasting after the local add means the sender's own line is
                            // already on screen whether or not the channel send succeeds.
                            sendChannelMessage(str);
                        } else {
                            Toast.makeText(CharRoomAudActivity.this, chatRoomMessageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Broadcasts text to this room's RTM channel. It uses mRtmChannel directly, so createChancel
     * must have created it and finishActivity must not have cleared it. Results are only logged.
     */
    public void sendChannelMessage(String message){
        RtmMessage message0 = mRtmClient.createMessage();
        message0.setText(message);
        SendMessageOptions options = new SendMessageOptions();
        // Asks RTM to keep the message in channel history.
        options.enableHistoricalMessaging = true;
        mRtmChannel.sendMessage(message0,options,new ResultCallback<Void>(){
            @Override
            public void onSuccess(Void aVoid) {
                Log.e("sendChannelMessage","sendChannelMessage");
            }
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("sendChannelMessage",errorInfo.getErrorDescription());
            }
        });
    }

    /**
     * 选中的充值方案id
     */
    long payid = 0;
    @Override
    protected int getContentId() {
        return R.layout.activity_char_room_aud;
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Queries the payment status by order id after the WeChat flow returns, and toasts success or
     * failure according to the server's isPayStatus.
     */
    private void httpGetOrderWx(String orderId){
        RemoteRepository.getInstance()
                .getApi()
                .getOrderWx(orderId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PayStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(PayStatusBean bean) {
                        if (bean.getErrno() == 0) {
                            if (bean.getData().isPayStatus()){
                                Toast.makeText(CharRoomAudActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(CharRoomAudActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CharRoomAudActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //微信支付
    private void httpCreateOrder(String payId){
        // Creates a WeChat order for the chosen plan id and passes it to weixinPay on errno 0;
        // other codes show the server message.
        RemoteRepository.getInstance()
                .getApi()
                .createOrder(payId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CreateOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CreateOrderBean bean) {
                        if (bean.getErrno() == 0) {
                            weixinPay(bean);
                        } else {
                            Toast.makeText(CharRoomAudActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    MoneyLIstAdapter moneyLIstAdapter;
    private void httpANDROIDList(){
        RemoteRepository.getInstance()
                .getApi()
                .getANDROIDList()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AndroidListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(AndroidListBean bean) {
                        String mssage = bean.getErrmsg();
                        if (bean.getErrno() == 0) {
                            List<AndroidListBean.DataBean.ListBean> list = bean.getData().getList();
                            moneyLIstAdapter.setNewData(list);
                            rlPayAll.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(CharRoomAudActivity.this, mssage, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /*
    微信支付
     */
    private void weixinPay(CreateOrderBean bean) {
        // Both callbacks query the order, so the toast follows the server's record of the payment
        // rather than the client's result code.
        WXPayEntryActivity.payWx(this, bean.getData(), new WXPayEntryActivity.WxpayCallback() {
            @Override
            public void success() {
                httpGetOrderWx(bean.getData().getOrderId());//查询微信支付结果
            }
            @Override
            public void fail(int code) {
                httpGetOrderWx(bean.getData().getOrderId());//查询微信支付结果
            }
        });
    }

    /*
    阿里支付
     */
    public void alipay(String mOrderInfo,String orderId) {
        // payV2 runs the signed order string; when it finishes, the order status is queried by id,
        // whatever the info string says.
        AliPayUtils mAliPayUtils = new AliPayUtils(this, new AliPayUtils.AliPayCallback() {
            @Override
            public void payFinish(String info) {
                httpGetOrderAli(orderId);
            }
        });
        mAliPayUtils.payV2(mOrderInfo);
    }

    /**
     * Creates an Alipay order and passes its order string and id to alipay on errno 0; other codes
     * show the server message.
     */
    private void httpCreateOrderAli(String payId){
        RemoteRepository.getInstance()
                .getApi()
                .createOrderAli(payId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CreateOrderAliBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CreateOrderAliBean bean) {
                        String mssage = bean.getErrmsg();
                        if (bean.getErrno() == 0) {
                            alipay(bean.getData().getOrderStr(),bean.getData().getOrderId()+"");//阿里支付
                        } else {
                            Toast.makeText(CharRoomAudActivity.this, mssage, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * The same status check as httpGetOrderWx, for Alipay orders.
     */
    private void httpGetOrderAli(String orderId){
        RemoteRepository.getInstance()
                .getApi()
                .getOrderAli(orderId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PayStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(PayStatusBean bean) {
                        if (bean.getErrno() == 0) {
                            if (bean.getData().isPayStatus()){
                                Toast.makeText(CharRoomAudActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(CharRoomAudActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CharRoomAudActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Closes the pay overlay and resets it to the plan list, so the next opening starts from the
     * first step.
     */
    private void hidePayView(){
        rlPayAll.setVisibility(View.GONE);
        linearLayoutPay1.setVisibility(View.VISIBLE);
        linearLayoutPay2.setVisibility(View.GONE);
    }

    /**
     * Sends giftId, homeId and the count shown in tvLiwuNumber. A non-zero errno shows the server
     * message and opens the recharge dialog; a success changes nothing in this method.
     */
    private void httpSendGift(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("giftId", giftid);
        jsonObject.addProperty("homeId", homeId);
        // The count is sent as a string, taken from the label that the count popup keeps numeric.
        jsonObject.addProperty("num", tvLiwuNumber.getText().toString());
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .addGift(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SendGiftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(SendGiftBean sendGiftBean) {
                        // Any non-zero code, not only a balance error, opens the recharge dialog.
                        if (sendGiftBean.getErrno() != 0) {
                            Toast.makeText(CharRoomAudActivity.this, sendGiftBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            showPayDialog("");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /*
     * 充值竹子弹出框
     */
    public void showPayDialog(String playId) {
        // Recharge dialog. A successful payment closes it; a failure leaves it open.
        ChoosePayListDialog choosePayListDialog = new ChoosePayListDialog(this,"playid");
        choosePayListDialog.setCancelable(true);
        choosePayListDialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
            @Override
            public void paySuccess() {
                // 支付成功后关闭对话框
                choosePayListDialog.dismiss();
            }

            @Override
            public void payFail() {

            }
        });
        showDialogStateLoss(choosePayListDialog,"choosePayListDialog");
    }
}
