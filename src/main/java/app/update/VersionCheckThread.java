/*
 * Background thread that creates a VersionCheckCallback bound to itself and calls its connect, so
 * the request runs off the caller's thread; the callback reaches the platform and resources
 * through this thread's fields.
 */
package app.update;

import android.content.res.Resources;

import com.garnetix.engine.GarnetixPlatform;

public class VersionCheckThread extends Thread {
	public final GarnetixPlatform platform;
	public final Resources resources;
	
	public VersionCheckThread(final GarnetixPlatform platform, final Resources resources) {
		this.platform = platform;
		this.resources = resources;
	}
	
	@Override
	public void run() {
		new VersionCheckCallback(this).connect();
	}
	
}
