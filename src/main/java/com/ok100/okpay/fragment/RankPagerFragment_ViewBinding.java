/*
 * Connects RankPagerFragment's fl, rg and r0 fields to views in its inflated layout and nulls them
 * when unbound.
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

public class RankPagerFragment_ViewBinding implements Unbinder {
    private RankPagerFragment target;

    @UiThread
    public RankPagerFragment_ViewBinding(RankPagerFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view is of a different
        // class.
        target.fl = Utils.findRequiredViewAsType(source, R.id.content, "field 'fl'", FrameLayout.class);
        target.rg = Utils.findRequiredViewAsType(source, com.ok100.okreader.R.id.rg, "field 'rg'", RadioGroup.class);
        target.r0 = Utils.findRequiredViewAsType(source, com.ok100.okreader.R.id.r0, "field 'r0'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankPagerFragment target = this.target;
        // A second unbind finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl = null;
        target.rg = null;
        target.r0 = null;
    }
}
