// Stand-in for Umeng social SDK (com.umeng.socialize.UMShareAPI): WeChat and QQ sign-in can't be had
// here, so every profile request is refused: the listener gets onStart, then onError (platform not
// installed), on the main Looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        String name = platform == SHARE_MEDIA.QQ ? "QQ" : "微信";
        Throwable error = new IllegalStateException("没有安装" + name + "客户端");
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(platform));
        main.post(() -> listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, error));
    }
}
