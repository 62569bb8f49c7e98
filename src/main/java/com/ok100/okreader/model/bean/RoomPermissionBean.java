/*
 * Nests three levels of data: the top level carries errno, errmsg and a DataBean, the DataBean
 * carries a list of ListBean, and each ListBean holds a user's id, name and logo as strings.
 * Nothing is checked or defaulted beyond Java's own defaults, so errno starts at 0 and every
 * reference starts at null. Code that walks data, then list, then an entry must check each level
 * for null.
 */
package com.ok100.okreader.model.bean;

import java.util.List;

public class RoomPermissionBean {

    private String errmsg;
    private int errno;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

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

    public static class DataBean {

        /**
         * setList stores the given list reference itself, so later changes made to that list show
         * up through getList.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * userId is a String rather than a number, so two ids must be compared with equals,
             * not ==.
             */
            private String userId;
            private String userName;
            private String userLogo;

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

        }

    }

}
