// Stand-in for the SVGA animation player (SVGAPlayer) copied under the app's package:
// com.ok100.okreader.view.svgaplayer.SVGAImageView. It draws nothing: startAnimation ends the
// animation at once, calling the callback's onFinished on the main thread after the call returns.
package com.ok100.okreader.view.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Loops and the video item are ignored here, and onStep and onRepeat never fire, while SVGAPlayer
 * plays the item's frames for the set number of loops and reports each step and repeat.
 */
public class SVGAImageView extends ImageView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private final Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            animating = false;
            if (clearsAfterStop) {
                clear();
            }
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        mHandler.removeCallbacks(mFinish);
        animating = true;
        mHandler.post(mFinish);
    }

    /**
     * Stops without calling back.
     */
    public void stopAnimation() {
        mHandler.removeCallbacks(mFinish);
        animating = false;
    }

    public void clear() {
        videoItem = null;
        setImageDrawable(null);
    }
}
