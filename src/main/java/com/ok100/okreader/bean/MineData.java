/*
 * Implements MineDataInterface with five plain fields, each read and written through a matching
 * getter and setter; nothing is validated or derived.
 */
package com.ok100.okreader.bean;

public class MineData implements MineDataInterface {

    /**
     * playState, resurse and emojiCreateTime start at an explicit 0, the same value Java would
     * give them anyway.
     */
    private int playState = 0;
    private int resurse = 0;
    private String gitEmoji;
    private boolean isGifResult;
    private long emojiCreateTime = 0;

    public long getEmojiCreateTime() {
        return emojiCreateTime;
    }

    public void setEmojiCreateTime(long emojiCreateTime) {
        this.emojiCreateTime = emojiCreateTime;
    }

    public int getResurse() {
        return resurse;
    }

    public void setResurse(int resurse) {
        this.resurse = resurse;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    /**
     * getGif_emoji and setGif_emoji read and write the field gitEmoji, so the property name and
     * the field name differ.
     */
    public String getGif_emoji() {
        return gitEmoji;
    }

    public void setGif_emoji(String gif_emoji) {
        this.gitEmoji = gif_emoji;
    }

    public boolean isGifResult() {
        return isGifResult;
    }

    public void setGifResult(boolean gifResult) {
        isGifResult = gifResult;
    }

}
