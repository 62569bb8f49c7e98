/*
 * Request body for sending a gift to a list of users in a room, identified by ranksId, giftId and
 * homeId.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class AddGiftUserCommitBean {

    private String ranksId;
    private List<Long> userIds;//收礼物的用户id数组
    private String giftId;//礼物id
    private String  homeId;//房间id
    /**
     * num and giftNum are both commented as the gift count, yet they are independent fields;
     * setting one leaves the other as it was, and each is null unless set.
     */
    private String num;//礼物数量

    private String giftNum;//礼物数量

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

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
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
