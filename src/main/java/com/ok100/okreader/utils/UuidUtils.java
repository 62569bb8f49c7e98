package com.ok100.okreader.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class UuidUtils {

    /**
     * This install's device sign: a random UUID made on first use and kept in the settings.
     */
    public static synchronized String getPhoneSign(Context context) {
        String sign = (String) SharePreferencesUtil.get(context, "phoneSign", "");
        if (TextUtils.isEmpty(sign)) {
            sign = UUID.randomUUID().toString();
            SharePreferencesUtil.put(context, "phoneSign", sign);
        }
        return sign;
    }
}
