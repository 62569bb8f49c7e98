/*
 * Wraps the Agora RTM client. init creates the client with a listener that passes connection and
 * peer events to the registered RtmClientListeners. When none are registered, that listener stores
 * peer messages in the pool instead. It also handles a few control texts itself, before or instead
 * of forwarding them. Channels made by createHomeChannel send their events through
 * MyRtmChannelListener to one MessageInterface, held in a static field shared by all instances. A
 * call-event listener keeps lianmaiPeopleList of pending incoming invitations and tells each
 * CallVadioListener about changes. init must run before any method that uses mRtmClient.
 */
package com.ok100.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.HomeMicListBean;
import com.ok100.okreader.bean.LianmaiPeopleBean;
import com.ok100.okreader.bean.WarningToastBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.RoleDotBean;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.myinterface.CallVadioListener;
import com.ok100.okreader.myinterface.MessageInterface;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.LoginRtmUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.ToastMainUtils;
import com.ok100.okreader.utils.UserIdUtils;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds one RTM client, plus the most recent channel and invitation, so callers reach them through
 * this object rather than creating their own.
 */
public class ChatManager {
    private static final String TAG = ChatManager.class.getSimpleName();
    private RtcEngine mRtcEngine ;
    private RtcManager mRtcManager;
    private Context mContext;
    private RtmClient mRtmClient;
    /**
     * Only the channel from the latest createHomeChannel call; an earlier channel is no longer
     * referenced here, and LoginOut releases only this one.
     */
    RtmChannel mRtmChannel;
    private SendMessageOptions mSendMsgOptions;
    private SendChannelSenListener sendChannelSenListener;
    /**
     * Receivers of peer and connection events; whether this list is empty decides if incoming peer
     * messages are delivered or stored offline.
     */
    private List<RtmClientListener> mListenerList = new ArrayList<>();
    /**
     * Buffer for peer messages that arrive while no listener is registered; callers drain it per
     * account with getAllOfflineMessages and removeAllOfflineMessages.
     */
    private RtmMessagePool mMessagePool = new RtmMessagePool();
    /**
     * Static so the static MyRtmChannelListener can read it; every ChatManager instance shares
     * this single value, and setting it anywhere replaces it for all channels.
     */
    private static MessageInterface messageInterface;
    //连麦相关
    private ArrayList<LianmaiPeopleBean> lianmaiPeopleList = new ArrayList<>();
    /**
     * Notified when an outgoing invitation is refused, when an invitation arrives, and when one
     * ends; null entries are skipped at each notification.
     */
    private ArrayList<CallVadioListener> callVadioListenerList = new ArrayList<>();

    /**
     * Always the most recent incoming invitation; each new one overwrites it, whatever its caller.
     */
    RemoteInvitation mRemoteInvitation;

    public ChatManager(Context context) {
        mContext = context;
    }

    public RtmChannel getmRtmChannel() {
        return mRtmChannel;
    }

