/*
 * Pairs a String messageType with one AppUserHomeBean record that holds thirty descriptive fields
 * of a home. No code here dispatches on messageType or checks the record. Each accessor reads or
 * writes one field directly, so the two parts can be set in any order and either may stay null.
 * Unset values keep Java defaults: 0 for the ints, false for isFansHome and null for every String.
 */
package com.ok100.okreader.model.bean.my;

public class UserloadBean {
    /**
     * Kept as a raw String; nothing here maps it to a kind or checks it, so any value, including
     * null, is accepted.
     */
    private String messageType;
    /**
     * Null until setAppUserHome is called; the getter returns the stored object itself, so edits
     * made through it change this bean.
     */
    private AppUserHomeBean appUserHome;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public AppUserHomeBean getAppUserHome() {
        return appUserHome;
    }

    public void setAppUserHome(AppUserHomeBean appUserHome) {
        this.appUserHome = appUserHome;
    }

    /**
     * Flat record of one home; it shares the names homeHot, homeId and homeMicStatus with
     * UpdateHomeHotBean, but nothing links the two classes, so moving values between them means
     * copying field by field.
     */
    public static class AppUserHomeBean {
        private String createTime;
        private int feedSort;
        private String feedStatus;
        private String gameListValue;
        private String homeBgPic;
        private String homeBrief;
        private String homeCate;
        /**
         * homeHot and homeId are primitive ints, so an unset value reads as 0, the same as an
         * explicit 0.
         */
        private int homeHot;
        private int homeId;
        private String homeIdName;
        /**
         * homeIsMic and homeIsOnline, like isAllGift, isFalseGift and isSendOrder, are Strings
         * rather than booleans; compare them with equals and guard against null.
         */
        private String homeIsMic;
        private String homeIsOnline;
        /**
         * The three label fields are independent Strings; no color format is checked, so any text
         * is stored.
         */
        private String homeLabelBgColor;
        private String homeLabelColor;
        private String homeLabelValue;
        /**
         * A stored count with no link to homeMicStatus; setting one never updates the other.
         */
        private int homeMicNum;
        private String homeMicStatus;
        private String homeName;
        private String homePic;
        private int homeSort;
        /**
         * The accessors keep this exact spelling, getHomeStaus and setHomeStaus, so property-name
         * lookups must use it too.
         */
        private String homeStaus;
        private String homeTitle;
        private int id;
        private String isAllGift;
        private String isFalseGift;
        /**
         * The only boolean in the record; isIsFansHome exposes it as a property named isFansHome,
         * and it defaults to false.
         */
        private boolean isFansHome;
        private String isSendOrder;
        private String updateTime;
        /**
         * userId and userName are set separately; nothing checks that a name matches the id.
         */
        private int userId;
        private String userName;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getFeedSort() {
            return feedSort;
        }

        public void setFeedSort(int feedSort) {
            this.feedSort = feedSort;
        }

        public String getFeedStatus() {
            return feedStatus;
        }

        public void setFeedStatus(String feedStatus) {
            this.feedStatus = feedStatus;
        }

        public String getGameListValue() {
            return gameListValue;
        }

        public void setGameListValue(String gameListValue) {
            this.gameListValue = gameListValue;
        }

        public String getHomeBgPic() {
            return homeBgPic;
        }

        public void setHomeBgPic(String homeBgPic) {
            this.homeBgPic = homeBgPic;
        }

        public String getHomeBrief() {
            return homeBrief;
        }

        public void setHomeBrief(String homeBrief) {
            this.homeBrief = homeBrief;
        }

        public String getHomeCate() {
            return homeCate;
        }

        public void setHomeCate(String homeCate) {
            this.homeCate = homeCate;
        }

        public int getHomeHot() {
            return homeHot;
        }

        public void setHomeHot(int homeHot) {
            this.homeHot = homeHot;
        }

        public int getHomeId() {
            return homeId;
        }

        public void setHomeId(int homeId) {
            this.homeId = homeId;
        }

        public String getHomeIdName() {
            return homeIdName;
        }

        public void setHomeIdName(String homeIdName) {
            this.homeIdName = homeIdName;
        }

        public String getHomeIsMic() {
            return homeIsMic;
        }

        public void setHomeIsMic(String homeIsMic) {
            this.homeIsMic = homeIsMic;
        }

        public String getHomeIsOnline() {
            return homeIsOnline;
        }

        public void setHomeIsOnline(String homeIsOnline) {
            this.homeIsOnline = homeIsOnline;
        }

        public String getHomeLabelBgColor() {
            return homeLabelBgColor;
        }

        public void setHomeLabelBgColor(String homeLabelBgColor) {
            this.homeLabelBgColor = homeLabelBgColor;
        }

        public String getHomeLabelColor() {
            return homeLabelColor;
        }

        public void setHomeLabelColor(String homeLabelColor) {
            this.homeLabelColor = homeLabelColor;
        }

        public String getHomeLabelValue() {
            return homeLabelValue;
        }

        public void setHomeLabelValue(String homeLabelValue) {
            this.homeLabelValue = homeLabelValue;
        }

        public int getHomeMicNum() {
            return homeMicNum;
        }

        public void setHomeMicNum(int homeMicNum) {
            this.homeMicNum = homeMicNum;
        }

        public String getHomeMicStatus() {
            return homeMicStatus;
        }

        public void setHomeMicStatus(String homeMicStatus) {
            this.homeMicStatus = homeMicStatus;
        }

        public String getHomeName() {
            return homeName;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public String getHomePic() {
            return homePic;
        }

        public void setHomePic(String homePic) {
            this.homePic = homePic;
        }

        public int getHomeSort() {
            return homeSort;
        }

        public void setHomeSort(int homeSort) {
            this.homeSort = homeSort;
        }

        public String getHomeStaus() {
            return homeStaus;
        }

        public void setHomeStaus(String homeStaus) {
            this.homeStaus = homeStaus;
        }

        public String getHomeTitle() {
            return homeTitle;
        }

        public void setHomeTitle(String homeTitle) {
            this.homeTitle = homeTitle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsAllGift() {
            return isAllGift;
        }

        public void setIsAllGift(String isAllGift) {
            this.isAllGift = isAllGift;
        }

        public String getIsFalseGift() {
            return isFalseGift;
        }

        public void setIsFalseGift(String isFalseGift) {
            this.isFalseGift = isFalseGift;
        }

        public boolean isIsFansHome() {
            return isFansHome;
        }

        public void setIsFansHome(boolean isFansHome) {
            this.isFansHome = isFansHome;
        }

        public String getIsSendOrder() {
            return isSendOrder;
        }

        public void setIsSendOrder(String isSendOrder) {
            this.isSendOrder = isSendOrder;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Like the other setters it overwrites without validation, so a null or empty name is
         * stored as given.
         */
        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
