/*
 * Hosts two fragments for the user id from the launching Intent in a NoScrollViewPager, with a
 * two-tab MagicIndicator bar bound to it. initWidget reads the "userId" and "isMyself" extras and
 * makes the back button and the partent view finish the activity. It then builds the tab
 * navigator, binds it to the pager and creates the pages. Both extras go to both fragments, so
 * they must be read before initViewPagerAdapter runs. onCreate binds the annotated ivBg field
 * after the superclass onCreate returns.
 */
package com.ok100.okreader.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.ok100.okpay.fragment.LiwuqaingAFragment;
import com.ok100.okpay.fragment.LiwuqaingBFragment;
import com.ok100.okpay.view.MyColorTransitionPagerTitleView;
import com.ok100.okpay.view.NoScrollViewPager;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.view.MyPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LiwuqiangFgActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    //自定义ViewPager
    NoScrollViewPager mViewPager;

    /**
     * Pages in tab order: index 0 pairs with the first title in mTitleDataList, index 1 with the
     * second.
     */
    List<Fragment> myFragmentChild = new ArrayList<>();
    CommonPageAdapter commonPageAdapter;
    /**
     * Read by getCount and getTitleView, so its size sets the number of tabs; two entries give two
     * tabs.
     */
    private List<String> mTitleDataList = new ArrayList<>();

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    String userId;
    String isMyself;

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_liwuqiang_fg;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        userId = getIntent().getStringExtra("userId");

        isMyself = getIntent().getStringExtra("isMyself");

        //viewpager
        mViewPager = findViewById(R.id.viewpager);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A tap on the partent view closes the screen, the same as the back button.
        findViewById(R.id.partent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleDataList.add("礼物墙");
        mTitleDataList.add("礼物榜");

        MagicIndicator magicIndicator = findViewById(R.id.mtbjbimc);

        //导航栏
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the bar's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView simplePagerTitleView = new MyColorTransitionPagerTitleView(context);
                //设置字体的默认、选择颜色
                simplePagerTitleView.setNormalColor(Color.parseColor("#B2B2B2"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                //设置标题
                simplePagerTitleView.setText(mTitleDataList.get(index));
                //点击事件
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap moves the pager to that index; ViewPagerHelper.bind below
                        // carries pager scrolls back to the indicator.
                        mViewPager.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyPagerIndicator indicator = new MyPagerIndicator(context);
                indicator.setColors(Color.parseColor("#000000"));
                // Uses exact-width line mode with a rounded corner radius of 2, in the same black
                // as the selected title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(2);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment's view.
        mViewPager.setOffscreenPageLimit(2);

        // Runs after the indicator is bound and after userId and isMyself are read, since the
        // fragments take both values.
        initViewPagerAdapter();

        App app = (App) App.getContext();
    }

    public void initViewPagerAdapter() {
        // Clearing first means a repeat call rebuilds exactly two pages instead of four; each call
        // also installs a new adapter.
        myFragmentChild.clear();
        LiwuqaingAFragment fragment1 = new LiwuqaingAFragment(userId,isMyself);
        LiwuqaingBFragment fragment2 = new LiwuqaingBFragment(userId,isMyself);

        myFragmentChild.add(fragment1);
        myFragmentChild.add(fragment2);

        commonPageAdapter = new CommonPageAdapter(getSupportFragmentManager(), myFragmentChild);
        mViewPager.setAdapter(commonPageAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets ivBg, the only @BindView field in this class; it runs after super.onCreate returns.
        ButterKnife.bind(this);
    }

    /**
     * The BookShelfContract.View callbacks have empty bodies here.
     */
    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


}
