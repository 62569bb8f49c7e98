/*
 * Binds each mic applicant to a row with an avatar, a name, an optional level, a skill name and a
 * price block, plus and minus buttons that change the item's num in place. Each change is written
 * back to the row and passed to mineListener. Binding needs a context, and only the four-argument
 * constructor sets one. With the two-argument constructor, convert leaves rows untouched. Because
 * the count is stored on the item itself, a later bind shows the changed value.
 */
package com.ok100.newoder.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ok100.okreader.R
import com.ok100.okreader.bean.ApplyGetMicsBean

class SkillPlayerAdapter : BaseQuickAdapter<ApplyGetMicsBean.DataBean.ListBean, BaseViewHolder> {
    var context: Context? = null
    var mineListener: ((Int) -> Unit)? = null

    constructor(layoutResId: Int, data: List<ApplyGetMicsBean.DataBean.ListBean>) : super(layoutResId, data)
    /**
     * The only constructor that sets context and mineListener.
     */
    constructor(layoutResId: Int, context: Context?, data: List<ApplyGetMicsBean.DataBean.ListBean>, mineListener: ((Int) -> Unit)?)
            : super(layoutResId, data) {
        this.context = context
        this.mineListener = mineListener
    }

    override fun convert(helper: BaseViewHolder, item: ApplyGetMicsBean.DataBean.ListBean) {
        // With a null context nothing is bound, so no text, image or click listener is set.
        context?.let {
            // The click listeners are set again on every bind and capture the current item, so a
            // recycled row acts on the item it now shows.
            helper.getView<View>(R.id.add).setOnClickListener {
                item.num += 1//点击加号增加
                //数量变化
                helper.setText(R.id.num, item.num.toString())
                mineListener?.invoke(item.num)
            }

            helper.getView<View>(R.id.minus).setOnClickListener {
                // The count never drops below 1. For example, 3 becomes 2 and 1 stays 1, and a
                // value of 0 or less is raised to 1. The listener is still called when the value
                // does not change.
                if (item.num <= 1) {
                    item.num = 1
                } else {
                    item.num -= 1//点击减号减少
                }
                helper.setText(R.id.num, item.num.toString())
                mineListener?.invoke(item.num)
            }

            Glide.with(it).load(item.userLogo).apply(RequestOptions().circleCrop())
                    .into(helper.getView<ImageView>(R.id.add_game_get))
            helper.setText(R.id.add_game_get_name, item.userName)
            // On this helper, setGone(id, false) hides the view as GONE and setGone(id, true)
            // shows it.
            if (TextUtils.isEmpty(item.level)) {
                helper.setGone(R.id.add_game_level, false)
            } else {
                helper.setGone(R.id.add_game_level, true)
                helper.setText(R.id.add_game_level, item.level)
            }

            //技能名称
            if (TextUtils.isEmpty(item.game)) {
                helper.setGone(R.id.add_game_name, false)
            } else {
                helper.setText(R.id.add_game_name, item.game)
                helper.setGone(R.id.add_game_name, true)
            }
            //判断费用
            if (TextUtils.isEmpty(item.payUnit)) {
                helper.setGone(R.id.game_cash_or_money, false)
                helper.setGone(R.id.game_price, false)
                helper.setGone(R.id.game_unit, false)
            } else {
                helper.setGone(R.id.game_cash_or_money, true)
                helper.setGone(R.id.game_price, true)
                helper.setGone(R.id.game_unit, true)
                helper.setText(R.id.num, item.num.toString())
                helper.setText(R.id.game_price, item.price.toString())
            }
        }
    }
}
