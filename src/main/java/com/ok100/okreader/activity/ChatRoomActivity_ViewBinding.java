/*
 * Binds a ChatRoomActivity to the views in its layout. The constructor looks up each view by
 * resource id, casts it to the type of the matching activity field and stores it there. Views that
 * need a click handler get one, and every handler forwards to the activity's single onViewClicked
 * method. Views with a listener are also kept in this object's own fields so unbind can detach
 * them later. The expected order is construct once on the UI thread after the layout is in place,
 * then call unbind once when the activity is torn down; a second unbind throws.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.EditText;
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

import com.airbnb.lottie.LottieAnimationView;
import com.ok100.okreader.R;
import com.suke.widget.SwitchButton;

/**
 * Implements ButterKnife's Unbinder, so the activity needs only one handle to release every view
 * reference and listener set up below.
 */
public class ChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Unbind sets it to null, and a later unbind uses that null to detect
   * a repeated call.
   */
  private ChatRoomActivity target;

  /**
   * Each of the following View fields holds a view that was given a click listener. These
   * references let unbind remove the listeners even after the matching activity fields have
   * already been nulled.
   */
  private View ivChooseChatRoomCloseView;

  private View llJinyanBgView;

  private View rlJinyanBgView;

  private View llHudongBgView;

  private View rlHudongBgView;

  private View rlAllBgView;

  private View ivHudongCloseView;

  private View llLianmaiBgView;

  private View rlLianmaiBgView;

  private View llSetRoomBgView;

  private View rlChooseBgBgView;

  private View imageview1View;

  private View imageview2View;

  private View imageview3View;

  private View imageview4View;

  private View imageview5View;

  private View imageview6View;

  private View tvSendInputView;

  /**
   * This field and the three ending in imageview7View and imageview8View have no matching activity
   * field. They are the only references this class keeps for detaching those listeners.
   */
  private View ivChatRoomNoticeView;

  private View ivChatRoomUserListView;

  private View imageview7View;

  private View imageview8View;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the activity's window
   * hierarchy can be found. This constructor therefore works only once the window exists and the
   * content view has been set.
   */
  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so a caller can bind against a hierarchy other than the decor view. The
   * target is final here because the anonymous listeners capture it.
   */
  @UiThread
  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    this.target = target;

    View view;
    // The description string feeds the error ButterKnife raises when the id is absent from the
    // source hierarchy. It names both the field and the method so the message shows which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.iv_choose_chat_room_close, "field 'ivChooseChatRoomClose' and method 'onViewClicked'");
    // castView checks that the view found is an ImageView and throws with the field description if
    // the layout declares an incompatible widget.
    target.ivChooseChatRoomClose = Utils.castView(view, R.id.iv_choose_chat_room_close, "field 'ivChooseChatRoomClose'", ImageView.class);
    ivChooseChatRoomCloseView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
    // clicking after the previous one. Two fast taps therefore produce one onViewClicked call, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor passes the clicked view itself, so onViewClicked
        // receives all of these sources and must tell them apart from that argument.
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType combines lookup and cast. Views bound this way get no listener, so no
    // extra field is kept for them, and any toggle handling for this SwitchButton has to be set up
    // by the activity.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_jinyan_bg, "field 'llJinyanBg' and method 'onViewClicked'");
    target.llJinyanBg = Utils.castView(view, R.id.ll_jinyan_bg, "field 'llJinyanBg'", LinearLayout.class);
    llJinyanBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The linear and relative layouts for the same panel, here rlJinyanBg and llJinyanBg, are
    // bound separately and both report to the same handler.
    view = Utils.findRequiredView(source, R.id.rl_jinyan_bg, "field 'rlJinyanBg' and method 'onViewClicked'");
    target.rlJinyanBg = Utils.castView(view, R.id.rl_jinyan_bg, "field 'rlJinyanBg'", RelativeLayout.class);
    rlJinyanBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The RecyclerView is only located here. Its adapter and layout manager are left for the
    // activity to attach.
    target.recycleviewHudong = Utils.findRequiredViewAsType(source, R.id.recycleview_hudong, "field 'recycleviewHudong'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_hudong_bg, "field 'llHudongBg' and method 'onViewClicked'");
    target.llHudongBg = Utils.castView(view, R.id.ll_hudong_bg, "field 'llHudongBg'", LinearLayout.class);
    llHudongBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hudong_bg, "field 'rlHudongBg' and method 'onViewClicked'");
    target.rlHudongBg = Utils.castView(view, R.id.rl_hudong_bg, "field 'rlHudongBg'", RelativeLayout.class);
    rlHudongBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rlAllBg is bound to the same handler, so a click on it arrives through the same path as the
    // panel-specific views.
    view = Utils.findRequiredView(source, R.id.rl_all_bg, "field 'rlAllBg' and method 'onViewClicked'");
    target.rlAllBg = Utils.castView(view, R.id.rl_all_bg, "field 'rlAllBg'", RelativeLayout.class);
    rlAllBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hudong_close, "field 'ivHudongClose' and method 'onViewClicked'");
    target.ivHudongClose = Utils.castView(view, R.id.iv_hudong_close, "field 'ivHudongClose'", ImageView.class);
    ivHudongCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvLianmaiNumber and switchButtonLianmai are bound without listeners, so any updates to them
    // are driven from the activity.
    target.tvLianmaiNumber = Utils.findRequiredViewAsType(source, R.id.tv_lianmai_number, "field 'tvLianmaiNumber'", TextView.class);
    target.switchButtonLianmai = Utils.findRequiredViewAsType(source, R.id.switch_button_lianmai, "field 'switchButtonLianmai'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_lianmai_bg, "field 'llLianmaiBg' and method 'onViewClicked'");
    target.llLianmaiBg = Utils.castView(view, R.id.ll_lianmai_bg, "field 'llLianmaiBg'", LinearLayout.class);
    llLianmaiBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lianmai_bg, "field 'rlLianmaiBg' and method 'onViewClicked'");
    target.rlLianmaiBg = Utils.castView(view, R.id.rl_lianmai_bg, "field 'rlLianmaiBg'", RelativeLayout.class);
    rlLianmaiBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // recycleviewChooseBg is located here only. Filling and wiring it is left to the activity, as
    // with the other RecyclerViews.
    target.recycleviewChooseBg = Utils.findRequiredViewAsType(source, R.id.recycleview_choose_bg, "field 'recycleviewChooseBg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_room_bg, "field 'llSetRoomBg' and method 'onViewClicked'");
    target.llSetRoomBg = Utils.castView(view, R.id.ll_set_room_bg, "field 'llSetRoomBg'", LinearLayout.class);
    llSetRoomBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_bg_bg, "field 'rlChooseBgBg' and method 'onViewClicked'");
    target.rlChooseBgBg = Utils.castView(view, R.id.rl_choose_bg_bg, "field 'rlChooseBgBg'", RelativeLayout.class);
    rlChooseBgBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The lines from here through rlShowLiwuContent bind display-only views. If one id is missing
    // from the layout, the bind fails before any later view is set, so a failed bind can leave the
    // activity partly bound.
    target.tvChannelNumber = Utils.findRequiredViewAsType(source, R.id.tv_channel_number, "field 'tvChannelNumber'", TextView.class);
    target.tvZhuboNameUp = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_name_up, "field 'tvZhuboNameUp'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvShowLiwuContent = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_content, "field 'tvShowLiwuContent'", TextView.class);
    target.rlShowLiwuContent = Utils.findRequiredViewAsType(source, R.id.rl_show_liwu_content, "field 'rlShowLiwuContent'", RelativeLayout.class);
    // imageview1 to imageview6 are bound in the same way: each gets an activity field, a listener
    // and a saved reference for unbind.
    view = Utils.findRequiredView(source, R.id.imageview1, "field 'imageview1' and method 'onViewClicked'");
    target.imageview1 = Utils.castView(view, R.id.imageview1, "field 'imageview1'", ImageView.class);
    imageview1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview2, "field 'imageview2' and method 'onViewClicked'");
    target.imageview2 = Utils.castView(view, R.id.imageview2, "field 'imageview2'", ImageView.class);
    imageview2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview3, "field 'imageview3' and method 'onViewClicked'");
    target.imageview3 = Utils.castView(view, R.id.imageview3, "field 'imageview3'", ImageView.class);
    imageview3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview4, "field 'imageview4' and method 'onViewClicked'");
    target.imageview4 = Utils.castView(view, R.id.imageview4, "field 'imageview4'", ImageView.class);
    imageview4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview5, "field 'imageview5' and method 'onViewClicked'");
    target.imageview5 = Utils.castView(view, R.id.imageview5, "field 'imageview5'", ImageView.class);
    imageview5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview6, "field 'imageview6' and method 'onViewClicked'");
    target.imageview6 = Utils.castView(view, R.id.imageview6, "field 'imageview6'", ImageView.class);
    imageview6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are assigned to activity fields without listeners, so reading or updating them
    // stays the activity's job.
    target.llBottomEdit = Utils.findRequiredViewAsType(source, R.id.ll_bottom_edit, "field 'llBottomEdit'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.rlEditBg = Utils.findRequiredViewAsType(source, R.id.rl_edit_bg, "field 'rlEditBg'", RelativeLayout.class);
    target.ivShowLiwuHead = Utils.findRequiredViewAsType(source, R.id.iv_show_liwu_head, "field 'ivShowLiwuHead'", ImageView.class);
    target.tvShowLiwuName = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_name, "field 'tvShowLiwuName'", TextView.class);
    target.ivShowLiwuIcon = Utils.findRequiredViewAsType(source, R.id.iv_show_liwu_icon, "field 'ivShowLiwuIcon'", ImageView.class);
    target.tvShowLiwuNumber = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_number, "field 'tvShowLiwuNumber'", TextView.class);
    target.tvNoLianmai = Utils.findRequiredViewAsType(source, R.id.tv_no_lianmai, "field 'tvNoLianmai'", TextView.class);
    target.ivLianmaiNumber = Utils.findRequiredViewAsType(source, R.id.iv_lianmai_number, "field 'ivLianmaiNumber'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ivZhuboHeadCenter = Utils.findRequiredViewAsType(source, R.id.iv_zhubo_head_center, "field 'ivZhuboHeadCenter'", ImageView.class);
    target.tvZhuboNameCenter = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_name_center, "field 'tvZhuboNameCenter'", TextView.class);
    // tv_send_input both fills an activity field and gets a listener. It therefore appears in both
    // the field-clearing and listener-clearing parts of unbind.
    view = Utils.findRequiredView(source, R.id.tv_send_input, "field 'tv_send_input' and method 'onViewClicked'");
    target.tv_send_input = Utils.castView(view, R.id.tv_send_input, "field 'tv_send_input'", TextView.class);
    tvSendInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_edittext_input = Utils.findRequiredViewAsType(source, R.id.ll_edittext_input, "field 'll_edittext_input'", LinearLayout.class);
    target.tvAduJoin = Utils.findRequiredViewAsType(source, R.id.tv_adu_join, "field 'tvAduJoin'", TextView.class);
    target.tvHomeId = Utils.findRequiredViewAsType(source, R.id.tv_home_id, "field 'tvHomeId'", TextView.class);
    // The LottieAnimationView is bound like any other view. Loading and starting an animation is
    // not done here.
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.recycleviewLianmai = Utils.findRequiredViewAsType(source, R.id.recycleview_lianmai, "field 'recycleviewLianmai'", RecyclerView.class);
    target.recycleviewMaiwei = Utils.findRequiredViewAsType(source, R.id.recycleview_maiwei, "field 'recycleviewMaiwei'", RecyclerView.class);
    target.switchButtonYuyin = Utils.findRequiredViewAsType(source, R.id.switch_button_yuyin, "field 'switchButtonYuyin'", SwitchButton.class);
    target.ivHomecateLogo = Utils.findRequiredViewAsType(source, R.id.iv_homecate_logo, "field 'ivHomecateLogo'", ImageView.class);
    // The description names only the method because the activity has no field for this view. The
    // listener is reachable for later removal only through ivChatRoomNoticeView.
    view = Utils.findRequiredView(source, R.id.iv_chat_room_notice, "method 'onViewClicked'");
    ivChatRoomNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_room_user_list, "method 'onViewClicked'");
    ivChatRoomUserListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // imageview7 and imageview8 are bound in the same listener-only way as the notice and
    // user-list views above.
    view = Utils.findRequiredView(source, R.id.imageview7, "method 'onViewClicked'");
    imageview7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview8, "method 'onViewClicked'");
    imageview8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable, then the field is cleared before anything else. A
    // repeated unbind then reaches the null check and throws IllegalStateException instead of
    // clearing again.
    ChatRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy. Any activity code
    // that runs after unbind and touches these fields will see null.
    target.ivChooseChatRoomClose = null;
    target.switchButton = null;
    target.llJinyanBg = null;
    target.rlJinyanBg = null;
    target.recycleviewHudong = null;
    target.llHudongBg = null;
    target.rlHudongBg = null;
    target.rlAllBg = null;
    target.ivHudongClose = null;
    target.tvLianmaiNumber = null;
    target.switchButtonLianmai = null;
    target.llLianmaiBg = null;
    target.rlLianmaiBg = null;
    target.recycleviewChooseBg = null;
    target.llSetRoomBg = null;
    target.rlChooseBgBg = null;
    target.tvChannelNumber = null;
    target.tvZhuboNameUp = null;
    target.tvStartTime = null;
    target.tvShowLiwuContent = null;
    target.rlShowLiwuContent = null;
    target.imageview1 = null;
    target.imageview2 = null;
    target.imageview3 = null;
    target.imageview4 = null;
    target.imageview5 = null;
    target.imageview6 = null;
    target.llBottomEdit = null;
    target.recycleview = null;
    target.edittext = null;
    target.rlEditBg = null;
    target.ivShowLiwuHead = null;
    target.tvShowLiwuName = null;
    target.ivShowLiwuIcon = null;
    target.tvShowLiwuNumber = null;
    target.tvNoLianmai = null;
    target.ivLianmaiNumber = null;
    target.rl_title = null;
    target.ivZhuboHeadCenter = null;
    target.tvZhuboNameCenter = null;
    target.tv_send_input = null;
    target.ll_edittext_input = null;
    target.tvAduJoin = null;
    target.tvHomeId = null;
    target.lottieAnimationView = null;
    target.recycleviewLianmai = null;
    target.recycleviewMaiwei = null;
    target.switchButtonYuyin = null;
    target.ivHomecateLogo = null;

    // Each anonymous listener captures the activity, so a view that still held its listener would
    // keep the activity reachable. Each listener is cleared before its saved view reference is
    // dropped.
    ivChooseChatRoomCloseView.setOnClickListener(null);
    ivChooseChatRoomCloseView = null;
    llJinyanBgView.setOnClickListener(null);
    llJinyanBgView = null;
    rlJinyanBgView.setOnClickListener(null);
    rlJinyanBgView = null;
    llHudongBgView.setOnClickListener(null);
    llHudongBgView = null;
    rlHudongBgView.setOnClickListener(null);
    rlHudongBgView = null;
    rlAllBgView.setOnClickListener(null);
    rlAllBgView = null;
    ivHudongCloseView.setOnClickListener(null);
    ivHudongCloseView = null;
    llLianmaiBgView.setOnClickListener(null);
    llLianmaiBgView = null;
    rlLianmaiBgView.setOnClickListener(null);
    rlLianmaiBgView = null;
    llSetRoomBgView.setOnClickListener(null);
    llSetRoomBgView = null;
    rlChooseBgBgView.setOnClickListener(null);
    rlChooseBgBgView = null;
    imageview1View.setOnClickListener(null);
    imageview1View = null;
    imageview2View.setOnClickListener(null);
    imageview2View = null;
    imageview3View.setOnClickListener(null);
    imageview3View = null;
    imageview4View.setOnClickListener(null);
    imageview4View = null;
    imageview5View.setOnClickListener(null);
    imageview5View = null;
    imageview6View.setOnClickListener(null);
    imageview6View = null;
    tvSendInputView.setOnClickListener(null);
    tvSendInputView = null;
    // The four listener-only views are released only here, because the activity never held a
    // reference to them.
    ivChatRoomNoticeView.setOnClickListener(null);
    ivChatRoomNoticeView = null;
    ivChatRoomUserListView.setOnClickListener(null);
    ivChatRoomUserListView = null;
    imageview7View.setOnClickListener(null);
    imageview7View = null;
    imageview8View.setOnClickListener(null);
    imageview8View = null;
  }
}
