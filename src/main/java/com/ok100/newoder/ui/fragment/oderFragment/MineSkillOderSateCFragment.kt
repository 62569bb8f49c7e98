/*
 * Shows an order's player, game, quantity, price, order number, release time and round avatar,
 * with no countdown. tv_call opens MessageActivity for the player, and complete reports to the
 * listener through toComplete. Fields come from newInstance. If context, data or its nested data
 * is missing, init stops after the first click binding and leaves the views empty.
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

class MineSkillOderSateCFragment : BaseFragment() {
    var data: SkillOderDetailBean? = null
    var listener: SkillOderListener? = null
    /**
     * Created on first use. It passes an empty string to toNext and does nothing while listener is
     * null.
     */
    private val clickListener by lazy {
        View.OnClickListener {
            listener?.toNext("")
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_skill_oder_state_c
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // Bound before the null checks, so tv_call still calls toNext when data is missing. When
        // data is present, the handler set further down replaces it.
        contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener(clickListener)
        val ctx = context ?: return
        val tempData = data ?: return
        // Any failing check leaves the text, the avatar, the message handler and the complete
        // button all unbound.
        val detailData = tempData.data ?: return
        val options = RequestOptions()
        // circleCrop makes Glide draw the loaded logo as a circle in iv_head.
        options.circleCrop()
        contentView.findViewById<TextView>(R.id.tv_name).text = detailData.playerName
        contentView.findViewById<TextView>(R.id.tv_game).text = detailData.gameName
        contentView.findViewById<TextView>(R.id.pay_unit).text = "${detailData.num}${detailData.payUnit}"
        contentView.findViewById<TextView>(R.id.tv_price).text = detailData.amount
        contentView.findViewById<TextView>(R.id.tv_oder).text = detailData.orderNo
        contentView.findViewById<TextView>(R.id.tv_date).text = detailData.releaseTime
        Glide.with(ctx).load(detailData.playerLogo).apply(options).into(
                contentView.findViewById<ImageView>(R.id.iv_head)
        )
        contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener {
            ctx.startActivity(
                    Intent(ctx, MessageActivity::class.java).also {
                        it.putExtra("userId", detailData.playerId)
                        it.putExtra("title", detailData.playerName)
                        it.putExtra("iamge", detailData.playerLogo)

                    }
            )
        }
        contentView.findViewById<TextView>(R.id.complete).setOnClickListener {
            // With no listener set, tapping complete does nothing.
            listener?.toComplete()
        }
    }

    companion object {
        /**
         * Data and listener are set as plain fields, so they must be set on this instance before
         * init reads them.
         */
        fun newInstance(listener: SkillOderListener, data: SkillOderDetailBean) = MineSkillOderSateCFragment().apply {
            this.data = data
            this.listener = listener
        }
    }
}
