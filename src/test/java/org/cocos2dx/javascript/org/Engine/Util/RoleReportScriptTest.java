/*
 * Plays role analytics commands after a guest login and reads what the local BackendServer
 * received. The role carries a non-ASCII name to check it arrives intact. The uplevel copy changes
 * level and server, so the pay order shows which role it used. The online report comes from a
 * timer, so the test polls for it, and the last part logs three roles in turn to show the timer
 * stops at logout.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Role reports reach the backend (register, login once per login, the online timer until logout); uplevel's role and a refused order. */
@RunWith(RobolectricTestRunner.class)
public class RoleReportScriptTest {

	private static final String ROLE = "{\"gameUserName\":\"\u52c7\u8005/1\",\"gameUserId\":\"r1\",\"roleLevel\":\"3\",\"serverName\":\"S1\","
			+ "\"serverId\":\"1\",\"registerTime\":\"1700000000\",\"guild_name\":\"\",\"roleVipLevel\":\"0\"}";
	/**
	 * Ends at the price key, so each use appends a quoted price and the closing brace.
	 */
	private static final String PAY = "cmd sdkcmd_pay {\"productId\":\"gem\",\"lsproductId\":\"gem_100\",\"productName\":\"gems\","
			+ "\"productCount\":\"1\",\"gameUserId\":\"r1\",\"gameUserName\":\"Hero\",\"privateData\":\"x\",\"price\":";

	private ScriptPlayer player;

	@After
	public void tearDown() {
		if (player != null) player.stop();
	}

	/**
	 * Number of replies to cmd recorded so far, whatever their codes.
	 */
	private int count(String cmd) {
		int n = 0;
		for (String r : player.replies()) if (r.startsWith("reply " + cmd + " ")) n++;
		return n;
	}

	@Test
	public void roleReportsReachTheBackend() throws Exception {
		player = new ScriptPlayer();
		player.play("cmd sdkcmd_init", "cmd sdkcmd_login", "tap choose_guest_btn",
				"cmd sdkcmd_register_analytics " + ROLE, "cmd sdkcmd_login_analytics " + ROLE, "cmd sdkcmd_login_analytics " + ROLE,
				"cmd sdkcmd_uplevel_analytics " + ROLE.replace("\"3\"", "\"4\"").replace("\"serverId\":\"1\"", "\"serverId\":\"2\""));
		// The second login report of the same login and the uplevel report are expected to be left
		// out, so two reports arrive.
		List<JSONObject> reports = player.backend.roleReports();
		assertEquals("register once, login once per login, uplevel not sent", 2, reports.size());
		assertEquals("Sdk/Install/player", reports.get(0).getString("path"));
		assertEquals("Sdk/Login/player", reports.get(1).getString("path"));
		JSONObject role = reports.get(1).getJSONObject("roleInfo");
		assertEquals("r1", role.getString("roleId"));
		assertEquals("signed as UTF-8 text", "\u52c7\u8005/1", role.getString("roleName"));
		assertEquals("3", role.getString("roleLevel"));
		assertEquals("login's currency", "USD", role.getString("currency"));

		// the order carries the role of the latest (uplevel) report
		player.play(PAY + "\"4.99\"}");
		assertEquals("2", player.backend.orders().get(0).getString("game_server_id"));
		assertEquals(1, count("sdkcmd_pay"));
		// an order the backend refuses answers 1 and hides the loading dialog
		player.play(PAY + "\"0\"}");
		// A price of 0 still gets a reply, code 1, while the backend's order list keeps only the
		// first order.
		assertEquals(2, count("sdkcmd_pay"));
		assertEquals("1", player.reply("sdkcmd_pay"));
		assertEquals(1, player.backend.orders().size());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// the online timer reports the login role 5 s after the login report
		for (int i = 0; i < 50 && player.backend.onlineReports().isEmpty(); i++) Thread.sleep(200);
		// The loop above polls at most 50 times 200 ms, 10 s in all, for the first online report.
		assertTrue(player.backend.onlineReports().size() > 0);
		JSONObject online = player.backend.onlineReports().get(0);
		assertEquals("Sdk/Install/online", online.getString("path"));
		assertEquals("r1", online.getJSONObject("roleInfo").getString("roleId"));

		// logout stops the online timer: a role logged out before its first online report gets none
		player.play("cmd sdkcmd_accountswitch", "cmd sdkcmd_login", "tap choose_guest_btn", "cmd sdkcmd_login_analytics " + ROLE.replace("r1", "r2"),
				"cmd sdkcmd_accountswitch", "cmd sdkcmd_login", "tap choose_guest_btn", "cmd sdkcmd_login_analytics " + ROLE.replace("r1", "r3"));
		// Rebuilt on every pass from all online reports so far; the loop stops once r3 appears or
		// after 10 s.
		String roles = "";
		for (int i = 0; i < 50 && !roles.contains("r3"); i++) {
			Thread.sleep(200);
			roles = "";
			for (JSONObject o : player.backend.onlineReports()) roles += o.getJSONObject("roleInfo").getString("roleId") + " ";
		}
		// r2 is logged out by the next account switch before its first online report, and r1 sent
		// exactly one report before the first switch.
		assertEquals("r1 r3 ", roles);
	}
}
