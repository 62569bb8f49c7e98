/*
 * Callback with separate hooks for the start, each Progress update and the finish of a UI progress
 * display.
 */
package com.ok100.player.okhttp.listener;

import com.ok100.player.okhttp.Model.Progress;

public interface UIProgressListener {
    public void onUIStart();

    public void onUIProgress(Progress progress);

    public void onUIFinish();
}
