/*
 * Holds an int status code, a String message and a list of entries placed directly in data rather
 * than in a wrapper object, unlike most result classes here. Each entry keeps six Strings, type,
 * giftId, giftName, giftUrl, giftPrice and naming, through plain getters and setters.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class NameListBean {

    private String errmsg;
    private int errno;
    /**
     * Null until setData runs. getData returns that same list, so a caller's edits to it change
     * this object's contents.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String type;
        private String giftId;
        private String giftName;
        private String giftUrl;
        /**
         * giftPrice is a String, so a caller must parse it before arithmetic, and a null or
         * non-numeric value makes that parse fail.
         */
        private String giftPrice;
        private String naming;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(String giftPrice) {
            this.giftPrice = giftPrice;
        }

        public String getNaming() {
            return naming;
        }

        public void setNaming(String naming) {
            this.naming = naming;
        }

    }

}
