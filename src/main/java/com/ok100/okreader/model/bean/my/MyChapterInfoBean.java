/*
 * Holds an int status code, a String message and a data object with id, title and content. data
 * and every DataBean field have getters but no setters.
 */
package com.ok100.okreader.model.bean.my;

public class MyChapterInfoBean {

    private int errno;
    private String errmsg;
    private DataBean data;

    public DataBean getData() {
        return data;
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

    /**
     * With no setters or constructor, these fields stay null unless something writes the fields
     * directly, such as reflection.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
