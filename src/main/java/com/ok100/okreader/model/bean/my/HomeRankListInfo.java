/*
 * Holds a list of ranking entries under a wrapper that also carries an int code and a message
 * string. DataBean holds the ranks list. Each RanksBean carries a title, a list of label strings,
 * several image strings, a user name and logo, an int id and its own list of DetailsBean rows,
 * each a logo string and an id string. Fields are plain mutable state reached through pass-through
 * getters and setters, so callers null-check each level.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class HomeRankListInfo {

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
         * Null until set. The returned list is the bean's own, so edits made through it persist.
         */
        private List<DataBean.RanksBean> ranks;

        public List<DataBean.RanksBean> getRanks() {
            return ranks;
        }

        public void setRanks(List<DataBean.RanksBean> ranks) {
            this.ranks = ranks;
        }

        public static class RanksBean {

            /**
             * userLogo appears both here and in each DetailsBean. The two are stored separately
             * and are never synchronised.
             */
            private String userLogo;
            private String userName;
            private String ranksTitle;
            /**
             * A list of plain strings, where null and empty are separate cases for callers.
             */
            private List<String> ranksLabel;
            /**
             * The image fields are separate Strings, and none is derived from another.
             */
            private String ranksBackImg;
            private String gameImgUrl;
            private String startBackImg;
            /**
             * Per-rank rows, null until set and returned without copying.
             */
            private List<DataBean.RanksBean.DetailsBean> details;
            private String ranksListBackImg;
            /**
             * An int id that defaults to 0 when unset, unlike the String ranksId kept in each
             * DetailsBean.
             */
            private int homeId;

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

            public String getRanksTitle() {
                return ranksTitle;
            }

            public void setRanksTitle(String ranksTitle) {
                this.ranksTitle = ranksTitle;
            }

            public List<String> getRanksLabel() {
                return ranksLabel;
            }

            public void setRanksLabel(List<String> ranksLabel) {
                this.ranksLabel = ranksLabel;
            }

            public String getRanksBackImg() {
                return ranksBackImg;
            }

            public void setRanksBackImg(String ranksBackImg) {
                this.ranksBackImg = ranksBackImg;
            }

            public String getGameImgUrl() {
                return gameImgUrl;
            }

            public void setGameImgUrl(String gameImgUrl) {
                this.gameImgUrl = gameImgUrl;
            }

            public String getStartBackImg() {
                return startBackImg;
            }

            public void setStartBackImg(String startBackImg) {
                this.startBackImg = startBackImg;
            }

            public List<DataBean.RanksBean.DetailsBean> getDetails() {
                return details;
            }

            public void setDetails(List<DataBean.RanksBean.DetailsBean> details) {
                this.details = details;
            }

            public String getRanksListBackImg() {
                return ranksListBackImg;
            }

            public void setRanksListBackImg(String ranksListBackImg) {
                this.ranksListBackImg = ranksListBackImg;
            }

            public int getHomeId() {
                return homeId;
            }

            public void setHomeId(int homeId) {
                this.homeId = homeId;
            }

            /**
             * A row inside one rank, holding only a logo string and an id string.
             */
            public static class DetailsBean {

                private String userLogo;
                /**
                 * A String, so it is not directly comparable with the int homeId of the enclosing
                 * RanksBean.
                 */
                private String ranksId;

                public String getUserLogo() {
                    return userLogo;
                }

                public void setUserLogo(String userLogo) {
                    this.userLogo = userLogo;
                }

                public String getRanksId() {
                    return ranksId;
                }

                public void setRanksId(String ranksId) {
                    this.ranksId = ranksId;
                }

            }

        }

    }

}
