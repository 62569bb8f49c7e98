/*
 * Models a paged response of ordered entries: errno and errmsg beside a DataBean that holds a list
 * and a page count. Each ListBean has an int id, an int sortNum, a scriptName and a bookPic whose
 * data list holds DataBeanX url holders. This naming is the reverse of GetBookListBean, where
 * DataBeanX is the wrapper and DataBean is the URL holder. The holders only store what their
 * setters receive.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class GetBooksBean {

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
         * The getter returns the stored list itself, and nothing sorts it, so any ordering by
         * sortNum has to be applied outside this class.
         */
        private List<DataBean.ListBean> list;
        private int pages;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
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
             * An int here, so a missing value reads as 0 rather than null and cannot be told apart
             * from a real id of 0.
             */
            private int id;
            /**
             * Defaults to 0 when never set, the same as an explicit 0.
             */
            private int sortNum;
            private DataBean.ListBean.BookPicBean bookPic;
            private String scriptName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSortNum() {
                return sortNum;
            }

            public void setSortNum(int sortNum) {
                this.sortNum = sortNum;
            }

            public DataBean.ListBean.BookPicBean getBookPic() {
                return bookPic;
            }

            public void setBookPic(DataBean.ListBean.BookPicBean bookPic) {
                this.bookPic = bookPic;
            }

            public String getScriptName() {
                return scriptName;
            }

            public void setScriptName(String scriptName) {
                this.scriptName = scriptName;
            }

            public static class BookPicBean {

                /**
                 * Null until set; code that reads a URL must allow for both a null list and an
                 * empty one.
                 */
                private List<DataBean.ListBean.BookPicBean.DataBeanX> data;

                public List<DataBean.ListBean.BookPicBean.DataBeanX> getData() {
                    return data;
                }

                public void setData(List<DataBean.ListBean.BookPicBean.DataBeanX> data) {
                    this.data = data;
                }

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
