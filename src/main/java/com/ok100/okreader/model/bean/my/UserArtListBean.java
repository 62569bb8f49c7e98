/*
 * Models a paged list of article entries. The outer class pairs an int errno and a String errmsg
 * with a DataBeanX payload, which holds the entry list and an int page count. Each ListBean entry
 * carries an id, a title, a creation time, a boolean flag, four int counters and a PicsFormatBean
 * whose DataBean items hold one url each. Nothing is computed: accessors only store and return
 * fields, so references such as lists are shared with the caller.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class UserArtListBean {

    private int errno;
    /**
     * Null until setData runs, so code reaching getData().getList() must check both steps.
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

        /**
         * The list is stored and returned by reference: adding to the list returned by getList
         * changes this bean, and the list may be null rather than empty.
         */
        private List<DataBeanX.ListBean> list;
        /**
         * Plain int, 0 until set; nothing here ties it to the size of list.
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

        /**
         * Its full name is UserArtListBean.DataBeanX.ListBean, a type separate from the
         * identically named nested classes in UserDynamicListBean, so entries of one cannot be
         * stored in the other's list.
         */
        public static class ListBean {

            /**
             * Under JavaBeans naming the accessors isSetZan and setSetZan expose a boolean
             * property called setZan; renaming the field or one accessor alone changes the
             * property name that accessor-based tools see.
             */
            private boolean setZan;
            private String id;
            private DataBeanX.ListBean.PicsFormatBean picsFormat;
            private String artPicType;
            private String createTime;
            private String artTitle;
            /**
             * The four counters are ints, so each reads 0 when unset and cannot hold more than
             * Integer.MAX_VALUE.
             */
            private int artZanNum;
            private int falseZanNum;
            private int commentNum;
            private int falseCommentNum;

            public boolean isSetZan() {
                return setZan;
            }

            public void setSetZan(boolean setZan) {
                this.setZan = setZan;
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

            public String getArtPicType() {
                return artPicType;
            }

            public void setArtPicType(String artPicType) {
                this.artPicType = artPicType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getArtTitle() {
                return artTitle;
            }

            public void setArtTitle(String artTitle) {
                this.artTitle = artTitle;
            }

            public int getArtZanNum() {
                return artZanNum;
            }

            public void setArtZanNum(int artZanNum) {
                this.artZanNum = artZanNum;
            }

            public int getFalseZanNum() {
                return falseZanNum;
            }

            public void setFalseZanNum(int falseZanNum) {
                this.falseZanNum = falseZanNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getFalseCommentNum() {
                return falseCommentNum;
            }

            public void setFalseCommentNum(int falseCommentNum) {
                this.falseCommentNum = falseCommentNum;
            }

            /**
             * Reaching a picture URL takes getPicsFormat().getData().get(i).getUrl(); picsFormat,
             * its data list and each url can be null.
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
