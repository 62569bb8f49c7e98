/*
 * Holds one home-screen response as plain mutable objects: a top-level status part (code, errno,
 * errmsg, message) and a DataBean payload that groups seven lists of nested beans for banners,
 * users and several categories of homes. Data moves only by field assignment: a caller fills a
 * bean through its setters, then readers walk from getData() into the lists and from each list
 * element into its getters. No method validates, copies or derives anything, so each getter
 * returns exactly what was last stored. Unset fields keep Java defaults: null for references, 0
 * for int, false for boolean. There is no required call order and no synchronization, so an
 * instance shared between threads needs outside coordination.
 */
package com.ok100.okreader.bean;

import java.util.List;

/**
 * Top-level envelope. It does not check that code, errno, errmsg and message agree with each
 * other, and data may be null even when the status fields are set.
 */
public class HomeDataBean {

    /**
     * Status kept as text, separate from the numeric errno. Nothing here converts between the two,
     * and comparing it needs equals() rather than ==.
     */
    private String code;
    /**
     * Primitive int, so an absent value cannot be told apart from an explicit 0: both read back as
     * 0 from getErrno().
     */
    private int errno;
    /**
     * Text stored alongside errno. It is null until setErrmsg is called.
     */
    private String errmsg;
    /**
     * A second text field, independent of errmsg. Nothing here keeps the two in step, so either,
     * both or neither may be null.
     */
    private String message;
    /**
     * The payload, null until setData is called. On a bean whose data was never set,
     * getData().getAppBanners() throws NullPointerException.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the raw int, which is 0 for a bean that never had setErrno called.
     */
    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so setters called on the result change this
     * response's payload.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that DataBean show
     * through getData(). Passing null clears the payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload container with seven list fields. Five of them (hot, follow, mobile game, computer
     * game, recreation) share the AppHomesBean element type, so one routine that reads
     * AppHomesBean can process any of those five lists.
     */
    public static class DataBean {
        /**
         * Element type AppBannersBean. The field is null, not an empty list, until set.
         */
        private List<AppBannersBean> appBanners;
        /**
         * Element type AppUsersBean. It follows the same null-until-set rule as the other lists.
         */
        private List<AppUsersBean> appUsers;
        /**
         * First of the five lists typed AppHomesBean. Each element carries its own itemtype, which
         * starts at 0 and can differ between elements of one list.
         */
        private List<AppHomesBean> appHotHomes;
        /**
         * Element type is AppHomesBean, not the AppFollowHomesBean class declared below. Its
         * getter and setter accept and return List<AppHomesBean> only.
         */
        private List<AppHomesBean> appFollowHomes;
        /**
         * Element type is AppHomesBean, not AppMobileGameHomesBean. Like the other lists, it is
         * null until set.
         */
        private List<AppHomesBean> appMobileGameHomes;
        /**
         * Element type is AppHomesBean, not AppComputerGameHomesBean. Like the other lists, it is
         * null until set.
         */
        private List<AppHomesBean> appComputerGameHomes;
        /**
         * Element type is AppHomesBean, not AppRecreationHomesBean. Like the other lists, it is
         * null until set.
         */
        private List<AppHomesBean> appRecreationHomes;

        /**
         * Returns the list reference held in this bean, so adding or removing banners through it
         * changes the stored list. Callers that iterate it should check for null first.
         */
        public List<AppBannersBean> getAppBanners() {
            return appBanners;
        }

        /**
         * Stores the caller's list without copying, so the caller and this bean share one list. A
         * null argument leaves the field null.
         */
        public void setAppBanners(List<AppBannersBean> appBanners) {
            this.appBanners = appBanners;
        }

        public List<AppUsersBean> getAppUsers() {
            return appUsers;
        }

        public void setAppUsers(List<AppUsersBean> appUsers) {
            this.appUsers = appUsers;
        }

        /**
         * Follows the same sharing rule as getAppBanners: the returned list is the stored one, and
         * it may be null.
         */
        public List<AppHomesBean> getAppHotHomes() {
            return appHotHomes;
        }

