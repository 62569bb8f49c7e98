/*
 * ButterKnife binder for ShouhuActivity: the constructor looks up each annotated view in the
 * source view, stores it in the activity's field, and wires the back button and the three head
 * images to the activity's onClick. unbind reverses this, nulling the fields and detaching the
 * listeners, and may be called only once per binder.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class ShouhuActivity_ViewBinding implements Unbinder {
  private ShouhuActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View ivBackViewRef;
  private View tvTop1HeadViewRef;
  private View tvTop2HeadViewRef;
  private View tvTop3HeadViewRef;

  @UiThread
  public ShouhuActivity_ViewBinding(ShouhuActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouhuActivity_ViewBinding(final ShouhuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the layout lacks the
    // id, so a renamed id breaks the screen at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackViewRef = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding to onClick, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top1_head, "field 'tvTop1Head' and method 'onClick'");
    target.tvTop1Head = Utils.castView(view, R.id.tv_top1_head, "field 'tvTop1Head'", ImageView.class);
    tvTop1HeadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTop1Name = Utils.findRequiredViewAsType(source, R.id.tv_top1_name, "field 'tvTop1Name'", TextView.class);
    target.tvTop1Gongxian = Utils.findRequiredViewAsType(source, R.id.tv_top1_gongxian, "field 'tvTop1Gongxian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top2_head, "field 'tvTop2Head' and method 'onClick'");
    target.tvTop2Head = Utils.castView(view, R.id.tv_top2_head, "field 'tvTop2Head'", ImageView.class);
    tvTop2HeadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTop2Name = Utils.findRequiredViewAsType(source, R.id.tv_top2_name, "field 'tvTop2Name'", TextView.class);
    target.tvTop2Gongxian = Utils.findRequiredViewAsType(source, R.id.tv_top2_gongxian, "field 'tvTop2Gongxian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top3_head, "field 'tvTop3Head' and method 'onClick'");
    target.tvTop3Head = Utils.castView(view, R.id.tv_top3_head, "field 'tvTop3Head'", ImageView.class);
    tvTop3HeadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTop3Name = Utils.findRequiredViewAsType(source, R.id.tv_top3_name, "field 'tvTop3Name'", TextView.class);
    target.tvTop3Gongxian = Utils.findRequiredViewAsType(source, R.id.tv_top3_gongxian, "field 'tvTop3Gongxian'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouhuActivity target = this.target;
    // A second unbind throws, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTop1Head = null;
    target.tvTop1Name = null;
    target.tvTop1Gongxian = null;
    target.tvTop2Head = null;
    target.tvTop2Name = null;
    target.tvTop2Gongxian = null;
    target.tvTop3Head = null;
    target.tvTop3Name = null;
    target.tvTop3Gongxian = null;
    target.recycleview = null;

    // Listeners are removed so these views no longer hold references back to the activity.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    tvTop1HeadViewRef.setOnClickListener(null);
    tvTop1HeadViewRef = null;
    tvTop2HeadViewRef.setOnClickListener(null);
    tvTop2HeadViewRef = null;
    tvTop3HeadViewRef.setOnClickListener(null);
    tvTop3HeadViewRef = null;
  }
}
