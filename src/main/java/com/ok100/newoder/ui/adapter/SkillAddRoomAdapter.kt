/*
 * Shows the same title rows and game rows as the skill add list, but any game row can be picked
 * whatever its review state. Items with typeId above 10 use the title layout and the rest use the
 * game layout; convert binds each by view type. Tapping a game row passes its skillId, gameName
 * and gameUrl to mineListener.
 */
package com.ok100.newoder.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.ok100.newoder.bean.SkillMinelistBean
import com.ok100.okreader.R

class SkillAddRoomAdapter : BaseQuickAdapter<SkillMinelistBean.DataBean.GameLlistBean, BaseViewHolder> {

    var context: Context? = null
    var mineListener: ((skillId:String,gameName:String,gameUrl:String) -> Unit)? = null

    constructor(layoutResId: Int, data: List<SkillMinelistBean.DataBean.GameLlistBean>) : super(layoutResId, data)
    /**
     * Only this constructor installs the type delegate and the click callback; the first leaves
     * both unset.
     */
    constructor(layoutResId: Int, context: Context?, mineListener: (skillId:String,gameName:String,gameUrl:String) -> Unit, data: List<SkillMinelistBean.DataBean.GameLlistBean>) : super(layoutResId, data) {
        this.context = context
        this.mineListener = mineListener

        setMultiTypeDelegate(object : MultiTypeDelegate<SkillMinelistBean.DataBean.GameLlistBean>() {
            override fun getItemType(itemBean: SkillMinelistBean.DataBean.GameLlistBean): Int {
                return if (itemBean.typeId > 10) 1 else 0
            }
        })
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.skill_item_mine_game_title)
                .registerItemType(0, R.layout.skill_item_mine_game)

    }

    override fun convert(helper: BaseViewHolder, item: SkillMinelistBean.DataBean.GameLlistBean) {
        if (helper.itemViewType == 0) {

            context?.run {
                Glide.with(this).load(item.gameUrl).into(helper.getView<ImageView>(R.id.iv_icon))
                helper.setText(R.id.tv_name, item.gameName)
            }

            // Set on every bind, so a recycled row always reports the item it shows now.
            helper.itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    mineListener?.run {
                        this(item.skillId,item.gameName,item.gameUrl)
                    }
                }
            })
        } else {
            helper.setText(R.id.tv_name, item.gameName)
            // A title with typeId 11 hides its divider line, while others, such as 12, show it.
            if (item.typeId == 11) {
                helper.setVisible(R.id.line, false)
            } else {
                helper.setVisible(R.id.line, true)
            }
        }
    }

}
