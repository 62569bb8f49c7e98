/*
 * Holds a reply with errno, errmsg and a data object made of one configuration part and three gift
 * lists. The configuration part wraps three texts, reached for example as
 * getData().getAppConfigDictDetails().getBagTitle().getValue(), and every step may be null. The
 * three lists hold entries with the same four String fields but of three distinct types, so a list
 * of one type cannot be assigned to another and each must be handled on its own.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class BagShuomingBean {

    private int errno;
    private DataBean data;
    private String errmsg;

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

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Each of its four fields is null when unset; a null list and an empty list are separate
     * states that callers must both handle.
     */
    public static class DataBean {

        private DataBean.AppConfigDictDetailsBean appConfigDictDetails;
        private List<DataBean.AppUserHomeGiftsByBagBean> appUserHomeGiftsByBag;
        private List<DataBean.AppUserHomeGiftsByFourBean> appUserHomeGiftsByFour;
        private List<DataBean.AppUserHomeGiftsByFiveBean> appUserHomeGiftsByFive;

        public DataBean.AppConfigDictDetailsBean getAppConfigDictDetails() {
            return appConfigDictDetails;
        }

        public void setAppConfigDictDetails(DataBean.AppConfigDictDetailsBean appConfigDictDetails) {
            this.appConfigDictDetails = appConfigDictDetails;
        }

        public List<DataBean.AppUserHomeGiftsByBagBean> getAppUserHomeGiftsByBag() {
            return appUserHomeGiftsByBag;
        }

        public void setAppUserHomeGiftsByBag(List<DataBean.AppUserHomeGiftsByBagBean> appUserHomeGiftsByBag) {
            this.appUserHomeGiftsByBag = appUserHomeGiftsByBag;
        }

        public List<DataBean.AppUserHomeGiftsByFourBean> getAppUserHomeGiftsByFour() {
            return appUserHomeGiftsByFour;
        }

        public void setAppUserHomeGiftsByFour(List<DataBean.AppUserHomeGiftsByFourBean> appUserHomeGiftsByFour) {
            this.appUserHomeGiftsByFour = appUserHomeGiftsByFour;
        }

        public List<DataBean.AppUserHomeGiftsByFiveBean> getAppUserHomeGiftsByFive() {
            return appUserHomeGiftsByFive;
        }

        public void setAppUserHomeGiftsByFive(List<DataBean.AppUserHomeGiftsByFiveBean> appUserHomeGiftsByFive) {
            this.appUserHomeGiftsByFive = appUserHomeGiftsByFive;
        }

        /**
         * bagTitle and bagProp carry a dictBrief and a value, while bagInfoForAn carries only a
         * value.
         */
        public static class AppConfigDictDetailsBean {

            private DataBean.AppConfigDictDetailsBean.BagTitleBean bagTitle;
            private DataBean.AppConfigDictDetailsBean.BagPropBean bagProp;
            private DataBean.AppConfigDictDetailsBean.BagInfoForAnBean bagInfoForAn;

            public DataBean.AppConfigDictDetailsBean.BagTitleBean getBagTitle() {
                return bagTitle;
            }

            public void setBagTitle(DataBean.AppConfigDictDetailsBean.BagTitleBean bagTitle) {
                this.bagTitle = bagTitle;
            }

            public DataBean.AppConfigDictDetailsBean.BagPropBean getBagProp() {
                return bagProp;
            }

            public void setBagProp(DataBean.AppConfigDictDetailsBean.BagPropBean bagProp) {
                this.bagProp = bagProp;
            }

            public DataBean.AppConfigDictDetailsBean.BagInfoForAnBean getBagInfoForAn() {
                return bagInfoForAn;
            }

            public void setBagInfoForAn(DataBean.AppConfigDictDetailsBean.BagInfoForAnBean bagInfoForAn) {
                this.bagInfoForAn = bagInfoForAn;
            }

            /**
             * dictBrief and value are set and read independently; neither is derived from the
             * other.
             */
            public static class BagTitleBean {

                private String dictBrief;
                private String value;

                public String getDictBrief() {
                    return dictBrief;
                }

                public void setDictBrief(String dictBrief) {
                    this.dictBrief = dictBrief;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

            }

            public static class BagPropBean {

                private String dictBrief;
                private String value;

                public String getDictBrief() {
                    return dictBrief;
                }

                public void setDictBrief(String dictBrief) {
                    this.dictBrief = dictBrief;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

            }

            /**
             * Holds only a value, with no dictBrief, unlike the two classes above.
             */
            public static class BagInfoForAnBean {

                private String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

            }

        }

        /**
         * Four Strings per gift; price and count are text, so price "5" with count "3" gives 15
         * only after both are parsed, and an empty string makes Integer.parseInt throw.
         */
        public static class AppUserHomeGiftsByBagBean {
            private String giftName;
            private String giftLogo;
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

        /**
         * Same four fields as AppUserHomeGiftsByBagBean but a separate type, so an instance of one
         * cannot stand in for the other.
         */
        public static class AppUserHomeGiftsByFourBean {
            private String giftName;
            private String giftLogo;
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

        /**
         * The same fields again as a third separate type; a helper written for one gift class does
         * not accept the other two.
         */
        public static class AppUserHomeGiftsByFiveBean {
            private String giftName;
            private String giftLogo;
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
