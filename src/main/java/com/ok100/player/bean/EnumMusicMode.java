package com.ok100.player.bean;

/**
 * Play modes of the room music player. The mode is kept in SongListInfo's recount and handed to
 * the player as the state to take when a song ends: PLAYONE (0) stops, PLAYLIST goes on to the
 * next song.
 */
public enum EnumMusicMode {
    PLAYONE(0),
    PLAYLIST(EnumMusicState.NEXT.getState());

    private final int mode;

    EnumMusicMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
