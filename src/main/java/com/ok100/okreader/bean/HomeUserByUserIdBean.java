/*
 * Holds an int code, a message String and a DataBean wrapping a list of ListBean entries. Each
 * entry mixes Strings for name, logo, level image and mobile flag with ints for id and level.
 * Values are stored and returned as given.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class HomeUserByUserIdBean {

    private int errno;
    private DataBean data;
    private String errmsg;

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

    public static class DataBean {

        /**
         * Null until set; getList returns the stored list, not a copy.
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
             * A String, not a boolean, so callers test its text, and null or any unexpected value
             * needs explicit handling.
             */
            private String userMobileIsValidated;
            private String userName;
            /**
             * An int, so it defaults to 0 and can't hold values past the int range, unlike the
             * long ids used in other beans here.
             */
            private int id;
            private String userLogo;
            /**
             * Also an int defaulting to 0; the level image beside it is a separate String, and
             * nothing keeps the two in step.
             */
            private int userLever;
            private String userLeverImage;

            public String getUserMobileIsValidated() {
                return userMobileIsValidated;
            }

            public void setUserMobileIsValidated(String userMobileIsValidated) {
                this.userMobileIsValidated = userMobileIsValidated;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

        }

    }

}
