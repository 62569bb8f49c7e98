/*
 * Attaches the views of a MainInvitationFragment's layout to that fragment. The constructor finds
 * eleven views by resource id, casts them, and assigns them to the fragment. Five clickable views
 * route their clicks, debounced, to the fragment's onViewClicked, and this object keeps its own
 * references to those five. unbind reverses all of this once: it clears the fragment's fields and
 * removes the listeners, and a repeated call throws.
 */
package com.ok100.okreader.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainInvitationFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which makes any later unbind fail fast.
   */
  private MainInvitationFragment target;

  /**
   * Plain View reference to a clickable view, kept so its listener can be removed in unbind; the
   * four fields after it serve the same purpose.
   */
  private View viewRlGuanzhu;

  private View viewRlZhuye;

  private View viewRlAddZhuboBg;

  private View viewRlAddZhuguanBg;

  private View viewIvAddContent;

  /**
   * Must run on the UI thread with the inflated layout as source; each lookup is required, so a
   * missing or mistyped view throws with the quoted field description.
   */
  @UiThread
  public MainInvitationFragment_ViewBinding(final MainInvitationFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_invitation, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview_invitation, "field 'recycleview'", RecyclerView.class);
    target.ivZhuboHead = Utils.findRequiredViewAsType(source, R.id.iv_zhubo_head, "field 'ivZhuboHead'", ImageView.class);
    target.tvZhuboName = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_name, "field 'tvZhuboName'", TextView.class);
    target.tvZhuboInfo = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_info, "field 'tvZhuboInfo'", TextView.class);
    target.tvAddGuanzhuText = Utils.findRequiredViewAsType(source, R.id.tv_add_guanzhu_text, "field 'tvAddGuanzhuText'", TextView.class);
    // Found as a plain View first, then cast for the fragment's field, so the same instance
    // receives the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_guanzhu, "field 'rlGuanzhu' and method 'onViewClicked'");
    target.rlGuanzhu = Utils.castView(view, R.id.rl_guanzhu, "field 'rlGuanzhu'", RelativeLayout.class);
    viewRlGuanzhu = view;
    // Repeat clicks arriving before the debouncing listener re-enables itself on the main thread
    // are ignored, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter, so it can reach the fragment even after
        // this.target is nulled.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhuye, "field 'rlZhuye' and method 'onViewClicked'");
    target.rlZhuye = Utils.castView(view, R.id.rl_zhuye, "field 'rlZhuye'", RelativeLayout.class);
    viewRlZhuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_zhubo_bg, "field 'rlAddZhuboBg' and method 'onViewClicked'");
    target.rlAddZhuboBg = Utils.castView(view, R.id.rl_add_zhubo_bg, "field 'rlAddZhuboBg'", RelativeLayout.class);
    viewRlAddZhuboBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_zhuguan_bg, "field 'rlAddZhuguanBg' and method 'onViewClicked'");
    target.rlAddZhuguanBg = Utils.castView(view, R.id.rl_add_zhuguan_bg, "field 'rlAddZhuguanBg'", RelativeLayout.class);
    viewRlAddZhuguanBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_content, "field 'ivAddContent' and method 'onViewClicked'");
    target.ivAddContent = Utils.castView(view, R.id.iv_add_content, "field 'ivAddContent'", ImageView.class);
    viewIvAddContent = view;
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
    MainInvitationFragment target = this.target;
    // A null target means unbind already ran; the exception is thrown before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment's old view tree be released while the fragment itself lives
    // on.
    target.refreshLayout = null;
    target.recycleview = null;
    target.ivZhuboHead = null;
    target.tvZhuboName = null;
    target.tvZhuboInfo = null;
    target.tvAddGuanzhuText = null;
    target.rlGuanzhu = null;
    target.rlZhuye = null;
    target.rlAddZhuboBg = null;
    target.rlAddZhuguanBg = null;
    target.ivAddContent = null;

    // Each listener holds the fragment through its captured parameter; removing it stops clicks
    // from reaching a fragment whose view fields are now null.
    viewRlGuanzhu.setOnClickListener(null);
    viewRlGuanzhu = null;
    viewRlZhuye.setOnClickListener(null);
    viewRlZhuye = null;
    viewRlAddZhuboBg.setOnClickListener(null);
    viewRlAddZhuboBg = null;
    viewRlAddZhuguanBg.setOnClickListener(null);
    viewRlAddZhuguanBg = null;
    viewIvAddContent.setOnClickListener(null);
    viewIvAddContent = null;
  }
}
