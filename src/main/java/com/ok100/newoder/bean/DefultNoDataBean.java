package com.ok100.newoder.bean;

/**
 * Reply that carries only errno and errmsg (for example deleting a skill).
 */
public class DefultNoDataBean {
    private int errno;
    private String errmsg;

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
