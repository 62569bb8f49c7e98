/*
 * Models a single-item response: an error code, a message and one DataBean with text fields and a
 * nested picture holder. The picture URLs sit two levels down, in bookPic.data, a list of
 * DataBeanX items that each carry one url. Reading the first picture therefore takes
 * getData().getBookPic().getData().get(0).getUrl(), and each step can be null when its field was
 * never set.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class FindBookBean {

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

        private String scriptName;
        private DataBean.BookPicBean bookPic;
        /**
         * Kept as a String, while some sibling beans in this package type their entry id as int,
         * so comparing ids across them needs a conversion.
         */
        private String id;
        private String scriptBrief;
        /**
         * A String rather than a number, so any arithmetic or numeric ordering on it needs parsing
         * first.
         */
        private String playNum;

        public String getScriptName() {
            return scriptName;
        }

        public void setScriptName(String scriptName) {
            this.scriptName = scriptName;
        }

        public DataBean.BookPicBean getBookPic() {
            return bookPic;
        }

        public void setBookPic(DataBean.BookPicBean bookPic) {
            this.bookPic = bookPic;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getScriptBrief() {
            return scriptBrief;
        }

        public void setScriptBrief(String scriptBrief) {
            this.scriptBrief = scriptBrief;
        }

        public String getPlayNum() {
            return playNum;
        }

        public void setPlayNum(String playNum) {
            this.playNum = playNum;
        }

        public static class BookPicBean {

            /**
             * Null until set; code that reads index 0 must allow for both a null list and an empty
             * one.
             */
            private List<DataBean.BookPicBean.DataBeanX> data;

            public List<DataBean.BookPicBean.DataBeanX> getData() {
                return data;
            }

            public void setData(List<DataBean.BookPicBean.DataBeanX> data) {
                this.data = data;
            }

            public static class DataBeanX {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

            }

        }

    }

}
