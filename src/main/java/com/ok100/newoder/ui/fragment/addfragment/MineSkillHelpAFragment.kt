/*
 * Lets the user pick a qualification image or a platform image, uploads it, and saves the
 * resulting image URL on the host activity's shared post bean. Tapping either ImageView records
 * the slot in witchPhoto and opens the PictureSelector gallery. The chosen media goes to
 * MyResultCallback, then to httpUploadOss, which asks the server for an upload address, and then
 * to uploadFile, which sends the file there. isUpFile is cleared when a request starts and set
 * again on each success or failure path, so taps are refused while an upload is running. The next
 * button moves on only after the qualification image has uploaded, and becoming visible redraws
 * both images from the bean.
 */
package com.ok100.newoder.ui.fragment.addfragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.ok100.newoder.MyFunction
import com.ok100.newoder.ui.activity.MainSkillAddActivity
import com.ok100.okpay.Utils
import com.ok100.okpay.fragment.BaseFragment
import com.ok100.okreader.R
import com.ok100.okreader.model.bean.my.DefultBean
import com.ok100.okreader.model.remote.RemoteRepository
import com.ok100.okreader.pictureutil.GlideEngine
import com.ok100.okreader.utils.AEScbcUtil
import com.ok100.okreader.utils.ToastUtils
import com.ok100.player.okhttp.Model.Progress
import com.ok100.player.okhttp.OkHttpProxy
import com.ok100.player.okhttp.listener.UploadListener

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

class MineSkillHelpAFragment : BaseFragment() {
    /**
     * Set to true only in uploadFile's success callback when the slot is 2 (the qualification
     * image), and the next button checks it; uploading only the platform image never sets it.
     */
    private var isNext: Boolean = false
    /**
     * Assigned only by newInstance; it supplies postBean, which is shared with the host activity,
     * and the next() call that advances the flow.
     */
    lateinit var listener: MainSkillAddActivity.ActivityListener
    /**
     * Despite the name, true means idle: it becomes false at the start of httpUploadOss and true
     * again when the request chain ends, whichever way it ends.
     */
    private var isUpFile = true//判断当前是否有图片在上传
    /**
     * Set to 2 or 3 by the click handlers before the gallery opens, and read again in uploadFile's
     * success callback, so it must not change while an upload is running.
     */
    private var witchPhoto = 2//哪个图片需要更换 2资质图片 其它平台认证图片
    /**
     * The same code is matched in onRequestPermissionsResult to recognise the camera request.
     */
    private val REQUEST_PERMISSION_CODE = 101

    /**
     * 1是相机图片 2是相册图片
     */
    var choosePicType:Int = 1

    companion object {
        /**
         * Use this instead of the constructor, because it is the only place listener is assigned
         * before the fragment is used.
         */
        fun newInstance(listener: MainSkillAddActivity.ActivityListener): MineSkillHelpAFragment {
            val mineSkillHelpAFragment = MineSkillHelpAFragment()
            mineSkillHelpAFragment.listener = listener
            return mineSkillHelpAFragment
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_add_help_a_skill
    }

    override fun init(savedInstanceState: Bundle?, contentView: View) {
        // This handler has three outcomes: it reports a missing qualification image, it asks the
        // user to wait while isUpFile is false, or it calls next with an empty string.
        contentView.findViewById<TextView>(R.id.bt_next).setOnClickListener {
            if (isNext) {
                if (isUpFile) {
                    listener?.next("")
                } else {
                    ToastUtils.show("请等待当前图片上传成功")
                }
            } else {
                ToastUtils.show("请上传认证资质")
            }
        }
        context?.apply {
            // Both image handlers refuse while an upload is running, so that witchPhoto cannot
            // switch slots under an upload in progress; they are attached only when a context is
            // present.
            contentView.findViewById<ImageView>(R.id.photo)?.setOnClickListener {
                if (isUpFile) {
                    witchPhoto = 2
                    bottonLocal()
                } else {
                    ToastUtils.show("请等待图像上传成功")
                }
            }
            contentView.findViewById<ImageView>(R.id.photo_other)?.setOnClickListener {
                if (isUpFile) {
                    witchPhoto = 3
                    bottonLocal()
                } else {
                    ToastUtils.show("请等待图像上传成功")
                }
            }
        }
    }
    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestPermissions() {
        // Only the camera permission is requested; the answer arrives in
        // onRequestPermissionsResult with REQUEST_PERMISSION_CODE.
        requestPermissions(arrayOf("android.permission.CAMERA"), REQUEST_PERMISSION_CODE)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        /**
         * 判断是否是相机请求的权限回调
         */
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // granted starts false, so an empty grantResults array, as happens when the request is
            // cancelled, ends in the toast below.
            var granted = false
            for (index in grantResults.indices) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    granted = false
                    break
                }
                granted = true
            }
            if (granted) {
                // When permission is granted, the camera opens with the same single-image
                // MyResultCallback, so the photo enters the same upload path as a gallery pick.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(MyResultCallback())
                return
            }
            Toast.makeText(context, "该功能不授权无法使用", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * 本地 图库
     */
    fun bottonLocal() {
        choosePicType = 2
        // Both branches choose one image through MyResultCallback; from Android M up the output
        // quality is 60, while older versions hide the camera button and compress to 50.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(1)// 最大图片选择数量
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .compressQuality(60)// 图片压缩后输出质量 0~ 100
                    .isGif(true)// 是否显示gif图片
                    .forResult(MyResultCallback())
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(1)// 最大图片选择数量
                    .isCamera(false)// 是否显示拍照按钮
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .isGif(true)// 是否显示gif图片
                    .compressQuality(50)// 图片压缩后输出质量 0~ 100
                    .forResult(MyResultCallback())
        }
    }

