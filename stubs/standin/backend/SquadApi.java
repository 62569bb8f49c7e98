// Stand-in for the app's server: the squad (小队/车队) endpoints of the stand-in backend — squad labels,
// creating a squad in a game room, the room's squad list, the caller's squad, joining, leaving, removal by
// the captain, disbanding and starting. Squads are kept in RoomApi.Room.squads in the JSON the rank lists
// read ({id, userId, userName, userLogo, ranksTitle, ranksLabel[], details[]}) plus "members" (user ids,
// the captain first), "ranksServer" and "started". Each change is also sent into the room's channel
// (RoomMoreApi.squadEvent).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SquadApi {
    private SquadApi() {
    }

    /** Seats in a squad. */
    static final int SIZE = 5;
    private static int nextId = 1;

    static void install() {
        BackendServer.route("GET", "/api/ranks/getRanksLables", req -> {
            JsonArray list = new JsonArray();
            list.add(labels("段位", 0, "青铜", "白银", "黄金", "钻石", "王者"));
            list.add(labels("玩法", 0, "上分", "娱乐", "开黑"));
            list.add(labels("服务费", 1, "免费", "10币", "20币"));
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("POST", "/api/ranks/createRanks", req -> {
            User u = req.requireLogin();
            RoomApi.Room r = RoomApi.room(req);
            String title = req.need("ranksTitle", "请填写小队标题");
            if (mine(r, u.id) != null) {
                throw Json.fail(400, "您已在小队中");
            }
            JsonArray labels = new JsonArray();
            JsonElement given = req.json().get("ranksLables");
            if (given != null && given.isJsonArray()) {
                labels = given.getAsJsonArray();
            }
            JsonArray members = new JsonArray();
            members.add(u.id);
            JsonObject squad = Json.obj("id", nextId++, "userId", u.id, "userName", u.userName, "userLogo", u.userLogo,
                    "ranksTitle", title, "ranksLabel", labels, "ranksServer", req.param("ranksServer"),
                    "members", members, "started", false, "createTime", System.currentTimeMillis());
            r.squads.add(squad);
            details(squad);
            RoomMoreApi.squadEvent(r, squad, "home_mic_list_create_ranks");
            return Json.reply(0, "创建成功", Json.obj("id", squad.get("id")));
        });
        BackendServer.route("GET", "/api/ranks/getRanksList", req -> {
            RoomApi.Room r = RoomApi.room(req);
            JsonArray list = new JsonArray();
            int sort = 1;
            for (JsonObject s : r.squads) {
                JsonArray labels = new JsonArray();
                if (s.has("ranksLabel")) {
                    for (JsonElement l : s.getAsJsonArray("ranksLabel")) {
                        labels.add(Json.obj("label", l.getAsString()));
                    }
                }
                list.add(Json.obj("id", s.get("id").getAsString(), "ranksSort", String.valueOf(sort++),
                        "userName", s.get("userName"), "userLogo", s.get("userLogo"), "ranksTitle", s.get("ranksTitle"),
                        "ranksLabel", labels, "ranksNowPeopleNum", String.valueOf(members(s).size()),
                        "ranksPeopleNum", String.valueOf(SIZE), "ranksType", started(s) ? "1" : "0", "playTime", ""));
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("GET", "/api/ranks/getRanks", req -> {
            User u = req.requireUser();
            JsonObject s = mine(RoomApi.room(req), u.id);
            if (s == null) {
                throw Json.fail(400, "当前没有小队");
            }
            return Json.ok(Json.obj("id", s.get("id").getAsString(), "ranksTitle", s.get("ranksTitle"),
                    "appUserHomeRanksDetailList", slots(s)));
        });
        BackendServer.route("GET", "/api/ranks/getHomeRanksByNews", req -> {
            RoomApi.Room r = RoomApi.room(req);
            for (int i = r.squads.size() - 1; i >= 0; i--) {
                if (!started(r.squads.get(i))) {
                    JsonObject s = r.squads.get(i);
                    return Json.ok(Json.obj("id", s.get("id").getAsString(), "appUserHomeRanksDetailList", slots(s)));
                }
            }
            throw Json.fail(400, "当前没有小队");
        });
        BackendServer.route("POST", "/api/ranks/joinRanksByRands", req -> {
            User u = req.requireLogin();
            RoomApi.Room r = RoomApi.room(req);
            JsonObject s = squad(r, req.param("ranksId", "id"));
            if (mine(r, u.id) != null) {
                throw Json.fail(400, "您已在小队中");
            }
            if (started(s)) {
                throw Json.fail(400, "小队已发车");
            }
            if (members(s).size() >= SIZE) {
                throw Json.fail(400, "小队已满");
            }
            members(s).add(u.id);
            details(s);
            RoomMoreApi.squadEvent(r, s, "home_mic_list_join_ranks");
            return Json.reply(0, "加入成功", null);
        });
        BackendServer.route("POST", "/api/ranks/leaveRanksByUser", req -> {
            User u = req.requireUser();
            RoomApi.Room r = RoomApi.room(req);
            JsonObject s = mine(r, u.id);
            if (s == null) {
                throw Json.fail(400, "您不在小队中");
            }
            if (captain(s) == u.id) {
                r.squads.remove(s);
                RoomMoreApi.squadEvent(r, s, "home_mic_list_disbanded_ranks");
                return Json.reply(0, "队长离开，小队已解散", null);
            }
            remove(s, u.id);
            RoomMoreApi.squadEvent(r, s, "home_mic_list_leave_ranks");
            return Json.reply(0, "已离开小队", null);
        });
        BackendServer.route("POST", "/api/ranks/leaveRanksByCaptain", req -> {
            User u = req.requireLogin();
            RoomApi.Room r = RoomApi.room(req);
            JsonObject s = squad(r, req.param("ranksId"));
            if (captain(s) != u.id) {
                throw Json.fail(400, "只有队长可以移除队员");
            }
            int target = req.intParam("id", 0);
            if (target == u.id || !remove(s, target)) {
                throw Json.fail(400, "该用户不在小队中");
            }
            RoomMoreApi.squadEvent(r, s, "home_mic_list_leave_ranks");
            return Json.reply(0, "移除成功", "");
        });
        BackendServer.Handler disband = req -> {
            User u = req.requireLogin();
            RoomApi.Room r = RoomApi.room(req);
            JsonObject s = squad(r, req.param("id", "ranksId"));
            int role = RoomApi.role(r, u);
            if (captain(s) != u.id && role != 1 && role != 3) {
                throw Json.fail(400, "暂无权限");
            }
            r.squads.remove(s);
            RoomMoreApi.squadEvent(r, s, "home_mic_list_disbanded_ranks");
            return Json.reply(0, "小队已解散", null);
        };
        BackendServer.route("POST", "/api/ranks/disbandedRanks", disband);
        BackendServer.route("POST", "/api/homeNews/disbandedRanks", disband);
        BackendServer.route("POST", "/api/ranks/startRanks", req -> {
            User u = req.requireLogin();
            RoomApi.Room r = RoomApi.room(req);
            JsonObject s = squad(r, req.param("id", "ranksId"));
            if (captain(s) != u.id) {
                throw Json.fail(400, "只有队长可以发车");
            }
            if (started(s)) {
                throw Json.fail(400, "小队已发车");
            }
            s.addProperty("started", true);
            RoomMoreApi.squadEvent(r, s, "home_mic_list_start_ranks");
            return Json.reply(0, "发车成功", null);
        });
    }

    static void seed(Store s) {
        nextId = 1;
    }

    private static JsonObject labels(String title, int isServer, String... names) {
        JsonArray list = new JsonArray();
        for (String n : names) {
            list.add(Json.obj("label", n, "detailId", title + ":" + n));
        }
        return Json.obj("title", title, "isServer", isServer, "sysDictDetailList", list);
    }

    static JsonArray members(JsonObject s) {
        if (!s.has("members")) {
            s.add("members", new JsonArray());
        }
        return s.getAsJsonArray("members");
    }

    private static int captain(JsonObject s) {
        return s.has("userId") ? s.get("userId").getAsInt() : 0;
    }

    private static boolean started(JsonObject s) {
        return s.has("started") && s.get("started").getAsBoolean();
    }

    /** The squad of the room that userId is in, or null. */
    static JsonObject mine(RoomApi.Room r, int userId) {
        for (JsonObject s : r.squads) {
            for (JsonElement m : members(s)) {
                if (m.getAsInt() == userId) {
                    return s;
                }
            }
        }
        return null;
    }

    private static JsonObject squad(RoomApi.Room r, String id) throws Json.Fail {
        for (JsonObject s : r.squads) {
            if (s.get("id").getAsString().equals(id)) {
                return s;
            }
        }
        throw Json.fail(400, "小队不存在");
    }

    private static boolean remove(JsonObject s, int userId) {
        JsonArray members = members(s);
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getAsInt() == userId) {
                members.remove(i);
                details(s);
                return true;
            }
        }
        return false;
    }

    /** The member seats as AppUserHomeRanksDetailListBean reads them, empty seats up to SIZE. */
    private static JsonArray slots(JsonObject s) {
        JsonArray list = new JsonArray();
        String id = s.get("id").getAsString();
        for (JsonElement m : members(s)) {
            User u = BackendServer.store().user(m.getAsInt());
            if (u != null) {
                list.add(Json.obj("id", String.valueOf(u.id), "ranksId", Integer.parseInt(id), "userId", u.id,
                        "userName", u.userName, "userLogo", u.userLogo, "appAttireUserListDto", u.appAttireUserListDto));
            }
        }
        while (list.size() < SIZE) {
            list.add(Json.obj("ranksId", Integer.parseInt(id), "userId", 0));
        }
        return list;
    }

    /** Keeps the rank lists' details (one per member) in step with the members. */
    private static void details(JsonObject s) {
        JsonArray details = new JsonArray();
        for (JsonElement m : members(s)) {
            User u = BackendServer.store().user(m.getAsInt());
            details.add(Json.obj("userLogo", u == null ? "" : u.userLogo, "ranksId", s.get("id").getAsString()));
        }
        s.add("details", details);
    }
}
