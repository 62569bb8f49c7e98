/*
 * Runs a one-to-one chat screen between the local user, whose id is read from preferences into
 * mPeerId, and another user, whose id arrives in the intent as mUserId. Every chat row is a
 * MessageBean wrapping an Agora RTM message whose text is a JSON object; mMessageBeanList is the
 * single list shared with MessageAdapter, and every path appends to it, prepends to it or removes
 * from it and then notifies the adapter. Outgoing text, images and gifts refresh a token, post to
 * the HTTP API, and append the server's returned JSON as a new row. Incoming RTM messages reach
 * MyRtmClientListener and are appended on the UI thread, while older history is prepended page by
 * page on pull-to-refresh. A horizontal strip of order cards is fetched by httpCards and fetched
 * again after order actions, and the two addTimeItem overloads insert time rows wherever two
 * messages are more than three minutes apart.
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
import com.luck.picture.lib.config.PictureConfig;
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
import io.reactivex.Single;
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
 * Acts as the pay presenter's view and as a pay-fragment listener. Most work is done in
 * initWidget, the RTM listener and the RxJava callbacks, which all share mMessageBeanList and the
 * page and isCard counters.
 */
public class MessageActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View, PayFragmentListener {

    private final String    TAG    = MessageActivity.class.getSimpleName();
    /**
     * RTM client taken from the app's ChatManager in init; it is used both to create RtmMessage
     * objects for every row, including local and synthetic ones, and to send raw peer messages.
     */
    private RtmClient       mRtmClient;
    private ChatManager     mChatManager;
    /**
     * Registered with ChatManager in init and unregistered in onDestroy, so incoming RTM events
     * only reach this screen while it exists.
     */
    private RtmClientListener mClientListener;
    private EditText        mMsgEditText;
    private RecyclerView    mRecyclerView;
    @BindView(R.id.rl_head)
    RecyclerView     mRecyclerView_head;
    private MessageAdapter  mMessageAdapter;
    /**
     * Backing list of mMessageAdapter, which is given this exact instance. Besides real messages
     * it holds the synthetic time rows made by addTimeItem, so an index in this list is not a
     * message count.
     */
    private List<MessageBean> mMessageBeanList = new ArrayList<>();
    /**
     * Never reassigned in this class, so the send branches guarded by it in onClick and httpUpload
     * always run.
     */
    private boolean         mIsPeerToPeerMode = true;
    /**
     * The local user's own id as a string. It is stored as an int in preferences and defaults to
     * 0, which gives "0". It is compared with senders' ids to decide whether a row counts as one's
     * own.
     */
    private String          mPeerId;
    /**
     * The other user's id from the "userId" extra. It is sent as fuid or uid in message, follow
     * and gift requests, as receiverId for order cards, and as the target of cairenMessage.
     */
    private String          mUserId              = "";
    private String          mUserImg             = "";
    private String          mUserMame            = "";
    private ImageView       mBigImage;
    /**
     * Scroll counter for the card strip. mNext increments it and scrolls to rl_point % count, and
     * httpCards resets it to 0 whenever new cards arrive.
     */
    int                     rl_point             = 0;
    /**
     * Set to 1 when the camera button is chosen and to 2 for the gallery button in
     * showPopupWindow.
     */
    public int              choosePicType        = 1;
    /**
     * Request code for the camera and storage permission request; onRequestPermissionsResult acts
     * only on this exact code.
     */
    private final static int REQUEST_PERMISSION_CODE = 10001;
    private Button           btn_camera;
    private Button           btn_local;
    private Button           btn_photo_cancel;
    @BindView(R.id.ll_head)
    LinearLayout     ll_head;
    /**
     * Next history page to ask for. It starts at 1 and historyLoad increments it only after a
     * successful response, so a failed pull retries the same page.
     */
    int              page           = 1;
    /**
     * Gap in milliseconds, 3 × 60 × 1000 = 180000 or three minutes, above which addTimeItem puts a
     * time row between two consecutive messages.
     */
    public int       showTimeNumber = 3 * 60 * 1000;
    @BindView(R.id.guanzhu)
    TextView      guanzhu;
    private SkillMessageCardAdapter skillMessageCardAdapter;
    @BindView(R.id.title)
    TextView         titles;
    @BindView(R.id.next)
    View             mNext;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * False while an httpCards request is in flight and true again on success or error. The
     * order-action callbacks only start a new card fetch when it is true, so two card requests
     * never overlap from those paths.
     */
    private Boolean  isCard = true;

    @Override
    protected PayContract.Presenter bindPresenter() {
        return new PayPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // White status bar with dark icons, so the icons stay readable on the white background.
        ImmersionBar.with(this)
                .statusBarColor("#ffffff")
                .statusBarDarkFont(true)
                .init();
        // mPeerId must be set before init, because init loads the cached and offline messages
        // keyed by it and uses it to mark own rows.
        mPeerId = (int) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0) + "";
        init();
        // Empties the list that init has just filled from cached and offline messages. The adapter
        // holds this same list, so the conversation shown is then rebuilt from what historyLoad
        // returns.
        mMessageBeanList.clear();

