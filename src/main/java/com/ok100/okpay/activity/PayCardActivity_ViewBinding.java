/*
 * Connects a PayCardActivity layout to its fields and click handling. Four text views (pay_in,
 * pay_out, pay_card_detail, peiwan_pay_cash_detail) are stored in fields and are also clickable.
 * tv_my_money, pay_cash_num and the refresh layout are stored only, and iv_back and
 * pay_cash_detail are clickable only. Every clickable view sends its tap to the one onViewClicked
 * method, with the view as argument. unbind, which may run once, nulls the fields and removes all
 * six listeners.
 */
package com.ok100.okpay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayCardActivity_ViewBinding implements Unbinder {
  private PayCardActivity target;

  /**
   * Each of the six private View fields keeps one clickable view so that unbind can detach its
   * listener; two of them, for iv_back and pay_cash_detail, have no field on the activity.
   */
  private View view2131231834;

  private View view2131231837;

  private View view2131231828;

  private View view2131231841;

  private View view2131231315;

  private View view2131231831;

  @UiThread
  public PayCardActivity_ViewBinding(PayCardActivity target) {
    // Looks views up from the window's decor view, so the content layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCardActivity_ViewBinding(final PayCardActivity target, View source) {
    this.target = target;

    View view;
    // Clickable fields are found with findRequiredView and then cast, so one lookup serves both
    // the listener and the typed field; a view of the wrong type makes castView throw.
    view = Utils.findRequiredView(source, R.id.pay_in, "field 'pay_in' and method 'onViewClicked'");
    target.pay_in = Utils.castView(view, R.id.pay_in, "field 'pay_in'", TextView.class);
    view2131231834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_out, "field 'pay_out' and method 'onViewClicked'");
    target.pay_out = Utils.castView(view, R.id.pay_out, "field 'pay_out'", TextView.class);
    view2131231837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_card_detail, "field 'pay_card_detail' and method 'onViewClicked'");
    target.pay_card_detail = Utils.castView(view, R.id.pay_card_detail, "field 'pay_card_detail'", TextView.class);
    view2131231828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views need no listener, so a typed lookup is enough.
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.payCashNum = Utils.findRequiredViewAsType(source, R.id.pay_cash_num, "field 'payCashNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.peiwan_pay_cash_detail, "field 'peiwan_pay_cash_detail' and method 'onViewClicked'");
    target.peiwan_pay_cash_detail = Utils.castView(view, R.id.peiwan_pay_cash_detail, "field 'peiwan_pay_cash_detail'", TextView.class);
    view2131231841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Listener-only views skip the cast and leave no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_cash_detail, "method 'onViewClicked'");
    view2131231831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCardActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_in = null;
    target.pay_out = null;
    target.pay_card_detail = null;
    target.tvMyMoney = null;
    target.payCashNum = null;
    target.refreshLayout = null;
    target.peiwan_pay_cash_detail = null;

    // Detaching each listener breaks the link from the views to the anonymous listeners that
    // capture the activity.
    view2131231834.setOnClickListener(null);
    view2131231834 = null;
    view2131231837.setOnClickListener(null);
    view2131231837 = null;
    view2131231828.setOnClickListener(null);
    view2131231828 = null;
    view2131231841.setOnClickListener(null);
    view2131231841 = null;
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131231831.setOnClickListener(null);
    view2131231831 = null;
  }
}
