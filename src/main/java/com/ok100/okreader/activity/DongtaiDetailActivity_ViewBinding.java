/*
 * Fills the nine @BindView fields of DongtaiDetailActivity by id from a view tree, failing with a
 * message that names the field if a view is missing or of the wrong type. unbind clears those
 * fields. None of these views gets a click listener, so unbind has no listeners to detach. unbind
 * works only once, after construction.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.gw.swipeback.SwipeBackLayout;
import com.ok100.okreader.R;

public class DongtaiDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, so a second unbind can be detected.
   */
  private DongtaiDetailActivity target;

  @UiThread
  public DongtaiDetailActivity_ViewBinding(DongtaiDetailActivity target) {
    // Passes the window's decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DongtaiDetailActivity_ViewBinding(DongtaiDetailActivity target, View source) {
    this.target = target;

    // Each lookup both finds the view and casts it to the field's type in one call.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recycleviewDongtai = Utils.findRequiredViewAsType(source, R.id.recycleview_dongtai, "field 'recycleviewDongtai'", RecyclerView.class);
    target.imageviewPeople1 = Utils.findRequiredViewAsType(source, R.id.imageview_people1, "field 'imageviewPeople1'", ImageView.class);
    target.imageviewPeople2 = Utils.findRequiredViewAsType(source, R.id.imageview_people2, "field 'imageviewPeople2'", ImageView.class);
    target.imageviewPeople3 = Utils.findRequiredViewAsType(source, R.id.imageview_people3, "field 'imageviewPeople3'", ImageView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.recycleviewPinglun = Utils.findRequiredViewAsType(source, R.id.recycleview_pinglun, "field 'recycleviewPinglun'", RecyclerView.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DongtaiDetailActivity target = this.target;
    // A repeated unbind stops here with IllegalStateException, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners registered, unbind only has to null these fields so the activity stops
    // holding its views.
    target.ivBack = null;
    target.recycleviewDongtai = null;
    target.imageviewPeople1 = null;
    target.imageviewPeople2 = null;
    target.imageviewPeople3 = null;
    target.appbarlayout = null;
    target.recycleviewPinglun = null;
    target.coordinatorlayout = null;
    target.swipeBackLayout = null;
  }
}
