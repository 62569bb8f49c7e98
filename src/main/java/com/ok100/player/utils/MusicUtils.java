/*
 * Reads device audio from the media store into Song objects, and formats millisecond lengths as
 * minutes and seconds.
 */
package com.ok100.player.utils;

import android.database.Cursor;
import android.provider.MediaStore;

import com.ok100.okreader.App;
import com.ok100.player.bean.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机音乐和时间格式。
 */
public class MusicUtils {

    /**
     * 手机里的音乐 (媒体库中时长超过 1 分钟的音频)。
     */
    public static List<Song> getMusicData() {
        List<Song> list = new ArrayList<>();
        // No projection and no selection: every column of every external audio row, sorted by
        // title.
        Cursor cursor = App.getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Audio.Media.TITLE);
        // query may return null; the caller then gets an empty list, not null.
        if (cursor == null) {
            return list;
        }
        // The finally block closes the cursor even when getColumnIndexOrThrow throws for a missing
        // column.
        try {
            while (cursor.moveToNext()) {
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                // Skips anything under 60000 ms, for example a 45-second clip; exactly one minute
                // is kept.
                if (duration < 60 * 1000) {
                    continue;
                }
                Song song = new Song();
                song.setSong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
                song.setSinger(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                song.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                song.setDuration(duration);
                list.add(song);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 毫秒转成 分:秒, 如 83000 → "01:23"。
     */
    public static String formatTime(int time) {
        // Integer division drops the leftover milliseconds (59999 gives 59 seconds), and minutes
        // do not wrap at an hour: 3723000 ms prints 62:03.
        int seconds = time / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
