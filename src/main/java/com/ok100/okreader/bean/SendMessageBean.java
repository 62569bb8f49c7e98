/*
 * Carries one outgoing message as two strings, its content and a userLever value, with plain
 * getters and setters.
 */
package com.ok100.okreader.bean;

public class SendMessageBean {

    private String content;
    /**
     * userLever is a String here, while SocketMsgUserBean keeps a field of the same name as an
     * int.
     */
    private String userLever;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserLever() {
        return userLever;
    }

    public void setUserLever(String userLever) {
        this.userLever = userLever;
    }

}
