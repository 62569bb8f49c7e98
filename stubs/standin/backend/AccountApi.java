// Stand-in for the app's server: the start and account endpoints of the stand-in backend — device
// registration, tokens, SMS codes and phone logins, user info, RTM/RTC tokens, unread state, logout,
// app config.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    /** A 1x1 PNG for the seeded config images. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    static void install() {
        BackendServer.route("POST", "/api/login/regDev", AccountApi::regDev);
        BackendServer.route("POST", "/api/dev/regDev", req -> {
            // DevRegBean: data is the AES text of {accessToken, refreshToken}, as for refToken.
            JsonObject plain = regDev(req).getAsJsonObject("data");
            return Json.encrypted(plain);
        });
        BackendServer.route("POST", "/api/dev/refToken", AccountApi::refToken);
        BackendServer.route("GET", "/api/token/getToken", req -> {
            User u = req.requireUser();
            String add = BackendServer.store().newToken();
            BackendServer.store().addTokens.put(add, u.id);
            return Json.encrypted(Json.obj("addToken", add));
        });
        BackendServer.route("GET", "/api/login/getMsgCode", AccountApi::sendSms);
        BackendServer.route("POST", "/api/public/mobile/getMsgCode", AccountApi::sendSms);
        BackendServer.route("POST", "/api/public/user/mobile/getMsgCode", req -> {
            req.requireUser();
            return sendSms(req);
        });
        BackendServer.route("GET", "/api/ali/getMsgCode", req -> {
            req.requireUser();
            return sendSms(req);
        });
        BackendServer.route("POST", "/api/public/mobile/checkMsgCode", req -> {
            String mobile = mobile(req);
            if (!BackendServer.store().checkSms(mobile, req.need("code", "请输入验证码"))) {
                throw Json.fail(400, "验证码错误");
            }
            return Json.reply(0, "验证成功", null);
        });
        BackendServer.route("POST", "/api/login/userLoginByMobile", AccountApi::loginByCode);
        BackendServer.route("POST", "/api/login/userLoginByAccount", AccountApi::loginByPassword);
        BackendServer.route("POST", "/api/login/userRegister", AccountApi::register);
        BackendServer.route("POST", "/api/login/userPwdReset", AccountApi::resetPassword);
        BackendServer.route("GET", "/api/user/info", req -> Json.ok(req.requireUser()));
        BackendServer.route("GET", "/api/home/getRtmToken", req -> {
            User u = req.requireUser();
            String t = BackendServer.store().newToken();
            BackendServer.store().rtmTokens.put(t, u.id);
            return Json.ok(Json.obj("token", t, "uid", String.valueOf(u.id)));
        });
        BackendServer.route("GET", "/api/home/getRtcToken", req -> {
            User u = req.requireUser();
            String channel = req.need("homeId", "缺少房间号");
            String t = BackendServer.store().newToken();
            BackendServer.store().rtcTokens.put(t, u.id + ":" + channel);
            return Json.ok(Json.obj("token", t, "uid", String.valueOf(u.id), "channel", channel));
        });
        BackendServer.route("GET", "/api/messages/isRead", req -> {
            User u = req.requireUser();
            int n = BackendServer.store().unread.getOrDefault(u.id, 0);
            // errno 0 lights the unread dot; any other errno hides it.
            return n > 0 ? Json.ok(Json.obj("num", n)) : Json.reply(1, "没有未读消息", Json.obj("num", 0));
        });
        BackendServer.route("GET", "/api/login/logout", req -> {
            req.requireUser();
            BackendServer.store().revoke(req.token());
            return Json.reply(0, "退出登录成功", null);
        });
        BackendServer.route("GET", "/api/config/appConfig", AccountApi::appConfig);
    }

    /** The config a fresh store holds (names as AppConfigBean.DataBean reads them). */
    static void seed(Store s) {
        String[] images = {"homeSortBgImg", "guardDetailImg", "travelIndexBg", "travelRuleBg", "travelHistoryBg"};
        for (String name : images) {
            s.files.put(name + ".png", PNG);
            s.configEntry(name, "/files/" + name + ".png", "");
        }
        s.files.put(User.AVATAR, PNG);
        s.files.put("shardTxtImage.png", PNG);
        s.configEntry("shardTxtImage", "/files/shardTxtImage.png", "{\"width\":75,\"height\":202}");
        s.configEntry("bingoEnable", 1, "1 开启 0 关闭");
        s.configEntry("bingoRule", "每次送出礼物点亮一格，连成一线即可获得奖励。", "");
        s.configEntry("isShowAlipay", "1", "1 开启 0 关闭");
        s.files.put("activity1.png", PNG);
        JsonObject activity = new JsonObject();
        activity.addProperty("id", 1);
        activity.addProperty("dictName", "小红花活动");
        activity.addProperty("value", "/files/activity1.png");
        activity.addProperty("dictBrief", "");
        s.activities.put("1", activity);
    }

    /** Device registration: the device (udid) keeps one guest user; a new session is issued for it. */
    private static JsonObject regDev(Req req) throws Json.Fail {
        String udid = req.need("udid", "缺少设备号");
        Store s = BackendServer.store();
        User u = s.deviceUser(udid);
        String channel = req.param("channelCode");
        if (channel != null) {
            u.channelCode = channel;
        }
        return session(req, u, "注册成功");
    }

    /** New tokens for the refresh token's session, encrypted (errno 1). */
    private static Object refToken(Req req) throws Json.Fail {
        Store s = BackendServer.store();
        String refresh = req.need("refToken", "缺少refToken");
        String access = s.refreshTokens.get(refresh);
        User u = access == null ? null : s.byAccessToken(access);
        if (u == null) {
            throw Json.fail(601, "登录已失效");
        }
        s.revoke(access);
        String[] t = s.issueTokens(u);
        tokenHeaders(req, t);
        return Json.encrypted(Json.obj("accessToken", t[0], "refreshToken", t[1]));
    }

    private static String mobile(Req req) throws Json.Fail {
        String m = req.param("mobile", "phone");
        if (m == null || !m.matches("1\\d{10}")) {
            throw Json.fail(400, "请输入正确的手机号");
        }
        return m;
    }

    private static Object sendSms(Req req) throws Json.Fail {
        BackendServer.store().sendSms(mobile(req));
        return Json.reply(0, "验证码已发送", null);
    }

    private static String code(Req req, String mobile) throws Json.Fail {
        String code = req.param("code", "msgCode", "smsCode");
        if (Req.empty(code)) {
            throw Json.fail(400, "请输入验证码");
        }
        if (!BackendServer.store().checkSms(mobile, code)) {
            throw Json.fail(400, "验证码错误或已过期");
        }
        return code;
    }

    private static String password(Req req) throws Json.Fail {
        String p = req.param("password", "pwd", "passWord");
        if (p == null || !p.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            throw Json.fail(400, "密码必须为6-20位数字和字母组合");
        }
        return p;
    }

    /** Phone + SMS code: signs in the phone's user, made on first use. */
    private static Object loginByCode(Req req) throws Json.Fail {
        Store s = BackendServer.store();
        String mobile = mobile(req);
        code(req, mobile);
        s.useSms(mobile);
        User u = s.byMobile(mobile);
        if (u == null) {
            u = s.phoneUser(mobile);
            u.channelCode = req.param("channelCode");
        }
        return session(req, u, "登录成功");
    }

    /** Phone number or user number + password. */
    private static Object loginByPassword(Req req) throws Json.Fail {
        Store s = BackendServer.store();
        String account = req.param("mobile", "phone", "account", "uid", "userName");
        if (Req.empty(account)) {
            throw Json.fail(400, "请输入登录账号");
        }
        String pwd = req.param("password", "pwd", "passWord");
        User u = s.byMobile(account);
        if (u == null) {
            u = s.byUid(account);
        }
        if (u == null || u.password == null || !u.password.equals(pwd)) {
            throw Json.fail(400, "账号或密码错误");
        }
        return session(req, u, "登录成功");
    }

    /** New phone user with a password; the phone must be new and the code right. */
    private static Object register(Req req) throws Json.Fail {
        Store s = BackendServer.store();
        String mobile = mobile(req);
        if (s.byMobile(mobile) != null) {
            throw Json.fail(400, "该手机号已注册");
        }
        String pwd = password(req);
        code(req, mobile);
        s.useSms(mobile);
        User u = s.phoneUser(mobile);
        u.password = pwd;
        u.channelCode = req.param("channelCode");
        return session(req, u, "注册成功");
    }

    /** Sets a new password for the phone's user after the SMS code; old sessions end and a new one starts, as register's. */
    private static Object resetPassword(Req req) throws Json.Fail {
        Store s = BackendServer.store();
        String mobile = mobile(req);
        User u = s.byMobile(mobile);
        if (u == null) {
            throw Json.fail(400, "该手机号未注册");
        }
        String pwd = password(req);
        code(req, mobile);
        s.useSms(mobile);
        u.password = pwd;
        s.revokeAll(u);
        return session(req, u, "密码重置成功");
    }

    /** Issues tokens for u and answers with them (body data and the accessToken/refreshToken headers). */
    private static JsonObject session(Req req, User u, String msg) {
        String[] t = BackendServer.store().issueTokens(u);
        tokenHeaders(req, t);
        return Json.reply(0, msg, Json.obj("accessToken", t[0], "refreshToken", t[1], "token", t[0], "userId", u.id));
    }

    private static void tokenHeaders(Req req, String[] t) {
        req.replyHeader("accessToken", t[0]);
        req.replyHeader("refreshToken", t[1]);
    }

    /** The config entries, plus activityByPk: the activity whose key is the id asked for. */
    private static Object appConfig(Req req) throws Json.Fail {
        Store s = BackendServer.store();
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonObject> e : s.config.entrySet()) {
            data.add(e.getKey(), withUrls(e.getValue()));
        }
        String id = req.param("id");
        JsonObject activity = id == null ? null : s.activities.get(id);
        if (activity != null) {
            data.add("activityByPk", withUrls(activity));
        }
        return Json.ok(data);
    }

    /** A copy of entry with its stored-file value ("/files/..") made an absolute URL on this server. */
    private static JsonObject withUrls(JsonObject entry) {
        JsonObject o = entry.deepCopy();
        JsonElement v = o.get("value");
        if (v != null && v.isJsonPrimitive() && v.getAsString().startsWith("/files/")) {
            o.addProperty("value", BackendServer.url(v.getAsString()));
        }
        return o;
    }
}
