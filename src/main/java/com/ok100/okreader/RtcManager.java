/*
 * Keeps one voice-chat engine for the app, tracks which channel it has joined, and uses the same
 * engine's audio mixing to play a song list. `init` must run first: it creates the engine with
 * `mRtcEventHandler`, which passes each engine callback on to the handlers collected through
 * `registerListener`. `joinChannel` and `leavelRtcChannel` update `rtcHomeId`. `setPlayState`
 * moves the selected flag within `songListInfo`, drives mixing, and pushes the new state and song
 * name to the floating player's `playListener`.
 */
package com.ok100.okreader;

import android.content.Context;
import android.util.Log;

import com.ok100.okreader.utils.FloatUtils;
import com.ok100.okreader.utils.SharePreferencesUtil;
import com.ok100.player.bean.EnumMusicState;
import com.ok100.player.bean.SongListInfo;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * rtc 发言管理类
 */
public class RtcManager {

    private static final String TAG = RtcManager.class.getSimpleName();
    private Context mContext;
    private RtcEngine mRtcEngine;
    /**
     * Handlers registered here get every forwarded callback, in registration order; the list
     * allows duplicates, so a handler registered twice is called twice.
     */
    private List<IRtcEngineEventHandler> mListenerList = new ArrayList<>();
    /**
     * Holds the channel name from the last successful `joinChannel`; it is "" before any join and
     * "0000" after leaving.
     */
    private String rtcHomeId = "";
    private String rtcHomeName = "";
    /**
     * Song list used by `setPlayState`; while it is null, `setPlayState` does nothing.
     */
    private SongListInfo songListInfo;

    public RtcManager(Context mContext) {
        this.mContext = mContext;
    }

    public String getRtcHomeName() {
        return rtcHomeName;
    }

    public void setRtcHomeName(String rtcHomeName) {
        this.rtcHomeName = rtcHomeName;
    }

    public String getRtcHomeId() {
        return rtcHomeId;
    }

    /**
     * Sets up the engine; any exception is only printed, so after a failure `mRtcEngine` may be
     * null (create failed) or created but not fully configured.
     */
    public void init() {
        try {
            //新建RtcEngine对象  拿到RtcEngine对象之后就可以吊起其API了。
            mRtcEngine = RtcEngine.create(App.getContext(), App.getContext().getString(R.string.agora_app_id), mRtcEventHandler);
            initializeEngine();
        } catch (Exception e) {
            // This also catches the `RuntimeException` thrown by `initializeEngine`, so `init`
            // itself never throws.
            e.printStackTrace();
        }
    }

    public RtcEngine getRtcClient() {
        return mRtcEngine;
    }

    public void registerListener(IRtcEngineEventHandler listener) {
        mListenerList.add(listener);
    }

    /**
     * `ArrayList.remove` drops only the first matching entry, and an unknown listener is simply
     * ignored.
     */
    public void unregisterListener(IRtcEngineEventHandler listener) {
        try {
            mListenerList.remove(listener);
        } catch (Exception ignored) {
        }
    }

    /**
     * 加入频道
     *
     * @return joinChannel 的返回值，引擎未创建时返回 -1
     */
    public int joinChannel(String token, String channelName, String optionalInfo) {
        if (this.mRtcEngine != null) {
            // The stored user id is the uid for the join; 0 when no id has been saved.
            int uid = (Integer) SharePreferencesUtil.get(App.getContext(), "locationUserId", 0);
            //token - （可选）在 App ID 开启了 App 证书的状态下， 由 String 类型组成的安全密钥。
            //channelName - （必选）标识通话的频道名称, 最大 64 字节，传 null 或空字符串会返回 ERR_INVALID_ARGUMENT。
            //由数字，大小写字母，下划线和其他特殊字符组成。支持以下89个字符：a-z, A-Z ,0-9， + = _ - ， ; / # ~ @ : 。
            //uid - （可选）与 App ID 相关联的用户 ID，最大 64 字节，必须唯一。
            //joinSuccess回调会返回该 ID。若不指定 ID，SDK 会自动生成一个，必须保存并维护该 ID。Agora SDK 不对 ID 做出处理。
            int result = this.mRtcEngine.joinChannel(token, channelName, optionalInfo, uid);
            // The channel is recorded only on success, so a failed join keeps the previous
            // `rtcHomeId`.
            if (result == 0) {
                this.rtcHomeId = channelName;
            }
            return result;
        }
        return -1;
    }

    private void initializeEngine() {
        try {
            // Asks the engine for speaker volume reports every 500 ms; they arrive through
            // `onAudioVolumeIndication` below.
            mRtcEngine.enableAudioVolumeIndication(500, 3, true);
            mRtcEngine.adjustRecordingSignalVolume(100);
            mRtcEngine.adjustPlaybackSignalVolume(30);
            mRtcEngine.adjustUserPlaybackSignalVolume(30, 30);
            mRtcEngine.setChannelProfile(1);
        } catch (Exception e) {
            // Rethrown as unchecked, but `init`'s catch swallows it.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public void leavelRtcChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.pauseAudioMixing();
            mRtcEngine.leaveChannel();
        }
        // Runs even when no engine exists, so `getRtcHomeId` reports "0000" after any leave call.
        rtcHomeId = "0000";
    }

