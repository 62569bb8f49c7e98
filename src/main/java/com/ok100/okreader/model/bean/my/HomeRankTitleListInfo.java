/*
 * Carries an int code and a message string with a bare list of DataBean entries, where most
 * wrappers here use a holder object. Each entry has a name, an id string and a boolean selection
 * flag.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class HomeRankTitleListInfo {

    private int errno;
    private String errmsg;
    /**
     * The list sits directly under the wrapper with no intermediate holder, and it is null until
     * set.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String gameName;
        /**
         * Defaults to false and is read through getSelect rather than an is-prefixed getter.
         * Nothing here enforces that only one entry is selected.
         */
        private boolean select;
        private String gameId;

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

    }

}
