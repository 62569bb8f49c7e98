/*
 * Holds a reply made of a numeric errno, a text errmsg and a DataBean payload, all as plain
 * mutable objects with one getter and one setter per field. DataBean branches into an AppUserBean,
 * which nests an AppAttireUserListDtoBean of seven sub-objects, an AppUserHomeBean, and a list of
 * AppUserRecordSortsBean rows. No method computes, validates or copies anything: each setter
 * stores the given value or reference and each getter returns it. A reader therefore sees the last
 * value set, or the Java default of 0, false or null. Every nested type is static, so each can be
 * built alone and its fields filled in any order.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

/**
 * Nothing links the three top-level fields, so errno and errmsg can be set while data stays null,
 * or the reverse; code that reads getData() has to handle null itself. No equals, hashCode or
 * toString is declared, so Object's identity comparison applies and two distinct instances with
 * the same field values are unequal.
 */
public class AnchorUpBean {

    /**
     * Starts at 0 when never set, and the setter takes any int, negative values included, without
     * a range check.
     */
    private int errno;
    /**
     * Null until setData runs. The getter hands back this same DataBean instance, so a change made
     * through it is seen by every holder of this AnchorUpBean.
     */
    private DataBean data;
    /**
     * Stored as given: null and the empty string stay distinct, and no trimming or formatting is
     * applied.
     */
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

    /**
     * Replaces the reference outright. Passing null clears the payload, and the previous DataBean
     * is no longer reachable from this object.
     */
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
     * Groups one user, one home, a messageType and a list of record rows. Each of the four is set
     * independently and may be null, so code walking from data to appUserHome, for example, needs
     * a null check at each step.
     */
    public static class DataBean {

        private AppUserBean appUser;
        /**
         * Plain text with no set of allowed values enforced here. Compare it with equals rather
         * than ==, since a String set from elsewhere is generally a different object even when its
         * characters match.
         */
        private String messageType;
        private AppUserHomeBean appUserHome;
        /**
         * The setter keeps the caller's list object itself, so adding to or clearing that list
         * afterwards changes what getAppUserRecordSorts returns. Null, meaning never set, and an
         * empty list are distinct states, and either can be observed.
         */
        private List<AppUserRecordSortsBean> appUserRecordSorts;

        public AppUserBean getAppUser() {
            return appUser;
        }

