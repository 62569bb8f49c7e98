/*
 * Dialog for rating an order: it shows the other user's circular avatar and name, then collects a
 * two-way radio choice and a comment. On submit the comment is checked for being non-empty and at
 * least 6 characters. The dialog then posts orderNo, the choice and the optional messageId as
 * JSON. On errno 0 it calls the callback with true and closes; otherwise it toasts the server
 * message.
 */
package com.ok100.newoder.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.ok100.newoder.MyFunction
import com.ok100.okreader.R
import com.ok100.okreader.model.bean.my.DefultBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ToastUtils
import com.ok100.okreader.view.BaseDialog

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 订单评价对话框
 */
@SuppressLint("ValidFragment")
class OderEnvaluteDialog(oderNo:String,userName:String,userLogo:String,messageId:String,listeter:((Boolean)->Unit)) : BaseDialog(), View.OnClickListener {
/**
 * Set in init and read at submit. While it is null, the text checks are skipped and no commentText
 * is sent.
 */
var ViewEt : EditText? = null
    val orderNo = oderNo
    val userLogourl=userLogo
    val userName=userName
    val messageId=messageId
    /**
     * Called only with true, and only after a successful submit.
     */
    var listeter : ((Boolean)->Unit)? = listeter

    override fun getLayoutID(): Int {
        return R.layout.dialog_mine_oder_envaluate
    }

    override fun init(savedInstanceState: Bundle?, view: View) {
        // Reads views through getView()!!, so it needs the fragment view to exist. The empty
        // listener does nothing; the radio state is read at submit time instead.
        val radioGroup = getView()!!.findViewById<RadioGroup>(R.id.ll)
        radioGroup.setOnCheckedChangeListener { group, checkedId ->

        }

        val options= RequestOptions()
        options.circleCrop()
        Glide.with(view.context).load(userLogourl).apply(options).into(getView()!!.findViewById<ImageView>(R.id.userLogo))
        getView()!!.findViewById<TextView>(R.id.title0).text=userName
        getView()!!.findViewById<ImageView>(R.id.close).setOnClickListener(this)
        ViewEt=getView()!!.findViewById<EditText>(R.id.et)
        getView()!!.findViewById<TextView>(R.id.bt_next).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_next -> httpPlayerPushOder()
            R.id.close -> dismiss()

        }
    }

    override fun dismiss() {
        super.dismiss()
    }


    /**
     * 提交订单评价
     */
    private fun httpPlayerPushOder()  {
        val jsonObject= JsonObject()
        // commentStateId is 1 when check1 is checked and 0 otherwise, for example when the other
        // button is selected.
        var checkId=0
        val check1=getView()!!.findViewById<RadioButton>(R.id.check1)
        if(check1.isChecked){
            checkId=1
        }
        ViewEt?.let {
            if(TextUtils.isEmpty(it.text)){
                ToastUtils.show("评论为空！")
                return
            }
            // Length counts characters, so a five-character Chinese comment is rejected while six
            // pass.
            if(it.text.length<6){
                ToastUtils.show("评论不能小于6个字！")
                return
            }
            jsonObject.addProperty("commentText",it.text.toString())
        }
        jsonObject.addProperty("commentStateId",checkId)
        jsonObject.addProperty("orderNo",orderNo)
        // messageId is sent only when non-empty; otherwise the key is absent from the JSON.
        if(!TextUtils.isEmpty(messageId)){
            jsonObject.addProperty("messageId",messageId)
        }
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
            jsonObject.toString())
        RemoteRepository.getInstance().api
            .skillOderEnvalute(requestBody)
            .map(MyFunction<DefultBean>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<DefultBean> {
                override fun onSubscribe(d: Disposable) {
                }
                @SuppressLint("SetTextI18n")
                override fun onSuccess(t: DefultBean) {
                    try {
                        // The callback runs before dismiss, so the caller learns of success while
                        // the dialog is still attached.
                        if(t.errno==0){
                            listeter?.invoke(true)
                            dismiss()
                        }else{
                            ToastUtils.show(t.errmsg)
                        }
                    }catch (e:Exception){

                    }
                }
                override fun onError(e: Throwable) {
                }
            })
    }
    /**
     * The dialog closes only through the close icon or a successful submit.
     */
    override fun cancelable(): Boolean {
        return false
    }
}
