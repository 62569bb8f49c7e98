/*
 * Butter Knife binding for LiwuqaingAFragment: the constructor finds ivBack and recyclerView in
 * the inflated view and assigns them to the fragment's fields, throwing if either is missing or of
 * the wrong type. unbind nulls both fields and the target, so a second call throws.
 */
package com.ok100.okpay.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class LiwuqaingAFragment_ViewBinding implements Unbinder {
  private LiwuqaingAFragment target;

  @UiThread
  public LiwuqaingAFragment_ViewBinding(LiwuqaingAFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiwuqaingAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recycleview = null;
  }
}
