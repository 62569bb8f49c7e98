/*
 * Declares get and set pairs for five properties; MineData implements each one by storing and
 * returning a field.
 */
package com.ok100.okreader.bean;

public interface MineDataInterface {
    long getEmojiCreateTime();

    void setEmojiCreateTime(long emojiCreateTime);

    int getResurse();

    void setResurse(int resurse);

    int getPlayState();

    void setPlayState(int playState);

    String getGif_emoji();

    void setGif_emoji(String gif_emoji);

    boolean isGifResult();

    void setGifResult(boolean gifResult);
}
