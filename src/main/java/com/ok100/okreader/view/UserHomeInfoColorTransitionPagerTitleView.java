/*
 * A MagicIndicator pager title whose look follows the scroll position. onEnter blends the text
 * colour toward the selected colour and switches to 18sp fake-bold text, while onLeave blends back
 * toward the normal colour and switches to 14sp regular text. Both callbacks use 12dp side
 * padding; the constructor's 5dp padding applies only until the first callback.
 */
package com.ok100.okreader.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class UserHomeInfoColorTransitionPagerTitleView extends SimplePagerTitleView {

    /**
     * Kept for the dp-to-pixel conversions in onEnter and onLeave.
     */
    Context context;
    public UserHomeInfoColorTransitionPagerTitleView(Context context) {
        super(context);
        this.context = context;
        int padding = UIUtil.dip2px(context, 5);
        setPadding(padding, 0, padding, 0);
    }


    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leavePercent 0 gives mSelectedColor and 1 gives mNormalColor; the text size changes at
        // once rather than blending.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
        setTextSize(14);
        int padding = UIUtil.dip2px(context, 12);
        setPadding(padding, 0, padding, 0);
        getPaint().setFakeBoldText(false);

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
        setTextSize(18);
        int padding = UIUtil.dip2px(context, 12);
        setPadding(padding, 0, padding, 0);
        getPaint().setFakeBoldText(true);

    }

    /**
     * Left empty, so selection changes leave colour, size and padding as onEnter and onLeave last
     * set them.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
