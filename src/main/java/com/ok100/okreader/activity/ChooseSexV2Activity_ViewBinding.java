/*
 * Connects ChooseSexV2Activity to its layout: the constructor fills the activity's annotated view
 * fields and sends clicks on skip, both sex rows and commit to onViewClicked, and unbind clears
 * all of it. Clickable views are kept in private fields so their listeners can be removed later.
 * unbind must follow construction and works only once; a second call throws IllegalStateException.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

import top.defaults.view.DateTimePickerView;

public class ChooseSexV2Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, and this is what marks the binding as already
   * cleared.
   */
  private ChooseSexV2Activity target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners even after the
   * activity's fields are nulled.
   */
  private View view7f0806f7;

  private View view7f08054a;

  private View view7f08054c;

  private View view7f0806b7;

  @UiThread
  public ChooseSexV2Activity_ViewBinding(ChooseSexV2Activity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSexV2Activity_ViewBinding(final ChooseSexV2Activity target, View source) {
    this.target = target;

    View view;
    // For clickable fields the view is looked up once, cast into the activity field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_jummp, "field 'tvJummp' and method 'onViewClicked'");
    target.tvJummp = Utils.castView(view, R.id.tv_jummp, "field 'tvJummp'", TextView.class);
    view7f0806f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The click is passed on with the view itself, and onViewClicked dispatches on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_man, "field 'rlChooseMan' and method 'onViewClicked'");
    target.rlChooseMan = Utils.castView(view, R.id.rl_choose_man, "field 'rlChooseMan'", RelativeLayout.class);
    view7f08054a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_woman, "field 'rlChooseWoman' and method 'onViewClicked'");
    target.rlChooseWoman = Utils.castView(view, R.id.rl_choose_woman, "field 'rlChooseWoman'", RelativeLayout.class);
    view7f08054c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    // The date picker is bound here, but its date listener is attached by the activity in
    // initWidget.
    target.dateTimePickerView = Utils.findRequiredViewAsType(source, R.id.datePickerView, "field 'dateTimePickerView'", DateTimePickerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f0806b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two sex labels are bound only as fields, so onViewClicked can recolour them.
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.tvWoman = Utils.findRequiredViewAsType(source, R.id.tv_woman, "field 'tvWoman'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSexV2Activity target = this.target;
    // Clearing target before anything else makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJummp = null;
    target.rlChooseMan = null;
    target.rlChooseWoman = null;
    target.linearLayout1 = null;
    target.dateTimePickerView = null;
    target.tvCommit = null;
    target.tvMan = null;
    target.tvWoman = null;

    // Listeners are removed before the view references are dropped, since each listener holds the
    // activity.
    view7f0806f7.setOnClickListener(null);
    view7f0806f7 = null;
    view7f08054a.setOnClickListener(null);
    view7f08054a = null;
    view7f08054c.setOnClickListener(null);
    view7f08054c = null;
    view7f0806b7.setOnClickListener(null);
    view7f0806b7 = null;
  }
}
