/*
 * Holds an int errno, an errmsg string and an array of gift entries, each with a gift URL, a name
 * and a giftDay string.
 */
package com.ok100.okreader.bean;

public class PromoterGiftList {

    private int errno;
    /**
     * An array, not a List: it is null when never set and has length 0 for an empty result.
     * setData stores the passed array reference itself, so later edits to that array show through
     * getData.
     */
    private AppUserInviteGiftListResponse[] data;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public AppUserInviteGiftListResponse[] getData() {
        return data;
    }

    public void setData(AppUserInviteGiftListResponse[] data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class AppUserInviteGiftListResponse {

        private String giftUrl;
        private String giftName;
        /**
         * giftDay is text, so using it as a number needs parsing first.
         */
        private String giftDay;

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftDay() {
            return giftDay;
        }

        public void setGiftDay(String giftDay) {
            this.giftDay = giftDay;
        }

    }

}
