package com.ok100.okreader.activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.CheduiListAdapter;
import com.ok100.okreader.adapter.EmojiPagerAdapter;
import com.ok100.okreader.adapter.PlayCheduiListAdapter;
import com.ok100.okreader.adapter.PlayLianmaiMineListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.AppUserCollectBean;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.CheduiListBean;
import com.ok100.okreader.bean.CheduiUserListBean;
import com.ok100.okreader.dialog.ChooseImageSaveTypeNew;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.fragment.BiaoqingFragment;
import com.ok100.okreader.fragment.ShoucangFragment;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.RoleDotBean;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.FileSaveUtil;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.LoginUtils;
import com.ok100.okreader.utils.SharePreferencesUtil;
import java.util.ArrayList;
import java.util.List;

import share.sss.com.emoji.lib.EmojiUtils;

/**
 * Chat room screen. It wires the mic-slot grid, the team grid and team list, the emoji/collection
 * pager, and a send-rate limit on emoji messages.
 */
public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.iv_image_biaoqing)
    ImageView iv_image_biaoqing;
    @BindView(R.id.iv_image_biaoqing1)
    ImageView iv_image_biaoqing1;
    @BindView(R.id.iv_image_shoucang)
    ImageView iv_image_shoucang;
    private BiaoqingFragment fragment1;
    private BiaoqingFragment fragment3;
    private ShoucangFragment fragment2;
    @BindView(R.id.recyclerView_maiwei)
    RecyclerView recyclerViewMaiwei;
    @BindView(R.id.recycleview_chedui)
    RecyclerView recycleviewChedui;
    PlayCheduiListAdapter playCheduiListAdapter;//小队列表
    PlayLianmaiMineListAdapter playLianmaiListAdapter;
    @BindView(R.id.recyclerView_zudui)
    RecyclerView recyclerViewZudui;
    private EmojiPagerAdapter mPagerAdapter;
    @BindView(R.id.ll_edittext_input)
    LinearLayout llEdittextInput;

    @BindView(R.id.viewpager_biaoqing)
    ViewPager viewpager_biaoqing;
    CheduiListAdapter cheduiListAdapter;
    public String isBroadcast,myCheduiId;
    RoleDotBean roleDot;
    int sendMessageNumber;
    public boolean   isLengquanIng;
    /**
     * Shows the message options: withdraw after confirmation, save the image, or add it to the
     * collection. messageId, imageUrl and the sizes are captured by the button callbacks.
     */
    private void showChooseImage(int messageId, String type, String imageUrl, int imageH, int imageW) {
        ChooseImageSaveTypeNew chooseImageSaveTypeNew = new ChooseImageSaveTypeNew(this);
        chooseImageSaveTypeNew.setGuanli(isGuanli());
        chooseImageSaveTypeNew.setCancelable(true);
        // Type "2" marks an image message. fragment2 sends collected items with this type, so they
        // get the image options here.
        if (type.equals("2")) {
            chooseImageSaveTypeNew.setImage(true);
        }
        chooseImageSaveTypeNew.setPhotoChooseDialogListener(new ChooseImageSaveTypeNew.PhotoChooseDialogListener() {
            @Override
            public void btn1() {
                // The withdraw request is sent only from the second button of this confirmation.
                // The options dialog is closed as soon as the confirmation is shown.
                DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(PlayChatRoomActivity.this, "", "\u786e\u5b9a\u8981\u64a4\u56de\u8be5\u6761\u6d88\u606f\uff1f", "\u53d6\u6d88", "\u786e\u5b9a");
                defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
                    @Override
                    public void setChoose1(String s) {

                    }

                    @Override
                    public void setChoose2(String s) {
                        httpDelHomeMessage(messageId);
                    }
                });
                showDialog(defultDialogIOSpop, "defultDialogIOSpop");
                chooseImageSaveTypeNew.dismiss();
            }

            @Override
            public void btn2() {
                FileSaveUtil.saveFile(PlayChatRoomActivity.this, imageUrl);
                chooseImageSaveTypeNew.dismiss();
            }

            @Override
            public void btn3() {
                // httpCollectAdd takes width before height, the reverse of this method's parameter
                // order.
                httpCollectAdd(imageUrl, imageW, imageH);
                chooseImageSaveTypeNew.dismiss();
            }
        });
        showDialogStateLoss(chooseImageSaveTypeNew, "chooseImageSaveTypeNew");
    }
    private void initCheduiAdapter() {
        // The team grid has five columns and the mic grid below has four. Mic click handling
        // depends on fixed positions (0 and 3), so changing the column count shifts which cell is
        // which.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        recyclerViewZudui.setLayoutManager(gridLayoutManager);
        playCheduiListAdapter = new PlayCheduiListAdapter(this);
        recyclerViewZudui.setAdapter(playCheduiListAdapter);

        recycleviewChedui.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        cheduiListAdapter = new CheduiListAdapter(this);
        recycleviewChedui.setAdapter(cheduiListAdapter);
        // This must come after both adapters are created, since it works on cheduiListAdapter.
        setCheduiAdapterState();
        cheduiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        //小队

        playCheduiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!LoginUtils.checkLogin(PlayChatRoomActivity.this)) {
                    return;
                }
                CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean bean = (CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean) playCheduiListAdapter.getData().get(position);

                // Without a stored id the default is 0, which also matches empty slots (userId 0).
                // Such taps return here before the join branch.
                Integer integer = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);

                if (bean.getUserId() == integer.intValue()) {
                    return;
                }

                // An empty slot joins its rank only when ranksId is non-zero, otherwise a toast is
                // shown. An occupied slot opens that user's card.
                if (TextUtils.isEmpty(bean.getUserId() + "") || bean.getUserId() == 0) {
                    if (!(bean.getRanksId() == 0)) {
                        httpJoinRanksByRands(bean.getRanksId() + "");
                    } else {
                        Toast.makeText(PlayChatRoomActivity.this, "\u5f53\u524d\u6ca1\u6709\u5c0f\u961f", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showHeadViewDialog(bean.getUserId() + "", true);
                }

            }
        });
        playCheduiListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean bean = (CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean) playCheduiListAdapter.getData().get(position);

                Integer integer = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);

                if (bean.getUserId() == integer.intValue()) {
                    return true;
                }


                // Returning true consumes the long press even when nothing happens, so no click
                // follows it.
                if (bean.getUserId() == 0) {
                    return true;
                }


                // Removal is offered only when the first entry in the list belongs to the stored
                // user. An empty list offers nothing.
                List<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> list = playCheduiListAdapter.getData();
                if (list.size() > 0) {
                    Integer integer1 = list.get(0).getUserId();
                    if (integer1.intValue() == integer.intValue()) {
                        deleteCheduiUserDialog(bean);
                    }
                }
                return true;
            }
        });


        cheduiListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!LoginUtils.checkLogin(PlayChatRoomActivity.this)) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_top:
                        try {
                            CheduiListBean.DataBean.ListBean listBean = (CheduiListBean.DataBean.ListBean) cheduiListAdapter.getData().get(position);
                            // A sort value above 99 means move down, anything else means move up;
                            // for example "100" goes down and "99" goes up. A null or non-numeric
                            // value is swallowed by the catch, so the tap does nothing.
                            if (Long.parseLong(listBean.getRanksSort()) > 99) {
                                httpDownRanks(listBean.getId() + "");
                            } else {
                                httpUpRanks(listBean.getId() + "");
                            }

                        } catch (Exception e) {
                        }

                        break;
                    case R.id.tv_join:
                        // One button does two jobs: it disbands the rank when the adapter is in
                        // zhubo mode, and joins it otherwise.
                        if (cheduiListAdapter.isZhubo()) {
                            CheduiListBean.DataBean.ListBean listBean = (CheduiListBean.DataBean.ListBean) cheduiListAdapter.getData().get(position);
                            jiesanRank(listBean.getId() + "");
                        } else {
                            CheduiListBean.DataBean.ListBean listBean = (CheduiListBean.DataBean.ListBean) cheduiListAdapter.getData().get(position);
                            httpJoinRanksByRands(listBean.getId() + "");
                        }

                        break;
                }
            }
        });

    }

    private void initMaiweiAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        recyclerViewMaiwei.setLayoutManager(gridLayoutManager);
        playLianmaiListAdapter = new PlayLianmaiMineListAdapter(this);
        // Mode 1 here is the initial load; mode 2 is used when empty slot 3 is tapped.
        httpGuardInfo(1);
        recyclerViewMaiwei.setAdapter(playLianmaiListAdapter);
        playLianmaiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!LoginUtils.checkLogin(PlayChatRoomActivity.this)) {
                    return;
                }

                ApplyGetMicsBean.DataBean.ListBean applyGetMicsBean = (ApplyGetMicsBean.DataBean.ListBean) playLianmaiListAdapter.getData().get(position);
                // Slot 0 is usable only by roles 1 and 3, and roleDot must be set before any tap.
                // Other empty slots act only when the user is not already on mic. Slot 3 goes
                // through httpGuardInfo(2); the rest update the RTM array and send a request.
                if (applyGetMicsBean.getUserId() == 0) {
                    if (position == 0) {
                        int role = roleDot.getRole();
                        if (role == 1 || role == 3) {
                            showShangmaiDialog();
                        } else {
                            Toast.makeText(PlayChatRoomActivity.this, "\u6682\u65e0\u6743\u9650", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!isOnMic()) {
                            if (position == 3) {
                                //申请礼物守护位
                                httpGuardInfo(2);
                            } else {
                                updateUserRtmArr(false);
                                sendLianmai(false);
                            }
                        }
                    }
                } else {
                    //卡片
                    if (position == 0) {
                        int role = roleDot.getRole();
                        if (role == 1 || role == 3) {
                            // isBroadcast must be non-null here. When it is "1", a tap on an
                            // occupied slot 0 by role 1 or 3 does nothing.
                            if (isBroadcast.equals("1")) {
                                return;
                            }
                            showShangmaiDialog();
                        } else {
                            showHeadViewDialog(applyGetMicsBean.getUserId() + "", true);
                        }
                    } else {
                        showHeadViewDialog(applyGetMicsBean.getUserId() + "", true);
                    }
                }

            }
        });

    }

    private void showShangmaiDialog() {
        DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(PlayChatRoomActivity.this, "", "\u662f\u5426\u8981\u4e0a\u64ad\uff1f", "\u53d6\u6d88", "\u786e\u5b9a");
        defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String s) {

            }

            @Override
            public void setChoose2(String s) {
                // Before cancleLianmai(true), the user's own team is disbanded and left, but only
                // when myCheduiId is non-empty and not "0".
                if (!TextUtils.isEmpty(myCheduiId)) {
                    if (!myCheduiId.equals("0")) {
                        httpDisbandedRanks(myCheduiId);
                        httpLeaveRanksByUser();
                    }
                }

                cancleLianmai(true);
            }
        });
        showDialog(defultDialogIOSpop, "defultDialogIOSpop");
    }

    /**
     * httpAnchorUp runs only after a token is obtained; a failed token fetch ends silently.
     */
    private void shangmai() {
        new HttpGetTokenUtil(PlayChatRoomActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defaultBean) {
                httpAnchorUp();
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();
    }

    private void initViewPager() {
        mPagerAdapter = new EmojiPagerAdapter(getSupportFragmentManager(), getFragments());
        viewpager_biaoqing.setAdapter(mPagerAdapter);
        viewpager_biaoqing.setCurrentItem(0);
        // All three pages are kept alive, so switching tabs never recreates a fragment or drops
        // the listeners attached in getFragments.
        viewpager_biaoqing.setOffscreenPageLimit(getFragments().size());  // ViewPager的缓存为 3帧
        viewpager_biaoqing.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page indexes follow the list order in getFragments: 0 is fragment1, 1 is
                // fragment3, and anything else is fragment2.
                if (position == 0) {
                    iv_image_biaoqing.setImageResource(R.mipmap.icon_emoji_choose_true);
                    iv_image_biaoqing1.setImageResource(R.mipmap.icon_emoji_choose_false);
                    iv_image_shoucang.setImageResource(R.mipmap.icon_shoucang_choose_false);
                } else if (position == 1) {
                    iv_image_biaoqing.setImageResource(R.mipmap.icon_emoji_choose_false);
                    iv_image_biaoqing1.setImageResource(R.mipmap.icon_emoji_choose_true);
                    iv_image_shoucang.setImageResource(R.mipmap.icon_shoucang_choose_false);
                } else {
                    iv_image_biaoqing.setImageResource(R.mipmap.icon_emoji_choose_false);
                    iv_image_biaoqing1.setImageResource(R.mipmap.icon_emoji_choose_false);
                    iv_image_shoucang.setImageResource(R.mipmap.icon_shoucang_choose_true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    private CountDownTimer messageTimer;
    /**
     * Builds the pager's three pages in the fixed order emoji, emoji, collection, and attaches
     * their click handlers.
     */
    public List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        // Fragments are reused once created, because initViewPager calls this method twice. Each
        // call still builds a new list, reattaches arguments and replaces the click listeners.
        fragment1 = fragment1 == null ? new BiaoqingFragment() : fragment1;
        fragment3 = fragment3 == null ? new BiaoqingFragment() : fragment3;
        fragment2 = fragment2 == null ? new ShoucangFragment() : fragment2;
        Bundle bundle = new Bundle();
        // "teshu" is the only thing that makes the two BiaoqingFragment pages differ: "0" for page
        // 0, "1" for page 1.
        bundle.putString("teshu", "0");
        Bundle bundle3 = new Bundle();
        bundle3.putString("teshu", "1");
        fragment3.setArguments(bundle3);
        fragment1.setArguments(bundle);
        list.add(fragment1);
        list.add(fragment3);
        list.add(fragment2);
        fragment1.setOnEmojiItemClick(new BiaoqingFragment.OnEmojiItemClick() {
            @Override
            public void clickGif(String s) {
                if (!LoginUtils.checkLogin(PlayChatRoomActivity.this)) {
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if(isLengquanIng){
                    Toast.makeText(PlayChatRoomActivity.this, "\u60a8\u7684\u53d1\u8a00\u9891\u7387\u592a\u5feb\uff0c\u8bf7\u7a0d\u5fae\u4f11\u606f\u4e00\u4e0b", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isAllowMsg()) {
                    sendMessageNumber++;
                    // Only the first two allowed emoji sends are posted. The third starts
                    // messageTimer, sets isLengquanIng and is dropped rather than queued; later
                    // taps are refused at the check above while the flag is set. messageTimer must
                    // already be assigned by then.
                    if(sendMessageNumber>2){
                        //启动一个倒计时
                        if(!isLengquanIng){
                            messageTimer.start();
                            isLengquanIng=true;
                            Toast.makeText(PlayChatRoomActivity.this, "\u60a8\u7684\u53d1\u8a00\u9891\u7387\u592a\u5feb\uff0c\u8bf7\u7a0d\u5fae\u4f11\u606f\u4e00\u4e0b", Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        // The keyboard and input bar are hidden only when a message is actually
                        // sent, not when it is throttled.
                        hideKeyboard(edittext.getWindowToken());
                        llEdittextInput.setVisibility(View.GONE);
                        httpCreateHomeMsgEmoji(s);
                    }
                }

            }

            @Override
            public void click(String s) {
                // Appends the picked emoji to the current text and re-renders the whole string.
                // The cursor is then moved to the end, because setText resets the selection.
                edittext.setText(EmojiUtils.getEmotionContent(PlayChatRoomActivity.this, edittext, edittext.getText().toString() + s));
                Editable charSequence = edittext.getText();
                Selection.setSelection(charSequence, charSequence.length());
            }
        });

        fragment3.setOnEmojiItemClick(new BiaoqingFragment.OnEmojiItemClick() {
            @Override
            public void clickGif(String s) {
                if (!LoginUtils.checkLogin(PlayChatRoomActivity.this)) {
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if(isLengquanIng){
                    Toast.makeText(PlayChatRoomActivity.this, "\u60a8\u7684\u53d1\u8a00\u9891\u7387\u592a\u5feb\uff0c\u8bf7\u7a0d\u5fae\u4f11\u606f\u4e00\u4e0b", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isAllowMsg()) {
                    sendMessageNumber++;
                    // Same limit as the first page, sharing one counter: two sends in total across
                    // both emoji pages, not two per page.
                    if(sendMessageNumber>2){
                        //启动一个倒计时
                        if(!isLengquanIng){
                            messageTimer.start();
                            isLengquanIng=true;
                            Toast.makeText(PlayChatRoomActivity.this, "\u60a8\u7684\u53d1\u8a00\u9891\u7387\u592a\u5feb\uff0c\u8bf7\u7a0d\u5fae\u4f11\u606f\u4e00\u4e0b", Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        hideKeyboard(edittext.getWindowToken());
                        llEdittextInput.setVisibility(View.GONE);
                        httpCreateHomeMsgEmoji(s);
                    }
                }

            }

            @Override
            public void click(String s) {
                edittext.setText(EmojiUtils.getEmotionContent(PlayChatRoomActivity.this, edittext, edittext.getText().toString() + s));
                Editable charSequence = edittext.getText();
                Selection.setSelection(charSequence, charSequence.length());
            }
        });

        fragment2.setOnEmojiItemClick(new ShoucangFragment.OnImageItemClick() {
            @Override
            public void click(AppUserCollectBean appUserCollectBean) {
                hideKeyboard(edittext.getWindowToken());
                llEdittextInput.setVisibility(View.GONE);
                // Unlike httpCollectAdd above, this call passes height before width.
                httpCreateHomeImageMsg(appUserCollectBean.getUrl(), "2", appUserCollectBean.getHeight(), appUserCollectBean.getWidth());
            }
        });

        return list;
    }
}
