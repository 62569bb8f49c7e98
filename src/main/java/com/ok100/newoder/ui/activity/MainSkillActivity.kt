/*
 * Lists the user's added skills with their total order amount, lets the user add a skill, and lets
 * them turn each skill on or off. Each onResume calls httpList, which loads the list into
 * adapter1, sets isNoSkill to false when any skill exists and then calls isListNone to show or
 * hide the empty placeholder. A switch toggled in a row reaches httpIsOPen through the adapter's
 * itemListener. The add button first shows an agreement dialog when the user has no skills and has
 * not yet accepted. Accepting stores a per-user marker in preferences so that the dialog is
 * skipped later.
 */
package com.ok100.newoder.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.SkillMineFindBean
import com.ok100.newoder.bean.SkillMineOpenStateBean
import com.ok100.newoder.ui.adapter.SkillAdapter
import com.ok100.newoder.ui.dialog.SkillXieyiFirstDialog
import com.ok100.okpay.PayContract
import com.ok100.okpay.PayPresenter
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.activity.XieyiWebActivity
import com.ok100.okreader.base.BaseMVPActivity
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.SharePreferencesUtil

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

class MainSkillActivity : BaseMVPActivity<PayContract.Presenter>(), PayContract.View {

    /**
     * Created lazily with an empty list, then filled by httpList through setNewData.
     */
    val adapter1 by lazy {
        SkillAdapter(R.layout.skill_item_mine_added, this, ArrayList())
    }

    /**
     * Only a successful list load with at least one item sets this to false, and nothing here sets
     * it back to true.
     */
    var isNoSkill = true//是否是未添加技能

    private val clickListener by lazy {
        View.OnClickListener {
            try {
                // Builds the per-user marker from the stored int id, so id 42 gives "skill42". If
                // the stored value is not an Int, the cast throws and the catch block below
                // handles it.
                val userID =
                    "skill" + SharePreferencesUtil.get(
                        App.getContext(),
                        "locationUserId",
                        0
                    ) as Int
                val firstSkill = SharePreferencesUtil.get(this, "isFirstSkill", " ") as String
                when (it.id) {
                    R.id.bt_add_skill -> {
                        // The dialog appears only when the saved marker differs from this user's
                        // marker and no skills are loaded. If "skill42" is already saved for user
                        // 42, the add screen opens directly.
                        if (!TextUtils.equals(userID, firstSkill) && isNoSkill) {
                            val dialog =
                                SkillXieyiFirstDialog(object : SkillXieyiFirstDialog.XieyiFirstListener {
                                    override fun clickRule() {
                                        val intent =
                                            Intent(this@MainSkillActivity, XieyiWebActivity::class.java)
                                        intent.putExtra("title", "服务协议")
                                        intent.putExtra("url", "https://service.example/settled_agreement.html")
                                        startActivity(intent)
                                    }

                                    override fun clickBt() {
                                        // The marker is saved only when the dialog button is
                                        // pressed, so leaving the dialog any other way lets it
                                        // appear again on the next tap.
                                        SharePreferencesUtil.put(this@MainSkillActivity, "isFirstSkill", userID)
                                        val intent = Intent(this@MainSkillActivity, MainSkillAddActivity::class.java)
                                        startActivity(intent)
                                    }
                                })
                            showDialog(dialog, "rzDialog")
                        } else {
                            startActivity(Intent(this, MainSkillAddActivity::class.java))
                        }
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                // Any exception while reading preferences or showing the dialog falls back to
                // opening the add screen without the agreement step.
                val intent = Intent(this, MainSkillAddActivity::class.java)
                startActivity(intent)
                Log.e("---", e.message.toString())
            }

        }
    }

    override fun bindPresenter(): PayContract.Presenter {
        return PayPresenter()
    }

    override fun getContentId(): Int {
        return R.layout.activity_main_skill
    }

    @SuppressLint("CutPasteId")
    override fun initWidget() {
        super.initWidget()

        ImmersionBar.with(this).statusBarDarkFont(true).init()

        // This is the only view given clickListener, and its id is the one the when branch
        // handles.
        findViewById<TextView>(R.id.bt_add_skill).setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.rl).run {
            layoutManager = LinearLayoutManager(this@MainSkillActivity, LinearLayoutManager.VERTICAL, false)
            //设置切换开关
            adapter1.itemListener = { skillId, swi ->
                httpIsOPen(skillId, swi)
            }
            // The itemListener set above passes each row's skill id and switch to httpIsOPen.
            adapter = adapter1
        }
    }

    /*http请求：末开，开启*/
    private fun httpIsOPen(string: String, switchView: Switch) {
        // The request body is the JSON object {"skillId": id}, sent as UTF-8 JSON.
        val json = JsonObject()
        json.addProperty("skillId", string)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        val single = RemoteRepository.getInstance().api.skillMineSwitch(requestBody)
            .map(MyFunction<SkillMineOpenStateBean>())
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SkillMineOpenStateBean> {
                override fun onSuccess(openStateBean: SkillMineOpenStateBean) {
                    // When data is null, the response is ignored even if errno reports an error,
                    // so no toast is shown.
                    if (openStateBean.data != null) {
                        if (openStateBean.errno == 0) {
                            val skillMineOpenState: SkillMineOpenStateBean.DataBean =
                                openStateBean.data
                            // The switch follows the server's reply, not the user's tap: openState
                            // 1 means checked and any other value means unchecked. On a network
                            // error the switch keeps whatever state the user left it in.
                            switchView.isChecked = skillMineOpenState.openState == 1
                        } else {
                            Toast.makeText(this@MainSkillActivity, openStateBean.errmsg, Toast.LENGTH_SHORT).show()
                        }
                    }

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {

                }
            })
    }

    /*http请求：数据*/
    private fun httpList() {
        // The list request is sent with an empty body and the JSON content type.
        val requestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "")
        val single = RemoteRepository.getInstance().api.skillMineSkillFind(requestBody)
            .map(MyFunction<SkillMineFindBean>())
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SkillMineFindBean> {
                override fun onSuccess(skillMineFindBean: SkillMineFindBean) {
                    if (skillMineFindBean.data != null) {
                        if (skillMineFindBean.errno == 0) {
                            findViewById<TextView>(R.id.mine_total_num).text = skillMineFindBean.data.orderAmountAll.toString()
                            // An empty list leaves isNoSkill unchanged, which keeps the first-time
                            // dialog possible.
                            if (skillMineFindBean.data.beanList.size > 0) {
                                isNoSkill = false
                            }
                            adapter1.setNewData(skillMineFindBean.data.beanList)
                        } else {
                            Toast.makeText(this@MainSkillActivity, skillMineFindBean.errmsg, Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Runs whatever the response held, so the placeholder matches the adapter's
                    // current contents even after an error code or null data.
                    isListNone()
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    // On a failed request the adapter keeps its previous data, and the placeholder
                    // is set to match it.
                    isListNone()
                }
            })

    }

    override fun showError() {

    }

    override fun complete() {

    }

    override fun onResume() {
        // Reloading on every resume refreshes the list and the total after the user returns from
        // the add screen.
        httpList()
        super.onResume()
    }

    //判断列表是否为空
    fun isListNone() {
        // The check uses the adapter's data, so zero items shows v_none and one or more hides it.
        if (adapter1.data.size < 1) {
            findViewById<ImageView>(R.id.v_none).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.v_none).visibility = View.GONE
        }
    }
}
