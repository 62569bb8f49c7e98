/*
 * Shows the user's skill orders as one paged list split into an in-progress section and a history
 * section, and handles the actions on each order row: cancel, complete, pay, remind, evaluate and
 * order again. initWidget sets up the screen, fetches the server clock offset, attaches the
 * adapter and requests the first page, while pull-to-refresh and load-more change page before
 * calling httpOderList. Each request method sends a JSON body through RemoteRepository, runs on
 * the io scheduler and delivers its result on the main thread. Complete, cancel and evaluate set
 * page back to 1 and reload. httpOderList rebuilds oderAll from the shared oder1 and oder2 lists
 * on every successful response.
 */
package com.ok100.newoder.ui.activity

import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.SkillMineSeniorityDetailBean
import com.ok100.newoder.bean.SkillPayOderlistBean
import com.ok100.newoder.ui.adapter.SkillOderAdapter
import com.ok100.newoder.ui.dialog.IsThisDialog
import com.ok100.newoder.ui.dialog.OderEnvaluteDialog
import com.ok100.newoder.ui.dialog.OderHomePayDialog
import com.ok100.newoder.ui.dialog.OderPayOtherDialog
import com.ok100.okpay.PayContract
import com.ok100.okpay.PayPresenter
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.base.BaseMVPActivity
import com.ok100.okreader.bean.TimeBean
import com.ok100.okreader.model.bean.my.DefultBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.SharePreferencesUtil
import com.ok100.okreader.utils.TimeUtils
import com.ok100.okreader.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Serves as the PayContract view for a PayPresenter, but complete and showError are empty, so
 * presenter callbacks have no visible effect here.
 */
class MainOderActivity : BaseMVPActivity<PayContract.Presenter>(), PayContract.View {
    override fun complete() {
    }

    override fun showError() {
    }

    override fun bindPresenter(): PayContract.Presenter = PayPresenter()
    override fun getContentId(): Int {
        return R.layout.activity_main_oder
    }

    /**
     * Stays false through the first onResume, so that resume skips the reload; each later resume
     * fetches page 1 again.
     */
    private var isNoFrist = false
    override fun initWidget() {
        super.initWidget()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Runs alongside the first list request, so the adapter's timecc stays at its default
        // until the time response arrives.
        getTimeNow()
        val rl = findViewById<RecyclerView>(R.id.rl)
        // adapter1 is lazy and is created here on its first access.
        rl.adapter = adapter1
        rl.layoutManager = LinearLayoutManager(this)
        httpOderList()
        val layout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Refresh goes back to page 1 and clears the no-more-data flag, which an earlier short
        // page may have set.
        layout.setOnRefreshListener {

            page = 1
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setNoMoreData(false)
            httpOderList()
        }

        // httpOderList reads page, so the increment must come before the call for the next page to
        // be requested.
        layout.setOnLoadMoreListener {
            page++
            httpOderList()

        }
        // Maps each row action from the adapter to a request or dialog in this activity.
        adapter1.itemListener = object : SkillOderAdapter.ItemListener {
            override fun cancelOder(oderID: String) {
                // Passes httpOderCancel to the confirmation dialog as its callback, so no request
                // is built here directly.
                var dialog=IsThisDialog("小姐姐小哥哥正在等你一起游戏，确定要取消订单么？") {
                    httpOderCancel(oderID)
                }
                this@MainOderActivity.showDialogStateLoss(dialog, "isThis")
            }

            override fun completeOder(oderID: String) {
                httpOderComplete(oderID)
            }

            override fun payOder(oderID: String) {
                    showNewDialog(oderID)
            }

            override fun tellOder(oderID: String) {
                httpOderRemind(oderID)
            }

            override fun toEvaluateOder(oderID: String, userLogo: String, userName: String) {
                showEnvaluteDialog(oderID, userLogo, userName)
            }

            // Ordering again fetches the price details for the bean's skill and player, and
            // httpDetail then opens the pay dialog.
            override fun newOder(bean: SkillPayOderlistBean.DataBean.BeanBean) {
                httpDetail(bean.skillId, bean.playerId);
            }

            // Reloads using whatever page is current, without resetting it to 1.
            override fun getList() {
                httpOderList()
            }

        }
        }

    override fun onBackPressed() {
        finish()
    }

    override fun onResume() {
        if (isNoFrist) {
            page = 1
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setNoMoreData(false)
            httpOderList()
        }
        isNoFrist = true
        super.onResume()
    }

