/*
 * Shows the first page of reviews for one seniority entry on a home page and passes each
 * successful reply to a listener. newInstance sets data and listener directly and does not put
 * them into the arguments. Accessing data on an instance created any other way throws, because it
 * is lateinit. init sends the request and attaches a lazily built adapter. The callback fills the
 * adapter, hands the whole bean to the listener, and sets the empty view.
 */
package com.ok100.newoder.ui.fragment.mineSkillFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.SkillEvaluateBean
import com.ok100.newoder.bean.SkillMineSeniorityDetailBean
import com.ok100.newoder.ui.adapter.SkillEvaluateAdapter
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R
import com.ok100.okreader.model.remote.RemoteRepository

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_mine_skill_child_evaluate_home.view.*

import okhttp3.MediaType
import okhttp3.RequestBody

//主页-评论
class MineSkillChildEvaluateHomeFragment : BaseFragment() {

    lateinit var data: SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse
    /**
     * Optional: when it is null, replies still fill the list, but no one receives the bean.
     */
    private var listener: Httplistener? = null
    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_skill_child_evaluate_home
    }

    /**
     * Built on first access in init, using the context at that moment.
     */
    private val myInvitationAdapter: SkillEvaluateAdapter by lazy {
        SkillEvaluateAdapter(R.layout.skill_item_mine_evaluate, ArrayList(), context)
    }
    /**
     * Nothing in this class changes page, so every request asks for page 1 and replaces the list.
     */
    var page = 1
    val limit = 10
    override fun init(savedInstanceState: Bundle?, contentView: View) {
        context?.let {
            // The adapter is created on its first access further down, before the reply is handled
            // on the main thread.
            httpMyArtList()
            contentView!!.rl.layoutManager = LinearLayoutManager(it)
            contentView!!.rl.adapter = myInvitationAdapter
        }
    }


    @SuppressLint("CheckResult")
    private fun httpMyArtList() {
        val js = JsonObject()
        js.addProperty("pageNo", page)
        js.addProperty("pageSize", limit)
        js.addProperty("seniorityId", data.seniorityId)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            js.toString()
        )
        RemoteRepository.getInstance().api.skillEvaluateList(body)
            .map(MyFunction<SkillEvaluateBean>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SkillEvaluateBean> {
                override fun onSuccess(userPlayListBean: SkillEvaluateBean) {
                    try {
                        if (userPlayListBean.errno == 0) {
                            if (page == 1) {
                                myInvitationAdapter?.setNewData(userPlayListBean.data.comments)
                            } else {
                                myInvitationAdapter?.addData(userPlayListBean.data.comments)
                            }
                            // The listener is told only when errno is 0. It gets the full bean,
                            // including summary figures this fragment does not show.
                            listener?.setData(userPlayListBean)

                        } else {
                            // A non-zero errno empties the list, and the listener is not called.
                            myInvitationAdapter?.setNewData(ArrayList())
                        }
                        myInvitationAdapter?.setEmptyView(R.layout.empty_view, contentView.rl)
                    } catch (e: Exception) {
                    }
                }

                override fun onSubscribe(d: Disposable) {

                }

                // Only logs the error; the list and listener are left untouched.
                override fun onError(e: Throwable) {
                    Log.e("eeeee", e.message.toString())
                }
            })
    }

    companion object {
        fun newInstance(data: SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse, listener: Httplistener): MineSkillChildEvaluateHomeFragment {
            val fragment = MineSkillChildEvaluateHomeFragment()
            fragment.data = data
            fragment.listener = listener
            return fragment
        }
    }

    /**
     * Callback through which the host receives each successful reply, on the main thread.
     */
    interface Httplistener {
        fun setData(bean: SkillEvaluateBean)
    }
}
