/*
 * Callback that receives a Progress value each time progress is reported.
 */
package com.ok100.player.okhttp.listener;

import com.ok100.player.okhttp.Model.Progress;

public interface ProgressListener {
    void onProgress(Progress progress);
}
