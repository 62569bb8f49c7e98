/*
 * Models a response made of an int errno, an errmsg string and one DataBean payload. DataBean
 * holds a sender's profile fields, several text fields and an AppAttireUserListDtoBean with eight
 * attire slots. Values only go in through setters and come out through getters, and each getter
 * returns the very object its setter stored. Nothing validates, converts or derives them. Reading
 * a slot takes three hops, for example getData(), then getAppAttireUserListDto(), then getBrand(),
 * and each hop can return null because any level may never have been set.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class WelcomeMessageBean {

    /**
     * No constructor creates a DataBean, so getData() returns null until setData runs. Callers
     * must check it before reading nested fields.
     */
    private DataBean data;
    /**
     * errno is a primitive, so a code that was never set reads as 0, the same as a stored 0. No
     * method here maps codes or errmsg to an outcome.
     */
    private int errno;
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
     * Static nested, so new WelcomeMessageBean.DataBean() works without an outer instance. id,
     * userId and uid are three separate ints that each read 0 when unset, and no setter keeps any
     * of them in step with another.
     */
    public static class DataBean {
        private int id;
        /**
         * Its accessors are isIsTourist and setIsTourist. JavaBeans naming strips the "is" prefix
         * from isIsTourist, so introspection sees a property called isTourist, which matches the
         * field.
         */
        private boolean isTourist;
        private int userId;
        private int uid;
        /**
         * content, text, other, cate, messageType and sendJson are all kept as raw strings.
         * Nothing here parses or checks any of them, so whatever structure they carry is read by
         * the calling code.
         */
        private String content;
        private String messageType;
        private String text;
        private String other;
        private String cate;
        /**
         * Inside DataBean this simple name resolves to the nested class declared below, because a
         * member type shadows a package type of the same name. It is a different type from the
         * AppAttireUserListDtoBean that PayBagMsgBean uses, so values cannot be passed between
         * them without copying field by field.
         */
        private AppAttireUserListDtoBean appAttireUserListDto;
        private String sendJson;
        private String userName;
        private String userLogo;
        /**
         * userLever is an int and userLeverImage is a separate string. No setter updates one when
         * the other changes, so a caller changing the level must set the image too.
         */
        private int userLever;
        private String userLeverImage;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Reads false when never set, since boolean fields default to false.
         */
        public boolean isIsTourist() {
            return isTourist;
        }

        public void setIsTourist(boolean isTourist) {
            this.isTourist = isTourist;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getUserLever() {
            return userLever;
        }

        public void setUserLever(int userLever) {
            this.userLever = userLever;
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

        public String getUserLeverImage() {
            return userLeverImage;
        }

        public void setUserLeverImage(String userLeverImage) {
            this.userLeverImage = userLeverImage;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public AppAttireUserListDtoBean getAppAttireUserListDto() {
            return appAttireUserListDto;
        }

        public void setAppAttireUserListDto(AppAttireUserListDtoBean appAttireUserListDto) {
            this.appAttireUserListDto = appAttireUserListDto;
        }

        /**
         * Returns the stored string unchanged; no parsing happens on read or on write.
         */
        public String getSendJson() {
            return sendJson;
        }

        public void setSendJson(String sendJson) {
            this.sendJson = sendJson;
        }

        /**
         * Groups eight attire slots, each its own static class. Face, chat, join and title carry
         * only an isUser flag, and brand and pendant add six media strings. Words holds two colour
         * strings and the colorful-text settings. Naming combines the media strings, the colorful
         * settings and its own naming text and colour.
         */
        public static class AppAttireUserListDtoBean {

            /**
             * Each slot starts null and is set on its own, so a DTO may have brand set while
             * pendant is null. Call the slot getter and null-check the result before calling
             * isIsUser() or any other accessor.
             */
            private FaceBean face;
            private ChatBean chat;
            private JoinBean join;
            private TitleBean title;
            private BrandBean brand;
            private WordsBean words;
            private PendantBean pendant;
            private NamingBean naming;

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

            public NamingBean getNaming() {
                return naming;
            }

            public void setNaming(NamingBean naming) {
                this.naming = naming;
            }

            /**
             * FaceBean, ChatBean, JoinBean and TitleBean have the same single field but are
             * distinct types with no shared supertype. An instance of one therefore cannot be
             * stored in another's slot.
             */
            public static class FaceBean {

                /**
                 * Defaults to false, so a slot object that exists but was never given a value
                 * reads the same as one set to false.
                 */
                private boolean isUser;

                public boolean isIsUser() {
                    return isUser;
                }

                public void setIsUser(boolean isUser) {
                    this.isUser = isUser;
                }
            }

            public static class ChatBean {

                private boolean isUser;

                public boolean isIsUser() {
                    return isUser;
                }

                public void setIsUser(boolean isUser) {
                    this.isUser = isUser;
                }
            }

            public static class JoinBean {

                private boolean isUser;

                public boolean isIsUser() {
                    return isUser;
                }

                public void setIsUser(boolean isUser) {
                    this.isUser = isUser;
                }
            }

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
             * BrandBean and PendantBean declare the same seven fields and accessors without a
             * shared supertype, so code that handles both has to be written once per class.
             */
            public static class BrandBean {

                private boolean isUser;
                private String attireImg;
                /**
                 * attireImg, attireImgAndroid and attireImgPc are independent strings. Nothing
                 * here chooses one by platform or falls back to another when one is null, so that
                 * choice belongs to the reader.
                 */
                private String attireImgAndroid;
                private String attireImgPc;
                /**
                 * attireSvga, attireSvgaPc and attireAudio are likewise plain strings, stored as
                 * given with no format or presence check.
                 */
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
             * Carries attireNickNameColor and attireHomeMsgColor as strings, plus the
             * colorful-text group that NamingBean repeats field for field.
             */
            public static class WordsBean {

                private boolean isUser;
                private String attireNickNameColor;
                private String attireHomeMsgColor;
                /**
                 * attireColorfulIs is text rather than a boolean. attireColorfulSpeed and
                 * attireColorfulAngle default to 0 and have no range check, so a value such as -90
                 * or 720 is stored unchanged.
                 */
                private String attireColorfulIs;
                private int attireColorfulSpeed;
                private int attireColorfulAngle;
                /**
                 * May be null or empty, and nothing checks the format of each colour string.
                 */
                private List<String> attireColorfulColors;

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

                public String getAttireColorfulIs() {
                    return attireColorfulIs;
                }

                public void setAttireColorfulIs(String attireColorfulIs) {
                    this.attireColorfulIs = attireColorfulIs;
                }

                public int getAttireColorfulSpeed() {
                    return attireColorfulSpeed;
                }

                public void setAttireColorfulSpeed(int attireColorfulSpeed) {
                    this.attireColorfulSpeed = attireColorfulSpeed;
                }

                public int getAttireColorfulAngle() {
                    return attireColorfulAngle;
                }

                public void setAttireColorfulAngle(int attireColorfulAngle) {
                    this.attireColorfulAngle = attireColorfulAngle;
                }

                /**
                 * Returns the stored list itself, so adding a colour to the result also changes
                 * this bean.
                 */
                public List<String> getAttireColorfulColors() {
                    return attireColorfulColors;
                }

                public void setAttireColorfulColors(List<String> attireColorfulColors) {
                    this.attireColorfulColors = attireColorfulColors;
                }
            }

            /**
             * Mirrors BrandBean field for field, and the same media-string rules apply. A change
             * to one class is not reflected in the other.
             */
            public static class PendantBean {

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
             * The widest slot: the seven fields of BrandBean, the four colorful fields of
             * WordsBean, and naming plus namingColor. These fields are copies, not inherited, so
             * adding a field to either shared group means editing each class that declares it.
             */
            public static class NamingBean {

                private boolean isUser;
                private String attireImg;
                private String attireImgAndroid;
                private String attireImgPc;
                private String attireSvga;
                private String attireSvgaPc;
                private String attireAudio;
                /**
                 * Shares its name with the enclosing DTO's getNaming(), so the text is read as
                 * dto.getNaming().getNaming(). The first call returns this NamingBean and may be
                 * null.
                 */
                private String naming;
                /**
                 * namingColor is separate from the colorful colour list. Both are stored as given,
                 * and nothing here decides which one applies.
                 */
                private String namingColor;
                private String attireColorfulIs;
                private int attireColorfulSpeed;
                private int attireColorfulAngle;
                /**
                 * Held by reference like WordsBean's list, so setting it shares the caller's list
                 * rather than copying it.
                 */
                private List<String> attireColorfulColors;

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

                public String getNaming() {
                    return naming;
                }

                public void setNaming(String naming) {
                    this.naming = naming;
                }

                public String getNamingColor() {
                    return namingColor;
                }

                public void setNamingColor(String namingColor) {
                    this.namingColor = namingColor;
                }

                public String getAttireColorfulIs() {
                    return attireColorfulIs;
                }

                public void setAttireColorfulIs(String attireColorfulIs) {
                    this.attireColorfulIs = attireColorfulIs;
                }

                public int getAttireColorfulSpeed() {
                    return attireColorfulSpeed;
                }

                public void setAttireColorfulSpeed(int attireColorfulSpeed) {
                    this.attireColorfulSpeed = attireColorfulSpeed;
                }

                public int getAttireColorfulAngle() {
                    return attireColorfulAngle;
                }

                public void setAttireColorfulAngle(int attireColorfulAngle) {
                    this.attireColorfulAngle = attireColorfulAngle;
                }

                /**
                 * Returns the same list object, so edits made through the result show up in this
                 * bean.
                 */
                public List<String> getAttireColorfulColors() {
                    return attireColorfulColors;
                }

                public void setAttireColorfulColors(List<String> attireColorfulColors) {
                    this.attireColorfulColors = attireColorfulColors;
                }
            }
        }
    }
}
