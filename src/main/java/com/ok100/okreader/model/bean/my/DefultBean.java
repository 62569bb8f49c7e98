/*
 * Holds a status code, a message and a data value, where data is a plain String rather than a
 * nested object.
 */
package com.ok100.okreader.model.bean.my;

public class DefultBean {

    private int errno;
    private String errmsg;
    /**
     * Stays null until setData is called.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
