package com.ok100.okreader.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PermissionsChecker {

    /**
     * Whether the app may show floating windows (悬浮窗) over other apps.
     */
    public static boolean xuanfu(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
