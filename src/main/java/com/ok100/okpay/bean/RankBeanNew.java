package com.ok100.okpay.bean;

/**
 * A ranking board: the users on top and the time left until it closes.
 */
public class RankBeanNew {
    private int errno;
    private String errmsg;
    private AppUserTopListResponse data;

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

    public AppUserTopListResponse getData() {
        return data;
    }

    public void setData(AppUserTopListResponse data) {
        this.data = data;
    }
}
