/*
 * Pager title for the five home tabs. While the pager scrolls, the text color blends between the
 * normal and selected colors. The entering tab's text grows to 18 and turns fake bold, and the
 * leaving tab's text returns to 15 and plain. Selecting or deselecting a tab swaps in a background
 * drawable chosen by that tab's position.
 */
package com.ok100.okreader.view;

import android.content.Context;

import com.ok100.okreader.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Pager title that swaps its background image per tab position when selected or deselected.
 */
public class ColorTransitionForHomeView extends SimplePagerTitleView {

    private final int index;

    public ColorTransitionForHomeView(Context context, int index) {
        super(context);
        // Adds 5 dp of horizontal padding, converted to pixels for the device's density.
        int padding = UIUtil.dip2px(context, 5);
        setPadding(padding, 0, padding, 0);

        this.index = index;
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean isLeftToRight) {
        // leavePercent runs from 0 to 1, so the color goes from fully selected at 0 to fully
        // normal at 1, with an even blend at 0.5.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));

        // Size and bold are set on every call regardless of leavePercent, so the tab drops to 15
        // as soon as it starts leaving rather than shrinking gradually.
        setTextSize(15);
        getPaint().setFakeBoldText(false);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The reverse of onLeave: at enterPercent 0 the text is the normal color, and at 1 it is
        // the selected color.
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));

        setTextSize(18);
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Only positions 0 to 4 have images; any other position keeps whatever background it
        // already had.
        switch (index) {
            case 0:
                setBackgroundResource(R.drawable.ic_select_hot);
                break;
            case 1:
                setBackgroundResource(R.drawable.ic_select_guanzhu);
                break;
            case 2:
                setBackgroundResource(R.drawable.ic_select_pcgame);
                break;
            case 3:
                setBackgroundResource(R.drawable.ic_select_phonegame);
                break;
            case 4:
                setBackgroundResource(R.drawable.ic_select_yule);
                break;
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Mirrors onSelected with the unselected images, so each position switches between a
        // matched pair of drawables.
        switch (index) {
            case 0:
                setBackgroundResource(R.drawable.ic_unselect_hot);
                break;
            case 1:
                setBackgroundResource(R.drawable.ic_unselect_guanzhu);
                break;
            case 2:
                setBackgroundResource(R.drawable.ic_unselect_pcgame);
                break;
            case 3:
                setBackgroundResource(R.drawable.ic_unselect_phonegame);
                break;
            case 4:
                setBackgroundResource(R.drawable.ic_unselect_yule);
                break;
        }
    }
}
