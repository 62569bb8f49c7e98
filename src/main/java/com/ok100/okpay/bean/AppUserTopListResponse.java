/*
 * Serializable holder pairing a countdown value with a list of AppUserTopResponse entries, set and
 * read through plain accessors with no checks, so the list may be null.
 */
package com.ok100.okpay.bean;

import java.io.Serializable;
import java.util.List;

public class AppUserTopListResponse implements Serializable {

    private long countDown;
    private List<AppUserTopResponse> topList;

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public List<AppUserTopResponse> getTopList() {
        return topList;
    }

    public void setTopList(List<AppUserTopResponse> topList) {
        this.topList = topList;
    }
}
