package app.login.ui;

import org.cocos2dx.javascript.org.Engine.Util.ScriptPlayer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.request.RequestUtils;
import standin.GarnetixServer;
import app.request.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Register from the choose-login page: the rules link, refused without the agreement and with a taken
 * name, then accepted and logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {

	private ScriptPlayer player;

	@After
	public void tearDown() {
		if (player != null) player.stop();
	}

	@Test
	public void registerNeedsTheAgreementThenLogsIn() throws Exception {
		player = new ScriptPlayer();
		player.play("cmd sdkcmd_init");
		new ServerRequest("taken1", "secret1", "") {
			public void onRegisterSuccess(String username, String password, String accountId, String token) { }
			public void onRegisterFailed(int code, String message) { }
		}.connect();
		player.play("cmd sdkcmd_login", "tap choose_register_btn");
		assertTrue(player.where(), player.where().endsWith("/ RegisterFragment"));
		player.play("tap guest_register_rules_tv");
		assertTrue("the rules link: " + player.where(), player.where().endsWith("/ AgreementFragment"));
		player.play("back");
		assertTrue("back goes to the page before: " + player.where(), player.where().endsWith("/ RegisterFragment"));
		player.play("type register_username_edittext hero01", "type register_password_edittext secret1",
				"type register_email_edittext hero@x.io");
		// The box is not checked, so the tap shows the agreement text and opens the agreement page
		// without sending anything.
		List<String> seen = player.play("tap register_register_btn");
		assertTrue(seen.toString(), seen.contains("toast Please accept the user agreement first."));
		assertTrue(player.where(), player.where().endsWith("/ AgreementFragment"));
		assertNull(player.reply("sdkcmd_login"));
		player.play("back");
		assertTrue(player.where(), player.where().endsWith("/ RegisterFragment"));
		// Only the box and the username change; the password and email typed before are kept.
		player.play("tap guest_register_rules_checkbox", "type register_username_edittext taken1");
		seen = player.play("tap register_register_btn");
		assertTrue(seen.toString(), seen.contains("toast " + RequestUtils.getErrorMessage(GarnetixServer.NAME_TAKEN)));
		assertTrue(player.where(), player.where().endsWith("/ RegisterFragment"));
		// Retyping a free name is enough; the checkbox stays checked.
		player.play("type register_username_edittext hero01", "tap register_register_btn");
		assertTrue(player.reply("sdkcmd_login"), player.reply("sdkcmd_login").startsWith("0 {"));
		assertEquals("in front: AppActivity", player.where());
		assertEquals("hero01", app.ui.AppContextHolder.getInstance().getUserInfo().getUsername());
	}
}
