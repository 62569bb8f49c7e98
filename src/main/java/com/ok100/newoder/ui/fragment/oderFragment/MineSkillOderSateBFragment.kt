/*
 * Shows an order that is waiting for the player to accept it. init fills in the player, game,
 * quantity, price, order number and release time, loads a round avatar, and makes tv_call open
 * MessageActivity for that player. A CountDownTimer then ticks once a second towards 301 seconds
 * after the order's updateTime. Each tick rewrites a_dec, and when it finishes cl_progress is
 * hidden and cancel is shown. newInstance must set data before init runs, or nothing is filled in.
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

class MineSkillOderSateBFragment : BaseFragment() {
    var listener: SkillOderListener? = null
    var data: SkillOderDetailBean? = null
    /**
     * Kept so that a later init call can stop the running countdown before it starts a new one.
     */
    var countTimer: CountDownTimer? = null
    private val clickListener by lazy {
        View.OnClickListener {
            listener?.toNext("")
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_skill_oder_state_b
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // Both context and the nested detail data must be present, or init returns with no text,
        // image or timer set.
        val ctx = context ?: return
        // Cancelled before the data checks, so a repeat init with missing data still stops the old
        // countdown.
        countTimer?.cancel()
        val tempData = data ?: return
        val detailData = tempData.data ?: return
        requireView().findViewById<TextView>(R.id.tv_call).setOnClickListener(clickListener)
        val options = RequestOptions()
        options.circleCrop()
        requireView().findViewById<TextView>(R.id.tv_name).text = detailData.playerName
        requireView().findViewById<TextView>(R.id.tv_game).text = detailData.gameName
        // Quantity and unit are joined with no space, so num 2 and payUnit "h" show "2h".
        requireView().findViewById<TextView>(R.id.pay_unit).text = "${detailData.num}${detailData.payUnit}"
        requireView().findViewById<TextView>(R.id.tv_price).text = detailData.amount
        requireView().findViewById<TextView>(R.id.tv_oder).text = detailData.orderNo
        requireView().findViewById<TextView>(R.id.tv_date).text = detailData.releaseTime
        Glide.with(ctx).load(detailData.playerLogo).apply(options).into(
                requireView().findViewById<ImageView>(R.id.iv_head)
        )
        requireView().findViewById<TextView>(R.id.tv_call).setOnClickListener {
            ctx.startActivity(
                    Intent(ctx, MessageActivity::class.java).also {
                        // The receiving screen gets these values only under these exact keys,
                        // spelled as given.
                        it.putExtra("userId", detailData.playerId)
                        it.putExtra("title", detailData.playerName)
                        it.putExtra("iamge", detailData.playerLogo)

                    }
            )
        }
        // count down to five minutes and one second after the last update
        val startTime: Long = TimeUtils.dateToStamp(detailData.updateTime).toLong() + 5 * 60 * 1000 + 1000
        // The duration is the deadline minus now. With updateTime ten seconds ago, 301000 − 10000
        // = 291000 ms, so about 291 ticks. If the deadline has already passed, the duration is
        // zero or negative and CountDownTimer calls onFinish at once on start.
        countTimer = object : CountDownTimer(
                startTime - System.currentTimeMillis(),
                1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // The time left is cast to Int for formatTime. The text says that after this time,
                // if the player still has not accepted, the system cancels the order and returns
                // the amount to the balance.
                contentView.findViewById<TextView>(R.id.a_dec)
                        .text = MusicUtils.formatTime(millisUntilFinished.toInt()) + " 后，若大神仍未接单，系统将自动取消，\n订单金额将返还到余额"
            }

            override fun onFinish() {
                // Swaps the waiting block for the cancelled block, and nothing in this fragment
                // switches it back.
                contentView.findViewById<ConstraintLayout>(R.id.cl_progress).visibility = View.GONE
                contentView.findViewById<ConstraintLayout>(R.id.cancel).visibility = View.VISIBLE
            }

        }
        countTimer?.start()
    }

    companion object {
        /**
         * Sets listener and data as plain fields, not as arguments, so they exist only on this
         * instance.
         */
        fun newInstance(listener: SkillOderListener, data: SkillOderDetailBean) = MineSkillOderSateBFragment().apply {
            this.listener = listener
            this.data = data
        }
    }
}
