/*
 * Holds an int code, a message String and a DataBean with five parts: two lists of AllTopListBean
 * rows, an ActivityInfoBean, a HistoryTopBean and a UserInfoBean. Each row nests its own list of
 * GiveUserListBean items that hold only a logo, so the data forms a list inside a list beneath the
 * top-level lists. The history part pairs one receiving and one giving user, and the user info
 * adds a logo and a name to two price Strings. All values are stored and returned by reference,
 * without parsing, sorting or validation.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class ListForHsBean {

    /**
     * Null until setData runs; readers must check it before reaching any nested part.
     */
    private DataBean data;
    private int errno;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public static class DataBean {

        /**
         * todayTopList and allTopList share one row type but are separate lists; order within each
         * is whatever the setter received.
         */
        private List<DataBean.AllTopListBean> todayTopList;
        private List<DataBean.AllTopListBean> allTopList;
        /**
         * At most one activity object; it is null until setActivityInfo runs, so callers must
         * check it before reading its times or gift ids.
         */
        private DataBean.ActivityInfoBean activityInfo;
        private DataBean.HistoryTopBean historyTop;
        private DataBean.UserInfoBean userInfo;

        public List<DataBean.AllTopListBean> getTodayTopList() {
            return todayTopList;
        }

        public void setTodayTopList(List<DataBean.AllTopListBean> todayTopList) {
            this.todayTopList = todayTopList;
        }

        public List<DataBean.AllTopListBean> getAllTopList() {
            return allTopList;
        }

        public void setAllTopList(List<DataBean.AllTopListBean> allTopList) {
            this.allTopList = allTopList;
        }

        public DataBean.ActivityInfoBean getActivityInfo() {
            return activityInfo;
        }

        public void setActivityInfo(DataBean.ActivityInfoBean activityInfo) {
            this.activityInfo = activityInfo;
        }

        public DataBean.HistoryTopBean getHistoryTop() {
            return historyTop;
        }

        public void setHistoryTop(DataBean.HistoryTopBean historyTop) {
            this.historyTop = historyTop;
        }

        public DataBean.UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(DataBean.UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Row type for both top lists; compared with the row type in ListForFhBean, it lacks a
         * level image and adds a nested list of giving users.
         */
        public static class AllTopListBean {

            private String userId;
            private String userName;
            /**
             * Raw text; as a String, "9" orders after "10", so ranking by it needs parsing first.
             */
            private String giftPrice;
            private String userLogo;
            /**
             * Per-row list, null until set and returned without copying; several rows end up
             * sharing one instance if the same list is passed to each setter.
             */
            private List<DataBean.AllTopListBean.GiveUserListBean> giveUserList;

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

            public String getGiftPrice() {
                return giftPrice;
            }

            public void setGiftPrice(String giftPrice) {
                this.giftPrice = giftPrice;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

            public List<DataBean.AllTopListBean.GiveUserListBean> getGiveUserList() {
                return giveUserList;
            }

            public void setGiveUserList(List<DataBean.AllTopListBean.GiveUserListBean> giveUserList) {
                this.giveUserList = giveUserList;
            }

            /**
             * Holds only a logo String, so the giving users listed under a row carry no name or id
             * here.
             */
            public static class GiveUserListBean {

                private String userLogo;

                public String getUserLogo() {
                    return userLogo;
                }

                public void setUserLogo(String userLogo) {
                    this.userLogo = userLogo;
                }

            }

        }

        public static class ActivityInfoBean {

            /**
             * Typed as List<Object>, so element types aren't fixed here; a caller reading ids must
             * check or convert each element, which may be a number, text or anything else that was
             * stored.
             */
            private List<Object> giftIds;
            /**
             * Kept as Strings with no parsing; nothing checks that startTime precedes endTime or
             * that either is present.
             */
            private String startTime;
            private String endTime;

            public List<Object> getGiftIds() {
                return giftIds;
            }

            public void setGiftIds(List<Object> giftIds) {
                this.giftIds = giftIds;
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

        }

        public static class HistoryTopBean {

            /**
             * Receive and give users share the same fields but are different types, so values must
             * be copied field by field to move between them.
             */
            private DataBean.HistoryTopBean.ReceiveUserBean receiveUser;
            private DataBean.HistoryTopBean.GiveUserBean giveUser;

            public DataBean.HistoryTopBean.ReceiveUserBean getReceiveUser() {
                return receiveUser;
            }

            public void setReceiveUser(DataBean.HistoryTopBean.ReceiveUserBean receiveUser) {
                this.receiveUser = receiveUser;
            }

            public DataBean.HistoryTopBean.GiveUserBean getGiveUser() {
                return giveUser;
            }

            public void setGiveUser(DataBean.HistoryTopBean.GiveUserBean giveUser) {
                this.giveUser = giveUser;
            }

            public static class ReceiveUserBean {

                private String userLogo;
                private String userName;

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

            }

            public static class GiveUserBean {

                private String userLogo;
                private String userName;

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

            }

        }

        /**
         * Unlike the UserInfoBean in ListForFhBean, this one also carries a logo and a name
         * alongside the two price Strings.
         */
        public static class UserInfoBean {

            private String userLogo;
            private String userName;
            /**
             * Neither price is parsed. A difference such as "120" received minus "30" given, which
             * is 90, needs both parsed first, and either may be null.
             */
            private String receiveGiftPrice;
            private String giveGiftPrice;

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

            public String getReceiveGiftPrice() {
                return receiveGiftPrice;
            }

            public void setReceiveGiftPrice(String receiveGiftPrice) {
                this.receiveGiftPrice = receiveGiftPrice;
            }

            public String getGiveGiftPrice() {
                return giveGiftPrice;
            }

            public void setGiveGiftPrice(String giveGiftPrice) {
                this.giveGiftPrice = giveGiftPrice;
            }

        }

    }

}
