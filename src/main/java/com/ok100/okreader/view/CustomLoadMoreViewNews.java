/*
 * Gives the adapter library's load-more row its layout and the ids of the three child views it
 * switches between for the loading, failed and ended states.
 */
package com.ok100.okreader.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ok100.okreader.R;

/**
 * Load-more row of the paged lists: "正在加载…", "加载失败，点击重试" or "没有更多了".
 */
public final class CustomLoadMoreViewNews extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_news;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
