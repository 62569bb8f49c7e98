/*
 * Carries an int code, a message string and a list of AppUserGiftGuardWallResponseBean records
 * directly under the wrapper. Each record holds a gift name, a url, an int count and a price
 * string, plus the sending user's int id, name and logo. All fields are plain mutable state with
 * pass-through accessors.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class LiwuqiangBean {

    private int errno;
    /**
     * A bare list with no DataBean holder. It is null until set and returned by reference.
     */
    private List<AppUserGiftGuardWallResponseBean> data;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<AppUserGiftGuardWallResponseBean> getData() {
        return data;
    }

    public void setData(List<AppUserGiftGuardWallResponseBean> data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class AppUserGiftGuardWallResponseBean {

        private String giftName;
        private String giftUrl;
        /**
         * An int here, while MessageMyGiftBean keeps giftNum as a String. It defaults to 0.
         */
        private int giftNum;
        /**
         * Price is kept as a String, so a total such as count times price needs parsing: for 3
         * gifts at "10", the caller gets 30 only after converting.
         */
        private String giftPrice;
        /**
         * Defaults to 0 when unset.
         */
        private int sendUserId;
        private String sendUserName;
        private String sendUserLogo;

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(String giftPrice) {
            this.giftPrice = giftPrice;
        }

        public int getSendUserId() {
            return sendUserId;
        }

        public void setSendUserId(int sendUserId) {
            this.sendUserId = sendUserId;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public String getSendUserLogo() {
            return sendUserLogo;
        }

        public void setSendUserLogo(String sendUserLogo) {
            this.sendUserLogo = sendUserLogo;
        }

    }

}
