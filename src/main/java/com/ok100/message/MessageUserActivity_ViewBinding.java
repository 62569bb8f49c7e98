/*
 * Connects MessageUserActivity's sex, head, username and swich fields to views under the given
 * root. Clicks on ll_jvbao and back go to onViewClicked through debounced listeners. The two click
 * targets are kept here only so unbind can remove their listeners; unbind nulls every reference
 * and throws if it is called a second time.
 */
package com.ok100.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class MessageUserActivity_ViewBinding implements Unbinder {
    private View jvbao;
    private View back;
    private MessageUserActivity target;

    @UiThread
    public MessageUserActivity_ViewBinding(MessageUserActivity target) {
        // The one-argument form searches from the activity's decor view, so the content layout
        // must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageUserActivity_ViewBinding(final MessageUserActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the layout lacks the id, so the layout must contain
        // iv_sex, head, username and swich.
        target.sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'sex'", ImageView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.swich = Utils.findRequiredViewAsType(source, R.id.swich, "field 'swich'", Switch.class);
        View view = Utils.findRequiredView(source, R.id.ll_jvbao, "method 'onViewClicked'");
        this.jvbao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        this.back = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageUserActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a second unbind fail the null check above.
        this.target = null;
        target.sex = null;
        target.head = null;
        target.username = null;
        target.swich = null;
        this.jvbao.setOnClickListener(null);
        this.jvbao = null;
        this.back.setOnClickListener(null);
        this.back = null;
    }
}
