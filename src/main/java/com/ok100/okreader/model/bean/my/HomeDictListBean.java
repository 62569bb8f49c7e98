/*
 * Holds a three-level tree of label and value strings under a wrapper that also carries an int
 * code and a message string. The wrapper points to one DataBean, DataBean points to a list of
 * ListBean entries, and each ListBean can carry its own list of GameListBean entries with the same
 * label and value strings. All state is plain mutable fields: getters hand back the stored
 * references and setters replace them, with no copying or checks.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class HomeDictListBean {

    /**
     * Reads 0 until set, since an int field defaults to zero.
     */
    private int errno;
    /**
     * Null until set, so callers walking data.getList() must check each level for null.
     */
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

        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * An int, not a boolean, and it reads 0 until set.
             */
            private int isGame;
            private String label;
            private String value;
            /**
             * Second level of the tree. It is null until set, and getGameList returns this same
             * list object.
             */
            private List<DataBean.ListBean.GameListBean> gameList;

            public int getIsGame() {
                return isGame;
            }

            public void setIsGame(int isGame) {
                this.isGame = isGame;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public List<DataBean.ListBean.GameListBean> getGameList() {
                return gameList;
            }

            public void setGameList(List<DataBean.ListBean.GameListBean> gameList) {
                this.gameList = gameList;
            }

            public static class GameListBean {

                private String value;
                private String label;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

            }

        }

    }

}
