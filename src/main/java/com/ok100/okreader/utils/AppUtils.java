/*
 * Screen width and height in pixels, read from the display metrics of the context's resources.
 */
package com.ok100.okreader.utils;

import android.content.Context;

public class AppUtils {

    public static int getPhoneWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
