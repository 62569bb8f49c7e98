/*
 * Holds a single addToken String, read and replaced through its getter and setter.
 */
package com.ok100.okreader.model.bean.my;

/**
 * 获取七牛token
 */
public class GetTokenBean {

    private String addToken;

    public String getAddToken() {
        return addToken;
    }

    public void setAddToken(String addToken) {
        this.addToken = addToken;
    }
}
