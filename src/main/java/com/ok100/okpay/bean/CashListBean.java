/*
 * Models a paged withdrawal history: a status pair, then a page block whose list holds one group
 * per month with that month's total and its withdrawal rows. Every level is a plain holder.
 * Nothing here sums rows, checks a row's month against its group or interprets a status, so any
 * such checks fall to the caller.
 */
package com.ok100.okpay.bean;

import java.util.List;

/**
 * Withdrawals grouped by month.
 */
public class CashListBean {
    /**
     * A zero errno is what the screens shown here test for success; otherwise errmsg is the text
     * to show.
     */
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
         * page and total are set independently, and nothing here keeps page within total.
         */
        private int page;
        // 总页数
        private int total;
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, or null when never set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String month;
            // 当月合计
            private String sumMoney;
            /**
             * These are the rows of this month. sumMoney above is stored text, not computed here
             * from these rows, so show it as given. Each row's type tells detail rows from summary
             * rows, so check type before counting a row as a withdrawal.
             */
            private List<MemberStoreWithdrawsBean> memberStoreWithdraws;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getSumMoney() {
                return sumMoney;
            }

            public void setSumMoney(String sumMoney) {
                this.sumMoney = sumMoney;
            }

            public List<MemberStoreWithdrawsBean> getMemberStoreWithdraws() {
                return memberStoreWithdraws;
            }

            public void setMemberStoreWithdraws(List<MemberStoreWithdrawsBean> memberStoreWithdraws) {
                this.memberStoreWithdraws = memberStoreWithdraws;
            }

            public static class MemberStoreWithdrawsBean {
                // 0 明细行，1 月份汇总行
                private int type;
                private String month;
                /**
                 * withdrawMoney and withdrawStatus are Strings. Match the status with equals
                 * against "0" to "3", not with ==, which compares references.
                 */
                private String withdrawMoney;
                // "0" 待审核，"1" 已确认，"2" 已发放，"3" 驳回
                private String withdrawStatus;
                /**
                 * updateTime is kept as the raw string; nothing here parses or formats it.
                 */
                private String updateTime;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getMonth() {
                    return month;
                }

                public void setMonth(String month) {
                    this.month = month;
                }

                public String getWithdrawMoney() {
                    return withdrawMoney;
                }

                public void setWithdrawMoney(String withdrawMoney) {
                    this.withdrawMoney = withdrawMoney;
                }

                public String getWithdrawStatus() {
                    return withdrawStatus;
                }

                public void setWithdrawStatus(String withdrawStatus) {
                    this.withdrawStatus = withdrawStatus;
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
}
