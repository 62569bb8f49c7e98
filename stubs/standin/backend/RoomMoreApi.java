// Stand-in for the app's server: more room endpoints of the stand-in backend — the room's activity banner
// (api/ad/getHomeIcons by cate, api/app/activity/listByHome), the flower activity (boards of flowers
// received 鲜花 and given 富豪 in api/top/flower/*, sending flowers in api/activity/flower/sendGift), room
// orders (api/homeOrder/*: the games and units an order is placed for, the room's users, placing one), and
// the squad events the server sends into a room's messaging channel (home_mic_list_*_ranks, through the
// RTM REST stand-in) when a squad is created, joined, left, disbanded or started.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.agora.rtm.RtmRestApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class RoomMoreApi {
    private RoomMoreApi() {
    }

    /** One flower gift: from, to, flowers, coins, day (yyyy-MM-dd). */
    public static final class Flower {
        public final int from;
        public final int to;
        public final int num;
        public final int price;
        public final String day;

        Flower(int from, int to, int num, int price, String day) {
            this.from = from;
            this.to = to;
            this.num = num;
            this.price = price;
            this.day = day;
        }
    }

    /** The flower gift of the activity and its price in coins. */
    public static final int FLOWER_GIFT_ID = 901;
    public static final int FLOWER_PRICE = 1;

    /** Banner entries by cate, as HomeIconsBean.DataBean.ListBean reads them. */
    public static final Map<String, List<JsonObject>> ICONS = new LinkedHashMap<>();
    /** Activities shown in every room's banner, as ActivityNewInfo.DataBean reads them. */
    private static final List<JsonObject> ACTIVITIES = new ArrayList<>();
    /** Flowers sent, oldest first. */
    public static final List<Flower> FLOWERS = new ArrayList<>();
    /** Room orders placed (api/homeOrder/addOrder), oldest first. */
    public static final List<JsonObject> ORDERS = new ArrayList<>();

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    static void install() {
        BackendServer.route("GET", "/api/ad/getHomeIcons", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : ICONS.getOrDefault(req.need("cate", "缺少类型"), new ArrayList<>())) {
                JsonObject c = o.deepCopy();
                c.addProperty("adImg", BackendServer.url(o.get("adImg").getAsString()));
                list.add(c);
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("POST", "/api/app/activity/listByHome", req -> {
            RoomApi.room(req);
            JsonArray list = new JsonArray();
            for (JsonObject o : ACTIVITIES) {
                JsonObject c = o.deepCopy();
                c.addProperty("activityPic", BackendServer.url(o.get("activityPic").getAsString()));
                c.addProperty("activityFloatPic", BackendServer.url(o.get("activityFloatPic").getAsString()));
                list.add(c);
            }
            return Json.ok(list);
        });
        BackendServer.route("POST", "/api/top/flower/listForHs", req -> board(req, true));
        BackendServer.route("POST", "/api/top/flower/listForFh", req -> board(req, false));
        BackendServer.route("POST", "/api/activity/flower/sendGift", req -> {
            User u = req.requireLogin();
            if (req.intParam("giftId", 0) != FLOWER_GIFT_ID) {
                throw Json.fail(400, "礼物不存在");
            }
            User to = BackendServer.store().user(req.intParam("getUserId", 0));
            if (to == null) {
                throw Json.fail(400, "用户不存在");
            }
            if (to.id == u.id) {
                throw Json.fail(400, "不能给自己送礼物");
            }
            int num = req.intParam("giftNum", 0);
            if (num <= 0) {
                throw Json.fail(400, "请输入正确的数值");
            }
            BackendServer.store().charge(u, num * FLOWER_PRICE);
            FLOWERS.add(new Flower(u.id, to.id, num, num * FLOWER_PRICE, day(0)));
            JsonObject reply = Json.reply(0, "赠送成功", null);
            reply.addProperty("code", "0");
            return reply;
        });
        BackendServer.route("GET", "/api/homeOrder/findUser", req -> {
            req.requireUser();
            JsonArray games = new JsonArray();
            for (RoomApi.Room r : RoomApi.rooms()) {
                if (!r.isEntertainment() && !contains(games, r.gameListValue)) {
                    JsonArray icon = new JsonArray();
                    icon.add(Json.obj("url", BackendServer.url("/files/game_" + r.gameListValue + ".png")));
                    games.add(Json.obj("label", r.gameLable, "value", r.gameListValue, "imageDot", Json.obj("data", icon)));
                }
            }
            JsonArray units = new JsonArray();
            units.add(Json.obj("label", "局", "value", "1"));
            units.add(Json.obj("label", "小时", "value", "2"));
            return Json.ok(Json.obj("gameList", games, "gameUnit", units));
        });
        BackendServer.route("GET", "/api/homeOrder/homeUser", req -> {
            req.requireUser();
            RoomApi.Room r = RoomApi.room(req);
            JsonArray list = new JsonArray();
            for (int id : BackendServer.rooms().members(String.valueOf(r.homeId))) {
                User u = BackendServer.store().user(id);
                if (u != null && !contains(list, id)) {
                    list.add(Json.obj("userId", u.id, "userName", u.userName, "userLogo", u.userLogo));
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("POST", "/api/homeOrder/addOrder", req -> {
            User u = req.requireLogin();
            RoomApi.Room r = RoomApi.room(req);
            if (!"1".equals(r.isSendOrder)) {
                throw Json.fail(400, "该房间未开启派单");
            }
            int player = req.intParam("getUserId", 0);
            int customer = req.intParam("toUserId", 0);
            if (BackendServer.store().user(player) == null || BackendServer.store().user(customer) == null) {
                throw Json.fail(400, "请选择下单用户");
            }
            int num = req.intParam("num", 0);
            double price = Double.parseDouble(req.param("price") == null ? "0" : req.param("price"));
            if (num <= 0 || price <= 0) {
                throw Json.fail(400, "请确认订单价格");
            }
            ORDERS.add(Json.obj("id", ORDERS.size() + 1, "homeId", r.homeId, "dispatcherId", u.id, "getUserId", player,
                    "toUserId", customer, "gameType", req.param("gameType"), "gameUnit", req.param("gameUnit"),
                    "num", num, "price", price));
            return Json.reply(0, "派单成功", "");
        });
    }

    static void seed(Store s) {
        ICONS.clear();
        ACTIVITIES.clear();
        FLOWERS.clear();
        ORDERS.clear();
        s.files.put("flower_banner.png", PNG);
        for (RoomApi.Room r : RoomApi.rooms()) {
            s.files.put("game_" + r.gameListValue + ".png", PNG);
        }
        s.files.put("room_activity.png", PNG);
        s.files.put("room_activity_float.png", PNG);
        List<JsonObject> room = new ArrayList<>();
        room.add(Json.obj("adId", "41", "adImg", "/files/flower_banner.png", "adType", "5", "adUrl", "1", "adCate", "4",
                "starTime", time(-1), "endTime", time(6)));
        ICONS.put("4", room);
        ACTIVITIES.add(Json.obj("id", "1", "activityPic", "/files/room_activity.png",
                "activityFloatPic", "/files/room_activity_float.png", "startTime", time(-1), "endTime", time(6)));
    }

    /** Sends a squad event of the room into its messaging channel, as the server does. */
    static void squadEvent(RoomApi.Room r, JsonObject squad, String type) {
        JsonArray details = new JsonArray();
        for (JsonElement m : SquadApi.members(squad)) {
            User u = BackendServer.store().user(m.getAsInt());
            if (u != null) {
                details.add(Json.obj("id", String.valueOf(u.id), "ranksId", squad.get("id").getAsInt(), "userId", u.id,
                        "userName", u.userName, "userLogo", u.userLogo));
            }
        }
        StringBuilder labels = new StringBuilder();
        if (squad.has("ranksLabel")) {
            for (JsonElement l : squad.getAsJsonArray("ranksLabel")) {
                labels.append(labels.length() == 0 ? "" : " ").append(l.isJsonPrimitive() ? l.getAsString() : "");
            }
        }
        JsonObject ranks = Json.obj("id", squad.get("id").getAsString(), "userId", squad.get("userId"),
                "userName", squad.get("userName"), "userLogo", squad.get("userLogo"), "ranksTitle", squad.get("ranksTitle"),
                "ranksLabelString", labels.toString(), "appUserHomeRanksDetailList", details);
        RtmRestApi.sendChannelMessage("system", String.valueOf(r.homeId),
                Json.GSON.toJson(Json.obj("type", type, "homeId", String.valueOf(r.homeId), "ranks", ranks)));
    }

    /** A flower board: receivers (鲜花) or givers (富豪), today's and all-time, yesterday's top, the caller's totals. */
    private static JsonObject board(Req req, boolean received) throws Json.Fail {
        User me = req.user();
        String pk = req.param("pkId");
        if (pk == null || !BackendServer.store().activities.containsKey(pk)) {
            throw Json.fail(400, "活动不存在");
        }
        JsonObject data = Json.obj("todayTopList", top(received, day(0)), "allTopList", top(received, null));
        JsonArray yesterdayIn = top(true, day(-1));
        JsonArray yesterdayOut = top(false, day(-1));
        JsonObject history = new JsonObject();
        if (yesterdayIn.size() > 0) {
            history.add("receiveUser", yesterdayIn.get(0));
        }
        if (yesterdayOut.size() > 0) {
            history.add("giveUser", yesterdayOut.get(0));
        }
        data.add("historyTop", history);
        if (me != null) {
            int in = 0;
            int out = 0;
            for (Flower f : FLOWERS) {
                in += f.to == me.id ? f.price : 0;
                out += f.from == me.id ? f.price : 0;
            }
            data.add("userInfo", Json.obj("userLogo", me.userLogo, "userName", me.userName,
                    "receiveGiftPrice", String.valueOf(in), "giveGiftPrice", String.valueOf(out)));
        }
        if (received) {
            JsonArray gifts = new JsonArray();
            gifts.add(FLOWER_GIFT_ID);
            data.add("activityInfo", Json.obj("giftIds", gifts, "startTime", time(-1), "endTime", time(6)));
        }
        return Json.ok(data);
    }

    /** Users by the coins of flowers they received (or gave) on the day (null: ever), most first. */
    private static JsonArray top(boolean received, String day) {
        Map<Integer, Integer> sums = new LinkedHashMap<>();
        Map<Integer, List<Integer>> givers = new LinkedHashMap<>();
        for (Flower f : FLOWERS) {
            if (day == null || day.equals(f.day)) {
                int who = received ? f.to : f.from;
                sums.merge(who, f.price, Integer::sum);
                List<Integer> g = givers.computeIfAbsent(who, k -> new ArrayList<>());
                if (!g.contains(f.from)) {
                    g.add(f.from);
                }
            }
        }
        List<Map.Entry<Integer, Integer>> rows = new ArrayList<>(sums.entrySet());
        rows.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : rows) {
            User u = BackendServer.store().user(e.getKey());
            if (u == null) {
                continue;
            }
            JsonObject o = Json.obj("userId", String.valueOf(u.id), "userName", u.userName, "userLogo", u.userLogo,
                    "userLeverImage", u.userLeverImage, "giftPrice", String.valueOf(e.getValue()));
            if (received) {
                JsonArray logos = new JsonArray();
                for (int g : givers.get(e.getKey())) {
                    User gu = BackendServer.store().user(g);
                    logos.add(Json.obj("userLogo", gu == null ? "" : gu.userLogo));
                }
                o.add("giveUserList", logos);
            }
            list.add(o);
        }
        return list;
    }

    private static boolean contains(JsonArray list, Object value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            JsonElement v = o.has("value") ? o.get("value") : o.get("userId");
            if (v != null && v.getAsString().equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + offset * 86_400_000L));
    }

    private static String time(int dayOffset) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + dayOffset * 86_400_000L));
    }
}
