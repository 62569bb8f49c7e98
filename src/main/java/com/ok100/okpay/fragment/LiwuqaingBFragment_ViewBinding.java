/*
 * Binds the views of LiwuqaingBFragment's layout into the fragment's fields and sends clicks on
 * the back icon and the three top-ranking head images to the fragment's onClick. unbind undoes all
 * of it. The constructor looks up each view by resource id inside the source view and casts it
 * where a field needs a concrete type. The four clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind works only after the constructor has
 * run, and it can succeed only once per instance.
 */
package com.ok100.okpay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class LiwuqaingBFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Setting it to null there is what marks the bindings as cleared.
   */
  private LiwuqaingBFragment target;

  /**
   * Kept only so unbind can remove the click listener from ivBack. view7f090537 to view7f090539 do
   * the same for the three head images.
   */
  private View view7f09046b;

  private View view7f090537;

  private View view7f090538;

  private View view7f090539;

  @UiThread
  public LiwuqaingBFragment_ViewBinding(final LiwuqaingBFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the field and method named in the message, if the id is
    // missing from the layout. A layout without ivBack therefore fails here, at binding time,
    // rather than at first use.
    view7f09046b = view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onClick once. Each head image repeats the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090537 = view = Utils.findRequiredView(source, R.id.tv_top1_head, "field 'tvTop1Head' and method 'onClick'");
    target.tvTop1Head = Utils.castView(view, R.id.tv_top1_head, "field 'tvTop1Head'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTop1Name = Utils.findRequiredViewAsType(source, R.id.tv_top1_name, "field 'tvTop1Name'", TextView.class);
    target.tvTop1Gongxian = Utils.findRequiredViewAsType(source, R.id.tv_top1_gongxian, "field 'tvTop1Gongxian'", TextView.class);
    view7f090538 = view = Utils.findRequiredView(source, R.id.tv_top2_head, "field 'tvTop2Head' and method 'onClick'");
    target.tvTop2Head = Utils.castView(view, R.id.tv_top2_head, "field 'tvTop2Head'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTop2Name = Utils.findRequiredViewAsType(source, R.id.tv_top2_name, "field 'tvTop2Name'", TextView.class);
    target.tvTop2Gongxian = Utils.findRequiredViewAsType(source, R.id.tv_top2_gongxian, "field 'tvTop2Gongxian'", TextView.class);
    view7f090539 = view = Utils.findRequiredView(source, R.id.tv_top3_head, "field 'tvTop3Head' and method 'onClick'");
    target.tvTop3Head = Utils.castView(view, R.id.tv_top3_head, "field 'tvTop3Head'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTop3Name = Utils.findRequiredViewAsType(source, R.id.tv_top3_name, "field 'tvTop3Name'", TextView.class);
    target.tvTop3Gongxian = Utils.findRequiredViewAsType(source, R.id.tv_top3_gongxian, "field 'tvTop3Gongxian'", TextView.class);
    // The field is spelled recycleview while the id is recyclerview, and both spellings must stay
    // as they are for the lookup and the fragment field to match.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiwuqaingBFragment target = this.target;
    // A second call to unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTop1Head = null;
    target.tvTop1Name = null;
    target.tvTop1Gongxian = null;
    target.tvTop2Head = null;
    target.tvTop2Name = null;
    target.tvTop2Gongxian = null;
    target.tvTop3Head = null;
    target.tvTop3Name = null;
    target.tvTop3Gongxian = null;
    target.recycleview = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the target fragment.
    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
    view7f090537.setOnClickListener(null);
    view7f090537 = null;
    view7f090538.setOnClickListener(null);
    view7f090538 = null;
    view7f090539.setOnClickListener(null);
    view7f090539 = null;
  }
}
