/*
 * Shows the detail page of an approved skill: it loads the skill from the server by the
 * seniorityId passed in the intent, fills the header counters, and shows three child fragments in
 * one container, switched by a RadioGroup. initWidget reads the extras, wires the back, tab,
 * delete and retry clicks, then calls httpDetail. The fragments only exist after a successful
 * detail response. httpDetail and httpDelete both post a JSON body, run on the io scheduler and
 * deliver results on the main thread. A failed or rejected detail load swaps the content for
 * v_none, whose click retries.
 */
package com.ok100.newoder.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.DefultNoDataBean
import com.ok100.newoder.bean.SkillMineSeniorityDetailBean
import com.ok100.newoder.ui.dialog.DeleteSkillDialog
import com.ok100.newoder.ui.fragment.mineSkillFragment.MineSkillChildDataFragment
import com.ok100.newoder.ui.fragment.mineSkillFragment.MineSkillChildEvaluateFragment
import com.ok100.newoder.ui.fragment.mineSkillFragment.MineSkillChildPriceFragment
import com.ok100.okpay.PayContract
import com.ok100.okpay.PayPresenter
import com.ok100.okreader.R
import com.ok100.okreader.base.BaseMVPActivity
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ToastUtils

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_main_detail_skill.*

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 接单-我的技能-审核通过后的数据
 */
class MainSkillDetailActivity : BaseMVPActivity<PayContract.Presenter>(), PayContract.View {
    var skillid:String = ""
    /**
     * Read from the "seniorityId" extra. It is sent under that key to the detail request and under
     * the key "skillId" to the delete request.
     */
    private var seniorityId: Int = 0
    /**
     * Read from the "applyState" extra. A value of 0 hides the iv_more delete button and any other
     * value shows it. It is also handed to the data fragment.
     */
    private var applyState = 0
    /**
     * Goes false as a request starts and back to true when it ends, on success or error.
     */
    var isHttp = true
    /**
     * Assigned only in a successful httpDetail. Each later success replaces all three with new
     * instances.
     */
    private lateinit var dataFragment: MineSkillChildDataFragment
    private lateinit var priceFragment: MineSkillChildPriceFragment
    private lateinit var evaluateFragment: MineSkillChildEvaluateFragment

    override fun getContentId(): Int {
        return R.layout.activity_main_detail_skill
    }

    override fun bindPresenter(): PayContract.Presenter {
        return PayPresenter()
    }

    override fun complete() {}
    override fun initWidget() {
        super.initWidget()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        try {
            // getIntExtra falls back to 0 when an extra is absent, so a missing seniorityId still
            // sends 0 to the server.
            seniorityId = intent.getIntExtra("seniorityId", 0)
            applyState = intent.getIntExtra("applyState", 0)
        } catch (e: Exception) {

        }
        iv_back.setOnClickListener { finish() }
        // Tab switching reads the lateinit fragments, which httpDetail assigns; a tab checked before
        // that (restored after a rotation) is ignored, and httpDetail then shows the data page.
        magic_indicator.setOnCheckedChangeListener { _, i ->
            if (!::dataFragment.isInitialized) return@setOnCheckedChangeListener
            val ft = supportFragmentManager.beginTransaction()
            when (i) {
                R.id.rd_data ->
                    //战绩
                    ft.replace(R.id.content, dataFragment)
                R.id.rd_price ->
                    //价格
                    ft.replace(R.id.content, priceFragment)
                R.id.rd_evaluate ->
                    //评价
                    ft.replace(R.id.content, evaluateFragment)
            }
            ft.commit()
        }
        iv_more.setOnClickListener {
            //删除技能提示
            showDialogStateLoss(DeleteSkillDialog {
                //删除技能操作
                httpDelete()
            }, "deleteSkill")
        }
        // v_none is only visible after a failure, so tapping it reloads the detail.
        v_none.setOnClickListener { httpDetail() }
        httpDetail()
    }

    override fun showError() {

    }

