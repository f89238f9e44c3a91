/*
 * Answers each HTTP exchange in handle, which is synchronized, so only one request at a time
 * touches the in-memory maps. A Req splits the path into decoded segments, reads the query and
 * form fields and an optional JSON body, and keeps the x-auth-token only if this server issued it.
 * route then sends the request by its first segment to a handler that returns a Reply; a null
 * reply becomes a 404, and a RuntimeException becomes a 500 with the exception text. Per-requester
 * state is keyed by who(), so a guest's favourites, views, trial time and orders belong to the
 * device, and a signed-in user's to the e-mail.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's API backend, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver and Gson, nothing else) that serves every ApiRequestService endpoint the
 * app's jobs use, plus the push registration backend under "push/". Answers are computed from the
 * data files in resources/apiserver/ (a small catalogue in the languages "ua" and "ru"; a JSON
 * object {"ua": .., "ru": ..} is a text in both) and from state kept in memory: users and tokens,
 * favourites, comments and emotions, questions and likes, poll votes, survey answers, orders,
 * trial time and pushed devices. Every URL it hands out is built from its own base URL ("{base}"
 * and "{lang}" in the data files). No billing backend stands behind it, so it never answers a
 * purchase as paid.
 * <p>
 * Not part of the app. Tests and the start command call {@link #start()}, point the app at
 * {@link #baseUrl()} and {@link #pushUrl()} and finally call {@link #stop()}.
 */
public final class ApiServer {

    /** Salts of the verify tokens, as the app computes them. */
    private static final String SALT = "1plus1video";
    private static final String SALT_POLL = "VERIFY_TOKEN_SALT";
    private static final String SALT_QUESTION = "VERIFY_SALT_PLACEHOLDER";
    private static final int PAGE_SIZE = 5;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final String base;
    private final long startedAt = System.currentTimeMillis();
    private final JsonObject site = load("site.json");
    private final JsonObject catalogue = load("projects.json");
    private final JsonObject polls = load("polls.json");
    private final JsonObject screens = load("second_screen.json");
    private final JsonObject shop = load("shop.json");

    // In-memory state, touched only while answering (one request at a time).
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private final Map<String, Integer> votes = new HashMap<>();
    private final Set<String> voted = new HashSet<>();
    private final Map<Long, JsonObject> comments = new LinkedHashMap<>();
    private final Map<Long, JsonObject> questions = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, Integer> trialLeft = new HashMap<>();
    private final Map<String, String> viewed = new HashMap<>();
    private final Map<String, String> deviceLang = new HashMap<>();
    private final List<JsonObject> surveyAnswers = new ArrayList<>();
    private final List<JsonObject> pushDevices = new ArrayList<>();
    private long nextId = 9000;

    private ApiServer() throws IOException {
        // Port 0 lets the system pick a free port, and binding to localhost keeps the server off
        // other hosts. Each server built this way starts with no issued tokens and no recorded
        // votes, orders or registrations.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        base = "http://localhost:" + http.getAddress().getPort() + "/";
        for (JsonElement u : site.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            users.put(user.get("email").getAsString(), user);
        }
        for (JsonElement p : catalogue.getAsJsonArray("projects")) {
            JsonObject project = p.getAsJsonObject();
            for (JsonElement c : project.getAsJsonArray("comments")) {
                addComment(c.getAsJsonObject().deepCopy(), project.get("id").getAsInt(), 0L);
            }
            for (JsonElement q : project.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject().deepCopy();
                question.addProperty("project", project.get("id").getAsInt());
                question.add("likes", new JsonArray());
                questions.put(question.get("id").getAsLong(), question);
            }
        }
        http.createContext("/", this::handle);
    }

    /** Starts a server on a free local port. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http.start();
        return server;
    }

    /** The base URL the app's main-URL setting takes, ending in "/". */
    public String baseUrl() {
        return base;
    }

    /** The URL the app's push-backend setting takes. */
    public String pushUrl() {
        return base + "push/v1/subscription/mobile";
    }

    public void stop() {
        http.stop(0);
    }

    /** The push registrations received so far (JSON bodies), for tests. */
    public synchronized List<JsonObject> pushRegistrations() {
        return new ArrayList<>(pushDevices);
    }

