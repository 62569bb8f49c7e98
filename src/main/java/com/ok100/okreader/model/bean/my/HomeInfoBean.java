/*
 * Holds the decoded reply for a user's home page: a numeric status, a message, and a payload. The
 * payload groups a user profile, a room record, two relation flags, a role-dot object and a list
 * of ranking rows. Each part has its own static nested class, so each can be built and filled on
 * its own. No method validates, converts or derives anything. Each getter returns exactly what its
 * setter or field-filling code stored, and values left unset stay at their Java defaults.
 */
package com.ok100.okreader.model.bean.my;

import com.ok100.okreader.bean.AppAttireUserListDtoBean;
import com.ok100.okreader.bean.BaseEmojiBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Top-level envelope. Nothing here ties errno to data, so code that reads getData() must decide
 * for itself whether errno means the payload can be used.
 */
public class HomeInfoBean {

    /**
     * As a primitive int this starts at 0 when never set, so a reply that left it out reads the
     * same as one that sent 0.
     */
    private int errno;
    /**
     * Stays null until setData is called; getData() then returns null, and chained calls such as
     * getData().getAppUser() throw NullPointerException.
     */
    private DataBean data;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Returns the stored object itself, so changes made through the result show up in this bean.
     */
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
     * Static nested, so it can be created without a HomeInfoBean instance. It also inherits
     * whatever BaseEmojiBean declares, and each of its own object fields is null until set.
     */
    public static class DataBean extends BaseEmojiBean{

        private AppUserBean appUser;
        private AppUserHomeBean appUserHome;
        /**
         * Both flags are primitive booleans, so a missing value reads as false rather than as
         * unknown.
         */
        private boolean isFans;
        private boolean isMe;
        private RoleDotBean roleDot;
        /**
         * Null when never set, which is a different state from an empty list; loops over
         * getAppUserRecordSorts() need a null check first.
         */
        private List<AppUserRecordSortsBean> appUserRecordSorts;

        public RoleDotBean getRoleDot() {
            return roleDot;
        }

        public void setRoleDot(RoleDotBean roleDot) {
            this.roleDot = roleDot;
        }

        public AppUserBean getAppUser() {
            return appUser;
        }

        public void setAppUser(AppUserBean appUser) {
            this.appUser = appUser;
        }

        /**
         * The doubled prefix matters: under the JavaBeans rule an "is" getter drops one "is", so
         * isIsMe() yields the property name "isMe", matching the field. Renaming it to isMe()
         * would turn the derived property into "me".
         */
        public boolean isIsMe() {
            return isMe;
        }

        public void setIsMe(boolean isMe) {
            this.isMe = isMe;
        }

        public AppUserHomeBean getAppUserHome() {
            return appUserHome;
        }

        public void setAppUserHome(AppUserHomeBean appUserHome) {
            this.appUserHome = appUserHome;
        }

        /**
         * Same naming pattern as isIsMe: isIsFans() yields the property "isFans", matching the
         * field.
         */
        public boolean isIsFans() {
            return isFans;
        }

        public void setIsFans(boolean isFans) {
            this.isFans = isFans;
        }

        /**
         * Hands back the very list held in the field. Adding or removing through it edits this
         * bean's data, and nothing here copies it.
         */
        public List<AppUserRecordSortsBean> getAppUserRecordSorts() {
            return appUserRecordSorts;
        }

        /**
         * Keeps the caller's list reference, so later edits the caller makes to that list are seen
         * through getAppUserRecordSorts().
         */
        public void setAppUserRecordSorts(List<AppUserRecordSortsBean> appUserRecordSorts) {
            this.appUserRecordSorts = appUserRecordSorts;
        }

        /**
         * Flat profile record. Most fields are Strings, including ones that read like flags, dates
         * or times. They are stored exactly as received, and any parsing or comparison happens in
         * the caller.
         */
        public static class AppUserBean {

