/*
 * Looks up the tv_name, tv_bank_number, tv_phone and tv_commit views under the given root, stores
 * them in the fragment's fields, and sends clicks on the name and commit views to the fragment's
 * single onClick. The two clickable views are also kept here so unbind can detach their listeners.
 * unbind can run only once, and it leaves the fragment's four fields null.
 */
package com.ok100.okpay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class MyBankAccount1Fragment_ViewBinding implements Unbinder {
  private MyBankAccount1Fragment target;

  private View tvNameView;

  private View tvCommitView;

  @UiThread
  public MyBankAccount1Fragment_ViewBinding(final MyBankAccount1Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_name is missing from source, so the layout must contain every
    // id bound here.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankAccount1Fragment target = this.target;
    // A second call finds target already null and throws, so unbind is not repeatable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvBankNumber = null;
    target.tvPhone = null;
    target.tvCommit = null;

    // Clearing the listeners drops the anonymous classes' references to the fragment, which would
    // otherwise outlive the binding.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
