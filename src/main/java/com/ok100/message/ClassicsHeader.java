/*
 * A pull-to-refresh header that shows only the progress layout, centred, and moves with the
 * content. It ignores drag, colour and state callbacks, so the inflated view itself must supply
 * any animation.
 */
package com.ok100.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ok100.okreader.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 经典刷新头
 */

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    // Inflated once in initView and added as the only child.
    private View mProgressView;

    public ClassicsHeader(Context context) {
        super(context);
        initView(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // All three constructors call this, so the header looks the same whether it is built in code
    // or from XML.
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // 初始化动画视图
        mProgressView = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress, null, false);
        this.addView(mProgressView);
    }

    @NonNull
    @Override
    public View getView() {
        // The layout draws this object directly, which is why null is not allowed.
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down with the content rather than staying fixed behind
        // it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Zero asks the layout to close the header with no extra delay after refresh ends, whether
        // it succeeded or not.
        return 0;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;//是否支持横向拖动
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        //下拉刷新的状态发生改变，新状态是 newState
    }
}
