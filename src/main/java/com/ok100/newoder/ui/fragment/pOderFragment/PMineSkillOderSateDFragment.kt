/*
 * Fills an order detail screen from the nested data of a SkillOderDetailBean, showing customer
 * name, game, quantity with unit, amount, order number, release time and a circle-cropped avatar.
 * The bean and a SkillOderListener are passed in through newInstance before init runs. When order
 * data exists, the call button opens MessageActivity for the customer; when it does not, the
 * button reports to the listener through toNext.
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

class PMineSkillOderSateDFragment: BaseFragment() {

    var listener: SkillOderListener? = null
    var data: SkillOderDetailBean? = null

    companion object {
        fun newInstance(listener: SkillOderListener, data: SkillOderDetailBean): PMineSkillOderSateDFragment {
            val fragment = PMineSkillOderSateDFragment()
            fragment.data = data
            fragment.listener = listener
            return fragment
        }
    }

    private val clickListener by lazy {
        View.OnClickListener {
            // Runs for any view using this handler, before the id check; as wired below, it only
            // fires when the bean or its nested data is null, because the data branch replaces it
            // on tv_call.
            listener?.toNext("")
            when (it.id) {

            }
        }
    }
    override fun getLayoutID(): Int = R.layout.p_fragment_mine_skill_oder_state_d
    override fun init(savedInstanceState: Bundle?, contentView: View) {
        contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener(clickListener)

        // A context is needed for Glide and the Intent; without one, nothing is filled and tv_call
        // keeps the toNext handler.
        context?.let {
            val data = data.apply {
                this?.data?.let { datas ->
                    val glideOption = RequestOptions().circleCrop()
                    contentView.findViewById<TextView>(R.id.tv_name).text = datas.customerName
                    contentView.findViewById<TextView>(R.id.tv_game).text = datas.gameName
                    contentView.findViewById<TextView>(R.id.pay_unit).text = "${datas.num}${datas.payUnit}"
                    contentView.findViewById<TextView>(R.id.tv_price).text = datas.amount
                    contentView.findViewById<TextView>(R.id.tv_oder).text = datas.orderNo
                    contentView.findViewById<TextView>(R.id.tv_date).text = datas.releaseTime
                    Glide.with(it).load(datas.customerLogo).apply(glideOption).into(contentView.findViewById<ImageView>(R.id.iv_head))

                    // Overrides the toNext handler set above, so when data is present a tap opens
                    // the chat and never advances the listener.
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
