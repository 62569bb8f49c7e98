/*
 * Holds errno, errmsg and a data object that groups three single records and two ranked lists.
 * Each nested class only stores and returns its fields, and every count and rank is a String. The
 * lists and records come in pairs of an all-time form and a weekly form. TopsBean and UserInfoBean
 * carry guardNumAll, while WeekTopsBean, WeekUserInfoBean and DirectInfoBean carry guardNumWeek. A
 * caller reading a ranking takes getData() and then either getTops() or getWeekTops(). Any of
 * these may be null or empty, and nothing here checks them.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class GuardRankInfo {

    private int errno;
    private String errmsg;
    /**
     * Null until setData is called, so every read chain should start with a null check here.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Combines three single records (directInfo, userInfo, weekUserInfo) and two lists (tops,
     * weekTops). Each one is set and read independently, so any subset may be present.
     */
    public static class DataBean {

        private DataBean.DirectInfoBean directInfo;
        private DataBean.UserInfoBean userInfo;
        private DataBean.WeekUserInfoBean weekUserInfo;
        /**
         * Entries are kept in the order given to setTops. Nothing here sorts them or checks that
         * they are ranked.
         */
        private List<DataBean.TopsBean> tops;
        /**
         * The weekly counterpart of tops; its entries carry guardNumWeek instead of guardNumAll.
         */
        private List<DataBean.WeekTopsBean> weekTops;

        public DataBean.DirectInfoBean getDirectInfo() {
            return directInfo;
        }

        public void setDirectInfo(DataBean.DirectInfoBean directInfo) {
            this.directInfo = directInfo;
        }

        public DataBean.UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(DataBean.UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public DataBean.WeekUserInfoBean getWeekUserInfo() {
            return weekUserInfo;
        }

        public void setWeekUserInfo(DataBean.WeekUserInfoBean weekUserInfo) {
            this.weekUserInfo = weekUserInfo;
        }

        public List<DataBean.TopsBean> getTops() {
            return tops;
        }

        public void setTops(List<DataBean.TopsBean> tops) {
            this.tops = tops;
        }

        public List<DataBean.WeekTopsBean> getWeekTops() {
            return weekTops;
        }

        public void setWeekTops(List<DataBean.WeekTopsBean> weekTops) {
            this.weekTops = weekTops;
        }

        /**
         * One record with a user id, name and logo, plus guardNumWeek, guardMemberNum and topRank.
         * It has no all-time count field.
         */
        public static class DirectInfoBean {

            private String userId;
            private String userName;
            private String userLogo;
            private String guardNumWeek;
            private String guardMemberNum;
            /**
             * Rank is text, so ordering by it needs numeric parsing. Otherwise "10" sorts before
             * "2" as a string.
             */
            private String topRank;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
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

            public String getGuardNumWeek() {
                return guardNumWeek;
            }

            public void setGuardNumWeek(String guardNumWeek) {
                this.guardNumWeek = guardNumWeek;
            }

            public String getGuardMemberNum() {
                return guardMemberNum;
            }

            public void setGuardMemberNum(String guardMemberNum) {
                this.guardMemberNum = guardMemberNum;
            }

            public String getTopRank() {
                return topRank;
            }

            public void setTopRank(String topRank) {
                this.topRank = topRank;
            }

        }

        /**
         * Record carrying the all-time count guardNumAll and guardDays, plus two difference-like
         * fields, guardNumSub and topGuardNumSub. It has a user id and logo but no user name.
         */
        public static class UserInfoBean {

            private String userId;
            private String userLogo;
            private String topRank;
            private String guardNumAll;
            private String guardDays;
            /**
             * Stored as received; nothing here computes it from the other counts.
             */
            private String guardNumSub;
            private String topGuardNumSub;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

            public String getTopRank() {
                return topRank;
            }

            public void setTopRank(String topRank) {
                this.topRank = topRank;
            }

            public String getGuardNumAll() {
                return guardNumAll;
            }

            public void setGuardNumAll(String guardNumAll) {
                this.guardNumAll = guardNumAll;
            }

            public String getGuardDays() {
                return guardDays;
            }

            public void setGuardDays(String guardDays) {
                this.guardDays = guardDays;
            }

            public String getGuardNumSub() {
                return guardNumSub;
            }

            public void setGuardNumSub(String guardNumSub) {
                this.guardNumSub = guardNumSub;
            }

            public String getTopGuardNumSub() {
                return topGuardNumSub;
            }

            public void setTopGuardNumSub(String topGuardNumSub) {
                this.topGuardNumSub = topGuardNumSub;
            }

        }

        /**
         * Weekly counterpart of UserInfoBean. It swaps guardNumAll for guardNumWeek and has no
         * user id or logo, so identifying the user relies on userInfo.
         */
        public static class WeekUserInfoBean {

            private String topRank;
            private String guardNumWeek;
            private String guardDays;
            private String guardNumSub;
            /**
             * Like its namesake in UserInfoBean, it is only stored and never derived here.
             */
            private String topGuardNumSub;

            public String getTopRank() {
                return topRank;
            }

            public void setTopRank(String topRank) {
                this.topRank = topRank;
            }

            public String getGuardNumWeek() {
                return guardNumWeek;
            }

            public void setGuardNumWeek(String guardNumWeek) {
                this.guardNumWeek = guardNumWeek;
            }

            public String getGuardDays() {
                return guardDays;
            }

            public void setGuardDays(String guardDays) {
                this.guardDays = guardDays;
            }

            public String getGuardNumSub() {
                return guardNumSub;
            }

            public void setGuardNumSub(String guardNumSub) {
                this.guardNumSub = guardNumSub;
            }

            public String getTopGuardNumSub() {
                return topGuardNumSub;
            }

            public void setTopGuardNumSub(String topGuardNumSub) {
                this.topGuardNumSub = topGuardNumSub;
            }

        }

        /**
         * An entry of the all-time list, identified by name and logo only, with no user id field.
         */
        public static class TopsBean {

            private String userName;
            private String userLogo;
            private String guardDays;
            /**
             * Count as text. Summing two entries, for example "3" and "4", needs parsing first, or
             * string concatenation would give "34".
             */
            private String guardNumAll;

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

            public String getGuardDays() {
                return guardDays;
            }

            public void setGuardDays(String guardDays) {
                this.guardDays = guardDays;
            }

            public String getGuardNumAll() {
                return guardNumAll;
            }

            public void setGuardNumAll(String guardNumAll) {
                this.guardNumAll = guardNumAll;
            }

        }

        /**
         * An entry of the weekly list. It has the same shape as TopsBean, except that the last
         * field is guardNumWeek.
         */
        public static class WeekTopsBean {

            private String userName;
            private String userLogo;
            private String guardDays;
            private String guardNumWeek;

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

            public String getGuardDays() {
                return guardDays;
            }

            public void setGuardDays(String guardDays) {
                this.guardDays = guardDays;
            }

            public String getGuardNumWeek() {
                return guardNumWeek;
            }

            public void setGuardNumWeek(String guardNumWeek) {
                this.guardNumWeek = guardNumWeek;
            }

        }

    }

}
