/*
 * A tab page that inflates its layout and keeps adUrl at "1" unless the fragment's arguments carry
 * an "adUrl" string.
 */
package com.ok100.oder.fragment

import android.os.Bundle
import android.view.View

import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R

class MyFgAFragment : BaseFragment() {
    var adUrl = "1"

    override fun getLayoutID(): Int {
        return R.layout.layout_fragment_hecheng
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        arguments?.getString("adUrl")?.let { adUrl = it }
    }

}
