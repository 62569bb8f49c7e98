/*
 * Holds an int status code, a String message and a data object with an int page count and a list
 * of entries. Each entry holds an int id and twelve String fields for names, counts, times and
 * picture references. The classes only store and return values through getters and setters,
 * without checks or copies, so unset references read as null and unset ints as 0. Readers go data,
 * then list, then entry, and should null-check each step.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class MyPlayListBean {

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
        /**
         * Defaults to 0 when unset, so a loop bounded by pages runs no times rather than failing.
         */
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

            private String playSource;
            /**
             * Unlike most ids in this package, which are Strings, this one is a primitive int. A
             * missing id reads 0, and a value beyond the int range cannot be held.
             */
            private int id;
            /**
             * playTime and createTime are Strings, with no parsing or format check here.
             */
            private String playTime;
            private String createTime;
            private String userName;
            /**
             * playNum and zanNum are Strings, so numeric sorting or adding needs parsing. As
             * Strings, "9" compares greater than "10".
             */
            private String playNum;
            private String zanNum;
            private String scriptName;
            private String chapterName;
            private String roleName;
            private String userPic;
            private String rolePic;
            private String scriptPic;

            public String getPlaySource() {
                return playSource;
            }

            public void setPlaySource(String playSource) {
                this.playSource = playSource;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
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

            public String getScriptName() {
                return scriptName;
            }

            public void setScriptName(String scriptName) {
                this.scriptName = scriptName;
            }

            public String getChapterName() {
                return chapterName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getUserPic() {
                return userPic;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

            public String getRolePic() {
                return rolePic;
            }

            public void setRolePic(String rolePic) {
                this.rolePic = rolePic;
            }

            public String getScriptPic() {
                return scriptPic;
            }

            public void setScriptPic(String scriptPic) {
                this.scriptPic = scriptPic;
            }

        }

    }

}
