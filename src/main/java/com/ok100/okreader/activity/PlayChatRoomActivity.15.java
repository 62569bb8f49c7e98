package com.ok100.okreader.activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.PlayLianmaiMineListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.CreateHomeMsgBean;
import com.ok100.okreader.bean.MineData;
import com.ok100.okreader.bean.SocketEmojiBean;
import com.ok100.okreader.bean.SocketMsgUserBean;
import com.ok100.okreader.dialog.GuardNoDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.EmojiResultInfo;
import com.ok100.okreader.model.bean.my.GuardInfoBean;
import com.ok100.okreader.model.bean.my.HomeGuardInfoBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.bean.my.RoleDotBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.ToastUtils;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    private String TAG = "PlayChatRoomActivity";

    /**
     * An empty homeId makes both home-info requests return without a call.
     */
    public String homeId = "";
    /**
     * 活动执行
     */
    public boolean isAcitvity = true;
    @BindView(2131231187)
    TextView guardNum;
    PlayLianmaiMineListAdapter playLianmaiListAdapter;
    /**
     * Index 0 is the host's mic slot and the last index is the guard slot. The list must be
     * non-null before any request handler here runs.
     */
    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList;
    /**
     * 主页的所有信息
     */
    HomeInfoBean.DataBean homeAllInfoBean;


    private String userid = "";
    String homeIsMicOpen;
    String homeMicStatus;
    @BindView(R.id.imageview7)
    ImageView imageview7;

    RoleDotBean roleDot;
    Map<String, Integer> emoji_map;
    List<EmojiResultInfo.DataBean> emojiConfigBean;

    public interface FinishListener {
        void isFinish();
    }

    /**
     * 上传给oss文件名
     */
    String[] upImageUrl;


    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        public MyResultCallback() {

        }

        @Override
        public void onResult(List<LocalMedia> result) {
            ArrayList<String> ossImage = new ArrayList<>();
            // 结果回调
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
                ossImage.clear();
                ossImage.add(media.getPath());

                // Source priority: real path, Android Q path, compressed path, then original path.
                // If all are empty, upImageUrl keeps the value from the previous item or an
                // earlier pick.
                if (!TextUtils.isEmpty(media.getRealPath())) {
                    upImageUrl = stringSplit(media.getRealPath());
                } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    upImageUrl = stringSplit(media.getAndroidQToPath());
                } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                    upImageUrl = stringSplit(media.getCompressPath());
                } else if (!TextUtils.isEmpty(media.getPath())) {
                    upImageUrl = stringSplit(media.getPath());
                }
                //获取token后上传到oss
                HttpGetTokenUtil.HttpGetTokenUtilCallback getTokenUtilCallback = new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean failMsgData) {
                        // upImageUrl is read when the token arrives, not when it was computed, so
                        // it holds whatever the loop last assigned by then.
                        httpUploadOss(media, upImageUrl);
                    }

                    @Override
                    public void fail() {

                    }
                };
                // A separate token request and upload is started for each selected item.
                new HttpGetTokenUtil(PlayChatRoomActivity.this, getTokenUtilCallback).httpGetToken();

            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    private void httpHomeInfoOther() {
        if (TextUtils.isEmpty(homeId)) {
            return;
        }
        RemoteRepository.getInstance().getApi().getHomeInfoNew(homeId)
                .map(new MyFunction<HomeInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HomeInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HomeInfoBean homeInfoBean) {
                // With errno 0 the response is used only while isAcitvity is true; with any other
                // errno the server message is shown as a toast and nothing is updated.
                if (homeInfoBean.getErrno() == 0) {
                    if (!isAcitvity) {
                        return;
                    }
                } else {
                    Toast.makeText(PlayChatRoomActivity.this, homeInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                    return;
                }

                String isSendOrder = homeInfoBean.getData().getAppUserHome().getIsSendOrder();
                // The bound view may be absent, so the visibility change is skipped in that case.
                if (imageview7 != null) {
                    // Only the exact string "1" shows imageview7; any other value hides it.
                    if (isSendOrder.equals("1")) {
                        imageview7.setVisibility(View.VISIBLE);
                    } else {
                        imageview7.setVisibility(View.GONE);
                    }
                }
                roleDot = homeInfoBean.getData().getRoleDot();

                Boolean isOpenGift = false;
                if (roleDot != null) {
                    isOpenGift = roleDot.getRole() == 1 || roleDot.getRole() == 3;

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Uses the same endpoint as httpHomeInfoOther, but also stores mic state, the owner id and the
     * full room data, and fills the host slot.
     */
    private void httpHomeInfoMaiwei() {
        if (TextUtils.isEmpty(homeId)) {
            return;
        }
        RemoteRepository.getInstance().getApi().getHomeInfoNew(homeId)
                .map(new MyFunction<HomeInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HomeInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HomeInfoBean homeInfoBean) {
                // Any exception while reading the response is swallowed, so a partial update can
                // remain (for example, mic status set but slot 0 unchanged).
                try {
                    if (homeInfoBean.getErrno() == 0) {
                        if (!isAcitvity) {
                            return;
                        }
                        homeMicStatus = homeInfoBean.getData().getAppUserHome().getHomeMicStatus();
                        homeIsMicOpen = homeInfoBean.getData().getAppUserHome().getHomeIsMicOpen();

                        userid = homeInfoBean.getData().getAppUser().getId() + "";

                        roleDot = homeInfoBean.getData().getRoleDot();
                        setCheduiAdapterState();
                        homeAllInfoBean = homeInfoBean.getData();
                        // Slot 0 takes the room owner's user data only when the list has entries
                        // and HomeIsOnline is not "0"; otherwise slot 0 keeps its old contents and
                        // neither guard request is sent.
                        if (lianmaiCommitPeopleList.size() > 0 && !homeAllInfoBean.getAppUserHome().getHomeIsOnline().equals("0")) {

                            lianmaiCommitPeopleList.get(0).setUserId(homeAllInfoBean.getAppUser().getId());
                            lianmaiCommitPeopleList.get(0).setUserName(homeAllInfoBean.getAppUser().getUserName());
                            lianmaiCommitPeopleList.get(0).setUserLogo(homeAllInfoBean.getAppUser().getUserLogo());
                            lianmaiCommitPeopleList.get(0).setAppAttireUserListDto(homeAllInfoBean.getAppUser().getAppAttireUserListDto());
                            //查询直播间主持的守护信息  1
                            httpGuardInfo(1);
                            //直播间的守护信息
                            httpHomeGuardInfo();
                        }

                    } else {
                        Toast.makeText(PlayChatRoomActivity.this, homeInfoBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Slot 0 is the host (directId) and the last slot is the guard candidate. Type 1 refreshes the
     * last slot's guard badge; type 2 checks whether the user may join the mic. Every exit except
     * the network request pushes lianmaiCommitPeopleList back into the adapter.
     */
    private void httpGuardInfo(int type) {
        if (lianmaiCommitPeopleList.size() < 1) {
            playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
            return;
        } else {
            ApplyGetMicsBean.DataBean.ListBean listBean = lianmaiCommitPeopleList.get(0);
            int directId = listBean.getUserId();
            // A user id of 0 means slot 0 is empty: type 1 hides the guard count, type 2 reports
            // that the host is offline.
            if (directId == 0) {
                if (type == 1) {
                    guardNum.setVisibility(View.GONE);
                } else if (type == 2) {
                    ToastUtils.show("主持暂时不在线");
                }
                playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                return;
            }
            // The position comes from lianmaiCommitPeopleList but the id is read from the
            // adapter's data, so both lists must have the same length.
            int position = lianmaiCommitPeopleList.size() - 1;
            int guardId = playLianmaiListAdapter.getData().get(position).getUserId();
            // An empty last slot ends a type 1 refresh. For type 2 the stored "locationUserId"
            // (default 0) becomes the candidate, and a failed cast ends the call.
            if (guardId == 0) {
                if (type == 1) {
                    playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                    return;
                } else if (type == 2) {
                    try {
                        guardId = (int) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);

                    } catch (Exception e) {
                        playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                        return;
                    }
                } else {
                    playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                    return;
                }
            } else {
                // A user already in the last slot blocks a type 2 join.
                if (type == 2) {
                    ToastUtils.show("麦位上有守护用户");
                    playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                    return;
                }
            }
            // The body is sent as JSON, e.g. guardId 52 and directId 7 give
            // {"guardId":52,"directId":7}.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("guardId", guardId);
            jsonObject.addProperty("directId", directId);
            SingleObserver<GuardInfoBean> singleObserver = new SingleObserver<GuardInfoBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(GuardInfoBean guardInfoBean) {
                    if (guardInfoBean.getErrno() == 0) {
                        if (type == 1) {
                            //server返回的守护身份 + 1才是app上守护身份
                            int size = lianmaiCommitPeopleList.size() - 1;
                            // The last slot is looked up again when the response arrives, so the
                            // badge goes to whichever entry is last at that time.
                            lianmaiCommitPeopleList.get(size).setShouhu(guardInfoBean.getData().getGuardIdentity() + 1);
                            playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                        } else if (type == 2) {
                            // Guard state 1 joins the mic: the RTM array is updated before the
                            // join message is sent. Any other state offers to send the host a
                            // gift.
                            if (guardInfoBean.getData().getGuardState() == 1) {
                                updateUserRtmArr(true);
                                sendLianmai(true);
                            } else {
                                showNoGuard(directId, listBean.getUserName(), listBean.getUserLogo());
                            }
                        }
                    } else {
                        // A non-zero errno only resyncs the adapter, so a type 2 check fails
                        // without a message.
                        playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    playLianmaiListAdapter.setNewData(lianmaiCommitPeopleList);
                }
            };
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBodyLogin = RequestBody.create(JSON, jsonObject.toString());
            RemoteRepository.getInstance().getApi().getGuardInfo(requestBodyLogin)
                    .map(new MyFunction<GuardInfoBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(singleObserver);

        }

    }

    /**
     * 显示主持的守护人数
     */
    private void httpHomeGuardInfo() {
        // An empty list ends here through the caught exception, and guardNum is left unchanged.
        ApplyGetMicsBean.DataBean.ListBean listBean = null;
        try {
            listBean = lianmaiCommitPeopleList.get(0);
        } catch (Exception e) {
            return;
        }
        int directId = listBean.getUserId();

        // An empty logo is treated as no host in slot 0: the count is hidden and no request is
        // sent.
        if (TextUtils.isEmpty(listBean.getUserLogo())) {
            guardNum.setVisibility(View.GONE);
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("directId", directId);
        SingleObserver<HomeGuardInfoBean> singleObserver = new SingleObserver<HomeGuardInfoBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HomeGuardInfoBean guardInfoBean) {
                try {
                    if (guardInfoBean.getErrno() == 0) {
                        guardNum.setText("守护:" + guardInfoBean.getData().getGuardMemberNum());
                        if (guardNum.getVisibility() != View.VISIBLE)
                            guardNum.setVisibility(View.VISIBLE);
                    } else {
                        guardNum.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                guardNum.setVisibility(View.GONE);
            }
        };
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBodyLogin = RequestBody.create(JSON, jsonObject.toString());
        RemoteRepository.getInstance().getApi().getHomeGuardInfo(requestBodyLogin)
                .map(new MyFunction<HomeGuardInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(singleObserver);
    }

    /**
     * Refusing only closes the dialog. Agreeing opens the gift dialog aimed at the host of homeId.
     */
    public void showNoGuard(final int direct, final String userName, final String userLog) {
        GuardNoDialog guardNoDialog = new GuardNoDialog(this);
        guardNoDialog.setXieyiFirstListener(new GuardNoDialog.XieyiFirstListener() {
            @Override
            public void clickRefuse() {

            }

            @Override
            public void clickAgree() {
                showGiftDialogSendUser(homeId, direct, userName, userLog);
            }
        });
        showDialog(guardNoDialog, "guardNoDialog");
    }

    /**
     * Builds a chat entry from an emoji socket message and applies the same emoji state to every
     * mic slot held by the sender. msg is parsed twice: first as SocketEmojiBean, then its
     * data.msg string as SocketMsgUserBean.
     */
    private void setMaiEmpgji(final CreateHomeMsgBean.DataBean response, String msg) {
        try {
            // Both caches are filled lazily from App. Without an emoji config the message is
            // dropped before anything is changed.
            if (emoji_map == null) {
                emoji_map = ((App) App.getContext()).getMapemoji_gif();
            }
            if (emojiConfigBean == null) {
                emojiConfigBean = ((App) App.getContext()).getEmojiConfigBean();
            }
            if (emojiConfigBean == null) {
                return;
            }
            response.setMessageType("MSG_USER_ROLL_TEXT");
            response.setMineData(new MineData());
            SocketEmojiBean socketEmojiBean = JSON.parseObject(msg, SocketEmojiBean.class);
            SocketMsgUserBean roomMoodMessageBean = JSON.parseObject(socketEmojiBean.getData().getMsg(), SocketMsgUserBean.class);
            response.setAppAttireUserListDto(roomMoodMessageBean.getAppAttireUserListDto());
            response.setId(roomMoodMessageBean.getId());
            String gif_emoji = "";
            // No break is used, so when several labels match, the last matching entry's URL wins.
            for (EmojiResultInfo.DataBean dataBean : emojiConfigBean) {
                try {
                    if (TextUtils.equals(socketEmojiBean.getData().getContent(), dataBean.getEmojiLabel())) {
                        gif_emoji = dataBean.getEmojiUrl();
                        response.getMineData().setGif_emoji(gif_emoji);
                    }
                } catch (Exception e) {

                }
            }
            response.setUserId(roomMoodMessageBean.getUserId());
            response.setUserName(roomMoodMessageBean.getUserName());
            response.setUserLogo(roomMoodMessageBean.getUserLogo());
            response.setUserLever(roomMoodMessageBean.getUserLever());
            response.setUserLeverImage(roomMoodMessageBean.getUserLeverImage());
            response.getMineData().setPlayState(0);
            // An empty preContent marks a static emoji with resource 0. Otherwise preContent is
            // the key into emoji_map.
            if (TextUtils.isEmpty(socketEmojiBean.getData().getPreContent())) {
                //不存在不动效表情

                response.getMineData().setGifResult(false);
                response.getMineData().setResurse(0);
            } else {
                //存在gif动画
                response.getMineData().setGifResult(true);
                // A key missing from emoji_map gives null, and unboxing it throws; the outer catch
                // then drops the whole message. Only a stored value of 0 falls back to
                // emoji_hld_adapter.
                int resurse = emoji_map.get(socketEmojiBean.getData().getPreContent());
                if (resurse == 0) {
                    resurse = R.drawable.emoji_hld_adapter;
                }
                response.getMineData().setResurse(resurse);
            }

            response.getMineData().setEmojiCreateTime(System.currentTimeMillis());

            int guardId = roomMoodMessageBean.getUserId();

            // The chat entry is added before the mic slots are updated. A failure in the slot loop
            // therefore still leaves the chat entry in place, but skips the adapter refresh.
            refulsChatList(response);

            for (ApplyGetMicsBean.DataBean.ListBean dataBean : lianmaiCommitPeopleList) {
                // guardId 0 never matches, so empty slots with user id 0 are not animated.
                if (dataBean.getUserId() == guardId && guardId != 0) {
                    dataBean.setPlayState(0);
                    if (TextUtils.isEmpty(socketEmojiBean.getData().getPreContent())) {
                        //不存在不动效表情

                        dataBean.setGifResult(false);
                    } else {
                        //存在gif动画
                        dataBean.setGifResult(true);
                        int resurse = emoji_map.get(socketEmojiBean.getData().getPreContent());
                        if (resurse == 0) {
                            resurse = R.drawable.emoji_hld_adapter;
                        }
                        dataBean.setResurse(resurse);
                    }
                    dataBean.setGif_emoji(gif_emoji);
                    dataBean.setEmojiCreateTime(System.currentTimeMillis());
                }
            }
            playLianmaiListAdapter.notifyDataSetChanged();


        } catch (Exception e) {
            Log.e("=======", e.getMessage());
            return;
        }

    }

    private void httpEmojiConfig() {
        // The request is sent only when neither this field nor the App cache already holds a
        // config.
        if (emojiConfigBean == null) {
            emojiConfigBean = ((App) App.getContext()).getEmojiConfigBean();
        }
        if (emojiConfigBean != null) {
            return;
        }

        String info = " {\"type\":\"2\"}";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, info);
        RemoteRepository.getInstance().getApi().getResultEmoji(requestBody)
                .map(new MyFunction<EmojiResultInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<EmojiResultInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(EmojiResultInfo emojiResultInfo) {
                // The result is stored both here and in App, so later calls and setMaiEmpgji skip
                // the request.
                emojiConfigBean = emojiResultInfo.getData();
                ((App) App.getContext()).setEmojiConfigBean(emojiResultInfo.getData());

            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", e.getMessage());
            }
        });
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_play_chat_room;
    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

}
