// Stand-in for the app's server: the further dub endpoints of the stand-in backend — all the
// published dubs of one script line (PeiYinMoreActivity's "more" list) and a gift on a dub (coins move
// from the sender to the dub's author). Its seed adds a second script whose first line has been dubbed
// by four users, so that the line's "more" link shows.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class FeedExtrasApi {
    private FeedExtrasApi() {
    }

    static void install() {
        // every published dub of one line, newest first
        BackendServer.route("GET", "/api/play/scriptShowMore", req -> {
            String lineId = req.need("ListId", "缺少台词id");
            User viewer = req.user();
            FeedApi.Feed f = FeedApi.feed();
            List<JsonObject> plays = new ArrayList<>(f.plays);
            Collections.reverse(plays);
            JsonArray list = new JsonArray();
            for (JsonObject p : plays) {
                if (!"1".equals(p.get("send").getAsString())) {
                    continue;
                }
                for (JsonElement e : p.getAsJsonArray("sources")) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.get("listId").getAsString().equals(lineId)) {
                        User o = BackendServer.store().user(p.get("userId").getAsInt());
                        list.add(Json.obj("playSource", abs(s.get("sourceUrl").getAsString()), "playTime", s.get("sourceTime").getAsString(),
                                "userPic", abs(o.userLogo), "userId", o.id,
                                "setFans", viewer != null && FeedApi.isFan(viewer.id, o.id)));
                    }
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        // a gift on a dub: the sender pays price x num, the dub's author earns it
        BackendServer.route("POST", "/api/play/addGift", req -> {
            User u = req.requireAddToken();
            RoomGiftApi.Item g = RoomGiftApi.data().item("gift", req.need("giftId", "请选择礼物"));
            String playId = req.need("playId", "缺少作品id");
            JsonObject play = null;
            for (JsonObject p : FeedApi.feed().plays) {
                if (p.get("id").getAsString().equals(playId)) {
                    play = p;
                }
            }
            if (play == null) {
                throw Json.fail(404, "作品不存在");
            }
            int num = Math.max(1, req.intParam("num", 1));
            User author = BackendServer.store().user(play.get("userId").getAsInt());
            BackendServer.store().charge(u, g.price * num);
            author.divisionBalance += g.price * num;
            author.giftTotal += g.price * num;
            u.grandTotal += g.price * num;
            ProfileApi.recordGift(u, author, g, num);
            return Json.reply(0, "赠送成功", null);
        });
    }

    /** A second script, "星河夜话": its first line dubbed by four users (a day ago, so below the newer feed). */
    static void seed(Store s) {
        FeedApi.Feed f = FeedApi.feed();
        String dayAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        JsonObject script = Json.obj("id", f.id(), "scriptName", "星河夜话", "scriptBrief", "两个守夜人在星空下聊天。",
                "pic", "/files/feed_cover.png");
        f.scripts.add(script);
        int scriptId = script.get("id").getAsInt();
        JsonObject roleA = Json.obj("id", f.id(), "scriptId", scriptId, "roleName", "小河", "roleSex", "0", "roleLable", "安静",
                "roleBrief", "守夜的姑娘", "pics", Json.tree(new String[]{"/files/feed_cover.png"}));
        JsonObject roleB = Json.obj("id", f.id(), "scriptId", scriptId, "roleName", "小山", "roleSex", "1", "roleLable", "话多",
                "roleBrief", "守夜的少年", "pics", Json.tree(new String[]{"/files/feed_cover.png"}));
        f.roles.add(roleA);
        f.roles.add(roleB);
        JsonObject chapter = Json.obj("id", f.id(), "scriptId", scriptId, "chapterName", "第一章 夜谈");
        f.chapters.add(chapter);
        int chapterId = chapter.get("id").getAsInt();
        JsonObject line = Json.obj("id", f.id(), "chapterId", chapterId, "roleId", roleA.get("id").getAsInt(),
                "listTitle", "你看，银河出来了。", "listTime", 4, "listType", "1");
        f.lines.add(line);
        f.lines.add(Json.obj("id", f.id(), "chapterId", chapterId, "roleId", roleB.get("id").getAsInt(),
                "listTitle", "真想数清有多少颗星。", "listTime", 4, "listType", "1"));
        String[] dubbers = {"星河听众甲", "星河听众乙", "星河听众丙", "星河听众丁"};
        for (int i = 0; i < dubbers.length; i++) {
            User dubber = s.newUser();
            dubber.userName = dubbers[i];
            dubber.userLogo = "/files/feed_cover.png";
            JsonObject play = Json.obj("id", f.id(), "userId", dubber.id, "scriptId", scriptId, "chapterId", chapterId,
                    "roleId", roleA.get("id").getAsInt(), "send", "1", "createTime", dayAgo, "playTime", 3 + i, "playNum", 0);
            JsonArray sources = new JsonArray();
            sources.add(Json.obj("listId", line.get("id").getAsInt(), "sourceUrl", "/files/feed_voice.mp3", "sourceTime", 3 + i));
            play.add("sources", sources);
            f.plays.add(play);
        }
    }

    private static String abs(String path) {
        return path != null && path.startsWith("/files/") ? BackendServer.url(path) : path;
    }
}
