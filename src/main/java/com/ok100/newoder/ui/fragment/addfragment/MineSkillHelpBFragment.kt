/*
 * Collects a voice introduction and a text introduction for a skill and writes both into the
 * postBean held by the ActivityListener. Recording runs through a dialog in a set order: a
 * permission check, a MediaRecorder that writes a timestamped file in the app files directory, a
 * stop, and a multipart upload. When the upload succeeds, the returned url and the clip length go
 * into postBean. Each time the fragment becomes visible it rebuilds its views from postBean, and
 * the next button checks the text before handing control back to the listener.
 */
package com.ok100.newoder.ui.fragment.addfragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.ok100.newoder.MyFunction
import com.ok100.newoder.ui.activity.MainSkillAddActivity.ActivityListener
import com.ok100.okpay.Utils
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.dialog.DongtaiLuyinDialog
import com.ok100.okreader.model.bean.my.UploadBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.utils.MediaHelper
import com.ok100.okreader.utils.ToastUtils

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_mine_add_help_b_skill.view.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File
import java.io.IOException

class MineSkillHelpBFragment : BaseFragment() {

    /**
     * Created on demand by startRecord and released and nulled by stopRecord; updateMicStatus
     * keeps polling only while this is non-null.
     */
    var mMediaRecorder: MediaRecorder? = null

    /**
     * Path of the latest recording, set when recording starts in the dialog; while it stays empty,
     * upLuyinFile does nothing.
     */
    internal var newFileUrl: String = ""

    /**
     * Assigned only through newInstance; the click handlers, setUserVisibleHint and the upload
     * callback all read listener.postBean, so using them before assignment throws.
     */
    lateinit var listener: ActivityListener

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_add_help_b_skill
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        if (context == null) {
            return
        }

