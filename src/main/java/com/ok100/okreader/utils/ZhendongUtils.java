/*
 * Gives a short 30-millisecond vibration as haptic feedback, using the system vibrator service.
 */
package com.ok100.okreader.utils;

import android.content.Context;
import android.os.Vibrator;

public class ZhendongUtils {

    public static void onLongClick(Context context) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(30);
    }
}
