/*
 * Tells whether a user id string equals the locally stored numeric user id, which is read from
 * shared preferences with 0 as the default.
 */
package com.ok100.okreader.utils;

import android.text.TextUtils;

import com.ok100.okreader.App;

public class UserIdUtils {

    //返回是否是自己
    public static boolean isMyself(String userId) {
        Integer locationUseId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        // The comparison is textual: "7" matches a stored 7, but "07" does not.
        if (("" + locationUseId).equals(userId)) {
            return true;
        } else {
            return false;
        }

    }

}
