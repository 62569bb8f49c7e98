/*
 * Binds skill order cards in a list. For each item, convert loads the skill image and fills in
 * price, unit and name. It then picks a card state from whether orderNo is empty and from
 * payState, and sets the status text, the action buttons and their clicks, which are forwarded to
 * an ItemListener. The two waiting states, 0 and 1, run a CountDownTimer on the holder toward a
 * deadline 301 seconds after updateTime; the other states cancel that timer, since holders are
 * reused for other items. Started timers are also kept in countDownMap so that cancelAllTimers can
 * stop them.
 */
package com.ok100.message.adapter

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ok100.newoder.bean.SkillMessageCardBean
import com.ok100.newoder.ui.adapter.SkillHolder
import com.ok100.okreader.R
import com.ok100.okreader.utils.TimeUtils
import com.ok100.player.utils.MusicUtils

import java.text.ParseException

class SkillMessageCardAdapter : BaseQuickAdapter<SkillMessageCardBean.DataBean.BeansBean, SkillHolder> {
    /**
     * With this constructor context stays null, and convert binds nothing until context is
     * assigned, because all of its work runs inside context?.let.
     */
    constructor(layoutResId: Int, data: List<SkillMessageCardBean.DataBean.BeansBean>?) : super(layoutResId, data)

    /**
     * Supplies the context that Glide needs and the listener that receives the card's button
     * clicks.
     */
    constructor(layoutResId: Int, context: Context?, data: List<SkillMessageCardBean.DataBean.BeansBean>?, itemListener: ItemListener) : super(layoutResId, data) {
        this.context = context
        this.itemListener = itemListener
    }

    /**
     * Milliseconds subtracted from each computed remaining time, so with timecc = 5000 a remaining
     * 100000 ms becomes 95000 ms.
     */
    var timecc : Long = 0
    /**
     * Keyed by the hash code of the holder's status TextView, so binding the same holder again
     * replaces its entry instead of adding one.
     */
    private val countDownMap: SparseArray<CountDownTimer> by lazy {
        SparseArray<CountDownTimer>()
    }
    var context: Context? = null
    var itemListener: ItemListener? = null
    /**
     * Value 1 selects the remind, pay, complete and reorder buttons and passes 0 to cancelOder;
     * any other value shows accept in state 1 and passes 1.
     */
    var usertype: Int = 1

    /**
     * Cancels the stored timers but leaves them in the map, and any exception raised in the loop
     * is swallowed, so a call never throws.
     */
    fun cancelAllTimers() {
        try {
            for (i in 0..countDownMap.size()) {
                val cdt: CountDownTimer? = countDownMap.get(countDownMap.keyAt(i))
                cdt?.cancel()
            }
        } catch (e : Exception) {}
    }

