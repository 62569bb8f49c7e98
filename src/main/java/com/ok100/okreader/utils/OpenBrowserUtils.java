/*
 * Opens a web address with an ACTION_VIEW intent from the given activity, and shows a toast when
 * no installed app can handle it.
 */
package com.ok100.okreader.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

public class OpenBrowserUtils {

    /**
     * Opens the address in the phone's browser.
     */
    public static void openBrowser(Activity activity, String url) {
        // A null activity or an empty address returns silently, with no toast.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到可用的浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
