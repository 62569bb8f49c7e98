/*
 * Reports the end of a drag. A caller marks the drag as started by posting mLongClickRunnable on
 * mHandler. When the finger lifts or the gesture is cancelled, the view calls onEventUp if that
 * runnable has run, then clears the mark. A runnable still pending at that moment is removed, so a
 * press that ends first reports nothing.
 */
package com.ok100.player.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可拖动排序的列表: 拖动开始时调用方 post mLongClickRunnable, 手指抬起时回调 onEventUp。
 */
public class MyRecyclerView extends RecyclerView {

    public interface onEventUpLis {
        void onEventUp();
    }

    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by mLongClickRunnable and cleared on every up or cancel, both on the main thread.
     */
    private boolean isDragging = false;
    public final Runnable mLongClickRunnable = new Runnable() {
        @Override
        public void run() {
            isDragging = true;
        }
    };
    private onEventUpLis onEventUpLis;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnEventUpLis(onEventUpLis lis) {
        this.onEventUpLis = lis;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first, so children and any attached touch helper see the event before the
        // drag state is reset.
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Drops a delayed runnable that has not run yet, so a short press cannot flag a drag
            // after the finger is up.
            mHandler.removeCallbacks(mLongClickRunnable);
            if (isDragging && onEventUpLis != null) {
                onEventUpLis.onEventUp();
            }
            // Reset even when no listener is set, so the next gesture starts undragged.
            isDragging = false;
        }
        return handled;
    }
}
