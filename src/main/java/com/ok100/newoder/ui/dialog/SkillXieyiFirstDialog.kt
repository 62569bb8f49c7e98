/*
 * Shows an agreement dialog that cannot be cancelled, with a checkbox. OK tells the listener and
 * dismisses only while the box is checked; otherwise it shows a toast and stays open. The rule
 * link tells the listener but leaves the dialog open.
 */
package com.ok100.newoder.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.CheckBox

import com.ok100.okreader.R
import com.ok100.okreader.base.BaseSmallDialog
import com.ok100.okreader.utils.ToastUtils

class SkillXieyiFirstDialog(val xieyiFirstListener: XieyiFirstListener?) : BaseSmallDialog(), View.OnClickListener {

    /**
     * Set in init, so onClick can read it only after init has run; reading it earlier throws.
     */
    lateinit var checkBox: CheckBox

    override fun getLayoutID(): Int = R.layout.dialog_skill_rule

    override fun init(savedInstanceState: Bundle?, view: View) {
        isCancelable = false
        findViewById<View>(R.id.tv_ok).setOnClickListener(this)
        findViewById<View>(R.id.tv_rule).setOnClickListener(this)
        checkBox = findViewById<View>(R.id.check_box) as CheckBox
    }

    override fun cancelable(): Boolean = false

    interface XieyiFirstListener {
        fun clickBt()
        fun clickRule()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_ok -> {
                // The agreement has to be accepted before continuing
                if (checkBox.isChecked) {
                    xieyiFirstListener?.clickBt()
                    dismiss()
                } else {
                    ToastUtils.show("请先同意熊猫开黑游戏陪练协议")
                }
            }
            // This does not dismiss and does not need the box to be checked, unlike OK.
            R.id.tv_rule -> xieyiFirstListener?.clickRule()
        }
    }
}
