/*
 * Binds the rl_all view of a GetOfferBagNewDialog layout to its rlAll field;
 * Utils.findRequiredViewAsType fails if that view is missing or of another type. unbind clears the
 * field again.
 */
package com.ok100.okreader.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class GetOfferBagNewDialog_ViewBinding implements Unbinder {
  private GetOfferBagNewDialog target;

  @UiThread
  public GetOfferBagNewDialog_ViewBinding(GetOfferBagNewDialog target, View source) {
    this.target = target;

    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetOfferBagNewDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
  }
}
