/*
 * Models a reply about a user's attires: errno and errmsg for the outcome and a DataBean holding
 * the user, one AppAttireUserListDtoBean, an AppAttireImagBean and a list of AppAttireUsersBean
 * entries. Every level is plain fields with getters and setters and no logic, so nothing is
 * validated or defaulted: any nested bean or list not set stays null, and a caller reaching into
 * data.getAppAttireUserListDto().getWords() must check each step. All nested types are static, so
 * each can be created without an outer instance.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class UserAttiresBean {

    /**
     * errno is a primitive int, so it reads 0 when never set; that cannot be told apart from an
     * explicit 0.
     */
    private int errno;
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
     * Holds four parts, one user, one AppAttireUserListDtoBean, one AppAttireImagBean and a list
     * of AppAttireUsersBean; each may be null independently.
     */
    public static class DataBean {

        /**
         * Types are written as DataBean.X to name the nested classes; here
         * AppAttireUserListDtoBean is the nested class, not the package-level class
         * SocketMsgUserBean uses, so values cannot be passed between them.
         */
        private DataBean.AppUserBean appUser;
        private DataBean.AppAttireUserListDtoBean appAttireUserListDto;
        private DataBean.AppAttireImagBean appAttireImag;
        /**
         * The list is stored and returned by reference, so edits made through getAppAttireUsers
         * change this bean's list.
         */
        private List<DataBean.AppAttireUsersBean> appAttireUsers;

        public DataBean.AppUserBean getAppUser() {
            return appUser;
        }

        public void setAppUser(DataBean.AppUserBean appUser) {
            this.appUser = appUser;
        }

        public DataBean.AppAttireUserListDtoBean getAppAttireUserListDto() {
            return appAttireUserListDto;
        }

        public void setAppAttireUserListDto(DataBean.AppAttireUserListDtoBean appAttireUserListDto) {
            this.appAttireUserListDto = appAttireUserListDto;
        }

        public DataBean.AppAttireImagBean getAppAttireImag() {
            return appAttireImag;
        }

        public void setAppAttireImag(DataBean.AppAttireImagBean appAttireImag) {
            this.appAttireImag = appAttireImag;
        }

        public List<DataBean.AppAttireUsersBean> getAppAttireUsers() {
            return appAttireUsers;
        }

        public void setAppAttireUsers(List<DataBean.AppAttireUsersBean> appAttireUsers) {
            this.appAttireUsers = appAttireUsers;
        }

        /**
         * Keeps only name, logo and userLeverImage strings; unlike SocketMsgUserBean it has no ids
         * and no numeric userLever.
         */
        public static class AppUserBean {

            private String userName;
            private String userLogo;
            private String userLeverImage;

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

        }

        /**
         * Groups six optional parts, words, pendant, brand, naming, face and chat, each its own
         * small bean; any part not set stays null.
         */
        public static class AppAttireUserListDtoBean {

            private DataBean.AppAttireUserListDtoBean.WordsBean words;
            private DataBean.AppAttireUserListDtoBean.PendantBean pendant;
            private DataBean.AppAttireUserListDtoBean.BrandBean brand;
            private DataBean.AppAttireUserListDtoBean.NamingBean naming;
            private DataBean.AppAttireUserListDtoBean.FaceBean face;
            private DataBean.AppAttireUserListDtoBean.ChatBean chat;

            public DataBean.AppAttireUserListDtoBean.WordsBean getWords() {
                return words;
            }

            public void setWords(DataBean.AppAttireUserListDtoBean.WordsBean words) {
                this.words = words;
            }

            public DataBean.AppAttireUserListDtoBean.PendantBean getPendant() {
                return pendant;
            }

            public void setPendant(DataBean.AppAttireUserListDtoBean.PendantBean pendant) {
                this.pendant = pendant;
            }

            public DataBean.AppAttireUserListDtoBean.BrandBean getBrand() {
                return brand;
            }

            public void setBrand(DataBean.AppAttireUserListDtoBean.BrandBean brand) {
                this.brand = brand;
            }

            public DataBean.AppAttireUserListDtoBean.NamingBean getNaming() {
                return naming;
            }

            public void setNaming(DataBean.AppAttireUserListDtoBean.NamingBean naming) {
                this.naming = naming;
            }

            public DataBean.AppAttireUserListDtoBean.FaceBean getFace() {
                return face;
            }

            public void setFace(DataBean.AppAttireUserListDtoBean.FaceBean face) {
                this.face = face;
            }

            public DataBean.AppAttireUserListDtoBean.ChatBean getChat() {
                return chat;
            }

            public void setChat(DataBean.AppAttireUserListDtoBean.ChatBean chat) {
                this.chat = chat;
            }

            /**
             * Styling values meant to be read together: attireColorfulIs, a color list, speed and
             * angle, plus attireNickNameColor.
             */
            public static class WordsBean {

                /**
                 * A boolean named user, so its getter is isUser rather than getUser.
                 */
                private boolean user;
                /**
                 * An int rather than a boolean; this bean gives no meaning to its values.
                 */
                private int attireColorfulIs;
                /**
                 * Color strings kept as text; the list may be null or empty and no format is
                 * checked.
                 */
                private List<String> attireColorfulColors;
                private int attireColorfulSpeed;
                /**
                 * An int here, whereas UserAttiresByValueBean.ListBean keeps attireColorfulAngle
                 * as a float.
                 */
                private int attireColorfulAngle;
                private String attireNickNameColor;

                public boolean isUser() {
                    return user;
                }

                public void setUser(boolean user) {
                    this.user = user;
                }

                public int getAttireColorfulIs() {
                    return attireColorfulIs;
                }

                public void setAttireColorfulIs(int attireColorfulIs) {
                    this.attireColorfulIs = attireColorfulIs;
                }

                public List<String> getAttireColorfulColors() {
                    return attireColorfulColors;
                }

                public void setAttireColorfulColors(List<String> attireColorfulColors) {
                    this.attireColorfulColors = attireColorfulColors;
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

                public String getAttireNickNameColor() {
                    return attireNickNameColor;
                }

                public void setAttireNickNameColor(String attireNickNameColor) {
                    this.attireNickNameColor = attireNickNameColor;
                }

            }

            /**
             * Pendant and chat each keep only attireImgAndroid, while brand, naming and face keep
             * attireImg.
             */
            public static class PendantBean {

                private String attireImgAndroid;

                public String getAttireImgAndroid() {
                    return attireImgAndroid;
                }

                public void setAttireImgAndroid(String attireImgAndroid) {
                    this.attireImgAndroid = attireImgAndroid;
                }

            }

            public static class BrandBean {

                private String attireImg;

                public String getAttireImg() {
                    return attireImg;
                }

                public void setAttireImg(String attireImg) {
                    this.attireImg = attireImg;
                }

            }

            /**
             * The only part with two fields: an image string plus a naming string.
             */
            public static class NamingBean {

                private String attireImg;
                private String naming;

                public String getAttireImg() {
                    return attireImg;
                }

                public void setAttireImg(String attireImg) {
                    this.attireImg = attireImg;
                }

                public String getNaming() {
                    return naming;
                }

                public void setNaming(String naming) {
                    this.naming = naming;
                }

            }

            public static class FaceBean {

                private String attireImg;

                public String getAttireImg() {
                    return attireImg;
                }

                public void setAttireImg(String attireImg) {
                    this.attireImg = attireImg;
                }

            }

            public static class ChatBean {

                private String attireImgAndroid;

                public String getAttireImgAndroid() {
                    return attireImgAndroid;
                }

                public void setAttireImgAndroid(String attireImgAndroid) {
                    this.attireImgAndroid = attireImgAndroid;
                }

            }

        }

        /**
         * A single string value, null until set.
         */
        public static class AppAttireImagBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * Every field here is a String, including attireUserId and attireStatus, which
         * UserAttiresByValueBean.ListBean keeps as ints; values moved between the two need
         * converting.
         */
        public static class AppAttireUsersBean {

            private String attireType;
            private String attireHomeMsgColor;
            private String attireUserId;
            private String attireStatus;

            public String getAttireType() {
                return attireType;
            }

            public void setAttireType(String attireType) {
                this.attireType = attireType;
            }

            public String getAttireHomeMsgColor() {
                return attireHomeMsgColor;
            }

            public void setAttireHomeMsgColor(String attireHomeMsgColor) {
                this.attireHomeMsgColor = attireHomeMsgColor;
            }

            public String getAttireUserId() {
                return attireUserId;
            }

            public void setAttireUserId(String attireUserId) {
                this.attireUserId = attireUserId;
            }

            public String getAttireStatus() {
                return attireStatus;
            }

            public void setAttireStatus(String attireStatus) {
                this.attireStatus = attireStatus;
            }

        }

    }

}
