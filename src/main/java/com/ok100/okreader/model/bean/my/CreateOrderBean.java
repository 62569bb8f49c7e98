/*
 * Holds a status code, a message and a DataBean of seven text values, orderId, partnerid,
 * prepayid, package, noncestr, timestamp and sign, all stored as given. A Gson SerializedName
 * annotation ties one of those fields to a JSON key that differs from its Java name.
 */
package com.ok100.okreader.model.bean.my;

import com.google.gson.annotations.SerializedName;

public class CreateOrderBean {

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

        private String orderId;
        private String partnerid;
        private String prepayid;
        /**
         * package is a reserved word in Java and cannot be a field name, so the field is packageX
         * and Gson maps it to the JSON key package; without the annotation Gson would look for a
         * packageX key instead.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a String, so no numeric conversion happens here.
         */
        private String timestamp;
        private String sign;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

    }

}
