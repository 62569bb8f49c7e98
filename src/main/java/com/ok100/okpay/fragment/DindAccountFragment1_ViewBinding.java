/*
 * Attaches the fragment's five inputs and two text buttons from a root view and sends clicks on
 * both buttons to onViewClicked. The constructor fills the fragment's fields through findRequired
 * lookups, which throw if an id is absent from the layout. The two clickable views are also kept
 * here so that unbind can remove their listeners. After unbind, the fragment's view fields are
 * null and a second unbind throws.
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

public class DindAccountFragment1_ViewBinding implements Unbinder {
  private DindAccountFragment1 target;

  /**
   * Holds the tv_get_code view so unbind can detach its listener.
   */
  private View view7f0806da;

  /**
   * Holds the tv_commit view for the same reason.
   */
  private View view7f0806b7;

  @UiThread
  public DindAccountFragment1_ViewBinding(final DindAccountFragment1 target, View source) {
    this.target = target;

    // Reused for each button so the same found view can be cast into the field, stored here and
    // given a listener.
    View view;
    target.edittextName = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'edittextName'", EditText.class);
    target.edittextNumber = Utils.findRequiredViewAsType(source, R.id.edittext_number, "field 'edittextNumber'", EditText.class);
    target.edittextMoneyNumber = Utils.findRequiredViewAsType(source, R.id.edittext_money_number, "field 'edittextMoneyNumber'", EditText.class);
    target.edittextPhone = Utils.findRequiredViewAsType(source, R.id.edittext_phone, "field 'edittextPhone'", EditText.class);
    target.edittextPhoneCode = Utils.findRequiredViewAsType(source, R.id.edittext_phone_code, "field 'edittextPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f0806da = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives while an earlier one is
    // still being dispatched, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f0806b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call reaches the throw above; afterwards the fragment's
   * view fields are null and neither button forwards clicks.
   */
  @Override
  @CallSuper
  public void unbind() {
    DindAccountFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextName = null;
    target.edittextNumber = null;
    target.edittextMoneyNumber = null;
    target.edittextPhone = null;
    target.edittextPhoneCode = null;
    target.tvGetCode = null;
    target.tvCommit = null;

    view7f0806da.setOnClickListener(null);
    view7f0806da = null;
    view7f0806b7.setOnClickListener(null);
    view7f0806b7 = null;
  }
}
