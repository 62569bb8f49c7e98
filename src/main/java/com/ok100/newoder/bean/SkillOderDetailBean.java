/*
 * Mirrors the reply for one skill order: errno and errmsg, then data with the order number and
 * payment state, and the skill and game. It also holds both parties' ids, names and logos, and the
 * quantity, unit and amount. Three time strings follow: release, last update and comment. Every
 * value here is a string except payState.
 */
package com.ok100.newoder.bean;

/**
 * One skill order as both the customer and the player see it.
 */
public class SkillOderDetailBean {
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
        private String orderNo;
        // 0 待支付，1 待接单，2 进行中，3 已完成，4 已取消
        private int payState;
        private String skillId;
        private String gameName;
        /**
         * Both playerId and customerId are strings, so matching a user against them needs equals,
         * not ==.
         */
        private String playerId;
        private String playerName;
        private String playerLogo;
        private String customerId;
        private String customerName;
        private String customerLogo;
        /**
         * The quantity is a string, like amount; any arithmetic on the two needs both parsed
         * first.
         */
        private String num;
        private String payUnit;
        /**
         * The total is a string, so sums or comparisons need it parsed first.
         */
        private String amount;
        private String releaseTime;
        // 最后一次状态变化的时间，倒计时从这里算
        private String updateTime;
        // 为空表示还没有评价
        private String commentTime;
        // 取消原因
        private String remark;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * An unset state stays 0, which reads as awaiting payment. Values above 4 fall outside the
         * listed states.
         */
        public int getPayState() {
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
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

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public String getPlayerName() {
            return playerName;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public String getPlayerLogo() {
            return playerLogo;
        }

        public void setPlayerLogo(String playerLogo) {
            this.playerLogo = playerLogo;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerLogo() {
            return customerLogo;
        }

        public void setCustomerLogo(String customerLogo) {
            this.customerLogo = customerLogo;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPayUnit() {
            return payUnit;
        }

        public void setPayUnit(String payUnit) {
            this.payUnit = payUnit;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        /**
         * Returned as a raw string; the parsing and clock arithmetic behind the countdown happen
         * outside this bean.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * When unset this is null rather than empty, so a test for "no review yet" has to accept
         * both.
         */
        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        /**
         * By the field's own note this is a cancel reason, which pairs with payState 4.
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
