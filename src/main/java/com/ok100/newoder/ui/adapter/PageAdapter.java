/*
 * Feeds a fixed list of fragments to a ViewPager by position. It uses the user-visible-hint
 * behaviour, so each page learns through setUserVisibleHint when it becomes the shown page.
 */
package com.ok100.newoder.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ok100.okreader.base.BaseFragment;

import java.util.ArrayList;

/**
 * 守护榜等页面的 ViewPager 适配器；页面切换时调用 setUserVisibleHint（各页据此刷新）。
 */
public class PageAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied. Fragments already added stay cached by position, so replacing
     * items here does not change pages already shown.
     */
    private final ArrayList<BaseFragment> fragments;

    public PageAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only for positions that have no fragment yet. position must be below the list
        // size, or get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
