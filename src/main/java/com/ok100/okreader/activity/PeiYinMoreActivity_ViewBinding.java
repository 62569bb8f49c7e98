/*
 * Connects PeiYinMoreActivity's annotated fields and click handler to the views in its layout, and
 * undoes that on unbind. The constructor finds each view by id under a root view and casts it to
 * the field's type. The back and title views also get a click listener that forwards to
 * onViewClicked. Those two views are kept in fields so unbind can detach their listeners. unbind
 * clears every field the constructor set and works once per instance.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ok100.okreader.R;
import com.youth.banner.Banner;

public class PeiYinMoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private PeiYinMoreActivity target;

  /**
   * The back view, kept so unbind can remove its click listener.
   */
  private View view7f080253;

  /**
   * The title view, kept so unbind can remove its click listener.
   */
  private View view7f080787;

  @UiThread
  public PeiYinMoreActivity_ViewBinding(PeiYinMoreActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeiYinMoreActivity_ViewBinding(final PeiYinMoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing under source or the
    // view has another class. The quoted string names the field in that message.
    target.ivBookImage = Utils.findRequiredViewAsType(source, R.id.iv_book_image, "field 'ivBookImage'", ImageView.class);
    target.ivBookName = Utils.findRequiredViewAsType(source, R.id.iv_book_name, "field 'ivBookName'", TextView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.titleBg = Utils.findRequiredView(source, R.id.title_bg, "field 'titleBg'");
    View view;
    // A view that backs both a field and a click method is looked up once as a plain View and then
    // cast, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080253 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f080787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivStartVoiceClose = Utils.findRequiredViewAsType(source, R.id.iv_start_voice_close, "field 'ivStartVoiceClose'", ImageView.class);
    target.ivFabu = Utils.findRequiredViewAsType(source, R.id.iv_fabu, "field 'ivFabu'", ImageView.class);
    target.tvFubu = Utils.findRequiredViewAsType(source, R.id.tv_fubu, "field 'tvFubu'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvClickLuyin = Utils.findRequiredViewAsType(source, R.id.tv_click_luyin, "field 'tvClickLuyin'", TextView.class);
    target.rlGotoLuzhi = Utils.findRequiredViewAsType(source, R.id.rl_goto_luzhi, "field 'rlGotoLuzhi'", RelativeLayout.class);
    target.tvStartVoiceFinish = Utils.findRequiredViewAsType(source, R.id.tv_start_voice_finish, "field 'tvStartVoiceFinish'", TextView.class);
    target.llStartVoiceAll = Utils.findRequiredViewAsType(source, R.id.ll_start_voice_all, "field 'llStartVoiceAll'", LinearLayout.class);
    target.rlStartVoiceClose = Utils.findRequiredViewAsType(source, R.id.rl_start_voice_close, "field 'rlStartVoiceClose'", RelativeLayout.class);
    target.tvLuzhiRoteIng = Utils.findRequiredViewAsType(source, R.id.tv_luzhi_rote_ing, "field 'tvLuzhiRoteIng'", TextView.class);
    target.tvLuzhiRoteContent = Utils.findRequiredViewAsType(source, R.id.tv_luzhi_rote_content, "field 'tvLuzhiRoteContent'", TextView.class);
    target.tvLuzhiTime = Utils.findRequiredViewAsType(source, R.id.tv_luzhi_time, "field 'tvLuzhiTime'", TextView.class);
    target.ivStartVoiceView = Utils.findRequiredViewAsType(source, R.id.iv_start_voice_view, "field 'ivStartVoiceView'", ImageView.class);
    target.rlLuzhiView = Utils.findRequiredViewAsType(source, R.id.rl_luzhi_view, "field 'rlLuzhiView'", RelativeLayout.class);
    target.llLuzhiStop = Utils.findRequiredViewAsType(source, R.id.ll_luzhi_stop, "field 'llLuzhiStop'", LinearLayout.class);
    target.llStartVodio = Utils.findRequiredViewAsType(source, R.id.ll_start_vodio, "field 'llStartVodio'", LinearLayout.class);
    target.rlLuzhiAll = Utils.findRequiredViewAsType(source, R.id.rl_luzhi_all, "field 'rlLuzhiAll'", RelativeLayout.class);
    target.recycleviewJiaoseChoose = Utils.findRequiredViewAsType(source, R.id.recycleview_jiaose_choose, "field 'recycleviewJiaoseChoose'", RecyclerView.class);
    target.llChooseJiaoseAll = Utils.findRequiredViewAsType(source, R.id.ll_choose_jiaose_all, "field 'llChooseJiaoseAll'", LinearLayout.class);
    target.rlChooseJiaoseAll = Utils.findRequiredViewAsType(source, R.id.rl_choose_jiaose_all, "field 'rlChooseJiaoseAll'", RelativeLayout.class);
    target.ivZhuboHead = Utils.findRequiredViewAsType(source, R.id.iv_zhubo_head, "field 'ivZhuboHead'", ImageView.class);
    target.tvZhuboName = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_name, "field 'tvZhuboName'", TextView.class);
    target.tvZhuboInfo = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_info, "field 'tvZhuboInfo'", TextView.class);
    target.tvAddGuanzhuText = Utils.findRequiredViewAsType(source, R.id.tv_add_guanzhu_text, "field 'tvAddGuanzhuText'", TextView.class);
    target.rlGuanzhu = Utils.findRequiredViewAsType(source, R.id.rl_guanzhu, "field 'rlGuanzhu'", RelativeLayout.class);
    target.rlZhuye = Utils.findRequiredViewAsType(source, R.id.rl_zhuye, "field 'rlZhuye'", RelativeLayout.class);
    target.rlAddZhuboBg = Utils.findRequiredViewAsType(source, R.id.rl_add_zhubo_bg, "field 'rlAddZhuboBg'", RelativeLayout.class);
    target.rlAddZhuguanBg = Utils.findRequiredViewAsType(source, R.id.rl_add_zhuguan_bg, "field 'rlAddZhuguanBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeiYinMoreActivity target = this.target;
    // A second unbind on the same instance fails here instead of clearing fields on an activity
    // that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity stops referring to the view
    // hierarchy after unbind.
    target.ivBookImage = null;
    target.ivBookName = null;
    target.tvChapter = null;
    target.appbarlayout = null;
    target.recycleview = null;
    target.coordinatorlayout = null;
    target.titleBg = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivStartVoiceClose = null;
    target.ivFabu = null;
    target.tvFubu = null;
    target.banner = null;
    target.tvClickLuyin = null;
    target.rlGotoLuzhi = null;
    target.tvStartVoiceFinish = null;
    target.llStartVoiceAll = null;
    target.rlStartVoiceClose = null;
    target.tvLuzhiRoteIng = null;
    target.tvLuzhiRoteContent = null;
    target.tvLuzhiTime = null;
    target.ivStartVoiceView = null;
    target.rlLuzhiView = null;
    target.llLuzhiStop = null;
    target.llStartVodio = null;
    target.rlLuzhiAll = null;
    target.recycleviewJiaoseChoose = null;
    target.llChooseJiaoseAll = null;
    target.rlChooseJiaoseAll = null;
    target.ivZhuboHead = null;
    target.tvZhuboName = null;
    target.tvZhuboInfo = null;
    target.tvAddGuanzhuText = null;
    target.rlGuanzhu = null;
    target.rlZhuye = null;
    target.rlAddZhuboBg = null;
    target.rlAddZhuguanBg = null;

    // The listeners are detached so the views no longer hold the listeners that refer back to the
    // activity.
    view7f080253.setOnClickListener(null);
    view7f080253 = null;
    view7f080787.setOnClickListener(null);
    view7f080787 = null;
  }
}
