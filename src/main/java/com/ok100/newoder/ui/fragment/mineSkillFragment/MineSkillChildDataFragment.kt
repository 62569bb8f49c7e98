/*
 * Shows one skill qualification (image, text introduction, optional voice clip and rank) and lets
 * the user edit it and resubmit it for review. init copies the detail response into skillpostBean.
 * Each edit path writes back into that same bean, and httpUpMe sends the bean as JSON to
 * skillMineApply. Voice goes showLuyinDialog → startRecord into the app files directory →
 * stopRecord → upLuyinFile (token) → httpUploadLuyin. The image goes bottonLocal or bottonCamera →
 * MyResultCallback → httpUploadOss, which fetches an encrypted upload target, → uploadFile.
 * isUpFile blocks new image picks while one of these uploads is running.
 */
package com.ok100.newoder.ui.fragment.mineSkillFragment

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
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.ok100.newoder.MyFunction
import com.ok100.newoder.bean.SkillMineSeniorityDetailBean
import com.ok100.newoder.localbean.SkillpostBean
import com.ok100.newoder.ui.dialog.IsThisDialog
import com.ok100.okpay.Utils
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.App
import com.ok100.okreader.R
import com.ok100.okreader.dialog.DongtaiLuyinDialog
import com.ok100.okreader.model.bean.my.DefultBean
import com.ok100.okreader.model.bean.my.UploadBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.pictureutil.GlideEngine
import com.ok100.okreader.utils.AEScbcUtil
import com.ok100.okreader.utils.HttpGetTokenUtil
import com.ok100.okreader.utils.MediaHelper
import com.ok100.okreader.utils.TimeUtils
import com.ok100.okreader.utils.ToastUtils
import com.ok100.player.okhttp.Model.Progress
import com.ok100.player.okhttp.OkHttpProxy
import com.ok100.player.okhttp.listener.UploadListener

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response

class MineSkillChildDataFragment : BaseFragment() {
    /**
     * Set by newInstance and set again from the arguments in init. Reading it before either has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var data: SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse
    /**
     * Request payload built up by the whole screen. httpUpMe sends exactly its Gson serialization,
     * so any field left unset here goes out unset.
     */
    val skillpostBean: SkillpostBean = SkillpostBean();
    /**
     * Non-null only between startRecord and stopRecord. updateMicStatus keeps polling for as long
     * as it is non-null.
     */
    private var mMediaRecorder: MediaRecorder? = null
    /**
     * 0 means read-only. init hides or disables every editing control when it sees that value.
     */
    private var applyState: Int = 0
    /**
     * The app's internal files directory. Each recording is written there as
     * "<dir>/<currentTimeMillis>.mp3".
     */
    internal val musicChaceUrl: String by lazy {
        "${App.getContext().filesDir.absolutePath}"
    }


    companion object {
        /**
         * data is lateinit, so the fragment must be built here before init() runs. Both values are
         * also kept in the arguments (data as JSON), which init reads back, so a fragment
         * re-created by the framework still has them. An applyState of 0 makes the screen
         * read-only: no submit button, no image picking, no text editing, no voice delete.
         */
        fun newInstance(data: SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse, applyState: Int): MineSkillChildDataFragment {
            val dataFragment = MineSkillChildDataFragment()
            dataFragment.data = data
            dataFragment.applyState = applyState
            dataFragment.arguments = Bundle().apply {
                putString("data", Gson().toJson(data))
                putInt("applyState", applyState)
            }
            return dataFragment
        }
    }

