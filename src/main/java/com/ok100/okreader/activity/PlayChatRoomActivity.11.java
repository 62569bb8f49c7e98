package com.ok100.okreader.activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.ok100.okpay.Utils;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.PlayCheduiListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.ApplyGetMicsBean;
import com.ok100.okreader.bean.CheduiUserListBean;
import com.ok100.okreader.bean.MyRanksBean;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DisBanderRanksBean;
import com.ok100.okreader.model.bean.my.HomeInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.UserIdUtils;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 开黑频道
 *
 */
public class PlayChatRoomActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    @BindView(R.id.iv_shangmai_au)
    ImageView ivShangmaiAu;
    @BindView(R.id.iv_bimai_au)
    ImageView ivBimaiAu;

    @BindView(R.id.edittext)
    EditText edittext;
    HomeInfoBean.DataBean homeAllInfoBean;
    public String homeCate;
    private RtcEngine mRtcEngine;
    PlayCheduiListAdapter playCheduiListAdapter;
    String ranksTitle;

    private void requestSettingCanDrawOverlays() {
        applyOverlays(this);
    }

    public void applyOverlays(Context context) {
        // From API 23 the overlay-permission screen opens without a request code, so no result
        // comes back. Older versions open the app details screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent =
                    new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } else {
            gotoDetailActivity();
        }
    }

    private void gotoDetailActivity() {
        Intent data = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        data.setData(Uri.fromParts("package", getPackageName(), null));
        // Request code 10001 identifies the return from app settings in onActivityResult.
        startActivityForResult(data, 10001);
    }

    private Handler handler;

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is hidden after a 100 ms delay. The handler must be assigned before the
        // first onResume.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.hideInput(PlayChatRoomActivity.this, edittext);
            }
        }, 100);
        // These flags track the foreground state. isShowLogout is false and isGetChannelNumber is
        // true only while resumed, and onPause flips both.
        isShowLogout = false;
        isGetChannelNumber = true;
    }

    Boolean isShowLogout;
    public boolean isGetChannelNumber;

    @Override
    protected void onPause() {
        super.onPause();

        isShowLogout = true;
        isGetChannelNumber = false;
    }


    //移除小队成员弹窗
    public void deleteCheduiUserDialog(CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean appUserHomeRanksDetailListBean) {
        DefultDialogIOSpop defultDialogYichuMaiwei = new DefultDialogIOSpop(this, "", "确定要移除当前用户？", "是的", "手滑了");
        defultDialogYichuMaiwei.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String data) {
                // Only the first button ("是的") removes the member. The second just closes the
                // dialog.
                httpLeaveRanksByCaptain(appUserHomeRanksDetailListBean);
            }

            @Override
            public void setChoose2(String data) {
                defultDialogYichuMaiwei.dismiss();
            }
        });
        showDialog(defultDialogYichuMaiwei, "defultDialogYichuMaiwei");
    }

    private void httpLeaveRanksByCaptain(CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean appUserHomeRanksDetailListBean) {
        JsonObject object = new JsonObject();
        object.addProperty("homeId", homeId);
        // Ids are sent as JSON strings, not numbers.
        object.addProperty("ranksId", "" + appUserHomeRanksDetailListBean.getRanksId());
        object.addProperty("id", "" + appUserHomeRanksDetailListBean.getId());

        Log.e("1111", object.toString());

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().leaveRanksByCaptain(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DefultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DefultBean responseBody) {
                String message = responseBody.getErrmsg();
                if (responseBody.getErrno() == 0) {
                    Toast.makeText(PlayChatRoomActivity.this, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PlayChatRoomActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {


            }
        });
    }

    public String homeId = "";
    /**
     * Starts as broadcaster until setBrocast changes it.
     */
    public int mRole = Constants.CLIENT_ROLE_BROADCASTER;

    //解散俱乐部
    private void httpDisbandedRanks(String myCheduiId) {
        JsonObject object = new JsonObject();
        object.addProperty("homeId", homeId);
        object.addProperty("id", myCheduiId);

        Log.e("1111", object.toString());

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().disbandedRanks(body)
                .map(new MyFunction<ResponseBody>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ResponseBody responseBody) {

                try {
                    // responseBody.string() consumes the body, so it can be read only once. Parse
                    // failures are swallowed and show no toast.
                    DisBanderRanksBean mobaFight = JSON.parseObject(responseBody.string(), DisBanderRanksBean.class);
                    String message = mobaFight.getErrmsg();
                    // Only success shows the server message. A failed disband shows nothing.
                    if (mobaFight.getErrno() == 0) {
                        Toast.makeText(PlayChatRoomActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {


            }
        });
    }

    //解散俱乐部（新接口）
    private void httpDisbandedRanksNew(String myCheduiId) {
        JsonObject object = new JsonObject();
        object.addProperty("homeId", homeId);
        object.addProperty("id", myCheduiId);

        Log.e("1111", object.toString());

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().newdisbandedRanks(body)
                .map(new MyFunction<ResponseBody>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ResponseBody responseBody) {

                try {
                    DisBanderRanksBean mobaFight = JSON.parseObject(responseBody.string(), DisBanderRanksBean.class);
                    String message = mobaFight.getErrmsg();
                    // Same handling as the older disband call. Only the endpoint differs.
                    if (mobaFight.getErrno() == 0) {
                        Toast.makeText(PlayChatRoomActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {


            }
        });
    }


    public void setBrocast(boolean isbro) {
        // Role changes are blocked while the user is in the squad room.
        if (isNowXiaodui) {
            return;
        }
        // The engine role is set on the UI thread, so this method may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isbro) {
                    mRole = Constants.CLIENT_ROLE_BROADCASTER;
                    mRtcEngine.setClientRole(mRole);
                } else {
                    mRole = Constants.CLIENT_ROLE_AUDIENCE;
                    mRtcEngine.setClientRole(mRole);
                }
            }
        });
    }

    private ArrayList<ApplyGetMicsBean.DataBean.ListBean> lianmaiCommitPeopleList;

    @BindView(R.id.ll_play_chatroom_create)
    LinearLayout llPlayChatroomCreate;//创建俱乐部
    @BindView(R.id.ll_play_chatroom_start)
    LinearLayout llPlayChatroomStart;//开始排位
    @BindView(R.id.ll_play_chatroom_jiesan)
    LinearLayout llPlayChatroomJiesan;//解散俱乐部
    @BindView(R.id.ll_play_chatroom_likai)
    LinearLayout llPlayChatroomLikai;//离开俱乐部
    MyRanksBean.DataBean myNewCheduidata;

    //判断自己是否在连麦（跳过第一个麦位）
    public boolean isLianmaiNow() {
        for (int i = 1; i < lianmaiCommitPeopleList.size(); i++) {
            if (UserIdUtils.isMyself("" + lianmaiCommitPeopleList.get(i).getUserId())) {
                return true;
            }
        }
        return false;
    }

    public String myCheduiId;

    //开始俱乐部排位
    private void httpStartRanks() {
        JsonObject object = new JsonObject();
        object.addProperty("homeId", homeId);
        object.addProperty("id", myCheduiId);

        Log.e("1111", object.toString());

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().startRanks(body)
                .map(new MyFunction<ResponseBody>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ResponseBody responseBody) {

                try {
                    DisBanderRanksBean mobaFight = JSON.parseObject(responseBody.string(), DisBanderRanksBean.class);
                    String message = mobaFight.getErrmsg();
                    // The server message is shown whether the start succeeds or fails.
                    if (mobaFight.getErrno() == 0) {
                        Toast.makeText(PlayChatRoomActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PlayChatRoomActivity.this, message, Toast.LENGTH_SHORT).show();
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
     * Set when the squad room is launched from httpDelMic.
     */
    public boolean isNowXiaodui = false;

    private void httpGetRanks() {
        RemoteRepository.getInstance().getApi().getRanks(homeId)
                .map(new MyFunction<ResponseBody>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                MyRanksBean myRanksBean = null;
                try {
                    myRanksBean = JSON.parseObject(responseBody.string(), MyRanksBean.class);
                    if (myRanksBean.getErrno() == 0) {
                        List<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> myRanksBeanList = myRanksBean.getData().getAppUserHomeRanksDetailList();
                        int i = 0;
                        for (int j = 0; j < myRanksBeanList.size(); j++) {
                            CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean appUserHomeRanksDetailListBean = myRanksBeanList.get(j);
                            // A slot with userId 0 is treated as empty. Only if at least one slot
                            // is taken is the squad shown as formed.
                            if (appUserHomeRanksDetailListBean.getUserId() != 0) {
                                i++;
                            }
                        }
                        if (i != 0) {
                            playCheduiListAdapter.setNewData(myRanksBeanList);
                            playCheduiListAdapter.notifyDataSetChanged();
                            llPlayChatroomCreate.setVisibility(View.GONE);
                            // Falls back to 0 when no user id is stored, and 0 never matches an
                            // occupied slot.
                            Integer userid = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                            try {
                                //队长显示开始和解散，队员显示离开
                                if (myRanksBeanList.get(0).getUserId() == userid) {
                                    llPlayChatroomStart.setVisibility(View.VISIBLE);
                                    llPlayChatroomJiesan.setVisibility(View.VISIBLE);
                                } else {
                                    llPlayChatroomLikai.setVisibility(View.VISIBLE);
                                }
                                llPlayChatroomCreate.setVisibility(View.GONE);
                            } catch (Exception e) {

                            }

                            myNewCheduidata = myRanksBean.getData();
                            myCheduiId = "" + myRanksBean.getData().getId();
                        } else {

                            myNewCheduidata = myRanksBean.getData();
                            myCheduiId = "" + myRanksBean.getData().getId();
                            httpGetHomeRanksByNews();
                        }
                    } else {
                        // Any nonzero errno means the user has no squad. Only the create button is
                        // shown and the stored squad id is cleared.
                        try {
                            llPlayChatroomStart.setVisibility(View.GONE);
                            llPlayChatroomJiesan.setVisibility(View.GONE);
                            llPlayChatroomLikai.setVisibility(View.GONE);
                            llPlayChatroomCreate.setVisibility(View.VISIBLE);
                            myCheduiId = "";
                        } catch (Exception e) {

                        }
                        httpGetHomeRanksByNews();
                        myRanksBean.getErrno();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {


            }
        });
    }

    /**
     * 离开俱乐部-用户角度
     */
    private void httpLeaveRanksByUser() {
        // Does nothing until httpGetRanks has stored squad data.
        if (myNewCheduidata == null) {
            return;
        }
        JsonObject object2 = new JsonObject();
        //找到自己对应的数据
        List<CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> appUserHomeRanksDetailListBeans = myNewCheduidata.getAppUserHomeRanksDetailList();
        Integer userId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        // If no entry matches the stored user id, ranksId and id are left out of the request and
        // only homeId is sent. If the user appears twice, the last entry wins.
        for (int i = 0; i < appUserHomeRanksDetailListBeans.size(); i++) {
            if (appUserHomeRanksDetailListBeans.get(i).getUserId() == userId) {
                object2.addProperty("ranksId", "" + appUserHomeRanksDetailListBeans.get(i).getRanksId());
                object2.addProperty("id", "" + appUserHomeRanksDetailListBeans.get(i).getId());
            }
        }
        object2.addProperty("homeId", homeId);

        Log.e("1111", object2.toString());

        RequestBody body2 =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object2.toString());
        RemoteRepository.getInstance().getApi().leaveRanksByUser(body2)
                .map(new MyFunction<ResponseBody>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ResponseBody responseBody) {

                try {
                    DisBanderRanksBean mobaFight = JSON.parseObject(responseBody.string(), DisBanderRanksBean.class);
                    mobaFight.getErrmsg();
                    if (mobaFight.getErrno() == 0) {
                        Toast.makeText(PlayChatRoomActivity.this, "您离开了小队", Toast.LENGTH_SHORT).show();
                        // The squad id is cleared only on errno 0, so a failed leave keeps it for
                        // a retry.
                        myCheduiId = "";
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
     * Does nothing when homeId is empty. With isGoXiaodui, the user leaves the seat given by
     * micLoction and then opens the squad room for caduiId. Otherwise the user leaves their own
     * seat, then becomes audience, or goes back on the mic when upZhuchi is true.
     */
    private void httpDelMic(boolean upZhuchi, boolean isGoXiaodui, String caduiId, String micLoction) {
        if (TextUtils.isEmpty(homeId)) {
            return;
        }

        Integer userId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);

        JsonObject object = new JsonObject();
        if (!isGoXiaodui) {
            String myPosition = "";
            // Index 0 is skipped, as in isLianmaiNow, so only seats from 1 up count as being on
            // the mic. If the user appears more than once, the last matching index wins.
            for (int i = 1; i < lianmaiCommitPeopleList.size(); i++) {
                if (lianmaiCommitPeopleList.get(i).getUserId() == userId) {
                    myPosition = "" + i;
                }
            }
            // Not on any mic seat, so there is nothing to release and no request is sent. The user
            // either drops to audience or goes straight to the anchor-up request.
            if (TextUtils.isEmpty(myPosition)) {
                if (!upZhuchi) {
                    setBrocast(false);
                }
                if (upZhuchi) {
                    httpAnchorUp();
                }
                return;
            }
            if (ivBimaiAu != null) {
                ivBimaiAu.setVisibility(View.GONE);
            }
            if (ivShangmaiAu != null) {
                ivShangmaiAu.setImageResource(R.mipmap.guard_icon_shangmai_au);
            }
            // The caller's micLoction is ignored on this path and replaced by the user's own seat
            // index.
            micLoction = myPosition;
        }

        object.addProperty("homeId", "" + homeId);
        // The server counts mic seats from 1 while the list index is used here, so one is added.
        // For example, own entry at index 2 is sent as "3". When isGoXiaodui is true the caller's
        // micLoction must be a numeric string, or parseInt throws before any request is sent.
        object.addProperty("micLoction", "" + (Integer.parseInt(micLoction) + 1));
        object.addProperty("upUserId", "" + userId);

        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().downMic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApplyGetMicsBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ApplyGetMicsBean applyGetMicsBean) {
                // After a successful down-mic, upZhuchi decides between dropping to audience and
                // re-entering through shangmai.
                if (applyGetMicsBean.getErrno() == 0) {
                    //下麦位
                    if (!isGoXiaodui) {
                        if (!upZhuchi) {
                            setBrocast(false);
                        }
                        if (upZhuchi) {
                            shangmai();
                        }
                    } else {
                        Intent intent = new Intent(PlayChatRoomActivity.this, CheduiChatroomActivity.class);
                        intent.putExtra("chatName", homeAllInfoBean.getAppUserHome().getHomeName());
                        intent.putExtra("chatRoomBgUrl", homeAllInfoBean.getAppUserHome().getHomeBgPic());
                        intent.putExtra("chatRoomTitleBgUrl", homeAllInfoBean.getAppUserHome().getHomePic());
                        intent.putExtra("chatNoticeTitle", homeAllInfoBean.getAppUserHome().getFeedBrief());
                        intent.putExtra("chatNoticeContent", homeAllInfoBean.getAppUserHome().getHomeCate());
                        intent.putExtra("homeCate", homeCate);
                        intent.putExtra("isBroadcast", "1");
                        intent.putExtra("homeId", homeId);
                        intent.putExtra("cheduiId", caduiId);
                        intent.putExtra("ranksTitle", ranksTitle);
                        // Request code 1100 identifies the return from the squad room.
                        // homeAllInfoBean must be loaded by now, because its fields are read for
                        // the extras.
                        startActivityForResult(intent, 1100);
                        // While this is true, setBrocast ignores every role change from this room.
                        isNowXiaodui = true;
                    }
                } else if (isGoXiaodui) {
                    Intent intent = new Intent(PlayChatRoomActivity.this, CheduiChatroomActivity.class);
                    intent.putExtra("chatName", homeAllInfoBean.getAppUserHome().getHomeName());
                    intent.putExtra("chatRoomBgUrl", homeAllInfoBean.getAppUserHome().getHomeBgPic());
                    intent.putExtra("chatRoomTitleBgUrl", homeAllInfoBean.getAppUserHome().getHomePic());
                    intent.putExtra("chatNoticeTitle", homeAllInfoBean.getAppUserHome().getFeedBrief());
                    intent.putExtra("chatNoticeContent", homeAllInfoBean.getAppUserHome().getHomeCate());
                    intent.putExtra("homeCate", homeCate);
                    intent.putExtra("isBroadcast", "1");
                    intent.putExtra("homeId", homeId);
                    intent.putExtra("cheduiId", caduiId);
                    intent.putExtra("ranksTitle", ranksTitle);
                    startActivityForResult(intent, 1100);
                    isNowXiaodui = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", e.getMessage());
            }
        });
    }


}
