/*
 * Connects ZFBActivity's layout to its three view fields and to its onViewClicked handler. The
 * constructor finds num and anncount by id and binds tv_commit both as the tvCommit field and as a
 * click source. It also attaches click listeners to iv_edit and back, keeping the three clickable
 * views here. unbind may run once: it nulls the activity's fields and removes the three listeners,
 * and a second call throws.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;

public class ZFBActivity_ViewBinding implements Unbinder {
  private ZFBActivity target;

  private View tvCommitView;

  private View editView;

  private View backView;

  @UiThread
  public ZFBActivity_ViewBinding(ZFBActivity target) {
    // Searches the decor view, so the activity's layout must already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZFBActivity_ViewBinding(final ZFBActivity target, View source) {
    this.target = target;

    View view;
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
    target.anncount = Utils.findRequiredViewAsType(source, R.id.anncount, "field 'anncount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click sources call the same onViewClicked, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    // iv_edit and back are bound for clicks only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    ZFBActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.anncount = null;
    target.tvCommit = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    editView.setOnClickListener(null);
    editView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
