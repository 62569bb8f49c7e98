/*
 * Bottom dialog that builds one order for a room and posts it to the server. A single
 * SkillOderPostBean is filled in at construction from the mic list, the home id and a stored user
 * id. It is then shared by reference: MineSkillPayFragment reads it through the listener, and the
 * game-picker fragment writes the chosen game into it. The two fragments take turns in
 * R.id.content. The pay fragment triggers submission through the listener, and the bean is
 * serialized whole; a zero errno closes the dialog.
 */
package com.ok100.newoder.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.fastjson.JSON
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.SkillRoomPutOderDetailBean
import com.ok100.newoder.localbean.SkillOderPostBean
import com.ok100.newoder.ui.fragment.pay.MineSkillAddRoomFragment
import com.ok100.newoder.ui.fragment.pay.MineSkillPayFragment
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.bean.ApplyGetMicsBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.SharePreferencesUtil
import com.ok100.okreader.utils.ToastUtils
import com.ok100.okreader.view.BaseDialog

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 接单列表底部弹窗

 */
@SuppressLint("ValidFragment")
class OderDialog(listBeans:  ArrayList<ApplyGetMicsBean.DataBean.ListBean>,homeid:String) : BaseDialog(), View.OnClickListener {
   //订单对象
    var skillOderPostRoomBean : SkillOderPostBean=SkillOderPostBean()
    /**
     * Built on the first chooseGame call. Game fields are copied only when skillId is non-empty,
     * so an empty pick keeps the previous game. The pay fragment is restored in either case.
     */
    val gameChoseFragment: MineSkillAddRoomFragment by lazy { MineSkillAddRoomFragment.newInstance{skillId,gameName,gameLogo->
        if(!TextUtils.isEmpty(skillId)){
            skillOderPostRoomBean.skillId=skillId
            skillOderPostRoomBean.gameName=gameName
            skillOderPostRoomBean.gameLogo=gameLogo
        }
        childFragmentManager.beginTransaction().apply {
            replace(R.id.content,oder_fragment)
        }.commit()
    }}
    /**
     * data returns the live bean rather than a copy, so the pay fragment always sees the latest
     * game and ids.
     */
    private val listener by lazy {
        object :GameListener{
            override val data: SkillOderPostBean get() {
                return skillOderPostRoomBean
            }

            override fun chooseGame() {
                childFragmentManager.beginTransaction().apply {
                    replace(R.id.content,gameChoseFragment)
                }.commit()
            }

            override fun httpOder() {
                httpPlayerPushOder()
            }
        }
    }
    /**
     * Initialized during construction, before the init block runs; this forces the lazy listener
     * into existence here. The bean fields set later still reach the fragment because both hold
     * the same bean object.
     */
    val oder_fragment =MineSkillPayFragment.newInstance(listBeans,homeid,listener)
    /**
     * listBeans must have at least one entry: the customer comes from index 0. A missing
     * "locationUserId" preference yields directId "-1".
     */
    init {
        skillOderPostRoomBean.homeId=homeid
            skillOderPostRoomBean.customerId= listBeans[0].userId.toString()
            skillOderPostRoomBean.directId=SharePreferencesUtil.get(App.getContext(),"locationUserId",-1).toString()
            listBeans[0].userId.toString()
        val beanListBeans= ArrayList<SkillOderPostBean.BeanListBean>()

        // Only entries from index 2 onward become bean list items, each with num 1. For example, 5
        // entries give items for indices 2, 3 and 4; 2 or fewer entries give an empty list.
        var i=0
            for(h in listBeans){
                if(i>1){
                    val bean=SkillOderPostBean.BeanListBean()
                    h.userId.toString()?.let {
                        bean.playerId=it
                    }
                    bean.num=1
                    beanListBeans.add(bean)
                }
                i+=1
            }
        skillOderPostRoomBean.beanList=beanListBeans
    }

    interface GameListener{
        val data: SkillOderPostBean
        fun chooseGame()
        fun httpOder()
    }
    override fun getLayoutID(): Int {
        return R.layout.layout_oder_new
    }

    /**
     * A tap on rl_all dismisses the dialog. The no-op handler on content keeps taps inside the
     * fragment area from reaching that dismiss.
     */
    override fun init(savedInstanceState: Bundle?, content: View) {
        if(oder_fragment!=null){
            content.findViewById<View>(R.id.rl_all).setOnClickListener { dismiss() }
            content.findViewById<View>(R.id.content).setOnClickListener { }
            childFragmentManager.beginTransaction().apply {
                add(R.id.content,oder_fragment)
            }.commit()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * 提交订单数据
     */
    internal fun httpPlayerPushOder()  {
        // Sends the whole bean as fastjson JSON. The request runs on the io scheduler and the
        // result is handled on the main thread, so dismiss and the toast touch UI safely.
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
            JSON.toJSONString(skillOderPostRoomBean))
        RemoteRepository.getInstance().api
            .skillOderRoomput(requestBody)
            .map(MyFunction<SkillRoomPutOderDetailBean>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SkillRoomPutOderDetailBean> {
                override fun onSubscribe(d: Disposable) {
                }
                @SuppressLint("SetTextI18n")
                override fun onSuccess(t: SkillRoomPutOderDetailBean) {
                    try {
                        // An errno of 0 means the order was accepted; any other value shows the
                        // server's errmsg and keeps the dialog open.
                        if(t.errno==0){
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
     * Closing goes only through the outside tap or a successful submit.
     */
    override fun cancelable(): Boolean {
      return false
    }

}
