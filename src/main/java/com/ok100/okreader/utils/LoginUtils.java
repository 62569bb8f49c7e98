package com.ok100.okreader.utils;

import android.content.Context;
import android.content.Intent;

import com.ok100.okreader.App;
import com.ok100.okreader.activity.LoginAActivity;

/**
 * Login state, kept in the "isLogin" setting: "0" signed in, "1" (or nothing) signed out.
 */
public class LoginUtils {

    public static boolean isLogin() {
        return "0".equals(SharePreferencesUtil.get(App.getContext(), "isLogin", "1"));
    }

    /**
     * Opens the login screen when signed out; returns whether the user is signed in.
     */
    public static boolean checkLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        Intent intent = new Intent(context, LoginAActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }
}
