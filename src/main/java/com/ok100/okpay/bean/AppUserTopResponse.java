/*
 * One ranking row held as plain fields. Being Serializable, it can be put into an Intent or
 * Bundle.
 */
package com.ok100.okpay.bean;

import java.io.Serializable;

/**
 * One user on a ranking board.
 */
public class AppUserTopResponse implements Serializable {
    /**
     * userId and amount are longs here, whereas the order beans use int ids, so keep them long
     * when copying to avoid truncation.
     */
    private long userId;
    private String userName;
    /**
     * Fields left unset read as 0 or null.
     */
    private String userLogo;
    // 等级图标
    private String userLeverImage;
    // 榜单数值（魅力或贡献）
    private long amount;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserLeverImage() {
        return userLeverImage;
    }

    public void setUserLeverImage(String userLeverImage) {
        this.userLeverImage = userLeverImage;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
