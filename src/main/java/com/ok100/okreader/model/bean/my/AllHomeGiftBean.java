/*
 * Carries one record's values as private fields, each with a getter and setter that read or
 * replace it with no checks or conversion. The fields fall into a sendUser group, a matching
 * getUser group, String-plus-int pairs for naming, bag, box and gift, a home id and name, and
 * label and message type Strings. Because nothing is validated or derived, an int that was never
 * set reads as 0 and a String as null.
 */
package com.ok100.okreader.model.bean.my;

/**
 * 首页，礼物列表 以及 广播类
 */
public class AllHomeGiftBean {
    /**
     * naming is a String and namingNum its int companion; the same String-plus-int pairing repeats
     * for bag, box and gift below, and no method keeps the two halves of a pair in step.
     */
    private String naming;

    private int namingNum;

    /**
     * allType is free text; no set of allowed values is enforced here.
     */
    private String allType;

    private String bagName;

    private int bagNum;

    private String boxName; //宝箱的名字

    private int boxNum;

    /**
     * The getUser fields mirror the sendUser group at the end one for one (id, Lever int, Lever
     * image, logo, name); the get prefix belongs to the field name itself, which is why its
     * accessors read getGetUserId and so on.
     */
    private int getUserId;

    private int getUserLever;

    private String getUserLeverImage;

    private String getUserLogo;

    private String getUserName;

    private int giftId;

    private String giftName;

    /**
     * As an int it reads 0 both when set to zero and when never set, so the two cases can't be
     * told apart from this field alone.
     */
    private int giftNum;  //礼物份数

    private String giftUrl;

    /**
     * homeId is an int and homeName a separate String; nothing here links one to the other.
     */
    private int homeId;

    private String homeName;

    /**
     * The three lable fields are kept as Strings, so any status, symbol or type value stays text
     * and is never parsed here.
     */
    private String lableStatus;

    private String lableSymbol;

    private String lableType;

    /**
     * messageType is a plain String; nothing in this class restricts or checks its value.
     */
    private String messageType;

    /**
     * sendUserId and sendUserLever are ints, holding at most 2,147,483,647 each.
     */
    private int sendUserId;

    private int sendUserLever;

    private String sendUserLeverImage;

    private String sendUserLogo;

    private String sendUserName;

    public String getNaming() {
        return naming;
    }

    public void setNaming(String naming) {
        this.naming = naming;
    }

    public int getNamingNum() {
        return namingNum;
    }

    public void setNamingNum(int namingNum) {
        this.namingNum = namingNum;
    }

    public String getAllType() {
        return allType;
    }

    public void setAllType(String allType) {
        this.allType = allType;
    }

    public String getBagName() {
        return bagName;
    }

    public void setBagName(String bagName) {
        this.bagName = bagName;
    }

    public int getBagNum() {
        return bagNum;
    }

    public void setBagNum(int bagNum) {
        this.bagNum = bagNum;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(int boxNum) {
        this.boxNum = boxNum;
    }

    public int getGetUserId() {
        return getUserId;
    }

    public void setGetUserId(int getUserId) {
        this.getUserId = getUserId;
    }

    public int getGetUserLever() {
        return getUserLever;
    }

    public void setGetUserLever(int getUserLever) {
        this.getUserLever = getUserLever;
    }

    public String getGetUserLeverImage() {
        return getUserLeverImage;
    }

    public void setGetUserLeverImage(String getUserLeverImage) {
        this.getUserLeverImage = getUserLeverImage;
    }

    public String getGetUserLogo() {
        return getUserLogo;
    }

    public void setGetUserLogo(String getUserLogo) {
        this.getUserLogo = getUserLogo;
    }

    public String getGetUserName() {
        return getUserName;
    }

    public void setGetUserName(String getUserName) {
        this.getUserName = getUserName;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getLableStatus() {
        return lableStatus;
    }

    public void setLableStatus(String lableStatus) {
        this.lableStatus = lableStatus;
    }

    public String getLableSymbol() {
        return lableSymbol;
    }

    public void setLableSymbol(String lableSymbol) {
        this.lableSymbol = lableSymbol;
    }

    public String getLableType() {
        return lableType;
    }

    public void setLableType(String lableType) {
        this.lableType = lableType;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(int sendUserId) {
        this.sendUserId = sendUserId;
    }

    public int getSendUserLever() {
        return sendUserLever;
    }

    public void setSendUserLever(int sendUserLever) {
        this.sendUserLever = sendUserLever;
    }

    public String getSendUserLeverImage() {
        return sendUserLeverImage;
    }

    public void setSendUserLeverImage(String sendUserLeverImage) {
        this.sendUserLeverImage = sendUserLeverImage;
    }

    public String getSendUserLogo() {
        return sendUserLogo;
    }

    public void setSendUserLogo(String sendUserLogo) {
        this.sendUserLogo = sendUserLogo;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }
}
