/*
 * Holds an int status code, a String message and a data object whose list, named bean, carries
 * order entries. Each entry has text fields, an int payState and two double amounts. All classes
 * only store and return values through getters and setters, so unset references read as null and
 * unset numbers as 0.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class MyGetOrderBean {

    private String errmsg;
    private int errno;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Named bean rather than list, unlike the other result classes in this package, so callers
         * use getBean(). It stays null until setBean runs.
         */
        private List<DataBean.BeanBean> bean;

        public List<DataBean.BeanBean> getBean() {
            return bean;
        }

        public void setBean(List<DataBean.BeanBean> bean) {
            this.bean = bean;
        }

        public static class BeanBean {

            /**
             * releaseTime and updateTime are plain Strings; nothing here parses or checks their
             * format.
             */
            private String releaseTime;
            /**
             * Primitive int: an unset value reads 0, the same as an explicit 0, so code that
             * branches on payState cannot tell a missing value from a 0.
             */
            private int payState;
            private String gameName;
            private String gameUrl;
            private String customerName;
            private String customerLogo;
            /**
             * amount and platformReduce are doubles, so sums carry binary rounding error; for
             * example, 0.1 + 0.2 gives 0.30000000000000004. Formatting or BigDecimal is needed
             * before showing or comparing them exactly.
             */
            private double amount;
            private double platformReduce;
            private String orderNo;
            private String updateTime;

            public String getReleaseTime() {
                return releaseTime;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }

            public int getPayState() {
                return payState;
            }

            public void setPayState(int payState) {
                this.payState = payState;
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

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getPlatformReduce() {
                return platformReduce;
            }

            public void setPlatformReduce(double platformReduce) {
                this.platformReduce = platformReduce;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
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
