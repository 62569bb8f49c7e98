/*
 * Binds each order row in a list. The order's payState picks a label from a fixed array, decides
 * which of two buttons are shown and what they say, and decides whether tapping the row opens a
 * detail screen. For states 0 and 1, a countdown starts from the order's updateTime, and when it
 * runs out the adapter tells an outside listener so the host can react. Taps on the accept and
 * cancel buttons are passed to that same listener with the order number. Each state branch cancels
 * the holder's old timer first, and avatars are loaded last with a circular crop.
 */
package com.ok100.okreader.adapter

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.SparseArray
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ok100.newoder.ui.activity.MainOderStatePlayerActivity
import com.ok100.newoder.ui.adapter.SkillHolder
import com.ok100.okreader.R
import com.ok100.okreader.model.bean.my.MyGetOrderBean
import com.ok100.okreader.utils.TimeUtils

import java.text.DecimalFormat
import java.text.ParseException

/**
 * Rows use the cash_list_adapter layout and are held in SkillHolder, whose countDownTimer field
 * keeps the timer for that row.
 */
class PeiwanOrderAdapter(var context: Context?, data: List<MyGetOrderBean.DataBean.BeanBean>?) :
    BaseQuickAdapter<MyGetOrderBean.DataBean.BeanBean, SkillHolder>(R.layout.cash_list_adapter, data) {
    /**
     * Indexed directly by payState, so positions 0 to 4 must match the states handled in convert.
     */
    val stateList by lazy { arrayOf("待付款", "待接单", "进行中", "已完成", "已取消") }
    /**
     * Keyed by the hash code of the row's tv_wait_state view, so a reused view overwrites the
     * entry left by the row it showed before.
     */
    private val countDownMap by lazy { SparseArray<CountDownTimer>() }

    /**
     * Implemented by the host; the adapter only calls these methods and does not act on orders
     * itself.
     */
    interface ItemListener {
        fun aceeptOder(oderNo: String)
        fun cancelOder(oderNo: String)
        fun countFinsh()
    }

    /**
     * While null, button taps and countdown expiries are ignored.
     */
    var itemListener: ItemListener? = null

    override fun convert(helper: SkillHolder, item: MyGetOrderBean.DataBean.BeanBean) {
        helper.setText(R.id.tv_zgm_name, item.releaseTime)
        helper.setText(R.id.tv_state, stateList[item.payState])
        helper.setText(R.id.tv_skill_name, item.gameName)
        helper.setText(R.id.name, item.gameName)
        helper.setText(R.id.name_other, item.customerName)
        // The net price is amount minus platformReduce, so 50 and 5 give "45.00" and a fee of
        // "5.00"; any exception here keeps the text the views already had.
        try {
            val df = DecimalFormat("0.00")//格式化小数
            val price = df.format((item.amount - item.platformReduce))
            val price1 = df.format((item.platformReduce))
            helper.setText(R.id.tv_price, price)
            helper.setText(R.id.tv_price_other, "平台手续费: ${price1}元")
        } catch (e: Exception) {

        }
        // Only states 1 to 4 open the detail screen, passing payState as "start" and the order
        // number as "oderId".
        if (item.payState in 1..4) {
            helper.itemView.isEnabled = true
            helper.itemView.setOnClickListener {
                val intent = Intent(context, MainOderStatePlayerActivity::class.java)
                intent.putExtra("start", item.payState)
                intent.putExtra("oderId", item.orderNo)
                // Set because context may not be an Activity.
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            }
        }
        // A payState outside 0 to 4 matches no branch here.
        when (item.payState) {
            0 -> {
                helper.itemView.isEnabled = false
                // Stops any timer left over from the item this holder showed before.
                helper.countDownTimer?.run {
                    try {
                        cancel()
                    } catch (e: Exception) {

                    }
                }
                helper.countDownTimer?.run {
                    try {
                        cancel()
                    } catch (e: Exception) {

                    }
                }
                helper.setGone(R.id.bt_1, false)
                helper.setGone(R.id.bt_2, false)
                helper.setText(R.id.bt_2, "立即支付")
                try {
                    val beginDate = TimeUtils.dateToStamp(item.updateTime)
                    // The deadline is five minutes plus one second after updateTime, which is
                    // 301000 ms. If the row is bound 100 s after updateTime, countDownMillis is
                    // 201000.
                    val end = beginDate.toLong() + 60 * 5 * 1000 + 1000
                    val countDownMillis = end - System.currentTimeMillis()
                    // Once the deadline has passed, no new timer is created, so countFinsh is not
                    // called for orders that have already expired.
                    if (countDownMillis > 0) {
                        helper.countDownTimer = object : CountDownTimer(countDownMillis, 1000) {
                            override fun onFinish() {
                                itemListener?.countFinsh()
                            }

                            override fun onTick(millisUntilFinished: Long) {
                            }

                        }
                        helper.countDownTimer?.start()
                    }
                    // Stored even when no new timer was made; in that case the holder's earlier
                    // timer is the one put in the map.
                    countDownMap.put(helper.getView<TextView>(R.id.tv_wait_state).hashCode(), helper.countDownTimer)
                } catch (e: ParseException) {
                    // If updateTime cannot be parsed, there is no countdown and no map entry.
                    e.printStackTrace()
                }
            }
            // Waiting for acceptance: both buttons show, with cancel on bt_1 and accept on bt_2,
            // and the same five-minute countdown as state 0.
            1 -> {
                helper.countDownTimer?.run {
                    try {
                        cancel()
                    } catch (e: Exception) {

                    }
                }

                helper.setGone(R.id.bt_1, true)
                helper.setText(R.id.bt_1, "取消订单")
                helper.setGone(R.id.bt_2, true)
                helper.setText(R.id.bt_2, "立即接单")
                // These listeners are set on every bind and replace those from the previous item,
                // so the captured orderNo belongs to this row.
                helper.getView<TextView>(R.id.bt_2).setOnClickListener {
                    itemListener?.aceeptOder(item.orderNo)
                }
                helper.getView<TextView>(R.id.bt_1).setOnClickListener {
                    itemListener?.cancelOder(item.orderNo)
                }
                try {
                    val beginDate = TimeUtils.dateToStamp(item.updateTime)
                    val end = beginDate.toLong() + 60 * 5 * 1000 + 1000
                    val countDownMillis = end - System.currentTimeMillis()
                    if (countDownMillis > 0) {
                        helper.countDownTimer = object : CountDownTimer(countDownMillis, 1000) {
                            override fun onFinish() {
                                itemListener?.countFinsh()
                            }

                            override fun onTick(millisUntilFinished: Long) {
                            }

                        }
                        helper.countDownTimer?.start()
                    }
                    countDownMap.put(helper.getView<TextView>(R.id.tv_wait_state).hashCode(), helper.countDownTimer)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            // From here on no countdown runs; each branch only cancels the old timer and sets the
            // buttons.
            2 -> {
                helper.countDownTimer?.run {
                    try {
                        cancel()
                    } catch (e: Exception) {

                    }
                }
                helper.setGone(R.id.bt_1, false)
                helper.setGone(R.id.bt_2, false)
                helper.setText(R.id.bt_2, "")
            }
            3 -> {
                helper.countDownTimer?.run {
                    try {
                        cancel()
                    } catch (e: Exception) {

                    }
                }
                helper.setGone(R.id.bt_1, false)
                helper.setGone(R.id.bt_2, false)
                helper.setText(R.id.bt_2, "再来一单")
            }
            4 -> {
                helper.countDownTimer?.run {
                    try {
                        cancel()
                    } catch (e: Exception) {

                    }
                }
                helper.setGone(R.id.bt_1, false)
                helper.setGone(R.id.bt_2, false)
                helper.setGone(R.id.bt_2, false)
            }
        }
        // Images load only when a context is present; with a null context the image views keep
        // whatever they showed before.
        context?.let { c ->
            val requestOptions = RequestOptions().circleCrop()
            Glide.with(c).load(item.gameUrl).apply(requestOptions).into(helper.getView<ImageView>(R.id.logo))
            Glide.with(c).load(item.customerLogo).apply(requestOptions).into(helper.getView<ImageView>(R.id.other_user_logo))
        }
    }
}
