/*
 * Holds errno, errmsg and a data object with a message string and a boolean flag; FiveCheckBean
 * has an identical layout but is a separate type, so values cannot be assigned across.
 */
package com.ok100.okreader.bean;

public class FiveAddBean {

    private int errno;
    private String errmsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String msg;
        /**
         * Defaults to false, so an unset flag reads the same as an explicit false; the getter is
         * named getFlag rather than isFlag.
         */
        private boolean flag;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean getFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

    }

}
