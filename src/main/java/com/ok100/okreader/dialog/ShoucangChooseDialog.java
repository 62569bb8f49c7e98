/*
 * Chooser backed by the dialog_shoucang_choose layout. Its two action entries are forwarded to an
 * optional listener, and the outer area and cancel entry dismiss it. It declares its own nested
 * PhotoChooseDialogListener, which is a separate type from the one in PhotoChooseDialog, so
 * listeners cannot be shared between the two dialogs.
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
public class ShoucangChooseDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;

    RelativeLayout rl_all_photo;
    TextView btn_camera;
    TextView btn_local;
    TextView btn_photo_cancel;

    /**
     * Optional; when it is null, the two action entries do nothing.
     */
    private PhotoChooseDialogListener photoChooseDialogListener;

    public PhotoChooseDialogListener getPhotoChooseDialogListener() {
        return photoChooseDialogListener;
    }

    public void setPhotoChooseDialogListener(PhotoChooseDialogListener photoChooseDialogListener) {
        this.photoChooseDialogListener = photoChooseDialogListener;
    }


    public ShoucangChooseDialog (Context context) {
        mContext = context;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        rl_all_photo = (RelativeLayout) rootView.findViewById(R.id.rl_all_photo);
        btn_camera = (TextView) rootView.findViewById(R.id.btn_camera);
        btn_local = (TextView) rootView.findViewById(R.id.btn_local);
        btn_photo_cancel = (TextView) rootView.findViewById(R.id.btn_photo_cancel);
        rl_all_photo.setOnClickListener(this);
        btn_camera.setOnClickListener(this);
        btn_local.setOnClickListener(this);
        btn_photo_cancel.setOnClickListener(this);
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_shoucang_choose;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both cases fall through to the same dismiss.
            case R.id.rl_all_photo://点击外部消失
            case R.id.btn_photo_cancel:
                dismiss();
                break;

            // The dialog stays open; closing it after this choice is up to the listener.
            case R.id.btn_camera:

                if (photoChooseDialogListener!= null){
                    photoChooseDialogListener.bottonCamera();
                }

                break;

            case R.id.btn_local:

                if (photoChooseDialogListener!= null){
                    photoChooseDialogListener.bottonLocal();
                }


                break;
        }
    }

    /**
     * Nested in this class, so it is a separate type even though its methods match
     * PhotoChooseDialog's interface.
     */
    public interface PhotoChooseDialogListener {
        void bottonCamera();
        void bottonLocal();
    }
}