    /**
     * 相机
     */
    fun bottonCamera() {
        choosePicType = 1
        // Below Android M, permissions are granted at install time, so the camera opens without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //先判断权限
            if (!checkPermission()) {
                //权限不足，开启动态权限申请
                requestPermissions()
            } else {
                //权限充足
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(MyResultCallback())
            }
        } else {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(1)
                    .isGif(true)
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(MyResultCallback())
        }
    }

    private fun checkPermission(): Boolean {
        // Returns false when the fragment has no context, and bottonCamera then asks for the
        // permission.
        return context != null && ContextCompat.checkSelfPermission(context!!,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    }


    /**
     * For each selected item, it takes the first non-empty path in the order realPath,
     * androidQToPath, compressPath, path, and passes the item and Utils.stringSplit of that path
     * to httpUploadOss.
     */
    inner class MyResultCallback : OnResultCallbackListener<LocalMedia> {
        /**
         * This is kept as a field, so it stays null, and nothing is uploaded, only when no item
         * has had a non-empty path.
         */
        var upImageUrl: Array<String>? = null
        override fun onResult(result: List<LocalMedia>) {
            val list = ArrayList<String>()
            for (media in result) {
                list.clear()
                list.add(media.path)
                if (!TextUtils.isEmpty(media.realPath)) {
                    upImageUrl = Utils.stringSplit(media.realPath)
                } else if (!TextUtils.isEmpty(media.androidQToPath)) {
                    upImageUrl = Utils.stringSplit(media.androidQToPath)
                } else if (!TextUtils.isEmpty(media.compressPath)) {
                    upImageUrl = Utils.stringSplit(media.compressPath)
                } else if (!TextUtils.isEmpty(media.path)) {
                    upImageUrl = Utils.stringSplit(media.path)
                }
                upImageUrl?.let { httpUploadOss(media, it) }
            }
        }

        /**
         * Cancelling does nothing because isUpFile has not been changed yet at this point.
         */
        override fun onCancel() {

        }
    }

    fun httpUploadOss(media: LocalMedia, upImageUrl: Array<String>) {
        // isUpFile is cleared before the request so that the click handlers block new picks at
        // once.
        isUpFile = false
        val uploadFileObject = JsonObject()
        // The last array element becomes the extension: a fileName of "a" with an array ending in
        // "jpg" sends {"fileName":"a.jpg"}.
        uploadFileObject.addProperty("fileName", media.fileName + "." + upImageUrl[upImageUrl.size - 1])
        val requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), uploadFileObject.toString())
        // getMsgUposs runs on the io scheduler, MyFunction maps the reply to DefultBean, and the
        // observer runs on the main thread so it can show toasts.
        RemoteRepository.getInstance()
                .api
                .getMsgUposs(requestBody)
                .map(MyFunction<DefultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<DefultBean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        isUpFile = true
                        context?.let { Toast.makeText(it, "没有获取到上传地址", Toast.LENGTH_SHORT).show() }
                    }

                    override fun onSuccess(defaultBean: DefultBean) {
                        defaultBean.errmsg
                        // Only errno 1 counts as success; data is decrypted with AEScbcUtil,
                        // parsed with fastjson, and the whole object is passed on so that
                        // uploadFile can later read imageUrl from it.
                        if (defaultBean.errno == 1) {
                            try {
                                //解密部分
                                val decryptData: String = AEScbcUtil.Decrypt(defaultBean.data, "AES_KEY_16_CHARS")
                                val jsonObject: JSONObject = JSONObject.parseObject(decryptData)
                                val upUrl: String = jsonObject.getString("uploadUrl")
                                uploadFile(media, 0, upUrl, jsonObject)
                            } catch (e: Exception) {
                                isUpFile = true
                                e.printStackTrace()
                            }
                        } else {
                            isUpFile = true
                        }
                    }
                })
    }

    fun uploadFile(media: LocalMedia, p: Int, url: String, jsonObject: JSONObject) {
        val item = media
        // The same path priority as MyResultCallback; when every path is empty the result is "",
        // which fails the existence check below.
        val uploadPath = when {
            !TextUtils.isEmpty(item.realPath) -> {
                item.realPath
            }
            !TextUtils.isEmpty(item.androidQToPath) -> {
                item.androidQToPath
            }
            !TextUtils.isEmpty(item.compressPath) -> {
                item.compressPath
            }
            !TextUtils.isEmpty(item.path) -> {
                item.path
            }
            else -> {
                ""
            }
        }
        val file = File(uploadPath)
        // A missing file ends the chain here, so isUpFile must be reset to unblock the image
        // handlers.
        if (!file.exists()) {
            isUpFile = true
            Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show()
            return
        }
        Log.e("OkHttpProxy", url)
        // OkHttpProxy sends the file to the address from the decrypted reply, with a write timeout
        // of 20.
        OkHttpProxy.upload()
                .url(url)
                .file(file)
                .setWriteTimeOut(20)
                .start(object : UploadListener {

                    override fun onSuccess(response: Response) {
                        // isUpFile is reset first, so a detached fragment returning below still
                        // unblocks later uploads.
                        isUpFile = true
                        Log.e("OkHttpProxy", "上传成功")
                        // The image URL comes from the same decrypted object that supplied
                        // uploadUrl, not from this response.
                        val imgUrl = jsonObject.getString("imageUrl")
                        context ?: return
                        listener?.let {
                            val addFabWHBean = it.postBean
                            addFabWHBean?.let {
                                // Slot 2 writes seniorityImgUrl, sets isNext and shows the image
                                // in photo; any other slot writes platformImgUrl and shows it in
                                // photo_other.
                                if (witchPhoto == 2) {
                                    isNext = true
                                    addFabWHBean.seniorityImgUrl = imgUrl
                                    Glide.with(context!!)
                                            .load(imgUrl)
                                            .into(getContentView()!!.findViewById<ImageView>(R.id.photo))
                                } else {
                                    addFabWHBean.platformImgUrl = imgUrl
                                    Glide.with(context!!)
                                            .load(imgUrl)
                                            .into(getContentView()!!.findViewById<ImageView>(R.id.photo_other))
                                }
                            }
                        }
                    }

                    // Progress values are read but nothing is done with them.
                    override fun onUIProgress(progress: Progress) {
                        progress.currentBytes
                        progress.totalBytes
                    }

                    override fun onFailure(e: Exception) {
                        isUpFile = true
                        context?.let { Toast.makeText(it, "上传失败", Toast.LENGTH_SHORT).show() }
                    }
                })
    }

    /**
     * 可见时回显已上传的图片
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // On becoming visible, each ImageView is loaded from postBean, or cleared when its URL is
        // empty, so the views match the shared bean after other pages have changed it.
        if (isVisibleToUser) {
            context?.let { context ->
                listener?.apply {
                    val bean = this.postBean
                    bean?.let { addFabBean ->
                        if (!TextUtils.isEmpty(addFabBean.platformImgUrl)) {
                            Glide.with(context)
                                    .load(addFabBean.platformImgUrl)
                                    .into(getContentView()!!.findViewById<ImageView>(R.id.photo_other))
                        } else {
                            getContentView()!!.findViewById<ImageView>(R.id.photo_other).setImageDrawable(null)
                        }
                        if (!TextUtils.isEmpty(addFabBean.seniorityImgUrl)) {
                            Glide.with(context)
                                    .load(addFabBean.seniorityImgUrl)
                                    .into(getContentView()!!.findViewById<ImageView>(R.id.photo))
                        } else {
                            getContentView()!!.findViewById<ImageView>(R.id.photo).setImageDrawable(null)
                        }
                    }
                }
            }
        }
    }

}
