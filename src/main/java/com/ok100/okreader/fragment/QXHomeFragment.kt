/*
 * Sizes a square progress area and three pay buttons as fractions of the screen width, then passes
 * taps on rule, history, the fixed amounts 1, 10 and 100, and a typed amount to an optional
 * BTListener. setQXDetialBean takes progress data. While joinBingo is false, it shows the circular
 * progress with the current node count capped at maxNodeNum. Once joinBingo is true, it swaps the
 * progress for an animated GIF ball. isFrist is reset in init and cleared after the first update
 * that finds a view, and it decides whether that swap is immediate and whether data.msg is
 * toasted.
 */
package com.ok100.okreader.fragment

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.lzf.easyfloat.utils.DisplayUtils
import com.ok100.oder.QXDialog
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.bean.QxDetailBean
import com.ok100.okreader.utils.ToastUtils
import com.ok100.okreader.view.CircleProgressView

class QXHomeFragment : BaseFragment(), QXDialog.DialogListener {

    private var root_view: View? = null
    /**
     * Set by the host. Every click handler calls it with a safe call, so taps do nothing while it
     * is null.
     */
    var listener: BTListener? = null
    /**
     * True until the first setQXDetialBean call that finds a content view. init sets it back to
     * true, so a recreated view again gets the immediate first update without a toast.
     */
    var isFrist = true
    /**
     * Screen width in pixels, read once on first use and then reused for every size in init.
     */
    val mWith: Int by lazy {DisplayUtils.getScreenWidth(App.getContext())}

    override fun getLayoutID(): Int {
        return R.layout.qx_home_fragment
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        isFrist = true
        val cl1 = contentView.findViewById<ConstraintLayout>(R.id.cl1)
        // Multiplying before dividing keeps integer precision. On a 1080 px screen cl1 is 864 px
        // wide, and sameCl1 below gives it the same height, so it is square.
        cl1.layoutParams.width = mWith * 8 / 10
        val progress = contentView.findViewById<CircleProgressView>(R.id.cl_p)
        // At 1080 px this gives 1080*79/140 = 609 px. The height set on sameProgress below is the
        // same, so the progress view is square too.
        progress.layoutParams.width = mWith * 79 / 140

        // This is the same view as cl1, found again, so its height matches the width set above.
        val sameCl1 = contentView.findViewById<ConstraintLayout>(R.id.cl1)
        sameCl1.layoutParams.height = mWith * 8 / 10
        val sameProgress = contentView.findViewById<CircleProgressView>(R.id.cl_p)
        sameProgress.layoutParams.height = mWith * 79 / 140

        val bt1 = contentView.findViewById<ImageView>(R.id.bt1)
        // Each button is 24% of the screen width, 259 px at 1080. The heights set on bt4 to bt6
        // give 1080*144/920 = 169 px.
        bt1.layoutParams.width = mWith * 24 / 100
        val bt2 = contentView.findViewById<ImageView>(R.id.bt2)
        bt2.layoutParams.width = mWith * 24 / 100
        val bt3 = contentView.findViewById<ImageView>(R.id.bt3)
        bt3.layoutParams.width = mWith * 24 / 100
        // bt4 to bt6 are bt1 to bt3 looked up again, so these lines give the same three buttons
        // their heights.
        val bt4 = contentView.findViewById<ImageView>(R.id.bt1)
        bt4.layoutParams.height = mWith * 144 / 920
        val bt5 = contentView.findViewById<ImageView>(R.id.bt2)
        bt5.layoutParams.height = mWith * 144 / 920
        val bt6 = contentView.findViewById<ImageView>(R.id.bt3)
        bt6.layoutParams.height = mWith * 144 / 920
        contentView.findViewById<ImageView>(R.id.iv_rule).setOnClickListener {
            listener?.onRuleClick()
        }
        contentView.findViewById<ImageView>(R.id.iv_list).setOnClickListener {
            listener?.onHistoryClick()
        }
        // The three preset buttons send 1, 10 and 100 as the amount.
        contentView.findViewById<ImageView>(R.id.bt1).setOnClickListener {
            listener?.onPayNum(1)

        }
        contentView.findViewById<ImageView>(R.id.bt2).setOnClickListener {
            listener?.onPayNum(10)
        }
        contentView.findViewById<ImageView>(R.id.bt3).setOnClickListener {
            listener?.onPayNum(100)

        }
        // An empty field only shows a prompt. Text that toInt rejects, such as letters or a number
        // beyond Int range, throws and is caught to show the invalid-amount toast, so onPayNum
        // only receives a parsed Int.
        contentView.findViewById<ImageView>(R.id.iv_yes).setOnClickListener {
            try {
                val edit = contentView.findViewById<EditText>(R.id.edit)
                val toString = edit.text.toString()
                if (TextUtils.isEmpty(toString)) {
                    ToastUtils.show("请输入礼物数")
                    return@setOnClickListener
                }
                listener?.onPayNum(toString.toInt())
            } catch (e: Exception) {
                ToastUtils.show("请输入正确的数量")
            }
        }
    }

