/*
 * Shows a vertical list of guard player rankings fetched from the remote API. initWidget wires the
 * back button, attaches the lazily created adapter, its empty view and a layout manager to the
 * RecyclerView, then starts httpGuardRankInfo. The response is handled on the main thread. When
 * errno is 0 it replaces the adapter's data, and otherwise it shows the server message as a toast.
 * The adapter is the one piece of state shared between view setup and the network callback.
 */
package com.ok100.okreader.activity

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.ok100.newoder.MyFunction
import com.ok100.newoder.ui.adapter.PageAdapter
import com.ok100.okpay.PayContract
import com.ok100.okpay.PayPresenter
import com.ok100.okreader.R
import com.ok100.okreader.adapter.GuardRankPlayerAdapter
import com.ok100.okreader.base.BaseMVPActivity
import com.ok100.okreader.model.bean.my.GuardPlayerRankInfo
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ToastUtils

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

class GuardPlayerRankActivity : BaseMVPActivity<PayContract.Presenter>(), PayContract.View {
    var commonPageAdapter: PageAdapter? = null


    override fun getContentId(): Int = R.layout.activity_guard_player_rank

    override fun bindPresenter(): PayContract.Presenter = PayPresenter()

    override fun showError() {

    }

    override fun complete() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun initWidget() {
        super.initWidget()
        ImmersionBar.with(this).init()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Reading adapter here creates it from an empty list; the network callback later fills
        // this same instance.
        findViewById<RecyclerView>(R.id.rl).adapter = adapter
        val emptyView = View.inflate(this, R.layout.empty_view_zidingyi, null)
        findViewById<RecyclerView>(R.id.rl).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter.setEmptyView(emptyView)

        // The request starts only after the adapter is attached, so a result never arrives before
        // the list can show it.
        httpGuardRankInfo()

    }

    val adapter by lazy { GuardRankPlayerAdapter(arrayListOf()) }

    private fun httpGuardRankInfo() {
        // No parameters are sent: the body is an empty string marked as JSON.
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "")
        RemoteRepository.getInstance().api
                .getGuardPlayerRankInfo(requestBody)
                .map(MyFunction<GuardPlayerRankInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<GuardPlayerRankInfo?> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: GuardPlayerRankInfo) {
                        try {
                            if (t.errno == 0) {
                                // A null data field leaves the list unchanged, so the empty view
                                // stays in place.
                                t.data?.let { adapter.setNewData(it)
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
