/*
 * A stand-in for the app's backend and the weather service, which can't be had. It runs on
 * 127.0.0.1 on a free port, answers every path in app.iconlist.request.ApiUrls from the small
 * data set in src/test/resources/server/catalogue.json (filtered and paged by the request's
 * parameters), serves the files that data set lists (plain solid-colour art, icon-pack and
 * live-wallpaper zips, built at start by StandInFiles) and records what the event tracker posts.
 * A test can make a path answer an HTTP error code with fail(path, code).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import app.iconlist.request.ApiUrls;

/**
 * All state is static, so one server is shared by everything in the JVM. start and stop are
 * synchronized, and requests are answered on pooled threads that read data, files and failures.
 */
public class StandInServer {
    /**
     * Null until start and again after stop; start builds everything only while it is null.
     */
    public static HttpServer server;
    /**
     * The base URL with a trailing slash; it stays set after stop.
     */
    public static String base;
    /**
     * The parsed catalogue, with every {base} placeholder already replaced by base.
     */
    public static JsonObject data;
    /**
     * File bodies keyed by path without the leading slash; start fills the map before the server
     * starts taking requests.
     */
    public static final Map<String, byte[]> files = new HashMap<>();
    /** The JSON bodies the event tracker posted, in order. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Checked before files and routes, so a file path can be made to fail too. It is a concurrent
     * map because a test thread writes it while server threads read it.
     */
    public static final Map<String, Integer> failures = new ConcurrentHashMap<>();

