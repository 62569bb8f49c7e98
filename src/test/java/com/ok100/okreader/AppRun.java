package com.ok100.okreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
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

import com.ok100.okreader.activity.BookMainActivity;
import com.ok100.okreader.activity.CharRoomAudActivity;
import com.ok100.okreader.activity.PlayChatRoomActivity;
import com.ok100.okreader.activity.YuleChatRoomActivity;
import com.ok100.okreader.activity.LoginAActivity;
import com.ok100.okreader.fragment.LoginFragment;
import com.ok100.okreader.model.remote.RemoteHelper;
import com.ok100.okreader.utils.LoginRtmUtil;
import com.ok100.okreader.utils.SharePreferencesUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
                // the JVM's first test made its App before the backend ran, so the App's start-up
                // request for the config failed: the App asks again, as its onCreate does
                java.lang.reflect.Method config = App.class.getDeclaredMethod("httpMyFans", String.class);
                config.setAccessible(true);
                config.invoke(RuntimeEnvironment.getApplication(), "1");
            } catch (java.io.IOException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activities that launch() and follow() built, until the next launch. */
    private static final List<Activity> BUILT = new ArrayList<>();

    /**
     * Leaves the rooms that an earlier test left open, as the room's exit does (leavelChannel, then
     * relesePara; the audience room's finishActivity): their loops sleep with SystemClock.sleep,
     * which under Robolectric moves the looper clock instead of sleeping, so a room left open would
     * run every later timer at once, and a room still in its channel would go on taking the
     * channel's messages. What of an exit fails on an earlier test's app is left undone.
     */
    private static void leaveRoomsLeftOpen() {
        for (Activity a : BUILT) {
            if (a instanceof PlayChatRoomActivity) {
                PlayChatRoomActivity room = (PlayChatRoomActivity) a;
                room.isAcitvity = false;
                quietly(room::leavelChannel);
                quietly(room::relesePara);
            } else if (a instanceof YuleChatRoomActivity) {
                YuleChatRoomActivity room = (YuleChatRoomActivity) a;
                room.isAcitvity = false;
                quietly(room::leavelChannel);
                quietly(room::relesePara);
            } else if (a instanceof CharRoomAudActivity) {
                ((CharRoomAudActivity) a).isAcitvity = false;
                quietly(() -> {
                    try {
                        java.lang.reflect.Method exit = CharRoomAudActivity.class.getDeclaredMethod("finishActivity");
                        exit.setAccessible(true);
                        exit.invoke(a);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
        BUILT.clear();
        PlayChatRoomActivity.playChatRoomActivity = null;
        YuleChatRoomActivity.yuleChatRoomActivity = null;
    }

    /**
     * Closes what the test left open: its rooms end as their exit does, and every window (the
     * activities', the dialogs', the pop-ups') leaves the window manager. The app's background
     * threads go on after the test, and a view still in a window that one of them touches asks the
     * main looper for a layout pass, which would then run while Robolectric sets up the next test,
     * before that test has an application.
     */
    public static void closeAll() {
        leaveRoomsLeftOpen();
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (View window : new ArrayList<>(windows.getWindowViews())) {
            quietly(() -> windows.removeView(window, true));
        }
    }

    private static void quietly(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            // the screen belongs to an earlier test's app
        }
    }

    /**
     * ButterKnife turns its clicks off after each click until a post to the main looper turns them
     * on again; a test that ended before that post ran would leave every later click off.
     */
    private static void clicksOn() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The launcher activity from the manifest, created, started and resumed. */
    public static Activity launch() {
        leaveRoomsLeftOpen();
        clicksOn();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity built = Robolectric.buildActivity(type, intent).setup().get();
            BUILT.add(built);
            return built;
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
            Activity built = Robolectric.buildActivity(type, next).setup().get();
            BUILT.add(built);
            return built;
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

    /**
     * Waits until the app has no request left and has handled the replies: its HTTP client idle over five polls
     * in a row (a reply that one handler asks for while another is still out may else land after a later one).
     */
    public static void settled() {
        okhttp3.Dispatcher client = RemoteHelper.getInstance().getOkHttpClient().dispatcher();
        int[] idlePolls = {0};
        until(() -> (idlePolls[0] = client.runningCallsCount() + client.queuedCallsCount() == 0 ? idlePolls[0] + 1 : 0) >= 5,
                10000);
    }

    /**
     * The start path on a fresh install: consent agreed, the device registered, then the
     * main screen with its four tabs.
     */
    public static BookMainActivity toMain() {
        Activity welcome = launch();
        DialogFragment consent = (DialogFragment) fragment(welcome, "xieyiFirstDialog");
        consent.getDialog().findViewById(R.id.tv_agree).performClick();
        until(() -> startedNext(welcome), 15000);
        BookMainActivity main = (BookMainActivity) follow(welcome);
        until(() -> true, 200);
        return main;
    }

    /**
     * Signs in on LoginAActivity (where the app sends a signed-out user) with the phone number and
     * the SMS code that the backend stand-in issued, and waits until the screen closes.
     */
    public static void signIn(Activity from, String phone) {
        from.startActivity(new Intent(from, LoginAActivity.class));
        Activity login = follow(from);
        until(() -> true, 200);
        View page = null;
        for (Fragment f : ((FragmentActivity) login).getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) {
                page = f.getView();
            }
        }
        ((EditText) page.findViewById(R.id.et_phone_number)).setText(phone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Utils.isFastClick(1000) drops a tap within a second of the last one by the wall clock
        // (System.currentTimeMillis, which Robolectric leaves real), an earlier test's too
        long quiet = System.currentTimeMillis() + 1100;
        until(() -> System.currentTimeMillis() > quiet, 5000);
        page.findViewById(R.id.tv_send_code).performClick();
        until(() -> BackendServer.lastSmsCode(phone) != null, 5000);
        ((EditText) page.findViewById(R.id.et_phone_code)).setText(BackendServer.lastSmsCode(phone));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Utils.isFastClick(1000) drops a tap within a second of the last one by the wall clock
        // (System.currentTimeMillis, which Robolectric leaves real), so wait that second out.
        long calm = System.currentTimeMillis() + 1100;
        until(() -> System.currentTimeMillis() > calm, 5000);
        // the sign-in then logs messaging in again under the user's id (LoginRtmUtil), two replies later
        LoginRtmUtil.remIsSuccess = false;
        page.findViewById(R.id.bt_login).performClick();
        until(login::isFinishing, 10000);
        until(() -> "0".equals(SharePreferencesUtil.get(from, "isLogin", "")), 5000);
        until(() -> LoginRtmUtil.remIsSuccess, 10000);
    }

    private static long lastTap;

    /**
     * Taps the view as a user would, at least a second after the previous tap: Utils.isFastClick(1000)
     * drops faster taps by the wall clock (System.currentTimeMillis, which Robolectric leaves real).
     */
    public static void tap(View view) {
        long calm = lastTap + 1100;
        until(() -> System.currentTimeMillis() > calm, 5000);
        view.performClick();
        lastTap = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** A second messaging client's room channel listener: it keeps the texts it hears. */
    public static final class ChannelListener implements io.agora.rtm.RtmChannelListener {
        private final List<String> texts;

        public ChannelListener(List<String> texts) {
            this.texts = texts;
        }

        @Override
        public void onMessageReceived(RtmMessage message, io.agora.rtm.RtmChannelMember member) {
            synchronized (texts) {
                texts.add(message.getText());
            }
        }

        @Override
        public void onMemberCountUpdated(int count) {
        }

        @Override
        public void onAttributesUpdated(List<io.agora.rtm.RtmChannelAttribute> attributes) {
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage message, io.agora.rtm.RtmChannelMember member) {
        }

        @Override
        public void onFileMessageReceived(RtmFileMessage message, io.agora.rtm.RtmChannelMember member) {
        }

        @Override
        public void onMemberJoined(io.agora.rtm.RtmChannelMember member) {
        }

        @Override
        public void onMemberLeft(io.agora.rtm.RtmChannelMember member) {
        }
    }

    /** A second messaging client's call listener: it keeps the invitations that reach it and whether its own was accepted. */
    public static class CallListener implements io.agora.rtm.RtmCallEventListener {
        public final List<io.agora.rtm.RemoteInvitation> asked = new ArrayList<>();
        public boolean accepted;

        @Override
        public void onLocalInvitationReceivedByPeer(io.agora.rtm.LocalInvitation invitation) {
        }

        @Override
        public void onLocalInvitationAccepted(io.agora.rtm.LocalInvitation invitation, String response) {
            accepted = true;
        }

        @Override
        public void onLocalInvitationRefused(io.agora.rtm.LocalInvitation invitation, String response) {
        }

        @Override
        public void onLocalInvitationCanceled(io.agora.rtm.LocalInvitation invitation) {
        }

        @Override
        public void onLocalInvitationFailure(io.agora.rtm.LocalInvitation invitation, int errorCode) {
        }

        @Override
        public void onRemoteInvitationReceived(io.agora.rtm.RemoteInvitation invitation) {
            asked.add(invitation);
        }

        @Override
        public void onRemoteInvitationAccepted(io.agora.rtm.RemoteInvitation invitation) {
        }

        @Override
        public void onRemoteInvitationRefused(io.agora.rtm.RemoteInvitation invitation) {
        }

        @Override
        public void onRemoteInvitationCanceled(io.agora.rtm.RemoteInvitation invitation) {
        }

        @Override
        public void onRemoteInvitationFailure(io.agora.rtm.RemoteInvitation invitation, int errorCode) {
        }
    }

    /** The fragment shown under the tag, or null. */
    public static Fragment fragment(Activity activity, String tag) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }
}
