/*
 * Holds one user-info response as plain mutable objects. The top level carries an integer error
 * code, an error message and a DataBean payload, and that payload nests one AppUserBean and one
 * AppUserHomeBean. Every class here only stores what its setters receive and returns it from its
 * getters; none validates, copies or derives anything, and no call order is required. Until a
 * setter runs, object fields read as null and numeric fields as 0 or 0.0. A reader therefore has
 * to null-check getData(), then getAppUser() or getAppUserHome(), before going deeper.
 */
package com.ok100.okreader.bean;

import java.util.List;

/**
 * Top-level envelope: errno and errmsg can be read whether or not a payload is present, and the
 * user and room details are reachable only through getData().
 */
public class HomeInfoByUserBean {

    /**
     * Payload reference, stored as given: setData keeps the caller's object itself, so later
     * changes to that DataBean show through getData().
     */
    private DataBean data;
    private String errmsg;
    /**
     * Plain int, so a code that was never set and a code of 0 both read back as 0 from getErrno().
     */
    private int errno;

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
     * Groups the two nested records; either may be null on its own, since each has its own setter
     * and no constructor fills them.
     */
    public static class DataBean {

        private AppUserBean appUser;
        private AppUserHomeBean appUserHome;

        public AppUserBean getAppUser() {
            return appUser;
        }

        public void setAppUser(AppUserBean appUser) {
            this.appUser = appUser;
        }

        public AppUserHomeBean getAppUserHome() {
            return appUserHome;
        }

        public void setAppUserHome(AppUserHomeBean appUserHome) {
            this.appUserHome = appUserHome;
        }

        /**
         * Account-level record: counts as int, amounts partly as double and partly as int, text
         * attributes as String, and two label lists, all with no checks between them.
         */
        public static class AppUserBean {

            /**
             * accumulativeTotal and postedTotal are doubles, so a value like 12.5 keeps its
             * fraction but is subject to binary rounding; for example 0.1 + 0.2 computed in double
             * gives 0.30000000000000004.
             */
            private double accumulativeTotal;

            public double getAccumulativeTotal() {
                return accumulativeTotal;
            }

            public void setAccumulativeTotal(double accumulativeTotal) {
                this.accumulativeTotal = accumulativeTotal;
            }

            public double getPostedTotal() {
                return postedTotal;
            }

            public void setPostedTotal(double postedTotal) {
                this.postedTotal = postedTotal;
            }

            /**
             * Declared after the accessors that use it, which Java permits for fields; it is read
             * and written exactly like the fields above it.
             */
            private double postedTotal;
            private String aliAccountNumber;
            private String aliRealName;
            /**
             * isWithdraw, aliStatus, realStatus and realType are Strings rather than booleans, so
             * any check on them compares text with equals and has to allow for null when a value
             * was never set.
             */
            private String aliStatus;
            /**
             * A double like the totals, unlike the two int balances below, so mixing it with them
             * in arithmetic promotes the int side to double.
             */
            private double divisionBalance;
            private int fansNum;
            private int id;
            private String isWithdraw;
            private String realStatus;
            private String realType;
            private int startNum;
            /**
             * userAndroidBalance and userIosBalance are int, so they hold only whole numbers; an
             * unset balance reads 0, the same as a real balance of 0.
             */
            private int userAndroidBalance;
            private String userBg;
            private String userBirthday;
            private String userCity;
            private String userConstellation;
            private int userIosBalance;
            private String userIsFristSelect;
            private String userLogo;
            private String userMobileIsValidated;
            private String userName;
            private String userSex;
            private String userSign;
            /**
             * The list is stored and returned by reference: getUserLable hands back the same
             * instance, so adding to it changes this bean, and it is null until set.
             */
            private List<String> userLable;
            /**
             * Wildcard element type: callers can read elements only as Object and cannot add
             * anything but null, so code that needs typed ids must cast each element itself.
             */
            private List<?> userLableId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

            public String getUserBg() {
                return userBg;
            }

            public void setUserBg(String userBg) {
                this.userBg = userBg;
            }

