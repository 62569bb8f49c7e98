/*
 * Collects the order a customer builds before it is sent. The top level names the skill, the game,
 * the room and the people involved, and the chosen payment method. beanList holds one entry per
 * player with the quantity ordered. payValue and payName describe the same choice and have to be
 * changed together.
 */
package com.ok100.newoder.localbean;

import java.util.List;

/**
 * The order a customer places and pays, sent to the server as JSON.
 */
public class SkillOderPostBean {
    // 技能id
    private String skillId;
    private String gameName;
    private String gameLogo;
    // 房间派单时的房间id
    private String homeId;
    // 下单用户id
    private String customerId;
    // 派单的主持id
    private String directId;
    // 支付方式：0 余额，1 支付宝，2 微信，-1 未选
    private int payValue;
    /**
     * Starts as a prompt string, so it is never null before a method is chosen. Replace it with
     * the chosen method's label when payValue is set.
     */
    private String payName = "请选择支付方式";
    /**
     * Null until it is set. Each entry is one player with a count. For example, two entries with
     * num 1 and 3 order 4 units in total.
     */
    private List<BeanListBean> beanList;

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameLogo() {
        return gameLogo;
    }

    public void setGameLogo(String gameLogo) {
        this.gameLogo = gameLogo;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDirectId() {
        return directId;
    }

    public void setDirectId(String directId) {
        this.directId = directId;
    }

    public int getPayValue() {
        return payValue;
    }

    public void setPayValue(int payValue) {
        this.payValue = payValue;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public List<BeanListBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<BeanListBean> beanList) {
        this.beanList = beanList;
    }

    /**
     * Quantity ordered from one player. num is an int here, while the reply beans keep counts as
     * strings.
     */
    public static class BeanListBean {
        // 陪玩师id
        private String playerId;
        // 数量
        private int num;

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
