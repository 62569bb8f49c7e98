/*
 * Callback pair that reports playback position and duration; playstate also passes time text.
 */
package com.ok100.player.Listener;

public interface PlayListener {
    public void playstate(int currentposition,int duration,String currenttime);
    public void   playprogress(int currentposition,int duration);
}
