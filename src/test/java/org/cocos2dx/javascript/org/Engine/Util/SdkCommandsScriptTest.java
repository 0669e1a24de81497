/*
 * Runs a single test in which script commands go to the game through the player and replies are
 * read back by command name. SdkUtil.useSdk and the backend's app key are changed mid-test and
 * then put back, so later commands run with the defaults. The player is stopped in tearDown even
 * when an assertion fails. The step order matters: destroy and re-init come after the product
 * list, and the exit dialog comes last because its "yes" kills the process.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import android.os.Process;

import app.ui.AppContextHolder;

import com.fenlerio.sdkall.LSManager;
import com.fenlerio.sdkall.entity.SdkInitInfo;

import com.garnetix.event.Handle;
import com.garnetix.event.exevent.ActivityResultEvent;
import com.garnetix.event.exevent.ActivityStartEvent;
import com.garnetix.event.exevent.ActivityStopEvent;
import com.garnetix.event.handler.EventHandler;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** After init: custom event, lifecycle forwarders, a login the backend refuses, the product list on request, init and login after destroy, exit's dialog. */
@RunWith(RobolectricTestRunner.class)
public class SdkCommandsScriptTest {

	private ScriptPlayer player;
	/**
	 * Filled by the handler registered in the test, in delivery order.
	 */
	private final List<String> events = new ArrayList<>();

	@After
	public void tearDown() {
		// Null when the test failed before the player was made.
		if (player != null) player.stop();
	}

	@Test
	public void commandsAfterInit() throws Exception {
		player = new ScriptPlayer();
		player.play("cmd sdkcmd_init", "cmd SDK_CMD_CUSTOM_EVENT {\"key\":\"level_up\"}");
		boolean logged = false;
		for (FirebaseAnalytics.LoggedEvent e : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents())
			logged |= e.name.equals("level_up");
		assertTrue("custom event reaches the Garnetix trackers", logged);

		AppContextHolder.getInstance().getEventManager().register(new EventHandler() {
			@Handle(ActivityStartEvent.class) private void start(ActivityStartEvent e) { events.add("start"); }
			@Handle(ActivityStopEvent.class) private void stop(ActivityStopEvent e) { events.add("stop"); }
			@Handle(ActivityResultEvent.class) private void result(ActivityResultEvent e) { events.add("result " + e.requestCode); }
		});
		AppActivity game = (AppActivity) player.front();
		game.onStop();
		game.onStart();
		game.onActivityResult(9, 0, null);
		// With useSdk false this onStart forwards nothing, which is why the expected list holds a
		// single start. The flag is restored before the later commands.
		SdkUtil.useSdk = false;
		game.onStart();
		SdkUtil.useSdk = true;
		assertEquals("[stop, start, result 9]", events.toString());

		// the backend refuses the token check (wrong sign): login answers 1 and the verification dialog goes
		player.backend.setAppKey("other");
		player.play("cmd sdkcmd_login", "tap choose_guest_btn");
		assertEquals("1", player.reply("sdkcmd_login"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// With the default key back, the same guest login answers 0 followed by a JSON object.
		player.backend.setAppKey(BackendServer.DEFAULT_APP_KEY);
		player.play("cmd sdkcmd_login", "tap choose_guest_btn");
		assertTrue(player.reply("sdkcmd_login").startsWith("0 {"));

		// Comparing the reply count before and after shows the request yields exactly one reply.
		int repliesBefore = player.replies().size();
		player.play("cmd hy_sdk_cmd_int_product_lst");
		assertEquals(repliesBefore + 1, player.replies().size());
		assertTrue(player.reply("hy_sdk_cmd_int_product_lst").contains("\"currency\":\"USD\""));

		// after sdkDestroy the game inits the SDK again and logs in with the saved account
		SdkUtil.onDestroy();
		// Only the replies recorded from here on are checked. The re-init's reply must come first,
		// and the login's must follow with 0.
		int before = player.replies().size();
		SdkInitInfo info = new SdkInitInfo();
		info.setCtx(player.front());
		// Init goes straight to LSManager with SdkUtil's listener, and its reply is recorded like
		// a scripted init's.
		LSManager.getInstace().init(info, SdkUtil.mListener);
		// Settling before the login keeps the init reply ahead of the login reply, as the final
		// assertion expects.
		player.settle();
		player.play("cmd sdkcmd_login");
		player.settle();
		String since = player.replies().subList(before, player.replies().size()).toString();
		assertTrue(since, since.startsWith("[reply sdkcmd_init 0") && since.contains("reply sdkcmd_login 0 {"));

		// Back asks; "no" keeps the game, "yes" ends it
		assertTrue(player.play("back").toString().contains("Do you want to exit the game?"));
		// In an AlertDialog, button2 is the negative button and button1 the positive one.
		player.play("tap button2");
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		player.play("back", "tap button1");
		// ShadowProcess only records the kill, so the test JVM keeps running.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
