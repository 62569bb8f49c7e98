package com.ok100.okreader.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.oder.OderDialog;
import com.ok100.oder.QXDialog;
import com.ok100.oder.activity.FragmentActivity2;
import com.ok100.okpay.RankDialog;
import com.ok100.okreader.ConstantsReader;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.PlayLianmaiMineListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.dialog.ChoosePayListDialog;
import com.ok100.okreader.dialog.HeadViewGuardDialog;
import com.ok100.okreader.dialog.HeadViewPlayerRankDialog;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.RoleDotBean;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.LoginUtils;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.player.activity.MyRoomSetActivity;
import com.ok100.player.bean.SongListInfo;
import io.agora.rtc.RtcEngine;
import java.util.ArrayList;
import java.util.List;

public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    /**
     * This is static, so the remote-audio mute choice is shared by every instance of this screen
     * for the life of the process.
     */
    public static boolean isJingyin;

    @BindView(R.id.cl_kt)
    FrameLayout cl_kt;

    @BindView(R.id.edittext)
    EditText edittext;

    public String gameListValue;

    HomeInfoBean.DataBean homeAllInfoBean;

    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.imageview3)
    ImageView imageview3;
    @BindView(R.id.imageview6)
    ImageView imageview6;
    @BindView(R.id.imageview7)
    ImageView imageview7;

    @BindView(R.id.iv_image_biaoqing)
    ImageView iv_image_biaoqing;
    @BindView(R.id.iv_image_biaoqing1)
    ImageView iv_image_biaoqing1;
    @BindView(R.id.iv_image_shoucang)
    ImageView iv_image_shoucang;

    @BindView(R.id.ll_chedui_list)
    LinearLayout llCheduiList;
    @BindView(R.id.ll_edittext_input)
    LinearLayout llEdittextInput;

    private RtcEngine mRtcEngine;

    @BindView(2131231959)
    RecyclerView recycleview;

    @BindView(R.id.red_pot)
    View red_pot;
    @BindView(R.id.red_pot_au)
    View red_pot_au;

    RoleDotBean roleDot;
    SongListInfo songListInfo;

    @BindView(R.id.tv_receive_new_message)
    TextView tv_receive_new_message;
    @BindView(R.id.tv_send_input)
    TextView tv_send_input;
    @BindView(R.id.viewpager_biaoqing)
    ViewPager viewpager_biaoqing;

    List<CreateHomeMsgBean.DataBean> adapterList = new ArrayList<>();
    public String homeId = "";
    String homeMicStatus;
    public String isBroadcast;
    public String myCheduiId;
    public boolean isXuanting;
    public boolean isClickBiaoqiao;
    public boolean isLogin;
    private FloatUtils.PlayerListener playerListener;
    public boolean isLengquanIng;

    @BindView(R.id.rl_all_shouchong)
    RelativeLayout rl_all_shouchong;
    @BindView(R.id.iv_shouchong_image)
    ImageView iv_shouchong_image;

    private CountDownTimer messageTimer;

    /**
     * This counts successful sends and is never decreased in this class; from the third send on,
     * the throttle path at 530 is taken.
     */
    int sendMessageNumber;

    @BindView(R.id.iv_jingyin)
    ImageView iv_jingyin;

    @BindView(R.id.dbg)
    ImageView dbg;

    PlayLianmaiMineListAdapter playLianmaiListAdapter;

    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList;

    /**
     * The handler dispatches on view id, so a case runs only if its id is also listed here; the
     * literal id in the switch must appear in this list.
     */
    @OnClick({2131231187, 2131230995, 2131231387, 2131231385, 2131231386, 2131231620, 2131231442, 2131231179,
            2131230953, 2131231443, 2131231413, 2131232598, 2131231322, 2131232143, 2131232633, 2131231401, 2131232399,
            2131231446, 2131231321, 2131232632, 2131231391, 2131231448, 2131231449, 2131232423, 2131231216, 2131232059,
            2131231259, 2131232425, 2131231405, 2131231400, 2131231333, 2131231332, 2131231337, 2131232612, 2131231334,
            2131231667, 2131231663, 2131231665, 2131231666, 2131231246, 2131231247, 2131231248, 2131231252, 2131231251,
            2131231668, 2131231664})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview6:

                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                // homeMicStatus must be set before this click, or equals throws. "0" opens the
                // dialog with false, and any other value opens it with true.
                if (homeMicStatus.equals("0")) {
                    showJinyanDialog(false,false);
                } else {
                    showJinyanDialog(true,false);
                }
                break;

            case R.id.imageview7:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                OderDialog oderDialog = new OderDialog(this);
                oderDialog.setCancelable(true);
                // 只保留有效的连麦申请人
                ArrayList list = new ArrayList<>();
                // lianmaiCommitPeopleList must be non-null here. Null entries and entries with
                // userId 0 are dropped, so an empty or all-zero list hands the dialog an empty
                // list.
                for (int i = 0; i < lianmaiCommitPeopleList.size(); i++) {
                    if (lianmaiCommitPeopleList.get(i) != null && lianmaiCommitPeopleList.get(i).getUserId() != 0) {
                        list.add(lianmaiCommitPeopleList.get(i));
                    }
                }
                oderDialog.setLianmaiCommitPeopleList(list, homeId);
                showDialogStateLoss(oderDialog, "oderDialog");
                break;

            case R.id.give_num:
                openChatRoomUserList();
                break;

            case R.id.iv_bimai_au:
                // maikefengOpen is a global flag toggled from either button.
                // setRtcLoaclAudioAndView then applies it to the engine and both icons, so the two
                // buttons always show the same state.
                ConstantsReader.maikefengOpen = !ConstantsReader.maikefengOpen;
                setRtcLoaclAudioAndView();
                break;
            case R.id.iv_bimai_broad:
                ConstantsReader.maikefengOpen = !ConstantsReader.maikefengOpen;
                setRtcLoaclAudioAndView();
                break;

            case R.id.iv_send_message_biaoqing:
                isClickBiaoqiao = true;
                hideKeyboard(edittext.getWindowToken());
                break;

            case R.id.iv_send_message_image:
                showPopupWindow();
                break;

            case R.id.iv_liwu_brocast:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                showGiftDialog(homeId + "");
                break;
            case R.id.iv_image_shoucang:
                viewpager_biaoqing.setCurrentItem(2);
                break;

            case R.id.room_set:
                try {
                    if (!LoginUtils.checkLogin(this)) {
                        return;
                    }
                    // "1" is the value that the toasts at 240 and 385 treat as the host. The host
                    // opens room settings for result code 1010, and everyone else opens the report
                    // screen. Any exception, such as a null isBroadcast or homeAllInfoBean, makes
                    // the click do nothing.
                    if (isBroadcast.equals("1")) {
                        Intent intent = new Intent(this, MyRoomSetActivity.class);
                        intent.putExtra("homeid", homeId);
                        intent.putExtra("homeIsMicOpen", homeIsMicOpen);
                        intent.putExtra("homeMicStatus",homeMicStatus);
                        startActivityForResult(intent, 1010);
                    } else {
                        Intent intent = new Intent(this, JvbaoActivity.class);
                        intent.putExtra("userName", homeAllInfoBean.getAppUserHome().getUserName());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
                break;

            case R.id.iv_jingyin:
                // This flips the static flag, mutes or unmutes all remote streams in the engine,
                // and then syncs the icon; the three steps must stay together.
                if (isJingyin) {
                    isJingyin = false;
                } else {
                    isJingyin = true;
                }
                mRtcEngine.muteAllRemoteAudioStreams(isJingyin);

                setJinyanImage();

                break;

            case R.id.ll_play_chatroom_start:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                // A null or empty isBroadcast is allowed through; only "1" is refused.
                if (!TextUtils.isEmpty(isBroadcast)) {
                    if (isBroadcast.equals("1")) {
                        Toast.makeText(PlayChatRoomActivity.this, "主持无法加入小队", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                httpStartRanks();


                break;

            case R.id.tv_apply_mic_number:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                showLianmaiPeopleDialog();
                break;

            case R.id.iv_chedui_up:
                llCheduiList.setVisibility(View.GONE);
                break;

            case R.id.imageview3:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                httpAnchorLoad(false);
                break;

            case R.id.ll_play_chatroom_liedui:
                httpGetRanksList(true);
                break;

            case R.id.iv_liwu:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                showGiftDialog("" + homeId);
                break;

            case R.id.ll_play_chatroom_jiesan:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                httpDisbandedRanks(myCheduiId);
                break;

            case 2131231187:
                // This assumes the first adapter item is the host slot. An empty adapter throws
                // here, and userId 0 means no host is on air.
                int directId = ((ApplyGetMicsBean.DataBean.ListBean) playLianmaiListAdapter.getData().get(0)).getUserId();
                if (directId == 0) {
                    ToastUtils.show("当前主持没有上播");
                    break;
                }
                HeadViewGuardDialog guardDialog = new HeadViewGuardDialog("" + directId);
                showDialogStateLoss(guardDialog, "ss");
                guardDialog.setListener(new HeadViewGuardDialog.Listener() {
                    @Override
                    public void showGift(String s, String s1, String s2) {
                        try {
                            // If s is not a number, valueOf throws and the gift dialog is silently
                            // not shown.
                            showGiftDialogSendUser(homeId, Integer.valueOf(s), s1, s2);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void showRank() {
                        HeadViewPlayerRankDialog rankDialog = new HeadViewPlayerRankDialog("" + directId);
                        showDialogStateLoss(rankDialog, "ss1");
                    }
                });
                break;

            case R.id.ic_header:
                RankDialog rankDialog = new RankDialog(homeId);
                rankDialog.setCancelable(true);
                rankDialog.setBankDialogClickListener(new RankDialog.BankDialogClickListener() {
                    @Override
                    public void onClick(String userId) {
                        // userId "0" is ignored and no profile is opened; a null userId would
                        // throw.
                        if (!userId.equals("0")) {
                            showHeadViewDialog("" + userId, false);
                        }
                    }

                });
                showDialogStateLoss(rankDialog, "rankDialog");
                break;

            case R.id.ll_play_chatroom_likai:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                httpLeaveRanksByUser();
                break;

            case R.id.iv_music:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }

                try {
                    FloatUtils floatUtils = FloatUtils.getInstance();
                    // The engine is handed to FloatUtils before the player is shown. A null
                    // songListInfo or a null data field ends in the "no music" toast.
                    floatUtils.setmRtcEngine(mRtcEngine);
                    floatUtils.getFloatPlayerInstance(PlayChatRoomActivity.this, playerListener, songListInfo.getData().getPlayState(),
                            songListInfo.getData().getRecount(), songListInfo.getData().getPlayname()).show();

                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "没有音乐", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_image_biaoqing:
                viewpager_biaoqing.setCurrentItem(0);
                break;
            case R.id.iv_image_biaoqing1:
                viewpager_biaoqing.setCurrentItem(1);
                break;


            case R.id.cl_kt:

                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                HttpOpenKt();
                break;

            case R.id.dbg:
                // This click checks the isLogin field instead of LoginUtils and opens the login
                // screen directly.
                if (!isLogin) {
                    startActivity(new Intent(this, LoginAActivity.class));
                    return;
                }

                QXDialog qxDialog = new QXDialog(PlayChatRoomActivity.this, homeId);
                qxDialog.setCancelable(true);
                showDialogStateLoss(qxDialog, "qxdialog");

                break;

            case R.id.ll_play_chatroom_create:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(isBroadcast)) {
                        if (isBroadcast.equals("1")) {
                            Toast.makeText(this, "主持无法加入小队", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // A null roleDot throws, and the catch turns the click into a no-op.
                    if (roleDot.isIsSetBlackList()) {
                        Toast.makeText(this, "您已经被加入黑名单", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Intent intent = new Intent(this, ChoosePlayChatroomTypeActivity.class);
                    intent.putExtra("gameListValue", gameListValue);
                    intent.putExtra("homeId", homeId);
                    startActivity(intent);

                } catch (Exception e) {

                }
                break;


            case R.id.iv_shouchong_image:
                if(!LoginUtils.checkLogin(this)){
                    return;
                }
                ChoosePayListDialog dialog = new ChoosePayListDialog(this, "");
                dialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
                    @Override
                    public void paySuccess() {
                        // After a successful payment, the home icons are fetched again so the
                        // screen reflects the new state.
                        dialog.dismiss();

                        httpGetHomeIconsBean();
                    }

                    @Override
                    public void payFail() {

                    }
                });
                showDialogStateLoss(dialog, "choosePayListDialog");
                break;

            case R.id.iv_shouchong_close:
                rl_all_shouchong.setVisibility(View.GONE);
                break;

            case R.id.tv_receive_new_message:
                tv_receive_new_message.setVisibility(View.GONE);
                // Clearing isXuanting and jumping to the last message returns the list to
                // following new messages.
                isXuanting = false;
                if (recycleview != null) {
                    recycleview.scrollToPosition(adapterList.size() - 1);
                }
                break;

            case R.id.rl_all_bg:
                //关闭所有的悬浮窗
                EasyFloat.dismiss(this, "player");
                EasyFloat.dismiss(this, "vol");

                break;

            case R.id.iv_chat_room_notice:
                showNoticPow(view);
                break;
            case R.id.tv_channel_number:
                openChatRoomUserList();
                break;
            case R.id.iv_chat_room_user_list:
                openChatRoomUserList();
                break;
            case R.id.imageview2:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                try {
                    // Any failure while building the float player, including missing song data,
                    // falls back to the "no music" toast.
                    FloatUtils.getInstance().getFloatPlayerInstance(PlayChatRoomActivity.this, playerListener, songListInfo.getData().getPlayState(),
                            songListInfo.getData().getRecount(), songListInfo.getData().getPlayname()).show();
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "没有音乐", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imageview_video:
                FloatUtils.getInstance().getFloatVolInstance(PlayChatRoomActivity.this, mRtcEngine).show();
                break;
            case R.id.imageview1:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                // The input bar is raised and the keyboard opened only when isAllowMsg permits
                // sending.
                if (isAllowMsg()) {
                    bottomMoveToViewLocation(llEdittextInput, 20);
                    showInput(edittext);
                }
                break;
            case R.id.tv_chat:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                showInput(edittext);
                break;

            // 退出房间
            case R.id.iv_choose_chat_room_close:
                exitRoom();
                break;
            case R.id.tv_sixin_au:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                gotoChatMessageList();
                break;
            case R.id.tv_sixin_brocast:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                gotoChatMessageList();
                break;

            case R.id.iv_shangmai_au:
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                // This acts as a toggle. When not on the mic, the user RTM array is updated before
                // the request is sent; when already on the mic, the request is cancelled.
                if (!isOnMic()) {
                    updateUserRtmArr(false);
                    sendLianmai(false);
                } else {
                    cancleLianmai(false);
                }
                break;

            case R.id.tv_send_input:

                if (!LoginUtils.checkLogin(this)) {
                    return;
                }

                String input = edittext.getText().toString();
                // Empty input is ignored without any message.
                if (!TextUtils.isEmpty(input)) {

                    // While the cooldown flag is set, every send is refused before it is counted.
                    if ((isLengquanIng == true)) {
                        Toast.makeText(this, "您的发言频率太快，请稍微休息一下", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (isAllowMsg()) {
                        sendMessageNumber++;
                        // The first two sends go through. The third starts messageTimer, sets the
                        // cooldown flag and is dropped with a toast.
                        if (sendMessageNumber > 2) {
                            if (isLengquanIng == false) {
                                // 启动定时器
                                messageTimer.start();
                                isLengquanIng = true;

                                Toast.makeText(this, "您的发言频率太快，请稍微休息一下", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            return;
                        }

                        // The keyboard and input bar close only for a message that is actually
                        // sent.
                        hideKeyboard(edittext.getWindowToken());
                        llEdittextInput.setVisibility(View.GONE);
                        httpCreateHomeMsg(input, "1");
                    }

                }
                break;
            default:
                break;
        }
    }

    private void setJinyanImage() {
        try {
            if(isJingyin){
                iv_jingyin.setImageResource(R.mipmap.chat_room_voice_false);
            }else{
                iv_jingyin.setImageResource(R.mipmap.chat_room_voice_true);
            }
        }catch (Exception e){
        }
    }

    @BindView(R.id.tv_apply_mic_number)
    TextView tv_apply_mic_number;

    /**
     * Engine audio and both mic icons are driven from the same flag so they cannot disagree.
     */
    private void setRtcLoaclAudioAndView() {
        if (ConstantsReader.maikefengOpen) {
            mRtcEngine.enableLocalAudio(true);
        } else {
            mRtcEngine.enableLocalAudio(false);
        }
        if (ConstantsReader.maikefengOpen) {
            ivBimaiAu.setImageResource(R.mipmap.icon_bimai_au_true_new);
            iv_bimai_broad.setImageResource(R.mipmap.icon_bimai_au_true_new);
        } else {
            ivBimaiAu.setImageResource(R.mipmap.icon_bimai_au_new);
            iv_bimai_broad.setImageResource(R.mipmap.icon_bimai_au_new);
        }
    }

    private void gotoSuipian(String adUrl) {
        Intent intent = new Intent(this, FragmentActivity2.class);
        intent.putExtra("adUrl", adUrl);
        startActivity(intent);
    }

    // 进入消息列表
    private void gotoChatMessageList() {
        startActivity(new Intent(this, ChatMessageListActivity.class));
        red_pot.setVisibility(View.GONE);
        red_pot_au.setVisibility(View.GONE);
    }

    // 切换显示状态
    private void switchBimaiState() {
        // isBroadcast must be non-null here. The host returns early, so the state is never changed
        // for the host.
        if (isBroadcast.equals("1")) {
            // 主持不允许切换
            return;
        }

        // setBrocast(true) happens only when the user is in a link, homeIsMicOpen is "0" and
        // isIsSetMicList is false. Every other combination gives false, and a null homeIsMicOpen
        // or roleDot throws.
        if (isLianmaiNow()) {
            if (homeIsMicOpen.equals("0")) {
                if (roleDot.isIsSetMicList()) {
                    setBrocast(false);
                } else {
                    setBrocast(true);
                }
            } else {
                setBrocast(false);
            }

        } else {
            setBrocast(false);
        }
    }



    String homeIsMicOpen;

    @BindView(R.id.iv_bimai_broad)
    ImageView iv_bimai_broad;

    @BindView(R.id.iv_bimai_au)
    ImageView ivBimaiAu;
}
