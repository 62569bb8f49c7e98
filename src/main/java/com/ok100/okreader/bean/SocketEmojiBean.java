/*
 * Wraps one DataBean holding three strings, msg, content and preContent; the outer bean has no
 * other field, so data stays null until set.
 */
package com.ok100.okreader.bean;

public class SocketEmojiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String msg;
        private String content;
        /**
         * preContent is kept as a separate value next to content; nothing here links or compares
         * the two.
         */
        private String preContent;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPreContent() {
            return preContent;
        }

        public void setPreContent(String preContent) {
            this.preContent = preContent;
        }

    }

}
