/*
 * Holds a nested result made of errno, errmsg and a data object whose list entries each describe
 * one gift by id, name, price and image links. All classes only store and return values; none
 * validates or converts them. The image chain matches the book chain in GetMainList: ListBean,
 * ImageDotBean, a list of DataBean, url. Each hop may be null or empty.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class GitListBean {

    private String errmsg;
    /**
     * Primitive int, so it is 0 when never set.
     */
    private int errno;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Only wraps the list; getList returns the same list reference that was passed to setList.
     */
    public static class DataBeanX {

        private List<DataBeanX.ListBean> list;

        public List<DataBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBeanX.ListBean> list) {
            this.list = list;
        }

        /**
         * One gift entry. Its id and giftPrice are Strings, so a caller that needs a number must
         * parse them and handle text that is not numeric.
         */
        public static class ListBean {

            private String id;
            private String giftName;
            /**
             * Null until set. The image link sits two levels down, at
             * getImageDot().getData().get(i).getUrl().
             */
            private DataBeanX.ListBean.ImageDotBean imageDot;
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

            public DataBeanX.ListBean.ImageDotBean getImageDot() {
                return imageDot;
            }

            public void setImageDot(DataBeanX.ListBean.ImageDotBean imageDot) {
                this.imageDot = imageDot;
            }

            public String getGiftPrice() {
                return giftPrice;
            }

            public void setGiftPrice(String giftPrice) {
                this.giftPrice = giftPrice;
            }

            /**
             * Holds a list, so a gift can have any number of image links, including none.
             */
            public static class ImageDotBean {

                private List<DataBeanX.ListBean.ImageDotBean.DataBean> data;

                public List<DataBeanX.ListBean.ImageDotBean.DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBeanX.ListBean.ImageDotBean.DataBean> data) {
                    this.data = data;
                }

                /**
                 * Innermost item, holding one url string.
                 */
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
