/*
 * Holds a nested result made of a numeric errno, a text errmsg and a data object whose list of
 * pages each carry a type, a title and a list of book entries. Every class here only stores and
 * returns values through paired getters and setters, with no checks or logic. The path to one
 * image link runs GetMainList, DataBeanX, ListBean, DetailsBean, ImageDotBean, DataBean, url, and
 * any step may be null or an empty list. Callers must guard each hop themselves.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class GetMainList {

    /**
     * Null until setErrmsg is called.
     */
    private String errmsg;
    private DataBeanX data;
    /**
     * A primitive int, so it reads 0 when never set; an explicit 0 and an unset value cannot be
     * told apart here.
     */
    private int errno;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Returns the stored reference itself, so it is null until setData is called with an object.
     */
    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Static nested class, so it can be built without a GetMainList instance; it only wraps the
     * list of pages.
     */
    public static class DataBeanX {

        private List<DataBeanX.ListBean> list;

        /**
         * Returns the same list object that was given to setList, so a caller's later changes to
         * that list show up here too.
         */
        public List<DataBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBeanX.ListBean> list) {
            this.list = list;
        }

        /**
         * One page in the list: two text labels plus its own list of book entries.
         */
        public static class ListBean {

            private String pageType;
            private String pageTitle;
            /**
             * May be null or empty; nothing here ensures a page has any details.
             */
            private List<DataBeanX.ListBean.DetailsBean> details;

            public String getPageType() {
                return pageType;
            }

            public void setPageType(String pageType) {
                this.pageType = pageType;
            }

            public String getPageTitle() {
                return pageTitle;
            }

            public void setPageTitle(String pageTitle) {
                this.pageTitle = pageTitle;
            }

            public List<DataBeanX.ListBean.DetailsBean> getDetails() {
                return details;
            }

            public void setDetails(List<DataBeanX.ListBean.DetailsBean> details) {
                this.details = details;
            }

            /**
             * One book entry. Every identifier and text field is a String, including bookId, so
             * any numeric use needs parsing by the caller.
             */
            public static class DetailsBean {

                private String bookId;
                /**
                 * Points to an ImageDotBean wrapper rather than directly to a URL. Reaching the
                 * first link needs two more hops: getImageDot().getData().get(0).getUrl().
                 */
                private DataBeanX.ListBean.DetailsBean.ImageDotBean imageDot;
                private String bookName;
                private String bookBrief;
                private String bookAutor;

                public String getBookId() {
                    return bookId;
                }

                public void setBookId(String bookId) {
                    this.bookId = bookId;
                }

                public DataBeanX.ListBean.DetailsBean.ImageDotBean getImageDot() {
                    return imageDot;
                }

                public void setImageDot(DataBeanX.ListBean.DetailsBean.ImageDotBean imageDot) {
                    this.imageDot = imageDot;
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

                public String getBookAutor() {
                    return bookAutor;
                }

                public void setBookAutor(String bookAutor) {
                    this.bookAutor = bookAutor;
                }

                /**
                 * Wraps a list of DataBean items, so one book entry can carry zero, one or several
                 * image links.
                 */
                public static class ImageDotBean {

                    private List<DataBeanX.ListBean.DetailsBean.ImageDotBean.DataBean> data;

                    public List<DataBeanX.ListBean.DetailsBean.ImageDotBean.DataBean> getData() {
                        return data;
                    }

                    public void setData(List<DataBeanX.ListBean.DetailsBean.ImageDotBean.DataBean> data) {
                        this.data = data;
                    }

                    /**
                     * Innermost item, holding a single url string with no format check.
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
