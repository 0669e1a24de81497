/*
 * Receives the outcome of the version request started by VersionCheckThread and routes it. A newer
 * version or a failure posts a dialog to the UI thread. An up-to-date result reports init
 * completion with code 0 straight to the platform's callback, on the calling thread.
 */
package app.update;

import app.ui.AppContextHolder;
import app.util.Logger;

import app.request.CheckVersionRequest;
import com.garnetix.engine.GarnetixPlatform;

import org.json.JSONObject;

public class VersionCheckCallback extends CheckVersionRequest {
	
	public final VersionCheckThread thread;
	
	public VersionCheckCallback(final VersionCheckThread thread) {
		this.thread = thread;
	}
	
	@Override
	public void onNewVersionFound(final JSONObject json) {
		Logger.error("onNewVersion : " + json);
		AppContextHolder.getInstance().runOnUiThread(new NewVersionDialog(this, json));
	}
	
	@Override
	public void onVersionUpToDate() {
		Logger.debug("onLastestVersion");
		// The platform callback may be null, so completion is reported only when one is
		// registered.
		final GarnetixPlatform.PlatformInitCompleteCallback callback = thread.platform.callback;
		if(callback != null) {
			callback.onPlatformInitComplete(0);
		}
	}
	
	@Override
	public void onCheckVersionFailed(final int errCode, final String message) {
		Logger.debug("onCheckVersionFailed : " + errCode);
		AppContextHolder.getInstance().runOnUiThread(new UpdateFailedDialog(this));
	}
	
}
