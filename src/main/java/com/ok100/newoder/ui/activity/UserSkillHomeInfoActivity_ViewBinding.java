/*
 * Connects a UserSkillHomeInfoActivity to the views of its layout and wires six clickable views to
 * its onClick method, using Butter Knife helpers. The constructor looks up each view by resource
 * id in the given root, casts it to the type the activity field declares and stores it in that
 * field. Clickable views are also kept in this object's own fields. unbind reverses this: it
 * clears the activity's view fields and removes each stored listener, and it may be called only
 * once per binding. Binding must therefore happen after the layout is in place and before the
 * activity reads its view fields.
 */
package com.ok100.newoder.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ok100.okreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserSkillHomeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private UserSkillHomeInfoActivity target;

  /**
   * Clickable views are held here as well as in the activity so that unbind can remove their
   * listeners; unknownClick and ivTitleBackBlackClick have no matching activity field at all.
   */
  private View rlTitleBlackClick;

  private View unknownClick;

  private View ivTitleBackBlackClick;

  private View rlSendGiftClick;

  private View rlSendChatClick;

  private View rlVoiceClick;

  @UiThread
  public UserSkillHomeInfoActivity_ViewBinding(UserSkillHomeInfoActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the window can be
    // found, not only those under the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSkillHomeInfoActivity_ViewBinding(final UserSkillHomeInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class; the quoted text only names the field in that error message.
    target.ivUserBg = Utils.findRequiredViewAsType(source, R.id.iv_user_bg, "field 'ivUserBg'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvXiongmao = Utils.findRequiredViewAsType(source, R.id.tv_xiongmao, "field 'tvXiongmao'", TextView.class);
    target.tvXiongmaoNumberSuper = Utils.findRequiredViewAsType(source, R.id.tv_xiongmao_number_super, "field 'tvXiongmaoNumberSuper'", TextView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
    // For clickable views the lookup and the cast are split so the same raw view can be stored,
    // cast into the activity field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_title_black, "field 'rl_title_black' and method 'onClick'");
    target.rl_title_black = Utils.castView(view, R.id.rl_title_black, "field 'rl_title_black'", RelativeLayout.class);
    rlTitleBlackClick = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps do not run onClick twice; every listener here forwards to the same
    // target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this anonymous class, so each
        // listener keeps the activity reachable until unbind removes it.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_ning = Utils.findRequiredViewAsType(source, R.id.iv_nimg, "field 'iv_ning'", ImageView.class);
    target.iv_user_mingpai = Utils.findRequiredViewAsType(source, R.id.iv_user_mingpai, "field 'iv_user_mingpai'", ImageView.class);
    target.iv_people_photo = Utils.findRequiredViewAsType(source, R.id.iv_people_photo, "field 'iv_people_photo'", ImageView.class);
    target.tv_ning = Utils.findRequiredViewAsType(source, R.id.tv_nimg, "field 'tv_ning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_oder, "field 'rlSendGift' and method 'onClick'");
    target.rlSendGift = Utils.castView(view, R.id.rl_pay_oder, "field 'rlSendGift'", RelativeLayout.class);
    rlSendGiftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_chat, "field 'rlSendChat' and method 'onClick'");
    target.rlSendChat = Utils.castView(view, R.id.rl_send_chat, "field 'rlSendChat'", RelativeLayout.class);
    rlSendChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_invitation, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.game_title = Utils.findRequiredViewAsType(source, R.id.game_title, "field 'game_title'", TextView.class);
    target.game_level = Utils.findRequiredViewAsType(source, R.id.game_level, "field 'game_level'", TextView.class);
    target.game_num = Utils.findRequiredViewAsType(source, R.id.game_num, "field 'game_num'", TextView.class);
    target.game_price = Utils.findRequiredViewAsType(source, R.id.game_price, "field 'game_price'", TextView.class);
    target.game_unit = Utils.findRequiredViewAsType(source, R.id.game_unit, "field 'game_unit'", TextView.class);
    target.game_dec = Utils.findRequiredViewAsType(source, R.id.game_dec, "field 'game_dec'", TextView.class);
    target.tv_pay_bt = Utils.findRequiredViewAsType(source, R.id.tv_pay_bt, "field 'tv_pay_bt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rl_voice' and method 'onClick'");
    target.rl_voice = Utils.castView(view, R.id.rl_voice, "field 'rl_voice'", RelativeLayout.class);
    rlVoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.tv_evaluate_percent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_percent, "field 'tv_evaluate_percent'", TextView.class);
    target.tv_evaluate_num = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tv_evaluate_num'", TextView.class);
    target.tv_oder_num = Utils.findRequiredViewAsType(source, R.id.tv_oder_num, "field 'tv_oder_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    // iv_back is only given a listener and is stored in no activity field, so it is reachable
    // later only through unknownClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unknownClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back_black, "method 'onClick'");
    ivTitleBackBlackClick = view;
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
    // Copied to a local before this.target is cleared, so the nulling below still reaches the
    // activity.
    UserSkillHomeInfoActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, each of these activity fields reads null, so activity code running after unbind
    // must not use them.
    target.ivUserBg = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvXiongmao = null;
    target.tvXiongmaoNumberSuper = null;
    target.appbarlayout = null;
    target.ivSex = null;
    target.ivUserLevel = null;
    target.rl_title_black = null;
    target.tvTitle = null;
    target.iv_ning = null;
    target.iv_user_mingpai = null;
    target.iv_people_photo = null;
    target.tv_ning = null;
    target.rlSendGift = null;
    target.rlSendChat = null;
    target.refreshLayout = null;
    target.game_title = null;
    target.game_level = null;
    target.game_num = null;
    target.game_price = null;
    target.game_unit = null;
    target.game_dec = null;
    target.tv_pay_bt = null;
    target.rl_voice = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.tv_evaluate_percent = null;
    target.tv_evaluate_num = null;
    target.tv_oder_num = null;
    target.tv_time = null;
    target.iv_start = null;

    // Removing each listener cuts the link from the view to the activity captured in the anonymous
    // class; the view fields here are then cleared too, so this block must run after the
    // constructor set them.
    rlTitleBlackClick.setOnClickListener(null);
    rlTitleBlackClick = null;
    rlSendGiftClick.setOnClickListener(null);
    rlSendGiftClick = null;
    rlSendChatClick.setOnClickListener(null);
    rlSendChatClick = null;
    rlVoiceClick.setOnClickListener(null);
    rlVoiceClick = null;
    unknownClick.setOnClickListener(null);
    unknownClick = null;
    ivTitleBackBlackClick.setOnClickListener(null);
    ivTitleBackBlackClick = null;
  }
}
