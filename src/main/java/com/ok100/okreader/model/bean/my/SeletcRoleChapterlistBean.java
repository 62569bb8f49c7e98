/*
 * Holds errno, errmsg and a DataBean whose list of ListBean entries pair three text fields
 * (musicUrl, roleName, listTitle) with three int fields (localStarTime, listTime, id). Unlike the
 * other chapter beans, the numeric fields are primitives, so an entry built without them reads 0
 * for each instead of null.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class SeletcRoleChapterlistBean {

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

        public static class ListBean {

            private String musicUrl;
            private String roleName;
            private String listTitle;
            /**
             * No relation to listTime is enforced. A start of 50 with a listTime of 30 is stored
             * as given, so any range check belongs to the caller.
             */
            private int localStarTime;
            /**
             * An int here but a String in ScriptShowBean.ListBean, so the same name carries two
             * types across these beans.
             */
            private int listTime;
            /**
             * A primitive int id: 0 is both the unset value and a possible real id, so it cannot
             * mark a missing entry.
             */
            private int id;

            public String getMusicUrl() {
                return musicUrl;
            }

            public void setMusicUrl(String musicUrl) {
                this.musicUrl = musicUrl;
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

            public int getLocalStarTime() {
                return localStarTime;
            }

            public void setLocalStarTime(int localStarTime) {
                this.localStarTime = localStarTime;
            }

            public int getListTime() {
                return listTime;
            }

            public void setListTime(int listTime) {
                this.listTime = listTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

        }

    }

}
