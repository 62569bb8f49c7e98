package com.ok100.okreader.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChatListNewAdapter;
import com.ok100.okreader.adapter.PlayLianmaiMineListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.CheduiUserListBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.HomeMicListBean;
import com.ok100.okreader.bean.PayBagMsgBean;
import com.ok100.okreader.bean.PayKtMsgBean;
import com.ok100.okreader.bean.PayOpenBagMsgBean;
import com.ok100.okreader.bean.PayOpenKtMsgBean;
import com.ok100.okreader.bean.SVGABean;
import com.ok100.okreader.model.bean.my.AllHomeGiftBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DeleteMessageJsonBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.LiwuOptionBean;
import com.ok100.okreader.model.bean.my.UserloadBean;
import com.ok100.okreader.myinterface.MessageInterface;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.SharePreferencesUtil;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Chat room screen. The RTM channel listener below parses incoming messages
 * and updates the chat list, rankings, mic seats, gifts and home info.
 */
public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter>
        implements BookShelfContract.View {
    /**
     * userId
     */
    private String userid = "";
    /**
     * 房间号name
     */
    private String homeName = "";
    /**
     * 房间号ID
     */
    public String homeId = "";

    @BindView(R.id.tv_zhubo_name_up)
    TextView tvZhuboNameUp;
    @BindView(R.id.tv_home_id)
    TextView tvHomeId;
    @BindView(R.id.ll_bottom_edit)
    LinearLayout llBottomEdit;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @BindView(R.id.imageview7)
    ImageView imageview7;
    @BindView(R.id.iv_homecate_logo)
    ImageView ivHomecateLogo;

    /**
     * 麦位个数
     */
    private int maiweiNumber = 4;
    public boolean isAcitvity = true;
    private HashMap<String, Integer> userLevelMap;
    private List<PayKtMsgBean.GiftOpenBean> ktlist;

    public String homeCate;
    public String gameListValue;
    HomeInfoBean.DataBean homeAllInfoBean;

    /**
     * 弹幕adapter
     */
    ChatListNewAdapter chatListAdapter;

    private RtcEngine mRtcEngine;
    private RtmClient mRtmClient;
    PlayLianmaiMineListAdapter playLianmaiListAdapter;
    String ranksTitle;
    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList;
    String homeMicStatus;
    String homeIsMicOpen;
    public String isBroadcast;
    public String myCheduiId;
    String loactionxx;
    public boolean isNowXiaodui;
    private FloatUtils.PlayerListener playerListener;

    public class MyRtmChannelListener implements MessageInterface {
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
                byte[] data = rtmMessage.getRawMessage();
                ByteArrayInputStream bi = new ByteArrayInputStream(data);
                try {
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
                String text = rtmMessage.getText();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("texttexttext", text);
                        if (!isAcitvity) {
                            return;
                        }
                        if (text.contains("home_mic_list_create_ranks")) {//创建
                            CheduiUserListBean cheduiUserListBean = JSON.parseObject(text, CheduiUserListBean.class);
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            dataBean.setCheduiUserListBean(cheduiUserListBean);
                            dataBean.setMessageType("CREATE_RANKS");
                            refulsChatList(dataBean);

                            httpGetRanks();// 请求自己的车队
                            httpGetRanksList(false);//请求车队列表
                        } else if (text.contains("home_mic_list_up_ranks")) {// 车队员加入
                            httpGetRanksList(false);//请求车队列表
                            Log.e("1111111", text);
                        } else if (text.contains("home_mic_list_down_ranks")) {// 车队员删除
                            httpGetRanksList(false);//请求车队列表
                            Log.e("1111111", text);

                        } else if (text.contains("app_user_home_bag_pay_detail")) {// 礼物空投
                            hideTvNewMessage();
                            CreateHomeMsgBean.DataBean dataBean = new CreateHomeMsgBean.DataBean();
                            dataBean.setMessageType("app_user_home_bag_pay_detail");
                            PayOpenBagMsgBean data = JSON.parseObject(text, PayOpenBagMsgBean.class);
                            dataBean.setUserId(data.getAppUserHomeBagPayDetail().getUserId());
                            dataBean.setName(data.getAppUserHomeBagPayDetail().getSendUserName() + "的" + data.getAppUserHomeBagPayDetail().getBagName());
                            dataBean.setUserName(data.getAppUserHomeBagPayDetail().getUserName());
                            dataBean.setContent(data.getAppUserHomeBagPayDetail().getGiftName());
                            refulsChatList(dataBean);
                        } else if (text.contains("app_user_home_bag_pay")) {// 礼物空投
                            hideTvNewMessage();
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
                            if (ktlist == null) {
                                ktlist = new ArrayList<>();
                            }
                            hideTvNewMessage();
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
                                FloatUtils.getInstance().getFloatKongtouInstance(PlayChatRoomActivity.this, data.getGiftOpen().getUserName() + "在  " + data.getGiftOpen().getHomeName() + "  召唤了 熊猫空投，点击领取吧", data.getGiftOpen().getHomeId(), isBroadcast, data.getHomeCate()).show();
                            }
                            dataBean.setUserId(data.getGiftOpen().getUserId());
                            dataBean.setUserName(data.getGiftOpen().getUserName());
                            dataBean.setContent(data.getGiftOpen().getGiftName());
                            refulsChatList(dataBean);
                        } else if (text.contains("home_mic_list_new_ranks")) {// 新建车队
                            CheduiUserListBean cheduiUserListBean2 = JSON.parseObject(text, CheduiUserListBean.class);
                            if (TextUtils.isEmpty(myCheduiId) || myCheduiId.equals("0")) {
                                httpGetHomeRanksByNews();
                                return;
                            }
                            if (myCheduiId.equals(cheduiUserListBean2.getRanks().getId() + "")) {
                                httpGetRanks();// 请求自己的车队
                            }
                            httpGetRanksList(false);
                        } else if (text.contains("home_mic_list_join_ranks")) {//他人加入
                            CheduiUserListBean cheduiUserListBean3 = JSON.parseObject(text, CheduiUserListBean.class);
                            if (TextUtils.isEmpty(myCheduiId) || myCheduiId.equals("0")) {
                                httpGetHomeRanksByNews();
                                return;
                            }
                            if (myCheduiId.equals(cheduiUserListBean3.getRanks().getId() + "")) {
                                httpGetRanks();// 请求自己的车队
                            }
                            httpGetRanksList(false);
                        } else if (text.contains("home_mic_list_disbanded_ranks")) {//解散
                            CheduiUserListBean cheduiUserListBean4 = JSON.parseObject(text, CheduiUserListBean.class);
                            if (TextUtils.isEmpty(myCheduiId) || myCheduiId.equals("0")) {
                                httpGetHomeRanksByNews();
                            } else {
                                if (myCheduiId.equals(cheduiUserListBean4.getRanks().getId() + "")) {
                                    httpGetRanks();
                                }
                            }
                            httpGetRanksList(false);
                        } else if (text.contains("home_mic_list_leave_ranks")) {//离队
                            CheduiUserListBean cheduiUserListBean5 = JSON.parseObject(text, CheduiUserListBean.class);
                            httpGetRanks();
                            httpGetRanksList(false);
                        } else if (text.contains("home_mic_list_start_ranks")) {//开车
                            CheduiUserListBean cheduiUserListBean6 = JSON.parseObject(text, CheduiUserListBean.class);
                            if (!myCheduiId.equals(cheduiUserListBean6.getRanks().getId() + "")) {//不是自己的车
                                httpGetHomeRanksByNews();
                            } else {
                                //是自己的车。判断是否在麦位上，没有就直接进，上了就下了再进去
                                Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                                loactionxx = "";
                                for (int i = 0; i < lianmaiCommitPeopleList.size(); i++) {
                                    if (lianmaiCommitPeopleList.get(i).getUserId() == locationUserId) {
                                        loactionxx = i + "";
                                    }
                                }
                                ranksTitle = cheduiUserListBean6.getRanks().getRanksTitle();
                                if (TextUtils.isEmpty(loactionxx)) {
                                    Intent intent = new Intent(PlayChatRoomActivity.this, CheduiChatroomActivity.class);
                                    intent.putExtra("chatName", homeAllInfoBean.getAppUserHome().getHomeName());
                                    intent.putExtra("chatRoomBgUrl", homeAllInfoBean.getAppUserHome().getHomeBgPic());
                                    intent.putExtra("chatRoomTitleBgUrl", homeAllInfoBean.getAppUserHome().getHomePic());
                                    intent.putExtra("chatNoticeTitle", homeAllInfoBean.getAppUserHome().getFeedBrief());
                                    intent.putExtra("chatNoticeContent", homeAllInfoBean.getAppUserHome().getHomeCate());
                                    intent.putExtra("homeCate", homeCate);
                                    intent.putExtra("isBroadcast", "1");
                                    intent.putExtra("ranksTitle", ranksTitle);
                                    intent.putExtra("homeId", homeId);
                                    intent.putExtra("cheduiId", cheduiUserListBean6.getRanks().getId() + "");
                                    startActivityForResult(intent, 1100);
                                    isNowXiaodui = true;
                                } else {
                                    new HttpGetTokenUtil(PlayChatRoomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                        @Override
                                        public void success(DefultBean defultBean) {
                                            httpDelMic(false, true, cheduiUserListBean6.getRanks().getId() + "", loactionxx);
                                        }

                                        @Override
                                        public void fail() {

                                        }
                                    }).httpGetToken();
                                }
                            }
                            httpGetRanksList(false);
                        } else if (text.contains("create_messsage_by_home")) {// 弹幕
                            hideTvNewMessage();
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
                                HomeMicListBean homeMicListBean = JSON.parseObject(text, HomeMicListBean.class);
                                List<ApplyGetMicsBean.DataBean.ListBean> listBeans = homeMicListBean.getAppMics();
                                noticyMicAdpter(listBeans);
                                switchBimaiState();
                            } catch (Exception e) {
                            }


                        } else if (text.startsWith("ALL_NO_SPEEK_CLOSE")) {// 开启禁言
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
                            AllHomeGiftBean allHomeGiftBean = JSON.parseObject(text, AllHomeGiftBean.class);
                            showAllHomeGiftView(allHomeGiftBean);
                        } else if (text.contains("ADU_SEND_GIFT")) {// 礼物特效
                            try {
                                LiwuOptionBean liwuOptionBean = JSON.parseObject(text, LiwuOptionBean.class);
                                String userIsSvga = (String) SharePreferencesUtil.get(App.getContext(), "userIsSvga", "");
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
                            if (playerListener != null) {
                                playerListener.stop();
                            }
                            UserloadBean userloadBean = JSON.parseObject(text, new TypeToken<UserloadBean>() {
                            }.getType());
                            homeAllInfoBean.getAppUserHome().setHomeIsOnline(userloadBean.getAppUserHome().getHomeIsOnline());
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
                            homeAllInfoBean = JSON.parseObject(text, new TypeToken<HomeInfoBean.DataBean>() {
                            }.getType());
                            if (homeAllInfoBean.getAppUserHome().getIsSendOrder().equals("1")) {
                                PlayChatRoomActivity.this.imageview7.setVisibility(View.VISIBLE);
                            } else {
                                PlayChatRoomActivity.this.imageview7.setVisibility(View.GONE);
                            }
                            userid = homeAllInfoBean.getAppUser().getId() + "";
                            Integer locationUserId = (Integer) SharePreferencesUtil.get(PlayChatRoomActivity.this, "locationUserId", 0);
                            if (userid.equals(locationUserId + "")) {
                                isBroadcast = "1";
                                setCheduiAdapterState();
                                llBottomEdit.setVisibility(View.VISIBLE);
                                rlBottomView.setVisibility(View.GONE);
                                setBrocast(true);
                                mRtcEngine.stopAudioMixing();
                            } else {
                                if (isBroadcast.equals("1")) {//不可发言时
                                    isBroadcast = "0";
                                    setCheduiAdapterState();
                                    llBottomEdit.setVisibility(View.GONE);
                                    rlBottomView.setVisibility(View.VISIBLE);
                                    setBrocast(false);
                                }
                            }
                            homeName = homeAllInfoBean.getAppUserHome().getHomeName();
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
                            httpGetRanks();
                            httpGuardInfo(1);
                            httpHomeGuardInfo();
                            if (homeAllInfoBean.getAppUserHome() != null) {
                                Glide.with(PlayChatRoomActivity.this)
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

    }
}