            private int id;
            private String userName;
            private String userLogo;
            private String userBg;
            /**
             * The field name is kept as written. The getter and setter names follow it, so
             * renaming one without the others would break property matching.
             */
            private String userIsFristSelect;
            private String userCity;
            private String userSign;
            /**
             * A plain String, never parsed here; its format is whatever was put in.
             */
            private String userBirthday;
            private String userConstellation;
            private String userMobile;
            private String userMobileIsValidated;
            private String userSex;
            private String userType;
            private String userLoginIp;
            private String devUdid;
            private String devType;
            private String realStatus;
            private String realType;
            private String realName;
            private String realCardId;
            /**
             * Both balances are int, so they top out at 2147483647. Adding, for example,
             * 2000000000 and 2000000000 as ints wraps to -294967296, so sums should be done in
             * long.
             */
            private int userIosBalance;
            private int userAndroidBalance;
            private int fansNum;
            private int startNum;
            private String feedStatus;
            private String feedBrief;
            private int feedSort;
            private String aliStatus;
            private String aliMobile;
            private String aliRealName;
            private String aliAccountNumber;
            /**
             * BigDecimal keeps exact decimal digits. Its equals also compares scale, so 2.0 and
             * 2.00 are not equal under equals but are equal under compareTo (which returns 0). Use
             * compareTo when checking amounts.
             */
            private BigDecimal accumulativeTotal;
            private int grandTotal;
            private int userLever;
            private int userNextLever;
            private String userLeverImage;
            private int guardPeople;
            private int giftTotal;
            private int fansCardId;
            private String fansCardTitle;
            private int fansCardUserId;
            /**
             * This flag and the other is-prefixed String fields below are text, not booleans. Test
             * them with equals, since == compares references.
             */
            private String isMicStatistics;
            private String userRoleLabel;
            /**
             * Held as double, unlike accumulativeTotal. Decimal amounts are binary approximations
             * here: in double, 0.1 + 0.2 gives 0.30000000000000004, so format or round before
             * display or comparison.
             */
            private double postedTotal;
            private String isTurnover;
            private String isWithdraw;
            private String isReceiverMessage;
            /**
             * Also a double, so the same rounding behaviour as postedTotal applies to this value.
             */
            private double divisionBalance;
            private String createTime;
            private String updateTime;
            /**
             * Nested object reference, null until set; its contents are defined by
             * AppAttireUserListDtoBean.
             */
            private AppAttireUserListDtoBean appAttireUserListDto;
            /**
             * List of text labels, stored by reference; null and empty are different states.
             */
            private List<String> userLable;
            /**
             * Wildcard element type: reads through getUserLableId() come back as Object, and only
             * null can be added through this reference. The setter accepts a list of any element
             * type.
             */
            private List<?> userLableId;

            /**
             * Returns the stored nested object itself rather than a copy.
             */
            public AppAttireUserListDtoBean getAppAttireUserListDto() {
                return appAttireUserListDto;
            }

            public void setAppAttireUserListDto(AppAttireUserListDtoBean appAttireUserListDto) {
                this.appAttireUserListDto = appAttireUserListDto;
            }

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

            public String getUserMobile() {
                return userMobile;
            }

