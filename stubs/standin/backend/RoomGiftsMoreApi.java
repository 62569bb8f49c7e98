// Stand-in for the app's server: opening an airdrop (空投) in a room. Each opener, while shares are left,
// gets one random gift into the backpack (RoomGiftApi's bags); the reply carries the opening as the JSON
// text the room sends on to its channel (app_user_home_gift_open_pay).
package standin.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class RoomGiftsMoreApi {
    private RoomGiftsMoreApi() {
    }

    /** For tests: how many of the gift named name lie in u's backpack. */
    public static int backpack(User u, String name) {
        synchronized (BackendServer.LOCK) {
            RoomGiftApi.Data d = RoomGiftApi.data();
            for (RoomGiftApi.Item it : d.items.values()) {
                if (it.name.equals(name)) {
                    return d.bag(u).getOrDefault(it.kind + ":" + it.id, 0);
                }
            }
            return 0;
        }
    }

    static void install() {
        BackendServer.route("POST", "/api/bag/payMyBoxByTypeFour", req -> {
            User u = req.requireUser();
            RoomGiftApi.Data d = RoomGiftApi.data();
            RoomGiftApi.BagPay p = d.bagPays.get(req.intParam("giftOpenId", 0));
            if (p == null || !p.type.equals("4") || !String.valueOf(p.homeId).equals(req.param("homeId"))) {
                throw Json.fail(400, "空投不存在");
            }
            for (JsonObject g : p.grabs) {
                if (g.get("userId").getAsString().equals(String.valueOf(u.id))) {
                    return Json.reply(-1, "您已经领取过了", null);
                }
            }
            if (p.leftNum <= 0) {
                return Json.reply(-1, "空投已被抢光", null);
            }
            List<RoomGiftApi.Item> gifts = new ArrayList<>();
            for (RoomGiftApi.Item it : d.items.values()) {
                if (it.kind.equals("gift")) {
                    gifts.add(it);
                }
            }
            RoomGiftApi.Item g = gifts.get(d.random.nextInt(gifts.size()));
            p.leftNum--;
            d.bag(u).merge("gift:" + g.id, 1, Integer::sum);
            p.grabs.add(Json.obj("userId", String.valueOf(u.id), "giftId", g.id));
            User sender = BackendServer.store().user(p.userId);
            JsonObject detail = Json.obj("userName", u.userName, "sendUserName", sender == null ? "" : sender.userName,
                    "giftName", g.name, "giftIcon", g.image(), "giftDetailType", "礼物", "detailPrice", String.valueOf(g.price));
            JsonObject msg = Json.obj("messageType", "app_user_home_gift_open_pay", "appUserHomeGiftOpenDetail", detail);
            return Json.reply(0, "领取成功", Json.obj("json", msg.toString()));
        });
    }
}
