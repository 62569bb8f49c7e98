/*
 * Drives a shard screen where the user combines shards into boxes and exchanges shards for gifts.
 * onCreate sizes the sections from the screen width, then initA starts two independent requests:
 * getFragmentDecList fills box and gift views, and getFragmentList loads the owned shard counts. A
 * successful getFragmentList always chains into getFragmentHechengList, which marks each of the
 * four combine buttons as enough or not enough by comparing each recipe with num_fragment. A
 * combine tap disables all four buttons, calls getHecheng, plays the slot's SVGA in loadAnimation
 * and re-enables the buttons when the animation ends or fails. initD keeps a per-type chosen count
 * in num_fragment_start for getDuihuan, and every successful combine or exchange reloads the shard
 * list.
 */
package com.ok100.oder.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.lzf.easyfloat.utils.DisplayUtils
import com.ok100.oder.SuiPian2Dialog
import com.ok100.oder.SuiPianDialog
import com.ok100.okpay.PayContract
import com.ok100.okpay.PayPresenter
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.base.BaseMVPActivity
import com.ok100.okreader.bean.FragmentBoxListBean
import com.ok100.okreader.bean.FragmentGiftListMoreBean
import com.ok100.okreader.bean.FragmentHechengBean
import com.ok100.okreader.bean.FragmentHechengListBean
import com.ok100.okreader.bean.FragmentListBean
import com.ok100.okreader.bean.FragmentRuleListBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.ToastUtils
import com.ok100.okreader.view.BaseDialog
import com.ok100.okreader.view.svgaplayer.SVGACallback
import com.ok100.okreader.view.svgaplayer.SVGAImageView
import com.ok100.okreader.view.svgaplayer.SVGAParser
import com.ok100.okreader.view.svgaplayer.SVGAVideoEntity

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.URL

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Implements PayContract.View with a PayPresenter from bindPresenter; complete and showError have
 * empty bodies, so calls to them change nothing on this screen.
 */
class FragmentActivity2 : BaseMVPActivity<PayContract.Presenter>(), PayContract.View {
    /**
     * Read from the application object on first access; initB reads its shardTxtImage entry for
     * the rule background and its size ratio.
     */
    val appConfigBean by lazy { (App.getContext() as App).appConfigBean }
    /**
     * Sent as bagId by getFragmentHechengList, getFragmentDecList and getFragmentRuleList;
     * initWidget replaces the default with the intent extra of the same key.
     */
    var adUrl = "1"
    override fun initWidget() {
        super.initWidget()
        adUrl = intent.getStringExtra("adUrl")
    }

    override fun bindPresenter(): PayContract.Presenter {
        return PayPresenter()
    }

    /**
     * Assigned in onCreate; every lazy view array below looks its views up through it, so none of
     * those arrays may be read before that assignment.
     */
    lateinit var root_view: View
    override fun complete() {
    }

    override fun getContentId(): Int {
        return R.layout.activity_fragment2
    }

    override fun showError() {
    }

    /**
     * Screen width in pixels, read once; every section height, padding and button size in initA,
     * initB, initC and initD is an integer fraction of it.
     */
    val mWith: Int by lazy { DisplayUtils.getScreenWidth(this) }


    /**
     * root_view must be set before initA, because initA reads hechengbt and the other lazy arrays
     * resolve through root_view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root_view = findViewById(R.id.root_view2)
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        // The requests started in initA report on the main thread, so none of their callbacks can
        // run before onCreate returns and initC, initB and initD have finished.
        initA()

        initC()
        initB()
        initD()
    }

    /**
     * The four combine buttons, where button i matches entry i of hechenglistbean.data,
     * myboxsvage, mybox and myboxlogo. Each button's tag is null until getFragmentHechengList sets
     * it to true or false.
     */
    val hechengbt: Array<TextView> by lazy {
        arrayOf<TextView>(
            root_view.findViewById(R.id.tv0),
            root_view.findViewById(R.id.tv1),
            root_view.findViewById(R.id.tv2),
            root_view.findViewById(R.id.tv3)
        )
    }
    /**
     * num_fragment holds the owned count of each shard type from the latest getFragmentList.
     * num_fragment_start holds the count chosen for exchange, kept within 0..num_fragment[i] by
     * the handlers in initD; because each change zeroes the other types, at most one entry is
     * nonzero.
     */
    var num_fragment = arrayOf<Int>(0, 0, 0, 0)
    var num_fragment_start = arrayOf<Int>(0, 0, 0, 0)
    /**
     * Latest successful mix-list response. Entries 0 to 3 are the combine recipes behind
     * hechengbt. getDuihuan reads the entry at boxlogo.size plus the row index, so entries from 4
     * on back the four exchange rows.
     */
    var hechenglistbean: FragmentHechengListBean? = null

    //盲盒合成SVGA
    lateinit var svgaParser: SVGAParser

