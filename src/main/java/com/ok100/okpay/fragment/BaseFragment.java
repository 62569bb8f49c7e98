package com.ok100.okpay.fragment;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.ok100.okpay.other.PayFragmentListener;
import com.ok100.okreader.view.BaseDialog;

/**
 * Fragment of the wallet and order screens: the shared base fragment (layout from getLayoutID,
 * ButterKnife binding, init, onVisible), plus its inflated layout and dialogs shown on it.
 */
public abstract class BaseFragment extends com.ok100.okreader.base.BaseFragment {

    private PayFragmentListener listener;

    /**
     * The host's step callbacks (PayAccountActivity sets itself on the page it shows); null until set.
     */
    public PayFragmentListener getListener() {
        return listener;
    }

    public void setListener(PayFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * The inflated layout; null before onCreateView.
     */
    public View getContentView() {
        return getView();
    }

    /**
     * Shows the dialog in this fragment unless that instance is already added; it may run after
     * the state is saved, and the dialog is then not restored.
     */
    public void showDialogStateLoss(BaseDialog dialog, String tag) {
        if (dialog.isAdded() || !isAdded()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(dialog, tag);
        transaction.commitAllowingStateLoss();
    }
}
