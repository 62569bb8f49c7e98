/*
 * Connects PlayBookDetailFragment2 to its layout. The constructor looks up recycleview_role in the
 * given root view and stores it in the fragment, and unbind clears that field and drops the
 * fragment reference.
 */
package com.ok100.okreader.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class PlayBookDetailFragment2_ViewBinding implements Unbinder {
  private PlayBookDetailFragment2 target;

  @UiThread
  public PlayBookDetailFragment2_ViewBinding(PlayBookDetailFragment2 target, View source) {
    this.target = target;

    target.recycleviewRole = Utils.findRequiredViewAsType(source, R.id.recycleview_role, "field 'recycleviewRole'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBookDetailFragment2 target = this.target;
    // A second unbind finds target already null and fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewRole = null;
  }
}
