/*
 * Looks up each view of CheduiChatroomActivity's layout by resource id, stores it in the
 * activity's matching field, and attaches click handlers to a subset of those views. Every click
 * handler forwards the clicked view to the activity's single onClick method. The constructor must
 * run on the UI thread after the activity's layout exists, because every lookup is required and
 * fails if an id is not found. unbind later reverses the work by nulling the activity's view
 * fields, detaching every listener it added, and dropping its own references. The target field
 * links the two phases.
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
import com.ok100.okreader.view.GifImageView;

/**
 * One instance serves one binding pass: unbind clears target, so an instance cannot be reused or
 * unbound a second time.
 */
public class CheduiChatroomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads it to find the fields to clear, and a
   * null value marks the bindings as already released.
   */
  private CheduiChatroomActivity target;

  /**
   * Each View field of this form keeps a view that received a click listener, so unbind can reach
   * that view again and remove the listener. The numeric suffix is only part of the field name and
   * has no meaning in this class.
   */
  private View view2131231337;

  private View view2131231333;

  private View view2131231332;

  private View view2131232612;

  private View view2131231620;

  private View view2131232425;

  private View view2131231405;

  private View view2131231400;

  private View view2131232059;

  private View view2131231664;

  private View view2131231667;

  private View view2131231484;

  private View view2131231485;

  private View view2131232598;

  private View view2131232065;

  private View view2131231386;

  private View view2131231385;

  private View view2131231387;

  private View view2131231442;

  private View view2131232002;

  private View view2131231443;

  /**
   * Binds against the window's decor view, so the search covers the whole activity layout. Calling
   * this before the content view is set makes the first required lookup fail.
   */
  @UiThread
  public CheduiChatroomActivity_ViewBinding(CheduiChatroomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final because each anonymous click
   * listener below captures it and calls onClick on it.
   */
  @UiThread
  public CheduiChatroomActivity_ViewBinding(final CheduiChatroomActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it is assigned, cast into the target field, stored in a
    // class field, and given a listener before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent under source. The description string names the
    // field and method, so the error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_choose_chat_room_close, "field 'ivChooseChatRoomClose' and method 'onClick'");
    // castView checks the found view against ImageView and throws with the field name if the
    // layout holds a different type. A bad layout therefore fails here rather than later in the
    // activity.
    target.ivChooseChatRoomClose = Utils.castView(view, R.id.iv_choose_chat_room_close, "field 'ivChooseChatRoomClose'", ImageView.class);
    // Kept for unbind. Without it the listener could only be removed through
    // target.ivChooseChatRoomClose, which unbind has already set to null.
    view2131231337 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled and re-enabled on the main thread. A quick double tap therefore reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and type
    // check in one step. No class field keeps them, and unbind only nulls the target field.
    target.tvZhuboNameUp = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_name_up, "field 'tvZhuboNameUp'", TextView.class);
    target.ivHomecateLogo = Utils.findRequiredViewAsType(source, R.id.iv_homecate_logo, "field 'ivHomecateLogo'", ImageView.class);
    target.tvHomeId = Utils.findRequiredViewAsType(source, R.id.tv_home_id, "field 'tvHomeId'", TextView.class);
    target.tvChannelNumber = Utils.findRequiredViewAsType(source, R.id.tv_channel_number, "field 'tvChannelNumber'", TextView.class);
    target.linearlayout1 = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearlayout1'", LinearLayout.class);
    target.ivAddZhubo = Utils.findRequiredViewAsType(source, R.id.iv_add_zhubo, "field 'ivAddZhubo'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // Same pattern as the close icon. Because every clickable view routes to the one onClick, the
    // view passed in is the only thing that tells the sources apart.
    view = Utils.findRequiredView(source, R.id.iv_chat_room_user_list, "field 'ivChatRoomUserList' and method 'onClick'");
    target.ivChatRoomUserList = Utils.castView(view, R.id.iv_chat_room_user_list, "field 'ivChatRoomUserList'", ImageView.class);
    view2131231333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_room_notice, "field 'ivChatRoomNotice' and method 'onClick'");
    target.ivChatRoomNotice = Utils.castView(view, R.id.iv_chat_room_notice, "field 'ivChatRoomNotice'", ImageView.class);
    view2131231332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'ivPeople'", ImageView.class);
    target.relativalayout = Utils.findRequiredViewAsType(source, R.id.relativalayout, "field 'relativalayout'", RelativeLayout.class);
    // Both recycler views are bound as plain fields here. Adapters and layout managers are not set
    // in this class.
    target.recyclerViewMaiwei = Utils.findRequiredViewAsType(source, R.id.recyclerView_maiwei, "field 'recyclerViewMaiwei'", RecyclerView.class);
    target.relativalayout1 = Utils.findRequiredViewAsType(source, R.id.relativalayout1, "field 'relativalayout1'", RelativeLayout.class);
    target.tvAduJoin = Utils.findRequiredViewAsType(source, R.id.tv_adu_join, "field 'tvAduJoin'", TextView.class);
    target.ivShowLiwuHead = Utils.findRequiredViewAsType(source, R.id.iv_show_liwu_head, "field 'ivShowLiwuHead'", ImageView.class);
    target.tvShowLiwuName = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_name, "field 'tvShowLiwuName'", TextView.class);
    target.tvShowLiwuContent = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_content, "field 'tvShowLiwuContent'", TextView.class);
    target.ivShowLiwuIcon = Utils.findRequiredViewAsType(source, R.id.iv_show_liwu_icon, "field 'ivShowLiwuIcon'", ImageView.class);
    target.tvShowLiwuNumber = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_number, "field 'tvShowLiwuNumber'", TextView.class);
    target.rlShowLiwuContent = Utils.findRequiredViewAsType(source, R.id.rl_show_liwu_content, "field 'rlShowLiwuContent'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    // The description uses the underscore field name, so lookup errors show tv_send_input exactly
    // as the field is spelled.
    view = Utils.findRequiredView(source, R.id.tv_send_input, "field 'tv_send_input' and method 'onClick'");
    target.tv_send_input = Utils.castView(view, R.id.tv_send_input, "field 'tv_send_input'", TextView.class);
    view2131232612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The input container is clickable in addition to its children. Touches not consumed by a
    // clickable child, such as the send text, fall through to this LinearLayout's handler.
    view = Utils.findRequiredView(source, R.id.ll_edittext_input, "field 'llEdittextInput' and method 'onClick'");
    target.llEdittextInput = Utils.castView(view, R.id.ll_edittext_input, "field 'llEdittextInput'", LinearLayout.class);
    view2131231620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivZhuboUpHead = Utils.findRequiredViewAsType(source, R.id.iv_zhubo_up_head, "field 'ivZhuboUpHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onClick'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    view2131232425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_maikefeng, "field 'ivMaikefeng' and method 'onClick'");
    target.ivMaikefeng = Utils.castView(view, R.id.iv_maikefeng, "field 'ivMaikefeng'", ImageView.class);
    view2131231405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_liwu, "field 'ivLiwu' and method 'onClick'");
    target.ivLiwu = Utils.castView(view, R.id.iv_liwu, "field 'ivLiwu'", ImageView.class);
    view2131231400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    // A click handler on this RelativeLayout receives taps that land on it outside any child that
    // consumes the click itself.
    view = Utils.findRequiredView(source, R.id.rl_all_bg, "field 'rlAllBg' and method 'onClick'");
    target.rlAllBg = Utils.castView(view, R.id.rl_all_bg, "field 'rlAllBg'", RelativeLayout.class);
    view2131232059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The two chat room action containers are registered separately, so onClick is reached with a
    // different view for each.
    view = Utils.findRequiredView(source, R.id.ll_play_chatroom_jiesan, "field 'llPlayChatroomJiesan' and method 'onClick'");
    target.llPlayChatroomJiesan = Utils.castView(view, R.id.ll_play_chatroom_jiesan, "field 'llPlayChatroomJiesan'", LinearLayout.class);
    view2131231664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_play_chatroom_likai, "field 'llPlayChatroomLikai' and method 'onClick'");
    target.llPlayChatroomLikai = Utils.castView(view, R.id.ll_play_chatroom_likai, "field 'llPlayChatroomLikai'", LinearLayout.class);
    view2131231667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yinliang, "field 'ivYinliang' and method 'onClick'");
    target.ivYinliang = Utils.castView(view, R.id.iv_yinliang, "field 'ivYinliang'", ImageView.class);
    view2131231484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_youxi, "field 'ivYouxi' and method 'onClick'");
    target.ivYouxi = Utils.castView(view, R.id.iv_youxi, "field 'ivYouxi'", ImageView.class);
    view2131231485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPeoplePhoto = Utils.findRequiredViewAsType(source, R.id.iv_people_photo, "field 'ivPeoplePhoto'", ImageView.class);
    // Clickable text view, bound with the same find, cast, store and listen steps as the image
    // views.
    view = Utils.findRequiredView(source, R.id.tv_receive_new_message, "field 'tv_receive_new_message' and method 'onClick'");
    target.tv_receive_new_message = Utils.castView(view, R.id.tv_receive_new_message, "field 'tv_receive_new_message'", TextView.class);
    view2131232598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_biaoqing, "field 'rl_biaoqing' and method 'onClick'");
    target.rl_biaoqing = Utils.castView(view, R.id.rl_biaoqing, "field 'rl_biaoqing'", RelativeLayout.class);
    view2131232065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_biaoqing1, "field 'iv_image_biaoqing1' and method 'onClick'");
    target.iv_image_biaoqing1 = Utils.castView(view, R.id.iv_image_biaoqing1, "field 'iv_image_biaoqing1'", ImageView.class);
    view2131231386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager is only stored. Page content and page-change handling are not configured in this
    // class.
    target.viewpager_biaoqing = Utils.findRequiredViewAsType(source, R.id.viewpager_biaoqing, "field 'viewpager_biaoqing'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_image_biaoqing, "field 'iv_image_biaoqing' and method 'onClick'");
    target.iv_image_biaoqing = Utils.castView(view, R.id.iv_image_biaoqing, "field 'iv_image_biaoqing'", ImageView.class);
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_shoucang, "field 'iv_image_shoucang' and method 'onClick'");
    target.iv_image_shoucang = Utils.castView(view, R.id.iv_image_shoucang, "field 'iv_image_shoucang'", ImageView.class);
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name differs from the layout id here (h_gif1 against gif1). The description
    // carries the field name, so an error reports the field rather than the id.
    target.h_gif1 = Utils.findRequiredViewAsType(source, R.id.gif1, "field 'h_gif1'", GifImageView.class);
    target.h_img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'h_img1'", ImageView.class);
    // These last three views are bound only for clicks: no target field receives them, so the
    // description names only the method. The class field is the sole reference that lets unbind
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_send_message_biaoqing, "method 'onClick'");
    view2131231442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativalayout_zhubo, "method 'onClick'");
    view2131232002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_message_image, "method 'onClick'");
    view2131231443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once. Subclasses overriding it must call through, as the annotation
   * requires, or the listeners below stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheduiChatroomActivity target = this.target;
    // A repeated call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the instance is marked released even though the rest of
    // the method only nulls references.
    this.target = null;

    // Nulling the activity's fields means later access to these views in the activity yields null
    // instead of touching views from a released layout.
    target.ivChooseChatRoomClose = null;
    target.tvZhuboNameUp = null;
    target.ivHomecateLogo = null;
    target.tvHomeId = null;
    target.tvChannelNumber = null;
    target.linearlayout1 = null;
    target.ivAddZhubo = null;
    target.tvStartTime = null;
    target.ivChatRoomUserList = null;
    target.ivChatRoomNotice = null;
    target.rlTitle = null;
    target.lottieAnimationView = null;
    target.ivPeople = null;
    target.relativalayout = null;
    target.recyclerViewMaiwei = null;
    target.relativalayout1 = null;
    target.tvAduJoin = null;
    target.ivShowLiwuHead = null;
    target.tvShowLiwuName = null;
    target.tvShowLiwuContent = null;
    target.ivShowLiwuIcon = null;
    target.tvShowLiwuNumber = null;
    target.rlShowLiwuContent = null;
    target.recycleview = null;
    target.edittext = null;
    target.tv_send_input = null;
    target.llEdittextInput = null;
    target.ivZhuboUpHead = null;
    target.tvChat = null;
    target.ivMaikefeng = null;
    target.ivLiwu = null;
    target.rlBottomView = null;
    target.rlAllBg = null;
    target.tvName = null;
    target.llPlayChatroomJiesan = null;
    target.llPlayChatroomLikai = null;
    target.ivYinliang = null;
    target.ivYouxi = null;
    target.ivPeoplePhoto = null;
    target.tv_receive_new_message = null;
    target.rl_biaoqing = null;
    target.iv_image_biaoqing1 = null;
    target.viewpager_biaoqing = null;
    target.iv_image_biaoqing = null;
    target.iv_image_shoucang = null;
    target.h_gif1 = null;
    target.h_img1 = null;

    // Each listener captures target, so detaching it ends the path from a view back to the
    // activity. findRequiredView never returns null, so these fields are non-null here and need no
    // null checks.
    view2131231337.setOnClickListener(null);
    view2131231337 = null;
    view2131231333.setOnClickListener(null);
    view2131231333 = null;
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131232612.setOnClickListener(null);
    view2131232612 = null;
    view2131231620.setOnClickListener(null);
    view2131231620 = null;
    view2131232425.setOnClickListener(null);
    view2131232425 = null;
    view2131231405.setOnClickListener(null);
    view2131231405 = null;
    view2131231400.setOnClickListener(null);
    view2131231400 = null;
    // Detaching the listener on the full-background layout stops stray taps from reaching onClick
    // after unbind.
    view2131232059.setOnClickListener(null);
    view2131232059 = null;
    view2131231664.setOnClickListener(null);
    view2131231664 = null;
    view2131231667.setOnClickListener(null);
    view2131231667 = null;
    view2131231484.setOnClickListener(null);
    view2131231484 = null;
    view2131231485.setOnClickListener(null);
    view2131231485 = null;
    view2131232598.setOnClickListener(null);
    view2131232598 = null;
    view2131232065.setOnClickListener(null);
    view2131232065 = null;
    view2131231386.setOnClickListener(null);
    view2131231386 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
    // For the three click-only views this is the only cleanup, since no activity field was ever
    // assigned for them.
    view2131231442.setOnClickListener(null);
    view2131231442 = null;
    view2131232002.setOnClickListener(null);
    view2131232002 = null;
    // Last stored view. After this the instance holds no view or activity reference.
    view2131231443.setOnClickListener(null);
    view2131231443 = null;
  }
}
