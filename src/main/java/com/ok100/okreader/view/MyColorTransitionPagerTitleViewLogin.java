/*
 * Pager title for the login tabs. Its text color blends with scroll progress between the normal
 * and selected colors, while the size snaps between 18 and 25 and bold turns on for the entering
 * tab. The selection callbacks are empty, so only these scroll callbacks change the title.
 */
package com.ok100.okreader.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyColorTransitionPagerTitleViewLogin extends SimplePagerTitleView {

    public MyColorTransitionPagerTitleViewLogin(Context context) {
        super(context);
        int padding = UIUtil.dip2px(context, 5);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean isLeftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));

        setTextSize(18);
        getPaint().setFakeBoldText(false);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));

        // The entering tab jumps to 25 on its first onEnter call instead of growing with
        // enterPercent, which makes it clearly larger than the 18 set on leaving.
        setTextSize(25);
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }
}
