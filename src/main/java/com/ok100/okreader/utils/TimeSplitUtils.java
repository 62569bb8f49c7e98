/*
 * Returns the text before the first space: "x y" gives "x". Null, empty, or input that starts with
 * a space gives "".
 */
package com.ok100.okreader.utils;

import android.text.TextUtils;

public class TimeSplitUtils {
    public static String toData(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String[] split = data.split(" ");
        if (split.length > 0) {
            if (!TextUtils.isEmpty(split[0])) {
                return split[0];
            }
        }
        return "";
    }
}
