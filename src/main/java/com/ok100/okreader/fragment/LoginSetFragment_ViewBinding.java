/*
 * Wires the fragment's layout views into its fields and routes clicks from five views to its
 * single onViewClicked handler, then undoes both in unbind. The constructor looks up each id in
 * the source view and casts it to the field's type. It keeps each clickable view so unbind can
 * detach its listener. unbind clears the target reference before the views, so it can run only
 * once.
 */
package com.ok100.okreader.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class LoginSetFragment_ViewBinding implements Unbinder {
  private LoginSetFragment target;

  /**
   * These references exist only so unbind can remove the click listeners.
   */
  private View viewTvSend;
  private View viewBtXieyi;
  private View viewOtherUser;
  private View viewBtLogin;
  private View viewOtherYinsi;

  @UiThread
  public LoginSetFragment_ViewBinding(final LoginSetFragment target, View source) {
    this.target = target;

    View view;
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhone'", EditText.class);
    // tv_send_code is both a field and a click source, so it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send_code, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    // Each listener forwards the clicked view to onViewClicked, which chooses its action from the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_mima, "field 'etVerPhone'", EditText.class);
    target.etVerPhoneAgain = Utils.findRequiredViewAsType(source, R.id.et_phone_mima_again, "field 'etVerPhoneAgain'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.read_checkbox, "field 'checkBox'", CheckBox.class);
    // bt_xieyi has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.bt_xieyi, "method 'onViewClicked'");
    viewBtXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_user, "method 'onViewClicked'");
    viewOtherUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_yinsi, "method 'onViewClicked'");
    viewOtherYinsi = view;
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
    LoginSetFragment target = this.target;
    // A second call finds target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the fragment's tvSend null checks in the timer take
    // effect after unbind.
    target.etPhoneCode = null;
    target.etPhone = null;
    target.tvSend = null;
    target.etVerPhone = null;
    target.etVerPhoneAgain = null;
    target.checkBox = null;

    // Each listener is detached before its reference is dropped, so the view no longer forwards
    // clicks to the fragment.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewBtXieyi.setOnClickListener(null);
    viewBtXieyi = null;
    viewOtherUser.setOnClickListener(null);
    viewOtherUser = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewOtherYinsi.setOnClickListener(null);
    viewOtherYinsi = null;
  }
}
