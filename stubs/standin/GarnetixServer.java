/*
 * Stand-in for the Garnetix server (the SDK maker's account and payment server, which can't be
 * had): an in-process HTTP server on 127.0.0.1 that answers every /api/... call the app.request
 * classes send. Each call is a form POST whose one field "a" holds the request address followed
 * by "?" and the url-encoded parameters; the reply is {"code": int, "msg": text, "data": {...}}.
 * It keeps accounts (with the MD5 password hash the client sends), guest accounts per device,
 * login tokens, third-party bindings, bound emails, orders and their states, and the reports it
 * was sent, and answers each call from the request and what it holds. Whoever starts it sets the
 * latest app version, the maintenance flag, third-party payment and its product list.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarnetixServer implements HttpHandler {

    /** Result codes; their texts are RequestUtils.getErrorMessage's. */
    public static final int OK = 0, NEW_VERSION = 1, BAD_PARAMS = 100, WRONG_PASSWORD = 101,
            NAME_TAKEN = 102, TOKEN_INVALID = 103, NO_ORDER = 104, BAD_SIGN = 105, NOT_FOUND = 106,
            ALREADY_BOUND = 107, NOT_GUEST = 108;

    /** Order states, as update_order's status: 1 failed, 2 cancelled, 3 paid. */
    public static final String[] ORDER_STATES = {"CREATED", "FAILED", "CANCEL", "SUCCESS"};

    static class Account {
        String userId, username, passwordHash, guestPassword, email, displayName, userType,
                loginToken, region, invitedBy;
        final Map<String, String> tpUids = new LinkedHashMap<String, String>();
    }

    private final HttpServer server;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, Account> byName = new HashMap<String, Account>();
    private final Map<String, Account> guestByUdid = new HashMap<String, Account>();
    private final Map<String, Account> byTp = new HashMap<String, Account>();
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, String> appSecrets = new HashMap<String, String>();
    private final Map<String, String[]> products = new LinkedHashMap<String, String[]>();
    private final List<Map<String, String>> installReferrers = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> crashReports = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> openReports = new ArrayList<Map<String, String>>();
    private int nextUserId = 100001;
    private int nextOrderId = 1;
    private boolean maintenance;
    private long maintenanceSince;
    private boolean tppOpen;
    private int latestVersionCode;
    private String latestVersionName, latestDescription;
    private byte[] downloadFile = new byte[0];

    private GarnetixServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static GarnetixServer start(int port) {
        try {
            GarnetixServer garnetix = new GarnetixServer(port);
            garnetix.server.start();
            return garnetix;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    // ---- settings and inspection (for whoever starts it, and for the backend stand-in) ----

    public synchronized boolean isTokenValid(String userId, String token) {
        Account account = accounts.get(userId);
        return account != null && token != null && token.equals(account.loginToken);
    }

    /** The latest version; the download serves the given file (an empty file when null). */
    public synchronized void setLatestVersion(int versionCode, String versionName, String description, byte[] file) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
        latestDescription = description;
        downloadFile = file == null ? new byte[0] : file;
    }

    public synchronized void setMaintenance(boolean on) {
        maintenance = on;
        maintenanceSince = System.currentTimeMillis() / 1000;
    }

    public synchronized void setTppOpen(boolean open) {
        tppOpen = open;
    }

    /** A product offered by third-party payment, with its price (e.g. "4.99"). */
    public synchronized void addProduct(String productId, String currency, String price) {
        products.put(productId, new String[]{currency, price});
    }

    /** With a secret set for the app, its pingbacks and pre-login must be signed with it. */
    public synchronized void setAppSecret(String appId, String secret) {
        appSecrets.put(appId, secret);
    }

    public synchronized List<Map<String, String>> getInstallReferrers() {
        return new ArrayList<Map<String, String>>(installReferrers);
    }

    public synchronized List<Map<String, String>> getCrashReports() {
        return new ArrayList<Map<String, String>>(crashReports);
    }

    public synchronized List<Map<String, String>> getOpenReports() {
        return new ArrayList<Map<String, String>>(openReports);
    }

    /** The order's fields as sent, with its "status" (one of ORDER_STATES); null if unknown. */
    public synchronized Map<String, String> getOrder(String orderId) {
        Map<String, String> order = orders.get(orderId);
        return order == null ? null : new HashMap<String, String>(order);
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/download/")) {
            send(exchange, 200, "application/vnd.android.package-archive", download());
            return;
        }
        if (path.startsWith("/pay/web")) {
            send(exchange, 200, "text/html; charset=utf-8", webPay(path, query).getBytes("UTF-8"));
            return;
        }
        Map<String, String> body = parseQuery(new String(readAll(exchange.getRequestBody()), "UTF-8"));
        String packed = body.get("a");
        JSONObject reply;
        try {
            if (packed == null) {
                reply = error(BAD_PARAMS);
            } else {
                int q = packed.indexOf('?');
                reply = answer(path, parseQuery(q < 0 ? "" : packed.substring(q + 1)));
            }
        } catch (JSONException e) {
            reply = error(BAD_PARAMS);
        }
        send(exchange, reply.optInt("code") == NOT_FOUND ? 404 : 200, "application/json; charset=utf-8",
                reply.toString().getBytes("UTF-8"));
    }

    private synchronized byte[] download() {
        return downloadFile;
    }

    private synchronized JSONObject answer(String path, Map<String, String> p) throws JSONException {
        if (path.startsWith("/api/pay/web/")) {
            return createOrder(p, path.substring("/api/pay/web/".length()));
        }
        switch (path) {
            case "/api/usercenter/login": return login(p);
            case "/api/usercenter/login_with_token": return loginWithToken(p);
            case "/api/usercenter/guest_login": return guestLogin(p);
            case "/api/usercenter/logintp": return loginThirdParty(p);
            case "/api/usercenter/register": return register(p);
            case "/api/usercenter/guest_upgrade": return guestUpgrade(p);
            case "/api/usercenter/bind_email": return bindEmail(p);
            case "/api/usercenter/pre_login": return preLogin(p);
            case "/api/usercenter/get_additional_userinfos": return additionalInfo(p);
            case "/api/thirdpart/friend_list": return friendList(p);
            case "/api/pay/create_order": return createOrder(p, null);
            case "/api/pay/update_order": return updateOrder(p);
            case "/api/pay/check3zf": return checkTpp(p);
            case "/api/server/check_update": return checkUpdate(p);
            case "/api/server/dialog": return dialog(p);
            case "/api/pingback/install_referrer": return pingback(p, installReferrers);
            case "/api/pingback/error_report": return pingback(p, crashReports);
            default: return error(NOT_FOUND);
        }
    }

    // ---- accounts ----

    private JSONObject login(Map<String, String> p) throws JSONException {
        Account account = byName.get(p.get("username"));
        if (account == null || account.passwordHash == null || !account.passwordHash.equals(p.get("password"))) {
            return error(WRONG_PASSWORD);
        }
        invite(account, p);
        account.loginToken = token();
        return ok(userData(account, null));
    }

    private JSONObject loginWithToken(Map<String, String> p) throws JSONException {
        Account account = accounts.get(p.get("user_id"));
        if (account == null || !isTokenValid(account.userId, p.get("login_token"))) {
            return error(TOKEN_INVALID);
        }
        return ok(userData(account, null));
    }

    private JSONObject guestLogin(Map<String, String> p) throws JSONException {
        String udid = p.get("udid");
        if (empty(udid)) {
            return error(BAD_PARAMS);
        }
        Account account = guestByUdid.get(udid);
        if (account == null) {
            account = newAccount("garnetix_guest", p);
            account.username = "guest" + account.userId;
            account.guestPassword = token().substring(0, 10);
            account.passwordHash = md5(account.guestPassword);
            account.displayName = account.username;
            byName.put(account.username, account);
            guestByUdid.put(udid, account);
        }
        invite(account, p);
        account.loginToken = token();
        JSONObject data = userData(account, null);
        data.put("username", account.username);
        data.put("password", account.guestPassword);
        return ok(data);
    }

    private JSONObject loginThirdParty(Map<String, String> p) throws JSONException {
        String tpName = p.get("tp_name");
        JSONObject extra = new JSONObject(empty(p.get("extra_data")) ? "{}" : p.get("extra_data"));
        String tpUid = extra.optString("tp_uid", p.get("access_token"));
        if (empty(tpName) || empty(tpUid)) {
            return error(BAD_PARAMS);
        }
        String key = tpName + ":" + tpUid;
        Account account = byTp.get(key);
        if (!empty(p.get("user_id")) || !empty(p.get("login_token"))) {
            Account current = accounts.get(p.get("user_id"));
            if (current == null || !isTokenValid(current.userId, p.get("login_token"))) {
                return error(TOKEN_INVALID);
            }
            if (account != null && account != current) {
                return error(ALREADY_BOUND);
            }
            account = current;
            if ("garnetix_guest".equals(account.userType)) {
                account.userType = tpName;
                guestByUdid.values().remove(account);
            }
        } else if (account == null) {
            account = newAccount(tpName, p);
            account.displayName = extra.optString("display_name", tpName + "_" + tpUid);
        }
        if (empty(account.email)) {
            account.email = extra.optString("email", null);
        }
        account.tpUids.put(tpName, tpUid);
        byTp.put(key, account);
        invite(account, p);
        account.loginToken = token();
        return ok(userData(account, tpName));
    }

    private JSONObject register(Map<String, String> p) throws JSONException {
        String username = p.get("username");
        if (empty(username) || empty(p.get("password"))) {
            return error(BAD_PARAMS);
        }
        if (byName.containsKey(username)) {
            return error(NAME_TAKEN);
        }
        Account account = newAccount("garnetix", p);
        account.username = username;
        account.displayName = username;
        account.passwordHash = p.get("password");
        account.email = p.get("email");
        byName.put(username, account);
        account.loginToken = token();
        return ok(userData(account, null));
    }

    /** The upgrade sends the password as typed; the account keeps its hash, as login sends. */
    private JSONObject guestUpgrade(Map<String, String> p) throws JSONException {
        Account account = accounts.get(p.get("user_id"));
        if (account == null || !isTokenValid(account.userId, p.get("login_token"))) {
            return error(TOKEN_INVALID);
        }
        if (!"garnetix_guest".equals(account.userType)) {
            return error(NOT_GUEST);
        }
        String username = p.get("username");
        if (empty(username) || empty(p.get("password"))) {
            return error(BAD_PARAMS);
        }
        if (byName.containsKey(username) && byName.get(username) != account) {
            return error(NAME_TAKEN);
        }
        byName.remove(account.username);
        guestByUdid.values().remove(account);
        account.username = username;
        account.displayName = username;
        account.passwordHash = md5(p.get("password"));
        account.guestPassword = null;
        account.email = p.get("email");
        account.userType = "garnetix";
        byName.put(username, account);
        return ok(userData(account, null));
    }

    private JSONObject bindEmail(Map<String, String> p) throws JSONException {
        Account account;
        if (p.containsKey("type")) {
            account = accounts.get(p.get("user_id"));
            if (account == null || !isTokenValid(account.userId, p.get("login_token"))) {
                return error(TOKEN_INVALID);
            }
        } else {
            account = byName.get(p.get("username"));
            if (account == null || account.passwordHash == null || !account.passwordHash.equals(p.get("password"))) {
                return error(WRONG_PASSWORD);
            }
        }
        String email = p.get("email");
        if (empty(email) || email.indexOf('@') < 1) {
            return error(BAD_PARAMS);
        }
        account.email = email;
        return ok(new JSONObject().put("email", email).put("user_id", account.userId));
    }

    private JSONObject preLogin(Map<String, String> p) throws JSONException {
        String appId = p.get("app_id");
        String secret = appSecrets.get(appId);
        if (secret != null && !md5("app_id=" + appId + "&key=" + secret).equals(p.get("sign"))) {
            return error(BAD_SIGN);
        }
        return ok(new JSONObject().put("app_id", appId)
                .put("guest_account", guestByUdid.containsKey(p.get("udid")) ? 1 : 0)
                .put("server_time", System.currentTimeMillis() / 1000));
    }

    /** The region is the country of the language the account was made with ("pt_BR": BR). */
    private JSONObject additionalInfo(Map<String, String> p) throws JSONException {
        Account account = accounts.get(p.get("user_id"));
        if (account == null) {
            return error(TOKEN_INVALID);
        }
        String currency;
        try {
            currency = Currency.getInstance(new Locale("", account.region)).getCurrencyCode();
        } catch (RuntimeException e) {
            currency = "USD";
        }
        return ok(new JSONObject().put("user_id", account.userId).put("real_region", account.region)
                .put("currency", currency).put("user_type", account.userType));
    }

    /** The friends of a third-party user: the other accounts bound to the same platform. */
    private JSONObject friendList(Map<String, String> p) throws JSONException {
        String tpName = p.get("type");
        int page = Math.max(1, number(p.get("page"), 1));
        int pageSize = Math.max(1, number(p.get("page_size"), 20));
        JSONArray all = new JSONArray();
        for (Account account : accounts.values()) {
            String tpUid = account.tpUids.get(tpName);
            if (tpUid != null && !tpUid.equals(p.get("tp_user_id")) && !account.userId.equals(p.get("user_id"))) {
                all.put(new JSONObject().put("user_id", account.userId).put("tp_uid", tpUid)
                        .put("display_name", account.displayName));
            }
        }
        JSONArray friends = new JSONArray();
        for (int i = (page - 1) * pageSize; i < all.length() && i < page * pageSize; i++) {
            friends.put(all.get(i));
        }
        return ok(new JSONObject().put("page", page).put("page_size", pageSize)
                .put("total", all.length()).put("friends", friends));
    }

    // ---- payment ----

    /** A store order (channel null) or a web order of a third-party payment channel. */
    private JSONObject createOrder(Map<String, String> p, String channel) throws JSONException {
        String userId = p.get("user_id");
        if (!"-1".equals(userId) && !isTokenValid(userId, p.get("login_token"))) {
            return error(TOKEN_INVALID);
        }
        if (empty(p.get("product_id")) || empty(p.get("amount"))) {
            return error(BAD_PARAMS);
        }
        String orderId = String.format(Locale.US, "GX%08d", nextOrderId++);
        Map<String, String> order = new TreeMap<String, String>(p);
        order.put("garnetix_order_id", orderId);
        order.put("status", ORDER_STATES[0]);
        if (channel != null) {
            order.put("channel", channel);
        }
        orders.put(orderId, order);
        JSONObject data = new JSONObject().put("garnetix_order_id", orderId);
        if (!empty(p.get("extra_data"))) {
            data.put("extra_data", new JSONObject(p.get("extra_data")));
        }
        if (channel != null) {
            data.put("web_url", baseUrl + "/pay/web?order=" + orderId);
        }
        return ok(data);
    }

    private JSONObject updateOrder(Map<String, String> p) throws JSONException {
        Map<String, String> order = orders.get(p.get("garnetix_order_id"));
        if (order == null) {
            return error(NO_ORDER);
        }
        int status = number(p.get("status"), 0);
        if (status < 1 || status > 3) {
            return error(BAD_PARAMS);
        }
        order.put("status", ORDER_STATES[status]);
        return ok(new JSONObject().put("garnetix_order_id", order.get("garnetix_order_id"))
                .put("status", ORDER_STATES[status]));
    }

    /** The web payment page of a web order; a payment stand-in takes no money, so finishing it cancels the order. */
    private synchronized String webPay(String path, Map<String, String> query) {
        Map<String, String> order = orders.get(query.get("order"));
        if (order == null) {
            return "<html><body><p>Order not found.</p></body></html>";
        }
        if (path.equals("/pay/web/finish")) {
            if (ORDER_STATES[0].equals(order.get("status"))) {
                order.put("status", ORDER_STATES[2]);
            }
            return "<html><body><p>Order " + order.get("garnetix_order_id") + ": " + order.get("status")
                    + "</p></body></html>";
        }
        return "<html><body><p>" + order.get("product_name") + " " + order.get("amount") + " "
                + order.get("currency") + " (" + order.get("channel") + ")</p><a href=\"/pay/web/finish?order="
                + order.get("garnetix_order_id") + "\">Finish</a></body></html>";
    }

    /** Third-party payment state, and when open the products with their payment buttons. */
    private JSONObject checkTpp(Map<String, String> p) throws JSONException {
        JSONObject data = new JSONObject().put("status", tppOpen ? 1 : 0).put("user_id", p.get("user_id"));
        if (tppOpen) {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String[]> product : products.entrySet()) {
                double price = Double.parseDouble(product.getValue()[1]);
                JSONArray buttons = new JSONArray()
                        .put(new JSONObject().put("name", "Card").put("is_third_party", true)
                                .put("payment_type", "/api/pay/web/card"))
                        .put(new JSONObject().put("name", "Google Play").put("is_third_party", false)
                                .put("payment_type", "google"));
                list.put(new JSONObject().put("product_id", product.getKey())
                        .put("tpp_product_id", "tpp_" + product.getKey())
                        .put("currency", product.getValue()[0])
                        .put("price", String.format(Locale.US, "%.2f", price))
                        .put("discount_price", String.format(Locale.US, "%.2f", price * 0.9))
                        .put("buttons", buttons));
            }
            data.put("products", list);
        }
        return ok(data);
    }

    // ---- app ----

    private JSONObject checkUpdate(Map<String, String> p) throws JSONException {
        if (latestVersionCode <= number(p.get("version_code"), 0)) {
            return ok(new JSONObject().put("version_code", p.get("version_code"))
                    .put("version_name", p.get("version_name")));
        }
        JSONObject data = new JSONObject().put("version_code", String.valueOf(latestVersionCode))
                .put("version_name", latestVersionName).put("description", latestDescription)
                .put("size", String.valueOf(downloadFile.length))
                .put("download_url", baseUrl + "/download/app-" + latestVersionName + ".apk");
        return new JSONObject().put("code", NEW_VERSION).put("msg", "new version").put("data", data);
    }

    /** Type 0 is the report sent when the app opens; both types get the maintenance notice. */
    private JSONObject dialog(Map<String, String> p) throws JSONException {
        if (!signed(p)) {
            return error(BAD_SIGN);
        }
        if ("0".equals(p.get("type"))) {
            openReports.add(p);
        }
        if (!maintenance) {
            return ok(null);
        }
        return ok(new JSONObject().put("status", 1).put("since", maintenanceSince)
                .put("message", "The server is under maintenance. Please try again later."));
    }

    private JSONObject pingback(Map<String, String> p, List<Map<String, String>> store) throws JSONException {
        if (!signed(p)) {
            return error(BAD_SIGN);
        }
        store.add(p);
        return ok(new JSONObject().put("received", store.size()));
    }

    // ---- helpers ----

    private Account newAccount(String userType, Map<String, String> p) {
        Account account = new Account();
        account.userId = String.valueOf(nextUserId++);
        account.userType = userType;
        String lang = p.get("lang") == null ? "" : p.get("lang").replace('-', '_');
        account.region = lang.indexOf('_') > 0 ? lang.substring(lang.indexOf('_') + 1).toUpperCase(Locale.US) : "US";
        accounts.put(account.userId, account);
        return account;
    }

    /** Keeps the first share token a user logs in with: the token of the user who invited them. */
    private void invite(Account account, Map<String, String> p) {
        if (account.invitedBy == null && !empty(p.get("share_token"))) {
            account.invitedBy = p.get("share_token");
        }
    }

    private JSONObject userData(Account account, String tpName) throws JSONException {
        JSONArray bindings = new JSONArray();
        if (!empty(account.email)) {
            bindings.put(new JSONObject().put("type", "email").put("value", account.email));
        }
        for (Map.Entry<String, String> tp : account.tpUids.entrySet()) {
            bindings.put(new JSONObject().put("type", tp.getKey()).put("value", tp.getValue()));
        }
        JSONObject extra = new JSONObject();
        if (tpName == null && !account.tpUids.isEmpty()) {
            tpName = account.tpUids.keySet().iterator().next();
        }
        if (tpName != null) {
            extra.put("tp_name", tpName).put("tp_uid", account.tpUids.get(tpName));
        }
        if (!empty(account.email)) {
            extra.put("email", account.email);
        }
        return new JSONObject().put("user_id", account.userId).put("display_name", account.displayName)
                .put("login_token", account.loginToken).put("user_type", account.userType)
                .put("binding_arr", bindings).put("extra_data", extra);
    }

    /** Checks "sign" (see RequestUtils.sign) when the app's secret is known. */
    private boolean signed(Map<String, String> p) {
        String secret = appSecrets.get(p.get("app_id"));
        if (secret == null) {
            return true;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(p).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        return md5(sb.append("key=").append(secret).toString()).equals(p.get("sign"));
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        JSONObject reply = new JSONObject().put("code", OK).put("msg", "ok");
        return data == null ? reply : reply.put("data", data);
    }

    private static JSONObject error(int code) {
        try {
            return new JSONObject().put("code", code).put("msg", "error " + code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** MD5, lower-case hex: the hash the client sends for a password, and of the signatures. */
    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (query == null || query.length() == 0) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
