/*
 * Shows a user's profile page, either another user's or the viewer's own. It has a header with
 * profile details, a horizontal skill list, and a two-tab pager of fragments, all keyed by the
 * userId extra from the launching Intent. initWidget wires the widgets and starts the network
 * loads. Each load is an RxJava Single from RemoteRepository's API, mapped through MyFunction, run
 * on the io scheduler and delivered on the main thread, where its callback writes straight into
 * the bound views. httpSelectChapters is the central load: it fills the header, stores
 * userInfoData for the chat button, sets the isfans flag the follow controls check, and ends
 * pull-to-refresh. Follow, refresh and resume all lead back into httpSelectChapters, and the gift
 * flow asks for a token before picking a send endpoint.
 */
package com.ok100.okreader.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.gyf.immersionbar.ImmersionBar;
import com.ok100.message.MessageGiftDefalDialog;
import com.ok100.message.MessageSingleActivity;
import com.ok100.message.bean.MessageBagBeanSend;
import com.ok100.message.bean.MessageBeanSend;
import com.ok100.newoder.bean.SkillMineFindBean;
import com.ok100.newoder.ui.activity.UserSkillHomeInfoActivity;
import com.ok100.newoder.ui.adapter.SkillHomeAdapter;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.LianghaoBean;
import com.ok100.okreader.dialog.ChoosePayListDialog;
import com.ok100.okreader.fragment.UserHomeInfoFragment1;
import com.ok100.okreader.fragment.UserHomeInfoFragment2;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.GuardFansGroupInfo;
import com.ok100.okreader.model.bean.my.ShouhubangBean;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.HttpGetTokenUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.view.UserHomeInfoColorTransitionPagerTitleView;
import com.ok100.okreader.view.UserHomeInfoPagerIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

/**
 * Bound to a BookShelfPresenter through bindPresenter, but the contract callbacks near the end
 * have empty bodies; all data shown here comes from direct RemoteRepository calls made by this
 * class.
 */