    /**
     * With a 1080 px wide screen, cl1 becomes 1080*5/3 = 1800 px tall, and fragment_ll gets 54 px
     * side padding and 1080*11/100 = 118 px bottom padding, all by integer division.
     */
    fun initA() {
        svgaParser = SVGAParser(this)
        root_view.findViewById<ConstraintLayout>(R.id.cl1).layoutParams.height = mWith * 5 / 3
        root_view.findViewById<LinearLayout>(R.id.fragment_ll)
            .setPadding(mWith / 20, 0, mWith / 20, mWith * 11 / 100)

        // Each listener captures its own i, so button i always works with recipe, box name, logo
        // and SVGA at index i.
        for (i in hechengbt.indices) {
            hechengbt[i].setOnClickListener {
                // If the mix list has fewer than four entries, hechenglistbean2[i] throws
                // IndexOutOfBoundsException; the catch turns the tap into a no-op.
                try {
                    val hechenglistbean1 = hechenglistbean
                    if (
                        hechenglistbean1 != null
                    ) {
                        val hechenglistbean2 = hechenglistbean1.data
                        if (hechenglistbean2 != null) {
                            val fragmentHechengBean = hechenglistbean2[i]
                            if (fragmentHechengBean != null) {
                                // Only an explicit false tag blocks the tap. A null tag means the
                                // button was never evaluated, for example because its recipe had
                                // no mixRule, and then the tap still sends the combine request.
                                if (it.tag != null) {
                                    val tag = it.tag as? Boolean
                                    if (tag != null && tag == false) {
                                        ToastUtils.show("碎片不足,合成失败")
                                        return@setOnClickListener
                                    }
                                }
                                // Disabling all four buttons keeps a second combine from starting
                                // while this request and its animation run. The failure paths of
                                // getHecheng and every exit of loadAnimation turn them back on.
                                hechengbt[0].isClickable = false
                                hechengbt[1].isClickable = false
                                hechengbt[2].isClickable = false
                                hechengbt[3].isClickable = false
                                getHecheng(fragmentHechengBean.id, mybox[i], myboxlogo[i], i)
                            }
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                }
            }
        }
        // Neither response depends on the other, and either can arrive first. The mix list is
        // requested only after the shard counts arrive, through getFragmentList.
        getFragmentDecList()
        getFragmentList()
    }

    private fun getFragmentHechengList() {
        // Posts {"bagId": adUrl} and, on errno 0, keeps the response and styles each of the first
        // four recipes. Shard k of a recipe's mixRule is compared with num_fragment[k], so the
        // rule order must match the order of the shard list. For example, rule shardNums [2,0,1]
        // against owned [3,0,0,5] fail at the third shard (1 > 0), so that button turns grey and
        // its tag becomes false.
        val jsonObject = JsonObject()
        jsonObject.addProperty("bagId", adUrl)
        val body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        RemoteRepository.getInstance()
                .api
                .GetFragmentHechengList(body)
                .map { bean: FragmentHechengListBean -> bean }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<FragmentHechengListBean?> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onSuccess(baseBean: FragmentHechengListBean) {
                        val msg = baseBean.errmsg
                        if (baseBean.errno == 0) {
                            hechenglistbean = baseBean
                            // index goes up for null entries and entries without a mixRule too, so
                            // button k always matches data[k] even when it is left unstyled.
                            var index = 0
                            val foreach = baseBean.data
                            for (bean in foreach) {
                                if (index < hechengbt.size) {
                                    if (bean != null) {
                                        val rule = bean.mixRule
                                        if (rule != null) {
                                            var flat = true
                                            // The run block scopes the counter i. break leaves
                                            // only the inner shard loop, at the first shard the
                                            // user does not have enough of.
                                            run {
                                                var i = 0
                                                for (shard in rule)
                                                    if (shard.shardNum

                                                        > num_fragment[i++]
                                                    ) {
                                                        flat = false
                                                        break
                                                    }
                                            }
                                            // A button with enough shards gets the active
                                            // background, text colour and tag true, and taps go
                                            // through to getHecheng.
                                            if (flat) {
                                                hechengbt[index].background = resources.getDrawable(R.drawable.fragment_bt_bg)
                                                hechengbt[index].setTextColor(Color.parseColor("#A25818"))
                                                hechengbt[index].tag = true
                                            } else {
                                                hechengbt[index].background =
                                                        resources.getDrawable(R.drawable.shape_fragment_bt_no_bg)
                                                hechengbt[index].setTextColor(Color.parseColor("#A1A4A6"))
                                                hechengbt[index].tag = false
                                            }
                                        }
                                    }
                                }
                                index++
                            }
                        } else {
                            ToastUtils.show(msg)
                        }
                    }

                    // On a network failure the buttons keep the styles and tags from the last
                    // successful response.
                    override fun onError(e: Throwable) {}
                })
    }

