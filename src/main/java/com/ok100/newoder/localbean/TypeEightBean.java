/*
 * Carries the content of a chat message of type 8: one room dispatch order awaiting payment. It
 * holds the payment order number, the total, the customer's name and avatar, and one entry for
 * each player booked. The total is stored as given and is never computed from the entries.
 */
package com.ok100.newoder.localbean;

import java.util.List;

/**
 * Chat message of type 8: a room dispatch order waiting for the customer's payment.
 */
public class TypeEightBean {
    /**
     * Order number of the pending payment. It identifies which order the payment settles.
     */
    private String payOrderNo;
    // 合计金额
    private String amountAll;
    /**
     * The customer who placed the order, shown with name and avatar.
     */
    private CustomerBeanBean customerBean;
    /**
     * One entry per player in the order. It can be null if the message omits it.
     */
    private List<PlayerBeansBean> playerBeans;

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public String getAmountAll() {
        return amountAll;
    }

    public void setAmountAll(String amountAll) {
        this.amountAll = amountAll;
    }

    public CustomerBeanBean getCustomerBean() {
        return customerBean;
    }

    public void setCustomerBean(CustomerBeanBean customerBean) {
        this.customerBean = customerBean;
    }

    public List<PlayerBeansBean> getPlayerBeans() {
        return playerBeans;
    }

    public void setPlayerBeans(List<PlayerBeansBean> playerBeans) {
        this.playerBeans = playerBeans;
    }

    public static class CustomerBeanBean {
        private String userName;
        private String userLogo;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public void setUserLogo(String userLogo) {
            this.userLogo = userLogo;
        }
    }

    /**
     * One booked player: the game, the rank and the price per unit as text, and num, the number of
     * units. price "10" with num 3 gives a line cost of 30 only after both are parsed, because
     * price is a string.
     */
    public static class PlayerBeansBean {
        private String userName;
        private String userLogo;
        private String gameName;
        private String gameRank;
        private String payUnit;
        private String price;
        /**
         * An int, while price is a string. Multiplying them needs price parsed first.
         */
        private int num;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public void setUserLogo(String userLogo) {
            this.userLogo = userLogo;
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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
