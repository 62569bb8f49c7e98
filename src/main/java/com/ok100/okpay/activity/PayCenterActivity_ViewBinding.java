/*
 * Binds a PayCenterActivity layout. It covers profile and balance text, a header with back and
 * title, a scroll area with a refreshable list, and payment controls such as a second list, an
 * amount input, a checkbox and several pay buttons. The constructor fills 21 target fields, and
 * nine views get debounced listeners that all call onViewClicked with the tapped view. unbind,
 * allowed once, nulls those same 21 fields and removes the nine listeners.
 */
package com.ok100.okpay.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it both as its once-only guard and as the
   * object whose fields it clears.
   */
  private PayCenterActivity target;

  /**
   * Nine private View fields follow, one per clickable view, kept only so that unbind can detach
   * the listeners.
   */
  private View view2131231315;

  private View view2131232647;

  private View view2131231418;

  private View view2131231419;

  private View view2131232480;

  private View view2131231579;

  private View view2131232112;

  private View view2131231827;

  private View view2131232575;

  @UiThread
  public PayCenterActivity_ViewBinding(PayCenterActivity target) {
    // Delegates with the decor view as root, so the lookups cover the full window, including the
    // header and the payment views, in one pass.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCenterActivity_ViewBinding(final PayCenterActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in sequence and each throws on a missing id, so the first absent view aborts the
    // constructor with the earlier fields already assigned.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // Clickable views take the untyped lookup first, so the same View can be cast for the field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231315 = view;
    // DebouncingOnClickListener drops a further tap that arrives before its reset runs on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131232647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This list is looked up by R.id.recycleview and the refresh layout by R.id.refresh_layout, so
    // the layout file must declare those exact ids.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.relativelayoutTitle = Utils.findRequiredViewAsType(source, R.id.relativelayout_title, "field 'relativelayoutTitle'", RelativeLayout.class);
    // The pay back and close icons are both stored and clickable; like every other listener here,
    // theirs call onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_pay_back, "field 'ivPayBack' and method 'onViewClicked'");
    target.ivPayBack = Utils.castView(view, R.id.iv_pay_back, "field 'ivPayBack'", ImageView.class);
    view2131231418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_close, "field 'ivPayClose' and method 'onViewClicked'");
    target.ivPayClose = Utils.castView(view, R.id.iv_pay_close, "field 'ivPayClose'", ImageView.class);
    view2131231419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_money, "field 'tvBuyMoney'", TextView.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tvGetMoney'", TextView.class);
    target.recycleviewPaylist = Utils.findRequiredViewAsType(source, R.id.recycleview_paylist, "field 'recycleviewPaylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_pay, "field 'tvGotoPay' and method 'onViewClicked'");
    target.tvGotoPay = Utils.castView(view, R.id.tv_goto_pay, "field 'tvGotoPay'", TextView.class);
    view2131232480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_pay2, "field 'linearLayoutPay2' and method 'onViewClicked'");
    target.linearLayoutPay2 = Utils.castView(view, R.id.linearLayout_pay2, "field 'linearLayoutPay2'", LinearLayout.class);
    view2131231579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_all, "field 'rlPayAll' and method 'onViewClicked'");
    target.rlPayAll = Utils.castView(view, R.id.rl_pay_all, "field 'rlPayAll'", RelativeLayout.class);
    view2131232112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_bt, "field 'pay_bt' and method 'onViewClicked'");
    target.pay_bt = Utils.castView(view, R.id.pay_bt, "field 'pay_bt'", TextView.class);
    view2131231827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The amount view, the text input and the checkbox are stored without listeners; any input
    // handling on them must be set elsewhere.
    target.pay_num = Utils.findRequiredViewAsType(source, R.id.pay_num, "field 'pay_num'", TextView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    // tv_pay_histroy is only clickable; its View is held solely in the private field, which unbind
    // needs.
    view = Utils.findRequiredView(source, R.id.tv_pay_histroy, "method 'onViewClicked'");
    view2131232575 = view;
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
    PayCenterActivity target = this.target;
    // A second unbind throws here instead of failing on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity no longer holds views from this layout after unbinding.
    target.tvName = null;
    target.tvMyMoney = null;
    target.iv_head = null;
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
    target.pay_bt = null;
    target.pay_num = null;
    target.edittext = null;
    target.check = null;

    // Each listener captures the activity, so removing it before dropping the view field stops the
    // views from referencing the activity afterward.
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131232647.setOnClickListener(null);
    view2131232647 = null;
    view2131231418.setOnClickListener(null);
    view2131231418 = null;
    view2131231419.setOnClickListener(null);
    view2131231419 = null;
    view2131232480.setOnClickListener(null);
    view2131232480 = null;
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
    view2131232112.setOnClickListener(null);
    view2131232112 = null;
    view2131231827.setOnClickListener(null);
    view2131231827 = null;
    view2131232575.setOnClickListener(null);
    view2131232575 = null;
  }
}
