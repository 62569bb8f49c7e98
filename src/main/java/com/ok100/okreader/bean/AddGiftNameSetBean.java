/*
 * Request body for setting naming text in a room together with an array of worn attire ids.
 */
package com.ok100.okreader.bean;

public class AddGiftNameSetBean {

    private long[] userAttireIds;//戴的装饰id
    private String naming;
    private String ranksId;
    private String homeId;//房间id

    /**
     * These accessors read and write userAttireIds even though they are named for user ids, and
     * bean introspection reports the property as getUserIds.
     */
    public long[] getGetUserIds() {
        return userAttireIds;
    }

    public void setGetUserIds(long[] userAttireIds) {
        this.userAttireIds = userAttireIds;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getRanksId() {
        return ranksId;
    }

    public void setRanksId(String ranksId) {
        this.ranksId = ranksId;
    }

    public String getNaming() {
        return naming;
    }

    public void setNaming(String naming) {
        this.naming = naming;
    }

}
