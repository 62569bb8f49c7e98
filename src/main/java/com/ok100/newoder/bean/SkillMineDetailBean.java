/*
 * Holds the choices for one skill's game card: errno and errmsg, then data with three string lists
 * for platform, area and rank. The three lists are independent of each other, so picking an area
 * does not narrow the ranks. Each list is null until it is set.
 */
package com.ok100.newoder.bean;

import java.util.List;

/**
 * Options of one game skill that a customer picks from when filling in the game card.
 */
public class SkillMineDetailBean {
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
        // 可选的游戏平台
        private List<String> gamePlatform;
        // 可选的游戏区
        private List<String> gameArea;
        // 可选的段位
        private List<String> gameRank;

        public List<String> getGamePlatform() {
            return gamePlatform;
        }

        public void setGamePlatform(List<String> gamePlatform) {
            this.gamePlatform = gamePlatform;
        }

        public List<String> getGameArea() {
            return gameArea;
        }

        public void setGameArea(List<String> gameArea) {
            this.gameArea = gameArea;
        }

        /**
         * Returns the stored list itself rather than a copy, so any change the caller makes shows
         * up in the bean.
         */
        public List<String> getGameRank() {
            return gameRank;
        }

        public void setGameRank(List<String> gameRank) {
            this.gameRank = gameRank;
        }
    }
}
