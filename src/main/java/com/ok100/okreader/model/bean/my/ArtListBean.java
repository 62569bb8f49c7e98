/*
 * Holds a page of art entries: errno and errmsg wrap a DataBeanX, which holds a list of ListBean
 * entries and a pages count. Each entry has an id, title, user name and logo, zan counts, an
 * artPicType and a PicsFormatBean whose data list holds url items. A click flag rides on each
 * entry. Because entries are stored by reference, a flag set on an entry stays with that object
 * only while it remains in the list.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class ArtListBean {

    private int errno;
    /**
     * In this file DataBeanX is the outer holder and DataBean is the innermost url holder, the
     * reverse of the naming in ArtDetailBean.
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
         * pages is an int that starts at 0, so a page count that is absent reads the same as zero
         * pages.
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
             * click starts false and changes only through setClick; it sits next to the listed
             * data fields with nothing tying it to them.
             */
            private boolean click;
            private String id;
            /**
             * artPicType is a free string; nothing here checks it against the number of urls under
             * picsFormat.
             */
            private String artPicType;
            private DataBeanX.ListBean.PicsFormatBean picsFormat;
            private String userName;
            private String artTitle;
            /**
             * falseZanNum and artZanNum are Strings here, while ArtDetailBean keeps fields of the
             * same names as ints, so any arithmetic needs parsing first and must allow for null.
             */
            private String falseZanNum;
            private String artZanNum;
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

            public String getArtPicType() {
                return artPicType;
            }

            public void setArtPicType(String artPicType) {
                this.artPicType = artPicType;
            }

            public DataBeanX.ListBean.PicsFormatBean getPicsFormat() {
                return picsFormat;
            }

            public void setPicsFormat(DataBeanX.ListBean.PicsFormatBean picsFormat) {
                this.picsFormat = picsFormat;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getArtTitle() {
                return artTitle;
            }

            public void setArtTitle(String artTitle) {
                this.artTitle = artTitle;
            }

            public String getFalseZanNum() {
                return falseZanNum;
            }

            public void setFalseZanNum(String falseZanNum) {
                this.falseZanNum = falseZanNum;
            }

            public String getArtZanNum() {
                return artZanNum;
            }

            public void setArtZanNum(String artZanNum) {
                this.artZanNum = artZanNum;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

            public static class PicsFormatBean {

                private List<DataBeanX.ListBean.PicsFormatBean.DataBean> data;

                public List<DataBeanX.ListBean.PicsFormatBean.DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBeanX.ListBean.PicsFormatBean.DataBean> data) {
                    this.data = data;
                }

                /**
                 * Innermost holder with one url; it is reached as picsFormat, then data, then each
                 * entry's url.
                 */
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
