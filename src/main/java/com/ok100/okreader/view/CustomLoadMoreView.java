package com.ok100.okreader.view;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ok100.okreader.R;

/**
 * The loading, load-failed and no-more parts are views in one layout; the no-more part includes
 * its own layout.
 */
public final class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_adapter_load_more;
    }

    @Override
    @SuppressLint("ResourceType")
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    @SuppressLint("ResourceType")
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    @SuppressLint("ResourceType")
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    /**
     * Returning true hides the no-more view instead of showing it at the end of the list.
     */
    @Override
    public boolean isLoadEndGone() {
        return true;
    }

}
