/*
 * Ties a GetOfferBagPersonNewDialog to its inflated layout. The constructor finds the rl_all
 * RelativeLayout in the source view and stores it in the dialog's rlAll field. unbind clears both
 * that field and the held dialog reference.
 */
package com.ok100.okreader.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class GetOfferBagPersonNewDialog_ViewBinding implements Unbinder {
  private GetOfferBagPersonNewDialog target;

  @UiThread
  public GetOfferBagPersonNewDialog_ViewBinding(GetOfferBagPersonNewDialog target, View source) {
    this.target = target;

    // ButterKnife throws here if rl_all is absent or not a RelativeLayout, naming the field in the
    // message.
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetOfferBagPersonNewDialog target = this.target;
    // Because the first unbind nulls target, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
  }
}
