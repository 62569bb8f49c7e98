/*
 * Binds rows exactly as OpenBaoxiangAdapter does and adds nothing of its own.
 */
package com.ok100.okreader.adapter;

import android.content.Context;

/**
 * 星愿球开出的奖品 (同 OpenBaoxiangAdapter)。
 */
public class OpenBaoxiangAdapter1 extends OpenBaoxiangAdapter {

    public OpenBaoxiangAdapter1(Context mContext) {
        super(mContext);
    }
}
