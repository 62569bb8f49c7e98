/*
 * Splash screen that waits for the user to accept the agreement dialog, then either reuses a
 * stored access token or registers the device again, and finally opens the main book screen.
 * initWidget reads the saved "isFirst" flag. When it is true, agreeXieyi runs at once; otherwise
 * the user must accept the first dialog, or the second one that appears on refusal. A stored token
 * leads to httpUserInfo, which falls back to registerDevice on any failure, and every successful
 * path ends in gotoMain. The static RemoteHelper.Ok100BookToken and the "accessToken" preference
 * are the state these steps read and overwrite.
 */
package com.ok100.okreader.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.Accesstoken;
import com.ok100.okreader.dialog.XieyiFirstAgainDialog;
import com.ok100.okreader.dialog.XieyiFirstDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DevRegBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteHelper;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.AEScbcUtil;
import com.ok100.okreader.utils.DeviceUtils;
import com.ok100.okreader.utils.LoginRtmUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.utils.UuidUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class WelcomeActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    /**
     * Guards gotoMain so BookMainActivity is started at most once, even when several network
     * callbacks reach it.
     */
    public boolean isShow = true;
    public String url = "https://cdn.example/apk/reader/6.png";
    @BindView(R.id.constraintlauyout)
    ConstraintLayout constraintlauyout;

    /**
     * Ticks every 5000 ms over a 600000000 ms span and only logs the remaining time; onFinish does
     * nothing.
     */
    private CountDownTimer timer = new CountDownTimer(600000000, 5000) {

        @Override
        public void onTick(long l) {
            Log.e("millisUntilFinished", l + "");
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The flag defaults to false, so a fresh install shows the agreement dialog. It becomes
        // true only when one of the two dialogs is accepted.
        boolean isFirst = (boolean) SharePreferencesUtil.get(WelcomeActivity.this, "isFirst", false);
        if (isFirst) {
            agreeXieyi();
        } else {
            XieyiFirstDialog xieyiFirstDialog = new XieyiFirstDialog(WelcomeActivity.this);
            xieyiFirstDialog.setXieyiFirstListener(new XieyiFirstDialog.XieyiFirstListener() {
                @Override
                public void clickAgree() {
                    // Saving the flag first means the next launch skips both dialogs. Only this
                    // first-dialog path also calls App.intSDK; the second dialog's accept path
                    // does not.
                    SharePreferencesUtil.put(WelcomeActivity.this, "isFirst", true);
                    agreeXieyi();
                    ((App) App.getContext()).intSDK();
                }

                @Override
                public void clickRefuse() {
                    // Refusing the first dialog opens a second dialog instead of closing the
                    // screen.
                    xieyiAgain();
                }
            });
            showDialog(xieyiFirstDialog, "xieyiFirstDialog");
        }
    }

    /**
     * Gives the user a second chance to accept. Refusing here finishes the activity, and accepting
     * saves the flag and continues through agreeXieyi.
     */
    public void xieyiAgain() {
        XieyiFirstAgainDialog xieyiFirstDialog = new XieyiFirstAgainDialog(WelcomeActivity.this);
        xieyiFirstDialog.setXieyiFirstListener(new XieyiFirstAgainDialog.XieyiFirstListener() {
            @Override
            public void clickAgree() {

                SharePreferencesUtil.put(WelcomeActivity.this, "isFirst", true);
                agreeXieyi();
            }

            @Override
            public void clickRefuse() {
                finish();
            }
        });
        showDialog(xieyiFirstDialog, "xieyiFirstDialog");
    }

    private void agreeXieyi() {
        // Copies the saved token into the static RemoteHelper field. An empty value, which is the
        // default, means there is no token, so the chat manager is logged out and the device is
        // registered from scratch.
        RemoteHelper.Ok100BookToken = (String) SharePreferencesUtil.get(App.getContext(), "accessToken", "");
        if (TextUtils.isEmpty(RemoteHelper.Ok100BookToken)) {
            ((App) App.getContext()).getChatManager().LoginOut();

            registerDevice();

        } else {
            httpUserInfo();
        }
    }

    /**
     * Checks the stored token by fetching user info. With errno 0 it goes on to the RTM login; a
     * non-zero errno or a request error logs out the chat manager and calls registerDevice. The
     * work runs on the io scheduler and the callbacks run on the main thread, so they can start
     * activities.
     */
    private void httpUserInfo() {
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
                    public void onSuccess(UserInfoBean itemBean) {
                        itemBean.getErrmsg();
                        if (itemBean.getErrno() == 0) {
                            // From here, only a successful RTM login goes straight to the main
                            // screen.
                            LoginRtmUtil.getInstance().loginRtm(WelcomeActivity.this, new LoginRtmUtil.LoginCallBack() {
                                @Override
                                public void callBackSuccess() {
                                    gotoMain();
                                }

                                @Override
                                public void callBackFail() {
                                    // If the RTM login fails, registerDevice wipes the token and
                                    // re-registers the device instead of opening the main screen.
                                    registerDevice();
                                }
                            });
                        } else {
                            ((App) App.getContext()).getChatManager().LoginOut();
                            registerDevice();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //执行未登录接口
                        ((App) App.getContext()).getChatManager().LoginOut();

                        registerDevice();
                        Log.e("eeeee", "" + e.getMessage());
                    }
                });
    }

    /**
     * These BookShelfContract.View callbacks are left empty; this screen uses only registerDevice
     * from that contract.
     */
    @Override
    public void finishUpdate() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Clears the stored and in-memory token first, so any later launch registers again unless a
     * new token is saved elsewhere. The JSON body carries type "2", the device id from UuidUtils,
     * the app version name and the channel name.
     */
    @Override
    public void registerDevice() {
        SharePreferencesUtil.put(App.getContext(), "accessToken", "");
        RemoteHelper.Ok100BookToken = "";
        JsonObject paramsAll = new JsonObject();
        paramsAll.addProperty("type", "2");
        paramsAll.addProperty("udid", UuidUtils.getPhoneSign(getApplicationContext()));
        paramsAll.addProperty("version", DeviceUtils.getVersionName(getApplicationContext()));
        paramsAll.addProperty("channelCode", ((App) App.getContext()).getMineChannelName());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsAll.toString());
        RemoteRepository.getInstance()
                .getApi()
                .getRegDev2(requestBody)
                .map(responseBody -> responseBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            String s = response.string();
                            Accesstoken accesstoken = JSON.parseObject(s, Accesstoken.class);
                            if (accesstoken.getErrno() == 0) {
                                LoginRtmUtil.getInstance().loginRtm(App.getContext(), new LoginRtmUtil.LoginCallBack() {
                                    @Override
                                    public void callBackSuccess() {
                                        gotoMain();
                                    }

                                    @Override
                                    public void callBackFail() {
                                        gotoMain();
                                    }
                                });
                            } else {
                                gotoMain();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast says the device could not be obtained. Nothing navigates
                        // afterwards, so the splash screen stays open.
                        ToastUtils.show("无法获取设备");
                    }
                });
    }

    /**
     * Sleeps 2000 ms on a new thread, then on the UI thread starts BookMainActivity only if isShow
     * is still true. It finishes this activity in every case, so a second call only repeats
     * finish.
     */
    public void gotoMain() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(2000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            isShow = false;
                            Intent intent = new Intent(WelcomeActivity.this, BookMainActivity.class);
                            startActivity(intent);
                        }

                        finish();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Exchanges a refresh token for new tokens. errno 0 does nothing and request errors are
     * ignored. errno 1 decrypts the data field with AEScbcUtil, parses it with Gson, saves both
     * tokens, opens the main screen and calls IORset on the OkChatManager. Any other errno logs
     * out the chat manager and registers the device again.
     */
    public void getRefToken(String refToken) {
        JsonObject paramsAll = new JsonObject();
        paramsAll.addProperty("refToken", refToken);
        paramsAll.addProperty("type", "2");
        paramsAll.addProperty("udid", UuidUtils.getPhoneSign(getApplicationContext()));
        paramsAll.addProperty("version", DeviceUtils.getVersionName(getApplicationContext()));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsAll.toString());
        RemoteRepository.getInstance()
                .getApi()
                .refToken(requestBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DevRegBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DevRegBean itemBean) {
                        if (itemBean.getErrno() == 0) {
                        } else if (itemBean.getErrno() == 1) {
                            try {
                                // If decryption or parsing throws, the exception is printed and no
                                // tokens are saved or navigation done.
                                String des = AEScbcUtil.Decrypt(itemBean.getData(), "AES_KEY_16_BYTES");
                                DevRegBean.DataBean dataBean = new Gson().fromJson(des, DevRegBean.DataBean.class);
                                SharePreferencesUtil.put(WelcomeActivity.this, "accessToken", dataBean.getAccessToken());
                                SharePreferencesUtil.put(WelcomeActivity.this, "refreshToken", dataBean.getRefreshToken());
                                gotoMain();
                                ((App) App.getContext()).getOkChatManager().IORset();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ((App) App.getContext()).getChatManager().LoginOut();
                            registerDevice();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Decodes the image at url, crops a 100x100 region starting at (100, 100), and shows it as an
     * ImageSpan in a new TextView added to the layout. The crop needs a bitmap at least 200 px
     * wide and tall; otherwise createBitmap throws IllegalArgumentException.
     */
    public void setText() {
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        Bitmap b = Bitmap.createBitmap(bitmap, 100, 100, 100, 100);

        ImageSpan imgSpan = new ImageSpan(this, b);

        String imgString = "<img src=\"" + url + "\" />";

        SpannableString spannableString = new SpannableString(imgString);
        TextView textView = new TextView(this);
        textView.setPadding(100, 300, 100, 100);
        textView.setTextColor(Color.parseColor("#000000"));
        // The span covers every character of the tag string, so the image is drawn in place of the
        // text.
        spannableString.setSpan(imgSpan, 0, imgString.length(), spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
        constraintlauyout.addView(textView);


    }

    /**
     * 手机网络是否可用
     */
    public boolean isMobileConnected(Context context) {
        // Returns true only when a context is given and the system reports an available mobile
        // network. A null context or a missing mobile network gives false, and Wi-Fi is not
        // considered.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobileNetworkInfo != null) {
                return mMobileNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
