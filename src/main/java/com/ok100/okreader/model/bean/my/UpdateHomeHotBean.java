/*
 * Carries a home's int homeHot and homeId with a String homeMicStatus as a plain mutable holder;
 * the ints default to 0 and the status to null until set.
 */
package com.ok100.okreader.model.bean.my;

public class UpdateHomeHotBean {
    private int homeHot;
    private int homeId;
    private String homeMicStatus;

    public int getHomeHot() {
        return homeHot;
    }

    public void setHomeHot(int homeHot) {
        this.homeHot = homeHot;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public String getHomeMicStatus() {
        return homeMicStatus;
    }

    public void setHomeMicStatus(String homeMicStatus) {
        this.homeMicStatus = homeMicStatus;
    }
}
