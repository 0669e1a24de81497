/*
 * Logs in as each step sees it: init, the login command, then the social button on the
 * choose-login page. Facebook's guest-login page refuses its confirm with a toast, and back
 * returns to the social page. Google's confirm asks for the Play Services sign-in intent. The
 * player's signin step feeds that intent a result, which completes the login.
 */
package app.internal.ui.origin;

import android.widget.TextView;

import org.cocos2dx.javascript.org.Engine.Util.ScriptPlayer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The social page from the choose-login page: each button opens the guest-login page of its
 * platform; one with no platform configured is refused, Google signs in and logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginFlowTest {

	private ScriptPlayer player;

	@After
	public void tearDown() {
		if (player != null) player.stop();
	}

	@Test
	public void socialButtonsLeadToThePlatformLogin() throws Exception {
		player = new ScriptPlayer();
		player.play("cmd sdkcmd_init");
		player.play("cmd sdkcmd_login", "tap choose_social_btn");
		assertTrue(player.where(), player.where().endsWith("/ SocialLoginFragment"));
		player.play("tap social_facebook_btn");
		assertTrue(player.where(), player.where().endsWith("/ GuestLoginFragment"));
		// The shared guest-login page names the chosen platform in its title.
		assertTrue(((TextView) player.find("guest_login_title")).getText().toString().contains("Facebook"));
		List<String> seen = player.play("tap guest_login_confirm_btn");
		assertTrue(seen.toString(), seen.contains("toast Login with Facebook is not available."));
		player.play("back");
		assertTrue("back goes to the page before: " + player.where(), player.where().endsWith("/ SocialLoginFragment"));
		player.play("tap social_google_btn");
		assertTrue(((TextView) player.find("guest_login_title")).getText().toString().contains("GoogleGame"));
		seen = player.play("tap guest_login_confirm_btn");
		// The confirm leaves the SDK and waits on the Google sign-in intent, so nothing is
		// answered yet.
		assertTrue(seen.toString(), seen.contains("asks com.google.android.gms.auth.GOOGLE_SIGN_IN"));
		// The arguments are the signed-in account's id, email and display name handed back to the
		// waiting page.
		player.play("signin g1 g1@x.io Gee");
		// A reply of code 0 followed by a JSON body.
		assertTrue(player.reply("sdkcmd_login"), player.reply("sdkcmd_login").startsWith("0 {"));
		assertEquals("in front: AppActivity", player.where());
	}
}
