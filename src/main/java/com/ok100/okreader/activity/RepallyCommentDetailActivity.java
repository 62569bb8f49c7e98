/*
 * Shows one comment with a paged list of its replies, and lets the user like comments and post
 * replies made of text, an uploaded image or a recorded voice clip. initWidget reads the parent
 * comment id, the dynamic id and the serialized comment from the Intent, fills the header through
 * initComment, then loads page 1 of replies with httpCommentList; pull-to-refresh and load-more
 * both drive the same call by changing page. Composing a reply relies on fields shared across
 * methods: commentId and commentType are set when a reply target is picked, pinglunUrl after an
 * image upload, and audioUrl/audioTime after a recording, and the posting methods read them all
 * when they build the request body. Most user actions fetch a token through HttpGetTokenUtil
 * before calling the server; the RxJava chains subscribe on the io scheduler and deliver results
 * on the main thread.
 */
package com.ok100.okreader.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ReplayCommentDetailAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.CommentLuyinDefalDialog;
import com.ok100.okreader.dialog.CustomerDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.CommentListBean;
import com.ok100.okreader.model.bean.my.CommentReplayMoreListBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DongtaiDetailBean;
import com.ok100.okreader.model.bean.my.UploadBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.pictureutil.GlideEngine;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SoftKeyBoardListener;
import com.ok100.okreader.view.GlideRoundedCornersTransform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * MVP activity bound to a BookShelfPresenter, but the BookShelfContract.View callbacks at the
 * bottom have empty bodies, so this screen gets its data from direct RemoteRepository calls
 * instead of through the presenter.
 */