public class UserHomeInfoActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    /**
     * Shown in place of rlShouhubang when the fans-group response has ifDirect false;
     * httpFansGroupInfo always toggles the two as a pair, so exactly one is visible after a
     * successful errno 0 reply.
     */
    @BindView(R.id.rl3)
    View rl3;
    @BindView(R.id.rl_send_gift)
    RelativeLayout rlSendGift;
    @BindView(R.id.rl_send_chat)
    RelativeLayout rlSendChat;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_add_fans)
    TextView tvAddFans;
    @BindView(R.id.iv_title_back_black)
    ImageView ivTitleBackBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.rl_title_black)
    RelativeLayout rl_title_black;
    @BindView(R.id.iv_user_bg)
    ImageView ivUserBg;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    /**
     * After a successful profile load, exactly one of this view and tvXiongmaoNumberSuper is
     * visible, chosen by isUid; this one shows the uid prefixed with "ID：".
     */
    @BindView(R.id.tv_xiongmao)
    TextView tvXiongmao;
    /**
     * Shows the bare uid when isUid is not "0"; its background image and text colour are then
     * replaced asynchronously from the JSON held in uidUrl.
     */
    @BindView(R.id.tv_xiongmao_number_super)
    TextView tvXiongmaoNumberSuper;
    @BindView(R.id.iv_user_level)
    ImageView ivUserLevel;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.tv_guanzhu_number)
    TextView tvGuanzhuNumber;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.rl_shouhubang)
    RelativeLayout rlShouhubang;
    @BindView(R.id.iv_icon_shouhubang)
    ImageView ivIconShouhubang;
    @BindView(R.id.rl_liwuqiang)
    RelativeLayout rlLiwuqiang;
    @BindView(R.id.iv_icon_liwuqiang)
    ImageView ivIconLiwuqiang;
    /**
     * Follow icon; hidden once the profile says the viewer already follows, and always kept hidden
     * on the viewer's own page.
     */
    @BindView(R.id.iv_guanzhu)
    ImageView ivGuanzhu;
    /**
     * Pull-to-refresh container; only httpSelectChapters ends the refresh, so the spinner's
     * success or failure follows the profile load, not the skill or fragment reloads.
     */
    @BindView(R.id.refreshLayout_invitation)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.skill_rl)
    RecyclerView sKillRl;
    /**
     * Whole skill section, including the count title; isListNone hides it whenever
     * skillHomeAdapter holds no items.
     */
    @BindView(R.id.ll_skill)
    LinearLayout ll_skill;
    @BindView(R.id.title_num)
    TextView titlenum;
    @BindView(R.id.iv_nimg)
    ImageView iv_ning;
    @BindView(R.id.tv_nimg)
    TextView tv_ning;
    @BindView(R.id.iv_people_photo)
    ImageView iv_people_photo;
    @BindView(R.id.iv_user_mingpai)
    ImageView iv_user_mingpai;

    /**
     * Page 0 holds userHomeInfoFragment2 and page 1 holds userHomeInfoFragment1, the reverse of
     * their names (see initViewPagerAdapter); the refresh listener and onActivityResult rely on
     * this order.
     */
    CommonPageAdapter commonPageAdapter;
    UserHomeInfoFragment1 userHomeInfoFragment1;
    UserHomeInfoFragment2 userHomeInfoFragment2;

    /**
     * Read once from the Intent in initWidget and used as the key in every request body and every
     * Intent this page starts.
     */
    String userId;
    /**
     * Null until the first successful profile load; the chat button does nothing while it is null
     * because it needs the user's name and logo from here.
     */
    UserPageBean.DataBean userInfoData;
    /**
     * Tab titles; title i labels pager page i, so the order must match myFragmentChild.
     */
    private List<String> mTitleDataList = new ArrayList<>();
    public String textString = "年后年后就搜狐大佛我姐夫搜京东年后年后就" +
            "搜狐大佛我姐夫搜京东方接送奇偶奇偶奇偶水电费年后" +
            "年后就搜狐大佛我搜京东方接送奇偶奇偶奇偶水电\n" +
            "费年后年后就搜狐大佛我姐a啊1啊1啊a啊11夫搜京东方" +
            "接送奇偶奇偶奇偶水电费年后年后就搜狐大佛我姐夫搜京东方接送奇偶奇偶奇偶水电费方接送奇偶奇偶奇偶水电费";
    /**
     * Fragment list handed to CommonPageAdapter; its order defines the page index that pageSelect
     * and the tab titles refer to.
     */
    List<Fragment> myFragmentChild = new ArrayList<>();

    /**
     * Mirrors the server's follow state from the last successful profile load; both follow
     * controls check it so httpAddFans is not sent while it is true.
     */
    private boolean isfans = false;

    /**
     * Used as both the expected request code and the expected result code in onActivityResult; a
     * result with either code different is ignored.
     */
    public static final int REQUESTCODE = 1002;
    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_user_home_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * Created with an empty list when the activity object is constructed; httpList replaces its
     * data and isListNone reads its size to decide whether the skill section shows.
     */
    private SkillHomeAdapter skillHomeAdapter =  new SkillHomeAdapter(this,new ArrayList<>());

    /**
     * Reads the launch extras, wires the skill list, tabs, pager, header-scroll and refresh
     * listeners, and starts the fans-group, skill and profile loads.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        // Any non-empty value marks the viewer's own page; the value is only tested for emptiness
        // and forwarded, never parsed.
        String isMyself = getIntent().getStringExtra("isMyself");
        userId = getIntent().getStringExtra("userId");
        // A tapped skill opens its detail screen with the same userId and isMyself extras plus the
        // tapped item's seniorityId.
        skillHomeAdapter.setItemClickListener(new SkillHomeAdapter.MyItemClickListener() {
            @Override
            public void setItemClickListener(String seniorityId) {
                Intent intent = new Intent(UserHomeInfoActivity.this, UserSkillHomeInfoActivity.class);
                intent.putExtra("userId",userId);
                intent.putExtra("isMyself",isMyself);
                intent.putExtra("seniorityId",seniorityId);
                startActivity(intent);
            }
        });
        sKillRl.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        sKillRl.setAdapter(skillHomeAdapter);
        // Both requests run asynchronously, so their callbacks reach the views only after the rest
        // of this method has finished on the main thread.
        httpFansGroupInfo();
        httpList();
        // On the viewer's own page the gift, chat and both follow controls are removed;
        // httpSelectChapters later keeps ivGuanzhu hidden for the same case, since it would
        // otherwise re-show it.
        if (!TextUtils.isEmpty(isMyself)) {
            rlSendGift.setVisibility(View.GONE);
            rlSendChat.setVisibility(View.GONE);
            tvAddFans.setVisibility(View.GONE);
            ivGuanzhu.setVisibility(View.GONE);
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Two titles for two pages: index 0 labels userHomeInfoFragment2 and index 1 labels
        // userHomeInfoFragment1, matching the order built in initViewPagerAdapter.
        mTitleDataList.add("动态");
        mTitleDataList.add("文章");
        // Keeps the list content from shifting while the refresh footer is pulled.
        refreshLayout.setEnableFooterTranslationContent(false);

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is created at field initialisation and never set to null, so this
                // returns 2 after the titles are added.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                UserHomeInfoColorTransitionPagerTitleView colorTransitionPagerTitleView = new UserHomeInfoColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#121212"));
                // Clicking a title moves the pager to the same index; the reverse direction, pager
                // swipes moving the indicator, is handled by ViewPagerHelper.bind below.
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                UserHomeInfoPagerIndicator indicator = new UserHomeInfoPagerIndicator(context);
                indicator.setColors(Color.parseColor("#02EEB8"));
                // MODE_EXACTLY draws the underline at the indicator's fixed line width instead of
                // stretching it to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(5.0f);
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
                // Records the current tab so the refresh listener knows which fragment to reload;
                // it starts at 0 until a page is selected.
                pageSelect = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Forwards pager scroll and selection events to the indicator so its underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Must run before the refresh listener is registered, because that listener calls into
        // both fragment fields without null checks.
        initViewPagerAdapter();
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the header is fully expanded and grows negative as it
                // collapses; for example -600 is below -550, so the black title bar shows, while
                // -300 hides it.
                if (verticalOffset < -550) {
                    setTitleBgShow(true);
                } else {
                    setTitleBgShow(false);
                }
                Log.e("verticalOffset",verticalOffset+"");
                // The app bar is enabled only at offset 0, when the header is fully open; any
                // upward scroll leaves it disabled until it is fully expanded again.
                if (verticalOffset>=0){
                    appbarlayout.setEnabled(true);
                }else {
                    appbarlayout.setEnabled(false);
                }

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Reloads the profile, which ends the refresh, and the skill list, then asks the
                // fragment on the visible tab to reload; pageSelect 0 maps to
                // userHomeInfoFragment2 because of the page order.
                httpSelectChapters();
                httpList();
                if (pageSelect == 0) {
                    userHomeInfoFragment2.refultData();
                } else if (pageSelect == 1) {
                    userHomeInfoFragment1.refultData();
                }
            }
        });
        // First profile load; the refresh listener, onResume and a successful follow all call it
        // again.
        httpSelectChapters();
    }

    /**
     * 初始化滑动页面
     */
    public void initViewPagerAdapter() {
        // Clearing first keeps repeated calls from adding extra pages; the two fragment fields are
        // replaced by new instances each time.
        myFragmentChild.clear();
        userHomeInfoFragment1 = new UserHomeInfoFragment1();
        userHomeInfoFragment2 = new UserHomeInfoFragment2();
        // Each fragment gets its own Bundle carrying the same userId, so both tabs load data for
        // the profile shown here.
        Bundle userPostPopularityBundle = new Bundle();
        userPostPopularityBundle.putString("userId", userId);
        userHomeInfoFragment1.setArguments(userPostPopularityBundle);

        Bundle userPostHporntanceBundle = new Bundle();
        userPostHporntanceBundle.putString("userId", userId);
        userHomeInfoFragment2.setArguments(userPostHporntanceBundle);
        myFragmentChild.add(userHomeInfoFragment2);
        myFragmentChild.add(userHomeInfoFragment1);
        commonPageAdapter = new CommonPageAdapter(getSupportFragmentManager(), myFragmentChild);
        mViewPager.setAdapter(commonPageAdapter);
        // With only two pages, a limit of 2 keeps both fragments instantiated, so refultData and
        // notifyAdapterItem can reach whichever tab is not visible.
        mViewPager.setOffscreenPageLimit(2);

    }

    /*
     *  显示title
     */
    public void setTitleBgShow(boolean isShow) {
        // Called on every header offset change, so the title bar's visibility tracks scrolling
        // continuously.
        if (isShow) {
            rl_title_black.setVisibility(View.VISIBLE);
        } else {
            rl_title_black.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_title_back_black, R.id.rl_send_gift, R.id.rl_send_chat, R.id.tv_add_fans, R.id.rl_shouhubang, R.id.rl_liwuqiang, R.id.iv_guanzhu, R.id.rl_title_black, R.id.iv_edit})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.iv_title_back_black) {
            finish();
        } else if (viewId == R.id.rl_shouhubang) {
            //守护榜
            Intent intent = new Intent(this, GuardRankActivity.class);
            // The rank screen receives the user as "directId", the same key httpFansGroupInfo
            // sends for this user.
            intent.putExtra("directId", userId);
            startActivity(intent);
        } else if (viewId == R.id.rl_liwuqiang) {
            //礼物墙
            Intent intent = new Intent(this, LiwuqiangFgActivity.class);
            intent.putExtra("userId", userId);
            // isMyself is forwarded only when non-empty, so the gift wall gets no such extra when
            // showing another user.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("isMyself"))) {
                intent.putExtra("isMyself", getIntent().getStringExtra("isMyself"));
            }
            startActivity(intent);
        } else if (viewId == R.id.rl_send_gift) {
            //打赏
            showPayDialog(userId);

        } else if (viewId == R.id.rl_send_chat) {
            // Chat needs the name and logo from the loaded profile; a tap before the first
            // successful load is ignored.
            if (userInfoData == null) {
                return;
            }
            //私信
            Intent intent2 = new Intent(this, MessageSingleActivity.class);
            intent2.putExtra("userId", userId);
            intent2.putExtra("title", userInfoData.getAppUser().getUserName());
            intent2.putExtra("iamge", userInfoData.getAppUser().getUserLogo());
            startActivity(intent2);
        } else if (viewId == R.id.tv_add_fans) {
            // Both follow controls share this guard; once isfans is true, taps do nothing until a
            // later profile load sets it back to false.
            if (!isfans) {
                httpAddFans();
            }
        } else if (viewId == R.id.iv_guanzhu) {
            if (!isfans) {
                httpAddFans();
            }
        }
    }

    /**
     * 守护列表，有守护时进入守护页面
     */
    public void httpListAllGift() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        RemoteRepository.getInstance().getApi()
                .listGuard(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ShouhubangBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(ShouhubangBean shouhubangBean) {
                        if (shouhubangBean.getErrno() == 0) {
                            if (shouhubangBean.getData().size() == 0) {
                                Toast.makeText(UserHomeInfoActivity.this, "啊哦，还没有人成为TA的守护~", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent(UserHomeInfoActivity.this, ShouhuActivity.class);
                            intent.putExtra("userId", userId);
                            startActivity(intent);
                        } else if (shouhubangBean.getErrno() != 604) {
                            Toast.makeText(UserHomeInfoActivity.this, shouhubangBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("eeeee", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * Posts {"directId": userId} and, on errno 0, shows either the rank row or rl3 depending on
     * ifDirect. Other errno values, request errors and any exception from a missing data object
     * leave both views as the layout defined them.
     */
    private void httpFansGroupInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("directId", userId);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        RemoteRepository.getInstance().getApi()
                .getGuardFansGroupInfo(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GuardFansGroupInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(GuardFansGroupInfo guardFansGroupInfo) {
                        try {
                            if (guardFansGroupInfo.getErrno() == 0) {
                                if (guardFansGroupInfo.getData().isIfDirect()) {
                                    rlShouhubang.setVisibility(View.VISIBLE);
                                    rl3.setVisibility(View.GONE);
                                } else {
                                    rlShouhubang.setVisibility(View.GONE);
                                    rl3.setVisibility(View.VISIBLE);
                                }
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * 加载详细数据
     */
    public void httpSelectChapters() {
        RemoteRepository.getInstance().getApi().userPage(userId)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserPageBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(UserPageBean userPageBean) {
                        try {
                            if (userPageBean.getErrno() == 0) {
                                // Stored before the view updates, so the chat button works even if
                                // a later step throws.
                                userInfoData = userPageBean.getData();
                                String userSex = userInfoData.getAppUser().getUserSex();
                                // Only "1" and "2" pick an icon; any other sex value leaves ivSex
                                // as it was.
                                if (userSex.equals("1")) {
                                    ivSex.setImageResource(R.mipmap.icon_user_homeinfo_nan);
                                } else if (userSex.equals("2")) {
                                    ivSex.setImageResource(R.mipmap.icon_user_homeinfo_nv);
                                }
                                /**
                                 * isUid  0显示普通熊猫号   其他显示超级熊猫号
                                 */

                                if (userPageBean.getData().getAppUser().getIsUid().equals("0")) {
                                    tvXiongmao.setVisibility(View.VISIBLE);
                                    tvXiongmaoNumberSuper.setVisibility(View.GONE);
                                    tvXiongmao.setText("ID：" + userPageBean.getData().getAppUser().getUid());
                                } else {
                                    tvXiongmao.setVisibility(View.GONE);
                                    tvXiongmaoNumberSuper.setVisibility(View.VISIBLE);
                                    tvXiongmaoNumberSuper.setText(userPageBean.getData().getAppUser().getUid() + "");

                                }
                                // The naming badge shows only when the attire object, its naming
                                // entry and a non-empty image URL are all present; every other
                                // case, including an exception, hides both the badge image and its
                                // text.
                                try {
                                    if (userPageBean.getData().getAppUser().getAppAttireUserListDto() != null){
                                        if (userPageBean.getData().getAppUser().getAppAttireUserListDto().getNaming() != null){
                                            if (TextUtils.isEmpty(userPageBean.getData().getAppUser().getAppAttireUserListDto().getNaming().getAttireImg())) {
                                                tv_ning.setVisibility(View.GONE);
                                                iv_ning.setVisibility(View.GONE);
                                            } else {
                                                Glide.with(UserHomeInfoActivity.this).load(userPageBean.getData().getAppUser().getAppAttireUserListDto().getNaming().getAttireImg()).into(iv_ning);
                                                iv_ning.setVisibility(View.VISIBLE);
                                                tv_ning.setVisibility(View.VISIBLE);
                                                tv_ning.setText(userPageBean.getData().getAppUser().getAppAttireUserListDto().getNaming().getNaming());
                                            }
                                        }else {
                                            tv_ning.setVisibility(View.GONE);
                                            iv_ning.setVisibility(View.GONE);
                                        }
                                    }else {
                                        tv_ning.setVisibility(View.GONE);
                                        iv_ning.setVisibility(View.GONE);
                                    }

                                } catch (Exception e) {
                                    tv_ning.setVisibility(View.GONE);
                                    iv_ning.setVisibility(View.GONE);
                                }

                                try {
                                    // uidUrl holds a JSON string parsed into a url and a color; a
                                    // null or malformed value throws here and is caught, so the
                                    // super number keeps its default look.
                                    String uidUrl = userPageBean.getData().getAppUser().getUidUrl();
                                    Gson gson = new Gson();
                                    LianghaoBean uidUrlBean = gson.fromJson(uidUrl, LianghaoBean.class);
                                    String uidUrlString = uidUrlBean.getUrl();
                                    String lianghaoColor = uidUrlBean.getColor();
                                    // submit() starts a Glide bitmap load with no target, and
                                    // future.get() blocks until it completes, so the wait runs on
                                    // a new thread instead of the main thread.
                                    FutureTarget<Bitmap> future = Glide.with(UserHomeInfoActivity.this).asBitmap().load(uidUrlString).submit();
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Bitmap bitmap = future.get();
                                                // View changes must happen on the main thread, so
                                                // the bitmap and colour are applied through
                                                // runOnUiThread.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        BitmapDrawable iconDrawable = new BitmapDrawable(bitmap);
                                                        tvXiongmaoNumberSuper.setBackground(iconDrawable);
                                                        tvXiongmaoNumberSuper.setTextColor(Color.parseColor(lianghaoColor));
                                                    }
                                                });

                                            } catch (ExecutionException | InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                } catch (Exception e) {
                                }

                                try {
                                    if (userPageBean.getData().getAppUser().getAppAttireUserListDto() != null){
                                        // The nameplate loads as a GIF from the brand's Android
                                        // image URL and is hidden when the attire object or brand
                                        // is missing or the URL is empty.
                                        if (userPageBean.getData().getAppUser().getAppAttireUserListDto().getBrand() != null && !TextUtils.isEmpty(userPageBean.getData().getAppUser().getAppAttireUserListDto().getBrand().getAttireImgAndroid())){
                                            iv_user_mingpai.setVisibility(View.VISIBLE);
                                            Glide.with(UserHomeInfoActivity.this).asGif().load(userPageBean.getData().getAppUser().getAppAttireUserListDto().getBrand().getAttireImgAndroid()).into(iv_user_mingpai);
                                        }else {
                                            iv_user_mingpai.setVisibility(View.GONE);
                                        }
                                    }else {
                                        iv_user_mingpai.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }

                                try {
                                    // No null checks here: a missing attire object or face entry
                                    // throws, and the catch leaves iv_people_photo at whatever
                                    // visibility it already had.
                                    if (TextUtils.isEmpty(userPageBean.getData().getAppUser().getAppAttireUserListDto().getFace().getAttireImg())) {
                                        iv_people_photo.setVisibility(View.GONE);
                                    } else {
                                        iv_people_photo.setVisibility(View.VISIBLE);
                                        Glide.with(UserHomeInfoActivity.this).load(userPageBean.getData().getAppUser().getAppAttireUserListDto().getFace().getAttireImg()).into(iv_people_photo);
                                    }
                                } catch (Exception e) {
                                }

                                tvTitle.setText(userPageBean.getData().getAppUser().getUserName());
                                tvName.setText(userPageBean.getData().getAppUser().getUserName());
                                ;
                                Glide.with(UserHomeInfoActivity.this)
                                        .load(userPageBean.getData().getAppUser().getUserBg())
                                        .into(ivUserBg);

                                Glide.with(UserHomeInfoActivity.this)
                                        .load(userPageBean.getData().getAppUser().getUserLeverImage())
                                        .into(ivUserLevel);

                                // Appending "" turns the counts into Strings, so setText never
                                // treats them as a resource id.
                                tvFansNumber.setText(userPageBean.getData().getAppUser().getFansNum() + "");
                                tvGuanzhuNumber.setText(userPageBean.getData().getAppUser().getStartNum() + "");
                                //关注状态 是否关注
                                if (userPageBean.getData().isIsFans()) {
                                    isfans = true;
                                    tvAddFans.setTextColor(Color.parseColor("#019270"));
                                    tvAddFans.setText("已关注");
                                    ivGuanzhu.setVisibility(View.GONE);
                                    tvAddFans.setBackgroundResource(R.drawable.shape_userhome_guanzhu_bg);
                                } else {
                                    tvAddFans.setTextColor(Color.parseColor("#019270"));
                                    tvAddFans.setText("+关注");
                                    // Not following: the icon returns only for another user's
                                    // page; on the viewer's own page it stays hidden, matching
                                    // initWidget.
                                    if (TextUtils.isEmpty(getIntent().getStringExtra("isMyself"))){
                                        ivGuanzhu.setVisibility(View.VISIBLE);
                                    }else {
                                        ivGuanzhu.setVisibility(View.GONE);
                                    }
                                    tvAddFans.setBackgroundResource(R.drawable.shape_userhome_guanzhu_bg);
                                    isfans = false;
                                }

                                // Circle-cropped avatar, cached on disk for both source and
                                // transformed images and allowed in the memory cache.
                                RequestOptions headOptions = RequestOptions
                                        .circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(false);
                                Glide.with(UserHomeInfoActivity.this).load(userPageBean.getData().getAppUser().getUserLogo())
                                        .apply(headOptions)
                                        .into(ivHead);
                                // Reports the pull-to-refresh as successful; this runs only when
                                // every step above it finished without an exception.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            } else {
                                // A non-zero errno shows the server message and ends the refresh
                                // as failed.
                                Toast.makeText(UserHomeInfoActivity.this, userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(true);
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network or mapping errors also end the refresh as failed, so the spinner
                        // does not stay open.
                        refreshLayout.finishRefresh(false);
                        Log.e("eeeee", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * 关注
     */
    public void httpAddFans() {
        // Posts {"uid": userId}; on errno 0 it reloads the profile, and that reload sets isfans
        // and hides the follow icon, instead of updating the views here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", userId);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        RemoteRepository.getInstance().getApi()
                .addFans(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(DefultBean defultBean) {
                        if (defultBean.getErrno() == 0) {
                            Toast.makeText(UserHomeInfoActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                            httpSelectChapters();
                        } else {
                            Toast.makeText(UserHomeInfoActivity.this, defultBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("eeeee", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * 打赏
     */
    public void showPayDialog(String userId) {
        // Opens the gift picker for userId; choosing a gift closes it and forwards the choice with
        // message type 4.
        MessageGiftDefalDialog choosePayListDialog = new MessageGiftDefalDialog(UserHomeInfoActivity.this, userId);
        choosePayListDialog.setCancelable(true);
        choosePayListDialog.setOnOffDialogListener(new MessageGiftDefalDialog.PayDialogListener() {
            @Override
            public void payFile() {

            }

            @Override
            public void paySuccess() {

            }

            @Override
            public void sendGift(String GiftId, int giftNumber, String giftImage, String giftTitle, int chooseItem) {
                choosePayListDialog.dismiss();
                sendPeerMessage2(4, GiftId, giftNumber, giftImage, giftTitle, chooseItem);
            }
        });
        // Shown through the base class's showDialogStateLoss helper under the given tag.
        showDialogStateLoss(choosePayListDialog, "gotoGetshowEndlDialog");
    }

    /**
     * 发送礼物消息
     *
     * @param messageType
     * @param giftId
     * @param giftNumber
     * @param giftImage
     * @param giftTitle
     */
    private void sendPeerMessage2(int messageType, String giftId, int giftNumber, String giftImage, String giftTitle, int chooseItem) {
        // Fetches a token first, and only on success picks the endpoint: chooseItem 1 uses the
        // direct gift send and any other value uses the bag-gift send. On failure nothing is sent
        // and no message is shown.
        HttpGetTokenUtil httpGetTokenUtil = new HttpGetTokenUtil(UserHomeInfoActivity.this, new HttpGetTokenUtil.HttpGetTokenUtilCallback() {
            @Override
            public void success(DefultBean defultBean) {
                if (chooseItem == 1) {
                    httpMessageGift(messageType, giftId, giftNumber, giftImage, giftTitle);
                } else {
                    httpBagMessageGift(messageType, giftId, giftNumber, giftImage, giftTitle);
                }
            }

            @Override
            public void fail() {

            }
        });
        httpGetTokenUtil.httpGetToken();
    }

    /**
     * 送礼物
     *
     * @param messageType
     * @param giftId
     * @param giftNumber
     * @param giftImage
     * @param giftTitle
     */
    private void httpMessageGift(int messageType, String giftId, int giftNumber, String giftImage, String giftTitle) {
        // Example: giftId "g1", userId "u9" and giftNumber 3 give the body
        // {"giftId":"g1","fuid":"u9","num":3}; a non-zero errno shows the server message and then
        // opens ChoosePayListDialog.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("giftId", giftId);
        jsonObject.addProperty("fuid", userId);
        jsonObject.addProperty("num", giftNumber);
        String commentString = jsonObject.toString();
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, commentString);
        RemoteRepository.getInstance().getApi()
                .messageGiftSend(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageBeanSend>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(MessageBeanSend messageBeanSend) {
                        if (messageBeanSend.getErrno() == 0) {
                            Toast.makeText(UserHomeInfoActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UserHomeInfoActivity.this, messageBeanSend.getErrmsg(), Toast.LENGTH_SHORT).show();
                            showGiftDialog(userId);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("eeeee", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * 送礼物
     *
     * @param messageType
     * @param giftId
     * @param giftNumber
     * @param giftImage
     * @param giftTitle
     */
    private void httpBagMessageGift(int messageType, String giftId, int giftNumber, String giftImage, String giftTitle) {
        // Builds the same body as httpMessageGift but posts it to the bag-gift endpoint, with the
        // same success toast and the same fallback to ChoosePayListDialog.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("giftId", giftId);
        jsonObject.addProperty("fuid", userId);
        jsonObject.addProperty("num", giftNumber);
        String commentString = jsonObject.toString();
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, commentString);
        RemoteRepository.getInstance().getApi()
                .sendMessageByBagGift(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageBagBeanSend>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(MessageBagBeanSend messageBeanSend) {
                        if (messageBeanSend.getErrno() == 0) {
                            Toast.makeText(UserHomeInfoActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UserHomeInfoActivity.this, messageBeanSend.getErrmsg(), Toast.LENGTH_SHORT).show();
                            showGiftDialog(userId);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("eeeee", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    public void showGiftDialog(String userId) {
        // The dialog dismisses itself on paySuccess; on payFail it stays open.
        ChoosePayListDialog choosePayListDialog = new ChoosePayListDialog(UserHomeInfoActivity.this, userId);
        choosePayListDialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
            @Override
            public void paySuccess() {
                choosePayListDialog.dismiss();
            }

            @Override
            public void payFail() {

            }
        });
        showDialogStateLoss(choosePayListDialog, "choosePayListDialog");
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
    public void showErrorTip(String error) {

    }

    //当前选中的页
    private int pageSelect = 0;

    @Override
    protected void onResume() {
        // Reloads skills and profile every time the activity comes to the foreground, so changes
        // made on screens opened from here, such as following or skill edits, appear on return.
        super.onResume();
        httpList();
        httpSelectChapters();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Both codes must equal REQUESTCODE (1002). An empty id or "0" is skipped; dongtaiId goes
        // to the tab 0 fragment and wenzhangId to the tab 1 fragment, and the null checks cover
        // results that arrive before the pager is built.
        if (resultCode == REQUESTCODE && requestCode == REQUESTCODE) {
            String dongtaiId = data.getStringExtra("dongtaiId");
            if (!TextUtils.isEmpty(dongtaiId) && !dongtaiId.equals("0")) {
                if (userHomeInfoFragment2 != null) {
                    userHomeInfoFragment2.notifyAdapterItem(dongtaiId);
                }
            }
            String wenzhangId = data.getStringExtra("wenzhangId");
            if (!TextUtils.isEmpty(wenzhangId) && !wenzhangId.equals("0")) {
                if (userHomeInfoFragment1 != null) {
                    userHomeInfoFragment1.notifyAdapterItem(wenzhangId);
                }
            }
        }
    }


    /**
     * 加载技能
     */
    private void httpList() {
        // Posts {"playerId": userId} and fills the horizontal skill list and its "共N个" count.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("playerId", userId);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        RemoteRepository.getInstance().getApi()
                .skillOtherSkillFind(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SkillMineFindBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(SkillMineFindBean shouhuangDetailBean) {
                        if (shouhuangDetailBean.getErrno() == 0) {
                            try{
                                // setNewData replaces the adapter's items; if the data or list is
                                // missing, the catch sets the title to "共0个" and the adapter keeps
                                // its previous items.
                                skillHomeAdapter.setNewData(shouhuangDetailBean.getData().getBeanList());
                                titlenum.setText("共" + skillHomeAdapter.getData().size() + "个");
                            }catch (Exception e){
                                try {
                                    titlenum.setText("共0个");
                                }catch (Exception e1){

                                }

                            }
                        }else {
                            ToastUtils.show(shouhuangDetailBean.getErrmsg());
                        }
                        // Runs after both success and failure, so the section's visibility always
                        // matches what the adapter currently holds.
                        isListNone();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        isListNone();
                    }
                });
    }

    private void isListNone() {
        // Fewer than one item means the list is empty, so the whole skill section, count title
        // included, is hidden; one or more items show it.
        if (skillHomeAdapter.getData().size() < 1){
            ll_skill.setVisibility(View.GONE);
        }else {
            ll_skill.setVisibility(View.VISIBLE);
        }
    }

}
