/*
 * Drives a screen where a user records voice lines for one role in one chapter of a book, uploads
 * each clip and submits them together. The screen also shows the book's details, its chapters and
 * the profile of one user who can be followed. initWidget wires the three-tab pager, the
 * collapsing title, the banner of lines and the role list, and starts a one-second timer that only
 * counts while isRecording is set. processLogic loads the book and its chapter list. Tapping
 * tv_i_play loads roles, picking one fills bannerListBean, and each recording runs through
 * startRecord, stopLuzhi, upLuyinFile and httpUpload. tv_start_voice_finish then posts every line
 * with a musicUrl through httpAddPlayList.
 */
package com.ok100.okreader.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.ChooseJiaoseAdapter;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.dialog.DefultDialogIOSpop;
import com.ok100.okreader.fragment.PlayBookDetailFragment1;
import com.ok100.okreader.fragment.PlayBookDetailFragment2;
import com.ok100.okreader.fragment.PlayBookDetailFragment3;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.AppPlayListBean;
import com.ok100.okreader.model.bean.my.ChapterRoleBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.FindBookBean;
import com.ok100.okreader.model.bean.my.SelectChaptersBean;
import com.ok100.okreader.model.bean.my.SeletcRoleChapterlistBean;
import com.ok100.okreader.model.bean.my.UploadBean;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.TimeUtils;
import com.ok100.okreader.view.GetOfferDefalDialog;
import com.ok100.okreader.view.GlideRoundedCornersTransform;
import com.ok100.okreader.view.MyColorTransitionPagerTitleView;
import com.ok100.okreader.view.MyPagerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

