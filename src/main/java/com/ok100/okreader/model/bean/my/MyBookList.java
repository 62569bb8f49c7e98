/*
 * Holds a list of book entries under a wrapper with a message string and an int code. DataBean
 * holds the list, and each ListBean has four strings and a boolean choose flag that can be changed
 * in place. Getters return the stored references, so toggling choose on a fetched entry changes
 * the bean's own list.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class MyBookList {

    private String errmsg;
    private DataBean data;
    private int errno;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class DataBean {

        /**
         * Null until set, so callers must check it before iterating.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Defaults to false for each new entry. Nothing here limits how many entries have it
             * set.
             */
            private boolean choose;
            private String bookBame;
            /**
             * bookId and id are two separate Strings, and neither is derived from the other.
             */
            private String bookId;
            private String id;
            private String bookLogo;

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public String getBookBame() {
                return bookBame;
            }

            public void setBookBame(String bookBame) {
                this.bookBame = bookBame;
            }

            public String getBookId() {
                return bookId;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBookLogo() {
                return bookLogo;
            }

            public void setBookLogo(String bookLogo) {
                this.bookLogo = bookLogo;
            }

        }

    }

}
