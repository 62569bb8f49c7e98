/*
 * Wires LoginSetActivity's layout to its fields and its click handler. The constructor finds each
 * required view by id and casts it into the matching field. Clicks on the close icon, the
 * send-code text and the submit button go through DebouncingOnClickListener into onViewClicked.
 * unbind reverses this: it nulls the target's fields and removes the three listeners, and it can
 * run only once.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class LoginSetActivity_ViewBinding implements Unbinder {
  private LoginSetActivity target;

  private View ivLoginCloseView;
  private View tvSendView;
  private View btLoginView;

  @UiThread
  public LoginSetActivity_ViewBinding(LoginSetActivity target) {
    // This form searches the activity's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSetActivity_ViewBinding(final LoginSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_login_close, "field 'ivLoginClose' and method 'onViewClicked'");
    target.ivLoginClose = Utils.castView(view, R.id.iv_login_close, "field 'ivLoginClose'", ImageView.class);
    // The raw view is kept here so unbind can remove its click listener later.
    ivLoginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send_code, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_mima, "field 'etVerPhone'", EditText.class);
    target.etVerPhoneAgain = Utils.findRequiredViewAsType(source, R.id.et_phone_mima_again, "field 'etVerPhoneAgain'", EditText.class);
    // bt_login has no field in the activity, only the click handler, so only this class keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    btLoginView = view;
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
    LoginSetActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginClose = null;
    target.etPhoneCode = null;
    target.etPhone = null;
    target.tvSend = null;
    target.etVerPhone = null;
    target.etVerPhoneAgain = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // activity.
    ivLoginCloseView.setOnClickListener(null);
    ivLoginCloseView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