    /**
     * Builds the RTM client from the app id resource, then installs the call-event listener; any
     * method that touches mRtmClient fails until this has run.
     */
    public void init() {
        String appId = mContext.getString(R.string.agora_app_id);
        try {
            mRtmClient = RtmClient.createInstance(mContext, appId, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    Log.e("aaaaaaaa","===="+state+"==="+reason);
                        for (RtmClientListener listener : mListenerList) {
                            listener.onConnectionStateChanged(state, reason);
                        }
                    // An aborted connection runs the full local logout after the listeners have
                    // been told, so listeners see the state change before the session data is
                    // cleared.
                    if (state == RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED){
                        LoginOut();
                    }

                }

                @Override
                public void onMessageReceived(final RtmMessage rtmMessage, final String peerId) {
                    Log.e("aaaaaa=","===="+rtmMessage.getText());
                    // With no listener registered, every peer text is pooled as is, so even the
                    // control texts below are not acted on until someone reads the pool.
                    if (mListenerList.isEmpty()) {
                        mMessagePool.insertOfflineMessage(rtmMessage, peerId);
                    }else if (rtmMessage.getText().equals("MESSAGE_CAIREN_TYPE")){
                        RtcManager mRtcManager =  ((App)App.getContext()).getRtcManager();
                        // The reply is sent only while the RTC engine is connected and a room id
                        // is set; otherwise the request is dropped without an answer.
                        if(mRtcManager.getRtcClient().getConnectionState() == Constants.CONNECTION_STATE_CONNECTED){
                            if (TextUtils.isEmpty(mRtcManager.getRtcHomeId())){
                                return;
                            }
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            // Profile fields come from preferences and fall back to 0 and empty
                            // strings when nothing is stored, for example after LoginOut has reset
                            // them.
                            Integer userId =  (Integer)SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                            String userNanme = (String)SharePreferencesUtil.get(App.getContext(), "locationUserName", "");
                            String userHead = (String)SharePreferencesUtil.get(App.getContext(), "locationUserHead", "");
                            dataBean.setUserId(userId);
                            dataBean.setUserName(userNanme);
                            dataBean.setUserLogo(userHead);
                            dataBean.setHomeId(mRtcManager.getRtcHomeId());
                            dataBean.setType(5);
                            dataBean.setCate("create_messsage_by_caiRen");
                            dataBean.setContentOne("我正在");
                            dataBean.setContentTow(mRtcManager.getRtcHomeName());
                            dataBean.setContentThree("，快来一起玩吧~");
                            dataBean.setMessageType("MESSAGE_CAIREN_TYPE");
                            dataBean.setContent(mRtcManager.getRtcHomeName());
                            dataBean.setText(mRtcManager.getRtcHomeName());
                            Gson gson = new Gson();
                            String messages = gson.toJson(dataBean);
                            // The JSON-encoded bean goes back only to the peer who asked.
                            cairenMessage(peerId,messages);
                        }
                        return;
                    }else if (rtmMessage.getText().contains("warning_toast")){
                        WarningToastBean warningToastBean =new  Gson().fromJson(rtmMessage.getText(),WarningToastBean.class);
                        ToastMainUtils.show(mContext,warningToastBean.getMessage());
                    }else if (rtmMessage.getText().contains("您已被主持移出麦位")) {
                        Log.e("1111", rtmMessage.getText());
                        // Switching to audience waits for the backend role check, but listeners
                        // receive the message right away. That happens whatever the check returns,
                        // since the check is asynchronous.
                        whenRoomManager(((App)App.getContext()).getRtcManager().getRtcHomeId(), peerId, () -> setAdu());
                        for (RtmClientListener listener : mListenerList) {
                            listener.onMessageReceived(rtmMessage, peerId);
                        }
                    }else if (rtmMessage.getText().contains("您已被主持下播")) {
                        Log.e("1111", rtmMessage.getText());
                        // Besides becoming an audience member, the floating-window mode moves to
                        // its non-speaking counterpart: "3" becomes "4" and "5" becomes "6", while
                        // any other value stays as it is.
                        whenRoomManager(((App)App.getContext()).getRtcManager().getRtcHomeId(), peerId, () -> {
                            setAdu();
                            if (FloatUtils.homeType.equals("3")) {
                                FloatUtils.homeType = "4";
                            } else if (FloatUtils.homeType.equals("5")) {
                                FloatUtils.homeType = "6";
                            }
                        });
                        for (RtmClientListener listener : mListenerList) {
                            listener.onMessageReceived(rtmMessage, peerId);
                        }
                    } else {
                        for (RtmClientListener listener : mListenerList) {
                            listener.onMessageReceived(rtmMessage, peerId);
                        }
                    }

                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {
                    // Image messages follow the same rule as text: pooled when no listener is
                    // registered, otherwise sent to each listener. They get no control handling.
                    if (mListenerList.isEmpty()) {
                        mMessagePool.insertOfflineMessage(rtmImageMessage, s);
                    } else {
                        for (final RtmClientListener listener : mListenerList) {
                            listener.onImageMessageReceivedFromPeer(rtmImageMessage, s);
                        }
                    }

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
                public void onTokenExpired() {

                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

                }

            });
        } catch (Exception e) {
            // Any failure to create the client is rethrown unchecked with its stack trace, so
            // startup stops rather than running without RTM.
            Log.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtm sdk init fatal error\n" + Log.getStackTraceString(e));
        }
        // Default options start with offline messaging in the SDK's default state;
        // enableOfflineMessage changes this shared instance, not the one cairenMessage uses.
        mSendMsgOptions = new SendMessageOptions();
        // Must follow createInstance because it reads mRtmClient's call manager.
        setCallVadio();
    }

