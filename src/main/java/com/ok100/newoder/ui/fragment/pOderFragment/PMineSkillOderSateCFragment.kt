/*
 * Shows a skill order's customer, game, quantity, price, order number and release time, with the
 * customer's logo drawn as a circle. Unlike the waiting-state screen, it has no countdown and no
 * accept button. The only action is messaging the customer. listener and data are assigned by
 * newInstance and read when BaseFragment calls init.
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

class PMineSkillOderSateCFragment : BaseFragment() {
    var listener: SkillOderListener? = null

    companion object {
        /**
         * Sets the fields directly instead of passing an arguments Bundle.
         */
        fun newInstance(listener: SkillOderListener, data: SkillOderDetailBean): PMineSkillOderSateCFragment {
            val newFragment = PMineSkillOderSateCFragment()
            newFragment.data = data
            newFragment.listener = listener
            return newFragment
        }
    }

    var data: SkillOderDetailBean? = null
    /**
     * Created lazily; on a click it passes an empty string to listener.toNext.
     */
    private val clickListener: View.OnClickListener by lazy {
        View.OnClickListener { view ->
            listener?.toNext("")
            when (view.id) {
            }
        }
    }

    /**
     * tv_call gets clickListener first, and if context and data.data are present, the chat
     * listener below replaces it.
     */
    override fun init(savedInstanceState: Bundle?, contentView: View) {
        contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener(clickListener)
        context?.let { context ->
            data?.data?.let {
                // The images and text are only filled when both context and data.data are
                // non-null.
                val options = RequestOptions()
                options.circleCrop()
                val tv_name: TextView = contentView.findViewById<TextView>(R.id.tv_name)
                tv_name.text = it.customerName
                val tv_game = contentView.findViewById<TextView>(R.id.tv_game)
                tv_game.text = it.gameName
                val pay_unit = contentView.findViewById<TextView>(R.id.pay_unit)
                pay_unit.text = it.num + it.payUnit
                val tv_price = contentView.findViewById<TextView>(R.id.tv_price)
                tv_price.text = it.amount
                val tv_oder = contentView.findViewById<TextView>(R.id.tv_oder)
                tv_oder.text = it.orderNo
                val tv_data = contentView.findViewById<TextView>(R.id.tv_date)
                tv_data.text = it.releaseTime

                Glide.with(context).load(it.customerLogo).apply(options).into(
                    contentView.findViewById<ImageView>(
                        R.id.iv_head
                    )
                )
                // Sends customerId, customerName and customerLogo to MessageActivity under the
                // keys that activity expects.
                contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener { _ ->
                    //联系客户
                    val intent = Intent(context, MessageActivity::class.java)
                    intent.putExtra("userId", it.customerId)
                    intent.putExtra("title", it.customerName)
                    intent.putExtra("iamge", it.customerLogo)
                    context.startActivity(intent)

                }
            }

        }
    }


    /**
     * The inflated layout must hold tv_call, iv_head and the text views used above.
     */
    override fun getLayoutID() = R.layout.p_fragment_mine_skill_oder_state_c


}
