/*
 * Holds one page of recharge entries, each with the coins received and a time, under a status code
 * and message. The page block carries a page count but no current page number.
 */
package com.ok100.okpay.bean;

import java.util.List;

/**
 * One page of the recharge history.
 */
public class PayChongzhiBean {
    private int errno;
    private String errmsg;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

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

    public static class DataBean {
        /**
         * Only the page count is stored, so a caller paging through must track the current page
         * itself.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Returns the stored list, which is null when never set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            // 到账金币
            private String schemeIntegralNum;
            /**
             * Both values are strings as delivered, so parse schemeIntegralNum before adding
             * amounts.
             */
            private String updateTime;

            public String getSchemeIntegralNum() {
                return schemeIntegralNum;
            }

            public void setSchemeIntegralNum(String schemeIntegralNum) {
                this.schemeIntegralNum = schemeIntegralNum;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
