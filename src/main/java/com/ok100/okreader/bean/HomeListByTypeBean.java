/*
 * Holds a home list grouped by type: an error code and message around a DataBean whose list of
 * AppUserHomeTypeBean entries each carry a label, a value, sort and id numbers, and their own list
 * of AppUserHomeJoinsBean room entries. Data is reached only downward, from getData() to
 * getAppUserHomeType() to each entry's getAppUserHomeJoins(), and every level may be null until
 * its setter runs. No class here validates, sorts or copies anything; lists are stored and
 * returned as the same instances. Unset ints read as 0 and the one unset boolean reads as false.
 */
package com.ok100.okreader.bean;

import java.util.List;

/**
 * 首页列表
 */
public class HomeListByTypeBean {

    /**
     * Stored by reference and null until setData runs; callers need to check it before reaching
     * the type list.
     */
    private DataBean data;
    private String errmsg;
    /**
     * Plain int, so a code that was never set reads the same as a code of 0.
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
     * Holds only the type list; iterating getAppUserHomeType() with a for-each loop throws
     * NullPointerException if the list was never set.
     */
    public static class DataBean {
        private List<AppUserHomeTypeBean> appUserHomeType;

        public List<AppUserHomeTypeBean> getAppUserHomeType() {
            return appUserHomeType;
        }

        public void setAppUserHomeType(List<AppUserHomeTypeBean> appUserHomeType) {
            this.appUserHomeType = appUserHomeType;
        }

        /**
         * One category entry: its own metadata fields plus the rooms filed under it in
         * appUserHomeJoins.
         */
        public static class AppUserHomeTypeBean {

            /**
             * createBy, updateBy, createTime and updateTime are kept as raw Strings; nothing here
             * parses or compares them.
             */
            private String createBy;
            private String createTime;
            private int detailId;
            private int dictId;
            /**
             * Carried as an int but never used to order anything in this class; the outer list
             * keeps whatever order it was given.
             */
            private int dictSort;
            /**
             * An int rather than a boolean, so any value, not just 0 or 1, is stored and read back
             * unchanged, and an unset entry reads 0.
             */
            private int isGame;
            private String label;
            private String updateBy;
            private String updateTime;
            /**
             * label and value are independent Strings; setting one leaves the other untouched.
             */
            private String value;
            /**
             * Nested rooms for this entry; setAppUserHomeJoins stores the given list itself, so
             * two entries set with the same list share one instance.
             */
            private List<AppUserHomeJoinsBean> appUserHomeJoins;

            public int getIsGame() {
                return isGame;
            }

            public void setIsGame(int isGame) {
                this.isGame = isGame;
            }

            public List<AppUserHomeJoinsBean> getAppUserHomeJoins() {
                return appUserHomeJoins;
            }

            public void setAppUserHomeJoins(List<AppUserHomeJoinsBean> appUserHomeJoins) {
                this.appUserHomeJoins = appUserHomeJoins;
            }

            public int getDetailId() {
                return detailId;
            }

            public void setDetailId(int detailId) {
                this.detailId = detailId;
            }

            public int getDictId() {
                return dictId;
            }

            public void setDictId(int dictId) {
                this.dictId = dictId;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getDictSort() {
                return dictSort;
            }

            public void setDictSort(int dictSort) {
                this.dictSort = dictSort;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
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
             * One room's data: ids and counts as int, pictures, labels, names and status values as
             * String, and a single boolean.
             */
            public static class AppUserHomeJoinsBean {

                private String gameListValue;
                private String homeBrief;
                private String homeCate;
                private String homeCateLogo;
                private String homeCateType;
                private int homeHot;
                /**
                 * homeId, id and userId are independent ints; an unset one reads 0, so 0 cannot be
                 * told apart from a real id of 0.
                 */
                private int homeId;
                private String homeBgPic;
                private String homePic;
                /**
                 * Separate from homePic and homeBgPic; setting one of these three never fills the
                 * others.
                 */
                private String homePicByPc;
                private int homeSort;
                private String homeStaus;
                private int id;
                private int userId;
                private String homeTitle;
                private String userName;
                private String userLogo;
                /**
                 * userLever and userLeverImage are unrelated at this level: changing the int does
                 * not change the String, or the other way round.
                 */
                private int userLever;
                private String userLeverImage;
                private String homeIdName;
                private String homeLabelValue;
                /**
                 * homeLabelColor and homeLabelBgColor are stored as given text, and nothing here
                 * checks their format.
                 */
                private String homeLabelColor;
                private String homeLabelBgColor;
                /**
                 * A String rather than a boolean, so a check on it compares text and has to handle
                 * null when never set.
                 */
                private String homeIsOnline;
                private int homeMicNum;
                private String homeName;
                /**
                 * homeCate, homeCateType, homeCateLogo and homeCateLabel are four independent
                 * Strings with no link enforced between them.
                 */
                private String homeCateLabel;

                /**
                 * Primitive boolean, so it reads false when never set; its accessors are
                 * isIsFansHome and setIsFansHome, which the JavaBeans naming pattern treats as a
                 * property named isFansHome.
                 */
                private boolean isFansHome;

                /**
                 * gameListValueImage and gameListValueLable are separate from gameListValue;
                 * setting gameListValue fills neither of them.
                 */
                private String gameListValueImage;
                private String gameListValueLable;

                public String getGameListValueImage() {
                    return gameListValueImage;
                }

                public void setGameListValueImage(String gameListValueImage) {
                    this.gameListValueImage = gameListValueImage;
                }

                public String getGameListValueLable() {
                    return gameListValueLable;
                }

                public void setGameListValueLable(String gameListValueLable) {
                    this.gameListValueLable = gameListValueLable;
                }

                public boolean isIsFansHome() {
                    return isFansHome;
                }

                /**
                 * The parameter is named fansHome, so the assignment reaches the field isFansHome
                 * without needing this.
                 */
                public void setIsFansHome(boolean fansHome) {
                    isFansHome = fansHome;
                }

                public String getHomePicByPc() {
                    return homePicByPc;
                }

                public void setHomePicByPc(String homePicByPc) {
                    this.homePicByPc = homePicByPc;
                }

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

                public String getHomeIdName() {
                    return homeIdName;
                }

                public void setHomeIdName(String homeIdName) {
                    this.homeIdName = homeIdName;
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

                public String getHomeIsOnline() {
                    return homeIsOnline;
                }

                public void setHomeIsOnline(String homeIsOnline) {
                    this.homeIsOnline = homeIsOnline;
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

                public String getHomeStaus() {
                    return homeStaus;
                }

                public void setHomeStaus(String homeStaus) {
                    this.homeStaus = homeStaus;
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

                public int getUserLever() {
                    return userLever;
                }

                public void setUserLever(int userLever) {
                    this.userLever = userLever;
                }

                public String getUserLeverImage() {
                    return userLeverImage;
                }

                public void setUserLeverImage(String userLeverImage) {
                    this.userLeverImage = userLeverImage;
                }

                public String getHomeCateLogo() {
                    return homeCateLogo;
                }

                public void setHomeCateLogo(String homeCateLogo) {
                    this.homeCateLogo = homeCateLogo;
                }

                public String getHomeCateLabel() {
                    return homeCateLabel;
                }

                public void setHomeCateLabel(String homeCateLabel) {
                    this.homeCateLabel = homeCateLabel;
                }
            }
        }
    }
}
