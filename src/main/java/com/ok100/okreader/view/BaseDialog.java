/*
 * Base class for full-screen dialog fragments. Subclasses supply the layout, whether the dialog
 * can be cancelled, and an init step. The fragment lifecycle calls these in order: onCreate
 * applies the theme and cancelability, onCreateView styles the window and inflates and binds the
 * layout, onViewCreated runs init, and onStart stretches the window over the whole screen.
 */
package com.ok100.okreader.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ok100.okreader.R;

import butterknife.ButterKnife;

/**
 * Full-screen dialog on a transparent window. The layout from getLayoutID is inflated and bound
 * with ButterKnife, then init receives it. cancelable() false means back and outside taps do not
 * close the dialog.
 */
public abstract class BaseDialog extends DialogFragment {

    private View mContentView;
    /**
     * Dim amount of the window behind the dialog.
     */
    private float transNumber = 0.3f;

    public BaseDialog() {
    }

    /**
     * Takes effect only when called before the view is created, since the dim amount is applied in
     * onCreateView.
     */
    public void setTransNumber(float transNumber) {
        this.transNumber = transNumber;
    }

    protected abstract int getLayoutID();

    protected abstract void init(Bundle savedInstanceState, View view);

    protected abstract boolean cancelable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the fragment creates its dialog, which onCreate does, so the
        // full-screen theme applies to it.
        setStyle(STYLE_NORMAL, R.style.FullSreenDialogTheme);
        setCancelable(cancelable());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(transNumber);
        }
        mContentView = inflater.inflate(getLayoutID(), container, false);
        // ButterKnife fills the subclass's annotated fields from this layout, so they are ready by
        // the time init runs.
        ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Matching both dimensions makes the window cover the screen. The transparent
            // background set in onCreateView leaves the areas outside the layout see-through, with
            // the dim behind them.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Looks the id up in the inflated layout; null before onCreateView.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }
}
