// Stand-in for the app's server: the room side of the socket.io channel that the com.shan.socket
// stand-in connects to. Plain TCP on 127.0.0.1, one JSON object per line (protocol:
// /tmp/socket-protocol.md): a handshake carrying the access token, "room" emits to join or leave a
// room (acked with the event name the room pushes on), and pushes that handlers send with push(...).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class RoomChannel {
    /** The system property the socket stand-in reads for where to connect. */
    public static final String ADDRESS_PROPERTY = "standin.socket.address";

    private final Map<String, Set<Conn>> rooms = new ConcurrentHashMap<>();
    private final Set<Conn> conns = new CopyOnWriteArraySet<>();
    private ServerSocket server;

    /** The event name a room pushes on. */
    public static String eventOf(String roomId) {
        return "ROOM_" + roomId;
    }

    synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.setProperty(ADDRESS_PROPERTY, "127.0.0.1:" + server.getLocalPort());
        ServerSocket s = server;
        Thread t = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Conn c = new Conn(s.accept());
                    conns.add(c);
                    Thread r = new Thread(c::read, "room-channel-conn");
                    r.setDaemon(true);
                    r.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "room-channel");
        t.setDaemon(true);
        t.start();
    }

    synchronized void stop() {
        if (server == null) {
            return;
        }
        try {
            server.close();
        } catch (IOException ignored) {
        }
        server = null;
        for (Conn c : conns) {
            c.close();
        }
        rooms.clear();
        System.clearProperty(ADDRESS_PROPERTY);
    }

    public synchronized int port() {
        return server == null ? 0 : server.getLocalPort();
    }

    /** Sends {msgType, data} to every client joined to roomId; returns how many got it. */
    public int push(String roomId, String msgType, Object data) {
        return push(roomId, Json.obj("msgType", msgType, "data", data));
    }

    /** Sends payload (args[0] of the room event) to every client joined to roomId. */
    public int push(String roomId, Object payload) {
        JsonArray args = new JsonArray();
        args.add(Json.tree(payload));
        JsonObject line = Json.obj("event", eventOf(roomId), "args", args);
        int n = 0;
        for (Conn c : rooms.getOrDefault(roomId, Collections.<Conn>emptySet())) {
            if (c.send(line)) {
                n++;
            }
        }
        BackendServer.log("room " + roomId + " push to " + n + ": " + line);
        return n;
    }

    /** Ids of the users whose clients are joined to roomId (0 for a client with an unknown token). */
    public List<Integer> members(String roomId) {
        List<Integer> ids = new ArrayList<>();
        for (Conn c : rooms.getOrDefault(roomId, Collections.<Conn>emptySet())) {
            ids.add(c.userId);
        }
        return ids;
    }

    private final class Conn {
        final Socket socket;
        final OutputStream out;
        int userId;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void read() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) {
                        handle(Json.parse(line).getAsJsonObject());
                    }
                }
            } catch (Exception e) {
                // the client went away
            } finally {
                close();
            }
        }

        private void handle(JsonObject msg) {
            String event = msg.has("event") ? msg.get("event").getAsString() : "";
            JsonArray args = msg.has("args") && msg.get("args").isJsonArray() ? msg.getAsJsonArray("args") : new JsonArray();
            JsonObject arg = args.size() > 0 && args.get(0).isJsonObject() ? args.get(0).getAsJsonObject() : new JsonObject();
            if ("handshake".equals(event)) {
                // A client without a known token may still listen in rooms; it counts as user 0.
                String token = arg.has("token") ? arg.get("token").getAsString() : null;
                synchronized (BackendServer.LOCK) {
                    User u = BackendServer.store().byAccessToken(token);
                    userId = u == null ? 0 : u.id;
                }
                BackendServer.log("room channel: client of user " + userId + " connected");
            } else if ("room".equals(event)) {
                String roomId = arg.has("roomId") ? arg.get("roomId").getAsString() : "";
                String type = arg.has("type") ? arg.get("type").getAsString() : "";
                if ("EVENT_JOIN_ROOM".equals(type)) {
                    rooms.computeIfAbsent(roomId, k -> new CopyOnWriteArraySet<>()).add(this);
                } else if ("EVENT_LEAVE_ROOM".equals(type)) {
                    leave(roomId);
                }
                BackendServer.log("room channel: user " + userId + " " + type + " " + roomId);
                ack(msg, Json.obj("room", eventOf(roomId)));
            } else {
                ack(msg, Json.obj("errno", 400, "errmsg", "未知事件 " + event));
            }
        }

        private void ack(JsonObject msg, JsonElement answer) {
            if (msg.has("ack")) {
                JsonArray args = new JsonArray();
                args.add(answer);
                send(Json.obj("ack", msg.get("ack"), "args", args));
            }
        }

        private void leave(String roomId) {
            Set<Conn> in = rooms.get(roomId);
            if (in != null) {
                in.remove(this);
            }
        }

        synchronized boolean send(JsonObject line) {
            try {
                out.write((Json.GSON.toJson(line) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        void close() {
            conns.remove(this);
            for (Set<Conn> in : rooms.values()) {
                in.remove(this);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
