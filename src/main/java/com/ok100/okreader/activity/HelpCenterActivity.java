/*
 * Help center screen with a back button and two rows; each row opens XieyiWebActivity with a page
 * title and an agreement URL passed as the "title" and "url" extras.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;

import java.util.List;

public class HelpCenterActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.relativelayout_yinsi)
    RelativeLayout relativelayoutYinsi;
    @BindView(R.id.relativelayout_fuwu)
    RelativeLayout relativelayoutFuwu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after the
        // base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.relativelayout_yinsi, R.id.relativelayout_fuwu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both rows build the same kind of intent and differ only in the title and URL they
            // pass.
            case R.id.relativelayout_yinsi:
                Intent intent = new Intent(HelpCenterActivity.this, XieyiWebActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", "https://app.example/privacy_agreement.html");
                startActivity(intent);
                break;
            case R.id.relativelayout_fuwu:
                Intent intent2 = new Intent(HelpCenterActivity.this, XieyiWebActivity.class);
                intent2.putExtra("title", "服务协议");
                intent2.putExtra("url", "https://app.example/user_agreement.html");
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void initWidget() {
        // Only the status bar is styled here; this screen loads no data.
        super.initWidget();
        //把顶部的状态栏改成和app一样的色调（状态栏的字体也就会是黑色g）
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
    }

    /**
     * The contract callbacks are empty because this screen makes no presenter calls.
     */
    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void finishRefresh(List<CollBookBean> books) {

    }

    @Override
    public void finishUpdate() {

    }
}
