/*
 * Holds two Strings, a URL and a color, stored and returned as given without any format check.
 */
package com.ok100.okreader.bean;

public class LianghaoBean {

    private String url;
    private String color;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

}
