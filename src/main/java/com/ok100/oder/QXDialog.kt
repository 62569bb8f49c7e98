/*
 * Shows a full-width dialog that hosts a home, a rule and a history fragment in one container and
 * switches between them by hiding and showing, never replacing. The home fragment's listener
 * drives that switching and asks for box purchases. A purchase posts JSON to payBoxByHomeAndRanks,
 * passes the reply through MyFunction for errno routing, then opens BaoxiangDialog1. Closing that
 * dialog calls getQxDetail again, whose result reaches mainFragment through DialogListener.
 * Everything in init depends on root_view, so no listener or request can run before init.
 */
package com.ok100.oder

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lzf.easyfloat.utils.DisplayUtils
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.activity.LoginAActivity
import com.ok100.okreader.base.BaseMVPActivity
import com.ok100.okreader.bean.AllHttpResultBean
import com.ok100.okreader.bean.PayBoxBean
import com.ok100.okreader.bean.QxDetailBean
import com.ok100.okreader.dialog.BaoxiangDialog1
import com.ok100.okreader.dialog.ChoosePayListDialog
import com.ok100.okreader.fragment.QXHomeFragment
import com.ok100.okreader.fragment.QXListFragment
import com.ok100.okreader.fragment.QXRuleFragment
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ToastUtils
import com.ok100.okreader.view.BaseDialog

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

@SuppressLint("ValidFragment")
class QXDialog(context: Context, HomeID: String) : BaseDialog() {
    private lateinit var root_view: View
    val mainFragment = QXHomeFragment()
    private val ruleFragment by lazy { QXRuleFragment() }
    private val historyFragment by lazy { QXListFragment() }
    /**
     * Screen width in pixels, read once on first use; every size ratio in init is derived from it.
     */
    val mWith: Int by lazy { DisplayUtils.getScreenWidth(App.getContext()) }
    private var dialogListener: DialogListener? = null

    /**
     * Filled from the constructor argument and sent as homeId in every purchase request.
     */
    var HomeID = ""
    private val mContext: Context = context
    init {
        this.HomeID=HomeID
    }
    override fun cancelable(): Boolean {
        return false
    }

    override fun getLayoutID(): Int {
        return R.layout.dialog_qx_bag
    }

