/*
 * Reply shape with an error number, an error message and a nested DataBean whose only field is an
 * array of userAttireIds.
 */
package com.ok100.okreader.bean;

public class SendNameBean {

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
         * The array is stored and returned as the same reference, so a caller's changes to it show
         * through the bean; it stays null until set.
         */
        private long[] userAttireIds;

        public long[] getUserAttireIds() {
            return userAttireIds;
        }

        public void setUserAttireIds(long[] userAttireIds) {
            this.userAttireIds = userAttireIds;
        }

    }

}
