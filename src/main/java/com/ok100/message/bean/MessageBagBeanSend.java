/*
 * Holds the reply to a bag gift send in three nested levels: errno and errmsg at the top, then
 * data, then userToUserBean holding the message text. Each level is a separately set object, so
 * reading the text needs both getData() and getUserToUserBean() to be non-null first.
 */
package com.ok100.message.bean;

/**
 * Reply to sending a gift from the bag: data.userToUserBean.jsonCentent is the stored message text.
 */
public class MessageBagBeanSend {
    private int errno;
    private String errmsg;
    /**
     * Null until setData is called. The same holds one level down for userToUserBean inside
     * DataBean.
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
        private UserToUserBean userToUserBean;

        public UserToUserBean getUserToUserBean() {
            return userToUserBean;
        }

        public void setUserToUserBean(UserToUserBean userToUserBean) {
            this.userToUserBean = userToUserBean;
        }

        public static class UserToUserBean {
            private String jsonCentent;

            public String getJsonCentent() {
                return jsonCentent;
            }

            public void setJsonCentent(String jsonCentent) {
                this.jsonCentent = jsonCentent;
            }
        }
    }
}
