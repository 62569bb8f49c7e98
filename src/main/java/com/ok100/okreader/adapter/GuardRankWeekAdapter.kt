/*
 * Binds a weekly guard ranking into the guard_item row layout, with the same layout and position
 * styling as the overall ranking but showing guardNumWeek as the count. BaseQuickAdapter hands
 * each WeekTopsBean and its holder to convert. Inside mContext?.run the context is the receiver,
 * so this means the context and the bean is reached as it. After the text and avatar are bound,
 * the when restyles the row by position: three fixed looks for the top three and a numbered white
 * row for the rest. Each branch sets the background, margins, rank view and text colors again
 * because holders are recycled.
 */
package com.ok100.okreader.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ok100.newoder.ui.activity.MainSkillAddActivity
import com.ok100.okpay.Utils
import com.ok100.okreader.R
import com.ok100.okreader.model.bean.my.GuardRankInfo

/**
 * Every WeekTopsBean in the list maps to one row built from R.layout.guard_item.
 */
class GuardRankWeekAdapter(data: List<GuardRankInfo.DataBean.WeekTopsBean>) :
    BaseQuickAdapter<GuardRankInfo.DataBean.WeekTopsBean, BaseViewHolder>(R.layout.guard_item,data) {

    var context:Context?=null
    var mineListener: MainSkillAddActivity.ActivityListener?=null

    /**
     * A null mContext skips the whole bind. A null item skips only the text and avatar, because
     * the when below sits outside item?.also and still styles the row.
     */
    override fun convert(helper: BaseViewHolder, item: GuardRankInfo.DataBean.WeekTopsBean?) {

        mContext?.run {
            item?.also {
                helper.setText(com.ok100.okreader.R.id.nick_name,it.userName)
                // Inside run, this is mContext, so Glide ties the userLogo request to that context
                // and loads it into head_img.
                Glide.with(this).load(it.userLogo).into(helper.getView<ImageView>(com.ok100.okreader.R.id.head_img))
                // The label is a template around it.guardDays, and a null value would show as the
                // word null.
                helper.setText(com.ok100.okreader.R.id.guard_days,"已守护${it.guardDays}天")
                // The count column shows the weekly figure guardNumWeek, not a total.
                helper.setText(com.ok100.okreader.R.id.coin,it.guardNumWeek)
            }

            // Rows are styled by layoutPosition: 0, 1 and 2 get the top-three looks, and any
            // greater position uses else.
            when (helper.layoutPosition) {
                0 -> {
                    helper.getView<ImageView>(R.id.iv_bg)?.let { iv_bg ->
                        iv_bg.setImageResource(R.drawable.guard_item_rank_bg1)
                        // The cast needs iv_bg to sit in a ConstraintLayout, or it throws
                        // ClassCastException. The margin values come from Utils.dip2px and are
                        // written into the view's current params.
                        val lp = iv_bg.layoutParams as ConstraintLayout.LayoutParams
                        lp.leftMargin = Utils.dip2px(15)
                        lp.rightMargin = Utils.dip2px(15)
                    }
                    val textColor = Color.parseColor("#FFD500")
                    // In the first row the rank view is hidden but keeps its space. Its background
                    // and text are left untouched because they are not drawn.
                    helper.getView<TextView>(com.ok100.okreader.R.id.rank)?.visibility = View.INVISIBLE
                    helper.setTextColor(com.ok100.okreader.R.id.guard_days, textColor)
                    helper.setTextColor(com.ok100.okreader.R.id.coin, textColor)
                }
                1 -> {
                    helper.getView<ImageView>(R.id.iv_bg)?.let { iv_bg ->
                        iv_bg.setImageResource(R.drawable.guard_item_rank_bg2)
                        val lp = iv_bg.layoutParams as ConstraintLayout.LayoutParams
                        lp.leftMargin = Utils.dip2px(15)
                        lp.rightMargin = Utils.dip2px(15)
                    }
                    val textColor = Color.parseColor("#FF8E00")
                    // The rank for row 1 is shown only by the badge drawable, so any number from a
                    // recycled row is cleared.
                    helper.getView<TextView>(com.ok100.okreader.R.id.rank)?.let { iconTv ->
                        iconTv.visibility = View.VISIBLE
                        iconTv.setBackgroundResource(R.drawable.guard_item_rank_icon2)
                        iconTv.text = ""
                    }
                    helper.setTextColor(com.ok100.okreader.R.id.guard_days, textColor)
                    helper.setTextColor(com.ok100.okreader.R.id.coin, textColor)
                }
                2 -> {
                    helper.getView<ImageView>(R.id.iv_bg)?.let { iv_bg ->
                        iv_bg.setImageResource(R.drawable.guard_item_rank_bg3)
                        val lp = iv_bg.layoutParams as ConstraintLayout.LayoutParams
                        lp.leftMargin = Utils.dip2px(15)
                        lp.rightMargin = Utils.dip2px(15)
                    }
                    val textColor = Color.parseColor("#CC6DFF")
                    // Setting the text before or after the background gives the same result; the
                    // badge and empty text are what row 2 needs.
                    helper.getView<TextView>(com.ok100.okreader.R.id.rank)?.let { iconTv ->
                        iconTv.visibility = View.VISIBLE
                        iconTv.text = ""
                        iconTv.setBackgroundResource(R.drawable.guard_item_rank_icon3)
                    }
                    helper.setTextColor(com.ok100.okreader.R.id.guard_days, textColor)
                    helper.setTextColor(com.ok100.okreader.R.id.coin, textColor)
                }
                else -> {
                    helper.getView<ImageView>(R.id.iv_bg)?.let { iv_bg ->
                        iv_bg.setImageDrawable(null)
                        val lp = iv_bg.layoutParams as ConstraintLayout.LayoutParams
                        lp.leftMargin = Utils.dip2px(0)
                        lp.rightMargin = Utils.dip2px(0)
                    }
                    val textColor = Color.WHITE
                    helper.getView<TextView>(com.ok100.okreader.R.id.rank)?.let { iconTv ->
                        iconTv.visibility = View.VISIBLE
                        iconTv.setBackgroundColor(Color.TRANSPARENT)
                        // The displayed rank is one-based, so position 5 shows 6. A transparent
                        // background replaces any badge from a previously bound top-three row.
                        iconTv.text = "${helper.layoutPosition + 1}"
                    }
                    helper.setTextColor(com.ok100.okreader.R.id.guard_days, textColor)
                    helper.setTextColor(com.ok100.okreader.R.id.coin, textColor)
                }
            }
        }
    }
}
