/*
 * Stand-in for the app's own API server (stubs/api-server): the state it keeps in memory, seeded
 * from data/seed.json — users and their sessions, OTPs and the message outbox, the catalogue and
 * what users do with it (wishlists, history, claps, searches), orders, gift cards and rewards.
 * Handlers call it under one lock (ApiServer synchronises on this object).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {

    static final class Session {
        String token;
        JsonObject user;
        String deviceId;
        String device;
        long created;
        long expiresAt;
        boolean revoked;
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    final JsonObject seed;
    final JsonObject settings;
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Code> otps = new HashMap<>();
    private final Map<String, Long> verified = new HashMap<>();
    private final List<String[]> outbox = new ArrayList<>();
    final Map<String, JsonObject> contents = new LinkedHashMap<>();
    final Map<String, Integer> views = new HashMap<>();
    final Map<String, Integer> claps = new HashMap<>();
    final Map<String, Integer> storyClaps = new HashMap<>();
    final Map<String, Integer> searchHits = new HashMap<>();
    final Map<String, LinkedHashSet<String>> wishlists = new HashMap<>();
    final Map<String, LinkedHashMap<String, JsonObject>> history = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> giftCards = new LinkedHashMap<>();
    final Map<String, JsonObject> tvCodes = new LinkedHashMap<>();
    final Map<String, JsonObject> tvPins = new LinkedHashMap<>();
    final List<JsonObject> queries = new ArrayList<>();
    /** The tracking-pixel hits (/i/1.gif), each its query parameters, oldest first. */
    final List<Map<String, String>> pixels = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUser = 100;
    private int nextOrder = 1;

    Store(Path home) throws IOException {
        seed = Json.parseObject(Files.readString(home.resolve("data/seed.json"), StandardCharsets.UTF_8));
        settings = seed.getAsJsonObject("settings");
        seed.getAsJsonArray("users").forEach(u -> users.add(u.getAsJsonObject().deepCopy()));
        seed.getAsJsonArray("contents").forEach(c -> contents.put(Json.str(c.getAsJsonObject(), "ID"), c.getAsJsonObject()));
        seed.getAsJsonArray("giftCards").forEach(g -> giftCards.put(Json.str(g.getAsJsonObject(), "card_number"), g.getAsJsonObject().deepCopy()));
        seed.getAsJsonArray("notifications").forEach(n -> notifications.add(n.getAsJsonObject()));
        for (JsonElement c : seed.getAsJsonArray("tvCodes")) tvCodes.put(c.getAsString(), Json.obj("status", "pending"));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    long setting(String key) {
        return (long) Json.num(settings, key);
    }

    // ---- users ----

    JsonObject findUser(String userId) {
        if (userId == null || userId.isBlank()) return null;
        String id = userId.trim();
        for (JsonObject u : users) {
            if (id.equalsIgnoreCase(Json.str(u, "user_id")) || id.equalsIgnoreCase(Json.str(u, "email"))
                    || id.equals(Json.str(u, "mobile")) || id.equals(Json.str(u, "_id"))) return u;
        }
        return null;
    }

    JsonObject findSocialUser(String key, String socialId) {
        if (socialId == null || socialId.isBlank()) return null;
        for (JsonObject u : users) if (socialId.equals(Json.str(u, key))) return u;
        return null;
    }

    JsonObject newUser(String userId, String method) {
        int n = nextUser++;
        JsonObject u = Json.obj("_id", "u" + n, "ID", String.valueOf(n), "user_id", userId,
                "user_signup_method", method, "registration_date", today(), "epicoins", 0);
        boolean email = userId.contains("@");
        u.addProperty("email", email ? userId : "");
        u.addProperty("mobile", userId.matches("\\+?\\d{7,15}") ? userId : "");
        u.add("rewardsLog", new JsonArray());
        u.add("profiles", new JsonArray());
        users.add(u);
        return u;
    }

    // ---- sessions ----

    Session login(JsonObject user, ApiServer.Req r) {
        String deviceId = r.header("device-id");
        for (Session s : sessions.values()) {
            // Logging in again on the same device replaces that device's session.
            if (deviceId != null && s.user == user && deviceId.equals(s.deviceId)) s.revoked = true;
        }
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.user = user;
        s.deviceId = deviceId != null ? deviceId : "d-" + s.token.substring(0, 8);
        s.device = r.device();
        s.created = now();
        s.expiresAt = s.created + setting("tokenTtlSeconds") * 1000L;
        sessions.put(s.token, s);
        return s;
    }

    boolean live(Session s) {
        return s != null && !s.revoked && s.expiresAt > now() && users.contains(s.user);
    }

    /** The caller's session; error 1001 without a token, 1008 when the token is expired or revoked. */
    Session session(ApiServer.Req r) {
        String token = r.token();
        if (token == null) throw new ApiServer.ApiError("1001", "Please log in to continue.");
        Session s = sessions.get(token);
        if (!live(s)) throw new ApiServer.ApiError("1008", "Your session has expired. Please log in again.");
        return s;
    }

    /** The caller's session when it sent a live token, else null (guest). */
    Session optionalSession(ApiServer.Req r) {
        Session s = r.token() == null ? null : sessions.get(r.token());
        return live(s) ? s : null;
    }

    List<Session> activeSessions(JsonObject user) {
        List<Session> out = new ArrayList<>();
        for (Session s : sessions.values()) if (s.user == user && live(s)) out.add(s);
        return out;
    }

    boolean overDeviceLimit(JsonObject user) {
        return activeSessions(user).size() > setting("maxDevices");
    }

    boolean expire(String token) {
        Session s = sessions.get(token);
        if (s == null) return false;
        s.expiresAt = now() - 1;
        return true;
    }

    void revokeAll(JsonObject user) {
        for (Session s : sessions.values()) if (s.user == user) s.revoked = true;
    }

    // ---- OTP, messages, PINs ----

    String sixDigits() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    /** Sends a new code to a number or address, as a text the user reads. */
    String sendOtp(String purpose, String to) {
        String code = sixDigits();
        otps.put(purpose + "|" + to.toLowerCase(), new Code(code, now() + setting("otpTtlSeconds") * 1000L));
        outbox.add(new String[]{to.toLowerCase(), code + " is your verification code. It is valid for "
                + setting("otpTtlSeconds") / 60 + " minutes."});
        return code;
    }

    /** Checks a code; a right code is used up and marks the purpose verified for 15 minutes. */
    void checkOtp(String purpose, String to, String code) {
        String key = purpose + "|" + to.toLowerCase();
        Code c = otps.get(key);
        if (c == null) throw new ApiServer.ApiError("1006", "Please request an OTP first.");
        if (c.expires < now()) {
            otps.remove(key);
            throw new ApiServer.ApiError("1004", "The OTP has expired. Please request a new one.");
        }
        if (!c.code.equals(code == null ? "" : code.trim())) throw new ApiServer.ApiError("1003", "Invalid OTP.");
        otps.remove(key);
        verified.put(key, now() + 15 * 60 * 1000L);
    }

    boolean isVerified(String purpose, String to) {
        Long until = verified.get(purpose + "|" + to.toLowerCase());
        return until != null && until > now();
    }

    void clearVerified(String purpose, String to) {
        verified.remove(purpose + "|" + to.toLowerCase());
    }

    String lastMessage(String to) {
        if (to == null) return null;
        synchronized (this) {
            for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i)[0].equals(to.toLowerCase())) return outbox.get(i)[1];
        }
        return null;
    }

    String newTvCode() {
        String code;
        do {
            code = "TV" + String.format("%04d", random.nextInt(10_000));
        } while (tvCodes.containsKey(code));
        tvCodes.put(code, Json.obj("status", "pending"));
        return code;
    }

    // ---- subscriptions and orders ----

    JsonObject plan(String id) {
        for (JsonElement p : seed.getAsJsonArray("plans")) if (id.equals(Json.str(p.getAsJsonObject(), "id"))) return p.getAsJsonObject();
        return null;
    }

    /** The user's current subscription record, or null when none or it has ended. */
    JsonObject subscription(JsonObject user) {
        JsonObject s = user.has("subscription") ? user.getAsJsonObject("subscription") : null;
        if (s == null) return null;
        try {
            if (LocalDate.parse(Json.str(s, "subscription_end_date")).isBefore(LocalDate.now())) return null;
        } catch (DateTimeParseException e) {
            return null;
        }
        return s;
    }

    boolean subscribed(Session s) {
        return s != null && subscription(s.user) != null;
    }

    JsonObject newOrder(JsonObject user, JsonObject plan, String value, String gateway) {
        String id = "ORD" + String.format("%05d", nextOrder++);
        JsonObject o = Json.obj("_id", id, "order_id", id, "user_id", Json.str(user, "user_id"), "plan_id", Json.str(plan, "id"),
                "plan_name", Json.str(plan, "name"), "plan_amount", Json.str(plan, "discounted_price"), "validity", Json.str(plan, "validity_days"),
                "order_value", value, "order_status", "pending", "created_date", today(), "device", "android",
                "payment_gateway", gateway, "paid", false);
        orders.put(id, o);
        return o;
    }

    /** A payment provider's confirmation: the order is paid and its plan becomes the user's subscription. */
    boolean confirmPayment(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null) return false;
        JsonObject user = findUser(Json.str(o, "user_id"));
        if (user == null) return false;
        if (!Json.str(o, "gift_card").isEmpty()) {
            JsonObject card = giftCards.get(Json.str(o, "gift_card"));
            double left = Json.num(card, "balance") - Json.num(o, "order_value");
            if (left < 0) return false;
            card.addProperty("balance", left);
        }
        o.addProperty("paid", true);
        o.addProperty("order_status", "complete");
        LocalDate start = LocalDate.now();
        JsonObject current = subscription(user);
        if (current != null) start = LocalDate.parse(Json.str(current, "subscription_end_date"));
        LocalDate end = start.plusDays((long) Json.num(o, "validity"));
        o.addProperty("subscription_start_date", start.toString());
        o.addProperty("subscription_end_date", end.toString());
        user.add("subscription", Json.obj("plan_id", Json.str(o, "plan_id"), "order_id", orderId,
                "payment_gateway", Json.str(o, "payment_gateway"), "device", Json.str(o, "device"),
                "subscription_start_date", start.toString(), "subscription_end_date", end.toString()));
        return true;
    }

    /** A day (2018-06-01, or 2018/06/01 as the app sends one back) as the app reads dates: an ISO timestamp in UTC with milliseconds. */
    static String stamp(String day) {
        return day.isEmpty() || day.contains("T") ? day : day.replace('/', '-') + "T00:00:00.000Z";
    }

    JsonObject subscriptionJson(JsonObject user) {
        JsonObject s = subscription(user);
        if (s == null) return null;
        JsonObject plan = plan(Json.str(s, "plan_id"));
        JsonObject order = orders.getOrDefault(Json.str(s, "order_id"), Json.obj("order_value", Json.str(plan, "discounted_price")));
        return Json.obj("_id", Json.str(s, "order_id"), "user_id", Json.str(user, "user_id"), "order_id", Json.str(s, "order_id"),
                "plan_id", Json.str(s, "plan_id"), "plan_name", Json.str(plan, "name"), "plan_amount", Json.str(order, "order_value"),
                "currency", Json.str(plan, "currency"), "name", Json.str(user, "name"), "created_date", stamp(Json.str(s, "subscription_start_date")),
                "subscription_start_date", stamp(Json.str(s, "subscription_start_date")), "subscription_end_date", stamp(Json.str(s, "subscription_end_date")),
                "payment_gateway", Json.str(s, "payment_gateway").isEmpty() ? Json.str(order, "payment_gateway") : Json.str(s, "payment_gateway"),
                "device", Json.str(s, "device"),
                "activeSubscription", !Json.bool(s, "cancelled"));
    }

    // ---- the user as the app reads it ----

    JsonObject userData(JsonObject user, String base) {
        JsonObject u = Json.obj("_id", Json.str(user, "_id"), "ID", Json.str(user, "ID"), "user_id", Json.str(user, "user_id"),
                "name", Json.str(user, "name"), "email", Json.str(user, "email"), "mobile", Json.str(user, "mobile"),
                "country", Json.str(user, "country"), "state", Json.str(user, "state"), "gender", Json.str(user, "gender"),
                "date_of_birth", Json.str(user, "date_of_birth"), "registration_date", Json.str(user, "registration_date"),
                "is_verified", "true", "isPinVerified", !Json.str(user, "childPin").isEmpty());
        u.add("interests", Json.array(Json.strings(user, "interests")));
        u.add("content_languages", Json.array(Json.strings(user, "content_languages")));
        JsonArray profiles = new JsonArray();
        for (JsonElement p : user.getAsJsonArray("profiles")) {
            JsonObject copy = p.getAsJsonObject().deepCopy();
            copy.addProperty("profile_img", absolute(base, Json.str(copy, "profile_img")));
            copy.addProperty("date_of_birth", stamp(Json.str(copy, "date_of_birth")));
            profiles.add(copy);
        }
        u.add("profiles", profiles);
        JsonObject sub = subscriptionJson(user);
        u.addProperty("user_subscription_type", sub != null ? "premium" : "free");
        if (sub != null) u.add("subscriptions", sub);
        return u;
    }

    /** The login answer (RegisterResponse): token, device-limit flag and the user. */
    JsonObject loginAnswer(Session s, String message, String base) {
        JsonObject o = Json.ok(message);
        o.addProperty("token", s.token);
        o.addProperty("max_device_reached", overDeviceLimit(s.user));
        o.add("user_data", userData(s.user, base));
        return o;
    }

    static String absolute(String base, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    // ---- catalogue ----

    /** A content item by ID, slug, or a URL or path that ends in either. */
    JsonObject content(String key) {
        if (key == null) return null;
        String k = key.trim();
        int q = k.indexOf('?');
        if (q >= 0) k = k.substring(0, q);
        while (k.endsWith("/")) k = k.substring(0, k.length() - 1);
        String last = k.substring(k.lastIndexOf('/') + 1);
        if (contents.containsKey(last)) return contents.get(last);
        for (JsonObject c : contents.values()) if (last.equalsIgnoreCase(Json.str(c, "slug"))) return c;
        return null;
    }

    String profileKey(Session s, String profileId) {
        if (s == null) return null;
        String p = profileId == null || profileId.isBlank() ? firstProfile(s.user) : profileId;
        return Json.str(s.user, "_id") + "|" + p;
    }

    private static String firstProfile(JsonObject user) {
        JsonArray ps = user.getAsJsonArray("profiles");
        return ps.size() > 0 ? Json.str(ps.get(0).getAsJsonObject(), "id") : "0";
    }

    boolean entitled(JsonObject c, Session s) {
        return !Json.bool(c, "free_premium") || subscribed(s);
    }

    boolean audio(JsonObject c) {
        String t = Json.str(c, "asset_type");
        return t.startsWith("podcast") || t.startsWith("music");
    }

    JsonObject banner(String base, String id) {
        String img = base + "/media/image.png?c=" + id;
        return Json.obj("small", img, "smaller", img, "medium", img, "large", img, "original", img);
    }

    /**
     * A content item as the app reads it: artwork, genres, its path (url), the caller's wishlist
     * flag and watched position, and playable URLs only when the caller may play it.
     */
    JsonObject present(JsonObject c, String base, Session s, String profileId, boolean deep) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            switch (e.getKey()) {
                case "trailers": case "seasons": case "tracks": case "subtitles": case "genres": case "artist":
                    break;
                default:
                    o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        String id = Json.str(c, "ID");
        o.addProperty("_id", id);
        // The app tells items apart by WATCH (video), LISTEN (audio) and PLAY (games).
        o.addProperty("asset_type", Json.str(c, "asset_type").equals("PLAY") ? "PLAY" : audio(c) ? "LISTEN" : "WATCH");
        o.addProperty("url", Json.str(c, "catalog_slug") + "/" + Json.str(c, "slug"));
        for (String f : new String[]{"banner_image", "cover_image", "vertical_cover_image", "cover_image_special"}) o.add(f, banner(base, id));
        o.addProperty("image", base + "/media/image.png?c=" + id);
        JsonArray genres = new JsonArray();
        for (String g : Json.strings(c, "genres")) genres.add(Json.obj("ID", g, "name", g.substring(0, 1).toUpperCase() + g.substring(1), "slug", g, "type", "genre"));
        o.add("genres_assign", genres);
        o.addProperty("is_top10", top10().contains(id));
        o.addProperty("claps", String.valueOf(claps.getOrDefault(id, 0)));
        if (c.has("trailers")) {
            String trailer = base + "/media/clip.mp4?trailer=" + id;
            o.addProperty("promo_url", trailer);
            o.addProperty("limelight_promourl", trailer);
        }
        if (Json.str(c, "asset_type").equals("PLAY")) o.addProperty("game_url", base + "/games/" + Json.str(c, "slug"));
        // The app reads a date with its time (yyyy-MM-dd'T'HH:mm:ss.SSSZ), as the real server sends it.
        if (c.has("release_date")) o.addProperty("release_date", Json.str(c, "release_date") + "T00:00:00.000Z");
        if (Json.str(c, "release_date").compareTo(today()) > 0) {
            o.addProperty("comingSoon", true);
            o.addProperty("publish_future_date", Json.str(c, "release_date"));
        }
        String key = profileKey(s, profileId);
        if (key != null) {
            o.addProperty("isWishList", wishlists.getOrDefault(key, new LinkedHashSet<>()).contains(id));
            JsonObject h = history.getOrDefault(key, new LinkedHashMap<>()).get(id);
            if (h != null) o.addProperty("user_duration", Json.str(h, "duration"));
        }
        if (entitled(c, s) && !c.has("seasons") && !c.has("tracks") && !Json.str(c, "asset_type").equals("PLAY")) {
            if (audio(c)) {
                o.addProperty("file", base + "/media/track.mp3?c=" + id);
                // The app's players read an episode's audio from file_url_original.
                o.addProperty("file_url_original", base + "/media/track.mp3?c=" + id);
            }
            else o.addProperty("video_url", base + "/media/clip.m3u8?c=" + id);
        }
        if (deep && c.has("seasons")) {
            JsonArray seasons = new JsonArray();
            for (JsonElement se : c.getAsJsonArray("seasons")) {
                JsonObject season = se.getAsJsonObject();
                JsonObject out = Json.obj("ID", Json.str(season, "ID"), "_id", Json.str(season, "ID"), "title", Json.str(season, "title"),
                        "slug", Json.str(season, "slug"), "content_type", "season", "free_premium", Json.bool(c, "free_premium"));
                out.add("banner_image", banner(base, Json.str(season, "ID")));
                JsonArray eps = new JsonArray();
                for (String ep : Json.strings(season, "episodes")) if (contents.containsKey(ep)) eps.add(present(contents.get(ep), base, s, profileId, false));
                out.add("episodes", eps);
                seasons.add(out);
            }
            o.add("season", seasons);
        }
        if (deep && c.has("tracks")) {
            JsonArray tracks = new JsonArray();
            for (String t : Json.strings(c, "tracks")) if (contents.containsKey(t)) tracks.add(present(contents.get(t), base, s, profileId, false));
            o.add("contents", tracks);
        }
        return o;
    }

    JsonArray presentAll(List<JsonObject> items, String base, Session s, String profileId) {
        JsonArray a = new JsonArray();
        for (JsonObject c : items) a.add(present(c, base, s, profileId, false));
        return a;
    }

    /** Titles a user can browse: episodes and tracks are reached through their show or playlist. */
    List<JsonObject> titles() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : contents.values()) if (Json.str(c, "parent").isEmpty()) out.add(c);
        return out;
    }

    /** The ten most played titles, most played first (ties keep catalogue order). */
    List<String> top10() {
        List<JsonObject> all = titles();
        all.removeIf(c -> Json.str(c, "release_date").compareTo(today()) > 0);
        all.sort((a, b) -> Integer.compare(plays(b), plays(a)));
        List<String> ids = new ArrayList<>();
        for (JsonObject c : all.subList(0, Math.min(10, all.size()))) ids.add(Json.str(c, "ID"));
        return ids;
    }

    /** Plays of a title, counting its episodes and tracks. */
    int plays(JsonObject c) {
        int n = views.getOrDefault(Json.str(c, "ID"), 0);
        for (JsonObject x : contents.values()) if (Json.str(c, "ID").equals(Json.str(x, "parent"))) n += views.getOrDefault(Json.str(x, "ID"), 0);
        return n;
    }
}