    /**
     * Local path of the latest recording. It stays empty until the record callback first runs, and
     * upLuyinFile then returns without uploading.
     */
    var newFileUrl = ""
    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // Values from the arguments overwrite the fields, so a framework-recreated fragment
        // (fields unset) and a newInstance one end up the same.
        arguments?.let {
            data = Gson().fromJson(it.getString("data"), SkillMineSeniorityDetailBean.GameUserSeniorityDetailResponse::class.java)
            applyState = it.getInt("applyState")
        }
        // All view setup sits inside this block, so a fragment with no attached context wires no
        // views and no listeners.
        context?.let { context ->
            skillpostBean.skillId = data.skillId.toString()
            skillpostBean.seniorityImgUrl = data.seniorityImgUrl
            skillpostBean.textIntroduce = data.textIntroduce
            skillpostBean.audioTime = data.audioTime
            // Shows the stored clip length. httpUploadLuyin overwrites this text after a new
            // recording uploads.
            contentView.findViewById<TextView>(R.id.tv_time).text=TimeUtils.getSecondToTime(data.audioTime)
            Glide.with(contentView).load(skillpostBean.seniorityImgUrl).into(contentView.findViewById(R.id.p_url))
            if(applyState==0){
                contentView.findViewById<TextView>(R.id.bt_next).visibility=View.GONE
            }
            // Tapping the image opens the gallery only when no image upload is in progress.
            // Otherwise it shows a toast asking the user to wait until the image upload succeeds.
            contentView.findViewById<ImageView>(R.id.p_url).setOnClickListener {
                if(isUpFile)
                bottonLocal() else ToastUtils.show("请等待图像上传成功")
            }
            if(applyState==0){
                // Disabling the view stops the click listener above from firing in read-only mode.
                contentView.findViewById<ImageView>(R.id.p_url).isEnabled=false
            }
            // ll_yy (start a recording) and rl_start (play the existing clip) are shown one at a
            // time. The choice follows whether a voice URL exists.
            if (TextUtils.isEmpty(data.voiceIntroduceUrl)) {
                skillpostBean.voiceIntroduceUrl = ""
                contentView.findViewById<LinearLayout>(R.id.ll_yy).visibility = View.VISIBLE
                contentView.findViewById<RelativeLayout>(R.id.rl_start).visibility = View.GONE
            } else {
                contentView.findViewById<LinearLayout>(R.id.ll_yy).visibility = View.GONE
                skillpostBean.voiceIntroduceUrl = data.voiceIntroduceUrl
                contentView.findViewById<RelativeLayout>(R.id.rl_start).visibility = View.VISIBLE
                if(applyState==0){
                    contentView.findViewById<ImageView>(R.id.iv_delete_voice_url).visibility = View.GONE
                }
            }
            // Deleting only clears the URL and swaps back to the record panel. audioTime keeps its
            // old value until a new upload replaces it.
            contentView.findViewById<ImageView>(R.id.iv_delete_voice_url).setOnClickListener {
                //需求清空原音频，取消正在使用的语音
                contentView.findViewById<LinearLayout>(R.id.ll_yy).visibility = View.VISIBLE
                contentView.findViewById<RelativeLayout>(R.id.rl_start).visibility = View.GONE
                skillpostBean.voiceIntroduceUrl=""
            }
            // The old introduction goes in as a hint, not as text. httpUpMe falls back to the hint
            // when the field is empty, so leaving the field alone keeps the old text.
            contentView.findViewById<EditText>(R.id.dec).hint=skillpostBean.textIntroduce
            if(applyState==0){
                contentView.findViewById<EditText>(R.id.dec).isEnabled=false
            }
            contentView.findViewById<RelativeLayout>(R.id.rl_start).setOnClickListener {
                // Playback uses the same RECORD_AUDIO plus storage check as recording. If either
                // is missing, the user gets a toast and a permission request instead.
                if (checkMediaPermission(context)) {
                    (contentView.findViewById<ImageView>(R.id.iv_start).background as AnimationDrawable).let { animationDrawable ->
                        animationDrawable.start()
                        // Plays whatever skillpostBean holds now. That is the server URL, either
                        // from the original data or from the latest upload.
                        MediaHelper.getInstance(context).broadcastMusic(skillpostBean.voiceIntroduceUrl, animationDrawable)
                        Utils.hideInput(getContext(), it)
                    }
                } else {
                    ToastUtils.show("该功能需要授予权限才能使用")
                    // Runtime requests exist only from API 23. Below that, permissions are granted
                    // at install time, so only the toast is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestMediaPermissions()
                    }
                }
            }
            contentView.findViewById<LinearLayout>(R.id.ll_yy).setOnClickListener {
                showLuyinDialog(context, it)
            }
            contentView.findViewById<TextView>(R.id.level).text = data.gameRank
            // Submitting needs confirmation first. httpUpMe runs only from the dialog's confirm
            // callback.
            contentView.findViewById<TextView>(R.id.bt_next).setOnClickListener {
                val dialog= IsThisDialog("您正在修改技能信息，是否重新提交审核？"){
                    httpUpMe()
                }
                showDialogStateLoss(dialog,"isThis")

            }
        }
    }


    /**
     * Set false when httpUpMe starts a submission, and set true again when that request succeeds
     * or fails.
     */
    var ishttp = true
    /**
     * The recording dialog drives the whole voice lifecycle through its callbacks: record, stop
     * and upload, preview, close. The recorder itself lives in this fragment.
     */
    fun showLuyinDialog(context: Context, v: View) {
        if (checkMediaPermission(context)) {
            Utils.hideInput(context, v)
            var dialog = DongtaiLuyinDialog(context, true)
            dialog.setCancelable(true)
            dialog.setOnOffDialogListener(object : DongtaiLuyinDialog.ClickDialogListener {
                override fun clickLuzhi() {
                    // A fresh file name on every recording, so a new take never overwrites the
                    // previous local file.
                    newFileUrl = musicChaceUrl + "/" + System.currentTimeMillis() + ".mp3"
                    activity?.runOnUiThread {
                        // The MediaRecorder is created and started on the UI thread, because the
                        // Handler inside updateMicStatus binds to the calling thread's looper.
                        startRecord(newFileUrl)
                    }
                }

                override fun clickStopLuzhi(time: Int) {
                    // The order is needed. The dialog gets the local path, then the recorder stops
                    // so the file is finalized, and only then is the finished file uploaded with
                    // its duration.
                    dialog.setUrlService(newFileUrl)
                    stopRecord()
                    upLuyinFile(time)
                }

                override fun brocastVoice(animationDrawable: AnimationDrawable) {
                    // Previewing in the dialog plays the bean's URL, which is the uploaded server
                    // copy, not the local file.
                    MediaHelper.getInstance(context).broadcastMusic(skillpostBean.voiceIntroduceUrl, animationDrawable)
                }

                override fun clickFinish(luzhiTime: Int) {
                    // Closing the dialog stops playback. A recording still running is not stopped
                    // on this path.
                    MediaHelper.getInstance(context).stopMedia()
                    dialog.dismiss()
                }
            })
            showDialogStateLoss(dialog, "dongtaiLuyinDialog")
        } else {
            ToastUtils.show("该功能需要授予权限才能使用")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestMediaPermissions()
            }
        }
    }

    /**
     * 检测媒体权限
     */
    internal fun checkMediaPermission(context: Context): Boolean {
        // Both permissions must be granted. Having only one returns false.
        val recordAudio: Boolean = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        val writeExternalStorage: Boolean = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        return recordAudio && writeExternalStorage
    }

    /**
     * 音频和文件读写权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    internal fun requestMediaPermissions() {
        // Request code 10002 is not handled in onRequestPermissionsResult, which acts only on
        // REQUEST_PERMISSION_CODE. After granting, the user has to tap the control again.
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE), 10002);

    }

    /**
     * 上传录音文件
     */
    internal fun upLuyinFile(time: Int) {
        // Returns when nothing has been recorded yet, so no empty file is sent.
        if (TextUtils.isEmpty(newFileUrl)) {
            return
        }
        val file = File(newFileUrl)
        // A token is fetched first and the upload starts only in its success callback. On failure
        // nothing happens, and the UI keeps showing the record panel.
        HttpGetTokenUtil(context, object : HttpGetTokenUtil.HttpGetTokenUtilCallback {

            override fun success(bean: DefultBean) {
                httpUploadLuyin(file, time);
            }

            override fun fail() {
            }
        }).httpGetToken()
    }

    /**
     * 停止录制
     */
    internal fun stopRecord() {
        // Does nothing if the recorder was never created or is already released.
        if (mMediaRecorder == null) return
        try {
            // MediaRecorder.stop throws when no valid data was recorded, for example right after
            // start or after a failed start. The exception is swallowed so the release below still
            // runs.
            mMediaRecorder?.stop()
        } catch (e: Exception) {

        }
        mMediaRecorder?.reset()
        mMediaRecorder?.release()
        // Nulling the recorder also ends the updateMicStatus polling loop, which checks for null
        // on each tick.
        mMediaRecorder = null
    }

    /**
     * 开始录制
     *
     * @param fileUrl 存储录制文件的路径
     */
    fun startRecord(fileUrl: String?) {
        // An existing recorder is reused. The setter order below follows MediaRecorder's state
        // machine: source, format, encoder, output, prepare, start. Any other order throws
        // IllegalStateException.
        if (mMediaRecorder == null) mMediaRecorder = MediaRecorder()
        try {
            //设置音频采集方式
            mMediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            //设置输出文件格式
            mMediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            //设置音频编码
            mMediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // The container is MPEG-4 with AAC audio. The file name's extension does not change
            // that.
            mMediaRecorder?.setOutputFile(fileUrl)
            //设置最大录制时间
            mMediaRecorder?.setMaxDuration(10 * 60 * 1000)

            //准备录制
            mMediaRecorder?.prepare()
            //开始录制
            mMediaRecorder?.start()
            // Starts the amplitude sampling loop once recording is under way.
            updateMicStatus()
        } catch (e: IllegalStateException) {
            // When prepare or start fails, the exception is only printed. The recorder stays
            // non-null, so the next stopRecord still resets and releases it.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * A single shared Runnable, so every tick re-posts the same object.
     */
    private val mUpdateMicStatusTimer: Runnable = Runnable { updateMicStatus() }

    /**
     * 更新话筒状态
     */
    private fun updateMicStatus() {
        // Each tick reads the peak amplitude since the last read and turns it into decibels as
        // 20·log10(amp/BASE). For example, an amplitude of 1000 with BASE 1 gives 60 dB, and a
        // ratio of 1 or less stays 0. The value is only logged. The next tick comes 100 ms later.
        if (mMediaRecorder != null) {
            var BASE = 1
            var SPACE = 100// 间隔取样时间
            val ratio = mMediaRecorder!!.maxAmplitude.toDouble() / BASE
            var db = 0.0// 分贝
            if (ratio > 1)
                db = 20 * Math.log10(ratio)
            Log.e("MainSkillAddActivity", "计算分贝值 = " + db + "dB")

            // A new Handler on the current thread's looper is made on each tick. The loop ends
            // only when stopRecord nulls the recorder.
            Handler().postDelayed(mUpdateMicStatusTimer, SPACE.toLong())
        }
    }

    fun httpUploadLuyin(file: File, time: Int) {
        // The whole file goes in one multipart part named "file", under its local file name.
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
        RemoteRepository.getInstance().api.upload(body)
                .map(MyFunction<UploadBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<UploadBean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(responseBody: UploadBean) {
                        // This endpoint signals success with errno 0, while the upload-address
                        // endpoint in httpUploadOss uses 1.
                        if (responseBody.errno == 0) {
                            skillpostBean.voiceIntroduceUrl = responseBody.data.url
                            skillpostBean.audioTime = time
                            // A success with an empty URL puts the record panel back. audioTime
                            // has already been set to the new duration at this point.
                            if (TextUtils.isEmpty(responseBody.data.url)) {
                                skillpostBean.voiceIntroduceUrl = ""
                                contentView.findViewById<LinearLayout>(R.id.ll_yy).visibility = View.VISIBLE
                                contentView.findViewById<RelativeLayout>(R.id.rl_start).visibility = View.GONE
                            } else {
                                contentView.findViewById<LinearLayout>(R.id.ll_yy).visibility = View.GONE
                                skillpostBean.voiceIntroduceUrl = responseBody.data.url
                                contentView.findViewById<RelativeLayout>(R.id.rl_start).visibility = View.VISIBLE
                                // Shows the new duration in the format produced by
                                // TimeUtils.getSecondToTime.
                                val seconds = TimeUtils.getSecondToTime(time)
                                contentView.findViewById<TextView>(R.id.tv_time).text = seconds
                            }
                        } else {
                            Toast.makeText(context, responseBody.errmsg, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Network errors are only logged. The user sees no message and the panels
                        // stay as they were.
                        Log.e("eeeee", e.message ?: "")
                    }
                })
    }

    /**
     * 确认上传
     */
    internal fun httpUpMe() {
        ishttp = false
        // Typed text wins. If the field is empty, the hint (the previous introduction) is used. If
        // both are empty, the toast appears and the submission still goes on.
        if (TextUtils.isEmpty(contentView.findViewById<EditText>(R.id.dec).text.toString())) {
            if (TextUtils.isEmpty(contentView.findViewById<EditText>(R.id.dec).hint.toString())) {
                ToastUtils.show("自我介绍为空")
            }else{
             skillpostBean.textIntroduce=contentView.findViewById<EditText>(R.id.dec).hint.toString()
            }
            skillpostBean.textIntroduce=contentView.findViewById<EditText>(R.id.dec).hint.toString()
        } else {
            skillpostBean.textIntroduce = contentView.findViewById<EditText>(R.id.dec).text.toString()
        }
        // The whole bean is sent, including image URL, voice URL, duration and skillId collected
        // earlier.
        val json = Gson().toJson(skillpostBean)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        RemoteRepository.getInstance().api.skillMineApply(requestBody)
                .map(MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<DefultBean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(responseBody: DefultBean) {
                        ishttp = true
                        // errno 0 closes the host activity. Any other value shows the server's
                        // message and the user stays here.
                        if (responseBody.errno == 0) activity?.finish() else ToastUtils.show(responseBody.errmsg)
                    }

                    override fun onError(e: Throwable) {
                        // A failed request only clears the in-flight flag. No message is shown.
                        ishttp = true
                    }
                })

    }




    /* ---------------- ---------------- ---------------- ---------------- ---------------- ----------------
    *    以下是上传图片的代码
    * --------------- ---------------- ---------------- ---------------- ---------------- -----------------------*/
    private val REQUEST_PERMISSION_CODE = 101
    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestPermissions() {
        // Asks for CAMERA with code 101, which onRequestPermissionsResult below handles.
        requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_PERMISSION_CODE)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request is handled here. When it is granted, the camera opens with the
        // same single-image settings as bottonCamera.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            var isaccess = false
            for (i in grantResults.indices) {
                isaccess = grantResults[0] == PackageManager.PERMISSION_GRANTED

                if (!isaccess) break
            }

            if (isaccess)
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(MyResultCallback())
            else
                Toast.makeText(context, "该功能不授权无法使用", Toast.LENGTH_SHORT).show()
        }
    }

    var choosePicType=1//1拍照   2相册
    /**
     * Opens a single-image gallery picker. From API 23 it uses compression quality 60. Below that
     * it uses 50 and hides the camera entry.
     */
    fun bottonLocal() {//从相册选择
        // Recorded as 2 (gallery), where 1 means camera.
        choosePicType=2
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//图片类型
                    .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                    .maxSelectNum(1)//最大选择数量
                    .selectionMode(PictureConfig.SINGLE)//单选模式
                    .compressQuality(60)//压缩质量
                    .isGif(true)//是否显示gif
                    .forResult(MyResultCallback())

        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//图片类型
                    .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                    .maxSelectNum(1)//最大选择数量
                    .isCamera(false)//是否显示相机
                    .selectionMode(PictureConfig.SINGLE)//单选模式
                    .isGif(true)//是否显示gif
                    .compressQuality(50)//压缩质量
                    .forResult(MyResultCallback())

        }
    }

    /**
     * From API 23, a missing CAMERA permission leads to a request, and the camera then opens from
     * onRequestPermissionsResult. Below API 23, or when already granted, it opens directly.
     */
    fun bottonCamera() {//从相机选择
        choosePicType=1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermissions()
            } else {
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(MyResultCallback())
            }
        } else {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                    .maxSelectNum(1)
                    .isGif(true)//是否显示gif
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(MyResultCallback())
        }
    }

    /**
     * 检查授权是否成功
     * return true 表示成功 false表示失败
     */
    private fun checkPermission(): Boolean {
        // Returns false when the fragment has no context, which sends the caller down the request
        // path.
        return context?.let { context ->
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }


    /**
     *    自定义回调函数
     * */
    inner class MyResultCallback : OnResultCallbackListener<LocalMedia> {
        /**
         * The picked path split by Utils.stringSplit. httpUploadOss takes its last element as the
         * file extension.
         */
        var upImageUrl: Array<String>? = null
        /**
         * For each picked item the path is chosen in the order realPath, androidQToPath,
         * compressPath, path, the same order uploadFile uses. With single selection, one upload
         * starts.
         */
        override fun onResult(result: List<LocalMedia>) {
            val paths: MutableList<String> = ArrayList()
            for (media in result) {
                paths.clear()
                paths.add(media.path)
                if (!TextUtils.isEmpty(media.realPath)) {
                    upImageUrl = Utils.stringSplit(media.realPath)
                } else if (!TextUtils.isEmpty(media.androidQToPath)) {
                    upImageUrl = Utils.stringSplit(media.androidQToPath)
                } else if (!TextUtils.isEmpty(media.compressPath)) {
                    upImageUrl = Utils.stringSplit(media.compressPath)
                } else if (!TextUtils.isEmpty(media.path)) {
                    upImageUrl = Utils.stringSplit(media.path)
                }
                // The upload starts only when upImageUrl holds a split result.
                upImageUrl?.let {
                    httpUploadOss(media, it)
                }
            }
        }

        override fun onCancel() {
        }
    }


    /**
     * 这个方法用来获取上传地址
     */
    var isUpFile:Boolean=true;
    /**
     * Builds the requested name as media.fileName + "." + the last split piece. For example,
     * "IMG_1" and pieces ending in "jpg" give "IMG_1.jpg". The name is sent to getMsgUposs, which
     * returns an encrypted upload target.
     */
    fun httpUploadOss(media: LocalMedia, strings: Array<String>) {
        // While this is false, tapping the image shows a wait toast instead of opening the
        // gallery. It is set back to true on request error, on a code other than 1, on decrypt or
        // parse failure, and when the file upload finishes either way.
        isUpFile=false;
        val json = JsonObject()
        json.addProperty("fileName", "${media.fileName}.${strings[strings.size - 1]}")
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString())
        RemoteRepository.getInstance().api.getMsgUposs(requestBody).map(MyFunction<DefultBean>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<DefultBean> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onError(e: Throwable) {
                        isUpFile=true
                        Toast.makeText(context, "没有获取到上传地址", Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(defBean: DefultBean) {
                        val msg = defBean.errmsg
                        val code = defBean.errno
                        // Here a code of 1 means success, and any other code shows the server
                        // message.
                        if (code == 1) {
                            try {
                                //解密
                                var decryptResultStr: String = AEScbcUtil.Decrypt(defBean.data, "AES_KEY_16_BYTES")
                                var jsonObject = JSONObject.parseObject(decryptResultStr);
                                // The whole decrypted object is passed on so uploadFile can read
                                // imageUrl once the upload finishes.
                                uploadFile(media, 0, jsonObject.getString("uploadUrl"), jsonObject)
                            } catch (e: Exception) {
                                isUpFile=true
                                e.printStackTrace()
                            }
                        } else {
                            isUpFile=true
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }


    /**
     * 这个方法用来上传图片
     */
    fun uploadFile(media: LocalMedia, p: Int, url: String, jsonObject: JSONObject) {
        // Uses the same path priority as MyResultCallback, falling back to an empty string when
        // all are empty.
        val localPath: String = when {
            !TextUtils.isEmpty(media.realPath) -> {
                media.realPath
            }
            !TextUtils.isEmpty(media.androidQToPath) -> {
                media.androidQToPath
            }
            !TextUtils.isEmpty(media.compressPath) -> {
                media.compressPath
            }
            !TextUtils.isEmpty(media.path) -> {
                media.path
            }
            else -> {
                ""
            }
        }
        val file = File(localPath)
        // A missing file shows a "picture does not exist" toast and stops before any network call.
        if (!file.exists()) {
            Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show()
            return
        }
        Log.e("OkHttpProxy", url)
        // Sends the file to the server-supplied URL with a write timeout of 20.
        OkHttpProxy.upload().url(url).file(file).setWriteTimeOut(20).start(object : UploadListener {
            override fun onSuccess(response: Response) {
                Log.e("OkHttpProxy", "上传成功")
                isUpFile=true
                // The stored address comes from the decrypted JSON, not from the upload response.
                // It replaces both the image shown and seniorityImgUrl in the payload.
                val returnUrl = jsonObject.getString("imageUrl")
                context?.let {
                    Glide.with(it).load(returnUrl).into(contentView.findViewById(R.id.p_url))
                }
                skillpostBean.seniorityImgUrl = returnUrl


            }

            override fun onFailure(e: Exception) {
                isUpFile=true
                // On failure the previous image and seniorityImgUrl stay unchanged.
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show()
            }

            override fun onUIProgress(progress: Progress) {
                val currentBytes = progress.currentBytes
                val totalBytes = progress.totalBytes

            }
        })
    }


    /**
     * Layout that holds every view ID looked up in init and in the upload callbacks.
     */
    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_skill_child_data
    }
}
