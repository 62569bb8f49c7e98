// Stand-in for the repackaged socket.io client (com.shan.socket): a socket to the backend stand-in's
// room channel over loopback. Protocol (both ways one JSON object per line over TCP; the server side
// is standin.backend.RoomChannel):
//   client, first line:  {"event":"handshake","args":[{<the URL's query parameters>}]}
//   client emit:         {"event":"room","args":[{...}],"ack":1}      ("ack" only when an Ack is given)
//   server ack answer:   {"ack":1,"args":[...]}
//   server push:         {"event":"<name>","args":[...]}
// "connect" fires once TCP is up, "connect_error" when it can't be reached, "disconnect" when the
// connection ends; an ended or failed connection is tried again after reconnectionDelay ms (up to
// reconnectionAttempts) until disconnect()/close(). Emits made before the connection is up are sent
// after the handshake. Listeners and acks are called on the main Looper with org.json values
// (JSONObject, JSONArray, String, Number, Boolean).
package com.shan.socket.socketio.socket.client;

import android.os.Handler;
import android.os.Looper;

import com.shan.socket.engine.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Speaks JSON lines over a plain TCP socket rather than the Engine.IO and Socket.IO packet
 * protocol of the library, so it can only talk to a server of this line format, and it fires none
 * of the library's reconnect_attempt, reconnecting, reconnect or connect_timeout events.
 */
public class Socket extends Emitter {
    private final String host;
    private final int port;
    private final String query;
    private final IO.Options opts;

