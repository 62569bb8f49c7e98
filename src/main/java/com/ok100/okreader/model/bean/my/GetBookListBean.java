/*
 * Models a paged list response: errno and errmsg beside a DataBeanX that holds one page of entries
 * and a page count. Each ListBean entry carries a String id, a name, a brief and a bookPic, whose
 * data list holds DataBean items that each have a single url. All classes are mutable holders;
 * nothing checks, copies or fills defaults, so unset objects read null and unset numbers read 0.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class GetBookListBean {

    private String errmsg;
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
     * Named DataBeanX here, although sibling beans call this same wrapper shape DataBean; the
     * nested DataBean further down is the picture URL holder, not this wrapper.
     */
    public static class DataBeanX {

        private List<DataBeanX.ListBean> list;
        /**
         * Written only through setPages; nothing compares it with the list size or with any page
         * index.
         */
        private int pages;

        public List<DataBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBeanX.ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class ListBean {

            /**
             * Typed as String here, while GetBooksBean types its entry id as int, so entries of
             * the two shapes cannot be matched on id without a conversion.
             */
            private String id;
            private String scriptName;
            private String scriptBrief;
            private DataBeanX.ListBean.BookPicBean bookPic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getScriptName() {
                return scriptName;
            }

            public void setScriptName(String scriptName) {
                this.scriptName = scriptName;
            }

            public String getScriptBrief() {
                return scriptBrief;
            }

            public void setScriptBrief(String scriptBrief) {
                this.scriptBrief = scriptBrief;
            }

            public DataBeanX.ListBean.BookPicBean getBookPic() {
                return bookPic;
            }

            public void setBookPic(DataBeanX.ListBean.BookPicBean bookPic) {
                this.bookPic = bookPic;
            }

            public static class BookPicBean {

                /**
                 * Null until set; code that reads a URL must allow for both a null list and an
                 * empty one.
                 */
                private List<DataBeanX.ListBean.BookPicBean.DataBean> data;

                public List<DataBeanX.ListBean.BookPicBean.DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBeanX.ListBean.BookPicBean.DataBean> data) {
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
