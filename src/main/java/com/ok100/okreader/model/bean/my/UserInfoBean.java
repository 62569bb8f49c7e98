/*
 * Models one user's profile. The outer class pairs an int errno and a String errmsg with a
 * DataBean holding the profile fields and a nested AppAttireUserListDtoBean, whose FaceBean and
 * BrandBean parts each hold one attireImg string. Apart from userAndroidBalance and id, which are
 * ints, every profile value is a String, including the counts and totals. The classes hold no
 * logic: setters store references as given and getters return them, so a nested object shared
 * between two places changes in both.
 */
package com.ok100.okreader.model.bean.my;

public class UserInfoBean {

    private int errno;
    /**
     * Null until setData runs; callers reading profile fields must check it first.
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {

        /**
         * An int, 0 until set, while divisionBalance next to it is a String, so combining the two
         * needs a parse of divisionBalance that can fail on empty or non-numeric text.
         */
        private int userAndroidBalance;
        private String divisionBalance;
        /**
         * An int id here, whereas the list entries in UserArtListBean and UserDynamicListBean keep
         * id as a String, so comparing across them needs a conversion.
         */
        private int id;
        private String userName;
        private String userLogo;
        /**
         * userLever and userLeverImage are separate Strings; nothing here keeps the image in step
         * with the value.
         */
        private String userLever;
        private String userLeverImage;
        /**
         * A String, not a boolean, so tests on it must compare text and handle null.
         */
        private String userIsSvga;
        /**
         * Null when unset; reading an attire image means
         * getAppAttireUserListDto().getFace().getAttireImg() or the brand equivalent, with a
         * possible null at each step.
         */
        private DataBean.AppAttireUserListDtoBean appAttireUserListDto;
        /**
         * realStatus, userMobileIsValidated and aliStatus are Strings rather than booleans, so
         * their meaning rests on the text values callers compare against.
         */
        private String realStatus;
        /**
         * Birthday, sex and constellation are independent Strings; nothing here derives one from
         * another.
         */
        private String userBirthday;
        private String userSex;
        private String userBg;
        private String userConstellation;
        private String userCity;
        private String userSign;
        /**
         * aliRealName and aliAccountNumber are plain Strings with no format check.
         */
        private String aliRealName;
        private String aliAccountNumber;
        private String userMobileIsValidated;
        /**
         * giftTotal, grandTotal, postedTotal and accumulativeTotal are Strings, so sums or
         * comparisons need a parse; for example "12".compareTo("9") is negative as text even
         * though 12 is greater than 9.
         */
        private String giftTotal;
        private String grandTotal;
        /**
         * fansNum and startNum are Strings too, so sorting users by them as text would put "100"
         * before "20".
         */
        private String fansNum;
        private String startNum;
        /**
         * isUid, uid and uidUrl are three separate Strings; nothing here keeps them consistent
         * with each other.
         */
        private String isUid;
        private String uid;
        private String uidUrl;
        private String aliStatus;
        private String postedTotal;
        private String accumulativeTotal;

        public int getUserAndroidBalance() {
            return userAndroidBalance;
        }

        public void setUserAndroidBalance(int userAndroidBalance) {
            this.userAndroidBalance = userAndroidBalance;
        }

        public String getDivisionBalance() {
            return divisionBalance;
        }

        public void setDivisionBalance(String divisionBalance) {
            this.divisionBalance = divisionBalance;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getUserLever() {
            return userLever;
        }

        public void setUserLever(String userLever) {
            this.userLever = userLever;
        }

        public String getUserLeverImage() {
            return userLeverImage;
        }

        public void setUserLeverImage(String userLeverImage) {
            this.userLeverImage = userLeverImage;
        }

        public String getUserIsSvga() {
            return userIsSvga;
        }

        public void setUserIsSvga(String userIsSvga) {
            this.userIsSvga = userIsSvga;
        }

        public DataBean.AppAttireUserListDtoBean getAppAttireUserListDto() {
            return appAttireUserListDto;
        }

        public void setAppAttireUserListDto(DataBean.AppAttireUserListDtoBean appAttireUserListDto) {
            this.appAttireUserListDto = appAttireUserListDto;
        }

        public String getRealStatus() {
            return realStatus;
        }

        public void setRealStatus(String realStatus) {
            this.realStatus = realStatus;
        }

        public String getUserBirthday() {
            return userBirthday;
        }

        public void setUserBirthday(String userBirthday) {
            this.userBirthday = userBirthday;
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

        public String getUserConstellation() {
            return userConstellation;
        }

        public void setUserConstellation(String userConstellation) {
            this.userConstellation = userConstellation;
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

        public String getUserMobileIsValidated() {
            return userMobileIsValidated;
        }

        public void setUserMobileIsValidated(String userMobileIsValidated) {
            this.userMobileIsValidated = userMobileIsValidated;
        }

        public String getGiftTotal() {
            return giftTotal;
        }

        public void setGiftTotal(String giftTotal) {
            this.giftTotal = giftTotal;
        }

        public String getGrandTotal() {
            return grandTotal;
        }

        public void setGrandTotal(String grandTotal) {
            this.grandTotal = grandTotal;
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

        public String getAliStatus() {
            return aliStatus;
        }

        public void setAliStatus(String aliStatus) {
            this.aliStatus = aliStatus;
        }

        public String getPostedTotal() {
            return postedTotal;
        }

        public void setPostedTotal(String postedTotal) {
            this.postedTotal = postedTotal;
        }

        public String getAccumulativeTotal() {
            return accumulativeTotal;
        }

        public void setAccumulativeTotal(String accumulativeTotal) {
            this.accumulativeTotal = accumulativeTotal;
        }

        /**
         * Groups two parts, face and brand, either of which may be null.
         */
        public static class AppAttireUserListDtoBean {

            private DataBean.AppAttireUserListDtoBean.FaceBean face;
            private DataBean.AppAttireUserListDtoBean.BrandBean brand;

            public DataBean.AppAttireUserListDtoBean.FaceBean getFace() {
                return face;
            }

            public void setFace(DataBean.AppAttireUserListDtoBean.FaceBean face) {
                this.face = face;
            }

            public DataBean.AppAttireUserListDtoBean.BrandBean getBrand() {
                return brand;
            }

            public void setBrand(DataBean.AppAttireUserListDtoBean.BrandBean brand) {
                this.brand = brand;
            }

            /**
             * FaceBean and BrandBean share the same single attireImg field but are distinct types,
             * so one cannot be passed where the other is expected.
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
             * This BrandBean exposes attireImg, whereas the BrandBean nested in UserPageBean
             * exposes attireImgAndroid; the two are unrelated classes.
             */
            public static class BrandBean {

                private String attireImg;

                public String getAttireImg() {
                    return attireImg;
                }

                public void setAttireImg(String attireImg) {
                    this.attireImg = attireImg;
                }

            }

        }

    }

}
