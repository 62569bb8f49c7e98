/*
 * Binds UserHomeInfoFragment1's recycleview to the RecyclerView with id recycleview, failing if
 * the view is missing. unbind clears that field, and calling it twice throws
 * IllegalStateException.
 */
package com.ok100.okreader.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class UserHomeInfoFragment1_ViewBinding implements Unbinder {
  private UserHomeInfoFragment1 target;

  @UiThread
  public UserHomeInfoFragment1_ViewBinding(UserHomeInfoFragment1 target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeInfoFragment1 target = this.target;
    // target is set to null before the field is cleared, so a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
