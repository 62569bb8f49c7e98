/*
 * Wires a PayAccountActivity layout: a NoScrollViewPager and the title text go into fields, and
 * the edit and back icons both forward taps to onViewClicked. The constructor fills the fields and
 * listeners; unbind, allowed once, clears the fields and detaches both listeners.
 */
package com.ok100.okpay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okpay.view.NoScrollViewPager;
import com.ok100.okreader.R;

public class PayAccountActivity_ViewBinding implements Unbinder {
  private PayAccountActivity target;

  private View view2131231354;

  private View view2131231315;

  @UiThread
  public PayAccountActivity_ViewBinding(PayAccountActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAccountActivity_ViewBinding(final PayAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a NoScrollViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view2131231354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back has no field on the activity; this private field is its only stored reference, and
    // unbind needs it to clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAccountActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tv_title = null;
    target.ivEdit = null;

    view2131231354.setOnClickListener(null);
    view2131231354 = null;
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
  }
}
