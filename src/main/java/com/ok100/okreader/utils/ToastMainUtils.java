/*
 * Shows a short toast from any thread, reusing one Toast so that a new message replaces the
 * current text instead of queueing behind it.
 */
package com.ok100.okreader.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastMainUtils {
    private static Toast sToast;
    private static Handler sMainHandler;
    /**
     * Throws to block instantiation, including through reflection.
     */
    private ToastMainUtils() {
        throw new UnsupportedOperationException("it is a utils class, should not be newInstance");
    }

    /**
     * 展示 Toast
     *
     * @param context 上下文
     * @param content 弹出内容
     */
    public static void show(final Context context, final String content) {
        // Calls made off the main thread are posted to a Handler on the main looper, which is
        // created on first use.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showInner(context, content);
        } else {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showInner(context, content);
                }
            });
        }
    }

    private static void showInner(Context context, String content) {
        // The Toast is created with the first call's context. Later calls reuse it and only change
        // its text.
        if (sToast == null) {
            sToast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(content);
        }
        sToast.show();
    }
}
