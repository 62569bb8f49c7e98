/*
 * Shows the progress of one skill order as a row of pages in a ViewPager and moves between them as
 * the order changes state on the server. On start it reads the order number and a start index from
 * the intent, loads the order detail, and builds only the pages from that index onward. Every page
 * shares one listener whose callbacks either move the pager directly or send a request (accept,
 * remind, cancel, complete, reorder) and move it once the server replies. The detail load must
 * succeed before any page, listener action or back-arrow handler exists.
 */
package com.ok100.newoder.ui.activity

import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.ok100.newoder.MyFunction
import com.ok100.newoder.SkillOderListener
import com.ok100.newoder.bean.SkillMineSeniorityDetailBean
import com.ok100.newoder.bean.SkillOderDetailBean
import com.ok100.newoder.ui.dialog.IsThisDialog
import com.ok100.newoder.ui.dialog.OderEnvaluteDialog
import com.ok100.newoder.ui.dialog.OderHomePayDialog
import com.ok100.newoder.ui.dialog.OderPayOtherDialog
import com.ok100.newoder.ui.fragment.oderFragment.MineSkillOderSateAFragment
import com.ok100.newoder.ui.fragment.oderFragment.MineSkillOderSateBFragment
import com.ok100.newoder.ui.fragment.oderFragment.MineSkillOderSateCFragment
import com.ok100.newoder.ui.fragment.oderFragment.MineSkillOderSateCancelFragment
import com.ok100.newoder.ui.fragment.oderFragment.MineSkillOderSateDFragment
import com.ok100.okpay.PayContract
import com.ok100.okpay.PayPresenter
import com.ok100.okpay.adapter.PayPageAdapter
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.base.BaseMVPActivity
import com.ok100.okreader.model.bean.my.DefultBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.SharePreferencesUtil
import com.ok100.okreader.utils.ToastUtils

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_main_oder_state.*

import okhttp3.MediaType
import okhttp3.RequestBody

class MainOderStateActivity : BaseMVPActivity<PayContract.Presenter>(), PayContract.View {

    /**
     * Set only when the first detail load succeeds; until then it is null, so the review and
     * reorder actions quietly do nothing.
     */
    var oderDetailBean: SkillOderDetailBean? = null
    /**
     * Read from the "start" extra (default 0). It picks which pages are built (0 builds five, 1
     * four, 2 three, 3 or 4 one, any other value none) and is also the baseline that payState is
     * compared against after a state change.
     */
    var startindex = 0
    /**
     * Created on first use, which happens while pages are built, and handed to every page, so
     * every page action comes back through this object and moves the same pager.
     */
    val mineListener: SkillOderListener by lazy {
        object : SkillOderListener {

            override fun toNext(content: String) {
                // With five pages, toNext on index 4 closes the screen; on any earlier index it
                // advances by one.
                if (viewpager.currentItem == myFragmentChild.size - 1) {
                    finish()
                    return
                }
                viewpager.currentItem = viewpager.currentItem + 1
            }

            override fun toLast(content: String) {
                // On the first page there is nothing to step back to, so the whole screen closes
                // instead.
                if (viewpager.currentItem == 0) {
                    finish()
                    return
                }
                viewpager.currentItem = viewpager.currentItem - 1
            }

            override fun toAcceptDoer() {
                httpOderAccetpt()
            }

            override fun toPayoder() {
                showNewDialog(oderNo)
            }

            override fun toCancelOder() {
                // The cancel request is sent only from the dialog's confirm callback; dismissing
                // the prompt leaves the order untouched.
                val dialog = IsThisDialog("小姐姐小哥哥正在等你一起游戏，确定要取消订单么？") {
                    httpOderCancel()
                }
                showDialogStateLoss(dialog, "isThis")
            }

            override fun toTellOder() {
                httpOderRemind()
            }

            override fun newOder() {
                httpNewOderDialog()
            }

            override fun showEnvalute() {
                // The dialog gets the order number, player name and player logo, plus an empty
                // fourth argument; a successful review only shows a toast and does not change
                // page.
                oderDetailBean?.data?.let {
                    val dialog = OderEnvaluteDialog(
                            it.orderNo,
                            it.playerName,
                            it.playerLogo, "") { isOk ->
                        if (isOk) {
                            ToastUtils.show("成功评价订单")
                        }
                    }
                    showDialogStateLoss(dialog, "envalute")
                }
            }

            override fun toComplete() {
                httpOderComplete()
            }
        }
    }
    /**
     * Pages in display order, filled once in httpOderDetail; the cancel and complete handlers
     * index from the end of this list, so its order matters.
     */
    private val myFragmentChild = arrayListOf<BaseFragment>()
    var state = 0
    /**
     * oderNo is the key sent in every request; oderId is only stored from the intent.
     */
    var oderId = "-1"
    var oderNo = ""