        // Only pull-down refresh is enabled: pulling down asks historyLoad for the next older
        // page, and load-more at the bottom and over-scroll dragging are switched off.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Loads page 1 right away. Its success handler needs mMessageAdapter and mRecyclerView,
        // which init has already created.
        historyLoad();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                historyLoad();
            }
        });
        // Each callback of the card adapter maps a button on an order card to one request.
        // Cancelling, accepting and paying fetch the cards again afterwards so the strip shows the
        // new order state.
        skillMessageCardAdapter = new SkillMessageCardAdapter(R.layout.msg_head_layout, this, new ArrayList<>(), new SkillMessageCardAdapter.ItemListener() {
            @Override
            public void cancelOder(@NotNull String oderId, int usertype) {
                // Cancelling first shows a confirmation dialog. Its lambda runs httpOderCancel
                // with the card's order id and user type, and it returns null to satisfy the
                // callback's return type.
                IsThisDialog dialog = new IsThisDialog("小姐姐小哥哥正在等你一起游戏，确定要取消订单么？", () -> {
                    httpOderCancel(oderId, usertype);
                    return null;
                });
                showDialogStateLoss(dialog, "isThis");
            }

            @Override
            public void completeOder(@NotNull String oderid) {
                httpOderComplete(oderid);
            }

            @Override
            public void acceptOder(@NotNull String oderid) {
                httpOderAccetpt(oderid);
            }

            @Override
            public void newOder(@NotNull String oderid) {
                // For this card action the id is passed on as the seniorityId that httpDetail
                // sends, not as an order number.
                httpDetail(oderid);
            }

            @Override
            public void tellOder(@NotNull String oderid) {
                httpOderRemind(oderid);
            }

            @Override
            public void toEvaluateOder(@NotNull String oderid, @NotNull String uid, @NotNull String usertype) {

            }

            @Override
            public void payOder(@NotNull String oderid) {
                showNewDialog(oderid);
            }
        });
        // Cards are laid out side by side and moved through one at a time by the mNext button, not
        // by free scrolling.
        mRecyclerView_head.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView_head.setAdapter(skillMessageCardAdapter);
        httpCards();
        // Steps to the next card and wraps around at the end. With 3 cards, successive clicks give
        // rl_point 1, 2, 3 and positions 1, 2, 0. With zero or one card nothing moves, and any
        // exception is ignored.
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int count = skillMessageCardAdapter.getData().size();
                    if (count > 1) {
                        rl_point++;
                        mRecyclerView_head.scrollToPosition(rl_point % count);
                    }
                } catch (Exception ee) {
                }
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_messge;
    }

    @Override
    public void complete() {

    }

    @Override
    public void doNext() {

    }

    @Override
    public void showError() {

    }

    /**
     * The presenter's completion callback closes the chat screen.
     */
    @Override
    public void doComplete() {
        finish();
    }


    /**
     * RTM callbacks arrive on the SDK's thread. The handlers that touch the list or the views
     * therefore post their work with runOnUiThread, since mMessageBeanList and the adapter are
     * only changed on the main thread everywhere else.
     */
    class MyRtmClientListener implements RtmClientListener {
        @Override
        public void onConnectionStateChanged(final int state, int reason) {

            runOnUiThread( () -> {
                switch (state) {
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED:
                        break;
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED:
                        break;
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING:
                        break;
                    // Only an aborted connection has an effect: the screen reports result code 1
                    // to its caller and closes. Disconnects and reconnects are left to the SDK.
                    case RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED:
                        setResult(1);
                        finish();
                        break;
                    default:
                        break;
                }
            } );
        }

        /**
         * Handles two kinds of text. Texts containing the "create_messsage_by_caiRen" marker are
         * parsed with Gson into a CreateHomeMsgBean.DataBean and shown as the other side's row.
         * All other texts are parsed as a fastjson object with a "type" field and shown only if
         * they come from one of the two people in this chat.
         */
        @Override
        public void onMessageReceived(final RtmMessage rtmMessage, final String peerId) {
            Log.e("aaaaa111", "--" + rtmMessage.getText());
            runOnUiThread(() -> {
                try {
                    Log.e("aaaaa3", "--" + rtmMessage.getText());
                    if (rtmMessage.getText().contains("create_messsage_by_caiRen")) {
                        try {
                            // Drops the new marker message when the last row already contains the
                            // marker, so a run of such messages shows as a single row.
                            if (mMessageBeanList.get(mMessageBeanList.size() - 1).getMessage().getText().contains("create_messsage_by_caiRen")) {
                                return;
                            }
                            Gson gson = new Gson();
                            CreateHomeMsgBean.DataBean dataBean = gson.fromJson(rtmMessage.getText(), CreateHomeMsgBean.DataBean.class);
                            // The row's account is the userId taken from the message JSON rather
                            // than the RTM sender id, and the flag is false, unlike own rows.
                            MessageBean bean = new MessageBean(dataBean.getUserId() + "", rtmMessage, false);
                            mMessageBeanList.add(bean);
                            mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                            mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                        } catch (Exception ee) {
                            Log.e("aaaaa2", String.valueOf(ee.getMessage()));
                        }
                    } else {
                        Log.e("aaaaa6", "--" + rtmMessage.getText());
                        JSONObject msgCard = JSON.parseObject(rtmMessage.getText());
                        // 收到通知
                        String jsonCentent_type = msgCard.getString("type");
                        // A text without a "type" field is dropped completely: it is neither shown
                        // nor used to update the card strip.
                        if (TextUtils.isEmpty(jsonCentent_type)) {
                            return;
                        }
                        // Types "6" and "7" mean the order state changed, so the card strip is
                        // fetched again before the message itself is handled below.
                        if (TextUtils.equals("6", jsonCentent_type)) {
                            String order_id = msgCard.getString("contentThree");
                            httpCards();
                        } else if (TextUtils.equals("7", jsonCentent_type)) {
                            httpCards();
                        }
                        // 我的
                        if (peerId.equals(mPeerId)) {
                            MessageBean bean = new MessageBean(peerId, rtmMessage, true);
                            addTimeItem(mMessageBeanList, bean);
                            mMessageBeanList.add(bean);
                            mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                            mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                        } else if (peerId.equals(mUserId)) {
                            MessageBean bean = new MessageBean(peerId, rtmMessage, false);
                            addTimeItem(mMessageBeanList, bean);
                            mMessageBeanList.add(bean);
                            mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                            mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                        }
                        // A full refresh follows either branch. Any exception, such as text that
                        // is not JSON, is swallowed, so such a message simply does not appear.
                        mMessageAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }

            });
        }

        /**
         * Images sent from the local id are appended with a background colour taken from
         * getMessageColor. Images from every other peer, the chat partner included, go to
         * MessageUtil.addMessageBean instead of this list.
         */
        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {

            runOnUiThread(() -> {

                if (peerId.equals(mPeerId)) {
                    MessageBean bean = new MessageBean(peerId, rtmImageMessage, false);
                    bean.setBackground(getMessageColor(peerId));
                    addTimeItem(mMessageBeanList, bean);
                    mMessageBeanList.add(bean);
                    mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                    mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                } else {
                    MessageUtil.addMessageBean(peerId, rtmImageMessage);
                }
                Log.e("========", "===================");

            } );
        }

        /**
         * File messages are only logged and never shown.
         */
        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, final String peerId) {

            Log.e("========", "===================" + peerId);

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {

        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {

        }

        @Override
        public void onTokenExpired() {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }
    }

    /**
     * Sets up the chat in a fixed order. It registers the RTM listener, reads the intent extras,
     * and sends the "MESSAGE_CAIREN_TYPE" text to the partner. It then merges cached messages and
     * ChatManager's offline messages for mPeerId, adding time rows to each batch, and clears the
     * offline store. Last it builds the adapter and binds the views. mRtmClient must be set before
     * cairenMessage and addTimeItem, since both create messages with it.
     */
    private void init ()
    {
        mChatManager = ((App) App.getContext()).getChatManager();
        mRtmClient = mChatManager.getRtmClient();
        mClientListener = new MyRtmClientListener();
        mChatManager.registerListener(mClientListener);
        Intent bundle = getIntent();
        // A missing "userId" extra leaves mUserId null, and every request and RTM send below would
        // then carry null.
        mUserId = bundle.getStringExtra("userId");
        Log.e("============>", mUserId + "--" + mPeerId);
        String title = bundle.getStringExtra("targetName");
        cairenMessage(mUserId, "MESSAGE_CAIREN_TYPE");
        // Messages MessageUtil already holds for this id, for example images routed there by
        // onImageMessageReceivedFromPeer, are shown first, before the offline messages read next.
        MessageListBean messageListBean = MessageUtil.getExistMessageListBean(mPeerId);
        if (messageListBean != null) {
            List<MessageBean> messageBeanList = messageListBean.getMessageBeanList();
            List<MessageBean> messageBeanList1 = addTimeItem(messageBeanList);
            mMessageBeanList.addAll(messageBeanList1);
        }
        MessageListBean messageListBean1 = new MessageListBean(mPeerId, mChatManager);
        List<MessageBean> messageBeanList1 = messageListBean1.getMessageBeanList();
        List<MessageBean> messageBeanList11 = addTimeItem(messageBeanList1);
        mMessageBeanList.addAll(messageBeanList11);
        // The offline messages have just been copied into mMessageBeanList, so removing them from
        // ChatManager means the next MessageListBean built for mPeerId will not hold them again.
        mChatManager.removeAllOfflineMessages(mPeerId);
        mUserMame = bundle.getStringExtra("title");
        titles.setText(mUserMame);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Runs time-row insertion over the whole merged list so that gaps between the cached batch
        // and the offline batch also get a time row.
        addTimeItem(mMessageBeanList);
        mMessageAdapter = new MessageAdapter(this, mMessageBeanList, new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageBean mMessage) {

                try {
                    // The type is shifted by 2 and compared with 4, so only messages of original
                    // type 2 match. That is the type httpUpload sends for images, and tapping one
                    // loads its "content" URL into the full-screen mBigImage. For example, type 2
                    // becomes 4 and is shown, while type 1 text becomes 3 and is not.
                    JSONObject object = JSON.parseObject(mMessage.getMessage().getText());
                    int type = object.getInteger("type");
                    type = type + 2;
                    if (type == 4) {
                        Glide.with(MessageActivity.this).load(object.getString("content")).into(mBigImage);
                        mBigImage.setVisibility(View.VISIBLE);
                    }
                    JSONObject msgCard = JSON.parseObject(mMessage.getMessage().getText());
                    // Type 5 rows carry a "homeId"; tapping one opens that room. A row without
                    // "type" fails when the Integer is unboxed, and the catch ignores the tap.
                    int jsonCentent_type = msgCard.getInteger("type");
                    String homeid = object.getString("homeId");
                    if (jsonCentent_type == 5) {
                        GotoChatRoomUtls.getInstance().gotoNewRoom(MessageActivity.this, homeid + "");
                    }
                } catch (Exception ee) {
                }
            }

            @Override
            public void onToUser() {
                Intent intent = new Intent(MessageActivity.this, UserHomeInfoActivity.class);
                intent.putExtra("userId", mUserId);
                startActivity(intent);
            }

            @Override
            public void onItemGame(String homeid) {
                GotoChatRoomUtls.getInstance().gotoNewRoom(MessageActivity.this, homeid + "");

            }

            @Override
            public void onLongItmeClick(MessageBean message) {
                try {
                    // Type 5 rows get no long-press menu. Every other row triggers
                    // ZhendongUtils.onLongClick and then a dialog whose copy action puts the
                    // "content" field on the clipboard and whose delete action calls
                    // httpDeletedById.
                    JSONObject object = JSON.parseObject(message.getMessage().getText());
                    int type = object.getInteger("type");
                    if (type == 5) {
                        return;
                    }
                    ZhendongUtils.onLongClick(MessageActivity.this);
                    final DeleteChatMessageDialog deleteChatMessageDialog = new DeleteChatMessageDialog(MessageActivity.this);
                    deleteChatMessageDialog.setPhotoChooseDialogListener(new DeleteChatMessageDialog.DeleteChatMessageDialogListener() {
                        @Override
                        public void bottonCopy() {
                            JSONObject object = JSON.parseObject(message.getMessage().getText());
                            String content = object.getString("content");
                            CopyUtils.copyTextToClipboard(MessageActivity.this, content);
                            deleteChatMessageDialog.dismiss();
                        }

                        @Override
                        public void bottonDelete() {
                            httpDeletedById(message);
                            deleteChatMessageDialog.dismiss();

                        }
                    });
                    showDialogStateLoss(deleteChatMessageDialog, "deleteChatMessageDialog");
                } catch (Exception ee) {

                }

            }

        }, mUserId);
        // The extra key is spelled "iamge" here and in jumpToUsetActivity; both must stay the same
        // for the avatar to pass between the screens.
        mUserImg = bundle.getStringExtra("iamge");
        mMessageAdapter.setOtheriamge(mUserImg);
        // The list view and the input box are bound only after the adapter exists. The RTM
        // handlers and request callbacks scroll mRecyclerView, so those paths depend on init
        // having finished.
        mRecyclerView = (RecyclerView)findViewById(R.id.message_list);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mMessageAdapter);
        mMsgEditText = (EditText)findViewById(R.id.message_edittiext);
        mBigImage = (ImageView) findViewById(R.id.big_image);
        // The watcher only logs; typing changes no state.
        mMsgEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("======>", "--------" + s);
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
     * Reuses the background of the first row whose account matches, so a sender keeps one colour
     * once a row exists. Otherwise it picks a random entry of MessageUtil.COLOR_ARRAY.
     */
    private int getMessageColor(String account)
    {
        for (int i = 0; i < mMessageBeanList.size(); i++) {
            if (account.equals(mMessageBeanList.get(i).getAccount())) {
                return mMessageBeanList.get(i).getBackground();
            }
        }
        return MessageUtil.COLOR_ARRAY[MessageUtil.RANDOM.nextInt(MessageUtil.COLOR_ARRAY.length)];
    }

    /**
     * Send posts non-empty text as type 1 with "0" for both image sizes. The input is cleared even
     * when it was empty. The gift button opens the gift dialog for mUserId, the image button opens
     * the photo menu, and tapping the enlarged image hides it again.
     */
    public void onClick (View v)
    {
        switch (v.getId()) {
            case R.id.selection_chat_btn:
                String text = mMsgEditText.getText().toString();
                if (!text.equals("")) {
                    RtmMessage message = mRtmClient.createMessage();
                    if (mIsPeerToPeerMode) {
                        sendPeerMessage1(message, 1, text, "0", "0");
                    }
                }
                mMsgEditText.setText("");
                break;
            case R.id.selection_gift_btn:
                showPayDialog(mUserId);
                break;
            case R.id.selection_img_btn:
                showPopupWindow();
                break;
            case R.id.big_image:
                mBigImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a message straight over RTM to mPeerId with ChatManager's send options. Success is
     * silent. Failure codes 1 and 2, 3 and 4 each map to a toast on the UI thread, and any other
     * code shows nothing.
     */
    private void sendPeerMessage (RtmMessage message)
    {
        mRtmClient.sendMessageToPeer(mPeerId, message, mChatManager.getSendMessageOptions(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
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
                } );
            }
        });
    }

    /**
     * A token refresh runs before every text or image send, and httpMessage only starts from its
     * success callback. If the refresh fails the message is dropped with no feedback. gif0 and
     * gif1 become imgWidth and imgHeight.
     */
    private void sendPeerMessage1 (RtmMessage rtmMessage, int type, String text, String gif0, String gif1)
    {
        new HttpGetTokenUtil(MessageActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean bean) {
                httpMessage(rtmMessage, type, text, gif0, gif1);
            }
            @Override
            public void fail() {

            }
        }).httpGetToken();

    }


    /**
     * chooseItem 1 sends the gift through the paid endpoint, and any other value sends it through
     * the bag endpoint. Both run only after a successful token refresh.
     */
    private void sendPeerMessage2 (RtmMessage rtmMessage, int type, String giftid, int gifnum, String gifurl, String gifcontent, int chooseItem)
    {
        new HttpGetTokenUtil(MessageActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean bean) {
                if (chooseItem == 1) {
                    httpMessageGift(rtmMessage, type, giftid, gifnum, gifurl, gifcontent);
                } else {
                    httpBagMessageGift(rtmMessage, type, giftid, gifnum, gifurl, gifcontent);
                }
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();

    }

    /**
     * Posts the message JSON, for example
     * {"content":"hi","fuid":mUserId,"type":1,"imgHeight":"0","imgWidth":"0"} for text. The row is
     * appended only after the server answers, and the RtmMessage text is replaced with the
     * server's stored JSON. That JSON carries the "sendTime" that addTimeItem compares and the
     * "id" that httpDeletedById deletes by.
     */
    private void httpMessage (RtmMessage rtmMessage, int type, String text, String gif0, String gif1)
    {
        JsonObject object = new JsonObject();
        object.addProperty("content", text);
        object.addProperty("fuid", mUserId);
        object.addProperty("type", type);
        object.addProperty("imgHeight", gif1);
        object.addProperty("imgWidth", gif0);
        String content = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        Single<MessageBeanSend> single = RemoteRepository.getInstance().getApi().messageSend(body)
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageBeanSend>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MessageBeanSend messageBean) {
                        rtmMessage.setText(messageBean.getData().getJsonCentent());
                        MessageBean bean = new MessageBean(mPeerId, rtmMessage, true);
                        // The time row goes in before the new message, so the time label appears
                        // above it.
                        addTimeItem(mMessageBeanList, bean);
                        mMessageBeanList.add(bean);
                        mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                        mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On network failure nothing is appended and the user sees nothing; the
                        // error is only logged.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * Builds a display JSON first. Its content reads "送出" + count + "个" + gift name, so 3 of a
     * gift named X gives "送出3个X", and it sets that as the message text. The request body itself
     * only carries giftId, fuid and num. On errno 0 the text is replaced with the server's JSON
     * and appended. Any other errno shows errmsg and opens ChoosePayListDialog for mPeerId.
     */
    private void httpMessageGift (RtmMessage rtmMessage, int type, String giftid, int gifnum, String gifurl, String gifcontent)
    {
        JsonObject object = new JsonObject();
        object.addProperty("content", "送出" + gifnum + "个" + gifcontent);
        object.addProperty("fuid", mUserId);
        object.addProperty("type", type);
        object.addProperty("giftUrl", gifurl);
        rtmMessage.setText(object.toString());
        JsonObject object1 = new JsonObject();
        object1.addProperty("giftId", giftid);
        object1.addProperty("fuid", mUserId);
        object1.addProperty("num", gifnum);
        String content = object1.toString();
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        final Single<MessageBeanSend> single = RemoteRepository.getInstance().getApi().messageGiftSend(body)
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageBeanSend>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MessageBeanSend bean) {
                        if (bean.getErrno() == 0) {
                            rtmMessage.setText(bean.getData().getJsonCentent());
                            MessageBean bean1 = new MessageBean(mPeerId, rtmMessage, true);
                            addTimeItem(mMessageBeanList, bean1);
                            mMessageBeanList.add(bean1);
                            mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                            mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                        } else {
                            Toast.makeText(MessageActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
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
     * Same flow as httpMessageGift but posts to the bag endpoint, and on success the stored JSON
     * is read from data.userToUserBean instead of data.
     */
    private void httpBagMessageGift (RtmMessage rtmMessage, int type, String giftid, int gifnum, String gifurl, String gifcontent)
    {
        JsonObject object = new JsonObject();
        object.addProperty("content", "送出" + gifnum + "个" + gifcontent);
        object.addProperty("fuid", mUserId);
        object.addProperty("type", type);
        object.addProperty("giftUrl", gifurl);
        rtmMessage.setText(object.toString());
        JsonObject object1 = new JsonObject();
        object1.addProperty("giftId", giftid);
        object1.addProperty("fuid", mUserId);
        object1.addProperty("num", gifnum);
        String content = object1.toString();
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        final Single<MessageBagBeanSend> single = RemoteRepository.getInstance().getApi().sendMessageByBagGift(body)
                .map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageBagBeanSend>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MessageBagBeanSend bean) {
                        if (bean.getErrno() == 0) {
                            rtmMessage.setText(bean.getData().getUserToUserBean().getJsonCentent());
                            MessageBean bean1 = new MessageBean(mPeerId, rtmMessage, true);
                            addTimeItem(mMessageBeanList, bean1);
                            mMessageBeanList.add(bean1);
                            mMessageAdapter.notifyItemRangeChanged(mMessageBeanList.size(), 1);
                            mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                        } else {
                            Toast.makeText(MessageActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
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
     * Shows ChoosePayListDialog for the given id and dismisses it when payment succeeds; a failure
     * leaves it open.
     */
    public void showGiftDialog (String mTargetId)
    {
        final ChoosePayListDialog choosePayListDialog = new ChoosePayListDialog(this, mTargetId);
        choosePayListDialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {

            @Override
            public void payFail() {


            }

            @Override
            public void paySuccess() {
                choosePayListDialog.dismiss();

            }
        });
        showDialogStateLoss(choosePayListDialog, "choosePayListDialog");
    }

    /**
     * Hides the keyboard first so it does not sit over the photo menu. It then shows a full-screen
     * custom dialog with camera, gallery and cancel buttons, and each button dismisses the dialog
     * before acting.
     */
    private void showPopupWindow ()
    {
        hideJianpan();
        CustomerDialog customerDialog = new CustomerDialog(this, R.layout.personalinfophoto);
        customerDialog.setDlgIfClick(true);
        customerDialog.setOnCustomerViewCreated(new CustomerDialog.CustomerViewInterface() {
            @Override
            public void getCustomerView(final Window win, final AlertDialog dlg) {
                btn_camera = (Button) win.findViewById(R.id.btn_camera);
                btn_local = (Button) win.findViewById(R.id.btn_local);
                btn_photo_cancel = (Button) win.findViewById(R.id.btn_photo_cancel);
                btn_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customerDialog.dismissDlg();
                        choosePicType = 1;
                        // From Android 6 on, the camera needs CAMERA and WRITE_EXTERNAL_STORAGE
                        // granted at runtime. When either is missing both are requested, and the
                        // camera is then opened from onRequestPermissionsResult instead of here.
                        // Older versions open it directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermissions();
                            } else {
                                PictureSelector.create(MessageActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .forResult(new MyResultCallback());
                            }
                        } else {
                            PictureSelector.create(MessageActivity.this)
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
                        customerDialog.dismissDlg();
                        choosePicType = 2;

                        // The gallery allows a single image with compression and no in-gallery
                        // camera. On Android 6 and later it uses quality 60 and multiple-selection
                        // mode, still capped at one, and below that it uses quality 50.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PictureSelector.create(MessageActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .isCompress(true)
                                    .minimumCompressSize(100)
                                    .compressQuality(60)
                                    .isCamera(false)
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选or单选
                                    .forResult(new MyResultCallback());
                        } else {
                            PictureSelector.create(MessageActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .isCamera(false)
                                    .isCompress(true)
                                    .minimumCompressSize(100)
                                    .compressQuality(50)
                                    .forResult(new MyResultCallback());
                        }
                    }
                });
                btn_photo_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customerDialog.dismissDlg();

                    }
                });
            }

        });
        customerDialog.showDlg();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the input method.
        // The window is then sized to the full display width and height.
        customerDialog.getDlg().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params1 = customerDialog.getDlg().getWindow().getAttributes();
        params1.height = defaultDisplay.getHeight();
        params1.width = defaultDisplay.getWidth();
        customerDialog.getDlg().getWindow().setAttributes(params1);

    }

    /**
     * True only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted; one missing permission is
     * enough to trigger a request.
     */
    private boolean checkPermission ()
    {
        int checkCallPhonePermission1 = ContextCompat.checkSelfPermission(MessageActivity.this, Manifest.permission.CAMERA);
        boolean flag1 = checkCallPhonePermission1 == PackageManager.PERMISSION_GRANTED;
        int checkCallPhonePermission2 = ContextCompat.checkSelfPermission(MessageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean flag2 = checkCallPhonePermission2 == PackageManager.PERMISSION_GRANTED;
        return flag1 && flag2;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions ()
    {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(permissions, REQUEST_PERMISSION_CODE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // an empty result (request cancelled) counts as not granted
            boolean flag = grantResults.length > 0;
            // Any denied entry makes the result fail. For example, [GRANTED, DENIED] gives flag
            // false and shows the toast instead of opening the camera.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }

            if (flag) {
                PictureSelector.create(MessageActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .forResult(new MyResultCallback());
            } else {
                Toast.makeText(MessageActivity.this, "该功能不授权无法使用", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * For each picked image it uses the first non-empty path in the order compressed, real,
     * Android Q copy, original. It then uploads that file with its width and height as strings. An
     * image with no usable path ends the whole loop through return, so images after it are
     * skipped.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(List<LocalMedia> result) {
            List<LocalMedia> selectList = new ArrayList<>();
            selectList = result;
            for (LocalMedia media : selectList) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                String path = null;
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                if (!TextUtils.isEmpty(media.getCompressPath())) {
                    path = media.getCompressPath();
                } else if (!TextUtils.isEmpty(media.getRealPath())) {
                    path = media.getRealPath();
                } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    path = media.getAndroidQToPath();
                } else if (!TextUtils.isEmpty(media.getPath())) {
                    path = media.getPath();
                }

                Log.i(TAG, "Size: " + media.getSize());

                if (TextUtils.isEmpty(path)) {
                    return;
                }

                File file = new File(path);
                httpUploadToken(file, media.getWidth() + "", media.getHeight() + "");
            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    /**
     * Uses REQUEST_PERMISSION_CODE + 1, which onRequestPermissionsResult does not act on.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMediaPermissions ()
    {
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(permissions, REQUEST_PERMISSION_CODE + 1);
    }


    /**
     * Hides the soft keyboard using the decor view's window token; nothing happens if the input
     * service is unavailable.
     */
    public void hideJianpan ()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getWindow()
                    .getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Bound by ButterKnife: close finishes the screen, more opens the partner's chat-settings
     * screen, and guanzhu follows the partner.
     */
    @OnClick({R.id.close, R.id.more, R.id.guanzhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.more:
                jumpToUsetActivity();
                break;
            case R.id.guanzhu:
                httpAddFans();
                break;
        }
    }

    /**
     * Runs on every return to the screen, for example back from MessageUserActivity, so the follow
     * button always reflects the current follow state.
     */
    @Override
    protected void onResume() {
        httpUserInfo();
        super.onResume();
    }

    /**
     * Hides guanzhu when the local user already follows mUserId and shows it otherwise. A non-zero
     * errno or a network error leaves the button as it was.
     */
    private void httpUserInfo() {
        final Single<UserPageBean> single = RemoteRepository.getInstance().getApi().userPage(mUserId).map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserPageBean bean) {
                        String errmsg = bean.getErrmsg();
                        if (bean.getErrno() == 0) {
                            if (guanzhu == null) {
                                return;
                            }
                            if (bean.getData().isIsFans()) {
                                guanzhu.setVisibility(View.GONE);
                            } else {
                                guanzhu.setVisibility(View.VISIBLE);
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
     * Passes the same three extras this screen received, under the same keys, and starts the
     * screen for a result with request code 1.
     */
    private void jumpToUsetActivity ()
    {
        Intent intent = new Intent(MessageActivity.this, MessageUserActivity.class);
        intent.putExtra("userId", mUserId);
        intent.putExtra("title", mUserMame);
        intent.putExtra("iamge", mUserImg);
        startActivityForResult(intent, 1);
    }

    /**
     * Refreshes the token before uploading, the same way sendPeerMessage1 does for messages; a
     * failed refresh drops the upload silently.
     */
    public void httpUploadToken (File file, String gif0, String gif1)
    {
        new HttpGetTokenUtil(MessageActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean bean) {
                httpUpload(file, gif0, gif1);
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();

    }

    /**
     * Uploads the file as a multipart part named "file". On errno 0 the returned URL is sent as a
     * type 2 message with the image's width and height, which goes through a second token refresh
     * in sendPeerMessage1. Any other errno shows errmsg.
     */
    public void httpUpload (File file, String gif0, String gif1)
    {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part parts = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        final Single<UploadBean> single = RemoteRepository.getInstance().getApi().upload(parts).map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UploadBean bean) {
                        if (bean.getErrno() == 0) {
                            RtmMessage message = mRtmClient.createMessage();
                            message.setText("");
                            if (mIsPeerToPeerMode) {
                                RtmMessage message1 = mRtmClient.createMessage();
                                sendPeerMessage1(message1, 2, bean.getData().getUrl(), gif0, gif1);
                            }
                        } else {
                            Toast.makeText(MessageActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    // 历史纪录
    public void historyLoad ()
    {
        // Each call asks for the current page of history with mUserId; page 1 is the newest and
        // higher pages are older.
        final Single<MessageHistoryBean> single = RemoteRepository.getInstance().getApi().messageHistory(mUserId, page).map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageHistoryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MessageHistoryBean bean) {
                        try {
                            // The refresh layout is stopped before the errno check, so the spinner
                            // also ends when the server reports an error.
                            if (refreshLayout==null){
                                return;
                            }
                            refreshLayout.finishRefresh();
                            if (bean.getErrno() == 0) {
                                List<MessageHistoryBean.DataBean.ListBean> list = bean.getData().getList();
                                List<MessageBean> mMessageBeanList11 = new ArrayList<>();
                                // Each entry's stored JSON becomes a row. Its fuid is compared
                                // with mPeerId and the flag is true when they differ. Because
                                // sends put the partner's id in fuid, a message the local user
                                // sent gets true, the same flag httpMessage uses.
                                for (MessageHistoryBean.DataBean.ListBean listBean : list) {
                                    RtmMessage message = mRtmClient.createMessage();
                                    message.setText(listBean.getMessageContent());
                                    JSONObject object = JSON.parseObject(listBean.getMessageContent());
                                    mMessageBeanList11.add(new MessageBean(object.getString("fuid"), message, !mPeerId.equals(object.getString("fuid"))));
                                }
                                // addTimeItem fills the list it is given and returns that same
                                // list, so mMessageBeanList11 and mMessageBeanList12 are one
                                // object and its size below includes the inserted time rows.
                                List<MessageBean> mMessageBeanList12 = addTimeItem(mMessageBeanList11);
                                // Older pages go in at the front. Time rows are only added inside
                                // this page, not between its last row and the first row already
                                // shown.
                                mMessageBeanList.addAll(0, mMessageBeanList12);
                                mMessageAdapter.notifyDataSetChanged();
                                // Page 1 scrolls to the newest row. Later pages scroll to the last
                                // prepended row so the view stays where the older block ends. For
                                // example, 20 messages plus 1 time row put the view at position
                                // 20.
                                if (page == 1) {
                                    mRecyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                                } else {
                                    mRecyclerView.scrollToPosition(mMessageBeanList11.size() - 1);
                                }
                                page++;
                                // When the page just loaded is the last one, pull-to-refresh is
                                // turned off because there is nothing older to fetch.
                                if (bean.getData().getPage() == bean.getData().getPages()) {
                                    refreshLayout.setEnableRefresh(false);
                                }
                            }
                        }catch (Exception ee){

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Only stops the spinner; page is not advanced, so the next pull asks
                            // for the same page again.
                            refreshLayout.finishRefresh();
                        }catch (Exception ee){

                        }
                    }
                });
    }

    // 关注分丝
    public void httpAddFans ()
    {
        // Follows mUserId. On success the follow button is hidden right away without waiting for
        // httpUserInfo, and any other errno shows the server's message.
        JsonObject object = new JsonObject();
        object.addProperty("uid", mUserId);
        String content = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        final Single<DefultBean> single = RemoteRepository.getInstance().getApi().addFans(body).map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        if (bean.getErrno() == 0) {
                            guanzhu.setVisibility(View.GONE);
                            Toast.makeText(MessageActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MessageActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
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
        // Calls BookMainActivity.historyLoad with the partner id, then unregisters the RTM
        // listener that init registered, so no further events touch this finished screen.
        BookMainActivity.historyLoad(mUserId);
        mChatManager.unregisterListener(mClientListener);
        super.onDestroy();
    }

    public void showPayDialog (String smallHomeId)
    {
        // The dialog is created with mUserId, passed in by onClick. Choosing a gift creates a
        // fresh RtmMessage and sends it as type 4, with chooseIndex picking the paid or the bag
        // endpoint in sendPeerMessage2.
        final MessageGiftDefalDialog messageGiftDefalDialog = new MessageGiftDefalDialog(this, smallHomeId);
        messageGiftDefalDialog.setCancelable(true);
        messageGiftDefalDialog.setOnOffDialogListener(new MessageGiftDefalDialog.PayDialogListener() {
            @Override
            public void sendGift(String id, int num, String url, String content, int chooseIndex) {
                RtmMessage message = mRtmClient.createMessage();
                sendPeerMessage2(message, 4, id, num, url, content, chooseIndex);
                messageGiftDefalDialog.dismiss();
            }

            @Override
            public void paySuccess() {

            }

            @Override
            public void payFile() {

            }
        });
        showDialogStateLoss(messageGiftDefalDialog, "gotoGetshowEndlDialog");
    }

    //进入房间
    private void httpCreatToken (String homeid)
    {
        // Asks the server for a room token first. Errno 0 goes on to onClickJoinPlay, errno 400
        // shows a fixed removed-from-room toast, and any other errno shows the server message.
        JsonObject object = new JsonObject();
        object.addProperty("homeId", homeid);
        String content = object.toString();
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        final Single<HomeCreatToken> single = RemoteRepository.getInstance().getApi().creatToken(body).map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeCreatToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeCreatToken bean) {
                        if (bean.getErrno() == 0) {
                            onClickJoinPlay(homeid);
                        } else if (bean.getErrno() == 400) {
                            Toast.makeText(MessageActivity.this, "您已被移出房间", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MessageActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Sends the given text as-is, not as JSON, straight to userId over RTM with default options.
     * The result is only logged, so a failed send has no effect on the screen.
     */
    public void cairenMessage (String userId, String content)
    {
        final RtmMessage message = mRtmClient.createMessage();
        message.setText(content);
        SendMessageOptions options = new SendMessageOptions();
        mRtmClient.sendMessageToPeer(userId, message, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e("cairenMessage", "成功");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("cairenMessage", "失败");
            }
        });

    }

    /**
     * 进入语聊房方法
     */
    public void onClickJoinPlay (String homeId)
    {
        try {

            // When the floating window is showing and FloatUtils.homeType is "3" or "5", the join
            // is refused with a toast. Exceptions from this check are ignored and the join goes
            // on.
            boolean appFloatIsShow = EasyFloat.appFloatIsShow();
            if (appFloatIsShow){
                if (FloatUtils.homeType.equals("3")||FloatUtils.homeType.equals("5")){
                    Toast.makeText(this,"您当前正在主持,下麦前无法进入其他房间",Toast.LENGTH_SHORT).show();
                    return;
                }
            }

        }catch (Exception ee){

        }
        // PlayChatRoomActivity is checked before YuleChatRoomActivity, and only one of them is
        // handled. When the open room's isBroadcast is "1" the join is refused. Otherwise that
        // room's loadMaiwei, leavelChannel and relesePara run, in that order, before the new
        // room's info is fetched.
        if (PlayChatRoomActivity.playChatRoomActivity != null) {
            if (PlayChatRoomActivity.playChatRoomActivity.isBroadcast.equals("1")) {
                Toast.makeText(this, "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
            } else {
                PlayChatRoomActivity.playChatRoomActivity.loadMaiwei();
                PlayChatRoomActivity.playChatRoomActivity.leavelChannel();
                PlayChatRoomActivity.playChatRoomActivity.relesePara();
                httpHomeInfo(homeId);
            }
        } else if (YuleChatRoomActivity.yuleChatRoomActivity != null) {
            if (YuleChatRoomActivity.yuleChatRoomActivity.isBroadcast.equals("1")) {
                Toast.makeText(this, "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
            } else {
                YuleChatRoomActivity.yuleChatRoomActivity.loadMaiwei();
                YuleChatRoomActivity.yuleChatRoomActivity.leavelChannel();
                YuleChatRoomActivity.yuleChatRoomActivity.relesePara();
                httpHomeInfo(homeId);
            }
        } else {
            httpHomeInfo(homeId);
        }
    }

    //进入房间
    private void httpHomeInfo (String userHomeId)
    {
        // An empty or null room id does nothing, so no request is made.
        if (TextUtils.isEmpty(userHomeId)) {
            return;
        }
        Single<HomeInfoBean> info = RemoteRepository.getInstance().getApi().getHomeInfoNew(userHomeId).map(new MyFunction<>());
        info.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeInfoBean bean) {
                        if (bean.getErrno() == 0) {
                            // The current RTC channel is left before the next room screen starts.
                            // A homeCate of "3" opens PlayChatRoomActivity and every other value
                            // opens YuleChatRoomActivity. The floating window is then dismissed
                            // and this chat closes.
                            String isBroadcast = bean.getData().getAppUserHome().getHomeCate();
                            ((App) App.getContext()).getRtcManager().leavelRtcChannel();
                            if (isBroadcast.equals("3")) {
                                Intent intent = new Intent(MessageActivity.this, PlayChatRoomActivity.class);
                                intent.putExtra("homeId", userHomeId + "");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MessageActivity.this, YuleChatRoomActivity.class);
                                intent.putExtra("homeId", userHomeId + "");
                                startActivity(intent);
                            }
                            EasyFloat.dismissAppFloat();
                            finish();
                        } else {
                            Toast.makeText(MessageActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //删除单挑消息
    private void httpDeletedById (MessageBean message)
    {
        // Deletes by the "id" field of the row's JSON. A row whose text is not JSON throws here,
        // before any request is sent.
        String text = message.getMessage().getText();
        JSONObject object = JSON.parseObject(text);
        String msgId = object.getString("id");
        JsonObject object1 = new JsonObject();
        object1.addProperty("msgId", msgId);
        String content = object1.toString();
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        final Single<DefultNoResultBean> single = RemoteRepository.getInstance().getApi().deletedById(body);
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultNoResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The server's errmsg is shown whatever the result. The row is removed only on
                    // errno 0; List.remove drops the first element equal to it, and the adapter
                    // then redraws everything.
                    @Override
                    public void onSuccess(DefultNoResultBean bean) {
                        String errmsg = bean.getErrmsg();
                        Toast.makeText(MessageActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        if (bean.getErrno() == 0) {
                            mMessageBeanList.remove(message);
                            mMessageAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    //添加时间
    private List<MessageBean> addTimeItem (List<MessageBean> lists)
    {
        // Walks neighbouring pairs and parses each row's "sendTime" into a millisecond stamp
        // through TimeUtils.dateToStamp. The JSON parsing sits outside the try, so every row's
        // text must be JSON. A missing or unparseable sendTime is caught and just adds no row for
        // that pair.
        for (int i = 1; i < lists.size(); i++) {
            JSONObject object_1 = JSON.parseObject(lists.get(i - 1).getMessage().getText());
            JSONObject object_2 = JSON.parseObject(lists.get(i).getMessage().getText());
            String date_1 = object_1.getString("sendTime");
            String date_2 = object_2.getString("sendTime");
            try {
                String stamp_1 = TimeUtils.dateToStamp(date_1);
                String stamp_2 = TimeUtils.dateToStamp(date_2);
                long tim1 = Long.parseLong(stamp_1);
                long tim2 = Long.parseLong(stamp_2);
                // For example, two messages five minutes apart differ by 300000 ms, which is more
                // than 180000, so a row is inserted. It is built from the template JSON with
                // "content" replaced by the later message's sendTime string, and the template's
                // other fields are kept as they are.
                if (tim2 - tim1 > showTimeNumber) {
                    JSONObject object_3 = JSON.parseObject("{\"imgWidth\":\"0\",\"fuid\":461,\"imgHeight\":\"0\",\"id\":62016,\"type\":\"10\",\"content\":\"啊啊啊\",\"sendTime\":\"2021-04-27 20:04:41\"}");
                    object_3.put("content", date_2);
                    RtmMessage message3 = mRtmClient.createMessage();
                    message3.setText(object_3.toString());
                    lists.add(i, new MessageBean(mPeerId, message3, true));
                    // Inserting at i shifts the later message to i + 1. The extra increment skips
                    // past it, so the next comparison is between that message and its own
                    // successor, not the new time row.
                    i++;
                }
            } catch (Exception e) {

            }
        }
        return lists;

    }

    private List<MessageBean> addTimeItem (List<MessageBean> lists, MessageBean bean2)
    {
        // On an empty list nothing is compared and no time row is added. Otherwise the newest row
        // is compared with bean2, and the time row is appended at the end; the caller adds bean2
        // itself afterwards.
        if (lists.size() > 0) {
            JSONObject object_1 = JSON.parseObject(lists.get(lists.size() - 1).getMessage().getText());
            JSONObject object_2 = JSON.parseObject(bean2.getMessage().getText());
            String date_1 = object_1.getString("sendTime");
            String date_2 = object_2.getString("sendTime");
            try {
                String stamp_1 = TimeUtils.dateToStamp(date_1);
                String stamp_2 = TimeUtils.dateToStamp(date_2);
                long tim1 = Long.parseLong(stamp_1);
                long tim2 = Long.parseLong(stamp_2);
                if (tim2 - tim1 > showTimeNumber) {
                    JSONObject object_3 = JSON.parseObject("{\"imgWidth\":\"0\",\"fuid\":461,\"imgHeight\":\"0\",\"id\":62016,\"type\":\"10\",\"content\":\"啊啊啊\",\"sendTime\":\"2021-04-27 20:04:41\"}");
                    object_3.put("content", date_2);
                    RtmMessage message3 = mRtmClient.createMessage();
                    message3.setText(object_3.toString());
                    lists.add(new MessageBean(mPeerId, message3, true));
                }
            } catch (Exception e) {

            }
        }
        return lists;

    }

    // 订单信息
    private void httpCards ()
    {
        // Marks a fetch as in flight so the order callbacks do not start another one; success and
        // error both set isCard back to true.
        isCard = false;
        JsonObject object = new JsonObject();
        object.addProperty("receiverId", mUserId);
        String json = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        final Single<SkillMessageCardBean> single = RemoteRepository.getInstance().getApi().skilllMessageCards(body);
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SkillMessageCardBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SkillMessageCardBean bean) {
                        isCard = true;
                        String errmsg = bean.getErrmsg();

                        // One or more cards show the strip. With more than one, the next button is
                        // shown; with exactly one it is hidden; with zero the strip is hidden. A
                        // non-zero errno also hides the strip. rl_point goes back to 0 so the next
                        // button starts from the first card of the new data.
                        if (bean.getErrno() == 0) {
                            try {
                                skillMessageCardAdapter.setUsertype(bean.getData().getUserType());
                                ll_head.setVisibility(View.VISIBLE);
                                if (bean.getData().getBeans().size() > 1) {
                                    mNext.setVisibility(View.VISIBLE);
                                } else if (bean.getData().getBeans().size() == 0) {
                                    ll_head.setVisibility(View.GONE);
                                } else {
                                    mNext.setVisibility(View.GONE);
                                }
                                rl_point = 0;
                                skillMessageCardAdapter.setNewData(bean.getData().getBeans());
                            } catch (Exception ee) {

                            }
                        } else {
                            ll_head.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isCard = true;
                    }
                });
    }

    /**
     * Completes the order and shows a toast. Unlike cancel, accept and pay, it does not fetch the
     * cards again.
     */
    private void httpOderComplete (String orderNo)
    {
        JsonObject object = new JsonObject();
        object.addProperty("orderNo", orderNo);
        String json = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        final Single<DefultBean> single = RemoteRepository.getInstance().getApi().skillOderComplete(body).map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            ToastUtils.show("完成订单成功");
                        } else {
                            ToastUtils.show(defultBean.getErrmsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void httpSendGift ()
    {

    }

    /**
     * Sends a reminder for the order and reports the result in a toast; the card strip is left as
     * it is.
     */
    private void httpOderRemind (String orderId)
    {
        JsonObject object = new JsonObject();
        object.addProperty("orderNo", orderId);
        String json = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        final Single<DefultBean> single = RemoteRepository.getInstance().getApi().skillOderRemind(body).map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            ToastUtils.show("提醒接单成功");
                        } else {
                            ToastUtils.show(defultBean.getErrmsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * The dialog's listener gets a boolean; only true shows the paid toast and fetches the cards
     * again, and only when no card fetch is already running.
     */
    private void showNewDialog (String orderId)
    {
        OderPayOtherDialog oderPayOtherDialog = new OderPayOtherDialog(orderId);
        oderPayOtherDialog.setListener(b -> {
            if (b) {
                ToastUtils.show("支付成功");
                if (isCard) {
                    httpCards();
                }
            }
        });
        oderPayOtherDialog.setCancelable(true);
        showDialogStateLoss(oderPayOtherDialog, "oderDialog");
    }

    /**
     * Sends cancelType 1, the card's user type and the local id from preferences, which becomes
     * "-1" when unset. On success the card strip is fetched again when no fetch is running, and
     * any exception while building the request is swallowed.
     */
    private void httpOderCancel (String oderId, int type)
    {
        try {
            String locationUserId = SharePreferencesUtil.get(App.getContext(), "locationUserId", -1).toString();
            JsonObject object = new JsonObject();
            object.addProperty("orderNo", oderId);
            object.addProperty("cancelType", 1);
            object.addProperty("cancelUserType", type);
            object.addProperty("cancelUserId", locationUserId);
            object.addProperty("remark", "已取消");
            String json = object.toString();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            final Single<DefultBean> single = RemoteRepository.getInstance().getApi().skillOderCancel(body).map(new MyFunction<>());
            single.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<DefultBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(DefultBean defultBean) {
                            if (defultBean.getErrno() == 0) {
                                ToastUtils.show("订单已经被取消");
                                if (isCard) {
                                    httpCards();
                                }
                            } else {
                                ToastUtils.show(defultBean.getErrmsg());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } catch (Exception ee) {

        }
    }

    /**
     * Fetches details for the id and opens OderHomePayDialog with them and mUserId. When the
     * dialog's listener fires, the cards are fetched again; a non-zero errno only shows the server
     * message.
     */
    private void httpDetail (String seniorityId)
    {
        JsonObject object = new JsonObject();
        object.addProperty("seniorityId", seniorityId);
        String json = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        final Single<SkillMineSeniorityDetailBean> single = RemoteRepository.getInstance().getApi().skillMineSeniorityDetail(body).map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SkillMineSeniorityDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SkillMineSeniorityDetailBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            OderHomePayDialog oderPayOtherDialog = new OderHomePayDialog(defultBean.getData(), mUserId);
                            oderPayOtherDialog.setListener(() -> {
                                if (isCard) {
                                    httpCards();
                                }
                                return null;
                            });
                            oderPayOtherDialog.setCancelable(true);
                            showDialogStateLoss(oderPayOtherDialog, "oderDialog");
                        } else {
                            ToastUtils.show(defultBean.getErrmsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Accepts the order. On success it shows a toast and fetches the cards again when no fetch is
     * running; otherwise it shows the server message.
     */
    private void httpOderAccetpt (String oderId)
    {
        JsonObject object = new JsonObject();
        object.addProperty("orderNo", oderId);
        String json = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        final Single<DefultBean> single = RemoteRepository.getInstance().getApi().skillOderYes(body).map(new MyFunction<>());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            ToastUtils.show("陪玩同意接单");
                            if (isCard) {
                                httpCards();
                            }
                        } else {
                            ToastUtils.show(defultBean.getErrmsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }
}
