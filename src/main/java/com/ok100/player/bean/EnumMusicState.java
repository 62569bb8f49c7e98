package com.ok100.player.bean;

/**
 * Commands and states of the room music player. 0 is no state (nothing to play).
 */
public enum EnumMusicState {
    PLAY(1),
    PAUSE(2),
    STOP(3),
    NEXT(4),
    LAST(5),
    RESUME(6);

    private final int state;

    EnumMusicState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
