/*
 * Holds errno, errmsg and a flat list of DataBean entries, each made of eleven fields: ten Strings
 * plus a list of String userLogos. Unlike most beans beside it, data here is a List directly
 * rather than an object wrapping a list. Entries are therefore read with getData().get(i), with no
 * getList() step. The list and every field start null, and getters return the stored references
 * without copying.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class SearchChatroomListBean {

    private String errmsg;
    private int errno;
    /**
     * Null until setData runs, so iterating it on a fresh instance throws NullPointerException; an
     * empty list and null are distinct states.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String homeId;
        private String homeName;
        private String gameLable;
        /**
         * A String rather than a number. Sorting these as text puts "9" after "10", so numeric
         * order needs parsing first.
         */
        private String homeHot;
        private String gameIcon;
        /**
         * The one list field in an entry. It is null until set and returned by reference, so
         * callers check for null before iterating, and any change they make to it changes the
         * entry.
         */
        private List<String> userLogos;
        private String userName;
        private String homeLabelValue;
        /**
         * Colour values are held as Strings with no format check; whatever the setter receives is
         * returned unchanged.
         */
        private String homeLabelColor;
        private String gameLableColor;
        private String homePic;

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

        public String getGameLable() {
            return gameLable;
        }

        public void setGameLable(String gameLable) {
            this.gameLable = gameLable;
        }

        public String getHomeHot() {
            return homeHot;
        }

        public void setHomeHot(String homeHot) {
            this.homeHot = homeHot;
        }

        public String getGameIcon() {
            return gameIcon;
        }

        public void setGameIcon(String gameIcon) {
            this.gameIcon = gameIcon;
        }

        public List<String> getUserLogos() {
            return userLogos;
        }

        public void setUserLogos(List<String> userLogos) {
            this.userLogos = userLogos;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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

        public String getGameLableColor() {
            return gameLableColor;
        }

        public void setGameLableColor(String gameLableColor) {
            this.gameLableColor = gameLableColor;
        }

        public String getHomePic() {
            return homePic;
        }

        public void setHomePic(String homePic) {
            this.homePic = homePic;
        }

    }

}
