/*
 * Holds a viewTpye int and three image URL strings numbered 1 to 3, with plain accessors and no
 * logic.
 */
package com.ok100.okreader.model.bean;

public class AddInvitationBannerBean {

    /**
     * The int reads 0 when unset, so a caller cannot tell an unset value from an explicit 0.
     */
    private int viewTpye;
    private String imageUrl3;
    private String imageUrl2;
    private String imageUrl1;

    public int getViewTpye() {
        return viewTpye;
    }

    public void setViewTpye(int viewTpye) {
        this.viewTpye = viewTpye;
    }

    public String getImageUrl3() {
        return imageUrl3;
    }

    public void setImageUrl3(String imageUrl3) {
        this.imageUrl3 = imageUrl3;
    }

    public String getImageUrl2() {
        return imageUrl2;
    }

    public void setImageUrl2(String imageUrl2) {
        this.imageUrl2 = imageUrl2;
    }

    public String getImageUrl1() {
        return imageUrl1;
    }

    public void setImageUrl1(String imageUrl1) {
        this.imageUrl1 = imageUrl1;
    }

}
