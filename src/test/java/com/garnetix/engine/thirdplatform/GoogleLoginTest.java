/*
 * Plays Google sign-in from the account-login page and checks what reaches the game, the login
 * server, Firebase and Adjust's log. The sign-in answer comes from a "signin" line, which
 * ScriptPlayer hands to the request the icon started. The retry rule is reached by calling
 * GoogleGame's private loginFailed through reflection with a preset failedCount, first on the test
 * thread and then on a worker thread, counting the failure dialogs shown.
 */
package com.garnetix.engine.thirdplatform;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;

import app.internal.engine.user.UserInfo;
import app.ui.AppContextHolder;

import com.garnetix.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.javascript.org.Engine.Util.ScriptPlayer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Played from AppActivity: the Google icon of the account-login page, a cancelled and a completed sign-in, GoogleGame's retry rule, the open and custom events reaching Adjust and Firebase, and the Google sign-out at logout. */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {

	private ScriptPlayer player;

	@After
	public void tearDown() {
		// sandboxMode is static, so it is cleared here or later tests would run with it on.
		AppContextHolder.sandboxMode = false;
		if (player != null) player.stop();
	}

	private void openPageAndTapGoogle() throws Exception {
		// The first child of the third-party login layout is taken as the Google icon. Settle then
		// keeps the sign-in intent it starts, so a later signin line can answer it.
		player.play("cmd sdkcmd_login", "tap choose_account_btn");
		((ViewGroup) player.find("login_tplogin_layout")).getChildAt(0).performClick();
		player.settle();
	}

	private List<String> firebase() {
		List<String> names = new ArrayList<>();
		for (FirebaseAnalytics.LoggedEvent e : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents())
			names.add(e.name);
		return names;
	}

	/**
	 * True when any line logged under the Adjust tag names the event token, matched as the text
	 * (event'token').
	 */
	private static boolean adjust(String token) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust"))
			if (item.msg.contains("(event'" + token + "')")) return true;
		return false;
	}

	/**
	 * Counts every AlertDialog shown so far whose message equals the login-failed string, so the
	 * count only grows during the test.
	 */
	private int failureDialogs() {
		int n = 0;
		String text = RuntimeEnvironment.getApplication().getString(R.string.garnetix_login_failed_message);
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && text.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) n++;
		return n;
	}

	/**
	 * Sets failedCount, then calls the private loginFailed with code -28001. With onWorker, the
	 * call runs on a started and joined thread; otherwise Thread.run runs the same body on the
	 * calling thread. A reflective failure is rethrown with its cause, and settle then lets any
	 * dialog appear.
	 */
	private void failedReply(GoogleGame google, int failedCount, boolean onWorker) throws Exception {
		Method loginFailed = GoogleGame.class.getDeclaredMethod("loginFailed", String.class, int.class, String.class);
		loginFailed.setAccessible(true);
		google.failedCount = failedCount;
		Thread reply = new Thread(() -> {
			try {
				loginFailed.invoke(google, "Google", -28001, "failed");
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e.getCause());
			}
		});
		if (onWorker) {
			reply.start();
			reply.join();
		} else reply.run();
		player.settle();
	}

	@Test
	public void googleLoginAndTracking() throws Exception {
		AppContextHolder.sandboxMode = true; // Adjust logs its packages in sandbox mode
		player = new ScriptPlayer();
		player.play("cmd sdkcmd_init");

		openPageAndTapGoogle();
		List<String> seen = player.play("signin cancel");
		// Holds only if settle recorded a sign-in intent when the icon was tapped.
		assertFalse("the icon asks Google sign-in", seen.contains("no sign-in asked"));
		assertEquals("1", player.reply("sdkcmd_login"));
		assertTrue(seen.toString(), seen.contains("in front: AppActivity"));
		assertTrue(firebase().contains("startgame_process_sdk_tp_login_failure"));

		openPageAndTapGoogle();
		player.play("signin g-42 ann@example.com Ann");
		UserInfo user = AppContextHolder.getInstance().getLoginInfo();
		assertTrue(player.reply("sdkcmd_login"), player.reply("sdkcmd_login").startsWith("0 {\"statusCode\":0,\"userId\":\"" + user.getUserId() + "\""));
		assertEquals("googlegame", user.getUserType());
		// The token the app keeps must also be one the login server accepts for that user.
		assertTrue(player.garnetix.isTokenValid(user.getUserId(), user.getToken()));
		assertTrue(firebase().contains("startgame_process_sdk_tp_login_sucess"));

		player.play("cmd SDK_CMD_CUSTOM_EVENT {\"key\":\"custom_event\"}");
		assertTrue(firebase().containsAll(Arrays.asList("app_open", "custom_event")));
		assertTrue("Adjust got the open and custom events with their configured tokens", adjust("open01") && adjust("cust01"));

		player.play("cmd sdkcmd_accountswitch");
		assertEquals("0", player.reply("sdkcmd_logout"));
		assertNull("Google signed out", GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()));

		// a server answer -28001 is retried three times; only the third retry's failure shows the failure dialog (replies come on a worker)
		GoogleGame google = (GoogleGame) AppContextHolder.getInstance().getThirdPlatformManager().getThirdPlatformByName("GoogleGame");
		failedReply(google, 2, false);
		assertEquals("no dialog while the third retry runs", 0, failureDialogs());
		// This call runs on a worker thread with failedCount 3. The dialog count covers both
		// calls, so 1 means exactly one dialog in all.
		failedReply(google, 3, true);
		assertEquals(1, failureDialogs());
	}
}
