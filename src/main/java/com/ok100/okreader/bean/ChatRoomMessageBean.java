/*
 * Holds an integer errno, a string errmsg and a nested DataBean carrying one string; each accessor
 * only reads or writes its own field.
 */
package com.ok100.okreader.bean;

public class ChatRoomMessageBean {

    private int errno;
    private DataBean data;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {

        /**
         * Null until setStr runs, and data itself is null until setData runs, so
         * getData().getStr() needs a guard at both levels.
         */
        private String str;

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

    }

}
