/*
 * Mutable holder for one skill's descriptive data: an integer audio time, a skill id, three image
 * URLs, a voice-introduction URL and a text introduction. Each field has a getter and setter that
 * read or assign it directly, with no validation or derived values.
 */
package com.ok100.newoder.localbean;

public class SkillpostBean {
    /**
     * Stays 0 until setAudioTime runs; nothing here links it to voiceIntroduceUrl, so setting one
     * leaves the other unchanged.
     */
    private int audioTime;
    /**
     * This and the string fields below start as null, and each getter returns null until its
     * matching setter is called.
     */
    private String skillId;
    private String seniorityImgUrl;
    private String platformImgUrl;
    private String voiceIntroduceUrl;
    private String textIntroduce;
    private String userImgUrl;

    public int getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSeniorityImgUrl() {
        return seniorityImgUrl;
    }

    public void setSeniorityImgUrl(String seniorityImgUrl) {
        this.seniorityImgUrl = seniorityImgUrl;
    }

    public String getPlatformImgUrl() {
        return platformImgUrl;
    }

    public void setPlatformImgUrl(String platformImgUrl) {
        this.platformImgUrl = platformImgUrl;
    }

    public String getVoiceIntroduceUrl() {
        return voiceIntroduceUrl;
    }

    public void setVoiceIntroduceUrl(String voiceIntroduceUrl) {
        this.voiceIntroduceUrl = voiceIntroduceUrl;
    }

    public String getTextIntroduce() {
        return textIntroduce;
    }

    public void setTextIntroduce(String textIntroduce) {
        this.textIntroduce = textIntroduce;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }
}
