/*
 * Runs a five-page skill-certification flow in a ViewPager. Each page fragment gets one shared
 * ActivityListener, which lets it move forward or back and reach a single SkillpostBean that
 * collects the entered data. The header back arrow, the system back key and the listener's next
 * and last calls all change viewpager.currentItem. Most of these paths then call setTitleState to
 * restyle the header and the four step icons for the new page.
 */
package com.ok100.newoder.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ok100.newoder.localbean.SkillpostBean
import com.ok100.newoder.ui.adapter.SkillPageAdapter
import com.ok100.newoder.ui.fragment.addfragment.MineSkillAddFragment
import com.ok100.newoder.ui.fragment.addfragment.MineSkillHelpAFragment
import com.ok100.newoder.ui.fragment.addfragment.MineSkillHelpBFragment
import com.ok100.newoder.ui.fragment.addfragment.MineSkillHelpCFragment
import com.ok100.newoder.ui.fragment.addfragment.MineSkillHelpDFragment
import com.ok100.okpay.PayContract
import com.ok100.okpay.PayPresenter
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R
import com.ok100.okreader.base.BaseMVPActivity
import kotlinx.android.synthetic.main.activity_main_skill_add.*

class MainSkillAddActivity : BaseMVPActivity<PayContract.Presenter>(), PayContract.View {

    // Assigned in initWidget before any fragment is created, since every fragment receives it
    // through newInstance.
    private lateinit var listener: ActivityListener

    // Created once and handed to every page through listener.postBean, so all pages fill the same
    // object.
    val skillpostBean: SkillpostBean by lazy { SkillpostBean() }

    // Icon i belongs to page i + 1, because page 0 has no step icon. All three icon arrays must
    // keep the same length, since setTitleState indexes each of them over icons.indices.
    val icons: Array<Int> by lazy {
        arrayOf(R.drawable.skill_one, R.drawable.skill_two, R.drawable.skill_three, R.drawable.skill_four)
    }

    val icons_selected: Array<Int> by lazy {
        arrayOf(R.drawable.skill_one_selected, R.drawable.skill_two_selected, R.drawable.skill_three_selected, R.drawable.skill_four_selected)
    }

    // Lazy so that findViewById runs on first use, after the content view exists.
    val icons_view: Array<View> by lazy {
        arrayOf(
                findViewById<View>(R.id.v1),
                findViewById<View>(R.id.v2),
                findViewById<View>(R.id.v3),
                findViewById<View>(R.id.v4)
        )
    }

    // The order of adds in initWidget fixes each page's index, which the first-page and last-page
    // checks rely on.
    private val myFragmentChild: ArrayList<BaseFragment> by lazy { ArrayList<BaseFragment>() }

    override fun getContentId(): Int {
        return R.layout.activity_main_skill_add
    }

    override fun bindPresenter(): PayContract.Presenter {
        return PayPresenter()
    }

    override fun initWidget() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        super.initWidget()

        listener = object : ActivityListener {
            override val postBean: SkillpostBean get() {
                return skillpostBean
            }

            // On the last page this closes the screen instead of advancing. An empty title keeps
            // the current header text. For example, with five pages, next from page 2 moves to
            // page 3 and restyles the header.
            override fun next(title: String) {
                if (viewpager.currentItem == myFragmentChild.size - 1) {
                    finish()
                    return
                }
                if (!TextUtils.isEmpty(title)) {
                    my_title.text = title
                }
                viewpager.currentItem = viewpager.currentItem + 1
                setTitleState(viewpager.currentItem)
            }

            // Closes the screen when called on the first or last page.
            override fun last(title: String) {
                if ((viewpager.currentItem == 0))
                    finish()
                else if (viewpager.currentItem == myFragmentChild.size - 1)
                    finish()
                my_title.text = title
                viewpager.currentItem = viewpager.currentItem - 1
            }
        }
        // When stepping back from page 1 to page 0, the header is reset to the first page's fixed
        // title.
        iv_back.setOnClickListener { v ->
            if (viewpager.currentItem == 0)
                finish()
            else {
                if (viewpager.currentItem == 1) {
                    my_title.text = "技能认证"
                }
                viewpager.currentItem = viewpager.currentItem - 1
                setTitleState(viewpager.currentItem)
            }
        }

        this.myFragmentChild.add(MineSkillAddFragment.newInstance(listener))
        this.myFragmentChild.add(MineSkillHelpAFragment.newInstance(listener))
        this.myFragmentChild.add(MineSkillHelpBFragment.newInstance(listener))
        this.myFragmentChild.add(MineSkillHelpCFragment.newInstance(listener))
        this.myFragmentChild.add(MineSkillHelpDFragment.newInstance(listener))

        viewpager.adapter = SkillPageAdapter(supportFragmentManager, myFragmentChild)
    }

    override fun showError() {

    }

    override fun complete() {

    }

    // Closes on both the first and the last page. Otherwise it behaves like the back arrow.
    override fun onBackPressed() {
        if (viewpager.currentItem == 0 || viewpager.currentItem == myFragmentChild.size - 1)
            finish()
        else {
            if (viewpager.currentItem == 1) {
                my_title.text = "技能认证"
            }
            viewpager.currentItem = viewpager.currentItem - 1
            setTitleState(viewpager.currentItem)
        }

    }

    // The first and last pages share the dark-text style with the header background hidden. The
    // pages between them use white text and show the header background.
    private fun setTitleState(pos: Int) {
        if (pos == 0) {//第一个
            iv_back.setImageResource(R.mipmap.back_black)
            head_bg.visibility = View.GONE
            my_title.setTextColor(Color.parseColor("#121212"))
        } else if (pos == myFragmentChild.size - 1) {//最后一个
            iv_back.setImageResource(R.mipmap.back_black)
            head_bg.visibility = View.GONE
            my_title.setTextColor(Color.parseColor("#121212"))
        } else {
            my_title.setTextColor(Color.WHITE)
            iv_back.setImageResource(R.drawable.back_white)
            head_bg.visibility = View.VISIBLE
        }
        // Step icons: completed steps show the done mark, the current step its selected icon
        for (i in icons.indices) {
            // For pos = 3, icons 0 and 1 show the done mark, icon 2 is selected and icon 3 stays
            // default. For pos = 0, all four icons stay default.
            if (i + 1 < pos)
                icons_view[i].setBackgroundResource(R.drawable.skill_ok)
            else if (i + 1 == pos) {
                icons_view[i].setBackgroundResource(icons_selected[i])
            } else
                icons_view[i].setBackgroundResource(icons[i])
        }
    }

    // The contract each page fragment uses to navigate and to reach the shared bean.
    interface ActivityListener {
        fun next(title: String)

        fun last(title: String)

        val postBean: SkillpostBean
    }
}
