// Stand-in for the app's server: the wallet endpoints of the stand-in backend — recharge plans, recharge
// orders by WeChat Pay and Alipay (preset or custom amount) with their status and history, withdrawals of
// earnings and their records, exchanging earnings for coins, the Alipay payout account (bind after an SMS
// check, edit, delete) and the bank e-sign ("piggy"): sign, join an existing signing, contract, update.
// Orders stay unpaid: nothing here pays them except pay(orderId), which only a test calls (standing in
// for the payment provider's notice).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WalletApi {
    private WalletApi() {
    }

    /** Coins (竹子) per yuan, for recharges and for exchanging earnings. */
    static final int COINS_PER_YUAN = 10;

    /** A recharge order. */
    public static final class Order {
        public final String orderId;
        final int userId;
        final String channel;
        public final int price;
        public final int coins;
        public boolean paid;
        String updateTime;

        Order(String orderId, int userId, String channel, int price, int coins) {
            this.orderId = orderId;
            this.userId = userId;
            this.channel = channel;
            this.price = price;
            this.coins = coins;
            this.updateTime = now();
        }
    }

    /** A withdrawal: status "0" waits for review. */
    static final class Withdrawal {
        final int userId;
        final int money;
        final String status = "0";
        final Date time = new Date();

        Withdrawal(int userId, int money) {
            this.userId = userId;
            this.money = money;
        }
    }

    /** A bank e-sign of a user: pending until the e-sign page is opened, then signed. */
    static final class Sign {
        final long signId;
        String name;
        String mobile;
        String idCardNo;
        String bankAccount;
        boolean signed;

        Sign(long signId) {
            this.signId = signId;
        }
    }

    // The data of the current store; seed() starts it again with every fresh store.
    private static List<JsonObject> plans = new ArrayList<>();
    private static Map<String, Order> orders = new LinkedHashMap<>();
    private static List<Withdrawal> withdrawals = new ArrayList<>();
    /** user id -> the user's e-sign. */
    private static Map<Integer, Sign> signs = new HashMap<>();
    /** user id -> the phone whose SMS code the user confirmed for the Alipay account. */
    private static Map<Integer, String> verifiedPhones = new HashMap<>();
    private static int nextOrder = 1;
    private static long nextSign = 5001;

    static void install() {
        BackendServer.route("GET", "/api/member/getANDROIDList", req -> {
            req.requireUser();
            JsonArray list = new JsonArray();
            for (JsonObject p : plans) {
                list.add(p.deepCopy());
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("GET", "/api/wxpay/createOrder", req -> wxReply(planOrder(req, "wx")));
        BackendServer.route("GET", "/api/alipay/createOrder", req -> aliReply(planOrder(req, "ali")));
        BackendServer.route("POST", "/api/CustomPay/createOrderByWxForApp", req -> wxReply(customOrder(req, "wx")));
        BackendServer.route("POST", "/api/CustomPay/createOrderByAliForApp", req -> aliReply(customOrder(req, "ali")));
        BackendServer.route("GET", "/api/wxpay/getOrder", req -> Json.ok(Json.obj("payStatus", order(req, "wx").paid)));
        BackendServer.route("GET", "/api/alipay/getOrder", req -> Json.ok(Json.obj("payStatus", order(req, "ali").paid)));
        BackendServer.route("GET", "/api/member/getOrderList", WalletApi::orderList);
        BackendServer.route("POST", "/api/withdraw/withdraw", WalletApi::withdraw);
        BackendServer.route("GET", "/api/withdraw/withdrawList", WalletApi::withdrawList);
        BackendServer.route("POST", "/api/withdraw/moneyToMb", req -> {
            User u = req.requireAddToken();
            int money = money(req);
            if (money > u.divisionBalance) {
                throw Json.fail(400, "可兑换余额不足");
            }
            u.divisionBalance -= money;
            BackendServer.store().credit(u, money * COINS_PER_YUAN);
            return Json.reply(0, "兑换成功", null);
        });
        BackendServer.route("POST", "/api/ali/verMobileCode", req -> {
            User u = req.requireLogin();
            String mobile = req.need("mobile", "请输入手机号");
            if (!BackendServer.store().checkSms(mobile, req.need("code", "请输入验证码"))) {
                throw Json.fail(400, "验证码错误或已过期");
            }
            BackendServer.store().useSms(mobile);
            verifiedPhones.put(u.id, mobile);
            return Json.reply(0, "验证成功", null);
        });
        BackendServer.route("POST", "/api/ali/bandAccount", req -> {
            User u = req.requireLogin();
            String mobile = req.param("mobile");
            if (mobile == null || !mobile.equals(verifiedPhones.get(u.id))) {
                throw Json.fail(400, "请先验证手机号");
            }
            setAli(u, req);
            verifiedPhones.remove(u.id);
            return Json.reply(0, "绑定成功", null);
        });
        BackendServer.route("POST", "/api/ali/editAccount", req -> {
            User u = req.requireLogin();
            if (!"1".equals(u.aliStatus)) {
                throw Json.fail(400, "还没有绑定支付宝账户");
            }
            setAli(u, req);
            return Json.reply(0, "修改成功", null);
        });
        BackendServer.route("DELETE", "/api/ali/delAccount", req -> {
            User u = req.requireLogin();
            if (!"1".equals(u.aliStatus)) {
                throw Json.fail(400, "还没有绑定支付宝账户");
            }
            u.aliStatus = "0";
            u.aliAccountNumber = "";
            u.aliRealName = "";
            return Json.reply(0, "删除成功", null);
        });
        BackendServer.route("POST", "/api/piggy/sign", WalletApi::piggySign);
        BackendServer.route("POST", "/api/piggy/sign/info", req -> {
            Sign s = signs.get(req.requireLogin().id);
            if (s == null) {
                throw Json.fail(1, "未签约");
            }
            // A signing not yet finished on the e-sign page has no data yet.
            return s.signed ? Json.ok(Json.obj("name", s.name, "bankAccount", s.bankAccount, "mobile", s.mobile))
                    : Json.reply(0, "签约未完成", null);
        });
        BackendServer.route("POST", "/api/piggy/sign/addUser", req -> {
            User u = req.requireLogin();
            String id = req.need("signId", "缺少签约编号");
            for (Sign s : signs.values()) {
                if (s.signed && String.valueOf(s.signId).equals(id)) {
                    Sign mine = new Sign(nextSign++);
                    mine.name = s.name;
                    mine.mobile = s.mobile;
                    mine.idCardNo = s.idCardNo;
                    mine.bankAccount = s.bankAccount;
                    mine.signed = true;
                    signs.put(u.id, mine);
                    return Json.reply(0, "绑定成功", null);
                }
            }
            throw Json.fail(404, "签约不存在");
        });
        BackendServer.route("POST", "/api/piggy/sign/viewContract", req -> {
            Sign s = signs.get(req.requireLogin().id);
            if (s == null || !s.signed) {
                throw Json.fail(400, "还没有签约");
            }
            return Json.ok(Json.obj("url", BackendServer.url("/piggy/contract/" + s.signId)));
        });
        BackendServer.route("POST", "/api/piggy/sign/update", req -> {
            User u = req.requireLogin();
            Sign s = signs.get(u.id);
            if (s == null || !s.signed) {
                throw Json.fail(400, "还没有签约");
            }
            String code = req.need("code", "请输入验证码");
            String userMobile = req.param("userMobile");
            if (userMobile == null || !BackendServer.store().checkSms(userMobile, code)) {
                throw Json.fail(400, "验证码错误或已过期");
            }
            BackendServer.store().useSms(userMobile);
            s.bankAccount = req.need("bankAccount", "请输入银行卡号");
            s.mobile = req.need("mobile", "请输入手机号");
            return Json.reply(0, "修改成功", null);
        });
        // The e-sign page (opened in the browser) finishes the signing; the contract page shows it.
        BackendServer.route("GET", "/piggy/esign/*", req -> {
            Sign s = signById(req.path.substring("/piggy/esign/".length()));
            s.signed = true;
            return html("签约完成", "姓名：" + s.name + "<br>银行卡：" + s.bankAccount);
        });
        BackendServer.route("GET", "/piggy/contract/*", req -> {
            Sign s = signById(req.path.substring("/piggy/contract/".length()));
            return html("协议", "签约编号：" + s.signId + "<br>姓名：" + s.name + "<br>银行卡：" + s.bankAccount);
        });
    }

    static void seed(Store s) {
        plans = new ArrayList<>();
        orders = new LinkedHashMap<>();
        withdrawals = new ArrayList<>();
        signs = new HashMap<>();
        verifiedPhones = new HashMap<>();
        nextOrder = 1;
        nextSign = 5001;
        int[] prices = {6, 30, 98, 298, 648};
        for (int i = 0; i < prices.length; i++) {
            plans.add(Json.obj("id", i + 1, "check", false, "schemeName", prices[i] + "元",
                    "schemeIntegral", String.valueOf(prices[i] * COINS_PER_YUAN), "schemePrice", prices[i],
                    "isFrist", i == 0 ? 1 : 0));
        }
    }

    /**
     * Pays the order (the payment provider's notice): the coins go to its user once. For tests only;
     * the app never pays an order itself.
     */
    public static void pay(String orderId) {
        synchronized (BackendServer.LOCK) {
            Order o = orders.get(orderId);
            if (o == null) {
                throw new IllegalArgumentException("no order " + orderId);
            }
            if (!o.paid) {
                o.paid = true;
                o.updateTime = now();
                BackendServer.store().credit(BackendServer.store().user(o.userId), o.coins);
            }
        }
    }

    /** The recharge orders of a user, oldest first. */
    public static List<Order> ordersOf(int userId) {
        synchronized (BackendServer.LOCK) {
            List<Order> list = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.userId == userId) {
                    list.add(o);
                }
            }
            return list;
        }
    }

    /** The amounts of a user's withdrawals, oldest first. */
    public static List<Integer> withdrawalsOf(int userId) {
        synchronized (BackendServer.LOCK) {
            List<Integer> list = new ArrayList<>();
            for (Withdrawal w : withdrawals) {
                if (w.userId == userId) {
                    list.add(w.money);
                }
            }
            return list;
        }
    }

    private static Order planOrder(Req req, String channel) throws Json.Fail {
        User u = req.requireLogin();
        String id = req.need("id", "请选择充值金额");
        for (JsonObject p : plans) {
            if (p.get("id").getAsString().equals(id)) {
                return newOrder(u, channel, p.get("schemePrice").getAsInt());
            }
        }
        throw Json.fail(404, "充值方案不存在");
    }

    private static Order customOrder(Req req, String channel) throws Json.Fail {
        User u = req.requireLogin();
        int money = money(req);
        if (money < 10) {
            throw Json.fail(400, "最低充值10元");
        }
        return newOrder(u, channel, money);
    }

    private static Order newOrder(User u, String channel, int price) {
        String id = channel.toUpperCase(Locale.ROOT) + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                + String.format("%06d", nextOrder++);
        Order o = new Order(id, u.id, channel, price, price * COINS_PER_YUAN);
        orders.put(id, o);
        return o;
    }

    private static Object wxReply(Order o) {
        Store s = BackendServer.store();
        // The sign here is just a random token, unlike WeChat Pay, where the app-pay request's
        // sign is computed over the other fields with the merchant's key; these values can't start
        // a real WeChat payment.
        return Json.ok(Json.obj("orderId", o.orderId, "partnerid", "1900000109", "prepayid", "wx" + s.newToken(),
                "package", "Sign=WXPay", "noncestr", s.newToken(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", s.newToken().toUpperCase(Locale.ROOT)));
    }

    private static Object aliReply(Order o) {
        // This order string carries no sign or sign_type, unlike a real Alipay app-pay order
        // string, which the server signs before the Alipay SDK will take it.
        String orderStr = "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + o.orderId
                + "&total_amount=" + o.price + ".00&subject=" + o.coins + "竹子";
        return Json.ok(Json.obj("orderStr", orderStr, "orderId", o.orderId));
    }

    private static Order order(Req req, String channel) throws Json.Fail {
        User u = req.requireUser();
        Order o = orders.get(req.need("orderId", "缺少订单号"));
        if (o == null || o.userId != u.id || !o.channel.equals(channel)) {
            throw Json.fail(404, "订单不存在");
        }
        return o;
    }

    /** The caller's recharge orders, newest first, limit per page. */
    private static Object orderList(Req req) throws Json.Fail {
        User u = req.requireUser();
        int page = Math.max(1, req.intParam("page", 1));
        int limit = Math.max(1, req.intParam("limit", 20));
        List<Order> mine = ordersOf(u.id);
        int pages = Math.max(1, (mine.size() + limit - 1) / limit);
        JsonArray list = new JsonArray();
        for (int i = mine.size() - 1 - (page - 1) * limit, n = 0; i >= 0 && n < limit; i--, n++) {
            Order o = mine.get(i);
            list.add(Json.obj("orderId", o.orderId, "schemeIntegralNum", String.valueOf(o.coins), "price", o.price,
                    "payStatus", o.paid, "payType", o.channel, "updateTime", o.updateTime));
        }
        return Json.ok(Json.obj("page", page, "pages", pages, "list", list));
    }

    /** Withdraws earnings to the bound Alipay account: needs real name, a bank e-sign and the account. */
    private static Object withdraw(Req req) throws Json.Fail {
        User u = req.requireAddToken();
        if (!"2".equals(u.realStatus)) {
            throw Json.fail(403, "请先完成实名认证");
        }
        Sign s = signs.get(u.id);
        if (s == null || !s.signed) {
            throw Json.fail(400, "请先完成签约");
        }
        if (!"1".equals(u.aliStatus)) {
            throw Json.fail(400, "请先绑定支付宝账户");
        }
        int money = money(req);
        if (money > u.divisionBalance) {
            throw Json.fail(400, "可提现余额不足");
        }
        u.divisionBalance -= money;
        withdrawals.add(new Withdrawal(u.id, money));
        return Json.reply(0, "提现申请已提交", null);
    }

    /** The caller's withdrawals, newest first, 20 per page, grouped by month with the month's sum. */
    private static Object withdrawList(Req req) throws Json.Fail {
        User u = req.requireUser();
        int page = Math.max(1, req.intParam("page", 1));
        List<Withdrawal> mine = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            if (withdrawals.get(i).userId == u.id) {
                mine.add(withdrawals.get(i));
            }
        }
        int pages = Math.max(1, (mine.size() + 19) / 20);
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Map<String, List<Withdrawal>> byMonth = new LinkedHashMap<>();
        for (int i = (page - 1) * 20; i < Math.min(mine.size(), page * 20); i++) {
            Withdrawal w = mine.get(i);
            byMonth.computeIfAbsent(month.format(w.time), k -> new ArrayList<>()).add(w);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<Withdrawal>> e : byMonth.entrySet()) {
            JsonArray rows = new JsonArray();
            int sum = 0;
            for (Withdrawal w : e.getValue()) {
                sum += w.money;
                rows.add(Json.obj("type", 0, "month", e.getKey(), "withdrawMoney", String.valueOf(w.money),
                        "withdrawStatus", w.status, "updateTime", time.format(w.time)));
            }
            list.add(Json.obj("month", e.getKey(), "sumMoney", String.valueOf(sum), "memberStoreWithdraws", rows));
        }
        return Json.ok(Json.obj("page", page, "total", pages, "list", list));
    }

    /**
     * Bank e-sign with name, phone, ID card and bank card after the phone's SMS code. An ID card
     * someone already signed with answers type 1 and that signing's id (the app offers to join it);
     * otherwise type 0 and the e-sign page to open.
     */
    private static Object piggySign(Req req) throws Json.Fail {
        User u = req.requireLogin();
        String name = req.need("name", "请输入姓名");
        String mobile = req.need("mobile", "请输入手机号");
        String idCardNo = req.need("idCardNo", "请输入身份证号");
        String bankAccount = req.need("bankAccount", "请输入银行卡号");
        if (!BackendServer.store().checkSms(mobile, req.need("code", "请输入验证码"))) {
            throw Json.fail(400, "验证码错误或已过期");
        }
        BackendServer.store().useSms(mobile);
        for (Map.Entry<Integer, Sign> e : signs.entrySet()) {
            if (e.getKey() != u.id && e.getValue().signed && idCardNo.equals(e.getValue().idCardNo)) {
                return Json.ok(Json.obj("type", 1, "url", "", "signId", e.getValue().signId));
            }
        }
        Sign s = new Sign(nextSign++);
        s.name = name;
        s.mobile = mobile;
        s.idCardNo = idCardNo;
        s.bankAccount = bankAccount;
        signs.put(u.id, s);
        return Json.ok(Json.obj("type", 0, "url", BackendServer.url("/piggy/esign/" + s.signId), "signId", s.signId));
    }

    private static Sign signById(String id) throws Json.Fail {
        for (Sign s : signs.values()) {
            if (String.valueOf(s.signId).equals(id)) {
                return s;
            }
        }
        throw Json.fail(404, "签约不存在");
    }

    private static void setAli(User u, Req req) throws Json.Fail {
        u.aliAccountNumber = req.need("aliAccountNumber", "请输入支付宝账号");
        u.aliRealName = req.need("aliRealName", "请输入姓名");
        u.aliStatus = "1";
    }

    /** The "money" of the request: whole yuan, at least 1. */
    private static int money(Req req) throws Json.Fail {
        String v = req.need("money", "请输入金额");
        try {
            double d = Double.parseDouble(v);
            if (d < 1 || d != Math.floor(d) || d > 1_000_000) {
                throw Json.fail(400, "请输入正确的金额");
            }
            return (int) d;
        } catch (NumberFormatException e) {
            throw Json.fail(400, "请输入正确的金额");
        }
    }

    private static BackendServer.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
