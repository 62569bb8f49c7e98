// Stand-in for the app's server: the squad room's endpoints of the stand-in backend — the two gifts a squad
// tips its mates with (api/ranks/ranksGiftList: 小红花 and 原谅帽, sold like the room's gifts), the squad room's
// chat messages (api/msg/aes/createRanksMsg, kept on the squad as "messages"), the user levels
// (api/sort/getUserLeverList) and pinning a squad at the top of the room's squad list by the host
// (api/homeNews/upRanks moves it to the front of the room's squads, downRanks clears the mark).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class RoomSquadOrderApi {
    private RoomSquadOrderApi() {
    }

    /** The gifts of the squad tip dialog (DashangDialog looks them up by these names). */
    static final String[] SQUAD_GIFTS = {"小红花", "原谅帽"};
    /** The id of 原谅帽 among the room's gifts. */
    static final int HAT_ID = 41;
    private static int nextMessage = 1;

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    static void install() {
        BackendServer.route("GET", "/api/ranks/ranksGiftList", req -> {
            RoomGiftApi.Data d = RoomGiftApi.data();
            if (!d.items.containsKey(HAT_ID)) {
                d.items.put(HAT_ID, new RoomGiftApi.Item("gift", HAT_ID, "原谅帽", 5, null, 0));
                BackendServer.store().files.put("gift" + HAT_ID + ".png", PNG);
            }
            JsonArray list = new JsonArray();
            for (String name : SQUAD_GIFTS) {
                for (RoomGiftApi.Item it : d.items.values()) {
                    if (it.kind.equals("gift") && it.name.equals(name)) {
                        JsonArray image = new JsonArray();
                        image.add(Json.obj("url", it.image()));
                        list.add(Json.obj("id", it.id, "giftName", it.name, "giftPrice", String.valueOf(it.price),
                                "imageDot", Json.obj("data", image)));
                    }
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("POST", "/api/msg/aes/createRanksMsg", req -> {
            User u = req.requireUser();
            JsonObject squad = squad(req.need("id", "缺少小队号"));
            if (SquadApi.mine(room(squad), u.id) != squad) {
                throw Json.fail(400, "您不在小队中");
            }
            String text = req.param("text");
            if (Req.empty(text)) {
                throw Json.fail(400, "消息不能为空");
            }
            String type = req.param("msgType");
            JsonObject m = Json.obj("id", nextMessage++, "ranksId", squad.get("id").getAsString(),
                    "homeId", String.valueOf(room(squad).homeId), "messageType", type == null ? "1" : type,
                    "text", text, "content", text, "userId", u.id, "uid", u.uid, "userName", u.userName,
                    "userLogo", u.userLogo, "userLever", u.userLever, "userLeverImage", u.userLeverImage,
                    "tourist", u.isGuest(), "other", "create_messsage_by_ranks");
            m.add("appAttireUserListDto", u.appAttireUserListDto != null ? u.appAttireUserListDto : ProfileApi.dto(u));
            if (!squad.has("messages")) {
                squad.add("messages", new JsonArray());
            }
            squad.getAsJsonArray("messages").add(m);
            JsonObject reply = m.deepCopy();
            reply.addProperty("sendJson", Json.GSON.toJson(m));
            return Json.encrypted(reply);
        });
        BackendServer.route("GET", "/api/sort/getUserLeverList", req -> {
            List<Integer> seen = new ArrayList<>();
            JsonArray list = new JsonArray();
            for (User u : BackendServer.store().users.values()) {
                if (!seen.contains(u.userLever)) {
                    seen.add(u.userLever);
                    list.add(Json.obj("userLever", u.userLever, "userLeverImage", u.userLeverImage));
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("POST", "/api/homeNews/upRanks", req -> pin(req, true));
        BackendServer.route("POST", "/api/homeNews/downRanks", req -> pin(req, false));
    }

    /** Pins (or unpins) a squad of the room at the top of its squad list; the room's host or manager only. */
    private static Object pin(Req req, boolean top) throws Json.Fail {
        User u = req.requireLogin();
        RoomApi.Room r = RoomApi.room(req);
        int role = RoomApi.role(r, u);
        if (role != 1 && role != 3) {
            throw Json.fail(400, "暂无权限");
        }
        String id = req.need("id", "缺少小队号");
        for (JsonObject s : r.squads) {
            if (s.get("id").getAsString().equals(id)) {
                s.addProperty("top", top);
                if (!top) {
                    return Json.reply(0, "已取消置顶", null);
                }
                r.squads.remove(s);
                r.squads.add(0, s);
                JsonObject data = s.deepCopy();
                data.remove("members");
                data.remove("messages");
                data.addProperty("ranksSort", 100);
                return Json.reply(0, "置顶成功", data);
            }
        }
        throw Json.fail(400, "小队不存在");
    }

    private static JsonObject squad(String id) throws Json.Fail {
        for (RoomApi.Room r : RoomApi.rooms()) {
            for (JsonObject s : r.squads) {
                if (s.get("id").getAsString().equals(id)) {
                    return s;
                }
            }
        }
        throw Json.fail(400, "小队不存在");
    }

    private static RoomApi.Room room(JsonObject squad) {
        for (RoomApi.Room r : RoomApi.rooms()) {
            if (r.squads.contains(squad)) {
                return r;
            }
        }
        return null;
    }
}
