// Stand-in for the app's server: the room gift endpoints of the stand-in backend — gift, box, lucky-bag
// (福袋) and naming-gift lists, sending gifts (coins move from the sender to the receivers' earnings),
// the backpack, opening boxes, lucky bags and their grabs, sending and listing airdrops (空投), box/bag help, the old
// gift list of the audience room, and the room music list with its file upload. A gift or a lucky bag
// in a room is pushed to the room's socket clients (MSG_GIFT_TEXT).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

final class RoomGiftApi {
    private RoomGiftApi() {
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /** One gift, box, lucky bag or naming gift on sale. */
    static final class Item {
        final String kind; // gift, box, bag, naming
        final int id;
        final String name;
        final int price;
        /** Box: the gift ids it can give; bag: how many can grab it. */
        final int[] prizes;
        final int maxNum;

        Item(String kind, int id, String name, int price, int[] prizes, int maxNum) {
            this.kind = kind;
            this.id = id;
            this.name = name;
            this.price = price;
            this.prizes = prizes;
            this.maxNum = maxNum;
        }

        String image() {
            return BackendServer.url("/files/" + kind + id + ".png");
        }
    }

    /** A lucky bag sent in a room, shared out among those who grab it. */
    static final class BagPay {
        int id;
        Item bag;
        int homeId;
        int userId;
        int left;
        int leftNum;
        String type; // "1" 福袋, "4" 空投
        long openAt;
        final List<JsonObject> grabs = new ArrayList<>();
    }

    /** The gift data of one store. */
    static final class Data {
        final Map<Integer, Item> items = new LinkedHashMap<>();
        /** user id → ("gift:<id>" | "box:<id>" | "naming:<id>") → count. */
        final Map<Integer, Map<String, Integer>> bags = new HashMap<>();
        final Map<Integer, BagPay> bagPays = new LinkedHashMap<>();
        /** user id → songs ({id, fileName, fileAuthor, fileTime, url}). */
        final Map<Integer, List<JsonObject>> songs = new HashMap<>();
        final Random random = new Random(7);
        int nextBagPay = 1;
        int nextSong = 1;
        int nextUpload = 1;

        Item item(String kind, String id) throws Json.Fail {
            Item it = null;
            try {
                it = items.get(Integer.parseInt(id));
            } catch (NumberFormatException ignored) {
            }
            if (it == null || !it.kind.equals(kind)) {
                throw Json.fail(400, "礼物不存在");
            }
            return it;
        }

        Map<String, Integer> bag(User u) {
            return bags.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        }
    }

    private static final Map<Store, Data> DATA = new WeakHashMap<>();

    static Data data() {
        Store s = BackendServer.store();
        if (!DATA.containsKey(s)) {
            seed(s);
        }
        return DATA.get(s);
    }

    static void seed(Store s) {
        Data d = new Data();
        add(s, d, new Item("gift", 1, "小红花", 1, null, 0));
        add(s, d, new Item("gift", 2, "棒棒糖", 10, null, 0));
        add(s, d, new Item("gift", 3, "跑车", 520, null, 0));
        add(s, d, new Item("box", 11, "魅力宝箱", 20, new int[]{1, 2, 3}, 0));
        add(s, d, new Item("bag", 21, "福袋", 100, null, 5));
        add(s, d, new Item("airdrop", 22, "空投", 200, null, 10));
        add(s, d, new Item("naming", 31, "冠名礼物", 1314, null, 0));
        DATA.put(s, d);
    }

    private static void add(Store s, Data d, Item it) {
        d.items.put(it.id, it);
        s.files.put(it.kind + it.id + ".png", PNG);
    }

    static void install() {
        // Panel lists
        BackendServer.route("GET", "/api/bag/getGiftList", req -> {
            req.requireUser();
            JsonArray list = new JsonArray();
            for (Item it : data().items.values()) {
                if (it.kind.equals("gift")) {
                    list.add(Json.obj("type", "1", "appUserHomeGift", giftJson(it)));
                } else if (it.kind.equals("box")) {
                    list.add(Json.obj("type", "2", "appUserHomeBox", boxJson(it, 0)));
                } else if (it.kind.equals("bag")) {
                    list.add(Json.obj("type", "0", "appUserHomeBag", Json.obj("bagId", String.valueOf(it.id),
                            "bagName", it.name, "bagUrl", it.image(), "bagPrice", String.valueOf(it.price))));
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("GET", "/api/BoxAndGift/myBagGift", req -> Json.ok(Json.obj("list", backpack(req.requireUser()))));
        BackendServer.route("POST", "/api/gift/shard/listShardForBag", req -> {
            req.requireUser();
            return Json.ok(new JsonArray());
        });
        BackendServer.route("GET", "/api/app/gift/getSpecialGifts", req -> {
            req.requireUser();
            JsonArray list = new JsonArray();
            for (Item it : data().items.values()) {
                if (it.kind.equals("naming")) {
                    list.add(Json.obj("type", "3", "giftId", String.valueOf(it.id), "giftName", it.name,
                            "giftUrl", it.image(), "giftPrice", String.valueOf(it.price), "naming", it.name));
                }
            }
            return Json.ok(list);
        });
        // Sending
        BackendServer.route("POST", "/api/BoxAndGift/addGiftHomeAndRanks", RoomGiftApi::sendGift);
        BackendServer.route("POST", "/api/gift/addGiftUsers", RoomGiftApi::sendGift);
        BackendServer.route("POST", "/api/gift/addGiftRanksUsers", RoomGiftApi::sendGift);
        BackendServer.route("POST", "/api/BoxAndGift/addBoxGiftByHomeAndRanks", RoomGiftApi::sendBagGift);
        BackendServer.route("POST", "/api/BoxAndGift/addPayBoxByHomeAndRanks", req -> {
            User u = req.requireUser();
            Data d = data();
            Item box = d.item("box", req.need("boxId", "请选择宝箱"));
            int num = Math.max(1, req.intParam("boxNum", 1));
            BackendServer.store().charge(u, box.price * num);
            d.bag(u).merge("box:" + box.id, num, Integer::sum);
            return Json.reply(0, "购买成功，已放入背包", null);
        });
        BackendServer.route("POST", "/api/BoxAndGift/payBoxByHomeAndRanks", req -> {
            User u = req.requireUser();
            Data d = data();
            Item box = d.item("box", req.need("boxId", "请选择宝箱"));
            int num = Math.max(1, req.intParam("boxNum", 1));
            Map<String, Integer> bag = d.bag(u);
            if (bag.getOrDefault("box:" + box.id, 0) < num) {
                throw Json.fail(400, "背包里的宝箱不足");
            }
            take(bag, "box:" + box.id, num);
            Map<Integer, Integer> won = new LinkedHashMap<>();
            for (int i = 0; i < num; i++) {
                won.merge(box.prizes[d.random.nextInt(box.prizes.length)], 1, Integer::sum);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Integer> e : won.entrySet()) {
                Item g = d.items.get(e.getKey());
                bag.merge("gift:" + g.id, e.getValue(), Integer::sum);
                list.add(Json.obj("giftName", g.name, "giftLogo", g.image(), "giftPrice", String.valueOf(g.price),
                        "giftNum", String.valueOf(e.getValue())));
            }
            return Json.ok(Json.obj("list", list));
        });
        // Lucky bags and airdrops
        BackendServer.route("POST", "/api/bag/payBagV2", req -> {
            User u = req.requireUser();
            Item bag = data().item("bag", req.need("bagId", "请选择福袋"));
            return payBag(req, u, bag, "1");
        });
        BackendServer.route("POST", "/api/bag/userMyBoxByTypeFour", req -> {
            User u = req.requireUser();
            for (Item it : data().items.values()) {
                if (it.kind.equals("airdrop")) {
                    return payBag(req, u, it, "4");
                }
            }
            throw Json.fail(400, "暂无空投");
        });
        BackendServer.route("POST", "/api/bag/payBagDetailV2", req -> grab(req, req.requireUser(), "bagPayId"));
        BackendServer.route("GET", "/api/bag/getMyBoxByTypeFour", req -> {
            req.requireUser();
            String homeId = req.param("homeId");
            JsonArray list = new JsonArray();
            for (BagPay p : data().bagPays.values()) {
                if (p.type.equals("4") && String.valueOf(p.homeId).equals(homeId) && p.leftNum > 0) {
                    User owner = BackendServer.store().user(p.userId);
                    String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(p.openAt));
                    String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(p.openAt + 300_000));
                    list.add(Json.obj("giftOpenId", String.valueOf(p.id), "homeId", String.valueOf(p.homeId),
                            "textcount", "领取", "giftImgUrl", p.bag.image(), "startTime", start, "endTime", end,
                            "userName", owner == null ? "" : owner.userName, "userId", p.userId, "giftName", p.bag.name));
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("GET", "/api/bag/getNowTime", req ->
                Json.ok(Json.obj("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))));
        // Help pages
        BackendServer.route("GET", "/api/box/getBoxExplain", req -> {
            JsonArray boxes = new JsonArray();
            for (Item it : data().items.values()) {
                if (it.kind.equals("box")) {
                    StringBuilder info = new StringBuilder("可开出: ");
                    for (int g : it.prizes) {
                        info.append(data().items.get(g).name).append(' ');
                    }
                    boxes.add(Json.obj("boxName", it.name, "boxLogo", it.image(), "boxPrice", String.valueOf(it.price),
                            "boxInfo", info.toString().trim()));
                }
            }
            return Json.ok(Json.obj("appUserHomeBoxes", boxes, "appConfigDictDetails",
                    Json.obj("boxInfoForAn", Json.obj("value", "购买宝箱后放入背包，在背包中开启可获得随机礼物。"))));
        });
        BackendServer.route("GET", "/api/bag/getBagInfo", req -> {
            JsonArray gifts = new JsonArray();
            for (Item it : data().items.values()) {
                if (it.kind.equals("gift")) {
                    gifts.add(Json.obj("giftName", it.name, "giftLogo", it.image(), "giftPrice", String.valueOf(it.price)));
                }
            }
            JsonObject dict = Json.obj(
                    "bagTitle", Json.obj("dictBrief", "福袋", "value", "在房间发出福袋，房间里的用户可以抢。"),
                    "bagProp", Json.obj("dictBrief", "抢福袋", "value", "每个福袋按份数随机分给先抢到的用户。"),
                    "bagInfoForAn", Json.obj("value", "福袋未抢完的部分不退还。"));
            return Json.ok(Json.obj("appConfigDictDetails", dict, "appUserHomeGiftsByBag", gifts,
                    "appUserHomeGiftsByFour", gifts, "appUserHomeGiftsByFive", gifts));
        });
        // The audience room's gift list
        BackendServer.route("GET", "/api/gift/list", req -> {
            JsonArray list = new JsonArray();
            for (Item it : data().items.values()) {
                if (it.kind.equals("gift")) {
                    list.add(giftJson(it));
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("POST", "/api/gift/addGift", req -> {
            User u = req.requireUser();
            Item g = data().item("gift", req.need("giftId", "请选择礼物"));
            int num = Math.max(1, req.intParam("num", 1));
            BackendServer.store().charge(u, g.price * num);
            u.grandTotal += g.price * num;
            pushGift(req.param("homeId"), u, g, num, "送出了");
            return Json.reply(0, "赠送成功", null);
        });
        // Room music
        BackendServer.route("GET", "/api/file/getUserFileMusic", req -> {
            User u = req.requireUser();
            if (data().songs.getOrDefault(u.id, new ArrayList<>()).isEmpty()) {
                throw Json.fail(404, "暂无歌曲");
            }
            return songs(u, "成功");
        });
        BackendServer.route("POST", "/api/file/saveFiles", req -> {
            User u = req.requireUser();
            Data d = data();
            JsonObject song = Json.obj("id", d.nextSong++, "fileName", req.need("fileName", "缺少歌名"),
                    "fileAuthor", req.param("fileAuthor"), "fileTime", req.intParam("fileTime", 0),
                    "url", req.need("url", "缺少歌曲地址"));
            d.songs.computeIfAbsent(u.id, k -> new ArrayList<>()).add(song);
            return songs(u, "保存成功");
        });
        BackendServer.route("POST", "/api/file/deleteFiles", req -> {
            User u = req.requireUser();
            String id = req.need("id", "缺少歌曲");
            data().songs.getOrDefault(u.id, new ArrayList<>()).removeIf(s -> s.get("id").getAsString().equals(id));
            return songs(u, "删除成功");
        });
        BackendServer.route("PUT", "/api/file/updateFilesSort", req -> {
            User u = req.requireUser();
            List<JsonObject> list = data().songs.getOrDefault(u.id, new ArrayList<>());
            List<JsonObject> sorted = new ArrayList<>();
            JsonElement ids = req.json().get("ids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    for (JsonObject s : list) {
                        if (s.get("id").getAsInt() == id.getAsInt() && !sorted.contains(s)) {
                            sorted.add(s);
                        }
                    }
                }
            }
            for (JsonObject s : list) {
                if (!sorted.contains(s)) {
                    sorted.add(s);
                }
            }
            list.clear();
            list.addAll(sorted);
            return songs(u, "排序成功");
        });
        BackendServer.route("POST", "/api/file/uploadOss", req -> {
            req.requireUser();
            String name = (data().nextUpload++) + "_" + req.need("fileName", "缺少文件名").replaceAll("[^\\w.\\-]", "_");
            return Json.encrypted(Json.obj("uploadUrl", BackendServer.url("/oss/" + name),
                    "imageUrl", BackendServer.url("/files/" + name)));
        });
        BackendServer.route("PUT", "/oss/*", req -> {
            BackendServer.store().files.put(req.path.substring("/oss/".length()), req.body);
            return Json.ok();
        });
    }

    private static JsonObject imageDot(String url) {
        JsonArray a = new JsonArray();
        a.add(Json.obj("url", url));
        return Json.obj("data", a);
    }

    private static JsonObject giftJson(Item it) {
        return Json.obj("id", String.valueOf(it.id), "giftName", it.name, "imageDot", imageDot(it.image()),
                "giftPrice", String.valueOf(it.price));
    }

    private static JsonObject boxJson(Item it, int count) {
        return Json.obj("boxType", "1", "id", String.valueOf(it.id), "boxName", it.name, "imageDot", imageDot(it.image()),
                "boxPrice", String.valueOf(it.price), "boxOpenNum", String.valueOf(count),
                "boxSvga", BackendServer.url("/files/box" + it.id + ".svga"));
    }

    /** The caller's backpack in the shape BoxListBean reads: gifts (type 3), boxes (2), naming gifts (6). */
    private static JsonArray backpack(User u) {
        Data d = data();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : d.bag(u).entrySet()) {
            if (e.getValue() <= 0) {
                continue;
            }
            String[] k = e.getKey().split(":");
            Item it = d.items.get(Integer.parseInt(k[1]));
            if (k[0].equals("box")) {
                list.add(Json.obj("type", "2", "appUserHomeBox", boxJson(it, e.getValue())));
            } else {
                list.add(Json.obj("type", k[0].equals("naming") ? "6" : "3", "appUserHomeBoxUsersGift",
                        Json.obj("giftId", String.valueOf(it.id), "giftName", it.name, "imageDot", imageDot(it.image()),
                                "giftNum", String.valueOf(e.getValue()), "giftPrice", String.valueOf(it.price))));
            }
        }
        return list;
    }

    private static void take(Map<String, Integer> bag, String key, int num) {
        int left = bag.getOrDefault(key, 0) - num;
        if (left > 0) {
            bag.put(key, left);
        } else {
            bag.remove(key);
        }
    }

    /** The receivers named by userIds (or getUserIds); errno 400 when none is known. */
    private static List<User> receivers(Req req) throws Json.Fail {
        List<User> list = new ArrayList<>();
        for (String name : new String[]{"userIds", "getUserIds"}) {
            JsonElement ids = req.json().get(name);
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    User r = BackendServer.store().user(id.getAsInt());
                    if (r != null) {
                        list.add(r);
                    }
                }
            }
        }
        if (list.isEmpty()) {
            throw Json.fail(400, "请选择收礼物的用户");
        }
        return list;
    }

    /** Buys a gift for each receiver: the sender pays price × num × receivers, each receiver earns its share. */
    private static Object sendGift(Req req) throws Json.Fail {
        User u = req.requireUser();
        Item g = data().item("gift", req.need("giftId", "请选择礼物"));
        int num = Math.max(1, req.intParam("num", req.intParam("giftNum", 1)));
        List<User> to = receivers(req);
        BackendServer.store().charge(u, g.price * num * to.size());
        credit(u, g, num, to, req.intParam("homeId", 0));
        pushGift(req.param("homeId"), u, g, num, "送给 " + names(to));
        return Json.ok(userJson(u));
    }

    /** Gives gifts out of the sender's backpack. */
    private static Object sendBagGift(Req req) throws Json.Fail {
        User u = req.requireUser();
        Data d = data();
        Item g = d.item("gift", req.need("giftId", "请选择礼物"));
        int num = Math.max(1, req.intParam("giftNum", req.intParam("num", 1)));
        List<User> to = receivers(req);
        Map<String, Integer> bag = d.bag(u);
        if (bag.getOrDefault("gift:" + g.id, 0) < num * to.size()) {
            throw Json.fail(400, "背包里的礼物不足");
        }
        take(bag, "gift:" + g.id, num * to.size());
        credit(u, g, num, to, req.intParam("homeId", 0));
        pushGift(req.param("homeId"), u, g, num, "送给 " + names(to));
        return Json.reply(0, "赠送成功", null);
    }

    private static void credit(User u, Item g, int num, List<User> to, int homeId) {
        for (User r : to) {
            r.divisionBalance += g.price * num;
            r.giftTotal += g.price * num;
            ProfileApi.recordGift(u, r, g, num).homeId = homeId;
        }
        u.grandTotal += g.price * num * to.size();
    }

    private static String names(List<User> to) {
        StringBuilder s = new StringBuilder();
        for (User r : to) {
            s.append(s.length() > 0 ? "、" : "").append(r.userName);
        }
        return s.toString();
    }

    private static void pushGift(String homeId, User u, Item g, int num, String what) {
        if (!Req.empty(homeId)) {
            BackendServer.rooms().push(homeId, "MSG_GIFT_TEXT", Json.obj("userName", u.userName, "giftName", g.name,
                    "msg", u.userName + " " + what + " " + g.name + "x" + num));
        }
    }

    /** The user as api/user/info sends it, plus userBalance (the coins shown in the panel). */
    private static JsonObject userJson(User u) {
        JsonObject o = Json.tree(u).getAsJsonObject();
        o.addProperty("userBalance", u.userAndroidBalance);
        return o;
    }

    private static Object payBag(Req req, User u, Item bag, String type) throws Json.Fail {
        int homeId = req.intParam("homeId", 0);
        if (homeId == 0) {
            throw Json.fail(400, "缺少房间号");
        }
        Data d = data();
        BackendServer.store().charge(u, bag.price);
        BagPay p = new BagPay();
        p.id = d.nextBagPay++;
        p.bag = bag;
        p.homeId = homeId;
        p.userId = u.id;
        p.left = bag.price;
        p.leftNum = bag.maxNum;
        p.type = type;
        p.openAt = System.currentTimeMillis();
        d.bagPays.put(p.id, p);
        BackendServer.rooms().push(String.valueOf(homeId), "MSG_GIFT_TEXT", Json.obj("userName", u.userName,
                "giftName", bag.name, "msg", u.userName + " 发了一个" + bag.name + "，快来抢吧"));
        JsonObject msg = Json.obj("messageType", "app_user_home_bag_pay", "appUserHomeBagPay", bagPayJson(p),
                "appAttireUserListDto", u.appAttireUserListDto);
        return Json.reply(0, "发送成功", msg);
    }

    private static JsonObject bagPayJson(BagPay p) {
        User u = BackendServer.store().user(p.userId);
        return Json.obj("state", p.leftNum > 0 ? "未领取" : "已领完", "bagId", p.bag.id, "bagName", p.bag.name,
                "bagPayId", p.id, "bagDetailId", p.id, "bagPrice", p.bag.price, "bagUrl", p.bag.image(),
                "getNum", p.bag.maxNum - p.leftNum, "maxNum", p.bag.maxNum, "homeId", p.homeId, "ranksId", 0, "isSvga", "0",
                "userId", p.userId, "userName", u == null ? "" : u.userName, "userLogo", u == null ? "" : u.userLogo,
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(p.openAt)));
    }

    /** Grabs a share of a lucky bag or airdrop: a random part of what is left, the last share takes the rest. */
    private static Object grab(Req req, User u, String idName) throws Json.Fail {
        Data d = data();
        BagPay p = d.bagPays.get(req.intParam(idName, req.intParam("bagId", 0)));
        if (p == null) {
            throw Json.fail(400, "福袋不存在");
        }
        for (JsonObject g : p.grabs) {
            if (g.get("userId").getAsString().equals(String.valueOf(u.id))) {
                return Json.reply(-1, "您已经抢过了", grabsJson(p));
            }
        }
        if (p.leftNum <= 0) {
            return Json.reply(-1, "福袋已被抢完", grabsJson(p));
        }
        int coins = p.leftNum == 1 ? p.left : 1 + d.random.nextInt(Math.max(1, 2 * p.left / p.leftNum));
        coins = Math.min(coins, p.left - (p.leftNum - 1));
        p.left -= coins;
        p.leftNum--;
        BackendServer.store().credit(u, coins);
        p.grabs.add(Json.obj("userId", String.valueOf(u.id), "userName", u.userName, "userLogo", u.userLogo,
                "giftPrice", coins, "giftIcon", p.bag.image(), "maxMinStatus", "0",
                "updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        return Json.reply(0, "抢到 " + coins + " 币", grabsJson(p));
    }

    private static JsonObject grabsJson(BagPay p) {
        JsonArray a = new JsonArray();
        p.grabs.forEach(a::add);
        JsonObject o = bagPayJson(p);
        o.add("appUserHomeBagPayDetails", a);
        return o;
    }

    private static JsonObject songs(User u, String msg) {
        List<JsonObject> list = data().songs.getOrDefault(u.id, new ArrayList<>());
        JsonArray a = new JsonArray();
        for (JsonObject s : list) {
            JsonArray urls = new JsonArray();
            urls.add(Json.obj("url", s.get("url")));
            a.add(Json.obj("id", s.get("id"), "fileName", s.get("fileName"), "fileAuthor", s.get("fileAuthor"),
                    "fileTime", s.get("fileTime"), "selected", false, "urlList", Json.obj("data", urls)));
        }
        return Json.reply(0, msg, Json.obj("list", a, "playState", 0, "playname", "", "recount", list.size()));
    }
}
