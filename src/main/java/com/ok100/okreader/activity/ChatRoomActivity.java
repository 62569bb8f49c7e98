/*
 * Entering runs a fixed chain. initWidget reads the room fields from the intent, wires the views
 * and switches, and fetches the shared chat and voice managers. processLogic then requests room
 * info; its success requests a voice token, and that success joins the voice channel, passes the
 * room to the app's chat manager and joins the message channel. Control messages and chat lines
 * share the message channel and are told apart by their text in onChannelText. The string
 * isBroadcast decides host rights, the voice role and the bottom bar, and exitRoom undoes all
 * three joins before finishing.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ok100.message.ChatManager;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.adapter.ChatListNewAdapter;
import com.ok100.okreader.base.BaseActivity;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.RtmTokenBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.myinterface.MessageInterface;
import com.ok100.okreader.utils.LoginUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.suke.widget.SwitchButton;

import java.util.List;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播间（旧版语聊房）：悬浮窗按房间类型 1（自己开播）和 2（观众）重新打开。
 * 进入后加入语音频道和消息频道，可以发言、开关麦克风和扬声器，房主可设置全员禁言和连麦。
 */
public class ChatRoomActivity extends BaseActivity {

    //以下视图由 ChatRoomActivity_ViewBinding 绑定
    ImageView ivChooseChatRoomClose;
    SwitchButton switchButton;
    LinearLayout llJinyanBg;
    RelativeLayout rlJinyanBg;
    RecyclerView recycleviewHudong;
    LinearLayout llHudongBg;
    RelativeLayout rlHudongBg;
    RelativeLayout rlAllBg;
    ImageView ivHudongClose;
    TextView tvLianmaiNumber;
    SwitchButton switchButtonLianmai;
    LinearLayout llLianmaiBg;
    RelativeLayout rlLianmaiBg;
    RecyclerView recycleviewChooseBg;
    LinearLayout llSetRoomBg;
    RelativeLayout rlChooseBgBg;
    TextView tvChannelNumber;
    TextView tvZhuboNameUp;
    TextView tvStartTime;
    TextView tvShowLiwuContent;
    RelativeLayout rlShowLiwuContent;
    ImageView imageview1;
    ImageView imageview2;
    ImageView imageview3;
    ImageView imageview4;
    ImageView imageview5;
    ImageView imageview6;
    LinearLayout llBottomEdit;
    RecyclerView recycleview;
    EditText edittext;
    RelativeLayout rlEditBg;
    ImageView ivShowLiwuHead;
    TextView tvShowLiwuName;
    ImageView ivShowLiwuIcon;
    TextView tvShowLiwuNumber;
    TextView tvNoLianmai;
    TextView ivLianmaiNumber;
    RelativeLayout rl_title;
    ImageView ivZhuboHeadCenter;
    TextView tvZhuboNameCenter;
    TextView tv_send_input;
    LinearLayout ll_edittext_input;
    TextView tvAduJoin;
    TextView tvHomeId;
    LottieAnimationView lottieAnimationView;
    RecyclerView recycleviewLianmai;
    RecyclerView recycleviewMaiwei;
    SwitchButton switchButtonYuyin;
    ImageView ivHomecateLogo;

    /**
     * Room fields start with these defaults. initWidget replaces each with its intent extra only
     * when that extra is present and non-empty, and httpHomeInfo later overwrites chatName from
     * the server.
     */
    public String homeId = "";
    public String cheduiId = "";
    public String chatName = "直播间";
    public String chatRoomBgUrl = "";
    public String chatRoomTitleBgUrl = "";
    public String chatNoticeTitle = "";
    public String chatNoticeContent = "";
    public String homeCate = "";
    //是否播播     1 在播  ，0 没再播
    public String isBroadcast = "0";
    /**
     * isJingyin true means every remote audio stream is muted on this device; it starts false.
     */
    private boolean isJingyin = false;
    /**
     * isMicOpen mirrors whether local audio capture is enabled. Both the voice switch and the mic
     * button write it.
     */
    private boolean isMicOpen = true;
    //观众端记录的全员禁言状态
    private boolean isAllJinyan = false;

