/*
 * Holds a url, an integer height and width, and a long collectId. Because height and width are
 * ints, a ratio such as 300/400 computed without a cast is 0, and dividing by a width of 0 throws
 * ArithmeticException.
 */
package com.ok100.okreader.bean;

public class AppUserCollectBean {

    private String url;
    private int height;
    private int width;
    private long collectId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public long getCollectId() {
        return collectId;
    }

    public void setCollectId(long collectId) {
        this.collectId = collectId;
    }

}
