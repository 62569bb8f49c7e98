/*
 * Binds the rows of a ranking of people by how many guard them into the shared guard_item layout.
 * BaseQuickAdapter calls convert for each row it binds. convert writes the nick name, avatar,
 * guard member count label and total count, and then styles the row from its position. Positions 0
 * to 2 get a distinct background image, margins, text color and, for 1 and 2, a badge. Later
 * positions get no background, zero margins, white text and a one-based rank number. Unlike the
 * other ranking adapters here, all styling sits inside item?.apply, so a null bean leaves the
 * holder exactly as it was.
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
import com.ok100.okreader.model.bean.my.GuardPlayerRankInfo

/**
 * Each GuardPlayerRankInfo.DataBean becomes one row inflated from R.layout.guard_item.
 */
class GuardRankPlayerAdapter(data: List<GuardPlayerRankInfo.DataBean>) :
    BaseQuickAdapter<GuardPlayerRankInfo.DataBean, BaseViewHolder>(R.layout.guard_item,data) {

    var context:Context?=null
    var mineListener: MainSkillAddActivity.ActivityListener?=null

    /**
     * Both mContext and item must be non-null, or this returns without touching the row's views.
     */
    override fun convert(helper: BaseViewHolder, item: GuardPlayerRankInfo.DataBean?) {

        mContext?.let { mContext ->
            item?.apply {
                helper.setText(com.ok100.okreader.R.id.nick_name,userName)
                // The avatar is fetched by Glide from userLogo and shown in head_img when it
                // arrives.
                Glide.with(mContext).load(userLogo).into(helper.getView<ImageView>(com.ok100.okreader.R.id.head_img))
                // The count is appended with string concatenation, so a null guardMemberNum would
                // be written as the text null.
                helper.setText(com.ok100.okreader.R.id.guard_days,"已有守护人数 "+guardMemberNum)
                helper.setText(com.ok100.okreader.R.id.coin,guardNumAll)

                // The styling depends on layoutPosition, the holder's place in the current layout,
                // and not on any rank field of the bean.
                when (helper.layoutPosition) {
                    0 -> {
                        helper.getView<ImageView>(R.id.iv_bg)?.let {
                            it.setImageResource(R.drawable.guard_item_rank_bg1)
                            // This cast only works when iv_bg is laid out inside a
                            // ConstraintLayout; any other parent throws ClassCastException. The
                            // margins are edited on the params the view already holds.
                            val lp = it.layoutParams as ConstraintLayout.LayoutParams
                            lp.leftMargin = Utils.dip2px(15)
                            lp.rightMargin = Utils.dip2px(15)
                        }
                        val tvTextColor = Color.parseColor("#FFD500")
                        // For the first row the rank view is made INVISIBLE rather than GONE, so
                        // the row keeps the same layout spacing as the others.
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
                        // The badge background carries the rank for row 1, and the empty text
                        // removes a number a recycled row may have set.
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
                        // Same badge handling as row 1, with the third badge drawable and its own
                        // color.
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
                            // A row past the top three may reuse a holder that had a highlight
                            // background and margins, so both are reset here.
                            it.setImageDrawable(null)
                            val lp = it.layoutParams as ConstraintLayout.LayoutParams
                            lp.leftMargin = Utils.dip2px(0)
                            lp.rightMargin = Utils.dip2px(0)
                        }
                        val tvTextColor = Color.WHITE
                        helper.getView<TextView>(com.ok100.okreader.R.id.rank)?.let {
                            it.visibility = View.VISIBLE
                            it.setBackgroundColor(Color.TRANSPARENT)
                            // The shown rank is layoutPosition plus one, so the fourth row
                            // (position 3) displays 4. Making the background transparent removes a
                            // badge left by a recycled top-three row.
                            it.text = "${helper.layoutPosition + 1}"
                        }
                        helper.setTextColor(com.ok100.okreader.R.id.guard_days, tvTextColor)
                        helper.setTextColor(com.ok100.okreader.R.id.coin, tvTextColor)
                    }
                }

            }

        }
    }
}
