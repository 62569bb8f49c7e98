/*
 * Holds a status code, a message and a String data value, plus a nested DataBean with accessToken
 * and refreshToken strings.
 */
package com.ok100.okreader.model.bean.my;

public class DevRegBean {

    private int errno;
    /**
     * Typed as String, not as the nested DataBean, so getData returns text and a DevRegBean holds
     * no DataBean reference.
     */
    private String data;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {

        private String accessToken;
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

    }

}
