/*
 * A full-screen dialog for editing a game profile: platform, area and rank are chosen from wheel
 * options loaded from the server, and a name is typed in. On open, init shows the bean's current
 * values and starts httpGameDetail, which fills three option lists. Tapping a row records which
 * label is being edited in type and shows the wheel overlay with that row's list. Confirming the
 * overlay copies the highlighted entry, kept in msg, into that label. The next button passes the
 * three labels and the name to SelectListener and closes the dialog.
 */
package com.ok100.newoder.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.google.gson.JsonObject
import com.luck.picture.lib.tools.ScreenUtils
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.SkillMineDetailBean
import com.ok100.newoder.localbean.TypeSevenBean
import com.ok100.okpay.Utils.hideInput
import com.ok100.okreader.R
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ToastUtils
import com.ok100.okreader.view.BaseDialog
import io.github.rockerhieu.emojicon.util.Utils
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_card_detail_oder.*
import okhttp3.MediaType
import okhttp3.RequestBody

@SuppressLint("ValidFragment")
class WheelPickerDialog(
    bean: TypeSevenBean,
    listener: SelectListener
) : BaseDialog(), View.OnClickListener {

    var bean: TypeSevenBean? = bean
    private var listener: SelectListener? = listener
    /**
     * The option lists start empty and are filled only when httpGameDetail succeeds; setWheelView
     * shows them directly, so a later refill changes what the next opened wheel displays.
     */
    private val mOptionsItemsPT by lazy { ArrayList<String>() }
    private val mOptionsItemsDq by lazy { ArrayList<String>() }
    private val mOptionsItemsDw by lazy { ArrayList<String>() }
    /**
     * Picks the label that the yes button writes to: 0 is platform, 1 is area, and any other value
     * is rank.
     */
    var type = 0
    /**
     * Holds the entry currently highlighted on the wheel, and setWheelView resets it each time the
     * wheel opens.
     */
    var msg = ""

    interface SelectListener {
        fun setlect(pt: String, dq: String, dw: String, name: String)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_card_detail_oder
    }

    override fun init(savedInstanceState: Bundle?, content: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            dialog?.let { dialog ->
                dialog.window?.let { window ->
                    context?.let {
                        window.setBackgroundDrawable(ContextCompat.getDrawable(it, android.R.color.transparent))
                        // The window height is the screen height minus the status bar, for example
                        // 1920 - 72 = 1848 pixels; a result of 0 falls back to MATCH_PARENT.
                        val dh = Utils.getScreenHeight(activity) - ScreenUtils.getStatusBarHeight(it)
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, if (dh == 0) ViewGroup.LayoutParams.MATCH_PARENT else dh)
                        val lp = window.attributes
                        // A dim amount of 0 leaves whatever is behind the dialog undarkened.
                        lp.dimAmount = 0f
                        window.attributes = lp
                    }
                }
            }
        }
        setStyle(STYLE_NORMAL, R.style.FullSreenDialogThemeWhite)
        context?.let { context ->
            if (bean != null) {
                tv_pt.text = bean?.gamePlatform
                tv_dq.text = bean?.gameArea
                tv_dw.text = bean?.gameRank
                // The stored name goes into the hint, not the text, so the field starts empty.
                et_name.hint = bean?.gameUserName
            }

            iv_back.setOnClickListener {
                hideInput(context, it)
                dismiss()
            }

            bt_next.setOnClickListener {
                hideInput(context, it)
                // If the user typed nothing, the hint is sent instead, so the listener still
                // receives the bean's existing name.
                val name = if(!TextUtils.isEmpty(et_name.text.toString())) et_name.text.toString() else et_name.hint.toString()
                listener?.setlect(tv_pt.text.toString(),tv_dq.text.toString(),tv_dw.text.toString(),name)
                dismiss()
            }

            // The request runs asynchronously, so a row tapped before the response arrives opens
            // nothing, because setWheelView returns early on an empty list.
            httpGameDetail()

            wheel.setDividerColor(Color.parseColor("#EEEEEE"))
            ll_pt.setOnClickListener {
                hideInput(context, it)
                type = 0
                setWheelView(mOptionsItemsPT)
            }
            ll_dq.setOnClickListener {
                hideInput(context, it)
                type = 1
                setWheelView(mOptionsItemsDq)
            }
            ll_dw.setOnClickListener {
                hideInput(context, it)
                type = 2
                setWheelView(mOptionsItemsDw)
            }
            yes.setOnClickListener {
                hideInput(context, it)
                fl.visibility = View.GONE
                // The row tapped most recently sets type, which decides the label that receives
                // msg.
                if (type == 0) {
                    tv_pt.text = msg
                } else if (type == 1) {
                    tv_dq.text = msg
                } else {
                    tv_dw.text = msg
                }
            }
            no.setOnClickListener {
                fl.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {

    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun cancelable(): Boolean {
        return false
    }

    /**
     * @param list 显示的数据
     */
    private fun setWheelView(list: ArrayList<String>) {
        // nothing to pick until the options have been loaded
        if (list.isEmpty()) return
        // msg is seeded with the first entry to match currentItem = 0, so confirming without
        // scrolling still yields a value.
        msg = list[0]
        wheel.adapter = ArrayWheelAdapter(list)
        wheel.setOnItemSelectedListener {
            // The selection listener indexes into the same list that was passed in, so msg always
            // comes from the list currently shown.
            msg = list[it]
        }
        fl.visibility = View.VISIBLE
        wheel.setCyclic(false)
        wheel.currentItem = 0
    }

    private fun httpGameDetail() {
        val jsonObject = JsonObject()
        bean?.let {
            // The request body is a JSON object holding only the bean's skillId; with no bean, no
            // request is sent.
            jsonObject.addProperty("skillId", it.skillId)
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
            RemoteRepository.getInstance().api.skillMineDetail(body)
                .map(MyFunction<SkillMineDetailBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<SkillMineDetailBean> {
                    override fun onSuccess(value: SkillMineDetailBean) {
                        // An errno of 0 means success; each list's contents are then replaced in
                        // place, so the lazy lists keep the same instances.
                        if (value.errno == 0) {
                            value.data?.let {
                                mOptionsItemsPT.clear()
                                mOptionsItemsDq.clear()
                                mOptionsItemsDw.clear()
                                mOptionsItemsPT.addAll(it.gamePlatform)
                                mOptionsItemsDq.addAll(it.gameArea)
                                mOptionsItemsDw.addAll(it.gameRank)
                            }
                        } else {
                            // For any other errno, the server's errmsg is shown as a toast and the
                            // lists keep their previous contents.
                            ToastUtils.show(value.errmsg)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                    }

                })
        }

    }
}
