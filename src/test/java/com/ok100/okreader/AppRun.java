package com.ok100.okreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * Runs the app the way Android would under Robolectric: the backend stand-in on 127.0.0.1 (its
 * start sets the setting okreader.api.base that the app's client reads), then the manifest's
 * launcher activity, following each activity that the app starts.
 */
public final class AppRun {
    private AppRun() {
    }

    /** Starts the backend stand-in once per JVM. */
    public static void backend() {
        if (System.getProperty("okreader.api.base") == null) {
            try {
                BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The launcher activity from the manifest, created, started and resumed. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity that {@code from} started, created and resumed as Android would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and lets the app's background threads work) until the condition holds. */
    public static void until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + millis + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Whether the activity has started another one (without taking it off the queue). */
    public static boolean startedNext(Activity from) {
        return shadowOf(from).peekNextStartedActivity() != null;
    }

    /**
     * Whether the user is logged in to messaging, as a second client sees it: a peer message to
     * that user is delivered (an offline user's is refused).
     */
    public static boolean peerOnline(String userId) {
        final boolean[] answer = new boolean[2];
        try {
            RtmClient other = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "test", new PeerListener());
            other.login(null, "second-" + userId, null);
            until(() -> true, 100);
            RtmMessage message = other.createMessage();
            message.setText("hi");
            other.sendMessageToPeer(userId, message, new SendMessageOptions(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    answer[0] = answer[1] = true;
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    answer[1] = true;
                }
            });
            until(() -> answer[1], 5000);
            other.logout(null);
            other.release();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return answer[0];
    }

    /** A second messaging client's listener: it keeps what reaches it. */
    public static class PeerListener implements RtmClientListener {
        public final java.util.List<String> received = new java.util.ArrayList<>();

        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onMessageReceived(RtmMessage message, String peerId) {
            received.add(message.getText());
        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId) {
        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId) {
        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {
        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {
        }

        @Override
        public void onTokenExpired() {
        }

        @Override
        public void onPeersOnlineStatusChanged(java.util.Map<String, Integer> peersStatus) {
        }
    }

    /** The fragment shown under the tag, or null. */
    public static Fragment fragment(Activity activity, String tag) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }
}
