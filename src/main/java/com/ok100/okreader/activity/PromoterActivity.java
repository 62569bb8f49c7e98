/*
 * Shows an invitation-code screen that lists up to three gifts from the server and lets the user
 * redeem a code. onCreate binds the views and starts the gift-list request, whose result fills the
 * parallel logo, name and count arrays built in initWidget by index. A throttled tap on the submit
 * button posts the code as JSON; a zero errno shows a toast and closes the screen, and any other
 * errno shows the server's message. Only the gift-list subscription is kept, so that onDestroy can
 * dispose it.
 */
package com.ok100.okreader.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ok100.okpay.Utils;
import com.ok100.okreader.R;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.PromoterGiftList;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.bean.my.DefultBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.view.TextChangedListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements the BookShelfContract view callbacks with empty bodies, so presenter notifications
 * change nothing here; all screen data comes from the two direct RemoteRepository calls below.
 */
public class PromoterActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.logo1)
    ImageView logo1;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.logo2)
    ImageView logo2;
    @BindView(R.id.et)
    EditText et;
    /**
     * Screen width in pixels, read in initWidget and used as the base for the background and panel
     * sizes.
     */
    int with;
    /**
     * The three arrays below are parallel: index i holds the logo, name and count views for gift
     * slot i.
     */
    ImageView[] logos;
    TextView[] names;
    TextView[] nums;
    /**
     * Holds the gift-list subscription so onDestroy can dispose it; once it is disposed, a late
     * response is no longer delivered to onSuccess.
     */
    private Disposable giftListDisposable;

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Starts the gift-list request right after the views are bound; nothing waits for the
        // result.
        PromaterGiftList();
    }

    @Override
    protected void onDestroy() {
        // Stays null if the request never reached onSubscribe.
        if (giftListDisposable != null) {
            giftListDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt:
                // The code is checked and submitted only when Utils.isFastClick(1000) returns
                // true; otherwise the tap is dropped silently.
                if (Utils.isFastClick(1000)) {
                    // isEmpty is true for null or zero-length text only, so a code made of spaces
                    // is still sent.
                    if (TextUtils.isEmpty(et.getText())) {
                        ToastUtils.show("邀请码为空");
                    } else {
                        // Hides the keyboard before the request is sent.
                        Utils.hideInput(this, view);
                        PromaterInviade(et.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, false);
        TextChangedListener.StringWatcher(et);
        with = UIUtil.getScreenWidth(this);
        // Keeps the background at a 750:2733 width-to-height ratio; multiplying before dividing
        // keeps precision, e.g. width 1080 gives 2733*1080/750 = 3935 (truncated from 3935.52).
        bg.getLayoutParams().height = 2733 * with / 750;
        // Sets the panel to 82% of the screen width, e.g. 41*1080/50 = 885 for a 1080-pixel
        // screen.
        ll.getLayoutParams().width = 41 * with / 50;
        // The order here fixes the mapping from gift index to layout row: data[0] goes to
        // logo/name/num, data[1] to the views ending in 1, and data[2] to those ending in 2.
        logos = new ImageView[]{logo, logo1, logo2};
        names = new TextView[]{name, name1, name2};
        nums = new TextView[]{num, num1, num2};
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_promoter;
    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finishUpdate() {

    }

    @Override
    public void finishRefresh(List<CollBookBean> collBookBeans) {

    }

    /**
     * Posts {"inviteNo": code}, maps the response through MyFunction, runs the call on the io
     * scheduler and handles the result on the main thread. The disposable from onSubscribe is not
     * stored, and network errors are ignored without feedback.
     */
    public void PromaterInviade(String code) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("inviteNo", code);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .promoterBindInvaide(jsonBody)
                .map(new MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DefultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DefultBean betailsBook) {
                        // errno 0 is the only success case; any other value shows the server's
                        // errmsg, and the screen stays open so the user can retry.
                        if (betailsBook.getErrno() == 0) {
                            ToastUtils.show("兑换成功");
                            finish();
                        } else {
                            ToastUtils.show(betailsBook.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Fetches the gift list with an empty JSON object as the body and fills up to three slots.
     */
    public void PromaterGiftList() {
        JsonObject jsonObject = new JsonObject();
        // A JsonObject with no properties serialises to "{}", so the request carries an empty JSON
        // body.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RemoteRepository.getInstance()
                .getApi()
                .promoterGiftList(jsonBody)
                .map(new MyFunction<PromoterGiftList>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PromoterGiftList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        giftListDisposable = d;
                    }

                    @Override
                    public void onSuccess(PromoterGiftList betailsBook) {
                        // A non-zero errno leaves every slot as the layout defined it.
                        if (betailsBook.getErrno() == 0) {
                            PromoterGiftList.AppUserInviteGiftListResponse[] data = betailsBook.getData();
                            int length = data.length;
                            // Loops over exactly three slots and fills only those that have data:
                            // with two gifts, slots 0 and 1 are filled and slot 2 keeps its layout
                            // content; gifts beyond the third are ignored.
                            for (int i = 0; i < 3; i++) {
                                if (i < length) {
                                    Glide.with(PromoterActivity.this).load(data[i].getGiftUrl()).into(logos[i]);
                                    names[i].setText(data[i].getGiftName());
                                    // Shows the gift's day count with an "x" prefix and a "天"
                                    // suffix, e.g. giftDay 7 becomes "x7天".
                                    nums[i].setText("x" + data[i].getGiftDay() + "天");
                                }
                            }
                        }
                    }

                    // Failures are ignored, so the slots keep their layout content.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
