/*
 * Stand-in for the app's backend (not the real service): a small HTTP server on 127.0.0.1 for tests and
 * the start command. It answers every endpoint of ILoginService, IVipService, IDumbbellService,
 * IDeviceService, ITokenService and ITestService in the {errCode, errMsg, data} envelope, keeps its state in
 * memory and computes each answer from what it is sent. Its catalogue, VIP products, VIP cards and media
 * come from the small files in stubs/data. Only a test's own call to payOrder pays an order.
 *
 * Use: BackendServer server = BackendServer.start(); set HttpApi.BASE_INNER_HOST and BASE_HOST to server.url()
 * before the app's first request; server.stop() at the end. The data folder is stubs/data under the working
 * directory, or the system property "stubs.data". Test accessors: payOrder, lastOrderId, captchaFor, tvLogs,
 * records, userInfo, gripMacs, endTokens.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {
    /** Error codes of the envelope; 5010/5016/5018 are the ones the app's converter treats specially. */
    static final int OK = 0, BAD_PARAM = 4000, WRONG_CODE = 4001, NOT_FOUND = 4004, CONFLICT = 4009,
            QR_WAITING = 4010, NOT_PAID = 6001, NOT_LOGGED_IN = 5010, SYS_TOKEN_INVALID = 5016, TOKEN_ENDED = 5018;
    static final String NO_RECORD = "The record does not exist";
    static final long DAY_MS = 24L * 3600 * 1000;
    /** Fixed entry time, so the zips (and their zipMd5) are the same on every start. */
    static final long ZIP_TIME = 1577836800000L;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String url;
    private final JsonObject catalogue;
    private final JsonArray characteristics;
    /** Served files by name (course zips, characteristics zips, videos, images), built at start-up. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** Highest score of each course, by the app's own rule (20 per action plus the combo bonuses). */
    private final Map<Integer, Integer> courseMaxScores = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> usersByOpenid = new LinkedHashMap<>();
    private final Map<String, User> activeTokens = new HashMap<>();
    private final Set<String> endedTokens = new HashSet<>();
    /** QR uuid (sign) -> tvToken of the sign-in that scanned it; an entry only once that QR was signed in. */
    private final Map<String, String> signedQr = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    /** VIP card number -> uid it was bound to (absent = not bound yet). */
    private final Map<String, Long> boundCards = new HashMap<>();
    private final Map<String, Long> gripIds = new HashMap<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final List<Map<String, String>> tvLogs = new ArrayList<>();
    private long nextUid = 10001, nextOrder = 1, nextRecord = 1;

    static class User {
        long uid, moveId;
        String openid, nickName, sysToken;
        int sex, flag;
        float height, weight;
        long vipExpireMs;
        int vipLevel;
        final Set<Integer> boughtSeries = new HashSet<>();
        /** Bound grips by MAC, most recently bound last. */
        final LinkedHashMap<String, JsonObject> grips = new LinkedHashMap<>();
    }

    static class Order {
        String id, productId, qrText;
        User user;
        boolean vip, paid;
        int seriesId, vipLevel, amount, totalAmount;
        long createMs, payMs;
    }

    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Starts on a free port of 127.0.0.1 with the data in stubs/data (or the stubs.data system property). */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(new File(System.getProperty("stubs.data", "stubs/data")), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the stand-in on its own: {@code java stubs.server.BackendServer [port]}; prints its URL. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    private BackendServer(File dataDir, int port) throws IOException {
        catalogue = JsonParser.parseString(read(new File(dataDir, "catalogue.json"))).getAsJsonObject();
        characteristics = JsonParser.parseString(read(new File(dataDir, "characteristics.json"))).getAsJsonArray();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        buildFiles(dataDir);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        // Started from a daemon thread so the server's dispatcher thread is a daemon too and never keeps a JVM alive.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                http.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** "http://127.0.0.1:PORT/" — what tests put into HttpApi.BASE_INNER_HOST and BASE_HOST. */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- test accessors

    /** Billing stand-in: pays an unpaid order; a VIP order extends the user's VIP, a series order unlocks it. */
    public synchronized boolean payOrder(String orderId) {
        Order order = orders.get(orderId);
        if (order == null || order.paid) {
            return false;
        }
        order.paid = true;
        order.payMs = System.currentTimeMillis();
        if (order.vip) {
            grantVip(order.user, order.vipLevel);
        } else {
            order.user.boughtSeries.add(order.seriesId);
        }
        return true;
    }

    /** Id of the order created last, or null. */
    public synchronized String lastOrderId() {
        String last = null;
        for (String id : orders.keySet()) {
            last = id;
        }
        return last;
    }

    /** The captcha last sent to this phone number (area code and number; only digits count), or null. */
    public synchronized String captchaFor(String phone) {
        return captchas.get(digits(phone));
    }

    /** Every recordTvLog call received: its query parameters (but tvToken), "uid" (0 for a visitor) and "time" (ms). */
    public synchronized List<Map<String, String>> tvLogs() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> log : tvLogs) {
            copy.add(new LinkedHashMap<>(log));
        }
        return copy;
    }

    /** Every training record stored by score/add/v2, as JSON text. */
    public synchronized List<String> records() {
        List<String> copy = new ArrayList<>();
        for (JsonObject record : records) {
            copy.add(record.toString());
        }
        return copy;
    }

    /** The user of that openid as queryUserInfo4Tv returns it (JSON text), or null if never signed in. */
    public synchronized String userInfo(String openid) {
        User user = usersByOpenid.get(openid);
        return user == null ? null : userJson(user).toString();
    }

    /** MACs of the grips bound to the user of that openid. */
    public synchronized List<String> gripMacs(String openid) {
        User user = usersByOpenid.get(openid);
        return user == null ? Collections.<String>emptyList() : new ArrayList<>(user.grips.keySet());
    }

    /** Ends every token of that user (as a sign-in elsewhere would); its next call answers 5018. */
    public synchronized void endTokens(String openid) {
        User user = usersByOpenid.get(openid);
        for (String token : new ArrayList<>(activeTokens.keySet())) {
            if (activeTokens.get(token) == user) {
                activeTokens.remove(token);
                endedTokens.add(token);
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            Map<String, String> q = parseQuery(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded") && body.length > 0) {
                q.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            String route = exchange.getRequestMethod() + " " + path;
            if (!KNOWN.contains(route)) {
                send(exchange, 404, "text/plain", ("no such endpoint: " + route).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            synchronized (this) {
                try {
                    JsonElement data = api(route, q);
                    reply = envelope(OK, "success");
                    reply.add("data", data);
                } catch (ApiError e) {
                    reply = envelope(e.code, e.getMessage());
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static final Set<String> KNOWN = new HashSet<>(Arrays.asList(
            "GET /fitness/tv/verifyCode", "POST /fitness/tv/loginTvV2", "POST /fitness/tv/createTVQRCode",
            "POST /fitness/tv/logout", "POST /fitness/tv/wxoauth/qrcodeOAuth", "GET /fitness/tv/queryUserInfo4Tv",
            "GET /fitness/tv/wxoauth/loginByWx", "POST /fitness/tv/updateUserInfo", "GET /fitness/tv/queryVipInfoForTv",
            "GET /fitness/tv/createWxQrCode", "POST /fitness/tv/tvBindVipCard", "POST /fitness/user/getCode/v2",
            "POST /fitness/wallet/bindVipCard", "GET /fitness/dumbbellCourse/queryAllDumbbellCourseSeries2TV",
            "GET /fitness/dumbbellCourse/queryDumbbellSeriesDetail2TV",
            "GET /fitness/dumbbellCourse/getDumbbellSeriesDetail4Buy", "GET /fitness/tv/createDumbbellOrder4Tv",
            "GET /fitness/deposit/getDepositOrderByOrderId", "POST /fitness/score/add/v2", "POST /fitness/dumbbell/add",
            "POST /fitness/grip/deleteByMac", "GET /fitness/user/refreshToken/v2", "GET /fitness/tv/recordTvLog",
            "GET /fitness/sysParam/getSysParams"));

    /** Answers one API call with its data (null for none); errors are thrown as ApiError. */
    private JsonElement api(String route, Map<String, String> q) {
        // Every call carries tvToken (HttpsInterceptor): empty = visitor, ended or unknown = forced logout.
        String token = q.containsKey("tvToken") ? q.get("tvToken") : "";
        User caller = null;
        if (!token.isEmpty()) {
            caller = activeTokens.get(token);
            if (caller == null) {
                throw new ApiError(TOKEN_ENDED, endedTokens.contains(token)
                        ? "The login has ended, please log in again" : "Unknown token, please log in again");
            }
        }
        switch (route) {
            // ---- ILoginService
            case "GET /fitness/tv/wxoauth/loginByWx":
                return loginByWx(param(q, "authCode"));
            case "POST /fitness/tv/loginTvV2": {
                String sign = param(q, "sign");
                String qrToken = signedQr.get(sign);
                if (qrToken == null || !activeTokens.containsKey(qrToken)) {
                    throw new ApiError(QR_WAITING, "The QR code has not been scanned yet");
                }
                return loginJson(activeTokens.get(qrToken), qrToken);
            }
            case "POST /fitness/tv/createTVQRCode": {
                String sign = UUID.randomUUID().toString().replace("-", "");
                JsonObject model = new JsonObject();
                model.addProperty("sign", sign);
                model.addProperty("returnUrl", url + "fitness/tv/scan?sign=" + sign);
                return model;
            }
            case "POST /fitness/tv/wxoauth/qrcodeOAuth": {
                JsonObject model = new JsonObject();
                String nonce = Long.toHexString(random.nextLong());
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                model.addProperty("appId", "stand-in-app");
                model.addProperty("scope", "snsapi_login");
                model.addProperty("noncestr", nonce);
                model.addProperty("timestamp", timestamp);
                model.addProperty("signature", sha1("appId=stand-in-app&noncestr=" + nonce + "&timestamp=" + timestamp));
                model.addProperty("returnUrl", url + "fitness/tv/wxoauth/loginByWx");
                return model;
            }
            case "POST /fitness/tv/logout":
                need(caller);
                activeTokens.remove(token);
                endedTokens.add(token);
                return null;
            case "GET /fitness/tv/queryUserInfo4Tv":
                return userJson(need(caller));
            case "POST /fitness/tv/updateUserInfo":
                return updateUserInfo(need(caller), q);
            case "GET /fitness/tv/verifyCode": {
                String phone = digits(param(q, "phoneNum"));
                String code = captchas.get(phone);
                if (code == null || !code.equals(q.get("verifyCode"))) {
                    throw new ApiError(WRONG_CODE, "Verification code error");
                }
                captchas.remove(phone);
                verifiedPhones.add(phone);
                return null;
            }
            // ---- IVipService
            case "GET /fitness/tv/queryVipInfoForTv": {
                User user = need(caller);
                JsonObject model = new JsonObject();
                model.add("userVipResultVo", userVipJson(user));
                model.add("vipInfoForTvs", catalogue.getAsJsonArray("vipProducts").deepCopy());
                return model;
            }
            case "GET /fitness/tv/createWxQrCode": {
                User user = need(caller);
                JsonObject product = find(catalogue.getAsJsonArray("vipProducts"), "productId", param(q, "productId"));
                Order order = newOrder(user, product.get("discountPrice").getAsInt(), product.get("price").getAsInt());
                order.vip = true;
                order.productId = product.get("productId").getAsString();
                order.vipLevel = product.get("vipLevel").getAsInt();
                JsonObject model = new JsonObject();
                model.addProperty("orderId", order.id);
                model.addProperty("wxQrCode", order.qrText);
                model.addProperty("productId", order.productId);
                model.addProperty("amount", order.amount);
                return model;
            }
            case "POST /fitness/user/getCode/v2": {
                String phone = digits(param(q, "phoneNum"));
                if (phone.length() < 6) {
                    throw new ApiError(BAD_PARAM, "Invalid phone number");
                }
                captchas.put(phone, String.format("%06d", random.nextInt(1000000)));
                return null;
            }
            case "POST /fitness/tv/tvBindVipCard": {
                User user = need(caller);
                String card = cardNo(param(q, "vipCard"));
                if (!verifiedPhones.contains(digits(q.get("phoneNum")))) {
                    throw new ApiError(WRONG_CODE, "The phone number has not been verified");
                }
                bindCard(user, card);
                return null;
            }
            case "POST /fitness/wallet/bindVipCard": {
                User user = need(caller);
                String card = cardNo(param(q, "vipCode"));
                String phone = digits(q.get("phoneNum"));
                String code = captchas.get(phone);
                if (code == null || !code.equals(q.get("verifyCode"))) {
                    throw new ApiError(WRONG_CODE, "Verification code error");
                }
                captchas.remove(phone);
                verifiedPhones.add(phone);
                bindCard(user, card);
                return null;
            }
            // ---- IDumbbellService
            case "GET /fitness/dumbbellCourse/queryAllDumbbellCourseSeries2TV": {
                // 1 (the TV home list) or 0 lists every series; another type lists that type only.
                int type = intParam(q, "seriseType");
                JsonArray list = new JsonArray();
                for (JsonObject series : sortedSeries()) {
                    if (type <= 1 || series.get("seriseType").getAsInt() == type) {
                        list.add(seriesJson(series, caller));
                    }
                }
                return list;
            }
            case "GET /fitness/dumbbellCourse/queryDumbbellSeriesDetail2TV":
                return detailJson(series(intParam(q, "seriesId")), null);
            case "GET /fitness/dumbbellCourse/getDumbbellSeriesDetail4Buy":
                return detailJson(series(intParam(q, "seriesId")), need(caller));
            case "GET /fitness/tv/createDumbbellOrder4Tv":
                return createSeriesOrder(need(caller), series(intParam(q, "seriesId")));
            case "GET /fitness/deposit/getDepositOrderByOrderId": {
                User user = need(caller);
                Order order = orders.get(param(q, "orderId"));
                if (order == null || order.user != user) {
                    throw new ApiError(NOT_FOUND, NO_RECORD);
                }
                if (!order.paid) {
                    throw new ApiError(NOT_PAID, "The order has not been paid");
                }
                return payResultJson(order);
            }
            case "POST /fitness/score/add/v2":
                return addRecord(need(caller), q);
            // ---- IDeviceService
            case "POST /fitness/dumbbell/add":
                return bindGrip(need(caller), q);
            case "POST /fitness/grip/deleteByMac": {
                User user = need(caller);
                JsonObject grip = user.grips.get(param(q, "mac"));
                if (grip == null || (q.containsKey("gripType") && grip.get("gripType").getAsInt() != intParam(q, "gripType"))) {
                    throw new ApiError(NOT_FOUND, NO_RECORD);
                }
                user.grips.remove(q.get("mac"));
                return null;
            }
            // ---- ITokenService
            case "GET /fitness/user/refreshToken/v2": {
                String sysToken = param(q, "sysToken");
                for (User user : usersByOpenid.values()) {
                    if (sysToken.equals(user.sysToken)) {
                        user.sysToken = newToken();
                        return new JsonPrimitive(user.sysToken);
                    }
                }
                throw new ApiError(SYS_TOKEN_INVALID, "The system token is not valid");
            }
            case "GET /fitness/tv/recordTvLog": {
                Map<String, String> log = new LinkedHashMap<>(q);
                log.remove("tvToken");
                log.put("uid", String.valueOf(caller == null ? 0 : caller.uid));
                log.put("time", String.valueOf(System.currentTimeMillis()));
                tvLogs.add(log);
                return null;
            }
            // ---- ITestService
            case "GET /fitness/sysParam/getSysParams":
                return catalogue.getAsJsonArray("sysParams").deepCopy();
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- users, sign-in, profile

    /** authCode of the sign-in stand-in: "openid:uuid"; the openid names the user, the uuid is the QR now signed in. */
    private JsonObject loginByWx(String authCode) {
        // A WeChat auth code is opaque and the server trades it with WeChat for the openid; here
        // the code is read directly, so "u1:abc" signs in openid "u1" and marks QR "abc" as
        // signed, and a code without a colon signs in with no QR.
        int colon = authCode.indexOf(':');
        String openid = colon < 0 ? authCode : authCode.substring(0, colon);
        String uuid = colon < 0 ? "" : authCode.substring(colon + 1);
        if (openid.isEmpty()) {
            throw new ApiError(BAD_PARAM, "Invalid auth code");
        }
        User user = usersByOpenid.get(openid);
        if (user == null) {
            user = new User();
            user.uid = nextUid++;
            user.moveId = 100000 + user.uid;
            user.openid = openid;
            user.nickName = "User " + user.moveId;
            user.sysToken = newToken();
            usersByOpenid.put(openid, user);
        }
        String tvToken = newToken();
        activeTokens.put(tvToken, user);
        if (!uuid.isEmpty()) {
            signedQr.put(uuid, tvToken);
        }
        return loginJson(user, tvToken);
    }

    private JsonObject loginJson(User user, String tvToken) {
        JsonObject model = new JsonObject();
        model.addProperty("tvToken", tvToken);
        model.addProperty("sysToken", user.sysToken);
        model.add("userVo", userJson(user));
        JsonObject grip = null;
        for (JsonObject g : user.grips.values()) {
            grip = g;
        }
        model.add("gripVo", grip == null ? null : grip.deepCopy());
        return model;
    }

    private JsonObject userJson(User user) {
        JsonObject model = new JsonObject();
        model.addProperty("uid", user.uid);
        model.addProperty("moveId", user.moveId);
        model.addProperty("nickName", user.nickName);
        model.addProperty("portraits", url + "files/portrait.png");
        model.addProperty("sex", user.sex);
        model.addProperty("height", user.height);
        model.addProperty("weight", user.weight);
        model.addProperty("vipType", isVip(user) ? 1 : 0);
        model.addProperty("vipLevel", isVip(user) ? user.vipLevel : 0);
        model.addProperty("flag", user.flag);
        return model;
    }

    /** sex always, weight and height when sent; ranges as the app's own pickers (height 30-230, weight 20-150). */
    private JsonObject updateUserInfo(User user, Map<String, String> q) {
        int sex = intParam(q, "sex");
        Float weight = floatParam(q, "weight", 20, 150);
        Float height = floatParam(q, "height", 30, 230);
        user.sex = sex;
        if (weight != null) {
            user.weight = weight;
        }
        if (height != null) {
            user.height = height;
        }
        user.flag = 1;
        return userJson(user);
    }

    // ---------------------------------------------------------------- VIP

    private boolean isVip(User user) {
        return user.vipExpireMs > System.currentTimeMillis();
    }

    /** Adds months (30 days each) after the current expiry, or from now when not VIP. */
    private void grantVip(User user, int months) {
        long base = Math.max(System.currentTimeMillis(), user.vipExpireMs);
        user.vipExpireMs = base + months * 30L * DAY_MS;
        user.vipLevel = months;
    }

    private JsonObject userVipJson(User user) {
        boolean vip = isVip(user);
        long left = user.vipExpireMs - System.currentTimeMillis();
        JsonObject model = new JsonObject();
        model.addProperty("vipType", vip ? 1 : 0);
        model.addProperty("vipLevel", vip ? user.vipLevel : 0);
        model.addProperty("vip", vip);
        model.addProperty("remainder", vip ? (int) ((left + DAY_MS - 1) / DAY_MS) : 0);
        model.addProperty("expireTime", user.vipExpireMs / 1000);
        return model;
    }

    private String cardNo(String card) {
        String cardNo = card.trim();
        find(catalogue.getAsJsonArray("vipCards"), "cardNo", cardNo);
        return cardNo;
    }

    /** Each card is bound once; binding grants its VIP months. */
    private void bindCard(User user, String cardNo) {
        if (boundCards.containsKey(cardNo)) {
            throw new ApiError(CONFLICT, "The VIP card has already been used");
        }
        boundCards.put(cardNo, user.uid);
        grantVip(user, find(catalogue.getAsJsonArray("vipCards"), "cardNo", cardNo).get("vipLevel").getAsInt());
    }

    // ---------------------------------------------------------------- orders

    private Order newOrder(User user, int amount, int totalAmount) {
        Order order = new Order();
        order.id = String.format("SO%08d", nextOrder++);
        order.user = user;
        order.amount = amount;
        order.totalAmount = totalAmount;
        order.createMs = System.currentTimeMillis();
        // The QR text links to this server's /pay, which has no route and is answered 404, so a
        // scan never pays; a WeChat Pay code_url instead opens the payment in WeChat.
        order.qrText = url + "pay?orderId=" + order.id + "&amount=" + amount;
        orders.put(order.id, order);
        return order;
    }

    private JsonObject createSeriesOrder(User user, JsonObject series) {
        int seriesId = series.get("seriesId").getAsInt();
        if (series.get("seriseType").getAsInt() != 6) {
            throw new ApiError(BAD_PARAM, "This series is not for sale");
        }
        if (user.boughtSeries.contains(seriesId)) {
            throw new ApiError(CONFLICT, "This series is already unlocked");
        }
        Order order = newOrder(user, series.get("discountPrice").getAsInt(), series.get("price").getAsInt());
        order.seriesId = seriesId;
        order.productId = String.valueOf(series.get("skuId").getAsInt());
        String nonce = Long.toHexString(random.nextLong());
        String timestamp = String.valueOf(order.createMs / 1000);
        JsonObject req = new JsonObject();
        req.addProperty("appid", "stand-in-app");
        req.addProperty("partnerid", "stand-in-merchant");
        req.addProperty("prepayid", "prepay-" + order.id);
        req.addProperty("packagename", "prepay_id=prepay-" + order.id);
        req.addProperty("noncestr", nonce);
        req.addProperty("timestamp", timestamp);
        // WeChat Pay signs a pay request with the merchant key over all its fields (MD5 or
        // HMAC-SHA256); this sign is a keyless SHA-1 of order id, nonce and timestamp only.
        req.addProperty("sign", sha1(order.id + "&" + nonce + "&" + timestamp));
        req.addProperty("code_url", order.qrText);
        JsonObject model = new JsonObject();
        model.addProperty("payType", "1");
        model.addProperty("curType", "CNY");
        model.addProperty("orderId", order.id);
        model.addProperty("order", order.id);
        model.add("wxPayReqBody", req);
        return model;
    }

    private JsonObject payResultJson(Order order) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonObject model = new JsonObject();
        model.addProperty("id", order.id);
        model.addProperty("userId", order.user.uid);
        model.addProperty("amount", order.amount);
        model.addProperty("actualAmount", order.amount);
        model.addProperty("discountAmount", order.totalAmount - order.amount);
        model.addProperty("totalAmount", order.totalAmount);
        model.addProperty("payType", 1);
        model.addProperty("event", order.vip ? 1 : 2);
        model.addProperty("status", 1);
        model.addProperty("os", 3);
        model.addProperty("operUserId", order.user.uid);
        model.addProperty("product_id", order.productId);
        model.addProperty("orderId", order.id);
        model.addProperty("createTime", format.format(new Date(order.createMs)));
        model.addProperty("updateTime", format.format(new Date(order.payMs)));
        model.addProperty("symbol", "CNY");
        model.addProperty("createTimeBySec", (int) (order.createMs / 1000));
        return model;
    }

    // ---------------------------------------------------------------- catalogue

    private List<JsonObject> sortedSeries() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("series")) {
            list.add(e.getAsJsonObject());
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt());
            }
        });
        return list;
    }

    private JsonObject series(int seriesId) {
        for (JsonElement e : catalogue.getAsJsonArray("series")) {
            if (e.getAsJsonObject().get("seriesId").getAsInt() == seriesId) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(NOT_FOUND, NO_RECORD);
    }

    /** Free (1) and coming-soon (3) series are open to all; VIP (2) needs VIP, paid (6) needs the bought series. */
    private boolean hasAccess(JsonObject series, User user) {
        int type = series.get("seriseType").getAsInt();
        if (type == 2) {
            return user != null && isVip(user);
        }
        if (type == 6) {
            return user != null && user.boughtSeries.contains(series.get("seriesId").getAsInt());
        }
        return true;
    }

    /** The series as this user (null = visitor) sees it: lockStatus, and course status 0 where locked for him. */
    private JsonObject seriesJson(JsonObject series, User user) {
        int seriesId = series.get("seriesId").getAsInt();
        int type = series.get("seriseType").getAsInt();
        boolean access = hasAccess(series, user);
        JsonObject model = new JsonObject();
        model.addProperty("seriesId", seriesId);
        model.addProperty("seriseType", type);
        model.addProperty("name", series.get("name").getAsString());
        model.addProperty("nameStrId", 0);
        model.addProperty("intro", series.get("intro").getAsString());
        model.addProperty("introId", 0);
        model.addProperty("sort", series.get("sort").getAsInt());
        model.addProperty("price", series.get("price").getAsInt());
        model.addProperty("discountPrice", series.get("discountPrice").getAsInt());
        model.addProperty("skuId", series.get("skuId").getAsInt());
        model.addProperty("coverImage", url + "files/cover_s" + seriesId + ".png");
        model.addProperty("previewVideoUrl", url + "files/preview_" + seriesId + ".mp4");
        model.addProperty("lockStatus", (type == 2 || type == 6) && !access ? "LOCK" : "UNLOCK");
        JsonArray courses = new JsonArray();
        for (JsonElement e : series.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            int courseId = course.get("dumbbellCourseId").getAsInt();
            for (Map.Entry<String, JsonElement> field : course.entrySet()) {
                // actionDict and actionDurationDict go out as JSON strings, as the model declares them.
                c.add(field.getKey(), field.getValue().isJsonObject()
                        ? new JsonPrimitive(field.getValue().toString()) : field.getValue().deepCopy());
            }
            c.addProperty("seriesId", seriesId);
            if (!c.has("price")) {
                c.addProperty("price", 0);
                c.addProperty("discountPrice", 0);
                c.addProperty("skuId", 0);
            }
            c.addProperty("courseNameStrId", 0);
            c.addProperty("introId", "0");
            c.addProperty("voiceDict", "{}");
            c.addProperty("zipUrl", url + "files/course_" + courseId + ".zip");
            c.addProperty("zipMd5", md5(files.get("course_" + courseId + ".zip")));
            c.addProperty("actionCharacteristicsZipUrl", url + "files/characteristics_" + courseId + ".zip");
            c.addProperty("videoUrl", url + "files/course_" + courseId + ".mp4");
            c.addProperty("previewVideoUrl", url + "files/preview_" + seriesId + ".mp4");
            c.addProperty("smallCover", url + "files/cover_c" + courseId + ".png");
            c.addProperty("bigCover", url + "files/cover_c" + courseId + ".png");
            boolean locked = course.get("isDefaultLock").getAsInt() == 1 && !access;
            c.addProperty("status", locked ? 0 : 1);
            courses.add(c);
        }
        model.addProperty("courseNum", courses.size());
        model.add("dumbbellCourses", courses);
        return model;
    }

    /** Detail with the user's best score and rating over the series' courses (0 for a visitor). */
    private JsonObject detailJson(JsonObject series, User user) {
        Set<Integer> courseIds = new HashSet<>();
        for (JsonElement e : series.getAsJsonArray("courses")) {
            courseIds.add(e.getAsJsonObject().get("dumbbellCourseId").getAsInt());
        }
        int maxScore = 0, maxRating = 0;
        for (JsonObject record : records) {
            if (user == null || record.get("uid").getAsLong() != user.uid) {
                continue;
            }
            for (JsonElement e : record.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject();
                if (d.has("dumbbellCourseId") && courseIds.contains(d.get("dumbbellCourseId").getAsInt())) {
                    maxScore = Math.max(maxScore, num(d, "score"));
                    maxRating = Math.max(maxRating, rating(num(d, "score"), courseMaxScores.get(d.get("dumbbellCourseId").getAsInt())));
                }
            }
        }
        JsonObject model = new JsonObject();
        model.add("dumbbellCourseSeries", seriesJson(series, user));
        model.addProperty("maxRating", maxRating);
        model.addProperty("maxScore", maxScore);
        return model;
    }

    /** Stars of a score as the app counts them: one per 20 % of the course maximum up to 4, 99 (diamond) from 90 %. */
    private static int rating(int score, int maxScore) {
        if (maxScore <= 0) {
            return 0;
        }
        return score * 10 >= maxScore * 9 ? 99 : Math.max(0, Math.min(score * 5 / maxScore, 4));
    }

    // ---------------------------------------------------------------- records, grips

    /**
     * Stores the record. Lucky-card rule: each course in it finished with a completion of 60 % or more earns one
     * card; a record earning none gets no luckyCardVo.
     */
    private JsonObject addRecord(User user, Map<String, String> q) {
        JsonArray details;
        try {
            String json = q.get("dumbbellDetailsJson");
            details = json == null || json.isEmpty() ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(BAD_PARAM, "dumbbellDetailsJson is not a JSON array");
        }
        JsonObject record = new JsonObject();
        long recordId = nextRecord++;
        record.addProperty("recordId", recordId);
        record.addProperty("uid", user.uid);
        for (Map.Entry<String, String> p : q.entrySet()) {
            if (!p.getKey().equals("dumbbellDetailsJson") && !p.getKey().equals("tvToken")) {
                record.addProperty(p.getKey(), p.getValue());
            }
        }
        record.add("details", details);
        int cards = 0;
        for (JsonElement e : details) {
            if (e.isJsonObject() && num(e.getAsJsonObject(), "completion") >= 60) {
                cards++;
            }
        }
        record.addProperty("luckyCards", cards);
        records.add(record);
        JsonObject model = new JsonObject();
        if (cards > 0) {
            JsonObject card = new JsonObject();
            card.addProperty("batchId", recordId);
            card.addProperty("luckyCardNum", cards);
            card.addProperty("openTime", System.currentTimeMillis());
            model.add("luckyCardVo", card);
        } else {
            model.add("luckyCardVo", null);
        }
        return model;
    }

    /** Binds the grip of that MAC to the user (the first binder of a MAC is its admin); type 4 = dumbbell grip. */
    private JsonObject bindGrip(User user, Map<String, String> q) {
        String mac = param(q, "mac");
        Long id = gripIds.get(mac);
        if (id == null) {
            id = (long) gripIds.size() + 1;
            gripIds.put(mac, id);
        }
        String admin = null;
        for (User u : usersByOpenid.values()) {
            JsonObject g = u.grips.get(mac);
            if (g != null) {
                admin = g.get("adminUid").getAsString();
            }
        }
        JsonObject grip = new JsonObject();
        grip.addProperty("id", id);
        grip.addProperty("gripName", q.get("gripName"));
        grip.addProperty("name", q.get("name"));
        grip.addProperty("mac", mac);
        grip.addProperty("adminUid", admin == null ? String.valueOf(user.uid) : admin);
        grip.addProperty("adminUserName", admin == null ? user.nickName : null);
        grip.addProperty("gripType", 4);
        grip.addProperty("lastUid", user.uid);
        grip.addProperty("lastUserName", user.nickName);
        user.grips.remove(mac);
        user.grips.put(mac, grip);
        return grip.deepCopy();
    }

    // ---------------------------------------------------------------- files

    /** Course zips (a placeholder .mp4 and dumbbell_<id>.png per action id), characteristics zips, videos, images. */
    private void buildFiles(File dataDir) throws IOException {
        byte[] video = Files.readAllBytes(new File(dataDir, "placeholder.mp4").toPath());
        byte[] cover = Files.readAllBytes(new File(dataDir, "cover.png").toPath());
        files.put("portrait.png", Files.readAllBytes(new File(dataDir, "portrait.png").toPath()));
        for (JsonElement s : catalogue.getAsJsonArray("series")) {
            JsonObject series = s.getAsJsonObject();
            int seriesId = series.get("seriesId").getAsInt();
            files.put("preview_" + seriesId + ".mp4", video);
            files.put("cover_s" + seriesId + ".png", cover);
            for (JsonElement c : series.getAsJsonArray("courses")) {
                JsonObject course = c.getAsJsonObject();
                int courseId = course.get("dumbbellCourseId").getAsInt();
                Set<Integer> actions = new TreeSet<>();
                int counted = 0;
                for (Map.Entry<String, JsonElement> beat : course.getAsJsonObject("actionDict").entrySet()) {
                    if (beat.getValue().getAsInt() != 0) {
                        actions.add(beat.getValue().getAsInt());
                        counted++;
                    }
                }
                courseMaxScores.put(courseId, counted * 20 + (counted - 7) * 8 + 27);
                Map<String, byte[]> entries = new LinkedHashMap<>();
                entries.put("course_" + courseId + ".mp4", video);
                JsonArray features = new JsonArray();
                for (int action : actions) {
                    entries.put("dumbbell_" + action + ".png",
                            Files.readAllBytes(new File(dataDir, "actions/dumbbell_" + action + ".png").toPath()));
                    for (JsonElement f : characteristics) {
                        if (f.getAsJsonObject().get("actionId").getAsInt() == action) {
                            features.add(f);
                        }
                    }
                }
                files.put("course_" + courseId + ".zip", zip(entries));
                files.put("characteristics_" + courseId + ".zip", zip(Collections.singletonMap(
                        "characteristics_" + courseId + ".json", features.toString().getBytes(StandardCharsets.UTF_8))));
                files.put("course_" + courseId + ".mp4", video);
                files.put("cover_c" + courseId + ".png", cover);
            }
        }
    }

    private static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
            ZipEntry zipEntry = new ZipEntry(entry.getKey());
            zipEntry.setTime(ZIP_TIME);
            zip.putNextEntry(zipEntry);
            zip.write(entry.getValue());
            zip.closeEntry();
        }
        zip.close();
        return out.toByteArray();
    }

    /** GET/HEAD of a served file, with single "bytes=a-b" ranges answered 206 for resumable downloads. */
    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] data = files.get(name);
        String method = exchange.getRequestMethod();
        if (data == null || !(method.equals("GET") || method.equals("HEAD"))) {
            send(exchange, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".zip") ? "application/zip" : name.endsWith(".mp4") ? "video/mp4" : "image/png";
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
        int status = 200;
        int from = 0, to = data.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && range.indexOf(',') < 0 && data.length > 0) {
            String[] parts = range.substring(6).split("-", -1);
            if (!parts[0].isEmpty()) {
                from = Integer.parseInt(parts[0].trim());
                to = parts[1].isEmpty() ? to : Math.min(to, Integer.parseInt(parts[1].trim()));
            } else if (!parts[1].isEmpty()) {
                from = Math.max(0, data.length - Integer.parseInt(parts[1].trim()));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(exchange, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        byte[] part = Arrays.copyOfRange(data, from, to + 1);
        if (method.equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(part.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        send(exchange, status, type, part);
    }

    // ---------------------------------------------------------------- helpers

    private static User need(User caller) {
        if (caller == null) {
            throw new ApiError(NOT_LOGGED_IN, "Please log in first");
        }
        return caller;
    }

    private static String param(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(BAD_PARAM, "Missing parameter " + name);
        }
        return value;
    }

    private static int intParam(Map<String, String> q, String name) {
        try {
            return Integer.parseInt(param(q, name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_PARAM, "Parameter " + name + " is not a number");
        }
    }

    /** null when absent or empty; otherwise a number within [min, max]. */
    private static Float floatParam(Map<String, String> q, String name, float min, float max) {
        String value = q.get(name);
        if (value == null || value.isEmpty() || value.equals("null")) {
            return null;
        }
        float f;
        try {
            f = Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_PARAM, "Parameter " + name + " is not a number");
        }
        if (f < min || f > max) {
            throw new ApiError(BAD_PARAM, "Parameter " + name + " is out of range");
        }
        return f;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(NOT_FOUND, NO_RECORD);
    }

    private static int num(JsonObject o, String key) {
        try {
            return o.has(key) ? o.get(key).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static JsonObject envelope(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errCode", code);
        reply.addProperty("errMsg", msg);
        return reply;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            q.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String sha1(String text) {
        return hex("SHA-1", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        return hex("MD5", data);
    }

    private static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
