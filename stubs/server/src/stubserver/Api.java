/*
 * Stand-in for the app's backend, used by the tests and the start command (not the real server).
 * Api: one handler per request path. Each answer is computed from the request and the in-memory
 * data, and the calls that change things change that data.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Store.err;
import static stubserver.Store.has;
import static stubserver.Store.obj;
import static stubserver.Store.toInt;
import static stubserver.Store.want;

final class Api {

    static final int OK = 100000;
    /** Booster entries of a game on one node have the id node * CC_NODE + game. */
    private static final int CC_NODE = 1000;

    private final Store store;

    Api(Store store) {
        this.store = store;
    }

    static JSONObject envelope(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    /** The one place that answers paths without a handler. */
    static JSONObject unknown() {
        return envelope(-404, "unknown path", null);
    }

    /** A success whose message the app shows (e.g. in a dialog). */
    private static final class Msg {
        final String msg;
        final Object data;

        Msg(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private Map<String, String> params;
    private String token;

    private String str(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    private String need(String k) {
        String v = str(k);
        if (v.isEmpty()) {
            throw err(100001, "参数错误：缺少 " + k);
        }
        return v;
    }

    private int num(String k, int def) {
        String v = str(k);
        return v.isEmpty() ? def : toInt(v);
    }

    private JSONObject page(List<?> all) {
        return Store.page(all, num("page", 1), num("pageSize", 10));
    }

    private JSONObject user() {
        return store.user(token);
    }

    private JSONObject opt() {
        return store.userOrNull(token);
    }

    /** JSON array text or comma separated text. */
    private static List<String> names(String v) {
        List<String> out = new ArrayList<>();
        if (v == null || v.isEmpty()) {
            return out;
        }
        if (v.startsWith("[")) {
            for (Object o : JSON.parseArray(v)) {
                out.add(String.valueOf(o));
            }
        } else {
            for (String x : v.split(",")) {
                if (!x.trim().isEmpty()) {
                    out.add(x.trim());
                }
            }
        }
        return out;
    }

    private JSONArray imgs() {
        JSONArray a = new JSONArray();
        for (String k : names(str("imgs"))) {
            a.add(store.fileUrl(k));
        }
        return a;
    }

    synchronized JSONObject call(String path, Map<String, String> params, String token) {
        this.params = params;
        this.token = token;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        try {
            Object data = route(path);
            if (data == UNKNOWN) {
                return unknown();
            }
            if (data instanceof Msg) {
                return envelope(OK, ((Msg) data).msg, ((Msg) data).data);
            }
            return envelope(OK, "成功", data);
        } catch (Store.ApiError e) {
            return envelope(e.code, e.getMessage(), e.data);
        }
    }

    private static final Object UNKNOWN = new Object();

    private Object route(String path) {
        switch (path) {
            // ---- config ----
            case "config/getBaseConfig": {
                JSONObject c = (JSONObject) store.db.getJSONObject("config").clone();
                long recommend = 0, newGame = 0;
                for (JSONObject g : store.list("games")) {
                    recommend = Math.max(recommend, g.getLongValue("updateTime"));
                    newGame = Math.max(newGame, store.latest(g).getLongValue("releaseTime"));
                }
                c.put("homeRecommendTime", recommend);
                c.put("newGameUpdateTime", newGame);
                return c;
            }
            case "config/getOpenScreenConf":
                return store.db.getJSONObject("openScreen");
            case "config/getWanDouJiaInfo": {
                JSONObject w = (JSONObject) store.db.getJSONObject("wandoujia").clone();
                byte[] apk = store.apks.computeIfAbsent("wdj", k -> Store.makeApk(w.getIntValue("versionId"),
                        w.getString("packageName"), w.getString("versionName"), w.getIntValue("versionCode")));
                w.put("fileSize", apk.length);
                w.put("url", store.base + "download/wandoujia");
                return w;
            }
            case "content/release/getLastestVersion": {
                JSONObject r = (JSONObject) store.db.getJSONObject("release").clone();
                r.put("url", store.base + "download/box");
                r.put("downloadUrl", store.base + "download/box");
                r.put("fileSize", boxApk().length);
                return r;
            }
            case "score/checkShareCode":
                return checkShareCode();
            case "upload/getManyUploadImageTokens":
                return uploadTokens("image/", names(str("fileNames")));
            case "upload/getManyUploadFileTokens":
                return uploadTokens("file/", names(str("fileNames")));
            case "upload/getUploadVideoToken": {
                List<String> n = names(str("fileNames"));
                if (!n.isEmpty()) {
                    return uploadTokens("video/", n);
                }
                String one = str("fileName").isEmpty() ? store.newId() + ".mp4" : str("fileName");
                return uploadTokens("video/", java.util.Collections.singletonList(one)).get(0);
            }
            case "video/uploadVideo": {
                JSONObject r = obj("id", store.newId(), "userId", user().getIntValue("id"), "cover", need("cover"), "videoUrl", need("videoUrl"),
                        "title", str("title"), "categoryId", num("categoryId", 0), "hvFlag", num("hvFlag", 0),
                        "width", num("width", 0), "height", num("height", 0), "createTime", System.currentTimeMillis());
                store.db.getJSONArray("videos").add(r);
                return new Msg("上传成功", String.valueOf(r.getIntValue("id")));
            }

            // ---- browsing ----
            case "content/ad/getPageByCode": {
                JSONArray ads = store.db.getJSONObject("ads").getJSONArray(need("code"));
                List<JSONObject> out = new ArrayList<>();
                long now = System.currentTimeMillis();
                for (int i = 0; ads != null && i < ads.size(); i++) {
                    JSONObject a = ads.getJSONObject(i);
                    if (a.getLongValue("endTime") != 0 && a.getLongValue("endTime") < now) {
                        continue;
                    }
                    JSONObject v = (JSONObject) a.clone();
                    v.put("adId", a.getIntValue("id"));
                    v.put("banner", a.getString("picUrl"));
                    v.putIfAbsent("objectValue", "");
                    v.putIfAbsent("createTime", 1690000000000L);
                    out.add(v);
                }
                return page(out);
            }
            case "game/info/getAreaGame":
            case "content/game/commendList": {
                String code = path.startsWith("content") ? "commend" : need("code");
                JSONObject area = store.db.getJSONObject("areas").getJSONObject(code);
                if (area == null) {
                    throw err(100002, "专区不存在");
                }
                List<JSONObject> games = new ArrayList<>();
                if (area.containsKey("games")) {
                    for (Object id : area.getJSONArray("games")) {
                        games.add(store.byId("games", id));
                    }
                } else {
                    games = store.games(g -> (!area.containsKey("tagId") || store.hasTag(g, area.getIntValue("tagId")))
                            && (!area.containsKey("versionType")
                            || store.latest(g).getIntValue("versionType") == area.getIntValue("versionType")));
                    store.sort(games, area.getString("sort"));
                }
                return page(store.gameAndTagsList(games, opt()));
            }
            case "content/appTopic/getPage": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject t : store.list("topics")) {
                    JSONArray items = new JSONArray();
                    for (Object o : t.getJSONArray("items")) {
                        JSONObject it = (JSONObject) o;
                        JSONObject content = (JSONObject) it.clone();
                        content.remove("objectType");
                        content.remove("objectId");
                        JSONObject item = obj("appTopicItem", obj("objectType", it.getIntValue("objectType"),
                                "objectId", it.getIntValue("objectId"), "content", content.toJSONString()));
                        JSONObject g = it.getIntValue("objectType") == 2 ? store.byId("games", it.get("objectId")) : null;
                        if (g != null) {
                            item.put("game", store.gameInfo(g, opt()));
                        }
                        items.add(item);
                    }
                    out.add(obj("id", t.getIntValue("id"), "title", t.getString("title"), "picUrl", t.getString("picUrl"),
                            "createTime", t.getLongValue("createTime"), "items", items));
                }
                return page(out);
            }
            case "game/tag/list": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject t : store.list("tags")) {
                    if (t.getIntValue("parentId") == 0) {
                        out.add(store.tagView(t));
                    }
                }
                return page(out);
            }
            case "game/tag/getChildTagList": {
                int tagId = toInt(need("tagId"));
                JSONArray out = new JSONArray();
                for (JSONObject t : store.list("tags")) {
                    if (t.getIntValue("parentId") == tagId) {
                        out.add(Store.plain(t, "id", "name"));
                    }
                }
                return out;
            }
            case "game/tag/getRecommendGames": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject t : store.list("tags")) {
                    if (t.getBooleanValue("recommend")) {
                        int id = t.getIntValue("id");
                        List<JSONObject> games = store.games(g -> store.hasTag(g, id));
                        store.sort(games, "hot");
                        out.add(obj("gameTag", store.tagView(t), "games", store.gameAndTagsList(games.subList(0, Math.min(6, games.size())), opt())));
                    }
                }
                return page(out);
            }
            case "game/tag/search": {
                String kw = str("name").toLowerCase();
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject t : store.list("tags")) {
                    if (!kw.isEmpty() && t.getString("name").toLowerCase().contains(kw)) {
                        JSONObject v = Store.plain(t, "id", "name");
                        v.put("appCount", store.tagView(t).getIntValue("appCount"));
                        out.add(v);
                    }
                }
                return page(out);
            }
            case "game/comment/getHotGameComment": {
                List<JSONObject> all = new ArrayList<>();
                for (JSONObject c : store.list("comments")) {
                    if ("game".equals(c.getString("kind")) && c.getIntValue("parentId") == 0) {
                        all.add(c);
                    }
                }
                all.sort(Comparator.comparingInt((JSONObject c) -> -c.getIntValue("praiseCount"))
                        .thenComparingLong(c -> -c.getLongValue("createTime")));
                JSONArray out = new JSONArray();
                for (JSONObject c : all.subList(0, Math.min(10, all.size()))) {
                    out.add(store.commentItem(c, opt()));
                }
                return out;
            }
            case "game/specialCategory/getList": {
                JSONArray out = new JSONArray();
                for (JSONObject c : store.list("specialCategories")) {
                    out.add(obj("id", c.getString("id"), "name", c.getString("name"), "ordering", c.getIntValue("ordering"),
                            "count", c.getJSONArray("tagIds").size()));
                }
                return out;
            }
            case "game/specialCategory/getTagList": {
                JSONObject c = store.find("specialCategories", "分类", need("categoryId"));
                List<JSONObject> out = new ArrayList<>();
                for (Object tagId : c.getJSONArray("tagIds")) {
                    JSONObject t = store.byId("tags", tagId);
                    List<JSONObject> games = store.games(g -> store.hasTag(g, toInt(tagId)));
                    List<String> gameNames = new ArrayList<>();
                    for (JSONObject g : games.subList(0, Math.min(3, games.size()))) {
                        gameNames.add(g.getString("name"));
                    }
                    out.add(obj("tagId", t.getIntValue("id"), "tagName", t.getString("name"), "gameName", String.join("、", gameNames),
                            "icon", games.isEmpty() ? store.tagView(t).getString("icon")
                                    : store.base + "img/icon-" + games.get(0).getIntValue("id") + ".png"));
                }
                return page(out);
            }
            case "game/info/search": {
                String kw = str("name").toLowerCase();
                List<JSONObject> games = store.games(g -> {
                    if (kw.isEmpty()) {
                        return false;
                    }
                    if ((g.getString("name") + " " + g.getString("nameEn") + " " + g.getString("packageName"))
                            .toLowerCase().contains(kw)) {
                        return true;
                    }
                    for (Object t : g.getJSONArray("tagIds")) {
                        JSONObject tag = store.byId("tags", t);
                        if (tag != null && tag.getString("name").toLowerCase().contains(kw)) {
                            return true;
                        }
                    }
                    return false;
                });
                store.sort(games, "hot");
                return page(store.gameAndTagsList(games, opt()));
            }
            case "game/hotword/getList": {
                List<JSONObject> words = store.list("hotWords");
                words.sort(Comparator.comparingInt(w -> w.getIntValue("ordering")));
                return page(words);
            }
            case "game/info/getGamesByTag":
            case "game/info/getGamesByTagV2": {
                // V2's "all" tab sends an empty tagId: every game of the main tag
                int tagId = path.endsWith("V2") ? num("tagId", 0) : toInt(need("tagId"));
                int mainTagId = num("mainTagId", 0);
                int categoryId = num("categoryId", 0);
                List<JSONObject> games = store.games(g -> (tagId == 0 || store.hasTag(g, tagId)) && (mainTagId == 0 || store.hasTag(g, mainTagId))
                        && (categoryId == 0 || g.getIntValue("categoryId") == categoryId));
                store.sort(games, str("orderType"));
                return page(store.gameAndTagsList(games, opt()));
            }
            case "game/info/getGameByPublisher": {
                int id = toInt(need("publisherId"));
                List<JSONObject> games = store.games(g -> g.getIntValue("publisherId") == id);
                store.sort(games, str("orderType"));
                return page(store.gameAndTagsList(games, opt()));
            }
            case "game/info/getGameByCategory": {
                int id = toInt(need("categoryId"));
                List<JSONObject> games = store.games(g -> g.getIntValue("categoryId") == id);
                store.sort(games, str("orderType"));
                return page(store.gameAndTagsList(games, opt()));
            }
            case "game/info/getGameByVersionType": {
                int type = toInt(need("versionType"));
                List<JSONObject> games = store.games(g -> store.latest(g).getIntValue("versionType") == type);
                store.sort(games, str("orderType").isEmpty() ? "releaseTime" : str("orderType"));
                return page(store.gameAndTagsList(games, opt()));
            }
            case "game/bespeak/bespeak": {
                JSONObject u = user();
                JSONObject[] gv = store.version(need("versionId"));
                if (gv == null) {
                    throw err(100002, "版本不存在");
                }
                if (gv[1].getIntValue("versionType") != 1) {
                    throw err(200010, "该游戏已上线，无需预约");
                }
                JSONArray b = Store.arr(u, "bespeaks");
                if (has(b, gv[1].getIntValue("id"))) {
                    throw err(200009, "已预约");
                }
                b.add(gv[1].getIntValue("id"));
                gv[0].put("bespeakCount", gv[0].getIntValue("bespeakCount") + 1);
                return new Msg("预约成功", "预约成功");
            }
            case "game/bespeak/getBespeakRecords": {
                JSONArray out = new JSONArray();
                for (Object vid : Store.arr(user(), "bespeaks")) {
                    JSONObject[] gv = store.version(vid);
                    if (gv != null) {
                        out.add(obj("gameId", gv[0].getString("id"), "versionId", gv[1].getString("id")));
                    }
                }
                return out;
            }
            case "game/bespeak/getMyBespeakGames": {
                List<JSONObject> games = new ArrayList<>();
                for (Object vid : Store.arr(user(), "bespeaks")) {
                    JSONObject[] gv = store.version(vid);
                    if (gv != null) {
                        games.add(gv[0]);
                    }
                }
                return page(store.gameAndTagsList(games, opt()));
            }

            // ---- account ----
            case "doLoginByPwd": {
                String who = need("phone");
                for (JSONObject u : store.list("users")) {
                    if ((who.equals(u.getString("phone")) || who.equals(u.getString("username")))
                            && need("password").equals(u.getString("password"))) {
                        return store.loginBean(u, store.login(u));
                    }
                }
                throw err(200002, "账号或密码错误");
            }
            case "doLoginByQQ":
                return thirdPartyLogin("qq:" + need("openid"), "QQ玩家");
            case "doLoginByWechat":
                return thirdPartyLogin("wx:" + need("code"), "微信玩家");
            case "register/sendRegisterSms": {
                String phone = phone();
                String code = String.format("%06d", Math.abs(phone.hashCode()) % 1000000);
                store.smsCodes.put(phone, code);
                return new Msg("验证码已发送", code);
            }
            case "register/register": {
                String phone = phone();
                checkSms(phone);
                if (userByPhone(phone) != null) {
                    throw err(200003, "该手机号已注册");
                }
                String password = need("password");
                if (password.length() < 6) {
                    throw err(100001, "密码至少 6 位");
                }
                JSONObject u = newUser(phone, "玩家" + phone.substring(phone.length() - 4));
                u.put("phone", phone);
                u.put("password", password);
                store.smsCodes.remove(phone);
                return store.loginBean(u, store.login(u));
            }
            case "register/resetPassword": {
                String phone = phone();
                checkSms(phone);
                JSONObject u = userByPhone(phone);
                if (u == null) {
                    throw err(200002, "该手机号未注册");
                }
                u.put("password", need("password"));
                store.smsCodes.remove(phone);
                store.expireTokens(u.getIntValue("id"));
                return new Msg("密码已重置", "密码已重置");
            }
            case "user/getUserInfo":
                return store.userView(user().get("id"));
            case "user/updateProfile": {
                JSONObject u = user();
                for (String k : new String[]{"nickName", "sex", "area", "signature"}) {
                    if (!str(k).isEmpty()) {
                        u.put(k, str(k));
                    }
                }
                if (!str("headIcon").isEmpty()) {
                    u.put("headIcon", store.fileUrl(str("headIcon")));
                }
                return store.userView(u.get("id"));
            }
            case "user/bindPhone": {
                JSONObject u = user();
                String phone = phone();
                checkSms(phone);
                JSONObject other = userByPhone(phone);
                if (other != null && other != u) {
                    throw err(200003, "该手机号已绑定其他账号");
                }
                boolean first = !want(u.getString("phone"));
                u.put("phone", phone);
                store.smsCodes.remove(phone);
                if (first) {
                    store.award(u, "bindPhone");
                }
                return new Msg("绑定成功", "绑定成功");
            }
            case "user/getMyFollowGames": {
                List<JSONObject> games = new ArrayList<>();
                JSONObject u = user();
                for (Object id : Store.arr(u, "follows")) {
                    JSONObject g = store.byId("games", id);
                    if (g != null) {
                        games.add(0, g);
                    }
                }
                return page(store.gameAndTagsList(games, u));
            }
            case "user/getPlayGames": {
                JSONObject u = user();
                List<JSONObject> games = new ArrayList<>();
                for (Object id : Store.arr(u, "plays")) {
                    JSONObject g = store.byId("games", id);
                    if (g != null) {
                        games.add(g);
                    }
                }
                return page(store.gameAndTagsList(games, u));
            }
            case "user/submitPlayGames": {
                JSONObject u = user();
                JSONArray plays = Store.arr(u, "plays");
                int added = 0;
                for (String n : names(need("packageNames"))) {
                    JSONObject g = store.gameByPackage(n);
                    if (g == null && n.matches("\\d+")) {
                        g = store.byId("games", n);
                    }
                    if (g != null && !has(plays, g.getIntValue("id"))) {
                        plays.add(0, g.getIntValue("id"));
                        added++;
                    }
                }
                return String.valueOf(added);
            }
            case "user/deletePlayGame": {
                JSONObject u = user();
                int id = toInt(need("gameId"));
                if (!has(Store.arr(u, "plays"), id)) {
                    throw err(100002, "记录不存在");
                }
                Store.remove(u.getJSONArray("plays"), id);
                return new Msg("删除成功", "删除成功");
            }
            case "msg/getMessage": {
                JSONObject u = user();
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject m : store.list("messages")) {
                    if (m.getIntValue("userId") == u.getIntValue("id")) {
                        out.add(store.msgView(m));
                    }
                }
                out.sort(Comparator.comparingLong(m -> -m.getLongValue("createTime")));
                return page(out);
            }

            // ---- game detail ----
            case "game/info/getGameInfo": {
                JSONObject g = store.find("games", "游戏", need("gameId"));
                JSONObject u = opt();
                JSONObject d = store.gameAndTags(g, u);
                int id = g.getIntValue("id");
                JSONArray pics = new JSONArray();
                JSONArray srcs = g.getJSONArray("pictures");
                for (int i = 0; srcs != null && i < srcs.size(); i++) {
                    pics.add(obj("id", id * 100 + i + 1, "gameId", id, "versionId", store.latest(g).getIntValue("id"),
                            "src", srcs.getString(i), "width", 360, "height", 640));
                }
                d.put("pictures", pics);
                boolean saves = store.db.getJSONObject("archiveConfigs").containsKey(String.valueOf(id));
                d.put("tabs", obj("details", 0, "comment", d.getJSONObject("game").getIntValue("commentCount"),
                        "save", saves ? store.list("saveRecords").stream().filter(r -> r.getIntValue("gameId") == id).count() : 0,
                        "gift", d.getIntValue("gift")));
                d.put("hopingCount", g.getIntValue("hopingCount"));
                d.put("hasSave", saves ? 1 : 0);
                return d;
            }
            case "game/info/getSamllTypeGames": {
                JSONObject g = store.find("games", "游戏", need("gameId"));
                List<JSONObject> games = store.games(x -> x != g && x.getIntValue("categoryId") == g.getIntValue("categoryId"));
                store.sort(games, "hot");
                return page(store.gameAndTagsList(games, opt()));
            }
            case "game/info/getRelatedGames": {
                JSONObject g = store.find("games", "游戏", need("gameId"));
                List<JSONObject> games = store.games(x -> {
                    if (x == g) {
                        return false;
                    }
                    for (Object t : g.getJSONArray("tagIds")) {
                        if (has(x.getJSONArray("tagIds"), toInt(t))) {
                            return true;
                        }
                    }
                    return false;
                });
                store.sort(games, "hot");
                return store.gameAndTagsList(games.subList(0, Math.min(6, games.size())), opt());
            }
            case "game/info/getGameFollowStatus":
                return has(Store.arr(user(), "follows"), store.find("games", "游戏", need("gameId")).getIntValue("id"));
            case "game/info/follow":
            case "game/info/cancelFollow": {
                JSONObject u = user();
                JSONObject g = store.find("games", "游戏", need("gameId"));
                int id = g.getIntValue("id");
                JSONArray f = Store.arr(u, "follows");
                boolean follow = path.endsWith("/follow");
                if (follow == has(f, id)) {
                    throw err(200009, follow ? "已关注" : "未关注");
                }
                if (follow) {
                    f.add(id);
                } else {
                    Store.remove(f, id);
                }
                g.put("followCount", g.getIntValue("followCount") + (follow ? 1 : -1));
                return new Msg(follow ? "关注成功" : "已取消关注", String.valueOf(g.getIntValue("followCount")));
            }
            case "game/info/praise": {
                JSONObject u = user();
                JSONObject g = store.find("games", "游戏", need("gameId"));
                JSONArray pr = Store.arr(u, "praisedGames");
                if (has(pr, g.getIntValue("id"))) {
                    throw err(200009, "已点赞");
                }
                pr.add(g.getIntValue("id"));
                g.put("praiseCount", g.getIntValue("praiseCount") + 1);
                return String.valueOf(g.getIntValue("praiseCount"));
            }
            case "game/info/getUpdateLogs": {
                JSONObject g = store.find("games", "游戏", need("gameId"));
                List<JSONObject> out = new ArrayList<>();
                JSONArray vs = g.getJSONArray("versions");
                for (int i = vs.size() - 1; i >= 0; i--) {
                    out.add(store.versionInfo(g, vs.getJSONObject(i)));
                }
                return page(out);
            }
            case "game/info/getComplaintTypes":
                return store.db.getJSONArray("complaintTypes");
            case "save/game/getFeedbackTypes":
                return store.db.getJSONArray("feedbackTypes");
            case "game/info/complaint":
            case "save/game/feedback": {
                boolean game = path.startsWith("game");
                JSONObject r = obj("id", store.newId());
                if (game) {
                    r.put("gameId", store.find("games", "游戏", need("gameId")).getIntValue("id"));
                    r.put("typeId", store.find("complaintTypes", "类型", need("complaintId")).getIntValue("id"));
                } else {
                    r.put("recordId", store.find("saveRecords", "存档", need("recordId")).getIntValue("id"));
                    r.put("typeId", store.find("feedbackTypes", "类型", need("typeId")).getIntValue("id"));
                }
                JSONObject u = opt();
                r.putAll(obj("userId", u == null ? 0 : u.getIntValue("id"), "content", str("content"), "concatType", str("concatType"),
                        "concatNumber", str("concatNumber"), "createTime", System.currentTimeMillis()));
                store.db.getJSONArray(game ? "complaints" : "feedbacks").add(r);
                return new Msg("提交成功", null);
            }

            // ---- comments: game/comment/* and save/comment/* share the handlers ----
            case "game/comment/commentList":
                return commentList("game", store.find("games", "游戏", need("gameId")).getIntValue("id"));
            case "save/comment/commentList":
                return commentList("save", store.find("saveRecords", "存档", need("recordId")).getIntValue("id"));
            case "game/comment/comment":
            case "save/comment/comment":
                return postComment(path.startsWith("game") ? "game" : "save");
            case "game/comment/reply":
            case "save/comment/reply":
                return reply(path.startsWith("game") ? "game" : "save");
            case "game/comment/replyList":
            case "save/comment/replyList": {
                JSONObject c = comment(path.startsWith("game") ? "game" : "save");
                List<JSONObject> replies = store.comments(c.getString("kind"), 0, c.getIntValue("id"));
                if ("1".equals(str("orderType"))) {
                    replies.sort(Comparator.comparingLong(r -> -r.getLongValue("createTime")));
                }
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject r : replies) {
                    out.add(store.commentItem(r, opt()));
                }
                return page(out);
            }
            case "game/comment/getComment":
            case "save/comment/getComment":
                return store.commentItem(comment(path.startsWith("game") ? "game" : "save"), opt());
            case "game/comment/praise":
            case "game/comment/cancelPraise": {
                JSONObject u = user();
                JSONObject c = comment("game");
                String key = "c" + c.getIntValue("id") + ":" + u.getIntValue("id");
                boolean praise = path.endsWith("/praise");
                if (praise == store.praises.contains(key)) {
                    throw err(200009, praise ? "已点赞" : "未点赞");
                }
                if (praise) {
                    store.praises.add(key);
                } else {
                    store.praises.remove(key);
                }
                c.put("praiseCount", Math.max(0, c.getIntValue("praiseCount") + (praise ? 1 : -1)));
                return String.valueOf(c.getIntValue("praiseCount"));
            }
            case "game/comment/getStarRange": {
                int id = store.find("games", "游戏", need("gameId")).getIntValue("id");
                JSONObject o = new JSONObject();
                o.put("gameId", id);
                for (int i = 1; i <= 5; i++) {
                    o.put("star" + i, 0);
                }
                for (JSONObject c : store.comments("game", id, 0)) {
                    int star = Math.max(1, Math.min(5, (c.getIntValue("star") + 1) / 2));
                    o.put("star" + star, o.getIntValue("star" + star) + 1);
                }
                return o;
            }
            case "save/comment/praiseRecord": {
                JSONObject u = user();
                JSONObject r = store.find("saveRecords", "存档", need("recordId"));
                String key = "r" + r.getIntValue("id") + ":" + u.getIntValue("id");
                if (!store.praises.add(key)) {
                    throw err(200009, "已点赞");
                }
                r.put("praiseCount", r.getIntValue("praiseCount") + 1);
                return String.valueOf(r.getIntValue("praiseCount"));
            }

            // ---- gifts ----
            case "gift/list": {
                int gameId = toInt(need("gameId"));
                return giftPage(g -> g.getIntValue("gameId") == gameId);
            }
            case "gift/getAllGifts": {
                String needScore = str("needScore");
                int type = num("type", 0);
                return giftPage(g -> (type == 0 || g.getIntValue("type") == type)
                        && (needScore.isEmpty() || (("1".equals(needScore) || "true".equals(needScore)) == (g.getIntValue("score") > 0))));
            }
            case "gift/getMyReceiveGift": {
                JSONObject u = user();
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject r : store.list("giftRecords")) {
                    if (r.getIntValue("userId") == u.getIntValue("id")) {
                        out.add(0, giftItem(store.byId("gifts", r.get("giftId")), u));
                    }
                }
                return page(out);
            }
            case "gift/getReceiveRecordMsg": {
                JSONArray out = new JSONArray();
                List<JSONObject> records = store.list("giftRecords");
                for (int i = records.size() - 1; i >= 0 && out.size() < 10; i--) {
                    JSONObject r = records.get(i);
                    out.add(store.userView(r.get("userId")).getString("nickName") + " 领取了 "
                            + store.byId("gifts", r.get("giftId")).getString("name"));
                }
                return out;
            }
            case "gift/receive": {
                JSONObject u = user();
                JSONObject gift = store.find("gifts", "礼包", need("giftId"));
                if (gift.getIntValue("score") > 0) {
                    throw err(200010, "该礼包需要积分兑换");
                }
                return giveGift(u, gift);
            }
            case "gift/tao": {
                user();
                JSONObject gift = store.find("gifts", "礼包", need("giftId"));
                int n = gift.getIntValue("receiveCount");
                if (n == 0) {
                    throw err(200008, "暂无可淘的礼包码");
                }
                return new Msg("淘号成功，礼包码可能已被使用", obj("code", seedCode(gift.getIntValue("id"), 1 + new Random().nextInt(n)),
                        "id", "", "giftId", gift.getIntValue("id"), "score", 0, "status", 1));
            }
            case "gift/createOrder": {
                JSONObject u = user();
                JSONObject gift = store.find("gifts", "礼包", need("giftId"));
                if (gift.getIntValue("receiveCount") >= gift.getIntValue("giftCount")) {
                    throw err(200008, "礼包已领完");
                }
                if (giftRecord(u, gift) != null) {
                    throw err(200009, "已领取过该礼包");
                }
                return newOrder(u, "gift", gift.getIntValue("id"), 3, gift.getIntValue("score"), gift.getString("name"));
            }
            case "gift/payOrder": {
                JSONObject u = user();
                JSONObject o = order(u, "gift");
                JSONObject gift = store.byId("gifts", o.get("goodsId"));
                if (u.getIntValue("score") < o.getIntValue("score")) {
                    throw new Store.ApiError(200006, "积分不足", obj("score", gift.getIntValue("score")));
                }
                Object result = giveGift(u, gift);
                store.addScore(u, -o.getIntValue("score"), "兑换礼包：" + gift.getString("name"), "gift");
                pay(o);
                ((JSONObject) ((Msg) result).data).put("score", u.getIntValue("score"));
                return result;
            }
            case "gift/cancelOrder":
            case "mall/cancelOrder": {
                JSONObject o = order(user(), path.startsWith("gift") ? "gift" : "mall");
                o.put("status", 2);
                return new Msg("订单已取消", "订单已取消");
            }

            // ---- mall and score ----
            case "mall/getGoodsList": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject g : store.list("goods")) {
                    out.add(goodsView(g));
                }
                return page(out);
            }
            case "mall/getGoodsDetail":
                return goodsView(store.find("goods", "商品", need("goodsId")));
            case "mall/getExchangeMsg": {
                JSONArray out = new JSONArray();
                List<JSONObject> orders = store.list("orders");
                for (int i = orders.size() - 1; i >= 0 && out.size() < 10; i--) {
                    JSONObject o = orders.get(i);
                    if ("mall".equals(o.getString("kind")) && o.getIntValue("status") == 1) {
                        out.add(store.userView(o.get("userId")).getString("nickName") + " 兑换了 " + o.getString("goodsName"));
                    }
                }
                return out;
            }
            case "mall/placeOrder": {
                JSONObject u = user();
                JSONObject g = store.find("goods", "商品", need("goodsId"));
                if (g.getIntValue("storeCount") <= 0) {
                    throw err(200008, "库存不足");
                }
                if (u.getIntValue("score") < g.getIntValue("score")) {
                    throw err(200007, "积分不足，还差 " + (g.getIntValue("score") - u.getIntValue("score")) + " 积分");
                }
                if (g.getIntValue("goodsType") == 2 && u.getJSONObject("address") == null) {
                    throw err(200011, "请先填写收货地址");
                }
                JSONObject o = newOrder(u, "mall", g.getIntValue("id"), g.getIntValue("goodsType"), g.getIntValue("score"), g.getString("name"));
                o.put("goodsDesc", g.getString("goodsDesc"));
                return o;
            }
            case "mall/payOrder": {
                JSONObject u = user();
                JSONObject o = order(u, "mall");
                JSONObject g = store.byId("goods", o.get("goodsId"));
                if (g.getIntValue("storeCount") <= 0) {
                    throw err(200008, "库存不足");
                }
                if (u.getIntValue("score") < o.getIntValue("score")) {
                    throw err(200007, "积分不足，还差 " + (o.getIntValue("score") - u.getIntValue("score")) + " 积分");
                }
                store.addScore(u, -o.getIntValue("score"), "兑换商品：" + g.getString("name"), "mall");
                g.put("storeCount", g.getIntValue("storeCount") - 1);
                pay(o);
                JSONObject a = u.getJSONObject("address");
                if (a != null) {
                    o.put("userName", a.getString("name"));
                    o.put("phone", a.getString("phone"));
                    o.put("address", a.getString("address"));
                }
                return new Msg("兑换成功，小票码 " + o.getString("billCode"), o.getString("billCode"));
            }
            case "mall/getAddressee": {
                JSONObject a = user().getJSONObject("address");
                return a == null ? new JSONObject() : a;
            }
            case "mall/updateAddressee": {
                JSONObject u = user();
                u.put("address", obj("name", need("name"), "phone", need("phone"), "address", need("addr")));
                return new Msg("地址已保存", "地址已保存");
            }
            case "mall/getHistoryOrder": {
                JSONObject u = user();
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject o : store.list("orders")) {
                    if ("mall".equals(o.getString("kind")) && o.getIntValue("userId") == u.getIntValue("id")
                            && o.getIntValue("status") == 1) {
                        JSONObject v = (JSONObject) o.clone();
                        v.putIfAbsent("expressCompany", "");
                        v.putIfAbsent("expressNo", "");
                        out.add(0, v);
                    }
                }
                return page(out);
            }
            case "score/getScore":
                return user().getIntValue("score");
            case "score/getScoreChangeRecord": {
                JSONObject u = user();
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject r : store.list("scoreLog")) {
                    if (r.getIntValue("userId") == u.getIntValue("id")) {
                        out.add(0, r);
                    }
                }
                return page(out);
            }
            case "score/getDayScoreRecord": {
                JSONObject u = user();
                JSONObject rules = store.db.getJSONObject("scoreRules");
                JSONObject share = store.db.getJSONObject("share");
                JSONObject o = obj("bindPhone", want(u.getString("phone")), "bindPhoneScore", rules.getJSONObject("bindPhone").getIntValue("max"),
                        "score", u.getIntValue("score"), "totalActivityScore", activityScore(u),
                        "shareAppTitle", share.getString("title"), "shareAppContent", share.getString("content"),
                        "shareAppUrl", share.getString("url").replace("{code}", u.getString("shareCode")));
                for (String k : new String[]{"comment", "booster", "shareApp", "sign"}) {
                    o.put(k, store.earnedToday(u, k));
                    o.put(k + "Score", rules.getJSONObject(k).getIntValue("max"));
                }
                return o;
            }
            case "score/getCurrentActivityTotalScore":
                return activityScore(user());

            // ---- downloads ----
            case "download/complete": {
                JSONObject[] gv = store.version(need("versionId"));
                if (gv == null) {
                    throw err(100002, "版本不存在");
                }
                gv[0].put("downloadCount", gv[0].getLongValue("downloadCount") + 1);
                gv[1].put("downloadCount", gv[1].getLongValue("downloadCount") + 1);
                return String.valueOf(gv[0].getLongValue("downloadCount"));
            }
            case "game/info/getLastestVersionInfoByPackageName": {
                JSONArray out = new JSONArray();
                for (String pkg : names(need("packageNames"))) {
                    JSONObject g = store.gameByPackage(pkg);
                    if (g != null && store.latest(g).getIntValue("versionType") != 1) {
                        JSONObject v = store.gameAndTags(g, opt());
                        if (!"true".equals(str("needTags"))) {
                            v.put("tags", new JSONArray());
                        }
                        out.add(v);
                    }
                }
                return out;
            }

            // ---- booster ----
            case "booster/server/getMyGame": {
                JSONArray out = new JSONArray();
                for (String pkg : names(need("packageNames"))) {
                    JSONObject g = store.gameByPackage(pkg);
                    if (g != null && store.boosted(g.getIntValue("id"))) {
                        JSONObject v = store.versionInfo(g, store.latest(g));
                        out.add(obj("packageName", pkg, "speedGame", ccGame(g, null), "localGame", obj(
                                "fileSize", v.getLongValue("fileSize"), "icon", v.getString("icon"), "gameName", g.getString("name"),
                                "gameId", g.getIntValue("id"), "versionId", v.getIntValue("id"),
                                "versionName", v.getString("versionName"), "versionCode", v.getIntValue("versionCode"),
                                "sign", v.getString("sign"), "appType", g.getIntValue("appType"),
                                "gift", store.gameAndTags(g, null).getIntValue("gift"))));
                    }
                }
                return out;
            }
            case "booster/server/getCcGames": {
                JSONArray out = new JSONArray();
                int gameId = num("gameId", 0);
                for (JSONObject g : store.games(g -> store.boosted(g.getIntValue("id")) && (gameId == 0 || g.getIntValue("id") == gameId))) {
                    for (JSONObject node : store.list("boosterServers")) {
                        if (has(node.getJSONArray("gameIds"), g.getIntValue("id"))) {
                            out.add(ccGame(g, node));
                        }
                    }
                }
                return out;
            }
            case "booster/server/getServerAuth": {
                JSONObject u = user();
                // a game's entry on one node (getCcGames) asks for that node; a plain game id for the first node
                int ccId = toInt(need("gameId"));
                JSONObject g = store.find("games", "游戏", String.valueOf(ccId % CC_NODE));
                int gameId = g.getIntValue("id");
                // serverIds: the nodes the app has used and moves away from
                List<String> used = java.util.Arrays.asList(str("serverIds").split("[,.]"));
                JSONObject server = null;
                for (JSONObject x : store.list("boosterServers")) {
                    if (has(x.getJSONArray("gameIds"), gameId) && !used.contains(x.getString("id"))
                            && (server == null || x.getIntValue("id") == ccId / CC_NODE)) {
                        server = x;
                    }
                }
                if (server == null) {
                    throw err(200010, "该游戏暂不支持加速");
                }
                store.boosterSessions.put(u.getIntValue("id"), server.getString("id"));
                store.award(u, "booster");
                return obj("protocol", "ss", "ip", "127.0.0.1", "port", nodePort(server), "password", server.getString("password"),
                        "method", server.getString("method"), "serverId", server.getString("id"),
                        "name", server.getString("name"), "remark", server.getString("name"), "gameId", String.valueOf(gameId),
                        "packageName", g.getString("packageName"), "allowedApps", new JSONArray(), "blockedApps", new JSONArray(),
                        "udpEnabled", false, "ipv6Enabled", false, "plugin", "", "subscriptionUrl", "");
            }
            case "booster/server/ack": {
                String sid = store.boosterSessions.get(user().getIntValue("id"));
                return obj("online", sid != null && (str("serverId").isEmpty() || sid.equals(str("serverId"))));
            }
            case "booster/server/offline":
                return store.boosterSessions.remove(user().getIntValue("id")) != null ? "已下线" : "未在线";
            case "booster/server/uploadConnectedStatus":
            case "booster/server/feedback": {
                JSONObject r = new JSONObject(new java.util.HashMap<>(params));
                JSONObject u = path.endsWith("feedback") ? opt() : user();
                r.remove("api_sign");
                r.remove("token");
                r.put("userId", u == null ? 0 : u.getIntValue("id"));
                r.put("createTime", System.currentTimeMillis());
                store.db.getJSONArray(path.endsWith("feedback") ? "boosterFeedbacks" : "boosterStatus").add(r);
                return new Msg("提交成功", "提交成功");
            }

            // ---- save games (archives) ----
            case "save/game/getConfig": {
                String gameId = String.valueOf(store.find("games", "游戏", need("gameId")).getIntValue("id"));
                String config = store.db.getJSONObject("archiveConfigs").getString(gameId);
                if (config == null) {
                    throw err(100002, "该游戏暂不支持存档");
                }
                return obj("gameId", toInt(gameId), "config", config);
            }
            case "save/game/hoping": {
                JSONObject u = user();
                JSONObject g = store.find("games", "游戏", need("gameId"));
                JSONArray h = Store.arr(u, "hoped");
                if (has(h, g.getIntValue("id"))) {
                    throw err(200009, "已许愿");
                }
                h.add(g.getIntValue("id"));
                g.put("hopingCount", g.getIntValue("hopingCount") + 1);
                return g.getIntValue("hopingCount");
            }
            case "save/game/getMySaveGame": {
                JSONObject u = user();
                return page(archiveGames(r -> r.getIntValue("userId") == u.getIntValue("id"), true, u));
            }
            case "save/game/getRecommendGame":
                return page(archiveGames(r -> true, false, opt()));
            case "save/game/getRecommendRecord": {
                int gameId = store.find("games", "游戏", need("gameId")).getIntValue("id");
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject r : store.list("saveRecords")) {
                    if (r.getIntValue("gameId") == gameId) {
                        out.add(store.archiveBean(r));
                    }
                }
                out.sort(Comparator.comparingInt(r -> -r.getIntValue("praiseCount")));
                return page(out);
            }
            case "save/game/getUserRecord": {
                JSONObject u = user();
                int gameId = toInt(need("gameId"));
                JSONArray out = new JSONArray();
                for (JSONObject r : store.list("saveRecords")) {
                    if (r.getIntValue("gameId") == gameId && r.getIntValue("userId") == u.getIntValue("id")) {
                        out.add(store.archiveBean(r));
                    }
                }
                return out;
            }
            case "save/game/saveGameRecord": {
                JSONObject u = user();
                JSONObject r;
                if (!str("recordId").isEmpty()) {
                    r = ownRecord(u);
                } else {
                    JSONObject g = store.find("games", "游戏", need("gameId"));
                    r = obj("id", store.newId(), "userId", u.getIntValue("id"), "gameId", g.getIntValue("id"),
                            "createTime", System.currentTimeMillis(), "praiseCount", 0, "url", need("url"));
                    store.db.getJSONArray("saveRecords").add(r);
                }
                for (String k : new String[]{"name", "remark", "versionName", "url"}) {
                    if (!str(k).isEmpty()) {
                        r.put(k, k.equals("url") ? store.fileUrl(str(k)) : str(k));
                    }
                }
                if (!str("versionCode").isEmpty()) {
                    r.put("versionCode", toInt(str("versionCode")));
                }
                String key = store.fileKey(r.getString("url"));
                long size = key != null && store.files.containsKey(key) ? store.files.get(key).length : 0;
                r.put("fileSize", str("fileSize").isEmpty() ? size : Long.parseLong(str("fileSize")));
                r.put("updateTime", System.currentTimeMillis());
                r.putIfAbsent("name", "存档" + r.getIntValue("id"));
                return store.archiveBean(r);
            }
            case "save/game/deleteRecord": {
                JSONObject r = ownRecord(user());
                store.db.getJSONArray("saveRecords").remove(r);
                return new Msg("删除成功", "删除成功");
            }
            case "save/game/modifyRecordName": {
                JSONObject r = ownRecord(user());
                r.put("name", need("name"));
                if (params.containsKey("remark")) {
                    r.put("remark", str("remark"));
                }
                r.put("updateTime", System.currentTimeMillis());
                return new Msg("修改成功", "修改成功");
            }
            default:
                return UNKNOWN;
        }
    }

    // ---- helpers used by the handlers above ----

    private byte[] boxApk() {
        JSONObject r = store.db.getJSONObject("release");
        return store.apks.computeIfAbsent("box", k -> Store.makeApk(r.getIntValue("versionCode"),
                r.getString("packageName"), r.getString("versionName"), r.getIntValue("versionCode")));
    }

    synchronized byte[] download(String what) {
        if ("box".equals(what)) {
            return boxApk();
        }
        if ("wandoujia".equals(what)) {
            route("config/getWanDouJiaInfo");
            return store.apks.get("wdj");
        }
        JSONObject[] gv = store.version(what);
        return gv == null || gv[1].getIntValue("versionType") == 1 ? null : store.apk(gv[0], gv[1]);
    }

    private String phone() {
        String phone = need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw err(100001, "手机号格式不正确");
        }
        return phone;
    }

    private void checkSms(String phone) {
        String code = store.smsCodes.get(phone);
        if (code == null || !code.equals(str("validateCode"))) {
            throw err(200004, "验证码错误");
        }
    }

    private JSONObject userByPhone(String phone) {
        for (JSONObject u : store.list("users")) {
            if (phone.equals(u.getString("phone"))) {
                return u;
            }
        }
        return null;
    }

    private JSONObject thirdPartyLogin(String account, String nickPrefix) {
        for (JSONObject u : store.list("users")) {
            if (account.equals(u.getString("account"))) {
                return store.loginBean(u, store.login(u));
            }
        }
        JSONObject u = newUser(account, nickPrefix);
        u.put("account", account);
        return store.loginBean(u, store.login(u));
    }

    private JSONObject newUser(String username, String nickName) {
        int id = store.newId();
        JSONObject u = obj("id", id, "username", username, "phone", "", "nickName", nickName.endsWith("玩家") ? nickName + id : nickName,
                "headIcon", store.base + "img/avatar-default.png", "score", 0, "shareCode", "FR" + id);
        store.db.getJSONArray("users").add(u);
        return u;
    }

    private Object checkShareCode() {
        String raw = need("code");
        Matcher m = Pattern.compile("code=([A-Za-z0-9]+)").matcher(raw);
        String code = m.find() ? m.group(1) : raw.replaceAll("^.*[:/]", "");
        JSONObject sharer = null;
        for (JSONObject u : store.list("users")) {
            if (code.equalsIgnoreCase(u.getString("shareCode"))) {
                sharer = u;
            }
        }
        if (sharer == null) {
            return "分享码无效";
        }
        JSONObject me = opt();
        if (me == sharer) {
            return "不能使用自己的分享码";
        }
        if (!store.usedShareCodes.add(code + "|" + (me == null ? "guest" : me.getString("id")))) {
            return "分享码已使用";
        }
        store.award(sharer, "shareApp");
        return "分享成功";
    }

    private JSONArray uploadTokens(String prefix, List<String> fileNames) {
        user();
        if (fileNames.isEmpty()) {
            throw err(100001, "参数错误：缺少 fileNames");
        }
        JSONArray out = new JSONArray();
        for (String name : fileNames) {
            String key = prefix + name;
            String policy = "{\"scope\":\"standin:" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String token = "standin:" + Integer.toHexString(store.newId()) + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            store.uploadTokens.put(token, key);
            out.add(obj("token", token, "fileKey", key, "url", store.base + "files/" + key));
        }
        return out;
    }

    private JSONObject commentList(String kind, int targetId) {
        List<JSONObject> all = store.comments(kind, targetId, 0);
        if ("1".equals(str("orderType")) || "hot".equals(str("orderType"))) {
            all.sort(Comparator.comparingInt(c -> -c.getIntValue("praiseCount")));
        } else {
            all.sort(Comparator.comparingInt((JSONObject c) -> -c.getIntValue("topStatus"))
                    .thenComparingLong(c -> -c.getLongValue("createTime")));
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : all) {
            out.add(store.commentItem(c, opt()));
        }
        return page(out);
    }

    private JSONObject comment(String kind) {
        JSONObject c = store.find("comments", "评论", need("commentId"));
        if (!kind.equals(c.getString("kind"))) {
            throw err(100002, "评论不存在");
        }
        return c;
    }

    private JSONObject newComment(JSONObject u, String kind, int targetId) {
        String content = need("content");
        JSONObject c = obj("id", store.newId(), "kind", kind, "targetId", targetId, "userId", u.getIntValue("id"),
                "content", content, "imgs", imgs(), "createTime", System.currentTimeMillis(), "praiseCount", 0,
                "modelName", str("modelName"));
        store.db.getJSONArray("comments").add(c);
        return c;
    }

    private Object postComment(String kind) {
        JSONObject u = user();
        JSONObject c;
        if ("game".equals(kind)) {
            JSONObject g = store.find("games", "游戏", need("gameId"));
            int star = toInt(need("star"));
            if (star < 1 || star > 10) {
                throw err(100001, "请先评分");
            }
            c = newComment(u, kind, g.getIntValue("id"));
            c.put("star", star);
            c.put("versionName", store.latest(g).getString("versionName"));
            g.put("totalScore", g.getDoubleValue("totalScore") + star);
            g.put("scoreCount", g.getIntValue("scoreCount") + 1);
        } else {
            c = newComment(u, kind, store.find("saveRecords", "存档", need("recordId")).getIntValue("id"));
        }
        store.award(u, "comment");
        return new Msg("评论成功", store.commentBean(c));
    }

    private Object reply(String kind) {
        JSONObject u = user();
        JSONObject target = comment(kind);
        int rootId = target.getIntValue("parentId") == 0 ? target.getIntValue("id") : target.getIntValue("parentId");
        JSONObject c = newComment(u, kind, target.getIntValue("targetId"));
        c.put("parentId", rootId);
        c.put("beRepliedUserId", target.getIntValue("userId"));
        if (target.getIntValue("userId") != u.getIntValue("id")) {
            String title = "game".equals(kind) ? store.byId("games", target.get("targetId")).getString("name")
                    : store.byId("saveRecords", target.get("targetId")) == null ? "" : store.byId("saveRecords", target.get("targetId")).getString("name");
            store.message(target.getIntValue("userId"), "game".equals(kind) ? 1 : 3,
                    u.getString("nickName") + " 回复了你", c.getString("content"), rootId, title);
        }
        return new Msg("回复成功", store.commentBean(c));
    }

    private static String seedCode(int giftId, int n) {
        return String.format("FR%d-%04d-%04d", giftId, n, (n * 7919 + giftId * 104729) % 10000);
    }

    private JSONObject giftRecord(JSONObject u, JSONObject gift) {
        for (JSONObject r : store.list("giftRecords")) {
            if (u != null && r.getIntValue("userId") == u.getIntValue("id") && r.getIntValue("giftId") == gift.getIntValue("id")) {
                return r;
            }
        }
        return null;
    }

    private JSONObject giftItem(JSONObject gift, JSONObject u) {
        JSONObject info = (JSONObject) gift.clone();
        info.put("status", 1);
        info.put("updateTime", gift.getLongValue("startTime"));
        JSONObject g = store.byId("games", gift.get("gameId"));
        JSONObject r = giftRecord(u, gift);
        return obj("game", g == null ? new JSONObject() : store.gameInfo(g, u), "giftInfo", info, "name", gift.getString("name"),
                "status", r != null ? 2 : gift.getIntValue("receiveCount") < gift.getIntValue("giftCount") ? 0 : 1,
                "code", r == null ? "" : r.getString("code"));
    }

    private JSONObject giftPage(java.util.function.Predicate<JSONObject> filter) {
        JSONObject u = opt();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject gift : store.list("gifts")) {
            if (filter.test(gift)) {
                out.add(giftItem(gift, u));
            }
        }
        return page(out);
    }

    private Object giveGift(JSONObject u, JSONObject gift) {
        if (giftRecord(u, gift) != null) {
            throw err(200009, "已领取过该礼包");
        }
        if (gift.getIntValue("receiveCount") >= gift.getIntValue("giftCount")) {
            throw err(200008, "礼包已领完");
        }
        gift.put("receiveCount", gift.getIntValue("receiveCount") + 1);
        JSONObject r = obj("id", store.newId(), "giftId", gift.getIntValue("id"), "userId", u.getIntValue("id"),
                "code", seedCode(gift.getIntValue("id"), gift.getIntValue("receiveCount")), "createTime", System.currentTimeMillis());
        store.db.getJSONArray("giftRecords").add(r);
        return new Msg("领取成功", obj("code", r.getString("code"), "id", r.getString("id"), "giftId", gift.getIntValue("id"),
                "score", u.getIntValue("score"), "status", 0));
    }

    private JSONObject newOrder(JSONObject u, String kind, int goodsId, int goodsType, int score, String goodsName) {
        JSONObject a = u.getJSONObject("address");
        JSONObject o = obj("id", store.newId(), "kind", kind, "userId", u.getIntValue("id"), "goodsId", goodsId,
                "goodsType", goodsType, "goodsName", goodsName, "goodsDesc", goodsName, "score", score, "status", 0,
                "payStatus", 0, "billCode", "", "createTime", System.currentTimeMillis(),
                "userName", a == null ? u.getString("nickName") : a.getString("name"),
                "phone", a == null ? u.getString("phone") : a.getString("phone"), "address", a == null ? "" : a.getString("address"));
        store.db.getJSONArray("orders").add(o);
        return o;
    }

    private JSONObject order(JSONObject u, String kind) {
        JSONObject o = store.find("orders", "订单", need("orderId"));
        if (!kind.equals(o.getString("kind")) || o.getIntValue("userId") != u.getIntValue("id")) {
            throw err(100002, "订单不存在");
        }
        if (o.getIntValue("status") != 0) {
            throw err(200009, o.getIntValue("status") == 1 ? "订单已支付" : "订单已取消");
        }
        return o;
    }

    private void pay(JSONObject o) {
        o.put("status", 1);
        o.put("payStatus", 1);
        o.put("billCode", "B" + o.getIntValue("id"));
    }

    private JSONObject goodsView(JSONObject g) {
        JSONObject v = (JSONObject) g.clone();
        v.put("status", g.getIntValue("storeCount") > 0 ? 1 : 0);
        return v;
    }

    private int activityScore(JSONObject u) {
        int sum = 0;
        java.time.YearMonth now = java.time.YearMonth.now();
        for (JSONObject r : store.list("scoreLog")) {
            if (r.getIntValue("userId") == u.getIntValue("id") && r.getIntValue("score") > 0
                    && java.time.YearMonth.from(java.time.Instant.ofEpochMilli(r.getLongValue("createTime"))
                    .atZone(java.time.ZoneId.systemDefault())).equals(now)) {
                sum += r.getIntValue("score");
            }
        }
        return sum;
    }

    /** A loopback port where nothing listens: the address of a booster node that is down. */
    private static int closedPort() {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Probe ports of the live booster nodes, each a loopback listener of its own, opened at the node's first use. */
    private final Map<String, java.net.ServerSocket> nodes = new java.util.HashMap<>();

    private synchronized int nodePort(JSONObject server) {
        if (server.getBooleanValue("down")) {
            return closedPort();
        }
        java.net.ServerSocket node = nodes.get(server.getString("id"));
        if (node == null) {
            try {
                node = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            nodes.put(server.getString("id"), node);
            java.net.ServerSocket listener = node;
            Thread accept = new Thread(() -> {
                try {
                    while (true) {
                        listener.accept().close();
                    }
                } catch (java.io.IOException closed) {
                    // the node went down
                }
            }, "booster-node-" + server.getString("id"));
            accept.setDaemon(true);
            accept.start();
        }
        return node.getLocalPort();
    }

    /** Takes a booster node down (every node with null): its probe port stops answering. */
    synchronized void closeNode(String id) {
        for (JSONObject x : store.list("boosterServers")) {
            if (id == null || id.equals(x.getString("id"))) {
                x.put("down", true);
                java.net.ServerSocket node = nodes.remove(x.getString("id"));
                try {
                    if (node != null) {
                        node.close();
                    }
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** A game's entry on the booster: a plain one (node null), or the game on one node, whose id is node * CC_NODE + game. */
    private JSONObject ccGame(JSONObject g, JSONObject node) {
        JSONArray rules = new JSONArray();
        rules.add(obj("packageName", g.getString("packageName"), "type", 1));
        return obj("gameId", node == null ? g.getString("id") : String.valueOf(node.getIntValue("id") * CC_NODE + g.getIntValue("id")),
                "name", node == null ? g.getString("name") : g.getString("name") + " · " + node.getString("name"),
                "icon", store.base + "img/icon-" + g.getIntValue("id") + ".png",
                "packageName", g.getString("packageName"), "mappingRule", rules);
    }

    private List<JSONObject> archiveGames(java.util.function.Predicate<JSONObject> recordFilter, boolean onlyWithRecords, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : store.list("games")) {
            int id = g.getIntValue("id");
            if (!store.db.getJSONObject("archiveConfigs").containsKey(String.valueOf(id))) {
                continue;
            }
            JSONArray records = new JSONArray();
            for (JSONObject r : store.list("saveRecords")) {
                if (r.getIntValue("gameId") == id && recordFilter.test(r)) {
                    records.add(store.archiveBean(r));
                }
            }
            if (!records.isEmpty() || !onlyWithRecords) {
                JSONObject v = store.gameAndTags(g, u);
                v.put("saveRecords", records);
                out.add(v);
            }
        }
        return out;
    }

    private JSONObject ownRecord(JSONObject u) {
        JSONObject r = store.find("saveRecords", "存档", need("recordId"));
        if (r.getIntValue("userId") != u.getIntValue("id")) {
            throw err(200010, "只能修改自己的存档");
        }
        return r;
    }
}
