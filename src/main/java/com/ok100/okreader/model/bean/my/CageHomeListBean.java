/*
 * Holds a numeric status code and a message string, with two nested static classes where ListBean
 * carries five text fields: homeName, userName, homeHot, homePic and homeCateLogo. Every member
 * only stores or returns its field through a plain setter or getter, with no checks or derived
 * values.
 */
package com.ok100.okreader.model.bean.my;

public class CageHomeListBean {

    /**
     * Starts at 0 when never set, so an unset status reads the same as an explicit 0.
     */
    private int errno;
    private String errmsg;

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
         * Static nested, so a ListBean can be created on its own, without any CageHomeListBean or
         * DataBean instance.
         */
        public static class ListBean {

            private String homeName;
            private String userName;
            /**
             * homeHot is kept as a String, so any numeric ordering or arithmetic on it needs a
             * parse first, and it is null until set.
             */
            private String homeHot;
            private String homePic;
            private String homeCateLogo;

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getHomeHot() {
                return homeHot;
            }

            public void setHomeHot(String homeHot) {
                this.homeHot = homeHot;
            }

            public String getHomePic() {
                return homePic;
            }

            public void setHomePic(String homePic) {
                this.homePic = homePic;
            }

            public String getHomeCateLogo() {
                return homeCateLogo;
            }

            public void setHomeCateLogo(String homeCateLogo) {
                this.homeCateLogo = homeCateLogo;
            }

        }

    }

}
