/*
 * Pairs a status code and message with a nested DataBean holding two text values, realName and
 * realCardId; every member is a plain getter or setter with no validation.
 */
package com.ok100.okreader.model.bean.my;

public class CertifySuccessBean {

    private int errno;
    /**
     * Null until setData is called, so callers check it before reading realName or realCardId.
     */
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

        private String realName;
        private String realCardId;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRealCardId() {
            return realCardId;
        }

        public void setRealCardId(String realCardId) {
            this.realCardId = realCardId;
        }

    }

}
