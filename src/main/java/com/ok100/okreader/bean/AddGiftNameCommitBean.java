/*
 * Request body for a gift that also carries public-screen text, naming the sender, the receivers,
 * the gift, the room, a ranksId and the gift count.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class AddGiftNameCommitBean {

    /**
     * The field is named getUserIds, so its accessors come out as getGetUserIds and setGetUserIds.
     */
    private List<Long> getUserIds;//收礼物的用户id
    /**
     * The sender id is an int, unlike the receivers' Long ids, and it is 0 until set.
     */
    private int sendUserId;//送礼物用户id
    private String naming;//公屏文字
    private String giftId;//送的礼物id
    private String homeId;//房间id
    private String ranksId;
    /**
     * The count is a string, e.g. "10", not a number.
     */
    private String giftNum;//礼物数量

    public List<Long> getGetUserIds() {
        return getUserIds;
    }

    public void setGetUserIds(List<Long> getUserIds) {
        this.getUserIds = getUserIds;
    }

    public int getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(int sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getNaming() {
        return naming;
    }

    public void setNaming(String naming) {
        this.naming = naming;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getRanksId() {
        return ranksId;
    }

    public void setRanksId(String ranksId) {
        this.ranksId = ranksId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

}
