/*
 * Models a paged home-list response: a top-level errno and errmsg, and a DataBean with paging
 * numbers and a list of ListBean items. Each ListBean carries author and counter fields plus three
 * nested payloads, a HomeJsonArtBean, a HomeJsonPlayBean and a list of HomeJsonArrayBean, and a
 * caller reaches any value by walking getData, getList, then an item and its payload getters, any
 * of which can return null. Every class here only stores values: getters return fields as held,
 * setters replace them, and no method validates, derives or links one field to another.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

/**
 * 主 首页列表
 */
public class GetIndexBean {
    /**
     * errno is an int here, whereas BaseResultEntity declares a String errno; GetIndexBean does
     * not implement that interface, so the two never meet in this class.
     */
    private int errno;
    private String errmsg;
    /**
     * data is null until setData runs, so callers must check it before calling getList on it.
     */
    private DataBean data;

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

    /**
     * DataBean holds the paging numbers and the current page's items side by side, with no logic
     * tying them together.
     */
    public static class DataBean {

        /**
         * limit, total, pages and page are stored exactly as given; pages is not computed from
         * total and limit here, and page is not checked against pages.
         */
        private int limit;
        private int total;
        private int pages;
        private int page;
        /**
         * list may be null or empty independently of total, since nothing here compares its size
         * with any paging number.
         */
        private List<ListBean> list;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Returns the held list itself, not a copy, so adding or removing items through it changes
         * this DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * ListBean uses snake_case field names and matching accessors such as getUser_sex, while
         * its nested beans use camelCase; the two styles are not interchangeable when naming
         * fields.
         */
        public static class ListBean {
            /**
             * user_sex is a String, not an enum or boolean, so any value is accepted.
             */
            private String user_sex; //八卦 作品 等中的用户性别
            private String  user_logo;  //八卦 作品 等中的用户头像 例如:首页动态
            private String  user_name;  //八卦 作品 等中的用户名字例如:首页动态
            /**
             * Several counts come as a plain field and a false_ field held separately, as here
             * with art_look_num and art_false_look_num; no method in this class adds or compares
             * them.
             */
            private int art_look_num;  //八卦 作品 等中的浏览数量例如:首页动态
            /**
             * home_json_art, home_json_play and home_json_array are independent slots; nothing
             * here ties home_type to which of them is filled, so any of them may be null.
             */
            private HomeJsonArtBean home_json_art;
            /**
             * A boolean field reads false both when set to false and when never set.
             */
            private boolean is_fans;
            /**
             * art_false_zan_num duplicates nothing automatically; it is separate from art_zan_num
             * and from falseZanNum inside HomeJsonArtBean.
             */
            private int art_false_zan_num;
            private int art_false_look_num;
            /**
             * home_params is an int while is_zan is a boolean, and no method keeps the two in
             * agreement.
             */
            private int home_params;  //首页点赞状态
            /**
             * send_time stays a String; it is not parsed into a number or date anywhere in this
             * class.
             */
            private String send_time;
            private int false_play_num;
            /**
             * home_type is free text; no allowed values are checked here.
             */
            private String home_type; //类型
            /**
             * home_sort is only stored; this class never sorts list by it.
             */
            private int home_sort;
            /**
             * look_num and false_look_num are kept apart in the same way as the other count pairs.
             */
            private int look_num;//浏览
            private int false_zan_num;
            /**
             * home_json_play stays null unless set, so reading its fields needs a null check.
             */
            private HomeJsonPlayBean home_json_play;
            private int zan_num;
            private int play_num;
            private int false_look_num;
            /**
             * is_zan and zan_num are separate fields; changing one through its setter leaves the
             * other as it was.
             */
            private boolean is_zan;
            /**
             * type_params holds boxed Integer values, so an element can be null, and unboxing such
             * an element into an int throws NullPointerException.
             */
            private List<Integer> type_params;
            private int user_id;//用户Id
            /**
             * home_json_array is a list of script entries that can be null or empty, independent
             * of the other two payload fields.
             */
            private List<HomeJsonArrayBean> home_json_array;

            public String getUser_sex() {
                return user_sex;
            }

