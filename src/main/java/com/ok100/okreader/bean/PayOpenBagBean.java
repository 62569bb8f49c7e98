/*
 * Holds an int errno, an errmsg string and a data object listing detail entries. Each entry has a
 * user's logo, name and id, an update time, a gift icon, an int gift price and a maxMinStatus
 * string. Every member only stores and returns a value, and nothing is validated or derived.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class PayOpenBagBean {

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

        /**
         * Null until set, so for callers an empty list and a missing one are distinct states.
         */
        private List<DataBean.AppUserHomeBagPayDetailsBean> appUserHomeBagPayDetails;

        public List<DataBean.AppUserHomeBagPayDetailsBean> getAppUserHomeBagPayDetails() {
            return appUserHomeBagPayDetails;
        }

        public void setAppUserHomeBagPayDetails(List<DataBean.AppUserHomeBagPayDetailsBean> appUserHomeBagPayDetails) {
            this.appUserHomeBagPayDetails = appUserHomeBagPayDetails;
        }

        public static class AppUserHomeBagPayDetailsBean {

            private String userLogo;
            private String userName;
            /**
             * Kept as free text with no allowed values checked here, so any comparison against it
             * must match the exact string.
             */
            private String maxMinStatus;
            private String updateTime;
            /**
             * giftPrice is an int here, while PayBoxBean stores its giftPrice as a string, so
             * values moved between the two need conversion; an unset price reads as 0.
             */
            private int giftPrice;
            private String giftIcon;
            /**
             * userId is a string here but an int in PayOpenBagMsgBean, so matching the two
             * requires converting one side.
             */
            private String userId;

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getMaxMinStatus() {
                return maxMinStatus;
            }

            public void setMaxMinStatus(String maxMinStatus) {
                this.maxMinStatus = maxMinStatus;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getGiftPrice() {
                return giftPrice;
            }

            public void setGiftPrice(int giftPrice) {
                this.giftPrice = giftPrice;
            }

            public String getGiftIcon() {
                return giftIcon;
            }

            public void setGiftIcon(String giftIcon) {
                this.giftIcon = giftIcon;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

        }

    }

}
