/*
 * Carries an int errno, an errmsg string and a data object whose list holds gift entries with
 * name, logo, price and count. Nothing is computed: each getter returns exactly what was last
 * stored, and any field never set reads as null or 0.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class PayBoxBean {

    private DataBean data;
    private int errno;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public static class DataBean {

        /**
         * Null when never set, so for callers an absent list and an empty one are different
         * states.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String giftName;
            private String giftLogo;
            /**
             * Price and count are kept as strings, so summing or comparing them as numbers needs
             * parsing first, and that fails on non-numeric text.
             */
            private String giftPrice;
            private String giftNum;

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public String getGiftLogo() {
                return giftLogo;
            }

            public void setGiftLogo(String giftLogo) {
                this.giftLogo = giftLogo;
            }

            public String getGiftPrice() {
                return giftPrice;
            }

            public void setGiftPrice(String giftPrice) {
                this.giftPrice = giftPrice;
            }

            public String getGiftNum() {
                return giftNum;
            }

            public void setGiftNum(String giftNum) {
                this.giftNum = giftNum;
            }
        }

    }

}
