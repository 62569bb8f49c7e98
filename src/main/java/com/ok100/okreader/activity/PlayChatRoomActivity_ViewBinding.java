/*
 * Connects the chat-room activity's layout to its fields and its one click handler, and later
 * undoes that connection. The constructor looks up each view by resource id under a root view,
 * casts it, and stores it on the activity. Views that react to taps get a debouncing listener that
 * forwards to the activity's onClick and are also kept in this object's own fields. unbind()
 * reverses the work: it nulls the activity's view fields, detaches every listener this object
 * attached, and refuses a second call. Binding must happen once the layout is in place, and unbind
 * must come before the activity releases its views.
 */
package com.ok100.okreader.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import com.ok100.okreader.R;
import com.youth.banner.Banner;

/**
 * Implements the library's Unbinder contract, so the returned object is what the activity holds to
 * clear its bindings later. It keeps two kinds of state: the bound activity and every view it put
 * a click listener on. Only those listener-holding views are kept here, because unbind needs them
 * to call setOnClickListener(null), including for views the activity never stores.
 */
public class PlayChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(); a null here means the bindings are
   * gone. The anonymous listeners do not read this field, because they capture the constructor's
   * final parameter instead.
   */
  private PlayChatRoomActivity target;

  /**
   * Each field ending in View is kept only so unbind() can detach the listener attached in the
   * constructor. The first group also appears as a typed field on the activity, while the later
   * ones from ivSendMessageBiaoqingView on exist only here.
   */
  private View clKtView;

  private View imageview1View;

  private View imageview2View;

  private View imageview3View;

  private View imageview7View;

  private View imageview6View;

  private View ivChooseChatRoomCloseView;

  private View tvApplyMicNumberView;

  private View tvChannelNumberView;

  private View ivChatRoomUserListView;

  private View ivChatRoomNoticeView;

  private View tvSendInputView;

  private View llEdittextInputView;

  private View rlAllBgView;

  private View ivCheduiUpView;

  private View llPlayChatroomCreateView;

  private View llPlayChatroomJoinView;

  private View llPlayChatroomStartView;

  private View llPlayChatroomJiesanView;

  private View llPlayChatroomLieduiView;

  private View llPlayChatroomLikaiView;

  private View ivShouchongImageView;

  private View ivJingyinView;

  private View ivShangmaiAuView;

  private View ivBimaiAuView;

  private View ivBimaiBroadView;

  private View ivImageBiaoqingView;

  private View ivImageBiaoqing1View;

  private View ivImageShoucangView;

  private View tvReceiveNewMessageView;

  private View giveNumView;

  private View dbgView;

  private View guardNumView;

  /**
   * Has no matching activity field, since the lookup below uses the description "method 'onClick'"
   * alone. Clearing its listener in unbind() is therefore the only cleanup this view gets.
   */
  private View ivSendMessageBiaoqingView;

  private View ivSendMessageImageView;

  private View ivMusicView;

  private View roomSetView;

  private View tvSixinBrocastView;

  private View ivLiwuBrocastView;

  private View tvSixinAuView;

  private View ivShouchongCloseView;

  private View icHeaderView;

  private View imageviewVideoView;

  private View tvChatView;

  private View ivMaikefengView;

  private View ivLiwuView;

  /**
   * Convenience entry for binding an activity to its own window. It passes the window's decor view
   * as the search root, so every id looked up below must already be inside the content set on that
   * window.
   */
  @UiThread
  public PlayChatRoomActivity_ViewBinding(PlayChatRoomActivity target) {
    // Binding before the layout is set leaves the required ids missing from the decor view, and
    // the first required lookup then throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, which lets a caller search a subtree instead of the whole window.
   * Runs on the main thread, as the annotation marks, because it touches views and attaches
   * listeners. If any lookup throws partway through, the fields and listeners already set on the
   * activity stay set and no Unbinder is returned, so nothing can undo them through this object.
   */
  @UiThread
  public PlayChatRoomActivity_ViewBinding(final PlayChatRoomActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup. Each block first finds the untyped view, then casts it
    // for the field, then keeps the same object for unbinding.
    View view;
    // Finds the view by id and casts it in one step. The quoted description is text for the
    // exception the library raises when the id is absent or the view is of another type; it is not
    // a lookup key.
    target.num_kt = Utils.findRequiredViewAsType(source, R.id.num_kt, "field 'num_kt'", TextView.class);
    target.kt_count = Utils.findRequiredViewAsType(source, R.id.kt_count, "field 'kt_count'", TextView.class);
    target.iv_kt = Utils.findRequiredViewAsType(source, R.id.iv_kt, "field 'iv_kt'", ImageView.class);
    // The description names both the field and the handler, so a failure message tells which
    // binding needed this id. The untyped view is kept in the local variable because both the cast
    // and the listener use it.
    view = Utils.findRequiredView(source, R.id.cl_kt, "field 'cl_kt' and method 'onClick'");
    // Casting separately from the lookup means a type mismatch is reported against this field's
    // description. The FrameLayout class passed here must match the layout's view or a superclass
    // of it.
    target.cl_kt = Utils.castView(view, R.id.cl_kt, "field 'cl_kt'", FrameLayout.class);
    // Stored before the listener is attached so unbind() can reach the exact view that holds the
    // listener.
    clKtView = view;
    // The library's debouncing listener drops a tap that arrives while its shared enabled flag is
    // still off from an earlier tap. The flag is switched back on by a runnable posted to the main
    // thread, so two quick taps, even on two different views, reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding ends in the same activity method. That method gets
        // the tapped view, which is the only way it can tell one button from another.
        target.onClick(p0);
      }
    });
    // Same lookup, cast, keep and listen steps as the block above, repeated for each clickable
    // view below.
    view = Utils.findRequiredView(source, R.id.imageview1, "field 'imageview1' and method 'onClick'");
    target.imageview1 = Utils.castView(view, R.id.imageview1, "field 'imageview1'", ImageView.class);
    imageview1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview2, "field 'imageview2' and method 'onClick'");
    target.imageview2 = Utils.castView(view, R.id.imageview2, "field 'imageview2'", ImageView.class);
    imageview2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview3, "field 'imageview3' and method 'onClick'");
    target.imageview3 = Utils.castView(view, R.id.imageview3, "field 'imageview3'", ImageView.class);
    imageview3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups like this one attach no listener, so the view is stored only on the activity
    // and needs nothing in unbind() beyond nulling that field.
    target.ivLianmaiNumber = Utils.findRequiredViewAsType(source, R.id.iv_lianmai_number, "field 'ivLianmaiNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageview7, "field 'imageview7' and method 'onClick'");
    target.imageview7 = Utils.castView(view, R.id.imageview7, "field 'imageview7'", ImageView.class);
    imageview7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imageview4 and imageview5 are bound for display only; taps on them are not routed to onClick
    // by this binding.
    target.imageview4 = Utils.findRequiredViewAsType(source, R.id.imageview4, "field 'imageview4'", ImageView.class);
    target.imageview5 = Utils.findRequiredViewAsType(source, R.id.imageview5, "field 'imageview5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageview6, "field 'imageview6' and method 'onClick'");
    target.imageview6 = Utils.castView(view, R.id.imageview6, "field 'imageview6'", ImageView.class);
    imageview6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomEdit = Utils.findRequiredViewAsType(source, R.id.ll_bottom_edit, "field 'llBottomEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_chat_room_close, "field 'ivChooseChatRoomClose' and method 'onClick'");
    target.ivChooseChatRoomClose = Utils.castView(view, R.id.iv_choose_chat_room_close, "field 'ivChooseChatRoomClose'", ImageView.class);
    ivChooseChatRoomCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhuboNameUp = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_name_up, "field 'tvZhuboNameUp'", TextView.class);
    target.ivHomecateLogo = Utils.findRequiredViewAsType(source, R.id.iv_homecate_logo, "field 'ivHomecateLogo'", ImageView.class);
    target.tvHomeId = Utils.findRequiredViewAsType(source, R.id.tv_home_id, "field 'tvHomeId'", TextView.class);
    // Description and field name keep the snake_case spelling used by the activity's field, while
    // the kept view uses the camel-case name tvApplyMicNumberView.
    view = Utils.findRequiredView(source, R.id.tv_apply_mic_number, "field 'tv_apply_mic_number' and method 'onClick'");
    target.tv_apply_mic_number = Utils.castView(view, R.id.tv_apply_mic_number, "field 'tv_apply_mic_number'", TextView.class);
    tvApplyMicNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel_number, "field 'tvChannelNumber' and method 'onClick'");
    target.tvChannelNumber = Utils.castView(view, R.id.tv_channel_number, "field 'tvChannelNumber'", TextView.class);
    tvChannelNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearlayout1 = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearlayout1'", LinearLayout.class);
    target.ivAddZhubo = Utils.findRequiredViewAsType(source, R.id.iv_add_zhubo, "field 'ivAddZhubo'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_room_user_list, "field 'ivChatRoomUserList' and method 'onClick'");
    target.ivChatRoomUserList = Utils.castView(view, R.id.iv_chat_room_user_list, "field 'ivChatRoomUserList'", ImageView.class);
    ivChatRoomUserListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_room_notice, "field 'ivChatRoomNotice' and method 'onClick'");
    // Bound as a TextView, so whatever view carries this id in the layout has to be a TextView or
    // a subclass, or castView throws.
    target.ivChatRoomNotice = Utils.castView(view, R.id.iv_chat_room_notice, "field 'ivChatRoomNotice'", TextView.class);
    ivChatRoomNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The three RecyclerViews are only found and stored here; adapters and layout managers are
    // left to the activity.
    target.recyclerViewMaiwei = Utils.findRequiredViewAsType(source, R.id.recyclerView_maiwei, "field 'recyclerViewMaiwei'", RecyclerView.class);
    target.recyclerViewZudui = Utils.findRequiredViewAsType(source, R.id.recyclerView_zudui, "field 'recyclerViewZudui'", RecyclerView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tvPlayChatroomCreate = Utils.findRequiredViewAsType(source, R.id.tv_play_chatroom_create, "field 'tvPlayChatroomCreate'", TextView.class);
    // The text input is stored as EditText so the activity can read its content. Sending is
    // triggered by tapping tv_send_input, which goes through the shared onClick.
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_input, "field 'tv_send_input' and method 'onClick'");
    target.tv_send_input = Utils.castView(view, R.id.tv_send_input, "field 'tv_send_input'", TextView.class);
    tvSendInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edittext_input, "field 'llEdittextInput' and method 'onClick'");
    target.llEdittextInput = Utils.castView(view, R.id.ll_edittext_input, "field 'llEdittextInput'", LinearLayout.class);
    llEdittextInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This run of lookups fills the fields for one display block: a head image, a name, three
    // title lines, four content lines, an icon and a number, all inside rlShowLiwuContent. None of
    // them gets a listener.
    target.ivShowLiwuHead = Utils.findRequiredViewAsType(source, R.id.iv_show_liwu_head, "field 'ivShowLiwuHead'", ImageView.class);
    target.tvShowLiwuName = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_name, "field 'tvShowLiwuName'", TextView.class);
    target.tv_show_liwu_title1 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_title1, "field 'tv_show_liwu_title1'", TextView.class);
    target.tv_show_liwu_title2 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_title2, "field 'tv_show_liwu_title2'", TextView.class);
    target.tv_show_liwu_title3 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_title3, "field 'tv_show_liwu_title3'", TextView.class);
    target.tv_show_liwu_content1 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_content1, "field 'tv_show_liwu_content1'", TextView.class);
    target.tv_show_liwu_content2 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_content2, "field 'tv_show_liwu_content2'", TextView.class);
    target.tv_show_liwu_content3 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_content3, "field 'tv_show_liwu_content3'", TextView.class);
    target.tv_show_liwu_content4 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_content4, "field 'tv_show_liwu_content4'", TextView.class);
    target.ivShowLiwuIcon = Utils.findRequiredViewAsType(source, R.id.iv_show_liwu_icon, "field 'ivShowLiwuIcon'", ImageView.class);
    target.tvShowLiwuNumber = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_number, "field 'tvShowLiwuNumber'", TextView.class);
    target.rlShowLiwuContent = Utils.findRequiredViewAsType(source, R.id.rl_show_liwu_content, "field 'rlShowLiwuContent'", RelativeLayout.class);
    // A whole RelativeLayout is made clickable here, so taps on its area that no child consumes
    // reach onClick with this container as the view.
    view = Utils.findRequiredView(source, R.id.rl_all_bg, "field 'rlAllBg' and method 'onClick'");
    target.rlAllBg = Utils.castView(view, R.id.rl_all_bg, "field 'rlAllBg'", RelativeLayout.class);
    rlAllBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAduJoin = Utils.findRequiredViewAsType(source, R.id.tv_adu_join, "field 'tvAduJoin'", TextView.class);
    target.recycleviewChedui = Utils.findRequiredViewAsType(source, R.id.recycleview_chedui, "field 'recycleviewChedui'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_chedui_up, "field 'ivCheduiUp' and method 'onClick'");
    target.ivCheduiUp = Utils.castView(view, R.id.iv_chedui_up, "field 'ivCheduiUp'", ImageView.class);
    ivCheduiUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCheduiList = Utils.findRequiredViewAsType(source, R.id.ll_chedui_list, "field 'llCheduiList'", LinearLayout.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    // Six LinearLayouts in a row all forward to the same onClick. The handler must tell create,
    // join, start, jiesan, liedui and likai apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_play_chatroom_create, "field 'llPlayChatroomCreate' and method 'onClick'");
    target.llPlayChatroomCreate = Utils.castView(view, R.id.ll_play_chatroom_create, "field 'llPlayChatroomCreate'", LinearLayout.class);
    llPlayChatroomCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_play_chatroom_join, "field 'llPlayChatroomJoin' and method 'onClick'");
    target.llPlayChatroomJoin = Utils.castView(view, R.id.ll_play_chatroom_join, "field 'llPlayChatroomJoin'", LinearLayout.class);
    llPlayChatroomJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_play_chatroom_start, "field 'llPlayChatroomStart' and method 'onClick'");
    target.llPlayChatroomStart = Utils.castView(view, R.id.ll_play_chatroom_start, "field 'llPlayChatroomStart'", LinearLayout.class);
    llPlayChatroomStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_play_chatroom_jiesan, "field 'llPlayChatroomJiesan' and method 'onClick'");
    target.llPlayChatroomJiesan = Utils.castView(view, R.id.ll_play_chatroom_jiesan, "field 'llPlayChatroomJiesan'", LinearLayout.class);
    llPlayChatroomJiesanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_play_chatroom_liedui, "field 'llPlayChatroomLiedui' and method 'onClick'");
    target.llPlayChatroomLiedui = Utils.castView(view, R.id.ll_play_chatroom_liedui, "field 'llPlayChatroomLiedui'", LinearLayout.class);
    llPlayChatroomLieduiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_play_chatroom_likai, "field 'llPlayChatroomLikai' and method 'onClick'");
    target.llPlayChatroomLikai = Utils.castView(view, R.id.ll_play_chatroom_likai, "field 'llPlayChatroomLikai'", LinearLayout.class);
    llPlayChatroomLikaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivZhuboUpHead = Utils.findRequiredViewAsType(source, R.id.iv_zhubo_up_head, "field 'ivZhuboUpHead'", ImageView.class);
    target.iv_zhubo_up_head_kuang = Utils.findRequiredViewAsType(source, R.id.iv_zhubo_up_head_kuang, "field 'iv_zhubo_up_head_kuang'", ImageView.class);
    // Image field and click listener share one view object, so hiding or replacing this view in
    // the activity also changes what unbind() detaches.
    view = Utils.findRequiredView(source, R.id.iv_shouchong_image, "field 'iv_shouchong_image' and method 'onClick'");
    target.iv_shouchong_image = Utils.castView(view, R.id.iv_shouchong_image, "field 'iv_shouchong_image'", ImageView.class);
    ivShouchongImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jingyin, "field 'iv_jingyin' and method 'onClick'");
    target.iv_jingyin = Utils.castView(view, R.id.iv_jingyin, "field 'iv_jingyin'", ImageView.class);
    ivJingyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain typed lookup with no listener; only the close control iv_shouchong_close further down
    // forwards taps.
    target.rl_all_shouchong = Utils.findRequiredViewAsType(source, R.id.rl_all_shouchong, "field 'rl_all_shouchong'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shangmai_au, "field 'ivShangmaiAu' and method 'onClick'");
    target.ivShangmaiAu = Utils.castView(view, R.id.iv_shangmai_au, "field 'ivShangmaiAu'", ImageView.class);
    ivShangmaiAuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_bimai_au, "field 'ivBimaiAu' and method 'onClick'");
    target.ivBimaiAu = Utils.castView(view, R.id.iv_bimai_au, "field 'ivBimaiAu'", ImageView.class);
    ivBimaiAuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bimai_broad, "field 'iv_bimai_broad' and method 'onClick'");
    target.iv_bimai_broad = Utils.castView(view, R.id.iv_bimai_broad, "field 'iv_bimai_broad'", ImageView.class);
    ivBimaiBroadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_piaoping_level = Utils.findRequiredViewAsType(source, R.id.iv_piaoping_level, "field 'iv_piaoping_level'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_image_biaoqing, "field 'iv_image_biaoqing' and method 'onClick'");
    target.iv_image_biaoqing = Utils.castView(view, R.id.iv_image_biaoqing, "field 'iv_image_biaoqing'", ImageView.class);
    ivImageBiaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_biaoqing1, "field 'iv_image_biaoqing1' and method 'onClick'");
    target.iv_image_biaoqing1 = Utils.castView(view, R.id.iv_image_biaoqing1, "field 'iv_image_biaoqing1'", ImageView.class);
    ivImageBiaoqing1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_shoucang, "field 'iv_image_shoucang' and method 'onClick'");
    target.iv_image_shoucang = Utils.castView(view, R.id.iv_image_shoucang, "field 'iv_image_shoucang'", ImageView.class);
    ivImageShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a cast because the activity field accepts any View; findRequiredView still
    // throws if the id is missing.
    target.red_pot = Utils.findRequiredView(source, R.id.red_pot, "field 'red_pot'");
    target.red_pot_au = Utils.findRequiredView(source, R.id.red_pot_au, "field 'red_pot_au'");
    view = Utils.findRequiredView(source, R.id.tv_receive_new_message, "field 'tv_receive_new_message' and method 'onClick'");
    target.tv_receive_new_message = Utils.castView(view, R.id.tv_receive_new_message, "field 'tv_receive_new_message'", TextView.class);
    tvReceiveNewMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.give_num, "field 'giveNum' and method 'onClick'");
    target.giveNum = Utils.castView(view, R.id.give_num, "field 'giveNum'", TextView.class);
    giveNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_number_x = Utils.findRequiredViewAsType(source, R.id.tv_number_x, "field 'tv_number_x'", TextView.class);
    target.recycleview_ad_icon = Utils.findRequiredViewAsType(source, R.id.recycleview_ad_icon, "field 'recycleview_ad_icon'", RecyclerView.class);
    target.rl_biaoqing = Utils.findRequiredViewAsType(source, R.id.rl_biaoqing, "field 'rl_biaoqing'", RelativeLayout.class);
    // The Banner type comes from the imported com.youth.banner library, and the cast requires the
    // layout to use that class or a subclass for this id.
    target.banner_huodong = Utils.findRequiredViewAsType(source, R.id.banner_huodong, "field 'banner_huodong'", Banner.class);
    // Stored as a ViewPager; the pages and adapter are set by the activity.
    target.viewpager_biaoqing = Utils.findRequiredViewAsType(source, R.id.viewpager_biaoqing, "field 'viewpager_biaoqing'", ViewPager.class);
    // Clickable lookup with a short id; handled exactly like the blocks above, with the view kept
    // in dbgView for unbinding.
    view = Utils.findRequiredView(source, R.id.dbg, "field 'dbg' and method 'onClick'");
    target.dbg = Utils.castView(view, R.id.dbg, "field 'dbg'", ImageView.class);
    dbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guard_num, "field 'guardNum' and method 'onClick'");
    target.guardNum = Utils.castView(view, R.id.guard_num, "field 'guardNum'", TextView.class);
    guardNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on each lookup only attaches the listener and keeps the view in this object. The
    // activity gets no field for these views, so its onClick can only recognise them from the View
    // it receives.
    view = Utils.findRequiredView(source, R.id.iv_send_message_biaoqing, "method 'onClick'");
    ivSendMessageBiaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_message_image, "method 'onClick'");
    ivSendMessageImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Still required: a layout without this id makes the constructor throw even though the
    // activity never stores the view.
    view = Utils.findRequiredView(source, R.id.iv_music, "method 'onClick'");
    ivMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_set, "method 'onClick'");
    roomSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sixin_brocast, "method 'onClick'");
    tvSixinBrocastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_liwu_brocast, "method 'onClick'");
    ivLiwuBrocastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sixin_au, "method 'onClick'");
    tvSixinAuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shouchong_close, "method 'onClick'");
    ivShouchongCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Header view bound only for taps, with the same debouncing and shared handler as every other
    // clickable view.
    view = Utils.findRequiredView(source, R.id.ic_header, "method 'onClick'");
    icHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_video, "method 'onClick'");
    imageviewVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_maikefeng, "method 'onClick'");
    ivMaikefengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding. Once the constructor returns, every required id has been found, cast where
    // needed and, for the clickable ones, given a listener.
    view = Utils.findRequiredView(source, R.id.iv_liwu, "method 'onClick'");
    ivLiwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind() must still call this version or the
   * fields and listeners below stay in place. Expected to be called once, from the main thread,
   * when the activity tears down its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared at once while the rest of the method still
    // works on the same activity.
    PlayChatRoomActivity target = this.target;
    // A second call finds the field already null and throws IllegalStateException rather than
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later step throws, another call is refused
    // instead of redoing partial work.
    this.target = null;

    // Nulls each view field the constructor set on the activity, in the same order as binding.
    // Code that reads these fields after unbind() sees null, so it must check before touching
    // them.
    target.num_kt = null;
    target.kt_count = null;
    target.iv_kt = null;
    target.cl_kt = null;
    target.imageview1 = null;
    target.imageview2 = null;
    target.imageview3 = null;
    target.ivLianmaiNumber = null;
    target.imageview7 = null;
    target.imageview4 = null;
    target.imageview5 = null;
    target.imageview6 = null;
    target.llBottomEdit = null;
    target.ivChooseChatRoomClose = null;
    target.tvZhuboNameUp = null;
    target.ivHomecateLogo = null;
    target.tvHomeId = null;
    target.tv_apply_mic_number = null;
    target.tvChannelNumber = null;
    target.linearlayout1 = null;
    target.ivAddZhubo = null;
    target.tvStartTime = null;
    target.ivChatRoomUserList = null;
    target.ivChatRoomNotice = null;
    target.rlTitle = null;
    target.recyclerViewMaiwei = null;
    target.recyclerViewZudui = null;
    target.recycleview = null;
    target.tvPlayChatroomCreate = null;
    target.edittext = null;
    target.tv_send_input = null;
    target.llEdittextInput = null;
    target.ivShowLiwuHead = null;
    target.tvShowLiwuName = null;
    target.tv_show_liwu_title1 = null;
    target.tv_show_liwu_title2 = null;
    target.tv_show_liwu_title3 = null;
    target.tv_show_liwu_content1 = null;
    target.tv_show_liwu_content2 = null;
    target.tv_show_liwu_content3 = null;
    target.tv_show_liwu_content4 = null;
    target.ivShowLiwuIcon = null;
    target.tvShowLiwuNumber = null;
    target.rlShowLiwuContent = null;
    // Nulling the field does not remove the container's listener; that happens through rlAllBgView
    // in the second pass below.
    target.rlAllBg = null;
    target.tvAduJoin = null;
    target.recycleviewChedui = null;
    target.ivCheduiUp = null;
    target.llCheduiList = null;
    target.rlBottomView = null;
    target.llPlayChatroomCreate = null;
    target.llPlayChatroomJoin = null;
    target.llPlayChatroomStart = null;
    target.llPlayChatroomJiesan = null;
    target.llPlayChatroomLiedui = null;
    target.llPlayChatroomLikai = null;
    target.ivZhuboUpHead = null;
    target.iv_zhubo_up_head_kuang = null;
    target.iv_shouchong_image = null;
    target.iv_jingyin = null;
    target.rl_all_shouchong = null;
    target.ivShangmaiAu = null;
    target.iv_all = null;
    target.ivBimaiAu = null;
    target.iv_bimai_broad = null;
    target.iv_piaoping_level = null;
    target.iv_image_biaoqing = null;
    target.iv_image_biaoqing1 = null;
    target.iv_image_shoucang = null;
    // red_pot and red_pot_au were stored as plain Views and are cleared the same way as the typed
    // fields.
    target.red_pot = null;
    target.red_pot_au = null;
    target.tv_receive_new_message = null;
    target.giveNum = null;
    target.tv_number_x = null;
    target.recycleview_ad_icon = null;
    target.rl_biaoqing = null;
    target.banner_huodong = null;
    target.viewpager_biaoqing = null;
    target.dbg = null;
    // Last activity field. The views bound only for clicks never had fields there, so they are
    // handled only in the listener pass.
    target.guardNum = null;

    // Each listener is removed from its view before the view reference is dropped. The listeners
    // captured the activity directly, not through the target field, so a view left with its
    // listener would still call onClick and keep the activity reachable.
    clKtView.setOnClickListener(null);
    clKtView = null;
    imageview1View.setOnClickListener(null);
    imageview1View = null;
    imageview2View.setOnClickListener(null);
    imageview2View = null;
    imageview3View.setOnClickListener(null);
    imageview3View = null;
    imageview7View.setOnClickListener(null);
    imageview7View = null;
    imageview6View.setOnClickListener(null);
    imageview6View = null;
    ivChooseChatRoomCloseView.setOnClickListener(null);
    ivChooseChatRoomCloseView = null;
    tvApplyMicNumberView.setOnClickListener(null);
    tvApplyMicNumberView = null;
    tvChannelNumberView.setOnClickListener(null);
    tvChannelNumberView = null;
    ivChatRoomUserListView.setOnClickListener(null);
    ivChatRoomUserListView = null;
    ivChatRoomNoticeView.setOnClickListener(null);
    ivChatRoomNoticeView = null;
    tvSendInputView.setOnClickListener(null);
    tvSendInputView = null;
    llEdittextInputView.setOnClickListener(null);
    llEdittextInputView = null;
    rlAllBgView.setOnClickListener(null);
    rlAllBgView = null;
    ivCheduiUpView.setOnClickListener(null);
    ivCheduiUpView = null;
    // The six LinearLayout action views are detached one by one; skipping any of them would leave
    // that view still forwarding taps.
    llPlayChatroomCreateView.setOnClickListener(null);
    llPlayChatroomCreateView = null;
    llPlayChatroomJoinView.setOnClickListener(null);
    llPlayChatroomJoinView = null;
    llPlayChatroomStartView.setOnClickListener(null);
    llPlayChatroomStartView = null;
    llPlayChatroomJiesanView.setOnClickListener(null);
    llPlayChatroomJiesanView = null;
    llPlayChatroomLieduiView.setOnClickListener(null);
    llPlayChatroomLieduiView = null;
    llPlayChatroomLikaiView.setOnClickListener(null);
    llPlayChatroomLikaiView = null;
    ivShouchongImageView.setOnClickListener(null);
    ivShouchongImageView = null;
    ivJingyinView.setOnClickListener(null);
    ivJingyinView = null;
    ivShangmaiAuView.setOnClickListener(null);
    ivShangmaiAuView = null;
    ivBimaiAuView.setOnClickListener(null);
    ivBimaiAuView = null;
    ivBimaiBroadView.setOnClickListener(null);
    ivBimaiBroadView = null;
    ivImageBiaoqingView.setOnClickListener(null);
    ivImageBiaoqingView = null;
    ivImageBiaoqing1View.setOnClickListener(null);
    ivImageBiaoqing1View = null;
    ivImageShoucangView.setOnClickListener(null);
    ivImageShoucangView = null;
    tvReceiveNewMessageView.setOnClickListener(null);
    tvReceiveNewMessageView = null;
    giveNumView.setOnClickListener(null);
    giveNumView = null;
    dbgView.setOnClickListener(null);
    dbgView = null;
    guardNumView.setOnClickListener(null);
    guardNumView = null;
    // Views from this point were bound only for clicks, so this detach is the only cleanup they
    // receive.
    ivSendMessageBiaoqingView.setOnClickListener(null);
    ivSendMessageBiaoqingView = null;
    ivSendMessageImageView.setOnClickListener(null);
    ivSendMessageImageView = null;
    ivMusicView.setOnClickListener(null);
    ivMusicView = null;
    roomSetView.setOnClickListener(null);
    roomSetView = null;
    tvSixinBrocastView.setOnClickListener(null);
    tvSixinBrocastView = null;
    ivLiwuBrocastView.setOnClickListener(null);
    ivLiwuBrocastView = null;
    tvSixinAuView.setOnClickListener(null);
    tvSixinAuView = null;
    ivShouchongCloseView.setOnClickListener(null);
    ivShouchongCloseView = null;
    // Header view cleared like the rest, by removing its listener and then dropping the reference.
    icHeaderView.setOnClickListener(null);
    icHeaderView = null;
    imageviewVideoView.setOnClickListener(null);
    imageviewVideoView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    ivMaikefengView.setOnClickListener(null);
    ivMaikefengView = null;
    // Last cleanup step. After it, this object holds no view and no activity, and any further call
    // to unbind() throws.
    ivLiwuView.setOnClickListener(null);
    ivLiwuView = null;
  }
}
