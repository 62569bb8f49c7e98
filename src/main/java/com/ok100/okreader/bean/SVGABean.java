/*
 * Stores an int type and an image URL. The no-argument constructor leaves both unset, while the
 * one-argument constructor sets only imageUrl, so type stays 0.
 */
package com.ok100.okreader.bean;

public class SVGABean {

    private int type;
    private String imageUrl;

    public SVGABean() {
    }

    public SVGABean(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
