/*
 * Binds the only view of OderUserListFragment, the recycle_view RecyclerView, into its field, and
 * unbind clears it again. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.ok100.oder.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class OderUserListFragment_ViewBinding implements Unbinder {
  private OderUserListFragment target;

  @UiThread
  public OderUserListFragment_ViewBinding(OderUserListFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OderUserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