        public void setAppUser(AppUserBean appUser) {
            this.appUser = appUser;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public AppUserHomeBean getAppUserHome() {
            return appUserHome;
        }

        public void setAppUserHome(AppUserHomeBean appUserHome) {
            this.appUserHome = appUserHome;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that sorts or edits it changes
         * the data for every other reader of this DataBean.
         */
        public List<AppUserRecordSortsBean> getAppUserRecordSorts() {
            return appUserRecordSorts;
        }

        public void setAppUserRecordSorts(List<AppUserRecordSortsBean> appUserRecordSorts) {
            this.appUserRecordSorts = appUserRecordSorts;
        }

        /**
         * Mixes int counters, String text fields, one nested AppAttireUserListDtoBean and two
         * lists. No field is derived from another, so a setter changes only its own field and
         * leaves all the others as they were.
         */
        public static class AppUserBean {

            /**
             * id and uid are separate ints that both start at 0. Neither setter touches the other,
             * so the two can hold different values.
             */
            private int id;
            private int uid;
            private String userName;
            private String userLogo;
            private String userBg;
            /**
             * Names such as userIsFristSelect, userMobileIsValidated, realStatus and userIsSvga
             * read like flags but are Strings. A test on them therefore compares text and must
             * allow for null when nothing was set.
             */
            private String userIsFristSelect;
            private String userSign;
            private String userBirthday;
            private String userConstellation;
            private String userMobileIsValidated;
            private String userSex;
            private String userType;
            private String userLoginIp;
            private String devUdid;
            private String devType;
            private String realStatus;
            private String realType;
            private String realName;
            private String realCardId;
            /**
             * The two balances are kept apart and no total is stored. A caller summing them in int
             * can overflow: 2000000000 plus 200000000 is 2200000000, above the int maximum of
             * 2147483647, and wraps to -2094967296. Widening to long before adding avoids the
             * wrap.
             */
            private int userIosBalance;
            private int userAndroidBalance;
            private int fansNum;
            private int startNum;
            private String feedStatus;
            private int feedSort;
            private String aliStatus;
            private int grandTotal;
            /**
             * userLever and userNextLever are independent ints. Nothing here checks that the
             * second exceeds the first, so equal or reversed values are stored as given.
             */
            private int userLever;
            private int userNextLever;
            private String userLeverImage;
            private int guardPeople;
            private int giftTotal;
            private int fansCardId;
            private String fansCardTitle;
            private int fansCardUserId;
            private String isMicStatistics;
            private String userRoleLabel;
            private String userIsSvga;
            private int postedTotal;
            private String isTurnover;
            private String isWithdraw;
            private String isReceiverMessage;
            /**
             * Time values are held as raw Strings and never parsed. Ordering createTime against
             * updateTime needs parsing by the caller, because plain string comparison orders
             * correctly only when both values use the same fixed-width format.
             */
            private String createTime;
            private String updateTime;
            /**
             * Null unless set. Its seven sub-objects also start as null, so reading the face
             * entry, for example, takes one check on this field and another on getFace().
             */
            private AppAttireUserListDtoBean appAttireUserListDto;
            /**
             * A list of Strings kept by reference: the getter returns the same list the setter
             * received, and null is a possible value.
             */
            private List<String> userLable;
            /**
             * Declared with a wildcard, so elements come back typed as Object and must be checked
             * and cast by the caller. The setter accepts a list of any element type without
             * inspecting it.
             */
            private List<?> userLableId;

            public AppAttireUserListDtoBean getAppAttireUserListDto() {
                return appAttireUserListDto;
            }

            public void setAppAttireUserListDto(AppAttireUserListDtoBean appAttireUserListDto) {
                this.appAttireUserListDto = appAttireUserListDto;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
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

            public String getUserBg() {
                return userBg;
            }

            public void setUserBg(String userBg) {
                this.userBg = userBg;
            }

            public String getUserIsFristSelect() {
                return userIsFristSelect;
            }

            public void setUserIsFristSelect(String userIsFristSelect) {
                this.userIsFristSelect = userIsFristSelect;
            }

            public String getUserSign() {
                return userSign;
            }

            public void setUserSign(String userSign) {
                this.userSign = userSign;
            }

            public String getUserBirthday() {
                return userBirthday;
            }

            public void setUserBirthday(String userBirthday) {
                this.userBirthday = userBirthday;
            }

            public String getUserConstellation() {
                return userConstellation;
            }

            public void setUserConstellation(String userConstellation) {
                this.userConstellation = userConstellation;
            }

            public String getUserMobileIsValidated() {
                return userMobileIsValidated;
            }

            public void setUserMobileIsValidated(String userMobileIsValidated) {
                this.userMobileIsValidated = userMobileIsValidated;
            }

            public String getUserSex() {
                return userSex;
            }

            public void setUserSex(String userSex) {
                this.userSex = userSex;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public List<String> getUserLable() {
                return userLable;
            }

            /**
             * Stores the given list as is. Null is accepted and later returned by getUserLable.
             */
            public void setUserLable(List<String> userLable) {
                this.userLable = userLable;
            }

            public List<?> getUserLableId() {
                return userLableId;
            }

            /**
             * Like setUserLable, this keeps the caller's list rather than a copy, so later edits
             * to that list show through getUserLableId.
             */
            public void setUserLableId(List<?> userLableId) {
                this.userLableId = userLableId;
            }

            public String getUserLoginIp() {
                return userLoginIp;
            }

            public void setUserLoginIp(String userLoginIp) {
                this.userLoginIp = userLoginIp;
            }

            public String getDevUdid() {
                return devUdid;
            }

            public void setDevUdid(String devUdid) {
                this.devUdid = devUdid;
            }

            public String getDevType() {
                return devType;
            }

            public void setDevType(String devType) {
                this.devType = devType;
            }

            public String getRealStatus() {
                return realStatus;
            }

            public void setRealStatus(String realStatus) {
                this.realStatus = realStatus;
            }

            public String getRealType() {
                return realType;
            }

            public void setRealType(String realType) {
                this.realType = realType;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getRealCardId() {
                return realCardId;
            }

            public void setRealCardId(String realCardId) {
                this.realCardId = realCardId;
            }

            public int getUserIosBalance() {
                return userIosBalance;
            }

            public void setUserIosBalance(int userIosBalance) {
                this.userIosBalance = userIosBalance;
            }

            public int getUserAndroidBalance() {
                return userAndroidBalance;
            }

            public void setUserAndroidBalance(int userAndroidBalance) {
                this.userAndroidBalance = userAndroidBalance;
            }

            public int getFansNum() {
                return fansNum;
            }

            public void setFansNum(int fansNum) {
                this.fansNum = fansNum;
            }

            public int getStartNum() {
                return startNum;
            }

            public void setStartNum(int startNum) {
                this.startNum = startNum;
            }

            public String getFeedStatus() {
                return feedStatus;
            }

            public void setFeedStatus(String feedStatus) {
                this.feedStatus = feedStatus;
            }

            public int getFeedSort() {
                return feedSort;
            }

            public void setFeedSort(int feedSort) {
                this.feedSort = feedSort;
            }

            public String getAliStatus() {
                return aliStatus;
            }

            public void setAliStatus(String aliStatus) {
                this.aliStatus = aliStatus;
            }

            public int getGrandTotal() {
                return grandTotal;
            }

            public void setGrandTotal(int grandTotal) {
                this.grandTotal = grandTotal;
            }

            public int getUserLever() {
                return userLever;
            }

            public void setUserLever(int userLever) {
                this.userLever = userLever;
            }

            public int getUserNextLever() {
                return userNextLever;
            }

            public void setUserNextLever(int userNextLever) {
                this.userNextLever = userNextLever;
            }

            public String getUserLeverImage() {
                return userLeverImage;
            }

            public void setUserLeverImage(String userLeverImage) {
                this.userLeverImage = userLeverImage;
            }

            public int getGuardPeople() {
                return guardPeople;
            }

            public void setGuardPeople(int guardPeople) {
                this.guardPeople = guardPeople;
            }

            public int getGiftTotal() {
                return giftTotal;
            }

            public void setGiftTotal(int giftTotal) {
                this.giftTotal = giftTotal;
            }

            public int getFansCardId() {
                return fansCardId;
            }

            public void setFansCardId(int fansCardId) {
                this.fansCardId = fansCardId;
            }

            public String getFansCardTitle() {
                return fansCardTitle;
            }

            public void setFansCardTitle(String fansCardTitle) {
                this.fansCardTitle = fansCardTitle;
            }

            public int getFansCardUserId() {
                return fansCardUserId;
            }

            public void setFansCardUserId(int fansCardUserId) {
                this.fansCardUserId = fansCardUserId;
            }

            public String getIsMicStatistics() {
                return isMicStatistics;
            }

            public void setIsMicStatistics(String isMicStatistics) {
                this.isMicStatistics = isMicStatistics;
            }

            public String getUserRoleLabel() {
                return userRoleLabel;
            }

            public void setUserRoleLabel(String userRoleLabel) {
                this.userRoleLabel = userRoleLabel;
            }

            public String getUserIsSvga() {
                return userIsSvga;
            }

            public void setUserIsSvga(String userIsSvga) {
                this.userIsSvga = userIsSvga;
            }

            public int getPostedTotal() {
                return postedTotal;
            }

            public void setPostedTotal(int postedTotal) {
                this.postedTotal = postedTotal;
            }

            public String getIsTurnover() {
                return isTurnover;
            }

            public void setIsTurnover(String isTurnover) {
                this.isTurnover = isTurnover;
            }

            public String getIsWithdraw() {
                return isWithdraw;
            }

            public void setIsWithdraw(String isWithdraw) {
                this.isWithdraw = isWithdraw;
            }

            public String getIsReceiverMessage() {
                return isReceiverMessage;
            }

            public void setIsReceiverMessage(String isReceiverMessage) {
                this.isReceiverMessage = isReceiverMessage;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Seven sub-objects in three shapes. FaceBean and ChatBean carry isUser plus five
             * strings, WordsBean carries isUser plus two color strings, and JoinBean, TitleBean,
             * BrandBean and PendantBean carry only isUser. Each is its own class, so a FaceBean
             * cannot be stored in the chat field even though the two match field for field.
             */
            public static class AppAttireUserListDtoBean {

                private FaceBean face;
                private ChatBean chat;
                private JoinBean join;
                private TitleBean title;
                private BrandBean brand;
                private WordsBean words;
                private PendantBean pendant;

                public FaceBean getFace() {
                    return face;
                }

                public void setFace(FaceBean face) {
                    this.face = face;
                }

                public ChatBean getChat() {
                    return chat;
                }

                public void setChat(ChatBean chat) {
                    this.chat = chat;
                }

                public JoinBean getJoin() {
                    return join;
                }

                public void setJoin(JoinBean join) {
                    this.join = join;
                }

                public TitleBean getTitle() {
                    return title;
                }

                public void setTitle(TitleBean title) {
                    this.title = title;
                }

                public BrandBean getBrand() {
                    return brand;
                }

                public void setBrand(BrandBean brand) {
                    this.brand = brand;
                }

                public WordsBean getWords() {
                    return words;
                }

                public void setWords(WordsBean words) {
                    this.words = words;
                }

                public PendantBean getPendant() {
                    return pendant;
                }

                public void setPendant(PendantBean pendant) {
                    this.pendant = pendant;
                }

                /**
                 * Has the same fields as ChatBean but is a distinct type, so moving values between
                 * the two means copying each field.
                 */
                public static class FaceBean {

                    /**
                     * False by default, so an unset entry reads the same as one explicitly set to
                     * false. A null face field in the parent is the only way to tell that no
                     * FaceBean was set.
                     */
                    private boolean isUser;
                    /**
                     * The image, its Android and PC variants, an svga value and an audio value are
                     * stored side by side. No method here picks one by platform, so all five are
                     * returned exactly as set.
                     */
                    private String attireImg;
                    private String attireImgAndroid;
                    private String attireImgPc;
                    private String attireSvga;
                    private String attireAudio;

                    /**
                     * The accessor adds "is" to a field already named isUser, giving isIsUser.
                     * Under JavaBeans naming, this getter together with setIsUser still forms a
                     * property called isUser.
                     */
                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }

                    public String getAttireImg() {
                        return attireImg;
                    }

                    public void setAttireImg(String attireImg) {
                        this.attireImg = attireImg;
                    }

                    public String getAttireImgAndroid() {
                        return attireImgAndroid;
                    }

                    public void setAttireImgAndroid(String attireImgAndroid) {
                        this.attireImgAndroid = attireImgAndroid;
                    }

                    public String getAttireImgPc() {
                        return attireImgPc;
                    }

                    public void setAttireImgPc(String attireImgPc) {
                        this.attireImgPc = attireImgPc;
                    }

                    public String getAttireSvga() {
                        return attireSvga;
                    }

                    public void setAttireSvga(String attireSvga) {
                        this.attireSvga = attireSvga;
                    }

                    public String getAttireAudio() {
                        return attireAudio;
                    }

                    public void setAttireAudio(String attireAudio) {
                        this.attireAudio = attireAudio;
                    }
                }

                /**
                 * Mirrors FaceBean field for field, with the same isIsUser accessor naming and the
                 * same false default for isUser.
                 */
                public static class ChatBean {

                    private boolean isUser;
                    private String attireImg;
                    private String attireImgAndroid;
                    private String attireImgPc;
                    private String attireSvga;
                    private String attireAudio;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }

                    public String getAttireImg() {
                        return attireImg;
                    }

                    public void setAttireImg(String attireImg) {
                        this.attireImg = attireImg;
                    }

                    public String getAttireImgAndroid() {
                        return attireImgAndroid;
                    }

                    public void setAttireImgAndroid(String attireImgAndroid) {
                        this.attireImgAndroid = attireImgAndroid;
                    }

                    public String getAttireImgPc() {
                        return attireImgPc;
                    }

                    public void setAttireImgPc(String attireImgPc) {
                        this.attireImgPc = attireImgPc;
                    }

                    public String getAttireSvga() {
                        return attireSvga;
                    }

                    public void setAttireSvga(String attireSvga) {
                        this.attireSvga = attireSvga;
                    }

                    public String getAttireAudio() {
                        return attireAudio;
                    }

                    public void setAttireAudio(String attireAudio) {
                        this.attireAudio = attireAudio;
                    }
                }

                /**
                 * Holds only the isUser flag. A JoinBean left at the default false looks the same
                 * as one set to false, while a null join field in the parent shows that no
                 * JoinBean exists at all.
                 */
                public static class JoinBean {

                    private boolean isUser;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }
                }

                /**
                 * Has the same single-flag shape as JoinBean but is a separate type, so one cannot
                 * be stored where the other is expected.
                 */
                public static class TitleBean {

                    private boolean isUser;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }
                }

                /**
                 * Another single-flag type, built and read exactly like JoinBean and TitleBean.
                 */
                public static class BrandBean {

                    private boolean isUser;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }
                }

                /**
                 * Adds two color values to the isUser flag.
                 */
                public static class WordsBean {

                    private boolean isUser;
                    /**
                     * Colors are kept as text and not parsed, so a malformed value is stored and
                     * returned without error; converting it to a color is up to the caller.
                     */
                    private String attireNickNameColor;
                    private String attireHomeMsgColor;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }

                    public String getAttireNickNameColor() {
                        return attireNickNameColor;
                    }

                    public void setAttireNickNameColor(String attireNickNameColor) {
                        this.attireNickNameColor = attireNickNameColor;
                    }

                    public String getAttireHomeMsgColor() {
                        return attireHomeMsgColor;
                    }

                    public void setAttireHomeMsgColor(String attireHomeMsgColor) {
                        this.attireHomeMsgColor = attireHomeMsgColor;
                    }
                }

                /**
                 * The last of the single-flag types, with the same default of false when never
                 * set.
                 */
                public static class PendantBean {

                    private boolean isUser;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }
                }
            }
        }

