/*
 * Holds an int errno, a String errmsg and one nested DataBean carrying type, url and signId.
 * Nothing is computed: each getter returns exactly what its setter last stored.
 */
package com.ok100.okreader.model.bean.my;

public class PiggySignBean {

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

        private int type;
        private String url;
        /**
         * Declared long rather than int, so ids above 2147483647 fit without overflow. When never
         * set it reads 0, the same as a real zero id.
         */
        private long signId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getSignId() {
            return signId;
        }

        public void setSignId(long signId) {
            this.signId = signId;
        }

    }

}
