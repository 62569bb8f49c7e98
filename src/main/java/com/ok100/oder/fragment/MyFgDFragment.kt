/*
 * A fragment whose only behaviour is handing its layout resource to BaseFragment; init does no
 * setup.
 */
package com.ok100.oder.fragment

import android.os.Bundle
import android.view.View

import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R

class MyFgDFragment : BaseFragment(){


    var adUrl = "1"
    private var root_view: View? = null

    override fun init(savedInstanceState: Bundle?, contentView: View) {
    }




    // 获取布局id
    override fun getLayoutID(): Int {
        return R.layout.layout_fragment_duihuan
    }







}
