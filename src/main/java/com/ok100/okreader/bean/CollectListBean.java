/*
 * Holds errno, errmsg and a data object whose collectList is an ArrayList of
 * com.ok100.okreader.bean.AppUserCollectBean entries; accessors only store and return references.
 */
package com.ok100.okreader.bean;

import java.util.ArrayList;

public class CollectListBean {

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
         * Declared as the concrete ArrayList, so the setter accepts only ArrayList instances, and
         * the getter returns the same list object, which is null until set.
         */
        private ArrayList<com.ok100.okreader.bean.AppUserCollectBean> collectList;

        public ArrayList<com.ok100.okreader.bean.AppUserCollectBean> getCollectList() {
            return collectList;
        }

        public void setCollectList(ArrayList<com.ok100.okreader.bean.AppUserCollectBean> collectList) {
            this.collectList = collectList;
        }

    }

}
