/*
 * Checks SdkUtil statics under Robolectric. Each register call overwrites the listen function held
 * by the cocosCreatorUtil singleton. copyToClipboard puts the msg field of its JSON argument on
 * the clipboard. getAPKExpansionFilesInfo answers with a JSON array of the OBB folder's files, and
 * the test expects the obb file but not notes.txt.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import org.cocos2dx.javascript.Util.cocosCreatorUtil;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/** The statics the game script calls directly. */
@RunWith(RobolectricTestRunner.class)
public class ScriptStaticsTest {

	@Test
	public void registeredCallbacksReachTheReplyBridge() {
		assertEquals("true", SdkUtil.getUseSdk());
		SdkUtil.registerListenFuncID(7);
		assertEquals("7", cocosCreatorUtil.getInstance().getListenFunc());
		SdkUtil.registerUnityListenFuncID("onSdk", "Game");
		// The Unity variant stores the function and class names together as a JSON object string.
		assertEquals("{\"listenFunctionName\":\"onSdk\",\"listenClassName\":\"Game\"}", cocosCreatorUtil.getInstance().getListenFunc());
		SdkUtil.registerListenFunc("onReply");
		assertEquals("onReply", cocosCreatorUtil.getInstance().getListenFunc());
	}

	@Test
	public void clipboardAndExpansionFiles() throws Exception {
		AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
		SdkUtil.copyToClipboard("{\"msg\":\"CODE-42\"}");
		// Drains the main looper, so any posted copy has run before the clipboard is read.
		shadowOf(Looper.getMainLooper()).idle();
		ClipboardManager clip = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("CODE-42", clip.getPrimaryClip().getItemAt(0).getText().toString());
		// A JSON object with no msg key throws JSONException instead of copying.
		assertThrows(JSONException.class, () -> SdkUtil.copyToClipboard("{}"));

		assertEquals("no obb folder", "[]", SdkUtil.getAPKExpansionFilesInfo());
		// Gives Robolectric an external storage root, so getObbDir has a folder to return.
		ShadowEnvironment.addExternalDir("sd");
		File dir = game.getObbDir();
		dir.mkdirs();
		File obb = new File(dir, "main.1.obb");
		obb.createNewFile();
		new File(dir, "notes.txt").createNewFile();
		// The expected text escapes each slash as \/, as JSONArray.toString does.
		assertEquals("[\"" + obb.getAbsolutePath().replace("/", "\\/") + "\"]", SdkUtil.getAPKExpansionFilesInfo());
	}
}
