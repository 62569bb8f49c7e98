// Stand-in for Bugly upgrade (com.tencent.bugly.beta.Beta): there is no upgrade server here, so no
// upgrade is ever offered.
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        Log.i("Beta", "checkUpgrade: no upgrade (manual=" + isManual + ", silence=" + isSilence + ")");
    }
}
