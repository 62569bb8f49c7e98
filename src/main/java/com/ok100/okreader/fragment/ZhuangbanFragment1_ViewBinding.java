/*
 * Wires two views found in a source View into ZhuangbanFragment1's recycleview and
 * refreshLayoutInvitation fields, and clears them again. The constructor fails if either id is
 * missing or of the wrong type; unbind nulls both fields and the stored target, so a second unbind
 * call throws.
 */
package com.ok100.okreader.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuangbanFragment1_ViewBinding implements Unbinder {
  private ZhuangbanFragment1 target;

  @UiThread
  public ZhuangbanFragment1_ViewBinding(ZhuangbanFragment1 target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview_invitation, "field 'recycleview'", RecyclerView.class);
    target.refreshLayoutInvitation = Utils.findRequiredViewAsType(source, R.id.refreshLayout_invitation, "field 'refreshLayoutInvitation'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuangbanFragment1 target = this.target;
    // Checking before target is nulled makes each repeated unbind fail at once instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.refreshLayoutInvitation = null;
  }
}