    // 将引擎回调转发给所有已注册的监听器
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Iterates the live list, so a handler that registers or unregisters from inside a
            // callback would cause a `ConcurrentModificationException`.
            for (IRtcEngineEventHandler handler : mListenerList) {
                handler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (IRtcEngineEventHandler handler : mListenerList) {
                handler.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            for (IRtcEngineEventHandler handler : mListenerList) {
                handler.onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            for (IRtcEngineEventHandler handler : mListenerList) {
                handler.onTokenPrivilegeWillExpire(token);
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            for (IRtcEngineEventHandler handler : mListenerList) {
                handler.onConnectionStateChanged(state, reason);
            }
        }

    };
    public SongListInfo getSongListInfo() {
        return songListInfo;
    }

    public void setSongListInfo(SongListInfo songListInfo) {
        this.songListInfo = songListInfo;
    }

    /**
     * 播放状态管理
     *
     * @param state
     */
    public void setPlayState(int state) {

        // No song data means no state change and no notification to the floating player.
        if (songListInfo == null || songListInfo.getData() == null)
            return;
        //当前歌曲列表
        int size = songListInfo.getData().getList().size();
        //当前歌曲序号
        int index = 0;
        //显示歌名
        String playName = "暂无可播放歌曲";
        if (size > 0) {
            // Finds the first selected song and clears its flag; if none is selected, `index`
            // stays 0, so playback starts from the first song.
            for (int i = 0; i < size; i++) {
                if (songListInfo.getData().getList().get(i).getSelected()) {
                    songListInfo.getData().getList().get(i).setSelected(false);
                    index = i;
                    break;
                }
            }

            // Wraps forward: with 5 songs and index 4, (4+1)%5 = 0 selects the first song. Each
            // song's first URL entry is the one mixed.
            if (state == EnumMusicState.NEXT.getState()) {//下一首
                songListInfo.getData().getList().get((index + 1) % size).setSelected(true);
                playName = songListInfo.getData().getList().get((index + 1) % size).getFileName();
                mRtcEngine.startAudioMixing(songListInfo.getData().getList().get((index + 1) % size).getUrlList().getData().get(0).getUrl(), false, false, 1);
            } else if (state == EnumMusicState.LAST.getState()) {//上一首
                // Adding `size` keeps the value non-negative when wrapping back: with index 0 and
                // 5 songs, (0+5-1)%5 = 4 selects the last song.
                songListInfo.getData().getList().get((index + size - 1) % size).setSelected(true);
                playName = songListInfo.getData().getList().get((index + size - 1) % size).getFileName();
                mRtcEngine.startAudioMixing(songListInfo.getData().getList().get((index + size - 1) % size).getUrlList().getData().get(0).getUrl(), false, false, 1);
            } else if (state == EnumMusicState.PLAY.getState()) {//播放
                // PLAY restarts the current song from its URL rather than resuming; RESUME below
                // continues the paused mix instead.
                songListInfo.getData().getList().get(index).setSelected(true);
                mRtcEngine.startAudioMixing(songListInfo.getData().getList().get((index)).getUrlList().getData().get(0).getUrl(), false, false, 1);
                playName = songListInfo.getData().getList().get(index).getFileName();
            } else if (state == EnumMusicState.PAUSE.getState()) {//暂停
                songListInfo.getData().getList().get(index).setSelected(true);
                playName = songListInfo.getData().getList().get((index)).getFileName();
                mRtcEngine.pauseAudioMixing();
            } else if (state == EnumMusicState.STOP.getState()) {//停止
                songListInfo.getData().getList().get(index).setSelected(true);
                playName = songListInfo.getData().getList().get((index)).getFileName();
                mRtcEngine.stopAudioMixing();
            } else if (state == EnumMusicState.RESUME.getState()) {
                songListInfo.getData().getList().get(index).setSelected(true);
                playName = songListInfo.getData().getList().get((index)).getFileName();
                mRtcEngine.resumeAudioMixing();
            }

            // The list data stores the name and state so later callers see what was last applied.
            songListInfo.getData().setPlayname(playName);
            songListInfo.getData().setPlayState(state);
            //同步数据给小花布
            if (FloatUtils.getInstance().playListener != null) {
                FloatUtils.getInstance().playListener.playstate(state, songListInfo.getData().getRecount(), playName);
            }
        } else {//当前歌曲列表为空 停止播放
            // An empty list stores state 0 but tells the floating player STOP with the placeholder
            // name.
            songListInfo.getData().setPlayState(0);
            //同步数据给小花布
            if (FloatUtils.getInstance().playListener != null) {
                FloatUtils.getInstance().playListener.playstate(EnumMusicState.STOP.getState(), songListInfo.getData().getRecount(), playName);
            }
            mRtcEngine.stopAudioMixing();
        }

    }
}
