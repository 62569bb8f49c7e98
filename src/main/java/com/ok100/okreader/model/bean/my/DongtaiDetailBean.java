/*
 * Describes one detail record: a status code and message wrap a DataBeanX holding the author's id,
 * name and logo, text and audio content, zan and comment counts, two boolean flags, a creation
 * time and a PicsFormatBean whose list holds picture URL entries. Reaching one picture takes
 * getData, getPicsFormat, getData, an element and getUrl, and any of these levels can be null when
 * never set. All members are plain accessors with no derived values.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class DongtaiDetailBean {

    private int errno;
    private DataBeanX data;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBeanX {

        /**
         * Null until set; even when set its inner list can be null or empty, so check both before
         * indexing pictures.
         */
        private DataBeanX.PicsFormatBean picsFormat;
        /**
         * setZan and setFans are boolean properties, so their accessors are named isSetZan with
         * setSetZan and isSetFans with setSetFans.
         */
        private boolean setZan;
        private String userName;
        /**
         * commentNum, dynamicZanNum and falseZanNum are independent ints that default to 0;
         * nothing here combines them, so a figure such as dynamicZanNum 4 with falseZanNum 6
         * giving 10 is left to the caller.
         */
        private int commentNum;
        private boolean setFans;
        /**
         * An int here, while ChatListItemBean and CommentListBean hold user ids as Strings, so
         * comparing across them needs a conversion.
         */
        private int userId;
        private String dynamicAudio;
        /**
         * dynamicAudio and dynamicAudioTime are text; nothing here parses the time or checks the
         * audio value.
         */
        private String dynamicAudioTime;
        private String userLogo;
        private String dynamicContent;
        private int dynamicZanNum;
        private int falseZanNum;
        /**
         * Plain text, so sorting by time needs parsing first.
         */
        private String createTime;

        public DataBeanX.PicsFormatBean getPicsFormat() {
            return picsFormat;
        }

        public void setPicsFormat(DataBeanX.PicsFormatBean picsFormat) {
            this.picsFormat = picsFormat;
        }

        public boolean isSetZan() {
            return setZan;
        }

        public void setSetZan(boolean setZan) {
            this.setZan = setZan;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public boolean isSetFans() {
            return setFans;
        }

        public void setSetFans(boolean setFans) {
            this.setFans = setFans;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getDynamicAudio() {
            return dynamicAudio;
        }

        public void setDynamicAudio(String dynamicAudio) {
            this.dynamicAudio = dynamicAudio;
        }

        public String getDynamicAudioTime() {
            return dynamicAudioTime;
        }

        public void setDynamicAudioTime(String dynamicAudioTime) {
            this.dynamicAudioTime = dynamicAudioTime;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public void setUserLogo(String userLogo) {
            this.userLogo = userLogo;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }

        public void setDynamicContent(String dynamicContent) {
            this.dynamicContent = dynamicContent;
        }

        public int getDynamicZanNum() {
            return dynamicZanNum;
        }

        public void setDynamicZanNum(int dynamicZanNum) {
            this.dynamicZanNum = dynamicZanNum;
        }

        public int getFalseZanNum() {
            return falseZanNum;
        }

        public void setFalseZanNum(int falseZanNum) {
            this.falseZanNum = falseZanNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public static class PicsFormatBean {

            private List<DataBeanX.PicsFormatBean.DataBean> data;

            public List<DataBeanX.PicsFormatBean.DataBean> getData() {
                return data;
            }

            public void setData(List<DataBeanX.PicsFormatBean.DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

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
