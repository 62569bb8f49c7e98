/*
 * Static constants shared across the app: SDK keys, message type tags, request codes and
 * user-facing Chinese notice texts. A few fields, such as IS_SHOW_GIFT, RECORDING_VOL,
 * RECORDING_VOL_1, maikefengOpen and HOME_ID, are not final and act as mutable process-wide
 * settings.
 */
package com.ok100.okreader;

public class ConstantsReader {
    /**
     * Read by App.intSDK for Umeng initialization together with the channel name.
     */
    public static final String UmengKey = "YOUR_UMENG_APP_KEY";
    /**
     * Registered with the WeChat API in App.intSDK.
     */
    public static final String WXKEY = "YOUR_WECHAT_APP_ID";
    public static final String BROATCAST_BECOME_USER = "您已被主持下播";
    public static final String GIFT_MESSAGE_STAR = "GIFT_MESSAGE_STAR";
    public static final String ZHUBO_MESSAGE_STAR = "ZHUBO_MESSAGE_STAR";

    /**
     * Request and result codes for the music list screen exchange, with MUSIC_LIST_KEY as the
     * extra name.
     */
    public static final int MUSIC_LIST_REQUEST = 5002;
    public static final int MUSIC_LIST_RESULT = 5001;
    public static final String MUSIC_LIST_KEY = "ROOM_LIST";

    public static final String MESSAGE_CAIREN = "踩人踩人";
    public static final String MESSAGE_CAIREN_TYPE = "MESSAGE_CAIREN_TYPE";

    /**
     * Mutable static, so any class can change gift display for the rest of the process.
     */
    public static Boolean IS_SHOW_GIFT = true;

    public static final String CHANGE_CHAT_BG = "CHANGE_CHAT_BG";

    public static final String JOIN_OR_LEFT_ROOM = "JOIN_OR_LEFT_ROOM";

    /**
     * Paired open and close tags; each pair carries one setting as two separate string values.
     */
    public static final String ALL_NO_MIC_OPEN = "ALL_NO_MIC_OPEN";
    public static final String ALL_NO_MIC_CLOSE = "ALL_NO_MIC_CLOSE";

    public static final String ALL_NO_SPEEK_OPEN = "ALL_NO_SPEEK_OPEN";
    public static final String ALL_NO_SPEEK_CLOSE = "ALL_NO_SPEEK_CLOSE";

    public static final String ALLOW_LIANMAI_OPEN = "ALLOW_LIANMAI_OPEN";
    public static final String ALLOW_LIANMAI_CLOSE = "ALLOW_LIANMAI_CLOSE";

    public static final String PERSON_NO_MIC_OPEN = "您已被主持闭麦";
    public static final String PERSON_NO_MIC_CLOSE = "您已被主持解除闭麦";

    public static final String PERSON_NO_LH_OPEN = "您已被主持加入黑名单";
    public static final String PERSON_NO_LH_CLOSE = "您已被主持移出黑名单";

    public static final String PERSON_NO_SPEEK_OPEN = "您已被主持禁言";
    public static final String PERSON_NO_SPEEK_CLOSE = "您已被主持解除禁言";

    public static final String PERSON_NO_TM_OPEN = "您已被主持移出麦位";
    public static final String PERSON_NO_TR_OPEN = "您已被主持移出房间";
    public static final String removeHome = "您已被移出房间";


    /**
     * Not final, so these volume values can be changed at runtime and are shared by every reader.
     */
    public static int RECORDING_VOL = 30;
    public static int RECORDING_VOL_1 = 1;

    /**
     * The leading space lets this be appended directly after a user name.
     */
    public static final String LEAVE_ROOM_MESSAGE = " 离开了直播间";

    /**
     * Also starts with a space so it follows a user name without a separator.
     */
    public static final String JOIN_ROOM_MESSAGE = " 进入房间";

    public static final String welcomeMessage = "温馨提示：为了营造合法健康的网络环境，连麦发言和评论中严禁包含低俗、暴力、色情违法等内容，官方24小时巡查，如遇以上行为及时举报。请文明互动哦~";
    public static final String RESULE_LIANMAI = " 拒绝了您的邀请";

    public static final String ADU_SEND_GIFT = "ADU_SEND_GIFT";

    //是否是开启
    public static boolean maikefengOpen = true;

    /**
     * Starts at -1 and, being non-final, can be replaced at runtime.
     */
    public static int HOME_ID = -1;
}
