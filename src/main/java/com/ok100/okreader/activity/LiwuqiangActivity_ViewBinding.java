/*
 * Binds LiwuqiangActivity's views from a root view. iv_back becomes ivBack and forwards debounced
 * clicks to onClick, and recyclerView becomes recycleview. The one-argument constructor uses the
 * window's decor view as the root, and unbind reverses the binding.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class LiwuqiangActivity_ViewBinding implements Unbinder {
  private LiwuqiangActivity target;

  private View view7f080253;

  @UiThread
  public LiwuqiangActivity_ViewBinding(LiwuqiangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiwuqiangActivity_ViewBinding(final LiwuqiangActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is absent; the description names both the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can clear the click listener after the target's fields are nulled.
    view7f080253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiwuqiangActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recycleview = null;

    view7f080253.setOnClickListener(null);
    view7f080253 = null;
  }
}
