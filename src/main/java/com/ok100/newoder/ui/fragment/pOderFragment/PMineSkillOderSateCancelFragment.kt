/*
 * Fills a detail screen from the nested data of a SkillOderDetailBean, showing customer name,
 * game, quantity with unit, amount, order number, release time, remark and a circle-cropped
 * avatar. The bean must be set through newInstance before the fragment is attached, because init
 * reads it only once, when the layout is built. When order data exists, the call button opens
 * MessageActivity for that customer.
 */
package com.ok100.newoder.ui.fragment.pOderFragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ok100.message.MessageActivity
import com.ok100.newoder.SkillOderListener
import com.ok100.newoder.bean.SkillOderDetailBean
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R

class PMineSkillOderSateCancelFragment: BaseFragment() {

    var listener: SkillOderListener? = null
    var data: SkillOderDetailBean? = null

    companion object {
        /**
         * Values are kept only in fields, so a fragment the system re-creates starts with both set
         * to null, and init then leaves the layout unfilled.
         */
        fun newInstance(listener: SkillOderListener, data: SkillOderDetailBean): PMineSkillOderSateCancelFragment {
            val fragment = PMineSkillOderSateCancelFragment()
            fragment.listener = listener
            fragment.data = data
            return fragment
        }
    }

    private val clickListener by lazy {
        View.OnClickListener {
            when (it.id) {

            }
        }
    }

    override fun getLayoutID(): Int = R.layout.fragment_mine_skill_oder_state_cancel
    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // This placeholder handler stays on tv_call only when the bean or its nested data is null;
        // otherwise the handler set below replaces it.
        contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener(clickListener)

        context?.let {
            val data = data.apply {
                this?.data?.let { datas ->
                    val glideOption = RequestOptions().circleCrop()
                    contentView.findViewById<TextView>(R.id.tv_name).text = datas.customerName
                    contentView.findViewById<TextView>(R.id.tv_game).text = datas.gameName
                    // Quantity and unit are joined with no space, so num 2 and payUnit "h" show as
                    // "2h".
                    contentView.findViewById<TextView>(R.id.pay_unit).text = "${datas.num}${datas.payUnit}"
                    contentView.findViewById<TextView>(R.id.tv_price).text = datas.amount
                    contentView.findViewById<TextView>(R.id.tv_oder).text = datas.orderNo
                    contentView.findViewById<TextView>(R.id.tv_date).text = datas.releaseTime
                    contentView.findViewById<TextView>(R.id.tv_state_why).text = datas.remark
                    Glide.with(it).load(datas.customerLogo).apply(glideOption)
                            .into(contentView.findViewById<ImageView>(R.id.iv_head))

                    // Replaces the earlier handler so that a tap opens a chat with the customer;
                    // these extra keys must match the ones MessageActivity reads.
                    contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener { _ ->
                        it.startActivity(Intent(it, MessageActivity::class.java).apply {
                            putExtra("userId", datas.customerId)
                            putExtra("title", datas.customerName)
                            putExtra("iamge", datas.customerLogo)
                        })
                    }
                }
            }
        }

    }
}
