/*
 * Shows one feed post with its pictures, optional voice clip, like count and a paged comment list,
 * and lets the viewer like the post or a comment, follow the poster, comment and reply. Opening
 * runs initWidget and then processLogic, which fires three independent requests: the post detail
 * into dongtaiBean, the first comment page, and the liker avatars. Most click handlers do nothing
 * until dongtaiBean is set. A draft is composed in the rlEdittext panel, with commentType,
 * commentId, pinglunUrl and audioUrl holding its state. Every submit, upload and comment like
 * first goes through HttpGetTokenUtil, and the real request is sent only from its success
 * callback.
 */
package com.ok100.okreader.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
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
import androidx.core.widget.NestedScrollView;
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
import com.gw.swipeback.SwipeBackLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.CommentListAdapter;
import com.ok100.okreader.adapter.DongtaiImageListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.CommentLuyinDefalDialog;
import com.ok100.okreader.dialog.CustomerDialog;
import com.ok100.okreader.dialog.HeadViewDialog;
import com.ok100.okreader.dialog.ShowMoreCommentDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.CommentListBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.DongtaiDetailBean;
import com.ok100.okreader.model.bean.my.DongtaiZanListBean;
import com.ok100.okreader.model.bean.my.UploadBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.pictureutil.GlideEngine;
import com.ok100.okreader.pictureutil.GridImageAdapter;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.SoftKeyBoardListener;
import com.ok100.okreader.utils.TimeSplitUtils;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.utils.UiUtils;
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
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @desc 动态详情
 */
