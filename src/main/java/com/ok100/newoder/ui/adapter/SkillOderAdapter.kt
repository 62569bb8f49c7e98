/*
 * Binds a list of skill orders into rows of two kinds: title rows (type 0) that show only a title,
 * and order rows (type 1) whose status text, button labels, colours and click actions depend on
 * payState. Button taps call ItemListener with the order number, and a row tap opens
 * MainOderStateActivity. For payState 0 and 1 a one-second CountDownTimer counts down to
 * updateTime plus 301000 ms, then asks the listener to reload the list. Each timer is kept on its
 * holder and in countDownMap, so cancelAllTimers can stop every timer when the host goes away.
 */
package com.ok100.newoder.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.SparseArray
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.ok100.newoder.bean.SkillPayOderlistBean
import com.ok100.newoder.ui.activity.MainOderStateActivity
import com.ok100.okreader.R
import com.ok100.okreader.utils.TimeUtils
import com.ok100.player.utils.MusicUtils

import java.text.ParseException

class SkillOderAdapter : BaseQuickAdapter<SkillPayOderlistBean.DataBean.BeanBean, SkillHolder> {

    /**
     * Every callback is invoked with ?. so while this is null, button taps do nothing.
     */
    var itemListener: ItemListener? = null
    /**
     * Stays null with the two-argument constructor; then row taps build an Intent but never start
     * it, and the avatar is not loaded.
     */
    var context: Context? = null
    /**
     * Milliseconds subtracted from every countdown's remaining time; e.g. 2000 makes each
     * countdown end two seconds sooner.
     */
    var timecc: Long = 0

    //定义了一个map，存放所有的CountDownTimer
    private val countDownMap = SparseArray<CountDownTimer>()

    /**
     * Despite the parameter names, the adapter passes item.orderNo to these callbacks, not
     * orderId.
     */
    interface ItemListener {
        fun cancelOder(oderID: String)
        fun payOder(oderID: String)
        fun tellOder(oderID: String)
        fun toEvaluateOder(oderID: String, userLogo: String, userName: String)
        fun getList()
        fun newOder(bean: SkillPayOderlistBean.DataBean.BeanBean)
        fun completeOder(oderID:String)
    }

    /**
     * Row type comes from item.type, and only 1 and 0 have layouts; a null item throws at the !!
     * in getItemType.
     */
    constructor(layoutResId: Int, context: Context?, data: List<SkillPayOderlistBean.DataBean.BeanBean>?) : super(layoutResId, data) {
        this.context = context
        multiTypeDelegate = object : MultiTypeDelegate<SkillPayOderlistBean.DataBean.BeanBean>() {
            override fun getItemType(itemBean: SkillPayOderlistBean.DataBean.BeanBean?): Int {
                return itemBean!!.type
            }
        }
        multiTypeDelegate
                .registerItemType(1, R.layout.skill_item_mine_oder)
                .registerItemType(0, R.layout.skill_item_mine_oder_title)

    }

    /**
     * Leaves context null and registers no item-type layouts.
     */
    constructor(layoutResId: Int, data: List<SkillPayOderlistBean.DataBean.BeanBean>?) : super(layoutResId, data)

    // 订单状态文字，按 payState 下标取值
    val stateList: Array<String> by lazy {
        // Index 0 to 4 matches the payState branches in convert; any other payState throws at the
        // lookup.
        arrayOf("待付款", "待接单", "进行中", "已完成", "已取消")
    }

    /**
     * 取消所有任务
     */
    fun cancelAllTimers() {
        // Entries are never removed, and the map may hold null for rows whose countdown had
        // already expired.
        val size = countDownMap.size()
        for (i in 0 until size) {
            val cTimer = countDownMap.get(countDownMap.keyAt(i))
            if (cTimer != null) {
                cTimer.cancel()
            }
        }
    }

