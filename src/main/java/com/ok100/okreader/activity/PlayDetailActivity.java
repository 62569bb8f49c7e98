/*
 * Shows one play, whose id comes from the "playId" intent extra, and handles everything a user can
 * do with it. At start and on pull-to-refresh it fires three independent requests: play info, the
 * likers' avatars and the first comment page. Each request runs on the io scheduler and its result
 * is handled on the main thread. mPlayDetailBean holds the last good play info, and onViewClicked
 * ignores taps until it is set. Posting, replying and comment likes first pass through
 * HttpGetTokenUtil and only continue in its success callback. commentType and commentId choose
 * between a top-level comment and a reply, while pinglunUrl and audioUrl carry the picture or
 * voice attachment into the send.
 */
package com.ok100.okreader.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.CommentListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.PlayDetailBean;
import com.ok100.okreader.dialog.CommentLuyinDefalDialog;
import com.ok100.okreader.dialog.CustomerDialog;
import com.ok100.okreader.dialog.HeadViewDialog;
import com.ok100.okreader.dialog.ShowMoreCommentDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.CommentListBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DongtaiZanListBean;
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
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.TimeSplitUtils;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.view.GetOfferDefalDialog;
import com.ok100.okreader.view.GlideRoundedCornersTransform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PlayDetailActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_goto_play)
    LinearLayout llGotoPlay;
    @BindView(R.id.iv_choose_pinglun)
    ImageView ivChoosePinglun;
    @BindView(R.id.iv_pinglu_delete)
    ImageView ivPingluDelete;
    @BindView(R.id.iv_pinglu_imageview)
    ImageView ivPingluImageview;
    @BindView(R.id.rl_pinglu_imageview)
    RelativeLayout rlPingluImageview;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.ll_edittext)
    LinearLayout llEdittext;
    @BindView(R.id.rl_edittext)
    RelativeLayout rlEdittext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.tv_gift_number)
    TextView tvGiftNumber;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.tv_zan_number)
    TextView tvZanNumber;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycleview_pinglun)
    RecyclerView recycleviewPinglun;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_zuozhe)
    TextView tvZuozhe;
    @BindView(R.id.rl_book_bg)
    RelativeLayout rlBookBg;
    @BindView(R.id.ll_pinglun)
    LinearLayout llPinglun;
    @BindView(R.id.tv_zan_detail)
    TextView tvZanDetail;
    @BindView(R.id.imageview_people1)
    ImageView imageviewPeople1;
    @BindView(R.id.imageview_people2)
    ImageView imageviewPeople2;
    @BindView(R.id.imageview_people3)
    ImageView imageviewPeople3;
    @BindView(R.id.ll_zan_more)
    LinearLayout llZanMore;
    @BindView(R.id.tv_repply_comment_name)
    TextView tvRepplyCommentName;
    @BindView(R.id.iv_head_voice)
    ImageView ivHeadVoice;//录音图像
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.tv_time_creat)
    TextView tvTimeCreat;
    // 参数
    private int limit = 20;
    /**
     * One-based page of the comment list. Page 1 replaces the adapter data and any other value
     * appends, so set it to 1 before a reload.
     */
    private int page = 1;
    /**
     * 1 sends a top-level comment through httpAddComment, and any other value sends a reply to
     * commentId through httpCommentAddReply. The reply triggers set it to 2 and the top-level
     * triggers set it back to 1.
     */
    private int commentType = 1;//评论类型更
    /**
     * When non-empty, the next comment or reply is sent as audio, and the typed text and picture
     * are not sent. It is cleared when that send is built, so after a failure the next send
     * carries the typed text.
     */
    private String audioUrl = "";//录音链接
    /**
     * Recording length handed back by the recording dialog, sent as "audioTime" only when audioUrl
     * is non-empty.
     */
    private int audioTime = 0 ;//音频长度
    /**
     * Key for every request on this screen. It is read once in initWidget and stays null if the
     * extra is absent.
     */
    private String playId ;

    /**
     * Id of the comment being answered. It is set by the reply triggers and replayComment and read
     * only when a reply body is built.
     */
    private int commentId ;


    /**
     * Created in initWidget before any request, because httpCommentList writes into it on success.
     */
    CommentListAdapter commentListAdapter ;

    private static final String TAG = PlayDetailActivity.class.getCanonicalName();
    /**
     * Request code for the camera-and-storage request. The voice path uses its own local code of
     * 10002.
     */
    private static final int REQUEST_PERMISSION_CODE = 10001;
    /**
     * These three buttons are looked up again each time the picture dialog builds its view.
     */
    private Button btn_camera;
    private Button btn_local;
    private Button btn_photo_cancel;
    /**
     * Set to 1 just before the camera opens and to 2 just before the gallery opens.
     */
    public int choosePicType = 1;
    /**
     * URL of the uploaded picture, attached as "pic" to a text comment or reply. It changes only
     * through setPinglunImageView or a successful send, and hideKeyboard resets it to empty.
     */
    private String pinglunUrl = "";
    /**
     * Latest play-info response with errno 0, replaced on every successful refresh. It stays null
     * until the first one arrives.
     */
    PlayDetailBean mPlayDetailBean ;


    /**
     * Listeners that receive every touch reaching this activity, in the order they were
     * registered.
     */
    private ArrayList<MyTouchListener> myTouchListeners=new ArrayList<MyTouchListener>();

    /**
     * A listener registered twice receives each event twice, because the list allows duplicates.
     */
    public void registerMyTouchListener(MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for(MyTouchListener listener:myTouchListeners){
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 提供给Fragment通过getActivity()方法来注册自己的触摸事件的方法
     */
    public interface MyTouchListener {
        /**
         * Called with the raw event for every touch on the activity window.
         */
        public void onTouchEvent(MotionEvent ev);
    }


    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_play_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);

        playId = getIntent().getStringExtra("playId");

        commentListAdapter = new CommentListAdapter(this);

        recycleviewPinglun.setAdapter(commentListAdapter);

        recycleviewPinglun.setLayoutManager(new LinearLayoutManager(this));

        // Lets the enclosing scrolling parent move the comment list instead of the list scrolling
        // on its own.
        recycleviewPinglun.setNestedScrollingEnabled(false);

        commentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken by adapter position, so it matches the row data as it stands at
                // the moment of the click.
                CommentListBean.DataBean.ListBeanX listBean = commentListAdapter.getData().get(position);
                switch (view.getId()) {
                    // Avatar taps are ignored until play info has loaded and when the avatar is
                    // the user's own. The ids are compared as strings, and the stored
                    // "locationUserId" falls back to 0, which becomes "0".
                    case R.id.imageview:
                        //跳转到头像页面
                        if (mPlayDetailBean == null) {
                            return;
                        }
                        String userid = SharePreferencesUtil.get(App.getContext(), "locationUserId", 0) + "";
                        if (userid.equals(listBean.getCommentUserId() + "")) {
                            return;
                        }
                        showHeadViewDialog(listBean.getCommentUserId() + "");

                        break;
                    case R.id.ll_zan:
                        // Not yet liked: the row is updated only after the token step succeeds.
                        // The shown count is real plus padded likes plus one. For example, zanNum
                        // 4 and falseZanNum 10 display 15, and zanNum becomes 5. The server call
                        // that follows only shows a toast, so the row is not rolled back if the
                        // server refuses.
                        if (!listBean.isSetZan()) {
                            HttpGetTokenUtil.HttpGetTokenUtilCallback eCallBack = new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    listBean.setSetZan(true);
                                    // view is the tapped ll_zan child, so these lookups find the
                                    // icon and count inside that row only.
                                    ImageView imageView = view.findViewById(R.id.iv_zan);
                                    imageView.setImageResource(R.mipmap.zan_true);
                                    TextView textView = view.findViewById(R.id.tv_zan_number);
                                    int number = listBean.getZanNum()+listBean.getFalseZanNum()+1;
                                    textView.setText(number + "");
                                    listBean.setZanNum(listBean.getZanNum() + 1);

                                    imageView.startAnimation(AnimationUtils.loadAnimation(PlayDetailActivity.this, R.anim.zan_doudong));

                                    httpCommentAddZan(listBean.getId());
                                }

                                @Override
                                public void fail() {

                                }
                            };
                            HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(PlayDetailActivity.this, eCallBack);
                            httpGetTokenUtil.httpGetToken();

                        } else {
                            // Already liked: the displayed count drops by one. For example, 5 + 10
                            // − 1 shows 14, and a total of zero or less shows the word 赞 in place
                            // of a number.
                            HttpGetTokenUtil.HttpGetTokenUtilCallback eCallBack = new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    listBean.setSetZan(false);
                                    ImageView imageView = view.findViewById(R.id.iv_zan);
                                    imageView.setImageResource(R.mipmap.zan_false);
                                    TextView textView = view.findViewById(R.id.tv_zan_number);
                                    int number = listBean.getZanNum() + listBean.getFalseZanNum() - 1;
                                    listBean.setZanNum(listBean.getZanNum() - 1);
                                    textView.setText(number <= 0 ? "赞" : number + "");
                                    imageView.startAnimation(AnimationUtils.loadAnimation(PlayDetailActivity.this, R.anim.zan_doudong));

                                    httpCommentupZan(listBean.getId());
                                }

                                @Override
                                public void fail() {

                                }
                            };
                            HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(PlayDetailActivity.this, eCallBack);
                            httpGetTokenUtil.httpGetToken();


                        }

                        break;
                    // Tapping a row's comment area makes the next send a reply to that row and
                    // opens the input panel with its author's name.
                    case R.id.ll_pinglun:
                        commentId = listBean.getId();
                        commentType = 2;
                        tvRepplyCommentName.setText(" @" + listBean.getCommentUserName());
                        rlEdittext.setVisibility(View.VISIBLE);
                        showInput(edittext);
                        break;
                    // Same reply setup as ll_pinglun.
                    case R.id.tv_detail:
                        commentId = listBean.getId();
                        commentType = 2;
                        tvRepplyCommentName.setText(" @" + listBean.getCommentUserName());
                        rlEdittext.setVisibility(View.VISIBLE);
                        showInput(edittext);
                        break;
                    // Opens the full reply thread, passing the row object itself along with its id
                    // and the play id.
                    case R.id.tv_show_more_replay:
                        Intent intent = new Intent(PlayDetailActivity.this, RepallyCommentDetailPlayActivity.class);
                        intent.putExtra("cid", listBean.getId());
                        intent.putExtra("playId", playId);
                        intent.putExtra("listBean", listBean);
                        startActivity(intent);
                        break;
                }
            }
        });

        // A refresh repeats all three loads, but only the play-info result ends the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                httpPlayInfo();
                httpZanList();
                httpCommentList();
            }
        });

        httpPlayInfo();

        httpZanList();

        httpCommentList();
    }

    /**
     * Loads the play header. On errno 0 the bean is stored before the data null check, so clicks
     * stop being ignored even when data is null. Every server answer ends the refresh as
     * successful, and only a network error ends it as failed.
     */
    private void httpPlayInfo() {
        RemoteRepository.getInstance().getApi().playInfo(playId).map(new MyFunction<PlayDetailBean>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PlayDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PlayDetailBean sharePlayBackListBean) {

                        if (sharePlayBackListBean.getErrno() == 0) {

                            mPlayDetailBean = sharePlayBackListBean;

                            if (sharePlayBackListBean.getData() == null) {
                                return;
                            }
                            tvContent.setText(sharePlayBackListBean.getData().getPlay().getScriptName());
                            tvZuozhe.setText(sharePlayBackListBean.getData().getPlay().getRoleName());
                            tvGiftNumber.setText(sharePlayBackListBean.getData().getPlay().getPlayNum() + "");

                            if (mPlayDetailBean.getData().getPlay().isSetZan()) {
                                ivZan.setImageResource(R.mipmap.zan_true);
                            } else {
                                ivZan.setImageResource(R.mipmap.zan_false);
                            }

                            tvName.setText(mPlayDetailBean.getData().getUser().getUserName());

                            // The comment count is kept in a field because the send paths later
                            // display this value plus one.
                            pinglunNubmer = mPlayDetailBean.getData().getPlay().getCommentNum();
                            tvCommentNumber.setText(pinglunNubmer + "");

                            boolean isaddFans = mPlayDetailBean.getData().getPlay().isSetFans();

                            // The stored user id is read back as an Integer. The follow button
                            // hides when the user already follows the author or is the author.
                            Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);//自己的id

                            if (isaddFans || mPlayDetailBean.getData().getUser().getId() == locationUserId) {//已经关注过或是自己
                                tvGuanzhu.setVisibility(View.GONE);
                            } else {//没有关注
                                tvGuanzhu.setVisibility(View.VISIBLE);
                            }

                            tvComment.setText("回复" + mPlayDetailBean.getData().getUser().getUserName() + ":");

                            if (!TextUtils.isEmpty(mPlayDetailBean.getData().getPlay().getPlayTime() + "")) {
                                rlStart.setVisibility(View.VISIBLE);
                                // TimeUtils turns the play time into display text next to the play
                                // button.
                                tvTime.setText(TimeUtils.getSecondToTime(mPlayDetailBean.getData().getPlay().getPlayTime()));
                            }

                            // Circle crop with full disk caching. The same options serve both the
                            // author avatar and the role picture.
                            RequestOptions options1 = RequestOptions
                                    .circleCropTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(false);

                            Glide.with(PlayDetailActivity.this).load(mPlayDetailBean.getData().getUser().getUserLogo())
                                    .apply(options1)
                                    .into(ivHead);

                            Glide.with(PlayDetailActivity.this).load(sharePlayBackListBean.getData().getPlay().getRolePic())
                                    .apply(options1)
                                    .into(ivHeadVoice);

                            // The displayed likes are the real and padded counts added together.
                            // For example, 3 + 7 shows "10" and "等10人都觉得很赞", while a total of 0
                            // shows 赞.
                            int zanNumber = mPlayDetailBean.getData().getPlay().getZanNum() + mPlayDetailBean.getData().getPlay().getFalseZanNum();

                            tvZanNumber.setText((zanNumber == 0) ? "赞" : zanNumber + "");

                            tvZanDetail.setText("等" + zanNumber + "人都觉得很赞");

                            tvTimeCreat.setText(TimeSplitUtils.toData(mPlayDetailBean.getData().getPlay().getCreateTime()));


                            // The script cover is loaded as a bitmap with 30dp rounded corners.
                            // submit() returns a FutureTarget whose get() blocks, so it is awaited
                            // on a new thread and only the background change is posted back to the
                            // UI thread.
                            RequestOptions requestOptions = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(PlayDetailActivity.this, 30f), GlideRoundedCornersTransform.CornerType.ALL));

                            FutureTarget<Bitmap> bitmapFutureTarget = Glide.with(PlayDetailActivity.this)
                                    .asBitmap()
                                    .load(sharePlayBackListBean.getData().getPlay().getScriptPic())
                                    .apply(requestOptions)
                                    .submit();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Blocks this worker thread until Glide finishes. On
                                        // failure the exception is printed and the background
                                        // stays as it was.
                                        final Bitmap bitmap = bitmapFutureTarget.get();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                                                rlBookBg.setBackground(bitmapDrawable);
                                            }
                                        });
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        } else {
                            Toast.makeText(PlayDetailActivity.this, sharePlayBackListBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                        // Runs for every server answer, error codes included, so the spinner stops
                        // even when the header was not filled.
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        refreshLayout.finishRefresh(false);
                    }
                });
    }


    /**
     * Fetches the play's likers for the avatar strip. An empty list or any non-zero errno hides
     * the strip, and network errors are only logged.
     */
    private void httpZanList() {
        RemoteRepository.getInstance().getApi().getZanList(0, playId, 1, 5).map(new MyFunction<DongtaiZanListBean>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DongtaiZanListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DongtaiZanListBean bean) {
                        String errmsg = bean.getErrmsg();

                        if (bean.getErrno() == 0) {

                            List<DongtaiZanListBean.DataBean.ListBean> list = bean.getData().getList();

                            if (list.size() == 0) {
                                llZanMore.setVisibility(View.GONE);
                            } else {
                                setHeadViewMore(list);
                            }

                        } else if (bean.getErrno() == 403) {

                            llZanMore.setVisibility(View.GONE);
                        } else {
                            llZanMore.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * Avatars fill from the right. The first liker goes to people3, the second to people2 and the
     * third to people1. With two likers, people3 and people2 show and people1 is left as it was,
     * and likers beyond the third are not shown.
     */
    private void setHeadViewMore(List<DongtaiZanListBean.DataBean.ListBean> list) {

        if (list.size() == 1) {
            RequestOptions options1 = RequestOptions
                    .circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);

            Glide.with(this).load(list.get(0).getUserLogo())
                    .apply(options1)
                    .into(imageviewPeople3);

            imageviewPeople3.setVisibility(View.VISIBLE);

        } else if (list.size() == 2) {
            RequestOptions options1 = RequestOptions
                    .circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);

            RequestOptions options2 = RequestOptions
                    .circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);

            Glide.with(this).load(list.get(0).getUserLogo())
                    .apply(options1)
                    .into(imageviewPeople3);

            Glide.with(this).load(list.get(1).getUserLogo())
                    .apply(options2)
                    .into(imageviewPeople2);

            imageviewPeople3.setVisibility(View.VISIBLE);
            imageviewPeople2.setVisibility(View.VISIBLE);

        } else if (list.size() >= 3) {
            RequestOptions options1 = RequestOptions
                    .circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);

            RequestOptions options2 = RequestOptions
                    .circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            RequestOptions options3 = RequestOptions
                    .circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);

            Glide.with(this).load(list.get(0).getUserLogo())
                    .apply(options1)
                    .into(imageviewPeople3);

            Glide.with(this).load(list.get(1).getUserLogo())
                    .apply(options2)
                    .into(imageviewPeople2);

            Glide.with(this).load(list.get(2).getUserLogo())
                    .apply(options3)
                    .into(imageviewPeople1);

            imageviewPeople1.setVisibility(View.VISIBLE);
            imageviewPeople2.setVisibility(View.VISIBLE);
            imageviewPeople3.setVisibility(View.VISIBLE);

        }

    }


    /**
     * Loads the comment page held in page. Page 1 replaces the rows and clears the no-more flag,
     * and other pages append. Once page equals the server's page count, load-more is closed; for
     * example, a single page marks no-more right away. Errno 604 opens the login screen and 403
     * shows the empty view. Any server answer finishes load-more, while a network error leaves it
     * as is.
     */
    public void httpCommentList() {
        RemoteRepository.getInstance().getApi().commentGetList(playId, "0", page, limit).map(new MyFunction<CommentListBean>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CommentListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommentListBean bean) {
                        if (bean.getErrno() == 0) {

                            List<CommentListBean.DataBean.ListBeanX> commentListBeanList = bean.getData().getList();

                            if (page == 1) {
                                refreshLayout.setNoMoreData(false);
                                commentListAdapter.setNewData(commentListBeanList);
                            } else {
                                commentListAdapter.addData(commentListBeanList);
                                commentListAdapter.notifyDataSetChanged();
                            }

                            if (page == bean.getData().getPages()) {
                                refreshLayout.setNoMoreData(true);
                            }

                        } else if (bean.getErrno() == 604) {
                            Intent intent = new Intent(PlayDetailActivity.this, LoginAActivity.class);
                            startActivity(intent);

                        } else if (bean.getErrno() == 403) {
                            commentListAdapter.setEmptyView(R.layout.recomment_empty_view, recycleviewPinglun);
                            refreshLayout.setNoMoreData(true);
                        }

                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });


        // The three long-press handlers are set again on every call of this method, and each one
        // opens the same options dialog for the pressed row.
        commentListAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                CommentListBean.DataBean.ListBeanX listBean = commentListAdapter.getData().get(position);
                showMoreCommentDialog(listBean);
                return false;
            }
        });

        commentListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CommentListBean.DataBean.ListBeanX listBean = commentListAdapter.getData().get(position);
                showMoreCommentDialog(listBean);
                return false;
            }
        });
        commentListAdapter.setLongClickListener(new CommentListAdapter.LongClickListener() {
            @Override
            public void longClick(int position) {
                CommentListBean.DataBean.ListBeanX listBean = commentListAdapter.getData().get(position);
                showMoreCommentDialog(listBean);
            }
        });
    }

    /**
     * Opens the per-comment options dialog, whose confirm action opens the same reply-thread
     * screen as "show more replies".
     */
    public void showMoreCommentDialog(CommentListBean.DataBean.ListBeanX listBean) {
        ShowMoreCommentDialog showMoreCommentDialog = new ShowMoreCommentDialog(this);
        showMoreCommentDialog.setCancelable(true);
        showMoreCommentDialog.setOnOffDialogListener(new ShowMoreCommentDialog.CommitDialogListener() {
            @Override
            public void commit() {
                Intent intent = new Intent(PlayDetailActivity.this, RepallyCommentDetailPlayActivity.class);
                intent.putExtra("cid", listBean.getId());
                intent.putExtra("playId", playId);
                intent.putExtra("listBean", listBean);
                startActivity(intent);
            }
        });
        showDialogStateLoss(showMoreCommentDialog, "showMoreCommentDialog");
    }


    /**
     * Removes the current user's like from a comment. The row was already changed by the caller,
     * so a refusal only shows a toast or, for 604, opens the login screen.
     */
    public void httpCommentupZan(int id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentId", id);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().commentUpZan(body).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {

                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(PlayDetailActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                        } else if (defultBean.getErrno() == 604) {
                            Intent intent = new Intent(PlayDetailActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(PlayDetailActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Comment count from the last play-info load. Sends display this value plus one without
     * storing it back; for example, 8 loaded shows 9 after a send until the next reload.
     */
    int pinglunNubmer = 0;

    /**
     * Every listed view, the back arrow included, does nothing until play info has loaded once.
     */
    @OnClick({R.id.rl_start,R.id.ll_gift, R.id.iv_choose_pinglun, R.id.iv_pinglu_delete, R.id.tv_commit, R.id.tv_guanzhu, R.id.ll_zan, R.id.tv_comment, R.id.rl_edittext, R.id.ll_pinglun, R.id.ll_zan_more,R.id.iv_conment_yuyin,R.id.ll_go_book_list, R.id.ll_goto_play,R.id.iv_back,R.id.iv_head})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewClicked(View view) {

        if (mPlayDetailBean == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_goto_play:
                if (mPlayDetailBean != null) {
                    if (mPlayDetailBean.getData() != null) {
                        Intent intent = new Intent(this, PlayBookDetailActivity.class);
                        intent.putExtra("bookid","" + mPlayDetailBean.getData().getPlay().getScriptId());
                        intent.putExtra("bookcid","" + mPlayDetailBean.getData().getPlay().getChapterId());
                        startActivity(intent);
                    }
                }
                break;

            case R.id.rl_start:
                // The play button's background must be an AnimationDrawable. It is started here
                // and handed to MediaHelper together with the play's audio source.
                AnimationDrawable anim = (AnimationDrawable) ivStart.getBackground();
                anim.start();
                MediaHelper.getInstance(this).broadcastMusic(mPlayDetailBean.getData().getPlay().getPlaySource(),anim);
                break;
            case R.id.iv_pinglu_delete:
                // Passing an empty URL hides the preview and drops the attached picture.
                setPinglunImageView("");
                break;
            case R.id.ll_gift:
                showPayDialog(playId);
                break;
            case R.id.iv_conment_yuyin:
                // Voice comments need both the microphone and storage permissions. Without them
                // the user sees a toast and the request prompt, and nothing is recorded. With them
                // the text panel is closed before the recording dialog opens.
                if (checkMediaPermission()) {
                    hideKeyboard(edittext);
                    rlEdittext.setVisibility(View.GONE);
                    showLuyinDialog();
                } else {
                    Toast.makeText(this, "该功能需要授予权限才能使用", Toast.LENGTH_SHORT).show();
                    requestMediaPermissions();
                }
                break;
            case R.id.iv_choose_pinglun:
                showPopupWindow();
                break;
            case R.id.tv_guanzhu:
                if (mPlayDetailBean == null) {
                    return;
                }
                httpAddFans(mPlayDetailBean.getData().getUser().getId() + "");
                break;
            case R.id.ll_zan_more:
                Intent intent1 = new Intent(this, DongtaiZanListActivity.class);
                intent1.putExtra("playId", playId);
                startActivity(intent1);
                break;
            // Makes the next send a top-level comment addressed to the play's user name.
            case R.id.ll_pinglun:
                commentType = 1;
                if (mPlayDetailBean != null) {
                    tvRepplyCommentName.setText(" @" + mPlayDetailBean.getData().getPlay().getUserName());
                }
                rlEdittext.setVisibility(View.VISIBLE);
                showInput(edittext);
                break;
            case R.id.tv_comment:

                if (mPlayDetailBean == null || mPlayDetailBean.getData() == null) {
                    return;
                }
                tvRepplyCommentName.setText(" @" + mPlayDetailBean.getData().getPlay().getUserName());
                commentType = 1;
                rlEdittext.setVisibility(View.VISIBLE);
                showInput(edittext);
                break;
            // Tapping the overlay closes the panel, and through hideKeyboard it also drops any
            // attached picture.
            case R.id.rl_edittext:
                hideKeyboard(edittext);
                rlEdittext.setVisibility(View.GONE);
                break;
            // commentType is read when the token step succeeds, not when the button is tapped, so
            // a change made in between decides whether a comment or a reply is sent.
            case R.id.tv_commit:

                HttpGetTokenUtil.HttpGetTokenUtilCallback eCallBack = new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean defultBean) {
                        if (commentType == 1) {
                            httpAddComment();
                        } else {
                            httpCommentAddReply();
                        }
                    }

                    @Override
                    public void fail() {

                    }
                };
                HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(PlayDetailActivity.this, eCallBack);
                httpGetTokenUtil.httpGetToken();



                break;
            // Toggles the play's like at once, before the server answers, and without the token
            // step used for comment likes. For example, if liked with 3 + 7, the view shows 9,
            // zanNum drops by one, httpUpZan is sent and the flag is cleared. If not liked, it
            // shows 11 and httpAddZan is sent. The flag flips locally, so repeated taps alternate
            // no matter what the server replies.
            case R.id.ll_zan:

                if (mPlayDetailBean == null) {
                    return;
                }

                int mzanNumber = mPlayDetailBean.getData().getPlay().getZanNum() + mPlayDetailBean.getData().getPlay().getFalseZanNum() ;

                if (mPlayDetailBean.getData().getPlay().isSetZan()) {
                    ivZan.setImageResource(R.mipmap.zan_false);
                    if (mzanNumber > 0) {
                        mzanNumber--;
                        tvZanNumber.setText(mzanNumber == 0?"赞":mzanNumber+"");
                    }

                    mPlayDetailBean.getData().getPlay().setZanNum(mPlayDetailBean.getData().getPlay().getZanNum() - 1);
                    httpUpZan(playId + "");

                    mPlayDetailBean.getData().getPlay().setSetZan(false);

                } else {
                    ivZan.setImageResource(R.mipmap.zan_true);
                    mzanNumber++;
                    tvZanNumber.setText(mzanNumber + "");
                    httpAddZan(playId + "");

                    mPlayDetailBean.getData().getPlay().setZanNum(mPlayDetailBean.getData().getPlay().getZanNum() + 1);
                    mPlayDetailBean.getData().getPlay().setSetZan(true);
                }

                ivZan.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zan_doudong));

                break;
            case R.id.iv_back:
                finish();
                break;
            // Opens the author's profile dialog unless the author is the signed-in user. The ids
            // are compared as strings, as in the list's avatar handler.
            case R.id.iv_head:
                if (mPlayDetailBean == null) {
                    return;
                }
                String userid = SharePreferencesUtil.get(App.getContext(),"locationUserId",0)+"";
                if (userid.equals(""+ mPlayDetailBean.getData().getUser().getId())) {
                    return;
                }

                showHeadViewDialog(""+ mPlayDetailBean.getData().getUser().getId());
                break;
        }
    }

    /**
     * Both permissions must be granted; either one missing returns false.
     */
    private boolean checkMediaPermission() {
        boolean micPer  = PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        boolean storagePer = PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return micPer && storagePer;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMediaPermissions() {
        final int MEDIA_RECORD_REQUEST_CODE = 10002;
        requestPermissions(
                new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, MEDIA_RECORD_REQUEST_CODE);
    }

    /**
     * Likes the play on the server. The UI and the local counts were already changed by the
     * caller, so this only reports the result.
     */
    public void httpAddZan(String id) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playId", id);

        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().addZan(body).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {

                        if (defultBean.getErrno() == 0) {

                            Toast.makeText(PlayDetailActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();

                        } else if (defultBean.getErrno() == 604) {

                            Intent intent = new Intent(PlayDetailActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(PlayDetailActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //显示输入框
    public void showInput(EditText editText) {
        // The field takes focus first because the input method attaches to the focused view.
        // SHOW_IMPLICIT makes it an implicit request, so the system may decline to show the
        // keyboard.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 弹出拍照或从相册选择图片的对话框
     */
    private void showPopupWindow() {
        // Closes the keyboard, then shows a full-screen choice between camera, gallery and cancel.
        // Each choice dismisses the dialog first.
        hideJianpan();
        final CustomerDialog customerDialog = new CustomerDialog(this, R.layout.personalinfophoto);
        customerDialog.setDlgIfClick(true);
        customerDialog.setOnCustomerViewCreated(new CustomerDialog.CustomerViewInterface() {
            @Override
            public void getCustomerView(Window dlg, final AlertDialog dialog) {
                btn_camera = (Button) dlg.findViewById(R.id.btn_camera);
                btn_local = (Button) dlg.findViewById(R.id.btn_local);
                btn_photo_cancel = (Button) dlg.findViewById(R.id.btn_photo_cancel);
                btn_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customerDialog.dismissDlg();
                        choosePicType = 1;
                        // From API 23 on, camera and storage must be granted at runtime. If either
                        // is missing, only the request prompt appears and the user has to tap
                        // again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermissions();
                            } else {
                                PictureSelector.create(PlayDetailActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .forResult(new MyResultCallback());
                            }
                        } else {

                            PictureSelector.create(PlayDetailActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .forResult(new MyResultCallback());
                        }
                    }
                });


                btn_local.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customerDialog.dismissDlg();
                        choosePicType = 2;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermissions();
                            } else {
                                // Gallery picks are limited to a single image and go through the
                                // library's compression, with a minimum size of 100 and a quality
                                // of 10. The camera path sets no compression.
                                PictureSelector.create(PlayDetailActivity.this)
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
                            PictureSelector.create(PlayDetailActivity.this)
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
                    @Override
                    public void onClick(View v) {
                        customerDialog.dismissDlg();
                    }
                });
            }
        });
        customerDialog.showDlg();
        // Clears the flag so the dialog window can interact with the soft keyboard. The window
        // exists only after showDlg, so the order here matters.
        customerDialog.getDlg().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Display display = getWindowManager().getDefaultDisplay(); // 为了获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = customerDialog.getDlg().getWindow().getAttributes(); // 获取对话框当前的参数值
        layoutParams.height = display.getHeight(); // 高度设置为屏幕高度
        layoutParams.width = display.getWidth(); // 宽度设置为屏幕宽度
        customerDialog.getDlg().getWindow().setAttributes(layoutParams);
    }

    /**
     * Sends the file as a multipart part named "file". On errno 0 the returned URL becomes the
     * attached picture, another errno shows a toast, and a network error is only logged.
     * File.length() logs 0 for a missing file.
     */
    public void httpUpload(String onePath) {
        File f = new File(onePath);
        Log.e("file", f.length() + "");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), f);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", f.getName(), requestFile);
        RemoteRepository.getInstance().getApi().upload(body).map(new MyFunction<UploadBean>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UploadBean o) {

                        if (o.getErrno() == 0) {
                            String url = o.getData().getUrl();
                            setPinglunImageView(url);
                        } else {
                            Toast.makeText(PlayDetailActivity.this, o.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
    /**
     * Runs the token step first, then uploads the given local path from the success callback. A
     * token failure does nothing.
     */
    public void httpUploadToken(final String imageUrl) {
        HttpGetTokenUtil.HttpGetTokenUtilCallback eCallBack = new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpUpload(imageUrl);
            }

            @Override
            public void fail() {

            }
        };
        HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(PlayDetailActivity.this, eCallBack);
        httpGetTokenUtil.httpGetToken();
    }

    /**
     * Receives the picker's selection and starts one token-and-upload per item. With single
     * selection that is one upload, and if several finish, the last answer sets the attached
     * picture.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(List<LocalMedia> result) {
            ArrayList<String> paths = new ArrayList<>();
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
                // getRealPath is the path that gets uploaded. The compressed or cropped paths
                // above are only logged.
                paths.add(media.getRealPath());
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


    /**
     * A non-empty URL is stored and previewed with 6dp rounded corners. An empty one clears it and
     * makes the preview INVISIBLE, so it still takes up its layout space.
     */
    public void setPinglunImageView(String pinglunUrl) {
        this.pinglunUrl = pinglunUrl;
        if (!TextUtils.isEmpty(this.pinglunUrl)) {

            rlPingluImageview.setVisibility(View.VISIBLE);

            RequestOptions requestOptions = new RequestOptions().
                    optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(this, 6f), GlideRoundedCornersTransform.CornerType.ALL));

            Glide.with(this).load(this.pinglunUrl).apply(requestOptions).into(ivPingluImageview);
        } else {
            rlPingluImageview.setVisibility(View.INVISIBLE);
        }
    }

    // 权限检查方法，false代表没有该权限，ture代表有该权限
    private boolean checkPermission() {
        // The camera and storage permissions are each checked directly, and both must be granted.
        boolean isOpen2 = true;
        boolean isOpen3 = true;

        isOpen2 = android.content.pm.PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        isOpen3 = android.content.pm.PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return isOpen2 && isOpen3;
    }

    //请求相机和存储权限
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        // Uses REQUEST_PERMISSION_CODE. Once granted, the user has to choose camera or gallery
        // again.
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
    }


    /**
     * Posts a top-level comment on the play. At least one of text, audio or picture must be
     * present, and otherwise a toast asks for content. If audioUrl is set, only audio and
     * audioTime are sent, and typed text and the picture are left out. Otherwise the text goes out
     * with an optional "pic". For example, "hi" plus an uploaded picture sends commentContent "hi"
     * and pic.
     */
    public void httpAddComment() {
        final JsonObject jsonObject = new JsonObject();

        String commentContent = edittext.getText().toString();

        // Typed text that is only spaces counts as content, since only emptiness is checked.
        if (TextUtils.isEmpty(commentContent)&&TextUtils.isEmpty(audioUrl)&&TextUtils.isEmpty(pinglunUrl)) {
            Toast.makeText(this, "请填写评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(audioUrl)) {
            jsonObject.addProperty("audio", audioUrl);
            jsonObject.addProperty("commentType", "0");
            jsonObject.addProperty("commentParams", playId);
            jsonObject.addProperty("audioTime", audioTime);
            audioUrl = "";
        } else {
            jsonObject.addProperty("commentContent", commentContent);
            jsonObject.addProperty("commentParams", playId);
            jsonObject.addProperty("commentType", "0");
            if (!TextUtils.isEmpty(pinglunUrl)) {
                jsonObject.addProperty("pic", pinglunUrl);
            }
        }

        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().addComment(body).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {

                        // On success the attachments and text are cleared, the count shows the
                        // loaded value plus one, and page 1 is reloaded so the new comment
                        // appears.
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(PlayDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                            pinglunUrl = "";
                            audioUrl = "";
                            edittext.setText("");
                            hideKeyboard(edittext);
                            rlEdittext.setVisibility(View.GONE);
                            tvCommentNumber.setText((pinglunNubmer + 1) + "");
                            page = 1;
                            httpCommentList();
                        } else if (defultBean.getErrno() == 604) {
                            Intent intent = new Intent(PlayDetailActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(PlayDetailActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs for every server answer, error codes included. The text is cleared
                        // and, through hideKeyboard, the picture is dropped. audioUrl was already
                        // cleared when the voice comment was sent.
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
     * Besides closing the keyboard, this drops the attached picture, so every caller that closes
     * the panel also discards the picture.
     */
    private void hideKeyboard(EditText edittext) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        setPinglunImageView("");
    }


    /**
     * Opens the recorder. When it returns a URL and a length, the comment or reply is sent right
     * away through the token step, and audio takes priority over any typed text. Deleting the
     * recording does nothing here.
     */
    public void showLuyinDialog() {
        CommentLuyinDefalDialog customPickDialog = new CommentLuyinDefalDialog(this, "");
        customPickDialog.setCancelable(true);
        customPickDialog.setOnOffDialogListener(new CommentLuyinDefalDialog.StratVideoDialogListener() {
            @Override
            public void videoSeccess(String url, int time) {
                audioUrl = url;
                audioTime = time;
                HttpGetTokenUtil.HttpGetTokenUtilCallback eCallBack = new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean defultBean) {
                        if (commentType == 1) {
                            httpAddComment();
                        } else {
                            httpCommentAddReply();
                        }
                    }

                    @Override
                    public void fail() {

                    }
                };

                HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(PlayDetailActivity.this, eCallBack);
                httpGetTokenUtil.httpGetToken();
            }

            @Override
            public void videoDetele() {

            }
        });
        showDialogStateLoss(customPickDialog, "commentLuyinDefalDialog");
    }


    /**
     * Same as httpAddComment with "commentId" added, so it answers the comment stored in
     * commentId. Audio still wins over text and picture.
     */
    public void httpCommentAddReply() {
        final JsonObject jsonObject = new JsonObject();

        String commentContent = edittext.getText().toString();

        if (TextUtils.isEmpty(commentContent)&&TextUtils.isEmpty(audioUrl) &&TextUtils.isEmpty(pinglunUrl)) {
            Toast.makeText(this, "请填写评论内容", Toast.LENGTH_SHORT).show();
            return;
        }


        if (!TextUtils.isEmpty(audioUrl)) {
            jsonObject.addProperty("audio", audioUrl);
            jsonObject.addProperty("commentType", "0");
            jsonObject.addProperty("commentParams", playId);
            jsonObject.addProperty("commentId", commentId);
            jsonObject.addProperty("audioTime", audioTime);
            audioUrl = "";
        } else {
            jsonObject.addProperty("commentContent", commentContent);
            jsonObject.addProperty("commentParams", playId);
            jsonObject.addProperty("commentType", "0");
            jsonObject.addProperty("commentId", commentId);
            if (!TextUtils.isEmpty(pinglunUrl)) {
                jsonObject.addProperty("pic", pinglunUrl);
            }
        }


        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().commentAddReply(body).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {

                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(PlayDetailActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                            pinglunUrl = "";
                            audioUrl = "";
                            edittext.setText("");
                            hideKeyboard(edittext);
                            rlEdittext.setVisibility(View.GONE);
                        } else if (defultBean.getErrno() == 604) {
                            Intent intent = new Intent(PlayDetailActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(PlayDetailActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                        // Unlike httpAddComment, clearing the text, showing the count plus one and
                        // reloading page 1 run for every server answer, not only on success.
                        edittext.setText("");
                        hideKeyboard(edittext);
                        tvCommentNumber.setText((pinglunNubmer + 1) + "");
                        page = 1;
                        httpCommentList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * Follows the user with the given id. On success the follow button hides, and any other errno
     * only shows the server message, with no login redirect.
     */
    public void httpAddFans(String id) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", id);// 关注的账户id

        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().addFans(body).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {

                        if (defultBean.getErrno() == 0) {

                            tvGuanzhu.setVisibility(View.GONE);
                            Toast.makeText(PlayDetailActivity.this, "关注成功", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(PlayDetailActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Removes the like on the play. The caller has already cleared the local flag, and success
     * clears it again.
     */
    public void httpUpZan(String id) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playId", id);


        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().upZan(body).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {

                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(PlayDetailActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                            mPlayDetailBean.getData().getPlay().setSetZan(false);
                        } else if (defultBean.getErrno() == 604) {
                            Intent intent = new Intent(PlayDetailActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(PlayDetailActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Uses the decor view's token, so the keyboard closes whichever view has focus. The null check
     * covers a missing service.
     */
    public void hideJianpan() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

    }


    @Override
    public void finishUpdate() {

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
    public void showErrorTip(String msg) {

    }

    // 点击头像的回调
    public void showHeadViewDialog(String userId) {
        // Opens the profile dialog for userId, which closes itself through its listener. It shares
        // its tag with the pay dialog.
        HeadViewDialog customPickDialog = new HeadViewDialog(this, userId);
        customPickDialog.setCancelable(true);
        customPickDialog.setOnOffDialogListener(new HeadViewDialog.HeadViewDialogListener() {
            @Override
            public void offDialog() {
                customPickDialog.dismiss();
            }
        });
        showDialogStateLoss(customPickDialog, "gotoGetshowEndlDialog");
    }

    //点赞互动评论
    public void httpCommentAddZan(int id) {

        // Likes a comment on the server. The row was already updated by the caller, so the result
        // is only shown as a toast or, for 604, sends the user to login.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentId", id);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().commentAddZan(body).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {

                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(PlayDetailActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                        } else if (defultBean.getErrno() == 604) {
                            Intent intent = new Intent(PlayDetailActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(PlayDetailActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Same reply setup as the list's reply buttons, for callers that hold only an author name and
     * a comment id.
     */
    public void replayComment(String userName , int commentId ) {
        this.commentId = commentId;
        commentType = 2;
        tvRepplyCommentName.setText(" @" + userName);
        rlEdittext.setVisibility(View.VISIBLE);
        showInput(edittext);
    }

    public void showPayDialog(String playBackId) {
        // Opens the gift dialog for the given id. Both result callbacks are empty, so nothing on
        // this screen changes after paying.
        GetOfferDefalDialog customPickDialog = new GetOfferDefalDialog(this, playBackId);
        customPickDialog.setCancelable(true);
        customPickDialog.setOnOffDialogListener(new GetOfferDefalDialog.PayDialogListener() {
            @Override
            public void paySuccess() {

            }

            @Override
            public void payFile() {

            }
        });
        showDialogStateLoss(customPickDialog, "gotoGetshowEndlDialog");
    }
    /**
     * position indexes the adapter's current data. An index out of range throws from List.get.
     */
    public void showMoreComment(int position) {
        CommentListBean.DataBean.ListBeanX listBean = commentListAdapter.getData().get(position);
        showMoreCommentDialog(listBean);
    }

}
