/*
 * Shows the voice recordings for one script, with the script's title, chapter and cover fetched
 * from the remote API. initWidget reads the list and book ids from the launching Intent, then sets
 * up the list adapter and the fading header. processLogic then starts two independent requests:
 * httpScriptShowMore fills the list and httpFindBook fills the header. Both run on the io
 * scheduler and report on the main thread. Tapping a row's play button starts that row's frame
 * animation and hands its audio source to MediaHelper. broadcastMusic offers the same
 * play-and-animate behaviour on this activity's own MediaPlayer.
 */
package com.ok100.okreader.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.MyDisplayAdapter;
import com.ok100.okreader.adapter.YanyixiuInListMoreAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.FindBookBean;
import com.ok100.okreader.model.bean.my.ScriptShowMoreBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.GlideRoundedCornersTransform;
import com.youth.banner.Banner;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PeiYinMoreActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    /**
     * Supplies the presenter the base class asks for; the BookShelfContract.View callbacks below
     * are all left empty on this screen.
     */
    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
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

    @Override
    protected int getContentId() {
        return R.layout.activity_pei_yin_more;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The player is created before any row can be tapped, because broadcastMusic calls reset
        // on it with no null check.
        mediaPlayer = new MediaPlayer();
        // String extras come back null when the launcher did not set them, and paiyinPosition
        // falls back to 0. ListId and paiyinPosition feed httpScriptShowMore, and bookid feeds
        // httpFindBook.
        bookcid = getIntent().getStringExtra("bookcid");
        bookid = getIntent().getStringExtra("bookid");
        ListId = getIntent().getStringExtra("ListId");
        paiyinPosition = getIntent().getIntExtra("paiyinPosition", 0);
        yanyixiuInListMoreAdapter = new YanyixiuInListMoreAdapter(PeiYinMoreActivity.this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(yanyixiuInListMoreAdapter);
        // With nested scrolling off, the RecyclerView stops sending nested scroll events to its
        // CoordinatorLayout parent.
        recycleview.setNestedScrollingEnabled(false);
        yanyixiuInListMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The adapter holds one child-click listener at a time, so the listener registered further
        // down replaces this one.
        yanyixiuInListMoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });

        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports zero or a negative offset as it collapses, so the absolute
                // value is the distance scrolled in pixels.
                verticalOffset = Math.abs(verticalOffset);
                Log.e("appbarlayout", verticalOffset + "");
                // The title background fades in linearly: 100 px gives alpha 100/255 ≈ 0.39, and
                // it reaches full opacity at 255 px.
                titleBg.setAlpha(verticalOffset / 255f);
                // Up to 50 px the title stays white and fully opaque over the cover. Past that it
                // turns black and follows the background alpha, so 51 px gives about 0.2.
                if (verticalOffset > 50) {
                    tvTitle.setTextColor(Color.parseColor("#000000"));
                    tvTitle.setAlpha(verticalOffset / 255f);
                } else {
                    tvTitle.setTextColor(Color.parseColor("#ffffff"));
                    tvTitle.setAlpha(1f);
                }
            }
        });
        // This is the child-click listener in effect for the list; it maps the tapped child view's
        // id to an action for that row.
        yanyixiuInListMoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read by position from the adapter's current data, which is whatever
                // list the last setNewData call supplied.
                ScriptShowMoreBean.DataBean.ListBean item = (ScriptShowMoreBean.DataBean.ListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // The gift and like buttons are matched here but trigger nothing.
                    case R.id.iv_gift:
                        break;
                    case R.id.iv_zan:
                        break;
                    case R.id.play_button:
                        // The iv_bofang view inside play_button must have an AnimationDrawable
                        // background, or this cast throws ClassCastException.
                        AnimationDrawable bofangAnimNew = (AnimationDrawable) ((ImageView) view.findViewById(R.id.iv_bofang)).getBackground();
                        bofangAnimNew.start();
                        // MediaHelper receives both the row's PlaySource string and the animation
                        // that was just started.
                        MediaHelper.getInstance(PeiYinMoreActivity.this).broadcastMusic(item.getPlaySource(), bofangAnimNew);
                        break;
                }
            }
        });
    }

    @Override
    public void showErrorTip(String errorMsg) {
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The two requests are sent together and finish in any order; neither reads the other's
        // result.
        httpScriptShowMore(paiyinPosition, ListId);
        httpFindBook(bookid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // PeiYinMoreActivity_ViewBinding, looking views up under the window's decor view.
        ButterKnife.bind(PeiYinMoreActivity.this);
    }

    @BindView(R.id.banner)
    Banner banner;
    MyDisplayAdapter myDisplayAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bg)
    View titleBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_book_image)
    ImageView ivBookImage;
    @BindView(R.id.iv_book_name)
    TextView ivBookName;
    @BindView(R.id.tv_chapter)
    TextView tvChapter;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    YanyixiuInListMoreAdapter yanyixiuInListMoreAdapter;
    @BindView(R.id.tv_luzhi_rote_ing)
    TextView tvLuzhiRoteIng;
    @BindView(R.id.tv_luzhi_rote_content)
    TextView tvLuzhiRoteContent;
    @BindView(R.id.tv_luzhi_time)
    TextView tvLuzhiTime;
    @BindView(R.id.iv_start_voice_view)
    ImageView ivStartVoiceView;
    @BindView(R.id.rl_luzhi_view)
    RelativeLayout rlLuzhiView;
    @BindView(R.id.ll_luzhi_stop)
    LinearLayout llLuzhiStop;
    @BindView(R.id.ll_start_vodio)
    LinearLayout llStartVodio;
    @BindView(R.id.rl_luzhi_all)
    RelativeLayout rlLuzhiAll;

    @BindView(R.id.recycleview_jiaose_choose)
    RecyclerView recycleviewJiaoseChoose;
    @BindView(R.id.ll_choose_jiaose_all)
    LinearLayout llChooseJiaoseAll;
    @BindView(R.id.rl_choose_jiaose_all)
    RelativeLayout rlChooseJiaoseAll;

    @BindView(R.id.iv_start_voice_close)
    ImageView ivStartVoiceClose;
    @BindView(R.id.iv_fabu)
    ImageView ivFabu;
    @BindView(R.id.tv_fubu)
    TextView tvFubu;
    @BindView(R.id.tv_click_luyin)
    TextView tvClickLuyin;
    @BindView(R.id.rl_goto_luzhi)
    RelativeLayout rlGotoLuzhi;
    @BindView(R.id.tv_start_voice_finish)
    TextView tvStartVoiceFinish;
    @BindView(R.id.ll_start_voice_all)
    LinearLayout llStartVoiceAll;
    @BindView(R.id.rl_start_voice_close)
    RelativeLayout rlStartVoiceClose;
    @BindView(R.id.iv_zhubo_head)
    ImageView ivZhuboHead;
    @BindView(R.id.tv_zhubo_name)
    TextView tvZhuboName;
    @BindView(R.id.tv_zhubo_info)
    TextView tvZhuboInfo;
    @BindView(R.id.tv_add_guanzhu_text)
    TextView tvAddGuanzhuText;
    @BindView(R.id.rl_guanzhu)
    RelativeLayout rlGuanzhu;
    @BindView(R.id.rl_zhuye)
    RelativeLayout rlZhuye;
    @BindView(R.id.rl_add_zhubo_bg)
    RelativeLayout rlAddZhuboBg;
    @BindView(R.id.rl_add_zhuguan_bg)
    RelativeLayout rlAddZhuguanBg;
    /**
     * The animation of the row playing through broadcastMusic. It is kept so the next call, or the
     * completion callback, can stop it and rewind it to frame 0.
     */
    AnimationDrawable bofangAnimNew;
    MediaPlayer mediaPlayer;
    List<ScriptShowMoreBean.DataBean.ListBean> listData = new ArrayList<>();

    /**
     * The back button closes the screen; clicks on the title are routed here but do nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                break;
        }
    }

    /**
     * Plays one audio source from the start on the shared MediaPlayer. An empty or null source
     * returns before any state changes. Otherwise the previous animation is stopped and rewound,
     * and the new one becomes current. The player is then reset, given the source, and prepared
     * synchronously, so the caller blocks until the source is ready. An IOException is only
     * printed, which leaves the new animation current and the player not started.
     */
    public void broadcastMusic(String musicFile, AnimationDrawable animationDrawable) {
        try {
            if (TextUtils.isEmpty(musicFile)) {
                return;
            }
            if (bofangAnimNew != null) {
                bofangAnimNew.stop();
                bofangAnimNew.selectDrawable(0);
            }
            bofangAnimNew = animationDrawable;
            // reset puts the player back in the idle state that setDataSource requires, even if a
            // previous clip is still playing.
            mediaPlayer.reset();
            // On completion the listener stops whichever animation the field holds at that moment,
            // not necessarily the one passed to this call.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    bofangAnimNew.stop();
                    bofangAnimNew.selectDrawable(0);
                }
            });
            mediaPlayer.setDataSource(this, Uri.parse(musicFile));
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the script details for id. It then fills the header with the script name, the chapter
     * text passed in the Intent's tvChapter extra, a rounded cover image, and an app bar
     * background made from the same image.
     */
    private void httpFindBook(String id) {
        RemoteRepository.getInstance().getApi().findBook(id)
                .map(new MyFunction<FindBookBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<FindBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FindBookBean findBookBean) {
                        // An errno of 0 means success; any other value shows the server's errmsg
                        // as a short toast and leaves the header untouched.
                        if (findBookBean.getErrno() == 0) {
                            ivBookName.setText(findBookBean.getData().getScriptName());
                            tvChapter.setText(getIntent().getStringExtra("tvChapter"));


                            // A 9 dp corner radius, converted to pixels for the current screen
                            // density, is applied to all four corners.
                            RequestOptions options = new RequestOptions()
                                    .optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(PeiYinMoreActivity.this, 9), GlideRoundedCornersTransform.CornerType.ALL));
                            // Only the first entry of the book's picture list is used; an empty
                            // list throws IndexOutOfBoundsException inside onSuccess.
                            Glide.with(PeiYinMoreActivity.this).load(findBookBean.getData().getBookPic().getData().get(0).getUrl())
                                    .apply(options)
                                    .into(ivBookImage);

                            // The same URL is requested a second time as a Bitmap for the app bar
                            // background. submit returns a FutureTarget immediately, and the load
                            // continues in the background.
                            FutureTarget<Bitmap> bitmapFutureTarget = Glide.with(PeiYinMoreActivity.this).asBitmap().load(findBookBean.getData().getBookPic().getData().get(0).getUrl()).submit();
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // get blocks until Glide has decoded the image, which is
                                        // why it runs on this worker thread. A failure lands in
                                        // the catch blocks and leaves the background unchanged.
                                        Bitmap bitmap = bitmapFutureTarget.get();
                                        // Views may only be changed on the UI thread, so the
                                        // finished bitmap is posted back before it is set.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                BitmapDrawable drawable = new BitmapDrawable(bitmap);//转换成drawable

                                                appbarlayout.setBackground(drawable);
                                            }
                                        });
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            thread.start();
                            //必须放在子线程中
                        } else {
                            Toast.makeText(PeiYinMoreActivity.this, findBookBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping failures are only logged, so the header keeps
                        // whatever the layout shows by default.
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    private String bookcid;
    private String bookid;
    private String ListId;

    private int paiyinPosition;

    /**
     * Fetches the recordings for the list id and passes them to setNewData, which replaces any
     * rows shown before.
     */
    private void httpScriptShowMore(int pos, String id) {
        RemoteRepository.getInstance().getApi().scriptShowMore(id)
                .map(new MyFunction<ScriptShowMoreBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ScriptShowMoreBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ScriptShowMoreBean scriptShowMore) {
                        // Errno 0 means success; otherwise the server's errmsg is shown as a toast
                        // and the list keeps its current rows.
                        if (scriptShowMore.getErrno() == 0) {
                            List<ScriptShowMoreBean.DataBean.ListBean> list = scriptShowMore.getData().getList();
                            yanyixiuInListMoreAdapter.setNewData(list);
                        } else {
                            Toast.makeText(PeiYinMoreActivity.this, scriptShowMore.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

}
