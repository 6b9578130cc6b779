/*
 * Stand-in for the app's own API server (stubs/api-server). The real service can't be had, so this
 * small HTTP server serves the same paths on 127.0.0.1 from state it keeps in memory, seeded from
 * stubs/api-server/data/seed.json. Tests start it in-process with ApiServer.start(0).
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    /** One request as the handlers see it. */
    public static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final Map<String, String> params = new LinkedHashMap<>();
        final JsonObject body;
        final String base;
        private final HttpExchange exchange;

        Req(HttpExchange ex, JsonObject body) {
            this.exchange = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = ex.getRequestURI().getRawPath();
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
            this.body = body;
            String host = ex.getRequestHeaders().getFirst("Host");
            this.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A value from the path, then the JSON body, then the query string; "" when absent. */
        String str(String name) {
            if (params.containsKey(name)) return params.get(name);
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            String q = query.get(name);
            return q != null ? q : "";
        }

        /** One page of a list: offset and limit when an offset is sent, else page (from 1) and limit. */
        <T> List<T> page(List<T> all, int defaultLimit) {
            int limit = intOr("limit", defaultLimit);
            if (!str("offset").isEmpty()) {
                int from = Math.min(all.size(), Math.max(0, intOr("offset", 0)));
                return all.subList(from, limit <= 0 ? all.size() : Math.min(all.size(), from + limit));
            }
            return Json.page(all, intOr("page", 1), limit);
        }

        int intOr(String name, int fallback) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The session token the app sends: Authorization (with or without "Bearer "), token or x-access-token. */
        String token() {
            String t = header("Authorization");
            if (t != null && t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7);
            if (t == null || t.isBlank()) t = header("token");
            if (t == null || t.isBlank()) t = header("x-access-token");
            return t == null || t.isBlank() ? null : t.trim();
        }

        String device() {
            String d = str("user_agent");
            if (d.isEmpty()) d = header("User-Agent") != null ? header("User-Agent") : "";
            return d.isEmpty() ? "Android" : d;
        }
    }

    /** An answer the app reads as a failed call: success "false" plus errorcode and message, HTTP 200. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Bytes served as they are (media, tracking pixels). */
    static final class Raw {
        final byte[] bytes;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();
        int status = 200;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start())));
                names.add(m.group(1));
                // The last parameter may hold slashes: the app inserts several ids unescaped.
                regex.append(m.end() == template.length() ? "(.+)" : "([^/]+)");
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;

    private ApiServer(int port, Path home) throws IOException {
        this.store = new Store(home);
        new AccountApi(store).register(this);
        new CommerceApi(store).register(this);
        new MiscApi(store, home.resolve("media")).register(this);
        new CatalogueApi(store).register(this); // last: it ends with a catch-all GET for content paths
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 picks a free one), seeded from seed.json. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, findHome());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- test hooks: what a user would read or do outside the app ----

    /** The text of the last SMS or e-mail sent to this number or address, or null. */
    public String lastSms(String to) {
        return store.lastMessage(to);
    }

    /** The code in the last OTP message sent to this number or address, or null. */
    public String lastOtp(String to) {
        String text = store.lastMessage(to);
        if (text == null) return null;
        Matcher m = Pattern.compile("\\b(\\d{6})\\b").matcher(text);
        return m.find() ? m.group(1) : null;
    }

    /** Confirms the payment of an order, as a payment provider would; nothing else ever does. */
    public boolean markOrderPaid(String orderId) {
        synchronized (store) {
            return store.confirmPayment(orderId);
        }
    }

    /** Lets a session token run out, so the next protected call answers error 1008. */
    public boolean expireSession(String token) {
        synchronized (store) {
            return store.expire(token);
        }
    }

    /** A new code that a TV would show for activation. */
    public String newTvCode() {
        synchronized (store) {
            return store.newTvCode();
        }
    }

    /** The tracking-pixel hits the analytics service received (/i/1.gif), each its query parameters, oldest first. */
    public List<Map<String, String>> pixelHits() {
        synchronized (store) {
            return new ArrayList<>(store.pixels);
        }
    }

    // ---- routing ----

    void get(String template, Handler h) {
        routes.add(new Route("GET", template, h));
    }

    void post(String template, Handler h) {
        routes.add(new Route("POST", template, h));
    }

    void any(String template, Handler h) {
        routes.add(new Route("ANY", template, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Object result;
            int status = 200;
            try {
                JsonObject body = Json.parseObject(readAll(ex.getRequestBody()));
                Req req = new Req(ex, body);
                Route route = match(req);
                if (route == null) {
                    status = 404;
                    result = Json.fail("404", "No such endpoint: " + req.method + " " + req.path);
                } else {
                    synchronized (store) {
                        result = route.handler.handle(req);
                    }
                }
            } catch (ApiError e) {
                result = Json.fail(e.code, e.getMessage());
            } catch (IllegalArgumentException e) {
                status = 400;
                result = Json.fail("400", "Bad request: " + e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                result = Json.fail("500", String.valueOf(e));
            }
            if (result == null) {
                status = 404;
                result = Json.fail("404", "Not found");
            }
            byte[] bytes;
            String type;
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                raw.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
                if (status == 200) status = raw.status;
                bytes = raw.bytes;
                type = raw.type;
            } else {
                try {
                    bytes = Json.GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
                } catch (RuntimeException | StackOverflowError e) {
                    status = 500;
                    bytes = Json.GSON.toJson(Json.fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
                }
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(status, head ? -1 : bytes.length);
            if (!head) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }
    }

    private Route match(Req req) {
        String path = req.path.length() > 1 && req.path.endsWith("/") ? req.path.substring(0, req.path.length() - 1) : req.path;
        String method = "HEAD".equals(req.method) ? "GET" : req.method;
        for (Route route : routes) {
            if (!route.method.equals("ANY") && !route.method.equals(method)) continue;
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            for (int i = 0; i < route.names.size(); i++) {
                req.params.put(route.names.get(i), decode(m.group(i + 1)));
            }
            return route;
        }
        return null;
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.putIfAbsent(k, v);
        }
        return out;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** stubs/api-server: -Dapiserver.home, else searched upward from the working directory. */
    private static Path findHome() {
        String prop = System.getProperty("apiserver.home");
        if (prop != null) return Paths.get(prop);
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path candidate = p.resolve("stubs/api-server");
            if (Files.isRegularFile(candidate.resolve("data/seed.json"))) return candidate;
            if (Files.isRegularFile(p.resolve("data/seed.json")) && Files.isDirectory(p.resolve("media"))) return p;
        }
        throw new IllegalStateException("stubs/api-server/data/seed.json not found; set -Dapiserver.home");
    }

    /** Start command (see README): java -cp ... apiserver.ApiServer [port] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = start(port);
        System.out.println("API server stand-in listening on " + server.url());
    }
}
