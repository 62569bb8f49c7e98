/*
 * Binds a chat-room activity's views and click handlers: it looks each view up by resource id
 * under one root view, stores most of them in the activity's fields, and points every clickable
 * view at the activity's single onClick method. The constructor does all lookups and listener
 * wiring in one pass. unbind undoes this: it clears the activity's view fields, removes each
 * listener, and drops the saved click-view references. The object holds one activity until unbind,
 * and unbind must be called at most once.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ok100.okreader.R;
import com.ok100.okreader.view.GifImageView;
import com.youth.banner.Banner;

public class YuleChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set in the constructor and reset to null by unbind,
   * which uses that null to detect a second call.
   */
  private YuleChatRoomActivity target;

  /**
   * Each field named like this one holds a view that got a click listener in the constructor, so
   * unbind can later remove that listener without searching the layout again.
   */
  private View clKtClickView;

  private View imageview1ClickView;

  private View imageview2ClickView;

  private View imageview3ClickView;

  private View imageview7ClickView;

  private View imageview6ClickView;

  private View ivChooseChatRoomCloseClickView;

  private View tvApplyMicNumberClickView;

  private View tvChannelNumberClickView;

  private View ivChatRoomUserListClickView;

  private View ivChatRoomNoticeClickView;

  private View tvSendInputClickView;

  private View llEdittextInputClickView;

  private View rlAllBgClickView;

  private View ivShouchongImageClickView;

  private View ivJingyinClickView;

  private View ivShangmaiAuClickView;

  private View ivBimaiAuClickView;

  private View ivBimaiBroadClickView;

  private View tvReceiveNewMessageClickView;

  private View giveNumClickView;

  private View dbgClickView;

  private View guardNumClickView;

  private View ivImageBiaoqing1ClickView;

  private View ivImageBiaoqingClickView;

  private View ivImageShoucangClickView;

  /**
   * From here down, the fields are the only references this object keeps to their views; the
   * activity gets no field for them, only their clicks through onClick.
   */
  private View ivSendMessageBiaoqingClickView;

  private View rlZhiboClickView;

  private View rlJiabinClickView;

  private View ivSendMessageImageClickView;

  private View ivMusicClickView;

  private View roomSetClickView;

  private View tvSixinBrocastClickView;

  private View ivLiwuBrocastClickView;

  private View tvSixinAuClickView;

  private View ivShouchongCloseClickView;

  private View icHeaderClickView;

  private View imageviewVideoClickView;

  private View tvChatClickView;

  private View ivMaikefengClickView;

  private View ivLiwuClickView;

  /**
   * Convenience constructor for binding straight against an activity's own window.
   */
  @UiThread
  public YuleChatRoomActivity_ViewBinding(YuleChatRoomActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the first required lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main constructor: every id below must exist somewhere under source, or construction stops with
   * an exception. The UiThread annotation means it is meant to run on the main thread, where views
   * are touched and listeners set.
   */
  @UiThread
  public YuleChatRoomActivity_ViewBinding(final YuleChatRoomActivity target, View source) {
    // Saved first, so unbind has the activity even though every lookup below writes straight into
    // it.
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener, or only
    // a listener.
    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class. If the id is
    // missing or the type doesn't match, ButterKnife throws an IllegalStateException whose message
    // includes the quoted description, here "field 'kt_count'". A throw part-way leaves earlier
    // fields set and earlier listeners attached.
    target.kt_count = Utils.findRequiredViewAsType(source, R.id.kt_count, "field 'kt_count'", TextView.class);
    target.iv_kt = Utils.findRequiredViewAsType(source, R.id.iv_kt, "field 'iv_kt'", ImageView.class);
    target.num_kt = Utils.findRequiredViewAsType(source, R.id.num_kt, "field 'num_kt'", TextView.class);
    // The field name h_gif and the id gif differ, so renaming one in the layout or the activity
    // doesn't change the other; the same holds for h_img, h_gif1 and h_img1 below.
    target.h_gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'h_gif'", GifImageView.class);
    target.h_img = Utils.findRequiredViewAsType(source, R.id.img, "field 'h_img'", ImageView.class);
    target.h_gif1 = Utils.findRequiredViewAsType(source, R.id.gif1, "field 'h_gif1'", GifImageView.class);
    target.h_img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'h_img1'", ImageView.class);
    // Clickable views are fetched untyped first and cast separately, because the same View object
    // is needed both for the typed activity field and for the listener. The description names both
    // the field and onClick, so an error message shows each use of the id.
    view = Utils.findRequiredView(source, R.id.cl_kt, "field 'cl_kt' and method 'onClick'");
    // castView checks the runtime class; if the layout element with id cl_kt isn't a FrameLayout
    // or a subclass, binding throws here.
    target.cl_kt = Utils.castView(view, R.id.cl_kt, "field 'cl_kt'", FrameLayout.class);
    // Saved so unbind can detach this exact view's listener.
    clKtClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a flag, shared by
    // all such listeners, is off. The flag goes off when any debounced click is handled and comes
    // back on through a post to the main thread, so two rapid taps on one or two views yield one
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener in this class forwards to the same activity method, passing the clicked
        // view. onClick therefore has to tell the sources apart itself, for example by the view's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview1, "field 'imageview1' and method 'onClick'");
    target.imageview1 = Utils.castView(view, R.id.imageview1, "field 'imageview1'", ImageView.class);
    imageview1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview2, "field 'imageview2' and method 'onClick'");
    target.imageview2 = Utils.castView(view, R.id.imageview2, "field 'imageview2'", ImageView.class);
    imageview2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview3, "field 'imageview3' and method 'onClick'");
    target.imageview3 = Utils.castView(view, R.id.imageview3, "field 'imageview3'", ImageView.class);
    imageview3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only view: it is looked up and typed but gets no listener, so it needs no ClickView
    // field and unbind only nulls the activity field.
    target.ivLianmaiNumber = Utils.findRequiredViewAsType(source, R.id.iv_lianmai_number, "field 'ivLianmaiNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageview7, "field 'imageview7' and method 'onClick'");
    target.imageview7 = Utils.castView(view, R.id.imageview7, "field 'imageview7'", ImageView.class);
    imageview7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imageview4 and imageview5 sit among clickable siblings but get no listener here, so taps on
    // them never reach onClick through this binding.
    target.imageview4 = Utils.findRequiredViewAsType(source, R.id.imageview4, "field 'imageview4'", ImageView.class);
    target.imageview5 = Utils.findRequiredViewAsType(source, R.id.imageview5, "field 'imageview5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageview6, "field 'imageview6' and method 'onClick'");
    target.imageview6 = Utils.castView(view, R.id.imageview6, "field 'imageview6'", ImageView.class);
    imageview6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain typed lookup; if this container is missing from the layout, construction fails here
    // before the close button below is wired.
    target.llBottomEdit = Utils.findRequiredViewAsType(source, R.id.ll_bottom_edit, "field 'llBottomEdit'", LinearLayout.class);
    // Same pattern as cl_kt: one lookup serves both the ImageView field and the onClick listener.
    view = Utils.findRequiredView(source, R.id.iv_choose_chat_room_close, "field 'ivChooseChatRoomClose' and method 'onClick'");
    target.ivChooseChatRoomClose = Utils.castView(view, R.id.iv_choose_chat_room_close, "field 'ivChooseChatRoomClose'", ImageView.class);
    ivChooseChatRoomCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhuboNameUp = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_name_up, "field 'tvZhuboNameUp'", TextView.class);
    target.ivHomecateLogo = Utils.findRequiredViewAsType(source, R.id.iv_homecate_logo, "field 'ivHomecateLogo'", ImageView.class);
    target.tvHomeId = Utils.findRequiredViewAsType(source, R.id.tv_home_id, "field 'tvHomeId'", TextView.class);
    // The activity field keeps its underscore name while the saved click field uses camel case;
    // both point to the same view.
    view = Utils.findRequiredView(source, R.id.tv_apply_mic_number, "field 'tv_apply_mic_number' and method 'onClick'");
    target.tv_apply_mic_number = Utils.castView(view, R.id.tv_apply_mic_number, "field 'tv_apply_mic_number'", TextView.class);
    tvApplyMicNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a TextView that is also clickable, so taps on the channel number text go to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_channel_number, "field 'tvChannelNumber' and method 'onClick'");
    target.tvChannelNumber = Utils.castView(view, R.id.tv_channel_number, "field 'tvChannelNumber'", TextView.class);
    tvChannelNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearlayout1 = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearlayout1'", LinearLayout.class);
    target.ivAddZhubo = Utils.findRequiredViewAsType(source, R.id.iv_add_zhubo, "field 'ivAddZhubo'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // The user-list button is stored as an ImageView and also routed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_chat_room_user_list, "field 'ivChatRoomUserList' and method 'onClick'");
    target.ivChatRoomUserList = Utils.castView(view, R.id.iv_chat_room_user_list, "field 'ivChatRoomUserList'", ImageView.class);
    ivChatRoomUserListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Despite the iv prefix, this view is cast to TextView, so the layout element with this id
    // must be a TextView or a subclass.
    view = Utils.findRequiredView(source, R.id.iv_chat_room_notice, "field 'ivChatRoomNotice' and method 'onClick'");
    target.ivChatRoomNotice = Utils.castView(view, R.id.iv_chat_room_notice, "field 'ivChatRoomNotice'", TextView.class);
    ivChatRoomNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Three separate RecyclerViews are bound; this binding only fetches them, and adapters and
    // layout managers are not set here.
    target.recyclerViewMaiwei = Utils.findRequiredViewAsType(source, R.id.recyclerView_maiwei, "field 'recyclerViewMaiwei'", RecyclerView.class);
    target.recyclerViewZudui = Utils.findRequiredViewAsType(source, R.id.recyclerView_zudui, "field 'recyclerViewZudui'", RecyclerView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // Typed as EditText, so the activity can read and change the typed text through this field.
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    // Registered for clicks in addition to the EditText above; both feed the same onClick, which
    // must separate them by source view.
    view = Utils.findRequiredView(source, R.id.tv_send_input, "field 'tv_send_input' and method 'onClick'");
    target.tv_send_input = Utils.castView(view, R.id.tv_send_input, "field 'tv_send_input'", TextView.class);
    tvSendInputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A LinearLayout container made clickable, so a tap anywhere inside it that isn't taken by a
    // clickable child is handled by onClick.
    view = Utils.findRequiredView(source, R.id.ll_edittext_input, "field 'llEdittextInput' and method 'onClick'");
    target.llEdittextInput = Utils.castView(view, R.id.ll_edittext_input, "field 'llEdittextInput'", LinearLayout.class);
    llEdittextInputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The show_liwu views are display-only; none of them gets a listener.
    target.ivShowLiwuHead = Utils.findRequiredViewAsType(source, R.id.iv_show_liwu_head, "field 'ivShowLiwuHead'", ImageView.class);
    target.tvShowLiwuName = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_name, "field 'tvShowLiwuName'", TextView.class);
    target.ivShowLiwuIcon = Utils.findRequiredViewAsType(source, R.id.iv_show_liwu_icon, "field 'ivShowLiwuIcon'", ImageView.class);
    target.tvShowLiwuNumber = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_number, "field 'tvShowLiwuNumber'", TextView.class);
    target.rlShowLiwuContent = Utils.findRequiredViewAsType(source, R.id.rl_show_liwu_content, "field 'rlShowLiwuContent'", RelativeLayout.class);
    // The full-background FrameLayout is clickable too, so taps that no child takes can arrive at
    // onClick with this view as the source.
    view = Utils.findRequiredView(source, R.id.rl_all_bg, "field 'rlAllBg' and method 'onClick'");
    target.rlAllBg = Utils.castView(view, R.id.rl_all_bg, "field 'rlAllBg'", FrameLayout.class);
    rlAllBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // More display-only lookups; each needs its id and type to match or construction throws.
    target.tvAduJoin = Utils.findRequiredViewAsType(source, R.id.tv_adu_join, "field 'tvAduJoin'", TextView.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
    target.ivZhuboUpHead = Utils.findRequiredViewAsType(source, R.id.iv_zhubo_up_head, "field 'ivZhuboUpHead'", ImageView.class);
    target.iv_zhubo_up_head_kuang = Utils.findRequiredViewAsType(source, R.id.iv_zhubo_up_head_kuang, "field 'iv_zhubo_up_head_kuang'", ImageView.class);
    // Clickable image; its listener is removed in unbind through ivShouchongImageClickView.
    view = Utils.findRequiredView(source, R.id.iv_shouchong_image, "field 'iv_shouchong_image' and method 'onClick'");
    target.iv_shouchong_image = Utils.castView(view, R.id.iv_shouchong_image, "field 'iv_shouchong_image'", ImageView.class);
    ivShouchongImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same field-plus-listener pattern; the activity sees it as an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_jingyin, "field 'iv_jingyin' and method 'onClick'");
    target.iv_jingyin = Utils.castView(view, R.id.iv_jingyin, "field 'iv_jingyin'", ImageView.class);
    ivJingyinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as RelativeLayout with no listener; closing this area is wired separately through
    // iv_shouchong_close further down.
    target.rl_all_shouchong = Utils.findRequiredViewAsType(source, R.id.rl_all_shouchong, "field 'rl_all_shouchong'", RelativeLayout.class);
    // ivShangmaiAu, ivBimaiAu and iv_bimai_broad below each get their own debounced listener but
    // share the single onClick.
    view = Utils.findRequiredView(source, R.id.iv_shangmai_au, "field 'ivShangmaiAu' and method 'onClick'");
    target.ivShangmaiAu = Utils.castView(view, R.id.iv_shangmai_au, "field 'ivShangmaiAu'", ImageView.class);
    ivShangmaiAuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bimai_au, "field 'ivBimaiAu' and method 'onClick'");
    target.ivBimaiAu = Utils.castView(view, R.id.iv_bimai_au, "field 'ivBimaiAu'", ImageView.class);
    ivBimaiAuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity field is iv_bimai_broad, while the saved click field is ivBimaiBroadClickView.
    view = Utils.findRequiredView(source, R.id.iv_bimai_broad, "field 'iv_bimai_broad' and method 'onClick'");
    target.iv_bimai_broad = Utils.castView(view, R.id.iv_bimai_broad, "field 'iv_bimai_broad'", ImageView.class);
    ivBimaiBroadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView with no class does no cast, so red_pot and red_pot_au accept any View type
    // and are stored as plain View.
    target.red_pot = Utils.findRequiredView(source, R.id.red_pot, "field 'red_pot'");
    target.red_pot_au = Utils.findRequiredView(source, R.id.red_pot_au, "field 'red_pot_au'");
    // A text view that is also tappable; clicks route to onClick like every other listener here.
    view = Utils.findRequiredView(source, R.id.tv_receive_new_message, "field 'tv_receive_new_message' and method 'onClick'");
    target.tv_receive_new_message = Utils.castView(view, R.id.tv_receive_new_message, "field 'tv_receive_new_message'", TextView.class);
    tvReceiveNewMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // giveNum is both a TextView field and a click source.
    view = Utils.findRequiredView(source, R.id.give_num, "field 'giveNum' and method 'onClick'");
    target.giveNum = Utils.castView(view, R.id.give_num, "field 'giveNum'", TextView.class);
    giveNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to tv_number_x, every view is looked up and typed only, with no listener.
    target.llNotifyAndFair = Utils.findRequiredViewAsType(source, R.id.ll_notify_and_fair, "field 'llNotifyAndFair'", LinearLayout.class);
    // Typed as LottieAnimationView, so the layout must declare that class or a subclass for the
    // cast to pass; the same goes for the jiabin animation below.
    target.lottieAnimationViewZhuchi = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView_zhuchi, "field 'lottieAnimationViewZhuchi'", LottieAnimationView.class);
    target.ivZhuchi = Utils.findRequiredViewAsType(source, R.id.iv_zhuchi, "field 'ivZhuchi'", ImageView.class);
    target.ivZhuchiPhoto = Utils.findRequiredViewAsType(source, R.id.iv_zhuchi_photo, "field 'ivZhuchiPhoto'", ImageView.class);
    target.tvZhuchiName = Utils.findRequiredViewAsType(source, R.id.tv_zhuchi_name, "field 'tvZhuchiName'", TextView.class);
    target.lottieAnimationViewJiabin = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView_jiabin, "field 'lottieAnimationViewJiabin'", LottieAnimationView.class);
    target.ivJiabin = Utils.findRequiredViewAsType(source, R.id.iv_jiabin, "field 'ivJiabin'", ImageView.class);
    target.ivJiabinPhoto = Utils.findRequiredViewAsType(source, R.id.iv_jiabin_photo, "field 'ivJiabinPhoto'", ImageView.class);
    target.tvJiabinName = Utils.findRequiredViewAsType(source, R.id.tv_jiabin_name, "field 'tvJiabinName'", TextView.class);
    target.llZhuchiAndJiabin = Utils.findRequiredViewAsType(source, R.id.ll_zhuchi_and_jiabin, "field 'llZhuchiAndJiabin'", LinearLayout.class);
    target.iv_piaoping_level = Utils.findRequiredViewAsType(source, R.id.iv_piaoping_level, "field 'iv_piaoping_level'", ImageView.class);
    // Bound as the Banner widget from the com.youth.banner library; its setup happens elsewhere.
    target.banner_huodong = Utils.findRequiredViewAsType(source, R.id.banner_huodong, "field 'banner_huodong'", Banner.class);
    target.rl_biaoqing = Utils.findRequiredViewAsType(source, R.id.rl_biaoqing, "field 'rl_biaoqing'", RelativeLayout.class);
    target.tv_show_liwu_title1 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_title1, "field 'tv_show_liwu_title1'", TextView.class);
    target.tv_show_liwu_title2 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_title2, "field 'tv_show_liwu_title2'", TextView.class);
    target.tv_show_liwu_title3 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_title3, "field 'tv_show_liwu_title3'", TextView.class);
    target.tv_show_liwu_content1 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_content1, "field 'tv_show_liwu_content1'", TextView.class);
    target.tv_show_liwu_content2 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_content2, "field 'tv_show_liwu_content2'", TextView.class);
    target.tv_show_liwu_content3 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_content3, "field 'tv_show_liwu_content3'", TextView.class);
    target.tv_show_liwu_content4 = Utils.findRequiredViewAsType(source, R.id.tv_show_liwu_content4, "field 'tv_show_liwu_content4'", TextView.class);
    target.tv_number_x = Utils.findRequiredViewAsType(source, R.id.tv_number_x, "field 'tv_number_x'", TextView.class);
    // dbg is an ImageView field that also forwards clicks.
    view = Utils.findRequiredView(source, R.id.dbg, "field 'dbg' and method 'onClick'");
    target.dbg = Utils.castView(view, R.id.dbg, "field 'dbg'", ImageView.class);
    dbgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // guardNum: a TextView field plus a listener, detached in unbind via guardNumClickView.
    view = Utils.findRequiredView(source, R.id.guard_num, "field 'guardNum' and method 'onClick'");
    target.guardNum = Utils.castView(view, R.id.guard_num, "field 'guardNum'", TextView.class);
    guardNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A RecyclerView and an androidx ViewPager, fetched and typed only; nothing is attached to
    // them here.
    target.recycleview_ad_icon = Utils.findRequiredViewAsType(source, R.id.recycleview_ad_icon, "field 'recycleview_ad_icon'", RecyclerView.class);
    target.viewpager_biaoqing = Utils.findRequiredViewAsType(source, R.id.viewpager_biaoqing, "field 'viewpager_biaoqing'", ViewPager.class);
    // iv_image_biaoqing1, iv_image_biaoqing and iv_image_shoucang each become both an ImageView
    // field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_image_biaoqing1, "field 'iv_image_biaoqing1' and method 'onClick'");
    target.iv_image_biaoqing1 = Utils.castView(view, R.id.iv_image_biaoqing1, "field 'iv_image_biaoqing1'", ImageView.class);
    ivImageBiaoqing1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_biaoqing, "field 'iv_image_biaoqing' and method 'onClick'");
    target.iv_image_biaoqing = Utils.castView(view, R.id.iv_image_biaoqing, "field 'iv_image_biaoqing'", ImageView.class);
    ivImageBiaoqingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_shoucang, "field 'iv_image_shoucang' and method 'onClick'");
    target.iv_image_shoucang = Utils.castView(view, R.id.iv_image_shoucang, "field 'iv_image_shoucang'", ImageView.class);
    ivImageShoucangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listener-only binding: the description names just the method, no cast is done, and the
    // activity gets no field. This local field is the only link unbind has to the view.
    view = Utils.findRequiredView(source, R.id.iv_send_message_biaoqing, "method 'onClick'");
    ivSendMessageBiaoqingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_zhibo and rl_jiabin are containers used only as click sources; their type isn't checked
    // because no cast is made.
    view = Utils.findRequiredView(source, R.id.rl_zhibo, "method 'onClick'");
    rlZhiboClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jiabin, "method 'onClick'");
    rlJiabinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listener-only views continue from here; each still has to exist under source, or
    // construction throws.
    view = Utils.findRequiredView(source, R.id.iv_send_message_image, "method 'onClick'");
    ivSendMessageImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Another listener-only view; the activity can reach it only through onClick's argument.
    view = Utils.findRequiredView(source, R.id.iv_music, "method 'onClick'");
    ivMusicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // room_set follows the same listener-only pattern with its own saved reference.
    view = Utils.findRequiredView(source, R.id.room_set, "method 'onClick'");
    roomSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_sixin_brocast, iv_liwu_brocast and tv_sixin_au are wired the same way and differ only by
    // id.
    view = Utils.findRequiredView(source, R.id.tv_sixin_brocast, "method 'onClick'");
    tvSixinBrocastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_liwu_brocast, "method 'onClick'");
    ivLiwuBrocastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sixin_au, "method 'onClick'");
    tvSixinAuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close control for the shouchong area is listener-only; the RelativeLayout field bound
    // earlier is what onClick can hide or show.
    view = Utils.findRequiredView(source, R.id.iv_shouchong_close, "method 'onClick'");
    ivShouchongCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ic_header and imageview_video are listener-only as well.
    view = Utils.findRequiredView(source, R.id.ic_header, "method 'onClick'");
    icHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_video, "method 'onClick'");
    imageviewVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_chat goes to onClick like the rest, with no field for it in the activity.
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
    tvChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_maikefeng and iv_liwu are the last two listener-only bindings; after iv_liwu, the
    // constructor has attached a listener to each ClickView field.
    view = Utils.findRequiredView(source, R.id.iv_maikefeng, "method 'onClick'");
    ivMaikefengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Final lookup: if iv_liwu is missing, every listener above is already attached but the
    // constructor still throws.
    view = Utils.findRequiredView(source, R.id.iv_liwu, "method 'onClick'");
    ivLiwuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the binding: it clears the activity's view fields, then removes every listener this
   * object attached. CallSuper means any subclass that overrides this must still call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be reset at once while the rest of the method still uses
    // the activity.
    YuleChatRoomActivity target = this.target;
    // A second call finds target null and throws, so unbind works exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the binding counts as spent from this point on.
    this.target = null;

    // Each activity view field set in the constructor is reset to null. Activity code that reads
    // these fields after unbind gets null and must check for it.
    target.kt_count = null;
    target.iv_kt = null;
    target.num_kt = null;
    target.h_gif = null;
    target.h_img = null;
    target.h_gif1 = null;
    target.h_img1 = null;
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
    target.edittext = null;
    target.tv_send_input = null;
    target.llEdittextInput = null;
    target.ivShowLiwuHead = null;
    target.tvShowLiwuName = null;
    target.ivShowLiwuIcon = null;
    target.tvShowLiwuNumber = null;
    target.rlShowLiwuContent = null;
    target.rlAllBg = null;
    target.tvAduJoin = null;
    target.rlBottomView = null;
    target.iv_all = null;
    target.ivZhuboUpHead = null;
    target.iv_zhubo_up_head_kuang = null;
    target.iv_shouchong_image = null;
    target.iv_jingyin = null;
    target.rl_all_shouchong = null;
    target.ivShangmaiAu = null;
    target.ivBimaiAu = null;
    target.iv_bimai_broad = null;
    target.red_pot = null;
    target.red_pot_au = null;
    target.tv_receive_new_message = null;
    target.giveNum = null;
    target.llNotifyAndFair = null;
    target.lottieAnimationViewZhuchi = null;
    target.ivZhuchi = null;
    target.ivZhuchiPhoto = null;
    target.tvZhuchiName = null;
    target.lottieAnimationViewJiabin = null;
    target.ivJiabin = null;
    target.ivJiabinPhoto = null;
    target.tvJiabinName = null;
    target.llZhuchiAndJiabin = null;
    target.iv_piaoping_level = null;
    target.banner_huodong = null;
    target.rl_biaoqing = null;
    target.tv_show_liwu_title1 = null;
    target.tv_show_liwu_title2 = null;
    target.tv_show_liwu_title3 = null;
    target.tv_show_liwu_content1 = null;
    target.tv_show_liwu_content2 = null;
    target.tv_show_liwu_content3 = null;
    target.tv_show_liwu_content4 = null;
    target.tv_number_x = null;
    target.dbg = null;
    target.guardNum = null;
    target.recycleview_ad_icon = null;
    target.viewpager_biaoqing = null;
    target.iv_image_biaoqing1 = null;
    target.iv_image_biaoqing = null;
    target.iv_image_shoucang = null;

    // Each listener is an anonymous class that captured the activity, so removing it breaks the
    // link from the view back to the activity, and later taps on the view do nothing.
    clKtClickView.setOnClickListener(null);
    // The reference is dropped after the listener is removed; unbind's check at the top already
    // prevents reuse.
    clKtClickView = null;
    imageview1ClickView.setOnClickListener(null);
    imageview1ClickView = null;
    imageview2ClickView.setOnClickListener(null);
    imageview2ClickView = null;
    imageview3ClickView.setOnClickListener(null);
    imageview3ClickView = null;
    imageview7ClickView.setOnClickListener(null);
    imageview7ClickView = null;
    imageview6ClickView.setOnClickListener(null);
    imageview6ClickView = null;
    ivChooseChatRoomCloseClickView.setOnClickListener(null);
    ivChooseChatRoomCloseClickView = null;
    tvApplyMicNumberClickView.setOnClickListener(null);
    tvApplyMicNumberClickView = null;
    tvChannelNumberClickView.setOnClickListener(null);
    tvChannelNumberClickView = null;
    ivChatRoomUserListClickView.setOnClickListener(null);
    ivChatRoomUserListClickView = null;
    ivChatRoomNoticeClickView.setOnClickListener(null);
    ivChatRoomNoticeClickView = null;
    tvSendInputClickView.setOnClickListener(null);
    tvSendInputClickView = null;
    llEdittextInputClickView.setOnClickListener(null);
    llEdittextInputClickView = null;
    rlAllBgClickView.setOnClickListener(null);
    rlAllBgClickView = null;
    ivShouchongImageClickView.setOnClickListener(null);
    ivShouchongImageClickView = null;
    ivJingyinClickView.setOnClickListener(null);
    ivJingyinClickView = null;
    ivShangmaiAuClickView.setOnClickListener(null);
    ivShangmaiAuClickView = null;
    ivBimaiAuClickView.setOnClickListener(null);
    ivBimaiAuClickView = null;
    ivBimaiBroadClickView.setOnClickListener(null);
    ivBimaiBroadClickView = null;
    tvReceiveNewMessageClickView.setOnClickListener(null);
    tvReceiveNewMessageClickView = null;
    giveNumClickView.setOnClickListener(null);
    giveNumClickView = null;
    // Every saved click view is handled the same way: listener removed, then reference dropped.
    dbgClickView.setOnClickListener(null);
    dbgClickView = null;
    guardNumClickView.setOnClickListener(null);
    guardNumClickView = null;
    ivImageBiaoqing1ClickView.setOnClickListener(null);
    ivImageBiaoqing1ClickView = null;
    ivImageBiaoqingClickView.setOnClickListener(null);
    ivImageBiaoqingClickView = null;
    ivImageShoucangClickView.setOnClickListener(null);
    ivImageShoucangClickView = null;
    // The listener-only views start here; they have no activity field, so this is the only place
    // their listeners are removed.
    ivSendMessageBiaoqingClickView.setOnClickListener(null);
    ivSendMessageBiaoqingClickView = null;
    rlZhiboClickView.setOnClickListener(null);
    rlZhiboClickView = null;
    rlJiabinClickView.setOnClickListener(null);
    rlJiabinClickView = null;
    ivSendMessageImageClickView.setOnClickListener(null);
    ivSendMessageImageClickView = null;
    ivMusicClickView.setOnClickListener(null);
    ivMusicClickView = null;
    // room_set's listener is removed here; taps on it no longer reach onClick.
    roomSetClickView.setOnClickListener(null);
    roomSetClickView = null;
    tvSixinBrocastClickView.setOnClickListener(null);
    tvSixinBrocastClickView = null;
    ivLiwuBrocastClickView.setOnClickListener(null);
    ivLiwuBrocastClickView = null;
    tvSixinAuClickView.setOnClickListener(null);
    tvSixinAuClickView = null;
    ivShouchongCloseClickView.setOnClickListener(null);
    ivShouchongCloseClickView = null;
    // ic_header and imageview_video are detached the same way as the views above.
    icHeaderClickView.setOnClickListener(null);
    icHeaderClickView = null;
    imageviewVideoClickView.setOnClickListener(null);
    imageviewVideoClickView = null;
    tvChatClickView.setOnClickListener(null);
    tvChatClickView = null;
    ivMaikefengClickView.setOnClickListener(null);
    ivMaikefengClickView = null;
    // Last pair; once it runs, this object holds no view or activity references.
    ivLiwuClickView.setOnClickListener(null);
    ivLiwuClickView = null;
  }
}
