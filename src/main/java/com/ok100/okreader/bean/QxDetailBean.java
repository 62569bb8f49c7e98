/*
 * Holds an int errno, an errmsg string and a data object with two int node counts, a boolean
 * joinBingo and a msg string.
 */
package com.ok100.okreader.bean;

public class QxDetailBean {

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

        /**
         * Both counts default to 0 and are stored independently, and nothing here checks that the
         * current value stays within the max.
         */
        private int currentNodeNum;
        private int maxNodeNum;
        private boolean joinBingo;
        private String msg;

        public int getCurrentNodeNum() {
            return currentNodeNum;
        }

        public void setCurrentNodeNum(int currentNodeNum) {
            this.currentNodeNum = currentNodeNum;
        }

        public int getMaxNodeNum() {
            return maxNodeNum;
        }

        public void setMaxNodeNum(int maxNodeNum) {
            this.maxNodeNum = maxNodeNum;
        }

        /**
         * The boolean is read through getJoinBingo rather than an is-prefixed accessor, and it
         * defaults to false when never set.
         */
        public boolean getJoinBingo() {
            return joinBingo;
        }

        public void setJoinBingo(boolean joinBingo) {
            this.joinBingo = joinBingo;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

}
