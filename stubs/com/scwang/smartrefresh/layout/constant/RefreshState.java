// Stand-in for SmartRefreshLayout 1.1.x: com.scwang.smartrefresh.layout.constant.RefreshState
// (the states a refresh layout passes through while pulled, refreshing and loading).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
