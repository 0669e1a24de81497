/*
 * Stand-in for the aggregator's backend (the server behind Api.SERVER_URL, paths Sdk/...), which
 * can't be had: in-process HTTP (com.sun.net.httpserver) on 127.0.0.1. It checks each request's
 * sign with the SDK's MD5Utils scheme and the app key, checks a login's Garnetix token with
 * GarnetixServer.isTokenValid, issues its own login token and signature, numbers orders, and keeps
 * orders, role reports and online reports in memory for inspection. Every reply is
 * {code, msg, data}; code 1 is success, 2 a bad sign, 3 a refused token, 4 a bad or unauthorised
 * request.
 */
package standin;

import com.fenlerio.sdkall.utils.MD5Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {
	/** The app key that signs requests unless setAppKey gives another; the manifest's ls_appkey must match. */
	public static final String DEFAULT_APP_KEY = "ls-local-appkey";

	private final HttpServer server;
	private final GarnetixServer garnetix;
	private String appKey = DEFAULT_APP_KEY;
	/** Backend login token per user id. */
	private final Map<String, String> sessions = new HashMap<>();
	private final List<JSONObject> orders = new ArrayList<>();
	private final List<JSONObject> roleReports = new ArrayList<>();
	private final List<JSONObject> onlineReports = new ArrayList<>();

	private BackendServer(HttpServer server, GarnetixServer garnetix) {
		this.server = server;
		this.garnetix = garnetix;
	}

	public static BackendServer start(int port, GarnetixServer garnetix) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		final BackendServer backend = new BackendServer(http, garnetix);
		http.createContext("/", exchange -> backend.handle(exchange));
		http.start();
		return backend;
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public synchronized List<JSONObject> orders() {
		return new ArrayList<>(orders);
	}

	/** Role reports; each holds the request's fields and "path" (Sdk/Install/player or Sdk/Login/player). */
	public synchronized List<JSONObject> roleReports() {
		return new ArrayList<>(roleReports);
	}

	public synchronized List<JSONObject> onlineReports() {
		return new ArrayList<>(onlineReports);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
		JSONObject reply;
		int status = 200;
		try {
			JSONObject req = new JSONObject(readBody(exchange.getRequestBody()));
			reply = answer(path, req);
			if (reply == null) {
				status = 404;
				reply = result(4, "unknown path " + path, null);
			}
		} catch (JSONException e) {
			reply = result(4, "bad request: " + e.getMessage(), null);
		} catch (RuntimeException e) {
			status = 500;
			reply = result(4, "server error: " + e, null);
		}
		byte[] out = reply.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private synchronized JSONObject answer(String path, JSONObject req) throws JSONException, IOException {
		String sign = req.optString("sign");
		req.remove("sign");
		if (!MD5Utils.getSignString(appKey, req).equals(sign)) {
			return result(2, "sign error", null);
		}
		switch (path) {
			case "Sdk/Install/index":
				return result(1, "ok", new JSONObject().put("time", System.currentTimeMillis() / 1000));
			case "Sdk/Poly/Login":
				return login(req);
			case "Sdk/Poly/order":
				return order(req);
			case "Sdk/Install/player":
			case "Sdk/Login/player":
				return report(roleReports, path, req);
			case "Sdk/Install/online":
				return report(onlineReports, path, req);
			default:
				return null;
		}
	}

	private JSONObject login(JSONObject req) throws JSONException, IOException {
		String uid = req.optString("uid");
		String token = req.optString("token");
		if (uid.isEmpty() || token.isEmpty()) {
			return result(4, "uid and token are required", null);
		}
		if (!garnetix.isTokenValid(uid, token)) {
			return result(3, "token invalid", null);
		}
		boolean isNew = !sessions.containsKey(uid);
		String session = UUID.randomUUID().toString().replace("-", "");
		sessions.put(uid, session);
		long time = System.currentTimeMillis() / 1000;
		JSONObject data = new JSONObject()
				.put("statusCode", 0)
				.put("user_id", uid)
				.put("user_name", uid)
				.put("platformUsername", uid)
				.put("token", session)
				.put("timestamp", String.valueOf(time))
				.put("sign", GarnetixServer.md5(uid + time + appKey))
				.put("desc", "login ok")
				.put("code", "0")
				.put("is_reg", isNew ? 1 : 0);
		return result(1, "ok", data);
	}

	private JSONObject order(JSONObject req) throws JSONException {
		String uid = req.optString("userId");
		JSONObject g = req.optJSONObject("g");
		if (!sessions.containsKey(uid)) {
			return result(4, "user not logged in", null);
		}
		if (g == null || g.optString("productId").isEmpty()) {
			return result(4, "productId is required", null);
		}
		double money;
		try {
			money = Double.parseDouble(g.optString("money"));
		} catch (NumberFormatException e) {
			money = -1;
		}
		if (money <= 0) {
			return result(4, "money must be a positive number", null);
		}
		JSONObject data = new JSONObject()
				.put("order_number", String.format("LS%08d", orders.size() + 1))
				.put("goods_id", g.optString("productId"))
				.put("channel_goods", g.optString("productId"))
				.put("money", g.optString("money"))
				.put("player_id", g.optString("roleId"))
				.put("game_server_id", g.optString("serverId"))
				.put("rate", 1);
		orders.add(new JSONObject(data.toString()).put("userId", uid).put("callBackInfo", g.optString("callBackInfo")));
		return result(1, "ok", data);
	}

	private JSONObject report(List<JSONObject> into, String path, JSONObject req) throws JSONException {
		JSONObject role = req.optJSONObject("roleInfo");
		if (role == null || role.optString("roleId").isEmpty() || role.optString("serverId").isEmpty()) {
			return result(4, "roleInfo with roleId and serverId is required", null);
		}
		into.add(new JSONObject(req.toString()).put("path", path));
		return result(1, "ok", null);
	}

	private static JSONObject result(int code, String msg, JSONObject data) {
		try {
			return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? JSONObject.NULL : data);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int n; (n = in.read(chunk)) != -1;) {
			buf.write(chunk, 0, n);
		}
		return buf.toString("UTF-8");
	}
}
