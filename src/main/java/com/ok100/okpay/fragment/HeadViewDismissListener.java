/*
 * Listener for a HeadViewDialog whose offDialog callback dismisses the dialog it was built with;
 * the fragment it also stores is not read in this class.
 */
package com.ok100.okpay.fragment;

import com.ok100.okreader.dialog.HeadViewDialog;

class HeadViewDismissListener
  implements HeadViewDialog.HeadViewDialogListener
{
  final LiwuqaingBFragment fragment;
  final HeadViewDialog headViewDialog;

  HeadViewDismissListener(LiwuqaingBFragment paramLiwuqaingBFragment, HeadViewDialog paramHeadViewDialog)
  {
    this.fragment = paramLiwuqaingBFragment;
    this.headViewDialog = paramHeadViewDialog;
  }
  
  public void offDialog()
  {
    this.headViewDialog.dismiss();
  }
}
