/*
 * Shows one comment with its replies, and lets the user like comments and post replies made of
 * text, a picture or a voice recording. initWidget reads the comment id, article id and serialized
 * comment from the launching intent, fills the header from that comment, and loads the first page
 * of replies into ReplayCommentDetailAdapter; pull-to-refresh and load-more move page through
 * httpCommentList. Choosing a reply target stores commentId and commentType and opens the input
 * bar, while audioUrl, audioTime and pinglunUrl hold what will be sent and httpAddComment or
 * httpCommentAddReply turn them into a JSON body. Picture attachments go through PictureSelector,
 * a token step, a multipart upload and setPinglunImageView before a send can include them. Item
 * likes, the send button, voice replies and picture uploads first run HttpGetTokenUtil and
 * continue only from its success callback, while header likes call the like endpoints directly.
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
 * Implements the BookShelfContract view callbacks with empty bodies; its own loading and posting
 * call RemoteRepository directly rather than going through the bound presenter, and each result is
 * handled on the main thread.
 */
public class RepallyCommentDetailTuwenActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_zan_number)
    TextView tvZanNumber;
    @BindView(R.id.tv_replay_number)
    TextView tvReplayNumber;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_choose_pinglun)
    ImageView ivChoosePinglun;
    @BindView(R.id.iv_pinglu_delete)
    ImageView ivPingluDelete;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Page size sent with every reply-list request; page is 1-based, reset to 1 by refresh, raised
     * by load-more and lowered again after a failed load-more.
     */
    private  int limit = 20;
    private int page = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout  refreshLayout;
    ReplayCommentDetailAdapter replayCommentDetailAdapter;
    /**
     * Id of the comment whose replies are listed, from the intent extra cid (0 if absent); it is
     * also the reply target when the header's reply controls are tapped.
     */
    private int cid = 0;
    @Override
    protected int getContentId() {
        return R.layout.activity_repally_comment_detail_tuwen;
    }

    /**
     * Article id from the intent extra artId, sent as commentParams in every comment or reply body
     * and used by httpData.
     */
    private String artId = "";
    @BindView(R.id.tv_repply_comment_name)
    TextView tvRepplyCommentName;
    @BindView(R.id.ll_edittext)
    LinearLayout llEdittext;
    @BindView(R.id.rl_edittext)
    RelativeLayout rlEdittext;
    /**
     * Starts at 1 and becomes 2 once any reply target is chosen; showLuyinDialog uses it to pick
     * httpAddComment (1) or httpCommentAddReply (2). Both request bodies send commentType "2"
     * whatever this field holds.
     */
    private int commentType = 1;
    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setSoftKeyBoardListener();
        // The extras must be read before initComment, which renders the header from commentBean; a
        // missing listBean leaves commentBean null and the header as laid out.
        cid = getIntent().getIntExtra("cid", 0);
        artId = getIntent().getStringExtra("artId");
        commentBean = (CommentListBean.DataBean.ListBeanX) getIntent().getSerializableExtra("listBean");
        initComment();
        mediaPlayer = new MediaPlayer();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        // The list starts empty and is filled by the httpCommentList call further down.
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        replayCommentDetailAdapter = new ReplayCommentDetailAdapter(this);
        recycleview.setAdapter(replayCommentDetailAdapter);
        // Item child clicks: the reply controls target that reply, the like control toggles its
        // like state. The position indexes getData() directly, so the adapter data must match the
        // rows on screen.
        replayCommentDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentReplayMoreListBean.DataBean.ListBean listBean = replayCommentDetailAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.tv_detail:
                    case R.id.ll_pinglun:
                        // Replying to a reply makes its own id the commentId and shows its author
                        // as the target, then opens the input bar and asks for the keyboard.
                        commentId = listBean.getId();
                        commentType = 2;
                        tvRepplyCommentName.setText("回复 @" + listBean.getCommentUserName());
                        rlEdittext.setVisibility(View.VISIBLE);
                        showInput(edittext);
                        break;
                    case R.id.ll_zan:
                        if(listBean.isSetZan()){
                            // Unlike path. The row changes only after the token step succeeds; on
                            // fail the callback does nothing and the row keeps its state.
                            new HttpGetTokenUtil(RepallyCommentDetailTuwenActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    listBean.setSetZan(false);
                                    // view is the clicked ll_zan child, so iv_zan and
                                    // tv_zan_number are looked up inside it and must be its
                                    // descendants in the item layout.
                                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_zan);
                                    imageView.setImageResource(R.mipmap.zan_false);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_zan_number);
                                    // The displayed count is real likes plus falseZanNum, but only
                                    // zanNum is stored back. Example: zanNum 3 and falseZanNum 2
                                    // show 5; after unliking zanNum is 2 and 4 is shown. With
                                    // zanNum 1 and falseZanNum 0 the total drops to 0 and the
                                    // label reads 赞 instead of a number.
                                    int a = listBean.getZanNum() + listBean.getFalseZanNum();
                                    listBean.setZanNum(listBean.getZanNum()-1);
                                    a = a -1;
                                    if(a>0){
                                        textView.setText(""+a);
                                    }else{
                                        textView.setText("赞");
                                    }
                                    imageView.startAnimation(AnimationUtils.loadAnimation(RepallyCommentDetailTuwenActivity.this, R.anim.zan_doudong));
                                    // The unlike request is sent after the local update, so the
                                    // row changes before the server answers and is not reverted if
                                    // the request fails.
                                    httpCommentupZan(listBean.getId());
                                }

                                @Override
                                public void fail() {

                                }
                            }).httpGetToken();


                        }else{
                            new HttpGetTokenUtil(RepallyCommentDetailTuwenActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    listBean.setSetZan(true);
                                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_zan);
                                    imageView.setImageResource(R.mipmap.zan_true);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_zan_number);
                                    // Like path, mirroring the unlike one. Example: zanNum 1 and
                                    // falseZanNum 0 show 2 afterwards and zanNum becomes 2.
                                    int a = listBean.getZanNum() + listBean.getFalseZanNum();
                                    a = a +1;
                                    listBean.setZanNum(listBean.getZanNum()+1);
                                    textView.setText(""+a);
                                    imageView.startAnimation(AnimationUtils.loadAnimation(RepallyCommentDetailTuwenActivity.this, R.anim.zan_doudong));
                                    httpCommentAddZan(listBean.getId());
                                }

                                @Override
                                public void fail() {

                                }
                            }).httpGetToken();

                        }
                        break;
                }
            }
        });
        // The first page loads once at startup; refresh and load-more reuse the same method, and
        // page decides whether the results replace or extend the list.
        httpCommentList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page before the call makes onSuccess take the setNewData branch.
                page = 1;
                httpCommentList();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is advanced before the request; onError lowers it again so a failed
                // load-more asks for the same page next time.
                page = page + 1;
                httpCommentList();
            }
        });
    }

    /**
     * Loads one page of replies to cid using page and limit. On errno 0, page 1 replaces the
     * adapter data and the reply count label, later pages append, and both indicators are
     * finished. errno 604 opens LoginAActivity and leaves the indicators running; any other errno
     * is ignored.
     */
    public void httpCommentList() {
        RemoteRepository.getInstance().getApi().getListCid(cid,page,limit).map(new MyFunction<>())
                .subscribeOn(Schedulers.io()) // 在IO线程中请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新
                .subscribe(new SingleObserver<CommentReplayMoreListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(final CommentReplayMoreListBean listBeans) {

                        if(listBeans.getErrno()==0){
                            if(page == 1){
                                List<CommentReplayMoreListBean.DataBean.ListBean> beanList =    listBeans.getData().getList();
                                replayCommentDetailAdapter.setNewData(beanList);
                                // The label shows the server total, not the number of loaded rows;
                                // a total of 45 reads 45条回复 even with only 20 rows loaded.
                                tvReplayNumber.setText(listBeans.getData().getTotal()+"条回复");
                            }else{
                                List<CommentReplayMoreListBean.DataBean.ListBean> beanList =    listBeans.getData().getList();
                                replayCommentDetailAdapter.addData(beanList);
                                replayCommentDetailAdapter.notifyDataSetChanged();
                            }
                            // Both indicators are finished because this branch serves refresh and
                            // load-more alike.
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            // When the page just loaded equals the server's page count, load-more
                            // is switched off. Example: pages 3 and page 3 stop further loading;
                            // the test is exact equality.
                            if(listBeans.getData().getPages() == page){
                                refreshLayout.setNoMoreData(true);
                            }
                        }else if(listBeans.getErrno() == 604){
                            Intent intent = new Intent(RepallyCommentDetailTuwenActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        // Only pages above 1 are lowered, so a failed first load stays at page 1.
                        // Example: a failed load of page 3 leaves page at 2, and the next
                        // load-more asks for 3 again.
                        if(page > 1){
                            page = page - 1;
                        }
                        // Both indicators are closed because the failure may come from either a
                        // refresh or a load-more.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                    }
                });
    }

    /**
     * Fetches details for artId; only a non-zero errno has a visible effect, a toast with errmsg,
     * and the returned data is not used here.
     */
    public void httpData() {
        RemoteRepository.getInstance().getApi().dynamicInfo(artId).map(new MyFunction<>())
                .subscribeOn(Schedulers.io()) // 在IO线程中请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新
                .subscribe(new SingleObserver<DongtaiDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DongtaiDetailBean listBeans) {

                        // errno 0 passes without any visible change.
                        if(listBeans.getErrno() != 0){
                            Toast.makeText(RepallyCommentDetailTuwenActivity.this,listBeans.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }
    /**
     * One click handler for the header, input bar and send controls bound by ButterKnife. The API
     * 23 annotation covers requestMediaPermissions, which calls the platform requestPermissions.
     */
    @OnClick({R.id.ll_edittext,R.id.iv_choose_pinglun,R.id.iv_conment_yuyin,R.id.rl_edittext,R.id.tv_repply_comment_name,R.id.tv_commit,R.id.iv_back,R.id.imageview,R.id.ll_zan,R.id.ll_pinglun,R.id.tv_detail})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zan:
                // Without the serialized comment there is no like state to toggle.
                if(commentBean == null){
                    return ;
                }
                // Header like toggle, applied locally first and then sent with no token step.
                // Example: zanNum 4 and falseZanNum 1 show 5, and unliking shows 4; from a total
                // of 1 the label becomes 赞. When the total is already 0 the label is left
                // unchanged while zanNum still drops by one.
                int a = commentBean.getFalseZanNum() + commentBean.getZanNum();
                if (commentBean.isSetZan()) {
                    commentBean.setSetZan(false);
                    ivZan.setImageResource(R.mipmap.zan_false);
                    if (a > 0) {
                        a = a - 1;
                        if(a == 0){
                            tvZanNumber.setText("赞");
                        }else{
                            tvZanNumber.setText(a + "");
                        }
                    }
                    commentBean.setZanNum(commentBean.getZanNum()-1);
                    httpCommentupZan(commentBean.getId());
                } else {
                    commentBean.setSetZan(true);
                    ivZan.setImageResource(R.mipmap.zan_true);
                    // Liking from a total of 5 shows 6 and zanNum rises by one. The request goes
                    // out before zanNum is raised, which does not change the body since it carries
                    // only the id.
                    a = a + 1;
                    tvZanNumber.setText("" + a);
                    httpCommentAddZan(commentBean.getId());
                    commentBean.setZanNum(commentBean.getZanNum()+1);
                }
                ivZan.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zan_doudong));
                break;
            case R.id.ll_pinglun:
                // Replying from the header targets the main comment, so commentId becomes cid
                // rather than an id read from commentBean.
                commentId = cid;
                commentType = 2;
                tvRepplyCommentName.setText("回复 @" + (commentBean == null ? "" : commentBean.getCommentUserName()));
                rlEdittext.setVisibility(View.VISIBLE);
                showInput(edittext);
                break;
            case R.id.tv_detail:
                // Same effect as the ll_pinglun case above.
                commentId = cid;
                commentType = 2;
                tvRepplyCommentName.setText("回复 @" + (commentBean == null ? "" : commentBean.getCommentUserName()));
                rlEdittext.setVisibility(View.VISIBLE);
                showInput(edittext);
                break;
            case R.id.rl_edittext:
                //点击这个布局隐藏键盘，隐藏输入框
                hideKeyboard(edittext);
                rlEdittext.setVisibility(View.GONE);
                break;
            case R.id.tv_commit:
                // The send button always calls httpCommentAddReply whatever commentType holds, and
                // only after the token step succeeds; on fail nothing is sent and the draft stays.
                new HttpGetTokenUtil(RepallyCommentDetailTuwenActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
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

            case R.id.iv_conment_yuyin:
                // Voice input needs both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE. The input bar is
                // closed first, and hideKeyboard also clears any attached picture before recording
                // starts.
                if (checkMediaPermission()) {
                    hideKeyboard(edittext);
                    rlEdittext.setVisibility(View.GONE);
                    showLuyinDialog();
                } else {
                    Toast.makeText(this, "该功能需要授予权限才能使用", Toast.LENGTH_SHORT).show();
                    // This request uses code 10002, apart from the 10001 used for camera and
                    // gallery, so the two permission requests carry different request codes.
                    requestMediaPermissions();
                }
                break;
        }
    }

    /**
     * Returns true only when both permissions are already granted; it never prompts the user.
     */
    private boolean checkMediaPermission() {
        // 检查录音和存储权限
        int audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int storagePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        
        boolean hasAudioPermission = audioPermission == PackageManager.PERMISSION_GRANTED;
        boolean hasStoragePermission = storagePermission == PackageManager.PERMISSION_GRANTED;
        
        return hasAudioPermission && hasStoragePermission;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMediaPermissions() {
        // 请求录音和存储权限
        requestPermissions(new String[]{
            Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 10002);
    }

    /**
     * Builds and posts a new comment. Audio comes first: when audioUrl is set, only audio,
     * audioTime and the ids are sent and any typed text or picture is left out; otherwise a
     * picture adds pic next to the text, else text alone is sent. Nothing is sent when text, audio
     * and picture are all empty. Example: text hi plus a picture sends commentContent hi and pic.
     */
    public void httpAddComment() {
        JsonObject jsonObject = new JsonObject();
        String content = edittext.getText().toString();
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(pinglunUrl)) {
            Toast.makeText(this, "请填写评论内容", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.isEmpty(audioUrl)) {
            jsonObject.addProperty("audio", audioUrl);
            jsonObject.addProperty("commentType", "2");
            jsonObject.addProperty("commentParams", artId);
            jsonObject.addProperty("commentId", commentId);
            jsonObject.addProperty("audioTime", audioTime);
        } else if (!TextUtils.isEmpty(pinglunUrl)) {
            jsonObject.addProperty("commentContent", content);
            jsonObject.addProperty("commentParams", artId);
            jsonObject.addProperty("commentType", "2");
            jsonObject.addProperty("commentId", commentId);
            jsonObject.addProperty("pic", pinglunUrl);
        } else {
            jsonObject.addProperty("commentContent", content);
            jsonObject.addProperty("commentParams", artId);
            jsonObject.addProperty("commentType", "2");
            jsonObject.addProperty("commentId", commentId);
        }

        // The JSON is serialized here before subscribing, so clearing audioUrl or pinglunUrl after
        // this method returns cannot change the request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RemoteRepository.getInstance().getApi().addComment( body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io()) // 在IO线程中请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(final DefultBean listBeans) {
                        // On errno 0 all pending content is cleared and the input bar closed;
                        // errno 604 opens LoginAActivity instead, and other values show errmsg.
                        if(listBeans.getErrno() == 0){
                            Toast.makeText(RepallyCommentDetailTuwenActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                            pinglunUrl = "";
                            edittext.setText("");
                            audioUrl = "";
                            hideKeyboard(edittext);
                            rlEdittext.setVisibility(View.GONE);
                            setPinglunImageView("");
                        }else if(listBeans.getErrno() == 604){
                            Intent intent = new Intent(RepallyCommentDetailTuwenActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(RepallyCommentDetailTuwenActivity.this, listBeans.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs on every server answer, including errors. hideKeyboard also clears
                        // the attached picture, and a recording's audioUrl is cleared once sent.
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
     * Same content checks and body rules as httpAddComment, posted to commentAddReply. commentId
     * decides which comment the reply attaches to; it is set by a reply tap or replayComment and
     * is 0 until then.
     */
    public void httpCommentAddReply() {
        JsonObject jsonObject = new JsonObject();
        String content = edittext.getText().toString();
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(pinglunUrl)) {
            Toast.makeText(this, "请填写评论内容", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.isEmpty(audioUrl)) {
            jsonObject.addProperty("audio", audioUrl);
            jsonObject.addProperty("audioTime", audioTime);
            jsonObject.addProperty("commentType", "2");
            jsonObject.addProperty("commentParams", artId);
            jsonObject.addProperty("commentId", commentId);
        } else if (!TextUtils.isEmpty(pinglunUrl)) {
            jsonObject.addProperty("commentContent", content);
            jsonObject.addProperty("commentParams", artId);
            jsonObject.addProperty("commentType", "2");
            jsonObject.addProperty("commentId", commentId);
            jsonObject.addProperty("pic", pinglunUrl);
        } else {
            jsonObject.addProperty("commentContent", content);
            jsonObject.addProperty("commentParams", artId);
            jsonObject.addProperty("commentType", "2");
            jsonObject.addProperty("commentId", commentId);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RemoteRepository.getInstance().getApi().commentAddReply( body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io()) // 在IO线程中请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(final DefultBean listBeans) {
                        if(listBeans.getErrno() == 0){
                            // On errno 0 the picture, text and audio are cleared and the input bar
                            // is hidden; 604 opens LoginAActivity, other values show errmsg.
                            Toast.makeText(RepallyCommentDetailTuwenActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                            pinglunUrl = "";
                            edittext.setText("");
                            audioUrl = "";
                            hideKeyboard(edittext);
                            rlEdittext.setVisibility(View.GONE);
                            setPinglunImageView("");
                        }else if(listBeans.getErrno() == 604){
                            Intent intent = new Intent(RepallyCommentDetailTuwenActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(RepallyCommentDetailTuwenActivity.this, listBeans.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                        // As in httpAddComment, text and picture are cleared after any server
                        // answer, so a rejected reply has to be entered again.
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
     * Reply target id: cid from the header controls, a reply's own id from its row, or whatever
     * replayComment is given.
     */
    private int commentId;
    /**
     * Public way to choose a reply target by name and id; it sets the same state as the in-page
     * reply taps and leaves any draft text in place.
     */
    public void replayComment(String isrepUserName,int commentId){
        this.commentId = commentId;
        commentType = 2;
        tvRepplyCommentName.setText("回复 @" + isrepUserName);
        rlEdittext.setVisibility(View.VISIBLE);
        showInput(edittext);
    }
    private void setSoftKeyBoardListener()
    {
        new SoftKeyBoardListener(this).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软键盘弹出
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘关闭
            }
        });
    }
    /**
     * Focus is requested first so showSoftInput is asked for the view that now holds focus;
     * SHOW_IMPLICIT makes it a request rather than a forced display.
     */
    public void showInput(EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager)   getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
    /**
     * Closes the keyboard for et's window and also resets the picture attachment through
     * setPinglunImageView(""), so every caller of this method drops a pending picture.
     */
    private void hideKeyboard(EditText et) {
        //隐藏键盘
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et.getWindowToken(), 0);
        setPinglunImageView("");
    }
    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void showErrorTip(String s) {

    }

    /**
     * Comment shown in the header, from the intent extra listBean; it may be null, which
     * initComment and the header like check, and the reply taps replace with an empty name.
     */
    CommentListBean.DataBean.ListBeanX commentBean;
    MediaPlayer mediaPlayer;
    @BindView(R.id.ll_pinglun)
    LinearLayout llPinglun;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_conment_yuyin)
    ImageView ivConmentYuyin;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.relativalayout_audio)
    RelativeLayout relativalayoutAudio;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    /**
     * Fills the header from commentBean. Shown counts are sums of real and false numbers, e.g.
     * replyNum 2 and falseRelyNum 3 show 5. The text, picture and audio areas are shown only when
     * their value is non-empty.
     */
    private void initComment(){
        if(commentBean ==null){
            return;
        }
        if(commentBean.isSetZan()){
            ivZan.setImageResource(R.mipmap.zan_true);
        }else{
            ivZan.setImageResource(R.mipmap.zan_false);
        }
        tvName.setText(commentBean.getCommentUserName());
        tvCommentNumber.setText(""+(commentBean.getFalseRelyNum()+commentBean.getReplyNum()));
        // This prefix is replaced by the comment text below when that text is present; when it is
        // empty the view is hidden.
        tvDetail.setText("回复"+commentBean.getReplyUserName()+":");
        RequestOptions option = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        // The avatar is circle-cropped and cached on disk in both original and transformed form
        // (DiskCacheStrategy.ALL).
        Glide.with(this).load(commentBean.getCommentUserLogo()).apply(option).into(imageview);
        int a = commentBean.getZanNum()+commentBean.getFalseZanNum();
        tvZanNumber.setText(""+a);
        tvData.setText(commentBean.getCreateTime());
        if(!TextUtils.isEmpty(commentBean.getCommentContent())){
            tvDetail.setText(commentBean.getCommentContent());
            tvDetail.setVisibility(View.VISIBLE);
        }else{
            tvDetail.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(commentBean.getCommentPic())){
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(commentBean.getCommentPic()).into(ivImage);
            // Tapping the picture opens ImageShowActivity with a one-item list starting at
            // position 0.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RepallyCommentDetailTuwenActivity.this,ImageShowActivity.class);
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(commentBean.getCommentPic());
                    intent.putExtra("position",0);
                    intent.putStringArrayListExtra("list",imgList);
                    startActivity(intent);
                }
            });
        }else{
            ivImage.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(commentBean.getCommentAudio())){
            relativalayoutAudio.setVisibility(View.GONE);
        }else{
            relativalayoutAudio.setVisibility(View.VISIBLE);
        }
        // The play listener is attached even when the audio area is hidden. ivStart's background
        // must be an AnimationDrawable or the cast throws; MediaHelper receives the started
        // animation together with the audio URL.
        relativalayoutAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationDrawable frameAnimation = (AnimationDrawable) ivStart.getBackground();
                frameAnimation.start();
                MediaHelper.getInstance(RepallyCommentDetailTuwenActivity.this).broadcastMusic(commentBean.getCommentAudio(),frameAnimation);
            }
        });
    }

    /**
     * Posts an unlike with only commentId in the body. errno 0 shows a toast, 604 opens
     * LoginAActivity, other values show errmsg; callers have already changed the local state, and
     * nothing here reverts it.
     */
    public void httpCommentupZan(int commentId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentId", commentId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RemoteRepository.getInstance().getApi().commentUpZan( body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io()) // 在IO线程中请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(final DefultBean listBeans) {
                        if(listBeans.getErrno() == 0){
                            Toast.makeText(RepallyCommentDetailTuwenActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                        }else if(listBeans.getErrno() == 604){
                            Intent intent = new Intent(RepallyCommentDetailTuwenActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(RepallyCommentDetailTuwenActivity.this, listBeans.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }
    /**
     * Like counterpart of httpCommentupZan, posting the same one-field body to commentAddZan.
     */
    public void httpCommentAddZan(int commentId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentId", commentId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RemoteRepository.getInstance().getApi().commentAddZan( body).map(new MyFunction<>())
                .subscribeOn(Schedulers.io()) // 在IO线程中请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(final DefultBean listBeans) {
                        if(listBeans.getErrno() == 0){
                            Toast.makeText(RepallyCommentDetailTuwenActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                        }else if(listBeans.getErrno() == 604){
                            Intent intent = new Intent(RepallyCommentDetailTuwenActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(RepallyCommentDetailTuwenActivity.this, listBeans.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });

    }
    /**
     * Pending voice attachment from the recording dialog. audioUrl is cleared after each send
     * attempt, while audioTime keeps its last value and is only sent together with a non-empty
     * audioUrl.
     */
    private String audioUrl = "";
    private int    audioTime =0 ;
    @BindView(R.id.iv_pinglu_imageview)
    ImageView ivPingluImageview;
    @BindView(R.id.rl_pinglu_imageview)
    RelativeLayout rlPingluImageview;
    /**
     * Opens the recording dialog. When it reports a recording, its URL and duration are stored
     * and, after the token step, sent as a new comment if commentType is 1 or as a reply
     * otherwise; audioUrl is cleared on both token outcomes.
     */
    public void showLuyinDialog(){
        CommentLuyinDefalDialog commentLuyinDefalDialog = new CommentLuyinDefalDialog(this,"");
        commentLuyinDefalDialog.setCancelable(true);
        commentLuyinDefalDialog.setOnOffDialogListener(new CommentLuyinDefalDialog.StratVideoDialogListener() {
            @Override
            public void videoSeccess(String audioUrl1,int audioTime1) {
                RepallyCommentDetailTuwenActivity.this.audioUrl = audioUrl1;
                audioTime = audioTime1;
                new HttpGetTokenUtil(RepallyCommentDetailTuwenActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean defultBean) {
                        if(commentType == 1){
                            httpAddComment();
                        }else {
                            httpCommentAddReply();
                        }
                        // Clearing right away does not affect the request, whose JSON body was
                        // already built inside the send call.
                        RepallyCommentDetailTuwenActivity.this.audioUrl = "";
                    }

                    @Override
                    public void fail() {
                        RepallyCommentDetailTuwenActivity.this.audioUrl = "";
                    }
                }).httpGetToken();
            }
            @Override
            public void videoDetele() {


            }
        });
        showDialogStateLoss(commentLuyinDefalDialog,"commentLuyinDefalDialog");
    }
    /**
     * URL of the uploaded picture for the next comment or reply; empty means none. It is changed
     * by setPinglunImageView and by the send success handlers.
     */
    private String pinglunUrl = "";
    private Button btn_photo_cancel,btn_camera,btn_local;
    /**
     * Set to 1 when the camera is chosen and 2 for the gallery.
     */
    public int choosePicType = 1;
    private static final String TAG = RepallyCommentDetailTuwenActivity.class.getName();
    /**
     * Shows the photo source dialog after closing the keyboard. The camera and gallery buttons
     * dismiss it, check CAMERA and WRITE_EXTERNAL_STORAGE on API 23 and later, request them with
     * code 10001 when missing, and otherwise open PictureSelector with MyResultCallback.
     */
    private void showPopupWindow() {
        hideJianpan();
        final CustomerDialog dialog = new CustomerDialog(this, R.layout.personalinfophoto);
        dialog.setDlgIfClick(true);
        dialog.setOnCustomerViewCreated(new CustomerDialog.CustomerViewInterface() {
            @Override
            public void getCustomerView(final Window dlgWindow, AlertDialog dlg) {
                btn_camera = (Button) dlgWindow.findViewById(R.id.btn_camera);
                btn_local = (Button) dlgWindow.findViewById(R.id.btn_local);
                btn_photo_cancel = (Button) dlgWindow.findViewById(R.id.btn_photo_cancel);
                btn_camera.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(View v) {
                        dialog.dismissDlg();
                        choosePicType = 1;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // When a permission is missing, this tap only requests it and the
                            // picker is not opened.
                            boolean isNeedRequestPermission = !checkPermission();
                            if (isNeedRequestPermission) {
                                requestPermissions();
                            } else {
                                PictureSelector.create(RepallyCommentDetailTuwenActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .forResult(new MyResultCallback());
                            }
                        } else {
                            // Below API 23 permissions are granted at install time, so the camera
                            // opens directly.
                            PictureSelector.create(RepallyCommentDetailTuwenActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .forResult(new MyResultCallback());
                        }
                    }
                });

                btn_local.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDlg();
                        choosePicType = 2;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean isNeedRequestPermission = !checkPermission();
                            if (isNeedRequestPermission) {
                                requestPermissions();
                            } else {
                                // Gallery picks are single-select and compressed; both branches
                                // set the same options in a different order.
                                PictureSelector.create(RepallyCommentDetailTuwenActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .isCompress(true)
                                        .selectionMode(PictureConfig.SINGLE)// 设置为单选模式
                                        .minimumCompressSize(100)
                                        .compressQuality(10)
                                        .isCamera(false)
                                        .forResult(new MyResultCallback());
                            }
                        } else {
                            PictureSelector.create(RepallyCommentDetailTuwenActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .selectionMode(PictureConfig.SINGLE)// 设置为单选模式
                                    .isCamera(false)
                                    .isCompress(true)
                                    .minimumCompressSize(100)
                                    .compressQuality(10)
                                    .forResult(new MyResultCallback());
                        }
                    }
                });

                btn_photo_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDlg();

                    }
                });
            }
        });
        dialog.showDlg();
        // The flag is cleared and the size set after showDlg, when the dialog's window is in
        // place.
        dialog.getDlg().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Window window = dialog.getDlg().getWindow();
        //设置窗口宽高为充满全屏
        Display d = getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window takes the full size of the default display, e.g. 1080 by 2340 pixels on such
        // a screen.
        lp.height = d.getHeight();
        lp.width = d.getWidth();
        window.setAttributes(lp);
    }

    /**
     * Receives PictureSelector results: each item is logged and its real path uploaded, so every
     * selected image starts its own token and upload chain, and the last upload to finish sets the
     * attachment.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(List<LocalMedia> result) {
            ArrayList<String> photos = null;
            photos = new ArrayList<String>();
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
                photos.add(media.getRealPath());
                if (result.size() > 0) {
                    httpUploadToken(media.getRealPath());
                }
            }
        }

        @Override
        public void onCancel() {
            // 取消
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    /**
     * True only if both CAMERA and WRITE_EXTERNAL_STORAGE are already granted.
     */
    private boolean checkPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasCameraPermission = cameraPermission == PackageManager.PERMISSION_GRANTED;
        boolean hasStoragePermission = storagePermission == PackageManager.PERMISSION_GRANTED;
        return hasCameraPermission && hasStoragePermission;
    }

    private static final int REQUEST_PERMISSION_CODE = 10001;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Hides the keyboard with the decor view's window token, so it does not depend on which view
     * holds focus; unlike hideKeyboard it leaves the picture attachment alone.
     */
    public void hideJianpan() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        }
    }
    /**
     * Token step before uploading; on fail the image is not uploaded and nothing is shown.
     */
    public void httpUploadToken(final String imageUrl){
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {

                httpUpload(imageUrl);
            }

            @Override
            public void fail() {

            }
        }).httpGetToken();
    }
    /**
     * Uploads the file as the multipart field file under its own name. On errno 0 the returned URL
     * becomes the attachment and its preview; any other errno shows errmsg, and a request error is
     * only logged.
     */
    public void httpUpload(String path) {
        File file = new File(path);
        Log.e("file",""+file.length());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RemoteRepository.getInstance().getApi().upload(part).map(new MyFunction<>())
                .subscribeOn(Schedulers.io()) // 在IO线程中请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(final UploadBean listBeans) {
                        if(listBeans.getErrno() == 0){
                            String url = listBeans.getData().getUrl();

                            setPinglunImageView(url);
                        }else{
                            Toast.makeText(RepallyCommentDetailTuwenActivity.this,listBeans.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }



                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }

    /**
     * Sets the picture attachment and its preview: a non-empty URL is loaded with 6dp rounded
     * corners, an empty one hides the preview as INVISIBLE so it keeps its layout space.
     */
    public void setPinglunImageView(String url){
        pinglunUrl = url;
        if(!TextUtils.isEmpty(pinglunUrl)){
            rlPingluImageview.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(this, 6),
                            GlideRoundedCornersTransform.CornerType.ALL));
            Glide.with(this).load(pinglunUrl).apply(options).into(ivPingluImageview);
        }else{
            rlPingluImageview.setVisibility(View.INVISIBLE);
        }
    }
}
