/*
 * Holds the list of payment methods offered for a skill order. Each entry pairs a numeric payValue
 * with a label and an icon URL, and also carries a local select flag for the chooser.
 */
package com.ok100.newoder.bean;

import java.util.List;

/**
 * The payment methods offered for a skill order.
 */
public class SkillPayTypeBean {
    private int errno;
    private String errmsg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One payment method. payValue is the code sent back when the order is paid.
     */
    public static class DataBean {
        // 0 余额，1 支付宝，2 微信
        private int payValue;
        private String payLabel;
        private String payImgUrl;
        // 本地选中状态
        private boolean select;

        public int getPayValue() {
            return payValue;
        }

        public void setPayValue(int payValue) {
            this.payValue = payValue;
        }

        public String getPayLabel() {
            return payLabel;
        }

        public void setPayLabel(String payLabel) {
            this.payLabel = payLabel;
        }

        public String getPayImgUrl() {
            return payImgUrl;
        }

        public void setPayImgUrl(String payImgUrl) {
            this.payImgUrl = payImgUrl;
        }

        /**
         * Named getSelect, not isSelect, so tools that expect the is-prefix for booleans will not
         * find it.
         */
        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
