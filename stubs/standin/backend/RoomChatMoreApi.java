// Stand-in for the app's server: withdrawing a room chat message (api/msg/delHomeMessage): a room's
// owner or admin takes a message out of the room's stored chat and gets back the channel text
// (home_mic_list_deleted_message with the message id) that the app sends to the room's other clients.
package standin.backend;

import com.google.gson.JsonObject;

public final class RoomChatMoreApi {
    private RoomChatMoreApi() {
    }

    static void install() {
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
