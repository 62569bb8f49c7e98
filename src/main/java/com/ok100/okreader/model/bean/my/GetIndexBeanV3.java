/*
 * Models a paged feed response: errno and errmsg beside a DataBeanXXXX that holds a list of
 * ListBeanX entries and a page count. Each entry carries a homeType string and a set of optional
 * slots, some single objects and some lists, each typed by its own nested class. The class never
 * ties homeType to which slots are filled, so readers must null-check every slot they use. Every
 * class is a mutable holder whose accessors read or write one field, keep passed references
 * without copying them, and leave unset fields at null, 0 or false. Several nested types repeat
 * the same picture-list shape under different names.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class GetIndexBeanV3 {

    private int errno;
    /**
     * Null until setData runs, so reaching the entries through getData().getList() needs a null
     * check on data first.
     */
    private DataBeanXXXX data;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBeanXXXX getData() {
        return data;
    }

    public void setData(DataBeanXXXX data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Wraps one page: list holds the entries in the order they were set, and pages is an int
     * count; nothing relates the two.
     */
    public static class DataBeanXXXX {

        /**
         * Returned as the same reference the setter received, so edits made through the getter
         * change the bean's own list.
         */
        private List<DataBeanXXXX.ListBeanX> list;
        /**
         * An int page count, 0 when unset; nothing checks it against the size of list or against
         * any requested page.
         */
        private int pages;

        public List<DataBeanXXXX.ListBeanX> getList() {
            return list;
        }

        public void setList(List<DataBeanXXXX.ListBeanX> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * One feed entry. Each slot below is independent: any slot may be null, several may be set
         * together, and this class chooses none of them from homeType, so code that switches on
         * homeType must still null-check the slot it reads.
         */
        public static class ListBeanX {

            /**
             * A free String; this class declares no set of allowed values for it and does not
             * validate it.
             */
            private String homeType;
            private DataBeanXXXX.ListBeanX.AppArtBean appArt;
            private DataBeanXXXX.ListBeanX.AppArtDynamicBean appArtDynamic;
            private DataBeanXXXX.ListBeanX.AppScriptPlayBean appScriptPlay;
            private DataBeanXXXX.ListBeanX.BasicsBookBean basicsBook;
            /**
             * An int, so an absent user reads 0, which cannot be told apart from a real id of 0.
             */
            private int userId;
            /**
             * A list of boxed Integer values; an element may be null, and unboxing a null element
             * into an int throws NullPointerException.
             */
            private List<Integer> typeParams;
            /**
             * The plural list of AppScriptBooksBean, separate from the single appScriptBook slot
             * below; the two use different nested types with different id types (int here, String
             * there).
             */
            private List<DataBeanXXXX.ListBeanX.AppScriptBooksBean> appScriptBooks;
            /**
             * A list of AppUsersBean, a different shape from the single appUser slot, which
             * carries only a name and a logo.
             */
            private List<DataBeanXXXX.ListBeanX.AppUsersBean> appUsers;
            /**
             * A single AppScriptBookBean with a String id and a brief; see appScriptBooks for the
             * list form.
             */
            private DataBeanXXXX.ListBeanX.AppScriptBookBean appScriptBook;
            /**
             * Holds only an id string.
             */
            private DataBeanXXXX.ListBeanX.AppScriptChapterBean appScriptChapter;
            /**
             * A list of AppUserHomesBean; every field of those entries, including homeHot, is kept
             * as a String.
             */
            private List<DataBeanXXXX.ListBeanX.AppUserHomesBean> appUserHomes;
            /**
             * Holds only a name and a logo; use appUsers for entries that have an id and the
             * fansStar flag.
             */
            private DataBeanXXXX.ListBeanX.AppUserBean appUser;

            public String getHomeType() {
                return homeType;
            }

            public void setHomeType(String homeType) {
                this.homeType = homeType;
            }

            /**
             * Returns null for any entry whose appArt was never set, and the class allows that for
             * every homeType.
             */
            public DataBeanXXXX.ListBeanX.AppArtBean getAppArt() {
                return appArt;
            }

            public void setAppArt(DataBeanXXXX.ListBeanX.AppArtBean appArt) {
                this.appArt = appArt;
            }

            public DataBeanXXXX.ListBeanX.AppArtDynamicBean getAppArtDynamic() {
                return appArtDynamic;
            }

            public void setAppArtDynamic(DataBeanXXXX.ListBeanX.AppArtDynamicBean appArtDynamic) {
                this.appArtDynamic = appArtDynamic;
            }

            public DataBeanXXXX.ListBeanX.AppScriptPlayBean getAppScriptPlay() {
                return appScriptPlay;
            }

            public void setAppScriptPlay(DataBeanXXXX.ListBeanX.AppScriptPlayBean appScriptPlay) {
                this.appScriptPlay = appScriptPlay;
            }

            public DataBeanXXXX.ListBeanX.BasicsBookBean getBasicsBook() {
                return basicsBook;
            }

            public void setBasicsBook(DataBeanXXXX.ListBeanX.BasicsBookBean basicsBook) {
                this.basicsBook = basicsBook;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * Hands back the stored list itself, not a copy, so a caller that modifies it changes
             * this entry too.
             */
            public List<Integer> getTypeParams() {
                return typeParams;
            }

            public void setTypeParams(List<Integer> typeParams) {
                this.typeParams = typeParams;
            }

            public List<DataBeanXXXX.ListBeanX.AppScriptBooksBean> getAppScriptBooks() {
                return appScriptBooks;
            }

            public void setAppScriptBooks(List<DataBeanXXXX.ListBeanX.AppScriptBooksBean> appScriptBooks) {
                this.appScriptBooks = appScriptBooks;
            }

            public List<DataBeanXXXX.ListBeanX.AppUsersBean> getAppUsers() {
                return appUsers;
            }

            public void setAppUsers(List<DataBeanXXXX.ListBeanX.AppUsersBean> appUsers) {
                this.appUsers = appUsers;
            }

            public DataBeanXXXX.ListBeanX.AppScriptBookBean getAppScriptBook() {
                return appScriptBook;
            }

            public void setAppScriptBook(DataBeanXXXX.ListBeanX.AppScriptBookBean appScriptBook) {
                this.appScriptBook = appScriptBook;
            }

            public DataBeanXXXX.ListBeanX.AppScriptChapterBean getAppScriptChapter() {
                return appScriptChapter;
            }

            public void setAppScriptChapter(DataBeanXXXX.ListBeanX.AppScriptChapterBean appScriptChapter) {
                this.appScriptChapter = appScriptChapter;
            }

            public List<DataBeanXXXX.ListBeanX.AppUserHomesBean> getAppUserHomes() {
                return appUserHomes;
            }

            public void setAppUserHomes(List<DataBeanXXXX.ListBeanX.AppUserHomesBean> appUserHomes) {
                this.appUserHomes = appUserHomes;
            }

            public DataBeanXXXX.ListBeanX.AppUserBean getAppUser() {
                return appUser;
            }

            public void setAppUser(DataBeanXXXX.ListBeanX.AppUserBean appUser) {
                this.appUser = appUser;
            }

            /**
             * Per-item data for the appArt slot: a String id and title, boolean flags, int
             * counters, a picture list and a content list made of typed fragments.
             */
            public static class AppArtBean {

                /**
                 * A String whose values are not constrained here; it sits beside picsFormat, but
                 * nothing in this class links the two.
                 */
                private String artPicType;
                /**
                 * A String id, unlike the int ids in AppScriptBooksBean, so matching the two needs
                 * a conversion.
                 */
                private String id;
                /**
                 * Because the field itself is named setZan, its accessors come out as isSetZan and
                 * setSetZan; defaults to false.
                 */
                private boolean setZan;
                /**
                 * Follows the same naming pattern as setZan, giving isSetFans and setSetFans;
                 * false when unset.
                 */
                private boolean setFans;
                /**
                 * Kept apart from falseZanNum, and nothing here adds the two, so any total of them
                 * has to be computed outside this class.
                 */
                private int artZanNum;
                private int falseZanNum;
                private String artTitle;
                private int commentNum;
                /**
                 * 0 when unset, so if a caller sums commentNum and falseCommentNum, an unset value
                 * here adds nothing; 4 comments give a total of 4.
                 */
                private int falseCommentNum;
                /**
                 * A wrapper whose data list holds url holders; reaching the first URL takes
                 * getPicsFormat().getData().get(0).getUrl(), with null checks at each level.
                 */
                private DataBeanXXXX.ListBeanX.AppArtBean.PicsFormatBean picsFormat;
                /**
                 * An ordered list of type and content string pairs; the list order is the only
                 * ordering this class keeps.
                 */
                private DataBeanXXXX.ListBeanX.AppArtBean.ContentFormatBean contentFormat;
                /**
                 * The name and logo are held flat on the item as plain strings, not through an
                 * AppUserBean.
                 */
                private String userName;
                private String userLogo;

                public String getArtPicType() {
                    return artPicType;
                }

                public void setArtPicType(String artPicType) {
                    this.artPicType = artPicType;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public boolean isSetZan() {
                    return setZan;
                }

                /**
                 * Writes the setZan flag; the doubled prefix comes from the field name, not from
                 * any nested property.
                 */
                public void setSetZan(boolean setZan) {
                    this.setZan = setZan;
                }

                public boolean isSetFans() {
                    return setFans;
                }

                public void setSetFans(boolean setFans) {
                    this.setFans = setFans;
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

                public String getArtTitle() {
                    return artTitle;
                }

                public void setArtTitle(String artTitle) {
                    this.artTitle = artTitle;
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

                public DataBeanXXXX.ListBeanX.AppArtBean.PicsFormatBean getPicsFormat() {
                    return picsFormat;
                }

                public void setPicsFormat(DataBeanXXXX.ListBeanX.AppArtBean.PicsFormatBean picsFormat) {
                    this.picsFormat = picsFormat;
                }

                public DataBeanXXXX.ListBeanX.AppArtBean.ContentFormatBean getContentFormat() {
                    return contentFormat;
                }

                public void setContentFormat(DataBeanXXXX.ListBeanX.AppArtBean.ContentFormatBean contentFormat) {
                    this.contentFormat = contentFormat;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getUserLogo() {
                    return userLogo;
                }

                public void setUserLogo(String userLogo) {
                    this.userLogo = userLogo;
                }

                /**
                 * Holds the content as a list of fragments, each pairing a type string with its
                 * content string.
                 */
                public static class ContentFormatBean {

                    private List<DataBeanXXXX.ListBeanX.AppArtBean.ContentFormatBean.ListBean> list;

                    public List<DataBeanXXXX.ListBeanX.AppArtBean.ContentFormatBean.ListBean> getList() {
                        return list;
                    }

                    public void setList(List<DataBeanXXXX.ListBeanX.AppArtBean.ContentFormatBean.ListBean> list) {
                        this.list = list;
                    }

                    /**
                     * One fragment; neither type nor content is validated, and nothing here
                     * restricts type to a fixed set of values.
                     */
                    public static class ListBean {

                        private String type;
                        private String content;

                        public String getType() {
                            return type;
                        }

                        public void setType(String type) {
                            this.type = type;
                        }

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                    }

                }

                /**
                 * The same url-list shape as the other picture holders in this file, declared
                 * again here so that each parent owns its own nested type.
                 */
                public static class PicsFormatBean {

                    private List<DataBeanXXXX.ListBeanX.AppArtBean.PicsFormatBean.DataBean> data;

                    public List<DataBeanXXXX.ListBeanX.AppArtBean.PicsFormatBean.DataBean> getData() {
                        return data;
                    }

                    public void setData(List<DataBeanXXXX.ListBeanX.AppArtBean.PicsFormatBean.DataBean> data) {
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

            /**
             * One user entry in the appUsers list: a String id, name, feedBrief and logo, plus the
             * fansStar flag read through isFansStar.
             */
            public static class AppUsersBean {

                /**
                 * A String here, whereas the top-level userId on ListBeanX is an int.
                 */
                private String id;
                private String userName;
                /**
                 * A plain String; among the user shapes in this file, only AppUsersBean carries
                 * it.
                 */
                private String feedBrief;
                /**
                 * False when unset, so a missing value looks the same as an explicit false.
                 */
                private boolean fansStar;
                private String userLogo;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getFeedBrief() {
                    return feedBrief;
                }

                public void setFeedBrief(String feedBrief) {
                    this.feedBrief = feedBrief;
                }

                public boolean isFansStar() {
                    return fansStar;
                }

                public void setFansStar(boolean fansStar) {
                    this.fansStar = fansStar;
                }

                public String getUserLogo() {
                    return userLogo;
                }

                public void setUserLogo(String userLogo) {
                    this.userLogo = userLogo;
                }

            }

            /**
             * One entry of the appUserHomes list; every field, including homeHot and homeId, is a
             * String with no parsing or checks.
             */
            public static class AppUserHomesBean {

                private String homeName;
                private String userName;
                /**
                 * Kept as a String, so ordering entries by it numerically needs parsing first; in
                 * string order, "10" comes before "9".
                 */
                private String homeHot;
                private String homePic;
                private String homeCateLogo;
                /**
                 * A String that is separate from the entry's userId; nothing here links a home to
                 * a user id.
                 */
                private String homeId;

                public String getHomeName() {
                    return homeName;
                }

                public void setHomeName(String homeName) {
                    this.homeName = homeName;
                }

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

                public String getHomePic() {
                    return homePic;
                }

                public void setHomePic(String homePic) {
                    this.homePic = homePic;
                }

                public String getHomeCateLogo() {
                    return homeCateLogo;
                }

                public void setHomeCateLogo(String homeCateLogo) {
                    this.homeCateLogo = homeCateLogo;
                }

                public String getHomeId() {
                    return homeId;
                }

                public void setHomeId(String homeId) {
                    this.homeId = homeId;
                }

            }

            /**
             * Has the same shape as GetBooksBean's list entries: an int id and sortNum, a
             * scriptName, and a bookPic whose data holds DataBeanXXX url items.
             */
            public static class AppScriptBooksBean {

                /**
                 * An int here, while AppScriptBookBean.id is a String, so the two cannot be
                 * compared directly.
                 */
                private int id;
                /**
                 * 0 when unset, which cannot be told apart from an explicit 0; nothing here orders
                 * appScriptBooks by it.
                 */
                private int sortNum;
                private DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX bookPic;
                private String scriptName;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getSortNum() {
                    return sortNum;
                }

                public void setSortNum(int sortNum) {
                    this.sortNum = sortNum;
                }

                public DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX getBookPic() {
                    return bookPic;
                }

                public void setBookPic(DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX bookPic) {
                    this.bookPic = bookPic;
                }

                public String getScriptName() {
                    return scriptName;
                }

                public void setScriptName(String scriptName) {
                    this.scriptName = scriptName;
                }

                /**
                 * The picture holder for this type only; its items are DataBeanXXX, each with one
                 * url, and the list is null until set.
                 */
                public static class BookPicBeanX {

                    private List<DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX.DataBeanXXX> data;

                    public List<DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX.DataBeanXXX> getData() {
                        return data;
                    }

                    public void setData(List<DataBeanXXXX.ListBeanX.AppScriptBooksBean.BookPicBeanX.DataBeanXXX> data) {
                        this.data = data;
                    }

                    public static class DataBeanXXX {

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
             * Per-item data for the appArtDynamic slot: a String id, type, text, audio reference
             * and audio time; the same setZan/setFans flags as AppArtBean; zan and comment
             * counters, each with its false counterpart; and its own picture list.
             */
            public static class AppArtDynamicBean {

                private String id;
                private boolean setZan;
                private boolean setFans;
                /**
                 * A free String; this class does not tie its value to which of dynamicAudio,
                 * dynamicContent or picsFormat are filled.
                 */
                private String dynamicType;
                /**
                 * Named dynamicZanNum here, but artZanNum on AppArtBean and zanNum on
                 * AppScriptPlayBean, so code shared across these types cannot use one accessor
                 * name.
                 */
                private int dynamicZanNum;
                private int falseZanNum;
                private int commentNum;
                private int falseCommentNum;
                /**
                 * Stored as given with no format check; null when never set.
                 */
                private String dynamicAudio;
                /**
                 * A single String here, whereas AppArtBean splits its content into typed fragments
                 * under contentFormat.
                 */
                private String dynamicContent;
                /**
                 * A String, unlike AppScriptPlayBean.playTime, which is an int, so any arithmetic
                 * on it needs parsing first.
                 */
                private String dynamicAudioTime;
                /**
                 * Its own PicsFormatBean type: structurally the same as AppArtBean's but not
                 * assignable to it, since nested classes with the same fields are still distinct
                 * types.
                 */
                private DataBeanXXXX.ListBeanX.AppArtDynamicBean.PicsFormatBean picsFormat;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public boolean isSetZan() {
                    return setZan;
                }

                public void setSetZan(boolean setZan) {
                    this.setZan = setZan;
                }

                public boolean isSetFans() {
                    return setFans;
                }

                public void setSetFans(boolean setFans) {
                    this.setFans = setFans;
                }

                public String getDynamicType() {
                    return dynamicType;
                }

                public void setDynamicType(String dynamicType) {
                    this.dynamicType = dynamicType;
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

                public String getDynamicAudio() {
                    return dynamicAudio;
                }

                public void setDynamicAudio(String dynamicAudio) {
                    this.dynamicAudio = dynamicAudio;
                }

                public String getDynamicContent() {
                    return dynamicContent;
                }

                public void setDynamicContent(String dynamicContent) {
                    this.dynamicContent = dynamicContent;
                }

                public String getDynamicAudioTime() {
                    return dynamicAudioTime;
                }

                public void setDynamicAudioTime(String dynamicAudioTime) {
                    this.dynamicAudioTime = dynamicAudioTime;
                }

                public DataBeanXXXX.ListBeanX.AppArtDynamicBean.PicsFormatBean getPicsFormat() {
                    return picsFormat;
                }

                public void setPicsFormat(DataBeanXXXX.ListBeanX.AppArtDynamicBean.PicsFormatBean picsFormat) {
                    this.picsFormat = picsFormat;
                }

                public static class PicsFormatBean {

                    private List<DataBeanXXXX.ListBeanX.AppArtDynamicBean.PicsFormatBean.DataBean> data;

                    public List<DataBeanXXXX.ListBeanX.AppArtDynamicBean.PicsFormatBean.DataBean> getData() {
                        return data;
                    }

                    public void setData(List<DataBeanXXXX.ListBeanX.AppArtDynamicBean.PicsFormatBean.DataBean> data) {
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

            /**
             * Per-item data for the appScriptPlay slot: String ids for itself, its script and its
             * chapter; names and pictures for the script, chapter, role and user; an int playTime;
             * int counters; and the setZan/setFans flags.
             */
            public static class AppScriptPlayBean {

                private String id;
                /**
                 * The same flag pair as on AppArtBean and AppArtDynamicBean, again exposed as
                 * isSetZan and setSetZan.
                 */
                private boolean setZan;
                private boolean setFans;
                /**
                 * A plain String; nothing here checks that it is a URL or a path.
                 */
                private String playSource;
                /**
                 * An int with no unit declared in this class; 0 when unset.
                 */
                private int playTime;
                /**
                 * A String, while the ids in AppScriptBooksBean are int, so matching a play to
                 * those entries needs a conversion.
                 */
                private String scriptId;
                /**
                 * A String, the same type as the id of AppScriptChapterBean, so the two can be
                 * compared with String.equals once chapterId has been checked for null.
                 */
                private String chapterId;
                private String userName;
                /**
                 * An int here but a String in FindBookBean.DataBean, so the two cannot be compared
                 * without parsing.
                 */
                private int playNum;
                private int zanNum;
                private int falseZanNum;
                /**
                 * Named userPic here, while the other user-bearing types in this file use
                 * userLogo.
                 */
                private String userPic;
                private String rolePic;
                private String scriptName;
                private String chapterName;
                private String roleName;
                /**
                 * A single picture String, unlike the bookPic url lists on the script book types.
                 */
                private String scriptPic;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public boolean isSetZan() {
                    return setZan;
                }

                public void setSetZan(boolean setZan) {
                    this.setZan = setZan;
                }

                public boolean isSetFans() {
                    return setFans;
                }

                public void setSetFans(boolean setFans) {
                    this.setFans = setFans;
                }

                public String getPlaySource() {
                    return playSource;
                }

                public void setPlaySource(String playSource) {
                    this.playSource = playSource;
                }

                public int getPlayTime() {
                    return playTime;
                }

                public void setPlayTime(int playTime) {
                    this.playTime = playTime;
                }

                public String getScriptId() {
                    return scriptId;
                }

                public void setScriptId(String scriptId) {
                    this.scriptId = scriptId;
                }

                public String getChapterId() {
                    return chapterId;
                }

                public void setChapterId(String chapterId) {
                    this.chapterId = chapterId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getPlayNum() {
                    return playNum;
                }

                public void setPlayNum(int playNum) {
                    this.playNum = playNum;
                }

                public int getZanNum() {
                    return zanNum;
                }

                public void setZanNum(int zanNum) {
                    this.zanNum = zanNum;
                }

                public int getFalseZanNum() {
                    return falseZanNum;
                }

                public void setFalseZanNum(int falseZanNum) {
                    this.falseZanNum = falseZanNum;
                }

                public String getUserPic() {
                    return userPic;
                }

                public void setUserPic(String userPic) {
                    this.userPic = userPic;
                }

                public String getRolePic() {
                    return rolePic;
                }

                public void setRolePic(String rolePic) {
                    this.rolePic = rolePic;
                }

                public String getScriptName() {
                    return scriptName;
                }

                public void setScriptName(String scriptName) {
                    this.scriptName = scriptName;
                }

                public String getChapterName() {
                    return chapterName;
                }

                public void setChapterName(String chapterName) {
                    this.chapterName = chapterName;
                }

                public String getRoleName() {
                    return roleName;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }

                public String getScriptPic() {
                    return scriptPic;
                }

                public void setScriptPic(String scriptPic) {
                    this.scriptPic = scriptPic;
                }

            }

            /**
             * Per-item data for the basicsBook slot: a String id, name, status and logo, an int
             * bookNum and a list of label strings.
             */
            public static class BasicsBookBean {

                private String id;
                /**
                 * A list of strings kept as passed; null until set, so iterate over it only after
                 * a null check.
                 */
                private List<String> bookLabel;
                /**
                 * bookName and bookLogo follow book naming, unlike the script types, which use
                 * scriptName and bookPic lists; bookLogo is one String, not a list.
                 */
                private String bookName;
                /**
                 * 0 when unset, the same as an explicit zero.
                 */
                private int bookNum;
                /**
                 * A String, not an enum; this class accepts any value.
                 */
                private String bookStatus;
                private String bookLogo;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public List<String> getBookLabel() {
                    return bookLabel;
                }

                public void setBookLabel(List<String> bookLabel) {
                    this.bookLabel = bookLabel;
                }

                public String getBookName() {
                    return bookName;
                }

                public void setBookName(String bookName) {
                    this.bookName = bookName;
                }

                public int getBookNum() {
                    return bookNum;
                }

                public void setBookNum(int bookNum) {
                    this.bookNum = bookNum;
                }

                public String getBookStatus() {
                    return bookStatus;
                }

                public void setBookStatus(String bookStatus) {
                    this.bookStatus = bookStatus;
                }

                public String getBookLogo() {
                    return bookLogo;
                }

                public void setBookLogo(String bookLogo) {
                    this.bookLogo = bookLogo;
                }

            }

            /**
             * The single script book for the appScriptBook slot, with the same fields as
             * FindBookBean.DataBean except playNum, and its own BookPicBean url list.
             */
            public static class AppScriptBookBean {

                /**
                 * AppScriptBooksBean has no brief field, so code that moves data between the two
                 * types loses this value.
                 */
                private String scriptBrief;
                private String scriptName;
                private DataBeanXXXX.ListBeanX.AppScriptBookBean.BookPicBean bookPic;
                private String id;

                public String getScriptBrief() {
                    return scriptBrief;
                }

                public void setScriptBrief(String scriptBrief) {
                    this.scriptBrief = scriptBrief;
                }

                public String getScriptName() {
                    return scriptName;
                }

                public void setScriptName(String scriptName) {
                    this.scriptName = scriptName;
                }

                public DataBeanXXXX.ListBeanX.AppScriptBookBean.BookPicBean getBookPic() {
                    return bookPic;
                }

                public void setBookPic(DataBeanXXXX.ListBeanX.AppScriptBookBean.BookPicBean bookPic) {
                    this.bookPic = bookPic;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * The picture holder nested under AppScriptBookBean; reading the first URL takes
                 * getBookPic().getData().get(0).getUrl() after null and empty checks.
                 */
                public static class BookPicBean {

                    private List<DataBeanXXXX.ListBeanX.AppScriptBookBean.BookPicBean.DataBean> data;

                    public List<DataBeanXXXX.ListBeanX.AppScriptBookBean.BookPicBean.DataBean> getData() {
                        return data;
                    }

                    public void setData(List<DataBeanXXXX.ListBeanX.AppScriptBookBean.BookPicBean.DataBean> data) {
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

            /**
             * Carries only a String id; the chapter name sits on AppScriptPlayBean.chapterName,
             * not here.
             */
            public static class AppScriptChapterBean {

                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

            }

            /**
             * Carries only userName and userLogo, with no id or fansStar flag, unlike
             * AppUsersBean.
             */
            public static class AppUserBean {

                private String userName;
                private String userLogo;

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getUserLogo() {
                    return userLogo;
                }

                public void setUserLogo(String userLogo) {
                    this.userLogo = userLogo;
                }

            }

        }

    }

}
