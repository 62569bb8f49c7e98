// Stand-in for the app's server: withdrawing a room chat message (api/msg/delHomeMessage): a room's
// owner or admin takes a message out of the room's stored chat and gets back the channel text
// (home_mic_list_deleted_message with the message id) that the app sends to the room's other clients;
// and the audience room's chat (api/home/postWords): the message is stored with the room's chat and its
// text comes back as ChatRoomMessageBean's data.str.
package standin.backend;

import com.google.gson.JsonObject;

public final class RoomChatMoreApi {
    private RoomChatMoreApi() {
    }

    static void install() {
        BackendServer.route("POST", "/api/home/postWords", req -> {
            User u = req.requireUser();
            RoomApi.Room r = RoomApi.room(req);
            String text = req.param("message");
            if (Req.empty(text)) {
                throw Json.fail(400, "消息不能为空");
            }
            JsonObject m = Json.obj("id", RoomApi.nextMessage++, "homeId", String.valueOf(r.homeId), "messageType", "1",
                    "text", text, "content", text, "width", 0, "height", 0, "userId", u.id, "uid", u.uid,
                    "userName", u.userName, "userLogo", u.userLogo, "userLever", u.userLever,
                    "userLeverImage", u.userLeverImage, "tourist", u.isGuest(),
                    "appAttireUserListDto", u.appAttireUserListDto != null ? u.appAttireUserListDto : ProfileApi.dto(u),
                    "other", "create_messsage_by_home");
            r.messages.add(m);
            return Json.ok(Json.obj("str", text));
        });
        BackendServer.route("DELETE", "/api/msg/delHomeMessage", req -> {
            User u = req.requireUser();
            RoomApi.Room r = RoomApi.room((int) Double.parseDouble(req.need("paramsId", "缺少房间号")));
            int id = (int) Double.parseDouble(req.need("id", "缺少消息"));
            if (r == null) {
                throw Json.fail(404, "房间不存在");
            }
            int role = RoomApi.role(r, u);
            if (role != 1 && role != 3) {
                throw Json.fail(400, "暂无权限");
            }
            if (!r.messages.removeIf(m -> m.get("id").getAsInt() == id)) {
                throw Json.fail(404, "消息不存在");
            }
            JsonObject json = Json.obj("id", id, "homeId", String.valueOf(r.homeId), "other", "home_mic_list_deleted_message");
            return Json.reply(0, "撤回成功", Json.obj("json", Json.GSON.toJson(json)));
        });
    }
}
