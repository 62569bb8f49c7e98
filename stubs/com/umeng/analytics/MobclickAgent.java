// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): records the page collection mode
// (no analytics leave the device).
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL
    }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
