/*
 * Shows short or long toasts through one Toast kept in a static field, so a new message rewrites
 * the toast already on screen instead of queuing another. The static show and the singleton's
 * methods share that Toast, and whichever runs first creates it.
 */
package com.ok100.okreader.utils;

import android.content.Context;
import android.widget.Toast;

import com.ok100.okreader.App;

public class ToastUtils {
    private static Toast mToast;
    private static ToastUtils mToastUtils;

    public static void show(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    private ToastUtils(Context context) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
        }
    }

    public static ToastUtils getInstance(Context context) {
        if (mToastUtils == null) {
            mToastUtils = new ToastUtils(context.getApplicationContext());
        }
        return mToastUtils;
    }

    public void showShortToast(String text) {
        // mToast is null only before any show or getInstance call; the constructor creates it, so
        // after getInstance this return is never taken.
        if (mToast == null) {
            return;
        }
        mToast.setText(text);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void showLongToast(String text) {
        if (mToast == null) {
            return;
        }
        mToast.setText(text);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.show();
    }

}