public class RepallyCommentDetailActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    /**
     * Page size sent with every reply-list request.
     */
    private int limit = 20;
    /**
     * 1-based page number: reset to 1 on refresh, increased before a load-more request, and
     * stepped back by finishLoadFailed when a later page fails.
     */
    private int page = 1;

    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_zan_number)
    TextView tvZanNumber;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Created in initWidget before the first httpCommentList call, because onSuccess writes into
     * it.
     */
    ReplayCommentDetailAdapter replayCommentDetailAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_edittext)
    RelativeLayout rlEdittext;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.relativalayout_audio)
    RelativeLayout relativalayoutAudio;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.tv_replay_number)
    TextView tvReplayNumber;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Id of the comment whose replies are listed, read from the "cid" extra with 0 as default; it
     * is also the reply target when the header comment is tapped.
     */
    private int cid = 0;
    /**
     * Replaced in initWidget by the "dongtaiId" extra, which is null when the extra is absent;
     * every post sends it as commentParams and httpData looks it up.
     */
    private String dongtaiId = "";
    /**
     * Starts at 1 and is set to 2 whenever a reply target is chosen; showLuyinDialog posts through
     * httpAddComment only while it is 1. It is separate from the "commentType" JSON property,
     * which the posting methods always send as "4".
     */
    private int commentType = 1;
    /**
     * URL and length of the last recorded voice clip; an empty audioUrl means no clip, and a
     * non-empty one makes a post send audio instead of text and image.
     */
    private String audioUrl = "";
    private int audioTime = 0;
    /**
     * URL of the uploaded reply image; empty means no image. It is written through
     * setPinglunImageView and cleared after each post.
     */
    private String pinglunUrl = "";

    /**
     * Parent comment passed as the serializable "listBean" extra; when it is null, initComment
     * returns early and the header like and reply taps do nothing.
     */
    CommentListBean.DataBean.ListBeanX commentBean;
    @BindView(R.id.tv_repply_comment_name)
    TextView tvRepplyCommentName;
    @BindView(R.id.iv_conment_yuyin)
    ImageView ivConmentYuyin;
    @BindView(R.id.iv_choose_pinglun)
    ImageView ivChoosePinglun;
    @BindView(R.id.iv_pinglu_imageview)
    ImageView ivPingluImageview;
    @BindView(R.id.iv_pinglu_delete)
    ImageView ivPingluDelete;
    @BindView(R.id.rl_pinglu_imageview)
    RelativeLayout rlPingluImageview;
    @BindView(R.id.ll_pinglun)
    LinearLayout llPinglun;
    @BindView(R.id.ll_edittext)
    LinearLayout llEdittext;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Id of the comment a post answers; it stays 0 until a target is picked from the header, a
     * reply row or replayComment.
     */
    private int commentId;

    @Override
    protected int getContentId() {
        return R.layout.activity_repally_comment_detail;
    }

    /**
     * Reads the Intent extras before initComment so the header can be filled, then sets up the
     * list and its listeners, and finally requests the first page.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        // The registered callbacks have empty bodies, so keyboard show and hide events cause no
        // change here.
        setSoftKeyBoardListener();

        cid = getIntent().getIntExtra("cid", 0);
        dongtaiId = getIntent().getStringExtra("dongtaiId");
        // The cast fails with a ClassCastException if a different Serializable is passed under
        // "listBean"; a missing extra yields null.
        commentBean = (CommentListBean.DataBean.ListBeanX) getIntent().getSerializableExtra("listBean");

        initComment();

        mediaPlayer = new MediaPlayer();

        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        replayCommentDetailAdapter = new ReplayCommentDetailAdapter(this);
        recycleview.setAdapter(replayCommentDetailAdapter);

        // Handles taps inside reply rows: the reply link and the reply text both make that row's
        // reply the target and open the input panel, and the like area toggles the like on that
        // row.
        replayCommentDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fetched from the adapter's data by position and captured by the token callbacks
                // below, so the like change applies to this bean even though it finishes later.
                CommentReplayMoreListBean.DataBean.ListBean listBean = replayCommentDetailAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_pinglun:
                        commentId = listBean.getId();
                        commentType = 2;
                        tvRepplyCommentName.setText("回复 @" + listBean.getCommentUserName());
                        rlEdittext.setVisibility(View.VISIBLE);
                        showInput(edittext);
                        break;
                    case R.id.ll_zan:
                        // Already liked, so this branch unlikes. Example: zanNum 3 and falseZanNum
                        // 2 show 5; after the tap the label shows 3 + 2 - 1 = 4 and zanNum becomes
                        // 2. A result of 0 or less shows the "赞" label instead of a number.
                        if (listBean.isSetZan()) {
                            new HttpGetTokenUtil(RepallyCommentDetailActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    listBean.setSetZan(false);
                                    // The row's views are found under the tapped child view and
                                    // changed in place, with no adapter notify, and listBean is
                                    // updated as well so the data matches what is shown.
                                    ImageView ivZan = view.findViewById(R.id.iv_zan);
                                    ivZan.setImageResource(R.mipmap.zan_false);

                                    TextView tvZanNumber = view.findViewById(R.id.tv_zan_number);
                                    // Computed from the values before zanNum is lowered, which is
                                    // why 1 is subtracted here.
                                    int num = listBean.getZanNum() + listBean.getFalseZanNum() - 1;
                                    listBean.setZanNum(listBean.getZanNum() - 1);
                                    tvZanNumber.setText(num <= 0 ? "赞" : (num + ""));

                                    ivZan.startAnimation(AnimationUtils.loadAnimation(RepallyCommentDetailActivity.this, R.anim.zan_doudong));
                                    // The request goes out only after the row is updated;
                                    // httpCommentupZan only shows a toast or opens login and does
                                    // not touch the row.
                                    httpCommentupZan(listBean.getId());
                                }

                                // When no token is obtained, neither the row nor the bean changes.
                                @Override
                                public void fail() {

                                }
                            }).httpGetToken();
                        } else {
                            new HttpGetTokenUtil(RepallyCommentDetailActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    // Like branch. Example: zanNum 3 and falseZanNum 2 show 3 + 2
                                    // + 1 = 6, then zanNum becomes 4.
                                    listBean.setSetZan(true);
                                    ImageView ivZan = view.findViewById(R.id.iv_zan);
                                    ivZan.setImageResource(R.mipmap.zan_true);

                                    TextView tvZanNumber = view.findViewById(R.id.tv_zan_number);
                                    tvZanNumber.setText((listBean.getZanNum() + listBean.getFalseZanNum() + 1) + "");
                                    listBean.setZanNum(listBean.getZanNum() + 1);
                                    ivZan.startAnimation(AnimationUtils.loadAnimation(RepallyCommentDetailActivity.this, R.anim.zan_doudong));
                                    httpCommentAddZan(listBean.getId());
                                }

                                @Override
                                public void fail() {

                                }
                            }).httpGetToken();
                        }
                        break;
                    case R.id.tv_detail:
                        commentId = listBean.getId();
                        commentType = 2;
                        tvRepplyCommentName.setText("回复 @" + listBean.getCommentUserName());
                        rlEdittext.setVisibility(View.VISIBLE);
                        showInput(edittext);
                        break;

                }
            }
        });
        // First load; page is still 1 here, so onSuccess replaces the adapter's data and sets the
        // reply total.
        httpCommentList();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess replace the list rather than append to it.
                page = 1;
                httpCommentList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; finishLoadFailed subtracts it again if this page
                // fails, so the next load-more asks for the same page.
                page++;
                httpCommentList();
            }
        });
    }

    /**
     * Requests one page of replies to cid. Page 1 replaces the adapter's data and updates the
     * reply-count label from the total; later pages are appended. Both refresh and load-more
     * indicators are closed on success, and finishLoadFailed handles error codes and thrown
     * errors.
     */
    public void httpCommentList() {
        RemoteRepository.getInstance().getApi().getListCid(cid, page, limit).map(new MyFunction<CommentReplayMoreListBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<CommentReplayMoreListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CommentReplayMoreListBean commentReplayMoreListBean) {

                // errno 0 is the only value that counts as a loaded page.
                if (commentReplayMoreListBean.getErrno() == 0) {
                    if (page == 1) {
                        List<CommentReplayMoreListBean.DataBean.ListBean> listBeans = commentReplayMoreListBean.getData().getList();
                        replayCommentDetailAdapter.setNewData(listBeans);
                        tvReplayNumber.setText(commentReplayMoreListBean.getData().getTotal() + "条回复");
                    } else {
                        List<CommentReplayMoreListBean.DataBean.ListBean> listBeans = commentReplayMoreListBean.getData().getList();
                        replayCommentDetailAdapter.addData(listBeans);
                        replayCommentDetailAdapter.notifyDataSetChanged();
                    }
                    // Both indicators are closed because the same method serves refresh and
                    // load-more, and only one of them is running.
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    // Load-more is turned off once the page just loaded equals the server's page
                    // count. Example: pages 3 and page 3 loaded sets no-more-data; the test uses
                    // ==, so it matches only that exact page.
                    if (commentReplayMoreListBean.getData().getPages() == page) {
                        refreshLayout.setNoMoreData(true);
                    }

                } else if (commentReplayMoreListBean.getErrno() == 604) {
                    Intent intent = new Intent(RepallyCommentDetailActivity.this, LoginAActivity.class);
                    startActivity(intent);
                }
                // Every non-zero errno, including 604, rolls back page and closes both indicators
                // as failed.
                if (commentReplayMoreListBean.getErrno() != 0) {
                    finishLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.e("eeeee", String.valueOf(e.getMessage()));
                // Network or mapping errors follow the same rollback as a non-zero errno.
                finishLoadFailed();
            }
        });
    }

    /**
     * Takes back the page increment of a failed load-more. Example: loading page 3 fails, page
     * returns to 2, and the next load-more asks for 3 again. Page 1 is never lowered, so a failed
     * refresh stays on page 1.
     */
    private void finishLoadFailed() {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * Loads the dynamic identified by dongtaiId; the only visible effect is a toast with errmsg
     * when errno is non-zero, because the detail itself is not stored or shown.
     */
    public void httpData() {
        RemoteRepository.getInstance().getApi().dynamicInfo(dongtaiId).map(new MyFunction<DongtaiDetailBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DongtaiDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DongtaiDetailBean dynamicDeleteBean) {

                if (dynamicDeleteBean.getErrno() != 0) {
                    Toast.makeText(RepallyCommentDetailActivity.this, dynamicDeleteBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }


    /**
     * 监听键盘
     */
    private void setSoftKeyBoardListener() {
        //实例化SoftKeyBoardListener
        new SoftKeyBoardListener(this).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }


    /**
     * Focus is requested first so the input method has a focused view to attach to; SHOW_IMPLICIT
     * asks for the keyboard without forcing it.
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Besides closing the keyboard this clears pinglunUrl through setPinglunImageView(""), so any
     * path that hides the input panel this way also drops an uploaded image.
     */
    private void hideKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        // Hides the image preview and empties pinglunUrl.
        setPinglunImageView("");
    }


    /**
     * ButterKnife click handler for the header and the input panel. ll_edittext,
     * tv_repply_comment_name and imageview are bound but have no case below, so taps on them do
     * nothing here. RequiresApi M comes from requestMediaPermissions.
     */
    @OnClick({R.id.ll_edittext, R.id.iv_choose_pinglun, R.id.iv_conment_yuyin, R.id.rl_edittext,
            R.id.tv_repply_comment_name, R.id.tv_commit, R.id.iv_back, R.id.imageview, R.id.ll_zan,
            R.id.ll_pinglun, R.id.tv_detail})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the input overlay closes the keyboard, hides the panel and, through
            // hideKeyboard, drops a picked image.
            case R.id.rl_edittext:
                hideKeyboard(edittext);
                rlEdittext.setVisibility(View.GONE);
                break;
            case R.id.iv_conment_yuyin:

                // Recording needs both microphone and storage permission; the panel is closed
                // before the recording dialog opens.
                if (checkMediaPermission()) {
                    hideKeyboard(edittext);
                    rlEdittext.setVisibility(View.GONE);
                    showLuyinDialog();
                } else {
                    Toast.makeText(this, "该功能需要授予权限才能使用", Toast.LENGTH_SHORT).show();
                    // Asked for under REQUEST_PERMISSION_CODE + 1, which keeps this request apart
                    // from the camera/storage one.
                    requestMediaPermissions();
                }

                break;

            // The send button always posts through httpCommentAddReply, whatever commentType
            // holds; the token is fetched first and nothing is sent if that fails.
            case R.id.tv_commit:
                new HttpGetTokenUtil(RepallyCommentDetailActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean defultBean) {
                        httpCommentAddReply();
                    }

                    @Override
                    public void fail() {

                    }
                }).httpGetToken();

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_choose_pinglun:
                showPopupWindow();
                break;
            // Toggles the like on the header comment, using the shown total of real plus fake
            // likes.
            case R.id.ll_zan:
                if (commentBean == null) {
                    break;
                }

                // Shown total before the tap. Example: zanNum 2 and falseZanNum 1 give 3.
                int zanNum = commentBean.getFalseZanNum() + commentBean.getZanNum();
                if (commentBean.isSetZan()) {
                    commentBean.setSetZan(false);
                    ivZan.setImageResource(R.mipmap.zan_false);
                    // The label is lowered only while the total is above 0, so it never shows a
                    // negative count; 1 becomes 0 and shows "赞".
                    if (zanNum > 0) {
                        zanNum -= 1;
                        tvZanNumber.setText(zanNum == 0 ? "赞" : (zanNum + ""));
                    }

                    // The stored zanNum is lowered even when the label was not, because it sits
                    // outside the guard above.
                    commentBean.setZanNum(commentBean.getZanNum() - 1);
                    httpCommentupZan(commentBean.getId());
                } else {
                    commentBean.setSetZan(true);
                    ivZan.setImageResource(R.mipmap.zan_true);
                    // Example: a shown total of 3 becomes 4.
                    tvZanNumber.setText((zanNum + 1) + "");
                    httpCommentAddZan(commentBean.getId());
                    commentBean.setZanNum(commentBean.getZanNum() + 1);
                }
                // The shake animation runs in both branches.
                ivZan.startAnimation(AnimationUtils.loadAnimation(RepallyCommentDetailActivity.this, R.anim.zan_doudong));
                break;
            // Tapping the header comment targets the parent comment itself, so commentId takes cid
            // rather than a reply's id.
            case R.id.ll_pinglun:
                if (commentBean == null) {
                    break;
                }
                commentId = cid;
                commentType = 2;
                tvRepplyCommentName.setText("回复 @" + commentBean.getCommentUserName());
                rlEdittext.setVisibility(View.VISIBLE);
                showInput(edittext);
                break;
            case R.id.tv_detail:
                if (commentBean == null) {
                    break;
                }
                commentId = cid;
                commentType = 2;
                tvRepplyCommentName.setText("回复 @" + commentBean.getCommentUserName());
                rlEdittext.setVisibility(View.VISIBLE);
                showInput(edittext);

                break;
        }
    }

    /**
     * Code for the camera/storage request; the microphone/storage request uses this value + 1.
     */
    private static final int REQUEST_PERMISSION_CODE = 10001;

    /**
     * Returns true only when both permissions are granted, so one grant alone still blocks
     * recording.
     */
    private boolean checkMediaPermission() {
        boolean audioPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean storagePermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return audioPermissionGranted && storagePermissionGranted;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMediaPermissions() {
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE + 1);
    }


    /**
     * Posts through the addComment endpoint and is called only from showLuyinDialog when
     * commentType is 1. Nothing is sent if text, audio and image are all empty. When audioUrl is
     * set the body carries only the audio fields, so typed text and a picked image are not sent
     * with it.
     */
    public void httpAddComment() {
        JsonObject jsonObject = new JsonObject();

        String pinglunStr = edittext.getText().toString();
        if (TextUtils.isEmpty(pinglunStr) && TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(pinglunUrl)) {
            Toast.makeText(RepallyCommentDetailActivity.this, "请填写评论内容", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.isEmpty(audioUrl)) {
            jsonObject.addProperty("audio", audioUrl);
            jsonObject.addProperty("audioTime", audioTime);
            jsonObject.addProperty("commentType", "4");
            jsonObject.addProperty("commentParams", dongtaiId);
            jsonObject.addProperty("commentId", commentId);
            // Cleared as soon as the body is built, before any response, so the next post sends
            // text unless a new clip is recorded.
            audioUrl = "";
        } else {
            jsonObject.addProperty("commentContent", pinglunStr);
            jsonObject.addProperty("commentParams", dongtaiId);
            jsonObject.addProperty("commentType", "4");
            jsonObject.addProperty("commentId", commentId);

            if (!TextUtils.isEmpty(pinglunUrl)) {
                jsonObject.addProperty("pic", pinglunUrl);
            }
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().addComment(body).map(new MyFunction<DefultBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DefultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DefultBean defultBean) {

                // On success all composed state is cleared and the input panel hidden.
                if (defultBean.getErrno() == 0) {
                    Toast.makeText(RepallyCommentDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();

                    pinglunUrl = "";
                    edittext.setText("");
                    audioUrl = "";
                    hideKeyboard(edittext);
                    rlEdittext.setVisibility(View.GONE);
                    setPinglunImageView("");
                } else if (defultBean.getErrno() == 604) {
                    Intent intent = new Intent(RepallyCommentDetailActivity.this, LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(RepallyCommentDetailActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
                // Runs for every answer, success or not; hideKeyboard also empties pinglunUrl, so
                // after a failed post the typed text and image are gone as well.
                edittext.setText("");
                hideKeyboard(edittext);
            }

            @Override
            public void onError(Throwable e) {

                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Builds the same body as httpAddComment but sends it to the commentAddReply endpoint; the
     * send button and showLuyinDialog (for any commentType other than 1) both use it.
     */
    public void httpCommentAddReply() {
        JsonObject jsonObject = new JsonObject();

        String pinglunStr = edittext.getText().toString();
        if (TextUtils.isEmpty(pinglunStr) && TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(pinglunUrl)) {
            Toast.makeText(RepallyCommentDetailActivity.this, "请填写评论内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // Audio takes precedence: with a clip present, text and image are left out of the body.
        if (!TextUtils.isEmpty(audioUrl)) {
            jsonObject.addProperty("audio", audioUrl);
            jsonObject.addProperty("audioTime", audioTime);
            jsonObject.addProperty("commentType", "4");
            jsonObject.addProperty("commentParams", dongtaiId);
            jsonObject.addProperty("commentId", commentId);
            // Cleared before the request, so a failed send needs a new recording to resend audio.
            audioUrl = "";
        } else {
            jsonObject.addProperty("commentContent", pinglunStr);
            jsonObject.addProperty("commentParams", dongtaiId);
            jsonObject.addProperty("commentType", "4");
            jsonObject.addProperty("commentId", commentId);

            if (!TextUtils.isEmpty(pinglunUrl)) {
                jsonObject.addProperty("pic", pinglunUrl);
            }
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().commentAddReply(body).map(new MyFunction<DefultBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DefultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DefultBean defultBean) {

                // errno 0 clears text, audio and image and closes the input panel.
                if (defultBean.getErrno() == 0) {
                    Toast.makeText(RepallyCommentDetailActivity.this, "回复成功", Toast.LENGTH_SHORT).show();

                    pinglunUrl = "";
                    edittext.setText("");
                    audioUrl = "";
                    hideKeyboard(edittext);
                    rlEdittext.setVisibility(View.GONE);
                    setPinglunImageView("");
                } else if (defultBean.getErrno() == 604) {
                    Intent intent = new Intent(RepallyCommentDetailActivity.this, LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(RepallyCommentDetailActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
                // Runs for every answer, so the text and, through hideKeyboard, the image are
                // dropped even when the server refuses the reply.
                edittext.setText("");
                hideKeyboard(edittext);
            }

            @Override
            public void onError(Throwable e) {

                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }


    /**
     * Lets other code pick a reply target by name and id, with the same effect as tapping a reply
     * row: it sets commentId and commentType 2 and opens the input panel.
     */
    public void replayComment(String replayCommentName, int cid) {
        commentId = cid;
        commentType = 2;
        tvRepplyCommentName.setText("回复 @" + replayCommentName);
        rlEdittext.setVisibility(View.VISIBLE);
        showInput(edittext);
    }


    /**
     * Fills the header from commentBean and returns at once when it is null, leaving the layout's
     * defaults.
     */
    private void initComment() {
        if (commentBean == null) {
            return;
        }

        if (commentBean.isSetZan()) {
            ivZan.setImageResource(R.mipmap.zan_true);
        } else {
            ivZan.setImageResource(R.mipmap.zan_false);
        }

        tvName.setText(commentBean.getCommentUserName());
        // The two counts are added as ints before the string is appended, because + evaluates left
        // to right. Example: 2 + 3 + "" gives "5", not "23".
        tvCommentNumber.setText(commentBean.getFalseRelyNum() + commentBean.getReplyNum() + "");
        // This text is replaced below by the comment content, or the view is hidden when the
        // content is empty, so it never stays on screen.
        tvDetail.setText("回复" + commentBean.getReplyUserName() + ":");

        // Circular crop for the avatar, with disk caching of both source and result.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);

        Glide.with(this).load(commentBean.getCommentUserLogo()).apply(options).into(imageview);
        // Shown like count is real plus fake likes. Example: 4 + 1 shows "5"; unlike the like
        // handlers, 0 shows "0".
        int zanCount = commentBean.getZanNum() + commentBean.getFalseZanNum();
        tvZanNumber.setText(zanCount + "");
        tvData.setText(commentBean.getCreateTime());

        if (!TextUtils.isEmpty(commentBean.getCommentContent())) {
            tvDetail.setText(commentBean.getCommentContent());
            tvDetail.setVisibility(View.VISIBLE);
        } else {
            tvDetail.setVisibility(View.GONE);
        }

        // The image view is shown only when the comment has a picture; tapping it opens
        // ImageShowActivity with a one-item list at position 0.
        if (!TextUtils.isEmpty(commentBean.getCommentPic())) {
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(commentBean.getCommentPic()).into(ivImage);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(RepallyCommentDetailActivity.this, ImageShowActivity.class);
                    ArrayList<String> imagePaths = new ArrayList<>();
                    imagePaths.add(commentBean.getCommentPic());
                    intent.putExtra("position", 0);
                    intent.putStringArrayListExtra("list", imagePaths);
                    startActivity(intent);
                }
            });
        } else {
            ivImage.setVisibility(View.GONE);
        }

        // The audio row is hidden when there is no clip, but its click listener below is attached
        // in both cases.
        if (TextUtils.isEmpty(commentBean.getCommentAudio())) {
            relativalayoutAudio.setVisibility(View.GONE);
        } else {
            relativalayoutAudio.setVisibility(View.VISIBLE);
        }
        relativalayoutAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play button's background must be an AnimationDrawable, or this cast throws;
                // the animation is started and handed to MediaHelper together with the clip URL.
                AnimationDrawable frameAnim = (AnimationDrawable) ivStart.getBackground();
                frameAnim.start();
                MediaHelper.getInstance(RepallyCommentDetailActivity.this).broadcastMusic(commentBean.getCommentAudio(), frameAnim);
            }
        });

    }

    /**
     * Sends an unlike for the given comment id as a JSON body {"commentId": id}; it only reports
     * the outcome with a toast, or opens login on errno 604, and changes no counters.
     */
    public void httpCommentupZan(int id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentId", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().commentUpZan(body).map(new MyFunction<DefultBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DefultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DefultBean defultBean) {
                if (defultBean.getErrno() == 0) {
                    Toast.makeText(RepallyCommentDetailActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                } else if (defultBean.getErrno() == 604) {
                    Intent intent = new Intent(RepallyCommentDetailActivity.this, LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(RepallyCommentDetailActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Same request shape as httpCommentupZan but sent to the like endpoint; the counters are
     * updated by the caller before this runs.
     */
    public void httpCommentAddZan(int id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentId", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().commentAddZan(body).map(new MyFunction<DefultBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DefultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DefultBean defultBean) {
                if (defultBean.getErrno() == 0) {
                    Toast.makeText(RepallyCommentDetailActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                } else if (defultBean.getErrno() == 604) {
                    Intent intent = new Intent(RepallyCommentDetailActivity.this, LoginAActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(RepallyCommentDetailActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }

    MediaPlayer mediaPlayer;

    /**
     * Opens the recording dialog; when a recording succeeds its URL and length are stored, a token
     * is fetched, and the post is sent at once without using the send button.
     */
    public void showLuyinDialog() {
        CommentLuyinDefalDialog titleSet = new CommentLuyinDefalDialog(RepallyCommentDetailActivity.this, "");
        titleSet.setCancelable(true);
        titleSet.setOnOffDialogListener(new CommentLuyinDefalDialog.StratVideoDialogListener() {
            @Override
            public void videoSeccess(String url, int time) {
                audioUrl = url;
                audioTime = time;

                new HttpGetTokenUtil(RepallyCommentDetailActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean defultBean) {
                        // commentType decides the endpoint: 1 posts through addComment, anything
                        // else through commentAddReply.
                        if (commentType == 1) {
                            httpAddComment();
                        } else {
                            httpCommentAddReply();
                        }
                    }

                    @Override
                    public void fail() {

                    }
                }).httpGetToken();
            }

            // Deleting a recording in the dialog leaves audioUrl and audioTime unchanged.
            @Override
            public void videoDetele() {

            }

        });
        showDialogStateLoss(titleSet, "commentLuyinDefalDialog");
    }


    private Button btn_camera;
    private Button btn_local;
    private Button btn_photo_cancel;

    /**
     * Closes the keyboard, then shows a full-screen dialog offering camera, gallery or cancel;
     * each source runs the permission check on Android M and later and opens PictureSelector with
     * MyResultCallback.
     */
    private void showPopupWindow() {
        hideJianpan();
        CustomerDialog dialog = new CustomerDialog(this, R.layout.personalinfophoto);
        dialog.setDlgIfClick(true);
        dialog.setOnCustomerViewCreated(new CustomerDialog.CustomerViewInterface() {
            @Override
            public void getCustomerView(Window window, AlertDialog dlg) {
                // The buttons are looked up in the dialog window each time its view is created, so
                // these fields always point at the latest dialog.
                btn_camera = window.findViewById(R.id.btn_camera);
                btn_local = window.findViewById(R.id.btn_local);
                btn_photo_cancel = window.findViewById(R.id.btn_photo_cancel);

                btn_camera.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // 拍照
                        dialog.dismissDlg();

                        // Set before the permission check, so it records the chosen source even
                        // when permission is then requested instead of opening the camera.
                        choosePicType = 1;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean checkPermission = checkPermission();
                            // When either permission is missing, the permission request is made
                            // instead and the camera does not open from this tap.
                            if (!checkPermission) {
                                // 当权限没有被授予时，申请权限
                                requestPermissions();
                            } else {
                                PictureSelector.create(RepallyCommentDetailActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .forResult(new MyResultCallback());
                            }
                        } else {
                            PictureSelector.create(RepallyCommentDetailActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .forResult(new MyResultCallback());
                        }

                    }
                });
                btn_local.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // 从相册中选取
                        dialog.dismissDlg();
                        // Gallery choice: single selection with compression and the in-gallery
                        // camera turned off.
                        choosePicType = 2;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean checkPermission = checkPermission();
                            if (!checkPermission) {
                                // 当权限没有被授予时，申请权限
                                requestPermissions();
                            } else {
                                PictureSelector.create(RepallyCommentDetailActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .isCompress(true)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .minimumCompressSize(100)
                                        .compressQuality(10)
                                        .isCamera(false)
                                        .forResult(new MyResultCallback());
                            }
                        } else {
                            // Before Android M permissions are granted at install time, so the
                            // gallery opens without a runtime check.
                            PictureSelector.create(RepallyCommentDetailActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isCamera(false)
                                    .isCompress(true)
                                    .minimumCompressSize(100)
                                    .compressQuality(10)
                                    .forResult(new MyResultCallback());
                        }
                    }
                });
                btn_photo_cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // 取消
                        dialog.dismissDlg();
                    }
                });
            }
        });
        dialog.showDlg();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the soft keyboard.
        dialog.getDlg().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getDlg().getWindow().getAttributes();
        // The dialog is stretched to the full display size.
        lp.height = display.getHeight();
        lp.width = display.getWidth();
        dialog.getDlg().getWindow().setAttributes(lp);
    }


    public int choosePicType = 1;// 1-拍照 2-选择

    // 检查相机和存储权限
    private boolean checkPermission() {
        boolean cameraPermissionGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean storagePermissionGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return cameraPermissionGranted && storagePermissionGranted;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
    }

    private final static String TAG = RepallyCommentDetailActivity.class.getName();

    /**
     * Receives PictureSelector results, logs each item's paths, compression and size, and starts
     * an upload of its real path; with single selection there is one item.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> result) {
            List<String> list = new ArrayList<>();
            for (LocalMedia media : result) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "Size: " + media.getSize());
                list.add(media.getRealPath());
                // result is non-empty whenever the loop body runs, so every item is uploaded.
                if (result.size() > 0) {
                    httpUploadToken(media.getRealPath());
                }
            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Hides the keyboard using the decor view's token, so it works whatever view has focus, and
     * unlike hideKeyboard it leaves a picked image alone.
     */
    public void hideJianpan() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Fetches a token before uploading; if that fails the image is not uploaded and no preview
     * appears.
     */
    public void httpUploadToken(String str) {
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpUpload(str);
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();
    }


    /**
     * Uploads the picked image as a multipart part named "file" with the file's own name; on errno
     * 0 the returned URL becomes pinglunUrl and is shown as a preview, otherwise errmsg is shown.
     */
    public void httpUpload(String str) {
        File file = new File(str);
        Log.e("file", file.length() + "");
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part，这里的partName是用file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RemoteRepository.getInstance().getApi().upload(body).map(new MyFunction<UploadBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<UploadBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(UploadBean uploadBean) {
                if (uploadBean.getErrno() == 0) {
                    String url = uploadBean.getData().getUrl();
                    setPinglunImageView(url);

                } else {
                    Toast.makeText(RepallyCommentDetailActivity.this, uploadBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.e("eeeee", String.valueOf(e.getMessage()));
            }
        });
    }


    /**
     * Stores the reply image URL and shows it with 6dp rounded corners; an empty URL hides the
     * preview with INVISIBLE, which keeps its layout space.
     */
    public void setPinglunImageView(String url) {
        pinglunUrl = url;
        if (!TextUtils.isEmpty(pinglunUrl)) {
            rlPingluImageview.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions()
                    .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(this, 6), GlideRoundedCornersTransform.CornerType.ALL));
            Glide.with(this).load(pinglunUrl).apply(options).into(ivPingluImageview);
        } else {
            rlPingluImageview.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Presenter callbacks from BookShelfContract.View; none of them does anything on this screen.
     */
    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }
}
