/*
 * Holds an int status code, a String message and a data object whose only content is a list of
 * Long ids.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class NamingGiftsBean {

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
         * Elements are boxed Long, so a null element throws NullPointerException when unboxed to
         * long. Compare ids with equals, since == on Long compares references outside the cached
         * range of -128 to 127.
         */
        private List<Long> userAttireIds;

        public List<Long> getUserAttireIds() {
            return userAttireIds;
        }

        public void setUserAttireIds(List<Long> userAttireIds) {
            this.userAttireIds = userAttireIds;
        }

    }

}