    /**
     * 获取详情
     */
    private fun httpDetail() {
        isHttp = false
        val jsonObject = JsonObject()
        jsonObject.addProperty("seniorityId", seniorityId)
        // The body is the JSON text of jsonObject with an explicit UTF-8 JSON media type, for
        // example {"seniorityId":12}.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        RemoteRepository.getInstance().api.skillMineSeniorityDetail(requestBody)
                .map(MyFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<SkillMineSeniorityDetailBean> {
                    override fun onError(e: Throwable) {
                        isListNone(false)
                        isHttp = true
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // A response with null data changes nothing on screen. Errno 0 shows the
                    // content, and any other errno shows v_none plus the server's errmsg.
                    override fun onSuccess(skillMineSeniorityDetailBean: SkillMineSeniorityDetailBean) {
                        isHttp = true
                        if (skillMineSeniorityDetailBean.data != null) {
                            if (skillMineSeniorityDetailBean.errno === 0) {
                                isListNone(true)
                                try {
                                    if(skillMineSeniorityDetailBean.data != null){
                                        skillMineSeniorityDetailBean.data?.skillId = skillMineSeniorityDetailBean.data!!.skillId
                                        skill_title.text = skillMineSeniorityDetailBean.data?.gameName
                                        // Kotlin's toString on a null field yields the text
                                        // "null", so a missing count displays literally as that
                                        // word.
                                        oder_num.text = skillMineSeniorityDetailBean.data?.orderNum.toString()
                                        oder_person_num.text = skillMineSeniorityDetailBean.data?.orderUserNum.toString()
                                        oder_price_num.text = skillMineSeniorityDetailBean.data?.orderAmount.toString()
                                        if (applyState === 0)
                                            iv_more.visibility = View.GONE
                                        else
                                            iv_more.visibility = View.VISIBLE
                                        // The same data object feeds all three fragments. Only the
                                        // data fragment also receives applyState.
                                        dataFragment = MineSkillChildDataFragment.newInstance(skillMineSeniorityDetailBean.data, applyState)
                                        priceFragment = MineSkillChildPriceFragment.newInstance(skillMineSeniorityDetailBean.data)
                                        evaluateFragment = MineSkillChildEvaluateFragment.newInstance(skillMineSeniorityDetailBean.data)
                                        // The data fragment is always placed first, even if
                                        // another tab is currently checked, so the checked tab and
                                        // the visible page can differ after a reload.
                                        val ft = supportFragmentManager.beginTransaction()
                                        //添加默认展示的fragment
                                        ft.replace(R.id.content, dataFragment)
                                        ft.commit()
                                    }
                                } catch (e: Exception) {
                                }
                            } else {
                                isListNone(false)
                                ToastUtils.show(skillMineSeniorityDetailBean.errmsg)
                            }
                        }
                    }
                })
    }

    /**
     * Passing true shows the content and the tab bar and hides v_none. Passing false does the
     * reverse, so the tabs can never be used while the fragments are hidden.
     */
    fun isListNone(okdata: Boolean) {
        if (okdata) {
            content.visibility = View.VISIBLE
            magic_indicator.visibility = View.VISIBLE
            v_none.visibility = View.GONE
        } else {
            content.visibility = View.GONE
            v_none.visibility = View.VISIBLE
            magic_indicator.visibility = View.GONE
        }
    }


    /**
     * 删除技能
     */
    fun httpDelete() {
        isHttp = false
        val jsonObject = JsonObject()
        // The delete call reuses seniorityId as the skillId value. The skillid field is not used
        // here.
        jsonObject.addProperty("skillId", seniorityId)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        RemoteRepository.getInstance().api.skillMineSeniorityDelete(requestBody)
                .map(MyFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<DefultNoDataBean> {
                    override fun onError(e: Throwable) {
                        // A network failure on delete also hides the content and tabs. The user
                        // must tap v_none to reload before trying again.
                        isListNone(false)
                        isHttp = true
                    }

                    override fun onSubscribe(d: Disposable) {}

                    override fun onSuccess(defultNoDataBean: DefultNoDataBean) {
                        isHttp = true
                        // On errno 0 a success toast is shown and the activity closes. Otherwise
                        // the page stays open and the server's errmsg is shown.
                        if (defultNoDataBean.errno === 0) {
                            ToastUtils.show("技能删除成功")
                            finish()
                        } else {
                            ToastUtils.show(defultNoDataBean.errmsg)
                        }
                    }
                })
    }
}
