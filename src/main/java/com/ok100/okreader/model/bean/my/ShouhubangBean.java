/*
 * Holds errno, errmsg and an ArrayList of AppUserGiftGuardWallResponseBean records, each with four
 * String fields: toUserId, toUserLogo, toUserName and giftPriceTotal. The list is stored and
 * returned by reference and is null until set.
 */
package com.ok100.okreader.model.bean.my;

import java.util.ArrayList;

public class ShouhubangBean {

    private int errno;
    /**
     * Declared as ArrayList rather than List, so setData accepts only an ArrayList or a subclass
     * of it, and callers can use ArrayList methods such as ensureCapacity on the returned
     * reference.
     */
    private ArrayList<AppUserGiftGuardWallResponseBean> data;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public ArrayList<AppUserGiftGuardWallResponseBean> getData() {
        return data;
    }

    public void setData(ArrayList<AppUserGiftGuardWallResponseBean> data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class AppUserGiftGuardWallResponseBean {

        private String toUserId;
        private String toUserLogo;
        private String toUserName;
        /**
         * A total kept as a String, so adding or ranking totals needs parsing first; compared as
         * text, "900" sorts after "1200".
         */
        private String giftPriceTotal;

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public String getToUserLogo() {
            return toUserLogo;
        }

        public void setToUserLogo(String toUserLogo) {
            this.toUserLogo = toUserLogo;
        }

        public String getToUserName() {
            return toUserName;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public String getGiftPriceTotal() {
            return giftPriceTotal;
        }

        public void setGiftPriceTotal(String giftPriceTotal) {
            this.giftPriceTotal = giftPriceTotal;
        }

    }

}
