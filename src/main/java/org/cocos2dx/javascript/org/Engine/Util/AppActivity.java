/*
 * The game's activity. It gives itself to SdkUtil and to the SDK before anything else, forwards
 * its lifecycle to SdkUtil, and turns Back into the SDK's exit dialog. The engine's view would
 * fill it; here it holds an empty frame.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.fenlerio.sdkall.frame.LSSdkManager;

import java.io.File;

import org.json.JSONArray;

public class AppActivity extends Activity {
	private static AppActivity current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
		SdkUtil.initAppInstance(this);
		LSSdkManager.setContext(this);
		setContentView(new FrameLayout(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		SdkUtil.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SdkUtil.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkUtil.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkUtil.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SdkUtil.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SdkUtil.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SdkUtil.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SdkUtil.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		SdkUtil.exitGame();
	}

	/** The paths of the APK expansion (.obb) files in the app's obb folder, as a JSON array. */
	public static String getAPKExpansionFilesInfo() {
		JSONArray files = new JSONArray();
		File[] found = current == null || current.getObbDir() == null ? null : current.getObbDir().listFiles();
		if (found != null) {
			for (File f : found) {
				if (f.getName().endsWith(".obb")) {
					files.put(f.getAbsolutePath());
				}
			}
		}
		return files.toString();
	}
}
