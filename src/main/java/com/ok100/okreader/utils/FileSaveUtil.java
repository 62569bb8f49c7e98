/*
 * Saves a remote image to the root of external storage. Glide downloads it into its own cache, the
 * cached file is copied to a timestamped path, and a media-scan broadcast asks the gallery to
 * index the copy.
 */
package com.ok100.okreader.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileSaveUtil {


    public static void saveFile(final Context context, final String url) {
        try {
            final String filePathUrl;
            // Only a URL ending in "gif" keeps a .gif extension; everything else is saved as .jpg.
            // The file is named by the current millisecond count.
            if (url.endsWith("gif")) {
                filePathUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".gif";
            } else {
                filePathUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
            }
            final String fileName = filePathUrl;
            // preload starts the download without a view target. Both callbacks return false, so
            // Glide continues its default handling. Any exception thrown while building the
            // request is swallowed silently.
            Glide
                    .with(context)
                    .downloadOnly()
                    .load(url)
                    .listener(new RequestListener<File>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            // The copy finishes before the broadcast is sent, so the scanner sees
                            // the completed file at the new path.
                            copyFile(context, resource.getAbsolutePath(), fileName);
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            Uri uri = Uri.fromFile(new File(fileName));
                            intent.setData(uri);
                            context.sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！
                            return false;
                        }
                    })
                    .preload();
        } catch (Exception e) {
        }
    }

    /**
     * Streams oldPath to newPath in 1444-byte chunks when the source exists, overwriting newPath.
     * The toast is shown once the block completes without an exception, and errors are only
     * printed.
     */
    public static void copyFile(Context context, String oldPath, String newPath) {
        try {
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) {
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
