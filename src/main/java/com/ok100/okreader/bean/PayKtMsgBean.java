/*
 * Pairs one gift-open record with a homeCate string. The nested GiftOpenBean holds ids, names,
 * image and SVGA URLs, a start and end time, and an int user id. PayMsgListBean reuses this same
 * nested type for its list, so editing its fields changes both shapes. No logic runs here, and
 * values pass through unchanged.
 */
package com.ok100.okreader.bean;

public class PayKtMsgBean {

    /**
     * Null until set, so reading its fields without a null check throws NullPointerException.
     */
    private GiftOpenBean giftOpen;
    private String homeCate;

    public GiftOpenBean getGiftOpen() {
        return giftOpen;
    }

    public void setGiftOpen(GiftOpenBean giftOpen) {
        this.giftOpen = giftOpen;
    }

    public String getHomeCate() {
        return homeCate;
    }

    public void setHomeCate(String homeCate) {
        this.homeCate = homeCate;
    }

    /**
     * Shared with PayMsgListBean.DataBean, whose list holds instances of this class, so renaming
     * or retyping a field here alters both beans.
     */
    public static class GiftOpenBean {

        private String giftOpenId;
        private String homeId;
        private String textcount;
        private String giftImgUrl;
        /**
         * Start and end times are plain strings, with no format enforced and no ordering between
         * them checked here.
         */
        private String startTime;
        private String endTime;
        private String giftSvgaUrl;
        private String userName;
        private String homeName;
        /**
         * userId is an int and defaults to 0 when never set, unlike the string ids above, which
         * default to null.
         */
        private int userId;
        private String giftName;

        public String getGiftOpenId() {
            return giftOpenId;
        }

        public void setGiftOpenId(String giftOpenId) {
            this.giftOpenId = giftOpenId;
        }

        public String getHomeId() {
            return homeId;
        }

        public void setHomeId(String homeId) {
            this.homeId = homeId;
        }

        public String getTextcount() {
            return textcount;
        }

        public void setTextcount(String textcount) {
            this.textcount = textcount;
        }

        public String getGiftImgUrl() {
            return giftImgUrl;
        }

        public void setGiftImgUrl(String giftImgUrl) {
            this.giftImgUrl = giftImgUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getGiftSvgaUrl() {
            return giftSvgaUrl;
        }

        public void setGiftSvgaUrl(String giftSvgaUrl) {
            this.giftSvgaUrl = giftSvgaUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHomeName() {
            return homeName;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

    }

}
