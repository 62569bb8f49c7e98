/*
 * Pairs a sex string with a list of label-name strings, held as plain mutable fields.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class LableBeanBean {

    private String userSex;
    /**
     * Null until set. The list is stored and returned by reference.
     */
    private List<String> lableName;

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public List<String> getLableName() {
        return lableName;
    }

    public void setLableName(List<String> lableName) {
        this.lableName = lableName;
    }

}
