/*
 * Holds an int errno, an errmsg string and a data object whose list is made of
 * PayKtMsgBean.GiftOpenBean records, the same type that PayKtMsgBean carries singly.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class PayMsgListBean {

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
         * Null when never set, so callers must check it before iterating over the entries.
         */
        private List<com.ok100.okreader.bean.PayKtMsgBean.GiftOpenBean> list;

        public List<com.ok100.okreader.bean.PayKtMsgBean.GiftOpenBean> getList() {
            return list;
        }

        public void setList(List<com.ok100.okreader.bean.PayKtMsgBean.GiftOpenBean> list) {
            this.list = list;
        }

    }

}
