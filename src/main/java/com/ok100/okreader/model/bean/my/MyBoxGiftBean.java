/*
 * Holds a result made of an int status code, a String message and a data object whose list carries
 * entries, each with a String type and three optional item objects for a gift, a box and a bag.
 * Every class here only stores values through plain getters and setters, with no validation,
 * defaults or copying. Each getter hands back the very object or list last set, and anything never
 * set reads as null, or 0 for errno. Callers walk data, then list, then an entry, then whichever
 * item object is filled. For gifts and boxes they continue through imageDot to a list of url
 * holders, and every step can be null.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class MyBoxGiftBean {

    private String errmsg;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int errno;
    /**
     * Null until setData is called, so callers must check it before calling getList.
     */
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

    /**
     * Wraps the one list of entries; nothing else is stored at this level.
     */
    public static class DataBeanXX {

        /**
         * Not initialised, so getList returns null rather than an empty list until setList runs.
         * After that, the caller and this object share the same list instance.
         */
        private List<DataBeanXX.ListBean> list;

        public List<DataBeanXX.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBeanXX.ListBean> list) {
            this.list = list;
        }

        /**
         * One entry pairing a String type with three item slots. The code does not tie type to
         * which slot is filled, so a reader should null-check each of appUserHomeGift,
         * appUserHomeBox and appUserHomeBag rather than trust type alone.
         */
        public static class ListBean {

            private String type;
            private DataBeanXX.ListBean.AppUserHomeGiftBean appUserHomeGift;
            private DataBeanXX.ListBean.AppUserHomeBoxBean appUserHomeBox;
            private DataBeanXX.ListBean.AppUserHomeBagBean appUserHomeBag;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public DataBeanXX.ListBean.AppUserHomeGiftBean getAppUserHomeGift() {
                return appUserHomeGift;
            }

            public void setAppUserHomeGift(DataBeanXX.ListBean.AppUserHomeGiftBean appUserHomeGift) {
                this.appUserHomeGift = appUserHomeGift;
            }

            public DataBeanXX.ListBean.AppUserHomeBoxBean getAppUserHomeBox() {
                return appUserHomeBox;
            }

            public void setAppUserHomeBox(DataBeanXX.ListBean.AppUserHomeBoxBean appUserHomeBox) {
                this.appUserHomeBox = appUserHomeBox;
            }

            public DataBeanXX.ListBean.AppUserHomeBagBean getAppUserHomeBag() {
                return appUserHomeBag;
            }

            public void setAppUserHomeBag(DataBeanXX.ListBean.AppUserHomeBagBean appUserHomeBag) {
                this.appUserHomeBag = appUserHomeBag;
            }

            /**
             * Gift item whose id, name and price are all Strings. A price such as "10" has to be
             * parsed by the caller before any arithmetic, and a null or non-numeric value makes
             * that parse fail.
             */
            public static class AppUserHomeGiftBean {

                private String id;
                private String giftName;
                /**
                 * Points to this class's own nested ImageDotBean. That is a distinct type from the
                 * box's ImageDotBean even though both hold a list of url holders, so one cannot be
                 * assigned to the other.
                 */
                private DataBeanXX.ListBean.AppUserHomeGiftBean.ImageDotBean imageDot;
                private String giftPrice;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getGiftName() {
                    return giftName;
                }

                public void setGiftName(String giftName) {
                    this.giftName = giftName;
                }

                public DataBeanXX.ListBean.AppUserHomeGiftBean.ImageDotBean getImageDot() {
                    return imageDot;
                }

                public void setImageDot(DataBeanXX.ListBean.AppUserHomeGiftBean.ImageDotBean imageDot) {
                    this.imageDot = imageDot;
                }

                public String getGiftPrice() {
                    return giftPrice;
                }

                public void setGiftPrice(String giftPrice) {
                    this.giftPrice = giftPrice;
                }

                /**
                 * Adds one level between the item and its urls. Reaching the first url takes
                 * getImageDot().getData().get(0).getUrl(); each link may be null, and get(0) on an
                 * empty list throws IndexOutOfBoundsException.
                 */
                public static class ImageDotBean {

                    private List<DataBeanXX.ListBean.AppUserHomeGiftBean.ImageDotBean.DataBean> data;

                    public List<DataBeanXX.ListBean.AppUserHomeGiftBean.ImageDotBean.DataBean> getData() {
                        return data;
                    }

                    public void setData(List<DataBeanXX.ListBean.AppUserHomeGiftBean.ImageDotBean.DataBean> data) {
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
             * Box item shaped like the gift item, with two extra Strings, boxType and boxSvga, and
             * its price again held as a String.
             */
            public static class AppUserHomeBoxBean {

                private String boxType;
                private String id;
                private String boxName;
                private DataBeanXX.ListBean.AppUserHomeBoxBean.ImageDotBean imageDot;
                private String boxPrice;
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

                public String getBoxSvga() {
                    return boxSvga;
                }

                public void setBoxSvga(String boxSvga) {
                    this.boxSvga = boxSvga;
                }

                /**
                 * Same shape as the gift's ImageDotBean but declared separately, so a change to
                 * one is not picked up by the other.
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

            /**
             * Bag item with no imageDot wrapper: its picture is the single String bagUrl, and its
             * id field is bagId rather than id as in the gift and box items.
             */
            public static class AppUserHomeBagBean {

                private String bagId;
                private String bagName;
                private String bagUrl;
                private String bagPrice;

                public String getBagId() {
                    return bagId;
                }

                public void setBagId(String bagId) {
                    this.bagId = bagId;
                }

                public String getBagName() {
                    return bagName;
                }

                public void setBagName(String bagName) {
                    this.bagName = bagName;
                }

                public String getBagUrl() {
                    return bagUrl;
                }

                public void setBagUrl(String bagUrl) {
                    this.bagUrl = bagUrl;
                }

                public String getBagPrice() {
                    return bagPrice;
                }

                public void setBagPrice(String bagPrice) {
                    this.bagPrice = bagPrice;
                }

            }

        }

    }

}