            /**
             * The accessors keep the property name exactly as spelled in the field, so any code
             * that matches this property by name has to use that same spelling.
             */
            public String getUserIsFristSelect() {
                return userIsFristSelect;
            }

            public void setUserIsFristSelect(String userIsFristSelect) {
                this.userIsFristSelect = userIsFristSelect;
            }

            public String getUserCity() {
                return userCity;
            }

            public void setUserCity(String userCity) {
                this.userCity = userCity;
            }

            public String getUserSign() {
                return userSign;
            }

            public void setUserSign(String userSign) {
                this.userSign = userSign;
            }

            public String getUserBirthday() {
                return userBirthday;
            }

            public void setUserBirthday(String userBirthday) {
                this.userBirthday = userBirthday;
            }

            public String getUserConstellation() {
                return userConstellation;
            }

            public void setUserConstellation(String userConstellation) {
                this.userConstellation = userConstellation;
            }

            public String getUserMobileIsValidated() {
                return userMobileIsValidated;
            }

            public void setUserMobileIsValidated(String userMobileIsValidated) {
                this.userMobileIsValidated = userMobileIsValidated;
            }

            public String getUserSex() {
                return userSex;
            }

            public void setUserSex(String userSex) {
                this.userSex = userSex;
            }

            public String getRealStatus() {
                return realStatus;
            }

            public void setRealStatus(String realStatus) {
                this.realStatus = realStatus;
            }

            public String getRealType() {
                return realType;
            }

            public void setRealType(String realType) {
                this.realType = realType;
            }

            public int getUserIosBalance() {
                return userIosBalance;
            }

            public void setUserIosBalance(int userIosBalance) {
                this.userIosBalance = userIosBalance;
            }

            public int getUserAndroidBalance() {
                return userAndroidBalance;
            }

            public void setUserAndroidBalance(int userAndroidBalance) {
                this.userAndroidBalance = userAndroidBalance;
            }

            public int getFansNum() {
                return fansNum;
            }

            public void setFansNum(int fansNum) {
                this.fansNum = fansNum;
            }

            public int getStartNum() {
                return startNum;
            }

            public void setStartNum(int startNum) {
                this.startNum = startNum;
            }

            public String getAliStatus() {
                return aliStatus;
            }

            public void setAliStatus(String aliStatus) {
                this.aliStatus = aliStatus;
            }

            public String getAliRealName() {
                return aliRealName;
            }

            public void setAliRealName(String aliRealName) {
                this.aliRealName = aliRealName;
            }

            public String getAliAccountNumber() {
                return aliAccountNumber;
            }

            public void setAliAccountNumber(String aliAccountNumber) {
                this.aliAccountNumber = aliAccountNumber;
            }

            public String getIsWithdraw() {
                return isWithdraw;
            }

            public void setIsWithdraw(String isWithdraw) {
                this.isWithdraw = isWithdraw;
            }

            public double getDivisionBalance() {
                return divisionBalance;
            }

            public void setDivisionBalance(double divisionBalance) {
                this.divisionBalance = divisionBalance;
            }


            public List<String> getUserLable() {
                return userLable;
            }

            public void setUserLable(List<String> userLable) {
                this.userLable = userLable;
            }

            public List<?> getUserLableId() {
                return userLableId;
            }

            public void setUserLableId(List<?> userLableId) {
                this.userLableId = userLableId;
            }
        }

        /**
         * Room record tied to the user: ids and counters as int, and times, status values and text
         * as String with no parsing of either.
         */
        public static class AppUserHomeBean {

            /**
             * createTime, endTime, feedTime and updateTime are raw Strings; this class neither
             * parses nor compares them, so any ordering by time has to be done by the caller.
             */
            private String createTime;
            private String endTime;
            private String feedBrief;
            private int feedSort;
            private String feedStatus;
            private String feedTime;
            private String homeBgMusic;
            private String homeBgPic;
            private String homeBrief;
            private String homeCate;
            private String homeCateLogo;
            private int homeHot;
            /**
             * homeId, id and userId are three independent ints; nothing here links them, so each
             * holds only what its own setter last received, or 0 if it was never set.
             */
            private int homeId;
            private String homeIsMic;
            /**
             * Plain int count, with no upper or lower bound enforced; a negative value passed to
             * setHomeMicNum is stored as is.
             */
            private int homeMicNum;
            private String homeMicStatus;
            private String homeName;
            private String homePic;
            private int homeSort;
            private String homeStaus;
            private int id;
            private String isAllGift;
            private String isFalseGift;
            private String isSendOrder;
            private String updateTime;
            private int userId;
            private String homeTitle;
            /**
             * Shares its name with AppUserBean.userName but is a separate field; setting one never
             * updates the other.
             */
            private String userName;

