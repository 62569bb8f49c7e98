/*
 * Fills each row of a skill listing with the entry's game name, rank, price with its unit,
 * background image and order count, and tints the rank text and title stroke with the entry's rank
 * color. A tap on a row sends the entry's seniorityId to itemClickListener, and
 * MyItemClickListener turns that Int into a String callback. Rows are bound only when context is
 * set, which the second constructor does and the first does not.
 */
package com.ok100.newoder.ui.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ok100.newoder.bean.SkillMineFindBean
import com.ok100.newoder.ui.view.StrokeTextView
import com.ok100.okreader.R

class SkillHomeAdapter : BaseQuickAdapter<SkillMineFindBean.DataBean.BeanListBean, BaseViewHolder> {

    var context: Context? = null

    var itemClickListener: ItemClickListener?=null

    constructor(layoutResId: Int, data: List<SkillMineFindBean.DataBean.BeanListBean>?) : super(layoutResId, data)


    constructor(context: Context?, data: List<SkillMineFindBean.DataBean.BeanListBean>) : super(R.layout.skill_item_home, data) {
        this.context = context
    }


    override fun convert(helper: BaseViewHolder, item: SkillMineFindBean.DataBean.BeanListBean) {
        // With a null context nothing is bound, not even the click listener.
        context?.let {

            helper.setText(R.id.title, item.gameName)

            helper.setText(R.id.grade, item.gameRank)

            helper.setText(R.id.unit, "/" + item.payUnit)

            helper.setText(R.id.price, item.price.toString())

            Glide.with(it)
                    .load(item.backGroundImg)
                    .into(helper.getView<ImageView>(R.id.bg));

            // If the rank color fails to parse, the title stroke line is skipped as well.
            try {
                helper.getView<TextView>(R.id.grade).setTextColor(Color.parseColor(item.gameRankColor))
                helper.getView<StrokeTextView>(R.id.title).setStrokeColor(item.gameRankColor)
            }catch (e:Exception){
                // an unparsable rank color leaves the default colors
            }

            // The listener is read at click time, so one assigned after binding still gets the
            // click.
            helper.convertView.setOnClickListener {
                itemClickListener?.ItemOnClick(item.seniorityId)
            }

            // For example, orderNum 3 shows "已接3单".
            helper.setText(R.id.state,"已接" + item.orderNum + "单")
        }

    }


    interface ItemClickListener {

        fun ItemOnClick(seniorityId:Int)

    }

    abstract class MyItemClickListener : ItemClickListener {
        abstract fun setItemClickListener(seniorityId: String)
        /**
         * For example, id 42 reaches setItemClickListener as "42".
         */
        override fun ItemOnClick(seniorityId: Int) = setItemClickListener(seniorityId.toString())
    }
}
