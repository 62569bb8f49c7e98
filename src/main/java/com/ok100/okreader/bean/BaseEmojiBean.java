/*
 * Emoji bean whose five fields are all marked serialize=false, so fastjson leaves them out when it
 * writes this object as JSON, while parsing can still fill them. They hold a play state, a
 * gif_emoji string, a resource int, a gif-or-image flag and a creation time.
 */
package com.ok100.okreader.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseEmojiBean {
    @JSONField(serialize = false)
    private int playState = 0;
    @JSONField(serialize = false)
    private String gif_emoji;
    /**
     * resurse and playState both start at 0 until set.
     */
    @JSONField(serialize = false)
    private int resurse = 0;
    //使用gif还是图片
    @JSONField(serialize = false)
    private boolean isGifResult;
    /**
     * 创建时间
     */
    @JSONField(serialize = false)
    private long emojiCreateTime = 0;

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }


    public String getGif_emoji() {
        return gif_emoji;
    }

    public void setGif_emoji(String gif_emoji) {
        this.gif_emoji = gif_emoji;
    }

    public int getResurse() {
        return resurse;
    }

    public void setResurse(int resurse) {
        this.resurse = resurse;
    }

    public boolean isGifResult() {
        return isGifResult;
    }

    public void setGifResult(boolean gifResult) {
        isGifResult = gifResult;
    }

    /**
     * Returns 0 until set; this class does not fix a time unit.
     */
    public long getEmojiCreateTime() {
        return emojiCreateTime;
    }

    public void setEmojiCreateTime(long emojiCreateTime) {
        this.emojiCreateTime = emojiCreateTime;
    }
}
