// Stand-in for Tencent X5 (com.tencent.smtt.sdk.WebViewClient): hands on to the system android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {
}
