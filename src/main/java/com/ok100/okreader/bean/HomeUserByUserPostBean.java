/*
 * Pairs a list of boxed Integer ids with a name String. The list may be null, and its elements may
 * be null too, since they are Integer rather than int.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class HomeUserByUserPostBean {

    private List<Integer> userId;
    private String userName;

    public List<Integer> getUserId() {
        return userId;
    }

    public void setUserId(List<Integer> userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