        /**
         * Holds the home record separately from AppUserBean. Its userName and userLogo are
         * independent of appUser's fields of the same names, so setting one side leaves the other
         * unchanged and the two may disagree. feedStatus and feedSort also appear in both types
         * with no link between them.
         */
        public static class AppUserHomeBean {

            private int id;
            /**
             * id, userId and homeId are three separate ints, each 0 until set, and none is derived
             * from another.
             */
            private int userId;
            private String userName;
            private int homeId;
            /**
             * homeIdName is text held apart from the int homeId, so the two can disagree; no
             * conversion runs in either direction.
             */
            private String homeIdName;
            private String homeLabelValue;
            private String homeLabelColor;
            private String homeLabelBgColor;
            private String homeIsOnline;
            private String homeCate;
            private String homePic;
            private String homeBgMusic;
            private String homeStaus;
            private String isFalseGift;
            private String isAllGift;
            /**
             * homeMicStatus here and homeMicNum and homeIsMic below are separate fields with no
             * consistency check. For example, a homeMicNum of 8 can sit next to any homeIsMic
             * text.
             */
            private String homeMicStatus;
            private String isSendOrder;
            private String gameListValue;
            private int homeMicNum;
            private String homeIsMic;
            private String homeName;
            private String homeTitle;
            private String homeBrief;
            private String homeBgPic;
            /**
             * homeHot and homeSort are ints with no range check. Ordering homes by either is left
             * to the caller, and ties are possible.
             */
            private int homeHot;
            private int homeSort;
            private String feedStatus;
            private String feedBrief;
            private int feedSort;
            private String feedTime;
            private String endTime;
            private String createTime;
            private String updateTime;
            /**
             * Starts as false when never set, the same as an explicit false.
             */
            private boolean isFansHome;
            private String userLogo;
            private String homeCateLogo;

