/*
 * Wires the views of an `AddVideoBgActivity` layout into the activity's fields and connects click
 * handling. The constructor looks up each required view by id and casts it to the field's type.
 * Six of the views get a click listener that passes the clicked view to `target.onViewClicked`;
 * those six are also kept here. `unbind` may run only once: it nulls every bound field on the
 * activity, then detaches the six listeners through the kept references.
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

import com.ok100.okreader.R;

public class AddVideoBgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`; that null is what marks the bindings as already cleared.
   */
  private AddVideoBgActivity target;

  /**
   * The six view fields below exist only so `unbind` can remove their click listeners.
   */
  private View rlAddChatRoomSrcView;
  private View tvStartChatView;
  private View rlChooseBgBgView;
  private View ivChooseChatRoomBgView;
  private View ivChooseChatRoomCloseView;
  private View tvChooseChatRoomBgView;

  @UiThread
  public AddVideoBgActivity_ViewBinding(AddVideoBgActivity target) {
    // Looks the views up in the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVideoBgActivity_ViewBinding(final AddVideoBgActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails when the id is absent from `source`; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.rl_add_chat_room_src, "field 'rlAddChatRoomSrc' and method 'onViewClicked'");
    target.rlAddChatRoomSrc = Utils.castView(view, R.id.rl_add_chat_room_src, "field 'rlAddChatRoomSrc'", RelativeLayout.class);
    rlAddChatRoomSrcView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap reaches
    // `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six click targets share this one handler, which gets the clicked view and must tell
        // them apart itself.
        target.onViewClicked(clicked);
      }
    });
    // Views that have no click handler are found and cast in one step, and no reference is kept
    // for them here.
    target.tvChatRoomName = Utils.findRequiredViewAsType(source, R.id.tv_chat_room_name, "field 'tvChatRoomName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_chat, "field 'tvStartChat' and method 'onViewClicked'");
    target.tvStartChat = Utils.castView(view, R.id.tv_start_chat, "field 'tvStartChat'", TextView.class);
    tvStartChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.llSetRoomBg = Utils.findRequiredViewAsType(source, R.id.ll_set_room_bg, "field 'llSetRoomBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_bg_bg, "field 'rlChooseBgBg' and method 'onViewClicked'");
    target.rlChooseBgBg = Utils.castView(view, R.id.rl_choose_bg_bg, "field 'rlChooseBgBg'", RelativeLayout.class);
    rlChooseBgBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_chat_room_bg, "field 'ivChooseChatRoomBg' and method 'onViewClicked'");
    target.ivChooseChatRoomBg = Utils.castView(view, R.id.iv_choose_chat_room_bg, "field 'ivChooseChatRoomBg'", ImageView.class);
    ivChooseChatRoomBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_chat_room_close, "field 'ivChooseChatRoomClose' and method 'onViewClicked'");
    target.ivChooseChatRoomClose = Utils.castView(view, R.id.iv_choose_chat_room_close, "field 'ivChooseChatRoomClose'", ImageView.class);
    ivChooseChatRoomCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlAllBg = Utils.findRequiredViewAsType(source, R.id.rl_all_bg, "field 'rlAllBg'", RelativeLayout.class);
    // The cast type comes from the field declaration; a layout view of another type makes the cast
    // fail during binding.
    target.relativalayoutLebal = Utils.findRequiredViewAsType(source, R.id.relativalayout_lebal, "field 'relativalayoutLebal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_chat_room_bg, "field 'tvChooseChatRoomBg' and method 'onViewClicked'");
    target.tvChooseChatRoomBg = Utils.castView(view, R.id.tv_choose_chat_room_bg, "field 'tvChooseChatRoomBg'", TextView.class);
    tvChooseChatRoomBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etChatRoomNoticeTitle = Utils.findRequiredViewAsType(source, R.id.et_chat_room_notice_title, "field 'etChatRoomNoticeTitle'", EditText.class);
    target.etChatRoomNoticeContent = Utils.findRequiredViewAsType(source, R.id.et_chat_room_notice_content, "field 'etChatRoomNoticeContent'", EditText.class);
    target.recycleviewPlayname = Utils.findRequiredViewAsType(source, R.id.recycleview_playname, "field 'recycleviewPlayname'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVideoBgActivity target = this.target;
    // A second `unbind` fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the activity is no longer held even if a later step throws.
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout that is being torn
    // down.
    target.rlAddChatRoomSrc = null;
    target.tvChatRoomName = null;
    target.tvStartChat = null;
    target.imageview = null;
    target.recycleview = null;
    target.llSetRoomBg = null;
    target.rlChooseBgBg = null;
    target.ivChooseChatRoomBg = null;
    target.ivChooseChatRoomClose = null;
    target.rlAllBg = null;
    target.relativalayoutLebal = null;
    target.tvChooseChatRoomBg = null;
    target.etChatRoomNoticeTitle = null;
    target.etChatRoomNoticeContent = null;
    target.recycleviewPlayname = null;

    // Removing each listener drops the anonymous listener's hold on the activity, since each
    // listener captured `target`.
    rlAddChatRoomSrcView.setOnClickListener(null);
    rlAddChatRoomSrcView = null;
    tvStartChatView.setOnClickListener(null);
    tvStartChatView = null;
    rlChooseBgBgView.setOnClickListener(null);
    rlChooseBgBgView = null;
    ivChooseChatRoomBgView.setOnClickListener(null);
    ivChooseChatRoomBgView = null;
    ivChooseChatRoomCloseView.setOnClickListener(null);
    ivChooseChatRoomCloseView = null;
    tvChooseChatRoomBgView.setOnClickListener(null);
    tvChooseChatRoomBgView = null;
  }
}
