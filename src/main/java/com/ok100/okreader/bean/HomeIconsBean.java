/*
 * Holds an int code, a message String and a DataBean wrapping a list of ListBean entries, each
 * made of seven Strings. Every value, including the two time fields, stays text. Nothing here
 * converts, compares or filters entries, so any check, such as whether the current time falls
 * between start and end, belongs to the caller.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class HomeIconsBean {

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
         * Null until setList; getList returns the same list object, not a copy.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String adImg;
            /**
             * Type and category are both free Strings; which values exist and how they map to
             * behavior is left to the code reading them.
             */
            private String adType;
            private String adUrl;
            private String adCate;
            private String adId;
            /**
             * Stored as given with no parsing; starTime and endTime are never checked against each
             * other, so an entry may carry an end before its start.
             */
            private String starTime;
            private String endTime;

            public String getAdImg() {
                return adImg;
            }

            public void setAdImg(String adImg) {
                this.adImg = adImg;
            }

            public String getAdType() {
                return adType;
            }

            public void setAdType(String adType) {
                this.adType = adType;
            }

            public String getAdUrl() {
                return adUrl;
            }

            public void setAdUrl(String adUrl) {
                this.adUrl = adUrl;
            }

            public String getAdCate() {
                return adCate;
            }

            public void setAdCate(String adCate) {
                this.adCate = adCate;
            }

            public String getAdId() {
                return adId;
            }

            public void setAdId(String adId) {
                this.adId = adId;
            }

            public String getStarTime() {
                return starTime;
            }

            public void setStarTime(String starTime) {
                this.starTime = starTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

        }

    }

}
