/*
 * Shows a history list fetched from the server over a background image taken from the app config.
 * init sizes the list with margins based on the screen width, loads the image, attaches the
 * adapter and starts getList. The request runs on an IO thread, and its result is handled on the
 * main thread, where it either fills the adapter or swaps in the empty placeholder. The callback
 * searches root_view, which init sets, so init must run before the request returns.
 */
package com.ok100.oder.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.lzf.easyfloat.utils.DisplayUtils
import com.ok100.oder.adapter.FiveHistoryAdapter
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.bean.FiveHistoryListBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ToastUtils

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.dialog_five_history.view.*

import okhttp3.MediaType
import okhttp3.RequestBody

class FiveHistoryFragment : BaseFragment() {
    override fun getLayoutID(): Int {
        return R.layout.dialog_five_history
    }

    val mWith: Int by lazy {
        DisplayUtils.getScreenWidth(App.getContext())
    }

    val adapter: FiveHistoryAdapter by lazy { FiveHistoryAdapter(context) }

    private lateinit var root_view: View
    override fun init(savedInstanceState: Bundle?, contentView: View) {
        root_view = contentView

        // The cast assumes the rl view sits directly in a ConstraintLayout; any other parent makes
        // it throw ClassCastException.
        val params = root_view.findViewById<View>(R.id.rl).layoutParams as ConstraintLayout.LayoutParams

        // On a 1080 px screen the margins come to 194 top, 151 left and right, and 147 bottom
        // (44280 / 300, truncated).
        params.topMargin = mWith * 18 / 100
        params.leftMargin = mWith * 14 / 100
        params.rightMargin = mWith * 14 / 100
        params.bottomMargin = mWith * 41 / 300

        // Skipped when the fragment has no context, which leaves bg without an image.
        context?.let {
            Glide.with(it).load((App.getContext() as App).appConfigBean.travelHistoryBg.value).into(contentView.findViewById<ImageView>(R.id.bg))
        }

        root_view.rl.adapter = adapter
        root_view.rl.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        getList()
    }

    private fun getList() {

        // An empty JSON object, so the request body is "{}".
        val content = JsonObject()
        val body: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content.toString())

        RemoteRepository.getInstance().api.getFiveBagHistoryList(body)
            .map { fiveBagHistoryListBean ->
                fiveBagHistoryListBean
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<FiveHistoryListBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: FiveHistoryListBean) {
                    val mErrmsg = t.errmsg
                    if (t.errno == 0) {
                        val data = t.data
                        // A null data list leaves both views as they were.
                        if (data != null) {
                            if (data.size > 0) {
                                adapter.setNewData(data)

                                root_view.findViewById<RecyclerView>(R.id.rl).visibility = View.VISIBLE
                                root_view.findViewById<View>(R.id.none).visibility = View.GONE
                            } else {
                                root_view.findViewById<View>(R.id.none).visibility = View.VISIBLE
                                // INVISIBLE rather than GONE, so the list keeps its space in the
                                // layout while the placeholder shows.
                                root_view.findViewById<RecyclerView>(R.id.rl).visibility = View.INVISIBLE
                            }
                        }
                    }else{
                        // Any nonzero errno shows the server's message and leaves the views
                        // unchanged.
                        ToastUtils.show(mErrmsg)
                    }
                }

                // Network and parsing failures are ignored, so the screen stays in its initial
                // state.
                override fun onError(e: Throwable) {
                }
            })
    }
}