    /**
     * Shared managers held by App and fetched at the end of initWidget; this activity does not
     * create them.
     */
    private ChatManager mChatManager;
    private RtcManager mRtcManager;
    private RtcEngine mRtcEngine;
    /**
     * Null until joinRtmChannel creates it and again after leavelChannel. sendChannelMessage
     * treats null as not being in the channel and sends nothing.
     */
    private RtmChannel mRtmChannel;
    private ChatListNewAdapter chatListAdapter;
    /**
     * Null until room info arrives; only httpHomeInfo's success path sets it.
     */
    HomeInfoBean.DataBean homeAllInfoBean;

    @Override
    protected int getContentId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Intent intent = getIntent();
        // Each extra falls back to the field's current default when missing or empty. For example,
        // with no homeId extra homeId stays "", which processLogic then rejects.
        homeId = text(intent.getStringExtra("homeId"), homeId);
        cheduiId = text(intent.getStringExtra("cheduiId"), cheduiId);
        chatName = text(intent.getStringExtra("chatName"), chatName);
        chatRoomBgUrl = text(intent.getStringExtra("chatRoomBgUrl"), chatRoomBgUrl);
        chatRoomTitleBgUrl = text(intent.getStringExtra("chatRoomTitleBgUrl"), chatRoomTitleBgUrl);
        chatNoticeTitle = text(intent.getStringExtra("chatNoticeTitle"), chatNoticeTitle);
        chatNoticeContent = text(intent.getStringExtra("chatNoticeContent"), chatNoticeContent);
        homeCate = text(intent.getStringExtra("homeCate"), homeCate);
        isBroadcast = text(intent.getStringExtra("isBroadcast"), isBroadcast);

        // These are placeholder names and an id from the intent; httpHomeInfo replaces them with
        // the server's values once it returns.
        tvZhuboNameUp.setText(chatName);
        tvZhuboNameCenter.setText(chatName);
        tvHomeId.setText("ID " + homeId);

