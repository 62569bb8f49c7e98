// Stand-in for the app's server: the extra gift endpoints of the rooms — naming gifts (冠名: sending one,
// from the wallet or the backpack, gives each receiver a named attire that the sender then names), gift
// shards (碎片: the owned shards, the boxes they mix into and the gifts they are exchanged for), the
// five-slot lucky bag team of a room (五福: a full team gives each member a gift) and the star ball (星愿球:
// its progress and the big gifts it gave). Gifts go into RoomGiftApi's backpacks.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class RoomGiftExtrasApi {
    private RoomGiftExtrasApi() {
    }

    /** A named attire a receiver got from a naming gift. */
    public static final class Attire {
        public long id;
        public int from;
        public int to;
        public int giftId;
        public String homeId;
        public String naming;
    }

    /** A box that shards mix into (need: shards of kinds 1..4), or an exchange of one shard kind for a gift. */
    static final class Mix {
        final long id;
        final String name;
        final int[] need;
        final int[] gifts;

        Mix(long id, String name, int[] need, int[] gifts) {
            this.id = id;
            this.name = name;
            this.need = need;
            this.gifts = gifts;
        }
    }

    /** The five-slot team of a room. */
    static final class Team {
        long id;
        final Map<Integer, Integer> slots = new LinkedHashMap<>(); // teamNum 1..5 → user id
    }

    /** The star ball: its progress and the big gifts it gave ({giftTime, username, giftName}). */
    public static final class Bingo {
        public int current;
        public int max = 100;
        public final List<Integer> joined = new ArrayList<>();
        public final List<JsonObject> bigGifts = new ArrayList<>();
    }

    static final String[] SHARDS = {"星光碎片", "月光碎片", "日光碎片", "彩虹碎片"};

    static final class Data {
        final Map<Long, Attire> attires = new LinkedHashMap<>();
        /** user id → owned count per shard kind (index 0..3). */
        final Map<Integer, int[]> shards = new HashMap<>();
        final List<Mix> mixes = new ArrayList<>();
        final Map<String, Team> teams = new HashMap<>();
        /** user id → {giftTime, msg} of the five-bag gifts received. */
        final Map<Integer, List<JsonObject>> fiveGifts = new HashMap<>();
        final Bingo bingo = new Bingo();
        long nextAttire = 1;
        long nextTeam = 1;

        int[] shards(User u) {
            return shards.computeIfAbsent(u.id, k -> new int[SHARDS.length]);
        }
    }

    private static final Map<Store, Data> DATA = new WeakHashMap<>();

    static Data data() {
        Store s = BackendServer.store();
        if (!DATA.containsKey(s)) {
            Data d = new Data();
            d.mixes.add(new Mix(1, "星光宝箱", new int[]{2, 0, 0, 0}, new int[]{1, 2}));
            d.mixes.add(new Mix(2, "月光宝箱", new int[]{1, 2, 0, 0}, new int[]{2, 3}));
            d.mixes.add(new Mix(3, "日光宝箱", new int[]{0, 1, 2, 0}, new int[]{2, 3}));
            d.mixes.add(new Mix(4, "彩虹宝箱", new int[]{1, 1, 1, 2}, new int[]{3}));
            for (int i = 0; i < SHARDS.length; i++) {
                int[] need = new int[SHARDS.length];
                need[i] = 1;
                d.mixes.add(new Mix(5 + i, SHARDS[i] + "兑换", need, new int[]{i < 2 ? 1 : 2}));
            }
            DATA.put(s, d);
        }
        return DATA.get(s);
    }

    /** For tests: the attires the naming gifts gave, in order. */
    public static List<Attire> attires() {
        synchronized (BackendServer.LOCK) {
            return new ArrayList<>(data().attires.values());
        }
    }

    /** For tests: u finds n shards of kind (0..3), as the gift boxes give them. */
    public static void giveShards(User u, int kind, int n) {
        synchronized (BackendServer.LOCK) {
            data().shards(u)[kind] += n;
        }
    }

    public static int shards(User u, int kind) {
        synchronized (BackendServer.LOCK) {
            return data().shards(u)[kind];
        }
    }

    /** For tests: the user ids in the slots 1..5 of the room's team. */
    public static Map<Integer, Integer> teamSlots(String homeId) {
        synchronized (BackendServer.LOCK) {
            Team t = data().teams.get(homeId);
            return t == null ? new LinkedHashMap<>() : new LinkedHashMap<>(t.slots);
        }
    }

    public static Bingo bingo() {
        return data().bingo;
    }

    static void install() {
        // Naming gifts
        BackendServer.route("POST", "/api/app/gift/sendNamingGifts", req -> {
            User u = req.requireUser();
            RoomGiftApi.Item g = RoomGiftApi.data().item("naming", req.need("giftId", "请选择礼物"));
            int num = Math.max(1, req.intParam("giftNum", 1));
            List<User> to = receivers(req);
            BackendServer.store().charge(u, g.price * num * to.size());
            return Json.ok(Json.obj("userAttireIds", name(req, u, g, num, to)));
        });
        BackendServer.route("POST", "/api/app/gift/sendNamingGiftsByBag", req -> {
            User u = req.requireUser();
            RoomGiftApi.Item g = RoomGiftApi.data().item("naming", req.need("giftId", "请选择礼物"));
            int num = Math.max(1, req.intParam("giftNum", 1));
            List<User> to = receivers(req);
            Map<String, Integer> bag = RoomGiftApi.data().bag(u);
            int left = bag.getOrDefault("naming:" + g.id, 0) - num * to.size();
            if (left < 0) {
                throw Json.fail(400, "背包里的礼物不足");
            }
            if (left > 0) {
                bag.put("naming:" + g.id, left);
            } else {
                bag.remove("naming:" + g.id);
            }
            return Json.ok(Json.obj("userAttireIds", name(req, u, g, num, to)));
        });
        BackendServer.route("POST", "/api/app/gift/updateNamingGifts", req -> {
            User u = req.requireUser();
            String naming = req.need("naming", "请输入冠名");
            JsonElement ids = req.json().get("userAttireIds");
            int named = 0;
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    Attire a = data().attires.get(id.getAsLong());
                    if (a != null && a.from == u.id) {
                        a.naming = naming;
                        named++;
                    }
                }
            }
            if (named == 0) {
                throw Json.fail(400, "冠名礼物不存在");
            }
            String homeId = req.param("homeId");
            if (!Req.empty(homeId)) {
                BackendServer.rooms().push(homeId, "MSG_GIFT_TEXT", Json.obj("userName", u.userName,
                        "giftName", naming, "msg", u.userName + " 冠名了 " + naming));
            }
            return Json.reply(0, "冠名成功", null);
        });
        // Gift shards
        BackendServer.route("POST", "/api/gift/shard/listShard", req -> {
            int[] own = data().shards(req.requireUser());
            JsonArray list = new JsonArray();
            for (int i = 0; i < SHARDS.length; i++) {
                list.add(Json.obj("shardName", SHARDS[i], "shardNum", own[i],
                        "shardImg", BackendServer.url("/files/gift1.png")));
            }
            return Json.ok(list);
        });
        BackendServer.route("POST", "/api/gift/shard/listBox", req -> {
            req.requireUser();
            JsonArray list = new JsonArray();
            for (Mix m : data().mixes) {
                JsonArray gifts = new JsonArray();
                for (int id : m.gifts) {
                    RoomGiftApi.Item g = RoomGiftApi.data().items.get(id);
                    gifts.add(Json.obj("boxConfigUrl", g.image(), "boxConfigName", g.name,
                            "boxConfigBrief", g.price + "币"));
                }
                list.add(Json.obj("shardBoxSvga", m.id <= 4 ? BackendServer.url("/files/box" + m.id + ".svga") : "",
                        "shardBoxType", m.id <= 4 ? m.id : 0, "giftList", gifts));
            }
            return Json.ok(list);
        });
        BackendServer.route("POST", "/api/gift/shard/listMix", req -> {
            req.requireUser();
            JsonArray list = new JsonArray();
            for (Mix m : data().mixes) {
                JsonArray rule = new JsonArray();
                for (int n : m.need) {
                    rule.add(Json.obj("shardNum", n));
                }
                list.add(Json.obj("id", m.id, "mixRule", rule));
            }
            return Json.ok(list);
        });
        BackendServer.route("POST", "/api/gift/shard/mix", req -> {
            User u = req.requireUser();
            Mix m = mix(req.intParam("mixId", 0));
            RoomGiftApi.Item g = spend(u, m, 1).get(0);
            return Json.ok(Json.obj("boxConfigName", g.name, "boxConfigNum", "1", "boxConfigUrl", g.image()));
        });
        BackendServer.route("POST", "/api/gift/shard/batchMix", req -> {
            User u = req.requireUser();
            Mix m = mix(req.intParam("mixId", 0));
            int num = req.intParam("num", 0);
            if (num <= 0) {
                throw Json.fail(400, "请选择兑换的数量");
            }
            Map<Integer, Integer> won = new LinkedHashMap<>();
            for (RoomGiftApi.Item g : spend(u, m, num)) {
                won.merge(g.id, 1, Integer::sum);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Integer> e : won.entrySet()) {
                RoomGiftApi.Item g = RoomGiftApi.data().items.get(e.getKey());
                list.add(Json.obj("giftName", g.name, "giftLogo", g.image(), "giftPrice", String.valueOf(g.price),
                        "giftNum", String.valueOf(e.getValue())));
            }
            return Json.ok(list);
        });
        // The five-slot lucky bag team of a room
        BackendServer.route("POST", "/api/home/team/teamInfo", req -> {
            req.requireUser();
            Team t = team(req.need("homeId", "缺少房间号"));
            JsonArray users = new JsonArray();
            for (Map.Entry<Integer, Integer> e : t.slots.entrySet()) {
                User m = BackendServer.store().user(e.getValue());
                users.add(Json.obj("teamNum", e.getKey(), "userLogo", m == null ? "" : m.userLogo));
            }
            return Json.ok(Json.obj("teamId", t.id, "userList", users));
        });
        BackendServer.route("POST", "/api/home/team/check", req -> {
            User u = req.requireUser();
            Team t = team(req.need("homeId", "缺少房间号"));
            String refusal = refusal(t, u, req);
            return Json.ok(Json.obj("flag", refusal == null,
                    "msg", refusal == null ? "确定加入" + req.intParam("teamNum", 0) + "号福袋吗？" : refusal));
        });
        BackendServer.route("POST", "/api/home/team/putTeam", req -> {
            User u = req.requireUser();
            String homeId = req.need("homeId", "缺少房间号");
            Team t = team(homeId);
            String refusal = refusal(t, u, req);
            if (refusal != null) {
                return Json.ok(Json.obj("flag", false, "msg", refusal));
            }
            t.slots.put(req.intParam("teamNum", 0), u.id);
            if (t.slots.size() == 5) {
                fiveFull(homeId, t);
                return Json.ok(Json.obj("flag", true, "msg", "五福集齐"));
            }
            return Json.ok(Json.obj("flag", true, "msg", "加入成功"));
        });
        BackendServer.route("POST", "/api/home/team/giftListByUserId", req -> {
            User u = req.requireUser();
            JsonArray list = new JsonArray();
            data().fiveGifts.getOrDefault(u.id, new ArrayList<>()).forEach(list::add);
            return Json.ok(list);
        });
        // The star ball
        BackendServer.route("POST", "/api/box/bingoInfo", req -> {
            User u = req.requireUser();
            Bingo b = data().bingo;
            boolean joined = b.joined.contains(u.id);
            return Json.ok(Json.obj("currentNodeNum", b.current, "maxNodeNum", b.max, "joinBingo", joined,
                    "msg", joined ? "你已参与本轮星愿" : ""));
        });
        BackendServer.route("POST", "/api/box/listBigGift", req -> {
            req.requireUser();
            JsonArray list = new JsonArray();
            data().bingo.bigGifts.forEach(list::add);
            return Json.ok(list);
        });
    }

    /** The receivers named by getUserIds; errno 400 when none is known. */
    private static List<User> receivers(Req req) throws Json.Fail {
        List<User> list = new ArrayList<>();
        JsonElement ids = req.json().get("getUserIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                User r = BackendServer.store().user(id.getAsInt());
                if (r != null) {
                    list.add(r);
                }
            }
        }
        if (list.isEmpty()) {
            throw Json.fail(400, "请选择收礼物的用户");
        }
        return list;
    }

    /** Credits the receivers, gives each a named attire (the gift's default name) and returns their ids. */
    private static JsonArray name(Req req, User u, RoomGiftApi.Item g, int num, List<User> to) {
        JsonArray ids = new JsonArray();
        for (User r : to) {
            r.divisionBalance += g.price * num;
            r.giftTotal += g.price * num;
            ProfileApi.recordGift(u, r, g, num).homeId = req.intParam("homeId", 0);
            Attire a = new Attire();
            a.id = data().nextAttire++;
            a.from = u.id;
            a.to = r.id;
            a.giftId = g.id;
            a.homeId = req.param("homeId");
            a.naming = Req.empty(req.param("naming")) ? g.name : req.param("naming");
            data().attires.put(a.id, a);
            ids.add(a.id);
        }
        u.grandTotal += g.price * num * to.size();
        return ids;
    }

    private static Mix mix(int id) throws Json.Fail {
        for (Mix m : data().mixes) {
            if (m.id == id) {
                return m;
            }
        }
        throw Json.fail(400, "合成方式不存在");
    }

    /** Takes times × the mix's shards from u and puts one of its gifts per time into u's backpack. */
    private static List<RoomGiftApi.Item> spend(User u, Mix m, int times) throws Json.Fail {
        int[] own = data().shards(u);
        for (int i = 0; i < own.length; i++) {
            if (own[i] < m.need[i] * times) {
                throw Json.fail(400, "碎片不足");
            }
        }
        for (int i = 0; i < own.length; i++) {
            own[i] -= m.need[i] * times;
        }
        RoomGiftApi.Data gd = RoomGiftApi.data();
        List<RoomGiftApi.Item> won = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            RoomGiftApi.Item g = gd.items.get(m.gifts[gd.random.nextInt(m.gifts.length)]);
            gd.bag(u).merge("gift:" + g.id, 1, Integer::sum);
            won.add(g);
        }
        return won;
    }

    private static Team team(String homeId) {
        return data().teams.computeIfAbsent(homeId, k -> {
            Team t = new Team();
            t.id = data().nextTeam++;
            return t;
        });
    }

    /** Why u may not take the slot the request names, or null. */
    private static String refusal(Team t, User u, Req req) {
        int num = req.intParam("teamNum", 0);
        if (req.intParam("teamId", -1) != t.id) {
            return "福袋已刷新，请重新选择";
        }
        if (num < 1 || num > 5) {
            return "请选择福袋";
        }
        if (t.slots.containsValue(u.id)) {
            return "你已在本轮福袋中";
        }
        if (t.slots.containsKey(num)) {
            return "该福袋已被选走";
        }
        return null;
    }

    /** A full team: each member gets a gift in the backpack and a history line; the room starts a new team. */
    private static void fiveFull(String homeId, Team t) {
        RoomGiftApi.Data gd = RoomGiftApi.data();
        RoomGiftApi.Item g = gd.items.get(2);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (int id : t.slots.values()) {
            User m = BackendServer.store().user(id);
            if (m != null) {
                gd.bag(m).merge("gift:" + g.id, 1, Integer::sum);
                data().fiveGifts.computeIfAbsent(id, k -> new ArrayList<>()).add(0,
                        Json.obj("giftTime", time, "msg", "五福集齐，获得" + g.name + "x1"));
            }
        }
        data().teams.remove(homeId);
        BackendServer.rooms().push(homeId, "MSG_GIFT_TEXT", Json.obj("giftName", g.name, "msg", "五福集齐，每人获得" + g.name));
    }
}
