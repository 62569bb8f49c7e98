/*
 * Shows the page given by the "url" extra under the "title" extra in an X5 WebView with JavaScript
 * and DOM storage on; back steps through the page history and closes the screen at its start, and
 * the WebView is destroyed with the activity.
 */
package com.ok100.okreader.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ok100.okpay.PayContract;
import com.ok100.okpay.PayPresenter;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a web page (the signed contract and the like): the "title" extra is the title, the "url"
 * extra the page. Back steps back in the page history first and closes the screen at its start.
 */
public class XWebViewActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected PayContract.Presenter bindPresenter() {
        return new PayPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_x_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // A missing title shows as empty text.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links that are followed inside this WebView rather than
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        // With no url the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_title:
                // A tap on the title does nothing.
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so it is released with the activity.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }
}
