/*
 * A dialog that shows up to three option buttons and a cancel button, and hands each option click
 * to a listener set by the caller. init reads isGuanli and isImage once, while it builds the view.
 * isGuanli shows btn1, and isImage shows btn2 and btn3, so both flags must be set before the view
 * is built. The cancel button dismisses the dialog. The dialog also reports itself as
 * non-cancelable to BaseDialog.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ok100.okreader.R;
import com.ok100.okreader.view.BaseDialog;

@SuppressLint("ValidFragment")
public class ChooseImageSaveTypeNew extends BaseDialog implements View.OnClickListener {

    TextView btn1, btn2, btn3, btn_photo_cancel;
    RelativeLayout rl_all_photo;
    private Context mContext;

    /**
     * Read only in init, so changing these after the view exists does not change which buttons are
     * shown.
     */
    private boolean isGuanli = false;
    private boolean isImage = false;

    public boolean isImage() {
        return isImage;
    }

    public void setImage(boolean image) {
        isImage = image;
    }

    public boolean isGuanli() {
        return isGuanli;
    }

    public void setGuanli(boolean guanli) {
        isGuanli = guanli;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        rl_all_photo = rootView.findViewById(R.id.rl_all_photo);
        btn1 = rootView.findViewById(R.id.btn1);
        btn2 = rootView.findViewById(R.id.btn2);
        btn3 = rootView.findViewById(R.id.btn3);
        btn_photo_cancel = rootView.findViewById(R.id.btn_photo_cancel);
        rl_all_photo.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn_photo_cancel.setOnClickListener(this);

        // Visibility is only ever switched on here. A false flag leaves whatever visibility the
        // layout gives the button.
        if (isGuanli) {
            btn1.setVisibility(View.VISIBLE);
        }

        if (isImage) {
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
        }


    }

    public ChooseImageSaveTypeNew(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onClick(View view) {
        // An option click does nothing when no listener is set. No option button dismisses the
        // dialog, so closing it after a choice is left to the listener.
        switch (view.getId()) {
            case R.id.btn1:
                if (photoChooseDialogListener != null) photoChooseDialogListener.btn1();
                break;
            case R.id.btn2:
                if (photoChooseDialogListener != null) photoChooseDialogListener.btn2();
                break;
            case R.id.btn3:
                if (photoChooseDialogListener != null) photoChooseDialogListener.btn3();
                break;
            case R.id.btn_photo_cancel:
                dismiss();
                break;
        }

    }

    private PhotoChooseDialogListener photoChooseDialogListener;

    public PhotoChooseDialogListener getPhotoChooseDialogListener() {
        return photoChooseDialogListener;
    }

    public void setPhotoChooseDialogListener(PhotoChooseDialogListener photoChooseDialogListener) {
        this.photoChooseDialogListener = photoChooseDialogListener;
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_image_save_choose_new;
    }


    /**
     * One callback per option button; each is invoked from onClick when its button is tapped.
     */
    public interface PhotoChooseDialogListener {
        void btn1();

        void btn2();

        void btn3();
    }
}
