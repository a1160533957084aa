/*
 * Stand-in for the app's backend, used by the tests and the start command (not the real server).
 * It listens on 127.0.0.1 only and keeps all its data in memory, loaded fresh for each instance
 * from the file named by the system property "stubserver.data" (default stubs/server/data.json).
 *
 * API: POST <base><path> with a form-urlencoded body (RequestBean's field names; api_sign is
 * ignored). The user's token comes in the "token" header (or a "token" form field). Answers are
 * {"code":..,"msg":..,"data":..}. Codes: 100000 ok, 100001 bad parameter, 100002 not found,
 * 200001 not logged in, 200002 wrong account or password, 200003 phone taken, 200004 wrong SMS
 * code, 200005 login expired, 200006 gift: not enough points (data.score = the gift's price),
 * 200007 store: not enough points, 200008 sold out, 200009 already done, 200010 not allowed,
 * 200011 no address, -404 unknown path. POST composite with form field param = JSON array of
 * {"url":"/path","data":{...}} answers data = array of the sub-envelopes.
 * The SMS stand-in sends nothing: register/sendRegisterSms returns the code in data.
 *
 * Files (GET, HEAD; Range "bytes=N-" / "bytes=N-M" gives 206):
 *   download/apk/<versionId>   the game version's APK (a small, fixed zip)
 *   download/box               the app's own update; download/wandoujia the Wandoujia app
 *   files/<key>                uploaded files
 *   img/<name>.png             a generated solid-colour PNG; video/<name> a few stand-in bytes
 *   web/<page>, share.html     a simple HTML page for web-view screens
 * Upload (Qiniu stand-in): POST upload (or POST /) as multipart/form-data with fields token, key
 * and file, or as a raw body with ?key=...; answers {"key":..,"hash":..} with an X-Reqid header.
 * Qiniu's block protocol is also served: POST mkblk/<size>, bput/<ctx>/<offset>,
 * mkfile/<size>/key/<urlsafe-base64 key>. Keys come from the upload/getMany*Tokens endpoints.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

public final class StandInServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private Store store;
    private Api api;
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();

    private StandInServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        reset();
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Drops every change and loads the data file again. */
    public synchronized void reset() {
        String data = System.getProperty("stubserver.data", "stubs/server/data.json");
        try {
            store = new Store(data, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data did not load", e);
        }
        if (api != null) {
            api.closeNode(null);
        }
        api = new Api(store);
    }

    /** Takes a booster node down: the port it was handed out with stops answering. */
    public synchronized void closeNode(String id) {
        api.closeNode(id);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": request paths are appended to it. */
    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            path = URLDecoder.decode(path, "UTF-8");
            String method = ex.getRequestMethod();
            if ("GET".equals(method) || "HEAD".equals(method) || path.startsWith("web/")) {
                serveFile(ex, path);
            } else if ("POST".equals(method)) {
                byte[] body = readAll(ex.getRequestBody());
                if (path.isEmpty() || path.equals("upload") || path.startsWith("mkblk/") || path.startsWith("bput/")
                        || path.startsWith("mkfile/")) {
                    upload(ex, path, body);
                } else {
                    Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    if (type == null || type.startsWith("application/x-www-form-urlencoded") || type.startsWith("text/plain")) {
                        form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
                    }
                    String token = ex.getRequestHeaders().getFirst("token");
                    if (token == null || token.isEmpty()) {
                        token = form.get("token");
                    }
                    JSONObject answer = "composite".equals(path) ? composite(form, token) : api.call(path, form, token);
                    send(ex, 200, "application/json;charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    Api.envelope(-500, "服务器错误：" + e, null).toJSONString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JSONObject composite(Map<String, String> form, String token) {
        String param = form.get("param");
        if (param == null || !param.startsWith("[")) {
            return Api.envelope(100001, "参数错误：缺少 param", null);
        }
        JSONArray out = new JSONArray();
        for (Object o : JSON.parseArray(param)) {
            JSONObject sub = (JSONObject) o;
            Map<String, String> p = new HashMap<>();
            JSONObject data = sub.getJSONObject("data");
            if (data != null) {
                for (String k : data.keySet()) {
                    p.put(k, String.valueOf(data.get(k)));
                }
            }
            String subToken = token != null && !token.isEmpty() ? token : p.get("token");
            out.add(api.call(String.valueOf(sub.getString("url")), p, subToken));
        }
        return Api.envelope(Api.OK, "成功", out);
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        String type = "application/octet-stream";
        if (path.startsWith("download/")) {
            String what = path.substring("download/".length()).replaceFirst("^apk/", "").replaceFirst("\\.apk$", "");
            bytes = api.download(what);
            type = "application/vnd.android.package-archive";
        } else if (path.startsWith("files/")) {
            bytes = store.files.get(path.substring("files/".length()));
            type = guessType(path);
        } else if (path.startsWith("img/")) {
            bytes = png(path);
            type = "image/png";
        } else if (path.startsWith("video/")) {
            bytes = ("stand-in video " + path).getBytes(StandardCharsets.UTF_8);
            type = "video/mp4";
        } else if (path.isEmpty() || path.startsWith("web/") || path.endsWith(".html")) {
            String title = path.isEmpty() ? "stand-in server" : path;
            bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1><p>这是测试用的替身服务器页面。</p>"
                    + "<p>" + (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery().replace("<", "&lt;"))
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=utf-8";
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        int from = 0, to = bytes.length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            try {
                from = r[0].isEmpty() ? Math.max(0, bytes.length - Integer.parseInt(r[1])) : Integer.parseInt(r[0]);
                if (!r[0].isEmpty() && r.length > 1 && !r[1].isEmpty()) {
                    to = Math.min(to, Integer.parseInt(r[1]));
                }
            } catch (NumberFormatException e) {
                from = bytes.length;
            }
            if (from >= bytes.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + hash(bytes) + "\"");
        byte[] part = Arrays.copyOfRange(bytes, from, to + 1);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Content-Length", String.valueOf(part.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        send(ex, status, type, part);
    }

    /** Qiniu stand-in: form upload, raw upload and the mkblk/bput/mkfile block protocol. */
    private void upload(HttpExchange ex, String path, byte[] body) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", "standin" + store.newId());
        ex.getResponseHeaders().set("X-Log", "stubserver");
        JSONObject answer = new JSONObject();
        String token = tokenOf(ex, null);
        if (path.startsWith("mkblk/") || path.startsWith("bput/")) {
            String ctx;
            ByteArrayOutputStream block;
            synchronized (blocks) {
                if (path.startsWith("mkblk/")) {
                    ctx = "ctx" + store.newId();
                    blocks.put(ctx, block = new ByteArrayOutputStream());
                } else {
                    ctx = path.split("/")[1];
                    block = blocks.get(ctx);
                }
            }
            if (block == null) {
                sendJson(ex, 400, "{\"error\":\"unknown ctx\"}");
                return;
            }
            block.write(body);
            CRC32 crc = new CRC32();
            crc.update(body);
            answer.put("ctx", ctx);
            answer.put("checksum", hash(body));
            answer.put("crc32", crc.getValue());
            answer.put("offset", block.size());
            answer.put("host", store.base.replaceFirst("/$", ""));
            answer.put("expired_at", System.currentTimeMillis() / 1000 + 3600);
            sendJson(ex, 200, answer.toJSONString());
            return;
        }
        byte[] content;
        String key;
        if (path.startsWith("mkfile/")) {
            String[] parts = path.split("/");
            key = null;
            for (int i = 2; i + 1 < parts.length; i++) {
                if (parts[i].equals("key")) {
                    key = new String(Base64.getUrlDecoder().decode(parts[i + 1]), StandardCharsets.UTF_8);
                }
            }
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            synchronized (blocks) {
                for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                    ByteArrayOutputStream b = blocks.remove(ctx.trim());
                    if (b != null) {
                        all.write(b.toByteArray());
                    }
                }
            }
            content = all.toByteArray();
        } else {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, Object> form = new HashMap<>();
            if (type != null && type.startsWith("multipart/form-data")) {
                form = multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
            form.putAll(parseForm(ex.getRequestURI().getRawQuery()));
            content = form.get("file") instanceof byte[] ? (byte[]) form.get("file") : body;
            key = (String) form.get("key");
            token = tokenOf(ex, (String) form.get("token"));
        }
        if (token != null && !store.uploadTokens.containsKey(token)) {
            sendJson(ex, 401, "{\"error\":\"bad token\"}");
            return;
        }
        if (key == null || key.isEmpty()) {
            key = token != null ? store.uploadTokens.get(token) : "upload/" + hash(content);
        }
        store.files.put(key, content);
        answer.put("key", key);
        answer.put("hash", hash(content));
        answer.put("url", store.base + "files/" + key);
        sendJson(ex, 200, answer.toJSONString());
    }

    private static String tokenOf(HttpExchange ex, String formToken) {
        if (formToken != null && !formToken.isEmpty()) {
            return formToken;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("UpToken ") ? auth.substring(8).trim() : null;
    }

    // ---- small helpers ----

    private static Map<String, String> parseForm(String text) {
        Map<String, String> out = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return out;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                out.put(k, v);
            } catch (Exception e) {
                // a malformed pair is skipped
            }
        }
        return out;
    }

    /** Fields as strings, file parts as byte arrays. */
    private static Map<String, Object> multipart(byte[] body, String boundary) {
        Map<String, Object> out = new HashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = headers.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            out.put(name, headers.contains("filename=") ? data : new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String hash(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String guessType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    /** A solid PNG whose colour comes from the name; banners are wide. Written by hand (no AWT). */
    private static byte[] png(String path) throws IOException {
        boolean wide = path.contains("banner") || path.contains("topic") || path.contains("shot");
        int w = wide ? 320 : 120, h = wide ? 160 : 120, c = path.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (0x40 | (c >> 16 & 0xbf));
                raw[i++] = (byte) (0x40 | (c >> 8 & 0xbf));
                raw[i++] = (byte) (0x40 | (c & 0xbf));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2);
        chunk(out, "IHDR", ihdr.array());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
            d.write(raw);
        }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
