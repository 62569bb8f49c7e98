/*
 * Feeds a ViewPager from a caller-owned list of BaseFragment pages, where page i is list item i.
 */
package com.ok100.okpay.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ok100.okpay.fragment.BaseFragment;

import java.util.List;

/**
 * Pages of the step-by-step wallet and order screens, one fragment per step.
 */
public class PayPageAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> mFragments;

    public PayPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied. After changing it, the caller must call
        // notifyDataSetChanged for the pager to see the new count.
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
