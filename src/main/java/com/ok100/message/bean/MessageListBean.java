package com.ok100.message.bean;

import com.ok100.message.ChatManager;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmMessage;

/**
 * The messages of one chat partner. Built from a ChatManager, it takes the partner's offline
 * messages held there, each as a received row.
 */
public class MessageListBean {
    private String accountOther;
    private List<MessageBean> messageBeanList;

    public MessageListBean(String account, List<MessageBean> messageBeanList) {
        this.accountOther = account;
        this.messageBeanList = messageBeanList;
    }

    public MessageListBean(String account, ChatManager chatManager) {
        accountOther = account;
        messageBeanList = new ArrayList<>();

        List<RtmMessage> messageList = chatManager.getAllOfflineMessages(account);
        if (messageList == null) {
            return;
        }
        for (RtmMessage m : messageList) {
            // All offline messages come from the peer, not from this user.
            MessageBean bean = new MessageBean(account, m, false);
            messageBeanList.add(bean);
        }
    }

    public String getAccountOther() {
        return accountOther;
    }

    public void setAccountOther(String accountOther) {
        this.accountOther = accountOther;
    }

    public List<MessageBean> getMessageBeanList() {
        return messageBeanList;
    }

    public void setMessageBeanList(List<MessageBean> messageBeanList) {
        this.messageBeanList = messageBeanList;
    }
}
