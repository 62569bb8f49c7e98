/*
 * Holds an int status code, a String message and a data object carrying a page count and a list of
 * entries. Each entry holds text, audio, counter and user fields plus a nested list of picture
 * urls. Every class only stores values through getters and setters, with no checks or copies, so
 * unset references read as null, unset ints as 0 and the unset boolean as false. A reader goes
 * data, then list, then entry, then picsFormat, then its data list, then url, null-checking each
 * step.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class MyDongtaiListBean {

    private int errno;
    /**
     * Null until setData runs, so getData().getList() needs a guard.
     */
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

        private List<DataBeanX.ListBean> list;
        /**
         * Primitive int defaulting to 0, so an unset page count looks like zero pages, and a loop
         * bounded by it runs no times.
         */
        private int pages;

        public List<DataBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBeanX.ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class ListBean {

            /**
             * The only boolean in the entry. It defaults to false, so an entry never passed
             * through setClick reads false, the same as an explicit false.
             */
            private boolean click;
            private String id;
            /**
             * May be null; when present, its data list holds the entry's url holders in list
             * order.
             */
            private DataBeanX.ListBean.PicsFormatBean picsFormat;
            private String dynamicType;
            private String userName;
            private String dynamicContent;
            private String dynamicAudio;
            /**
             * Held as a String rather than a number, so any arithmetic on it needs a parse that
             * fails on null or non-numeric text.
             */
            private String dynamicAudioTime;
            /**
             * commentNum, dynamicZanNum and falseZanNum are all Strings, so adding or comparing
             * them numerically needs parsing first. Compared as Strings, "9" sorts after "10".
             */
            private String commentNum;
            private String dynamicZanNum;
            private String falseZanNum;
            private String userLogo;

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public DataBeanX.ListBean.PicsFormatBean getPicsFormat() {
                return picsFormat;
            }

            public void setPicsFormat(DataBeanX.ListBean.PicsFormatBean picsFormat) {
                this.picsFormat = picsFormat;
            }

            public String getDynamicType() {
                return dynamicType;
            }

            public void setDynamicType(String dynamicType) {
                this.dynamicType = dynamicType;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getDynamicContent() {
                return dynamicContent;
            }

            public void setDynamicContent(String dynamicContent) {
                this.dynamicContent = dynamicContent;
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

            public String getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
            }

            public String getDynamicZanNum() {
                return dynamicZanNum;
            }

            public void setDynamicZanNum(String dynamicZanNum) {
                this.dynamicZanNum = dynamicZanNum;
            }

            public String getFalseZanNum() {
                return falseZanNum;
            }

            public void setFalseZanNum(String falseZanNum) {
                this.falseZanNum = falseZanNum;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

            /**
             * Wrapper whose only member is the list of url holders.
             */
            public static class PicsFormatBean {

                private List<DataBeanX.ListBean.PicsFormatBean.DataBean> data;

                public List<DataBeanX.ListBean.PicsFormatBean.DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBeanX.ListBean.PicsFormatBean.DataBean> data) {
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

}
