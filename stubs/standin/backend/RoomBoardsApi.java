// Stand-in for the app's server: the boards of one room (api/top/listWeekForGx etc.: the value of the gifts
// sent 贡献 or received 魅力 in that room this week or month, from the stored gift records), the feed's
// chat-room row (homeType 14: the rooms the stand-in holds), and a read-back of the reports users filed.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class RoomBoardsApi {
    private RoomBoardsApi() {
    }

    static void install() {
        BackendServer.route("POST", "/api/top/listWeekForGx", req -> board(req, false, false));
        BackendServer.route("POST", "/api/top/listMonthForGx", req -> board(req, true, false));
        BackendServer.route("POST", "/api/top/listWeekForMl", req -> board(req, false, true));
        BackendServer.route("POST", "/api/top/listMonthForMl", req -> board(req, true, true));
    }

    /** The room's board: users by the value of the gifts they sent (byReceiver false) or got there since the period began. */
    private static com.google.gson.JsonElement board(Req req, boolean month, boolean byReceiver) throws Json.Fail {
        return RoomApi.top(month, byReceiver, RoomApi.room(req).homeId);
    }

    /** The feed's chat-room row (homeType 14) with the rooms the stand-in holds, hottest first. */
    static JsonObject roomsRow() {
        List<RoomApi.Room> rooms = RoomApi.rooms();
        rooms.sort((a, b) -> Integer.compare(b.homeHot, a.homeHot));
        JsonArray homes = new JsonArray();
        for (RoomApi.Room r : rooms) {
            User owner = BackendServer.store().user(r.ownerId);
            homes.add(Json.obj("homeId", String.valueOf(r.homeId), "homeName", r.homeName, "userName", owner.userName,
                    "homeHot", String.valueOf(r.homeHot), "homePic", r.homePic, "homeCateLogo", ""));
        }
        JsonObject row = Json.obj("homeType", "14", "userId", 0);
        row.add("appUserHomes", homes);
        return row;
    }

    /** The reports stored by api/report/addReport, oldest first. */
    public static List<JsonObject> reports() {
        synchronized (BackendServer.LOCK) {
            return new ArrayList<>(ProfileApi.data().reports);
        }
    }
}
