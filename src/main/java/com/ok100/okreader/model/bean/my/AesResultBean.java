/*
 * Pairs an errno and an errmsg with a single data string. data is held exactly as given: this
 * class does no decoding or decryption of it.
 */
package com.ok100.okreader.model.bean.my;

public class AesResultBean {

    private int errno;
    private String data;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

}
