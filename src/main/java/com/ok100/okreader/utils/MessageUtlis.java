/*
 * Builds the JSON chat payload from the user name and level that LoginRtmUtil saved through
 * SharePreferencesUtil. Both methods run the same steps and produce the same output.
 */
package com.ok100.okreader.utils;

import com.google.gson.Gson;
import com.ok100.okreader.App;
import com.ok100.okreader.bean.SendMessageBean;

public class MessageUtlis {
    public static final String spitString = "_";

    /**
     * Content is "name:msg", so name "abc" and message "hi" give "abc:hi". With no saved name, the
     * content is ":hi". The level is passed as the stored string.
     */
    public static String getSendMessage(String msg) {

        Integer id = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        String userName = (String) SharePreferencesUtil.get(App.getContext(), "locationUserName", "");
        String userLeverNew = (String) SharePreferencesUtil.get(App.getContext(), "locationUserLever", "");

        SendMessageBean sendMessageBean = new SendMessageBean();
        String result;
        sendMessageBean.setContent(userName + ":" + msg);
        sendMessageBean.setUserLever(userLeverNew);

        // A new Gson instance is created on each call and serializes the bean's fields.
        result = new Gson().toJson(sendMessageBean);
        return result;
    }

    /**
     * Same steps and result as getSendMessage.
     */
    public static String getSendMessageNew(String msg) {

        Integer id = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
        String userName = (String) SharePreferencesUtil.get(App.getContext(), "locationUserName", "");
        String userLeverNew = (String) SharePreferencesUtil.get(App.getContext(), "locationUserLever", "");

        SendMessageBean sendMessageBean = new SendMessageBean();
        String result;

        sendMessageBean.setContent(userName + ":" + msg);
        sendMessageBean.setUserLever(userLeverNew);


        result = new Gson().toJson(sendMessageBean);
        return result;
    }
}
