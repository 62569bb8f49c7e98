/*
 * Shows an order that is waiting for payment: init fills the views from the order data, lets
 * tv_call open a chat with the player, and runs a countdown to the order's auto-close time, after
 * which the progress block is hidden and the cancel block is shown. The listener and data are set
 * only by newInstance and are not kept in the arguments, so an instance built any other way
 * displays nothing. The timer is held in a field so that a repeated init and onDestroy can stop
 * the running one.
 */
package com.ok100.newoder.ui.fragment.oderFragment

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

/**
 * 等待付款
 */
class MineSkillOderSateAFragment : BaseFragment() {


    var listener: SkillOderListener? = null
    var data: SkillOderDetailBean? = null
    var countTimer: CountDownTimer? = null

    companion object {
        fun newInstance(
            listener: SkillOderListener,
            data: SkillOderDetailBean
        ): MineSkillOderSateAFragment {
            val ins = MineSkillOderSateAFragment()
            ins.listener = listener
            ins.data = data
            return ins
        }
    }


    override fun init(savedInstanceState: Bundle?, contentView: View) {

        contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener(clickListener)
        val context = context ?: return

        //　取消倒计时
        countTimer?.cancel()

        // Both the order and its inner data must be present; if either is null, the views keep
        // their layout values and no timer starts.
        data ?: return
        data!!.data ?: return
        val dataItem = data!!.data
        //显示数据
        val requestOptions =
            RequestOptions().circleCrop()
        contentView.findViewById<TextView>(R.id.tv_name).text = dataItem!!.playerName
        contentView.findViewById<TextView>(R.id.tv_game).text = dataItem.gameName
        contentView.findViewById<TextView>(R.id.pay_unit).text =
            dataItem.num.toString() + dataItem.payUnit
        contentView.findViewById<TextView>(R.id.tv_price).text = dataItem.amount
        contentView.findViewById<TextView>(R.id.tv_oder).text = dataItem.orderNo
        contentView.findViewById<TextView>(R.id.tv_date).text = dataItem.releaseTime
        Glide.with(context)
            .load(dataItem.playerLogo)
            .apply(requestOptions)
            .into(contentView.findViewById<ImageView>(R.id.iv_head))

        // This replaces the listener set on tv_call at the start of init, so a tap opens
        // MessageActivity with the player's id, name and logo.
        contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener {
            var intent = Intent(context, MessageActivity::class.java)
            intent.putExtra("userId", dataItem.playerId)
            intent.putExtra("title", dataItem.playerName)
            intent.putExtra("iamge", dataItem.playerLogo)
            context.startActivity(intent)
        }

        //设置倒计时
        val timeStamp =
            TimeUtils.dateToStamp(dataItem.updateTime).toLong() + (5 * 60 * 1000) + 1000
        // The deadline is five minutes plus one second after updateTime. For example, if
        // updateTime was two minutes ago, countMill = 300000 + 1000 - 120000 = 181000 ms.
        val countMill = timeStamp - System.currentTimeMillis()

        countTimer = object : CountDownTimer(countMill, 1000) {
            override fun onFinish() {
                contentView.findViewById<ConstraintLayout>(R.id.cl_progress).visibility = View.GONE
                contentView.findViewById<ConstraintLayout>(R.id.cancel).visibility = View.VISIBLE
            }

            // Runs once a second and rewrites the notice with the time left before the order
            // closes.
            override fun onTick(millisUntilFinished: Long) {
                contentView.findViewById<TextView>(R.id.a_dec).text =
                    MusicUtils.formatTime(millisUntilFinished.toInt()) + " 后，如果你未付款，订单将自动关闭"
            }
        }
        countTimer?.start()

        // Payment is handled by the listener; if no listener was set, the tap does nothing.
        contentView.findViewById<TextView>(R.id.pay).setOnClickListener {
            listener?.toPayoder()
        }
    }

    /**
     *点击事件
     */
    private val clickListener by lazy {
        View.OnClickListener {
            when (it.id) {
                R.id.tv_call -> {

                }
            }
        }
    }

    /**
     * Stops the timer so that its callbacks no longer update this fragment's views after it is
     * destroyed.
     */
    override fun onDestroy() {
        countTimer?.cancel()
        super.onDestroy()
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_skill_oder_state_a
    }
}
