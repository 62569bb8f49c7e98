/*
 * Shows another user's profile page, identified by the "userId" intent extra: a collapsing header
 * with name, background, avatar, number badge and follow button, above three fragment tabs in a
 * ViewPager with a MagicIndicator tab strip. initWidget builds the tab strip and the pager, sets
 * up the header's fade on scroll, and then requests the profile through httpSelectChapters, which
 * fills all header views. The follow button calls httpAddFans, and on success that method requests
 * the profile again so the button shows the new follow state. The profile request's subscription
 * is kept in userPageDisposables and disposed in onDestroy.
 */
package com.ok100.okreader.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.LianghaoBean;
import com.ok100.okreader.fragment.OtherInvitationFragment1;
import com.ok100.okreader.fragment.OtherInvitationFragment2;
import com.ok100.okreader.fragment.OtherInvitationFragment3;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.view.MyColorTransitionPagerTitleView;
import com.ok100.okreader.view.MyPagerIndicator;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OtherInvitationActivity  extends BaseMVPActivity<BookShelfContract.Presenter>
        implements BookShelfContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;

        @BindView(R.id.iv_user_bg)
    ImageView iv_user_bg;
    @BindView(R.id.tv_i_play)
    TextView tvIPlay;
    @BindView(R.id.title_bg)
    View titleBg;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_list)
    ViewPager mViewPager;


    /**
     * Profile owner's id, read from the intent in initWidget; it is sent both in the profile
     * request and in the follow request.
     */
    public String userId;
    public String guanzhuUserId;

    @BindView(R.id.tv_xiongmao)
    TextView tv_xiongmao_number;
    @BindView(R.id.tv_xiongmao_number_super)
    TextView tv_xiongmao_number_super;

    @Override
    protected int getContentId() {
        return R.layout.activity_other_invitation;
    }
/**
 * Tab titles in display order; their count sets how many tabs the navigator draws, and index i
 * here labels pager page i.
 */
