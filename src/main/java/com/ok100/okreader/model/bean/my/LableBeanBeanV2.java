/*
 * Holds two plain strings, userSex and userBrithday, with pass-through accessors.
 */
package com.ok100.okreader.model.bean.my;

public class LableBeanBeanV2 {

    private String userSex;
    /**
     * Stored as a String with no date parsing or format check.
     */
    private String userBrithday;

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserBrithday() {
        return userBrithday;
    }

    public void setUserBrithday(String userBrithday) {
        this.userBrithday = userBrithday;
    }

}
