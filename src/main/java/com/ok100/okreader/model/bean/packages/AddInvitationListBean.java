/*
 * Holds one list item with an int viewTpye, a content String and an imageUrl String. Unlike the
 * beans in the my package it has no errno or errmsg, and viewTpye reads 0 until set.
 */
package com.ok100.okreader.model.bean.packages;

public class AddInvitationListBean {

    private int viewTpye;
    private String content;
    private String imageUrl;

    public int getViewTpye() {
        return viewTpye;
    }

    public void setViewTpye(int viewTpye) {
        this.viewTpye = viewTpye;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
