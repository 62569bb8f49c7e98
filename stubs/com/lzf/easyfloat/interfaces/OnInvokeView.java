// Stand-in for EasyFloat 1.x: com.lzf.easyfloat.interfaces.OnInvokeView (hands the caller the
// float's inflated layout once, when the float is created).
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
