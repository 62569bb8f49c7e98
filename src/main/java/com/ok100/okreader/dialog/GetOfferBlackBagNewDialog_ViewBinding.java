/*
 * Binds the rl_all RelativeLayout from the source view into a GetOfferBlackBagNewDialog's rlAll
 * field when constructed. unbind later clears the field and drops the dialog reference, so the
 * binding can be released only once.
 */
package com.ok100.okreader.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class GetOfferBlackBagNewDialog_ViewBinding implements Unbinder {
  private GetOfferBlackBagNewDialog target;

  @UiThread
  public GetOfferBlackBagNewDialog_ViewBinding(GetOfferBlackBagNewDialog target, View source) {
    this.target = target;

    // The lookup fails with an exception, not null, when the view is missing or has another type.
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetOfferBlackBagNewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled before the field is cleared, so a repeated unbind hits the check
    // above.
    this.target = null;

    target.rlAll = null;
  }
}