    /**
     * Demotes the local RTC user to audience, caching the app's RtcManager and engine in the
     * fields as a side effect.
     */
    private void setAdu() {
        mRtcManager =  ((App)App.getContext()).getRtcManager();
        mRtcEngine = mRtcManager.getRtcClient();
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
    }

    /**
     * Runs deal once the backend says the peer is the owner or an admin (role 1 or 3) of the room
     * homeId, who alone send the host's notices; else deal is dropped.
     */
    public void whenRoomManager(String homeId, String peerId, Runnable deal) {
        // The role lookup runs on an io thread and the result is handled on the main thread, so
        // deal always runs on the main thread. A non-zero errno, a missing role, any role other
        // than 1 or 3, or a network error all end without calling deal.
        RemoteRepository.getInstance().getApi().userPageNew(homeId, peerId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserPageBean userPageBean) {
                        RoleDotBean role = userPageBean.getErrno() == 0 ? userPageBean.getData().getRoleDot() : null;
                        if (role != null && (role.getRole() == 1 || role.getRole() == 3)) {
                            deal.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public RtmClient getRtmClient() {
        return mRtmClient;
    }

    /**
     * Duplicates are not checked; a listener added twice receives every event twice until it is
     * removed twice.
     */
    public void registerListener(RtmClientListener listener) {
        mListenerList.add(listener);
    }

    public void unregisterListener(RtmClientListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * Applies only to sends that use getSendMessageOptions; cairenMessage builds its own options.
     */
    public void enableOfflineMessage(boolean enabled) {
        mSendMsgOptions.enableOfflineMessaging = enabled;
    }

    public boolean isOfflineMessageEnabled() {
        return mSendMsgOptions.enableOfflineMessaging;
    }

    public SendMessageOptions getSendMessageOptions() {
        return mSendMsgOptions;
    }

    /**
     * Delegates to the pool keyed by peer account; call removeAllOfflineMessages afterwards, or
     * the same messages are returned again.
     */
    public List<RtmMessage> getAllOfflineMessages(String account) {
        return mMessagePool.getAllOfflineMessages(account);
    }

    public void removeAllOfflineMessages(String account) {
        mMessagePool.removeAllOfflineMessages(account);
    }

    /**
     * Unlike the list-based overload, this keeps one listener only; a later call replaces the
     * earlier one.
     */
    public void registerListener(SendChannelSenListener sendChannelSenListener) {
        this.sendChannelSenListener = sendChannelSenListener;
    }

    public SendChannelSenListener getSendChannelSenListener() {
        return this.sendChannelSenListener;
    }


    public interface SendChannelSenListener {
        void SendMessage(String string);
    }

    public MessageInterface getMessageInterface() {
        return messageInterface;
    }

    /**
     * Writes the static field through this, so the change also affects channels created by any
     * other ChatManager.
     */
    public void setMessageInterface(MessageInterface messageInterface) {
        this.messageInterface = messageInterface;
    }

    /**
     * Only creates the channel and sets the receiver of its events; joining is left to the caller.
     * Calling it again replaces both the stored channel and the shared receiver.
     */
    public RtmChannel createHomeChannel(String channelId, MessageInterface mMessageInterface) {
        mRtmChannel = mRtmClient.createChannel(channelId, new MyRtmChannelListener());
        this.messageInterface = mMessageInterface;
        return mRtmChannel;
    }

    /**
     * Sends a text straight to one peer with fresh default options, so the offline-messaging flag
     * set on mSendMsgOptions does not apply. The outcome is only logged.
     */
    public  void cairenMessage(String peerId,String s) {
        RtmMessage message = mRtmClient.createMessage();
        message.setText(s);
        SendMessageOptions options = new SendMessageOptions();
        mRtmClient.sendMessageToPeer(peerId, message, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e("cairenMessage","成功");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("cairenMessage","失败");
            }
        });
    }

    /**
     * Static, so it keeps no link to a ChatManager and reads the shared messageInterface at each
     * event. Every callback drops its event while that field is null.
     */
    public static class MyRtmChannelListener implements RtmChannelListener {

        @Override
        public void onMemberCountUpdated(int memberCount) {
            if (messageInterface == null) {
                return;
            }
            messageInterface.onMemberCountUpdated(memberCount);
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributeList) {
            if (messageInterface == null) {
                return;
            }
            messageInterface.onAttributesUpdated(attributeList);
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
            if (messageInterface == null) {
                Log.e("message","messageInterface==null");
                return;
            }
            Log.e("messageInterface",messageInterface.toString());
            try {
                // Role changes from channel messages happen only while the app-level floating
                // window is shown; otherwise the message is just forwarded.
                if (EasyFloat.appFloatIsShow()) {
                    // A "user_up" message about another user stops any audio mixing and demotes
                    // this user to audience. It does so only in float mode "3" or "5", which
                    // become "4" or "6". A message about oneself changes nothing.
                    if (message.getText().contains("user_up")) {
                        Gson gson = new Gson();
                        HomeInfoBean.DataBean dataBean = gson.fromJson(message.getText(), new TypeToken<HomeInfoBean.DataBean>() {
                        }.getType());
                        if (!UserIdUtils.isMyself("" + dataBean.getAppUser().getId())) {
                            if (FloatUtils.homeType.equals("3") || FloatUtils.homeType.equals("5")) {
                                RtcEngine mRtcEngine = ((App) App.getContext()).getRtcManager().getRtcClient();
                                mRtcEngine.stopAudioMixing();
                                mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                                if (FloatUtils.homeType.equals("3")) {
                                    FloatUtils.homeType = "4";
                                } else if (FloatUtils.homeType.equals("5")) {
                                    FloatUtils.homeType = "6";
                                }
                            }
                        }
                    } else if (message.getText().contains("home_mic_list")) {
                        // A mic-list update demotes this user to audience unless their id appears
                        // among the listed mic holders; an empty list therefore always demotes.
                        HomeMicListBean dataMicBean = new Gson().fromJson(message.getText(), HomeMicListBean.class);
                        List<ApplyGetMicsBean.DataBean.ListBean> applyGetMicsBeans = dataMicBean.getAppMics();
                        boolean isListentMicPerson = false;
                        for (int i = 0; i < applyGetMicsBeans.size(); i++) {
                            if (UserIdUtils.isMyself("" + applyGetMicsBeans.get(i).getUserId())) {
                                isListentMicPerson = true;
                            }
                        }
                        if (!isListentMicPerson) {
                            ((App) App.getContext()).getRtcManager().getRtcClient().setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                        }
                    }
                }
            }catch (Exception e){}
            Log.e("message",message.getText());
            messageInterface.onMessageReceived(message, fromMember);
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {
            if (messageInterface == null) {
                return;
            }
            messageInterface.onImageMessageReceived(rtmImageMessage, rtmChannelMember);
        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {
            if (messageInterface == null) {
                return;
            }
            messageInterface.onFileMessageReceived(rtmFileMessage, rtmChannelMember);
        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {
            if (messageInterface == null) {
                return;
            }
            messageInterface.onMemberJoined(member);
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
            if (messageInterface == null) {
                return;
            }
            messageInterface.onMemberLeft(member);
        }
    }

    /**
     * Releases the current channel and leaves the RTC channel when one exists. Failures there are
     * ignored so that the local reset below always runs.
     */
    public void LoginOut() {
        try{
            ((App) App.getContext()).getOkChatManager().IORset();
            if (getmRtmChannel() != null) {
                getmRtmChannel().release();
                ((App) App.getContext()).getRtcManager().leavelRtcChannel();

            }
        }catch (Exception e){

        }

        // Clears the static references to both chat room screens.
        PlayChatRoomActivity.playChatRoomActivity = null;
        YuleChatRoomActivity.yuleChatRoomActivity = null;
        // Stored profile and tokens go back to the defaults that the peer-request handler falls
        // back to when reading them.
        SharePreferencesUtil.put(App.getContext(), "locationUserId", 0);
        SharePreferencesUtil.put(App.getContext(), "locationUserName", "");
        SharePreferencesUtil.put(App.getContext(), "locationUserHead", "");
        SharePreferencesUtil.put(App.getContext(), "locationUserBalance", 0);
        SharePreferencesUtil.put(App.getContext(), "accessSignToken", "");
        SharePreferencesUtil.put(App.getContext(), "accessToken", "");
        SharePreferencesUtil.put(App.getContext(), "locationUserTouxiang", "");
        SharePreferencesUtil.put(App.getContext(), "isLogin", "1");
        // Marks the RTM login as not succeeded.
        LoginRtmUtil.remIsSuccess = false;
    }

    /**
     * Returns the live list itself, so callers see later changes made by the invitation handlers
     * and can change it too.
     */
    public ArrayList<LianmaiPeopleBean> getCallPeopleNumber(){

        return lianmaiPeopleList;
    }

    public void addCallVadioListener(CallVadioListener vadio){
        callVadioListenerList.add(vadio);
    }
    public void removeCallVadioListener(CallVadioListener vadio){
        try {
            callVadioListenerList.remove(vadio);
        }catch (Exception e){

        }

    }
    /**
     * Installs the call-event listener on the client's call manager. Of the outgoing-invitation
     * events, only refusal reaches listeners. Incoming invitations feed lianmaiPeopleList, and
     * their end removes the entry again.
     */
    public void setCallVadio() {
        mRtmClient.getRtmCallManager().setEventListener(new RtmCallEventListener() {
            @Override
            public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
                //连麦
                Log.e("chatRoom","onLocalInvitationReceivedByPeer");
            }

            @Override
            public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {
                //连麦
                Log.e("chatRoom","onLocalInvitationAccepted");
            }

            @Override
            public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {
                //连麦
                Log.e("chatRoom","onLocalInvitationRefused");
                // Index loop with a null check, so null entries in the list are skipped.
                for(int i=0;i<callVadioListenerList.size();i++){
                    if( callVadioListenerList.get(i) != null){
                         callVadioListenerList.get(i).bocastRefused(localInvitation);
                    }
                }
            }

            @Override
            public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
                //连麦
                Log.e("chatRoom","onLocalInvitationCanceled");
            }

            @Override
            public void onLocalInvitationFailure(LocalInvitation localInvitation, int i) {
                //连麦
                Log.e("chatRoom","onLocalInvitationFailure");
            }

            @Override
            public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
                Log.e("chatRoom","onRemoteInvitationReceived——qq");
                //连麦
                String  callerChennelId = remoteInvitation.getCallerId();
                Log.e("chatRoom","onRemoteInvitationReceived-v1"+callerChennelId);
                // Stored before the client check, so the latest invitation is kept even when the
                // method returns early.
                mRemoteInvitation = remoteInvitation;
                if(mRtmClient == null){
                    return;
                }
                Log.e("chatRoom","onRemoteInvitationReceived-v");
                Log.e("chatRoom","onRemoteInvitationReceived——a");
                // Caller attributes are fetched asynchronously; the entry is added or replaced
                // only when this lookup succeeds.
                mRtmClient.getUserAttributes(""+callerChennelId, new ResultCallback<List<RtmAttribute>>() {
                    @Override
                    public void onSuccess(List<RtmAttribute> rtmAttributes) {
                        Log.e("chatRoom","onRemoteInvitationReceived——c");
                        // A caller with no attributes is never recorded, although listeners were
                        // still told of the call.
                        if(rtmAttributes != null && rtmAttributes.size() >0){
                            Log.e("chatRoom","onRemoteInvitationReceived——b");
                            boolean isHave = false;
                            // An entry with the same caller id is replaced by a new bean, so a
                            // repeated invitation from one caller keeps a single entry instead of
                            // a second one.
                            for(int i = 0;i<lianmaiPeopleList.size();i++){
                                Log.e("chatRoom","onRemoteInvitationReceived——d");
                                if(lianmaiPeopleList.get(i).getmRemoteInvitation() != null && lianmaiPeopleList.get(i).getmRemoteInvitation().getCallerId().equals(remoteInvitation.getCallerId())){
                                    isHave = true;
                                    LianmaiPeopleBean lianmaiPeopleBean = new LianmaiPeopleBean();
                                    lianmaiPeopleBean.setmRemoteInvitation(remoteInvitation);
                                    lianmaiPeopleBean.setRtmAttributeList(rtmAttributes);
                                    lianmaiPeopleList.set(i,lianmaiPeopleBean);
                                }
                            }
                            if(isHave ==false){
                                LianmaiPeopleBean lianmaiPeopleBean = new LianmaiPeopleBean();
                                lianmaiPeopleBean.setmRemoteInvitation(remoteInvitation);
                                lianmaiPeopleBean.setRtmAttributeList(rtmAttributes);
                                lianmaiPeopleList.add(lianmaiPeopleBean);
                            }
                        }

                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        Log.e("setLocalUserAttributes", errorInfo.getErrorDescription());
                    }
                });
                // Listeners hear of the call as soon as it arrives, before the attribute lookup
                // finishes, so the list may not hold this caller yet when callReceived runs.
                for(int i=0;i<callVadioListenerList.size();i++){
                    if( callVadioListenerList.get(i) != null){
                        callVadioListenerList.get(i).callReceived(callerChennelId);
                    }
                }
            }

            @Override
            public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
                //连麦
            }

            @Override
            public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
                //连麦
                Log.e("chatRoom","onRemoteInvitationRefused");
              // Refused, canceled and failed invitations all end the same way, removing the
              // caller's entry and notifying listeners.
              clearLianmaiPeopleList(remoteInvitation);
            }

            @Override
            public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
                //连麦
                Log.e("chatRoom","onRemoteInvitationCanceled");
                clearLianmaiPeopleList(remoteInvitation);

            }

            @Override
            public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int i) {
                //连麦
                Log.e("chatRoom","onRemoteInvitationFailure");
                clearLianmaiPeopleList(remoteInvitation);
            }
        });
    }

    /**
     * Removes entries whose invitation has the same caller id, then asks every non-null listener
     * to refresh its count, even when nothing matched.
     */
    public void clearLianmaiPeopleList(RemoteInvitation remoteInvitation) {
        for (int i = 0; i < lianmaiPeopleList.size(); i++) {
            if (lianmaiPeopleList.get(i).getmRemoteInvitation() != null && lianmaiPeopleList.get(i).getmRemoteInvitation().getCallerId().equals(remoteInvitation.getCallerId())) {
                lianmaiPeopleList.remove(i);
            }
        }
        for (int j = 0; j < callVadioListenerList.size(); j++) {
            if (callVadioListenerList.get(j) != null) {
                callVadioListenerList.get(j).notifyCallVadioNumber();
            }
        }
    }
}
