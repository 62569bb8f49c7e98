/*
 * Holds errno, errmsg and a list of entries, each with a user name, logo and two counts stored as
 * Strings. All classes only store and return values.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class GuardPlayerRankInfo {

    private int errno;
    private String errmsg;
    /**
     * Unlike the other beans in this package, data is a list of entries rather than a single
     * object. It is null until set, may be empty, and its order is whatever the setter received.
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

    /**
     * One list entry. guardMemberNum and guardNumAll are Strings, so comparing or summing them
     * numerically requires parsing first.
     */
    public static class DataBean {

        private String userName;
        private String userLogo;
        private String guardMemberNum;
        private String guardNumAll;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public void setUserLogo(String userLogo) {
            this.userLogo = userLogo;
        }

        public String getGuardMemberNum() {
            return guardMemberNum;
        }

        public void setGuardMemberNum(String guardMemberNum) {
            this.guardMemberNum = guardMemberNum;
        }

        public String getGuardNumAll() {
            return guardNumAll;
        }

        public void setGuardNumAll(String guardNumAll) {
            this.guardNumAll = guardNumAll;
        }

    }

}
