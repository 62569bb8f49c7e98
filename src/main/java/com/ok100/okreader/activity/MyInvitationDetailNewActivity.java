/*
 * Shows one article by its id: the author header, the content list, the list of people who liked
 * it, and a paged comment list with a composer for text, picture or voice comments and replies.
 * initWidget wires the adapters and listeners, and processLogic then starts three independent
 * requests (article, first comment page, likers). Each request answer fills its own views. The
 * article answer is stored in myartDetailBean, and most click handling waits until it is set. The
 * shared fields commentType and commentId choose between an article comment and a reply, while
 * pinglunUrl and audioUrl hold the pending picture or voice attachment. Write actions first obtain
 * a token through HttpGetTokenUtil and only continue in its success callback.
 */
package com.ok100.okreader.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ok100.okreader.adapter.AddInvitationDetailListAdapter;
import com.ok100.okreader.adapter.CommentListAdapter;
import com.ok100.okreader.adapter.PictureListAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.CommentLuyinDefalDialog;
import com.ok100.okreader.dialog.CustomerDialog;
import com.ok100.okreader.dialog.HeadViewDialog;
import com.ok100.okreader.dialog.ShowMoreCommentDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.ArtDetailBean;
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
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.SoftKeyBoardListener;
import com.ok100.okreader.utils.TimeSplitUtils;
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
 * The BookShelfContract.View callbacks at the end are empty. The data shown here comes from this
 * class's own RemoteRepository requests, each mapped through MyFunction, run on the io scheduler
 * and delivered on the main thread.
 */
public class MyInvitationDetailNewActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View{


