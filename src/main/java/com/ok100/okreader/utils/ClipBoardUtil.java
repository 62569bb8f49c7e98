/*
 * Reads and clears the system clipboard through the application context, so neither method needs a
 * caller-supplied Context.
 */
package com.ok100.okreader.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.ok100.okreader.App;

public class ClipBoardUtil {

    /**
     * Returns the text of the primary clip's first item. It returns an empty string when there is
     * no clipboard service, no clip, no items, or null or empty text, so it never returns null.
     */
    public static String paste() {
        ClipboardManager clipboard = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard == null){
            return "";
        }
        if (!clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData.getItemCount() <= 0) {
            return "";
        }
        ClipData.Item item = clipData.getItemAt(0);
        String clipString = item.getText() == null ? "" : item.getText().toString();
        if (TextUtils.isEmpty(clipString)) {
            return "";
        }
        return clipString;
    }

    /**
     * Clears the clipboard by replacing the primary clip with an empty plain-text clip. Any
     * exception during the swap is printed and ignored.
     */
    public static void clear() {
        ClipboardManager clipboard = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard == null){
            return;
        }
        try {
        ClipData clip = clipboard.getPrimaryClip();
        clipboard.setPrimaryClip(clip);
        clip = ClipData.newPlainText("", "");
        clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
