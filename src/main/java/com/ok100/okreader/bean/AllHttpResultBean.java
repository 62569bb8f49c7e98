/*
 * Carries only an integer errno, which reads 0 until it is set.
 */
package com.ok100.okreader.bean;

public class AllHttpResultBean {

    private int errno;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

}
