/*
 * Holds the details of one box-opening event as plain mutable state: the box, the gift it
 * produced, the user involved and their display text. Every field is read and written only through
 * its own accessor pair. No method validates, converts or links fields, so a caller must keep
 * related values such as giftNum and giftNumTxt consistent itself.
 */
package com.ok100.okreader.bean;

public class OpenBoxBean {

    private String boxName;
    /**
     * boxNum, giftId, giftNum and userId are primitives, so a value that was never set reads as 0,
     * the same as a stored 0.
     */
    private int boxNum;
    private String boxNumTxt;
    private String gain;
    private int giftId;
    private String giftName;
    private int giftNum;
    private String giftNumTxt;
    private String giftUrl;
    /**
     * homeId is kept as a String here, while PayBagMsgBean.AppUserHomeBagPayBean stores homeId as
     * an int. Moving a value between the two needs an explicit conversion such as
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private String homeId;
    /**
     * isGiftSvga and open hold text, not booleans. Nothing here interprets their values, so which
     * strings mean yes or no is decided by the code that reads them.
     */
    private String isGiftSvga;
    private String messageType;
    private String open;
    private String svgaUrl;
    private int userId;
    private String userLogo;
    private String userName;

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

    public String getBoxNumTxt() {
        return boxNumTxt;
    }

    public void setBoxNumTxt(String boxNumTxt) {
        this.boxNumTxt = boxNumTxt;
    }

    public String getGain() {
        return gain;
    }

    public void setGain(String gain) {
        this.gain = gain;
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

    public String getGiftNumTxt() {
        return giftNumTxt;
    }

    public void setGiftNumTxt(String giftNumTxt) {
        this.giftNumTxt = giftNumTxt;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getIsGiftSvga() {
        return isGiftSvga;
    }

    public void setIsGiftSvga(String isGiftSvga) {
        this.isGiftSvga = isGiftSvga;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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
