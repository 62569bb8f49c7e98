/*
 * Holds one result made of a numeric code, a text message and a nested user record. Each field is
 * a mutable value with a plain getter and setter. The user record carries profile text, integer
 * counters and balances, three decimal totals, two lists, and an attire holder whose seven slots
 * are separate small classes. No method validates, converts or derives anything: each setter
 * stores its argument as given, and each getter returns the stored value or reference. Any rule
 * about these values therefore lives in the code that fills or reads them.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

/**
 * Until a setter runs, errno reads 0 and data and errmsg read null, so a zero code cannot be told
 * apart from one that was never set. The class does not override equals or hashCode, so two
 * holders with the same contents still compare unequal.
 */
public class PlayGiftNewBean {

    /**
     * Result code. Nothing in this class gives any value a meaning or checks its range.
     */
    private int errno;
    /**
     * May be null, so a caller that chains getData().getUserName() needs a null check on getData()
     * first.
     */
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

    /**
     * Stores the reference without a copy. Later changes made through the passed DataBean show up
     * through this holder as well.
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
     * Static nested, so it can be built without a PlayGiftNewBean and attached with setData. It
     * keeps no link back to any outer object.
     */
    public static class DataBean {

        /**
         * id and uid are separate ints with no link enforced between them. Both read 0 until set.
         */
        private int id;
        private int uid;
        /**
         * Held as text, not as a boolean, and nothing here parses it. The same holds for
         * userMobileIsValidated, realStatus, realType, aliStatus, userIsSvga, isWithdraw and
         * isTransferMoney.
         */
        private String isUid;
        private String userName;
        private String userLogo;
        private String userBg;
        private String userIsFristSelect;
        private String userCity;
        private String userSign;
        /**
         * Birthday and the other profile values are plain strings. No date or format check happens
         * when they are set.
         */
        private String userBirthday;
        private String userConstellation;
        private String userMobileIsValidated;
        private String userSex;
        private String realStatus;
        private String realType;
        /**
         * There are three separate int balances here, and nothing in this class sums or reconciles
         * userIosBalance, userAndroidBalance and userBalance. Updating one leaves the other two as
         * they were, so each must be set on its own.
         */
        private int userIosBalance;
        private int userAndroidBalance;
        private int userBalance;
        /**
         * Counters stored as int with no lower-bound check, so a negative value passed to the
         * setter is kept as given.
         */
        private int fansNum;
        private int startNum;
        private String aliStatus;
        private String aliRealName;
        private String aliAccountNumber;
        /**
         * accumulativeTotal, postedTotal and divisionBalance are doubles, while the other amounts
         * here are ints. A value such as 12.5 is kept here, but copying it into an int field by a
         * cast would cut it to 12.
         */
        private double accumulativeTotal;
        private int grandTotal;
        /**
         * No check ties userNextLever to userLever, and either may be set to any int.
         */
        private int userLever;
        private int userNextLever;
        private String userLeverImage;
        /**
         * An int counter that, like the others, is not derived from any other field here.
         */
        private int giftTotal;
        /**
         * fansCardId, fansCardTitle and fansCardUserId are set independently, and nothing keeps
         * them consistent with one another or with uid.
         */
        private int fansCardId;
        private String fansCardTitle;
        private int fansCardUserId;
        /**
         * Null until setAppAttireUserListDto is called. Once set, each of its slot objects may
         * still be null on its own.
         */
        private AppAttireUserListDtoBean appAttireUserListDto;
        private String userIsSvga;
        private double postedTotal;
        private String isWithdraw;
        private double divisionBalance;
        private String isTransferMoney;
        /**
         * The list reference is stored as given. Adding to the list returned by getUserLable
         * changes what this bean holds, and a null list stays null.
         */
        private List<String> userLable;
        /**
         * Declared with a wildcard, so elements come back as Object and callers must cast them.
         * The setter accepts a list of any element type.
         */
        private List<?> userLableId;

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

        public String getIsUid() {
            return isUid;
        }

