/*
 * Binds the one view field of GetOfferDefalBlackNewDialog from an inflated layout and clears it
 * again. The constructor assigns rl_all to target.rlAll, and unbind nulls the target reference and
 * then the field.
 */
package com.ok100.okreader.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class GetOfferDefalBlackNewDialog_ViewBinding implements Unbinder {
  private GetOfferDefalBlackNewDialog target;

  @UiThread
  public GetOfferDefalBlackNewDialog_ViewBinding(GetOfferDefalBlackNewDialog target, View source) {
    this.target = target;

    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetOfferDefalBlackNewDialog target = this.target;
    // Clearing this.target before the field makes any later unbind fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
  }
}
