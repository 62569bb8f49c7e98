/*
 * Toggles the light status bar flag on an activity's decor view, leaving its other system UI flags
 * as they were.
 */
package com.ok100.okreader.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class ActivityBarSettingUtils {

    /**
     * dark true: dark status bar icons for a light background; false: light icons.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices are left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starting from the current flags and changing a single bit keeps any fullscreen or layout
        // flags already set.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
