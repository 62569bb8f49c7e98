package com.ok100.newoder.bean;

/**
 * Reply to placing or paying a skill order; data.payMsg is what the chosen pay SDK needs.
 */
public class SkillPostOderBean {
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
        // 支付宝的订单串，或微信支付参数的 JSON
        private String payMsg;

        public String getPayMsg() {
            return payMsg;
        }

        public void setPayMsg(String payMsg) {
            this.payMsg = payMsg;
        }
    }
}
