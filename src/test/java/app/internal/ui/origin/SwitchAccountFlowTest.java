package app.internal.ui.origin;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.cocos2dx.javascript.org.Engine.Util.ScriptPlayer;
import org.cocos2dx.javascript.org.Engine.Util.SdkUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.request.ServerRequest;
import app.ui.AppContextHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With a saved token a login asks no page; "switch account" on its welcome-back dialog opens the
 * switch page: the reminder page and its return, the account-login page, and the popup that picks
 * another saved account (one saved by a token login) and logs it in.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountFlowTest {

	private ScriptPlayer player;

	@After
	public void tearDown() {
		if (player != null) player.stop();
	}

	/** Logs out, then asks a login and takes "switch account" before the saved token logs in. */
	private void switchPage() throws Exception {
		// Logging out first makes the next login go through the saved token and its dialog.
		player.play("cmd sdkcmd_accountswitch");
		// Sent straight to SdkUtil and followed by a single looper idle, rather than played, so
		// that the welcome-back dialog is still up for the switch tap.
		SdkUtil.visitCmd("sdkcmd_login", "");
		shadowOf(Looper.getMainLooper()).idle();
		player.play("tap switch_user_btn");
		assertTrue(player.where(), player.where().endsWith("/ SwitchAccountFragment"));
	}

	private String userId() {
		return AppContextHolder.getInstance().getUserInfo().getUserId();
	}

	@Test
	public void switchToSavedAccounts() throws Exception {
		player = new ScriptPlayer();
		player.play("cmd sdkcmd_init");
		new ServerRequest("hero01", "secret1", "") {
			public void onRegisterSuccess(String username, String password, String accountId, String token) { }
			public void onRegisterFailed(int code, String message) { }
		}.connect();
		player.play("cmd sdkcmd_login", "tap choose_guest_btn");
		String guest = AppContextHolder.getInstance().getUserInfo().getUsername(), guestId = userId();

		player.play("cmd sdkcmd_accountswitch");
		// After the logout, a plain login shows the welcome-back dialog with the guest's name and
		// still answers 0 by itself.
		List<String> seen = player.play("cmd sdkcmd_login");
		assertTrue(seen.toString(), seen.toString().contains("dialog [Welcome back, " + guest));
		assertTrue(player.reply("sdkcmd_login"), player.reply("sdkcmd_login").startsWith("0 {"));

		switchPage();
		assertEquals(guest, ((TextView) player.find("switch_account_username")).getText().toString());
		((ViewGroup) player.find("switch_account_tplogin_layout")).getChildAt(0).performClick();
		player.settle();
		assertTrue(player.where(), player.where().endsWith("/ SwitchRemindingStage"));
		player.play("tap swicht_reminding_return");
		assertTrue(player.where(), player.where().endsWith("/ SwitchAccountFragment"));
		player.play("tap switch_account_other_btn", "type login_username_edittext hero01",
				"type login_password_edittext secret1", "tap login_login_btn");
		assertEquals("in front: AppActivity", player.where());
		// A different user id shows the account login really switched away from the guest.
		assertTrue(!userId().equals(guestId));

		switchPage();
		// The switch page now shows the account that logged in last.
		assertEquals("hero01", ((TextView) player.find("switch_account_username")).getText().toString());
		player.play("tap switch_account_more_btn");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView();
		ListAdapter rows = list.getAdapter();
		// Two saved accounts, with hero01 first, so row 1 must be the guest.
		assertEquals(2, rows.getCount());
		assertEquals("hero01", ((Map<?, ?>) rows.getItem(0)).get("name"));
		// A touch-down on row 1's view picks it. The popup closes and the username field is filled
		// with the guest.
		rows.getView(1, null, list).dispatchTouchEvent(
				MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(!popup.isShowing());
		assertEquals(guest, ((TextView) player.find("switch_account_username")).getText().toString());
		player.play("tap switch_account_confirm_btn");
		assertEquals("in front: AppActivity", player.where());
		// Confirm logs the guest back in, restoring the first user id.
		assertEquals(guestId, userId());
	}
}
