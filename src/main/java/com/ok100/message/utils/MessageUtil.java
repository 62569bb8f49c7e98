package com.ok100.message.utils;

import android.graphics.Color;

import com.ok100.message.bean.MessageBean;
import com.ok100.message.bean.MessageListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import io.agora.rtm.RtmMessage;

/**
 * Messages kept for chats that are not open: each account has one MessageListBean, filled with the
 * messages that arrive while another chat is shown. Also the colours handed out to accounts.
 */
public class MessageUtil {

    public static final int[] COLOR_ARRAY = {
            Color.parseColor("#FF6B6B"),
            Color.parseColor("#4ECDC4"),
            Color.parseColor("#FFB347"),
            Color.parseColor("#108CFF"),
            Color.parseColor("#A37EF5")
    };

    public static final Random RANDOM = new Random();

    private static final List<MessageListBean> messageListBeanList = new ArrayList<>();

    /**
     * The kept messages of the account, or null when none were kept.
     */
    public static MessageListBean getExistMessageListBean(String account) {
        for (MessageListBean bean : messageListBeanList) {
            if (bean.getAccountOther().equals(account)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Keeps a message received from the account as one of its rows.
     */
    public static void addMessageBean(String account, RtmMessage message) {
        MessageListBean listBean = getExistMessageListBean(account);
        if (listBean == null) {
            listBean = new MessageListBean(account, new ArrayList<>());
            messageListBeanList.add(listBean);
        }
        MessageBean bean = new MessageBean(account, message, false);
        bean.setBackground(COLOR_ARRAY[RANDOM.nextInt(COLOR_ARRAY.length)]);
        listBean.getMessageBeanList().add(bean);
    }
}
