/*
 * Binds LoginAActivity's views from a root view: viewpager becomes mViewPager, and debounced
 * clicks on iv_login_close go to onViewClicked. The one-argument constructor uses the window's
 * decor view as the root. unbind clears the field and the listener, and a second call throws.
 */
package com.ok100.okreader.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okpay.view.NoScrollViewPager;
import com.ok100.okreader.R;

public class LoginAActivity_ViewBinding implements Unbinder {
  private LoginAActivity target;

  private View view7f0802ab;

  @UiThread
  public LoginAActivity_ViewBinding(LoginAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAActivity_ViewBinding(final LoginAActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    // iv_login_close has no field, only a click handler, so the view is kept in view7f0802ab so
    // that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_login_close, "method 'onViewClicked'");
    view7f0802ab = view;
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
    LoginAActivity target = this.target;
    // target is nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    view7f0802ab.setOnClickListener(null);
    view7f0802ab = null;
  }
}