private List<String> mTitleDataList=new ArrayList<>();
    OtherInvitationFragment1 otherInvitationFragment1;
    OtherInvitationFragment2 playBookDetailFragment2;
    OtherInvitationFragment3 playBookDetailFragment3;
    List<Fragment> myFragmentChild=new ArrayList<>();
    CommonPageAdapter commonPageAdapter;
    /**
     * Holds the profile request's subscription so onDestroy can dispose it before the page is torn
     * down.
     */
    private final CompositeDisposable userPageDisposables = new CompositeDisposable();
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
    public void showErrorTip(String msg) {

    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this,true);

        // A missing extra leaves userId null, and that null is passed on to both network requests.
        userId = getIntent().getStringExtra("userId");
        /**
         * 初始化指示器的标题数据
         * */
        mTitleDataList.add("动态");
        mTitleDataList.add("文章");
        mTitleDataList.add("作品");
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        //初始化指示器的标题
        CommonNavigatorAdapter commonNaviagotorAdapter = new CommonNavigatorAdapter() {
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
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Blue underline with rounded ends; MODE_EXACTLY sizes the line by the indicator's
                // own width setting, not by the title's width.
                MyPagerIndicator indicator = new MyPagerIndicator(context);
                indicator.setColors(Color.parseColor("#108CFF"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(5f);//设置线条两方的圆角
                return indicator;
            }

        };


        commonNavigator.setAdapter(commonNaviagotorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Forwards the pager's scroll and selection events to the indicator so the underline and
        // title colors follow swipes; taps flow the other way through setCurrentItem.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // The adapter is attached after the indicator is bound, and before the profile request
        // starts, so the tabs exist before any data arrives.
        initViewPagerAdapter();

        // Fades in the title bar as the header collapses. verticalOffset is 0 when the header is
        // fully expanded and negative while it scrolls up, so index is the distance scrolled in
        // pixels.
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int index = Math.abs(verticalOffset);
                Log.e("appbarlayout",""+index);
                // Background alpha grows linearly with scroll: at 51 px it is 51/255 = 0.2, and it
                // reaches 1 at 255 px.
                titleBg.setAlpha(index / 255f);
                // Up to 50 px the title stays white and fully opaque over the header image. Past
                // that it switches to black and fades with the bar, e.g. at 100 px the alpha is
                // about 0.39.
                if (index>50){
                    tvTitle.setTextColor(Color.parseColor("#000000"));
                    tvTitle.setAlpha(index / 255f);
                }else{
                    tvTitle.setTextColor(Color.parseColor("#ffffff"));
                    tvTitle.setAlpha(1f);
                }
            }
        });
        httpSelectChapters();
    }

    /**
     * Rebuilds the fragment list from scratch; clearing first keeps repeated calls from stacking
     * duplicate pages.
     */
    public void initViewPagerAdapter() {
        myFragmentChild.clear();
        otherInvitationFragment1 = new OtherInvitationFragment1();
        playBookDetailFragment2 = new OtherInvitationFragment2();
        playBookDetailFragment3 = new OtherInvitationFragment3();
        // Pages are added in reverse class order: page 0 is OtherInvitationFragment3 under the
        // first title, and page 2 is OtherInvitationFragment1 under the third.
        myFragmentChild.add(playBookDetailFragment3);
        myFragmentChild.add(playBookDetailFragment2);
        myFragmentChild.add(otherInvitationFragment1);

        commonPageAdapter = new CommonPageAdapter(getSupportFragmentManager(), myFragmentChild);
        mViewPager.setAdapter(commonPageAdapter);
        /**
         * 设置 viewpager 缓存的页面的个数
         */
        mViewPager.setOffscreenPageLimit(3);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Disposing the profile request before the activity is destroyed stops onSuccess from
        // touching views after they are gone.
        userPageDisposables.clear();
        super.onDestroy();
    }
    /**
     * Only the follow button and the back arrow have a case in the switch; any other registered id
     * does nothing.
     */
    @OnClick({R.id.tv_i_play,R.id.iv_back,R.id.tv_xiongmao_number_super})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_i_play:
                httpAddFans(userId);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Loads the profile and fills the header. A nonzero errno shows the server message as a toast
     * and leaves the views unchanged. Network or mapping failures only reach onError, which logs
     * them.
     */
    public void httpSelectChapters() {

            RemoteRepository.getInstance()
                    .getApi()
                    .userPage(userId)
                    .map(new MyFunction<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<UserPageBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            userPageDisposables.add(d);
                        }

                        @Override
                        public void onSuccess(UserPageBean bean) {
                            if (bean.getErrno() == 0) {
                                // isUid "0" shows the plain number as "熊猫号：" plus the uid; any
                                // other value hides it and shows the bare uid in the second text
                                // view, which gets a custom background and text color below.
                                if (bean.getData().getAppUser().getIsUid().equals("0")) {
                                    tv_xiongmao_number.setVisibility(View.VISIBLE);
                                    tv_xiongmao_number_super.setVisibility(View.GONE);
                                    tv_xiongmao_number.setText("熊猫号：" + bean.getData().getAppUser().getUid());
                                }else{
                                    tv_xiongmao_number.setVisibility(View.GONE);
                                    tv_xiongmao_number_super.setVisibility(View.VISIBLE);
                                    tv_xiongmao_number_super.setText(""+bean.getData().getAppUser().getUid());

                                }

                                // uidUrl holds a JSON string with an image url and a color. If it
                                // is missing or malformed, Gson or the getters throw, the catch
                                // swallows the error, and the badge keeps its default look.
                                try {
                                    String uidUrl=bean.getData().getAppUser().getUidUrl();
                                    LianghaoBean lianghaoBean=new Gson().fromJson(uidUrl,LianghaoBean.class);
                                    String url=lianghaoBean.getUrl();
                                    String lianghaoColor=lianghaoBean.getColor();
                                    // submit() starts the image download in the background and
                                    // returns a future instead of binding to a view, so the bitmap
                                    // can be used as a background drawable.
                                    final FutureTarget<Bitmap> futureTarget =
                                            Glide.with(OtherInvitationActivity.this)
                                                    .asBitmap()
                                                    .load( url)
                                                    .submit();
                                    // futureTarget.get() blocks until the image is loaded, so it
                                    // runs on its own thread rather than on the main thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final Bitmap bitmap;
                                            try {
                                                bitmap = futureTarget.get();
                                                // View changes must run on the main thread, so the
                                                // loaded bitmap is handed back through
                                                // runOnUiThread.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        //更新UI
                                                        BitmapDrawable drawable=new BitmapDrawable(bitmap);
                                                        tv_xiongmao_number_super.setBackground(drawable);
                                                        try {
                                                            // Color.parseColor throws on a malformed or null
                                                            // color string; the catch keeps the background
                                                            // change and leaves the default text color.
                                                            tv_xiongmao_number_super.setTextColor(Color.parseColor(lianghaoColor));
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                });
                                            } catch (ExecutionException e) {
                                                // If the download fails or the thread is
                                                // interrupted, the trace is printed and the badge
                                                // background stays unchanged.
                                                e.printStackTrace();
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }).start();
                                }catch (Exception e){

                                }

                                // The same user name goes in the collapsing title and in the
                                // header name view.
                                tvTitle.setText(bean.getData().getAppUser().getUserName());
                                tvName.setText(bean.getData().getAppUser().getUserName());

                                Glide.with(OtherInvitationActivity.this)
                                        .load(bean.getData().getAppUser().getUserBg())
                                        .into(iv_user_bg)
                                ;
                                // The follow flag picks one of two button states: followed shows
                                // translucent dark text "已关注" on the alternate shape; not followed
                                // shows white "+关注" on the default shape.
                                if (bean.getData().isIsFans()) {
                                    tvIPlay.setTextColor(Color.parseColor("#80393939"));
                                    tvIPlay.setText("已关注");
                                    tvIPlay.setBackgroundResource(R.drawable.shape_i_play_bg_false);
                                }else{
                                    tvIPlay.setTextColor(Color.parseColor("#ffffff"));
                                    tvIPlay.setText("+关注");
                                    tvIPlay.setBackgroundResource(R.drawable.shape_i_play_bg);

                                }

                                // The avatar is cropped to a circle and cached on disk and in
                                // memory, so reloading after a follow call reuses the cached
                                // image.
                                RequestOptions options = RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(false);
                                Glide.with(OtherInvitationActivity.this)
                                        .load(bean.getData().getAppUser().getUserLogo())
                                        .apply(options)
                                        .into(iv_head);

                            } else {
                                Toast.makeText(OtherInvitationActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // String.valueOf turns a null exception message into the text "null",
                            // so the log call always gets a string.
                            Log.e("eeeee", String.valueOf(e.getMessage()));
                        }
                    });
        }

        /**
         * 关注
         */
        public void httpAddFans(String uid) {
            // The request body is a JSON object with one field, e.g. {"uid":"123"} for uid "123",
            // sent as UTF-8 JSON.
            JsonObject object = new JsonObject();
            object.addProperty("uid", uid);

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8")
                    , object.toString());
            // The follow call goes through the same MyFunction mapping and threading as the
            // profile request, so onSuccess runs on the main thread.
            RemoteRepository.getInstance()
                    .getApi()
                    .addFans(body)
                    .map(new MyFunction<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<DefultBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(DefultBean bean) {
                            if (bean.getErrno() == 0) {
                                Toast.makeText(OtherInvitationActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                                // After a successful follow, the profile is fetched again so the
                                // button switches to its followed state from server data rather
                                // than being set locally.
                                httpSelectChapters();

                            } else {
                                // A nonzero errno shows the server's message and leaves the button
                                // as it was.
                                Toast.makeText(OtherInvitationActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("eeeee", String.valueOf(e.getMessage()));
                        }
                    });
        }

}
