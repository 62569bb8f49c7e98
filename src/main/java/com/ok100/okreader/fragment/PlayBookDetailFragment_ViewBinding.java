/*
 * Finds the detail fragment's views inside the given source view and stores them in the fragment's
 * fields, routing clicks on three text views to the fragment's single click handler. The
 * constructor does all lookups and wiring at once, and unbind undoes them: it nulls the fragment's
 * view fields and detaches the listeners. The three saved views exist only so unbind can reach
 * those listeners again.
 */
package com.ok100.okreader.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class PlayBookDetailFragment_ViewBinding implements Unbinder {
  private PlayBookDetailFragment target;

  /**
   * Holds the first clickable view so unbind can remove its listener; viewSource1 and viewSource2
   * do the same for the other two.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  @UiThread
  public PlayBookDetailFragment_ViewBinding(final PlayBookDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, using the description string to
    // name the field and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_yanyixiu, "field 'tvYanyixiu' and method 'onViewClicked'");
    target.tvYanyixiu = Utils.castView(view, R.id.tv_yanyixiu, "field 'tvYanyixiu'", TextView.class);
    viewSource = view;
    // The debouncing listener filters rapid repeat clicks, then passes the clicked view on, so one
    // handler serves all three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiaose, "field 'tvJiaose' and method 'onViewClicked'");
    target.tvJiaose = Utils.castView(view, R.id.tv_jiaose, "field 'tvJiaose'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jvben, "field 'tvJvben' and method 'onViewClicked'");
    target.tvJvben = Utils.castView(view, R.id.tv_jvben, "field 'tvJvben'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call and throws if the view is
    // missing or of another type.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.llYanyixiu = Utils.findRequiredViewAsType(source, R.id.ll_yanyixiu, "field 'llYanyixiu'", LinearLayout.class);
    target.llJiaose = Utils.findRequiredViewAsType(source, R.id.ll_jiaose, "field 'llJiaose'", LinearLayout.class);
    target.llJvben = Utils.findRequiredViewAsType(source, R.id.ll_jvben, "field 'llJvben'", LinearLayout.class);
    target.recycleviewJvben = Utils.findRequiredViewAsType(source, R.id.recycleview_jvben, "field 'recycleviewJvben'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBookDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws.
    this.target = null;

    target.tvYanyixiu = null;
    target.tvJiaose = null;
    target.tvJvben = null;
    target.recycleview = null;
    target.scroll = null;
    target.llYanyixiu = null;
    target.llJiaose = null;
    target.llJvben = null;
    target.recycleviewJvben = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep it reachable.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
