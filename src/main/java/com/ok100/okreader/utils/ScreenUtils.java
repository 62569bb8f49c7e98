/*
 * Screen measurements in pixels. The system bar heights come from the framework's own dimension
 * resources, and the display size comes from the activity's window manager.
 */
package com.ok100.okreader.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {

    private static int dimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the platform defines no resource with that name, and the
        // height is then reported as 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Status bar height in pixels.
     */
    public static int getStatusBarHeight() {
        return dimen("status_bar_height");
    }

    /**
     * Navigation bar height in pixels.
     */
    public static int getNavigationBarHeight() {
        return dimen("navigation_bar_height");
    }

    /**
     * The screen's {width, height} in pixels.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
