/*
 * Wraps one detail record that carries an int user id, a sender name, a bag name, a user name and
 * a gift name, with plain getters and setters and no logic.
 */
package com.ok100.okreader.bean;

public class PayOpenBagMsgBean {

    /**
     * Null until set, so callers reading the detail must check it first.
     */
    private AppUserHomeBagPayDetailBean appUserHomeBagPayDetail;

    public AppUserHomeBagPayDetailBean getAppUserHomeBagPayDetail() {
        return appUserHomeBagPayDetail;
    }

    public void setAppUserHomeBagPayDetail(AppUserHomeBagPayDetailBean appUserHomeBagPayDetail) {
        this.appUserHomeBagPayDetail = appUserHomeBagPayDetail;
    }

    public static class AppUserHomeBagPayDetailBean {

        /**
         * Defaults to 0 if never set, so 0 can't be told apart from an absent id; PayOpenBagBean
         * holds userId as a string instead.
         */
        private int userId;
        private String sendUserName;
        private String bagName;
        private String userName;
        private String giftName;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public String getBagName() {
            return bagName;
        }

        public void setBagName(String bagName) {
            this.bagName = bagName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

    }

}
