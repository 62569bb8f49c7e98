/*
 * Connects ReaderActivity's twenty view fields to layout views found by ID and routes clicks on
 * six views to the activity's single onViewClicked handler. Three of the clickable views
 * (read_tv_brief, rl_addbook_all, imageview_back) are also stored as fields, while bottom1,
 * tv_bottom_addbook and tv_bottom_cancle are only wired for clicks. Each clickable view is kept in
 * its own field so unbind can detach its listener after clearing the activity's fields. unbind may
 * run only once per binding.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ok100.okreader.R;
import com.ok100.okreader.widget.page.PageView;

public class ReaderActivity_ViewBinding implements Unbinder {
  private ReaderActivity target;

  /**
   * The six fields below keep the clickable views so unbind can detach their listeners.
   */
  private View view7f0804c9;

  private View view7f080538;

  private View view7f080216;

  private View view7f080092;

  private View view7f08069c;

  private View view7f08069d;

  @UiThread
  public ReaderActivity_ViewBinding(ReaderActivity target) {
    // Searches for every view from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderActivity_ViewBinding(final ReaderActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of another type throws an exception naming the field, so layout
    // changes fail at bind time.
    target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
    target.mTvPageTip = Utils.findRequiredViewAsType(source, R.id.read_tv_page_tip, "field 'mTvPageTip'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the found
    // view is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.read_tv_brief, "field 'mTvBrief' and method 'onViewClicked'");
    target.mTvBrief = Utils.castView(view, R.id.read_tv_brief, "field 'mTvBrief'", TextView.class);
    view7f0804c9 = view;
    // Each debouncing listener drops a click that arrives before an earlier bound click has been
    // handled, and every listener here forwards to the same onViewClicked, which must tell the
    // views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPreChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_pre_chapter, "field 'mTvPreChapter'", TextView.class);
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
    target.mTvNextChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_next_chapter, "field 'mTvNextChapter'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.read_tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvNightMode = Utils.findRequiredViewAsType(source, R.id.read_tv_night_mode, "field 'mTvNightMode'", TextView.class);
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.read_tv_setting, "field 'mTvSetting'", TextView.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", RelativeLayout.class);
    target.read_ll_up_menu = Utils.findRequiredViewAsType(source, R.id.read_ll_up_menu, "field 'read_ll_up_menu'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    target.mLlLeftView = Utils.findRequiredViewAsType(source, R.id.ll_left_view, "field 'mLlLeftView'", LinearLayout.class);
    // Stored as a plain View with no type check, unlike the typed lookups around it.
    target.bar = Utils.findRequiredView(source, R.id.scrollBar, "field 'bar'");
    target.tv_book_mulu = Utils.findRequiredViewAsType(source, R.id.tv_book_mulu, "field 'tv_book_mulu'", TextView.class);
    target.tv_book_title = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tv_book_title'", TextView.class);
    target.view_bottom_night = Utils.findRequiredView(source, R.id.view_bottom_night, "field 'view_bottom_night'");
    view = Utils.findRequiredView(source, R.id.rl_addbook_all, "field 'rl_addbook_all' and method 'onViewClicked'");
    // Assigned without a cast, so the activity field must be declared as a plain View.
    target.rl_addbook_all = view;
    view7f080538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_back, "field 'imageview_back' and method 'onViewClicked'");
    target.imageview_back = Utils.castView(view, R.id.imageview_back, "field 'imageview_back'", ImageView.class);
    view7f080216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottom1 is wired only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.bottom1, "method 'onViewClicked'");
    view7f080092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_addbook, "method 'onViewClicked'");
    view7f08069c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_cancle, "method 'onViewClicked'");
    view7f08069d = view;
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
    ReaderActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first so any later unbind call fails the check above.
    this.target = null;

    target.mPvPage = null;
    target.mTvPageTip = null;
    target.mTvBrief = null;
    target.mTvPreChapter = null;
    target.mSbChapterProgress = null;
    target.mTvNextChapter = null;
    target.mTvCategory = null;
    target.mTvNightMode = null;
    target.mTvSetting = null;
    target.mLlBottomMenu = null;
    target.read_ll_up_menu = null;
    target.recyclerView = null;
    target.mDlSlide = null;
    target.mLlLeftView = null;
    target.bar = null;
    target.tv_book_mulu = null;
    target.tv_book_title = null;
    target.view_bottom_night = null;
    target.rl_addbook_all = null;
    target.imageview_back = null;

    // Removing each listener drops the view's reference to the activity through the anonymous
    // listener.
    view7f0804c9.setOnClickListener(null);
    view7f0804c9 = null;
    view7f080538.setOnClickListener(null);
    view7f080538 = null;
    view7f080216.setOnClickListener(null);
    view7f080216 = null;
    view7f080092.setOnClickListener(null);
    view7f080092 = null;
    view7f08069c.setOnClickListener(null);
    view7f08069c = null;
    view7f08069d.setOnClickListener(null);
    view7f08069d = null;
  }
}
