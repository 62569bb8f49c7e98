/*
 * Groups small data holders for transfers; Progress is an immutable snapshot of the bytes sent out
 * of a total, made once per chunk by OkHttpProxy.
 */
package com.ok100.player.okhttp;

/**
 * 上传下载用到的数据: Progress 是一次进度 (已传字节, 总字节, 是否完成)。
 */
public class Model {

    public static class Progress {
        private final long currentBytes;
        private final long totalBytes;
        /**
         * OkHttpProxy sets this to true only when the bytes sent equal the total, for example
         * 16384 of 16384.
         */
        private final boolean finish;

        public Progress(long currentBytes, long totalBytes, boolean finish) {
            this.currentBytes = currentBytes;
            this.totalBytes = totalBytes;
            this.finish = finish;
        }

        public long getCurrentBytes() {
            return currentBytes;
        }

        public long getTotalBytes() {
            return totalBytes;
        }

        public boolean isFinish() {
            return finish;
        }
    }
}
