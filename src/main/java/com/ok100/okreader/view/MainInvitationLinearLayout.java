/*
 * A LinearLayout that takes every touch event for itself, so its children never handle taps or
 * scrolls; the four constructors only pass through to LinearLayout.
 */
package com.ok100.okreader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

@SuppressLint("ViewConstructor")
public class MainInvitationLinearLayout extends LinearLayout {

    public MainInvitationLinearLayout(Context context) {
        super(context);

    }


    public MainInvitationLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public MainInvitationLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, so this form can be used
     * only on that level and above.
     */
    public MainInvitationLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * Intercepting from ACTION_DOWN onward sends the whole gesture to this layout's own
     * onTouchEvent, so buttons or lists inside it stay inert.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Swallow all touches so child views never receive them
        return true;
    }
}
