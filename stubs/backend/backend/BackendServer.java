// Stand-in for the app's HTTP backend: a small working server (JDK HttpServer on 127.0.0.1) over BackendData.
package backend;

import backend.BackendData.Article;
import backend.BackendData.Category;
import backend.BackendData.Order;
import backend.BackendData.Plan;
import backend.BackendData.Session;
import backend.BackendData.Subscription;
import backend.BackendData.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Serves the paths that com.ixrotra.livelaw.network.API names. Tests and the start command call
 * {@link #startShared()}; tests call {@link #reset()}.
 */
public final class BackendServer {
    public static final String URL_PROPERTY = "livelaw.api.url";
    static final long SESSION_TTL_MS = 30L * 24 * 60 * 60 * 1000;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGPwqt+KFTEMLQkANjNfgTRsb5wAAAAASUVORK5CYII=");
    private static BackendServer shared;

    private final HttpServer http;
    private BackendData data = BackendData.initial();
    /** The path whose requests are dropped, or null. */
    private volatile String unreachablePath;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    /**
     * Starts the shared server once on a free port of 127.0.0.1, points livelaw.api.url at it and
     * returns that base URL.
     */
    public static synchronized String startShared() {
        if (shared == null) {
            try {
                shared = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            shared.http.start();
        }
        System.setProperty(URL_PROPERTY, shared.baseUrl());
        return shared.baseUrl();
    }

    public static synchronized BackendServer shared() {
        startShared();
        return shared;
    }

    /** Restores the shared server's initial data (users, sessions, bookmarks, orders, config, articles). */
    public static void reset() {
        BackendServer server = shared();
        synchronized (server) {
            server.data = BackendData.initial();
            server.unreachablePath = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---- for tests: changes a real backend gets from its editors ----

    /** Sets a config entry, e.g. ("min_app_version_android", "74", "Please update"). */
    public synchronized void setConfig(String key, String value, String message) {
        data.config.put(key, new String[]{value, message});
    }

    /** Publishes a new open article (dated now, so it heads its lists) and returns its id. */
    public synchronized int addArticle(String categoryId, String heading, String tags) {
        int id = 1001 + data.articles.size();
        while (findArticle(String.valueOf(id)) != null) {
            id++;
        }
        Article a = data.newArticle(id, heading, categoryId, tags, BackendData.format(new java.util.Date()));
        data.articles.remove(a);
        data.articles.add(0, a);
        return id;
    }

    /** Ends every session, as their expiry would. */
    public synchronized void expireSessions() {
        data.sessions.clear();
    }

    /** Requests to this path (e.g. "subscribe"; null: none) fail as on a dropped connection: onFailure. */
    public void setUnreachable(String path) {
        unreachablePath = path;
    }

    /** The one-time password the last forgot-password call mailed to this address, or null. */
    public synchronized String otpOf(String email) {
        User u = data.users.get(email.toLowerCase(Locale.ENGLISH));
        return u == null ? null : u.otp;
    }

    // ---- HTTP ----

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").equals(unreachablePath)) {
            // A reply cut short after its headers: the client fails at once, as on a dropped connection.
            ex.getResponseHeaders().set("Connection", "close");
            ex.sendResponseHeaders(200, 1);
            ex.close();
            return;
        }
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equals(ex.getRequestMethod())) {
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            }
            if (path.startsWith("media/")) {
                body = PNG;
                type = "image/png";
            } else {
                JsonElement result;
                synchronized (this) {
                    result = route(ex.getRequestMethod() + " " + path, p);
                }
                body = result.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("isError", true);
            err.addProperty("errorMessage", e.getMessage());
            err.addProperty("errorCode", String.valueOf(e.status));
            err.addProperty("error_code", String.valueOf(e.status));
            body = err.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            body = ("{\"isError\":true,\"errorMessage\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String call, Map<String, String> p) {
        switch (call) {
            case "GET config": return config();
            case "GET web-contents": return banners();
            case "GET news/category": {
                User viewer = viewer(p.get("userId"));
                String cat = p.get("category");
                return newsPage(filter(a -> a.categories.contains(cat)), p, viewer);
            }
            case "GET news/tags": return newsByTag(p);
            case "GET news/detail": return newsDetail(p);
            case "GET news/related": {
                User viewer = viewer(p.get("userId"));
                Article of = findArticle(p.get("newsId"));
                if (of == null) {
                    throw new HttpError(404, "News not found");
                }
                return newsPage(filter(a -> a != of && a.mainCat.equals(of.mainCat)), p, viewer);
            }
            case "GET news/search": return search(p);
            case "GET buzz": return buzz(p);
            case "GET bookmarks": {
                User user = sessionUser(p.get("userId"));
                List<Article> list = new ArrayList<>();
                for (Integer id : user.bookmarks) {
                    list.add(findArticle(String.valueOf(id)));
                }
                return newsPage(list, p, user);
            }
            case "POST bookmarks/add": return bookmark(p, p.get("newsId"), true, false);
            case "POST bookmarks/sync": return bookmark(p, p.get("newsIds"), true, true);
            case "POST bookmarks/remove": return bookmark(p, p.get("newsId"), false, false);
            case "POST user/login": return login(p);
            case "POST user/register": return register(p, false);
            case "POST user/google": return register(p, true);
            case "POST user/forgot-password": return forgotPassword(p);
            case "POST user/update": return updateUser(p);
            case "POST user/delete": {
                User user = sessionUser(p.get("sessionId"));
                data.users.remove(user.email.toLowerCase(Locale.ENGLISH));
                data.sessions.values().removeIf(s -> s.userId.equals(user.id));
                return message("Account deleted");
            }
            case "GET plans": return plans();
            case "GET contents": return contents(p.get("type"));
            case "POST coupon/validate": {
                sessionUser(p.get("sessionId"));
                Plan plan = plan(p.get("planId"));
                JsonObject o = new JsonObject();
                o.addProperty("couponCode", p.get("couponCode"));
                o.addProperty("totalAmount", priceWithCoupon(plan, p.get("couponCode")));
                return o;
            }
            case "POST orders": return createOrder(p);
            case "POST subscribe": return subscribe(p);
            default: throw new HttpError(404, "No such call: " + call);
        }
    }

    // ---- content ----

    private JsonObject config() {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String[]> e : data.config.entrySet()) {
            JsonObject entry = new JsonObject();
            String value = e.getValue()[0];
            entry.addProperty("value", e.getKey().startsWith("app_logo") ? baseUrl() + value : value);
            if (e.getValue()[1] != null) {
                entry.addProperty("message", e.getValue()[1]);
            }
            o.add(e.getKey(), entry);
        }
        o.add("mobile_top_category", categories(data.topCategories));
        o.add("mobile_left_nav_categories", categories(data.leftCategories));
        return o;
    }

    private JsonArray categories(List<Category> list) {
        JsonArray array = new JsonArray();
        for (Category c : list) {
            JsonObject o = new JsonObject();
            o.addProperty("catId", c.id);
            o.addProperty("name", c.name);
            o.addProperty("mediaId", "cat-" + c.id);
            o.addProperty("keywords", c.name);
            o.addProperty("url", BackendData.SITE + c.slug);
            JsonArray childs = new JsonArray();
            for (Category child : c.childs) {
                JsonObject s = new JsonObject();
                s.addProperty("catId", child.id);
                s.addProperty("name", child.name);
                s.addProperty("imageUrl", baseUrl() + "media/cat-" + child.id);
                childs.add(s);
            }
            o.add("childs", childs);
            array.add(o);
        }
        return array;
    }

    private JsonArray banners() {
        JsonArray array = new JsonArray();
        String[][] rows = {
                {"footer_banner", "Subscribe for full access to every story", BackendData.SITE + "pricing"},
                {"popup_banner", "Get the annual plan at a special price", BackendData.SITE + "pricing?from=popup"}};
        for (int i = 0; i < rows.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("webId", 11 + i);
            o.addProperty("uid", 21 + i);
            o.addProperty("element", rows[i][0]);
            o.addProperty("heading", rows[i][1]);
            o.addProperty("url", rows[i][2]);
            String image = baseUrl() + "media/" + rows[i][0];
            // The footer banner is a page of its own (the lists load it into a web view); the popup's is its image.
            o.addProperty("content", "footer_banner".equals(rows[i][0]) ? "<html><body style=\"margin:0\"><img src=\"" + image + "\" width=\"100%\"/></body></html>" : image);
            o.addProperty("page_name", "home");
            o.addProperty("cat_id", "1");
            o.addProperty("news_count", "0");
            o.addProperty("content_type", "image");
            o.addProperty("content_type_id", "1");
            o.addProperty("mixin_name", "banner");
            array.add(o);
        }
        return array;
    }

    private JsonObject plans() {
        JsonArray array = new JsonArray();
        for (Plan plan : data.plans) {
            JsonObject o = new JsonObject();
            o.addProperty("id", plan.id);
            o.addProperty("name", plan.name);
            o.addProperty("description", plan.name + " access to every story");
            o.addProperty("detailed_desc", "All paid stories, live updates and the archive.");
            o.addProperty("duration", plan.duration);
            o.addProperty("durationUnit", plan.unit);
            o.addProperty("baseAmount", plan.base);
            o.addProperty("totalAmount", plan.total());
            o.addProperty("taxPercent", "18");
            o.addProperty("currency", "INR");
            o.addProperty("group_plan", plan.group);
            array.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("plans", array);
        return o;
    }

    private static final String[][] FAQ = {
            {"What does a subscription include?", "Every paid story, live updates and the archive."},
            {"Can I read on more than one device?", "Yes, log in with the same account on each device."},
            {"How do I use a coupon?", "Enter the code when you choose a plan; the price drops before payment."}};
    private static final String[][] TESTIMONIALS = {
            {"Meera Iyer", "Advocate", "The quickest way to follow the courts every morning."},
            {"Karan Shah", "Law student", "Clear reports that help me prepare for moots."}};
    private static final String[][] WHY = {
            {"Unlimited paid stories", "Read every story without limits."},
            {"Live updates", "Follow hearings as they happen."},
            {"No popups", "Banners disappear for subscribers."}};

    private JsonObject contents(String type) {
        JsonArray array = new JsonArray();
        String[][] rows = "faq".equals(type) ? FAQ : "testimonial".equals(type) ? TESTIMONIALS
                : "whysubscribe".equals(type) ? WHY : null;
        if (rows == null) {
            throw new HttpError(400, "Unknown content type");
        }
        for (int i = 0; i < rows.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("content_type_name", type);
            o.addProperty("date_content", "2024-06-01 10:00:00");
            o.addProperty("app_lite_url", BackendData.SITE + type + "/" + (i + 1));
            if (type.equals("faq")) {
                o.addProperty("questions", rows[i][0]);
                o.addProperty("answers", rows[i][1]);
            } else if (type.equals("testimonial")) {
                o.addProperty("name", rows[i][0]);
                o.addProperty("designation", rows[i][1]);
                o.addProperty("description", rows[i][2]);
                o.addProperty("images", baseUrl() + "media/person-" + (i + 1));
            } else {
                o.addProperty("heading", rows[i][0]);
                o.addProperty("description", rows[i][1]);
            }
            array.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("content", array);
        return o;
    }

    // ---- news ----

    private Article findArticle(String id) {
        for (Article a : data.articles) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        return null;
    }

    private List<Article> filter(Predicate<Article> test) {
        List<Article> list = new ArrayList<>();
        for (Article a : data.articles) {
            if (test.test(a)) {
                list.add(a);
            }
        }
        return list;
    }

    private JsonObject newsPage(List<Article> list, Map<String, String> p, User viewer) {
        int start = Math.max(0, intParam(p, "start", 0));
        int limit = intParam(p, "limit", 20);
        JsonArray array = new JsonArray();
        for (int i = start; i < list.size() && i < start + (limit > 0 ? limit : 20); i++) {
            array.add(article(list.get(i), viewer));
        }
        JsonObject o = new JsonObject();
        o.add("news", array);
        return o;
    }

    private JsonObject article(Article a, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("newsId", String.valueOf(a.id));
        o.addProperty("heading", a.heading);
        o.addProperty("description", a.description);
        o.addProperty("story", a.story);
        o.addProperty("url", a.url);
        o.addProperty("app_lite_url", a.url + "?app=true");
        o.addProperty("date_news", a.date);
        o.addProperty("date_created", a.date);
        o.addProperty("maincategory", a.mainCat);
        o.addProperty("mediaId", a.mediaId);
        o.addProperty("thumbUrl", baseUrl() + "media/" + a.mediaId);
        o.addProperty("tags", a.tags);
        o.addProperty("keywords", a.tags);
        o.addProperty("source", "Staff Reporter");
        o.addProperty("authorId", "7");
        o.add("embeds", new JsonArray());
        JsonArray cats = new JsonArray();
        a.categories.forEach(cats::add);
        o.add("categories", cats);
        o.addProperty("videoUrl", a.videoUrl);
        o.addProperty("news_speech_file_path", baseUrl() + "media/speech-" + a.id + ".mp3");
        o.addProperty("buzz_count", String.valueOf(a.buzz.size()));
        o.addProperty("need_refresh", String.valueOf(!a.buzz.isEmpty()));
        o.addProperty("is_open", String.valueOf(a.open));
        o.addProperty("is_paid", String.valueOf(!a.open));
        if (viewer != null && viewer.bookmarks.contains(a.id)) {
            o.addProperty("is_bookmarked", "true");
        }
        return o;
    }

    private JsonObject newsByTag(Map<String, String> p) {
        User viewer = viewer(p.get("userId"));
        String tag = p.getOrDefault("tag", "");
        boolean byUrl = "tag_url".equals(p.get("tagType"));
        if (byUrl) {
            // ".../tags/<slug>" -> <slug>
            String path = tag.replaceAll("[?#].*$", "").replaceAll("/+$", "");
            tag = path.substring(path.lastIndexOf('/') + 1);
        }
        String wanted = BackendData.slug(tag);
        return newsPage(filter(a -> {
            for (String t : a.tags.split(",")) {
                if (BackendData.slug(t).equals(wanted)) {
                    return true;
                }
            }
            return false;
        }), p, viewer);
    }

    private JsonObject newsDetail(Map<String, String> p) {
        User viewer = viewer(p.get("userId"));
        String id = p.get("newsId");
        String path = p.get("path");
        if ((id == null || id.isEmpty()) && path != null) {
            // an article link's path ends in "<slug>-<id>"
            String last = path.replaceAll("[?#].*$", "").replaceAll("/+$", "");
            id = last.substring(last.lastIndexOf('-') + 1);
        }
        Article a = findArticle(id);
        List<Article> list = new ArrayList<>();
        if (a != null) {
            list.add(a);
        }
        return newsPage(list, Map.of(), viewer);
    }

    private JsonObject search(Map<String, String> p) {
        User viewer = viewer(p.get("userId"));
        String query = p.getOrDefault("q", "").trim().toLowerCase(Locale.ENGLISH);
        if (query.isEmpty()) {
            throw new HttpError(400, "Please enter a search keyword");
        }
        String[] words = query.split("\\s+");
        String from = p.get("fromDate");
        String to = p.get("toDate");
        Map<Article, Integer> score = new HashMap<>();
        for (Article a : data.articles) {
            String day = a.date.substring(0, 10);
            if ((from != null && day.compareTo(from) < 0) || (to != null && day.compareTo(to) > 0)) {
                continue;
            }
            String heading = a.heading.toLowerCase(Locale.ENGLISH);
            String text = (a.description + " " + a.story.replaceAll("<[^>]*>", " ") + " " + a.tags).toLowerCase(Locale.ENGLISH);
            int s = 0;
            for (String w : words) {
                s += heading.contains(w) ? 2 : text.contains(w) ? 1 : -1000;
            }
            if (s > 0) {
                score.put(a, s);
            }
        }
        List<Article> list = new ArrayList<>(score.keySet());
        Comparator<Article> newest = Comparator.comparing((Article a) -> a.date).reversed();
        String sort = p.getOrDefault("sort", "relevance");
        list.sort(sort.contains("relevance")
                ? Comparator.comparing((Article a) -> -score.get(a)).thenComparing(newest) : newest);
        return newsPage(list, p, viewer);
    }

    private JsonObject buzz(Map<String, String> p) {
        Article a = findArticle(p.get("newsId"));
        if (a == null) {
            throw new HttpError(404, "News not found");
        }
        int start = Math.max(0, intParam(p, "start", 0));
        int limit = intParam(p, "limit", 20);
        JsonArray array = new JsonArray();
        for (int i = start; i < a.buzz.size() && i < start + limit; i++) {
            BackendData.Buzz b = a.buzz.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("heading", b.heading);
            o.addProperty("story", b.story);
            o.addProperty("url", a.url + "#buzz-" + b.id);
            o.addProperty("date_created", b.date);
            array.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("buzz", array);
        return o;
    }

    private JsonObject bookmark(Map<String, String> p, String ids, boolean add, boolean many) {
        User user = sessionUser(p.get("sessionId"));
        for (String id : (ids == null ? "" : ids).split(",")) {
            Article a = findArticle(id.trim());
            if (a == null) {
                if (many) {
                    continue;
                }
                throw new HttpError(404, "News not found");
            }
            if (add && !user.bookmarks.contains(a.id)) {
                user.bookmarks.addFirst(a.id);
            } else if (!add) {
                user.bookmarks.remove(Integer.valueOf(a.id));
            }
        }
        return message(add ? "Bookmarked" : "Bookmark removed");
    }

    // ---- users and sessions ----

    /** The session's user for calls that need one: 401 when the session is missing, unknown or expired. */
    private User sessionUser(String sessionId) {
        Session s = sessionId == null ? null : data.sessions.get(sessionId);
        if (s != null && System.currentTimeMillis() - s.created > SESSION_TTL_MS) {
            data.sessions.remove(sessionId);
            s = null;
        }
        User u = s == null ? null : userById(s.userId);
        if (u == null) {
            throw new HttpError(401, "Session expired. Please log in again.");
        }
        return u;
    }

    /** The reader of a list: null for a guest, 401 for a session that is no longer valid. */
    private User viewer(String sessionId) {
        return sessionId == null || sessionId.isEmpty() ? null : sessionUser(sessionId);
    }

    private User userById(String id) {
        for (User u : data.users.values()) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userReply(User u, boolean newSession) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("email", u.email);
        o.addProperty("name", u.name);
        o.addProperty("phone", u.phone);
        if (newSession) {
            Session s = new Session();
            s.userId = u.id;
            s.created = System.currentTimeMillis();
            String id = UUID.randomUUID().toString();
            data.sessions.put(id, s);
            o.addProperty("sessionId", id);
        }
        boolean active = false;
        JsonArray subs = new JsonArray();
        String now = BackendData.format(new java.util.Date());
        for (Subscription sub : u.subscriptions) {
            active |= sub.dateExpiry.compareTo(now) > 0;
            JsonObject so = new JsonObject();
            so.addProperty("planId", sub.planId);
            so.addProperty("planName", sub.planName);
            so.addProperty("subId", sub.subId);
            so.addProperty("dateExpiry", sub.dateExpiry);
            subs.add(so);
        }
        o.addProperty("subscriber", String.valueOf(active));
        o.addProperty("expired", String.valueOf(!active && !u.subscriptions.isEmpty()));
        o.add("subscriptions", subs);
        return o;
    }

    private JsonObject login(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        String password = p.getOrDefault("password", "");
        User u = data.users.get(email.toLowerCase(Locale.ENGLISH));
        if (u == null) {
            throw new HttpError(400, "Email id not registered");
        }
        boolean byOtp = u.otp != null && u.otp.equals(password);
        if (!byOtp && (password.isEmpty() || !password.equals(u.password))) {
            throw new HttpError(400, "Incorrect email or password");
        }
        if (byOtp) {
            u.password = u.otp;
            u.otp = null;
        }
        JsonObject o = userReply(u, true);
        o.addProperty("force_password_change", String.valueOf(byOtp));
        return o;
    }

    private JsonObject register(Map<String, String> p, boolean google) {
        String email = p.getOrDefault("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new HttpError(400, "Please enter a valid email id");
        }
        User u = data.users.get(email.toLowerCase(Locale.ENGLISH));
        if (u != null) {
            if (google) {
                return userReply(u, true);   // a Google account signs in to its existing user
            }
            throw new HttpError(409, "Email id already registered");
        }
        String password = p.getOrDefault("password", "");
        if (!google && password.length() < 5) {
            throw new HttpError(400, "Password must have at least 5 characters");
        }
        String name = p.get("name");
        u = data.addUser(email, password, name == null || name.isEmpty() ? email : name, p.getOrDefault("phone", ""));
        return userReply(u, true);
    }

    private JsonObject forgotPassword(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        User u = data.users.get(email.toLowerCase(Locale.ENGLISH));
        if (u == null) {
            throw new HttpError(404, "Email id not registered");
        }
        u.otp = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        JsonObject o = new JsonObject();
        o.addProperty("email", u.email);
        return o;
    }

    private JsonObject updateUser(Map<String, String> p) {
        User u = sessionUser(p.get("sessionId"));
        String name = p.get("name");
        String phone = p.get("phone");
        String password = p.get("password");
        if (name != null && !name.isEmpty()) {
            u.name = name;
        }
        if (phone != null && !phone.isEmpty()) {
            u.phone = phone;
        }
        if (password != null && !password.isEmpty()) {
            if (password.length() < 5) {
                throw new HttpError(400, "Password must have at least 5 characters");
            }
            u.password = password;
        }
        return userReply(u, false);
    }

    // ---- plans, coupons, orders ----

    private Plan plan(String id) {
        for (Plan plan : data.plans) {
            if (plan.id.equals(id)) {
                return plan;
            }
        }
        throw new HttpError(404, "Plan not found");
    }

    /** The plan's total less the coupon's discount; no code gives the plain total. */
    private String priceWithCoupon(Plan plan, String code) {
        if (code == null || code.isEmpty()) {
            return plan.total();
        }
        Integer percent = data.couponPercent.get(code.trim().toUpperCase(Locale.ENGLISH));
        if (percent == null) {
            throw new HttpError(400, "Invalid coupon code");
        }
        if (percent == 0) {
            throw new HttpError(400, "This coupon has expired");
        }
        return BackendData.money(Double.parseDouble(plan.total()) * (100 - percent) / 100);
    }

    private JsonObject createOrder(Map<String, String> p) {
        User u = sessionUser(p.get("sessionId"));
        Plan plan = plan(p.get("planId"));
        String price = priceWithCoupon(plan, p.get("couponCode"));
        double amount;
        try {
            amount = Double.parseDouble(p.getOrDefault("amount", ""));
        } catch (NumberFormatException e) {
            throw new HttpError(400, "Invalid amount");
        }
        if (Math.abs(amount - Double.parseDouble(price)) > 0.005) {
            throw new HttpError(400, "Amount does not match the plan price " + price);
        }
        Order order = new Order();
        order.id = "order_" + (++data.counter);
        order.userId = u.id;
        order.planId = plan.id;
        data.orders.put(order.id, order);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", order.id);
        o.addProperty("amount", price);
        return o;
    }

    private JsonObject subscribe(Map<String, String> p) {
        User u = sessionUser(p.get("sessionId"));
        Order order = data.orders.get(p.get("orderId"));
        if (order == null || !order.userId.equals(u.id) || !order.planId.equals(p.get("planId"))) {
            throw new HttpError(400, "Unknown order");
        }
        String paymentId = p.get("paymentId");
        if (paymentId == null || paymentId.isEmpty()) {
            throw new HttpError(400, "Payment not completed");
        }
        if (!order.paid) {
            order.paid = true;
            Plan plan = plan(order.planId);
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            cal.add(plan.unit.equals("MONTHS") ? Calendar.MONTH : Calendar.YEAR, Integer.parseInt(plan.duration));
            Subscription sub = new Subscription();
            sub.planId = plan.id;
            sub.planName = plan.name;
            sub.subId = "sub_" + (++data.counter);
            sub.dateExpiry = BackendData.format(cal.getTime());
            u.subscriptions.add(sub);
        }
        JsonObject o = userReply(u, false);
        o.addProperty("status", "success");
        return o;
    }

    // ---- helpers ----

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
