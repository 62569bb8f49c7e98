/*
 * Shows a guard-ranking dialog for the user whose id is passed in. init posts that id as JSON to
 * the guard rank endpoint, and the reply arrives on the main thread. A good reply builds a
 * two-page ViewPager, fills a header from directInfo and fills the b_parent card from userInfo.
 * The all-time (userInfo) and weekly (weekUserInfo) records are kept in fields so that a page
 * change can redraw b_parent from the matching record. d_guard_num carries the member count from
 * the header into the card's "no guard yet" text, and clicks that leave the dialog are handed to
 * Listener.
 */
package com.ok100.okreader.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.lzf.easyfloat.utils.DisplayUtils
import com.ok100.newoder.MyFunction
import com.ok100.newoder.ui.adapter.PageAdapter
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.fragment.GuardPagerFragment
import com.ok100.okreader.fragment.GuardWeekPagerFragment
import com.ok100.okreader.model.bean.my.GuardRankInfo
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ToastUtils
import com.ok100.okreader.view.BaseDialog
import com.ok100.okreader.view.roundImage.CustomShapeImageView
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 用户信息弹窗
 */
@SuppressLint("ValidFragment")
class HeadViewGuardDialog(private val userId: String)  : BaseDialog() {
    /**
     * Set to the content view in init and used for almost every view lookup, so no method that
     * reads it may run before init.
     */
    private lateinit var rootView:View
    override fun getLayoutID(): Int = R.layout.dialog_head_view_guard_new

    /**
     * Created again on each good reply; it holds the two guard-list fragments for the ViewPager.
     */
    var commonPageAdapter: PageAdapter? = null

    /**
     * Tapping outside is not relied on to close the dialog; closing happens through the dismiss
     * calls on partent, v0 and the two guard buttons.
     */
    override fun cancelable(): Boolean = false

    /**
     * Supplied by the host; while it is null, taps on c_p do nothing and the guard buttons only
     * dismiss.
     */
    var listener:Listener? = null

    /**
     * All-time record of the userInfo user, kept from the reply so that selecting page 0 can
     * redraw b_parent; while it is null, page 0 selection only checks rb0.
     */
    var guard_allinfo: GuardRankInfo.DataBean.UserInfoBean? = null

    /**
     * Weekly record kept from the reply for page 1 redraws; it is stored but not drawn until page
     * 1 is selected.
     */
    var guard_weekinfo: GuardRankInfo.DataBean.WeekUserInfoBean? = null

    /**
     * Guard member count as text, starting at "0" and replaced by directInfo.guardMemberNum when
     * that is not null. "0" selects the be-the-first prompt and any other value is put into the
     * "already has N guards" prompt. In onSuccess the directInfo block runs before the userInfo
     * block, so the count is already set when the card text is first built.
     */
    var d_guard_num: String = "0"

    /**
     * Stores the content view before starting the request, because the asynchronous reply fills
     * views through rootView.
     */
    override fun init(savedInstanceState: Bundle?, content: View) {
        rootView = content
        httpGuardRankInfo()
        // A tap on the partent view closes the dialog.
        content.findViewById<View>(R.id.partent).setOnClickListener { dismiss() }
    }

