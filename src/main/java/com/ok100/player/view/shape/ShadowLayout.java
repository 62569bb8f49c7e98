/*
 * A FrameLayout whose shadow is switched by its elevation: 8 dp when on, 0 when off.
 */
package com.ok100.player.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 可开关阴影的容器 (列表行拖动时抬起)。
 */
public class ShadowLayout extends FrameLayout {

    private boolean showShadow = false;

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        // Converts 8 dp to pixels with the screen density, so density 3.0 gives 24 px;
        // setElevation casts a shadow on API 21 and later.
        setElevation(showShadow ? 8 * getResources().getDisplayMetrics().density : 0);
    }

    public boolean isShowShadow() {
        return showShadow;
    }
}
