/*
 * Hosts the sign-in screen: a two-tab pager with a sign-in page and a registration page, both
 * given this activity as their LoginListener. The phone-code, phone-password and registration
 * callbacks each build a JSON object, pass it through body to add the channel code, and hand the
 * resulting request to httpLogin. Third-party authorization results arrive in onComplete and
 * follow the same pattern with tokenLogin. Either path calls loginSuccess when the reply's errno
 * is 0, which records the signed-in state, resets the chat manager, starts the RTM login and
 * closes the screen; any other errno shows the server's message.
 */
package com.ok100.okreader.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ok100.okpay.view.NoScrollViewPager;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.base.BaseActivity;
import com.ok100.okreader.bean.Accesstoken;
import com.ok100.okreader.fragment.LoginFragment;
import com.ok100.okreader.fragment.LoginSetFragment;
import com.ok100.okreader.model.bean.my.TokenLogin;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.myinterface.LoginListener;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.LoginRtmUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.view.MyColorTransitionPagerTitleViewLogin;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登录页: "登录" (LoginFragment, 验证码 / 密码登录, 微信 / QQ) 与 "注册" (LoginSetFragment) 两页。
 * 登录成功后 token 由网络层从回复头保存, 这里记下登录状态, 重连聊天, 再登录 RTM 并保存用户信息。
 */
public class LoginAActivity extends BaseActivity implements LoginListener {

    /**
     * Pager holding the two fragments; tapping a title in the indicator switches it by index.
     */
    NoScrollViewPager mViewPager;

    /**
     * Fragment order must match mTitleDataList: index 0 is sign-in, index 1 is registration.
     */
    List<Fragment> myFragmentChild = new ArrayList<>();
    private List<String> mTitleDataList = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_login_a;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);

        // These titles decide the indicator's tab count, and their order must match the fragments
        // added below.
        mTitleDataList.add("登录");
        mTitleDataList.add("注册");

        MagicIndicator magicIndicator = findViewById(R.id.magicindicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleViewLogin titleView = new MyColorTransitionPagerTitleViewLogin(context);
                // Unselected titles are grey and the selected one is black.
                titleView.setNormalColor(Color.parseColor("#B2B2B2"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                titleView.setText(mTitleDataList.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator shape is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow swipes and page changes of the pager.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        myFragmentChild.add(LoginFragment.newInstance(this));
        myFragmentChild.add(LoginSetFragment.newInstance(this));
        // With only two pages, a limit of 2 keeps both fragments created while switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new CommonPageAdapter(getSupportFragmentManager(), myFragmentChild));
    }

    /**
     * Only the close button's id is handled; any other id falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_close:
                finish();
                break;
        }
    }

    @Override
    public void phoneMsgLogin(String phone, String code) {
        JsonObject object = new JsonObject();
        object.addProperty("mobile", phone);
        object.addProperty("code", code);
        // Verification-code login sends "mobile" and "code".
        httpLogin(RemoteRepository.getInstance().getApi().mobileLoginV2(body(object)));
    }

    @Override
    public void phoneVerLogin(String phone, String code) {
        JsonObject object = new JsonObject();
        object.addProperty("mobile", phone);
        // The second argument is the password here and is sent under "password".
        object.addProperty("password", code);
        httpLogin(RemoteRepository.getInstance().getApi().mobileVerLoginV2(body(object)));
    }

    @Override
    public void phoneRegister(String phone, String code, String pwd) {
        JsonObject object = new JsonObject();
        object.addProperty("mobile", phone);
        object.addProperty("code", code);
        object.addProperty("password", pwd);
        // A registration reply is handled like a sign-in, so a successful registration also signs
        // the user in.
        httpLogin(RemoteRepository.getInstance().getApi().mobileRegisterLoginV2(body(object)));
    }

    private RequestBody body(JsonObject object) {
        // The channel name is added to the caller's object in place before it is serialized as a
        // UTF-8 JSON body.
        object.addProperty("channelCode", ((App) App.getContext()).getMineChannelName());
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
    }

    private void httpLogin(Single<Accesstoken> login) {
        // The request runs on the IO scheduler and the observer on the main thread, where the
        // toasts and finish are allowed.
        login.map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Accesstoken>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Accesstoken accesstoken) {
                        // errno 0 means success; any other value shows the server's errmsg and
                        // leaves the screen open for another try.
                        if (accesstoken.getErrno() == 0) {
                            loginSuccess();
                        } else {
                            Toast.makeText(LoginAActivity.this, accesstoken.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or mapping failure, String.valueOf keeps a null message
                        // from breaking the log call, and the user sees a generic failure toast.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        Toast.makeText(LoginAActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The new tokens are already stored (pref accessToken / RemoteHelper.Ok100BookToken) by the
     * network layer; isLogin "0" means signed in.
     */
    private void loginSuccess() {
        // The "isLogin" preference holds "0" for signed in.
        SharePreferencesUtil.put(LoginAActivity.this, "isLogin", "0");
        ((App) App.getContext()).getOkChatManager().IORset();
        // Both RTM callbacks are empty, so the screen closes at once without waiting for the RTM
        // result.
        LoginRtmUtil.getInstance().loginRtm(App.getContext(), new LoginRtmUtil.LoginCallBack() {
            @Override
            public void callBackSuccess() {

            }

            @Override
            public void callBackFail() {

            }
        });
        Toast.makeText(LoginAActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * 微信 / QQ 授权得到的用户信息交给服务器登录。
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        JsonObject object = new JsonObject();
        // Any platform other than QQ is reported as "wx".
        object.addProperty("type", share_media == SHARE_MEDIA.QQ ? "qq" : "wx");
        // Values come from the authorization map keys openid, accessToken, name and iconurl; Gson
        // stores a missing key's null as JSON null.
        object.addProperty("openid", map.get("openid"));
        object.addProperty("accessToken", map.get("accessToken"));
        object.addProperty("userName", map.get("name"));
        object.addProperty("userLogo", map.get("iconurl"));
        RemoteRepository.getInstance().getApi().tokenLogin(body(object))
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<TokenLogin>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(TokenLogin tokenLogin) {
                        // Same rule as httpLogin: errno 0 signs in, anything else shows the server
                        // message.
                        if (tokenLogin.getErrno() == 0) {
                            loginSuccess();
                        } else {
                            Toast.makeText(LoginAActivity.this, tokenLogin.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        Toast.makeText(LoginAActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // A failure reported by the platform shows its message after the "登录失败" prefix.
        Toast.makeText(LoginAActivity.this, "登录失败: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // Cancelling the authorization only shows a toast; the user stays on the sign-in screen.
        Toast.makeText(LoginAActivity.this, "取消登录", Toast.LENGTH_SHORT).show();
    }
}
