/*
 * Hosts a multi-step account flow as pages of a view pager, choosing the page set from the
 * "status" intent extra: "0" gives a two-page bind flow, any other value a three-page management
 * flow. Pages move forward through the PayFragmentListener callbacks doNext and doComplete. The
 * back icon steps back one page or closes the screen. The position field is shared by the
 * page-change listener, doNext and the back handler, so all three must keep it matching the
 * pager's current item.
 */
package com.ok100.okpay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ok100.okpay.PayContract;
import com.ok100.okpay.PayPresenter;
import com.ok100.okpay.adapter.PayPageAdapter;
import com.ok100.okpay.fragment.AccountBind1Fragment;
import com.ok100.okpay.fragment.AccountBindFragment;
import com.ok100.okpay.fragment.AccountFragment;
import com.ok100.okpay.fragment.BaseFragment;
import com.ok100.okpay.fragment.MyAccount1Fragment;
import com.ok100.okpay.fragment.MyAccountFragment;
import com.ok100.okpay.other.PayFragmentListener;
import com.ok100.okpay.view.NoScrollViewPager;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.utils.ActivityBarSettingUtils;

import java.util.ArrayList;

public class PayAccountActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View , PayFragmentListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    PayPageAdapter commonPageAdapter;
    @BindView(R.id.m_viewPager)
    NoScrollViewPager mViewPager;

    /**
     * Pages in display order; the adapter reads this list, so it must be filled before the adapter
     * is built in initViewPagerAdapter.
     */
    ArrayList<BaseFragment> myFragmentChild = new ArrayList<>();
    /**
     * Defaults to "0" but is overwritten in initWidget by the intent extra, which decides the page
     * set and whether the edit icon is managed.
     */
    String status = "0";
    /**
     * Index of the page last selected, set again by onPageSelected and moved by doNext and the
     * back icon.
     */
    int position = 0;
    public String userPhone = "";
    /**
     * Assigned only in the bind flow so the edit icon can reach it; it stays null otherwise, which
     * the edit click checks.
     */
    MyAccount1Fragment myAccount1Fragment;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    @Override
    protected PayContract.Presenter bindPresenter() {
        return new PayPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this,true);
        status = getIntent().getStringExtra("status");
        initViewPagerAdapter();
    }



    @Override
    protected int getContentId() {
        return R.layout.activity_account;
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void initViewPagerAdapter() {

        if (status.equals("0")){
            tv_title.setText("绑定账户");
            myAccount1Fragment = new MyAccount1Fragment();
            myFragmentChild.add(new MyAccountFragment());
            myFragmentChild.add(myAccount1Fragment);
        }else {
            tv_title.setText("提现账户管理");
            myFragmentChild.add(new AccountFragment());
            myFragmentChild.add(new AccountBindFragment());
            myFragmentChild.add(new AccountBind1Fragment());
        }
        // Only the first page gets the listener here; later pages get it when selected, so a page
        // that is never shown never holds this activity.
        myFragmentChild.get(0).setListener(this);
        commonPageAdapter = new PayPageAdapter(getSupportFragmentManager(),myFragmentChild);
        mViewPager.setAdapter(commonPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                position = i;
                // Re-attaching on each selection lets whichever page is current call doNext or
                // doComplete.
                myFragmentChild.get(i).setListener(PayAccountActivity.this);
                // In the bind flow the edit icon shows only on the second page.
                if (status.equals("0")){
                    if (i == 1){
                        ivEdit.setVisibility(View.VISIBLE);
                    }else {
                        ivEdit.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Keeps one page on each side of the current one alive, so stepping back by one does not
        // rebuild the previous page.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void doNext() {
            // Pre-increment moves position before it is used, so from page 0 the pager goes to
            // page 1, and onPageSelected then stores the same value again.
            mViewPager.setCurrentItem(++position);
    }

    @Override
    public void doComplete() {
        finish();
    }

    @OnClick({R.id.iv_back, R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // On page 2 the back icon shows page 1 and decrements position; only on page 0
                // does it close the activity.
                if (position > 0) {
                    mViewPager.setCurrentItem(--position);
                } else {
                    finish();
                }
                break;
            case R.id.iv_edit:
                // The null check covers the management flow, and isVisible keeps the dialog from
                // opening while another page is in front.
                if (myAccount1Fragment != null && myAccount1Fragment.isVisible()){
                    myAccount1Fragment.showDialog();
                }
                break;
        }
    }

}
