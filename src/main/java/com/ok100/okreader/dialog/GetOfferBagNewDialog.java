/*
 * Adds nothing to GetOfferBlackBagNewDialog beyond passing the context and playId to its
 * constructor.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 房间礼物面板: 礼物、背包、冠名、福袋与宝箱, 送给麦上用户 (整体同 GetOfferBlackBagNewDialog)。
 */
@SuppressLint("ValidFragment")
public class GetOfferBagNewDialog extends GetOfferBlackBagNewDialog {

    public GetOfferBagNewDialog(Context context, String playId) {
        super(context, playId);
    }

    /**
     * An empty extension, so callers can name the listener through this class while the parent's
     * setter still accepts it.
     */
    public interface PayDialogListener extends GetOfferBlackBagNewDialog.PayDialogListener {
    }
}
