/*
 * Lets the user pick one of three payment methods for a skill payment and writes the pick into the
 * data object of a pay dialog listener. Init wires three tappable frames and a next button, then
 * requests the user's info. Only a successful reply stores the balance text and requests the list
 * of payment types, so the types call always follows the user info call. Each returned type fills
 * one row of icon, label, checkbox and number text, and the first type is preselected. Tapping a
 * frame moves the selection and copies that type's payValue and payLabel into the listener's data.
 */
package com.ok100.newoder.ui.fragment.pay

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.SkillPayTypeBean
import com.ok100.newoder.ui.dialog.BasePayDialog
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R
import com.ok100.okreader.model.bean.my.UserInfoBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ToastUtils

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

class MineSkillPayChoseFragment : BaseFragment() {

    /**
     * Set by the PayListener factory or by setListener. When it is non-null, its getData() object
     * receives the chosen payName and payValue.
     */
    private var listener: BasePayDialog.PayListener? = null
    /**
     * Set by the PayNowListener factory. Every callback below handles it exactly like listener, so
     * if both are set, both data objects get the same values.
     */
    var listener1: BasePayDialog.PayNowListener? = null

    companion object {
        /**
         * Sets only listener, so listener1 stays null.
         */
        fun newInstance(listener: BasePayDialog.PayListener): MineSkillPayChoseFragment {
            val mineSkillPayChoseFragment = MineSkillPayChoseFragment()
            mineSkillPayChoseFragment.setListener(listener)
            return mineSkillPayChoseFragment
        }

        /**
         * Sets only listener1, so listener stays null.
         */
        fun newInstance(listener: BasePayDialog.PayNowListener): MineSkillPayChoseFragment {
            val mineSkillPayChoseFragment = MineSkillPayChoseFragment()
            mineSkillPayChoseFragment.listener1 = listener
            return mineSkillPayChoseFragment
        }

    }

