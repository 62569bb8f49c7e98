/*
 * Holds a list of box-page entries: errno and errmsg wrap a DataBeanXX whose list holds ListBean
 * items. Each item has a type string and two optional nested objects, one describing a gift and
 * one describing a box. The gift and the box each reach their pictures through their own
 * ImageDotBean, a list of DataBean items with one url each. Prices, counts and ids are all kept as
 * strings, and every reference starts null. Readers therefore need null checks at each level and
 * parsing before any number is used.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class BoxListBean {

    private String errmsg;
    private int errno;
    private DataBeanXX data;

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

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    public static class DataBeanXX {

        private List<DataBeanXX.ListBean> list;

        public List<DataBeanXX.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBeanXX.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * type is a plain string beside two nested objects; nothing here links its value to
             * which of appUserHomeBoxUsersGift or appUserHomeBox is filled, so readers should
             * null-check both.
             */
            private String type;
            /**
             * Holds the gift side of an entry and stays null unless it is set.
             */
            private DataBeanXX.ListBean.AppUserHomeBoxUsersGiftBean appUserHomeBoxUsersGift;
            /**
             * Holds the box side of an entry, independent of the gift side; both, one or neither
             * may be set.
             */
            private DataBeanXX.ListBean.AppUserHomeBoxBean appUserHomeBox;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public DataBeanXX.ListBean.AppUserHomeBoxUsersGiftBean getAppUserHomeBoxUsersGift() {
                return appUserHomeBoxUsersGift;
            }

            public void setAppUserHomeBoxUsersGift(DataBeanXX.ListBean.AppUserHomeBoxUsersGiftBean appUserHomeBoxUsersGift) {
                this.appUserHomeBoxUsersGift = appUserHomeBoxUsersGift;
            }

            public DataBeanXX.ListBean.AppUserHomeBoxBean getAppUserHomeBox() {
                return appUserHomeBox;
            }

            public void setAppUserHomeBox(DataBeanXX.ListBean.AppUserHomeBoxBean appUserHomeBox) {
                this.appUserHomeBox = appUserHomeBox;
            }

            /**
             * A gift is described by id, name, count, price and an image holder, all stored as
             * given with no checks between them.
             */
            public static class AppUserHomeBoxUsersGiftBean {

                private String giftId;
                private String giftName;
                /**
                 * The gift's picture urls sit at imageDot, then data, then each DataBean's url;
                 * any step may be null.
                 */
                private DataBeanXX.ListBean.AppUserHomeBoxUsersGiftBean.ImageDotBean imageDot;
                /**
                 * giftNum and giftPrice are Strings, so totals such as count times price require
                 * parsing both values first.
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

                public DataBeanXX.ListBean.AppUserHomeBoxUsersGiftBean.ImageDotBean getImageDot() {
                    return imageDot;
                }

                public void setImageDot(DataBeanXX.ListBean.AppUserHomeBoxUsersGiftBean.ImageDotBean imageDot) {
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

                /**
                 * This ImageDotBean and the one under AppUserHomeBoxBean have the same shape but
                 * are distinct classes, so a value of one cannot be assigned to a field of the
                 * other.
                 */
                public static class ImageDotBean {

                    private List<DataBeanXX.ListBean.AppUserHomeBoxUsersGiftBean.ImageDotBean.DataBean> data;

                    public List<DataBeanXX.ListBean.AppUserHomeBoxUsersGiftBean.ImageDotBean.DataBean> getData() {
                        return data;
                    }

                    public void setData(List<DataBeanXX.ListBean.AppUserHomeBoxUsersGiftBean.ImageDotBean.DataBean> data) {
                        this.data = data;
                    }

                    public static class DataBean {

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

            /**
             * A box is described by id, boxType, name, price, an open count, a boxSvga string and
             * its own image holder.
             */
            public static class AppUserHomeBoxBean {

                private String boxType;
                private String id;
                private String boxName;
                private DataBeanXX.ListBean.AppUserHomeBoxBean.ImageDotBean imageDot;
                /**
                 * boxPrice and boxOpenNum are Strings, so numeric comparison or arithmetic needs
                 * parsing and must handle null.
                 */
                private String boxPrice;
                private String boxOpenNum;
                /**
                 * boxSvga is stored as a raw string and nothing in this class reads or checks it.
                 */
                private String boxSvga;

                public String getBoxType() {
                    return boxType;
                }

                public void setBoxType(String boxType) {
                    this.boxType = boxType;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getBoxName() {
                    return boxName;
                }

                public void setBoxName(String boxName) {
                    this.boxName = boxName;
                }

                public DataBeanXX.ListBean.AppUserHomeBoxBean.ImageDotBean getImageDot() {
                    return imageDot;
                }

                public void setImageDot(DataBeanXX.ListBean.AppUserHomeBoxBean.ImageDotBean imageDot) {
                    this.imageDot = imageDot;
                }

                public String getBoxPrice() {
                    return boxPrice;
                }

                public void setBoxPrice(String boxPrice) {
                    this.boxPrice = boxPrice;
                }

                public String getBoxOpenNum() {
                    return boxOpenNum;
                }

                public void setBoxOpenNum(String boxOpenNum) {
                    this.boxOpenNum = boxOpenNum;
                }

                public String getBoxSvga() {
                    return boxSvga;
                }

                public void setBoxSvga(String boxSvga) {
                    this.boxSvga = boxSvga;
                }

                /**
                 * Same url-list shape as the gift's ImageDotBean, but a separate class reached
                 * only through AppUserHomeBoxBean.
                 */
                public static class ImageDotBean {

                    private List<DataBeanXX.ListBean.AppUserHomeBoxBean.ImageDotBean.DataBean> data;

                    public List<DataBeanXX.ListBean.AppUserHomeBoxBean.ImageDotBean.DataBean> getData() {
                        return data;
                    }

                    public void setData(List<DataBeanXX.ListBean.AppUserHomeBoxBean.ImageDotBean.DataBean> data) {
                        this.data = data;
                    }

                    public static class DataBean {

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
