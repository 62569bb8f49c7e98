/*
 * Binds the user's own skills into list rows showing game icon, rank, name, price with unit and an
 * on/off switch. Each convert call picks one of four branches by applyState, sets visibility,
 * texts and a new switch click listener. Only an approved skill forwards switch clicks, through
 * itemListener; every other state shows a toast and forces the switch off. Tapping the row opens
 * MainSkillDetailActivity with seniorityId and applyState.
 */
package com.ok100.newoder.ui.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Switch

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ok100.newoder.bean.SkillMineFindBean
import com.ok100.newoder.ui.activity.MainSkillDetailActivity
import com.ok100.okreader.R
import com.ok100.okreader.utils.ToastUtils

class SkillAdapter : BaseQuickAdapter<SkillMineFindBean.DataBean.BeanListBean, BaseViewHolder> {

    /**
     * Called when the switch of an approved skill is clicked. It gets the skillId as text and the
     * Switch itself, so the caller can set its checked state after handling the request.
     */
    var itemListener: ((String, Switch) -> Unit)? = null
    /**
     * Set only by the second constructor; convert does all its binding inside a check on it, so
     * with a null context no row content or listener is set.
     */
    var context: Context? = null

    constructor(layoutResId: Int, data: List<SkillMineFindBean.DataBean.BeanListBean>?) : super(layoutResId, data)
    constructor(layoutResId: Int, context: Context?, data: List<SkillMineFindBean.DataBean.BeanListBean>) : super(layoutResId, data) {
        this.context = context
    }

    override fun convert(helper: BaseViewHolder, item: SkillMineFindBean.DataBean.BeanListBean) {
        item.run {
            context?.let { context ->
                Glide.with(context).load(gameUrl).into(helper.getView<ImageView>(R.id.iv_game))
                helper.setText(R.id.game_level, gameRank)
                helper.setText(R.id.game_title, gameName)
                // Suffix for the price unit label: a payUnit of "hour" gives "/hour" and the label
                // "元/hour", while a null or empty payUnit leaves just "元".
                val dw = if (TextUtils.isEmpty(payUnit)) "" else "/$payUnit"
                val swich: Switch = helper.getView(R.id.swich)
                // Starts from the stored open state; the unapproved branches below then force it
                // to false, so openState 1 with applyState 2 still shows the switch off.
                swich.isChecked = openState == 1
                if (applyState == 0) {
                    //审核中
                    helper.setVisible(R.id.game_unit, false)
                    helper.setVisible(R.id.game_price, false)
                    helper.setVisible(R.id.game_state, true)

                    helper.setText(R.id.game_unit, "元$dw")
                    helper.setText(R.id.game_reson, "")
                    helper.setText(R.id.game_price, price.toString())
                    swich.isChecked = false
                    // A Switch has already toggled itself before onClick runs, so resetting
                    // isChecked here undoes the toggle for a skill still under review.
                    swich.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            ToastUtils.show("审核还没通过")
                            swich.isChecked = false
                        }
                    })
                    helper.setText(R.id.game_state, "审核中")
                } else if (applyState == 1) {
                    //已通过
                    helper.setVisible(R.id.game_state, false)
                    helper.setVisible(R.id.game_unit, true)
                    helper.setVisible(R.id.game_price, true)
                    helper.setText(R.id.game_unit, "元$dw")
                    helper.setText(R.id.game_reson, "")
                    helper.setText(R.id.game_price, price.toString())
                    // Each branch sets its own listener because rows are recycled; a row reused
                    // for an approved skill must not keep a listener that only toasts. The toggled
                    // state is left for itemListener to handle.
                    swich.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            itemListener?.invoke(skillId.toString(), swich)
                        }
                    })
                } else if (applyState == 2) {
                    helper.setVisible(R.id.game_unit, false)
                    helper.setVisible(R.id.game_price, false)
                    helper.setVisible(R.id.game_state, true)
                    //未通过
                    helper.setText(R.id.game_unit, "元$dw")
                    helper.setText(R.id.game_price, price.toString())
                    swich.isChecked = false
                    helper.setText(R.id.game_reson, remark)
                    helper.setText(R.id.game_state, "审核不通过")
                    swich.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            ToastUtils.show("审核不通过")
                            swich.isChecked = false
                        }
                    })
                } else {
                    //停用
                    helper.setVisible(R.id.game_unit, false)
                    // Reached for any applyState other than 0, 1 or 2, for example 3.
                    helper.setVisible(R.id.game_price, false)
                    helper.setVisible(R.id.game_state, true)
                    helper.setText(R.id.game_unit, "元$dw")
                    helper.setText(R.id.game_price, price.toString())
                    swich.isChecked = false
                    helper.setText(R.id.game_reson, "")
                    helper.setText(R.id.game_state, "技能停用中")
                    swich.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            ToastUtils.show("停用中")
                            swich.isChecked = false
                        }
                    })
                }

                // Sends the entry's seniorityId and applyState, so the detail screen opens for any
                // review state; context here is the non-null one taken by let.
                helper.itemView.setOnClickListener {
                    val intent = Intent(context, MainSkillDetailActivity::class.java)
                    intent.putExtra("seniorityId", seniorityId)
                    intent.putExtra("applyState", applyState)
                    context.startActivity(intent)
                }
            }

        }
    }


}
