/*
 * Holds a two-level result: an int code, a message String and one DataBean. The DataBean pairs a
 * long team id with a list of per-user entries, and each entry carries an int count and a logo
 * String. Every getter returns exactly what its setter last stored, with no copying, parsing or
 * checks.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class FiveListBean {

    /**
     * Starts at 0 when never set, so an absent code and an explicit 0 read the same.
     */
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
         * A long, so ids beyond the int range are kept whole; it also reads 0 until set.
         */
        private long teamId;
        /**
         * Null until setUserList is called; the getter hands back the same list instance, so
         * changes made through it show up in this bean.
         */
        private List<DataBean.UserListBean> userList;

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public List<DataBean.UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<DataBean.UserListBean> userList) {
            this.userList = userList;
        }

        public static class UserListBean {

            private int teamNum;
            private String userLogo;

            public int getTeamNum() {
                return teamNum;
            }

            public void setTeamNum(int teamNum) {
                this.teamNum = teamNum;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

        }

    }

}
