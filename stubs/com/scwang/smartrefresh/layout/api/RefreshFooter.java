// Stand-in for SmartRefreshLayout 1.1.x: com.scwang.smartrefresh.layout.api.RefreshFooter
// (the view shown below the content while pulling up and loading more).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** @return true if the footer shows the no-more-data state itself */
    boolean setNoMoreData(boolean noMoreData);
}
