/*
 * Shows the user's own skill list in a three-column grid and hands choices back to the host
 * through the callback given at creation. When the view is set up, the list is requested from the
 * remote API. On success, the mobile, computer and recreation lists are merged into one list, each
 * non-empty group led by a header item, and the adapter is refilled with it. A span lookup makes
 * each header fill a whole row. After a response or an error, an empty-state image is shown or
 * hidden to match the adapter's data.
 */
package com.ok100.newoder.ui.fragment.pay

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lzf.easyfloat.utils.DisplayUtils
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.SkillMinelistBean
import com.ok100.newoder.ui.adapter.SkillAddRoomAdapter
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.model.remote.RemoteRepository
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class MineSkillAddRoomFragment : BaseFragment() {

    /**
     * Must be assigned before adapter1 is first read, because the adapter takes it at
     * construction; reading it unset throws.
     */
    lateinit var mineListener: (String, String, String) -> Unit

    companion object {
        /**
         * The factory sets the callback before the fragment is ever shown.
         */
        fun newInstance(mineListener: (String, String, String) -> Unit): MineSkillAddRoomFragment {
            val fragment = MineSkillAddRoomFragment()
            fragment.mineListener = mineListener
            return fragment
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_add_room_skill
    }


    private lateinit var rl_layoutManager: GridLayoutManager

    /**
     * Starts with an empty list and is first built in init, after newInstance has set
     * mineListener.
     */
    val adapter1 by lazy {
        SkillAddRoomAdapter(
            R.layout.skill_item_mine_game,
            context,
            mineListener,
            ArrayList<SkillMinelistBean.DataBean.GameLlistBean>()
        )
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // With no attached context, the grid is not set up and no request is made.
        context ?: return

        contentView.findViewById<RecyclerView>(R.id.rl).apply {
            // Three spans match the sizes returned later: 3 for a header, 1 for a game.
            rl_layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            // Fixes the grid's height to the full screen height.
            layoutParams.height = DisplayUtils.getScreenHeight(App.getContext())
            layoutManager = rl_layoutManager
            adapter = adapter1
        }

        // The request starts only after the adapter is attached, so setNewData has a view to fill.
        httpList()
        // The back button reports three empty strings to the host.
        view!!.findViewById<ImageView>(R.id.back).setOnClickListener {
            mineListener.invoke("", "", "")
        }
    }


    private fun httpList() {
        var obj = JsonObject();
        // The request body is an empty JSON object.
        var body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            obj.toString()
        )
        RemoteRepository.getInstance().api.skillMineList(body)
            .map(MyFunction<SkillMinelistBean>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SkillMinelistBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: SkillMinelistBean) {
                    // When data is null, neither the list nor the empty-state image changes.
                    if (t.data != null) {
                        if (t.errno == 0) {
                            t.data?.apply {
                                var list = ArrayList<SkillMinelistBean.DataBean.GameLlistBean>()
                                // A header goes in at index 0 only for a non-empty group. The
                                // computer and recreation headers both use typeId 12.
                                if (this!!.computerList.size > 0) {
                                    var game = SkillMinelistBean.DataBean.GameLlistBean()
                                    game.typeId = 12
                                    game.gameName = "端游"
                                    this!!.computerList.add(0, game)
                                }
                                if (this!!.mobileList.size > 0) {
                                    var game = SkillMinelistBean.DataBean.GameLlistBean()
                                    game.typeId = 11
                                    game.gameName = "手游"
                                    this!!.mobileList.add(0, game)
                                }
                                if (this!!.recreationList.size > 0) {
                                    var game = SkillMinelistBean.DataBean.GameLlistBean()
                                    game.typeId = 12
                                    game.gameName = "娱乐"
                                    this!!.recreationList.add(0, game)
                                }
                                // Groups are always merged in the order mobile, computer,
                                // recreation. For example, 2 mobile games and 1 computer game give
                                // [header 11, game, game, header 12, game].
                                list.addAll(this!!.mobileList);
                                list.addAll(this!!.computerList);
                                list.addAll(this!!.recreationList);
                                adapter1.setNewData(list);
                                // Category headers (typeId > 10) take the full row
                                rl_layoutManager.spanSizeLookup =
                                    object : GridLayoutManager.SpanSizeLookup() {
                                        // Indexes the same list handed to the adapter. In the
                                        // example above, position 0 returns 3 and positions 1 and
                                        // 2 return 1 each, so up to three games share a row under
                                        // each full-width header.
                                        override fun getSpanSize(position: Int): Int {
                                            return if (list[position].getTypeId() > 10) {
                                                3
                                            } else {
                                                1
                                            }
                                        }
                                    }
                            }
                        } else {
                            // A non-zero errno shows the server's message and leaves the current
                            // items in place.
                            Toast.makeText(context, t.errmsg, Toast.LENGTH_SHORT).show()
                        }
                        // Runs for both the success and the error-code branches.
                        isListNone()
                    }
                }

                override fun onError(e: Throwable) {
                    // On failure, only the empty-state image is updated, based on whatever the
                    // adapter already holds.
                    isListNone()
                }
            })
    }

    /**
     * Shows v_none when the adapter holds no items and hides it otherwise. A null contentView or a
     * missing v_none view skips the change.
     */
    fun isListNone() {
        if (adapter1.data.size < 1) {
            contentView?.apply {
                findViewById<ImageView>(R.id.v_none)?.visibility = View.VISIBLE
            }
        } else {
            contentView?.apply {
                findViewById<ImageView>(R.id.v_none)?.visibility = View.GONE
            }
        }
    }
}
