/*
 * Keeps one socket.io connection to a chat server and passes connection state and room messages on
 * to a registered SocketIOListener. initSocket builds the connection from the stored access token
 * and the app version code, attaches four connection-event listeners and connects; IOInit and
 * IORset first tear down any current socket. On every connect event, if ConstantsReader.HOME_ID is
 * positive, the manager joins that room. goHome and leaveHome send "room" requests, and their
 * acknowledgements add or remove the message handler for the room name kept in RoomID. Every event
 * reaches listeners through MessageRecevie or ConnectChanged.
 */
package com.ok100.okreader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ok100.okreader.bean.socket.JoinHomeBean;
import com.ok100.okreader.utils.DeviceUtils;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.shan.socket.SocketIOListener;
import com.shan.socket.engine.socket.emitter.Emitter;
import com.shan.socket.socketio.socket.client.IO;
import com.shan.socket.socketio.socket.client.Socket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OkChatManager {

    /**
     * Connection-state codes, passed to onConnectionStateChanged; TYPE_ERROR also reports
     * exceptions caught inside the socket callbacks.
     */
    public static int TYPE_CONNECT = 1;
    public static int TYPE_DISCONNECT = 2;
    public static int TYPE_CONNECT_ERROR = 3;
    public static int TYPE_ERROR = 4;
    /**
     * Message codes, passed to onMessageReceived. They are a separate number space from the
     * connection codes, so the value 3 shared with TYPE_CONNECT_ERROR is told apart by which
     * callback receives it.
     */
    public static int TYPE_HOMESSEAGE = 3;
    public static int TYPE_MSG_JOIN = 1;
    public static int TYPE_MSG_LEAVE = 2;
    public static int TYPE_OTHER = 4;
    public static String USER_ROOM = "USER_ROOM";
    /**
     * Sent as the "type" field of "room" requests.
     */
    public static String EVENT_JOIN_ROOM = "EVENT_JOIN_ROOM";
    public static String EVENT_LEAVE_ROOM = "EVENT_LEAVE_ROOM";
    /**
     * Room name returned by the server on join, or "room" when no room is joined; it is used both
     * as the event name for room messages and as the room id reported with them.
     */
    private String RoomID = "room";

    private Socket socket;

    private Context context;

    public OkChatManager(Context context) {
        this.context = context;
    }

    public void initSocket() {
        // The token comes from shared preferences and defaults to empty; the version code is
        // appended after the "ANDROIDv" prefix.
        String url = "https://socket.chat-server.example?token=" + SharePreferencesUtil.get(App.getContext(), "accessToken", "") + "&version=ANDROIDv" + DeviceUtils.getVersionCode(App.getContext());
        try {
            IO.Options optionIO = new IO.Options();
            // Only the websocket transport is used, with up to 100 reconnection attempts 5000 ms
            // apart and a 60000 ms timeout.
            optionIO.transports = new String[]{"websocket"};
            optionIO.reconnectionAttempts = 100;
            optionIO.reconnectionDelay = 5000;
            optionIO.timeout = 60000;
            socket = IO.socket(url, optionIO);
            // Listeners are attached before connect so the first connect event is not missed.
            socket.on("connect", onConnectListener);
            socket.on("disconnect", onDisConnectListener);
            socket.on("error", onErrorListener);
            socket.on("connect_error", onConnectErrorListener);
            // Any exception while building the socket is swallowed without notifying listeners,
            // and socket keeps its earlier value.
            socket.connect();
        } catch (Exception e) {

        }
    }

    /**
     * Uses the same listener field instances with off so exactly those handlers are detached, then
     * disconnects, closes and drops the socket before initSocket builds and connects a new one.
     */
    public void IOInit() {
        if (socket != null) {
            socket.off("connect", onConnectListener);
            socket.off("disconnect", onDisConnectListener);
            socket.off("error", onErrorListener);
            socket.off("connect_error", onConnectErrorListener);
            socket.disconnect();
            socket.close();
            socket = null;
        }
        initSocket();
    }

    /**
     * Same teardown as IOInit, but then calls connect again through IOConnect even though
     * initSocket has already called it.
     */
    public void IORset() {
        if (socket != null) {
            socket.off("connect", onConnectListener);
            socket.off("disconnect", onDisConnectListener);
            socket.off("error", onErrorListener);
            socket.off("connect_error", onConnectErrorListener);
            socket.disconnect();
            socket.close();
            socket = null;
        }
        initSocket();
        IOConnect();
    }

    /**
     * Does nothing when no socket exists, for example after initSocket failed on a first call.
     */
    public void IOConnect() {
        if (socket == null) {
            return;
        }
        socket.connect();
    }

    /**
     * Does nothing without a socket. The join acknowledgement's first argument is parsed as a
     * JoinHomeBean, whose room name replaces RoomID before the join is reported as TYPE_MSG_JOIN;
     * a parse failure is reported as TYPE_ERROR.
     */
    public void goHome(String teamid, Activity activity) {
        if (socket != null) {
            Map<String, String> data = new HashMap<>();
            data.put("type", EVENT_JOIN_ROOM);
            data.put("roomId", teamid);
            // The request map goes out as a one-element array, and the lambda handles the server's
            // acknowledgement.
            socket.emit("room", new Map[]{data}, args -> {
                        try {
                            JoinHomeBean joinHomeBean = JSON.parseObject(args[0].toString(), JoinHomeBean.class);
                            RoomID = joinHomeBean.getRoom();
                            // Removing before adding keeps a single room handler when the same
                            // room is joined again.
                            socket.off(RoomID, onRoomMsgListener);
                            socket.on(RoomID, onRoomMsgListener); //监听进入房间后的消息
                            MessageRecevie(TYPE_MSG_JOIN, RoomID, "socket_join");
                        } catch (Exception e) {
                            ConnectChanged(TYPE_ERROR, "Exception:" + e.getMessage());
                        }
                    }
            );

        }
    }

    /**
     * On acknowledgement the leave is reported with the RoomID currently held, not teamid; only
     * then is the room handler removed and RoomID reset to "room".
     */
    public void leaveHome(String teamid) {
        if (socket != null) {
            Map<String, String> requestLeave = new HashMap<>();
            requestLeave.put("type", EVENT_LEAVE_ROOM);
            requestLeave.put("roomId", teamid);
            try {
                socket.emit("room", new Map[]{requestLeave},
                        args -> {
                            try {
                                MessageRecevie(TYPE_MSG_LEAVE, RoomID, "socket_leave");
                                socket.off(RoomID, onRoomMsgListener);
                                RoomID = "room";
                            } catch (Exception e) {
                                ConnectChanged(TYPE_ERROR, "Exception:" + e.getMessage());
                            }
                        }
                );
            } catch (Exception e) {

            }

        }
    }

    /**
     * Runs on each connect, including reconnects, so the room in HOME_ID is joined again every
     * time the connection returns.
     */
    private Emitter.Listener onConnectListener = args -> {
        try {
            ConnectChanged(TYPE_CONNECT, "socket_connect");
            if (ConstantsReader.HOME_ID > 0) goHome(String.valueOf(ConstantsReader.HOME_ID), null);
        } catch (Exception e) {
            ConnectChanged(TYPE_ERROR, "Exception:" + e.getMessage());
        }
    };
    private Emitter.Listener onDisConnectListener = args -> {
        try {
            ConnectChanged(TYPE_DISCONNECT, "socket_disconnect");
        } catch (Exception e) {
            ConnectChanged(TYPE_ERROR, "Exception:" + e.getMessage());
        }
    };

    private Emitter.Listener onConnectErrorListener = args -> {
        try {
            ConnectChanged(TYPE_CONNECT_ERROR, "socket_connect_error");
        } catch (Exception e) {
            ConnectChanged(TYPE_ERROR, "Exception:" + e.getMessage());
        }
    };

    /**
     * Socket "error" events are reported with the connect-error code, so listeners can only tell
     * them apart by the "socket_error" text.
     */
    private Emitter.Listener onErrorListener = args -> {
        try {
            ConnectChanged(TYPE_CONNECT_ERROR, "socket_error");
        } catch (Exception e) {
            ConnectChanged(TYPE_ERROR, "Exception:" + e.getMessage());
        }
    };

    /**
     * Each room message passes its first argument as a string, tagged with the current RoomID.
     */
    private Emitter.Listener onRoomMsgListener = args -> {
        try {
            MessageRecevie(TYPE_HOMESSEAGE, RoomID, args[0].toString());
        } catch (Exception e) {
            ConnectChanged(TYPE_ERROR, "Exception:" + e.getMessage());
        }
    };

    //监听
    private List<SocketIOListener> mListenerList = new ArrayList<>();

    /**
     * Clears the list first, so at most one listener is held and the newest one replaces the
     * previous one.
     */
    public void registerListener(SocketIOListener listener) {
        mListenerList.clear();
        mListenerList.add(listener);
    }

    public void unregisterListener(SocketIOListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * Logs every delivered result under "socket_io" and then calls the listener on the calling
     * thread.
     */
    public void MessageRecevie(int type, String roomID, String result) {
        Log.e("socket_io", result);
        for (SocketIOListener listener : mListenerList) {
            listener.onMessageReceived(type, roomID, result);
        }
    }

    public void ConnectChanged(int type, String result) {
        for (SocketIOListener listener : mListenerList) {
            listener.onConnectionStateChanged(type, result);
        }
    }

}
