/*
 * Wraps the list of candidate users under a status code and message. Each entry carries an int id,
 * a display name and a logo string, with no logic beyond getters and setters.
 */
package com.ok100.oder;

import java.util.List;

/**
 * Users in a room that an order can be placed for.
 */
public class OderUserList {
    private int errno;
    private String errmsg;
    /**
     * Null until set, and getData().getList() can also be null, so check both before iterating.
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

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * userId is an int, the same type as OderUserBean's getUserId and toUserId, so it can
             * be set there without conversion.
             */
            private int userId;
            private String userName;
            private String userLogo;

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

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }
        }
    }
}
