/*
 * Shows one user's skill listing together with their profile header. Launch extras supply the user
 * id, the listing id and a self-view flag. Two independent requests run on the io scheduler and
 * deliver on the main thread: httpSelectChapters fills the profile header and stores userInfoData,
 * and httpDetail fills the game, price and voice section and stores skillMineSeniorityDetailBean.
 * Click handlers read those two fields, so the order and chat buttons do nothing until their own
 * response has arrived. Pull-to-refresh reruns both requests, and onResume reruns the profile
 * request.
 */
package com.ok100.newoder.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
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
import com.gyf.immersionbar.ImmersionBar;
import com.ok100.message.MessageSingleActivity;
import com.ok100.newoder.bean.SkillEvaluateBean;
import com.ok100.newoder.bean.SkillMineSeniorityDetailBean;
import com.ok100.newoder.ui.adapter.SkillEvaluateAdapter;
import com.ok100.newoder.ui.dialog.OderHomePayDialog;
import com.ok100.newoder.ui.fragment.mineSkillFragment.MineSkillChildEvaluateHomeFragment;
import com.ok100.okpay.Utils;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.LianghaoBean;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.UserPageBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.MediaHelper;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.TimeUtils;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

/**
 * Data for this screen comes from direct RemoteRepository calls in this class; the
 * BookShelfContract.View methods further down have no bodies.
 */
