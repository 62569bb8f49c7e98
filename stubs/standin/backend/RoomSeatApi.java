// Stand-in for the app's server: the mic-seat and host-control endpoints of the stand-in backend — a user's
// card in a room (api/homeNews/getUserRole: the user, whether the viewer follows them, and their role and
// restrictions in the room), the restrictions a host or admin puts on a user (createdRoleByHome and
// deletedRoleByHome with type 1 mute, 2 mic closed, 3 blacklist), removal from the room (setKickingHomeUser),
// the roleDot the room info and the card carry, and the seat list the server sends into the room's messaging
// channel (home_mic_list, through the RTM REST stand-in) whenever the seats change.
package standin.backend;

import io.agora.rtm.RtmRestApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class RoomSeatApi {
    private RoomSeatApi() {
    }

    /** Restrictions by room id, then user id: the types set (1 mute, 2 mic closed, 3 blacklist). */
    private static final Map<Integer, Map<Integer, Set<Integer>>> LIMITS = new HashMap<>();

    static void install() {
        BackendServer.route("GET", "/api/homeNews/getUserRole", req -> {
            User viewer = req.user();
            RoomApi.Room r = RoomApi.room(req);
            User u = BackendServer.store().user(req.intParam("userId", 0));
            if (u == null) {
                throw Json.fail(404, "用户不存在");
            }
            com.google.gson.JsonObject app = Json.tree(u).getAsJsonObject();
            app.addProperty("uid", String.valueOf(u.uid));
            if (u.appAttireUserListDto == null) {
                app.add("appAttireUserListDto", ProfileApi.dto(u));
            }
            return Json.ok(Json.obj("appUser", app, "roleDot", roleDot(r, u),
                    "isFans", viewer != null && FeedApi.isFan(viewer.id, u.id)));
        });
        BackendServer.route("POST", "/api/homeNews/createdRoleByHome", req -> limit(req, true));
        BackendServer.route("DELETE", "/api/homeNews/deletedRoleByHome", req -> limit(req, false));
        BackendServer.route("POST", "/api/home/setKickingHomeUser", req -> {
            RoomApi.Room r = manage(req);
            User u = target(req);
            r.kicked.add(u.id);
            if (r.mics.values().removeIf(id -> id == u.id)) {
                micsChanged(r);
            }
            return Json.reply(0, "踢出成功", null);
        });
    }

    static void seed(Store s) {
        LIMITS.clear();
    }

    /** The restrictions on the user in the room (1 mute, 2 mic closed, 3 blacklist). */
    public static Set<Integer> limits(int homeId, int userId) {
        synchronized (BackendServer.LOCK) {
            Set<Integer> set = LIMITS.getOrDefault(homeId, Collections.emptyMap()).get(userId);
            return set == null ? Collections.emptySet() : new TreeSet<>(set);
        }
    }

    /** RoleDotBean: the user's role in the room, the restrictions on them and whether they sit on a seat. */
    public static com.google.gson.JsonObject roleDot(RoomApi.Room r, User u) {
        int role = RoomApi.role(r, u);
        Set<Integer> l = u == null ? Collections.emptySet() : limits(r.homeId, u.id);
        return Json.obj("role", role, "roleName", role == 1 ? "房主" : role == 3 ? "管理" : "用户",
                "isSetMicList", l.contains(2), "isSetMsgList", l.contains(1), "isSetBlackList", l.contains(3),
                "isUpMic", u != null && r.mics.containsValue(u.id));
    }

    /** The seats changed: the room's channel gets them as HomeMicListBean reads them. */
    public static void micsChanged(RoomApi.Room r) {
        RtmRestApi.sendChannelMessage("system", String.valueOf(r.homeId),
                Json.GSON.toJson(Json.obj("messageType", "home_mic_list", "appMics", RoomApi.micList(r))));
    }

    private static Object limit(Req req, boolean add) throws Json.Fail {
        RoomApi.Room r = manage(req);
        User u = target(req);
        int type = req.intParam("type", 0);
        if (type < 1 || type > 3) {
            throw Json.fail(400, "类型错误");
        }
        Set<Integer> set = LIMITS.computeIfAbsent(r.homeId, k -> new HashMap<>()).computeIfAbsent(u.id, k -> new TreeSet<>());
        if (add ? !set.add(type) : !set.remove(type)) {
            throw Json.fail(400, add ? "已设置" : "未设置");
        }
        return Json.reply(0, "设置成功", null);
    }

    /** The room of the request, when the caller is its owner, an admin or the user on air. */
    private static RoomApi.Room manage(Req req) throws Json.Fail {
        User me = req.requireLogin();
        RoomApi.Room r = RoomApi.room(req);
        int role = RoomApi.role(r, me);
        if (role != 1 && role != 3 && r.anchorId != me.id) {
            throw Json.fail(400, "暂无权限");
        }
        return r;
    }

    private static User target(Req req) throws Json.Fail {
        User u = BackendServer.store().user(req.intParam("userId", 0));
        if (u == null) {
            throw Json.fail(404, "用户不存在");
        }
        if (u.id == RoomApi.room(req).ownerId) {
            throw Json.fail(400, "不能操作房主");
        }
        return u;
    }
}
