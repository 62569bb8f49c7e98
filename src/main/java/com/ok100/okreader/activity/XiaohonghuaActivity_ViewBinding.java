/*
 * Connects XiaohonghuaActivity's layout to its view fields and sends every bound click to its
 * single onClick method. The constructor looks up each id under source, casts it to the field's
 * declared type and stores it on target. Nine clickable views also get a debouncing listener and
 * are kept in private fields here. unbind may run once after construction: it nulls the activity's
 * view fields, detaches each stored listener and drops the binding's own references, and a second
 * call throws.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.ImageView;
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

/**
 * Holds the only link from the binding back to the activity, plus the clickable views it must
 * later detach listeners from.
 */
public class XiaohonghuaActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; set to null in unbind, and that null is how a repeated unbind is
   * detected.
   */
  private XiaohonghuaActivity target;

  /**
   * Each of these nine fields keeps a view that received a click listener, so unbind can remove it
   * without searching the layout again.
   */
  private View rlHuashenView;

  private View rlFuguiView;

  private View rlChooseBangStyleView;

  private View llHuashenHeadView;

  private View ivMyHeadView;

  private View ivGuizeView;

  /**
   * back, tv_ribang and tv_zongbang are bound for clicks only and get no field on the activity, so
   * these three fields are the only references to them.
   */
  private View backView;

  private View ribangView;

  private View zongbangView;

  @UiThread
  public XiaohonghuaActivity_ViewBinding(XiaohonghuaActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set; any id not
    // found under it makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaohonghuaActivity_ViewBinding(final XiaohonghuaActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing, naming
    // both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.rl_huashen, "field 'rlHuashen' and method 'onClick'");
    // castView throws if the view found is not a RelativeLayout, so the layout type and the field
    // type must agree.
    target.rlHuashen = Utils.castView(view, R.id.rl_huashen, "field 'rlHuashen'", RelativeLayout.class);
    rlHuashenView = view;
    // The debouncing listener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine click sources share the single target.onClick, so that method must tell them
        // apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fugui, "field 'rlFugui' and method 'onClick'");
    target.rlFugui = Utils.castView(view, R.id.rl_fugui, "field 'rlFugui'", RelativeLayout.class);
    rlFuguiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are found and cast in one call and are not stored here, since
    // unbind only needs to null them on the target.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.recycleview1 = Utils.findRequiredViewAsType(source, R.id.recycleview1, "field 'recycleview1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_bang_style, "field 'rl_choose_bang_style' and method 'onClick'");
    target.rl_choose_bang_style = Utils.castView(view, R.id.rl_choose_bang_style, "field 'rl_choose_bang_style'", RelativeLayout.class);
    rlChooseBangStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_yestoryday = Utils.findRequiredViewAsType(source, R.id.rl_yestoryday, "field 'rl_yestoryday'", RelativeLayout.class);
    target.tvHistoryHsNubmer = Utils.findRequiredViewAsType(source, R.id.tv_history_hs_nubmer, "field 'tvHistoryHsNubmer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_huashen_head, "field 'llHuashenHead' and method 'onClick'");
    target.llHuashenHead = Utils.castView(view, R.id.ll_huashen_head, "field 'llHuashenHead'", LinearLayout.class);
    llHuashenHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHistoryFhNubmer = Utils.findRequiredViewAsType(source, R.id.tv_history_fh_nubmer, "field 'tvHistoryFhNubmer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead' and method 'onClick'");
    target.ivMyHead = Utils.castView(view, R.id.iv_my_head, "field 'ivMyHead'", ImageView.class);
    ivMyHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tvMyXianhuaNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_xianhua_number, "field 'tvMyXianhuaNumber'", TextView.class);
    target.tvMyFuhaoNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_fuhao_number, "field 'tvMyFuhaoNumber'", TextView.class);
    target.ivHsBg = Utils.findRequiredViewAsType(source, R.id.iv_hs_bg, "field 'ivHsBg'", ImageView.class);
    target.tvHs = Utils.findRequiredViewAsType(source, R.id.tv_hs, "field 'tvHs'", TextView.class);
    target.ivFhBg = Utils.findRequiredViewAsType(source, R.id.iv_fh_bg, "field 'ivFhBg'", ImageView.class);
    target.tvFh = Utils.findRequiredViewAsType(source, R.id.tv_fh, "field 'tvFh'", TextView.class);
    target.tv_choose_name = Utils.findRequiredViewAsType(source, R.id.tv_choose_name, "field 'tv_choose_name'", TextView.class);
    target.ivHeadHs = Utils.findRequiredViewAsType(source, R.id.iv_head_hs, "field 'ivHeadHs'", ImageView.class);
    target.tv_ad_time = Utils.findRequiredViewAsType(source, R.id.tv_ad_time, "field 'tv_ad_time'", TextView.class);
    target.ivHeadFh = Utils.findRequiredViewAsType(source, R.id.iv_head_fh, "field 'ivHeadFh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_guize, "field 'iv_guize' and method 'onClick'");
    target.iv_guize = Utils.castView(view, R.id.iv_guize, "field 'iv_guize'", ImageView.class);
    ivGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No cast is done because only a listener is attached and no activity field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ribang, "method 'onClick'");
    ribangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zongbang, "method 'onClick'");
    zongbangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then clearing it first makes a second unbind throw instead of working on
    // views that were already released.
    XiaohonghuaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 22 view fields the constructor assigned, so the activity no longer holds its
    // views.
    target.rlHuashen = null;
    target.rlFugui = null;
    target.recycleview = null;
    target.recycleview1 = null;
    target.rl_choose_bang_style = null;
    target.rl_yestoryday = null;
    target.tvHistoryHsNubmer = null;
    target.llHuashenHead = null;
    target.tvHistoryFhNubmer = null;
    target.ivMyHead = null;
    target.tvMyName = null;
    target.tvMyXianhuaNumber = null;
    target.tvMyFuhaoNumber = null;
    target.ivHsBg = null;
    target.tvHs = null;
    target.ivFhBg = null;
    target.tvFh = null;
    target.tv_choose_name = null;
    target.ivHeadHs = null;
    target.tv_ad_time = null;
    target.ivHeadFh = null;
    target.iv_guize = null;

    // Removing each listener detaches the anonymous classes, which capture target, from the views
    // before the binding's own reference is dropped.
    rlHuashenView.setOnClickListener(null);
    rlHuashenView = null;
    rlFuguiView.setOnClickListener(null);
    rlFuguiView = null;
    rlChooseBangStyleView.setOnClickListener(null);
    rlChooseBangStyleView = null;
    llHuashenHeadView.setOnClickListener(null);
    llHuashenHeadView = null;
    ivMyHeadView.setOnClickListener(null);
    ivMyHeadView = null;
    ivGuizeView.setOnClickListener(null);
    ivGuizeView = null;
    backView.setOnClickListener(null);
    backView = null;
    ribangView.setOnClickListener(null);
    ribangView = null;
    zongbangView.setOnClickListener(null);
    zongbangView = null;
  }
}
