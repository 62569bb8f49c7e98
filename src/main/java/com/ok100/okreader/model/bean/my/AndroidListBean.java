/*
 * Wraps an errno, an errmsg and a DataBean whose list holds ListBean entries. Each entry describes
 * one scheme by id, name, integral, price and an isFrist value, plus a check flag. The accessors
 * only store and return, so a selection held in check lives on the entry object itself. An entry
 * replaced in the list loses that flag.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class AndroidListBean {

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

        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * id is a long, unlike the String ids in the other beans here, so it can hold values
             * beyond int range.
             */
            private long id;
            private boolean check;
            private String schemeName;
            /**
             * schemeIntegral is a String while schemePrice is an int, so the two need different
             * handling when they are shown or compared.
             */
            private String schemeIntegral;
            private int schemePrice;
            /**
             * isFrist is an int, not a boolean, and the class gives no meaning to its values.
             */
            private int isFrist;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * The check flag starts false and changes only through setCheck; its reader is named
             * getCheck rather than isCheck.
             */
            public boolean getCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getSchemeName() {
                return schemeName;
            }

            public void setSchemeName(String schemeName) {
                this.schemeName = schemeName;
            }

            public String getSchemeIntegral() {
                return schemeIntegral;
            }

            public void setSchemeIntegral(String schemeIntegral) {
                this.schemeIntegral = schemeIntegral;
            }

            public int getSchemePrice() {
                return schemePrice;
            }

            public void setSchemePrice(int schemePrice) {
                this.schemePrice = schemePrice;
            }

            public int getIsFrist() {
                return isFrist;
            }

            public void setIsFrist(int isFrist) {
                this.isFrist = isFrist;
            }

        }

    }

}
