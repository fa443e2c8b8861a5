// Stand-in for the app's backend server, which can't be had here: a small HTTP server on the loopback address with an in-memory store that answers the app's API calls (auth, profile, tokens, version, wallet, payment, subscription, AI chat, the uploaded files' bytes; courses and meet rooms in CourseRoutes and MeetRoutes).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static stub.backend.Http.*;

public final class StubBackend {
    static final long CHUNK_SIZE = 1024 * 1024;
    static final List<String> DRIVERS = List.of("test_gateway");

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;
    private String lastOrderId;

    interface Handler {
        Object handle(Req r, String[] p);
    }

    private record Route(String method, String[] parts, boolean open, Handler h) {
    }

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        registerRoutes();
        new CourseRoutes(this).register();
        new MeetRoutes(this).register();
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) and builds the seed data. */
    public static StubBackend start(int port) throws IOException {
        StubBackend b = new StubBackend(port);
        b.server.start();
        b.seed();
        return b;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        if (args.length > 1) System.setProperty("stub.latestVersion", args[1]);
        StubBackend b = start(port);
        System.out.println("Stub backend listening at " + b.baseUrl());
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** The last code sent to a phone ("+98912...", "98912..." or cc+number digits), or null. */
    public synchronized String lastOtp(String phone) {
        String d = digits(phone);
        for (Map.Entry<String, String> e : store.lastCodes.entrySet()) {
            if (e.getKey().equals(d) || (d.length() >= 7 && e.getKey().endsWith(d.replaceFirst("^0+", "")))) return e.getValue();
        }
        return null;
    }

    /** The billing stand-in never completes a payment by itself; a test marks an order paid here. */
    public synchronized boolean markOrderPaid(String orderId) {
        Store.Order o = store.orders.get(orderId);
        if (o == null || o.status.equals("paid")) return false;
        o.status = "paid";
        o.paidAt = now();
        Store.User u = store.users.get(o.userId);
        if (o.kind.equals("wallet_charge")) {
            addTx(u, o.enteredAmount != null ? o.enteredAmount : o.amount, "deposit", "gateway", "wallet_charge", "Wallet charge, order " + o.id);
        } else {
            // The gateway pays into the wallet (the entered amount, at least what the wallet lacks); the plan is then paid from it.
            long in = Math.max(o.enteredAmount != null ? o.enteredAmount : 0, payable(o));
            if (in > 0) addTx(u, in, "deposit", "gateway", "wallet_charge", "Top-up for order " + o.id);
            Store.SubPlan p = subPlan(o.planId);
            addTx(u, o.amount, "withdraw", "wallet", "subscription", "Subscription " + p.title + ", order " + o.id);
            Instant from = u.proUntil != null && Instant.parse(u.proUntil).isAfter(Instant.now()) ? Instant.parse(u.proUntil) : Instant.now();
            u.proUntil = from.plus(Duration.ofDays(p.duration)).truncatedTo(ChronoUnit.SECONDS).toString();
        }
        return true;
    }

    /** Where the gateway sends the browser back once the user leaves it: the callback URL the app sent with the order. */
    public synchronized String returnUrl(String orderId) {
        Store.Order o = store.orders.get(orderId);
        return o == null ? null : o.callbackUrl;
    }

    /** The id of the last payment order created (wallet charge or subscription purchase). */
    public synchronized String lastOrderId() {
        return lastOrderId;
    }

    /** Adds a release; version/check answers from the newest one. */
    public synchronized void addRelease(String version, boolean force, String description) {
        Store.Release r = new Store.Release();
        r.version = version;
        r.force = force;
        r.description = description;
        r.releasedAt = now();
        store.releases.add(r);
    }

    // ---- HTTP --------------------------------------------------------------------------------

    void route(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern.split("/"), false, h));
    }

    void openRoute(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern.split("/"), true, h));
    }

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String raw = ex.getRequestURI().getRawPath();
            Resp resp;
            if (!raw.startsWith("/api/")) {
                resp = Resp.json(404, notFound("Route").body);
            } else {
                Map<String, String> headers = new HashMap<>();
                ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
                String path = decode(raw.substring(5)).replaceAll("/+$", "");
                Req r = new Req(ex.getRequestMethod().toUpperCase(), path, parseQuery(ex.getRequestURI().getRawQuery()),
                        headers, ex.getRequestBody().readAllBytes());
                resp = dispatch(r);
            }
            write(ex, resp);
        }
    }

    private Resp dispatch(Req r) {
        try {
            String ct = r.header("content-type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) parseMultipart(r, ct);
            String[] parts = r.path.split("/");
            boolean pathKnown = false;
            for (Route route : routes) {
                String[] p = match(route.parts, parts);
                if (p == null) continue;
                pathKnown = true;
                if (!route.method.equals(r.method)) continue;
                Object out;
                synchronized (this) {
                    if (!route.open) authenticate(r);
                    out = route.h.handle(r, p);
                }
                if (out instanceof Resp resp) return resp;
                return Resp.json(200, out == null ? o("message", "OK") : el(out));
            }
            throw pathKnown ? error(405, "The " + r.method + " method is not supported for this route.") : notFound("Route");
        } catch (ApiError e) {
            return Resp.json(e.status, e.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Resp.json(500, o("message", "Server error: " + e));
        }
    }

    private static String[] match(String[] pattern, String[] parts) {
        if (pattern.length != parts.length) return null;
        List<String> params = new ArrayList<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].equals("{}")) params.add(parts[i]);
            else if (!pattern[i].equals(parts[i])) return null;
        }
        return params.toArray(new String[0]);
    }

    private void write(HttpExchange ex, Resp resp) throws IOException {
        resp.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (resp.events != null) {
            ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
            ex.getResponseHeaders().set("Cache-Control", "no-cache");
            ex.sendResponseHeaders(200, 0);
            OutputStream out = ex.getResponseBody();
            for (String[] e : resp.events) {
                out.write(("event: " + e[0] + "\ndata: " + e[1] + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                try {
                    Thread.sleep(15);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            out.close();
            return;
        }
        byte[] bytes = resp.bytes != null ? resp.bytes : (resp.text != null ? resp.text : GSON.toJson(resp.json)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        ex.sendResponseHeaders(resp.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    /** The server's own call of one of its routes, used to build the seed data. */
    JsonElement call(String method, String path, String token, JsonObject body, Map<String, String> form) {
        Map<String, String> headers = new HashMap<>();
        if (token != null) headers.put("authorization", "Bearer " + token);
        int qi = path.indexOf('?');
        Req r = new Req(method, qi < 0 ? path : path.substring(0, qi), parseQuery(qi < 0 ? null : path.substring(qi + 1)), headers,
                body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        if (form != null) r.form.putAll(form);
        Resp resp = dispatch(r);
        if (resp.status >= 400) throw new IllegalStateException(method + " " + path + " -> " + resp.status + " " + resp.json);
        return resp.json;
    }

    private void authenticate(Req r) {
        String b = r.bearer();
        Store.Token t = b == null ? null : store.tokens.get(b);
        if (t == null || t.temp) throw error(401, "Unauthenticated.");
        t.lastUsed = now();
        r.token = t;
        r.user = store.users.get(t.userId);
    }

    // ---- shared views ------------------------------------------------------------------------

    JsonObject userJson(Store.User u) {
        return o("id", u.id, "hash_id", u.hashId, "firstname", u.first, "lastname", u.last,
                "first_name", u.first, "last_name", u.last, "phone_cc", u.cc, "phone_number", u.number,
                "created_at", u.createdAt, "avatar", imageJson(u.avatar, initials(u.first, u.last), u.hashId));
    }

    static String initials(String a, String b) {
        String s = (a == null || a.isEmpty() ? "" : a.substring(0, 1)) + (b == null || b.isEmpty() ? "" : b.substring(0, 1));
        return s.toUpperCase();
    }

    /** An AvatarDto: the uploaded image, or a default with initials and a colour derived from the owner. */
    JsonObject imageJson(Store.FileRef f, String text, String seed) {
        String color = String.format("#%06X", (seed.hashCode() & 0x7F7F7F) + 0x404040);
        if (f == null) {
            return o("is_default", "true", "uuid", null, "usage", "avatar", "mime", null, "type", "default", "meta", null,
                    "size", null, "url", null, "svg", null, "url_type", "default", "text", text, "color", color);
        }
        return o("is_default", "false", "uuid", f.uuid, "usage", f.kind, "mime", f.mime, "type", "image",
                "meta", o("original_name", f.name), "size", String.valueOf(f.size), "url", fileUrl(f), "svg", null,
                "url_type", "absolute", "text", text, "color", color);
    }

    String fileUrl(Store.FileRef f) {
        return "ready".equals(f.status) ? baseUrl() + "files/" + f.uuid : null;
    }

    private Store.FileRef newFile(String name, String mime, long size, String kind, int ownerId) {
        Store.FileRef f = new Store.FileRef();
        f.id = store.next();
        f.uuid = java.util.UUID.randomUUID().toString();
        f.name = name;
        f.mime = mime;
        f.size = size;
        f.kind = kind;
        f.ownerId = ownerId;
        f.createdAt = now();
        return f;
    }

    /** Stores a file part sent whole (avatar, logo, instructor image). */
    Store.FileRef storePart(FilePart part, String kind, int ownerId) {
        if (part.size() > 10L * 1024 * 1024) throw error(413, "The file may not be larger than 10 MB.");
        String mime = part.contentType() == null ? "application/octet-stream" : part.contentType();
        Store.FileRef f = newFile(part.fileName(), mime, part.size(), kind, ownerId);
        f.status = "ready";
        f.data = part.data();
        store.files.put(f.uuid, f);
        return f;
    }

    /**
     * Announces a file that arrives later in chunks (FileInfoRequest: name, size, mime_type, correlation_id).
     * The caller keeps it in store.files once the whole request is valid.
     */
    Store.FileRef announceFile(V v, String kind, int ownerId) {
        String name = v.str("name", true, 255), mime = v.str("mime_type", true, 255), corr = v.str("correlation_id", true, 255);
        Long size = v.lng("size", true, 1, 50L * 1024 * 1024 * 1024);
        if (name == null || size == null || mime == null || corr == null) return null;
        Store.FileRef f = newFile(name, mime, size, kind, ownerId);
        f.correlationId = corr;
        f.uploadKey = rand(32);
        f.chunkSize = CHUNK_SIZE;
        f.totalChunks = (int) ((size + CHUNK_SIZE - 1) / CHUNK_SIZE);
        f.status = "pending";
        f.expiresAt = Instant.now().plus(Duration.ofDays(1)).truncatedTo(ChronoUnit.SECONDS).toString();
        return f;
    }

    static JsonObject fileAbstract(Store.FileRef f) {
        return o("correlation_id", f.correlationId, "upload_key", f.uploadKey, "uuid", f.uuid, "chunk_size", f.chunkSize);
    }

    private void addTx(Store.User u, long amount, String type, String source, String reason, String description) {
        Store.Tx t = new Store.Tx();
        t.id = String.valueOf(store.next());
        t.amount = amount;
        t.before = u.balance;
        u.balance += type.equals("deposit") ? amount : -amount;
        t.after = u.balance;
        t.type = type;
        t.source = source;
        t.reason = reason;
        t.description = description;
        t.createdAt = now();
        u.balanceUpdatedAt = t.createdAt;
        u.txs.add(t);
    }

    private Store.SubPlan subPlan(Integer id) {
        for (Store.SubPlan p : store.subPlans) if (id != null && p.id == id) return p;
        return null;
    }

    // ---- routes: auth, profile, tokens, version, wallet, payment, subscription, AI -----------

    private void registerRoutes() {
        openRoute("GET", "auth/send-otp", this::sendOtp);
        openRoute("POST", "auth/verify-otp", this::verifyOtp);
        openRoute("POST", "auth/complete-registration", this::completeRegistration);
        openRoute("GET", "version/check", this::checkVersion);
        openRoute("GET", "payment/gateway/{}", this::gatewayPage);
        openRoute("GET", "files/{}", (r, p) -> {
            Store.FileRef f = store.files.get(p[0]);
            if (f == null || f.data == null) throw notFound("File");
            return Resp.file(r, f.data, f.mime, f.name);
        });
        route("GET", "users/me", (r, p) -> o("data", userJson(r.user)));
        route("POST", "users/me", this::updateName);
        route("POST", "users/me/phone/request-verification", this::requestPhoneChange);
        route("POST", "users/me/phone/verify", this::verifyPhoneChange);
        route("POST", "users/me/avatar", (r, p) -> {
            FilePart part = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (part == null || part.size() == 0) throw invalid("avatar", "The avatar field is required.");
            if (part.contentType() != null && !part.contentType().startsWith("image/")) throw invalid("avatar", "The avatar must be an image.");
            r.user.avatar = storePart(part, "avatar", r.user.id);
            return o("data", userJson(r.user));
        });
        route("DELETE", "users/me/avatar", (r, p) -> {
            if (r.user.avatar != null) store.files.remove(r.user.avatar.uuid);
            r.user.avatar = null;
            return o("data", userJson(r.user));
        });
        route("GET", "auth/tokens", this::listTokens);
        route("POST", "auth/tokens/logout", (r, p) -> {
            store.tokens.remove(r.token.value);
            return o("message", "Logged out.");
        });
        route("DELETE", "auth/tokens/revoke-all-except-current", (r, p) -> {
            int n = store.tokens.size();
            store.tokens.values().removeIf(t -> t.userId == r.user.id && t != r.token);
            return o("message", (n - store.tokens.size()) + " tokens revoked.");
        });
        route("DELETE", "auth/tokens/revoke/{}", (r, p) -> {
            Store.Token t = store.tokens.values().stream()
                    .filter(x -> x.userId == r.user.id && !x.temp && String.valueOf(x.id).equals(p[0])).findFirst()
                    .orElseThrow(() -> notFound("Token"));
            store.tokens.remove(t.value);
            return o("message", "Token revoked.");
        });
        route("GET", "wallet", (r, p) -> o("data", o("balance", String.valueOf(r.user.balance),
                "updated_at", r.user.balanceUpdatedAt != null ? r.user.balanceUpdatedAt : r.user.createdAt)));
        route("GET", "wallet/transactions", this::transactions);
        route("POST", "wallet/charge", this::chargeWallet);
        route("GET", "payment/drivers", (r, p) -> o("data", driversJson()));
        route("GET", "payment/pay/{}", this::checkout);
        route("GET", "subscription/plans", (r, p) -> {
            JsonArray a = new JsonArray();
            for (Store.SubPlan s : store.subPlans) a.add(subPlanJson(s));
            return o("data", a);
        });
        route("GET", "subscription/me", (r, p) -> {
            boolean pro = r.user.proUntil != null && Instant.parse(r.user.proUntil).isAfter(Instant.now());
            long days = pro ? (Duration.between(Instant.now(), Instant.parse(r.user.proUntil)).toHours() + 23) / 24 : 0;
            return o("data", o("is_pro", pro, "expires_at", pro ? r.user.proUntil : null, "days_remaining", String.valueOf(days)));
        });
        route("POST", "subscription/purchase", this::purchase);
        route("GET", "ai/conversations", (r, p) -> {
            List<JsonObject> items = new ArrayList<>();
            for (Store.Conversation c : store.conversations.values()) if (c.userId == r.user.id) items.add(conversationJson(c));
            return page(r, items, "-updated_at", 15);
        });
        route("GET", "ai/conversations/{}/messages", (r, p) -> {
            List<JsonObject> items = new ArrayList<>();
            for (Store.Message m : conversation(r, p[0]).messages)
                items.add(o("id", m.id, "role", m.role, "content", m.content, "created_at", m.createdAt));
            return page(r, items, "id", 15);
        });
        route("DELETE", "ai/conversations/{}", (r, p) -> {
            store.conversations.remove(conversation(r, p[0]).id);
            return o("message", "Conversation deleted.");
        });
        route("POST", "ai/chat", this::chat);
    }

    private Object sendOtp(Req r, String[] p) {
        V v = new V(r.queryJson());
        String key = phone(v, "phone_cc", "phone_number");
        v.done();
        String code = String.format("%05d", RANDOM.nextInt(100000));
        store.otps.put(key, new String[]{code, digits(r.q("phone_cc")), digits(r.q("phone_number")).replaceFirst("^0+", "")});
        store.lastCodes.put(key, code);
        System.out.println("OTP for +" + key + ": " + code);
        return o("message", "The code was sent.");
    }

    /** Validates a country code and number pair; answers the phone key (digits of both). */
    static String phone(V v, String ccName, String numberName) {
        String cc = v.str(ccName, true, 8), number = v.str(numberName, true, 20);
        if (cc != null && !cc.matches("\\+?[0-9]{1,4}")) v.error(ccName, "The " + ccName + " must be 1 to 4 digits.");
        if (number != null && !number.replaceFirst("^0+", "").matches("[0-9]{7,14}"))
            v.error(numberName, "The " + numberName + " must be a phone number of 7 to 14 digits.");
        return v.ok() ? Store.phoneKey(cc, number) : null;
    }

    private Object verifyOtp(Req r, String[] p) {
        JsonObject b = r.json();
        V v = new V(b);
        String otp = v.str("otp_code|otp|code", true, 10);
        String key = otpPhone(b);
        if (otp != null && key == null) v.error("phone", "No code was sent to this phone, or it has been used.");
        else if (otp != null && !otp.equals(store.otps.get(key)[0])) v.error("otp_code", "The code is not correct.");
        v.done();
        String[] pending = store.otps.remove(key);
        Store.User u = store.userByPhone(key);
        Store.Token t = newToken(u == null ? 0 : u.id, v);
        if (u == null) {
            t.temp = true;
            t.cc = pending[1];
            t.number = pending[2];
        }
        return o("data", o("method", u == null ? "register" : "login", "token", t.value, "user", u == null ? null : userJson(u)));
    }

    /** The phone a verify-otp body names, whichever of its fields carry it, among phones with a pending code. */
    private String otpPhone(JsonObject b) {
        List<String> candidates = new ArrayList<>();
        candidates.add(str(b, "phone_cc") + str(b, "phone_number"));
        candidates.add(str(b, "userId") + str(b, "phone"));
        candidates.add(str(b, "user_id") + str(b, "phone"));
        for (String k : new String[]{"phone", "phone_number", "mobile", "userId", "user_id"}) candidates.add(str(b, k));
        for (String c : candidates) {
            String d = digits(c).replaceFirst("^0+", "");
            if (d.length() < 7) continue;
            if (store.otps.containsKey(d)) return d;
            for (String k : store.otps.keySet()) if (k.endsWith(d)) return k;
        }
        return null;
    }

    private static String str(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private Store.Token newToken(int userId, V device) {
        Store.Token t = new Store.Token();
        t.id = store.next();
        t.value = t.id + "|" + rand(40);
        t.userId = userId;
        t.deviceId = device.str("device_id|deviceId", false, 255);
        if (t.deviceId == null) t.deviceId = "device-" + t.id;
        t.deviceName = device.str("device_name|device_model|model|name", false, 255);
        if (t.deviceName == null) t.deviceName = "Android device";
        String os = device.str("platform|os", false, 50);
        t.platform = os != null && List.of("android", "windows", "ios", "web").contains(os.toLowerCase()) ? os.toLowerCase() : "android";
        t.name = t.deviceName;
        t.createdAt = now();
        t.lastUsed = t.createdAt;
        store.tokens.put(t.value, t);
        return t;
    }

    private Object completeRegistration(Req r, String[] p) {
        String b = r.bearer();
        Store.Token t = b == null ? null : store.tokens.get(b);
        if (t == null || !t.temp) throw error(401, "The registration token is missing or not valid.");
        V v = new V(r.json());
        String first = v.str("firstname|first_name|firstName", true, 50);
        String last = v.str("lastname|last_name|lastName", false, 50);
        v.done();
        if (store.userByPhone(Store.phoneKey(t.cc, t.number)) != null) throw error(409, "This phone is already registered.");
        Store.User u = createUser(t.cc, t.number, first, last == null ? "" : last);
        t.temp = false;
        t.userId = u.id;
        JsonObject d = userJson(u);
        d.addProperty("method", "login");
        d.addProperty("token", t.value);
        d.add("user", userJson(u));
        return o("data", d);
    }

    private Store.User createUser(String cc, String number, String first, String last) {
        Store.User u = new Store.User();
        u.id = store.next();
        u.hashId = rand(10);
        u.cc = cc;
        u.number = number;
        u.first = first;
        u.last = last;
        u.createdAt = now();
        store.users.put(u.id, u);
        return u;
    }

    private Object updateName(Req r, String[] p) {
        V v = new V(r.json());
        String first = v.str("firstname|first_name", true, 50);
        String last = v.str("lastname|last_name", false, 50);
        v.done();
        r.user.first = first;
        if (last != null) r.user.last = last;
        return o("data", userJson(r.user));
    }

    private Object requestPhoneChange(Req r, String[] p) {
        V v = new V(r.json());
        String key = phone(v, "new_phone_cc", "new_phone_number");
        if (key != null && key.equals(Store.phoneKey(r.user.cc, r.user.number))) v.error("new_phone_number", "This is already your phone number.");
        v.done();
        if (store.userByPhone(key) != null) throw error(409, "This phone number belongs to another account.");
        String code = String.format("%05d", RANDOM.nextInt(100000));
        JsonObject b = r.json();
        store.phoneChanges.put(r.user.id, new String[]{code, digits(str(b, "new_phone_cc")), digits(str(b, "new_phone_number")).replaceFirst("^0+", "")});
        store.lastCodes.put(key, code);
        System.out.println("OTP for +" + key + ": " + code);
        return o("message", "The code was sent.");
    }

    private Object verifyPhoneChange(Req r, String[] p) {
        V v = new V(r.json());
        String key = phone(v, "new_phone_cc", "new_phone_number");
        String otp = v.str("otp", true, 10);
        String[] pending = store.phoneChanges.get(r.user.id);
        if (v.ok() && (pending == null || !Store.phoneKey(pending[1], pending[2]).equals(key)))
            v.error("new_phone_number", "No code was requested for this phone number.");
        else if (v.ok() && !pending[0].equals(otp)) v.error("otp", "The code is not correct.");
        v.done();
        if (store.userByPhone(key) != null) throw error(409, "This phone number belongs to another account.");
        store.phoneChanges.remove(r.user.id);
        r.user.cc = pending[1];
        r.user.number = pending[2];
        return o("data", userJson(r.user));
    }

    private Object listTokens(Req r, String[] p) {
        JsonArray a = new JsonArray();
        for (Store.Token t : store.tokens.values()) {
            if (t.userId != r.user.id || t.temp) continue;
            a.add(o("id", String.valueOf(t.id), "name", t.name, "is_current_token", String.valueOf(t == r.token),
                    "last_used", t.lastUsed, "created_at", t.createdAt,
                    "device", o("name", t.deviceName, "platform", t.platform, "device_identifier", t.deviceId, "notification_token", null)));
        }
        return o("data", a);
    }

    private Object checkVersion(Req r, String[] p) {
        String client = r.q("version");
        if (client == null || !client.matches("[0-9]+(\\.[0-9]+)*.*")) throw invalid("version", "The version field is required (like 1.2.3).");
        List<JsonObject> newer = new ArrayList<>();
        boolean force = false;
        Store.Release latest = null;
        for (Store.Release rel : store.releases) {
            if (latest == null || compareVersions(rel.version, latest.version) > 0) latest = rel;
            if (compareVersions(rel.version, client) > 0) {
                newer.add(o("version", rel.version, "description", rel.description, "released_at", rel.releasedAt));
                force |= rel.force;
            }
        }
        sort(newer, "-released_at");
        JsonObject latestJson = latest == null ? null : o("version", latest.version, "description", latest.description, "released_at", latest.releasedAt);
        return o("data", o("update_status", o("has_update", !newer.isEmpty(), "is_force", force, "total_skipped_updates", newer.size()),
                "latest_release", latestJson, "changelog", newer));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int yi = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (xi != yi) return Integer.compare(xi, yi);
        }
        return 0;
    }

    private Object transactions(Req r, String[] p) {
        String type = r.filter("type"), from = r.dateFilter("created_at_from"), to = r.dateFilter("created_at_to");
        if (type != null && !List.of("deposit", "withdraw").contains(type)) throw invalid("filter.type", "The type filter must be deposit or withdraw.");
        List<JsonObject> items = new ArrayList<>();
        for (Store.Tx t : r.user.txs) {
            if (type != null && !type.equals(t.type)) continue;
            if (!inRange(t.createdAt, from, to)) continue;
            items.add(o("id", t.id, "amount", String.valueOf(t.amount), "balance_before", String.valueOf(t.before),
                    "balance_after", String.valueOf(t.after), "type", t.type, "source", t.source, "reason", t.reason,
                    "description", t.description, "created_at", t.createdAt));
        }
        return page(r, items, "-created_at", 10);
    }

    private JsonArray driversJson() {
        JsonArray a = new JsonArray();
        for (String d : DRIVERS) a.add(o("driver", d, "label", "Test gateway (never completes)", "logo", ""));
        return a;
    }

    private Store.Order newOrder(Store.User u, String kind, long amount, String driver, String callback) {
        Store.Order o = new Store.Order();
        o.id = "ord_" + rand(12);
        o.userId = u.id;
        o.kind = kind;
        o.amount = amount;
        o.driver = driver;
        o.callbackUrl = callback;
        o.status = "pending";
        o.createdAt = now();
        o.paymentId = String.valueOf(store.next());
        store.orders.put(o.id, o);
        lastOrderId = o.id;
        return o;
    }

    private JsonObject orderJson(Store.Order o, Store.Token device) {
        return o("id", o.id, "amount", String.valueOf(o.amount), "entered_amount", o.enteredAmount == null ? null : String.valueOf(o.enteredAmount),
                "fulfillment_type", o.kind, "status", o.status, "created_at", o.createdAt,
                "payment", paymentJson(o),
                "device", o("name", device.deviceName, "platform", device.platform, "device_identifier", device.deviceId, "notification_token", null));
    }

    private static JsonObject paymentJson(Store.Order o) {
        return o("id", o.paymentId, "driver", o.driver, "status", o.status.equals("paid") ? "paid" : "pending",
                "amount", String.valueOf(o.amount), "created_at", o.createdAt, "paid_at", o.paidAt);
    }

    /** What an order leaves to the gateway: a wallet charge all of it, a purchase what the wallet lacks. */
    private long payable(Store.Order o) {
        if (o.kind.equals("wallet_charge")) return o.amount;
        return o.amount - Math.max(0, Math.min(store.users.get(o.userId).balance, o.amount));
    }

    private String payUrl(Store.Order o) {
        return baseUrl() + "payment/gateway/" + o.id;
    }

    private Object chargeWallet(Req r, String[] p) {
        V v = new V(r.json());
        Long amount = v.lng("amount", true, 1, 1_000_000_000);
        String driver = v.str("driver", true, 50);
        String callback = v.str("callback_url", true, 2000);
        if (driver != null && !DRIVERS.contains(driver)) v.error("driver", "The selected driver is not available.");
        v.done();
        Store.Order o = newOrder(r.user, "wallet_charge", amount, driver, callback);
        return o("data", o("method", "redirect", "order", orderJson(o, r.token), "payment", paymentJson(o), "payment_url", payUrl(o)));
    }

    private Object checkout(Req r, String[] p) {
        Store.Order o = store.orders.get(p[0]);
        if (o == null || o.userId != r.user.id) throw notFound("Order");
        if (o.status.equals("paid")) return o("data", o("method", "paid", "payment_url", null));
        V v = new V(r.queryJson());
        String driver = v.str("driver", true, 50);
        Long entered = v.lng("entered_amount", false, 0, 1_000_000_000_000L);
        if (driver != null && !DRIVERS.contains(driver)) v.error("driver", "The selected driver is not available.");
        if (entered != null && entered < payable(o)) v.error("entered_amount", "The entered amount must be at least " + payable(o) + ".");
        v.done();
        o.driver = driver;
        o.enteredAmount = entered;
        return o("data", o("method", "redirect", "payment_url", payUrl(o)));
    }

    private Object gatewayPage(Req r, String[] p) {
        Store.Order o = store.orders.get(p[0]);
        if (o == null) throw notFound("Order");
        return Resp.html("<html><body><h1>Test payment gateway</h1><p>Order " + o.id + ", amount " + o.amount
                + ", status " + o.status + ".</p><p>This stand-in never completes a payment by itself.</p></body></html>");
    }

    private JsonObject subPlanJson(Store.SubPlan s) {
        String discount = s.amount == 0 ? "0" : String.valueOf((s.amount - s.finalAmount) * 100 / s.amount);
        return o("id", s.id, "title", s.title, "badge", s.badge, "badge_color", s.badgeColor, "duration", s.duration,
                "amount", String.valueOf(s.amount), "final_amount", String.valueOf(s.finalAmount), "discount_percentage", discount);
    }

    private Object purchase(Req r, String[] p) {
        V v = new V(r.json());
        Integer planId = v.integer("plan_id", true, 1, Integer.MAX_VALUE);
        String callback = v.str("callback_url", true, 2000);
        if (planId != null && subPlan(planId) == null) v.error("plan_id", "The selected plan does not exist.");
        v.done();
        Store.SubPlan plan = subPlan(planId);
        Store.Order o = newOrder(r.user, "subscription", plan.finalAmount, null, callback);
        o.planId = plan.id;
        long gateway = payable(o), wallet = o.amount - gateway;
        // The billing stand-in never completes a purchase by itself: the answer always asks for a gateway payment.
        return o("data", o("status", "needs_topup", "amount", o.amount, "order", orderJson(o, r.token),
                "payment_breakdown", o("walletPayable", wallet, "realGatewayPayable", gateway, "gatewayGap", 0, "gatewayPayable", gateway),
                "active_drivers", driversJson()));
    }

    private Store.Conversation conversation(Req r, String id) {
        Store.Conversation c = store.conversations.get(id);
        if (c == null || c.userId != r.user.id) throw notFound("Conversation");
        return c;
    }

    private JsonObject conversationJson(Store.Conversation c) {
        String preview = c.messages.isEmpty() ? "" : c.messages.get(c.messages.size() - 1).content;
        if (preview.length() > 80) preview = preview.substring(0, 80) + "…";
        return o("id", c.id, "title", c.title, "agent", "assistant", "preview_message", preview,
                "created_at", c.createdAt, "updated_at", c.updatedAt);
    }

    /** POST ai/chat: stores the prompt and a reply computed from it, and streams meta, debug, content and end events. */
    private Object chat(Req r, String[] p) {
        V v = new V(r.json());
        String prompt = v.str("prompt", true, 4000);
        String convId = v.str("conversation_id", false, 64);
        V meta = v.obj("metadata", false);
        String contentId = meta.str("textable_content_id", false, 64);
        v.done();
        Store.Conversation c = convId == null ? null : conversation(r, convId);
        if (c == null) {
            c = new Store.Conversation();
            c.id = rand(12);
            c.userId = r.user.id;
            c.title = prompt.length() > 40 ? prompt.substring(0, 40) + "…" : prompt;
            c.createdAt = now();
            store.conversations.put(c.id, c);
        }
        String[] words = prompt.trim().split("\\s+");
        String about = "";
        if (contentId != null) {
            for (Store.Course course : store.courses.values()) {
                Store.Content ct = course.contents.get(parseIntOr(contentId));
                if (ct != null) about = " about the lesson \"" + ct.title + "\"";
            }
        }
        String reply = "You asked" + about + " in " + words.length + " word" + (words.length == 1 ? "" : "s")
                + (prompt.trim().endsWith("?") ? " (a question)" : "") + ". The longest word was \"" + longest(words)
                + "\". This is a stand-in assistant; it repeats your prompt: " + prompt.trim();
        addMessage(c, "user", prompt);
        addMessage(c, "assistant", reply);
        Resp resp = new Resp();
        resp.events = new ArrayList<>();
        resp.events.add(new String[]{"meta", GSON.toJson(o("conversation_id", c.id, "title", c.title))});
        resp.events.add(new String[]{"debug", GSON.toJson(o("title", "stub", "status", "success",
                "message", "Prompt received (" + prompt.length() + " characters)", "time", now()))});
        String[] out = reply.split(" ");
        for (int i = 0; i < out.length; i++) resp.events.add(new String[]{"content", GSON.toJson(o("delta", (i == 0 ? "" : " ") + out[i]))});
        resp.events.add(new String[]{"end", GSON.toJson(o("status", "completed", "usage",
                o("prompt_tokens", words.length, "completion_tokens", out.length, "total_tokens", words.length + out.length)))});
        return resp;
    }

    private void addMessage(Store.Conversation c, String role, String content) {
        Store.Message m = new Store.Message();
        m.id = store.next();
        m.role = role;
        m.content = content;
        m.createdAt = now();
        c.messages.add(m);
        c.updatedAt = m.createdAt;
    }

    private static String longest(String[] words) {
        String best = "";
        for (String w : words) if (w.length() > best.length()) best = w;
        return best;
    }

    static int parseIntOr(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---- seed ---------------------------------------------------------------------------------

    /** Builds the seed data through the server's own routes, as a client would. */
    private void seed() {
        addRelease(System.getProperty("stub.latestVersion", "1.0.0"), false, "Current release");
        String[][] plans = {{"Monthly", "30", "200000", "180000", null}, {"Yearly", "365", "2000000", "1500000", "Best value"}};
        for (String[] s : plans) {
            Store.SubPlan sp = new Store.SubPlan();
            sp.id = store.next();
            sp.title = s[0];
            sp.duration = Integer.parseInt(s[1]);
            sp.amount = Long.parseLong(s[2]);
            sp.finalAmount = Long.parseLong(s[3]);
            sp.badge = s[4];
            sp.badgeColor = s[4] == null ? null : "#2E7D32";
            store.subPlans.add(sp);
        }
        String teacher = seedUser("98", "9120000001", "Sara", "Teacher");
        String student = seedUser("98", "9120000002", "Reza", "Student");
        String course = call("POST", "courses", teacher, null, Map.of("title", "Introduction to Algebra",
                "description", "Equations, functions and graphs.", "is_forum_active", "1", "is_qa_active", "1",
                "institute[title]", "Seed Institute", "instructors[0][name]", "Sara Teacher",
                "instructors[0][headline]", "Mathematics teacher")).getAsJsonObject().get("hash_id").getAsString();
        call("POST", "courses/" + course + "/access-plans", teacher, o("title", "Standard", "duration_days", 90,
                "max_total_devices", 2, "max_android_devices", 1, "max_windows_devices", 1, "web_access_enabled", true, "is_watermark_active", true), null);
        int plan = call("GET", "courses/" + course + "/access-plans", teacher, null, null).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        call("POST", "courses/" + course + "/chapters", teacher, o("title", "Chapter 1: Equations", "description", "Linear equations"), null);
        call("POST", "courses/" + course + "/chapters", teacher, o("title", "Chapter 2: Functions", "description", null), null);
        JsonArray chapters = call("GET", "courses/" + course + "/chapters", teacher, null, null).getAsJsonArray();
        int ch1 = chapters.get(0).getAsJsonObject().get("id").getAsInt(), ch2 = chapters.get(1).getAsJsonObject().get("id").getAsInt();
        JsonObject video = call("POST", "courses/" + course + "/contents/videos", teacher, o(
                "content", o("title", "Solving x + 2 = 5", "requires_previous_completion", false, "chapter_id", ch1),
                "video", o("main", o("name", "lesson1.mp4", "size", 2048, "mime_type", "video/mp4", "correlation_id", "seed-main"),
                        "attachments", List.of(o("name", "notes.pdf", "size", 512, "mime_type", "application/pdf", "correlation_id", "seed-notes")))),
                null).getAsJsonObject().getAsJsonObject("data");
        for (JsonElement a : List.of(video.getAsJsonObject("abstracts").get("main"), video.getAsJsonObject("abstracts").getAsJsonArray("attachments").get(0))) {
            JsonObject f = a.getAsJsonObject();
            Store.FileRef ref = store.files.get(f.get("uuid").getAsString());
            Req chunk = new Req("POST", "file/upload/" + ref.uuid + "/chunk", new LinkedHashMap<>(),
                    Map.of("authorization", "Bearer " + teacher), new byte[0]);
            chunk.form.put("upload_key", f.get("upload_key").getAsString());
            chunk.form.put("chunk_number", "1");
            chunk.files.put("chunk", new FilePart(ref.name, ref.mime, seedBytes(ref.name, ref.size)));
            Resp resp = dispatch(chunk);
            if (resp.status != 200) throw new IllegalStateException("seed upload: " + resp.json);
        }
        call("POST", "courses/" + course + "/contents/videos", teacher, o(
                "content", o("title", "Two-step equations", "requires_previous_completion", true, "chapter_id", ch1),
                "video", o("main", o("name", "lesson2.mp4", "size", 3 * CHUNK_SIZE + 10, "mime_type", "video/mp4", "correlation_id", "seed-main-2"),
                        "attachments", List.of())), null);
        String start = Instant.now().plus(Duration.ofDays(1)).truncatedTo(ChronoUnit.HOURS).toString();
        String end = Instant.parse(start).plus(Duration.ofMinutes(90)).toString();
        call("POST", "courses/" + course + "/contents/online", teacher, o(
                "content", o("title", "Live class: graphs", "requires_previous_completion", false, "chapter_id", ch2),
                "online", o("start_at", start, "end_at", end, "settings", o("admin_must_join_first", true, "enable_waiting_room", false,
                        "enable_cloud_recording", false, "allow_user_recording", false), "attachments", List.of())), null);
        call("POST", "courses/" + course + "/members", teacher, o("phone_cc", "98", "phone_number", "9120000002",
                "course_access_plan_id", plan, "role", "student", "force", false), null);
        String room = call("POST", "meet/rooms", teacher, o("title", "Office hours", "type", "permanent", "capacity", 20,
                "session_time_limit", 60, "allow_guests", true, "guest_password", "1234", "guest_limit", 5,
                "admin_must_join_first", false, "enable_waiting_room", false, "enable_cloud_recording", false,
                "allow_user_recording", false, "enable_watermark", true), null).getAsJsonObject().getAsJsonObject("data").get("hash_id").getAsString();
        call("POST", "meet/rooms/" + room + "/members", teacher, o("phone_cc", "98", "phone_number", "9120000002", "role", "user"), null);
        call("POST", "auth/tokens/logout", teacher, null, null);
        call("POST", "auth/tokens/logout", student, null, null);
        System.out.println("Seed users: teacher +98 9120000001 (Sara Teacher), student +98 9120000002 (Reza Student); "
                + "course " + course + ", room " + room);
    }

    /** The bytes of a seed file: a line naming it, repeated up to its size. */
    private static byte[] seedBytes(String name, long size) {
        byte[] line = ("Seed file " + name + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[(int) size];
        for (int i = 0; i < out.length; i++) out[i] = line[i % line.length];
        return out;
    }

    private String seedUser(String cc, String number, String first, String last) {
        call("GET", "auth/send-otp?phone_cc=" + cc + "&phone_number=" + number, null, null, null);
        JsonObject data = call("POST", "auth/verify-otp", null, o("phone_cc", cc, "phone_number", number,
                "otp_code", lastOtp(cc + number), "device_id", "seed-" + number, "device_name", "Seed script"), null)
                .getAsJsonObject().getAsJsonObject("data");
        String token = data.get("token").getAsString();
        call("POST", "auth/complete-registration", token, o("firstname", first, "lastname", last), null);
        return token;
    }
}
