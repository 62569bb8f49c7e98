/*
 * Connects XWebViewActivity's back icon, title text and web view fields to the views in its
 * layout, and routes clicks on the icon and title to the activity's onViewClicked. Binding must
 * happen on the UI thread after the layout is set, and unbind reverses it exactly once.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;
import com.tencent.smtt.sdk.WebView;

public class XWebViewActivity_ViewBinding implements Unbinder {
  private XWebViewActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back icon.
   */
  private View view7f080253;

  private View view7f080787;

  @UiThread
  public XWebViewActivity_ViewBinding(XWebViewActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XWebViewActivity_ViewBinding(final XWebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080253 = view;
    // The debouncing listener drops further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f080787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XWebViewActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.webView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f080253.setOnClickListener(null);
    view7f080253 = null;
    view7f080787.setOnClickListener(null);
    view7f080787 = null;
  }
}
