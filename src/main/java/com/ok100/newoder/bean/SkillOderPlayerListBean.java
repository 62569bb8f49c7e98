/*
 * Holds the server's reply listing, for one game skill, the price each player asks. errno and
 * errmsg carry the reply status, and data.beans carries one entry per player. Entries have no link
 * to each other and keep the order the reply gives.
 */
package com.ok100.newoder.bean;

import java.util.List;

/**
 * Prices of one game skill for the players on the mic.
 */
public class SkillOderPlayerListBean {
    /**
     * Status code of the reply. Read data only together with this code, because data can be null
     * when the request failed.
     */
    private int errno;
    private String errmsg;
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
        /**
         * One element per player. The list can be null or empty if the reply has no players.
         */
        private List<BeansBean> beans;

        public List<BeansBean> getBeans() {
            return beans;
        }

        public void setBeans(List<BeansBean> beans) {
            this.beans = beans;
        }

        /**
         * Price row for one player: the game, the rank the player holds in it, and the price per
         * unit.
         */
        public static class BeansBean {
            private String playerId;
            private String gameName;
            private String gameRank;
            /**
             * payUnit and price are kept as text exactly as received, so any arithmetic on them
             * needs parsing first.
             */
            private String payUnit;
            private String price;

            public String getPlayerId() {
                return playerId;
            }

            public void setPlayerId(String playerId) {
                this.playerId = playerId;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getGameRank() {
                return gameRank;
            }

            public void setGameRank(String gameRank) {
                this.gameRank = gameRank;
            }

            public String getPayUnit() {
                return payUnit;
            }

            public void setPayUnit(String payUnit) {
                this.payUnit = payUnit;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
