// Stand-in for SmartRefreshLayout 1.1.x: com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
// (makes the footer of every refresh layout that has none of its own).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