    private final Object lock = new Object();
    /** Sends the lines, one at a time, off the caller's thread. */
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "socket-standin-writer");
        t.setDaemon(true);
        return t;
    });
    /** Counts connect() calls that started a connection loop; a loop ends when it is no longer current. */
    private int generation;
    private boolean wanted;
    private java.net.Socket tcp;
    private Thread loop;
    private int nextAckId;
    private final Map<Integer, Ack> acks = new HashMap<>();
    private final List<String> buffer = new ArrayList<>();

    Socket(String host, int port, String query, IO.Options opts) {
        this.host = host;
        this.port = port;
        this.query = query;
        this.opts = opts;
    }

    public Socket connect() {
        synchronized (lock) {
            if (wanted) {
                return this;
            }
            wanted = true;
            final int gen = ++generation;
            loop = new Thread(() -> run(gen), "socket-standin-" + host + ":" + port);
            loop.setDaemon(true);
            loop.start();
        }
        return this;
    }

    public Socket disconnect() {
        synchronized (lock) {
            wanted = false;
            buffer.clear();
            acks.clear();
            closeTcp();
            if (loop != null) {
                loop.interrupt();
                loop = null;
            }
        }
        return this;
    }

    public Socket close() {
        return disconnect();
    }

    /** Sends an event to the server. */
    @Override
    public Emitter emit(String event, Object... args) {
        // Every event name goes to the server, including connect and disconnect, which the
        // library's socket instead fires to its own local listeners.
        send(event, args, null);
        return this;
    }

    /** Sends an event to the server; the server's answer comes to ack. */
    public Emitter emit(String event, Object[] args, Ack ack) {
        send(event, args, ack);
        return this;
    }

    private void send(String event, Object[] args, Ack ack) {
        JSONObject packet = new JSONObject();
        try {
            packet.put("event", event);
            JSONArray array = new JSONArray();
            if (args != null) {
                for (Object arg : args) {
                    array.put(JSONObject.wrap(arg));
                }
            }
            packet.put("args", array);
            synchronized (lock) {
                if (ack != null) {
                    int id = ++nextAckId;
                    acks.put(id, ack);
                    packet.put("ack", id);
                }
                String line = packet.toString();
                if (tcp != null) {
                    write(tcp, line);
                } else {
                    buffer.add(line);
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The connection loop of one connect() call. */
    private void run(int gen) {
        int failures = 0;
        int limit = opts.reconnectionAttempts > 0 ? opts.reconnectionAttempts : Integer.MAX_VALUE;
        while (current(gen)) {
            java.net.Socket s = new java.net.Socket();
            try {
                s.connect(new InetSocketAddress(host, port), (int) Math.max(0, Math.min(Integer.MAX_VALUE, opts.timeout)));
            } catch (IOException e) {
                closeQuietly(s);
                if (!current(gen)) {
                    return;
                }
                // The library passes the exception object itself with connect_error, while
                // listeners here get only its toString text.
                fire("connect_error", e.toString());
                if (++failures > limit || !pause(gen)) {
                    stopIfCurrent(gen);
                    return;
                }
                continue;
            }
            BufferedReader in;
            synchronized (lock) {
                if (!current(gen)) {
                    closeQuietly(s);
                    return;
                }
                tcp = s;
                try {
                    in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    tcp = null;
                    closeQuietly(s);
                    continue;
                }
                write(s, handshake());
                for (String line : buffer) {
                    write(s, line);
                }
                buffer.clear();
            }
            failures = 0;
            // Fires once TCP is up and the handshake is queued, without waiting for any server
            // reply, whereas the library waits until the server accepts the namespace.
            fire("connect");
            String reason = "transport close";
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    receive(line);
                }
            } catch (IOException e) {
                reason = "transport error";
            }
            boolean again;
            synchronized (lock) {
                if (tcp == s) {
                    tcp = null;
                }
                closeQuietly(s);
                again = current(gen);
                if (!again) {
                    reason = "io client disconnect";
                }
            }
            fire("disconnect", reason);
            if (!again || !pause(gen)) {
                return;
            }
        }
    }

    private void receive(String line) {
        JSONObject packet;
        try {
            packet = new JSONObject(line);
        } catch (JSONException e) {
            fire("error", "bad packet: " + line);
            return;
        }
        Object[] args = args(packet.optJSONArray("args"));
        if (packet.has("event")) {
            fire(packet.optString("event"), args);
        } else if (packet.has("ack")) {
            Ack ack;
            synchronized (lock) {
                ack = acks.remove(packet.optInt("ack"));
            }
            if (ack != null) {
                // Acks run on the main Looper, not on the event thread the library uses for them.
                new Handler(Looper.getMainLooper()).post(() -> ack.call(args));
            }
        }
    }

    private static Object[] args(JSONArray array) {
        if (array == null) {
            return new Object[0];
        }
        Object[] args = new Object[array.length()];
        for (int i = 0; i < args.length; i++) {
            Object v = array.opt(i);
            args[i] = v == JSONObject.NULL ? null : v;
        }
        return args;
    }

    private String handshake() {
        JSONObject params = new JSONObject();
        try {
            if (query != null && !query.isEmpty()) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    params.put(decode(key), decode(value));
                }
            }
            return new JSONObject().put("event", "handshake").put("args", new JSONArray().put(params)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Calls this socket's listeners of the event on the main Looper. */
    private void fire(String event, Object... args) {
        new Handler(Looper.getMainLooper()).post(() -> super.emit(event, args));
    }

    private void write(java.net.Socket s, String line) {
        byte[] bytes = (line + "\n").getBytes(StandardCharsets.UTF_8);
        writer.execute(() -> {
            try {
                OutputStream out = s.getOutputStream();
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                closeQuietly(s);
            }
        });
    }

    private boolean current(int gen) {
        synchronized (lock) {
            return wanted && generation == gen;
        }
    }

    private void stopIfCurrent(int gen) {
        synchronized (lock) {
            if (generation == gen) {
                wanted = false;
            }
        }
    }

    /** Waits reconnectionDelay ms; false when disconnect() interrupted the wait. */
    private boolean pause(int gen) {
        try {
            // Waits the same fixed delay before each attempt, whereas the library spaces attempts
            // with a growing, randomized backoff.
            Thread.sleep(Math.max(0, opts.reconnectionDelay));
            return current(gen);
        } catch (InterruptedException e) {
            return false;
        }
    }

    private void closeTcp() {
        if (tcp != null) {
            closeQuietly(tcp);
            tcp = null;
        }
    }

    private static void closeQuietly(java.net.Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
