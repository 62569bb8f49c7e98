/*
 * Holds errno, errmsg and a DataBean with a list of ListBean entries, each holding only three
 * Strings: listType, roleName and listTitle. The same three fields also appear in ScriptShowBean's
 * ListBean, but the classes are separate, so values move between them only by copying.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class SelectChapterBean {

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

        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * Has no id field, and equals is inherited from Object. Two entries with the same three
         * values therefore still compare unequal, and nothing in an entry alone tells such entries
         * apart.
         */
        public static class ListBean {

            private String listType;
            private String roleName;
            private String listTitle;

            public String getListType() {
                return listType;
            }

            public void setListType(String listType) {
                this.listType = listType;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getListTitle() {
                return listTitle;
            }

            public void setListTitle(String listTitle) {
                this.listTitle = listTitle;
            }

        }

    }

}
