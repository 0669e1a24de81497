package app.update;

import android.app.AlertDialog;
import android.app.Application;

import com.garnetix.R;
import com.garnetix.engine.GarnetixPlatform;
import com.garnetix.service.DownloadService;

import org.cocos2dx.javascript.org.Engine.Util.ScriptPlayer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Played from AppActivity: a newer version -> the new-version dialog, whose update downloads the served file and offers it for install; then the cancel and failed-check paths of a new check end the init. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

	private ScriptPlayer player;

	@After
	public void tearDown() {
		if (player != null) player.stop();
	}

	/**
	 * Starts a check outside init and returns the latest dialog's message, which tells the
	 * new-version dialog from the failed-check one.
	 */
	private String checkAgain() {
		new VersionCheckThread(GarnetixPlatform.getInstance(), RuntimeEnvironment.getApplication().getResources()).start();
		player.settle();
		return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	@Test
	public void newVersionUpdateCancelAndFailedCheck() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		byte[] apk = "PK new package".getBytes();
		player = new ScriptPlayer();
		// Version 99 is newer than the app's own, so the check offers the update.
		player.garnetix.setLatestVersion(99, "9.9", "faster", apk);
		List<String> seen = player.play("cmd sdkcmd_init");
		assertTrue(seen.toString(), seen.contains("dialog [" + app.getString(R.string.garnetix_checkverison_check_tittle) + "]["
				+ app.getString(R.string.garnetix_checkverison_check_message) + "][Later][Update]"));
		assertNull("init waits for the dialog", player.reply("sdkcmd_init"));
		// button1 is the dialog's positive button, Update. The download then offers the file for
		// install through a VIEW intent.
		assertTrue(player.play("tap button1").contains("asks android.intent.action.VIEW"));
		assertArrayEquals(apk, Files.readAllBytes(new File(app.getCacheDir(), DownloadService.PACKAGE_FILE).toPath()));
		assertEquals("0", player.reply("sdkcmd_init"));

		final int[] done = {-1};
		// Records the code each dialog ends with; -1 means no callback yet.
		GarnetixPlatform.getInstance().callback = code -> done[0] = code;
		assertEquals(app.getString(R.string.garnetix_checkverison_check_message), checkAgain());
		// button2 is the negative button, Later, which ends the init with 0.
		player.play("tap button2");
		assertEquals("cancel ends the init", 0, done[0]);

		done[0] = -1;
		player.garnetix.stop();
		assertEquals(app.getString(R.string.garnetix_checkverison_faile_mesage), checkAgain());
		// The failed-check dialog does not end the init until its OK is tapped.
		assertEquals(-1, done[0]);
		player.play("tap button1");
		assertEquals("OK ends the init", 0, done[0]);
	}
}
