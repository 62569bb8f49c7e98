// Stand-in for the app's server (hosts *.example of BookApi): the JSON side of the stand-in backend.
// Every reply has the envelope the beans read: {"errno":0,"errmsg":"...","data":...}.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Json {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** errno 0 with data (omitted when null). */
    public static JsonObject ok(Object data) {
        return reply(0, "成功", data);
    }

    public static JsonObject ok() {
        return reply(0, "成功", null);
    }

    public static JsonObject reply(int errno, String errmsg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("errmsg", errmsg);
        if (data != null) {
            o.add("data", tree(data));
        }
        return o;
    }

    /**
     * The encrypted replies (getToken, refToken, msg/aes/*, uploadOss): errno 1 and data holding
     * the AES text of the JSON of plain, the way the app decrypts it.
     */
    public static JsonObject encrypted(Object plain) {
        return reply(1, "成功", Crypto.encrypt(GSON.toJson(tree(plain))));
    }

    public static JsonElement tree(Object o) {
        if (o == null) {
            return JsonNull.INSTANCE;
        }
        if (o instanceof JsonElement) {
            return (JsonElement) o;
        }
        return GSON.toJsonTree(o);
    }

    /** Builds an object from name/value pairs: obj("token", t, "uid", 3). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), tree(kv[i + 1]));
        }
        return o;
    }

    public static JsonElement parse(String s) {
        return new JsonParser().parse(s);
    }

    /** Thrown by handlers: turns into {"errno":errno,"errmsg":msg}. */
    public static final class Fail extends Exception {
        public final int errno;

        public Fail(int errno, String errmsg) {
            super(errmsg);
            this.errno = errno;
        }
    }

    public static Fail fail(int errno, String errmsg) {
        return new Fail(errno, errmsg);
    }
}
