/*
 * Shows the guard ranking screen for the user whose id arrives as the "directId" intent extra.
 * initWidget stores that id and posts it to the guard rank endpoint. It also sizes the rule image
 * from the screen width and wires the buttons that open and close the rule overlay. On a response
 * with errno 0, initViewPagerAdapter builds two pager fragments from that same response and links
 * them to two radio buttons, and the header views are filled from directInfo. Tapping the header
 * area then opens GuardPlayerRankActivity.
 */
package com.ok100.okreader.activity

import android.content.Intent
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
import com.gyf.immersionbar.ImmersionBar
import com.lzf.easyfloat.utils.DisplayUtils
import com.ok100.newoder.MyFunction
import com.ok100.newoder.ui.adapter.PageAdapter
import com.ok100.okpay.PayContract
import com.ok100.okpay.PayPresenter
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.base.BaseFragment
import com.ok100.okreader.base.BaseMVPActivity
import com.ok100.okreader.fragment.GuardPagerFragment
import com.ok100.okreader.fragment.GuardWeekPagerFragment
import com.ok100.okreader.model.bean.my.GuardRankInfo
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ToastUtils
import com.ok100.okreader.view.roundImage.CustomShapeImageView

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

class GuardRankActivity : BaseMVPActivity<PayContract.Presenter>(), PayContract.View {
    var commonPageAdapter: PageAdapter? = null

    override fun getContentId(): Int = R.layout.activity_guard_rank

    override fun bindPresenter(): PayContract.Presenter = PayPresenter()

    override fun showError() {

    }

    override fun complete() {

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stays empty when the extra is missing, and is then sent as an empty directId.
     */
    var userId = ""

    override fun initWidget() {
        super.initWidget()
        ImmersionBar.with(this).init()
        // A local lazy value, computed once on its first read while the rule image is being sized.
        val screenWidth: Int by lazy {
            DisplayUtils.getScreenWidth(App.getContext())
        }
        intent?.getStringExtra("directId")?.let { userId = it }
        // Only the request is started here; its callback runs later on the main thread, after the
        // rest of this setup.
        httpGuardRankInfo()


        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Multiplying before dividing keeps the ratio in integer math. For a 1080 px width: height
        // is 30240/25 = 1209 (truncated) and width is 4320/5 = 864.
        findViewById<ImageView>(R.id.iv_rule).layoutParams.height = 28 * screenWidth / 25
        findViewById<ImageView>(R.id.iv_rule).layoutParams.width = 4 * screenWidth / 5

        // An exception from reading the config image value or starting the load is caught, so the
        // listeners below are still set.
        try {
            Glide.with(this)
                    .load((App.getContext() as App).appConfigBean.guardDetailImg.value)
                    .into(findViewById<ImageView>(R.id.iv_rule))
        } catch (e: Exception) {
        }

        // The detail icon only ever shows the overlay and the close view only hides it; each check
        // skips a redundant visibility change.
        findViewById<ImageView>(R.id.iv_detail).setOnClickListener {
            if (findViewById<FrameLayout>(R.id.rule).visibility != View.VISIBLE) {
                findViewById<FrameLayout>(R.id.rule).visibility = View.VISIBLE
            }
        }

        findViewById<View>(R.id.close).setOnClickListener {
            if (findViewById<FrameLayout>(R.id.rule).visibility == View.VISIBLE) {
                findViewById<FrameLayout>(R.id.rule).visibility = View.GONE
            }
        }

    }

    /**
     * Both pages receive the same response object: page 0 is GuardPagerFragment and page 1 is
     * GuardWeekPagerFragment.
     */
    fun initViewPagerAdapter(guardRankInfo: GuardRankInfo) {
        commonPageAdapter = PageAdapter(supportFragmentManager, arrayListOf<BaseFragment>(GuardPagerFragment.newInstance(guardRankInfo), GuardWeekPagerFragment.newInstance(guardRankInfo)))
        val viewPager = findViewById<ViewPager>(R.id.viewpager)
        viewPager?.adapter = commonPageAdapter

        val radios1 = findViewById<RadioButton>(R.id.frb2)
        val radios2 = findViewById<RadioButton>(R.id.frb3)
        // A tap switches pages only when the other page is current, so tapping the selected button
        // does nothing.
        radios1?.setOnClickListener({
            if (viewPager?.currentItem == 1) {
                viewPager?.currentItem = 0;
            }
        })

        radios2?.setOnClickListener({
            if (viewPager?.currentItem == 0) {
                viewPager?.currentItem = 1;
            }
        })

        // Keeps the radio buttons in step with swipes, the reverse of the click listeners above.
        viewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 checks the second button, which fits the two-page
                // adapter.
                if (position == 0) {
                    radios1?.isChecked = true;
                } else {
                    radios2?.isChecked = true;
                }
            }
        })
    }

    private fun httpGuardRankInfo() {
        // The body is a JSON object with the single property directId, for example
        // {"directId":"42"} when the extra was "42".
        var dataBean = JsonObject().apply {
            addProperty("directId", userId)
        }

        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), dataBean.toString())
        RemoteRepository.getInstance().api
                .getGuardRankInfo(requestBody)
                .map(MyFunction<GuardRankInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<GuardRankInfo?> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: GuardRankInfo) {
                        try {
                            if (t.errno == 0) {
                                // The pager is built before the header is filled, so it appears
                                // even when data or directInfo is null.
                                initViewPagerAdapter(t);
                                t.data?.let {
                                    it.directInfo?.let { directInfo ->
                                        Glide.with(this@GuardRankActivity).load(directInfo.userLogo).into(findViewById<CustomShapeImageView>(R.id.guard_title_logo))
                                        findViewById<TextView>(R.id.guard_title_name).text = directInfo.userName
                                        findViewById<TextView>(R.id.guard_num).text = directInfo.guardNumWeek
                                        findViewById<TextView>(R.id.guard_person).text = directInfo.guardMemberNum
                                        // A null, empty or "0" topRank shows the fixed placeholder
                                        // text; for example, "3" is shown as is.
                                        if (!TextUtils.isEmpty(directInfo.topRank) && !TextUtils.equals(directInfo.topRank, "0")) {
                                            findViewById<TextView>(R.id.zhuchi_rank_num).text = directInfo.topRank
                                        } else {
                                            findViewById<TextView>(R.id.zhuchi_rank_num).text = "暂无"
                                        }

                                        // The header opens the player ranking only once directInfo
                                        // has arrived, because the listener is attached here.
                                        findViewById<ConstraintLayout>(R.id.c_p).setOnClickListener {
                                            startActivity(Intent(this@GuardRankActivity, GuardPlayerRankActivity::class.java))
                                        }
                                    }

                                }
                            } else {
                                ToastUtils.show(t.errmsg)
                            }

                        } catch (e: Exception) {
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }


}
