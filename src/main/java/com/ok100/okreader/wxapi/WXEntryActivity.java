/*
 * Activity whose WeChat callback handling comes entirely from the Umeng WXCallbackActivity base
 * class. Of its two overrides, one only calls super and the other has an empty body.
 */
package com.ok100.okreader.wxapi;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * description: 微信回调
 */
public class WXEntryActivity extends WXCallbackActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
