/*
 * Models a response that carries errno, errmsg and a DataBean with one certifId string; data is
 * null until setData runs.
 */
package com.ok100.okreader.model.bean.my;

public class GetCertifIdBean {

    private String errmsg;
    private int errno;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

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

    public static class DataBean {

        /**
         * Reached as getData().getCertifId(); null if the data object exists but this field was
         * never set.
         */
        private String certifId;

        public String getCertifId() {
            return certifId;
        }

        public void setCertifId(String certifId) {
            this.certifId = certifId;
        }

    }

}
