/*
 * Binds the three views of RankPagerAllFragment: the constructor looks each one up in source by id
 * and casts it, and unbind clears the fields again.
 */
package com.ok100.okpay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.R;

public class RankPagerAllFragment_ViewBinding implements Unbinder {
  private RankPagerAllFragment target;

  @UiThread
  public RankPagerAllFragment_ViewBinding(RankPagerAllFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type.
    target.fl = Utils.findRequiredViewAsType(source, R.id.content, "field 'fl'", FrameLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, com.ok100.okreader.R.id.rg, "field 'rg'", RadioGroup.class);
    target.r0 = Utils.findRequiredViewAsType(source, com.ok100.okreader.R.id.r0, "field 'r0'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankPagerAllFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
    target.rg = null;
    target.r0 = null;
  }
}
