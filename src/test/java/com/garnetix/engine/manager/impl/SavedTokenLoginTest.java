/*
 * Registers a user through ScriptPlayer, logs out, and logs back in on the token kept in the app's
 * shared preferences. The saved-token login is played three ways: left to finish, cut off by the
 * switch button, and after the stored token is overwritten with one the server rejects. Login
 * replies are compared as counts, because every reply to sdkcmd_login, whatever its code, goes
 * into the same list.
 */
package com.garnetix.engine.manager.impl;

import android.content.Context;
import android.os.Looper;

import org.cocos2dx.javascript.org.Engine.Util.ScriptPlayer;
import org.cocos2dx.javascript.org.Engine.Util.SdkUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login played from AppActivity with a saved token: register, region/currency, logout, the token login behind the
 * switch-user dialog, its switch button, and a token the server no longer knows (the login screens open,
 * where a wrong password and a taken name are refused).
 */
@RunWith(RobolectricTestRunner.class)
public class SavedTokenLoginTest {

	private ScriptPlayer player;

	@After
	public void tearDown() {
		if (player != null) player.stop();
	}

	/**
	 * Counts every recorded reply to sdkcmd_login, failures included. The test only compares the
	 * result with an earlier count, so replies from before the player started don't matter.
	 */
	private int logins() {
		int n = 0;
		for (String r : player.replies()) if (r.startsWith("reply sdkcmd_login ")) n++;
		return n;
	}

	/**
	 * Fills the register form and ticks the rules box, but leaves the register button to the
	 * caller, who taps it through play to see the reply or toast it gives.
	 */
	private void register(String name) throws Exception {
		player.play("type register_username_edittext " + name,
				"type register_password_edittext secret12", "type register_email_edittext a@b.com",
				"tap guest_register_rules_checkbox");
	}

	@Test
	public void loginWithSavedTokenAfterLogout() throws Exception {
		player = new ScriptPlayer();
		player.play("cmd sdkcmd_init", "cmd sdkcmd_login", "tap choose_register_btn");
		register("alice1");
		player.play("tap register_register_btn");
		String user = player.reply("sdkcmd_login");
		assertTrue(user, user.startsWith("0 {") && user.contains("\"userId\":\"100001\""));
		assertEquals("0 {\"data\":{\"user_id\":\"100001\",\"real_region\":\"US\",\"currency\":\"USD\",\"user_type\":\"garnetix\"}}",
				player.reply("hy_sdk_cmd_int_product_lst"));

		player.play("cmd sdkcmd_accountswitch");
		assertEquals("0", player.reply("sdkcmd_logout"));
		// Taken after the logout reply, so only the coming token login can raise it by one.
		int before = logins();
		assertTrue(player.play("cmd sdkcmd_login").contains("dialog [Welcome back, alice1. Logging in…][Switch account]"));
		// The welcome dialog comes first and the token login answers afterwards, so a further
		// settle is needed before the count moves.
		player.settle();
		assertEquals(before + 1, logins());
		assertTrue(player.reply("sdkcmd_login").contains("\"userId\":\"100001\""));

		// "Switch account" before the delayed token login: the login is dropped, the saved-account page opens
		SdkUtil.visitCmd("sdkcmd_login", "");
		// Only the main looper is idled here instead of settling, so the welcome dialog is up and
		// its switch button can be clicked ahead of the delayed token login.
		shadowOf(Looper.getMainLooper()).idle();
		player.find("switch_user_btn").performClick();
		player.settle();
		assertEquals(before + 1, logins());
		assertTrue(player.where(), player.where().endsWith("SwitchAccountFragment"));
		player.play("back");
		assertEquals("1", player.reply("sdkcmd_login"));

		RuntimeEnvironment.getApplication().getSharedPreferences("GARNETIX_USERINFO", Context.MODE_PRIVATE).edit()
				.putString("GARNETIX_LOGIN_TOKEN", "expired").commit();
		// Recounted rather than reusing before + 1, since the back press above added a failed
		// login reply that logins() also counts.
		int after = logins();
		player.play("cmd sdkcmd_login");
		player.settle();
		assertEquals(after, logins());
		assertTrue(player.where(), player.where().endsWith("OriginalLoginActivity / SwitchAccountFragment"));
		player.play("tap switch_account_other_btn", "type login_username_edittext alice1", "type login_password_edittext wrong12");
		assertTrue(player.play("tap login_login_btn").contains("toast Wrong username or password."));
		player.play("tap login_to_register_btn");
		register("alice1");
		assertTrue(player.play("tap register_register_btn").contains("toast This username is already taken."));
	}
}
