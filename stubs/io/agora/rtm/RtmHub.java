// Part of the stand-in for Agora RTM SDK 1.x: the in-process "server" that the RtmClient instances of
// one process share. Keyed by user id: who is logged in, messages kept for offline peers, user
// attributes, and the members of each channel. Callbacks go to the main Looper.
package io.agora.rtm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RtmHub {
    /** Invitations not answered within this time fail on both sides. */
    static final long INVITATION_TIMEOUT_MS = 60_000;

    /** Logged-in clients by user id. */
    static final Map<String, RtmClient> ONLINE = new HashMap<>();
    /** Peer messages kept for users who are not logged in: [from user id, message]. */
    static final Map<String, List<Object[]>> OFFLINE = new HashMap<>();
    /** User attributes of logged-in users, by user id. */
    static final Map<String, LinkedHashMap<String, String>> ATTRIBUTES = new HashMap<>();
    /** Joined members of each channel: channel id -> user id -> the member's channel object. */
    static final Map<String, LinkedHashMap<String, RtmChannel>> CHANNELS = new HashMap<>();

    private RtmHub() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    static <T> void ok(ResultCallback<T> cb, T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static void fail(ResultCallback<?> cb, int code, String description) {
        if (cb != null) {
            ErrorInfo info = new ErrorInfo(code, description);
            post(() -> cb.onFailure(info));
        }
    }

    static boolean validId(String id) {
        return id != null && !id.trim().isEmpty() && id.length() <= 64;
    }

    static List<RtmAttribute> attributesOf(String userId) {
        List<RtmAttribute> list = new ArrayList<>();
        Map<String, String> map = ATTRIBUTES.get(userId);
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                list.add(new RtmAttribute(e.getKey(), e.getValue()));
            }
        }
        return list;
    }

    static int memberCount(String channelId) {
        Map<String, RtmChannel> members = CHANNELS.get(channelId);
        return members == null ? 0 : members.size();
    }
}
