package com.garnetix.ui;

import android.widget.TextView;

import org.cocos2dx.javascript.org.Engine.Util.ScriptPlayer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Played from AppActivity: under maintenance the maintenance page shows the server's notice; retry shows it again while maintenance lasts and closes the page once it is over. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

	private static final String NOTICE = "The server is under maintenance. Please try again later.";

	private ScriptPlayer player;

	@After
	public void tearDown() {
		if (player != null) player.stop();
	}

	private String notice() {
		return ((TextView) player.find("garnetix_maintenance_message")).getText().toString();
	}

	@Test
	public void maintenancePageUntilMaintenanceIsOver() throws Exception {
		player = new ScriptPlayer();
		player.garnetix.setMaintenance(true);
		assertTrue(player.play("cmd sdkcmd_init").contains("in front: SystemMaintenanceActivity"));
		assertEquals(NOTICE, notice());

		player.play("tap garnetix_maintenance_retry");
		assertEquals("in front: SystemMaintenanceActivity", player.where());
		assertEquals(NOTICE, notice());

		player.garnetix.setMaintenance(false);
		assertTrue(player.play("tap garnetix_maintenance_retry").contains("in front: AppActivity"));
	}
}
