/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, in list order.
 */
package com.ok100.okreader.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 表情面板的分页: 表情页和收藏页。
 */
public class EmojiPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as passed, and getCount reads its size, so the list must not be null.
     */
    private List<Fragment> fragments;

    public EmojiPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
