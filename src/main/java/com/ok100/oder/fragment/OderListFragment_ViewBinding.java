/*
 * Binds the fragment's recycle_view RecyclerView to its recycleview field and sends taps on it to
 * onViewClicked; unbind clears the field and removes the listener, and may run only once.
 */
package com.ok100.oder.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class OderListFragment_ViewBinding implements Unbinder {
  private OderListFragment target;

  private View view2131232044;

  @UiThread
  public OderListFragment_ViewBinding(final OderListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recycle_view, "field 'recycleview' and method 'onViewClicked'");
    target.recycleview = Utils.castView(view, R.id.recycle_view, "field 'recycleview'", RecyclerView.class);
    view2131232044 = view;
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
    OderListFragment target = this.target;
    // Throws on a repeated call, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;

    view2131232044.setOnClickListener(null);
    view2131232044 = null;
  }
}
