/*
 * Holds the reply to switching order-taking: errno and errmsg, then data with the resulting switch
 * state.
 */
package com.ok100.newoder.bean;

public class SkillMineOpenStateBean {
    private int errno;
    private String errmsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        // 接单开关：1 开启，其它关闭
        private int openState;

        /**
         * Reads 0, which counts as closed, when data carried no state. Callers reach it through
         * getData(), which may itself be null.
         */
        public int getOpenState() {
            return openState;
        }

        public void setOpenState(int openState) {
            this.openState = openState;
        }
    }
}