        /**
         * Replaces the whole list reference; items from an earlier list are not merged in.
         */
        public void setAppHotHomes(List<AppHomesBean> appHotHomes) {
            this.appHotHomes = appHotHomes;
        }

        public List<AppHomesBean> getAppFollowHomes() {
            return appFollowHomes;
        }

        public void setAppFollowHomes(List<AppHomesBean> appFollowHomes) {
            this.appFollowHomes = appFollowHomes;
        }

        public List<AppHomesBean> getAppMobileGameHomes() {
            return appMobileGameHomes;
        }

        public void setAppMobileGameHomes(List<AppHomesBean> appMobileGameHomes) {
            this.appMobileGameHomes = appMobileGameHomes;
        }

        public List<AppHomesBean> getAppComputerGameHomes() {
            return appComputerGameHomes;
        }

        public void setAppComputerGameHomes(List<AppHomesBean> appComputerGameHomes) {
            this.appComputerGameHomes = appComputerGameHomes;
        }

        public List<AppHomesBean> getAppRecreationHomes() {
            return appRecreationHomes;
        }

        public void setAppRecreationHomes(List<AppHomesBean> appRecreationHomes) {
            this.appRecreationHomes = appRecreationHomes;
        }

        /**
         * One banner entry. It holds three strings for the banner and its push target, plus a
         * homeId and homeCate pair with the same names and types as fields in AppUsersBean and
         * AppHomesBean.
         */
        public static class AppBannersBean {

            /**
             * Text value, null until set, stored without any format check.
             */
            private String bannerUrl;
            /**
             * Kept as free text, so any set of allowed values must be enforced outside this class,
             * and comparisons need equals().
             */
            private String pushType;
            /**
             * Stored independently of pushType, so the two may disagree or either may be null.
             */
            private String pushUrl;
            /**
             * Primitive int, so a banner whose homeId was never set reads 0 rather than null.
             */
            private int homeId;
            /**
             * Text, null until set. It is kept separately from homeId, and no link between them is
             * checked.
             */
            private String homeCate;

            public String getBannerUrl() {
                return bannerUrl;
            }

            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }

            public String getPushType() {
                return pushType;
            }

            public void setPushType(String pushType) {
                this.pushType = pushType;
            }

            public String getPushUrl() {
                return pushUrl;
            }

            public void setPushUrl(String pushUrl) {
                this.pushUrl = pushUrl;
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
        }

        /**
         * One user entry, carrying the same homeId and homeCate pair as AppBannersBean. Its
         * accessors are declared in a different order from its fields, which has no effect on
         * behavior.
         */
        public static class AppUsersBean {

            /**
             * Primitive int that reads 0 when never set.
             */
            private int userId;
            private String userName;
            private String userLogo;
            /**
             * Kept as text rather than an enum or boolean, so any string is accepted.
             */
            private String userSex;
            /**
             * Text label. userLabelIcon is a separate field, and setting one does not set the
             * other.
             */
            private String userLabel;
            private int homeId;
            private String homeCate;
            private String userLabelIcon;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * Declared before the other getters although its field is declared last; member order
             * in a Java class does not change behavior.
             */
            public String getUserLabelIcon() {
                return userLabelIcon;
            }

