// Stand-in for Umeng social SDK (com.umeng.socialize.weixin.view.WXCallbackActivity): the screen
// WeChat calls back into. WeChat sign-in is refused here (UMShareAPI), so no answer ever arrives;
// the screen just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
