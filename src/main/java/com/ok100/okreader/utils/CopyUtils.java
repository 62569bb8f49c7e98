/*
 * Places a plain-text clip labelled "playerId" holding the given value on the system clipboard,
 * replacing whatever clip was there.
 */
package com.ok100.okreader.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制的工具类
 */
public class CopyUtils {
    public static void copyTextToClipboard(Context context, String value) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("playerId", value);
        clipboard.setPrimaryClip(clip);
    }
}
