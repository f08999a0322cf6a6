/*
 * Stand-in for the app's own server (its hosts can't be reached here): a small working server on loopback for the
 * endpoints the app calls. Answers are computed from the request and from in-memory state (users by token or device
 * id); the catalogue and config come from the JSON files in stubs/server/data. Payloads go out in the app's envelope,
 * {"obj": <AES-encrypted JSON>, "errCode", "msg", "error"}, encrypted the way AesUtils decrypts them.
 */
package wzserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {

    /** The key most of the app's repositories pass to AesUtils.decrypt. */
    public static final String AES_KEY = "YOUR_AES_KEY";
    private static final String SIGN_SECRET = "wz-stub-csj-secret";

    /** One request: its path, headers and JSON body. */
    public static final class Call {
        public final String path;
        public final Headers headers;
        public final JsonObject body;
        public final User user;

        Call(String path, Headers headers, JsonObject body, User user) {
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.user = user;
        }

        public String param(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    /** A user of the app, known by token (logged in) or by device id (guest). */
    public static final class User {
        public final String memberId;
        public final String devId;
        public String token = "";
        public String nickname;
        public String avatar = "";
        public String mobile = "";
        public int gold;
        public int wxBind;
        public String wxOpenId = "";
        public long deviceClearTime;
        public final Map<String, Integer> bans = new ConcurrentHashMap<>();
        /** On the white list (free of the black list's ad bans); the ban's end, in seconds (0: none shown). */
        public boolean white;
        public long banRelieveTime;
        /** Videos counted (the watch count) and the once-a-day rewards opened ("key@date"). */
        public int watchNum;
        public final java.util.Set<String> rewardsOpened = ConcurrentHashMap.newKeySet();
        /** Reports received from this user, by kind (ReportEndpoints), oldest first. */
        public final Map<String, java.util.List<JsonObject>> reports = new ConcurrentHashMap<>();
        /** Short dramas (ShortPlayEndpoints): watched drama → last episode, oldest first; unlocked episodes. */
        public final Map<Long, Integer> dramaHistory = new java.util.LinkedHashMap<>();
        public final Map<Long, java.util.Set<Integer>> unlockedEpisodes = new ConcurrentHashMap<>();
        /** The category choice: parent, level-two ids, all of them. */
        public String categoryParent = "";
        public final java.util.List<String> categoryChoice = new java.util.concurrent.CopyOnWriteArrayList<>();
        public boolean categoryChooseAll;
        /** Campaign dramas joined, by shortPlayId: the join record checkActivity answers. */
        public final Map<Long, Object> mustJoins = new ConcurrentHashMap<>();

        User(String memberId, String devId) {
            this.memberId = memberId;
            this.devId = devId;
            this.nickname = "游客" + memberId;
        }
    }

    /** What an endpoint answers: a payload to encrypt, a bare success, or a message. */
    public static final class Reply {
        final Object payload;
        final String msg;
        final boolean ok;
        final String key;
        Integer code;
        boolean raw;
        byte[] file;
        String contentType;

        private Reply(Object payload, String msg, boolean ok, String key) {
            this.payload = payload;
            this.msg = msg;
            this.ok = ok;
            this.key = key;
        }

        public static Reply data(Object payload) {
            return data(payload, AES_KEY);
        }

        /** A payload encrypted with the key that the app's repository for this endpoint decrypts with. */
        public static Reply data(Object payload, String key) {
            return new Reply(payload, "success", true, key);
        }

        public static Reply done() {
            return new Reply(null, "success", true, AES_KEY);
        }

        public static Reply refuse(String msg) {
            return new Reply(null, msg, false, AES_KEY);
        }

        /** A refusal with a code the app tells apart (errCode). */
        public static Reply refuse(String msg, int code) {
            Reply reply = refuse(msg);
            reply.code = code;
            return reply;
        }

        /** A file as it is (a download), not in the app's envelope. */
        public static Reply file(byte[] body, String contentType) {
            Reply reply = new Reply(null, null, true, null);
            reply.file = body;
            reply.contentType = contentType;
            return reply;
        }

        /** Plain JSON, not in the app's envelope (another service's answer, e.g. WeChat's OAuth). */
        public static Reply raw(Object payload) {
            Reply reply = new Reply(payload, null, true, null);
            reply.raw = true;
            return reply;
        }
    }

    private final Gson gson = new Gson();
    private final File dataDir;
    private final Map<String, Function<Call, Reply>> endpoints = new ConcurrentHashMap<>();
    private final Map<String, User> usersByKey = new ConcurrentHashMap<>();
    private final AtomicInteger nextMemberId = new AtomicInteger(10001);
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    private HttpServer http;

    /** The product status the launcher checks: 1 online, 0 withdrawn (an update is needed). */
    public volatile int productStatus = 1;

    /** SMS codes sent, by phone: what the user reads on the phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    /** Codes the WeChat app handed out on a user's consent (code to the WeChat user's nickname), redeemed once. */
    public final Map<String, String> wechatCodes = new ConcurrentHashMap<>();

    /** The latest release the version check answers (a newer one once published); null: data/version.json. */
    public volatile JsonElement latestVersion;

    /** The domain pool this server hands out; null: itself, as the client reached it. */
    public volatile java.util.List<String> domains;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
        AppEndpoints.register(this);
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        AppDetailEndpoints.register(this);
        DiscoverEndpoints.register(this);
        ReportEndpoints.register(this);
        ShortPlayEndpoints.register(this);
        MustEndpoints.register(this);
        RewardEndpoints.register(this);
        StatEndpoints.register(this);
    }

    /** The data files under stubs/server/data, found from the working directory (the project root). */
    public static StubServer create() {
        return new StubServer(new File("stubs/server/data"));
    }

    public void on(String path, Function<Call, Reply> endpoint) {
        endpoints.put(path, endpoint);
    }

    /** An H5 page served as it is from the data folder. */
    public void page(String path, String file) {
        pages.put(path, file);
    }

    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The next call to path fails: an HTTP status (e.g. 500), or 0 for a 200 whose payload can't be decrypted. */
    public void failNext(String path, int status) {
        failures.put(path, status);
    }

    public User user(String key) {
        return usersByKey.get(key);
    }

    /** Every user, once each. */
    public java.util.Set<User> users() {
        return new java.util.HashSet<>(usersByKey.values());
    }

    /** A new user on device devId (found by its token once signed in). */
    public User newUser(String devId) {
        return new User(String.valueOf(nextMemberId.getAndIncrement()), devId);
    }

    /** Signs user in: a new token that finds it. */
    public String signIn(User user) {
        signOut(user);
        user.token = "tk" + java.util.UUID.randomUUID().toString().replace("-", "");
        usersByKey.put(user.token, user);
        return user.token;
    }

    /** Ends user's session: its token finds it no more. */
    public void signOut(User user) {
        if (!user.token.isEmpty()) usersByKey.remove(user.token);
        user.token = "";
    }

    /** Forgets user: its device id, when asked again, gets a new user. */
    public void remove(User user) {
        usersByKey.values().removeIf(u -> u == user);
    }

    /** The code the WeChat app hands back when the WeChat user [nickname] agrees to sign in. */
    public String wechatAuthorize(String nickname) {
        String code = "wxcode" + nextMemberId.getAndIncrement();
        wechatCodes.put(code, nickname);
        return code;
    }

    public JsonElement data(String name) {
        try {
            return JsonParser.parseString(Files.readString(new File(dataDir, name).toPath()));
        } catch (IOException e) {
            throw new IllegalStateException("stub data " + name, e);
        }
    }

    private User userFor(Headers headers) {
        String token = headers.getFirst("token");
        if (token != null && !token.isEmpty() && usersByKey.containsKey(token)) return usersByKey.get(token);
        String deviceId = headers.getFirst("deviceId");
        String key = deviceId == null || deviceId.isEmpty() ? "anonymous" : deviceId;
        return usersByKey.computeIfAbsent(key, k -> new User(String.valueOf(nextMemberId.getAndIncrement()), k));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (exchange) {
            if (pages.containsKey(path)) {
                byte[] html = Files.readAllBytes(new File(dataDir, pages.get(path)).toPath());
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
                exchange.sendResponseHeaders(200, html.length);
                exchange.getResponseBody().write(html);
                return;
            }
            Function<Call, Reply> endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, "{\"msg\":\"no such endpoint: " + path + "\",\"error\":true}");
                return;
            }
            Integer failure = failures.remove(path);
            if (failure != null && failure != 0) {
                send(exchange, failure, "{\"msg\":\"stub failure\"}");
                return;
            }
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = raw.isEmpty() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                body.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            Headers headers = exchange.getRequestHeaders();
            Reply reply = endpoint.apply(new Call(path, headers, body, userFor(headers)));
            if (reply.file != null) {
                exchange.getResponseHeaders().set("Content-Type", reply.contentType);
                exchange.sendResponseHeaders(200, reply.file.length);
                exchange.getResponseBody().write(reply.file);
                return;
            }
            if (reply.raw) {
                send(exchange, 200, gson.toJson(reply.payload));
                return;
            }
            JsonObject envelope = new JsonObject();
            if (reply.ok) {
                if (reply.payload != null) {
                    envelope.addProperty("obj", failure != null ? "not-a-cipher-text" : encrypt(gson.toJson(reply.payload), reply.key));
                }
                envelope.addProperty("errCode", 0);
            } else if (reply.code != null) {
                envelope.addProperty("errCode", reply.code);
            }
            envelope.addProperty("msg", reply.msg);
            envelope.addProperty("error", !reply.ok);
            send(exchange, 200, gson.toJson(envelope));
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"msg\":\"" + e + "\"}");
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static String encrypt(String plain) {
        return encrypt(plain, AES_KEY);
    }

    /** AES-128 (the first 16 bytes of SHA-256 of the key text), ECB, PKCS5 padding, Base64. */
    public static String encrypt(String plain, String keyText) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The CSJ user signature: HMAC-SHA256 of memberId, nonce and timestamp with the server's secret. */
    static String sign(String memberId, String nonce, String timestamp) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((memberId + nonce + timestamp).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
