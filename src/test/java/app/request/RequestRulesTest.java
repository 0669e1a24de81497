package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.login.callback.ThirdPartyLoginCallback;
import app.ui.AppContextHolder;

import com.garnetix.engine.GarnetixRunConfig;
import com.garnetix.engine.manager.impl.AdditionalManagerImpl;
import com.garnetix.event.AdditionalEvent;
import com.garnetix.event.Handle;
import com.garnetix.event.ThiredPlatFormEvent;
import com.garnetix.event.handler.AdditionalHandler;
import com.garnetix.event.handler.EventHandler;
import com.garnetix.network.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.GarnetixServer;

import static org.junit.Assert.assertEquals;

/** The request layer's rules and the requests that no screen flow sends, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

	private GarnetixServer server;
	private Activity activity;
	/**
	 * Synchronized because request threads add entries while the test thread reads the list.
	 */
	private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void setUp() {
		server = GarnetixServer.start(18081);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppContextHolder.init(GarnetixRunConfig.initFromXML(activity));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Connects off the UI thread, where the call ends before connect returns. */
	private static void connect(HttpRequest request) throws InterruptedException {
		// Joining the worker means the callback has run before the assertions read heard.
		Thread t = new Thread(request::connect);
		t.start();
		t.join();
	}

	private void await(int size) throws InterruptedException {
		// Polls at most 100 times, 100 ms apart, so about ten seconds. It returns without failing
		// when time runs out, and the assertions that follow then show the short list.
		for (int i = 0; i < 100 && heard.size() < size; i++) Thread.sleep(100);
	}

	@Test
	public void unreachableServerGivesTheFailureCallback() throws Exception {
		// With the server stopped nothing listens on the port, so the request fails. The failure
		// callback gets code -1 and the network message.
		server.stop();
		connect(new FriendListRequest("google", "t", 1, 20, "tp1", "A") {
			public void onFriendListSuccess(String friends) { heard.add(friends); }
			public void onFriendListFailed(int code, String msg) { heard.add(code + " " + msg); }
		});
		assertEquals("[-1 Network error, please try again.]", heard.toString());
	}

	@Test
	public void friendListReachesTheEventHandler() throws Exception {
		AppContextHolder.getInstance().getEventManager().register(new EventHandler() {
			@Handle(ThiredPlatFormEvent.class)
			public void on(ThiredPlatFormEvent e) { heard.add(e.getResult() + " " + e.getData()); }
		});
		// Page 2 with page size 5. The reply reaches handlers as a ThiredPlatFormEvent, which the
		// handler records as result, a space, then the data.
		connect(new ThirdPartyLoginCallback(null, "google", "t", 2, 5, "tp1", "A"));
		// The first two characters are the result code and its space; everything after them is
		// JSON.
		JSONObject data = new JSONObject(heard.get(0).substring(2));
		assertEquals("0 ", heard.get(0).substring(0, 2));
		assertEquals("2 5 0 []", data.getInt("page") + " " + data.getInt("page_size") + " " + data.getInt("total")
				+ " " + data.getJSONArray("friends"));
	}

	/** No user logged in: the server refuses, the once-handler hears it once, a plain handler until unregistered. */
	@Test
	public void additionalInfoFailureReachesTheHandlers() throws Exception {
		EventHandler plain = new EventHandler() {
			@Handle(AdditionalEvent.class)
			public void on(AdditionalEvent e) { heard.add("event " + e.getResult() + " " + e.getData()); }
		};
		AppContextHolder.getInstance().getEventManager().register(plain);
		new AdditionalManagerImpl().requestAdditional(activity, new AdditionalHandler() {
			public void onCancel() { heard.add("cancel"); }
			public void getAdditionalSuccess(String data) { heard.add("success " + data); }
			public void getAdditionalFailed() { heard.add("failed"); }
		});
		// Waits for two entries: the plain handler's event and the request handler's failed call.
		await(2);
		// Dispatched once while plain is registered and once after it is unregistered. Only the
		// first reaches heard, and the request handler hears neither.
		AppContextHolder.getInstance().getEventManager().dispatch(new AdditionalEvent(0, "{}"));
		AppContextHolder.getInstance().getEventManager().unregister(plain);
		AppContextHolder.getInstance().getEventManager().dispatch(new AdditionalEvent(0, "{}"));
		assertEquals("[event 2 Your login has expired, please log in again., failed, event 0 {}]", heard.toString());
	}

	/** The additional-info request sends the common fields, its own and the udid, packed once. */
	@Test
	public void additionalInfoPacksItsFieldsOnce() throws Exception {
		AdditionalUserInfoRequest request = new AdditionalUserInfoRequest() {
			// Records the packed post data after super.onConnectStart has run. A field added twice
			// would show up twice in the key list.
			public void onConnectStart() { super.onConnectStart(); heard.add(paramMap.get(POST_DATA_KEY)); }
			public void onAdditionalUserInfoSuccess(String infos) { }
			public void onAdditionalUserInfoFailed(int code, String msg) { }
		};
		Thread t = new Thread(() -> request.requestAdditionalUserInfo("0"));
		t.start();
		t.join();
		List<String> keys = new ArrayList<>();
		// Keeps only the key names from the query after the question mark, then sorts them so the
		// check does not depend on order.
		for (String pair : heard.get(0).substring(heard.get(0).indexOf('?') + 1).split("&")) keys.add(pair.split("=")[0]);
		Collections.sort(keys);
		assertEquals("[app_id, app_version, channel_id, lang, sdk_version, udid, user_id]", keys.toString());
	}

	/** A code 0 reply that lacks a required field fails the login and the token login. */
	@Test
	public void replyWithoutItsFieldsFailsTheLogins() {
		// Code 0 with an empty JSON object: a success code with none of the fields either login
		// reads.
		Response.Result empty = new Response.Result(0, new JSONObject());
		new LoginResponseHandler(new LoginRequest("ann", "secret1") {
			public void onLoginFailed(int code, String msg) { heard.add("login " + code); }
			public void onLoginSuccess(String username, String password, String userId, String displayName, String loginToken,
					String userType, String extraData) { heard.add("login ok"); }
		}, "ann", "secret1").onResponse(empty);
		new LoginWithTokenResponse(new LoginWithTokenRequest("1", "t") {
			public void onLoginFailed(int code, String msg) { heard.add("token " + code); }
			public void onLoginWithTokenSuccess(String userId, String displayName, String loginToken, String tpName,
					String tpUid, String userType, String extraData) { heard.add("token ok"); }
		}).onResponse(empty);
		// Both handlers turn the missing fields into a failure with code -1 rather than a success.
		assertEquals("[login -1, token -1]", heard.toString());
	}

	/** The referrer report with no holder yet: the thread makes one, and the referrer is saved after the reply. */
	@Test
	public void referrerSavedWhenTheThreadInitsTheHolder() throws Exception {
		// Clears the instance that setUp built, so the request runs with no holder.
		AppContextHolder.instance = null;
		new ReferrerRequest(Collections.singletonMap("referrer", "utm_source=ad"), activity).startRequest();
		SharedPreferences saved = activity.getSharedPreferences("GarnetixReferrer", Context.MODE_PRIVATE);
		// The save happens on the request thread after the reply, so the test polls the
		// preferences for up to about ten seconds.
		for (int i = 0; i < 100 && !saved.contains("Referrer"); i++) Thread.sleep(100);
		assertEquals("utm_source=ad", server.getInstallReferrers().get(0).get("referrer"));
		assertEquals("utm_source=ad", saved.getString("Referrer", null));
	}
}
