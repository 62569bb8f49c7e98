// Stand-in for Agora RTC SDK 3.x io.agora.rtc.RtcEngine, the voice engine (a device, so no sound
// here). It keeps the state the code sets and reads back: channel join/leave with their
// IRtcEngineEventHandler callbacks (on the main Looper), client role, channel profile, local audio
// and mute switches, volumes, and audio mixing (start, pause, resume, stop) whose position runs with
// the clock (SystemClock.uptimeMillis) over the duration read from the file's metadata
// (MediaMetadataRetriever; under Robolectric a test gives it with ShadowMediaMetadataRetriever).
// Engines of one process joined to the same channel see each other's broadcasters (onUserJoined,
// onUserOffline).
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RtcEngine {
    /** Engines joined to each channel, in joining order. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final Random RANDOM = new Random();

    private final IRtcEngineEventHandler handler;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private int connectionState = Constants.CONNECTION_STATE_DISCONNECTED;
    private String channel;
    private int uid;
    private long joinedAt;
    private String token;
    private boolean localAudioEnabled = true;
    private boolean allRemoteAudioMuted;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private final Map<Integer, Integer> userPlaybackVolumes = new HashMap<>();
    private int mixingPlayoutVolume = 100;
    private int volumeIndicationInterval;

    // audio mixing
    private String mixingFile;
    private int mixingDuration = -1;
    private int mixingCycle;
    private long mixingPlayedMs;
    private long mixingResumedAt = -1;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.trim().isEmpty()) {
            throw new IllegalArgumentException("rtc: invalid context or appId");
        }
        return new RtcEngine(handler);
    }

    public int setChannelProfile(int profile) {
        if (profile != Constants.CHANNEL_PROFILE_COMMUNICATION && profile != Constants.CHANNEL_PROFILE_LIVE_BROADCASTING) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return -Constants.ERR_REFUSED;
        }
        channelProfile = profile;
        return 0;
    }

    /**
     * Only rejects negative values and stores nothing, whereas the SDK applies the given audio
     * profile and scenario to the engine.
     */
    public int setAudioProfile(int profile, int scenario) {
        return profile < 0 || scenario < 0 ? -Constants.ERR_INVALID_ARGUMENT : 0;
    }

    /**
     * The token is only stored, never checked and never expires here, so no token error or
     * onTokenPrivilegeWillExpire ever arrives, unlike the SDK, which reports a bad token and warns
     * before a token expires.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty() || channelName.length() > 64) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            if (channel != null) {
                return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            this.token = token;
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
            joinedAt = SystemClock.uptimeMillis();
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            members.add(this);
            final String joined = channelName;
            final int myUid = uid;
            connectionState = Constants.CONNECTION_STATE_CONNECTED;
            post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING));
            post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
            // Elapsed is always 0 in this stub, while the SDK gives the milliseconds from the
            // joinChannel call to this callback.
            post(h -> h.onJoinChannelSuccess(joined, myUid, 0));
            for (RtcEngine other : members) {
                if (other != this && other.visible()) {
                    final int otherUid = other.uid;
                    post(h -> h.onUserJoined(otherUid, 0));
                }
            }
            if (visible()) {
                announceJoined();
            }
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (CHANNELS) {
            stopAudioMixing();
            if (channel == null) {
                return 0;
            }
            if (visible()) {
                announceLeft(Constants.USER_OFFLINE_QUIT);
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    CHANNELS.remove(channel);
                }
            }
            channel = null;
            connectionState = Constants.CONNECTION_STATE_DISCONNECTED;
            post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
            return 0;
        }
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            boolean wasVisible = visible();
            clientRole = role;
            if (channel != null && wasVisible != visible()) {
                if (visible()) {
                    announceJoined();
                } else {
                    announceLeft(Constants.USER_OFFLINE_BECOME_AUDIENCE);
                }
            }
            return 0;
        }
    }

    public int renewToken(String token) {
        if (token == null || token.isEmpty()) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (channel == null) {
            return -Constants.ERR_NOT_READY;
        }
        this.token = token;
        return 0;
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Only records the switch; nothing is captured here, whereas the SDK turns local audio capture
     * on or off.
     */
    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    /**
     * Only records the flag; nothing is received here, whereas the SDK stops or resumes playing
     * every remote user's audio.
     */
    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    /**
     * The interval is kept but onAudioVolumeIndication is never called, while the SDK reports the
     * speakers' volumes at that interval when it is positive.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        return 0;
    }

    /**
     * The volume setters here only range-check and store values for reading back; unlike the SDK,
     * no sound is recorded or played.
     */
    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        recordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        playbackVolume = volume;
        return 0;
    }

    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        if (volume < 0 || volume > 100) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        userPlaybackVolumes.put(uid, volume);
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        mixingPlayoutVolume = volume;
        return 0;
    }

    public int getAudioMixingPlayoutVolume() {
        return mixingPlayoutVolume;
    }

    /** Plays filePath cycle times (-1: endlessly) from its start; the duration comes from its metadata. */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        // loopback and replace are ignored here; in the SDK loopback plays the file only locally,
        // and replace sends the file in place of the microphone.
        if (filePath == null || filePath.isEmpty() || cycle == 0 || cycle < -1) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        mixingFile = filePath;
        mixingDuration = readDuration(filePath);
        mixingCycle = cycle;
        mixingPlayedMs = 0;
        mixingResumedAt = mixingDuration > 0 ? SystemClock.uptimeMillis() : -1;
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingFile == null) {
            return -Constants.ERR_NOT_READY;
        }
        if (mixingResumedAt >= 0) {
            mixingPlayedMs += SystemClock.uptimeMillis() - mixingResumedAt;
            mixingResumedAt = -1;
        }
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingFile == null) {
            return -Constants.ERR_NOT_READY;
        }
        if (mixingResumedAt < 0 && mixingDuration > 0) {
            mixingResumedAt = SystemClock.uptimeMillis();
        }
        return 0;
    }

    public int stopAudioMixing() {
        mixingFile = null;
        mixingDuration = -1;
        mixingPlayedMs = 0;
        mixingResumedAt = -1;
        return 0;
    }

    /** The mixing file's duration in ms; negative when nothing is mixing or the file could not be read. */
    public int getAudioMixingDuration() {
        return mixingFile == null ? -Constants.ERR_NOT_READY : mixingDuration;
    }

    /** The play position in ms within the current cycle; at the end of the last cycle it stays at the duration. */
    public int getAudioMixingCurrentPosition() {
        if (mixingFile == null || mixingDuration <= 0) {
            return 0;
        }
        long played = mixingPlayedMs + (mixingResumedAt >= 0 ? SystemClock.uptimeMillis() - mixingResumedAt : 0);
        if (mixingCycle > 0 && played >= (long) mixingDuration * mixingCycle) {
            return mixingDuration;
        }
        return (int) (played % mixingDuration);
    }

    private static int readDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
                retriever.setDataSource(filePath, new HashMap<>());
            } else {
                retriever.setDataSource(filePath);
            }
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? -1 : Integer.parseInt(ms.trim());
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Whether other users see this engine in its channel: everyone in communication, broadcasters in live. */
    private boolean visible() {
        return channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION || clientRole == Constants.CLIENT_ROLE_BROADCASTER;
    }

    private void announceJoined() {
        final int myUid = uid;
        final int elapsed = (int) (SystemClock.uptimeMillis() - joinedAt);
        for (RtcEngine other : CHANNELS.get(channel)) {
            if (other != this) {
                other.post(h -> h.onUserJoined(myUid, elapsed));
            }
        }
    }

    private void announceLeft(int reason) {
        final int myUid = uid;
        for (RtcEngine other : CHANNELS.get(channel)) {
            if (other != this) {
                other.post(h -> h.onUserOffline(myUid, reason));
            }
        }
    }

    private interface Event {
        void to(IRtcEngineEventHandler h);
    }

    private void post(Event event) {
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(() -> event.to(handler));
        }
    }
}
