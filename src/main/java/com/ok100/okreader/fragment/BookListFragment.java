/*
 * Builds a four-tab page: a MagicIndicator of titles above a ViewPager holding one
 * MainChildNewFragment per title. Titles and pages are matched only by list position, so
 * mTitleDataList and myFragmentChild must keep the same order and length. Tapping a title moves
 * the pager, and ViewPagerHelper.bind moves the indicator when the user swipes.
 */
package com.ok100.okreader.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ok100.okreader.R;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.view.MyColorTransitionPagerTitleView;
import com.ok100.okreader.view.MyPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BookListFragment extends BaseFragment {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    CommonPageAdapter commonPageAdapter;
    List<Fragment> myFragmentChild = new ArrayList<>();

    private List<String> mTitleDataList = new ArrayList<>();

    public BookListFragment() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_main_main;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // Clearing first keeps the titles at four if init runs again when the view is recreated.
        mTitleDataList.clear();
        mTitleDataList.add("精选");
        mTitleDataList.add("女频");
        mTitleDataList.add("男频");
        mTitleDataList.add("排行榜");
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.mi);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#108CFF"));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                MyPagerIndicator linePagerIndicator = new MyPagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#108CFF"));
                linePagerIndicator.setMode(2);
                linePagerIndicator.setRoundRadius(5.0F);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // All three callbacks are empty; the indicator is kept in step by ViewPagerHelper.bind,
        // not by this listener.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // With four pages, a limit of 5 keeps every page alive once it is created, so switching
        // tabs does not destroy and rebuild a page's view.
        mViewPager.setOffscreenPageLimit(5);
        initViewPagerAdapter();
    }


    public void initViewPagerAdapter() {
        // Clearing first stops a second call from stacking extra pages behind the four titles.
        myFragmentChild.clear();
        // One page per title, in title order
        myFragmentChild.add(new MainChildNewFragment(1));
        // The constructor arguments run 1, 3, 2, 4, so the second and third pages do not get
        // ascending values; keep each value with its title when reordering tabs.
        myFragmentChild.add(new MainChildNewFragment(3));
        myFragmentChild.add(new MainChildNewFragment(2));
        myFragmentChild.add(new MainChildNewFragment(4));
        // The child fragment manager is used because these pages live inside this fragment, so
        // their lifecycle follows it.
        commonPageAdapter = new CommonPageAdapter(getChildFragmentManager(), myFragmentChild);
        mViewPager.setAdapter(commonPageAdapter);
    }


}
