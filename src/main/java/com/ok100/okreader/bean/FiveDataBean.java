/*
 * Wraps only a data object, with no errno or errmsg, holding three strings: a user name, a message
 * and a gift name.
 */
package com.ok100.okreader.bean;

public class FiveDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String that stays null until set, and data itself is null until setData
     * runs, so reads need a guard at both levels.
     */
    public static class DataBean {

        private String userName;
        private String msg;
        private String giftName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

    }

}
