package com.ok100.okreader.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The line under the selected tab of the user home page.
 */
public class UserHomeInfoPagerIndicator extends LinePagerIndicator {

    public UserHomeInfoPagerIndicator(Context context) {
        super(context);
    }
}
