// Stand-in for the app's server: the game-companion skills and orders of the stand-in backend — the
// game catalogue, a user's skill applications (held for review, then open for orders), skill pages and
// reviews, orders placed and paid (balance, Alipay, WeChat), accepted, reminded, completed, cancelled and
// rated, the customer's game info, the chat's order cards and the upload address for skill images. Each
// change of an order's state sends its notice (type 6) into the customer's chat with the companion, and
// a paid order the customer's game-info card (type 7), which the customer sends on to the companion.
// Money is in 元; paying from balance takes the customer's divisionBalance (the balance the pay page
// shows), a completed order credits the companion with the amount less the platform's tenth, and a
// cancelled paid order is refunded. Unpaid or unaccepted orders lapse 301 s after their last change.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SkillApi {
    private SkillApi() {
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    /** Seconds an unpaid order waits for payment, and a paid one for the companion. */
    static final long WAIT_MS = 301_000L;

    /** A game one can offer (typeId 1 mobile, 2 computer, 3 entertainment). */
    static final class Game {
        int skillId;
        int typeId;
        String name;
        String payUnit;
        int price;
        String rankColor;
        String[] platforms;
        String[] areas;
        String[] ranks;

        String url() {
            return BackendServer.url("/files/game" + skillId + ".png");
        }
    }

    /** One user's skill in one game. applyState 0 under review, 1 passed, 2 refused; openState 1 taking orders. */
    public static final class Seniority {
        public int id;
        public int userId;
        public int skillId;
        public int applyState;
        public int openState;
        String remark = "";
        String seniorityImgUrl = "";
        String platformImgUrl = "";
        String voiceIntroduceUrl = "";
        String textIntroduce = "";
        String userImgUrl = "";
        int audioTime;
    }

    /** payState 0 unpaid, 1 paid and waiting for the companion, 2 under way, 3 done, 4 cancelled. */
    public static final class Order {
        public String orderNo;
        int orderId;
        int customerId;
        int playerId;
        int seniorityId;
        int skillId;
        int num;
        int amount;
        int payValue;
        public int payState;
        int cancelType;
        boolean paid;
        String remark = "";
        String releaseTime;
        String updateTime;
        String commentTime = "";
        public String comment = "";
        int commentStateId;
        int reminders;
    }

    // The data of the current store; seed() starts it again with every fresh store.
    private static Map<Integer, Game> games = new LinkedHashMap<>();
    private static Map<Integer, Seniority> seniorities = new LinkedHashMap<>();
    private static Map<String, Order> orders = new LinkedHashMap<>();
    /** "customerId:skillId" → the customer's game info {gameUserName, gamePlatform, gameArea, gameRank}. */
    private static Map<String, JsonObject> gameInfo = new HashMap<>();
    private static int nextSeniority = 1;
    private static int nextOrder = 1;
    private static int nextUpload = 1;

    static void install() {
        ProfileApi.openSkillCount = u -> {
            synchronized (BackendServer.LOCK) {
                int n = 0;
                for (Seniority s : seniorities.values()) {
                    if (s.userId == u.id && s.applyState == 1 && s.openState == 1) {
                        n++;
                    }
                }
                return n;
            }
        };
        // skills
        BackendServer.route("POST", "/api/game/skill/list", SkillApi::gameList);
        BackendServer.route("POST", "/api/game/skill/detail", req -> {
            req.requireUser();
            Game g = game(req.need("skillId", "缺少游戏"));
            return Json.ok(Json.obj("gamePlatform", g.platforms, "gameArea", g.areas, "gameRank", g.ranks));
        });
        BackendServer.route("POST", "/api/game/seniority/apply", SkillApi::apply);
        BackendServer.route("POST", "/api/game/seniority/user", req -> {
            User u = req.requireUser();
            JsonArray list = new JsonArray();
            int earned = 0;
            for (Seniority s : seniorities.values()) {
                if (s.userId == u.id) {
                    list.add(skillRow(s));
                }
            }
            for (Order o : orders.values()) {
                if (o.playerId == u.id && o.payState == 3) {
                    earned += o.amount - fee(o);
                }
            }
            return Json.ok(Json.obj("orderAmountAll", String.valueOf(earned), "beanList", list));
        });
        BackendServer.route("POST", "/api/game/seniority/player", req -> {
            req.requireUser();
            int player = Integer.parseInt(req.need("playerId", "缺少用户"));
            JsonArray list = new JsonArray();
            for (Seniority s : seniorities.values()) {
                if (s.userId == player && s.applyState == 1 && s.openState == 1) {
                    list.add(skillRow(s));
                }
            }
            return Json.ok(Json.obj("orderAmountAll", "0", "beanList", list));
        });
        BackendServer.route("POST", "/api/game/seniority/user/switch", req -> {
            User u = req.requireUser();
            int skillId = Integer.parseInt(req.need("skillId", "缺少技能"));
            Seniority s = mine(u, skillId);
            if (s == null) {
                throw Json.fail(404, "技能不存在");
            }
            if (s.applyState != 1) {
                throw Json.fail(400, "审核通过后才能开启");
            }
            s.openState = s.openState == 1 ? 0 : 1;
            return Json.reply(0, s.openState == 1 ? "已开启接单" : "已关闭接单", Json.obj("openState", s.openState));
        });
        BackendServer.route("POST", "/api/game/seniority/user/detail", req -> {
            User u = req.requireUser();
            Seniority s = seniorities.get(req.intParam("seniorityId", 0));
            if (s == null || (s.userId != u.id && s.applyState != 1)) {
                throw Json.fail(404, "技能不存在");
            }
            return Json.ok(detail(s));
        });
        BackendServer.route("POST", "/api/game/seniority/user/detail/skill", req -> {
            req.requireUser();
            int skillId = Integer.parseInt(req.need("skillId", "缺少技能"));
            int player = Integer.parseInt(req.need("playerId", "缺少用户"));
            for (Seniority s : seniorities.values()) {
                if (s.userId == player && s.skillId == skillId && s.applyState == 1) {
                    return Json.ok(detail(s));
                }
            }
            throw Json.fail(404, "技能不存在");
        });
        BackendServer.route("POST", "/api/game/seniority/user/delete", req -> {
            User u = req.requireUser();
            // The skill screen sends its seniorityId under the key skillId.
            Seniority s = seniorities.get(req.intParam("skillId", 0));
            if (s == null || s.userId != u.id) {
                throw Json.fail(404, "技能不存在");
            }
            sweep();
            for (Order o : orders.values()) {
                if (o.seniorityId == s.id && o.payState < 3) {
                    throw Json.fail(400, "还有未完成的订单，不能删除");
                }
            }
            seniorities.remove(s.id);
            return Json.reply(0, "删除成功", null);
        });
        BackendServer.route("POST", "/api/game/seniority/user/detail/comment", req -> {
            req.requireUser();
            Seniority s = seniorities.get(req.intParam("seniorityId", 0));
            if (s == null) {
                throw Json.fail(404, "技能不存在");
            }
            int page = Math.max(1, req.intParam("pageNo", 1));
            int size = Math.max(1, req.intParam("pageSize", 10));
            List<Order> rated = rated(s);
            JsonArray comments = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rated.size(), page * size); i++) {
                comments.add(comment(rated.get(i)));
            }
            return Json.ok(Json.obj("favorableRate", favorableRate(rated), "commentCount", String.valueOf(rated.size()),
                    "orderCount", done(s), "comments", comments));
        });
        // orders
        BackendServer.route("POST", "/api/game/order/type", req -> {
            req.requireUser();
            JsonArray types = new JsonArray();
            String[] labels = {"余额支付", "支付宝支付", "微信支付"};
            for (int i = 0; i < labels.length; i++) {
                BackendServer.store().files.putIfAbsent("pay" + i + ".png", PNG);
                types.add(Json.obj("payValue", i, "payLabel", labels[i], "payImgUrl", BackendServer.url("/files/pay" + i + ".png"),
                        "select", false));
            }
            return Json.ok(types);
        });
        BackendServer.route("POST", "/api/game/order/putAndPay", SkillApi::putAndPay);
        BackendServer.route("POST", "/api/game/order/pay", req -> {
            User u = req.requireLogin();
            Order o = order(req, u);
            if (o.customerId != u.id || o.payState != 0) {
                throw Json.fail(400, o.payState == 4 ? "订单已取消" : "订单不需要支付");
            }
            o.payValue = req.intParam("payValue", -1);
            return pay(u, List.of(o));
        });
        BackendServer.route("POST", "/api/game/order/customer/list", req -> {
            User u = req.requireUser();
            return Json.ok(Json.obj("bean", page(req, u.id, true)));
        });
        BackendServer.route("POST", "/api/game/order/player/list", req -> {
            User u = req.requireUser();
            return Json.ok(Json.obj("bean", page(req, u.id, false)));
        });
        BackendServer.route("POST", "/api/game/order/detail", req -> {
            User u = req.requireUser();
            return Json.ok(orderJson(order(req, u)));
        });
        BackendServer.route("POST", "/api/game/order/player/complete", req -> {
            User u = req.requireUser();
            Order o = order(req, u);
            if (o.playerId != u.id) {
                throw Json.fail(400, "只有陪玩可以接单");
            }
            if (o.payState != 1) {
                throw Json.fail(400, stateError(o));
            }
            o.payState = 2;
            o.updateTime = now();
            notice(o);
            return Json.reply(0, "接单成功", null);
        });
        BackendServer.route("POST", "/api/game/order/player/complete/remind", req -> {
            User u = req.requireUser();
            Order o = order(req, u);
            boolean ok = (o.customerId == u.id && o.payState == 1) || (o.playerId == u.id && o.payState == 0);
            if (!ok) {
                throw Json.fail(400, stateError(o));
            }
            o.reminders++;
            int to = o.customerId == u.id ? o.playerId : o.customerId;
            BackendServer.store().unread.merge(to, 1, Integer::sum);
            return Json.reply(0, "提醒成功", null);
        });
        BackendServer.route("POST", "/api/game/order/customer/complete", req -> {
            User u = req.requireUser();
            Order o = order(req, u);
            if (o.payState != 2) {
                throw Json.fail(400, stateError(o));
            }
            o.payState = 3;
            o.updateTime = now();
            User player = BackendServer.store().user(o.playerId);
            if (player != null) {
                player.divisionBalance += o.amount - fee(o);
            }
            notice(o);
            return Json.reply(0, "订单已完成", null);
        });
        BackendServer.route("POST", "/api/game/order/cancel", req -> {
            User u = req.requireUser();
            Order o = order(req, u);
            if (o.payState > 1) {
                throw Json.fail(400, o.payState == 2 ? "服务进行中，不能取消" : stateError(o));
            }
            cancel(o, o.customerId == u.id ? 1 : 2);
            String remark = req.param("remark");
            o.remark = remark == null ? "已取消" : remark;
            return Json.reply(0, "订单已取消", null);
        });
        BackendServer.route("POST", "/api/game/order/comment/put", req -> {
            User u = req.requireUser();
            Order o = order(req, u);
            if (o.customerId != u.id) {
                throw Json.fail(400, "只能评价自己下的订单");
            }
            if (o.payState != 3) {
                throw Json.fail(400, "订单完成后才能评价");
            }
            if (!o.commentTime.isEmpty()) {
                throw Json.fail(400, "订单已评价");
            }
            o.comment = req.need("commentText", "评论为空！");
            o.commentStateId = req.intParam("commentStateId", 0);
            o.commentTime = now();
            JsonObject notice = MessageApi.body(u.id, req.intParam("messageId", -1));
            if (notice != null && notice.get("type").getAsInt() == 6) {
                notice.addProperty("contentSeven", "1");
            }
            return Json.reply(0, "评价成功", null);
        });
        BackendServer.route("POST", "/api/game/order/card", SkillApi::cards);
        // the customer's game info (chat cards)
        BackendServer.route("POST", "/api/game/customer/info/send", req -> {
            User u = req.requireUser();
            Game g = game(req.need("skillId", "缺少游戏"));
            User player = BackendServer.store().user(req.intParam("playerId", -1));
            JsonObject card = MessageApi.body(u.id, req.intParam("messageId", -1));
            if (player == null || card == null || card.get("type").getAsInt() != 7 || card.get("uid").getAsInt() != player.id) {
                throw Json.fail(404, "消息不存在");
            }
            if (card.get("isSend").getAsInt() == 1) {
                throw Json.fail(400, "已发送");
            }
            JsonObject sent = infoCard(u.id, g, 1);
            for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                card.add(e.getKey(), e.getValue());
            }
            MessageApi.notice(u, player, 7, sent);
            return Json.reply(0, "发送成功", null);
        });
        BackendServer.route("POST", "/api/game/customer/info/update", req -> {
            User u = req.requireUser();
            Game g = game(req.need("skillId", "缺少游戏"));
            JsonObject info = Json.obj("gameUserName", req.need("gameUserName", "请填写游戏昵称"),
                    "gamePlatform", str(req.param("gamePlatform")), "gameArea", str(req.param("gameArea")),
                    "gameRank", str(req.param("gameRank")));
            gameInfo.put(u.id + ":" + g.skillId, info);
            JsonObject card = MessageApi.body(u.id, req.intParam("messageId", -1));
            if (card != null && card.get("type").getAsInt() == 7) {
                for (Map.Entry<String, JsonElement> e : info.entrySet()) {
                    card.add(e.getKey(), e.getValue());
                }
            }
            return Json.reply(0, "修改成功", null);
        });
        // upload address for the skill images (the file is PUT to /oss/<name>, then served at /files/<name>)
        BackendServer.route("POST", "/api/msg/uploadOss", req -> {
            req.requireUser();
            String name = "skill" + (nextUpload++) + "_" + req.need("fileName", "缺少文件名").replaceAll("[^\\w.\\-]", "_");
            return Json.encrypted(Json.obj("uploadUrl", BackendServer.url("/oss/" + name),
                    "imageUrl", BackendServer.url("/files/" + name)));
        });
    }

    static void seed(Store s) {
        games = new LinkedHashMap<>();
        seniorities = new LinkedHashMap<>();
        orders = new LinkedHashMap<>();
        gameInfo = new HashMap<>();
        nextSeniority = 1;
        nextOrder = 1;
        nextUpload = 1;
        String[] mobile = {"微信区", "QQ区"};
        game(1, 1, "王者荣耀", "局", 10, "#FF9A2E", new String[]{"安卓", "苹果"}, mobile, new String[]{"钻石", "星耀", "王者"});
        game(2, 1, "和平精英", "局", 8, "#3FA9F5", new String[]{"安卓", "苹果"}, mobile, new String[]{"黄金", "钻石", "王牌"});
        game(3, 2, "英雄联盟", "局", 12, "#9B59B6", new String[]{"电脑"}, new String[]{"艾欧尼亚", "黑色玫瑰"}, new String[]{"白金", "钻石", "大师"});
        game(4, 2, "绝地求生", "小时", 15, "#E67E22", new String[]{"电脑"}, new String[]{"亚服", "国际服"}, new String[]{"青铜", "铂金", "战神"});
        game(5, 3, "陪聊", "小时", 20, "#E91E63", new String[]{"语音"}, new String[]{"全部"}, new String[]{"金牌"});
        for (Game g : games.values()) {
            s.files.put("game" + g.skillId + ".png", PNG);
        }
    }

    private static void game(int id, int type, String name, String unit, int price, String color, String[] platforms,
                             String[] areas, String[] ranks) {
        Game g = new Game();
        g.skillId = id;
        g.typeId = type;
        g.name = name;
        g.payUnit = unit;
        g.price = price;
        g.rankColor = color;
        g.platforms = platforms;
        g.areas = areas;
        g.ranks = ranks;
        games.put(id, g);
    }

    /**
     * The reviewer's decision on an application (the stand-in has no review desk; tests call this).
     * A passed skill opens for orders at once and makes its owner a companion.
     */
    public static void review(int seniorityId, boolean pass, String remark) {
        synchronized (BackendServer.LOCK) {
            Seniority s = seniorities.get(seniorityId);
            if (s == null) {
                throw new IllegalArgumentException("no skill " + seniorityId);
            }
            s.applyState = pass ? 1 : 2;
            s.openState = pass ? 1 : 0;
            s.remark = remark == null ? "" : remark;
            if (pass) {
                BackendServer.store().user(s.userId).isPlayer = "1";
            }
        }
    }

    /** The skills of a user (for tests). */
    public static List<Seniority> skillsOf(int userId) {
        synchronized (BackendServer.LOCK) {
            List<Seniority> list = new ArrayList<>();
            for (Seniority s : seniorities.values()) {
                if (s.userId == userId) {
                    list.add(s);
                }
            }
            return list;
        }
    }

    /** The orders of a customer (for tests), oldest first. */
    public static List<Order> ordersOf(int customerId) {
        synchronized (BackendServer.LOCK) {
            sweep();
            List<Order> list = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.customerId == customerId) {
                    list.add(o);
                }
            }
            return list;
        }
    }

    /** Marks an unpaid order paid, as the payment service would report it (only tests call this). */
    public static void pay(String orderNo) {
        synchronized (BackendServer.LOCK) {
            Order o = orders.get(orderNo);
            if (o == null) {
                throw new IllegalArgumentException("no order " + orderNo);
            }
            if (o.payState == 0) {
                o.paid = true;
                o.payState = 1;
                o.updateTime = now();
                notice(o);
            }
        }
    }

    private static Object gameList(Req req) throws Json.Fail {
        User u = req.requireUser();
        JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (Game g : games.values()) {
            Seniority s = mine(u, g.skillId);
            lists[g.typeId - 1].add(Json.obj("typeId", g.typeId, "skillId", String.valueOf(g.skillId), "gameName", g.name,
                    "gameUrl", g.url(), "seniorityState", s == null ? "" : String.valueOf(s.applyState)));
        }
        return Json.ok(Json.obj("mobileList", lists[0], "computerList", lists[1], "recreationList", lists[2]));
    }

    /** A new application, or a changed one (the skill then goes back to review). */
    private static Object apply(Req req) throws Json.Fail {
        User u = req.requireLogin();
        Game g = game(req.need("skillId", "请选择游戏"));
        String proof = req.need("seniorityImgUrl", "请上传资质截图");
        Seniority s = mine(u, g.skillId);
        if (s == null) {
            s = new Seniority();
            s.id = nextSeniority++;
            s.userId = u.id;
            s.skillId = g.skillId;
            seniorities.put(s.id, s);
        }
        s.seniorityImgUrl = proof;
        s.platformImgUrl = str(req.param("platformImgUrl"));
        s.voiceIntroduceUrl = str(req.param("voiceIntroduceUrl"));
        s.textIntroduce = str(req.param("textIntroduce"));
        s.userImgUrl = str(req.param("userImgUrl"));
        s.audioTime = req.intParam("audioTime", 0);
        s.applyState = 0;
        s.openState = 0;
        s.remark = "";
        return Json.reply(0, "提交成功，等待审核", null);
    }

    private static Object putAndPay(Req req) throws Json.Fail {
        User u = req.requireLogin();
        Game g = game(req.need("skillId", "请选择技能"));
        JsonElement list = req.json().get("beanList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw Json.fail(400, "请选择陪玩");
        }
        int payValue = req.intParam("payValue", -1);
        if (payValue < 0 || payValue > 2) {
            throw Json.fail(400, "请选择支付方式");
        }
        sweep();
        List<Order> made = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject();
            int player = Integer.parseInt(b.get("playerId").getAsString());
            int num = b.has("num") ? b.get("num").getAsInt() : 1;
            if (player == u.id) {
                throw Json.fail(400, "不能给自己下单");
            }
            if (num < 1) {
                throw Json.fail(400, "数量不能小于1");
            }
            Seniority s = null;
            for (Seniority x : seniorities.values()) {
                if (x.userId == player && x.skillId == g.skillId) {
                    s = x;
                }
            }
            if (s == null || s.applyState != 1 || s.openState != 1) {
                throw Json.fail(400, "该陪玩暂不接单");
            }
            Order o = new Order();
            o.orderId = nextOrder++;
            o.orderNo = "SK" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format("%05d", o.orderId);
            o.customerId = u.id;
            o.playerId = player;
            o.seniorityId = s.id;
            o.skillId = g.skillId;
            o.num = num;
            o.amount = g.price * num;
            o.payValue = payValue;
            o.releaseTime = now();
            o.updateTime = o.releaseTime;
            made.add(o);
        }
        for (Order o : made) {
            orders.put(o.orderNo, o);
        }
        return pay(u, made);
    }

    /** Pays orders by their payValue: balance at once; Alipay and WeChat hand back what the client pays with. */
    private static Object pay(User u, List<Order> list) throws Json.Fail {
        int total = 0;
        for (Order o : list) {
            total += o.amount;
        }
        int payValue = list.get(0).payValue;
        if (payValue == 0) {
            if (u.divisionBalance < total) {
                throw Json.fail(110, "余额不足");
            }
            u.divisionBalance -= total;
            for (Order o : list) {
                o.paid = true;
                o.payState = 1;
                o.updateTime = now();
                notice(o);
            }
            return Json.ok(Json.obj("payMsg", ""));
        }
        Store s = BackendServer.store();
        Order first = list.get(0);
        if (payValue == 1) {
            return Json.ok(Json.obj("payMsg", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + first.orderNo
                    + "&total_amount=" + total + ".00&subject=" + games.get(first.skillId).name));
        }
        if (payValue == 2) {
            JsonObject wx = Json.obj("orderId", first.orderNo, "partnerid", "1900000109", "prepayid", "wx" + s.newToken(),
                    "package", "Sign=WXPay", "noncestr", s.newToken(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", s.newToken().toUpperCase(Locale.ROOT));
            return Json.ok(Json.obj("payMsg", Json.GSON.toJson(wx)));
        }
        throw Json.fail(400, "请选择支付方式");
    }

    private static void cancel(Order o, int cancelType) {
        if (o.paid) {
            User c = BackendServer.store().user(o.customerId);
            if (c != null) {
                c.divisionBalance += o.amount;
            }
            o.paid = false;
        }
        o.payState = 4;
        o.cancelType = cancelType;
        o.updateTime = now();
        notice(o);
    }

    /**
     * The order's notice in the customer's chat with the companion: title, text, payState, order number
     * and the companion's avatar and name (whom 评价 rates), not yet rated; a paid order also brings the
     * customer's game-info card.
     */
    private static void notice(Order o) {
        Game g = games.get(o.skillId);
        User c = BackendServer.store().user(o.customerId);
        User p = BackendServer.store().user(o.playerId);
        if (c == null || p == null) {
            return;
        }
        String[] titles = {"", "订单已支付", "陪玩已接单", "订单已完成", "订单已取消"};
        String[] texts = {"", g.name + " " + o.num + g.payUnit + "，共" + o.amount + "元，等待陪玩接单", "陪玩正在为你服务",
                "陪玩已完成服务，说说你的感受吧", o.cancelType == 3 ? "订单超时，已自动取消" : "订单已取消"};
        MessageApi.notice(p, c, 6, Json.obj("contentOne", titles[o.payState], "contentTow", texts[o.payState],
                "contentThree", o.payState, "contentFour", o.orderNo, "contentFive", p.userLogo, "contentSix", p.userName,
                "contentSeven", "0"));
        if (o.payState == 1) {
            MessageApi.notice(p, c, 7, infoCard(c.id, g, 0));
        }
    }

    /** The customer's game-info card for a game: whose it is, whether it was sent, and the info held for it. */
    private static JsonObject infoCard(int customerId, Game g, int isSend) {
        JsonObject card = Json.obj("userId", String.valueOf(customerId), "isSend", isSend, "skillId", String.valueOf(g.skillId),
                "gameUrl", g.url());
        JsonObject info = gameInfo.getOrDefault(customerId + ":" + g.skillId,
                Json.obj("gameUserName", "", "gamePlatform", "", "gameArea", "", "gameRank", ""));
        for (Map.Entry<String, JsonElement> e : info.entrySet()) {
            card.add(e.getKey(), e.getValue());
        }
        return card;
    }

    /** Orders left unpaid, or paid but not accepted, for 301 s lapse (cancelType 3), paid ones refunded. */
    private static void sweep() {
        long nowMs = System.currentTimeMillis();
        for (Order o : orders.values()) {
            if (o.payState <= 1 && nowMs - time(o.updateTime) > WAIT_MS) {
                cancel(o, 3);
                o.remark = o.paid ? "超时未接单" : "超时未支付";
            }
        }
    }

    private static JsonArray page(Req req, int userId, boolean asCustomer) {
        sweep();
        int page = Math.max(1, req.intParam("pageNo", 1));
        int size = Math.max(1, req.intParam("pageSize", 10));
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if ((asCustomer ? o.customerId : o.playerId) == userId) {
                mine.add(0, o);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            list.add(orderJson(mine.get(i)));
        }
        return list;
    }

    /** An order with the fields of both order lists and the detail page. */
    private static JsonObject orderJson(Order o) {
        Game g = games.get(o.skillId);
        User c = BackendServer.store().user(o.customerId);
        User p = BackendServer.store().user(o.playerId);
        return Json.obj("type", 1, "orderId", String.valueOf(o.orderId), "orderNo", o.orderNo, "payState", o.payState,
                "cancelType", o.cancelType, "skillId", String.valueOf(o.skillId), "seniorityId", String.valueOf(o.seniorityId),
                "gameName", g.name, "gameUrl", g.url(),
                "playerId", String.valueOf(o.playerId), "playerName", p == null ? "" : p.userName, "playerLogo", p == null ? "" : p.userLogo,
                "customerId", String.valueOf(o.customerId), "customerName", c == null ? "" : c.userName,
                "customerLogo", c == null ? "" : c.userLogo,
                "num", String.valueOf(o.num), "payUnit", g.payUnit, "amount", String.valueOf(o.amount), "platformReduce", fee(o),
                "releaseTime", o.releaseTime, "updateTime", o.updateTime, "commentTime", o.commentTime, "remark", o.remark);
    }

    /** The chat's order cards with the other user: as customer, one per skill of theirs; as companion, one per order skill. */
    private static Object cards(Req req) throws Json.Fail {
        User u = req.requireUser();
        int other = Integer.parseInt(req.need("receiverId", "缺少用户"));
        sweep();
        JsonArray beans = new JsonArray();
        int userType = 1;
        for (Seniority s : seniorities.values()) {
            if (s.userId == other && s.applyState == 1) {
                beans.add(card(s, latest(u.id, s.id)));
            }
        }
        if (beans.size() == 0) {
            userType = 0;
            for (Seniority s : seniorities.values()) {
                Order o = latest(other, s.id);
                if (s.userId == u.id && o != null) {
                    beans.add(card(s, o));
                }
            }
        }
        return Json.ok(Json.obj("userType", userType, "beans", beans));
    }

    private static JsonObject card(Seniority s, Order o) {
        Game g = games.get(s.skillId);
        JsonObject c = Json.obj("seniorityId", String.valueOf(s.id), "skillName", g.name, "skillUrl", g.url(),
                "price", String.valueOf(g.price), "payUnit", g.payUnit);
        if (o != null) {
            c.addProperty("orderNo", o.orderNo);
            c.addProperty("payState", o.payState);
            c.addProperty("updateTime", o.updateTime);
        }
        return c;
    }

    private static Order latest(int customerId, int seniorityId) {
        Order last = null;
        for (Order o : orders.values()) {
            if (o.customerId == customerId && o.seniorityId == seniorityId) {
                last = o;
            }
        }
        return last;
    }

    private static JsonObject skillRow(Seniority s) {
        Game g = games.get(s.skillId);
        return Json.obj("seniorityId", s.id, "skillId", s.skillId, "gameName", g.name, "gameUrl", g.url(),
                "gameRank", g.ranks[g.ranks.length - 1], "gameRankColor", g.rankColor, "backGroundImg", g.url(),
                "payUnit", g.payUnit, "price", String.valueOf(g.price), "orderNum", done(s), "applyState", s.applyState,
                "openState", s.openState, "remark", s.remark);
    }

    private static JsonObject detail(Seniority s) {
        Game g = games.get(s.skillId);
        List<Order> rated = rated(s);
        JsonArray comments = new JsonArray();
        for (int i = 0; i < Math.min(3, rated.size()); i++) {
            comments.add(comment(rated.get(i)));
        }
        int amount = 0;
        java.util.Set<Integer> customers = new java.util.HashSet<>();
        for (Order o : orders.values()) {
            if (o.seniorityId == s.id && o.payState == 3) {
                amount += o.amount;
                customers.add(o.customerId);
            }
        }
        return Json.obj("seniorityId", s.id, "orderUserNum", customers.size(), "orderNum", done(s), "orderAmount", amount,
                "skillId", s.skillId, "gameName", g.name, "seniorityImgUrl", s.seniorityImgUrl, "platformImgUrl", s.platformImgUrl,
                "voiceIntroduceUrl", s.voiceIntroduceUrl, "audioTime", s.audioTime, "textIntroduce", s.textIntroduce,
                "gamePlatform", g.platforms[0], "gameArea", g.areas[0], "gameRank", g.ranks[g.ranks.length - 1],
                "payUnit", g.payUnit, "price", String.valueOf(g.price), "favorableRate", favorableRate(rated),
                "commentCount", rated.size(), "comments", comments);
    }

    private static JsonObject comment(Order o) {
        User c = BackendServer.store().user(o.customerId);
        return Json.obj("orderId", String.valueOf(o.orderId), "customerId", o.customerId,
                "customerName", c == null ? "" : c.userName, "customerLogo", c == null ? "" : c.userLogo, "comment", o.comment,
                "commentStateId", o.commentStateId, "commentStateUrl", "", "commentTime", o.commentTime);
    }

    /** The rated orders of a skill, newest first. */
    private static List<Order> rated(Seniority s) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.seniorityId == s.id && !o.commentTime.isEmpty()) {
                list.add(0, o);
            }
        }
        return list;
    }

    /** Share of good ratings (commentStateId 1), e.g. "100%"; "0%" with none. */
    private static String favorableRate(List<Order> rated) {
        int good = 0;
        for (Order o : rated) {
            if (o.commentStateId == 1) {
                good++;
            }
        }
        return (rated.isEmpty() ? 0 : good * 100 / rated.size()) + "%";
    }

    private static int done(Seniority s) {
        int n = 0;
        for (Order o : orders.values()) {
            if (o.seniorityId == s.id && o.payState == 3) {
                n++;
            }
        }
        return n;
    }

    /** The platform keeps a tenth of an order (whole 元, rounded down). */
    private static int fee(Order o) {
        return o.amount / 10;
    }

    private static Seniority mine(User u, int skillId) {
        for (Seniority s : seniorities.values()) {
            if (s.userId == u.id && s.skillId == skillId) {
                return s;
            }
        }
        return null;
    }

    private static Game game(String skillId) throws Json.Fail {
        Game g;
        try {
            g = games.get(Integer.parseInt(skillId.trim()));
        } catch (NumberFormatException e) {
            g = null;
        }
        if (g == null) {
            throw Json.fail(404, "游戏不存在");
        }
        return g;
    }

    /** The order named by orderNo, when the caller is its customer or companion. */
    private static Order order(Req req, User u) throws Json.Fail {
        sweep();
        Order o = orders.get(req.need("orderNo", "缺少订单号"));
        if (o == null || (o.customerId != u.id && o.playerId != u.id)) {
            throw Json.fail(404, "订单不存在");
        }
        return o;
    }

    private static String stateError(Order o) {
        switch (o.payState) {
            case 0:
                return "订单未支付";
            case 1:
                return "订单等待接单";
            case 2:
                return "订单进行中";
            case 3:
                return "订单已完成";
            default:
                return "订单已取消";
        }
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
