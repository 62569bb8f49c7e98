/*
 * Shows a payment-method picker for an existing order and submits the payment. init binds three
 * parallel rows of views (icon, label, balance text, checkbox) and starts a chain of two requests:
 * the user info call stores the balance text in mynum, and only on success loads the pay types
 * that fill the rows. Row taps update the shared paytype and bean selection flags, and bt_next
 * posts orderNo plus paytype. The reply is routed by paytype to immediate success, alipay or
 * weixinPay, and the result is reported through listener.
 */
package com.ok100.newoder.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.SkillPayTypeBean
import com.ok100.newoder.bean.SkillPostOderBean
import com.ok100.okreader.R
import com.ok100.okreader.model.bean.my.CreateOrderBean
import com.ok100.okreader.model.bean.my.UserInfoBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ToastUtils
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

@SuppressLint("ValidFragment")
class OderPayOtherDialog(var oderID: String) : BasePayDialog(), View.OnClickListener {
    override fun onClick(v: View) {

    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun getLayoutID(): Int {
        return R.layout.dialog_mine_skill_pay_chose
    }

    /**
     * payValue of the selected row, not its position. It starts at 0, is reset from the row
     * flagged select when the list loads and by setPaySelect, and is both sent to the server and
     * used to pick the success branch.
     */
    var paytype = 0
    /**
     * Last loaded pay-type reply. setPaySelect does nothing while this is null, so row taps before
     * the list arrives are ignored.
     */
    var bean: SkillPayTypeBean? = null
    /**
     * ivlist, tvlist, tvlistNum and rdlist are parallel: index i in each refers to the i-th entry
     * of bean.data.
     */
    var ivlist: java.util.ArrayList<ImageView>? = null
    var tvlist: java.util.ArrayList<TextView>? = null
    var tvlistNum: java.util.ArrayList<TextView>? = null
    var rdlist: java.util.ArrayList<CheckBox>? = null
    /**
     * Balance wrapped in full-width parentheses, e.g. a divisionBalance of 12.5 becomes "（12.5）".
     * It is shown only beside the row whose payValue is 0.
     */
    var mynum = ""

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // bt_next is wired to the lazy clickListener rather than to this class's onClick.
        contentView.findViewById<TextView>(R.id.bt_next).setOnClickListener(clickListener)
        ivlist = arrayListOf(
            contentView.findViewById(R.id.iv1),
            contentView.findViewById(R.id.iv2),
            contentView.findViewById(R.id.iv3)
        )
        tvlist = arrayListOf(
            contentView.findViewById(R.id.t1),
            contentView.findViewById(R.id.t2),
            contentView.findViewById(R.id.t3)
        )
        rdlist = arrayListOf(
            contentView.findViewById(R.id.r1),
            contentView.findViewById(R.id.r2),
            contentView.findViewById(R.id.r3)
        )
        tvlistNum = arrayListOf(
            contentView.findViewById(R.id.t1_num),
            contentView.findViewById(R.id.t2_num),
            contentView.findViewById(R.id.t3_num)
        )
        // Row positions 0..2 are indexes into the returned data list; setPaySelect looks up the
        // payValue itself.
        contentView.findViewById<FrameLayout>(R.id.fl1).setOnClickListener {
            setPaySelect(0)
        }
        contentView.findViewById<FrameLayout>(R.id.fl2).setOnClickListener {
            setPaySelect(1)
        }
        contentView.findViewById<FrameLayout>(R.id.fl3).setOnClickListener {
            setPaySelect(2)
        }
        contentView.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        // Requests start only while the fragment has a context.
        context?.let {
            httpUserInfo(contentView)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * The pay-type list is loaded only from onSuccess here, so mynum is filled before the rows
     * are. A failed request is only logged, and the rows then stay empty.
     */
    private fun httpUserInfo(contentView: View) {
        RemoteRepository.getInstance().api.userInfo.map(MyFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<UserInfoBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    Log.e("eeeee", e.message.toString())
                }

                override fun onSuccess(model: UserInfoBean) {
                    // Any exception while reading the reply is swallowed.
                    try {
                        val msg = model.errmsg
                        if (model.errno == 0) {
                            if (model.errno == 0) {
                                mynum = "（" + model.data.divisionBalance + "）"
                                httpMyArtList()
                            } else {
                                ToastUtils.show(msg)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            })
    }

    internal fun httpPutOder() {
        // Sends a body such as {"orderNo":"A1","payValue":1}, built from the current oderID and
        // paytype.
        val jsonObject = JsonObject()
        jsonObject.addProperty("orderNo", oderID)
        jsonObject.addProperty("payValue", paytype)
        val body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        RemoteRepository.getInstance().api.skillPayNow(body).map(MyFunction())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SkillPostOderBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    Log.e("eeeee", e.message.toString())
                }

                override fun onSuccess(model: SkillPostOderBean) {
                    if (model.errno == 0) {
                        // No client-side payment step follows for paytype 0; the server reply
                        // alone counts as success.
                        if (paytype == 0) {
                            ToastUtils.show("支付成功")
                            listener?.oderOk(true)
                            dismiss()
                        } else if (paytype == 1) {
                            // payMsg is passed straight to alipay. Its outcome is forwarded to
                            // listener and the dialog then closes.
                            alipay(model.data.payMsg, object : PayStateListener {
                                override fun isPay(b: Boolean) {
                                    listener?.oderOk(b)
                                    dismiss()
                                }
                            })
                        } else if (paytype == 2) {
                            // payMsg is itself JSON, parsed into CreateOrderBean.DataBean.
                            // packageX is forced to "Sign=WXPay" before the object is passed to
                            // weixinPay.
                            val payInfo = JSON.parseObject(
                                model.data.payMsg,
                                CreateOrderBean.DataBean::class.java
                            )
                            payInfo.packageX = "Sign=WXPay"
                            weixinPay(payInfo, object : PayStateListener {
                                override fun isPay(b: Boolean) {
                                    listener?.oderOk(b)
                                    dismiss()
                                }
                            })
                        }

                    } else {
                        // On a non-zero errno the dialog shows errmsg and closes without calling
                        // listener.
                        ToastUtils.show(model.errmsg)
                        dismiss()
                    }
                }
            })
    }

    private fun httpMyArtList() {
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "")
        RemoteRepository.getInstance().api.skillPayType(body)
            .map(MyFunction()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SkillPayTypeBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    Log.e("eeeee", e.message.toString())
                }

                override fun onSuccess(model: SkillPayTypeBean) {
                    try {
                        if (model.errno == 0) {
                            bean = model
                            // The first entry is always marked selected, so paytype defaults to
                            // its payValue. For example, payValues [2,0,1] give paytype 2, with
                            // the balance text shown on the second row. An empty list or more than
                            // three entries throws here or at the view lookups, and the catch
                            // leaves the rows partly filled.
                            model.data[0].select = true
                            for (i in model.data.indices) {
                                val payType = model.data[i]
                                context?.let {
                                    // If a later entry also arrives with select true, the loop
                                    // leaves paytype at the last such entry.
                                    if (payType.select) {
                                        paytype = payType.payValue
                                    }
                                    if (payType.payValue == 0) {
                                        tvlistNum?.get(i)?.text = mynum
                                    } else {
                                        tvlistNum?.get(i)?.text = ""
                                    }
                                    ivlist?.get(i)?.let { view ->
                                        Glide.with(it).load(payType.payImgUrl).into(view)
                                    }
                                    tvlist?.get(i)?.text = payType.payLabel
                                    rdlist?.get(i)?.isChecked = payType.select
                                }

                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            })
    }


    /**
     * Created lazily on first access in init, when bt_next is wired.
     */
    private val clickListener: View.OnClickListener by lazy {
        View.OnClickListener { v ->
            when (v.id) {
                R.id.bt_next -> httpPutOder()
            }
        }
    }

    /**
     * Keeps the checkboxes and the select flags in bean.data in step, so only the tapped row stays
     * selected. For example, index 2 with payValues [0,1,2] sets paytype to 2.
     */
    private fun setPaySelect(index: Int) {
        bean?.let {
            for (i in it.data.indices) {
                if (i == index) {
                    rdlist?.get(i)?.isChecked = true
                    it.data[i].select = true
                    paytype = it.data[i].payValue
                } else {
                    it.data[i].select = false
                    rdlist?.get(i)?.isChecked = false
                }
            }
        }
    }

    /**
     * Receives oderOk with the payment outcome. Because calls use ?., nothing is reported if this
     * is left null.
     */
    var listener: PayListener? = null
    var plistener: PayListener? = null
    interface PayListener {
        fun oderOk(isOk: Boolean)
    }

}
