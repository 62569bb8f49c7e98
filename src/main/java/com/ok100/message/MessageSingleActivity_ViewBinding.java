/*
 * Wires MessageSingleActivity's views to its fields and its click handling. The constructors look
 * up each view under the given root, which defaults to the window's decor view, and fill five view
 * fields. They attach debounced listeners to guanzhu, back and more, and all three call the one
 * onViewClicked method. Those three views are also kept in this binding, so unbind can detach
 * their listeners and then drop every reference; unbind is meant to run once.
 */
package com.ok100.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageSingleActivity_ViewBinding implements Unbinder {
    private MessageSingleActivity target;
    private View guanzhu;
    private View back;
    private View more;

    @UiThread
    public MessageSingleActivity_ViewBinding(MessageSingleActivity target) {
        // With only the activity given, views are searched from its decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageSingleActivity_ViewBinding(final MessageSingleActivity target, View source) {
        this.target = target;
        target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
        target.mRecyclerView_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRecyclerView_head'", RecyclerView.class);
        target.mNext = Utils.findRequiredView(source, R.id.next, "field 'mNext'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // This id is taken from butterknife's own R class, not from the app's.
        target.titles = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'titles'", TextView.class);
        // The guanzhu view is looked up once, then cast and stored in the activity and kept here
        // as well, because it is both a bound field and a click target.
        View view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'onViewClicked'");
        target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", TextView.class);
        this.guanzhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back and more are click targets only, so they are held here just for unbinding;
        // onViewClicked has to tell all three apart by view id.
        View view2 = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        this.back = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
        this.more = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageSingleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ll_head = null;
        target.mRecyclerView_head = null;
        target.mNext = null;
        target.refreshLayout = null;
        target.titles = null;
        target.guanzhu = null;
        this.guanzhu.setOnClickListener(null);
        this.guanzhu = null;
        this.back.setOnClickListener(null);
        this.back = null;
        this.more.setOnClickListener(null);
        this.more = null;
    }
}