    /**
     * 订单完成
     */
    fun httpOderComplete(oderId: String) {
        // The request body is {"orderNo": oderId}, the same shape httpOderRemind sends.
        val json = JsonObject()
        json.addProperty("orderNo", oderId)
        val body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        RemoteRepository.getInstance().api.skillOderComplete(body).map(MyFunction<DefultBean>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<DefultBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(value: DefultBean) {
                    // errno 0 counts as success; reloading from page 1 lets the completed order
                    // move into the section its new payState selects.
                    if (value.errno==0) {
                            page = 1
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setNoMoreData(false)
                            httpOderList()
                    } else {
                        ToastUtils.show(value.errmsg)
                    }
                }

                // Network failures are dropped: there is no toast and no reload.
                override fun onError(e: Throwable) {

                }
            })
    }


    fun showEnvaluteDialog(oderID: String, userLogo: String, userName: String) {
        val dialog = OderEnvaluteDialog(oderID, userName, userLogo, "") {
            // Only a true result from the dialog shows the toast and reloads from page 1; false
            // leaves the list as it is.
            if (it) {
                ToastUtils.show("成功评价订单")
                page = 1
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setNoMoreData(false)
                httpOderList()
            }
        }
        showDialogStateLoss(dialog, "envalute")

    }

    fun httpOderRemind(oderId: String) {
        val json = JsonObject()
        json.addProperty("orderNo", oderId)
        val body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        RemoteRepository.getInstance().api.skillOderRemind(body).map(MyFunction<DefultBean>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<DefultBean> {
                override fun onSubscribe(d: Disposable) {}
                // A reminder does not change any order, so success only shows a toast and the list
                // is not reloaded.
                override fun onSuccess(value: DefultBean) {
                    if (value.errno==0) {
                        ToastUtils.show( "提醒接单成功")
                    } else {
                        ToastUtils.show(value.errmsg)
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
    }


    /**
     * Offset in milliseconds between server time and device time, copied to the adapter; for
     * example, a server stamp of 1000500 against a device clock of 1000000 gives 500.
     */
    var timecc = 0L
    private val adapter1 by lazy { SkillOderAdapter(R.layout.skill_item_mine_oder, this, ArrayList()) }
    /**
     * oder1 holds in-progress beans (payState < 3) and oder2 holds the rest, each with a title
     * bean at index 0 once it is non-empty; oderAll is their concatenation and is what the adapter
     * displays.
     */
    val oder1 by lazy { ArrayList<SkillPayOderlistBean.DataBean.BeanBean>() }
    val oder2 by lazy { ArrayList<SkillPayOderlistBean.DataBean.BeanBean>() }
    val oderAll = ArrayList<SkillPayOderlistBean.DataBean.BeanBean>()
    /**
     * page is 1-based and is sent as pageNo; limit is sent as pageSize and also marks the last
     * page.
     */
    var page = 1
    val limit = 10

    /**
     * A successful payment reloads using the current page value, unlike complete and cancel, which
     * reset it.
     */
    fun showNewDialog(oderId: String) {
        val dialog = OderPayOtherDialog(oderId)
        dialog.listener = object : OderPayOtherDialog.PayListener {
            override fun oderOk(isOk: Boolean) {
                if (isOk) {
                    httpOderList()
                }
            }
        }
        dialog.setCancelable(true)
        showDialogStateLoss(dialog, "oderDialog")
    }

    /**
     * Requests one page and merges it into the two sections; the page value alone decides whether
     * to rebuild from scratch or to append.
     */
    internal fun httpOderList() {
        val json = JsonObject()
        json.addProperty("pageNo", page)
        json.addProperty("pageSize", limit)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json.toString()
        )
        RemoteRepository.getInstance().api.skillPayOderList(body)
            .map(MyFunction<SkillPayOderlistBean>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SkillPayOderlistBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(userPlayListBean: SkillPayOderlistBean) {
                    try {
                        if (userPlayListBean.errno == 0) {
                            //为第一页数据
                            if (page == 1) {
                                // On page 1 all three lists are emptied first, so a refresh
                                // discards every page loaded before it.
                                oder1.clear()
                                oder2.clear()
                                oderAll.clear()
                                for (bean in userPlayListBean.data.bean) {
                                    // payState below 3 puts a bean in the in-progress section; 3
                                    // or more puts it in history.
                                    if (bean.payState < 3) {
                                        oder1.add(bean)
                                    } else {
                                        oder2.add(bean)
                                    }
                                }
                                if (oder1.size > 0) {
                                    // The section title is a bean of its own with type 0 and only
                                    // titile set, inserted ahead of the real orders.
                                    val dataBean = SkillPayOderlistBean.DataBean.BeanBean()
                                    dataBean.titile = "正在进行"
                                    dataBean.type = 0
                                    oder1.add(0, dataBean)
                                }
                                if (oder2.size > 0) {
                                    val dataBean = SkillPayOderlistBean.DataBean.BeanBean()
                                    dataBean.titile = "历史订单"
                                    dataBean.type = 0
                                    oder2.add(0, dataBean)
                                }
                                oderAll.addAll(oder1)
                                oderAll.addAll(oder2)
                                adapter1.setNewData(oderAll)
                            } else {
                                // These flags record whether each section was empty before this
                                // page, so a title is added only when a section receives its first
                                // bean; for example, if page 1 held only in-progress orders and
                                // page 2 brings 3 history beans, oder2 goes from 0 to 3,
                                // isDoneAddT is true, and the title makes it 4.
                                val isAddT = oder1.size < 1
                                val isDoneAddT = oder2.size < 1
                                for (bean in userPlayListBean.data.bean) {
                                    if (bean.payState < 3) {
                                        oder1.add(bean)
                                    } else {
                                        oder2.add(bean)
                                    }
                                }
                                if (oder1.size > 0 && isAddT) {
                                    val dataBean = SkillPayOderlistBean.DataBean.BeanBean()
                                    dataBean.titile = "正在进行"
                                    dataBean.type = 0
                                    oder1.add(0, dataBean)
                                }
                                if (oder2.size > 0 && isDoneAddT) {
                                    val dataBean = SkillPayOderlistBean.DataBean.BeanBean()
                                    dataBean.titile = "历史订单"
                                    dataBean.type = 0
                                    oder2.add(0, dataBean)
                                }
                                // oderAll is rebuilt from the updated sections because later pages
                                // can add beans to either section, not only at the end.
                                oderAll.clear()
                                oderAll.addAll(oder1)
                                oderAll.addAll(oder2)
                                // The adapter is given the rebuilt oderAll, so each page's beans
                                // appear once under their section.
                                adapter1.setNewData(oderAll)
                            }

                            // A page shorter than limit ends paging, for example 7 beans against
                            // 10; a full last page of exactly 10 needs one more empty load before
                            // the flag is set.
                            if (userPlayListBean.data.bean.size < limit) {
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setNoMoreData(
                                    true
                                )
                            }
                        } else {
                            // A non-zero errno shows an empty list but leaves oder1 and oder2
                            // untouched, so a later page request appends to their old contents.
                            val skillUserPlayList: ArrayList<SkillPayOderlistBean.DataBean.BeanBean> =
                                ArrayList();
                            adapter1.setNewData(skillUserPlayList)
                        }
                        // The empty view is attached after every successful response, whatever it
                        // contained.
                        adapter1.setEmptyView(
                            R.layout.empty_view,
                            findViewById<RecyclerView>(R.id.rl)
                        )

                    } catch (e: Exception) {

                    }
                    // Both indicators are stopped on success and on error, whichever of the two
                    // triggered the request.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
                }

                // On failure the list stays as it was and page is not rolled back.
                override fun onError(e: Throwable) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
                    Log.e("eeeee", e.message ?: "")
                }
            })
    }

    /**
     * 获取当前服务器时间(时间戳)
     */
    private fun getTimeNow() {
        RemoteRepository.getInstance().api.myKtTimeNow()
            .map(MyFunction<TimeBean>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<TimeBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(value: TimeBean) {
                    if (value.errno == 0) {
                        try {
                            // dateToStamp turns the server's nowTime text into an epoch value;
                            // subtracting the device clock gives the offset used for time display.
                            timecc = (TimeUtils.dateToStamp(value.data.nowTime).toLong()-System.currentTimeMillis())
                            adapter1.timecc = timecc
                        } catch (e: java.text.ParseException) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
    }


    internal fun httpOderCancel(oderId: String) {
        try {
            // Reads the stored user id with -1 as the default and sends it as a string, so a
            // missing id is sent as "-1".
            val currentUserId = SharePreferencesUtil.get(App.getContext(), "locationUserId", -1).toString()
            val json = JsonObject()
            json.addProperty("orderNo", oderId)
            // cancelType, cancelUserType and remark are fixed values; only orderNo and
            // cancelUserId change from one call to the next.
            json.addProperty("cancelType", 1)
            json.addProperty("cancelUserType", 0)
            json.addProperty("cancelUserId", currentUserId)
            json.addProperty("remark", "已取消")
            val body =
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    json.toString()
                )
            RemoteRepository.getInstance().api.skillOderCancel(body)
                .map(MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<DefultBean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onSuccess(value: DefultBean) {
                        // After a successful cancel the list restarts from page 1, so the
                        // cancelled order is shown in whatever section the server now puts it.
                        if (value.errno==0) {
                            page = 1
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setNoMoreData(
                                false
                            )
                            httpOderList()
                        } else {
                            ToastUtils.show(value.errmsg)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }
                })
        } catch (e: Exception) {

        }
    }


    /**
     * seniorityId is sent under the key skillId and userID under playerId, and userID is also
     * passed on to the pay dialog.
     */
    internal fun httpDetail(seniorityId: String, userID: String) {
        val json = JsonObject()
        json.addProperty("skillId", seniorityId)
        json.addProperty("playerId", userID)
        val body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        RemoteRepository.getInstance().api.skillMineSeniorityDetailPrice(body)
            .map(MyFunction<SkillMineSeniorityDetailBean>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SkillMineSeniorityDetailBean> {
                override fun onSuccess(value: SkillMineSeniorityDetailBean) {
                    if (value.errno==0) {
                        val data = value.data
                        // When data is null nothing is shown, not even a toast.
                        if (data != null) {
                            // The dialog's callback reloads the list using the current page value.
                            val payDialog = OderHomePayDialog(data, userID){
                                httpOderList()
                            }
                            payDialog.setCancelable(true)
                            this@MainOderActivity.showDialogStateLoss(payDialog, "oderDialog")
                        }
                    } else {
                        ToastUtils.show(value.errmsg)
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onSubscribe(d: Disposable) {

                }
            })
    }


}
