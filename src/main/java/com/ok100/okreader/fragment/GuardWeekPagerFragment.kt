package com.ok100.okreader.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ok100.okreader.R
import com.ok100.okreader.adapter.GuardRankWeekAdapter
import com.ok100.okreader.base.BaseFragment
import com.ok100.okreader.model.bean.my.GuardRankInfo

class GuardWeekPagerFragment : BaseFragment() {
    /**
     * Set only by newInstance, never from arguments.
     */
    private var data: GuardRankInfo? = null
    var adapter: GuardRankWeekAdapter? = null
    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // Without data or weekTops, this returns before any adapter exists, leaving adapter null.
        val data1 = data?.data?.weekTops ?: return
        // The weekTops list goes straight to the constructor, so there is no separate setNewData
        // step.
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

        adapter?.setEmptyView(inflate)
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_guard_rank
    }

    companion object {
        fun newInstance(data: GuardRankInfo): GuardWeekPagerFragment {
            val args = GuardWeekPagerFragment()
            args.data = data
            return args
        }
    }
}
