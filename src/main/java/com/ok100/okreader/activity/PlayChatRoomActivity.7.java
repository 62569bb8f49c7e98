package com.ok100.okreader.activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.ok100.message.ChatManager;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.RtcManager;
import com.ok100.okreader.adapter.ChatListNewAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.dialog.GetOfferBagPersonNewDialog;
import com.ok100.okreader.dialog.NameGiftDialog;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.RoleDotBean;
import com.ok100.okreader.model.bean.my.RtmTokenBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMemberCount;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

/**
 * Voice chat room screen. It joins the RTC audio channel and the RTM message channel for homeId,
 * loads room and seat data, and relays room state changes over the channel.
 */
public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    private String TAG = "PlayChatRoomActivity";
    private String userid = "";
    private String homeName = "";
    public String homeId = "";
    public String chatRoomTitleBgUrl = "";
    public boolean isAcitvity = true;

    @BindView(R.id.iv_all)
    ImageView iv_all;

    @BindView(R.id.tv_zhubo_name_up)
    TextView tvZhuboNameUp;

    @BindView(R.id.tv_channel_number)
    TextView tvChannelNumber;

    @BindView(R.id.viewpager_biaoqing)
    ViewPager viewpager_biaoqing;

    @BindView(R.id.iv_homecate_logo)
    ImageView ivHomecateLogo;

    @BindView(R.id.tv_home_id)
    TextView tvHomeId;

    @BindView(R.id.imageview7)
    ImageView imageview7;

    public static boolean isJingyin = false;

    private RtmClient mRtmClient;
    private RtmChannel mRtmChannel;
    private ChatManager mChatManager;
    ChatListNewAdapter chatListAdapter;
    RoleDotBean roleDot;
    public String gameListValue;
    private RtcEngine mRtcEngine;
    private RtcManager mRtcManager;

    /**
     * The default is 4 until httpHomeInfo replaces it with the room's getHomeMicNum.
     */
    private int maiweiNumber = 4; //有几麦位
    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList; //连麦list

    HomeInfoBean.DataBean homeAllInfoBean;
    String homeMicStatus;
    String homeIsMicOpen;

    public void showGiftDialogSendUser(String content, int userId, String userName, String userLogo) {
        // The stored own id defaults to 0 when absent. A target id equal to the stored one is
        // rejected, so no gift can be sent to oneself.
        int userIdSelf = (int) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        if (userIdSelf == userId) {
            Toast.makeText(this, "不能给自己送礼物", Toast.LENGTH_SHORT).show();
            return;
        }
        GetOfferBagPersonNewDialog cityDialog = new GetOfferBagPersonNewDialog(PlayChatRoomActivity.this, content);
        cityDialog.setCancelable(true);
        cityDialog.setUser(true);
        // This is a one-entry list built just for this dialog, so the gift target is this single
        // user. The local name hides the field of the same name.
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
                // The dialog gets this activity's homeId. The homeName parameter hides the field
                // of the same name.
                NameGiftDialog cityDialog = new NameGiftDialog(PlayChatRoomActivity.this, PlayChatRoomActivity.this.homeId, homeName, giftNumber, homeLogo);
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

    ArrayList<RtmAttribute> rtmAttributeList;

    /**
     * 发送频道消息
     *
     * @param content
     */
    public void sendChannelMessage(final String content) {

        // Without a client nothing is sent. Messages go out with historical messaging enabled.
        if (mRtmClient == null) {
            return;
        }
        RtmMessage message = mRtmClient.createMessage();
        message.setText(content);

        SendMessageOptions options = new SendMessageOptions();
        // With historical messaging enabled, the message can also be read later from the channel's
        // stored history.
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
        RtmMessage message = mRtmClient.createMessage();
        message.setText(content);

        SendMessageOptions options = new SendMessageOptions();
        // Offline messaging lets the peer receive the message after coming online. The result
        // callbacks ignore both success and failure.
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
        try {
            // The ViewPager is moved to page 0 before the keyboard opens. Any failure doing so is
            // ignored so the keyboard still opens.
            viewpager_biaoqing.setCurrentItem(0);
        } catch (Exception e) {
        }

        edittext.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the soft keyboard without forcing it, so the system may decline
        // to show it.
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
                        // Only errno 0 is treated as success. Any other value shows the server's
                        // errmsg and joins nothing.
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
                            Toast.makeText(PlayChatRoomActivity.this, message,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void createChancel() {
        if (mRtcEngine != null) {
            // isJingyin is static, so the mute choice carries over to the next instance of this
            // activity. Remote audio is muted before the channel listeners are set up.
            mRtcEngine.muteAllRemoteAudioStreams(isJingyin);
        }
        setJinyanImage();
        try {
            // createChancel must run before mRtmJoinChannel, because this line is what assigns
            // mRtmChannel. Any RuntimeException from creating the channel or registering the
            // listener is only logged, which leaves mRtmChannel with its previous value.
            mRtmChannel = mChatManager.createHomeChannel(homeId, new MyRtmChannelListener());
            mChatManager.registerListener(new ChatManager.SendChannelSenListener() {
                @Override
                public void SendMessage(String message) {
                    // The message is matched by substring. Each branch rebroadcasts it to the
                    // channel, reports the room state through httpUpRoomInfo, adds a local
                    // "LIANMAI" entry to the chat list, and updates homeMicStatus or
                    // homeIsMicOpen.
                    if (message.contains("开启了禁言")) {
                        sendChannelMessage(message);
                        httpUpRoomInfo("1", "");
                        CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                        dataBean.setContent("开启了禁言");
                        dataBean.setMessageType("LIANMAI");
                        // Requires userid to hold a numeric id, which httpHomeInfo sets. Otherwise
                        // parseInt throws inside this callback, outside the surrounding try.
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

    private CountDownTimer timer;

    private void mRtmJoinChannel(boolean isshowName) {
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.e(TAG, "Successfully joins the channel!");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("channel=======", "1");
                        // The join result arrives asynchronously and may come after the activity
                        // is gone. isAcitvity being false skips all UI and network follow-up.
                        if (!isAcitvity) {
                            return;
                        }
                        setCallVadio();
                        if (isshowName) {
                            // timer must already be created when the join succeeds. Only the first
                            // join path, where isshowName is true, starts it and loads the
                            // members, icons and recent messages. The other path only posts the
                            // "欢迎" message.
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
                // Error code 6 is treated like a successful join, with one extra step first: the
                // local user attributes are published through setClientArr.
                if (errorInfo.getErrorCode() == 6) {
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

    private void setClientArr() {
        String locationUserName = (String) SharePreferencesUtil.get(App.getContext(), "locationUserName", ""); //昵称
        String locationUserHead = (String) SharePreferencesUtil.get(App.getContext(), "locationUserHead", ""); //头像
        String userLever = (String) SharePreferencesUtil.get(App.getContext(), "locationUserLever", ""); //等级
        String userLeverImage = (String) SharePreferencesUtil.get(App.getContext(), "userLeverImage", "");
        RtmAttribute attribute2 = new RtmAttribute();
        // The first attribute uses the nickname itself as its key and the avatar as its value. The
        // five fixed keys after it carry the same profile data under stable names.
        attribute2.setKey(locationUserName);
        attribute2.setValue(locationUserHead);
        // The attributes are added to rtmAttributeList, and the whole list is then sent as the
        // local user attributes.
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
        // "guest" is always published as "0" from here.
        rtmAttribute1d.setKey("guest");
        rtmAttribute1d.setValue("0");

        rtmAttributeList.add(rtmAttribute1e);
        rtmAttributeList.add(locationUserHeade);
        rtmAttributeList.add(rtmAttributee);
        rtmAttributeList.add(rtmAttributeef);
        rtmAttributeList.add(rtmAttribute1d);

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
        // There is no request without a room id.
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


                        // Any exception here, for example a null in the getData() chains, is
                        // swallowed. The UI updates stop at that point with no message.
                        try {
                            if (homeDetailInfoBean.getErrno() == 0) {
                                // The response can arrive after the activity has finished, so no
                                // views are touched in that case.
                                if (!isAcitvity) {
                                    return;
                                }

                                setHeadRank(homeDetailInfoBean.getData().getAppUserRecordSorts(), homeDetailInfoBean.getData().getAppUser().getGiftTotal());
                                String isAppUserCollect = homeDetailInfoBean.getData().getAppUserHome().getIsSendOrder();
                                if (imageview7 != null) {
                                    if (isAppUserCollect.equals("1")) {
                                        imageview7.setVisibility(View.VISIBLE);
                                    } else {
                                        imageview7.setVisibility(View.GONE);
                                    }
                                }


                                homeDetailInfoBean.getData().getAppUserHome().getHomeIsMic();//麦克风状态
                                homeMicStatus = homeDetailInfoBean.getData().getAppUserHome().getHomeMicStatus();
                                homeIsMicOpen = homeDetailInfoBean.getData().getAppUserHome().getHomeIsMicOpen();

                                // userid is taken from the room's app user. It later becomes the
                                // id of the local chat entries created for mute and mic messages.
                                userid = "" + homeDetailInfoBean.getData().getAppUser().getId();

                                roleDot = homeDetailInfoBean.getData().getRoleDot();
                                boolean isAdmin = false;
                                if (roleDot != null) {
                                    isAdmin = roleDot.getRole() == 1 || roleDot.getRole() == 3;
                                }
                                setCheduiAdapterState();

                                homeName = homeDetailInfoBean.getData().getAppUserHome().getHomeName();
                                // homeId is overwritten with the server's value here. The
                                // follow-up requests below, such as httpGetMicList, use it.
                                homeId = "" + homeDetailInfoBean.getData().getAppUserHome().getHomeId();

                                gameListValue = "" + homeDetailInfoBean.getData().getAppUserHome().getGameListValue();
                                chatRoomTitleBgUrl =
                                        "" + homeDetailInfoBean.getData().getAppUserHome().getHomePic();
                                tvHomeId.setText("ID " + homeDetailInfoBean.getData().getAppUserHome().getHomeIdName());
                                homeAllInfoBean = homeDetailInfoBean.getData();
                                maiweiNumber = homeDetailInfoBean.getData().getAppUserHome().getHomeMicNum();//有几麦位

                                // This appends one empty seat entry per mic slot to
                                // lianmaiCommitPeopleList. For example, a homeMicNum of 8 adds 8
                                // blank entries. Index 0 is then filled below.
                                for (int i = 0; i < maiweiNumber; i++) {
                                    ApplyGetMicsBean.DataBean.ListBean listLianmaiBean = new ApplyGetMicsBean.DataBean.ListBean();
                                    lianmaiCommitPeopleList.add(listLianmaiBean);
                                }
                                // Seat 0 is given the room's app user unless getHomeIsOnline is
                                // "0". With zero mic slots the list stays empty and nothing is
                                // filled.
                                if (lianmaiCommitPeopleList.size() > 0 && !homeAllInfoBean.getAppUserHome().getHomeIsOnline().equals("0")) {
                                    lianmaiCommitPeopleList.get(0).setUserId(homeAllInfoBean.getAppUser().getId());
                                    lianmaiCommitPeopleList.get(0).setUserName(homeAllInfoBean.getAppUser().getUserName());
                                    lianmaiCommitPeopleList.get(0).setUserLogo(homeAllInfoBean.getAppUser().getUserLogo());
                                    lianmaiCommitPeopleList.get(0).setAppAttireUserListDto(homeAllInfoBean.getAppUser().getAppAttireUserListDto());
                                }
                                httpGetMicList(true);
                                httpGetRanks();
                                httpGetRanksList();
                                httpGuardInfo(1);
                                httpHomeGuardInfo();

                                homeDetailInfoBean.getData().getAppUser().getUserName();
                                homeDetailInfoBean.getData().getAppUser().getUserLogo();
                                if (homeDetailInfoBean.getData().getAppUserHome() != null) {
                                    Glide.with(PlayChatRoomActivity.this).load(homeDetailInfoBean.getData().getAppUserHome().getHomeCateLogo()).into(ivHomecateLogo);
                                }
                                tvZhuboNameUp.setText(homeDetailInfoBean.getData().getAppUserHome().getHomeName());
                                mRtcManager.setRtcHomeName(homeDetailInfoBean.getData().getAppUserHome().getHomeName());
                                tvZhuboNameUp.setSelected(true);
                                chatListAdapter.setZhuboUid("" + homeDetailInfoBean.getData().getAppUserHome().getUserId());
                                Glide.with(PlayChatRoomActivity.this).load(homeDetailInfoBean.getData().getAppUserHome().getHomeBgPic()).into(iv_all);
                                messageLengque();

                            } else {
                                Toast.makeText(PlayChatRoomActivity.this, homeDetailInfoBean.getErrmsg(),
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
                    // The result list is filtered by channel id, so only the count for the
                    // requested channel is shown, as for example "12人".
                    if (memberCounts.get(i).getChannelID().equals(channelList)) {
                        int number = memberCounts.get(i).getMemberCount();
                        // The SDK callback may arrive off the main thread, so the TextView update
                        // is posted to the UI thread. The null check covers a view that is no
                        // longer bound.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // tvChannelNumber may be null once the view is no longer bound, so
                                // the count is then dropped.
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
}
