// Stand-in for Tencent X5 (com.tencent.smtt.sdk.QbSdk): there is no X5 core here, so init reports the
// core step finished and the X5 view not loaded (false), on the main Looper; WebView then is the
// system one.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onCoreInitFinished);
        main.post(() -> callback.onViewInitFinished(false));
    }
}
