// Stand-in for the repackaged socket.io client (com.shan.socket): the listener interface that
// OkChatManager passes its connection changes and room messages to.
package com.shan.socket;

public interface SocketIOListener {
    void onConnectionStateChanged(int type, String result);

    void onMessageReceived(int type, String roomId, String result);
}
