/*
 * Shows a skill order's details from the bean passed to newInstance and offers three actions:
 * rating the order through OderEnvaluteDialog, chatting with the player in MessageActivity, and
 * starting a new order through the listener's newOder. The rating button is visible only while the
 * order has no comment time. It is hidden again once the dialog reports success, so the same
 * screen cannot rate twice. All wiring happens in init. Without a context or bean data, the views
 * keep their layout defaults and only the no-op click listener is attached.
 */
package com.ok100.newoder.ui.fragment.oderFragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ok100.message.MessageActivity
import com.ok100.newoder.SkillOderListener
import com.ok100.newoder.bean.SkillOderDetailBean
import com.ok100.newoder.ui.dialog.OderEnvaluteDialog
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R
import com.ok100.okreader.utils.ToastUtils

class MineSkillOderSateDFragment : BaseFragment() {

    /**
     * Read only by the pay-again button through a safe call, so a null listener makes that button
     * do nothing.
     */
    var listener : SkillOderListener?=null
    var data :SkillOderDetailBean ?= null

    companion object {
        fun newInstance(listener: SkillOderListener,data :SkillOderDetailBean): MineSkillOderSateDFragment {
            val fragment = MineSkillOderSateDFragment()
            fragment.listener = listener
            fragment.data = data
            return fragment
        }
    }





    override fun getLayoutID(): Int = R.layout.fragment_mine_skill_oder_state_d

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // The chat handler set below overrides this one when context and data exist, because a
        // view keeps only its last click listener.
        contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener(clickListener)
        context?.let { context ->
            data?.data?.let { bean ->
                val options = RequestOptions()
                options.circleCrop()
                contentView.findViewById<TextView>(R.id.tv_name).text = bean.playerName
                contentView.findViewById<TextView>(R.id.tv_game).text = bean.gameName
                contentView.findViewById<TextView>(R.id.pay_unit).text = "${bean.num}${bean.payUnit}"
                contentView.findViewById<TextView>(R.id.tv_price).text = bean.amount
                contentView.findViewById<TextView>(R.id.tv_oder).text = bean.orderNo
                // In this layout the release time fills the wait-time field.
                contentView.findViewById<TextView>(R.id.tv_wait_time).text = bean.releaseTime


                // TextUtils.isEmpty treats null and "" alike, so an order that has never been
                // commented on gets the rating button.
                if(TextUtils.isEmpty(bean.commentTime)){
                    contentView.findViewById<TextView>(R.id.envalute).visibility = View.VISIBLE
                }else{
                    contentView.findViewById<TextView>(R.id.envalute).visibility = View.GONE
                }


                contentView.findViewById<TextView>(R.id.envalute).setOnClickListener {

                    // The fourth argument is passed empty. The trailing lambda receives a Boolean
                    // result from the dialog.
                    val OderEnvaluteDialog = OderEnvaluteDialog(bean.orderNo,
                            bean.playerName,bean.playerLogo,""){
                        // Only success changes anything: the button is hidden and a toast is
                        // shown. A false result leaves the button visible so the user can try
                        // again.
                        if(it){
                            contentView.findViewById<TextView>(R.id.envalute).visibility = View.GONE
                            ToastUtils.show("\u6210\u529f\u8bc4\u4ef7\u8ba2\u5355")
                        }
                    }
                    // The dialog is shown under the tag "envalute".
                    showDialogStateLoss(OderEnvaluteDialog,"envalute")
                }


                Glide.with(context).load(bean.playerLogo).apply(options).into(contentView.findViewById<ImageView>(R.id.iv_head))


                contentView.findViewById<TextView>(R.id.tv_call).setOnClickListener {

                    val intent = Intent(context, MessageActivity::class.java)
                    intent.putExtra("userId", bean.playerId)
                    intent.putExtra("title", bean.playerName)
                    intent.putExtra("iamge", bean.playerLogo)
                    context.startActivity(intent)
                }

                // The safe call means a layout without this id simply skips the pay-again wiring.
                contentView.findViewById<TextView>(R.id.tv_pay_agin)?.let {
                    it.setOnClickListener {
                        listener?.newOder()
                    }
                }


            }
        }
    }

    /**
     * The when has only an empty else branch, so clicks routed here have no effect.
     */
    private val clickListener by lazy {
        View.OnClickListener { v ->
            when (v.id) {

                else -> {
                }
            }
        }
    }
}
