/*
 * Hosts account-binding pages in a ViewPager whose page set and title depend on the "status"
 * intent extra: "0" gives two pages, "100" gives three, and any other value gives the two
 * account-management pages. For non-zero status, finish() steps back one page instead of closing,
 * using position, which the page listener keeps in step with the current page. The edit icon opens
 * a dialog whose first item puts the second account-management fragment into edit mode.
 */
package com.ok100.okreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ok100.okpay.fragment.DindAccountFragment1;
import com.ok100.okpay.fragment.DindAccountFragment3;
import com.ok100.okpay.fragment.MyBankAccount1Fragment;
import com.ok100.okpay.fragment.MyBankAccountFragment;
import com.ok100.okpay.view.NoScrollViewPager;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.EditAliAccountDialog;
import com.ok100.okreader.utils.ActivityBarSettingUtils;

import java.util.ArrayList;

/**
  *     desc   :绑定-主页
 * 0：绑定账户    100：绑定支付宝    其他：提现账户管理
  */

public class BindAccountActivity extends BaseMVPActivity<PayContract.Presenter> implements PayContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.relativelayout_title)
    RelativeLayout relativelayoutTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    /**
     * Filled once by initViewPagerAdapter; its order is the page order in the pager.
     */
    ArrayList<BaseFragment> myFragmentChild = new ArrayList<>();
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    PayPageAdapter commonPageAdapter;
    /**
     * Mirrors the selected page through onPageSelected; finish() reads and decrements it to move
     * back.
     */
    int position = 0;
    /**
     * Stays "0" when the extra is missing or empty.
     */
    String status  = "0";

    @Override
    protected PayContract.Presenter bindPresenter() {
        return new PayPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_bind_account;
    }
    /**
     * Created only in the account-management branch; it stays null otherwise, which is why the
     * dialog callback checks it.
     */
    MyBankAccount1Fragment myBankAccount1Fragment;
    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        initViewPagerAdapter();
    }


    public void initViewPagerAdapter(){
        // A null or empty extra keeps the default "0".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("status"))){
            status = getIntent().getStringExtra("status");
        }
        // For example, status "100" sets the second title and adds three fragments, so finish()
        // can step back twice before really closing.
        if (status.equals("0")){
            tvTitle.setText("绑定账户");
            myFragmentChild.add(new DindAccountFragment1());
            myFragmentChild.add(new DindAccountFragment3());
        }else if (status.equals("100")){
            tvTitle.setText("绑定支付宝");
            myFragmentChild.add(new AccountFragment());
            myFragmentChild.add(new AccountBindFragment());
            myFragmentChild.add(new AccountBind1Fragment());
        }else {
            tvTitle.setText("提现账户管理");
            MyBankAccountFragment myBankAccountFragment = new MyBankAccountFragment();
            myBankAccount1Fragment = new MyBankAccount1Fragment();
            myFragmentChild.add(myBankAccountFragment);
            myFragmentChild.add(myBankAccount1Fragment);
            // clickView moves to page 1 and shows the edit icon; clickViewZFB opens ZFBActivity on
            // top of this screen.
            myBankAccountFragment.setViewClickListener(new MyBankAccountFragment.ViewClickListener() {
                @Override
                public void clickView() {
                    changeViewpager(1);
                    ivEdit.setVisibility(View.VISIBLE);
                }

                @Override
                public void clickViewZFB() {
                    Intent intent = new Intent(BindAccountActivity.this,ZFBActivity.class);
                    BindAccountActivity.this.startActivity(intent);
                }
            });
        }
        commonPageAdapter = new PayPageAdapter(getSupportFragmentManager(),myFragmentChild);
        mViewPager.setAdapter(commonPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                position = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Keeps one page on each side of the current one alive while it is off screen.
        mViewPager.setOffscreenPageLimit(1);
    }

    public void changeViewpager(int pos){
        mViewPager.setCurrentItem(pos);
    }

    /**
     * Binds this activity's fields and click handlers after the base onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @OnClick({R.id.iv_edit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                showDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The dialog's delete option is hidden. Only item1 acts: it switches the account fragment into
     * edit mode when that fragment exists.
     */
    public void showDialog() {
        EditAliAccountDialog applyTixianDialog = new EditAliAccountDialog(this);
        applyTixianDialog.setDeleteVisible(false);
        applyTixianDialog.setCancelable(true);
        applyTixianDialog.setOnItemDialogListener(new EditAliAccountDialog.EditAliAccListener() {
            @Override
            public void item1() {
                if (myBankAccount1Fragment != null){
                    myBankAccount1Fragment.setEdittextState(true);
                }
            }
            @Override
            public void item2() {
            }

            @Override
            public void item3() {

            }
        });
        showDialogStateLoss(applyTixianDialog, "applyTixianDialog");
    }

    /**
     * Also reached from the back icon. Status "0" closes at once. Otherwise, on page 2 position
     * becomes 1 and the pager moves there while the activity stays open, and only on page 0 does
     * super.finish() run. Any exception in this branch is swallowed.
     */
    @Override
    public void finish() {
        if (status.equals("0")){
            super.finish();
        }else {
            try {
                if (tvTitle.getText().toString().equals("绑定账户")){
                    super.finish();
                }else {
                    if (position > 0) {
                        position--;
                        mViewPager.setCurrentItem(position);
                    } else {
                        super.finish();
                    }
                }
            } catch (Exception e) {

            }
        }
        // Runs even after super.finish(). Stepping back from page 1 to page 0 hides the edit icon
        // that clickView had shown.
        if (position == 0){
            ivEdit.setVisibility(View.GONE);
        }
    }

}
