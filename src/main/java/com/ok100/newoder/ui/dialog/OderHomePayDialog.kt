/*
 * Builds a skill order from a seniority detail and a player id, and shows it in a dialog that
 * hosts two child fragments and posts the order for payment. The constructors fill the shared
 * order bean and create the home fragment, and init places that fragment in the content container.
 * Both fragments get one PayListener, which lets them read and edit the same bean, switch pages,
 * and call payNow to start httppay. The server reply then either finishes the order directly or
 * hands off to Alipay or WeChat pay according to the payValue the fragments chose.
 */
package com.ok100.newoder.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSON
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.SkillMineSeniorityDetailBean
import com.ok100.newoder.bean.SkillPostOderBean
import com.ok100.newoder.localbean.SkillOderPostBean
import com.ok100.newoder.ui.fragment.pay.MineSkillPayChoseFragment
import com.ok100.newoder.ui.fragment.pay.MineSkillPayHomeFragment
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.model.bean.my.CreateOrderBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.SharePreferencesUtil
import com.ok100.okreader.utils.ToastUtils
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

@SuppressLint("ValidFragment")
class OderHomePayDialog:BasePayDialog,View.OnClickListener{
    /**
     * Shared mutable order state: getData returns this same instance, so the fragments' edits
     * (such as payValue) are exactly what httppay serializes.
     */
    var skillOderPostBean=SkillOderPostBean()
    var gameName=""
    /**
     * Created on the first toPage(1) only, then reused by later replace calls.
     */
    val oder_fragment2: MineSkillPayChoseFragment by lazy {
        MineSkillPayChoseFragment.newInstance(mineListener)
    }
    val mineListener by lazy {
        object : PayListener {
            override fun getData(): SkillOderPostBean {
                return skillOderPostBean
            }

            override fun getGameName(): String {
                return this@OderHomePayDialog.gameName
            }

            /**
             * Index 1 shows the chose fragment, 0 the home fragment, and any other value dismisses
             * the dialog; commit still runs on the then-empty transaction.
             */
            override fun toPage(index: Int) {
                val fragmentTransaction = childFragmentManager.beginTransaction()
                when (index) {
                    1 -> fragmentTransaction.replace(R.id.content, oder_fragment2)
                    0 -> fragmentTransaction.replace(R.id.content, oder_fragment1)
                    else -> dismiss()
                }
                fragmentTransaction.commit()
            }

            override fun payNow() {
               httppay()
            }
        }
    }
    /**
     * Assigned in both constructors, so it is set before init adds it.
     */
    lateinit var oder_fragment1:MineSkillPayHomeFragment
    /**
     * Optional callback that runs on every dismiss.
     */
    var listener: (() -> Unit)? = null


    /**
     * payValue -1 means no payment method is chosen yet, which httppay rejects. customerId becomes
     * "0" when the preference is absent. The order starts with one entry of quantity 1 for the
     * given player.
     */
    constructor(skillMineSeniorityDetailBean: SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse,userID:String) : super() {
        skillOderPostBean.skillId = skillMineSeniorityDetailBean.skillId.toString()
        skillOderPostBean.payValue = -1
        skillOderPostBean.customerId = SharePreferencesUtil.get(App.getContext(), "locationUserId", 0).toString()
        val bean = SkillOderPostBean.BeanListBean()
        bean.num=1
        bean.playerId=userID
        skillOderPostBean.beanList = arrayListOf(bean)
        oder_fragment1=MineSkillPayHomeFragment.newInstance(mineListener, skillMineSeniorityDetailBean)
    }

    /**
     * Same setup as the other constructor, but it also stores a callback for dismiss.
     */
    constructor(skillMineSeniorityDetailBean: SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse,userID:String, listener: () -> Unit) : super() {
        this.listener = listener
        skillOderPostBean.skillId = skillMineSeniorityDetailBean.skillId.toString()
        skillOderPostBean.payValue = -1
        skillOderPostBean.customerId = SharePreferencesUtil.get(App.getContext(), "locationUserId", 0).toString()
        val bean = SkillOderPostBean.BeanListBean()
        bean.num=1
        bean.playerId=userID
        skillOderPostBean.beanList = arrayListOf(bean)
        oder_fragment1=MineSkillPayHomeFragment.newInstance(mineListener, skillMineSeniorityDetailBean)

    }

    override fun getLayoutID(): Int {
        return R.layout.layout_oder_new
    }

    override fun init(savedInstanceState: Bundle?, content: View) {
        // A tap on the outer layout closes the dialog.
        content.findViewById<View>(R.id.rl_all).setOnClickListener {
            dismiss()
        }
        // Consume clicks on the content area so they don't close the dialog
        content.findViewById<View>(R.id.content).setOnClickListener {

        }
        // add, not replace, because the container starts empty; later page switches go through
        // toPage.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.content, oder_fragment1)
        fragmentTransaction.commit()
    }

    override fun dismiss() {
        // Runs before the dialog closes, including closes from toPage and from a payment with
        // payValue 0.
        listener?.invoke()
        super.dismiss()
    }

    override fun onClick(v: View) {

    }

    override fun cancelable(): Boolean {
        return false
    }

    fun httppay() {
        // Any negative payValue means the user has not picked a method, so the user gets a prompt
        // and no request is sent.
        if (skillOderPostBean.payValue < 0) {
            ToastUtils.show("请选择支付方式")
            return
        }
        // The whole bean is sent as the JSON request body.
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSON.toJSONString(skillOderPostBean))
        // The request runs on the io scheduler, and its result is handled on the main thread.
        RemoteRepository.getInstance().api.skillOderPsot(body).map(MyFunction<SkillPostOderBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<SkillPostOderBean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(value: SkillPostOderBean) {
                        try {
                            // errno 0 is success. For payValue 0 the order is complete at once, 1
                            // passes payMsg to Alipay, and 2 parses payMsg as WeChat order data.
                            // Any other value does nothing.
                            if (value.errno == 0) {
                                if (skillOderPostBean.payValue == 0){
                                    ToastUtils.show("支付成功")
                                    dismiss()
                                }
                                else if (skillOderPostBean.payValue == 1) {
                                    alipay(value.data.payMsg)
                                } else if (skillOderPostBean.payValue == 2) {
                                    val DataBean = com.alibaba.fastjson.JSON.parseObject(value.data.payMsg,
                                            CreateOrderBean.DataBean::class.java)
                                    // The package field is set to the fixed WeChat value before
                                    // weixinPay is called.
                                    DataBean.packageX = "Sign=WXPay"
                                    weixinPay(DataBean)
                                }
                            } else {
                                // A server error shows errmsg and returns to the home page.
                                ToastUtils.show(value.errmsg)
                                mineListener.toPage(0)
                            }
                        }catch (e:Exception){
                            // Any exception while handling the reply also falls back to the home
                            // page.
                            mineListener.toPage(0)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Network failures are only logged, and the dialog stays on its current
                        // page.
                        Log.e("eeeee", e.message.toString())
                    }

                })
    }


}