    /** Starts the server once and returns its base URL, e.g. "http://127.0.0.1:40123/". */
    public static synchronized String start() throws IOException {
        // A second start while running returns the same base without reloading anything.
        if (server == null) {
            // Port 0 lets the system pick a free port, and a backlog of 0 means the system
            // default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // Read from the test classpath; a missing resource makes getResourceAsStream answer
            // null and readAll throw.
            String text = new String(readAll(StandInServer.class.getResourceAsStream("/server/catalogue.json")), StandardCharsets.UTF_8);
            // {base} is replaced in the raw text before parsing, so every address in the catalogue
            // points at this server.
            data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
            // Files are built before server.start, so no request can arrive while the map is still
            // being filled.
            StandInFiles.build(data, base, files);
            // One context on the root path sends every request to answer.
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    answer(exchange);
                }
            });
            // A cached pool lets requests run in parallel instead of one at a time on the server's
            // own thread.
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return base;
    }

    /**
     * stop(0) closes at once without waiting for exchanges in progress. The maps are cleared even
     * when no server ran, so failures and events never carry over to the next start; base and data
     * are kept.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        files.clear();
        events.clear();
        failures.clear();
    }

    /** Makes path (as in ApiUrls, or a file path) answer with the HTTP status code until stop. */
    public static void fail(String path, int code) {
        failures.put(path, code);
    }

    /**
     * Merges the query string and, for a POST to any path but the event report, the JSON body's
     * top-level fields into one map; a body field replaces a query parameter of the same name.
     * Then failures win over files, and files over routes. Most routes wrap their result in a code
     * 0, msg ok envelope; the others send their own body and return.
     */
    static void answer(HttpExchange exchange) throws IOException {
        // The leading slash is cut so the path compares with ApiUrls constants and file keys, e.g.
        // /res/lwp/rose.zip becomes res/lwp/rose.zip.
        String path = exchange.getRequestURI().getPath().substring(1);
        // Every request's body is read first, so the event report can record it raw.
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        if (body.length > 0 && "POST".equals(exchange.getRequestMethod()) && !path.equals(ApiUrls.EVENT_REPORT)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                // JSON nulls are skipped. A nested object value makes getAsString throw, so body
                // fields must be plain values.
                if (!e.getValue().isJsonNull()) q.put(e.getKey(), e.getValue().getAsString());
            }
        }
        Integer failure = failures.get(path);
        if (failure != null) {
            send(exchange, failure, "text/plain", ("error " + failure).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (files.containsKey(path)) {
            send(exchange, 200, "application/octet-stream", files.get(path));
            return;
        }
        JsonElement result;
        switch (path) {
            case ApiUrls.WALLPAPER_LIST:
                // type filters on the entry's type and source on its wallpaperType; a missing
                // parameter matches every entry.
                result = page(filter(list("wallpapers"), "type", q.get("type"), "wallpaperType", q.get("source")), q);
                break;
            case ApiUrls.WALLPAPER_TYPES:
                // These two routes answer in envelope200's code 200, message shape instead of the
                // default envelope.
                sendJson(exchange, envelope200(list("wallpaperTypes")));
                return;
            case ApiUrls.RES_LIST:
                // wallpaperType 0 becomes no filter, e.g. wallpaperType=0 with resourceType=2
                // keeps every resource of type 2.
                String category = "0".equals(q.get("wallpaperType")) ? null : q.get("wallpaperType");
                sendJson(exchange, envelope200(page(filter(list("resources"), "resourceType", q.get("resourceType"), "typeId", category), q)));
                return;
            case ApiUrls.ICON_LIST:
                result = page(list("icons"), q);
                break;
            case ApiUrls.EMOJI_TYPES:
                result = list("emojiTypes");
                break;
            case ApiUrls.EMOJI_LIST:
                // Without typeCode the filter value is "-", so only entries whose typeCode is "-"
                // match; it never falls back to all emojis.
                result = page(filter(list("emojis"), "typeCode", q.containsKey("typeCode") ? q.get("typeCode") : "-", null, null), q);
                break;
            case ApiUrls.GAME_RECOMMEND:
                // The asking app's own package is left out. Without pkgName, equals(null) is false
                // and every entry is kept.
                result = page(without(list("games"), q.get("pkgName")), q);
                break;
            case ApiUrls.APP_RECOMMEND:
                result = page(list("apps"), q);
                break;
            case ApiUrls.APP_SEARCH:
                result = without(list("searchApps"), q.get("pkgName"));
                break;
            case ApiUrls.VERSION_CHECK:
                result = versionCheck(q);
                break;
            case ApiUrls.INIT_CONFIG:
                result = data.get("config");
                break;
            case ApiUrls.NOTIFY_INDEX:
                // The index is the first 3 icons, 4 apps and 4 wallpapers in catalogue order.
                JsonObject index = new JsonObject();
                index.add("icon", first(list("icons"), 3));
                index.add("app", first(list("apps"), 4));
                index.add("wallpaper", first(list("wallpapers"), 4));
                result = index;
                break;
            case ApiUrls.NOTIFY_PULLDOWN:
                result = page(filter(list("recommends"), "type", q.get("type"), null, null), q);
                break;
            case ApiUrls.NOTIFY_BOX:
                // Leaving out the empty package name keeps every entry. Each recommend entry must
                // have a pkgName, or get("pkgName") answers null and this throws.
                result = without(list("recommends"), "");
                break;
            case ApiUrls.WIDGET_BANNER:
                result = page(list("banners"), q);
                break;
            case ApiUrls.WEATHER_CITY:
                result = location(q.get("city"));
                // An unknown city answers 404 with no envelope.
                if (result == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                break;
            case ApiUrls.WEATHER_FORECAST:
                // forecast sends its own bare Weather body or error code, without the envelope.
                forecast(exchange, q);
                return;
            case ApiUrls.EVENT_REPORT:
                // The raw body is recorded exactly as posted and answered with an empty result.
                // This path is skipped by the body merge above.
                events.add(new String(body, StandardCharsets.UTF_8));
                result = new JsonObject();
                break;
            default:
                // Any path that is neither a file nor a route answers 404 with an empty body.
                send(exchange, 404, "text/plain", new byte[0]);
                return;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.addProperty("msg", "ok");
        envelope.add("result", result);
        sendJson(exchange, envelope);
    }

    /** The code 200 / "message" answer that ResListRequest and WallpaperTypeRequest get. */
    static JsonObject envelope200(JsonElement result) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("message", "ok");
        envelope.add("result", result);
        return envelope;
    }

    /**
     * hasNew is true when any catalogue entry for pkgName has a higher versionCode than the one
     * sent. When several do, the last in catalogue order sets versionName; e.g. sent 3 with
     * entries 4 then 5 gives hasNew true and 5's name. A missing versionCode answers false, and a
     * non-numeric one throws.
     */
    static JsonObject versionCheck(Map<String, String> q) {
        JsonObject answer = new JsonObject();
        boolean hasNew = false;
        for (JsonElement e : list("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("pkgName").getAsString().equals(q.get("pkgName")) && q.get("versionCode") != null
                    && v.get("versionCode").getAsInt() > Integer.parseInt(q.get("versionCode"))) {
                hasNew = true;
                answer.add("versionName", v.get("versionName"));
            }
        }
        answer.addProperty("hasNew", hasNew);
        return answer;
    }

    /** The city asked for (the first one when none is named), as a LocationModel. */
    static JsonObject location(String name) {
        for (JsonElement e : list("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (name == null || name.equalsIgnoreCase(city.get("city").getAsString())) {
                JsonObject model = new JsonObject();
                for (String key : new String[]{"latitude", "longitude", "appKey", "appId", "appSecret"}) {
                    model.add(key, city.get(key));
                }
                model.addProperty("iconUrlPrefix", base + "weather/icon/");
                return model;
            }
        }
        return null;
    }

    /** A bare Weather for the city at lat/lon; 404 for no city there, 401 for a wrong app id. */
    static void forecast(HttpExchange exchange, Map<String, String> q) throws IOException {
        for (JsonElement e : list("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (city.get("latitude").getAsString().equals(q.get("lat")) && city.get("longitude").getAsString().equals(q.get("lon"))) {
                // A missing app-id header compares with null and also gives 401.
                if (!city.get("appId").getAsString().equals(exchange.getRequestHeaders().getFirst("X-Yahoo-App-Id"))) {
                    send(exchange, 401, "text/plain", new byte[0]);
                    return;
                }
                JsonObject place = new JsonObject();
                for (String key : new String[]{"city", "country", "region", "timezone_id", "woeid"}) {
                    place.add(key, city.get(key));
                }
                JsonObject weather = new JsonObject();
                weather.add("location", place);
                weather.add("current_observation", city.get("current_observation"));
                weather.add("forecasts", city.get("forecasts"));
                sendJson(exchange, weather);
                return;
            }
        }
        send(exchange, 404, "text/plain", new byte[0]);
    }

    static JsonArray list(String name) {
        // Answers null for a name the catalogue lacks, which the callers would then fail on.
        return data.getAsJsonArray(name);
    }

    /** Entries whose key1 equals value1 and key2 equals value2; a null value matches all. */
    static JsonArray filter(JsonArray in, String key1, String value1, String key2, String value2) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject o = e.getAsJsonObject();
            if (matches(o, key1, value1) && matches(o, key2, value2)) out.add(o);
        }
        return out;
    }

    static boolean matches(JsonObject o, String key, String value) {
        // A key the entry lacks, or a different value, is no match. getAsString lets a numeric
        // field match its decimal text, e.g. type 2 matches "2".
        return value == null || (o.has(key) && o.get(key).getAsString().equals(value));
    }

    /** Entries whose pkgName is not the given one. */
    static JsonArray without(JsonArray in, String pkgName) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            if (!e.getAsJsonObject().get("pkgName").getAsString().equals(pkgName)) out.add(e);
        }
        return out;
    }

    /** Page "page" (from 1) of "pageSize" entries (default 10) when a page is asked for. */
    static JsonArray page(JsonArray in, Map<String, String> q) {
        if (!q.containsKey("page")) return in;
        int size = q.containsKey("pageSize") ? Integer.parseInt(q.get("pageSize")) : 10;
        // page=2 with pageSize=10 gives from 10, so entries 10 to 19. A page past the end is
        // empty, and page 0 gives from -10 and an upper bound of 0, so it is empty too.
        int from = (Integer.parseInt(q.get("page")) - 1) * size;
        JsonArray out = new JsonArray();
        // Starting at max(from, 0) keeps a negative from away from in.get.
        for (int i = Math.max(from, 0); i < in.size() && i < from + size; i++) out.add(in.get(i));
        return out;
    }

    static JsonArray first(JsonArray in, int count) {
        JsonArray out = new JsonArray();
        // Fewer than count entries come back when the list is shorter.
        for (int i = 0; i < in.size() && i < count; i++) out.add(in.get(i));
        return out;
    }

    /**
     * Pairs with no '=' or an empty name are dropped, and a repeated name keeps its last value.
     * Both sides are URL-decoded, so a+b becomes "a b" and %2F becomes a slash.
     */
    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // -1 means no body, and 0 would ask for chunked encoding, so an empty body is sent as -1.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        // Closing the response body completes the exchange.
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads in 8 KB chunks until end of stream, then closes the stream it was given.
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
