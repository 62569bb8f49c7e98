/*
 * Runs a one-to-one chat screen between the local user, whose id comes from the stored
 * locationUserId preference, and the user named in the launching intent. One list, shared with
 * MessageAdapter, holds every row shown. It is filled by paged server history, by live Agora RTM
 * callbacks in MyRtmClientListener, and by local echoes added after the server accepts a text,
 * image or gift post. Outgoing content first gets a token through HttpGetTokenUtil and then goes
 * to the REST API; the row added is built from the JSON the server returns, and time-line rows are
 * inserted where neighbouring messages are more than three minutes apart. A horizontal strip of
 * skill-order cards sits above the chat, and its buttons accept, remind, pay, complete or cancel
 * orders and then reload the strip.
 */
package com.ok100.message;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.message.adapter.MessageAdapter;
import com.ok100.message.adapter.SkillMessageCardAdapter;
import com.ok100.message.bean.MessageBagBeanSend;
import com.ok100.message.bean.MessageBean;
import com.ok100.message.bean.MessageBeanSend;
import com.ok100.message.bean.MessageHistoryBean;
import com.ok100.message.bean.MessageListBean;
import com.ok100.message.utils.MessageUtil;
import com.ok100.newoder.bean.SkillMessageCardBean;
import com.ok100.newoder.bean.SkillMineSeniorityDetailBean;
import com.ok100.newoder.ui.dialog.IsThisDialog;
import com.ok100.newoder.ui.dialog.OderHomePayDialog;
import com.ok100.newoder.ui.dialog.OderPayOtherDialog;
import com.ok100.okpay.PayContract;
import com.ok100.okpay.PayPresenter;
import com.ok100.okpay.other.PayFragmentListener;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.activity.UserHomeInfoActivity;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.HomeCreatToken;
import com.ok100.okreader.dialog.ChoosePayListDialog;
import com.ok100.okreader.dialog.CustomerDialog;
import com.ok100.okreader.dialog.DeleteChatMessageDialog;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DefultNoResultBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.UploadBean;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.pictureutil.GlideEngine;
import com.ok100.okreader.utils.CopyUtils;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.GotoChatRoomUtls;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.utils.ZhendongUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

/**
 * Chat screen built on BaseMVPActivity with a PayPresenter. Of the PayContract.View callbacks,
 * only doComplete does anything: it closes the screen.
 */
public class MessageSingleActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View, PayFragmentListener {

    private final String TAG = MessageSingleActivity.class.getSimpleName();
    /**
     * The chat manager and RTM client are taken from the App in init. The listener is registered
     * there and unregistered in onDestroy, so these three must be set before any RTM callback can
     * arrive.
     */
    private ChatManager mChatManager;
    private RtmClient mRtmClient;
    private RtmClientListener mClientListener;
    private RecyclerView mRecyclerView;
    private EditText mMsgEditText;
    private MessageAdapter mMessageAdapter;
    private ImageView mBigImage;
    /**
     * The one list backing MessageAdapter. The adapter receives this reference in init, so rows
     * are added and removed in place followed by an adapter notification; assigning a new list
     * here would leave the adapter showing the old one.
     */
    private List<MessageBean> mMessageBeanList = new ArrayList<>();

    private boolean mIsPeerToPeerMode = true;
    /**
     * Set in initWidget from the stored locationUserId preference, giving the string "0" when
     * nothing is stored. Incoming RTM messages whose sender equals this id are added with the
     * MessageBean flag true.
     */
    private String mPeerId;
    /**
     * The other party's id from the intent extra userId. History, cards, follow, gifts and profile
     * jumps all use it, and it is the RTM target of cairenMessage.
     */
    private String mUserId = "";
    /**
     * Avatar URL from the intent extra spelled iamge, handed to the adapter and forwarded to
     * MessageUserActivity.
     */
    private String mUserImg = "";
    /**
     * Display name from the intent extra title, shown in the header and forwarded to
     * MessageUserActivity.
     */
    private String mUserMame = "";
    @BindView(R.id.title)
    TextView titles;

