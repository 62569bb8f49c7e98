/*
 * Wires a chat-room activity to its layout. Each constructor looks up required views by id, stores
 * each in a field of the activity, and gives tappable views a debouncing click listener that
 * forwards to the activity's single onViewClicked(View) handler. Tappable views are also kept in
 * this binder's own fields, because unbind needs them later to detach those listeners.
 * Construction must run on the UI thread after the activity's content view exists. unbind may then
 * be called once: it nulls the activity's view fields first and then removes every stored
 * listener.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ok100.okreader.R;
import com.suke.widget.SwitchButton;

/**
 * Implements Unbinder so the owner can release every binding with one call. An instance serves a
 * single activity for its lifetime, because target is set only in the constructor and cleared only
 * by unbind.
 */
public class CharRoomAudActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads a null value as proof that the bindings
   * were already released, so a second call fails fast.
   */
  private CharRoomAudActivity target;

  /**
   * This and the other fields ending in View hold the same objects that are assigned to the
   * activity, typed only as View. They exist so unbind can still remove the click listeners after
   * the activity's own fields have been nulled.
   */
  private View ivChooseChatRoomCloseView;

  private View ivZhuboHeadView;

  private View rlAddZhuguanBgView;

  private View ivAddZhuboView;

  private View tvJvbaoView;

  private View rlGuanzhuView;

  private View rlZhuyeView;

  private View rlAnteView;

  private View ivGuanzhuBottomViewCloseView;

  private View rlGuanzhuLianmaiViewView;

  private View rlGuanzhuLianmaiAllView;

  private View rlAddZhuboBgView;

  private View tvChatView;

  private View ivLiwuView;

  private View ivMaikefengView;

  private View llHead3ViewpagerView;

  private View rlLiwuBgView;

  private View tvQuxiaoLianmaiView;

  private View llChooseLiwuNumberView;

  private View tvSendLuwuView;

  private View tvAddGuanzhuBottomViewView;

  private View ivZhuboUpHeadView;

  private View tvApplyLianmaiView;

  private View ivMoneyListBackView;

  private View ivMoneyListCloseView;

  private View linearLayoutPay1View;

  private View ivPayBackView;

  private View ivPayCloseView;

  private View tvGotoPayView;

  private View linearLayoutPay2View;

  private View rlPayAllView;

  private View tvSendInputView;

  private View ivZhuboHeadCenterView;

  private View ivChatRoomUserListView;

  /**
   * The notice view and the iv_jvbao view get no activity field. The binder fields are the only
   * references kept to them, and without those fields their listeners could never be detached.
   */
  private View ivChatRoomNoticeView;

  private View ivJvbaoView;

  /**
   * Convenience form for activities that binds against the window's decor view, so the whole
   * window hierarchy is searched. The content layout must already be set, for example by
   * setContentView, or the first required lookup in the main constructor throws.
   */
  @UiThread
  public CharRoomAudActivity_ViewBinding(CharRoomAudActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup against source in a fixed order. The first absent id or wrong view type
   * throws out of the constructor, so no binder is returned, and any activity fields and listeners
   * set before the failure stay in place. target is final so the anonymous listeners below can
   * capture it.
   */
  @UiThread
  public CharRoomAudActivity_ViewBinding(final CharRoomAudActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the id is
    // absent from source. The quoted text only makes that error point at the field and handler
    // involved and has no effect when the view is found.
    view = Utils.findRequiredView(source, R.id.iv_choose_chat_room_close, "field 'ivChooseChatRoomClose' and method 'onViewClicked'");
    // castView checks the found view against ImageView.class and throws with the field description
    // if the layout declares another type. The mismatch therefore surfaces at bind time rather
    // than as a ClassCastException at first use.
    target.ivChooseChatRoomClose = Utils.castView(view, R.id.iv_choose_chat_room_close, "field 'ivChooseChatRoomClose'", ImageView.class);
    ivChooseChatRoomCloseView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending re-enable, so a fast double tap calls onViewClicked once. The guard is shared
    // by all such listeners, so tapping two different bound views in the same instant also yields
    // a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener in this constructor forwards to the same onViewClicked and passes
        // the tapped view. The handler can only tell the sources apart by the view's id, so each
        // clickable view added here must also be distinguished there.
        target.onViewClicked(p0);
      }
    });
    // The activity's ivZhuboHead and this binder's ivZhuboHeadView refer to one object. The
    // activity may restyle the view freely while this binder still owns the cleanup of its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_zhubo_head, "field 'ivZhuboHead' and method 'onViewClicked'");
    target.ivZhuboHead = Utils.castView(view, R.id.iv_zhubo_head, "field 'ivZhuboHead'", ImageView.class);
    ivZhuboHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call. No binder field is kept for them, because unbind only needs to null the
    // activity's reference.
    target.tvZhuboName = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_name, "field 'tvZhuboName'", TextView.class);
    target.tvZhuboInfo = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_info, "field 'tvZhuboInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_zhuguan_bg, "field 'rlAddZhuguanBg' and method 'onViewClicked'");
    target.rlAddZhuguanBg = Utils.castView(view, R.id.rl_add_zhuguan_bg, "field 'rlAddZhuguanBg'", RelativeLayout.class);
    rlAddZhuguanBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_zhubo, "field 'ivAddZhubo' and method 'onViewClicked'");
    target.ivAddZhubo = Utils.castView(view, R.id.iv_add_zhubo, "field 'ivAddZhubo'", ImageView.class);
    ivAddZhuboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jvbao, "field 'tvJvbao' and method 'onViewClicked'");
    target.tvJvbao = Utils.castView(view, R.id.tv_jvbao, "field 'tvJvbao'", TextView.class);
    tvJvbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guanzhu, "field 'rlGuanzhu' and method 'onViewClicked'");
    target.rlGuanzhu = Utils.castView(view, R.id.rl_guanzhu, "field 'rlGuanzhu'", RelativeLayout.class);
    rlGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhuye, "field 'rlZhuye' and method 'onViewClicked'");
    target.rlZhuye = Utils.castView(view, R.id.rl_zhuye, "field 'rlZhuye'", RelativeLayout.class);
    rlZhuyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ante, "field 'rlAnte' and method 'onViewClicked'");
    target.rlAnte = Utils.castView(view, R.id.rl_ante, "field 'rlAnte'", RelativeLayout.class);
    rlAnteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The binder only locates edittext and recycleview. It attaches no text watcher, layout
    // manager or adapter, so any of those have to be set up after construction returns.
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rlEditBg = Utils.findRequiredViewAsType(source, R.id.rl_edit_bg, "field 'rlEditBg'", RelativeLayout.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    target.ivGuanzhuBottomViewHead = Utils.findRequiredViewAsType(source, R.id.iv_guanzhu_bottom_view_head, "field 'ivGuanzhuBottomViewHead'", ImageView.class);
    target.tvGuanzhuBottomViewName = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_bottom_view_name, "field 'tvGuanzhuBottomViewName'", TextView.class);
    target.tvGuanzhuBottomViewContent = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_bottom_view_content, "field 'tvGuanzhuBottomViewContent'", TextView.class);
    // This close view routes to the same handler as every other tappable view. The binder changes
    // no visibility, so any hiding of the surrounding container on tap has to come from
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_guanzhu_bottom_view_close, "field 'ivGuanzhuBottomViewClose' and method 'onViewClicked'");
    target.ivGuanzhuBottomViewClose = Utils.castView(view, R.id.iv_guanzhu_bottom_view_close, "field 'ivGuanzhuBottomViewClose'", ImageView.class);
    ivGuanzhuBottomViewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGuanzhuBottomView = Utils.findRequiredViewAsType(source, R.id.rl_guanzhu_bottom_view, "field 'rlGuanzhuBottomView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_guanzhu_lianmai_view, "field 'rlGuanzhuLianmaiView' and method 'onViewClicked'");
    // The cast type here is LinearLayout, so the element with id rl_guanzhu_lianmai_view must be a
    // LinearLayout or a subclass of it. Changing that element to another container class makes
    // castView throw at bind time.
    target.rlGuanzhuLianmaiView = Utils.castView(view, R.id.rl_guanzhu_lianmai_view, "field 'rlGuanzhuLianmaiView'", LinearLayout.class);
    rlGuanzhuLianmaiViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guanzhu_lianmai_all, "field 'rlGuanzhuLianmaiAll' and method 'onViewClicked'");
    target.rlGuanzhuLianmaiAll = Utils.castView(view, R.id.rl_guanzhu_lianmai_all, "field 'rlGuanzhuLianmaiAll'", RelativeLayout.class);
    rlGuanzhuLianmaiAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_zhubo_bg, "field 'rlAddZhuboBg' and method 'onViewClicked'");
    target.rlAddZhuboBg = Utils.castView(view, R.id.rl_add_zhubo_bg, "field 'rlAddZhuboBg'", RelativeLayout.class);
    rlAddZhuboBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_liwu, "field 'ivLiwu' and method 'onViewClicked'");
    target.ivLiwu = Utils.castView(view, R.id.iv_liwu, "field 'ivLiwu'", ImageView.class);
    ivLiwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_maikefeng, "field 'ivMaikefeng' and method 'onViewClicked'");
    target.ivMaikefeng = Utils.castView(view, R.id.iv_maikefeng, "field 'ivMaikefeng'", ImageView.class);
    ivMaikefengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vp_button and ll_dot_button are located only for the activity to drive. The binder registers
    // no page-change or click callback on either.
    target.vp_button = Utils.findRequiredViewAsType(source, R.id.vp_button, "field 'vp_button'", ViewPager.class);
    target.ll_dot_button = Utils.findRequiredViewAsType(source, R.id.ll_dot_button, "field 'll_dot_button'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_head3_viewpager, "field 'llHead3Viewpager' and method 'onViewClicked'");
    target.llHead3Viewpager = Utils.castView(view, R.id.ll_head3_viewpager, "field 'llHead3Viewpager'", LinearLayout.class);
    llHead3ViewpagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers such as this background layout get the same onViewClicked dispatch as buttons.
    // Setting a click listener also makes the container clickable, so touches on it are consumed
    // instead of reaching views behind it.
    view = Utils.findRequiredView(source, R.id.rl_liwu_bg, "field 'rlLiwuBg' and method 'onViewClicked'");
    target.rlLiwuBg = Utils.castView(view, R.id.rl_liwu_bg, "field 'rlLiwuBg'", RelativeLayout.class);
    rlLiwuBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quxiao_lianmai, "field 'tvQuxiaoLianmai' and method 'onViewClicked'");
    target.tvQuxiaoLianmai = Utils.castView(view, R.id.tv_quxiao_lianmai, "field 'tvQuxiaoLianmai'", TextView.class);
    tvQuxiaoLianmaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLiwuMoney and tvLiwuNumber are only located here. Their text is left entirely to the
    // activity.
    target.tvLiwuMoney = Utils.findRequiredViewAsType(source, R.id.tv_liwu_money, "field 'tvLiwuMoney'", TextView.class);
    target.tvLiwuNumber = Utils.findRequiredViewAsType(source, R.id.tv_liwu_number, "field 'tvLiwuNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_liwu_number, "field 'llChooseLiwuNumber' and method 'onViewClicked'");
    target.llChooseLiwuNumber = Utils.castView(view, R.id.ll_choose_liwu_number, "field 'llChooseLiwuNumber'", LinearLayout.class);
    llChooseLiwuNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_luwu, "field 'tvSendLuwu' and method 'onViewClicked'");
    target.tvSendLuwu = Utils.castView(view, R.id.tv_send_luwu, "field 'tvSendLuwu'", TextView.class);
    tvSendLuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAllBg = Utils.findRequiredViewAsType(source, R.id.rl_all_bg, "field 'rlAllBg'", RelativeLayout.class);
    target.tvZhuboNameUp = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_name_up, "field 'tvZhuboNameUp'", TextView.class);
    target.tvHomePropleNumber = Utils.findRequiredViewAsType(source, R.id.tv_home_prople_number, "field 'tvHomePropleNumber'", TextView.class);
    target.tvLiwuNolySend = Utils.findRequiredViewAsType(source, R.id.tv_liwu_noly_send, "field 'tvLiwuNolySend'", TextView.class);
    target.llLiwuAllSend = Utils.findRequiredViewAsType(source, R.id.ll_liwu_all_send, "field 'llLiwuAllSend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_guanzhu_bottom_view, "field 'tvAddGuanzhuBottomView' and method 'onViewClicked'");
    target.tvAddGuanzhuBottomView = Utils.castView(view, R.id.tv_add_guanzhu_bottom_view, "field 'tvAddGuanzhuBottomView'", TextView.class);
    tvAddGuanzhuBottomViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShowLiwuContent = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_content, "field 'tvShowLiwuContent'", TextView.class);
    target.rlShowLiwuContent = Utils.findRequiredViewAsType(source, R.id.rl_show_liwu_content, "field 'rlShowLiwuContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_zhubo_up_head, "field 'ivZhuboUpHead' and method 'onViewClicked'");
    target.ivZhuboUpHead = Utils.castView(view, R.id.iv_zhubo_up_head, "field 'ivZhuboUpHead'", ImageView.class);
    ivZhuboUpHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShowLiwuHead = Utils.findRequiredViewAsType(source, R.id.iv_show_liwu_head, "field 'ivShowLiwuHead'", ImageView.class);
    target.tvShowLiwuName = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_name, "field 'tvShowLiwuName'", TextView.class);
    target.ivShowLiwuIcon = Utils.findRequiredViewAsType(source, R.id.iv_show_liwu_icon, "field 'ivShowLiwuIcon'", ImageView.class);
    target.tvShowLiwuNumber = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_number, "field 'tvShowLiwuNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_lianmai, "field 'tvApplyLianmai' and method 'onViewClicked'");
    target.tvApplyLianmai = Utils.castView(view, R.id.tv_apply_lianmai, "field 'tvApplyLianmai'", TextView.class);
    tvApplyLianmaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddGuanzhuText = Utils.findRequiredViewAsType(source, R.id.tv_add_guanzhu_text, "field 'tvAddGuanzhuText'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_money_list_back, "field 'ivMoneyListBack' and method 'onViewClicked'");
    target.ivMoneyListBack = Utils.castView(view, R.id.iv_money_list_back, "field 'ivMoneyListBack'", ImageView.class);
    ivMoneyListBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_money_list_close, "field 'ivMoneyListClose' and method 'onViewClicked'");
    target.ivMoneyListClose = Utils.castView(view, R.id.iv_money_list_close, "field 'ivMoneyListClose'", ImageView.class);
    ivMoneyListCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two RecyclerViews are bound in this stretch: recycleviewMoneylist here and
    // recycleviewPaylist further down. Both casts target RecyclerView, so swapping their ids in
    // the layout would pass every check here unnoticed.
    target.recycleviewMoneylist = Utils.findRequiredViewAsType(source, R.id.recycleview_moneylist, "field 'recycleviewMoneylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_pay1, "field 'linearLayoutPay1' and method 'onViewClicked'");
    target.linearLayoutPay1 = Utils.castView(view, R.id.linearLayout_pay1, "field 'linearLayoutPay1'", LinearLayout.class);
    linearLayoutPay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_back, "field 'ivPayBack' and method 'onViewClicked'");
    target.ivPayBack = Utils.castView(view, R.id.iv_pay_back, "field 'ivPayBack'", ImageView.class);
    ivPayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_close, "field 'ivPayClose' and method 'onViewClicked'");
    target.ivPayClose = Utils.castView(view, R.id.iv_pay_close, "field 'ivPayClose'", ImageView.class);
    ivPayCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleviewPaylist = Utils.findRequiredViewAsType(source, R.id.recycleview_paylist, "field 'recycleviewPaylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_pay, "field 'tvGotoPay' and method 'onViewClicked'");
    target.tvGotoPay = Utils.castView(view, R.id.tv_goto_pay, "field 'tvGotoPay'", TextView.class);
    tvGotoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_pay2, "field 'linearLayoutPay2' and method 'onViewClicked'");
    target.linearLayoutPay2 = Utils.castView(view, R.id.linearLayout_pay2, "field 'linearLayoutPay2'", LinearLayout.class);
    linearLayoutPay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This outer pay container is clickable as well. A tap on any part of it not covered by a
    // clickable child reaches onViewClicked with the container's own id.
    view = Utils.findRequiredView(source, R.id.rl_pay_all, "field 'rlPayAll' and method 'onViewClicked'");
    target.rlPayAll = Utils.castView(view, R.id.rl_pay_all, "field 'rlPayAll'", RelativeLayout.class);
    rlPayAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_money, "field 'tvBuyMoney'", TextView.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tvGetMoney'", TextView.class);
    // The description and the activity field use the name tv_send_input, while this binder stores
    // the same view as tvSendInputView. The two names are independent, and only the activity field
    // is nulled in the first phase of unbind.
    view = Utils.findRequiredView(source, R.id.tv_send_input, "field 'tv_send_input' and method 'onViewClicked'");
    target.tv_send_input = Utils.castView(view, R.id.tv_send_input, "field 'tv_send_input'", TextView.class);
    tvSendInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_edittext_input and edittext are looked up separately. Nothing here checks that one sits
    // inside the other.
    target.ll_edittext_input = Utils.findRequiredViewAsType(source, R.id.ll_edittext_input, "field 'll_edittext_input'", LinearLayout.class);
    target.tvHomeId = Utils.findRequiredViewAsType(source, R.id.tv_home_id, "field 'tvHomeId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zhubo_head_center, "field 'ivZhuboHeadCenter' and method 'onViewClicked'");
    target.ivZhuboHeadCenter = Utils.castView(view, R.id.iv_zhubo_head_center, "field 'ivZhuboHeadCenter'", ImageView.class);
    ivZhuboHeadCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhuboNameCenter = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_name_center, "field 'tvZhuboNameCenter'", TextView.class);
    target.tvAduJoin = Utils.findRequiredViewAsType(source, R.id.tv_adu_join, "field 'tvAduJoin'", TextView.class);
    // LottieAnimationView comes from the Lottie library, and SwitchButton two lines below comes
    // from a separate widget library. The layout must declare those exact classes or subclasses of
    // them, or the type check throws.
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.ivLianmaiHead = Utils.findRequiredViewAsType(source, R.id.iv_lianmai_head, "field 'ivLianmaiHead'", ImageView.class);
    target.tvZhuboRefuse = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_refuse, "field 'tvZhuboRefuse'", TextView.class);
    target.tvLianmaiZhuboName = Utils.findRequiredViewAsType(source, R.id.tv_lianmai_zhubo_name, "field 'tvLianmaiZhuboName'", TextView.class);
    // No checked-change listener is registered for switchButtonYuyin; only its reference is
    // stored. Toggles reach the activity only through listeners it adds itself.
    target.switchButtonYuyin = Utils.findRequiredViewAsType(source, R.id.switch_button_yuyin, "field 'switchButtonYuyin'", SwitchButton.class);
    target.rlSwitchButtonYuyin = Utils.findRequiredViewAsType(source, R.id.rl_switch_button_yuyin, "field 'rlSwitchButtonYuyin'", RelativeLayout.class);
    target.ivHomecateLogo = Utils.findRequiredViewAsType(source, R.id.iv_homecate_logo, "field 'ivHomecateLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_room_user_list, "field 'ivChatRoomUserList' and method 'onViewClicked'");
    target.ivChatRoomUserList = Utils.castView(view, R.id.iv_chat_room_user_list, "field 'ivChatRoomUserList'", ImageView.class);
    ivChatRoomUserListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup carries only a method description and assigns no activity field. The view is
    // reachable afterwards only through ivChatRoomNoticeView, and a lookup failure here names just
    // the handler.
    view = Utils.findRequiredView(source, R.id.iv_chat_room_notice, "method 'onViewClicked'");
    ivChatRoomNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_jvbao shares onViewClicked with tv_jvbao, which was bound earlier. The two are separate
    // views with separate ids, so the handler sees two distinct ids for them.
    view = Utils.findRequiredView(source, R.id.iv_jvbao, "method 'onViewClicked'");
    ivJvbaoView = view;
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
    // Copying target into a local lets the rest of the method keep writing through it after the
    // instance field has been cleared.
    CharRoomAudActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing. A double
    // release in the owner's lifecycle code therefore shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so this binder no longer references the activity once unbind
    // returns.
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views, so the views of a
    // discarded layout are not kept reachable through the activity. Activity code that reads these
    // fields after unbind gets null.
    target.ivChooseChatRoomClose = null;
    target.ivZhuboHead = null;
    target.tvZhuboName = null;
    target.tvZhuboInfo = null;
    target.rlAddZhuguanBg = null;
    target.ivAddZhubo = null;
    target.tvJvbao = null;
    target.rlGuanzhu = null;
    target.rlZhuye = null;
    target.rlAnte = null;
    target.edittext = null;
    target.recycleview = null;
    target.rlEditBg = null;
    target.rlBottomView = null;
    target.ivGuanzhuBottomViewHead = null;
    target.tvGuanzhuBottomViewName = null;
    target.tvGuanzhuBottomViewContent = null;
    target.ivGuanzhuBottomViewClose = null;
    target.rlGuanzhuBottomView = null;
    target.rlGuanzhuLianmaiView = null;
    target.rlGuanzhuLianmaiAll = null;
    target.rlAddZhuboBg = null;
    target.tvChat = null;
    target.ivLiwu = null;
    target.ivMaikefeng = null;
    target.vp_button = null;
    target.ll_dot_button = null;
    target.llHead3Viewpager = null;
    target.rlLiwuBg = null;
    target.tvQuxiaoLianmai = null;
    target.tvLiwuMoney = null;
    target.tvLiwuNumber = null;
    target.llChooseLiwuNumber = null;
    target.tvSendLuwu = null;
    target.rlAllBg = null;
    target.tvZhuboNameUp = null;
    target.tvHomePropleNumber = null;
    target.tvLiwuNolySend = null;
    target.llLiwuAllSend = null;
    target.tvAddGuanzhuBottomView = null;
    target.tvShowLiwuContent = null;
    target.rlShowLiwuContent = null;
    target.ivZhuboUpHead = null;
    target.ivShowLiwuHead = null;
    target.tvShowLiwuName = null;
    target.ivShowLiwuIcon = null;
    target.tvShowLiwuNumber = null;
    target.tvApplyLianmai = null;
    target.tvAddGuanzhuText = null;
    target.rl_title = null;
    target.ivMoneyListBack = null;
    target.ivMoneyListClose = null;
    target.recycleviewMoneylist = null;
    target.linearLayoutPay1 = null;
    target.ivPayBack = null;
    target.ivPayClose = null;
    target.recycleviewPaylist = null;
    target.tvGotoPay = null;
    target.linearLayoutPay2 = null;
    target.rlPayAll = null;
    target.tvBuyMoney = null;
    target.tvGetMoney = null;
    target.tv_send_input = null;
    target.ll_edittext_input = null;
    target.tvHomeId = null;
    target.ivZhuboHeadCenter = null;
    target.tvZhuboNameCenter = null;
    target.tvAduJoin = null;
    target.lottieAnimationView = null;
    target.ivLianmaiHead = null;
    target.tvZhuboRefuse = null;
    target.tvLianmaiZhuboName = null;
    target.switchButtonYuyin = null;
    target.rlSwitchButtonYuyin = null;
    target.ivHomecateLogo = null;
    // ivChatRoomUserList is the last activity field cleared. The notice and iv_jvbao views have no
    // activity field, so they appear only in the listener phase below.
    target.ivChatRoomUserList = null;

    // Each anonymous listener captured the activity as target, so a view that still held its
    // listener would keep the activity reachable. Setting the listener to null breaks that link
    // before the binder's own reference is dropped.
    ivChooseChatRoomCloseView.setOnClickListener(null);
    ivChooseChatRoomCloseView = null;
    ivZhuboHeadView.setOnClickListener(null);
    ivZhuboHeadView = null;
    rlAddZhuguanBgView.setOnClickListener(null);
    rlAddZhuguanBgView = null;
    ivAddZhuboView.setOnClickListener(null);
    ivAddZhuboView = null;
    tvJvbaoView.setOnClickListener(null);
    tvJvbaoView = null;
    rlGuanzhuView.setOnClickListener(null);
    rlGuanzhuView = null;
    rlZhuyeView.setOnClickListener(null);
    rlZhuyeView = null;
    rlAnteView.setOnClickListener(null);
    rlAnteView = null;
    ivGuanzhuBottomViewCloseView.setOnClickListener(null);
    ivGuanzhuBottomViewCloseView = null;
    rlGuanzhuLianmaiViewView.setOnClickListener(null);
    rlGuanzhuLianmaiViewView = null;
    rlGuanzhuLianmaiAllView.setOnClickListener(null);
    rlGuanzhuLianmaiAllView = null;
    rlAddZhuboBgView.setOnClickListener(null);
    rlAddZhuboBgView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    ivLiwuView.setOnClickListener(null);
    ivLiwuView = null;
    ivMaikefengView.setOnClickListener(null);
    ivMaikefengView = null;
    llHead3ViewpagerView.setOnClickListener(null);
    llHead3ViewpagerView = null;
    rlLiwuBgView.setOnClickListener(null);
    rlLiwuBgView = null;
    tvQuxiaoLianmaiView.setOnClickListener(null);
    tvQuxiaoLianmaiView = null;
    llChooseLiwuNumberView.setOnClickListener(null);
    llChooseLiwuNumberView = null;
    tvSendLuwuView.setOnClickListener(null);
    tvSendLuwuView = null;
    tvAddGuanzhuBottomViewView.setOnClickListener(null);
    tvAddGuanzhuBottomViewView = null;
    ivZhuboUpHeadView.setOnClickListener(null);
    ivZhuboUpHeadView = null;
    tvApplyLianmaiView.setOnClickListener(null);
    tvApplyLianmaiView = null;
    ivMoneyListBackView.setOnClickListener(null);
    ivMoneyListBackView = null;
    ivMoneyListCloseView.setOnClickListener(null);
    ivMoneyListCloseView = null;
    linearLayoutPay1View.setOnClickListener(null);
    linearLayoutPay1View = null;
    ivPayBackView.setOnClickListener(null);
    ivPayBackView = null;
    ivPayCloseView.setOnClickListener(null);
    ivPayCloseView = null;
    tvGotoPayView.setOnClickListener(null);
    tvGotoPayView = null;
    linearLayoutPay2View.setOnClickListener(null);
    linearLayoutPay2View = null;
    rlPayAllView.setOnClickListener(null);
    rlPayAllView = null;
    tvSendInputView.setOnClickListener(null);
    tvSendInputView = null;
    ivZhuboHeadCenterView.setOnClickListener(null);
    ivZhuboHeadCenterView = null;
    ivChatRoomUserListView.setOnClickListener(null);
    ivChatRoomUserListView = null;
    ivChatRoomNoticeView.setOnClickListener(null);
    ivChatRoomNoticeView = null;
    // Removing this listener is the only cleanup the iv_jvbao view gets, since no activity field
    // refers to it. After this line every binder field is null, and any later unbind is rejected
    // by the target check at the top.
    ivJvbaoView.setOnClickListener(null);
    ivJvbaoView = null;
  }
}
