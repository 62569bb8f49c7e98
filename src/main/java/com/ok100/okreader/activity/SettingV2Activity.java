/*
 * Settings screen: shows the app version, shows or hides a marker based on Bugly's pending upgrade
 * info, and loads the user's id into the static uid. Menu rows open other activities or start an
 * upgrade check. Logging out leaves the RTC and RTM channels, hides the float window, calls the
 * logout API, clears stored login data, then registers the device afresh and finishes on success.
 * Account-deletion requests are kept in the "isDeleteUser" preference as a "|"-separated list of
 * uids, which isDeleteUser reads and the delete row adds to or removes from. Until httpUserInfo
 * succeeds, uid keeps its previous value, 0 in a fresh process, and every check matches against
 * it.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.message.ChatManager;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.Accesstoken;
import com.ok100.okreader.dialog.DeleteUserDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteHelper;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.DeviceUtils;
import com.ok100.okreader.utils.LoginRtmUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.utils.UuidUtils;
import com.tencent.bugly.beta.Beta;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Bound to the bookshelf presenter through the base class, though every contract callback here is
 * empty and all requests go straight through RemoteRepository.
 */
public class SettingV2Activity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;//总布局
    @BindView(R.id.liinearlayout1)
    LinearLayout liinearlayout1;
    @BindView(R.id.tv_commit)
    TextView tvCommit;//返回登录
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.relativelayout_info)
    RelativeLayout relativelayoutInfo;
    @BindView(R.id.relativelayout_accunt)
    RelativeLayout relativelayoutAccunt;
    @BindView(R.id.relativelayout_help)
    RelativeLayout relativelayoutHelp;
    @BindView(R.id.relativelayout_suggest)
    RelativeLayout relativelayoutSuggest;
    @BindView(R.id.relativelayout_version)
    RelativeLayout relativelayoutVersion;
    @BindView(R.id.relativelayout_delete)
    RelativeLayout rlDeleteUser;
    @BindView(R.id.tv_delete_user)
    TextView tvDeleteUser;

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    @Override
    protected int getContentId() {
        return R.layout.activity_setting_v2;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(SettingV2Activity.this, true);
        try {
            // A failed package lookup is caught here, leaving the version text as the layout set
            // it.
            tv_version.setText(getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tvSex is shown only when Bugly returns upgrade info and is hidden when it returns null.
        if (Beta.getUpgradeInfo() == null) {
            tvSex.setVisibility(View.GONE);
        } else {
            tvSex.setVisibility(View.VISIBLE);
        }
        // The delete row's label is set only once this request returns, so it shows the layout
        // text until then.
        httpUserInfo();
    }

    private void httpUserInfo(){
        RemoteRepository.getInstance()
                .getApi()
                .getUserInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        try {
                            String msg = userInfoBean.getErrmsg();//错误信息
                            int errno = userInfoBean.getErrno();
                            if (errno == 0) {
                                // Stores the id in the static field that the deletion helpers
                                // match against; on a nonzero errno uid keeps its previous value.
                                SettingV2Activity.uid = userInfoBean.getData().getId();
                            } else {
                                Toast.makeText(SettingV2Activity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                            // Runs for both errno outcomes, so after a failed lookup the label
                            // reflects whichever uid was stored earlier.
                            if(isDeleteUser()){
                                tvDeleteUser.setText("撤销账号注销");
                            }else {
                                tvDeleteUser.setText("申请账号注销");
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Static, so it outlives this activity and starts at 0; httpUserInfo writes it and the
     * deletion logic reads it.
     */
    public static int uid;
    @OnClick({R.id.iv_back, R.id.relativelayout_info, R.id.relativelayout_accunt,
            R.id.relativelayout_suggest, R.id.relativelayout_help, R.id.relativelayout_version,
            R.id.tv_commit, R.id.relativelayout_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.relativelayout_info:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.relativelayout_accunt:
                startActivity(new Intent(this, AccountManagerActivity.class));
                break;
            case R.id.relativelayout_suggest:
                startActivity(new Intent(this, SuggestActivity.class));
                break;
            case R.id.relativelayout_help:
                startActivity(new Intent(this, HelpCenterActivity.class));
                break;
            case R.id.relativelayout_version:
                Beta.checkUpgrade(true, false);
                break;
            case R.id.tv_commit:
                ((App) App.getContext()).getRtcManager().leavelRtcChannel();
                ChatManager chatManager = ((App) App.getContext()).getChatManager();
                if (chatManager.getmRtmChannel() != null) {
                    chatManager.getmRtmChannel().release();
                }
                EasyFloat.dismissAppFloat();
                httpLogout();
                break;
            case R.id.relativelayout_delete:
                // The label text doubles as the state: "撤销账号注销" means a request for uid is stored,
                // so this branch revokes it and the other one opens the request dialog.
                if(tvDeleteUser.getText().toString().equals("撤销账号注销")){
                    Toast.makeText(SettingV2Activity.this,"撤销成功", Toast.LENGTH_SHORT).show();
                    tvDeleteUser.setText("申请账号注销");
                    // Only the entries of the current uid are removed; other uids stay in the list.
                    String deleteUserStr = (String) SharePreferencesUtil.get(SettingV2Activity.this, "isDeleteUser", "");
                    String remaining = "";
                    // Splits on "|" and rebuilds the list; e.g. "|12|34" with uid 12 splits to "",
                    // "12", "34", drops the empty piece and the match, and stores "|34". Every
                    // entry equal to uid is dropped, repeats included.
                    for (String s : deleteUserStr.split("\\|")) {
                        if (!s.isEmpty() && !s.equals("" + uid)) {
                            remaining += "|" + s;
                        }
                    }
                    SharePreferencesUtil.put(SettingV2Activity.this,"isDeleteUser", remaining);
                }else {
                    // A new request is stored only after the user confirms in the dialog.
                    showDeleteUserDialog();
                }
                break;
        }
    }

    /**
     * Whatever errno the server returns, onSuccess leaves the current home, clears the stored
     * location user fields and both tokens, sets isLogin to "1", resets the RTM login flag and
     * registers the device; only errno 0 shows the success toast. A network error is only logged,
     * and stored login data stays as it was.
     */
    private void httpLogout() {
        RemoteRepository.getInstance()
                .getApi()
                .logout()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        int errno = defultBean.getErrno();
                        if (errno == 0) {
                            Toast.makeText(SettingV2Activity.this, "退出登录成功", Toast.LENGTH_SHORT).show();
                        }
                        ((App) App.getContext()).getOkChatManager().leaveHome("" + App.homeId);
                        SharePreferencesUtil.put(App.getContext(), "locationUserId", 0);
                        SharePreferencesUtil.put(App.getContext(), "locationUserName", "");
                        SharePreferencesUtil.put(App.getContext(), "locationUserTouxiang", "");
                        SharePreferencesUtil.put(App.getContext(), "locationUserHead", "");
                        SharePreferencesUtil.put(App.getContext(), "locationUserBalance", 0);
                        SharePreferencesUtil.put(SettingV2Activity.this, "accessToken", "");
                        SharePreferencesUtil.put(App.getContext(), "accessSignToken", "");
                        SharePreferencesUtil.put(SettingV2Activity.this, "isLogin", "1");
                        LoginRtmUtil.remIsSuccess = false;
                        // registerDevice clears the token fields again and sends its own request;
                        // IORset runs right after without waiting for that request's reply.
                        registerDevice();
                        ((App) App.getContext()).getOkChatManager().IORset();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * These contract callbacks stay empty; the presenter's bookshelf results are not used on this
     * screen.
     */
    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void registerDevice() {
        SharePreferencesUtil.put(App.getContext(), "accessToken", "");
        RemoteHelper.Ok100BookToken = "";
        RemoteHelper.ok100BookTokenSign = "";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "2");
        jsonObject.addProperty("udid", UuidUtils.getPhoneSign(getApplicationContext()));
        jsonObject.addProperty("version", DeviceUtils.getVersionName(getApplicationContext()));
        jsonObject.addProperty("channelCode", ((App) App.getContext()).getMineChannelName());
        String strEntity = jsonObject.toString();
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        RemoteRepository.getInstance()
                .getApi()
                .getRegDev2(requestbody)
                .map(body -> body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {

                            // string() reads the whole body once; a read or parse failure lands in
                            // the catch, prints the trace and leaves this screen open.
                            Accesstoken accesstoken = JSON.parseObject(responseBody.string(), Accesstoken.class);
                            int errno = accesstoken.getErrno();
                            // On errno 0 the chat manager is reset, RTM login starts and the
                            // activity finishes without waiting for the login callback; any other
                            // errno leaves the screen open with no message.
                            if (errno == 0) {// 自动登录成功
                                ((App) App.getContext()).getOkChatManager().IORset();
                                {
                                    LoginRtmUtil.getInstance().loginRtm(App.getContext(), new LoginRtmUtil.LoginCallBack() {
                                        @Override
                                        public void callBackSuccess() {
                                            Log.e("======", "SettingV2Activity===loginrtm success");
                                        }

                                        @Override
                                        public void callBackFail() {
                                        }
                                    });
                                }


                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed registration request shows a toast and leaves the screen open.
                        ToastUtils.show("无法获取设备");
                    }
                });
    }

    //获取版本号
    private String getVersionName() throws Exception {
        // Reads versionName for this package; a lookup failure propagates as an exception, which
        // initWidget catches.
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }


    /**
     * Confirming appends "|" + uid to the stored list, e.g. "" with uid 12 becomes "|12" and "|34"
     * becomes "|34|12", then flips the label so the next tap on the row revokes. Cancelling only
     * closes the dialog.
     */
    public void showDeleteUserDialog() {
        DeleteUserDialog deleteUserDialog = new DeleteUserDialog(this);
        deleteUserDialog.setOnOffDialogListener(new DeleteUserDialog.DeleteUserDialogListener() {
            @Override
            public void commitListener() {
                deleteUserDialog.dismiss();
                String deleteUserStr = (String) SharePreferencesUtil.get(SettingV2Activity.this, "isDeleteUser", "");
                SharePreferencesUtil.put(SettingV2Activity.this,"isDeleteUser", deleteUserStr+ "|"+uid);
                Toast.makeText(SettingV2Activity.this,"注销账号申请已提交", Toast.LENGTH_SHORT).show();
                tvDeleteUser.setText("撤销账号注销");
            }

            @Override
            public void cancleListener() {
                deleteUserDialog.dismiss();
            }
        });
        showDialogStateLoss(deleteUserDialog, "deleteUserDialog");
    }

    /**
     * Splits on the escaped "|", since a bare "|" would be read as a regex alternation, and
     * compares whole entries, so uid 1 is not found in "|12"; the leading empty piece never
     * matches because "" + uid is never empty.
     */
    public boolean isDeleteUser(){
        String deleteUserStr = (String) SharePreferencesUtil.get(SettingV2Activity.this, "isDeleteUser", "");
        String[] strings = deleteUserStr.split("\\|");
        for (int i = 0; i < strings.length; i++) {
            if(strings[i].equals(""+uid)){
                return true;
            }
        }
        return false;
    }
}
