/*
 * Compresses one image file with the Luban library and writes the result into the activity's cache
 * directory. Each stage is logged and then relayed to the caller's listener, so the listener must
 * be non-null.
 */
package com.ok100.okreader.utils;

import android.app.Activity;
import android.util.Log;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BitmapPressUtil {

    public static void lubanPress(Activity context,String imagePath,LubanPressImageListener listener) {
        Luban.with(context)
                .load(imagePath)
                .setTargetDir(context.getCacheDir() + "/")
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("filefilefile","111");
                        listener.lubanStart();
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("filefilefile",file.length()+"length");
                        listener.lubanSuccess(file);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("filefilefile",e.getMessage()+"----");
                        listener.lubanError(e);
                    }
                }).launch();
    }

    /**
     * Receives the compression outcomes: lubanStart when compression begins, lubanSuccess with the
     * compressed file, or lubanError with the cause.
     */
    public interface LubanPressImageListener {
        void lubanStart();
        void lubanSuccess(File file);
        void lubanError(Throwable e);
    }

}
