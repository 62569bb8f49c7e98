/*
 * Hosts a non-cancelable payment dialog whose content area swaps between a pay-now fragment and a
 * pay-method chooser fragment. Both fragments share one listener, which hands them the same order
 * bean to fill in, lets them submit payment and switches pages. Submitting posts the bean as JSON
 * and, on success, branches on payValue: 0 finishes at once, 1 goes through alipay, 2 through
 * weixinPay. Requesting any page other than 0 or 1 while the order is still unpaid posts a cancel
 * request, which dismisses the dialog when it succeeds.
 */
package com.ok100.newoder.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSON
import com.google.gson.JsonObject
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.SkillPostOderBean
import com.ok100.newoder.localbean.OderPostBean
import com.ok100.newoder.localbean.TypeEightBean
import com.ok100.newoder.ui.fragment.pay.MineSkillPayChoseFragment
import com.ok100.newoder.ui.fragment.pay.MineSkillPayNowFragment
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.model.bean.my.CreateOrderBean
import com.ok100.okreader.model.bean.my.DefultBean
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
class OderPayDialog(beanMsg: String) :BasePayDialog(), View.OnClickListener{
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }
    var skillOderPostBean: OderPostBean = OderPostBean()

    /**
     * Lazy so the listener object is built on first use by the oder_fragment initializer below;
     * both child fragments receive this same instance.
     */
    private val mineListener: PayNowListener by lazy{
        object : PayNowListener{
            override fun getData(): OderPostBean {
                return skillOderPostBean
            }

            override fun payNow() {
                httpPutOder()
            }

            /**
             * Page 0 shows the pay-now fragment and page 1 the chooser. Any other value replaces
             * nothing and commits an empty transaction. It only cancels when isNoPay is still true
             * and payOrderNo is non-null.
             */
            override fun toPage(which: Int) {
                val transaction = childFragmentManager.beginTransaction()
                when (which) {
                    0 -> {
                        transaction.replace(R.id.content, oder_fragment)
                    }
                    1 -> {
                        transaction.replace(R.id.content, oder_fragment2)
                    }
                    else -> {
                        if (isNoPay){
                            skillOderPostBean?.payOrderNo?.let { httpOderCancel(it) }
                        }

                    }
                }
                transaction.commit()
            }

            override fun getGameName(): String {
              // Parses beanMsg on every call and falls back to an empty string when parsing yields
              // null or the player list is empty.
              return JSON.parseObject(beanMsg, TypeEightBean::class.java)?.playerBeans?.firstOrNull()?.gameName ?: ""
            }
        }}

    val oder_fragment: MineSkillPayNowFragment = MineSkillPayNowFragment.newInstance(beanMsg,mineListener)
    /**
     * Created only the first time page 1 is requested.
     */
    val oder_fragment2: MineSkillPayChoseFragment by lazy {
        MineSkillPayChoseFragment.newInstance(mineListener)
    }

    init {
        // Property initializers and init blocks run in declaration order, so this runs after the
        // bean is created. -1 marks that no pay method has been chosen yet, which httpPutOder
        // refuses.
        skillOderPostBean.payValue = -1
    }

    override fun cancelable(): Boolean {
        return false
    }

    /**
     * Stays true until a payment result reports success. toPage reads it to decide whether leaving
     * should cancel the order.
     */
    var isNoPay = true

    override fun onClick(v: View) {

    }
    override fun getLayoutID(): Int = R.layout.layout_oder_new

    override fun dismiss() {
        super.dismiss()
    }
    override fun init(savedInstanceState: Bundle?, content: View) {
        // oder_fragment has a non-null type, so this block always runs.
        oder_fragment?.let {
            content.findViewById<View>(R.id.rl_all).setOnClickListener {
                dismiss()
            }
            //拦截内容区域的点击，避免关闭弹窗
            content.findViewById<View>(R.id.content).setOnClickListener {    }
            val transaction = childFragmentManager.beginTransaction()
            // Adds the pay-now fragment as the first page. Later pages replace it through toPage.
            transaction.add(R.id.content, it)
            transaction.commit()
        }

    }
    private fun httpPutOder() {
        // The guard blocks submission while payValue is still the -1 set in init.
        if (skillOderPostBean.payValue<0){ ToastUtils.show("请选择支付方式")
            return}
        // The whole order bean, including payValue and payOrderNo, is serialized as the request
        // body.
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSON.toJSONString(skillOderPostBean))
        RemoteRepository.getInstance().api
            .skillPayNow(body)
            .map(MyFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SkillPostOderBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(value: SkillPostOderBean) {
                    if (value.errno == 0) {
                        // For value 0 no third-party step follows, so the server reply alone
                        // counts as paid.
                        if (skillOderPostBean.payValue==0){
                            ToastUtils.show("支付成功")
                            isNoPay=false
                            dismiss()
                        }else  if (skillOderPostBean.payValue==1){
                            alipay(value.data.payMsg,object : PayStateListener{
                                override fun isPay(isPay: Boolean) {
                                    // A failed or abandoned payment sets isNoPay back to true and
                                    // leaves the dialog open.
                                    isNoPay=!isPay;if (isPay)  dismiss()
                                }

                            })
                        }else  if (skillOderPostBean.payValue==2){
                            // For value 2, payMsg carries the WeChat request fields. packageX is
                            // set to the fixed value that the WeChat pay request expects.
                            val dataBean= JSON.parseObject( value.data.payMsg, CreateOrderBean.DataBean::class.java)
                            dataBean.packageX="Sign=WXPay"
                            weixinPay(dataBean,object : PayStateListener{
                                override fun isPay(isPay: Boolean) {
                                    isNoPay=!isPay;if (isPay)  dismiss()
                                }

                            })
                        }



                    } else {
                        ToastUtils.show(value.errmsg)
                    }


                }

                // Failures are only logged. No toast is shown and the dialog stays open.
                override fun onError(e: Throwable) { Log.e("eeeee",e.message.toString())
                }
            })

    }

    private fun httpOderCancel(oder:String) {
        // If no id is stored, the default -1 is sent as the string "-1".
        val s= SharePreferencesUtil.get(App.getContext(),"locationUserId", -1).toString()
        val jsonObject = JsonObject()
        //订单属性
        jsonObject.addProperty("payOrderNo", oder) //订单号ID
        jsonObject.addProperty("cancelType", 1)  //取消类型
        jsonObject.addProperty("cancelUserType", 0) //用户类型
        jsonObject.addProperty("cancelUserId", s) //操作人(取消人ID)
        jsonObject.addProperty("remark", "老板取消付款") //取消备注

        // This body is built with Gson's JsonObject, whereas httpPutOder serializes its body with
        // fastjson.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            jsonObject.toString()
        )
        RemoteRepository.getInstance().api
            .skillOderCancel(
                body
            )
            .map(MyFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<DefultBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(value: DefultBean) {

                    if (value.errno == 0) {
                        ToastUtils.show("取消付款")
                        dismiss()
                    } else {
                        ToastUtils.show(value.errmsg)
                    }
                }

                // Errors are ignored, so a failed cancel leaves the dialog open with no message.
                override fun onError(e: Throwable) {
                }
            })
    }
}
