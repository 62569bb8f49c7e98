// Stand-in for the app's server: the private-message endpoints of the stand-in backend — conversation list,
// history pages, sending text, images and gifts (bought, or from the backpack: RoomGiftApi's gifts and bag),
// deleting a message or a conversation, and the bag's gifts for the chat's gift panel. Every message is
// stored; it also reaches the receiver's messaging client through RTM's server-side peer messages
// (io.agora.rtm.RtmRestApi), from the sender's id, with the message JSON (jsonCentent) as its text. The order
// notices and game-info cards that SkillApi sends in a chat are seen by their receiver only.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.agora.rtm.RtmRestApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MessageApi {
    private MessageApi() {
    }

    /** Messages per history page. */
    static final int PAGE_SIZE = 20;

    /** One stored message; body is its JSON (jsonCentent / messageContent). */
    static final class Msg {
        int id;
        int uid;
        int fuid;
        JsonObject body;
        boolean read;
        final Set<Integer> deletedFor = new HashSet<>();

        boolean between(int a, int b) {
            return (uid == a && fuid == b) || (uid == b && fuid == a);
        }

        boolean visibleTo(int user) {
            return (uid == user || fuid == user) && !deletedFor.contains(user);
        }
    }

    // The data of the current store; seed() starts it again with every fresh store.
    private static List<Msg> messages = new ArrayList<>();
    private static int nextMsgId = 1;

    static void install() {
        BackendServer.route("GET", "/api/messages/myUserList", MessageApi::userList);
        BackendServer.route("GET", "/api/messages/myUserListUserInfo", MessageApi::history);
        BackendServer.route("POST", "/api/messages/sendMessage", req -> {
            User u = req.requireAddToken();
            int type = req.intParam("type", 1);
            if (type != 1 && type != 2) {
                throw Json.fail(400, "不支持的消息类型");
            }
            String content = req.need("content", "消息内容不能为空");
            JsonObject body = Json.obj("content", content,
                    "imgWidth", Req.empty(req.param("imgWidth")) ? "0" : req.param("imgWidth"),
                    "imgHeight", Req.empty(req.param("imgHeight")) ? "0" : req.param("imgHeight"));
            Msg m = send(u, receiver(req, u), type, body);
            return Json.ok(Json.obj("jsonCentent", Json.GSON.toJson(m.body)));
        });
        BackendServer.Handler giftSend = req -> {
            User u = req.requireAddToken();
            User to = receiver(req, u);
            RoomGiftApi.Item g = RoomGiftApi.data().item("gift", req.need("giftId", "请选择礼物"));
            int num = num(req);
            BackendServer.store().charge(u, g.price * num);
            credit(u, to, g, num);
            Msg m = send(u, to, 4, giftBody(g, num));
            return Json.ok(Json.obj("jsonCentent", Json.GSON.toJson(m.body)));
        };
        BackendServer.route("POST", "/api/messages/sendMessageGift", giftSend);
        BackendServer.route("POST", "/api/messages/sendMessageGift%20", giftSend);
        BackendServer.route("POST", "/api/messages/sendMessageByBagGift", req -> {
            User u = req.requireAddToken();
            User to = receiver(req, u);
            RoomGiftApi.Data d = RoomGiftApi.data();
            RoomGiftApi.Item g = d.item("gift", req.need("giftId", "请选择礼物"));
            int num = num(req);
            Map<String, Integer> bag = d.bag(u);
            int held = bag.getOrDefault("gift:" + g.id, 0);
            if (held < num) {
                throw Json.fail(400, "背包里的礼物不足");
            }
            if (held == num) {
                bag.remove("gift:" + g.id);
            } else {
                bag.put("gift:" + g.id, held - num);
            }
            credit(u, to, g, num);
            Msg m = send(u, to, 4, giftBody(g, num));
            return Json.ok(Json.obj("userToUserBean", Json.obj("jsonCentent", Json.GSON.toJson(m.body))));
        });
        BackendServer.route("DELETE", "/api/messages/deletedById", req -> {
            User u = req.requireUser();
            int id = req.intParam("msgId", -1);
            for (Msg m : messages) {
                if (m.id == id && m.visibleTo(u.id)) {
                    m.deletedFor.add(u.id);
                    countUnread(u.id);
                    return Json.reply(0, "删除成功", null);
                }
            }
            throw Json.fail(404, "消息不存在");
        });
        BackendServer.route("DELETE", "/api/messages/deletedByFriendId", req -> {
            User u = req.requireUser();
            int friend = req.intParam("friendId", -1);
            for (Msg m : messages) {
                if (m.between(u.id, friend)) {
                    m.deletedFor.add(u.id);
                }
            }
            countUnread(u.id);
            return Json.reply(0, "删除成功", null);
        });
        BackendServer.route("GET", "/api/messages/myGift", req -> {
            User u = req.requireUser();
            JsonArray list = new JsonArray();
            RoomGiftApi.Data d = RoomGiftApi.data();
            for (Map.Entry<String, Integer> e : d.bag(u).entrySet()) {
                if (!e.getKey().startsWith("gift:") || e.getValue() <= 0) {
                    continue;
                }
                RoomGiftApi.Item g = d.items.get(Integer.parseInt(e.getKey().substring(5)));
                // type "3": a gift held in the bag.
                list.add(Json.obj("type", "3", "appUserHomeBoxUsersGift", Json.obj(
                        "giftId", String.valueOf(g.id), "giftName", g.name, "imageDot", imageDot(g.image()),
                        "giftNum", String.valueOf(e.getValue()), "giftPrice", String.valueOf(g.price))));
            }
            return Json.ok(Json.obj("boxAndGiftListDTOS", list));
        });
    }

    static void seed(Store s) {
        messages = new ArrayList<>();
        nextMsgId = 1;
    }

    /** For tests: the bodies (JSON) of the messages between a and b that a still sees, oldest first. */
    public static List<String> between(int a, int b) {
        synchronized (BackendServer.LOCK) {
            List<String> list = new ArrayList<>();
            for (Msg m : messages) {
                if (m.between(a, b) && m.visibleTo(a)) {
                    list.add(Json.GSON.toJson(m.body));
                }
            }
            return list;
        }
    }

    /**
     * Stores a message of type from one user to another and hands it to the receiver's messaging
     * client. fields holds the message's own fields (content, image size, gift). Also for a second
     * client in tests that sends as another user.
     */
    public static JsonObject send(int fromUserId, int toUserId, int type, JsonObject fields) {
        synchronized (BackendServer.LOCK) {
            Store s = BackendServer.store();
            User from = s.user(fromUserId);
            User to = s.user(toUserId);
            if (from == null || to == null || from == to) {
                throw new IllegalArgumentException("unknown sender or receiver");
            }
            return send(from, to, type, fields).body;
        }
    }

    /** A message from the server about the dealings of two users (an order's notice or card): only the receiver sees it. */
    static JsonObject notice(User from, User to, int type, JsonObject fields) {
        Msg m = send(from, to, type, fields);
        m.deletedFor.add(from.id);
        return m.body;
    }

    /** The stored body of message id as user sees it (null when they don't); changes to it are kept. */
    static JsonObject body(int userId, int id) {
        for (Msg m : messages) {
            if (m.id == id && m.visibleTo(userId)) {
                return m.body;
            }
        }
        return null;
    }

    private static Msg send(User from, User to, int type, JsonObject fields) {
        Msg m = new Msg();
        m.id = nextMsgId++;
        m.uid = from.id;
        m.fuid = to.id;
        JsonObject body = new JsonObject();
        body.addProperty("id", m.id);
        body.addProperty("uid", from.id);
        // fuid is the receiver: the chat marks a row as its own when fuid is the other party.
        body.addProperty("fuid", to.id);
        body.addProperty("type", type);
        for (Map.Entry<String, com.google.gson.JsonElement> e : fields.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        body.addProperty("userName", from.userName);
        body.addProperty("userLogo", from.userLogo);
        body.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        m.body = body;
        messages.add(m);
        countUnread(to.id);
        try {
            RtmRestApi.sendPeerMessage(String.valueOf(from.id), String.valueOf(to.id), Json.GSON.toJson(body));
        } catch (RuntimeException | LinkageError e) {
            // No messaging service here (the server runs on its own): the message stays in the history.
            BackendServer.log("rtm: " + e);
        }
        return m;
    }

    private static User receiver(Req req, User u) throws Json.Fail {
        User to = BackendServer.store().user(req.intParam("fuid", -1));
        if (to == null) {
            throw Json.fail(404, "用户不存在");
        }
        if (to.id == u.id) {
            throw Json.fail(400, "不能给自己发消息");
        }
        return to;
    }

    private static int num(Req req) throws Json.Fail {
        int num = req.intParam("num", 1);
        if (num < 1 || num > 9999) {
            throw Json.fail(400, "礼物数量不正确");
        }
        return num;
    }

    private static JsonObject giftBody(RoomGiftApi.Item g, int num) {
        return Json.obj("content", "送出" + num + "个" + g.name, "giftId", String.valueOf(g.id), "num", num,
                "giftUrl", g.image(), "giftPrice", g.price);
    }

    /** As in rooms: the receiver earns the gift's value, the sender's total given grows. */
    private static void credit(User from, User to, RoomGiftApi.Item g, int num) {
        to.divisionBalance += g.price * num;
        to.giftTotal += g.price * num;
        from.grandTotal += g.price * num;
        ProfileApi.recordGift(from, to, g, num);
    }

    private static JsonObject imageDot(String url) {
        JsonArray data = new JsonArray();
        data.add(Json.obj("url", url));
        return Json.obj("data", data);
    }

    /** Recounts the unread messages of a user (api/messages/isRead reads the count). */
    private static void countUnread(int userId) {
        int n = 0;
        for (Msg m : messages) {
            if (m.fuid == userId && !m.read && !m.deletedFor.contains(userId)) {
                n++;
            }
        }
        BackendServer.store().unread.put(userId, n);
    }

    /** The caller's conversations, latest first: partner, last message and the unread count. */
    private static Object userList(Req req) throws Json.Fail {
        User u = req.requireUser();
        Map<Integer, Msg> last = new LinkedHashMap<>();
        Map<Integer, Integer> unread = new HashMap<>();
        for (Msg m : messages) {
            if (!m.visibleTo(u.id)) {
                continue;
            }
            int partner = m.uid == u.id ? m.fuid : m.uid;
            last.remove(partner);
            last.put(partner, m);
            if (m.fuid == u.id && !m.read) {
                unread.merge(partner, 1, Integer::sum);
            }
        }
        List<Integer> partners = new ArrayList<>(last.keySet());
        JsonArray list = new JsonArray();
        for (int i = partners.size() - 1; i >= 0; i--) {
            int partner = partners.get(i);
            User p = BackendServer.store().user(partner);
            Msg m = last.get(partner);
            list.add(Json.obj("friendId", String.valueOf(partner),
                    "receiverName", p == null ? "" : p.userName,
                    "receiverImage", p == null ? "" : p.userLogo,
                    "messageContent", Json.GSON.toJson(m.body),
                    "readNum", unread.getOrDefault(partner, 0),
                    "sendTime", m.body.get("sendTime").getAsString()));
        }
        return Json.ok(Json.obj("list", list));
    }

    /**
     * One page of the chat with fuid, oldest first within the page; page 1 holds the latest
     * messages. Reading marks the partner's messages to the caller as read.
     */
    private static Object history(Req req) throws Json.Fail {
        User u = req.requireUser();
        int partner = req.intParam("fuid", -1);
        int page = Math.max(1, req.intParam("page", 1));
        List<Msg> chat = new ArrayList<>();
        for (Msg m : messages) {
            if (m.between(u.id, partner) && m.visibleTo(u.id)) {
                chat.add(m);
                if (m.fuid == u.id) {
                    m.read = true;
                }
            }
        }
        countUnread(u.id);
        int pages = Math.max(1, (chat.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int end = chat.size() - (page - 1) * PAGE_SIZE;
        int start = Math.max(0, end - PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = start; i < end; i++) {
            Msg m = chat.get(i);
            list.add(Json.obj("id", m.id, "messageContent", Json.GSON.toJson(m.body),
                    "sendTime", m.body.get("sendTime").getAsString()));
        }
        return Json.ok(Json.obj("page", page, "pages", pages, "list", list));
    }
}