    override fun convert(helper: SkillHolder, item: SkillPayOderlistBean.DataBean.BeanBean) {
        // setGone(id, true) shows a view and false hides it, so each branch below sets which
        // buttons are visible.
        if (helper.itemViewType == 1) {
            helper.setText(R.id.tv_time, item.releaseTime)
            helper.setText(R.id.tv_state, stateList[item.payState])
            helper.setText(R.id.tv_name, item.playerName)
            helper.setText(R.id.tv_game, item.gameName)
            helper.setText(R.id.tv_unit, "${item.num}${item.payUnit}")
                helper.setText(R.id.tv_price, item.amount)
                // Set again on every bind, so a recycled row opens the order it currently shows.
                helper.itemView.setOnClickListener {
                    val intent = Intent(context, MainOderStateActivity::class.java)
                    intent.putExtra("start", item.payState)
                    intent.putExtra("oderId", item.orderId)
                    intent.putExtra("oderNo", item.orderNo)
                    intent.putExtra("state", item.cancelType)
                    context?.let { cx ->
                        cx.startActivity(intent)
                    }
                }
            when (item.payState) {
                0 -> {
                    // A recycled holder may still run the timer of a row it showed before; without
                    // this cancel, that timer would keep writing another order's time into
                    // tv_wait_state.
                    if (helper.countDownTimer != null) {
                        try {
                            helper.countDownTimer.cancel()
                        }catch (e:Exception){}
                    }
                    helper.setGone(R.id.bt_1, true)
                    helper.setGone(R.id.bt_2, true)
                    helper.setBackgroundRes(R.id.bt_1, R.drawable.shape_skill_pay_bt_bg3)
                    helper.setBackgroundRes(R.id.bt_2, R.drawable.shape_skill_pay_bt_bg)
                    helper.setTextColor(R.id.bt_1, Color.parseColor("#666666"))
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#666666"))
                    helper.setTextColor(R.id.bt_2, Color.WHITE)
                    helper.setText(R.id.bt_1, "取消订单")
                    helper.setText(R.id.bt_2, "立即支付")
                    helper.getView<TextView>(R.id.bt_2).setOnClickListener {
                        itemListener?.payOder(item.orderNo)
                    }
                    helper.getView<TextView>(R.id.bt_1).setOnClickListener {
                        itemListener?.cancelOder(item.orderNo)
                    }
                    helper.setText(R.id.tv_wait_state, "等待支付：")
                    helper.setGone(R.id.tv_wait_state, true)
                    try {
                        // Remaining payment time: updateTime as a millisecond stamp, plus 301000,
                        // minus now, minus timecc. E.g. updated 60000 ms ago with timecc 0 gives
                        // 241000 ms, counted down in one-second ticks.
                        val mtime = TimeUtils.dateToStamp(item.updateTime).toLong() + 301000 - System.currentTimeMillis() - timecc
                        if (mtime > 0) {
                            helper.countDownTimer = object : CountDownTimer(mtime, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    helper.setText(R.id.tv_wait_state, "等待支付：" + MusicUtils.formatTime(millisUntilFinished.toInt()))
                                }

                                override fun onFinish() {
                                    // When time runs out, the list is reloaded rather than the row
                                    // being edited locally.
                                    itemListener?.getList()
                                }
                            }
                            helper.countDownTimer.start()
                        } else {
                            // The window has already passed, so a zero time is shown and no timer
                            // is started or reload requested.
                            helper.setText(R.id.tv_wait_state, "等待支付：00:00")
                        }
                        // The key is the hash of this holder's TextView, so rebinding the same
                        // holder replaces its entry instead of adding another.
                        countDownMap.put(helper.getView<TextView>(R.id.tv_wait_state).hashCode(), helper.countDownTimer)
                    } catch (e: ParseException) {
                        // On a parse failure no timer is started and tv_wait_state keeps only its
                        // label.
                        e.printStackTrace()
                    }

                }
                // Waiting for acceptance: bt_1 is hidden and bt_2 becomes the cancel button, with
                // the same countdown rule as payState 0.
                1 -> {
                    if (helper.countDownTimer != null) {
                        try {
                            helper.countDownTimer.cancel()
                        }catch (e:Exception){}
                    }
                    helper.setGone(R.id.bt_1, false)
                    helper.setGone(R.id.bt_2, true)
                    helper.getView<TextView>(R.id.bt_2).setOnClickListener {
                        itemListener?.cancelOder(item.orderNo)
                    }
                    helper.setBackgroundRes(R.id.bt_2, R.drawable.shape_skill_pay_bt_bg3)
                    helper.setTextColor(R.id.bt_2, Color.parseColor("#666666"))
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#666666"))
                    helper.setText(R.id.bt_2, "取消订单")
                    helper.setText(R.id.tv_wait_state, "等待大神接单：")
                    helper.setGone(R.id.tv_wait_state, true)
                    try {
                        // Same formula as payState 0; e.g. updated 300000 ms ago leaves 1000 ms, a
                        // single tick before getList.
                        val mtime =
                            TimeUtils.dateToStamp(item.updateTime).toLong() + 301000 - System.currentTimeMillis() - timecc
                        if (mtime > 0) {
                            helper.countDownTimer = object : CountDownTimer(mtime, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    helper.setText(
                                        R.id.tv_wait_state,
                                        "等待大神接单：" + MusicUtils.formatTime(millisUntilFinished.toInt())
                                    )
                                }

                                override fun onFinish() {
                                    // Expiry of the acceptance window also reloads the list.
                                    itemListener?.getList()
                                }
                            }
                            helper.countDownTimer.start()
                        } else {
                            helper.setText(R.id.tv_wait_state, "等待大神接单：00:00")
                        }
                        countDownMap.put(helper.getView<TextView>(R.id.tv_wait_state).hashCode(), helper.countDownTimer)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
                // In progress: only bt_2 is shown, as "确认完成", which calls completeOder; the wait
                // line is hidden.
                2 -> {
                    helper.setGone(R.id.bt_1, false)
                    helper.setGone(R.id.bt_2, true)
                    helper.setGone(R.id.tv_wait_state, false)
                    helper.setText(R.id.bt_2, "确认完成")
                    helper.setBackgroundRes(R.id.bt_2, R.drawable.shape_skill_pay_bt_bg)
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#00DAA8"))
                    helper.setTextColor(R.id.bt_2, Color.WHITE)
                    helper.getView<TextView>(R.id.bt_2).setOnClickListener {
                        itemListener?.completeOder(item.orderNo)
                    }
                }
                3 -> {
                    helper.setGone(R.id.bt_2, true)
                    helper.setGone(R.id.tv_wait_state, false)
                    // Completed: bt_1 ("提交评价") is shown only while commentTime is empty, so an
                    // order that already has a comment time offers no second evaluation.
                    if (TextUtils.isEmpty(item.commentTime)) {
                        helper.setGone(R.id.bt_1, true)
                    } else {
                        helper.setGone(R.id.bt_1, false)
                    }
                    helper.setBackgroundRes(R.id.bt_1, R.drawable.shape_skill_pay_bt_bg2)
                    helper.setBackgroundRes(R.id.bt_2, R.drawable.shape_skill_pay_bt_bg2)
                    helper.setTextColor(R.id.bt_1, Color.parseColor("#00DAA8"))
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#666666"))
                    helper.setTextColor(R.id.bt_2, Color.parseColor("#00DAA8"))
                    helper.setText(R.id.bt_1, "提交评价")
                    helper.setText(R.id.bt_2, "再来一单")
                    helper.getView<TextView>(R.id.bt_2).setOnClickListener {
                        itemListener?.newOder(item)
                    }
                    helper.getView<TextView>(R.id.bt_1).setOnClickListener {
                        // Passes the player's logo and name so the evaluation screen can show who
                        // is being rated.
                        itemListener?.toEvaluateOder(item.orderNo, item.playerLogo, item.playerName)
                    }
                }
                // Cancelled: only bt_2 ("再来一单") is shown, handing the whole item to newOder so it
                // can be ordered again.
                4 -> {
                    helper.setBackgroundRes(R.id.bt_2, R.drawable.shape_skill_pay_bt_bg2)
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#666666"))
                    helper.setTextColor(R.id.bt_2, Color.parseColor("#00DAA8"))
                    helper.setGone(R.id.bt_1, false)
                    helper.setGone(R.id.bt_2, true)
                    helper.setText(R.id.bt_2, "再来一单")
                    helper.setGone(R.id.tv_wait_state, false)
                    helper.getView<TextView>(R.id.bt_2).setOnClickListener {
                        itemListener?.newOder(item)
                    }

                }
            }
            // Loads playerLogo cropped to a circle; skipped when context is null.
            context?.let { ct ->
                Glide.with(ct).load(item.playerLogo).apply(RequestOptions().circleCrop()).into(helper.getView<ImageView>(R.id.iv_logo))
            }
        } else {
            // Title rows (type 0) show only the item's title.
            helper.setText(R.id.state_title, item.title)
        }
    }
}
