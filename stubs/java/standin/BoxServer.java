// Stand-in of the app's backend server (the real one is not available here). It answers the
// routes of http.api.UserService and the avatar upload from a small catalogue (catalogue.json)
// and keeps users, likes, claims, comments and messages in memory. HTTP plumbing, parsing,
// envelopes, generated files and shared helpers live here; handlers are in GameRoutes and
// UserRoutes.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BoxServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long DAY = 86400;

    /** One request: form/query fields, multipart files, and the base URL the client used. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String base;
        String msg = "成功";

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int page() {
            return Math.max(1, num(s("page"), 1));
        }

        /** Page size from pagesize, page_size or size, whichever the route sends. */
        int size(int def) {
            for (String k : new String[]{"pagesize", "page_size", "size"}) {
                if (num(s(k), 0) > 0) return num(s(k), 0);
            }
            return def;
        }
    }

    /** A refused request; status -1 means the usual failure status of the route's interface. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    interface Handler {
        Object run(Req r) throws Exception;
    }

    final JsonObject cat;
    /** Catalogue load time and the start of that day, in seconds; catalogue times are relative to these. */
    final long t0 = System.currentTimeMillis() / 1000;
    final long day0 = today();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Set<String>> collects = new HashMap<>();   // uid -> game ids, oldest first
    final Map<String, Set<String>> videoLikes = new HashMap<>(); // uid -> game ids
    final Map<String, Set<String>> commentLikes = new HashMap<>(); // comment id -> uids
    final Map<String, Map<String, String>> cards = new HashMap<>(); // pack id -> uid -> card code
    final Map<String, List<JsonObject>> myCoupons = new HashMap<>(); // uid -> claimed coupons
    final Map<String, Integer> downloads = new HashMap<>();      // game id -> APK downloads served
    final List<JsonObject> comments = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Set<String> files = new HashSet<>();
    private final Map<String, Object[]> routes = new HashMap<>();
    private final Random random = new Random();
    private int seq = 9000;
    private HttpServer server;
    /** While set, every route is answered 503, as when the server is out of service. */
    public volatile boolean down;
    private ExecutorService pool;
    private ServerSocket apkSocket;
    final UserRoutes userRoutes;

    BoxServer() throws IOException {
        try (InputStream in = BoxServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IOException("catalogue.json not on the classpath");
            cat = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        collectFiles(cat);
        new GameRoutes(this);
        userRoutes = new UserRoutes(this);
    }

    public static BoxServer start(int port) throws IOException {
        BoxServer b = new BoxServer();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::handle);
        b.pool = Executors.newCachedThreadPool();
        b.server.setExecutor(b.pool);
        b.server.start();
        b.apkSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        b.pool.execute(b::serveApks);
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        try {
            apkSocket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BoxServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(b.url());
    }

    /** Registers a route of SdkApiS: success status 1, failure 0. */
    void sdk(String key, Handler h) {
        routes.put(key, new Object[]{true, h});
    }

    /** Registers a route of UserApi: success status 0, failure 1. */
    void api(String key, Handler h) {
        routes.put(key, new Object[]{false, h});
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Req r = new Req();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = host == null ? url() : "http://" + host + "/";
            form(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) multipart(body, type, r);
            else form(new String(body, StandardCharsets.UTF_8), r.p);
            String last = path.substring(path.lastIndexOf('/') + 1);
            String key = last.equals("index.php") ? r.s("m") + "/" + r.s("a")
                    : last.startsWith("api-") ? last.substring(4).replaceFirst("-", "/") : null;
            Object[] route = key == null ? null : routes.get(key);
            if (route != null && down) {
                send(ex, 503, "text/plain", "out of service".getBytes());
                return;
            }
            if (route != null) {
                send(ex, 200, "application/json; charset=utf-8", envelope((Boolean) route[0], (Handler) route[1], r));
                return;
            }
            if (path.endsWith(".apk") && files.contains(path)) {
                ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + apkSocket.getLocalPort() + "/" + path);
                send(ex, 302, "text/plain", new byte[0]);
                return;
            }
            Object[] file = file(path, r, "GET".equals(ex.getRequestMethod()));
            if (file == null) send(ex, 404, "text/plain", "not found".getBytes());
            else send(ex, 200, (String) file[0], (byte[]) file[1]);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * APKs come from this plain socket (the HttpServer redirects there): HttpServer spells its
     * headers "Content-length" and "Content-range", and Aria looks them up as "Content-Length" and
     * "Content-Range" in a map that is case-sensitive off Android. Ranges are served as most file
     * servers do; without them Aria checks the file's length before its write buffer is flushed.
     */
    private void serveApks() {
        while (!apkSocket.isClosed()) {
            try (Socket c = apkSocket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
                String[] line = in.readLine().split(" ");
                String range = null;
                for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) {
                    if (h.toLowerCase().startsWith("range: bytes=")) range = h.substring(13);
                }
                Object[] f = file(line[1].substring(1), new Req(), line[0].equals("GET"));
                byte[] b = f == null ? new byte[0] : (byte[]) f[1];
                String head = f == null ? "404 Not Found" : "200 OK";
                if (f != null && range != null) {
                    int from = num(range.split("-")[0], 0), to = range.endsWith("-") ? b.length - 1 : Math.min(b.length - 1, num(range.split("-")[1], 0));
                    head = "206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + b.length;
                    b = Arrays.copyOfRange(b, from, to + 1);
                }
                OutputStream o = c.getOutputStream();
                o.write(("HTTP/1.1 " + head + "\r\nContent-Type: " + (f == null ? "text/plain" : f[0]) + "\r\nContent-Length: " + b.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (!line[0].equals("HEAD")) o.write(b);
            } catch (IOException | RuntimeException e) {
                if (!apkSocket.isClosed()) e.printStackTrace();
            }
        }
    }

    /** Runs a handler and wraps its answer as {"status","msg","data"} by the route's status rule. */
    private synchronized byte[] envelope(boolean sdk, Handler h, Req r) throws Exception {
        JsonObject env = new JsonObject();
        try {
            Object data = h.run(r);
            env.addProperty("status", sdk ? 1 : 0);
            env.addProperty("msg", r.msg);
            env.add("data", GSON.toJsonTree(data));
        } catch (Fail f) {
            env.addProperty("status", f.status >= 0 ? f.status : sdk ? 0 : 1);
            env.addProperty("msg", f.getMessage());
        }
        return GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    /** Content type and bytes for a path: uploads, H5 pages, catalogue images, APKs (GETs counted as downloads), videos. */
    private synchronized Object[] file(String path, Req r, boolean get) throws IOException {
        if (uploads.containsKey(path)) {
            return new Object[]{path.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(path)};
        }
        String html = userRoutes.page(path, r);
        if (html != null) return new Object[]{"text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)};
        if (!files.contains(path)) return null;
        if (path.endsWith(".png") || path.endsWith(".jpg")) return new Object[]{"image/png", png(path)};
        if (path.endsWith(".mp4")) return new Object[]{"video/mp4", mp4()};
        for (JsonObject g : list(cat, "games")) {
            if (get && path.equals(str(g, "apk"))) downloads.merge(str(g, "id"), 1, Integer::sum);
        }
        return new Object[]{"application/vnd.android.package-archive", apk(path)};
    }

    /** Remembers every image, APK and video path the catalogue names, so only those are served. */
    private void collectFiles(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> collectFiles(x.getValue()));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::collectFiles);
        else if (e.isJsonPrimitive() && e.getAsString().matches("[\\w/.-]+\\.(png|jpg|apk|mp4)")) files.add(e.getAsString());
    }

    /** A 64x64 PNG of one colour picked from the path. */
    static byte[] png(String path) throws IOException {
        BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[64 * 64];
        Arrays.fill(px, path.hashCode() & 0x7f7f7f | 0x404040);
        im.setRGB(0, 0, 64, 64, px, 0, 64);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }

    /** A few KB zip with a placeholder manifest: enough for a download to complete. */
    static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(o)) {
            z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            z.write(("<!-- placeholder package " + path + " served by the stand-in server -->").getBytes(StandardCharsets.UTF_8));
            z.putNextEntry(new ZipEntry("assets/data.bin"));
            byte[] b = new byte[4096];
            new Random(path.hashCode()).nextBytes(b);
            z.write(b);
        }
        return o.toByteArray();
    }

    /** An MP4 "ftyp" box followed by a "free" box: a short placeholder video file. */
    static byte[] mp4() {
        byte[] b = new byte[1024];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
                0, 0, 3, (byte) 0xE8, 'f', 'r', 'e', 'e'};
        System.arraycopy(head, 0, b, 0, head.length);
        return b;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || b.length == 0 ? -1 : b.length);
        if (!head) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String type, Req r) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            String v = part.substring(h + 4);
            byte[] bytes = (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.files.put(name.group(1), bytes);
                r.fileNames.put(name.group(1), file.group(1));
            } else {
                r.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- shared helpers for the handlers ----

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    String code(int len, String chars) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double dbl(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(k)) o.getAsJsonArray(k).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    /** A JSON object from name/value pairs; null values are left out of the output. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Copies the named fields (comma list) of src, then adds the extra name/value pairs. */
    static JsonObject pick(JsonObject src, String fields, Object... extra) {
        JsonObject o = obj(extra);
        for (String f : fields.split(",")) if (src.has(f)) o.add(f, src.get(f));
        return o;
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** The named fields (comma list) of each object of l. */
    static JsonArray rows(List<JsonObject> l, String fields) {
        JsonArray a = new JsonArray();
        l.forEach(o -> a.add(pick(o, fields)));
        return a;
    }

    /** One page of l: page from the request, size from pagesize/page_size/size or def. */
    static List<JsonObject> slice(List<JsonObject> l, Req r, int def) {
        int size = r.size(def), from = Math.min(l.size(), (r.page() - 1) * size);
        return l.subList(from, Math.min(l.size(), from + size));
    }

    static List<JsonObject> first(List<JsonObject> l, int n) {
        return l.subList(0, Math.min(n, l.size()));
    }

    static List<JsonObject> where(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> c = new ArrayList<>();
        for (JsonObject o : l) if (p.test(o)) c.add(o);
        return c;
    }

    /** l sorted by the numeric field k, largest first. */
    static List<JsonObject> top(List<JsonObject> l, String k) {
        List<JsonObject> c = new ArrayList<>(l);
        c.sort(Comparator.comparingDouble((JsonObject o) -> dbl(o, k)).reversed());
        return c;
    }

    static String abs(Req r, String path) {
        return path.isEmpty() ? "" : r.base + path;
    }

    /** A time n days (fractions allowed) after the start of the day the catalogue was loaded. */
    long at(double days) {
        return day0 + (long) (days * DAY);
    }

    long ago(JsonObject o) {
        return t0 - (long) (dbl(o, "days") * DAY);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long today() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    static String date(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(sec * 1000));
    }

    /** Top-level comments stored under key ("comment_type/dynamics_id"). */
    int commentCount(String key) {
        return where(comments, c -> str(c, "key").equals(key) && str(c, "parent").equals("0")).size();
    }

    JsonObject game(String id) {
        for (JsonObject g : list(cat, "games")) if (str(g, "id").equals(id)) return g;
        return null;
    }

    /** A catalogue game with the derived fields the list and detail beans read. */
    JsonObject view(JsonObject g, Req r) {
        JsonObject v = g.deepCopy();
        String id = str(g, "id");
        v.addProperty("tag", id);
        v.addProperty("appid", id);
        v.addProperty("android_pack", "demo.box.g" + id);
        v.addProperty("download", (int) dbl(g, "download") + downloads.getOrDefault(id, 0));
        v.addProperty("addtime", String.valueOf(ago(g)));
        v.addProperty("android_url", g.has("direct") ? abs(r, str(g, "apk")) : "");
        v.addProperty("h5_url", abs(r, str(g, "h5")));
        v.addProperty("movie", abs(r, str(g, "movie")));
        v.addProperty("finetopstr", str(g, "content"));
        v.addProperty("seo", str(g, "content"));
        v.addProperty("keywords", str(g, "types"));
        v.addProperty("tg_pic", str(g, "img"));
        v.addProperty("big_img", str(g, "img"));
        v.add("imgs", g.get("shots"));
        for (String k : "discount,seng_recharge,recharge_retio,send_vip,rebate_desc,recharge_type".split(",")) {
            if (!v.has(k)) v.addProperty(k, "");
        }
        return v;
    }

    /** Views of all games, or of those whose platform matches the request's "platform" field. */
    List<JsonObject> games(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : list(cat, "games")) {
            if (r.s("platform").isEmpty() || r.s("platform").equals(str(g, "platform"))) l.add(view(g, r));
        }
        return l;
    }

    JsonObject user(String uid) {
        return users.get(uid);
    }

    /** The user named by the "uid" (or "id") field, or a failure asking to log in. */
    JsonObject needUser(Req r) {
        JsonObject u = users.get(r.p.containsKey("uid") ? r.s("uid") : r.s("id"));
        if (u == null) throw new Fail(-1, "请先登录");
        return u;
    }

    static Set<String> set(Map<String, Set<String>> m, String k) {
        return m.computeIfAbsent(k, x -> new LinkedHashSet<>());
    }

    static Fail fail(String msg) {
        return new Fail(-1, msg);
    }
}
