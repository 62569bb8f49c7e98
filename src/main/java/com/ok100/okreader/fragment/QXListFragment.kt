/*
 * Shows the history list for box id 2 in a vertical RecyclerView. init attaches the lazily created
 * QxAdapter and loads at once. Each time the fragment becomes visible through hide/show or the
 * pager hint, it posts the same JSON request again. The request runs on the io scheduler and the
 * result is handled on the main thread. If errno is 0 and there are entries, they replace the
 * adapter data and the list is shown. An empty list shows the none view instead, and any other
 * errno shows errmsg in a toast.
 */
package com.ok100.okreader.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.ok100.oder.adapter.QxAdapter
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R
import com.ok100.okreader.bean.QxHistoryListBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ToastUtils

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

class QXListFragment : BaseFragment() {
    /**
     * Assigned in init. The success handler in getList reads it, so init must have run before a
     * response arrives.
     */
    private lateinit var root_view: View

    /**
     * Created on first access with the fragment's current context. That access is first made in
     * init.
     */
    val adapter: QxAdapter by lazy {
        QxAdapter(context)
    }


    override fun getLayoutID(): Int {
        return R.layout.qx_list_fragment
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        this.root_view = contentView

        root_view.findViewById<RecyclerView>(R.id.rl).adapter = adapter
        root_view.findViewById<RecyclerView>(R.id.rl).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        getList()
    }

    /**
     * Reloads when the fragment is shown again through hide/show. setUserVisibleHint does the same for pager
     * visibility, so both paths refresh the list.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            getList()
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            getList()
        }
    }

    private fun getList() {
        val jsonObject = JsonObject()
        // The body is {"boxId":2}, sent as UTF-8 JSON.
        jsonObject.addProperty("boxId", 2)
        val body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        // The map step returns each response unchanged.
        RemoteRepository.getInstance().api.getQxHistoryList(body)
            .map { t ->
                t
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<QxHistoryListBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(bean: QxHistoryListBean) {
                    val errmsg = bean.errmsg
                    if (bean.errno == 0) {
                        val data = bean.data
                        // A null data field with errno 0 leaves both views as they were.
                        if (data != null) {
                            if (data.size > 0) {
                                adapter.setNewData(data)

                                root_view.findViewById<RecyclerView>(R.id.rl).visibility = View.VISIBLE
                                root_view.findViewById<View>(R.id.none).visibility = View.GONE
                            } else {
                                root_view.findViewById<View>(R.id.none).visibility = View.VISIBLE
                                root_view.findViewById<RecyclerView>(R.id.rl).visibility = View.INVISIBLE
                            }
                        }

                    } else {
                        ToastUtils.show(
                            errmsg
                        )
                    }
                }


                // Failed requests end here without any message or view change.
                override fun onError(e: Throwable) {
                }
            })
    }
}
