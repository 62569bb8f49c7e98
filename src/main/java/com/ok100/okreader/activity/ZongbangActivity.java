/*
 * Shows a two-tab ranking screen. initWidget builds a MagicIndicator tab strip from
 * mTitleDataList, binds it to a NoScrollViewPager, and fills the pager with two
 * RankPagerAllZongFragment pages through CommonPageAdapter. Tapping the close text or the parent
 * layout ends the activity, and the background image comes from the app-wide config bean through
 * Glide. The class also has helpers that show a user-profile dialog and a pay-list dialog, and
 * that post a gift-send request whose error reply reopens the pay-list dialog.
 */
package com.ok100.okreader.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ok100.message.bean.MessageBeanSend;
import com.ok100.okpay.fragment.RankPagerAllZongFragment;
import com.ok100.okpay.view.MyColorTransitionPagerTitleView;
import com.ok100.okpay.view.NoScrollViewPager;
import com.ok100.okreader.App;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.base.BaseMVPActivity;
import com.ok100.okreader.bean.AppConfigBean;
import com.ok100.okreader.dialog.ChoosePayListDialog;
import com.ok100.okreader.dialog.HeadViewAllNewDialog;
import com.ok100.okreader.model.bean.CollBookBean;
import com.ok100.okreader.model.remote.RemoteRepository;
import com.ok100.okreader.presenter.BookShelfPresenter;
import com.ok100.okreader.presenter.contract.BookShelfContract;
import com.ok100.okreader.utils.ActivityBarSettingUtils;
import com.ok100.okreader.utils.MyFunction;
import com.ok100.okreader.utils.ToastUtils;
import com.ok100.okreader.view.MyPagerIndicator;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ZongbangActivity extends BaseMVPActivity<BookShelfContract.Presenter> implements BookShelfContract.View {

    /**
     * Filled by ButterKnife.bind in onCreate; it stays null until that call has run.
     */
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    /**
     * The five BookShelfContract.View callbacks from here on have empty bodies, so nothing the
     * BookShelfPresenter reports changes this screen.
     */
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
    public void showErrorTip(String error) {

    }

    @Override
    public void finishUpdate() {

    }



    @Override
    protected int getContentId() {
        return R.layout.activity_zongbang;
    }

    @Override
    protected BookShelfContract.Presenter bindPresenter() {
        // A new presenter is created each time the base activity asks for one.
        return new BookShelfPresenter();
    }

    /**
     * Found by id in initWidget; the tab clicks and ViewPagerHelper both drive it.
     */
    NoScrollViewPager mViewPager;
    /**
     * Passed unchanged to both ranking fragments.
     */
    String homeid = "1002";
    /**
     * Cleared and refilled by initViewPagerAdapter, so repeated calls still leave exactly two
     * pages.
     */
    List<Fragment> myFragmentChild = new ArrayList<Fragment>();
    /**
     * The navigator's getCount reads this list, so its size sets the tab count. Its order must
     * match myFragmentChild so that tab i selects page i.
     */
    private List<String> mTitleDataList = new ArrayList<>();
    /**
     * Replaced with a new adapter on every initViewPagerAdapter call.
     */
    CommonPageAdapter commonPageAdapter;



    @Override
    protected void initWidget() {
        super.initWidget();
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, false);
        mViewPager = findViewById(R.id.viewpager);
        // The tv_jubao view and the parent layout both close the screen rather than doing anything
        // else.
        findViewById(R.id.tv_jubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.partent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Titles are added before the adapter is attached so the first layout already shows two
        // tabs.
        mTitleDataList.add("贡献榜");
        mTitleDataList.add("魅力榜");
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView simplePagerTitleView = new MyColorTransitionPagerTitleView(context);
                // Unselected tabs use grey and the selected tab uses white.
                simplePagerTitleView.setNormalColor(Color.parseColor("#B2B2B2"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The final index captured here maps the tapped title straight to the
                        // pager page with the same position.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyPagerIndicator indicator = new MyPagerIndicator(context);
                indicator.setColors(Color.parseColor("#FFFFFF"));    //设置指示器指示块的颜色
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);      //设置指示块显示效果
                indicator.setRoundRadius(2.0F);       //设置指示块圆角弧度
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator so the highlight follows
        // swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        mViewPager.setOffscreenPageLimit(2);
        initViewPagerAdapter();
        // The config bean may be absent; in that case the background image is left as the layout
        // defines it.
        AppConfigBean.DataBean dataBean = ((App) App.getContext()).getAppConfigBean();
        if (dataBean != null) {
            String homeSortBgImg = dataBean.getHomeSortBgImg().getValue();
            Glide.with(this).load(homeSortBgImg).into(ivBg);
        }
    }
    /**
     * Builds the two ranking pages with the same homeid and second arguments 0 and 2, in that
     * order, matching the title order. Their dismiss listeners do nothing.
     */
    public void initViewPagerAdapter() {
        myFragmentChild.clear();
        RankPagerAllZongFragment rankPagerAll = new RankPagerAllZongFragment(homeid,0, new RankPagerAllZongFragment.DialogDismissListener() {
            @Override
            public void disMissMine(String bean) {

            }
        });
        RankPagerAllZongFragment rankPagerAll1 = new RankPagerAllZongFragment(homeid,2, new RankPagerAllZongFragment.DialogDismissListener() {
            @Override
            public void disMissMine(String bean) {

            }
        });
        myFragmentChild.add(rankPagerAll);
        myFragmentChild.add(rankPagerAll1);
        // Uses the activity's own fragment manager because the pages belong directly to this
        // activity.
        commonPageAdapter = new CommonPageAdapter(getSupportFragmentManager(), myFragmentChild);
        mViewPager.setAdapter(commonPageAdapter);
    }
    /**
     * Opens a cancelable profile dialog for the given uid under the tag "headViewAllNewDialog".
     * Its ante and gift callbacks are empty, so taps inside it have no effect here.
     */
    public void showHeadViewDialog(String uid) {
        HeadViewAllNewDialog headViewAllNewDialog = new HeadViewAllNewDialog(this, uid);
        headViewAllNewDialog.setCancelable(true);
        headViewAllNewDialog.setOnOffDialogListener(new HeadViewAllNewDialog.HeadViewChatroomDialogListener() {
            @Override
            public void clickAnte(String uid) {

            }

            @Override
            public void clickLiwu(String giftid, String msgid, String giftUrl) {

            }
        });
        showDialogStateLoss(headViewAllNewDialog, "headViewAllNewDialog");
    }

    /**
     * Posts a gift to user uid. The request body is params1 as JSON; for example, giftid "7", uid
     * "u" and giftnumber 3 give {"giftId":"7","fuid":"u","num":3}.
     */
    private void httpMessageGift(String giftid, int giftnumber, String giftUrl,String toUserNike,String uid) {
        String s11 = null;
        JsonObject params = new JsonObject();

        params.addProperty("content", "送出"+giftnumber+"个"+""+toUserNike+"");
        params.addProperty("fuid", uid);
        params.addProperty("type", 4);
        params.addProperty("giftUrl", giftUrl);

        JsonObject params1 = new JsonObject();
        params1.addProperty("giftId", giftid);
        params1.addProperty("fuid", uid);
        params1.addProperty("num", giftnumber);
        s11 =params1.toString();
        // The body is labelled as UTF-8 JSON so the server parses it as a JSON object.
        RequestBody roomBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),s11);
        // The network call runs on the io scheduler and the result is delivered on the main
        // thread, which the toast and dialog in onSuccess need.
        RemoteRepository.getInstance()
                .getApi()
                .messageGiftSend(roomBody)
                .map(new MyFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageBeanSend>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MessageBeanSend messageBeanSend) {
                        // errno 0 means success. Any other code shows the server's errmsg and
                        // opens the pay-list dialog.
                        if (messageBeanSend.getErrno() == 0){
                            ToastUtils.show("成功送出礼物");
                        }else{
                            Toast.makeText(ZongbangActivity.this, messageBeanSend.getErrmsg(), Toast.LENGTH_SHORT).show();
                            showGiftDialog();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping failures are only logged; the user sees nothing.
                        Log.e("eeeee",String.valueOf(e.getMessage()));
                    }
                });

    }

    /**
     * Shows the pay-list dialog with the literal id "playid". Success and failure each show a
     * toast and then dismiss the dialog.
     */
    public void showGiftDialog() {
        String playId = "playid";
        ChoosePayListDialog grpupDialog = new ChoosePayListDialog(this,playId);
        grpupDialog.setPayStateListener(new ChoosePayListDialog.PayStateListener() {
            @Override
            public void paySuccess() {
                ToastUtils.show("支付成功");
                grpupDialog.dismiss();
            }

            @Override
            public void payFail() {

                ToastUtils.show("支付失败");
                grpupDialog.dismiss();

            }
        });
        showDialogStateLoss(grpupDialog, "choosePayListDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate so the content view is already set when ivBg is looked
        // up.
        ButterKnife.bind(ZongbangActivity.this);
    }

}
