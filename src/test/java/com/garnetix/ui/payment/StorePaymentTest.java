package com.garnetix.ui.payment;

import org.cocos2dx.javascript.org.Engine.Util.ScriptPlayer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import standin.StoreBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The store payment played from AppActivity: a create-order failure answers 1, a paid purchase 0 with the order marked paid. */
@RunWith(RobolectricTestRunner.class)
public class StorePaymentTest {

	public static final String ROLE = "cmd sdkcmd_login_analytics {\"gameUserName\":\"Hero\",\"gameUserId\":\"r1\",\"roleLevel\":\"3\","
			+ "\"serverName\":\"S1\",\"serverId\":\"1\",\"registerTime\":\"1700000000\",\"guild_name\":\"\",\"roleVipLevel\":\"0\"}";

	public static String pay(String lsProductId) {
		return "cmd sdkcmd_pay {\"productId\":\"gem\",\"lsproductId\":\"" + lsProductId + "\",\"productName\":\"100 gems\","
				+ "\"productCount\":\"1\",\"gameUserId\":\"r1\",\"gameUserName\":\"Hero\",\"price\":\"4.99\",\"privateData\":\"x\"}";
	}

	private ScriptPlayer player;

	/** Only a test sets the store stand-in to paid. */
	static void setPaid(boolean paid) throws Exception {
		Field field = StoreBilling.class.getDeclaredField("paid");
		field.setAccessible(true);
		field.setBoolean(null, paid);
	}

	@After
	public void tearDown() throws Exception {
		setPaid(false);
		if (player != null) player.stop();
	}

	@Test
	public void storePaymentAnswersTheOutcome() throws Exception {
		player = new ScriptPlayer();
		player.play("cmd sdkcmd_init", "cmd sdkcmd_login", "tap choose_guest_btn", ROLE);

		// the Garnetix server refuses an order with no product id: no purchase, the game hears a failure
		player.play(pay(""));
		assertEquals("1", player.reply("sdkcmd_pay"));
		assertNull(player.garnetix.getOrder("GX00000001"));

		setPaid(true);
		player.play(pay("gem_100"));
		assertEquals("0", player.reply("sdkcmd_pay"));
		Map<String, String> order = player.garnetix.getOrder("GX00000001");
		assertEquals("gem_100", order.get("product_id"));
		assertEquals("SUCCESS", order.get("status"));
	}
}
