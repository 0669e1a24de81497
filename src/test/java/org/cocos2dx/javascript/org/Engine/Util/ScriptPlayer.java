/*
 * Keeps a stack of Robolectric activity controllers, starting from AppActivity, with each one's
 * launching intent in a parallel list. play turns a line into an SDK command, a tap, a text entry,
 * a sign-in answer or a back press, then settles. settle idles the main looper, launches started
 * activities and services, and finishes the top activity, handing its result down, until six quiet
 * passes in a row. Toasts, newly shown dialogs, external requests and changes of page are gathered
 * in seen, while SDK replies are read from cocosCreatorUtil.replies.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.cocos2dx.javascript.Util.cocosCreatorUtil;
import cn.shumaguo.net.HttpManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;
import standin.GarnetixServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as the phone and the Cocos engine would play it: starts the stand-in servers, launches
 * AppActivity, plays script lines and reports what the player would see. Used by ScriptRunner and the tests.
 */
public class ScriptPlayer {

	public final GarnetixServer garnetix;
	public final BackendServer backend;
	/**
	 * Controllers in launch order, front last. requests holds the launching intent at the same
	 * index, null for AppActivity; push and pop keep both lists the same length.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Intent> requests = new ArrayList<>();
	/**
	 * Lines gathered for the current play call. Cleared when a line is played, though a direct
	 * settle call adds to it too.
	 */
	private final List<String> seen = new ArrayList<>();
	/**
	 * How many replies and toasts were already noticed, so report reacts only to new ones.
	 */
	private int replyCount, toastCount;
	/**
	 * The dialog last reported, so one dialog is reported once while it stays the latest.
	 */
	private Dialog lastDialog;
	/**
	 * An intent started without a component, kept until a signin line answers it.
	 */
	private Intent external;
	/**
	 * The where() text last added to seen.
	 */
	private String lastWhere = "";

