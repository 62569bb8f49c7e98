/*
 * Wires PayCenterActivity's annotated fields to the views found in its layout, and routes clicks
 * on eight views to onViewClicked through debouncing listeners. The constructor must run after the
 * layout is inflated, because every lookup is required and fails if the id is absent. unbind
 * reverses the work: it clears the fields on the target and removes each listener, and it may be
 * called only once.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each instance is tied to one target activity from construction until unbind.
 */
public class PayCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private PayCenterActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach the listener even after the
   * target's fields are cleared.
   */
  private View ivBackView;

  private View tvTitleView;

  private View ivPayBackView;

  private View ivPayCloseView;

  private View tvGotoPayView;

  private View linearLayoutPay2View;

  private View rlPayAllView;

  private View tvPayHistroyView;

  /**
   * Uses the window's decor view as the search root, so setContentView must have been called
   * before binding.
   */
  public PayCenterActivity_ViewBinding(PayCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayCenterActivity_ViewBinding(final PayCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string only feeds its error
    // message, and castView uses the same kind of string when the view's type does not match.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to
    // onViewClicked, which picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in one call.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.relativelayoutTitle = Utils.findRequiredViewAsType(source, R.id.relativelayout_title, "field 'relativelayoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pay_back, "field 'ivPayBack' and method 'onViewClicked'");
    target.ivPayBack = Utils.castView(view, R.id.iv_pay_back, "field 'ivPayBack'", ImageView.class);
    ivPayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_close, "field 'ivPayClose' and method 'onViewClicked'");
    target.ivPayClose = Utils.castView(view, R.id.iv_pay_close, "field 'ivPayClose'", ImageView.class);
    ivPayCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_money, "field 'tvBuyMoney'", TextView.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tvGetMoney'", TextView.class);
    target.recycleviewPaylist = Utils.findRequiredViewAsType(source, R.id.recycleview_paylist, "field 'recycleviewPaylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_pay, "field 'tvGotoPay' and method 'onViewClicked'");
    target.tvGotoPay = Utils.castView(view, R.id.tv_goto_pay, "field 'tvGotoPay'", TextView.class);
    tvGotoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_pay2, "field 'linearLayoutPay2' and method 'onViewClicked'");
    target.linearLayoutPay2 = Utils.castView(view, R.id.linearLayout_pay2, "field 'linearLayoutPay2'", LinearLayout.class);
    linearLayoutPay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_all, "field 'rlPayAll' and method 'onViewClicked'");
    target.rlPayAll = Utils.castView(view, R.id.rl_pay_all, "field 'rlPayAll'", RelativeLayout.class);
    rlPayAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_pay_histroy has no field on the activity; only its listener is bound, and the view is
    // kept locally so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_pay_histroy, "method 'onViewClicked'");
    tvPayHistroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayCenterActivity target = this.target;
    // Guard against a double unbind; target is cleared immediately after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer holds the bound views.
    target.ivBack = null;
    target.tvTitle = null;
    target.recycleview = null;
    target.scroll = null;
    target.refreshLayout = null;
    target.relativelayoutTitle = null;
    target.ivPayBack = null;
    target.ivPayClose = null;
    target.tvBuyMoney = null;
    target.tvGetMoney = null;
    target.recycleviewPaylist = null;
    target.tvGotoPay = null;
    target.linearLayoutPay2 = null;
    target.rlPayAll = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivPayBackView.setOnClickListener(null);
    ivPayBackView = null;
    ivPayCloseView.setOnClickListener(null);
    ivPayCloseView = null;
    tvGotoPayView.setOnClickListener(null);
    tvGotoPayView = null;
    linearLayoutPay2View.setOnClickListener(null);
    linearLayoutPay2View = null;
    rlPayAllView.setOnClickListener(null);
    rlPayAllView = null;
    tvPayHistroyView.setOnClickListener(null);
    tvPayHistroyView = null;
  }
}
