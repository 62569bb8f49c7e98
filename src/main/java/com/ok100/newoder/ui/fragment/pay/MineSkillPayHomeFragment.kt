/*
 * Shows and edits the first page of a payment for a skill order: the game title with its unit
 * price, the quantity, the total and the pay method. newInstance must set the detail bean and the
 * PayListener before init runs. init fills the views once and attaches one shared click listener.
 * Taps either go back to the listener (page changes, paying) or change the quantity of the first
 * item in listener.getData() and rewrite the quantity and total texts. The quantity lives in that
 * listener-owned data, not in this fragment.
 */
package com.ok100.newoder.ui.fragment.pay

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ok100.newoder.bean.SkillMineSeniorityDetailBean
import com.ok100.newoder.ui.dialog.BasePayDialog
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R

import java.text.DecimalFormat

class MineSkillPayHomeFragment : BaseFragment() {
    /**
     * Being lateinit, reading this before newInstance assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: BasePayDialog.PayListener
    var skillMineSeniorityDetailBean: SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse? = null
    /**
     * Built lazily on first use in init; a single instance serves all five clickable views and
     * dispatches on the tapped view's id.
     */
    private val clickListener by lazy {
        View.OnClickListener {
            when (it.id) {
                R.id.close -> listener.toPage(1000)
                R.id.bt_next -> {
                    listener.payNow()
                }
                R.id.dease -> {
                    // Only the first entry of beanList is edited; an empty list makes get(0) throw
                    // IndexOutOfBoundsException.
                    val bean = listener.getData()?.beanList?.get(0)
                    if (bean != null) {
                        // Quantity never drops below 1: 3 becomes 2, 1 stays 1, and 0 or a
                        // negative value is raised to 1.
                        if (bean.num <= 1) {
                            bean.num = 1
                        } else {
                            bean.num = bean.num - 1
                        }
                        val detailBean = skillMineSeniorityDetailBean
                        val p = contentView
                        // The count in the data changes even when the views cannot be refreshed
                        // here.
                        if (detailBean != null && p != null) {
                            p.findViewById<TextView>(R.id.tnum)?.text = "${bean.num}${detailBean.payUnit}"
                            p.findViewById<TextView>(R.id.tv_num).text = "数量：${bean.num}"
                            try {
                                val df = DecimalFormat("0.00")
                                // Total is quantity times unit price at two decimals, e.g. 3 ×
                                // 12.5 gives "37.50"; if the price cannot be converted, the
                                // previous total stays shown.
                                val tv = df.format(bean.num.toDouble() * detailBean.price.toDouble())
                                p.findViewById<TextView>(R.id.tv_price).text = tv
                            } catch (e: Exception) {

                            }
                        }
                    }

                }
                R.id.add -> {
                    val bean = listener.getData()?.beanList?.get(0)
                    if (bean != null) {
                        // No upper limit is applied when increasing.
                        bean.num = bean.num + 1
                        val detailBean = skillMineSeniorityDetailBean
                        val p = contentView
                        if (detailBean != null && p != null) {
                            p.findViewById<TextView>(R.id.tnum)?.text = "${bean.num}${detailBean.payUnit}"
                            p.findViewById<TextView>(R.id.tv_num).text = "数量：${bean.num}"
                            try {
                                val df = DecimalFormat("0.00")
                                val tv = df.format(bean.num.toDouble() * detailBean.price.toDouble())
                                p.findViewById<TextView>(R.id.tv_price).text = tv
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
                // The same three views as in the decrease branch are refreshed below, so both
                // branches must be changed together.
                R.id.ll_chose -> listener.toPage(1)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // Returning early here also skips attaching the click listener, so every button stays
        // inert when there is no detail bean.
        if (context == null) return
        val detailBean = skillMineSeniorityDetailBean ?: return

        // The title is split across three views that read as name（price元/unit).
        contentView.findViewById<TextView>(R.id.title0).text = "${detailBean.gameName}（"
        contentView.findViewById<TextView>(R.id.title2).text = "元/${detailBean.payUnit})"
        contentView.findViewById<TextView>(R.id.title1).text = detailBean.price.toString()
        val bean = listener?.getData()

        if (bean != null) {
            contentView.findViewById<TextView>(R.id.tv_num).text =
                "数量：${bean.beanList[0].num}"
            try {
                val df = DecimalFormat("0.00")

                val tv = df.format(bean.beanList[0].num.toDouble() * detailBean.price.toDouble())

                contentView.findViewById<TextView>(R.id.tv_price).text = tv
            } catch (e: Exception) {

            }
            contentView.findViewById<TextView>(R.id.tnum).text =
                "${bean.beanList[0].num}${detailBean.payUnit}"
            // The pay method name is set only here, so it does not refresh while this page stays
            // open.
            contentView.findViewById<TextView>(R.id.pay_type).text = bean.payName
        }

        contentView.findViewById<ImageView>(R.id.close).setOnClickListener(clickListener)
        contentView.findViewById<TextView>(R.id.bt_next).setOnClickListener(clickListener)
        contentView.findViewById<TextView>(R.id.dease).setOnClickListener(clickListener)
        contentView.findViewById<TextView>(R.id.add).setOnClickListener(clickListener)

        contentView.findViewById<LinearLayout>(R.id.ll_chose).setOnClickListener(clickListener)
    }

    override fun getLayoutID(): Int = R.layout.fragment_mine_skill_home_oder

    companion object {
        /**
         * Both fields are assigned before the fragment is returned, which init and the click
         * handling depend on.
         */
        fun newInstance(listener: BasePayDialog.PayListener, skillMineSeniorityDetailBean: SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse): MineSkillPayHomeFragment {
            val fragment = MineSkillPayHomeFragment()
            fragment.skillMineSeniorityDetailBean = skillMineSeniorityDetailBean
            fragment.listener = listener
            return fragment
        }
    }

}
