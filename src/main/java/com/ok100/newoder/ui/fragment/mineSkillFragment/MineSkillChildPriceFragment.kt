package com.ok100.newoder.ui.fragment.mineSkillFragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.ok100.newoder.bean.SkillMineSeniorityDetailBean
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R

/**
 * 技能详情，价格
 */
class MineSkillChildPriceFragment : BaseFragment() {

    /**
     * Assigned through newInstance, which also keeps it in the arguments as JSON; init reads it
     * back from there, so a fragment re-created by the framework still has it. If init runs on an
     * instance built any other way, reading this lateinit property throws.
     */
    lateinit var data: SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse

    companion object {
        fun newInstance(data: SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse): MineSkillChildPriceFragment {
            val ins = MineSkillChildPriceFragment()
            ins.data = data
            ins.arguments = Bundle().apply { putString("data", Gson().toJson(data)) }
            return ins
        }
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        arguments?.getString("data")?.let { data = Gson().fromJson(it, SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse::class.java) }
        if (context == null) {
            return
        }
        contentView.findViewById<TextView>(R.id.item_price).text = data.price.toString()
        // A null or empty payUnit shows a bare " 元". Otherwise the unit is appended, so "小时" gives
        // " 元/小时".
        if (TextUtils.isEmpty(data.payUnit)) {
            contentView.findViewById<TextView>(R.id.item_unit).text = " 元"
        } else {
            contentView.findViewById<TextView>(R.id.item_unit).text = " 元/${data.payUnit}"
        }
    }


    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_skill_child_price
    }
}
