/*
 * Shows the pay-now step for an order passed in as JSON text and hands navigation and payment back
 * to a listener. The fragment parses msg into a TypeEightBean and copies its order number into the
 * listener's data. It then fills the vertical player list, the total amount, the customer's round
 * avatar and name, and the chosen pay method name. Buttons only call the listener or toggle the
 * close confirmation overlay. Create it with newInstance, because init reads both fields it sets.
 */
package com.ok100.newoder.ui.fragment.pay

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ok100.newoder.localbean.TypeEightBean
import com.ok100.newoder.ui.adapter.SkillPlayerRoomAdapter
import com.ok100.newoder.ui.dialog.BasePayDialog
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R
import com.ok100.okreader.view.MaxHeightRecyclerView

import java.util.ArrayList

class MineSkillPayNowFragment : BaseFragment() {

    companion object {
        /**
         * The listener and message are plain fields, so they must be set before the fragment
         * reaches init; mineListener is lateinit and throws if read unset.
         */
        fun newInstance(msg: String, mineListener: BasePayDialog.PayNowListener): MineSkillPayNowFragment {
            val fragment = MineSkillPayNowFragment()
            fragment.mineListener=mineListener
            fragment.msg=msg
            return fragment
        }
    }
    lateinit var mineListener: BasePayDialog.PayNowListener
    var msg: String = ""
    val adapter1: SkillPlayerRoomAdapter by lazy {
        SkillPlayerRoomAdapter(context, R.layout.item_layout_playerlist_boss, ArrayList())
    }
    val requestOptions: RequestOptions by lazy {
        RequestOptions()
    }
    override fun getLayoutID(): Int  = R.layout.fragment_mine_skill_pay_now

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // If the fragment has no context, init returns before parsing and before any click
        // listener is wired.
        var myContext: Context? =context?:return

        // Any exception here, such as malformed JSON or a missing customer object, is swallowed.
        // The click listeners below are still attached.
        try {
            //解析订单数据
            var typeEightBean: TypeEightBean? = JSON.parseObject(msg, TypeEightBean::class.java)

            if (typeEightBean != null) {
              // The parsed order number is written into the listener's shared data object; nothing
              // is stored when that data is null.
              mineListener.data?.payOrderNo=typeEightBean.payOrderNo
                contentView.findViewById<MaxHeightRecyclerView>(R.id.rl).apply {
                    layoutManager = LinearLayoutManager(
                        myContext, LinearLayoutManager.VERTICAL, false
                    )
                }
                contentView.findViewById<MaxHeightRecyclerView>(R.id.rl).adapter = adapter1
                //设置数据
                adapter1.setNewData(typeEightBean.playerBeans)

                //设置下方充值的金额
                contentView.findViewById<TextView>(R.id.game_price_total).text =typeEightBean.amountAll.toString()
                //客户信息
                requestOptions.circleCrop()
                // The same lazily created options receive circleCrop on every init, so the avatar
                // is loaded cropped to a circle.
                Glide.with(myContext!!).load(typeEightBean.customerBean.userLogo).apply(requestOptions).into(contentView.findViewById(R.id.add_game_user))
                contentView.findViewById<TextView>(R.id.add_game_user_name).text=typeEightBean.customerBean.userName

                val data = mineListener.data
                if (data != null){
                    // When payName is null or empty, pay_name keeps the text from the layout.
                    if (!TextUtils.isEmpty(data.payName)){
                        contentView.findViewById<TextView>(R.id.pay_name).text=data.payName
                    }
                }

            }
        } catch (e: Exception) {
        }
        // The close icon does not leave the screen; it only shows the confirmation overlay.
        contentView.findViewById<ImageView>(R.id.close)?.setOnClickListener {
            contentView.findViewById<FrameLayout>(R.id.fl_close).visibility=View.VISIBLE
        }
        //确认关闭
        contentView.findViewById<TextView>(R.id.yes).setOnClickListener {
            // Confirming close asks the listener for page 10000, then hides the overlay.
            mineListener.toPage(10000)
            contentView.findViewById<FrameLayout>(R.id.fl_close).visibility=View.GONE
        }
        //取消关闭
        contentView.findViewById<TextView>(R.id.no).setOnClickListener {
            contentView.findViewById<FrameLayout>(R.id.fl_close).visibility=View.GONE
        }
        // Tapping the pay method name asks the listener for page 1, where the method can be
        // changed.
        contentView.findViewById<TextView>(R.id.pay_name).setOnClickListener {
          mineListener.toPage(1)
        }
        contentView.findViewById<TextView>(R.id.bt_next)?.setOnClickListener {
          // The next button leaves payment itself to the listener's payNow.
          mineListener.payNow()
        }
    }


}
