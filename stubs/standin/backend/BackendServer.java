// Stand-in of the app's backend (not the real server), for running and testing on this machine.
// One HTTP server on 127.0.0.1 (JDK httpserver + gson) answering from the Store seeded by seed.json.
// Run alone: java -cp <classes>:<gson.jar> standin.backend.BackendServer [port]   (default port 18080)
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class BackendServer implements Consumer<String> {
    /** The running instance lives in the system properties, so every class loader (each Robolectric sandbox) shares it. */
    private static final String KEY = "standin.backend.instance";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store = new Store();
    private HttpServer server;

    private BackendServer() {
        store.reset();
    }

    public static void start(int port) { call("start " + port); }

    public static void reset() { call("reset"); }

    public static void publishRelease(String version) { call("publish " + version); }

    public static void clearReleases() { call("clear"); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("Backend stand-in at http://127.0.0.1:" + port);
    }

    @SuppressWarnings("unchecked")
    private static void call(String command) {
        Map<Object, Object> props = System.getProperties();
        synchronized (props) {
            Object instance = props.get(KEY);
            if (instance == null) {
                instance = new BackendServer();
                props.put(KEY, instance);
            }
            ((Consumer<String>) instance).accept(command);
        }
    }

    @Override
    public void accept(String command) {
        String arg = command.substring(command.indexOf(' ') + 1);
        if (command.startsWith("start ")) {
            if (server == null) {
                try {
                    server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(arg)), 0);
                } catch (IOException e) {
                    throw new IllegalStateException("backend stand-in cannot bind port " + arg, e);
                }
                server.createContext("/", this::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-standin");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            }
        } else if (command.equals("reset")) {
            store.reset();
        } else if (command.startsWith("publish ")) {
            store.publishRelease(arg);
        } else if (command.equals("clear")) {
            store.clearReleases();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/apk/app-") && path.endsWith(".apk")) {
                byte[] apk = store.apk(path.substring(9, path.length() - 4));
                send(ex, apk == null ? 404 : 200, "application/vnd.android.package-archive", apk == null ? new byte[0] : apk);
            } else if (path.startsWith("/h_imageUpload/")) {
                byte[] f = store.file(path.substring(15));
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, f == null ? 404 : 200, type == null ? "application/octet-stream" : type, f == null ? new byte[0] : f);
            } else if (path.endsWith("/webapp/ArticleDetails.html")) {
                Store.Headline h = null;
                for (Store.Headline x : store.headlines()) if (String.valueOf(x.id).equals(q.get("id"))) h = x;
                if (h == null) html(ex, 404, "资讯不存在", "");
                else html(ex, 200, h.title, "<h1>" + esc(h.title) + "</h1><p>" + esc(h.content) + "</p>");
            } else if (path.endsWith("/appPage.html")) {
                StringBuilder sb = new StringBuilder("<h1>分类回收</h1><ul>");
                for (Store.Headline h : store.headlines()) {
                    sb.append("<li><a href=\"").append(base).append("/app/webapp/ArticleDetails.html?id=").append(h.id)
                            .append("\">").append(esc(h.title)).append("</a></li>");
                }
                html(ex, 200, "分类回收", sb.append("</ul>").toString());
            } else if (path.startsWith("/duiba/")) {
                Store.Tenant t = store.tenant(String.valueOf(q.get("tenant")));
                if (t == null) html(ex, 404, "商户不存在", "");
                else html(ex, 200, "兑吧商城", "<h1>" + esc(t.name) + "</h1><p>"
                        + (path.startsWith("/duiba/free") ? "签到规则 " + esc(String.valueOf(q.get("rule"))) : "积分商城") + "</p>");
            } else if (path.endsWith("/api-file/upload/m/list")) {
                upload(ex, base, body);
            } else if (path.startsWith("/api-third/")) {
                String token = ex.getRequestHeaders().getFirst("lyzhtoken");
                if (token == null || token.trim().isEmpty()) {
                    json(ex, Store.map("code", "401", "message", "未登录或token无效"));
                } else {
                    json(ex, store.third(base, path, parse(new String(body, StandardCharsets.UTF_8))));
                }
            } else {
                if ("POST".equals(ex.getRequestMethod())) q.putAll(form(new String(body, StandardCharsets.UTF_8)));
                json(ex, store.operate(base, path, parse(q.get("paramsEntity"))));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", bytes(Store.fail("服务器内部错误: " + e)));
        }
    }

    /** multipart/form-data: stores the part named "file". */
    private void upload(HttpExchange ex, String base, byte[] body) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b >= 0) {
            byte[] delim = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int headStart = pos + delim.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = indexOf(body, delim, headStart);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                if (head.matches("(?is).*content-disposition:[^\r\n]*\\bname=\"file\".*")) {
                    String name = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                    byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                    System.arraycopy(body, headEnd + 4, data, 0, data.length);
                    Map<String, Object> file = store.upload(base, name, data);
                    json(ex, Store.map("code", "000000", "message", "ok", "data", Collections.singletonList(file)));
                    return;
                }
                pos = next;
            }
        }
        json(ex, Store.map("code", "100003", "message", "未收到文件"));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static JsonObject parse(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            m.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] bytes(Object answer) { return GSON.toJson(answer).getBytes(StandardCharsets.UTF_8); }

    private static void json(HttpExchange ex, Object answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", bytes(answer));
    }

    private static void html(HttpExchange ex, int status, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>";
        send(ex, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
