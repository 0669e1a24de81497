/*
 * Checks install-referrer handling and crash reporting against the local GarnetixServer. playStore
 * makes the package manager resolve the store's referrer service and binds that service to an
 * in-process Binder that returns a fixed referrer; the first init then sends and saves it. A
 * second GarnetixPlatform.init plays the next app start, and a direct OpenTrackTask run shows a
 * later open report without the referrer. Finally a thread dies with an uncaught exception, and
 * the test's own default handler counts what is passed on to it.
 */
package com.garnetix.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import app.ui.OpenTrackTask;

import com.garnetix.engine.GarnetixPlatform;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.cocos2dx.javascript.org.Engine.Util.ScriptPlayer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Played from AppActivity: the install referrer (from a Play Store played with the package manager and a bound service) is sent once and saved, the next start's open report carries it once, and a crash after that second start reaches the server once, then the previous handler. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerCrashTest {

	private static final String REFERRER = "utm_source=friend";

	/**
	 * Captured when JUnit builds the test instance, before the test replaces the default handler.
	 * tearDown puts it back so handlers set during the test don't reach other tests.
	 */
	private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
	private ScriptPlayer player;

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(before);
		if (player != null) player.stop();
	}

	/**
	 * Registers the store package, a resolvable bind intent for its referrer service, and the
	 * service binding itself. The ad-id service action is made unbindable, so binding to it fails.
	 */
	private void playStore(Application app) {
		ComponentName store = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
		PackageInfo info = new PackageInfo();
		info.packageName = store.getPackageName();
		info.versionCode = 80837300;
		shadowOf(app.getPackageManager()).installPackage(info);
		ResolveInfo resolve = new ResolveInfo();
		resolve.serviceInfo = new ServiceInfo();
		resolve.serviceInfo.packageName = store.getPackageName();
		resolve.serviceInfo.name = store.getClassName();
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(store), resolve);
		shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START"); // Adjust's ad id: no Play services
		shadowOf(app).setComponentNameAndServiceForBindService(store, new IGetInstallReferrerService.Stub() {
			@Override
			public Bundle c(Bundle request) {
				Bundle details = new Bundle();
				details.putString("install_referrer", REFERRER);
				details.putLong("referrer_click_timestamp_seconds", 1700000000L);
				details.putLong("install_begin_timestamp_seconds", 1700000100L);
				return details;
			}
		});
	}

	/**
	 * Newest open report the server holds; throws if none has come.
	 */
	private Map<String, String> lastOpenReport() {
		List<Map<String, String>> opens = player.garnetix.getOpenReports();
		return opens.get(opens.size() - 1);
	}

	@Test
	public void referrerOnceAndCrashReport() throws Exception {
		final List<Throwable> passedOn = new ArrayList<>();
		// Set before the player starts, so any handler the app installs later finds this one as
		// the current default. passedOn collects what gets handed on.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
		Application app = RuntimeEnvironment.getApplication();
		playStore(app);
		player = new ScriptPlayer();
		player.play("cmd sdkcmd_init");
		assertEquals(1, player.garnetix.getInstallReferrers().size());
		assertEquals(REFERRER, player.garnetix.getInstallReferrers().get(0).get("referrer"));
		assertEquals(REFERRER, app.getSharedPreferences("GarnetixReferrer", Context.MODE_PRIVATE).getString("Referrer", null));

		// the next start: its open report carries the saved referrer, and the referrer is not sent again
		GarnetixPlatform.init(player.front(), code -> { });
		player.settle();
		assertEquals(REFERRER, lastOpenReport().get("android_referrer"));
		assertEquals("sent once", 1, player.garnetix.getInstallReferrers().size());
		// Run directly, a further open report no longer carries the referrer, so the referrer is
		// attached to one report only.
		new OpenTrackTask().run();
		player.settle();
		assertNull(lastOpenReport().get("android_referrer"));

		// The exception escapes the thread and reaches the default handler. join and settle let
		// its report reach the server before the count is checked.
		Thread crashing = new Thread(() -> { throw new IllegalStateException("boom"); });
		crashing.start();
		crashing.join();
		player.settle();
		assertEquals(1, player.garnetix.getCrashReports().size());
		assertTrue(player.garnetix.getCrashReports().get(0).toString().contains("IllegalStateException: boom"));
		assertEquals(1, passedOn.size());
	}
}