        chatListAdapter = new ChatListNewAdapter(this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(chatListAdapter);

        // Every overlay panel starts hidden, and each is opened later by its toolbar icon.
        hidePanels();
        // Sends the mute-all state as a channel message with this room's id appended; checking it
        // in room 88 sends ALL_NO_SPEEK_1_88. On receipt, onChannelText applies it only where
        // isBroadcast is not "1".
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                //全员禁言
                sendChannelMessage((isChecked ? "ALL_NO_SPEEK_1_" : "ALL_NO_SPEEK_0_") + homeId);
            }
        });
        // Unlike the mute switch, this switch also updates tvNoLianmai locally: the notice is
        // hidden when join-mic is allowed and shown when it is not.
        switchButtonLianmai.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                //是否允许连麦
                sendChannelMessage((isChecked ? "ALLOW_LIANMAI_1_" : "ALLOW_LIANMAI_0_") + homeId);
                tvNoLianmai.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        // Keeps isMicOpen in step with the switch and applies it to the engine when one exists.
        // The null check matters because this listener is registered before mRtcEngine is fetched
        // below.
        switchButtonYuyin.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isMicOpen = isChecked;
                if (mRtcEngine != null) {
                    mRtcEngine.enableLocalAudio(isChecked);
                }
            }
        });

        // Fetched after the listeners are set. Nothing joins a channel until processLogic's
        // request chain reaches httpGetRtcToken.
        mChatManager = ((App) App.getContext()).getChatManager();
        mRtcManager = ((App) App.getContext()).getRtcManager();
        mRtcEngine = mRtcManager.getRtcClient();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Without a room id there is nothing to request, so the screen closes with a toast instead
        // of starting the chain.
        if (TextUtils.isEmpty(homeId)) {
            Toast.makeText(this, "房间不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        httpHomeInfo();
    }

    /**
     * Treats null and "" alike, so an empty extra never overwrites a default.
     */
    private static String text(String value, String def) {
        return TextUtils.isEmpty(value) ? def : value;
    }

    /**
     * 获取房间信息
     */
    private void httpHomeInfo() {
        RemoteRepository.getInstance().getApi().getHomeInfoNew(homeId)
                .map(new MyFunction<HomeInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(HomeInfoBean homeInfoBean) {
                        // A nonzero errno stops the chain here. No token is requested and no
                        // channel is joined, so the screen has no audio or messages.
                        if (homeInfoBean.getErrno() != 0) {
                            Toast.makeText(ChatRoomActivity.this, homeInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        homeAllInfoBean = homeInfoBean.getData();
                        chatName = homeAllInfoBean.getAppUserHome().getHomeName();
                        tvZhuboNameUp.setText(chatName);
                        tvZhuboNameCenter.setText(homeAllInfoBean.getAppUser().getUserName());
                        tvHomeId.setText("ID " + homeAllInfoBean.getAppUserHome().getHomeIdName());
                        chatListAdapter.setZhuboUid("" + homeAllInfoBean.getAppUser().getId());
                        Glide.with(ChatRoomActivity.this)
                                .load(homeAllInfoBean.getAppUser().getUserLogo())
                                .apply(RequestOptions.circleCropTransform())
                                .into(ivZhuboHeadCenter);
                        // The id stored under locationUserId (0 when absent) is compared with the
                        // owner's id, and a match promotes this device to broadcaster.
                        Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                        //房主本人进入为开播
                        if (homeAllInfoBean.getAppUser().getId() == locationUserId) {
                            // This only ever raises isBroadcast to "1", so an intent that already
                            // passed "1" stays host even when the ids differ.
                            isBroadcast = "1";
                        }
                        // The bottom bar follows the final isBroadcast: it is shown for the host
                        // and hidden for viewers.
                        llBottomEdit.setVisibility(isBroadcast.equals("1") ? View.VISIBLE : View.GONE);
                        // The token is requested only after isBroadcast is settled, because
                        // httpGetRtcToken uses it to pick the voice role.
                        httpGetRtcToken();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is only logged. The chain stops, so no token request follows.
                        Log.e("ChatRoomActivity", "" + e.getMessage());
                    }
                });
    }

    private void httpGetRtcToken() {
        RemoteRepository.getInstance().getApi().getRtcToken(homeId)
                .map(new MyFunction<RtmTokenBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RtmTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RtmTokenBean rtmTokenBean) {
                        if (rtmTokenBean.getErrno() != 0) {
                            Toast.makeText(ChatRoomActivity.this, rtmTokenBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The role is set before the join call: "1" joins as broadcaster, and
                        // anything else as audience.
                        mRtcEngine.setClientRole(isBroadcast.equals("1") ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE);
                        // Joins the voice channel named by homeId with the fetched token, then
                        // passes the room id and this activity to the app's chat manager, then
                        // joins the message channel. All three happen only on a successful token
                        // reply.
                        mRtcManager.joinChannel(rtmTokenBean.getData().getToken(), homeId, "Extra Optional Data");
                        ((App) App.getContext()).getOkChatManager().goHome(homeId, ChatRoomActivity.this);
                        joinRtmChannel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed token request leaves the room without voice or messages; only a
                        // log entry is written.
                        Log.e("ChatRoomActivity", "" + e.getMessage());
                    }
                });
    }

    private void joinRtmChannel() {
        // Each callback posts its view updates through runOnUiThread, so views are touched only on
        // the main thread, whichever thread the listener is called from.
        mRtmChannel = mChatManager.createHomeChannel(homeId, new MessageInterface() {
            @Override
            public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
                // Text and sender are read here, before posting, so the Runnable captures plain
                // strings rather than the message objects.
                final String text = rtmMessage.getText();
                final String userId = rtmChannelMember.getUserId();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onChannelText(text, userId);
                    }
                });
            }

            @Override
            public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {
            }

            @Override
            public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {
            }

            @Override
            public void onMemberJoined(RtmChannelMember rtmChannelMember) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows only the latest joiner's id, since each join replaces the previous
                        // text.
                        tvAduJoin.setText(rtmChannelMember.getUserId() + " 进入了房间");
                    }
                });
            }

            @Override
            public void onMemberLeft(RtmChannelMember rtmChannelMember) {
            }

            @Override
            public void onMemberCountUpdated(int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count arrives as an int and is shown as text; the user-list button
                        // later reads it back from this view.
                        tvChannelNumber.setText("" + i);
                    }
                });
            }

            @Override
            public void onAttributesUpdated(List<RtmChannelAttribute> rtmChannelAttributes) {
            }
        });
        // A null channel means creation failed. Join is then skipped and mRtmChannel stays null,
        // which makes every later send a no-op.
        if (mRtmChannel == null) {
            return;
        }
        // The result of joining is only logged; nothing on screen changes either way.
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e("ChatRoomActivity", "join " + homeId);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("ChatRoomActivity", "" + errorInfo.getErrorDescription());
            }
        });
    }

    /**
     * 频道消息：弹幕加入聊天列表，禁言和连麦开关同步界面
     */
    private void onChannelText(String text, String userId) {
        // Null text is ignored. After that the two control prefixes are tested first and JSON
        // messages next, so control text never shows as a chat line and only unmatched text
        // becomes a plain line.
        if (text == null) {
            return;
        }
        if (text.startsWith("ALL_NO_SPEEK_")) {
            // The digit after the prefix carries the state: ALL_NO_SPEEK_1_88 turns muting on and
            // ALL_NO_SPEEK_0_88 turns it off.
            boolean jinyan = text.startsWith("ALL_NO_SPEEK_1");
            // Hosts ignore it, so their input stays usable. Viewers lose the input box and get
            // isAllJinyan set, which the input and send buttons check.
            if (!isBroadcast.equals("1")) {
                isAllJinyan = jinyan;
                ll_edittext_input.setVisibility(jinyan ? View.GONE : View.VISIBLE);
                Toast.makeText(this, jinyan ? "主持已开启全员禁言" : "主持已关闭全员禁言", Toast.LENGTH_SHORT).show();
            }
        } else if (text.startsWith("ALLOW_LIANMAI_")) {
            // Applied whatever isBroadcast is, so hosts and viewers alike show or hide the no-join
            // notice.
            tvNoLianmai.setVisibility(text.startsWith("ALLOW_LIANMAI_1") ? View.GONE : View.VISIBLE);
        } else if (text.contains("create_messsage_by_home")) {
            try {
                // Text containing the marker is parsed whole as one message bean. A parse failure
                // is logged and that message is dropped.
                refulsChatList(JSON.parseObject(text, CreateHomeMsgBean.DataBean.class));
            } catch (Exception e) {
                Log.e("ChatRoomActivity", "" + e.getMessage());
            }
        } else {
            // Any other text becomes a plain chat line of messageType "0", with the sender's id as
            // its name. userId is set only when the id is numeric: "42" sets 42, while "guest"
            // leaves the field unset.
            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
            dataBean.setMessageType("0");
            dataBean.setContent(text);
            dataBean.setText(text);
            try {
                dataBean.setUserId(Integer.parseInt(userId));
            } catch (NumberFormatException e) {
            }
            dataBean.setUserName(userId);
            refulsChatList(dataBean);
        }
    }

    private void refulsChatList(CreateHomeMsgBean.DataBean dataBean) {
        // Appends, refreshes the whole list and scrolls to the new last row, so the newest message
        // is in view after each add.
        chatListAdapter.getData().add(dataBean);
        chatListAdapter.notifyDataSetChanged();
        recycleview.scrollToPosition(chatListAdapter.getData().size() - 1);
    }

    public void sendChannelMessage(final String content) {
        // Before the channel exists, or after leaving it, the message is silently dropped.
        if (mRtmChannel == null) {
            return;
        }
        RtmMessage message = mChatManager.getRtmClient().createMessage();
        message.setText(content);
        // Sent with no options. A failure is only logged and is not reported back to the caller.
        mRtmChannel.sendMessage(message, null, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("ChatRoomActivity", "" + errorInfo.getErrorDescription());
            }
        });
    }

    /**
     * Hiding all four before showing one keeps at most one panel open at a time.
     */
    private void hidePanels() {
        rlJinyanBg.setVisibility(View.GONE);
        rlHudongBg.setVisibility(View.GONE);
        rlLianmaiBg.setVisibility(View.GONE);
        rlChooseBgBg.setVisibility(View.GONE);
    }

    /**
     * Central click dispatcher for the room's views. Each host-only panel goes through isHost,
     * which also shows the refusal toast.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_chat_room_close:
                exitRoom();
                break;
            case R.id.ll_jinyan_bg:
            case R.id.ll_hudong_bg:
            case R.id.ll_lianmai_bg:
            case R.id.ll_set_room_bg:
                //面板内容区域，不关闭面板
                break;
            // Tapping the dim backdrop, the close icon or the full-screen background closes
            // whichever panel is open.
            case R.id.rl_jinyan_bg:
            case R.id.rl_hudong_bg:
            case R.id.rl_lianmai_bg:
            case R.id.rl_choose_bg_bg:
            case R.id.iv_hudong_close:
            case R.id.rl_all_bg:
                hidePanels();
                break;
            case R.id.imageview1:
                //全员禁言（主持）
                if (isHost()) {
                    hidePanels();
                    rlJinyanBg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imageview2:
                //互动
                hidePanels();
                rlHudongBg.setVisibility(View.VISIBLE);
                break;
            case R.id.imageview3:
                //连麦（主持）
                if (isHost()) {
                    hidePanels();
                    rlLianmaiBg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imageview4:
                //房间背景（主持）
                if (isHost()) {
                    hidePanels();
                    rlChooseBgBg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imageview5:
            case R.id.imageview6:
                //打开输入框
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                // Reached only when the login check passed. A muted viewer then gets a toast and
                // the input stays closed.
                if (isAllJinyan) {
                    Toast.makeText(this, "主持已开启全员禁言", Toast.LENGTH_SHORT).show();
                    return;
                }
                ll_edittext_input.setVisibility(View.VISIBLE);
                edittext.requestFocus();
                break;
            case R.id.imageview7:
                //麦克风
                isMicOpen = !isMicOpen;
                // The voice switch is updated to match, and the engine is also told directly.
                switchButtonYuyin.setChecked(isMicOpen);
                if (mRtcEngine != null) {
                    mRtcEngine.enableLocalAudio(isMicOpen);
                }
                break;
            case R.id.imageview8:
                //扬声器
                isJingyin = !isJingyin;
                if (mRtcEngine != null) {
                    // isJingyin true mutes every remote stream, so the first tap mutes and shows
                    // "已关闭声音" and the second unmutes. Only playback changes, not the local
                    // microphone.
                    mRtcEngine.muteAllRemoteAudioStreams(isJingyin);
                }
                Toast.makeText(this, isJingyin ? "已关闭声音" : "已打开声音", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_send_input:
                // The mute check runs again at send time, not only when opening the input.
                if (isAllJinyan) {
                    Toast.makeText(this, "主持已开启全员禁言", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Input is trimmed first, so "  hi  " sends "hi" and a blank entry only shows the
                // "请输入内容" toast.
                String content = edittext.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendChannelMessage(content);
                Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                // The sender's own line is added locally under the stored user id (0 when none is
                // saved), and then the field is cleared.
                onChannelText(content, "" + locationUserId);
                edittext.setText("");
                break;
            case R.id.iv_chat_room_notice:
                // Falls back to the "暂无公告" text when the notice from the intent is empty.
                Toast.makeText(this, TextUtils.isEmpty(chatNoticeContent) ? "暂无公告" : chatNoticeContent, Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_chat_room_user_list:
                // Reads the count last written by onMemberCountUpdated; before any update it shows
                // whatever the view already held.
                Toast.makeText(this, "在线人数 " + tvChannelNumber.getText(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Returns true only for the host. For anyone else it shows the "暂无权限" toast itself, so callers
     * just skip the action.
     */
    private boolean isHost() {
        if (!isBroadcast.equals("1")) {
            Toast.makeText(this, "暂无权限", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 退出房间：离开语音、消息频道和房间长连接
     */
    public void exitRoom() {
        // Channels are left before finish, so the voice and message channels are released before
        // the activity goes away.
        leavelChannel();
        finish();
    }

    public void leavelChannel() {
        // Leaves, releases and nulls the message channel, so a second call skips it and later
        // sends become no-ops.
        if (mRtmChannel != null) {
            mRtmChannel.leave(null);
            mRtmChannel.release();
            mRtmChannel = null;
        }
        if (mRtcManager != null) {
            mRtcManager.leavelRtcChannel();
        }
        ((App) App.getContext()).getOkChatManager().leaveHome(homeId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through exitRoom, so the channels are left before the screen
        // closes instead of the screen just finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitRoom();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
