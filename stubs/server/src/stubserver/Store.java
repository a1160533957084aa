/*
 * Stand-in for the app's backend, used by the tests and the start command (not the real server).
 * Store: the in-memory data of one server instance, loaded from data.json, and the views that turn
 * it into the JSON shapes the app's beans read.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Store {

    /** A failed call: the envelope's code, message and optional data. */
    static final class ApiError extends RuntimeException {
        final int code;
        final Object data;

        ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** A JSON object from key, value, key, value... */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static ApiError err(int code, String msg) {
        return new ApiError(code, msg, null);
    }

    final String base;
    final JSONObject db;
    final Map<String, Integer> tokens = new HashMap<>();
    final Set<String> expiredTokens = new HashSet<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> uploadTokens = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, byte[]> apks = new ConcurrentHashMap<>();
    final Set<String> praises = new HashSet<>();
    final Set<String> usedShareCodes = new HashSet<>();
    final Map<Integer, String> boosterSessions = new HashMap<>();
    private int nextId = 100000;

    Store(String dataPath, String base) throws Exception {
        this.base = base;
        String text = new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8);
        db = JSON.parseObject(text.replace("{base}", base));
        for (String k : new String[]{"orders", "scoreLog", "complaints", "feedbacks", "boosterFeedbacks",
                "boosterStatus", "messages", "giftRecords", "comments", "saveRecords", "videos"}) {
            if (db.getJSONArray(k) == null) {
                db.put(k, new JSONArray());
            }
        }
        JSONObject seedFiles = db.getJSONObject("files");
        if (seedFiles != null) {
            for (String key : seedFiles.keySet()) {
                files.put(key, seedFiles.getString(key).getBytes(StandardCharsets.UTF_8));
            }
        }
        for (JSONObject r : list("saveRecords")) {
            String key = fileKey(r.getString("url"));
            if (key != null && files.containsKey(key)) {
                r.put("fileSize", files.get(key).length);
            }
        }
    }

    synchronized int newId() {
        return ++nextId;
    }

    // ---- generic access ----

    List<JSONObject> list(String name) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = db.getJSONArray(name);
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                out.add(a.getJSONObject(i));
            }
        }
        return out;
    }

    JSONObject byId(String name, Object id) {
        int want = toInt(id);
        for (JSONObject o : list(name)) {
            if (o.getIntValue("id") == want) {
                return o;
            }
        }
        return null;
    }

    JSONObject find(String name, String what, Object id) {
        JSONObject o = want(id) ? byId(name, id) : null;
        if (o == null) {
            throw err(100002, what + "不存在");
        }
        return o;
    }

    static boolean want(Object v) {
        return v != null && !String.valueOf(v).isEmpty();
    }

    static int toInt(Object v) {
        try {
            return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(String.valueOf(v).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static boolean has(JSONArray a, int v) {
        if (a != null) {
            for (Object o : a) {
                if (toInt(o) == v) {
                    return true;
                }
            }
        }
        return false;
    }

    static void remove(JSONArray a, int v) {
        a.removeIf(o -> toInt(o) == v);
    }

    static JSONArray arr(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            o.put(key, a);
        }
        return a;
    }

    /** Page 1-based; pageSize defaults to 10. Shape of the app's ArrayDataBean. */
    static JSONObject page(List<?> all, int page, int pageSize) {
        if (page < 1) {
            page = 1;
        }
        if (pageSize < 1) {
            pageSize = 10;
        }
        int from = Math.min(all.size(), (page - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return obj("list", new JSONArray(new ArrayList<Object>(all.subList(from, to))), "currentPage", page,
                "totalPage", (all.size() + pageSize - 1) / pageSize, "totalCount", all.size());
    }

    static boolean isToday(long time) {
        return LocalDate.ofInstant(java.time.Instant.ofEpochMilli(time), ZoneId.systemDefault()).equals(LocalDate.now());
    }

    /** "files/<key>" URLs back to their key; null for other URLs. */
    String fileKey(String url) {
        String p = base + "files/";
        return url != null && url.startsWith(p) ? url.substring(p.length()) : null;
    }

    /** A file key from the upload service becomes a URL on this server; URLs stay as they are. */
    String fileUrl(String keyOrUrl) {
        if (keyOrUrl == null || keyOrUrl.isEmpty() || keyOrUrl.startsWith("http")) {
            return keyOrUrl == null ? "" : keyOrUrl;
        }
        return base + "files/" + keyOrUrl;
    }

    // ---- users and tokens ----

    JSONObject userOrNull(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : byId("users", uid);
    }

    JSONObject user(String token) {
        if (token != null && expiredTokens.contains(token)) {
            throw err(200005, "用户登录过期，请重新登录！");
        }
        JSONObject u = userOrNull(token);
        if (u == null) {
            throw err(200001, "用户未登录");
        }
        return u;
    }

    String login(JSONObject u) {
        String token = "tk" + newId() + Long.toHexString(new Random().nextLong());
        tokens.put(token, u.getIntValue("id"));
        return token;
    }

    void expireTokens(int uid) {
        tokens.entrySet().removeIf(e -> {
            if (e.getValue() == uid) {
                expiredTokens.add(e.getKey());
                return true;
            }
            return false;
        });
    }

    JSONObject userView(Object uid) {
        JSONObject u = want(uid) ? byId("users", uid) : null;
        JSONObject v = new JSONObject();
        if (u != null) {
            v.put("id", u.getString("id"));
            for (String k : new String[]{"username", "nickName", "headIcon", "phone", "sex", "area", "signature"}) {
                v.put(k, u.getString(k) == null ? "" : u.getString(k));
            }
        }
        return v;
    }

    JSONObject loginBean(JSONObject u, String token) {
        return obj("userId", u.getString("id"), "userToken", token,
                "bindPhone", want(u.getString("phone")) ? 1 : 0, "displayName", u.getString("nickName"));
    }

    // ---- score ----

    void addScore(JSONObject u, int delta, String typeName, String kind) {
        int before = u.getIntValue("score");
        u.put("score", before + delta);
        db.getJSONArray("scoreLog").add(obj("id", newId(), "userId", u.getIntValue("id"), "beforeScore", before,
                "afterScore", before + delta, "score", delta, "typeName", typeName, "kind", kind,
                "createTime", System.currentTimeMillis()));
    }

    int earnedToday(JSONObject u, String kind) {
        int sum = 0;
        for (JSONObject r : list("scoreLog")) {
            if (r.getIntValue("userId") == u.getIntValue("id") && kind.equals(r.getString("kind"))
                    && isToday(r.getLongValue("createTime"))) {
                sum += r.getIntValue("score");
            }
        }
        return sum;
    }

    /** Gives the points of a daily task while today's cap allows. */
    void award(JSONObject u, String kind) {
        JSONObject rule = db.getJSONObject("scoreRules").getJSONObject(kind);
        int per = rule.getIntValue("per");
        if (earnedToday(u, kind) + per <= rule.getIntValue("max")) {
            addScore(u, per, rule.getString("name"), kind);
        }
    }

    // ---- games ----

    List<JSONObject> games(Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : list("games")) {
            if (p.test(g)) {
                out.add(g);
            }
        }
        return out;
    }

    JSONObject gameByPackage(String pkg) {
        for (JSONObject g : list("games")) {
            if (g.getString("packageName").equals(pkg)) {
                return g;
            }
        }
        return null;
    }

    JSONObject latest(JSONObject g) {
        JSONArray vs = g.getJSONArray("versions");
        return vs.getJSONObject(vs.size() - 1);
    }

    /** The game and version that own a version id, or null. */
    JSONObject[] version(Object versionId) {
        int id = toInt(versionId);
        for (JSONObject g : list("games")) {
            for (int i = 0; i < g.getJSONArray("versions").size(); i++) {
                JSONObject v = g.getJSONArray("versions").getJSONObject(i);
                if (v.getIntValue("id") == id) {
                    return new JSONObject[]{g, v};
                }
            }
        }
        return null;
    }

    /** A tag, or any of its child tags, is on the game. */
    boolean hasTag(JSONObject g, int tagId) {
        JSONArray ids = g.getJSONArray("tagIds");
        if (has(ids, tagId)) {
            return true;
        }
        for (JSONObject t : list("tags")) {
            if (t.getIntValue("parentId") == tagId && has(ids, t.getIntValue("id"))) {
                return true;
            }
        }
        return false;
    }

    void sort(List<JSONObject> games, String orderType) {
        Comparator<JSONObject> c;
        if ("hot".equals(orderType) || "download".equals(orderType)) {
            c = Comparator.comparingLong(g -> -g.getLongValue("downloadCount"));
        } else if ("releaseTime".equals(orderType) || "new".equals(orderType)) {
            c = Comparator.comparingLong(g -> -latest(g).getLongValue("releaseTime"));
        } else if ("score".equals(orderType)) {
            c = Comparator.comparingDouble(g -> -score(g));
        } else if ("bespeak".equals(orderType)) {
            c = Comparator.comparingLong(g -> -g.getLongValue("bespeakCount"));
        } else {
            return;
        }
        games.sort(c);
    }

    static double score(JSONObject g) {
        int n = g.getIntValue("scoreCount");
        return n == 0 ? 0 : Math.round(g.getDoubleValue("totalScore") * 10.0 / n) / 10.0;
    }

    byte[] apk(JSONObject g, JSONObject v) {
        return apks.computeIfAbsent("v" + v.getIntValue("id"), k -> makeApk(v.getIntValue("id"),
                g.getString("packageName"), v.getString("versionName"), v.getIntValue("versionCode")));
    }

    /** A small real zip with a few KB, the same bytes for the same version every time. */
    static byte[] makeApk(int seed, String pkg, String versionName, int versionCode) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            ZipEntry e = new ZipEntry("AndroidManifest.txt");
            e.setTime(1577836800000L);
            zip.putNextEntry(e);
            zip.write(("package=" + pkg + "\nversionName=" + versionName + "\nversionCode=" + versionCode
                    + "\nstand-in apk served by stubserver\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            byte[] pad = new byte[3000 + (seed * 37) % 2048];
            new Random(seed).nextBytes(pad);
            e = new ZipEntry("assets/data.bin");
            e.setTime(1577836800000L);
            zip.putNextEntry(e);
            zip.write(pad);
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    JSONObject versionInfo(JSONObject g, JSONObject v) {
        JSONObject o = obj("network", 2, "vpn", 2, "googleFrame", 2, "shopping", 2, "ad", 2, "versionTags", "",
                "icon", base + "img/icon-" + g.getIntValue("id") + ".png");
        o.putAll(v);
        o.put("gameId", g.getIntValue("id"));
        o.put("packageName", g.getString("packageName"));
        o.put("fileSize", apk(g, v).length);
        o.put("createTime", v.getLongValue("releaseTime"));
        o.put("updateTime", v.getLongValue("releaseTime"));
        o.put("url", base + "download/apk/" + v.getIntValue("id"));
        return o;
    }

    JSONObject gameInfo(JSONObject g, JSONObject user) {
        JSONObject o = new JSONObject();
        for (String k : g.keySet()) {
            if (!k.equals("versions") && !k.equals("tagIds") && !k.equals("pictures")) {
                o.put(k, g.get(k));
            }
        }
        int id = g.getIntValue("id");
        o.putAll(obj("categoryId", g.getString("categoryId"), "status", "ENABLED", "coverImage", base + "img/cover-" + id + ".png",
                "banner", base + "img/banner-game-" + id + ".png", "score", score(g), "commentCount", comments("game", id, 0).size(),
                "lastestVersionId", latest(g).getIntValue("id"), "versionInfo", versionInfo(g, latest(g)),
                "follow", user != null && has(user.getJSONArray("follows"), id)));
        return o;
    }

    static JSONObject plain(JSONObject o, String... keys) {
        JSONObject v = new JSONObject();
        v.put("status", "ENABLED");
        v.put("createTime", 1600000000000L);
        if (o != null) {
            for (String k : keys) {
                if (o.containsKey(k)) {
                    v.put(k, o.get(k));
                }
            }
        }
        return v;
    }

    JSONObject tagView(JSONObject t) {
        JSONObject v = plain(t, "id", "name", "description");
        int id = t.getIntValue("id");
        v.put("icon", base + "img/tag-" + id + ".png");
        v.put("image", base + "img/tag-" + id + ".png");
        v.put("code", t.containsKey("code") ? t.getString("code") : "tag-" + id);
        v.put("appCount", games(g -> hasTag(g, id)).size());
        return v;
    }

    JSONObject gameAndTags(JSONObject g, JSONObject user) {
        JSONObject o = new JSONObject();
        int id = g.getIntValue("id");
        o.put("game", gameInfo(g, user));
        JSONArray tags = new JSONArray();
        for (Object t : g.getJSONArray("tagIds")) {
            JSONObject tag = byId("tags", t);
            if (tag != null) {
                tags.add(tagView(tag));
            }
        }
        o.put("tags", tags);
        o.put("category", plain(byId("categories", g.get("categoryId")), "id", "name"));
        o.put("publisher", plain(byId("publishers", g.get("publisherId")), "id", "name"));
        o.put("gift", list("gifts").stream().filter(x -> x.getIntValue("gameId") == id).count());
        o.put("speed", boosted(id) ? 1 : 0);
        o.put("wanDouJia", 0);
        return o;
    }

    List<JSONObject> gameAndTagsList(List<JSONObject> games, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : games) {
            out.add(gameAndTags(g, user));
        }
        return out;
    }

    boolean boosted(int gameId) {
        for (JSONObject s : list("boosterServers")) {
            if (has(s.getJSONArray("gameIds"), gameId)) {
                return true;
            }
        }
        return false;
    }

    // ---- comments (kind "game": targetId is a game id; kind "save": targetId is a save record id) ----

    /** Root comments of a target (parent 0), or the replies under a comment. */
    List<JSONObject> comments(String kind, int targetId, int parentId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list("comments")) {
            if (kind.equals(c.getString("kind")) && c.getIntValue("parentId") == parentId
                    && (parentId != 0 || c.getIntValue("targetId") == targetId)) {
                out.add(c);
            }
        }
        return out;
    }

    JSONObject commentBean(JSONObject c) {
        int id = c.getIntValue("id");
        boolean game = "game".equals(c.getString("kind"));
        return obj("id", id, "praiseCount", c.getIntValue("praiseCount"), "content", c.getString("content"),
                "createTime", c.getLongValue("createTime"), "gameId", game ? c.getIntValue("targetId") : 0,
                "recordId", game ? 0 : c.getIntValue("targetId"), "replyCount", comments(c.getString("kind"), 0, id).size(),
                "userId", c.getIntValue("userId"), "modelName", orEmpty(c.getString("modelName")),
                "versionName", orEmpty(c.getString("versionName")),
                "imgs", c.getJSONArray("imgs") == null ? new JSONArray() : c.getJSONArray("imgs"),
                "topStatus", c.getIntValue("topStatus"), "commentType", c.getIntValue("parentId") == 0 ? 0 : 1,
                "officialContent", orEmpty(c.getString("officialContent")), "officialTime", c.getLongValue("officialTime"),
                "officialImgs", new JSONArray());
    }

    static String orEmpty(String v) {
        return v == null ? "" : v;
    }

    JSONObject commentItem(JSONObject c, JSONObject user) {
        JSONObject g = "game".equals(c.getString("kind")) ? byId("games", c.get("targetId")) : null;
        return obj("comment", commentBean(c), "commentUser", userView(c.get("userId")),
                "beRepliedUser", userView(c.get("beRepliedUserId")), "game", g == null ? new JSONObject() : gameInfo(g, user),
                "star", c.getFloatValue("star"),
                "praised", user != null && praises.contains("c" + c.getIntValue("id") + ":" + user.getIntValue("id")));
    }

    void message(int userId, int contentType, String title, String content, int objectId, String objectTitle) {
        db.getJSONArray("messages").add(obj("id", newId(), "userId", userId, "contentType", contentType,
                "msgTitle", title, "msgContent", content, "objectId", objectId, "objectTitle", objectTitle,
                "createTime", System.currentTimeMillis()));
    }

    JSONObject msgView(JSONObject m) {
        JSONObject o = new JSONObject();
        o.putAll(m);
        o.put("pushTime", m.getLongValue("createTime"));
        o.put("pushStatus", 1);
        JSONArray text = new JSONArray();
        text.add(obj("type", 1, "value", m.getString("msgContent")));
        o.put("pushMsg", obj("msgTitle", m.getString("msgTitle"), "msgContent", m.getString("msgContent"),
                "objectId", m.getString("objectId"), "objectTitle", m.getString("objectTitle"),
                "contentType", m.getIntValue("contentType"), "userId", m.getString("userId"), "pushMsgId", m.getString("id"),
                "title", new JSONArray(), "content", text).toJSONString());
        return o;
    }

    // ---- save records (archives) ----

    JSONObject archiveBean(JSONObject r) {
        JSONObject o = obj("adaptation", "", "modelName", "");
        o.putAll(r);
        JSONObject g = byId("games", r.get("gameId"));
        o.putAll(obj("gameIcon", g == null ? "" : base + "img/icon-" + g.getIntValue("id") + ".png",
                "packageName", g == null ? "" : g.getString("packageName"), "commentCount", comments("save", r.getIntValue("id"), 0).size(),
                "updateTime", r.containsKey("updateTime") ? r.getLongValue("updateTime") : r.getLongValue("createTime")));
        return o;
    }
}
