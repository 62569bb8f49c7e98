/*
 * Binds room player beans into rows with an avatar, a name, an optional rank, a game name and a
 * price block. There are no buttons, so the count is display-only and has an x in front, so num 3
 * shows as "x3". As in the editable adapter, nothing is bound when context is null.
 */
package com.ok100.newoder.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ok100.newoder.localbean.TypeEightBean
import com.ok100.okreader.R

class SkillPlayerRoomAdapter(context: Context?, layoutResId: Int, data: List<TypeEightBean.PlayerBeansBean>) : BaseQuickAdapter<TypeEightBean.PlayerBeansBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Kept as a mutable field so it can be changed after construction. Setting it to null stops
     * every later bind.
     */
    var context: Context? = context

    override fun convert(helper: BaseViewHolder, item: TypeEightBean.PlayerBeansBean) {
        context?.let {
            Glide.with(it).load(item.userLogo).apply(RequestOptions().circleCrop())
                    .into(helper.getView<ImageView>(R.id.add_game_get))
            helper.setText(R.id.add_game_get_name, item.userName)

            // An empty or null rank hides the level view entirely rather than showing blank text.
            if (TextUtils.isEmpty(item.gameRank)) {
                helper.setGone(R.id.add_game_level, false)
            } else {
                helper.setGone(R.id.add_game_level, true)
                helper.setText(R.id.add_game_level, item.gameRank)
            }

            //技能名称
            if (TextUtils.isEmpty(item.gameName)) {
                helper.setGone(R.id.add_game_name, false)
            } else {
                helper.setText(R.id.add_game_name, item.gameName)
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
                helper.setText(R.id.num, "x" + item.num.toString())
                helper.setText(R.id.game_price, item.price.toString())
            }

        }
    }
}