	public ScriptPlayer() throws Exception {
		garnetix = GarnetixServer.start(18081);
		garnetix.setAppSecret("10001", "garnetix-local-secret"); // the app of the run config: its requests are signed
		backend = BackendServer.start(18080, garnetix);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET,
				android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.ACCESS_WIFI_STATE);
		// Replies already in the list count as old, so report treats only later replies as
		// activity.
		replyCount = cocosCreatorUtil.replies().size();
		// AppActivity has no launching request, so finishing back down to it delivers no result.
		push(Robolectric.buildActivity(AppActivity.class).setup(), null);
		settle();
	}

	public void stop() {
		while (!stack.isEmpty()) pop();
		backend.stop();
		garnetix.stop();
	}

	public Activity front() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Plays one script line and returns what it made the player see. */
	public List<String> play(String line) throws Exception {
		// Blank and # lines return at once, without settling.
		if (line.trim().isEmpty() || line.startsWith("#")) return new ArrayList<>();
		seen.clear();
		// Split into at most three parts, so the third keeps its spaces. For "cmd sdkcmd_pay
		// {json}" the verb is cmd, the command sdkcmd_pay, and the JSON the rest.
		String[] words = line.trim().split(" ", 3);
		switch (words[0]) {
			case "cmd":
				SdkUtil.visitCmd(words[1], words.length > 2 ? words[2] : "");
				break;
			case "tap":
				View v = find(words[1]);
				if (v == null) seen.add("no view " + words[1]);
				else v.performClick();
				break;
			case "type":
				View field = find(words[1]);
				if (field instanceof EditText) ((EditText) field).setText(words.length > 2 ? words[2] : "");
				else seen.add("no text field " + words[1]);
				break;
			case "signin":
				// the sign-in service's answer to the request in front: "signin <id> <email> <name>" or "signin cancel"
				Intent data = words.length < 3 ? null : new Intent()
						.putExtra(GoogleSignInApi.EXTRA_ID, words[1]).putExtra(GoogleSignInApi.EXTRA_EMAIL, words[2].split(" ", 2)[0])
						.putExtra(GoogleSignInApi.EXTRA_DISPLAY_NAME, words[2].contains(" ") ? words[2].split(" ", 2)[1] : words[1]);
				// With two words, as in "signin cancel", data stays null and the request gets
				// RESULT_CANCELED. With three, the third part splits into email and display name,
				// and the id is used when no name follows.
				if (external == null) seen.add("no sign-in asked");
				else shadowOf(front()).receiveResult(external, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
				// Cleared even when nothing was asked, so each request is answered at most once.
				external = null;
				break;
			case "back":
				front().onBackPressed();
				break;
			default:
				if (!line.trim().isEmpty() && !line.startsWith("#")) seen.add("unknown line " + line);
		}
		settle();
		String where = where();
		// Added only on change, so a line that leaves the same page in front reports no place.
		if (!where.equals(lastWhere)) seen.add(lastWhere = where);
		return new ArrayList<>(seen);
	}

	/** Idles the loopers and lets the worker threads answer, launching each activity the code started. */
	public void settle() {
		// A 60 s limit, so a request that never finishes can't hold the test forever.
		long deadline = System.currentTimeMillis() + 60000;
		// Ends after six passes in a row that found nothing to do and no request in flight. Each
		// such pass sleeps 200 ms, so a settle takes at least about 1.2 s.
		for (int quiet = 0; quiet < 6 && System.currentTimeMillis() < deadline; ) {
			boolean busy = false;
			shadowOf(Looper.getMainLooper()).idle();
			// Read before launching, so the finishing check below concerns the activity that was
			// in front when the pass began.
			Activity top = front();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			if (next != null && next.getComponent() != null) {
				launch(next);
				busy = true;
			} else if (next != null) {
				external = next;
				seen.add("asks " + next.getAction());
				busy = true;
			}
			if (service != null) {
				startService(service);
				busy = true;
			} else if (top != null && top.isFinishing() && stack.size() > 1) {
				finishTop();
				busy = true;
			}
			busy |= report();
			if (busy) quiet = 0;
			else {
				// A pass that found nothing still resets the count while a request is running.
				quiet = working() ? 0 : quiet + 1;
				try { Thread.sleep(200); } catch (InterruptedException ignored) { }
			}
		}
	}

	/** A request on its way: the aggregator's HTTP calls, the SDK's network threads and its own worker threads. */
	private static boolean working() {
		// An HTTP call in flight counts, and so does a runnable thread named garnetix-network or
		// carrying the default Thread- name; sleeping or waiting threads do not.
		if (HttpManager.inFlight() > 0) return true;
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getState() == Thread.State.RUNNABLE
					&& (t.getName().equals("garnetix-network") || t.getName().startsWith("Thread-"))) return true;
		return false;
	}

	@SuppressWarnings("unchecked")
	private void launch(Intent intent) {
		try {
			// The class is looked up by the component's name. The old front is paused before the
			// new one is built and set up.
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
			push(Robolectric.buildActivity(c, intent).setup(), intent);
		} catch (ClassNotFoundException e) {
			seen.add("no activity " + intent.getComponent().getClassName());
		}
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent intent) {
		try {
			Class<? extends Service> c = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			// The service is created and given one start command; its controller is not kept.
			Robolectric.buildService(c, intent).create().startCommand(0, 1);
		} catch (ClassNotFoundException e) {
			seen.add("no service " + intent.getComponent().getClassName());
		}
	}

	private void push(ActivityController<? extends Activity> c, Intent intent) {
		stack.add(c);
		requests.add(intent);
	}

	private void finishTop() {
		Activity done = front();
		// The launching intent is read before pop removes it.
		Intent request = requests.get(requests.size() - 1);
		pop();
		Activity prev = front();
		// The activity below is resumed before it receives the finished one's result code and
		// data.
		stack.get(stack.size() - 1).resume();
		if (request != null) shadowOf(prev).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	private void pop() {
		ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
		requests.remove(requests.size() - 1);
		c.pause().stop().destroy();
	}

	private boolean report() {
		boolean any = false;
		List<String> replies = cocosCreatorUtil.replies();
		// A new reply only marks the pass busy; replies are read through reply and replies, not
		// seen.
		if (replyCount < replies.size()) { replyCount = replies.size(); any = true; }
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// Only the latest toast's text is added, so several toasts in one pass give one line.
		if (toastCount < toasts.size()) { seen.add("toast " + ShadowToast.getTextOfLatestToast()); toastCount = toasts.size(); any = true; }
		Dialog d = ShadowDialog.getLatestDialog();
		// Only a showing dialog that differs from the last one reported. Its shown texts make the
		// line, as in [title][button].
		if (d != null && d != lastDialog && d.isShowing()) {
			lastDialog = d;
			seen.add("dialog " + texts(d.getWindow().getDecorView()));
			any = true;
		}
		return any;
	}

	/** The activity in front, and its page in front where it has one. */
	public String where() {
		Activity top = front();
		String w = "in front: " + (top == null ? "nothing" : top.getClass().getSimpleName());
		// Lists the visible fragments the support manager holds directly, not their child
		// fragments.
		if (top instanceof FragmentActivity)
			for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments())
				if (f.isVisible()) w += " / " + f.getClass().getSimpleName();
		return w;
	}

	private static String texts(View v) {
		StringBuilder b = new StringBuilder();
		// Depth first: every shown TextView with text, buttons included, adds its text in
		// brackets, in layout order.
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
			b.append('[').append(((TextView) v).getText()).append(']');
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/** A view by its id name: in the dialog in front first (the app's ids, then android's), else in the activity in front. */
	public View find(String name) {
		Application app = RuntimeEnvironment.getApplication();
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		// The android package's id as well, for dialogs built from platform layouts.
		int sys = app.getResources().getIdentifier(name, "id", "android");
		Dialog d = ShadowDialog.getLatestDialog();
		// The dialog is searched only while it shows. The activity is searched with the app's id
		// only, so it returns null when the name exists only as an android id.
		if (d != null && d.isShowing()) {
			View v = id != 0 ? d.findViewById(id) : null;
			if (v == null && sys != 0) v = d.findViewById(sys);
			if (v != null) return v;
		}
		Activity top = front();
		return top == null || id == 0 ? null : top.findViewById(id);
	}

	public List<String> replies() {
		return cocosCreatorUtil.replies();
	}

	/** "code info" of the latest reply to cmd, or null when none came. */
	public String reply(String cmd) {
		List<String> all = replies();
		for (int i = all.size() - 1; i >= 0; i--)
			if (all.get(i).startsWith("reply " + cmd + " ")) return all.get(i).substring(7 + cmd.length()).trim();
		return null;
	}

	/** Plays each line in turn. */
	public void play(String... lines) throws Exception {
		// Every line settles before the next is played, and the lists play returns are dropped.
		for (String line : lines) play(line);
	}
}
