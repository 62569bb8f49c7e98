package com.ok100.okreader.bean;

public class PayBagBean {

    private int errno;
    private String errmsg;
    /** The bag message the sender's room sends on to its channel (messageType app_user_home_bag_pay). */
    private com.google.gson.JsonObject data;

    public com.google.gson.JsonObject getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

}
