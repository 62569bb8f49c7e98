/*
 * Holds errno, errmsg and a data list of entries, each with a gift time and a message string;
 * unlike the other beans, data is the list itself rather than an object wrapping a list.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class FiveHistoryListBean {

    private int errno;
    private String errmsg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * giftTime is kept as text; no parsing happens here, so sorting entries by it compares
         * strings rather than times.
         */
        private String giftTime;
        private String msg;

        public String getGiftTime() {
            return giftTime;
        }

        public void setGiftTime(String giftTime) {
            this.giftTime = giftTime;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

}
