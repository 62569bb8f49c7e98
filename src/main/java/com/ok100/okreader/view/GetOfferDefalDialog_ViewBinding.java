/*
 * Connects the dialog's rlAll field to the RelativeLayout with id rl_all in the given source view,
 * and clears that link on unbind.
 */
package com.ok100.okreader.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class GetOfferDefalDialog_ViewBinding implements Unbinder {
    private GetOfferDefalDialog target;

    @UiThread
    public GetOfferDefalDialog_ViewBinding(GetOfferDefalDialog target, View source) {
        this.target = target;

        // Fails at construction if the layout has no rl_all view or that view is not a
        // RelativeLayout.
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetOfferDefalDialog target = this.target;
        // target is nulled on the first unbind, so a second call throws; clearing rlAll stops the
        // dialog from holding onto the view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAll = null;
    }
}