    /**
     * Called once per good reply. It installs the two pages, links rb0/rb1 with the pager both
     * ways, adds the redraw-on-page-change logic, sizes the rule image and wires its show/close
     * buttons. It uses view!!, so it needs the fragment view to still exist when the reply
     * arrives.
     */
    fun initViewPagerAdapter(value:GuardRankInfo) {
        // Screen width is read lazily, and only at first use when sizing iv_rule.
        val width by lazy{
            DisplayUtils.getScreenWidth(App.getContext())}
        // Both fragments receive the whole reply. Page 0 is GuardPagerFragment, page 1 is
        // GuardWeekPagerFragment, and this order matches the position test in onPageSelected.
        commonPageAdapter = PageAdapter(childFragmentManager, arrayListOf(
            GuardPagerFragment.newInstance(value),
            GuardWeekPagerFragment.newInstance(value)
        ))
        val viewpage = rootView.findViewById<ViewPager>(R.id.viewpage)
        viewpage?.adapter = commonPageAdapter
        // A tap on the v0 view also dismisses the dialog.
        view!!.findViewById<View>(R.id.v0).setOnClickListener { dismiss() }
        val rb0=rootView.findViewById<RadioButton>(R.id.rb0)
        val rb1=rootView.findViewById<RadioButton>(R.id.rb1)
        // Switches pages only when the other page is showing, so tapping the already-checked
        // button does nothing.
        rb0?.setOnClickListener {
            if (viewpage != null && viewpage.currentItem==1)
                viewpage.currentItem=0
        }
        rb1?.setOnClickListener {
            if (viewpage != null && viewpage.currentItem==0)
                viewpage.currentItem=1
        }
        // Only onPageSelected does work; the scroll callbacks are left empty.
        viewpage?.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the radio buttons in step with swipes and redraws b_parent from the record for
            // the new page. Position 0 uses guard_allinfo and guardNumAll; any other position uses
            // guard_weekinfo and guardNumWeek. ViewPager does not call this for the first page
            // shown, so the first draw of the card is done in onSuccess instead.
            override fun onPageSelected(position: Int) {
                if(position==0) {
                    rb0?.isChecked = true
                    guard_allinfo?.let { result ->
                        var b_parent=rootView.findViewById<ConstraintLayout>(R.id.b_parent)
                        // Rank label rule: an empty rank, "0", or a number above 100 shows the
                        // not-ranked text, and any other number shows it as a place. For example,
                        // "5" gives 第5名 and "150" gives 未上榜. A value that is not a number throws
                        // inside the try, and the previous label is kept.
                        if (TextUtils.isEmpty(result.topRank) || TextUtils.equals(result.topRank, "0")) {
                            b_parent.findViewById<TextView>(R.id.rank_num).text = "未上榜"
                        } else {
                            try {
                                if (result.topRank.toInt() > 100) {
                                    b_parent.findViewById<TextView>(R.id.rank_num).text = "未上榜"
                                } else {
                                    b_parent.findViewById<TextView>(R.id.rank_num).text =
                                        "第" + result.topRank + "名"
                                }
                            } catch (e: Exception) {
                            }
                        }
                        // Guard value label, where an empty value is shown as 守护值0.
                        if (TextUtils.isEmpty(result.guardNumAll)) {
                            b_parent.findViewById<TextView>(R.id.name).text = "守护值0"
                        } else {
                            b_parent.findViewById<TextView>(R.id.name).text =
                                "守护值" + result.guardNumAll
                        }
                        // An empty guardDays means this record has no guard days. The rank, logo,
                        // name, days and guard_num_b views are hidden, and the guard_num_b1 button
                        // and the tv_no prompt are shown. With d_guard_num "12", for example, the
                        // prompt reads TA已经有12名守护，赶快加入吧.
                        if (TextUtils.isEmpty(result.guardDays)) {
                            b_parent.findViewById<TextView>(R.id.rank_num).visibility = View.GONE
                            b_parent.findViewById<CustomShapeImageView>(R.id.logo).visibility =
                                View.GONE
                            b_parent.findViewById<TextView>(R.id.name).visibility = View.GONE
                            b_parent.findViewById<TextView>(R.id.days).visibility = View.GONE
                            b_parent.findViewById<TextView>(R.id.guard_num_b).visibility =
                                View.GONE
                            b_parent.findViewById<TextView>(R.id.guard_num_b1).visibility =
                                View.VISIBLE
                            b_parent.findViewById<TextView>(R.id.tv_no).visibility = View.VISIBLE
                            if (TextUtils.equals(d_guard_num, "0")) {
                                b_parent.findViewById<TextView>(R.id.tv_no).text =
                                    "Ta还没有守护，马上成为第一个守护。"
                            } else {
                                b_parent.findViewById<TextView>(R.id.tv_no).text =
                                    "TA已经有" + d_guard_num + "名守护，赶快加入吧"
                            }
                        } else {
                            // With guard days present, the detail views and guard_num_b are shown,
                            // and the alternate button and prompt are hidden.
                            b_parent.findViewById<TextView>(R.id.rank_num).visibility = View.VISIBLE
                            b_parent.findViewById<CustomShapeImageView>(R.id.logo).visibility = View.VISIBLE
                            b_parent.findViewById<TextView>(R.id.name).visibility = View.VISIBLE
                            b_parent.findViewById<TextView>(R.id.days).visibility = View.VISIBLE
                            b_parent.findViewById<TextView>(R.id.guard_num_b).visibility = View.VISIBLE
                            b_parent.findViewById<TextView>(R.id.guard_num_b1).visibility = View.GONE
                            b_parent.findViewById<TextView>(R.id.tv_no).visibility = View.GONE
                            //已守护7天\n距离前一名还差08守护值
                            try {
                                // The gap to the next place comes from topGuardNumSub when the
                                // rank is above 100, and from guardNumSub otherwise. A gap of "0"
                                // leaves only the days line. For example, guardDays "7", topRank
                                // "150" and topGuardNumSub "8" give 已守护7天 and then 距离前一名还差8守护值. An
                                // empty or non-numeric topRank throws here, and the days text
                                // stays as it was.
                                if (result.topRank.toInt() > 100) {
                                    if (TextUtils.equals("0", result.topGuardNumSub)) {
                                        b_parent.findViewById<TextView>(R.id.days).text =
                                            "已守护" + result.guardDays + "天\n"
                                    } else {
                                        b_parent.findViewById<TextView>(R.id.days).text =
                                            "已守护" + result.guardDays + "天\n距离前一名还差" + result.topGuardNumSub + "守护值"
                                    }
                                } else {
                                    if (TextUtils.equals("0", result.guardNumSub)) {
                                        b_parent.findViewById<TextView>(R.id.days).text =
                                            "已守护" + result.guardDays + "天\n"
                                    } else {
                                        b_parent.findViewById<TextView>(R.id.days).text =
                                            "已守护" + result.guardDays + "天\n距离前一名还差" + result.guardNumSub + "守护值"
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }else{
                    // Weekly page: same steps as page 0, but it reads guard_weekinfo and shows
                    // guardNumWeek as the guard value.
                    rb1?.isChecked = true
                    guard_weekinfo?.let { result ->
                        var b_parent=rootView.findViewById<ConstraintLayout>(R.id.b_parent)
                        // Same rank rule as page 0: empty, "0" or above 100 gives the not-ranked
                        // text.
                        if (TextUtils.isEmpty(result.topRank) || TextUtils.equals(result.topRank, "0")) {
                            b_parent.findViewById<TextView>(R.id.rank_num).text = "未上榜"
                        } else {
                            try {
                                if (result.topRank.toInt() > 100) {
                                    b_parent.findViewById<TextView>(R.id.rank_num).text = "未上榜"
                                } else {
                                    b_parent.findViewById<TextView>(R.id.rank_num).text =
                                        "第" + result.topRank + "名"
                                }
                            } catch (e: Exception) {
                            }
                        }
                        // Weekly guard value, where empty shows as 守护值0.
                        if (TextUtils.isEmpty(result.guardNumWeek)) {
                            b_parent.findViewById<TextView>(R.id.name).text = "守护值0"
                        } else {
                            b_parent.findViewById<TextView>(R.id.name).text =
                                "守护值" + result.guardNumWeek
                        }
                        // Same show/hide switch as page 0, driven by the weekly record's guardDays
                        // and the shared d_guard_num.
                        if (TextUtils.isEmpty(result.guardDays)) {
                            b_parent.findViewById<TextView>(R.id.rank_num).visibility = View.GONE
                            b_parent.findViewById<CustomShapeImageView>(R.id.logo).visibility =
                                View.GONE
                            b_parent.findViewById<TextView>(R.id.name).visibility = View.GONE
                            b_parent.findViewById<TextView>(R.id.days).visibility = View.GONE
                            b_parent.findViewById<TextView>(R.id.guard_num_b).visibility =
                                View.GONE
                            b_parent.findViewById<TextView>(R.id.guard_num_b1).visibility =
                                View.VISIBLE
                            b_parent.findViewById<TextView>(R.id.tv_no).visibility = View.VISIBLE
                            if (TextUtils.equals(d_guard_num, "0")) {
                                b_parent.findViewById<TextView>(R.id.tv_no).text =
                                    "Ta还没有守护，马上成为第一个守护。"
                            } else {
                                b_parent.findViewById<TextView>(R.id.tv_no).text =
                                    "TA已经有" + d_guard_num + "名守护，赶快加入吧"
                            }
                        } else {
                            b_parent.findViewById<TextView>(R.id.rank_num).visibility = View.VISIBLE
                            b_parent.findViewById<CustomShapeImageView>(R.id.logo).visibility = View.VISIBLE
                            b_parent.findViewById<TextView>(R.id.name).visibility = View.VISIBLE
                            b_parent.findViewById<TextView>(R.id.days).visibility = View.VISIBLE
                            b_parent.findViewById<TextView>(R.id.guard_num_b).visibility = View.VISIBLE
                            b_parent.findViewById<TextView>(R.id.guard_num_b1).visibility = View.GONE
                            b_parent.findViewById<TextView>(R.id.tv_no).visibility = View.GONE
                            //已守护7天\n距离前一名还差08守护值
                            try {
                                // Same gap choice as page 0: topGuardNumSub above rank 100 and
                                // guardNumSub otherwise, with "0" dropping the second line.
                                if (result.topRank.toInt() > 100) {
                                    if (TextUtils.equals("0", result.topGuardNumSub)) {
                                        b_parent.findViewById<TextView>(R.id.days).text =
                                            "已守护" + result.guardDays + "天\n"
                                    } else {
                                        b_parent.findViewById<TextView>(R.id.days).text =
                                            "已守护" + result.guardDays + "天\n距离前一名还差" + result.topGuardNumSub + "守护值"
                                    }
                                } else {
                                    if (TextUtils.equals("0", result.guardNumSub)) {
                                        b_parent.findViewById<TextView>(R.id.days).text =
                                            "已守护" + result.guardDays + "天\n"
                                    } else {
                                        b_parent.findViewById<TextView>(R.id.days).text =
                                            "已守护" + result.guardDays + "天\n距离前一名还差" + result.guardNumSub + "守护值"
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        })

        // The rule image is 4/5 of the screen width wide and 28/25 of the screen width tall. For a
        // 1080-pixel screen that is 864 by 1209 after integer division, which is a 1.4
        // height-to-width ratio.
        view!!.findViewById<ImageView>(R.id.iv_rule).layoutParams.height =
            width * 28 / 25
        view!!.findViewById<ImageView>(R.id.iv_rule).layoutParams.width =
            width * 4 / 5
        // The image URL comes from the application's config bean. Any exception from the cast or
        // the lookup is caught, so the image view stays empty.
        context?.let {
            try {
                Glide.with(it).load(((App.getContext() as App).appConfigBean).guardDetailImg.value).into(view!!.findViewById<ImageView>(R.id.iv_rule))
            }catch (e: Exception) { }
        }
        // iv_detail opens the rule overlay, and close hides it again; each handler only changes
        // the visibility when it is not already in the target state.
        view!!.findViewById<ImageView>(R.id.iv_detail).setOnClickListener {
            if (view!!.findViewById<FrameLayout>(R.id.rule).visibility != View.VISIBLE) {
                view!!.findViewById<FrameLayout>(R.id.rule).visibility = View.VISIBLE
            }
        }
        view!!.findViewById<View>(R.id.close).setOnClickListener {
            if (view!!.findViewById<FrameLayout>(R.id.rule).visibility == View.VISIBLE) {
                view!!.findViewById<FrameLayout>(R.id.rule).visibility = View.GONE
            }
        }
    }

    /**
     * Sends {"directId": userId} as a UTF-8 JSON body and maps the reply through MyFunction. The
     * work runs on the io scheduler and the result is delivered on the main thread. onSubscribe
     * keeps no Disposable, and onError is empty, so a failed request leaves the dialog as the
     * layout first drew it.
     */
    private fun httpGuardRankInfo() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("directId", userId)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString())
        RemoteRepository.getInstance()
            .api.getGuardRankInfo(body)
            .map(MyFunction<GuardRankInfo>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<GuardRankInfo> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onSuccess(value: GuardRankInfo) {
                    try {
                        // A non-zero errno shows the server message as a toast and builds nothing.
                        if (value.errno != 0) {
                            ToastUtils.show(value.errmsg)
                            return
                        }
                        // The pager and its listeners are set up before the header and card text,
                        // so the page listener exists even if the code below throws into the outer
                        // catch.
                        initViewPagerAdapter(value)
                        // Runs only while the dialog still has a context.
                        context?.let { context ->
                            var zhuchi_id=""
                            var h_id=value.data?.directInfo?.userId
                            var g_id=value.data?.userInfo?.userId
                            var b_parent=rootView.findViewById<ConstraintLayout>(R.id.b_parent)
                            // The card is hidden when directInfo and userInfo carry the same user
                            // id. Kotlin's nullable equals also treats two null ids as equal, so
                            // in that case the card is hidden too.
                            if(!h_id.equals(g_id)) {
                                b_parent.visibility = View.VISIBLE
                                // A non-empty tops list shows the detail views, and an empty one
                                // shows the be-the-first prompt. If tops is null, visibility is
                                // left as in the layout. The userInfo block below can still hide
                                // the details again when guardDays is empty.
                                value.data?.tops?.let { tops ->
                                    if(tops.size >0) {
                                        rootView.findViewById<TextView>(R.id.rank_num).visibility = View.VISIBLE
                                        rootView.findViewById<CustomShapeImageView>(R.id.logo).visibility = View.VISIBLE
                                        rootView.findViewById<TextView>(R.id.name).visibility = View.VISIBLE
                                        rootView.findViewById<TextView>(R.id.days).visibility = View.VISIBLE
                                        rootView.findViewById<TextView>(R.id.guard_num_b).visibility = View.VISIBLE
                                        rootView.findViewById<TextView>(R.id.guard_num_b1).visibility = View.GONE
                                        rootView.findViewById<TextView>(R.id.tv_no).visibility = View.GONE
                                    }else{
                                        rootView.findViewById<TextView>(R.id.rank_num).visibility = View.GONE
                                        rootView.findViewById<CustomShapeImageView>(R.id.logo).visibility = View.GONE
                                        rootView.findViewById<TextView>(R.id.name).visibility = View.GONE
                                        rootView.findViewById<TextView>(R.id.days).visibility = View.GONE
                                        rootView.findViewById<TextView>(R.id.guard_num_b).visibility = View.GONE
                                        rootView.findViewById<TextView>(R.id.guard_num_b1).visibility = View.VISIBLE
                                        rootView.findViewById<TextView>(R.id.tv_no).visibility = View.VISIBLE
                                        rootView.findViewById<TextView>(R.id.tv_no).text = "Ta还没有守护，马上成为第一个守护。"
                                    }
                                }
                            }else{
                                b_parent.visibility = View.GONE
                            }
                            // The header is filled from directInfo. guard_num shows guardNumWeek
                            // and guard_person shows guardMemberNum, with empty values shown as
                            // "0".
                            value.data?.directInfo?.let { result ->
                                Glide.with(context).load(result.userLogo).into(rootView.findViewById<CustomShapeImageView>(R.id.guard_title_logo))
                                rootView.findViewById<TextView>(R.id.guard_title_name).text =
                                    result.userName
                                if (TextUtils.isEmpty(result.guardNumWeek)) {
                                    rootView.findViewById<TextView>(R.id.guard_num).text = "0"
                                } else {
                                    rootView.findViewById<TextView>(R.id.guard_num).text = result.guardNumWeek
                                }
                                if (TextUtils.isEmpty(result.guardMemberNum)) {
                                    rootView.findViewById<TextView>(R.id.guard_person).text = "0"
                                } else {
                                    rootView.findViewById<TextView>(R.id.guard_person).text = result.guardMemberNum
                                }
                                // Unlike the card, the header rank has no cutoff at 100. Empty or
                                // "0" shows 暂无, and any other value is shown as it is.
                                if (TextUtils.isEmpty(result.topRank) || TextUtils.equals(result.topRank, "0")) {
                                    rootView.findViewById<TextView>(R.id.zhuchi_rank_num).text = "暂无"
                                } else {
                                    rootView.findViewById<TextView>(R.id.zhuchi_rank_num).text = result.topRank
                                }
                                // Captured for the two guard-button handlers, which send it to
                                // showGift.
                                zhuchi_id = result.userId
                                result.guardMemberNum?.let { d_guard_num = it }
                                // c_p asks the host to show the ranking and leaves the dialog
                                // open.
                                rootView.findViewById<ConstraintLayout>(R.id.c_p).setOnClickListener {
                                    listener?.showRank()
                                }
                                // Both guard buttons send directInfo's id, name and logo to
                                // showGift and then close the dialog; guard_num_b is the one shown
                                // with detail views, and guard_num_b1 is the one shown with the
                                // prompt.
                                rootView.findViewById<TextView>(R.id.guard_num_b).setOnClickListener {
                                    listener?.showGift(
                                        zhuchi_id,
                                        result.userName,
                                        result.userLogo
                                    )
                                    dismiss()
                                }
                                rootView.findViewById<TextView>(R.id.guard_num_b1).setOnClickListener {
                                    listener?.showGift(
                                        zhuchi_id,
                                        result.userName,
                                        result.userLogo
                                    )
                                    dismiss()
                                }
                            }
                            // Stores the all-time record for page 0 redraws and draws the card for
                            // the first time with the same rules as onPageSelected. Unlike
                            // onPageSelected, the branch with guard days present does not set
                            // visibility, so visibility there comes from the tops check above.
                            value.data?.userInfo?.let { result ->
                                guard_allinfo = result
                                if (TextUtils.isEmpty(result.topRank) || TextUtils.equals(result.topRank, "0")) {
                                    rootView.findViewById<TextView>(R.id.rank_num).text = "未上榜"
                                } else {
                                    try {
                                        if (result.topRank.toInt() > 100) {
                                            rootView.findViewById<TextView>(R.id.rank_num).text = "未上榜"
                                        } else {
                                            rootView.findViewById<TextView>(R.id.rank_num).text =
                                                "第" + result.topRank + "名"
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                if (TextUtils.isEmpty(result.guardNumAll)) {
                                    rootView.findViewById<TextView>(R.id.name).text = "守护值0"
                                } else {
                                    rootView.findViewById<TextView>(R.id.name).text =
                                        "守护值" + result.guardNumAll
                                }
                                // Empty guardDays switches the card to the prompt state, whatever
                                // the tops check set before.
                                if (TextUtils.isEmpty(result.guardDays)) {
                                    rootView.findViewById<TextView>(R.id.rank_num).visibility = View.GONE
                                    rootView.findViewById<CustomShapeImageView>(R.id.logo).visibility =
                                        View.GONE
                                    rootView.findViewById<TextView>(R.id.name).visibility = View.GONE
                                    rootView.findViewById<TextView>(R.id.days).visibility = View.GONE
                                    rootView.findViewById<TextView>(R.id.guard_num_b).visibility =
                                        View.GONE
                                    rootView.findViewById<TextView>(R.id.guard_num_b1).visibility =
                                        View.VISIBLE
                                    rootView.findViewById<TextView>(R.id.tv_no).visibility = View.VISIBLE
                                    if (TextUtils.equals(d_guard_num, "0")) {
                                        rootView.findViewById<TextView>(R.id.tv_no).text =
                                            "Ta还没有守护，马上成为第一个守护。"
                                    } else {
                                        rootView.findViewById<TextView>(R.id.tv_no).text =
                                            "TA已经有" + d_guard_num + "名守护，赶快加入吧"
                                    }
                                } else {
                                    //已守护7天\n距离前一名还差08守护值
                                    try {
                                        if (result.topRank.toInt() > 100) {
                                            if (TextUtils.equals("0", result.topGuardNumSub)) {
                                                rootView.findViewById<TextView>(R.id.days).text =
                                                    "已守护" + result.guardDays + "天\n"
                                            } else {
                                                rootView.findViewById<TextView>(R.id.days).text =
                                                    "已守护" + result.guardDays + "天\n距离前一名还差" + result.topGuardNumSub + "守护值"
                                            }
                                        } else {
                                            if (TextUtils.equals("0", result.guardNumSub)) {
                                                rootView.findViewById<TextView>(R.id.days).text =
                                                    "已守护" + result.guardDays + "天\n"
                                            } else {
                                                rootView.findViewById<TextView>(R.id.days).text =
                                                    "已守护" + result.guardDays + "天\n距离前一名还差" + result.guardNumSub + "守护值"
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                // The card logo is loaded in both cases, even when the logo view
                                // has just been hidden.
                                Glide.with(context).load(result.userLogo).into(rootView.findViewById<CustomShapeImageView>(R.id.logo))
                            }
                            // The weekly record is only stored here; it appears only after the
                            // user selects page 1.
                            try {
                                value.data?.weekUserInfo?.let { result ->
                                    guard_weekinfo = result
                                }
                            } catch (e: Exception) { }
                        }
                    } catch (e: Exception) { }
                }
            })
    }

    /**
     * Implemented by the host: showRank opens the ranking, and showGift receives the directInfo
     * user's id, name and logo URL, in that order.
     */
    interface Listener {
        fun showRank()
        fun showGift(userId: String, name: String, url: String)
    }

}
