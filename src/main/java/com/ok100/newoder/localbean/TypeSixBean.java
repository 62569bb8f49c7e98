/*
 * Carries the content of a chat message of type 6: an order notice shown with a title, a body, a
 * status, an order number and the player's avatar and name. A rating is offered only when
 * contentThree is 3, contentSix is not empty and contentSeven is "0". Each generic contentN field
 * has its own meaning, given on the field.
 */
package com.ok100.newoder.localbean;

/**
 * Chat message of type 6: an order notice that may offer a rating. Parsed from and written back to
 * the message text, so the message keys type, fuid and sendTime are kept.
 */
public class TypeSixBean {
    // 消息类型，列表按它选择行布局
    private int type;
    /**
     * fuid and sendTime are message keys, kept so the bean can be written back unchanged.
     */
    private String fuid;
    private String sendTime;
    // 消息id
    private int id;
    // 标题
    private String contentOne;
    // 内容
    private String contentTow;
    // 订单状态：3 已完成（可评价），4 显示图标
    private int contentThree;
    // 订单号
    private String contentFour;
    // 陪玩师头像
    private String contentFive;
    // 陪玩师昵称，为空时不能评价
    private String contentSix;
    // "0" 未评价，其它已评价
    private String contentSeven;

    /**
     * Picks the row layout in the list, so it must stay 6 for this bean.
     */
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

    public String getContentOne() {
        return contentOne;
    }

    public void setContentOne(String contentOne) {
        this.contentOne = contentOne;
    }

    public String getContentTow() {
        return contentTow;
    }

    public void setContentTow(String contentTow) {
        this.contentTow = contentTow;
    }

    public int getContentThree() {
        return contentThree;
    }

    public void setContentThree(int contentThree) {
        this.contentThree = contentThree;
    }

    public String getContentFour() {
        return contentFour;
    }

    public void setContentFour(String contentFour) {
        this.contentFour = contentFour;
    }

    public String getContentFive() {
        return contentFive;
    }

    public void setContentFive(String contentFive) {
        this.contentFive = contentFive;
    }

    public String getContentSix() {
        return contentSix;
    }

    public void setContentSix(String contentSix) {
        this.contentSix = contentSix;
    }

    public String getContentSeven() {
        return contentSeven;
    }

    public void setContentSeven(String contentSeven) {
        this.contentSeven = contentSeven;
    }
}
