/*
 * Shows one comment with a paged list of its replies, and lets the user zan the comment or any
 * reply and post a text, picture or voice reply. initWidget reads cid, playId and the comment bean
 * from the Intent, fills the header through initComment, wires the adapter and refresh listeners,
 * then loads page 1 with httpCommentList. The draft lives in shared fields (edittext, audioUrl,
 * audioTime, pinglunUrl, commentId, commentType): tap handlers set them and httpAddComment or
 * httpCommentAddReply read them. Each network write first calls HttpGetTokenUtil.httpGetToken and
 * runs only from its success callback. A picture passes from PictureSelector through
 * MyResultCallback, httpUploadToken and httpUpload into setPinglunImageView.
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
 * The BookShelfContract.View callbacks below have empty bodies. The reply list, the zan updates
 * and the posts all come from RemoteRepository calls made directly in this class.
 */
public class RepallyCommentDetailPlayActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    private static final String TAG = RepallyCommentDetailPlayActivity.class.getName();
    /**
     * Request code for the camera plus storage permission request. The voice path requests its
     * permissions under 10002 instead.
     */
    private static final int REQUEST_PERMISSION_CODE = 10001;
    /**
     * Looked up from the chooser dialog's window each time showPopupWindow builds it, so they
     * point at the most recent dialog.
     */
    private Button btn_camera;
    private Button btn_local;
    private Button btn_photo_cancel;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the reply rows. Page 1 replaces its data and later pages append to it; item child
     * clicks read rows back by position.
     */
    ReplayCommentDetailAdapter replayCommentDetailAdapter;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zan_number)
    TextView tvZanNumber;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.ll_pinglun)
    LinearLayout llPinglun;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_replay_number)
    TextView tvReplayNumber;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.ll_edittext)
    LinearLayout llEdittext;
    @BindView(R.id.rl_edittext)
    RelativeLayout rlEdittext;
    /**
     * The parent comment passed as the "listBean" extra. initComment dereferences it without a
     * null check, so the Intent must carry it, and the header zan tap changes its zan fields in
     * place.
     */
    CommentListBean.DataBean.ListBeanX commentBean;
    /**
     * Page size sent with every reply-list request.
     */
    private int limit = 20;
    /**
     * One-based page index. Refresh resets it to 1, load-more raises it before the request, and a
     * failed request moves it back down.
     */
    private int page = 1;
    /**
     * Parent comment id from the "cid" extra (0 when absent). It is used to fetch replies and as
     * the reply target when the header is tapped.
     */
    private int cid = 0;
    /**
     * Id of the comment the next post answers. Every reply trigger overwrites it: the header taps
     * with cid, row taps and replayComment with the row's id.
     */
    private int commentId ;
    /**
     * Replaced by the "playId" extra in initWidget, which is null if the extra is missing. Sent as
     * commentParams on every post.
     */
    private String playId = "";
    /**
     * Chooses the endpoint for voice posts in showLuyinDialog: 1 goes to httpAddComment and
     * anything else to httpCommentAddReply. Every reply trigger in this class sets it to 2.
     */
    private int commentType = 1;

    MediaPlayer mediaPlayer;
    /**
     * When non-empty, the next post sends this voice URL with audioTime and leaves out the text
     * and the picture. It is cleared after every post attempt and when the token call for a voice
     * post fails.
     */
    private String audioUrl = "";
    @BindView(R.id.iv_conment_yuyin)
    ImageView ivConmentYuyin;
    /**
     * Duration reported by the recording dialog, sent as audioTime alongside audioUrl.
     */
    private int audioTime = 0;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.relativalayout_audio)
    RelativeLayout relativalayoutAudio;
    @BindView(R.id.iv_pinglu_delete)
    ImageView ivPingluDelete;
    @BindView(R.id.iv_choose_pinglun)
    ImageView ivChoosePinglun;
    @BindView(R.id.iv_pinglu_imageview)
    ImageView ivPingluImageview;
    @BindView(R.id.rl_pinglu_imageview)
    RelativeLayout rlPingluImageview;
    @BindView(R.id.tv_repply_comment_name)
    TextView tvRepplyCommentName;
    /**
     * URL of the uploaded picture attached to the draft. setPinglunImageView sets it, and
     * hideKeyboard resets it to empty through that method.
     */
    private String pinglunUrl = "";
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Records which chooser button was tapped: 1 for the camera, 2 for the gallery.
     */
    public int choosePicType = 1;

    @Override
    protected int getContentId() {
        return R.layout.activity_repally_comment_detail_tuwen;
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> books) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        // Gives the base activity its presenter instance.
        return new BookShelfPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The registered keyboard callbacks have empty bodies, so keyboard changes do not alter
        // this screen.
        setSoftKeyBoardListener();
        // Read before initComment and httpCommentList, which both depend on these extras.
        cid = getIntent().getIntExtra("cid",0);
        playId = getIntent().getStringExtra("playId");
        // Deserialized copy of the parent comment. initComment on the next line needs it to be
        // non-null.
        commentBean = (CommentListBean.DataBean.ListBeanX) getIntent().getSerializableExtra("listBean");
        initComment();
        mediaPlayer = new MediaPlayer();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(RepallyCommentDetailPlayActivity.this, true);

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        replayCommentDetailAdapter = new ReplayCommentDetailAdapter(this);

        recycleview.setAdapter(replayCommentDetailAdapter);
        // Handles taps on child views inside a reply row. The position indexes the adapter's
        // current data, so rows appended by load-more are reachable the same way.
        replayCommentDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentReplayMoreListBean.DataBean.ListBean listBean = replayCommentDetailAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.ll_zan:
                        // A row already zanned goes down the removal branch, and the other branch
                        // adds a zan. In both, the row and its text change only after the token
                        // call succeeds.
                        if(listBean.isSetZan()){
                            HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(RepallyCommentDetailPlayActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    listBean.setSetZan(false);
                                    // Here view is the tapped ll_zan child, so findViewById
                                    // searches only inside this row's zan area for its icon and
                                    // count.
                                    ImageView ivZan = view.findViewById(R.id.iv_zan);
                                    ivZan.setImageResource(R.mipmap.zan_false);
                                    TextView tvZanNumber = view.findViewById(R.id.tv_zan_number);
                                    // The displayed count is zanNum plus falseZanNum, computed
                                    // before zanNum is lowered. With zanNum 3 and falseZanNum 2
                                    // the row shows 4; a sum of 0 or below shows the fixed label
                                    // instead of a number.
                                    int zanNumber = listBean.getZanNum() + listBean.getFalseZanNum() - 1;
                                    listBean.setZanNum(listBean.getZanNum()-1);
                                    tvZanNumber.setText(zanNumber<=0?"赞" : zanNumber+"");
                                    ivZan.startAnimation(AnimationUtils.loadAnimation(RepallyCommentDetailPlayActivity.this, R.anim.zan_doudong));
                                    // The server update is sent after the row already shows the
                                    // new state. Its reply only produces a toast or the login
                                    // screen.
                                    httpCommentupZan(listBean.getId());
                                }

                                @Override
                                public void fail() {

                                }
                            });
                            httpGetTokenUtil.httpGetToken();

                        }else{
                            HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(RepallyCommentDetailPlayActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    listBean.setSetZan(true);
                                    ImageView ivZan = view.findViewById(R.id.iv_zan);
                                    ivZan.setImageResource(R.mipmap.zan_true);
                                    TextView tvZanNumber = view.findViewById(R.id.tv_zan_number);
                                    // With zanNum 3 and falseZanNum 2 this shows 6, and zanNum
                                    // then becomes 4, so the stored fields match the shown count.
                                    int  zanNumber = listBean.getZanNum() + listBean.getFalseZanNum() + 1;
                                    tvZanNumber.setText(zanNumber+"");
                                    listBean.setZanNum(listBean.getZanNum()+1);
                                    ivZan.startAnimation(AnimationUtils.loadAnimation(RepallyCommentDetailPlayActivity.this, R.anim.zan_doudong));
                                    httpCommentAddZan(listBean.getId());
                                }

                                @Override
                                public void fail() {

                                }
                            });
                            httpGetTokenUtil.httpGetToken();
                        }
                        break;
                    case R.id.tv_detail:
                        // Makes this row the reply target and opens the input bar. The ll_pinglun
                        // case below does the same steps, so either tap starts a reply to the row.
                        commentId = listBean.getId();
                        commentType = 2;
                        tvRepplyCommentName.setText("回复 @"+listBean.getCommentUserName());
                        rlEdittext.setVisibility(View.VISIBLE);
                        showInput(edittext);
                        break;
                    case R.id.ll_pinglun:
                        commentId = listBean.getId();
                        commentType = 2;
                        tvRepplyCommentName.setText("回复 @"+listBean.getCommentUserName());
                        rlEdittext.setVisibility(View.VISIBLE);
                        showInput(edittext);
                        break;
                }
            }
        });
        // First load runs with page 1, so onSuccess replaces the adapter data and sets the reply
        // total.
        httpCommentList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess replace the list instead of appending to it.
                page = 1;
                httpCommentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. onError steps it back so a retry asks for the same
                // page again.
                page++;
                httpCommentList();
            }
        });
    }

    /**
     * Requires API level M because the voice branch calls requestMediaPermissions, which uses
     * Activity.requestPermissions.
     */
    @OnClick({R.id.ll_edittext, R.id.iv_choose_pinglun, R.id.iv_conment_yuyin, R.id.rl_edittext,
            R.id.tv_repply_comment_name, R.id.tv_commit, R.id.iv_back, R.id.imageview, R.id.ll_zan,
            R.id.ll_pinglun, R.id.tv_detail})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_zan:
                // Shown count for the header: real zans plus falseZanNum. The header handles zans
                // locally without a token call, unlike the reply rows.
                int zanNumber =  commentBean.getFalseZanNum() + commentBean.getZanNum();
                if(commentBean.isSetZan()){
                    commentBean.setSetZan(false);
                    ivZan.setImageResource(R.mipmap.zan_false);
                    // The shown number drops only if it is positive: 1 becomes 0 and shows the
                    // fixed label, 5 shows 4. At 0 the text stays as it was.
                    if(zanNumber>0){
                        zanNumber = zanNumber - 1;
                        if(zanNumber==0){
                            tvZanNumber.setText("赞");
                        }else{
                            tvZanNumber.setText(zanNumber + "");
                        }
                    }
                    // zanNum is lowered even when the shown sum was already 0, so it can go below
                    // zero.
                    commentBean.setZanNum(commentBean.getZanNum()-1);
                    httpCommentupZan(commentBean.getId());
                }else{
                    commentBean.setSetZan(true);
                    ivZan.setImageResource(R.mipmap.zan_true);
                    // A shown sum of 4 becomes 5. zanNum is raised after the request is sent,
                    // which does not affect it because the request carries only the id.
                    zanNumber = zanNumber + 1;
                    tvZanNumber.setText(zanNumber+"");
                    httpCommentAddZan(commentBean.getId());
                    commentBean.setZanNum(commentBean.getZanNum()+1);
                }
                // The shake animation plays on both branches.
                ivZan.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zan_doudong));

                break;
            case R.id.tv_detail:
                // Header taps reply to the parent comment itself, so the target is cid and not a
                // reply row's id.
                commentId = cid;
                commentType = 2;
                tvRepplyCommentName.setText("回复 @"+commentBean.getCommentUserName());
                rlEdittext.setVisibility(View.VISIBLE);
                showInput(edittext);
                break;
            case R.id.ll_pinglun:
                commentId = cid;
                commentType = 2;
                tvRepplyCommentName.setText("回复 @"+commentBean.getCommentUserName());
                rlEdittext.setVisibility(View.VISIBLE);
                showInput(edittext);
                break;
            case R.id.tv_commit:
                // Submitting the input bar posts through httpCommentAddReply whatever commentType
                // holds, and only after the token call succeeds.
                HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean defultBean) {
                        httpCommentAddReply();
                    }

                    @Override
                    public void fail() {

                    }
                });
                httpGetTokenUtil.httpGetToken();

                break;
            case R.id.iv_conment_yuyin:
                // Recording needs both the microphone and storage permission. Without both, the
                // dialog does not open.
                if (checkMediaPermission()){ // 检查是否已有录音权限
                    // hideKeyboard also clears any attached picture, so a voice post never carries
                    // a picture.
                    hideKeyboard(edittext);
                    rlEdittext.setVisibility(View.GONE);
                    showLuyinDialog();
                } else {
                    Toast.makeText(RepallyCommentDetailPlayActivity.this,"该功能需要授予权限才能使用",Toast.LENGTH_SHORT).show();
                    // Only asks for the permissions. After granting them, the user must tap the
                    // button again, because nothing here reopens the dialog.
                    requestMediaPermissions(); // 动态申请录音、存储权限

                }
                break;
            case R.id.iv_choose_pinglun:
                showPopupWindow();
                break;
            case R.id.rl_edittext:
                // Tapping the input bar's container closes it. hideKeyboard also drops the
                // attached picture, while the typed text stays in edittext.
                hideKeyboard(edittext);
                rlEdittext.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true only when both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are granted.
     */
    private boolean checkMediaPermission() { // 检查录音、存储权限
        boolean recordAudio = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean writeStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return recordAudio && writeStorage;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMediaPermissions() { // 动态申请录音、存储权限
        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Uses 10002 so this request is told apart from the camera request that uses
        // REQUEST_PERMISSION_CODE.
        requestPermissions(permissions, 10002);
    }

    /**
     * Fetches one page of replies to cid. MyFunction maps the raw response, the request runs on
     * the io scheduler, and the results are handled on the main thread, where the views are
     * touched.
     */
    public void httpCommentList() {
        RemoteRepository.getInstance().getApi().getListCid(cid, page, limit)
                .map(new MyFunction<CommentReplayMoreListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CommentReplayMoreListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommentReplayMoreListBean commentReplayMoreListBean) {
                        if (commentReplayMoreListBean.getErrno() == 0) {
                            // Page 1 replaces the rows and refreshes the "N条回复" total, for example
                            // 12 replies shows 12 followed by that suffix. Later pages only
                            // append.
                            if (page == 1) {
                                List<CommentReplayMoreListBean.DataBean.ListBean> list = commentReplayMoreListBean.getData().getList();
                                replayCommentDetailAdapter.setNewData(list);
                                int total = commentReplayMoreListBean.getData().getTotal();
                                tvReplayNumber.setText(total + "条回复");
                            } else {
                                List<CommentReplayMoreListBean.DataBean.ListBean> list = commentReplayMoreListBean.getData().getList();
                                replayCommentDetailAdapter.addData(list);
                                replayCommentDetailAdapter.notifyDataSetChanged();
                            }

                            // Both spinners are stopped because the same method serves refresh and
                            // load-more, and only one of them is running.
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            // Load-more is switched off once the current page equals the server's
                            // page count. For example, with 3 pages it turns off after page 3
                            // loads.
                            if (commentReplayMoreListBean.getData().getPages() == page)
                                refreshLayout.setNoMoreData(true);
                        } else if (commentReplayMoreListBean.getErrno() == 604) {
                            // errno 604 sends the user to login and leaves the list as it was.
                            // onError stops the spinners and steps page back.
                            Intent intent = new Intent(RepallyCommentDetailPlayActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        // Steps back only above 1, so page never drops below 1. A failed move from
                        // page 2 to page 3 leaves page at 2.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * Registers a keyboard visibility listener whose show and hide callbacks do nothing.
     */
    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {


            }

            @Override
            public void keyBoardHide(int height) {

            }
        });

    }


    /**
     * 弹出键盘
     */
    public void showInput(EditText editText) {
        // Focus goes to the field first because the soft keyboard delivers input to the focused
        // view. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 1);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // Each keyboard hide through this method also clears pinglunUrl and hides the preview, so
        // closing the input bar discards the attached picture.
        setPinglunImageView("");
    }

    /**
     * Posts the draft as a new comment through addComment. The payload has the same shape as in
     * httpCommentAddReply: voice fields when audioUrl is set, otherwise text with an optional
     * picture.
     */
    public void httpAddComment() {
        JsonObject jsonObject = new JsonObject();
        String s = edittext.getText().toString();
        // Stops with a toast only when text, voice and picture are all empty. A picture alone is
        // enough to post.
        if(TextUtils.isEmpty(s)&& TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(pinglunUrl)){
            Toast.makeText(RepallyCommentDetailPlayActivity.this,"请填写评论内容",Toast.LENGTH_SHORT).show();
            return;
        }
        // A voice draft sends only audio, audioTime and the routing fields, so typed text and any
        // picture are left out.
        if(!TextUtils.isEmpty(audioUrl)){
            jsonObject.addProperty("audio",audioUrl);
            jsonObject.addProperty("audioTime",audioTime);
            jsonObject.addProperty("commentType","0");
            jsonObject.addProperty("commentParams",playId);
            jsonObject.addProperty("commentId",commentId);
        } else {
            // commentContent can be an empty string here when only a picture is attached.
            jsonObject.addProperty("commentContent", s);
            jsonObject.addProperty("commentParams",playId);
            jsonObject.addProperty("commentType","0");
            jsonObject.addProperty("commentId",commentId);
            if(!TextUtils.isEmpty(pinglunUrl)){
                jsonObject.addProperty("pic",pinglunUrl);
            }
        }

        // The JSON object is sent as a raw application/json body and not as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().addComment(requestBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(RepallyCommentDetailPlayActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                            // The draft is fully reset only on errno 0. On other results, the text
                            // is cleared and the keyboard is hidden below, which also drops the
                            // picture. audioUrl is cleared below as well.
                            pinglunUrl = "";
                            edittext.setText("");
                            audioUrl = "";
                            hideKeyboard(edittext);
                            rlEdittext.setVisibility(View.GONE);

                            setPinglunImageView("");
                        } else if (defultBean.getErrno() == 604) {
                            Intent intent = new Intent(RepallyCommentDetailPlayActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(RepallyCommentDetailPlayActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                        edittext.setText("");
                        audioUrl = "";
                        hideKeyboard(edittext);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        // A transport error clears only the voice URL. Typed text and the picture
                        // stay for a retry, but a voice reply has to be recorded again.
                        audioUrl = "";
                    }
                });
    }

    /**
     * Same payload and validation as httpAddComment, posted to commentAddReply. commentId must
     * already hold the target, which every reply trigger sets before the input bar opens.
     */
    public void httpCommentAddReply() {
        JsonObject jsonObject = new JsonObject();
        String s = edittext.getText().toString();
        if(TextUtils.isEmpty(s)&& TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(pinglunUrl)){
            Toast.makeText(RepallyCommentDetailPlayActivity.this,"请填写评论内容",Toast.LENGTH_SHORT).show();
            return;
        }
        if(!TextUtils.isEmpty(audioUrl)){
            jsonObject.addProperty("audio",audioUrl);
            jsonObject.addProperty("commentType","0");
            jsonObject.addProperty("commentParams",playId);
            jsonObject.addProperty("commentId",commentId);
            jsonObject.addProperty("audioTime",audioTime);
        } else {
            jsonObject.addProperty("commentContent", s);
            jsonObject.addProperty("commentParams",playId);
            jsonObject.addProperty("commentType","0");
            jsonObject.addProperty("commentId",commentId);
            if(!TextUtils.isEmpty(pinglunUrl)){
                jsonObject.addProperty("pic",pinglunUrl);
            }
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().commentAddReply(requestBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(RepallyCommentDetailPlayActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                            // Full reset on success: picture, text and voice cleared and the input
                            // bar hidden.
                            pinglunUrl = "";
                            edittext.setText("");
                            audioUrl = "";
                            hideKeyboard(edittext);
                            rlEdittext.setVisibility(View.GONE);

                            setPinglunImageView("");
                        } else if (defultBean.getErrno() == 604) {
                            Intent intent = new Intent(RepallyCommentDetailPlayActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(RepallyCommentDetailPlayActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every onSuccess branch, so a non-zero errno also empties the
                        // text box and, through hideKeyboard, drops the picture. The input bar
                        // stays open in that case.
                        edittext.setText("");
                        audioUrl = "";
                        hideKeyboard(edittext);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        audioUrl = "";
                    }
                });
    }


    /**
     * Starts a reply to any comment id with a given display name. It sets the same target, mode,
     * label and input bar as the in-class tap handlers.
     */
    public void replayComment(String commentUsername,int commentId){
        this.commentId = commentId;
        commentType = 2;
        tvRepplyCommentName.setText("回复 @"+commentUsername);
        rlEdittext.setVisibility(View.VISIBLE);
        showInput(edittext);
    }

    /**
     * Fills the header from commentBean: zan icon and count, name, reply count, time, text,
     * picture and voice row.
     */
    private void initComment() {
        if(commentBean.isSetZan()){
            ivZan.setImageResource(R.mipmap.zan_true);
        }else{
            ivZan.setImageResource(R.mipmap.zan_false);
        }
        tvName.setText(commentBean.getCommentUserName());
        // Java evaluates left to right, so the two ints are added before the string concatenation.
        // falseRelyNum 2 and replyNum 5 show "7", not "25".
        tvCommentNumber.setText(commentBean.getFalseRelyNum()+commentBean.getReplyNum()+"");
        tvDetail.setText("回复"+commentBean.getReplyUserName()+":");
        // Circle-cropped avatar, cached on disk for both source and transformed images, with the
        // memory cache also in use.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);


        Glide.with(this)
                .load(commentBean.getCommentUserLogo())
                .apply(options).into(imageview);

        // Unlike the tap handler, the initial text shows the number even when the sum is 0.
        int zanNumber = commentBean.getZanNum() + commentBean.getFalseZanNum();

        tvZanNumber.setText(zanNumber+"");

        tvData.setText(commentBean.getCreateTime());

        /*人名下面的评论（不是代表有多少个评论）*/
        if(!TextUtils.isEmpty(commentBean.getCommentContent())){
            tvDetail.setText(commentBean.getCommentContent());
            tvDetail.setVisibility(View.VISIBLE);
        }else{
            tvDetail.setVisibility(View.GONE);
        }

        // The picture is shown only when a URL exists. Tapping it opens ImageShowActivity with a
        // one-item list starting at position 0.
        if(!TextUtils.isEmpty(commentBean.getCommentPic())){
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(commentBean.getCommentPic())
                    .into(ivImage);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RepallyCommentDetailPlayActivity.this, ImageShowActivity.class);
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(commentBean.getCommentPic());
                    intent.putExtra("position", 0);
                    intent.putStringArrayListExtra("list",arrayList);
                    startActivity(intent);
                }
            });
        }else{
            ivImage.setVisibility(View.GONE);
        }

        // The voice row is visible only when the comment has an audio URL.
        if(TextUtils.isEmpty(commentBean.getCommentAudio())){
            relativalayoutAudio.setVisibility(View.GONE);
        }else{
            relativalayoutAudio.setVisibility(View.VISIBLE);
        }
        relativalayoutAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires ivStart's background to be an AnimationDrawable. The running
                // animation is handed to MediaHelper together with the audio URL.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivStart.getBackground();
                animationDrawable.start();
                MediaHelper.getInstance(RepallyCommentDetailPlayActivity.this).broadcastMusic(commentBean.getCommentAudio(),animationDrawable);
            }
        });
    }
    /**
     * Sends {"commentId": id} to commentUpZan. The result only produces a toast or the login
     * screen, and the caller has already updated the view.
     */
    public void httpCommentupZan(int commentId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentId", commentId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().commentUpZan(requestBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(RepallyCommentDetailPlayActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                        } else if (defultBean.getErrno() == 604) {
                            Intent intent = new Intent(RepallyCommentDetailPlayActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(RepallyCommentDetailPlayActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
    /**
     * Same request shape as httpCommentupZan, sent to commentAddZan.
     */
    public void httpCommentAddZan(int commentId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentId", commentId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().commentAddZan(requestBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(RepallyCommentDetailPlayActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                        } else if (defultBean.getErrno() == 604) {
                            Intent intent = new Intent(RepallyCommentDetailPlayActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(RepallyCommentDetailPlayActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Opens the recording dialog. When it reports a recorded clip, the URL and duration are stored
     * and the post is sent at once, with no separate submit tap.
     */
    public void showLuyinDialog() {
        CommentLuyinDefalDialog commentLuyinDefalDialog = new CommentLuyinDefalDialog(this,"");
        commentLuyinDefalDialog.setCancelable(true);
        commentLuyinDefalDialog.setOnOffDialogListener(new CommentLuyinDefalDialog.StratVideoDialogListener() {
            @Override
            public void videoSeccess(String url,int time) {
                audioUrl = url;
                audioTime = time;
                HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(RepallyCommentDetailPlayActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean defultBean) {
                        // commentType chooses the endpoint. With every reply trigger setting 2,
                        // httpAddComment runs only while it still holds its starting value of 1.
                        if (commentType == 1) {
                            httpAddComment();
                        }else{
                            httpCommentAddReply();
                        }
                    }

                    @Override
                    public void fail() {
                        // If the token call fails, the voice URL is dropped so a later text post
                        // is not sent as voice.
                        audioUrl = "";
                    }
                });
                httpGetTokenUtil.httpGetToken();

            }

            @Override
            public void videoDetele() {

            }
        });
        showDialogStateLoss(commentLuyinDefalDialog, "commentLuyinDefalDialog");
    }

    /**
     * Shows a full-screen chooser with camera, gallery and cancel buttons. The picked image is
     * then uploaded and attached to the draft.
     */
    private void showPopupWindow() {
        /*隐藏键盘*/
        hideJianpan();

        final CustomerDialog instance = new CustomerDialog(this, R.layout.personalinfophoto);
        instance.setDlgIfClick(true);
        instance.setOnCustomerViewCreated(new CustomerDialog.CustomerViewInterface() {
            @Override
            public void getCustomerView(Window window, final AlertDialog dlg) {
                btn_camera = window.findViewById(R.id.btn_camera);
                btn_local = window.findViewById(R.id.btn_local);
                btn_photo_cancel = window.findViewById(R.id.btn_photo_cancel);

                btn_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button closes the chooser before checking permissions or opening
                        // the picker.
                        instance.dismissDlg();
                        choosePicType = 1;
                        // Below API level M, permissions are granted at install, so the picker
                        // opens without a runtime check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                // Only asks for the permissions. The user must open the chooser
                                // again after granting them.
                                requestPermissions();
                            } else {
                                PictureSelector.create(RepallyCommentDetailPlayActivity.this)
                                        .openCamera(PictureMimeType.ofImage())    // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                        .forResult(new MyResultCallback());
                            }
                        } else {
                            PictureSelector.create(RepallyCommentDetailPlayActivity.this)
                                    .openCamera(PictureMimeType.ofImage())    // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .forResult(new MyResultCallback());
                        }
                    }
                });
                btn_local.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        instance.dismissDlg();
                        choosePicType = 2;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermissions();
                            } else {
                                PictureSelector.create(RepallyCommentDetailPlayActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                        .isCompress(true)// 可选项
                                        .selectionMode(1)// 单选
                                        .minimumCompressSize(100)// 可选项，图片小于此大小，不压缩
                                        .compressQuality(10)// 可选项，图片压缩质量 0~100
                                        .isCamera(false)
                                        .forResult(new MyResultCallback());
                            }
                        } else {
                            // Same gallery options as the branch above, used on devices below API
                            // level M.
                            PictureSelector.create(RepallyCommentDetailPlayActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .selectionMode(1)// 单选
                                    .isCamera(false)// 是否显示拍照按钮
                                    .isCompress(true)// 可选项
                                    .minimumCompressSize(100)// 可选项，图片小于此大小，不压缩
                                    .compressQuality(10)// 可选项，图片压缩质量 0~100
                                    .forResult(new MyResultCallback());
                        }
                    }
                });
                btn_photo_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        instance.dismissDlg();
                    }
                });

            }
        });
        instance.showDlg();
        instance.getDlg().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); //是否能使用输入法
        // Sizes the dialog window to the full display after showDlg has shown it, using the
        // default display's width and height.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = instance.getDlg().getWindow().getAttributes();
        attributes.height = defaultDisplay.getHeight();
        attributes.width = defaultDisplay.getWidth();
        instance.getDlg().getWindow().setAttributes(attributes);

    }

    /**
     * Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted.
     */
    private boolean checkPermission() {
        boolean cameraPermission = ContextCompat.checkSelfPermission(RepallyCommentDetailPlayActivity.this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean writePermission = ContextCompat.checkSelfPermission(RepallyCommentDetailPlayActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return cameraPermission && writePermission;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Requests the camera and storage permissions together under REQUEST_PERMISSION_CODE.
        requestPermissions(permissions, REQUEST_PERMISSION_CODE);
    }

    /**
     * Receives the picker's result and uploads each item's real path. The upload's success then
     * sets the draft picture.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        public MyResultCallback(){

        }

        @Override
        public void onResult(List<LocalMedia> result) {
            ArrayList<String> imageList = new ArrayList<>();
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
                imageList.add(media.getRealPath());
                if(result.size()>0){

                    // Starts an upload for each result item. If several arrive, each successful
                    // upload calls setPinglunImageView, so the response that arrives last sets the
                    // kept picture.
                    httpUploadToken(media.getRealPath());
                }

            }

        }

        @Override
        public void onCancel() {
            // Cancelling only logs, so any picture already attached stays.
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideJianpan(){
        // Hides the keyboard using the decor view's token, which works whichever view holds focus.
        // Unlike hideKeyboard, it leaves the attached picture in place.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * Gets a token first, then uploads. On failure nothing is uploaded and no message is shown.
     */
    public void httpUploadToken(String imageUrl) {
        HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpUpload(imageUrl);
            }

            @Override
            public void fail() {

            }
        });
        httpGetTokenUtil.httpGetToken();
    }
    public void httpUpload(String path) {
        // Sends the file as a multipart part named "file", using the file's own name.
        File file = new File(path);
        Log.e("file", file.length() + "");
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);


        RemoteRepository.getInstance().getApi().upload(part)
                .map(new MyFunction<UploadBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UploadBean uploadBean) {
                        // The URL the server returns becomes the draft picture. A non-zero errno
                        // shows the server's message and leaves the current picture unchanged.
                        if (uploadBean.getErrno() == 0) {
                            String url = uploadBean.getData().getUrl();
                            setPinglunImageView(url);
                        } else {
                            Toast.makeText(RepallyCommentDetailPlayActivity.this, uploadBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * The only method that sets pinglunUrl to a URL. An empty string clears it and hides the
     * preview with INVISIBLE, which keeps its layout space.
     */
    public void setPinglunImageView(String url){
        pinglunUrl = url;
        if(!TextUtils.isEmpty(pinglunUrl)){
            rlPingluImageview.setVisibility(View.VISIBLE);
            // Rounds all four corners by 6dp, converted to pixels for this screen's density.
            RequestOptions options = new RequestOptions()
                    .optionalTransform(new GlideRoundedCornersTransform(
                            DpUtils.dip2px(this, 6),
                            GlideRoundedCornersTransform.CornerType.ALL));
            Glide.with(this)
                    .load(pinglunUrl)
                    .apply(options).into(ivPingluImageview);

        }else{
            rlPingluImageview.setVisibility(View.INVISIBLE);
        }

    }
}
