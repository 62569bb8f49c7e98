/*
 * A started service with no work of its own: each start command returns at once, and binding
 * yields no interface.
 */
package com.ok100.okreader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 安卓8以下 App.intSDK 启动的后台服务; 不绑定, 系统回收后不再重启。
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent, flags and start id are ignored; nothing is scheduled or stopped here.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
