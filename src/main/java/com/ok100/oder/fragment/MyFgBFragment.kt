/*
 * A tab page that inflates its layout and keeps its root view. adUrl stays "1" unless the
 * arguments carry an "adUrl" string.
 */
package com.ok100.oder.fragment

import android.os.Bundle
import android.view.View

import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R

class MyFgBFragment : BaseFragment() {
    private lateinit var root_view: View
    var adUrl = "1"

    override fun getLayoutID(): Int {
        return R.layout.layout_fragment_rule
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        arguments?.getString("adUrl")?.let { adUrl = it }
        root_view = contentView
    }

    /**
     * The empty override takes no action when the page is hidden or shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
    }
}
