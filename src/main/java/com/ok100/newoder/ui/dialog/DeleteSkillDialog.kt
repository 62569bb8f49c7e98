/*
 * A two-button confirm dialog built on BasePayDialog with the dialog_delete_skill layout. bt_next
 * runs the callback and then closes the dialog, and bt_no only closes it.
 */
package com.ok100.newoder.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.ok100.okreader.R

@SuppressLint("ValidFragment")
class DeleteSkillDialog(private var listener: (() -> Unit)?) : BasePayDialog(), View.OnClickListener {

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        context?.let {
            contentView.findViewById<TextView>(R.id.bt_next).setOnClickListener {//是
                // The callback runs before dismiss, so it acts while the dialog is still attached.
                listener?.invoke()
                dismiss()
            }

            contentView.findViewById<TextView>(R.id.bt_no).setOnClickListener {
                dismiss()
            }

        }
    }

    override fun onClick(v: View) {

    }

    override fun getLayoutID(): Int {
        return R.layout.dialog_delete_skill
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun dismiss() {
        super.dismiss()
    }
}
