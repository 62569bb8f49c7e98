/*
 * Hides the soft keyboard when a touch lands outside the EditText that holds focus. The public
 * hideKeyboard acts only on ACTION_DOWN and asks isShouldHideKeyboard whether the touch falls
 * outside the focused view's bounds. If it does, the input is hidden through InputMethodManager.
 */
package com.ok100.okreader.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class HideKeyboardUtils {
    public static void hideKeyboard(MotionEvent motionEvent, Activity activity){
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View v = activity.getCurrentFocus();
            // A null focus or a focus that is not an EditText makes the check return false, so
            // nothing is hidden.
            if (isShouldHideKeyboard(v, motionEvent)) {
                hideKeyboard(v, activity);
            }
        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     * @param v
     * @param event
     * @return
     */
    private static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // The bounds come from getLocationInWindow, so the event's getX/getY must be
        // window-relative for the comparison to hold. Edges count as outside: with left 100 and
        // width 200, a touch at x = 300 hides the keyboard.
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 隐藏键盘
     * @param view
     * @param activity
     */
    private static void hideKeyboard(View view, Activity activity) {
        // Without a window token the view is not attached, so there is no window to hide input
        // from.
        if (view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
