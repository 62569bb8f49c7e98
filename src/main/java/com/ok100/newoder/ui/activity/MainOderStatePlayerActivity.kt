/*
 * Shows one order's progress as a row of stage pages in a pager that the user cannot swipe,
 * starting at the stage given by the launch intent. initWidget reads the start stage and order
 * number, then fetches the order detail. When that succeeds, it builds the stage fragments into
 * myFragmentChild and attaches them to the pager. Every fragment shares mineListener. Its
 * callbacks pay, accept, remind, complete, cancel or rate the order, and the network calls send a
 * JSON body keyed by orderNo. Page changes use positions in myFragmentChild, whose last page is a
 * cancel fragment in every branch.
 */
package com.ok100.newoder.ui.activity

import android.widget.ImageView
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.ok100.newoder.MyFunction
import com.ok100.newoder.SkillOderListener
import com.ok100.newoder.bean.SkillOderDetailBean
import com.ok100.newoder.ui.dialog.IsThisDialog
import com.ok100.newoder.ui.dialog.OderEnvaluteDialog
import com.ok100.newoder.ui.dialog.OderPayOtherDialog
import com.ok100.newoder.ui.fragment.oderFragment.MineSkillOderSateCancelFragment
import com.ok100.newoder.ui.fragment.oderFragment.MineSkillOderSateDFragment
import com.ok100.newoder.ui.fragment.pOderFragment.PMineSkillOderSateBFragment
import com.ok100.newoder.ui.fragment.pOderFragment.PMineSkillOderSateCFragment
import com.ok100.newoder.ui.fragment.pOderFragment.PMineSkillOderSateCancelFragment
import com.ok100.newoder.ui.fragment.pOderFragment.PMineSkillOderSateDFragment
import com.ok100.okpay.PayContract
import com.ok100.okpay.PayPresenter
import com.ok100.okpay.adapter.PayPageAdapter
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okpay.view.NoScrollViewPager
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
import okhttp3.MediaType
import okhttp3.RequestBody

//玩家订单状态页面
class MainOderStatePlayerActivity:BaseMVPActivity<PayContract.Presenter>(),PayContract.View {
    override fun complete() {

    }

