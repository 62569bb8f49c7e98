/*
 * Hosts a two-tab page: a MagicIndicator title bar above a ViewPager whose two child fragments are
 * built in initViewPagerAdapter. The titles in mTitleDataList drive the navigator adapter, which
 * makes one color-changing title per entry and a rounded indicator; tapping a title moves the
 * pager, and ViewPagerHelper keeps the indicator in step with swipes. Tab index i shows the i-th
 * title and the i-th child fragment, so both lists must stay the same length and order.
 */
package com.ok100.okreader.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ok100.okreader.R;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.utils.DpUtils;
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

public class MainFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    CommonPageAdapter commonPageAdapter;
    /**
     * Index 0 holds the first tab's fragment and index 1 the second, matching the order of the
     * titles.
     */
    List<Fragment> myFragmentChild = new ArrayList<>();

    private List<String> mTitleDataList = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_main_invitation;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {

        // The number of titles must equal the number of child fragments, or tabs and pages drift
        // apart.
        mTitleDataList.add("动态");
        mTitleDataList.add("最新");

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);



            // The navigator asks its adapter for the count and the views, so the titles must be in
            // place before it is set on the indicator.
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Returns 0 for a null list, which would show an empty title bar.
                    return mTitleDataList == null ? 0 : mTitleDataList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                    colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#108CFF"));
                    // 15 dp of padding on each side is converted to pixels for the current screen
                    // density.
                    colorTransitionPagerTitleView.setPadding(DpUtils.dip2px(getActivity(), 15), 0, DpUtils.dip2px(getActivity(), 15), 0);
                    colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                    colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // index is final, so each title moves the pager to its own page.
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    MyPagerIndicator indicator = new MyPagerIndicator(context);
                    // The indicator uses the same blue as the selected title color.
                    indicator.setColors(Color.parseColor("#108CFF"));
                    indicator.setMode(2);
                    indicator.setRoundRadius(5f);
                    return indicator;
                }
            });

        magicIndicator.setNavigator(commonNavigator);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });


        // Binding forwards the pager's scroll and selection to the indicator, so the bar follows
        // swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // With a limit of 2 and only two pages, both child fragments stay alive once created
        // rather than being rebuilt on each swipe.
        mViewPager.setOffscreenPageLimit(2);
        initViewPagerAdapter();

    }

    /**
     * Builds the pages on the child fragment manager, so the child fragments are owned by this
     * fragment and follow its lifecycle.
     */
    public void initViewPagerAdapter() {
        // Clearing first means a repeated call rebuilds exactly two pages instead of adding
        // duplicates.
        myFragmentChild.clear();
        myFragmentChild.add(new MainInvitationFragment2());
        myFragmentChild.add(new MainInvitationFragment3());
        commonPageAdapter = new CommonPageAdapter(getChildFragmentManager(), myFragmentChild);
        mViewPager.setAdapter(commonPageAdapter);

    }
}
