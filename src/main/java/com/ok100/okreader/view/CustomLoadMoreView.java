package com.ok100.okreader.view;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ok100.okreader.R;

/**
 * The loading and load-failed states share one layout; only the no-more state uses its own.
 */
public final class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_adapter_load_more;
    }

    @Override
    @SuppressLint("ResourceType")
    protected int getLoadingViewId() {
        return R.layout.view_adapter_load_more;
    }

    @Override
    @SuppressLint("ResourceType")
    protected int getLoadFailViewId() {
        return R.layout.view_adapter_load_more;
    }

    @Override
    @SuppressLint("ResourceType")
    protected int getLoadEndViewId() {
        return R.layout.view_adapter_nomore;
    }

    /**
     * Returning true hides the no-more view instead of showing it at the end of the list.
     */
    @Override
    public boolean isLoadEndGone() {
        return true;
    }

}
