/*
 * Connects an activity to the views of its layout: each widget it needs is looked up by resource
 * id and stored in a field of the activity, and click handling is attached to 21 of those widgets.
 * The first constructor passes the window's decor view to the second, which does all the lookups
 * in one pass. Every clickable view sends its click to the same activity method, `onViewClicked`,
 * which has to tell the views apart by the clicked view itself. `unbind` undoes the work: it
 * clears the activity's fields, removes the listeners and drops the reference to the activity, and
 * a second call fails.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ok100.okreader.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the bound activity plus a private reference to each view that got a click listener. Those
 * references are what let `unbind` still reach the views after it has nulled the activity's own
 * fields.
 */
public class PlayBookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`. A null here means the bindings were already
   * released, which `unbind` checks before doing anything else.
   */
  private PlayBookDetailActivity target;

  /**
   * Each of these references is kept only so `unbind` can detach the listener later. Each listener
   * captures the activity, so a view that keeps its listener also keeps the activity reachable.
   */
  private View backViewRef;
  private View titleViewRef;
  private View startVoiceCloseViewRef;
  private View startVoiceFinishViewRef;
  private View startVoiceAllViewRef;
  private View startVoiceCloseLayoutViewRef;
  private View luzhiViewRef;
  private View luzhiStopViewRef;
  private View startVodioViewRef;
  private View luzhiAllViewRef;
  private View iPlayViewRef;
  private View gotoLuzhiViewRef;
  private View chooseJiaoseAllViewRef;
  private View chooseJiaoseAllLayoutViewRef;
  private View fubuViewRef;
  private View guanzhuViewRef;
  private View zhuyeViewRef;
  private View addZhuboBgViewRef;
  private View addZhuguanBgViewRef;
  private View chatUpViewRef;
  private View chatDownViewRef;

  /**
   * Binds against the whole window, so every id below is searched in the activity's full view
   * tree. It must run after the content view is set, or the required lookups find nothing and
   * throw.
   */
  @UiThread
  public PlayBookDetailActivity_ViewBinding(PlayBookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view in `source` in a fixed order and writes it straight into the activity's
   * field. Since every lookup is required, a layout that lacks any one of these ids stops binding
   * at that point with an exception. Fields assigned before the failure stay set, and the rest
   * stay null.
   */
  @UiThread
  public PlayBookDetailActivity_ViewBinding(final PlayBookDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it into the
    // field, store it in the matching private reference and attach a listener.
    View view;
    // `findRequiredViewAsType` fails if the id is missing, and the cast also fails if the view has
    // a different type. The quoted description is the text that goes into that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.ivBookImage = Utils.findRequiredViewAsType(source, R.id.iv_book_image, "field 'ivBookImage'", ImageView.class);
    target.ivBookName = Utils.findRequiredViewAsType(source, R.id.iv_book_name, "field 'ivBookName'", TextView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    // Kept as a plain `View` with no cast, so any widget type at this id is accepted.
    target.titleBg = Utils.findRequiredView(source, R.id.title_bg, "field 'titleBg'");
    // Views that need both a field and a click handler take two steps: find the view once, then
    // cast it for the field. The description names the handler so a missing id points at both
    // uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // `castView` checks the type against `ImageView` and names the id in the error, so the field
    // never holds a view of the wrong type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Saved before the listener is attached, so `unbind` can later remove exactly this listener.
    backViewRef = view;
    // The debouncing listener ignores a further click that arrives before the main thread
    // re-enables clicks, so a quick double tap reaches `onViewClicked` once. The raw clicked view
    // is passed through and is not cast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The banner is bound as a field only and gets no click handler here, so any click behaviour
    // for it has to be set up by the activity.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_start_voice_close, "field 'ivStartVoiceClose' and method 'onViewClicked'");
    target.ivStartVoiceClose = Utils.castView(view, R.id.iv_start_voice_close, "field 'ivStartVoiceClose'", ImageView.class);
    startVoiceCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_voice_finish, "field 'tvStartVoiceFinish' and method 'onViewClicked'");
    target.tvStartVoiceFinish = Utils.castView(view, R.id.tv_start_voice_finish, "field 'tvStartVoiceFinish'", TextView.class);
    startVoiceFinishViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_voice_all, "field 'llStartVoiceAll' and method 'onViewClicked'");
    target.llStartVoiceAll = Utils.castView(view, R.id.ll_start_voice_all, "field 'llStartVoiceAll'", LinearLayout.class);
    startVoiceAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_voice_close, "field 'rlStartVoiceClose' and method 'onViewClicked'");
    target.rlStartVoiceClose = Utils.castView(view, R.id.rl_start_voice_close, "field 'rlStartVoiceClose'", RelativeLayout.class);
    startVoiceCloseLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are bound with the single call, with no private reference and no
    // listener. `unbind` only nulls their fields.
    target.tvLuzhiTime = Utils.findRequiredViewAsType(source, R.id.tv_luzhi_time, "field 'tvLuzhiTime'", TextView.class);
    target.ivStartVoiceView = Utils.findRequiredViewAsType(source, R.id.iv_start_voice_view, "field 'ivStartVoiceView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_luzhi_view, "field 'rlLuzhiView' and method 'onViewClicked'");
    target.rlLuzhiView = Utils.castView(view, R.id.rl_luzhi_view, "field 'rlLuzhiView'", RelativeLayout.class);
    luzhiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_luzhi_stop, "field 'llLuzhiStop' and method 'onViewClicked'");
    target.llLuzhiStop = Utils.castView(view, R.id.ll_luzhi_stop, "field 'llLuzhiStop'", LinearLayout.class);
    luzhiStopViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_vodio, "field 'llStartVodio' and method 'onViewClicked'");
    target.llStartVodio = Utils.castView(view, R.id.ll_start_vodio, "field 'llStartVodio'", LinearLayout.class);
    startVodioViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_luzhi_all, "field 'rlLuzhiAll' and method 'onViewClicked'");
    target.rlLuzhiAll = Utils.castView(view, R.id.rl_luzhi_all, "field 'rlLuzhiAll'", RelativeLayout.class);
    luzhiAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_i_play, "field 'tvIPlay' and method 'onViewClicked'");
    target.tvIPlay = Utils.castView(view, R.id.tv_i_play, "field 'tvIPlay'", TextView.class);
    iPlayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goto_luzhi, "field 'rlGotoLuzhi' and method 'onViewClicked'");
    target.rlGotoLuzhi = Utils.castView(view, R.id.rl_goto_luzhi, "field 'rlGotoLuzhi'", RelativeLayout.class);
    gotoLuzhiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The recycler view is only stored here. Its adapter and layout manager are not set at this
    // point, so the activity has to provide them after binding.
    target.recycleviewJiaoseChoose = Utils.findRequiredViewAsType(source, R.id.recycleview_jiaose_choose, "field 'recycleviewJiaoseChoose'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_jiaose_all, "field 'llChooseJiaoseAll' and method 'onViewClicked'");
    target.llChooseJiaoseAll = Utils.castView(view, R.id.ll_choose_jiaose_all, "field 'llChooseJiaoseAll'", LinearLayout.class);
    chooseJiaoseAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_jiaose_all, "field 'rlChooseJiaoseAll' and method 'onViewClicked'");
    target.rlChooseJiaoseAll = Utils.castView(view, R.id.rl_choose_jiaose_all, "field 'rlChooseJiaoseAll'", RelativeLayout.class);
    chooseJiaoseAllLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A text view that sits between clickable layouts. It is bound without a listener, so taps on
    // it count only if they land inside a clickable parent.
    target.tvClickLuyin = Utils.findRequiredViewAsType(source, R.id.tv_click_luyin, "field 'tvClickLuyin'", TextView.class);
    // The description and the field name must match the activity's field `ll_fubu` exactly,
    // because the same string appears in the error if the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_fubu, "field 'll_fubu' and method 'onViewClicked'");
    target.ll_fubu = Utils.castView(view, R.id.ll_fubu, "field 'll_fubu'", LinearLayout.class);
    fubuViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound only as an image field: clicks meant for it go through the surrounding clickable
    // layouts, since it has no listener of its own.
    target.iv_fabu = Utils.findRequiredViewAsType(source, R.id.iv_fabu, "field 'iv_fabu'", ImageView.class);
    target.ivZhuboHead = Utils.findRequiredViewAsType(source, R.id.iv_zhubo_head, "field 'ivZhuboHead'", ImageView.class);
    target.tvZhuboName = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_name, "field 'tvZhuboName'", TextView.class);
    target.tvZhuboInfo = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_info, "field 'tvZhuboInfo'", TextView.class);
    target.tvAddGuanzhuText = Utils.findRequiredViewAsType(source, R.id.tv_add_guanzhu_text, "field 'tvAddGuanzhuText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_guanzhu, "field 'rlGuanzhu' and method 'onViewClicked'");
    target.rlGuanzhu = Utils.castView(view, R.id.rl_guanzhu, "field 'rlGuanzhu'", RelativeLayout.class);
    guanzhuViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhuye, "field 'rlZhuye' and method 'onViewClicked'");
    target.rlZhuye = Utils.castView(view, R.id.rl_zhuye, "field 'rlZhuye'", RelativeLayout.class);
    zhuyeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_zhubo_bg, "field 'rlAddZhuboBg' and method 'onViewClicked'");
    target.rlAddZhuboBg = Utils.castView(view, R.id.rl_add_zhubo_bg, "field 'rlAddZhuboBg'", RelativeLayout.class);
    addZhuboBgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_zhuguan_bg, "field 'rlAddZhuguanBg' and method 'onViewClicked'");
    target.rlAddZhuguanBg = Utils.castView(view, R.id.rl_add_zhuguan_bg, "field 'rlAddZhuguanBg'", RelativeLayout.class);
    addZhuguanBgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two text views and `tvChatUp` are display fields. Only the `ll_chat_up` layout around
    // them takes clicks.
    target.tvLuzhiRoteIng = Utils.findRequiredViewAsType(source, R.id.tv_luzhi_rote_ing, "field 'tvLuzhiRoteIng'", TextView.class);
    target.tvLuzhiRoteContent = Utils.findRequiredViewAsType(source, R.id.tv_luzhi_rote_content, "field 'tvLuzhiRoteContent'", TextView.class);
    target.tvChatUp = Utils.findRequiredViewAsType(source, R.id.tv_chat_up, "field 'tvChatUp'", TextView.class);
    // The layout, not its inner text view, gets the listener, so the whole row is the touch
    // target.
    view = Utils.findRequiredView(source, R.id.ll_chat_up, "field 'llChatUp' and method 'onViewClicked'");
    target.llChatUp = Utils.castView(view, R.id.ll_chat_up, "field 'llChatUp'", LinearLayout.class);
    chatUpViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same pattern as the chat-up row: the text is a field and the layout below is the
    // clickable part.
    target.tvChatDown = Utils.findRequiredViewAsType(source, R.id.tv_chat_down, "field 'tvChatDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chat_down, "field 'llChatDown' and method 'onViewClicked'");
    target.llChatDown = Utils.castView(view, R.id.ll_chat_down, "field 'llChatDown'", LinearLayout.class);
    chatDownViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last three lookups are field-only. A missing id here throws only after every listener
    // above has already been attached.
    target.ivChatLeftArr = Utils.findRequiredViewAsType(source, R.id.iv_chat_left_arr, "field 'ivChatLeftArr'", ImageView.class);
    target.ivChatRightArr = Utils.findRequiredViewAsType(source, R.id.iv_chat_right_arr, "field 'ivChatRightArr'", ImageView.class);
    // The final required lookup. Once it returns, every field the activity expects is non-null.
    target.rlBannerBg = Utils.findRequiredViewAsType(source, R.id.rl_banner_bg, "field 'rlBannerBg'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners set up here are never
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the fields can still be cleared through it after the instance field
    // is set to null.
    PlayBookDetailActivity target = this.target;
    // Makes a repeated call fail loudly instead of touching views again. Example: a first `unbind`
    // succeeds, and a second call finds `target` null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step throws, this binding is already
    // marked as released.
    this.target = null;

    // Nulling these fields lets the views be collected once the activity is done with them.
    // Activity code that runs after `unbind` will see null for every one of them.
    target.mViewPager = null;
    target.ivBookImage = null;
    target.ivBookName = null;
    target.tvChapter = null;
    target.magicIndicator = null;
    target.coordinatorlayout = null;
    target.appbarlayout = null;
    target.titleBg = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.banner = null;
    target.ivStartVoiceClose = null;
    target.tvStartVoiceFinish = null;
    target.llStartVoiceAll = null;
    target.rlStartVoiceClose = null;
    target.tvLuzhiTime = null;
    target.ivStartVoiceView = null;
    target.rlLuzhiView = null;
    target.llLuzhiStop = null;
    target.llStartVodio = null;
    target.rlLuzhiAll = null;
    target.tvIPlay = null;
    target.rlGotoLuzhi = null;
    target.recycleviewJiaoseChoose = null;
    target.llChooseJiaoseAll = null;
    target.rlChooseJiaoseAll = null;
    target.tvClickLuyin = null;
    target.ll_fubu = null;
    target.iv_fabu = null;
    target.ivZhuboHead = null;
    target.tvZhuboName = null;
    target.tvZhuboInfo = null;
    target.tvAddGuanzhuText = null;
    target.rlGuanzhu = null;
    target.rlZhuye = null;
    target.rlAddZhuboBg = null;
    target.rlAddZhuguanBg = null;
    target.tvLuzhiRoteIng = null;
    target.tvLuzhiRoteContent = null;
    target.tvChatUp = null;
    target.llChatUp = null;
    target.tvChatDown = null;
    target.llChatDown = null;
    target.ivChatLeftArr = null;
    target.ivChatRightArr = null;
    target.rlBannerBg = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds. The private reference is needed because `target.ivBack` was already nulled
    // above.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    titleViewRef.setOnClickListener(null);
    titleViewRef = null;
    startVoiceCloseViewRef.setOnClickListener(null);
    startVoiceCloseViewRef = null;
    startVoiceFinishViewRef.setOnClickListener(null);
    startVoiceFinishViewRef = null;
    startVoiceAllViewRef.setOnClickListener(null);
    startVoiceAllViewRef = null;
    startVoiceCloseLayoutViewRef.setOnClickListener(null);
    startVoiceCloseLayoutViewRef = null;
    luzhiViewRef.setOnClickListener(null);
    luzhiViewRef = null;
    luzhiStopViewRef.setOnClickListener(null);
    luzhiStopViewRef = null;
    startVodioViewRef.setOnClickListener(null);
    startVodioViewRef = null;
    luzhiAllViewRef.setOnClickListener(null);
    luzhiAllViewRef = null;
    iPlayViewRef.setOnClickListener(null);
    iPlayViewRef = null;
    // Each pair clears the listener first and then the reference. Reversing that order would leave
    // no way to reach the view and detach the listener.
    gotoLuzhiViewRef.setOnClickListener(null);
    gotoLuzhiViewRef = null;
    chooseJiaoseAllViewRef.setOnClickListener(null);
    chooseJiaoseAllViewRef = null;
    chooseJiaoseAllLayoutViewRef.setOnClickListener(null);
    chooseJiaoseAllLayoutViewRef = null;
    fubuViewRef.setOnClickListener(null);
    fubuViewRef = null;
    guanzhuViewRef.setOnClickListener(null);
    guanzhuViewRef = null;
    zhuyeViewRef.setOnClickListener(null);
    zhuyeViewRef = null;
    addZhuboBgViewRef.setOnClickListener(null);
    addZhuboBgViewRef = null;
    addZhuguanBgViewRef.setOnClickListener(null);
    addZhuguanBgViewRef = null;
    chatUpViewRef.setOnClickListener(null);
    chatUpViewRef = null;
    // The last listener is removed here. After this, none of the 21 clickable views can call into
    // the activity through this binding.
    chatDownViewRef.setOnClickListener(null);
    chatDownViewRef = null;
  }
}
