// Stand-in for the app's server: the host's room settings in the stand-in backend — mute all and the
// mic switch (api/home/updateHome: homeMicStatus "1" mutes everyone but the host, homeIsMic) and the
// room's notice (api/home/putHomeInfo: homeTitle and homeBrief, which the room info then carries),
// the switches of the room settings screen (api/homeNews/UpdateHomeRole: homeMicStatus and
// homeIsMicOpen; api/homeNews/isGiftSvga: isSvga, kept as the user's userIsSvga that api/user/info
// sends back). Only the room's owner, an admin or the user on air may change them. Leaving a room
// (api/home/updateHomeStatus) records the homeStatus the request sends.
package standin.backend;

public final class RoomHostApi {
    private RoomHostApi() {
    }

    static void install() {
        BackendServer.route("PUT", "/api/home/updateHome", req -> mics(req, "homeIsMic"));
        BackendServer.route("PUT", "/api/home/putHomeInfo", req -> {
            RoomApi.Room r = manage(req);
            String title = req.param("homeTitle");
            String brief = req.param("homeBrief");
            if (Req.empty(title) || Req.empty(brief)) {
                throw Json.fail(400, "请填写公告");
            }
            r.homeTitle = title;
            r.homeBrief = brief;
            return Json.reply(0, "修改成功", null);
        });
        BackendServer.route("PUT", "/api/homeNews/UpdateHomeRole", req -> mics(req, "homeIsMicOpen"));
        BackendServer.route("PUT", "/api/homeNews/isGiftSvga", req -> {
            User me = req.requireLogin();
            manage(req);
            String isSvga = req.param("isSvga");
            if (isSvga == null) {
                throw Json.fail(400, "缺少参数");
            }
            me.userIsSvga = isSvga;
            return Json.reply(0, "修改成功", null);
        });
        BackendServer.route("PUT", "/api/home/updateHomeStatus", req -> {
            req.requireUser();
            RoomApi.Room r = RoomApi.room(req);
            String status = req.param("homeStatus");
            if (status == null) {
                throw Json.fail(400, "缺少参数");
            }
            r.homeStatus = status;
            return Json.reply(0, "成功", null);
        });
    }

    /** Keeps the room's homeMicStatus and its mic switch (sent as openParam), each when the request has it. */
    private static Object mics(Req req, String openParam) throws Json.Fail {
        RoomApi.Room r = manage(req);
        String micStatus = req.param("homeMicStatus");
        String micOpen = req.param(openParam);
        if (micStatus != null) {
            r.homeMicStatus = micStatus;
        }
        if (micOpen != null) {
            r.homeIsMicOpen = micOpen;
        }
        return Json.reply(0, "修改成功", null);
    }

    private static RoomApi.Room manage(Req req) throws Json.Fail {
        User me = req.requireLogin();
        RoomApi.Room r = RoomApi.room(req);
        int role = RoomApi.role(r, me);
        if (role != 1 && role != 3 && r.anchorId != me.id) {
            throw Json.fail(400, "暂无权限");
        }
        return r;
    }
}
