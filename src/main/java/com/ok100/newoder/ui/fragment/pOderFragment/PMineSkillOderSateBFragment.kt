/*
 * Shows one skill order that is waiting to be accepted, fills its views from data.data, and lets
 * the user message the customer or accept the order through listener. It also counts down the
 * acceptance window from the order's updateTime. When the countdown ends, the progress panel is
 * hidden and the cancel panel is shown. listener and data must be set, as newInstance does, before
 * BaseFragment calls init; if data or data.data is null, no view is filled and no timer starts.
 */
package com.ok100.newoder.ui.fragment.pOderFragment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ok100.message.MessageActivity
import com.ok100.newoder.SkillOderListener
import com.ok100.newoder.bean.SkillOderDetailBean
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R
import com.ok100.okreader.utils.TimeUtils
import com.ok100.player.utils.MusicUtils

class PMineSkillOderSateBFragment : BaseFragment() {
    var listener: SkillOderListener? = null
    var data: SkillOderDetailBean? = null

    companion object {
        /**
         * Creates the fragment by assigning both fields directly, with no arguments Bundle.
         */
        fun newInstance(listener: SkillOderListener, data: SkillOderDetailBean): PMineSkillOderSateBFragment {
            val newFragment = PMineSkillOderSateBFragment()
            newFragment.listener = listener
            newFragment.data = data
            return newFragment
        }
    }

    /**
     * Built on first use; any click it handles calls listener.toNext with an empty string.
     */
    private val clickListener: View.OnClickListener by lazy {
        View.OnClickListener { view ->
            listener?.toNext("")
            when (view.id) {
            }
        }
    }

    /**
     * 接单倒计时
     */
    var countTimer: CountDownTimer? = null
    /**
     * Cancels any earlier timer before creating a new one, so a second init on the same instance
     * doesn't leave two timers writing into a_dec; all work is skipped if the fragment has no
     * context.
     */
    override fun init(savedInstanceState: Bundle?, contentView: View) {

        context?.let { context ->


            countTimer?.cancel()

            data?.data?.let {
                contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener(clickListener)
                // circleCrop makes Glide draw the customer logo as a circle in iv_head.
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

                // Opens MessageActivity for this customer; the receiving activity reads the extras
                // under these exact keys, including "iamge", so they must stay unchanged.
                contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener { _ ->
                    //联系客户
                    val intent = Intent(context, MessageActivity::class.java)
                    intent.putExtra("userId", it.customerId)
                    intent.putExtra("title", it.customerName)
                    intent.putExtra("iamge", it.customerLogo)
                    context.startActivity(intent)

                }
                // The ?.let means a layout without accept_oder simply has no accept action; a tap
                // hands acceptance to the listener.
                contentView.findViewById<TextView>(R.id.accept_oder)?.let {
                    //接单
                    it.setOnClickListener {
                        listener?.toAcceptDoer()
                    }
                }



                //接单时间

                val leftTime =

                    (301000 + TimeUtils.dateToStamp(it.updateTime)
                        .toLong() - System.currentTimeMillis())

                // leftTime allows 301000 ms after updateTime minus the time already passed, for
                // example an update 60000 ms ago gives 241000 ms left; if it is zero or negative,
                // Android's CountDownTimer calls onFinish at once.
                this.countTimer = object : CountDownTimer(leftTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                        // Ticks about once per second, rewriting the hint with the remaining time;
                        // millisUntilFinished is cast to Int, which fits because the window is at
                        // most about 301 seconds.
                        contentView.findViewById<TextView>(R.id.a_dec)
                            .text =
                            "剩余接单时间" + MusicUtils.formatTime(
                                millisUntilFinished.toInt()
                            ) + " ，\n 若规定时间内未接单，订单将自动取消"
                    }

                    // Runs once when the window runs out; it only swaps the panels and does not
                    // cancel the order itself.
                    override fun onFinish() {
                        contentView.findViewById<ConstraintLayout>(R.id.cl_progress).visibility = View.GONE
                        contentView.findViewById<ConstraintLayout>(R.id.cancel).visibility =View.VISIBLE
                    }
                }
                // Keeping the timer in countTimer lets the next init cancel it.
                this.countTimer?.start()

            }

        }

    }

    /**
     * BaseFragment inflates this layout, which must contain every id looked up in init.
     */
    override fun getLayoutID() = R.layout.p_fragment_mine_skill_oder_state_b


}
