/*
 * Looks up the views of RepallyCommentDetailTuwenActivity's layout by id, stores each one in a
 * field of the activity, and sends clicks on eleven of them to the activity's single onViewClicked
 * method. Construction does all the binding at once and fails if a required id is missing or a
 * view has the wrong type. unbind reverses the work: it nulls the activity's view fields and
 * detaches every click listener. It must run at most once per binding.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RepallyCommentDetailTuwenActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private RepallyCommentDetailTuwenActivity target;

  /**
   * This field and the ten like it keep the raw clickable views so that unbind can remove their
   * listeners after the activity's own fields have been nulled.
   */
  private View viewIvBack;

  private View viewImageview;

  private View viewLlZan;

  private View viewLlPinglun;

  private View viewTvDetail;

  private View viewTvRepplyCommentName;

  private View viewTvCommit;

  private View viewLlEdittext;

  private View viewRlEdittext;

  private View viewIvConmentYuyin;

  private View viewIvChoosePinglun;

  @UiThread
  public RepallyCommentDetailTuwenActivity_ViewBinding(RepallyCommentDetailTuwenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepallyCommentDetailTuwenActivity_ViewBinding(final RepallyCommentDetailTuwenActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain View first and cast separately, so the uncast reference
    // can be kept for listener removal. The description string only feeds the error message if the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The anonymous listener captures target and passes it the clicked view v. One handler
    // therefore serves all eleven views and must tell them apart from v itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in a single call and are not kept in this
    // class, because unbind has nothing to detach from them.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageview, "field 'imageview' and method 'onViewClicked'");
    target.imageview = Utils.castView(view, R.id.imageview, "field 'imageview'", ImageView.class);
    viewImageview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvZanNumber = Utils.findRequiredViewAsType(source, R.id.tv_zan_number, "field 'tvZanNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onViewClicked'");
    target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    viewLlZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "field 'llPinglun' and method 'onViewClicked'");
    target.llPinglun = Utils.castView(view, R.id.ll_pinglun, "field 'llPinglun'", LinearLayout.class);
    viewLlPinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReplayNumber = Utils.findRequiredViewAsType(source, R.id.tv_replay_number, "field 'tvReplayNumber'", TextView.class);
    // The list and its refresh container are only bound here. Adapters, paging and refresh
    // callbacks are left to the activity.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_repply_comment_name, "field 'tvRepplyCommentName' and method 'onViewClicked'");
    target.tvRepplyCommentName = Utils.castView(view, R.id.tv_repply_comment_name, "field 'tvRepplyCommentName'", TextView.class);
    viewTvRepplyCommentName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edittext, "field 'llEdittext' and method 'onViewClicked'");
    target.llEdittext = Utils.castView(view, R.id.ll_edittext, "field 'llEdittext'", LinearLayout.class);
    viewLlEdittext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edittext, "field 'rlEdittext' and method 'onViewClicked'");
    target.rlEdittext = Utils.castView(view, R.id.rl_edittext, "field 'rlEdittext'", RelativeLayout.class);
    viewRlEdittext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These audio and image preview views are required too. A layout without any one of them makes
    // the constructor throw before the bindings after it are made.
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.relativalayoutAudio = Utils.findRequiredViewAsType(source, R.id.relativalayout_audio, "field 'relativalayoutAudio'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivPingluImageview = Utils.findRequiredViewAsType(source, R.id.iv_pinglu_imageview, "field 'ivPingluImageview'", ImageView.class);
    target.ivPingluDelete = Utils.findRequiredViewAsType(source, R.id.iv_pinglu_delete, "field 'ivPingluDelete'", ImageView.class);
    target.rlPingluImageview = Utils.findRequiredViewAsType(source, R.id.rl_pinglu_imageview, "field 'rlPingluImageview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_pinglun, "field 'ivChoosePinglun' and method 'onViewClicked'");
    target.ivChoosePinglun = Utils.castView(view, R.id.iv_choose_pinglun, "field 'ivChoosePinglun'", ImageView.class);
    viewIvChoosePinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_conment_yuyin, "field 'ivConmentYuyin' and method 'onViewClicked'");
    target.ivConmentYuyin = Utils.castView(view, R.id.iv_conment_yuyin, "field 'ivConmentYuyin'", ImageView.class);
    viewIvConmentYuyin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepallyCommentDetailTuwenActivity target = this.target;
    // A second unbind, or an unbind after a failed one, ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlTitle = null;
    target.imageview = null;
    target.tvName = null;
    target.tvData = null;
    target.ivZan = null;
    target.tvZanNumber = null;
    target.llZan = null;
    target.tvCommentNumber = null;
    target.llPinglun = null;
    target.tvDetail = null;
    target.tvReplayNumber = null;
    target.recycleview = null;
    target.refreshLayout = null;
    target.tvRepplyCommentName = null;
    target.edittext = null;
    target.tvCommit = null;
    target.llEdittext = null;
    target.rlEdittext = null;
    target.ivStart = null;
    target.tvVideoTime = null;
    target.relativalayoutAudio = null;
    target.ivImage = null;
    target.ivPingluImageview = null;
    target.ivPingluDelete = null;
    target.rlPingluImageview = null;
    target.ivChoosePinglun = null;
    target.ivConmentYuyin = null;

    // Each listener holds the activity through its captured target. Setting the listener to null
    // breaks that link from view to activity, and nulling the field drops this binding's own
    // reference.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewImageview.setOnClickListener(null);
    viewImageview = null;
    viewLlZan.setOnClickListener(null);
    viewLlZan = null;
    viewLlPinglun.setOnClickListener(null);
    viewLlPinglun = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
    viewTvRepplyCommentName.setOnClickListener(null);
    viewTvRepplyCommentName = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewLlEdittext.setOnClickListener(null);
    viewLlEdittext = null;
    viewRlEdittext.setOnClickListener(null);
    viewRlEdittext = null;
    viewIvChoosePinglun.setOnClickListener(null);
    viewIvChoosePinglun = null;
    viewIvConmentYuyin.setOnClickListener(null);
    viewIvConmentYuyin = null;
  }
}
