// Stand-in for the app's server: the room endpoints of the stand-in backend — the room home
// (getAppIndex, search, follow, squad ranks by game) and entering a room (creatToken, room info),
// the host going on/off air and the mic seats (mic list, up/down mic, removal from a seat), and the
// room chat (createHomeMsg, encrypted, whose sendJson the app rebroadcasts on the room's channel;
// recent history; withdrawal), the users of a room by id, the
// overall boards of the week and month (api/top/*All*: gift value sent 贡献 or received 魅力).
// Rooms live here (rebuilt by seed on every reset); other room endpoints reach them by room(id).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class RoomApi {
    private RoomApi() {
    }

    /** One room. Seats: micLoction -> userId; seat 0 is the host's (anchorId) and is never stored. */
    public static final class Room {
        public int homeId;
        public String homeIdName;
        public int ownerId;
        public String homeName;
        /** "3": game-companion room (PlayChatRoomActivity); anything else: entertainment room. */
        public String homeCate;
        /** "1": mobile game, "2": computer game, "3": entertainment. */
        public String homeCateType;
        public String gameListValue = "";
        public String gameLable = "";
        public String homePic = "";
        public String homeBgPic = "";
        public String homeTitle = "";
        public String homeBrief = "";
        public int homeMicNum;
        public String homeMicStatus = "0";
        public String homeIsMicOpen = "0";
        public String isSendOrder = "0";
        /** The room state its users' apps last reported (api/home/updateHomeStatus). */
        public String homeStatus = "1";
        public int homeHot;
        /** The user on air in seat 0, 0 when nobody is. */
        public int anchorId;
        public final Map<Integer, Integer> mics = new TreeMap<>();
        public final Set<Integer> fans = new LinkedHashSet<>();
        public final Set<Integer> admins = new LinkedHashSet<>();
        /** Users removed from the room (creatToken answers 400). */
        public final Set<Integer> kicked = new LinkedHashSet<>();
        /** Chat messages of the room, oldest first, as CreateHomeMsgBean.DataBean reads them. */
        public final List<JsonObject> messages = new ArrayList<>();
        /** Squads of the room, in the JSON the rank lists read (written by the squad endpoints). */
        public final List<JsonObject> squads = new ArrayList<>();

        public boolean isEntertainment() {
            return !"3".equals(homeCate);
        }
    }

    private static final Map<Integer, Room> ROOMS = new LinkedHashMap<>();
    static int nextMessage = 1;

    /** Owners of the seeded rooms can sign in with these phones and password 123456. */
    public static final String[] OWNER_PHONES = {"13900000001", "13900000002", "13900000003"};
    public static final String OWNER_PASSWORD = "123456";

    static void install() {
        BackendServer.route("GET", "/api/app/index/getAppIndex", RoomApi::appIndex);
        BackendServer.route("POST", "/api/app/index/searchHome", req -> {
            String text = req.param("search");
            JsonArray list = new JsonArray();
            for (Room r : ROOMS.values()) {
                if (text == null || r.homeName.contains(text) || r.homeIdName.equals(text)) {
                    list.add(searchItem(r));
                }
            }
            return Json.ok(list);
        });
        BackendServer.route("POST", "/api/homeFans/followHome", req -> {
            User u = req.requireLogin();
            Room r = room(req);
            if (!r.fans.add(u.id)) {
                throw Json.fail(400, "您已关注该房间");
            }
            return Json.reply(0, "关注成功", null);
        });
        BackendServer.route("GET", "/api/homeFans/followHomeList", req -> {
            User u = req.requireUser();
            JsonArray list = new JsonArray();
            for (Room r : ROOMS.values()) {
                if (r.fans.contains(u.id)) {
                    JsonObject o = searchItem(r);
                    o.addProperty("homeLabelBgColor", "#FFEDF1");
                    o.addProperty("gameListValueImage", r.homePic);
                    list.add(o);
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("GET", "/api/ranks/game/list", req -> {
            JsonArray list = new JsonArray();
            Set<String> games = new LinkedHashSet<>();
            for (Room r : ROOMS.values()) {
                if (!r.isEntertainment() && games.add(r.gameListValue)) {
                    list.add(Json.obj("gameId", r.gameListValue, "gameName", r.gameLable, "select", games.size() == 1));
                }
            }
            return Json.ok(list);
        });
        BackendServer.route("POST", "/api/ranks/listByGame", req -> {
            String game = req.param("gameId");
            JsonArray ranks = new JsonArray();
            for (Room r : ROOMS.values()) {
                if (game == null || game.equals(r.gameListValue)) {
                    for (JsonObject squad : r.squads) {
                        JsonObject o = squad.deepCopy();
                        o.addProperty("homeId", r.homeId);
                        ranks.add(o);
                    }
                }
            }
            return Json.ok(Json.obj("ranks", ranks));
        });
        BackendServer.route("POST", "/api/top/listWeekAllForGx", req -> top(false, false, 0));
        BackendServer.route("POST", "/api/top/listMonthAllForGx", req -> top(true, false, 0));
        BackendServer.route("POST", "/api/top/listWeekAllForMl", req -> top(false, true, 0));
        BackendServer.route("POST", "/api/top/listMonthAllForMl", req -> top(true, true, 0));
        BackendServer.route("POST", "/api/msg/aes/createHomeMsg", req -> {
            User u = req.requireUser();
            Room r = room(req.need("id", "缺少房间号"));
            String type = req.param("msgType");
            String text = req.param("text");
            if (Req.empty(text)) {
                throw Json.fail(400, "消息不能为空");
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", nextMessage++);
            m.addProperty("homeId", String.valueOf(r.homeId));
            m.addProperty("messageType", type == null ? "1" : type);
            m.addProperty("text", text);
            m.addProperty("content", text);
            m.addProperty("width", req.intParam("width", 0));
            m.addProperty("height", req.intParam("height", 0));
            m.addProperty("userId", u.id);
            m.addProperty("uid", u.uid);
            m.addProperty("userName", u.userName);
            m.addProperty("userLogo", u.userLogo);
            m.addProperty("userLever", u.userLever);
            m.addProperty("userLeverImage", u.userLeverImage);
            m.addProperty("tourist", u.isGuest());
            m.add("appAttireUserListDto", u.appAttireUserListDto != null ? u.appAttireUserListDto : ProfileApi.dto(u));
            m.addProperty("other", "create_messsage_by_home");
            r.messages.add(m);
            RoomChatExtrasApi.emojiSent(r, u, text, m);
            JsonObject reply = m.deepCopy();
            reply.addProperty("sendJson", Json.GSON.toJson(m));
            return Json.encrypted(reply);
        });
        BackendServer.route("GET", "/api/msg/selectHomeMessageBylately", req -> {
            Room r = room(req);
            JsonArray list = new JsonArray();
            for (JsonObject m : r.messages.subList(Math.max(0, r.messages.size() - 20), r.messages.size())) {
                list.add(m);
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("POST", "/api/homeNews/getHomeUserByUserId", req -> {
            JsonArray list = new JsonArray();
            JsonElement ids = req.json().get("userId");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    User u = BackendServer.store().user(id.getAsInt());
                    if (u != null) {
                        list.add(Json.tree(u));
                    }
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("POST", "/api/home/creatToken", req -> {
            User u = req.requireUser();
            Room r = room(req);
            if (r.kicked.contains(u.id)) {
                throw Json.fail(400, "您已被移出房间");
            }
            return Json.reply(0, "成功", null);
        });
        BackendServer.route("GET", "/api/homeNews/getHomeInfo", req -> Json.ok(homeInfo(room(req), req.user())));
        BackendServer.route("GET", "/api/home/getHomeInfo", req -> Json.ok(homeInfo(room(req), req.user())));
        BackendServer.route("POST", "/api/homeNews/anchorUp", req -> {
            User u = req.requireLogin();
            Room r = room(req);
            int role = role(r, u);
            if (role != 1 && role != 3) {
                throw Json.fail(400, "暂无权限");
            }
            r.mics.values().removeIf(id -> id == u.id);
            r.anchorId = u.id;
            JsonObject data = homeInfo(r, u);
            data.addProperty("messageType", "user_up");
            io.agora.rtm.RtmRestApi.sendChannelMessage("system", String.valueOf(r.homeId), Json.GSON.toJson(data));
            return Json.reply(0, "上播成功", data);
        });
        BackendServer.route("PUT", "/api/homeNews/anchorLoad", req -> {
            User u = req.requireUser();
            Room r = room(req);
            if (r.anchorId != u.id) {
                throw Json.fail(400, "您当前未在主持");
            }
            r.anchorId = 0;
            return Json.reply(0, "下播成功", null);
        });
        BackendServer.route("GET", "/api/mic/getMicList", req -> Json.ok(Json.obj("list", micList(room(req)))));
        BackendServer.route("POST", "/api/mic/upMic", req -> {
            User u = req.requireLogin();
            Room r = room(req);
            if (u.id != r.anchorId && role(r, u) != 1 && role(r, u) != 3) {
                throw Json.fail(400, "暂无权限");
            }
            int seat = req.intParam("micLoction", -1);
            int up = req.intParam("upUserId", 0);
            if (seat < 1 || seat >= r.homeMicNum) {
                throw Json.fail(400, "麦位不存在");
            }
            if (BackendServer.store().user(up) == null) {
                throw Json.fail(400, "用户不存在");
            }
            if (r.kicked.contains(up)) {
                throw Json.fail(400, "该用户已被移出房间");
            }
            r.mics.values().removeIf(id -> id == up);
            r.mics.put(seat, up);
            RoomSeatApi.micsChanged(r);
            return Json.reply(0, "上麦成功", null);
        });
        BackendServer.route("DELETE", "/api/mic/downMic", req -> {
            User u = req.requireUser();
            Room r = room(req);
            if (!r.mics.values().removeIf(id -> id == u.id)) {
                throw Json.fail(400, "您不在麦上");
            }
            RoomSeatApi.micsChanged(r);
            return Json.reply(0, "下麦成功", Json.obj("list", micList(r)));
        });
        BackendServer.route("DELETE", "/api/mic/delMic", req -> {
            User u = req.requireLogin();
            Room r = room(req);
            int role = role(r, u);
            if (u.id != r.anchorId && role != 1 && role != 3) {
                throw Json.fail(400, "暂无权限");
            }
            String who = req.param("upUserId", "userId");
            int target = who == null ? 0 : (int) Double.parseDouble(who);
            if (target == 0) {
                Integer atSeat = r.mics.get(req.intParam("micLoction", -1));
                target = atSeat == null ? 0 : atSeat;
            }
            final int t = target;
            if (t == 0 || !r.mics.values().removeIf(id -> id == t) && !r.kicked.contains(t)) {
                throw Json.fail(400, "该用户不在麦上");
            }
            RoomSeatApi.micsChanged(r);
            return Json.reply(0, "移出成功", Json.obj("list", micList(r)));
        });
    }

    /**
     * A board: users by the value of the gifts they sent (byReceiver false) or got since the period began, in the room
     * homeId, or in every room when homeId is 0.
     */
    static JsonElement top(boolean month, boolean byReceiver, int homeId) {
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now();
        java.time.ZonedDateTime start = now.toLocalDate().atStartOfDay(now.getZone());
        start = month ? start.withDayOfMonth(1) : start.with(java.time.DayOfWeek.MONDAY);
        java.time.ZonedDateTime end = month ? start.plusMonths(1) : start.plusWeeks(1);
        long from = start.toInstant().toEpochMilli();
        Map<Integer, Long> sums = new LinkedHashMap<>();
        for (ProfileApi.Gift g : ProfileApi.data().gifts) {
            if ((homeId == 0 || g.homeId == homeId) && g.time >= from) {
                sums.merge(byReceiver ? g.to : g.from, (long) g.value, Long::sum);
            }
        }
        List<Map.Entry<Integer, Long>> order = new ArrayList<>(sums.entrySet());
        order.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Long> e : order) {
            User u = BackendServer.store().user(e.getKey());
            list.add(Json.obj("userId", u.id, "userName", u.userName, "userLogo", u.userLogo,
                    "userLeverImage", u.userLeverImage, "amount", e.getValue()));
        }
        return Json.ok(Json.obj("countDown", end.toInstant().toEpochMilli() - System.currentTimeMillis(), "topList", list));
    }

    /** Three rooms: one game-companion room and two entertainment rooms, each with an owner. */
    static void seed(Store s) {
        ROOMS.clear();
        add(s, OWNER_PHONES[0], "王者陪玩小屋", "3", "1", 4, "1", "王者荣耀", 320);
        add(s, OWNER_PHONES[1], "深夜电台", "1", "3", 9, "", "", 560);
        add(s, OWNER_PHONES[2], "开心娱乐厅", "2", "3", 9, "", "", 180);
    }

    private static void add(Store s, String phone, String name, String cate, String cateType, int mics,
                            String game, String gameLable, int hot) {
        User owner = s.byMobile(phone);
        if (owner == null) {
            owner = s.phoneUser(phone);
            owner.password = OWNER_PASSWORD;
            owner.userName = "房主" + owner.uid;
        }
        Room r = new Room();
        r.homeId = 1000 + ROOMS.size() + 1;
        r.homeIdName = String.valueOf(r.homeId);
        r.ownerId = owner.id;
        r.homeName = name;
        r.homeCate = cate;
        r.homeCateType = cateType;
        r.homeMicNum = mics;
        r.gameListValue = game;
        r.gameLable = gameLable;
        r.homeHot = hot;
        r.homeTitle = name;
        r.homeBrief = "欢迎来到" + name;
        ROOMS.put(r.homeId, r);
    }

    public static Room room(int homeId) {
        return ROOMS.get(homeId);
    }

    public static List<Room> rooms() {
        return new ArrayList<>(ROOMS.values());
    }

    /** The room named by the request's homeId (errno 404 when there is none). */
    public static Room room(Req req) throws Json.Fail {
        return room(req.need("homeId", "缺少房间号"));
    }

    private static Room room(String id) throws Json.Fail {
        Room r;
        try {
            r = ROOMS.get((int) Double.parseDouble(id));
        } catch (NumberFormatException e) {
            r = null;
        }
        if (r == null) {
            throw Json.fail(404, "房间不存在");
        }
        return r;
    }

    /** 1: owner, 3: admin, 0: anyone else. */
    public static int role(Room r, User u) {
        if (u == null) {
            return 0;
        }
        if (u.id == r.ownerId) {
            return 1;
        }
        return r.admins.contains(u.id) ? 3 : 0;
    }

    /** The room as HomeInfoBean.DataBean reads it; appUser is the user on air, else the owner. */
    public static JsonObject homeInfo(Room r, User viewer) {
        Store s = BackendServer.store();
        User shown = s.user(r.anchorId != 0 ? r.anchorId : r.ownerId);
        JsonObject home = new JsonObject();
        home.addProperty("id", r.homeId);
        home.addProperty("userId", r.ownerId);
        home.addProperty("userName", s.user(r.ownerId).userName);
        home.addProperty("homeId", r.homeId);
        home.addProperty("homeIdName", r.homeIdName);
        home.addProperty("homeCate", r.homeCate);
        home.addProperty("homeName", r.homeName);
        home.addProperty("homeTitle", r.homeTitle);
        home.addProperty("homeBrief", r.homeBrief);
        home.addProperty("feedBrief", r.homeBrief);
        home.addProperty("homePic", r.homePic);
        home.addProperty("homeBgPic", r.homeBgPic);
        home.addProperty("homeCateLogo", "");
        home.addProperty("homeMicNum", r.homeMicNum);
        home.addProperty("homeMicStatus", r.homeMicStatus);
        home.addProperty("homeIsMicOpen", r.homeIsMicOpen);
        home.addProperty("homeIsMic", r.homeIsMicOpen);
        home.addProperty("isSendOrder", r.isSendOrder);
        home.addProperty("gameListValue", r.gameListValue);
        home.addProperty("homeHot", r.homeHot);
        home.addProperty("homeStaus", r.homeStatus);
        home.addProperty("homeIsOnline", r.anchorId != 0 ? "1" : "0");
        JsonObject data = new JsonObject();
        data.add("appUser", Json.tree(shown));
        data.add("appUserHome", home);
        data.addProperty("isFans", viewer != null && r.fans.contains(viewer.id));
        data.addProperty("isMe", viewer != null && viewer.id == r.ownerId);
        data.add("roleDot", RoomSeatApi.roleDot(r, viewer));
        data.add("appUserRecordSorts", new JsonArray());
        return data;
    }

    /** Seats as ApplyGetMicsBean.DataBean.ListBean reads them. */
    public static JsonArray micList(Room r) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : r.mics.entrySet()) {
            User u = BackendServer.store().user(e.getValue());
            if (u == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", r.homeId * 100 + e.getKey());
            o.addProperty("homeId", String.valueOf(r.homeId));
            o.addProperty("micLoction", e.getKey());
            o.addProperty("userId", u.id);
            o.addProperty("userName", u.userName);
            o.addProperty("userLogo", u.userLogo);
            if (u.appAttireUserListDto != null) {
                o.add("appAttireUserListDto", u.appAttireUserListDto);
            }
            list.add(o);
        }
        return list;
    }

    private static JsonObject searchItem(Room r) {
        User owner = BackendServer.store().user(r.ownerId);
        JsonArray logos = new JsonArray();
        logos.add(owner.userLogo);
        return Json.obj("homeId", String.valueOf(r.homeId), "homeName", r.homeName, "gameLable", r.gameLable,
                "homeHot", String.valueOf(r.homeHot), "gameIcon", "", "userLogos", logos,
                "userName", owner.userName, "homeLabelValue", r.isEntertainment() ? "娱乐" : r.gameLable,
                "homeLabelColor", "#FF5C8A", "gameLableColor", "#FF5C8A", "homePic", r.homePic,
                "homeCate", r.homeCate);
    }

    private static JsonObject homeItem(Room r, User viewer) {
        User owner = BackendServer.store().user(r.ownerId);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.homeId);
        o.addProperty("userId", owner.id);
        o.addProperty("userName", owner.userName);
        o.addProperty("userLogo", owner.userLogo);
        o.addProperty("homeId", r.homeId);
        o.addProperty("homeName", r.homeName);
        o.addProperty("homePic", r.homePic);
        o.addProperty("homeCate", r.homeCate);
        o.addProperty("homeCateType", r.homeCateType);
        o.addProperty("homeLabelValue", r.isEntertainment() ? "娱乐" : r.gameLable);
        o.addProperty("homeLabelColor", "#FF5C8A");
        o.addProperty("homeLabelBgColor", "#FFEDF1");
        o.addProperty("homeHot", r.homeHot);
        o.addProperty("gameIcon", "");
        o.addProperty("gameLable", r.gameLable);
        o.addProperty("gameLableColor", "#FF5C8A");
        o.addProperty("isFansHome", viewer != null && r.fans.contains(viewer.id));
        o.add("userLabels", new JsonArray());
        JsonArray logos = new JsonArray();
        logos.add(owner.userLogo);
        o.add("userLogos", logos);
        return o;
    }

    /** The room home: banners and hosts on air from the rooms, then the room lists by kind. */
    private static JsonElement appIndex(Req req) {
        User viewer = req.user();
        List<Room> hot = rooms();
        hot.sort((a, b) -> b.homeHot - a.homeHot);
        JsonArray banners = new JsonArray();
        JsonArray users = new JsonArray();
        JsonArray hotHomes = new JsonArray();
        JsonArray follow = new JsonArray();
        JsonArray mobile = new JsonArray();
        JsonArray computer = new JsonArray();
        JsonArray recreation = new JsonArray();
        for (Room r : hot) {
            JsonObject item = homeItem(r, viewer);
            hotHomes.add(item);
            if (viewer != null && r.fans.contains(viewer.id)) {
                follow.add(item);
            }
            if (r.isEntertainment()) {
                recreation.add(item);
            } else if ("2".equals(r.homeCateType)) {
                computer.add(item);
            } else {
                mobile.add(item);
            }
            banners.add(Json.obj("bannerUrl", r.homeBgPic, "pushType", "3", "pushUrl", "",
                    "homeId", r.homeId, "homeCate", r.homeCate));
            if (r.anchorId != 0) {
                User a = BackendServer.store().user(r.anchorId);
                users.add(Json.obj("userId", a.id, "userName", a.userName, "userLogo", a.userLogo,
                        "userSex", a.userSex, "userLabel", "主持", "homeId", r.homeId, "homeCate", r.homeCate,
                        "userLabelIcon", ""));
            }
        }
        JsonObject data = new JsonObject();
        data.add("appBanners", banners);
        data.add("appUsers", users);
        data.add("appHotHomes", hotHomes);
        data.add("appFollowHomes", follow);
        data.add("appMobileGameHomes", mobile);
        data.add("appComputerGameHomes", computer);
        data.add("appRecreationHomes", recreation);
        return Json.ok(data);
    }
}
