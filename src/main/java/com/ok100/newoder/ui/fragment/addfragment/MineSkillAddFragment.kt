/*
 * Shows the user's game skills in a three-column grid, grouped into mobile, computer and
 * recreation sections, each under a full-width header. init attaches a GridLayoutManager and the
 * lazily built adapter to the RecyclerView, then sends one request. On the main thread the
 * response is flattened into one list, handed to the adapter, and a span lookup over that same
 * list sets each cell's width. The request's Disposable is kept so onDestroyView can cancel it,
 * and the empty-state image is updated after each outcome.
 */
package com.ok100.newoder.ui.fragment.addfragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.SkillMinelistBean
import com.ok100.newoder.ui.activity.MainSkillAddActivity
import com.ok100.newoder.ui.adapter.SkillAddAdapter
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R
import com.ok100.okreader.model.remote.RemoteRepository
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class MineSkillAddFragment : BaseFragment() {
    companion object {
        /**
         * The listener must be set before adapter1 is first read, because the lazy adapter
         * captures it and reading a lateinit property before assignment throws.
         */
        fun newInstance(listener: MainSkillAddActivity.ActivityListener): MineSkillAddFragment {
            val fragment = MineSkillAddFragment()
            fragment.listener = listener
            return fragment
        }
    }

    lateinit var listener: MainSkillAddActivity.ActivityListener

    /**
     * Built on first access, in init, with an empty list that setNewData later replaces.
     */
    val adapter1: SkillAddAdapter by lazy { SkillAddAdapter(R.layout.skill_item_mine_game, context, listener, ArrayList<SkillMinelistBean.DataBean.GameLlistBean>()) }
    private var rl_layoutManager: GridLayoutManager? = null
    private var listDisposable: Disposable? = null

    override fun onDestroyView() {
        // Cancelling here stops a late response from touching the destroyed view hierarchy.
        listDisposable?.dispose()
        listDisposable = null
        super.onDestroyView()
    }

    override fun getLayoutID() = R.layout.fragment_mine_add_skill

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // With no context, neither the list nor the request is set up.
        context?.let { context ->
            // game skill
            val rl = contentView.findViewById<RecyclerView>(R.id.rl)
            rl_layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            rl.layoutManager = rl_layoutManager
            rl.adapter = adapter1

            httpList()
        }
    }

    private fun httpList() {
        val jsonObject = JsonObject()
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        RemoteRepository.getInstance().api.skillMineList(requestBody).map(MyFunction<SkillMinelistBean>())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SkillMinelistBean> {
            override fun onSubscribe(d: Disposable) {
                // If httpList runs again, the earlier request is cancelled, so only the latest one
                // can update the list.
                listDisposable?.dispose()
                listDisposable = d
            }

            override fun onError(e: Throwable) {
                // The adapter keeps its current items, so the empty image appears only if nothing
                // was loaded before.
                isListNone()
            }

            override fun onSuccess(t: SkillMinelistBean) {
                // When data is null, neither the toast nor the empty-state update runs.
                if (t.data != null) {
                    if (t.errno == 0) {
                        t.data?.run {
                            // section header items, spanning the full row
                            val data: MutableList<SkillMinelistBean.DataBean.GameLlistBean> = ArrayList()
                            // A header with typeId above 10 is prepended to each non-empty list,
                            // so two mobile games become three entries with the header at index 0.
                            if (computerList.size > 0) {
                                val bean = SkillMinelistBean.DataBean.GameLlistBean()
                                bean.typeId = 12
                                bean.gameName = "端游"
                                computerList.add(0, bean)
                            }
                            if (mobileList.size > 0) {
                                val bean = SkillMinelistBean.DataBean.GameLlistBean()
                                bean.typeId = 11
                                bean.gameName = "手游"
                                mobileList.add(0, bean)
                            }
                            if (recreationList.size > 0) {
                                val bean = SkillMinelistBean.DataBean.GameLlistBean()
                                bean.typeId = 12
                                bean.gameName = "娱乐"
                                recreationList.add(0, bean)
                            }

                            // Sections always appear as mobile, computer, recreation, whatever
                            // order the response uses.
                            data.addAll(mobileList)
                            data.addAll(computerList)
                            data.addAll(recreationList)

                            adapter1.setNewData(data)
                            // The lookup reads the same list given to the adapter, so positions
                            // match. A header plus four games lays out as one full row, then three
                            // cells, then one.
                            rl_layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    val bean = data[position]
                                    return if (bean.typeId > 10) {
                                        3
                                    } else {
                                        1
                                    }
                                }
                            }
                        }
                    } else {
                        // On a non-zero errno the message is shown and the adapter keeps its old
                        // items.
                        Toast.makeText(context, t.errmsg, Toast.LENGTH_SHORT).show()
                    }
                    // Runs after both the errno-zero and the error-message branches.
                    isListNone()
                }
            }
        })
    }

    fun isListNone() {
        if (adapter1.data.size < 1) {
            // The safe calls skip the update once contentView is null.
            contentView?.findViewById<ImageView>(R.id.v_none)?.visibility = View.VISIBLE
        } else {
            contentView?.findViewById<ImageView>(R.id.v_none)?.visibility = View.GONE
        }
    }
}
