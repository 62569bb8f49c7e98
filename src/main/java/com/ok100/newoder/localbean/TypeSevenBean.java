/*
 * Carries the content of a chat message of type 7: a customer's game card for an order. It holds
 * the in-game name, platform, area, rank and a picture URL, tied to a skill and to the user who
 * sent it. Besides the message keys, it keeps an id and an isSend flag, so a card written back
 * into the message text records whether it was sent.
 */
package com.ok100.newoder.localbean;

/**
 * Chat message of type 7: the customer's game card for an order. Parsed from and written back to
 * the message text, so the message keys type, fuid and sendTime are kept.
 */
public class TypeSevenBean {
    // 消息类型，列表按它选择行布局
    private int type;
    /**
     * Message key, kept so that writing this bean back to the text preserves it.
     */
    private String fuid;
    private String sendTime;
    // 消息id
    private int id;
    // 发卡片的用户id
    private String userId;
    // 1 已发送
    private int isSend;
    /**
     * Skill the card belongs to, linking it to the order's skill.
     */
    private String skillId;
    /**
     * Link to the card's game picture, as text.
     */
    private String gameUrl;
    // 游戏昵称
    private String gameUserName;
    /**
     * gamePlatform, gameArea and gameRank are free text as received. Nothing here checks them
     * against a list.
     */
    private String gamePlatform;
    private String gameArea;
    private String gameRank;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getGameUserName() {
        return gameUserName;
    }

    public void setGameUserName(String gameUserName) {
        this.gameUserName = gameUserName;
    }

    public String getGamePlatform() {
        return gamePlatform;
    }

    public void setGamePlatform(String gamePlatform) {
        this.gamePlatform = gamePlatform;
    }

    public String getGameArea() {
        return gameArea;
    }

    public void setGameArea(String gameArea) {
        this.gameArea = gameArea;
    }

    public String getGameRank() {
        return gameRank;
    }

    public void setGameRank(String gameRank) {
        this.gameRank = gameRank;
    }
}
