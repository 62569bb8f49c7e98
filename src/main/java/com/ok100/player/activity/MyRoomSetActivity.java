/*
 * Room settings screen for a host, with three switches and three links to the user lists. Switch
 * states start from the homeMicStatus and homeIsMicOpen extras and from the stored userIsSvga
 * preference. Each switch change first runs HttpGetTokenUtil, and only on its success posts the
 * new setting. The two permission switches share putChannelPermission, which sends both switch
 * states together and on success broadcasts a channel message through the ChatManager's listener.
 * Back, from the icon or the key, returns result code 20002, and adds myHomeIsMicOpen once a mic
 * change has succeeded.
 */
package com.ok100.player.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ok100.message.ChatManager;
import com.ok100.okreader.App;
import com.ok100.okreader.ConstantsReader;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UpdateHomeRole;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.suke.widget.SwitchButton;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyRoomSetActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    /**
     * Custom result code, not Activity.RESULT_OK (-1). The result sent back is 20002, so the caller
     * must test for that value.
     */
    private int RESULT_ROOM_SET=20002;
    /**
     * sw_jy mirrors homeMicStatus, sw_bm mirrors homeIsMicOpen, and sw_lw mirrors the userIsSvga
     * preference, with checked meaning "0".
     */
    private SwitchButton sw_lw,sw_jy,sw_bm;
    private  String homeid="";
    /**
     * Read from extras in initWidget: "1" checks the matching switch, any other non-empty value
     * unchecks it, and null or empty leaves the layout default.
     */
    private  String homeIsMicOpen;
    private  String homeMicStatus;
    /**
     * Stays empty until a mic change succeeds while the channel listener exists; it is then "1" or
     * "0" and is returned to the caller on back.
     */
    private String myHomeIsMicOpen="";
    private String myHomeMicStatus="";
    private ChatManager mChatManager;
    /**
     * Fetched once in initWidget and may be null; in that case permission changes are still saved
     * but no channel message is sent.
     */
    private ChatManager.SendChannelSenListener sendChannelSenListener;
    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_my_roomset;
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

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
    /**
     * Seven views are bound, but the jy and bm switches have no case here; their changes go
     * through the OnCheckedChangeListeners set in initWidget.
     */
    @OnClick({R.id.iv_back, R.id.switch_button_lw, R.id.ll_lahei_list, R.id.ll_jylist, R.id.ll_bimai_list, R.id.switch_button_jy, R.id.switch_button_bm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The intent only carries result data through setResult; PlayChatRoomActivity is
                // named but never started from here.
                Intent intent = new Intent(MyRoomSetActivity.this, PlayChatRoomActivity.class);
                if (!TextUtils.isEmpty(myHomeIsMicOpen)) {
                    intent.putExtra("myHomeIsMicOpen", myHomeIsMicOpen);
                }
                setResult(RESULT_ROOM_SET, intent);
                finish();
                break;
            case R.id.switch_button_lw:
                if (sw_lw.isChecked()) {
                    ConstantsReader.IS_SHOW_GIFT = false;
                }else{
                    ConstantsReader.IS_SHOW_GIFT = false;
                }

                break;
            case R.id.ll_lahei_list:
                // The title extra must match one of the three strings MyNoFansListActivity
                // compares, or that screen loads nothing.
                Intent intent2 = new Intent(MyRoomSetActivity.this, MyNoFansListActivity.class);
                intent2.putExtra("homeid",homeid);
                intent2.putExtra("title","黑名单");
                startActivity(intent2);
                break;
            case R.id.ll_jylist:
                Intent intent3 = new Intent(MyRoomSetActivity.this, MyNoFansListActivity.class);
                intent3.putExtra("homeid",homeid);
                intent3.putExtra("title","禁言列表");
                startActivity(intent3);
                break;
            case R.id.ll_bimai_list:
                Intent intent4 = new Intent(MyRoomSetActivity.this, MyNoFansListActivity.class);
                intent4.putExtra("homeid",homeid);
                intent4.putExtra("title","闭麦列表");
                startActivity(intent4);
                break;
        }
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        homeid = getIntent().getStringExtra("homeid");
        homeIsMicOpen = getIntent().getStringExtra("homeIsMicOpen");
        homeMicStatus = getIntent().getStringExtra("homeMicStatus");
        // Defaults to "", which leaves the gift switch unchecked; putChannelSVGA writes this key
        // after each successful change.
        String isSvga = (String) SharePreferencesUtil.get(App.getContext(), "userIsSvga", "");
        mChatManager = ((App) App.getContext()).getChatManager();
        sendChannelSenListener = mChatManager.getSendChannelSenListener();
        sw_lw = (SwitchButton) findViewById(R.id.switch_button_lw);
        sw_jy = (SwitchButton) findViewById(R.id.switch_button_jy);
        sw_bm = (SwitchButton) findViewById(R.id.switch_button_bm);
        // homeMicStatus "1" means the mute-all switch starts checked.
        if (!TextUtils.isEmpty(homeMicStatus)) {
            if (homeMicStatus.equals("1")) {
                sw_jy.setChecked(true);
            } else {
                sw_jy.setChecked(false);
            }
        }
        if (!TextUtils.isEmpty(homeIsMicOpen)) {
            if (homeIsMicOpen.equals("1")) {
                sw_bm.setChecked(true);
            } else {
                sw_bm.setChecked(false);
            }
        }
        // A stored "0" checks the switch; "1" or the "" default unchecks it.
        if (isSvga.equals("0")) {
            sw_lw.setChecked(true);
        } else {
            sw_lw.setChecked(false);
        }
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(MyRoomSetActivity.this, true);
        // Listeners are attached only after the initial setChecked calls, so restoring state does
        // not send any network request.
        sw_lw.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // A new HttpGetTokenUtil runs on every toggle. On success, putChannelSVGA receives
                // the captured isChecked. On fail nothing happens, and the switch stays in its new
                // position.
                HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(MyRoomSetActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean bean) {
                        putChannelSVGA(isChecked);
                    }

                    @Override
                    public void fail() {

                    }
                });
                httpGetTokenUtil.httpGetToken();

            }
        });
        sw_jy.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(MyRoomSetActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean bean) {
                        putChannelPermission(isChecked, 0); //0 禁言
                    }

                    @Override
                    public void fail() {

                    }
                });
                httpGetTokenUtil.httpGetToken();

            }
        });
        sw_bm.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(MyRoomSetActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean bean) {
                        putChannelPermission(isChecked, 1); //1 闭麦
                    }

                    @Override
                    public void fail() {

                    }
                });
                httpGetTokenUtil.httpGetToken();

            }
        });
    }
    /**
     * The body carries homeId plus both switch states read at send time, not the state argument.
     * For example, sw_jy on and sw_bm off sends homeMicStatus 1 and homeIsMicOpen 0. The state and
     * type arguments only choose which channel message follows.
     */
    private void putChannelPermission(Boolean state, int type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeid);
        if (sw_jy.isChecked()) {
            jsonObject.addProperty("homeMicStatus", 1);
        } else {
            jsonObject.addProperty("homeMicStatus", 0);
        }
        if (sw_bm.isChecked()) {
            jsonObject.addProperty("homeIsMicOpen", 1);
        } else {
            jsonObject.addProperty("homeIsMicOpen", 0);
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .addChannelPermission(body)
                .map(new MyFunction<UpdateHomeRole>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UpdateHomeRole>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UpdateHomeRole admin) {
                        // With errno 0 and a listener present, type 0 sends the mute on/off
                        // message. Type 1 sends the mic message and records myHomeIsMicOpen as "1"
                        // or "0" to match.
                        if (admin.getErrno() == 0) {
                            if (sendChannelSenListener != null) {
                                if (type == 0) {
                                    if (state) {
                                        sendChannelSenListener.SendMessage("ALL_NO_SPEEK_CLOSE开启了禁言");
                                        Log.e("sendChannelSenListener", "111111");
                                    } else {
                                        sendChannelSenListener.SendMessage("ALL_NO_SPEEK_OPEN关闭了禁言");
                                        Log.e("sendChannelSenListener", "111112");
                                    }
                                } else if (type == 1) {
                                    if (state) {
                                        sendChannelSenListener.SendMessage("ALL_NO_MIC_CLOSE开启了闭麦");
                                        myHomeIsMicOpen = "1";
                                        Log.e("sendChannelSenListener", "111113");
                                    } else {
                                        sendChannelSenListener.SendMessage("ALL_NO_MIC_OPEN关闭了闭麦");
                                        myHomeIsMicOpen = "0";
                                        Log.e("sendChannelSenListener", "111114");
                                    }
                                }
                            }
                        } else {
                            // Any nonzero errno shows the server's errmsg; the switch is not moved
                            // back.
                            String errmsg = admin.getErrmsg();
                            Toast.makeText(MyRoomSetActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }
    /**
     * Last isSvga value sent: 0 when the switch is checked, 1 when it is not. It is read again in
     * onSuccess to persist the choice.
     */
    int choose = 0;

    /**
     * Posts {homeId, isSvga}. On success it sets IS_SHOW_GIFT to the switch state and stores
     * choose as text under userIsSvga. For example, switching on sends 0 and stores "0", so the
     * switch starts checked the next time initWidget runs.
     */
    private void putChannelSVGA(Boolean state) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("homeId", homeid);
        if (state) {
            choose = 0;
        } else {
            choose = 1;
        }
        jsonObject.addProperty("isSvga", choose);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .addChannelSVGA(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean admin) {
                        if (admin.getErrno() == 0) {
                            // IS_SHOW_GIFT changes only after the server accepts the value.
                            ConstantsReader.IS_SHOW_GIFT = state;
                            SharePreferencesUtil.put(App.getContext(), "userIsSvga", "" + choose);
                        } else {
                            String errmsg = admin.getErrmsg();
                            Toast.makeText(MyRoomSetActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });
    }
    /**
     * The back key returns the same result as the back icon. The method returns true for every key
     * code, so Activity's default key handling never runs on this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(MyRoomSetActivity.this, PlayChatRoomActivity.class);
            if (!TextUtils.isEmpty(myHomeIsMicOpen)) {
                intent.putExtra("myHomeIsMicOpen", myHomeIsMicOpen);
            }
            setResult(RESULT_ROOM_SET, intent);
            finish();
        }

        return true;
    }
}