    override fun getLayoutID(): Int = R.layout.fragment_mine_skill_pay_chose
    /**
     * Last successful payment-type reply. It is null until httpMyArtList succeeds, so taps on the
     * frames do nothing before then.
     */
    var bean: SkillPayTypeBean? = null
    /**
     * Balance wrapped in full-width parentheses, for example a divisionBalance of 12.5 becomes
     * "（12.5）". It stays empty until user info arrives and is shown only beside types whose
     * payValue is 0.
     */
    var mynum = ""
    /**
     * Together with the three lists below, holds the views of the three rows in the same order. An
     * entry's position in the reply picks its row, and a fourth entry makes get throw, which the
     * empty catch swallows.
     */
    var ivlist: ArrayList<ImageView>? = null
    var tvlist: ArrayList<TextView>? = null
    var rdlist: ArrayList<CheckBox>? = null
    var tvlistNum: ArrayList<TextView>? = null
    @SuppressLint("CheckResult")
    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // Goes through the lazy clickListener, which is created on this first use.
        contentView.findViewById<TextView>(R.id.bt_next).setOnClickListener(clickListener)
        ivlist = arrayListOf<ImageView>(contentView.findViewById(R.id.iv1), contentView.findViewById(R.id.iv2), contentView.findViewById(R.id.iv3))
        tvlist = arrayListOf<TextView>(contentView.findViewById(R.id.t1), contentView.findViewById(R.id.t2), contentView.findViewById(R.id.t3))
        rdlist = arrayListOf<CheckBox>(contentView.findViewById(R.id.r1), contentView.findViewById(R.id.r2), contentView.findViewById(R.id.r3))
        tvlistNum = arrayListOf<TextView>(contentView.findViewById(R.id.t1_num), contentView.findViewById(R.id.t2_num), contentView.findViewById(R.id.t3_num))
        // Frames map to row indices 0, 1 and 2, matching the order of the view lists.
        contentView.findViewById<FrameLayout>(R.id.fl1).setOnClickListener { setPaySelect(0) }
        contentView.findViewById<FrameLayout>(R.id.fl2).setOnClickListener { setPaySelect(1) }
        contentView.findViewById<FrameLayout>(R.id.fl3).setOnClickListener { setPaySelect(2) }
        // User info, and through it the payment types, is only requested while the fragment has a
        // context.
        if (context != null) {
            httpUserInfo()
        }
    }

    /**
     * Posts a zero-length JSON body to skillPayType on the io scheduler and handles the reply on
     * the main thread, where the views can be touched.
     */
    private fun httpMyArtList() {
        val depRequest = ""
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), depRequest)
        val remoteFeeder = RemoteRepository.getInstance()
        val api = remoteFeeder.api
        val operator = api.skillPayType(requestBody).map(MyFunction())
        operator.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object : SingleObserver<SkillPayTypeBean> {
                            override fun onSubscribe(d: Disposable) {
                            }

                            // Does nothing unless a listener is set, its getData() is non-null and
                            // errno is 0. Any exception inside is swallowed, so a failure leaves
                            // rows partly filled.
                            override fun onSuccess(value: SkillPayTypeBean) {
                                try {
                                    listener?.let {
                                        var data = it.getData()
                                        if (data != null) {
                                            if (value.errno == 0) {
                                                bean = value
                                                // Marks the first entry selected before the loop, so
                                                // the loop copies its label and value into data. An
                                                // empty list throws here and stays blank. If the
                                                // reply already marks a later entry selected, that
                                                // entry overwrites the first, since the loop runs in
                                                // order.
                                                value.data[0].select = true
                                                data.payValue = value.data[0].payValue
                                                for ((index, bean) in value.data.withIndex()) {
                                                    // Checked per entry, so the views stop updating as
                                                    // soon as the fragment loses its context.
                                                    if (context != null) {
                                                        if (bean.select) {
                                                            data.payName = bean.payLabel
                                                            data.payValue = bean.payValue
                                                        }
                                                        // Only zero-valued types show the balance, and
                                                        // others clear their number text.
                                                        if (bean.payValue == 0) {
                                                            tvlistNum?.get(index)?.text = mynum
                                                        } else {
                                                            tvlistNum?.get(index)?.text = ""
                                                        }
                                                        // Loads the type's icon into the row's ImageView
                                                        // with Glide, using the fragment's context.
                                                        ivlist?.get(index)?.let { it1 ->
                                                            Glide.with(context!!).load(bean.payImgUrl).into(it1)
                                                        }
                                                        tvlist?.get(index)?.text = bean.payLabel
                                                        rdlist?.get(index)?.isChecked = bean.select
                                                    }
                                                }

                                            }
                                        }
                                    }
                                    // Same as the block above for listener1. With both listeners
                                    // set, the rows are filled twice with identical values.
                                    listener1?.let {
                                        var data = it.getData()
                                        if (data != null) {
                                            if (value.errno == 0) {
                                                bean = value
                                                value.data[0].select = true
                                                data.payValue = value.data[0].payValue
                                                for ((index, bean) in value.data.withIndex()) {
                                                    if (context != null) {
                                                        if (bean.select) {
                                                            data.payName = bean.payLabel
                                                            data.payValue = bean.payValue
                                                        }
                                                        if (bean.payValue == 0) {
                                                            tvlistNum?.get(index)?.text = mynum
                                                        } else {
                                                            tvlistNum?.get(index)?.text = ""
                                                        }
                                                        ivlist?.get(index)?.let { it1 ->
                                                            Glide.with(context!!).load(bean.payImgUrl).into(it1)
                                                        }
                                                        tvlist?.get(index)?.text = bean.payLabel
                                                        rdlist?.get(index)?.isChecked = bean.select
                                                    }
                                                }

                                            }
                                        }
                                    }

                                } catch (throwable: Exception) {
                                }
                            }

                            // Only logs, so bean stays null and the rows keep their layout
                            // defaults.
                            override fun onError(e: Throwable) {
                                Log.e("eeeee", e.message ?: e.toString());
                            }
                        })

    }
    /**
     * Returns the PayListener only, not listener1.
     */
    fun getListener_2(): BasePayDialog.PayListener? {
        return listener
    }

    fun setListener(listener: BasePayDialog.PayListener?) {
        this.listener = listener
    }

    /**
     * Handles only bt_next and asks each non-null listener to go to page 0. Data already holds the
     * first type once the list has loaded.
     */
    private val clickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            when (it.getId()) {
                R.id.bt_next -> {
                    listener?.toPage(0)

                    listener1?.toPage(0)
                }
            }
        }
    }

    /**
     * Acts like a radio group over the stored reply. For example, tapping fl3 with three types
     * checks row 2, sets its select flag and copies its payValue and payLabel into data, and
     * unchecks rows 0 and 1. If the reply has fewer entries than index + 1, no entry matches,
     * every row is unchecked and data keeps its previous values.
     */
    private fun setPaySelect(index: Int) {
        bean?.let {
            listener?.let {
                var data = it.getData()
                if (data != null) {
                    // The select flags are stored on the reply entries themselves, so bean always
                    // reflects the current choice.
                    for ((index1, bean) in bean!!.data.withIndex()) {
                        if (index1 == index) {
                            rdlist?.get(index1)?.isChecked = true
                            bean.select = true
                            data.payValue = bean.payValue
                            data.payName = bean.payLabel
                        } else {
                            bean.select = false
                            rdlist?.get(index1)?.isChecked = false

                        }
                    }
                }
            }
            // Repeats the same selection for listener1's data. The checkbox updates are
            // idempotent, so running both blocks leaves the views the same.
            listener1?.let {
                var data = it.getData()
                if (data != null) {
                    for ((index1, bean) in bean!!.data.withIndex()) {
                        if (index1 == index) {
                            rdlist?.get(index1)?.isChecked = true
                            bean.select = true
                            data.payValue = bean.payValue
                            data.payName = bean.payLabel
                        } else {
                            bean.select = false
                            rdlist?.get(index1)?.isChecked = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches user info on the io scheduler. Success is the only path that leads to httpMyArtList.
     */
    private fun httpUserInfo() {
        val remoteFeeder = RemoteRepository.getInstance()
        val api = remoteFeeder.api
        val operator = api.userInfo.map(MyFunction())

        operator.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object : SingleObserver<UserInfoBean> {
                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onSuccess(value: UserInfoBean) {
                                try {

                                    val errmsg = value.errmsg
                                    // A non-zero errno does nothing, so the payment types are
                                    // never requested and the rows stay empty.
                                    if (value.errno == 0) {
                                        if (value.errno == 0) {
                                            val data = value.data
                                            // Must be set before httpMyArtList so that zero-valued
                                            // types show the balance when the rows are filled.
                                            mynum = "（" + data.divisionBalance.toString() + "）"
                                            httpMyArtList()
                                        } else {
                                            ToastUtils.show(errmsg)
                                        }
                                    }
                                } catch (throwable: Exception) {
                                }
                            }

                            // Only logs, so the payment types are never requested.
                            override fun onError(e: Throwable) {
                                Log.e("eeeee", e.message ?: e.toString());
                            }
                        })

    }

}
