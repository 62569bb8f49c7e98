/*
 * Offers two actions, camera and local, each forwarded to an optional PhotoChooseDialogListener. A
 * cancel button and the outer area both dismiss the dialog. Choosing an action does not dismiss
 * it, so the listener decides when to close it.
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

/**
 * 选择图片保存类型
 */

@SuppressLint("ValidFragment")
public class ChooseImageSaveType extends BaseDialog implements View.OnClickListener {
    /**
     * May stay null; onClick checks it before each call, so the camera and local buttons do
     * nothing until it is set.
     */
    private PhotoChooseDialogListener photoChooseDialogListener;
    private Context mContext;
    RelativeLayout rl_all_photo;
    TextView btn_camera;
    TextView btn_local;
    TextView btn_photo_cancel;

    public PhotoChooseDialogListener getPhotoChooseDialogListener() {
        return photoChooseDialogListener;
    }

    public void setPhotoChooseDialogListener(PhotoChooseDialogListener photoChooseDialogListener) {
        this.photoChooseDialogListener = photoChooseDialogListener;
    }

    public interface PhotoChooseDialogListener {
        void bottonCamera();

        void bottonLocal();
    }

    public ChooseImageSaveType(Context context) {
        mContext = context;
    }

    /**
     * Returns false to BaseDialog, so closing relies on the cancel button and the rl_all_photo tap
     * handled in onClick.
     */
    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_image_save_choose;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        rl_all_photo = view.findViewById(R.id.rl_all_photo);
        btn_camera = view.findViewById(R.id.btn_camera);
        btn_local = view.findViewById(R.id.btn_local);
        btn_photo_cancel = view.findViewById(R.id.btn_photo_cancel);
        rl_all_photo.setOnClickListener(this);
        btn_camera.setOnClickListener(this);
        btn_local.setOnClickListener(this);
        btn_photo_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel and the outer area share the same behaviour, a plain dismiss with no callback to
        // the listener.
        switch (v.getId()) {
            case R.id.btn_camera:
                if (photoChooseDialogListener != null)
                    photoChooseDialogListener.bottonCamera();
                break;
            case R.id.btn_local:
                if (photoChooseDialogListener != null)
                    photoChooseDialogListener.bottonLocal();
                break;
            case R.id.btn_photo_cancel:
                dismiss();
                break;
            case R.id.rl_all_photo:
                dismiss();
                break;
        }
    }
}