    override fun getContentId(): Int =R.layout.activity_main_oder_state
    override fun showError() {

    }
    /**
     * Selects which stage pages are built once the detail loads. Only 1 to 4 add pages; the
     * default 0, or any other value, leaves myFragmentChild empty.
     */
    var startindex=0
    override fun bindPresenter(): PayContract.Presenter =PayPresenter()
    var state=0
    /**
     * Every listener action sends this value as the order number, so the value read from the
     * intent must be in place before any action runs.
     */
    var oderId="-1"
    override fun initWidget() {
        super.initWidget()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        try {
            startindex=intent.getIntExtra("start",0)
            // If the intent has no "oderId" extra, the !! throws and the catch below swallows it.
            // No detail request is sent, and the pager never gets an adapter.
            oderId=intent.getStringExtra("oderId")!!
            httpOderDetail(oderId)
        }catch (e:Exception){

        }
    }
    override fun onBackPressed() {
        finish()
    }
    /**
     * Sends {"orderNo": oder} as a UTF-8 JSON body. The request runs on the io scheduler and the
     * result arrives on the main thread, so onSuccess can touch views directly.
     */
    private fun httpOderDetail(oder:String){
        val json=JsonObject()
        json.addProperty("orderNo",oder)
        val body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        RemoteRepository.getInstance().api.skillMineOderDetail(body)
            .map(MyFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SingleObserver<SkillOderDetailBean>{
                override fun onSuccess(t: SkillOderDetailBean) {
                    // Pages and the back button are set up only when errno is 0. Any other value
                    // leaves the screen without pages and shows no message.
                    if (t.errno==0){
                        oderDetailBean = t
                        // The later startindex is, the fewer leading stages are built. For
                        // example, startindex 2 builds three pages: index 0 is the C page, 1 is
                        // the D page and 2 is the cancel page.
                        when(startindex){
                            1->{//b\c,d\cancel

                                myFragmentChild.addAll(arrayListOf(
                                    PMineSkillOderSateBFragment.newInstance(mineListener,t),
                                    PMineSkillOderSateCFragment.newInstance(mineListener,t),
                                    PMineSkillOderSateDFragment.newInstance(mineListener,t),
                                    MineSkillOderSateCancelFragment.newInstance(mineListener,t)
                                ))
                            }
                            2->{//c,d/cancel
                                myFragmentChild.addAll(arrayListOf(
                                    PMineSkillOderSateCFragment.newInstance(mineListener,t),
                                    PMineSkillOderSateDFragment.newInstance(mineListener,t),
                                    MineSkillOderSateCancelFragment.newInstance(mineListener,t)
                                ))
                            }
                            3->{//d/cancel
                                myFragmentChild.addAll(arrayListOf(
                                    PMineSkillOderSateDFragment.newInstance(mineListener,t),
                                    MineSkillOderSateCancelFragment.newInstance(mineListener,t)
                                ))
                            }
                            // This branch builds just one page, so myFragmentChild.size is 1.
                            4->{
                                myFragmentChild.addAll(arrayListOf(
                                    PMineSkillOderSateCancelFragment.newInstance(mineListener,t)))
                            }
                        }
                        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                            finish()
                        }
                        // The list is fully filled before the adapter is created, so the adapter
                        // sees every page from the start.
                        val adapter=PayPageAdapter(supportFragmentManager, myFragmentChild)
                        findViewById<NoScrollViewPager>(R.id.viewpager).adapter = adapter
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {

                }

            })
    }
    /**
     * Holds the ordered stage pages. toNext, toLast, httpOderComplete and httpOderCancel all pick
     * pages by position in this list.
     */
    val myFragmentChild = ArrayList<BaseFragment>()
    /**
     * The loaded order detail; null until httpOderDetail succeeds, so showEnvalute does nothing
     * before then.
     */
    var oderDetailBean: SkillOderDetailBean? = null
    /**
     * Lazy so that one listener instance is created on first use and shared by every fragment and
     * dialog callback. It reads oderId and myFragmentChild at call time, not at creation.
     */
    val mineListener: SkillOderListener by lazy {
        object :SkillOderListener{
            override fun toPayoder() {
                showNewDialog(oderId)
            }

            override fun toAcceptDoer() {
               httpOderAccetpt(oderId)
            }
            override fun toTellOder() {
                httpOderRemind(oderId)
            }

            /**
             * On the last page this closes the activity; otherwise it moves one page right. For
             * example, with 3 pages and currentItem 2, 2 equals 3-1, so the activity finishes.
             */
            override fun toNext(content: String) {
                if (findViewById<NoScrollViewPager>(R.id.viewpager) .currentItem==myFragmentChild.size-1){
                    finish()
                }else{
                    findViewById<NoScrollViewPager>(R.id.viewpager).currentItem =findViewById<NoScrollViewPager>(R.id.viewpager).currentItem+1
                }

            }

            /**
             * The mirror of toNext: on the first page it closes the activity, otherwise it moves
             * one page left.
             */
            override fun toLast(content: String) {
                if (findViewById<NoScrollViewPager>(R.id.viewpager).currentItem ==0){
                    finish()
                }else{
                    findViewById<NoScrollViewPager>(R.id.viewpager).currentItem =findViewById<NoScrollViewPager>(R.id.viewpager).currentItem-1
                }

            }

            /**
             * The cancel request is sent only from the dialog's confirm callback, so dismissing
             * the dialog leaves the order unchanged.
             */
            override fun toCancelOder() {
                val dialog=IsThisDialog("小姐姐小哥哥正在等你一起游戏，确定要取消订单么？"){
                   httpOderCancel(oderId)
                }
                showDialogStateLoss(dialog,"isThis")
            }

            override fun newOder() {

            }

            override fun showEnvalute() {
                // The other party of a companion's order is the customer.
                oderDetailBean?.data?.let {
                    // Nothing happens before the detail has loaded, because the let block is
                    // skipped. The toast appears only when the dialog reports true.
                    val dialog = OderEnvaluteDialog(it.orderNo, it.customerName, it.customerLogo, "") { isOk ->
                        if (isOk) {
                            ToastUtils.show("成功评价订单")
                        }
                    }
                    showDialogStateLoss(dialog, "envalute")
                }
            }

            override fun toComplete() {
                httpOderComplete(oderId)
            }
        }
    }

    /**
     * On errno 0 this calls toNext, so acceptance moves one page on, or closes the activity if
     * already on the last page. Other errno values only show the server's errmsg.
     */
    internal fun httpOderAccetpt(id:String){
        val json=JsonObject()
        json.addProperty("orderNo",id)
        val body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        RemoteRepository.getInstance().api.skillOderYes(body)
            .map(MyFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SingleObserver<DefultBean>{
                override fun onSuccess(t: DefultBean) {
                   if (t.errno==0){
                       mineListener.toNext("")
                   }else{
                       ToastUtils.show(t.errmsg)
                   }
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {

                }

            })
    }

    /**
     * A reminder never changes the page; the user sees only a toast for success or the server's
     * message.
     */
    internal fun httpOderRemind(id:String){
        val json=JsonObject()
        json.addProperty("orderNo",id)
        val body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        RemoteRepository.getInstance().api.skillOderRemind(body)
            .map(MyFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SingleObserver<DefultBean>{
                override fun onSuccess(t: DefultBean) {
                    if (t.errno==0){
                        ToastUtils.show("提醒成功")
                    }else{
                        ToastUtils.show(t.errmsg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {

                }

            })
    }

    /**
     * On errno 0 the pager jumps to index size-2. For example, startindex 1 builds 4 pages, so it
     * lands on index 2, the D page.
     */
    internal fun httpOderComplete(id:String){
        val json=JsonObject()
        json.addProperty("orderNo",id)
        val body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        RemoteRepository.getInstance().api.skillOderComplete(body)
            .map(MyFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SingleObserver<DefultBean>{
                override fun onSuccess(t: DefultBean) {
                    if (t.errno==0){
                        // The page before the closing cancel page is the finished page.
                        findViewById<NoScrollViewPager>(R.id.viewpager).currentItem =myFragmentChild.size-2
                    }else{
                        ToastUtils.show(t.errmsg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                // A network or mapping failure ends here; the page stays where it is and no
                // message is shown.
                override fun onError(e: Throwable) {

                }

            })
    }

    /**
     * Pays the open order through OderPayOtherDialog; a successful payment moves one page on.
     */
    fun showNewDialog(id: String) {
        val dialog = OderPayOtherDialog(id)
        // The pager moves on only when the dialog reports true; a false result leaves the current
        // page.
        dialog.listener = object : OderPayOtherDialog.PayListener {
            override fun oderOk(isOk: Boolean) {
                if (isOk) {
                    mineListener.toNext("")
                }
            }
        }
        // Lets the user close the payment dialog with back or an outside tap without paying.
        dialog.isCancelable = true
        showDialogStateLoss(dialog, "oderDialog")
    }

    internal fun httpOderCancel(id:String){
        // Reads the stored "locationUserId" with -1 as the default and sends it as a string. If
        // nothing is stored, "-1" goes out as cancelUserId.
        val user= SharePreferencesUtil.get(App.getContext(),"locationUserId",-1).toString()
        val json=JsonObject()
        json.addProperty("orderNo",id)
        // cancelType and cancelUserType are fixed at 1 here, and remark is a fixed text, so every
        // cancel from this screen sends the same values.
        json.addProperty("cancelType",1)
        json.addProperty("cancelUserType",1)
        json.addProperty("cancelUserId",user)
        json.addProperty("remark","已取消")
        val body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        RemoteRepository.getInstance().api.skillOderCancel(body)
            .map(MyFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SingleObserver<DefultBean>{
                override fun onSuccess(t: DefultBean) {
                    if (t.errno==0){
                        // Jumps straight to the last page, which is a cancel fragment in every
                        // startindex branch, skipping any stages in between.
                        findViewById<NoScrollViewPager>(R.id.viewpager).currentItem =myFragmentChild.size-1
                    }else{
                        ToastUtils.show(t.errmsg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {

                }

            })
    }
}
