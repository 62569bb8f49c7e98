/*
 * Holds four text values for one item, uid, content, startContent and startColor, with no status
 * fields; getters and setters only store and return them.
 */
package com.ok100.okreader.model.bean.my;

public class ChatListItemBean {

    private String uid;
    private String content;
    private String startContent;
    /**
     * startColor is plain text, so turning it into a color value means parsing it and handling
     * null.
     */
    private String startColor;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStartContent() {
        return startContent;
    }

    public void setStartContent(String startContent) {
        this.startContent = startContent;
    }

    public String getStartColor() {
        return startColor;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }

}
