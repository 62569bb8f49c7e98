/*
 * Models a response that carries errno, errmsg and a DataBean with a single certifyUrl string,
 * reached as getData().getCertifyUrl(); data stays null until setData runs.
 */
package com.ok100.okreader.model.bean.my;

public class GetCertifyUrlBean {

    private DataBean data;
    private int errno;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public static class DataBean {

        /**
         * Kept as a raw String; nothing here parses or checks it as a URL.
         */
        private String certifyUrl;

        public String getCertifyUrl() {
            return certifyUrl;
        }

        public void setCertifyUrl(String certifyUrl) {
            this.certifyUrl = certifyUrl;
        }

    }

}