    override fun init(savedInstanceState: Bundle?, content: View) {
        root_view = content
        // Integer math truncates: with mWith = 1080, h = 103680 / 75 = 1382, bg1 height is 1152,
        // bg1 width is 182520 / 200 = 912 and the bottom margin is 108.
        val h =mWith * 96 / 75;
        (root_view.findViewById<FrameLayout>(R.id.bg)).layoutParams.width = mWith;
        (root_view.findViewById<FrameLayout>(R.id.bg)).layoutParams.height=h;
        (root_view.findViewById<FrameLayout>(R.id.bg1)).layoutParams.height= mWith*80/75
        (root_view.findViewById<FrameLayout>(R.id.bg1)).layoutParams.width=mWith*169/200
        (root_view.findViewById<FrameLayout>(R.id.bg1)).let { val layoutParams = it.layoutParams as (FrameLayout.LayoutParams); layoutParams.bottomMargin = mWith * 10 / 100 }
        // Each switch hides both other fragments before showing the target, so exactly one of the
        // three is visible afterwards.
        mainFragment.listener = (object : QXHomeFragment.BTListener {
            override fun onRuleClick() {
                // Shows the back button that returns to the home fragment.
                root_view.findViewById<View>(R.id.back).visibility=View.VISIBLE
                val transaction = childFragmentManager.beginTransaction()
                transaction.hide(mainFragment)
                    .hide(historyFragment)
                    .show(ruleFragment);
                transaction.commit();
            }

            override fun onHistoryClick() {
                root_view.findViewById<View>(R.id.back).visibility=View.VISIBLE
                val transaction = childFragmentManager.beginTransaction()
                transaction.hide(mainFragment)
                    .hide(ruleFragment)
                    .show(historyFragment);
                transaction.commit();
            }

            // The home fragment passes the chosen box count, and it is sent unchanged as boxNum.
            override fun onPayNum(num: Int) {
                httpPayBox(num);
            }

        });
        (root_view.findViewById<View>(R.id.back)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               val transaction = childFragmentManager.beginTransaction()
                transaction.hide(historyFragment)
                    .hide(ruleFragment)
                    .show(mainFragment)
                // v is the back button itself, so it hides again once the home fragment is
                // showing.
                v!!.visibility=View.GONE
                transaction.commit();
            }
        })
        (root_view.findViewById<View>(R.id.close)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // All three fragments are added to the same container once, so their state survives
        // switching. Later code only toggles visibility.
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.frag,mainFragment)
        transaction.add(R.id.frag,ruleFragment)
        transaction.add(R.id.frag,historyFragment)
        transaction.hide(historyFragment).hide(ruleFragment)
            .show(mainFragment).commit()
        // Assigned before getQxDetail so its result can reach mainFragment, which must implement
        // DialogListener for this to compile.
        this.dialogListener= mainFragment
        getQxDetail();
    }

    private fun httpPayBox(tvLiwuNumber: Int) {
        val json = JsonObject()
        json.addProperty("ranksId", "0")
        // ranksId and boxId are fixed. Only homeId and boxNum vary per call.
        json.addProperty("boxId", 4)
        json.addProperty("homeId", HomeID)
        json.addProperty("boxNum", tvLiwuNumber)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            json.toString()
        )


        // MyFunction runs inside map. Because subscribeOn is placed after it, it executes on the
        // io thread, before the main-thread observer.
        RemoteRepository.getInstance().api.payBoxByHomeAndRanks(body)
            .map(MyFunction<PayBoxBean>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PayBoxBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(listHttpResultBean: PayBoxBean) {
                    // Only errno 0 counts as success. Any other code shows the server message as a
                    // toast, after MyFunction has already handled 110 or 601..999.
                    if (listHttpResultBean.getErrno() == 0) {
                        showHeadViewDialog(listHttpResultBean, tvLiwuNumber)
                    } else {
                        ToastUtils.show(listHttpResultBean.getErrmsg())
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    fun showHeadViewDialog(payBoxBean: PayBoxBean?, tvLiwuNumber: Int) {
        // Returns without showing anything when the dialog is no longer attached to an activity.
        val activity = activity as BaseMVPActivity<*>?
        if (activity != null) {
            val dialog1 = BaoxiangDialog1(activity, payBoxBean, "您开启了 $tvLiwuNumber 个星愿球")
            dialog1.isCancelable = true
            dialog1.setBaoxiangAgainListener(object : BaoxiangDialog1.BaoxiangAgainListener {
                override fun clickLeft() {
                    dialog1.dismiss()
                }

                override fun clickRight() {
                    dialog1.dismiss()
                }
            })
            // Closing the result dialog reloads the detail so the home fragment shows updated
            // data.
            dialog1.setOnBaoxiaoDialogListener(object : BaoxiangDialog1.BaoxiaoDialogListener {
                override fun closeDialog() {
                    getQxDetail();
                }

            })
            // Uses the activity's helper, so the result dialog is committed even after state has
            // been saved.
            activity.showDialogStateLoss(dialog1, "headViewDialog")
        }
    }

    fun showPayDialog() {
        if (activity != null) {
            val dialog = ChoosePayListDialog(activity, "")
            dialog.setPayStateListener(object : ChoosePayListDialog.PayStateListener {
                override fun payFail() {

                }

                override fun paySuccess() {

                }
            })
            // Same pattern as the activity helper, through this class's own showDialogStateLoss.
            showDialogStateLoss(dialog, "choosePayListDialog")
        }
    }

    fun showDialogStateLoss(dialog: BaseDialog, tag: String?) {
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        // Skips an instance that is already added, so a repeated call does not add the same dialog
        // twice.
        if (!dialog.isAdded) {
            transaction?.add(dialog, tag)
            transaction?.commitAllowingStateLoss()
        }
    }

    // Passes the result through; errno 110 opens the pay dialog, 601..999 opens the login screen.
    inner class MyFunction<T> : Function<T, T> {
        /**
         * Serializes t to JSON and reparses it as AllHttpResultBean just to read errno. A parse
         * failure is logged and swallowed, so the stream always continues with the original t.
         */
        override fun apply(t: T): T {
            try {
                val gson = Gson()
                val result = gson.fromJson(
                    gson.toJson(t),
                    AllHttpResultBean::class.java
                )
                if (result.getErrno() == 110) {
                    // This runs on the io thread, so the pay dialog is posted to the UI thread.
                    val activity = activity
                    activity?.runOnUiThread(Runnable { showPayDialog()
                    })
                } else if (result.getErrno() >= 601 && result.getErrno() <= 999) {
                    val intent = Intent(App.getContext(), LoginAActivity::class.java)
                    // Required because the activity is started from the application context rather
                    // than an activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    App.getContext()!!.startActivity(intent)
                }
            } catch (e: Exception) {
                Log.e("eee", e.message.toString())
            }
            return t
        }
    };

    private fun getQxDetail(){
        // The request body is an empty JSON object, "{}".
        val json = JsonObject()
        val body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json.toString()
        )
        RemoteRepository.getInstance().api.getQxDetail(body)
                .map { bean: QxDetailBean -> bean }
                                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<QxDetailBean> {
                    override fun onSubscribe(d: Disposable) {}
                    // Delivered on the main thread, so the fragment can update views directly.
                    override fun onSuccess(t: QxDetailBean) {
                        dialogListener?.setQXDetialBean(t)
                    }

                    override fun onError(e: Throwable) {}

                })
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Lets the dialog push a loaded QxDetailBean to whichever fragment it was given as
     * dialogListener.
     */
    interface DialogListener {
        fun setQXDetialBean(qxDetailBean: QxDetailBean)
    }
    }
