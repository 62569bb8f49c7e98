/*
 * Base for small dialogs; each subclass supplies a layout id, a setup callback and whether the
 * dialog may be dismissed. onCreate sets the title-less style and the cancel setting. onCreateView
 * inflates the layout and keeps its root, and onViewCreated passes that root to init. onStart
 * sizes the window each time the dialog becomes visible. Because init runs after inflation,
 * findViewById works inside it.
 */
package com.ok100.okreader.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Small dialog centred on the screen, as wide as its layout allows, on a transparent window.
 * cancelable() false means back and outside taps do not close it.
 */
public abstract class BaseSmallDialog extends DialogFragment {

    private View mContentView;

    protected abstract int getLayoutID();

    /**
     * Runs after each view creation with the inflated root; savedInstanceState is null on first
     * show.
     */
    protected abstract void init(Bundle savedInstanceState, View view);

    /**
     * Read only in onCreate, so a later change takes effect only if setCancelable is called again.
     */
    protected abstract boolean cancelable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which happens after onCreate; theme 0
        // keeps the default theme for the style.
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(cancelable());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself; container
        // still lets the root's layout parameters resolve.
        mContentView = inflater.inflate(getLayoutID(), container, false);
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
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width fills the screen and height follows the content; this is set in onStart
            // because the window exists by then.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Looks the id up in the inflated layout; null before onCreateView.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // The cast is unchecked here, so asking for the wrong view type throws ClassCastException
        // where the caller assigns the result.
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }
}