        public void setIsUid(String isUid) {
            this.isUid = isUid;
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

        public String getUserCity() {
            return userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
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

        public int getUserBalance() {
            return userBalance;
        }

        public void setUserBalance(int userBalance) {
            this.userBalance = userBalance;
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

        public String getAliStatus() {
            return aliStatus;
        }

        public void setAliStatus(String aliStatus) {
            this.aliStatus = aliStatus;
        }

        public String getAliRealName() {
            return aliRealName;
        }

        public void setAliRealName(String aliRealName) {
            this.aliRealName = aliRealName;
        }

        public String getAliAccountNumber() {
            return aliAccountNumber;
        }

        public void setAliAccountNumber(String aliAccountNumber) {
            this.aliAccountNumber = aliAccountNumber;
        }

        /**
         * Returns the stored double unchanged. Nothing rounds it, so any formatting for display
         * happens in the caller.
         */
        public double getAccumulativeTotal() {
            return accumulativeTotal;
        }

        public void setAccumulativeTotal(double accumulativeTotal) {
            this.accumulativeTotal = accumulativeTotal;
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

        public AppAttireUserListDtoBean getAppAttireUserListDto() {
            return appAttireUserListDto;
        }

        public void setAppAttireUserListDto(AppAttireUserListDtoBean appAttireUserListDto) {
            this.appAttireUserListDto = appAttireUserListDto;
        }

        public String getUserIsSvga() {
            return userIsSvga;
        }

        public void setUserIsSvga(String userIsSvga) {
            this.userIsSvga = userIsSvga;
        }

        public double getPostedTotal() {
            return postedTotal;
        }

        public void setPostedTotal(double postedTotal) {
            this.postedTotal = postedTotal;
        }

        public String getIsWithdraw() {
            return isWithdraw;
        }

        public void setIsWithdraw(String isWithdraw) {
            this.isWithdraw = isWithdraw;
        }

        public double getDivisionBalance() {
            return divisionBalance;
        }

        public void setDivisionBalance(double divisionBalance) {
            this.divisionBalance = divisionBalance;
        }

        public String getIsTransferMoney() {
            return isTransferMoney;
        }

        public void setIsTransferMoney(String isTransferMoney) {
            this.isTransferMoney = isTransferMoney;
        }

        /**
         * Returns the stored reference, or null if none was set. No empty list is put in its
         * place.
         */
        public List<String> getUserLable() {
            return userLable;
        }

        public void setUserLable(List<String> userLable) {
            this.userLable = userLable;
        }

        public List<?> getUserLableId() {
            return userLableId;
        }

        /**
         * Stores whatever list is passed, including null, with no element-type check beyond the
         * wildcard.
         */
        public void setUserLableId(List<?> userLableId) {
            this.userLableId = userLableId;
        }

        /**
         * Seven independent slots, each its own class with no shared supertype. Code that visits
         * every slot must call each getter by name, and any slot left unset reads null.
         */
        public static class AppAttireUserListDtoBean {

            private FaceBean face;
            private JoinBean join;
            private ChatBean chat;
            private TitleBean title;
            private WordsBean words;
            private BrandBean brand;
            private PendantBean pendant;

            public FaceBean getFace() {
                return face;
            }

            public void setFace(FaceBean face) {
                this.face = face;
            }

            public JoinBean getJoin() {
                return join;
            }

            public void setJoin(JoinBean join) {
                this.join = join;
            }

            public ChatBean getChat() {
                return chat;
            }

            public void setChat(ChatBean chat) {
                this.chat = chat;
            }

            public TitleBean getTitle() {
                return title;
            }

            public void setTitle(TitleBean title) {
                this.title = title;
            }

            public WordsBean getWords() {
                return words;
            }

            public void setWords(WordsBean words) {
                this.words = words;
            }

            public BrandBean getBrand() {
                return brand;
            }

            public void setBrand(BrandBean brand) {
                this.brand = brand;
            }

            public PendantBean getPendant() {
                return pendant;
            }

            public void setPendant(PendantBean pendant) {
                this.pendant = pendant;
            }

            /**
             * FaceBean, JoinBean and ChatBean declare the same seven fields: an isUser flag plus
             * six text values. Because they are distinct classes, a FaceBean cannot be passed
             * where a JoinBean is expected, even though their shapes match.
             */
            public static class FaceBean {

                /**
                 * Defaults to false when never set, which cannot be told apart from an explicit
                 * false.
                 */
                private boolean isUser;
                private String attireImg;
                private String attireImgAndroid;
                private String attireImgPc;
                private String attireSvga;
                private String attireSvgaPc;
                private String attireAudio;

                /**
                 * Under JavaBeans naming, isIsUser and setIsUser both map to a property called
                 * isUser, matching the field. Renaming only one of them would split the pair.
                 */
                public boolean isIsUser() {
                    return isUser;
                }

                public void setIsUser(boolean isUser) {
                    this.isUser = isUser;
                }

                /**
                 * The attire text fields are returned as stored, with no fallback from one variant
                 * to another when a value is null.
                 */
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

                public String getAttireSvgaPc() {
                    return attireSvgaPc;
                }

                public void setAttireSvgaPc(String attireSvgaPc) {
                    this.attireSvgaPc = attireSvgaPc;
                }

                public String getAttireAudio() {
                    return attireAudio;
                }

                public void setAttireAudio(String attireAudio) {
                    this.attireAudio = attireAudio;
                }
            }

            /**
             * Same fields as FaceBean, kept as a separate copy, so a change to one class's fields
             * is not mirrored in the other.
             */
            public static class JoinBean {

                private boolean isUser;
                private String attireImg;
                private String attireImgAndroid;
                private String attireImgPc;
                private String attireSvga;
                private String attireSvgaPc;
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

                public String getAttireSvgaPc() {
                    return attireSvgaPc;
                }

                public void setAttireSvgaPc(String attireSvgaPc) {
                    this.attireSvgaPc = attireSvgaPc;
                }

                public String getAttireAudio() {
                    return attireAudio;
                }

                public void setAttireAudio(String attireAudio) {
                    this.attireAudio = attireAudio;
                }
            }

            /**
             * Third class with the FaceBean field set. Any field added to one of the three must be
             * added to the others by hand if they are to stay alike.
             */
            public static class ChatBean {

                private boolean isUser;
                private String attireImg;
                private String attireImgAndroid;
                private String attireImgPc;
                private String attireSvga;
                private String attireSvgaPc;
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

                public String getAttireSvgaPc() {
                    return attireSvgaPc;
                }

                public void setAttireSvgaPc(String attireSvgaPc) {
                    this.attireSvgaPc = attireSvgaPc;
                }

                public String getAttireAudio() {
                    return attireAudio;
                }

                public void setAttireAudio(String attireAudio) {
                    this.attireAudio = attireAudio;
                }
            }

            /**
             * Holds only the isUser flag. BrandBean and PendantBean have the same shape.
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
             * Besides the flag, holds two colour values as text. Nothing here checks their format,
             * so an empty or malformed string is kept as given.
             */
            public static class WordsBean {

                private boolean isUser;
                private String attireHomeMsgColor;
                private String attireNickNameColor;

                public boolean isIsUser() {
                    return isUser;
                }

                public void setIsUser(boolean isUser) {
                    this.isUser = isUser;
                }

                /**
                 * The accessors are written in a different order from the fields, which has no
                 * effect on behaviour.
                 */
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
             * Carries only the isUser flag, defaulting to false.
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
             * Carries only the isUser flag, defaulting to false.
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
}
