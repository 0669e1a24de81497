/*
 * Drives the SDK through ScriptPlayer: init, then a guest login, then two runs of the upgrade
 * command. The first run is refused on the email and ends through the page's return button. The
 * second run, sent as a fresh command, completes and brings the game back to the front. The last
 * checks tie the new name to the guest's unchanged user id.
 */
package app.internal.ui.origin;

import org.cocos2dx.javascript.org.Engine.Util.ScriptPlayer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ui.AppContextHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A guest asks SDK_CMD_UPGRADE_USER_ACCOUNT: an invalid email is refused, then the upgrade answers 0. */
@RunWith(RobolectricTestRunner.class)
public class GuestUpgradeFlowTest {

	private ScriptPlayer player;

	@After
	public void tearDown() {
		if (player != null) player.stop();
	}

	@Test
	public void guestUpgradesToAnAccount() throws Exception {
		player = new ScriptPlayer();
		player.play("cmd sdkcmd_init");
		player.play("cmd sdkcmd_login", "tap choose_guest_btn");
		// Read before the upgrade so that the end can show the upgraded account keeps the same
		// user id.
		String userId = AppContextHolder.getInstance().getUserInfo().getUserId();
		player.play("cmd SDK_CMD_UPGRADE_USER_ACCOUNT");
		assertTrue(player.where(), player.where().endsWith("/ GuestUpgradeFragment"));
		player.play("type guest_upgrade_username_edittext hero02", "type guest_upgrade_password_edittext secret2",
				"type guest_upgrade_email_edittext h2.x.io");
		List<String> seen = player.play("tap guest_upgrade_confirm_btn");
		assertTrue(seen.toString(), seen.contains("toast Please enter a valid email address."));
		// A null reply means the refused confirm answered nothing and the page is still open.
		assertNull(player.reply("SDK_CMD_UPGRADE_USER_ACCOUNT"));
		player.play("tap guest_upgrade_return_btn");
		// Closing the page through return answers the pending command with 1.
		assertEquals("closed", "1", player.reply("SDK_CMD_UPGRADE_USER_ACCOUNT"));
		// A new command is needed because the return button closed the upgrade page.
		player.play("cmd SDK_CMD_UPGRADE_USER_ACCOUNT", "type guest_upgrade_username_edittext hero02",
				"type guest_upgrade_password_edittext secret2", "type guest_upgrade_email_edittext h2@x.io",
				"tap guest_upgrade_confirm_btn");
		assertEquals("0", player.reply("SDK_CMD_UPGRADE_USER_ACCOUNT"));
		assertEquals("in front: AppActivity", player.where());
		assertEquals("hero02", AppContextHolder.getInstance().getUserInfo().getUsername());
		assertEquals(userId, AppContextHolder.getInstance().getUserInfo().getUserId());
	}
}