            public void setUser_sex(String user_sex) {
                this.user_sex = user_sex;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public void setUser_logo(String user_logo) {
                this.user_logo = user_logo;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public int getArt_look_num() {
                return art_look_num;
            }

            public void setArt_look_num(int art_look_num) {
                this.art_look_num = art_look_num;
            }

            public HomeJsonArtBean getHome_json_art() {
                return home_json_art;
            }

            public void setHome_json_art(HomeJsonArtBean home_json_art) {
                this.home_json_art = home_json_art;
            }

            /**
             * The getter name is the usual is prefix plus the field name is_fans, giving
             * isIs_fans.
             */
            public boolean isIs_fans() {
                return is_fans;
            }

            public void setIs_fans(boolean is_fans) {
                this.is_fans = is_fans;
            }

            public int getArt_false_zan_num() {
                return art_false_zan_num;
            }

            public void setArt_false_zan_num(int art_false_zan_num) {
                this.art_false_zan_num = art_false_zan_num;
            }

            public int getArt_false_look_num() {
                return art_false_look_num;
            }

            public void setArt_false_look_num(int art_false_look_num) {
                this.art_false_look_num = art_false_look_num;
            }

            public int getHome_params() {
                return home_params;
            }

            public void setHome_params(int home_params) {
                this.home_params = home_params;
            }

            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }

            /**
             * user_id is declared as an int, so an unset value reads as 0, not null.
             */
            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            /**
             * The getter reads art_zan_num, which is declared further down; Java resolves fields
             * across the whole class body, so the order is legal.
             */
            public int getArt_zan_num() {
                return art_zan_num;
            }

            public void setArt_zan_num(int art_zan_num) {
                this.art_zan_num = art_zan_num;
            }

            /**
             * Declared after its accessors; moving it up or down changes nothing about how it is
             * read or written.
             */
            private int art_zan_num;

            public String getHome_type() {
                return home_type;
            }

            public void setHome_type(String home_type) {
                this.home_type = home_type;
            }

            /**
             * Like isIs_fans, this getter is is plus the field name is_zan.
             */
            public boolean isIs_zan() {
                return is_zan;
            }

            public void setIs_zan(boolean is_zan) {
                this.is_zan = is_zan;
            }

            public int getHome_sort() {
                return home_sort;
            }

            public void setHome_sort(int home_sort) {
                this.home_sort = home_sort;
            }

            public int getFalse_play_num() {
                return false_play_num;
            }

            public void setFalse_play_num(int false_play_num) {
                this.false_play_num = false_play_num;
            }

            public int getLook_num() {
                return look_num;
            }

            public void setLook_num(int look_num) {
                this.look_num = look_num;
            }

            public int getFalse_zan_num() {
                return false_zan_num;
            }

            public void setFalse_zan_num(int false_zan_num) {
                this.false_zan_num = false_zan_num;
            }

            public HomeJsonPlayBean getHome_json_play() {
                return home_json_play;
            }

            public void setHome_json_play(HomeJsonPlayBean home_json_play) {
                this.home_json_play = home_json_play;
            }

            public int getZan_num() {
                return zan_num;
            }

            public void setZan_num(int zan_num) {
                this.zan_num = zan_num;
            }

            public int getPlay_num() {
                return play_num;
            }

            public void setPlay_num(int play_num) {
                this.play_num = play_num;
            }

            public int getFalse_look_num() {
                return false_look_num;
            }

            public void setFalse_look_num(int false_look_num) {
                this.false_look_num = false_look_num;
            }

            /**
             * Returns the held list reference, so a caller's changes to it show up in this bean.
             */
            public List<Integer> getType_params() {
                return type_params;
            }

            public void setType_params(List<Integer> type_params) {
                this.type_params = type_params;
            }

            public List<HomeJsonArrayBean> getHome_json_array() {
                return home_json_array;
            }

            public void setHome_json_array(List<HomeJsonArrayBean> home_json_array) {
                this.home_json_array = home_json_array;
            }

            /**
             * HomeJsonArtBean stores one article payload in camelCase fields; its counters repeat
             * ones on ListBean, such as artLookNum beside art_look_num, and nothing keeps the two
             * levels equal.
             */
            public static class HomeJsonArtBean {

                /**
                 * artLookNum and artZanNum are ints, capped at 2,147,483,647 each.
                 */
                private int artLookNum;

                private int artZanNum;

                /**
                 * updateTime and createTime are longs, so a value such as 1,600,000,000,000, well
                 * past the int limit of 2,147,483,647, fits without overflow.
                 */
                private long updateTime;
                /**
                 * artStatus is a String, so any status value is stored as text and never checked.
                 */
                private String artStatus;
                private String userLogo;
                private String userName;
                private int userId;
                private String artTitle;

                /**
                 * falseZanNum and falseLookNum sit beside artZanNum and artLookNum; no method here
                 * adds them together.
                 */
                private int falseZanNum;

                /**
                 * artPicType is a String that nothing here compares with the contents of artPic.
                 */
                private String artPicType;
                private int id;
                private int falseLookNum;
                /**
                 * artPic holds Strings and may be null or empty; the getter hands out the list
                 * itself.
                 */
                private List<String> artPic;

                public int getArtLookNum() {
                    return artLookNum;
                }

                public void setArtLookNum(int artLookNum) {
                    this.artLookNum = artLookNum;
                }

                /**
                 * deleted is a String rather than a boolean, so it is not interpreted here.
                 */
                private String deleted;

                public int getArtZanNum() {
                    return artZanNum;
                }

                public void setArtZanNum(int artZanNum) {
                    this.artZanNum = artZanNum;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public String getArtStatus() {
                    return artStatus;
                }

                public void setArtStatus(String artStatus) {
                    this.artStatus = artStatus;
                }

                public String getUserLogo() {
                    return userLogo;
                }

                public void setUserLogo(String userLogo) {
                    this.userLogo = userLogo;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getArtTitle() {
                    return artTitle;
                }

                public void setArtTitle(String artTitle) {
                    this.artTitle = artTitle;
                }

                public int getFalseZanNum() {
                    return falseZanNum;
                }

                public void setFalseZanNum(int falseZanNum) {
                    this.falseZanNum = falseZanNum;
                }

                public String getArtPicType() {
                    return artPicType;
                }

                public void setArtPicType(String artPicType) {
                    this.artPicType = artPicType;
                }

                public String getDeleted() {
                    return deleted;
                }

                public void setDeleted(String deleted) {
                    this.deleted = deleted;
                }

                /**
                 * Reads createTime, declared at the end of this class; field order in the class
                 * body does not matter to Java.
                 */
                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public int getFalseLookNum() {
                    return falseLookNum;
                }

                public void setFalseLookNum(int falseLookNum) {
                    this.falseLookNum = falseLookNum;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public List<String> getArtPic() {
                    return artPic;
                }

                public void setArtPic(List<String> artPic) {
                    this.artPic = artPic;
                }

                private long createTime;

            }

            /**
             * HomeJsonPlayBean stores one playback payload; its fields are declared in scattered
             * places between accessors, which Java allows, and each one still has its own getter
             * and setter.
             */
            public static class HomeJsonPlayBean {
                /**
                 * userIds is a single String beside the int userId; no splitting or parsing is
                 * done on it here.
                 */
                private String  userIds ;//拥有编辑权限的用户们
                private int userId;  //作者的id
                /**
                 * playSource and playType are both Strings kept independently; nothing here checks
                 * one against the other.
                 */
                private String  playSource;
                private int falsePlayNum ;
                /**
                 * userNames, like userIds, is one String kept apart from the singular userName
                 * field.
                 */
                private String  userNames;
                private int lookNum;
                private int zanNum;
                private String  chapterName;
                /**
                 * chapterId, listId, scriptId and roleId are separate ints, each 0 until set, and
                 * nothing here checks that they belong together.
                 */
                private int chapterId;
                private int id;
                private int listId;
                /**
                 * rolePic is stored as given; a null or empty value is not replaced here.
                 */
                private String  rolePic; //头像
                private long updateTime;
                private int scriptId;
                private int roleId;
                private String  listTitle;
                private String  scriptPic;//剧本的图片
                private String  scriptName;//剧本的名字

                /**
                 * Reads userName, declared just below; the earlier position of the getter does not
                 * affect it.
                 */
                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                /**
                 * userName and userNames are distinct fields; setting one never changes the other.
                 */
                private String  userName;  //用户昵称
                public String getRoleSex() {
                    return roleSex;
                }

                public void setRoleSex(String roleSex) {
                    this.roleSex = roleSex;
                }

                /**
                 * roleSex is free text, not validated against any set of values.
                 */
                private String roleSex;
                public int getFalsePlayNum() {
                    return falsePlayNum;
                }

                public void setFalsePlayNum(int falsePlayNum) {
                    this.falsePlayNum = falsePlayNum;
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

                /**
                 * playNum sits beside falsePlayNum with no method combining them.
                 */
                private int playNum;

                public String getUserPic() {
                    return userPic;
                }

                public void setUserPic(String userPic) {
                    this.userPic = userPic;
                }

                public String getUserPics() {
                    return userPics;
                }

                public void setUserPics(String userPics) {
                    this.userPics = userPics;
                }

                /**
                 * userPic and userPics are separate Strings, mirroring the userName and userNames
                 * pair.
                 */
                private String  userPic;
                private String  userPics;

                public int getFalseZanNum() {
                    return falseZanNum;
                }

                public void setFalseZanNum(int falseZanNum) {
                    this.falseZanNum = falseZanNum;
                }

                public int getListId() {
                    return listId;
                }

                public void setListId(int listId) {
                    this.listId = listId;
                }

                /**
                 * The extra space in the modifier list has no effect; this is an ordinary private
                 * int.
                 */
                private  int falseZanNum;

                public int getFalseLookNum() {
                    return falseLookNum;
                }

                public void setFalseLookNum(int falseLookNum) {
                    this.falseLookNum = falseLookNum;
                }

                public int getChapterId() {
                    return chapterId;
                }

                public void setChapterId(int chapterId) {
                    this.chapterId = chapterId;
                }

                public String getUserIds() {
                    return userIds;
                }

                public void setUserIds(String userIds) {
                    this.userIds = userIds;
                }

                /**
                 * Reads playTime, declared further down; a missing value reads as 0.
                 */
                public int getPlayTime() {
                    return playTime;
                }

                public void setPlayTime(int playTime) {
                    this.playTime = playTime;
                }

                public String getScriptPic() {
                    return scriptPic;
                }

                public void setScriptPic(String scriptPic) {
                    this.scriptPic = scriptPic;
                }

                /**
                 * falseLookNum pairs with lookNum in the same way as the other counters, and is
                 * kept apart from it.
                 */
                private int falseLookNum;

                /**
                 * playSend is only stored; no length or content checks are made.
                 */
                private String  playSend;//发送的内容


                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getRolePic() {
                    return rolePic;
                }

                public void setRolePic(String rolePic) {
                    this.rolePic = rolePic;
                }

                public int getRoleId() {
                    return roleId;
                }

                public void setRoleId(int roleId) {
                    this.roleId = roleId;
                }

                /**
                 * playTime is an int, so it holds at most 2,147,483,647 of whatever unit the
                 * producer uses.
                 */
                private int playTime; //音频的时长

                public String getChapterName() {
                    return chapterName;
                }

                public void setChapterName(String chapterName) {
                    this.chapterName = chapterName;
                }

                public String getUserNames() {
                    return userNames;
                }

                public void setUserNames(String userNames) {
                    this.userNames = userNames;
                }

                public int getLookNum() {
                    return lookNum;
                }

                public void setLookNum(int lookNum) {
                    this.lookNum = lookNum;
                }

                public String getPlaySend() {
                    return playSend;
                }


                public void setPlaySend(String playSend) {
                    this.playSend = playSend;
                }



                public long getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }



                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getListTitle() {
                    return listTitle;
                }

                public void setListTitle(String listTitle) {
                    this.listTitle = listTitle;
                }

                public int getScriptId() {
                    return scriptId;
                }

                public void setScriptId(int scriptId) {
                    this.scriptId = scriptId;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public String getPlayType() {
                    return playType;
                }

                public void setPlayType(String playType) {
                    this.playType = playType;
                }

                public String getPlaySource() {
                    return playSource;
                }

                public void setPlaySource(String playSource) {
                    this.playSource = playSource;
                }

                public String getRoleName() {
                    return roleName;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }

                public String getScriptName() {
                    return scriptName;
                }

                public void setScriptName(String scriptName) {
                    this.scriptName = scriptName;
                }

                /**
                 * createTime is a long like updateTime; both are stored unchanged.
                 */
                private long createTime;
                /**
                 * playType is a String; this class attaches no meaning to its values.
                 */
                private String playType;
                /**
                 * roleName is independent of roleId and rolePic; changing one leaves the others
                 * untouched.
                 */
                private String roleName;


            }

            /**
             * HomeJsonArrayBean stores one script entry; it reuses field names such as scriptName
             * and scriptPic from HomeJsonPlayBean but the two classes share no type, so values
             * must be copied by hand between them.
             */
            public static class HomeJsonArrayBean {
                /**
                 * scriptSend is text stored as given.
                 */
                private String  scriptSend;
                /**
                 * falsePlayNum and playNum sit apart, like the other counter pairs, with nothing
                 * here adding them.
                 */
                private int falsePlayNum ;
                private int playNum ;
                private int zanNum;



                /**
                 * updateTime is a long, holding values well past the int limit of 2,147,483,647.
                 */
                private long updateTime;  //更新时间
                /**
                 * scriptGx is a String, so any value, not only the two noted, is accepted.
                 */
                private String  scriptGx;  //男 女  性别
                private int falseZanNum ;


                /**
                 * adminName and adminId are set separately; nothing here checks they match.
                 */
                private String  adminName;
                private int  adminId;
                /**
                 * scriptBrief is stored unchanged, with no length limit applied here.
                 */
                private String  scriptBrief;  //剧本简介

                public String getScriptSend() {
                    return scriptSend;
                }

                public void setScriptSend(String scriptSend) {
                    this.scriptSend = scriptSend;
                }

                public int getFalsePlayNum() {
                    return falsePlayNum;
                }

                public void setFalsePlayNum(int falsePlayNum) {
                    this.falsePlayNum = falsePlayNum;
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

                public String getScriptGx() {
                    return scriptGx;
                }

                public void setScriptGx(String scriptGx) {
                    this.scriptGx = scriptGx;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public int getFalseZanNum() {
                    return falseZanNum;
                }

                public void setFalseZanNum(int falseZanNum) {
                    this.falseZanNum = falseZanNum;
                }

                public String getAdminName() {
                    return adminName;
                }

                public void setAdminName(String adminName) {
                    this.adminName = adminName;
                }

                public String getScriptBrief() {
                    return scriptBrief;
                }

                public void setScriptBrief(String scriptBrief) {
                    this.scriptBrief = scriptBrief;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public int getFalseLookNum() {
                    return falseLookNum;
                }

                public void setFalseLookNum(int falseLookNum) {
                    this.falseLookNum = falseLookNum;
                }

                public int getAdminId() {
                    return adminId;
                }

                public void setAdminId(int adminId) {
                    this.adminId = adminId;
                }

                public String getScriptName() {
                    return scriptName;
                }

                public void setScriptName(String scriptName) {
                    this.scriptName = scriptName;
                }

                public String getScriptPic() {
                    return scriptPic;
                }

                public void setScriptPic(String scriptPic) {
                    this.scriptPic = scriptPic;
                }

                /**
                 * Reads sortNum, declared at the end of the class; this class never orders entries
                 * by it.
                 */
                public int getSortNum() {
                    return sortNum;
                }

                public void setSortNum(int sortNum) {
                    this.sortNum = sortNum;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getLookNum() {
                    return lookNum;
                }

                public void setLookNum(int lookNum) {
                    this.lookNum = lookNum;
                }

                /**
                 * createTime is a long, stored as given like updateTime.
                 */
                private long createTime;

                /**
                 * falseLookNum pairs with lookNum but is kept separate.
                 */
                private int falseLookNum;

                private String  scriptName;
                private String  scriptPic;
                /**
                 * sortNum is an int that reads 0 when never set, the same as an explicit zero.
                 */
                private int sortNum;
                /**
                 * id is an int, so an entry with no id reads 0 and can't be told apart from one
                 * whose id is 0.
                 */
                private int id;
                private int lookNum;
            }
        }
    }
}
