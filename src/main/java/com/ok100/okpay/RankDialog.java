/*
 * Shows a dialog with two ranking pages under a tab strip, both built for the same homeid. init
 * restores homeid from the arguments and makes a click on the root view dismiss the dialog. It
 * then builds a two-title navigator bound to the pager and calls initViewPagerAdapter to create
 * the pages. When a page reports a uid, the dialog passes it to bankDialogClickListener and then
 * dismisses itself.
 */
package com.ok100.okpay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ok100.okpay.fragment.RankPagerFragment;
import com.ok100.okpay.view.MyColorTransitionPagerTitleView;
import com.ok100.okpay.view.NoScrollViewPager;
import com.ok100.okreader.R;
import com.ok100.okreader.adapter.CommonPageAdapter;
import com.ok100.okreader.view.BaseDialog;
import com.ok100.okreader.view.MyPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

@SuppressLint("ValidFragment")
public class RankDialog extends BaseDialog implements View.OnClickListener {


    NoScrollViewPager mViewPager;
    CommonPageAdapter commonPageAdapter;
    /**
     * Stays "-1" only when no arguments were set; if arguments exist without the key, init
     * replaces it with null.
     */
    String homeid = "-1";
    /**
     * Cleared at the start of initViewPagerAdapter, so a second call rebuilds the two pages
     * instead of adding more.
     */
    List<Fragment> myFragmentChild = new ArrayList<>();
    private List<String> mTitleDataList = new ArrayList<>();
    /**
     * Must be set before either page calls back, because both callbacks call it without a null
     * check.
     */
    private BankDialogClickListener bankDialogClickListener;

    public RankDialog() {
    }

    /**
     * homeid is also kept in the arguments, which init reads back. The listener is kept only in its
     * field, so a dialog re-created by the framework has no bankDialogClickListener.
     */
    public RankDialog(String homeid) {
        this.homeid = homeid;
        Bundle bundle = new Bundle();
        bundle.putString("homeid", homeid);
        setArguments(bundle);
    }

    public BankDialogClickListener getBankDialogClickListener() {
        return bankDialogClickListener;
    }

    public void setBankDialogClickListener(BankDialogClickListener bankDialogClickListener) {
        this.bankDialogClickListener = bankDialogClickListener;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Runs before the pages are built, so they receive the homeid stored in the arguments.
        if (getArguments() != null) {
            homeid = getArguments().getString("homeid");
        }
        mViewPager = view.findViewById(R.id.viewPager);
        view.findViewById(R.id.partent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tab order must match the fragment order in initViewPagerAdapter: index 0 is the page
        // built with 0, index 1 the page built with 2.
        mTitleDataList.add("贡献榜");
        mTitleDataList.add("魅力榜");

        MagicIndicator magicIndicator = findViewById(R.id.indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the navigator's full width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is a field that is never null here, so this guard only matters if it is
                // reassigned.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#108CFF"));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each title jumps straight to its own
                        // page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyPagerIndicator indicator = new MyPagerIndicator(context);
                indicator.setColors(Color.parseColor("#108CFF"));
                indicator.setMode(2);
                indicator.setRoundRadius(2.0f);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator and the pager in step while swiping and when a title is
        // tapped.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        initViewPagerAdapter();

    }

    public void initViewPagerAdapter() {
        myFragmentChild.clear();
        // Both pages get the same homeid and differ only in the second argument; their callbacks
        // are identical.
        RankPagerFragment rankPagerFragment = new RankPagerFragment(homeid,0, new RankPagerFragment.DialogDismissListener() {
            @Override
            public void disMissMine(String uid) {
                // The uid is forwarded before dismissing, so the listener runs while the dialog is
                // still attached.
                bankDialogClickListener.onClick(uid);
                dismiss();
            }
        });
        RankPagerFragment rankPagerFragment1 = new RankPagerFragment(homeid,2, new RankPagerFragment.DialogDismissListener() {
            @Override
            public void disMissMine(String uid) {
                bankDialogClickListener.onClick(uid);
                dismiss();
            }
        });
        myFragmentChild.add(rankPagerFragment);
        myFragmentChild.add(rankPagerFragment1);
        // Uses the child fragment manager so the pages are nested in this dialog's fragment.
        commonPageAdapter = new CommonPageAdapter(getChildFragmentManager(), myFragmentChild);
        mViewPager.setAdapter(commonPageAdapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected boolean cancelable() {
        // Returns false to BaseDialog; dismissal then comes from the root view click or a page
        // callback.
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_rank;
    }

    /**
     * Left empty; every click this dialog handles goes through the inline listeners set in init.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Despite the parameter name, both pages pass a uid to onClick.
     */
    public interface BankDialogClickListener {
        void onClick(String buttonNumber);
    }
}
