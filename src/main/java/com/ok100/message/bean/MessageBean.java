package com.ok100.message.bean;

import io.agora.rtm.RtmMessage;

/**
 * One row of the private chat: the RTM message, the account it belongs to, whether it was sent by
 * the local user, and the colour given to that account.
 */
public class MessageBean {
    private String account;
    private RtmMessage message;
    private boolean beSelf;
    private int background;

    public MessageBean(String account, RtmMessage message, boolean beSelf) {
        this.account = account;
        this.message = message;
        this.beSelf = beSelf;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public RtmMessage getMessage() {
        return message;
    }

    public void setMessage(RtmMessage message) {
        this.message = message;
    }

    public boolean isBeSelf() {
        return beSelf;
    }

    public void setBeSelf(boolean beSelf) {
        this.beSelf = beSelf;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
