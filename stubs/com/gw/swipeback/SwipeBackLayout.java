// Stand-in for SwipeBack: com.gw.swipeback.SwipeBackLayout. Dragging its content right from the
// left edge slides it (and, a third as far, the activity underneath); letting go past a third of
// the width finishes the activity, otherwise the content slides back.
package com.gw.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.gw.swipeback.tools.WxSwipeBackActivityManager;

public class SwipeBackLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean fromEdge;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Only a press in the left tenth of the width can start a drag in this stub,
                // unlike the library's layout, which by default accepts a drag from anywhere
                // unless edge-only swiping is switched on.
                fromEdge = downX < getWidth() / 10f;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (fromEdge && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) dragging = true;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return ev.getActionMasked() == MotionEvent.ACTION_DOWN && fromEdge;
        float offset = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                slide(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                Activity activity = activity();
                // Only where the finger lets go counts here, with a third of the width as the
                // line; the library's layout also finishes on a fast fling and by default uses
                // half the width.
                if (offset > getWidth() / 3f && activity != null) {
                    slide(getWidth());
                    activity.finish();
                } else {
                    slide(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void slide(float offset) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationX(offset);
        Activity activity = activity();
        Activity below = activity == null ? null : WxSwipeBackActivityManager.getInstance().getPenultimateActivity(activity);
        if (below != null) {
            View content = below.getWindow().getDecorView();
            content.setTranslationX(offset <= 0 || offset >= getWidth() ? 0 : (offset - getWidth()) / 3f);
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
