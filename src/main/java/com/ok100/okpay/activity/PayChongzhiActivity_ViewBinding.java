/*
 * Binds a PayChongzhiActivity layout with the same shape as the OderActivity binding. The back
 * icon and the title send taps to onViewClicked, while the title bar, list, scroll view and
 * refresh layout are stored in fields only. The constructor fills the fields and listeners, and
 * unbind, allowed once, reverses both.
 */
package com.ok100.okpay.activity;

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

public class PayChongzhiActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the once-only check depends on it.
   */
  private PayChongzhiActivity target;

  private View view2131231315;

  private View view2131232647;

  @UiThread
  public PayChongzhiActivity_ViewBinding(PayChongzhiActivity target) {
    // Roots the search at the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayChongzhiActivity_ViewBinding(final PayChongzhiActivity target, View source) {
    this.target = target;

    View view;
    // A missing iv_back makes findRequiredView throw with the given description in the message,
    // before any later field is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231315 = view;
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
    // Looks up R.id.recycleview, unlike the R.id.recycle_view id used by the OderActivity binding,
    // so each layout must use its own spelling.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayChongzhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.relativelayoutTitle = null;
    target.recycleview = null;
    target.scroll = null;
    target.refreshLayout = null;

    // Clearing the listener removes the view's hold on the listener that captures the activity.
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131232647.setOnClickListener(null);
    view2131232647 = null;
  }
}
