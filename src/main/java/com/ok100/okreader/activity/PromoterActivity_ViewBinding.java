/*
 * Connects PromoterActivity's twelve view fields to layout views found by ID and routes clicks on
 * the back and bt views to onViewClicked. The constructor looks up and type-checks each view and
 * attaches a debouncing click listener to the two clickable views. It keeps those two views so
 * that unbind can remove their listeners and clear every field it set. unbind may run only once
 * per binding.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class PromoterActivity_ViewBinding implements Unbinder {
  private PromoterActivity target;

  /**
   * The two fields below keep the clickable views so unbind can remove their listeners.
   */
  private View view7f080253;

  private View view7f080098;

  @UiThread
  public PromoterActivity_ViewBinding(PromoterActivity target) {
    // Uses the window's decor view as the root for every ID lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoterActivity_ViewBinding(final PromoterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the ID is missing or the view has
    // another type, so a layout change shows up here instead of as a later null or cast error.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
    target.logo1 = Utils.findRequiredViewAsType(source, R.id.logo1, "field 'logo1'", ImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
    target.logo2 = Utils.findRequiredViewAsType(source, R.id.logo2, "field 'logo2'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f080253 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before an earlier bound
    // click has been processed, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt, "method 'onViewClicked'");
    view7f080098 = view;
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
    PromoterActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.bg = null;
    target.ll = null;
    target.name = null;
    target.num = null;
    target.logo = null;
    target.name1 = null;
    target.num1 = null;
    target.logo1 = null;
    target.name2 = null;
    target.num2 = null;
    target.logo2 = null;
    target.et = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity held by each
    // view.
    view7f080253.setOnClickListener(null);
    view7f080253 = null;
    view7f080098.setOnClickListener(null);
    view7f080098 = null;
  }
}
