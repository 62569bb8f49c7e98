/*
 * Reuses GetOfferBlackBagNewDialog unchanged, passing the context and playId through, and supplies
 * a listener type with one callback already filled in.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 给单个用户送礼的面板 (setUser(true) 隐藏全麦按钮; 小队里 setRanksId 按组位送礼)。
 * 福袋只在房间面板里转发, 这里的 payBag 不做处理。
 */
@SuppressLint("ValidFragment")
public class GetOfferBagPersonNewDialog extends GetOfferBlackBagNewDialog {

    public GetOfferBagPersonNewDialog(Context context, String playId) {
        super(context, playId);
    }

    public interface PayDialogListener extends GetOfferBlackBagNewDialog.PayDialogListener {
        /**
         * The default empty body means implementers of this interface need not write payBag, and a
         * call to it then does nothing.
         */
        @Override
        default void payBag(String num) {
        }
    }
}
