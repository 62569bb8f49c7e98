/*
 * Describes an ordered list of sections. The wrapper holds one DataBeanX, whose list holds
 * ListBean sections, each with a type string, a title and a list of DetailsBean items. Each item
 * has its own strings plus two nested objects: an AppUserHomeBean with display fields, and an
 * ImageDotBean that holds a list of url entries. The nesting runs five classes deep, so a reader
 * must null-check every level from getData() down to ImageDotBean.DataBean.getUrl(). Fields are
 * plain mutable state: getters return stored references without copying and setters replace them.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class HomePageConfigBean {

    private String errmsg;
    private int errno;
    /**
     * Its type is DataBeanX, while the name DataBean is used separately for the url holder nested
     * in ImageDotBean.
     */
    private DataBeanX data;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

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

    public static class DataBeanX {

        /**
         * Section list, null until set. Its order is kept as stored, since a List preserves
         * insertion order.
         */
        private List<DataBeanX.ListBean> list;

        public List<DataBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBeanX.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * A free-form String, and nothing in this class restricts which values it takes.
             */
            private String homePageType;
            /**
             * Items of this section. The list may be null or empty regardless of the section's
             * type and title.
             */
            private List<DataBeanX.ListBean.DetailsBean> details;
            private String homePageTitle;

            public String getHomePageType() {
                return homePageType;
            }

            public void setHomePageType(String homePageType) {
                this.homePageType = homePageType;
            }

            public List<DataBeanX.ListBean.DetailsBean> getDetails() {
                return details;
            }

            public void setDetails(List<DataBeanX.ListBean.DetailsBean> details) {
                this.details = details;
            }

            public String getHomePageTitle() {
                return homePageTitle;
            }

            public void setHomePageTitle(String homePageTitle) {
                this.homePageTitle = homePageTitle;
            }

            /**
             * One entry in a section, mixing its own strings with two nested objects that may each
             * be null.
             */
            public static class DetailsBean {

                private String homeName;
                /**
                 * Null until set. It carries the fuller display fields for the entry, including an
                 * int homeId.
                 */
                private DataBeanX.ListBean.DetailsBean.AppUserHomeBean appUserHome;
                /**
                 * A wrapper around a list rather than the list itself, so reaching a url takes
                 * getImageDot().getData().get(i).getUrl(), with a null check at each step.
                 */
                private DataBeanX.ListBean.DetailsBean.ImageDotBean imageDot;
                /**
                 * Stored as a String, and nothing ties it to pushUrl, so either can be set without
                 * the other.
                 */
                private String pushType;
                private String pushUrl;
                /**
                 * A String here, unlike the int homeId in AppUserHomeBean below, so the two can be
                 * compared only after converting one of them.
                 */
                private String homeId;
                private String homeBrief;

                public String getHomeName() {
                    return homeName;
                }

                public void setHomeName(String homeName) {
                    this.homeName = homeName;
                }

                public DataBeanX.ListBean.DetailsBean.AppUserHomeBean getAppUserHome() {
                    return appUserHome;
                }

                public void setAppUserHome(DataBeanX.ListBean.DetailsBean.AppUserHomeBean appUserHome) {
                    this.appUserHome = appUserHome;
                }

                public DataBeanX.ListBean.DetailsBean.ImageDotBean getImageDot() {
                    return imageDot;
                }

                public void setImageDot(DataBeanX.ListBean.DetailsBean.ImageDotBean imageDot) {
                    this.imageDot = imageDot;
                }

                public String getPushType() {
                    return pushType;
                }

                public void setPushType(String pushType) {
                    this.pushType = pushType;
                }

                public String getPushUrl() {
                    return pushUrl;
                }

                public void setPushUrl(String pushUrl) {
                    this.pushUrl = pushUrl;
                }

                public String getHomeId() {
                    return homeId;
                }

                public void setHomeId(String homeId) {
                    this.homeId = homeId;
                }

                public String getHomeBrief() {
                    return homeBrief;
                }

                public void setHomeBrief(String homeBrief) {
                    this.homeBrief = homeBrief;
                }

                /**
                 * Display data for one entry: a user name, label text with two colour strings,
                 * pictures, category fields, a boolean flag and an int id.
                 */
                public static class AppUserHomeBean {

                    private String userName;
                    /**
                     * Kept as a String, so ordering by it requires parsing.
                     */
                    private String homeHot;
                    private String homeLabelValue;
                    /**
                     * Colours are held as plain strings with no format check, so whatever value
                     * was set reaches the caller unchanged.
                     */
                    private String homeLabelBgColor;
                    private String homeLabelColor;
                    /**
                     * Defaults to false. The getter is named isIsFansHome and the setter
                     * setIsFansHome.
                     */
                    private boolean isFansHome;
                    private String homePic;
                    private String gameListValueImage;
                    private String homeCateLabel;
                    private String homeCateLogo;
                    private String homeCate;
                    /**
                     * Defaults to 0 when not set, which a caller cannot tell apart from a real id
                     * of 0.
                     */
                    private int homeId;

                    public String getUserName() {
                        return userName;
                    }

                    public void setUserName(String userName) {
                        this.userName = userName;
                    }

                    public String getHomeHot() {
                        return homeHot;
                    }

                    public void setHomeHot(String homeHot) {
                        this.homeHot = homeHot;
                    }

                    public String getHomeLabelValue() {
                        return homeLabelValue;
                    }

                    public void setHomeLabelValue(String homeLabelValue) {
                        this.homeLabelValue = homeLabelValue;
                    }

                    public String getHomeLabelBgColor() {
                        return homeLabelBgColor;
                    }

                    public void setHomeLabelBgColor(String homeLabelBgColor) {
                        this.homeLabelBgColor = homeLabelBgColor;
                    }

                    public String getHomeLabelColor() {
                        return homeLabelColor;
                    }

                    public void setHomeLabelColor(String homeLabelColor) {
                        this.homeLabelColor = homeLabelColor;
                    }

                    public boolean isIsFansHome() {
                        return isFansHome;
                    }

                    public void setIsFansHome(boolean isFansHome) {
                        this.isFansHome = isFansHome;
                    }

                    public String getHomePic() {
                        return homePic;
                    }

                    public void setHomePic(String homePic) {
                        this.homePic = homePic;
                    }

                    public String getGameListValueImage() {
                        return gameListValueImage;
                    }

                    public void setGameListValueImage(String gameListValueImage) {
                        this.gameListValueImage = gameListValueImage;
                    }

                    public String getHomeCateLabel() {
                        return homeCateLabel;
                    }

                    public void setHomeCateLabel(String homeCateLabel) {
                        this.homeCateLabel = homeCateLabel;
                    }

                    public String getHomeCateLogo() {
                        return homeCateLogo;
                    }

                    public void setHomeCateLogo(String homeCateLogo) {
                        this.homeCateLogo = homeCateLogo;
                    }

                    public String getHomeCate() {
                        return homeCate;
                    }

                    public void setHomeCate(String homeCate) {
                        this.homeCate = homeCate;
                    }

                    public int getHomeId() {
                        return homeId;
                    }

                    public void setHomeId(int homeId) {
                        this.homeId = homeId;
                    }

                }

                /**
                 * Holds only a list of url entries. The list may be absent or empty, and callers
                 * must handle both cases.
                 */
                public static class ImageDotBean {

                    /**
                     * The type is spelled out from DataBeanX, so it resolves to the nested
                     * DataBean below and not to any other DataBean type.
                     */
                    private List<DataBeanX.ListBean.DetailsBean.ImageDotBean.DataBean> data;

                    public List<DataBeanX.ListBean.DetailsBean.ImageDotBean.DataBean> getData() {
                        return data;
                    }

                    public void setData(List<DataBeanX.ListBean.DetailsBean.ImageDotBean.DataBean> data) {
                        this.data = data;
                    }

                    public static class DataBean {

                        /**
                         * Null until set, and no format check is made.
                         */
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

}
