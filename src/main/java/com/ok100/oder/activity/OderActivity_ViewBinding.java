/*
 * Binds the views of an OderActivity layout to the activity's fields and sends taps on the back
 * icon and the title to its onViewClicked method. The constructor looks up each view by id under a
 * root view, casts it and stores it in the target. It keeps the two clickable views in private
 * fields. unbind later clears the target's fields and detaches those listeners, and it may run
 * only once.
 */
package com.ok100.oder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value marks a binding that has
   * already been released.
   */
  private OderActivity target;

  private View view2131231315;

  private View view2131232647;

  @UiThread
  public OderActivity_ViewBinding(OderActivity target) {
    // Uses the window's decor view as root, so the lookups search the whole window content; the
    // layout must already be set, or the required views are missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OderActivity_ViewBinding(final OderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231315 = view;
    // Both clickable views feed the same handler, which gets the tapped view and can tell them
    // apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131232647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relativelayoutTitle = Utils.findRequiredViewAsType(source, R.id.relativelayout_title, "field 'relativelayoutTitle'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleview'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OderActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.relativelayoutTitle = null;
    target.recycleview = null;
    target.scroll = null;
    target.refreshLayout = null;

    // Removing the listener drops the view's reference to the anonymous class that holds the
    // activity.
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131232647.setOnClickListener(null);
    view2131232647 = null;
  }
}
