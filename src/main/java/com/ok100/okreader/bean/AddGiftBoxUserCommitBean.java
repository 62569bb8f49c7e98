/*
 * Request body for sending a charm box to several users in one room; the ids and the box count are
 * strings, while the receiving users are a list of Long ids.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class AddGiftBoxUserCommitBean {

    private String ranksId;
    private List<Long> userIds;//收礼物的用户id数组
    private String boxId;//魅力宝箱id
    private String  homeId;//房间id
    /**
     * The box count is kept as text, e.g. "3", with no parsing or range check here.
     */
    private String boxNum;//宝箱数量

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

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(String boxNum) {
        this.boxNum = boxNum;
    }
}
