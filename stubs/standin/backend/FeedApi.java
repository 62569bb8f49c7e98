// Stand-in for the app's server: the feed and content endpoints of the stand-in backend —
// the feed lists, file uploads, posts, articles, comments and replies, likes and like lists,
// follows, scripts with chapters, roles and lines, dubs and drafts, books with chapters and the
// bookshelf. Everything answers from what it stored, so what a user publishes is what the lists show.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class FeedApi {
    private FeedApi() {
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final int PAGE = 10;

    /** The content of one store. */
    static final class Feed {
        int nextId = 1;
        final List<JsonObject> dynamics = new ArrayList<>();
        final List<JsonObject> arts = new ArrayList<>();
        final List<JsonObject> plays = new ArrayList<>();
        final List<JsonObject> scripts = new ArrayList<>();
        final List<JsonObject> chapters = new ArrayList<>();
        final List<JsonObject> roles = new ArrayList<>();
        final List<JsonObject> lines = new ArrayList<>();
        final List<JsonObject> books = new ArrayList<>();
        final List<JsonObject> comments = new ArrayList<>();
        /** "kind:id" (dynamic, art, play, comment) → user ids that like it, in order. */
        final Map<String, Set<Integer>> zans = new HashMap<>();
        /** fan id → the user ids followed. */
        final Map<Integer, Set<Integer>> follows = new HashMap<>();
        /** user id → shelf entries {id, bookId}. */
        final Map<Integer, List<JsonObject>> shelves = new HashMap<>();
        int nextFile = 1;

        int id() {
            return nextId++;
        }
    }

    private static final Map<Store, Feed> FEEDS = new WeakHashMap<>();

    static Feed feed() {
        return FEEDS.computeIfAbsent(BackendServer.store(), s -> new Feed());
    }

    /** True when fan follows star (for the other endpoint groups that show follow state). */
    public static boolean isFan(int fan, int star) {
        synchronized (BackendServer.LOCK) {
            return feed().follows.getOrDefault(fan, Collections.emptySet()).contains(star);
        }
    }

    static void install() {
        // files
        BackendServer.route("POST", "/api/file/upload", req -> {
            req.requireUser();
            Req.Part p = req.part("file");
            if (p == null || p.data.length == 0) {
                throw Json.fail(400, "请选择文件");
            }
            return Json.ok(Json.obj("url", store(p)));
        });
        BackendServer.route("POST", "/api/file/uploads", req -> {
            req.requireUser();
            JsonArray urls = new JsonArray();
            for (Req.Part p : req.parts) {
                if (p.filename != null && p.data.length > 0) {
                    urls.add(store(p));
                }
            }
            if (urls.size() == 0) {
                throw Json.fail(400, "请选择文件");
            }
            return Json.ok(Json.obj("urls", urls));
        });
        // feed
        BackendServer.route("GET", "/api/index/getIndexV3", req -> indexV3(req));
        BackendServer.route("GET", "/api/index/getIndexNews", req -> page(contentRows(req.user(), latest()), req.intParam("page", 1), PAGE));
        BackendServer.route("GET", "/api/index/getIndexDay30", req -> page(contentRows(req.user(), hot30()), req.intParam("page", 1), 3));
        BackendServer.route("POST", "/api/index/getBooks", FeedApi::getBooks);
        // posts
        BackendServer.route("POST", "/api/dynamic/addDynamic", FeedApi::addDynamic);
        BackendServer.route("GET", "/api/dynamic/dynamicInfo", req -> {
            JsonObject d = find(feed().dynamics, req.need("id", "缺少动态id"), "动态不存在");
            return Json.ok(dynamicDetail(d, req.user()));
        });
        BackendServer.route("GET", "/api/dynamic/myDynamicList", req -> {
            User u = req.requireLogin();
            return page(mine(feed().dynamics, u, d -> myDynamicRow(d)), req.intParam("page", 1), req.intParam("limit", PAGE));
        });
        BackendServer.route("GET", "/api/dynamic/getUserDynamicList", req -> {
            int uid = Integer.parseInt(req.need("uid", "缺少用户id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : reversed(feed().dynamics)) {
                if (d.get("userId").getAsInt() == uid) {
                    rows.add(dynamicRow(d, req.user()));
                }
            }
            return page(rows, req.intParam("page", 1), req.intParam("limit", PAGE));
        });
        BackendServer.route("DELETE", "/api/dynamic/deleteMyDynamic", req -> deleteMine(req, feed().dynamics, "dynamic"));
        BackendServer.route("POST", "/api/dynamic/addZan", req -> zan(req, "dynamic", "dynamicId", feed().dynamics, true));
        BackendServer.route("PUT", "/api/dynamic/upZan", req -> zan(req, "dynamic", "dynamicId", feed().dynamics, false));
        // articles
        BackendServer.route("POST", "/api/art/addItem", FeedApi::addItem);
        BackendServer.route("GET", "/api/art/findArt", req -> {
            JsonObject a = find(feed().arts, req.need("id", "缺少文章id"), "文章不存在");
            JsonObject data = new JsonObject();
            data.add("appArt", artDetail(a, req.user()));
            data.add("contentList", a.get("contentList"));
            return Json.ok(data);
        });
        BackendServer.route("GET", "/api/art/myArtList", req -> {
            User u = req.requireLogin();
            return page(mine(feed().arts, u, a -> artRow(a, u)), req.intParam("page", 1), req.intParam("limit", PAGE));
        });
        BackendServer.route("GET", "/api/user/userArtList", req -> {
            int uid = Integer.parseInt(req.need("uid", "缺少用户id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : reversed(feed().arts)) {
                if (a.get("userId").getAsInt() == uid) {
                    rows.add(artRow(a, req.user()));
                }
            }
            return page(rows, req.intParam("page", 1), req.intParam("limit", PAGE));
        });
        BackendServer.route("DELETE", "/api/art/deleted", req -> deleteMine(req, feed().arts, "art"));
        BackendServer.route("POST", "/api/art/addZan", req -> zan(req, "art", "artId", feed().arts, true));
        BackendServer.route("PUT", "/api/art/upZan", req -> zan(req, "art", "artId", feed().arts, false));
        // comments
        BackendServer.route("GET", "/api/comment/getList", FeedApi::commentList);
        BackendServer.route("GET", "/api/comment/getListCid", FeedApi::replyList);
        BackendServer.route("POST", "/api/comment/addComment", FeedApi::addComment);
        BackendServer.route("POST", "/api/comment/addReply", FeedApi::addReply);
        BackendServer.route("POST", "/api/comment/addZan", req -> zan(req, "comment", "commentId", feed().comments, true));
        BackendServer.route("PUT", "/api/comment/upZan", req -> zan(req, "comment", "commentId", feed().comments, false));
        // likes and follows
        BackendServer.route("GET", "/api/zans/getZanList", FeedApi::zanList);
        BackendServer.route("POST", "/api/fans/addFans", req -> follow(req, true));
        BackendServer.route("DELETE", "/api/fans/delFans", req -> follow(req, false));
        // scripts and dubs
        BackendServer.route("GET", "/api/play/getBookList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : feed().scripts) {
                rows.add(scriptBook(s));
            }
            return page(rows, req.intParam("page", 1), req.intParam("limit", PAGE));
        });
        BackendServer.route("GET", "/api/play/findBook", req -> {
            JsonObject s = find(feed().scripts, req.need("id", "缺少剧本id"), "剧本不存在");
            JsonObject o = scriptBook(s);
            int n = 0;
            for (JsonObject p : feed().plays) {
                n += p.get("scriptId").getAsInt() == s.get("id").getAsInt() && sent(p) ? 1 : 0;
            }
            o.addProperty("playNum", String.valueOf(n));
            return Json.ok(o);
        });
        BackendServer.route("GET", "/api/play/selectChapters", req -> {
            String id = req.need("id", "缺少剧本id");
            JsonArray list = new JsonArray();
            for (JsonObject c : feed().chapters) {
                if (c.get("scriptId").getAsString().equals(id)) {
                    list.add(Json.obj("id", c.get("id").getAsString(), "chapterName", c.get("chapterName")));
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("GET", "/api/play/getChapterRole", req -> {
            JsonObject c = find(feed().chapters, req.need("cid", "缺少章节id"), "章节不存在");
            JsonArray list = new JsonArray();
            for (JsonObject r : feed().roles) {
                if (r.get("scriptId").equals(c.get("scriptId"))) {
                    JsonObject o = Json.obj("id", r.get("id").getAsString(), "roleName", r.get("roleName"),
                            "roleLable", r.get("roleLable"), "roleSex", r.get("roleSex"));
                    o.add("rolePicFormat", urls(r.getAsJsonArray("pics")));
                    list.add(o);
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("GET", "/api/play/selectRoles", req -> {
            String id = req.need("id", "缺少剧本id");
            JsonArray list = new JsonArray();
            for (JsonObject r : feed().roles) {
                if (r.get("scriptId").getAsString().equals(id)) {
                    list.add(Json.obj("roleName", r.get("roleName"), "roleSex", r.get("roleSex"), "roleBrief", r.get("roleBrief")));
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("GET", "/api/play/selectChapterList", req -> {
            String cid = req.need("cid", "缺少章节id");
            JsonArray list = new JsonArray();
            for (JsonObject l : linesOf(cid)) {
                list.add(Json.obj("listType", l.get("listType"), "roleName", roleName(l), "listTitle", l.get("listTitle")));
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("GET", "/api/play/selectRoleChapterList", req -> {
            String cid = req.need("cid", "缺少章节id");
            String rid = req.param("rid");
            JsonArray list = new JsonArray();
            for (JsonObject l : linesOf(cid)) {
                if (rid == null || l.get("roleId").getAsString().equals(rid)) {
                    list.add(Json.obj("id", l.get("id").getAsInt(), "roleName", roleName(l), "listTitle", l.get("listTitle"),
                            "listTime", l.get("listTime").getAsInt(), "localStarTime", 0, "musicUrl", ""));
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("GET", "/api/play/scriptShow", FeedApi::scriptShow);
        BackendServer.route("POST", "/api/play/addPlayList", FeedApi::addPlayList);
        BackendServer.route("GET", "/api/play/playInfo", req -> {
            JsonObject p = find(feed().plays, req.need("playId", "缺少作品id"), "作品不存在");
            User owner = BackendServer.store().user(p.get("userId").getAsInt());
            JsonObject data = new JsonObject();
            data.add("play", playRow(p, req.user()));
            data.add("user", Json.obj("id", owner.id, "userName", owner.userName, "userLogo", owner.userLogo));
            return Json.ok(data);
        });
        BackendServer.route("POST", "/api/play/addZan", req -> zan(req, "play", "playId", feed().plays, true));
        BackendServer.route("PUT", "/api/play/upZan", req -> zan(req, "play", "playId", feed().plays, false));
        BackendServer.route("GET", "/api/user/myPlayList", req -> myPlays(req, true));
        BackendServer.route("GET", "/api/user/myPlayListDraft", req -> myPlays(req, false));
        BackendServer.route("PUT", "/api/user/sendMyDreaft", req -> {
            User u = req.requireLogin();
            JsonObject p = own(u, find(feed().plays, req.need("playId", "缺少作品id"), "作品不存在"));
            p.addProperty("send", "1");
            p.addProperty("createTime", now());
            return Json.reply(0, "发布成功", null);
        });
        BackendServer.route("DELETE", "/api/user/deleteMyPlayOne", req -> {
            User u = req.requireLogin();
            JsonObject p = own(u, find(feed().plays, req.need("playId", "缺少作品id"), "作品不存在"));
            feed().plays.remove(p);
            return Json.reply(0, "删除成功", null);
        });
        BackendServer.route("DELETE", "/api/user/deleteMyPlayAll", req -> {
            User u = req.requireLogin();
            feed().plays.removeIf(p -> p.get("userId").getAsInt() == u.id && !sent(p));
            return Json.reply(0, "删除成功", null);
        });
        // books and bookshelf
        BackendServer.route("GET", "/api/book/info", req -> {
            JsonObject b = find(feed().books, req.need("id", "缺少书籍id"), "书籍不存在");
            JsonObject o = bookInfo(b);
            User u = req.user();
            o.addProperty("setAppUserBook", u != null && shelfEntry(u, b.get("id").getAsString()) != null);
            return Json.ok(o);
        });
        BackendServer.route("GET", "/api/book/chapterList", req -> {
            JsonObject b = find(feed().books, req.need("bookId", "缺少书籍id"), "书籍不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("chapters")) {
                JsonObject c = e.getAsJsonObject();
                list.add(Json.obj("id", c.get("id").getAsString(), "bookId", b.get("id").getAsString(), "title", c.get("title")));
            }
            return Json.ok(list);
        });
        BackendServer.route("GET", "/api/book/chapterInfo", req -> {
            String id = req.need("id", "缺少章节id");
            for (JsonObject b : feed().books) {
                for (JsonElement e : b.getAsJsonArray("chapters")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("id").getAsString().equals(id)) {
                        return Json.ok(Json.obj("id", id, "title", c.get("title"), "content", c.get("content")));
                    }
                }
            }
            throw Json.fail(404, "章节不存在");
        });
        BackendServer.route("POST", "/api/user/addBook", req -> {
            User u = req.requireLogin();
            JsonObject b = find(feed().books, req.need("bookId", "缺少书籍id"), "书籍不存在");
            String bookId = b.get("id").getAsString();
            if (shelfEntry(u, bookId) != null) {
                throw Json.fail(400, "已在书架中");
            }
            feed().shelves.computeIfAbsent(u.id, k -> new ArrayList<>()).add(Json.obj("id", feed().id(), "bookId", bookId));
            return Json.reply(0, "加入书架成功", null);
        });
        BackendServer.route("GET", "/api/user/getUserBookList", req -> {
            User u = req.requireLogin();
            JsonArray list = new JsonArray();
            for (JsonObject e : feed().shelves.getOrDefault(u.id, Collections.emptyList())) {
                JsonObject b = find(feed().books, e.get("bookId").getAsString(), "书籍不存在");
                list.add(Json.obj("id", e.get("id").getAsString(), "bookId", b.get("id").getAsString(),
                        "bookBame", b.get("bookName"), "bookLogo", BackendServer.url(b.get("bookLogo").getAsString())));
            }
            return Json.ok(Json.obj("list", list));
        });
        BackendServer.route("DELETE", "/api/user/deleteBook", req -> {
            User u = req.requireLogin();
            Set<String> ids = idSet(req.json().get("bookIds"));
            List<JsonObject> shelf = feed().shelves.getOrDefault(u.id, new ArrayList<>());
            if (!shelf.removeIf(e -> ids.contains(e.get("id").getAsString()))) {
                throw Json.fail(400, "请选择要删除的书籍");
            }
            return Json.reply(0, "删除成功", null);
        });
    }

    /** A script with two chapters' lines and roles, a dub of it, a post, an article and a book. */
    static void seed(Store s) {
        Feed f = new Feed();
        FEEDS.put(s, f);
        s.files.put("feed_cover.png", PNG);
        s.files.put("feed_voice.mp3", new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        User author = s.newUser();
        author.userName = "熊猫小编";
        author.userLogo = "/files/feed_cover.png";

        JsonObject script = Json.obj("id", f.id(), "scriptName", "月下相逢", "scriptBrief", "两位旅人在月下的一段对白。",
                "pic", "/files/feed_cover.png");
        f.scripts.add(script);
        int scriptId = script.get("id").getAsInt();
        JsonObject roleA = Json.obj("id", f.id(), "scriptId", scriptId, "roleName", "阿月", "roleSex", "0", "roleLable", "温柔",
                "roleBrief", "爱看月亮的姑娘", "pics", Json.tree(new String[]{"/files/feed_cover.png"}));
        JsonObject roleB = Json.obj("id", f.id(), "scriptId", scriptId, "roleName", "阿星", "roleSex", "1", "roleLable", "爽朗",
                "roleBrief", "赶路的少年", "pics", Json.tree(new String[]{"/files/feed_cover.png"}));
        f.roles.add(roleA);
        f.roles.add(roleB);
        String[][] chapterLines = {
                {"第一章 相逢", "今晚的月亮真圆。", "是啊，像一盏灯。", "你也在赶路吗？"},
                {"第二章 告别", "天快亮了。", "我们还会再见的。"}};
        int firstChapter = 0;
        for (String[] c : chapterLines) {
            JsonObject chapter = Json.obj("id", f.id(), "scriptId", scriptId, "chapterName", c[0]);
            f.chapters.add(chapter);
            if (firstChapter == 0) {
                firstChapter = chapter.get("id").getAsInt();
            }
            for (int i = 1; i < c.length; i++) {
                JsonObject role = i % 2 == 1 ? roleA : roleB;
                f.lines.add(Json.obj("id", f.id(), "chapterId", chapter.get("id").getAsInt(), "roleId", role.get("id").getAsInt(),
                        "listTitle", c[i], "listTime", 5, "listType", "0"));
            }
        }
        JsonObject play = Json.obj("id", f.id(), "userId", author.id, "scriptId", scriptId, "chapterId", firstChapter,
                "roleId", roleA.get("id").getAsInt(), "send", "1", "createTime", now(), "playTime", 5, "playNum", 12);
        JsonArray sources = new JsonArray();
        for (JsonObject l : f.lines) {
            if (l.get("chapterId").getAsInt() == firstChapter && l.get("roleId").equals(roleA.get("id"))) {
                sources.add(Json.obj("listId", l.get("id").getAsInt(), "sourceUrl", "/files/feed_voice.mp3", "sourceTime", 5));
            }
        }
        play.add("sources", sources);
        f.plays.add(play);

        f.dynamics.add(Json.obj("id", f.id(), "userId", author.id, "dynamicContent", "欢迎来到熊猫社区，分享你的日常吧！",
                "dynamicAudio", "", "dynamicAudioTime", 0, "pics", Json.tree(new String[]{"/files/feed_cover.png"}), "createTime", now()));
        JsonArray content = new JsonArray();
        content.add(Json.obj("type", "0", "content", "写文章时，文字和图片可以自由穿插。"));
        content.add(Json.obj("type", "1", "content", "/files/feed_cover.png"));
        f.arts.add(Json.obj("id", f.id(), "userId", author.id, "artTitle", "图文使用指南", "artPicType", "0",
                "pics", Json.tree(new String[]{"/files/feed_cover.png"}), "contentList", content, "createTime", now()));

        JsonArray chapters = new JsonArray();
        chapters.add(Json.obj("id", String.valueOf(f.id()), "title", "第一章 出发",
                "content", "清晨的雾还没有散，少年背起行囊走出了村口。\n他回头望了一眼，炊烟正从屋顶升起。\n前面的路很长，可他一点也不怕。"));
        chapters.add(Json.obj("id", String.valueOf(f.id()), "title", "第二章 山路",
                "content", "山路弯弯，溪水在脚边唱着歌。\n走到半山腰，他遇见了一位采药的老人。"));
        f.books.add(Json.obj("id", f.id(), "bookName", "少年远行记", "bookAutor", "熊猫小编", "bookBrief", "一个少年独自远行的故事。",
                "bookCateName", "成长", "bookLabel", Json.tree(new String[]{"成长", "冒险"}), "bookStatus", "0", "bookNum", 12000,
                "bookLogo", "/files/feed_cover.png", "chapters", chapters, "userId", author.id));
    }

    // ---- helpers ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String store(Req.Part p) {
        Feed f = feed();
        String name = p.filename;
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String stored = "up" + (f.nextFile++) + "_" + System.nanoTime() + (dot >= 0 ? name.substring(dot) : "");
        BackendServer.store().files.put(stored, p.data);
        return BackendServer.url("/files/" + stored);
    }

    /** A stored path as an absolute URL; other URLs as they are. */
    private static String abs(String path) {
        return path != null && path.startsWith("/files/") ? BackendServer.url(path) : path;
    }

    /** {data:[{url}]} of the pictures. */
    private static JsonObject urls(JsonArray pics) {
        JsonArray data = new JsonArray();
        if (pics != null) {
            for (JsonElement e : pics) {
                data.add(Json.obj("url", abs(e.getAsString())));
            }
        }
        return Json.obj("data", data);
    }

    private static JsonObject find(List<JsonObject> list, String id, String missing) throws Json.Fail {
        for (JsonObject o : list) {
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        throw Json.fail(404, missing);
    }

    private static JsonObject own(User u, JsonObject o) throws Json.Fail {
        if (o.get("userId").getAsInt() != u.id) {
            throw Json.fail(403, "只能操作自己的内容");
        }
        return o;
    }

    private static List<JsonObject> reversed(List<JsonObject> list) {
        List<JsonObject> r = new ArrayList<>(list);
        Collections.reverse(r);
        return r;
    }

    private static Set<String> idSet(JsonElement e) {
        Set<String> ids = new LinkedHashSet<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                ids.add(x.getAsString());
            }
        }
        return ids;
    }

    /** {list, pages, total} of one page (1-based) of rows. */
    private static JsonObject page(List<JsonObject> rows, int page, int limit) {
        limit = limit <= 0 ? PAGE : limit;
        int from = Math.max(0, (page - 1) * limit);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + limit); i++) {
            list.add(rows.get(i));
        }
        int pages = Math.max(1, (rows.size() + limit - 1) / limit);
        return Json.ok(Json.obj("list", list, "pages", pages, "total", rows.size()));
    }

    private interface Row {
        JsonObject of(JsonObject o);
    }

    private static List<JsonObject> mine(List<JsonObject> list, User u, Row row) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : reversed(list)) {
            if (o.get("userId").getAsInt() == u.id) {
                rows.add(row.of(o));
            }
        }
        return rows;
    }

    private static Set<Integer> zansOf(String kind, Object id) {
        return feed().zans.computeIfAbsent(kind + ":" + id, k -> new LinkedHashSet<>());
    }

    private static boolean liked(String kind, JsonObject o, User viewer) {
        return viewer != null && zansOf(kind, o.get("id").getAsString()).contains(viewer.id);
    }

    private static int commentCount(String type, JsonObject o) {
        int n = 0;
        for (JsonObject c : feed().comments) {
            n += c.get("type").getAsString().equals(type) && c.get("params").getAsString().equals(o.get("id").getAsString()) ? 1 : 0;
        }
        return n;
    }

    private static boolean fan(User viewer, int star) {
        return viewer != null && feed().follows.getOrDefault(viewer.id, Collections.emptySet()).contains(star);
    }

    private static User owner(JsonObject o) {
        return BackendServer.store().user(o.get("userId").getAsInt());
    }

    private static boolean sent(JsonObject play) {
        return "1".equals(play.get("send").getAsString());
    }

    // ---- posts ----

    private static Object addDynamic(Req req) throws Json.Fail {
        User u = req.requireAddToken();
        if (u.isGuest()) {
            throw Json.fail(604, "请先登录");
        }
        JsonObject body = req.json();
        String text = body.has("dynamicContent") && !body.get("dynamicContent").isJsonNull() ? body.get("dynamicContent").getAsString() : "";
        JsonArray pics = body.has("dynamicPics") && body.get("dynamicPics").isJsonArray() ? body.getAsJsonArray("dynamicPics") : new JsonArray();
        String audio = body.has("dynamicAudio") && !body.get("dynamicAudio").isJsonNull() ? body.get("dynamicAudio").getAsString() : "";
        if (text.trim().isEmpty() && pics.size() == 0 && audio.isEmpty()) {
            throw Json.fail(400, "请输入内容");
        }
        JsonObject d = Json.obj("id", feed().id(), "userId", u.id, "dynamicContent", text, "dynamicAudio", audio,
                "dynamicAudioTime", body.has("dynamicAudioTime") ? body.get("dynamicAudioTime").getAsInt() : 0,
                "pics", pics, "createTime", now());
        feed().dynamics.add(d);
        return Json.reply(0, "发布成功", null);
    }

    /** 0 text only, 1 one picture, 2 two, 3 more. */
    private static String dynamicType(JsonObject d) {
        return String.valueOf(Math.min(3, d.getAsJsonArray("pics").size()));
    }

    private static JsonObject dynamicRow(JsonObject d, User viewer) {
        User o = owner(d);
        int zans = zansOf("dynamic", d.get("id").getAsString()).size();
        JsonObject r = Json.obj("id", d.get("id").getAsString(), "setZan", liked("dynamic", d, viewer), "setFans", fan(viewer, o.id),
                "dynamicType", dynamicType(d), "dynamicZanNum", zans, "falseZanNum", 0,
                "commentNum", commentCount("4", d), "falseCommentNum", 0,
                "dynamicAudio", abs(d.get("dynamicAudio").getAsString()), "dynamicContent", d.get("dynamicContent"),
                "dynamicAudioTime", d.get("dynamicAudioTime").getAsString(), "createTime", d.get("createTime"),
                "userName", o.userName, "userLogo", abs(o.userLogo), "userId", o.id);
        r.add("picsFormat", urls(d.getAsJsonArray("pics")));
        return r;
    }

    private static JsonObject myDynamicRow(JsonObject d) {
        JsonObject r = dynamicRow(d, null);
        r.addProperty("click", false);
        return r;
    }

    private static JsonObject dynamicDetail(JsonObject d, User viewer) {
        User o = owner(d);
        JsonObject r = Json.obj("setZan", liked("dynamic", d, viewer), "setFans", fan(viewer, o.id), "userId", o.id,
                "userName", o.userName, "userLogo", abs(o.userLogo), "commentNum", commentCount("4", d),
                "dynamicAudio", abs(d.get("dynamicAudio").getAsString()), "dynamicAudioTime", d.get("dynamicAudioTime").getAsString(),
                "dynamicContent", d.get("dynamicContent"), "dynamicZanNum", zansOf("dynamic", d.get("id").getAsString()).size(),
                "falseZanNum", 0, "createTime", d.get("createTime"));
        r.add("picsFormat", urls(d.getAsJsonArray("pics")));
        return r;
    }

    private static Object deleteMine(Req req, List<JsonObject> list, String kind) throws Json.Fail {
        User u = req.requireLogin();
        Set<String> ids = idSet(req.json().get("ids"));
        if (ids.isEmpty()) {
            throw Json.fail(400, "请选择要删除的内容");
        }
        for (JsonObject o : list) {
            if (ids.contains(o.get("id").getAsString())) {
                own(u, o);
            }
        }
        list.removeIf(o -> ids.contains(o.get("id").getAsString()));
        return Json.reply(0, "删除成功", null);
    }

    // ---- articles ----

    private static Object addItem(Req req) throws Json.Fail {
        User u = req.requireLogin();
        JsonObject body = req.json();
        String title = body.has("title") ? body.get("title").getAsString().trim() : "";
        JsonArray content = body.has("contentList") && body.get("contentList").isJsonArray() ? body.getAsJsonArray("contentList") : new JsonArray();
        JsonArray pics = body.has("picList") && body.get("picList").isJsonArray() ? body.getAsJsonArray("picList") : new JsonArray();
        if (title.isEmpty()) {
            throw Json.fail(400, "请填写标题");
        }
        if (content.size() == 0) {
            throw Json.fail(400, "请填写内容");
        }
        if (pics.size() == 0) {
            throw Json.fail(400, "请添加封面");
        }
        String picType = body.has("picType") ? body.get("picType").getAsString() : "0";
        feed().arts.add(Json.obj("id", feed().id(), "userId", u.id, "artTitle", title, "artPicType", picType,
                "pics", pics, "contentList", content, "createTime", now()));
        return Json.reply(0, "发布成功", null);
    }

    private static JsonObject artRow(JsonObject a, User viewer) {
        User o = owner(a);
        int zans = zansOf("art", a.get("id").getAsString()).size();
        JsonObject r = Json.obj("id", a.get("id").getAsString(), "artPicType", a.get("artPicType"), "setZan", liked("art", a, viewer),
                "setFans", fan(viewer, o.id), "artZanNum", zans, "falseZanNum", 0, "artTitle", a.get("artTitle"),
                "commentNum", commentCount("2", a), "falseCommentNum", 0, "userName", o.userName,
                "userLogo", abs(o.userLogo), "createTime", a.get("createTime"), "click", false);
        r.add("picsFormat", urls(a.getAsJsonArray("pics")));
        JsonArray list = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("contentList")) {
            JsonObject c = e.getAsJsonObject();
            list.add(Json.obj("type", c.get("type"), "content", "1".equals(c.get("type").getAsString()) ? abs(c.get("content").getAsString()) : c.get("content")));
        }
        r.add("contentFormat", Json.obj("list", list));
        return r;
    }

    private static JsonObject artDetail(JsonObject a, User viewer) {
        User o = owner(a);
        JsonObject r = Json.obj("userName", o.userName, "artTitle", a.get("artTitle"), "userLogo", abs(o.userLogo),
                "setZan", liked("art", a, viewer), "commentNum", commentCount("2", a), "setFans", fan(viewer, o.id), "userId", o.id,
                "artZanNum", zansOf("art", a.get("id").getAsString()).size(), "falseZanNum", 0, "createTime", a.get("createTime"));
        r.add("picsFormat", urls(a.getAsJsonArray("pics")));
        return r;
    }

    // ---- likes, follows ----

    /** Like (add) or unlike of the item named by the body's idKey. */
    private static Object zan(Req req, String kind, String idKey, List<JsonObject> list, boolean add) throws Json.Fail {
        User u = req.requireLogin();
        JsonObject o = find(list, req.need(idKey, "缺少id"), "内容不存在");
        Set<Integer> set = zansOf(kind, o.get("id").getAsString());
        if (add ? !set.add(u.id) : !set.remove(u.id)) {
            throw Json.fail(400, add ? "已经点过赞了" : "还没有点赞");
        }
        return Json.reply(0, add ? "点赞成功" : "取消点赞成功", null);
    }

    /** Who liked: type 0 dub, 1 article, 2 post. */
    private static Object zanList(Req req) throws Json.Fail {
        String type = req.need("type", "缺少类型");
        String kind = "0".equals(type) ? "play" : "1".equals(type) ? "art" : "2".equals(type) ? "dynamic" : "comment";
        User viewer = req.user();
        List<JsonObject> rows = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(zansOf(kind, req.need("id", "缺少id")));
        Collections.reverse(ids);
        for (int id : ids) {
            User u = BackendServer.store().user(id);
            if (u != null) {
                rows.add(Json.obj("id", u.id, "userName", u.userName, "userLogo", abs(u.userLogo), "fansStar", fan(viewer, u.id)));
            }
        }
        return page(rows, req.intParam("page", 1), req.intParam("limit", PAGE));
    }

    private static Object follow(Req req, boolean add) throws Json.Fail {
        User u = req.requireLogin();
        String uid = req.need("uid", "缺少用户id");
        User star = BackendServer.store().user(Integer.parseInt(uid));
        if (star == null) {
            throw Json.fail(404, "用户不存在");
        }
        if (star.id == u.id) {
            throw Json.fail(400, "不能关注自己");
        }
        Set<Integer> stars = feed().follows.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        if (add ? !stars.add(star.id) : !stars.remove(star.id)) {
            throw Json.fail(400, add ? "已关注" : "还没有关注");
        }
        star.fansNum += add ? 1 : -1;
        u.startNum += add ? 1 : -1;
        return Json.reply(0, add ? "关注成功" : "取消关注成功", null);
    }

    // ---- comments ----

    private static Object addComment(Req req) throws Json.Fail {
        User u = req.requireLogin();
        String type = req.need("commentType", "缺少评论类型");
        String params = req.need("commentParams", "缺少评论对象");
        List<JsonObject> targets = "0".equals(type) ? feed().plays : "2".equals(type) ? feed().arts : feed().dynamics;
        find(targets, params, "评论对象不存在");
        JsonObject c = comment(req, u);
        c.addProperty("type", type);
        c.addProperty("params", params);
        c.addProperty("parentId", 0);
        feed().comments.add(c);
        return Json.reply(0, "评论成功", null);
    }

    /** A reply to a comment or to a reply; it joins the thread of the top comment. */
    private static Object addReply(Req req) throws Json.Fail {
        User u = req.requireLogin();
        JsonObject to = find(feed().comments, req.need("commentId", "缺少评论id"), "评论不存在");
        int parent = to.get("parentId").getAsInt() == 0 ? to.get("id").getAsInt() : to.get("parentId").getAsInt();
        JsonObject c = comment(req, u);
        c.addProperty("type", to.get("type").getAsString());
        c.addProperty("params", to.get("params").getAsString());
        c.addProperty("parentId", parent);
        c.addProperty("replyCommentId", to.get("id").getAsInt());
        c.addProperty("replyUserName", BackendServer.store().user(to.get("userId").getAsInt()).userName);
        feed().comments.add(c);
        return Json.reply(0, "回复成功", null);
    }

    private static JsonObject comment(Req req, User u) throws Json.Fail {
        String text = req.param("commentContent");
        String pic = req.param("pic");
        String audio = req.param("audio");
        if (Req.empty(text) && Req.empty(pic) && Req.empty(audio)) {
            throw Json.fail(400, "请输入评论内容");
        }
        return Json.obj("id", feed().id(), "userId", u.id, "commentContent", text == null ? "" : text, "commentPic", pic == null ? "" : pic,
                "commentAudio", audio == null ? "" : audio, "commentAudioTime", req.param("audioTime") == null ? "" : req.param("audioTime"),
                "createTime", now(), "replyCommentId", 0, "replyUserName", "");
    }

    private static List<JsonObject> repliesOf(int parent) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : feed().comments) {
            if (c.get("parentId").getAsInt() == parent) {
                r.add(c);
            }
        }
        return r;
    }

    private static JsonObject commentRow(JsonObject c, User viewer) {
        User o = BackendServer.store().user(c.get("userId").getAsInt());
        return Json.obj("id", c.get("id").getAsInt(), "commentUserId", String.valueOf(o.id), "commentUserName", o.userName,
                "commentUserLogo", abs(o.userLogo), "setZan", liked("comment", c, viewer),
                "zanNum", zansOf("comment", c.get("id").getAsString()).size(), "falseZanNum", 0,
                "createTime", c.get("createTime"), "commentContent", c.get("commentContent"), "commentPic", c.get("commentPic"),
                "commentAudio", c.get("commentAudio"), "commentAudioTime", c.get("commentAudioTime"),
                "replyUserName", c.get("replyUserName"), "replyCommentId", c.get("replyCommentId"));
    }

    /** Top comments of one item, newest first, each with its replies (ppCommentList). */
    private static Object commentList(Req req) throws Json.Fail {
        String params = req.need("commentParams", "缺少评论对象");
        String type = req.need("commentType", "缺少评论类型");
        User viewer = req.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : reversed(feed().comments)) {
            if (c.get("parentId").getAsInt() == 0 && c.get("type").getAsString().equals(type) && c.get("params").getAsString().equals(params)) {
                JsonObject r = commentRow(c, viewer);
                List<JsonObject> replies = repliesOf(c.get("id").getAsInt());
                JsonArray list = new JsonArray();
                for (JsonObject x : replies) {
                    JsonObject row = commentRow(x, viewer);
                    row.addProperty("parentCommentId", c.get("id").getAsInt());
                    list.add(row);
                }
                r.add("ppCommentList", Json.obj("list", list, "total", replies.size()));
                r.addProperty("replyNum", replies.size());
                r.addProperty("falseRelyNum", 0);
                rows.add(r);
            }
        }
        return page(rows, req.intParam("page", 1), req.intParam("limit", PAGE));
    }

    private static Object replyList(Req req) throws Json.Fail {
        JsonObject top = find(feed().comments, req.need("cid", "缺少评论id"), "评论不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : repliesOf(top.get("id").getAsInt())) {
            rows.add(commentRow(c, req.user()));
        }
        return page(rows, req.intParam("page", 1), req.intParam("limit", PAGE));
    }

    // ---- scripts and dubs ----

    private static JsonObject scriptBook(JsonObject s) {
        JsonObject o = Json.obj("id", s.get("id").getAsInt(), "scriptName", s.get("scriptName"), "scriptBrief", s.get("scriptBrief"),
                "sortNum", s.get("id").getAsInt());
        JsonArray pics = new JsonArray();
        pics.add(s.get("pic").getAsString());
        o.add("bookPic", urls(pics));
        return o;
    }

    private static List<JsonObject> linesOf(String chapterId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject l : feed().lines) {
            if (l.get("chapterId").getAsString().equals(chapterId)) {
                r.add(l);
            }
        }
        return r;
    }

    private static String roleName(JsonObject line) {
        for (JsonObject r : feed().roles) {
            if (r.get("id").equals(line.get("roleId"))) {
                return r.get("roleName").getAsString();
            }
        }
        return "";
    }

    private static JsonObject roleOf(JsonObject play) {
        for (JsonObject r : feed().roles) {
            if (r.get("id").equals(play.get("roleId"))) {
                return r;
            }
        }
        return Json.obj("roleName", "", "pics", new JsonArray());
    }

    private static JsonObject playRow(JsonObject p, User viewer) {
        User o = owner(p);
        JsonObject script = null;
        for (JsonObject s : feed().scripts) {
            if (s.get("id").equals(p.get("scriptId"))) {
                script = s;
            }
        }
        JsonObject chapter = null;
        for (JsonObject c : feed().chapters) {
            if (c.get("id").equals(p.get("chapterId"))) {
                chapter = c;
            }
        }
        JsonObject role = roleOf(p);
        JsonArray rolePics = role.getAsJsonArray("pics");
        JsonArray sources = p.getAsJsonArray("sources");
        String source = sources.size() > 0 ? abs(sources.get(0).getAsJsonObject().get("sourceUrl").getAsString()) : "";
        return Json.obj("id", p.get("id").getAsString(), "setZan", liked("play", p, viewer), "setFans", fan(viewer, o.id),
                "playSource", source, "playTime", p.get("playTime").getAsInt(), "scriptId", p.get("scriptId").getAsString(),
                "chapterId", p.get("chapterId").getAsString(), "userName", o.userName, "userPic", abs(o.userLogo),
                "playNum", p.get("playNum").getAsInt(), "zanNum", zansOf("play", p.get("id").getAsString()).size(), "falseZanNum", 0,
                "commentNum", commentCount("0", p), "rolePic", rolePics.size() > 0 ? abs(rolePics.get(0).getAsString()) : "",
                "scriptName", script == null ? "" : script.get("scriptName").getAsString(),
                "chapterName", chapter == null ? "" : chapter.get("chapterName").getAsString(), "roleName", role.get("roleName"),
                "scriptPic", script == null ? "" : abs(script.get("pic").getAsString()), "createTime", p.get("createTime"));
    }

    /** Records a dub of a chapter: the recorded lines, published (playSend "1") or kept as a draft. */
    private static Object addPlayList(Req req) throws Json.Fail {
        User u = req.requireAddToken();
        if (u.isGuest()) {
            throw Json.fail(604, "请先登录");
        }
        JsonObject body = req.json();
        JsonObject chapter = find(feed().chapters, req.need("chapterId", "缺少章节id"), "章节不存在");
        JsonArray beans = body.has("appPlayBeans") && body.get("appPlayBeans").isJsonArray() ? body.getAsJsonArray("appPlayBeans") : new JsonArray();
        if (beans.size() == 0) {
            throw Json.fail(400, "请先录制台词");
        }
        JsonArray sources = new JsonArray();
        String send = "1";
        int time = 0;
        JsonObject line = null;
        for (JsonElement e : beans) {
            JsonObject b = e.getAsJsonObject();
            JsonObject l = find(feed().lines, b.get("listId").getAsString(), "台词不存在");
            line = line == null ? l : line;
            send = b.has("playSend") ? b.get("playSend").getAsString() : send;
            int t = b.has("sourceTime") ? b.get("sourceTime").getAsInt() : 0;
            time += t;
            sources.add(Json.obj("listId", l.get("id").getAsInt(), "sourceUrl", b.get("sourceUrl").getAsString(), "sourceTime", t));
        }
        JsonObject play = Json.obj("id", feed().id(), "userId", u.id, "scriptId", chapter.get("scriptId").getAsInt(),
                "chapterId", chapter.get("id").getAsInt(), "roleId", line.get("roleId").getAsInt(), "send", send,
                "createTime", now(), "playTime", time, "playNum", 0);
        play.add("sources", sources);
        feed().plays.add(play);
        return Json.reply(0, "1".equals(send) ? "发布成功" : "已保存到草稿箱", null);
    }

    /** The lines of a chapter, each with the published dubs of it. */
    private static Object scriptShow(Req req) throws Json.Fail {
        String cid = req.need("cid", "缺少章节id");
        User viewer = req.user();
        JsonArray list = new JsonArray();
        for (JsonObject l : linesOf(cid)) {
            JsonArray dubs = new JsonArray();
            for (JsonObject p : reversed(feed().plays)) {
                if (!sent(p)) {
                    continue;
                }
                for (JsonElement e : p.getAsJsonArray("sources")) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.get("listId").equals(l.get("id"))) {
                        User o = owner(p);
                        dubs.add(Json.obj("playTime", s.get("sourceTime").getAsString(), "userPic", abs(o.userLogo),
                                "playSource", abs(s.get("sourceUrl").getAsString()), "userId", o.id, "setFans", fan(viewer, o.id)));
                    }
                }
            }
            JsonObject row = Json.obj("id", l.get("id").getAsString(), "listType", l.get("listType"), "listTime", l.get("listTime").getAsString(),
                    "roleName", roleName(l), "listTitle", l.get("listTitle"), "appScriptPlayNum", dubs.size(), "appScriptPlays", dubs);
            row.add("soureFormat", Json.obj("data", new JsonArray()));
            list.add(row);
        }
        return Json.ok(Json.obj("list", list));
    }

    private static Object myPlays(Req req, boolean sentOnes) throws Json.Fail {
        User u = req.requireLogin();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : reversed(feed().plays)) {
            if (p.get("userId").getAsInt() == u.id && sent(p) == sentOnes) {
                JsonObject r = playRow(p, u);
                r.addProperty("id", p.get("id").getAsInt());
                r.addProperty("zanNum", r.get("zanNum").getAsString());
                rows.add(r);
            }
        }
        return page(rows, req.intParam("page", 1), req.intParam("limit", PAGE));
    }

    // ---- books ----

    private static JsonObject bookInfo(JsonObject b) {
        JsonObject o = Json.obj("id", b.get("id").getAsString(), "bookLogo", abs(b.get("bookLogo").getAsString()), "bookName", b.get("bookName"),
                "bookAutor", b.get("bookAutor"), "bookBrief", b.get("bookBrief"), "bookCateName", b.get("bookCateName"),
                "bookNum", b.get("bookNum").getAsInt(), "bookStatus", b.get("bookStatus"));
        o.add("bookLabel", b.get("bookLabel"));
        return o;
    }

    private static JsonObject shelfEntry(User u, String bookId) {
        for (JsonObject e : feed().shelves.getOrDefault(u.id, Collections.emptyList())) {
            if (e.get("bookId").getAsString().equals(bookId)) {
                return e;
            }
        }
        return null;
    }

    // ---- the feed lists ----

    /** Posts (homeType 4), articles (2) and published dubs (0), newest first. */
    private static List<Object[]> latest() {
        List<Object[]> all = new ArrayList<>();
        for (JsonObject d : feed().dynamics) {
            all.add(new Object[]{"4", d});
        }
        for (JsonObject a : feed().arts) {
            all.add(new Object[]{"2", a});
        }
        for (JsonObject p : feed().plays) {
            if (sent(p)) {
                all.add(new Object[]{"0", p});
            }
        }
        all.sort(Comparator.comparing((Object[] x) -> ((JsonObject) x[1]).get("createTime").getAsString())
                .thenComparing(x -> ((JsonObject) x[1]).get("id").getAsInt()).reversed());
        return all;
    }

    /** The same content of the last 30 days, most liked first. */
    private static List<Object[]> hot30() {
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000));
        List<Object[]> hot = new ArrayList<>();
        for (Object[] x : latest()) {
            if (((JsonObject) x[1]).get("createTime").getAsString().compareTo(since) >= 0) {
                hot.add(x);
            }
        }
        hot.sort(Comparator.comparing((Object[] x) -> -zansOf(kindOf((String) x[0]), ((JsonObject) x[1]).get("id").getAsString()).size()));
        return hot;
    }

    private static String kindOf(String homeType) {
        return "4".equals(homeType) ? "dynamic" : "2".equals(homeType) ? "art" : "play";
    }

    private static List<JsonObject> contentRows(User viewer, List<Object[]> items) {
        List<JsonObject> rows = new ArrayList<>();
        for (Object[] x : items) {
            String type = (String) x[0];
            JsonObject o = (JsonObject) x[1];
            User owner = owner(o);
            JsonObject row = Json.obj("homeType", type, "userId", owner.id);
            row.add("appUser", Json.obj("userName", owner.userName, "userLogo", abs(owner.userLogo)));
            if ("4".equals(type)) {
                row.add("appArtDynamic", dynamicRow(o, viewer));
            } else if ("2".equals(type)) {
                row.add("appArt", artRow(o, viewer));
            } else {
                row.add("appScriptPlay", playRow(o, viewer));
            }
            rows.add(row);
        }
        return rows;
    }

    /** Page 1 starts with the scripts row (3, with 换一换) and one row per book (12); then the latest content. */
    private static Object indexV3(Req req) {
        int page = req.intParam("page", 1);
        User viewer = req.user();
        JsonObject reply = page(contentRows(viewer, latest()), page, PAGE);
        if (page == 1) {
            JsonArray list = reply.getAsJsonObject("data").getAsJsonArray("list");
            JsonArray head = new JsonArray();
            if (!feed().scripts.isEmpty()) {
                JsonObject row = Json.obj("homeType", "3", "userId", 0);
                JsonArray ids = new JsonArray();
                JsonArray books = new JsonArray();
                for (JsonObject s : feed().scripts) {
                    ids.add(s.get("id").getAsInt());
                    if (books.size() < 3) {
                        books.add(scriptBook(s));
                    }
                }
                row.add("typeParams", ids);
                row.add("appScriptBooks", books);
                head.add(row);
            }
            for (JsonObject b : feed().books) {
                JsonObject row = Json.obj("homeType", "12", "userId", b.get("userId").getAsInt());
                row.add("basicsBook", bookInfo(b));
                head.add(row);
            }
            head.add(RoomBoardsApi.roomsRow());
            head.addAll(list);
            reply.getAsJsonObject("data").add("list", head);
        }
        return reply;
    }

    /** 换一换: the next page (3 a page, round again) of the scripts whose ids are given. */
    private static Object getBooks(Req req) {
        JsonObject body = req.json();
        Set<String> ids = idSet(body.get("ids"));
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : feed().scripts) {
            if (ids.isEmpty() || ids.contains(s.get("id").getAsString())) {
                rows.add(scriptBook(s));
            }
        }
        int pages = Math.max(1, (rows.size() + 2) / 3);
        return page(rows, (Math.max(page, 1) - 1) % pages + 1, 3);
    }
}