    /**
     * These views are bound by ButterKnife.bind(this) in onCreate, right after super.onCreate, so
     * they are null until that call returns.
     */
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.ll_edittext)
    LinearLayout llEdittext;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.tv_repply_comment_name)
    TextView tvRepplyCommentName;
    @BindView(R.id.recycleview_pinglun)
    RecyclerView recycleviewPinglun;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_conment)
    ImageView ivConment;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zan_number)
    TextView tvZanNumber;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.ll_zan_number)
    LinearLayout llZanNumber;
    @BindView(R.id.ll_pinglun_number)
    LinearLayout llPinglunNumber;
    @BindView(R.id.imageview_people1)
    ImageView imageviewPeople1;
    @BindView(R.id.imageview_people2)
    ImageView imageviewPeople2;
    @BindView(R.id.imageview_people3)
    ImageView imageviewPeople3;
    @BindView(R.id.tv_zan_detail)
    TextView tvZanDetail;
    @BindView(R.id.ll_zan_more)
    LinearLayout llZanMore;
    @BindView(R.id.rl_edittext)
    RelativeLayout rlEdittext;
    @BindView(R.id.iv_pinglu_imageview)
    ImageView ivPingluImageview;
    @BindView(R.id.iv_pinglu_delete)
    ImageView ivPingluDelete;
    @BindView(R.id.rl_pinglu_imageview)
    RelativeLayout rlPingluImageview;
    @BindView(R.id.iv_choose_pinglun)
    ImageView ivChoosePinglun;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_creat)
    TextView tvTimeCreat;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * artId comes from the "artId" extra in initWidget. It is the key for every request here
     * ("commentParams", "artId", list queries) and goes back to the caller in finishActivity.
     * getStringExtra yields null when the extra is missing, and that replaces this "" default.
     */
    private String artId = "";
    ArrayList<String> stringArrayList1 = new ArrayList<>();
    /**
     * These header views are found inside the header inflated by addView. They are separate from
     * the bound tvName, tvTitle and ivHead of the main layout.
     */
    private TextView tv_name,tv_title;
    private  ImageView iv_head;
    private  TextView tv_zan_number;
    ArrayList<String> stringArrayList2 = new ArrayList<>();

    /**
     * Adapter for the article's content list. httpArtFind fills it with setNewData, and addView
     * can put a picture header above it.
     */
    AddInvitationDetailListAdapter addInvitationDetailListAdapter;
    /**
     * Layout resource the base activity inflates for this screen.
     */
    @Override
    protected int getContentId() {
        return R.layout.activity_my_invitation_detail_new;
    }

    /**
     * Supplies the presenter the base MVP activity expects. The requests in this class do not go
     * through it.
     */
    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Asks for a light status bar, meaning dark status bar icons.
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this,true);
        artId = getIntent().getStringExtra("artId");
        // Registers the soft keyboard listener. Its show and hide callbacks are empty.
        setSoftKeyBoardListener();
        // Pull-to-refresh is switched off, so the onRefresh listener below is not triggered by a
        // pull gesture. Only load-more fetches further comment pages.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);

        // The content list uses a plain vertical layout. Its data arrives later from httpArtFind.
        addInvitationDetailListAdapter = new AddInvitationDetailListAdapter(MyInvitationDetailNewActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyInvitationDetailNewActivity.this);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setAdapter(addInvitationDetailListAdapter);

        // The comment list opts out of nested scrolling, so its scroll motion is not dispatched to
        // an enclosing nested-scrolling parent.
        recycleviewPinglun.setLayoutManager(new LinearLayoutManager(MyInvitationDetailNewActivity.this));
        recycleviewPinglun.setNestedScrollingEnabled(false);
        commentListAdapter = new CommentListAdapter(MyInvitationDetailNewActivity.this);
        recycleviewPinglun.setAdapter(commentListAdapter);
        // One listener serves all clickable children of a comment row and branches on the id of
        // the tapped child view. The row's bean is looked up by adapter position.
        commentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter,final View view, int position) {
                CommentListBean.DataBean.ListBeanX listBean = commentListAdapter.getData().get(position);
                switch (view.getId()){
                    // Makes the next send a reply to this comment. commentType 2 routes tv_commit
                    // and the voice dialog to httpCommentAddReply, which posts commentId. The
                    // "@name" label shows the target, and the composer opens with the keyboard.
                    case R.id.ll_pinglun:
                        commentId = listBean.getId();
                        commentType = 2;
                        tvRepplyCommentName.setText(" @" + listBean.getCommentUserName());
                        rlEdittext.setVisibility(View.VISIBLE);
                        showInput(edittext);
                        break;
                    // Tapping a commenter's avatar opens the user card only after the article has
                    // loaded. No card opens for the logged-in user's own comments. Both ids are
                    // compared as strings, and the stored id defaults to 0 when none is saved, so
                    // "0" never matches a real id.
                    case R.id.imageview:
                        if (myartDetailBean == null){
                            return;
                        }
                        if ((SharePreferencesUtil.get(App.getContext(), "locationUserId", 0) + "").equals("" + listBean.getCommentUserId())){
                            return;
                        }
                        showHeadViewDialog(listBean.getCommentUserId() + "");
                        break;
                    // Toggles the like on one comment. After the token is obtained, the icon,
                    // count and bean change at once, and only then is the request sent. The server
                    // answer only shows a toast or opens login, and the local state set here
                    // stays. The shown count is zanNum plus falseZanNum, and only zanNum is
                    // changed.
                    case R.id.ll_zan://评论点赞
                        if (listBean.isSetZan()) {
                            HttpGetTokenUtil.HttpGetTokenUtilCallback callback = new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    listBean.setSetZan(false);
                                    // The view passed in is the tapped ll_zan child, so these
                                    // lookups search only inside that comment's like area.
                                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_zan);
                                    imageView.setImageResource(R.mipmap.zan_false);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_zan_number);
                                    // Example: zanNum 4 and falseZanNum 10 show 14 while liked.
                                    // Unliking shows 13 and stores zanNum 3. A result of 0 or
                                    // below shows the "赞" label instead of a number.
                                    int pnubmer = (listBean.getZanNum() + listBean.getFalseZanNum()) - 1;
                                    listBean.setZanNum(listBean.getZanNum() - 1);
                                    textView.setText(pnubmer <= 0 ? "赞" : "" + pnubmer);
                                    Animation animation = AnimationUtils.loadAnimation(MyInvitationDetailNewActivity.this, R.anim.zan_doudong);
                                    imageView.startAnimation(animation);
                                    httpCommentupZan(listBean.getId());
                                }

                                @Override
                                public void fail() {

                                }
                            };
                            HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(MyInvitationDetailNewActivity.this, callback);
                            httpGetTokenUtil.httpGetToken();
                        } else {
                            HttpGetTokenUtil.HttpGetTokenUtilCallback callback = new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                                @Override
                                public void success(DefultBean defultBean) {
                                    listBean.setSetZan(true);
                                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_zan);
                                    imageView.setImageResource(R.mipmap.zan_true);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_zan_number);
                                    // Example: zanNum 4 and falseZanNum 10 show 14. Liking shows
                                    // 15 and stores zanNum 5. This branch has no label fallback,
                                    // because the new total is at least 1 whenever both counts are
                                    // non-negative.
                                    int pnubmer = listBean.getZanNum() + listBean.getFalseZanNum() + 1;
                                    textView.setText("" + pnubmer);
                                    listBean.setZanNum(listBean.getZanNum() + 1);
                                    Animation animation = AnimationUtils.loadAnimation(MyInvitationDetailNewActivity.this, R.anim.zan_doudong);
                                    imageView.startAnimation(animation);
                                    httpCommentAddZan(listBean.getId());
                                }

                                @Override
                                public void fail() {

                                }
                            };
                            HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(MyInvitationDetailNewActivity.this, callback);
                            httpGetTokenUtil.httpGetToken();
                        }
                        break;
                    // Tapping the comment text targets a reply the same way as tapping the row
                    // area above.
                    case R.id.tv_detail:
                        commentId = listBean.getId();
                        commentType = 2;
                        tvRepplyCommentName.setText(" @" + listBean.getCommentUserName());
                        rlEdittext.setVisibility(View.VISIBLE);
                        showInput(edittext);
                        break;
                    // Opens the reply thread for this comment with the comment id, the article id
                    // and the whole row bean as extras.
                    case R.id.tv_show_more_replay:
                        Intent intent = new Intent(MyInvitationDetailNewActivity.this, RepallyCommentDetailTuwenActivity.class);
                        intent.putExtra("cid", listBean.getId());
                        intent.putExtra("artId", MyInvitationDetailNewActivity.this.artId);
                        intent.putExtra("listBean", listBean);
                        startActivity(intent);
                        break;
                }
            }
        });
        // With auto load-more enabled, reaching the end of the comment list triggers onLoadMore
        // without a pull.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        commentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // A long press on a row opens the more-actions dialog for that row's bean.
        commentListAdapter.setLongClickListener(new CommentListAdapter.LongClickListener() {
            @Override
            public void longClick(int postion) {
                CommentListBean.DataBean.ListBeanX listBean = commentListAdapter.getData().get(postion);
               showMoreCommentDialog(listBean);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from the first page, and httpCommentList then replaces
                // the list rather than appending.
                page = 1;
                httpCommentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, httpCommentList's
                // onError steps it back so the same page is asked for again.
                page++;
                httpCommentList();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The three requests run independently and may finish in any order. The comment and like
        // sections do not depend on the article answer, but the click handlers wait for
        // myartDetailBean.
        httpArtFind(artId);
        httpCommentList();
        httpZanList();
    }

    /**
     * Comment counter shown in tvCommentNumber. It is seeded from the article's commentNum and
     * raised by one locally after each successful comment or reply, without fetching the article
     * again.
     */
    int pinglunNubmer = 0;
    /**
     * Builds a picture header for the content adapter from the "pictype" extra and adds it. The
     * extra must be present because equals is called on it directly. Branches "0" and the fallback
     * read picture index 0, so they need at least one picture. Each call adds one more header.
     */
    public void addView(final ArtDetailBean artDetailBean) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View headView;
        String imgtype = getIntent().getStringExtra("pictype");
        // 0代表一张大图 1代表九宫格 2单图
        if (imgtype.equals("0")) {
            headView = inflater.inflate(R.layout.my_invitation_adapter1_head, null);
            ImageView imageView = (ImageView) headView.findViewById(R.id.imageview);
            // Rounded corners of 9dp on all sides, converted to pixels for this screen.
            RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(MyInvitationDetailNewActivity.this, 9), GlideRoundedCornersTransform.CornerType.ALL));
            Glide.with(MyInvitationDetailNewActivity.this).load(artDetailBean.getData().getAppArt().getPicsFormat().getData().get(0).getUrl()).apply(options).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full-screen viewer with a one-item list under "list", holding the
                    // same first picture URL.
                    Intent intent = new Intent(MyInvitationDetailNewActivity.this, ImageShowActivity.class);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(artDetailBean.getData().getAppArt().getPicsFormat().getData().get(0).getUrl());
                    intent.putStringArrayListExtra("list", list);
                    startActivity(intent);
                }
            });

        } else if (imgtype.equals("1")) {
            // Grid header: every picture URL of the article is collected in order and shown three
            // per row.
            headView = inflater.inflate(R.layout.my_invitation_adapter3_head, null);
            RecyclerView recyclerView = (RecyclerView) headView.findViewById(R.id.recycleview_picture);
            PictureListAdapter pictureListAdapter = new PictureListAdapter(MyInvitationDetailNewActivity.this);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < artDetailBean.getData().getAppArt().getPicsFormat().getData().size(); i++) {
                list.add(artDetailBean.getData().getAppArt().getPicsFormat().getData().get(i).getUrl());
            }
            pictureListAdapter.setNewData(list);
            // Three columns, so for example seven pictures fill rows of 3, 3 and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(MyInvitationDetailNewActivity.this, 3));
            recyclerView.setAdapter(pictureListAdapter);
            // Turned off so the grid does not dispatch nested scroll events to its parent.
            recyclerView.setNestedScrollingEnabled(false);

        } else {
            // Fallback header for any other pictype value: one rounded picture from index 0,
            // clickable into the viewer.
            headView = inflater.inflate(R.layout.my_invitation_adapter2_head, null);
            ImageView imageView = (ImageView) headView.findViewById(R.id.imageview);
            RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(MyInvitationDetailNewActivity.this, 9), GlideRoundedCornersTransform.CornerType.ALL));
            Glide.with(MyInvitationDetailNewActivity.this).load(artDetailBean.getData().getAppArt().getPicsFormat().getData().get(0).getUrl()).apply(options).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyInvitationDetailNewActivity.this, ImageShowActivity.class);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(artDetailBean.getData().getAppArt().getPicsFormat().getData().get(0).getUrl());
                    intent.putStringArrayListExtra("list", list);
                    startActivity(intent);
                }
            });
        }
        // These ids are looked up in whichever of the three header layouts was inflated, so every
        // one of those layouts must define tv_name, tv_title and iv_head, or the setText calls
        // below fail.
        tv_name = (TextView) headView.findViewById(R.id.tv_name);
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        iv_head = (ImageView) headView.findViewById(R.id.iv_head);

        tv_name.setText(artDetailBean.getData().getAppArt().getUserName());

        tv_title.setText(artDetailBean.getData().getAppArt().getArtTitle());

        // Round avatar with full disk caching and the memory cache kept on.
        RequestOptions options2 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        Glide.with(MyInvitationDetailNewActivity.this).load(artDetailBean.getData().getAppArt().getUserLogo()).apply(options2).into(iv_head);

        addInvitationDetailListAdapter.addHeaderView(headView);
    }
    /**
     * Id of the comment a reply targets. It is set by row taps, replayComment or the composer, and
     * sent as "commentId" only by httpCommentAddReply. Article comments ignore it, so a stale
     * value does no harm while commentType is 1.
     */
    private int commentId;
    /**
     * Loads the article and fills the main layout. errno 0 counts as success, and any other value
     * shows the server's errmsg as a toast.
     */
    public  void  httpArtFind(String id){
        RemoteRepository.getInstance().getApi().findArt(id)
                .map(new MyFunction<ArtDetailBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ArtDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ArtDetailBean artDetailBean) {
                        if (artDetailBean.getErrno() == 0){
                            // Stored before the try block, so the click handlers are enabled even
                            // if filling the views below throws part way.
                            myartDetailBean = artDetailBean;
                            // Any exception below is logged and the rest of the block is
                            // skipped. An article with no pictures only skips the title picture.
                            try {
                               // Sets the article like icon from the server's liked flag.
                               // onViewClicked later reads the same flag from the stored bean to
                               // decide which way a tap goes.
                               if (artDetailBean.getData().getAppArt().isSetZan()){
                                   ivZan.setImageResource(R.mipmap.zan_true);
                               }else{
                                   ivZan.setImageResource(R.mipmap.zan_false);
                               }
                                tvName.setText(artDetailBean.getData().getAppArt().getUserName());
                                pinglunNubmer = artDetailBean.getData().getAppArt().getCommentNum();
                                tvCommentNumber.setText(pinglunNubmer + "");

                                boolean isGuanzhu = artDetailBean.getData().getAppArt().isSetFans();
                                // The follow button appears only when the user does not already
                                // follow the author and the author is not the stored local user.
                                // With no stored id the default 0 is used.
                                Integer userId =    (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
                                if (!isGuanzhu&&artDetailBean.getData().getAppArt().getUserId() != userId){
                                    tvGuanzhu.setVisibility(View.VISIBLE);
                                }else{
                                    tvGuanzhu.setVisibility(View.GONE);
                                }
                                // Label of the comment entry, prefixed with the author's name.
                                tvComment.setText("回复"+ artDetailBean.getData().getAppArt().getUserName()+":");
                                RequestOptions options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
                                Glide.with(MyInvitationDetailNewActivity.this).load(artDetailBean.getData().getAppArt().getUserLogo()).apply(options).into(ivHead);
                                tvTitle.setText(artDetailBean.getData().getAppArt().getArtTitle());
                                // The shown like total is the real count plus falseZanNum.
                                // Example: 7 real and 3 extra show "10". A total of 0 shows the
                                // "赞" label, but tvZanDetail below still prints the number.
                                int zanNumber = artDetailBean.getData().getAppArt().getArtZanNum() + artDetailBean.getData().getAppArt().getFalseZanNum();
                                tvZanNumber.setText(zanNumber == 0 ? "赞":""+zanNumber);
                                tvZanDetail.setText("等" + zanNumber + "人都觉得很赞");
                                tvTimeCreat.setText(TimeSplitUtils.toData(artDetailBean.getData().getAppArt().getCreateTime()));
                                // The title picture view is looked up on the activity each time
                                // rather than bound.
                                ImageView imageView = MyInvitationDetailNewActivity.this.findViewById(R.id.imageview_title);
                                // A missing picture format, missing data or an empty list skips
                                // the picture and its click handler, so articles without pictures
                                // still reach the content list below.
                                if (artDetailBean.getData().getAppArt().getPicsFormat() != null && artDetailBean.getData().getAppArt().getPicsFormat().getData() != null && !artDetailBean.getData().getAppArt().getPicsFormat().getData().isEmpty()) {
                                RequestOptions options2 = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(MyInvitationDetailNewActivity.this, 9), GlideRoundedCornersTransform.CornerType.ALL));
                                Glide.with(MyInvitationDetailNewActivity.this).load(artDetailBean.getData().getAppArt().getPicsFormat().getData().get(0).getUrl()).apply(options2).into(imageView);
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(MyInvitationDetailNewActivity.this,ImageShowActivity.class);
                                        ArrayList<String> list = new ArrayList<>();
                                        list.add(artDetailBean.getData().getAppArt().getPicsFormat().getData().get(0).getUrl());
                                        intent.putStringArrayListExtra("list",list);
                                        startActivity(intent);
                                    }
                                });
                                }

                                // The content list is set last, inside the try, and replaces
                                // anything the adapter held.
                                addInvitationDetailListAdapter.setNewData(artDetailBean.getData().getContentList());
                            }catch (Exception e){
                                Log.e("eeeee", "" + e.getMessage());
                            }
                        }else{
                            Toast.makeText(MyInvitationDetailNewActivity.this,artDetailBean.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping errors are only logged. myartDetailBean then stays
                        // null, which keeps the bound click handlers inert.
                        String s = e.getMessage();
                        Log.e("eeeee",s);
                    }
                });
    }
    /**
     * Last successful article answer. It is null until then, and the like toggles update its
     * counts and flags in place.
     */
    ArtDetailBean myartDetailBean;
    /**
     * Follows a user by posting {"uid": uid} as JSON. On errno 0 the follow button is hidden. Any
     * other errno shows errmsg, and network errors are only logged.
     */
    public void httpAddFans(String uid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid",uid);
        // The JSON object is sent as a UTF-8 application/json body. The other JSON posts in this
        // class build their bodies the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().addFans(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0){
                            tvGuanzhu.setVisibility(View.GONE);
                            Toast.makeText(MyInvitationDetailNewActivity.this,"关注成功",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(MyInvitationDetailNewActivity.this,defultBean.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String s = e.getMessage();
                        Log.e("eeeee",s);
                    }
                });
    }
    private void setSoftKeyBoardListener() {
        //软键盘监听
        new SoftKeyBoardListener(MyInvitationDetailNewActivity.this).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }
    /**
     * Focuses the field and then asks the input method to show the keyboard. SHOW_IMPLICIT marks
     * the request as not explicitly made by the user, and the system may decline it.
     */
    public void showInput(final EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
    /**
     * Hides the keyboard for the field's window and also clears the attached comment picture.
     * Every path that closes the composer through this method therefore drops a chosen picture.
     */
    private void hideKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        setPinglunImageView("");
    }

    /**
     * Loads likers for the article with fixed arguments and shows up to three avatars through
     * setHeadViewMore. An empty list, errno 403 or any other non-zero errno hides the llZanMore
     * row. Exceptions while reading the answer are swallowed.
     */
    private  void httpZanList(){
        RemoteRepository.getInstance().getApi().getZanList(1,artId,1,5)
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
                            String error = bean.getErrmsg();
                            if (bean.getErrno() == 0){
                                List<DongtaiZanListBean.DataBean.ListBean> list = bean.getData().getList();
                                if (list.size() == 0){

                                    llZanMore.setVisibility(View.GONE);
                                }else{
                                    setHeadViewMore(list);
                                }
                            }else if (bean.getErrno() == 403){
                                llZanMore.setVisibility(View.GONE);
                            }else{
                                llZanMore.setVisibility(View.GONE);
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String s = e.getMessage();
                        Log.e("eeeee",s);
                        // On a network error the refresh indicator is closed as failed. The
                        // llZanMore row keeps its layout state.
                        refreshLayout.finishRefresh(false);
                    }
                });
    }
    /**
     * Removes the article like. The body always carries this activity's artId under "artId",
     * whatever id is passed. On errno 0 the bean's liked flag is cleared. Errno 604 opens the
     * login screen. Other codes show errmsg.
     */
    public void httpDongtaiupZan(String id){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("artId",artId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().artupZan(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0){
                            Toast.makeText(MyInvitationDetailNewActivity.this,"取消成功",Toast.LENGTH_SHORT).show();
                            // The liked flag changes only here, after the server confirms. Until
                            // then another tap in onViewClicked still sees the old flag and goes
                            // the same direction again.
                            myartDetailBean.getData().getAppArt().setSetZan(false);
                        }else if (defultBean.getErrno() == 604){
                            Intent intent = new Intent(MyInvitationDetailNewActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(MyInvitationDetailNewActivity.this,defultBean.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String s = e.getMessage();
                        Log.e("eeeee",s);
                    }
                });
    }
    /**
     * Adds the article like with the same body and error handling as httpDongtaiupZan. On errno 0
     * the bean's liked flag is set.
     */
    public void httpDongtaiAddZan(String id){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("artId",artId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().artaddZan(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0){
                            Toast.makeText(MyInvitationDetailNewActivity.this,"点赞成功",Toast.LENGTH_SHORT).show();
                            myartDetailBean.getData().getAppArt().setSetZan(true);
                        }else if (defultBean.getErrno() == 604){
                            Intent intent = new Intent(MyInvitationDetailNewActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(MyInvitationDetailNewActivity.this,defultBean.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String s = e.getMessage();
                        Log.e("eeeee",s);
                    }
                });
    }
    /**
     * Removes a like from a comment, posting {"commentId": id}. The screen was already updated by
     * the row listener, so this only reports the outcome as a toast or opens login on errno 604.
     */
    public void httpCommentupZan(int articleId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentId",articleId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().commentUpZan(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0){
                            Toast.makeText(MyInvitationDetailNewActivity.this,"取消成功",Toast.LENGTH_SHORT).show();
                        }else if (defultBean.getErrno() == 604){
                            Intent intent = new Intent(MyInvitationDetailNewActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(MyInvitationDetailNewActivity.this,defultBean.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String s = e.getMessage();
                        Log.e("eeeee",s);
                    }
                });
    }
    /**
     * Adds a like to a comment with the same body, codes and handling as httpCommentupZan.
     */
    public void httpCommentAddZan(int articleId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentId",articleId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().commentAddZan(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0){
                            Toast.makeText(MyInvitationDetailNewActivity.this,"点赞成功",Toast.LENGTH_SHORT).show();
                        }else if (defultBean.getErrno() == 604){
                            Intent intent = new Intent(MyInvitationDetailNewActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(MyInvitationDetailNewActivity.this,defultBean.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String s = e.getMessage();
                        Log.e("eeeee",s);
                    }
                });
    }

    /**
     * 1 sends composer content as a comment on the article. 2 sends it as a reply to commentId. It
     * stays at its last value until another entry point sets it.
     */
    private int commentType = 1;
    CommentListAdapter commentListAdapter;
    public void replayComment(String name, int id) {
        commentId = id;
        commentType = 2;
        tvRepplyCommentName.setText(" @" + name);
        rlEdittext.setVisibility(View.VISIBLE);
        showInput(edittext);
    }

    /**
     * limit is the page size for the comment list. page is the 1-based page last requested, shared
     * between the load listeners, httpCommentList and the send paths that reset it to 1.
     */
    private  int limit = 20;
    private int page = 1;
    /**
     * Requests one page of comments for the article. Page 1 replaces the adapter data, and later
     * pages are appended. The no-more-data state is set when the current page equals the server's
     * page count, so with 3 pages loading page 3 ends the list.
     */
    public  void  httpCommentList(){
        RemoteRepository.getInstance().getApi().commentGetList(artId,"2",page,limit)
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
                            if (bean.getErrno() == 0){
                                List<CommentListBean.DataBean.ListBeanX> list = bean.getData().getList();
                                if (page == 1){
                                    commentListAdapter.setNewData(list);
                                }else{
                                    commentListAdapter.addData(list);
                                    commentListAdapter.notifyDataSetChanged();
                                }
                                if (page == bean.getData().getPages()){
                                    refreshLayout.setNoMoreData(true);
                                }
                            }else if (bean.getErrno() == 604){
                                Intent intent = new Intent(MyInvitationDetailNewActivity.this, LoginAActivity.class);
                                startActivity(intent);
                            }else if (bean.getErrno() == 403){
                                commentListAdapter.setEmptyView(R.layout.recomment_empty_view,recycleviewPinglun);
                                refreshLayout.setNoMoreData(true);
                            }
                            // Runs for every answer that does not throw, closing the load-more
                            // indicator as successful. Exceptions thrown while reading the answer
                            // are swallowed, and the indicator is then left open.
                            refreshLayout.finishLoadMore(true);
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment from onLoadMore. Example: page 3 fails, becomes 2,
                        // and the next load-more asks for 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishLoadMore(false);
                        String s = e.getMessage();
                        Log.e("eeeee",s);
                    }
                });
    }

    /**
     * Fills avatar slots from people3 leftwards: the first liker goes in people3, the second in
     * people2, the third in people1, and further entries are ignored. Only filled slots are made
     * visible. With two likers, people1 keeps whatever visibility the layout gave it. An empty
     * list does nothing here.
     */
    private  void setHeadViewMore(List<DongtaiZanListBean.DataBean.ListBean> list){
        if (list.size() == 1){
            RequestOptions options2 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
            Glide.with(MyInvitationDetailNewActivity.this).load(list.get(0).getUserLogo()).apply(options2).into(imageviewPeople3);
            imageviewPeople3.setVisibility(View.VISIBLE);
        }else if (list.size()==2){

            RequestOptions options2 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
            RequestOptions options3 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
            Glide.with(MyInvitationDetailNewActivity.this).load(list.get(0).getUserLogo()).apply(options2).into(imageviewPeople3);
            Glide.with(MyInvitationDetailNewActivity.this).load(list.get(1).getUserLogo()).apply(options3).into(imageviewPeople2);
            imageviewPeople3.setVisibility(View.VISIBLE);
            imageviewPeople2.setVisibility(View.VISIBLE);
        }else if (list.size()>=3){
            RequestOptions options2 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
            RequestOptions options3 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
            RequestOptions options1 = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
            Glide.with(MyInvitationDetailNewActivity.this).load(list.get(0).getUserLogo()).apply(options2).into(imageviewPeople3);
            Glide.with(MyInvitationDetailNewActivity.this).load(list.get(1).getUserLogo()).apply(options3).into(imageviewPeople2);
            Glide.with(MyInvitationDetailNewActivity.this).load(list.get(2).getUserLogo()).apply(options1).into(imageviewPeople1);
            imageviewPeople1.setVisibility(View.VISIBLE);
            imageviewPeople2.setVisibility(View.VISIBLE);
            imageviewPeople3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a comment on the article. At least one of text, voice URL or picture URL must be set.
     * A voice URL takes priority: the body then holds only audio, audioTime, commentType and
     * commentParams, so typed text and any picture are not sent. Otherwise the text goes as
     * commentContent, with "pic" added only when a picture is attached.
     */
    public void httpAddComment() {
        if (edittext == null){
            return;
        }
        JsonObject jsonObject = new JsonObject();
        String content = edittext.getText().toString();
        if (TextUtils.isEmpty(content)&&TextUtils.isEmpty(audioUrl)&&TextUtils.isEmpty(pinglunUrl)){
            Toast.makeText(MyInvitationDetailNewActivity.this,"请填写评论内容",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(audioUrl)){
            jsonObject.addProperty("audio",audioUrl);
            jsonObject.addProperty("commentType","2");
            jsonObject.addProperty("commentParams",artId);
            jsonObject.addProperty("audioTime",audioTime);
            audioUrl = "";
        }else{
            jsonObject.addProperty("commentContent",content);
            jsonObject.addProperty("commentParams",artId);
            jsonObject.addProperty("commentType","2");
            if (!TextUtils.isEmpty(pinglunUrl)){
                jsonObject.addProperty("pic",pinglunUrl);
            }
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().addComment(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        try {
                            if (bean.getErrno() == 0){
                                Toast.makeText(MyInvitationDetailNewActivity.this,"评论成功",Toast.LENGTH_SHORT).show();
                                pinglunUrl = "";
                                edittext.setText("");
                                audioUrl = "";
                                hideKeyboard(edittext);
                                rlEdittext.setVisibility(View.GONE);
                                setPinglunImageView("");
                                // On success the attachments and text are cleared, the composer
                                // closes, the counter rises by one, and the first comment page is
                                // fetched again so the new comment appears.
                                pinglunNubmer++;
                                tvCommentNumber.setText(pinglunNubmer+"");
                                page = 1;
                                httpCommentList();
                            }else if (bean.getErrno() == 604){
                                Intent intent = new Intent(MyInvitationDetailNewActivity.this, LoginAActivity.class);
                                startActivity(intent);
                            }else{
                                Toast.makeText(MyInvitationDetailNewActivity.this,bean.getErrmsg(),Toast.LENGTH_SHORT).show();
                            }
                            // Runs for every reply that does not throw, so typed text is cleared
                            // on error replies too. pinglunUrl is cleared only on success; audioUrl
                            // was cleared when the voice comment was sent.
                            edittext.setText("");
                            hideKeyboard(edittext);
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String s = e.getMessage();
                        Log.e("eeeee",s);
                    }
                });
    }
    /**
     * Posts a reply to commentId. It has the same validation and the same voice-over-text priority
     * as httpAddComment, plus a "commentId" field in either body. Success handling also matches:
     * the attachments clear, the composer closes, the counter rises and comments reload from page
     * 1.
     */
    public void httpCommentAddReply() {
        JsonObject jsonObject = new JsonObject();
        String content = edittext.getText().toString();
        if (TextUtils.isEmpty(content)&&TextUtils.isEmpty(audioUrl)&&TextUtils.isEmpty(pinglunUrl)){
            Toast.makeText(MyInvitationDetailNewActivity.this,"请填写评论内容",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(audioUrl)){
            jsonObject.addProperty("audio",audioUrl);
            jsonObject.addProperty("commentType","2");
            jsonObject.addProperty("commentParams",artId);
            jsonObject.addProperty("commentId",commentId);
            jsonObject.addProperty("audioTime",audioTime);
            audioUrl = "";
        }else{
            jsonObject.addProperty("commentContent",content);
            jsonObject.addProperty("commentParams",artId);
            jsonObject.addProperty("commentType","2");
            jsonObject.addProperty("commentId",commentId);
            if (!TextUtils.isEmpty(pinglunUrl)){
                jsonObject.addProperty("pic",pinglunUrl);
            }
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RemoteRepository.getInstance().getApi().commentAddReply(body)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DefultBean bean) {
                        if (bean.getErrno() == 0){
                            Toast.makeText(MyInvitationDetailNewActivity.this,"回复成功",Toast.LENGTH_SHORT).show();
                            pinglunUrl = "";
                            edittext.setText("");
                            hideKeyboard(edittext);
                            audioUrl = "";
                            rlEdittext.setVisibility(View.GONE);
                            setPinglunImageView("");
                            pinglunNubmer++;
                            tvCommentNumber.setText(pinglunNubmer+"");
                            page = 1;
                            httpCommentList();
                        }else if (bean.getErrno() == 604){
                            Intent intent = new Intent(MyInvitationDetailNewActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(MyInvitationDetailNewActivity.this,bean.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                        // As in httpAddComment, the text is cleared and the keyboard hidden for
                        // every answer, errors included. The picture stays attached unless the
                        // reply succeeded.
                        edittext.setText("");
                        hideKeyboard(edittext);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String s = e.getMessage();
                        Log.e("eeeee",s);
                    }
                });
    }
    /**
     * Length and URL of the recorded voice clip, set by the recording dialog. A non-empty audioUrl
     * makes the next send a voice comment. Both send methods clear audioUrl once the body is
     * built.
     */
    private  int audioTime = 0;
    private  String audioUrl = "";
    /**
     * One handler for all listed ids, branching on the tapped view.
     */
    @OnClick({R.id.ll_zan_more, R.id.ll_zan_number, R.id.ll_pinglun_number, R.id.iv_conment, R.id.rl_edittext, R.id.tv_commit, R.id.tv_comment, R.id.iv_conment_yuyin, R.id.tv_guanzhu, R.id.iv_choose_pinglun,R.id.rl_start,R.id.iv_back,R.id.iv_head,R.id.iv_pinglu_delete})
    public void onViewClicked(View view) {
        // Every listed view, iv_back included, is ignored until the article has loaded. The
        // hardware back key is handled in onKeyDown instead.
        if (myartDetailBean == null){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_head:
                if (myartDetailBean == null){
                    return;
                }
                // No card opens when the author is the local user. The ids are compared as
                // strings, with the stored id defaulting to 0.
                if ((SharePreferencesUtil.get(App.getContext(), "locationUserId", 0) + "").equals("" + myartDetailBean.getData().getAppArt().getUserId())){
                    return;
                }
                showHeadViewDialog("" + myartDetailBean.getData().getAppArt().getUserId());
                break;
            case R.id.tv_guanzhu:
                httpAddFans(myartDetailBean.getData().getAppArt().getUserId()+"");
                break;
            // Opens the composer for a top-level comment on the article, with the author's name as
            // the target label and commentType 1.
            case R.id.tv_comment:
                if (myartDetailBean == null || myartDetailBean.getData()==null){
                    return;
                }
                tvRepplyCommentName.setText(" @" + myartDetailBean.getData().getAppArt().getUserName());
                commentType = 1;
                rlEdittext.setVisibility(View.VISIBLE);
                showInput(edittext);
                break;
            // Tapping the composer's backdrop closes it and hides the keyboard. Through
            // hideKeyboard this also drops any attached picture, while typed text stays.
            case R.id.rl_edittext:
                hideKeyboard(edittext);
                rlEdittext.setVisibility(View.GONE);
                break;
            // Toggles the article like at once and then sends the request. The total is artZanNum
            // plus falseZanNum. Example: 5 real plus 2 extra, liked, shows 6 and stores artZanNum
            // 4. Not liked, it shows 8 and stores 6. The liked flag itself flips only in the
            // request callbacks.
            case R.id.ll_zan_number:
                int zannub = myartDetailBean.getData().getAppArt().getFalseZanNum()+myartDetailBean.getData().getAppArt().getArtZanNum();
                if (myartDetailBean.getData().getAppArt().isSetZan()) {
                    ivZan.setImageResource(R.mipmap.zan_false);
                    // With a total of 0 the text is left unchanged while the stored count still
                    // drops by one.
                    if (zannub > 0) {
                        int pnubmer = zannub - 1;
                        tvZanNumber.setText(pnubmer == 0 ? "赞":""+pnubmer);
                    }
                    myartDetailBean.getData().getAppArt().setArtZanNum(myartDetailBean.getData().getAppArt().getArtZanNum()-1);
                    httpDongtaiupZan(artId+"");
                } else {
                    ivZan.setImageResource(R.mipmap.zan_true);
                    tvZanNumber.setText((zannub + 1) + "");
                    httpDongtaiAddZan(artId+"");
                    myartDetailBean.getData().getAppArt().setArtZanNum(myartDetailBean.getData().getAppArt().getArtZanNum()+1);
                }
                Animation animation = AnimationUtils.loadAnimation(MyInvitationDetailNewActivity.this, R.anim.zan_doudong);
                ivZan.startAnimation(animation);
                break;
            // Sends the composer content after a token is obtained. commentType picks article
            // comment or reply. If getting the token fails, nothing is sent and the composer stays
            // as it is.
            case R.id.tv_commit:
                HttpGetTokenUtil.HttpGetTokenUtilCallback callback = new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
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
                HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(MyInvitationDetailNewActivity.this, callback);
                httpGetTokenUtil.httpGetToken();

                break;
            // Same as tv_comment, except that the label is only set when the article is loaded.
            // That check always passes here because of the guard at the top.
            case R.id.ll_pinglun_number:
                commentType = 1;
                if (myartDetailBean != null){
                    tvRepplyCommentName.setText(" @" + myartDetailBean.getData().getAppArt().getUserName());
                }
                rlEdittext.setVisibility(View.VISIBLE);
                showInput(edittext);
                break;
            // Opens the full list of likers for this article.
            case R.id.ll_zan_more:
                Intent intent = new Intent(MyInvitationDetailNewActivity.this, DongtaiZanListActivity.class);
                intent.putExtra("artId",artId);
                startActivity(intent);
                break;
            // Recording needs both audio and storage permission. Without them this tap only shows
            // a toast and requests them. The recording dialog is not opened in the same tap.
            case R.id.iv_conment_yuyin:
                if (checkMediaPermission()){
                    hideKeyboard(edittext);
                    rlEdittext.setVisibility(View.GONE);
                    showLuyinDialog();
                }else{
                    Toast.makeText(MyInvitationDetailNewActivity.this,"该功能需要授予权限才能使用",Toast.LENGTH_SHORT).show();
                    requestMediaPermissions();
                }
                break;
            // Removes the attached picture and hides its preview. An already uploaded file is not
            // touched.
            case R.id.iv_pinglu_delete:
                setPinglunImageView("");
                break;
            // Opens the camera or gallery chooser for a comment picture.
            case R.id.iv_choose_pinglun:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * 隐藏键盘
     */
    public void hideJianpan() {
        // Uses the decor view's window token, so the keyboard is hidden whichever field holds
        // focus.
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

    /**
     * Buttons of the picture chooser dialog, assigned each time its view is created.
     */
    private Button btn_camera, btn_local, btn_photo_cancel;
    /**
     * Set to 1 for camera and 2 for gallery when a chooser button is tapped.
     */
    public int choosePicType = 1;
    /**
     * Shows the camera / gallery / cancel dialog over the whole display after hiding the keyboard.
     * Both picture buttons end in MyResultCallback, which uploads the chosen file and attaches its
     * URL to the next comment.
     */
    private void showPopupWindow() {
        hideJianpan();
        final CustomerDialog dialog = new CustomerDialog(this,
                R.layout.personalinfophoto);
        dialog.setDlgIfClick(true);
        dialog.setOnCustomerViewCreated(new CustomerDialog.CustomerViewInterface() {

            @Override
            public void getCustomerView(Window window, final AlertDialog dlg) {
                btn_camera = (Button) window.findViewById(R.id.btn_camera);
                btn_local = (Button) window.findViewById(R.id.btn_local);
                btn_photo_cancel = (Button) window.findViewById(R.id.btn_photo_cancel);
                btn_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDlg();
                        choosePicType = 1;
                        // From API 23 (M) on, runtime permissions are checked first. When they are
                        // missing, they are requested and the camera is not opened in this tap.
                        // Below M, permissions are granted at install, so the camera opens
                        // directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!checkPermission()) {
                                requestPermissions();
                            } else {
                                PictureSelector.create(MyInvitationDetailNewActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .forResult(new MyResultCallback());
                            }
                        } else {
                            PictureSelector.create(MyInvitationDetailNewActivity.this)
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
                                // Single image from the gallery, without the in-gallery camera
                                // tile, compressed by the picker library with its own minimum size
                                // and quality settings before the path is returned.
                                PictureSelector.create(MyInvitationDetailNewActivity.this)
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
                            // The same gallery options as the branch above, only chained in a
                            // different order.
                            PictureSelector.create(MyInvitationDetailNewActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isCamera(false)
                                    .isCompress(true)
                                    .minimumCompressSize(100)
                                    .compressQuality(10)
                                    .forResult(
                                            new MyResultCallback());
                        }
                    }
                });
                btn_photo_cancel.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissDlg();
                            }
                        });
            }
        });
        dialog.showDlg();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window's interaction with the input
        // method follow its normal focusability.
        dialog.getDlg().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        );
        Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getDlg().getWindow().getAttributes(); // 获取对话框当前的参数值
        // Stretches the dialog window to the full display width and height, read after showDlg so
        // the window exists.
        p.height = display.getHeight();
        p.width = display.getWidth();
        dialog.getDlg().getWindow().setAttributes(p);
    }
    /**
     * 6.0允许权限
     */
    private static final int REQUEST_PERMISSION_CODE = 10001;
    /**
     * True only when both camera and storage permission are granted. One missing permission makes
     * the chooser request both again.
     */
    private boolean checkPermission() {
        int camera = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int writeStorage = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (camera == PackageManager.PERMISSION_GRANTED && writeStorage == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks for camera and storage permission together under request code 10001. The platform call
     * exists only from API 23, which the annotation records.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        String[] permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(permissions, REQUEST_PERMISSION_CODE);
    }
    /**
     * Shows the user card dialog for the given id, dismissed through its own offDialog callback.
     * It is shown through the base class's showDialogStateLoss with a fixed tag.
     */
    public void showHeadViewDialog(String userId) {
        final HeadViewDialog dlg = new HeadViewDialog(MyInvitationDetailNewActivity.this, userId);
        dlg.setCancelable(true);
        dlg.setOnOffDialogListener(new HeadViewDialog.HeadViewDialogListener() {
            @Override
            public void offDialog() {
                dlg.dismiss();
            }
        });
        showDialogStateLoss(dlg, "gotoGetshowEndlDialog");
    }
    /**
     * Obtains a token and then uploads the file at path. If getting the token fails, nothing is
     * uploaded.
     */
    public  void httpUploadToken(final String path){
        HttpGetTokenUtil.HttpGetTokenUtilCallback callback = new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpUpload(path);
            }

            @Override
            public void fail() {

            }
        };
        HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(MyInvitationDetailNewActivity.this,callback);
        httpGetTokenUtil.httpGetToken();
    }
    /**
     * Uploads the file as the multipart field "file" under its own name. On errno 0 the returned
     * URL becomes the comment picture, and sending then posts it as "pic". Other errnos show
     * errmsg, and network errors are only logged.
     */
    public void httpUpload(String path){
        File file = new File(path);
        Log.e("file","" + file.length());
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part  body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RemoteRepository.getInstance().getApi().upload(body)
                .map(new MyFunction<UploadBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UploadBean bean) {
                        if (bean.getErrno() == 0){
                            String imageurl = bean.getData().getUrl();
                            setPinglunImageView(imageurl);
                        }else{
                            Toast.makeText(MyInvitationDetailNewActivity.this,bean.getErrmsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String s = e.getMessage();
                        Log.e("eeeee",s);
                    }
                });
    }
    /**
     * URL of the uploaded picture attached to the next comment or reply. An empty string means
     * there is none.
     */
    private  String pinglunUrl = "";
    /**
     * Single place that sets or clears the picture attachment. A non-empty URL shows a preview
     * with 6dp rounded corners. An empty one hides the preview with INVISIBLE, which keeps its
     * layout space.
     */
    public void setPinglunImageView(String url){
        pinglunUrl = url;
        if (!TextUtils.isEmpty(pinglunUrl)){
            rlPingluImageview.setVisibility(View.VISIBLE);
            RequestOptions options2 = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(MyInvitationDetailNewActivity.this, 6), GlideRoundedCornersTransform.CornerType.ALL));
            Glide.with(MyInvitationDetailNewActivity.this).load(pinglunUrl).apply(options2).into(ivPingluImageview);
        }else{
            rlPingluImageview.setVisibility(View.INVISIBLE);
        }
    }
    private static final  int REQUEST_EXTERNAL_PERMISSION_CODE = 10002;
    /**
     * True only when both audio recording and storage permission are granted.
     */
    private boolean checkMediaPermission(){
        int record = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
        int writeStorage = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (record == PackageManager.PERMISSION_GRANTED && writeStorage == PackageManager.PERMISSION_GRANTED){
            return  true;
        }else {
            return false;
        }
    }
    /**
     * Asks for audio recording and storage permission together under request code 10002.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMediaPermissions(){
        String[] permissions = new String[]{
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        requestPermissions(permissions,REQUEST_EXTERNAL_PERMISSION_CODE);
    }
    /**
     * Shows the voice recording dialog, passing an empty string as its second argument.
     */
    public void showLuyinDialog() {
        final CommentLuyinDefalDialog dlg = new CommentLuyinDefalDialog(MyInvitationDetailNewActivity.this,"");
        dlg.setCancelable(true);
        dlg.setOnOffDialogListener(new CommentLuyinDefalDialog.StratVideoDialogListener() {
            @Override
            public void videoSeccess(String urlPath, int lengthTime) {
                // The recording is sent as soon as it finishes, as a comment or a reply depending
                // on commentType. audioUrl is cleared once that send is built, so a later text
                // comment is sent as text.
                audioUrl = urlPath;
                // The clip length is sent as "audioTime" together with the URL in whichever send
                // method commentType picks.
                audioTime = lengthTime;

                HttpGetTokenUtil.HttpGetTokenUtilCallback callback = new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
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
                HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(MyInvitationDetailNewActivity.this, callback);
                httpGetTokenUtil.httpGetToken();
            }

            @Override
            public void videoDetele() {

            }
        });
        showDialogStateLoss(dlg, "commentLuyinDefalDialog");
    }
    /**
     * Looks up the comment at an adapter position and opens the same more-actions dialog as a long
     * press.
     */
    public void showMoreComment(int position){
        CommentListBean.DataBean.ListBeanX listBean = commentListAdapter.getData().get(position);
        showMoreCommentDialog(listBean);

    }
    /**
     * Its commit action opens the reply thread with the same extras as the row's show-more tap:
     * the comment id, the article id and the row bean.
     */
    public  void showMoreCommentDialog(CommentListBean.DataBean.ListBeanX listBean){
        ShowMoreCommentDialog dlg = new ShowMoreCommentDialog(MyInvitationDetailNewActivity.this);
        dlg.setCancelable(true);
        dlg.setOnOffDialogListener(new ShowMoreCommentDialog.CommitDialogListener() {
            @Override
            public void commit() {


                Intent intent = new Intent(MyInvitationDetailNewActivity.this, RepallyCommentDetailTuwenActivity.class);
                intent.putExtra("cid", listBean.getId());
                intent.putExtra("artId", artId);
                intent.putExtra("listBean", listBean);
                startActivity(intent);
            }
        });
        showDialogStateLoss(dlg,"showMoreCommentDialog");
    }
    /**
     * The back key leaves through finishActivity so the caller receives the result. The method
     * returns true for every key, so no key-down event reaches the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ){
            finishActivity();
        }
        return true;
    }
    /**
     * Returns result code 1002 with the article id under "wenzhangId" and closes the screen.
     */
    private  void finishActivity(){
        Intent intent = new Intent();
        intent.putExtra("wenzhangId",artId);
        setResult(1002,intent);
        finish();
    }
    /**
     * The presenter's View callbacks are left empty. This screen's data arrives through its own
     * requests.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }

    /**
     * Receives picker results from both the camera and the gallery. Each item is logged and its
     * real path is uploaded through httpUploadToken. With several results, whichever upload
     * finishes last sets the attachment, because each success overwrites pinglunUrl.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {

        public MyResultCallback() {

        }
        @Override
        public void onResult(List<LocalMedia> result) {
            final ArrayList<String> resultPath = new ArrayList<String>();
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
                resultPath.add(media.getRealPath());
                if (result.size() > 0){
                    httpUploadToken(media.getRealPath());
                }
            }
        }

        @Override
        public void onCancel() {
            // Cancelling the picker only logs, and any existing attachment stays.
            Log.i(TAG, "PictureSelector Cancel");
        }
    }
    /**
     * Log tag used by MyResultCallback.
     */
    private static final String TAG = DongtaiDetailNewActivity.class.getName();

}
