/*
 * Collects the values for sending gifts: gift, count and location fields as strings, plus a list
 * of user ids as Long. Every numeric-looking value except the id list is a String, so the caller
 * formats the numbers itself and nothing here checks them.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class SendNamingGiftsBean {

    private String giftNum;
    private String ranksId;
    private String homeId;
    private String num;
    /**
     * The list is stored by reference and may be null or empty. Nothing here removes duplicate
     * ids.
     */
    private List<Long> getUserIds;
    private String giftId;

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

    public List<Long> getGetUserIds() {
        return getUserIds;
    }

    public void setGetUserIds(List<Long> getUserIds) {
        this.getUserIds = getUserIds;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