public class PlayBookDetailActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    /**
     * Carousel of the selected role's lines; its pages come from bannerListBean through
     * imageAdapter, and its current page index is mirrored in bannerCurentPosition.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_start_vodio)
    LinearLayout llStartVodio;

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        // The presenter is created here, but every BookShelfContract.View callback at the end of
        // the class has an empty body, so this screen does its network work through
        // RemoteRepository directly.
        return new BookShelfPresenter();
    }

    @BindView(R.id.iv_zhubo_head)
    ImageView ivZhuboHead;
    @BindView(R.id.tv_zhubo_name)
    TextView tvZhuboName;
    @BindView(R.id.tv_i_play)
    TextView tvIPlay;
    @BindView(R.id.tv_zhubo_info)
    TextView tvZhuboInfo;
    @BindView(R.id.iv_book_image)
    ImageView ivBookImage;
    @BindView(R.id.iv_book_name)
    TextView ivBookName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.title_bg)
    View titleBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleview_jiaose_choose)
    RecyclerView recycleviewJiaoseChoose;
    @BindView(R.id.iv_chat_left_arr)
    ImageView ivChatLeftArr;
    @BindView(R.id.tv_chat_up)
    TextView tvChatUp;
    @BindView(R.id.ll_chat_up)
    LinearLayout llChatUp;
    @BindView(R.id.iv_chat_right_arr)
    ImageView ivChatRightArr;
    @BindView(R.id.tv_chat_down)
    TextView tvChatDown;
    @BindView(R.id.ll_chat_down)
    LinearLayout llChatDown;
    /**
     * Shows the current chapter name; httpOhter and setUpAndDown write it from databean at index
     * charPosition.
     */
    @BindView(R.id.tv_chapter)
    public TextView tvChapter;
    /**
     * Its image and the isfabu and playSend fields are toggled together by the ll_fubu click.
     */
    @BindView(R.id.iv_fabu)
    ImageView iv_fabu;
    @BindView(R.id.ll_fubu)
    LinearLayout ll_fubu;

    @Override
    protected int getContentId() {
        return R.layout.activity_play_book_detail;
    }


    /**
     * The three detail fragments in tab order; initViewPagerAdapter clears and refills it, so its
     * order must match mTitleDataList.
     */
    List<Fragment> myFragmentChild = new ArrayList<>();
    CommonPageAdapter commonPageAdapter;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    PlayBookDetailFragment1 playBookDetailFragment1;
    PlayBookDetailFragment2 playBookDetailFragment2;
    PlayBookDetailFragment3 playBookDetailFragment3;

    /**
     * Id of the user shown in the profile panel; it stays empty until httpSelectChapters accepts a
     * user id, and is then used by the rl_zhuye and rl_guanzhu clicks.
     */
    public String guanzhuUserId = "";
    /**
     * Set from the findBook response id as a string; stays null until that request succeeds.
     */
    public String scriptId;
    /**
     * Either "1" or "0"; it is flipped by the ll_fubu click and sent with every submitted line. In
     * the success toasts, "1" gives the published message and "0" gives the drafts message.
     */
    public String playSend = "1";
    /**
     * Current chapter id, first read from the intent and then replaced on chapter navigation.
     * httpAddPlayList passes it to Integer.parseInt, so it must hold a decimal integer when a
     * submission runs.
     */
    public String bookcid;
    /**
     * Absolute path of the app's internal files directory; each recording is written there as a
     * new file named after the current time in milliseconds.
     */
    private String musicChaceUrl = App.getContext().getFilesDir().getAbsolutePath();

    //录音
    private MediaRecorder mMediaRecorder;
    /**
     * Seconds elapsed in the current recording; freshTime increments it once per timer tick while
     * isRecording is set. stopLuzhi copies it into the line and resets it to 0.
     */
    private int time = 0;
    /**
     * Gate for the shared one-second timer task: ticks fired while this is false are dropped
     * without posting a message.
     */
    private boolean isRecording = false;
    public int inInputVoice = 1;
    /**
     * Tab titles in the same order as the fragments in myFragmentChild; the navigator adapter
     * reads both its size and its entries.
     */
    private List<String> mTitleDataList = new ArrayList<>();

    ChooseJiaoseAdapter chooseJiaoseAdapter;

    @BindView(R.id.ll_choose_jiaose_all)
    LinearLayout llChooseJiaoseAll;
    @BindView(R.id.rl_choose_jiaose_all)
    RelativeLayout rlChooseJiaoseAll;
    @BindView(R.id.ll_start_voice_all)
    LinearLayout llStartVoiceAll;
    @BindView(R.id.iv_start_voice_close)
    ImageView ivStartVoiceClose;
    @BindView(R.id.rl_start_voice_close)
    RelativeLayout rlStartVoiceClose;
    @BindView(R.id.iv_start_voice_view)
    ImageView ivStartVoiceView;
    /**
     * Background animation of ivStartVoiceView; setVoiceImage starts it and stopLuzhi stops it.
     * The cast in initWidget needs that background to be an AnimationDrawable.
     */
    AnimationDrawable animationDrawable;
    @BindView(R.id.rl_goto_luzhi)
    RelativeLayout rlGotoLuzhi;
    @BindView(R.id.rl_luzhi_view)
    RelativeLayout rlLuzhiView;
    @BindView(R.id.tv_start_voice_finish)
    TextView tvStartVoiceFinish;

    @BindView(R.id.rl_guanzhu)
    RelativeLayout rlGuanzhu;
    @BindView(R.id.rl_add_zhubo_bg)
    RelativeLayout rlAddZhuboBg;
    @BindView(R.id.rl_zhuye)
    RelativeLayout rlZhuye;
    @BindView(R.id.rl_add_zhuguan_bg)
    RelativeLayout rlAddZhuguanBg;
    @BindView(R.id.ll_luzhi_stop)
    LinearLayout llLuzhiStop;
    @BindView(R.id.rl_luzhi_all)
    RelativeLayout rlLuzhiAll;
    @BindView(R.id.tv_luzhi_time)
    TextView tvLuzhiTime;
    @BindView(R.id.tv_luzhi_rote_ing)
    TextView tvLuzhiRoteIng;
    @BindView(R.id.tv_luzhi_rote_content)
    TextView tvLuzhiRoteContent;
    @BindView(R.id.tv_add_guanzhu_text)
    TextView tvAddGuanzhuText;
    @BindView(R.id.tv_click_luyin)
    TextView tvClickLuyin;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.rl_banner_bg)
    RelativeLayout rlBannerBg;
    private static final String TAG = "MediaRecorderActivity";

    /**
     * 在线媒体播放器
     */
    private static MediaPlayer mOnlineMediaPlayer;
    /**
     * Listener for the current online playback; stopOnlineMedia and the completion callback clear
     * it once the end has been reported.
     */
    private IActionListener mOnlineMediaListener = null;
    /**
     * Player for local or remote clips through broadcastMusic; it is reset before each new source,
     * so one instance is reused.
     */
    MediaPlayer mediaPlayer;
    /**
     * Animation of the item most recently played through broadcastMusic(url, animation); it is
     * rewound when another clip starts or when playback completes.
     */
    AnimationDrawable bofangAnimNew;

    @Override
    protected void initWidget() {
        super.initWidget();

        // bookid drives the book and chapter-list requests, and bookcid is the chapter first
        // shown; either may be null if the extra is absent.
        bookid = getIntent().getStringExtra("bookid");
        bookcid = getIntent().getStringExtra("bookcid");
        //透明状态栏
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(PlayBookDetailActivity.this, true);
        // The animation is taken from the view's background, so it can only be read after the
        // views have been bound.
        animationDrawable = (AnimationDrawable) ivStartVoiceView.getBackground();
        // Asks up front for microphone and storage access with request code 1; the record click
        // checks again and asks again if access is still missing.
        requestPermission(PlayBookDetailActivity.this, "申请权限", 1, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});

        mediaPlayer = new MediaPlayer();
        //标签标题
        mTitleDataList.add("演绎秀");
        mTitleDataList.add("角色");
        mTitleDataList.add("剧本");

        //设置title标签
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#108CFF"));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped title moves the pager; the ViewPagerHelper.bind call below
                        // handles the reverse direction, moving the indicator when the pager is
                        // swiped.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyPagerIndicator indicator = new MyPagerIndicator(context);
                indicator.setColors(Color.parseColor("#108CFF"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //设置圆角矩形
                indicator.setRoundRadius(5);
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Builds the fragments and attaches the pager adapter once the indicator is in place.
        initViewPagerAdapter();

        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int supposedVerticalOffset) {

                // The app bar reports zero when expanded and a growing negative offset as it
                // collapses, so the absolute value is the distance scrolled in pixels.
                int verticalOffset = Math.abs(supposedVerticalOffset);
                Log.e("appbarlayout", "" + verticalOffset);
                float scrollRangeY = (float) verticalOffset;

                // Fades the title background in linearly over the first 255 px. For example, 51 px
                // gives an alpha of 0.2 and 128 px gives about 0.5.
                titleBg.setAlpha(scrollRangeY / 255);

                // Up to 50 px the title stays white and fully opaque over the header. Past that it
                // turns black and fades in with the same ratio, so 100 px gives black text at
                // about 0.39 alpha.
                if (verticalOffset > 50) {
                    tvTitle.setTextColor(Color.parseColor("#000000"));
                    tvTitle.setAlpha(scrollRangeY / 255);
                } else {
                    tvTitle.setTextColor(Color.parseColor("#ffffff"));
                    tvTitle.setAlpha((float) 1);
                }
            }
        });

        initBanner();
        initChooseJiaoseAdapter();

        //录音计时定时器
        timerStartTime = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() { //        定时执行的操作，这儿就是每秒执行一次，在handler中进行了数据变化的操作。
                // Ticks run for the whole life of the activity, but they only count while a
                // recording is in progress.
                if (isRecording) {
                    Message message = new Message();
                    message.what = MSG_TIME;
                    handler.sendMessage(message);
                }
            }
        };
        // Starts the fixed-rate schedule: first tick after 1 s, then one every second until
        // onDestroy cancels the timer.
        statTime();
    }


    /**
     * Needs databean to be non-null; it does nothing on an empty chapter list. It greys the
     * previous arrow at index 0 and the next arrow at the last index, so with three chapters and
     * charPosition 2 only the previous arrow is active.
     */
    private void setUpAndDown() {
        if (databean.getList().size() > 0) {
            tvChapter.setText(databean.getList().get(charPosition).getChapterName());
            if (charPosition == 0) {
                tvChatUp.setTextColor(Color.parseColor("#C8CACF"));
                ivChatLeftArr.setImageResource(R.mipmap.chat_left_arr_false);
            } else {
                tvChatUp.setTextColor(Color.parseColor("#8B8D90"));
                ivChatLeftArr.setImageResource(R.mipmap.chat_left_arr);
            }
            if (charPosition == databean.getList().size() - 1) {
                tvChatDown.setTextColor(Color.parseColor("#C8CACF"));
                ivChatRightArr.setImageResource(R.mipmap.chat_right_arr_false);
            } else {
                tvChatDown.setTextColor(Color.parseColor("#8B8D90"));
                ivChatRightArr.setImageResource(R.mipmap.chat_right_arr);
            }
        }
    }


    /**
     * Index into bannerListBean of the page now shown; the record, stop and upload steps all read
     * the line at this index.
     */
    public int bannerCurentPosition = 0;
    /**
     * Mirrors playSend as a boolean for the toggle image: true goes with "1" and false with "0".
     */
    public boolean isfabu = true;
    ImageAdapter imageAdapter;

    private void initBanner() {
        imageAdapter = new ImageAdapter(bannerListBean);

        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(imageAdapter)
                .setBannerGalleryMZ(16, 1f)//设置卡片重叠效果
                .setIndicator(new CircleIndicator(this), false);//设置指示器

        // A banner item click only logs the position; playback is handled by the rl_start_video
        // listener in onCreateHolder.
        imageAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                //点击事件
                banner.getCurrentItem();
                Log.e("OnBannerClick", "OnBannerClick" + position);
            }
        });


        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("onPageSelected", "onPageSelected---" + position);
                // Stored before the list is read, so the button state below and later record
                // actions refer to the newly shown line.
                bannerCurentPosition = position;
                //是否录制
                if (TextUtils.isEmpty(bannerListBean.get(bannerCurentPosition).getMusicUrl())) {
                    setStateClickLuzhi();

                } else {
                    finishOnesLuzhi();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Switches the record button to its re-record look and sets the finish button's background;
     * setStateClickLuzhi restores the first-record look.
     */
    private void finishOnesLuzhi() {
        rlGotoLuzhi.setBackgroundResource(R.drawable.shape_play_book_click_login_bg);
        tvClickLuyin.setText("点击重录");
        tvStartVoiceFinish.setBackgroundResource(R.drawable.shape_play_book_over_bg);
    }

    /**
     * Lines of the selected role in the current chapter. The same list instance backs
     * imageAdapter, so clear, addAll and notifyDataSetChanged refresh the banner. Each item's
     * musicUrl holds the local file path while a clip is unsent, the server URL after a successful
     * upload, and an empty string after a failed one.
     */
    ArrayList<SeletcRoleChapterlistBean.DataBean.ListBean> bannerListBean = new ArrayList<>();

    /**
     * Binds each line to a page showing the role name, the line text, the recorded length and a
     * play icon that reflects whether audio exists.
     */
    public class ImageAdapter extends BannerAdapter<SeletcRoleChapterlistBean.DataBean.ListBean, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<SeletcRoleChapterlistBean.DataBean.ListBean> data) {
            //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
            super(data);

        }

        //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the match_parent layout params set below are what size
            // the page.
            View view = View.inflate(parent.getContext(), R.layout.view_play_book_voice, null);

            view.findViewById(R.id.rl_start_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the line at bannerCurentPosition rather than this holder's own
                    // position, so a tap plays the page currently shown; that page's musicUrl may
                    // still be a local path or already a server URL.
                    if (!TextUtils.isEmpty(bannerListBean.get(bannerCurentPosition).getMusicUrl())) {
                        MediaHelper.getInstance(PlayBookDetailActivity.this).broadcast(bannerListBean.get(bannerCurentPosition).getMusicUrl());
                    }
                }
            });
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new BannerViewHolder(view);
        }

        //绑定数据
        @Override
        public void onBindView(BannerViewHolder holder, SeletcRoleChapterlistBean.DataBean.ListBean data, int position, int size) {

            holder.tv_role.setText(data.getRoleName() + ": ");
            holder.tv_title.setText(data.getListTitle());
            // An empty musicUrl shows 00:00 and the inactive icon. Otherwise localStarTime, the
            // whole seconds saved by stopLuzhi, is formatted by TimeUtils.getSecondToTime.
            if (TextUtils.isEmpty(data.getMusicUrl())) {
                //未录音
                holder.tv_luzhi_time.setText( "00:00");
                holder.iv_start_voice.setImageResource(R.mipmap.play_book_start_false);
            } else {//已经录音
                holder.tv_luzhi_time.setText( TimeUtils.getSecondToTime(data.getLocalStarTime()));
                holder.iv_start_voice.setImageResource(R.mipmap.play_book_start_true);
            }
        }


        /**
         * Caches the four views looked up once per inflated page so onBindView does no lookups.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            TextView tv_role;
            TextView tv_title;
            TextView tv_luzhi_time;
            ImageView iv_start_voice;

            /**
             * 创建viewholder
             */
            public BannerViewHolder(@NonNull View view) {
                super(view);
                tv_role = view.findViewById(R.id.tv_role);
                tv_title = view.findViewById(R.id.tv_title);
                tv_luzhi_time = view.findViewById(R.id.tv_luzhi_time);
                iv_start_voice = view.findViewById(R.id.iv_start_voice);

            }
        }
    }

    /**
     * Builds the role picker list. Tapping a role hides the picker and loads that role's lines for
     * chapter bookcid, which replaces the banner contents.
     */
    private void initChooseJiaoseAdapter() {
        chooseJiaoseAdapter = new ChooseJiaoseAdapter(this);
        recycleviewJiaoseChoose.setLayoutManager(new LinearLayoutManager(this));
        recycleviewJiaoseChoose.setAdapter(chooseJiaoseAdapter);
        // Nested scrolling is off so the list scrolls inside its parent rather than fighting the
        // coordinator layout.
        recycleviewJiaoseChoose.setNestedScrollingEnabled(false);
        chooseJiaoseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rlChooseJiaoseAll.setVisibility(View.GONE);

                List<ChapterRoleBean.DataBeanX.ListBean> listBeans = chooseJiaoseAdapter.getData();

                httpSelectRoleChapterList(bookcid, listBeans.get(position).getId() + "");
            }
        });
    }

    /**
     * Creates new fragment instances on every call and clears the list first, so calling it again
     * replaces the pages instead of appending duplicates.
     */
    public void initViewPagerAdapter() {
        myFragmentChild.clear();
        playBookDetailFragment1 = new PlayBookDetailFragment1();
        playBookDetailFragment2 = new PlayBookDetailFragment2();
        playBookDetailFragment3 = new PlayBookDetailFragment3();
        myFragmentChild.add(playBookDetailFragment1);
        myFragmentChild.add(playBookDetailFragment2);
        myFragmentChild.add(playBookDetailFragment3);

        commonPageAdapter = new CommonPageAdapter(getSupportFragmentManager(), myFragmentChild);
        mViewPager.setAdapter(commonPageAdapter);
        // An offscreen limit equal to the page count keeps all three fragments attached once
        // loaded instead of destroying them on swipe.
        mViewPager.setOffscreenPageLimit(myFragmentChild.size());
    }

    /**
     * Shows the recording panel; it is hidden again by the second choice of isCommitDeleteDialog
     * or after a successful submission.
     */
    public void showLuzhiView() {
        rlStartVoiceClose.setVisibility(View.VISIBLE);

    }


    @Override
    protected void processLogic() {
        super.processLogic();


        // Both requests use the bookid read from the intent; the chapter list later sets
        // charPosition by matching bookcid.
        httpFindBook(bookid);

        //查询章节列表
        httpOhter(bookid);

    }

    /**
     * Shows a cancelable GetOfferDefalDialog built for the given source under the tag
     * gotoGetshowEndlDialog, with both pay callbacks left empty.
     */
    public void showPayDialog(String from) {
        GetOfferDefalDialog dialog = new GetOfferDefalDialog(this, from);
        dialog.setCancelable(true);
        dialog.setOnOffDialogListener(new GetOfferDefalDialog.PayDialogListener() {
            @Override
            public void payFile() {
            }

            @Override
            public void paySuccess() {
            }
        });
        showDialogStateLoss(dialog, "gotoGetshowEndlDialog");
    }

    /**
     * Countdown that ends a recording automatically after the line's allotted time; it is
     * cancelled on a manual stop and in onDestroy.
     */
    CountDownTimer stopLuyinTimer;

    @OnClick({R.id.rl_zhuye, R.id.ll_chat_up, R.id.ll_chat_down, R.id.rl_guanzhu, R.id.rl_add_zhubo_bg,
            R.id.rl_add_zhuguan_bg, R.id.ll_fubu, R.id.ll_choose_jiaose_all, R.id.rl_choose_jiaose_all,
            R.id.tv_i_play, R.id.rl_goto_luzhi, R.id.rl_luzhi_view, R.id.ll_luzhi_stop, R.id.ll_start_vodio,
            R.id.rl_luzhi_all, R.id.iv_back, R.id.tv_title, R.id.iv_start_voice_close, R.id.tv_start_voice_finish,
            R.id.ll_start_voice_all, R.id.rl_start_voice_close})
    public void onViewClicked(View view) {
        // Single click handler for every id in the annotation; ids without a case pass through the
        // switch without any effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_start_voice_close:
                isCommitDeleteDialog();
                break;
            case R.id.rl_choose_jiaose_all:
                rlChooseJiaoseAll.setVisibility(View.GONE);
                break;
            case R.id.rl_goto_luzhi:
                //开始录制
                if (checkMediaPermission()) {
                    isRecording = true;
                    rlLuzhiAll.setVisibility(View.VISIBLE);

                    // The path is saved into the line's musicUrl before recording starts, so the
                    // banner, upLuyinFile and httpAddPlayList all see it; the result looks like
                    // filesDir plus "/" plus the milliseconds plus ".mp3".
                    String url = musicChaceUrl + "/" + System.currentTimeMillis() + ".mp3";
                    bannerListBean.get(bannerCurentPosition).setMusicUrl(url);
                    startRecord(url);
                    setVoiceImage();
                    // listTime is in seconds and is turned into milliseconds, so a listTime of 15
                    // gives a 15000 ms countdown ticking every 1000 ms. If listTime is 0 or less,
                    // setTimerTask only shows a toast and no countdown exists, so only
                    // ll_luzhi_stop ends that recording.
                    setTimerTask((bannerListBean.get(bannerCurentPosition).getListTime() * 1000), 1000);
                    tvLuzhiRoteContent.setText(bannerListBean.get(bannerCurentPosition).getListTitle());
                    tvLuzhiRoteIng.setText(bannerListBean.get(bannerCurentPosition).getRoleName() + "：");

                } else {
                    Toast.makeText(this, "该功能需要授予权限才能使用", Toast.LENGTH_SHORT).show();
                    requestPermission(PlayBookDetailActivity.this, "申请权限", 1, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }

                break;
            case R.id.ll_chat_up:
                // Returns early until httpOhter has stored the chapter list.
                if (databean == null) {
                    return;
                }
                if (charPosition > 0) {
                    charPosition--;
                    // Moves to the previous chapter by id and refreshes all three fragments; the
                    // banner and its recordings are left as they were.
                    bookcid = databean.getList().get(charPosition).getId() + "";
                    playBookDetailFragment1.refulseList();
                    playBookDetailFragment2.refulseList();
                    playBookDetailFragment3.refulseList();


                    setUpAndDown();
                } else {
                    Toast.makeText(PlayBookDetailActivity.this, "没有更多内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_chat_down:

                if (databean == null) {
                    return;
                }
                // Moves on only while a later chapter exists; with 4 chapters, charPosition can
                // rise to 3 at most.
                if (databean.getList().size() - 1 > charPosition) {
                    charPosition++;
                    bookcid = databean.getList().get(charPosition).getId() + "";
                    playBookDetailFragment1.refulseList();
                    playBookDetailFragment2.refulseList();
                    playBookDetailFragment3.refulseList();
                    setUpAndDown();
                } else {
                    Toast.makeText(PlayBookDetailActivity.this, "没有更多内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_fubu:
                // Flips between publish ("1") and draft ("0") mode; only later submissions use the
                // new value.
                if (isfabu) {
                    iv_fabu.setImageResource(R.mipmap.fabu_false);
                    isfabu = false;
                    playSend = "0";
                } else {
                    iv_fabu.setImageResource(R.mipmap.login_agree_book);
                    isfabu = true;
                    playSend = "1";
                }
                break;
            case R.id.ll_luzhi_stop:
                // Cancelling first stops the countdown's onFinish from running stopLuzhi and
                // upLuyinFile a second time for the same clip.
                if (stopLuyinTimer != null) {
                    stopLuyinTimer.cancel();
                }
                //停止录制，上传音频路径等相关参数
                stopLuzhi();
                upLuyinFile();


                break;
            case R.id.tv_i_play:
                //演绎秀
                httpGetChapterRole(bookcid);
                break;
            case R.id.rl_add_zhuguan_bg:
                rlAddZhuguanBg.setVisibility(View.GONE);
                break;
            case R.id.tv_start_voice_finish:
                // The token check runs first, and only its success posts the batch; a failed check
                // leaves everything unchanged with no message.
                new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
                    @Override
                    public void success(DefultBean defultBean) {
                        httpAddPlayList();
                    }

                    @Override
                    public void fail() {

                    }
                }).httpGetToken();
                break;
            case R.id.rl_zhuye:
                Intent intent1 = new Intent(this, UserHomeInfoActivity.class);
                // guanzhuUserId is still empty when no profile has been loaded, and the empty
                // string is passed as is.
                intent1.putExtra("userId", guanzhuUserId);
                startActivity(intent1);
                break;
            case R.id.rl_guanzhu:
                // Follows the user whose profile httpSelectChapters loaded.
                httpAddFans(guanzhuUserId);
                break;
        }
    }

    /**
     * Only the microphone and write-storage permissions are checked, even though initWidget also
     * requests read access.
     */
    private boolean checkMediaPermission() {
        boolean isAudioPermitted = false;
        boolean isStoragePermitted = false;
        isAudioPermitted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        //写权限
        isStoragePermitted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return isAudioPermitted && isStoragePermitted;
    }

    /**
     * Requests microphone and write-storage access through the platform API with request code
     * 10002; Activity.requestPermissions exists only from API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMediaPermissions() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(permissions, 10002);
    }

    /**
     * The first choice only closes the dialog. The second also hides the recording panel, but the
     * lines in bannerListBean keep whatever musicUrl they already had.
     */
    public void isCommitDeleteDialog() {
        DefultDialogIOSpop defultDialogIOSpop = new DefultDialogIOSpop(this, "当前录制未保存，确定离开将放弃已录制内容?");
        defultDialogIOSpop.setIosPopListener(new DefultDialogIOSpop.IosPopListener() {
            @Override
            public void setChoose1(String setChoose1) {
                defultDialogIOSpop.dismiss();
            }

            @Override
            public void setChoose2(String setChoose2) {
                rlStartVoiceClose.setVisibility(View.GONE);
                defultDialogIOSpop.dismiss();
            }
        });
        showDialog(defultDialogIOSpop, "defultDialogIOSpop");
    }

    /**
     * Saves the elapsed seconds into the current line before time is reset to 0; swapping these
     * steps would always store 0. For example, seven ticks store a localStarTime of 7, which the
     * banner then shows as its length.
     */
    private void stopLuzhi() {

        Integer integer = new Integer(time);
        bannerListBean.get(bannerCurentPosition).setLocalStarTime(integer);

        isRecording = false;
        time = 0;
        tvLuzhiTime.setText("00:00");
        rlLuzhiAll.setVisibility(View.GONE);
        stopRecord();
        animationDrawable.stop();
        // Rebinds the banner so the current page shows the new length and the active play icon.
        imageAdapter.notifyDataSetChanged();
        finishOnesLuzhi();

    }


    /**
     * Does nothing when the current line has no path. The line id and File are captured before the
     * asynchronous token check, so a later page change does not change which line is uploaded or
     * cleared.
     */
    private void upLuyinFile() {
        if (TextUtils.isEmpty(bannerListBean.get(bannerCurentPosition).getMusicUrl())) {
            return;
        }
        int id = bannerListBean.get(bannerCurentPosition).getId();
        File file = new File(bannerListBean.get(bannerCurentPosition).getMusicUrl());
        new HttpGetTokenUtil(this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                httpUpload(file, id + "");
            }

            @Override
            public void fail() {
                // A failed token check clears the path just like a failed upload, so the user must
                // record the line again.
                clearUnuploadedLine(id + "");
            }
        }).httpGetToken();
    }

    /**
     * 播放麦克风录制的声音。
     */
    public void broadcastMusic(String url, AnimationDrawable animationDrawable) {



        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (bofangAnimNew != null) {
                bofangAnimNew.stop();
                bofangAnimNew.selectDrawable(0);
            }
            bofangAnimNew = animationDrawable;

            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    bofangAnimNew.stop();
                    bofangAnimNew.selectDrawable(0);
                }
            });
            mediaPlayer.setDataSource(this, Uri.parse(url));
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放麦克风录制的声音。
     */
    public void broadcastMusic(String url) {

        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(PlayBookDetailActivity.this, Uri.parse(url));
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling both timers stops any more ticks from reaching the handler and any auto-stop
        // from firing after the screen is gone.
        if (timerStartTime != null) {
            timerStartTime.cancel();
        }
        if (stopLuyinTimer != null) {
            stopLuyinTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The parameter shadows the field of the same name and is the full path of this clip's file.
     * MediaRecorder needs this exact order: source, format, encoder, output file, then prepare and
     * start. Any exception is only printed, so the caller still treats the line as recorded.
     */
    public void startRecord(String musicChaceUrl) {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(musicChaceUrl);
            mMediaRecorder.setMaxDuration(MAX_LENGTH);
            mMediaRecorder.prepare();
            mMediaRecorder.start();  // Recording is now started
            // Starts the loop that samples the input level every SPACE milliseconds while the
            // recorder exists.
            updateMicStatus();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * MediaRecorder.stop throws when too little audio was captured, so it is wrapped so reset and
     * release still run. Setting the field to null makes the next startRecord build a fresh
     * recorder and ends the updateMicStatus loop.
     */
    private void stopRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        try {
            mMediaRecorder.stop();
        } catch (Exception e) {

        }

        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;

    }

    /**
     * 600000 ms, which is ten minutes, passed to setMaxDuration as a hard cap independent of the
     * per-line countdown.
     */
    public static final int MAX_LENGTH = 1000 * 60 * 10;
    // 最大录音时长1000*60*10

    private int BASE = 1;
    private int SPACE = 100;// 间隔取样时间

    private final Handler mHandler = new Handler();
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    /**
     * Converts the peak amplitude since the last call into decibels as 20·log10(amplitude / BASE),
     * leaving 0 when the ratio is 1 or less; an amplitude of 1000 gives 60 dB. The value is only
     * logged, and the method reschedules itself through mHandler until mMediaRecorder becomes
     * null.
     */
    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
            double db = 0;// 分贝
            if (ratio > 1)
                db = 20 * Math.log10(ratio);
            Log.d(TAG, "计算分贝值 = " + db + "dB");
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

    /**
     * Delegates to EasyPermissions, which shows the rationale text when needed and asks for every
     * permission in the array under one request code.
     */
    public void requestPermission(Activity activity, String rationale, int requestCode, String[] permissions) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, permissions);
    }

    /**
     * Stops the player if it is playing and releases it. IllegalStateException is caught so the
     * end report and the clearing of both fields still happen. After this call the static player
     * is null, so the pause and resume methods do nothing until playback starts again.
     */
    public void stopOnlineMedia() {
        Log.e(TAG, "stopOnlineMedia ");
        if (mOnlineMediaPlayer != null) {
            try {
                if (mOnlineMediaPlayer.isPlaying()) {
                    mOnlineMediaPlayer.stop();
                }
                mOnlineMediaPlayer.release();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stopOnlineMedia error=" + e.getMessage());
            }
            if (mOnlineMediaListener != null) {
                onActionListener(true, mOnlineMediaListener);
            }
            mOnlineMediaPlayer = null;
            mOnlineMediaListener = null;
        }

    }

    /**
     * Pauses only a player that is currently playing; a null player or one in an invalid state is
     * left alone, and the error is logged.
     */
    public void pauseOnlineMedia() {
        Log.e(TAG, "pauseOnlineMedia ");
        if (mOnlineMediaPlayer != null) {
            try {
                if (mOnlineMediaPlayer.isPlaying()) {
                    mOnlineMediaPlayer.pause();
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "pauseOnlineMedia error=" + e.getMessage());
            }
        }
    }

    /**
     * Restarts a paused player; IllegalStateException from a released or unprepared player is
     * logged instead of thrown.
     */
    public void resumeOnlineMedia() {
        Log.e(TAG, "resumeOnlineMedia ");
        if (mOnlineMediaPlayer != null) {
            try {
                if (!mOnlineMediaPlayer.isPlaying()) {
                    mOnlineMediaPlayer.start();
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "resumeOnlineMedia error=" + e.getMessage());
            }
        }
    }

    /**
     * Returns false for no player and for any player whose state query throws.
     */
    public boolean isOnlineMediaPlaying() {
        boolean result = false;
        try {
            if (mOnlineMediaPlayer != null && mOnlineMediaPlayer.isPlaying()) {
                result = true;
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "isOnlineMediaPlaying error=" + e.getMessage());
        }
        return result;
    }

    /**
     * Runs the real work on the shared static Timer thread with zero delay, so the network status
     * check in getUrlConnectionState never blocks the calling thread.
     */
    public void playOnlineMedia(final String url, final float volume, final boolean loop, final IActionListener iActionListener) {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                playInnerOnlineMedia(url, volume, loop, iActionListener);
            }
        };
        timer.schedule(timerTask, 0);
    }

    /**
     * Plays only when the URL answers with HTTP 200; any other code, or a failed connection,
     * returns before the current playback is touched. Otherwise it stops the previous player,
     * prepares a new one asynchronously and starts it in onPrepared. The volume is applied right
     * after prepareAsync, and start is reported as onActionListener(false, …).
     */
    public void playInnerOnlineMedia(final String url, final float volume, final boolean loop, final IActionListener iActionListener) {
        Log.i(TAG, "playOnlineMedia url=" + url + ",volume=" + volume + ",loop=" + loop + ",iActionListener=" + iActionListener);
        int state = getUrlConnectionState(url);
        if (state != 200) {
            Log.e(TAG, "playOnlineMedia visit url=" + url + " ,return state:" + state);
            return;
        }
        stopOnlineMedia();
        mOnlineMediaListener = iActionListener;
        mOnlineMediaPlayer = new MediaPlayer();
        try {
            // 监听播放是否完成
            mOnlineMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.i(TAG, "playOnlineMedia onCompletion url=" + url);
                    if (mOnlineMediaListener != null) {
                        onActionListener(true, mOnlineMediaListener);
                    }
                    mOnlineMediaListener = null;
                }
            });
            mOnlineMediaPlayer.setDataSource(url);
            mOnlineMediaPlayer.setLooping(loop);
            // 监听播放时的错误情况
            mOnlineMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e(TAG, "playOnlineMedia setOnErrorListener what=" + what + ",extra=" + extra);
                    // Returning false tells MediaPlayer the error was not handled, which makes it
                    // call the completion listener, so the end is still reported.
                    return false;
                }
            });
            mOnlineMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mOnlineMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.i(TAG, "playOnlineMedia onPrepared url=" + url);
                    // If stopOnlineMedia cleared the field while the player was preparing, the
                    // prepared player is not started.
                    if (mOnlineMediaPlayer != null) {
                        mp.start();
                    } else {
                        return;
                    }
                }
            });
            // 异步准备，准备完成后开始播放
            mOnlineMediaPlayer.prepareAsync();
            mOnlineMediaPlayer.setVolume(volume, volume);
            onActionListener(false, mOnlineMediaListener);
        } catch (IOException e) {
            Log.e(TAG, "playOnlineMedia.start error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Only logs the flag, with false meaning playback started and true meaning it ended.
     */
    public void onActionListener(boolean isEnd, IActionListener iActionListener) {
        if (isEnd) {
            Log.e("iActionListener", isEnd + "");
        } else {
            Log.e("iActionListener", isEnd + "");
        }
    }

    interface IActionListener {
        void onStart();

        void onEnd();
    }

    /**
     * Returns the HTTP response code for the URL, for example 200 for a reachable file. Any
     * exception, such as a bad URL, an unreachable host or the 3 s connect timeout, is reported as
     * 404, so callers treat it like a missing file.
     */
    public int getUrlConnectionState(String mediaPath) {
        int state;
        try {
            URL url = new URL(mediaPath);
            final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setConnectTimeout(3000);
            connection.connect();
            state = connection.getResponseCode(); // 服务端的应答状态，如：200
            if (HttpURLConnection.HTTP_OK == state) {
                return state;
            }
        } catch (Exception e) {
            Log.e(TAG, " Media getUrlConnectionState error=" + e.getMessage());
            state = HttpURLConnection.HTTP_NOT_FOUND;
        }
        return state;
    }

    /**
     * Message code posted by the recording timer task and handled by handler to advance the clock.
     */
    private static final int MSG_TIME = 10001;
    //定时器 (时间变换)
    private java.util.Timer timerStartTime;

    //定时器 (时间变化)
    private TimerTask timerTask;
    /**
     * Static, so every instance shares one background thread for the online-playback tasks, and
     * they run one after another.
     */
    private static java.util.Timer timer = new java.util.Timer();

    /**
     * Created with no looper argument during construction, so it binds to the main thread's looper
     * and freshTime touches the views on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIME:
                    freshTime();
                    break;
                default:
                    break;
            }
        }
    };

    //刷新计时器
    private void freshTime() {
        time++;
        if (tvLuzhiTime != null) {
            tvLuzhiTime.setText(formatTime(time));
        }
    }

    DecimalFormat decimalFormat;

    //12:00
    private String formatTime(int playtime) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("00");
        }
        int hour = playtime / 3600;
        String format_hour = decimalFormat.format(hour); //时

        int min = playtime % 3600 / 60;
        String format_min = decimalFormat.format(min); //分

        int sec = playtime % 60;
        String format_sec = decimalFormat.format(sec); //秒
        return format_min + ":" + format_sec;

    }

    //    录音计时
    private void statTime() {
        if (timerStartTime != null) {
            timerStartTime.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }

    /**
     * Checking isRunning avoids restarting the animation from its first frame on a repeated call.
     */
    public void setVoiceImage() {
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    public String bookid;

    //根据书籍id查询封面和标题
    private void httpFindBook(String bookid) {
        RemoteRepository.getInstance().getApi().findBook(bookid)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<FindBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FindBookBean findBookBean) {
                        if (findBookBean.getErrno() == 0) {
                            scriptId = findBookBean.getData().getId() + "";
                            //话本名称
                            ivBookName.setText(findBookBean.getData().getScriptName());
                            RequestOptions optional = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(DpUtils.dip2px(PlayBookDetailActivity.this, 9), GlideRoundedCornersTransform.CornerType.ALL));
                            Glide.with(PlayBookDetailActivity.this).load(findBookBean.getData().getBookPic().getData().get(0).getUrl())
                                    .apply(optional)
                                    .into(ivBookImage);

                            //设置背景
                            FutureTarget<Bitmap> target = Glide.with(PlayBookDetailActivity.this).asBitmap().load(findBookBean.getData().getBookPic().getData().get(0).getUrl()).submit();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Bitmap bitmap = target.get();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                                                rlBannerBg.setBackground(bitmapDrawable);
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
                            Toast.makeText(PlayBookDetailActivity.this, findBookBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    /**
     * Despite the parameter name, bookid receives the chapter id and roleChapterId receives the
     * chosen role id. On success it resets the record button to its first-record look, replaces
     * the banner lines, refreshes the banner and opens the recording panel; a non-zero errno only
     * shows the server message.
     */
    private void httpSelectRoleChapterList(String bookid, String roleChapterId) {
        RemoteRepository.getInstance().getApi().selectRoleChapterList(bookid, roleChapterId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SeletcRoleChapterlistBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SeletcRoleChapterlistBean seletcRoleChapterlistBean) {
                        if (seletcRoleChapterlistBean.getErrno() == 0) {

                            List<SeletcRoleChapterlistBean.DataBean.ListBean> listBeanList = seletcRoleChapterlistBean.getData().getList();
                            setStateClickLuzhi();
                            //关联当前页面的音频
                            bannerListBean.clear();
                            bannerListBean.addAll(listBeanList);
                            //更新adapter
                            imageAdapter.notifyDataSetChanged();
                            showLuzhiView();
                        } else {
                            Toast.makeText(PlayBookDetailActivity.this, seletcRoleChapterlistBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    //获取章节角色
    private void httpGetChapterRole(String bookid) {
        RemoteRepository.getInstance().getApi().getChapterRole(bookid)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ChapterRoleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ChapterRoleBean chapterRoleBean) {

                        if (chapterRoleBean.getErrno() == 0) {
                            rlChooseJiaoseAll.setVisibility(View.VISIBLE);

                            //选择角色------start
                            List<ChapterRoleBean.DataBeanX.ListBean> list = chapterRoleBean.getData().getList();
                            chooseJiaoseAdapter.setNewData(list);
                            //选择角色------end

                        } else if (chapterRoleBean.getErrno() == 604) {
                            Intent intent = new Intent(PlayBookDetailActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(PlayBookDetailActivity.this, chapterRoleBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }

    //    上传文件
    public void httpUpload(File file, String listId) {
        Log.e("file", file.length() + "");

        //创建请求体
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //创建multipartBody.Part,相当表单里面的一个key-value键值对
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RemoteRepository.getInstance().getApi().upload(part)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UploadBean uploadBean) {
                        if (uploadBean.getErrno() == 0) {
                            String url = uploadBean.getData().getUrl();
                            for (SeletcRoleChapterlistBean.DataBean.ListBean bean : bannerListBean) {
                                if ((bean.getId() + "").equals(listId)) {
                                    bean.setMusicUrl(url);
                                }
                            }
                            Log.e("url", url);
                        } else {
                            Toast.makeText(PlayBookDetailActivity.this, uploadBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                        clearUnuploadedLine(listId);
                    }
                });
    }

    /**
     * Empties the path of every line with this id and rebinds the banner so that page shows 00:00
     * and the inactive icon. httpAddPlayList skips lines with empty paths, so such a line is left
     * out of the next submission.
     */
    private void clearUnuploadedLine(String listId) {
        for (SeletcRoleChapterlistBean.DataBean.ListBean bean : bannerListBean) {
            if ((bean.getId() + "").equals(listId)) {
                bean.setMusicUrl("");
            }
        }
        imageAdapter.notifyDataSetChanged();
        Toast.makeText(PlayBookDetailActivity.this, "上传失败，请重新录制", Toast.LENGTH_SHORT).show();
    }

    //添加角色音频
    private void httpAddPlay(String listId, String playSend, String sourceTime, String sourceUrl) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("listId", listId);
        jsonObject.addProperty("playSend", playSend);
        jsonObject.addProperty("sourceTime", sourceTime);
        jsonObject.addProperty("sourceUrl", sourceUrl);

        Log.e("jsonObject", jsonObject.toString());


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().addPlay(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            if (playSend.equals("1")) {
                                Toast.makeText(PlayBookDetailActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PlayBookDetailActivity.this, "已保存至我的作品—草稿箱", Toast.LENGTH_SHORT).show();
                            }
                            playBookDetailFragment1.refulseList();
                            rlStartVoiceClose.setVisibility(View.GONE);
                            setStateClickLuzhi();
                        } else {
                            Toast.makeText(PlayBookDetailActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }


    //批量添加已录制的角色音频
    private void httpAddPlayList() {
        AppPlayListBean appPlayListBean = new AppPlayListBean();

        ArrayList<AppPlayListBean.AppPlayBeansBean> playBeansBeanList = new ArrayList<>();
        for (int i = 0; i < bannerListBean.size(); i++) {
            if (!TextUtils.isEmpty(bannerListBean.get(i).getMusicUrl())) {
                AppPlayListBean.AppPlayBeansBean appPlayBeansBean = new AppPlayListBean.AppPlayBeansBean();
                appPlayBeansBean.setPlaySend(playSend);
                appPlayBeansBean.setListId(bannerListBean.get(i).getId());
                appPlayBeansBean.setSourceTime(bannerListBean.get(i).getLocalStarTime());
                appPlayBeansBean.setSourceUrl(bannerListBean.get(i).getMusicUrl());
                playBeansBeanList.add(appPlayBeansBean);
            }
        }

        appPlayListBean.setAppPlayBeans(playBeansBeanList);
        appPlayListBean.setChapterId(Integer.parseInt(bookcid));

        String jsonString = new Gson().toJson(appPlayListBean);
        Log.e("jsonObject", jsonString.toString());


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString.toString());

        RemoteRepository.getInstance().getApi().addPlayList(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            // The toast depends on the current playSend: "1" reports publishing,
                            // and anything else reports saving to the drafts folder.
                            if (playSend.equals("1")) {
                                Toast.makeText(PlayBookDetailActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PlayBookDetailActivity.this, "已保存至我的作品—草稿箱", Toast.LENGTH_SHORT).show();
                            }
                            playBookDetailFragment1.refulseList();
                            rlStartVoiceClose.setVisibility(View.GONE);
                            setStateClickLuzhi();
                        } else {
                            Toast.makeText(PlayBookDetailActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }

    /**
     * Returns the record button to its first-record look and sets the finish button's other
     * background; it is used for new role lists, unrecorded pages and after a successful
     * submission.
     */
    private void setStateClickLuzhi() {
        rlGotoLuzhi.setBackgroundResource(R.drawable.shape_play_book_click_login_bg_one);
        tvClickLuyin.setText("点击录音");
        tvStartVoiceFinish.setBackgroundResource(R.drawable.shape_play_book_over_bg_false);
    }

    /**
     * Index into databean's chapter list for the chapter shown; it stays 0 until httpOhter finds
     * the id equal to bookcid.
     */
    private int charPosition = 0;

    //查询主播信息
    public void httpSelectChapters(String userId) {

        // The stored id defaults to 0 and is compared as text with userId. A match returns at
        // once, so the profile panel and guanzhuUserId are left unchanged for that user.
        int locationUserId = (int) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        if ((locationUserId + "").equals(userId)) {
            return;
        }

        // Stored before the request completes, so the profile and follow clicks target this user
        // even if the profile request then fails.
        guanzhuUserId = userId;
        RemoteRepository.getInstance().getApi().userPage(userId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserPageBean userPageBean) {

                        if (userPageBean.getErrno() == 0) {
                            tvZhuboName.setText(userPageBean.getData().getAppUser().getUserName());
                            Glide.with(PlayBookDetailActivity.this).load(userPageBean.getData().getAppUser().getUserLogo()).into(ivZhuboHead);
                            rlAddZhuguanBg.setVisibility(View.VISIBLE);

                            // Chooses the follow label from the server's isFans flag: greyed
                            // "followed" text or the blue "+follow" text.
                            if (userPageBean.getData().isIsFans()) {
                                tvAddGuanzhuText.setTextColor(Color.parseColor("#80393939"));
                                tvAddGuanzhuText.setText("已关注");
                            } else {
                                tvAddGuanzhuText.setTextColor(Color.parseColor("#ff009afc"));
                                tvAddGuanzhuText.setText("+关注");
                            }

                            playBookDetailFragment1.refulseList();
                        } else {
                            Toast.makeText(PlayBookDetailActivity.this, userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }


    //关注好友
    public void httpAddFans(String uid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", uid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RemoteRepository.getInstance().getApi().addFans(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean addFansBean) {
                        if (addFansBean.getErrno() == 0) {
                            Toast.makeText(PlayBookDetailActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                            playBookDetailFragment1.refulseList();
                        } else if (addFansBean.getErrno() == 604) {
                            Intent intent = new Intent(PlayBookDetailActivity.this, LoginAActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(PlayBookDetailActivity.this, addFansBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));

                    }
                });
    }

    /**
     * The time parameter here is in milliseconds and shadows the seconds counter of the same name.
     * A value of 0 or less stops before any countdown is created. Otherwise onFinish performs the
     * same stop-and-upload steps as a manual stop, on the thread that created the countdown.
     */
    public void setTimerTask(int time, int countDownInterval) {

        if (time <= 0) {
            Toast.makeText(this, "数据出错", Toast.LENGTH_SHORT).show();
            return;
        }

        stopLuyinTimer = new CountDownTimer(time, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("onTick", millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stopLuzhi();
                upLuyinFile();
                Log.e("onFinish", "onFinish");
            }
        };
        stopLuyinTimer.start();

    }

    //查询章节列表
    private void httpOhter(String bookid) {
        RemoteRepository.getInstance().getApi().selectChapters(bookid)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SelectChaptersBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SelectChaptersBean selectChaptersBean) {
                        if (selectChaptersBean.getErrno() == 0) {
                            databean = selectChaptersBean.getData();
                            for (int i = 0; i < databean.getList().size(); i++) {
                                String title = databean.getList().get(i).getChapterName();
                                if ((databean.getList().get(i).getId() + "").equals(bookcid)) {
                                    charPosition = i;
                                    tvChapter.setText(databean.getList().get(i).getChapterName());
                                    Log.e("charPosition",charPosition+"");

                                }
                                Log.e("chapterName", title);

                            }

                            setUpAndDown();

                        } else {
                            Toast.makeText(PlayBookDetailActivity.this, selectChaptersBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Chapter list of the book; it is null until httpOhter succeeds, and the chapter arrows return
     * early while it is.
     */
    SelectChaptersBean.DataBean databean;

    /**
     * Required by BookShelfContract.View; this screen reacts to none of these presenter callbacks.
     */
    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void finishUpdate() {

    }
}
