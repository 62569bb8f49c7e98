/*
 * Holds an errno, an errmsg and a data object whose list carries one entry per ranks record, each
 * with its own list of single-string labels. Every field of an entry, including the counts and the
 * sort value, is a String, and the accessors store and return references with no parsing or
 * checks.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class CheduiListBean {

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
         * Null until setList runs; an empty list and a missing list are different states, and a
         * reader has to handle each one.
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
             * Kept as text, so ordering entries by it compares strings character by character
             * unless it is parsed first; for example "10" sorts before "9" as text.
             */
            private String ranksSort;
            private String id;
            private String userName;
            private String ranksTitle;
            private List<DataBean.ListBean.RanksLabelBean> ranksLabel;
            /**
             * Both people counts are strings; arithmetic on them needs parsing such as
             * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
             */
            private String ranksNowPeopleNum;
            private String ranksPeopleNum;
            private String userLogo;
            /**
             * ranksType is text as well, so any test against a type value is a string equality
             * check.
             */
            private String ranksType;
            /**
             * Stored exactly as given; no time parsing or format check happens here.
             */
            private String playTime;

            public String getRanksSort() {
                return ranksSort;
            }

            public void setRanksSort(String ranksSort) {
                this.ranksSort = ranksSort;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getRanksTitle() {
                return ranksTitle;
            }

            public void setRanksTitle(String ranksTitle) {
                this.ranksTitle = ranksTitle;
            }

            public List<DataBean.ListBean.RanksLabelBean> getRanksLabel() {
                return ranksLabel;
            }

            public void setRanksLabel(List<DataBean.ListBean.RanksLabelBean> ranksLabel) {
                this.ranksLabel = ranksLabel;
            }

            public String getRanksNowPeopleNum() {
                return ranksNowPeopleNum;
            }

            public void setRanksNowPeopleNum(String ranksNowPeopleNum) {
                this.ranksNowPeopleNum = ranksNowPeopleNum;
            }

            public String getRanksPeopleNum() {
                return ranksPeopleNum;
            }

            public void setRanksPeopleNum(String ranksPeopleNum) {
                this.ranksPeopleNum = ranksPeopleNum;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

            public String getRanksType() {
                return ranksType;
            }

            public void setRanksType(String ranksType) {
                this.ranksType = ranksType;
            }

            public String getPlayTime() {
                return playTime;
            }

            public void setPlayTime(String playTime) {
                this.playTime = playTime;
            }

            /**
             * Leaf type carrying one label string; entries are reached only through getRanksLabel,
             * which may return null.
             */
            public static class RanksLabelBean {
                private String label;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }
            }

        }

    }

}
