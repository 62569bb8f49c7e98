/*
 * Small helpers for views and activities: setting a view's margins, reading whether the activity's
 * theme is translucent or floating, and clearing the orientation an activity was declared with.
 * The last two go together, since fixOrientation's own comment names translucent or floating
 * activities.
 */
package com.ok100.okreader.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class UiUtils {

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Layout params that do not support margins are left unchanged, with no error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Whether the activity's theme is translucent or floating.
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray ta = activity.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return ta.getBoolean(0, false) || ta.getBoolean(1, false);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Clears a fixed orientation of the activity, which Android 8.0 refuses for translucent or
     * floating activities. Returns whether it was cleared.
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            // Reads the private mActivityInfo field by reflection and edits that ActivityInfo in
            // place. Any failure, such as the field not existing, is caught and returned as false.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