    /** The orders made so far (id, product, who, state), for tests. */
    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders.values());
    }

    /** The survey answers stored so far (survey, who, answers), for tests. */
    public synchronized List<JsonObject> surveyAnswers() {
        return new ArrayList<>(surveyAnswers);
    }

    // ---------------------------------------------------------------- requests and answers

    /** One request: method, path segments, query and form fields, JSON body and who sent it. */
    private final class Req {
        final String method;
        final String[] p;
        final Map<String, List<String>> query;
        final Map<String, List<String>> form;
        final JsonObject json;
        final String token;
        final String device;
        String lang = "ua";

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            p = path.split("/");
            for (int i = 0; i < p.length; i++) p[i] = decode(p[i]);
            query = fields(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            form = type.contains("form-urlencoded") ? fields(body) : new HashMap<>();
            json = type.contains("json") && !body.isEmpty() ? JsonParser.parseString(body).getAsJsonObject() : null;
            String auth = ex.getRequestHeaders().getFirst("x-auth-token");
            // Tokens are only ever added by authAnswer and never removed, so a token stays valid
            // for this server's whole life. A header with an unknown token is treated like no
            // header, and the request is answered as a guest.
            token = auth != null && tokens.containsKey(auth) ? auth : null;
            String id = ex.getRequestHeaders().getFirst("x-device-id");
            device = id == null ? "" : id;
            int l = p[0].equals("payment") ? 2 : 1;
            if (p.length > l && (p[l].equals("ua") || p[l].equals("ru"))) {
                lang = p[l];
                // The language of the last request that named one is remembered per device id.
                // Later requests without "ua" or "ru" in the path answer in that language, and in
                // "ua" before any request has named one.
                deviceLang.put(device, lang);
            } else if (deviceLang.containsKey(device)) {
                lang = deviceLang.get(device);
            }
        }

        boolean is(String method, String... pattern) {
            if (!this.method.equals(method) || pattern.length != p.length) return false;
            for (int i = 0; i < pattern.length; i++) {
                if (!pattern[i].equals("*") && !pattern[i].equals(p[i])) return false;
            }
            return true;
        }

        String field(String name) {
            List<String> v = form.containsKey(name) ? form.get(name) : query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        JsonObject user() {
            return token == null ? null : users.get(tokens.get(token));
        }

        /** Whose state an answer shows: the signed-in user, else the device. */
        String who() {
            return token != null ? "user:" + tokens.get(token) : "device:" + device;
        }

        String url(String path) {
            return base + path.replace("{lang}", lang);
        }
    }

    private static final class Reply {
        final int status;
        final byte[] body;
        final String type;
        final String location;

        Reply(int status, byte[] body, String type, String location) {
            this.status = status;
            this.body = body;
            this.type = type;
            this.location = location;
        }
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, gson.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8", null);
    }

    private Reply ok(JsonElement body) {
        return json(200, body);
    }

    /** {"status": status, key: text}, the shape the app's envelopes read for a status. */
    private Reply status(int code, String status, String key, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (key != null) o.addProperty(key, text);
        return json(code, o);
    }

    private Reply error(int code, String text) {
        return status(code, "error", "error", text);
    }

    private Reply data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", data);
        return ok(o);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(new Req(ex));
        } catch (RuntimeException e) {
            reply = error(500, String.valueOf(e));
        }
        if (reply == null) reply = error(404, "Not found");
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(Req r) {
        String[] p = r.p;
        switch (p[0]) {
            case "push":
                return r.is("POST", "push", "v1", "subscription", "mobile") ? registerDevice(r) : null;
            case "media":
                return media(r);
            case "ads":
                return r.is("GET", "ads", "vast") ? vast() : null;
            case "v2":
                return r.is("GET", "v2", "*", "license") ? license(r) : null;
            case "favorites":
                return favourites(r);
            case "payment":
                return payment(r);
            case "mobile":
                break;
            default:
                return null;
        }
        if (r.is("GET", "mobile", "android", "splash")) return data(render(site.get("splash"), r));
        if (p.length > 1 && p[1].equals("second_screen")) return secondScreen(r);
        if (r.is("POST", "mobile", "*", "auth", "login")) return login(r);
        if (r.is("POST", "mobile", "*", "auth", "register")) return register(r);
        if (r.is("GET", "mobile", "*", "menu")) {
            JsonObject o = new JsonObject();
            o.add("items", render(site.get("menu"), r));
            return ok(o);
        }
        if (r.is("GET", "mobile", "*", "user_info")) {
            JsonObject o = new JsonObject();
            o.addProperty("show_banner", !hasSubscription(r));
            return data(o);
        }
        if (r.is("GET", "mobile", "*", "purchase_conditions", "*")) return purchaseConditions(r, p[3]);
        if (r.is("POST", "mobile", "*", "trial", "ping", "*")) return trialPing(r, p[4]);
        if (p.length > 3 && p[2].equals("poll")) return vote(r);
        if (p.length > 3 && p[2].equals("questions")) return questionAction(r);
        if (p.length > 3 && p[2].equals("comments")) return commentAction(r);
        if (p.length > 3 && p[2].equals("page")) return page(r);
        if (p.length > 3 && p[2].equals("project")) return project(r);
        if (p.length > 3 && p[2].equals("video")) return video(r);
        if (p.length > 3 && p[2].equals("blocks") && r.method.equals("GET")) return block(r);
        return null;
    }

    // ---------------------------------------------------------------- data files

    private static JsonObject load(String name) {
        return JsonParser.parseString(new String(resource(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] resource(String name) {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/" + name)) {
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A copy of a data-file value for one request: {"ua": .., "ru": ..} objects become the text in
     * the request's language, "{base}" and "{lang}" in strings the server's base URL and language.
     */
    private JsonElement render(JsonElement e, Req r) {
        if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(render(x, r));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.size() == 2 && o.has("ua") && o.has("ru")) return render(o.get(r.lang), r);
            JsonObject c = new JsonObject();
            for (Map.Entry<String, JsonElement> x : o.entrySet()) c.add(x.getKey(), render(x.getValue(), r));
            return c;
        }
        JsonPrimitive v = e.getAsJsonPrimitive();
        return v.isString() ? new JsonPrimitive(v.getAsString().replace("{base}", base).replace("{lang}", r.lang)) : v;
    }

    private String text(JsonElement e, Req r) {
        JsonElement t = render(e, r);
        return t.isJsonNull() ? null : t.getAsString();
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject projectById(String id) {
        return find(catalogue.getAsJsonArray("projects"), id);
    }

    /** The project, season and episode of an episode id, or null. */
    private JsonObject[] episodeById(String id) {
        for (JsonElement p : catalogue.getAsJsonArray("projects")) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("seasons")) {
                JsonObject e = find(s.getAsJsonObject().getAsJsonArray("episodes"), id);
                if (e != null) return new JsonObject[]{p.getAsJsonObject(), s.getAsJsonObject(), e};
            }
        }
        return null;
    }

    private static List<JsonObject> episodes(JsonObject project) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement s : project.getAsJsonArray("seasons")) {
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("episodes")) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    // ---------------------------------------------------------------- pages and blocks

    private static JsonObject blockInfo(String url, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("block_type", type);
        return o;
    }

    private static JsonObject pageOf(JsonObject... blocks) {
        JsonArray a = new JsonArray();
        for (JsonObject b : blocks) a.add(b);
        JsonObject o = new JsonObject();
        o.add("blocks", a);
        return o;
    }

    private static JsonObject block(String type, String title, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("status", "success");
        o.addProperty("title", title);
        o.add("data", data);
        return o;
    }

    private static JsonObject errorBlock(String type, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("status", "error");
        o.addProperty("error", text);
        return o;
    }

    private Reply page(Req r) {
        String[] p = r.p;
        String id = String.join("/", java.util.Arrays.copyOfRange(p, 3, p.length));
        if (id.equals("search")) {
            String q = r.field("query") == null ? "" : r.field("query").trim();
            StringBuilder hex = new StringBuilder();
            for (byte b : q.getBytes(StandardCharsets.UTF_8)) hex.append(String.format("%02x", b));
            return ok(pageOf(blockInfo(r.url("mobile/{lang}/blocks/search/projects/q" + hex), "block_search_project"),
                    blockInfo(r.url("mobile/{lang}/blocks/search/videos/q" + hex), "block_search_video")));
        }
        if (p.length == 5 && p[3].equals("category")) {
            return ok(pageOf(blockInfo(r.url("mobile/{lang}/blocks/category/" + p[4]), "list")));
        }
        if (p.length == 5 && p[3].equals("poll")) {
            return polls.getAsJsonObject("polls").has(p[4])
                    ? ok(pageOf(blockInfo(r.url("mobile/{lang}/blocks/poll/" + p[4]), "poll"))) : null;
        }
        if (p.length == 5 && p[3].equals("online")) {
            return find(site.getAsJsonArray("channels"), p[4]) == null ? null
                    : ok(pageOf(blockInfo(r.url("mobile/{lang}/blocks/channel/" + p[4]), "online")));
        }
        if (p.length == 5 && p[3].equals("comments")) {
            return projectById(p[4]) == null ? null
                    : ok(pageOf(blockInfo(r.url("mobile/{lang}/comments/" + p[4]), "comments")));
        }
        if (id.equals("user_purchases")) {
            return ok(pageOf(blockInfo(r.url("mobile/{lang}/blocks/user_purchases"), "list")));
        }
        JsonElement page = site.getAsJsonObject("pages").get(id);
        if (page == null) return null;
        JsonArray blocks = new JsonArray();
        for (JsonElement b : page.getAsJsonArray()) {
            JsonArray pair = b.getAsJsonArray();
            blocks.add(blockInfo(r.url("mobile/{lang}/blocks/" + pair.get(0).getAsString()), pair.get(1).getAsString()));
        }
        JsonObject o = new JsonObject();
        o.add("blocks", blocks);
        return ok(o);
    }

    private Reply block(Req r) {
        String[] p = r.p;
        if (p.length == 4 && p[3].equals("about_paramount")) return ok(render(shop.get("paramount_about"), r));
        if (p.length == 4 && p[3].equals("popup")) return data(render(site.get("popup"), r));
        if (p.length == 4 && p[3].equals("subscription_about")) return subscriptions(r, "subscription_about", false);
        if (p.length == 4 && p[3].equals("subscriptions")) return subscriptions(r, "subscriptions", true);
        if (p.length == 5 && p[3].equals("subscriptions") && p[4].equals("refresh")) return subscriptions(r, "subscriptions", false);
        if (p.length == 5 && p[3].equals("poll")) return pollBlock(r, p[4]);
        if (p.length == 5 && p[3].equals("channel")) return channelBlock(r, p[4]);
        if (p.length == 5 && p[3].equals("category")) {
            JsonObject category = find(catalogue.getAsJsonArray("categories"), p[4]);
            if (category == null) return null;
            JsonArray items = new JsonArray();
            for (JsonElement e : catalogue.getAsJsonArray("projects")) {
                if (e.getAsJsonObject().getAsJsonArray("categories").contains(category.get("id"))) {
                    items.add(projectCard(e.getAsJsonObject(), r));
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return ok(block("block_projects", text(category.get("title"), r), data));
        }
        if (p.length == 6 && p[3].equals("search")) return search(r, p[4], p[5]);
        if (p.length == 4 && p[3].equals("user_purchases")) {
            if (r.user() == null) return error(401, text(site.getAsJsonObject("texts").get("login_required"), r));
            // Nothing is ever paid, so no user has purchases to list.
            return ok(errorBlock("block_user_purchases", text(site.getAsJsonObject("texts").get("no_purchases"), r)));
        }
        if (p.length != 4 || !site.getAsJsonObject("blocks").has(p[3])) return null;
        JsonObject b = render(site.getAsJsonObject("blocks").get(p[3]), r).getAsJsonObject();
        b.addProperty("status", "success");
        expand(b.getAsJsonObject("data"), r);
        return ok(b);
    }

    /** Fills a static block's item list from the references its data file gives. */
    private void expand(JsonObject data, Req r) {
        JsonArray items = new JsonArray();
        if (data.has("projects")) {
            for (JsonElement id : data.remove("projects").getAsJsonArray()) items.add(projectCard(projectById(id.getAsString()), r));
        } else if (data.has("categories")) {
            for (JsonElement id : data.remove("categories").getAsJsonArray()) {
                JsonObject c = find(catalogue.getAsJsonArray("categories"), id.getAsString());
                JsonObject item = new JsonObject();
                item.add("title", render(c.get("title"), r));
                item.addProperty("type", "category");
                item.add("images", images(r.url(str(c, "image"))));
                item.addProperty("api_url", r.url("mobile/{lang}/page/category/" + c.get("id").getAsString()));
                items.add(item);
            }
        } else if (data.has("poll_projects")) {
            for (JsonElement id : data.remove("poll_projects").getAsJsonArray()) items.add(pollsOfProject(projectById(id.getAsString()), r));
        } else if (data.has("channel_ids")) {
            JsonArray channels = new JsonArray();
            for (JsonElement id : data.remove("channel_ids").getAsJsonArray()) channels.add(channel(r, id.getAsString(), null));
            data.add("channels", channels);
            return;
        } else if (data.has("ticker")) {
            for (JsonElement e : data.remove("ticker").getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                JsonObject item = t.has("project") ? projectCard(projectById(t.get("project").getAsString()), r) : new JsonObject();
                for (Map.Entry<String, JsonElement> x : t.entrySet()) {
                    if (!x.getKey().equals("project")) item.add(x.getKey(), x.getValue());
                }
                items.add(item);
            }
        } else {
            return;
        }
        data.add("items", items);
    }

    private static JsonObject images(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("preview", url);
        o.addProperty("background", url);
        return o;
    }

    private boolean inFavourites(Req r, String type, String id) {
        return r.user() != null && favourites.getOrDefault(r.who() + "|" + type, new HashSet<>()).contains(id);
    }

    /** A project as a list item: the fields the project lists and the project screen read. */
    private JsonObject projectCard(JsonObject project, Req r) {
        String id = project.get("id").getAsString();
        List<JsonObject> episodes = episodes(project);
        JsonObject o = new JsonObject();
        String title = text(project.get("title"), r);
        o.addProperty("title", title);
        o.addProperty("playlist_title", title);
        o.add("subtitle", render(project.get("subtitle"), r));
        o.add("playlist_subtitle", render(project.get("subtitle"), r));
        o.add("label", render(project.get("label"), r));
        o.addProperty("type", "project");
        o.addProperty("project_id", id);
        o.addProperty("playlist_id", id);
        o.add("images", images(r.url(project.get("image").getAsString())));
        o.add("image", images(r.url(project.get("image").getAsString())));
        o.addProperty("api_url", r.url("mobile/{lang}/project/" + id));
        o.addProperty("url", r.url("mobile/{lang}/project/" + id));
        o.addProperty("purchase_status", project.get("status").getAsString());
        o.add("purchase_label", render(project.get("purchase_label"), r));
        o.addProperty("season_quantity", String.valueOf(project.get("series").getAsBoolean() ? project.getAsJsonArray("seasons").size() : 0));
        o.addProperty("episode_quantity", episodes.size());
        o.addProperty("in_favorites", inFavourites(r, "project", id));
        return o;
    }

    private Reply search(Req r, String what, String hex) {
        // The query travels as "q" and the hex of its UTF-8 bytes, so the block URL needs no escaping.
        byte[] bytes = new byte[hex.length() / 2];
        // p[5] is "q" followed by hex, so each byte starts one character later. For "q6162", bytes
        // has length 5 / 2 = 2, substring(1, 3) gives "61" = 'a' and substring(3, 5) gives "62" =
        // 'b', so q is "ab". An empty query gives "q", zero bytes and an empty q, which matches
        // nothing.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i + 1, 2 * i + 3), 16);
        String q = new String(bytes, StandardCharsets.UTF_8).toLowerCase();
        JsonObject texts = site.getAsJsonObject("texts");
        JsonArray items = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("projects")) {
            JsonObject project = e.getAsJsonObject();
            if (what.equals("projects")) {
                if (!q.isEmpty() && text(project.get("title"), r).toLowerCase().contains(q)) items.add(projectCard(project, r));
            } else {
                for (JsonElement s : project.getAsJsonArray("seasons")) {
                    for (JsonElement ep : s.getAsJsonObject().getAsJsonArray("episodes")) {
                        JsonObject item = episodeItem(project, ep.getAsJsonObject(), r);
                        if (!q.isEmpty() && (item.get("video_title").getAsString().toLowerCase().contains(q)
                                || text(project.get("title"), r).toLowerCase().contains(q))) {
                            item.add("images", images(r.url(project.get("image").getAsString())));
                            items.add(item);
                        }
                    }
                }
            }
        }
        String type = what.equals("projects") ? "block_search_project" : "block_search_video";
        if (items.size() == 0) return ok(errorBlock(type, text(texts.get("nothing_found"), r)));
        JsonObject data = new JsonObject();
        data.add("items", items);
        return ok(block(type, text(texts.get(what.equals("projects") ? "found_projects" : "found_videos"), r), data));
    }

    // ---------------------------------------------------------------- projects and videos

    private Reply project(Req r) {
        String[] p = r.p;
        JsonObject project = projectById(p[3]);
        if (project == null) return null;
        String id = p[3];
        String prefix = "mobile/{lang}/project/" + id + "/";
        if (p.length == 4) {
            List<JsonObject> blocks = new ArrayList<>();
            for (String part : new String[]{"info", "videos", "about", "questions", "comments", "recommendations"}) {
                blocks.add(blockInfo(r.url(prefix + part), part));
            }
            return ok(pageOf(blocks.toArray(new JsonObject[0])));
        }
        JsonObject tabs = site.getAsJsonObject("texts").getAsJsonObject("tabs");
        JsonObject data = new JsonObject();
        switch (p[4]) {
            case "info":
                data.add("items", single(projectInfo(project, r)));
                return ok(block("block_project_info", text(project.get("title"), r), data));
            case "videos": {
                JsonArray seasons = new JsonArray();
                for (JsonElement s : project.getAsJsonArray("seasons")) {
                    JsonObject season = new JsonObject();
                    season.addProperty("season_id", s.getAsJsonObject().get("id").getAsString());
                    season.add("season_title", render(s.getAsJsonObject().get("title"), r));
                    JsonArray list = new JsonArray();
                    for (JsonElement e : s.getAsJsonObject().getAsJsonArray("episodes")) list.add(episode(project, e.getAsJsonObject(), r));
                    season.add("episodes", list);
                    seasons.add(season);
                }
                data.add("seasons", project.get("series").getAsBoolean() ? seasons : new JsonArray());
                data.add("episodes", seasons.get(0).getAsJsonObject().get("episodes"));
                return ok(tab(block("block_project_videos", text(tabs.get("videos"), r), data)));
            }
            case "about": {
                JsonObject item = new JsonObject();
                item.add("playlist_description", render(project.get("description"), r));
                JsonArray categories = new JsonArray();
                for (JsonElement c : project.getAsJsonArray("categories")) {
                    JsonObject category = find(catalogue.getAsJsonArray("categories"), c.getAsString());
                    JsonObject o = new JsonObject();
                    o.add("code", category.get("code"));
                    o.add("title", render(category.get("title"), r));
                    o.addProperty("api_url", r.url("mobile/{lang}/page/category/" + c.getAsString()));
                    categories.add(o);
                }
                item.add("playlist_categories", categories);
                data.add("items", single(item));
                return ok(tab(block("block_project_about", text(tabs.get("about"), r), data)));
            }
            case "questions":
                return ok(tab(questionsBlock(r, project, p.length > 5 ? Integer.parseInt(p[5]) : 0)));
            case "question_form":
                return ok(questionForm(r, project));
            case "comments":
                return ok(tab(commentsBlock(r, project)));
            case "recommendations": {
                JsonArray items = new JsonArray();
                for (JsonElement e : catalogue.getAsJsonArray("projects")) {
                    if (!e.getAsJsonObject().get("id").getAsString().equals(id)) items.add(projectCard(e.getAsJsonObject(), r));
                }
                data.add("items", items);
                return ok(tab(block("block_project_recommendations", text(tabs.get("recommendations"), r), data)));
            }
            default:
                return null;
        }
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject tab(JsonObject block) {
        block.addProperty("is_tab", true);
        block.addProperty("tab_title", block.get("title").getAsString());
        return block;
    }

    /** The first item of a project page: the card plus what the project screen's header reads. */
    private JsonObject projectInfo(JsonObject project, Req r) {
        String id = project.get("id").getAsString();
        JsonObject o = projectCard(project, r);
        List<JsonObject> episodes = episodes(project);
        o.add("playlist_short_description", render(project.get("subtitle"), r));
        o.add("playlist_description", render(project.get("description"), r));
        // The watch buttons open the player at the episode the user watched last, else the first.
        String last = viewed.get(r.who() + "|" + id);
        o.addProperty("api_url", r.url("mobile/{lang}/video/" + (last != null ? last : episodes.get(0).get("id").getAsString())));
        JsonObject texts = site.getAsJsonObject("texts");
        if (project.get("series").getAsBoolean()) {
            o.addProperty("season_button_title", project.getAsJsonArray("seasons").size() + " " + text(texts.get("seasons"), r));
            o.addProperty("episode_button_title", episodes.size() + " " + text(texts.get("episodes"), r));
        }
        if (project.has("product")) {
            o.addProperty("purchase_url", r.url("mobile/{lang}/purchase_conditions/" + project.get("product").getAsString()));
        }
        if (project.has("schedule")) o.add("purchase_schedule", render(project.get("schedule"), r));
        if (project.has("poll")) {
            JsonObject poll = polls.getAsJsonObject("polls").getAsJsonObject(project.get("poll").getAsString());
            o.addProperty("poll_api_url", r.url("mobile/{lang}/page/poll/" + project.get("poll").getAsString()));
            o.add("poll_type", poll.get("type"));
            o.add("poll_button_title", render(poll.get("button"), r));
        }
        if (project.has("paramount")) {
            for (Map.Entry<String, JsonElement> x : render(shop.get("paramount_buttons"), r).getAsJsonObject().entrySet()) {
                o.add(x.getKey(), x.getValue());
            }
        }
        return o;
    }

    /** An episode as the project screen's video list shows it. */
    private JsonObject episode(JsonObject project, JsonObject e, Req r) {
        JsonObject o = new JsonObject();
        String id = e.get("id").getAsString();
        o.add("episode_title", render(e.get("title"), r));
        o.add("episode_duration", e.get("duration"));
        o.addProperty("api_url", r.url("mobile/{lang}/video/" + id));
        o.add("images", images(r.url(project.get("image").getAsString())));
        o.addProperty("next_broadcast_in", broadcastIn(e));
        o.addProperty("is_available", available(e));
        o.addProperty("purchase_status", status(e));
        o.add("purchase_label", render(project.get("purchase_label"), r));
        if (e.has("publication")) o.add("purchase_publication_date", e.get("publication"));
        String last = viewed.get(r.who() + "|" + project.get("id").getAsString());
        o.addProperty("is_viewed", viewed.containsKey(r.who() + "|video|" + id) && !id.equals(last));
        o.addProperty("is_current_viewed", id.equals(last));
        return o;
    }

    private static String status(JsonObject episode) {
        return episode.get("status").getAsString();
    }

    /** Milliseconds until an episode is out (or a channel on air), counted from the server's start. */
    private long startsIn(JsonObject episode) {
        if (!episode.has("starts_in")) return 0;
        return Math.max(0, startedAt + episode.get("starts_in").getAsLong() * 1000 - System.currentTimeMillis());
    }

    private boolean available(JsonObject episode) {
        return status(episode).equals("free") && startsIn(episode) == 0 && !episode.has("not_available_reason");
    }

    /**
     * The player's "next broadcast in": 0 for a video that plays; for one that doesn't, the time
     * until it is out, and at least the second the player needs to show why it doesn't play.
     */
    private long broadcastIn(JsonObject episode) {
        return available(episode) ? 0 : Math.max(1000, startsIn(episode));
    }

    /** The item of a video block: what the player and its gates read. */
    private JsonObject episodeItem(JsonObject project, JsonObject e, Req r) {
        String id = e.get("id").getAsString();
        JsonObject o = new JsonObject();
        String title = text(project.get("title"), r) + ". " + text(e.get("title"), r);
        o.addProperty("title", title);
        o.addProperty("video_title", title);
        o.addProperty("project_id", project.get("id").getAsString());
        o.addProperty("api_url", r.url("mobile/{lang}/video/" + id));
        o.addProperty("video_source", r.url("media/source/video/" + id));
        o.addProperty("video_poster", r.url(project.get("image").getAsString()));
        o.addProperty("is_available", available(e));
        o.addProperty("next_broadcast_in", broadcastIn(e));
        o.add("not_available_reason", render(e.get("not_available_reason"), r));
        o.addProperty("purchase_status", status(e));
        o.add("purchase_label", render(project.get("purchase_label"), r));
        if (e.has("publication")) o.add("purchase_publication_date", e.get("publication"));
        if (project.has("product")) {
            o.addProperty("purchase_url", r.url("mobile/{lang}/purchase_conditions/" + project.get("product").getAsString()));
        }
        o.addProperty("purchase_price", text(project.get("price"), r));
        JsonObject texts = site.getAsJsonObject("texts");
        // Why it doesn't play: it is paid, or not out yet (until its publication date, if it has one).
        boolean paid = !status(e).equals("free");
        o.add("player_message_title", render(texts.get(paid ? "paid" : "premiere"), r));
        o.addProperty("player_message_body", e.has("publication") ? text(texts.get("available_from"), r) + " "
                + e.get("publication").getAsString() : text(texts.get(paid ? "paid_body" : "premiere_body"), r));
        o.add("player_show_more_button", render(texts.get("all_projects"), r));
        o.addProperty("player_show_more_link", r.url("mobile/{lang}/page/all"));
        o.addProperty("is_viewed", viewed.containsKey(r.who() + "|video|" + id));
        if (e.has("ads") && e.get("ads").getAsBoolean()) {
            o.addProperty("adv_url", r.url("ads/vast?platform=PLATFORM&w=WIDTH&h=HEIGHT"));
            o.add("advertising_cards", render(site.get("advertising_cards"), r));
        }
        if (project.has("paramount")) {
            for (Map.Entry<String, JsonElement> x : render(shop.get("paramount_buttons"), r).getAsJsonObject().entrySet()) {
                o.add(x.getKey(), x.getValue());
            }
        }
        return o;
    }

    /** A video page: the current video, the next and the previous one of the same project. */
    private Reply video(Req r) {
        String[] p = r.p;
        JsonObject[] found = episodeById(p[3]);
        if (found == null) return null;
        String prefix = "mobile/{lang}/video/" + p[3] + "/";
        if (p.length == 4) {
            return ok(pageOf(blockInfo(r.url(prefix + "current"), "current"), blockInfo(r.url(prefix + "next"), "next"),
                    blockInfo(r.url(prefix + "previous"), "previous")));
        }
        List<JsonObject> list = episodes(found[0]);
        int at = list.indexOf(found[2]) + (p[4].equals("next") ? 1 : p[4].equals("previous") ? -1 : 0);
        // Only the current video's block is a "block_player"; its neighbours are told apart by type.
        String type = p[4].equals("current") ? "block_player" : "block_player_" + p[4];
        if (at < 0 || at >= list.size()) {
            return ok(errorBlock(type, text(site.getAsJsonObject("texts").get("no_video"), r)));
        }
        JsonObject e = list.get(at);
        if (p[4].equals("current") && available(e)) {
            viewed.put(r.who() + "|video|" + e.get("id").getAsString(), "");
            viewed.put(r.who() + "|" + found[0].get("id").getAsString(), e.get("id").getAsString());
        }
        JsonObject data = new JsonObject();
        data.add("items", episodeItem(found[0], e, r));
        data.addProperty("url", r.url("mobile/{lang}/video/" + e.get("id").getAsString()));
        return ok(block(type, text(found[0].get("title"), r), data));
    }

    // ---------------------------------------------------------------- media

    private Reply media(Req r) {
        String[] p = r.p;
        if (r.is("GET", "media", "source", "video", "*")) {
            JsonObject[] found = episodeById(p[3]);
            if (found == null) return null;
            if (!available(found[2])) return error(403, "Not available");
            // Episodes are not served from their own files: every episode with the same "source"
            // kind redirects to the same bundled file from mediaFile. Two hls episodes, for
            // example, play the identical stream.
            return new Reply(302, new byte[0], "text/plain", r.url(mediaFile(found[2].get("source").getAsString())));
        }
        if (r.is("GET", "media", "source", "channel", "*")) {
            JsonObject channel = find(site.getAsJsonArray("channels"), p[3]);
            if (channel == null) return null;
            if (channelError(r, channel)) return error(403, "Subscription needed");
            if (startsIn(channel) > 0) return error(403, "Not on air yet");
            // Channels share files in the same way, so every channel of one kind streams the same
            // bundled media whatever programme the schedule shows.
            return new Reply(302, new byte[0], "text/plain", r.url(mediaFile(channel.get("source").getAsString())));
        }
        String name = String.join("/", java.util.Arrays.copyOfRange(p, 1, p.length));
        if (name.contains("..")) return null;
        byte[] bytes = resource("media/" + name);
        if (bytes == null) return null;
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                : name.endsWith(".mpd") ? "application/dash+xml" : name.endsWith(".ts") ? "video/mp2t"
                : name.endsWith(".mp4") ? "video/mp4" : "text/xml";
        return new Reply(200, bytes, type, null);
    }

    /** Media file by the stream kind the player tells apart by its URL. */
    private static String mediaFile(String kind) {
        switch (kind) {
            case "hls":
                return "media/hls/index.m3u8";
            case "dash":
                return "media/dash/stream.mpd";
            case "ss":
                return "media/ss/stream.ism/Manifest";
            default:
                return "media/video.mp4";
        }
    }

    /**
     * The query the app sends to ads/vast (platform, w, h) is not read. Every request gets this
     * same single five-second linear ad, whose media file is this server's media/video.mp4.
     */
    private Reply vast() {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\"><Ad id=\"1\"><InLine>"
                + "<AdSystem>stand-in</AdSystem><AdTitle>Ad</AdTitle><Impression/><Creatives><Creative><Linear>"
                + "<Duration>00:00:05</Duration><MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\""
                + " width=\"16\" height=\"16\">" + base + "media/video.mp4</MediaFile></MediaFiles></Linear>"
                + "</Creative></Creatives></InLine></Ad></VAST>";
        return new Reply(200, xml.getBytes(StandardCharsets.UTF_8), "text/xml", null);
    }

    // ---------------------------------------------------------------- online channels

    /** Whether a channel is closed to the requester: it needs a subscription or the trial is over. */
    private boolean channelError(Req r, JsonObject channel) {
        if (hasSubscription(r)) return false;
        if (!channel.has("trial_seconds")) return true;
        return trialLeft.getOrDefault(r.who() + "|" + str(channel, "id"), channel.get("trial_seconds").getAsInt()) <= 0;
    }

    private JsonObject channel(Req r, String id, String active) {
        JsonObject c = find(site.getAsJsonArray("channels"), id);
        JsonObject o = render(c.get("channel"), r).getAsJsonObject();
        long now = System.currentTimeMillis();
        o.addProperty("channel_string_id", id);
        o.addProperty("is_active", id.equals(active));
        o.addProperty("channel_source", r.url("media/source/channel/" + id));
        o.addProperty("api_url", r.url("mobile/{lang}/page/online/" + id));
        o.add("images", images(o.get("channel_logo").getAsString()));
        JsonArray programs = new JsonArray();
        // The channel's programmes follow each other in half-hour slots, round the clock; the
        // first one listed is on air now. "realtime_end" is the time left until it ends.
        long slot = 1800_000L;
        long start = now - now % slot;
        JsonArray titles = render(c.get("programs"), r).getAsJsonArray();
        for (int i = 0; i < titles.size(); i++) {
            JsonObject program = titles.get((int) ((now / slot + i) % titles.size())).getAsJsonObject().deepCopy();
            long begin = start + i * slot;
            program.addProperty("realtime_begin", begin);
            program.addProperty("realtime_end", begin + slot - now);
            program.addProperty("begin_time", new SimpleDateFormat("HH:mm").format(new Date(begin)));
            program.addProperty("end_time", new SimpleDateFormat("HH:mm").format(new Date(begin + slot)));
            program.addProperty("block_vpn_use", false);
            program.add("images", images(o.get("channel_logo").getAsString()));
            programs.add(program);
        }
        o.add("programs", programs);
        o.add("program", programs.get(0));
        if (channelError(r, c)) o.add("error", render(site.getAsJsonObject("texts").get("channel_closed"), r));
        if (startsIn(c) > 0) {
            o.addProperty("next_broadcast_in", startsIn(c));
            o.add("not_available_reason", render(c.get("not_available_reason"), r));
        }
        return o;
    }

    private Reply channelBlock(Req r, String id) {
        JsonObject c = find(site.getAsJsonArray("channels"), id);
        if (c == null) return null;
        JsonObject data = render(site.get("online_block"), r).getAsJsonObject();
        JsonArray channels = new JsonArray();
        for (JsonElement e : site.getAsJsonArray("channels")) channels.add(channel(r, str(e.getAsJsonObject(), "id"), id));
        data.add("channels", channels);
        data.addProperty("server_time", System.currentTimeMillis());
        boolean closed = channelError(r, c);
        if (!hasSubscription(r) && c.has("trial_seconds") && !closed) {
            JsonObject trial = render(site.get("trial"), r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> x : trial.entrySet()) data.add(x.getKey(), x.getValue());
            data.addProperty("trial_time_left", String.valueOf(trialLeft.getOrDefault(r.who() + "|" + id, c.get("trial_seconds").getAsInt())));
            data.addProperty("trial_ping_url", r.url("mobile/{lang}/trial/ping/" + id));
        }
        if (closed) data.add("subscription_error", render(site.get("subscription_error"), r));
        return ok(block("block_online_now_channel", text(c.getAsJsonObject("channel").get("channel_name"), r), data));
    }

    /** A trial ping: one ping period of the channel's trial is used up. */
    private Reply trialPing(Req r, String id) {
        JsonObject c = find(site.getAsJsonArray("channels"), id);
        if (c == null || !c.has("trial_seconds")) return null;
        String key = r.who() + "|" + id;
        int left = trialLeft.getOrDefault(key, c.get("trial_seconds").getAsInt());
        if (left <= 0) return error(403, "Trial is over");
        left = Math.max(0, left - site.getAsJsonObject("trial").get("trial_ping_period").getAsInt());
        trialLeft.put(key, left);
        // The ping that uses up the trial is answered as its end, so that the player stops there.
        if (left <= 0) return error(403, "Trial is over");
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("trial_time_left", left);
        return ok(o);
    }

    // ---------------------------------------------------------------- polls

    private JsonObject pollsOfProject(JsonObject project, Req r) {
        JsonObject item = new JsonObject();
        item.add("project_title", render(project.get("title"), r));
        item.addProperty("project_image", r.url(project.get("image").getAsString()));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> x : polls.getAsJsonObject("polls").entrySet()) {
            JsonObject poll = x.getValue().getAsJsonObject();
            // Second-screen polls are shown only as second-screen cards.
            if (!poll.get("project").getAsString().equals(project.get("id").getAsString())
                    || poll.get("type").getAsString().equals("second_screen")) continue;
            JsonObject o = new JsonObject();
            o.add("poll_status", poll.get("status"));
            o.add("poll_type", poll.get("type"));
            o.add("poll_title", render(poll.get("title"), r));
            o.addProperty("api_url", r.url("mobile/{lang}/page/poll/" + x.getKey()));
            o.addProperty("poll_online", poll.has("online"));
            o.add("poll_online_tip", render(poll.get("online"), r));
            list.add(o);
        }
        item.add("polls", list);
        return item;
    }

    private int votesOf(String pollId, String variantId, JsonObject variant) {
        return variant.get("votes").getAsInt() + votes.getOrDefault(pollId + "|" + variantId, 0);
    }

    /** A poll block with the results computed from the votes. */
    private Reply pollBlock(Req r, String id) {
        JsonObject poll = polls.getAsJsonObject("polls").getAsJsonObject(id);
        if (poll == null) return null;
        JsonObject data = render(poll.get("block"), r).getAsJsonObject();
        String type = poll.get("type").getAsString();
        data.addProperty("poll_id", id);
        data.add("poll_type", poll.get("type"));
        data.add("poll_status", poll.get("status"));
        data.add("poll_title", render(poll.get("title"), r));
        boolean userVoted = voted.contains(id + "|" + r.device);
        data.addProperty("user_voted", userVoted);
        data.addProperty("show_results", poll.get("show_results").getAsBoolean() || userVoted);
        if (poll.has("ends_in")) {
            long left = Math.max(0, startedAt / 1000 + poll.get("ends_in").getAsLong() - System.currentTimeMillis() / 1000);
            data.addProperty("timer_left", left);
            data.addProperty("expire_timestamp", System.currentTimeMillis() / 1000 + left);
        }
        int total = 0;
        for (JsonElement v : poll.getAsJsonArray("variants")) {
            total += votesOf(id, str(v.getAsJsonObject(), "id"), v.getAsJsonObject());
        }
        JsonArray items = new JsonArray();
        for (JsonElement v : poll.getAsJsonArray("variants")) {
            JsonObject variant = v.getAsJsonObject();
            String vid = variant.get("id").getAsString();
            int count = votesOf(id, vid, variant);
            int percent = total == 0 ? 0 : Math.round(100f * count / total);
            JsonObject o = new JsonObject();
            o.addProperty("variant_id", vid);
            o.add("variant_title", render(variant.get("title"), r));
            o.add("variant_subtitle", render(variant.get("subtitle"), r));
            o.add("variant_description", render(variant.get("subtitle"), r));
            o.addProperty("variant_image", r.url(variant.get("image").getAsString()));
            o.addProperty("variant_percents", percent + "%");
            o.addProperty("variant_percents_text", percent + "%");
            o.addProperty("variant_voted", voted.contains(id + "|" + r.device + "|" + vid));
            o.addProperty("variant_voted_count", count);
            o.addProperty("api_url", r.url("mobile/{lang}/poll/" + id + "/vote/" + vid));
            if (type.equals("payed") || type.equals("mask_payed")) {
                // Paid votes never reach the votes map: vote() refuses paid polls with 402, and
                // their orders are never taken as paid. So the count left is always the poll's
                // full max_votes, and these variants keep the counts from polls.json.
                o.addProperty("variant_voted_left", poll.get("max_votes").getAsInt());
                o.addProperty("create_order_url", r.url("payment/v1/{lang}/order/create?product=poll_vote&poll_id=" + id
                        + "&variant_id=" + vid + "&quantity="));
            }
            items.add(o);
        }
        data.add("items", items);
        return ok(block("block_poll", text(poll.get("title"), r), data));
    }

    /** A free vote, its verify token checked the way the app computes it for this kind of poll. */
    private Reply vote(Req r) {
        if (!r.is("POST", "mobile", "*", "poll", "*", "vote", "*")) return null;
        String id = r.p[3];
        String vid = r.p[5];
        JsonObject poll = polls.getAsJsonObject("polls").getAsJsonObject(id);
        if (poll == null || find(poll.getAsJsonArray("variants"), vid) == null) return null;
        String type = poll.get("type").getAsString();
        String salt = type.startsWith("mask") ? SALT : SALT_POLL;
        if (!hash(id + vid + r.device, salt).equals(r.field("verify_token"))) return error(403, "Wrong verify_token");
        // This check comes after the token check, so a paid poll with a wrong token answers 403
        // and with a right one 402. Either way the tallies are not changed.
        if (type.equals("payed") || type.equals("mask_payed")) return error(402, "A vote in this poll is bought");
        if (!poll.get("status").getAsString().equals("poll_active")) return error(409, "The poll is closed");
        if (!voted.add(id + "|" + r.device)) return error(409, "Already voted");
        voted.add(id + "|" + r.device + "|" + vid);
        votes.merge(id + "|" + vid, 1, Integer::sum);
        return status(200, "success", null, null);
    }

    // ---------------------------------------------------------------- questions

    private JsonObject questionsBlock(Req r, JsonObject project, int page) {
        String pid = project.get("id").getAsString();
        JsonObject data = render(site.get("questions_block"), r).getAsJsonObject();
        data.addProperty("button_url", r.url("mobile/{lang}/project/" + pid + "/question_form"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : questions.values()) {
            if (q.get("project").getAsString().equals(pid)) list.add(0, q);
        }
        JsonArray items = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(list.size(), (page + 1) * PAGE_SIZE); i++) {
            JsonObject q = list.get(i);
            String qid = q.get("id").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("question_id", qid);
            o.add("question_name", q.get("name"));
            o.add("question_text", render(q.get("text"), r));
            o.add("question_date", q.get("date"));
            // Every question gets the one bundled icon as its image, whoever asked it.
            o.addProperty("question_image", base + "media/icon.png");
            o.addProperty("question_likes", q.getAsJsonArray("likes").size());
            o.addProperty("is_liked", q.getAsJsonArray("likes").contains(new JsonPrimitive(r.device)));
            o.addProperty("like_url", r.url("mobile/{lang}/questions/" + qid + "/like"));
            o.addProperty("unlike_url", r.url("mobile/{lang}/questions/" + qid + "/unlike"));
            o.add("question_bg", site.get("question_bg"));
            items.add(o);
        }
        data.add("items", items);
        if (list.size() > (page + 1) * PAGE_SIZE) {
            data.addProperty("next_page_url", r.url("mobile/{lang}/project/" + pid + "/questions/" + (page + 1)));
        }
        return block("block_project_question_list", text(site.getAsJsonObject("texts").getAsJsonObject("tabs").get("questions"), r), data);
    }

    /** The question form: whom to ask, the texts and the URL the question goes to. */
    private JsonObject questionForm(Req r, JsonObject project) {
        JsonObject data = render(site.get("question_form"), r).getAsJsonObject();
        data.addProperty("question_project_id", project.get("id").getAsString());
        data.addProperty("submit_url", r.url("mobile/{lang}/questions/add"));
        JsonObject user = r.user();
        data.addProperty("default_name", user == null ? "" : user.get("name").getAsString());
        JsonArray items = new JsonArray();
        for (JsonElement t : project.getAsJsonArray("question_targets")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t.getAsJsonObject().get("id").getAsString());
            o.add("name", render(t.getAsJsonObject().get("name"), r));
            items.add(o);
        }
        data.add("items", items);
        return block("block_question_form", text(project.get("title"), r), data);
    }

    private Reply questionAction(Req r) {
        String[] p = r.p;
        if (r.is("POST", "mobile", "*", "questions", "add")) {
            // The app's form fields: project_id, target_id, text (the question) and name.
            String projectId = r.field("project_id");
            String target = r.field("target_id");
            String text = r.field("text");
            String name = r.field("name");
            JsonObject texts = site.getAsJsonObject("texts");
            if (!hash(target + text + projectId, SALT_QUESTION).equals(r.field("verify_token"))) {
                return ok(errorBlock("block_question_form", "Wrong verify_token"));
            }
            JsonObject project = projectId == null ? null : projectById(projectId);
            if (project == null || target == null || find(project.getAsJsonArray("question_targets"), target) == null
                    || text == null || text.trim().isEmpty() || name == null || name.trim().isEmpty()) {
                return ok(errorBlock("block_question_form", text(texts.get("question_invalid"), r)));
            }
            JsonObject q = new JsonObject();
            long id = nextId++;
            q.addProperty("id", id);
            q.addProperty("project", project.get("id").getAsInt());
            q.addProperty("target", target);
            q.addProperty("name", name.trim());
            q.addProperty("text", text.trim());
            q.addProperty("date", new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
            q.add("likes", new JsonArray());
            questions.put(id, q);
            JsonObject data = new JsonObject();
            data.add("thank_you_title", render(texts.get("question_thanks"), r));
            return ok(block("block_question_form", "", data));
        }
        if (p.length == 5 && r.method.equals("POST") && (p[4].equals("like") || p[4].equals("unlike"))) {
            JsonObject q = questions.get(Long.parseLong(p[3]));
            if (q == null) return null;
            if (!hash(p[3] + p[4] + r.device, SALT).equals(r.field("verify_token"))) return error(403, "Wrong verify_token");
            JsonArray likes = q.getAsJsonArray("likes");
            JsonPrimitive me = new JsonPrimitive(r.device);
            if (p[4].equals("like") && !likes.contains(me)) likes.add(me);
            if (p[4].equals("unlike")) likes.remove(me);
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.addProperty("question_likes", likes.size());
            return ok(o);
        }
        return null;
    }

    // ---------------------------------------------------------------- comments

    private void addComment(JsonObject c, int project, long parent) {
        long id = c.has("id") ? c.get("id").getAsLong() : nextId++;
        c.addProperty("id", id);
        c.addProperty("project", project);
        c.addProperty("parent", parent);
        if (!c.has("date_timestamp")) c.addProperty("date_timestamp", System.currentTimeMillis() / 1000);
        c.add("likes", new JsonArray());
        c.add("dislikes", new JsonArray());
        JsonArray replies = c.has("replies") ? c.remove("replies").getAsJsonArray() : new JsonArray();
        comments.put(id, c);
        for (JsonElement reply : replies) addComment(reply.getAsJsonObject().deepCopy(), project, id);
    }

    private JsonObject commentJson(JsonObject c, Req r, boolean withReplies) {
        JsonObject o = new JsonObject();
        long id = c.get("id").getAsLong();
        o.addProperty("id", id);
        o.add("user_name", c.get("user_name"));
        // Every comment author is shown with the same bundled icon; no per-user photo is kept.
        o.addProperty("user_photo", base + "media/icon.png");
        o.add("date_timestamp", c.get("date_timestamp"));
        o.addProperty("date", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(c.get("date_timestamp").getAsLong() * 1000)));
        o.add("text", render(c.get("text"), r));
        o.add("type", c.has("type") ? c.get("type") : new JsonPrimitive("user"));
        o.addProperty("show_emotion", true);
        String me = r.user() == null ? null : r.who();
        o.addProperty("count_like", c.getAsJsonArray("likes").size());
        o.addProperty("count_dislike", c.getAsJsonArray("dislikes").size());
        o.addProperty("like_is_active", me != null && c.getAsJsonArray("likes").contains(new JsonPrimitive(me)));
        o.addProperty("dislike_is_active", me != null && c.getAsJsonArray("dislikes").contains(new JsonPrimitive(me)));
        o.addProperty("can_answer", c.get("parent").getAsLong() == 0);
        if (withReplies && c.get("parent").getAsLong() == 0) {
            o.add("child_data", commentsTab(r, c.get("project").getAsInt(), id, "new", 0));
        }
        return o;
    }

    /**
     * One page of a comments tab: the project's comments ("new" first or "popular" first), or the
     * replies to one comment (oldest first).
     */
    private JsonObject commentsTab(Req r, int project, long parent, String tab, int page) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments.values()) {
            if (c.get("project").getAsInt() == project && c.get("parent").getAsLong() == parent) list.add(c);
        }
        if (parent == 0) {
            list.sort((a, b) -> tab.equals("popular")
                    ? b.getAsJsonArray("likes").size() - a.getAsJsonArray("likes").size()
                    : Long.compare(b.get("date_timestamp").getAsLong(), a.get("date_timestamp").getAsLong()));
        }
        JsonObject texts = site.getAsJsonObject("texts");
        JsonObject o = new JsonObject();
        o.add("name", render(texts.getAsJsonObject("comment_tabs").get(tab), r));
        o.add("empty_title", render(texts.get("no_comments"), r));
        o.addProperty("total", list.size());
        String path = "mobile/{lang}/comments/" + project + "/" + (parent == 0 ? tab : "replies/" + parent) + "/";
        boolean more = list.size() > (page + 1) * PAGE_SIZE;
        o.addProperty("has_more", more);
        if (more) o.addProperty("next_page", r.url(path + (page + 1)));
        o.addProperty("swipe_to_refresh_url", r.url(path + 0));
        JsonArray items = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(list.size(), (page + 1) * PAGE_SIZE); i++) {
            items.add(commentJson(list.get(i), r, true));
        }
        o.add("comments", items);
        return o;
    }

    /** The comments tab of a project: the first page of each comments tab and where to post. */
    private JsonObject commentsBlock(Req r, JsonObject project) {
        int id = project.get("id").getAsInt();
        JsonObject data = render(site.get("comments_block"), r).getAsJsonObject();
        if (r.user() != null) data.remove("login_to_add_comment_button_title");
        JsonArray tabs = new JsonArray();
        tabs.add(commentsTab(r, id, 0, "new", 0));
        tabs.add(commentsTab(r, id, 0, "popular", 0));
        data.add("tabs", tabs);
        data.addProperty("comment_page_url", r.url("mobile/{lang}/page/comments/" + id));
        data.addProperty("create_comment_url", r.url("mobile/{lang}/comments/create"));
        data.addProperty("create_emotion_url", r.url("mobile/{lang}/comments/emotion"));
        return block("block_project_comment", text(site.getAsJsonObject("texts").getAsJsonObject("tabs").get("comments"), r), data);
    }

    private Reply commentAction(Req r) {
        String[] p = r.p;
        if (r.method.equals("GET")) {
            JsonObject project = projectById(p[3]);
            if (project == null) return null;
            int id = project.get("id").getAsInt();
            if (p.length == 4) return ok(commentsBlock(r, project));
            JsonObject data = new JsonObject();
            if (p.length == 6 && (p[4].equals("new") || p[4].equals("popular"))) {
                data.add("tabs", single(commentsTab(r, id, 0, p[4], Integer.parseInt(p[5]))));
            } else if (p.length == 7 && p[4].equals("replies") && comments.containsKey(Long.parseLong(p[5]))) {
                data.add("tabs", single(commentsTab(r, id, Long.parseLong(p[5]), "new", Integer.parseInt(p[6]))));
            } else {
                return null;
            }
            return ok(block("block_project_comment", text(project.get("title"), r), data));
        }
        JsonObject user = r.user();
        if (user == null) return error(401, text(site.getAsJsonObject("texts").get("login_required"), r));
        JsonObject project = r.field("project_id") == null ? null : projectById(r.field("project_id"));
        if (project == null) return error(400, "Unknown project_id");
        if (r.is("POST", "mobile", "*", "comments", "create")) {
            String text = r.field("text");
            if (text == null || text.trim().isEmpty()) return error(400, text(site.getAsJsonObject("texts").get("comment_empty"), r));
            long parent = r.field("parent_comment_id") == null ? 0 : Long.parseLong(r.field("parent_comment_id"));
            if (parent != 0 && (!comments.containsKey(parent) || comments.get(parent).get("parent").getAsLong() != 0)) {
                return error(400, "Unknown parent_comment_id");
            }
            JsonObject c = new JsonObject();
            c.add("user_name", user.get("name"));
            c.addProperty("text", text.trim());
            addComment(c, project.get("id").getAsInt(), parent);
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("data", commentJson(c, r, true));
            return ok(o);
        }
        if (r.is("POST", "mobile", "*", "comments", "emotion")) {
            JsonObject c = r.field("comment_id") == null ? null : comments.get(Long.parseLong(r.field("comment_id")));
            String emotion = r.field("emotion");
            if (c == null || !("like".equals(emotion) || "dislike".equals(emotion))) return error(400, "Unknown comment or emotion");
            JsonPrimitive me = new JsonPrimitive(r.who());
            JsonArray mine = c.getAsJsonArray(emotion + "s");
            JsonArray other = c.getAsJsonArray(emotion.equals("like") ? "dislikes" : "likes");
            // The same emotion again takes it back; the other one is replaced.
            if (!mine.remove(me)) {
                mine.add(me);
                other.remove(me);
            }
            return status(200, "success", null, null);
        }
        return null;
    }

    // ---------------------------------------------------------------- users

    private Reply authAnswer(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("email").getAsString());
        JsonObject u = new JsonObject();
        for (String key : new String[]{"email", "name", "surname", "phone", "code"}) u.add(key, user.get(key));
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("token", token);
        o.add("user", u);
        return ok(o);
    }

    private JsonObject newUser(String email, String name, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("name", name == null ? "" : name);
        user.addProperty("surname", "");
        user.addProperty("phone", phone == null ? "" : phone);
        // The code is derived from the user count at creation: with two users loaded from
        // site.json, the next new user gets "100002".
        user.addProperty("code", String.valueOf(100000 + users.size()));
        users.put(email, user);
        return user;
    }

    private static String member(JsonObject o, String key) {
        return o == null ? null : str(o, key);
    }

    private Reply login(Req r) {
        JsonObject texts = site.getAsJsonObject("texts");
        JsonObject user = users.get(String.valueOf(member(r.json, "email")).trim().toLowerCase());
        // Passwords are kept and compared as plain text from the data file or the registration
        // body. A missing email or password becomes the text "null" through String.valueOf, and
        // that matches no user or stored password.
        if (user == null || !String.valueOf(member(r.json, "password")).equals(str(user, "password"))) {
            return status(401, "error", "message", text(texts.get("wrong_password"), r));
        }
        return authAnswer(user);
    }

    /** Registration by e-mail and password, or sign-in by a social network's user id. */
    private Reply register(Req r) {
        JsonObject texts = site.getAsJsonObject("texts");
        String email = member(r.json, "email");
        String social = member(r.json, "social_id");
        if (social != null && member(r.json, "social_type") != null) {
            String key = member(r.json, "social_type") + ":" + social;
            for (JsonObject u : users.values()) {
                if (key.equals(str(u, "social"))) return authAnswer(u);
            }
            String login = email == null || email.isEmpty() ? key : email.trim().toLowerCase();
            JsonObject user = users.containsKey(login) ? users.get(login) : newUser(login, member(r.json, "name"), null);
            user.addProperty("social", key);
            return authAnswer(user);
        }
        String password = member(r.json, "password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || password == null || password.length() < 6
                || member(r.json, "name") == null || member(r.json, "name").trim().isEmpty()) {
            return status(400, "error", "message", text(texts.get("registration_invalid"), r));
        }
        email = email.trim().toLowerCase();
        if (users.containsKey(email)) return status(409, "error", "message", text(texts.get("email_taken"), r));
        JsonObject user = newUser(email, member(r.json, "name").trim(), member(r.json, "phone"));
        user.addProperty("password", password);
        return authAnswer(user);
    }

    // ---------------------------------------------------------------- favourites

    private Reply favourites(Req r) {
        String[] p = r.p;
        // A guest has no favourites on the server: the lists are empty, and adding needs a login.
        if (r.is("GET", "favorites", "*", "blocks", "*")) {
            String type = p[3];
            JsonObject texts = site.getAsJsonObject("texts");
            JsonArray items = new JsonArray();
            for (String id : favourites.getOrDefault(r.who() + "|" + type, new LinkedHashSet<>())) {
                if (type.equals("project")) {
                    items.add(projectCard(projectById(id), r));
                } else {
                    items.add(card(r, findCard(id)));
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            data.add("empty_title", render(texts.getAsJsonObject("favourites_empty").get(type), r));
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.add("tab_title", render(texts.getAsJsonObject("favourites_tabs").get(type), r));
            return ok(o);
        }
        if (r.is("POST", "favorites", "*", "*", "add") || r.is("POST", "favorites", "*", "*", "remove")) {
            if (r.user() == null) return error(401, text(site.getAsJsonObject("texts").get("login_required"), r));
            String type = p[2];
            if (r.form.get("id[]") == null || !(type.equals("project") || type.equals("card"))) return error(400, "No id[]");
            // An id[] value may hold several ids joined by commas (the favourites screen's delete).
            List<String> ids = new ArrayList<>();
            for (String v : r.form.get("id[]")) ids.addAll(Arrays.asList(v.split(",")));
            for (String id : ids) {
                if (type.equals("project") ? projectById(id) == null : findCard(id) == null) return error(400, "Unknown id " + id);
            }
            Set<String> set = favourites.computeIfAbsent(r.who() + "|" + type, k -> new LinkedHashSet<>());
            if (p[3].equals("add")) set.addAll(ids);
            else set.removeAll(ids);
            return status(200, "success", null, null);
        }
        return null;
    }

    // ---------------------------------------------------------------- second screen and surveys

    private JsonObject findCard(String id) {
        for (Map.Entry<String, JsonElement> s : screens.getAsJsonObject("screens").entrySet()) {
            JsonObject screen = s.getValue().getAsJsonObject();
            JsonObject c = find(screen.getAsJsonArray("cards"), id);
            if (c != null) return c;
        }
        return null;
    }

    /**
     * A card as the app reads it: its fields as a list, the time it shows at counted from now
     * (negative "show_in" means it is already shown) and whether it is in the user's favourites.
     */
    private JsonObject card(Req r, JsonObject c) {
        JsonObject o = new JsonObject();
        String id = c.get("id").getAsString();
        o.addProperty("id", c.get("id").getAsLong());
        o.add("type", c.get("type"));
        o.addProperty("show_at", System.currentTimeMillis() / 1000 + (c.has("show_in") ? c.get("show_in").getAsLong() : -60));
        o.addProperty("next_show_after", c.has("next_show_after") ? c.get("next_show_after").getAsLong() : 30);
        o.addProperty("in_favorites", inFavourites(r, "card", id));
        JsonArray fields = new JsonArray();
        int n = 1;
        for (Map.Entry<String, JsonElement> f : render(c.get("fields"), r).getAsJsonObject().entrySet()) {
            JsonObject field = new JsonObject();
            field.addProperty("id", c.get("id").getAsLong() * 100 + n++);
            field.addProperty("name", f.getKey());
            if (f.getValue().isJsonObject()) {
                field.addProperty("type", "object");
                field.add("values", f.getValue());
            } else {
                field.addProperty("type", "string");
                field.add("value", f.getValue());
            }
            fields.add(field);
        }
        o.add("fields", fields);
        return o;
    }

    private Reply secondScreen(Req r) {
        String[] p = r.p;
        JsonObject o = new JsonObject();
        if (r.is("GET", "mobile", "second_screen", "list")) {
            if (r.user() == null) return error(401, text(site.getAsJsonObject("texts").get("login_required"), r));
            JsonObject list = render(screens.get("list"), r).getAsJsonObject();
            list.addProperty("user_has_subscription", hasSubscription(r));
            o.add("data", list);
            return ok(o);
        }
        if (r.is("GET", "mobile", "second_screen", "survey", "*")) {
            JsonElement survey = screens.getAsJsonObject("surveys").get(p[3]);
            if (survey == null) return null;
            o.add("data", render(survey, r));
            return ok(o);
        }
        if (r.is("POST", "mobile", "second_screen", "survey", "*", "vote")) return surveyVote(r, p[3]);
        if (r.is("GET", "mobile", "second_screen", "*")) {
            JsonObject screen = screens.getAsJsonObject("screens").getAsJsonObject(p[2]);
            if (screen == null) return null;
            JsonObject data = new JsonObject();
            data.addProperty("id", Long.parseLong(p[2]));
            data.add("survey_id", screen.get("survey_id"));
            long now = System.currentTimeMillis() / 1000;
            // start_at and stop_at are always set half an hour either side of the request time, so
            // every known second screen is reported as running whenever it is asked for.
            data.addProperty("start_at", now - 1800);
            data.addProperty("stop_at", now + 1800);
            data.add("preview_card", card(r, screen.getAsJsonObject("preview_card")));
            JsonArray cards = new JsonArray();
            for (JsonElement c : screen.getAsJsonArray("cards")) cards.add(card(r, c.getAsJsonObject()));
            data.add("cards", cards);
            data.add("postview_card", card(r, screen.getAsJsonObject("postview_card")));
            o.add("data", data);
            return ok(o);
        }
        return null;
    }

    /** Survey answers: every field a question of the survey, every choice one of its values. */
    private Reply surveyVote(Req r, String id) {
        JsonObject survey = screens.getAsJsonObject("surveys").getAsJsonObject(id);
        if (survey == null) return null;
        if (r.form.isEmpty()) return error(400, "No answers");
        for (JsonObject done : surveyAnswers) {
            if (done.get("survey").getAsString().equals(id) && done.get("who").getAsString().equals(r.who())) {
                return error(409, "Already answered");
            }
        }
        for (Map.Entry<String, List<String>> answer : r.form.entrySet()) {
            JsonObject question = null;
            for (JsonElement q : survey.getAsJsonArray("form")) {
                if (answer.getKey().equals(str(q.getAsJsonObject(), "name"))) question = q.getAsJsonObject();
            }
            if (question == null) return error(400, "Unknown question " + answer.getKey());
            String value = answer.getValue().get(0);
            if (question.has("values")) {
                Set<String> allowed = new HashSet<>();
                for (JsonElement v : question.getAsJsonArray("values")) allowed.add(str(v.getAsJsonObject(), "value"));
                for (String choice : value.split(",")) {
                    if (!allowed.contains(choice)) return error(400, "Unknown answer " + choice);
                }
            }
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("survey", id);
        stored.addProperty("who", r.who());
        stored.add("answers", gson.toJsonTree(r.form));
        surveyAnswers.add(stored);
        return status(200, "success", null, null);
    }

    // ---------------------------------------------------------------- subscriptions and payments

    /** Nothing is ever paid here, so nobody has a subscription. */
    private boolean hasSubscription(Req r) {
        // Because this value is fixed and r is not read, user_info always sends show_banner true,
        // a channel without trial_seconds is always closed, the trial block is offered while trial
        // time is left, and check always answers "not_active".
        return false;
    }

    private Reply subscriptions(Req r, String which, boolean withCheck) {
        JsonObject data = new JsonObject();
        data.add("blocks", render(shop.get(which), r));
        data.add("footer_text", render(shop.get("footer_text"), r));
        // The check URL is offered while the user has a subscription order that is not settled.
        boolean pending = false;
        for (JsonObject order : orders.values()) {
            pending |= order.get("who").getAsString().equals(r.who()) && order.get("state").getAsString().equals("created")
                    && shop.getAsJsonObject("products").getAsJsonObject(order.get("product").getAsString()).get("type").getAsString().equals("subs");
        }
        if (withCheck && r.user() != null && pending) data.addProperty("check_subscription_url", r.url("payment/v1/{lang}/check"));
        return data(data);
    }

    private Reply purchaseConditions(Req r, String productId) {
        JsonObject product = shop.getAsJsonObject("products").getAsJsonObject(productId);
        if (product == null || !product.has("conditions")) return null;
        JsonObject o = render(product.get("conditions"), r).getAsJsonObject();
        o.addProperty("android_product_id", productId);
        o.add("price", render(product.get("price"), r));
        o.addProperty("create_order_url", r.url("payment/v1/{lang}/order/create?product=" + productId));
        if (product.has("project")) o.addProperty("project_url", r.url("mobile/{lang}/project/" + product.get("project").getAsString()));
        return data(o);
    }

    private Reply payment(Req r) {
        String[] p = r.p;
        if (r.is("GET", "payment", "v1", "*", "order", "create")) {
            String product = r.field("product");
            JsonObject o = new JsonObject();
            if (product == null || !shop.getAsJsonObject("products").has(product)
                    || (product.equals("poll_vote") && !validPaidVote(r))) {
                o.addProperty("status", "error");
                return ok(o);
            }
            String id = String.valueOf(nextId++);
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("product", product);
            order.addProperty("who", r.who());
            order.addProperty("state", "created");
            order.addProperty("quantity", r.field("quantity"));
            orders.put(id, order);
            o.addProperty("status", "success");
            o.addProperty("order_id", id);
            o.addProperty("decline_url", r.url("payment/v1/{lang}/order/" + id + "/decline"));
            return ok(o);
        }
        if (r.is("GET", "payment", "v1", "*", "order", "*", "decline")) {
            JsonObject order = orders.get(p[4]);
            if (order == null) return null;
            order.addProperty("state", "declined");
            return status(200, "success", null, null);
        }
        if (r.is("POST", "payment", "v1", "*", "verify", "android", "*")) {
            JsonObject order = orders.get(p[5]);
            if (order == null) return status(404, "error", "message", "Unknown order");
            // A guest's verify token is computed with an empty auth part, so the app must hash ""
            // + gp_token + order id for the check to pass.
            String auth = r.token == null ? "" : r.token;
            if (!hash(auth + r.field("gp_token") + p[5], SALT).equals(r.field("verify_token"))) {
                return status(403, "error", "message", "Wrong verify_token");
            }
            // Sent again (the app's cached retry) for an order already settled: taken, and answered
            // with the order's final state, so that the app stops sending it.
            if (!order.get("state").getAsString().equals("created")) {
                // Only "declined" or "failed" can reach here, since no code sets any other state,
                // so a repeated verify is answered with one of those two.
                return status(200, order.get("state").getAsString(), "message", "The order is already settled");
            }
            return unpaid(order);
        }
        if (r.is("POST", "payment", "v1", "*", "change_rate", "*")) {
            if (r.user() == null) return status(401, "error", "message", "Login required");
            boolean valid = hash(r.token + r.field("gp_token"), SALT).equals(r.field("verify_token"));
            for (JsonObject order : orders.values()) {
                valid |= hash(r.token + r.field("gp_token") + order.get("id").getAsString(), SALT).equals(r.field("verify_token"));
            }
            if (!valid) return status(403, "error", "message", "Wrong verify_token");
            // Even a change of rate with a valid token is answered as unconfirmed. No order
            // changes state, because null is passed.
            return unpaid(null);
        }
        if (r.is("POST", "payment", "v1", "*", "restore_payments")) {
            if (r.user() == null) return error(401, text(site.getAsJsonObject("texts").get("login_required"), r));
            // A signed-in user always gets the nothing_to_restore text, since no order is ever
            // paid. It is sent with HTTP 200 but with "status": "error".
            return error(200, text(site.getAsJsonObject("texts").get("nothing_to_restore"), r));
        }
        if (r.is("GET", "payment", "v1", "*", "check")) {
            JsonObject o = new JsonObject();
            o.addProperty("status", hasSubscription(r) ? "active" : "not_active");
            for (JsonObject order : orders.values()) {
                if (order.get("who").getAsString().equals(r.who()) && order.get("state").getAsString().equals("created")) {
                    // Settled now: with no purchase behind it the order is failed, and the list is shown again.
                    order.addProperty("state", "failed");
                    o.addProperty("refresh_api_url", r.url("mobile/{lang}/blocks/subscriptions/refresh"));
                }
            }
            return ok(o);
        }
        return null;
    }

    /** A paid vote's order: a known poll of a paid kind, a variant of it and a count within its limit. */
    private boolean validPaidVote(Req r) {
        JsonObject poll = r.field("poll_id") == null ? null : polls.getAsJsonObject("polls").getAsJsonObject(r.field("poll_id"));
        if (poll == null || r.field("variant_id") == null || find(poll.getAsJsonArray("variants"), r.field("variant_id")) == null) return false;
        try {
            int quantity = Integer.parseInt(r.field("quantity"));
            return quantity >= 1 && quantity <= poll.get("max_votes").getAsInt();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** No billing backend can confirm a Play purchase token, so a payment is never taken as paid. */
    private Reply unpaid(JsonObject order) {
        // Every verify and change_rate request that passes its token check ends here. An order's
        // state therefore only ever moves from "created" to "failed" (here or in check) or to
        // "declined", and never to a paid state.
        if (order != null) order.addProperty("state", "failed");
        return status(200, "error", "message", "The purchase could not be confirmed");
    }

    // ---------------------------------------------------------------- licence, push

    private Reply license(Req r) {
        JsonObject o = new JsonObject();
        o.add("license_agreement", render(site.get("license"), r));
        return data(o);
    }

    private Reply registerDevice(Req r) {
        if (r.json == null || member(r.json, "device_id") == null || member(r.json, "token") == null) {
            return error(400, "device_id and token are needed");
        }
        // Registrations are replaced by device_id, so a repeated registration keeps only the
        // latest body. They are only recorded for pushRegistrations(): nothing in this server ever
        // sends a push to a device.
        pushDevices.removeIf(d -> d.get("device_id").equals(r.json.get("device_id")));
        pushDevices.add(r.json);
        return new Reply(204, new byte[0], "text/plain", null);
    }

    // ---------------------------------------------------------------- helpers

    /** The verify token the app computes: sha1(md5(text) + salt), both in lower-case hex. */
    static String hash(String text, String salt) {
        // For example, hash(text, salt) first takes the MD5 of the UTF-8 text as 32 lower-case hex
        // characters, appends the salt, and returns the SHA-1 of that string as 40 hex characters.
        // Verify tokens are compared to this value as exact strings.
        return hex("SHA-1", hex("MD5", text) + salt);
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, List<String>> fields(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reading stops at the first read that returns 0 or -1, so an empty stream gives an empty
        // array.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
