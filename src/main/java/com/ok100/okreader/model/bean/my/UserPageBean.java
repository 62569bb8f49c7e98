/*
 * Models the view of one user's page. An envelope of DataBean, int errno and String errmsg wraps a
 * DataBean that holds a RoleDotBean, an AppUserBean with a subset of the profile fields, and a
 * boolean isFans. AppUserBean nests its own AppAttireUserListDtoBean with FaceBean, NamingBean and
 * BrandBean parts. These nested classes are separate from the same-named ones in UserInfoBean and
 * differ in shape, so values move between them only field by field. All members are plain stored
 * fields with pass-through accessors.
 */
package com.ok100.okreader.model.bean.my;

public class UserPageBean {

    /**
     * Null until setData runs; errno reads 0 and errmsg null on a fresh instance.
     */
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
         * Declared with its fully qualified name; the RoleDotBean object is stored as given, and
         * nothing here builds or checks it.
         */
        private com.ok100.okreader.model.bean.my.RoleDotBean roleDot;
        private DataBean.AppUserBean appUser;
        /**
         * The accessors isIsFans and setIsFans make isFans the JavaBeans property name; the field
         * defaults to false when unset.
         */
        private boolean isFans;

        public com.ok100.okreader.model.bean.my.RoleDotBean getRoleDot() {
            return roleDot;
        }

        public void setRoleDot(com.ok100.okreader.model.bean.my.RoleDotBean roleDot) {
            this.roleDot = roleDot;
        }

        public DataBean.AppUserBean getAppUser() {
            return appUser;
        }

        public void setAppUser(DataBean.AppUserBean appUser) {
            this.appUser = appUser;
        }

        public boolean isIsFans() {
            return isFans;
        }

        public void setIsFans(boolean isFans) {
            this.isFans = isFans;
        }

        /**
         * Holds the name, logo, sign, sex, background, level image, uid-related and count fields,
         * all as Strings, plus the attire object; it has no id or balance fields.
         */
        public static class AppUserBean {

            private String userName;
            private String userLogo;
            private String isUid;
            private String uid;
            private String uidUrl;
            private String userSign;
            private String userLeverImage;
            /**
             * Null when unset; the face, naming and brand parts inside can each be null too.
             */
            private DataBean.AppUserBean.AppAttireUserListDtoBean appAttireUserListDto;
            private String userSex;
            private String userBg;
            /**
             * fansNum and startNum are Strings, so a caller that shows or compares them as numbers
             * must parse them and handle null or empty text.
             */
            private String fansNum;
            private String startNum;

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

            public String getIsUid() {
                return isUid;
            }

            public void setIsUid(String isUid) {
                this.isUid = isUid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUidUrl() {
                return uidUrl;
            }

            public void setUidUrl(String uidUrl) {
                this.uidUrl = uidUrl;
            }

            public String getUserSign() {
                return userSign;
            }

            public void setUserSign(String userSign) {
                this.userSign = userSign;
            }

            public String getUserLeverImage() {
                return userLeverImage;
            }

            public void setUserLeverImage(String userLeverImage) {
                this.userLeverImage = userLeverImage;
            }

            public DataBean.AppUserBean.AppAttireUserListDtoBean getAppAttireUserListDto() {
                return appAttireUserListDto;
            }

            public void setAppAttireUserListDto(DataBean.AppUserBean.AppAttireUserListDtoBean appAttireUserListDto) {
                this.appAttireUserListDto = appAttireUserListDto;
            }

            public String getUserSex() {
                return userSex;
            }

            public void setUserSex(String userSex) {
                this.userSex = userSex;
            }

            public String getUserBg() {
                return userBg;
            }

            public void setUserBg(String userBg) {
                this.userBg = userBg;
            }

            public String getFansNum() {
                return fansNum;
            }

            public void setFansNum(String fansNum) {
                this.fansNum = fansNum;
            }

            public String getStartNum() {
                return startNum;
            }

            public void setStartNum(String startNum) {
                this.startNum = startNum;
            }

            /**
             * Unlike UserInfoBean's attire object, this one has a third part, naming, alongside
             * face and brand.
             */
            public static class AppAttireUserListDtoBean {

                private DataBean.AppUserBean.AppAttireUserListDtoBean.FaceBean face;
                private DataBean.AppUserBean.AppAttireUserListDtoBean.NamingBean naming;
                private DataBean.AppUserBean.AppAttireUserListDtoBean.BrandBean brand;

                public DataBean.AppUserBean.AppAttireUserListDtoBean.FaceBean getFace() {
                    return face;
                }

                public void setFace(DataBean.AppUserBean.AppAttireUserListDtoBean.FaceBean face) {
                    this.face = face;
                }

                public DataBean.AppUserBean.AppAttireUserListDtoBean.NamingBean getNaming() {
                    return naming;
                }

                public void setNaming(DataBean.AppUserBean.AppAttireUserListDtoBean.NamingBean naming) {
                    this.naming = naming;
                }

                public DataBean.AppUserBean.AppAttireUserListDtoBean.BrandBean getBrand() {
                    return brand;
                }

                public void setBrand(DataBean.AppUserBean.AppAttireUserListDtoBean.BrandBean brand) {
                    this.brand = brand;
                }

                /**
                 * Holds one attireImg String, the same shape as UserInfoBean's FaceBean though a
                 * distinct type.
                 */
                public static class FaceBean {

                    private String attireImg;

                    public String getAttireImg() {
                        return attireImg;
                    }

                    public void setAttireImg(String attireImg) {
                        this.attireImg = attireImg;
                    }

                }

                /**
                 * The only attire part in this file with two Strings, attireImg and naming, both
                 * null until set.
                 */
                public static class NamingBean {

                    private String attireImg;
                    /**
                     * Shares the name naming with the field in AppAttireUserListDtoBean that holds
                     * this object, so getNaming().getNaming() reads the String.
                     */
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

                /**
                 * Its single field is attireImgAndroid, not attireImg, so code reading brand
                 * images from both bean families must call different getters.
                 */
                public static class BrandBean {

                    private String attireImgAndroid;

                    public String getAttireImgAndroid() {
                        return attireImgAndroid;
                    }

                    public void setAttireImgAndroid(String attireImgAndroid) {
                        this.attireImgAndroid = attireImgAndroid;
                    }

                }

            }

        }

    }

}
