package com.ok100.player.bean;

/**
 * A music file on the device that can be uploaded to the room's song list.
 */
public class Song {
    // 歌名
    private String song;
    private String singer;
    // 本地文件路径
    private String path;
    // 时长，毫秒
    private int duration;
    // 上传状态: -1 未上传, 0-99 上传进度, 100 已上传
    private int upsate = -1;

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getUpsate() {
        return upsate;
    }

    public void setUpsate(int upsate) {
        this.upsate = upsate;
    }
}
