/*
 * Shows a dialog that cannot be cancelled. The OK button tells the optional listener and then
 * dismisses, and the close icon only dismisses without telling the listener.
 */
package com.ok100.newoder.ui.dialog

import android.os.Bundle
import android.view.View

import com.ok100.okreader.R
import com.ok100.okreader.base.BaseSmallDialog

class SkillRenZhengFirstDialog(val xieyiFirstListener: RzListener?) : BaseSmallDialog(), View.OnClickListener {

    override fun getLayoutID(): Int = R.layout.dialog_skill_renzheng

    override fun init(savedInstanceState: Bundle?, view: View) {
        // Turns off closing by back press or outside touch, so the dialog stays up until one of
        // the two buttons is tapped.
        isCancelable = false
        findViewById<View>(R.id.tv_ok).setOnClickListener(this)
        findViewById<View>(R.id.iv_close).setOnClickListener(this)
    }

    override fun cancelable(): Boolean = false

    interface RzListener {
        fun clickBt()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_ok -> {
                // The listener may be null; in that case OK still dismisses.
                xieyiFirstListener?.clickBt()
                dismiss()
            }
            R.id.iv_close -> dismiss()
        }
    }
}
