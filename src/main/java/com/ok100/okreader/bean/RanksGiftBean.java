/*
 * Holds an int errno, an errmsg string and a data object listing gifts. Each gift has a name, an
 * int id and an imageDot object whose own data list holds entries with a single url. Reaching an
 * image takes four hops (data, list, imageDot, data), and any of them may be null when never set.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class RanksGiftBean {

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
         * Null until set, so iterate only after a null check.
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
            private int id;
            /**
             * Null when never set, so gifts without images must be handled before reading its
             * list.
             */
            private DataBean.ListBean.ImageDotBean imageDot;

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public DataBean.ListBean.ImageDotBean getImageDot() {
                return imageDot;
            }

            public void setImageDot(DataBean.ListBean.ImageDotBean imageDot) {
                this.imageDot = imageDot;
            }

            public static class ImageDotBean {

                /**
                 * Can hold several url entries per gift; nothing here picks one, so choosing the
                 * first or another is up to the caller.
                 */
                private List<DataBean.ListBean.ImageDotBean.DataBeanX> data;

                public List<DataBean.ListBean.ImageDotBean.DataBeanX> getData() {
                    return data;
                }

                public void setData(List<DataBean.ListBean.ImageDotBean.DataBeanX> data) {
                    this.data = data;
                }

                /**
                 * Nested inside DataBean, so Java forbids it from sharing that simple name; it
                 * holds only the url string.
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
