/*
 * Connects the views of UserHomeInfoActivity's layout to that activity's fields and sends clicks
 * on ten of them to the activity's onClick, then undoes all of this in unbind. The constructor
 * looks up each view by id under a root view and casts it to the field's type. For each clickable
 * view it also keeps the view in a private field of its own, so unbind can later detach the
 * listener. unbind is meant to be called once, after construction has succeeded; a second call
 * throws IllegalStateException.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserHomeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * cleared.
   */
  private UserHomeInfoActivity target;

  /**
   * This field and the nine like it below hold the clickable views. They exist only so that unbind
   * can remove the listeners attached in the constructor.
   */
  private View ivBackView;

  private View rlTitleBlackView;

  private View tvAddFansView;

  private View rlShouhubangView;

  private View rlLiwuqiangView;

  private View ivTitleBackBlackView;

  private View ivGuanzhuView;

  private View ivEditView;

  private View rlSendGiftView;

  private View rlSendChatView;

  @UiThread
  public UserHomeInfoActivity_ViewBinding(UserHomeInfoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set before
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomeInfoActivity_ViewBinding(final UserHomeInfoActivity target, View source) {
    // Stored first, because unbind reads this field to find what to clear and to detect a second
    // call.
    this.target = target;

    // Finds the view by id and casts it to the given class in one step; the quoted text names the
    // field in the error raised if the view is missing or has the wrong type.
    target.ivUserBg = Utils.findRequiredViewAsType(source, R.id.iv_user_bg, "field 'ivUserBg'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvXiongmao = Utils.findRequiredViewAsType(source, R.id.tv_xiongmao, "field 'tvXiongmao'", TextView.class);
    target.tvXiongmaoNumberSuper = Utils.findRequiredViewAsType(source, R.id.tv_xiongmao_number_super, "field 'tvXiongmaoNumberSuper'", TextView.class);
    target.ll_skill = Utils.findRequiredViewAsType(source, R.id.ll_skill, "field 'll_skill'", LinearLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'mViewPager'", ViewPager.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    // Reused for each clickable view. The view is found as a plain View, cast for the activity
    // field, saved in its private field, then given a listener, and it must be saved before the
    // next lookup overwrites this variable.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that comes too soon after a previous one. All ten
    // listeners forward the clicked view to the same target.onClick, which receives the view and
    // so can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter rather than this.target, so clearing this.target
        // in unbind does not by itself stop calls; only removing the listener does.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_black, "field 'rl_title_black' and method 'onClick'");
    target.rl_title_black = Utils.castView(view, R.id.rl_title_black, "field 'rl_title_black'", RelativeLayout.class);
    rlTitleBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_fans, "field 'tvAddFans' and method 'onClick'");
    target.tvAddFans = Utils.castView(view, R.id.tv_add_fans, "field 'tvAddFans'", TextView.class);
    tvAddFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGuanzhuNumber = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_number, "field 'tvGuanzhuNumber'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.ivIconShouhubang = Utils.findRequiredViewAsType(source, R.id.iv_icon_shouhubang, "field 'ivIconShouhubang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_shouhubang, "field 'rlShouhubang' and method 'onClick'");
    target.rlShouhubang = Utils.castView(view, R.id.rl_shouhubang, "field 'rlShouhubang'", RelativeLayout.class);
    rlShouhubangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.rl3 = Utils.findRequiredView(source, R.id.rl3, "field 'rl3'");
    target.ivIconLiwuqiang = Utils.findRequiredViewAsType(source, R.id.iv_icon_liwuqiang, "field 'ivIconLiwuqiang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_liwuqiang, "field 'rlLiwuqiang' and method 'onClick'");
    target.rlLiwuqiang = Utils.castView(view, R.id.rl_liwuqiang, "field 'rlLiwuqiang'", RelativeLayout.class);
    rlLiwuqiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back_black, "field 'ivTitleBackBlack' and method 'onClick'");
    target.ivTitleBackBlack = Utils.castView(view, R.id.iv_title_back_black, "field 'ivTitleBackBlack'", ImageView.class);
    ivTitleBackBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_guanzhu, "field 'ivGuanzhu' and method 'onClick'");
    target.ivGuanzhu = Utils.castView(view, R.id.iv_guanzhu, "field 'ivGuanzhu'", ImageView.class);
    ivGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_ning = Utils.findRequiredViewAsType(source, R.id.iv_nimg, "field 'iv_ning'", ImageView.class);
    target.iv_user_mingpai = Utils.findRequiredViewAsType(source, R.id.iv_user_mingpai, "field 'iv_user_mingpai'", ImageView.class);
    target.iv_people_photo = Utils.findRequiredViewAsType(source, R.id.iv_people_photo, "field 'iv_people_photo'", ImageView.class);
    target.tv_ning = Utils.findRequiredViewAsType(source, R.id.tv_nimg, "field 'tv_ning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_send_gift, "field 'rlSendGift' and method 'onClick'");
    target.rlSendGift = Utils.castView(view, R.id.rl_send_gift, "field 'rlSendGift'", RelativeLayout.class);
    rlSendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_chat, "field 'rlSendChat' and method 'onClick'");
    target.rlSendChat = Utils.castView(view, R.id.rl_send_chat, "field 'rlSendChat'", RelativeLayout.class);
    rlSendChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_invitation, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.sKillRl = Utils.findRequiredViewAsType(source, R.id.skill_rl, "field 'sKillRl'", RecyclerView.class);
    target.titlenum = Utils.findRequiredViewAsType(source, R.id.title_num, "field 'titlenum'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, or the fields and listeners
   * here stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local variable and checks it before changing anything, so a repeated
    // call throws without touching any field.
    UserHomeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes the next call fail the null check above.
    this.target = null;

    // Every bound field of the activity is set back to null, so the activity stops holding these
    // views; any activity code that reads them after unbind sees null.
    target.ivUserBg = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvXiongmao = null;
    target.tvXiongmaoNumberSuper = null;
    target.ll_skill = null;
    target.appbarlayout = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.coordinatorlayout = null;
    target.ivBack = null;
    target.rl_title_black = null;
    target.ivSex = null;
    target.ivUserLevel = null;
    target.tvAddFans = null;
    target.tvGuanzhuNumber = null;
    target.tvFansNumber = null;
    target.llUserInfo = null;
    target.ivIconShouhubang = null;
    target.rlShouhubang = null;
    target.rl3 = null;
    target.ivIconLiwuqiang = null;
    target.rlLiwuqiang = null;
    target.ivTitleBackBlack = null;
    target.tvTitle = null;
    target.ivGuanzhu = null;
    target.ivEdit = null;
    target.iv_ning = null;
    target.iv_user_mingpai = null;
    target.iv_people_photo = null;
    target.tv_ning = null;
    target.rlSendGift = null;
    target.rlSendChat = null;
    target.refreshLayout = null;
    target.sKillRl = null;
    target.titlenum = null;

    // Each listener is removed before the reference is dropped, so the view no longer forwards
    // clicks to the activity. These fields are all non-null here, because the constructor set
    // every one of them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlTitleBlackView.setOnClickListener(null);
    rlTitleBlackView = null;
    tvAddFansView.setOnClickListener(null);
    tvAddFansView = null;
    rlShouhubangView.setOnClickListener(null);
    rlShouhubangView = null;
    rlLiwuqiangView.setOnClickListener(null);
    rlLiwuqiangView = null;
    ivTitleBackBlackView.setOnClickListener(null);
    ivTitleBackBlackView = null;
    ivGuanzhuView.setOnClickListener(null);
    ivGuanzhuView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    rlSendGiftView.setOnClickListener(null);
    rlSendGiftView = null;
    rlSendChatView.setOnClickListener(null);
    rlSendChatView = null;
  }
}
