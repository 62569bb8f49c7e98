/*
 * Describes one art detail in three layers: the top level holds errno, errmsg and a DataBean, and
 * the DataBean splits into an AppArtBean with the header facts and an ordered list of
 * ContentListBean blocks. AppArtBean reaches its pictures through PicsFormatBean, whose data list
 * holds DataBeanX items that each carry one url. Every field only stores and returns, and
 * references start null, so each layer needs a null check before it is read. Counts and ids here
 * are ints, while ArtListBean keeps the similar zan counts as Strings.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class ArtDetailBean {

    private DataBean data;
    private int errno;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

        /**
         * appArt carries the author, title and counters, while contentList carries the body; the
         * two are set independently.
         */
        private DataBean.AppArtBean appArt;
        /**
         * contentList keeps the body blocks in list order; each block is a type string plus a
         * content string.
         */
        private List<DataBean.ContentListBean> contentList;

        public DataBean.AppArtBean getAppArt() {
            return appArt;
        }

        public void setAppArt(DataBean.AppArtBean appArt) {
            this.appArt = appArt;
        }

        public List<DataBean.ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<DataBean.ContentListBean> contentList) {
            this.contentList = contentList;
        }

        public static class AppArtBean {

            /**
             * Picture urls sit two steps down, at picsFormat, then data, then each DataBeanX's
             * url; a missing picsFormat or data list shows up as null, not as an empty list.
             */
            private DataBean.AppArtBean.PicsFormatBean picsFormat;
            private String userName;
            private String artTitle;
            private String userLogo;
            private boolean setZan;
            private int commentNum;
            private boolean setFans;
            /**
             * userId is an int here, where RoomPermissionBean keeps userId as a String.
             */
            private int userId;
            /**
             * artZanNum and falseZanNum are separate ints with nothing here that adds or relates
             * them, so any combined figure has to be formed by the caller.
             */
            private int artZanNum;
            private int falseZanNum;
            /**
             * createTime is a raw string and is not parsed or checked here.
             */
            private String createTime;

            public DataBean.AppArtBean.PicsFormatBean getPicsFormat() {
                return picsFormat;
            }

            public void setPicsFormat(DataBean.AppArtBean.PicsFormatBean picsFormat) {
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

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

            /**
             * The field name itself starts with set, so the boolean accessors come out as isSetZan
             * and setSetZan; setSetFans below follows the same pattern.
             */
            public boolean isSetZan() {
                return setZan;
            }

            public void setSetZan(boolean setZan) {
                this.setZan = setZan;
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public static class PicsFormatBean {

                private List<DataBean.AppArtBean.PicsFormatBean.DataBeanX> data;

                public List<DataBean.AppArtBean.PicsFormatBean.DataBeanX> getData() {
                    return data;
                }

                public void setData(List<DataBean.AppArtBean.PicsFormatBean.DataBeanX> data) {
                    this.data = data;
                }

                /**
                 * The name DataBeanX, referred to by its full path, keeps this url holder from
                 * being confused with the enclosing DataBean.
                 */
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

        /**
         * Unlike the ContentListBean in AddInvitationBean, this one offers getters only and no
         * setters.
         */
        public static class ContentListBean {
            private String type;
            private String content;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }

    }

}
