/*
 * Shows a preview of the user's current attire items and lets them choose new ones, one ViewPager
 * tab per label, then commits the choice. initWidget starts two independent requests: the label
 * list builds the tab strip and one ZhuangbanFragment1 per label, while the user's attires fill
 * the preview views and seed attHashMap. Each fragment reports a pick through
 * SelectContentListener, which overwrites that type's entry in attHashMap and redraws the matching
 * preview view. The commit button turns attHashMap into a list of ids, refuses to send if any
 * entry has status "5" or "4", and on success makes every fragment reload and fetches the user's
 * attires again.
 */
package com.ok100.okreader.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.AttireLablesBean;
import com.ok100.okreader.bean.PutUserAttiresCommitBean;
import com.ok100.okreader.bean.UserAttiresBean;
import com.ok100.okreader.fragment.ZhuangbanFragment1;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.PutUserAttiresBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.DpUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.view.MyPagerIndicator;
import com.ok100.okreader.view.NeonTextView;
import com.ok100.okreader.view.TransitionPagerZhuangbanTitleView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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

public class MyZhuangbanActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    @BindView(R.id.iv_touxiangkuang)
    ImageView ivTouxiangkuang;
    @BindView(R.id.iv_user_level)
    ImageView ivUserLevel;
    @BindView(R.id.tv_nimg)
    NeonTextView tv_nimg;
    @BindView(R.id.iv_nimg)
    ImageView iv_nimg;
    @BindView(R.id.rl_user_bg)
    RelativeLayout rl_user_bg;
    @BindView(R.id.iv_mingpai)
    ImageView ivMingpai;
    @BindView(R.id.tv_shouchong)
    TextView tvShouchong;
    @BindView(R.id.tv_qianming)
    TextView tvQianming;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    NeonTextView tvName;
    @BindView(R.id.iv_guajian)
    ImageView iv_guajian;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Built in initViewPagerAdapter over myFragmentChild and replaced each time that method runs.
     */
    CommonPageAdapter commonPageAdapter;
    /**
     * Label response kept from httpGetAttireLables; initFragment and initViewPagerAdapter read its
     * list and must not run before it is set.
     */
    AttireLablesBean vttireLablesBean;
    /**
     * One ZhuangbanFragment1 per label, in label order, so page index i matches title i; the
     * commit success handler casts every entry back to ZhuangbanFragment1.
     */
    List<Fragment> myFragmentChild = new ArrayList<>();

    /**
     * Tab titles copied from the label list; cleared before refilling so a second call does not
     * duplicate tabs.
     */
    private List<String> mTitleDataList = new ArrayList<>();

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_my_zhuangban;
    }

    /**
     * Fires both requests at once; they finish in any order because the tabs depend only on the
     * labels and the preview depends only on the user attires.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true);
        httpGetAttireLables();
        httpGetUserAttires();
    }

    /**
     * Runs only from the label request's success path, after vttireLablesBean is set; it builds
     * the titles, wires the indicator to the pager, then creates the pages.
     */
    private void initFragment() {
        List<AttireLablesBean.DataBean.ListBean> list = vttireLablesBean.getData().getList();
        mTitleDataList.clear();
        for (int i = 0; i < list.size(); i++) {
            mTitleDataList.add(list.get(i).getLabel());//标题
        }

        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The navigator asks this adapter for one title view per entry in mTitleDataList plus a
        // single indicator.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TransitionPagerZhuangbanTitleView simplePagerTitleView = new TransitionPagerZhuangbanTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#A1A4A6"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#393939"));
                simplePagerTitleView.setWidth(DpUtils.dip2px(MyZhuangbanActivity.this, 80));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Line indicator in MODE_EXACTLY with a corner radius of 5.
                MyPagerIndicator indicator = new MyPagerIndicator(context);
                indicator.setColors(Color.parseColor("#108CFF"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(5);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Any page change hides tvShouchong, so text shown by showShouchongContent does not
            // remain over another tab.
            @Override
            public void onPageSelected(int i) {
                hitiShouchongContent();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Ties indicator scrolling and selection to the pager so both stay in step.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Keeps up to ten pages on each side of the current one alive, so with ten or fewer labels
        // no fragment is destroyed while swiping and their loaded state is kept.
        mViewPager.setOffscreenPageLimit(10);
        initViewPagerAdapter();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clicks on rl_title fall into an empty case.
     */
    @OnClick({R.id.rl_title, R.id.tv_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                httpPutUserAttires();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_title:
                break;
        }
    }

    /**
     * Loads the label list; errno 0 stores it and builds the tabs, any other errno shows errmsg in
     * a toast, and a transport error is only logged, leaving the screen without tabs.
     */
    private void httpGetAttireLables() {

        RemoteRepository.getInstance().getApi().getAttireLables()
                .map(new MyFunction<AttireLablesBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AttireLablesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AttireLablesBean vo) {
                        if (vo.getErrno() == 0) {
                            vttireLablesBean = vo;
                            initFragment();
                        } else {
                            Toast.makeText(MyZhuangbanActivity.this, vo.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Loads the attires the user is wearing and draws them into the preview views, then seeds
     * attHashMap with one "id-status" entry per worn attire. Called on start and again after a
     * successful commit.
     */
    private void httpGetUserAttires() {
        RemoteRepository.getInstance().getApi().getUserAttires()
                .map(new MyFunction<UserAttiresBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserAttiresBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserAttiresBean vo) {
                        // The outer catch swallows any exception, so a failure at one step skips
                        // every later step in this block, including the attHashMap seeding at the
                        // end.
                        try {
                            if (vo.getErrno() == 0) {
                                tvName.setText(vo.getData().getAppUser().getUserName());
                                //名字颜色
                                try {
                                    // Colours are applied only when isUser() is true. With
                                    // AttireColorfulIs == 1 the colour list, speed and angle feed
                                    // an animated setup on both name views; otherwise the single
                                    // nick-name colour is used, which getColors doubles to two
                                    // stops.
                                    if (vo.getData().getAppAttireUserListDto().getWords().isUser()) {
                                        List<String> colors = new ArrayList<>();
                                        if (vo.getData().getAppAttireUserListDto().getWords().getAttireColorfulIs() == 1) {
                                            colors.addAll(vo.getData().getAppAttireUserListDto().getWords().getAttireColorfulColors());
                                            int speed = vo.getData().getAppAttireUserListDto().getWords().getAttireColorfulSpeed();
                                            int angle = vo.getData().getAppAttireUserListDto().getWords().getAttireColorfulAngle();
                                            tv_nimg.setAllConfig(getColors(colors), speed, (float) angle);
                                            tvName.setAllConfig(getColors(colors), speed, (float) angle);
                                        } else {
                                            colors.add(vo.getData().getAppAttireUserListDto().getWords().getAttireNickNameColor());
                                            tvName.setmGradientColors(getColors(colors));
                                            tv_nimg.setmGradientColors(getColors(colors));
                                        }
                                    }
                                    Glide.with(MyZhuangbanActivity.this).load(vo.getData().getAppAttireUserListDto().getPendant().getAttireImgAndroid())
                                            .into(iv_guajian);
                                } catch (Exception e) {

                                }

                                // Head image is cropped to a circle and cached on disk for both
                                // source and result.
                                RequestOptions options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(false);
                                Glide.with(MyZhuangbanActivity.this).load(vo.getData().getAppUser().getUserLogo())
                                        .apply(options)
                                        .into(ivHead);
                                Glide.with(MyZhuangbanActivity.this).load(vo.getData().getAppUser().getUserLeverImage())
                                        .into(ivUserLevel);
                                // An empty brand image hides ivMingpai; otherwise it is loaded as
                                // a GIF.
                                if (TextUtils.isEmpty(vo.getData().getAppAttireUserListDto().getBrand().getAttireImg())) {
                                    ivMingpai.setVisibility(View.GONE);
                                } else {
                                    ivMingpai.setVisibility(View.VISIBLE);
                                    Glide.with(MyZhuangbanActivity.this).asGif().load(vo.getData().getAppAttireUserListDto().getBrand().getAttireImg())
                                            .into(ivMingpai);
                                }
                                // Any failure while reading the naming data hides both naming
                                // views instead of leaving them half set.
                                try {
                                    if (TextUtils.isEmpty(vo.getData().getAppAttireUserListDto().getNaming().getAttireImg())) {
                                        iv_nimg.setVisibility(View.GONE);
                                        tv_nimg.setVisibility(View.GONE);
                                    } else {
                                        Glide.with(MyZhuangbanActivity.this).load(vo.getData().getAppAttireUserListDto().getNaming().getAttireImg())
                                                .into(iv_nimg);
                                        iv_nimg.setVisibility(View.VISIBLE);
                                        tv_nimg.setVisibility(View.VISIBLE);
                                        tv_nimg.setText(vo.getData().getAppAttireUserListDto().getNaming().getNaming());
                                        List<String> colors = new ArrayList<>();
                                        if (vo.getData().getAppAttireUserListDto().getWords().getAttireColorfulIs() == 1) {
                                            colors.addAll(vo.getData().getAppAttireUserListDto().getWords().getAttireColorfulColors());
                                            colors.addAll(vo.getData().getAppAttireUserListDto().getWords().getAttireColorfulColors());
                                            int speed = vo.getData().getAppAttireUserListDto().getWords().getAttireColorfulSpeed();
                                            int angle = vo.getData().getAppAttireUserListDto().getWords().getAttireColorfulAngle();
                                            tv_nimg.setAllConfig(getColors(colors), speed, (float) angle);
                                        } else {
                                            colors.add(vo.getData().getAppAttireUserListDto().getWords().getAttireNickNameColor());
                                            tv_nimg.setmGradientColors(getColors(colors));
                                        }
                                    }
                                } catch (Exception e) {
                                    iv_nimg.setVisibility(View.GONE);
                                    tv_nimg.setVisibility(View.GONE);
                                }
                                // Background loads asynchronously through setUserBg, which returns
                                // at once for an empty url.
                                setUserBg(vo.getData().getAppAttireImag().getValue());
                                String touxiangkuang = vo.getData().getAppAttireUserListDto().getFace().getAttireImg();
                                String chatDetailBaground = vo.getData().getAppAttireUserListDto().getChat().getAttireImgAndroid();
                                // The frame url is stored under "locationUserTouxiang" for other
                                // screens; an empty url stores "" so a previously saved frame is
                                // cleared.
                                if (!TextUtils.isEmpty(touxiangkuang)) {
                                    Glide.with(MyZhuangbanActivity.this).load(touxiangkuang)
                                            .into(ivTouxiangkuang);
                                    //把头像框地址存起来，方便其他页面获取
                                    SharePreferencesUtil.put(App.getContext(), "locationUserTouxiang", touxiangkuang);
                                } else {
                                    SharePreferencesUtil.put(App.getContext(), "locationUserTouxiang", "");
                                }

                                //对话球背景
                                String tvQianmingColor = "";
                                try {
                                    // Looks for worn attires with type "2"; if several match, the
                                    // last one's home message colour is used.
                                    for (int i = 0; i < vo.getData().getAppAttireUsers().size(); i++) {
                                        if (vo.getData().getAppAttireUsers().get(i).getAttireType().equals("2")) {
                                            tvQianmingColor = vo.getData().getAppAttireUsers().get(i).getAttireHomeMsgColor();
                                        }
                                    }
                                    setChatBg(chatDetailBaground, tvQianmingColor);
                                } catch (Exception e) {

                                }

                                // 已装备ID HashMap
                                List<UserAttiresBean.DataBean.AppAttireUsersBean> att = vo.getData().getAppAttireUsers();
                                // Each entry maps attire type to attireUserId and status joined by
                                // "-", for example id 12 with status 1 gives "12-1". Existing keys
                                // are overwritten, keys missing from this response keep their
                                // earlier value.
                                if (att != null && att.size() > 0) {
                                    for (int i = 0; i < att.size(); i++) {
                                        attHashMap.put(att.get(i).getAttireType(), att.get(i).getAttireUserId() + "-" + att.get(i).getAttireStatus());
                                    }
                                }
                            } else {
                                Toast.makeText(MyZhuangbanActivity.this, vo.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Current choice per attire type as "id-status"; filled by httpGetUserAttires, overwritten by
     * fragment picks, read by httpPutUserAttires.
     */
    HashMap<String, String> attHashMap = new HashMap<>();

    /**
     * Creates one fragment per label, passing the label's value as a string and its label text,
     * and attaches a listener that records the pick and updates the preview by type.
     */
    public void initViewPagerAdapter() {
        myFragmentChild.clear();
        for (int i = 0; i < vttireLablesBean.getData().getList().size(); i++) {
            ZhuangbanFragment1 zhuangbanFragment1 = ZhuangbanFragment1.getNewZhuangbanFragment1(vttireLablesBean.getData().getList().get(i).getValue() + "", vttireLablesBean.getData().getList().get(i).getLabel());
            myFragmentChild.add(zhuangbanFragment1);
            zhuangbanFragment1.setSelectContent(new ZhuangbanFragment1.SelectContentListener() {
                @Override
                public void select(String type, String lj, String staus, String colors, List<String> addColor, String content, float angle, int speed, String singleColor) {
                    attHashMap.put(type, staus);
                    // Type "5" drives ivMingpai and type "1" drives ivTouxiangkuang; in both an
                    // empty url hides the view instead of loading.
                    if (type.equals("5")) {
                        if (TextUtils.isEmpty(lj)) {
                            ivMingpai.setVisibility(View.GONE);
                        } else {
                            ivMingpai.setVisibility(View.VISIBLE);
                            Glide.with(MyZhuangbanActivity.this).load(lj).into(ivMingpai);
                        }
                    } else if (type.equals("1")) {
                        if (TextUtils.isEmpty(lj)) {
                            ivTouxiangkuang.setVisibility(View.GONE);
                        } else {
                            ivTouxiangkuang.setVisibility(View.VISIBLE);
                            Glide.with(MyZhuangbanActivity.this).load(lj).into(ivTouxiangkuang);
                        }
                    } else if (type.equals("2")) {
                        // Type "2" redraws the speech bubble and its text colour through
                        // setChatBg.
                        setChatBg(lj, colors);
                    } else if (type.equals("6")) {
                        // Type "6" clears every pending callback and message on the handler each
                        // name view reports, which is null while the view is detached, before the
                        // new colours, speed and angle are applied. If applying fails, both views
                        // fall back to plain white.
                        try {
                            Handler tvNameHandler = tvName.getHandler();
                            Handler tvNimgHandler = tv_nimg.getHandler();
                            if (tvNameHandler != null) {
                                tvNameHandler.removeCallbacksAndMessages(null);
                            }
                            if (tvNimgHandler != null) {
                                tvNimgHandler.removeCallbacksAndMessages(null);
                            }

                            tv_nimg.setAllConfig(getColors(addColor), speed, angle);
                            tvName.setAllConfig(getColors(addColor), speed, angle);

                        } catch (Exception e) {
                            List<String> colors1 = new ArrayList<>();
                            colors1.add("#ffffff");
                            Log.e("======", String.valueOf(e.getMessage()));
                            tv_nimg.setmGradientColors(getColors(colors1));
                            tvName.setmGradientColors(getColors(colors1));
                        }
                    } else if (type.equals("7")) {
                        // Type "7" loads the pendant without an empty check.
                        Glide.with(MyZhuangbanActivity.this).load(lj).into(iv_guajian);
                    } else if (type.equals("8")) {
                        // Type "8" shows or hides the naming image and text together; a bad single
                        // colour only skips the colour change, and the text and image are still
                        // set.
                        if (TextUtils.isEmpty(lj)) {
                            iv_nimg.setVisibility(View.GONE);
                            tv_nimg.setVisibility(View.GONE);
                        } else {
                            iv_nimg.setVisibility(View.VISIBLE);
                            tv_nimg.setVisibility(View.VISIBLE);
                            try {
                                List<String> nimgColors = new ArrayList<>();
                                nimgColors.add(singleColor);
                                tv_nimg.setmGradientColors(getColors(nimgColors));
                            } catch (Exception e) {

                            }

                            tv_nimg.setText(content);
                            Glide.with(MyZhuangbanActivity.this).load(lj).into(iv_nimg);
                        }
                    }

                }
            });
        }
        // The adapter gets the activity's fragment manager and the list just filled.
        commonPageAdapter = new CommonPageAdapter(getSupportFragmentManager(), myFragmentChild);
        mViewPager.setAdapter(commonPageAdapter);

    }

    /**
     * Sets tvQianming's background from a remote nine-patch image and its text colour. With an
     * empty url it uses the local shape and black text without any download.
     */
    private void setChatBg(String lj, String tvColor) {
        if (!TextUtils.isEmpty(lj)) {
            Glide.with(MyZhuangbanActivity.this).load(lj)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            try {

                                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(resource));

                                byte[] chuck = bitmap.getNinePatchChunk();   //获取图片的NinePatch数据块

                                NinePatch.isNinePatchChunk(chuck);

                                NinePatchDrawable drawable = new NinePatchDrawable(bitmap, chuck, new Rect(), null);
                                tvQianming.setBackground(drawable);
                                // A missing or unparsable colour string falls back to black.
                                try {
                                    if (!TextUtils.isEmpty(tvColor))
                                        tvQianming.setTextColor(Color.parseColor(tvColor));
                                    else {
                                        tvQianming.setTextColor(Color.parseColor("#000000"));
                                    }
                                } catch (Exception e) {
                                    tvQianming.setTextColor(Color.parseColor("#000000"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            tvQianming.setBackgroundResource(R.drawable.shape_zhuangban_my_detail_bg);
            tvQianming.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Builds the commit body from attHashMap and sends it as JSON. Entries are visited in HashMap
     * order, so when several are blocked, which toast appears is not fixed.
     */
    private void httpPutUserAttires() {
        PutUserAttiresCommitBean vo = new PutUserAttiresCommitBean();
        List<Integer> listID = new ArrayList<>();
        vo.setAttireUserIds(listID);
        Gson gson = new Gson();

        // 循环的目的是为了取出已装备的ID
        Iterator it = attHashMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            String staus = "";
            try {
                // For "12-1" this reads id 12 and status "1"; status "5" or "4" shows a toast and
                // returns before any request is sent.
                String[] s = attHashMap.get(key).split("-");
                staus = s[1];

                if (staus.equals("5")) {
                    Toast.makeText(MyZhuangbanActivity.this, "您有未解锁的装扮", Toast.LENGTH_SHORT).show();
                    return;
                } else if (staus.equals("4")) {
                    Toast.makeText(MyZhuangbanActivity.this, "您有已过期的装扮", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Id 0 is left out, and an entry whose id or status cannot be read is skipped by
                // the catch.
                int id = Integer.parseInt(s[0]);
                if (id != 0)
                    listID.add(id);
            } catch (Exception e) {
                continue;
            }
        }
        // When no id survived, a single 0 is sent so the list in the body is never empty.
        if (listID.size() == 0) {
            listID.add(0);
        }

        String json2 = gson.toJson(vo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json2);
        RemoteRepository.getInstance().getApi().putUserAttiresByIds(requestBody)
                .map(new MyFunction<PutUserAttiresBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PutUserAttiresBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // On errno 0 every fragment reloads its data and the preview is fetched again;
                    // otherwise the server's errmsg is shown. A transport error is only logged.
                    @Override
                    public void onSuccess(PutUserAttiresBean vo) {
                        String msg = vo.getErrmsg();
                        if (vo.getErrno() == 0) {
                            Toast.makeText(MyZhuangbanActivity.this, "装扮成功", Toast.LENGTH_SHORT).show();

                            for (int i = 0; i < myFragmentChild.size(); i++) {
                                ((ZhuangbanFragment1) myFragmentChild.get(i)).httpData();
                            }
                            httpGetUserAttires();
                        } else {
                            Toast.makeText(MyZhuangbanActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * Flips tvShouchong between visible and gone on each call and sets the text in both cases, so
     * a second call with new content hides it.
     */
    public void showShouchongContent(String content) {
        if (tvShouchong.getVisibility() == View.VISIBLE) {
            tvShouchong.setVisibility(View.GONE);
            tvShouchong.setText(content);
        } else {
            tvShouchong.setVisibility(View.VISIBLE);
            tvShouchong.setText(content);
        }
    }

    public void hitiShouchongContent() {
        tvShouchong.setVisibility(View.GONE);
    }

    /**
     * Glide's submit returns a future whose get() blocks until the bitmap is ready, so the wait
     * runs on a new thread and only setting the background is posted back to the UI thread. A
     * failed or interrupted load is printed and the background stays as it was.
     */
    public void setUserBg(String url) {
        if (TextUtils.isEmpty(url))
            return;
        FutureTarget<Bitmap> futureBitmap = Glide.with(this)
                .asBitmap()
                .load(url)
                .submit();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = futureBitmap.get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Drawable drawable = new BitmapDrawable(bitmap);
                            rl_user_bg.setBackground(drawable);
                        }
                    });
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Parses colour strings into ints for the name views. A one-entry list gets its entry appended
     * to the caller's list, so "#ff0000" becomes two equal stops; an empty list gives an empty
     * array.
     */
    public int[] getColors(List<String> colorStrs) {
        if (colorStrs.size() == 1)
            colorStrs.add(colorStrs.get(0));
        int[] colors = new int[colorStrs.size()];
        for (int i = 0; i < colors.length; i++) {
            try {
                colors[i] = Color.parseColor(colorStrs.get(i));
            } catch (Exception e) {
                // If any string fails to parse, earlier results are discarded and a two-entry
                // array of -1 values is returned instead.
                colors = new int[2];
                colors[0] = -1;
                colors[1] = -1;
                break;
            }
        }

        return colors;
    }

}