    @BindView(R.id.guanzhu)
    TextView guanzhu;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_head)
    LinearLayout ll_head;

    @BindView(R.id.rl_head)
    RecyclerView mRecyclerView_head;

    @BindView(R.id.next)
    View mNext;

    @Override
    protected PayContract.Presenter bindPresenter() {
        return new PayPresenter();
    }

    /**
     * Request code for the camera plus storage request; onRequestPermissionsResult opens the
     * camera only when this code comes back fully granted.
     */
    private static final int REQUEST_PERMISSION_CODE = 10001;
    /**
     * Looked up again from the dialog window each time showPopupWindow builds the photo chooser.
     */
    private Button btn_camera, btn_local, btn_photo_cancel;
    /**
     * Position counter for the card strip. The next button advances it, it is wrapped with modulo
     * by the card count, and each successful card load resets it to 0.
     */
    int rl_point = 0;

    @Override
    protected void initWidget() {
        super.initWidget();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // The preference is cast to Integer and concatenated with an empty string, so a stored 123
        // becomes "123" and a missing value becomes "0".
        mPeerId = "" + (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        init();
        // Empties the list that init has just filled, so the first rows on screen come from the
        // history page that historyLoad prepends.
        mMessageBeanList.clear();
        // Load-more and over-scroll are turned off; older messages are only fetched by pulling
        // down, which calls historyLoad.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        historyLoad();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Each pull requests the next page, because historyLoad increments page only after a
        // successful response.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                historyLoad();
            }
        });

        // Each card button is routed to the matching order request or dialog. The requests that
        // change an order reload the strip afterwards through httpCards.
        skillMessageCardAdapter = new SkillMessageCardAdapter(R.layout.msg_head_layout, this, new ArrayList<>(), new SkillMessageCardAdapter.ItemListener() {

            @Override
            public void acceptOder(@NotNull String orderNo) {
                httpOderAccetpt(orderNo);
            }

            @Override
            public void newOder(@NotNull String orderNo) {
                httpDetail(orderNo);
            }

            @Override
            public void tellOder(@NotNull String orderNo) {
                httpOderRemind(orderNo);
            }

            @Override
            public void payOder(@NotNull String orderNo) {
                showNewDialog(orderNo);
            }

            @Override
            public void completeOder(@NotNull String orderNo) {
                httpOderComplete(orderNo);
            }

            @Override
            public void cancelOder(@NotNull String orderNo, int cancleUserType) {
                // Asks for confirmation first; the cancel request is sent only from the dialog's
                // callback, whose lambda returns null as its required result.
                IsThisDialog istDialog = new IsThisDialog("小姐姐小哥哥正在等你一起游戏，确定要取消订单么？", () -> {
                    httpOderCancel(orderNo, cancleUserType);
                    return null;
                });
                showDialogStateLoss(istDialog, "isThis");
            }

            @Override
            public void toEvaluateOder(@NotNull String type, @NotNull String orderNo, @NotNull String evaluateUserId) {
            }

        });
        // Cards scroll sideways, one strip above the message list.
        mRecyclerView_head.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView_head.setAdapter(skillMessageCardAdapter);

        // Loads the card strip once at start. It is reloaded later by order actions and by
        // incoming type 6 messages.
        httpCards();

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // With three cards, successive taps set rl_point to 1, 2, 3, 4 and scroll to
                    // 1, 2, 0, 1. With one card or none nothing moves. Any exception from the
                    // adapter is swallowed.
                    int sizes = skillMessageCardAdapter.getData().size();
                    if (sizes > 1) {
                        rl_point++;
                        mRecyclerView_head.scrollToPosition(rl_point % sizes);
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the annotated views and the @OnClick handler after the base onCreate
        // has run.
        super.onCreate(savedInstanceState);
        //绑定黄油刀
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentId() {
        // Layout containing the message list, input box, big image view, refresh layout and card
        // strip.
        return R.layout.activity_messge;
    }

    @Override
    public void doNext() {

    }

    /**
     * The only PayContract.View callback with an effect: it closes this screen.
     */
    @Override
    public void doComplete() {
        finish();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * Wires RTM, reads the intent extras, seeds the list from stored and offline messages and
     * builds the adapter and input box. It calls mRtmClient, so the chat manager must be fetched
     * first.
     */
    private void init() {
        // App.getContext() is cast to App to reach the shared ChatManager.
        mChatManager = ((App) App.getContext()).getChatManager();
        mRtmClient = mChatManager.getRtmClient();
        mClientListener = new MyRtmClientListener();
        // Registers for RTM callbacks; onDestroy removes the same listener instance.
        mChatManager.registerListener(mClientListener);
        final Intent intent = getIntent();
        mUserId = intent.getStringExtra("userId");
        Log.e("============>", mUserId + "--" + mPeerId);
        String title = intent.getStringExtra("targetName");
        // Sends the plain text MESSAGE_CAIREN_TYPE to the other user over RTM before any history
        // is loaded; the result is only logged.
        cairenMessage(mUserId, "MESSAGE_CAIREN_TYPE");
        // Messages already stored locally for mPeerId are copied in, with time rows inserted
        // between entries more than three minutes apart.
        MessageListBean messageListBean = MessageUtil.getExistMessageListBean(mPeerId);
        if (messageListBean != null) {
            List<MessageBean> lists = addTimeItem(messageListBean.getMessageBeanList());
            mMessageBeanList.addAll(lists);
        }

        // Messages held by the chat manager for mPeerId are added next. The manager is then asked
        // to drop its offline messages for that id, since they are now in the list.
        MessageListBean messageListBeanOnline = new MessageListBean(mPeerId, mChatManager);

        List<MessageBean> list = addTimeItem(messageListBeanOnline.getMessageBeanList());
        mMessageBeanList.addAll(list);
        mChatManager.removeAllOfflineMessages(mPeerId);
        mUserMame = intent.getStringExtra("title");
        titles.setText(mUserMame);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Runs the time-row pass a second time over the combined list.
        addTimeItem(mMessageBeanList);
        mMessageAdapter = new MessageAdapter(this, mMessageBeanList, new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageBean message) {

                try {
                    // The message text is JSON. Its type plus 2 must equal 4 for an image: type 2
                    // gives 4, so the content URL is loaded with Glide into the full-size overlay.
                    JSONObject jsonObject = JSON.parseObject(message.getMessage().getText());
                    // A missing type yields the string "null", which parseInt rejects. The
                    // exception is caught below and the tap does nothing.
                    int chatType = Integer.parseInt(jsonObject.getInteger("type") + "") + 2;
                    if (chatType == 4) {
                        Glide.with(MessageSingleActivity.this).load(jsonObject.getString("content")).into(mBigImage);
                        mBigImage.setVisibility(View.VISIBLE);
                    }

                    // The same text is parsed again without the offset; type 5 opens the room
                    // named by homeId through GotoChatRoomUtls.
                    JSONObject jsonObjectGame = JSON.parseObject(message.getMessage().getText());
                    int chatTypeGame = Integer.parseInt(jsonObjectGame.getInteger("type") + "");
                    String homeId = jsonObject.getString("homeId");

                    if (chatTypeGame == 5) {

                        GotoChatRoomUtls.getInstance().gotoNewRoom(MessageSingleActivity.this, homeId + "");

                    }

                } catch (Exception e) {

                }


            }

            @Override
            public void onItemGame(String message) {
                // Receives a room id from the adapter and joins that room through the same helper
                // used for type 5 taps.
                GotoChatRoomUtls.getInstance().gotoNewRoom(MessageSingleActivity.this, message + "");
            }

            @Override
            public void onToUser() {

                // Opens the other user's profile with mUserId.
                Intent mIntent = new Intent(MessageSingleActivity.this, UserHomeInfoActivity.class);
                mIntent.putExtra("userId", mUserId);
                startActivity(mIntent);

            }

            @Override
            public void onLongItmeClick(MessageBean message) {
                try {
                    // Long press is refused for type 5 room entries. Other types vibrate and show
                    // a copy/delete dialog; text that is not JSON throws and is silently ignored.
                    JSONObject jsonObject = JSON.parseObject(message.getMessage().getText());
                    int chatType = Integer.parseInt(jsonObject.getInteger("type") + "");

                    if (chatType != 5) {


                        ZhendongUtils.onLongClick(MessageSingleActivity.this);

                        DeleteChatMessageDialog deleteChatMessageDialog = new DeleteChatMessageDialog(MessageSingleActivity.this);

                        deleteChatMessageDialog.setPhotoChooseDialogListener(new DeleteChatMessageDialog.DeleteChatMessageDialogListener() {
                            @Override
                            public void bottonCopy() {
                                // Copies only the content field of the message JSON, not the whole
                                // payload.
                                String content = JSON.parseObject(message.getMessage().getText()).getString("content");
                                CopyUtils.copyTextToClipboard(MessageSingleActivity.this, content);
                                deleteChatMessageDialog.dismiss();
                            }

                            @Override
                            public void bottonDelete() {
                                // Deletion goes through the server first; the row leaves the list
                                // only in the success branch of httpDeletedById.
                                httpDeletedById(message);
                                deleteChatMessageDialog.dismiss();
                            }
                        });

                        showDialogStateLoss(deleteChatMessageDialog, "deleteChatMessageDialog");


                    }

                } catch (Exception e) {

                }

            }

        }, mUserId);
        mUserImg = intent.getStringExtra("iamge");
        // The adapter needs the other party's avatar to draw incoming rows.
        mMessageAdapter.setOtheriamge(mUserImg);
        mRecyclerView = findViewById(R.id.message_list);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mMessageAdapter);
        mMsgEditText = findViewById(R.id.message_edittiext);
        mBigImage = findViewById(R.id.big_image);


        // The watcher only writes log lines; it has no effect on sending.
        mMsgEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("======>", "--------2");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("======>", "--------1");
            }
        });
    }

    /**
     * Reuses the background colour of the first list entry with the same account, so one sender
     * keeps one colour. An account not yet in the list gets a random entry of
     * MessageUtil.COLOR_ARRAY.
     */
    private int getMessageColor(String account) {
        for (int i = 0; i < mMessageBeanList.size(); i++) {
            if (account.equals(mMessageBeanList.get(i).getAccount())) {
                return mMessageBeanList.get(i).getBackground();
            }
        }

        return MessageUtil.COLOR_ARRAY[MessageUtil.RANDOM.nextInt(MessageUtil.COLOR_ARRAY.length)];
    }

    /**
     * Dispatches the gift, image, send and big-image buttons by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selection_gift_btn:
                showPayDialog(mUserId);
                break;
            case R.id.selection_img_btn:
                showPopupWindow();
                break;
            case R.id.selection_chat_btn:
                String text = mMsgEditText.getText().toString();
                // An empty input sends nothing, but the box is cleared in both cases.
                if (!text.equals("")) {
                    // The created RTM message only carries the server's reply; httpMessage sets
                    // its text and adds it as a row after the server accepts the post. Type 1 is
                    // text, and the two "0" values fill the image width and height fields.
                    RtmMessage message = mRtmClient.createMessage();
                    if (mIsPeerToPeerMode) {
                        sendPeerMessage1(message, 1, text, "0", "0");
                    }
                }
                mMsgEditText.setText("");
                break;
            case R.id.big_image:

                // Tapping the full-size overlay hides it again.
                mBigImage.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    /**
     * Receives RTM events for this screen and forwards them onto the UI thread before touching the
     * list or views.
     */
    class MyRtmClientListener implements RtmClientListener {
        @Override
        public void onConnectionStateChanged(final int state, int reason) {
            // RTM callbacks arrive off the UI thread, so finishing and setting the result are
            // posted to it. The aborted state ends this screen with result code 1. Reconnecting and
            // all other states are ignored.
            runOnUiThread(() -> {
                switch (state) {
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING:
                        break;
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED:
                        setResult(1);
                        finish();
                        break;
                }
            });
        }

        @Override
        public void onMessageReceived(final RtmMessage rtmMessage, final String peerId) {
            // RTM delivers on its own thread, and the list and adapter may only be changed on the
            // UI thread.
            runOnUiThread(() -> {

                try {
                    // Text containing create_messsage_by_caiRen is parsed with Gson and added
                    // under the userId it carries, skipping the type check and sender routing
                    // below.
                    if (rtmMessage.getText().contains("create_messsage_by_caiRen")) {
                        Gson gson = new Gson();
                        CreateHomeMsgBean.DataBean bean = gson.fromJson(rtmMessage.getText(), CreateHomeMsgBean.DataBean.class);
                        MessageBean messageBean = new MessageBean("" + bean.getUserId(), rtmMessage, false);
                        mMessageBeanList.add(messageBean);
                        mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                        mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                        return;
                    }

                    // Every other message must be JSON with a non-empty type, otherwise it is
                    // dropped.
                    com.alibaba.fastjson.JSONObject jsonObject_type = com.alibaba.fastjson.JSON.parseObject(rtmMessage.getText());
                    String type = jsonObject_type.getString("type");
                    if (TextUtils.isEmpty(type)) {
                        return;
                    }

                    // A type 6 message whose contentThree is "1" reloads the card strip; the
                    // message still goes through the routing below.
                    if (TextUtils.equals("6", type)) {
                        if (TextUtils.equals("1", jsonObject_type.getString("contentThree"))) {
                            httpCards();
                        }
                    }


                    // A message from mPeerId is added with flag true and one from mUserId with
                    // flag false, each after a possible time row. Messages from any other sender
                    // are not shown here.
                    if (peerId.equals(mPeerId)) {
                        MessageBean messageBean = new MessageBean(peerId, rtmMessage, true);
                        addTimeItem(mMessageBeanList, messageBean);
                        mMessageBeanList.add(messageBean);
                        mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                        mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                    } else if (peerId.equals(mUserId)) {
                        MessageBean messageBean1 = new MessageBean(peerId, rtmMessage, false);
                        addTimeItem(mMessageBeanList, messageBean1);
                        mMessageBeanList.add(messageBean1);
                        mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                        mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                    }

                    // Ends with a full refresh of the adapter. Text that is not JSON throws during
                    // parsing and is dropped by the empty catch.
                    mMessageAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }

            });
        }

        @Override
        public void onImageMessageReceivedFromPeer(final RtmImageMessage rtmImageMessage, final String peerId) {
            runOnUiThread(() -> {
                if (peerId.equals(mPeerId)) {
                    MessageBean messageBean = new MessageBean(peerId, rtmImageMessage, false);
                    messageBean.setBackground(getMessageColor(peerId));
                    addTimeItem(mMessageBeanList, messageBean);
                    mMessageBeanList.add(messageBean);
                    mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                    mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                } else {
                    MessageUtil.addMessageBean(peerId, rtmImageMessage);
                }


                Log.e("========", "===================");

            });
        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {
            Log.e("========", "===================" + s);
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

    /**
     * Sends the message to mPeerId over RTM with the manager's options. Success shows nothing;
     * failures are turned into toasts on the UI thread, with codes 1 and 2 sharing one text, 3 and
     * 4 each having their own, and any other code silent.
     */
    private void sendPeerMessage(final RtmMessage message) {
        mRtmClient.sendMessageToPeer(mPeerId, message, mChatManager.getSendMessageOptions(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
            }

            @Override
            public void onFailure(final ErrorInfo errorInfo) {
                final int errorCode = errorInfo.getErrorCode();
                runOnUiThread(() -> {
                    switch (errorCode) {
                        case 1:
                        case 2:
                            ToastUtils.show("发送失败！");
                            break;
                        case 3:
                            ToastUtils.show("离线状态");
                            break;
                        case 4:
                            ToastUtils.show("发送取消！");
                            break;
                        default:
                            break;
                    }
                });
            }
        });
    }


    /**
     * Gets a token first and posts through httpMessage only when that succeeds. A token failure
     * drops the message without any notice.
     */
    private void sendPeerMessage1(final RtmMessage message, int chatType, String contents, String gifcontent, String mGifUrl1) {

        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {


                // For text the last two arguments are "0","0"; for an image httpUpload passes
                // width and then height, which httpMessage stores as imgWidth and imgHeight.
                httpMessage(message, chatType, contents, gifcontent, mGifUrl1);


            }

            @Override
            public void fail() {

            }
        }).httpGetToken();


    }


    /**
     * Same token step as sendPeerMessage1 for gifts. chooseItem 1 sends a gift bought directly;
     * any other value sends one from the bag through a different endpoint.
     */
    private void sendPeerMessage2(final RtmMessage message, int chatType, String contents, int gifcontent, String mGifUrl1, String gifName, int chooseItem) {

        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {

                if (chooseItem == 1) {
                    httpMessageGift(message, chatType, contents, gifcontent, mGifUrl1, gifName);

                } else {
                    httpBagMessageGift(message, chatType, contents, gifcontent, mGifUrl1, gifName);
                }


            }

            @Override
            public void fail() {

            }
        }).httpGetToken();


    }

    /**
     * Posts a chat message as JSON, with the other user as fuid. On success the server's JSON
     * becomes the message text and the row is added after a possible time row.
     */
    private void httpMessage(RtmMessage message, int chatType, String contents, String gifcontent, String mGifUrl1) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", contents);
        jsonObject.addProperty("fuid", mUserId);
        jsonObject.addProperty("type", chatType);
        // The argument names are crossed: gifcontent is stored as imgWidth and mGifUrl1 as
        // imgHeight.
        jsonObject.addProperty("imgHeight", mGifUrl1);
        jsonObject.addProperty("imgWidth", gifcontent);
        String params = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RemoteRepository.getInstance().getApi().messageSend(body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<MessageBeanSend>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(MessageBeanSend registBean) {

                // The row shows the server's JSON, with the fields the server adds, rather than
                // the request body.
                message.setText(registBean.getData().getJsonCentent());
                MessageBean messageBean = new MessageBean(mPeerId, message, true);
                addTimeItem(mMessageBeanList, messageBean);
                mMessageBeanList.add(messageBean);
                mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the input has already been cleared, so the text is lost.
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });


    }

    /**
     * Sends a gift. The request body carries giftId (taken from contents), fuid and num, while a
     * local JSON text is built separately for the message.
     */
    private void httpMessageGift(RtmMessage message, int chatType, String contents, int gifcontent, String mGifUrl1, String gifName) {

        JsonObject jsonObject = new JsonObject();
        // For example 3 of a gift named Rose gives a content of the prefix, 3, the measure word
        // and Rose; this text is replaced by the server's JSON when the send succeeds.
        jsonObject.addProperty("content", "送出" + gifcontent + "个" + gifName);
        jsonObject.addProperty("fuid", mUserId);
        jsonObject.addProperty("type", chatType);
        jsonObject.addProperty("giftUrl", mGifUrl1);
        message.setText(jsonObject.toString());

        JsonObject jsonObjectNet = new JsonObject();
        jsonObjectNet.addProperty("giftId", contents);
        jsonObjectNet.addProperty("fuid", mUserId);
        jsonObjectNet.addProperty("num", gifcontent);

        String params2 = jsonObjectNet.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params2);
        RemoteRepository.getInstance().getApi().messageGiftSend(body).map(new MyFunction<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<MessageBeanSend>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(MessageBeanSend registBean) {

                // A non-zero errno shows the server message and reopens the payment dialog,
                // passing mPeerId as its id.
                if (registBean.getErrno() == 0) {
                    message.setText(registBean.getData().getJsonCentent());
                    MessageBean messageBean = new MessageBean(mPeerId, message, true);
                    addTimeItem(mMessageBeanList, messageBean);
                    mMessageBeanList.add(messageBean);
                    mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                    mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);

                } else {
                    Toast.makeText(MessageSingleActivity.this, registBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                    showGiftDialog(mPeerId);

                }


            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });


    }


    /**
     * Bag variant of httpMessageGift: same request fields and the same local text, but a different
     * endpoint, and the reply's JSON is nested one level deeper under getUserToUserBean.
     */
    private void httpBagMessageGift(RtmMessage message, int chatType, String contents, int gifcontent, String mGifUrl1, String gifName) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", "送出" + gifcontent + "个" + gifName);
        jsonObject.addProperty("fuid", mUserId);
        jsonObject.addProperty("type", chatType);
        jsonObject.addProperty("giftUrl", mGifUrl1);
        message.setText(jsonObject.toString());

        JsonObject jsonObjectNet = new JsonObject();
        jsonObjectNet.addProperty("giftId", contents);
        jsonObjectNet.addProperty("fuid", mUserId);
        jsonObjectNet.addProperty("num", gifcontent);

        String params2 = jsonObjectNet.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params2);
        RemoteRepository.getInstance().getApi().sendMessageByBagGift(body).map(new MyFunction<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<MessageBagBeanSend>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(MessageBagBeanSend registBean) {

                if (registBean.getErrno() == 0) {
                    message.setText(registBean.getData().getUserToUserBean().getJsonCentent());
                    MessageBean messageBean = new MessageBean(mPeerId, message, true);
                    addTimeItem(mMessageBeanList, messageBean);
                    mMessageBeanList.add(messageBean);
                    mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                    mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);

                } else {
                    Toast.makeText(MessageSingleActivity.this, registBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                    showGiftDialog(mPeerId);

                }


            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });


    }

    /**
     * Opens the top-up list dialog and closes it once a payment succeeds; a failed payment leaves
     * it open.
     */
    public void showGiftDialog(String homeid) {
        ChoosePayListDialog choosePayListDialog = new ChoosePayListDialog(MessageSingleActivity.this, homeid);
        choosePayListDialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
            @Override
            public void paySuccess() {

                choosePayListDialog.dismiss();

            }

            @Override
            public void payFail() {

            }
        });
        showDialogStateLoss(choosePayListDialog, "choosePayListDialog");
    }


    /**
     * Hides the keyboard and shows a full-screen chooser for camera, gallery or cancel. Every path
     * that picks a picture ends in MyResultCallback.
     */
    private void showPopupWindow() {

        //隐藏键盘
        hideJianpan();

        CustomerDialog dialog = new CustomerDialog(this, R.layout.personalinfophoto);
        //设置点击空白处可以取消弹出框
        dialog.setDlgIfClick(true);
        //设置自定义布局相关弹出框的操作，如获取布局中控件，以及设置控件的监听事件等
        dialog.setOnCustomerViewCreated(new CustomerDialog.CustomerViewInterface() {
            @Override
            public void getCustomerView(Window window, AlertDialog alertDialog) {

                btn_camera = window.findViewById(R.id.btn_camera);
                btn_local = window.findViewById(R.id.btn_local);
                btn_photo_cancel = window.findViewById(R.id.btn_photo_cancel);
                btn_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDlg();
                        // Records the source chosen: 1 for camera, 2 for gallery.
                        choosePicType = 1;
                        // On Android M and above the camera opens only with camera and storage
                        // permissions; otherwise they are requested, and
                        // onRequestPermissionsResult opens the camera when both are granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                // 没有权限，申请权限。
                                requestPermissions();
                            } else {
                                PictureSelector.create(MessageSingleActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .forResult(new MyResultCallback());
                            }
                        } else {
                            PictureSelector.create(MessageSingleActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .forResult(new MyResultCallback());
                        }
                    }
                });

                btn_local.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDlg();

                        choosePicType = 2;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            // On M and above the gallery compresses at quality 60 in selection
                            // mode 2. Below M it compresses at quality 50 with the default mode.
                            PictureSelector
                                    .create(MessageSingleActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .isCompress(true)
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .compressQuality(60)
                                    .isCamera(false)
                                    .selectionMode(2)
                                    .forResult(new MyResultCallback());
                        } else {
                            PictureSelector
                                    .create(MessageSingleActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .isCamera(false)
                                    .isCompress(true)
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .compressQuality(50)
                                    .forResult(new MyResultCallback());
                        }

                    }
                });

                btn_photo_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDlg();
                    }
                });
            }

        });

        dialog.showDlg();
        //允许弹框内弹出输入法
        dialog.getDlg().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Sizes the dialog window to the full display width and height after it is shown.
        Display display = this.getWindowManager().getDefaultDisplay(); //获取屏幕大小
        WindowManager.LayoutParams layoutParams = dialog.getDlg().getWindow().getAttributes(); //获取弹出框的属性
        layoutParams.height = display.getHeight(); //设置弹框的高度
        layoutParams.width = display.getWidth(); //设置弹框的宽度
        dialog.getDlg().getWindow().setAttributes(layoutParams); //应用弹框的属性


    }

    /**
     * 检查权限
     */
    private boolean checkPermission() {
        // True only when both camera and external-storage write permissions are granted.
        boolean result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        boolean result2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        return result1 && result2;
    }

    /**
     * 申请权限操作
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        // Requests both permissions together under REQUEST_PERMISSION_CODE.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(permissions, REQUEST_PERMISSION_CODE);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // Starts false for an empty result array, as when the request is interrupted, and
                // becomes false on the first denied entry. So the camera opens only if at least
                // one result came back and all were granted.
                boolean bb = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        bb = false;
                        break;
                    }
                }

                if (bb) {


                    PictureSelector.create(MessageSingleActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)
                            .forResult(new MyResultCallback());
                } else {
                    Toast.makeText(MessageSingleActivity.this, "该功能不授权无法使用", Toast.LENGTH_SHORT).show();
                }
                break;
            case 10002:
                break;
        }
    }


    /**
     * 需要申请麦克风和写入SDCard权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMediaPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        requestPermissions(permissions, 10002);
    }

    /**
     * Hides the soft keyboard using the decor view's window token; if the input service is missing
     * it does nothing.
     */
    public void hideJianpan() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * Written as 1 or 2 by the photo chooser buttons.
     */
    public int choosePicType = 1;


    @OnClick({R.id.iv_back, R.id.guanzhu, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.guanzhu:
                httpAddFans();
                break;
            case R.id.more:
                jumpToUsetActivity();
                break;
        }
    }


    @Override
    protected void onResume() {

        httpUserInfo();

        super.onResume();
    }


    /**
     * Fetches the other user's page and hides the follow button when the local user already
     * follows them. A non-zero errno or a failed request leaves the button as it was.
     */
    private void httpUserInfo() {

        RemoteRepository.getInstance().getApi()
                .userPage(
                        mUserId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserPageBean registBean) {


                        String errmsg = registBean.getErrmsg();
                        if (registBean.getErrno() == 0) {

                            // The view reference is checked for null before use, since the reply
                            // can arrive later.
                            if (guanzhu != null) {
                                if (registBean.getData().isIsFans()) {
                                    guanzhu.setVisibility(View.GONE);
                                } else {
                                    guanzhu.setVisibility(View.VISIBLE);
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


    /**
     * Opens the settings screen for this conversation with the same userId, title and iamge
     * extras, under request code 1.
     */
    private void jumpToUsetActivity() {
        Intent intent = new Intent(this, MessageUserActivity.class);
        intent.putExtra("userId", mUserId);
        intent.putExtra("title", mUserMame);
        intent.putExtra("iamge", mUserImg);
        startActivityForResult(intent, 1);
    }

    /**
     * 图片回调
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> result) {

            List<LocalMedia> selectList = new ArrayList<>();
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
                // Path preference, in order: compressed, real, Android Q copy, raw path. If all
                // four are empty the path is empty.
                String compressPath;
                if (!TextUtils.isEmpty(media.getCompressPath())) {
                    compressPath = media.getCompressPath();
                } else if (!TextUtils.isEmpty(media.getRealPath())) {
                    compressPath = media.getRealPath();
                } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    compressPath = media.getAndroidQToPath();
                } else if (!TextUtils.isEmpty(media.getPath())) {
                    compressPath = media.getPath();
                } else {
                    compressPath = "";
                }

                if (TextUtils.isEmpty(compressPath)) {

                    // An empty path returns from onResult itself, so any later items in the result
                    // are skipped as well.
                    return;
                }

                File file = new File(compressPath);

                //拿到token后上传图片并发送图片消息
                httpUploadToken(file, media.getWidth() + "", media.getHeight() + "");


            }

        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }


    /**
     * Gets a token and then uploads. If the token call fails, the picture is dropped without any
     * notice.
     */
    public void httpUploadToken(File file, String width, String height) {
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {

                httpUpload(file, width, height);
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();


    }

    /**
     * Uploads the file as multipart form field file. On errno 0 it sends a type 2 message whose
     * content is the returned URL, with the image's width and height.
     */
    public void httpUpload(File file, String width, String height) {

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RemoteRepository.getInstance().getApi()
                .upload(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UploadBean registBean) {

                        if (registBean.getErrno() == 0) {
                            final RtmMessage message = mRtmClient.createMessage();
                            message.setText("");
                            if (mIsPeerToPeerMode) {
                                RtmMessage mMessage = mRtmClient.createMessage();
                                sendPeerMessage1(mMessage, 2, registBean.getData().getUrl(), width, height);
                            }


                        } else {
                            // A non-zero errno only shows the server's message; nothing is added
                            // to the chat.
                            Toast.makeText(MessageSingleActivity.this, registBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });


    }


    /**
     * Next history page to request; starts at 1 and rises by one after each successful load.
     */
    int page = 1;
    private SkillMessageCardAdapter skillMessageCardAdapter;
    /**
     * Loads one page of history for mUserId and puts it in front of the list. Page 1 scrolls to
     * the newest row; later pages keep the view near the point where the new rows end.
     */
    public void historyLoad() {
        RemoteRepository.getInstance().getApi()
                .messageHistory(
                        mUserId,
                        page)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageHistoryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MessageHistoryBean registBean) {


                        // Without the refresh layout the reply is ignored, before any list change.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        if (registBean.getErrno() == 0) {

                            List<MessageBean> beanss = new ArrayList<>();
                            // Each history entry becomes an RTM message carrying the stored JSON.
                            // The flag is false when its fuid equals mPeerId and true otherwise.
                            for (MessageHistoryBean.DataBean.ListBean beand : registBean.getData().getList()) {
                                final RtmMessage messages = mRtmClient.createMessage();
                                messages.setText(beand.getMessageContent());
                                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(beand.getMessageContent());
                                beanss.add(new MessageBean(jsonObject.getString("fuid"), messages, !mPeerId.equals(jsonObject.getString("fuid"))));
                            }

                            // Time rows are computed inside this page only, and the page is then
                            // inserted at index 0.
                            List<MessageBean> lists = addTimeItem(beanss);
                            mMessageBeanList.addAll(0, lists);

                            mMessageAdapter.notifyDataSetChanged();
                            if (page == 1) {
                                mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                            } else {
                                // Scrolls to the last row of the new page, which keeps the earlier
                                // top message just below it.
                                mRecyclerView.scrollToPosition(beanss.size() - 1);
                            }
                            page++;
                            int sizs = registBean.getData().getPage();

                            // When the returned page number equals the total page count, pull-down
                            // refresh is switched off because nothing older is left.
                            if (sizs == registBean.getData().getPages()) {
                                refreshLayout.setEnableRefresh(false);
                            }


                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the refresh animation so a failed load can be pulled again.
                        refreshLayout.finishRefresh();
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });


    }

    /**
     * Follows the other user. On success the follow button is hidden; otherwise the server's
     * message is shown.
     */
    public void httpAddFans() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", mUserId);
        String params = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RemoteRepository.getInstance().getApi()
                .addFans(
                        body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean registBean) {

                        String errmsg = registBean.getErrmsg();
                        if (registBean.getErrno() == 0) {
                            guanzhu.setVisibility(View.GONE);
                            Toast.makeText(MessageSingleActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MessageSingleActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });


    }


    @Override
    protected void onDestroy() {
        BookMainActivity.historyLoad(mUserId);
        mChatManager.unregisterListener(mClientListener);
        super.onDestroy();

    }


    /**
     * Opens the gift picker. Choosing a gift sends a type 4 message through the token and gift
     * chain and closes the picker.
     */
    public void showPayDialog(String homeId) {

        MessageGiftDefalDialog pl = new MessageGiftDefalDialog(MessageSingleActivity.this, homeId);
//设置点击外部是否可以消除
        pl.setCancelable(true);
//回调会支会弹窗的状态
        pl.setOnOffDialogListener(new MessageGiftDefalDialog.PayDialogListener() {
            @Override
            public void paySuccess() {

            }

            @Override
            public void sendGift(String contents, int gifcontent, String mGifUrl1, String gifName, int chooseItem) {

                final RtmMessage messages = mRtmClient.createMessage();

                sendPeerMessage2(messages, 4, contents, gifcontent, mGifUrl1, gifName, chooseItem);
                pl.dismiss();
            }

            @Override
            public void payFile() {
            }
        });
        showDialogStateLoss(pl, "gotoGetshowEndlDialog");
    }


    /**
     * Requests a room token. errno 0 goes on to join the room, errno 400 shows a removed-from-room
     * toast, and any other errno shows the server's message.
     */
    private void httpCreatToken(String homeid) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeid);

        String params = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RemoteRepository.getInstance().getApi()
                .creatToken(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeCreatToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeCreatToken registBean) {

                        if (registBean.getErrno() == 0) {
                            onClickJoinPlay(homeid);
                        } else if (registBean.getErrno() == 400) {
                            Toast.makeText(MessageSingleActivity.this, "您已被移出房间", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MessageSingleActivity.this, registBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Sends raw text to the given peer over RTM with default send options. Success and failure are
     * only logged.
     */
    public void cairenMessage(String peerId, String contents) {

        final RtmMessage message = mRtmClient.createMessage();
        message.setText(contents);
        SendMessageOptions options = new SendMessageOptions();
        mRtmClient.sendMessageToPeer(peerId, message, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {

                Log.e("cairenMessage", "成功");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

                Log.e("cairenMessage", "失败");
            }
        });

    }


    /**
     * Refuses to switch rooms while the user is hosting. That covers a floating window with
     * homeType 3 or 5, or an open room activity whose isBroadcast is "1". Otherwise it tears down
     * the open room and loads the new one.
     */
    public void onClickJoinPlay(String homeId) {
        try {
            // Any exception here, such as a null homeType, is ignored and the join continues.
            if (EasyFloat.appFloatIsShow() && (FloatUtils.homeType.equals("3") || FloatUtils.homeType.equals("5"))) {
                Toast.makeText(this, "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {

        }

        if (PlayChatRoomActivity.playChatRoomActivity != null) {
            if (PlayChatRoomActivity.playChatRoomActivity.isBroadcast.equals("1")) {
                Toast.makeText(this, "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                return;
            }
            // The open room is cleaned up in a fixed order: seats reloaded, channel left,
            // parameters released. Only then is the new room's info requested.
            PlayChatRoomActivity.playChatRoomActivity.loadMaiwei();
            PlayChatRoomActivity.playChatRoomActivity.leavelChannel();
            PlayChatRoomActivity.playChatRoomActivity.relesePara();
            httpHomeInfo(homeId);

        } else if (YuleChatRoomActivity.yuleChatRoomActivity != null) {

            if (YuleChatRoomActivity.yuleChatRoomActivity.isBroadcast.equals("1")) {
                Toast.makeText(this, "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                return;
            }
            YuleChatRoomActivity.yuleChatRoomActivity.loadMaiwei();
            YuleChatRoomActivity.yuleChatRoomActivity.leavelChannel();
            YuleChatRoomActivity.yuleChatRoomActivity.relesePara();
            httpHomeInfo(homeId);

        } else {
            httpHomeInfo(homeId);
        }

    }


    /**
     * Looks up the room and opens PlayChatRoomActivity for category "3" or YuleChatRoomActivity
     * for any other category, then closes the floating window and this screen. An empty id returns
     * at once.
     */
    private void httpHomeInfo(String homeId) {

        if (TextUtils.isEmpty(homeId)) {
            return;
        }

        RemoteRepository.getInstance().getApi()
                .getHomeInfoNew(homeId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeInfoBean loginBean) {

                        //请求失败直接弹toast提示
                        if (loginBean.getErrno() == 0) {

                            String homeCate = loginBean.getData().getAppUserHome().getHomeCate();
                            ((App) App.getContext()).getRtcManager().leavelRtcChannel();
                            if (homeCate.equals("3")) {
                                Intent intent = new Intent(MessageSingleActivity.this, PlayChatRoomActivity.class);
                                intent.putExtra("homeId", "" + homeId);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MessageSingleActivity.this, YuleChatRoomActivity.class);
                                intent.putExtra("homeId", "" + homeId);
                                startActivity(intent);
                            }
                            EasyFloat.dismissAppFloat();
                            finish();
                        } else {
                            Toast.makeText(MessageSingleActivity.this, loginBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });


    }


    /**
     * Deletes a message by the id field of its JSON. The server's message is shown in every reply,
     * and the row is removed only on errno 0.
     */
    private void httpDeletedById(MessageBean messageBean) {

        JSONObject mJSONObject = JSON.parseObject(messageBean.getMessage().getText());
        String msgId = mJSONObject.getString("id");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msgId", msgId);

        String params = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);

        RemoteRepository.getInstance().getApi()
                .deletedById(
                        body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultNoResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultNoResultBean registBean) {

                        String errmsg = registBean.getErrmsg();
                        Toast.makeText(MessageSingleActivity.this, errmsg, Toast.LENGTH_SHORT).show();

                        if (registBean.getErrno() == 0) {

                            // Removes the exact MessageBean passed in and refreshes the whole
                            // adapter; failures leave the list unchanged.
                            mMessageBeanList.remove(messageBean);

                            mMessageAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }


    /**
     * Walks neighbouring pairs and inserts a time row where the later sendTime is more than
     * showTimeNumber after the earlier. For example 10:00:00 then 10:04:00 differ by 240000 ms,
     * which is above 180000, so a row showing the later time goes between them. The list is
     * changed in place and returned.
     */
    private List<MessageBean> addTimeItem(List<MessageBean> list) {
        for (int i = 1; i < list.size(); i++) {

            JSONObject jsonObject = JSONObject.parseObject(list.get(i - 1).getMessage().getText());
            JSONObject jsonObject1 = JSONObject.parseObject(list.get(i).getMessage().getText());

            String createTime1 = jsonObject.getString("sendTime");
            String createTime2 = jsonObject1.getString("sendTime");

            // A sendTime that is missing or cannot be parsed throws here; the pair is skipped
            // without a time row.
            try {
                String stamp1 = TimeUtils.dateToStamp(createTime1);
                String stamp2 = TimeUtils.dateToStamp(createTime2);

                long stamp1Long = Long.parseLong(stamp1);
                long stamp2Long = Long.parseLong(stamp2);

                if ((stamp2Long - stamp1Long) > showTimeNumber) {

                    // Time rows use a fixed JSON template with type "10". Only content is
                    // replaced, with the later message's send time; the other template fields stay
                    // as written.
                    JSONObject jsonObject_add = JSONObject.parseObject("{\"imgWidth\":\"0\",\"fuid\":461,\"imgHeight\":\"0\",\"id\":62016,\"type\":\"10\",\"content\":\"啊啊啊\",\"sendTime\":\"2021-04-27 20:04:41\"}");
                    jsonObject_add.put("content", createTime2);

                    final RtmMessage messages = mRtmClient.createMessage();
                    messages.setText(jsonObject_add.toString());
                    // The row belongs to mPeerId with the flag set, like local echoes.
                    MessageBean messageBeanAdd = new MessageBean(mPeerId, messages, true);


                    list.add(i, messageBeanAdd);

                    // Skips past the inserted row, so the next pair compared is the later message
                    // and its real successor, never the template's own sendTime.
                    i++;
                }

            } catch (Exception e) {

            }


        }

        return list;
    }


    //相邻两条消息间隔超过该毫秒数时插入一条时间线
    public int showTimeNumber = 3 * 60 * 1000;

    /**
     * Single-item version used for live and sent messages. It compares the item with the current
     * last row and, if more than showTimeNumber later, appends a time row. Callers must append the
     * item afterwards, so the time row sits before it.
     */
    private List<MessageBean> addTimeItem(List<MessageBean> list, MessageBean item) {

        if (list.size() > 0) {

            JSONObject jsonObject = JSONObject.parseObject(list.get(list.size() - 1).getMessage().getText());
            JSONObject jsonObject1 = JSONObject.parseObject(item.getMessage().getText());

            String createTime1 = jsonObject.getString("sendTime");
            String createTime2 = jsonObject1.getString("sendTime");

            try {

                String stamp1 = TimeUtils.dateToStamp(createTime1);
                String stamp2 = TimeUtils.dateToStamp(createTime2);

                long stamp1Long = Long.parseLong(stamp1);
                long stamp2Long = Long.parseLong(stamp2);

                if ((stamp2Long - stamp1Long) > showTimeNumber) {

                    JSONObject jsonObject_add = JSONObject.parseObject("{\"imgWidth\":\"0\",\"fuid\":461,\"imgHeight\":\"0\",\"id\":62016,\"type\":\"10\",\"content\":\"啊啊啊\",\"sendTime\":\"2021-04-27 20:04:41\"}");
                    jsonObject_add.put("content", createTime2);

                    final RtmMessage messages = mRtmClient.createMessage();
                    messages.setText(jsonObject_add.toString());
                    MessageBean messageBeanAdd = new MessageBean(mPeerId, messages, true);

                    list.add(messageBeanAdd);
                }

            } catch (Exception e) {

            }


        }
        return list;
    }


    /**
     * False while a card request is in flight. Order callbacks reload the strip only when it is
     * true, so they never start a second overlapping card request.
     */
    private Boolean isCards = true;

    /**
     * Loads the order cards between the two users and updates the strip. Success and error both
     * reset isCards.
     */
    private void httpCards() {


        isCards = false;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiverId", mUserId);

        String params = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);

        RemoteRepository.getInstance().getApi()
                .skilllMessageCards(
                        body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SkillMessageCardBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SkillMessageCardBean registBean) {

                        isCards = true;
                        String errmsg = registBean.getErrmsg();
                        if (registBean.getErrno() == 0) {

                            try {
                                skillMessageCardAdapter.setUsertype(registBean.getData().getUserType());
                                ll_head.setVisibility(View.VISIBLE);

                                // Several cards show the next button, exactly one hides it, and
                                // none hides the whole strip. Any errno other than 0 also hides
                                // the strip.
                                if (registBean.getData().getBeans().size() > 1) {
                                    mNext.setVisibility(View.VISIBLE);
                                } else {
                                    if (registBean.getData().getBeans().size() == 0) {
                                        ll_head.setVisibility(View.GONE);
                                    } else {
                                        mNext.setVisibility(View.GONE);
                                    }
                                }
                                // Resets the next-button cycle so the first tap after a reload
                                // moves to the second card.
                                rl_point = 0;
                                skillMessageCardAdapter.setNewData(registBean.getData().getBeans());
                            } catch (Exception e) {

                            }

                        } else {
                            ll_head.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        isCards = true;
                    }
                });

    }


    /**
     * Marks the order complete and, on success, reloads the cards unless a load is already
     * running. Request errors are silent.
     */
    private void httpOderComplete(String oderId) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderNo", oderId);

        String params = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RemoteRepository.getInstance().getApi()
                .skillOderComplete(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean moneyAddBack) {
                        if (moneyAddBack.getErrno() == 0) {
                            ToastUtils.show("完成订单成功");
                            if (isCards) {
                                httpCards();
                            }
                        } else {
                            ToastUtils.show(moneyAddBack.getErrmsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    /**
     * Reminds the other party to accept the order; a toast is the only result, and no cards are
     * reloaded.
     */
    private void httpOderRemind(String oderId) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderNo", oderId);

        String params = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);


        RemoteRepository.getInstance().getApi()
                .skillOderRemind(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean moneyAddBack) {
                        if (moneyAddBack.getErrno() == 0) {
                            ToastUtils.show("提醒接单成功");
                        } else {
                            ToastUtils.show(moneyAddBack.getErrmsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    /**
     * Opens the pay dialog for one order; a successful payment shows a toast, and the cards are
     * not reloaded.
     */
    private void showNewDialog(String orderId) {

        OderPayOtherDialog oderDialog = new OderPayOtherDialog(orderId);
        oderDialog.setListener(new OderPayOtherDialog.PayListener() {
            @Override
            public void oderOk(boolean isOk) {
                if (isOk) {
                    ToastUtils.show("支付成功");
                }

            }
        });
        oderDialog.setCancelable(true);
        showDialogStateLoss(oderDialog, "oderDialog");

    }


    /**
     * Cancels an order with cancelType 1, the given canceller type, the stored locationUserId as
     * canceller and a fixed remark. A missing preference sends "-1". Any exception while building
     * the request is swallowed.
     */
    private void httpOderCancel(String orderNo, int cancleUserType) {


        try {
            // toString on the stored value, so an id of 123 goes out as the string "123".
            String id = SharePreferencesUtil.get(App.getContext(), "locationUserId", -1).toString();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("orderNo", orderNo);
            jsonObject.addProperty("cancelType", 1);
            jsonObject.addProperty("cancelUserType", cancleUserType);
            jsonObject.addProperty("cancelUserId", id);
            jsonObject.addProperty("remark", "已取消");

            String params = jsonObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
            RemoteRepository.getInstance().getApi().skillOderCancel(body)
                    .map(new MyFunction<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<DefultBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(DefultBean registBean) {

                            if (registBean.getErrno() == 0) {
                                ToastUtils.show("订单已经被取消");
                                if (isCards) {
                                    httpCards();
                                }
                            } else {
                                ToastUtils.show(registBean.getErrmsg());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } catch (Exception e) {

        }


    }


    /**
     * Fetches the detail for a card's seniorityId and opens OderHomePayDialog with it. When the
     * dialog reports back, the cards are reloaded unless a load is running.
     */
    private void httpDetail(String oderId) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("seniorityId", oderId);

        String params = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RemoteRepository.getInstance().getApi()
                .skillMineSeniorityDetail(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SkillMineSeniorityDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SkillMineSeniorityDetailBean registBean) {

                        if (registBean.getErrno() == 0) {

                            OderHomePayDialog oderDialog = new OderHomePayDialog(registBean.getData(), mUserId);
                            oderDialog.setListener(() -> {
                                if (isCards) {
                                    httpCards();
                                }

                                return null;
                            });
                            oderDialog.setCancelable(true);
                            showDialogStateLoss(oderDialog, "oderDialog");
                        } else {
                            ToastUtils.show(registBean.getErrmsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Accepts the order. On success it shows a toast and reloads the cards, guarded by isCards
     * like the other order actions.
     */
    private void httpOderAccetpt(String orderNo) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderNo", orderNo);

        String params = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RemoteRepository.getInstance().getApi()
                .skillOderYes(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean moneyAddBack) {
                        if (moneyAddBack.getErrno() == 0) {
                            ToastUtils.show("陪玩同意接单");
                            if (isCards) {
                                httpCards();
                            }
                        } else {
                            ToastUtils.show(moneyAddBack.getErrmsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    private void httpSendGift() {


    }

}
