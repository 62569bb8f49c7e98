/*
 * Shows a cancelled skill order's details: player name, game, quantity with unit, amount, order
 * number, release time and the cancel remark, plus a circle-cropped player avatar loaded with
 * Glide. The fragment is built through newInstance, which stores the listener and the order bean
 * in plain properties that init later reads. Tapping the call button opens MessageActivity with
 * the player's id, name and logo as extras. If the fragment has no context or the bean has no
 * data, init fills nothing in.
 */
package com.ok100.newoder.ui.fragment.oderFragment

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

class MineSkillOderSateCancelFragment : BaseFragment() {
    var listener : SkillOderListener?=null
    var data :SkillOderDetailBean ?= null

    companion object {
        /**
         * The values are set as properties rather than as arguments, so a fragment created any
         * other way has null data and shows an empty layout.
         */
        fun newInstance(listener: SkillOderListener,data :SkillOderDetailBean): MineSkillOderSateCancelFragment {
            val fragment = MineSkillOderSateCancelFragment()
            fragment.listener = listener
            fragment.data = data
            return fragment
        }
    }


    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // A view keeps only its last click listener, so the chat handler set further down replaces
        // this no-op one whenever context and data are present.
        contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener(clickListener)
        context?.let { context ->
            data?.data?.let { bean ->
                val options = RequestOptions()
                options.circleCrop()
                contentView.findViewById<TextView>(R.id.tv_name).text = bean.playerName
                contentView.findViewById<TextView>(R.id.tv_game).text = bean.gameName
                // No separator is added, so num 2 with payUnit "h" displays as "2h".
                contentView.findViewById<TextView>(R.id.pay_unit).text = "${bean.num}${bean.payUnit}"
                contentView.findViewById<TextView>(R.id.tv_price).text = bean.amount
                contentView.findViewById<TextView>(R.id.tv_oder).text = bean.orderNo
                contentView.findViewById<TextView>(R.id.tv_date).text = bean.releaseTime
                contentView.findViewById<TextView>(R.id.tv_state_why).text = bean.remark
                Glide.with(context).load(bean.playerLogo).apply(options).into(contentView.findViewById<ImageView>(R.id.iv_head))

                contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener {

                    val intent = Intent(context, MessageActivity::class.java)
                    intent.putExtra("userId", bean.playerId)
                    intent.putExtra("title", bean.playerName)
                    intent.putExtra("iamge", bean.playerLogo)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * The when has only an empty else branch, so any click routed here does nothing.
     */
    private val clickListener by lazy {
        View.OnClickListener { v ->
            when (v.id) {
                else -> {
                }
            }
        }
    }

    /**
     * Layout whose views init looks up by id.
     */
    override fun getLayoutID(): Int  = R.layout.fragment_mine_skill_oder_state_cancel
}
