// Stand-in for EasyFloat 1.x: com.lzf.easyfloat.EasyFloat (floating views kept by tag). An
// activity float is added to its activity's decor view; an app float (FOREGROUND, or made from a
// non-activity context) sits on whichever activity of the app is resumed and moves along with
// it. Floats slide in and out through the builder's DefaultAnimator and can be dragged.
package com.lzf.easyfloat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App floats here are views moved into the decor view of each newly resumed activity, with no
 * overlay window and no permission request, whereas EasyFloat shows them in a system window that
 * needs the overlay permission.
 */
public class EasyFloat {
    private static final String DEFAULT_TAG = "default";
    private static final Map<String, FloatLayout> appFloats = new LinkedHashMap<>();
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    /**
     * isDebug is ignored in this stub, while EasyFloat uses it to turn its log output on or off.
     */
    public static void init(Application application, boolean isDebug) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = new WeakReference<>(activity);
                for (FloatLayout layout : appFloats.values()) {
                    attach(layout, decorOf(activity), false);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ViewGroup decor = decorOf(activity);
                for (FloatLayout layout : appFloats.values()) {
                    if (layout.getParent() == decor) decor.removeView(layout);
                }
                if (resumed.get() == activity) resumed.clear();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean appFloatIsShow() {
        return appFloats.containsKey(DEFAULT_TAG);
    }

    public static void dismissAppFloat() {
        FloatLayout layout = appFloats.remove(DEFAULT_TAG);
        if (layout != null) layout.dismiss();
    }

    public static void dismiss(Activity activity, String tag) {
        View view = decorOf(activity).findViewWithTag(keyOf(tag));
        if (view instanceof FloatLayout) ((FloatLayout) view).dismiss();
    }

    private static String keyOf(String tag) {
        return "easyfloat:" + (tag == null ? DEFAULT_TAG : tag);
    }

    private static ViewGroup decorOf(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private static void attach(FloatLayout layout, ViewGroup parent, boolean animate) {
        if (layout.getParent() == parent) return;
        if (layout.getParent() != null) ((ViewGroup) layout.getParent()).removeView(layout);
        parent.addView(layout, layout.params());
        if (animate) layout.post(() -> {
            Animator animator = layout.builder.animator == null ? null
                    : layout.builder.animator.enterAnim(layout, parent, layout.builder.sidePattern);
            if (animator != null) animator.start();
        });
    }

    public static class Builder {
        private final Context context;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private int gravity = Gravity.TOP | Gravity.LEFT;
        private int offsetX;
        private int offsetY;
        private int layoutId;
        private OnInvokeView invokeView;
        private String tag;
        private boolean dragEnable = true;
        private boolean widthMatch;
        private boolean heightMatch;
        private DefaultAnimator animator = new DefaultAnimator();

        Builder(Context context) {
            this.context = context;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setGravity(int gravity) {
            return setGravity(gravity, 0, 0);
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        public Builder setAnimator(DefaultAnimator animator) {
            this.animator = animator;
            return this;
        }

        /** Shows the float unless one with the same tag is already showing there. */
        public void show() {
            if (layoutId == 0) throw new IllegalStateException("EasyFloat: no layout set");
            String key = keyOf(tag);
            if (showPattern == ShowPattern.CURRENT_ACTIVITY && context instanceof Activity) {
                ViewGroup decor = decorOf((Activity) context);
                if (decor.findViewWithTag(key) != null) return;
                attach(create(context, key, false), decor, true);
            } else {
                String appTag = tag == null ? DEFAULT_TAG : tag;
                if (appFloats.containsKey(appTag)) return;
                Activity front = resumed.get();
                FloatLayout layout = create(front != null ? front : context, key, true);
                appFloats.put(appTag, layout);
                if (front != null) attach(layout, decorOf(front), true);
            }
        }

        private FloatLayout create(Context inflateContext, String key, boolean app) {
            FloatLayout layout = new FloatLayout(inflateContext, this, app);
            layout.setTag(key);
            View content = LayoutInflater.from(inflateContext).inflate(layoutId, layout, false);
            if (widthMatch) content.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (heightMatch) content.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            layout.addView(content);
            if (invokeView != null) invokeView.invoke(content);
            return layout;
        }
    }

    /** The holder of one float's layout: placement, drag, and dismissal with the exit animator. */
    static class FloatLayout extends FrameLayout {
        final Builder builder;
        private final boolean app;
        private final int touchSlop;
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        FloatLayout(Context context, Builder builder, boolean app) {
            super(context);
            this.builder = builder;
            this.app = app;
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        FrameLayout.LayoutParams params() {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    builder.widthMatch ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                    builder.heightMatch ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                    builder.gravity);
            int horizontal = builder.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) lp.rightMargin = -builder.offsetX;
            else lp.leftMargin = builder.offsetX;
            if ((builder.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) lp.bottomMargin = -builder.offsetY;
            else lp.topMargin = builder.offsetY;
            return lp;
        }

        void dismiss() {
            setTag(null);
            if (app) appFloats.values().remove(this);
            final ViewGroup parent = (ViewGroup) getParent();
            if (parent == null) return;
            Animator animator = builder.animator == null ? null
                    : builder.animator.exitAnim(this, parent, builder.sidePattern);
            if (animator == null) {
                parent.removeView(this);
                return;
            }
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getParent() != null) ((ViewGroup) getParent()).removeView(FloatLayout.this);
                }
            });
            animator.start();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!builder.dragEnable) return false;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                dragging = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                    && Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop) {
                dragging = true;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!builder.dragEnable) return super.onTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = ev.getRawX();
                    downY = lastY = ev.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The float moves freely here and may leave the screen, while EasyFloat keeps
                    // a dragged float inside its parent's bounds.
                    setTranslationX(getTranslationX() + ev.getRawX() - lastX);
                    setTranslationY(getTranslationY() + ev.getRawY() - lastY);
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // LEFT, RIGHT and BOTTOM only choose the slide direction in this stub, while
                    // in EasyFloat they also hold the dragged float against that side.
                    if (builder.sidePattern == SidePattern.RESULT_HORIZONTAL && getParent() != null) {
                        // snap to the nearer side
                        int parentWidth = ((View) getParent()).getWidth();
                        float left = getLeft() + getTranslationX();
                        float target = left + getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - getWidth();
                        animate().translationXBy(target - left).setDuration(200).start();
                    }
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }
    }
}
