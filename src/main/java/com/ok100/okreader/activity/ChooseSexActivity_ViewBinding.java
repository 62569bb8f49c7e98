/*
 * Connects a ChooseSexActivity to its views: the constructor fills the activity's view fields and
 * sends clicks from nine views to the activity's onViewClicked, and unbind undoes both. Each
 * lookup searches the source view tree by id. If the view is clickable, the raw view is also kept
 * in a private field so its listener can be removed later. The binding must be constructed before
 * unbind is called, and unbind works only once, because the first call clears target and a second
 * call then throws IllegalStateException.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class ChooseSexActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ChooseSexActivity target;

  /**
   * Each of these private View fields keeps one clicked view so unbind can detach its listener;
   * for tv_jummp and tv_commit the activity has no field, so these are the only references kept.
   */
  private View view7f08054a;

  private View view7f08054c;

  private View view7f080506;

  private View view7f080507;

  private View view7f080508;

  private View view7f080509;

  private View view7f080503;

  private View view7f0806f7;

  private View view7f0806b7;

  /**
   * Searches the activity's whole window view tree, starting from the decor view, by delegating to
   * the two-argument constructor.
   */
  @UiThread
  public ChooseSexActivity_ViewBinding(ChooseSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSexActivity_ViewBinding(final ChooseSexActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view, because each view is needed twice: once for
    // the cast into the activity field and once to attach the listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChooseSet = Utils.findRequiredViewAsType(source, R.id.tv_choose_set, "field 'tvChooseSet'", TextView.class);
    // The lookup and the cast are separate steps here, unlike findRequiredViewAsType, because the
    // uncast view is kept for the listener; the text passed in names both the field and the method
    // for the failure message.
    view = Utils.findRequiredView(source, R.id.rl_choose_man, "field 'rlChooseMan' and method 'onViewClicked'");
    target.rlChooseMan = Utils.castView(view, R.id.rl_choose_man, "field 'rlChooseMan'", RelativeLayout.class);
    view7f08054a = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor calls the same onViewClicked, so the activity must
        // tell the views apart by the id of clicked.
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
    target.tvChooseAge = Utils.findRequiredViewAsType(source, R.id.tv_choose_age, "field 'tvChooseAge'", TextView.class);
    target.textview70 = Utils.findRequiredViewAsType(source, R.id.textview70, "field 'textview70'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout70, "field 'relativelayout70' and method 'onViewClicked'");
    target.relativelayout70 = Utils.castView(view, R.id.relativelayout70, "field 'relativelayout70'", RelativeLayout.class);
    view7f080506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textview80 = Utils.findRequiredViewAsType(source, R.id.textview80, "field 'textview80'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout80, "field 'relativelayout80' and method 'onViewClicked'");
    target.relativelayout80 = Utils.castView(view, R.id.relativelayout80, "field 'relativelayout80'", RelativeLayout.class);
    view7f080507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.textview90 = Utils.findRequiredViewAsType(source, R.id.textview90, "field 'textview90'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout90, "field 'relativelayout90' and method 'onViewClicked'");
    target.relativelayout90 = Utils.castView(view, R.id.relativelayout90, "field 'relativelayout90'", RelativeLayout.class);
    view7f080508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textview95 = Utils.findRequiredViewAsType(source, R.id.textview95, "field 'textview95'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout95, "field 'relativelayout95' and method 'onViewClicked'");
    target.relativelayout95 = Utils.castView(view, R.id.relativelayout95, "field 'relativelayout95'", RelativeLayout.class);
    view7f080509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textview00 = Utils.findRequiredViewAsType(source, R.id.textview00, "field 'textview00'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout00, "field 'relativelayout00' and method 'onViewClicked'");
    target.relativelayout00 = Utils.castView(view, R.id.relativelayout00, "field 'relativelayout00'", RelativeLayout.class);
    view7f080503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list is bound only as a field and gets no click listener.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // Skip and commit are bound only for their clicks, so the description names the method alone.
    view = Utils.findRequiredView(source, R.id.tv_jummp, "method 'onViewClicked'");
    view7f0806f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view7f0806b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSexActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbind.
    target.tvTitle = null;
    target.tvChooseSet = null;
    target.rlChooseMan = null;
    target.rlChooseWoman = null;
    target.linearLayout1 = null;
    target.tvChooseAge = null;
    target.textview70 = null;
    target.relativelayout70 = null;
    target.textview80 = null;
    target.relativelayout80 = null;
    target.linearLayout2 = null;
    target.textview90 = null;
    target.relativelayout90 = null;
    target.textview95 = null;
    target.relativelayout95 = null;
    target.textview00 = null;
    target.relativelayout00 = null;
    target.recycleview = null;

    // Each listener's anonymous class captures target, so the listener is removed from each view
    // before that view's reference is dropped.
    view7f08054a.setOnClickListener(null);
    view7f08054a = null;
    view7f08054c.setOnClickListener(null);
    view7f08054c = null;
    view7f080506.setOnClickListener(null);
    view7f080506 = null;
    view7f080507.setOnClickListener(null);
    view7f080507 = null;
    view7f080508.setOnClickListener(null);
    view7f080508 = null;
    view7f080509.setOnClickListener(null);
    view7f080509 = null;
    view7f080503.setOnClickListener(null);
    view7f080503 = null;
    view7f0806f7.setOnClickListener(null);
    view7f0806f7 = null;
    view7f0806b7.setOnClickListener(null);
    view7f0806b7 = null;
  }
}
