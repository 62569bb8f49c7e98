/*
 * Holds an int status code, a String message and a data object whose list carries entries of three
 * Strings: schemeIntegralBrief, updateTime and schemeIntegralNum. All are stored through plain
 * getters and setters with no checks or copies.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class PayXiaofeiBean {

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
         * Null until setList runs; the getter hands back the stored list itself rather than a
         * copy.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String schemeIntegralBrief;
            private String updateTime;
            /**
             * Kept as a String, so summing entries means parsing each one first, and a null or
             * non-numeric entry makes that parse throw.
             */
            private String schemeIntegralNum;

            public String getSchemeIntegralBrief() {
                return schemeIntegralBrief;
            }

            public void setSchemeIntegralBrief(String schemeIntegralBrief) {
                this.schemeIntegralBrief = schemeIntegralBrief;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getSchemeIntegralNum() {
                return schemeIntegralNum;
            }

            public void setSchemeIntegralNum(String schemeIntegralNum) {
                this.schemeIntegralNum = schemeIntegralNum;
            }

        }

    }

}
