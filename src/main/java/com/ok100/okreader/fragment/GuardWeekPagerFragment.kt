/*
 * Shows the weekly guard ranking from a GuardRankInfo in a vertical list. newInstance keeps the
 * data in a field and as JSON in the arguments; init parses it back from the arguments and builds
 * the adapter directly on the weekTops list. If weekTops or any object above it is null, init
 * returns before anything is attached.
 */
package com.ok100.okreader.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ok100.okreader.R
import com.ok100.okreader.adapter.GuardRankWeekAdapter
import com.ok100.okreader.base.BaseFragment
import com.ok100.okreader.model.bean.my.GuardRankInfo

class GuardWeekPagerFragment : BaseFragment() {
    /**
     * Set by newInstance, which also keeps it in the arguments as JSON; init reads it back from
     * there, so a fragment re-created by the framework still has it.
     */
    private var data: GuardRankInfo? = null
    var adapter: GuardRankWeekAdapter? = null
    override fun init(savedInstanceState: Bundle?, contentView: View) {
        arguments?.getString("data")?.let { data = Gson().fromJson(it, GuardRankInfo::class.java) }
        // A null GuardRankInfo, data or weekTops ends init here, leaving the RecyclerView with no
        // adapter or layout manager.
        val data1 = data?.data?.weekTops ?: return
        // The adapter is built on the weekTops list itself, so no later setNewData call is needed.
        adapter = GuardRankWeekAdapter(data1)
        val rl :RecyclerView= contentView.findViewById(R.id.rl)
        rl.adapter = adapter

        val context = contentView.context
        if (context == null) {
            return
        }
        val inflate = View.inflate(activity, R.layout.empty_view_zidingyi, null)
        val rl2 : RecyclerView = contentView.findViewById(R.id.rl)
        rl2.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Registered after the adapter already holds weekTops.
        adapter?.setEmptyView(inflate)
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_guard_rank
    }

    companion object {
        /**
         * Gson turns data into the "data" argument string that init reads back.
         */
        fun newInstance(data: GuardRankInfo): GuardWeekPagerFragment {
            val args = GuardWeekPagerFragment()
            args.data = data
            args.arguments = Bundle().apply { putString("data", Gson().toJson(data)) }
            return args
        }
    }
}
