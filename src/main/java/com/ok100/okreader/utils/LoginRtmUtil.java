/*
 * Logs the user into the Agora RTM client through a chain of two requests. loginRtm stores the
 * caller's LoginCallBack and fetches an RTM token. On success, the user-info request runs, saves
 * the profile through SharePreferencesUtil, leaves and releases the ChatManager's current channel,
 * logs out, and logs in again with the token and user id. The stored callback is shared state:
 * remCallbackLogin and notifyLoginFail each clear it after invoking it. A new loginRtm call made
 * before an earlier one finishes replaces the callback, so the earlier caller is never notified.
 */
package com.ok100.okreader.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.ok100.message.ChatManager;
import com.ok100.okreader.App;
import com.ok100.okreader.model.bean.my.RtmTokenBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteRepository;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginRtmUtil {

    private static LoginRtmUtil instance;

    private LoginRtmUtil() {

    }

    /**
     * Lazily creates the singleton. The method is synchronized, so concurrent first calls all
     * receive the same instance.
     */
    public static synchronized LoginRtmUtil getInstance() {
        if (instance == null) {
            instance = new LoginRtmUtil();
        }
        return instance;
    }

    /**
     * Static flag set to true when an RTM login succeeds. Nothing in this class sets it back to
     * false.
     */
    public static boolean remIsSuccess;

    public void loginOutRtm() {
    }

    //退出登录回调
    public ResultCallback<Void> remCallbackLogout = new ResultCallback<Void>() {
        @Override
        public void onSuccess(Void responseInfo) {
        }

        @Override
        public void onFailure(ErrorInfo errorInfo) {
            // Logout failures are only logged. The login in httpUserInfo is issued right after
            // logout without waiting for this callback.
            Log.e("======", "loginout failed: " + errorInfo.getErrorDescription());
        }
    };

    public void init() {
    }


    //-登录rtm
    public ResultCallback<Void> remCallbackLogin = new ResultCallback<Void>() {
        @Override
        public void onSuccess(Void responseInfo) {
            // On success, the flag is set and the pending caller is notified. The callback is then
            // cleared so that later results arriving through this shared listener do not reach a
            // caller that has already been answered.
            Log.e("======", "loginrtm success");
            remIsSuccess = true;
            if (loginCallBack != null) {
                loginCallBack.callBackSuccess();
                loginCallBack = null;
            }
        }

        @Override
        public void onFailure(ErrorInfo errorInfo) {
            // A failed RTM login reports callBackFail once and clears the callback, mirroring the
            // success path.
            Log.e("======", "login failed: " + errorInfo.getErrorDescription());
            if (loginCallBack != null) {
                loginCallBack.callBackFail();
                loginCallBack = null;
            }
        }
    };

    /**
     * Callback for the attempt in flight. Each loginRtm call replaces it, and it is nulled once
     * notified.
     */
    private LoginCallBack loginCallBack;

    //登录rtm
    public void loginRtm(Context context, LoginCallBack loginCallBack) {
        // The callback must be stored before the request starts, because every success and failure
        // path reads this field.
        this.loginCallBack = loginCallBack;
        httpGetRtmToken(context);
    }

    /**
     * Taken from App's ChatManager in httpUserInfo. It stays null until a user-info response with
     * errno 0 arrives.
     */
    private RtmClient mRtmClient;

    private RtmClientListener mClientListener;

    //请求rtm服务器获取登录token
    private void httpGetRtmToken(Context context) {
        // A request error or a non-zero errno on either request calls the LoginCallBack's
        // callBackFail.
        RemoteRepository.getInstance().getApi().getRtmToken()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RtmTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(RtmTokenBean bean) {
                        // errno 0 passes the token on to the user-info request. Any other value
                        // shows the server message as a toast and reports failure. MyFunction runs
                        // first, on the io thread, and may open the login screen for errno 601 to
                        // 999.
                        String msg = bean.getErrmsg();
                        if (bean.getErrno() == 0) {
                            String loginRtmToken = bean.getData().getToken();
                            httpUserInfo(loginRtmToken);
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            notifyLoginFail();
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        notifyLoginFail();
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Second step of the chain. It is called only with a token from a successful token response,
     * and the RTM login it triggers reports its result through remCallbackLogin.
     */
    private void httpUserInfo(final String loginRtmToken) {
        RemoteRepository.getInstance().getApi().getUserInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        try {
                            if (bean.getErrno() == 0) {
//                                保存用户信息
                                SharePreferencesUtil.put(App.getContext(), "locationUserId", bean.getData().getId());
                                SharePreferencesUtil.put(App.getContext(), "locationUserName", bean.getData().getUserName());
                                SharePreferencesUtil.put(App.getContext(), "locationUserHead", bean.getData().getUserLogo());
                                SharePreferencesUtil.put(App.getContext(), "locationUserBalance", bean.getData().getUserAndroidBalance());
                                // Level, level image and the svga flag are stored as strings
                                // through "" concatenation. MessageUtlis reads locationUserLever
                                // back as a String.
                                SharePreferencesUtil.put(App.getContext(), "locationUserLever", "" + bean.getData().getUserLever());
                                SharePreferencesUtil.put(App.getContext(), "userLeverImage", "" + bean.getData().getUserLeverImage());
                                SharePreferencesUtil.put(App.getContext(), "userIsSvga", "" + bean.getData().getUserIsSvga());

//                            先退出rtm
                                ChatManager chatManager = ((App) App.getContext()).getChatManager();
                                mRtmClient = chatManager.getRtmClient();
                                // If the channel cannot be left or released, for example because
                                // it is null, the catch block still performs the same logout and
                                // login, so the relogin happens either way.
                                try {
                                    // The result of leaving the channel is ignored. release() then
                                    // frees the channel object before the client is logged out.
                                    chatManager.getmRtmChannel().leave(new ResultCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                        }

                                        @Override
                                        public void onFailure(ErrorInfo errorInfo) {
                                        }
                                    });
                                    chatManager.getmRtmChannel().release();

//                                  退出后再登录
                                    mRtmClient.logout(remCallbackLogout);
                                    mRtmClient.login(loginRtmToken, "" + bean.getData().getId(), remCallbackLogin);
                                } catch (Exception e) {
                                    mRtmClient.logout(remCallbackLogout);
                                    mRtmClient.login(loginRtmToken, "" + bean.getData().getId(), remCallbackLogin);
                                }
                            } else {
                                notifyLoginFail();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        notifyLoginFail();
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Invokes and clears the pending callback. It does nothing when no callback is pending or the
     * callback was already notified.
     */
    private void notifyLoginFail() {
        if (loginCallBack != null) {
            loginCallBack.callBackFail();
            loginCallBack = null;
        }
    }


    // 定义回调接口
    public interface LoginCallBack {
        void callBackSuccess();

        void callBackFail();
    }
}
