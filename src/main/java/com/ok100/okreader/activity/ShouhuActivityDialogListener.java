/*
 * Dialog listener that keeps a ShouhuActivity and a HeadViewDialog and answers the dialog's
 * offDialog callback by dismissing that dialog.
 */
package com.ok100.okreader.activity;

import com.ok100.okreader.dialog.HeadViewDialog;

class ShouhuActivityDialogListener implements HeadViewDialog.HeadViewDialogListener {
    final ShouhuActivity shouhuActivity;

    final HeadViewDialog headViewDialog;

    ShouhuActivityDialogListener(ShouhuActivity shouhuActivity, HeadViewDialog headViewDialog) {
        this.shouhuActivity = shouhuActivity;
        this.headViewDialog = headViewDialog;
    }

    @Override
    public void offDialog() {
        headViewDialog.dismiss();
    }
}
