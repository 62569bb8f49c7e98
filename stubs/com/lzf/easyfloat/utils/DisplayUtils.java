// Stand-in for EasyFloat 1.x: com.lzf.easyfloat.utils.DisplayUtils (a Kotlin object: Java reads
// it through INSTANCE, Kotlin calls it by class name; static methods serve both).
package com.lzf.easyfloat.utils;

import android.content.Context;

public final class DisplayUtils {
    public static final DisplayUtils INSTANCE = new DisplayUtils();

    private DisplayUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
