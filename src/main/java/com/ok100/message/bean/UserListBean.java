/*
 * Mirrors the conversation list reply as errno, errmsg and data, where data wraps a single list of
 * rows. Each row keeps the partner's id, name and image, the text of the last message, the unread
 * count and the send time. All of these are strings except the count. The beans do no checking or
 * conversion: every getter returns what was set, and unset fields are null or 0.
 */
package com.ok100.message.bean;

import java.util.List;

/**
 * The conversation list: one row per chat partner with the last message and the unread count.
 */
public class UserListBean {
    private int errno;
    private String errmsg;
    /**
     * Null until set. Callers reach the rows through getData().getList(), so both levels need a
     * null check.
     */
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String friendId;
            private String receiverName;
            private String receiverImage;
            private String messageContent;
            // 未读条数
            private int readNum;
            /**
             * Kept as a string, so any date arithmetic needs the caller to parse it first.
             */
            private String sendTime;

            public String getFriendId() {
                return friendId;
            }

            public void setFriendId(String friendId) {
                this.friendId = friendId;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public String getReceiverImage() {
                return receiverImage;
            }

            public void setReceiverImage(String receiverImage) {
                this.receiverImage = receiverImage;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public void setMessageContent(String messageContent) {
                this.messageContent = messageContent;
            }

            /**
             * Returns whatever int was set, including a negative one; nothing here clamps the
             * unread count.
             */
            public int getReadNum() {
                return readNum;
            }

            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }
        }
    }
}
