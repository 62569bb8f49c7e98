/*
 * Holds errno, errmsg and one DataBean with three Strings: name, bankAccount and mobile. No format
 * or length check happens on set, so each value comes back exactly as stored, null included.
 */
package com.ok100.okreader.model.bean.my;

public class SignInfoBean {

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

        private String name;
        /**
         * Held as a String, so leading zeros in an account value survive, which a numeric type
         * would drop.
         */
        private String bankAccount;
        private String mobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

    }

}
