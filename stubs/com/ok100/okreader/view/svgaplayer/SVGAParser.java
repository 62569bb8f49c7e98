// Stand-in for the SVGA animation player (SVGAPlayer) copied under the app's package:
// com.ok100.okreader.view.svgaplayer.SVGAParser. It parses nothing: every decode completes, on the
// main thread after the call returns (as the real parser's network decode does), with an empty
// SVGAVideoEntity.
package com.ok100.okreader.view.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    /**
     * Kotlin companion object of the original: SVGAParser.Companion.shareParser().
     */
    public static final Companion Companion = new Companion();

    private static final SVGAParser sShared = new SVGAParser(null);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;

    public SVGAParser(Context context) {
        this.mContext = context == null ? null : context.getApplicationContext();
    }

    public void init(Context context) {
        this.mContext = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromURL(URL url, final ParseCompletion callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(new SVGAVideoEntity());
                }
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return sShared;
        }
    }
}
