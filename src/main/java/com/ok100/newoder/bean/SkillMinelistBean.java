/*
 * Mirrors the reply that lists games open for skill applications: errno and errmsg, then data with
 * three lists that share one row type. A row is either an ordinary game or a group title, told
 * apart by typeId. Each game row carries its skill id, name, image and application state. The
 * application state is a string, so it is compared as text such as "0" rather than as a number.
 */
package com.ok100.newoder.bean;

import java.util.List;

/**
 * The games a skill can be applied for, in three groups.
 */
public class SkillMinelistBean {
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
        // 手游
        private List<GameLlistBean> mobileList;
        // 端游
        private List<GameLlistBean> computerList;
        // 娱乐
        private List<GameLlistBean> recreationList;

        public List<GameLlistBean> getMobileList() {
            return mobileList;
        }

        public void setMobileList(List<GameLlistBean> mobileList) {
            this.mobileList = mobileList;
        }

        public List<GameLlistBean> getComputerList() {
            return computerList;
        }

        public void setComputerList(List<GameLlistBean> computerList) {
            this.computerList = computerList;
        }

        public List<GameLlistBean> getRecreationList() {
            return recreationList;
        }

        public void setRecreationList(List<GameLlistBean> recreationList) {
            this.recreationList = recreationList;
        }

        public static class GameLlistBean {
            // 大于 10 的是分组标题行（11 手游，12 其它）
            private int typeId;
            /**
             * Held as a string here, while SkillMineFindBean keeps skillId as an int.
             */
            private String skillId;
            private String gameName;
            private String gameUrl;
            // "0" 审核中，"1" 已通过，其它可申请
            private String seniorityState;

            /**
             * A row with typeId 11 or 12 is a title row. A value of 10 or less, including an unset
             * 0, reads as a game row.
             */
            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getSkillId() {
                return skillId;
            }

            public void setSkillId(String skillId) {
                this.skillId = skillId;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getGameUrl() {
                return gameUrl;
            }

            public void setGameUrl(String gameUrl) {
                this.gameUrl = gameUrl;
            }

            /**
             * Compared as text, so "1" matches but " 1" does not. Null or any other text counts as
             * open to apply.
             */
            public String getSeniorityState() {
                return seniorityState;
            }

            public void setSeniorityState(String seniorityState) {
                this.seniorityState = seniorityState;
            }
        }
    }
}
