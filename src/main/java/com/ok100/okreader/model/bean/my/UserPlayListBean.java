/*
 * Models a list of play entries. The outer class pairs an int errno and a String errmsg with a
 * DataBean holding one list of ListBean items. Each item holds eight Strings and no numeric types,
 * so counts and times arrive as text. Unlike the article and dynamic list beans, DataBean has no
 * pages field.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class UserPlayListBean {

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
         * Null until setList runs, and shared by reference with whoever supplied it.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String playSource;
            /**
             * playTime and createTime are Strings, so ordering items by time needs parsing;
             * nothing here orders the list.
             */
            private String playTime;
            private String createTime;
            private String listTitle;
            /**
             * playNum and zanNum are Strings, so as text "9" sorts after "10"; parse them before
             * comparing or adding.
             */
            private String playNum;
            private String zanNum;
            /**
             * rolePic is a single String per item, null when absent.
             */
            private String rolePic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPlaySource() {
                return playSource;
            }

            public void setPlaySource(String playSource) {
                this.playSource = playSource;
            }

            public String getPlayTime() {
                return playTime;
            }

            public void setPlayTime(String playTime) {
                this.playTime = playTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getListTitle() {
                return listTitle;
            }

            public void setListTitle(String listTitle) {
                this.listTitle = listTitle;
            }

            public String getPlayNum() {
                return playNum;
            }

            public void setPlayNum(String playNum) {
                this.playNum = playNum;
            }

            public String getZanNum() {
                return zanNum;
            }

            public void setZanNum(String zanNum) {
                this.zanNum = zanNum;
            }

            public String getRolePic() {
                return rolePic;
            }

            public void setRolePic(String rolePic) {
                this.rolePic = rolePic;
            }

        }

    }

}
