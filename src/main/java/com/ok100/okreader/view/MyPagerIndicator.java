package com.ok100.okreader.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The line under the selected tab of the app's tab bars.
 */
public class MyPagerIndicator extends LinePagerIndicator {

    public MyPagerIndicator(Context context) {
        super(context);
    }
}
