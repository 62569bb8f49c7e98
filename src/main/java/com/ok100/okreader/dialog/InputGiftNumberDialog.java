/*
 * Hosts an input row in a dialog with a transparent window and no background dim. When the dialog
 * starts, it focuses the text field and asks for the soft keyboard. A SoftKeyBoardListener keeps
 * the row just above the keyboard while it is shown and hides the row when the keyboard closes.
 */
package com.ok100.okreader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.ok100.okreader.R;
import com.ok100.okreader.utils.SoftKeyBoardListener;
import com.ok100.okreader.view.BaseDialog;

@SuppressLint("ValidFragment")
public class InputGiftNumberDialog extends BaseDialog implements View.OnClickListener {

    LinearLayout ll_edittext_input;

    private LinearLayout ll_choose_liwu_number;
    private EditText edittext;
    private Context context;
    /**
     * Only stored by setOnOffDialogListener.
     */
    private PayDialogListener payDialogListener;

    public InputGiftNumberDialog(Context context) {
        this.context = context;
    }

    public interface PayDialogListener {
        void paySuccess();
        void payFile();
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_input_number;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background is set before the layout is inflated, so only the
        // layout's own views are drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after init has bound edittext, which showInput needs. A dimAmount of 0
        // leaves the content behind the dialog undimmed.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0;
        window.setAttributes(windowParams);
        showInput(edittext);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        ll_edittext_input = view.findViewById(R.id.ll_edittext_input);
        edittext = view.findViewById(R.id.edittext);
        // The keyboard listener is attached before onStart requests the keyboard, so the first
        // keyboardShow callback can position the row.
        setSoftKeyBoardListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public void setOnOffDialogListener(PayDialogListener payDialogListener) {
        this.payDialogListener = payDialogListener;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showInput(EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }



    private void setSoftKeyBoardListener() {
        //软键盘监听
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(getActivity());
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The bottom margin is set to the keyboard's height, which puts the row directly
                // above it. The cast requires the row's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_edittext_input.getLayoutParams();
                params.bottomMargin = height;
                ll_edittext_input.setLayoutParams(params);
                ll_edittext_input.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                // The row is visible only while the keyboard is up; the height passed in is not
                // used here.
                ll_edittext_input.setVisibility(View.GONE);
            }
        });
    }
}
