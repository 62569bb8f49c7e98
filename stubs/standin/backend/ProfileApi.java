// Stand-in for the app's server: the profile and social endpoints of the stand-in backend —
// editing the profile, a user's home page, fans and follows lists, feedback and reports,
// real-name verification (its face check is the refusing verification stand-in's, so a request stays
// pending unless passCertify is called), invite codes with their attire rewards, the gift wall and
// guard rankings built from the gifts sent (recordGift), and attire (装扮): lists, wearing, expiry.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.ToIntFunction;

public final class ProfileApi {
    private ProfileApi() {
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final long DAY = 24 * 3600_000L;
    private static final long WEEK = 7 * DAY;

    /** Open skills of a user, for api/game/seniority/user/open (the skills endpoints set this). */
    public static ToIntFunction<User> openSkillCount = u -> 0;

    /** One gift given to a user (rooms and chats report them through recordGift). */
    static final class Gift {
        int from;
        int to;
        int itemId;
        int num;
        int value;
        long time;
        /** The room it was given in, 0 outside rooms. */
        int homeId;
    }

    /** An attire item on offer; type as the labels' value (1 frame, 2 chat bubble, 5 plate, 7 pendant). */
    static final class Attire {
        int id;
        String type;
        String name;
        String msgColor = "";
        /** Owned by everyone for 30 days from first look; otherwise locked until given. */
        boolean free;
        String brief;
        String activity;

        String image() {
            return BackendServer.url("/files/attire" + id + ".png");
        }
    }

    /** A user's copy of an attire item (its id is the attireUserId the app sends back). */
    static final class Owned {
        int id;
        Attire attire;
        boolean worn;
        long until; // 0: locked

        int status() {
            if (until == 0) {
                return 5;
            }
            if (until < System.currentTimeMillis()) {
                return 4;
            }
            return worn ? 1 : 2;
        }
    }

    static final class Cert {
        int userId;
        String name;
        String number;
        boolean passed;
    }

    static final class Data {
        final List<JsonObject> feedbacks = new ArrayList<>();
        final List<JsonObject> reports = new ArrayList<>();
        final Map<String, Cert> certs = new HashMap<>();
        /** user id → {realName, realCardId} once verified. */
        final Map<Integer, JsonObject> certified = new HashMap<>();
        /** invitee id → inviter id. */
        final Map<Integer, Integer> invitedBy = new HashMap<>();
        final List<Gift> gifts = new ArrayList<>();
        final Map<Integer, Attire> attires = new LinkedHashMap<>();
        final Map<Integer, List<Owned>> owned = new HashMap<>();
        /** Attire ids an accepted invite code gives, with the days each lasts. */
        final Map<Integer, Integer> inviteRewards = new LinkedHashMap<>();
        int nextId = 1;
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
        attire(s, d, "1", "星光头像框", true, "", "新人装扮");
        attire(s, d, "1", "蝴蝶头像框", false, "", "邀请有礼");
        attire(s, d, "2", "粉色气泡", true, "#FF2C5B", "新人装扮");
        attire(s, d, "5", "萌新铭牌", false, "", "邀请有礼");
        attire(s, d, "7", "小熊挂件", false, "", "邀请有礼");
        d.inviteRewards.put(2, 7);
        d.inviteRewards.put(4, 7);
        d.inviteRewards.put(5, 3);
        DATA.put(s, d);
    }

    private static void attire(Store s, Data d, String type, String name, boolean free, String msgColor, String activity) {
        Attire a = new Attire();
        a.id = d.attires.size() + 1;
        a.type = type;
        a.name = name;
        a.free = free;
        a.msgColor = msgColor;
        a.brief = free ? "" : "填写好友邀请码解锁";
        a.activity = activity;
        d.attires.put(a.id, a);
        s.files.put("attire" + a.id + ".png", PNG);
    }

    /** Called where a gift reaches a user (room and chat gift endpoints). */
    static Gift recordGift(User from, User to, RoomGiftApi.Item item, int num) {
        Gift g = new Gift();
        g.from = from.id;
        g.to = to.id;
        g.itemId = item.id;
        g.num = num;
        g.value = item.price * num;
        g.time = System.currentTimeMillis();
        data().gifts.add(g);
        return g;
    }

    /** For tests: the verification service reports certifyId as passed (the SDK stand-in never does). */
    public static void passCertify(String certifyId) {
        synchronized (BackendServer.LOCK) {
            Cert c = data().certs.get(certifyId);
            if (c != null) {
                c.passed = true;
            }
        }
    }

    /** For tests: the verification service has verified the user (the SDK stand-in never lets one pass). */
    public static void certify(User u, String name, String number) {
        synchronized (BackendServer.LOCK) {
            data().certified.put(u.id, Json.obj("realName", name, "realCardId", mask(number)));
            u.realStatus = "2";
        }
    }

    /** The feedback texts the user sent, oldest first. */
    public static List<String> feedbackOf(int userId) {
        synchronized (BackendServer.LOCK) {
            List<String> list = new ArrayList<>();
            for (JsonObject f : data().feedbacks) {
                if (f.get("userId").getAsInt() == userId) {
                    list.add(f.get("feedbackContent").getAsString());
                }
            }
            return list;
        }
    }

    static void install() {
        BackendServer.route("PUT", "/api/user/putUser", ProfileApi::editUser);
        BackendServer.route("PUT", "/api/user/putUserV2", ProfileApi::editUser);
        BackendServer.route("PUT", "/api/user/updateUser", ProfileApi::editUser);
        BackendServer.route("GET", "/api/user/userPage", ProfileApi::userPage);
        BackendServer.route("GET", "/api/fans/myFans", req -> fansList(req.requireUser(), true));
        BackendServer.route("GET", "/api/fans/myStar", req -> fansList(req.requireUser(), false));
        BackendServer.route("GET", "/api/feedback/getDictList", req -> dict("功能建议", "问题反馈", "其他"));
        BackendServer.route("POST", "/api/feedback/add", req -> {
            User u = req.requireAddToken();
            data().feedbacks.add(Json.obj("userId", u.id, "feedbackType", type(req, "feedbackType", 3),
                    "feedbackContent", req.need("feedbackContent", "请输入反馈内容")));
            BackendServer.log("feedback from " + u.id + ": " + req.param("feedbackContent"));
            return Json.reply(0, "提交成功", null);
        });
        BackendServer.route("GET", "/api/report/getReportList", req -> dict("色情低俗", "政治敏感", "广告骚扰", "诈骗", "其他"));
        BackendServer.route("POST", "/api/report/addReport", req -> {
            User u = req.requireAddToken();
            data().reports.add(Json.obj("userId", u.id, "reportType", type(req, "reportType", 5), "reportId", req.param("reportId"),
                    "reportScene", req.param("reportScene"), "reportContent", req.need("reportContent", "请输入举报内容")));
            BackendServer.log("report from " + u.id + ": " + req.param("reportContent"));
            return Json.reply(0, "举报成功", null);
        });
        BackendServer.route("POST", "/api/identity/getCertifyId", ProfileApi::certifyId);
        BackendServer.route("GET", "/api/identity/getCertifyUrl", req -> {
            User u = req.requireLogin();
            if (cert(req).userId != u.id) {
                throw Json.fail(404, "认证不存在");
            }
            String url = BackendServer.url("/identity/certify?certifyId=" + req.param("certifyId"));
            return Json.ok(Json.obj("certifyUrl", URLEncoder.encode(url, StandardCharsets.UTF_8.name())));
        });
        BackendServer.route("GET", "/api/identity/getQuery", req -> {
            User u = req.requireLogin();
            Cert c = cert(req);
            if (c.userId != u.id || !c.passed) {
                throw Json.fail(400, "认证未完成");
            }
            data().certified.put(u.id, Json.obj("realName", c.name, "realCardId", mask(c.number)));
            u.realStatus = "2";
            return Json.reply(0, "认证成功", null);
        });
        BackendServer.route("GET", "/api/identity/getCertifyInfo", req -> {
            JsonObject info = data().certified.get(req.requireLogin().id);
            if (info == null) {
                throw Json.fail(403, "请先完成实名认证");
            }
            return Json.ok(info);
        });
        BackendServer.route("POST", "/api/user/invite/gift", req -> {
            req.requireUser();
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Integer> e : data().inviteRewards.entrySet()) {
                Attire a = data().attires.get(e.getKey());
                list.add(Json.obj("giftUrl", a.image(), "giftName", a.name, "giftDay", String.valueOf(e.getValue())));
            }
            return Json.ok(list);
        });
        BackendServer.route("POST", "/api/user/invite/bind", ProfileApi::bindInvite);
        BackendServer.route("POST", "/api/user/invite/flag", req -> {
            User u = req.requireUser();
            return Json.ok(data().invitedBy.containsValue(u.id) ? "1" : "0");
        });
        BackendServer.route("POST", "/api/game/seniority/user/open", req -> {
            User u = req.requireUser();
            return Json.ok(Json.obj("isPlayer", "1".equals(u.isPlayer), "openNum", openSkillCount.applyAsInt(u)));
        });
        BackendServer.route("POST", "/api/user/mix/listAllGift", ProfileApi::giftWall);
        BackendServer.route("POST", "/api/user/mix/listGuard", req -> {
            req.requireUser();
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Integer> e : guardians(user(req, "userId"), 0).entrySet()) {
                User g = BackendServer.store().user(e.getKey());
                list.add(Json.obj("toUserId", String.valueOf(g.id), "toUserLogo", abs(g.userLogo), "toUserName", g.userName,
                        "giftPriceTotal", String.valueOf(e.getValue())));
            }
            return Json.ok(list);
        });
        BackendServer.route("POST", "/api/user/guard/top", ProfileApi::guardTop);
        BackendServer.route("POST", "/api/user/guard/direct/top", req -> {
            req.requireUser();
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Integer> e : directs().entrySet()) {
                User d = BackendServer.store().user(e.getKey());
                list.add(Json.obj("userName", d.userName, "userLogo", abs(d.userLogo),
                        "guardMemberNum", String.valueOf(guardians(d, 0).size()), "guardNumAll", String.valueOf(e.getValue())));
            }
            return Json.ok(list);
        });
        BackendServer.route("POST", "/api/user/guard/direct/team/info", req -> {
            req.requireUser();
            Map<Integer, Integer> guards = guardians(user(req, "directId"), 0);
            JsonArray logos = new JsonArray();
            for (int id : guards.keySet()) {
                if (logos.size() < 3) {
                    logos.add(abs(BackendServer.store().user(id).userLogo));
                }
            }
            return Json.ok(Json.obj("beans", logos, "ifDirect", !guards.isEmpty(), "guardMemberNum", String.valueOf(guards.size())));
        });
        BackendServer.route("GET", "/api/attire/getAttireLables", req -> {
            req.requireUser();
            JsonArray list = new JsonArray();
            String[][] labels = {{"头像框", "1"}, {"聊天气泡", "2"}, {"铭牌", "5"}, {"挂件", "7"}};
            for (String[] l : labels) {
                list.add(Json.obj("label", l[0], "value", l[1]));
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("GET", "/api/attire/getUserAttires", ProfileApi::userAttires);
        BackendServer.route("GET", "/api/attire/getUserAttiresByValue", req -> {
            User u = req.requireUser();
            String type = req.need("dictValue", "缺少装扮类型");
            JsonArray list = new JsonArray();
            for (Owned o : owned(u)) {
                if (o.attire.type.equals(type)) {
                    list.add(ownedJson(o));
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("PUT", "/api/attire/putUserAttiresByIds", ProfileApi::wear);
    }

    // ---- profile ----

    /** The profile fields sent (putUser, putUserV2, updateUser); absent fields stay as they are. */
    private static Object editUser(Req req) throws Json.Fail {
        User u = req.requireLogin();
        String name = req.param("userName");
        if (name != null) {
            name = name.trim();
            if (name.isEmpty() || name.length() > 16) {
                throw Json.fail(400, "昵称长度为1-16个字");
            }
            u.userName = name;
        }
        String sex = req.param("userSex");
        if (sex != null) {
            if (!sex.equals("0") && !sex.equals("1") && !sex.equals("2")) {
                throw Json.fail(400, "性别不正确");
            }
            u.userSex = sex;
        }
        String birthday = req.param("userBrithday", "userBirthday");
        if (birthday != null) {
            if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw Json.fail(400, "生日格式不正确");
            }
            u.userBirthday = birthday;
            u.userConstellation = constellation(Integer.parseInt(birthday.substring(5, 7)), Integer.parseInt(birthday.substring(8, 10)));
        }
        String v;
        if ((v = req.param("userLogo")) != null) {
            u.userLogo = v;
        }
        if ((v = req.param("userBg")) != null) {
            u.userBg = v;
        }
        if ((v = req.param("userCity")) != null) {
            u.userCity = v;
        }
        if ((v = req.param("userSign")) != null) {
            if (v.length() > 60) {
                throw Json.fail(400, "签名最多60个字");
            }
            u.userSign = v;
        }
        return Json.reply(0, "修改成功", null);
    }

    private static String constellation(int month, int day) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return day < starts[month - 1] ? names[month - 1] : names[month];
    }

    private static Object userPage(Req req) throws Json.Fail {
        User viewer = req.requireUser();
        User u = user(req, "uid");
        JsonObject app = Json.obj("userName", u.userName, "userLogo", abs(u.userLogo), "isUid", u.isUid, "uid", String.valueOf(u.uid),
                "uidUrl", u.uidUrl, "userSign", u.userSign, "userLeverImage", u.userLeverImage, "userSex", u.userSex,
                "userBg", abs(u.userBg), "fansNum", String.valueOf(u.fansNum), "startNum", String.valueOf(u.startNum),
                "appAttireUserListDto", dto(u));
        return Json.ok(Json.obj("appUser", app, "isFans", follows(viewer.id).contains(u.id)));
    }

    private static Set<Integer> follows(int fan) {
        return FeedApi.feed().follows.getOrDefault(fan, Collections.emptySet());
    }

    /** fans: who follow u; otherwise whom u follows. fansStar: u follows that user. */
    private static Object fansList(User u, boolean fans) {
        List<Integer> ids = new ArrayList<>();
        if (fans) {
            for (Map.Entry<Integer, Set<Integer>> e : FeedApi.feed().follows.entrySet()) {
                if (e.getValue().contains(u.id)) {
                    ids.add(e.getKey());
                }
            }
        } else {
            ids.addAll(follows(u.id));
        }
        JsonArray list = new JsonArray();
        for (int id : ids) {
            User o = BackendServer.store().user(id);
            if (o != null) {
                list.add(Json.obj("id", String.valueOf(o.id), "fansStar", follows(u.id).contains(o.id), "userName", o.userName,
                        "userLogo", abs(o.userLogo)));
            }
        }
        return Json.ok(Json.obj("list", list));
    }

    // ---- feedback and reports ----

    private static JsonObject dict(String... labels) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < labels.length; i++) {
            list.add(Json.obj("value", String.valueOf(i + 1), "dictId", String.valueOf(i + 1), "label", labels[i]));
        }
        return Json.ok(Json.obj("list", list));
    }

    private static String type(Req req, String name, int max) throws Json.Fail {
        int t = req.intParam(name, 0);
        if (t < 1 || t > max) {
            throw Json.fail(400, "请选择类型");
        }
        return String.valueOf(t);
    }

    // ---- real-name verification ----

    private static Object certifyId(Req req) throws Json.Fail {
        User u = req.requireLogin();
        if (data().certified.containsKey(u.id)) {
            throw Json.fail(400, "已完成实名认证");
        }
        Cert c = new Cert();
        c.userId = u.id;
        c.name = req.need("cert_name", "请输入真实姓名").trim();
        c.number = req.need("cert_no", "请输入身份证号").trim();
        if (!c.number.matches("\\d{17}[\\dXx]")) {
            throw Json.fail(400, "身份证号格式不正确");
        }
        String id = BackendServer.store().newToken();
        data().certs.put(id, c);
        return Json.ok(Json.obj("certifId", id));
    }

    private static Cert cert(Req req) throws Json.Fail {
        Cert c = data().certs.get(req.need("certifyId", "缺少认证号"));
        if (c == null) {
            throw Json.fail(404, "认证不存在");
        }
        return c;
    }

    private static String mask(String number) {
        return number.substring(0, 3) + "***********" + number.substring(14);
    }

    // ---- invite codes ----

    /** inviteNo is the inviter's 熊猫号; once per user; gives the reward attires. */
    private static Object bindInvite(Req req) throws Json.Fail {
        User u = req.requireLogin();
        User inviter = BackendServer.store().byUid(req.need("inviteNo", "邀请码为空"));
        if (inviter == null) {
            throw Json.fail(400, "邀请码不存在");
        }
        if (inviter.id == u.id) {
            throw Json.fail(400, "不能填写自己的邀请码");
        }
        Data d = data();
        if (d.invitedBy.containsKey(u.id)) {
            throw Json.fail(400, "已经填写过邀请码");
        }
        d.invitedBy.put(u.id, inviter.id);
        for (Map.Entry<Integer, Integer> e : d.inviteRewards.entrySet()) {
            for (Owned o : owned(u)) {
                if (o.attire.id == e.getKey()) {
                    o.until = Math.max(o.until, System.currentTimeMillis()) + e.getValue() * DAY;
                }
            }
        }
        return Json.reply(0, "兑换成功", null);
    }

    // ---- gifts and guards ----

    private static User user(Req req, String name) throws Json.Fail {
        User u = null;
        try {
            u = BackendServer.store().user(Integer.parseInt(req.need(name, "缺少用户id")));
        } catch (NumberFormatException ignored) {
        }
        if (u == null) {
            throw Json.fail(404, "用户不存在");
        }
        return u;
    }

    /** Every gift kind, with how many the user got and who gave the most of it. */
    private static Object giftWall(Req req) throws Json.Fail {
        req.requireUser();
        User u = user(req, "userId");
        JsonArray list = new JsonArray();
        for (RoomGiftApi.Item it : RoomGiftApi.data().items.values()) {
            if (!it.kind.equals("gift")) {
                continue;
            }
            int num = 0;
            Map<Integer, Integer> bySender = new HashMap<>();
            for (Gift g : data().gifts) {
                if (g.to == u.id && g.itemId == it.id) {
                    num += g.num;
                    bySender.merge(g.from, g.num, Integer::sum);
                }
            }
            User top = null;
            for (Map.Entry<Integer, Integer> e : sorted(bySender).entrySet()) {
                top = BackendServer.store().user(e.getKey());
                break;
            }
            list.add(Json.obj("giftName", it.name, "giftUrl", it.image(), "giftNum", num, "giftPrice", String.valueOf(it.price),
                    "sendUserId", top == null ? 0 : top.id, "sendUserName", top == null ? "" : top.userName,
                    "sendUserLogo", top == null ? "" : abs(top.userLogo)));
        }
        return Json.ok(list);
    }

    /** Who gave to direct (since the given time), by value given, largest first. */
    private static Map<Integer, Integer> guardians(User direct, long since) {
        Map<Integer, Integer> m = new HashMap<>();
        for (Gift g : data().gifts) {
            if (g.to == direct.id && g.time >= since) {
                m.merge(g.from, g.value, Integer::sum);
            }
        }
        return sorted(m);
    }

    /** Users who got gifts, by value got, largest first. */
    private static Map<Integer, Integer> directs() {
        Map<Integer, Integer> m = new HashMap<>();
        for (Gift g : data().gifts) {
            m.merge(g.to, g.value, Integer::sum);
        }
        return sorted(m);
    }

    private static Map<Integer, Integer> sorted(Map<Integer, Integer> m) {
        List<Map.Entry<Integer, Integer>> l = new ArrayList<>(m.entrySet());
        l.sort((a, b) -> b.getValue() - a.getValue());
        Map<Integer, Integer> r = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> e : l) {
            r.put(e.getKey(), e.getValue());
        }
        return r;
    }

    private static int rank(Map<Integer, Integer> m, int id) {
        int i = 1;
        for (int k : m.keySet()) {
            if (k == id) {
                return i;
            }
            i++;
        }
        return 0;
    }

    private static String days(int from, int to) {
        long first = Long.MAX_VALUE;
        for (Gift g : data().gifts) {
            if (g.from == from && g.to == to) {
                first = Math.min(first, g.time);
            }
        }
        return first == Long.MAX_VALUE ? "0" : String.valueOf((System.currentTimeMillis() - first) / DAY + 1);
    }

    /** Behind the one ranked just above me, and behind the first. */
    private static String[] gaps(Map<Integer, Integer> m, int id) {
        List<Integer> values = new ArrayList<>(m.values());
        int r = rank(m, id);
        int mine = m.getOrDefault(id, 0);
        int above = r == 0 ? (values.isEmpty() ? 0 : values.get(values.size() - 1)) : r > 1 ? values.get(r - 2) : mine;
        int top = values.isEmpty() ? 0 : values.get(0);
        return new String[]{String.valueOf(Math.max(0, above - mine)), String.valueOf(Math.max(0, top - mine))};
    }

    private static Object guardTop(Req req) throws Json.Fail {
        User me = req.requireUser();
        User direct = user(req, "directId");
        Map<Integer, Integer> all = guardians(direct, 0);
        Map<Integer, Integer> week = guardians(direct, System.currentTimeMillis() - WEEK);
        int weekTotal = 0;
        for (int v : week.values()) {
            weekTotal += v;
        }
        JsonObject info = Json.obj("userId", String.valueOf(direct.id), "userName", direct.userName, "userLogo", abs(direct.userLogo),
                "guardNumWeek", String.valueOf(weekTotal), "guardMemberNum", String.valueOf(all.size()),
                "topRank", String.valueOf(rank(directs(), direct.id)));
        String[] g = gaps(all, me.id);
        JsonObject mine = Json.obj("userId", String.valueOf(me.id), "userLogo", abs(me.userLogo), "topRank", String.valueOf(rank(all, me.id)),
                "guardNumAll", String.valueOf(all.getOrDefault(me.id, 0)), "guardDays", days(me.id, direct.id),
                "guardNumSub", g[0], "topGuardNumSub", g[1]);
        String[] w = gaps(week, me.id);
        JsonObject mineWeek = Json.obj("topRank", String.valueOf(rank(week, me.id)), "guardNumWeek", String.valueOf(week.getOrDefault(me.id, 0)),
                "guardDays", days(me.id, direct.id), "guardNumSub", w[0], "topGuardNumSub", w[1]);
        return Json.ok(Json.obj("directInfo", info, "userInfo", mine, "weekUserInfo", mineWeek,
                "tops", guardRows(all, direct, "guardNumAll"), "weekTops", guardRows(week, direct, "guardNumWeek")));
    }

    private static JsonArray guardRows(Map<Integer, Integer> m, User direct, String valueName) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<Integer, Integer> e : m.entrySet()) {
            User u = BackendServer.store().user(e.getKey());
            rows.add(Json.obj("userName", u.userName, "userLogo", abs(u.userLogo), "guardDays", days(u.id, direct.id),
                    valueName, String.valueOf(e.getValue())));
        }
        return rows;
    }

    // ---- attire ----

    /** The user's copies of every attire item (made on first look: free ones last 30 days). */
    private static List<Owned> owned(User u) {
        Data d = data();
        List<Owned> list = d.owned.computeIfAbsent(u.id, k -> new ArrayList<>());
        if (list.isEmpty()) {
            for (Attire a : d.attires.values()) {
                Owned o = new Owned();
                o.id = d.nextId++;
                o.attire = a;
                o.until = a.free ? System.currentTimeMillis() + 30 * DAY : 0;
                list.add(o);
            }
        }
        return list;
    }

    private static JsonObject ownedJson(Owned o) {
        Attire a = o.attire;
        long left = o.until - System.currentTimeMillis();
        return Json.obj("attireUserId", o.id, "attireImgAndroid", a.image(), "attireImg", a.image(), "attireStatus", o.status(),
                "attireHomeMsgColor", a.msgColor, "attireColorfulIs", 0, "attireColorfulColors", new JsonArray(),
                "attireNickNameColor", "#FFFFFF", "attireColorfulAngle", 0, "attireColorfulSpeed", 300, "attireNaming", "",
                "attireNamingColor", "#ffffff", "attireBrief", a.brief, "activityName", a.activity, "attireName", a.name,
                "endDay", String.valueOf(o.until == 0 || left < 0 ? 0 : (left + DAY - 1) / DAY));
    }

    /** The worn items as the user's appAttireUserListDto (face, brand, chat, pendant). */
    static JsonObject dto(User u) {
        JsonObject dto = new JsonObject();
        dto.add("words", Json.obj("user", false, "attireColorfulIs", 0, "attireNickNameColor", "#FFFFFF"));
        String[][] slots = {{"1", "face"}, {"5", "brand"}, {"2", "chat"}, {"7", "pendant"}};
        for (String[] s : slots) {
            String img = "";
            for (Owned o : owned(u)) {
                if (o.status() == 1 && o.attire.type.equals(s[0])) {
                    img = o.attire.image();
                }
            }
            dto.add(s[1], Json.obj("attireImg", img, "attireImgAndroid", img));
        }
        // the entrance attire (its svga plays as the user enters a room): none is on offer, so none is worn
        dto.add("join", Json.obj("attireImg", "", "attireImgAndroid", "", "attireSvga", ""));
        return dto;
    }

    private static Object userAttires(Req req) throws Json.Fail {
        User u = req.requireUser();
        JsonArray worn = new JsonArray();
        for (Owned o : owned(u)) {
            if (o.status() == 1) {
                worn.add(Json.obj("attireType", o.attire.type, "attireHomeMsgColor", o.attire.msgColor,
                        "attireUserId", String.valueOf(o.id), "attireStatus", "1"));
            }
        }
        JsonObject appUser = Json.obj("userName", u.userName, "userLogo", abs(u.userLogo), "userLeverImage", u.userLeverImage);
        return Json.ok(Json.obj("appUser", appUser, "appAttireUserListDto", dto(u), "appAttireImag", Json.obj("value", abs(u.userBg)),
                "appAttireUsers", worn));
    }

    /** attireUserIds: everything to wear (one per type; 0 = none); all else is taken off. */
    private static Object wear(Req req) throws Json.Fail {
        User u = req.requireLogin();
        JsonElement ids = req.json().get("attireUserIds");
        if (ids == null || !ids.isJsonArray()) {
            throw Json.fail(400, "缺少装扮");
        }
        Map<String, Owned> pick = new HashMap<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            int id = e.getAsInt();
            if (id == 0) {
                continue;
            }
            Owned found = null;
            for (Owned o : owned(u)) {
                if (o.id == id) {
                    found = o;
                }
            }
            if (found == null) {
                throw Json.fail(404, "装扮不存在");
            }
            if (found.status() == 5) {
                throw Json.fail(400, "您有未解锁的装扮");
            }
            if (found.status() == 4) {
                throw Json.fail(400, "您有已过期的装扮");
            }
            if (pick.put(found.attire.type, found) != null) {
                throw Json.fail(400, "同一类装扮只能佩戴一个");
            }
        }
        for (Owned o : owned(u)) {
            o.worn = pick.containsValue(o);
        }
        u.appAttireUserListDto = dto(u);
        return Json.reply(0, "装扮成功", null);
    }

    private static String abs(String path) {
        return path != null && path.startsWith("/files/") ? BackendServer.url(path) : path;
    }
}
