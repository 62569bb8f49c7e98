/*
 * Binds the rows of an overall guard ranking into the guard_item layout. BaseQuickAdapter calls
 * convert once for each row it binds, passing the row's view holder and its TopsBean. convert
 * first fills in the nick name, avatar, guard-days label and total count from the bean. It then
 * styles the row by its position: rows 0 to 2 each get their own background image, side margins
 * and a fixed text color, and every later row gets a plain white row with a numeric rank. Every
 * branch sets the background, margins, rank view visibility and text colors again, so a recycled
 * holder never keeps an earlier row's look.
 */
package com.ok100.okreader.adapter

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
 * Each TopsBean in the list becomes one row, and every row is inflated from R.layout.guard_item.
 */
class GuardRankAdapter(data: List<GuardRankInfo.DataBean.TopsBean>) :
    BaseQuickAdapter<GuardRankInfo.DataBean.TopsBean, BaseViewHolder>(R.layout.guard_item,data) {

    var mineListener: MainSkillAddActivity.ActivityListener?=null

    /**
     * Nothing is bound when mContext is null. When only item is null, the text and avatar are
     * skipped, but the position styling below still runs because the when sits outside
     * item?.apply.
     */
    override fun convert(helper: BaseViewHolder, item: GuardRankInfo.DataBean.TopsBean?) {

        mContext?.let { mContext ->
            item?.apply {
                helper.setText(com.ok100.okreader.R.id.nick_name,userName)
                // Glide loads userLogo into head_img asynchronously, and the request is tied to
                // mContext.
                Glide.with(mContext).load(userLogo).into(helper.getView<ImageView>(com.ok100.okreader.R.id.head_img))
                // guardDays is inserted into a fixed label through a string template, so a null
                // value would show as the text null.
                helper.setText(com.ok100.okreader.R.id.guard_days,"已守护${guardDays}天")
                helper.setText(com.ok100.okreader.R.id.coin,guardNumAll)
            }

            // The branch is picked from layoutPosition: 0, 1 and 2 are the top three, and position
            // 3 and above fall to else.
            when (helper.layoutPosition) {
                0 -> {
                    helper.getView<ImageView>(R.id.iv_bg)?.let {
                        it.setImageResource(R.drawable.guard_item_rank_bg1)
                        // The cast assumes iv_bg's parent is a ConstraintLayout; with any other
                        // parent it throws ClassCastException. The margins are changed on the
                        // existing params object.
                        val lp = it.layoutParams as ConstraintLayout.LayoutParams
                        lp.leftMargin = Utils.dip2px(15)
                        lp.rightMargin = Utils.dip2px(15)
                    }
                    val tvTextColor = Color.parseColor("#FFD500")
                    // Row 0 only hides the rank view. INVISIBLE keeps its space in the layout, so
                    // any badge or number left from a recycled row stays set but is not drawn.
                    helper.getView<TextView>(com.ok100.okreader.R.id.rank)?.visibility = View.INVISIBLE
                    helper.setTextColor(com.ok100.okreader.R.id.guard_days, tvTextColor)
                    helper.setTextColor(com.ok100.okreader.R.id.coin, tvTextColor)
                }
                1 -> {
                    helper.getView<ImageView>(R.id.iv_bg)?.let {
                        it.setImageResource(R.drawable.guard_item_rank_bg2)
                        val lp = it.layoutParams as ConstraintLayout.LayoutParams
                        lp.leftMargin = Utils.dip2px(15)
                        lp.rightMargin = Utils.dip2px(15)
                    }
                    val tvTextColor = Color.parseColor("#FF8E00")
                    // Row 1 shows a badge drawable in place of a number, so the text is cleared to
                    // keep a recycled row's rank number off the badge.
                    helper.getView<TextView>(com.ok100.okreader.R.id.rank)?.let {
                        it.visibility = View.VISIBLE
                        it.setBackgroundResource(R.drawable.guard_item_rank_icon2)
                        it.setText("")
                    }
                    helper.setTextColor(com.ok100.okreader.R.id.guard_days, tvTextColor)
                    helper.setTextColor(com.ok100.okreader.R.id.coin, tvTextColor)
                }
                2 -> {
                    helper.getView<ImageView>(R.id.iv_bg)?.let {
                        it.setImageResource(R.drawable.guard_item_rank_bg3)
                        val lp = it.layoutParams as ConstraintLayout.LayoutParams
                        lp.leftMargin = Utils.dip2px(15)
                        lp.rightMargin = Utils.dip2px(15)
                    }
                    val tvTextColor = Color.parseColor("#CC6DFF")
                    helper.getView<TextView>(com.ok100.okreader.R.id.rank)?.let {
                        it.visibility = View.VISIBLE
                        it.setBackgroundResource(R.drawable.guard_item_rank_icon3)
                        it.setText("")
                    }
                    helper.setTextColor(com.ok100.okreader.R.id.guard_days, tvTextColor)
                    helper.setTextColor(com.ok100.okreader.R.id.coin, tvTextColor)
                }
                else -> {
                    helper.getView<ImageView>(R.id.iv_bg)?.let {
                        // Clearing the image and setting both margins from Utils.dip2px(0) undoes
                        // what a top-three row may have left on this recycled view.
                        it.setImageDrawable(null)
                        val lp = it.layoutParams as ConstraintLayout.LayoutParams
                        lp.leftMargin = Utils.dip2px(0)
                        lp.rightMargin = Utils.dip2px(0)
                    }
                    val tvTextColor = Color.WHITE
                    helper.getView<TextView>(com.ok100.okreader.R.id.rank)?.let {
                        it.visibility = View.VISIBLE
                        it.setBackgroundColor(Color.TRANSPARENT)
                        // Ranks shown here are one-based, so layoutPosition 3 shows 4 and position
                        // 10 shows 11. The transparent background replaces any badge drawable from
                        // a top-three row.
                        it.text = "${helper.layoutPosition + 1}"
                    }
                    helper.setTextColor(com.ok100.okreader.R.id.guard_days, tvTextColor)
                    helper.setTextColor(com.ok100.okreader.R.id.coin, tvTextColor)
                }
            }

        }
    }
}
