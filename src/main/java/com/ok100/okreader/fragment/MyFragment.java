/*
 * Shows the signed-in user's profile tab: it fetches the profile and the promoter flag from the
 * remote API and fills the bound views. It stores profile fields in shared preferences and routes
 * taps on its views to other screens. The fetches run from init, onVisible and onResume, and
 * registerDevice runs them again after it re-registers the device. httpUserInfo sets
 * userMobileIsValidated, and the click handler reads it as shared state. A value of "0" sends most
 * taps to the login screen instead of their target. Some taps first ask the server for
 * certification status, and that answer picks the screen or dialog to open.
 */
package com.ok100.okreader.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.ok100.message.bean.SkillNumberBean;
import com.ok100.newoder.ui.activity.MainOderActivity;
import com.ok100.newoder.ui.activity.MainSkillActivity;
import com.ok100.newoder.ui.dialog.SkillRenZhengFirstDialog;
import com.ok100.okpay.Utils;
import com.ok100.okpay.activity.PayCardActivity;
import com.ok100.okpay.activity.PayOutActivity;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.activity.AliInditifyActivity;
import com.ok100.okreader.activity.AliInditifySuccessActivity;
import com.ok100.okreader.activity.BookListActivity;
import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.activity.MyDissplayActivity;
import com.ok100.okreader.activity.MyDongtaictivity;
import com.ok100.okreader.activity.MyInvitationActivity;
import com.ok100.okreader.activity.MyZhuangbanActivity;
import com.ok100.okreader.activity.MyfansActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.activity.PromoterActivity;
import com.ok100.okreader.activity.SettingActivity;
import com.ok100.okreader.activity.SettingV2Activity;
import com.ok100.okreader.activity.UserHomeInfoActivity;
import com.ok100.okreader.activity.XieyiWebActivity;
import com.ok100.okreader.base.BaseFragment;
import com.ok100.okreader.base.BaseSmallDialog;
import com.ok100.okreader.bean.Accesstoken;
import com.ok100.okreader.bean.LianghaoBean;
import com.ok100.okreader.dialog.ChoosePayListDialog;
import com.ok100.okreader.model.bean.my.CertifySuccessBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.bean.my.UserInfoBean;
import com.ok100.okreader.model.remote.RemoteHelper;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.utils.DeviceUtils;
import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.LoginRtmUtil;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.utils.UuidUtils;
import com.ok100.okreader.view.GetOfferDefalDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Views are bound by ButterKnife from R.layout.fragment_my. The plain fields below hold the last
 * profile response, so click handling can work without a new request.
 */
