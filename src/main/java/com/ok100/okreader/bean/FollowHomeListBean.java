/*
 * Holds an int code, a message String and a DataBean whose only content is a list of ListBean
 * rows; each row is nine Strings with plain getters and setters. Values pass through untouched:
 * nothing here parses, trims or validates them, so any conversion happens in the code that reads
 * them.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class FollowHomeListBean {

    /**
     * Defaults to 0 if no value is ever set.
     */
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
         * Stays null until setList runs; getList returns that same list object rather than a copy,
         * so callers adding or removing rows change this bean's contents.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested, so rows can be built and filled without any FollowHomeListBean instance.
         */
        public static class ListBean {

            private String homeId;
            private String homeName;
            private String userName;
            /**
             * Kept as a String even if it looks numeric; a caller that sorts or compares rows by
             * it must parse it and cope with null or non-numeric text.
             */
            private String homeHot;
            private String homeLabelValue;
            /**
             * The two label color fields are free text here; no format is checked, so a bad value
             * only surfaces where it is used.
             */
            private String homeLabelBgColor;
            private String homeLabelColor;
            private String homePic;
            private String gameListValueImage;

            public String getHomeId() {
                return homeId;
            }

            public void setHomeId(String homeId) {
                this.homeId = homeId;
            }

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

            public String getHomeLabelValue() {
                return homeLabelValue;
            }

            public void setHomeLabelValue(String homeLabelValue) {
                this.homeLabelValue = homeLabelValue;
            }

            public String getHomeLabelBgColor() {
                return homeLabelBgColor;
            }

            public void setHomeLabelBgColor(String homeLabelBgColor) {
                this.homeLabelBgColor = homeLabelBgColor;
            }

            public String getHomeLabelColor() {
                return homeLabelColor;
            }

            public void setHomeLabelColor(String homeLabelColor) {
                this.homeLabelColor = homeLabelColor;
            }

            public String getHomePic() {
                return homePic;
            }

            public void setHomePic(String homePic) {
                this.homePic = homePic;
            }

            public String getGameListValueImage() {
                return gameListValueImage;
            }

            public void setGameListValueImage(String gameListValueImage) {
                this.gameListValueImage = gameListValueImage;
            }

        }

    }

}
