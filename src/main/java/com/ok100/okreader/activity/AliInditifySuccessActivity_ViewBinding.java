/*
 * Connects the three view fields of AliInditifySuccessActivity to views found by id and routes
 * each view's clicks to its onClick. unbind undoes this: it clears the fields and the listeners
 * and drops the activity reference.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class AliInditifySuccessActivity_ViewBinding implements Unbinder {
  private AliInditifySuccessActivity target;

  private View view2131232545;

  private View view2131232555;

  private View view2131231315;

  @UiThread
  public AliInditifySuccessActivity_ViewBinding(AliInditifySuccessActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliInditifySuccessActivity_ViewBinding(final AliInditifySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its description string names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231315 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131232545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onClick'");
    target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view2131232555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AliInditifySuccessActivity target = this.target;
    // A second call to unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvNumber = null;

    // Listeners are removed and the view references nulled so that neither these views nor the
    // activity stay reachable from this object.
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131232545.setOnClickListener(null);
    view2131232545 = null;
    view2131232555.setOnClickListener(null);
    view2131232555 = null;
  }
}
