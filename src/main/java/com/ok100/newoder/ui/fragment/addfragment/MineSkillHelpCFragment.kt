/*
 * Lets the user pick one image, uploads it in two server steps, and then submits the shared form
 * held by the activity listener. A pick from the gallery or the camera lands in MyResultCallback,
 * which splits the chosen path and calls httpUploadOss. That call asks the server for an upload
 * target, decrypts the reply and passes it to uploadFile, which sends the file. On success,
 * uploadFile shows the image and stores its URL in listener.postBean. isUpFile is false while an
 * upload is pending and blocks both buttons, ishttp blocks repeated submissions, and listener must
 * be set through newInstance before anything reads it.
 */
package com.ok100.newoder.ui.fragment.addfragment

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
import com.google.gson.Gson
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
import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

class  MineSkillHelpCFragment : BaseFragment() {

    /**
     * Asks only for CAMERA; the answer comes back in onRequestPermissionsResult under
     * REQUEST_PERMISSION_CODE.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun requestPermissions() {
        requestPermissions(
            arrayOf("android.permission.CAMERA"),
            REQUEST_PERMISSION_CODE
        )
    }

    /**
     * Handles the reply to requestPermissions. When the permission is granted it opens the camera
     * for a single image; otherwise it shows a toast saying the feature cannot be used without
     * permission.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            val count = grantResults.size
            // granted only when at least one result exists and the first one is granted
            var granted = false
            for (index in 0 until count) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    granted = false
                    break
                }
                granted = true
            }
            if (granted) {
                // The camera result goes to the same MyResultCallback as the gallery, so both
                // paths end in httpUploadOss.
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1).selectionMode(PictureConfig.SINGLE)
                    .forResult(MyResultCallback())
            } else {
                Toast.makeText(context, "该功能不授权无法使用", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Opens the gallery for one image; this is what tapping the photo view triggers. On M and
     * above it uses compression quality 60, while below M it uses quality 50 and also calls
     * isCamera(false). choosePicType 2 records that the gallery was used.
     */
    fun bottonLocal() {
        choosePicType = 2
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1).selectionMode(PictureConfig.SINGLE)
                .compressQuality(60).isGif(true)
                .forResult(MyResultCallback())
        } else {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1).isCamera(false).selectionMode(PictureConfig.SINGLE)
                .isGif(true).compressQuality(50)
                .forResult(MyResultCallback())
        }
    }

    /**
     * Opens the camera directly. On M and above it first checks CAMERA, and if that is missing it
     * only requests it; the camera is then opened from onRequestPermissionsResult.
     */
    fun bottonCamera() {
        choosePicType = 1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermissions()
            } else {
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1).selectionMode(PictureConfig.SINGLE)
                    .forResult(MyResultCallback())
            }
        } else {
            PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1).isGif(true).selectionMode(PictureConfig.SINGLE)
                .forResult(MyResultCallback())
        }
    }

    private fun checkPermission(): Boolean {
        // With no context, the let yields null, which never equals PERMISSION_GRANTED, so the
        // result is false.
        return context?.let { ContextCompat.checkSelfPermission(it, "android.permission.CAMERA") } == PackageManager.PERMISSION_GRANTED
    }

    /**
     * First upload step: asks the server for an upload target. The file name sent is the media's
     * file name plus the last element of strings as the extension, e.g. strings ending in "jpg"
     * gives "<name>.jpg".
     */
    fun httpUploadOss(localMedia: LocalMedia, strings: Array<String>) {
        // isUpFile goes false here, and every failure branch below sets it back to true, so the
        // buttons stay locked only while an upload is pending.
        isUpFile = false
        val jsonObject = JsonObject()
        jsonObject.addProperty("fileName", localMedia.getFileName() + "." + strings[strings.size - 1])
        val create =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString())
        val remoteRepository = RemoteRepository.getInstance()
        remoteRepository.api
            .getMsgUposs(create)
            .map(MyFunction<DefultBean>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<DefultBean> {
                override fun onSubscribe(disposable: Disposable) {}

                override fun onSuccess(defultBean: DefultBean) {
                    // For this call errno 1 means success, while skillMineApply in httpUpMe treats
                    // 0 as success.
                    if (defultBean.getErrno() == 1) {
                        try {
                            // the response data is encrypted JSON holding the upload and image URLs
                            val parseObject: JSONObject = JSONObject.parseObject(
                                AEScbcUtil.Decrypt(
                                    defultBean.getData(),
                                    "YOUR_AES_KEY_16B"
                                )
                            )
                            // The whole parsed object is passed on so uploadFile can read imageUrl
                            // from it once the file is sent.
                            uploadFile(
                                localMedia,
                                0,
                                parseObject.getString("uploadUrl"),
                                parseObject
                            )
                        } catch (e: Exception) {
                            // A decrypt or parse failure unlocks the buttons without any message
                            // to the user.
                            isUpFile = true
                            e.printStackTrace()
                        }
                    } else {
                        // A non-success errno also unlocks silently; only a request error in
                        // onError shows a toast.
                        isUpFile = true
                    }
                }

                override fun onError(e: Throwable) {
                    isUpFile = true
                    Toast.makeText(context, "没有获取到上传地址", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Second upload step: picks the first non-empty path in the order real path, Android Q path,
     * compressed path, original path. It uploads that file to url with a write timeout of 20.
     * MyResultCallback uses the same order, so the extension and the uploaded file come from the
     * same path.
     */
    fun uploadFile(
        localMedia: LocalMedia,
        p: Int,
        url: String,
        jsonObject: JSONObject
    ) {
        var path: String? = ""
        if (!TextUtils.isEmpty(localMedia.getRealPath())) {
            path = localMedia.getRealPath()
        } else if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
            path =
                localMedia.getAndroidQToPath()
        } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
            path = localMedia.getCompressPath()
        } else if (!TextUtils.isEmpty(localMedia.getPath())) {
            path = localMedia.getPath()
        }
        // If all four paths are empty, path stays "" and no such file exists, so the check below
        // shows the missing-image toast.
        val file = File(path)
        if (!file.exists()) {
            isUpFile = true
            Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show()
            return
        }
        Log.e("OkHttpProxy", url)
        OkHttpProxy.upload().url(url).file(file).setWriteTimeOut(20)
            .start(object : UploadListener {
                // The URL that is shown and stored is the server's imageUrl, not the upload URL.
                override fun onSuccess(response: Response?) {
                    Log.e("OkHttpProxy", "上传成功")
                    isUpFile = true
                    val string = jsonObject.getString("imageUrl")
                    // The local context is null when the fragment was detached during the upload;
                    // the URL is still saved into postBean in that case.
                    val context = context
                    if (context != null) {
                        isNext = true
                        Glide.with(context).load(string).into(contentView.findViewById<ImageView>(R.id.photo))
                    }
                    // postBean is the form shared through the listener; setUserVisibleHint reads
                    // userImgUrl back from it.
                    listener.postBean?.userImgUrl = string
                }

                override fun onFailure(exc: Exception) {
                    isUpFile = true
                    Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show()
                }

                override fun onUIProgress(progress: Progress) {
                    progress.currentBytes
                    progress.totalBytes
                }
            })
    }


    /**
     * When this page becomes visible, it reloads the photo from postBean.userImgUrl so an image
     * uploaded earlier is shown again, and it clears the view when none is set.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            val context = context
            if (context != null) {
                val postBean = listener.postBean
                if (postBean != null) {
                    if (TextUtils.isEmpty(postBean.userImgUrl)) {
                        contentView.findViewById<ImageView>(R.id.photo).setImageDrawable(null)
                    } else {
                        isNext = true
                        Glide.with(context)
                            .load(postBean.userImgUrl).into(contentView.findViewById<ImageView>(R.id.photo))
                    }
                }
            }
        }
    }

    /**
     * Submits postBean as JSON through skillMineApply, but only when seniorityImgUrl and
     * textIntroduce are both non-empty; each missing field gets its own toast. On errno 0 it calls
     * listener.next("") to move on; otherwise it shows the server's errmsg.
     */
    private fun httpUpMe() {
        // ishttp is false from the moment the request is sent until onSuccess or onError, so taps
        // in between only show a "too frequent" toast.
        if (!ishttp) {
            ToastUtils.show("操作频繁")
            return
        }
        val postBean = listener.postBean
        if (postBean != null) {
            if (TextUtils.isEmpty(postBean.seniorityImgUrl)) {
                ToastUtils.show("资质证明上传失败")
            } else if (TextUtils.isEmpty(postBean.textIntroduce)) {
                ToastUtils.show("文字描述为空")
            } else {
                val json: String = Gson().toJson(postBean)
                val create =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
                val remoteRepository = RemoteRepository.getInstance()
                remoteRepository.api
                    .skillMineApply(create)
                    .map(MyFunction<DefultBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<DefultBean> {
                        override fun onSubscribe(disposable: Disposable) {}
                        override fun onError(e: Throwable) {
                            ishttp = true
                        }

                        override fun onSuccess(defultBean: DefultBean) {
                            ishttp = true
                            if (defultBean.getErrno() == 0) {
                                ToastUtils.show("提交成功")
                                if (listener != null) {
                                    listener.next("")
                                }
                            } else {
                                ToastUtils.show(defultBean.getErrmsg())
                            }
                        }
                    })
                // Setting this after subscribe is enough: the result is posted to the main thread,
                // so it cannot run before this line finishes on the main thread.
                ishttp = false
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_add_help_c_skill
    }

    /**
     * Receives picks from both the gallery and the camera. For each item it splits the first
     * non-empty path with Utils.stringSplit and starts httpUploadOss with that item; with
     * maxSelectNum(1) there is a single item.
     */
    inner class MyResultCallback : OnResultCallbackListener<LocalMedia> {
        /**
         * Stays null when no path was non-empty, and then no upload starts.
         */
        var upImageUrl: Array<String>? = null
        override fun onCancel() {}
        override fun onResult(list: List<LocalMedia>) {
            val arrayList: MutableList<String> = ArrayList()
            for (localMedia: LocalMedia in list) {
                arrayList.clear()
                arrayList.add(localMedia.getPath())
                if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                    upImageUrl = Utils.stringSplit(localMedia.getRealPath())
                } else if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                    upImageUrl =
                        Utils.stringSplit(localMedia.getAndroidQToPath())
                } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                    upImageUrl =
                        Utils.stringSplit(localMedia.getCompressPath())
                } else if (!TextUtils.isEmpty(localMedia.getPath())) {
                    upImageUrl = Utils.stringSplit(localMedia.getPath())
                }
                val upImageUrl = this.upImageUrl
                if (upImageUrl != null) {
                    httpUploadOss(localMedia, upImageUrl)
                }
            }
        }

    }


    /**
     * Set only by newInstance; because it is lateinit, using it on a fragment built without
     * newInstance throws.
     */
    lateinit var listener: MainSkillAddActivity.ActivityListener
    private val REQUEST_PERMISSION_CODE = 101
    var ishttp = true
    var choosePicType = 1
    /**
     * True means no upload is in progress; the photo and next taps check it.
     */
    private var isUpFile = true
    /**
     * Becomes true whenever an image is loaded into the photo view.
     */
    private var isNext = false
    /**
     * Wires two taps: next submits through httpUpMe, and the photo view opens the gallery. Both
     * refuse while isUpFile is false and show a toast asking the user to wait for the upload.
     */
    override fun init(savedInstanceState: Bundle?, view: View) {
        if (context != null) {
            view.findViewById<TextView>(R.id.bt_next)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (isUpFile) {
                            httpUpMe()
                        } else {
                            ToastUtils.show("请等待头像上传成功")
                        }
                    }
                })
            if (context != null) {
                val imageView: ImageView? = view.findViewById(R.id.photo)
                if (imageView != null) {
                    imageView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            if (isUpFile) {
                                bottonLocal()
                            } else {
                                ToastUtils.show("请等待图像上传成功")
                            }
                        }
                    })
                }
            }
        }

    }

    companion object {
        /**
         * Builds the fragment and sets listener, which must happen before init or
         * setUserVisibleHint runs.
         */
        fun newInstance(listener: MainSkillAddActivity.ActivityListener): MineSkillHelpCFragment {
            val downloadFragment = MineSkillHelpCFragment()
            downloadFragment.listener = listener
            return downloadFragment
        }
    }
}
