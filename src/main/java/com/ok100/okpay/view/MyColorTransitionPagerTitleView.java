/*
 * Both scroll callbacks set only the colour, using the fraction they are given. The bold flag
 * changes only in the selection callbacks.
 */
package com.ok100.okpay.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title whose colour blends from the normal to the selected colour as its page comes in,
 * shown bold while selected.
 */
public class MyColorTransitionPagerTitleView extends SimplePagerTitleView {

    public MyColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Leaving blends from the selected colour towards the normal one: at leavePercent 0 the
        // text keeps the selected colour, at 0.5 it is halfway and at 1 it is fully normal.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Entering runs the reverse blend, so a tab entering at 0.3 is 30% of the way from the
        // normal to the selected colour.
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        // setFakeBoldText only changes the Paint and does not schedule a redraw, so invalidate
        // makes the change visible.
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        invalidate();
    }
}