            /**
             * Uses the same doubled "is" prefix as isIsUser: the field is isFansHome and the
             * getter is isIsFansHome. JavaBeans naming still forms a property called isFansHome
             * from this pair.
             */
            public boolean isIsFansHome() {
                return isFansHome;
            }

            public void setIsFansHome(boolean isFansHome) {
                this.isFansHome = isFansHome;
            }

            public String getHomeCateLogo() {
                return homeCateLogo;
            }

            public void setHomeCateLogo(String homeCateLogo) {
                this.homeCateLogo = homeCateLogo;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getHomeId() {
                return homeId;
            }

            public void setHomeId(int homeId) {
                this.homeId = homeId;
            }

            public String getHomeIdName() {
                return homeIdName;
            }

            public void setHomeIdName(String homeIdName) {
                this.homeIdName = homeIdName;
            }

            public String getHomeLabelValue() {
                return homeLabelValue;
            }

            public void setHomeLabelValue(String homeLabelValue) {
                this.homeLabelValue = homeLabelValue;
            }

            public String getHomeLabelColor() {
                return homeLabelColor;
            }

            public void setHomeLabelColor(String homeLabelColor) {
                this.homeLabelColor = homeLabelColor;
            }

            public String getHomeLabelBgColor() {
                return homeLabelBgColor;
            }

            public void setHomeLabelBgColor(String homeLabelBgColor) {
                this.homeLabelBgColor = homeLabelBgColor;
            }

            public String getHomeIsOnline() {
                return homeIsOnline;
            }

            public void setHomeIsOnline(String homeIsOnline) {
                this.homeIsOnline = homeIsOnline;
            }

            public String getHomeCate() {
                return homeCate;
            }

            public void setHomeCate(String homeCate) {
                this.homeCate = homeCate;
            }

            public String getHomePic() {
                return homePic;
            }

            public void setHomePic(String homePic) {
                this.homePic = homePic;
            }

            public String getHomeBgMusic() {
                return homeBgMusic;
            }

            public void setHomeBgMusic(String homeBgMusic) {
                this.homeBgMusic = homeBgMusic;
            }

            public String getHomeStaus() {
                return homeStaus;
            }

            public void setHomeStaus(String homeStaus) {
                this.homeStaus = homeStaus;
            }

            public String getIsFalseGift() {
                return isFalseGift;
            }

            public void setIsFalseGift(String isFalseGift) {
                this.isFalseGift = isFalseGift;
            }

            public String getIsAllGift() {
                return isAllGift;
            }

            public void setIsAllGift(String isAllGift) {
                this.isAllGift = isAllGift;
            }

            public String getHomeMicStatus() {
                return homeMicStatus;
            }

            public void setHomeMicStatus(String homeMicStatus) {
                this.homeMicStatus = homeMicStatus;
            }

            public String getIsSendOrder() {
                return isSendOrder;
            }

            public void setIsSendOrder(String isSendOrder) {
                this.isSendOrder = isSendOrder;
            }

            public String getGameListValue() {
                return gameListValue;
            }

            public void setGameListValue(String gameListValue) {
                this.gameListValue = gameListValue;
            }

            public int getHomeMicNum() {
                return homeMicNum;
            }

            public void setHomeMicNum(int homeMicNum) {
                this.homeMicNum = homeMicNum;
            }

            public String getHomeIsMic() {
                return homeIsMic;
            }

            public void setHomeIsMic(String homeIsMic) {
                this.homeIsMic = homeIsMic;
            }

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public String getHomeTitle() {
                return homeTitle;
            }

            public void setHomeTitle(String homeTitle) {
                this.homeTitle = homeTitle;
            }

            public String getHomeBrief() {
                return homeBrief;
            }

            public void setHomeBrief(String homeBrief) {
                this.homeBrief = homeBrief;
            }

            public String getHomeBgPic() {
                return homeBgPic;
            }

            public void setHomeBgPic(String homeBgPic) {
                this.homeBgPic = homeBgPic;
            }

            public int getHomeHot() {
                return homeHot;
            }

            public void setHomeHot(int homeHot) {
                this.homeHot = homeHot;
            }

            public int getHomeSort() {
                return homeSort;
            }

            public void setHomeSort(int homeSort) {
                this.homeSort = homeSort;
            }

            public String getFeedStatus() {
                return feedStatus;
            }

            public void setFeedStatus(String feedStatus) {
                this.feedStatus = feedStatus;
            }

            public String getFeedBrief() {
                return feedBrief;
            }

            public void setFeedBrief(String feedBrief) {
                this.feedBrief = feedBrief;
            }

            public int getFeedSort() {
                return feedSort;
            }

            public void setFeedSort(int feedSort) {
                this.feedSort = feedSort;
            }

            public String getFeedTime() {
                return feedTime;
            }

            public void setFeedTime(String feedTime) {
                this.feedTime = feedTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * One row of the record list. The overall, month, week and day totals and sorts are
         * separate ints with no relation enforced, so totalByDay can exceed total and sortByWeek
         * need not match sort.
         */
        public static class AppUserRecordSortsBean {

            /**
             * Two name-and-logo pairs sit side by side, userName/userLogo and
             * getUserName/getUserLogo, and each is stored independently.
             */
            private String userName;
            private String userLogo;
            /**
             * Because these two field names begin with "get", their accessors become
             * getGetUserName, setGetUserName, getGetUserLogo and setGetUserLogo. Calling
             * getUserName() returns the userName field, not this one.
             */
            private String getUserName;
            private String getUserLogo;
            /**
             * These repeat userLever, userNextLever and userLeverImage from AppUserBean as
             * separate copies, so changing the AppUserBean values does not update this row.
             */
            private int userLever;
            private int userNextLever;
            private String userLeverImage;
            private int userId;
            private int homeId;
            /**
             * total is an int, so it holds at most 2147483647 and a larger amount cannot be
             * represented. sort is kept beside it without being computed from it.
             */
            private int total;
            private int sort;
            /**
             * sortType is free text, and nothing here ties it to which of sort, sortByMonth,
             * sortByWeek or sortByDay applies.
             */
            private String sortType;
            /**
             * Both fan-card fields are Strings, not booleans, and each is set independently of the
             * other.
             */
            private String isSendFansCard;
            private String isGetFansCard;
            /**
             * Each period total has its own field and all start at 0. None is summed into total.
             */
            private int totalByMonth;
            private int totalByWeek;
            private int totalByDay;
            /**
             * The period sorts mirror the period totals, but a setter changes only its own field,
             * so updating totalByWeek leaves sortByWeek as it was.
             */
            private int sortByMonth;
            private int sortByWeek;
            private int sortByDay;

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
             * Returns the getUserName field, which is easy to confuse with getUserName() above,
             * since that method reads userName.
             */
            public String getGetUserName() {
                return getUserName;
            }

            public void setGetUserName(String getUserName) {
                this.getUserName = getUserName;
            }

            public String getGetUserLogo() {
                return getUserLogo;
            }

            public void setGetUserLogo(String getUserLogo) {
                this.getUserLogo = getUserLogo;
            }

            public int getUserLever() {
                return userLever;
            }

            public void setUserLever(int userLever) {
                this.userLever = userLever;
            }

            public int getUserNextLever() {
                return userNextLever;
            }

            public void setUserNextLever(int userNextLever) {
                this.userNextLever = userNextLever;
            }

            public String getUserLeverImage() {
                return userLeverImage;
            }

            public void setUserLeverImage(String userLeverImage) {
                this.userLeverImage = userLeverImage;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getHomeId() {
                return homeId;
            }

            public void setHomeId(int homeId) {
                this.homeId = homeId;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getSortType() {
                return sortType;
            }

            public void setSortType(String sortType) {
                this.sortType = sortType;
            }

            public String getIsSendFansCard() {
                return isSendFansCard;
            }

            public void setIsSendFansCard(String isSendFansCard) {
                this.isSendFansCard = isSendFansCard;
            }

            public String getIsGetFansCard() {
                return isGetFansCard;
            }

            public void setIsGetFansCard(String isGetFansCard) {
                this.isGetFansCard = isGetFansCard;
            }

            public int getTotalByMonth() {
                return totalByMonth;
            }

            public void setTotalByMonth(int totalByMonth) {
                this.totalByMonth = totalByMonth;
            }

            public int getTotalByWeek() {
                return totalByWeek;
            }

            public void setTotalByWeek(int totalByWeek) {
                this.totalByWeek = totalByWeek;
            }

            public int getTotalByDay() {
                return totalByDay;
            }

            public void setTotalByDay(int totalByDay) {
                this.totalByDay = totalByDay;
            }

            public int getSortByMonth() {
                return sortByMonth;
            }

            public void setSortByMonth(int sortByMonth) {
                this.sortByMonth = sortByMonth;
            }

            public int getSortByWeek() {
                return sortByWeek;
            }

            public void setSortByWeek(int sortByWeek) {
                this.sortByWeek = sortByWeek;
            }

            public int getSortByDay() {
                return sortByDay;
            }

            public void setSortByDay(int sortByDay) {
                this.sortByDay = sortByDay;
            }
        }
    }
}
