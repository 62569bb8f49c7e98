/*
 * Shows five bag slots on a scaled background, marks which slots users have taken, and lets the
 * user claim a slot through a check request, an optional confirm dialog and a submit request. init
 * sizes the views, wires the clicks and calls getList, which stores teamid and redraws every slot.
 * A slot click goes through getteamId while teamid is still -1, otherwise straight to getIsOK.
 * getIsOK either opens the tip dialog, whose yes button calls addList, or calls setToast directly.
 * setToast fades a bubble in and out next to the slot, then reloads the list. isRefreshList stops
 * domessage from reloading while a claim is being submitted.
 */
package com.ok100.oder.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.lzf.easyfloat.utils.DisplayUtils
import com.ok100.oder.FiveDialogListener
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.bean.FiveAddBean
import com.ok100.okreader.bean.FiveCheckBean
import com.ok100.okreader.bean.FiveListBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.DpUtils
import com.ok100.okreader.utils.SharePreferencesUtil
import com.ok100.okreader.utils.ToastUtils

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 五福 界面fragment
 */
class FiveMainFragment() : BaseFragment(), FiveDialogListener {

  /**
   * homeid is kept in the arguments, so a fragment re-created by the framework through the no-arg
   * constructor still has it.
   */
  constructor(homeid: String) : this() {
    arguments = Bundle().apply { putString("homeid", homeid) }
  }

  /**
   * Falls back to an empty string when there are no arguments or no "homeid" key, so every request
   * still sends a homeId property.
   */
  val homeid: String get() = arguments?.getString("homeid") ?: ""

  /**
   * Stays null until setListener is called; the rule and history buttons then do nothing.
   */
  private var listener: BTListener? = null
  private lateinit var root: View
  lateinit var toast: TextView
  /**
   * Screen width in pixels; all sizes and margins in init are fractions of it.
   */
  val mWith by lazy {
    DisplayUtils.getScreenWidth(App.getContext())
  }
  /**
   * A slot's position in this array is its index, and requests send index + 1 as teamNum, so
   * ids[2] is teamNum 3.
   */
  val ids by lazy {
    arrayOf(R.id.id0, R.id.id1, R.id.id2, R.id.id3, R.id.id4)
  }
  /**
   * False from the moment the user confirms a claim until addList fails or the toast animation
   * ends; while it is false, domessage skips getList.
   */
  var isRefreshList = true
  /**
   * -1 means no team id has been loaded yet; getList and getteamId overwrite it with the server
   * value.
   */
  var teamid = -1L
  val clickListener by lazy {
    View.OnClickListener {
      // These layout params are passed down the request chain and changed in setToast to anchor
      // the bubble to the clicked slot.
      val layoutParams = toast.layoutParams as ConstraintLayout.LayoutParams
      // Without a team id, the list is fetched first and the check runs in its callback; otherwise
      // the check runs at once with the stored id.
      if (teamid < 0) {
        when (it.id) {
          ids[0] -> {
            getteamId(layoutParams, 0)
          }
          ids[1] -> {
            getteamId(layoutParams, 1)
          }
          ids[2] -> {
            getteamId(layoutParams, 2)
          }
          ids[3] -> {
            getteamId(layoutParams, 3)
          }
          ids[4] -> {
            getteamId(layoutParams, 4)
          }
        }
      } else {
        when (it.id) {
          ids[0] -> {
            getIsOK(layoutParams, 0, teamid)
          }
          ids[1] -> {
            getIsOK(layoutParams, 1, teamid)
          }
          ids[2] -> {
            getIsOK(layoutParams, 2, teamid)
          }
          ids[3] -> {
            getIsOK(layoutParams, 3, teamid)
          }
          ids[4] -> {
            getIsOK(layoutParams, 4, teamid)
          }
        }
      }
    }
  }

  /**
   * Read once on first use, so a later change to the preference is not picked up by this fragment.
   */
  val locationUserHead by lazy {
    SharePreferencesUtil.get(App.getContext(), "locationUserHead", "").toString()
  }

