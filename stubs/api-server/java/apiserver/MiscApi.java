/*
 * Stand-in for the app's own API server (stubs/api-server): configuration (app config and the
 * remote-config values), country/state list, the notifications inbox (OneSignal-style list),
 * help queries, tracking pixels, the media files it hands out, and the test-only outbox.
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Raw;
import apiserver.ApiServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MiscApi {
    /** A 1x1 transparent GIF. */
    private static final byte[] GIF = Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");
    private final Store store;
    private final Path media;

    MiscApi(Store store, Path media) {
        this.store = store;
        this.media = media;
    }

    void register(ApiServer s) {
        s.get("/config", this::config);
        s.get("/v2/accounts/getcountrystate", r -> {
            JsonObject o = Json.ok("Countries");
            o.add("countries", store.seed.getAsJsonArray("countries").deepCopy());
            return o;
        });
        s.get("/api/v1/notifications", this::notifications);
        s.post("/index/pages/queries", this::query);
        s.get("/i/1.gif", r -> {
            store.pixels.add(new LinkedHashMap<>(r.query));
            return new Raw(GIF, "image/gif");
        });
        s.get("/1x1trans.png", r -> {
            Raw raw = new Raw(Files.readAllBytes(media.resolve("image.png")), "image/png");
            String cc = r.header("x-cc");
            raw.headers.put("x-cc", cc != null && !cc.isBlank() ? cc : Json.str(store.settings, "countryCode"));
            return raw;
        });
        s.get("/remote-config", this::remoteConfig);
        s.post("/v1/projects/{fetch}", this::remoteConfig);
        s.get("/media/{file}", this::media);
        s.get("/games/{slug}", r -> html(r.str("slug"), "Game: " + r.str("slug")));
        s.get("/static/{page}", r -> html(r.str("page"), "Page: " + r.str("page")));
        // Test-only: the messages a user would receive by SMS or e-mail.
        s.get("/__test__/outbox", r -> {
            String text = store.lastMessage(r.str("to"));
            if (text == null) throw new ApiError("404", "No message for " + r.str("to") + ".");
            JsonObject o = Json.ok("Last message");
            o.addProperty("to", r.str("to"));
            o.addProperty("text", text);
            return o;
        });
    }

    private Object config(Req r) {
        JsonObject config = store.seed.getAsJsonObject("config").deepCopy();
        absolutise(config, r.base);
        config.addProperty("baseUrl", r.base);
        JsonObject o = Json.ok("Config");
        o.add("config", config);
        o.addProperty("device", r.device());
        return o;
    }

    /** Turns every "/..." string value into an absolute URL on this server. */
    private static void absolutise(JsonObject o, String base) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject()) absolutise(v.getAsJsonObject(), base);
            else if (v.isJsonPrimitive() && v.getAsString().startsWith("/")) o.addProperty(e.getKey(), base + v.getAsString());
        }
    }

    /** The remote-config values the app applies at start, each a JSON string under its key. */
    private Object remoteConfig(Req r) {
        JsonObject values = store.seed.getAsJsonObject("remoteConfig").deepCopy();
        absolutise(values, r.base);
        JsonObject entries = new JsonObject();
        entries.addProperty("config", Json.GSON.toJson(values));
        JsonObject o = new JsonObject();
        o.add("entries", entries);
        o.addProperty("state", "UPDATE");
        return o;
    }

    /** The inbox list, newest first, honouring limit and offset; app_id is required. */
    private Object notifications(Req r) {
        if (r.str("app_id").isBlank()) {
            JsonObject err = new JsonObject();
            err.add("errors", Json.array(List.of("app_id not found")));
            return err;
        }
        List<JsonObject> all = new ArrayList<>(store.notifications);
        java.util.Collections.reverse(all);
        int offset = Math.min(all.size(), Math.max(0, r.intOr("offset", 0)));
        int limit = Math.max(1, Math.min(50, r.intOr("limit", 50)));
        JsonArray list = new JsonArray();
        for (JsonObject n : all.subList(offset, Math.min(all.size(), offset + limit))) {
            list.add(Json.obj("id", Json.str(n, "id"), "headings", Json.obj("en", Json.str(n, "heading")),
                    "contents", Json.obj("en", Json.str(n, "text")), "big_picture", r.base + "/media/image.png?n=" + Json.str(n, "id"),
                    "data", Json.obj("customkey", Json.str(n, "url"))));
        }
        JsonObject o = Json.obj("total_count", all.size(), "offset", offset, "limit", limit);
        o.add("notifications", list);
        return o;
    }

    private Object query(Req r) {
        String email = r.str("email").trim();
        String phone = r.str("phone").trim();
        if (r.str("message").isBlank()) throw new ApiError("1070", "Please describe your query.");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") && !phone.matches("\\+?\\d{7,15}")) {
            throw new ApiError("1071", "Please give an e-mail address or phone number we can reply to.");
        }
        String id = "Q" + (store.queries.size() + 1);
        String now = java.time.Instant.ofEpochMilli(Store.now()).toString();
        JsonObject q = Json.obj("_id", id, "country", r.str("country"), "phone", phone, "email", email, "message", r.str("message"),
                "platform", r.str("platform"), "created_date", Store.today(), "createdAt", now, "updatedAt", now);
        store.queries.add(q);
        JsonObject o = Json.ok("Thanks, we've received your query (" + id + ").");
        o.add("data", q);
        return o;
    }

    private Object media(Req r) throws IOException {
        String name = r.str("file");
        Path file = media.resolve(name).normalize();
        if (!file.startsWith(media) || !Files.isRegularFile(file)) {
            // Avatars and any other artwork share the one placeholder image.
            if (name.endsWith(".png") || name.endsWith(".jpg")) file = media.resolve("image.png");
            else return null;
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".mp3") ? "audio/mpeg"
                : name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : name.endsWith(".ts") ? "video/mp2t"
                : name.endsWith(".vtt") ? "text/vtt" : "image/png";
        return ranged(Files.readAllBytes(file), type, r.header("Range"));
    }

    /**
     * Media files honour a single "bytes=start-end" range (end optional), as players and the
     * download engine ask for one: 206 with Content-Range, or 416 for a range past the end.
     */
    static Raw ranged(byte[] all, String type, String range) {
        Raw raw;
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring(6).trim().split("-", -1);
            long total = all.length;
            long start;
            long end;
            if (se[0].isEmpty()) {
                start = Math.max(0, total - Long.parseLong(se[1]));
                end = total - 1;
            } else {
                start = Long.parseLong(se[0]);
                end = se.length < 2 || se[1].isEmpty() ? total - 1 : Math.min(Long.parseLong(se[1]), total - 1);
            }
            if (start >= total || start > end) {
                raw = new Raw(new byte[0], type);
                raw.status = 416;
                raw.headers.put("Content-Range", "bytes */" + total);
            } else {
                raw = new Raw(java.util.Arrays.copyOfRange(all, (int) start, (int) end + 1), type);
                raw.status = 206;
                raw.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + total);
            }
        } else {
            raw = new Raw(all, type);
        }
        raw.headers.put("Accept-Ranges", "bytes");
        return raw;
    }

    private static Raw html(String title, String text) {
        String page = "<!doctype html><html><head><title>" + title + "</title></head><body><p>" + text + "</p></body></html>";
        return new Raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
