/*
 * Gathers the parts of one dynamic in one object: an audio string with its time, a text content
 * and a list of picture strings. Each part is set on its own, and nothing checks that the audio
 * and its time agree.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class AddDynamicBean {

    private String dynamicAudio;
    /**
     * dynamicAudioTime is an int that starts at 0, so a time that was never set looks the same as
     * a zero time.
     */
    private int dynamicAudioTime;
    private String dynamicContent;
    private List<String> dynamicPics;

    public String getDynamicAudio() {
        return dynamicAudio;
    }

    public void setDynamicAudio(String dynamicAudio) {
        this.dynamicAudio = dynamicAudio;
    }

    public int getDynamicAudioTime() {
        return dynamicAudioTime;
    }

    public void setDynamicAudioTime(int dynamicAudioTime) {
        this.dynamicAudioTime = dynamicAudioTime;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public List<String> getDynamicPics() {
        return dynamicPics;
    }

    public void setDynamicPics(List<String> dynamicPics) {
        this.dynamicPics = dynamicPics;
    }

}
