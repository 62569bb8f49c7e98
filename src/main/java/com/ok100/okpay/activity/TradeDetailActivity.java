/*
 * Hosts a single CashFragment under a title bar. The presenter comes from bindPresenter and the
 * layout from getContentId, and initWidget sets the light status bar, the title text and the
 * fragment. The back arrow finishes the activity.
 */
package com.ok100.okpay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ok100.okpay.PayContract;
import com.ok100.okpay.PayPresenter;
import com.ok100.okpay.fragment.CashFragment;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.utils.ActivityBarSettingUtils;

/**
 * "我的提现": the withdrawal records of the wallet, month by month (CashFragment).
 */
public class TradeDetailActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected PayContract.Presenter bindPresenter() {
        // A fresh PayPresenter each time the base class asks for one.
        return new PayPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        tvTitle.setText("提现明细");
        // Adds the fragment only when the container is empty, so a recreated activity whose
        // fragment manager restored the old CashFragment does not get a second one stacked on it.
        // commitAllowingStateLoss lets the add go through even after state is saved.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_trade_list) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_trade_list, new CashFragment())
                    .commitAllowingStateLoss();
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }
}