    override fun initWidget() {
        super.initWidget()
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        try {
            startindex = intent.getIntExtra("start", 0)
            // Both string extras must be present: a missing one fails Kotlin's non-null check on
            // assignment, the catch swallows it, and the detail request is never sent, so no pages
            // load.
            oderId = intent.getStringExtra("oderId")
            oderNo = intent.getStringExtra("oderNo")
            httpOderDetail(oderNo)
        } catch (e: Exception) {

        }
    }

    /**
     * Back closes the screen outright instead of stepping back through pages.
     */
    override fun onBackPressed() {
        finish()
    }

    private fun httpOderDetail( orderNo: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("orderNo",orderNo)
        // Every request in this class is a JSON body like this one, posted with a UTF-8 JSON media
        // type.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        val remote = RemoteRepository.getInstance()
        // Work runs on the IO scheduler and results are delivered on the main thread, so the
        // callbacks can update views directly.
        remote.api.skillMineOderDetail(requestBody).map(MyFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<SkillOderDetailBean> {
                    override fun onSuccess(skillOderDetailBean: SkillOderDetailBean) {
                        if (skillOderDetailBean.errno == 0) {
                            oderDetailBean = skillOderDetailBean
                            // Each start index drops the earlier pages, e.g. start 2 gives C, D,
                            // Cancel at indices 0 to 2; start 3 and 4 each give a single page.
                            when (startindex) {
                                0 -> {
                                    myFragmentChild.addAll(arrayListOf(
                                            MineSkillOderSateAFragment.newInstance(mineListener, skillOderDetailBean),
                                            MineSkillOderSateBFragment.newInstance(mineListener, skillOderDetailBean),
                                            MineSkillOderSateCFragment.newInstance(mineListener, skillOderDetailBean),
                                            MineSkillOderSateDFragment.newInstance(mineListener, skillOderDetailBean),
                                            MineSkillOderSateCancelFragment.newInstance(mineListener, skillOderDetailBean)
                                    ))
                                }
                                1 -> {
                                    myFragmentChild.addAll(arrayListOf(
                                            MineSkillOderSateBFragment.newInstance(mineListener, skillOderDetailBean),
                                            MineSkillOderSateCFragment.newInstance(mineListener, skillOderDetailBean),
                                            MineSkillOderSateDFragment.newInstance(mineListener, skillOderDetailBean),
                                            MineSkillOderSateCancelFragment.newInstance(mineListener, skillOderDetailBean)

                                    ))
                                }
                                2 -> {
                                    myFragmentChild.addAll(arrayListOf(
                                            MineSkillOderSateCFragment.newInstance(mineListener, skillOderDetailBean),
                                            MineSkillOderSateDFragment.newInstance(mineListener, skillOderDetailBean),
                                            MineSkillOderSateCancelFragment.newInstance(mineListener, skillOderDetailBean)
                                    ))
                                }
                                3 -> {
                                    myFragmentChild.addAll(arrayListOf(
                                            MineSkillOderSateDFragment.newInstance(mineListener, skillOderDetailBean)
                                    ))
                                }
                                4 -> {
                                    myFragmentChild.addAll(arrayListOf(
                                            MineSkillOderSateCancelFragment.newInstance(mineListener, skillOderDetailBean)
                                    ))
                                }
                            }
                            // The adapter is wired only after a successful detail load. A
                            // non-zero errno leaves the screen empty; a failed load shows a
                            // message and wires only the back button.
                            iv_back.setOnClickListener {
                                finish()
                            }

                            // The adapter receives the list already filled above, so the pages are
                            // present from the first layout.
                            viewpager.adapter = PayPageAdapter(supportFragmentManager, myFragmentChild)
                        }
                    }

                    override fun onError(e: Throwable) {
                        iv_back.setOnClickListener {
                            finish()
                        }
                        ToastUtils.show("订单详情加载失败")
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                })
    }

    //当状态发生改变后的刷新
    private fun httpOderDetailtoPage() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("orderNo", oderNo)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        val remote = RemoteRepository.getInstance()
        remote.api.skillMineOderDetail(requestBody).map(MyFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<SkillOderDetailBean> {
                    override fun onSuccess(t: SkillOderDetailBean) {
                        if (t.errno == 0) {
                            // Advances only when the server's payState is ahead of the start
                            // index; e.g. startindex 1 and payState 2 moves one page forward from
                            // wherever the pager is.
                            if (t.data.payState > startindex) {
                                viewpager.currentItem = viewpager.currentItem + 1
                            }
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })

    }

    /**
     * 需要接单
     */
    internal fun httpOderAccetpt() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("orderNo", oderNo)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        val remote = RemoteRepository.getInstance()
        remote.api.skillOderYes(requestBody).map(MyFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<DefultBean> {
                    override fun onSuccess(t: DefultBean) {
                        if (t.errno == 0) {
                            // Reuses the listener's forward step, so accepting on the last page
                            // closes the screen.
                            mineListener?.toNext("")
                        } else {
                            ToastUtils.show(t.errmsg)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                })
    }

    internal fun httpOderRemind() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("orderNo", oderNo)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        val remote = RemoteRepository.getInstance()
        remote.api.skillOderRemind(requestBody).map(MyFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<DefultBean> {
                    override fun onSuccess(t: DefultBean) {
                        if (t.errno == 0) {
                            ToastUtils.show("提醒接单成功")
                        } else {
                            ToastUtils.show(t.errmsg)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    internal fun httpOderCancel() {
        // Read from shared preferences with default -1, so "-1" is sent as the cancelling user
        // when nothing is stored.
        val userId= SharePreferencesUtil.get(App.getContext(), "locationUserId", -1).toString()
        val jsonObject = JsonObject()
        jsonObject.addProperty("orderNo", oderNo)
        // cancelType, cancelUserType and remark are fixed values; only the order number and user
        // id vary per call.
        jsonObject.addProperty("cancelType", 1)
        jsonObject.addProperty("cancelUserType", 0)
        jsonObject.addProperty("cancelUserId", userId)
        jsonObject.addProperty("remark", "已取消")
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())

        val remote = RemoteRepository.getInstance()
        remote.api.skillOderCancel(requestBody).map(MyFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<DefultBean> {
                    override fun onSuccess(t: DefultBean) {
                        if (t.errno == 0) {
                            // Jumps to the last page: start 0 has five pages, so index 4, the
                            // Cancel page; starts 1 and 2 also end on Cancel, while start 3 has
                            // only the D page.
                            viewpager.currentItem = myFragmentChild.size - 1
                        } else {
                            ToastUtils.show(t.errmsg)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }

    internal fun httpOderComplete() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("orderNo", oderNo)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        val remote = RemoteRepository.getInstance()
        remote.api.skillOderComplete(requestBody).map(MyFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<DefultBean> {
                    override fun onSuccess(t: DefultBean) {
                        if (t.errno == 0) {
                            // Second-to-last page: start 0 gives index 3, start 1 gives 2, start 2
                            // gives 1, each being the D page, since Cancel always follows D in
                            // those sets.
                            viewpager.currentItem = myFragmentChild.size - 2
                        } else {
                            ToastUtils.show(t.errmsg)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }

    fun showNewDialog(oderId: String) {
        // Called from toPayoder with oderNo, despite the parameter name.
        val dialog = OderPayOtherDialog(oderId)
        dialog.listener = object : OderPayOtherDialog.PayListener {
            override fun oderOk(isOk: Boolean) {
                if (isOk) {
                    // A successful payment advances one page without reloading the order detail.
                    viewpager.currentItem = viewpager.currentItem + 1
                }
            }
        }
        dialog.isCancelable = true
        showDialogStateLoss(dialog, "oderDialog")
    }

    override fun bindPresenter(): PayContract.Presenter {
        return PayPresenter()
    }

    override fun complete() {

    }

    override fun showError() {

    }

    override fun getContentId(): Int {
        return R.layout.activity_main_oder_state
    }

    /**
     * 新人下单
     */
    internal fun httpNewOderDialog() {
        // Needs the loaded detail for the skill and player ids; before that it does nothing.
        oderDetailBean?.let {
            httpDetailHomeOder(it.data.skillId, it.data.playerId)
        }
    }

    /**
     * 获取技能价格详情，成功后弹出下单对话框
     *
     * @param userId
     */
    private fun httpDetailHomeOder(seniorityId: String, userId: String) {
        val jsonObject = JsonObject()
        // seniorityId is sent as skillId and userId as playerId.
        jsonObject.addProperty("skillId", seniorityId)
        jsonObject.addProperty("playerId", userId)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        val remote = RemoteRepository.getInstance()
        remote.api.skillMineSeniorityDetailPrice(requestBody).map(MyFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<SkillMineSeniorityDetailBean> {
                    override fun onSuccess(t: SkillMineSeniorityDetailBean) {
                        if (t.errno == 0) {
                            if (t.data != null) {
                                // The dialog's callback closes this whole screen; a successful
                                // reply with null data shows nothing and gives no message.
                                val dialog = OderHomePayDialog(t.data, userId) {
                                    finish()
                                }
                                dialog.isCancelable = true
                                showDialogStateLoss(dialog, "oderDialog")
                            }
                        } else {
                            // Server errors surface only as the returned errmsg in a toast.
                            ToastUtils.show(t.errmsg)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }
}
