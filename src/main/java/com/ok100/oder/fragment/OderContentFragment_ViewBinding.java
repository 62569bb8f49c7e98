/*
 * Connects OderContentFragment to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the fragment's fields. It also attaches click handlers to oder_bt and
 * textView that both call onViewClicked. unbind reverses this by nulling the fields and removing
 * the handlers, and it may run only once.
 */
package com.ok100.oder.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class OderContentFragment_ViewBinding implements Unbinder {
  private OderContentFragment target;

  /**
   * Kept so unbind can detach the click listeners; textView has no fragment field, so otherView is
   * the only reference to it.
   */
  private View oderBtView;

  private View otherView;

  @UiThread
  public OderContentFragment_ViewBinding(final OderContentFragment target, View source) {
    this.target = target;

    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", EditText.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mineHead'", ImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'userHead'", ImageView.class);
    View view;
    // oder_bt is both a field and a click target, so it is found once, cast, and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.oder_bt, "field 'oderBt' and method 'onViewClicked'");
    target.oderBt = Utils.castView(view, R.id.oder_bt, "field 'oderBt'", TextView.class);
    oderBtView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, which limits
    // repeated onViewClicked calls from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineName = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mineName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'userName'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.v_next, "field 'next'", ImageView.class);
    target.btUser = Utils.findRequiredViewAsType(source, R.id.bt_user, "field 'btUser'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'recycleview'", RecyclerView.class);
    target.recycleview1 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'recycleview1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textView, "method 'onViewClicked'");
    otherView = view;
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
    OderContentFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et2 = null;
    target.et1 = null;
    target.mineHead = null;
    target.userHead = null;
    target.oderBt = null;
    target.mineName = null;
    target.tvPrice = null;
    target.userName = null;
    target.next = null;
    target.btUser = null;
    target.recycleview = null;
    target.recycleview1 = null;

    oderBtView.setOnClickListener(null);
    oderBtView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