public class MyFragment extends BaseFragment {
    @BindView(R.id.iv_book)
    ImageView ivBook;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.iv_dongtai)
    ImageView ivDongtai;
    @BindView(R.id.iv_invitation)
    ImageView ivInvitation;
    @BindView(R.id.iv_people_photo)
    ImageView ivPeoplePhoto;
    @BindView(R.id.iv_dengji)
    ImageView ivDengji;
    @BindView(R.id.ll_user_level)
    LinearLayout ll_user_level;
    @BindView(R.id.iv_promoter)
    ImageView IvPromoter;
    @BindView(R.id.iv_user_mingpai)
    ImageView iv_user_mingpai;
    @BindView(R.id.ll_coin)
    LinearLayout llCoin;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.rl_my_show)
    RelativeLayout rlMyShow;
    @BindView(R.id.rl_my_dongtai)
    RelativeLayout rlMyDongtai;
    @BindView(R.id.rl_my_book)
    RelativeLayout rlMyBook;
    @BindView(R.id.rl_weather_bg)
    LinearLayout rlWeatherBg;
    @BindView(R.id.tv_gongxian)
    TextView tvGongxian;
    @BindView(R.id.tv_meili)
    TextView tvMeili;
    @BindView(R.id.tv_xiongmao)
    TextView tvXiongmao;
    @BindView(R.id.tv_xiongmao_number_super)
    TextView tv_xiongmao_number_super;
    @BindView(R.id.rl_my_invitation)
    RelativeLayout rlMyInvitation;
    @BindView(R.id.rl_zhuangban)
    RelativeLayout rl_zhuangban;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.tv_my_fans)
    TextView tvMyFans;
    @BindView(R.id.tv_my_star)
    TextView tvMyStar;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_yue)
    LinearLayout llYue;
    @BindView(R.id.rl_start_video)
    RelativeLayout rlStartVideo;
    @BindView(R.id.ll_guanzhu)
    LinearLayout llGuanzhu;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    /**
     * Profile id from the last successful profile fetch; it stays 0 until the first one arrives.
     * It is sent as a string extra to the display and user-home screens.
     */
    private int uid = 0;
    /**
     * Written by httpUserInfo from the profile response, together with userhead below.
     */
    private String username = "";
    private String userhead = "";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_skill_num)
    TextView tv_skill_num;
    /**
     * Overwritten on every successful profile fetch with the server's real-status value; "1" is
     * only the starting value.
     */
    public String realStatus = "1";
    @BindView(R.id.iv_head)
    ImageView iv_head;
    /**
     * Login state taken from the profile response. Every gated branch in onViewClicked and
     * gotoMyUserInfo compares it with "0" and sends the user to LoginAActivity on a match. It
     * starts empty and is replaced on each successful fetch.
     */
    private String userMobileIsValidated = "";

    /**
     * Set to false once a profile response has been applied; public so other code can read whether
     * the profile has loaded.
     */
    public boolean isChoose = true;
    public boolean isChooseShow = false;

    private int myMiaobi = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_my;
    }

    /**
     * First load of the profile and promoter state once the root view exists. onVisible and
     * onResume repeat both calls, so each request can run more than once in a short time.
     */
    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        httpUserInfo();
        httpIsPromoter();
    }

    /**
     * ButterKnife routes clicks on every listed id to this one method, and the switch tells them
     * apart by view id. A listed id that has no case here does nothing.
     */
    @OnClick({R.id.rl_my_invitation, R.id.ll_user_level,
            R.id.iv_promoter, R.id.iv_setting,
            R.id.ll_coin, R.id.tv_userinfo,
            R.id.ll_yue,
            R.id.tv_name,
            R.id.iv_head,
            R.id.rl_my_book,
            R.id.rl_my_dongtai,
            R.id.rl_my_show,
            R.id.rl_start_oder,
            R.id.rl_start_video,
            R.id.rl_user_level,
            R.id.rl_zhuangban,
            R.id.ll_fans,
            R.id.ll_guanzhu,
            R.id.rl_main_skill
    })
    public void onViewClicked(View view) {
        // The whole dispatch runs only when Utils.isFastClick(1000) returns true. A click it
        // rejects is dropped with no feedback.
        if (Utils.isFastClick(1000)) {

            switch (view.getId()) {
                case R.id.iv_head:
                    // Logged-out users go to login; everyone else goes to the settings screen.
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), SettingActivity.class));
                    }
                    break;
                // Only acts for a logged-out user; a tap on the name while logged in does nothing.
                case R.id.tv_name:
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    }
                    break;
                // This checks the fan count before login, while ll_guanzhu checks login first. A
                // logged-out user whose fan count text reads "0" therefore gets no login prompt
                // here.
                case R.id.ll_fans:
                    // Reads the count back from the TextView that httpUserInfo filled. For
                    // example, text "0" returns early and "12" opens the list.
                    if (tvMyFans.getText().toString().equals("0")) {
                        return;
                    }
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        // The same MyfansActivity shows both fans and followed users. The "title"
                        // extra is the only thing that tells the two cases apart.
                        Intent intent = new Intent(getActivity(), MyfansActivity.class);
                        intent.putExtra("title", "我的粉丝");
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_guanzhu:
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        // Runs only for logged-in users; an empty followed list opens nothing.
                        if (tvMyStar.getText().toString().equals("0")) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), MyfansActivity.class);
                        intent.putExtra("title", "我的关注");
                        startActivity(intent);
                    }
                    break;
                case R.id.iv_promoter:
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), PromoterActivity.class));
                    }
                    break;
                case R.id.iv_setting:
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), SettingV2Activity.class));
                    }
                    break;
                case R.id.ll_coin:
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), PayCardActivity.class));
                    }
                    break;
                // Opens a fixed web page through XieyiWebActivity with "title" and "url" extras.
                // It has no login check.
                case R.id.ll_user_level:
                    Intent intent = new Intent(getActivity(), XieyiWebActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", "https://app-host.example/index/index/lever");
                    startActivity(intent);
                    break;
                case R.id.rl_zhuangban:
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), MyZhuangbanActivity.class));
                    }
                    break;
                // gotoMyUserInfo applies the same login gate itself, so this case has no check of
                // its own.
                case R.id.tv_userinfo:
                    gotoMyUserInfo();
                    break;
                case R.id.ll_yue:
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), PayOutActivity.class));
                    }
                    break;
                case R.id.rl_start_oder:
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), MainOderActivity.class));
                    }
                    break;
                // Unlike the other gated cases, this reads the "isLogin" preference instead of
                // userMobileIsValidated. httpUserInfo writes "1" for logged out and "0" for logged
                // in. When the key is absent the default "1" counts as logged out, so the user
                // goes to login.
                case R.id.rl_start_video:
                    String isLogin = (String) SharePreferencesUtil.get(getActivity(),
                            "isLogin", "1");
                    if (isLogin.equals("1")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                        return;
                    }
                    // Logged-in users wait for the certification answer before any screen opens;
                    // see getCertifyInfo for how it chooses.
                    getCertifyInfo();
                    break;
                case R.id.rl_user_level:
                    // Blocks entry while a floating window is shown and FloatUtils.homeType is "3"
                    // or "5". Any exception from that check is swallowed, and entry then goes
                    // ahead as if nothing blocked it.
                    try {
                        if (EasyFloat.appFloatIsShow()) {
                            if (FloatUtils.homeType.equals("3") || FloatUtils.homeType.equals("5")) {
                                Toast.makeText(getActivity(), "您当前正在主持,下麦前无法进入其他房间", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }
                    ((App) App.getContext()).getRtcManager().leavelRtcChannel();
                    startActivity(new Intent(getActivity(), PlayChatRoomActivity.class));
                    EasyFloat.dismissAppFloat();
                    break;
                case R.id.rl_main_skill:
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        // Logged-in users get the skill screen or the certification dialog,
                        // depending on the server's answer in getCertifySkill.
                        getCertifySkill();
                    }
                    break;
                case R.id.rl_my_invitation:
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), MyInvitationActivity.class));
                    }
                    break;
                case R.id.rl_my_show:
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        Intent intent3 = new Intent(getActivity(), MyDissplayActivity.class);
                        // uid is sent as text, for example 1234 becomes "1234". Before any profile
                        // has loaded it is "0".
                        intent3.putExtra("uid", "" + uid);
                        startActivity(intent3);
                    }
                    break;
                case R.id.rl_my_dongtai:
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), MyDongtaictivity.class));
                    }
                    break;
                case R.id.rl_my_book:
                    if (userMobileIsValidated.equals("0")) {
                        startActivity(new Intent(getActivity(), LoginAActivity.class));
                    } else {
                        // Started for a result with request code 1001, which tells the result of
                        // this launch apart from others.
                        startActivityForResult(new Intent(getActivity(), BookListActivity.class), 1001);
                    }
                    break;
            }
        }
    }

    /**
     * Requests the profile, maps it through MyFunction, runs the request on the io scheduler and
     * delivers to the main thread. onSubscribe does not keep the Disposable. A response that
     * arrives after the view is gone is handled by the catch-all below.
     */
    private void httpUserInfo() {
        RemoteRepository.getInstance().getApi().getUserInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        // A single try wraps the whole update. An exception anywhere, such as a
                        // null data object or a missing view, stops the remaining steps silently.
                        // Whatever was assigned before it stays in place.
                        try {
                            String errmsg = userInfoBean.getErrmsg();
                            if (userInfoBean.getErrno() == 0) {
                                // getData() must be non-null for errno 0. This value decides the
                                // branch below and every later login gate.
                                userMobileIsValidated = userInfoBean.getData().getUserMobileIsValidated();
                                // Logged-out branch: "isLogin" is written as "1", the text shows
                                // placeholders with zero charm and contribution, and level,
                                // dress-up and decoration views are hidden.
                                if (userMobileIsValidated.equals("0")) {
                                    //用户未登录
                                    if (getActivity() != null) {
                                        // getActivity() can be null when the response arrives
                                        // after the fragment detaches. This write is skipped then,
                                        // while the App-context writes below still run.
                                        SharePreferencesUtil.put(getActivity(), "isLogin", "1");
                                    }
                                    tvName.setText("点击登录");
                                    tvMeili.setText("魅力 " + 0);
                                    tvGongxian.setText("贡献 " + 0);
                                    ivDengji.setVisibility(View.GONE);
                                    rl_zhuangban.setVisibility(View.GONE);
                                    iv_user_mingpai.setVisibility(View.GONE);
                                    ivPeoplePhoto.setVisibility(View.GONE);
                                } else {
                                    // Logged-in branch: "isLogin" becomes "0" and the name, charm
                                    // total and contribution total come from the response.
                                    if (getActivity() != null) {
                                        SharePreferencesUtil.put(getActivity(), "isLogin", "0");
                                    }
                                    ivDengji.setVisibility(View.VISIBLE);
                                    tvName.setText(userInfoBean.getData().getUserName());
                                    tvMeili.setText("魅力 " + userInfoBean.getData().getGiftTotal());
                                    tvGongxian.setText("贡献 " + userInfoBean.getData().getGrandTotal());
                                    rl_zhuangban.setVisibility(View.VISIBLE);

                                }
                                // These run in both branches, so a logged-out profile still
                                // overwrites uid, name and head.
                                uid = userInfoBean.getData().getId();
                                username = userInfoBean.getData().getUserName();
                                userhead = userInfoBean.getData().getUserLogo();

                                // These cached values go through the application context, so they
                                // are written even when the fragment has no activity. Level, level
                                // image and the svga flag are stored as strings by appending "".
                                SharePreferencesUtil.put(App.getContext(),
                                        "locationUserId", userInfoBean.getData().getId());
                                SharePreferencesUtil.put(App.getContext(),
                                        "locationUserName", userInfoBean.getData().getUserName());
                                SharePreferencesUtil.put(App.getContext(),
                                        "locationUserHead", userInfoBean.getData().getUserLogo());
                                SharePreferencesUtil.put(App.getContext(),
                                        "locationUserBalance", userInfoBean.getData().getUserAndroidBalance());
                                SharePreferencesUtil.put(App.getContext(),
                                        "locationUserLever", userInfoBean.getData().getUserLever() + "");
                                SharePreferencesUtil.put(App.getContext(),
                                        "userLeverImage", userInfoBean.getData().getUserLeverImage() + "");
                                SharePreferencesUtil.put(App.getContext(),
                                        "userIsSvga", userInfoBean.getData().getUserIsSvga() + "");
                                Log.e("userId", SharePreferencesUtil.get(App.getContext(),
                                        "locationUserId", 0) + "");

                                realStatus = userInfoBean.getData().getRealStatus();

                                if (realStatus.equals("2")) {
                                }

                                // The head image is cropped to a circle, cached on disk for all
                                // variants, and allowed in the memory cache.
                                RequestOptions options = RequestOptions
                                        .circleCropTransform()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                                        .skipMemoryCache(false);
                                Glide.with(getActivity())
                                        .load(userInfoBean.getData().getUserLogo())
                                        .apply(options)
                                        .into(iv_head);
                                if (userInfoBean.getData().getUserSex().equals("0")) {
                                }
                                // Marks that at least one profile response has been applied.
                                isChoose = false;

                                // The counts are written as text. The ll_fans and ll_guanzhu click
                                // cases compare this text with "0".
                                tvMyFans.setText("" + userInfoBean.getData().getFansNum());
                                tvMyStar.setText("" + userInfoBean.getData().getStartNum());
                                tvMyMoney.setText("" + userInfoBean.getData().getUserAndroidBalance());
                                tvYue.setText("" + userInfoBean.getData().getDivisionBalance());
                                // The skill count is only requested after the profile update
                                // reaches this point. An exception earlier in the update skips it.
                                httpSkillNum();
                                // An isUid of "0" shows the plain number with its label in
                                // tvXiongmao. Any other value switches to tv_xiongmao_number_super
                                // and styles it from the uidUrl JSON.
                                if (userInfoBean.getData().getIsUid().equals("0")) {
                                    tvXiongmao.setVisibility(View.VISIBLE);
                                    tv_xiongmao_number_super.setVisibility(View.GONE);
                                    tvXiongmao.setText("熊猫号：" + userInfoBean.getData().getUid());
                                } else {
                                    tvXiongmao.setVisibility(View.GONE);
                                    tv_xiongmao_number_super.setVisibility(View.VISIBLE);
                                    tv_xiongmao_number_super.setText(userInfoBean.getData().getUid() + "");
                                    try {
                                        // uidUrl is JSON that Gson reads into LianghaoBean, giving
                                        // an image url for the background and a color string for
                                        // the text.
                                        String uidUrl = userInfoBean.getData().getUidUrl();
                                        Gson gson = new Gson();
                                        LianghaoBean bean = gson.fromJson(uidUrl, LianghaoBean.class);
                                        String url = bean.getUrl();
                                        String lianghaoColor = bean.getColor();

                                        // submit() starts the Glide load and returns a
                                        // FutureTarget whose get() blocks. get() therefore runs on
                                        // a new plain thread, and only the view changes are posted
                                        // back to the UI thread.
                                        FutureTarget<Bitmap> futureBitmap = Glide.with(getActivity()).asBitmap().load(url).submit();
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    final Bitmap bitmap = futureBitmap.get();
                                                    // The activity is checked again after the blocking
                                                    // wait, because the fragment may have detached while
                                                    // the image loaded.
                                                    if (getActivity() != null) {
                                                        getActivity().runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // The loaded bitmap becomes the number's background,
                                                                // and lianghaoColor is parsed with Color.parseColor,
                                                                // for example "#FF0000", to tint the text.
                                                                BitmapDrawable top = new BitmapDrawable(bitmap);
                                                                tv_xiongmao_number_super.setBackground(top);
                                                                tv_xiongmao_number_super.setTextColor(Color.parseColor(lianghaoColor));
                                                            }
                                                        });
                                                    }
                                                } catch (ExecutionException e) {
                                                    e.printStackTrace();
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();
                                    }catch (Exception e){

                                    }
                                }

                                // The level badge image is loaded whether or not the user is
                                // logged in. The logged-out branch has already hidden the view.
                                Glide.with(getActivity()).load(userInfoBean.getData().getUserLeverImage()).into(ivDengji);


                                // With an attire object, both decoration views are shown and the
                                // face frame is loaded. Without one, both are hidden.
                                if (userInfoBean.getData().getAppAttireUserListDto() != null) {
                                    iv_user_mingpai.setVisibility(View.VISIBLE);
                                    ivPeoplePhoto.setVisibility(View.VISIBLE);

                                    Glide.with(getActivity()).load(userInfoBean.getData().getAppAttireUserListDto().getFace().getAttireImg()).into(ivPeoplePhoto);

                                    // Caches the face frame URL under "locationUserTouxiang", or
                                    // an empty string when the URL is empty. A failure here is
                                    // caught locally, so the brand step below still runs.
                                    try {
                                        if (!TextUtils.isEmpty(userInfoBean.getData().getAppAttireUserListDto().getFace().getAttireImg())) {
                                            SharePreferencesUtil.put(App.getContext(),
                                                    "locationUserTouxiang", userInfoBean.getData().getAppAttireUserListDto().getFace().getAttireImg() + "");
                                        } else {
                                            SharePreferencesUtil.put(App.getContext(),
                                                    "locationUserTouxiang", "");
                                        }
                                    } catch (Exception e) {

                                    }

                                    try {
                                        // The brand image view is shown only when its URL is
                                        // non-empty. An exception here stays in this catch and
                                        // does not end the outer update.
                                        if (!TextUtils.isEmpty(userInfoBean.getData().getAppAttireUserListDto().getBrand().getAttireImg())) {

                                            iv_user_mingpai.setVisibility(View.VISIBLE);
                                            Glide.with(getActivity()).load(userInfoBean.getData().getAppAttireUserListDto().getBrand().getAttireImg()).into(iv_user_mingpai);
                                        } else {
                                            iv_user_mingpai.setVisibility(View.GONE);
                                            Glide.with(getActivity()).load(userInfoBean.getData().getAppAttireUserListDto().getBrand().getAttireImg()).into(iv_user_mingpai);
                                        }
                                    } catch (Exception e) {

                                    }

                                } else {
                                    iv_user_mingpai.setVisibility(View.GONE);
                                    ivPeoplePhoto.setVisibility(View.GONE);
                                }

                            } else {
                                // Every non-zero errno shows the server message as a toast. Errno
                                // 601 also logs out of the chat manager and re-registers the
                                // device through registerDevice, which refetches the profile if
                                // registration succeeds.
                                if (userInfoBean.getErrno() == 601) {
                                    ((App) App.getContext()).getChatManager().LoginOut();
                                    registerDevice();
                                }
                                Toast.makeText(getActivity(), errmsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Network errors are ignored, so the views keep whatever the last successful
                    // response set.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Posts an empty JSON body to ask whether the user is a promoter. A data value of "1" shows
     * R.drawable.pm as an animated GIF, and any other value clears and hides the badge.
     */
    private void httpIsPromoter() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        RemoteRepository.getInstance().getApi().getIsPromoter(requestBody)
                .map(defultBean -> defultBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(DefultBean defultBean) {

                        // An exception, such as a null data value, takes the same hide path as a
                        // non-"1" answer.
                        try {
                            if (defultBean.getData().equals("1")) {
                                IvPromoter.setVisibility(View.VISIBLE);
                                Glide.with(App.getContext()).asGif()
                                        .load(R.drawable.pm)
                                        .into(IvPromoter);

                            } else {

                                IvPromoter.setImageDrawable(null);
                                IvPromoter.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            IvPromoter.setImageDrawable(null);
                            IvPromoter.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a request error the badge is shown with the animated drawable, the
                        // same result as an answer of "1".
                        IvPromoter.setVisibility(View.VISIBLE);
                        Glide.with(App.getContext()).asGif()
                                .load(R.drawable.pm)
                                .into(IvPromoter);
                    }
                });
    }

    /**
     * Refreshes both requests each time the base fragment reports this page as visible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        httpUserInfo();
        httpIsPromoter();
    }

    /**
     * Also refreshes on resume. When onVisible fires around the same time, both requests run
     * twice, and the response that lands last decides what the views show.
     */
    @Override
    public void onResume() {
        super.onResume();
        httpUserInfo();
        httpIsPromoter();
    }

    /**
     * Shows a non-cancelable ChoosePayListDialog built with "playid", which dismisses itself on
     * payment success and ignores failure. The host activity must be a BookMainActivity, or the
     * cast throws ClassCastException.
     */
    public void showPayDialog(String payId) {

        ChoosePayListDialog choosePayListDialog = new ChoosePayListDialog(getActivity(), "playid");
        choosePayListDialog.setCancelable(false);
        choosePayListDialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
            @Override
            public void paySuccess() {
                choosePayListDialog.dismiss();

            }

            @Override
            public void payFail() {

            }
        });
        ((BookMainActivity) getActivity()).showDialogStateLoss(choosePayListDialog, "choosePayListDialog");
    }

    /**
     * Shows a cancelable GetOfferDefalDialog with the given content, and both listener callbacks
     * do nothing. Like showPayDialog, the host activity must be a BookMainActivity.
     */
    public void showGfitDialog(String content) {

        GetOfferDefalDialog getOfferDefalDialog = new GetOfferDefalDialog(getActivity(), content);
        getOfferDefalDialog.setCancelable(true);
        getOfferDefalDialog.setOnOffDialogListener(new GetOfferDefalDialog.PayDialogListener() {
            @Override
            public void paySuccess() {
            }

            @Override
            public void payFile() {

            }
        });
        ((BookMainActivity) getActivity()).showDialogStateLoss(getOfferDefalDialog, "gotoGetshowEndlDialog");

    }

    /**
     * Clears the stored access tokens in preferences and in RemoteHelper's static fields before it
     * builds the registration request. Then it registers the device with type "2", the phone sign,
     * the app version name and the channel name. Errno 601 from httpUserInfo leads here.
     */
    public void registerDevice() {
        SharePreferencesUtil.put(App.getContext(), "accessToken", "");
        SharePreferencesUtil.put(App.getContext(), "accessSignToken", "");
        RemoteHelper.Ok100BookToken = "";
        RemoteHelper.ok100BookTokenSign = "";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "2");
        jsonObject.addProperty("udid", UuidUtils.getPhoneSign(App.getContext()));
        jsonObject.addProperty("version", DeviceUtils.getVersionName(App.getContext()));
        jsonObject.addProperty("channelCode", ((App) App.getContext()).getMineChannelName());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // The raw body is kept so fastjson can read it into Accesstoken on the main thread.
        RemoteRepository.getInstance().getApi()
                .getRegDev2(requestBody)
                .map(body -> body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            // ResponseBody.string() consumes the body, so it is read only once.
                            // Parse failures are printed and nothing further happens.
                            String jsonString = responseBody.string();
                            Accesstoken accesstoken = JSON.parseObject(jsonString, Accesstoken.class);
                            int errno1 = accesstoken.getErrno();
                            // Only errno 0 continues. It starts an RTM login whose callbacks do
                            // nothing, then fetches the profile and promoter state again. Any
                            // other errno ends silently.
                            if (errno1 == 0) {
                                LoginRtmUtil.getInstance().loginRtm(getActivity(), new LoginRtmUtil.LoginCallBack() {
                                    @Override
                                    public void callBackSuccess() {
                                    }

                                    @Override
                                    public void callBackFail() {
                                    }
                                });
                                httpUserInfo();
                                httpIsPromoter();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed registration request shows a toast and leaves the tokens
                        // cleared.
                        ToastUtils.show("无法获取设备");
                    }
                });
    }

    /**
     * Asks for certification status. Errno 0 opens AliInditifySuccessActivity, errno 403 opens
     * AliInditifyActivity to start certification, and any other errno toasts the server message.
     * Request errors are only logged.
     */
    private void getCertifyInfo() {
        RemoteRepository.getInstance().getApi().getCertifyInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CertifySuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CertifySuccessBean certifySuccessBean) {
                        if (certifySuccessBean.getErrno() == 0) {
                            Intent intent = new Intent(getActivity(), AliInditifySuccessActivity.class);
                            startActivity(intent);
                        } else if (certifySuccessBean.getErrno() == 403) {
                            Intent intent = new Intent(getActivity(), AliInditifyActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), certifySuccessBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Public entry to the user's own home page, also used by the tv_userinfo click case. It sends
     * "isMyself" as "1" and "userId" as the uid text, and logged-out users go to login instead.
     */
    public void gotoMyUserInfo() {
        if (userMobileIsValidated.equals("0")) {
            startActivity(new Intent(getActivity(), LoginAActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), UserHomeInfoActivity.class);
            intent.putExtra("isMyself", "1");
            intent.putExtra("userId", uid + "");
            startActivity(intent);
        }
    }

    /**
     * Posts an empty JSON body to ask how many of the user's skills are open. On errno 0 the count
     * goes into tv_skill_num, for example 3 shows "3" before the suffix text.
     */
    private void httpSkillNum() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        RemoteRepository.getInstance().getApi().skillMineNum(requestBody)
                .map(bean -> bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SkillNumberBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(SkillNumberBean skillNumberBean) {
                        if (skillNumberBean.getErrno() == 0) {
                            // A null data object is swallowed, and the label keeps its previous
                            // text.
                            try {
                                tv_skill_num.setText(skillNumberBean.getData().getOpenNum() + " 个技能接单中");
                            } catch (Exception e) {

                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Adds the dialog to the child fragment manager under the given tag, skipping it if it is
     * already added, so repeated calls do not stack copies. commitAllowingStateLoss lets the
     * commit go through after state is saved, at the cost of losing it if state is later restored.
     */
    public void showDialog(BaseSmallDialog dialog, String time) {
        FragmentTransaction mFragTransaction = getChildFragmentManager().beginTransaction();
        if (!dialog.isAdded()) {
            mFragTransaction.add(dialog, time);
            mFragTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Calls the same certification endpoint as getCertifyInfo but acts differently. Errno 0 opens
     * MainSkillActivity, and errno 403 shows a SkillRenZhengFirstDialog tagged "rzDialog" whose
     * button opens AliInditifyActivity. Other errnos toast the server message.
     */
    private void getCertifySkill() {
        RemoteRepository.getInstance().getApi().getCertifyInfo()
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CertifySuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CertifySuccessBean certifySuccessBean) {
                        if (certifySuccessBean.getErrno() == 0) {
                            Intent intent = new Intent(getActivity(), MainSkillActivity.class);
                            startActivity(intent);
                        } else if (certifySuccessBean.getErrno() == 403) {
                            SkillRenZhengFirstDialog qqPayDialog = new SkillRenZhengFirstDialog(new SkillRenZhengFirstDialog.RzListener() {
                                @Override
                                public void clickBt() {
                                    Intent intent = new Intent(getActivity(), AliInditifyActivity.class);
                                    startActivity(intent);
                                }
                            });
                            showDialog(qqPayDialog, "rzDialog");

                        } else {
                            Toast.makeText(getActivity(), certifySuccessBean.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("eeeee", String.valueOf(e.getMessage()));
                    }
                });
    }
}
