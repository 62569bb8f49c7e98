/*
 * Carries only the errno and errmsg pair; the reply holds no data part.
 */
package com.ok100.newoder.bean;

public class SkillMineResultBean {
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