  /*
   *设置当前类点击事件监听
   */
  fun setListener(listener: BTListener?) {
    this.listener = listener
  }

  override fun init(instanceState: Bundle?, rootView: View) {
    root = rootView

    /* init toast */
    toast = TextView(context)
    root.findViewById<ConstraintLayout>(R.id.parent_me).addView(toast)
    // The bubble is a square 13% of the screen width, e.g. 1080 * 13 / 100 = 140 px.
    toast.width = mWith * 13 / 100
    toast.height = mWith * 13 / 100
    toast.gravity = Gravity.CENTER
    toast.setTextColor(Color.parseColor("#333333"))
    toast.textSize = 10f
    toast.setPadding(mWith * 6 / 100, 0, mWith * 6 / 100, 0)
    toast.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
    toast.setBackgroundResource(R.mipmap.five_toast_bg)
    toast.visibility = View.GONE

    /* init 福袋 marginTop marginLeft */
    val lh = mWith * 1275 / 1125
    val id0 = root.findViewById<ImageView>(R.id.id0)
      .layoutParams as ConstraintLayout.LayoutParams
    val id1 = root.findViewById<ImageView>(R.id.id1)
      .layoutParams as ConstraintLayout.LayoutParams
    val id2 = root.findViewById<ImageView>(R.id.id2)
      .layoutParams as ConstraintLayout.LayoutParams
    val id3 = root.findViewById<ImageView>(R.id.id3)
      .layoutParams as ConstraintLayout.LayoutParams
    val id4 = root.findViewById<ImageView>(R.id.id4)
      .layoutParams as ConstraintLayout.LayoutParams
    val ruleMe = root.findViewById<ImageView>(R.id.rule_bt)
      .layoutParams as ConstraintLayout.LayoutParams
    // Slot positions are percentages of width and of that height, e.g. top margin 1224 * 74 / 100
    // = 905 px for a 1080 px screen.
    id0.topMargin = lh * 74 / 100
    id0.leftMargin = mWith * 43 / 100
    id1.leftMargin = mWith * 23 / 100
    id1.topMargin = lh * 65 / 100
    id2.leftMargin = mWith * 41 / 100
    id2.topMargin = lh * 58 / 100
    id3.leftMargin = mWith * 53 / 100
    id3.topMargin = lh * 47 / 100
    id4.leftMargin = mWith * 30 / 100
    id4.topMargin = lh * 42 / 100
    ruleMe.rightMargin = mWith * 39 / 100
    ruleMe.topMargin = lh * 16 / 100

    /* init Tip */
    root.findViewById<ConstraintLayout>(R.id.tip).layoutParams.width = mWith * 13 / 20
    root.findViewById<TextView>(R.id.content).layoutParams.width = mWith * 3 / 5

    /* 五福规则 */
    root.findViewById<ImageView>(R.id.rule_bt).setOnClickListener {
      listener?.onRuleClick()
    }

    /* 五福历史 */
    root.findViewById<ImageView>(R.id.history_bt).setOnClickListener {
      listener?.onHistoryClick()
    }

    // Skipped when the fragment has no context; the image address comes from the app-wide config.
    context?.also { ctx ->
      Glide.with(ctx)
        .load((App.getContext() as App).getAppConfigBean().travelIndexBg.value)
        .into(rootView.findViewById<ImageView>(R.id.bg))
    }

    // Clicks can arrive before this request answers; they then take the teamid < 0 path and fetch
    // the list themselves.
    getList()
    ids.forEach {
      root.findViewById<View>(it)
        .setOnClickListener(clickListener)
    }
  }

