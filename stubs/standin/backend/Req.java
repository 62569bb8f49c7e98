// Stand-in for the app's server: one HTTP request as the stand-in backend's handlers see it (query,
// JSON body, form and multipart fields, the caller's token and user) plus the headers of the reply.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    public final String method;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    public final List<Part> parts = new ArrayList<>();
    public final byte[] body;
    final Headers headers;
    final Map<String, String> replyHeaders = new LinkedHashMap<>();
    private JsonElement json;

    Req(String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        parseUrlEncoded(rawQuery, query);
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length > 0) {
            if (type.startsWith("multipart/")) {
                parseMultipart(header("Content-Type"));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
            } else {
                try {
                    json = Json.parse(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    json = null;
                }
            }
        }
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The JSON body (an empty object when the body is no JSON object). */
    public JsonObject json() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The JSON body as sent (object, array, or null). */
    public JsonElement jsonBody() {
        return json;
    }

    /** The first non-empty value of any of names, looked up in query, JSON body, form and text parts. */
    public String param(String... names) {
        for (String n : names) {
            String v = query.get(n);
            if (empty(v)) {
                JsonElement e = json().get(n);
                v = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (empty(v)) {
                v = form.get(n);
            }
            if (empty(v)) {
                Part p = part(n);
                v = p == null || p.filename != null ? null : p.text();
            }
            if (!empty(v)) {
                return v;
            }
        }
        return null;
    }

    /** Like param, but a missing value is errno 400 with msg. */
    public String need(String name, String msg) throws Json.Fail {
        String v = param(name);
        if (empty(v)) {
            throw Json.fail(400, msg);
        }
        return v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        try {
            return empty(v) ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Part part(String name) {
        for (Part p : parts) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** The access token the app sent (see /tmp/backend-notes.md for the header names). */
    public String token() {
        String t = header("token");
        if (empty(t)) {
            t = header("accessToken");
        }
        if (empty(t)) {
            t = header("Authorization");
            if (t != null && t.startsWith("Bearer ")) {
                t = t.substring(7);
            }
        }
        if (empty(t)) {
            t = query.get("token");
        }
        return empty(t) ? null : t.trim();
    }

    /** The caller, or null when the token is missing or not known. */
    public User user() {
        return BackendServer.store().byAccessToken(token());
    }

    /** The caller; errno 601 (session gone, the app registers the device again) otherwise. */
    public User requireUser() throws Json.Fail {
        User u = user();
        if (u == null) {
            throw Json.fail(601, "登录已失效");
        }
        return u;
    }

    /** A caller signed in with a phone; errno 604 (the app opens the login screen) for guests. */
    public User requireLogin() throws Json.Fail {
        User u = requireUser();
        if (u.isGuest()) {
            throw Json.fail(604, "请先登录");
        }
        return u;
    }

    /**
     * For the actions the app runs after api/token/getToken: the one-time token of the header
     * "addToken" must be one the caller got; it is used up here (errno 602 otherwise).
     */
    public User requireAddToken() throws Json.Fail {
        User u = requireUser();
        String t = header("addToken");
        Integer owner = t == null ? null : BackendServer.store().addTokens.remove(t);
        if (owner == null || owner != u.id) {
            throw Json.fail(602, "请求已失效，请重试");
        }
        return u;
    }

    /** Adds a header to the reply. */
    public void replyHeader(String name, String value) {
        replyHeaders.put(name, value);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (empty(s)) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            Part p = new Part();
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            p.data = data;
            if (p.name != null) {
                parts.add(p);
            }
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        int i = line.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = line.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + name.length() + 3;
        int e = line.indexOf('"', s);
        return e < 0 ? null : line.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** One part of a multipart body. */
    public static final class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] data;

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }
}
