/*
 * Holds errno, errmsg and a data object with a list of strings, a boolean flag and a member count
 * kept as a String. All members are plain storage with getters and setters. Unset references read
 * null, errno reads 0 and the flag reads false.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class GuardFansGroupInfo {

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
     * The payload object; it is null on the outer bean until setData is called.
     */
    public static class DataBean {

        /**
         * Plain strings with no stated format. The list is stored and returned by reference.
         */
        private List<String> beans;
        /**
         * Primitive boolean, so it is false unless set. Its getter is named isIfDirect, following
         * the is-prefix convention for booleans.
         */
        private boolean ifDirect;
        /**
         * The count is held as text; numeric use needs parsing by the caller.
         */
        private String guardMemberNum;

        public List<String> getBeans() {
            return beans;
        }

        public void setBeans(List<String> beans) {
            this.beans = beans;
        }

        public boolean isIfDirect() {
            return ifDirect;
        }

        public void setIfDirect(boolean ifDirect) {
            this.ifDirect = ifDirect;
        }

        public String getGuardMemberNum() {
            return guardMemberNum;
        }

        public void setGuardMemberNum(String guardMemberNum) {
            this.guardMemberNum = guardMemberNum;
        }

    }

}
