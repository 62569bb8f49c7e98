// Stand-in for the repackaged socket.io client (com.shan.socket): the server's answer to an emit.
package com.shan.socket.socketio.socket.client;

public interface Ack {
    void call(Object... args);
}
