/*
 * Shows a dialog that fetches a guard player ranking from the server and lists it. init attaches
 * the lazily built adapter to the RecyclerView, sets dismiss listeners on the back button and the
 * partent view, then calls httpGuardRankInfo. That request is subscribed on the IO scheduler and
 * its reply arrives on the main thread, where a successful result replaces the adapter's list.
 */
package com.ok100.okreader.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ok100.newoder.MyFunction
import com.ok100.okreader.R
import com.ok100.okreader.adapter.GuardRankPlayerAdapter
import com.ok100.okreader.model.bean.my.GuardPlayerRankInfo
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ToastUtils
import com.ok100.okreader.view.BaseDialog

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

@SuppressLint("ValidFragment")
class HeadViewPlayerRankDialog(private val userId: String) : BaseDialog() {
    /**
     * Built on first access in init with an empty list; the network callback later replaces its
     * data, so both must use this same instance.
     */
    val adapter: GuardRankPlayerAdapter by lazy { GuardRankPlayerAdapter(arrayListOf()) }
    /**
     * Returns false to the base dialog; closing goes through the dismiss listeners set in init.
     */
    override fun cancelable(): Boolean {
        return false
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {

        val rl :RecyclerView = contentView.findViewById(R.id.rl)
        rl.adapter = adapter

        val context = contentView.context
        // The empty view, back button listener and layout manager are set only when the view has a
        // context; the request below is sent either way.
        if (context != null) {
            val inflate = View.inflate(activity, R.layout.empty_view_zidingyi, null)
            val ivback : ImageView = contentView.findViewById(R.id.iv_back)
            ivback.setOnClickListener { dismiss() }

            val rl2 : RecyclerView = contentView.findViewById(R.id.rl)
            // Vertical and not reversed; a RecyclerView with no layout manager shows no rows.
            rl2.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            adapter.setEmptyView(inflate)
        }

        // Tapping the view with id partent also dismisses the dialog.
        val partent : View = contentView.findViewById(R.id.partent)
        partent.setOnClickListener { dismiss() }

        httpGuardRankInfo()
    }

    private fun httpGuardRankInfo() {
        val requestBody = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            ""
        )
        // subscribeOn moves the call to the IO scheduler and observeOn returns the result to the
        // main thread, so onSuccess can touch the adapter directly.
        RemoteRepository.getInstance().api
            .getGuardPlayerRankInfo (requestBody)
            .map(MyFunction<GuardPlayerRankInfo>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<GuardPlayerRankInfo> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(value: GuardPlayerRankInfo) {
                    try {
                        // errno 0 with non-null data replaces the list; errno 0 with null data
                        // leaves it unchanged; any other errno shows errmsg as a toast.
                        if (value.errno == 0) {
                            value.data?.let {
                                adapter.setNewData(it)
                            }
                        } else {
                            ToastUtils.show(value.errmsg)
                        }
                    } catch (e: Exception) {
                    }

                }

                override fun onError(e: Throwable) { }
            })
    }

    override fun getLayoutID(): Int {
        return R.layout.dialog_player_guard_rank_new
    }

}
