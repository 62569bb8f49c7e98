/*
 * Pairs a msgType string with a data string; the payload stays raw text rather than a typed bean.
 */
package com.ok100.okreader.bean;

public class SocketMsgBean {

    private String data;
    private String msgType;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

}
