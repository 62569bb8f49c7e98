/*
 * Lists the games a user can add a skill for, grouped under title rows. A MultiTypeDelegate splits
 * items by typeId into title rows and game rows, and convert fills each by its view type. Tapping
 * a game row that is neither under review nor approved fills the postBean held by the activity
 * listener with the chosen skillId. It clears that bean's earlier image, voice and text fields,
 * then calls next with the game name.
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
import com.ok100.newoder.ui.activity.MainSkillAddActivity
import com.ok100.okreader.R
import com.ok100.okreader.utils.ToastUtils

class SkillAddAdapter : BaseQuickAdapter<SkillMinelistBean.DataBean.GameLlistBean, BaseViewHolder> {

    var context: Context? = null
    var mineListener: MainSkillAddActivity.ActivityListener? = null

    constructor(layoutResId: Int, data: List<SkillMinelistBean.DataBean.GameLlistBean>) : super(layoutResId, data)
    /**
     * Only this constructor installs the multi-type delegate; the first one uses layoutResId for
     * every item.
     */
    constructor(layoutResId: Int, context: Context?, listener: MainSkillAddActivity.ActivityListener?, data: List<SkillMinelistBean.DataBean.GameLlistBean>) : super(layoutResId, data) {
        this.context = context
        this.mineListener = listener

        setMultiTypeDelegate(object : MultiTypeDelegate<SkillMinelistBean.DataBean.GameLlistBean>() {
            override fun getItemType(itemBean: SkillMinelistBean.DataBean.GameLlistBean): Int {
                // A typeId above 10 marks a section title, so 11 or 12 give type 1, while 10 or
                // lower gives a game row of type 0.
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

            // seniorityState is compared as text: "0" means under review and "1" already approved,
            // and both only show a toast. Any other value, null included, lets the game be picked.
            when (item.seniorityState) {
                "0" -> {
                    helper.convertView.setOnClickListener { ToastUtils.show("游戏技能审核中") }
                }
                "1" -> {
                    helper.convertView.setOnClickListener { ToastUtils.show("游戏已审核") }
                }
                else -> {
                    helper.convertView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            mineListener?.run {
                                postBean?.run {
                                    // Filled before next is called, so the next step sees this
                                    // skillId and none of the image, voice or text left from a
                                    // game picked earlier.
                                    skillId = item.skillId.toString()
                                    seniorityImgUrl = ""
                                    userImgUrl = ""
                                    platformImgUrl = ""
                                    voiceIntroduceUrl = ""
                                    textIntroduce = ""
                                }
                            }

                            mineListener?.run {
                                next(item.gameName)
                            }

                        }
                    })
                }
            }


        } else {
            helper.setText(R.id.tv_name, item.gameName)
            // A title with typeId 11 hides its divider line; every other title, such as 12, shows
            // it.
            if (item.typeId == 11) {
                helper.setVisible(R.id.line, false)
            } else {
                helper.setVisible(R.id.line, true)
            }
        }
    }

}