            public void setUserMobile(String userMobile) {
                this.userMobile = userMobile;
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

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getUserLoginIp() {
                return userLoginIp;
            }

            public void setUserLoginIp(String userLoginIp) {
                this.userLoginIp = userLoginIp;
            }

            public String getDevUdid() {
                return devUdid;
            }

            public void setDevUdid(String devUdid) {
                this.devUdid = devUdid;
            }

            public String getDevType() {
                return devType;
            }

            public void setDevType(String devType) {
                this.devType = devType;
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

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getRealCardId() {
                return realCardId;
            }

            public void setRealCardId(String realCardId) {
                this.realCardId = realCardId;
            }

            /**
             * This value and userAndroidBalance are separate fields; nothing here adds them or
             * keeps them in step.
             */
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

            public String getAliStatus() {
                return aliStatus;
            }

            public void setAliStatus(String aliStatus) {
                this.aliStatus = aliStatus;
            }

            public String getAliMobile() {
                return aliMobile;
            }

            public void setAliMobile(String aliMobile) {
                this.aliMobile = aliMobile;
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

            /**
             * Returns the same BigDecimal object. BigDecimal is immutable, so a caller holding it
             * cannot alter this bean's amount through it.
             */
            public BigDecimal getAccumulativeTotal() {
                return accumulativeTotal;
            }

            public void setAccumulativeTotal(BigDecimal accumulativeTotal) {
                this.accumulativeTotal = accumulativeTotal;
            }

            public int getGrandTotal() {
                return grandTotal;
            }

            public void setGrandTotal(int grandTotal) {
                this.grandTotal = grandTotal;
            }

            public int getUserLever() {
                return userLever;
            }

            public void setUserLever(int userLever) {
                this.userLever = userLever;
            }

            public int getUserNextLever() {
                return userNextLever;
            }

            public void setUserNextLever(int userNextLever) {
                this.userNextLever = userNextLever;
            }

            public String getUserLeverImage() {
                return userLeverImage;
            }

            public void setUserLeverImage(String userLeverImage) {
                this.userLeverImage = userLeverImage;
            }

            public int getGuardPeople() {
                return guardPeople;
            }

            public void setGuardPeople(int guardPeople) {
                this.guardPeople = guardPeople;
            }

            public int getGiftTotal() {
                return giftTotal;
            }

            public void setGiftTotal(int giftTotal) {
                this.giftTotal = giftTotal;
            }

            public int getFansCardId() {
                return fansCardId;
            }

            public void setFansCardId(int fansCardId) {
                this.fansCardId = fansCardId;
            }

            public String getFansCardTitle() {
                return fansCardTitle;
            }

            public void setFansCardTitle(String fansCardTitle) {
                this.fansCardTitle = fansCardTitle;
            }

            public int getFansCardUserId() {
                return fansCardUserId;
            }

            public void setFansCardUserId(int fansCardUserId) {
                this.fansCardUserId = fansCardUserId;
            }

            public String getIsMicStatistics() {
                return isMicStatistics;
            }

            public void setIsMicStatistics(String isMicStatistics) {
                this.isMicStatistics = isMicStatistics;
            }

            public String getUserRoleLabel() {
                return userRoleLabel;
            }

            public void setUserRoleLabel(String userRoleLabel) {
                this.userRoleLabel = userRoleLabel;
            }

            /**
             * Returns the raw double with no rounding applied.
             */
            public double getPostedTotal() {
                return postedTotal;
            }

            public void setPostedTotal(double postedTotal) {
                this.postedTotal = postedTotal;
            }

            public String getIsTurnover() {
                return isTurnover;
            }

            public void setIsTurnover(String isTurnover) {
                this.isTurnover = isTurnover;
            }

            public String getIsWithdraw() {
                return isWithdraw;
            }

            public void setIsWithdraw(String isWithdraw) {
                this.isWithdraw = isWithdraw;
            }

            public String getIsReceiverMessage() {
                return isReceiverMessage;
            }

            public void setIsReceiverMessage(String isReceiverMessage) {
                this.isReceiverMessage = isReceiverMessage;
            }

            public double getDivisionBalance() {
                return divisionBalance;
            }

            public void setDivisionBalance(double divisionBalance) {
                this.divisionBalance = divisionBalance;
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

            /**
             * The label list and the id list are set independently, so nothing here guarantees
             * their sizes or orders line up.
             */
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
         * Room record. id, userId and homeId are three separate ints, and nothing in this class
         * links userId to AppUserBean's id. Like that class, it stores many flag-like values as
         * Strings.
         */
        public static class AppUserHomeBean {

            private int id;
            private int userId;
            private String userName;
            private int homeId;
            private String homeCate;
            private String homePic;
            /**
             * The field name is used as it stands; the accessors getHomeStaus and setHomeStaus
             * follow it exactly.
             */
            private String homeStaus;
            private String isFalseGift;
            private String isAllGift;
            private String homeMicStatus;
            private String isSendOrder;
            private String gameListValue;
            /**
             * A count held as int next to String fields about the same feature. Nothing keeps
             * homeMicNum, homeIsMic, homeMicStatus and homeIsMicOpen consistent with each other.
             */
            private int homeMicNum;
            private String homeIsMic;
            private String homeName;
            private String homeTitle;
            private String homeBrief;
            private String homeBgPic;
            private int homeHot;
            private int homeSort;
            /**
             * AppUserBean declares fields with these same names. They are separate copies, and
             * updating one does not touch the other.
             */
            private String feedStatus;
            private int feedSort;
            /**
             * Times are kept as unparsed Strings, so sorting them orders them by text, not by
             * time.
             */
            private String createTime;
            private String updateTime;
            private String homeIdName;
            private String feedBrief;
            private String homeBgMusic;
            private String homeCateLogo;
            private String homeIsOnline;
            private String homeIsMicOpen;

            /**
             * Accessors for the last-declared fields come first here; the order of members has no
             * effect on behaviour.
             */
            public String getHomeIsMicOpen() {
                return homeIsMicOpen;
            }

            public void setHomeIsMicOpen(String homeIsMicOpen) {
                this.homeIsMicOpen = homeIsMicOpen;
            }

            public String getHomeIsOnline() {
                return homeIsOnline;
            }

            public void setHomeIsOnline(String homeIsOnline) {
                this.homeIsOnline = homeIsOnline;
            }

            public String getHomeIdName() {
                return homeIdName;
            }

            public void setHomeIdName(String homeIdName) {
                this.homeIdName = homeIdName;
            }

            public String getFeedBrief() {
                return feedBrief;
            }

            public void setFeedBrief(String feedBrief) {
                this.feedBrief = feedBrief;
            }

            public String getHomeBgMusic() {
                return homeBgMusic;
            }

            public void setHomeBgMusic(String homeBgMusic) {
                this.homeBgMusic = homeBgMusic;
            }

            public String getHomeCateLogo() {
                return homeCateLogo;
            }

            public void setHomeCateLogo(String homeCateLogo) {
                this.homeCateLogo = homeCateLogo;
            }

            /**
             * Returns this room record's own id, which is distinct from homeId below.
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

            public String getGameListValue() {
                return gameListValue;
            }

            public void setGameListValue(String gameListValue) {
                this.gameListValue = gameListValue;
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

            public int getFeedSort() {
                return feedSort;
            }

            public void setFeedSort(int feedSort) {
                this.feedSort = feedSort;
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

        /**
         * One ranking row. It holds an overall total and sort, and parallel pairs of totals and
         * sorts per month, week and day. Every one is a stored value; none is computed from
         * another here. Several fields themselves start with "get", which doubles the prefix in
         * their accessors.
         */
        public static class AppUserRecordSortsBean {

            /**
             * Because the field is named getUserName, its getter is getGetUserName(); under the
             * JavaBeans rule that derives back to the property "getUserName", matching the field.
             */
            private String getUserName;
            private String getUserLogo;
            private int userId;
            private int homeId;
            /**
             * An independent int; it is not computed from totalByMonth, totalByWeek or totalByDay.
             */
            private int total;
            private int sort;
            /**
             * Free-form String, not interpreted here; callers decide which of the sort values it
             * selects.
             */
            private String sortType;
            private String isSendFansCard;
            private String isGetFansCard;
            /**
             * Each period total is set on its own, so the three need not add up or be ordered
             * relative to one another.
             */
            private int totalByMonth;
            private int totalByWeek;
            private int totalByDay;
            /**
             * Each period rank pairs with the matching period total above, but nothing here checks
             * that they agree.
             */
            private int sortByMonth;
            private int sortByWeek;
            private int sortByDay;
            /**
             * This field, getUserId, is distinct from the field userId. The accessor getUserId()
             * reads userId, while getGetUserId() reads this field. Mixing the two up silently
             * returns the other id.
             */
            private int getUserId;
            private int getUserLever;
            private int getUserNextLever;
            private String getUserLeverImage;

            public String getGetUserName() {
                return getUserName;
            }

            public void setGetUserName(String getUserName) {
                this.getUserName = getUserName;
            }

            public String getGetUserLogo() {
                return getUserLogo;
            }

            public void setGetUserLogo(String getUserLogo) {
                this.getUserLogo = getUserLogo;
            }

            /**
             * Reads the field userId, not the field named getUserId; see getGetUserId() for that
             * one.
             */
            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getHomeId() {
                return homeId;
            }

            public void setHomeId(int homeId) {
                this.homeId = homeId;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getSortType() {
                return sortType;
            }

            public void setSortType(String sortType) {
                this.sortType = sortType;
            }

            public String getIsSendFansCard() {
                return isSendFansCard;
            }

            public void setIsSendFansCard(String isSendFansCard) {
                this.isSendFansCard = isSendFansCard;
            }

            public String getIsGetFansCard() {
                return isGetFansCard;
            }

            public void setIsGetFansCard(String isGetFansCard) {
                this.isGetFansCard = isGetFansCard;
            }

            public int getTotalByMonth() {
                return totalByMonth;
            }

            public void setTotalByMonth(int totalByMonth) {
                this.totalByMonth = totalByMonth;
            }

            public int getTotalByWeek() {
                return totalByWeek;
            }

            public void setTotalByWeek(int totalByWeek) {
                this.totalByWeek = totalByWeek;
            }

            public int getTotalByDay() {
                return totalByDay;
            }

            public void setTotalByDay(int totalByDay) {
                this.totalByDay = totalByDay;
            }

            public int getSortByMonth() {
                return sortByMonth;
            }

            public void setSortByMonth(int sortByMonth) {
                this.sortByMonth = sortByMonth;
            }

            public int getSortByWeek() {
                return sortByWeek;
            }

            public void setSortByWeek(int sortByWeek) {
                this.sortByWeek = sortByWeek;
            }

            public int getSortByDay() {
                return sortByDay;
            }

            public void setSortByDay(int sortByDay) {
                this.sortByDay = sortByDay;
            }

            /**
             * Returns the field named getUserId, the second id in this row.
             */
            public int getGetUserId() {
                return getUserId;
            }

            public void setGetUserId(int getUserId) {
                this.getUserId = getUserId;
            }

            /**
             * This level and the next-level value below are separate ints; nothing here checks
             * that one is greater than the other.
             */
            public int getGetUserLever() {
                return getUserLever;
            }

            public void setGetUserLever(int getUserLever) {
                this.getUserLever = getUserLever;
            }

            public int getGetUserNextLever() {
                return getUserNextLever;
            }

            public void setGetUserNextLever(int getUserNextLever) {
                this.getUserNextLever = getUserNextLever;
            }

            /**
             * Returns the stored String as-is; like the other get-prefixed fields, its getter name
             * doubles the prefix.
             */
            public String getGetUserLeverImage() {
                return getUserLeverImage;
            }

            public void setGetUserLeverImage(String getUserLeverImage) {
                this.getUserLeverImage = getUserLeverImage;
            }
        }

    }

}
