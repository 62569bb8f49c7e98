/*
 * Binds a PlayDetailActivity to the views of its layout and routes their taps. The constructor
 * finds each required view by resource id inside a root view, casts it to the declared widget type
 * and stores it in the matching activity field. Sixteen of those views also get a debouncing click
 * listener that passes the tapped view to the activity's single onViewClicked method, and each of
 * them is also kept in one of the view7f08... fields. unbind reverses both steps, clearing the
 * activity's fields and detaching every listener, and may be called only once per binding.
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

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object and release the bindings
 * when it is torn down.
 */
public class PlayDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to mark that the bindings were
     * already cleared.
     */
    private PlayDetailActivity target;

    /**
     * Each of these sixteen fields keeps one view that received a click listener, so unbind can
     * remove that listener even after the activity's own field has been nulled. The view bound to
     * iv_conment_yuyin has no activity field, so its field here is the only reference to it.
     */
    private View view7f080253;
    private View view7f08028c;
    private View view7f0806e1;
    private View view7f08038b;
    private View view7f08057b;
    private View view7f0803c9;
    private View view7f0803c8;
    private View view7f080389;
    private View view7f0803ad;
    private View view7f0806b5;
    private View view7f0802c5;
    private View view7f08026b;
    private View view7f0806b7;
    private View view7f080383;
    private View view7f08054f;
    private View view7f080271;


    /**
     * Binds against the window's decor view, so the activity's content layout must already be set.
     * Called before that, the ids cannot be resolved and the first required lookup throws.
     */
    @UiThread
    public PlayDetailActivity_ViewBinding(PlayDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws at once, with the
     * quoted field or method text in the message, instead of leaving a null field to fail later.
     * The source can be any root that contains the layout, which is why the one-argument
     * constructor delegates here.
     */
    @UiThread
    public PlayDetailActivity_ViewBinding(final PlayDetailActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a field and a listener. Its value
        // is copied into a view7f08... field before the next lookup overwrites it.
        View view;
        // Found as a plain View first because the same object is needed twice: once cast for the
        // field and once for the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws if the layout puts another
        // widget class under iv_back.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept here because unbind nulls the activity's ivBack field before it detaches listeners,
        // and it still needs this exact view at that point.
        view7f080253 = view;
        // The debouncing listener drops a repeat tap that arrives while the previous one is still
        // being handled, so a fast double tap results in a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener calls the same method with the tapped view. For a tap on iv_back,
                // clickedView is that ImageView, so onViewClicked has to tell the sources apart,
                // for example by id.
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click handler go through findRequiredViewAsType, which does the lookup and
        // cast in one call and keeps no extra reference.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        view7f08028c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        // Same pattern as iv_back: one lookup supplies both the tvGuanzhu field and the view that
        // gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
        target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
        view7f0806e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivHeadVoice = Utils.findRequiredViewAsType(source, R.id.iv_head_voice, "field 'ivHeadVoice'", ImageView.class);
        target.rlBookBg = Utils.findRequiredViewAsType(source, R.id.rl_book_bg, "field 'rlBookBg'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvZuozhe = Utils.findRequiredViewAsType(source, R.id.tv_zuozhe, "field 'tvZuozhe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_goto_play, "field 'llGotoPlay' and method 'onViewClicked'");
        target.llGotoPlay = Utils.castView(view, R.id.ll_goto_play, "field 'llGotoPlay'", LinearLayout.class);
        view7f08038b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_start, "field 'rlStart' and method 'onViewClicked'");
        target.rlStart = Utils.castView(view, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
        view7f08057b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTimeCreat = Utils.findRequiredViewAsType(source, R.id.tv_time_creat, "field 'tvTimeCreat'", TextView.class);
        target.imageviewPeople1 = Utils.findRequiredViewAsType(source, R.id.imageview_people1, "field 'imageviewPeople1'", ImageView.class);
        target.imageviewPeople2 = Utils.findRequiredViewAsType(source, R.id.imageview_people2, "field 'imageviewPeople2'", ImageView.class);
        target.imageviewPeople3 = Utils.findRequiredViewAsType(source, R.id.imageview_people3, "field 'imageviewPeople3'", ImageView.class);
        target.tvZanDetail = Utils.findRequiredViewAsType(source, R.id.tv_zan_detail, "field 'tvZanDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_zan_more, "field 'llZanMore' and method 'onViewClicked'");
        target.llZanMore = Utils.castView(view, R.id.ll_zan_more, "field 'llZanMore'", LinearLayout.class);
        view7f0803c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
        target.tvZanNumber = Utils.findRequiredViewAsType(source, R.id.tv_zan_number, "field 'tvZanNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onViewClicked'");
        target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
        view7f0803c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.tvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'tvGiftNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_gift, "field 'llGift' and method 'onViewClicked'");
        target.llGift = Utils.castView(view, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
        view7f080389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pinglun, "field 'llPinglun' and method 'onViewClicked'");
        target.llPinglun = Utils.castView(view, R.id.ll_pinglun, "field 'llPinglun'", LinearLayout.class);
        view7f0803ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Stored as a plain View, so this lookup only checks that the id exists and does no cast.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.recycleviewPinglun = Utils.findRequiredViewAsType(source, R.id.recycleview_pinglun, "field 'recycleviewPinglun'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        view7f0806b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvRepplyCommentName = Utils.findRequiredViewAsType(source, R.id.tv_repply_comment_name, "field 'tvRepplyCommentName'", TextView.class);
        target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
        target.ivPingluImageview = Utils.findRequiredViewAsType(source, R.id.iv_pinglu_imageview, "field 'ivPingluImageview'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_pinglu_delete, "field 'ivPingluDelete' and method 'onViewClicked'");
        target.ivPingluDelete = Utils.castView(view, R.id.iv_pinglu_delete, "field 'ivPingluDelete'", ImageView.class);
        view7f0802c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlPingluImageview = Utils.findRequiredViewAsType(source, R.id.rl_pinglu_imageview, "field 'rlPingluImageview'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_choose_pinglun, "field 'ivChoosePinglun' and method 'onViewClicked'");
        target.ivChoosePinglun = Utils.castView(view, R.id.iv_choose_pinglun, "field 'ivChoosePinglun'", ImageView.class);
        view7f08026b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view7f0806b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edittext, "field 'llEdittext' and method 'onViewClicked'");
        target.llEdittext = Utils.castView(view, R.id.ll_edittext, "field 'llEdittext'", LinearLayout.class);
        view7f080383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edittext, "field 'rlEdittext' and method 'onViewClicked'");
        target.rlEdittext = Utils.castView(view, R.id.rl_edittext, "field 'rlEdittext'", RelativeLayout.class);
        view7f08054f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The cast checks this view against SmartRefreshLayout, so the layout must use that class
        // or a subclass for this id.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Bound only for its click. The description names just the method, and no activity field
        // receives this view.
        view = Utils.findRequiredView(source, R.id.iv_conment_yuyin, "method 'onViewClicked'");
        view7f080271 = view;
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
        PlayDetailActivity target = this.target;
        // A second call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the per-field work, so the binding counts as released even if a later
        // step throws.
        this.target = null;

        // Nulling all forty-one bound fields drops the activity's references into the view tree,
        // so no view outlives it through these fields.
        target.ivBack = null;
        target.rlTitle = null;
        target.ivHead = null;
        target.tvName = null;
        target.ivEdit = null;
        target.tvGuanzhu = null;
        target.ivHeadVoice = null;
        target.rlBookBg = null;
        target.tvContent = null;
        target.tvZuozhe = null;
        target.llGotoPlay = null;
        target.ivStart = null;
        target.tvTime = null;
        target.rlStart = null;
        target.tvTimeCreat = null;
        target.imageviewPeople1 = null;
        target.imageviewPeople2 = null;
        target.imageviewPeople3 = null;
        target.tvZanDetail = null;
        target.llZanMore = null;
        target.ivZan = null;
        target.tvZanNumber = null;
        target.llZan = null;
        target.ivGift = null;
        target.tvGiftNumber = null;
        target.llGift = null;
        target.tvCommentNumber = null;
        target.llPinglun = null;
        target.viewLine = null;
        target.recycleviewPinglun = null;
        target.tvComment = null;
        target.tvRepplyCommentName = null;
        target.edittext = null;
        target.ivPingluImageview = null;
        target.ivPingluDelete = null;
        target.rlPingluImageview = null;
        target.ivChoosePinglun = null;
        target.tvCommit = null;
        target.llEdittext = null;
        target.rlEdittext = null;
        target.refreshLayout = null;

        // Each listener is an anonymous class holding the activity as target, so it is removed
        // from the view before the reference is dropped. Otherwise a view kept elsewhere would
        // keep the activity reachable and could still call onViewClicked after unbind.
        view7f080253.setOnClickListener(null);
        view7f080253 = null;
        view7f08028c.setOnClickListener(null);
        view7f08028c = null;
        view7f0806e1.setOnClickListener(null);
        view7f0806e1 = null;
        view7f08038b.setOnClickListener(null);
        view7f08038b = null;
        view7f08057b.setOnClickListener(null);
        view7f08057b = null;
        view7f0803c9.setOnClickListener(null);
        view7f0803c9 = null;
        view7f0803c8.setOnClickListener(null);
        view7f0803c8 = null;
        view7f080389.setOnClickListener(null);
        view7f080389 = null;
        view7f0803ad.setOnClickListener(null);
        view7f0803ad = null;
        view7f0806b5.setOnClickListener(null);
        view7f0806b5 = null;
        view7f0802c5.setOnClickListener(null);
        view7f0802c5 = null;
        view7f08026b.setOnClickListener(null);
        view7f08026b = null;
        view7f0806b7.setOnClickListener(null);
        view7f0806b7 = null;
        view7f080383.setOnClickListener(null);
        view7f080383 = null;
        view7f08054f.setOnClickListener(null);
        view7f08054f = null;
        // The last listener belongs to the view with no activity field, so this is the only place
        // it is detached.
        view7f080271.setOnClickListener(null);
        view7f080271 = null;
    }
}
