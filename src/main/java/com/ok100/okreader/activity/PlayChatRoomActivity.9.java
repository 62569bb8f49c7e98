package com.ok100.okreader.activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.ok100.message.ChatManager;
import com.ok100.message.bean.MessageBeanSend;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.PlayCheduiListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.CheduiUserListBean;
import com.ok100.okreader.bean.LianmaiPeopleBean;
import com.ok100.okreader.dialog.ChatRoomLianmaiPeopleDialog;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.LiwuOptionBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.ToastUtils;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    private RtcEngine mRtcEngine;

    @BindView(R.id.iv_bimai_au)
    ImageView ivBimaiAu;
    @BindView(R.id.iv_shangmai_au)
    ImageView ivShangmaiAu;
    @BindView(R.id.iv_show_liwu_head)
    ImageView ivShowLiwuHead;
    @BindView(R.id.iv_show_liwu_icon)
    ImageView ivShowLiwuIcon;
    private RtmClient mRtmClient;
    @BindView(R.id.rl_show_liwu_content)
    RelativeLayout rlShowLiwuContent;
    PlayCheduiListAdapter playCheduiListAdapter;
    @BindView(R.id.tv_show_liwu_name)
    TextView tvShowLiwuName;
    @BindView(R.id.tv_show_liwu_number)
    TextView tvShowLiwuNumber;
    RtmCallManager rtmCallManager;

    /**
     * The whole adapter list is replaced with the ranks parsed from the JSON string, then redrawn.
     */
    public void notifyPlayChatroomAdapter(String mparams) {
        CheduiUserListBean cheduiUserListBean = JSON.parseObject(mparams,
                CheduiUserListBean.class);
        List<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> appUserHomeRanksDetailList
                = cheduiUserListBean.getRanks().getAppUserHomeRanksDetailList();
        playCheduiListAdapter.setNewData(appUserHomeRanksDetailList);
        playCheduiListAdapter.notifyDataSetChanged();
    }

    /**
     * 聊天室
     */
    public String homeId = "";
    private ChatManager mChatManager;
    HomeInfoBean.DataBean homeAllInfoBean;
    private int maiweiNumber = 4;
    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList;

    Animation animationIn;
    Animation animationOut;

    private void initAnimations_One() {
        animationOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        animationIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
    }
    int endTime;

    /**
     * Each call resets the banner countdown to 3 seconds. Only a call that finds the banner hidden
     * starts a countdown thread, so gifts arriving while it shows just extend its life instead of
     * stacking threads.
     */
    public void ShowGiftView(LiwuOptionBean liwuOptionBean) {
        //展示界面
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
                    // 倒计时结束后隐藏礼物横幅
                    while (endTime > 0) {
                        SystemClock.sleep(1000);
                        endTime--;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The banner is hidden only while mRtmClient is still set.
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
        // This is the countdown that the thread started above reads.
        endTime = 3;
        String s = "赠送" + liwuOptionBean.getReceiveName() + liwuOptionBean.getName();
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF7B89"));
        // The colour starts after the two-character prefix "赠送" and the receiver name, so only the
        // gift name is tinted. For example, receiver "Tom" and gift "Rose" give "赠送TomRose", and
        // the span runs from 5 to 9. With no receiver it runs from 2 to the end.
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

    /**
     * 麦克风列表
     */
    ChatRoomLianmaiPeopleDialog chatRoomLianmaiPeopleDialog;

    public void showLianmaiPeopleDialog() {
        //列表
        ArrayList<LianmaiPeopleBean> lianmaiPeopleList = mChatManager.getCallPeopleNumber();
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
                                    if (rtmAttributeList.get(k).getValue().equals("2")) {
                                        // The last index of the slot list is 3 while maiweiNumber
                                        // is 4, which matches the fixed slot 3 passed below.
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
                        // On refusal, the invitation is taken from a fresh call to
                        // getCallPeopleNumber, but the entry is removed from the list captured
                        // when the dialog opened. The removal runs on the UI thread because it
                        // refreshes the view.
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
        // Any pending outgoing mic request is cancelled first and its result ignored. The slot is
        // then released through httpDelMic once a token has been fetched.
        if (invitationAud != null) {
            rtmCallManager.cancelLocalInvitation(invitationAud, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        }
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpDelMic(isUpzhuchi, false, "", "");
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();
    }

    /**
     * 本地发出的上麦邀请
     */
    LocalInvitation invitationAud;
    ArrayList<RtmAttribute> rtmAttributeList;
    String homeIsMicOpen;

    /**
     * 修改公共状态
     */
    public void updateUserRtmArr(boolean state) {
        // A list needs at least 6 attributes, because index 5 holds the "guest" entry. With 5 or
        // fewer, nothing is published. true publishes "2", which choosePosition reads as a request
        // for the last slot, and false publishes "0".
        RtmAttribute rtmAttribute = new RtmAttribute();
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

        // The whole entry at index 5 is replaced rather than edited in place.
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

    /**
     * The request is addressed to whoever holds slot 0, which is the host slot. The send is
     * skipped only when the slot list is empty (userId stays -1), not when slot 0 is vacant.
     */
    private void sendLianmai(boolean isJiabin) {
        if (!isAllowMic()) {
            return;
        }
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
        invitationAud = rtmCallManager.createLocalInvitation("" + userId);
        invitationAud.setChannelId(homeId);
        // The content "isJiabin" marks a guest request. Otherwise the content carries the locally
        // stored head image URL.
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
        // After the invitation is accepted, the request is dropped from ChatManager and the caller
        // is placed on upPosition through httpUpMic. The work is posted to the UI thread because
        // it runs from the RTM callback.
        rtmCallManager.acceptRemoteInvitation(lianmaiPeopleBean.getmRemoteInvitation(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mChatManager.clearLianmaiPeopleList(lianmaiPeopleBean.getmRemoteInvitation());
                        // httpUpMic needs the caller id, so the server call is made only while the
                        // invitation is present.
                        if (lianmaiPeopleBean.getmRemoteInvitation() != null) {
                            new HttpGetTokenUtil(PlayChatRoomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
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
                Toast.makeText(PlayChatRoomActivity.this, errorInfo.getErrorDescription(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void httpUpMic(String upuserId, int upPosition) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeId);
        // The key is spelled "micLoction" as the request expects.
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
                            // A successful move into slot 3 also refreshes the guard info.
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
                            // This is only on the first load. If the local user already sits in
                            // any returned slot, the mute control is shown and broadcast is
                            // enabled when homeIsMicOpen is "0". homeIsMicOpen must be set before
                            // this runs.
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

                            noticyMicAdpter(list);
                            switchBimaiState();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * The slot list is rebuilt from scratch as maiweiNumber (4) blank entries. Server entries are
     * dropped into their micLoction index. For example, an entry with micLoction 2 replaces slot
     * 2. Indexes at or above the size are skipped, and negative ones throw and are swallowed.
     */
    private void noticyMicAdpter(List<ApplyGetMicsBean.DataBean.ListBean> list) {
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
                if (lianmaiCommitPeopleList.size() > list.get(i).getMicLoction()) {
                    lianmaiCommitPeopleList.set(list.get(i).getMicLoction(), list.get(i));
                }
            } catch (Exception e) {

            }
        }
        Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        int j = -1;
        // The scan starts at 1 so the host slot never turns on the local user's mute and leave-mic
        // controls. If the user appears in more than one slot, the last match is kept in j.
        for (int i = 1; i < lianmaiCommitPeopleList.size(); i++) {

            if (lianmaiCommitPeopleList.get(i).getUserId() == locationUserId) {
                ivBimaiAu.setVisibility(View.VISIBLE);
                ivShangmaiAu.setImageResource(R.mipmap.icon_xiamai_au_new);
                j = i;
            }
        }
        // When the local user is in no guest slot, the "go on mic" state is restored.
        if (j == -1) {
            try {
                ivBimaiAu.setVisibility(View.GONE);
                ivShangmaiAu.setImageResource(R.mipmap.guard_icon_shangmai_au);
            } catch (Exception e) {

            }

        }

        Log.e("lianmaiCommitPeopleList", "" + lianmaiCommitPeopleList.size());

        httpGuardInfo(1);

        httpHomeGuardInfo();

    }

    /**
     * "是的" tells the current occupant, if any, by peer message, then accepts the new request onto
     * the same slot. "手滑了" only dismisses.
     */
    public void isCommitTihuanRoomialog(LianmaiPeopleBean lianmaiPeopleBean, int upPosition) {
        DefultDialogIOSpop defultDialogYichuMaiwei = new DefultDialogIOSpop(this, "", "要更改当前麦位用户么？", "是的", "手滑了");
        defultDialogYichuMaiwei.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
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

}