public class UserSkillHomeInfoActivity extends BaseMVPActivity<BookShelfContract.Presenter>
        implements BookShelfContract.View {
    /**
     * The views below are injected by ButterKnife.bind in onCreate and stay null until that call
     * has run.
     */
    @BindView(R.id.iv_user_bg)
    ImageView ivUserBg;
    @BindView(R.id.iv_user_level)
    ImageView ivUserLevel;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_xiongmao)
    TextView tvXiongmao;
    @BindView(R.id.tv_xiongmao_number_super)
    TextView tvXiongmaoNumberSuper;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.refreshLayout_invitation)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_nimg)
    TextView tv_ning;
    @BindView(R.id.iv_nimg)
    ImageView iv_ning;
    @BindView(R.id.iv_user_mingpai)
    ImageView iv_user_mingpai;
    @BindView(R.id.iv_people_photo)
    ImageView iv_people_photo;
    @BindView(R.id.rl_title_black)
    RelativeLayout rl_title_black;
    /**
     * Bound to rl_pay_oder, the order button; it is hidden together with rlSendChat when the
     * screen shows the viewer's own listing.
     */
    @BindView(R.id.rl_pay_oder)
    RelativeLayout rlSendGift;
    @BindView(R.id.rl_send_chat)
    RelativeLayout rlSendChat;
    @BindView(R.id.game_title)
    TextView game_title;
    @BindView(R.id.game_num)
    TextView game_num;
    @BindView(R.id.game_level)
    TextView game_level;
    @BindView(R.id.game_price)
    TextView game_price;
    @BindView(R.id.game_unit)
    TextView game_unit;
    @BindView(R.id.game_dec)
    TextView game_dec;
    @BindView(R.id.tv_oder_num)
    TextView tv_oder_num;
    @BindView(R.id.tv_evaluate_percent)
    TextView tv_evaluate_percent;
    @BindView(R.id.tv_evaluate_num)
    TextView tv_evaluate_num;
    /**
     * The background of this view has to be an AnimationDrawable, because the voice click casts it
     * to that type and starts it.
     */
    @BindView(R.id.iv_start)
    ImageView iv_start;
    /**
     * Shown only after a successful detail response that carries a non-empty voice URL; hidden for
     * any other errno.
     */
    @BindView(R.id.rl_voice)
    RelativeLayout rl_voice;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_pay_bt)
    TextView tv_pay_bt;

    /**
     * Read from the "userId" extra; it is sent with the profile request and passed to both the
     * order dialog and the chat screen.
     */
    String userId;
    /**
     * Null until the first successful detail response; while it is null the order click returns
     * without opening the dialog.
     */
    SkillMineSeniorityDetailBean skillMineSeniorityDetailBean;

    /**
     * Created in initWidget with the evaluation item layout and an empty list.
     */
    private SkillEvaluateAdapter myInvitationAdapter;
    /**
     * Supplies the tab titles for the magic indicator; the navigator's count follows its size.
     */
    private List<String> mTitleDataList = new ArrayList<>();
    public static final int REQUESTCODE = 1002;

    /**
     * Set on a successful profile response; the chat click needs it for the name and logo it
     * forwards.
     */
    UserPageBean.DataBean userInfoData;
    /**
     * Starts empty, so a voice click plays nothing until httpDetail has stored a URL.
     */
    String vocieUrl = "";

    /**
     * Hands a BookShelfPresenter to the base class.
     */
    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }


    /**
     * Reads the launch extras and sets up the collapsing header, pull-to-refresh, the first two
     * requests and the tab navigator.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        // Any non-empty "isMyself" value counts as a self view; its content is never compared.
        String isSelf = getIntent().getStringExtra("isMyself");
        // The listing id may arrive as a string or an int extra. For example, a string "12" is
        // parsed to 12. With no string extra the int extra is used, defaulting to 0. A non-numeric
        // string makes parseInt throw.
        int seniorityId = getIntent().getStringExtra("seniorityId") != null ? Integer.parseInt(getIntent().getStringExtra("seniorityId")) : getIntent().getIntExtra("seniorityId", 0);
        if (!TextUtils.isEmpty(isSelf)) {
            rlSendGift.setVisibility(View.GONE);
            rlSendChat.setVisibility(View.GONE);
        }
        // Dark status bar icons, for a light header background.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // verticalOffset goes more negative as the header collapses. Below -550 px the black title
        // bar is shown, so -600 shows it and -300 hides it.
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset < -550) {
                    setTitleBgShow(true);
                } else {
                    //不满足显示的时候隐藏View
                    setTitleBgShow(false);
                }
                Log.e("verticalOffset", "" + verticalOffset);
                // Enabled only at offset 0 or above, meaning the header is fully expanded.
                if (verticalOffset >= 0) {
                    appbarlayout.setEnabled(true);
                } else {
                    appbarlayout.setEnabled(false);

                }
            }
        });

        // Reruns both requests, but only the profile callbacks end the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                httpDetail(seniorityId);
                httpSelectChapters();
            }
        });

        myInvitationAdapter = new SkillEvaluateAdapter(R.layout.skill_item_mine_evaluate, new ArrayList<>(), this);
        // Must be read before httpSelectChapters runs just below, because that request sends it.
        userId = getIntent().getStringExtra("userId");
        //用户信息
        httpSelectChapters();
        //详情
        httpDetail(seniorityId);
        // This local shadows the bound field of the same name and resolves the same view by id.
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list reads as zero tabs.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Builds one title view per entry, with the text taken from mTitleDataList at the
                // same index.
                UserHomeInfoColorTransitionPagerTitleView colorTransitionPagerTitleView = new UserHomeInfoColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                UserHomeInfoPagerIndicator indicator = new UserHomeInfoPagerIndicator(context);
                return indicator;
            }


        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Runs on every successful detail response, so each refresh installs a new adapter holding a
     * new evaluation fragment. The fragment receives the listing data and reports evaluation
     * totals back through the listener.
     */
    void initVP(SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse gameUserSeniorityDetailResponse) {
        MineSkillChildEvaluateHomeFragment mOneFragment = MineSkillChildEvaluateHomeFragment.Companion.newInstance(gameUserSeniorityDetailResponse, new MineSkillChildEvaluateHomeFragment.Httplistener() {

            @Override
            public void setData(@NotNull SkillEvaluateBean skillEvaluateBean) {

                // Writes the favorable rate, comment count and order count reported by the
                // fragment into the header.
                tv_evaluate_percent.setText(skillEvaluateBean.getData().getFavorableRate());
                tv_evaluate_num.setText(skillEvaluateBean.getData().getCommentCount());
                // The accumulated order count is shown after a fixed label.
                tv_oder_num.setText("累计接单 " + skillEvaluateBean.getData().getOrderCount());

            }
        });
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mOneFragment);

        //初始化adapter
        CommonPageAdapter commonPageAdapter = new CommonPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(commonPageAdapter);
        mViewPager.setOffscreenPageLimit(1);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    public void setTitleBgShow(boolean isShow) {
        if (isShow) {
            rl_title_black.setVisibility(View.VISIBLE);
        } else {
            rl_title_black.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_user_skill_home_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate; views used before this point are still null.
        ButterKnife.bind(this);
    }

    /**
     * Both back icons finish the activity. The gift icon has no action, and the other three cases
     * need loaded data or granted permissions.
     */
    @OnClick({R.id.iv_title_back_black, R.id.iv_back, R.id.tv_gift, R.id.rl_pay_oder
            , R.id.rl_send_chat, R.id.rl_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back_black:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_gift:
                break;
            case R.id.rl_pay_oder:
                // The dialog needs the listing data, so the click is ignored until httpDetail has
                // succeeded.
                if (skillMineSeniorityDetailBean == null) {
                    return;
                }
                // The dialog receives the listing data and the id of the user being viewed.
                OderHomePayDialog oderHomePayDialog = new OderHomePayDialog(skillMineSeniorityDetailBean.getData(), userId);
                oderHomePayDialog.setCancelable(true);
                showDialogStateLoss(oderHomePayDialog, "oderDialog");
                break;
            case R.id.rl_send_chat:
                // The chat intent needs the user name and logo, so the click is ignored until the
                // profile has loaded.
                if (userInfoData == null) {
                    return;
                }
                Intent intent = new Intent(UserSkillHomeInfoActivity.this, MessageSingleActivity.class);
                intent.putExtra("userId", userId);
                // The extra keys "title" and "iamge" are passed exactly as written, and the
                // receiving activity has to read the same names.
                intent.putExtra("title", userInfoData.getAppUser().getUserName());
                intent.putExtra("iamge", userInfoData.getAppUser().getUserLogo());
                startActivity(intent);
                break;
            case R.id.rl_voice:
                // Both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE have to be granted before playback
                // is attempted.
                if (checkMediaPermission(this)) {
                    // The animation starts before the URL check, and the same drawable is handed
                    // to MediaHelper together with the URL.
                    AnimationDrawable animationDrawable = (AnimationDrawable) iv_start.getBackground();
                    animationDrawable.start();
                    if (!TextUtils.isEmpty(vocieUrl)) {
                        MediaHelper.getInstance(this).broadcastMusic(vocieUrl, animationDrawable);
                        Utils.hideInput(this, iv_start);
                    }
                } else {
                    ToastUtils.show("该功能需要授予权限才能使用");
                    // Runtime requests exist only from API 23 onward; on older releases,
                    // permissions are granted at install time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestMediaPermissions();
                    }
                }
        }
    }

    /**
     * Loads the profile for userId. Work runs on the io scheduler and results arrive on the main
     * thread, where the callbacks update views directly.
     */
    public void httpSelectChapters() {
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
                        try {
                            // errno 0 means success. Any other value shows errmsg in a toast and
                            // ends the refresh as failed.
                            if (userPageBean.getErrno() == 0) {
                                userInfoData = userPageBean.getData();
                                //修改性别
                                String sex = userInfoData.getAppUser().getUserSex();
                                if (sex.equals("1")) {
                                    ivSex.setImageResource(R.mipmap.icon_user_homeinfo_nan);
                                } else if (sex.equals("2")) {
                                    ivSex.setImageResource(R.mipmap.icon_user_homeinfo_nv);
                                }
                                //ID（靓号或超级靓号）
                                if (userPageBean.getData().getAppUser().getIsUid().equals("0")) {//0表示不是靓号
                                    tvXiongmao.setVisibility(View.VISIBLE);
                                    tvXiongmaoNumberSuper.setVisibility(View.GONE);
                                    tvXiongmao.setText("ID：" + userPageBean.getData().getAppUser().getUid());

                                } else {
                                    tvXiongmao.setVisibility(View.GONE);
                                    tvXiongmaoNumberSuper.setVisibility(View.VISIBLE);
                                    tvXiongmaoNumberSuper.setText(userPageBean.getData().getAppUser().getUid() + "");
                                }
                                //冠名
                                try {
                                    if (userPageBean.getData().getAppUser().getAppAttireUserListDto() == null || userPageBean.getData().getAppUser().getAppAttireUserListDto().getNaming() == null) {
                                        tv_ning.setVisibility(View.GONE);
                                        iv_ning.setVisibility(View.GONE);
                                    } else {
                                        if (TextUtils.isEmpty(userPageBean.getData().getAppUser().getAppAttireUserListDto().getNaming().getAttireImg())) {
                                            tv_ning.setVisibility(View.GONE);
                                            iv_ning.setVisibility(View.GONE);
                                        } else {
                                            Glide.with(UserSkillHomeInfoActivity.this).load(userPageBean.getData().getAppUser().getAppAttireUserListDto().getNaming().getAttireImg()).into(iv_ning);
                                            iv_ning.setVisibility(View.VISIBLE);
                                            tv_ning.setVisibility(View.VISIBLE);
                                            tv_ning.setText(userPageBean.getData().getAppUser().getAppAttireUserListDto().getNaming().getNaming());
                                        }
                                    }
                                } catch (Exception e) {
                                    tv_ning.setVisibility(View.GONE);
                                    iv_ning.setVisibility(View.GONE);
                                }
                                //靓号背景图和颜色
                                try {
                                    // uidUrl holds a JSON string that Gson parses into
                                    // LianghaoBean, which gives the image URL and the text color.
                                    String uidUrl = userPageBean.getData().getAppUser().getUidUrl();
                                    Gson gson = new Gson();
                                    LianghaoBean lianghaoBean = gson.fromJson(uidUrl, LianghaoBean.class);
                                    String uid_url = lianghaoBean.getUrl();
                                    String uid_color = lianghaoBean.getColor();
                                    // submit() starts the load at original size.
                                    // futureTarget.get() blocks until it finishes, so it runs on a
                                    // separate thread, and the view update is posted back with
                                    // runOnUiThread.
                                    FutureTarget<Bitmap> futureTarget = Glide.with(UserSkillHomeInfoActivity.this).asBitmap().load(uid_url).submit();
                                    Thread thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Bitmap bitmap = futureTarget.get();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                                                        tvXiongmaoNumberSuper.setBackground(drawable);
                                                        // uid_color must be a string Color.parseColor
                                                        // accepts, such as "#FF8800". It is parsed inside
                                                        // the UI runnable, and a missing or rejected value
                                                        // keeps the layout text color.
                                                        try {
                                                            tvXiongmaoNumberSuper.setTextColor(Color.parseColor(uid_color));
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                });
                                            } catch (ExecutionException e) {
                                                // A failed or interrupted load is only logged, and
                                                // the text view keeps its current background.
                                                e.printStackTrace();
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                    thread.start();


                                } catch (Exception e) {

                                }

                                //名牌
                                try {
                                    // Shown only when the DTO, its brand entry and the Android
                                    // image URL are all present; the image is loaded as an
                                    // animated GIF.
                                    if (userPageBean.getData().getAppUser().getAppAttireUserListDto() != null && userPageBean.getData().getAppUser().getAppAttireUserListDto().getBrand() != null && !TextUtils.isEmpty(userPageBean.getData().getAppUser().getAppAttireUserListDto().getBrand().getAttireImgAndroid())) {
                                        iv_user_mingpai.setVisibility(View.VISIBLE);
                                        Glide.with(UserSkillHomeInfoActivity.this).asGif().load(userPageBean.getData().getAppUser().getAppAttireUserListDto().getBrand().getAttireImgAndroid()).into(iv_user_mingpai);
                                    } else {
                                        iv_user_mingpai.setVisibility(View.GONE);
                                    }

                                } catch (Exception e) {

                                }
                                //头像佩戴
                                try {
                                    // The DTO and face entries are not null-checked here, so when
                                    // either is missing the catch below leaves iv_people_photo as
                                    // it was.
                                    if (TextUtils.isEmpty(userPageBean.getData().getAppUser().getAppAttireUserListDto().getFace().getAttireImg())) {
                                        iv_people_photo.setVisibility(View.GONE);
                                    } else {
                                        iv_people_photo.setVisibility(View.VISIBLE);
                                        Glide.with(UserSkillHomeInfoActivity.this).load(userPageBean.getData().getAppUser().getAppAttireUserListDto().getFace().getAttireImg()).into(iv_people_photo);
                                    }
                                } catch (Exception e) {

                                }
                                //头部名字
                                tvTitle.setText(userPageBean.getData().getAppUser().getUserName());
                                // The same user name fills both the collapsed title bar and the
                                // expanded header.
                                tvName.setText(userPageBean.getData().getAppUser().getUserName());
                                Glide.with(UserSkillHomeInfoActivity.this).load(userPageBean.getData().getAppUser().getUserBg())
                                        .into(ivUserBg);
                                Glide.with(UserSkillHomeInfoActivity.this).load(userPageBean.getData().getAppUser().getUserLeverImage())
                                        .into(ivUserLevel);
                                // Circle-crops the avatar and keeps it in both the disk cache and
                                // the memory cache.
                                RequestOptions options = RequestOptions.circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(false);
                                Glide.with(UserSkillHomeInfoActivity.this).load(userPageBean.getData().getAppUser().getUserLogo())
                                        .apply(options)
                                        .into(ivHead);

                                // Ends the refresh animation as successful once every section
                                // above has been applied.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            } else {
                                Toast.makeText(UserSkillHomeInfoActivity.this, userPageBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(true);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping errors are logged and end the refresh as failed, and
                        // the views keep their earlier content.
                        Log.e("eeeee", "" + e.getMessage());
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(true);
                    }
                });

    }


    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {
    }

    @Override
    public void finishUpdate() {
    }


    /**
     * Reloads the profile each time the activity comes back to the foreground, in addition to the
     * request made in initWidget.
     */
    @Override
    protected void onResume() {
        super.onResume();
        httpSelectChapters();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts a JSON body holding only the listing id. For example, 12 becomes {"seniorityId":12}.
     */
    private void httpDetail(int seniorityId) {
        JsonObject map = new JsonObject();
        map.addProperty("seniorityId", seniorityId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), map.toString());
        RemoteRepository.getInstance().getApi().skillMineSeniorityDetail(body)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SkillMineSeniorityDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SkillMineSeniorityDetailBean skillMineSeniorityDetailBean) {
                        // rl_voice is made visible first and hidden again further down if the URL
                        // turns out to be empty.
                        if (skillMineSeniorityDetailBean.getErrno() == 0) {
                            rl_voice.setVisibility(View.VISIBLE);

                            // Stored so the order click can open the dialog with this data.
                            UserSkillHomeInfoActivity.this.skillMineSeniorityDetailBean = skillMineSeniorityDetailBean;

                            game_title.setText(skillMineSeniorityDetailBean.getData().getGameName());
                            game_num.setText("已接单 " + skillMineSeniorityDetailBean.getData().getOrderNum());
                            game_level.setText(skillMineSeniorityDetailBean.getData().getGameRank());
                            // Price and pay unit appear both here and in the order button label
                            // below, so the two always match.
                            game_price.setText(skillMineSeniorityDetailBean.getData().getPrice() + "");
                            game_unit.setText(" 元/" + skillMineSeniorityDetailBean.getData().getPayUnit());
                            vocieUrl = skillMineSeniorityDetailBean.getData().getVoiceIntroduceUrl();
                            // The audio length is formatted for display by TimeUtils.
                            tv_time.setText(TimeUtils.getSecondToTime(skillMineSeniorityDetailBean.getData().getAudioTime()));
                            game_dec.setText(skillMineSeniorityDetailBean.getData().getTextIntroduce());
                            // Puts the same price and pay unit into the fixed order button label.
                            tv_pay_bt.setText("下单（" + skillMineSeniorityDetailBean.getData().getPrice() + "元/" + skillMineSeniorityDetailBean.getData().getPayUnit() + "）");

                            if (TextUtils.isEmpty(vocieUrl)) {
                                rl_voice.setVisibility(View.GONE);
                            }
                            // The fragment is built only on success, so a failed detail request
                            // leaves the pager without a page.
                            initVP(skillMineSeniorityDetailBean.getData());
                        } else {
                            rl_voice.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });


    }

    // 检查录音和存储权限
    private Boolean checkMediaPermission(Context context) {
        // Both permissions have to be granted, and the result is boxed as Boolean.
        Boolean permissionAudio = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        Boolean permissionWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return permissionAudio && permissionWrite;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestMediaPermissions() {
        // Request code 10002 is not handled in this class, so after the user grants access,
        // playback starts only on a later tap of rl_voice.
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10002);
    }
}
