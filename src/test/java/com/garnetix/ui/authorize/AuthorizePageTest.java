/*
 * Opens AuthorizeActivity over the game with a platform name and an authorize URL, then calls its
 * WebViewClient by hand, since Robolectric's WebView loads nothing. A listener on the app's event
 * manager records each AuthorizeEvent as result, platform and data. closed() then takes exactly
 * one event after the page has gone. Four outcomes are played: a redirect with a code, one with an
 * error, a cancelled progress dialog, and the back key.
 */
package com.garnetix.ui.authorize;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnetix.event.Handle;
import com.garnetix.event.exevent.AuthorizeEvent;
import com.garnetix.event.handler.EventHandler;

import org.cocos2dx.javascript.org.Engine.Util.ScriptPlayer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.AppContextHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The authorize page after init: loads its url, shows and hides its progress, and posts each outcome once. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizePageTest {

	private static final String URL = "http://127.0.0.1:18081/oauth";
	private final List<String> events = new ArrayList<>();
	private ScriptPlayer player;

	/**
	 * An inner class, so it can add to the enclosing test's events list.
	 */
	public class Listener extends EventHandler {
		@Handle(AuthorizeEvent.class)
		public void on(AuthorizeEvent e) {
			events.add(e.result + " " + e.platformName + " " + e.data);
		}
	}

	@After
	public void tearDown() {
		if (player != null) player.stop();
	}

	/**
	 * Started from the game activity; settle launches it through ScriptPlayer. The returned
	 * WebView must already have been asked to load the URL.
	 */
	private WebView open() {
		Activity game = player.front();
		game.startActivity(new Intent(game, AuthorizeActivity.class).putExtra("PlatformName", "vk").putExtra("AuthorizeURL", URL));
		player.settle();
		WebView web = ((AuthorizeActivity) player.front()).webView;
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());
		return web;
	}

	/**
	 * remove(0) fails if no event came, and the isEmpty check fails if more than one did.
	 */
	private void closed(String event) {
		player.settle();
		assertFalse(player.where(), player.front() instanceof AuthorizeActivity);
		assertEquals(event, events.remove(0));
		assertTrue(events.isEmpty());
	}

	@Test
	public void authorizePagePostsItsResult() throws Exception {
		player = new ScriptPlayer();
		player.play("cmd sdkcmd_init");
		AppContextHolder.getInstance().getEventManager().register(new Listener());

		WebView web = open();
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, URL, null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		client.onPageFinished(web, URL);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A page start on the redirect carrying code=c42 ends the page with result 0 and the code
		// as data.
		client.onPageStarted(web, "http://127.0.0.1/back?code=c42", null);
		closed("0 vk c42");

		web = open();
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://127.0.0.1/back?error=denied", null);
		closed("1 vk denied");

		web = open();
		shadowOf(web).getWebViewClient().onPageStarted(web, URL, null);
		ShadowDialog.getLatestDialog().cancel();
		closed("2 vk null");

		open();
		player.play("back");
		closed("2 vk null");
	}
}
