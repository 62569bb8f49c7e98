/*
 * Holds an int errno, an errmsg string and a DataBeanX data object whose list holds pages, each
 * with a pageType, a pageTitle and a list of book details. Each detail has a book id, name and
 * brief, plus an imageDot object whose data list holds url entries. The naming runs opposite to
 * RanksGiftBean: here the outer payload is DataBeanX and the innermost url holder is DataBean. All
 * classes only store and return values, and unset references read as null.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class ScriptListBean {

    private int errno;
    private DataBeanX data;
    private String errmsg;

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

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBeanX {

        /**
         * Null until set, and each page in it carries its own details list, which may also be
         * null.
         */
        private List<DataBeanX.ListBean> list;

        public List<DataBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBeanX.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * pageType is a free string with no set of values checked here, so code that lays out
             * pages by type must match the exact text.
             */
            private String pageType;
            /**
             * Kept per page, so two pages can hold different numbers of books.
             */
            private List<DataBeanX.ListBean.DetailsBean> details;
            private String pageTitle;

            public String getPageType() {
                return pageType;
            }

            public void setPageType(String pageType) {
                this.pageType = pageType;
            }

            public List<DataBeanX.ListBean.DetailsBean> getDetails() {
                return details;
            }

            public void setDetails(List<DataBeanX.ListBean.DetailsBean> details) {
                this.details = details;
            }

            public String getPageTitle() {
                return pageTitle;
            }

            public void setPageTitle(String pageTitle) {
                this.pageTitle = pageTitle;
            }

            public static class DetailsBean {

                /**
                 * Null when never set, so reading a url takes null checks on imageDot, on its data
                 * list and on each entry.
                 */
                private DataBeanX.ListBean.DetailsBean.ImageDotBean imageDot;
                /**
                 * bookId is a string, so compare it with equals, not ==.
                 */
                private String bookId;
                private String bookName;
                private String bookBrief;

                public DataBeanX.ListBean.DetailsBean.ImageDotBean getImageDot() {
                    return imageDot;
                }

                public void setImageDot(DataBeanX.ListBean.DetailsBean.ImageDotBean imageDot) {
                    this.imageDot = imageDot;
                }

                public String getBookId() {
                    return bookId;
                }

                public void setBookId(String bookId) {
                    this.bookId = bookId;
                }

                public String getBookName() {
                    return bookName;
                }

                public void setBookName(String bookName) {
                    this.bookName = bookName;
                }

                public String getBookBrief() {
                    return bookBrief;
                }

                public void setBookBrief(String bookBrief) {
                    this.bookBrief = bookBrief;
                }

                public static class ImageDotBean {

                    private List<DataBeanX.ListBean.DetailsBean.ImageDotBean.DataBean> data;

                    public List<DataBeanX.ListBean.DetailsBean.ImageDotBean.DataBean> getData() {
                        return data;
                    }

                    public void setData(List<DataBeanX.ListBean.DetailsBean.ImageDotBean.DataBean> data) {
                        this.data = data;
                    }

                    /**
                     * Despite the name, this DataBean is the innermost url holder, not the
                     * top-level payload, which is DataBeanX.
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

}