    /**
     * Renders one progress update. Nothing happens when data is null or the fragment has no
     * content view yet.
     */
    override fun setQXDetialBean(bean: QxDetailBean) {
        val data = bean.data
        if (data != null) {
            var nodeNum = data.currentNodeNum
            val maxNodeNum = data.maxNodeNum
            // Capping keeps the ring from going past full, so current 12 with max 10 is shown as
            // 10.
            if (nodeNum > maxNodeNum) {
                nodeNum = maxNodeNum
            }
            contentView?.let { root_view ->
                if (data.joinBingo) {
                    // If the first update is already in bingo, the GIF replaces the ring at once
                    // and no message is shown.
                    if (isFrist) {
                        Glide.with(root_view.context).asGif()
                            .load("file:///android_asset/qx/qx.gif")
                            .into(root_view.findViewById(R.id.ball))

                        root_view.findViewById<ImageView>(R.id.ball_bg).visibility = View.VISIBLE
                        root_view.findViewById<CircleProgressView>(R.id.cl_p).visibility =
                            View.GONE

                    } else {
                        // On a later update that reaches bingo, the final count and any message
                        // appear first, and the GIF replaces the ring 500 ms later.
                        root_view.findViewById<CircleProgressView>(R.id.cl_p)?.setValue(
                            nodeNum.toString(),
                            maxNodeNum
                        )
                        if (!TextUtils.isEmpty(data.msg)) {
                            ToastUtils.getInstance(root_view.context)
                                .showLongToast(data.msg)
                        }
                        val handler = Handler()
                        handler.postDelayed({
                            // The delayed task can run after the fragment is detached. isAdded
                            // makes it skip the view changes in that case.
                            if (!isAdded) return@postDelayed
                            Glide.with(root_view.context).asGif()
                                .load("file:///android_asset/qx/qx.gif")
                                .into(root_view.findViewById(R.id.ball))

                            root_view.findViewById<ImageView>(R.id.ball_bg).visibility =
                                View.VISIBLE
                            root_view.findViewById<CircleProgressView>(R.id.cl_p).visibility =
                                View.GONE
                        }, 500)
                    }
                } else {
                    // The message is toasted only for updates after the first.
                    if (!isFrist && !TextUtils.isEmpty(data.msg)) {
                        ToastUtils.getInstance(root_view.context)
                            .showLongToast(data.msg)
                    }
                    root_view.findViewById<ImageView>(R.id.ball_bg).visibility = View.INVISIBLE
                    root_view.findViewById<CircleProgressView>(R.id.cl_p).visibility =
                        View.VISIBLE
                    root_view.findViewById<CircleProgressView>(R.id.cl_p)
                        ?.setValue(nodeNum.toString(), maxNodeNum)
                    // Loads the static ball image, which replaces any GIF left from an earlier
                    // bingo state.
                    Glide.with(root_view.context).load(R.drawable.qx_icon_ball)
                        .into(root_view.findViewById(R.id.ball))
                }
                isFrist = false
            }
        }
    }

    /**
     * Callbacks for the host. onPayNum receives 1, 10, 100 or the typed amount.
     */
    interface BTListener {
        fun onHistoryClick()
        fun onRuleClick()
        fun onPayNum(num: Int)
    }
}
