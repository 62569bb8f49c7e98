/*
 * Last page of the skill-adding flow: its next button just closes the hosting activity.
 */
package com.ok100.newoder.ui.fragment.addfragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.ok100.newoder.ui.activity.MainSkillAddActivity
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R

class MineSkillHelpDFragment : BaseFragment() {
     override fun init(savedInstanceState: Bundle?, view: View) {
        if (context != null) {
            view.findViewById<TextView>(R.id.bt_next)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The null check keeps the !! from throwing when the fragment is no longer
                        // attached.
                        if (activity != null) {
                            activity!!.finish()
                        }
                    }
                })
        }

    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_add_help_d_skill
    }

    /**
     * Set by newInstance; nothing in this fragment reads it.
     */
    lateinit var listener: MainSkillAddActivity.ActivityListener

    companion object {
        /**
         * Builds the fragment and sets listener before returning it.
         */
        fun newInstance(listener: MainSkillAddActivity.ActivityListener): MineSkillHelpDFragment {
            val downloadFragment = MineSkillHelpDFragment()
            downloadFragment.listener = listener
            return downloadFragment
        }
    }
}
