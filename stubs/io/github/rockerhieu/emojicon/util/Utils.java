// Stand-in for emojicon: io.github.rockerhieu.emojicon.util.Utils (screen height of an activity).
package io.github.rockerhieu.emojicon.util;

import android.app.Activity;

public class Utils {
    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