        //注册点击事件
        contentView.findViewById<TextView>(R.id.bt_next).setOnClickListener(clickListener)
        view!!.findViewById<View>(R.id.iv_record).setOnClickListener(clickListener)
        view!!.findViewById<ImageView>(R.id.iv_play).setOnClickListener(clickListener)
        view!!.findViewById<View>(R.id.iv_rerecord).setOnClickListener(clickListener)

    }

    /**
     * 点击事件
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.iv_play -> {
                // Playback needs a postBean with a non-empty uploaded voice url, otherwise the
                // click is ignored.
                val post = listener.postBean ?: return@OnClickListener
                val playurl = post.voiceIntroduceUrl
                if (TextUtils.isEmpty(playurl)) return@OnClickListener
                // The iv_play background must be an AnimationDrawable or this cast throws; frame 1
                // is selected before MediaHelper plays the url with it.
                val mAnimationDrawable = contentView.iv_play.background as AnimationDrawable
                mAnimationDrawable.selectDrawable(1)
                MediaHelper.getInstance(context).broadcastSingleMusic(playurl, mAnimationDrawable)//播放音频
            }
            R.id.iv_record, R.id.iv_rerecord ->//开始录音
                showLuyinDialog()
            R.id.bt_next -> {
                //下一步
                val post = listener.postBean ?: return@OnClickListener
                val content = contentView.tv_docme.text.toString()
                // Length counts every character, spaces included: "hello" (5) is rejected with a
                // toast, "hello!" (6) passes.
                if (content.length < 6) {
                    ToastUtils.show("没有介绍内容或内容过少")
                    return@OnClickListener
                }
                //介绍信息
                post.textIntroduce = contentView.tv_docme.text.toString()
                // The text is stored in the shared bean first, so the listener sees it when asked
                // to advance.
                listener.next("")
            }
        }
    }

    /**
     * State 0 shows r0 and hides r1; any other value does the reverse. The dialog's finish
     * callback calls this with 1 once a voice url exists.
     */
    fun playState(state: Int, url: String) {
        if (state == 0) {
            contentView.r0.visibility = View.VISIBLE
            contentView.r1.visibility = View.GONE
        } else {
            contentView.r1.visibility = View.VISIBLE
            contentView.r0.visibility = View.GONE

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            // Same rule as playState: an empty voice url shows r0, otherwise r1. The text field is
            // cleared when the bean has no text, so earlier input does not linger.
            listener.postBean?.let { post ->
                if (TextUtils.isEmpty(post.voiceIntroduceUrl)) {
                    contentView.r0.visibility = View.VISIBLE
                    contentView.r1.visibility = View.GONE
                } else {
                    contentView.r1.visibility = View.VISIBLE
                    contentView.r0.visibility = View.GONE
                }
                if (TextUtils.isEmpty(post.textIntroduce)) {
                    contentView?.tv_docme?.setText("")
                } else {
                    contentView?.tv_docme?.setText(post.textIntroduce)
                }
            }
        }
    }

    fun startRecord(fileUrl: String?) {
        if (mMediaRecorder == null) {
            mMediaRecorder = MediaRecorder()
        }
        // MediaRecorder needs this order: source, format, encoder and file, then prepare before
        // start. The max duration is 1000*60*10 = 600000 ms, i.e. ten minutes. Failures are only
        // printed, so a failed start leaves the recorder allocated but idle.
        try {
            mMediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)// 设置麦克风
            mMediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mMediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mMediaRecorder?.setOutputFile(fileUrl)
            mMediaRecorder?.setMaxDuration(1000 * 60 * 10)
            mMediaRecorder?.prepare()
            mMediaRecorder?.start()
            //开始监听分贝数
            updateMicStatus()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    internal fun stopRecord() {
        if (mMediaRecorder == null) {
            return
        }
        try {
            // stop() throws if no valid data was recorded, for example when stopped right after
            // starting; swallowing it lets reset and release still run.
            mMediaRecorder?.stop()
        } catch (e: Exception) {
        }

        mMediaRecorder?.reset()
        mMediaRecorder?.release()
        // Nulling the field ends the amplitude polling loop at its next tick.
        mMediaRecorder = null
    }


    private fun updateMicStatus() {
        if (mMediaRecorder != null) {
            //计算分贝值
            val value = mMediaRecorder!!.getMaxAmplitude().toInt()
            var db = value.toDouble()
            db = if (db > 1) {
                20 * Math.log10(db)
            } else {
                0.0
            }
            Log.e("MainSkillAddActivity", "计算分贝值 = " + db + "dB")
            //指定间隔时间后，继续获取内容
            Handler().postDelayed(mUpdateMicStatusTimer, 100)
        }
    }

    private val mUpdateMicStatusTimer = object : Runnable {
        override fun run() {
            updateMicStatus()
        }
    }


    fun httpUploadLuyin(file: File, time: Int) {

        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val photos = MultipartBody.Part.createFormData("file", file.name, requestBody)
        // Sends the file as a multipart part named "file", runs the request on the IO scheduler
        // and delivers the result on the main thread after mapping it through MyFunction.
        RemoteRepository.getInstance().api.upload(photos).map(MyFunction<UploadBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<UploadBean> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(upLoadResultBean: UploadBean) {

                // errno 0 means success; only then are the url and clip time stored, otherwise the
                // server's errmsg is shown.
                if (upLoadResultBean.errno == 0) {
                    listener.postBean?.apply {
                        voiceIntroduceUrl = upLoadResultBean.data.url
                        audioTime = time
                    }
                } else {
                    ToastUtils.show(upLoadResultBean.errmsg)
                }
            }

            override fun onError(e: Throwable) {

                Log.e("eeeee", e.toString())
                ToastUtils.show("上传失败")
            }
        })
    }

    /**
     * The internal files directory of the App context, read once on first access; recordings are
     * written here.
     */
    internal val musicChaceUrl: String by lazy {
        App.getContext().filesDir.absolutePath
    }

    fun showLuyinDialog() {
        val activity = activity ?: return
        // With a permission missing, the dialog is not opened: a toast is shown, a runtime request
        // is made on M and above, and the user has to tap again after granting.
        if (!checkMediaPermission(activity)) {
            ToastUtils.show("该功能需要授予权限才能使用")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestMediaPermissions()
            }
            return
        }
        Utils.hideInput(activity, view!!.tv_docme)
        val dialog = DongtaiLuyinDialog(activity, true)
        dialog.isCancelable = true
        dialog.setOnOffDialogListener(object : DongtaiLuyinDialog.ClickDialogListener {
            override fun clickLuzhi() {
                // Each recording gets a new file name such as <filesDir>/<currentMillis>.mp3, so
                // repeat recordings do not overwrite each other.
                newFileUrl = musicChaceUrl + "/" + System.currentTimeMillis() + ".mp3"
                this@MineSkillHelpBFragment.activity?.runOnUiThread { startRecord(newFileUrl) }
            }

            override fun clickStopLuzhi(clispTime: Int) {
                // Order matters: the dialog gets the local path, the recorder is stopped and
                // released so the file is complete, and then the file is uploaded with the clip
                // length.
                dialog.setUrlService(newFileUrl!!)
                stopRecord()
                upLuyinFile(clispTime)
            }

            override fun brocastVoice(mAnimationDrawable: AnimationDrawable) {
                // Plays the uploaded url from postBean, so nothing plays until an upload has
                // succeeded.
                val url = listener.postBean?.voiceIntroduceUrl ?: return
                MediaHelper.getInstance(activity).broadcastMusic(url, mAnimationDrawable)//播放音频
            }

            override fun clickFinish(clipTime: Int) {
                // Stops any playback and switches the panels to state 1 only when a voice url
                // exists, then closes the dialog.
                MediaHelper.getInstance(activity).stopMedia()
                listener.postBean?.voiceIntroduceUrl?.let {
                    playState(1, it)
                }
                dialog.dismiss()
            }
        })
        showDialogStateLoss(dialog, "dongtaiLuyinDialog")
    }

    internal fun upLuyinFile(clipTime: Int) {
        if (TextUtils.isEmpty(newFileUrl)) {
            return
        }
        httpUploadLuyin(File(newFileUrl), clipTime)

    }

    private fun checkMediaPermission(context: Context): Boolean {
        val audio = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        val sd = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        // Returns true only when both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are granted.
        return audio && sd
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestMediaPermissions() {
        val permissions = arrayOf<String>(
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Results come back to the fragment under request code 10002.
        requestPermissions(permissions, 10002)
    }

    companion object {
        /**
         * Sole place the lateinit listener is set, so the fragment has to be created through this
         * factory.
         */
        fun newInstance(listener: ActivityListener): MineSkillHelpBFragment {
            val mineHelpBFragment = MineSkillHelpBFragment()
            mineHelpBFragment.listener = listener
            return mineHelpBFragment
        }
    }
}
