/*
 * Holds an int errno, an errmsg string and, directly as data, a list of history entries, each with
 * a giftTime, a username and a giftName string.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class QxHistoryListBean {

    private int errno;
    private String errmsg;
    /**
     * Here data is the list itself, not an object wrapping a list as in several sibling beans, and
     * it is null until set.
     */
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
         * The time is kept as text, so sorting by it orders strings, not instants.
         */
        private String giftTime;
        private String username;
        private String giftName;

        public String getGiftTime() {
            return giftTime;
        }

        public void setGiftTime(String giftTime) {
            this.giftTime = giftTime;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

    }

}
