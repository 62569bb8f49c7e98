// Stand-in for SmartRefreshLayout 1.1.x: com.scwang.smartrefresh.layout.constant.SpinnerStyle
// (how a header or footer moves with the pull; only the translating style is used).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