    //合成
    private fun getHecheng(duihuanId: Long, boxName: String, boxLogo: String, index: Int) {
        // Posts {"mixId": id} for the chosen recipe. On errno 0 it writes this slot's box name and
        // logo into the response data so the result dialog can show them. It then reloads the
        // shard counts, which also restyles the buttons, and hands the slot's SVGA URL to
        // loadAnimation, which shows the dialog and re-enables the buttons.
        val jsonObject = JsonObject()
        jsonObject.addProperty("mixId", duihuanId)
        val body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        RemoteRepository.getInstance()
                .api
                .GetFragmentHecheng(body)
                .map { bean: FragmentHechengBean -> bean }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<FragmentHechengBean?> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onSuccess(baseBean: FragmentHechengBean) {
                        val msg = baseBean.errmsg
                        if (baseBean.errno == 0) {
                            try {
                                // A null data makes !! throw here; the catch below shows the
                                // failure toast.
                                baseBean.data!!.boxName = boxName
                                baseBean.data!!.boxLogo = boxLogo

                                // The reload starts before the animation, so counts and button
                                // states can update while the animation plays.
                                getFragmentList()
                                loadAnimation(myboxsvage[index], baseBean)
                            } catch (e: Exception) {
                                ToastUtils.show("宝箱合成失败")
                            }
                        } else {
                            // The server refused the combine and no animation will run, so the
                            // buttons are re-enabled here.
                            hechengbt[0].isClickable = true
                            hechengbt[1].isClickable = true
                            hechengbt[2].isClickable = true
                            hechengbt[3].isClickable = true
                            ToastUtils.show("宝箱合成失败")
                        }
                    }

                    // Transport or parse errors end the combine the same way as a refusal: buttons
                    // back on and a failure toast.
                    override fun onError(e: Throwable) {
                        hechengbt[0].isClickable = true
                        hechengbt[1].isClickable = true
                        hechengbt[2].isClickable = true
                        hechengbt[3].isClickable = true
                        ToastUtils.show("宝箱合成失败")
                    }
                })
    }

    //展示合成弹窗
    fun showHeadViewDialog(baseBean: FragmentHechengBean) {
        // A response without data shows no dialog. Both dialog buttons only dismiss it.
        if (
            baseBean.data != null
        ) {
            val suiPianDialog = SuiPianDialog(this, baseBean)
            suiPianDialog.isCancelable = true
            suiPianDialog.setSuiPianAgainListener(object : SuiPianDialog.SuiPianAgainListener {
                override fun clickLeft() {
                    suiPianDialog.dismiss()
                }
                override fun clickRight() = suiPianDialog.dismiss()
            })
            // Adding through showDialogStateLoss lets the dialog appear even if the animation ends
            // after the activity state was saved.
            showDialogStateLoss(suiPianDialog, "SuiPianDialog")
        }
    }

    /**
     * commitAllowingStateLoss does not throw after onSaveInstanceState the way commit does. The
     * isAdded check keeps the same dialog instance from being added twice.
     */
    override fun showDialogStateLoss(dialogFragment: BaseDialog, tag: String?) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()
        if (fragmentTransaction != null && !dialogFragment.isAdded) {
            fragmentTransaction.add(dialogFragment, tag)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    //合成动画
    private fun loadAnimation(svgaBean: String, baseBean: FragmentHechengBean) {
        // An empty SVGA URL for the slot skips the animation and the result dialog, and only
        // re-enables the buttons.
        try {
            if (TextUtils.isEmpty(svgaBean)) {
                hechengbt[0].isClickable = true
                hechengbt[1].isClickable = true
                hechengbt[2].isClickable = true
                hechengbt[3].isClickable = true
                return
            }
            //设置启动时动画完成的回调函数
            findViewById<SVGAImageView>(R.id.svgaimageview).callback = object : SVGACallback {
                override fun onPause() {
                    Log.e("##", "## FromNetworkActivity load onComplete")
                }

                override fun onFinished() {
                    showHeadViewDialog(baseBean)
                    hechengbt[0].isClickable = true
                    hechengbt[1].isClickable = true
                    hechengbt[2].isClickable = true
                    hechengbt[3].isClickable = true
                    findViewById<SVGAImageView>(R.id.svgaimageview).clear()
                }

                override fun onRepeat() {
                    Log.e("##", "## FromNetworkActivity load onComplete")
                }

                override fun onStep(frame: Int, percentage: Double) {
                    Log.e("##", "## FromNetworkActivity load onComplete")
                }
            }
            // A malformed URL throws here, and the outer catch shows the result dialog at once,
            // without animation.
            val urls = URL(svgaBean)
            svgaParser.decodeFromURL(urls, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    Log.e("##", "## FromNetworkActivity load onComplete")
                    findViewById<SVGAImageView>(R.id.svgaimageview).videoItem = videoItem
                    // A single loop means onFinished fires after one pass of the animation.
                    findViewById<SVGAImageView>(R.id.svgaimageview).loops = 1
                    findViewById<SVGAImageView>(R.id.svgaimageview).startAnimation()
                    findViewById<SVGAImageView>(R.id.svgaimageview).clearsAfterStop =
                            true //loop=1,必须加，否则SVGA动画停留最后一帧，无法恢复
                }

                // If decoding fails the user still gets the result dialog and working buttons,
                // without the animation.
                override fun onError() {
                    showHeadViewDialog(baseBean)
                    hechengbt[0].isClickable = true
                    hechengbt[1].isClickable = true
                    hechengbt[2].isClickable = true
                    hechengbt[3].isClickable = true
                    findViewById<SVGAImageView>(R.id.svgaimageview).clear()
                }
            })
        } catch (e: Exception) {
            // Any exception while setting up the animation ends the combine the same way as a
            // decode failure: buttons on, result dialog, cleared view.
            hechengbt[0].isClickable = true
            hechengbt[1].isClickable = true
            hechengbt[2].isClickable = true
            hechengbt[3].isClickable = true
            showHeadViewDialog(baseBean)
            findViewById<SVGAImageView>(R.id.svgaimageview).clear()
            Log.e("========", e.message!!)
            e.printStackTrace()
        }
    }

    //获取碎片列表
    private fun getFragmentList() {
        // Loads the owned shards. For each entry i it shows the image, name and "x<count>", stores
        // the count in num_fragment[i] and resets the chosen count to 0. The plus icon is active
        // only when the count is above zero, and the minus icon is always reset to inactive. For
        // example, shardNum 3 shows "x3", a counter of "0", an active plus and an inactive minus.
        RemoteRepository.getInstance()
                .api
                .GetFragmentList()
                .map { bean: FragmentListBean -> bean }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<FragmentListBean?> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onSuccess(baseBean: FragmentListBean) {
                        // The mix list is requested before the errno check, so the combine buttons
                        // are re-evaluated even when this response reports an error.
                        getFragmentHechengList()
                        val err = baseBean.errmsg
                        if (baseBean.errno == 0) {
                            fllistbean = baseBean
                            val fllist = baseBean.data
                            if (fllist != null) {
                                for (i in fllist.indices) {
                                    val bean = fllist[i]

                                    // Only the image load is guarded; a failing Glide call leaves
                                    // the name and counters to be filled below.
                                    try {
                                        Glide.with(this@FragmentActivity2)
                                                .load(bean.shardImg)
                                                .into(fglogo1!![i])
                                    } catch (e: Exception) {
                                    }

                                    fglogo_tv!![i].text = bean.shardName
                                    fglogo_tv1!![i].text = "x${bean.shardNum}"
                                    num_fragment[i] = bean.shardNum
                                    num_fragment_start[i] = 0
                                    fglogo2_tv!![i].text = "0"
                                    num_fragment[i] = bean.shardNum
                                    num_fragment_start[i] = 0
                                    if (bean.shardNum == 0) {
                                        fglogo2_add!![i].setImageResource(R.mipmap.icon_fragment_add_no)
                                    } else {
                                        fglogo2_add!![i].setImageResource(R.mipmap.icon_fragment_add)
                                    }
                                    fglogo2_del!![i].setImageResource(R.mipmap.icon_fragment_dease_no)
                                }
                            }
                        } else {
                            ToastUtils.show(err)
                        }
                    }

                    override fun onError(e: Throwable) {}
                })
    }



    /**
     * Per-slot SVGA URL, box name and box logo used when combining at index i. getFragmentDecList
     * fills myboxsvage from shardBoxSvga. While a slot's URL is still empty, loadAnimation skips
     * the animation.
     */
    val myboxsvage: Array<String> by lazy { arrayOf("", "", "", "") }
    val mybox: Array<String> by lazy { arrayOf("", "", "", "") }
    val myboxlogo: Array<String> by lazy { arrayOf("", "", "", "") }
    /**
     * Name, "x<count>" label and image for each of the four shard types, indexed by position in
     * the getFragmentList data.
     */
    val fglogo_tv: Array<TextView> by lazy {
        arrayOf<TextView>(root_view.findViewById(R.id.tv_0), root_view.findViewById(R.id.tv_1),
        root_view.findViewById(R.id.tv_2), root_view.findViewById(R.id.tv_3))
    }
    val fglogo_tv1: Array<TextView> by lazy {
        arrayOf(
            root_view.findViewById(R.id.atv_0), root_view.findViewById(R.id.atv_1),
            root_view.findViewById(R.id.atv_2), root_view.findViewById(R.id.atv_3)
        )
    }
    val fglogo1: Array<ImageView> by lazy {
        arrayOf(
            root_view.findViewById(R.id.ic_0),
            root_view.findViewById(R.id.ic_1),
            root_view.findViewById(R.id.ic_2),
            root_view.findViewById(R.id.ic_3)
        )
    }


    /**
     * Gift names for the first four box entries: row k belongs to box entry k and holds at most
     * three gifts. boxname.size also marks where getFragmentDecList switches to the fglogo2 grids.
     */
    val boxname: Array<Array<TextView>> by lazy {
        arrayOf(
            arrayOf<TextView>(
                root_view.findViewById(R.id.tv_ww0),
                root_view.findViewById(R.id.tv_ww1),
                root_view.findViewById(R.id.tv_ww2)
            ),
            arrayOf<TextView>(
                root_view.findViewById(R.id.tv_w0),
                root_view.findViewById(R.id.tv_w1),
                root_view.findViewById(R.id.tv_w2)
            ),
            arrayOf<TextView>(
                root_view.findViewById(R.id.tv1_w0),
                root_view.findViewById(R.id.tv1_w1),
                root_view.findViewById(R.id.tv1_w2)
            ),
            arrayOf<TextView>(
                root_view.findViewById(R.id.tv2_w1),
                root_view.findViewById(R.id.tv2_w2),
                root_view.findViewById(R.id.tv2_w3)
            )
        )
    }
    /**
     * Gift briefs, laid out in the same 4 by 3 grid as boxname.
     */
    val boxp: Array<Array<TextView>> by lazy {
        arrayOf(
            arrayOf<TextView>(
                root_view.findViewById(R.id.tv_p_ww0),
                root_view.findViewById(R.id.tv_p_ww1),
                root_view.findViewById(R.id.tv_p_ww2)
            ),
            arrayOf<TextView>(
                root_view.findViewById(R.id.tv_p_w0),
                root_view.findViewById(R.id.tv_p_w1),
                root_view.findViewById(R.id.tv_p_w2)
            ),
            arrayOf<TextView>(
                root_view.findViewById(R.id.tv1_p_w0),
                root_view.findViewById(R.id.tv1_p_w1),
                root_view.findViewById(R.id.tv1_p_w2)
            ),
            arrayOf<TextView>(
                root_view.findViewById(R.id.tv2_p_w1),
                root_view.findViewById(R.id.tv2_p_w2),
                root_view.findViewById(R.id.tv2_p_w3)
            )
        )
    }

    /**
     * Circular gift images in the same grid. getDuihuan uses boxlogo.size, which is 4, as the
     * offset from the combine recipes to the exchange recipes.
     */
    val boxlogo: Array<Array<ImageView>> by lazy {
        arrayOf(
            arrayOf<ImageView>(
                root_view.findViewById(R.id.iv_ww0),
                root_view.findViewById(R.id.iv_ww1),
                root_view.findViewById(R.id.iv_ww2)
            ),
            arrayOf<ImageView>(
                root_view.findViewById(R.id.iv_w0),
                root_view.findViewById(R.id.iv_w1),
                root_view.findViewById(R.id.iv_w2)
            ),
            arrayOf<ImageView>(
                root_view.findViewById(R.id.iv1_w0),
                root_view.findViewById(R.id.iv1_w1),
                root_view.findViewById(R.id.iv1_w2)
            ),
            arrayOf<ImageView>(
                root_view.findViewById(R.id.iv2_w1),
                root_view.findViewById(R.id.iv2_w2),
                root_view.findViewById(R.id.iv2_w3)
            )
        )
    }

    //获取宝箱列表
    var fllistbean: FragmentListBean? = null
    /**
     * Posts {"bagId": adUrl} and walks the box entries in order. Entries 0 to 3 store their SVGA
     * URL and fill the boxname, boxp and boxlogo rows. Entries 4 and up fill row index-4 of
     * fglogoD2, fglogo2_tv1 and fglogo2_tv2; entry 6, for example, lands in row 2, which has four
     * views. Gifts beyond a row's size are skipped. Any exception ends the loop and is swallowed,
     * so the views filled before it keep their content.
     */
    private fun getFragmentDecList() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("bagId", adUrl)
        val body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        RemoteRepository.getInstance()
                .api
                .GetFragmentBoxList(body)
                .map { bean: FragmentBoxListBean -> bean }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<FragmentBoxListBean?> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onSuccess(baseBean: FragmentBoxListBean) {
                        try {
                            val msg = baseBean.errmsg
                            // A circle crop applies only to the upper box grid. The exchange gift
                            // images below load uncropped.
                            val options: RequestOptions = RequestOptions().circleCrop()
                            if (baseBean.errno == 0) {
                                val boxi = boxname.size
                                var index = 0
                                val foreach = baseBean.data
                                foreach?.forEach {
                                    if (index < myboxsvage.size) myboxsvage[index] = it.shardBoxSvga
                                    if (index < boxname.size) {
                                        var i = 0
                                        val foreach1 = it.giftList
                                        for (item in foreach1) {
                                            if (i < boxlogo[index].size) {
                                                Glide.with(this@FragmentActivity2)
                                                        .load(item.boxConfigUrl)
                                                        .apply(options)
                                                        .into(boxlogo[index][i])
                                                boxname[index][i].text = item.boxConfigName
                                                boxp[index][i].text = item.boxConfigBrief
                                            }
                                            i++
                                        }

                                    } else {
                                        var i = 0
                                        val foreach1 = it.giftList
                                        for (item in foreach1) {
                                            if (i < fglogoD2!![index - boxi].size) {
                                                Glide.with(this@FragmentActivity2)
                                                        .load(item.boxConfigUrl)
                                                        .into(fglogoD2!![index - boxi][i])

                                                fglogo2_tv1!![index - boxi][i].text =
                                                        item.boxConfigName
                                                fglogo2_tv2!![index - boxi][i].text =
                                                        item.boxConfigBrief
                                            }
                                            i++
                                        }
                                    }
                                    when (it.shardBoxType) {
                                        1 -> {

                                        }
                                        2 -> {

                                        }
                                        3 -> {

                                        }
                                        4 -> {

                                        }
                                    }
                                    index++
                                }

                            } else {
                                ToastUtils.show(msg)
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onError(e: Throwable) {}
                })
    }

    /**
     * Uses a default aspect ratio of 75 wide by 202 high. The configured background URL and a
     * width/height pair parsed from dictBrief replace it. Any missing field or parse failure
     * leaves the remaining defaults; a URL read before the failure is still used. With defaults on
     * a 1080 px screen, cl2 is 1080*202/75 = 2908 px tall after integer truncation, and the error
     * drawable covers a failed image load.
     */
    fun initB() {
        var bw = 75
        var bh = 202
        var bgUrl = ""
        try {
            bgUrl = appConfigBean!!.shardTxtImage!!.value
            val jsonObject = JSON.parseObject(appConfigBean!!.shardTxtImage!!.dictBrief)
            bw = Integer.parseInt(jsonObject["width"].toString())
            bh = Integer.parseInt(jsonObject["height"].toString())
        } catch (e: Exception) {
        }
        root_view.findViewById<LinearLayout>(R.id.cl2).layoutParams.height = mWith * bh / bw
        val options = RequestOptions()
        options.error(R.drawable.fragment_bg_d)
        Glide.with(this@FragmentActivity2).load(bgUrl).apply(options).into(root_view.findViewById<ImageView>(R.id.rule_bg))
    }
    //获取规则配置
    private fun getFragmentRuleList() {
        // Posts {"bagId": adUrl} and only reports a nonzero errno through a toast.
        val jsonObject = JsonObject()
        jsonObject.addProperty("bagId", adUrl)
        val body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        RemoteRepository.getInstance()
                .api
                .GetFragmentRuleList(body)
                .map { bean: FragmentRuleListBean -> bean }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<FragmentRuleListBean?> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onSuccess(baseBean: FragmentRuleListBean) {
                        if (baseBean.errno != 0) {
                            ToastUtils.show(baseBean.errmsg)
                        }
                    }

                    override fun onError(e: Throwable) {}
                })
    }

    /**
     * The four exchange buttons. initD wires dh0 to dh3 to getDuihuan with row indexes 0 to 3.
     */
    val dh_bt: Array<TextView> by lazy {
        arrayOf(
            root_view.findViewById(R.id.dh0),
            root_view.findViewById(R.id.dh1),
            root_view.findViewById(R.id.dh2),
            root_view.findViewById(R.id.dh3)
        )
    }

    //fglogo2
    val fglogoD2: Array<Array<ImageView>> by lazy {
        // Exchange gift images: rows 0 and 1 hold three views, rows 2 and 3 hold four. Row k is
        // filled from box entry 4+k in getFragmentDecList.
        arrayOf(
            arrayOf<ImageView>(
                root_view.findViewById(R.id.ivf0),
                root_view.findViewById(R.id.ivf01),
                root_view.findViewById(R.id.ivf02)
            ),
            arrayOf<ImageView>(
                root_view.findViewById(R.id.ivf1),
                root_view.findViewById(R.id.ivf11),
                root_view.findViewById(R.id.ivf12)
            ),
            arrayOf<ImageView>(
                root_view.findViewById(R.id.ivf2),
                root_view.findViewById(R.id.ivf21),
                root_view.findViewById(R.id.ivf22),
                root_view.findViewById(R.id.ivf23)
            ),
            arrayOf<ImageView>(
                root_view.findViewById(R.id.ivf3),
                root_view.findViewById(R.id.ivf31),
                root_view.findViewById(R.id.ivf32),
                root_view.findViewById(R.id.ivf33)
            )
        )
    }
    /**
     * Plus, minus and counter views for the four shard types, sharing the index of num_fragment
     * and num_fragment_start.
     */
    val fglogo2_add: Array<ImageView> by lazy {
        arrayOf(
            root_view.findViewById(R.id.ivf0_add),
            root_view.findViewById(R.id.ivf1_add),
            root_view.findViewById(R.id.ivf2_add),
            root_view.findViewById(R.id.ivf3_add)
        )
    }
    val fglogo2_del: Array<ImageView> by lazy {
        arrayOf(
            root_view.findViewById(R.id.ivf0_del),
            root_view.findViewById(R.id.ivf1_del),
            root_view.findViewById(R.id.ivf2_del),
            root_view.findViewById(R.id.ivf3_del)
        )
    }
    val fglogo2_tv: Array<TextView> by lazy {
        arrayOf(
            root_view.findViewById(R.id.ivf0_tv),
            root_view.findViewById(R.id.ivf1_tv),
            root_view.findViewById(R.id.ivf2_tv),
            root_view.findViewById(R.id.ivf3_tv)
        )
    }
    /**
     * Exchange gift names, in the same shape as fglogoD2, so the size check in getFragmentDecList
     * guards all three grids.
     */
    val fglogo2_tv1: Array<Array<TextView>> by lazy {
        arrayOf(
            arrayOf<TextView>(
                root_view.findViewById(R.id.ivf0_tv1),
                root_view.findViewById(R.id.ivf01_tv1),
                root_view.findViewById(R.id.ivf02_tv1)
            ),
            arrayOf<TextView>(
                root_view.findViewById(R.id.ivf1_tv1),
                root_view.findViewById(R.id.ivf11_tv1),
                root_view.findViewById(R.id.ivf12_tv1)
            ),
            arrayOf<TextView>(
                root_view.findViewById(R.id.ivf2_tv1),
                root_view.findViewById(R.id.ivf21_tv1),
                root_view.findViewById(R.id.ivf22_tv1),
                root_view.findViewById(R.id.ivf23_tv1)
            ),
            arrayOf<TextView>(
                root_view.findViewById(R.id.ivf3_tv1),
                root_view.findViewById(R.id.ivf31_tv1),
                root_view.findViewById(R.id.ivf32_tv1),
                root_view.findViewById(R.id.ivf33_tv1)
            )
        )
    }
    /**
     * Exchange gift briefs, again in the fglogoD2 shape.
     */
    val fglogo2_tv2: Array<Array<TextView>> by lazy {
        arrayOf(
            arrayOf<TextView>(
                root_view.findViewById(R.id.ivf0_p_ww1),
                root_view.findViewById(R.id.ivf01_p_ww1),
                root_view.findViewById(R.id.ivf02_p_ww1)
            ),
            arrayOf<TextView>(
                root_view.findViewById(R.id.ivf1_p_ww1),
                root_view.findViewById(R.id.ivf11_p_ww1),
                root_view.findViewById(R.id.ivf12_p_ww1)
            ),
            arrayOf<TextView>(
                root_view.findViewById(R.id.ivf2_p_ww1),
                root_view.findViewById(R.id.ivf21_p_ww1),
                root_view.findViewById(R.id.ivf22_p_ww1),
                root_view.findViewById(R.id.ivf23_p_ww1)
            ),
            arrayOf<TextView>(
                root_view.findViewById(R.id.ivf3_p_ww1),
                root_view.findViewById(R.id.ivf31_p_ww1),
                root_view.findViewById(R.id.ivf32_p_ww1),
                root_view.findViewById(R.id.ivf33_p_ww1)
            )
        )
    }

    /**
     * On a 1080 px screen, cl3 becomes 1080*254/75 = 3657 px tall. The four box frames get 72 px
     * side and 324 px top padding, and each combine button is 432 by 154 px. Bottom margins are
     * 1080/14 = 77, 1080/16 = 67 and 1080/13 = 83 px. The casts need each button to sit directly
     * in a FrameLayout, or they throw ClassCastException.
     */
    fun initC() {
        root_view.findViewById<LinearLayout>(R.id.cl3).layoutParams.height = mWith * 254 / 75
        root_view.findViewById<FrameLayout>(R.id.dec_l0).setPadding(mWith / 15, mWith * 30 / 100, mWith / 15, 0)
        root_view.findViewById<FrameLayout>(R.id.dec_l1).setPadding(mWith / 15, mWith * 30 / 100, mWith / 15, 0)
        root_view.findViewById<FrameLayout>(R.id.dec_l2).setPadding(mWith / 15, mWith * 30 / 100, mWith / 15, 0)
        root_view.findViewById<FrameLayout>(R.id.dec_l3).setPadding(mWith / 15, mWith * 30 / 100, mWith / 15, 0)
        root_view.findViewById<TextView>(R.id.tv0).layoutParams.width = mWith * 2 / 5
        root_view.findViewById<TextView>(R.id.tv0).layoutParams.height = mWith / 7
        (root_view.findViewById<TextView>(R.id.tv0).layoutParams as FrameLayout.LayoutParams).bottomMargin = mWith / 14

        root_view.findViewById<TextView>(R.id.tv1).layoutParams.width = mWith * 2 / 5
        root_view.findViewById<TextView>(R.id.tv1).layoutParams.height = mWith / 7
        (root_view.findViewById<TextView>(R.id.tv1).layoutParams as FrameLayout.LayoutParams).bottomMargin = mWith / 16

        root_view.findViewById<TextView>(R.id.tv2).layoutParams.width = mWith * 2 / 5
        root_view.findViewById<TextView>(R.id.tv2).layoutParams.height = mWith / 7
        (root_view.findViewById<TextView>(R.id.tv2).layoutParams as FrameLayout.LayoutParams).bottomMargin = mWith / 13

        root_view.findViewById<TextView>(R.id.tv3).layoutParams.width = mWith * 2 / 5
        root_view.findViewById<TextView>(R.id.tv3).layoutParams.height = mWith / 7
        (root_view.findViewById<TextView>(R.id.tv3).layoutParams as FrameLayout.LayoutParams).bottomMargin = mWith / 13

    }

    /**
     * Same flow as showHeadViewDialog, but the dialog also receives con, the number of shards
     * exchanged.
     */
    fun showHeadView2Dialog(baseBean: FragmentGiftListMoreBean, con: Int) {
        if (baseBean.data != null) {
            val savePopSuiPian = SuiPian2Dialog(this, baseBean, con)
            savePopSuiPian.isCancelable = true
            savePopSuiPian.setSuiPianAgainListener(object : SuiPian2Dialog.SuiPianAgainListener {
                override fun clickLeft() {
                    savePopSuiPian.dismiss()
                }
                override fun clickRight() = savePopSuiPian.dismiss()
            })
            showDialogStateLoss(savePopSuiPian, "SuiPian2Dialog")
        }
    }

    /**
     * cl4 becomes 1080*352/75 = 5068 px tall on a 1080 px screen. Each exchange button sends its
     * own row index to getDuihuan. The handlers below keep the chosen counts and their icons
     * consistent.
     */
    private fun initD() {
        root_view.findViewById<FrameLayout>(R.id.cl4).layoutParams.height = mWith * 352 / 75
        root_view.findViewById<TextView>(R.id.dh1).setOnClickListener { getDuihuan(1) }
        root_view.findViewById<TextView>(R.id.dh2).setOnClickListener { getDuihuan(2) }
        root_view.findViewById<TextView>(R.id.dh3).setOnClickListener { getDuihuan(3) }
        root_view.findViewById<TextView>(R.id.dh0).setOnClickListener { getDuihuan(0) }
        // A tap on plus raises the chosen count while it is below the owned count and zeroes every
        // other type, so only one shard type is ever selected. With owned [2,5,0,1], two taps on
        // plus 0 give chosen[0] = 2 and a grey plus icon; a third tap shows the toast.
        for (i in fglogo2_add!!.indices) {
            fglogo2_add!![i].setOnClickListener {
                if (num_fragment_start[i] < num_fragment[i]) {
                        num_fragment_start[i] += 1
                    if (num_fragment_start[i] < num_fragment[i]) {
                        fglogo2_add!![i].setImageResource(R.mipmap.icon_fragment_add)
                    } else {
                        fglogo2_add!![i].setImageResource(R.mipmap.icon_fragment_add_no)
                    }
                    if (num_fragment_start[i] > 0) {
                        fglogo2_del!![i].setImageResource(R.mipmap.icon_fragment_dease)
                    } else {
                        fglogo2_del!![i].setImageResource(R.mipmap.icon_fragment_dease_no)
                    }
                    fglogo2_tv!![i].text = num_fragment_start[i].toString()
                    for (j in 0..3) {
                        if (i != j) {
                            num_fragment_start[j] = 0
                            if (num_fragment_start[j] < num_fragment[j]) {
                                fglogo2_add!![j].setImageResource(R.mipmap.icon_fragment_add)
                            } else {
                                fglogo2_add!![j].setImageResource(R.mipmap.icon_fragment_add_no)
                            }
                            fglogo2_del!![j].setImageResource(R.mipmap.icon_fragment_dease_no)
                            fglogo2_tv!![j].text = num_fragment_start[j].toString()
                        }
                    }
                } else {
                    ToastUtils.show("没有更多的碎片")
                }
            }
            getFragmentList()
        }
        // A tap on minus lowers the chosen count while it is above zero and updates both icons. It
        // also zeroes the other types, matching the plus handler.
        for (i in fglogo2_del!!.indices) {
            fglogo2_del!![i].setOnClickListener {
                if (num_fragment_start[i] > 0) {
                    num_fragment_start[i] -= 1
                    if (num_fragment_start[i] > 0) {
                        fglogo2_del!![i].setImageResource(R.mipmap.icon_fragment_dease)
                    } else {
                        fglogo2_del!![i].setImageResource(R.mipmap.icon_fragment_dease_no)
                    }
                    if (num_fragment_start[i] < num_fragment[i]) {
                        fglogo2_add!![i].setImageResource(R.mipmap.icon_fragment_add)
                    } else {
                        fglogo2_add!![i].setImageResource(R.mipmap.icon_fragment_add_no)
                    }
                    fglogo2_tv!![i].text = num_fragment_start[i].toString()
                    for (j in 0..3) {
                        if (i != j) {
                            num_fragment_start[j] = 0
                            if (num_fragment_start[j] < num_fragment[j]) {
                                fglogo2_add!![j].setImageResource(R.mipmap.icon_fragment_add)
                            } else {
                                fglogo2_add!![j].setImageResource(R.mipmap.icon_fragment_add_no)
                            }
                            fglogo2_del!![j].setImageResource(R.mipmap.icon_fragment_dease_no)
                            fglogo2_tv!![j].text = num_fragment_start[j].toString()
                        }
                    }
                }
            }
        }
        // A long press on plus selects every owned shard of this type at once. Returning true
        // consumes the event, so no click is also delivered.
        for (i in fglogo2_add!!.indices) {
            fglogo2_add!![i].setOnLongClickListener {
                    num_fragment_start[i] = num_fragment[i]

                fglogo2_add!![i].setImageResource(R.mipmap.icon_fragment_add_no)
                fglogo2_tv!![i].text = num_fragment_start[i].toString()
                if (num_fragment_start[i] > 0) {
                    fglogo2_del!![i].setImageResource(R.mipmap.icon_fragment_dease)
                } else {
                    fglogo2_del!![i].setImageResource(R.mipmap.icon_fragment_dease_no)
                }
                for (j in 0..3) {
                    if (i != j) {
                        num_fragment_start[j] = 0
                        if (num_fragment_start[j] < num_fragment[j]) {
                            fglogo2_add!![j].setImageResource(R.mipmap.icon_fragment_add)
                        } else {
                            fglogo2_add!![j].setImageResource(R.mipmap.icon_fragment_add_no)
                        }
                        fglogo2_del!![j].setImageResource(R.mipmap.icon_fragment_dease_no)
                        fglogo2_tv!![j].text = num_fragment_start[j].toString()
                    }
                }
                true
            }
        }
        // A long press on minus clears this type's selection and the others, and returns true for
        // the same reason.
        for (i in fglogo2_del!!.indices) {
            fglogo2_del!![i].setOnLongClickListener {
                num_fragment_start[i] = 0

                fglogo2_tv!![i].text = num_fragment_start[i].toString()
                fglogo2_del!![i].setImageResource(R.mipmap.icon_fragment_dease_no)
                if (num_fragment_start[i] < num_fragment[i]) {
                    fglogo2_add!![i].setImageResource(R.mipmap.icon_fragment_add)
                } else {
                    fglogo2_add!![i].setImageResource(R.mipmap.icon_fragment_add_no)
                }
                for (j in 0..3) {
                    if (i != j) {
                        num_fragment_start[j] = 0
                        if (num_fragment_start[j] < num_fragment[j]) {
                            fglogo2_add!![j].setImageResource(R.mipmap.icon_fragment_add)
                        } else {
                            fglogo2_add!![j].setImageResource(R.mipmap.icon_fragment_add_no)
                        }
                        fglogo2_del!![j].setImageResource(R.mipmap.icon_fragment_dease_no)
                        fglogo2_tv!![j].text = num_fragment_start[j].toString()
                    }
                }
                true
            }
        }
    }

    ///获取兑换
    private fun getDuihuan(myindex: Int) {
        // Sends {"mixId", "num"}, where num is the chosen count of row myindex and mixId is mix
        // entry boxlogo.size + myindex. If the list is missing or too short, mixId is 0. For
        // example, row 2 with 3 chosen posts the id of data[6] and num 3. A count of 0 stops here
        // with a toast and sends no request.
        val jsonObject = JsonObject()
        var con: Int = 0
        var mixId: Long = 0
        if (num_fragment_start!![myindex] > 0) {
            con = num_fragment_start!![myindex]
            mixId = hechenglistbean?.data?.getOrNull(boxlogo!!.size + myindex)?.id ?: 0L
        }
        if (con <= 0) {
            ToastUtils.getInstance(App.getContext()).showShortToast("请选择兑换的数量")
            return
        }
        jsonObject.addProperty("mixId", mixId)
        jsonObject.addProperty("num", con)
        val body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        RemoteRepository.getInstance()
                .api
                .GetFragmentDuihuanMore(body)
                .map { bean: FragmentGiftListMoreBean -> bean }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<FragmentGiftListMoreBean?> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onSuccess(baseBean: FragmentGiftListMoreBean) {
                        val msg = baseBean.errmsg
                        if (baseBean.errno == 0) {
                            // con is the captured count from this call. The list reload after it
                            // also resets every counter to 0.
                            showHeadView2Dialog(baseBean, con)
                            getFragmentList()
                        } else {
                            ToastUtils.show("碎片兑换失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.show("碎片兑换失败")
                    }
                })
    }


}
