/*
 * Shows the page given by the "url" extra under the "title" extra in the platform WebView with
 * JavaScript and DOM storage on; the back icon and the back key both step back through the page
 * history before closing.
 */
package com.ok100.okreader.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseActivity;
import com.ok100.okreader.utils.ActivityBarSettingUtils;

/**
 * 协议 / 网页: extra "title" 为标题, "url" 为要打开的页面。返回时先在网页历史里后退。
 */
public class XieyiWebActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getContentId() {
        return R.layout.activity_xieyi_web;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links that are followed inside this WebView; with an empty
        // url the page stays blank.
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first, and finishes only when there is nothing left
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
