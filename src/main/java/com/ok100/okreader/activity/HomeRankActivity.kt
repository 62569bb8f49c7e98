/*
 * Shows a ranking screen with a horizontal strip of titles fetched from the server and a vertical
 * list of ranked rooms for the selected title. On creation the title list is requested, and its
 * first entry is marked selected and its ranking loaded. Tapping a title moves the selection and
 * reloads; pull-to-refresh and returning after a pause reload the current title. The isChanged
 * flag blocks title taps while a ranking request is pending. Tapping a ranked room checks login
 * and then enters that room.
 */
package com.ok100.okreader.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.ok100.newoder.MyFunction
import com.ok100.okpay.PayContract
import com.ok100.okpay.PayPresenter
import com.ok100.okpay.Utils
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.adapter.ChatRoomCheduiAdapter
import com.ok100.okreader.adapter.HomeRankTitleAdapter
import com.ok100.okreader.base.BaseMVPActivity
import com.ok100.okreader.model.bean.my.HomeRankListInfo
import com.ok100.okreader.model.bean.my.HomeRankTitleListInfo
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ActivityBarSettingUtils
import com.ok100.okreader.utils.GotoChatRoomUtls
import com.ok100.okreader.utils.LoginUtils
import com.ok100.okreader.utils.ToastUtils

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_home_rank_list.*

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 主页排行榜列表
 */
class HomeRankActivity : BaseMVPActivity<PayContract.Presenter>(), PayContract.View {
    /**
     * Position in the title adapter whose ranking is shown; refresh and onResume both read it to
     * pick the gameId to reload.
     */
    var indexHttp = 0
    var page = 1
    /**
     * Stays false until the first pause, so the first onResume does not reload before the title
     * list has arrived; after any pause it stays true.
     */
    var isRhttp = false
    val adapter by lazy { HomeRankTitleAdapter(this) }
    val adapter1 by lazy { ChatRoomCheduiAdapter(this) }
    /**
     * Attached to the ranking adapter only after the titles load successfully.
     */
    val layoutView by lazy { View.inflate(this, R.layout.empty_view, null) }

    override fun getContentId(): Int {
        return R.layout.activity_home_rank_list
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        httpCateRankTitle()
    }

    override fun onPause() {
        isRhttp = true
        super.onPause()
    }

    override fun onResume() {
        if (isRhttp) {
            // getItem gives null when the position is outside the loaded data, and then nothing is
            // requested.
            val item = adapter.getItem(indexHttp)
            if (item != null) {
                httpHomeRank(item.gameId)
            }
        }
        super.onResume()
    }

    override fun initWidget() {
        super.initWidget()
        ActivityBarSettingUtils.setAndroidNativeLightStatusBar(this, true)
        iv_back.setOnClickListener {
            finish()
        }
        titles.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        titles.adapter = adapter
        // 上一次选中的位置，在多次点击间保留
        var oldposition = 0
        adapter.setOnItemClickListener { _, view, position ->
            if (Utils.isFastClick(500)&&isChanged) {
                // The tapped row is styled directly on its view, not through a notify call.
                view.findViewById<TextView>(R.id.title).setTextColor(Color.parseColor("#57C3A8"))
                view.findViewById<TextView>(R.id.title).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                view.findViewById<TextView>(R.id.title).setBackgroundResource(R.drawable.shape_home_rank_select_yes)
                // Clears every selected flag and remembers the last cleared index. Tapping index 2
                // while 0 is selected gives oldposition 0 and indexHttp 2, then row 0 is redrawn
                // unselected and item 2 is flagged. If nothing was flagged, oldposition keeps its
                // previous value.
                for ((index, value) in adapter.data.withIndex()) {
                    if (value.select == true) {
                        value.select = false
                        oldposition = index
                    }
                }
                //置换标记位置
                indexHttp = position
                //刷新旧的
                adapter.notifyItemChanged(oldposition)
                adapter.getItem(position)?.select = true
                //请求
                adapter.getItem(position)?.let { httpHomeRank(it.gameId) }
            }
        }
        adapter1.setOnItemClickListener { _, _, position ->
            if (Utils.isFastClick(1000)) {
                // Reads the tapped room from the ranking adapter's data.
                val bean = adapter1.data[position]
                //聊天室
                try {
                    // When checkLogin returns false, the tap ends without entering a room.
                    if (!LoginUtils.checkLogin(this@HomeRankActivity)) {
                        return@setOnItemClickListener
                    }
                    App.homeId = bean.homeId
                    // The room id is passed as a string, with the ranksId of the first detail
                    // entry. Any exception from this block, including one from an empty details
                    // list, is caught and ignored.
                    GotoChatRoomUtls.getInstance().gotoNewRoomAndJoinRank(this@HomeRankActivity, "" + bean.homeId, bean.details[0].ranksId)
                } catch (e: Exception) {
                }
            }
        }
        // Only pull-to-refresh is enabled, since rankings are not paged.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            adapter.getItem(indexHttp)?.let {
                httpHomeRank(it.gameId)
            }
        }
        recycleview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycleview.adapter = adapter1
    }

    private fun httpCateRankTitle() {
        RemoteRepository.getInstance().api.homeRankTitleList.map(MyFunction<HomeRankTitleListInfo>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<HomeRankTitleListInfo> {
            override fun onSuccess(t: HomeRankTitleListInfo) {
                // An errno of 0 means success; otherwise the server message is shown and the title
                // strip stays empty.
                if (t.errno == 0) {
                    // When the title list is non-empty, the first title starts selected and its
                    // ranking is loaded.
                    t.data.firstOrNull()?.select = true
                    adapter.setNewData(t.data)
                    //开始的页面请求
                    t.data.firstOrNull()?.let { httpHomeRank(it.gameId) }
                    // Set after the first ranking request has started, so an empty ranking list
                    // shows this view.
                    adapter1.setEmptyView(layoutView)
                } else {
                    ToastUtils.show(t.errmsg)
                }
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onError(e: Throwable) {
            }

        })
    }

    override fun bindPresenter(): PayContract.Presenter {
        return PayPresenter()
    }

    override fun showError() {
        TODO("Not yet implemented")
    }

    override fun complete() {
    }

    //每次切换状态下不能点击
    private var isChanged = true
    private fun httpHomeRank(gameId: String) {
        // Cleared here and restored in both the success and error callbacks, so a title tap is
        // accepted again only after the response arrives.
        isChanged = false
        val moneyEditor = JsonObject()
        moneyEditor.addProperty("gameId", gameId)
        // Sends a body like {"gameId":"5"} for a gameId of "5".
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), moneyEditor.toString())
        RemoteRepository.getInstance().api.getHomeRankList(body).map(MyFunction<HomeRankListInfo>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<HomeRankListInfo> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(t: HomeRankListInfo) {
                isChanged = true
                // The refresh spinner is stopped whatever errno the server returns.
                refreshLayout.finishRefresh()
                if (t.errno == 0) {
                    adapter1.setNewData(t.data.ranks)
                } else {
                    // A non-zero errno empties the list rather than keeping the previous title's
                    // rankings.
                    adapter1.setNewData(ArrayList())
                }
            }

            override fun onError(e: Throwable) {
                isChanged = true
                // On a network or parsing error the previous list stays, and only a log entry is
                // written.
                refreshLayout.finishRefresh()
                Log.e("eeeee", e.message ?: e.toString())
            }

        })
    }
}
