/*
 * Holds one page of the customer's skill orders as a flat list of rows. The same row class carries
 * two kinds of rows: header rows, with type 0 and only a title, and order rows, with type 1. The
 * list can therefore mix headers that group orders with the orders under them, and a reader must
 * check type before reading the order fields.
 */
package com.ok100.newoder.bean;

import java.util.List;

/**
 * One page of the customer's skill orders.
 */
public class SkillPayOderlistBean {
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
         * Rows in display order. Header rows and order rows share this list.
         */
        private List<BeanBean> bean;

        public List<BeanBean> getBean() {
            return bean;
        }

        public void setBean(List<BeanBean> bean) {
            this.bean = bean;
        }

        /**
         * Row of the order list. An order row uses every field except title. A header row built
         * locally usually sets only type and title, so its other fields stay null or 0.
         */
        public static class BeanBean {
            // 0 分组标题行，1 订单行
            private int type = 1;
            // 分组标题
            private String title;
            private String orderId;
            private String orderNo;
            // 0 待支付，1 待接单，2 进行中，3 已完成，4 已取消
            private int payState;
            /**
             * Kept as the raw int from the reply. No meaning for it is defined here.
             */
            private int cancelType;
            private String skillId;
            private String gameName;
            private String playerId;
            private String playerName;
            private String playerLogo;
            /**
             * num and amount are text as received. For example, num "2" with payUnit "局" stays two
             * strings and is never multiplied here.
             */
            private String num;
            private String payUnit;
            private String amount;
            /**
             * releaseTime and updateTime are kept as the reply's strings, with no parsing or time
             * zone handling.
             */
            private String releaseTime;
            private String updateTime;
            // 为空表示还没有评价
            private String commentTime;

        /**
         * Header rows are built with setTitile; the adapter shows them with getTitle. Both name
         * the same title.
         */
        public String getTitile() {
            return title;
        }

        public void setTitile(String titile) {
            this.title = titile;
        }

            /**
             * Read this first to decide how to bind the row. A value other than 0 or 1 matches
             * neither documented kind.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Same field as getTitile. Either getter returns a title set through either setter.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            /**
             * Only the values 0 to 4 listed above are documented. Any other value falls outside
             * that list.
             */
            public int getPayState() {
                return payState;
            }

            public void setPayState(int payState) {
                this.payState = payState;
            }

            public int getCancelType() {
                return cancelType;
            }

            public void setCancelType(int cancelType) {
                this.cancelType = cancelType;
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

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Null and "" both mean the order has not been rated yet, so test for both before
             * offering a rating.
             */
            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }
        }
    }
}