            public void setUserLabelIcon(String userLabelIcon) {
                this.userLabelIcon = userLabelIcon;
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

            public String getUserSex() {
                return userSex;
            }

            public void setUserSex(String userSex) {
                this.userSex = userSex;
            }

            public String getUserLabel() {
                return userLabel;
            }

            public void setUserLabel(String userLabel) {
                this.userLabel = userLabel;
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
        }

        /**
         * The one element type used by five DataBean lists. Besides the fields it shares with the
         * home classes below, it adds itemtype, userLabels and gameLableColor, which none of those
         * classes declare.
         */
        public static class AppHomesBean {
            /**
             * Explicitly set to 0, the same value Java gives an int field by default. A fresh
             * instance reports 0 from getItemtype() until setItemtype changes it, and each
             * instance holds its own value.
             */
            private int itemtype = 0;

            /**
             * Separate from homeId. Both are ints defaulting to 0, and nothing here ties one to
             * the other.
             */
            private int id;
            /**
             * Primitive int stored beside the text fields userName and userLogo. The three are
             * independent and are not checked against each other.
             */
            private int userId;
            private String userName;
            private String userLogo;
            private int homeId;
            private String homeName;
            private String homePic;
            private String homeCate;
            /**
             * A second text field next to homeCate. Both are free text and null until set.
             */
            private String homeCateType;
            /**
             * The label text and its two colour fields (homeLabelColor, homeLabelBgColor) are
             * three separate strings. None is parsed or validated here, so whatever is stored
             * reaches readers unchanged.
             */
            private String homeLabelValue;
            private String homeLabelColor;
            private String homeLabelBgColor;
            /**
             * Primitive int, so a value that was never set reads 0.
             */
            private int homeHot;
            /**
             * gameIcon, gameLable and gameLableColor are three independent strings. Their
             * accessors keep the field spelling, e.g. getGameLable and setGameLableColor.
             */
            private String gameIcon;
            private String gameLable;
            /**
             * Primitive boolean, so it reads false both when explicitly set false and when never
             * set.
             */
            private boolean isFansHome;
            /**
             * A list of strings separate from the single userLogo field. It is null until set and
             * is not kept in step with userLogo.
             */
            private List<String>userLogos;
            /**
             * Stored and returned by reference like the other lists, and null until setUserLabels
             * is called.
             */
            private List<String> userLabels;
            /**
             * Returns the stored list itself, so callers that change it change this bean.
             */
            public List<String> getUserLabels() {
                return userLabels;
            }

            public void setUserLabels(List<String> userLabels) {
                this.userLabels = userLabels;
            }

            /**
             * Returns the per-instance value, which is 0 unless setItemtype was called.
             */
            public int getItemtype() {
                return itemtype;
            }

            /**
             * Accepts any int with no range check, so negative or large values are stored as
             * given.
             */
            public void setItemtype(int itemtype) {
                this.itemtype = itemtype;
            }

            /**
             * Declared between methods rather than with the other fields. It has no initializer,
             * so it starts as null like the others.
             */
            private String gameLableColor;

            public String getGameLableColor() {
                return gameLableColor;
            }

            public void setGameLableColor(String gameLableColor) {
                this.gameLableColor = gameLableColor;
            }

            /**
             * Reads id, not homeId; the two getters return different fields.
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

            public int getHomeId() {
                return homeId;
            }

            public void setHomeId(int homeId) {
                this.homeId = homeId;
            }

            public String getHomeLabelValue() {
                return homeLabelValue;
            }

            public void setHomeLabelValue(String homeLabelValue) {
                this.homeLabelValue = homeLabelValue;
            }

            public String getHomeLabelColor() {
                return homeLabelColor;
            }

            public void setHomeLabelColor(String homeLabelColor) {
                this.homeLabelColor = homeLabelColor;
            }

            public String getHomeLabelBgColor() {
                return homeLabelBgColor;
            }

            public void setHomeLabelBgColor(String homeLabelBgColor) {
                this.homeLabelBgColor = homeLabelBgColor;
            }

            public String getHomeCate() {
                return homeCate;
            }

            public void setHomeCate(String homeCate) {
                this.homeCate = homeCate;
            }

            public String getHomeCateType() {
                return homeCateType;
            }

            public void setHomeCateType(String homeCateType) {
                this.homeCateType = homeCateType;
            }

            public String getHomePic() {
                return homePic;
            }

            public void setHomePic(String homePic) {
                this.homePic = homePic;
            }

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public int getHomeHot() {
                return homeHot;
            }

            public void setHomeHot(int homeHot) {
                this.homeHot = homeHot;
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

            public String getGameIcon() {
                return gameIcon;
            }

            public void setGameIcon(String gameIcon) {
                this.gameIcon = gameIcon;
            }

            public String getGameLable() {
                return gameLable;
            }

            public void setGameLable(String gameLable) {
                this.gameLable = gameLable;
            }


            /**
             * The accessor name puts "is" before the field name isFansHome. Under the JavaBeans
             * naming convention, this getter and setIsFansHome describe a property named
             * isFansHome.
             */
            public boolean isIsFansHome() {
                return isFansHome;
            }

            /**
             * Stores the flag as given. The field is a primitive boolean, so there is no way to
             * mark it unknown.
             */
            public void setIsFansHome(boolean isFansHome) {
                this.isFansHome = isFansHome;
            }

            /**
             * Returns the stored list reference, which may be null.
             */
            public List<String> getUserLogos() {
                return userLogos;
            }

            /**
             * Keeps the caller's list without copying it.
             */
            public void setUserLogos(List<String> userLogos) {
                this.userLogos = userLogos;
            }
        }

        /**
         * Declares seventeen fields, each also present in AppHomesBean with the same name and
         * type. It lacks AppHomesBean's itemtype, userLabels and gameLableColor. Because it is a
         * separate class, it is not assignable to AppHomesBean, so its instances cannot go into
         * DataBean's List<AppHomesBean> fields.
         */
        public static class AppFollowHomesBean {

            private int id;
            private int userId;
            private String userName;
            private String userLogo;
            private int homeId;
            private String homeName;
            private String homePic;
            private String homeCate;
            private String homeCateType;
            private String homeLabelValue;
            private String homeLabelColor;
            private String homeLabelBgColor;
            private int homeHot;
            private String gameIcon;
            private String gameLable;
            /**
             * Primitive boolean that defaults to false, read through isIsFansHome.
             */
            private boolean isFansHome;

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

            public int getHomeId() {
                return homeId;
            }

            public void setHomeId(int homeId) {
                this.homeId = homeId;
            }

            public String getHomeLabelValue() {
                return homeLabelValue;
            }

            public void setHomeLabelValue(String homeLabelValue) {
                this.homeLabelValue = homeLabelValue;
            }

            public String getHomeLabelColor() {
                return homeLabelColor;
            }

            public void setHomeLabelColor(String homeLabelColor) {
                this.homeLabelColor = homeLabelColor;
            }

            public String getHomeLabelBgColor() {
                return homeLabelBgColor;
            }

            public void setHomeLabelBgColor(String homeLabelBgColor) {
                this.homeLabelBgColor = homeLabelBgColor;
            }

            public String getHomeCate() {
                return homeCate;
            }

            public void setHomeCate(String homeCate) {
                this.homeCate = homeCate;
            }

            public String getHomeCateType() {
                return homeCateType;
            }

            public void setHomeCateType(String homeCateType) {
                this.homeCateType = homeCateType;
            }

            public String getHomePic() {
                return homePic;
            }

            public void setHomePic(String homePic) {
                this.homePic = homePic;
            }

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public int getHomeHot() {
                return homeHot;
            }

            public void setHomeHot(int homeHot) {
                this.homeHot = homeHot;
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

            public String getGameIcon() {
                return gameIcon;
            }

            public void setGameIcon(String gameIcon) {
                this.gameIcon = gameIcon;
            }

            public String getGameLable() {
                return gameLable;
            }

            public void setGameLable(String gameLable) {
                this.gameLable = gameLable;
            }

            /**
             * Follows the same accessor naming as AppHomesBean, so tools that apply JavaBeans
             * naming see a property called isFansHome here too.
             */
            public boolean isIsFansHome() {
                return isFansHome;
            }

            public void setIsFansHome(boolean isFansHome) {
                this.isFansHome = isFansHome;
            }

            /**
             * Declared after the other accessors, with no initializer, so it starts as null.
             */
            private List<String>userLogos;

            public List<String> getUserLogos() {
                return userLogos;
            }

            public void setUserLogos(List<String> userLogos) {
                this.userLogos = userLogos;
            }
        }

        /**
         * Has the same seventeen fields as AppFollowHomesBean, each with a plain getter and
         * setter. None of the home classes extends another, so a change to one class's fields is
         * not reflected in the others.
         */
        public static class AppMobileGameHomesBean {

            private int id;
            private int userId;
            private String userName;
            private String userLogo;
            private int homeId;
            private String homeName;
            private String homePic;
            private String homeCate;
            private String homeCateType;
            private String homeLabelValue;
            private String homeLabelColor;
            private String homeLabelBgColor;
            /**
             * Primitive int that reads 0 when never set.
             */
            private int homeHot;
            private String gameIcon;
            private String gameLable;
            private boolean isFansHome;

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

            public int getHomeId() {
                return homeId;
            }

            public void setHomeId(int homeId) {
                this.homeId = homeId;
            }

            public String getHomeLabelValue() {
                return homeLabelValue;
            }

            public void setHomeLabelValue(String homeLabelValue) {
                this.homeLabelValue = homeLabelValue;
            }

            public String getHomeLabelColor() {
                return homeLabelColor;
            }

            public void setHomeLabelColor(String homeLabelColor) {
                this.homeLabelColor = homeLabelColor;
            }

            public String getHomeLabelBgColor() {
                return homeLabelBgColor;
            }

            public void setHomeLabelBgColor(String homeLabelBgColor) {
                this.homeLabelBgColor = homeLabelBgColor;
            }

            public String getHomeCate() {
                return homeCate;
            }

            public void setHomeCate(String homeCate) {
                this.homeCate = homeCate;
            }

            public String getHomeCateType() {
                return homeCateType;
            }

            public void setHomeCateType(String homeCateType) {
                this.homeCateType = homeCateType;
            }

            public String getHomePic() {
                return homePic;
            }

            public void setHomePic(String homePic) {
                this.homePic = homePic;
            }

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public int getHomeHot() {
                return homeHot;
            }

            public void setHomeHot(int homeHot) {
                this.homeHot = homeHot;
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

            public String getGameIcon() {
                return gameIcon;
            }

            public void setGameIcon(String gameIcon) {
                this.gameIcon = gameIcon;
            }

            public String getGameLable() {
                return gameLable;
            }

            public void setGameLable(String gameLable) {
                this.gameLable = gameLable;
            }

            public boolean isIsFansHome() {
                return isFansHome;
            }

            public void setIsFansHome(boolean isFansHome) {
                this.isFansHome = isFansHome;
            }

            /**
             * Declared after the other accessors and null until setUserLogos is called.
             */
            private List<String>userLogos;

            public List<String> getUserLogos() {
                return userLogos;
            }

            public void setUserLogos(List<String> userLogos) {
                this.userLogos = userLogos;
            }
        }

        /**
         * Has the same seventeen fields and plain accessors as AppMobileGameHomesBean, and is not
         * assignable to AppHomesBean or to any other home class.
         */
        public static class AppComputerGameHomesBean {

            private int id;
            private int userId;
            private String userName;
            private String userLogo;
            private int homeId;
            private String homeName;
            private String homePic;
            private String homeCate;
            private String homeCateType;
            private String homeLabelValue;
            private String homeLabelColor;
            private String homeLabelBgColor;
            /**
             * Primitive int that reads 0 when never set.
             */
            private int homeHot;
            private String gameIcon;
            private String gameLable;
            private boolean isFansHome;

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

            public int getHomeId() {
                return homeId;
            }

            public void setHomeId(int homeId) {
                this.homeId = homeId;
            }

            public String getHomeLabelValue() {
                return homeLabelValue;
            }

            public void setHomeLabelValue(String homeLabelValue) {
                this.homeLabelValue = homeLabelValue;
            }

            public String getHomeLabelColor() {
                return homeLabelColor;
            }

            public void setHomeLabelColor(String homeLabelColor) {
                this.homeLabelColor = homeLabelColor;
            }

            public String getHomeLabelBgColor() {
                return homeLabelBgColor;
            }

            public void setHomeLabelBgColor(String homeLabelBgColor) {
                this.homeLabelBgColor = homeLabelBgColor;
            }

            public String getHomeCate() {
                return homeCate;
            }

            public void setHomeCate(String homeCate) {
                this.homeCate = homeCate;
            }

            public String getHomeCateType() {
                return homeCateType;
            }

            public void setHomeCateType(String homeCateType) {
                this.homeCateType = homeCateType;
            }

            public String getHomePic() {
                return homePic;
            }

            public void setHomePic(String homePic) {
                this.homePic = homePic;
            }

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public int getHomeHot() {
                return homeHot;
            }

            public void setHomeHot(int homeHot) {
                this.homeHot = homeHot;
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

            public String getGameIcon() {
                return gameIcon;
            }

            public void setGameIcon(String gameIcon) {
                this.gameIcon = gameIcon;
            }

            public String getGameLable() {
                return gameLable;
            }

            public void setGameLable(String gameLable) {
                this.gameLable = gameLable;
            }

            public boolean isIsFansHome() {
                return isFansHome;
            }

            public void setIsFansHome(boolean isFansHome) {
                this.isFansHome = isFansHome;
            }

            /**
             * Null until set; the getter returns the stored reference itself.
             */
            private List<String>userLogos;

            public List<String> getUserLogos() {
                return userLogos;
            }

            public void setUserLogos(List<String> userLogos) {
                this.userLogos = userLogos;
            }
        }

        /**
         * Has the same seventeen fields and plain accessors as the other home classes above, and
         * shares no supertype with them beyond Object.
         */
        public static class AppRecreationHomesBean {

            private int id;
            private int userId;
            private String userName;
            private String userLogo;
            private int homeId;
            private String homeName;
            private String homePic;
            private String homeCate;
            private String homeCateType;
            private String homeLabelValue;
            private String homeLabelColor;
            private String homeLabelBgColor;
            /**
             * Primitive int that reads 0 when never set.
             */
            private int homeHot;
            private String gameIcon;
            private String gameLable;
            private boolean isFansHome;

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

            public int getHomeId() {
                return homeId;
            }

            public void setHomeId(int homeId) {
                this.homeId = homeId;
            }

            public String getHomeLabelValue() {
                return homeLabelValue;
            }

            public void setHomeLabelValue(String homeLabelValue) {
                this.homeLabelValue = homeLabelValue;
            }

            public String getHomeLabelColor() {
                return homeLabelColor;
            }

            public void setHomeLabelColor(String homeLabelColor) {
                this.homeLabelColor = homeLabelColor;
            }

            public String getHomeLabelBgColor() {
                return homeLabelBgColor;
            }

            public void setHomeLabelBgColor(String homeLabelBgColor) {
                this.homeLabelBgColor = homeLabelBgColor;
            }

            public String getHomeCate() {
                return homeCate;
            }

            public void setHomeCate(String homeCate) {
                this.homeCate = homeCate;
            }

            public String getHomeCateType() {
                return homeCateType;
            }

            public void setHomeCateType(String homeCateType) {
                this.homeCateType = homeCateType;
            }

            public String getHomePic() {
                return homePic;
            }

            public void setHomePic(String homePic) {
                this.homePic = homePic;
            }

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public int getHomeHot() {
                return homeHot;
            }

            public void setHomeHot(int homeHot) {
                this.homeHot = homeHot;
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

            
            public String getGameIcon() {
                return gameIcon;
            }

            public void setGameIcon(String gameIcon) {
                this.gameIcon = gameIcon;
            }

            public String getGameLable() {
                return gameLable;
            }

            public void setGameLable(String gameLable) {
                this.gameLable = gameLable;
            }

            /**
             * Reads the flag, which is false unless setIsFansHome stored true.
             */
            public boolean isIsFansHome() {
                return isFansHome;
            }

            public void setIsFansHome(boolean isFansHome) {
                this.isFansHome = isFansHome;
            }

            /**
             * Declared after the other accessors, with no initializer, so it starts as null.
             */
            private List<String>userLogos;

            public List<String> getUserLogos() {
                return userLogos;
            }

            /**
             * Stores the caller's list reference without copying, so later changes to that list
             * show through getUserLogos.
             */
            public void setUserLogos(List<String> userLogos) {
                this.userLogos = userLogos;
            }
        }
    }
}
