/*
 * Reuses GetOfferBlackBagNewDialog but exposes a narrower listener with only success and failure
 * callbacks, adapting it onto the parent's listener type.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 旧版听众房间的礼物面板: 送给主播或麦上用户, 只回调送礼成功与失败。
 */
@SuppressLint("ValidFragment")
public class GetOfferDefalBlackNewDialog extends GetOfferBlackBagNewDialog {

    public GetOfferDefalBlackNewDialog(Context context, String playId) {
        super(context, playId);
    }

    /**
     * This interface does not extend the parent's, so inside this class the simple name
     * PayDialogListener means this type and hides the parent's nested one.
     */
    public interface PayDialogListener {
        void paySuccess(String targetUserId, String processTime, String offerKey, String txtmsg);

        void payFile();
    }

    /**
     * Overloads the parent's setter; the anonymous class's type makes the inner call pick the
     * parent overload, not recurse here. The listener must be non-null because each callback calls
     * it directly.
     */
    public void setOnOffDialogListener(final PayDialogListener listener) {
        setOnOffDialogListener(new GetOfferBlackBagNewDialog.PayDialogListener() {
            @Override
            public void paySuccess(String gift, String title, String num, String icon) {
                // The four strings are forwarded positionally: gift, title, num and icon arrive as
                // targetUserId, processTime, offerKey and txtmsg.
                listener.paySuccess(gift, title, num, icon);
            }

            @Override
            public void payFile() {
                listener.payFile();
            }

            // payBag and payNameGift have no counterpart in the narrower listener, so both are
            // dropped here.
            @Override
            public void payBag(String num) {
            }

            @Override
            public void payNameGift(String homeId, String ranksId, String naming, long[] ids) {
            }
        });
    }
}
