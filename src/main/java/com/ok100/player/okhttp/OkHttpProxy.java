/*
 * Runs one streaming HTTP PUT of a local file through the shared OkHttp client and reports to an
 * UploadListener on the main thread. The builder collects the url, the file and a write timeout.
 * start sizes the file, wraps it in a RequestBody that copies it in reads of up to 8192 bytes and
 * posts a Progress after each read, then enqueues the call. Every listener call goes through the
 * builder's main-looper Handler, so start, progress, finish and result arrive in post order on the
 * UI thread. url and file must be set before start.
 */
package com.ok100.player.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.ok100.okreader.model.remote.RemoteHelper;
import com.ok100.player.okhttp.Model.Progress;
import com.ok100.player.okhttp.listener.UploadListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 文件上传: 把文件 PUT 到服务器给的上传地址 (getMsgUposs / getSongUposs 的 uploadUrl), 进度和结果回到主线程。
 * 用法: OkHttpProxy.upload().url(url).file(file).setWriteTimeOut(20).start(listener)
 */
public class OkHttpProxy {

    public static UploadBuilder upload() {
        return new UploadBuilder();
    }

    public static class UploadBuilder {
        private String url;
        private File file;
        /**
         * 20 seconds unless setWriteTimeOut is called.
         */
        private int writeTimeOut = 20;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public UploadBuilder url(String url) {
            this.url = url;
            return this;
        }

        public UploadBuilder file(File file) {
            this.file = file;
            return this;
        }

        /** 写入超时, 秒 */
        public UploadBuilder setWriteTimeOut(int seconds) {
            this.writeTimeOut = seconds;
            return this;
        }

        public void start(final UploadListener listener) {
            // Read once, before the upload, so contentLength and the finish flag compare against
            // the same total.
            final long total = file.length();
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("application/octet-stream");
                }

                @Override
                public long contentLength() {
                    // A known length lets OkHttp send a Content-Length header instead of using
                    // chunked encoding.
                    return total;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    try (Source source = Okio.source(file)) {
                        long done = 0;
                        // Reads up to 8192 bytes into the sink's buffer until the source returns
                        // -1. For example, a 20000-byte file gives reads of 8192, 8192 and 3616,
                        // with done at 8192, 16384 and 20000, and finish is true only on the last.
                        for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                            done += n;
                            // Flushing after each chunk pushes the bytes toward the socket, so
                            // progress follows what was written rather than what sat in the
                            // buffer.
                            sink.flush();
                            final Progress progress = new Progress(done, total, done == total);
                            // progress is a new final object on each pass, so each posted lambda
                            // keeps its own snapshot.
                            handler.post(() -> listener.onUIProgress(progress));
                        }
                    }
                }
            };
            Request request = new Request.Builder().url(url).put(body).build();
            // Posted before enqueue, so onUIStart is queued ahead of any progress posted from the
            // network thread.
            handler.post(listener::onUIStart);
            // newBuilder keeps the shared client's settings and changes only the write timeout,
            // for this call alone.
            RemoteHelper.getInstance().getOkHttpClient().newBuilder()
                    .writeTimeout(writeTimeOut, TimeUnit.SECONDS)
                    .build()
                    .newCall(request)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            handler.post(() -> listener.onFailure(e));
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            response.close();
                            handler.post(() -> {
                                // onUIFinish comes before onSuccess or before the failure for a
                                // non-2xx status; a network failure goes to onFailure without
                                // onUIFinish.
                                listener.onUIFinish();
                                if (response.isSuccessful()) {
                                    listener.onSuccess(response);
                                } else {
                                    // A non-2xx status, for example 403, becomes an IOException
                                    // whose message carries the code.
                                    listener.onFailure(new IOException("上传失败: " + response.code()));
                                }
                            });
                        }
                    });
        }
    }
}
