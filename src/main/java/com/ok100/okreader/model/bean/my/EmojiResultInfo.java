/*
 * Models a response whose data is a flat list of label and URL pairs, next to an error code and
 * message; every field stays null or 0 until its setter runs.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class EmojiResultInfo {

    /**
     * Unlike the paged responses in this package, data is the list itself, with no wrapper and no
     * page count; the setter keeps the passed list without copying it.
     */
    private List<DataBean> data;
    private int errno;
    private String errmsg;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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

        private String emojiLabel;
        private String emojiUrl;

        public String getEmojiLabel() {
            return emojiLabel;
        }

        public void setEmojiLabel(String emojiLabel) {
            this.emojiLabel = emojiLabel;
        }

        public String getEmojiUrl() {
            return emojiUrl;
        }

        public void setEmojiUrl(String emojiUrl) {
            this.emojiUrl = emojiUrl;
        }

    }

}
