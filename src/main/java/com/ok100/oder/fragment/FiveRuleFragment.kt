/*
 * Shows a rule page with no data of its own. Its background is the travelRuleBg value from the app
 * config, which Glide loads into the bg view. The image is loaded only when the fragment has a
 * context.
 */
package com.ok100.oder.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.App
import com.ok100.okreader.R

class FiveRuleFragment : BaseFragment() {
    private lateinit var root_view: View

    override fun getLayoutID(): Int {
        return R.layout.dialog_five_rule
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        context?.let {
            Glide.with(it).load((App.getContext() as App).appConfigBean.travelRuleBg.value).into(contentView.findViewById<ImageView>(R.id.bg))
        }
    }

}
