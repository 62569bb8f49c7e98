package com.ok100.message.bean;

/**
 * Reply to sending a chat message or a gift: data.jsonCentent is the message text as the server stored it.
 */
public class MessageBeanSend {
    private int errno;
    private String errmsg;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        // 发送后服务端返回的消息 JSON，原样作为 RTM 文本
        private String jsonCentent;

        public String getJsonCentent() {
            return jsonCentent;
        }

        public void setJsonCentent(String jsonCentent) {
            this.jsonCentent = jsonCentent;
        }
    }
}
