/*
 * Builds an order for paid skill sessions with the other players in a room and shows their prices
 * and the running total. The mic list passed to newInstance drives everything: entry 0 supplies
 * the avatar and name at the top, and entries from index 1 on are the players that can be ordered.
 * init either fills the adapter with zero-priced placeholder rows or asks the server for each
 * player's price for the chosen skill, and setAdaperData merges that reply into the list. The
 * adapter's callback and the request's success handler both rewrite the total, and
 * httpPlayerPushOder turns the shown rows into the order handed back to the listener.
 */
package com.ok100.newoder.ui.fragment.pay

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.SkillOderPlayerListBean
import com.ok100.newoder.localbean.SkillOderPlayerlistRoomBean
import com.ok100.newoder.localbean.SkillOderPostBean
import com.ok100.newoder.ui.adapter.SkillPlayerAdapter
import com.ok100.newoder.ui.dialog.OderDialog
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.bean.ApplyGetMicsBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.SharePreferencesUtil
import com.ok100.okreader.utils.ToastUtils
import com.ok100.okreader.view.MaxHeightRecyclerView

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat

import okhttp3.MediaType
import okhttp3.RequestBody

class MineSkillPayFragment : BaseFragment() {
    /**
     * Shared with the caller: setAdaperData writes level, game, payUnit and price straight into
     * these entries, so the caller sees those edits as well.
     */
    var listBeans: ArrayList<ApplyGetMicsBean.DataBean.ListBean>? = null
    /**
     * Set only by newInstance; init reads it at once, so a fragment made any other way fails
     * there.
     */
    lateinit var listener: OderDialog.GameListener


    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_skill_pay
    }

    private val clickListener by lazy {
        View.OnClickListener { v ->
            when (v.id) {
                R.id.bt_next -> {

                }

                else -> {
                }
            }
        }
    }

    var homeid: String = "-1"
    override fun init(savedInstanceState: Bundle?, contentView: View) {
        val bt = contentView.findViewById<TextView>(R.id.bt_next)
        bt.setOnClickListener(clickListener)
        SharePreferencesUtil.put(App.getContext(), "locationUserName", "")
        SharePreferencesUtil.put(App.getContext(), "locationUserHead", "")
        var mContext = context

        mContext?.let {
            val rv = contentView.findViewById<MaxHeightRecyclerView>(R.id.rl)
            rv.setLayoutManager(LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false))
            val rv1 = contentView.findViewById<MaxHeightRecyclerView>(R.id.rl)
            rv1.setAdapter(adater1)

            val requestOptions by lazy { RequestOptions() }

            // The listener's data holds the chosen game and skill; with no data, the screen keeps
            // the plain button listener and loads no players.
            val data = listener.data
            if (data != null) {
                // No logo means no game is chosen yet, so the rows are shown as placeholders
                // instead of asking the server for prices.
                if (TextUtils.isEmpty(data.getGameLogo())) {
                    setAdaperData(null)
                } else {
                    Glide.with(it).load(data.getGameLogo()).into(contentView.findViewById<ImageView>(R.id.add_game))
                    httpPlayerlist()
                }
                requestOptions.circleCrop()
                Glide.with(it).load(listBeans!![0].getUserLogo()).apply(requestOptions).into(contentView.findViewById<ImageView>(R.id.add_game_user));
                contentView.findViewById<TextView>(R.id.add_game_user_name).text = listBeans!![0].getUserName()

                contentView.findViewById<ImageView>(R.id.add_game).setOnClickListener {
                    listener.chooseGame()
                }
                // Replaces the listener set on the same button at the top of init.
                contentView.findViewById<TextView>(R.id.bt_next).setOnClickListener { httpPlayerPushOder() }
            }
        }
    }

    /**
     * Asks the server for the price of each player except entry 0 under the current skill; every
     * failure path falls back to the zero-priced placeholder rows.
     */
    private fun httpPlayerlist() {
        if (listBeans != null) {
            val beanRoomPlayer = SkillOderPlayerlistRoomBean()
            val beanBeanRoomPlayerList = ArrayList<SkillOderPlayerlistRoomBean.BeansBean>()
            var playerBean: SkillOderPlayerlistRoomBean.BeansBean
            var index: Int = 0
            for (member in listBeans!!) {
                // Entry 0 is the one shown at the top, so it never becomes a player in the
                // request.
                if (index > 0) {
                    playerBean = SkillOderPlayerlistRoomBean.BeansBean()
                    playerBean.playerId = member.userId.toString()
                    playerBean.skillId = listener.data?.skillId
                    beanBeanRoomPlayerList.add(playerBean)
                }
                index++
            }

            beanRoomPlayer.beans = beanBeanRoomPlayerList
            val json = JSON.toJSONString(beanRoomPlayer)
            val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)

            // The request runs on the IO scheduler and the reply is handled on the main thread,
            // because the handlers touch the adapter and views.
            RemoteRepository.getInstance().api.skilllPlayerList(body)
                    .map(MyFunction<SkillOderPlayerListBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<SkillOderPlayerListBean> {
                        override fun onSubscribe(d: Disposable) {}

                        override fun onSuccess(alu: SkillOderPlayerListBean) {
                            try {
                                // A non-zero errno is treated like a failed call.
                                if (alu.errno != 0) {
                                    setAdaperData(null)
                                } else {
                                    setAdaperData(alu)
                                    try {
                                        var totalPrice = 0.00
                                        // Total is the sum of price times count over the rows now
                                        // in the adapter; for example rows priced "12.5" with
                                        // count 2 and "10" with count 1 give 35, shown as "35.00".
                                        for (beansBean in adater1.data) {
                                            totalPrice += beansBean.price.toDouble() * beansBean.num
                                        }
                                        val df = DecimalFormat("0.00")
                                        val result = df.format(totalPrice)
                                        val view = contentView
                                        if (view != null) {
                                            view.findViewById<TextView>(R.id.game_price_total).text = result

                                        }
                                    } catch (e: Exception) {

                                    }
                                }

                            } catch (e: Exception) {
                                setAdaperData(null)
                            }

                        }

                        override fun onError(e: Throwable) {
                            setAdaperData(null)
                        }
                    })

        }
    }

    /**
     * Rebuilds the adapter rows from entries 1 and up; a null argument means placeholder rows,
     * otherwise only players the server priced are kept.
     */
    fun setAdaperData(httplistbean: SkillOderPlayerListBean?) {
        childBeanList.clear()
        val listData = ArrayList<ApplyGetMicsBean.DataBean.ListBean>()
        if (httplistbean == null) {
            // Needs at least two entries, since entry 0 is skipped; with one or none the adapter
            // is emptied.
            if (listBeans != null && listBeans!!.size > 1) {//跳过第一项
                for ((i, member) in listBeans!!.withIndex()) {
                    if (i > 0) {
                        member.level = ""
                        member.game = ""
                        member.payUnit = ""
                        // Placeholder rows price at "0.00" so the total sums to zero.
                        member.price = "0.00"
                        listData.add(member)
                    }
                }
            }
        } else {
            if (listBeans != null && listBeans!!.size > 1) {//跳过第一项
                for ((i, member) in listBeans!!.withIndex()) {
                    if (i > 0) {
                        // Matching compares the reply's playerId with userId as text; a player
                        // with no match is dropped, and a player matched by two reply items is
                        // added twice.
                        for (httpplayer in httplistbean.data.beans) {

                            if (httpplayer.playerId == member.userId.toString()) {
                                member.level = httpplayer.gameRank
                                member.game = httpplayer.gameName
                                member.payUnit = httpplayer.payUnit
                                member.price = httpplayer.price
                                try {
                                    val df = DecimalFormat("0.00");
                                    // Shows this single player's price times count; when called
                                    // from httpPlayerlist, the summed total over all rows then
                                    // replaces it.
                                    val result = df.format((httpplayer.price!!.toDouble() * (member.num)))
                                    val view = contentView
                                    if (view != null) {
                                        val textview = view.findViewById<TextView>(R.id.game_price_total)
                                        textview?.let { it.text = result }
                                    }
                                } catch (e: Exception) {
                                }
                                listData.add(member)

                                val childBean = SkillOderPostBean.BeanListBean()
                                childBean.playerId = httpplayer.playerId
                                childBeanList.add(childBean)

                            }

                        }
                    }
                }

            }
        }
        // Replaces the adapter contents in one step, so rows from an earlier reply do not remain.
        adater1.setNewData(listData)
    }

    /**
     * Created on first use; its callback recomputes the total from all rows whenever the adapter
     * reports a change, and a price that does not parse leaves the old total in place.
     */
    val adater1: SkillPlayerAdapter by lazy {
        SkillPlayerAdapter(R.layout.item_layout_playerlist, context, ArrayList(), { _ ->
            try {
                var totalPrice = 0.00
                for (beansBean in adater1.data) {
                    totalPrice += beansBean.price.toDouble() * beansBean.num
                }
                val df = DecimalFormat("0.00")
                val result = df.format(totalPrice)
                val view = contentView
                if (view != null) {
                    val textview = view.findViewById(R.id.game_price_total) as TextView
                    textview.text = result
                }
            } catch (e: Exception) {

            }
        })
    }
    var childBeanList = ArrayList<SkillOderPostBean.BeanListBean>()
    /**
     * Checks that a skill is chosen and at least one player is listed, then stores each row's
     * player id and count on the listener's data and asks the listener to place the order.
     */
    private fun httpPlayerPushOder() {
        if (adater1 != null) {
            val data = adater1.data
            if (data != null) {
                val listenerData = listener.data
                if (listenerData != null) {
                    // The skill check only runs when the listener has data; with no data, the
                    // order goes ahead on rows alone.
                    if (TextUtils.isEmpty(listenerData.skillId)) {
                        ToastUtils.show("请选择游戏")
                        return
                    }
                }

                if (data.size < 1) {
                    ToastUtils.show("没有相应的陪玩")
                    return
                }

                val beanlist = ArrayList<SkillOderPostBean.BeanListBean>()
                for (player in data) {
                    val bean = SkillOderPostBean.BeanListBean()
                    bean.playerId = player.userId.toString()
                    bean.num = player.num
                    beanlist.add(bean)
                }

                // The list is written onto the listener's data before httpOder is called, so the
                // listener reads it from there.
                listener.data?.beanList = beanlist
                listener.httpOder()
            }
        }
    }

    companion object {
        /**
         * Sets all three fields before the fragment is shown, because init depends on listBeans
         * and listener.
         */
        fun newInstance(listBeans: ArrayList<ApplyGetMicsBean.DataBean.ListBean>, homeid: String, listener: OderDialog.GameListener): MineSkillPayFragment {
            val fragment = MineSkillPayFragment()
            fragment.listBeans = listBeans
            fragment.homeid = homeid
            fragment.listener = listener
            return fragment
        }
    }
}
