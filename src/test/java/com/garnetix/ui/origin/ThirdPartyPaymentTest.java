/*
 * Plays a purchase with third-party payment switched on, using the role and pay lines shared from
 * StorePaymentTest. The page lists payment rows, with the last one checked on opening. Picking a
 * row changes the discounted price, and confirm either opens the web payment for a new server
 * order or hands over to the store payment. Orders are numbered in the order the server takes
 * them, which the ids checked below follow.
 */
package com.garnetix.ui.origin;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.ui.web.TPPWebview;

import java.util.List;

import org.cocos2dx.javascript.org.Engine.Util.ScriptPlayer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garnetix.ui.payment.StorePaymentTest.ROLE;
import static com.garnetix.ui.payment.StorePaymentTest.pay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Third-party payment on for the role: the page's rows, a selected row's price, the web page, the store button. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyPaymentTest {

	private ScriptPlayer player;

	@After
	public void tearDown() {
		if (player != null) player.stop();
	}

	private String text(String id) {
		return ((TextView) player.find(id)).getText().toString();
	}

	/**
	 * Reads the check box inside row i; rows are the list layout's children in shown order.
	 */
	private boolean checked(LinearLayout rows, int i) {
		return ((CheckBox) rows.getChildAt(i).findViewById(com.garnetix.R.id.garnetix_tpp_item_check)).isChecked();
	}

	@Test
	public void thirdPartyPageLeadsToTheWebPageOrTheStore() throws Exception {
		player = new ScriptPlayer();
		player.garnetix.setTppOpen(true);
		player.garnetix.addProduct("gem_100", "USD", "4.99");
		player.play("cmd sdkcmd_init", "cmd sdkcmd_login", "tap choose_guest_btn", ROLE);

		player.play(pay("gem_100"));
		assertTrue(player.where(), player.front() instanceof ThirdPartyPaymentActivity);
		LinearLayout rows = (LinearLayout) player.find("garnetix_tpp_buttonList_linear");
		assertEquals(2, rows.getChildCount());
		// With two rows, row 1 is checked on opening and its discounted price equals the full
		// 4.99.
		assertTrue(checked(rows, 1));
		assertEquals("USD4.99", text("garnetix_tpp_discount_amount_textView"));
		rows.getChildAt(0).performClick();
		player.settle();
		assertTrue(checked(rows, 0));
		assertFalse(checked(rows, 1));
		// Row 0 shows 4.49 against the full 4.99, which the amount field keeps showing.
		assertEquals("USD4.49", text("garnetix_tpp_discount_amount_textView"));
		assertEquals("USD4.99", text("garnetix_tpp_amount_textView"));

		player.play("tap garnetix_tpp_confirm_btn");
		assertTrue(player.where(), player.front() instanceof TPPWebview);
		assertEquals(player.garnetix.getBaseUrl() + "/pay/web?order=GX00000001",
				shadowOf(((TPPWebview) player.front()).webView).getLastLoadedUrl());
		assertEquals("card", player.garnetix.getOrder("GX00000001").get("channel"));
		player.play("back");
		assertFalse(player.where(), player.front() instanceof ThirdPartyPaymentActivity);

		// the store button goes to the store payment, which answers unpaid
		player.play(pay("gem_100"));
		rows = (LinearLayout) player.find("garnetix_tpp_buttonList_linear");
		rows.getChildAt(1).performClick();
		player.play("tap garnetix_tpp_confirm_btn");
		// StoreBilling's paid flag stays false in this test, so the store payment answers 1 and
		// the server marks the second order FAILED.
		assertEquals("1", player.reply("sdkcmd_pay"));
		assertEquals("gem_100", player.garnetix.getOrder("GX00000002").get("product_id"));
		assertEquals("FAILED", player.garnetix.getOrder("GX00000002").get("status"));
		player.play("tap garnetix_tpp_close_btn");
		assertFalse(player.where(), player.front() instanceof ThirdPartyPaymentActivity);

		// a product without third-party rows: nothing selected, confirm goes to the store payment
		player.play(pay("gem_200"));
		// gem_200 was never added to the server, so no rows are built, and confirm with nothing
		// selected goes to the store payment as order 3.
		assertEquals(0, ((LinearLayout) player.find("garnetix_tpp_buttonList_linear")).getChildCount());
		player.play("tap garnetix_tpp_confirm_btn");
		assertEquals("gem_200", player.garnetix.getOrder("GX00000003").get("product_id"));
		assertEquals("FAILED", player.garnetix.getOrder("GX00000003").get("status"));
		player.play("tap garnetix_tpp_close_btn");

		// a web order the server can't take: the page says so and stays
		player.play(pay("gem_100"));
		((LinearLayout) player.find("garnetix_tpp_buttonList_linear")).getChildAt(0).performClick();
		// Stopping the server makes the web order request fail. The toast must be the first thing
		// seen, and the page must stay in front.
		player.garnetix.stop();
		List<String> seen = player.play("tap garnetix_tpp_confirm_btn");
		assertTrue(seen.toString(), seen.get(0).startsWith("toast Payment could not be started."));
		assertTrue(player.where(), player.front() instanceof ThirdPartyPaymentActivity);
	}
}
