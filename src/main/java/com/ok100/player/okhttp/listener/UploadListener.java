/*
 * Adds the upload's outcome to the progress listener; the three progress hooks default to empty,
 * so an implementer only has to supply onSuccess and onFailure.
 */
package com.ok100.player.okhttp.listener;

import com.ok100.player.okhttp.Model.Progress;

import okhttp3.Response;

/**
 * 上传回调, 都在主线程: 进度, 成功 (服务器的回应), 失败。
 */
public interface UploadListener extends UIProgressListener {

    void onSuccess(Response response);

    void onFailure(Exception e);

    @Override
    default void onUIStart() {
    }

    @Override
    default void onUIProgress(Progress progress) {
    }

    @Override
    default void onUIFinish() {
    }
}
