// Stand-in for the app's server: the room-chat extras of the stand-in backend — the GIF emoji table
// (api/emoji/list: label -> picture, the labels a sent GIF emoji or a roll result carries) and the
// socket message a GIF emoji sent into a room's chat causes (MSG_USER_ROLL_TEXT), a user's favourite
// stickers (api/user/collect/add, list, delete), the guard seat's checks (api/user/guard/info: is the
// user a guard of the host, from the gifts they gave; api/user/guard/direct/info: how many guard the
// host), a room's lists of restricted users for its host (api/homeNews/getRoleByHomeList, from the
// restrictions RoomSeatApi keeps) and the search among a room's online users by name.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class RoomChatExtrasApi {
    private RoomChatExtrasApi() {
    }

    /** One emoji of the table: its type (2: chat GIF emoji), label and picture (path on this server). */
    private static final class Emoji {
        final int type;
        final String label;
        final String url;

        Emoji(int type, String label, String url) {
            this.type = type;
            this.label = label;
            this.url = url;
        }
    }

    /** One favourite sticker of a user. */
    private static final class Sticker {
        long collectId;
        String url;
        int width;
        int height;
    }

    private static final List<Emoji> EMOJIS = new ArrayList<>();
    /** Roll emojis: the label sent -> the result labels one of which the server draws. */
    private static final Map<String, List<String>> ROLLS = new LinkedHashMap<>();
    /** Favourite stickers by user id, oldest first. */
    private static final Map<Integer, List<Sticker>> STICKERS = new HashMap<>();
    private static long nextSticker = 1;
    private static final Random RANDOM = new Random();

    static void install() {
        BackendServer.route("POST", "/api/emoji/list", req -> {
            int type = req.intParam("type", 2);
            JsonArray list = new JsonArray();
            for (Emoji e : EMOJIS) {
                if (e.type == type) {
                    list.add(Json.obj("emojiLabel", e.label, "emojiUrl", BackendServer.url(e.url)));
                }
            }
            return Json.ok(list);
        });
        BackendServer.route("POST", "/api/user/collect/add", req -> {
            User u = req.requireLogin();
            Sticker s = new Sticker();
            s.url = req.need("url", "缺少图片");
            s.width = req.intParam("width", 0);
            s.height = req.intParam("height", 0);
            List<Sticker> mine = STICKERS.computeIfAbsent(u.id, k -> new ArrayList<>());
            for (Sticker x : mine) {
                if (x.url.equals(s.url)) {
                    throw Json.fail(400, "已收藏");
                }
            }
            s.collectId = nextSticker++;
            mine.add(s);
            return Json.reply(0, "收藏成功", null);
        });
        BackendServer.route("POST", "/api/user/collect/list", req -> {
            User u = req.requireLogin();
            int current = Math.max(1, req.intParam("current", 1));
            int size = Math.max(1, req.intParam("size", 20));
            List<Sticker> mine = STICKERS.getOrDefault(u.id, new ArrayList<>());
            JsonArray list = new JsonArray();
            for (int i = mine.size() - 1 - (current - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
                Sticker s = mine.get(i);
                list.add(Json.obj("collectId", s.collectId, "url", s.url, "width", s.width, "height", s.height));
            }
            return Json.ok(Json.obj("collectList", list));
        });
        BackendServer.route("POST", "/api/user/collect/delete", req -> {
            User u = req.requireLogin();
            JsonElement ids = req.json().get("collectIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                throw Json.fail(400, "缺少收藏id");
            }
            List<Sticker> mine = STICKERS.getOrDefault(u.id, new ArrayList<>());
            int before = mine.size();
            for (JsonElement id : ids.getAsJsonArray()) {
                mine.removeIf(s -> s.collectId == id.getAsLong());
            }
            if (mine.size() == before) {
                throw Json.fail(404, "收藏不存在");
            }
            return Json.reply(0, "删除成功", null);
        });
        BackendServer.route("POST", "/api/user/guard/info", req -> {
            req.requireUser();
            int guardId = req.intParam("guardId", 0);
            Map<Integer, Integer> guards = guardians(req.intParam("directId", 0));
            int rank = new ArrayList<>(guards.keySet()).indexOf(guardId);
            // guardIdentity 1: the host's first guard (gold), 0: a guard; guardState 1: a guard at all.
            return Json.ok(Json.obj("guardState", rank >= 0 ? 1 : 0, "guardIdentity", rank == 0 ? 1 : 0));
        });
        BackendServer.route("POST", "/api/user/guard/direct/info", req -> {
            int direct = req.intParam("directId", 0);
            if (BackendServer.store().user(direct) == null) {
                throw Json.fail(404, "用户不存在");
            }
            return Json.ok(Json.obj("guardMemberNum", String.valueOf(guardians(direct).size())));
        });
        BackendServer.route("GET", "/api/homeNews/getRoleByHomeList", req -> {
            User me = req.requireLogin();
            RoomApi.Room r = RoomApi.room(req);
            int role = RoomApi.role(r, me);
            if (role != 1 && role != 3 && r.anchorId != me.id) {
                throw Json.fail(400, "暂无权限");
            }
            int type = req.intParam("type", 0);
            JsonArray list = new JsonArray();
            for (User u : BackendServer.store().users.values()) {
                if (RoomSeatApi.limits(r.homeId, u.id).contains(type)) {
                    list.add(Json.obj("userId", String.valueOf(u.id), "userName", u.userName, "userLogo", u.userLogo));
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("POST", "/api/homeNews/getHomeUserByUserIdAndName", req -> {
            String name = req.param("userName");
            JsonArray list = new JsonArray();
            JsonElement ids = req.json().get("userId");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    User u = BackendServer.store().user(id.getAsInt());
                    if (u != null && (name == null || u.userName.contains(name) || String.valueOf(u.uid).equals(name))) {
                        list.add(Json.tree(u));
                    }
                }
            }
            return Json.ok(Json.obj("list", list));
        });
    }

    static void seed(Store s) {
        EMOJIS.clear();
        ROLLS.clear();
        STICKERS.clear();
        String[] faces = {"[大哭D]", "[飞吻D]", "[害羞D]", "[色迷淡D]", "[生气D]", "[送花D]", "[捂脸D]", "[心碎D]", "[右亲亲D]", "[左亲亲D]"};
        for (int i = 0; i < faces.length; i++) {
            EMOJIS.add(new Emoji(2, faces[i], "/files/emoji/face" + (i + 1) + ".gif"));
        }
        roll("[骰子]", "骰子", 6, "dice");
        roll("[红绿灯]", "红绿灯", 3, "light");
        roll("[熊猫机]", "熊猫机", 3, "slot");
    }

    private static void roll(String sent, String name, int results, String file) {
        List<String> labels = new ArrayList<>();
        for (int i = 1; i <= results; i++) {
            String label = "[" + name + i + "]";
            labels.add(label);
            EMOJIS.add(new Emoji(2, label, "/files/emoji/" + file + i + ".png"));
        }
        ROLLS.put(sent, labels);
    }

    /**
     * A chat message was sent into the room: when its text is a GIF emoji of the table or a roll emoji, everyone
     * in the room's socket channel gets MSG_USER_ROLL_TEXT (content: the emoji shown, drawn for a roll emoji;
     * preContent: the roll's animation, empty for a plain GIF; msg: the sender as SocketMsgUserBean reads it).
     */
    static void emojiSent(RoomApi.Room r, User u, String text, JsonObject message) {
        String content = null;
        String pre = "";
        List<String> results = ROLLS.get(text);
        if (results != null) {
            content = results.get(RANDOM.nextInt(results.size()));
            pre = text;
        } else {
            for (Emoji e : EMOJIS) {
                if (e.label.equals(text) && !ROLLS.values().stream().anyMatch(l -> l.contains(text))) {
                    content = text;
                }
            }
        }
        if (content == null) {
            return;
        }
        JsonObject sender = Json.obj("id", message.get("id"), "userId", u.id, "userName", u.userName, "userLogo", u.userLogo,
                "userLever", u.userLever, "userLeverImage", u.userLeverImage,
                "appAttireUserListDto", u.appAttireUserListDto != null ? u.appAttireUserListDto : ProfileApi.dto(u));
        BackendServer.rooms().push(String.valueOf(r.homeId), "MSG_USER_ROLL_TEXT",
                Json.obj("content", content, "preContent", pre, "msg", Json.GSON.toJson(sender)));
    }

    /** Who gave gifts to the user, by value given, largest first. */
    private static Map<Integer, Integer> guardians(int direct) {
        Map<Integer, Integer> sums = new HashMap<>();
        for (ProfileApi.Gift g : ProfileApi.data().gifts) {
            if (g.to == direct) {
                sums.merge(g.from, g.value, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> order = new ArrayList<>(sums.entrySet());
        order.sort((a, b) -> b.getValue() - a.getValue());
        Map<Integer, Integer> m = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> e : order) {
            m.put(e.getKey(), e.getValue());
        }
        return m;
    }
}
