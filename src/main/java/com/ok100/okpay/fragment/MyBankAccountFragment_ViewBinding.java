/*
 * Fills the fragment's six view fields from the given root by id, casting each one to TextView or
 * ConstraintLayout, and unbind sets them back to null. No click listeners are attached here, so
 * the fragment wires its own clicks in init.
 */
package com.ok100.okpay.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class MyBankAccountFragment_ViewBinding implements Unbinder {
  private MyBankAccountFragment target;

  @UiThread
  public MyBankAccountFragment_ViewBinding(MyBankAccountFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class,
    // so a layout change must keep these ids and types.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.anncount = Utils.findRequiredViewAsType(source, R.id.anncount, "field 'anncount'", TextView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.anncount1 = Utils.findRequiredViewAsType(source, R.id.anncount1, "field 'anncount1'", TextView.class);
    target.constraintlauyout = Utils.findRequiredViewAsType(source, R.id.constraintlauyout, "field 'constraintlauyout'", ConstraintLayout.class);
    target.constraintlauyout1 = Utils.findRequiredViewAsType(source, R.id.constraintlauyout1, "field 'constraintlauyout1'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankAccountFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.anncount = null;
    target.name1 = null;
    target.anncount1 = null;
    target.constraintlauyout = null;
    target.constraintlauyout1 = null;
  }
}
