/*
 * Shows a non-cancelable dialog with one fragment container that starts on a main panel, built
 * from the home id, and can swap to a rule panel or a history panel. The main fragment's callbacks
 * replace the container's content and reveal a back button. The back button puts the same main
 * instance back and hides itself. The close button dismisses the dialog.
 */
package com.ok100.oder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.lzf.easyfloat.utils.DisplayUtils
import com.ok100.oder.fragment.FiveHistoryFragment
import com.ok100.oder.fragment.FiveMainFragment
import com.ok100.oder.fragment.FiveRuleFragment
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.view.BaseDialog

@SuppressLint("ValidFragment")
class FiveBagDialog(context: Context, val homeid: String) : BaseDialog() {
    private val ruleFragment by lazy { FiveRuleFragment() }
    private val historyFragment by lazy { FiveHistoryFragment() }
    /**
     * Screen width is read once, on first use, from the application context rather than the
     * dialog's context.
     */
    val mWith: Int by lazy { DisplayUtils.getScreenWidth(App.getContext()) }
    private var mContext: Context = context
    private lateinit var root_view: View
    val mainFragment: FiveMainFragment

    init {
        // The main fragment is created once here so the back button can re-show this same
        // instance.
        mainFragment = FiveMainFragment(homeid)
    }

    override fun getLayoutID() = R.layout.dialog_five_bag

    override fun cancelable(): Boolean = false

    override fun init(savedInstanceState: Bundle?, content: View) {
        root_view = content
        // Background keeps a 1125:1275 width-to-height ratio at full screen width
        val mHeight = mWith * 1275 / 1125
        // Integer math: a 1080 px wide screen gives 1080 * 1275 / 1125 = 1224 px height.
        root_view.findViewById<FrameLayout>(R.id.bg).layoutParams.width = mWith
        root_view.findViewById<FrameLayout>(R.id.bg).layoutParams.height = mHeight
        // Each callback reuses one lazily created fragment instance for its panel.
        mainFragment.setListener(object : FiveMainFragment.BTListener {
            override fun onRuleClick() {
                root_view.findViewById<View>(R.id.back).visibility = View.VISIBLE
                val beginTransaction = childFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.fragment, ruleFragment)
                beginTransaction.commit()
            }

            override fun onHistoryClick() {
                root_view.findViewById<View>(R.id.back).visibility = View.VISIBLE
                val beginTransaction = childFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.fragment, historyFragment)
                beginTransaction.commit()
            }

        })
        root_view.findViewById<View>(R.id.back).setOnClickListener {
            val beginTransaction = childFragmentManager.beginTransaction()
            beginTransaction.replace(R.id.fragment, mainFragment)
            it.visibility = View.GONE
            beginTransaction.commit()
        }
        root_view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        // The container starts empty, so this first step adds the main panel, while later swaps
        // replace it.
        val beginTransaction = childFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fragment, mainFragment);
        beginTransaction.commit()
    }
}
