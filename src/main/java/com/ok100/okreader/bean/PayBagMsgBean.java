/*
 * Pairs a messageType string with two nested payloads: an attire list DTO and an
 * AppUserHomeBagPayBean that describes one bag payment record with its owner's profile. The outer
 * class only holds references, and its getters return the same objects the setters received, so
 * changing a returned inner bean changes this message too. Either payload stays null until its
 * setter is called. Nothing here checks messageType against which payload is filled.
 */
package com.ok100.okreader.bean;

public class PayBagMsgBean {

    /**
     * This AppAttireUserListDtoBean is the package-level type of that name. The class with the
     * same simple name nested inside WelcomeMessageBean.DataBean is a separate type, so a value of
     * one cannot be stored in this field without copying it field by field.
     */
    private AppAttireUserListDtoBean appAttireUserListDto;
    private AppUserHomeBagPayBean appUserHomeBagPay;
    private String messageType;

    public AppAttireUserListDtoBean getAppAttireUserListDto() {
        return appAttireUserListDto;
    }

    public void setAppAttireUserListDto(AppAttireUserListDtoBean appAttireUserListDto) {
        this.appAttireUserListDto = appAttireUserListDto;
    }

    public AppUserHomeBagPayBean getAppUserHomeBagPay() {
        return appUserHomeBagPay;
    }

    public void setAppUserHomeBagPay(AppUserHomeBagPayBean appUserHomeBagPay) {
        this.appUserHomeBagPay = appUserHomeBagPay;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * Static nested, so it can be created with new PayBagMsgBean.AppUserHomeBagPayBean() without
     * an outer PayBagMsgBean instance. Like the outer class, it only stores each field.
     */
    public static class AppUserHomeBagPayBean {

        private String state;
        /**
         * All the int fields (the ids, bagPrice, getNum, homeId, maxNum, ranksId, userId and
         * userLever) read as 0 when never set, so a zero price or id looks the same as a missing
         * one.
         */
        private int bagDetailId;
        private int bagId;
        private String bagName;
        private int bagPayId;
        private int bagPrice;
        private String bagSvga;
        private String bagUrl;
        /**
         * createTime and updateTime are kept as raw strings. Nothing parses or orders them, so
         * comparing two times needs the caller to parse them into a date type first.
         */
        private String createTime;
        private int getNum;
        private int homeId;
        private String isReturn;
        /**
         * isReturn, isSvga and state are text, not booleans or enums, and no method here maps them
         * to meanings.
         */
        private String isSvga;
        /**
         * getNum and maxNum are independent ints. No setter checks that getNum stays within maxNum
         * or that either value is non-negative.
         */
        private int maxNum;
        private int ranksId;
        private String updateTime;
        private int userId;
        private int userLever;
        private String userLeverImage;
        private String userLogo;
        private String userName;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getBagDetailId() {
            return bagDetailId;
        }

        public void setBagDetailId(int bagDetailId) {
            this.bagDetailId = bagDetailId;
        }

        public int getBagId() {
            return bagId;
        }

        public void setBagId(int bagId) {
            this.bagId = bagId;
        }

        public String getBagName() {
            return bagName;
        }

        public void setBagName(String bagName) {
            this.bagName = bagName;
        }

        public int getBagPayId() {
            return bagPayId;
        }

        public void setBagPayId(int bagPayId) {
            this.bagPayId = bagPayId;
        }

        public int getBagPrice() {
            return bagPrice;
        }

        public void setBagPrice(int bagPrice) {
            this.bagPrice = bagPrice;
        }

        public String getBagSvga() {
            return bagSvga;
        }

        public void setBagSvga(String bagSvga) {
            this.bagSvga = bagSvga;
        }

        public String getBagUrl() {
            return bagUrl;
        }

        public void setBagUrl(String bagUrl) {
            this.bagUrl = bagUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getGetNum() {
            return getNum;
        }

        public void setGetNum(int getNum) {
            this.getNum = getNum;
        }

        public int getHomeId() {
            return homeId;
        }

        public void setHomeId(int homeId) {
            this.homeId = homeId;
        }

        public String getIsReturn() {
            return isReturn;
        }

        public void setIsReturn(String isReturn) {
            this.isReturn = isReturn;
        }

        public String getIsSvga() {
            return isSvga;
        }

        public void setIsSvga(String isSvga) {
            this.isSvga = isSvga;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public int getRanksId() {
            return ranksId;
        }

        public void setRanksId(int ranksId) {
            this.ranksId = ranksId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserLever() {
            return userLever;
        }

        public void setUserLever(int userLever) {
            this.userLever = userLever;
        }

        public String getUserLeverImage() {
            return userLeverImage;
        }

        public void setUserLeverImage(String userLeverImage) {
            this.userLeverImage = userLeverImage;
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
    }
}