            public String getHomeTitle() {
                return homeTitle;
            }

            public void setHomeTitle(String homeTitle) {
                this.homeTitle = homeTitle;
            }

            public String getHomeBrief() {
                return homeBrief;
            }

            public void setHomeBrief(String homeBrief) {
                this.homeBrief = homeBrief;
            }

            public String getHomeCateLogo() {
                return homeCateLogo;
            }

            public void setHomeCateLogo(String homeCateLogo) {
                this.homeCateLogo = homeCateLogo;
            }

            /**
             * Reads this room record's own id, not the id held by AppUserBean, even though both
             * classes expose getId.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getHomeId() {
                return homeId;
            }

            public void setHomeId(int homeId) {
                this.homeId = homeId;
            }

            public String getHomeCate() {
                return homeCate;
            }

            public void setHomeCate(String homeCate) {
                this.homeCate = homeCate;
            }

            public String getHomePic() {
                return homePic;
            }

            public void setHomePic(String homePic) {
                this.homePic = homePic;
            }

            public String getHomeBgMusic() {
                return homeBgMusic;
            }

            public void setHomeBgMusic(String homeBgMusic) {
                this.homeBgMusic = homeBgMusic;
            }

            public String getHomeStaus() {
                return homeStaus;
            }

            public void setHomeStaus(String homeStaus) {
                this.homeStaus = homeStaus;
            }

            public String getIsFalseGift() {
                return isFalseGift;
            }

            public void setIsFalseGift(String isFalseGift) {
                this.isFalseGift = isFalseGift;
            }

            public String getIsAllGift() {
                return isAllGift;
            }

            public void setIsAllGift(String isAllGift) {
                this.isAllGift = isAllGift;
            }

            public String getHomeMicStatus() {
                return homeMicStatus;
            }

            public void setHomeMicStatus(String homeMicStatus) {
                this.homeMicStatus = homeMicStatus;
            }

            public String getIsSendOrder() {
                return isSendOrder;
            }

            public void setIsSendOrder(String isSendOrder) {
                this.isSendOrder = isSendOrder;
            }

            public int getHomeMicNum() {
                return homeMicNum;
            }

            public void setHomeMicNum(int homeMicNum) {
                this.homeMicNum = homeMicNum;
            }

            public String getHomeIsMic() {
                return homeIsMic;
            }

            public void setHomeIsMic(String homeIsMic) {
                this.homeIsMic = homeIsMic;
            }

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public String getHomeBgPic() {
                return homeBgPic;
            }

            public void setHomeBgPic(String homeBgPic) {
                this.homeBgPic = homeBgPic;
            }

            public int getHomeHot() {
                return homeHot;
            }

            public void setHomeHot(int homeHot) {
                this.homeHot = homeHot;
            }

            public int getHomeSort() {
                return homeSort;
            }

            public void setHomeSort(int homeSort) {
                this.homeSort = homeSort;
            }

            public String getFeedStatus() {
                return feedStatus;
            }

            public void setFeedStatus(String feedStatus) {
                this.feedStatus = feedStatus;
            }

            public String getFeedBrief() {
                return feedBrief;
            }

            public void setFeedBrief(String feedBrief) {
                this.feedBrief = feedBrief;
            }

            public int getFeedSort() {
                return feedSort;
            }

            public void setFeedSort(int feedSort) {
                this.feedSort = feedSort;
            }

            public String getFeedTime() {
                return feedTime;
            }

            public void setFeedTime(String feedTime) {
                this.feedTime = feedTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
