/*
 * Shows a three-row option sheet in which a tap on any row calls the matching item method on
 * EditAliAccListener and then dismisses the dialog. setDeleteVisible, called before the view is
 * built, decides whether the second row is shown, and init applies that choice once. The Context
 * passed to the constructor is not stored.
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
public class EditAliAccountDialog extends BaseDialog implements View.OnClickListener {
    public RelativeLayout relativalayout1;
    public RelativeLayout relativalayout2;
    public RelativeLayout relativalayout3;
    private TextView tv_delete;
    /**
     * Defaults to true, so the second row is shown unless setDeleteVisible(false) is called before
     * init.
     */
    private boolean isvisible=true;

    public EditAliAccountDialog(Context context) {
    }


    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_ali_account;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setCancelable(true);
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        relativalayout1 = (RelativeLayout) view.findViewById(R.id.relativalayout1);
        relativalayout2 = (RelativeLayout) view.findViewById(R.id.relativalayout2);
        relativalayout3 = (RelativeLayout) view.findViewById(R.id.relativalayout3);
        relativalayout1.setOnClickListener(this);
        relativalayout2.setOnClickListener(this);
        relativalayout3.setOnClickListener(this);
        if(isvisible){
            relativalayout2.setVisibility(View.VISIBLE);
        }else{
            relativalayout2.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        // Each row calls the listener before dismiss, so the listener has to be set through
        // setOnItemDialogListener before any row is tapped.
        switch (v.getId()){
            case R.id.relativalayout1:
                editAliAccListener.item1();
                dismiss();
                break;
            case R.id.relativalayout2:
                editAliAccListener.item2();
                dismiss();
                break;
            case R.id.relativalayout3:
                editAliAccListener.item3();
                dismiss();
                break;
        }
    }

    private EditAliAccListener editAliAccListener;
    public interface EditAliAccListener {
        void item1();
        void item2();
        void item3();

    }

    public void setOnItemDialogListener(EditAliAccListener editAliAccListener) {
        this.editAliAccListener = editAliAccListener;
    }

    /**
     * Has no effect on a view that is already built, because only init reads the flag.
     */
    public void setDeleteVisible(boolean isvisible){
        this.isvisible=isvisible;
    }
}
