/*
 * Mirrors the reply that lists a user's game skills: errno and errmsg, then data with the total
 * order amount and one row per skill. Each row joins the skill's two ids, its game name and image,
 * and its rank with a rank colour. It also holds the price and unit, the count of orders taken,
 * and a remark. The review state and the order-taking switch are two independent fields, so any
 * pairing of their values can be held in a row.
 */
package com.ok100.newoder.bean;

import java.util.List;

/**
 * A user's game skills (own list or another user's), with the total order amount.
 */
public class SkillMineFindBean {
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
        // 接单总金额
        private String orderAmountAll;
        /**
         * Null when never set; the rows keep the order in which they were given.
         */
        private List<BeanListBean> beanList;

        public String getOrderAmountAll() {
            return orderAmountAll;
        }

        public void setOrderAmountAll(String orderAmountAll) {
            this.orderAmountAll = orderAmountAll;
        }

        public List<BeanListBean> getBeanList() {
            return beanList;
        }

        public void setBeanList(List<BeanListBean> beanList) {
            this.beanList = beanList;
        }

        public static class BeanListBean {
            // 技能资质id
            private int seniorityId;
            /**
             * Typed as an int here, while SkillMinelistBean and SkillOderDetailBean hold skillId
             * as a string.
             */
            private int skillId;
            private String gameName;
            private String gameUrl;
            private String gameRank;
            // 段位颜色，如 #FFAA00
            private String gameRankColor;
            private String backGroundImg;
            private String payUnit;
            /**
             * Kept as a string next to payUnit, so sums or comparisons need it parsed first.
             */
            private String price;
            // 已接单数
            private int orderNum;
            // 审核状态：0 审核中，1 已通过，2 未通过，其它停用
            private int applyState;
            // 接单开关：1 开启
            private int openState;
            // 未通过的原因
            private String remark;

            public int getSeniorityId() {
                return seniorityId;
            }

            public void setSeniorityId(int seniorityId) {
                this.seniorityId = seniorityId;
            }

            public int getSkillId() {
                return skillId;
            }

            public void setSkillId(int skillId) {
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

            public String getGameRank() {
                return gameRank;
            }

            public void setGameRank(String gameRank) {
                this.gameRank = gameRank;
            }

            /**
             * Returns the raw colour string. Turning it into a colour int, for example with
             * Color.parseColor as MessageUtil does for its palette, is left to the caller.
             */
            public String getGameRankColor() {
                return gameRankColor;
            }

            public void setGameRankColor(String gameRankColor) {
                this.gameRankColor = gameRankColor;
            }

            public String getBackGroundImg() {
                return backGroundImg;
            }

            public void setBackGroundImg(String backGroundImg) {
                this.backGroundImg = backGroundImg;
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

            public int getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            /**
             * An unset state stays 0 and so reads as under review. Any value other than 0, 1 or 2,
             * for example 3 or -1, falls into the disabled case.
             */
            public int getApplyState() {
                return applyState;
            }

            public void setApplyState(int applyState) {
                this.applyState = applyState;
            }

            /**
             * Only 1 means open. An unset value reads 0 and so counts as closed, whatever
             * applyState holds.
             */
            public int getOpenState() {
                return openState;
            }

            public void setOpenState(int openState) {
                this.openState = openState;
            }

            /**
             * Null unless set; the field's own note ties it to the not-approved review state.
             */
            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
