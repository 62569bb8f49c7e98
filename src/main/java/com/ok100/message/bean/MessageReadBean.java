/*
 * Carries only the status pair of an unread check. The answer is read from errno alone, and an
 * errno that is never set stays 0.
 */
package com.ok100.message.bean;

/**
 * Unread check: errno 0 means there are unread messages.
 */
public class MessageReadBean {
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
