/*
 * Stand-in for the app's own API server (stubs/api-server): the catalogue — home trays and pages
 * by slug, explore and mid-pages, search and trending, content detail, seasons and episodes,
 * trailers, related titles, play and show URLs, downloads, podcasts, music, stories and claps,
 * Distro TV pages, EPG and search, super-mix, spinner, genre interests, wishlist and watch history.
 */
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Req;
import apiserver.Store.Session;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class CatalogueApi {
    private static final int TRAY_SIZE = 10;
    private final Store store;
    private final Map<String, Integer> spins = new HashMap<>();

    CatalogueApi(Store store) {
        this.store = store;
    }

    void register(ApiServer s) {
        s.get("/index/pages/homepage", this::homePage);
        s.get("/index/pages/topContents", this::topContents);
        s.get("/index/pages/search", this::search);
        s.post("/index/pages/trendingsearch", this::trending);
        s.get("/index/pages/episode/{key}", this::detail);
        s.post("/index/pages/play_url", this::playUrl);
        s.post("/index/pages/show_url", this::showUrl);
        s.get("/index/v2Content/related/{content_id}", this::related);
        s.post("/index/pages/trailers-and-more", this::trailers);
        s.get("/index/pages/explorepage", this::explore);
        s.get("/index/pages/explorepage/{genre}", this::exploreGenre);
        s.get("/index/pages/midpage/{genre}", this::midPage);
        s.post("/index/pages/midpageData", this::midPageData);
        s.post("/index/pages/retroContent", this::retro);
        s.get("/index/pages/upcomingContent", r -> dataList(r, filter(c -> upcoming(c), null), null));
        s.get("/index/pages/getPopularContent", r -> {
            List<JsonObject> released = filter(c -> !upcoming(c), null);
            released.sort(Comparator.comparingInt(store::plays).reversed());
            return dataList(r, released, null);
        });
        s.post("/index/pages/clap", this::clap);
        s.post("/index/pages/wishlist", this::wishlist);
        s.get("/index/pages/history", this::history);
        s.get("/index/pages/user/watch_history", this::history);
        s.post("/index/pages/setplaytracking", this::playTracking);
        s.post("/index/pages/download", this::download);
        s.get("/index/pages/musicDetail", r -> {
            JsonObject c = must(r.str("url"));
            JsonObject o = Json.ok(Json.str(c, "title"));
            Session session = store.optionalSession(r);
            JsonObject data = store.present(c, r.base, session, r.str("profile_id"), true);
            // The page's playlist: a playlist's tracks, or those of the track's playlist.
            JsonObject list = c.has("tracks") ? c : store.contents.get(Json.str(c, "parent"));
            List<JsonObject> songs = new ArrayList<>();
            if (list != null) for (String t : Json.strings(list, "tracks")) if (store.contents.containsKey(t)) songs.add(store.contents.get(t));
            data.add("popularContent", store.presentAll(songs, r.base, session, r.str("profile_id")));
            o.add("data", data);
            return o;
        });
        s.get("/index/v2Content/music-by/{music_slug}", this::musicBy);
        s.get("/index/pages/stories", this::stories);
        s.post("/index/pages/stories/clap", this::storyClap);
        s.get("/index/pages/stories/video", this::storyVideo);
        s.get("/index/pages/distrotv/page", this::distroPage);
        s.get("/index/pages/distrotv/page/{content_id}", this::distroChannel);
        s.get("/index/pages/distrotv/EPGcontent", this::epg);
        s.post("/index/pages/distrotv/search", this::distroSearch);
        s.post("/index/pages/spinnerContent", this::spinner);
        s.post("/index/pages/superMix", this::superMix);
        s.get("/index/v2Content/standaloneContent", r -> {
            Session se = store.optionalSession(r);
            String catalog = r.str("catalog_slug").isEmpty() ? "movies" : r.str("catalog_slug");
            boolean kids = "true".equals(r.str("kids_content"));
            List<JsonObject> items = filter(c -> catalogOf(c).contains(catalog) && !upcoming(c) && (!kids || kids(c)), null);
            items.sort(Comparator.comparing((JsonObject c) -> !store.entitled(c, se)));
            return dataList(r, items, null);
        });
        s.get("/index/v2profilecontent/genrelist", this::genreList);
        s.post("/index/v2profilecontent/savegenrelist", this::saveGenres);
        s.post("/index/v2profilecontent/editgenrelist", this::saveGenres);
        // Content detail by a content's url (e.g. "movies/river-of-stars") resolved against any base; 1009 for none.
        s.get("/{path}", r -> detailAnswer(r, must(r.path)));
    }

    // ---- helpers ----

    private JsonObject must(String key) {
        JsonObject c = store.content(key);
        if (c == null) throw new ApiError("1009", "No content " + key + ".");
        return c;
    }

    private static boolean upcoming(JsonObject c) {
        return Json.str(c, "release_date").compareTo(Store.today()) > 0;
    }

    private static boolean kids(JsonObject c) {
        return Json.bool(c, "kids_content");
    }

    private static String catalogOf(JsonObject c) {
        return Json.str(c, "catalog_slug");
    }

    private static boolean langOk(JsonObject c, String languages) {
        if (languages == null || languages.isBlank() || "all".equalsIgnoreCase(languages)) return true;
        for (String l : languages.toLowerCase(Locale.ROOT).split(",")) if (l.trim().equals(Json.str(c, "language"))) return true;
        return false;
    }

    /** Titles (not episodes or tracks) matching a test and the list_language filter. */
    private List<JsonObject> filter(Predicate<JsonObject> test, String languages) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.titles()) if (test.test(c) && langOk(c, languages)) out.add(c);
        return out;
    }

    /** A titles matcher for a genre, language, catalogue, tray id or tray slug. */
    private List<JsonObject> collection(String key, Session s, String profileId, String languages) {
        for (JsonObject tray : allTrays()) {
            if (key.equals(Json.str(tray, "ID")) || key.equalsIgnoreCase(Json.str(tray, "slug"))) return trayItems(tray, s, profileId, languages);
        }
        String k = key.toLowerCase(Locale.ROOT);
        return filter(c -> Json.strings(c, "genres").contains(k) || k.equals(Json.str(c, "language")) || k.equals(catalogOf(c)), languages);
    }

    private JsonObject dataList(Req r, List<JsonObject> items, String message) {
        Session s = store.optionalSession(r);
        List<JsonObject> page = r.page(items, 0);
        JsonObject o = Json.ok(message != null ? message : items.size() + " titles");
        o.add("data", store.presentAll(page, r.base, s, r.str("profile_id")));
        return o;
    }

    // ---- home and pages ----

    private List<JsonObject> allTrays() {
        List<JsonObject> trays = new ArrayList<>();
        for (JsonElement p : store.seed.getAsJsonArray("pages")) {
            for (JsonElement t : p.getAsJsonObject().getAsJsonArray("trays")) trays.add(t.getAsJsonObject());
        }
        return trays;
    }

    private List<JsonObject> trayItems(JsonObject tray, Session s, String profileId, String languages) {
        String source = Json.str(tray, "source");
        List<JsonObject> items = new ArrayList<>();
        if (tray.has("contents")) {
            for (String id : Json.strings(tray, "contents")) if (store.contents.containsKey(id)) items.add(store.contents.get(id));
        } else if (tray.has("catalog")) {
            items = filter(c -> Json.str(tray, "catalog").equals(catalogOf(c)), null);
        } else if (source.equals("continue_watching")) {
            String key = store.profileKey(s, profileId);
            if (key != null) {
                List<JsonObject> watched = new ArrayList<>(store.history.getOrDefault(key, new LinkedHashMap<>()).values());
                watched.sort(Comparator.comparingLong((JsonObject h) -> (long) Json.num(h, "time")).reversed());
                for (JsonObject h : watched) if (!Json.bool(h, "completed")) items.add(store.contents.get(Json.str(h, "content_id")));
            }
        } else if (source.equals("top10")) {
            for (String id : store.top10()) items.add(store.contents.get(id));
        } else if (source.equals("premium")) {
            items = filter(c -> Json.bool(c, "free_premium") && !upcoming(c), null);
        } else if (source.equals("new")) {
            items = filter(c -> !upcoming(c), null);
            items.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "release_date")).reversed());
        } else if (source.equals("upcoming")) {
            items = filter(c -> upcoming(c), null);
            items.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "release_date")));
        } else if (source.equals("supermix")) {
            items = mix(s);
        }
        items.removeIf(c -> !langOk(c, languages));
        return items;
    }

    private JsonObject trayJson(JsonObject tray, Req r, Session s, String profileId, String languages) {
        JsonObject t = Json.obj("ID", Json.str(tray, "ID"), "slug", tray.has("slug") ? Json.str(tray, "slug") : Json.str(tray, "ID"), "title", Json.str(tray, "title"),
                "display_type", Json.str(tray, "display_type"), "content_type", Json.str(tray, "content_type"),
                "catalog", Json.str(tray, "catalog"), "isAutomatic", tray.has("source"));
        String source = Json.str(tray, "source");
        if (tray.has("banner_url")) {
            // A banner that leads to a page: its links and its image, as the app reads them.
            t.addProperty("banner_url", Json.str(tray, "banner_url"));
            t.addProperty("banner_url_app", Json.str(tray, "banner_url_app"));
            t.add("static_banner_img", store.banner(r.base, Json.str(tray, "ID")));
            t.add("content", new JsonArray());
            return t;
        }
        if (source.equals("stories")) {
            JsonArray stories = storyTiles(r.base);
            t.add("stories", stories);
            t.add("content", stories);
            return stories.size() == 0 ? null : t;
        }
        if (source.equals("distro")) {
            JsonArray channels = new JsonArray();
            for (JsonObject ch : channels(languages)) channels.add(channelJson(ch, r.base));
            t.add("content", channels);
            return channels.size() == 0 ? null : t;
        }
        if (tray.has("tiles")) {
            // Tiles that each name a collection (channels, retro posters): name, slug and an image.
            JsonArray tiles = new JsonArray();
            for (JsonElement e : tray.getAsJsonArray("tiles")) {
                JsonObject tile = e.getAsJsonObject().deepCopy();
                tile.addProperty("title", Json.str(tile, "name"));
                tile.addProperty("image", r.base + "/media/image.png?tile=" + Json.str(tile, "slug"));
                tiles.add(tile);
            }
            t.add("content", tiles);
            // "View all" lists the tray's catalog, when it names one.
            t.addProperty("show_more", tray.has("catalog") && collection(Json.str(tray, "catalog"), s, profileId, null).size() > TRAY_SIZE);
            return t;
        }
        if (source.equals("spinner")) {
            List<JsonObject> pool = filter(c -> !upcoming(c), languages);
            if (pool.isEmpty()) return null;
            t.add("spinnerContentData", store.present(pool.get(0), r.base, s, profileId, false));
            t.add("content", store.presentAll(pool.subList(0, Math.min(TRAY_SIZE, pool.size())), r.base, s, profileId));
            return t;
        }
        List<JsonObject> items = trayItems(tray, s, profileId, languages);
        if (items.isEmpty()) return null;
        t.addProperty("show_more", items.size() > TRAY_SIZE);
        t.add("content", store.presentAll(items.subList(0, Math.min(TRAY_SIZE, items.size())), r.base, s, profileId));
        return t;
    }

    /** The trays of a page: seeded pages as written, any other slug built from its catalogue by genre. */
    private List<JsonObject> pageTrays(String slug) {
        for (JsonElement p : store.seed.getAsJsonArray("pages")) {
            JsonObject page = p.getAsJsonObject();
            if (slug.equalsIgnoreCase(Json.str(page, "slug"))) {
                List<JsonObject> trays = new ArrayList<>();
                page.getAsJsonArray("trays").forEach(t -> trays.add(t.getAsJsonObject()));
                return trays;
            }
        }
        String catalog = slug.contains("/") ? slug.substring(slug.lastIndexOf('/') + 1) : slug;
        boolean kidsHome = catalog.equals("kids-home") || catalog.equals("kids");
        List<JsonObject> pool = filter(c -> kidsHome ? kids(c) : catalog.equals(catalogOf(c)), null);
        Map<String, JsonObject> byGroup = new LinkedHashMap<>();
        for (JsonObject c : pool) {
            List<String> groups = kidsHome ? List.of(catalogOf(c)) : Json.strings(c, "genres");
            for (String g : groups) {
                JsonObject tray = byGroup.computeIfAbsent(g, k -> Json.obj("ID", catalog + "-" + k,
                        "title", k.substring(0, 1).toUpperCase() + k.substring(1).replace('-', ' '),
                        "display_type", "special", "content_type", Json.str(c, "asset_type"), "contents", new JsonArray()));
                tray.getAsJsonArray("contents").add(Json.str(c, "ID"));
            }
        }
        return new ArrayList<>(byGroup.values());
    }

    private Object homePage(Req r) {
        Session s = store.optionalSession(r);
        String slug = r.str("slug").isEmpty() ? "home" : r.str("slug");
        String languages = r.str("list_language");
        List<JsonObject> trays = new ArrayList<>();
        for (JsonObject tray : pageTrays(slug)) {
            JsonObject t = trayJson(tray, r, s, r.str("profile_id"), languages);
            if (t != null) trays.add(t);
        }
        List<JsonObject> page = r.page(trays, TRAY_SIZE);
        JsonObject data = Json.obj("ID", slug, "_id", slug, "slug", slug, "name", slug, "list_language", languages);
        data.add("list", Json.array(page));
        JsonObject o = Json.ok(page.size() + " trays");
        o.add("data", data);
        o.addProperty("device", r.device());
        return o;
    }

    /** Hot & New: the top 10 by plays, new releases (newest first), then what is coming (soonest first). */
    private Object topContents(Req r) {
        Session s = store.optionalSession(r);
        List<JsonObject> trays = new ArrayList<>();
        for (JsonObject tray : List.of(
                Json.obj("ID", "top10", "title", "Top 10", "display_type", "trending", "content_type", "video", "source", "top10"),
                Json.obj("ID", "new-popular", "title", "New & Trending", "display_type", "trending", "content_type", "video", "source", "new"),
                Json.obj("ID", "coming-soon", "title", "Coming Soon", "display_type", "trending", "content_type", "video", "source", "upcoming"))) {
            JsonObject t = trayJson(tray, r, s, r.str("profile_id"), null);
            if (t != null) trays.add(t);
        }
        JsonObject data = Json.obj("ID", "top10", "slug", "top10", "name", "Hot & New");
        data.add("list", Json.array(trays));
        JsonObject o = Json.ok("Hot & New");
        o.add("data", data);
        return o;
    }

    // ---- search ----

    private boolean matches(JsonObject c, String term) {
        String t = term.toLowerCase(Locale.ROOT);
        return Json.str(c, "title").toLowerCase(Locale.ROOT).contains(t) || Json.strings(c, "genres").contains(t)
                || Json.str(c, "language").equals(t) || Json.str(c, "short_description").toLowerCase(Locale.ROOT).contains(t);
    }

    private Object search(Req r) {
        Session s = store.optionalSession(r);
        String term = r.str("searchTerm").trim();
        if (term.isEmpty()) throw new ApiError("1060", "Please enter something to search for.");
        boolean kidsOnly = "true".equals(r.str("kids_content"));
        List<JsonObject> found = filter(c -> matches(c, term) && (!kidsOnly || kids(c)), null);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject c : found) {
            store.searchHits.merge(Json.str(c, "ID"), 1, Integer::sum);
            String group = Json.str(c, "catalog_name").isEmpty() ? catalogOf(c) : Json.str(c, "catalog_name");
            groups.computeIfAbsent(group, g -> new JsonArray()).add(store.present(c, r.base, s, r.str("profile_id"), false));
        }
        JsonArray contents = new JsonArray();
        groups.forEach((title, items) -> {
            JsonObject g = Json.obj("title", title, "content", items);
            g.add("topResult", items.get(0));
            contents.add(g);
        });
        JsonObject o = Json.ok(found.size() + " results for " + term);
        o.add("contents", contents);
        return o;
    }

    /** Titles most often found by searches, then the most played. */
    private Object trending(Req r) {
        List<JsonObject> all = filter(c -> !upcoming(c), null);
        all.sort(Comparator.comparingInt((JsonObject c) -> store.searchHits.getOrDefault(Json.str(c, "ID"), 0))
                .thenComparingInt(store::plays).reversed());
        JsonObject o = Json.ok("Trending");
        o.add("contents", store.presentAll(all.subList(0, Math.min(TRAY_SIZE, all.size())), r.base, store.optionalSession(r), null));
        return o;
    }

    // ---- detail, playback ----

    private Object detail(Req r) {
        return detailAnswer(r, must(r.str("key")));
    }

    private JsonObject detailAnswer(Req r, JsonObject c) {
        JsonObject o = Json.ok(Json.str(c, "title"));
        o.add("content", store.present(c, r.base, store.optionalSession(r), r.str("profile_id"), true));
        o.addProperty("device", r.device());
        return o;
    }

    private JsonArray subtitles(JsonObject c, String base) {
        JsonArray a = new JsonArray();
        for (String lang : Json.strings(c, "subtitles")) a.add(Json.obj("lang", lang, "file", base + "/media/subtitle.vtt?lang=" + lang));
        return a;
    }

    private String stream(JsonObject c, String base) {
        return store.audio(c) ? base + "/media/audio.m3u8?c=" + Json.str(c, "ID") : base + "/media/clip.m3u8?c=" + Json.str(c, "ID");
    }

    /** The stream of a title when the caller may play it, else only its trailer. */
    private Object playUrl(Req r) {
        Session s = store.optionalSession(r);
        JsonObject c = must(r.str("content_id"));
        JsonObject url = new JsonObject();
        if (c.has("trailers")) url.addProperty("promo_url", r.base + "/media/clip.mp4?trailer=" + Json.str(c, "ID"));
        boolean allowed = store.entitled(c, s) && !upcoming(c) && !c.has("seasons");
        if (allowed) {
            url.addProperty("play_url", stream(c, r.base));
            url.addProperty("video_url", stream(c, r.base));
            store.views.merge(Json.str(c, "ID"), 1, Integer::sum);
        }
        JsonObject o = Json.ok(allowed ? "Enjoy watching." : upcoming(c) ? "Coming soon." : "Subscribe to watch " + Json.str(c, "title") + ".");
        o.add("url", url);
        o.add("subtitles", subtitles(c, r.base));
        return o;
    }

    /** Every episode of a show (or of an episode's show) with the streams the caller may play. */
    private Object showUrl(Req r) {
        Session s = store.optionalSession(r);
        JsonObject c = must(r.str("content_id"));
        JsonObject show = c.has("seasons") ? c : store.contents.get(Json.str(c, "parent"));
        List<JsonObject> episodes = new ArrayList<>();
        if (show == null || !show.has("seasons")) episodes.add(c);
        else for (JsonElement se : show.getAsJsonArray("seasons")) {
            for (String id : Json.strings(se.getAsJsonObject(), "episodes")) episodes.add(store.contents.get(id));
        }
        String key = store.profileKey(s, r.str("profile_id"));
        JsonArray urls = new JsonArray();
        for (JsonObject ep : episodes) {
            JsonObject u = Json.obj("content_id", Json.str(ep, "ID"), "title", Json.str(ep, "title"),
                    "parent_name", show == null ? "" : Json.str(show, "title"), "age_limit", Json.str(ep, "age_limit"),
                    "skip_start_time", "0", "skip_end_time", "0");
            if (store.entitled(ep, s) && !upcoming(ep)) {
                u.addProperty("play_url", stream(ep, r.base));
                u.addProperty("video_url", stream(ep, r.base));
            }
            JsonObject h = key == null ? null : store.history.getOrDefault(key, new LinkedHashMap<>()).get(Json.str(ep, "ID"));
            u.addProperty("userDuration", h == null ? "0" : Json.str(h, "duration"));
            u.add("subtitles", subtitles(ep, r.base));
            urls.add(u);
        }
        if (urls.size() > 0) store.views.merge(Json.str(c, "ID"), 1, Integer::sum);
        JsonObject o = Json.ok(urls.size() + " episodes");
        o.add("url", urls);
        o.addProperty("media_id", Json.str(show == null ? c : show, "ID"));
        o.add("opening_credits", new JsonArray());
        o.add("end_credits", new JsonArray());
        return o;
    }

    private Object related(Req r) {
        JsonObject c = must(r.str("content_id"));
        List<String> genres = Json.strings(c, "genres");
        String catalog = r.str("catalog_slug");
        List<JsonObject> items = filter(x -> x != c && !upcoming(x) && Json.strings(x, "genres").stream().anyMatch(genres::contains), null);
        // Titles of the asked catalogue first, then by the number of genres shared.
        items.sort(Comparator.comparing((JsonObject x) -> !catalog.equals(catalogOf(x)))
                .thenComparing(Comparator.comparingLong((JsonObject x) -> Json.strings(x, "genres").stream().filter(genres::contains).count()).reversed()));
        return dataList(r, items, "More like " + Json.str(c, "title"));
    }

    private Object trailers(Req r) {
        JsonObject c = must(r.str("content_id"));
        JsonArray trailers = new JsonArray();
        if (c.has("trailers")) {
            for (JsonElement t : c.getAsJsonArray("trailers")) {
                JsonObject tr = t.getAsJsonObject();
                String url = r.base + "/media/clip.mp4?trailer=" + Json.str(tr, "ID");
                JsonObject item = Json.obj("ID", Json.str(tr, "ID"), "title", Json.str(tr, "title"), "asset_type", "WATCH",
                        "content_type", "trailer", "promo_url", url, "limelight_promourl", url, "video_url", url, "duration", "2",
                        "url", Json.str(c, "catalog_slug") + "/" + Json.str(c, "slug"));
                item.add("banner_image", store.banner(r.base, Json.str(tr, "ID")));
                item.add("cover_image", store.banner(r.base, Json.str(tr, "ID")));
                trailers.add(item);
            }
        }
        JsonArray list = new JsonArray();
        if (trailers.size() > 0) list.add(Json.obj("title", "Trailers", "content", trailers));
        JsonObject o = Json.ok(trailers.size() + " trailers");
        o.add("data", Json.obj("list", list));
        return o;
    }

    private Object download(Req r) {
        Session s = store.session(r);
        JsonObject c = null;
        for (String k : new String[]{"content_id", "id", "url", "slug", "contentId"}) if (c == null && !r.str(k).isEmpty()) c = store.content(r.str(k));
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (c == null && e.getValue().isJsonPrimitive()) c = store.content(e.getValue().getAsString());
        }
        if (c == null) throw new ApiError("1061", "No such content to download.");
        List<JsonObject> items = new ArrayList<>();
        if (c.has("seasons")) {
            for (JsonElement se : c.getAsJsonArray("seasons")) for (String id : Json.strings(se.getAsJsonObject(), "episodes")) items.add(store.contents.get(id));
        } else if (c.has("tracks")) {
            for (String id : Json.strings(c, "tracks")) items.add(store.contents.get(id));
        } else {
            items.add(c);
        }
        items.removeIf(x -> !store.entitled(x, s) || upcoming(x));
        if (items.isEmpty()) throw new ApiError("1062", "Subscribe to download " + Json.str(c, "title") + ".");
        JsonArray data = new JsonArray();
        for (JsonObject x : items) {
            String file = r.base + (store.audio(x) ? "/media/track.mp3" : "/media/clip.mp4") + "?c=" + Json.str(x, "ID");
            JsonObject q = Json.obj("high", file + "&q=high", "medium", file + "&q=medium", "low", file + "&q=low");
            data.add(Json.obj("content_id", Json.str(x, "ID"), "title", Json.str(x, "title"), "data", q));
        }
        JsonObject o = Json.ok(data.size() + " files");
        o.add("data", data);
        return o;
    }

    // ---- explore and mid-pages ----

    private Object explore(Req r) {
        JsonArray genres = new JsonArray();
        for (JsonElement g : store.seed.getAsJsonArray("genres")) {
            String slug = Json.str(g.getAsJsonObject(), "slug");
            if (!filter(c -> Json.strings(c, "genres").contains(slug), null).isEmpty()) {
                genres.add(Json.obj("name", Json.str(g.getAsJsonObject(), "name"), "slug", slug, "images", store.banner(r.base, slug)));
            }
        }
        JsonArray languages = new JsonArray();
        for (JsonElement l : store.seed.getAsJsonArray("languages")) {
            String slug = Json.str(l.getAsJsonObject(), "slug");
            if (!filter(c -> slug.equals(Json.str(c, "language")), null).isEmpty()) {
                languages.add(Json.obj("name", Json.str(l.getAsJsonObject(), "name"), "slug", slug, "images", store.banner(r.base, slug)));
            }
        }
        JsonObject o = Json.ok("Explore");
        o.add("data", Json.obj("genres", genres, "languages", languages));
        return o;
    }

    private Object exploreGenre(Req r) {
        Session s = store.optionalSession(r);
        String genre = r.str("genre").toLowerCase(Locale.ROOT);
        List<JsonObject> items = filter(c -> Json.strings(c, "genres").contains(genre) || genre.equals(Json.str(c, "language")), null);
        if (items.isEmpty()) throw new ApiError("1061", "Nothing found for " + genre + ".");
        Map<String, List<JsonObject>> byCatalog = new LinkedHashMap<>();
        for (JsonObject c : items) byCatalog.computeIfAbsent(catalogOf(c), k -> new ArrayList<>()).add(c);
        JsonArray list = new JsonArray();
        byCatalog.forEach((catalog, group) -> {
            String name = Json.str(group.get(0), "catalog_name").isEmpty() ? catalog : Json.str(group.get(0), "catalog_name");
            list.add(Json.obj("name", name, "catalog_slug", catalog, "show_more", group.size() > TRAY_SIZE,
                    "data", store.presentAll(group.subList(0, Math.min(TRAY_SIZE, group.size())), r.base, s, null)));
        });
        JsonObject o = Json.ok(items.size() + " titles");
        o.add("data", Json.obj("image", r.base + "/media/image.png?genre=" + genre, "list", list));
        return o;
    }

    private Object midPage(Req r) {
        String catalog = r.str("catalog_slug");
        List<JsonObject> items = collection(r.str("genre"), store.optionalSession(r), r.str("profile_id"), null);
        if (!catalog.isEmpty() && !catalog.equals(r.str("genre"))) items.removeIf(c -> !catalog.equals(catalogOf(c)));
        return dataList(r, items, null);
    }

    /** A tray's "view all": catalogId (or slug, for channel trays) names the tray or collection. */
    private Object midPageData(Req r) {
        String key = r.str("catalogId").isEmpty() ? r.str("slug") : r.str("catalogId");
        return dataList(r, collection(key, store.optionalSession(r), r.str("profile_id"), null), null);
    }

    /** Titles released at least three years ago, optionally within a collection. */
    private Object retro(Req r) {
        String before = LocalDate.now().minusYears(3).toString();
        List<JsonObject> items = r.str("slug").isEmpty() ? store.titles() : collection(r.str("slug"), null, null, null);
        items = new ArrayList<>(items);
        items.removeIf(c -> Json.str(c, "release_date").compareTo(before) > 0);
        items.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "release_date")));
        return dataList(r, items, null);
    }

    // ---- claps, wishlist, history ----

    private Object clap(Req r) {
        JsonObject c = must(r.str("content_id"));
        int n = store.claps.merge(Json.str(c, "ID"), 1, Integer::sum);
        JsonObject o = Json.ok("Clapped.");
        o.addProperty("claps", String.valueOf(n));
        return o;
    }

    private Object wishlist(Req r) {
        Session s = store.session(r);
        String key = store.profileKey(s, r.str("profile_id"));
        LinkedHashSet<String> list = store.wishlists.computeIfAbsent(key, k -> new LinkedHashSet<>());
        String action = r.str("action").toLowerCase(Locale.ROOT);
        String message = "Your list";
        if (!action.isEmpty() && !action.equals("list") && !action.equals("get")) {
            JsonObject c = must(r.str("content_id"));
            String id = Json.str(c, "ID");
            if (action.equals("add")) {
                if (!list.add(id)) throw new ApiError("1065", Json.str(c, "title") + " is already in your list.");
                message = "Added to your list.";
            } else if (action.equals("delete") || action.equals("remove")) {
                if (!list.remove(id)) throw new ApiError("1066", Json.str(c, "title") + " is not in your list.");
                message = "Removed from your list.";
            } else {
                throw new ApiError("1067", "Unknown action " + action + ".");
            }
        }
        JsonArray watch = new JsonArray();
        JsonArray listen = new JsonArray();
        for (String id : list) {
            JsonObject c = store.contents.get(id);
            (store.audio(c) ? listen : watch).add(store.present(c, r.base, s, r.str("profile_id"), false));
        }
        JsonObject o = Json.ok(message);
        o.add("contents", Json.obj("WATCH", watch, "LISTEN", listen));
        return o;
    }

    private Object history(Req r) {
        Session s = store.session(r);
        String key = store.profileKey(s, r.str("profile_id"));
        List<JsonObject> watched = new ArrayList<>(store.history.getOrDefault(key, new LinkedHashMap<>()).values());
        watched.sort(Comparator.comparingLong((JsonObject h) -> (long) Json.num(h, "time")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject h : watched) data.add(store.present(store.contents.get(Json.str(h, "content_id")), r.base, s, r.str("profile_id"), false));
        JsonObject o = Json.ok(data.size() + " titles watched");
        o.add("data", data);
        return o;
    }

    /** The player's report of how far a title was watched; it feeds history and continue watching. */
    private Object playTracking(Req r) {
        Session s = store.optionalSession(r);
        JsonObject c = must(r.str("content_id"));
        String key = s != null ? store.profileKey(s, r.str("profile_id")) : "guest|" + r.str("playtrackingid");
        JsonObject entry = Json.obj("content_id", Json.str(c, "ID"), "duration", r.str("duration"),
                "completed", "true".equals(r.str("completed")), "time", Store.now());
        LinkedHashMap<String, JsonObject> h = store.history.computeIfAbsent(key, k -> new LinkedHashMap<>());
        h.remove(Json.str(c, "ID"));
        h.put(Json.str(c, "ID"), entry);
        return Json.ok("Tracked.");
    }

    // ---- music, podcasts, stories ----

    private Object musicBy(Req r) {
        String slug = r.str("music_slug").toLowerCase(Locale.ROOT);
        List<JsonObject> tracks = new ArrayList<>();
        for (JsonObject c : store.contents.values()) {
            if (!Json.str(c, "asset_type").equals("music")) continue;
            JsonObject parent = store.contents.get(Json.str(c, "parent"));
            if (slug.equals(Json.str(c, "artist")) || (parent != null && slug.equals(Json.str(parent, "slug"))) || Json.strings(c, "genres").contains(slug)) tracks.add(c);
        }
        JsonObject o = Json.ok(tracks.size() + " tracks");
        o.add("data", store.presentAll(tracks, r.base, store.optionalSession(r), null));
        return o;
    }

    private JsonArray storyItems(JsonObject group, String base) {
        JsonArray a = new JsonArray();
        for (JsonElement e : group.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            String id = Json.str(it, "ID");
            JsonObject c = Json.obj("ID", id, "_id", id, "title", Json.str(it, "title"), "slug", Json.str(group, "slug"),
                    "short_code", Json.str(it, "short_code"), "asset_type", "shorts", "content_type", "shorts", "stories_id", Json.str(group, "ID"),
                    "video_url", base + "/media/clip.m3u8?story=" + id, "url", "stories/" + Json.str(it, "short_code"),
                    "image", base + "/media/image.png?story=" + id,
                    "claps", String.valueOf(store.storyClaps.getOrDefault(id, 0)));
            c.add("imageUrl", store.banner(base, id));
            c.add("cover_image", store.banner(base, id));
            c.add("vertical_cover_image", store.banner(base, id));
            a.add(c);
        }
        return a;
    }

    /** A story as its tile shows it: the group's ID, title and image, its clips in content_list (the pager's pages). */
    private JsonObject storyTile(JsonObject group, String base) {
        String id = Json.str(group, "ID");
        JsonObject t = Json.obj("ID", id, "_id", id, "title", Json.str(group, "title"), "slug", Json.str(group, "slug"),
                "short_code", Json.str(group, "short_code"), "asset_type", "shorts", "content_type", "shorts");
        t.add("imageUrl", store.banner(base, id));
        t.add("cover_image", store.banner(base, id));
        t.add("content_list", storyItems(group, base));
        return t;
    }

    private JsonArray storyTiles(String base) {
        JsonArray tiles = new JsonArray();
        for (JsonElement g : store.seed.getAsJsonArray("stories")) tiles.add(storyTile(g.getAsJsonObject(), base));
        return tiles;
    }

    /** One shortandsweet entry whose stories are the tiles, one a story group. */
    private Object stories(Req r) {
        JsonArray list = new JsonArray();
        list.add(Json.obj("ID", "stories", "title", "Stories", "slug", "stories", "display_type", "shortandsweet",
                "content_type", "shorts", "stories", storyTiles(r.base)));
        JsonObject o = Json.ok(list.get(0).getAsJsonObject().getAsJsonArray("stories").size() + " stories");
        o.add("data", Json.obj("ID", "stories", "slug", "stories", "name", "Stories", "list", list));
        return o;
    }

    private Object storyClap(Req r) {
        for (JsonElement g : store.seed.getAsJsonArray("stories")) {
            JsonObject group = g.getAsJsonObject();
            if (!Json.str(group, "ID").equals(r.str("stories_id"))) continue;
            for (JsonElement e : group.getAsJsonArray("items")) {
                String id = Json.str(e.getAsJsonObject(), "ID");
                if (!id.equals(r.str("stories_content_id"))) continue;
                int n = store.storyClaps.merge(id, 1, Integer::sum);
                JsonObject o = Json.ok("Clapped.");
                o.add("data", Json.obj("claps", n, "slug", Json.str(group, "slug"), "slug_list_id", Json.str(group, "ID"),
                        "stories_content_id", id, "stories_id", Json.str(group, "ID")));
                return o;
            }
        }
        throw new ApiError("1061", "No story " + r.str("stories_id") + "/" + r.str("stories_content_id") + ".");
    }

    /** The story a short code names (a group's code, or one clip's): its tile, with the clips in list from the named one on. */
    private Object storyVideo(Req r) {
        String code = r.str("short_code");
        for (JsonElement g : store.seed.getAsJsonArray("stories")) {
            JsonObject group = g.getAsJsonObject();
            JsonArray items = storyItems(group, r.base);
            for (int i = 0; i < items.size(); i++) {
                if (code.equalsIgnoreCase(Json.str(items.get(i).getAsJsonObject(), "short_code")) || code.equalsIgnoreCase(Json.str(group, "short_code"))) {
                    JsonObject data = storyTile(group, r.base);
                    data.remove("content_list");
                    JsonArray list = new JsonArray();
                    for (int j = 0; j < items.size(); j++) list.add(items.get((i + j) % items.size()));
                    data.add("list", list);
                    JsonObject o = Json.ok(Json.str(items.get(i).getAsJsonObject(), "title"));
                    o.add("data", data);
                    return o;
                }
            }
        }
        throw new ApiError("1061", "No story with code " + code + ".");
    }

    // ---- Distro TV ----

    private static final String AD_MACROS = "&ads.cb=__CACHE_BUSTER__&ads.app_bundle=__APP_BUNDLE__&ads.app_version=__APP_VERSION__"
            + "&ads.device_id=__DEVICE_ID__&ads.device_make=__DEVICE_MAKE__&ads.width=__WIDTH__&ads.height=__HEIGHT__"
            + "&ads.country=__GEO_COUNTRY__&ads.paln=__PALN__";

    private List<JsonObject> channels(String languages) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonObject("distro").getAsJsonArray("channels")) {
            if (langOk(e.getAsJsonObject(), languages)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject channel(String key) {
        for (JsonObject ch : channels(null)) {
            if (key.equals(Json.str(ch, "ID")) || key.equalsIgnoreCase(Json.str(ch, "slug")) || key.equals(Json.str(ch, "episode_id"))
                    || key.equals(Json.str(ch, "provider"))) return ch;
        }
        return null;
    }

    /** The programme on air now, from the channel's schedule repeated in fixed slots. */
    private String onAir(JsonObject ch, long slot) {
        List<String> schedule = Json.strings(ch, "schedule");
        return schedule.get((int) Math.floorMod(slot, (long) schedule.size()));
    }

    private long slotMinutes() {
        return (long) Json.num(store.seed.getAsJsonObject("distro"), "slotMinutes");
    }

    private JsonObject channelJson(JsonObject ch, String base) {
        String id = Json.str(ch, "ID");
        long slot = Store.now() / (slotMinutes() * 60_000L);
        String img = base + "/media/image.png?channel=" + id;
        JsonObject c = Json.obj("ID", id, "_id", id, "id", id, "slug", Json.str(ch, "slug"), "title", Json.str(ch, "title"),
                "asset_type", "DISTROTV", "root_title", Json.str(ch, "title"), "root_type", Json.str(ch, "genre"),
                "root_description", Json.str(ch, "description"), "root_content_provider", Json.str(ch, "provider"),
                "language", Json.str(ch, "language"), "episodes_id", Json.str(ch, "episode_id"), "episodes_title", onAir(ch, slot),
                "episodes_img_thumbh", img, "episodes_img_thumbv", img, "banner_image_app", img, "image", img,
                "url", "distro-tv/" + id);
        // A channel's stream carries the ad server's macros, which the app fills in before it plays.
        c.add("episodes_content", Json.obj("dai", "", "duration", slotMinutes() * 60, "url", base + "/media/clip.m3u8?channel=" + id
                + AD_MACROS));
        c.add("cover_image", store.banner(base, id));
        return c;
    }

    /** The channel page: a banner of every channel (rows that open it, icons that open its schedule), then a tray a genre. */
    private Object distroPage(Req r) {
        Map<String, JsonArray> byGenre = new LinkedHashMap<>();
        JsonArray all = new JsonArray();
        for (JsonObject ch : channels(r.str("list_language"))) {
            JsonObject channel = channelJson(ch, r.base);
            byGenre.computeIfAbsent(Json.str(ch, "genre"), g -> new JsonArray()).add(channel);
            all.add(channel);
        }
        List<JsonObject> trays = new ArrayList<>();
        if (all.size() > 0) trays.add(Json.obj("ID", "distro-banner", "slug", "distro-tv-banner", "title", "On Now",
                "display_type", "banner", "content_type", "distro", "content", all));
        byGenre.forEach((genre, chans) -> trays.add(Json.obj("ID", "distro-" + genre, "slug", genre,
                "title", genre.substring(0, 1).toUpperCase() + genre.substring(1), "display_type", "distro_tv", "content_type", "distro", "content", chans)));
        List<JsonObject> page = r.page(trays, TRAY_SIZE);
        JsonObject o = Json.ok(page.size() + " trays");
        o.add("pageData", Json.obj("ID", "distro-tv", "slug", "distro-tv", "name", "Distro TV", "list", Json.array(page)));
        return o;
    }

    private Object distroChannel(Req r) {
        JsonObject ch = channel(r.str("content_id"));
        if (ch == null) throw new ApiError("1061", "No channel " + r.str("content_id") + ".");
        JsonObject c = channelJson(ch, r.base);
        JsonObject page = Json.obj("ID", Json.str(c, "ID"), "id", Json.str(c, "ID"), "name", Json.str(c, "title"), "slug", Json.str(c, "slug"),
                "url", Json.str(c.getAsJsonObject("episodes_content"), "url"), "episodes_id", Json.str(c, "episodes_id"),
                "episodes_title", Json.str(c, "episodes_title"), "episodes_description", Json.str(c, "root_description"),
                "root_content_provider", Json.str(c, "root_content_provider"));
        page.add("episodes_content", c.getAsJsonObject("episodes_content"));
        JsonObject o = Json.ok(Json.str(c, "title"));
        o.add("pageData", page);
        return o;
    }

    private Object epg(Req r) {
        JsonObject ch = channel(r.str("episode_id"));
        if (ch == null) ch = channel(r.str("content_provider_id"));
        if (ch == null) throw new ApiError("1061", "No channel for " + r.str("content_provider_id") + "/" + r.str("episode_id") + ".");
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
        long minutes = slotMinutes();
        long slot = Store.now() / (minutes * 60_000L);
        JsonArray programmes = new JsonArray();
        for (long i = slot; i < slot + 6; i++) {
            ZonedDateTime start = ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(i * minutes * 60_000L), ZoneOffset.UTC);
            programmes.add(Json.obj("channel", Json.str(ch, "ID"), "title", onAir(ch, i), "desc", Json.str(ch, "description"),
                    "icon", r.base + "/media/image.png?channel=" + Json.str(ch, "ID"), "start", f.format(start),
                    "stop", f.format(start.plusMinutes(minutes)), "rating", Json.obj("system", "IN", "value", "U")));
        }
        JsonObject tv = Json.obj("channel", Json.obj("id", Json.str(ch, "ID"), "display-name", Json.str(ch, "title")), "programme", programmes);
        JsonObject o = Json.ok(Json.str(ch, "title"));
        o.add("data", Json.obj("tv", tv));
        return o;
    }

    private Object distroSearch(Req r) {
        String term = r.str("searchTerm").toLowerCase(Locale.ROOT).trim();
        String genre = r.str("root_genre").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ch : channels(null)) {
            String text = (Json.str(ch, "title") + " " + Json.str(ch, "description") + " " + String.join(" ", Json.strings(ch, "schedule"))).toLowerCase(Locale.ROOT);
            if ((term.isEmpty() || text.contains(term)) && (genre.isEmpty() || genre.equals("all") || genre.equals(Json.str(ch, "genre")))) found.add(ch);
        }
        if (found.isEmpty()) throw new ApiError("1061", "No channel found for " + term + ".");
        JsonArray contents = new JsonArray();
        for (JsonObject ch : r.page(found, 0)) contents.add(channelJson(ch, r.base));
        JsonObject o = Json.ok(found.size() + " channels");
        o.add("contents", contents);
        return o;
    }

    // ---- recommendations and interests ----

    /** Each spin of a genre gives the next title of that genre. */
    private Object spinner(Req r) {
        String genre = r.str("genre").toLowerCase(Locale.ROOT);
        List<JsonObject> pool = filter(c -> !upcoming(c) && (genre.isEmpty() || Json.strings(c, "genres").contains(genre)), null);
        if (pool.isEmpty()) throw new ApiError("1063", "Nothing to suggest for " + genre + ".");
        int n = spins.merge(genre, 1, Integer::sum) - 1;
        JsonObject o = Json.ok("Try this");
        o.add("data", store.present(pool.get(n % pool.size()), r.base, store.optionalSession(r), r.str("profile_id"), false));
        return o;
    }

    /** Titles in the user's interests and watched genres that aren't finished, most played first. */
    private List<JsonObject> mix(Session s) {
        LinkedHashSet<String> genres = new LinkedHashSet<>();
        LinkedHashSet<String> finished = new LinkedHashSet<>();
        if (s != null) {
            genres.addAll(Json.strings(s.user, "interests"));
            for (Map.Entry<String, LinkedHashMap<String, JsonObject>> e : store.history.entrySet()) {
                if (!e.getKey().startsWith(Json.str(s.user, "_id") + "|")) continue;
                for (JsonObject h : e.getValue().values()) {
                    JsonObject c = store.contents.get(Json.str(h, "content_id"));
                    genres.addAll(Json.strings(c, "genres"));
                    if (Json.bool(h, "completed")) finished.add(Json.str(c, "ID"));
                }
            }
        }
        List<JsonObject> items = filter(c -> !upcoming(c) && !finished.contains(Json.str(c, "ID"))
                && (genres.isEmpty() || Json.strings(c, "genres").stream().anyMatch(genres::contains)), null);
        items.sort(Comparator.comparingInt(store::plays).reversed());
        return items;
    }

    private Object superMix(Req r) {
        Session s = store.optionalSession(r);
        if (s == null && !r.str("user_id").isEmpty()) {
            JsonObject user = store.findUser(r.str("user_id"));
            if (user != null) {
                s = new Session();
                s.user = user;
            }
        }
        return dataList(r, mix(s), "Your super mix");
    }

    private Object genreList(Req r) {
        Session s = store.optionalSession(r);
        List<String> interests = s == null ? List.of() : Json.strings(s.user, "interests");
        JsonArray data = new JsonArray();
        for (JsonElement g : store.seed.getAsJsonArray("genres")) {
            String slug = Json.str(g.getAsJsonObject(), "slug");
            JsonObject genre = Json.obj("genre", Json.str(g.getAsJsonObject(), "name"), "slug", slug, "is_selected", interests.contains(slug));
            genre.add("banner_image", store.banner(r.base, slug));
            genre.add("cover_image", store.banner(r.base, slug));
            data.add(genre);
        }
        JsonObject o = Json.ok(data.size() + " genres");
        o.add("data", data);
        return o;
    }

    private Object saveGenres(Req r) {
        Session s = store.session(r);
        List<String> chosen = new ArrayList<>();
        JsonElement list = r.body.get("genre");
        if (list == null || !list.isJsonArray()) throw new ApiError("1064", "Please choose at least one genre.");
        for (JsonElement e : list.getAsJsonArray()) {
            String name = e.getAsString().trim();
            String slug = null;
            for (JsonElement g : store.seed.getAsJsonArray("genres")) {
                JsonObject genre = g.getAsJsonObject();
                if (name.equalsIgnoreCase(Json.str(genre, "slug")) || name.equalsIgnoreCase(Json.str(genre, "name"))) slug = Json.str(genre, "slug");
            }
            if (slug == null) throw new ApiError("1064", "Unknown genre " + name + ".");
            if (!chosen.contains(slug)) chosen.add(slug);
        }
        s.user.add("interests", Json.array(chosen));
        return Json.ok("Your interests are saved.");
    }
}
