package app.login.ui;

import android.view.View;

import org.cocos2dx.javascript.org.Engine.Util.ScriptPlayer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.request.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The account-login page from the choose-login page: the field alert, the restore-password page and
 * its return, binding an email (an invalid one refused), then the login of a registered account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginFlowTest {

	private ScriptPlayer player;

	@After
	public void tearDown() {
		if (player != null) player.stop();
	}

	private void assertPage(String page) {
		assertTrue(player.where(), player.where().endsWith("/ " + page));
	}

	@Test
	public void accountLoginPageAndItsLinks() throws Exception {
		player = new ScriptPlayer();
		player.play("cmd sdkcmd_init");
		new ServerRequest("hero01", "secret1", "") {
			public void onRegisterSuccess(String username, String password, String accountId, String token) { }
			public void onRegisterFailed(int code, String message) { }
		}.connect();
		// Enters the stage and leaves it at once, to prove its return lands on the choose-login
		// page.
		player.play("cmd sdkcmd_login", "tap choose_account_btn", "tap login_stage_return_btn");
		assertPage("LoginFragment");
		player.play("tap choose_account_btn");
		assertPage("LoginStage");
		// Only the password is typed, so only the username alert shows and no request is answered.
		player.play("type login_password_edittext secret1", "tap login_login_btn");
		assertEquals(View.VISIBLE, player.find("login_username_alert").getVisibility());
		assertEquals(View.GONE, player.find("login_password_alert").getVisibility());
		assertNull(player.reply("sdkcmd_login"));

		player.play("tap login_to_restorepassword_btn");
		assertPage("PasswordFragment");
		player.play("tap password_return_btn");
		assertPage("LoginStage");

		// Binding needs the account's username and password. The first email has no @ sign, so it
		// is refused and the page stays.
		player.play("tap login_to_bindemail_btn", "type bind_email_username_edittext hero01",
				"type bind_email_password_edittext secret1", "type bind_email_email_edittext hero.x.io");
		List<String> seen = player.play("tap bind_email_confirm_btn");
		assertTrue(seen.toString(), seen.contains("toast Please enter a valid email address."));
		assertPage("BindEmailFragment");
		// Only the email is retyped; the username and password typed before stay in their fields.
		player.play("type bind_email_email_edittext hero@x.io");
		seen = player.play("tap bind_email_confirm_btn");
		// The success text comes from the same resource the page uses, and a successful bind
		// returns to the login stage.
		assertTrue(seen.toString(), seen.contains("toast " + BaseFragment.getStringByName("garnetix_bind_email_success")));
		assertPage("LoginStage");

		// Wrong password for a known account: a toast, the same stage and still no reply.
		player.play("type login_username_edittext hero01", "type login_password_edittext secret9");
		seen = player.play("tap login_login_btn");
		assertTrue(seen.toString(), seen.contains("toast Wrong username or password."));
		assertPage("LoginStage");
		assertNull(player.reply("sdkcmd_login"));
		// Only the password is corrected; the username typed before is kept.
		player.play("type login_password_edittext secret1", "tap login_login_btn");
		assertTrue(player.reply("sdkcmd_login"), player.reply("sdkcmd_login").startsWith("0 {"));
		assertEquals("in front: AppActivity", player.where());
	}
}
