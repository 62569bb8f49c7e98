// Stand-in for the app's server: the in-memory data of the stand-in backend (users, devices, phones,
// tokens, SMS codes, balances, config, files). Handlers run one at a time under BackendServer's lock,
// so the maps need no locking of their own.
package standin.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1001;
    private int nextUid = 880001;

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** udid → device (guest) user id. */
    public final Map<String, Integer> devices = new HashMap<>();
    /** mobile → user id. */
    public final Map<String, Integer> phones = new HashMap<>();
    public final Map<String, Integer> accessTokens = new HashMap<>();
    /** refresh token → access token it was issued with. */
    public final Map<String, String> refreshTokens = new HashMap<>();
    /** one-time tokens from api/token/getToken → user id. */
    public final Map<String, Integer> addTokens = new HashMap<>();
    public final Map<String, Integer> rtmTokens = new HashMap<>();
    /** RTC token → "userId:channel". */
    public final Map<String, String> rtcTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsTimes = new HashMap<>();
    /** Unread private messages per user id (the message endpoints count them). */
    public final Map<Integer, Integer> unread = new HashMap<>();
    /** Config entries by name, each {id, dictName, value, dictBrief}, sent by api/config/appConfig. */
    public final Map<String, JsonObject> config = new LinkedHashMap<>();
    /** Activity pages by primary key, sent as activityByPk. */
    public final Map<String, JsonObject> activities = new LinkedHashMap<>();
    /** Stored files by name, served at /files/<name>. */
    public final Map<String, byte[]> files = new HashMap<>();

    public User newUser() {
        User u = new User();
        u.id = nextId++;
        u.uid = nextUid++;
        u.userName = "熊猫" + u.uid;
        users.put(u.id, u);
        return u;
    }

    public User user(int id) {
        return users.get(id);
    }

    public User byAccessToken(String token) {
        Integer id = token == null ? null : accessTokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User byMobile(String mobile) {
        Integer id = mobile == null ? null : phones.get(mobile);
        return id == null ? null : users.get(id);
    }

    public User byUid(String uid) {
        for (User u : users.values()) {
            if (String.valueOf(u.uid).equals(uid)) {
                return u;
            }
        }
        return null;
    }

    /** The device user of udid; made on first registration. */
    public User deviceUser(String udid) {
        Integer id = devices.get(udid);
        if (id != null && users.containsKey(id)) {
            return users.get(id);
        }
        User u = newUser();
        u.userName = "游客" + u.uid;
        u.udid = udid;
        devices.put(udid, u.id);
        return u;
    }

    /** A phone user bound to mobile. */
    public User phoneUser(String mobile) {
        User u = newUser();
        u.mobile = mobile;
        u.userMobileIsValidated = "1";
        phones.put(mobile, u.id);
        return u;
    }

    /** Issues a new session: {accessToken, refreshToken}. */
    public String[] issueTokens(User u) {
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, u.id);
        refreshTokens.put(refresh, access);
        return new String[]{access, refresh};
    }

    /** Ends the session of access (and its refresh token). */
    public void revoke(String access) {
        accessTokens.remove(access);
        refreshTokens.values().removeIf(a -> a.equals(access));
    }

    /** Ends every session of the user. */
    public void revokeAll(User u) {
        List<String> gone = new ArrayList<>();
        for (Map.Entry<String, Integer> e : accessTokens.entrySet()) {
            if (e.getValue() == u.id) {
                gone.add(e.getKey());
            }
        }
        for (String t : gone) {
            revoke(t);
        }
    }

    public String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** A new 4-digit SMS code for mobile; "sent" by printing it to the server log. */
    public String sendSms(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        smsTimes.put(mobile, System.currentTimeMillis());
        BackendServer.log("SMS to " + mobile + ": 验证码 " + code);
        return code;
    }

    /** The last SMS code sent to mobile (for tests), or null. */
    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True when code is the last code sent to mobile within 5 minutes. */
    public boolean checkSms(String mobile, String code) {
        String c = smsCodes.get(mobile);
        Long t = smsTimes.get(mobile);
        return c != null && c.equals(code) && t != null && System.currentTimeMillis() - t < 5 * 60_000L;
    }

    /** Uses up the code of mobile (after a login, register or reset it served). */
    public void useSms(String mobile) {
        smsCodes.remove(mobile);
        smsTimes.remove(mobile);
    }

    /** Takes coins from u's balance, errno 110 (the app opens recharge) when short. */
    public void charge(User u, int coins) throws Json.Fail {
        if (coins < 0 || u.userAndroidBalance < coins) {
            throw Json.fail(110, "余额不足");
        }
        u.userAndroidBalance -= coins;
    }

    public void credit(User u, int coins) {
        u.userAndroidBalance += coins;
    }

    public JsonObject configEntry(String name, Object value, String dictBrief) {
        JsonObject o = new JsonObject();
        o.addProperty("id", config.size() + 1);
        o.addProperty("dictName", name);
        o.add("value", Json.tree(value));
        o.addProperty("dictBrief", dictBrief);
        config.put(name, o);
        return o;
    }
}
