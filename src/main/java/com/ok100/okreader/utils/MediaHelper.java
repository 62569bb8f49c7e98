/*
 * Plays one audio URL at a time through a single shared MediaPlayer, optionally driving a frame
 * animation and an elapsed-seconds counter. Every play method first calls stopTimer, ends the
 * previous timer and animation, and then resets, loads, prepares and starts the player. In the
 * broadcastMusic variants and broadcastSingleMusic, a call with the URL that is currently playing
 * acts as a stop toggle. currentUrl, myAnimationDrawable, timer and the start listener are shared
 * across calls, so the next call stops whatever the last call started.
 */
package com.ok100.okreader.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

public class MediaHelper {

    private static MediaHelper instance;
    private MediaPlayer mediaPlayer;
    private Context mContext;
    private CountDownTimer timer;
    /**
     * Empty until a play method records a URL. It is compared with the incoming URL to decide
     * whether a call is a stop toggle.
     */
    private String currentUrl = "";
    AnimationDrawable myAnimationDrawable;

    private MediaHelper(Context context) {

        this.mContext = context;
        mediaPlayer = new MediaPlayer();

    }

    /**
     * Seconds counted by the current timer. It is reset to 0 each time setTextSecond starts a
     * countdown.
     */
    int time = 0;
    private MediaHeleperStartListener mediaHeleperStartListener;

    /**
     * Counts up once per second for the given number of seconds. For example, second 3 gives a
     * 3000 ms timer with 1000 ms ticks. onTick increments time and reports it. onFinish reports
     * the full second value, so the listener ends on the total even if ticks were skipped.
     */
    private void setTextSecond(int second) {
        time = 0;
        timer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                time++;
                mediaHeleperStartListener.setResufe(time);

            }

            @Override
            public void onFinish() {
                mediaHeleperStartListener.setResufe(second);

            }
        };
        timer.start();
    }

    public interface MediaHeleperStartListener {
        void setResufe(int time);
    }

    public void setMediaHeleperStartListener(MediaHeleperStartListener mediaHeleperStartListener) {
        this.mediaHeleperStartListener = mediaHeleperStartListener;
    }

    /**
     * Only the first caller's context is stored. Contexts passed in later calls are ignored.
     */
    public static MediaHelper getInstance(Context context) {

        if (instance == null) {
            synchronized (MediaHelper.class) {
                if (instance == null) {
                    instance = new MediaHelper(context);
                }
            }
        }
        return instance;

    }

    /**
     * If the same URL is still playing, playback is reset and the animation returns to frame 0.
     * Otherwise the new URL is loaded, and the completion listener returns this animation to frame
     * 0. prepare() is synchronous, so a remote URL blocks the calling thread until it is ready.
     */
    public void broadcastMusic(String url, AnimationDrawable animationDrawable) {
        stopTimer();
        try {
            if (TextUtils.isEmpty(url))
                return;
            // A finished playback no longer counts as playing, so the same URL after completion
            // starts again instead of toggling off.
            if (mediaPlayer.isPlaying() && currentUrl.equals(url)) {
                mediaPlayer.reset();
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            } else {
                mediaPlayer.reset();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    }
                });
                /*下面这个方法可以播放http的，也可以是Stringpath那种abc.mp3*/
                mediaPlayer.setDataSource(mContext, Uri.parse(url));
                mediaPlayer.setLooping(false);
                mediaPlayer.prepare();
                mediaPlayer.start();

                currentUrl = url;
                myAnimationDrawable = animationDrawable;
                myAnimationDrawable.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows frame 1 as a still "playing" image instead of running the animation. The same URL
     * while playing resets playback, shows frame 0 and returns early. This drawable is not stored
     * in myAnimationDrawable, so stopTimer does not stop it.
     */
    public void broadcastSingleMusic(String url, AnimationDrawable animationDrawable) {
        stopTimer();
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            if (!mediaPlayer.isPlaying()) {
                animationDrawable.selectDrawable(1);

            } else {
                if (currentUrl.equals(url)) {
                    mediaPlayer.reset();
                    animationDrawable.selectDrawable(0);
                    return;
                } else {
                    animationDrawable.selectDrawable(1);

                }
            }

            // Reached when the player is idle or a different URL was playing.
            mediaPlayer.reset();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                }
            });
                /*下面这个方法可以播放http的，也可以是Stringpath那种abc.mp3*/
            mediaPlayer.setDataSource(mContext, Uri.parse(url));
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
            currentUrl = url;


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays without any animation. The empty completion listener replaces any earlier one, so a
     * previous call's animation is not reset on completion.
     */
    public void broadcast(String url) {
        stopTimer();
        try {
            if (TextUtils.isEmpty(url))
                return;

            if (mediaPlayer.isPlaying() && currentUrl.equals(url)) {
                mediaPlayer.reset();
            } else {
                mediaPlayer.reset();

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                    }
                });
                /*下面这个方法可以播放http的，也可以是Stringpath那种abc.mp3*/
                mediaPlayer.setDataSource(mContext, Uri.parse(url));
                mediaPlayer.setLooping(false);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the two-argument broadcastMusic, and also stores the listener and starts the
     * elapsed counter after playback begins. The stopTimer call at the top first reports the full
     * duration to the previous listener.
     */
    public void broadcastMusic(String url, AnimationDrawable animationDrawable, final int second, MediaHeleperStartListener mediaHeleperStartListener) {
        stopTimer();
        try {
            if (TextUtils.isEmpty(url))
                return;
            if (mediaPlayer.isPlaying() && currentUrl.equals(url)) {
                mediaPlayer.reset();
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            } else {
                mediaPlayer.reset();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    }
                });
                /*下面这个方法可以播放http的，也可以是Stringpath那种abc.mp3*/
                mediaPlayer.setDataSource(mContext, Uri.parse(url));
                mediaPlayer.setLooping(false);
                mediaPlayer.prepare();
                mediaPlayer.start();

                // The seek listener only logs the playback position.
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        Log.e("currentPosition", mediaPlayer.getCurrentPosition() + "");
                    }
                });

                // The listener must be set before setTextSecond, because the timer's ticks call
                // it.
                this.mediaHeleperStartListener = mediaHeleperStartListener;
                currentUrl = url;
                myAnimationDrawable = animationDrawable;
                myAnimationDrawable.start();
                setTextSecond(second);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * onFinish is called by hand before cancel because cancel alone does not invoke it. This way
     * the listener still receives its final count when playback is interrupted. A running
     * animation is stopped but kept on its current frame.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.onFinish();
            timer.cancel();
            timer = null;

        }

        if (myAnimationDrawable != null) {
            if (myAnimationDrawable.isRunning()) {
                myAnimationDrawable.stop();

            }
        }
    }

    /**
     * Stops the timer and animation, and resets the player to idle. The same player object is
     * reused by the next play call.
     */
    public void stopMedia() {
        stopTimer();
        if (mediaPlayer != null)
            mediaPlayer.reset();

    }
}
