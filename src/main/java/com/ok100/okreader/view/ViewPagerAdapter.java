/*
 * Each page is the View at that index of the list. It is added to the pager when instantiated and
 * removed when destroyed, and instantiateItem returns the view itself, so isViewFromObject
 * compares by identity.
 */
package com.ok100.okreader.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager whose pages are the given views, in order.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final List<View> mViews;

    public ViewPagerAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks for an item.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent. Detaching it from any earlier parent first prevents
        // addView from throwing when the same view object is attached again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
