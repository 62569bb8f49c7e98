/*
 * Binds UserHomeInfoFragment2's recycleview field to the R.id.recycleview view in the given root
 * when it is constructed; unbind clears the field again, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.ok100.okreader.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class UserHomeInfoFragment2_ViewBinding implements Unbinder {
  private UserHomeInfoFragment2 target;

  @UiThread
  public UserHomeInfoFragment2_ViewBinding(UserHomeInfoFragment2 target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeInfoFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
