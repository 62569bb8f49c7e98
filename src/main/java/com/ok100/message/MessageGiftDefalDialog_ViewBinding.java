/*
 * Binds the dialog's rl_all RelativeLayout, found under the given root view, into its rlAll field,
 * and unbind later clears it; the required lookup throws if the layout lacks that id.
 */
package com.ok100.message;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class MessageGiftDefalDialog_ViewBinding implements Unbinder {
    private MessageGiftDefalDialog target;

    @UiThread
    public MessageGiftDefalDialog_ViewBinding(MessageGiftDefalDialog target, View source) {
        this.target = target;
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once, because target is nulled here and a second call then hits the
        // null check and throws.
        MessageGiftDefalDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rlAll = null;
    }
}
