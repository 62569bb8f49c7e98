/*
 * Mirrors the reply that lists the skill-order cards for a chat: errno and errmsg, then data with
 * the viewer's side of the order and a list of cards. Each card names a skill with its image,
 * price and unit. It also carries an order number and a payment state for the order. The bean
 * holds all of these as given, with no checks between them.
 */
package com.ok100.newoder.bean;

import java.util.List;

/**
 * The skill-order cards shown above a private chat.
 */
public class SkillMessageCardBean {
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
        // 1 下单方，其它为陪玩方
        private int userType;
        private List<BeansBean> beans;

        /**
         * Reads 0 when unset, and since 0 is not 1, an unset value counts as the player side.
         */
        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public List<BeansBean> getBeans() {
            return beans;
        }

        public void setBeans(List<BeansBean> beans) {
            this.beans = beans;
        }

        public static class BeansBean {
            private String seniorityId;
            private String skillName;
            private String skillUrl;
            /**
             * Kept as a string, like payUnit, so any total needs the caller to parse it first.
             */
            private String price;
            private String payUnit;
            // 为空表示还没有订单
            private String orderNo;
            // 0 待支付，1 待接单，2 进行中，3 已完成，4 已取消
            private int payState;
            private String updateTime;

            public String getSeniorityId() {
                return seniorityId;
            }

            public void setSeniorityId(String seniorityId) {
                this.seniorityId = seniorityId;
            }

            public String getSkillName() {
                return skillName;
            }

            public void setSkillName(String skillName) {
                this.skillName = skillName;
            }

            public String getSkillUrl() {
                return skillUrl;
            }

            public void setSkillUrl(String skillUrl) {
                this.skillUrl = skillUrl;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPayUnit() {
                return payUnit;
            }

            public void setPayUnit(String payUnit) {
                this.payUnit = payUnit;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            /**
             * An unset state reads 0, the same as awaiting payment, even on a card whose orderNo
             * is empty. Checking orderNo first tells the two cases apart.
             */
            public int getPayState() {
                return payState;
            }

            public void setPayState(int payState) {
                this.payState = payState;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
