// Stand-in for SmartRefreshLayout 1.1.x: com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
// (makes the header of every refresh layout that has none of its own).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
