/*
 * Wires the views of the BindAccountActivity layout into that activity's fields and sends clicks
 * on the back and edit images to its onViewClicked method. The constructor looks up each view by
 * resource id and fails if a view is missing or has the wrong type. unbind must then be called
 * once to clear those fields and detach the two click listeners whose views it keeps.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okpay.view.NoScrollViewPager;
import com.ok100.okreader.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  /**
   * Kept so unbind can detach the click listener from the back image.
   */
  private View view7f080253;

  /**
   * Kept so unbind can detach the click listener from the edit image.
   */
  private View view7f08027a;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // Searches from the window's decor view, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080253 = view;
    // The back and edit images both call the same onViewClicked, which must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view7f08027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayoutTitle = Utils.findRequiredViewAsType(source, R.id.relativelayout_title, "field 'relativelayoutTitle'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountActivity target = this.target;
    // A second call throws here, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivEdit = null;
    target.relativelayoutTitle = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view7f080253.setOnClickListener(null);
    view7f080253 = null;
    view7f08027a.setOnClickListener(null);
    view7f08027a = null;
  }
}
