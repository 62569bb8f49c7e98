/*
 * A two-button confirm dialog built on BaseDialog that shows a message passed in at construction.
 * The yes button runs the callback and then closes the dialog, and the no button only closes it.
 */
package com.ok100.newoder.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.ok100.okreader.R
import com.ok100.okreader.view.BaseDialog

@SuppressLint("ValidFragment")
class IsThisDialog(content: String, private var listener: (() -> Unit)?)
    : BaseDialog(), View.OnClickListener {

    /**
     * Holds the constructor's content until init sets it on the content TextView.
     */
    private var myContent: String = ""

    init {
        myContent = content
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // With a null context, neither the message nor the button listeners are set.
        context?.let {
            val tvContent = contentView.findViewById<TextView>(R.id.content)
            tvContent.text = myContent

            contentView.findViewById<TextView>(R.id.yes).setOnClickListener {
                // The callback runs before dismiss. A null listener means yes just closes the
                // dialog, like no.
                listener?.invoke()
                dismiss()
            }

            contentView.findViewById<TextView>(R.id.no).setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onClick(v: View) {

    }

    override fun getLayoutID(): Int {
        return R.layout.dialog_skill_isthis
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun dismiss() {
        super.dismiss()
    }
}
