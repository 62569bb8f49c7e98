/*
 * Holds one room string, null until setRoom is called.
 */
package com.ok100.okreader.bean.socket;

public class JoinHomeBean {

    private String room;

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

}