    /**
     * Runs for each bound item on a holder that may have shown another item, so every branch must
     * reset what that item left behind: text, button visibility, click listeners and the running
     * timer.
     */
    override fun convert(helper: SkillHolder, item: SkillMessageCardBean.DataBean.BeansBean) {
        context?.let<Context, Unit> {
            Glide.with(it).load(item.skillUrl).into(helper.getView<ImageView>(R.id.iv_list_icon));
            helper.setText(R.id.game_price, item.price)
            helper.setText(R.id.price_type, "元/" + item.payUnit)
            helper.setText(R.id.game_name, item.skillName)
            helper.setText(R.id.tv_wait_state, "下单先沟通，上分更轻松～")
            // Both buttons are reset to false first, and only the branches that wire a click on a
            // button set it back to true.
            helper.setGone(R.id.btn1,false)
            helper.setGone(R.id.bt,false)

            // btn1 gets this listener for every item but is set back to true only in states 0 and
            // 1.
            helper.getView<TextView>(R.id.btn1).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (usertype == 1){
                        itemListener?.cancelOder(item.orderNo,0)
                    }else{
                        itemListener?.cancelOder(item.orderNo,1)
                    }
                }
            })
            // An empty orderNo means there is no order yet, so the card offers a new one.
            // Otherwise payState picks the state, and a payState outside 0 to 4 changes nothing
            // beyond the fields set above, not even the timer.
            when {
                TextUtils.isEmpty(item.orderNo) -> {
                    // An empty orderNo stops only the timer left on this holder.
                    helper.countDownTimer?.cancel()
                    helper.setText(R.id.tv_wait_state, "下单先沟通，上分更轻松～")
                    helper.setText(R.id.bt, "立即下单")
                    helper.setGone(R.id.icon,false)
                    if (usertype == 1){
                    helper.setGone(R.id.bt,true)
                    helper.getView<TextView>(R.id.bt).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            itemListener?.newOder(item.seniorityId)
                        }
                    })
                    }
                }
                else ->
                    when (item.payState) {
                        // Cancelled state: the timer stops, and usertype 1 gets a button that
                        // starts a new order for the same seniorityId.
                        4 -> {
                            helper.countDownTimer?.cancel()
                            helper.setText(R.id.tv_wait_state, "订单已取消")
                            if (usertype == 1){
                                helper.setText(R.id.bt, "再来一单")
                                helper.setGone(R.id.bt,true)
                                helper.getView<TextView>(R.id.bt).setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        itemListener?.newOder(item.seniorityId)
                                    }
                                })
                            }
                        }
                        // Completed state: only the text changes, and both buttons keep the values
                        // from the reset above.
                        3 -> {
                            helper.countDownTimer?.cancel()
                            helper.setText(R.id.tv_wait_state, "订单已完成")
                        }
                        // In-progress state: the timer stops, and for usertype 1 the button
                        // reports completeOder with the orderNo.
                        2 -> {
                            helper.setText(R.id.tv_wait_state, "订单进行中")
                            if (helper.countDownTimer != null) {
                                helper.countDownTimer.cancel()
                            }
                            if (usertype == 1){
                                helper.setText(R.id.bt, "完成订单")
                                helper.setGone(R.id.bt,true)
                                helper.getView<TextView>(R.id.bt).setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        itemListener?.completeOder(item.orderNo)
                                    }
                                })
                            }
                        }
                        // The old timer is cancelled before a new one is built, so only one timer
                        // writes to this holder's status view.
                        1 -> {
                            if (null != helper.countDownTimer) try {
                                helper.countDownTimer.cancel()
                            } catch (e: Exception) {
                            }
                            helper.setText(R.id.tv_wait_state, "等待支付：")
                            helper.setGone(R.id.icon,true)
                            try {
                                // Remaining time is the updateTime stamp plus 301000 ms, minus
                                // now, minus timecc. Example: a stamp of 1000000, a current time
                                // of 1100000 and a timecc of 0 give 201000 ms, so the timer ticks
                                // once a second from 201 s down.
                                val nowtime = (TimeUtils.dateToStamp(item.updateTime).toLong() + 301 * 1000 - System.currentTimeMillis())-timecc
                                if (nowtime > 0) {
                                    helper.countDownTimer = object : CountDownTimer(nowtime, 1000) {
                                        override fun onTick(millisUntilFinished: Long) {
                                            // Each tick replaces the status text with the label
                                            // plus the remaining time formatted by
                                            // MusicUtils.formatTime.
                                            helper.setText(R.id.tv_wait_state, "等待大神接单：" + MusicUtils.formatTime(millisUntilFinished.toInt()))
                                        }
                                        // Nothing happens on finish, so the text from the last
                                        // tick stays on the card.
                                        override fun onFinish() {}
                                    }
                                    helper.countDownTimer.start()
                                } else {
                                    // Once the deadline has passed, no timer starts and the status
                                    // shows a zero time.
                                    helper.setText(R.id.tv_wait_state, "等待大神接单：00:00")
                                }

                                // This runs even when no new timer was made, in which case the
                                // holder's current reference is stored.
                                countDownMap.put(helper.getView<TextView>(R.id.tv_wait_state).hashCode(), helper.countDownTimer)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                            // Usertype 1 gets a remind button that calls tellOder; any other
                            // usertype gets an accept button that calls acceptOder. Both show btn1
                            // as well.
                            if (usertype == 1){
                            helper.setText(R.id.bt, "提醒接单")
                            helper.setGone(R.id.bt,true)
                            helper.setGone(R.id.btn1,true)
                            helper.getView<TextView>(R.id.bt).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    itemListener?.tellOder(item.orderNo)
                                }
                            })
                            }else{
                                helper.setGone(R.id.btn1,true)
                                helper.setText(R.id.bt, "确认接单")
                                helper.setGone(R.id.bt,true)
                                helper.getView<TextView>(R.id.bt).setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        itemListener?.acceptOder(item.orderNo)
                                    }
                                })
                            }
                        }
                        // Unpaid state: the deadline arithmetic is the same as in state 1, but on
                        // finish, or when the deadline has already passed, the card falls back to
                        // the default prompt.
                        0 ->{
                            if (null != helper.countDownTimer) try {
                                helper.countDownTimer.cancel()
                            } catch (e: Exception) {
                            }
                            helper.setText(R.id.tv_wait_state, "等待支付：")
                            helper.setGone(R.id.icon,true)
                            try {
                                val nowtime = (TimeUtils.dateToStamp(item.updateTime).toLong() + 301 * 1000 - System.currentTimeMillis())-timecc
                                if (nowtime > 0) {
                                    helper.countDownTimer = object : CountDownTimer(nowtime, 1000) {
                                        override fun onTick(millisUntilFinished: Long) {
                                            helper.setText(R.id.tv_wait_state, "等待支付：" + MusicUtils.formatTime(millisUntilFinished.toInt()))
                                        }
                                        override fun onFinish() {
                                            helper.setText(R.id.tv_wait_state, "下单先沟通，上分更轻松～")
                                        }
                                    }
                                    helper.countDownTimer.start()
                                } else {
                                    helper.setText(R.id.tv_wait_state, "下单先沟通，上分更轻松～")
                                }

                                countDownMap.put(helper.getView<TextView>(R.id.tv_wait_state).hashCode(), helper.countDownTimer)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                            // Only usertype 1 gets the pay and cancel buttons here; other values
                            // keep both buttons as reset above.
                            if (usertype == 1){
                                helper.setText(R.id.bt, "立即支付")
                                helper.setGone(R.id.bt,true)
                                helper.setGone(R.id.btn1,true)
                                helper.getView<TextView>(R.id.bt).setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        itemListener?.payOder(item.orderNo)
                                    }
                                })
                            }
                        }
                    }
            }
        }
    }

    /**
     * Receives the card's button clicks. convert passes the item's orderNo to the order callbacks
     * it calls, and seniorityId to newOder.
     */
    interface ItemListener {
        fun cancelOder(oderID: String ,cancelUser : Int)
        fun newOder(id: String )
        fun tellOder(oderID: String )
        fun completeOder(oderID: String )
        fun acceptOder(oderID: String )
        fun payOder(oderID: String )
        fun toEvaluateOder(oderID: String, userLogo: String, userName: String)
    }
}
