/*
 * Mutable holder with no logic. Every field starts null or 0 and changes only through its setter,
 * so a caller that fills it step by step can read a half-filled state.
 */
package com.ok100.oder;

/**
 * What the room order dialog has picked so far.
 */
public class OderUserBean {
    // 接单的麦上用户id
    private int getUserId;
    // 下单对象的用户id
    private int toUserId;
    // 下单对象的昵称
    private String name;
    // 下单对象的头像
    private String url;
    /**
     * homeId, gameType and gameUnit are strings while both user ids are ints, so convert when
     * copying ids between them.
     */
    private String homeId;
    private String gameType;
    private String gameUnit;
    /**
     * num is an int and price a string; nothing here computes a total from them.
     */
    private int num;
    private String price;

    public int getGetUserId() {
        return getUserId;
    }

    public void setGetUserId(int getUserId) {
        this.getUserId = getUserId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getGameUnit() {
        return gameUnit;
    }

    public void setGameUnit(String gameUnit) {
        this.gameUnit = gameUnit;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
