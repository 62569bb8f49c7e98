/*
 * Attaches debounced click listeners for the agreement link and the commit button, both sending to
 * the fragment's onViewClicked. No view fields are assigned, because the fragment declares none.
 * unbind detaches both listeners and throws if called twice.
 */
package com.ok100.okpay.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class DindAccountFragment3_ViewBinding implements Unbinder {
  private DindAccountFragment3 target;

  /**
   * Holds the tv_xieyi view so unbind can detach its listener.
   */
  private View view7f0807b5;

  private View view7f0806b7;

  @UiThread
  public DindAccountFragment3_ViewBinding(final DindAccountFragment3 target, View source) {
    this.target = target;

    View view;
    // The message names only the method, because this view is needed for its click and not for a
    // field.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    view7f0807b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view7f0806b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With no bound fields, clearing the target and the two listeners is all that unbind has to
    // undo.
    target = null;


    view7f0807b5.setOnClickListener(null);
    view7f0807b5 = null;
    view7f0806b7.setOnClickListener(null);
    view7f0806b7 = null;
  }
}
