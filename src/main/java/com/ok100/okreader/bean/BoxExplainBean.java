/*
 * Holds a reply with errno, errmsg and a data object that pairs a list of boxes with a
 * configuration part wrapping one text value. That text is reached as
 * getData().getAppConfigDictDetails().getBoxInfoForAn().getValue(), and any step may be null when
 * unset.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class BoxExplainBean {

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

    public static class DataBean {

        /**
         * Null when unset; the getter returns the stored list itself.
         */
        private List<DataBean.AppUserHomeBoxesBean> appUserHomeBoxes;
        private DataBean.AppConfigDictDetailsBean appConfigDictDetails;

        public List<DataBean.AppUserHomeBoxesBean> getAppUserHomeBoxes() {
            return appUserHomeBoxes;
        }

        public void setAppUserHomeBoxes(List<DataBean.AppUserHomeBoxesBean> appUserHomeBoxes) {
            this.appUserHomeBoxes = appUserHomeBoxes;
        }

        public DataBean.AppConfigDictDetailsBean getAppConfigDictDetails() {
            return appConfigDictDetails;
        }

        public void setAppConfigDictDetails(DataBean.AppConfigDictDetailsBean appConfigDictDetails) {
            this.appConfigDictDetails = appConfigDictDetails;
        }

        /**
         * Holds only the single boxInfoForAn part, which in turn wraps one String value.
         */
        public static class AppConfigDictDetailsBean {

            private DataBean.AppConfigDictDetailsBean.BoxInfoForAnBean boxInfoForAn;

            public DataBean.AppConfigDictDetailsBean.BoxInfoForAnBean getBoxInfoForAn() {
                return boxInfoForAn;
            }

            public void setBoxInfoForAn(DataBean.AppConfigDictDetailsBean.BoxInfoForAnBean boxInfoForAn) {
                this.boxInfoForAn = boxInfoForAn;
            }

            public static class BoxInfoForAnBean {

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
         * Each box holds four independent Strings; boxPrice is text, so using it as a number needs
         * parsing, and an empty or non-numeric value makes the parse throw NumberFormatException.
         */
        public static class AppUserHomeBoxesBean {
            private String boxName;
            private String boxLogo;
            private String boxPrice;
            private String boxInfo;

            public String getBoxName() {
                return boxName;
            }

            public void setBoxName(String boxName) {
                this.boxName = boxName;
            }

            public String getBoxLogo() {
                return boxLogo;
            }

            public void setBoxLogo(String boxLogo) {
                this.boxLogo = boxLogo;
            }

            public String getBoxPrice() {
                return boxPrice;
            }

            public void setBoxPrice(String boxPrice) {
                this.boxPrice = boxPrice;
            }

            public String getBoxInfo() {
                return boxInfo;
            }

            public void setBoxInfo(String boxInfo) {
                this.boxInfo = boxInfo;
            }
        }

    }

}
