/*
 * Wraps a single detail record holding user and sender names, a gift name and icon, a
 * giftDetailType string and a detailPrice string. All members just store and return values.
 */
package com.ok100.okreader.bean;

public class PayOpenKtMsgBean {

    /**
     * Null until set, so check it before reading any nested field.
     */
    private AppUserHomeGiftOpenDetailBean appUserHomeGiftOpenDetail;

    public AppUserHomeGiftOpenDetailBean getAppUserHomeGiftOpenDetail() {
        return appUserHomeGiftOpenDetail;
    }

    public void setAppUserHomeGiftOpenDetail(AppUserHomeGiftOpenDetailBean appUserHomeGiftOpenDetail) {
        this.appUserHomeGiftOpenDetail = appUserHomeGiftOpenDetail;
    }

    public static class AppUserHomeGiftOpenDetailBean {

        private String userName;
        private String sendUserName;
        private String giftName;
        private String giftIcon;
        /**
         * A free-form string with no set of allowed values enforced, so code branching on it must
         * match the exact text received.
         */
        private String giftDetailType;
        /**
         * The price is text rather than a number, so arithmetic needs parsing first and fails on a
         * blank or non-numeric value.
         */
        private String detailPrice;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public String getGiftDetailType() {
            return giftDetailType;
        }

        public void setGiftDetailType(String giftDetailType) {
            this.giftDetailType = giftDetailType;
        }

        public String getDetailPrice() {
            return detailPrice;
        }

        public void setDetailPrice(String detailPrice) {
            this.detailPrice = detailPrice;
        }

    }

}
