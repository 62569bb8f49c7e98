/*
 * Application class that sets process-wide defaults, holds shared state and tracks activities. The
 * static block fixes pull-to-refresh headers, footers and behaviour before any layout is built.
 * onCreate registers this object as an activity callback, runs the third-party setup in intSDK
 * only when the isFirst preference is true, stores the static context, starts the config request
 * and fills the emoji tables. Two lifecycle counters run separately: started minus stopped
 * activities drives isForeground and stops media at zero, while created minus destroyed activities
 * makes the RTC manager leave its channel at zero. Chat, RTC and OkChat managers are created
 * lazily on first access.
 */
package com.ok100.okreader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.gw.swipeback.tools.WxSwipeBackActivityManager;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.message.ChatManager;
import com.ok100.oder.FontsOverride;
import com.ok100.okreader.bean.AppConfigBean;
import com.ok100.okreader.model.bean.my.EmojiResultInfo;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.service.DownloadService;
import com.ok100.okreader.utils.DynamicTimeFormat;
import com.ok100.okreader.utils.EmojiUtil;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class App extends Application implements Application.ActivityLifecycleCallbacks {
    static {
        //   兼容vector
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //动态设置全局的头部和底部
        SmartRefreshLayout.setDefaultRefreshInitializer((context, refreshLayout) -> {
            // Load-more is off by default, so a list must enable it itself; the other flags only
            // change behaviour once it is on.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setEnableOverScrollDrag(true);
            refreshLayout.setEnableOverScrollBounce(true);
            refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
            refreshLayout.setEnableScrollContentWhenRefreshed(true);//刷新或者加载完成是嘚内容动画
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, refreshLayout) -> {
            // Each default header gets the white and black primary colours and shows its last
            // update time in the given format.
            refreshLayout.setPrimaryColorsId(R.color.white, android.R.color.black);
            return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        });

        //设置默认 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, refreshLayout) -> new ClassicsFooter(context).setDrawableSize(20));
    }

    /**
     * Static and written only by isForeground(), so it reflects the last resume or stop callback.
     */
    public static boolean isForeground = false;

    public Map<String, Integer> getMapemoji_gif() {
        return mapemoji_gif;
    }

    public void setMapemoji_gif(Map<String, Integer> mapemoji_gif) {
        this.mapemoji_gif = mapemoji_gif;
    }

    private Map<String, Integer> mapemoji_gif;

    private String MineChannelName = "debug";

    public String getMineChannelName() {
        // A non-empty channelCode preference wins; otherwise this returns MineChannelName, which
        // is "debug" unless intSDK has already run and set it to "android-<channel>-000001".
        String channelCode = (String) SharePreferencesUtil.get(this, "channelCode", "");
        if (channelCode.isEmpty()) {
            return MineChannelName;
        }
        return channelCode;
    }

    public static int homeId;
    public Boolean MianIsLogin = false;

    AppConfigBean.DataBean appConfigBean;

    public AppConfigBean.DataBean getAppConfigBean() {
        return appConfigBean;
    }

    public void setAppConfigBean(AppConfigBean.DataBean appConfigBean) {
        this.appConfigBean = appConfigBean;
    }

    List<EmojiResultInfo.DataBean> emojiConfigBean;

    public List<EmojiResultInfo.DataBean> getEmojiConfigBean() {
        return emojiConfigBean;
    }

    public void setEmojiConfigBean(List<EmojiResultInfo.DataBean> emojiConfigBean) {
        this.emojiConfigBean = emojiConfigBean;
    }

    private ChatManager mChatManager;

    public ChatManager getChatManager() {
        // The first call creates and initializes the manager; every later call returns that same
        // instance.
        if (mChatManager == null) {
            mChatManager = new ChatManager(this);
            mChatManager.init();
        }
        return mChatManager;
    }

    private RtcManager mRtcManager;

    public RtcManager getRtcManager() {
        // mRtcManager stays null until this is first called, which is why the destroy callback
        // checks it before leaving the channel.
        if (mRtcManager == null) {
            mRtcManager = new RtcManager(this);
            mRtcManager.init();
        }
        return mRtcManager;
    }

    private OkChatManager mOkManager;

    public OkChatManager getOkChatManager() {
        // Created on first request and set up through IOInit, not init as the other managers are.
        if (mOkManager == null) {
            mOkManager = new OkChatManager(this);
            mOkManager.IOInit();
        }
        return mOkManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // With the default false, the SDKs in intSDK are not set up here; this onCreate starts
        // them only once the preference has been stored as true.
        boolean isFrist = (Boolean) SharePreferencesUtil.get(this, "isFirst", false);
        if (isFrist) {
            intSDK();
        }
        // getContext returns null until this line has run.
        sInstance = this;
        FontsOverride.setDefaultFont(this, "SANS", "font/tab.ttf");
        EasyFloat.init(this, true);
        // The request is asynchronous, so getAppConfigBean returns null until it succeeds.
        httpMyFans("1");

        //所有Activity销毁后离开RTC频道
        initBackgroundCallBack();

        //初始化表情
        EmojiUtil.initEmoji();
        initGif();
    }

    //获取全局Context
    public static Context getContext() {
        return sInstance;
    }

    private static Context sInstance;

    private int activityCount;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Counts activities between start and stop, so two visible activities give 2 and each stop
        // subtracts one.
        activityCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Resuming recomputes the flag from the counter without changing it.
        isForeground();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        activityCount--;
        // When the last started activity stops, the count reaches 0, isForeground becomes false
        // and media playback is stopped.
        isForeground();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    private void isForeground() {
        if (activityCount > 0) {
            isForeground = true;
        } else {
            isForeground = false;
            // MediaHelper is given this Application as its context.
            MediaHelper.getInstance(App.this).stopMedia();
        }
    }

    /**
     * 统计存活的Activity数量
     */
    private int appCount = 0;

    /**
     * Registers a second callback with its own counter: creation adds one and destruction
     * subtracts one, so appCount reaches 0 only after every created activity has been destroyed.
     */
    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                appCount++;
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                appCount--;
                //全部销毁 断开rtc
                if (appCount == 0) {
                    if (mRtcManager != null) {
                        // Reached only when the count hits 0 and an RTC manager was created
                        // earlier; otherwise nothing is left.
                        mRtcManager.leavelRtcChannel();
                    }
                }
            }
        });
    }

    /**
     * Returns null for a null context, "Unknown" when the package has no meta-data or is not
     * found, and otherwise the UMENG_CHANNEL value as text.
     */
    public static String getChannelName(Context context) {
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Concatenating with "" makes a missing key come out as the string "null",
                        // which is not empty, so it is returned as is instead of "Unknown".
                        channelName = applicationInfo.metaData.get("UMENG_CHANNEL") + "";
                        Log.e("channelName", channelName + "----");
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(channelName) ? "Unknown" : channelName;
    }

    private void httpMyFans(String from) {

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // appConfigBean is only written on the UI thread.
        RemoteRepository.getInstance().getApi()
                .appConfig(from)
                .map(new MyFunction<AppConfigBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AppConfigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AppConfigBean appConfigBean1) {
                        // Only the data part of the response is kept, replacing any earlier value.
                        appConfigBean = appConfigBean1.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is only logged and appConfigBean keeps its previous
                        // value, which may be null.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * 表情动图
     */
    void initGif() {
        // Each call replaces the map with a new one holding these five bracketed tags, each mapped
        // to a drawable resource.
        mapemoji_gif = new HashMap<String, Integer>();
        mapemoji_gif.put("[熊猫机]", R.drawable.emoji_xmj_adapter);
        mapemoji_gif.put("[红绿灯]", R.drawable.emoji_hld_adapter);
        mapemoji_gif.put("[骰子]", R.drawable.emoji_saizi_adapter);
        mapemoji_gif.put("[卡牌]", R.drawable.emoji_kp_adapter);
        mapemoji_gif.put("[硬币]", R.drawable.emoji_yingbi_adapter);
    }

    /**
     * 初始化操作
     */
    public void intSDK() {
        // DownloadService is started only below API 26; on API 26 and above this method starts no
        // service.
        if (Build.VERSION.SDK_INT < 26)  // 小于安卓8的创建service
        {
            Intent intent = new Intent(this, DownloadService.class);
            startService(intent);
        }
        String channelName = getChannelName(this);
        // Built from the manifest channel, e.g. channel "abc" gives "android-abc-000001", which
        // getMineChannelName returns when no channelCode preference is stored.
        MineChannelName = "android-" + channelName + "-000001";
        // Umeng receives the raw channel name, not the prefixed MineChannelName.
        UMConfigure.init(getApplicationContext(), ConstantsReader.UmengKey, channelName, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO); // 统计模式

        // A null app id is passed at creation and the key is registered right after.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(ConstantsReader.WXKEY);

        WxSwipeBackActivityManager.getInstance().init(this);
        //初始化TBS x5 内核预加载
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            /**
             * X5内核初始化加载结束回调方法
             */
            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // Preloads the X5 web core; the callback only logs whether the view init finished and
        // ignores core completion.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
}
