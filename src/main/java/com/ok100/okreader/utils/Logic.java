package com.ok100.okreader.utils;

import android.app.Activity;

import com.tencent.bugly.beta.Beta;

/**
 * Start-up work of the main screen.
 */
public class Logic {
    private static final Logic sInstance = new Logic();

    public static Logic getInstance() {
        return sInstance;
    }

    /**
     * Looks for a newer version quietly; the upgrade service shows its own prompt when one is
     * found.
     */
    public void initUpdate(Activity activity) {
        Beta.checkUpgrade(false, true);
    }
}
