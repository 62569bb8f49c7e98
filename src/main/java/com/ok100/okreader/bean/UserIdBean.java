/*
 * Holds a user id and logo plus a boolean click flag.
 */
package com.ok100.okreader.bean;

public class UserIdBean {
    private String userLogo;
    /**
     * isClick and userId are public, so code can bypass the accessors. The field isClick and the
     * method isClick() can coexist because Java keeps fields and methods in separate namespaces.
     */
    public boolean isClick;
    public int userId;

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
