/*
 * Shows a paged list of service reviews for one seniority entry, with pull-to-refresh and
 * load-more. init restores data from the arguments, sends the first request, wires the refresh and
 * load-more listeners to page, and attaches the adapter. httpMyArtList posts the paging fields and
 * seniorityId as JSON on the io scheduler and handles the reply on the main thread. The reply
 * replaces or appends comments depending on page, closes both indicators, and fills the rate,
 * count and order texts. page is shared between the listeners and the callback, which reads it
 * when the reply arrives.
 */
package com.ok100.newoder.ui.fragment.mineSkillFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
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

import kotlinx.android.synthetic.main.fragment_mine_skill_child_evaluate.view.*

import okhttp3.MediaType
import okhttp3.RequestBody

//服务评价
class MineSkillChildEvaluateFragment : BaseFragment() {

    /**
     * Set by newInstance, which also keeps it in the arguments as JSON; init reads it back from
     * there, so a fragment re-created by the framework still has it. httpMyArtList reads
     * seniorityId from it, so an instance created any other way throws on its first request.
     */
    lateinit var data: SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_skill_child_evaluate
    }

    private var myInvitationAdapter: SkillEvaluateAdapter? = null
    /**
     * One-based page number: refresh resets it to 1 and load-more increments it. onSuccess reads
     * it when the reply arrives, so 1 replaces the list and anything else appends.
     */
    var page = 1
    /**
     * Page size sent as pageSize; it is also the threshold for deciding there is no more data.
     */
    val limit = 10
    override fun init(savedInstanceState: Bundle?, contentView: View) {
        arguments?.getString("data")?.let { data = Gson().fromJson(it, SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse::class.java) }
        context?.let {
            // The adapter is still null at this point; it is assigned further down in this block,
            // before the reply is handled on the main thread.
            httpMyArtList()
            contentView!!.refreshLayout.setOnRefreshListener {
                page = 1
                httpMyArtList()
            }
            contentView.refreshLayout.setOnLoadMoreListener {
                page++
                httpMyArtList()
            }
            myInvitationAdapter = SkillEvaluateAdapter(R.layout.skill_item_mine_evaluate, ArrayList(), it)
            contentView.rl.layoutManager = LinearLayoutManager(it)
            contentView!!.rl.adapter = myInvitationAdapter
        }
    }


    @SuppressLint("CheckResult")
    fun httpMyArtList() {
        val js = JsonObject()
        js.addProperty("pageNo", page)
        js.addProperty("pageSize", limit)
        js.addProperty("seniorityId", data.seniorityId)
        // The JSON object is sent as the raw request body with a JSON content type, not as form
        // fields.
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), js.toString())

        // The reply passes through MyFunction before it reaches the observer.
        RemoteRepository.getInstance().api.skillEvaluateList(body)
            .map(MyFunction<SkillEvaluateBean>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SkillEvaluateBean> {
                override fun onSuccess(userPlayListBean: SkillEvaluateBean) {
                    // Any exception while updating the list or views is caught and dropped,
                    // leaving the list and indicators as they were.
                    try {
                        if (userPlayListBean.errno == 0) {
                            if (page == 1) {
                                myInvitationAdapter?.setNewData(userPlayListBean.data.comments)
                            } else {
                                myInvitationAdapter?.addData(userPlayListBean.data.comments)
                            }
                            // Both indicators are finished whichever gesture started the request,
                            // so either one stops spinning.
                            contentView.refreshLayout.finishRefresh(true)
                            contentView.refreshLayout.finishLoadMore(true)
                            // A short page means the server has run out. For example, 7 comments
                            // with limit 10 disables load-more. Exactly 10 keeps it enabled, so
                            // the next load-more may return an empty page.
                            if (limit > userPlayListBean.data.comments.size) {
                                contentView.refreshLayout.setNoMoreData(true)
                            }
                            // Summary fields come from every successful reply, so they refresh on
                            // each page load.
                            contentView.tv_evaluate_percent.text = userPlayListBean.data.favorableRate
                            contentView.tv_evaluate_num.text = userPlayListBean.data.commentCount.toString()
                            contentView.tv_oder_num.text = "累计接单 " + userPlayListBean.data.orderCount.toString()
                        } else {
                            // A non-zero errno clears the list even when earlier pages were shown.
                            myInvitationAdapter?.setNewData(ArrayList())
                            contentView.refreshLayout.finishRefresh(true)
                            contentView.refreshLayout.finishLoadMore(true)
                        }
                        // The empty view is set after every successful reply and is shown when the
                        // adapter holds no items.
                        myInvitationAdapter?.setEmptyView(R.layout.empty_view, contentView.rl)
                    } catch (e: Exception){

                    }

                }

                override fun onSubscribe(d: Disposable) {

                }

                // Only logs the error. The refresh and load-more indicators are not finished here.
                override fun onError(e: Throwable) {

                    Log.e("eeeee", e.message.toString())

                }
            })
    }

    companion object {
        /**
         * data is assigned here (and read back from the arguments in init), so this factory must
         * be used.
         */
        fun newInstance(data: SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse): MineSkillChildEvaluateFragment {
            val fragment = MineSkillChildEvaluateFragment()
            fragment.data = data
            fragment.arguments = Bundle().apply { putString("data", Gson().toJson(data)) }
            return fragment
        }
    }
}