  private fun getList() {
    val json = JsonObject()
    json.addProperty("homeId", homeid)
    val mediaType = MediaType.parse("application/json; charset=utf-8")
    val body = RequestBody.create(mediaType, json.toString())
    RemoteRepository.getInstance()
      .api
      .getFiveBagList(body)
      .map { it }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : SingleObserver<FiveListBean> {
        override fun onSuccess(t: FiveListBean) {
          val msg = t.errmsg
          if (t.errno == 0) {
            // A null data block returns quietly, leaving teamid and the slots unchanged.
            val data = t.data ?: return
            teamid = data.teamId
            try {
              val radius = DpUtils.dip2px(App.getContext(), 3F)
              getContext()?.also { ctx ->
                for (i in ids.indices) {
                  val iv = root.findViewById<ImageView>(ids[i])
                  iv.setBackgroundResource(R.mipmap.five_icon_checked_no)
                  iv.setImageDrawable(null)
                  for (dto in data.userList) {
                    if (dto.teamNum == i + 1) {
                      Glide.with(ctx).load(dto.userLogo)
                        .apply(
                          RequestOptions.bitmapTransform(
                            RoundedCorners(
                              radius
                            )
                          )
                        ).into(iv)
                      iv.setBackgroundResource(R.mipmap.five_icon_checked)
                    }
                  }
                }
              }

            } catch (e: Exception) {
            }
          } else {
            ToastUtils.show(msg)
          }
        }

        // The subscription is not kept, so nothing cancels this request.
        override fun onSubscribe(d: Disposable) {
        }

        // Network errors are ignored without any message.
        override fun onError(e: Throwable) {
        }
      })
  }

  /**
   * 先获取 teamId，再校验所选福袋
   */
  private fun getteamId(
    toastlp: ConstraintLayout.LayoutParams,
    index: Int
  ) {
    // Sends the same request as getList but only stores teamId before running the check; the slot
    // images are not redrawn here.
    val json = JsonObject()
    json.addProperty("homeId", homeid)
    val mediaType = MediaType.parse("application/json; charset=utf-8")
    val body = RequestBody.create(mediaType, json.toString())
    RemoteRepository.getInstance()
      .api
      .getFiveBagList(body)
      .map { it }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : SingleObserver<FiveListBean> {
        override fun onSuccess(t: FiveListBean) {
          val msg = t.errmsg
          if (t.errno == 0) {
            val data = t.data ?: return
            teamid = data.teamId
            getIsOK(toastlp, index, teamid)
          } else {
            ToastUtils.show(msg)
          }
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
        }
      })
  }

  /**
   * 提交选中的福袋位置
   */
  private fun addList(
    toastlp: ConstraintLayout.LayoutParams,
    index: Int,
    teamID: Long
  ) {
    val json = JsonObject()
    json.addProperty("homeId", homeid)
    json.addProperty("teamId", teamID)
    // teamNum is 1-based, matching the check request.
    json.addProperty("teamNum", index + 1)
    val mediaType = MediaType.parse("application/json; charset=utf-8")
    val body = RequestBody.create(mediaType, json.toString())
    RemoteRepository.getInstance()
      .api
      .getFiveAdd(body)
      .map { it }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : SingleObserver<FiveAddBean> {
        override fun onSuccess(t: FiveAddBean) {
          val msg = t.errmsg
          // On success setToast shows the server message; when data.flag is true it also puts the
          // current user's avatar in the slot.
          if (t.errno == 0) {
            val data = t.data ?: return
            setToast(toastlp, index, data.msg, data.flag)
          } else {
            // No animation will run after a failure, so refreshing is re-enabled here instead of
            // in onAnimationEnd.
            isRefreshList = true
            ToastUtils.show(msg)
          }
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
          // Same reset as the failure branch, so a failed submit does not block later refreshes.
          isRefreshList = true
        }
      })
  }

  /**
   * 校验所选福袋，flag 为 true 时弹出确认框，否则直接提示
   */
  private fun getIsOK(toastlp: ConstraintLayout.LayoutParams, index: Int, teamID: Long) {
    val json = JsonObject()
    json.addProperty("homeId", homeid)
    json.addProperty("teamId", teamID)
    json.addProperty("teamNum", index + 1)
    val mediaType = MediaType.parse("application/json; charset=utf-8")
    val body = RequestBody.create(mediaType, json.toString())
    RemoteRepository.getInstance()
      .api
      .getFiveCheck(body)
      .map { it }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<FiveCheckBean> {
        override fun onSuccess(t: FiveCheckBean) {
          val msg = t.errmsg
          if (t.errno == 0) {
            // The message is written into the dialog text even when the dialog stays hidden and
            // the bubble is used.
            root.findViewById<TextView>(R.id.content).text = t.data.msg
            if (t.data.flag) {
              root.findViewById<ConstraintLayout>(R.id.tip).visibility = View.VISIBLE
              // Listeners are replaced on each check, so yes always submits the slot from the most
              // recent check.
              root.findViewById<TextView>(R.id.yes).setOnClickListener {
                if (t.data.flag) {
                  // Cleared before submitting so that a domessage arriving mid-claim does not
                  // trigger a reload.
                  isRefreshList = false
                  addList(toastlp, index, teamID)
                }
                root.findViewById<ConstraintLayout>(R.id.tip).visibility = View.GONE
              }
              root.findViewById<TextView>(R.id.no).setOnClickListener {
                root.findViewById<ConstraintLayout>(R.id.tip).visibility = View.GONE
              }
            } else {
              // flag is false here, so setToast only shows the message without marking the slot.
              setToast(toastlp, index, t.data.msg, t.data.flag)
            }
          } else {
            ToastUtils.show(msg)
          }
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
        }
      })
  }

  /**
   * When flag is true and the fragment has a context, the user's own avatar is drawn into the slot
   * before the bubble is shown.
   */
  fun setToast(
    toastlp: ConstraintLayout.LayoutParams,
    index: Int,
    text: String,
    flag: Boolean
  ) {
    getContext()?.also { ctx ->
      if (flag) {
        val iv = root.findViewById<ImageView>(ids[index])
        val radius = DpUtils.dip2px(App.getContext(), 3F)
        Glide.with(ctx).load(locationUserHead)
          .apply(
            RequestOptions.bitmapTransform(
              RoundedCorners(
                radius
              )
            )
          ).into(iv)
        iv.setBackgroundResource(R.mipmap.five_icon_checked)
      }
    }

    // Alpha goes 0 to 1 over 1500 ms, then runs once more in reverse, so the bubble fades in and
    // out over 3000 ms; fillAfter keeps the final alpha.
    val anim = AlphaAnimation(0f, 1f)
    toast.visibility = View.VISIBLE
    anim.duration = 1500
    anim.repeatCount = 1
    anim.fillAfter = true
    anim.repeatMode = Animation.REVERSE

    // Ties the bubble's bottom and left edges to the chosen slot, raised by 30 dp and moved 10 dp
    // right.
    toastlp.bottomToBottom = ids[index]
    toastlp.leftToLeft = ids[index]
    toastlp.bottomMargin = DpUtils.dip2px(App.getContext(), 30F)
    toastlp.leftMargin = DpUtils.dip2px(App.getContext(), 10F)
    toast.layoutParams = toastlp
    toast.text = text
    toast.startAnimation(anim)
    anim.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(animation: Animation?) {
      }

      // Hides the bubble, reloads the list from the server and only then re-enables domessage
      // refreshes.
      override fun onAnimationEnd(animation: Animation?) {
        toast.visibility = View.GONE
        getList()
        isRefreshList = true
      }

      override fun onAnimationStart(animation: Animation?) {
      }
    })
  }

  override fun getLayoutID(): Int {
    return R.layout.dialog_five_main
  }

  /**
   * Reloads the slots whenever a message arrives, unless a claim is in progress; the message text
   * is not used.
   */
  override fun domessage(msg: String) {
    if (isRefreshList) {
      getList()
    }
  }

  /*
   * 五福界面fragment的两个按钮的点击事件监听接口
   */
  interface BTListener {
    /**
     * Called when the rule button is tapped, if a listener is set.
     */
    fun onRuleClick()
    /**
     * Called when the history button is tapped, if a listener is set.
     */
    fun onHistoryClick()
  }
}
