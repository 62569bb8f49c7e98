/*
 * Binds the ranking pager fragment's frame, radio group and r0 button from its inflated view, and
 * clears those fields again on unbind.
 */
package com.ok100.okpay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.R;

public class RankPagerAllZongFragment_ViewBinding implements Unbinder {
    private RankPagerAllZongFragment target;

    @UiThread
    public RankPagerAllZongFragment_ViewBinding(RankPagerAllZongFragment target, View source) {
        this.target = target;

        // The required lookup fails with an exception naming the field when the id is missing from
        // the layout or has another view type.
        target.fl = Utils.findRequiredViewAsType(source, R.id.content, "field 'fl'", FrameLayout.class);
        target.rg = Utils.findRequiredViewAsType(source, com.ok100.okreader.R.id.rg, "field 'rg'", RadioGroup.class);
        target.r0 = Utils.findRequiredViewAsType(source, com.ok100.okreader.R.id.r0, "field 'r0'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankPagerAllZongFragment target = this.target;
        // unbind may run only once; the second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl = null;
        target.rg = null;
        target.r0 = null;
    }
}
