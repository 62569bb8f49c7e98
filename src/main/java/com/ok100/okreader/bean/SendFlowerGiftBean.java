/*
 * Holds a reply's result: a string code plus an error number and message, each stored and read
 * back unchanged with no checks; errno reads 0 when never set.
 */
package com.ok100.okreader.bean;

public class SendFlowerGiftBean {

    private String code;
    private String errmsg;
    private int errno;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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