public class DongtaiDetailNewActivity extends BaseMVPActivity<BookShelfContract.Presenter>
        implements BookShelfContract.View {
    /**
     * Log tag for the scroll and picture-picker messages; the network error logs use their own
     * fixed tag.
     */
    private static final String TAG = DongtaiDetailNewActivity.class.getName();
    /**
     * Request code for the camera-and-storage request; the recording-and-storage request in
     * requestMediaPermissions uses a different code, 10002.
     */
    private static final int REQUEST_PERMISSION_CODE = 10001;
    @BindView(R.id.recycleview_pinglun)
    RecyclerView recycleviewPinglun;
    @BindView(R.id.imageview_people1)
    ImageView imageviewPeople1;
    @BindView(R.id.imageview_people2)
    ImageView imageviewPeople2;
    @BindView(R.id.imageview_people3)
    ImageView imageviewPeople3;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.ll_zan_more)
    LinearLayout llZanMore;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title_guanzhu)
    TextView tvTitleGuanzhu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.nestedscrollView)
    NestedScrollView nestedscrollView;
    @BindView(R.id.ll_pinglun_number)
    LinearLayout llPinglunNumber;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.ll_zan_number)
    LinearLayout llZanNumber;
    @BindView(R.id.iv_conment)
    ImageView ivConment;
    @BindView(R.id.tv_repply_comment_name)
    TextView tvRepplyCommentName;
    @BindView(R.id.edittext)
    EditText edittext;
    /**
     * Input panel for the draft; it is visible only while composing, and a tap on it closes it
     * together with the keyboard.
     */
    @BindView(R.id.rl_edittext)
    RelativeLayout rlEdittext;
    @BindView(R.id.ll_edittext)
    LinearLayout llEdittext;
    @BindView(R.id.iv_pinglu_imageview)
    ImageView ivPingluImageview;
    @BindView(R.id.rl_pinglu_imageview)
    RelativeLayout rlPingluImageview;
    @BindView(R.id.iv_pinglu_delete)
    ImageView ivPingluDelete;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zan_detail)
    TextView tvZanDetail;
    @BindView(R.id.tv_time_creat)
    TextView tvTimeCreat;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycleview_dongtai)
    RecyclerView recycleviewDongtai;
    @BindView(R.id.tv_zan_number)
    TextView tvZanNumber;
    @BindView(R.id.view_touming)
    View viewTouming;

    /**
     * Post id sent with every request on this screen; initWidget replaces the "0" default with the
     * "dongtaiId" intent extra, and getStringExtra gives null when that extra is absent.
     */
    private String dongtaiId = "0";
    private Button btn_local;
    private Button btn_camera;
    private Button btn_photo_cancel;
    /**
     * Post detail from httpData; it stays null until the first response with errno 0, and
     * onViewClicked ignores every click while it is null.
     */
    DongtaiDetailBean dongtaiBean;
    DongtaiImageListAdapter dongtaiImageListAdapter;
    CommentListAdapter commentListAdapter;
    private WeakReference<GridImageAdapter> mAdapterWeakReference;
    /**
     * Picture URLs of the post. The image adapter is handed this list in initWidget, httpData
     * appends to it and then refreshes that adapter, and a tap passes the same list to
     * ImageShowActivity.
     */
    ArrayList<String> stringArrayList1 = new ArrayList<>();
    ArrayList<String> stringArrayList2 = new ArrayList<>();
    /**
     * Number of comments asked for per page in httpCommentList.
     */
    private int limit = 20;
    /**
     * One-based page for httpCommentList: a response while this is 1 replaces the adapter data,
     * any other value appends to it.
     */
    private int page = 1;
    /**
     * 1 means a new comment on the post (httpAddComment), 2 a reply to commentId
     * (httpCommentAddReply); both tv_commit and the recording dialog dispatch on it.
     */
    private int commentType = 1;
    /**
     * URL of the uploaded picture attached to the draft, changed only through setPinglunImageView;
     * empty means no picture. hideKeyboard empties it as well.
     */
    private String pinglunUrl = "";
    /**
     * Player used by broadcastMusic; the rl_start click plays the post audio through MediaHelper
     * instead.
     */
    MediaPlayer mediaPlayer;
    /**
     * Clip location handed back by the recording dialog; when non-empty it takes precedence over
     * text and picture in both submit methods, which empty it again while building the body.
     */
    private String audioUrl = "";
    /**
     * Clip duration from the recording dialog, sent as "audioTime" with the clip.
     */
    private int audioTime = 0;
    /**
     * Whether rlTitle is currently shown, so the scroll listener switches visibility only on an
     * actual change.
     */
    public boolean isTitleShow = false;
    /**
     * Comment count shown in tvCommentNumber; it is read once from the post detail and then raised
     * by one after each accepted comment or reply instead of being reloaded.
     */
    int pinglunNubmer = 0;
    /**
     * Id of the comment a reply targets; only read while commentType is 2.
     */
    private int commentId;

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_dongtai_detail_new;
    }

    /**
     * Every close path ends here, so the slide animation is applied whether the screen is left by
     * a title button, iv_back or the back key.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initWidget() {
        super.initWidget();
        // The same slide pair is used on entry as in finish.
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        // Both permission sets are requested at startup; the photo and voice buttons check again
        // later and request again when anything is still missing.
        requestPermissions();
        requestMediaPermissions();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        setSoftKeyBoardListener();
        // The post id has to be read before processLogic runs, because all three initial requests
        // send it.
        dongtaiId = getIntent().getStringExtra("dongtaiId");
        mediaPlayer = new MediaPlayer();
        // Pull-to-refresh is off, so the refresh listener below runs only if a refresh is started
        // from code; paging is driven by load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        recycleviewPinglun.setLayoutManager(new LinearLayoutManager(this));
        recycleviewDongtai.setLayoutManager(new LinearLayoutManager(this));
        // Both lists sit inside nestedscrollView, so their own nested scrolling is switched off
        // and the outer view scrolls the whole page as one.
        recycleviewPinglun.setNestedScrollingEnabled(false);
        recycleviewDongtai.setNestedScrollingEnabled(false);

        dongtaiImageListAdapter = new DongtaiImageListAdapter(this);
        commentListAdapter = new CommentListAdapter(DongtaiDetailNewActivity.this);
        recycleviewPinglun.setAdapter(commentListAdapter);
        recycleviewDongtai.setAdapter(dongtaiImageListAdapter);

        commentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is fetched once at click time; the like callbacks below change this
                // same object, which keeps the adapter data in step with what is drawn.
                CommentListBean.DataBean.ListBeanX bean = commentListAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.imageview:
                        // Avatar taps open the profile dialog except on the local user's own
                        // comments; ids are compared as strings, and 0 is the default when no
                        // locationUserId is stored.
                        if (dongtaiBean == null) {
                            return;
                        }
                        Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                        if (("" + locationUserId).equals("" + bean.getCommentUserId())) {
                            return;
                        }
                        showHeadViewDialog("" + bean.getCommentUserId());
                        break;
                    case R.id.ll_pinglun:
                    case R.id.tv_detail:
                        // Puts the draft into reply mode for this comment, so the next submit goes
                        // to httpCommentAddReply with this id.
                        commentId = bean.getId();
                        commentType = 2;
                        tvRepplyCommentName.setText(" @" + bean.getCommentUserName());
                        rlEdittext.setVisibility(View.VISIBLE);
                        showInput(edittext);
                        break;
                    case R.id.ll_zan:
                        // Toggles on the item's current flag. Both branches wait for the token
                        // check, then change the flag, icon and count locally before sending the
                        // request, whose result only shows a toast or opens the login screen.
                        if (bean.isSetZan()) {
                            HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(DongtaiDetailNewActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean bean2) {
                                    bean.setSetZan(false);
                                    // The icon and counter are looked up under the clicked view,
                                    // so in the item layout they must sit inside the ll_zan
                                    // container; findViewById returns null otherwise.
                                    ImageView imageview = (ImageView) view.findViewById(R.id.iv_zan);
                                    imageview.setImageResource(R.mipmap.zan_false);
                                    TextView imageviewNumber = (TextView) view.findViewById(R.id.tv_zan_number);
                                    // Shown count is real plus false likes minus the one removed.
                                    // Example: zanNum 1, falseZanNum 0 gives temp 0, so the label
                                    // text replaces the number and zanNum becomes 0.
                                    int temp = bean.getZanNum() + bean.getFalseZanNum() - 1;
                                    bean.setZanNum(bean.getZanNum() - 1);
                                    imageviewNumber.setText(temp <= 0 ? "赞" : "" + temp);
                                    Animation animation_dou = AnimationUtils.loadAnimation(DongtaiDetailNewActivity.this, R.anim.zan_doudong);
                                    imageview.startAnimation(animation_dou);
                                    httpCommentupZan(bean.getId());
                                }

                                @Override
                                public void fail() {

                                }
                            });
                            httpGetTokenUtil.httpGetToken();
                        } else {
                            HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(DongtaiDetailNewActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean bean2) {
                                    bean.setSetZan(true);
                                    ImageView imageview = (ImageView) view.findViewById(R.id.iv_zan);
                                    imageview.setImageResource(R.mipmap.zan_true);
                                    TextView imageviewNumber = (TextView) view.findViewById(R.id.tv_zan_number);
                                    // Example: zanNum 2 and falseZanNum 3 show 6, and zanNum
                                    // becomes 3.
                                    imageviewNumber.setText("" + (bean.getZanNum() + bean.getFalseZanNum() + 1));
                                    bean.setZanNum(bean.getZanNum() + 1);
                                    Animation animation_dou = AnimationUtils.loadAnimation(DongtaiDetailNewActivity.this, R.anim.zan_doudong);
                                    imageview.startAnimation(animation_dou);
                                    httpCommentAddZan(bean.getId());
                                }

                                @Override
                                public void fail() {

                                }
                            });
                            httpGetTokenUtil.httpGetToken();
                        }
                        break;
                    case R.id.tv_show_more_replay:
                        //回复的更多回复
                        Intent intent = new Intent(DongtaiDetailNewActivity.this, RepallyCommentDetailActivity.class);
                        intent.putExtra("cid", bean.getId());
                        intent.putExtra("dongtaiId", dongtaiId);
                        intent.putExtra("listBean", bean);
                        startActivity(intent);
                        break;
                }
            }
        });

        // The adapter starts with the still-empty list; httpData fills it later.
        dongtaiImageListAdapter.setNewData(stringArrayList1);
        dongtaiImageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DongtaiDetailNewActivity.this, ImageShowActivity.class);
                // Passes the full URL list plus the tapped index so the viewer can open on that
                // picture.
                intent.putStringArrayListExtra("list", stringArrayList1);
                intent.putExtra("position", position);
                startActivity(intent);

            }
        });
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        commentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // A long press opens the same dialog as showMoreComment, which leads to the reply thread
        // of the pressed comment.
        commentListAdapter.setLongClickListener(new CommentListAdapter.LongClickListener() {
            @Override
            public void longClick(int position) {
                CommentListBean.DataBean.ListBeanX listItem = commentListAdapter.getData().get(position);
                showMoreCommentDialog(listItem);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to the first page, so the response replaces the list rather than appending
                // to it.
                page = 1;
                httpCommentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request and stepped back if it fails. It goes back
                // to 1 through the refresh listener or after a successful comment or reply.
                page++;
                httpCommentList();
            }
        });

        // Shows the floating title bar only while scrolling up further than DpUtils.dip2px(100)
        // pixels from the top, and hides it on a downward step of more than 10 pixels or an upward
        // step ending within that distance. Example, if dip2px gives 300: scrolling up from 800 to
        // 780 shows it; 780 to 786 (6 px) keeps it; 786 to 800 (14 px) hides it.
        nestedscrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e(TAG, "onScrollChange: " + scrollX + "---" + scrollY + "----" + oldScrollX + "---" + oldScrollY);
                if (scrollY > oldScrollY) {
                    Log.i(TAG, "Scroll DOWN");
                    if (isTitleShow && Math.abs(scrollY - oldScrollY) > 10) {
                        rlTitle.setVisibility(View.INVISIBLE);
                        isTitleShow = false;
                        Log.e(TAG, "Scroll DOWN");

                    }
                }
                if (scrollY < oldScrollY) {
                    Log.e(TAG, "Scroll UP");
                    if (scrollY < DpUtils.dip2px(DongtaiDetailNewActivity.this, 100) && isTitleShow) {
                        Log.e(TAG, "Scroll UP1");
                        rlTitle.setVisibility(View.INVISIBLE);
                        isTitleShow = false;
                    } else if (!isTitleShow && scrollY > DpUtils.dip2px(DongtaiDetailNewActivity.this, 100)) {
                        Log.e(TAG, "Scroll UP2");
                        rlTitle.setVisibility(View.VISIBLE);
                        isTitleShow = true;
                    } else {
                        Log.e(TAG, "Scroll UP3" + isTitleShow + scrollY);
                    }

                }

                if (scrollY == 0) {
                    Log.i(TAG, "TOP SCROLL");
                }

                // The content's measured height minus the viewport's is the largest scroll offset,
                // so equality means the bottom is reached; this branch only logs.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.i(TAG, "BOTTOM SCROLL");
                }

            }
        });

    }


    /**
     * Runs after initWidget. The three requests are independent and may answer in any order, so
     * code that needs the post detail checks dongtaiBean itself; page is still 1 here, so the
     * first comment page replaces the empty list.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        httpData();
        httpCommentList();
        httpZanList();
    }

    /**
     * Receives results from both the camera and the gallery picker. For each item it takes the
     * compressed path, else the real path, else the Android Q copy path, and starts a token check
     * and upload with it; an item with none of the three ends the loop, so later items are
     * skipped.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {

        public MyResultCallback() {
        }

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
                if (result.size() > 0) {
                    // 依次取压缩路径、真实路径、Android Q 路径
                    String path;
                    if (!TextUtils.isEmpty(media.getCompressPath())) {
                        path = media.getCompressPath();
                    } else if (!TextUtils.isEmpty(media.getRealPath())) {
                        path = media.getRealPath();
                    } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                        path = media.getAndroidQToPath();
                    } else {
                        path = "";
                    }
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    httpUploadToken(path);
                }
            }


        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }


    /**
     * 1.动态信息
     */
    public void httpData() {
        // Loads the post and fills the header views. dongtaiBean is stored as soon as errno is 0,
        // even when data is null, in which case no view changes; any other errno shows the server
        // message.
        RemoteRepository.getInstance().getApi().dynamicInfo(dongtaiId
        ).map(new MyFunction<DongtaiDetailBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DongtaiDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DongtaiDetailBean bean) {
                        try {
                            if (bean.getErrno() == 0) {
                                dongtaiBean = bean;
                                if (bean.getData() == null) {
                                    return;
                                }
                                DongtaiDetailBean.DataBeanX.PicsFormatBean picsFormat = bean.getData().getPicsFormat();
                                if (picsFormat != null) {
                                    // Each picture URL is appended to the list the image adapter
                                    // already holds, then that adapter is told to redraw.
                                    List<DongtaiDetailBean.DataBeanX.PicsFormatBean.DataBean> list = picsFormat.getData();
                                    for (int i = 0; i < list.size(); i++) {
                                        String pic = list.get(i).getUrl();
                                        stringArrayList1.add(pic);
                                    }

                                }

                                dongtaiImageListAdapter.notifyDataSetChanged();
                                // The like icon starts from the server flag; onViewClicked later
                                // flips the icon before the server confirms.
                                if (dongtaiBean.getData().isSetZan()) {
                                    ivZan.setImageResource(R.mipmap.zan_true);
                                } else {
                                    ivZan.setImageResource(R.mipmap.zan_false);
                                }
                                tvTitleName.setText(bean.getData().getUserName());

                                tvName.setText(bean.getData().getUserName());

                                // 评论数
                                pinglunNubmer = bean.getData().getCommentNum();
                                tvCommentNumber.setText(pinglunNubmer + "");
                                boolean isZned = bean.getData().isSetFans();
                                Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                                // The follow buttons show only when the viewer does not follow the
                                // poster yet and the poster is not the local user, whose id
                                // defaults to 0 when none is stored.
                                if (!isZned && bean.getData().getUserId() != locationUserId) {
                                    tvGuanzhu.setVisibility(View.VISIBLE);
                                    tvTitleGuanzhu.setVisibility(View.VISIBLE);
                                } else {
                                    tvGuanzhu.setVisibility(View.GONE);
                                    tvTitleGuanzhu.setVisibility(View.GONE);
                                }
                                // 回复
                                tvComment.setText("回复" + bean.getData().getUserName() + ":");

                                // 是否是语音
                                if (!TextUtils.isEmpty(bean.getData().getDynamicAudio())) {
                                    rlStart.setVisibility(View.VISIBLE);
                                    tvTime.setText(TimeUtils.getSecondToTime(bean.getData().getDynamicAudioTime()));
                                }
                                // 头像
                                RequestOptions options = RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(false);
                                Glide.with(DongtaiDetailNewActivity.this).load(bean.getData().getUserLogo())
                                        .apply(options)
                                        .into(ivHead);
                                tvTitle.setText(bean.getData().getDynamicContent());
                                // Displayed likes are real plus false likes: 4 and 6 show 10,
                                // while 0 and 0 show the label text. The same sum feeds
                                // tvZanDetail, which shows the number even when it is 0.
                                int temp = bean.getData().getDynamicZanNum() + bean.getData().getFalseZanNum();
                                tvZanNumber.setText(temp == 0 ? "赞" : temp + "");
                                tvZanDetail.setText("等" + temp + "人都觉得很赞");
                                tvTimeCreat.setText(TimeSplitUtils.toData(bean.getData().getCreateTime()));
                            } else {
                                Toast.makeText(DongtaiDetailNewActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception E) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * 2.评论列表
     */

    public void httpCommentList() {
        // Requests page number page of limit comments with type "4", the same value the submit
        // methods send as commentType. The response reads page at arrival time, so page has to
        // stay unchanged while a request is in flight.
        RemoteRepository.getInstance().getApi().commentGetList(dongtaiId,
                "4", page, limit)
                .map(new MyFunction<CommentListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CommentListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommentListBean bean) {
                        try {
                            if (bean.getErrno() == 0) {
                                List<CommentListBean.DataBean.ListBeanX> list = bean.getData().getList();
                                // A first page also clears the no-more flag, so load-more works
                                // again after a reset.
                                if (page == 1) {
                                    refreshLayout.setNoMoreData(false);
                                    commentListAdapter.setNewData(list);
                                } else {
                                    commentListAdapter.addData(list);
                                    commentListAdapter.notifyDataSetChanged();
                                }
                                // Example: with pages 3, the response for page 3 turns load-more
                                // off; only a later page-1 response turns it back on.
                                if (page == bean.getData().getPages()) {
                                    refreshLayout.setNoMoreData(true);
                                }

                            } else if (bean.getErrno() == 604) {
                                Intent intent = new Intent(DongtaiDetailNewActivity.this, LoginAActivity.class);
                                startActivity(intent);
                            } else if (bean.getErrno() == 403) {
                                commentListAdapter.setEmptyView(R.layout.recomment_empty_view, recycleviewPinglun);
                                refreshLayout.setNoMoreData(true);
                            }
                            refreshLayout.finishLoadMore(true);
                        } catch (Exception E) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment made by onLoadMore so the same page is asked for
                        // again next time; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishLoadMore(false);
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Fills the liker avatars right to left: the first liker goes to imageviewPeople3, the second
     * to imageviewPeople2, the third to imageviewPeople1. Slots without a liker keep their layout
     * visibility, entries after the third are ignored, and an empty list changes nothing here.
     */
    private void setHeadViewMore(List<DongtaiZanListBean.DataBean.ListBean> list) {
        if (list.size() == 1) {
            RequestOptions options = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(this).load(list.get(0).getUserLogo())
                    .apply(options)
                    .into(imageviewPeople3);
            imageviewPeople3.setVisibility(View.VISIBLE);
        } else if (list.size() == 2) {
            RequestOptions options = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            RequestOptions options1 = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(this).load(list.get(0).getUserLogo())
                    .apply(options)
                    .into(imageviewPeople3);
            Glide.with(this).load(list.get(1).getUserLogo())
                    .apply(options1)
                    .into(imageviewPeople2);
            imageviewPeople3.setVisibility(View.VISIBLE);
            imageviewPeople2.setVisibility(View.VISIBLE);
        } else if (list.size() >= 3) {
            RequestOptions options = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            RequestOptions options1 = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            RequestOptions options2 = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false);
            Glide.with(this).load(list.get(0).getUserLogo()).apply(options).into(imageviewPeople3);
            Glide.with(this).load(list.get(1).getUserLogo()).apply(options1).into(imageviewPeople2);
            Glide.with(this).load(list.get(2).getUserLogo()).apply(options2).into(imageviewPeople1);
            imageviewPeople1.setVisibility(View.VISIBLE);
            imageviewPeople2.setVisibility(View.VISIBLE);
            imageviewPeople3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 3.添加评论
     */
    public void httpAddComment() {
        // Builds the body for a new comment on the post. A draft needs at least one of text, clip
        // or picture. With a clip only the audio fields are sent and any typed text or picture is
        // left out; otherwise the text is sent, plus the picture URL when one is attached.
        JsonObject object = new JsonObject();
        String commentContent = edittext.getText().toString();
        if (TextUtils.isEmpty(commentContent) && TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(pinglunUrl)) {
            Toast.makeText(this, "请填写评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(audioUrl)) {
            object.addProperty("audio", audioUrl);
            object.addProperty("commentType", "4");
            object.addProperty("audioTime", audioTime);
            object.addProperty("commentParams", dongtaiId);
            // Emptied as soon as the body is built, so a clip is used by one submit only, whatever
            // the server answers.
            audioUrl = "";
        } else {
            object.addProperty("commentContent", commentContent);
            object.addProperty("commentParams", dongtaiId);
            object.addProperty("commentType", "4");
            if (!TextUtils.isEmpty(pinglunUrl)) {
                object.addProperty("pic", pinglunUrl); // 图片域名（地址），类型为string
            }
        }


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().addComment(requestBody).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        // Returns without touching any view when the bound edit text reference is
                        // null.
                        if (edittext == null) {
                            return;
                        }
                        // On success the draft is cleared, the panel closes, the local count goes
                        // up by one and the list reloads from page 1 so the new comment appears.
                        if (bean.getErrno() == 0) {
                            Toast.makeText(DongtaiDetailNewActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                            pinglunUrl = "";
                            edittext.setText("");
                            audioUrl = "";
                            hideKeyboard(edittext);
                            rlEdittext.setVisibility(View.GONE);
                            pinglunNubmer++;
                            tvCommentNumber.setText(pinglunNubmer + "");
                            page = 1;
                            httpCommentList();
                        } else if (bean.getErrno() == 604) {
                            Intent intent = new Intent(DongtaiDetailNewActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(DongtaiDetailNewActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every server answer, errors included: the text is cleared,
                        // and hideKeyboard also drops the attached picture through
                        // setPinglunImageView.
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
     * 4.评论回复
     */
    public void httpCommentAddReply() {
        // Same draft rules as httpAddComment plus commentId, posted to commentAddReply.
        // commentType stays 2 after success, so the next submit is again a reply to the same
        // comment until a post-level entry point sets it back to 1.
        JsonObject object = new JsonObject();
        String commentContent = edittext.getText().toString();
        if (TextUtils.isEmpty(commentContent) && TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(pinglunUrl)) {
            Toast.makeText(this, "请填写评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(audioUrl)) {
            object.addProperty("audio", audioUrl);
            object.addProperty("commentType", "4");
            object.addProperty("commentParams", dongtaiId);
            object.addProperty("commentId", commentId);
            object.addProperty("audioTime", audioTime);
            audioUrl = "";
        } else {
            object.addProperty("commentContent", commentContent);
            object.addProperty("commentParams", dongtaiId);
            object.addProperty("commentType", "4");
            object.addProperty("commentId", commentId);
            if (!TextUtils.isEmpty(pinglunUrl)) {
                object.addProperty("pic", pinglunUrl); // 图片域名（地址），类型为string
            }
        }


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().commentAddReply(requestBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        if (edittext == null) {
                            return;
                        }
                        if (bean.getErrno() == 0) {
                            Toast.makeText(DongtaiDetailNewActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                            pinglunUrl = "";
                            edittext.setText("");
                            audioUrl = "";
                            hideKeyboard(edittext);
                            rlEdittext.setVisibility(View.GONE);
                            // Replies are counted into the same number in tvCommentNumber as
                            // top-level comments.
                            pinglunNubmer++;
                            tvCommentNumber.setText(pinglunNubmer + "");
                            page = 1;
                            httpCommentList();
                        } else if (bean.getErrno() == 604) {
                            Intent intent = new Intent(DongtaiDetailNewActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(DongtaiDetailNewActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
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
     * Asks for microphone and storage together under code 10002; called at startup and again when
     * the voice button finds either one missing.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMediaPermissions() {
        this.requestPermissions(new String[]{
                Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, 10002);
    }

    /**
     * One handler for all annotated views. It returns at once while dongtaiBean is null, so until
     * httpData has succeeded even the on-screen back buttons do nothing; the back key is handled
     * separately in onKeyDown.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.rl_start, R.id.tv_title_guanzhu, R.id.iv_title_back, R.id.iv_conment_yuyin,
            R.id.iv_pinglu_delete, R.id.iv_choose_pinglun, R.id.ll_edittext, R.id.ll_zan_number,
            R.id.ll_pinglun_number, R.id.rl_voice, R.id.tv_guanzhu, R.id.rl_edittext, R.id.tv_commit,
            R.id.tv_comment, R.id.iv_back, R.id.iv_head, R.id.ll_zan_more})
    public void onViewClicked(View view) {
        if (dongtaiBean == null) {
            return;
        }
        switch (view.getId()) {
            // iv_back returns the post id with result code 1002 through finishActivity, while
            // iv_title_back closes without setting a result.
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.ll_pinglun_number: // 评论条数点击
                // Post-level entry point: the draft becomes a new comment addressed to the poster.
                commentType = 1;
                if (dongtaiBean != null && dongtaiBean.getData() != null) {
                    // The name is set only when the post data is present.
                    tvRepplyCommentName.setText(" @" + dongtaiBean.getData().getUserName());
                }
                rlEdittext.setVisibility(View.VISIBLE);
                showInput(edittext);
                break;
            case R.id.ll_zan_number:  // 赞
                if (dongtaiBean == null || dongtaiBean.getData() == null) {
                    return;
                }
                // Optimistic toggle: icon, count and dynamicZanNum change now, while isSetZan
                // flips only when the server confirms. Example: 5 real plus 2 false likes, already
                // liked, shows 6 and dynamicZanNum becomes 4.
                int temp = dongtaiBean.getData().getFalseZanNum() + dongtaiBean.getData().getDynamicZanNum();
                if (dongtaiBean.getData().isSetZan()) {
                    ivZan.setImageResource(R.mipmap.zan_false);
                    // With a shown count of 0 the text is left unchanged.
                    if (temp > 0) {
                        tvZanNumber.setText(temp - 1 == 0 ? "赞" : "" + (temp - 1));
                    }
                    dongtaiBean.getData().setDynamicZanNum(dongtaiBean.getData().getDynamicZanNum() - 1);
                    httpDongtaiupZan("" + dongtaiId);
                } else {
                    ivZan.setImageResource(R.mipmap.zan_true);
                    tvZanNumber.setText("" + (temp + 1));
                    httpDongtaiAddZan("" + dongtaiId);
                    dongtaiBean.getData().setDynamicZanNum(dongtaiBean.getData().getDynamicZanNum() + 1);
                }
                Animation animation_dou = AnimationUtils.loadAnimation(this, R.anim.zan_doudong);
                ivZan.startAnimation(animation_dou);
                break;
            case R.id.iv_choose_pinglun:  // 评论配图
                // Opens the picture source dialog; a chosen picture is uploaded and previewed
                // before it can be sent.
                showPopupWindow();
                break;
            case R.id.iv_conment_yuyin:  // 语音评论
                // Recording needs microphone and storage; with both granted the text panel and
                // keyboard close first and the recording dialog opens, otherwise a toast is shown
                // and the permissions are asked for again.
                if (checkMediaPermission()) {
                    hideKeyboard(edittext);
                    rlEdittext.setVisibility(View.GONE);
                    showLuyinDialog();
                } else {
                    Toast.makeText(this, "该功能需要授予权限才能使用", Toast.LENGTH_SHORT).show();
                    requestMediaPermissions();
                }
                break;
            case R.id.rl_edittext:
                hideKeyboard(edittext);
                rlEdittext.setVisibility(View.GONE);
                break;
            case R.id.tv_commit:  // 发布评论
                // Nothing is sent unless the token check succeeds; then commentType picks between
                // a new comment and a reply. A failed check sends nothing and leaves the draft as
                // it is.
                HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean bean) {
                        if (commentType == 1) {
                            httpAddComment();
                        } else {
                            httpCommentAddReply();
                        }
                    }

                    @Override
                    public void fail() {

                    }
                });
                httpGetTokenUtil.httpGetToken();
                break;
            case R.id.tv_comment:   // 评论
                if (dongtaiBean == null || dongtaiBean.getData() == null) {
                    return;
                }
                tvRepplyCommentName.setText(" @" + dongtaiBean.getData().getUserName());
                // Same post-level entry point as the comment count, reached from the reply prompt.
                commentType = 1;
                rlEdittext.setVisibility(View.VISIBLE);
                showInput(edittext);
                break;
            case R.id.tv_guanzhu:   // 关注
                if (dongtaiBean == null || dongtaiBean.getData() == null) {
                    return;
                }
                // Both follow buttons call the same request; on success httpAddFans hides both.
                httpAddFans("" + dongtaiBean.getData().getUserId());

                break;
            case R.id.tv_title_guanzhu:
                if (dongtaiBean == null || dongtaiBean.getData() == null) {
                    return;
                }
                httpAddFans("" + dongtaiBean.getData().getUserId());
                break;
            case R.id.rl_start:
                // Starts the frame animation set as ivStart's background, which must be an
                // AnimationDrawable for this cast, and hands it to MediaHelper with the post's
                // audio URL.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivStart.getBackground();
                animationDrawable.start();
                MediaHelper.getInstance(this).broadcastMusic(dongtaiBean.getData().getDynamicAudio(), animationDrawable);
                break;
            case R.id.iv_pinglu_delete: // 删除评论的图片
                // Removes the attached picture: pinglunUrl becomes empty and the preview hides.
                setPinglunImageView("");
                break;
            case R.id.ll_zan_more:  // 多条赞列表
                // Opens the full liker list for this post.
                Intent intent = new Intent(this, DongtaiZanListActivity.class);
                intent.putExtra("dongtaiId", dongtaiId);
                startActivity(intent);
                break;
            case R.id.iv_head:
                if (dongtaiBean == null || dongtaiBean.getData() == null) {
                    return;
                }
                // Same own-user rule as the comment avatars: the poster's profile dialog opens
                // only for someone else's post.
                Integer locationUserId = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                if (("" + locationUserId).equals("" + dongtaiBean.getData().getUserId())) {
                    return;
                }
                showHeadViewDialog("" + dongtaiBean.getData().getUserId());
                break;
        }
    }

    private void finishActivity() {
        // Sets result code 1002 with the post id under "dongtaiId" before closing; used by iv_back
        // and the back key.
        Intent intent = new Intent();
        intent.putExtra("dongtaiId", dongtaiId);
        setResult(1002, intent);
        finish();
    }


    //添加一个用于存储照片的类型
    public int choosePicType = 1;

    /**
     * @Description: 设置照片选择
     */
    private void showPopupWindow() {
        // Closes the keyboard, then opens a dialog with camera, gallery and cancel buttons; a
        // chosen picture reaches MyResultCallback, which uploads it.
        hideJianpan();
        final CustomerDialog dialog = new CustomerDialog(this, R.layout.personalinfophoto);
        dialog.setDlgIfClick(true);
        dialog.setOnCustomerViewCreated(new CustomerDialog.CustomerViewInterface() {

            @Override
            public void getCustomerView(Window window, AlertDialog dlg) {
                // The buttons come from the dialog's window, so they can only be looked up inside
                // this callback.
                btn_camera = (Button) window.findViewById(R.id.btn_camera);
                btn_local = (Button) window.findViewById(R.id.btn_local);
                btn_photo_cancel = (Button) window.findViewById(R.id.btn_photo_cancel);

                btn_camera.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismissDlg();
                        // Records the chosen source: 1 for camera, 2 for gallery.
                        choosePicType = 1;
                        // On Android 6 and later the picker opens only when camera and storage are
                        // already granted; otherwise they are requested and the user has to tap
                        // again. Earlier versions grant permissions at install, so the picker
                        // opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermissions();
                            } else {
                                PictureSelector.create(DongtaiDetailNewActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .forResult(new MyResultCallback());

                            }
                        } else {
                            PictureSelector.create(DongtaiDetailNewActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .forResult(new MyResultCallback());
                        }
                    }
                });
                btn_local.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismissDlg();
                        choosePicType = 2;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermissions();
                            } else {
                                // Gallery in single-selection mode with compression on; the size
                                // and quality values are passed straight to PictureSelector.
                                PictureSelector.create(DongtaiDetailNewActivity.this)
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
                            PictureSelector.create(DongtaiDetailNewActivity.this)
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
                        dialog.dismissDlg();

                    }
                });

            }
        });

        // The window exists only after showDlg, so the flag and size changes below follow it.
        dialog.showDlg();
        // 允许弹框内的输入法
        dialog.getDlg().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getDlg().getWindow()
                .getAttributes();
        // Stretches the dialog window to the display's full width and height.
        lp.height = display.getHeight();
        lp.width = display.getWidth();
        dialog.getDlg().getWindow().setAttributes(lp);
    }

    /**
     * True only when both camera and write-storage are granted; one missing is enough to request
     * both again.
     */
    private boolean checkPermission() {
        boolean cameraPermision = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean writeExternalStoragePermision = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (cameraPermision && writeExternalStoragePermision) {
            return true;
        }
        return false;
    }

    /**
     * Takes no arguments, so calls to requestPermissions() resolve here, and it forwards to the
     * platform method with both permissions and REQUEST_PERMISSION_CODE.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        this.requestPermissions(new String[]{
                Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, REQUEST_PERMISSION_CODE);
    }


    /**
     * The presenter's view callbacks have empty bodies; this screen gets its data from the
     * RemoteRepository calls below.
     */
    @Override
    public void showErrorTip(String s) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, on Android 8.0 and later, and only for translucent or
        // floating windows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
            UiUtils.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * @Description: 隐藏键盘
     */
    public void hideJianpan() {
        // Uses the decor view's window token, so the keyboard closes whichever view has focus;
        // unlike hideKeyboard it keeps the attached picture.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * 头像弹框
     */
    public void showHeadViewDialog(String userId) {
        // Shows the profile dialog for userId through showDialogStateLoss under a fixed tag; the
        // dialog's own close callback dismisses it.
        HeadViewDialog headViewDialog = new HeadViewDialog(this, userId);
        headViewDialog.setCancelable(true);
        headViewDialog.setOnOffDialogListener(new HeadViewDialog.HeadViewDialogListener() {
            @Override
            public void offDialog() {
                headViewDialog.dismiss();
            }
        });
        showDialogStateLoss(headViewDialog, "gotoGetshowEndlDialog");
    }

    //播放音频

    public void broadcastMusic(String voiceUrl, AnimationDrawable animationDrawable) {
        // Plays voiceUrl with mediaPlayer: reset lets one player be reused, the completion
        // listener stops the animation and returns it to frame 0, and prepare() is synchronous so
        // start() runs only once the data is ready. An empty URL returns before touching the
        // player, and an IOException is only printed.
        try {
            if (TextUtils.isEmpty(voiceUrl)) {
                return;
            }
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                }
            });
            mediaPlayer.setDataSource(this, Uri.parse(voiceUrl));
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加关注
     * userId
     */
    public void httpAddFans(String userId) {
        // Follows the user with the given id; on errno 0 both follow buttons hide, otherwise the
        // server message is shown.
        JsonObject object = new JsonObject();
        object.addProperty("uid", userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().addFans(requestBody).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        try {
                            if (bean.getErrno() == 0) {
                                tvGuanzhu.setVisibility(View.GONE);
                                tvTitleGuanzhu.setVisibility(View.GONE);
                                Toast.makeText(DongtaiDetailNewActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(DongtaiDetailNewActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception E) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //键盘弹起监听
    private void setSoftKeyBoardListener() {
        new SoftKeyBoardListener(this).setListener(
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                    }

                    @Override
                    public void keyBoardHide(int height) {
                    }
                });
    }

    /**
     * @desc 弹出键盘
     */
    public void showInput(EditText editText) {
        // Focus has to come first, because showSoftInput acts on the view that holds focus.
        editText.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 1);
    }

    private void hideKeyboard(EditText view) {
        // Besides closing the keyboard it clears the attached picture, so every caller (closing
        // the panel, starting a voice comment, finishing a submit) discards pinglunUrl.
        InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        setPinglunImageView("");
    }

    /**
     * 动态的点赞信息
     */
    private void httpZanList() {
        // Fetches likers of the post with the arguments 2, the post id, 1 and 5 passed to
        // getZanList as they stand; a non-empty list fills the avatars, while an empty list or any
        // non-zero errno hides the whole ll_zan_more row.
        RemoteRepository.getInstance().getApi().getZanList(2, dongtaiId, 1, 5)
                .map(new MyFunction<DongtaiZanListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DongtaiZanListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DongtaiZanListBean bean) {
                        try {

                            bean.getErrmsg();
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
                        } catch (Exception E) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        // A transport error also ends any pull-to-refresh animation as failed.
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    /*
     * 动态取消点赞
     */
    public void httpDongtaiupZan(String dynamicId) {
        // Removes the post like; only errno 0 flips the local isSetZan flag to false, which the
        // next tap on the like row reads.
        JsonObject object = new JsonObject();
        object.addProperty("dynamicId", dynamicId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().dynamicUpZan(requestBody).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        if (bean.getErrno() == 0) {
                            Toast.makeText(DongtaiDetailNewActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                            dongtaiBean.getData().setSetZan(false);
                        } else if (bean.getErrno() == 604) {
                            Intent intent = new Intent(DongtaiDetailNewActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(DongtaiDetailNewActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 动态点赞
     * 参数：dynamicId
     */
    public void httpDongtaiAddZan(String dynamicId) {
        // Adds the post like; only errno 0 flips the local isSetZan flag to true, so until then a
        // second tap still takes the add branch.
        JsonObject object = new JsonObject();
        object.addProperty("dynamicId", dynamicId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().dynamicAddZan(requestBody).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        if (bean.getErrno() == 0) {
                            Toast.makeText(DongtaiDetailNewActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                            dongtaiBean.getData().setSetZan(true);
                        } else if (bean.getErrno() == 604) {
                            Intent intent = new Intent(DongtaiDetailNewActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(DongtaiDetailNewActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    // 评论取消点赞
    public void httpCommentupZan(int commentId) {
        // Removes a comment like; the item's flag and count were already changed by the caller, so
        // the answer only shows a toast or opens the login screen.
        JsonObject object = new JsonObject();
        object.addProperty("commentId", commentId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().commentUpZan(requestBody).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        if (bean.getErrno() == 0) {
                            Toast.makeText(DongtaiDetailNewActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                        } else if (bean.getErrno() == 604) {
                            Intent intent = new Intent(DongtaiDetailNewActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(DongtaiDetailNewActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * 评论点赞
     */
    public void httpCommentAddZan(int commentId) {
        // Adds a comment like; as with removal, the answer only shows a toast or opens the login
        // screen.
        JsonObject object = new JsonObject();
        object.addProperty("commentId", commentId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RemoteRepository.getInstance().getApi().commentAddZan(requestBody).map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        if (bean.getErrno() == 0) {
                            Toast.makeText(DongtaiDetailNewActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                        } else if (bean.getErrno() == 604) {
                            Intent intent = new Intent(DongtaiDetailNewActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(DongtaiDetailNewActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    public void replayComment(String userName, int commentId) {
        this.commentId = commentId;
        commentType = 2;
        tvRepplyCommentName.setText(" @" + userName);
        rlEdittext.setVisibility(View.VISIBLE);
        showInput(edittext);
    }

    public void setPinglunImageView(String path) {
        // The only place pinglunUrl is assigned. A non-empty URL shows the preview with 6 dp
        // rounded corners; an empty one hides it with INVISIBLE, so its space in the layout is
        // kept.
        pinglunUrl = path;
        if (!TextUtils.isEmpty(pinglunUrl)) {
            rlPingluImageview.setVisibility(View.VISIBLE);
            int cornerRadius = 6;
            RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(this, cornerRadius),
                            GlideRoundedCornersTransform.CornerType.ALL));

            Glide.with(this).load(pinglunUrl)
                    .apply(options)
                    .into(ivPingluImageview);
        } else {
            rlPingluImageview.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 上传文件
     *
     * @param path
     */
    public void httpUpload(String path) {
        // Uploads the local file as multipart field "file" under its own name; on errno 0 the
        // returned URL becomes pinglunUrl through setPinglunImageView, ready to be sent as "pic"
        // by the next submit.
        File file = new File(path);
        Log.e("file", file.length() + "");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RemoteRepository.getInstance().getApi().upload(body).map(new MyFunction<UploadBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UploadBean bean) {
                        if (bean.getErrno() == 0) {
                            String file1 = bean.getData().getUrl();
                            setPinglunImageView(file1);
                        } else {
                            Toast.makeText(DongtaiDetailNewActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    public void httpUploadToken(String imageUrl) {
        // Entry from the picker: runs the token check first and starts the upload only in its
        // success callback; a failed check drops the picture.
        HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean bean) {
                httpUpload(imageUrl);
            }

            @Override
            public void fail() {

            }
        });
        httpGetTokenUtil.httpGetToken();
    }

    public void showLuyinDialog() {
        // Opens the recording dialog. A finished recording is stored in audioUrl and audioTime
        // and, after the token check, sent at once as a comment or reply depending on commentType,
        // with no tap on tv_commit.
        CommentLuyinDefalDialog defaultDialog = new CommentLuyinDefalDialog(this,
                "");
        defaultDialog.setCancelable(true);
        defaultDialog.setOnOffDialogListener(new CommentLuyinDefalDialog.StratVideoDialogListener() {

            @Override
            public void videoDetele() {
            }

            @Override
            public void videoSeccess(String audio, int time) {
                audioUrl = audio;
                audioTime = time;
                HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(DongtaiDetailNewActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean bean) {
                        if (commentType == 1) {
                            httpAddComment();
                        } else {
                            httpCommentAddReply();
                        }
                    }

                    @Override
                    public void fail() {

                    }
                });
                httpGetTokenUtil.httpGetToken();


            }
        });
        showDialogStateLoss(defaultDialog, "commentLuyinDefalDialog");
    }

    //录音权限
    private boolean checkMediaPermission() {
        // True only when both microphone and write-storage are granted.
        boolean record = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean writeExternalStoragePermision = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (record && writeExternalStoragePermision) {
            return true;
        }
        return false;
    }


    /**
     * 評論的更多評論
     */
    public void showMoreComment(int position) {
        // Looks up the comment by adapter position, which must lie inside the current data.
        CommentListBean.DataBean.ListBeanX bean1 = commentListAdapter.getData().get(position);
        showMoreCommentDialog(bean1);
    }

    public void showMoreCommentDialog(CommentListBean.DataBean.ListBeanX listItem) {
        // The dialog's commit callback opens the reply thread with the same extras the
        // tv_show_more_replay click sends.
        ShowMoreCommentDialog showMoreCommentDialog = new ShowMoreCommentDialog(this);
        showMoreCommentDialog.setCancelable(true);
        showMoreCommentDialog.setOnOffDialogListener(new ShowMoreCommentDialog.CommitDialogListener() {
            @Override
            public void commit() {
                Intent intent = new Intent(DongtaiDetailNewActivity.this, RepallyCommentDetailActivity.class);
                intent.putExtra("cid", listItem.getId());
                intent.putExtra("dongtaiId", dongtaiId);
                intent.putExtra("listBean", listItem);
                startActivity(intent);
            }
        });
        showDialogStateLoss(showMoreCommentDialog, "showMoreCommentDialog");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through finishActivity and is consumed, so it always returns the post
        // id with 1002, even before the post detail has loaded.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
