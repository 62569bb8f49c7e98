// Stand-in for the Alipay face-verification SDK (com.alipay.mobile.android.verify.sdk): the answer
// to startService, a map with "resultStatus".
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
