/*
 * Holds the reply to a player check: errno and errmsg, then data with whether the user is a player
 * and how many skills are taking orders.
 */
package com.ok100.message.bean;

public class SkillNumberBean {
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
        // 是否陪玩师
        private boolean isPlayer;
        // 接单中的技能数
        private int openNum;

        /**
         * If data never set these fields, this reads false and openNum reads 0, which looks the
         * same as a non-player with no open skills.
         */
        public boolean getIsPlayer() {
            return isPlayer;
        }

        public void setIsPlayer(boolean isPlayer) {
            this.isPlayer = isPlayer;
        }

        public int getOpenNum() {
            return openNum;
        }

        public void setOpenNum(int openNum) {
            this.openNum = openNum;
        }
    }
}
