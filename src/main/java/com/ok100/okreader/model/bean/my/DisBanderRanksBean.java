/*
 * Keeps a message string and a status code, with no data field; each value is only stored and
 * returned.
 */
package com.ok100.okreader.model.bean.my;

public class DisBanderRanksBean {

    private String errmsg;
    private int errno;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

}
