/*
 * Hosts four tab pages in a tab host sized to the screen width, and closes when the back view is
 * tapped. It is an MVP activity whose presenter is a PayPresenter, and its error and complete
 * callbacks take no action. initTab builds a list of Tab entries and sets up the host against the
 * support fragment manager and the tab_content container. It then adds one inflated indicator per
 * tab, passing adUrl with each, and selects the first tab.
 */
package com.ok100.oder.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.lzf.easyfloat.utils.DisplayUtils
import com.ok100.oder.Tab
import com.ok100.oder.fragment.MyFgAFragment
import com.ok100.oder.fragment.MyFgBFragment
import com.ok100.oder.fragment.MyFgCFragment
import com.ok100.oder.fragment.MyFgDFragment
import com.ok100.okpay.PayContract
import com.ok100.okpay.PayPresenter
import com.ok100.okreader.R
import com.ok100.okreader.base.BaseMVPActivity

import kotlinx.android.synthetic.main.activity_fragment1.*

class FragmentActivity1 : BaseMVPActivity<PayContract.Presenter>(), PayContract.View {

    private lateinit var mInflater: LayoutInflater
    // Screen width in pixels, read on first access, which must come after the activity has a
    // context; it sizes both the host and each indicator.
    val mWith: Int by lazy {
        DisplayUtils.getScreenWidth(this)
    }
    var adUrl = "1"

    override fun showError() {

    }

    override fun complete() {

    }

    override fun bindPresenter(): PayContract.Presenter {
        return PayPresenter()
    }

    override fun getContentId(): Int {
        return R.layout.activity_fragment1
    }

    override fun initWidget() {
        super.initWidget()
        // Replaces the "1" default with the "adUrl" extra from the launching intent, when it has one.
        adUrl = intent.getStringExtra("adUrl") ?: adUrl
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTab()

        back.setOnClickListener {
            finish()
        }
    }

    private fun initTab() {
        // The host takes 90% of the width, so a 1080 px screen gives 1080 * 9 / 10 = 972;
        // multiplying before dividing keeps integer division from dropping the fraction.
        tab_host.layoutParams.width = mWith * 9 / 10

        val mTabs = lazy { ArrayList<Tab>(4) }

        mTabs.value.add(Tab(MyFgAFragment::class.java, R.string.tab_allin, R.drawable.selector_icon_allin))
        mTabs.value.add(Tab(MyFgBFragment::class.java, R.string.tab_rule, R.drawable.selector_icon_allin))
        mTabs.value.add(Tab(MyFgCFragment::class.java, R.string.tab_dec, R.drawable.selector_icon_allin))
        mTabs.value.add(Tab(MyFgDFragment::class.java, R.string.tab_change, R.drawable.selector_icon_allin_r))

        mInflater = LayoutInflater.from(this)
        tab_host.setup(this, supportFragmentManager, R.id.tab_content)

        for (i in mTabs.value.indices) {
            val tab = mTabs.value[i]
            val tabSpec = tab_host.newTabSpec(getString(tab.title))
            val indicator = buildIndicator(tab, i)
            tabSpec.setIndicator(indicator)
            tab_host.addTab(tabSpec, tab.fragment, null, adUrl)
            // This is set after addTab because an indicator inflated with a null parent has no
            // layout params until it is added; on a 1080 px screen each indicator gets 432 px.
            indicator.layoutParams.width = mWith * 4 / 10
        }
        // Zero is LinearLayout's no-divider mode, so no lines are drawn between indicators.
        tab_host.tabWidget.showDividers = 0
        tab_host.currentTab = 0
    }


    private fun buildIndicator(tab: Tab, index: Int): View {
        val indicator = mInflater.inflate(R.layout.tab_indicator, null)
        indicator.findViewById<View>(R.id.icon_tab)
            .setBackgroundResource(tab.icon)
        val title = indicator.findViewById<TextView>(R.id.txt_indicator)
        title.setText(tab.title)
        return indicator
    }


}
