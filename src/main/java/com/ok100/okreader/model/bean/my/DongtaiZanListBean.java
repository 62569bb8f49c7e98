/*
 * Holds a paged list response. An error code and message sit at the top, beside a DataBean that
 * wraps a list of entries and a page count; each entry has a user name, a logo, an int id and a
 * fansStar flag. Every class here is a mutable holder whose getters and setters read and write one
 * field with no checks or conversion, so a field that is never set stays at its Java default
 * (null, 0 or false).
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class DongtaiZanListBean {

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
         * The setter stores the reference it receives and the getter returns that same list, so a
         * change made through either side shows in the other; null until set.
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

            private String userLogo;
            private int id;
            /**
             * Read through isFansStar and written through setFansStar; false when unset, so a
             * missing value looks the same as an explicit false.
             */
            private boolean fansStar;
            private String userName;

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isFansStar() {
                return fansStar;
            }

            public void setFansStar(boolean fansStar) {
                this.fansStar = fansStar;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

        }

    }

}
