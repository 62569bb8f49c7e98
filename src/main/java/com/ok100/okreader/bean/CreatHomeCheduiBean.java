/*
 * Request body for creating a queue in a room, with the room id, service fee and title as strings
 * and the labels as a list.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class CreatHomeCheduiBean {

    /**
     * API参数：homeId（房间编码）ranksServer（服务费）ranksTitle（队列标题名）ranksLables（队列标签）
     */
    private String homeId;
    private String ranksServer;//服务费

    private String ranksTitle;//队列标题名
    /**
     * The setter stores the caller's list itself, so later edits to that list show up in this
     * bean.
     */
    private List<String> ranksLables;//队列标签

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getRanksServer() {
        return ranksServer;
    }

    public void setRanksServer(String ranksServer) {
        this.ranksServer = ranksServer;
    }

    public String getRanksTitle() {
        return ranksTitle;
    }

    public void setRanksTitle(String ranksTitle) {
        this.ranksTitle = ranksTitle;
    }

    public List<String> getRanksLables() {
        return ranksLables;
    }

    public void setRanksLables(List<String> ranksLables) {
        this.ranksLables = ranksLables;
    }
}
