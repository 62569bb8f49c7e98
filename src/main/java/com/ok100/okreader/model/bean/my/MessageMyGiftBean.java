/*
 * Holds a list of typed entries under a wrapper with a message string and an int code. DataBean
 * holds the list, and each BoxAndGiftListDTOSBean pairs a type string with one
 * AppUserHomeBoxUsersGiftBean. That bean carries id, name, count and price strings plus an
 * ImageDotBean wrapping a list of url holders. Reaching an image url walks
 * getData().getBoxAndGiftListDTOS().get(i).getAppUserHomeBoxUsersGift().getImageDot().getData().get(j).getUrl(),
 * and each step may be null.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class MessageMyGiftBean {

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
         * Null until set. The list is the bean's own, so changes made through the getter persist.
         */
        private List<DataBean.BoxAndGiftListDTOSBean> boxAndGiftListDTOS;

        public List<DataBean.BoxAndGiftListDTOSBean> getBoxAndGiftListDTOS() {
            return boxAndGiftListDTOS;
        }

        public void setBoxAndGiftListDTOS(List<DataBean.BoxAndGiftListDTOSBean> boxAndGiftListDTOS) {
            this.boxAndGiftListDTOS = boxAndGiftListDTOS;
        }

        public static class BoxAndGiftListDTOSBean {

            /**
             * A free-form String, and nothing here checks it against whether
             * appUserHomeBoxUsersGift is set.
             */
            private String type;
            /**
             * May be null for an entry even when type is set.
             */
            private DataBean.BoxAndGiftListDTOSBean.AppUserHomeBoxUsersGiftBean appUserHomeBoxUsersGift;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public DataBean.BoxAndGiftListDTOSBean.AppUserHomeBoxUsersGiftBean getAppUserHomeBoxUsersGift() {
                return appUserHomeBoxUsersGift;
            }

            public void setAppUserHomeBoxUsersGift(DataBean.BoxAndGiftListDTOSBean.AppUserHomeBoxUsersGiftBean appUserHomeBoxUsersGift) {
                this.appUserHomeBoxUsersGift = appUserHomeBoxUsersGift;
            }

            /**
             * Data for one entry, where every field, including count and price, is a String.
             */
            public static class AppUserHomeBoxUsersGiftBean {

                private String giftId;
                private String giftName;
                /**
                 * A wrapper around a url list rather than the list itself, and null until set.
                 */
                private DataBean.BoxAndGiftListDTOSBean.AppUserHomeBoxUsersGiftBean.ImageDotBean imageDot;
                /**
                 * A String here, unlike the int giftNum in LiwuqiangBean, so counting needs
                 * parsing: "2" becomes 2 only after conversion.
                 */
                private String giftNum;
                private String giftPrice;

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

                public DataBean.BoxAndGiftListDTOSBean.AppUserHomeBoxUsersGiftBean.ImageDotBean getImageDot() {
                    return imageDot;
                }

                public void setImageDot(DataBean.BoxAndGiftListDTOSBean.AppUserHomeBoxUsersGiftBean.ImageDotBean imageDot) {
                    this.imageDot = imageDot;
                }

                public String getGiftNum() {
                    return giftNum;
                }

                public void setGiftNum(String giftNum) {
                    this.giftNum = giftNum;
                }

                public String getGiftPrice() {
                    return giftPrice;
                }

                public void setGiftPrice(String giftPrice) {
                    this.giftPrice = giftPrice;
                }

                public static class ImageDotBean {

                    /**
                     * The element type is DataBeanX, which keeps it distinct from the outer
                     * DataBean that holds the entry list.
                     */
                    private List<DataBean.BoxAndGiftListDTOSBean.AppUserHomeBoxUsersGiftBean.ImageDotBean.DataBeanX> data;

                    public List<DataBean.BoxAndGiftListDTOSBean.AppUserHomeBoxUsersGiftBean.ImageDotBean.DataBeanX> getData() {
                        return data;
                    }

                    public void setData(List<DataBean.BoxAndGiftListDTOSBean.AppUserHomeBoxUsersGiftBean.ImageDotBean.DataBeanX> data) {
                        this.data = data;
                    }

                    /**
                     * Holds one url string, null until set.
                     */
                    public static class DataBeanX {

                        private String url;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                    }

                }

            }

        }

    }

}
