/*
 * Models a reply carrying errno, errmsg and a data object whose list holds items, each with value,
 * dictId and label strings and a check flag. The nested types are static, so a ListBean can be
 * created without any ReportListBean. Every field is mutable, and data, list and the strings stay
 * null until set.
 */
package com.ok100.okreader.model.bean.packages;

import java.util.List;

public class ReportListBean {

    private DataBean data;
    private int errno;
    private String errmsg;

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

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {

        /**
         * Null until setList runs; getList hands back the stored list object itself, so callers
         * read and change the same list.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String value;
            private String dictId;
            private String label;
            /**
             * Starts false and is the one item field that SuggestListBean's items lack; only
             * setCheck changes it here.
             */
            private boolean check;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getDictId() {
                return dictId;
            }

            public void setDictId(String dictId) {
                this.dictId = dictId;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

        }

    }

}
