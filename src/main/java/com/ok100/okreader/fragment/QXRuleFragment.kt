/*
 * Shows the bingo rule text from the App's config in the dec TextView, and keeps the layout's own
 * text when the config, the rule or the view is null.
 */
package com.ok100.okreader.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.App
import com.ok100.okreader.R

class QXRuleFragment : BaseFragment() {

    override fun getLayoutID(): Int {
        return R.layout.qx_rule_fragment
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        val app = App.getContext() as App
        app?.appConfigBean?.bingoRule?.value?.let {
            contentView.findViewById<TextView>(R.id.dec)?.text = it
        }
    }
}
