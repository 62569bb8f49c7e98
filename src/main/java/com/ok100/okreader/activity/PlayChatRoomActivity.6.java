package com.ok100.okreader.activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.ok100.oder.OderUserBean;
import com.ok100.okreader.App;
import com.ok100.okreader.ConstantsReader;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChatListNewAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.PayBagMsgBean;
import com.ok100.okreader.bean.SVGABean;
import com.ok100.okreader.dialog.ChatRoomNoticeDialog;
import com.ok100.okreader.dialog.ChatRoomUserListDialog;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.dialog.GetOfferBagNewDialog;
import com.ok100.okreader.dialog.HeadViewChatRoomNewDialog;
import com.ok100.okreader.dialog.HeadViewGuardDialog;
import com.ok100.okreader.dialog.HeadViewPlayerRankDialog;
import com.ok100.okreader.dialog.NameGiftDialog;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.RoleDotBean;
import com.ok100.okreader.model.bean.my.RtmTokenBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.LoginUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.PermissionsChecker;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.SoftKeyBoardListener;
import com.ok100.player.bean.SongListInfo;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    List<CreateHomeMsgBean.DataBean> adapterList=new ArrayList<>();
    public String homeId="";

    HomeInfoBean.DataBean homeAllInfoBean;

    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList;

    public boolean isClickBiaoqiao;

    @BindView(R.id.rl_biaoqing)
    RelativeLayout rl_biaoqing;

    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.ll_edittext_input)
    LinearLayout llEdittextInput;//文字输入区域

    public int keyBoardheight;


    /**
     * Does nothing until room info has loaded.
     */
    public void showGiftDialog(String homeId) {
        if(homeAllInfoBean==null){
            return;
        }
        GetOfferBagNewDialog dialog = new GetOfferBagNewDialog(PlayChatRoomActivity.this,
                homeId);

        dialog.setCancelable(true);
        // The dialog gets its own copy of the list, so changes it makes do not reach
        // lianmaiCommitPeopleList.
        ArrayList<ApplyGetMicsBean.DataBean.ListBean> listBeans=new ArrayList<>();
        ApplyGetMicsBean.DataBean.ListBean listBean1 = new ApplyGetMicsBean.DataBean.ListBean();
        listBean1.setUserName(homeAllInfoBean.getAppUser().getUserName());
        listBean1.setUserId(homeAllInfoBean.getAppUser().getId());
        if(homeAllInfoBean!=null){
            listBean1.setUserLogo(homeAllInfoBean.getAppUser().getUserLogo());
        }else {
            listBean1.setUserLogo("");

        }
        listBeans.addAll(lianmaiCommitPeopleList);
        dialog.setListLianmaiBean(listBeans);

        dialog.setOnOffDialogListener(new GetOfferBagNewDialog.PayDialogListener() {
            @Override
            public void payNameGift(String giftId, String stringArrayList, String s1, long[] longs) {
                NameGiftDialog dialog2 = new NameGiftDialog(PlayChatRoomActivity.this, PlayChatRoomActivity.this.homeId, stringArrayList, longs, s1);
                dialog2.setCancelable(true);
                showDialogStateLoss(dialog2, "gotoNameEndlDialog");
            }

            @Override
            public void paySuccess(String bagNum, String money, String bagName, String giftUserNames) {
            }



            @Override
            public void payBag(String payJson) {

                CreateHomeMsgBean.DataBean chatListItemBean=new CreateHomeMsgBean.DataBean();
                chatListItemBean.setMessageType("app_user_home_bag_pay");

                // The same payJson is parsed here for the local chat item and sent unchanged below
                // as the channel message text.
                PayBagMsgBean payBagMsgBean = JSON.parseObject(payJson, PayBagMsgBean.class);
                chatListItemBean.setPayBagMsgBean(payBagMsgBean);
                chatListItemBean.setUserId(payBagMsgBean.getAppUserHomeBagPay().getUserId());
                // The local copy is always marked "未领取", whatever state the payload carried.
                chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().setState("未领取");
                chatListItemBean.setAppAttireUserListDto(payBagMsgBean.getAppAttireUserListDto());

                // With no client the whole send is dropped, and no local chat line appears either.
                if(mRtmClient == null) return;
                RtmMessage message = mRtmClient.createMessage();
                message.setText(payJson);
                SendMessageOptions options = new SendMessageOptions();
                options.enableHistoricalMessaging = true;
                // The chat line is added only after the channel accepts the message. On failure
                // the error is only logged, so the sender sees nothing locally.
                // enableHistoricalMessaging asks the channel to keep this message in its history.
                mRtmChannel.sendMessage(message, options,  new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void responseInfo) {
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {

                                // The SVGA animation plays only when isSvga is "1". Any other
                                // value just adds the chat line.
                                if(chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().getIsSvga().equals("1")){
                                   SVGABean svgaBean=new SVGABean(chatListItemBean.getPayBagMsgBean().getAppUserHomeBagPay().getBagSvga());
                                   svgaBean.setType(1);
                                    loadAnimation(svgaBean);
                                }
                                refulsChatList(chatListItemBean);

                            }});
                    }
                    @Override public void onFailure(ErrorInfo errorInfo) {
                        Log.e("sendChannelMessage",errorInfo.getErrorDescription());

                    }
                });


            }

            @Override
            public void payFile() {

            }

        });
        showDialogStateLoss(dialog,"gotoGetshowEndlDialog");
    }


    public void openChatRoomUserList() {
        if(mRtmChannel == null) return;
        mRtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(List<RtmChannelMember> rtmChannelMembers) {

                try {
                    ArrayList<Integer> userIdList=new ArrayList<>();
                    for(int i=0;i<rtmChannelMembers.size();i++){
                        // Every member id must parse as an int. One non-numeric id throws, the
                        // empty catch swallows it, and no list dialog opens.
                        userIdList.add(Integer.parseInt(rtmChannelMembers.get(i).getUserId()));
                    }

                    // The dialog is built on the UI thread because this code runs inside the
                    // member-list callback.
                    runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            ChatRoomUserListDialog chatRoomUserListDialog=new ChatRoomUserListDialog(PlayChatRoomActivity.this,homeId);
                            chatRoomUserListDialog.setCancelable(true);
                            chatRoomUserListDialog.setUserIdList(userIdList);
                            chatRoomUserListDialog.setChatRoomUserClickListListener(new ChatRoomUserListDialog.ChatRoomUserClickListListener() {
                                @Override
                                public void clickListener(OderUserBean oderUserBean) {
                                    // Tapping your own entry does nothing. If no user id is
                                    // stored, it reads as 0.
                                    int userId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                                    if(oderUserBean.getToUserId()==userId){
                                        return;
                                    }
                                    showHeadViewDialog(oderUserBean.getToUserId()+"",true);
                                    chatRoomUserListDialog.dismiss();
                                }
                            });
                            chatRoomUserListDialog.setChatRoomUserLongClickListListener(new ChatRoomUserListDialog.ChatRoomUserLongClickListListener() {
                                @Override
                                public void longClickListener(OderUserBean oderUserBean) {
                                    showGiftDialogSendUser(homeId,oderUserBean.getToUserId(),oderUserBean.getName(),oderUserBean.getUrl());
                                    chatRoomUserListDialog.dismiss();
                                }
                            });
                            showDialogStateLoss(chatRoomUserListDialog,"chatRoomUserListDialog");
                        }});

                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });

    }

    private void showNoticPow(View view){
        if(homeAllInfoBean==null){
            return;
        }
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_chatroom_notice_new,null,false);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // Drops below the anchor, shifted 80 px to the right, with no vertical offset.
        popupWindow.showAsDropDown(view,80,0,0);

        TextView tv_title=contentView.findViewById(R.id.tv_notice_title);
        TextView tv_content=contentView.findViewById(R.id.tv_notice_content);
        tv_title.setText(homeAllInfoBean.getAppUserHome().getHomeTitle());
        tv_content.setText(homeAllInfoBean.getAppUserHome().getHomeBrief());
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());


        TextView textView=contentView.findViewById(R.id.tv_edit);
        textView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                showNoticeDialog();
                popupWindow.dismiss();
            }});
        // The edit entry is shown only when isBroadcast is "1".
        if(isBroadcast.equals("1")){
            textView.setVisibility(View.VISIBLE);
        }else{
            textView.setVisibility(View.GONE);

        }

    }

    /**
     * Needs a non-empty homeId. Because setCancelable(false) is used, the back key and outside
     * touches do not close it.
     */
    public void showNoticeDialog(){
        if(TextUtils.isEmpty(homeId)){
            return;
        }
        ChatRoomNoticeDialog chatRoomNoticeDialog=new ChatRoomNoticeDialog(PlayChatRoomActivity.this,homeId);
        chatRoomNoticeDialog.setCancelable(false);
        chatRoomNoticeDialog.setNoticeTitle(homeAllInfoBean.getAppUserHome().getHomeTitle());
        chatRoomNoticeDialog.setNoticeContent(homeAllInfoBean.getAppUserHome().getHomeBrief());
        chatRoomNoticeDialog.setChangeNoticeListener(new ChatRoomNoticeDialog.ChangeNoticeListener() {
            @Override
            public void changeSuccess(String homeTitle, String homeBrief) {
                // Updates the cached room info, so the next notice popup shows the edited title
                // and brief.
                homeAllInfoBean.getAppUserHome().setHomeTitle(homeTitle);
                homeAllInfoBean.getAppUserHome().setHomeBrief(homeBrief);
            }

            @Override
            public void fail() {

            }
        });
        showDialogStateLoss(chatRoomNoticeDialog,"chatRoomNoticeDialog");

    }



    public String isBroadcast;
    public boolean isXuanting=false;


    /**
     * Back is handled in order. First, a visible ll_chedui_list is closed and nothing else
     * happens. Otherwise the room is floated if overlay permission is granted, or the user is
     * asked.
     */
    public void exitRoom() {
        if(llCheduiList.getVisibility()==View.VISIBLE){
            llCheduiList.setVisibility(View.GONE);
            return;
        }

        if(PermissionsChecker.xuanfu(this)){

            // Without room info, the room is shown as a floating window. If that throws, the
            // channel is left instead. relesePara runs in both cases.
            if(homeAllInfoBean==null){
                try {

                    FloatUtils.getInstance().getFloatInstance(YuleChatRoomActivity.class,"",songListInfo).show();

                }catch (Exception e){
                    leavelChannel();
                }

                relesePara();

                return;
            }
            // With room info loaded, the only step here is reporting state "0".
            httpUpRoomInfo("0");


            return;
        }

        DefultDialogIOSpop dialogIosPop=new DefultDialogIOSpop(this,"开启悬浮窗", "是否开启悬浮窗，不开启将退出大厅",
                "取消", "确定");
        dialogIosPop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            // Quits the home and unloads the anchor only when broadcasting. It then reloads the
            // seats, resets HOME_ID to -1 and reports state "0".
            @Override
            public void setChoose1(String choose1) {
                ((App) App.getContext()).getOkChatManager().leaveHome(homeId);

                if(isBroadcast.equals("1")){
                    httpAnchorLoad(true);

                }
                loadMaiwei();
                ConstantsReader.HOME_ID=-1;
                httpUpRoomInfo("0");
            }

            // Only requests overlay permission. The room stays open.
            @Override
            public void setChoose2(String choose2) {
                requestSettingCanDrawOverlays();

            }

        });
        showDialog(dialogIosPop,"defultDialogIOSpop");

    }

    /**
     * Appends one message. The list scrolls to the bottom unless isXuanting is set.
     */
    private void refulsChatList(CreateHomeMsgBean.DataBean chatListItemBean) {

        adapterList.add(chatListItemBean);

        chatListAdapter.notifyItemChanged(adapterList.size()-1);
        if (recycleview!=null) {
            if (isXuanting){

            }else {
                recycleview.smoothScrollToPosition(adapterList.size() - 1);
                // smoothScrollToPosition only brings the last item into view. If the list can
                // still scroll down, an extra 500 px is scrolled so a tall last item is shown
                // further down.
                if (recycleview.canScrollVertically(1)) {
                    recycleview.scrollBy(0, 500);
                }
            }
        }

    }



    @BindView(R.id.ll_chedui_list)
    LinearLayout llCheduiList;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    ChatListNewAdapter chatListAdapter;




    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(PlayChatRoomActivity.this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Only the first reported keyboard height is kept. The emoji panel is given that
                // same height.
                if (keyBoardheight==0){
                    keyBoardheight=height;
                    if (rl_biaoqing!=null){
                        ViewGroup.LayoutParams layoutParams = rl_biaoqing.getLayoutParams();
                        layoutParams.height=keyBoardheight;
                        rl_biaoqing.setLayoutParams(layoutParams);
                    }
                }
                if (llEdittextInput!=null){
                    bottomMoveToViewLocation(llEdittextInput, 20);
                }

            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard hides the input bar, unless the close came from tapping the
                // emoji button. The flag is cleared after every hide, so it applies to one hide
                // only.
                if (!isClickBiaoqiao&&llEdittextInput!=null){
                    llEdittextInput.setVisibility(View.GONE);
                }
                isClickBiaoqiao=false;
            }
        });
    }



    RoleDotBean roleDot;
    SongListInfo songListInfo;


    /**
     * Opens another user's profile card. It needs a login, a non-empty id other than "0", and an
     * id that is not the stored own id.
     */
    public void showHeadViewDialog(String userId, boolean canClick) {

        if (!LoginUtils.checkLogin(PlayChatRoomActivity.this)) return;
        if(TextUtils.isEmpty(userId)||userId.equals("0")){
            return;
        }
        if(userId.equals(((Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0))+"")){
            return;
        }
        // Management actions are enabled only for role 1 or 3, and never when canClick is false.
        Boolean b=false;
        if(roleDot!=null) {
            b=roleDot.getRole() == 1 || roleDot.getRole() == 3;
        }
        if(!canClick){
            b=false;
        }
        HeadViewChatRoomNewDialog headViewDialog = new HeadViewChatRoomNewDialog(PlayChatRoomActivity.this,userId,homeId,b);
        headViewDialog.setCancelable(true);
        headViewDialog.setIsBroadcast(isBroadcast);
        if(!TextUtils.isEmpty(isBroadcast)){
            if(isBroadcast.equals("1")){
            }
        }
        //点击回调
        headViewDialog.setOnOffDialogListener(new HeadViewChatRoomNewDialog.HeadViewChatroomDialogListener() {
            @Override
            public void showMyGuard(String userId) {

                HeadViewGuardDialog headViewGuardDialog=new HeadViewGuardDialog(""+userId);
                showDialogStateLoss(headViewGuardDialog,"ss");
                headViewGuardDialog.setListener(new HeadViewGuardDialog.Listener() {
                    @Override
                    public void showGift(String userId, String userName, String userLogo) {

                        // Integer.valueOf throws on a non-numeric id. The gift dialog is then
                        // skipped.
                        try {
                            showGiftDialogSendUser(homeId,Integer.valueOf(userId),userName,userLogo);
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void showRank() {
                        HeadViewPlayerRankDialog headViewPlayerRankDialog=new HeadViewPlayerRankDialog(""+userId);
                        showDialogStateLoss(headViewPlayerRankDialog,"ss1");
                    }
                });

            }

            @Override
            public void clickTiren(String s) {
                httpDelMicAndRoom(s, 1);

            }

            @Override
            public void clickLahei(String s) {
                sendPeerMessage(s, "您已被主持加入黑名单");

            }

            @Override
            public void clickYichu(String s) {
                httpDelMicAndRoom(s, 0);

            }

            @Override
            public void clickMic(String s, int state) {
                if (state == 0) {
                    sendPeerMessage(s, "您已被主持闭麦");
                } else {
                    sendPeerMessage(s, "您已被主持解除闭麦");
                }
            }

            @Override
            public void clickWenzi(String s, int state) {
                if(state==0){
                    sendPeerMessage(s, "您已被主持禁言");
                }else {
                    sendPeerMessage(s, "您已被主持解除禁言");
                }


            }

            @Override
            public void clickAnte(String ante) {
                headViewDialog.dismiss();
                bottomMoveToViewLocation(llEdittextInput, 20);
                // Waits 100 ms on a background thread, then calls showInput on the UI thread. This
                // lets the dismissal and the input bar's slide-in be handled first.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(100);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                showInput(edittext);
                            }});


                    }
                }).start();

            }


            @Override
            public void clickLiwu(String homeId, String userId, String userName, String userLogo) {

                try {
                    // A non-numeric userId throws here, and the gift dialog is silently skipped.
                    Integer.parseInt(userId);

                    showGiftDialogSendUser(homeId,Integer.parseInt(userId),userName,userLogo);

                }catch (Exception e){

                }
            }
        });

        showDialogStateLoss(headViewDialog,"headViewDialog");

    }



    private RtcEngine mRtcEngine;
    private RtmChannel mRtmChannel;
    private RtmClient mRtmClient;

    /**
     * Slides a hidden view up into place from one of its own heights below. A view that is already
     * visible is left alone, so the animation is not restarted. duration is in ms; 20 gives an
     * almost instant slide.
     */
    public void bottomMoveToViewLocation(View layout, long duration) {
        if (layout.getVisibility()==View.VISIBLE){
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        animation.setDuration(duration);

        layout.clearAnimation();
        layout.setAnimation(animation);
        layout.setVisibility(View.VISIBLE);
    }


    /**
     * Fetches a token for homeId on the io scheduler and passes it to mRtcEngine on the main
     * thread. A nonzero errno shows errmsg as a toast. A request error is ignored.
     */
    private void httpRenewToken() {
        RemoteRepository.getInstance().getApi().getRtcToken(homeId)
                .map(new MyFunction<RtmTokenBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RtmTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override
                    public void onSuccess(RtmTokenBean rtmTokenBean) {
                        String errmsg = rtmTokenBean.getErrmsg();
                        if (rtmTokenBean.getErrno() == 0) {
                            String token = rtmTokenBean.getData().getToken();
                            mRtcEngine.renewToken(token);
                        }else {
                            Toast.makeText(PlayChatRoomActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) { }
                });

    }

}
