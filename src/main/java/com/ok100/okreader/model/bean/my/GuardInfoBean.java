/*
 * Holds errno, errmsg and a data object with two int codes, guardIdentity and guardState. All
 * members are plain fields with getters and setters. The ints read 0 when never set, and the data
 * reference reads null.
 */
package com.ok100.okreader.model.bean.my;

public class GuardInfoBean {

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

    /**
     * Both fields are primitive ints with no range check here. A value of 0 may mean either an
     * explicit 0 or a field that was never set.
     */
    public static class DataBean {

        private int guardIdentity;
        private int guardState;

        public int getGuardIdentity() {
            return guardIdentity;
        }

        public void setGuardIdentity(int guardIdentity) {
            this.guardIdentity = guardIdentity;
        }

        public int getGuardState() {
            return guardState;
        }

        public void setGuardState(int guardState) {
            this.guardState = guardState;
        }

    }

}
